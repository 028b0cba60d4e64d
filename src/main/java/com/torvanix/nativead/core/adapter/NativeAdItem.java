/*
 * A native ad that stores its creative text and image URLs as plain fields; because it extends
 * NativeAdAdapter, the same object also carries the view hooks and the event listener. Every field
 * starts as null except the star rating, which starts at 0.0, and the setters store whatever they
 * are given, null included.
 */
package com.torvanix.nativead.core.adapter;

import com.torvanix.nativead.adapter.NativeAdAdapter;

/**
 * 原生广告素材：标题、描述、图片、按钮文字和评分
 */
public abstract class NativeAdItem extends NativeAdAdapter {
    /**
     * 加载参数：是否自动播放视频、请求条数
     */
    public static final String IS_AUTO_PLAY_KEY = "is_auto_play";
    /**
     * Both keys are plain strings; this class itself never reads them.
     */
    public static final String AD_REQUEST_NUM = "ad_request_num";

    private String mTitle;
    private String mDescriptionText;
    private String mIconImageUrl;
    private String mMainImageUrl;
    private String mCallToActionText;
    /**
     * Boxed Double, so setStarRating(null) is accepted, and unboxing a null from the getter into a
     * double throws NullPointerException.
     */
    private Double mStarRating = 0.0;

    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }
    public String getDescriptionText() { return mDescriptionText; }
    public void setDescriptionText(String text) { mDescriptionText = text; }
    public String getIconImageUrl() { return mIconImageUrl; }
    public void setIconImageUrl(String url) { mIconImageUrl = url; }
    public String getMainImageUrl() { return mMainImageUrl; }
    public void setMainImageUrl(String url) { mMainImageUrl = url; }
    public String getCallToActionText() { return mCallToActionText; }
    public void setCallToActionText(String text) { mCallToActionText = text; }
    public Double getStarRating() { return mStarRating; }
    public void setStarRating(Double rating) { mStarRating = rating; }
}
