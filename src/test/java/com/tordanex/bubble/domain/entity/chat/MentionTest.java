/*
 * Checks how Mention.Companion.fromMap reads a loosely typed push map, and the text rules that
 * follow from it. idx is parsed from a numeric string, and other fields are kept only when they
 * are strings. getDisplayText and isMessageTooLong both work on the collapsed text.
 */
package com.tordanex.bubble.domain.entity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** An artist's reply mention: read from a push map, whitespace collapsed, over 50 characters is too long. */
public class MentionTest {

    /**
     * Builds a mention whose map carries only a text entry.
     */
    private static Mention withText(String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("text", text);
        return Mention.Companion.fromMap(map);
    }

    @Test
    public void fromMapParsesIdxAndTypedFields() {
        Map<String, Object> map = new HashMap<>();
        map.put("idx", "42");
        map.put("name", "Fan");
        map.put("type", 7); // not a String: dropped
        Mention mention = Mention.Companion.fromMap(map);
        assertEquals(Long.valueOf(42L), mention.getIdx());
        assertEquals("Fan", mention.getName());
        assertNull(mention.getType());

        // A non-numeric idx reads as 0, not null.
        map.put("idx", "x");
        assertEquals(Long.valueOf(0L), Mention.Companion.fromMap(map).getIdx());
    }

    @Test
    public void displayTextCollapsesLineBreaksAndSpaces() {
        assertEquals("a b c", withText("a \r\n b\n\nc").getDisplayText());
        assertNull(withText(null).getDisplayText());
    }

    @Test
    public void tooLongIsMeasuredAfterCollapsing() {
        // Fifty 'x' characters sit exactly at the limit, so they are not too long.
        String fifty = new String(new char[50]).replace('\0', 'x');
        assertFalse(withText(fifty).isMessageTooLong());
        // 25 x, three line breaks and 24 x collapse to 25 x, one space and 24 x, which is 50
        // characters again.
        assertFalse(withText(fifty.substring(0, 25) + "\n\n\n" + fifty.substring(26)).isMessageTooLong());
        // 51 characters is over the limit.
        assertTrue(withText(fifty + "y").isMessageTooLong());
        assertFalse(withText(null).isMessageTooLong());
    }
}
