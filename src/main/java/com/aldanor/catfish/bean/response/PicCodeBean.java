/*
 * Data holder for a picture captcha: the image as base64 text, a code field and the id to send
 * with the SMS request.
 */
package com.aldanor.catfish.bean.response;

/**
 * 图片验证码：img 为 base64 图片，id 在请求短信验证码时带上
 */
public class PicCodeBean {
    private String img;
    /**
     * Stored and returned unchanged; nothing here compares it with what the user typed.
     */
    private String code;
    private String id;

    public String getImg() {
        return img;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }
}
