/*
 * Data holder for a version-check reply: update type, version number, description text and
 * download address.
 */
package com.aldanor.catfish.bean.response;

/**
 * 版本检查：type 0 无更新、1 有更新可跳过、2 强制更新
 */
public class CheckVersionBean {
    /**
     * An unset value stays 0, which the class comment maps to no update.
     */
    private int type;
    /**
     * A plain int with no comparison logic here; the caller compares it with the installed
     * version.
     */
    private int versionCode;
    private String description;
    private String url;

    public int getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
