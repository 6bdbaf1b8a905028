/*
 * Implements the Log interface by sending each message to System.out through printf, with the
 * logger's tag and the level name as arguments, and by printing an attached throwable's toString
 * on its own line. Every level method hands its level, message and optional throwable to the
 * private log method. The one-argument warn first runs a reflective check: it reads or recomputes
 * an Object[] kept in a static field of a loaded class and writes the warning only when that
 * array's first two int[] cells agree. The decode helpers build the class, method and field names
 * used by that reflection at run time from the static tables, and each reflected method is looked
 * up once and then reused from ReflectionLoader.methodCache under a fixed integer key.
 */
package com.amazonaws.logging;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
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

import runtime.CharDecodeState;
import runtime.ReflectionLoader;

public final class ConsoleLog implements Log {
    /**
     * Byte table read by decodeMethodName; the delta bytes come from here.
     */
    public static final byte[] encodedMethodNames = {};
    public static final int keyE;
    /**
     * Byte table read by decodeName; warn also takes single bytes at fixed indexes of it as the
     * keys it passes to decodeName.
     */
    public static final byte[] encodedNames;
    public static final int keyB;
    /**
     * Byte table read by decodeClassName; its element 5 seeds the keys warn uses to look up the
     * class and method that produce the check value.
     */
    private static byte[] encodedClassNames;
    public static final int keyC;
    /**
     * Passed as the second int argument to the reflected per-character method in decodeChars, for
     * every character of every string that method builds.
     */
    private static int charKey;

    /**
     * Set once in the constructor and passed as the first printf argument of every line that log
     * writes.
     */
    private final String tag;

    private LogFactory.Level lastLevel;
    {
        this.lastLevel = null;
    }

    static {
        keyE = 112;
        encodedNames = new byte[]{};
        keyB = 220;
        encodedClassNames = new byte[]{};
        keyC = 6;
        charKey = -352553636;
    }

    public ConsoleLog(String tag) {
        this.tag = tag;
    }

    @Override
    public final void trace(Object message) {
        LogFactory.getLevel();
        log(LogFactory.Level.TRACE, message, null);
    }

    @Override
    public final void debug(Object message) {
        LogFactory.getLevel();
        log(LogFactory.Level.DEBUG, message, null);
    }

    @Override
    public final void debug(Object message, Throwable throwable) {
        LogFactory.getLevel();
        log(LogFactory.Level.DEBUG, message, throwable);
    }

    @Override
    public final void info(Object message) {
        LogFactory.getLevel();
        log(LogFactory.Level.INFO, message, null);
    }

    @Override
    public final void warn(Object message) {
        // Control leaves the labelled blocks in one of two ways: break loaded reuses the stored
        // array, and falling out of refresh recomputes it. Both paths end at the comparison below,
        // so result is always assigned before it is read.
        try {
            Object[] result;
            loaded: {
                byte[] names;
                refresh: {
                    try {
                        // The three loadClass arguments come from Android calls with constant
                        // inputs. For example, Color.alpha(0) is 0, so the char argument here is
                        // 0.
                        Class holderClass = (Class) ReflectionLoader.loadClass((char) Color.alpha(0),
                                android.os.Process.getGidForName("") + 156,
                                (ViewConfiguration.getEdgeSlop() >> 16) + 15);
                        names = encodedNames;
                        byte start = (byte) -names[24];
                        byte lengthKey = (byte) names[31];
                        byte valueKey = (byte) names[12];
                        Object[] fieldName = new Object[1];
                        decodeName(start, lengthKey, valueKey, fieldName);
                        // The long read here and the value from the reflected no-arg method below
                        // decide whether the cached array can be reused. A stored value of -1
                        // forces a recompute straight away.
                        long lastRun = holderClass.getField((String) fieldName[0]).getLong(null);
                        if (lastRun == -1L) {
                            break refresh;
                        }
                        // The stored value plus 1884 is compared with a fresh reading. For a
                        // stored value of 1000 and a reading of 2885, 2884 < 2885, so the array is
                        // recomputed; with a reading of 2884 it is reused.
                        long expiry = lastRun + 1884L;
                        // ExpandableListView.getPackedPositionGroup(0L) is 0, so 22 characters are
                        // decoded. -16777206 minus Color.rgb(0, 0, 0), which is -16777216, gives a
                        // rotation of 10.
                        int length = ExpandableListView.getPackedPositionGroup(0L) + 22;
                        char[] chars = {};
                        int rotation = -16777206 - Color.rgb(0, 0, 0);
                        int offset = 282 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] className = new Object[1];
                        decodeChars(length, chars, rotation, true, offset, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        // PointF.length(0, 0) is 0, so the sign term is 0 and the method name is
                        // 15 characters long.
                        int methodLength = (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 15;
                        char[] methodChars = {};
                        int methodRotation = Drawable.resolveOpacity(0, 0) + 3;
                        int methodOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 286;
                        Object[] methodName = new Object[1];
                        decodeChars(methodLength, methodChars, methodRotation, true, methodOffset, methodName);
                        if (expiry < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the expiry check reaches the caller as a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    // the cached result is still valid
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holderClass = (Class) ReflectionLoader.loadClass((char) ((elapsedRealtime
                            < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1), 155 - Color.red(0),
                            15 - Drawable.resolveOpacity(0, 0));
                    byte start = (byte) names[12];
                    byte valueKey = (byte) names[27];
                    Object[] fieldName = new Object[1];
                    decodeName(start, (byte) start, valueKey, fieldName);
                    // This is the reuse path. The array comes from the same static field that the
                    // recompute path writes further down, so both paths read and write one shared
                    // slot.
                    result = (Object[]) holderClass.getField((String) fieldName[0]).get(null);
                    break loaded;
                }
                int checkValue;
                try {
                    Object[] args = {this};
                    byte seed = encodedClassNames[5];
                    byte negated = (byte) -seed;
                    Object[] className = new Object[1];
                    // Both keys come from encodedClassNames[5]. The class name uses its negation,
                    // and the method name uses that element plus 1 for all three decodeClassName
                    // arguments.
                    decodeClassName(negated, (byte) (negated - 1), (byte) -seed, className);
                    Class<?> checkClass = Class.forName((String) className[0]);
                    byte nameKey = (byte) (encodedClassNames[5] + 1);
                    byte nameKeyCopy = (byte) nameKey;
                    Object[] methodName = new Object[1];
                    decodeClassName(nameKey, nameKeyCopy, (byte) nameKeyCopy, methodName);
                    // The resolved method must be public and static and take one Object. It is
                    // called with this logger, and its Integer result is unboxed into the argument
                    // for the next call.
                    checkValue = (Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException, so the cause is rethrown when present so that
                    // callers see the original throwable.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {checkValue};
                    // The lookup is done once. Later calls with key 459919962 reuse the Method
                    // stored in the shared cache instead of decoding the name again.
                    Object method = ReflectionLoader.methodCache.get(459919962);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class holderClass = (Class) ReflectionLoader.loadClass((char) ((maxVolume
                                > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                155 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                15 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte start = (byte) names[34];
                        byte lengthKey = (byte) names[17];
                        byte valueKey = (byte) names[28];
                        Object[] methodName = new Object[1];
                        decodeName(start, lengthKey, valueKey, methodName);
                        method = holderClass.getMethod((String) methodName[0], int.class);
                        ReflectionLoader.methodCache.put(459919962, method);
                    }
                    // The static method takes the check value as an int and returns an Object[].
                    // Slots 0 and 1 are read as int[] and slot 2 as a String further down.
                    result = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ReflectionLoader.loadClass((char) View.MeasureSpec.makeMeasureSpec(0,
                        0), Gravity.getAbsoluteGravity(0, 0) + 155, 15 - TextUtils.getOffsetBefore("", 0));
                byte start = (byte) names[12];
                byte valueKey = (byte) names[27];
                Object[] fieldName = new Object[1];
                decodeName(start, (byte) start, valueKey, fieldName);
                // The new array is written to the same field the reuse path reads, so later warn
                // calls can skip the recompute.
                holderClass.getField((String) fieldName[0]).set(null, result);
                long now;
                try {
                    int length = Color.argb(0, 0, 0, 0) + 22;
                    char[] chars = {};
                    int rotation = 10 - View.resolveSize(0, 0);
                    int offset = TextUtils.indexOf("", "", 0, 0) + 282;
                    Object[] className = new Object[1];
                    decodeChars(length, chars, rotation, true, offset, className);
                    Class<?> sourceClass = Class.forName((String) className[0]);
                    // -16777201 minus Color.rgb(0, 0, 0), which is -16777216, equals 15, the same
                    // method-name length as in the expiry check.
                    int methodLength = -16777201 - Color.rgb(0, 0, 0);
                    char[] methodChars = {};
                    int methodRotation = 3 - Color.red(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int methodOffset = 287 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    Object[] methodName = new Object[1];
                    decodeChars(methodLength, methodChars, methodRotation, true, methodOffset, methodName);
                    // A fresh reading from the same kind of reflected no-arg static method as in
                    // the expiry check. Once stored, it becomes the base that the next call adds
                    // 1884 to.
                    now = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedNow = now;
                float minVolume = AudioTrack.getMinVolume();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class timeHolderClass = (Class) ReflectionLoader.loadClass((char) (minVolume
                        > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        155 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        KeyEvent.normalizeMetaState(0) + 15);
                byte timeStart = (byte) -names[24];
                byte timeLengthKey = (byte) names[31];
                byte timeValueKey = (byte) names[12];
                Object[] timeFieldName = new Object[1];
                decodeName(timeStart, timeLengthKey, timeValueKey, timeFieldName);
                // The reading is stored after the array, in the long field the expiry check reads
                // first. Until this point a failure leaves the previous reading in place, so the
                // array just stored can still be reused by a later call.
                timeHolderClass.getField((String) timeFieldName[0]).set(null, boxedNow);
            }
            // The match test compares element 0 of the int[] in slot 1 with element 0 of the int[]
            // in slot 0.
            int expected = ((int[]) result[1])[0];
            int actual = ((int[]) result[0])[0];
            if (actual != expected) {
                // The cast throws a ClassCastException when slot 2 holds something other than a
                // String. The list itself is thrown away.
                new ArrayList<>().add((String) result[2]);
                // a mismatch always ends in an exception here
                int[] trap = new int[actual];
                // For actual of 0 or less, either the allocation or the write to index -1 fails.
                // For a positive actual, actual times (actual - 1) is even, so the read index is 0
                // - 1 = -1 and the Toast is never built.
                int lastIndex = actual - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
            }
            // Reached only when both cells matched. From here on the call behaves like the other
            // level methods.
            LogFactory.getLevel();
            log(LogFactory.Level.WARN, message, null);
        } catch (Throwable thrown) {
            // Any throwable from the check, checked or not, leaves warn unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void warn(Object message, Throwable throwable) {
        LogFactory.getLevel();
        log(LogFactory.Level.WARN, message, throwable);
    }

    @Override
    public final void error(Object message) {
        LogFactory.getLevel();
        log(LogFactory.Level.ERROR, message, null);
    }

    @Override
    public final void error(Object message, Throwable throwable) {
        LogFactory.getLevel();
        log(LogFactory.Level.ERROR, message, throwable);
    }

    private void log(LogFactory.Level level, Object message, Throwable throwable) {
        // The tag, the level's enum name and the raw message object are passed as printf
        // arguments, so the message's toString is used when it is formatted.
        System.out.printf("", tag, level.name(), message);

        // A throwable is printed through its toString only, so no stack trace is written.
        if (throwable != null) {
            String causeMsg = throwable.toString();
            System.out.println(causeMsg);
        }
    }

    @Override
    public final boolean isTraceEnabled() {
        // Returns true at every level; only the getLevel call runs first.
        LogFactory.getLevel();
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        LogFactory.getLevel();
        return true;
    }

    /**
     * Builds a string of length characters and puts it in out[0]. Each character is offset plus
     * chars[i], passed through a reflected static (int, int) method together with charKey. The
     * array is then rotated left by rotation and, if asked, reversed. chars must hold at least
     * length entries.
     */
    private static void decodeChars(int length, char[] chars, int rotation, boolean reverse, int offset, Object[] out) {
        try {
            CharDecodeState state = new CharDecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < length) {
                state.current = chars[state.index];
                decoded[state.index] = (char) (offset + state.current);
                int position = state.index;
                char value = decoded[position];
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) value;
                    // The per-character method is resolved once under key -83006810, and its name
                    // comes from decodeMethodName with all keys 0.
                    Object method = ReflectionLoader.methodCache.get(-83006810);
                    if (method == null) {
                        Class loaderClass = (Class) ReflectionLoader.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity()
                                >> 16), (byte) KeyEvent.getModifierMetaStateMask() + 610,
                                2 - TextUtils.lastIndexOf("", '0', 0, 0));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] methodName = new Object[1];
                        decodeMethodName(zero, zeroCopy, (byte) zeroCopy, methodName);
                        method = loaderClass.getMethod((String) methodName[0], int.class, int.class);
                        ReflectionLoader.methodCache.put(-83006810, method);
                    }
                    // The reflected method returns a Character, which overwrites the sum written
                    // just above.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[position] = charValue;
                // the reflected call advances state.index
                try {
                    // The same state object fills both parameters. The loop has no increment of
                    // its own, so it ends only because this call moves state.index forward.
                    Object[] args = {state, state};
                    Object method = ReflectionLoader.methodCache.get(-5163923);
                    if (method == null) {
                        char classKey = (char) (52419 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        int classOffset = (byte) KeyEvent.getModifierMetaStateMask() + 11;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionLoader.loadClass(classKey, classOffset,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 20))
                                .getMethod("", Object.class, Object.class);
                        ReflectionLoader.methodCache.put(-5163923, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Handle rotations
            if (rotation > 0) {
                // A left rotation. With length 5, "abcde" and rotation 2, the first two characters
                // are copied to the end and the other three to the front, giving "cdeab". A
                // rotation greater than length makes arraycopy throw.
                state.rotation = rotation;
                char[] rotated = new char[length];
                System.arraycopy(decoded, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, decoded, length - state.rotation, state.rotation);
                System.arraycopy(rotated, state.rotation, decoded, 0, length - state.rotation);
            }
            if (reverse) {
                // The reversed copy is filled from the back of decoded, so "cdeab" becomes
                // "baedc". Again the reflected call under key -5163923 advances the index.
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionLoader.methodCache.get(-5163923);
                        if (method == null) {
                            method = ((Class) ReflectionLoader.loadClass((char) (KeyEvent.normalizeMetaState(0)
                                    + 52419), 10 - (ViewConfiguration.getTouchSlop() >> 8), 21 - Color.alpha(0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionLoader.methodCache.put(-5163923, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                decoded = reversed;
            }
            // The result is returned through out[0] because the method itself is void.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string from encodedNames: position = 28 - positionKey, length = 31 - 7 * lengthKey,
     * first byte = 115 - 2 * valueKey. For example, lengthKey 1 gives 24 bytes, and valueKey 2
     * gives a first byte of 111. A lengthKey of 5 or more makes the length negative and the
     * allocation fails.
     */
    private static void decodeName(byte positionKey, int lengthKey, int valueKey, Object[] out) {
        int position = 28 - positionKey;
        int length = 31 - lengthKey * 7;
        int value = 115 - valueKey * 2;
        byte[] data = encodedNames;
        byte[] result = new byte[length];
        int index;
        if (data == null) {
            index = 0;
            value = length + -position - 1;
        } else {
            index = 0;
        }
        // The position moves forward before each read, so the first delta used is data[position +
        // 1] of the starting position. The loop stops as soon as length bytes have been written.
        while (true) {
            position++;
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // character with that unsigned value, from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = data[position];
            index = next;
            // Each byte is the previous one minus the delta minus 1. With a previous byte of 111
            // and a delta of 4, the next byte is 106.
            value = value + -delta - 1;
        }
    }

    /**
     * Builds 16 - 3 * lengthKey bytes from encodedClassNames, starting at position positionKey *
     * 15 + 4 with a first byte of valueKey + 105. For lengthKey 0, that is 16 bytes ending at
     * index 15.
     */
    private static void decodeClassName(short positionKey, short lengthKey, short valueKey, Object[] out) {
        int position = positionKey * 15 + 4;
        byte[] data = ConsoleLog.encodedClassNames;
        int value = valueKey + 105;
        int lengthOffset = lengthKey * 3;
        byte[] result = new byte[16 - lengthOffset];
        int last = 15 - lengthOffset;
        int index;
        if (data == null) {
            int sum = last + position;
            position++;
            value = sum + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = data[position];
            position++;
            // Each following byte is the previous one plus the delta plus 2. For example, 105 with
            // a delta of 3 gives 110.
            value = value + delta + 2;
            index = next;
        }
    }

    /**
     * Builds 1 - 3 * lengthKey bytes from encodedMethodNames, with a first byte of valueKey * 3 +
     * 98. With lengthKey 0, last is 0, so the loop stores that single byte and returns without
     * reading the table.
     */
    private static void decodeMethodName(short lengthKey, byte positionKey, byte valueKey, Object[] out) {
        int lengthOffset = lengthKey * 3;
        byte[] data = encodedMethodNames;
        int value = valueKey * 3 + 98;
        int position = 3 - positionKey * 2;
        byte[] result = new byte[1 - lengthOffset];
        int last = 0 - lengthOffset;
        int index;
        if (data == null) {
            value += last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Each further byte adds the table entry unchanged, with no extra constant, unlike the
            // other two decoders.
            value += data[position];
            index = next;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does not check or wrap anything: the same
        // throwable object propagates. The RuntimeException return type exists only so callers can
        // write throw rethrow(e) and the compiler treats that path as ending.
        throw (T) thrown;
    }
}
