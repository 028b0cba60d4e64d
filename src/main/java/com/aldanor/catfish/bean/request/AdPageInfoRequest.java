/*
 * Request that holds an ad position type and a name as plain strings with matching getters and
 * setters; both stay null until set.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class AdPageInfoRequest extends BaseRequest {
    public String getAdPositionType() {
        return adPositionType;
    }

    public String getName() {
        return name;
    }

    public void setAdPositionType(String adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String adPositionType;
    private String name;
}
