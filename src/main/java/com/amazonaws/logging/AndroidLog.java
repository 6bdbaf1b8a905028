/*
 * Implements the Log interface on top of android.util.Log for one tag. The two level queries ask
 * isLoggable for DEBUG or ERROR, and the message methods route to
 * LogFactory.MapBackedMetadataContainer2(), two of them through a static dispatcher that picks a
 * private handler. updateDrmInitData(Object) runs a reflective check: it keeps an Object[] result
 * and a long value in static fields and throws RuntimeException when two entries of that result
 * differ. The private helpers a, b, c, d and e build strings from static tables. b and d need the
 * keys set by the static initializer, and reflective lookups are cached in
 * ClassResolver.methodCache under integer keys.
 */
package com.amazonaws.logging;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.BlockCipherState;
import guard.ClassResolver;
import guard.StringDecodeState;

/**
 * Wrapper for Android's Log implementation
 */
public class AndroidLog implements Log {
    /**
     * Byte table read by b(). When it is non-null it is used instead of getStarTalkInfoList, both
     * for a length stored in a table and for the characters themselves.
     */
    private static byte[] createTranslationAppearAnimator;
    /**
     * Short table read by b() whenever createTranslationAppearAnimator is null; each entry is
     * XORed with the same long constant as the byte table before use.
     */
    private static short[] getStarTalkInfoList;
    /**
     * Key that b() passes, together with its lengthIndex argument, to the length helper; b() also
     * adds it, after the same long XOR, to every length read from a table.
     */
    private static int isValidPerfMetric;
    /**
     * Key that b() passes with start to the length helper to find the byte-table index; after the
     * long XOR it is also added to the short-table lookup and to the starting read index.
     */
    private static int setObjects;
    /**
     * Passed as the third argument of the reflective call that yields the first character in b().
     */
    private static int setURLFlag;
    /**
     * Table read by e(). Every caller passes lengthKey 0, so e() returns after the first byte
     * without indexing it.
     */
    private static final byte[] $$g = {};
    private static final int $$h;
    /**
     * $10 and $11 are counters stepped by d() and b() as they loop; each step sets one to the
     * other plus a constant, modulo 128.
     */
    private static int $10;
    private static int $11;
    /**
     * Table read by c(); updateDrmInitData(Object) also uses entries 53 and 18 of it as c()'s key
     * arguments.
     */
    private static final byte[] $$d;
    private static final int $$e;
    /**
     * Table read by a(); entry 43 supplies a key argument for every a() call in
     * updateDrmInitData(Object).
     */
    private static final byte[] $$a;
    /**
     * Masked with 5 to give the first two a() arguments for the stored-state field name and the
     * index method name.
     */
    private static final int $$b;
    /**
     * MapBackedMetadataContainer1 and setIconSize are counters shared by all instances. Each
     * method sets one of them to the other plus a constant, modulo 128; starting from 0 and 1,
     * both stay in 0 to 127.
     */
    private static int MapBackedMetadataContainer1;
    private static int setIconSize;
    /**
     * Key array read by d(). Each entry goes through a reflective int-to-int method before use.
     * The rounds index entries 0 to 15 and the final step uses 16 and 17, so at least 18 mapped
     * keys are needed.
     */
    private static int[] isLastSampleQueued;

    /**
     * The log level of this logger
     */
    private LogFactory.Level updateDrmInitData = null;

    /**
     * Tag to use when outputting log messages
     */
    private final String MapBackedMetadataContainer2;

    static {
        // Sets the counters to their start values before setObjects() fills the keys that b()
        // reads.
        $$h = 156;
        $10 = 0;
        $11 = 1;
        $$d = new byte[]{};
        $$e = 62;
        $$a = new byte[]{};
        $$b = 123;
        MapBackedMetadataContainer1 = 0;
        setIconSize = 1;
        // Must run before any b() call, because b() reads the three int keys and the byte table
        // that setObjects() assigns.
        setObjects();
        isLastSampleQueued = new int[]{};
        // With the start values the counter is 0 + 65 = 65, so setIconSize becomes 65. Since 65 is
        // odd, the branch below is not taken.
        int counter = MapBackedMetadataContainer1 + 65;
        setIconSize = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Picks one of the two message handlers through an arithmetic predicate
     * over the given numbers.
     */
    public static Object updateDrmInitData(Object[] args, int first, int second, int identity) {
        int notSecond = ~second;
        // For any identity the expression equals first + second modulo 2^32. Checking each bit
        // pattern, the five bitwise terms weighted -300, 302, -301, -301 and 301 add up to a + b.
        // setObjects(Object) passes -1228818987 + 1228818987 = 0 and reaches
        // isValidPerfMetric(args). updateDrmInitData(Object, Throwable) passes 727653016 -
        // 727653015 = 1 and reaches isLastSampleQueued(args).
        return first * -300 + second * 302 + ~(first | second | identity) * -301
                + (~(notSecond | identity) | ~(~identity | first)) * -301 + (~(~first | identity) | notSecond) * 301
                != 1 ? isValidPerfMetric(args) : isLastSampleQueued(args);
    }

    /**
     * Constructs a logger with the specified name as the tag.
     *
     * @param tag
     *            The tag to output with log messages.
     */
    public AndroidLog(String tag) {
        // Keeps the tag as given. It is passed unchanged to android.util.Log.isLoggable, which
        // rejects tags longer than 23 characters on Android versions before API level 24.
        MapBackedMetadataContainer2 = tag;
    }

    /**
     * Returns whether debug-level log messages are enabled for the tag.
     */
    @Override
    public final boolean isLastSampleQueued() {
        int zero = 2 % 2;
        // Steps the shared counter pair on entry; these values feed only the counters, not the
        // result.
        int counter = setIconSize + 93;
        MapBackedMetadataContainer1 = counter % 128;
        int parity = counter % 2;
        // 3 is android.util.Log.DEBUG
        boolean loggable = android.util.Log.isLoggable(MapBackedMetadataContainer2, 3);
        // result starts true and is cleared only when isLoggable reports DEBUG off for the tag, so
        // the returned value matches isLoggable.
        boolean result = true;
        if (loggable) {
            int innerCounter = setIconSize + 71;
            MapBackedMetadataContainer1 = innerCounter % 128;
            int innerParity = innerCounter % 2;
            // Called only on the enabled path, before true is returned.
            LogFactory.MapBackedMetadataContainer2();
        } else {
            result = false;
        }
        int exitCounter = MapBackedMetadataContainer1 + 113;
        setIconSize = exitCounter % 128;
        if (exitCounter % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns whether error-level log messages are enabled for the tag.
     */
    @Override
    public final boolean MapBackedMetadataContainer2() {
        int zero = 2 % 2;
        // Same counter stepping as the debug query; only the ERROR check below decides the result.
        int counter = setIconSize + 101;
        MapBackedMetadataContainer1 = counter % 128;
        int parity = counter % 2;
        boolean result;
        // 6 is android.util.Log.ERROR
        if (android.util.Log.isLoggable(MapBackedMetadataContainer2, 6)) {
            // As in the debug query, LogFactory is called only when the level is enabled for the
            // tag.
            LogFactory.MapBackedMetadataContainer2();
            result = true;
        } else {
            result = false;
        }
        int exitCounter = setIconSize + 37;
        MapBackedMetadataContainer1 = exitCounter % 128;
        int exitParity = exitCounter % 2;
        return result;
    }

    /**
     * Ignores its message: after stepping setIconSize from MapBackedMetadataContainer1, it calls
     * LogFactory.MapBackedMetadataContainer2() once.
     */
    @Override
    public final void isValidPerfMetric(Object message) {
        int zero = 2 % 2;
        int counter = MapBackedMetadataContainer1 + 15;
        setIconSize = counter % 128;
        if (counter % 2 == 0) {
            LogFactory.MapBackedMetadataContainer2();
            ((Object) null).hashCode();
            throw null;
        }
        LogFactory.MapBackedMetadataContainer2();
    }

    /**
     * Like the method above, this reads MapBackedMetadataContainer1, writes setIconSize and calls
     * LogFactory.MapBackedMetadataContainer2() without passing on the message.
     */
    @Override
    public final void isLastSampleQueued(Object message) {
        int zero = 2 % 2;
        int counter = MapBackedMetadataContainer1 + 13;
        setIconSize = counter % 128;
        if (counter % 2 == 0) {
            LogFactory.MapBackedMetadataContainer2();
            int fault = 27 / 0;
        } else {
            LogFactory.MapBackedMetadataContainer2();
        }
    }

    /**
     * Decrypts packed words with a 16-round Feistel network and returns the
     * first {@code length} characters as a string in {@code out[0]}.
     */
    private static void d(int length, int[] data, Object[] out) {
        // Any throwable from the body, checked or not, is rethrown through rethrow$, so this void
        // method needs no throws clause.
        try {
            int zero = 2 % 2;
            // state carries the block offset and the two 32-bit halves; the reflective round and
            // step helpers receive this same object.
            BlockCipherState state = new BlockCipherState();
            char[] block = new char[4];
            // Each int contributes two 16-bit chars, so 4 ints give 8 chars; out receives the
            // first length of them.
            char[] result = new char[data.length * 2];
            // First pass: maps each key through the reflective int method. Afterwards the mapped
            // array only supplies keyCount, which sizes roundKeys.
            int[] keys = AndroidLog.isLastSampleQueued;
            if (keys != null) {
                int keyCount = keys.length;
                int[] decodedKeys = new int[keyCount];
                for (int index = 0; index < keyCount; index++) {
                    int key = keys[index];
                    int decodedKey;
                    try {
                        Object[] args = {key};
                        // The method is looked up once and cached under this key. Both key passes
                        // and later calls of d() reuse it.
                        Object method = ClassResolver.methodCache.get(-706852831);
                        if (method == null) {
                            int nameLength = Color.red(0) + 17;
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class holder = (Class) ClassResolver.resolveClass(nameLength,
                                    (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                                    1552 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                            byte zeroByte = (byte) 0;
                            byte minusOne = (byte) (zeroByte - 1);
                            Object[] name = new Object[1];
                            // e() builds the method name; with lengthKey 0 it is a single
                            // character.
                            e(zeroByte, minusOne, (byte) (minusOne & 0xa), name);
                            method = holder.getMethod((String) name[0], int.class);
                            ClassResolver.methodCache.put(-706852831, method);
                        }
                        // Reflection wraps an exception thrown by the target in
                        // InvocationTargetException, so the catch below rethrows its cause when
                        // there is one.
                        decodedKey = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    decodedKeys[index] = decodedKey;
                }
                keys = decodedKeys;
            }
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            // Second pass over the same key array; these mapped values are the ones copied into
            // roundKeys.
            int[] sourceKeys = AndroidLog.isLastSampleQueued;
            Throwable error;
            decode: {
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] decodedKeys = new int[sourceCount];
                    int index = 0;
                    while (index < sourceCount) {
                        int flow = $11 + 77;
                        $10 = flow % 128;
                        if (flow % 2 != 0) {
                            int key = sourceKeys[index];
                            int decodedKey;
                            try {
                                Object[] args = {key};
                                Object method = ClassResolver.methodCache.get(-706852831);
                                if (method == null) {
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class holder = (Class) ClassResolver.resolveClass(17
                                            - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                            (char) KeyEvent.getDeadChar(0, 0),
                                            1552 - (ViewConfiguration.getTouchSlop() >> 8));
                                    byte zeroByte = (byte) 0;
                                    byte minusOne = (byte) (zeroByte - 1);
                                    Object[] name = new Object[1];
                                    e(zeroByte, minusOne, (byte) (minusOne & 0xa), name);
                                    method = holder.getMethod((String) name[0], int.class);
                                    ClassResolver.methodCache.put(-706852831,
                                            method);
                                }
                                decodedKey = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                // A failure leaves the decode block; the code after the block
                                // rethrows the error's cause, or the error itself when it has
                                // none.
                                error = t;
                                break decode;
                            }
                            decodedKeys[index] = decodedKey;
                        } else {
                            int key = sourceKeys[index];
                            int decodedKey;
                            try {
                                Object[] args = {key};
                                Object method = ClassResolver.methodCache.get(-706852831);
                                if (method == null) {
                                    Class holder = (Class) ClassResolver.resolveClass(17
                                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 1553);
                                    byte zeroByte = (byte) 0;
                                    byte minusOne = (byte) (zeroByte - 1);
                                    Object[] name = new Object[1];
                                    e(zeroByte, minusOne, (byte) (minusOne & 0xa), name);
                                    method = holder.getMethod((String) name[0], int.class);
                                    ClassResolver.methodCache.put(-706852831,
                                            method);
                                }
                                decodedKey = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            decodedKeys[index] = decodedKey;
                            index++;
                        }
                    }
                    sourceKeys = decodedKeys;
                }
                // Copies keyCount keys into roundKeys, which the rounds then index from 0 to 17.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                // The offset counts ints, and the loop starts at the first pair.
                state.offset = 0;
                blocks: while (true) {
                    // Each pass handles one pair of ints. data.length must therefore be even, or
                    // data[state.offset + 1] is out of bounds on the last pass.
                    if (state.offset < data.length) {
                        int blockFlow = $10 + 93;
                        $11 = blockFlow % 128;
                        int blockParity = blockFlow % 2;
                        // Splits the two ints into four 16-bit chars; the next lines rebuild each
                        // int from its halves as left and right.
                        block[0] = (char) (data[state.offset] >> 16);
                        block[1] = (char) data[state.offset];
                        block[2] = (char) (data[state.offset + 1] >> 16);
                        block[3] = (char) data[state.offset + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // prepareKeys is applied to roundKeys both before and after each block.
                        BlockCipherState.prepareKeys(roundKeys);
                        int round = 0;
                        // Sixteen Feistel rounds. Each XORs the round key into left and mixes it;
                        // the reflective helper then combines the mixed value with state into the
                        // new right half, and the old right moves into left.
                        while (round < 16) {
                            int roundFlow = $10 + 119;
                            $11 = roundFlow % 128;
                            if (roundFlow % 2 == 0) {
                                state.left ^= roundKeys[round];
                                int mixed = BlockCipherState.mix(state.left);
                                int newRight;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Object method = ClassResolver.methodCache.get(1758644686);
                                    if (method == null) {
                                        float complex = TypedValue.complexToFloat(0);
                                        int nameLength = (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 31;
                                        char nameKey = (char) (21037 - (KeyEvent.getMaxKeyCode() >> 16));
                                        long nanos = SystemClock.elapsedRealtimeNanos();
                                        Class holder = (Class) ClassResolver.resolveClass(nameLength,
                                                nameKey,
                                                (nanos < 0L ? -1 : nanos == 0L ? 0 : 1)
                                                + 1437);
                                        byte zeroByte = (byte) 0;
                                        byte minusOne = (byte) (zeroByte - 1);
                                        Object[] name = new Object[1];
                                        e(zeroByte, minusOne, (byte) (minusOne & 0xd), name);
                                        method = holder.getMethod((String) name[0], Object.class, int.class,
                                                Object.class, Object.class);
                                        ClassResolver.methodCache.put(1758644686,
                                                method);
                                    }
                                    newRight = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                state.left = state.right;
                                state.right = newRight;
                                round += 53;
                                continue;
                            }
                            // XORs round key number round into left before mixing, so keys 0 to 15
                            // are each used once per block.
                            state.left ^= roundKeys[round];
                            int mixed = BlockCipherState.mix(state.left);
                            int newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ClassResolver.methodCache.get(1758644686);
                                if (method == null) {
                                    Class holder = (Class) ClassResolver.resolveClass((ViewConfiguration.getScrollBarSize()
                                            >> 8) + 31, (char) (21036 - ExpandableListView.getPackedPositionChild(0L)),
                                            View.MeasureSpec.getSize(0) + 1438);
                                    byte zeroByte = (byte) 0;
                                    byte minusOne = (byte) (zeroByte - 1);
                                    Object[] name = new Object[1];
                                    e(zeroByte, minusOne, (byte) (minusOne & 0xd), name);
                                    method = holder.getMethod((String) name[0], Object.class, int.class,
                                            Object.class, Object.class);
                                    ClassResolver.methodCache.put(1758644686,
                                            method);
                                }
                                // The helper receives state in three slots and the mixed value
                                // second; its int result becomes the new right half.
                                newRight = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = newRight;
                            round++;
                        }
                        // Undoes the last round's swap, then XORs roundKeys[16] into right and
                        // roundKeys[17] into left.
                        int previousLeft = state.left;
                        state.left = state.right;
                        state.right = previousLeft;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        int finalLeft = state.left;
                        int finalRight = state.right;
                        // Unsigned shifts split each half back into two chars. They are written at
                        // twice the int offset, so the pair at offset 2 fills chars 4 to 7.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        BlockCipherState.prepareKeys(roundKeys);
                        result[state.offset * 2] = block[0];
                        result[state.offset * 2 + 1] = block[1];
                        result[state.offset * 2 + 2] = block[2];
                        result[state.offset * 2 + 3] = block[3];
                        try {
                            // The helper receives state twice. state.offset is not changed
                            // anywhere else in this loop, so the loop relies on this call to move
                            // it past the pair just written.
                            Object[] args = {state, state};
                            Object method = ClassResolver.methodCache.get(757617301);
                            if (method == null) {
                                Class holder = (Class) ClassResolver.resolveClass((ViewConfiguration.getMaximumFlingVelocity()
                                        >> 16) + 26,
                                        (char) (18665 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 1503);
                                byte zeroByte = (byte) 0;
                                byte minusOne = (byte) (zeroByte - 1);
                                Object[] name = new Object[1];
                                e(zeroByte, minusOne, (byte) (minusOne & 0xb), name);
                                method = holder.getMethod((String) name[0], Object.class, Object.class);
                                ClassResolver.methodCache.put(757617301, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Only the first length chars are kept; a length above data.length * 2 makes
                    // the String constructor throw IndexOutOfBoundsException.
                    out[0] = new String(result, 0, length);
                    return;
                }
            }
            // Reached only through a break after a failed reflective call; it rethrows the wrapped
            // cause when reflection supplied one.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow$ never returns normally; the throw keyword only tells the compiler that this
            // path ends.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Handler reached from the dispatcher when first + second is 1. args holds the logger, the
     * message and the Throwable, and an element of the wrong type fails with ClassCastException at
     * these casts.
     */
    private static Object isLastSampleQueued(Object[] args) {
        AndroidLog log = (AndroidLog) args[0];
        Object message = (Object) args[1];
        Throwable throwable = (Throwable) args[2];
        int zero = 2 % 2;
        int counter = setIconSize + 29;
        MapBackedMetadataContainer1 = counter % 128;
        // The path depends on the parity of setIconSize + 29. On an even value it reads the level
        // and tag, calls LogFactory once, steps the counters and returns null.
        if (counter % 2 == 0) {
            LogFactory.Level level = log.updateDrmInitData;
            LogFactory.MapBackedMetadataContainer2();
            String tag = log.MapBackedMetadataContainer2;
            int exitCounter = MapBackedMetadataContainer1 + 37;
            setIconSize = exitCounter % 128;
            int exitParity = exitCounter % 2;
            return null;
        }
        LogFactory.Level level = log.updateDrmInitData;
        LogFactory.MapBackedMetadataContainer2();
        String tag = log.MapBackedMetadataContainer2;
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Runs a reflective check whose result is stored for later calls; throws
     * when the stored values do not match.
     */
    @Override
    public final void updateDrmInitData(Object message) {
        // First a stored long is read. If it is set and recent enough, the stored state array is
        // fetched; otherwise a new array is built and stored along with a fresh value. The array's
        // two check entries are then compared.
        try {
            int zero = 2 % 2;
            // Exceptions from the first field read or from the current-value call leave this block
            // and end in a RuntimeException with no message.
            failed: {
                byte[] fieldNames;
                long lastCheck;
                Exception exception;
                try {
                    // Resolves the class that holds the stored long; a() builds the field name
                    // from entry 43 of $$a.
                    int nameLength = (ViewConfiguration.getScrollBarSize() >> 8) + 13;
                    char nameKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long elapsed = SystemClock.elapsedRealtime();
                    Class holder = (Class) ClassResolver.resolveClass(nameLength, nameKey,
                            733 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
                    fieldNames = $$a;
                    byte first = (byte) fieldNames[43];
                    byte second = (byte) first;
                    Object[] name = new Object[1];
                    a(first, second, (byte) (second + 1), name);
                    // getLong(null) reads a static field, so the field must be a static long.
                    lastCheck = holder.getField((String) name[0]).getLong(null);
                } catch (Exception e) {
                    exception = e;
                    break failed;
                }
                Throwable error;
                rethrow: {
                    Object[] state;
                    ready: {
                        // A value of -1 skips reuse and goes straight to building a new state
                        // array.
                        if (lastCheck != -1L) {
                            int counter = MapBackedMetadataContainer1 + 35;
                            setIconSize = counter % 128;
                            int parity = counter % 2;
                            // The stored array stays reusable while the current value is at most
                            // 1927 above the stored one. For example, a stored 1000 gives a
                            // deadline of 2927, so a current value of 2927 reuses and 2928
                            // rebuilds.
                            long deadline = lastCheck + 1927L;
                            long currentValue;
                            try {
                                short classKey = (short) (43 - TextUtils.getOffsetBefore("", 0));
                                int classOffset = -92 - TextUtils.lastIndexOf("", '0', 0, 0);
                                byte classMask = (byte) (63 - TextUtils.lastIndexOf("", '0', 0, 0));
                                int classStart = TextUtils.getOffsetAfter("", 0) + 1049753900;
                                int classSeed = ExpandableListView.getPackedPositionType(0L) + 1656301502;
                                Object[] className = new Object[1];
                                // b() builds the class name here, and below the name of a static
                                // no-argument method on it that returns a Long.
                                b(classKey, classOffset, classMask, classStart, classSeed, className);
                                Class<?> valueClass = Class.forName((String) className[0]);
                                short methodKey = (short) (-100 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                int methodOffset = -98 - View.resolveSizeAndState(0, 0, 0);
                                byte methodMask = (byte) (-65 - View.combineMeasuredStates(0, 0));
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int methodStart = 1049753921 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1);
                                int methodSeed = TextUtils.indexOf("", "", 0) + 1656301506;
                                Object[] methodName = new Object[1];
                                b(methodKey, methodOffset, methodMask, methodStart, methodSeed, methodName);
                                currentValue = ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                            } catch (Exception e) {
                                exception = e;
                                break failed;
                            }
                            if (deadline >= currentValue) {
                                int innerCounter = MapBackedMetadataContainer1 + 65;
                                setIconSize = innerCounter % 128;
                                int innerParity = innerCounter % 2;
                                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                // Resolves the class holding the stored state object. Its field
                                // name uses the same a() arguments as the field written after a
                                // rebuild.
                                Class holder = (Class) ClassResolver.resolveClass(14
                                        - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                                        (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                        TextUtils.getTrimmedLength("") + 732);
                                int fieldSeed = $$b;
                                byte fieldKey = (byte) (fieldSeed & 5);
                                byte fieldLast = (byte) fieldNames[43];
                                Object[] fieldName = new Object[1];
                                a(fieldKey, (byte) fieldKey, fieldLast, fieldName);
                                // Static field read of the stored state object.
                                Object stored = holder.getField((String) fieldName[0]).get(null);
                                try {
                                    // The index helper is called with -557536860, 0 and 17; its
                                    // int result is passed, together with the stored object, to
                                    // setObjects.
                                    Object[] indexArgs = new Object[3];
                                    indexArgs[2] = 17;
                                    indexArgs[1] = 0;
                                    indexArgs[0] = -557536860;
                                    Object indexMethod = ClassResolver.methodCache.get(1101776951);
                                    if (indexMethod == null) {
                                        Class methodHolder = (Class) ClassResolver.resolveClass((ViewConfiguration.getJumpTapTimeout()
                                                >> 16) + 13, (char) View.combineMeasuredStates(0, 0),
                                                780 - AndroidCharacter.getMirror('0'));
                                        byte methodKey = (byte) (fieldSeed & 5);
                                        byte methodLast = (byte) fieldNames[43];
                                        Object[] methodName = new Object[1];
                                        a(methodKey, (byte) methodKey, methodLast, methodName);
                                        indexMethod = methodHolder.getMethod((String) methodName[0], int.class, int.class,
                                                int.class);
                                        ClassResolver.methodCache.put(1101776951,
                                                indexMethod);
                                    }
                                    int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                    Object[] lookupArgs = new Object[2];
                                    lookupArgs[1] = index;
                                    lookupArgs[0] = stored;
                                    Object lookupMethod = ClassResolver.methodCache.get(-1513020729);
                                    if (lookupMethod == null) {
                                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        lookupMethod = ((Class) ClassResolver.resolveClass((zoomTimeout
                                                < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 18,
                                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                                (ViewConfiguration.getTapTimeout() >> 16) + 2272))
                                                .getMethod("setObjects", Object[].class, int.class);
                                        ClassResolver.methodCache.put(-1513020729,
                                                lookupMethod);
                                    }
                                    // setObjects returns the Object[] state used by the comparison
                                    // below, and the rebuild is skipped.
                                    state = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
                                    break ready;
                                } catch (Throwable t) {
                                    error = t;
                                    break rethrow;
                                }
                            }
                        }
                        // Rebuild path: reached when the stored value is -1 or the deadline has
                        // passed.
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        short providerKey = (short) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 61);
                        int providerOffset = TextUtils.getCapsMode("", 0, 0) - 87;
                        byte providerMask = (byte) (TextUtils.indexOf("", "", 0, 0) - 65);
                        int providerStart = (android.os.Process.myPid() >> 22) + 1049753935;
                        int providerSeed = 1656301502 - TextUtils.getOffsetBefore("", 0);
                        Object[] providerName = new Object[1];
                        b(providerKey, providerOffset, providerMask, providerStart, providerSeed, providerName);
                        Class<?> providerClass = Class.forName((String) providerName[0]);
                        short getterKey = (short) (-127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        float complex = TypedValue.complexToFloat(0);
                        int getterOffset = (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) - 95;
                        long moreNanos = SystemClock.elapsedRealtimeNanos();
                        byte getterMask = (byte) (115 - (moreNanos < 0L ? -1 : moreNanos == 0L ? 0 : 1));
                        long elapsed = SystemClock.elapsedRealtime();
                        int getterStart = 1049753961 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
                        int getterSeed = Color.rgb(0, 0, 0) + 1673078720;
                        Object[] getterName = new Object[1];
                        b(getterKey, getterOffset, getterMask, getterStart, getterSeed, getterName);
                        // Calls a static no-argument getter on a class named by b(); invoke(null,
                        // null) passes no arguments.
                        Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, null);
                        // getApplicationContext is taken only when a Context came back; null is
                        // passed on unchanged as the first check argument.
                        if (context != null) {
                            int contextCounter = setIconSize + 99;
                            MapBackedMetadataContainer1 = contextCounter % 128;
                            int contextParity = contextCounter % 2;
                            context = context.getApplicationContext();
                            int afterCounter = MapBackedMetadataContainer1 + 55;
                            setIconSize = afterCounter % 128;
                            int afterParity = afterCounter % 2;
                        }
                        float otherComplex = TypedValue.complexToFloat(0);
                        short hashClassKey = (short) (-95 - (otherComplex > 0.0F ? 1 : otherComplex == 0.0F ? 0 : -1));
                        int hashClassOffset = Color.green(0) - 97;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte hashClassMask = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19);
                        int hashClassStart = ImageFormat.getBitsPerPixel(0) + 1049753978;
                        int hashClassSeed = 1656301511 - View.resolveSize(0, 0);
                        Object[] hashClassName = new Object[1];
                        b(hashClassKey, hashClassOffset, hashClassMask, hashClassStart, hashClassSeed, hashClassName);
                        Class<?> hashClass = Class.forName((String) hashClassName[0]);
                        short hashMethodKey = (short) (-112 - View.resolveSize(0, 0));
                        int hashMethodOffset = -98 - MotionEvent.axisFromString("");
                        byte hashMethodMask = (byte) (TextUtils.indexOf("", '0', 0, 0) - 125);
                        int hashMethodStart = 1049753992 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int hashMethodSeed = 1656301510 - ExpandableListView.getPackedPositionType(0L);
                        Object[] hashMethodName = new Object[1];
                        b(hashMethodKey, hashMethodOffset, hashMethodMask, hashMethodStart, hashMethodSeed, hashMethodName);
                        // Calls a static method with this logger; its int result becomes the
                        // second argument of the check call.
                        int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
                                .intValue();
                        int hashCounter = MapBackedMetadataContainer1 + 77;
                        setIconSize = hashCounter % 128;
                        int hashParity = hashCounter % 2;
                        try {
                            // Check arguments: the context, the hash, 0, and the same -557536860
                            // that the reuse path gives the index helper.
                            Object[] checkArgs = new Object[4];
                            checkArgs[3] = -557536860;
                            checkArgs[2] = 0;
                            checkArgs[1] = hash;
                            checkArgs[0] = context;
                            byte[] classNames = $$d;
                            byte checkClassKey = (byte) classNames[53];
                            byte checkClassLast = (byte) classNames[18];
                            Object[] checkClassName = new Object[1];
                            // c() builds the class name and then the method name from entries 53
                            // and 18 of $$d, in swapped order.
                            c(checkClassKey, (byte) checkClassKey, checkClassLast, checkClassName);
                            Class<?> checkClass = Class.forName((String) checkClassName[0]);
                            byte checkMethodKey = (byte) classNames[18];
                            byte checkMethodLast = (byte) classNames[53];
                            Object[] checkMethodName = new Object[1];
                            c(checkMethodKey, (byte) checkMethodKey, checkMethodLast, checkMethodName);
                            String methodName = (String) checkMethodName[0];
                            Class[] parameterTypes = new Class[4];
                            int typeNameLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23;
                            int[] typeNameData = {};
                            Object[] typeName = new Object[1];
                            // d() produces the name of the first parameter type; the other three
                            // parameters are int.
                            d(typeNameLength, typeNameData, typeName);
                            parameterTypes[0] = Class.forName((String) typeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = int.class;
                            // The check returns the new state array; entries 0, 1 and 4 are read
                            // below as int arrays.
                            state = (Object[]) checkClass.getMethod(methodName, parameterTypes).invoke(null, checkArgs);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        // Writes the new state array to a static field whose name uses the same
                        // a() arguments as the one the reuse path reads.
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        Class stateHolder = (Class) ClassResolver.resolveClass(14
                                - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                731 - (byte) KeyEvent.getModifierMetaStateMask());
                        byte stateKey = (byte) ($$b & 5);
                        byte stateLast = (byte) fieldNames[43];
                        Object[] stateFieldName = new Object[1];
                        a(stateKey, (byte) stateKey, stateLast, stateFieldName);
                        stateHolder.getField((String) stateFieldName[0]).set(null, state);
                        long checkValue;
                        // Fetches the current value again after the check, through a b()-built
                        // class and method. Any failure becomes a RuntimeException with no
                        // message.
                        try {
                            short classKey = (short) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 43);
                            int classOffset = Drawable.resolveOpacity(0, 0) - 91;
                            byte classMask = (byte) (View.resolveSize(0, 0) + 64);
                            int classStart = 1049753900 - ExpandableListView.getPackedPositionGroup(0L);
                            int classSeed = 1656301502 - TextUtils.getTrimmedLength("");
                            Object[] className = new Object[1];
                            b(classKey, classOffset, classMask, classStart, classSeed, className);
                            Class<?> valueClass = Class.forName((String) className[0]);
                            short methodKey = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) - 100);
                            int methodOffset = (android.os.Process.myPid() >> 22) - 98;
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            byte methodMask = (byte) (-64 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                            int methodStart = 1049753921 - Gravity.getAbsoluteGravity(0, 0);
                            int methodSeed = 1656301506 - Color.green(0);
                            Object[] methodName = new Object[1];
                            b(methodKey, methodOffset, methodMask, methodStart, methodSeed, methodName);
                            checkValue = ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long boxedValue = checkValue;
                        Class valueHolder = (Class) ClassResolver.resolveClass(12
                                - TextUtils.indexOf("", '0', 0), (char) (android.os.Process.myTid() >> 22),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 732);
                        // The field name is built with the same a() arguments as the first read,
                        // and the fresh value is stored there as a Long.
                        byte valueKey = (byte) fieldNames[43];
                        byte valueSecond = (byte) valueKey;
                        Object[] valueFieldName = new Object[1];
                        a(valueKey, valueSecond, (byte) (valueSecond + 1), valueFieldName);
                        valueHolder.getField((String) valueFieldName[0]).set(null, boxedValue);
                    }
                    // Both paths meet here with state. The check passes when the first int of
                    // state[0] equals the first int of state[1].
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    if (actual == expected) {
                        int counter = setIconSize + 31;
                        MapBackedMetadataContainer1 = counter % 128;
                        int parity = counter % 2;
                        // On a match, the first int of state[4] goes through the same index
                        // helper, setObjects receives the state with that index, and then
                        // LogFactory is called.
                        int storedIndex = ((int[]) state[4])[0];
                        try {
                            Object[] indexArgs = new Object[3];
                            indexArgs[2] = 17;
                            indexArgs[1] = 0;
                            indexArgs[0] = storedIndex;
                            Object indexMethod = ClassResolver.methodCache.get(1101776951);
                            if (indexMethod == null) {
                                Class holder = (Class) ClassResolver.resolveClass(ExpandableListView.getPackedPositionType(0L)
                                        + 13, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        View.combineMeasuredStates(0, 0) + 732);
                                byte methodKey = (byte) ($$b & 5);
                                byte methodLast = (byte) fieldNames[43];
                                Object[] methodName = new Object[1];
                                a(methodKey, (byte) methodKey, methodLast, methodName);
                                indexMethod = holder.getMethod((String) methodName[0], int.class, int.class, int.class);
                                ClassResolver.methodCache.put(1101776951, indexMethod);
                            }
                            int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            Object[] storeArgs = new Object[2];
                            storeArgs[1] = index;
                            storeArgs[0] = state;
                            Object storeMethod = ClassResolver.methodCache.get(-1513020729);
                            if (storeMethod == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                storeMethod = ((Class) ClassResolver.resolveClass((threadTime
                                        < -1L ? -1 : threadTime == -1L ? 0 : 1) + 18,
                                        (char) View.MeasureSpec.getMode(0),
                                        2272 - ExpandableListView.getPackedPositionGroup(0L)))
                                        .getMethod("setObjects", Object[].class, int.class);
                                ClassResolver.methodCache.put(-1513020729, storeMethod);
                            }
                            ((Method) storeMethod).invoke(null, storeArgs);
                        } catch (Throwable t) {
                            error = t;
                            break rethrow;
                        }
                        LogFactory.MapBackedMetadataContainer2();
                        return;
                    }
                    // On a mismatch, two static helpers that take the state array are called and
                    // their results collected. A RuntimeException whose message is the state[0]
                    // value is then thrown.
                    List list = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] args = {state};
                        Object method = ClassResolver.methodCache.get(-457530093);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ClassResolver.resolveClass(19
                                    - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    2272 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                    .getMethod("isLastSampleQueued", Object[].class);
                            ClassResolver.methodCache.put(-457530093, method);
                        }
                        firstEntry = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break rethrow;
                    }
                    list.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] args = {state};
                        Object method = ClassResolver.methodCache.get(-1960781808);
                        if (method == null) {
                            int nameLength = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long uptime = SystemClock.uptimeMillis();
                            method = ((Class) ClassResolver.resolveClass(nameLength,
                                    (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)),
                                    TextUtils.indexOf("", "", 0) + 2272))
                                    .getMethod("MapBackedMetadataContainer2", Object[].class);
                            ClassResolver.methodCache.put(-1960781808, method);
                        }
                        secondEntry = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break rethrow;
                    }
                    list.add(secondEntry);
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Reached through break rethrow; it unwraps the reflection wrapper when there is a
                // cause.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Reached through break failed from the early reflective reads.
            throw new RuntimeException();
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Decodes a string from the byte or short table and returns it in
     * {@code out[0]}.
     */
    private static void b(short key, int lengthIndex, byte mask, int start, int seed, Object[] out) {
        try {
            int zero = 2 % 2;
            // state holds the read index, the current and previous characters and the count while
            // the string is built.
            StringDecodeState state = new StringDecodeState();
            StringBuilder builder = new StringBuilder();
            // lengthIndex and this key go to the helper cached under -1336982544. It returns the
            // length directly, or -1 to mean the length is stored in a table.
            int lengthKey = AndroidLog.isValidPerfMetric;
            Throwable error;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthIndex;
                    Object method = ClassResolver.methodCache.get(-1336982544);
                    if (method == null) {
                        Class holder = (Class) ClassResolver.resolveClass(View.combineMeasuredStates(0,
                                0) + 19, (char) (View.MeasureSpec.getSize(0) + 62700), Color.green(0) + 619);
                        byte zeroByte = (byte) 0;
                        byte minusOne = (byte) (zeroByte - 1);
                        Object[] name = new Object[1];
                        e(zeroByte, minusOne, (byte) (minusOne + 1), name);
                        method = holder.getMethod((String) name[0], int.class, int.class);
                        ClassResolver.methodCache.put(-1336982544, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break decode;
                }
                int fromTable;
                // A result of -1 sets fromTable, which later also moves the starting read index
                // one further.
                if (length == -1) {
                    int flow = $11 + 69;
                    $10 = flow % 128;
                    int parity = flow % 2;
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    // When present, the byte table is mapped entry by entry through a reflective
                    // int-to-byte method. The mapped copy only decides whether the length is read
                    // from the byte table; the read itself uses the field.
                    byte[] table = AndroidLog.createTranslationAppearAnimator;
                    if (table != null) {
                        int flow = $10 + 35;
                        $11 = flow % 128;
                        int tableLength;
                        byte[] decoded;
                        int index;
                        if (flow % 2 == 0) {
                            tableLength = table.length;
                            decoded = new byte[tableLength];
                            index = 1;
                        } else {
                            tableLength = table.length;
                            decoded = new byte[tableLength];
                            index = 0;
                        }
                        for (; index < tableLength; index++) {
                            int loopFlow = $10 + 31;
                            $11 = loopFlow % 128;
                            int loopParity = loopFlow % 2;
                            byte raw = table[index];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ClassResolver.methodCache.get(-1429720484);
                                if (method == null) {
                                    Class holder = (Class) ClassResolver.resolveClass(12
                                            - KeyEvent.keyCodeFromString(""),
                                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 13315),
                                            1701 - Color.green(0));
                                    byte zeroByte = (byte) 0;
                                    byte minusOne = (byte) (zeroByte - 1);
                                    Object[] name = new Object[1];
                                    e(zeroByte, minusOne, (byte) (minusOne + 4), name);
                                    method = holder.getMethod((String) name[0], int.class);
                                    ClassResolver.methodCache.put(-1429720484,
                                            method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            decoded[index] = value;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] source = AndroidLog.createTranslationAppearAnimator;
                        // The same length helper, given start and the setObjects key, yields the
                        // table index of the stored length.
                        int offsetKey = AndroidLog.setObjects;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKey;
                            args[0] = start;
                            Object method = ClassResolver.methodCache.get(-1336982544);
                            if (method == null) {
                                Class holder = (Class) ClassResolver.resolveClass(TextUtils.lastIndexOf("",
                                        '0') + 20, (char) (62699 - TextUtils.indexOf("", '0', 0)),
                                        TextUtils.lastIndexOf("", '0', 0) + 620);
                                byte zeroByte = (byte) 0;
                                byte minusOne = (byte) (zeroByte - 1);
                                Object[] name = new Object[1];
                                e(zeroByte, minusOne, (byte) (minusOne + 1), name);
                                method = holder.getMethod((String) name[0], int.class, int.class);
                                ClassResolver.methodCache.put(-1336982544, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        // The stored length is the table entry XORed with the long constant and
                        // cut to byte, plus isValidPerfMetric XORed the same way. The short-table
                        // branch does the same at short width.
                        length = (byte) ((byte) (int) (source[tableIndex]
                                ^ 0xdd24eef856a0236dL) + (int) (AndroidLog.isValidPerfMetric ^ 0xdd24eef856a0236dL));
                    } else {
                        length = (short) ((short) (int) (getStarTalkInfoList[start
                                + (int) (AndroidLog.setObjects ^ 0xdd24eef856a0236dL)] ^ 0xdd24eef856a0236dL)
                                + (int) (AndroidLog.isValidPerfMetric ^ 0xdd24eef856a0236dL));
                    }
                }
                // A length of zero or less builds nothing, so out[0] becomes an empty string.
                if (length > 0) {
                    // Characters are read backwards, starting at start + length - 2 plus the XORed
                    // setObjects key; the start is one further along when the length came from a
                    // table.
                    int base = start + length - 2 + (int) (AndroidLog.setObjects ^ 0xdd24eef856a0236dL);
                    int extra;
                    if (fromTable != 0) {
                        int extraFlow = $11 + 103;
                        $10 = extraFlow % 128;
                        int extraParity = extraFlow % 2;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    state.index = base + extra;
                    int decodeSeed = AndroidLog.setURLFlag;
                    Object firstResult;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = decodeSeed;
                        args[1] = seed;
                        args[0] = state;
                        // The helper cached under 1424191234 receives state, seed, setURLFlag and
                        // the builder. It returns the builder, to which state.current is appended
                        // as the first character.
                        Object method = ClassResolver.methodCache.get(1424191234);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(TextUtils.indexOf("",
                                    '0') + 25, (char) (61663 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                    TextUtils.indexOf("", '0', 0, 0) + 494))
                                    .getMethod("", Object.class, int.class, int.class, Object.class);
                            ClassResolver.methodCache.put(1424191234, method);
                        }
                        firstResult = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break decode;
                    }
                    ((StringBuilder) firstResult).append(state.current);
                    state.previous = state.current;
                    // This XORed copy only decides useBytes; the loop below reads the byte field
                    // directly and applies the XOR to each entry.
                    byte[] table = AndroidLog.createTranslationAppearAnimator;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            decoded[index] = (byte) (int) (table[index] ^ 0xdd24eef856a0236dL);
                        }
                        table = decoded;
                    }
                    int useBytes;
                    if (table != null) {
                        useBytes = 1;
                    } else {
                        int shortFlow = $11 + 79;
                        $10 = shortFlow % 128;
                        int shortParity = shortFlow % 2;
                        useBytes = 0;
                    }
                    // The count starts at 1 because the first character is already in the builder,
                    // so length characters are produced in all.
                    state.count = 1;
                    while (state.count < length) {
                        int loopFlow = $10 + 115;
                        $11 = loopFlow % 128;
                        byte byteValue;
                        short shortValue;
                        if (loopFlow % 2 == 0) {
                            int fault = 26 / 0;
                            if (useBytes == 0) {
                                shortValue = (short) (int) (getStarTalkInfoList[state.index--] ^ 0xdd24eef856a0236dL);
                                state.current = (char) (state.previous
                                        + ((short) (shortValue + key) ^ mask));
                            } else {
                                byteValue = (byte) (int) (AndroidLog.createTranslationAppearAnimator[state.index--]
                                        ^ 0xdd24eef856a0236dL);
                                state.current = (char) (state.previous
                                        + ((byte) (byteValue + key) ^ mask));
                            }
                        } else if (useBytes == 0) {
                            // Each step moves state.index back by one and adds ((entry + key) ^
                            // mask), cut to short or byte, to the previous character. For example,
                            // a previous 97 and a step value of 1 give 98.
                            shortValue = (short) (int) (getStarTalkInfoList[state.index--] ^ 0xdd24eef856a0236dL);
                            state.current = (char) (state.previous
                                    + ((short) (shortValue + key) ^ mask));
                        } else {
                            byteValue = (byte) (int) (AndroidLog.createTranslationAppearAnimator[state.index--]
                                    ^ 0xdd24eef856a0236dL);
                            state.current = (char) (state.previous
                                    + ((byte) (byteValue + key) ^ mask));
                        }
                        // Each new character is appended and becomes the base for the next step.
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Ignores its message: it steps the counters on the way in and out and calls
     * LogFactory.MapBackedMetadataContainer2() once.
     */
    @Override
    public final void MapBackedMetadataContainer2(Object message) {
        int zero = 2 % 2;
        int counter = setIconSize + 91;
        MapBackedMetadataContainer1 = counter % 128;
        int parity = counter % 2;
        LogFactory.MapBackedMetadataContainer2();
        int exitCounter = MapBackedMetadataContainer1 + 113;
        setIconSize = exitCounter % 128;
        int exitParity = exitCounter % 2;
    }

    /**
     * Ignores message and throwable: it calls LogFactory.MapBackedMetadataContainer2() once
     * between two counter steps.
     */
    @Override
    public final void isValidPerfMetric(Object message, Throwable throwable) {
        int zero = 2 % 2;
        int counter = setIconSize + 89;
        MapBackedMetadataContainer1 = counter % 128;
        int parity = counter % 2;
        LogFactory.MapBackedMetadataContainer2();
        int exitCounter = setIconSize + 67;
        MapBackedMetadataContainer1 = exitCounter % 128;
        if (exitCounter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Handler reached from the dispatcher when first + second is not 1; args holds the logger and
     * the message. setIconSize does not change here, so it returns null when setIconSize + 15 is
     * even.
     */
    private static Object isValidPerfMetric(Object[] args) {
        AndroidLog log = (AndroidLog) args[0];
        Object message = (Object) args[1];
        int zero = 2 % 2;
        int counter = setIconSize + 117;
        MapBackedMetadataContainer1 = counter % 128;
        int parity = counter % 2;
        LogFactory.Level level = log.updateDrmInitData;
        LogFactory.MapBackedMetadataContainer2();
        String tag = log.MapBackedMetadataContainer2;
        int exitCounter = setIconSize + 15;
        MapBackedMetadataContainer1 = exitCounter % 128;
        if (exitCounter % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Calls LogFactory.MapBackedMetadataContainer2(); the message and throwable are not used.
     */
    @Override
    public final void MapBackedMetadataContainer2(Object message, Throwable throwable) {
        int zero = 2 % 2;
        int counter = setIconSize + 55;
        MapBackedMetadataContainer1 = counter % 128;
        if (counter % 2 != 0) {
            LogFactory.MapBackedMetadataContainer2();
            int fault = 77 / 0;
        } else {
            LogFactory.MapBackedMetadataContainer2();
        }
        int exitCounter = setIconSize + 87;
        MapBackedMetadataContainer1 = exitCounter % 128;
        if (exitCounter % 2 != 0) {
            int fault = 71 / 0;
        }
    }

    /**
     * Sets the three int keys and the byte table that b() reads; called from the static
     * initializer.
     */
    static void setObjects() {
        setObjects = -1748097607;
        isValidPerfMetric = 1453335324;
        setURLFlag = -874054706;
        createTranslationAppearAnimator = new byte[]{};
    }

    /**
     * Wraps the logger and message for the dispatcher. Since first + second is 0,
     * isValidPerfMetric(Object[]) is chosen; the identity hash has no effect on the choice.
     */
    @Override
    public final void setObjects(Object message) {
        updateDrmInitData(new Object[]{this, message}, -1228818987, 1228818987, System.identityHashCode(this));
    }

    @Override
    public final void updateDrmInitData(Object message, Throwable throwable) {
        // first + second is 1 here, which selects isLastSampleQueued(Object[]) with the logger,
        // the message and the throwable.
        updateDrmInitData(new Object[]{this, message, throwable}, 727653016, -727653015, System.identityHashCode(this));
    }

    /**
     * Builds a name from the {@code $$a} byte table into {@code out[0]}.
     */
    private static void a(int lengthKey, short offsetKey, int valueKey, Object[] out) {
        // The arguments map linearly: the name has 27 - 10 * lengthKey bytes, reading starts after
        // index 19 - 16 * offsetKey, and the first byte is 117 - 40 * valueKey. For example,
        // lengthKey 1 gives 17 bytes.
        int index = 19 - offsetKey * 16;
        int scaled = lengthKey * 10;
        int value = 117 - valueKey * 40;
        byte[] source = $$a;
        byte[] bytes = new byte[27 - scaled];
        int last = 26 - scaled;
        int position;
        if (source == null) {
            value = index + -value - 9;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Writes the current byte and stops once the last position is filled. Otherwise the
            // next byte is the current one minus the next table entry minus 9. The index advances
            // before it is read, so the first entry used is one past the start index.
            bytes[position] = (byte) value;
            int next = position + 1;
            index++;
            if (position == last) {
                // String(byte[], int) with high byte 0 maps each byte to a char from 0 to 255
                // without a charset.
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + -source[index] - 9;
            position = next;
        }
    }

    /**
     * Builds a name from the {@code $$d} byte table into {@code out[0]}.
     */
    private static void c(short offsetKey, short valueKey, byte lengthKey, Object[] out) {
        // The name has 33 * lengthKey + 10 bytes, reading starts at index 13 - 9 * offsetKey, and
        // the first byte is 16 * valueKey + 99; lengthKey 0 gives 10 bytes.
        int index = 13 - offsetKey * 9;
        byte[] source = $$d;
        int value = valueKey * 16 + 99;
        int scaled = lengthKey * 33;
        byte[] bytes = new byte[scaled + 10];
        int last = scaled + 9;
        int position;
        if (source == null) {
            int shifted = last + -index;
            index++;
            value = shifted - 9;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            // Unlike a(), this reads the entry at the current index before advancing, so the start
            // index itself is the first entry used.
            byte current = source[index];
            index++;
            value = value + -current - 9;
            position = next;
        }
    }

    /**
     * Builds a name from the {@code $$g} byte table into {@code out[0]}.
     */
    private static void e(byte lengthKey, short offsetKey, byte valueKey, Object[] out) {
        // The name has 1 - 4 * lengthKey bytes and the first byte is valueKey + 108. Every call in
        // this class passes lengthKey 0, so the result is one character and $$g is not read.
        int index = offsetKey + 4;
        int value = valueKey + 108;
        byte[] source = $$g;
        int scaled = lengthKey * 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int position = -1;
        if (source == null) {
            value += -last;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            // For longer names, each next byte subtracts the next table entry, without the
            // constant 9 that a() and c() also subtract.
            value += -source[index];
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as an unchecked exception at each call
        // site, so checked throwables pass through without a throws clause. Callers write throw
        // rethrow$(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
