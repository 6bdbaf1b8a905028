/*
 * Holds one RSS finder pattern: its value, the startEnd array and two ResultPoints on the same
 * row; getStartEnd runs a reflective check before returning the array. That check reads a stored
 * time and result from static fields of a class loaded through ReflectionCache and reuses the
 * result while the time is recent. Otherwise it builds a fresh result from the application Context
 * and a hash of this object, then stores the result first and the time second. Class, method and
 * field names are produced at run time by the decode helpers from static tables and keys set up in
 * the static initializer, which is why initXorKeys must run before any decode. The accessors and
 * decoders also advance two pairs of static counters kept modulo 128, which all instances share.
 */
package com.google.zxing.oned.rss;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.zxing.ResultPoint;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import protection.CipherState;
import protection.ReflectionCache;
import protection.ShuffleState;

/**
 * Encapsulates an RSS barcode finder pattern, including its start/end position and row.
 */
public final class FinderPattern {

    /**
     * longKey, intKey and charKey are each XORed with the same 64-bit constant in decodeString and
     * folded into every output character; initXorKeys gives them their values during class
     * initialization.
     */
    private static long longKey;
    private static int intKey;
    private static char charKey;
    /**
     * Running-difference table for decodeMethodName; with the count of 0 that every call here
     * passes, that method returns after one byte and never indexes this table.
     */
    private static final byte[] stringTableC = {};
    private static final int tableSeedC;
    /**
     * decodeCounter and decodeIndex advance in turn through the decode methods; each update takes
     * a positive sum modulo 128, so both stay in 0..127 after the static block starts them at 0
     * and 1.
     */
    private static int decodeCounter;
    private static int decodeIndex;
    /**
     * guardCounter and guardIndex are the matching rolling pair for the accessors, equals,
     * hashCode and getStartEnd; being static, they are advanced by every instance alike.
     */
    private static int guardCounter;
    private static int guardIndex;
    /**
     * Byte table for decodeFieldName; getStartEnd also reads its entry 6 and derives all three
     * arguments of each decodeFieldName call from that one byte.
     */
    private static final byte[] stringTableA;
    private static final int tableSeedA;
    /**
     * Byte table for decodeReflectionName; getStartEnd uses entries 25 and 46, swapped between two
     * calls, to obtain the check class name and the check method name.
     */
    private static final byte[] stringTableD;
    private static final int tableSeedD;
    /**
     * Combined with a fixed constant and XORed into each value that decryptStringAES gets back
     * from its per-character reflective call.
     */
    private static long cipherKey;
    /**
     * Kept by reference: the constructor does not copy it, and getStartEnd hands back this same
     * array, so an edit by any holder is seen by all.
     */
    private final int[] startEnd;
    private final int value;
    /**
     * Exactly two points, the start and the end of the pattern on its row, built once in the
     * constructor.
     */
    private final ResultPoint[] resultPoints;

    /**
     * start and end become the x coordinates of the two result points, and rowNumber becomes the y
     * coordinate they share.
     */
    public FinderPattern(int value, int[] startEnd, int start, int end, int rowNumber) {
        this.value = value;
        this.startEnd = startEnd;
        // For example, start 10, end 25 and rowNumber 7 give the points (10, 7) and (25, 7), with
        // the row converted to float for both.
        this.resultPoints = new ResultPoint[]{
                new ResultPoint(start, (float) rowNumber),
                new ResultPoint(end, (float) rowNumber)
        };
    }

    /**
     * Returns value unchanged; the counter arithmetic only moves the shared guard pair. Starting
     * from guardCounter 1, next is 54, guardIndex becomes 54, following is 75, and guardCounter
     * ends at 75.
     */
    public final int getValue() {
        int i = 2 % 2;
        int next = guardCounter + 53;
        int index = guardIndex = next % 128;
        int parity = next % 2;
        int value = this.value;
        int following = index + 21;
        guardCounter = following % 128;
        int followingParity = following % 2;
        return value;
    }

    // Runs an integrity check through reflectively loaded helpers before handing out the positions.
    public final int[] getStartEnd() {
        // The whole body sits in one outer try, so any checked Throwable from reflection leaves
        // through rethrow. The labeled blocks route control: break loaded jumps to the code
        // comparison, and break failed jumps to the unwrap-and-throw tail.
        try {
            int i = 2 % 2;
            float minVolume = AudioTrack.getMinVolume();
            // Loads the class whose static fields hold the last check time and the last result.
            // The sign of getMinVolume adds -1, 0 or 1 to 428, and shifting a timeout right by 16
            // adds 0 for any value below 65536.
            Class stateHolder = (Class) ReflectionCache.loadClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 428,
                    (char) (46961 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15);
            // Entry 6 seeds the field-name arguments: base is that byte minus 1, and offset and
            // lengthFactor are the byte itself. The identical triple is used again when the time
            // is stored, so the read here and that later write name the same field.
            byte[] table = stringTableA;
            byte tableByte = table[6];
            byte tableByteCopy = (byte) tableByte;
            Object[] timeFieldName = new Object[1];
            decodeFieldName((byte) (tableByte - 1), tableByteCopy, (byte) tableByteCopy, timeFieldName);
            // Static long read with a null receiver; the value -1 marks that no check has been
            // stored yet and forces the full path below.
            long lastCheck = stateHolder.getField((String) timeFieldName[0]).getLong(null);
            Throwable e;
            failed: {
                Object[] checkResult;
                loaded: {
                    if (lastCheck != -1L) {
                        int next = guardIndex + 71;
                        guardCounter = next % 128;
                        int parity = next % 2;
                        // A stored result stays reusable for 2032 units of the clock read next.
                        // For example, lastCheck 5000 gives expiry 7032, so a clock reading of
                        // 7000 reuses the result and 7100 runs the full check.
                        long expiry = lastCheck + 2032L;
                        char[] clockKey = {};
                        char[] clockSeeds = {};
                        char[] clockData = {};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // For any positive elapsedRealtime the sign is 1, so this shift is 1 - 1 =
                        // 0.
                        int clockShift = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        char clockMask = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] clockClassName = new Object[1];
                        // Each decodeString call gets fresh array literals plus a shift and mask
                        // computed from platform calls, and hands its string back through the
                        // one-slot array.
                        decodeString(clockKey, clockSeeds, clockData, clockShift, clockMask, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] timeKey = {};
                        char[] timeSeeds = {};
                        char[] timeData = {};
                        int timeShift = -730418345 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char timeMask = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                + 15726);
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeKey, timeSeeds, timeData, timeShift, timeMask, timeMethodName);
                        // The clock method is static and takes no arguments, and its Long result
                        // is compared with expiry. When the stored time is too old the branch is
                        // skipped and control falls through to the full check.
                        if (expiry >= ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            float currentMinVolume = AudioTrack.getMinVolume();
                            // These arguments mirror the load at the top. The field, however, is
                            // named by the triple (byte, byte - 1, byte - 1) and holds the stored
                            // result rather than the time.
                            Class cachedHolder = (Class) ReflectionCache.loadClass(428
                                    - (currentMinVolume > 0.0F ? 1 : currentMinVolume == 0.0F ? 0 : -1),
                                    (char) (46960 - android.os.Process.getGidForName("")), 15 - Color.red(0));
                            byte cachedByte = (byte) table[6];
                            byte cachedByteLess = (byte) (cachedByte - 1);
                            Object[] cachedFieldName = new Object[1];
                            decodeFieldName(cachedByte, cachedByteLess, (byte) cachedByteLess, cachedFieldName);
                            Object cached = cachedHolder.getField((String) cachedFieldName[0]).get(null);
                            try {
                                // Arguments for write are the stored result, 726199867 and 0,
                                // matching its parameter types Object[], int, int.
                                Object[] args = new Object[3];
                                args[2] = 0;
                                args[1] = 726199867;
                                args[0] = cached;
                                // Method lookups go through ReflectionCache.methods under an int
                                // id. The first miss resolves write by name and stores it, and all
                                // four write lookups in this method share id 1119580472, so
                                // whichever path runs first fills the cache for the rest.
                                Object method = ReflectionCache.methods.get(1119580472);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0) + 1870,
                                            (char) (52433 - TextUtils.lastIndexOf("", '0')),
                                            18 - TextUtils.indexOf("", '0')))
                                            .getMethod("write", Object[].class, int.class, int.class);
                                    ReflectionCache.methods.put(1119580472, method);
                                }
                                // On success the returned Object[] becomes checkResult, and break
                                // loaded skips the refresh and both stores, going straight to the
                                // code comparison.
                                checkResult = (Object[]) ((Method) method).invoke(null, args);
                                break loaded;
                            } catch (Throwable t) {
                                e = t;
                                break failed;
                            }
                        }
                    }
                    // Full check, reached when no time is stored or the stored time has expired.
                    // It first resolves a class and a static getter by decoded names to obtain a
                    // Context.
                    char[] contextKey = {};
                    char[] contextSeeds = {};
                    char[] contextData = {};
                    int contextShift = android.os.Process.getGidForName("") + 1;
                    char contextMask = (char) (44396 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    Object[] contextClassName = new Object[1];
                    decodeString(contextKey, contextSeeds, contextData, contextShift, contextMask, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    char[] getterKey = {};
                    char[] getterSeeds = {};
                    char[] getterData = {};
                    int getterShift = KeyEvent.normalizeMetaState(0);
                    char getterMask = (char) (ExpandableListView.getPackedPositionType(0L) + 29337);
                    Object[] getterName = new Object[1];
                    decodeString(getterKey, getterSeeds, getterData, getterShift, getterMask, getterName);
                    // Static no-argument getter invoked with a null receiver; a null Context is
                    // passed on to the check unchanged.
                    Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, null);
                    if (context != null) {
                        int next = guardCounter + 23;
                        guardIndex = next % 128;
                        if (next % 2 != 0) {
                            context.getApplicationContext();
                            throw null;
                        }
                        // Replaces the obtained Context with its application Context before it
                        // goes into the check arguments.
                        context = context.getApplicationContext();
                    }
                    char[] hashKey = {};
                    char[] hashSeeds = {};
                    char[] hashData = {};
                    int hashShift = TextUtils.getOffsetBefore("", 0);
                    char hashMask = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 19542);
                    Object[] hashClassName = new Object[1];
                    decodeString(hashKey, hashSeeds, hashData, hashShift, hashMask, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    char[] hashMethodKey = {};
                    char[] hashMethodSeeds = {};
                    char[] hashMethodData = {};
                    int hashMethodShift = -1 - TextUtils.indexOf("", '0', 0);
                    char hashMethodMask = (char) ((android.os.Process.myPid() >> 22) + 60426);
                    Object[] hashMethodName = new Object[1];
                    decodeString(hashMethodKey, hashMethodSeeds, hashMethodData, hashMethodShift, hashMethodMask, hashMethodName);
                    // A static method taking Object is applied to this pattern, and its Integer
                    // result becomes the hash argument of the check.
                    int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        // Argument order must match parameterTypes below: the Context, the hash, 0
                        // and 726199867.
                        Object[] args = new Object[4];
                        args[3] = 726199867;
                        args[2] = 0;
                        args[1] = hash;
                        args[0] = context;
                        byte[] nameTable = stringTableD;
                        byte classFirst = nameTable[25];
                        byte classSecond = (byte) nameTable[46];
                        Object[] className = new Object[1];
                        // Entries 25 and 46 swap roles between the class-name and method-name
                        // decodes, so the two decodes start from different base, offset and length
                        // values.
                        decodeReflectionName((byte) classFirst, classSecond, (byte) classFirst, className);
                        Class<?> checkClass = Class.forName((String) className[0]);
                        byte methodFirst = nameTable[46];
                        byte methodSecond = (byte) nameTable[25];
                        Object[] methodName = new Object[1];
                        decodeReflectionName((byte) methodFirst, methodSecond, (byte) methodFirst, methodName);
                        String checkMethodName = (String) methodName[0];
                        // The first parameter type is a class named by decryptStringAES; the other
                        // three are int, matching the three int arguments.
                        Class[] parameterTypes = new Class[4];
                        int typeKey = 40151 - TextUtils.indexOf("", "", 0, 0);
                        char[] typeData = {};
                        Object[] typeName = new Object[1];
                        decryptStringAES(typeKey, typeData, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        // The returned Object[] carries the compared codes in slots 0 and 1 and
                        // the tokens read later in slots 2 and 4, each as a one-element int[].
                        checkResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, args);
                    } catch (Throwable t) {
                        // Method.invoke wraps failures in InvocationTargetException, so the cause,
                        // when present, is thrown instead to surface the underlying error.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Color.rgb(0, 0, 0) is -16777216, so the character is 46961, and 14 minus -1
                    // is 15. This matches the first load whenever that load's platform terms are
                    // zero.
                    Class resultHolder = (Class) ReflectionCache.loadClass(Color.green(0) + 428, (char) (-16730255 - Color.rgb(0, 0, 0)),
                            14 - TextUtils.lastIndexOf("", '0'));
                    byte resultByte = (byte) table[6];
                    byte resultByteLess = (byte) (resultByte - 1);
                    Object[] resultFieldName = new Object[1];
                    decodeFieldName(resultByte, resultByteLess, (byte) resultByteLess, resultFieldName);
                    // The fresh result is stored before the time. If reading the clock then fails,
                    // the new result stays stored alongside the old time.
                    resultHolder.getField((String) resultFieldName[0]).set(null, checkResult);
                    long now;
                    try {
                        char[] nowKey = {};
                        char[] nowSeeds = {};
                        char[] nowData = {};
                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                        char nowMask = (char) View.MeasureSpec.getSize(0);
                        Object[] nowClassName = new Object[1];
                        decodeString(nowKey, nowSeeds, nowData, packedPositionType, nowMask, nowClassName);
                        Class<?> nowClass = Class.forName((String) nowClassName[0]);
                        char[] nowMethodKey = {};
                        char[] nowMethodSeeds = {};
                        char[] nowMethodData = {};
                        int nowMethodShift = -730418345 - KeyEvent.keyCodeFromString("");
                        float maxVolume = AudioTrack.getMaxVolume();
                        char nowMethodMask = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15726);
                        Object[] nowMethodName = new Object[1];
                        decodeString(nowMethodKey, nowMethodSeeds, nowMethodData, nowMethodShift, nowMethodMask, nowMethodName);
                        now = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                    } catch (Exception ex) {
                        // Any failure while reading the clock becomes a RuntimeException with no
                        // message and no cause.
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; the target is the same time field
                    // read at the start.
                    Long boxedNow = now;
                    Class timeHolder = (Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 428,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 46961),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15);
                    byte timeByte = table[6];
                    byte timeByteCopy = (byte) timeByte;
                    Object[] storedTimeFieldName = new Object[1];
                    decodeFieldName((byte) (timeByte - 1), timeByteCopy, (byte) timeByteCopy, storedTimeFieldName);
                    timeHolder.getField((String) storedTimeFieldName[0]).set(null, boxedNow);
                }
                // Slots 0 and 1 each hold a one-element int[]; equal first elements select the
                // token-write path below.
                int expectedCode = ((int[]) checkResult[1])[0];
                int resultCode = ((int[]) checkResult[0])[0];
                if (resultCode == expectedCode) {
                    int next = guardCounter + 81;
                    guardIndex = next % 128;
                    // The parity of guardCounter + 81 decides whether the token comes from slot 2
                    // or from slot 4 of the result.
                    if (next % 2 != 0) {
                        int token = ((int[]) checkResult[2])[0];
                        try {
                            Object[] args = new Object[3];
                            args[2] = 0;
                            args[1] = token;
                            args[0] = checkResult;
                            Object method = ReflectionCache.methods.get(1119580472);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(1870 - KeyEvent.getDeadChar(0, 0),
                                        (char) (52433 - TextUtils.indexOf("", '0', 0)),
                                        19 - ExpandableListView.getPackedPositionGroup(0L)))
                                        .getMethod("write", Object[].class, int.class, int.class);
                                ReflectionCache.methods.put(1119580472, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            e = t;
                            break failed;
                        }
                    } else {
                        int token = ((int[]) checkResult[4])[0];
                        try {
                            Object[] args = new Object[3];
                            args[2] = 0;
                            args[1] = token;
                            args[0] = checkResult;
                            Object method = ReflectionCache.methods.get(1119580472);
                            if (method == null) {
                                int classId = (android.os.Process.myPid() >> 22) + 1870;
                                char classMask = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 52434);
                                float length = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(classId, classMask,
                                        19 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                        .getMethod("write", Object[].class, int.class, int.class);
                                ReflectionCache.methods.put(1119580472, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            e = t;
                            break failed;
                        }
                    }
                } else {
                    // Mismatch path: two reflective calls, each cached under its own id, take the
                    // whole result array, and their return values are gathered in a list before
                    // the slot-4 token is written.
                    List list = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] args = {checkResult};
                        Object method = ReflectionCache.methods.get(-573218815);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(1869 - ExpandableListView.getPackedPositionChild(0L),
                                    (char) (52433 - TextUtils.lastIndexOf("", '0')), 19 - View.resolveSize(0, 0)))
                                    .getMethod("AudioAttributesCompatParcelizer", Object[].class);
                            ReflectionCache.methods.put(-573218815, method);
                        }
                        firstEntry = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    list.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] args = {checkResult};
                        Object method = ReflectionCache.methods.get(1189142872);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout() >> 16) + 1870,
                                    (char) (Drawable.resolveOpacity(0, 0) + 52434),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 19)).getMethod("write", Object[].class);
                            ReflectionCache.methods.put(1189142872, method);
                        }
                        secondEntry = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    list.add(secondEntry);
                    Toast.makeText(null, resultCode / ((resultCode - 1) * resultCode % 2), 0).show();
                    int token = ((int[]) checkResult[4])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = token;
                        args[0] = checkResult;
                        Object method = ReflectionCache.methods.get(1119580472);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(1870
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52434),
                                    18 - TextUtils.indexOf("", '0', 0)))
                                    .getMethod("write", Object[].class, int.class, int.class);
                            ReflectionCache.methods.put(1119580472, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                }
                // Only a normal exit from the failed block reaches this line; the array returned
                // is the stored one, not a copy.
                return startEnd;
            }
            // Every break failed lands here with the caught throwable, and its cause is thrown
            // when present so that wrapped reflection errors surface directly.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string into result[0].
    private static void decryptStringAES(int key, char[] chars, Object[] result) {
        // Makes two passes over chars. The first pass turns each symbol into a long through a
        // reflective call and a key XOR, and the second narrows those longs to chars.
        // state.position is the only index; the code here only resets it to 0 and never increments
        // it.
        try {
            int i = 2 % 2;
            CipherState state = new CipherState();
            state.key = key;
            int length = chars.length;
            // One long per input char, filled by index during the first pass.
            long[] decoded = new long[length];
            state.position = 0;
            Throwable e;
            decode: while (true) {
                // Once the first pass has covered every char, position is reset to 0 and the
                // second pass fills output.
                if (state.position >= chars.length) {
                    char[] output = new char[length];
                    state.position = 0;
                    while (state.position < chars.length) {
                        // The cast keeps only the low 16 bits of each decoded long.
                        output[state.position] = (char) (int) decoded[state.position];
                        try {
                            // This is the same two-argument call that ends each first-pass step.
                            // Neither loop adds to position itself, so a pass ends only when this
                            // call moves position past the end.
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(645261644);
                            if (method == null) {
                                Class holder = (Class) ReflectionCache.loadClass(1153
                                        - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        (char) View.MeasureSpec.getSize(0),
                                        (byte) KeyEvent.getModifierMetaStateMask() + 31);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                // With offset 0 and count 0, decodeMethodName returns a
                                // one-character name.
                                method = holder.getMethod(decodeMethodName(zero, zeroCopy, (byte) (zeroCopy - 1)), Object.class, Object.class);
                                ReflectionCache.methods.put(645261644, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            e = t;
                            break decode;
                        }
                        int next = decodeCounter + 15;
                        decodeIndex = next % 128;
                        if (next % 2 == 0) {
                            int unused = 4 % 5;
                        }
                    }
                    String s = new String(output);
                    int next = decodeIndex + 109;
                    decodeCounter = next % 128;
                    if (next % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // The finished string goes back through result[0], matching the one-slot array
                    // every caller passes.
                    result[0] = s;
                    return;
                }
                int next = decodeCounter + 123;
                decodeIndex = next % 128;
                int parity = next % 2;
                // The index is captured before the reflective calls, so the decoded value lands at
                // the position its symbol came from even after position moves.
                int index = state.position;
                char symbol = chars[state.position];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    // The symbol goes in as an int together with the state twice, and the call
                    // returns a Long.
                    args[0] = (int) symbol;
                    Object method = ReflectionCache.methods.get(-742635504);
                    if (method == null) {
                        int classId = Color.blue(0) + 1686;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float scrollFrictionAgain = ViewConfiguration.getScrollFriction();
                        Class holder = (Class) ReflectionCache.loadClass(classId,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 63986),
                                (scrollFrictionAgain > 0.0F ? 1 : scrollFrictionAgain == 0.0F ? 0 : -1) + 31);
                        byte offset = (byte) 2;
                        byte count = (byte) (offset - 2);
                        method = holder.getMethod(decodeMethodName(offset, count, (byte) (count - 1)), int.class, Object.class, Object.class);
                        ReflectionCache.methods.put(-742635504, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    e = t;
                    break;
                }
                // The mask, cipherKey XORed with a fixed constant, is the same at every position.
                decoded[index] = value ^ (cipherKey ^ 0xa7ad490572381787L);
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(645261644);
                    if (method == null) {
                        Class holder = (Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 1153,
                                (char) View.combineMeasuredStates(0, 0), 30 - KeyEvent.getDeadChar(0, 0));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = holder.getMethod(decodeMethodName(zero, zeroCopy, (byte) (zeroCopy - 1)), Object.class, Object.class);
                        ReflectionCache.methods.put(645261644, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue starts the next step after a successful advance; a failure falls
                    // through to the break below and then to the unwrap-and-throw tail.
                    continue;
                } catch (Throwable t) {
                    e = t;
                }
                break;
            }
            // Reached only through a break out of the decode loop, with e holding the caught
            // throwable.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string into result[0], shuffling the key material as it goes.
    private static void decodeString(char[] key, char[] seeds, char[] data, int shift, char mask, Object[] result) {
        // Each output character takes one step. Two reflective calls read indices first and second
        // from the shuffle state, a third updates the state from a scaled key char and a seed, and
        // a fourth mixes another key char with a seed. Those results are written back into the key
        // and seed copies before the data char is XORed.
        try {
            int i = 2 % 2;
            ShuffleState state = new ShuffleState();
            int keyLength = key.length;
            // The working copies are edited in place at every step, so the caller's arrays stay as
            // they were passed.
            char[] keyCopy = new char[keyLength];
            int seedLength = seeds.length;
            char[] seedCopy = new char[seedLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(seeds, 0, seedCopy, 0, seedLength);
            // mask changes key char 0 and shift is added to seed char 2 before the first step, so
            // both feed into every later step through these two entries.
            keyCopy[0] ^= mask;
            seedCopy[2] += (char) shift;
            int dataLength = data.length;
            char[] output = new char[dataLength];
            state.position = 0;
            while (state.position < dataLength) {
                int next = decodeIndex + 121;
                decodeCounter = next % 128;
                int parity = next % 2;
                Throwable e;
                step: {
                    int first;
                    int second;
                    try {
                        Object[] args = {state};
                        Object method = ReflectionCache.methods.get(963142528);
                        if (method == null) {
                            Class holder = (Class) ReflectionCache.loadClass(913 - View.MeasureSpec.getMode(0),
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                    19 - KeyEvent.getDeadChar(0, 0));
                            byte zero = (byte) 0;
                            method = holder.getMethod(decodeMethodName((byte) 10, zero, (byte) (zero - 1)), Object.class);
                            ReflectionCache.methods.put(963142528, method);
                        }
                        // first indexes seedCopy, and second indexes both copies below, so both
                        // must fall within the arrays passed.
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = ReflectionCache.methods.get(-610923309);
                        if (secondMethod == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int classId = 1032 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            char classMask = (char) (TextUtils.getOffsetAfter("", 0) + 55205);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class holder = (Class) ReflectionCache.loadClass(classId, classMask,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 23);
                            byte zero = (byte) 0;
                            secondMethod = holder.getMethod(decodeMethodName((byte) 13, zero, (byte) (zero - 1)), Object.class);
                            ReflectionCache.methods.put(-610923309, secondMethod);
                        }
                        second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable t) {
                        e = t;
                        break step;
                    }
                    // Key chars are chosen by position modulo 4 here; for example, at position 6
                    // the char at index 2 is multiplied by 32718 before the state update.
                    int product = keyCopy[state.position % 4] * 32718;
                    char seed = seedCopy[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) seed;
                        args[1] = product;
                        args[0] = state;
                        Object method = ReflectionCache.methods.get(-1708017764);
                        if (method == null) {
                            Class holder = (Class) ReflectionCache.loadClass(931 - android.os.Process.getGidForName(""),
                                    (char) (TextUtils.indexOf("", '0') + 25996), 24 - TextUtils.indexOf("", "", 0));
                            byte zero = (byte) 0;
                            method = holder.getMethod(decodeMethodName((byte) 9, zero, (byte) (zero - 1)), Object.class, int.class, int.class);
                            ReflectionCache.methods.put(-1708017764, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        e = t;
                        break step;
                    }
                    // Both calls read seedCopy[first]; only the key char differs, taken at second
                    // instead of at position % 4.
                    int secondProduct = keyCopy[second] * 32718;
                    char secondSeed = seedCopy[first];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondSeed;
                        args[0] = secondProduct;
                        Object method = ReflectionCache.methods.get(1593489276);
                        if (method == null) {
                            Class holder = (Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarFadeDuration() >> 16)
                                    + 308, (char) (9013 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                    TextUtils.indexOf("", '0') + 16);
                            byte zero = (byte) 0;
                            method = holder.getMethod(decodeMethodName((byte) 12, zero, (byte) (zero - 1)), int.class, int.class);
                            ReflectionCache.methods.put(1593489276, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        e = t;
                        break step;
                    }
                    // Writing the mixed char into seed slot second and state.current into key slot
                    // second makes each step depend on all the steps before it.
                    seedCopy[second] = mixed;
                    keyCopy[second] = state.current;
                    // The XOR chain has type long. Casting it to int and then to char keeps only
                    // the low 16 bits, so only those bits of the three key expressions affect the
                    // output.
                    output[state.position] = (char) (int) (data[state.position] ^ keyCopy[second]
                            ^ (longKey ^ 0xdc8f8fca81809e72L)
                            ^ (int) (intKey ^ 0xdc8f8fca81809e72L)
                            ^ (char) (int) (charKey ^ 0xdc8f8fca81809e72L));
                    // position advances only after every call in the step has succeeded; a failure
                    // breaks out of step to the unwrap tail and throws, so no partial string is
                    // returned.
                    state.position++;
                    continue;
                }
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String s = new String(output);
            int next = decodeCounter + 7;
            decodeIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            // The string reaches the caller only through result[0].
            result[0] = s;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the stored array itself, so callers share it. Both counter updates start from the
     * guardIndex read at entry, so the second write to guardCounter replaces the first: guardIndex
     * 0 gives 115, then 95.
     */
    public final ResultPoint[] getResultPoints() {
        int i = 2 % 2;
        int index = FinderPattern.guardIndex;
        int next = index + 115;
        guardCounter = next % 128;
        int parity = next % 2;
        ResultPoint[] resultPointArr = this.resultPoints;
        int following = index + 95;
        guardCounter = following % 128;
        int followingParity = following % 2;
        return resultPointArr;
    }

    /**
     * A non-FinderPattern argument, null included, gives false. For another pattern only value is
     * compared, so startEnd and the result points play no part.
     */
    @Override
    public final boolean equals(Object obj) {
        int i = 2 % 2;
        if (!(obj instanceof FinderPattern)) {
            int next = guardIndex + 117;
            guardCounter = next % 128;
            int parity = next % 2;
            return false;
        }
        FinderPattern pattern = (FinderPattern) obj;
        if (value == pattern.value) {
            int next = guardCounter + 39;
            guardIndex = next % 128;
            return next % 2 == 0;
        }
        return false;
    }

    /**
     * Uses value as the hash, in line with equals comparing only value. For example, guardCounter
     * 1 gives next 124, which is even, so guardIndex becomes 124 and value is returned.
     */
    @Override
    public final int hashCode() {
        int i = 2 % 2;
        int next = guardCounter + 123;
        guardIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * decodeString reads these three fields, so they must be set first; the static block calls
     * this before cipherKey is assigned and before any decode can run.
     */
    static void initXorKeys() {
        longKey = 7493642235101475039L;
        intKey = -2122277262;
        charKey = '\u9e72';
    }

    static {
        // Sets the tables, seeds, counters and keys in one place, so they are in place before any
        // method of the class uses them.
        tableSeedC = 229;
        decodeCounter = 0;
        decodeIndex = 1;
        stringTableD = new byte[]{};
        tableSeedD = 113;
        stringTableA = new byte[]{};
        tableSeedA = 188;
        guardIndex = 0;
        guardCounter = 1;
        initXorKeys();
        cipherKey = -7527051303827164917L;
        // With guardCounter just set to 1, next is 96, so guardIndex becomes 96 and the even
        // result skips the branch.
        int next = guardCounter + 95;
        guardIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 91 / 0;
        }
    }

    /**
     * Writes current as a byte, then subtracts the next table byte, until position reaches last.
     * out holds 1 - 3 * count bytes, so count 0, which every call here passes, yields a single
     * byte computed from offset and returns before any table read. start fixes where reading would
     * begin: start -1 gives index 4 after the first increment.
     */
    private static String decodeMethodName(byte offset, byte count, int start) {
        int current = 115 - offset;
        int index = start + 4;
        byte[] table = stringTableC;
        int scaled = count * 3;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        if (table == null) {
            current = last + -index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) current;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            current += -table[index];
        }
    }

    /**
     * Builds a string of 28 - 8 * lengthFactor bytes as a running difference over stringTableA.
     * The first byte is 9 * base + 73, and each later byte subtracts the next entry, reading from
     * index 23 - 19 * offset onward. For example, lengthFactor 1 gives 20 bytes and lengthFactor 2
     * gives 12.
     */
    private static void decodeFieldName(short base, byte offset, byte lengthFactor, Object[] result) {
        int length = 28 - lengthFactor * 8;
        int current = base * 9 + 73;
        int index = 22 - offset * 19;
        byte[] table = stringTableA;
        byte[] out = new byte[length];
        int position;
        if (table == null) {
            current += -index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            index++;
            // Bytes are stored narrowed, and new String(out, 0) uses 0 as the high byte, so each
            // char is its byte read as an unsigned value in 0..255.
            out[position] = (byte) current;
            if (nextPosition == length) {
                result[0] = new String(out, 0);
                return;
            }
            current += -table[index];
            position = nextPosition;
        }
    }

    /**
     * Follows the running scheme of decodeFieldName over stringTableD, but adds each table byte
     * plus 5. The result has 53 - 33 * lengthFactor bytes, starts from 111 - 38 * base and reads
     * from index 56 - 52 * offset. For example, lengthFactor 0 gives 53 bytes and 1 gives 20.
     */
    private static void decodeReflectionName(short base, byte offset, byte lengthFactor, Object[] result) {
        int scaled = lengthFactor * 33;
        byte[] table = stringTableD;
        int index = 56 - offset * 52;
        int current = 111 - base * 38;
        byte[] out = new byte[53 - scaled];
        int last = 52 - scaled;
        int position = -1;
        if (table == null) {
            index++;
            current = current + last + 5;
        }
        while (true) {
            position++;
            out[position] = (byte) current;
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            index++;
            current = current + delta + 5;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any Throwable, checked or not, is thrown
        // as it is. The RuntimeException return type lets callers write throw rethrow(t), so that
        // path still ends in a throw.
        throw (T) thrown;
    }
}
