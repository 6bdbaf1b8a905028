/*
 * Checks that a voice length in seconds is shown after a prefix and separator as whole minutes and
 * two-digit seconds.
 */
package com.soldeno.lysn.contentsViewer.view.item.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Voice message length: minutes uncapped, seconds zero-padded. */
public class VoiceTimeFormatterTest {

    @Test
    public void formatsMinutesAndPaddedSeconds() {
        assertEquals("Voice\u318d2:05", VoiceTimeFormatter.INSTANCE.formatDuration(125L));
        // 3600 seconds stays 60 minutes and is not rolled into hours.
        assertEquals("Voice\u318d60:00", VoiceTimeFormatter.INSTANCE.formatDuration(3600L));
    }
}
