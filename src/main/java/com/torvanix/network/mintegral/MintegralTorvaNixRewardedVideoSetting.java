/*
 * Supplies a fixed network type value through the NetworkTypeProvider interface.
 */
package com.torvanix.network.mintegral;

import app.sdk.api.NetworkTypeProvider;

public class MintegralTorvaNixRewardedVideoSetting implements NetworkTypeProvider {
    @Override
    public int getNetworkType() {
        return 6;
    }
}
