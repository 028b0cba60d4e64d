/*
 * Holds five display strings: button text, image, reward rule, tip and title. There is no logic
 * beyond getters and setters, and each field is null until set. BindInviteCodeSuccessBean also has
 * a field named btnDesc.
 */
package com.aldanor.catfish.bean.response;

public class InviteCodeRule {
    private String btnDesc;
    private String img;
    private String rewardRule;
    private String tip;
    private String title;

    public String getBtnDesc() {
        return btnDesc;
    }

    public String getImg() {
        return img;
    }

    public String getRewardRule() {
        return rewardRule;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setRewardRule(String rewardRule) {
        this.rewardRule = rewardRule;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
