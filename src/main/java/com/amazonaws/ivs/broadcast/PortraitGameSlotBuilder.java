/*
 * Keeps the configuration it was built with and, when op receives a mixer slot, sets that slot up
 * as the portrait game slot, sized to that configuration's video size.
 */
package com.amazonaws.ivs.broadcast;

public final class PortraitGameSlotBuilder implements Builder {
    public final BroadcastConfiguration configuration;

    public PortraitGameSlotBuilder(BroadcastConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public final Object op(Object target) {
        return Presets.Configuration.portraitGameSlot(configuration, (BroadcastConfiguration.Mixer.Slot) target);
    }

}
