// Stand-in for the Sigmob SDK's rewarded video request (com.sigmob.windad.rewardedVideo.WindVideoAdRequest).
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindVideoAdRequest {
    private final String placementId;
    private final String userId;

    public WindVideoAdRequest(String placementId, String userId, boolean useMediation, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
