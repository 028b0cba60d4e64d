package com.yilan.sdk.entity;

import java.io.Serializable;

/**
 * Stand-in for the Yilan SDK's feed channel, read from the backend stand-in's
 * niceapi/wl/getChannel items ({"id", "name", ...}).
 */
public class Channel implements Serializable {
    private String id;
    private String name;

    public Channel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
