/*
 * Wraps an InputStream and copies every byte it returns into an in-memory buffer, so a caller can
 * read through the stream once and later get all bytes that passed through. read delegates to the
 * wrapped stream and appends each non-EOF byte to the buffer, while available and close delegate
 * directly. getCache first runs a check through classes and methods found by reflection, reusing a
 * stored result while a stored timestamp is recent, validates that result, and only then returns
 * the buffered bytes. The class, field and method names for those reflective calls are built at
 * runtime by the private decoders, which each write their String into slot 0 of a one-element
 * array. The static counters readState/writeState and stateA/stateB are shared by all instances
 * and rewritten on each call.
 */
package org.apache.sanselan.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import protection.CharCipherState;
import protection.CipherState;
import protection.ReflectionLookup;

public class CachingInputStream extends InputStream {
    /**
     * Byte pool walked by decodeNameFromPool; each entry is a step added to a running byte value.
     */
    private static final byte[] stringPoolOne = {};
    private static final int constantF = 237;
    /**
     * Byte pool walked by decodeStringB; getCache also reads entries 37 and 76 as decode seeds, so
     * it must hold at least 77 entries.
     */
    private static final byte[] stringPoolTwo = {};
    private static final int constantE = 211;
    /**
     * Byte pool walked by decodeStringA; getCache reads entry 14 as the seed for every field name
     * it decodes.
     */
    private static final byte[] stringPoolThree = {};
    private static final int constantB = 125;
    /**
     * keyInt, keyChar and keyLong are each XORed with the same 64-bit mask and folded into every
     * char produced by decipherChars.
     */
    private static int keyInt = -2122277262;
    private static char keyChar = '龲';
    private static long keyLong = 2196479225376457750L;
    /**
     * Shared by every instance and updated on each call to read, available, close and getCache.
     */
    private static int readState = 0;
    private static int writeState = 1;
    /**
     * Filled by initCipherKeys from the static initializer; decipherToString passes each entry
     * through a reflective int-to-int call before using it as a round key.
     */
    private static int[] cipherKeys;
    /**
     * stateA and stateB are a second shared counter pair, used only by the static decoders.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Holds every byte read so far; it is never cleared, so it grows for as long as the stream is
     * read.
     */
    private final ByteArrayOutputStream baos=new ByteArrayOutputStream();
    /**
     * The wrapped stream; the constructor does not check it, so a null stream fails on the first
     * read, available or close.
     */
    private final InputStream is;

    static {
        // Runs before any decoder can read cipherKeys, so decipherToString never sees a field left
        // unset by class loading.
        initCipherKeys();
        int counter = writeState + 43;
        readState = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Sets cipherKeys to the key array; decipherToString indexes round keys 0 to 17, so the array
     * it derives from this must hold at least 18 entries.
     */
    static void initCipherKeys() {
        cipherKeys = new int[]{};
    }

    /**
     * Stores the stream as given; nothing is read until a caller reads.
     */
    public CachingInputStream(InputStream is){
        this.is=is;
    }

    /**
     * Runs the check before handing out the buffer, so no bytes are returned unless the check
     * result validates; any failure is rethrown unchecked through sneakyThrow.
     */
    public byte[] getCache() {
        try {
            int unused = 2 % 2;
            int counter = writeState + 15;
            readState = counter % 128;
            int parity = counter % 2;
            // Locates the class whose static fields hold the last check result and its timestamp;
            // the same class id is reached again below with differently written but equal
            // arguments.
            Class holderClass = (Class) ReflectionLookup.findClass(Gravity.getAbsoluteGravity(0, 0) + 1031,
                    (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 55205),
                    23 - android.os.Process.getGidForName(""));
            byte[] pool = stringPoolThree;
            byte seed = (byte) pool[14];
            byte seedCopy = (byte) seed;
            Object[] timestampName = new Object[1];
            // Decodes the timestamp field name; the argument order (seed, seed, seed - 1) differs
            // from the order used for the result field name.
            decodeStringA(seed, seedCopy, (byte) (seedCopy - 1), timestampName);
            // A value of -1 means no check has stored a timestamp yet, so the reuse path is
            // skipped.
            long lastCheck = holderClass.getField((String) timestampName[0]).getLong(null);
            Throwable failure;
            invokeFailed: {
                Object[] checkResult;
                resultReady: {
                    // Only a stored timestamp makes the reuse path possible; otherwise control
                    // falls through to the full check.
                    if (lastCheck != -1L) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int clockClassLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 21;
                        int[] clockClassData = {};
                        Object[] clockClassOut = new Object[1];
                        // Builds the name of the class that supplies the current time; its length
                        // is 22 while elapsedRealtimeNanos is positive.
                        decipherToString(clockClassLength, clockClassData, clockClassOut);
                        Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                        int clockMethodLength = 15 - TextUtils.getCapsMode("", 0, 0);
                        int[] clockMethodData = {};
                        Object[] clockMethodOut = new Object[1];
                        decipherToString(clockMethodLength, clockMethodData, clockMethodOut);
                        // A recent result is reused instead of running the check again
                        if (lastCheck + 1852L >= ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue()) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float maxVolume = AudioTrack.getMaxVolume();
                            long elapsedRealtimeNanosAgain = SystemClock.elapsedRealtimeNanos();
                            Class cacheHolder = (Class) ReflectionLookup.findClass(1031
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    (char) (55206 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    (elapsedRealtimeNanosAgain < 0L ? -1 : elapsedRealtimeNanosAgain == 0L ? 0 : 1) + 23);
                            byte cacheSeed = pool[14];
                            byte cacheSeedLow = (byte) (cacheSeed - 1);
                            Object[] cacheName = new Object[1];
                            decodeStringA(cacheSeedLow, (byte) cacheSeedLow, (byte) cacheSeed, cacheName);
                            // Reads the stored check result that an earlier full check wrote into
                            // the holder class.
                            Object cached = cacheHolder.getField((String) cacheName[0]).get(null);
                            try {
                                Object[] args = new Object[3];
                                args[2] = 0;
                                args[1] = 1709658840;
                                args[0] = cached;
                                Object method = ReflectionLookup.methodCache.get(-825251198);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionLookup.findClass(1954
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            (char) (51452 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                            TextUtils.indexOf("", '0') + 15))
                                            .getMethod("read", Object[].class, int.class, int.class);
                                    ReflectionLookup.methodCache.put(-825251198, method);
                                }
                                // Re-reads the stored result through the cached static method and
                                // takes its output as checkResult; break resultReady then jumps
                                // straight to validation, skipping the full check.
                                checkResult = (Object[]) ((Method) method).invoke(null, args);
                                break resultReady;
                            } catch (Throwable th) {
                                // The failure is kept and rethrown after the labelled block,
                                // unwrapped to its cause where one exists.
                                failure = th;
                                break invokeFailed;
                            }
                        }
                    }
                    int contextClassLength = 26 - TextUtils.getCapsMode("", 0, 0);
                    int[] contextClassData = {};
                    Object[] contextClassOut = new Object[1];
                    decipherToString(contextClassLength, contextClassData, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    int contextMethodLength = 18 - (ViewConfiguration.getTapTimeout() >> 16);
                    int[] contextMethodData = {};
                    Object[] contextMethodOut = new Object[1];
                    decipherToString(contextMethodLength, contextMethodData, contextMethodOut);
                    // Obtains a Context from a static no-argument method; the result may be null,
                    // which also decides whether results are stored below.
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        int contextCounter = writeState + 17;
                        readState = contextCounter % 128;
                        int contextParity = contextCounter % 2;
                        // Switches to the application context before it is handed to the check
                        // method.
                        context = context.getApplicationContext();
                    }
                    int hashClassLength = TextUtils.lastIndexOf("", '0', 0) + 17;
                    int[] hashClassData = {};
                    Object[] hashClassOut = new Object[1];
                    decipherToString(hashClassLength, hashClassData, hashClassOut);
                    Class<?> hashSource = Class.forName((String) hashClassOut[0]);
                    int hashMethodLength = Color.alpha(0) + 16;
                    int[] hashMethodData = {};
                    Object[] hashMethodOut = new Object[1];
                    decipherToString(hashMethodLength, hashMethodData, hashMethodOut);
                    // Asks a decoded static method that takes an Object for an int derived from
                    // this stream object; the value is passed to the check as its second argument.
                    int hashCode = ((Integer) hashSource.getMethod((String) hashMethodOut[0], Object.class).invoke(null, this)).intValue();
                    int hashCounter = writeState + 113;
                    readState = hashCounter % 128;
                    int hashParity = hashCounter % 2;
                    try {
                        Object[] args = new Object[3];
                        args[2] = 1709658840;
                        args[1] = hashCode;
                        args[0] = context;
                        byte[] namePool = stringPoolTwo;
                        byte classSeed = (byte) namePool[76];
                        byte classSeedCopy = (byte) classSeed;
                        Object[] checkClassOut = new Object[1];
                        decodeStringB(classSeed, classSeedCopy, (byte) classSeedCopy, checkClassOut);
                        Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                        byte methodSeed = (byte) namePool[37];
                        byte methodSeedCopy = (byte) methodSeed;
                        Object[] checkMethodOut = new Object[1];
                        decodeStringB(methodSeed, methodSeedCopy, (byte) methodSeedCopy, checkMethodOut);
                        String checkMethodName = (String) checkMethodOut[0];
                        Class[] parameterTypes = new Class[3];
                        char[] table = {};
                        char[] seedChars = {};
                        char seedMask = (char) (Color.rgb(0, 0, 0) + 16777216);
                        char[] typeNameData = {};
                        int typeNameOffset = -1798190602 - Color.red(0);
                        Object[] typeNameOut = new Object[1];
                        decipherChars(table, seedChars, seedMask, typeNameData, typeNameOffset, typeNameOut);
                        // The first parameter type is itself a decoded class name, so getMethod
                        // resolves the overload that takes that type followed by two ints.
                        parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The check returns an Object[] whose first three slots are read as int
                        // arrays during validation.
                        checkResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, args);
                    } catch (Throwable th2) {
                        // Reflective calls wrap the real exception, so its cause is rethrown when
                        // present; otherwise the throwable is rethrown as is.
                        Throwable declaredException2 = th2.getCause();
                        if (declaredException2 != null) {
                            throw declaredException2;
                        }
                        throw th2;
                    }
                    // With a null context the result and timestamp are not stored, so every later
                    // call repeats the full check.
                    if (context != null) {
                        Class resultHolder = (Class) ReflectionLookup.findClass(TextUtils.getCapsMode("", 0, 0) + 1031,
                                (char) (55205 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                24 - (android.os.Process.myPid() >> 22));
                        byte resultSeed = pool[14];
                        byte resultSeedLow = (byte) (resultSeed - 1);
                        Object[] resultName = new Object[1];
                        decodeStringA(resultSeedLow, (byte) resultSeedLow, (byte) resultSeed, resultName);
                        resultHolder.getField((String) resultName[0]).set(null, checkResult);
                        long now;
                        try {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int nowClassLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 21;
                            int[] nowClassData = {};
                            Object[] nowClassOut = new Object[1];
                            decipherToString(nowClassLength, nowClassData, nowClassOut);
                            Class<?> nowClass = Class.forName((String) nowClassOut[0]);
                            int nowMethodLength = 15 - TextUtils.indexOf("", "", 0);
                            int[] nowMethodData = {};
                            Object[] nowMethodOut = new Object[1];
                            decipherToString(nowMethodLength, nowMethodData, nowMethodOut);
                            now = ((Long) nowClass.getDeclaredMethod((String) nowMethodOut[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            // Any failure here becomes a RuntimeException with no message or
                            // cause.
                            throw new RuntimeException();
                        }
                        Long boxedNow = now;
                        Class timestampHolder = (Class) ReflectionLookup.findClass((ViewConfiguration.getFadingEdgeLength() >> 16) + 1031,
                                (char) (55205 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                MotionEvent.axisFromString("") + 25);
                        byte storeSeed = (byte) pool[14];
                        byte storeSeedCopy = (byte) storeSeed;
                        Object[] storeName = new Object[1];
                        decodeStringA(storeSeed, storeSeedCopy, (byte) (storeSeedCopy - 1), storeName);
                        // Saves the time of this check, so calls within the next 1852 clock units
                        // take the reuse path.
                        timestampHolder.getField((String) storeName[0]).set(null, boxedNow);
                    }
                }
                // Validation is the same for a reused and a fresh result: the first entries of
                // slots 0 and 1 must match, and a mismatch throws a NullPointerException before
                // any bytes are returned.
                int expected = ((int[]) checkResult[1])[0];
                if (((int[]) checkResult[0])[0] != expected) {
                    throw null;
                }
                // Slot 2 carries an int that is passed back into the cached method along with the
                // whole result array.
                int token = ((int[]) checkResult[2])[0];
                try {
                    Object[] args = new Object[3];
                    args[2] = 0;
                    args[1] = token;
                    args[0] = checkResult;
                    Object method = ReflectionLookup.methodCache.get(-825251198);
                    if (method == null) {
                        method = ((Class) ReflectionLookup.findClass(1954 - Gravity.getAbsoluteGravity(0, 0),
                                (char) (Color.green(0) + 51452), View.getDefaultSize(0, 0) + 14))
                                .getMethod("read", Object[].class, int.class, int.class);
                        ReflectionLookup.methodCache.put(-825251198, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th3) {
                    failure = th3;
                    break invokeFailed;
                }
                int b1 = readState + 17;
                writeState = b1 % 128;
                int b1Parity = b1 % 2;
                ByteArrayOutputStream baos = this.baos;
                if (b1Parity == 0) {
                    baos.toByteArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                // toByteArray returns a new array, so later reads do not change bytes already
                // handed out.
                return baos.toByteArray();
            }
            // Reached only through break invokeFailed; reflective invocation wrappers are peeled
            // off so the caller sees the underlying exception.
            Throwable declaredException = failure.getCause();
            if (declaredException != null) {
                throw declaredException;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Lets checked exceptions leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns an int array into a String by treating each pair of ints as one 64-bit block, running
     * 16 keyed rounds plus two final key XORs over it, writing four chars per block and keeping
     * the first length chars.
     */
    private static void decipherToString(int length, int[] data, Object[] out) {
        try {
            int unused = 2 % 2;
            CipherState cipherState = new CipherState();
            char[] cx = new char[4];
            char[] output = new char[data.length * 2];
            int[] keys = cipherKeys;
            Throwable failure;
            invokeFailed: {
                // With keys present, each entry is passed through a reflective int-to-int method
                // before use; the method is found once and cached under a fixed key.
                if (keys != null) {
                    int originalCount = keys.length;
                    int[] decodedKeys = new int[originalCount];
                    int i2 = stateB + 87;
                    stateA = i2 % 128;
                    int i2Parity = i2 % 2;
                    int index = 0;
                    while (index < originalCount) {
                        int key = keys[index];
                        int decoded;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionLookup.methodCache.get(-1209276809);
                            if (method == null) {
                                int classId = 443 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class holder = (Class) ReflectionLookup.findClass(classId,
                                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                        View.combineMeasuredStates(0, 0) + 14);
                                byte poolLength = (byte) stringPoolOne.length;
                                // The method name comes from decodeNameFromPool, whose output
                                // length depends on the first argument.
                                method = holder.getMethod(decodeNameFromPool((byte) 0, poolLength, (byte) (poolLength - 4)), int.class);
                                ReflectionLookup.methodCache.put(-1209276809, method);
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break invokeFailed;
                        }
                        decodedKeys[index] = decoded;
                        index++;
                        int b2 = stateB + 7;
                        stateA = b2 % 128;
                        int b2Parity = b2 % 2;
                    }
                    // From here on keys refers to the decoded copy; cipherKeys itself is left
                    // unchanged.
                    keys = decodedKeys;
                }
                // The working key array has as many slots as there are keys, and the round loop
                // indexes entries 0 to 17, so fewer than 18 keys cannot complete a block.
                int length2 = keys.length;
                int[] iArr2 = new int[length2];
                // cipherKeys is decoded a second time through the same cached method, and its
                // first length2 entries become the working keys.
                int[] iArr3 = cipherKeys;
                if (iArr3 != null) {
                    int length3 = iArr3.length;
                    int[] iArr4 = new int[length3];
                    for (int b3 = 0; b3 < length3; b3++) {
                        int key = iArr3[b3];
                        int decoded;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionLookup.methodCache.get(-1209276809);
                            if (method == null) {
                                int classId = MotionEvent.axisFromString("") + 444;
                                char classKey = (char) TextUtils.indexOf("", "", 0, 0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class holder = (Class) ReflectionLookup.findClass(classId, classKey,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 13);
                                byte poolLength = (byte) stringPoolOne.length;
                                method = holder.getMethod(decodeNameFromPool((byte) 0, poolLength, (byte) (poolLength - 4)), int.class);
                                ReflectionLookup.methodCache.put(-1209276809, method);
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable th2) {
                            failure = th2;
                            break invokeFailed;
                        }
                        iArr4[b3] = decoded;
                    }
                    iArr3 = iArr4;
                }
                System.arraycopy(iArr3, 0, iArr2, 0, length2);
                cipherState.blockIndex = 0;
                blocks: while (true) {
                    if (cipherState.blockIndex < data.length) {
                        int i3 = stateA + 43;
                        stateB = i3 % 128;
                        int i3Parity = i3 % 2;
                        // Splits the two ints into four 16-bit chars and joins them back into
                        // halves; for example 0x00010002 gives chars 1 and 2 and a left half of
                        // 0x00010002.
                        cx[0] = (char) (data[cipherState.blockIndex] >> 16);
                        cx[1] = (char) data[cipherState.blockIndex];
                        cx[2] = (char) (data[cipherState.blockIndex + 1] >> 16);
                        cx[3] = (char) data[cipherState.blockIndex + 1];
                        cipherState.left = (cx[0] << 16) + cx[1];
                        cipherState.right = (cx[2] << 16) + cx[3];
                        // mixKeys is called on the working keys both before and after each block.
                        CipherState.mixKeys(iArr2);
                        // Each of the 16 rounds XORs the left half with one key, substitutes it,
                        // mixes the result reflectively into a new value, then moves right to left
                        // and the new value to right.
                        for (int b4 = 0; b4 < 16; b4++) {
                            int i4 = stateA + 55;
                            stateB = i4 % 128;
                            int i4Parity = i4 % 2;
                            cipherState.left ^= iArr2[b4];
                            int substituted = CipherState.substitute(cipherState.left);
                            int mixed;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipherState;
                                args[2] = cipherState;
                                args[1] = substituted;
                                args[0] = cipherState;
                                Object method = ReflectionLookup.methodCache.get(428860367);
                                if (method == null) {
                                    Class holder = (Class) ReflectionLookup.findClass((byte) KeyEvent.getModifierMetaStateMask() + 1411,
                                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            TextUtils.indexOf("", "", 0, 0) + 13);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = holder.getMethod(decodeNameFromPool(zero, zeroCopy, (byte) zeroCopy), Object.class, int.class,
                                            Object.class, Object.class);
                                    ReflectionLookup.methodCache.put(428860367, method);
                                }
                                mixed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable th3) {
                                failure = th3;
                                break blocks;
                            }
                            // The halves swap after every round, including the last one.
                            cipherState.left = cipherState.right;
                            cipherState.right = mixed;
                        }
                        // Undoes the last round's swap, then XORs keys 16 and 17 into the right
                        // and left halves.
                        int i5 = cipherState.left;
                        cipherState.left = cipherState.right;
                        cipherState.right = i5;
                        cipherState.right ^= iArr2[16];
                        cipherState.left ^= iArr2[17];
                        int finalLeft = cipherState.left;
                        int finalRight = cipherState.right;
                        // Unsigned shifts keep each half as two plain 16-bit chars.
                        cx[0] = (char) (cipherState.left >>> 16);
                        cx[1] = (char) cipherState.left;
                        cx[2] = (char) (cipherState.right >>> 16);
                        cx[3] = (char) cipherState.right;
                        CipherState.mixKeys(iArr2);
                        // Block i writes output positions 2i to 2i + 3, which is why output is
                        // sized at twice the data length.
                        output[cipherState.blockIndex * 2] = cx[0];
                        output[(cipherState.blockIndex * 2) + 1] = cx[1];
                        output[(cipherState.blockIndex * 2) + 2] = cx[2];
                        output[(cipherState.blockIndex * 2) + 3] = cx[3];
                        try {
                            Object[] args = {cipherState, cipherState};
                            Object method = ReflectionLookup.methodCache.get(-681350174);
                            if (method == null) {
                                Class holder = (Class) ReflectionLookup.findClass(1584 - ImageFormat.getBitsPerPixel(0),
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        TextUtils.getTrimmedLength("") + 16);
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                method = holder.getMethod(decodeNameFromPool(zero, one, (byte) (one - 1)), Object.class, Object.class);
                                ReflectionLookup.methodCache.put(-681350174, method);
                            }
                            ((Method) method).invoke(null, args);
                            // After the reflective call on the state, the loop re-tests blockIndex
                            // against the data length; any throwable from that call instead ends
                            // the loop and is rethrown below.
                            continue;
                        } catch (Throwable th4) {
                            failure = th4;
                            break;
                        }
                    }
                    // Only the first length chars are kept, so trailing chars of the last block
                    // are dropped.
                    String str = new String(output, 0, length);
                    int i6 = stateA + 95;
                    stateB = i6 % 128;
                    int i6Parity = i6 % 2;
                    out[0] = str;
                    return;
                }
            }
            // Reached only when a reflective call failed; its cause is rethrown when present.
            Throwable declaredException = failure.getCause();
            if (declaredException != null) {
                throw declaredException;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces a String as long as the data array, keeping a mutable copy of a seed array and a
     * table: each step picks a table index and a seed index reflectively, updates the cipher
     * state, replaces the selected table char, and XORs the resulting seed char into the data
     * char.
     */
    private static void decipherChars(char[] cArr, char[] cArr2, char cipher, char[] cArr3, int offset, Object[] runtimeDecoderResult) {
        try {
            int unused = 2 % 2;
            CharCipherState charCipherState = new CharCipherState();
            int length = cArr2.length;
            char[] cArr4 = new char[length];
            int tableLength = cArr.length;
            char[] cArr5 = new char[tableLength];
            // Works on copies so the arrays passed in are not modified.
            System.arraycopy(cArr2, 0, cArr4, 0, length);
            System.arraycopy(cArr, 0, cArr5, 0, tableLength);
            // The first seed char is XORed with cipher and the third table char is shifted by
            // offset, so the table needs at least three entries.
            cArr4[0] ^= cipher;
            cArr5[2] += (char) offset;
            int length2 = cArr3.length;
            char[] cArr6 = new char[length2];
            charCipherState.index = 0;
            while (charCipherState.index < length2) {
                int i2 = stateB + 5;
                stateA = i2 % 128;
                int i2Parity = i2 % 2;
                Throwable failure;
                invokeFailed: {
                    int tableIndex;
                    int seedIndex;
                    try {
                        Object[] args = {charCipherState};
                        Object method = ReflectionLookup.methodCache.get(963142528);
                        if (method == null) {
                            int classId = 913 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class holder = (Class) ReflectionLookup.findClass(classId,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                    19 - TextUtils.getOffsetBefore("", 0));
                            byte zero = (byte) 0;
                            method = holder.getMethod(decodeNameFromPool(zero, (byte) (zero | 8), zero), Object.class);
                            ReflectionLookup.methodCache.put(963142528, method);
                        }
                        // Both indexes come from static methods that read the state object, found
                        // by reflection once and then cached.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {charCipherState};
                        Object secondMethod = ReflectionLookup.methodCache.get(-610923309);
                        if (secondMethod == null) {
                            int classId = 1031 - TextUtils.indexOf("", "", 0, 0);
                            char classKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 55205);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class holder = (Class) ReflectionLookup.findClass(classId, classKey,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23);
                            byte zero = (byte) 0;
                            byte five = (byte) (zero + 5);
                            secondMethod = holder.getMethod(decodeNameFromPool(zero, five, (byte) (five - 5)), Object.class);
                            ReflectionLookup.methodCache.put(-610923309, secondMethod);
                        }
                        seedIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable th) {
                        failure = th;
                        break invokeFailed;
                    }
                    // Seed chars are picked in a cycle of four by output position, so the seed
                    // array must hold at least four entries.
                    int scrambled = cArr4[charCipherState.index % 4] * 32718;
                    char tableChar = cArr5[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = scrambled;
                        args[0] = charCipherState;
                        Object method = ReflectionLookup.methodCache.get(-1708017764);
                        if (method == null) {
                            Class holder = (Class) ReflectionLookup.findClass(932 - Gravity.getAbsoluteGravity(0, 0),
                                    (char) (25995 - Drawable.resolveOpacity(0, 0)),
                                    ExpandableListView.getPackedPositionType(0L) + 24);
                            byte zero = (byte) 0;
                            method = holder.getMethod(decodeNameFromPool(zero, (byte) (zero | 9), zero), Object.class, int.class, int.class);
                            ReflectionLookup.methodCache.put(-1708017764, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th2) {
                        failure = th2;
                        break invokeFailed;
                    }
                    int seedScrambled = cArr4[seedIndex] * 32718;
                    char tableCharAgain = cArr5[tableIndex];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableCharAgain;
                        args[0] = seedScrambled;
                        Object method = ReflectionLookup.methodCache.get(1593489276);
                        if (method == null) {
                            Class holder = (Class) ReflectionLookup.findClass(AndroidCharacter.getMirror('0') + 260,
                                    (char) (9013 - TextUtils.indexOf("", "")), 15 - View.resolveSize(0, 0));
                            byte zero = (byte) 0;
                            method = holder.getMethod(decodeNameFromPool(zero, (byte) (zero | 6), zero), int.class, int.class);
                            ReflectionLookup.methodCache.put(1593489276, method);
                        }
                        // Computes the char that replaces the table entry at seedIndex, so later
                        // steps see the changed table.
                        mixedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th3) {
                        failure = th3;
                        break invokeFailed;
                    }
                    cArr5[seedIndex] = mixedChar;
                    // The seed slot takes the state value, and that new value is what the output
                    // char is derived from.
                    cArr4[seedIndex] = charCipherState.value;
                    int i3 = charCipherState.index;
                    char obfuscatedData = cArr3[charCipherState.index];
                    // Each output char is the updated seed char XORed with the data char and with
                    // keyLong, keyInt and keyChar, each first XORed with the same mask.
                    cArr6[i3] = (char) (int) (cArr4[seedIndex] ^ obfuscatedData ^ (keyLong ^ 0xdc8f8fca81809e72L)
                            ^ (int) (keyInt ^ 0xdc8f8fca81809e72L)
                            ^ (char) (int) (keyChar ^ 0xdc8f8fca81809e72L));
                    charCipherState.index++;
                    int i4 = stateA + 123;
                    stateB = i4 % 128;
                    int i4Parity = i4 % 2;
                    continue;
                }
                Throwable declaredException = failure.getCause();
                if (declaredException != null) {
                    throw declaredException;
                }
                throw failure;
            }
            // The output holds one char per data char.
            String str = new String(cArr6);
            int i5 = stateB + 75;
            stateA = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            // The result goes into slot 0 of the array passed in.
            runtimeDecoderResult[0] = str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int read() throws IOException {
        int unused = 2 % 2;
        int entry = readState + 101;
        writeState = entry % 128;
        int entryParity = entry % 2;
        // The default bulk read and skip of InputStream call this method, so bytes read through
        // them are cached here as well.
        int read = this.is.read();
        // The end-of-stream marker -1 is not a byte and is never added to the buffer.
        if (read != -1) {
            this.baos.write(read);
        }
        int exit = readState + 13;
        writeState = exit % 128;
        if (exit % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return read;
    }
    @Override
    public int available() throws IOException {
        int unused = 2 % 2;
        int entry = readState + 111;
        writeState = entry % 128;
        int entryParity = entry % 2;
        // Only delegates; the buffer plays no part in the count.
        InputStream is = this.is;
        if (entryParity == 0) {
            is.available();
            ((Object) null).hashCode();
            throw null;
        }
        return is.available();
    }
    @Override
    public void close() throws IOException {
        int unused = 2 % 2;
        int entry = readState + 69;
        writeState = entry % 128;
        int entryParity = entry % 2;
        // Only the wrapped stream is closed; the buffer stays intact, so getCache still works
        // after close.
        this.is.close();
        int exit = readState + 105;
        writeState = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * Builds bytes as a running sum: the first byte is base + 97 and each next byte adds the
     * following stringPoolOne entry, starting at index 4 - 2 * start; the String has 1 - 2 *
     * decodeLength chars.
     */
    private static String decodeNameFromPool(int decodeLength, short base, byte start) {
        int i5 = base + 97;
        int doubled = decodeLength * 2;
        byte[] bArr = stringPoolOne;
        int i6 = 4 - (start * 2);
        byte[] bArr2 = new byte[1 - doubled];
        int i4 = 0 - doubled;
        int k;
        // The null branch shifts the start index by one and the first value by the end index.
        if (bArr == null) {
            i5 = i4 + i5;
            i6++;
            k = 0;
        } else {
            k = 0;
        }
        while (true) {
            // The byte is stored before the end test, so the last value is written before
            // returning.
            bArr2[k] = (byte) i5;
            int i8 = k + 1;
            if (k == i4) {
                // The String(byte[], int) constructor uses 0 as the high byte of every char, so
                // each byte maps to one char from 0 to 255.
                return new String(bArr2, 0);
            }
            i5 += bArr[i6];
            i6++;
            k = i8;
        }
    }

    /**
     * Starts at 119 - 37 * base and subtracts successive stringPoolThree entries from index 27 *
     * start + 4 onward, producing 23 * decodeLength + 5 chars.
     */
    private static void decodeStringA(int decodeLength, int base, byte start, Object[] runtimeDecoderResult) {
        int i4 = (start * 27) + 4;
        byte[] bArr = stringPoolThree;
        int scaled = decodeLength * 23;
        int i5 = 119 - (base * 37);
        byte[] bArr2 = new byte[scaled + 5];
        int i3 = scaled + 4;
        int i6 = 0;
        if (bArr == null) {
            i4++;
            i5 += -i3;
        }
        while (true) {
            bArr2[i6] = (byte) i5;
            // i3 is the last index, so the loop fills exactly i3 + 1 bytes before returning.
            if (i6 == i3) {
                runtimeDecoderResult[0] = new String(bArr2, 0);
                return;
            }
            i6++;
            int delta = -bArr[i4];
            i4++;
            i5 += delta;
        }
    }

    /**
     * Produces 68 * decodeLength + 4 chars, starting from 114 - 15 * seed and at each step
     * subtracting the next stringPoolTwo entry plus 3; the first entry read is at index 75 - 71 *
     * start, because the index is advanced before each read.
     */
    private static void decodeStringB(byte seed, int start, int decodeLength, Object[] runtimeDecoderResult) {
        int i3 = (decodeLength * 68) + 4;
        byte[] bArr = stringPoolTwo;
        int i5 = 114 - (seed * 15);
        int i4 = 74 - (start * 71);
        byte[] bArr2 = new byte[i3];
        int i6;
        if (bArr == null) {
            i6 = 0;
            i5 = i4 + -i3 - 3;
        } else {
            i6 = 0;
        }
        while (true) {
            i4++;
            bArr2[i6] = (byte) i5;
            // The count is checked after each store, so the final byte is written before the
            // String is built.
            if (++i6 == i3) {
                runtimeDecoderResult[0] = new String(bArr2, 0);
                return;
            }
            i5 = i5 + -bArr[i4] - 3;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast leaves the throwable unchanged; the RuntimeException return type only
        // lets callers write throw sneakyThrow(t), and the method never returns.
        throw (T) thrown;
    }

}
