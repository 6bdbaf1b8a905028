/*
 * Request holding one optional team_representer_idx string, fixed at construction; the no-argument
 * constructor leaves it null.
 */
package com.soldeno.lysn.data.model.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestGetConfirmMoimStarUser extends BaseRequest {
    public static final int $stable = 0;
    private final String team_representer_idx;

    public RequestGetConfirmMoimStarUser() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public RequestGetConfirmMoimStarUser(String team_representer_idx) {
        this.team_representer_idx = team_representer_idx;
    }

    public final String getTeam_representer_idx() {
        return this.team_representer_idx;
    }

    public RequestGetConfirmMoimStarUser(String team_representer_idx, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects the default: mask 1 discards the argument and stores null, while
        // mask 0 keeps the passed value.
        this((mask & 1) != 0 ? null : team_representer_idx);
    }
}
