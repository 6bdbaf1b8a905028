/*
 * Runs under Robolectric on a plain Application and builds every expected string from the app's
 * user-name resource, so the checks follow whatever text that resource holds.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.text.Spannable;
import android.text.style.StyleSpan;

import com.tordanex.bubble.playm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Bubble text: each @@@ becomes the user name in bold; text without @@@ is left to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BubbleNameFormatterTest {

    @Test
    public void placeholdersBecomeBoldUserName() {
        Context context = RuntimeEnvironment.getApplication();
        String name = context.getString(R.string.artist_bubble_user_name);
        // The input holds two placeholders, one at the start and one before the closing "!", so
        // both the replacement and the span count are exercised.
        Spannable sp = BubbleNameFormatter.INSTANCE.createBoldNameSpannable(context, "@@@, hi @@@!");
        assertEquals(name + ", hi " + name + "!", sp.toString());
        StyleSpan[] spans = sp.getSpans(0, sp.length(), StyleSpan.class);
        assertEquals(2, spans.length);
        // ", hi " is five characters, so the second name starts five past the end of the first:
        // with a 4-letter name it spans 9 to 13.
        int second = name.length() + 5;
        // Taking the larger start and end picks the second span whichever order getSpans returns
        // the two in.
        assertEquals(second, Math.max(sp.getSpanStart(spans[0]), sp.getSpanStart(spans[1])));
        assertEquals(second + name.length(), Math.max(sp.getSpanEnd(spans[0]), sp.getSpanEnd(spans[1])));
    }

    @Test
    public void textWithoutPlaceholderGivesNull() {
        // "hello" holds no @@@, so the formatter returns null rather than an unstyled copy.
        assertNull(BubbleNameFormatter.INSTANCE.createBoldNameSpannable(RuntimeEnvironment.getApplication(), "hello"));
    }
}
