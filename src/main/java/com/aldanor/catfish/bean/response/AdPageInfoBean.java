/*
 * Data holder for a page's adverts. A flag tells whether the list is meant to be shown, and the
 * list holds image, url and title entries.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

/**
 * 页面广告：flag 为 2 时显示 mapList
 */
public class AdPageInfoBean {
    /**
     * Stays 0 until set; the class comment names only 2 as the value that shows mapList.
     */
    private int flag;
    /**
     * May be null even when flag is 2, so it must be checked before iterating.
     */
    private List<MapListBean> mapList;

    public int getFlag() {
        return flag;
    }

    public List<MapListBean> getMapList() {
        return mapList;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMapList(List<MapListBean> mapList) {
        this.mapList = mapList;
    }

    /**
     * 图片、跳转地址和标题
     */
    public static class MapListBean {
        /**
         * Holds the same three fields as AdInfoBean, in a different order; it is a separate nested
         * type.
         */
        private String image;
        private String url;
        private String title;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
