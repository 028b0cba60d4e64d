/*
 * Carries the claimed red-envelope amount as a single string field with a plain getter and setter.
 */
package com.aldanor.catfish.bean.response;

/**
 * 领取红包的金额
 */
public class RedEnvelopesBean {
    private String redEnvelopes;

    public String getRedEnvelopes() {
        return redEnvelopes;
    }

    public void setRedEnvelopes(String redEnvelopes) {
        this.redEnvelopes = redEnvelopes;
    }
}
