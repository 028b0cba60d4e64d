/*
 * Data holder for the activity-centre reply, made of five lists. Four item classes share the same
 * three string fields: name, url and image. The tab item class has only name and url. The item
 * classes are static nested classes, so they can be created without an instance of the outer
 * class.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

/**
 * 活动中心：各栏目的入口列表
 */
public class ActivityCenterBean {
    /**
     * Every list stays null until it is set, so callers must null-check before iterating or
     * reading a size.
     */
    private List<ActivityCenterListBean> activityCenterList;
    /**
     * Its items have the same shape as the other entry lists but are a separate type, so one list
     * cannot stand in for another.
     */
    private List<DrawCenterListBean> drawCenterList;
    private List<HelpCenterListBean> helpCenterList;
    private List<GameCenterListBean> gameCenterList;
    /**
     * Only these items lack an image field.
     */
    private List<TabCenterListBean> tabCenterList;

    public List<ActivityCenterListBean> getActivityCenterList() {
        return activityCenterList;
    }

    public List<DrawCenterListBean> getDrawCenterList() {
        return drawCenterList;
    }

    public List<HelpCenterListBean> getHelpCenterList() {
        return helpCenterList;
    }

    public List<GameCenterListBean> getGameCenterList() {
        return gameCenterList;
    }

    public List<TabCenterListBean> getTabCenterList() {
        return tabCenterList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setActivityCenterList(List<ActivityCenterListBean> activityCenterList) {
        this.activityCenterList = activityCenterList;
    }

    public void setDrawCenterList(List<DrawCenterListBean> drawCenterList) {
        this.drawCenterList = drawCenterList;
    }

    public void setHelpCenterList(List<HelpCenterListBean> helpCenterList) {
        this.helpCenterList = helpCenterList;
    }

    public void setGameCenterList(List<GameCenterListBean> gameCenterList) {
        this.gameCenterList = gameCenterList;
    }

    public void setTabCenterList(List<TabCenterListBean> tabCenterList) {
        this.tabCenterList = tabCenterList;
    }

    /**
     * 名称、跳转地址和图标
     */
    public static class ActivityCenterListBean {
        /**
         * None of the three strings is checked, so any of them may be null or empty.
         */
        private String name;
        private String url;
        private String image;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * 名称、跳转地址和图标
     */
    public static class DrawCenterListBean {
        /**
         * Field layout matches ActivityCenterListBean exactly.
         */
        private String name;
        private String url;
        private String image;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * 名称、跳转地址和图标
     */
    public static class HelpCenterListBean {
        /**
         * Field layout matches ActivityCenterListBean exactly.
         */
        private String name;
        private String url;
        private String image;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * 名称、跳转地址和图标
     */
    public static class GameCenterListBean {
        /**
         * Field layout matches ActivityCenterListBean exactly.
         */
        private String name;
        private String url;
        private String image;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * 任务页的标签：标题和页面地址（yyyd://fragment/...）
     */
    public static class TabCenterListBean {
        private String name;
        /**
         * Kept as a raw string; nothing here parses the page address.
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
