/*
 * Checks the like-count text on both sides of the 100,000,000 limit.
 */
package com.soldeno.lysn.live.tool;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Live like counts: grouped in full below 100,000,000, in thousands with "k" from there up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LikeCountFormatterTest {

    @Test
    public void countsBelowLimitAreGroupedInFull() {
        assertEquals("99,999,999", new LikeCountFormatter().formatLikeCount(99999999L));
    }

    @Test
    public void countsFromLimitUpAreShownInThousands() {
        LikeCountFormatter formatter = new LikeCountFormatter();
        // From the limit the count shows in thousands: 100,000,000 becomes 100,000k, and
        // 123,456,789 drops its last three digits to 123,456k rather than rounding.
        assertEquals("100,000k", formatter.formatLikeCount(100000000L));
        assertEquals("123,456k", formatter.formatLikeCount(123456789L));
    }
}
