/*
 * Request body for one page of income and expense records.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 收支明细请求，三个字段都以字符串发送
 */
public class IncomeRequestBean extends BaseRequest {
    /**
     * All three fields are strings, so numbers must be converted by the caller; for example, page
     * 1 with 20 rows is "1" and "20".
     */
    private String pageSize;
    private String pageIndex;
    /**
     * Any value is sent as given; nothing here limits it.
     */
    private String type;

    public String getPageSize() {
        return pageSize;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getType() {
        return type;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setType(String type) {
        this.type = type;
    }
}
