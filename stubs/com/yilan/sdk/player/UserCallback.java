package com.yilan.sdk.player;

import com.yilan.sdk.player.entity.PlayData;

/**
 * Stand-in for the Yilan player's event callback (see PlayerView for the event types it sends).
 */
public interface UserCallback {
    boolean event(int type, PlayData data, int extra);
}
