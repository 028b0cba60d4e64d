/*
 * Describes one activity entry: its image, name, id and position URL, plus a nested ShareInfoBean
 * with share content, image and title strings. getShareInfo returns the nested object itself, so
 * changes made through it show up in this bean. It is null until setShareInfo runs.
 */
package com.aldanor.catfish.bean.response;

public class ActivityListBean {
    private String activityImg;
    private String activityName;
    private int id;
    private String positionUrl;
    private ShareInfoBean shareInfo;

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getId() {
        return id;
    }

    public String getPositionUrl() {
        return positionUrl;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPositionUrl(String positionUrl) {
        this.positionUrl = positionUrl;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }


    /**
     * Static nested, so it can be created without an outer ActivityListBean instance. It holds
     * three strings and no link back to its parent.
     */
    public static class ShareInfoBean {
        private String shareContent;
        private String shareImg;
        private String shareTitle;

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }
}
