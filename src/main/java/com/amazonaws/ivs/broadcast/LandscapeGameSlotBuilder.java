/*
 * Keeps the configuration it was built with and, when op receives a mixer slot, sets that slot up
 * as the landscape game slot, sized to that configuration's video size.
 */
package com.amazonaws.ivs.broadcast;

public final class LandscapeGameSlotBuilder implements Builder {
    public final BroadcastConfiguration configuration;

    public LandscapeGameSlotBuilder(BroadcastConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public final Object op(Object target) {
        return Presets.Configuration.landscapeGameSlot(configuration, (BroadcastConfiguration.Mixer.Slot) target);
    }

}
