package com.yilan.sdk.player.entity;

/**
 * Stand-in for the Yilan player's play item.
 */
public class PlayData {
    private final String videoId;

    public PlayData(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
