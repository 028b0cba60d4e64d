/*
 * Data holder for a reading reward: the coins earned and whether today's reward is used up.
 */
package com.aldanor.catfish.bean.response;

/**
 * 阅读收益：获得的金币数，finished 表示今天的阅读奖励已领完
 */
public class ReadIncomeBean {
    private int money;
    /**
     * Defaults to false, so a missing value reads as rewards still available.
     */
    private boolean finished;

    public int getMoney() {
        return money;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
