/*
 * Data holder for one advert: image, title and target address, all plain strings with no checks.
 */
package com.aldanor.catfish.bean.response;

/**
 * 广告信息：图片、标题和跳转地址
 */
public class AdInfoBean {
    private String image;
    private String title;
    /**
     * May be null or empty; nothing here checks it before use.
     */
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
