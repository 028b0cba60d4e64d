package com.yilan.sdk.player.controller;

import com.yilan.sdk.player.entity.PlayData;

import java.util.List;

/**
 * Stand-in for the Yilan player's business hooks.
 */
public interface IBusiness {
    /**
     * 相关视频：列表和切换播放
     */
    interface RelateListener {
        List<PlayData> getRelate();

        void play(PlayData playData);
    }
}
