/*
 * Adds an OAuth client id, and a client secret when one is set, to the form body of each HTTP
 * request this object is attached to: initialize installs the object as the request's execute
 * interceptor, and intercept then writes the parameters into the url-encoded content.
 * getClientSecret runs a reflective check before returning the secret. The check reads a cached
 * result and a stored time from static fields of a reflectively loaded class, and computes a fresh
 * result when that time is missing or too old. Class, method and field names for these reflective
 * calls are built at run time by decodeChars, decodeName and decodeMethodName from the static
 * tables. Method objects are kept in ReflectionCache.methods under int keys, so each lookup
 * happens once. The static counters flowState and flowSeed are shared by all instances without
 * synchronization and are written modulo 128 by initialize, intercept and both getters.
 */
package com.google.api.client.auth.oauth2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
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
import android.widget.Toast;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.util.Data;
import com.google.api.client.util.Preconditions;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import runtime.DecodeState;
import runtime.ReflectionCache;

/**
 * Implements both HttpRequestInitializer and HttpExecuteInterceptor, so a single instance can be
 * given to a request as its initializer and then stay attached to that request as its interceptor.
 * The two credentials are final and are shared by every request the instance initializes.
 */
public class ClientParametersAuthentication implements HttpRequestInitializer, HttpExecuteInterceptor {

    /**
     * Required: the constructor rejects null through Preconditions.checkNotNull, so intercept can
     * always put it into the body.
     */
    private final String clientId;
    /**
     * May be null: intercept then leaves client_secret out of the body, and getClientSecret
     * returns null once its check completes.
     */
    private final String clientSecret;
    /**
     * Source bytes for decodeMethodName, which starts each name from 114 minus a delta and adds
     * successive entries; the reflective lookups in decodeChars read entry 2 as their start and
     * multiplier value.
     */
    private static final byte[] methodNameTable = {};
    private static final int methodNameSeed;
    /**
     * Written by decodeChars each time it chooses a branch; the choice itself is made from
     * decodeBranchSeed.
     */
    private static int decodeBranchState;
    /**
     * Read by decodeChars and not reassigned after static initialization, so it stays 1; 1 + 47 =
     * 48 is even, so decodeChars takes the branch that reads encodedChars[inputIndex + index].
     */
    private static int decodeBranchSeed;
    /**
     * Source bytes for decodeName; its entries also supply the start, shift and delta arguments of
     * the decodeName calls in getClientSecret, for example entries 9, 10 and 19 for the
     * stored-time field and the key method.
     */
    private static final byte[] nameTable;
    private static final int nameSeed;
    /**
     * Shared step counters, stepped modulo 128; getClientId and getClientSecret write both
     * counters, while initialize and intercept write only flowState.
     */
    private static int flowState;
    private static int flowSeed;
    /**
     * Passed unchanged as the third argument of the mix method for every character that
     * decodeChars produces.
     */
    private static long seedValue;
    /**
     * Source characters for decodeChars; a call with offset inputIndex and length count reads
     * count consecutive entries starting at inputIndex.
     */
    private static char[] encodedChars;

    // Decodes a string from the character table through reflectively loaded helpers.
    private static void decodeChars(int count, char outputChar, int inputIndex, Object[] output) {
        // Works in two passes. The first turns each source character into a long through the
        // reflective char and mix methods and stores it in decodedMetrics. The second narrows each
        // long to a char and builds the String placed in output[0]. Any Throwable from a
        // reflective step leaves the loops through error and is rethrown at the end.
        try {
            int unused = 2 % 2;
            // Neither loop changes state.index itself apart from resetting it to 0, so each loop
            // ends only if the reflective advance call, passed this same state object twice, moves
            // the index forward.
            DecodeState state = new DecodeState();
            // Holds one long per output character and is read back in the second pass at the same
            // positions.
            long[] decodedMetrics = new long[count];
            state.index = 0;
            Throwable error;
            while (true) {
                if (state.index < count) {
                    // Because decodeBranchSeed is 1, step is 48, decodeBranchState becomes 48, and
                    // the parity is even.
                    int step = decodeBranchSeed + 47;
                    decodeBranchState = step % 128;
                    if (step % 2 != 0) {
                        int position = state.index;
                        char encoded = encodedChars[inputIndex % state.index];
                        long charValue;
                        try {
                            Object[] charArgs = {(int) encoded};
                            Object charMethod = ReflectionCache.methods.get(494093283);
                            if (charMethod == null) {
                                Class charClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("",
                                        '0', 0, 0) + 17, (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                        1684 - TextUtils.lastIndexOf("", '0', 0, 0));
                                byte start = methodNameTable[2];
                                byte base = start;
                                Object[] name = new Object[1];
                                decodeMethodName((byte) (start - 1), base, (byte) (base + 5), name);
                                charMethod = charClass.getMethod((String) name[0], int.class);
                                ReflectionCache.methods.put(494093283, charMethod);
                            }
                            // The method is invoked with a null receiver, so it must be static; an
                            // exception it throws arrives wrapped and is unwrapped after the loop.
                            charValue = (Long) ((Method) charMethod).invoke(null, charArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        long index = state.index;
                        long keyValue = seedValue;
                        long mixed;
                        try {
                            Object[] mixArgs = new Object[4];
                            mixArgs[3] = (int) outputChar;
                            mixArgs[2] = keyValue;
                            mixArgs[1] = index;
                            mixArgs[0] = charValue;
                            Object mixMethod = ReflectionCache.methods.get(-1436100598);
                            if (mixMethod == null) {
                                Class mixClass = (Class) ReflectionCache.loadClass(View.resolveSize(0,
                                        0) + 26, (char) (ExpandableListView.getPackedPositionType(0L) + 18665),
                                        1503 - TextUtils.indexOf("", "", 0));
                                byte start = methodNameTable[2];
                                byte base = start;
                                Object[] name = new Object[1];
                                decodeMethodName((byte) (start - 1), base, (byte) (base | 7), name);
                                mixMethod = mixClass.getMethod((String) name[0], long.class, long.class, long.class,
                                        int.class);
                                ReflectionCache.methods.put(-1436100598, mixMethod);
                            }
                            mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        decodedMetrics[position] = mixed;
                        try {
                            Object[] advanceArgs = {state, state};
                            Object advanceMethod = ReflectionCache.methods.get(-1374206624);
                            if (advanceMethod == null) {
                                Class advanceClass = (Class) ReflectionCache.loadClass(17
                                        - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) (AndroidCharacter.getMirror('0') - 48),
                                        1551 - ImageFormat.getBitsPerPixel(0));
                                byte start = methodNameTable[2];
                                byte base = start;
                                Object[] name = new Object[1];
                                decodeMethodName((byte) (start - 1), base, base, name);
                                advanceMethod = advanceClass.getMethod((String) name[0], Object.class, Object.class);
                                ReflectionCache.methods.put(-1374206624, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    } else {
                        int position = state.index;
                        // Reads the source character at inputIndex + index; for example, offset 22
                        // with count 15 covers entries 22 through 36.
                        char encoded = encodedChars[inputIndex + state.index];
                        long charValue;
                        try {
                            Object[] charArgs = {(int) encoded};
                            // Looks up the cached char method first. On a miss, the class is
                            // loaded through ReflectionCache.loadClass, the method name comes from
                            // decodeMethodName, and the Method is stored, so later characters and
                            // later calls skip the lookup.
                            Object charMethod = ReflectionCache.methods.get(494093283);
                            if (charMethod == null) {
                                // The loadClass arguments are built from platform calls on empty
                                // strings or zero values whose results are fixed;
                                // TextUtils.lastIndexOf on an empty string returns -1, so -1 -
                                // (-1) gives char 0.
                                Class charClass = (Class) ReflectionCache.loadClass(16
                                        - KeyEvent.keyCodeFromString(""), (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                        1733 - AndroidCharacter.getMirror('0'));
                                byte start = methodNameTable[2];
                                byte base = start;
                                Object[] name = new Object[1];
                                decodeMethodName((byte) (start - 1), base, (byte) (base + 5), name);
                                charMethod = charClass.getMethod((String) name[0], int.class);
                                ReflectionCache.methods.put(494093283, charMethod);
                            }
                            charValue = (Long) ((Method) charMethod).invoke(null, charArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        long index = state.index;
                        long keyValue = seedValue;
                        long mixed;
                        try {
                            Object[] mixArgs = new Object[4];
                            // The mix method combines the character's long, its position,
                            // seedValue and outputChar; the same outputChar applies to every
                            // character of one call, so a different key changes the whole string.
                            mixArgs[3] = (int) outputChar;
                            mixArgs[2] = keyValue;
                            mixArgs[1] = index;
                            mixArgs[0] = charValue;
                            Object mixMethod = ReflectionCache.methods.get(-1436100598);
                            if (mixMethod == null) {
                                Class mixClass = (Class) ReflectionCache.loadClass(26
                                        - TextUtils.getCapsMode("", 0, 0),
                                        (char) (18665 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                        TextUtils.indexOf("", "", 0) + 1503);
                                byte start = methodNameTable[2];
                                byte base = start;
                                Object[] name = new Object[1];
                                decodeMethodName((byte) (start - 1), base, (byte) (base | 7), name);
                                mixMethod = mixClass.getMethod((String) name[0], long.class, long.class, long.class,
                                        int.class);
                                ReflectionCache.methods.put(-1436100598, mixMethod);
                            }
                            mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        decodedMetrics[position] = mixed;
                        try {
                            Object[] advanceArgs = {state, state};
                            // The advance Method is cached under its own key and is shared by both
                            // branches and the second pass, so it is looked up at most once per
                            // process.
                            Object advanceMethod = ReflectionCache.methods.get(-1374206624);
                            if (advanceMethod == null) {
                                int advanceLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 17;
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class advanceClass = (Class) ReflectionCache.loadClass(advanceLength,
                                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        1551 - TextUtils.indexOf("", '0', 0));
                                byte start = methodNameTable[2];
                                byte base = start;
                                Object[] name = new Object[1];
                                decodeMethodName((byte) (start - 1), base, base, name);
                                advanceMethod = advanceClass.getMethod((String) name[0], Object.class, Object.class);
                                ReflectionCache.methods.put(-1374206624, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    int nextStep = decodeBranchSeed + 29;
                    decodeBranchState = nextStep % 128;
                    int nextParity = nextStep % 2;
                    continue;
                }
                // Second pass: each stored long is cast to int and then to char, which keeps its
                // low 16 bits. The result goes back through output[0] because the method returns
                // void.
                char[] decodedChars = new char[count];
                state.index = 0;
                while (true) {
                    if (state.index >= count) {
                        output[0] = new String(decodedChars);
                        return;
                    }
                    decodedChars[state.index] = (char) (int) decodedMetrics[state.index];
                    try {
                        Object[] advanceArgs = {state, state};
                        Object advanceMethod = ReflectionCache.methods.get(-1374206624);
                        if (advanceMethod == null) {
                            int advanceLength = 17 - View.combineMeasuredStates(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class advanceClass = (Class) ReflectionCache.loadClass(advanceLength,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    TextUtils.indexOf("", '0') + 1553);
                            byte start = methodNameTable[2];
                            byte base = start;
                            Object[] name = new Object[1];
                            decodeMethodName((byte) (start - 1), base, base, name);
                            advanceMethod = advanceClass.getMethod((String) name[0], Object.class, Object.class);
                            ReflectionCache.methods.put(-1374206624, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                }
                break;
            }
            // Reached only after a break that set error. Method.invoke wraps the callee's
            // exception in InvocationTargetException, so the cause is thrown when present, and
            // otherwise the error itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Everything caught here, including the errors rethrown just above, leaves the method
            // unchanged through sneakyRethrow, even though decodeChars declares no checked
            // exceptions.
            throw sneakyRethrow(thrown);
        }
    }

    // Decodes a name from the name table.
    private static void decodeName(short index, short shift, byte delta, Object[] output) {
        byte[] table = nameTable;
        // The first byte is 115 - 2 * index. Each later byte is the previous byte plus
        // table[shiftIndex] - 10, with shiftIndex at shift + 5 for the second byte and rising by
        // one for each byte after that.
        int offset = 115 - (index * 2);
        int shiftIndex = shift + 4;
        // The name has 27 - delta bytes, so delta must be at most 26. For example, delta 25 gives
        // two bytes: 115 - 2 * index, then that value plus table[shift + 5] - 10.
        byte[] result = new byte[27 - delta];
        int currentIndex = 26 - delta;
        int loopVar;
        if (table == null) {
            offset = (offset + shiftIndex) - 10;
            loopVar = 0;
        } else {
            loopVar = 0;
        }
        while (true) {
            result[loopVar] = (byte) offset;
            shiftIndex++;
            int tempVar = loopVar + 1;
            // The check comes after the write, so the last slot, currentIndex, is filled before
            // the loop ends.
            if (loopVar == currentIndex) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with the same unsigned value, from 0 to 255.
                output[0] = new String(result, 0);
                return;
            } else {
                offset = (offset + table[shiftIndex]) - 10;
                loopVar = tempVar;
            }
        }
    }

    // Decodes a method name from the method name table.
    private static void decodeMethodName(byte index, byte multiplier, short delta, Object[] output) {
        byte[] table = methodNameTable;
        // Unlike decodeName, nothing is subtracted per step: the first char is 114 - delta, and
        // each later char adds the next table entry to the running sum.
        int shiftIndex = index + 4;
        int offset = multiplier * 2;
        int result = 114 - delta;
        // The length is 1 - 2 * multiplier, so multiplier must be 0 or negative. Multiplier 0
        // gives the single char 114 - delta; multiplier -1 gives three chars: 114 - delta, then
        // the running sum after adding table[index + 5], then after adding table[index + 6].
        byte[] tempArray = new byte[1 - offset];
        int currentIndex = 0 - offset;
        int loopVar;
        if (table == null) {
            loopVar = 0;
            result = shiftIndex + currentIndex;
        } else {
            loopVar = 0;
        }
        while (true) {
            // shiftIndex advances before any read, so the first table entry used is index + 5, not
            // index + 4.
            shiftIndex++;
            tempArray[loopVar] = (byte) result;
            if (loopVar == currentIndex) {
                output[0] = new String(tempArray, 0);
                return;
            } else {
                byte nextByte = table[shiftIndex];
                loopVar++;
                result = nextByte + result;
            }
        }
    }

    /**
     * clientId is checked for null here, so intercept never writes a null id; clientSecret is
     * stored as given, including null.
     */
    public ClientParametersAuthentication(String clientIdValue, String clientSecretValue) {
        this.clientId = Preconditions.checkNotNull(clientIdValue);
        this.clientSecret = clientSecretValue;
    }

    /**
     * Attaching this object as the interceptor makes the HTTP library call intercept before the
     * request executes, so the credentials are added at execute time. setInterceptor replaces any
     * interceptor the request already had.
     */
    @Override
    public void initialize(HttpRequest httpRequest) throws IOException {
        int unused = 2 % 2;
        // Starting from flowSeed 1, step is 16, so flowState becomes 16 and parity is 0.
        int step = flowSeed + 15;
        flowState = step % 128;
        int parity = step % 2;
        httpRequest.setInterceptor(this);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * UrlEncodedContent.getContent returns the request's form content, and Data.mapOf gives a map
     * view over its data object, so the puts below change the body that is sent.
     */
    @Override
    public void intercept(HttpRequest httpRequest) throws IOException {
        int unused = 2 % 2;
        int step = flowSeed + 121;
        flowState = step % 128;
        int parity = step % 2;
        Map<String, Object> dataMap = Data.mapOf(UrlEncodedContent.getContent(httpRequest).getData());
        // client_id is always written, and Map.put replaces any value already stored under that
        // key.
        dataMap.put("client_id", this.clientId);
        String clientSecretValue = this.clientSecret;
        // A null secret adds no client_secret entry, so the body then carries only the id.
        if (clientSecretValue != null) {
            int secretStep = flowSeed + 63;
            flowState = secretStep % 128;
            int secretParity = secretStep % 2;
            dataMap.put("client_secret", clientSecretValue);
        }
    }

    /**
     * Returns the id after stepping the shared counters. From the initial flowSeed of 1, firstStep
     * is 70, flowState becomes 70, second is 177 and flowSeed becomes 49. Because 69 + 107 = 176
     * is even and taking a remainder modulo 128 keeps parity, second always has the same parity as
     * flowSeed had on entry.
     */
    public final String getClientId() {
        int unused = 2 % 2;
        int firstStep = flowSeed + 69;
        int first = flowState = firstStep % 128;
        int firstParity = firstStep % 2;
        String clientIdValue = this.clientId;
        int second = first + 107;
        flowSeed = second % 128;
        if (second % 2 == 0) {
            throw null;
        }
        return clientIdValue;
    }

    /**
     * Before returning clientSecret, obtains a result array either from a cached static value,
     * when the stored time is recent, or from a fresh reflective load. It then compares two
     * entries of that array and passes the array, with a key derived from its fourth entry, to the
     * update method. The labels route control: hasTimestamp means a usable time was read, refresh
     * handles a missing or stale time, broken leads to a plain RuntimeException, resultReady skips
     * the reload, and rethrow handles exceptions from invoked methods.
     */
    public final String getClientSecret() {
        try {
            int unused = 2 % 2;
            // From the initial flowSeed of 1, firstStep is 62 and secondStep is 147, so flowSeed
            // becomes 19 and branch is 1.
            int firstStep = flowSeed + 61;
            int first = flowState = firstStep % 128;
            int firstParity = firstStep % 2;
            int secondStep = first + 85;
            flowSeed = secondStep % 128;
            int branch = secondStep % 2;
            Throwable checkError;
            rethrow: {
                Object[] checkResult;
                resultReady: {
                    refresh: {
                        broken: {
                            long timestamp;
                            Exception failure;
                            hasTimestamp: {
                                try {
                                    // Both paths read the same static long field, whose name comes
                                    // from nameTable entries 9, 10 and 19; the value -1 means no
                                    // time is stored and sends control to refresh.
                                    if (branch != 0) {
                                        Class holderClass = (Class) ReflectionCache.loadClass(View.getDefaultSize(0,
                                                0) + 20, (char) Drawable.resolveOpacity(0, 0),
                                                712 - Color.argb(0, 0, 0, 0));
                                        byte[] table = nameTable;
                                        byte start = table[9];
                                        byte shift = table[10];
                                        byte delta = (byte) -table[19];
                                        Object[] name = new Object[1];
                                        decodeName(start, shift, delta, name);
                                        timestamp = holderClass.getField((String) name[0]).getLong(null);
                                        if (timestamp != -1L) {
                                            break hasTimestamp;
                                        }
                                        break refresh;
                                    }
                                    Class holderClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getWindowTouchSlop()
                                            >> 8) + 20, (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                            711 - TextUtils.lastIndexOf("", '0', 0));
                                    byte[] table = nameTable;
                                    byte start = table[9];
                                    byte shift = table[10];
                                    byte delta = (byte) -table[19];
                                    Object[] name = new Object[1];
                                    decodeName(start, shift, delta, name);
                                    timestamp = holderClass.getField((String) name[0]).getLong(null);
                                } catch (Exception e) {
                                    failure = e;
                                    break broken;
                                }
                                try {
                                    try {
                                        int zero = 61 / 0;
                                    } catch (Exception e) {
                                        failure = e;
                                        break broken;
                                    }
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (timestamp == -1L) {
                                    break refresh;
                                }
                            }
                            // Staleness check: the current clock value comes from a static
                            // no-argument method whose class and name come from decodeChars, and
                            // the cache is stale when timestamp + 1983 is below it. With a stored
                            // time of 10000, a clock of 11983 keeps the cache, and 11984 sends
                            // control to refresh.
                            try {
                                int clockClassLength = Color.alpha(0) + 22;
                                char clockClassKey = (char) Gravity.getAbsoluteGravity(0, 0);
                                int clockClassOffset = ViewConfiguration.getWindowTouchSlop() >> 8;
                                Object[] clockClassName = new Object[1];
                                // The decodeChars arguments are constants built from platform
                                // calls on zero input; for example, Color.alpha(0) + 22 gives a
                                // length of 22.
                                decodeChars(clockClassLength, clockClassKey, clockClassOffset, clockClassName);
                                Class<?> clockClass = Class.forName((String) clockClassName[0]);
                                int clockMethodLength = TextUtils.indexOf("", "", 0) + 15;
                                char clockMethodKey = (char) (Color.argb(0, 0, 0, 0) + 23308);
                                int clockMethodOffset = 22 - TextUtils.indexOf("", "");
                                Object[] clockMethodName = new Object[1];
                                decodeChars(clockMethodLength, clockMethodKey, clockMethodOffset, clockMethodName);
                                if (timestamp + 1983L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception e) {
                                failure = e;
                                break broken;
                            }
                            int cachedStep = flowState + 113;
                            flowSeed = cachedStep % 128;
                            int cachedParity = cachedStep % 2;
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int holderLength = 21 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                            char holderKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class holderClass = (Class) ReflectionCache.loadClass(holderLength,
                                    holderKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 711);
                            // Cache hit: the cached object is read from a static field of the
                            // holder class named from nameTable entry 27, which is the same field
                            // the refresh path writes below.
                            byte[] table = nameTable;
                            byte start = table[27];
                            byte shift = (byte) -start;
                            Object[] name = new Object[1];
                            decodeName((byte) (start - 1), shift, (byte) (shift & 0x11), name);
                            Object cached = holderClass.getField((String) name[0]).get(null);
                            try {
                                // The key method is called with -421894567 and 0. Its int result
                                // is passed, together with the cached object, to the static
                                // updateDrmInitData method, so the cached value must be an
                                // Object[] or null for that call to accept it.
                                Object[] keyArgs = new Object[2];
                                keyArgs[1] = 0;
                                keyArgs[0] = -421894567;
                                Object keyMethod = ReflectionCache.methods.get(1626713596);
                                // The key Method is cached under 1626713596 and shared with the
                                // two lookups after the comparison, so whichever path runs first
                                // pays for the class load and the name decoding.
                                if (keyMethod == null) {
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    Class keyClass = (Class) ReflectionCache.loadClass((cpuTime
                                            < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 19,
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                            Drawable.resolveOpacity(0, 0) + 712);
                                    byte keyStart = table[9];
                                    byte keyShift = table[10];
                                    byte keyDelta = (byte) -table[19];
                                    Object[] keyName = new Object[1];
                                    decodeName(keyStart, keyShift, keyDelta, keyName);
                                    keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class);
                                    ReflectionCache.methods.put(1626713596, keyMethod);
                                }
                                int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                                Object[] updateArgs = new Object[2];
                                updateArgs[1] = key;
                                updateArgs[0] = cached;
                                Object updateMethod = ReflectionCache.methods.get(2007986572);
                                if (updateMethod == null) {
                                    updateMethod = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("",
                                            "", 0, 0) + 20, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                            View.MeasureSpec.makeMeasureSpec(0, 0) + 2330))
                                            .getMethod("updateDrmInitData", Object[].class, int.class);
                                    ReflectionCache.methods.put(2007986572, updateMethod);
                                }
                                checkResult = (Object[]) ((Method) updateMethod).invoke(null, updateArgs);
                                break resultReady;
                            } catch (Throwable e) {
                                checkError = e;
                                break rethrow;
                            }
                        }
                        throw new RuntimeException();
                    }
                    // Refresh path: a Context is obtained from a static no-argument getter of a
                    // class, both named through decodeChars, and is replaced by its application
                    // context when it is not null.
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int sourceLength = 26 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    char sourceKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    int sourceOffset = 36 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] sourceName = new Object[1];
                    decodeChars(sourceLength, sourceKey, sourceOffset, sourceName);
                    Class<?> contextSourceClass = Class.forName((String) sourceName[0]);
                    int getterLength = (android.os.Process.myPid() >> 22) + 18;
                    char getterKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                    int getterOffset = 62 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] getterName = new Object[1];
                    decodeChars(getterLength, getterKey, getterOffset, getterName);
                    // invoke(null, null) passes a null argument array, which Method.invoke accepts
                    // for a method with no parameters.
                    Context context = (Context) contextSourceClass.getMethod((String) getterName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int valueClassLength = TextUtils.lastIndexOf("", '0') + 17;
                    char valueClassKey = (char) (65041 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    int valueClassOffset = View.MeasureSpec.getSize(0) + 81;
                    Object[] valueClassName = new Object[1];
                    decodeChars(valueClassLength, valueClassKey, valueClassOffset, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    int valueMethodLength = TextUtils.indexOf("", '0') + 17;
                    long uptime = SystemClock.uptimeMillis();
                    char valueMethodKey = (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                    int valueMethodOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 97;
                    Object[] valueMethodName = new Object[1];
                    decodeChars(valueMethodLength, valueMethodKey, valueMethodOffset, valueMethodName);
                    // An int is derived from this object by a static one-argument method on a
                    // class named through decodeChars; it becomes the second argument of the load
                    // method.
                    int objectValue = ((Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        // The load method takes (Context, int, int) and returns the result array
                        // used below; its Method is cached under 875750669.
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = -421894567;
                        loadArgs[1] = objectValue;
                        loadArgs[0] = context;
                        Object loadMethod = ReflectionCache.methods.get(875750669);
                        if (loadMethod == null) {
                            Class loaderClass = (Class) ReflectionCache.loadClass(20
                                    - View.getDefaultSize(0, 0), (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                    711 - MotionEvent.axisFromString(""));
                            byte[] table = nameTable;
                            byte start = (byte) -table[14];
                            byte shift = (byte) -table[3];
                            byte delta = (byte) (table[27] - 1);
                            Object[] name = new Object[1];
                            decodeName(start, shift, delta, name);
                            loadMethod = loaderClass.getMethod((String) name[0], Context.class, int.class, int.class);
                            ReflectionCache.methods.put(875750669, loadMethod);
                        }
                        checkResult = (Object[]) ((Method) loadMethod).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        checkError = e;
                        break rethrow;
                    }
                    // Only a non-null context stores the new result in the shared cache field and
                    // records the current clock value as its time, so later calls within 1983
                    // clock units reuse it. With a null context, the earlier stored values are
                    // left as they were.
                    if (context != null) {
                        Class holderClass = (Class) ReflectionCache.loadClass(20
                                - TextUtils.indexOf("", "", 0, 0), (char) Color.green(0),
                                712 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        byte[] table = nameTable;
                        byte start = table[27];
                        byte shift = (byte) -start;
                        Object[] name = new Object[1];
                        decodeName((byte) (start - 1), shift, (byte) (shift & 0x11), name);
                        holderClass.getField((String) name[0]).set(null, checkResult);
                        long now;
                        try {
                            int clockClassLength = 22 - View.MeasureSpec.getSize(0);
                            char clockClassKey = (char) View.MeasureSpec.getMode(0);
                            int clockClassOffset = ViewConfiguration.getKeyRepeatDelay() >> 16;
                            Object[] clockClassName = new Object[1];
                            decodeChars(clockClassLength, clockClassKey, clockClassOffset, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodLength = ExpandableListView.getPackedPositionChild(0L) + 16;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            char clockMethodKey = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                    + 23308);
                            int clockMethodOffset = 22 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] clockMethodName = new Object[1];
                            decodeChars(clockMethodLength, clockMethodKey, clockMethodOffset, clockMethodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            // A clock failure here ends in a plain RuntimeException after the new
                            // result has already been cached but before its time is stored.
                            throw new RuntimeException();
                        }
                        // Boxed because Field.set takes an Object; for a static long field the
                        // value is unboxed again.
                        Long boxedNow = now;
                        Class timestampClass = (Class) ReflectionCache.loadClass(20
                                - View.getDefaultSize(0, 0),
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                TextUtils.indexOf("", "") + 712);
                        // Uses the same name source as the time read at the start, so this write
                        // is the value that later calls compare against the clock.
                        byte timestampStart = table[9];
                        byte timestampShift = table[10];
                        byte timestampDelta = (byte) -table[19];
                        Object[] timestampName = new Object[1];
                        decodeName(timestampStart, timestampShift, timestampDelta, timestampName);
                        timestampClass.getField((String) timestampName[0]).set(null, boxedNow);
                    }
                }
                // checkResult must hold int arrays at positions 0, 1 and 3, of which only the
                // first elements are read; a shorter array or another element type throws here,
                // and the exception leaves through the outer catch.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                // On a match, the counter is stepped and the key method turns the first value of
                // the fourth entry into a key, which goes with the whole array to the update
                // method; the update's return value is not used.
                if (actual == expected) {
                    int matchStep = flowSeed + 63;
                    flowState = matchStep % 128;
                    int matchParity = matchStep % 2;
                    int stored = ((int[]) checkResult[3])[0];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = stored;
                        Object keyMethod = ReflectionCache.methods.get(1626713596);
                        if (keyMethod == null) {
                            Class keyClass = (Class) ReflectionCache.loadClass(20
                                    - TextUtils.indexOf("", ""), (char) (ViewConfiguration.getTouchSlop() >> 8),
                                    ExpandableListView.getPackedPositionType(0L) + 712);
                            byte[] table = nameTable;
                            byte start = table[9];
                            byte shift = table[10];
                            byte delta = (byte) -table[19];
                            Object[] name = new Object[1];
                            decodeName(start, shift, delta, name);
                            keyMethod = keyClass.getMethod((String) name[0], int.class, int.class);
                            ReflectionCache.methods.put(1626713596, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] updateArgs = new Object[2];
                        updateArgs[1] = key;
                        updateArgs[0] = checkResult;
                        Object updateMethod = ReflectionCache.methods.get(2007986572);
                        if (updateMethod == null) {
                            updateMethod = ((Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0)
                                    + 20, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    2330 - TextUtils.getTrimmedLength("")))
                                    .getMethod("updateDrmInitData", Object[].class, int.class);
                            ReflectionCache.methods.put(2007986572, updateMethod);
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable e) {
                        checkError = e;
                        break rethrow;
                    }
                } else {
                    // On a mismatch, actual * (actual - 1) is a product of consecutive integers
                    // and therefore even, so the index is 0 - 1 = -1. For actual 5, values has
                    // length 5, values[4] is set, and values[-1] throws
                    // ArrayIndexOutOfBoundsException, which leaves the method through the outer
                    // catch.
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                    int stored = ((int[]) checkResult[3])[0];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = stored;
                        Object keyMethod = ReflectionCache.methods.get(1626713596);
                        if (keyMethod == null) {
                            Class keyClass = (Class) ReflectionCache.loadClass(19
                                    - ExpandableListView.getPackedPositionChild(0L),
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    712 - (ViewConfiguration.getTouchSlop() >> 8));
                            byte[] table = nameTable;
                            byte start = table[9];
                            byte shift = table[10];
                            byte delta = (byte) -table[19];
                            Object[] name = new Object[1];
                            decodeName(start, shift, delta, name);
                            keyMethod = keyClass.getMethod((String) name[0], int.class, int.class);
                            ReflectionCache.methods.put(1626713596, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] updateArgs = new Object[2];
                        updateArgs[1] = key;
                        updateArgs[0] = checkResult;
                        Object updateMethod = ReflectionCache.methods.get(2007986572);
                        if (updateMethod == null) {
                            updateMethod = ((Class) ReflectionCache.loadClass(20
                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) View.getDefaultSize(0, 0),
                                    2330 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                    .getMethod("updateDrmInitData", Object[].class, int.class);
                            ReflectionCache.methods.put(2007986572, updateMethod);
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable e) {
                        checkError = e;
                        break rethrow;
                    }
                }
                // The secret is returned only after the comparison branch and its update call have
                // completed without throwing.
                return clientSecret;
            }
            // Exceptions from Method.invoke arrive as InvocationTargetException, so the callee's
            // own exception is rethrown when present; anything else, such as an
            // IllegalAccessException, is rethrown as it is.
            Throwable cause = checkError.getCause();
            if (cause != null) {
                throw cause;
            }
            throw checkError;
        } catch (Throwable thrown) {
            // Catches both the rethrows above and unchecked failures, such as a ClassCastException
            // from the checkResult reads, and passes them on unchanged.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked, so the original Throwable is thrown
     * unchanged even when it is a checked exception. The RuntimeException return type lets callers
     * write throw sneakyRethrow(x), so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Runs once when the class is initialized, before any decoder or public method can read
        // these tables, seeds and counters.
        methodNameSeed = 59;
        decodeBranchState = 0;
        decodeBranchSeed = 1;
        nameTable = new byte[]{};
        nameSeed = 130;
        flowState = 0;
        flowSeed = 1;
        seedValue = -5812013837530060230L;
        encodedChars = new char[]{};
    }
}
