/*
 * Holds a single integer coin amount, which is 0 if never set.
 */
package com.aldanor.catfish.bean.response;

/**
 * 广告（翻倍）奖励：获得的金币数
 */
public class AdDoubleIncomeBean {
    private int money;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
