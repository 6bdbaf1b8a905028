package com.soldeno.lysn.domains;

/**
 * Version below which an update is forced, for one market and region.
 */
public class ForceUpdateVersion {
    private int versionInt;

    public int getVersionInt() {
        return versionInt;
    }
}
