/*
 * Holds two display strings, a button description and a tips text, with plain getters and setters
 * and no other logic.
 */
package com.aldanor.catfish.bean.response;

public class BindInviteCodeSuccessBean {
    private String btnDesc;
    private String tips;

    public String getBtnDesc() {
        return btnDesc;
    }

    public String getTips() {
        return tips;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
