/*
 * Wraps an Apache HttpClient request so the generic low-level request API can drive it. The
 * constructor keeps the client and the Apache request and starts a RequestConfig builder.
 * addHeader writes straight into the request, setTimeout stores timeouts in the builder, and
 * execute builds the config, attaches any body and runs the call. Before setTimeout applies its
 * values it runs a check through reflection and throws if the check fails. The private static
 * helpers build the class, method and field names that check uses, and several methods update the
 * shared static counters stateA/stateB and counterA/counterB.
 */
package com.google.api.client.http.apache.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.util.Preconditions;
import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.IOException;
import java.lang.reflect.Method;

import codec.ClassRegistry;
import codec.Cursor;
import codec.IndexCursor;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * Low-level HTTP request for the Apache HTTP Client.
 */
final class ApacheHttpRequest extends LowLevelHttpRequest {
    /**
     * Source table for decodeCharsWithFlags. Each call maps a local copy of it character by
     * character, so the field itself is never rewritten after initCharTable sets it.
     */
    private static char[] charTable;
    private static final byte[] encodedBytesA = {};
    /**
     * Seed kept next to encodedBytesA. The decoders shown here take their seeds as parameters and
     * do not read this field directly.
     */
    private static final int encodedSeedA;
    /**
     * counterA and counterB are updated modulo 128 inside the two char decoders. Only their parity
     * is computed from them.
     */
    private static int counterA;
    private static int counterB;
    private static final byte[] encodedBytesB;
    private static final int encodedSeedB;
    private static final byte[] encodedBytesC;
    private static final int encodedSeedC;
    /**
     * stateA and stateB are updated modulo 128 by the instance methods and the static initialiser,
     * always through the pattern next = other + k; this = next % 128.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Key table for decodeWithKey. Like charTable, it is mapped into a fresh local array on each
     * call, so the stored array is not changed.
     */
    private static char[] keyChars;
    /**
     * Passed through a reflected int-to-int method in decodeWithKey to get the shift subtracted
     * from every output character.
     */
    private static int keySeed;
    /**
     * Chooses the data-array branch of decodeWithKey when flagRead is false.
     */
    private static boolean useReverse;
    /**
     * When true, decodeWithKey reads indexes from its key byte array and ignores the other two
     * index sources.
     */
    private static boolean flagRead;

    /**
     * Client used by execute to send the request.
     */
    private final HttpClient httpClient;
    /**
     * The Apache request that collects headers, the optional entity and the built config. The
     * response wrapper also receives it.
     */
    private final HttpRequestBase request;
    /**
     * Builder that collects the connection settings. It is built into a RequestConfig only inside
     * execute, so anything set on it after execute does not affect a request that was already
     * sent.
     */
    private RequestConfig.Builder requestConfig;

    static {
        // Static state is set up in a fixed order. initCharTable must run before any call to
        // decodeCharsWithFlags reads charTable.
        encodedSeedA = 108;
        counterA = 0;
        counterB = 1;
        encodedBytesB = new byte[]{};
        encodedSeedB = 243;
        encodedBytesC = new byte[]{};
        encodedSeedC = 19;
        stateA = 0;
        stateB = 1;
        initCharTable();
        keyChars = new char[]{};
        keySeed = 1442330393;
        useReverse = true;
        flagRead = true;
        int next = stateB + 17;
        stateA = next % 128;
        int parity = next % 2;
    }

    /**
     * @param httpClient     HTTP client
     * @param request        HTTP request
     */
    ApacheHttpRequest(HttpClient httpClient, HttpRequestBase request) {
        this.httpClient = httpClient;
        this.request = request;
        // Redirects are turned off so the caller sees 3xx responses itself. URI normalisation is
        // off so the request path is sent as given, and the stale-connection check is off.
        // Timeouts are added later by setTimeout.
        requestConfig = RequestConfig.custom().setRedirectsEnabled(false).setNormalizeUri(false)
                .setStaleConnectionCheckEnabled(false);
    }

    @Override
    public final void addHeader(String name, String value) {
        int unused = 2 % 2;
        int next = stateA + 3;
        stateB = next % 128;
        int parity = next % 2;
        // Apache addHeader appends, so calling this twice with the same name sends two header
        // lines instead of replacing the first.
        request.addHeader(name, value);
        if (parity == 0) {
            throw null;
        }
    }

    @Override
    public final void setTimeout(int connectTimeout, int readTimeout) throws IOException {
        try {
            int unused = 2 % 2;
            // Loads, through ClassRegistry, the class that holds the timestamp of the last check.
            // The same three-argument load call is used again later to reach the same holder when
            // the check result is stored.
            Class timeHolder = (Class) ClassRegistry.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1032,
                    (char) (55205 - TextUtils.getOffsetBefore("", 0)), 24 - Color.red(0));
            byte[] fieldBytes = encodedBytesC;
            // The seed comes from a fixed slot of encodedBytesC. The field holding the cached
            // state uses the next seed, derived as +1 from the same slot.
            byte fieldSeed = (byte) -fieldBytes[14];
            byte fieldSeed2 = (byte) fieldSeed;
            Object[] timeFieldName = new Object[1];
            decodeFieldName(fieldSeed, fieldSeed2, (byte) fieldSeed2, timeFieldName);
            // Reads a static long, which is why getLong receives null. A value of -1 means no
            // check result has been cached yet, so the fresh path below runs.
            long lastCheck = timeHolder.getField((String) timeFieldName[0]).getLong(null);
            Throwable failure;
            check: {
                Object[] checkResult;
                compute: {
                    // Reuse the cached check state while it is recent enough
                    if (lastCheck != -1L) {
                        int next = stateB + 27;
                        stateA = next % 128;
                        int parity = next % 2;
                        int[] timeClassKey = {};
                        Object[] timeClassName = new Object[1];
                        decodeCharsWithFlags(true, null, timeClassKey, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        byte[] timeMethodFlags = {};
                        int[] timeMethodKey = {};
                        Object[] timeMethodName = new Object[1];
                        decodeCharsWithFlags(false, timeMethodFlags, timeMethodKey, timeMethodName);
                        // The cached result is reused only while the stored time plus 2042 is
                        // still at or above the current value returned by a reflected no-argument
                        // static method. For example, if the stored time is 10000, the cache still
                        // counts at a current value of 12042 but not at 12043.
                        if (lastCheck + 2042L >= ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0])
                                .invoke(null)).longValue()) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class stateHolder = (Class) ClassRegistry.loadClass(1032
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) (55206 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                    24 - TextUtils.indexOf("", "", 0));
                            byte stateSeed = (byte) (fieldBytes[14] + 1);
                            byte stateSeed2 = (byte) stateSeed;
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(stateSeed, stateSeed2, (byte) stateSeed2, stateFieldName);
                            // Static field holding the result object left by the last fresh check.
                            Object cachedState = stateHolder.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] readArgs = new Object[3];
                                readArgs[2] = 0;
                                readArgs[1] = 669895551;
                                readArgs[0] = cachedState;
                                Object readMethod = ClassRegistry.methodCache.get(-825251198);
                                if (readMethod == null) {
                                    int readClassId = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1954;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    readMethod = ((Class) ClassRegistry.loadClass(readClassId,
                                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 51451),
                                            13 - android.os.Process.getGidForName("")))
                                            .getMethod("read", Object[].class, int.class, int.class);
                                    ClassRegistry.methodCache.put(-825251198, readMethod);
                                }
                                // Calls read(cachedState, 669895551, 0) and uses the returned
                                // array as checkResult. Breaking out of compute skips the fresh
                                // check and goes straight to the result comparison.
                                checkResult = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                                break compute;
                            } catch (Throwable thrown) {
                                // A failing read is saved and breaking out of check goes to the
                                // shared rethrow path at the end, which unwraps the reflection
                                // cause first.
                                failure = thrown;
                                break check;
                            }
                        }
                    }
                    // Otherwise run the check against the application context and cache its result
                    byte[] contextFlags = {};
                    int[] contextClassKey = {};
                    Object[] contextClassName = new Object[1];
                    decodeCharsWithFlags(false, contextFlags, contextClassKey, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    byte[] contextMethodFlags = {};
                    int[] contextMethodKey = {};
                    Object[] contextMethodName = new Object[1];
                    decodeCharsWithFlags(true, contextMethodFlags, contextMethodKey, contextMethodName);
                    // A static no-argument method is invoked with null as both target and argument
                    // array to obtain a Context. It may return null, and the code below handles
                    // that.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    if (context != null) {
                        int next = stateA + 79;
                        stateB = next % 128;
                        if (next % 2 == 0) {
                            context.getApplicationContext();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // The application context is passed on instead of the returned context
                        // itself.
                        context = context.getApplicationContext();
                        int next2 = stateB + 121;
                        stateA = next2 % 128;
                        int parity = next2 % 2;
                    }
                    int next = stateB + 59;
                    stateA = next % 128;
                    int parity = next % 2;
                    try {
                        Object[] checkArgs = new Object[3];
                        // Arguments are passed in the order (context, connectTimeout, 669895551),
                        // matching the three parameter types built below: a decoded class name,
                        // then int, then int.
                        checkArgs[2] = 669895551;
                        checkArgs[1] = connectTimeout;
                        checkArgs[0] = context;
                        byte[] classBytes = encodedBytesB;
                        byte classSeed = (byte) classBytes[35];
                        byte classSeed2 = (byte) (classSeed - 1);
                        Object[] checkClassName = new Object[1];
                        decodeClassName(classSeed, classSeed2, (byte) classSeed2, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte methodSeed = classBytes[35];
                        byte methodSeed2 = (byte) methodSeed;
                        Object[] checkMethodNameOut = new Object[1];
                        decodeClassName((byte) (methodSeed - 1), methodSeed2, (byte) methodSeed2, checkMethodNameOut);
                        String checkMethodName = (String) checkMethodNameOut[0];
                        Class[] paramTypes = new Class[3];
                        byte[] paramKey = {};
                        int paramOffset = ImageFormat.getBitsPerPixel(0) + 128;
                        Object[] paramTypeName = new Object[1];
                        // Produces the name of the first parameter type. decodeWithKey writes its
                        // result into paramTypeName[0] instead of returning it.
                        decodeWithKey(paramKey, paramOffset, null, null, paramTypeName);
                        paramTypes[0] = Class.forName((String) paramTypeName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        // The result is expected to be an Object[] whose first three elements are
                        // int arrays. They are read just after this block.
                        checkResult = (Object[]) checkClass.getMethod(checkMethodName, paramTypes).invoke(null, checkArgs);
                    } catch (Throwable thrown) {
                        // Reflection wraps the target's exception in InvocationTargetException, so
                        // the underlying cause is rethrown when there is one.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // The result and its time are cached only when a context was found. With a
                    // null context, every later setTimeout call runs the fresh check again.
                    if (context != null) {
                        int nextCount = stateA + 33;
                        stateB = nextCount % 128;
                        int nextParity = nextCount % 2;
                        Class stateHolder = (Class) ClassRegistry.loadClass(1031 - ExpandableListView.getPackedPositionGroup(0L),
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 55205),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 24);
                        byte stateSeed = (byte) (fieldBytes[14] + 1);
                        byte stateSeed2 = (byte) stateSeed;
                        Object[] stateFieldName = new Object[1];
                        decodeFieldName(stateSeed, stateSeed2, (byte) stateSeed2, stateFieldName);
                        // Stores the new result in the same static field that the cached path
                        // reads, so a later call within the time window reuses it.
                        stateHolder.getField((String) stateFieldName[0]).set(null, checkResult);
                        long now;
                        try {
                            int[] timeClassKey = {};
                            Object[] timeClassName = new Object[1];
                            decodeCharsWithFlags(true, null, timeClassKey, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            byte[] timeMethodFlags = {};
                            int[] timeMethodKey = {};
                            Object[] timeMethodName = new Object[1];
                            decodeCharsWithFlags(false, timeMethodFlags, timeMethodKey, timeMethodName);
                            now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                        } catch (Exception ex) {
                            // Any failure while reading the current time becomes a
                            // RuntimeException with no message, and the timestamp is not updated.
                            throw new RuntimeException();
                        }
                        Long checkTime = now;
                        Class timeHolderClass = (Class) ClassRegistry.loadClass((ViewConfiguration.getFadingEdgeLength() >> 16) + 1031,
                                (char) (55204 - TextUtils.indexOf("", '0', 0)), 24 - View.MeasureSpec.getSize(0));
                        byte timeSeed = (byte) -fieldBytes[14];
                        byte timeSeed2 = (byte) timeSeed;
                        Object[] timeFieldNameOut = new Object[1];
                        decodeFieldName(timeSeed, timeSeed2, (byte) timeSeed2, timeFieldNameOut);
                        // Stores the time so that the next call can compare against it. After this
                        // the field no longer holds -1, so the cached path becomes possible.
                        timeHolderClass.getField((String) timeFieldNameOut[0]).set(null, checkTime);
                    }
                }
                // Whichever path produced checkResult, its element 1 holds the expected int and
                // element 0 the actual int, each in slot 0 of an int array.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    // On a mismatch, the actual value is thrown as the message, and the connect
                    // and read timeouts are not applied.
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Element 2 supplies the second argument for the final read call below.
                int finalArg = ((int[]) checkResult[2])[0];
                try {
                    Object[] finishArgs = new Object[3];
                    finishArgs[2] = 0;
                    finishArgs[1] = finalArg;
                    finishArgs[0] = checkResult;
                    Object finishMethod = ClassRegistry.methodCache.get(-825251198);
                    if (finishMethod == null) {
                        finishMethod = ((Class) ClassRegistry.loadClass(ExpandableListView.getPackedPositionGroup(0L) + 1954,
                                (char) (51451 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                (byte) KeyEvent.getModifierMetaStateMask() + 15))
                                .getMethod("read", Object[].class, int.class, int.class);
                        // Uses the same cache key as the read lookup on the cached path, so
                        // whichever path runs first fills the cache for the other.
                        ClassRegistry.methodCache.put(-825251198, finishMethod);
                    }
                    ((Method) finishMethod).invoke(null, finishArgs);
                } catch (Throwable thrown) {
                    // A failure in the final read also skips the timeout assignment and goes
                    // through the shared rethrow path.
                    failure = thrown;
                    break check;
                }
                // Reached only after the comparison passes and the final read succeeds. Both
                // values go into the builder and take effect at the next execute. The read timeout
                // becomes the socket timeout.
                requestConfig.setConnectTimeout(connectTimeout).setSocketTimeout(readTimeout);
                return;
            }
            // Shared failure exit for the labelled blocks. When the saved throwable has a cause,
            // as an InvocationTargetException does, the cause is thrown instead.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // Rethrows any throwable unchanged, including checked ones other than IOException,
            // without wrapping it.
            throw sneakyThrow(t);
        }
    }

    // Decodes a string through keyChars, using one of the three index sources
    private static void decodeWithKey(byte[] key, int dataOffset, char[] data, int[] orderedIndexes, Object[] outBuffer) {
        // Works in three stages. Each character of keyChars is mapped through a reflected
        // int-to-char method, keySeed is turned into a shift through a reflected int-to-int
        // method, and the output is built from one of three index sources. Each output character
        // is table[index adjusted by dataOffset] minus shift, filled from the end of the index
        // array backwards. The result goes into outBuffer[0].
        try {
            int unused = 2 % 2;
            IndexCursor cursor = new IndexCursor();
            char[] table = keyChars;
            Throwable failure;
            decode: {
                // With a null keyChars the mapping step is skipped and the table stays null.
                if (table != null) {
                    int next = counterA + 105;
                    counterB = next % 128;
                    int parity = next % 2;
                    int length = table.length;
                    char[] decoded = new char[length];
                    // Maps into a new array, so keyChars itself is left as it was.
                    for (int i = 0; i < length; i++) {
                        char encoded = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ClassRegistry.methodCache.get(-557152956);
                            if (method == null) {
                                int classId = 1278 - TextUtils.lastIndexOf("", '0');
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class cls = (Class) ClassRegistry.loadClass(classId,
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21920),
                                        19 - (ViewConfiguration.getTapTimeout() >> 16));
                                byte seed = (byte) 0;
                                byte seed2 = (byte) seed;
                                method = cls.getMethod(decodeMethodName(seed, seed2, (byte) (seed2 | 0x35)), int.class);
                                ClassRegistry.methodCache.put(-557152956, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decoded[i] = charValue;
                    }
                    table = decoded;
                }
                // The shift is recomputed on every call from keySeed.
                int seedValue = keySeed;
                int shift;
                try {
                    Object[] args = {seedValue};
                    Object method = ClassRegistry.methodCache.get(-2097967046);
                    if (method == null) {
                        Class cls = (Class) ClassRegistry.loadClass(862 - TextUtils.getCapsMode("", 0, 0),
                                (char) (View.combineMeasuredStates(0, 0) + 37292),
                                TextUtils.getOffsetBefore("", 0) + 32);
                        byte seed = (byte) 0;
                        byte seed2 = (byte) seed;
                        method = cls.getMethod(decodeMethodName(seed, seed2, (byte) seed2), int.class);
                        ClassRegistry.methodCache.put(-2097967046, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // flagRead takes priority over useReverse. Only the first matching branch runs,
                // and each branch returns, so exactly one index source is used per call.
                if (flagRead) {
                    // For example, with key length 3, output slot 0 uses key[2], slot 1 uses
                    // key[1] and slot 2 uses key[0]. This branch adds dataOffset to each index.
                    cursor.length = key.length;
                    char[] decoded = new char[cursor.length];
                    cursor.index = 0;
                    int next = counterB + 75;
                    counterA = next % 128;
                    while (true) {
                        int parity = next % 2;
                        if (cursor.index >= cursor.length) {
                            break;
                        }
                        decoded[cursor.index] = (char) (table[key[cursor.length - 1
                                - cursor.index] + dataOffset] - shift);
                        try {
                            // cursor.index is not incremented here. The loop relies on the
                            // reflected method called with (cursor, cursor) to move it forward.
                            Object[] args = {cursor, cursor};
                            Object method = ClassRegistry.methodCache.get(422006249);
                            if (method == null) {
                                Class cls = (Class) ClassRegistry.loadClass(1201 - (KeyEvent.getMaxKeyCode() >> 16),
                                        (char) (3338 - KeyEvent.getDeadChar(0, 0)),
                                        29 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                byte seed = (byte) 0;
                                byte seed2 = (byte) seed;
                                method = cls.getMethod(decodeMethodName(seed, seed2, (byte) (seed2 + 1)), Object.class, Object.class);
                                ClassRegistry.methodCache.put(422006249, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        next = counterA + 123;
                        counterB = next % 128;
                    }
                    outBuffer[0] = new String(decoded);
                    return;
                }
                if (useReverse) {
                    // This branch subtracts dataOffset from each index read from data, instead of
                    // adding it.
                    cursor.length = data.length;
                    char[] decoded = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        decoded[cursor.index] = (char) (table[data[cursor.length - 1
                                - cursor.index] - dataOffset] - shift);
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = ClassRegistry.methodCache.get(422006249);
                            if (method == null) {
                                Class cls = (Class) ClassRegistry.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1202,
                                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 3338),
                                        29 - TextUtils.indexOf("", ""));
                                byte seed = (byte) 0;
                                byte seed2 = (byte) seed;
                                method = cls.getMethod(decodeMethodName(seed, seed2, (byte) (seed2 + 1)), Object.class, Object.class);
                                ClassRegistry.methodCache.put(422006249, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    outBuffer[0] = new String(decoded);
                    return;
                }
                // The last source, orderedIndexes, is used when both flags are false. It also
                // subtracts dataOffset, and here the cursor is advanced directly.
                cursor.length = orderedIndexes.length;
                char[] decoded = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] = (char) (table[orderedIndexes[cursor.length - 1
                            - cursor.index] - dataOffset] - shift);
                    cursor.index++;
                    int next = counterA + 13;
                    counterB = next % 128;
                    int parity = next % 2;
                }
                outBuffer[0] = new String(decoded);
                return;
            }
            // Failures from the reflected calls are rethrown with their cause unwrapped, and then
            // through sneakyThrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a slice of charTable, optionally case-mapped, rotated, reversed and shifted
    private static void decodeCharsWithFlags(boolean useCaseSet, byte[] caseArray, int[] offsets, Object[] outBuffer) {
        // offsets holds four ints: the start and length of the slice taken from the mapped
        // charTable, a shift applied last, and a rotation amount. The slice is optionally
        // case-mapped through caseArray, rotated, reversed when useCaseSet is set, and shifted.
        // The result is written to outBuffer[0].
        try {
            int unused = 2 % 2;
            Cursor cursor = new Cursor();
            int inStart = offsets[0];
            int inSize = offsets[1];
            int outStart = offsets[2];
            int outLength = offsets[3];
            char[] table = charTable;
            Throwable failure;
            decode: {
                // Each character of charTable is first mapped through a reflected int-to-char
                // method into a local array. Both branches of the loop use the same cache key.
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    int index = 0;
                    while (index < length) {
                        int next = counterB + 35;
                        counterA = next % 128;
                        if (next % 2 != 0) {
                            char encoded = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) encoded};
                                Object method = ClassRegistry.methodCache.get(1656431688);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class cls = (Class) ClassRegistry.loadClass((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) + 846, (char) Color.argb(0, 0, 0, 0),
                                            AndroidCharacter.getMirror('0') - 33);
                                    byte seed = (byte) 0;
                                    byte seed2 = (byte) seed;
                                    method = cls.getMethod(decodeMethodName(seed, seed2, (byte) (seed2 | 0x38)), int.class);
                                    ClassRegistry.methodCache.put(1656431688, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[index] = charValue;
                            index %= 1;
                            continue;
                        }
                        char encoded = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ClassRegistry.methodCache.get(1656431688);
                            if (method == null) {
                                int classId = ImageFormat.getBitsPerPixel(0) + 848;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class cls = (Class) ClassRegistry.loadClass(classId,
                                        (char) (1
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                        14 - TextUtils.lastIndexOf("", '0', 0));
                                byte seed = (byte) 0;
                                byte seed2 = (byte) seed;
                                method = cls.getMethod(decodeMethodName(seed, seed2, (byte) (seed2 | 0x38)), int.class);
                                ClassRegistry.methodCache.put(1656431688, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Unlike the other call sites, this one rethrows at once after
                            // unwrapping the cause, instead of breaking out to the shared exit.
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        decoded[index] = charValue;
                        index++;
                    }
                    table = decoded;
                }
                char[] chars = new char[inSize];
                // Takes inSize characters from inStart. Throws ArrayIndexOutOfBoundsException if
                // inStart + inSize exceeds the table length.
                System.arraycopy(table, inStart, chars, 0, inSize);
                // Each character goes through one of two reflected two-int methods, chosen by
                // whether caseArray holds 1 at that position. The second argument is the previous
                // output character, '\0' for the first one, so each result depends on the one
                // before it.
                if (caseArray != null) {
                    int next = counterB + 109;
                    counterA = next % 128;
                    int parity = next % 2;
                    char[] cased = new char[inSize];
                    cursor.position = 0;
                    int next2 = counterB + 97;
                    counterA = next2 % 128;
                    int parity2 = next2 % 2;
                    char previous = '\0';
                    while (cursor.position < inSize) {
                        if (caseArray[cursor.position] == 1) {
                            int pos = cursor.position;
                            char current = chars[cursor.position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ClassRegistry.methodCache.get(1144250357);
                                if (method == null) {
                                    Class cls = (Class) ClassRegistry.loadClass((ViewConfiguration.getKeyRepeatTimeout() >> 16)
                                            + 345, (char) (13552 - Color.blue(0)), Color.blue(0) + 13);
                                    byte seed = (byte) 0;
                                    byte seed2 = (byte) seed;
                                    method = cls.getMethod(decodeMethodName(seed, seed2, (byte) (seed2 | 0x34)), int.class, int.class);
                                    ClassRegistry.methodCache.put(1144250357, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            cased[pos] = charValue;
                        } else {
                            int pos = cursor.position;
                            char current = chars[cursor.position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ClassRegistry.methodCache.get(-1187691706);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class cls = (Class) ClassRegistry.loadClass(1184
                                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                            - 1), TextUtils.lastIndexOf("", '0', 0, 0) + 19);
                                    byte seed = (byte) 0;
                                    byte seed2 = (byte) seed;
                                    method = cls.getMethod(decodeMethodName(seed, seed2, (byte) (seed2 | 0x37)), int.class, int.class);
                                    ClassRegistry.methodCache.put(-1187691706, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            cased[pos] = charValue;
                        }
                        previous = cased[cursor.position];
                        try {
                            // The cursor is advanced only by this reflected call with (cursor,
                            // cursor). The while loop depends on it moving cursor.position
                            // forward.
                            Object[] args = {cursor, cursor};
                            Object method = ClassRegistry.methodCache.get(-1973038662);
                            if (method == null) {
                                method = ((Class) ClassRegistry.loadClass(176 - View.MeasureSpec.getSize(0),
                                        (char) (-1 - MotionEvent.axisFromString("")),
                                        ExpandableListView.getPackedPositionType(0L) + 17))
                                        .getMethod("", Object.class, Object.class);
                                ClassRegistry.methodCache.put(-1973038662, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    chars = cased;
                }
                int start;
                // Rotates left by outLength. For example, "abcde" with outLength 2 gives split 3:
                // "ab" moves to positions 3 and 4, "cde" fills 0 to 2, and the result is "cdeab".
                if (outLength > 0) {
                    char[] copy = new char[inSize];
                    start = 0;
                    System.arraycopy(chars, 0, copy, 0, inSize);
                    int split = inSize - outLength;
                    System.arraycopy(copy, 0, chars, split, outLength);
                    System.arraycopy(copy, outLength, chars, 0, split);
                } else {
                    start = 0;
                }
                // Reverses the whole slice, so "cdeab" becomes "baedc".
                if (useCaseSet) {
                    char[] reversed = new char[inSize];
                    while (true) {
                        cursor.position = start;
                        if (cursor.position >= inSize) {
                            break;
                        }
                        int next = counterA + 73;
                        counterB = next % 128;
                        int parity = next % 2;
                        reversed[cursor.position] = chars[inSize - cursor.position - 1];
                        start = cursor.position + 1;
                    }
                    chars = reversed;
                }
                // Subtracts offsets[2] from every character. With 1, for example, 'b' becomes 'a'.
                if (outStart > 0) {
                    int pos = 0;
                    while (true) {
                        cursor.position = pos;
                        if (cursor.position >= inSize) {
                            break;
                        }
                        chars[cursor.position] = (char) (chars[cursor.position] - offsets[2]);
                        pos = cursor.position + 1;
                    }
                }
                outBuffer[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final LowLevelHttpResponse execute() throws IOException {
        int unused = 2 % 2;
        int next = stateA + 43;
        stateB = next % 128;
        if (next % 2 == 0) {
            getStreamingContent();
            ((Object) null).hashCode();
            throw null;
        }
        // A body is attached only when streaming content is set. Otherwise the request goes out
        // without an entity.
        if (getStreamingContent() != null) {
            HttpRequestBase request = this.request;
            // Content is allowed only on Apache request types that can carry an entity. For other
            // types, checkState throws IllegalStateException naming the HTTP method.
            Preconditions.checkState(request instanceof HttpEntityEnclosingRequest,
                    "Apache HTTP client does not support %s requests with content.",
                    request.getRequestLine().getMethod());
            // The entity is created from the current length and streaming content. Encoding and
            // type are then copied from the same request settings.
            AbstractHttpEntity entity = new ContentEntity(getContentLength(), getStreamingContent());
            entity.setContentEncoding(getContentEncoding());
            entity.setContentType(getContentType());
            // A length of -1 means unknown, so the body is sent with chunked transfer encoding
            // instead of a Content-Length header.
            if (getContentLength() == -1L) {
                int next2 = stateA + 97;
                stateB = next2 % 128;
                int parity = next2 % 2;
                entity.setChunked(true);
                int next3 = stateA + 63;
                stateB = next3 % 128;
                int parity2 = next3 % 2;
            }
            ((HttpEntityEnclosingRequest) this.request).setEntity(entity);
        }
        // The config is built here, so it includes whatever setTimeout stored earlier. Calling
        // setTimeout after execute changes only the builder.
        this.request.setConfig(requestConfig.build());
        HttpRequestBase request = this.request;
        // The call goes through FirebasePerfHttpClient.execute with the same client and request,
        // and the raw response is wrapped together with the request.
        return new ApacheHttpResponse(request, FirebasePerfHttpClient.execute(httpClient, request));
    }

    /**
     * Must run before decodeCharsWithFlags. The static initialiser calls it.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }

    // Decodes a method name from encodedBytesA
    private static String decodeMethodName(int value, byte shift, int paddingAdj) {
        // Builds value * 3 + 1 bytes. The first byte is paddingAdj + 65, and each later byte
        // subtracts the next entry of encodedBytesA, starting at index 4 - shift * 3. For example,
        // value 1 gives four bytes and reads three table entries. new String(bytes, 0) turns each
        // byte into a char with a zero high byte.
        byte[] encoded = encodedBytesA;
        int last = value * 3;
        int pos = 4 - shift * 3;
        int current = paddingAdj + 65;
        byte[] out = new byte[last + 1];
        int index = -1;
        if (encoded == null) {
            current = pos + -last;
            pos++;
        }
        while (true) {
            index++;
            out[index] = (byte) current;
            if (index == last) {
                return new String(out, 0);
            }
            current += -encoded[pos];
            pos++;
        }
    }

    // Decodes a field name from encodedBytesC
    private static void decodeFieldName(short fieldLength, short suffixLen, int offsetCount, Object[] outBuffer) {
        // Builds suffixLen * 23 + 5 bytes. The first byte is 119 - offsetCount * 37, and each
        // later byte adds the next entry of encodedBytesC, starting at 31 - fieldLength * 27. For
        // example, suffixLen 0 gives five bytes from four table reads. fieldLength and offsetCount
        // only move the start.
        int current = 119 - offsetCount * 37;
        int pos = 31 - fieldLength * 27;
        int scaled = suffixLen * 23;
        byte[] encoded = encodedBytesC;
        byte[] out = new byte[scaled + 5];
        int last = scaled + 4;
        int index = -1;
        if (encoded == null) {
            pos++;
            current += last;
        }
        while (true) {
            index++;
            out[index] = (byte) current;
            if (index == last) {
                outBuffer[0] = new String(out, 0);
                return;
            }
            byte delta = encoded[pos];
            pos++;
            current += delta;
        }
    }

    // Decodes a class or method name from encodedBytesB
    private static void decodeClassName(byte superclassLen, int methodLength, short suffixLen, Object[] outBuffer) {
        // Builds superclassLen * 23 + 31 bytes. The first byte is 111 - suffixLen * 46, and each
        // later byte subtracts the next entry of encodedBytesB plus 6, starting at methodLength *
        // 53 + 4. For example, superclassLen 0 gives 31 bytes from 30 table reads.
        int pos = methodLength * 53 + 4;
        int current = 111 - suffixLen * 46;
        byte[] encoded = encodedBytesB;
        int scaled = superclassLen * 23;
        byte[] out = new byte[scaled + 31];
        int last = scaled + 30;
        int index;
        if (encoded == null) {
            int nextPos = pos;
            nextPos++;
            index = 0;
            current = current + -pos - 6;
            pos = nextPos;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) current;
            if (index == last) {
                outBuffer[0] = new String(out, 0);
                return;
            }
            index++;
            byte delta = encoded[pos];
            pos++;
            current = current + -delta - 6;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged even
        // when it is checked. The method never returns normally. Its RuntimeException return type
        // only lets callers write throw sneakyThrow(t) so the compiler sees the branch end.
        throw (T) t;
    }
}
