/*
 * Request body carrying the account and real name used to bind a payout account. Neither field is
 * checked here.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 绑定支付宝请求：支付宝账号和真实姓名
 */
public class BindAlipayBean extends BaseRequest {
    private String account;
    /**
     * The holder's real name, kept separate from the account.
     */
    private String name;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }
}
