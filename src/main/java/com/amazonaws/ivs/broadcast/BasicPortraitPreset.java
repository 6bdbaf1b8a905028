/*
 * Singleton Builder that casts its argument to a BroadcastConfiguration, applies the basic
 * portrait settings to it and returns it.
 */
package com.amazonaws.ivs.broadcast;

public final class BasicPortraitPreset implements Builder {
    public static final BasicPortraitPreset INSTANCE = new BasicPortraitPreset();

    private BasicPortraitPreset() {}

    @Override
    public final Object op(Object config) {
        return Presets.Configuration.basicPortraitSettings((BroadcastConfiguration) config);
    }

}
