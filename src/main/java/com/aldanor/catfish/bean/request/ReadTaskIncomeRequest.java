/*
 * Request that carries one int id, which only the constructor sets; no getter exposes it.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class ReadTaskIncomeRequest extends BaseRequest {
    private int id;

    public ReadTaskIncomeRequest(int id) {
        this.id=id;
    }

}
