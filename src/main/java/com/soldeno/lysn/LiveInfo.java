/*
 * Reads a broadcast's state from a string-keyed map, and toMap writes it back under the same keys.
 */
package com.soldeno.lysn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The "live" part of a chat message's common metadata: which broadcast it is and whether it is
 * still on, has ended or was cancelled.
 */
public class LiveInfo implements Serializable {
    private String liveId;
    private boolean ended;
    private boolean canceled;
    private String displayText;

    public LiveInfo(Map<String, Object> map) {
        // A null map leaves both texts null and both flags false, so isLive answers true.
        if (map == null) {
            return;
        }
        liveId = map.get("liveID") != null ? map.get("liveID").toString() : null;
        ended = AppUtils.toBoolean(map.get("ended"));
        canceled = AppUtils.toBoolean(map.get("canceled"));
        displayText = map.get("displayText") != null ? map.get("displayText").toString() : null;
    }

    public String getLiveId() {
        return liveId;
    }

    public boolean isLive() {
        // Live only while neither flag is set: ended true or canceled true each give false.
        return !ended && !canceled;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getDisplayText() {
        return displayText;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("liveID", liveId);
        map.put("ended", ended);
        map.put("canceled", canceled);
        // displayText is left out when null, while liveID is written even when null.
        if (displayText != null) {
            map.put("displayText", displayText);
        }
        return map;
    }
}
