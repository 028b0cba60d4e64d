/*
 * Carries a sign-in result: the consecutive-day count as an int and today's reward as a string,
 * each with a plain getter and setter.
 */
package com.aldanor.catfish.bean.response;

/**
 * 签到结果：连续签到天数和今天的奖励
 */
public class SignBean {
    private int signCount;
    private String todayMoney;

    public int getSignCount() {
        return signCount;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }
}
