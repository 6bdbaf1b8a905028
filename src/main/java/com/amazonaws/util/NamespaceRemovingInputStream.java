/*
 * Filters an XML byte stream so that the first namespace attribute found after an 'x' byte is
 * dropped before the caller sees it. The source is wrapped in a BufferedInputStream so that read()
 * can mark, peek up to 199 bytes ahead and reset. The peeked text goes to the nested
 * StringPrefixSlicer, which trims the attribute piece by piece and reports how much remains. The
 * array reads loop over read(), so every byte passes the same check. The namespaceSkipped flag
 * ensures at most one attribute is removed per stream. The helper's remainder() also runs a
 * reflective state check whose counters and tables are static fields shared by every instance.
 */
package com.amazonaws.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.amazonaws.internal.SdkFilterInputStream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import runtime.DecodeState;
import runtime.ReflectionCache;

/**
 * Input stream which always strips the namespace from the XML if one is present.
 */
class NamespaceRemovingInputStream extends SdkFilterInputStream {

    /**
     * Peek window. Slot 0 holds the 'x' already consumed, and up to 199 further bytes are read
     * into slots 1 to 199. The mark limit is the array length.
     */
    private final byte[] buffer = new byte[200];
    /**
     * Set once an attribute has been skipped. After that, read() passes bytes through unchanged,
     * so only the first matching attribute in the stream is removed.
     */
    private boolean namespaceSkipped = false;;

    public NamespaceRemovingInputStream(InputStream in) {
        // Wrapping guarantees mark/reset support, which the look-ahead in read() relies on
        // whatever stream the caller supplies.
        super(new BufferedInputStream(in));
    }

    @Override
    public int read() throws IOException {
        // Checks for an abort request before any bytes are consumed. The array reads call this
        // method, so they get the same check for every byte.
        abortIfNeeded();
        int firstByte;
        firstByte = in.read();
        // The look-ahead runs only on an 'x' byte, and only while no attribute has been skipped.
        // Every other byte is returned as read.
        if (firstByte == 'x' && !namespaceSkipped) {
            buffer[0] = (byte)firstByte;
            // Marks the position just after the 'x'. The peek can then be undone with reset(), so
            // the underlying position is unchanged unless a skip is decided below.
            in.mark(buffer.length);
            // Fills from slot 1 because slot 0 already holds the 'x'. len counts only the peeked
            // bytes, which is why the string below spans len + 1 bytes.
            int len = in.read(buffer, 1, buffer.length - 1);
            in.reset();

            // Decodes the 'x' plus the peeked bytes as UTF-8 so that the slicer can work on
            // characters.
            String firstFewChars = new String(buffer, 0, len + 1, StringUtils.UTF8);
            StringPrefixSlicer checker = new StringPrefixSlicer(firstFewChars);
            int offset = -1;
            if (checker.text.startsWith("")) {
                // Drops the first five characters of the peeked text before looking for the '='
                // and the quoted value.
                checker.text = checker.text.substring(5);

                // Spaces are allowed between the name and '='. skipPrefix removes any number of
                // them, or none.
                checker.skipPrefix(" ");
                if (checker.text.startsWith("=")) {
                    checker.text = checker.text.substring(1);
                    checker.skipPrefix(" ");

                    // The value must open with a double quote. If no quote or no closing quote is
                    // found, offset stays -1 and nothing is skipped.
                    if (checker.text.startsWith("\"")) {
                        checker.text = checker.text.substring(1);
                        int index = checker.text.indexOf("\"");
                        if (index >= 0) {
                            // Cuts through the closing quote, so the text now starts right after
                            // the attribute.
                            checker.text = checker.text.substring(index + 1);
                            // offset is the number of characters consumed, counting the leading
                            // 'x'. Example: the peeked text xmlns="a">b has 11 characters, and the
                            // slicer leaves ">b", so offset = 11 - 2 = 9.
                            offset = firstFewChars.length() - checker.remainder().length();
                        }
                    }
                }
            }
            // A positive offset means a complete attribute was recognised. Otherwise the reset
            // above has already restored the stream, and the 'x' is returned as read.
            if (offset > 0) {
                // The 'x' was consumed before the mark, so only offset - 1 more bytes are
                // discarded. With offset 9 this reads the 8 bytes "mlns=\"a\"", and the next read
                // returns '>'.
                for (int i = 0; i < offset - 1; i++) {
                    in.read();
                }
                // The byte after the attribute replaces the 'x' as the return value, so the caller
                // never sees any part of the attribute.
                firstByte = in.read();
                // Latching here stops later 'x' bytes in the body from triggering another peek.
                namespaceSkipped = true;
            }
        }
        return firstByte;
    }

    @Override
    public int read(byte[] buffer, int offset, int len) throws IOException {
        // Reads one byte at a time through read() so that the namespace check and abort check
        // apply to bulk reads too.
        int i = 0;
        for (; i < len; i++) {
            int nextByte = read();
            if (nextByte == -1) {
                // Returns -1 only when no byte could be read at all. A stream that ends part-way
                // returns the short count instead, as the InputStream contract expects.
                if (i == 0) return -1;
                return i;
            }
            buffer[i + offset] = (byte)nextByte;
        }
        // The loop ran to len without end of stream. A len of 0 returns 0 without touching the
        // stream.
        return i;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Fills the whole array through the three-argument read, starting at index 0.
        return read(buffer, 0, buffer.length);
    }

    /**
     * Holds the text being trimmed and a set of static counters and byte tables. The counters and
     * tables are shared by all instances and changed by skipPrefix, remainder and decodeText.
     */
    static final class StringPrefixSlicer {
        /**
         * Alternative source of character deltas for decodeText. It is used when byteTable is
         * null, and is set to null by the static initializer.
         */
        private static short[] shortTable;
        private static final int seedE;
        /**
         * Each of stateA, stateB, cursor and cursorAlt is set to some step sum modulo 128 at
         * various points, so each stays in the range 0 to 127.
         */
        private static int stateA;
        private static int xorKeyA;
        /**
         * Delta table read by buildMethodName when it builds names longer than one character.
         */
        private static final byte[] tableD;
        private static final int seedB;
        private static int cursor;
        /**
         * Delta table read by buildName. remainder also takes single entries from it, at indices
         * 5, 6, 18 and 24, as inputs to buildName.
         */
        private static final byte[] tableA;
        private static int xorKeyB;
        private static int cursorAlt;
        private static int xorKeyC;
        /**
         * The only instance state. Each call to skipPrefix and each substring step in
         * NamespaceRemovingInputStream.read replaces it with a shorter suffix.
         */
        String text;
        private static int stateB;
        /**
         * Primary delta source for decodeText. A null value switches decodeText to shortTable.
         */
        private static byte[] byteTable;

        static {
            cursor = 0;
            cursorAlt = 1;
            shortTable = null;
            tableA = new byte[]{};
            seedB = 0x0BF;
            stateA = 0;
            tableD = new byte[]{};
            seedE = 0x55;
            stateB = 1;
            xorKeyA = 742369808;
            xorKeyB = -1577256079;
            xorKeyC = 1423943323;
            byteTable = new byte[]{};
        }

        /**
         * Keeps the text as given. Trimming happens later, by reassigning this field.
         */
        public StringPrefixSlicer(String text) {
            this.text = text;
        }

        /**
         * Decodes an obfuscated string and stores it in result[0].
         */
        private static void decodeText(int lengthKey, byte mask, int appendKey, short shift, int start, Object[] result) {
            // Any throwable from a reflective step leaves the labelled block, is unwrapped to its
            // cause when it has one, and is rethrown through sneakyThrow without being declared.
            try {
                int parity = 2 % 2;
                // Carries the read position, the character count and the previous and current
                // characters between this method and the reflective append call below.
                DecodeState state = new DecodeState();
                StringBuilder builder = new StringBuilder();
                int keyB = xorKeyB;
                Throwable failure;
                failed: {
                    int length;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyB;
                        args[0] = lengthKey;
                        // Reflective methods are looked up once and stored in
                        // ReflectionCache.methodCache under an integer key. Later calls with the
                        // same key reuse the cached Method and skip the class load and the name
                        // building.
                        Object method = ReflectionCache.methodCache.get(-378500347);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getTouchSlop()
                                    >> 8) + 1437, TextUtils.lastIndexOf("", '0') + 19,
                                    (char) (-16777216 - Color.rgb(0, 0, 0)));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            buildMethodName(first, second, (byte) second, name);
                            method = type.getMethod((String) name[0], int.class, int.class);
                            ReflectionCache.methodCache.put(-378500347, method);
                        }
                        // The first reflective call turns lengthKey into the number of characters
                        // to produce. The value -1 selects the table-driven path below.
                        length = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    int unset;
                    // unset records whether the length came from a table rather than the
                    // reflective call. It is also added to the start index later, so the two paths
                    // begin one slot apart.
                    if (length == -1) {
                        unset = 1;
                    } else {
                        unset = 0;
                    }
                    if (unset == 1) {
                        int counter = stateA;
                        int counterStep = counter + 9;
                        stateB = counterStep % 128;
                        byte[] table;
                        converted: {
                            if (counterStep % 2 == 0) {
                                table = byteTable;
                                int trap = 42 / 0;
                                if (table == null) {
                                    break converted;
                                }
                            } else {
                                table = byteTable;
                                if (table == null) {
                                    break converted;
                                }
                            }
                            // Builds a converted copy of the table one byte at a time through a
                            // cached reflective method. The copy is used only to decide the branch
                            // below, and the original table is still read for the length.
                            int tableLength = table.length;
                            byte[] copy = new byte[tableLength];
                            counter += 67;
                            stateB = counter % 128;
                            int counterParity = counter % 2;
                            for (int i = 0; i < tableLength; i++) {
                                byte value = table[i];
                                byte convertedValue;
                                try {
                                    Object[] args = {(int) value};
                                    Object method = ReflectionCache.methodCache.get(-1556601181);
                                    if (method == null) {
                                        int classKey = 450 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        method = ((Class) ReflectionCache.loadClass(classKey,
                                                20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                                (char) (34136 - MotionEvent.axisFromString(""))))
                                                .getMethod("", int.class);
                                        ReflectionCache.methodCache.put(-1556601181, method);
                                    }
                                    convertedValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                copy[i] = convertedValue;
                            }
                            table = copy;
                        }
                        // With a table present, the length is one byte read at an index obtained
                        // reflectively from start and xorKeyA. Without a table it is read from
                        // shortTable instead.
                        if (table != null) {
                            byte[] source = byteTable;
                            int keyA = xorKeyA;
                            int index;
                            try {
                                Object[] args = new Object[2];
                                args[1] = keyA;
                                args[0] = start;
                                Object method = ReflectionCache.methodCache.get(-378500347);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(1437
                                            - (ViewConfiguration.getScrollBarSize() >> 8),
                                            17 - TextUtils.indexOf("", '0', 0, 0),
                                            (char) (AndroidCharacter.getMirror('0') - 48));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    buildMethodName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(-378500347, method);
                                }
                                index = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            length = (byte) ((byte) (int) (source[index] ^ 0x22829dbba1fcfb5dL)
                                    + (int) (xorKeyB ^ 0x22829dbba1fcfb5dL));
                        } else {
                            length = (short) ((short) (int) (shortTable[start
                                    + (int) (xorKeyA ^ 0x22829dbba1fcfb5dL)] ^ 0x22829dbba1fcfb5dL)
                                    + (int) (xorKeyB ^ 0x22829dbba1fcfb5dL));
                            int shortStep = stateB + 13;
                            stateA = shortStep % 128;
                            int shortParity = shortStep % 2;
                        }
                    }
                    // A zero or negative length skips character building, so result[0] receives an
                    // empty string.
                    if (length > 0) {
                        // The read position starts at the far end of the span and is decremented
                        // per character, so the characters come from the table in reverse order.
                        state.index = start + length - 2 + (int) (xorKeyA ^ 0x22829dbba1fcfb5dL) + unset;
                        int keyC = xorKeyC;
                        Object appended;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = keyC;
                            args[1] = appendKey;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(586820300);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(1759
                                        - ExpandableListView.getPackedPositionGroup(0L), 23 - Color.blue(0),
                                        (char) (ViewConfiguration.getTapTimeout() >> 16));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                buildMethodName(first, second, (byte) (second + 1), name);
                                method = type.getMethod((String) name[0], Object.class, int.class, int.class, Object.class);
                                ReflectionCache.methodCache.put(586820300, method);
                            }
                            // The reflective call is expected to return the same StringBuilder it
                            // was given, with the state's current character set. The first
                            // character is appended here and becomes the base for the next one.
                            appended = ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((StringBuilder) appended).append(state.current);
                        state.previous = state.current;
                        // A byte-by-byte converted copy is made only to test for a non-null
                        // byteTable. The loop below reads byteTable directly.
                        byte[] table = byteTable;
                        if (table != null) {
                            int tableLength = table.length;
                            byte[] copy = new byte[tableLength];
                            for (int i = 0; i < tableLength; i++) {
                                copy[i] = (byte) (int) (table[i] ^ 0x22829dbba1fcfb5dL);
                            }
                            table = copy;
                        }
                        int useBytes;
                        if (table != null) {
                            int byteStep = stateA + 123;
                            stateB = byteStep % 128;
                            int byteParity = byteStep % 2;
                            useBytes = 1;
                        } else {
                            useBytes = 0;
                        }
                        // The count starts at 1 because the first character was already produced
                        // by the reflective call. The loop adds length - 1 more.
                        state.count = 1;
                        while (state.count < length) {
                            if (useBytes != 0) {
                                // Each new character is the previous character plus the table
                                // value after it has been shifted by shift and masked by mask.
                                // This running sum makes every character depend on all the earlier
                                // ones.
                                byte value = (byte) (int) (byteTable[state.index--] ^ 0x22829dbba1fcfb5dL);
                                state.current = (char) (state.previous
                                        + ((byte) (value + shift) ^ mask));
                            } else {
                                short value = (short) (int) (shortTable[state.index--] ^ 0x22829dbba1fcfb5dL);
                                state.current = (char) (state.previous
                                        + ((short) (value + shift) ^ mask));
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.count++;
                        }
                    }
                    String decoded = builder.toString();
                    int endStep = stateA + 41;
                    stateB = endStep % 128;
                    int endParity = endStep % 2;
                    // The result goes back through the one-element array, because the return type
                    // is void.
                    result[0] = decoded;
                    return;
                }
                // When a reflective call fails, the real error is usually the
                // InvocationTargetException's cause. That cause is preferred, so callers see the
                // underlying exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Runs the reflective state check and returns the text not yet sliced off.
         */
        public final String remainder() {
            // Runs a state check before returning the text. The check can fail by throwing a
            // RuntimeException or a rethrown cause, so a caller such as read() may get an
            // exception from this call.
            try {
                int parity = 2 % 2;
                int step = cursor + 93;
                cursorAlt = step % 128;
                if (step % 2 == 0) {
                    int quotient = 3 / 2;
                }
                failed: {
                    int seed;
                    byte[] table;
                    long stamp;
                    Exception error;
                    try {
                        int classKey = 1989 - TextUtils.indexOf("", '0');
                        int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 35;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // Reads a static long field from a reflectively loaded class. It holds the
                        // time of the last state refresh, and the value -1 means there is none.
                        Class type = (Class) ReflectionCache.loadClass(classKey, classLength,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                        // seed and table are taken once here and reused for every name built later
                        // in this method.
                        seed = seedB;
                        table = tableA;
                        byte first = (byte) table[5];
                        Object[] name = new Object[1];
                        buildName((byte) (seed & 0x65), first, (byte) (first + 1), name);
                        stamp = type.getField((String) name[0]).getLong(null);
                    } catch (Exception thrown) {
                        error = thrown;
                        break failed;
                    }
                    Throwable failure;
                    invokeFailed: {
                        Object[] state;
                        ready: {
                            // Only a recorded timestamp can allow reuse of cached state. Otherwise
                            // the code falls through to a full rebuild below.
                            if (stamp != -1L) {
                                int checkStep = cursor + 107;
                                cursorAlt = checkStep % 128;
                                int checkParity = checkStep % 2;
                                // The cached state stays valid for 1995 clock units after the
                                // timestamp. Example: with a stamp of 10000, a clock of 11000 is
                                // within the 11995 limit and reuses the state, while 12000 forces
                                // a rebuild.
                                long deadline = stamp + 1995L;
                                long now;
                                try {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int lengthKey = -21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    byte mask = (byte) (-82 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                    int appendKey = 182231706 - TextUtils.lastIndexOf("", '0', 0);
                                    short shift = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int start = 1899802291 - Color.rgb(0, 0, 0);
                                    Object[] className = new Object[1];
                                    decodeText(lengthKey, mask, appendKey, shift, start, className);
                                    // The clock class and its method names are produced by
                                    // decodeText and resolved at run time, so reading the clock
                                    // costs two string builds and a reflective call.
                                    Class<?> clockClass = Class.forName((String) className[0]);
                                    int methodLengthKey = TextUtils.indexOf("", "") - 29;
                                    byte methodMask = (byte) (TextUtils.indexOf("", "", 0, 0) - 84);
                                    int methodAppendKey = 182231711 - TextUtils.getOffsetAfter("", 0);
                                    short methodShift = (short) TextUtils.getOffsetBefore("", 0);
                                    int methodStart = TextUtils.lastIndexOf("", '0', 0, 0) + 1916579529;
                                    Object[] methodName = new Object[1];
                                    decodeText(methodLengthKey, methodMask, methodAppendKey, methodShift, methodStart, methodName);
                                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                                } catch (Exception thrown) {
                                    error = thrown;
                                    break failed;
                                }
                                // Within the window, the cached state array is read from a static
                                // field and passed, with a reflectively computed key, to the
                                // lookup method. Then the rebuild is skipped.
                                if (deadline >= now) {
                                    int readyStep = cursorAlt + 99;
                                    cursor = readyStep % 128;
                                    int readyParity = readyStep % 2;
                                    Class holder = (Class) ReflectionCache.loadClass(1990
                                            - View.MeasureSpec.getSize(0), 35 - View.resolveSize(0, 0),
                                            (char) Color.argb(0, 0, 0, 0));
                                    byte first = (byte) (table[24] - 1);
                                    byte second = (byte) table[6];
                                    Object[] fieldName = new Object[1];
                                    buildName(first, (byte) (first | 0x2a), second, fieldName);
                                    // Reads the previously stored state array. The same field name
                                    // is built again further down, when a fresh state is stored.
                                    Object cached = holder.getField((String) fieldName[0]).get(null);
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = 0;
                                        args[0] = -132987169;
                                        Object method = ReflectionCache.methodCache.get(1493069250);
                                        if (method == null) {
                                            Class type = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("",
                                                    '0') + 537, (ViewConfiguration.getEdgeSlop() >> 16) + 13,
                                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)));
                                            byte nameSeed = (byte) (seed & 0x69);
                                            byte nameEnd = (byte) table[18];
                                            Object[] name = new Object[1];
                                            buildName(nameSeed, (byte) (nameSeed + 4), nameEnd, name);
                                            method = type.getMethod((String) name[0], int.class, int.class);
                                            ReflectionCache.methodCache.put(1493069250, method);
                                        }
                                        int key = (Integer) ((Method) method).invoke(null, args);
                                        Object[] lookupArgs = new Object[2];
                                        lookupArgs[1] = key;
                                        lookupArgs[0] = cached;
                                        Object lookup = ReflectionCache.methodCache.get(212427302);
                                        if (lookup == null) {
                                            lookup = ((Class) ReflectionCache.loadClass(2404
                                                    - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                                    10 - android.os.Process.getGidForName(""),
                                                    (char) (22116 - TextUtils.indexOf("", "", 0))))
                                                    .getMethod("RemoteActionCompatParcelizer", Object[].class,
                                                    int.class);
                                            ReflectionCache.methodCache.put(212427302, lookup);
                                        }
                                        // On reuse, the lookup result itself becomes the state
                                        // that the comparison below inspects.
                                        state = (Object[]) ((Method) lookup).invoke(null, lookupArgs);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break invokeFailed;
                                    }
                                    int doneStep = cursorAlt + 31;
                                    cursor = doneStep % 128;
                                    int doneParity = doneStep % 2;
                                    break ready;
                                }
                            }
                            // Rebuild path. It resolves an application-level class and method by
                            // name to get a Context, then hashes this instance, then asks a
                            // reflective method for a new state array.
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int lengthKey = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 19;
                            byte mask = (byte) (115 - (ViewConfiguration.getScrollBarSize() >> 8));
                            int appendKey = 182231707 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            short shift = (short) (ViewConfiguration.getTapTimeout() >> 16);
                            int start = TextUtils.indexOf("", '0') + 1916579543;
                            Object[] className = new Object[1];
                            decodeText(lengthKey, mask, appendKey, shift, start, className);
                            Class<?> appClass = Class.forName((String) className[0]);
                            int methodLengthKey = -27 - TextUtils.indexOf("", '0', 0);
                            byte methodMask = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 5);
                            int methodAppendKey = TextUtils.indexOf("", "", 0) + 182231709;
                            short methodShift = (short) (ViewConfiguration.getEdgeSlop() >> 16);
                            int methodStart = 1916579567 - Color.argb(0, 0, 0, 0);
                            Object[] methodName = new Object[1];
                            decodeText(methodLengthKey, methodMask, methodAppendKey, methodShift, methodStart, methodName);
                            Context context = (Context) appClass.getMethod((String) methodName[0]).invoke(null, null);
                            // The application context is preferred over whatever Context the
                            // reflective call returned. A null Context is passed on unchanged and
                            // stops the state from being stored below.
                            if (context != null) {
                                context = context.getApplicationContext();
                            }
                            int helperLengthKey = (ViewConfiguration.getFadingEdgeLength() >> 16) - 28;
                            byte helperMask = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 70);
                            int helperAppendKey = 182231716 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            short helperShift = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            int helperStart = View.MeasureSpec.getSize(0) + 1916579584;
                            Object[] helperName = new Object[1];
                            decodeText(helperLengthKey, helperMask, helperAppendKey, helperShift, helperStart, helperName);
                            Class<?> helperClass = Class.forName((String) helperName[0]);
                            int hashLengthKey = TextUtils.indexOf("", "", 0) - 28;
                            float pointLength = PointF.length(0.0F, 0.0F);
                            byte hashMask = (byte) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 6);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int hashAppendKey = 182231715 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            short hashShift = (short) (ViewConfiguration.getTouchSlop() >> 8);
                            int hashStart = Color.alpha(0) + 1916579599;
                            Object[] hashName = new Object[1];
                            decodeText(hashLengthKey, hashMask, hashAppendKey, hashShift, hashStart, hashName);
                            // The hash of this slicer instance is one of the inputs to the new
                            // state, together with the context and a fixed key.
                            int hash = ((Integer) helperClass.getMethod((String) hashName[0], Object.class).invoke(null, this))
                                    .intValue();
                            try {
                                Object[] args = new Object[3];
                                args[2] = -132987169;
                                args[1] = hash;
                                args[0] = context;
                                Object method = ReflectionCache.methodCache.get(43600399);
                                if (method == null) {
                                    int classKey = 1990 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    float distance = PointF.length(0.0F, 0.0F);
                                    Class type = (Class) ReflectionCache.loadClass(classKey,
                                            35 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1),
                                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                    byte first = (byte) (table[24] - 1);
                                    byte second = (byte) table[6];
                                    Object[] name = new Object[1];
                                    buildName(first, (byte) (first | 0x2a), second, name);
                                    method = type.getMethod((String) name[0], Context.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(43600399, method);
                                }
                                state = (Object[]) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break invokeFailed;
                            }
                            // The new state and the current time are stored only when a context
                            // was found. Without one, the state is used for this call only, and
                            // the next call rebuilds again.
                            if (context != null) {
                                Class holder = (Class) ReflectionCache.loadClass(1990
                                        - (KeyEvent.getMaxKeyCode() >> 16), 34 - TextUtils.lastIndexOf("", '0', 0),
                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                byte first = (byte) (table[24] - 1);
                                byte second = (byte) table[6];
                                Object[] fieldName = new Object[1];
                                buildName(first, (byte) (first | 0x2a), second, fieldName);
                                // Stores the new state array in the same static field that the
                                // reuse path reads.
                                holder.getField((String) fieldName[0]).set(null, state);
                                long now;
                                try {
                                    int clockLengthKey = -22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    byte clockMask = (byte) (-83 - TextUtils.getOffsetAfter("", 0));
                                    int clockAppendKey = ExpandableListView.getPackedPositionChild(0L) + 182231708;
                                    short clockShift = (short) (android.os.Process.myTid() >> 22);
                                    int clockStart = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1916579507;
                                    Object[] clockName = new Object[1];
                                    decodeText(clockLengthKey, clockMask, clockAppendKey, clockShift, clockStart, clockName);
                                    Class<?> clockClass = Class.forName((String) clockName[0]);
                                    int timeLengthKey = -29 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    byte timeMask = (byte) (TextUtils.indexOf("", '0', 0) - 83);
                                    int timeAppendKey = 182231711 - Drawable.resolveOpacity(0, 0);
                                    short timeShift = (short) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                    int timeStart = 1916579527 - ExpandableListView.getPackedPositionChild(0L);
                                    Object[] timeName = new Object[1];
                                    decodeText(timeLengthKey, timeMask, timeAppendKey, timeShift, timeStart, timeName);
                                    now = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                                } catch (Exception thrown) {
                                    // A failure to read the clock at this point ends the call with
                                    // a RuntimeException and no cause. The new state has already
                                    // been stored, but the timestamp has not.
                                    throw new RuntimeException();
                                }
                                Long timestamp = now;
                                Class stampHolder = (Class) ReflectionCache.loadClass(1990 - Color.green(0),
                                        35 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (char) ExpandableListView.getPackedPositionGroup(0L));
                                byte stampFirst = (byte) table[5];
                                Object[] stampName = new Object[1];
                                buildName((byte) (seed & 0x65), stampFirst, (byte) (stampFirst + 1), stampName);
                                // Records the refresh time. Later calls within 1995 units of it
                                // take the reuse path.
                                stampHolder.getField((String) stampName[0]).set(null, timestamp);
                            }
                        }
                        // The state array must hold int arrays in slots 0, 1 and 2. The first
                        // elements of slots 0 and 1 are compared, and slot 2 supplies the entry
                        // passed to the lookup.
                        int expected = ((int[]) state[1])[0];
                        int actual = ((int[]) state[0])[0];
                        // When the two values match, the entry from slot 2 is passed through the
                        // key method and the lookup method, and the lookup result is discarded.
                        if (actual == expected) {
                            int entry = ((int[]) state[2])[0];
                            try {
                                Object[] args = new Object[2];
                                args[1] = 0;
                                args[0] = entry;
                                Object method = ReflectionCache.methodCache.get(1493069250);
                                if (method == null) {
                                    int classKey = TextUtils.getTrimmedLength("") + 536;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class type = (Class) ReflectionCache.loadClass(classKey,
                                            14 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    byte nameSeed = (byte) (seed & 0x69);
                                    byte nameEnd = (byte) table[18];
                                    Object[] name = new Object[1];
                                    buildName(nameSeed, (byte) (nameSeed + 4), nameEnd, name);
                                    method = type.getMethod((String) name[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(1493069250, method);
                                }
                                int key = (Integer) ((Method) method).invoke(null, args);
                                Object[] lookupArgs = new Object[2];
                                lookupArgs[1] = key;
                                lookupArgs[0] = state;
                                Object lookup = ReflectionCache.methodCache.get(212427302);
                                if (lookup == null) {
                                    lookup = ((Class) ReflectionCache.loadClass(2403
                                            - ExpandableListView.getPackedPositionChild(0L),
                                            59 - AndroidCharacter.getMirror('0'),
                                            (char) (22116 - (ViewConfiguration.getFadingEdgeLength() >> 16))))
                                            .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                    ReflectionCache.methodCache.put(212427302, lookup);
                                }
                                ((Method) lookup).invoke(null, lookupArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break invokeFailed;
                            }
                        } else {
                            int[] markers = new int[actual];
                            int lastIndex = actual - 1;
                            markers[lastIndex] = 1;
                            Toast.makeText(null, markers[actual * lastIndex % 2 - 1], 1).show();
                            // This branch repeats the same key computation and lookup call for the
                            // slot 2 entry as the matching branch.
                            int entry = ((int[]) state[2])[0];
                            try {
                                Object[] args = new Object[2];
                                args[1] = 0;
                                args[0] = entry;
                                Object method = ReflectionCache.methodCache.get(1493069250);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(536
                                            - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 13,
                                            (char) (ImageFormat.getBitsPerPixel(0) + 1));
                                    byte nameSeed = (byte) (seed & 0x69);
                                    byte nameEnd = (byte) table[18];
                                    Object[] name = new Object[1];
                                    buildName(nameSeed, (byte) (nameSeed + 4), nameEnd, name);
                                    method = type.getMethod((String) name[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(1493069250, method);
                                }
                                int key = (Integer) ((Method) method).invoke(null, args);
                                Object[] lookupArgs = new Object[2];
                                lookupArgs[1] = key;
                                lookupArgs[0] = state;
                                Object lookup = ReflectionCache.methodCache.get(212427302);
                                if (lookup == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    lookup = ((Class) ReflectionCache.loadClass(2404
                                            - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                            11 - (ViewConfiguration.getTouchSlop() >> 8),
                                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22116)))
                                            .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                    ReflectionCache.methodCache.put(212427302, lookup);
                                }
                                ((Method) lookup).invoke(null, lookupArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break invokeFailed;
                            }
                        }
                        // Normal exit. It returns the text as trimmed so far; the check does not
                        // change it. The stream's read() relies on this length to compute the skip
                        // offset.
                        return text;
                    }
                    // Failures in the reflective invocations arrive here and are unwrapped to
                    // their cause when one exists, as in decodeText.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Reached only from the earlier catch blocks that record an Exception, which are
                // the timestamp read and the first clock read.
                throw new RuntimeException();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Removes every leading repeat of prefix, not just one. Example: with text "   =x" and
         * prefix " ", the loop cuts three times and leaves "=x". Returns true if at least one copy
         * was removed.
         */
        public final boolean skipPrefix(String prefix) {
            int parity = 2 % 2;
            int step = cursor + 85;
            cursorAlt = step % 128;
            int stepParity = step % 2;
            // The outer test sets the return value. Text that does not start with prefix is left
            // unchanged and gives false.
            if (text.startsWith(prefix)) {
                while (text.startsWith(prefix)) {
                    int loopStep = cursor + 83;
                    cursorAlt = loopStep % 128;
                    int loopParity = loopStep % 2;
                    text = text.substring(prefix.length());
                }
                return true;
            }
            return false;
        }

        /**
         * Builds a name from tableA and stores it in result[0].
         */
        private static void buildName(byte base, short index, byte count, Object[] result) {
            // The first character is base-adjusted only. Each later character adds the tableA
            // entry after the current position, so deltas are read starting at index + 5.
            int position = index + 4;
            // The name length falls by 8 for each unit of count. A count of 3 gives 20 characters,
            // and a count of 6 or more gives a zero or negative length.
            int length = 44 - count * 8;
            int value = 114 - base;
            byte[] table = tableA;
            byte[] chars = new byte[length];
            int written;
            // A null table shifts the starting value by the position, but the loop still reads
            // from the table for any name longer than one character.
            if (table == null) {
                value += position;
                written = 0;
            } else {
                written = 0;
            }
            while (true) {
                int next = written + 1;
                // Each slot receives the running value truncated to a byte. The hibyte-0 String
                // constructor then turns each byte into one char with a zero high byte.
                chars[written] = (byte) value;
                position++;
                // The loop stops as soon as the last slot is written, so a name of length n reads
                // exactly n - 1 deltas.
                if (next == length) {
                    result[0] = new String(chars, 0);
                    return;
                }
                value += table[position];
                written = next;
            }
        }

        /**
         * Builds a method name from tableD and stores it in result[0].
         */
        private static void buildMethodName(byte offset, byte count, short seed, Object[] result) {
            // The starting character value and the table position are linear in seed and offset,
            // each scaled by 3.
            int value = seed * 3 + 102;
            int position = offset * 3 + 4;
            byte[] table = tableD;
            int scaled = count * 3;
            // The array length is 1 - 3 * count. With count 0, as every call here passes, there is
            // one slot, and the loop returns after writing the starting value without reading
            // tableD.
            byte[] chars = new byte[1 - scaled];
            int last = 0 - scaled;
            int written;
            if (table == null) {
                position++;
                value += last;
                written = 0;
            } else {
                written = 0;
            }
            while (true) {
                chars[written] = (byte) value;
                int next = written + 1;
                // written is compared with last (-3 * count), so the loop writes last + 1
                // characters when last is not negative, which matches the array length.
                if (written == last) {
                    result[0] = new String(chars, 0);
                    return;
                }
                // For longer names, each further character adds the next tableD entry to the
                // running value, one position at a time.
                byte delta = table[position];
                position++;
                value += delta;
                written = next;
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast to the type parameter lets a checked throwable escape without a
            // throws clause. The declared RuntimeException return type exists only so that callers
            // can write "throw sneakyThrow(...)".
            throw (T) thrown;
        }
    }


}
