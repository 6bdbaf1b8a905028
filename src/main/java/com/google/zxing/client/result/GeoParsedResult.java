/*
 * Holds a geographic point (latitude, longitude, optional positive altitude) plus an optional
 * query string, and renders it either as a comma-separated coordinate string with a `?query`
 * suffix or as a human-readable display line. The getters return the immutable instance fields
 * while stepping two shared static counters, `flowCounter` and `flowState`, that every method of
 * the class reads and writes. When a query is present, `getDisplayResult` resolves classes, fields
 * and methods by reflection, loading or reusing a cached state array, and derives the display
 * line's final character from it. Those member names come from private static decoders that
 * rebuild strings from the stored arrays. Resolved `Method` objects are memoised in
 * `MethodCache.cache` under fixed integer keys. The static initializer must call `initCharTable`
 * before any `decodeTableString` call, because that decoder reads `charTable` and `gridKey`.
 */
package com.google.zxing.client.result;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.CharPairState;
import guard.CipherBlock;
import guard.MethodCache;

/**
 * Result of type `GEO` whose instance fields are final and set once in the constructor. All static
 * fields are shared by every instance with no locking, so the counter values seen by one call
 * depend on the calls that ran before it in any thread.
 */
public final class GeoParsedResult extends ParsedResult {
    // Character grid and grid key used by decodeTableString.
    private static char[] charTable;
    /**
     * Passed through the cached int-to-char method at the start of `decodeTableString` to obtain
     * the grid width used for row and column arithmetic. Set in `initCharTable`.
     */
    private static char gridKey;
    /**
     * Delta bytes consumed by `decodeMethodName`. Each output byte after the first is the previous
     * byte minus the next entry here.
     */
    private static final byte[] methodNameData = {};
    private static final int methodNameSeed;
    // Counters that only feed opaque branch conditions.
    private static int decodeCounter;
    private static int decodeState;
    /**
     * Delta bytes consumed by `decodeReflectName`. `getDisplayResult` also reads entries 47 and 10
     * directly as seeds for that decoder, so the array needs at least 48 entries on that path.
     */
    private static final byte[] reflectNameData;
    private static final int reflectNameSeed;
    /**
     * Delta bytes consumed by `decodeMemberName`. `getDisplayResult` reads entries 5, 12, 14, 15,
     * 25 and 68 as seeds, so that path needs at least 69 entries.
     */
    private static final byte[] memberNameData;
    private static final int memberNameSeed;
    /**
     * Each accessor adds a constant to one of this pair and stores the result mod 128 in the
     * other. Starting from 0 and 1, both stay in 0..127; for example, 1 + 121 = 122 stays 122,
     * while 122 + 37 = 159 becomes 31.
     */
    private static int flowCounter;
    private static int flowState;
    // Key schedule used by decodeCipherString.
    private static int[] cipherKey;
    /**
     * Stored exactly as given; no range check is applied, so values outside the usual degree
     * ranges pass through unchanged.
     */
    private final double latitude;
    private final double longitude;
    /**
     * Only emitted by the renderers when strictly greater than 0.0, so zero, negative and NaN
     * altitudes are all left out of the output.
     */
    private final double altitude;
    /**
     * May be null; both renderers test for null before appending it, and a null query also skips
     * all reflective work in `getDisplayResult`.
     */
    private final String query;

    static {
        // These assignments run in textual order at class load, before any instance method can
        // touch the counters.
        methodNameSeed = 19;
        decodeCounter = 0;
        decodeState = 1;
        reflectNameData = new byte[]{};
        reflectNameSeed = 197;
        memberNameData = new byte[]{};
        memberNameSeed = 104;
        flowCounter = 0;
        flowState = 1;
        // Must precede any `decodeTableString` call, since that decoder copies `charTable` and
        // reads `gridKey`.
        initCharTable();
        // Read by `decodeCipherString`, which maps each word through a reflective call and copies
        // the result into its round schedule.
        cipherKey = new int[]{};
        int next = flowCounter + 121;
        flowState = next % 128;
        int parity = next % 2;
    }

    /**
     * Package-private, so instances are created only from this package. `ParsedResultType.GEO` is
     * passed to the superclass so callers can switch on the result type.
     */
    GeoParsedResult(double latitude, double longitude, double altitude, String query) {
        super(ParsedResultType.GEO);
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.query = query;
    }

    /**
     * Builds `lat,lon[,alt][?query]` with `Double`'s default text form and no scheme prefix. For
     * example, 40.5, -73.25, altitude 0.0 and query "q" give "40.5,-73.25?q"; with altitude 12.0
     * and no query they give "40.5,-73.25,12.0".
     */
    public final String getGeoURI() {
        int zero = 2 % 2;
        StringBuilder builder = new StringBuilder("");
        builder.append(latitude);
        builder.append(',');
        builder.append(longitude);
        // A strict comparison, so an altitude of exactly 0.0 is treated as absent and no third
        // component is written.
        if (altitude > 0.0) {
            builder.append(',');
            builder.append(altitude);
        }
        if (query != null) {
            builder.append('?');
            builder.append(query);
            // The counter updates here and below do not affect the returned text.
            int next = flowCounter + 113;
            flowState = next % 128;
            int parity = next % 2;
        }
        String result = builder.toString();
        int next = flowState + 93;
        flowCounter = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Returns the stored field and advances `flowCounter`/`flowState`. Starting with `flowState`
     * 1, the first step is 1 + 37 = 38, so `flowCounter` becomes 38, and the second step gives 38
     * + 101 = 139, so `flowState` becomes 11.
     */
    public final double getLatitude() {
        int zero = 2 % 2;
        int next = flowState + 37;
        int counter = next % 128;
        flowCounter = counter;
        if (next % 2 != 0) {
            throw null;
        }
        double latitude = this.latitude;
        counter += 101;
        flowState = counter % 128;
        int parity = counter % 2;
        return latitude;
    }

    /**
     * Both steps add 5 to the same snapshot of `flowCounter`, so `flowState` receives the same
     * value twice. For example, `flowCounter` 20 gives `flowState` 25.
     */
    public final double getLongitude() {
        int zero = 2 % 2;
        int counter = flowCounter;
        int next = counter + 5;
        flowState = next % 128;
        int parity = next % 2;
        double longitude = this.longitude;
        int after = counter + 5;
        flowState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return longitude;
    }

    /**
     * The first step adds 7 and the second adds 73 to the same snapshot of `flowCounter`, so the
     * final `flowState` is (snapshot + 73) mod 128.
     */
    public final double getAltitude() {
        int zero = 2 % 2;
        int counter = flowCounter;
        int next = counter + 7;
        flowState = next % 128;
        int parity = next % 2;
        double altitude = this.altitude;
        int after = counter + 73;
        flowState = after % 128;
        if (after % 2 == 0) {
            int trap = 13 / 0;
        }
        return altitude;
    }

    /**
     * Steps `flowCounter` from `flowState` twice (adding 91, then 37 to the same snapshot) and
     * returns the possibly null query.
     */
    public final String getQuery() {
        int zero = 2 % 2;
        int state = GeoParsedResult.flowState;
        int next = state + 91;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        String query = this.query;
        state += 37;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return query;
    }

    // Decodes a string from 32-bit words with a 16-round Feistel cipher keyed by cipherKey.
    private static void decodeCipherString(int length, int[] data, Object[] out) {
        // Reverses a 16-round Feistel cipher. The cipherKey words are mapped through a cached
        // reflective int method to form an 18-entry schedule (rounds use entries 0..15, the output
        // whitening uses 16 and 17). Each pair of input ints is split into 16-bit halves, passed
        // through the rounds and written back as four chars. The loop never changes `block.index`
        // itself and relies on the reflected call after each block to move it. `data` must hold
        // int pairs, and `length` must not exceed twice `data.length`.
        try {
            int zero = 2 % 2;
            CipherBlock block = new CipherBlock();
            char[] halves = new char[4];
            // Two chars per input int: each 32-bit word yields a high and a low 16-bit half.
            char[] decoded = new char[data.length * 2];
            int[] key = cipherKey;
            Throwable error;
            failed: {
                // This first mapping only fixes `keyLength`, the size of the schedule; the
                // schedule's contents come from the second mapping of `cipherKey` below.
                if (key != null) {
                    int keyLength = key.length;
                    int[] mapped = new int[keyLength];
                    int index = 0;
                    while (index < keyLength) {
                        int next = decodeCounter + 107;
                        decodeState = next % 128;
                        int parity = next % 2;
                        int word = key[index];
                        int intValue;
                        try {
                            Object[] args = {word};
                            // Memoisation pattern used throughout: look up the `Method` by a fixed
                            // int key, and on a miss resolve the class via
                            // `MethodCache.lookupClass`, build the method name with
                            // `decodeMethodName`, then store it so later calls skip the lookup.
                            Object method = MethodCache.cache.get(-364991157);
                            if (method == null) {
                                Class type = (Class) MethodCache.lookupClass((char) (android.os.Process.getThreadPriority(0)
                                        + 20 >> 6), AndroidCharacter.getMirror('0') + 939,
                                        13 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) (second + 2), name);
                                method = type.getMethod((String) name[0], int.class);
                                MethodCache.cache.put(-364991157, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            error = ex;
                            // Jumps to the shared error tail, which unwraps an
                            // `InvocationTargetException` cause before rethrowing.
                            break failed;
                        }
                        mapped[index] = intValue;
                        index++;
                        int after = decodeState + 27;
                        decodeCounter = after % 128;
                        if (after % 2 != 0) {
                            int trap = 4 % 4;
                        }
                    }
                    int next = decodeCounter + 69;
                    decodeState = next % 128;
                    int parity = next % 2;
                    key = mapped;
                }
                int keyLength = key.length;
                int[] schedule = new int[keyLength];
                int[] original = cipherKey;
                if (original != null) {
                    int next = decodeState + 121;
                    decodeCounter = next % 128;
                    int parity = next % 2;
                    int originalLength = original.length;
                    int[] mapped = new int[originalLength];
                    for (int index = 0; index < originalLength; index++) {
                        int word = original[index];
                        int intValue;
                        try {
                            Object[] args = {word};
                            Object method = MethodCache.cache.get(-364991157);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class type = (Class) MethodCache.lookupClass((char) (complexToFloat
                                        > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        987 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        13 - TextUtils.getOffsetBefore("", 0));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) (second + 2), name);
                                method = type.getMethod((String) name[0], int.class);
                                MethodCache.cache.put(-364991157, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            error = ex;
                            break failed;
                        }
                        mapped[index] = intValue;
                    }
                    original = mapped;
                }
                // Copies exactly `keyLength` entries, so the mapped `cipherKey` must be at least
                // as long as the mapped key used to size the schedule.
                System.arraycopy(original, 0, schedule, 0, keyLength);
                block.index = 0;
                blocks: while (true) {
                    if (block.index < data.length) {
                        // Splitting and rejoining preserves the bits. For example, 0x12345678
                        // gives halves 0x1234 and 0x5678 and rebuilds as 0x12345678; for
                        // 0xFFFF0001 the signed shift gives -1, whose char cast keeps 0xFFFF, and
                        // the rejoin still yields 0xFFFF0001.
                        halves[0] = (char) (data[block.index] >> 16);
                        halves[1] = (char) data[block.index];
                        halves[2] = (char) (data[block.index + 1] >> 16);
                        halves[3] = (char) data[block.index + 1];
                        block.left = (halves[0] << 16) + halves[1];
                        block.right = (halves[2] << 16) + halves[3];
                        // Reversed before the rounds and reversed again after them, so the
                        // schedule order is restored for the next block and each block starts from
                        // the same key order.
                        CipherBlock.reverseSchedule(schedule);
                        for (int round = 0; round < 16; round++) {
                            // Each round XORs the left half with its subkey, mixes it with
                            // `roundFunction`, then combines it with the block through the
                            // reflected four-argument method. The classic Feistel step then makes
                            // the old right half the new left half and the combined value the new
                            // right half.
                            block.left ^= schedule[round];
                            int mixed = CipherBlock.roundFunction(block.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = block;
                                args[2] = block;
                                args[1] = mixed;
                                args[0] = block;
                                Object method = MethodCache.cache.get(16010526);
                                if (method == null) {
                                    Class type = (Class) MethodCache.lookupClass((char) (ViewConfiguration.getEdgeSlop()
                                            >> 16), TextUtils.indexOf("", '0') + 677, View.getDefaultSize(0, 0) + 24);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeMethodName(first, second, (byte) (second + 1), name);
                                    method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    MethodCache.cache.put(16010526, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                error = ex;
                                break blocks;
                            }
                            block.left = block.right;
                            block.right = intValue;
                        }
                        // Undoes the swap made by the last round, then applies the two whitening
                        // subkeys at schedule positions 16 and 17, so the schedule must have at
                        // least 18 entries.
                        int swap = block.left;
                        block.left = block.right;
                        block.right = swap;
                        block.right ^= schedule[16];
                        block.left ^= schedule[17];
                        int leftCopy = block.left;
                        int rightCopy = block.right;
                        // The unsigned shift takes the high 16 bits, and the char cast of the
                        // plain value takes the low 16 bits.
                        halves[0] = (char) (block.left >>> 16);
                        halves[1] = (char) block.left;
                        halves[2] = (char) (block.right >>> 16);
                        halves[3] = (char) block.right;
                        CipherBlock.reverseSchedule(schedule);
                        // The ints at `block.index` and `block.index + 1` produce the chars at
                        // positions 2*`index` through 2*`index` + 3.
                        decoded[block.index * 2] = halves[0];
                        decoded[block.index * 2 + 1] = halves[1];
                        decoded[block.index * 2 + 2] = halves[2];
                        decoded[block.index * 2 + 3] = halves[3];
                        try {
                            Object[] args = {block, block};
                            Object method = MethodCache.cache.get(-561755581);
                            if (method == null) {
                                char keyChar = (char) (42636 - Gravity.getAbsoluteGravity(0, 0));
                                int offset = 596 - (android.os.Process.myPid() >> 22);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class type = (Class) MethodCache.lookupClass(keyChar, offset,
                                        23 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                MethodCache.cache.put(-561755581, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Resumes the block loop after the reflected call has updated the
                            // block state; an exception from that call leaves through the error
                            // tail instead.
                            continue;
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    // Keeps only the first `length` chars, dropping any padding left in the last
                    // block.
                    out[0] = new String(decoded, 0, length);
                    return;
                }
            }
            // Reflection wraps exceptions raised by the target in `InvocationTargetException`, so
            // the underlying cause is rethrown when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Lets checked throwables escape this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns "lat, lon" with ", {alt}m" when the altitude is positive and " (query…" when a query
     * exists. For example, 40.5, -73.25 and altitude 12.0 give "40.5, -73.25, 12.0m". With a
     * query, a state array is taken from a static field if the stored check value is recent
     * enough, and otherwise rebuilt through a reflective loader and saved. One char derived from
     * that state is appended as the final character.
     */
    @Override
    public final String getDisplayResult() {
        try {
            int zero = 2 % 2;
            // 20 is only the initial capacity; the builder grows as needed for long queries.
            StringBuilder builder = new StringBuilder(20);
            builder.append(latitude);
            builder.append(", ");
            builder.append(longitude);
            if (altitude > 0.0) {
                builder.append(", ");
                builder.append(altitude);
                builder.append('m');
            }
            if (query != null) {
                builder.append(" (");
                builder.append(query);
                // The parity of this step selects which of the two check paths below runs.
                int next = flowState + 105;
                flowCounter = next % 128;
                int parity = next % 2;
                Throwable error;
                failed: {
                    byte[] nameData;
                    Object[] state;
                    stateLoaded: {
                        cachedStateStale: {
                            cachedStateFresh: {
                                checkFailed: {
                                    Exception checkError;
                                    try {
                                        // On this path a long stored in a reflectively named field
                                        // is compared with the current value of a decoded
                                        // no-argument static method. A stored value of -1 counts
                                        // as unset.
                                        if (parity == 0) {
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            Class holder = (Class) MethodCache.lookupClass((char) ((maxVolume
                                                    > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 53962),
                                                    569 - (KeyEvent.getMaxKeyCode() >> 16),
                                                    11 - Gravity.getAbsoluteGravity(0, 0));
                                            nameData = memberNameData;
                                            byte first = (byte) nameData[15];
                                            byte second = (byte) nameData[68];
                                            byte third = (byte) -nameData[14];
                                            Object[] fieldName = new Object[1];
                                            decodeMemberName(first, second, third, fieldName);
                                            long storedValue = holder.getField((String) fieldName[0]).getLong(null);
                                            // Fresh means stored + 1936 is at least the current
                                            // value. For example, stored 10000 with current 11500
                                            // gives 11936 >= 11500, so it is fresh; with current
                                            // 12000 the cached state is rebuilt.
                                            if (storedValue != -1L) {
                                                int classNameLength = 22 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                                char[] encodedClass = {};
                                                byte classShift = (byte) (124 - TextUtils.indexOf("", ""));
                                                Object[] className = new Object[1];
                                                decodeTableString(classNameLength, encodedClass, classShift, className);
                                                Class<?> sourceClass = Class.forName((String) className[0]);
                                                int methodNameLength = ExpandableListView.getPackedPositionGroup(0L) + 15;
                                                char[] encodedMethod = {};
                                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                byte methodShift = (byte) ((zoomControlsTimeout < 0L ? -1
                                                        : zoomControlsTimeout == 0L ? 0 : 1) + 102);
                                                Object[] methodName = new Object[1];
                                                decodeTableString(methodNameLength, encodedMethod, methodShift, methodName);
                                                if (storedValue + 1936L >= ((Long) sourceClass.getDeclaredMethod((String) methodName[0])
                                                        .invoke(null)).longValue()) {
                                                    break cachedStateFresh;
                                                }
                                            }
                                            break cachedStateStale;
                                        }
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class holder = (Class) MethodCache.lookupClass((char) (53964
                                                - (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1)),
                                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                                + 568, 11 - TextUtils.getOffsetBefore("", 0));
                                        byte[] data = memberNameData;
                                        byte first = (byte) data[15];
                                        byte second = (byte) data[68];
                                        byte third = (byte) -data[14];
                                        Object[] fieldName = new Object[1];
                                        decodeMemberName(first, second, third, fieldName);
                                        holder.getField((String) fieldName[0]).getLong(null);
                                    } catch (Exception ex) {
                                        checkError = ex;
                                        break checkFailed;
                                    }
                                    try {
                                        try {
                                            throw null;
                                        } catch (Exception ex) {
                                            checkError = ex;
                                        }
                                    } catch (Throwable ex) {
                                        throw ex;
                                    }
                                }
                                throw new RuntimeException();
                            }
                            // The cached-state path. It reads the stored object from the field,
                            // computes an index with the three-int method under key 732677191, and
                            // reads from the object with the static `read(Object[], int)` method.
                            // The parity of `step` only changes the second and third index
                            // arguments (1 and 48 versus 0 and 17).
                            int step = flowCounter + 89;
                            flowState = step % 128;
                            Object result;
                            if (step % 2 == 0) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class holder = (Class) MethodCache.lookupClass((char) ((globalActionKeyTimeout
                                        < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 53962),
                                        569 - TextUtils.getOffsetBefore("", 0), (android.os.Process.myPid() >> 22) + 11);
                                byte first = (byte) nameData[12];
                                byte second = (byte) (first - 4);
                                Object[] fieldName = new Object[1];
                                decodeMemberName(first, second, (byte) second, fieldName);
                                Object stored = holder.getField((String) fieldName[0]).get(null);
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = 48;
                                    args[1] = 1;
                                    args[0] = 1619993099;
                                    // Both branches share this cache key with the later reads, so
                                    // whichever call resolves the method first serves all the
                                    // others.
                                    Object method = MethodCache.cache.get(732677191);
                                    if (method == null) {
                                        Class type = (Class) MethodCache.lookupClass((char) (53963
                                                - (ViewConfiguration.getScrollBarSize() >> 8)),
                                                TextUtils.indexOf("", "", 0) + 569, KeyEvent.getDeadChar(0, 0) + 11);
                                        byte nameSeed = (byte) (nameData[5] - 1);
                                        byte nameOffset = (byte) nameData[25];
                                        Object[] methodName = new Object[1];
                                        decodeMemberName(nameSeed, (byte) (nameSeed | 0x17), nameOffset, methodName);
                                        method = type.getMethod((String) methodName[0], int.class, int.class, int.class);
                                        MethodCache.cache.put(732677191, method);
                                    }
                                    int index = (Integer) ((Method) method).invoke(null, args);
                                    Object[] readArgs = new Object[2];
                                    readArgs[1] = index;
                                    readArgs[0] = stored;
                                    Object reader = MethodCache.cache.get(382085428);
                                    if (reader == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        reader = ((Class) MethodCache.lookupClass((char) (minVolume
                                                > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1804,
                                                (ViewConfiguration.getEdgeSlop() >> 16) + 23))
                                                .getMethod("read", Object[].class, int.class);
                                        MethodCache.cache.put(382085428, reader);
                                    }
                                    result = ((Method) reader).invoke(null, readArgs);
                                } catch (Throwable ex) {
                                    error = ex;
                                    break failed;
                                }
                            } else {
                                char keyChar = (char) (53963 - TextUtils.indexOf("", "", 0));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class holder = (Class) MethodCache.lookupClass(keyChar,
                                        569 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                byte first = (byte) nameData[12];
                                byte second = (byte) (first - 4);
                                Object[] fieldName = new Object[1];
                                decodeMemberName(first, second, (byte) second, fieldName);
                                Object stored = holder.getField((String) fieldName[0]).get(null);
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = 17;
                                    args[1] = 0;
                                    args[0] = 1619993099;
                                    Object method = MethodCache.cache.get(732677191);
                                    if (method == null) {
                                        Class type = (Class) MethodCache.lookupClass((char) (View.MeasureSpec.getMode(0)
                                                + 53963), 569 - (android.os.Process.myPid() >> 22),
                                                View.getDefaultSize(0, 0) + 11);
                                        byte nameSeed = (byte) (nameData[5] - 1);
                                        byte nameOffset = (byte) nameData[25];
                                        Object[] methodName = new Object[1];
                                        decodeMemberName(nameSeed, (byte) (nameSeed | 0x17), nameOffset, methodName);
                                        method = type.getMethod((String) methodName[0], int.class, int.class, int.class);
                                        MethodCache.cache.put(732677191, method);
                                    }
                                    int index = (Integer) ((Method) method).invoke(null, args);
                                    Object[] readArgs = new Object[2];
                                    readArgs[1] = index;
                                    readArgs[0] = stored;
                                    Object reader = MethodCache.cache.get(382085428);
                                    if (reader == null) {
                                        reader = ((Class) MethodCache.lookupClass((char) (TextUtils.lastIndexOf("",
                                                '0', 0, 0) + 1), 1804 - TextUtils.indexOf("", ""),
                                                22 - ExpandableListView.getPackedPositionChild(0L)))
                                                .getMethod("read", Object[].class, int.class);
                                        MethodCache.cache.put(382085428, reader);
                                    }
                                    result = ((Method) reader).invoke(null, readArgs);
                                } catch (Throwable ex) {
                                    error = ex;
                                    break failed;
                                }
                            }
                            try {
                                // A result that is not an `Object[]` raises `ClassCastException`,
                                // which is routed to the shared error tail.
                                state = (Object[]) result;
                                break stateLoaded;
                            } catch (Throwable ex) {
                                error = ex;
                                break failed;
                            }
                        }
                        // The rebuild path. It obtains a `Context` from a decoded static
                        // no-argument method and derives an int key for this object from a decoded
                        // static method taking `Object`. It then calls a decoded loader with
                        // (context, key, 0, 1619993099) and stores the returned array in the
                        // shared field.
                        int classNameLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 26;
                        char[] encodedClass = {};
                        byte classShift = (byte) (24 - (byte) KeyEvent.getModifierMetaStateMask());
                        Object[] className = new Object[1];
                        decodeTableString(classNameLength, encodedClass, classShift, className);
                        Class<?> contextSource = Class.forName((String) className[0]);
                        int methodNameLength = 18 - ExpandableListView.getPackedPositionType(0L);
                        char[] encodedMethod = {};
                        byte methodShift = (byte) (37 - View.getDefaultSize(0, 0));
                        Object[] methodName = new Object[1];
                        decodeTableString(methodNameLength, encodedMethod, methodShift, methodName);
                        // `Method.invoke` accepts a null argument array for a method with no
                        // parameters.
                        Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, null);
                        // A null context is passed to the loader as is; only a non-null one is
                        // replaced by its application context.
                        if (context != null) {
                            int contextStep = flowCounter + 121;
                            flowState = contextStep % 128;
                            int contextParity = contextStep % 2;
                            context = context.getApplicationContext();
                        }
                        int keyClassLength = TextUtils.indexOf("", "") + 16;
                        char[] encodedKeyClass = {};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte keyClassShift = (byte) (41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        Object[] keyClassName = new Object[1];
                        decodeTableString(keyClassLength, encodedKeyClass, keyClassShift, keyClassName);
                        Class<?> keySource = Class.forName((String) keyClassName[0]);
                        int keyMethodLength = 16 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        char[] encodedKeyMethod = {};
                        byte keyMethodShift = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 66);
                        Object[] keyMethodName = new Object[1];
                        decodeTableString(keyMethodLength, encodedKeyMethod, keyMethodShift, keyMethodName);
                        int objectKey = ((Integer) keySource.getMethod((String) keyMethodName[0], Object.class).invoke(null, this))
                                .intValue();
                        try {
                            Object[] loadArgs = new Object[4];
                            loadArgs[3] = 1619993099;
                            loadArgs[2] = 0;
                            loadArgs[1] = objectKey;
                            loadArgs[0] = context;
                            byte[] reflectData = reflectNameData;
                            byte classSeed = (byte) reflectData[47];
                            byte classOffset = (byte) reflectData[10];
                            Object[] loaderClassName = new Object[1];
                            decodeReflectName(classSeed, (byte) classSeed, classOffset, loaderClassName);
                            Class<?> loaderClass = Class.forName((String) loaderClassName[0]);
                            byte methodSeed = (byte) reflectData[10];
                            byte methodOffset = (byte) reflectData[47];
                            Object[] loaderMethodName = new Object[1];
                            decodeReflectName(methodSeed, (byte) methodSeed, methodOffset, loaderMethodName);
                            String loaderMethod = (String) loaderMethodName[0];
                            Class[] parameterTypes = new Class[4];
                            int parameterNameLength = 23 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int[] encodedParameter = {};
                            Object[] parameterName = new Object[1];
                            // The loader's first parameter type is resolved from a class name
                            // rebuilt by `decodeCipherString`; the other three parameters are
                            // ints, matching `loadArgs`.
                            decodeCipherString(parameterNameLength, encodedParameter, parameterName);
                            parameterTypes[0] = Class.forName((String) parameterName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = int.class;
                            state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                        } catch (Throwable ex) {
                            // Unwraps the reflective wrapper so the loader's own exception
                            // propagates.
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        Class stateHolder = (Class) MethodCache.lookupClass((char) ((ViewConfiguration.getPressedStateDuration()
                                >> 16) + 53963), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 569,
                                Color.blue(0) + 11);
                        byte stateSeed = (byte) nameData[12];
                        byte stateOffset = (byte) (stateSeed - 4);
                        Object[] stateFieldName = new Object[1];
                        decodeMemberName(stateSeed, stateOffset, (byte) stateOffset, stateFieldName);
                        // Saves the new state so later calls within the freshness window take the
                        // cached path.
                        stateHolder.getField((String) stateFieldName[0]).set(null, state);
                        long currentValue;
                        try {
                            int sourceClassLength = 22 - View.combineMeasuredStates(0, 0);
                            char[] encodedSourceClass = {};
                            byte sourceClassShift = (byte) (ExpandableListView.getPackedPositionType(0L) + 124);
                            Object[] sourceClassName = new Object[1];
                            decodeTableString(sourceClassLength, encodedSourceClass, sourceClassShift, sourceClassName);
                            Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                            int sourceMethodLength = 15 - TextUtils.getOffsetAfter("", 0);
                            char[] encodedSourceMethod = {};
                            byte sourceMethodShift = (byte) (102 - TextUtils.indexOf("", '0', 0));
                            Object[] sourceMethodName = new Object[1];
                            decodeTableString(sourceMethodLength, encodedSourceMethod, sourceMethodShift, sourceMethodName);
                            currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                        } catch (Exception ex) {
                            // Any failure reading the current value surfaces as a message-less
                            // `RuntimeException`.
                            throw new RuntimeException();
                        }
                        // Boxed because `Field.set` takes an `Object`. Recording the value just
                        // read restarts the freshness window checked above.
                        Long boxedValue = currentValue;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class checkHolder = (Class) MethodCache.lookupClass((char) (53962
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                569 - View.MeasureSpec.getMode(0), TextUtils.lastIndexOf("", '0', 0) + 12);
                        byte checkFirst = (byte) nameData[15];
                        byte checkSecond = (byte) nameData[68];
                        byte checkThird = (byte) -nameData[14];
                        Object[] checkFieldName = new Object[1];
                        decodeMemberName(checkFirst, checkSecond, checkThird, checkFieldName);
                        checkHolder.getField((String) checkFieldName[0]).set(null, boxedValue);
                    }
                    // State layout relied on here: entries 0 and 1 are single-element int arrays
                    // compared for equality, and entry 4 is a single-element int array holding the
                    // seed for the index method.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    Object[] values;
                    if (actual == expected) {
                        // When the two entries match, the values array is read from the state at
                        // the index computed from (seed, 0, 17).
                        int seed = ((int[]) state[4])[0];
                        try {
                            Object[] args = new Object[3];
                            args[2] = 17;
                            args[1] = 0;
                            args[0] = seed;
                            Object method = MethodCache.cache.get(732677191);
                            if (method == null) {
                                char keyChar = (char) (53963 - KeyEvent.getDeadChar(0, 0));
                                int offset = ExpandableListView.getPackedPositionChild(0L) + 570;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) MethodCache.lookupClass(keyChar, offset,
                                        12 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                byte nameSeed = (byte) (nameData[5] - 1);
                                byte nameOffset = (byte) nameData[25];
                                Object[] methodName = new Object[1];
                                decodeMemberName(nameSeed, (byte) (nameSeed | 0x17), nameOffset, methodName);
                                method = type.getMethod((String) methodName[0], int.class, int.class, int.class);
                                MethodCache.cache.put(732677191, method);
                            }
                            int index = (Integer) ((Method) method).invoke(null, args);
                            Object[] readArgs = new Object[2];
                            readArgs[1] = index;
                            readArgs[0] = state;
                            Object reader = MethodCache.cache.get(382085428);
                            if (reader == null) {
                                reader = ((Class) MethodCache.lookupClass((char) (-1
                                        - android.os.Process.getGidForName("")),
                                        1804 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        TextUtils.getCapsMode("", 0, 0) + 23))
                                        .getMethod("read", Object[].class, int.class);
                                MethodCache.cache.put(382085428, reader);
                            }
                            values = (Object[]) ((Method) reader).invoke(null, readArgs);
                        } catch (Throwable ex) {
                            error = ex;
                            break failed;
                        }
                    } else {
                        // When the entries differ, the state is first passed to the static `write`
                        // method and then to the second named static method, and each result is
                        // collected before the values are read.
                        List list = new ArrayList<>();
                        Object written;
                        try {
                            Object[] args = {state};
                            Object method = MethodCache.cache.get(1453571036);
                            if (method == null) {
                                method = ((Class) MethodCache.lookupClass((char) View.resolveSizeAndState(0,
                                        0, 0), 1804 - TextUtils.indexOf("", "", 0, 0),
                                        22 - android.os.Process.getGidForName(""))).getMethod("write", Object[].class);
                                MethodCache.cache.put(1453571036, method);
                            }
                            written = ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            error = ex;
                            break failed;
                        }
                        list.add(written);
                        Object received;
                        try {
                            Object[] args = {state};
                            Object method = MethodCache.cache.get(-1397636690);
                            if (method == null) {
                                char keyChar = (char) View.resolveSizeAndState(0, 0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) MethodCache.lookupClass(keyChar,
                                        1805 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        23 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class);
                                MethodCache.cache.put(-1397636690, method);
                            }
                            received = ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            error = ex;
                            break failed;
                        }
                        list.add(received);
                        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                        int seed = ((int[]) state[4])[0];
                        try {
                            Object[] args = new Object[3];
                            args[2] = 17;
                            args[1] = 0;
                            args[0] = seed;
                            Object method = MethodCache.cache.get(732677191);
                            if (method == null) {
                                char keyChar = (char) (53962 - TextUtils.lastIndexOf("", '0'));
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class type = (Class) MethodCache.lookupClass(keyChar,
                                        570
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                        -16777205 - Color.rgb(0, 0, 0));
                                byte nameSeed = (byte) (nameData[5] - 1);
                                byte nameOffset = (byte) nameData[25];
                                Object[] methodName = new Object[1];
                                decodeMemberName(nameSeed, (byte) (nameSeed | 0x17), nameOffset, methodName);
                                method = type.getMethod((String) methodName[0], int.class, int.class, int.class);
                                MethodCache.cache.put(732677191, method);
                            }
                            int index = (Integer) ((Method) method).invoke(null, args);
                            Object[] readArgs = new Object[2];
                            readArgs[1] = index;
                            readArgs[0] = state;
                            Object reader = MethodCache.cache.get(382085428);
                            if (reader == null) {
                                char keyChar = (char) (android.os.Process.myTid() >> 22);
                                float maxVolume = AudioTrack.getMaxVolume();
                                reader = ((Class) MethodCache.lookupClass(keyChar,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1803,
                                        -16777193 - Color.rgb(0, 0, 0))).getMethod("read", Object[].class, int.class);
                                MethodCache.cache.put(382085428, reader);
                            }
                            values = (Object[]) ((Method) reader).invoke(null, readArgs);
                        } catch (Throwable ex) {
                            error = ex;
                            break failed;
                        }
                    }
                    // Derives the closing character from the loaded state value.
                    int value = ((int[]) values[4])[0];
                    int squared = value * value - ~-(833343566 * value) - 1;
                    int scaled = -(value * 558816430);
                    int sum = ((squared | scaled) << 1) - (scaled ^ squared);
                    int masked = (sum & 0xf044e604) + (0xf044e604 | sum);
                    int highBits = masked >> 15;
                    int highQuotient = ((~0x3fffe & highBits) + (highBits | 0xfffc0001)) / 131072;
                    int highTerm = (highQuotient & 1) + (highQuotient | 1);
                    int topBits = masked >> 26;
                    int topQuotient = (((topBits | 0xffffff81) << 1) - (topBits ^ 0xffffff81)) / 64;
                    int negated = -(((topQuotient | 1) << 1) - (topQuotient ^ 1) ^ ((masked | highTerm) << 1) - (highTerm ^ masked));
                    int adjusted = (negated & 2) + (negated | 2);
                    int divisorBase = ((adjusted >> 15) - 262143) / 131072 + 1;
                    // Integer division of 122016 by the masked term times 1488; the quotient's low
                    // 16 bits become the appended char.
                    builder.append((char) (122016 / ((-((divisorBase ^ 1) + ((divisorBase & 1) << 1)) & adjusted) * 1488)));
                    return builder.toString();
                }
                // The shared error tail for the reflective calls in this method, which rethrows
                // the wrapped cause when there is one.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Without a query no reflective work is done, and only the coordinate text is
            // returned.
            return builder.toString();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string by digraph substitution over charTable, then XOR with a constant.
    private static void decodeTableString(int length, char[] encoded, byte shift, Object[] out) {
        // Reverses a digraph substitution over a `width`-column grid. The table is first mapped
        // char by char through the cached int-to-char method, and the width comes from `gridKey`
        // the same way. Equal pairs are shifted back by `shift`, same-row pairs move one column
        // left with wraparound, and other pairs swap columns as in a Playfair square. Finally
        // every char is XORed with 0x359a.
        try {
            int zero = 2 % 2;
            CharPairState pair = new CharPairState();
            char[] table = charTable;
            if (table != null) {
                int next = decodeCounter + 71;
                decodeState = next % 128;
                int parity = next % 2;
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    char original = table[index];
                    char charValue;
                    try {
                        // Every table entry goes through the same reflective int-to-char method
                        // (key -915986862) that later converts `gridKey`.
                        Object[] args = {(int) original};
                        Object method = MethodCache.cache.get(-915986862);
                        if (method == null) {
                            char keyChar = (char) KeyEvent.getDeadChar(0, 0);
                            int offset = 1217 - View.MeasureSpec.getSize(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) MethodCache.lookupClass(keyChar, offset,
                                    14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeMethodName(first, second, (byte) (second | 0xa), name);
                            method = type.getMethod((String) name[0], int.class);
                            MethodCache.cache.put(-915986862, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[index] = charValue;
                }
                int after = decodeState + 21;
                decodeCounter = after % 128;
                int afterParity = after % 2;
                table = mapped;
            }
            char key = GeoParsedResult.gridKey;
            Throwable error;
            failed: {
                char width;
                try {
                    Object[] args = {(int) key};
                    Object method = MethodCache.cache.get(-915986862);
                    if (method == null) {
                        Class type = (Class) MethodCache.lookupClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 1217, TextUtils.indexOf("", "") + 13);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeMethodName(first, second, (byte) (second | 0xa), name);
                        method = type.getMethod((String) name[0], int.class);
                        MethodCache.cache.put(-915986862, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    error = ex;
                    break failed;
                }
                char[] decoded = new char[length];
                int pairLength;
                // An odd length leaves a trailing single char that is decoded alone by subtracting
                // `shift`. For example, length 5 gives `pairLength` 4, char 4 is decoded alone,
                // and the pairs start at 0 and 2.
                if (length % 2 != 0) {
                    int step = decodeCounter + 101;
                    decodeState = step % 128;
                    if (step % 2 == 0) {
                        pairLength = length + 121;
                        decoded[pairLength] = (char) (encoded[pairLength] >> shift);
                    } else {
                        pairLength = length - 1;
                        decoded[pairLength] = (char) (encoded[pairLength] - shift);
                    }
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    int step = decodeCounter + 33;
                    decodeState = step % 128;
                    if (step % 2 == 0) {
                        pair.position = 1;
                    } else {
                        pair.position = 0;
                    }
                    while (pair.position < pairLength) {
                        pair.firstChar = encoded[pair.position];
                        pair.secondChar = encoded[pair.position + 1];
                        // Two identical chars cannot come from the grid step, so each is decoded
                        // by subtracting `shift` instead.
                        if (pair.firstChar == pair.secondChar) {
                            int branch = decodeCounter + 67;
                            decodeState = branch % 128;
                            if (branch % 2 == 0) {
                                decoded[pair.position] = (char) (pair.firstChar % shift);
                                decoded[pair.position << 1] = (char) (pair.secondChar % shift);
                            } else {
                                decoded[pair.position] = (char) (pair.firstChar - shift);
                                decoded[pair.position + 1] = (char) (pair.secondChar - shift);
                            }
                        } else {
                            int matchValue;
                            try {
                                // The reflected method fills in the pair's rows and columns from
                                // the grid width; its return value is compared with `secondColumn`
                                // to choose the rule.
                                Object[] args = new Object[13];
                                args[12] = pair;
                                args[11] = (int) width;
                                args[10] = pair;
                                args[9] = pair;
                                args[8] = (int) width;
                                args[7] = pair;
                                args[6] = pair;
                                args[5] = (int) width;
                                args[4] = pair;
                                args[3] = pair;
                                args[2] = (int) width;
                                args[1] = pair;
                                args[0] = pair;
                                Object method = MethodCache.cache.get(1621570204);
                                if (method == null) {
                                    Class type = (Class) MethodCache.lookupClass((char) ((ViewConfiguration.getFadingEdgeLength()
                                            >> 16) + 42636), Color.green(0) + 596,
                                            (ViewConfiguration.getTouchSlop() >> 8) + 22);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeMethodName(first, second, (byte) (second | 9), name);
                                    method = type.getMethod((String) name[0], Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    MethodCache.cache.put(1621570204, method);
                                }
                                matchValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                error = ex;
                                break failed;
                            }
                            if (matchValue == pair.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = pair;
                                    args[9] = (int) width;
                                    args[8] = pair;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = pair;
                                    args[4] = pair;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = pair;
                                    args[0] = pair;
                                    Object method = MethodCache.cache.get(-858003454);
                                    if (method == null) {
                                        Class type = (Class) MethodCache.lookupClass((char) (ViewConfiguration.getDoubleTapTimeout()
                                                >> 16), 1200 - (android.os.Process.myPid() >> 22),
                                                (ViewConfiguration.getTouchSlop() >> 8) + 17);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        Object[] name = new Object[1];
                                        decodeMethodName(first, second, (byte) (second | 0xb), name);
                                        method = type.getMethod((String) name[0], Object.class, Object.class, int.class,
                                                int.class, Object.class, Object.class, int.class, int.class,
                                                Object.class, int.class, Object.class);
                                        MethodCache.cache.put(-858003454, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable ex) {
                                    error = ex;
                                    break failed;
                                }
                                // In this case the second char's grid index is computed directly
                                // as row * width + column, while the first index comes from the
                                // reflected call.
                                int secondIndex = pair.secondRow * width + pair.secondColumn;
                                decoded[pair.position] = table[firstIndex];
                                decoded[pair.position + 1] = table[secondIndex];
                            } else if (pair.firstRow == pair.secondRow) {
                                // Moves each column one place left, wrapping around. For example,
                                // with width 5, column 0 becomes (0+5-1)%5 = 4 and column 3
                                // becomes 2.
                                pair.firstColumn = (pair.firstColumn + width - 1) % width;
                                pair.secondColumn = (pair.secondColumn
                                        + width - 1) % width;
                                int firstIndex = pair.firstRow * width
                                        + pair.firstColumn;
                                int secondIndex = pair.secondRow * width + pair.secondColumn;
                                decoded[pair.position] = table[firstIndex];
                                decoded[pair.position + 1] = table[secondIndex];
                            } else {
                                // Rectangle rule: each char keeps its row and takes the other
                                // char's column. For example, with width 5, (row 1, col 3) and
                                // (row 2, col 0) map to indices 1*5+0 = 5 and 2*5+3 = 13.
                                int firstIndex = pair.firstRow * width
                                        + pair.secondColumn;
                                int secondIndex = pair.secondRow * width + pair.firstColumn;
                                decoded[pair.position] = table[firstIndex];
                                decoded[pair.position + 1] = table[secondIndex];
                            }
                        }
                        // Advances one digraph. `pairLength` is even, so the loop stops exactly at
                        // the end without reading past it.
                        pair.position += 2;
                    }
                }
                // Runs over all `length` chars, including an odd trailing one, after the
                // substitution is complete.
                for (int index = 0; index < length; index++) {
                    decoded[index] ^= 0x359a;
                }
                out[0] = new String(decoded);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initializer before `cipherKey` is assigned. It must run before the
     * first `decodeTableString` call.
     */
    static void initCharTable() {
        charTable = new char[]{};
        gridKey = '\u1ff8';
    }

    /**
     * Produces lengthSeed*3 + 5 bytes. The first byte is 119 - 2*valueSeed, and each later byte is
     * the previous byte minus `memberNameData[index]`, starting at index 51 - indexSeed. For
     * example, lengthSeed 0 gives 5 bytes and reads four deltas at 51-indexSeed through
     * 54-indexSeed. The `(byte)` cast keeps the low 8 bits of the running value.
     */
    private static void decodeMemberName(short indexSeed, short valueSeed, byte lengthSeed, Object[] out) {
        int index = 50 - indexSeed;
        int scaledLength = lengthSeed * 3;
        byte[] data = memberNameData;
        int current = 119 - valueSeed * 2;
        byte[] bytes = new byte[scaledLength + 5];
        int last = scaledLength + 4;
        int position;
        if (data == null) {
            position = 0;
            current = index + -last;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) current;
            int nextPosition = position + 1;
            if (position == last) {
                // The deprecated `String(byte[], int hibyte)` constructor with hibyte 0 maps each
                // byte to a char in 0..255 without any charset decoding.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[index];
            position = nextPosition;
            current += -delta;
        }
    }

    /**
     * Produces 61 - 57*lengthSeed bytes starting from 114 - 15*valueSeed, reading deltas from
     * `reflectNameData` at 60*indexSeed + 4 onward. Each later byte is the previous byte plus
     * delta minus 9. For example, lengthSeed 1 gives 4 bytes and reads three deltas; lengthSeed 2
     * gives -53, and the array allocation throws `NegativeArraySizeException`.
     */
    private static void decodeReflectName(short lengthSeed, byte indexSeed, byte valueSeed, Object[] out) {
        int length = 61 - lengthSeed * 57;
        byte[] data = reflectNameData;
        int current = 114 - valueSeed * 15;
        int index = indexSeed * 60 + 4;
        byte[] bytes = new byte[length];
        done: {
            int position;
            int delta;
            if (data == null) {
                position = 0;
                delta = current;
                current = length;
            } else {
                int first = 0;
                position = first + 1;
                bytes[first] = (byte) current;
                // A one-byte result returns here without reading any delta.
                if (position == length) {
                    break done;
                }
                delta = data[index];
            }
            while (true) {
                index++;
                current = current + delta - 9;
                int slot = position;
                position = slot + 1;
                bytes[slot] = (byte) current;
                if (position == length) {
                    break;
                }
                delta = data[index];
            }
        }
        out[0] = new String(bytes, 0);
    }

    /**
     * Produces 1 - 3*lengthSeed bytes. The first byte is valueSeed + 103, and each later byte
     * subtracts `methodNameData[index]`, starting at index 4 - 3*indexSeed. Every caller in this
     * class passes 0 for both seeds, which gives a single byte equal to valueSeed + 103, and
     * returns before `data` is read.
     */
    private static void decodeMethodName(short indexSeed, int lengthSeed, int valueSeed, Object[] out) {
        int index = 4 - indexSeed * 3;
        int scaledLength = lengthSeed * 3;
        int current = valueSeed + 103;
        byte[] data = methodNameData;
        byte[] bytes = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        int position;
        if (data == null) {
            position = 0;
            current = index + -last;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            current += -data[index];
            index++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type, so the cast is erased and the original throwable is
        // thrown unchanged. The `RuntimeException` return type only lets callers write `throw
        // rethrow(x)` so the compiler sees the branch end.
        throw (T) thrown;
    }
}
