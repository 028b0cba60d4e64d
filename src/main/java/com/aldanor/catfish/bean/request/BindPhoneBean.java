/*
 * Request that holds three strings, token, opToken and operator, each stored and returned as given
 * with no checking. Unset fields stay null, and LoginRequest carries the same three fields.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class BindPhoneBean extends BaseRequest {
    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }

    public String getToken() {
        return token;
    }

    public void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    private String opToken;
    private String operator;
}
