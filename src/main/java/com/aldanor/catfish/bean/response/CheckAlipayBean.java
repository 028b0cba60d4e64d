/*
 * Holds two flags, bind and enable, plus a tips string. The booleans are read through is-getters
 * and stay false until set.
 */
package com.aldanor.catfish.bean.response;

public class CheckAlipayBean {
    private String tips;
    private boolean bind;
    private boolean enable;

    public String getTips() {
        return tips;
    }

    public boolean isBind() {
        return bind;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
