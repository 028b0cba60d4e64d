/*
 * Data holder for a news channel: an integer id and a display name.
 */
package com.aldanor.catfish.bean.response;

/**
 * 新闻频道：频道 id 和名称
 */
public class ChannelBean {
    /**
     * Stays 0 until set, so 0 cannot tell a missing id from a real one.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
