/*
 * Request with a share source int, a share URL and a type string. In SaveShareRecordRequest the
 * matching type field is an int, so the two classes can't be copied field for field.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class ShareInfoRequest extends BaseRequest {
    public int getShareSource() {
        return shareSource;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getType() {
        return type;
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    private int shareSource;
    private String shareUrl;
    private String type;
}
