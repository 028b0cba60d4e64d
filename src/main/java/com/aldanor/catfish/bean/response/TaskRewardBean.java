/*
 * Models a reading-task progress response with two nested parts: today's progress (title, tips,
 * current and total values) and a rule block (title and rule text). The outer object and both
 * parts are plain holders filled through setters. None of them derives or checks a value, so
 * either part is null if it was never set.
 */
package com.aldanor.catfish.bean.response;

/**
 * 阅读任务进度：今日进度和规则
 */
public class TaskRewardBean {
    private TodayMapBean todayMap;
    private RuleMapBean ruleMap;

    public TodayMapBean getTodayMap() {
        return todayMap;
    }

    public RuleMapBean getRuleMap() {
        return ruleMap;
    }

    public void setTodayMap(TodayMapBean todayMap) {
        this.todayMap = todayMap;
    }

    public void setRuleMap(RuleMapBean ruleMap) {
        this.ruleMap = ruleMap;
    }

    /**
     * 今日进度：nowValue / totalValue
     */
    public static class TodayMapBean {
        private String title;
        private String tips;
        /**
         * Target count; nowValue is not clamped to it, so a current value above totalValue is kept
         * as given, and a caller computing a ratio must guard against a total of 0.
         */
        private int totalValue;
        private int nowValue;

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public int getTotalValue() {
            return totalValue;
        }

        public int getNowValue() {
            return nowValue;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTotalValue(int totalValue) {
            this.totalValue = totalValue;
        }

        public void setNowValue(int nowValue) {
            this.nowValue = nowValue;
        }
    }

    /**
     * 规则说明
     */
    public static class RuleMapBean {
        private String title;
        private String rule;

        public String getTitle() {
            return title;
        }

        public String getRule() {
            return rule;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
