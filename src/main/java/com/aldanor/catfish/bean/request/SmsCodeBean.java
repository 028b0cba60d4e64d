/*
 * Request body asking for an SMS code. It pairs the typed picture code with the id taken from
 * PicCodeBean and adds the phone number.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 短信验证码请求：图片验证码、图片验证码 id 和手机号
 */
public class SmsCodeBean extends BaseRequest {
    private String code;
    /**
     * Must be the id that came with the picture code the user typed; otherwise the code cannot be
     * matched to it.
     */
    private String id;
    private String mobile;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
