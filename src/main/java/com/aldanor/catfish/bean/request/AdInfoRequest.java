/*
 * Request that carries one id, which only the constructor sets; the class has no getter or setter.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class AdInfoRequest extends BaseRequest{
    public AdInfoRequest(String id) {
        this.id = id;
    }

    private String id;
}
