/*
 * Request body for a reading check. It has the same url and type pair as ReadIncomeRequest.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 阅读检查请求：url 为文章或视频地址，type 1 文章、2 视频
 */
public class CheckReadRequest extends BaseRequest {
    private String url;
    /**
     * An int that stays 0 until set, which matches neither 1 nor 2.
     */
    private int type;

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
