/*
 * Holds an SDK error code and description plus the ad network's own code and message. The
 * constructor is protected, so instances come only from subclasses or this package.
 */
package app.sdk.api;

public class AdError {

    protected String code;
    protected String desc;
    protected String platformCode;
    protected String platformMSG;

    protected AdError(String code, String desc, String platformCode, String platformMSG){
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    /**
     * Null fields print as null.
     */
    public String describe() {
        return "code[ " + code + " ],desc[ " + desc + " ],platformCode[ " + platformCode + " ],platformMSG[ " + platformMSG + " ]";
    }
}
