/*
 * Request body with an activity id and a page size. Both are plain strings, and the class has only
 * getters and setters.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 活动列表请求：活动 id 和每页条数
 */
public class ActivityListRequest extends BaseRequest {
    private String id;
    /**
     * A string, so a count such as 20 must be sent as "20".
     */
    private String pageSize;

    public String getId() {
        return id;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
