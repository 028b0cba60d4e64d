package com.yilan.sdk.net.request;

import com.yilan.sdk.entity.ChannelList;
import com.yilan.sdk.net.NSubscriber;
import com.yilan.sdk.net.YLServer;

/**
 * Stand-in for the Yilan SDK's feed request: the channels come from the backend stand-in.
 */
public class YLFeedRequest {
    private static final YLFeedRequest sInstance = new YLFeedRequest();

    public static YLFeedRequest instance() {
        return sInstance;
    }

    public void getChannels(NSubscriber<ChannelList> subscriber) {
        YLServer.getChannels(subscriber);
    }
}
