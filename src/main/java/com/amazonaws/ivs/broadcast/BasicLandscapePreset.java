/*
 * Singleton Builder that casts its argument to a BroadcastConfiguration, applies the basic
 * landscape settings to it and returns it.
 */
package com.amazonaws.ivs.broadcast;

public final class BasicLandscapePreset implements Builder {
    public static final BasicLandscapePreset INSTANCE = new BasicLandscapePreset();

    private BasicLandscapePreset() {}

    @Override
    public final Object op(Object config) {
        return Presets.Configuration.basicLandscapeSettings((BroadcastConfiguration) config);
    }

}
