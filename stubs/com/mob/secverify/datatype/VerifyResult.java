package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's VerifyResult (com.mob.secverify): the carrier and the tokens the
 * backend checks at login.
 */
public class VerifyResult {
    private String operator;
    private String opToken;
    private String token;

    public VerifyResult(String operator, String opToken, String token) {
        this.operator = operator;
        this.opToken = opToken;
        this.token = token;
    }

    public String getOperator() {
        return operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }
}
