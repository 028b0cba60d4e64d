/*
 * Request body naming the page whose activity-centre entries are wanted.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

/**
 * 活动中心请求：页面名，如 "TaskPage"、"MinePage"
 */
public class ActivityPageNumBean extends BaseRequest {
    private String pageName;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
