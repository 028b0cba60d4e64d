/*
 * Request payload that adds two push identifiers, a registration ID and a device token, to
 * whatever BaseRequest holds. Both stay null until their setters are called.
 */
package com.aldanor.catfish.bean;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class PushRequest extends BaseRequest {
    private String registrationID;
    private String umengDeviceToken;

    public String getRegistrationID() {
        return registrationID;
    }

    public String getUmengDeviceToken() {
        return umengDeviceToken;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        this.umengDeviceToken = umengDeviceToken;
    }
}
