/*
 * Holds a balance, yesterday's income and an income percentage, all as strings, and prints them
 * for debugging through toString.
 */
package com.aldanor.catfish.bean.response;

public class YesterdayIncomeBean {

    /**
     * Kept as strings, so any arithmetic needs parsing first.
     */
    private String balance;
    private String yesterdayIncome;
    private String incomePercentage;

    public String getBalance() {
        return balance;
    }

    public String getIncomePercentage() {
        return incomePercentage;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIncomePercentage(String incomePercentage) {
        this.incomePercentage = incomePercentage;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and a null field prints as 'null', for example
        // YesterdayIncomeBean{balance='null', ...}.
        return "YesterdayIncomeBean{" +
                "balance='" + balance + '\'' +
                ", yesterdayIncome='" + yesterdayIncome + '\'' +
                ", incomePercentage='" + incomePercentage + '\'' +
                '}';
    }
}
