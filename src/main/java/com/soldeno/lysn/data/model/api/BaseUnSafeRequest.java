/*
 * Shared request fields. The version code and device key are read from AppUtils each time an
 * instance is built, osType stays 0 unless assigned, and group, market and region are fixed
 * strings. toMap flattens an instance into string pairs.
 */
package com.soldeno.lysn.data.model.api;

import com.google.gson.Gson;

import java.util.Map;

import com.google.gson.reflect.TypeToken;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.api.v1.ApiClient;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class BaseUnSafeRequest {
    public static final int $stable = 0;
    public int osType;
    public Integer version = AppUtils.getVersionCode();
    public String deviceKey = AppUtils.getDeviceKey();
    public String appGroup = "PLAYM";
    public String appMarket = "tordanex";
    public String appRegion = "CN";

    public final Integer getVersion() {
        return this.version;
    }

    public final int getOsType() {
        return this.osType;
    }

    public final String getDeviceKey() {
        return this.deviceKey;
    }

    public final String getAppGroup() {
        return this.appGroup;
    }

    public final String getAppMarket() {
        return this.appMarket;
    }

    public final String getAppRegion() {
        return this.appRegion;
    }

    /**
     * Serializes the runtime object with the shared Gson, so subclass fields are included, then
     * parses the JSON back as a HashMap<String,String>. Numbers therefore come back as text; for
     * example, osType 0 becomes "0". checkNotNull throws if parsing yields null.
     */
    public final Map<String, String> toMap() {
        String json = ApiClient.Companion.getGson().toJson(this);
        Map<String, String> map = ApiClient.Companion.getGson().fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        Intrinsics.checkNotNull(map, "");
        return map;
    }
}
