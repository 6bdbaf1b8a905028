/*
 * Keeps the configuration it was built with and, when op receives a mixer slot, sets that slot up
 * as the portrait camera overlay, placed relative to that configuration's video size.
 */
package com.amazonaws.ivs.broadcast;

public final class PortraitCameraSlotBuilder implements Builder {
    public final BroadcastConfiguration configuration;

    public PortraitCameraSlotBuilder(BroadcastConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public final Object op(Object target) {
        return Presets.Configuration.portraitCameraSlot(configuration, (BroadcastConfiguration.Mixer.Slot) target);
    }

}
