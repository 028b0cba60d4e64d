/*
 * Holds the reading-task list. Each task mixes fields filled from the server with two fields used
 * only by a local countdown. A task is Serializable, so it can be put into a Bundle, and its
 * countdown state goes with it.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

/**
 * 阅读赚任务列表
 */
public class ReadTaskBean {
    /**
     * Null until set; check before iterating.
     */
    private List<ReadingEarnTaskListBean> readingEarnTaskList;

    public List<ReadingEarnTaskListBean> getReadingEarnTaskList() {
        return readingEarnTaskList;
    }

    public void setReadingEarnTaskList(List<ReadingEarnTaskListBean> readingEarnTaskList) {
        this.readingEarnTaskList = readingEarnTaskList;
    }

    /**
     * 一个阅读任务（通过 Bundle 传递，所以可序列化）。totalTime、pause 是本地倒计时用的
     */
    public static class ReadingEarnTaskListBean implements Serializable {
        /**
         * Because the item is Serializable, every field here, including the countdown fields, is
         * written when a task is put into a Bundle, so the receiving side gets a copy of the state
         * at that moment.
         */
        private int id;
        /**
         * Maps the JSON key url onto urlX. Renaming the field in Java keeps the mapping, but
         * changing this annotation breaks parsing of the address.
         */
        @SerializedName("url")
        private String urlX;
        /**
         * An int read from the reply; nothing here relates it to totalTime.
         */
        private int taskTime;
        private String ruleDesc;
        private String rewardDesc;
        private String taskName;
        private String taskDesc;
        private String moneyDesc;
        private String img;
        /**
         * Kept as an int rather than a boolean, so callers compare it with a number.
         */
        private int isFinished;
        /**
         * totalTime and pause are not set by any code here; they stay 0 and false until the
         * countdown code sets them.
         */
        private long totalTime;
        private boolean pause;

        public int getId() {
            return id;
        }

        public String getUrlX() {
            return urlX;
        }

        public int getTaskTime() {
            return taskTime;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getMoneyDesc() {
            return moneyDesc;
        }

        public String getImg() {
            return img;
        }

        public int getIsFinished() {
            return isFinished;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public boolean isPause() {
            return pause;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUrlX(String urlX) {
            this.urlX = urlX;
        }

        public void setTaskTime(int taskTime) {
            this.taskTime = taskTime;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public void setMoneyDesc(String moneyDesc) {
            this.moneyDesc = moneyDesc;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsFinished(int isFinished) {
            this.isFinished = isFinished;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public void setPause(boolean pause) {
            this.pause = pause;
        }
    }
}
