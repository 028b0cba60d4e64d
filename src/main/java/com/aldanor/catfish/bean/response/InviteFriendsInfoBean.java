/*
 * Holds invite summary data: two lists of rule strings, an invite code, income and friend counts,
 * two titles, a list of RewardDayBean entries and a total reward. The number types are mixed:
 * enrouteIncome, friendsCount and totalIncome are ints, while totalReward and each RewardDayBean
 * money are Strings, so combining them needs parsing first. The three lists are stored and
 * returned by reference and are null until set.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

public class InviteFriendsInfoBean {
    /**
     * apprenticeRules and inviteRules are separate lists with the same element type. Nothing here
     * links them or limits their size.
     */
    private List<String> apprenticeRules;
    private String code;
    private int enrouteIncome;
    private int friendsCount;
    private List<String> inviteRules;
    private String inviteTitle;
    private String readTitle;
    private List<RewardDayBean> rewardDay;
    private int totalIncome;
    private String totalReward;

    public List<String> getApprenticeRules() {
        return apprenticeRules;
    }

    public String getCode() {
        return code;
    }

    public int getEnrouteIncome() {
        return enrouteIncome;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public List<String> getInviteRules() {
        return inviteRules;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public String getReadTitle() {
        return readTitle;
    }

    public List<RewardDayBean> getRewardDay() {
        return rewardDay;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public String getTotalReward() {
        return totalReward;
    }

    public void setApprenticeRules(List<String> apprenticeRules) {
        this.apprenticeRules = apprenticeRules;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnrouteIncome(int enrouteIncome) {
        this.enrouteIncome = enrouteIncome;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public void setInviteRules(List<String> inviteRules) {
        this.inviteRules = inviteRules;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public void setReadTitle(String readTitle) {
        this.readTitle = readTitle;
    }

    public void setRewardDay(List<RewardDayBean> rewardDay) {
        this.rewardDay = rewardDay;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    /**
     * Pairs a title with a money string, the same two fields as the title and money of
     * IncomeResponse.ListMapBean.ListsBean.
     */
    public static class RewardDayBean {
        private String money;
        private String title;

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
