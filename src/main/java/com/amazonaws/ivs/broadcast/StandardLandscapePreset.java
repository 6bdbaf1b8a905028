/*
 * Singleton Builder that casts its argument to a BroadcastConfiguration, swaps its video width and
 * height in place, and returns it.
 */
package com.amazonaws.ivs.broadcast;

public final class StandardLandscapePreset implements Builder {
    public static final StandardLandscapePreset INSTANCE = new StandardLandscapePreset();

    private StandardLandscapePreset() {}

    @Override
    public final Object op(Object config) {
        return Presets.Configuration.rotateVideoSize((BroadcastConfiguration) config);
    }

}
