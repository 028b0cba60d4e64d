package com.yilan.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stand-in for the Yilan SDK's video item, read from the items of the backend stand-in's
 * niceapi/wl/getList answer (messageId, title, videoImage, shareLink; the provider is built from
 * sourceId/origin and the channel from the request, see YLServer).
 */
public class MediaInfo implements Serializable {
    @SerializedName("messageId")
    private String video_id;
    private String title;
    @SerializedName("videoImage")
    private String image;
    @SerializedName("shareLink")
    private String h5_url;
    private Provider provider;
    private String channel_id;

    public MediaInfo() {
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getH5_url() {
        return h5_url;
    }

    public Provider getProvider() {
        return provider;
    }

    /**
     * The channel the item was listed in; null for an item built from a video id alone.
     */
    public String getChannel_id() {
        return channel_id;
    }

    /**
     * 内容提供方
     */
    public static class Provider implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
