/*
 * Data holder for the invite-friends detail: three integer totals and a list of friends. Each
 * friend carries an avatar, a nickname, a tip text, a finished flag and two reward amounts.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

/**
 * 邀请好友明细：汇总和好友列表
 */
public class LookOverBean {
    /**
     * The three totals are ints and stay 0 when not set.
     */
    private int enrouteIncome;
    private int friendsCount;
    private int totalIncome;
    /**
     * Null until set; an empty list and a null list both mean no friends to show.
     */
    private List<FriendsListBean> friendsList;

    public int getEnrouteIncome() {
        return enrouteIncome;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public List<FriendsListBean> getFriendsList() {
        return friendsList;
    }

    public void setEnrouteIncome(int enrouteIncome) {
        this.enrouteIncome = enrouteIncome;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setFriendsList(List<FriendsListBean> friendsList) {
        this.friendsList = friendsList;
    }

    /**
     * 一个好友：头像、昵称、奖励进度（已到账 / 总额）
     */
    public static class FriendsListBean {
        private String avatar;
        /**
         * Set independently of the amounts, so it need not agree with arrivedAmount ==
         * totalAmount.
         */
        private boolean finished;
        private int totalAmount;
        /**
         * Together with totalAmount it forms the progress; for example, 300 arrived of 1000 total
         * gives 300/1000.
         */
        private int arrivedAmount;
        private String nickName;
        /**
         * Free text shown as given; it may be null.
         */
        private String tips;

        public String getAvatar() {
            return avatar;
        }

        public boolean isFinished() {
            return finished;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getArrivedAmount() {
            return arrivedAmount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTips() {
            return tips;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setArrivedAmount(int arrivedAmount) {
            this.arrivedAmount = arrivedAmount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
