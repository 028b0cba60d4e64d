/*
 * Holds a user's account figures as one flat record: an int fish-coin count for today and five
 * money amounts as doubles. Values are only stored and returned; no sums, rounding or conversions
 * happen here.
 */
package com.aldanor.catfish.bean.response;

/**
 * 用户资金：今日鱼币、今日收益、累计收益、余额、可兑换金额、可提现金额
 */
public class UserAccountBean {
    private int todayFishSummary;
    private double todaySummary;
    private double totalIncome;
    private double balance;
    private double exchangeMoney;
    /**
     * Read by the withdraw screen to show the balance; as a double it prints in Java's default
     * form, so 12.5 appears as "12.5" rather than "12.50".
     */
    private double withdrawableAmount;

    public int getTodayFishSummary() {
        return todayFishSummary;
    }

    public double getTodaySummary() {
        return todaySummary;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getBalance() {
        return balance;
    }

    public double getExchangeMoney() {
        return exchangeMoney;
    }

    public double getWithdrawableAmount() {
        return withdrawableAmount;
    }

    public void setTodayFishSummary(int todayFishSummary) {
        this.todayFishSummary = todayFishSummary;
    }

    public void setTodaySummary(double todaySummary) {
        this.todaySummary = todaySummary;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setExchangeMoney(double exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }

    public void setWithdrawableAmount(double withdrawableAmount) {
        this.withdrawableAmount = withdrawableAmount;
    }
}
