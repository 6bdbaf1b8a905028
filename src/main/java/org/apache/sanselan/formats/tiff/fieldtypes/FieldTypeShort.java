/*
 * Reads and writes TIFF field values made of two-byte elements. getSimpleValue has two paths. An
 * entry of length 1 goes through a long sequence that resolves classes and member names at run
 * time through ClassRegistry, decodeChars and decodeName, and either reuses a stored check array
 * or recomputes it; it then compares parts of that array and derives the separator used for the
 * debug name before decoding the inline bytes. Any other length is decoded as an int array.
 * writeData turns an Integer, int[] or Integer[] into bytes in the requested byte order. The
 * static counters slotA/slotB and counterA/counterB are shared mutable state that several paths
 * update modulo 128.
 */
package org.apache.sanselan.formats.tiff.fieldtypes;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.gax.rpc.UnaryCallable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import guard.ClassRegistry;
import guard.DecodeState;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.ImageWriteException;
import org.apache.sanselan.formats.tiff.TiffField;
import org.apache.sanselan.util.Debug;

/**
 * Field type for short values; it relies on the FieldType helpers convertByteArrayToShort,
 * convertByteArrayToShortArray and convertShortArrayToByteArray for the byte conversions.
 */
public class FieldTypeShort extends FieldType
{
    /**
     * Delta table read by decodeText: each byte read from it is subtracted from the running value
     * to give the next output byte.
     */
    private static final byte[] textTable = {};
    private static final int textLength = 19;

    /**
     * counterB receives (counterA + offset) % 128 inside decodeChars, so it stays in 0..127 while
     * counterA is non-negative; for example 0 + 57 gives 57.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    /**
     * Delta table read by decodeName. getSimpleValue also reads its bytes at index 0 and index 12
     * to build the decodeName arguments, so any change to this table changes every member name
     * resolved from it.
     */
    private static final byte[] keyBytes = {};

    private static final int keyLength = 204;

    /**
     * slotA and slotB follow the same pattern as counterA/counterB: one slot is set to (the other
     * + offset) % 128. For example, the Integer path of writeData with slotA 0 sets slotB to 47.
     */
    private static int slotA = 0;

    private static int slotB = 1;

    /**
     * Passed unchanged as the second int argument to the per-character method that decodeChars
     * resolves, once for every character it builds.
     */
    private static int seed = -457284950;

    /**
     * Forwards the TIFF type code and name; the literal 2 is the byte length of one element of
     * this type.
     */
    public FieldTypeShort(int type, String name)
    {
        super(type, 2, name);
    }

    /**
     * Returns an Integer when the entry holds exactly one value, and otherwise an int[] of every
     * value in the entry. Every throwable, including checked ones from reflection, leaves through
     * rethrow without being wrapped.
     */
    @Override
    public Object getSimpleValue(TiffField entry) throws ImageReadException
    {
        try
        {
            int zero = 2 % 2;
            // With one element, the two bytes sit inline in valueOffsetBytes, so no raw-byte
            // lookup is needed on this path.
            if (entry.length == 1)
            {
                long nanos = SystemClock.elapsedRealtimeNanos();
                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // Each ternary chain reduces a value to its sign, -1, 0 or 1, before it adjusts a
                // constant. With a positive nanos value the first argument becomes 532 - 1 = 531.
                Class stampClass = (Class) ClassRegistry.resolve(532
                        - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1),
                        (char) (44960 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 22);
                byte[] key = keyBytes;
                byte first = key[0];
                byte negated = (byte) -first;
                Object[] stampName = new Object[1];
                // The name of the static long field that holds the stamp comes from the negated
                // first key byte. The same arguments are used again at the write near the end of
                // this path, so the read and the write target the same field.
                decodeName(negated, (byte) (negated + 1), (byte) first, stampName);
                long stamp = stampClass.getField((String) stampName[0]).getLong(null);
                Throwable failure;
                // Two labelled blocks: "break checked" skips the recomputation and goes to the
                // comparison with a check array already set, while "break failed" carries a saved
                // throwable to the unwrapping code after the outer block.
                failed:
                {
                    Object[] check;
                    checked:
                    {
                        // A stamp of -1 skips the reuse branch entirely, so the check array is
                        // recomputed and stored.
                        if (stamp != -1L)
                        {
                            int counter = slotA + 109;
                            slotB = counter % 128;
                            int parity = counter % 2;
                            // Example: with a stamp of 10000, expiry is 12041, and the stored
                            // array is reused while the reflected clock returns at most 12041.
                            long expiry = stamp + 2041L;
                            int clockBase = KeyEvent.keyCodeFromString("") + 263;
                            int clockLength = (ViewConfiguration.getTapTimeout() >> 16) + 22;
                            char[] clockChars = {};
                            int clockRotation = 9 - TextUtils.indexOf("", "", 0);
                            Object[] clockName = new Object[1];
                            // decodeChars writes its result into clockName[0]. The class named
                            // there supplies a static no-argument method, named in timeName, whose
                            // Long result is compared with expiry.
                            decodeChars(false, clockBase, clockLength, clockChars, clockRotation, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int timeBase = TextUtils.lastIndexOf("", '0', 0) + 268;
                            int timeLength = Color.rgb(0, 0, 0) + 16777231;
                            char[] timeChars = {};
                            int timeRotation = 8 - (byte) KeyEvent.getModifierMetaStateMask();
                            Object[] timeName = new Object[1];
                            decodeChars(false, timeBase, timeLength, timeChars, timeRotation, timeName);
                            // a stored result is reused while it is recent enough
                            if (expiry >= ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue())
                            {
                                int nextCounter = slotA + 51;
                                slotB = nextCounter % 128;
                                int nextParity = nextCounter % 2;
                                int storeIndex = 530 - ExpandableListView.getPackedPositionChild(0L);
                                float complexChar = TypedValue.complexToFloat(0);
                                float complexLength = TypedValue.complexToFloat(0);
                                Class storeClass = (Class) ClassRegistry.resolve(storeIndex,
                                        (char) ((complexChar > 0.0F ? 1 : complexChar == 0.0F ? 0 : -1) + 44961),
                                        (complexLength > 0.0F ? 1 : complexLength == 0.0F ? 0 : -1) + 22);
                                byte storeStart = (byte) key[12];
                                byte storeSeed = (byte) key[0];
                                Object[] storeName = new Object[1];
                                // The arguments (key[12], key[0], key[0] - 1) are the same ones
                                // used where the fresh check array is stored below, so this reads
                                // back what an earlier call saved.
                                decodeName(storeStart, storeSeed, (byte) (storeSeed - 1), storeName);
                                Object stored = storeClass.getField((String) storeName[0]).get(null);
                                try
                                {
                                    Object[] args = new Object[3];
                                    args[2] = 0;
                                    args[1] = -1186476129;
                                    // The argument order matches the reflected signature
                                    // read(Object[], int, int). The middle constant equals the one
                                    // passed to UnaryCallable.read$1c742a20 when the array is
                                    // computed fresh.
                                    args[0] = stored;
                                    // The resolved Method is kept in ClassRegistry.cache under a
                                    // fixed key, so the class lookup and getMethod run only while
                                    // the cache has no entry; the second read below shares this
                                    // same key.
                                    Object method = ClassRegistry.cache.get(-1965134641);
                                    if (method == null)
                                    {
                                        method = ((Class) ClassRegistry.resolve((ViewConfiguration.getDoubleTapTimeout() >> 16)
                                                + 1929, (char) (KeyEvent.normalizeMetaState(0) + 8394),
                                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 25))
                                                .getMethod("read", Object[].class, int.class, int.class);
                                        ClassRegistry.cache.put(-1965134641, method);
                                    }
                                    check = (Object[]) ((Method) method).invoke(null, args);
                                    // Goes straight to the comparison of check[0][0] with
                                    // check[1][0]; the recomputation and stamp update below are
                                    // skipped.
                                    break checked;
                                }
                                catch (Throwable thrown)
                                {
                                    // The saved throwable is unwrapped after the outer block,
                                    // where a non-null cause is thrown in place of the reflection
                                    // wrapper.
                                    failure = thrown;
                                    break failed;
                                }
                            }
                        }
                        int ownerBase = 262 - ExpandableListView.getPackedPositionType(0L);
                        int ownerLength = 16 - View.MeasureSpec.getSize(0);
                        char[] ownerChars = {};
                        int ownerRotation = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2;
                        Object[] ownerName = new Object[1];
                        decodeChars(true, ownerBase, ownerLength, ownerChars, ownerRotation, ownerName);
                        Class<?> ownerClass = Class.forName((String) ownerName[0]);
                        int methodBase = 266 - TextUtils.indexOf("", "", 0);
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int methodLength = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 15;
                        char[] methodChars = {};
                        int methodRotation = 12 - Drawable.resolveOpacity(0, 0);
                        Object[] methodName = new Object[1];
                        decodeChars(false, methodBase, methodLength, methodChars, methodRotation, methodName);
                        // The static method named in methodName takes one Object and is called
                        // with this FieldTypeShort; its Integer result feeds the check
                        // computation.
                        int objectValue = ((Integer) ownerClass.getMethod((String) methodName[0], Object.class).invoke(null, this))
                                .intValue();
                        Object token;
                        try
                        {
                            Object[] tokenArgs = {-619661601};
                            // The int-argument constructor is cached under its own key so that it
                            // is resolved only once; each call still builds a new token instance.
                            Object constructor = ClassRegistry.cache.get(-685115306);
                            if (constructor == null)
                            {
                                int tokenIndex = KeyEvent.getDeadChar(0, 0) + 505;
                                long elapsed = SystemClock.elapsedRealtime();
                                constructor = ((Class) ClassRegistry.resolve(tokenIndex,
                                        (char) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 26885),
                                        26 - (android.os.Process.myTid() >> 22))).getDeclaredConstructor(int.class);
                                ClassRegistry.cache.put(-685115306, constructor);
                            }
                            token = ((Constructor) constructor).newInstance(tokenArgs);
                        }
                        catch (Throwable thrown)
                        {
                            failure = thrown;
                            break failed;
                        }
                        // Builds a new check array from the integer above, the token and the same
                        // constant used in the reuse branch.
                        check = UnaryCallable.read$1c742a20(objectValue, token, -1186476129);
                        long packedChildAgain = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class resultClass = (Class) ClassRegistry.resolve(530
                                - (packedChildAgain < 0L ? -1 : packedChildAgain == 0L ? 0 : 1),
                                (char) (KeyEvent.getDeadChar(0, 0) + 44961),
                                22 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte resultStart = (byte) key[12];
                        byte resultSeed = (byte) key[0];
                        Object[] resultName = new Object[1];
                        decodeName(resultStart, resultSeed, (byte) (resultSeed - 1), resultName);
                        // Stores the new array in the static field that the reuse branch reads, so
                        // later calls can skip this work until the stamp expires.
                        resultClass.getField((String) resultName[0]).set(null, check);
                        long now;
                        try
                        {
                            long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
                            int nowClassBase = 264 - (zoomTimeoutAgain < 0L ? -1 : zoomTimeoutAgain == 0L ? 0 : 1);
                            int nowClassLength = View.combineMeasuredStates(0, 0) + 22;
                            char[] nowClassChars = {};
                            int nowClassRotation = 9 - Color.blue(0);
                            Object[] nowClassName = new Object[1];
                            decodeChars(false, nowClassBase, nowClassLength, nowClassChars, nowClassRotation, nowClassName);
                            Class<?> nowClass = Class.forName((String) nowClassName[0]);
                            int nowMethodBase = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 267;
                            int nowMethodLength = 15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            char[] nowMethodChars = {};
                            int nowMethodRotation = 9 - (android.os.Process.myTid() >> 22);
                            Object[] nowMethodName = new Object[1];
                            decodeChars(false, nowMethodBase, nowMethodLength, nowMethodChars, nowMethodRotation, nowMethodName);
                            now = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                        }
                        catch (Exception error)
                        {
                            // Any failure while reading the clock becomes a bare RuntimeException,
                            // which loses the original exception.
                            throw new RuntimeException();
                        }
                        Long boxedNow = now;
                        Class nowStampClass = (Class) ClassRegistry.resolve((android.os.Process.myPid() >> 22) + 531,
                                (char) (44961 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                22 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        byte stampFirst = key[0];
                        byte stampNegated = (byte) -stampFirst;
                        Object[] nowStampName = new Object[1];
                        decodeName(stampNegated, (byte) (stampNegated + 1), (byte) stampFirst, nowStampName);
                        // Writes the current clock value into the stamp field read at the start of
                        // this path; the next call compares this value plus 2041 with the clock.
                        nowStampClass.getField((String) nowStampName[0]).set(null, boxedNow);
                    }
                    int expected = ((int[]) check[1])[0];
                    // When the two leading entries differ, "throw null" raises a
                    // NullPointerException. The outer catch passes it on through rethrow, so the
                    // caller gets no value.
                    if (((int[]) check[0])[0] != expected)
                    {
                        new ArrayList<>().add((String) check[2]);
                        throw null;
                    }
                    // check[3][0] becomes the middle argument of a second read over the whole
                    // check array; element 3 of the result seeds the arithmetic below.
                    int checkValue = ((int[]) check[3])[0];
                    Object[] derived;
                    try
                    {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = checkValue;
                        args[0] = check;
                        Object method = ClassRegistry.cache.get(-1965134641);
                        if (method == null)
                        {
                            method = ((Class) ClassRegistry.resolve(1928 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (char) (View.resolveSizeAndState(0, 0, 0) + 8394),
                                    25 - (ViewConfiguration.getTapTimeout() >> 16)))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ClassRegistry.cache.put(-1965134641, method);
                        }
                        derived = (Object[]) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable thrown)
                    {
                        failure = thrown;
                        break failed;
                    }
                    StringBuffer buffer = new StringBuffer().append(name);
                    int factor = ((int[]) derived[3])[0];
                    // Each pattern of the form (x & y) + (x | y), (x ^ y) + ((x & y) << 1) or ((x
                    // | y) << 1) - (x ^ y) equals x + y. For example, sumA is squared + termA, and
                    // sumB is sumA + termB.
                    int squared = factor * factor;
                    int termA = -(2028860550 * factor);
                    int sumA = (squared & termA) + (squared | termA);
                    int termB = -(factor * -1265882612);
                    int sumB = (sumA ^ termB) + ((termB & sumA) << 1);
                    int mixed = (sumB & 0x1eb3a2d1) + (0x1eb3a2d1 | sumB);
                    int highBits = mixed >> 28;
                    int partA = (((highBits | 0xffffffe1) << 1) - (highBits ^ 0xffffffe1)) / 16;
                    int partB = (partA ^ 1) + ((partA & 1) << 1);
                    int highByte = mixed >> 24;
                    int partC = ((highByte & ~0x1fe) + (highByte | 0xfffffe01)) / 256;
                    int partD = -(((partC | 1) << 1) - (partC ^ 1) ^ (mixed ^ partB) + ((partB & mixed) << 1));
                    int partE = ((partD | 2) << 1) - (partD ^ 2);
                    int highHalf = partE >> 15;
                    int partF = ((0xfffc0001 ^ highHalf) + ((highHalf & ~0x3fffe) << 1)) / 131072;
                    int partG = ((partF | 1) << 1) - (partF ^ 1);
                    // The substring index is 7720 / (n * 965), where n is the masked term. If n is
                    // 2, the index is 8 / 2 = 4, which leaves " (", the same separator the
                    // multi-value path appends before the tag name.
                    int value = convertByteArrayToShort(buffer.append("2\\4\\ ("
                            .substring(7720 / ((-((partG ^ 1) + ((partG & 1) << 1)) & partE) * 965)))
                            .append(entry.tagInfo.name).append(")").toString(), entry.valueOffsetBytes, entry.byteOrder);
                    // The decoded short comes back boxed, so callers of the single-value case
                    // receive an Integer, not an array.
                    return new Integer(value);
                }
                // Throwables from Method.invoke arrive wrapped, so the cause is thrown when
                // present and the saved throwable itself is thrown otherwise.
                Throwable cause = failure.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw failure;
            }
            // Multi-value case: the raw bytes are decoded as entry.length shorts starting at
            // offset 0, and the name string is used only as context for the decode.
            int result[] = convertByteArrayToShortArray(new StringBuffer().append(name).append(" (")
                    .append(entry.tagInfo.name).append(")").toString(), getRawBytes(entry), 0, entry.length,
                    entry.byteOrder);
            int counter = slotA + 5;
            slotB = counter % 128;
            int parity = counter % 2;
            return result;
        }
        catch (Throwable thrown)
        {
            // Reaches here for both declared and undeclared throwables; rethrow passes each one on
            // unchanged.
            throw rethrow(thrown);
        }
    }

    // 置换
    private static void decodeChars(boolean reverse, int base, int length, char[] source, int rotation, Object[] out)
    {
        try
        {
            int zero = 2 % 2;
            DecodeState state = new DecodeState();
            char[] mid = new char[length];
            state.index = 0;
            while (true)
            {
                Throwable failure;
                failed:
                {
                    if (state.index >= length)
                    {
                        // Left rotation by state.shift. Example: with length 5 and rotation 2,
                        // "abcde" becomes "cdeab". The rotation must not exceed length, or
                        // arraycopy throws.
                        if (rotation > 0)
                        {
                            int counter = counterA + 57;
                            counterB = counter % 128;
                            int parity = counter % 2;
                            state.shift = rotation;
                            char[] ds = new char[length];
                            System.arraycopy(mid, 0, ds, 0, length);
                            // The copy into ds is needed because both arraycopy calls write into
                            // mid while reading the old order.
                            System.arraycopy(ds, 0, mid, length - state.shift, state.shift);
                            System.arraycopy(ds, state.shift, mid, 0, length - state.shift);
                        }
                        if (reverse)
                        {
                            char[] resis = new char[length];
                            state.index = 0;
                            while (true)
                            {
                                if (state.index >= length)
                                {
                                    mid = resis;
                                    break;
                                }
                                int counter = counterA + 85;
                                counterB = counter % 128;
                                if (counter % 2 == 0)
                                {
                                    resis[state.index] = mid[state.index * length];
                                    try
                                    {
                                        Object[] args = {state, state};
                                        Object method = ClassRegistry.cache.get(-1076589163);
                                        if (method == null)
                                        {
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            float minVolume = AudioTrack.getMinVolume();
                                            Class cls1 = (Class) ClassRegistry.resolve((maxVolume > 0.0F ? 1
                                                    : maxVolume == 0.0F ? 0 : -1) + 1182,
                                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                    18 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                            byte zeroByte = (byte) 0;
                                            byte zeroCopy = (byte) zeroByte;
                                            method = cls1.getMethod(decodeText(zeroByte, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                                            ClassRegistry.cache.put(-1076589163, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    }
                                    catch (Throwable thrown)
                                    {
                                        failure = thrown;
                                        break failed;
                                    }
                                }
                                else
                                {
                                    // Odd counter values take this branch, which fills resis from
                                    // the end of mid, so the string is reversed.
                                    resis[state.index] = mid[length - state.index - 1];
                                    try
                                    {
                                        Object[] args = {state, state};
                                        Object method = ClassRegistry.cache.get(-1076589163);
                                        if (method == null)
                                        {
                                            int classIndex = TextUtils.lastIndexOf("", '0', 0) + 1184;
                                            char classChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                            long threadTime = SystemClock.currentThreadTimeMillis();
                                            Class cls1 = (Class) ClassRegistry.resolve(classIndex, classChar,
                                                    19 - (threadTime < -1L ? -1
                                                    : threadTime == -1L ? 0 : 1));
                                            byte zeroByte = (byte) 0;
                                            byte zeroCopy = (byte) zeroByte;
                                            method = cls1.getMethod(decodeText(zeroByte, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                                            ClassRegistry.cache.put(-1076589163, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    }
                                    catch (Throwable thrown)
                                    {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null)
                                        {
                                            // As in getSimpleValue, an exception thrown inside the
                                            // reflected call is unwrapped so that the caller sees
                                            // the original exception.
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                }
                            }
                        }
                        out[0] = new String(mid);
                        return;
                    }
                    state.current = source[state.index];
                    // The char is first offset by base; the reflected method then replaces it, so
                    // the final value depends on both base and seed.
                    mid[state.index] = (char) (base + state.current);
                    int position = state.index;
                    char i = mid[position];
                    int cursuce = seed;
                    char charValue;
                    try
                    {
                        Object[] args = new Object[2];
                        args[1] = cursuce;
                        args[0] = (int) i;
                        Object method = ClassRegistry.cache.get(-1796947962);
                        if (method == null)
                        {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long uptime = SystemClock.uptimeMillis();
                            method = ((Class) ClassRegistry.resolve((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                    + 175, (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 17))
                                    .getMethod("", int.class, int.class);
                            ClassRegistry.cache.put(-1796947962, method);
                        }
                        // The result is unboxed from Character; a different return type from the
                        // resolved method would fail here with a ClassCastException.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable thrown)
                    {
                        failure = thrown;
                        break failed;
                    }
                    // The mapped char overwrites the offset char in place before the index
                    // advances.
                    mid[position] = charValue;
                    try
                    {
                        Object[] args = {state, state};
                        Object method = ClassRegistry.cache.get(-1076589163);
                        if (method == null)
                        {
                            int classIndex = 1183 - TextUtils.getOffsetAfter("", 0);
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class cls1 = (Class) ClassRegistry.resolve(classIndex,
                                    (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                                    Color.green(0) + 18);
                            byte zeroByte = (byte) 0;
                            byte zeroCopy = (byte) zeroByte;
                            method = cls1.getMethod(decodeText(zeroByte, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                            ClassRegistry.cache.put(-1076589163, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Starts the next iteration only after the reflected call returns without
                        // error; any failure falls through to the unwrapping code below.
                        continue;
                    }
                    catch (Throwable thrown)
                    {
                        failure = thrown;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw failure;
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    @Override
    public byte[] writeData(Object o, int byteOrder)
            throws ImageWriteException
    {
        int zero = 2 % 2;
        if (o instanceof Integer)
        {
            int counter = slotA + 47;
            slotB = counter % 128;
            int parity = counter % 2;
            return convertShortArrayToByteArray(new int[]
                { ((Integer) o).intValue() }
                , byteOrder);
        }
        boolean isIntArray = o instanceof int[];
        int i = 0;
        if (isIntArray)
        {
            int counter = slotB + 33;
            slotA = counter % 128;
            if (counter % 2 != 0)
            {
                byte[] bytes = convertShortArrayToByteArray((int[]) o, byteOrder);
                int trap = 21 / 0;
                return bytes;
            }
            // The int[] is passed directly, so its elements are encoded without being copied
            // first.
            return convertShortArrayToByteArray((int[]) o, byteOrder);
        }
        if (!(o instanceof Integer[]))
        {
            // The message includes the value and the type name from Debug.getType, so a caller can
            // see what was rejected.
            throw new ImageWriteException(new StringBuffer("Invalid data: ").append(o).append(" (")
                    .append(Debug.getType(o)).append(")").toString());
        }
        int counter = slotB + 125;
        slotA = counter % 128;
        int parity = counter % 2;
        Integer[] data = (Integer[]) o;
        int length = data.length;
        int temp[] = new int[length];
        for (; i < length; i++)
        {
            int loopCounter = slotB + 61;
            slotA = loopCounter % 128;
            int loopParity = loopCounter % 2;
            // Each element is unboxed, so a null element raises a NullPointerException rather than
            // ImageWriteException.
            temp[i] = data[i].intValue();
        }
        return convertShortArrayToByteArray(temp, byteOrder);
    }

    /**
     * Produces a string of 1 - 3 * lengthSeed bytes. The first byte is 71 - 3 * valueSeed, and
     * each later byte is the one before minus the next table byte, with table reading starting at
     * offset 4 - 4 * start. Example: lengthSeed 0 gives a single byte and reads no table byte;
     * lengthSeed -1 gives four bytes and reads three.
     */
    private static String decodeText(short start, int valueSeed, int lengthSeed)
    {
        int index = 4 - start * 4;
        int value = 71 - valueSeed * 3;
        int scaled = lengthSeed * 3;
        byte[] s = textTable;
        byte[] ds = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        if (s == null)
        {
            int next = index;
            next++;
            position = 0;
            value = -index + last;
            index = next;
        }
        else
        {
            position = 0;
        }
        while (true)
        {
            ds[position] = (byte) value;
            if (position == last)
            {
                // This String(byte[], int) constructor takes each byte as the low eight bits of a
                // char, with high byte 0.
                return new String(ds, 0);
            }
            byte delta = s[index];
            position++;
            index++;
            value = -delta + value;
        }
    }

    /**
     * Writes a string of 16 * lengthSeed + 4 bytes into out[0]. The first byte is 41 * valueSeed +
     * 73, and each later byte subtracts the next key byte. The index is incremented before each
     * read, so the first delta comes from key[start + 5]. Example: lengthSeed 0 gives 4 bytes
     * built from key[start + 5] through key[start + 7].
     */
    private static void decodeName(int start, byte lengthSeed, int valueSeed, Object[] out)
    {
        int index = start + 4;
        byte[] key = keyBytes;
        int scaled = lengthSeed * 16;
        int value = valueSeed * 41 + 73;
        byte[] ret = new byte[scaled + 4];
        int last = scaled + 3;
        int position;
        if (key == null)
        {
            position = 0;
            value = -index + last;
        }
        else
        {
            position = 0;
        }
        while (true)
        {
            ret[position] = (byte) value;
            if (position == last)
            {
                out[0] = new String(ret, 0);
                return;
            }
            index++;
            byte delta = key[index];
            position++;
            value = -delta + value;
        }
    }

    // throws any throwable without declaring it; the return type only lets callers write "throw"
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so it throws no ClassCastException, and checked
        // throwables such as ImageReadException leave without being wrapped.
        throw (T) thrown;
    }
}
