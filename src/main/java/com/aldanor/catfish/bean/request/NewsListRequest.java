/*
 * Request body holding only a page size, sent as a string.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 新闻列表请求：每页条数
 */
public class NewsListRequest extends BaseRequest {
    private String pageSize;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
