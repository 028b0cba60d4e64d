/*
 * Request that describes one share record: a share number and URL as strings, plus source, type
 * and status as ints. Getters and setters pass values straight through. The three ints read 0
 * until set, so an explicit 0 can't be told apart from an unset value.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class SaveShareRecordRequest extends BaseRequest {
    private String shareNo;
    /**
     * shareSource and shareUrl match the names and types of the fields in ShareInfoRequest.
     */
    private int shareSource;
    private int shareType;
    private String shareUrl;
    private int status;

    public String getShareNo() {
        return shareNo;
    }

    public int getShareSource() {
        return shareSource;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setShareNo(String shareNo) {
        this.shareNo = shareNo;
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
