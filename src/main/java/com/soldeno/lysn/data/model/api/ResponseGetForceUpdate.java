/*
 * Holds a three-level map of ForceUpdateVersion entries and uses it to decide whether the
 * installed version code is below the one listed under this build's fixed keys.
 */
package com.soldeno.lysn.data.model.api;

import com.soldeno.lysn.domains.ForceUpdateVersion;

import java.util.Map;

import com.soldeno.lysn.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseGetForceUpdate extends BaseResponse {
    public static final int $stable = 8;
    private Map<String, ? extends Map<String, ? extends Map<String, ForceUpdateVersion>>> data;

    /**
     * The cast only changes the static type; the caller gets the stored map itself, or null when
     * none was set.
     */
    public final Map<String, Map<String, Map<String, ForceUpdateVersion>>> getData() {
        return (Map<String, Map<String, Map<String, ForceUpdateVersion>>>) (Map) this.data;
    }

    public final void setData(Map<String, ? extends Map<String, ? extends Map<String, ForceUpdateVersion>>> data) {
        this.data = data;
    }

    /**
     * Walks data["0"]["tordanex"]["CN"], and any missing level returns false. "tordanex" and "CN" equal
     * the appMarket and appRegion that BaseUnSafeRequest sends, so they change together.
     */
    public final boolean needForceUpdate() {
        Map<String, ? extends Map<String, ? extends Map<String, ForceUpdateVersion>>> map = this.data;
        if (map == null) {
            return false;
        }
        Map<String, ? extends Map<String, ForceUpdateVersion>> markets = map.get("0");
        if (markets == null) {
            return false;
        }
        Map<String, ForceUpdateVersion> regions = markets.get("tordanex");
        if (regions == null) {
            return false;
        }
        ForceUpdateVersion forceUpdateVersion = regions.get("CN");
        if (forceUpdateVersion == null) {
            return false;
        }
        // checkNotNullExpressionValue throws if no version code is available. The comparison is
        // strictly greater, so a listed 120 against an installed 118 forces an update, while 118
        // against 118 does not.
        Integer currentVersion = AppUtils.getVersionCode();
        Intrinsics.checkNotNullExpressionValue(currentVersion, "");
        return forceUpdateVersion.getVersionInt() > currentVersion.intValue();
    }
}
