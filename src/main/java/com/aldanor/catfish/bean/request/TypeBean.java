/*
 * Request body choosing a payout method and an amount tier.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 提现方式请求：type 1 微信、2 支付宝；id 为选中的金额档位
 */
public class TypeBean extends BaseRequest {
    /**
     * Defaults to 0 when not set, which is neither of the two named methods.
     */
    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
