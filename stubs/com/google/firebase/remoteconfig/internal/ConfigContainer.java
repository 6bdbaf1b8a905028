package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for part of Firebase Remote Config (com.google.firebase:firebase-config, not served): the
 * config container that the copied ConfigStorageClient saves and reads, kept as its JSON.
 */
public class ConfigContainer {
    private final JSONObject json;

    private ConfigContainer(JSONObject json) {
        this.json = json;
    }

    public static ConfigContainer copyOf(JSONObject json) throws JSONException {
        return new ConfigContainer(new JSONObject(json.toString()));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
