package com.yilan.sdk.entity;

import java.util.List;

/**
 * Stand-in for the Yilan SDK's channel list: the bare niceapi/wl/getChannel answer of the
 * backend stand-in, of which only "data" is read.
 */
public class ChannelList {
    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }
}
