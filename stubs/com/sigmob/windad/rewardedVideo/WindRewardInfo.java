// Stand-in for the Sigmob SDK's reward info (com.sigmob.windad.rewardedVideo.WindRewardInfo) passed on close.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
