/*
 * Singleton Builder that casts its argument to a BroadcastConfiguration, applies the gaming
 * landscape settings and mixer slots, and returns it.
 */
package com.amazonaws.ivs.broadcast;

public final class GamingLandscapePreset implements Builder {
    public static final GamingLandscapePreset INSTANCE = new GamingLandscapePreset();

    private GamingLandscapePreset() {}

    @Override
    public final Object op(Object config) {
        return Presets.Configuration.gamingLandscapeSettings((BroadcastConfiguration) config);
    }

}
