/*
 * Holds share data: content text, image, share number, title, an int type and a URL. shareNo,
 * shareType and shareUrl have the same names and types as in SaveShareRecordRequest, so a record
 * can be filled from this bean field by field. shareContent, shareImg and shareTitle match
 * ActivityListBean.ShareInfoBean.
 */
package com.aldanor.catfish.bean.response;

public class InviteShareBean {
    private String shareContent;
    private String shareImg;
    private String shareNo;
    private String shareTitle;
    private int shareType;
    private String shareUrl;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareNo() {
        return shareNo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareNo(String shareNo) {
        this.shareNo = shareNo;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
