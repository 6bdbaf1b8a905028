/*
 * Singleton Builder that casts its argument to a BroadcastConfiguration, applies the gaming
 * portrait settings and mixer slots, and returns it.
 */
package com.amazonaws.ivs.broadcast;

public final class GamingPortraitPreset implements Builder {
    public static final GamingPortraitPreset INSTANCE = new GamingPortraitPreset();

    private GamingPortraitPreset() {}

    @Override
    public final Object op(Object config) {
        return Presets.Configuration.gamingPortraitSettings((BroadcastConfiguration) config);
    }

}
