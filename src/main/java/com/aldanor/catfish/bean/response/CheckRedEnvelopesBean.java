/*
 * Holds one int isUsed, which reads 0 until set; its accessors come before the field.
 */
package com.aldanor.catfish.bean.response;

public class CheckRedEnvelopesBean {
    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    private int isUsed;
}
