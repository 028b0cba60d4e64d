/*
 * Holds one withdrawal record: record and user ids, method and status codes, creation time,
 * payment number, tip text and amount. It only stores and returns values and does no checking.
 */
package com.aldanor.catfish.bean.response;

public class WithdrawRecordBean  {

    /**
     * Method and status are int codes whose meanings are not defined in this class.
     */
    private int cashMethod;
    private int cashStatus;
    private long createTime;
    private int id;
    private String payNo;
    private String tips;
    private int userId;
    /**
     * Stored as a double, so decimal amounts such as 0.1 have no exact value, and sums of several
     * amounts can drift by a tiny fraction.
     */
    private double withdrawAmount;

    public int getCashMethod() {
        return cashMethod;
    }

    public int getCashStatus() {
        return cashStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getTips() {
        return tips;
    }

    public int getUserId() {
        return userId;
    }

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setCashMethod(int cashMethod) {
        this.cashMethod = cashMethod;
    }

    public void setCashStatus(int cashStatus) {
        this.cashStatus = cashStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
