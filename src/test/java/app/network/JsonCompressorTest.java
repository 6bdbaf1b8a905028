/*
 * The tests check the two directions against each other and assert no fixed byte output.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** API bodies: deflated text inflates back unchanged; data that is not deflate gives null. */
public class JsonCompressorTest {

    @Test
    public void roundTripKeepsUtf8TextLargerThanItsCompressedForm() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 500; i++) {
            // 500 repeated records make the input long and repetitive enough to shrink. The Hangul
            // text exercises UTF-8 encoding.
            sb.append("{\"roomIdx\":").append(i).append(",\"text\":\"안녕하세요\"}");
        }
        String json = sb.toString();
        JsonCompressor compressor = new JsonCompressor();
        byte[] compressed = compressor.compressString(json);
        // Compares the byte count with the char count. Each Hangul char takes three UTF-8 bytes,
        // so the input bytes exceed this bound.
        assertTrue(compressed.length < json.length());
        assertEquals(json, compressor.decompressToString(compressed));
    }

    @Test
    public void malformedDataGivesNull() {
        assertNull(new JsonCompressor().decompressToString(new byte[] {1, 2, 3, 4, 5, 6}));
    }
}
