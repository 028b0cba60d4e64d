/*
 * Request that gathers eight values: profile fields (avatar, nickname, ident), the token, opToken
 * and operator trio also found in BindPhoneBean, an smsCode and a uniqueID. Each is a plain field
 * with a getter and setter and no validation, so the caller decides which subset to fill. Unset
 * strings stay null and ident stays 0.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class LoginRequest extends BaseRequest {
    private String avatar;
    /**
     * Because this is a primitive int, an ident that was never set reads as 0 and can't be told
     * apart from an explicit 0.
     */
    private int ident;
    private String nickname;
    private String opToken;
    private String operator;
    private String smsCode;
    private String token;
    private String uniqueID;

    public String getAvatar() {
        return avatar;
    }

    public int getIdent() {
        return ident;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getToken() {
        return token;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdent(int ident) {
        this.ident = ident;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }


}
