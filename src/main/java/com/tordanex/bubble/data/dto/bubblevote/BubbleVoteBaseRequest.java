/*
 * Request base that adds a fixed, read-only service type of "starTalk" to what BaseRequest
 * carries; every subclass inherits it unchanged.
 */
package com.tordanex.bubble.data.dto.bubblevote;

import com.soldeno.lysn.data.model.api.BaseRequest;

public class BubbleVoteBaseRequest extends BaseRequest {
    public static final int $stable = 0;
    private final String serviceType = "starTalk";

    public final String getServiceType() {
        return serviceType;
    }
}
