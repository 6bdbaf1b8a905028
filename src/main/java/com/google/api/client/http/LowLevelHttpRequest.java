/*
 * Holds the content settings of one low-level HTTP request (length, encoding, type and streaming
 * body) and leaves header handling and execution to subclasses through the abstract addHeader and
 * execute. setContentLength and getContentType run a reflective check before they store or return
 * their field. The check reads a stored timestamp and compares it with a clock reading. It then
 * either reuses a cached result object or builds a fresh one, stores it and the time, and passes
 * the result array to a resolved handler method. The private static helpers a, b, c, d and $$i
 * build, from static tables, the class, method and field names those calls need, while resolved
 * members are memoised in ReflectionCache.memberCache under integer keys. Every accessor also
 * advances a pair of shared static counters kept below 128, and errors thrown through reflection
 * are unwrapped to their cause and rethrown unchecked through rethrow$.
 */
package com.google.api.client.http;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerControlView$$ExternalSyntheticLambda1;
import com.google.api.client.util.StreamingContent;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import support.CharDecodeState;
import support.FeistelState;
import support.ReflectionCache;

/**
 * Low-level HTTP request, optionally carrying content.
 */
public abstract class LowLevelHttpRequest {
    /**
     * Flag that lets b take its charData path; write() sets it true, but b tests it only after the
     * write flag, so with both true it is never reached.
     */
    private static boolean AudioAttributesCompatParcelizer;
    /**
     * Seed that b passes to a resolved method to obtain the shift subtracted from every output
     * character; write() sets it before any decoding runs.
     */
    private static int IconCompatParcelizer;
    /**
     * Character table that b indexes; b first maps each entry through a resolved method and reads
     * from that mapped copy, never from this array directly.
     */
    private static char[] RemoteActionCompatParcelizer;
    /**
     * Flag that selects b's byteData path; b checks it before any other flag, and every b call in
     * this class depends on it because they pass null charData and intData.
     */
    private static boolean write;
    /**
     * Table that $$i reads as successive differences when it builds member names.
     */
    private static final byte[] $$c = {};
    /**
     * Seed byte handed to $$i for the name of the entry-mapping method that d resolves.
     */
    private static final int $$f;
    /**
     * $10 and $11 are the counter pair advanced by the static decoders b and d; each update adds a
     * constant and keeps the sum modulo 128 in the other counter.
     */
    private static int $10;
    private static int $11;
    /**
     * Table from which c builds names by running sums; setContentLength also takes the key bytes
     * it passes to c from this table.
     */
    private static final byte[] $$g;
    private static final int $$h;
    /**
     * Table from which a builds field names; setContentLength and getContentType read single bytes
     * of it as the keys they pass to a.
     */
    private static final byte[] $$a;
    /**
     * Masked with 0x3c in getContentType to give the length key for a.
     */
    private static final int $$b;
    /**
     * Counter pair advanced by the instance accessors; each call adds a constant to one counter
     * and stores the sum modulo 128 in the other.
     */
    private static int AudioAttributesImplApi26Parcelizer;
    private static int MediaBrowserCompatCustomActionResultReceiver;
    /**
     * Int table used by d both as its key and as the source of its sub-keys, each entry first
     * mapped through a resolved method.
     */
    private static int[] read;
    private String contentEncoding;
    private String contentType;
    private StreamingContent streamingContent;
    /**
     * Starts at -1, so getContentLength returns -1 until setContentLength has completed.
     */
    private long contentLength = -1L;

    static {
        $$f = 36;
        $10 = 0;
        $11 = 1;
        $$g = new byte[]{};
        $$h = 57;
        $$a = new byte[]{};
        $$b = 209;
        AudioAttributesImplApi26Parcelizer = 0;
        MediaBrowserCompatCustomActionResultReceiver = 1;
        // Must run before any call to b, since it fills the character table, the shift seed and
        // both flags that b reads.
        write();
        read = new int[]{};
        // With the counter at 1 this gives step 12, so the stored counter is 12 and, 12 being
        // even, the branch below is skipped.
        int step = MediaBrowserCompatCustomActionResultReceiver + 11;
        AudioAttributesImplApi26Parcelizer = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Stores the length only after a reflective check has produced a result array and passed it to
     * the resolved handler. A failure in that chain propagates and leaves the field unchanged.
     */
    public final void setContentLength(long contentLength) throws IOException {
        try {
            int i = 2 % 2;
            // Advances the shared counter; the parity is computed but does not decide anything in
            // this method.
            int step = MediaBrowserCompatCustomActionResultReceiver + 53;
            AudioAttributesImplApi26Parcelizer = step % 128;
            int parity = step % 2;
            // convertQuartSecToDecDegrees(0) is 0.0, so the sign term below is 0 and the class
            // index comes out as 913.
            double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // Resolves the class that holds the stored check timestamp. getJumpTapTimeout() is far
            // below 65536, so its shift adds 0, and getMode(0) is 0, giving the arguments 913, 0
            // and 19.
            Class stateClass = (Class) ReflectionCache.resolveClass((quartSec > 0.0 ? 1
                    : quartSec == 0.0 ? 0 : -1) + 913,
                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 19 - View.MeasureSpec.getMode(0));
            // Bytes 5 and 9 of $$a are the start and length keys for a(); the second argument is
            // the start key minus 4.
            byte[] nameData = $$a;
            byte nameStart = (byte) nameData[5];
            byte nameLength = (byte) nameData[9];
            Object[] fieldName = new Object[1];
            // a() writes the built field name into fieldName[0], which is how every name helper
            // here returns its string.
            a(nameStart, (byte) (nameStart - 4), nameLength, fieldName);
            // getLong(null) reads a static field, so the timestamp is shared by all instances, not
            // kept per request.
            long lastCheck = stateClass.getField((String) fieldName[0]).getLong(null);
            Throwable e;
            // Labelled blocks steer the flow: a reflective error leaves failure with e set, while
            // resultReady is left once result holds an array, by reuse or by fresh computation.
            failure: {
                Object[] result;
                resultReady: {
                    // A value of -1 means no earlier check was stored, so the cache test is
                    // skipped and a fresh result is computed.
                    if (lastCheck != -1L) {
                        byte[] clockData = {};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // On a running device elapsedRealtime() is positive, so the sign term is 1
                        // and the offset passed to b is 127.
                        int clockOffset = 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        Object[] clockName = new Object[1];
                        b(clockData, clockOffset, null, null, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        byte[] timeData = {};
                        int timeOffset = 127 - View.combineMeasuredStates(0, 0);
                        Object[] timeName = new Object[1];
                        b(timeData, timeOffset, null, null, timeName);
                        // Reuses the cached result only while the stored time plus 1875 is not
                        // below the current clock reading. For example, stored 10000 with a
                        // reading of 11000 reuses it, and a reading of 12000 falls through to a
                        // fresh computation.
                        if (lastCheck + 1875L >= ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue()) {
                            // Resolves the class holding the cached result object; the shifted
                            // timeouts and getBitsPerPixel(0)+1 reduce to small constants, so the
                            // arguments match a fixed lookup.
                            Class cachedClass = (Class) ReflectionCache.resolveClass((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 913,
                                    (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 19);
                            // Byte 9 of $$a minus 1 is the start key, and OR-ing it with 0x25
                            // gives the second key; the same arguments are used later when the
                            // fresh result is written, so reading and writing use one field name.
                            byte cachedStart = (byte) (nameData[9] - 1);
                            Object[] cachedName = new Object[1];
                            a(cachedStart, (byte) (cachedStart | 0x25), (byte) 24, cachedName);
                            Object cached = cachedClass.getField((String) cachedName[0]).get(null);
                            try {
                                // The handler takes the cached object, a fixed int and a flag; the
                                // flag is 0 on this reuse path.
                                Object[] args = new Object[3];
                                args[2] = 0;
                                args[1] = 1356962173;
                                args[0] = cached;
                                // The handler Method is memoised under 1342538681, so the class
                                // lookup and getMethod run only while that cache entry is absent.
                                Object method = ReflectionCache.memberCache.get(1342538681);
                                if (method == null) {
                                    // getOffsetAfter("", 0) is 0, so the class index is 1968.
                                    int classIndex = TextUtils.getOffsetAfter("", 0) + 1968;
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.resolveClass(classIndex,
                                            (char) (43090 - (threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1)),
                                            14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                            .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                                            int.class);
                                    ReflectionCache.memberCache.put(1342538681, method);
                                }
                                // The handler's return value becomes the result array that the
                                // comparison below inspects.
                                result = (Object[]) ((Method) method).invoke(null, args);
                                break resultReady;
                            } catch (Throwable thrown) {
                                // Saved for the common handler after the failure block, which
                                // unwraps the invocation cause.
                                e = thrown;
                                break failure;
                            }
                        }
                    }
                    // Fresh path: b builds a class name and a method name, and the static
                    // no-argument method invoked next yields the Context used for the check.
                    byte[] contextClassData = {};
                    // Offsets are built from platform calls with fixed answers; here the mirror of
                    // '0' is '0' itself, so 175 minus 48 gives 127.
                    int contextClassOffset = 175 - AndroidCharacter.getMirror('0');
                    Object[] contextClassName = new Object[1];
                    b(contextClassData, contextClassOffset, null, null, contextClassName);
                    Class<?> contextHolder = Class.forName((String) contextClassName[0]);
                    byte[] contextMethodData = {};
                    int contextMethodOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
                    Object[] contextMethodName = new Object[1];
                    b(contextMethodData, contextMethodOffset, null, null, contextMethodName);
                    // Passing null as the argument array works for a method that takes no
                    // parameters.
                    Context context = (Context) contextHolder.getMethod((String) contextMethodName[0]).invoke(null, null);
                    // When a context is returned, the path below swaps it for its application
                    // context; a null context skips that swap and later skips storing the result.
                    if (context != null) {
                        int contextStep = MediaBrowserCompatCustomActionResultReceiver + 47;
                        AudioAttributesImplApi26Parcelizer = contextStep % 128;
                        if (contextStep % 2 != 0) {
                            context.getApplicationContext();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // getApplicationContext returns the process-wide context instead of
                        // whatever context the static call returned.
                        context = context.getApplicationContext();
                    }
                    // A second pair of names built by b picks a static method that takes this
                    // request and returns an int used as the instance value in the check.
                    byte[] lookupClassData = {};
                    int lookupClassOffset = 127 - ExpandableListView.getPackedPositionType(0L);
                    Object[] lookupClassName = new Object[1];
                    b(lookupClassData, lookupClassOffset, null, null, lookupClassName);
                    Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                    byte[] lookupMethodData = {};
                    int lookupMethodOffset = View.resolveSizeAndState(0, 0, 0) + 127;
                    Object[] lookupMethodName = new Object[1];
                    b(lookupMethodData, lookupMethodOffset, null, null, lookupMethodName);
                    int instanceValue = ((Integer) lookupClass.getMethod((String) lookupMethodName[0], Object.class).invoke(null, this)).intValue();
                    int checkStep = AudioAttributesImplApi26Parcelizer + 105;
                    MediaBrowserCompatCustomActionResultReceiver = checkStep % 128;
                    int checkParity = checkStep % 2;
                    try {
                        // Argument order matters for the reflective call: context, instance value,
                        // 0 and a fixed int.
                        Object[] checkArgs = new Object[4];
                        checkArgs[3] = 1356962173;
                        checkArgs[2] = 0;
                        checkArgs[1] = instanceValue;
                        checkArgs[0] = context;
                        // Bytes 3 and 24 of $$g act as keys for c; each key is passed in all three
                        // positions to get the class and method names.
                        byte[] tableData = $$g;
                        byte checkClassKey = (byte) tableData[3];
                        byte checkClassKeyCopy = (byte) checkClassKey;
                        Object[] checkClassName = new Object[1];
                        c(checkClassKey, checkClassKeyCopy, (byte) checkClassKeyCopy, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte checkMethodKey = (byte) tableData[24];
                        byte checkMethodKeyCopy = (byte) checkMethodKey;
                        Object[] checkMethodNameOut = new Object[1];
                        c(checkMethodKey, checkMethodKeyCopy, (byte) checkMethodKeyCopy, checkMethodNameOut);
                        String checkMethodName = (String) checkMethodNameOut[0];
                        Class[] parameterTypes = new Class[4];
                        // currentThreadTimeMillis() is never below -1, so the sign term is 1 and d
                        // is asked for 23 characters of the first parameter type name.
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int typeNameLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 22;
                        int[] typeNameData = {};
                        Object[] typeName = new Object[1];
                        d(typeNameLength, typeNameData, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        // The remaining three parameters are ints, matching the four-element
                        // argument array built above.
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        // The resolved static method computes the fresh result array from the
                        // context, the instance value and the two fixed ints.
                        result = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable thrown) {
                        // Method.invoke wraps a callee's exception in InvocationTargetException;
                        // rethrowing the cause lets the caller see the callee's own error.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // Only a non-null context leads to storing the result and the current time, so
                    // a later call within the 1875 window can reuse them.
                    if (context != null) {
                        int storeStep = MediaBrowserCompatCustomActionResultReceiver + 21;
                        AudioAttributesImplApi26Parcelizer = storeStep % 128;
                        int storeParity = storeStep % 2;
                        int storeIndex = 912 - MotionEvent.axisFromString("");
                        char storeKey = (char) Color.blue(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Resolves the class whose static field receives the fresh result, read
                        // again by the cached path.
                        Class storeClass = (Class) ReflectionCache.resolveClass(storeIndex, storeKey,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18);
                        // Same a() arguments as the cached read, so this writes the very field
                        // that the reuse path reads.
                        byte resultStart = (byte) (nameData[9] - 1);
                        Object[] resultFieldName = new Object[1];
                        a(resultStart, (byte) (resultStart | 0x25), (byte) 24, resultFieldName);
                        storeClass.getField((String) resultFieldName[0]).set(null, result);
                        long currentTime;
                        // The clock is read again so the stored timestamp is taken after the
                        // result was computed; any reflective failure here becomes a bare
                        // RuntimeException.
                        try {
                            byte[] clockData = {};
                            int clockOffset = 127 - View.getDefaultSize(0, 0);
                            Object[] clockName = new Object[1];
                            b(clockData, clockOffset, null, null, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            byte[] timeData = {};
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // getGlobalActionKeyTimeout() is positive, so the sign term is 1 and
                            // the offset is 127.
                            int timeOffset = 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            Object[] timeName = new Object[1];
                            b(timeData, timeOffset, null, null, timeName);
                            currentTime = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                        } catch (Exception thrown) {
                            throw new RuntimeException();
                        }
                        Long boxedTime = currentTime;
                        Class timeClass = (Class) ReflectionCache.resolveClass((ViewConfiguration.getLongPressTimeout() >> 16) + 913,
                                (char) View.resolveSizeAndState(0, 0, 0), 19 - View.resolveSizeAndState(0, 0, 0));
                        // Bytes 5 and 9 of $$a again, exactly as at the start of the method, so
                        // the timestamp lands in the field read by getLong on the next call.
                        byte timeStart = (byte) nameData[5];
                        byte timeLength = (byte) nameData[9];
                        Object[] timeFieldName = new Object[1];
                        a(timeStart, (byte) (timeStart - 4), timeLength, timeFieldName);
                        timeClass.getField((String) timeFieldName[0]).set(null, boxedTime);
                    }
                }
                // The result array carries int arrays at positions 0 and 1, and their first
                // elements are compared to choose how the handler is called.
                int expected = ((int[]) result[1])[0];
                int actual = ((int[]) result[0])[0];
                // On a match the counter parity picks the handler arguments. An even step uses
                // result[3][1] with flag 1, and an odd step uses result[4][0] with flag 0; a
                // counter of 20 gives 33, so the odd branch runs.
                if (actual == expected) {
                    int matchStep = AudioAttributesImplApi26Parcelizer + 13;
                    MediaBrowserCompatCustomActionResultReceiver = matchStep % 128;
                    if (matchStep % 2 == 0) {
                        // The handler receives the whole result array, the chosen code and the
                        // flag, and its return value is ignored.
                        int code = ((int[]) result[3])[1];
                        try {
                            Object[] args = new Object[3];
                            args[2] = 1;
                            args[1] = code;
                            args[0] = result;
                            // Same memo key as the reuse path, so whichever path resolves the
                            // handler first fills the entry for both.
                            Object method = ReflectionCache.memberCache.get(1342538681);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getTapTimeout() >> 16) + 1968,
                                        (char) (43088 - TextUtils.indexOf("", '0')),
                                        TextUtils.getCapsMode("", 0, 0) + 14))
                                        .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                                        int.class);
                                ReflectionCache.memberCache.put(1342538681, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failure;
                        }
                    } else {
                        // Odd branch: the code comes from the first element of result[4] and the
                        // flag is 0.
                        int code = ((int[]) result[4])[0];
                        try {
                            Object[] args = new Object[3];
                            args[2] = 0;
                            args[1] = code;
                            args[0] = result;
                            Object method = ReflectionCache.memberCache.get(1342538681);
                            if (method == null) {
                                int classIndex = 1968 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.resolveClass(classIndex,
                                        (char) (43090
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                        AndroidCharacter.getMirror('0') - 34))
                                        .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                                        int.class);
                                ReflectionCache.memberCache.put(1342538681, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failure;
                        }
                    }
                } else {
                    List details = new ArrayList<>();
                    details.add((String) result[2]);
                    details.add((String) result[3]);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    // On a mismatch the handler is still called, with result[4][0] and flag 0, the
                    // same arguments as the odd matching branch.
                    int code = ((int[]) result[4])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = code;
                        args[0] = result;
                        Object method = ReflectionCache.memberCache.get(1342538681);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass(View.resolveSizeAndState(0, 0, 0) + 1968,
                                    (char) (Color.argb(0, 0, 0, 0) + 43089), KeyEvent.keyCodeFromString("") + 14))
                                    .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
                            ReflectionCache.memberCache.put(1342538681, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failure;
                    }
                }
                // Reached only when the handler returns without throwing; any failure on the way
                // leaves the previous length in place.
                this.contentLength = contentLength;
                return;
            }
            // Common failure exit: an InvocationTargetException is replaced by its cause, and
            // other throwables are rethrown as they are.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // rethrow$ lets any Throwable leave a method that declares only IOException, without
            // wrapping it.
            throw rethrow$(undeclared);
        }
    }

    // Decodes a string from the int table with a 16-round Feistel cipher.
    private static void d(int length, int[] data, Object[] out) {
        try {
            int i = 2 % 2;
            // FeistelState carries the block index and the two 32-bit halves between this loop and
            // the resolved round and advance methods.
            FeistelState state = new FeistelState();
            char[] block = new char[4];
            // The buffer holds two characters per input int; only the first length characters are
            // kept at the end.
            char[] decoded = new char[data.length * 2];
            // Starts from the read table; when it is present, each entry is replaced by the value
            // a resolved method returns for it.
            int[] key = LowLevelHttpRequest.read;
            Throwable e;
            failure: {
                if (key != null) {
                    int step = $10 + 17;
                    $11 = step % 128;
                    int keyLength;
                    int[] decodedKey;
                    // Both branches allocate the same array, so the counter parity changes nothing
                    // here.
                    if (step % 2 == 0) {
                        keyLength = key.length;
                        decodedKey = new int[keyLength];
                    } else {
                        keyLength = key.length;
                        decodedKey = new int[keyLength];
                    }
                    for (int index = 0; index < keyLength; index++) {
                        int entry = key[index];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            // The entry-mapping method is memoised under -1209276809 and shared
                            // with the source loop below, so only the first lookup resolves it.
                            Object method = ReflectionCache.memberCache.get(-1209276809);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int classIndex = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 442;
                                char classKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class decoderClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 14);
                                byte zero = (byte) 0;
                                // $$i builds the method name from two zero keys and the seed $$f.
                                method = decoderClass.getMethod($$i(zero, (byte) zero, (byte) $$f), int.class);
                                ReflectionCache.memberCache.put(-1209276809, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failure;
                        }
                        decodedKey[index] = intValue;
                    }
                    key = decodedKey;
                }
                // subKeys has one slot per key entry; the round loop reads indices 0 to 17, so the
                // key needs at least 18 entries.
                int keyLength = key.length;
                int[] subKeys = new int[keyLength];
                // The sub-keys also come from read, mapped through the same method as the key; key
                // and source therefore have the same length.
                int[] source = LowLevelHttpRequest.read;
                if (source != null) {
                    int step = $10 + 49;
                    $11 = step % 128;
                    int parity = step % 2;
                    int sourceLength = source.length;
                    int[] decodedSource = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        int loopStep = $11 + 33;
                        $10 = loopStep % 128;
                        int loopParity = loopStep % 2;
                        int entry = source[index];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Object method = ReflectionCache.memberCache.get(-1209276809);
                            if (method == null) {
                                Class decoderClass = (Class) ReflectionCache.resolveClass(443 - View.MeasureSpec.getSize(0),
                                        (char) (MotionEvent.axisFromString("") + 1), Color.rgb(0, 0, 0) + 16777230);
                                byte zero = (byte) 0;
                                method = decoderClass.getMethod($$i(zero, (byte) zero, (byte) $$f), int.class);
                                ReflectionCache.memberCache.put(-1209276809, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failure;
                        }
                        decodedSource[index] = intValue;
                    }
                    source = decodedSource;
                }
                // Copies the first keyLength mapped source values into subKeys, which the
                // permutation and the rounds then change in place.
                System.arraycopy(source, 0, subKeys, 0, keyLength);
                state.index = 0;
                // Each pass reads data[state.index] and data[state.index+1] and writes four
                // characters at state.index*2, so the input is handled in pairs of ints.
                blocks: while (true) {
                    if (state.index < data.length) {
                        int step = $10 + 95;
                        $11 = step % 128;
                        int parity = step % 2;
                        // Each int is split into its high and low 16 bits and rejoined into the
                        // halves. For data entry 0x00410042 the block chars are 0x0041 and 0x0042,
                        // and left becomes 0x00410042.
                        block[0] = (char) (data[state.index] >> 16);
                        block[1] = (char) data[state.index];
                        block[2] = (char) (data[state.index + 1] >> 16);
                        block[3] = (char) data[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // The sub-key array is permuted once before and once after each block, so
                        // consecutive blocks use different key orders.
                        FeistelState.permuteKey(subKeys);
                        // Each of the 16 rounds XORs the left half with that round's sub-key,
                        // mixes it with roundFunction and lets a resolved method combine it with
                        // the state; the halves then rotate.
                        for (int round = 0; round < 16; round++) {
                            state.left ^= subKeys[round];
                            int mixed = FeistelState.roundFunction(state.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                // The round-combining method is memoised under 428860367 and takes
                                // the state three times plus the mixed value.
                                Object method = ReflectionCache.memberCache.get(428860367);
                                if (method == null) {
                                    Class roundClass = (Class) ReflectionCache.resolveClass(1409 - TextUtils.lastIndexOf("", '0', 0),
                                            (char) View.combineMeasuredStates(0, 0),
                                            13 - (ViewConfiguration.getScrollBarSize() >> 8));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = roundClass.getMethod($$i(zero, zeroCopy, (byte) (zeroCopy | 0x20)), Object.class, int.class,
                                            Object.class, Object.class);
                                    ReflectionCache.memberCache.put(428860367, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                e = thrown;
                                break blocks;
                            }
                            // The old right half becomes the left half and the round output
                            // becomes the new right half.
                            state.left = state.right;
                            state.right = intValue;
                        }
                        // The closing swap undoes the rotation of the last round before sub-keys
                        // 16 and 17 are applied.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= subKeys[16];
                        state.left ^= subKeys[17];
                        int leftHalf = state.left;
                        int rightHalf = state.right;
                        // The unsigned shift keeps sign bits out of the high character when a half
                        // is negative.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        FeistelState.permuteKey(subKeys);
                        // Output positions are state.index*2 to state.index*2+3, matching the two
                        // input ints just consumed.
                        decoded[state.index * 2] = block[0];
                        decoded[state.index * 2 + 1] = block[1];
                        decoded[state.index * 2 + 2] = block[2];
                        decoded[state.index * 2 + 3] = block[3];
                        try {
                            // The advancing method, memoised under -681350174, updates the block
                            // index held in the state; the loop does not move the index itself.
                            Object[] args = {state, state};
                            Object method = ReflectionCache.memberCache.get(-681350174);
                            if (method == null) {
                                int classIndex = (android.os.Process.myPid() >> 22) + 1585;
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class advanceClass = (Class) ReflectionCache.resolveClass(classIndex,
                                        (char) (1
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 17);
                                byte zero = (byte) 0;
                                method = advanceClass.getMethod($$i(zero, (byte) zero, (byte) $$c[0]), Object.class, Object.class);
                                ReflectionCache.memberCache.put(-681350174, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            e = thrown;
                            break;
                        }
                    }
                    // Only the first length characters are kept, so padding left by the block
                    // pairs is dropped.
                    out[0] = new String(decoded, 0, length);
                    return;
                }
            }
            // The cause of an invocation error is rethrown when there is one, in the same way as
            // in the other methods.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Decodes a string by reading indices backwards through the character table.
    private static void b(byte[] byteData, int offset, char[] charData, int[] intData, Object[] out) {
        try {
            int i = 2 % 2;
            // CharDecodeState holds the running index and the output length shared with the
            // resolved advancing method.
            CharDecodeState state = new CharDecodeState();
            // The character table is first mapped entry by entry through a method memoised under
            // -557152956, and lookups then use that mapped copy.
            char[] alphabet = RemoteActionCompatParcelizer;
            Throwable e;
            failure: {
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] decodedAlphabet = new char[length];
                    for (int index = 0; index < length; index++) {
                        int step = $11 + 23;
                        $10 = step % 128;
                        int parity = step % 2;
                        char encoded = alphabet[index];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ReflectionCache.memberCache.get(-557152956);
                            if (method == null) {
                                Class decoderClass = (Class) ReflectionCache.resolveClass((android.os.Process.getThreadPriority(0) + 20 >> 6)
                                        + 1279, (char) (TextUtils.getTrimmedLength("") + 21921),
                                        19 - TextUtils.indexOf("", ""));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = decoderClass.getMethod($$i(zero, zeroCopy, (byte) (zeroCopy | 0x35)), int.class);
                                ReflectionCache.memberCache.put(-557152956, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failure;
                        }
                        decodedAlphabet[index] = charValue;
                    }
                    alphabet = decodedAlphabet;
                }
                // The shift comes from a resolved method memoised under -2097967046, applied to
                // the seed IconCompatParcelizer, and is subtracted from every output character.
                int seed = IconCompatParcelizer;
                int shift;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.memberCache.get(-2097967046);
                    if (method == null) {
                        Class shiftClass = (Class) ReflectionCache.resolveClass(861 - ExpandableListView.getPackedPositionChild(0L),
                                (char) (37292 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                31 - TextUtils.indexOf("", '0', 0));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = shiftClass.getMethod($$i(zero, zeroCopy, (byte) zeroCopy), int.class);
                        ReflectionCache.memberCache.put(-2097967046, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    e = thrown;
                    break failure;
                }
                // Byte path: the input is read from its end, and the offset is added before the
                // table lookup. With byteData {2, 5} and offset 127 the output is
                // alphabet[132]-shift followed by alphabet[129]-shift.
                if (write) {
                    state.length = byteData.length;
                    char[] result = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        result[state.index] = (char) (alphabet[byteData[state.length - 1
                                - state.index] + offset] - shift);
                        try {
                            // The index is advanced by a resolved method memoised under 422006249,
                            // not by this loop.
                            Object[] args = {state, state};
                            Object method = ReflectionCache.memberCache.get(422006249);
                            if (method == null) {
                                int classIndex = TextUtils.indexOf("", '0', 0) + 1202;
                                char classKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 3338);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class advanceClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                        30 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = advanceClass.getMethod($$i(zero, zeroCopy, (byte) (zeroCopy + 1)), Object.class, Object.class);
                                ReflectionCache.memberCache.put(422006249, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failure;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // Char path: also read from the end, but the offset is subtracted from each
                // character code before the lookup.
                if (AudioAttributesCompatParcelizer) {
                    state.length = charData.length;
                    char[] result = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        result[state.index] = (char) (alphabet[charData[state.length - 1
                                - state.index] - offset] - shift);
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.memberCache.get(422006249);
                            if (method == null) {
                                Class advanceClass = (Class) ReflectionCache.resolveClass(1201 - (ViewConfiguration.getScrollBarSize() >> 8),
                                        (char) (KeyEvent.normalizeMetaState(0) + 3338),
                                        28 - TextUtils.indexOf("", '0', 0, 0));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = advanceClass.getMethod($$i(zero, zeroCopy, (byte) (zeroCopy + 1)), Object.class, Object.class);
                                ReflectionCache.memberCache.put(422006249, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failure;
                        }
                    }
                    String text = new String(result);
                    int step = $10 + 3;
                    $11 = step % 128;
                    int parity = step % 2;
                    out[0] = text;
                    return;
                }
                // Int path, taken when both flags are false: the offset is subtracted and this
                // loop advances the index itself.
                state.length = intData.length;
                char[] result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    int step = $11 + 15;
                    $10 = step % 128;
                    int parity = step % 2;
                    result[state.index] = (char) (alphabet[intData[state.length - 1
                            - state.index] - offset] - shift);
                    state.index++;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Returns the stored length, -1 until setContentLength has completed; the counters are
     * advanced around the read.
     */
    public final long getContentLength() {
        int i = 2 % 2;
        int step = MediaBrowserCompatCustomActionResultReceiver + 83;
        // The new counter value is assigned and also kept locally for the next step.
        int counter = AudioAttributesImplApi26Parcelizer = step % 128;
        int parity = step % 2;
        long contentLength = this.contentLength;
        int nextStep = counter + 99;
        MediaBrowserCompatCustomActionResultReceiver = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return contentLength;
    }

    /**
     * Stores the encoding directly, with no check; only the counters change besides the field.
     */
    public final void setContentEncoding(String contentEncoding) throws IOException {
        int i = 2 % 2;
        int step = MediaBrowserCompatCustomActionResultReceiver + 93;
        int counter = AudioAttributesImplApi26Parcelizer = step % 128;
        int parity = step % 2;
        this.contentEncoding = contentEncoding;
        int nextStep = counter + 97;
        MediaBrowserCompatCustomActionResultReceiver = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Returns the stored encoding, null until setContentEncoding is called.
     */
    public final String getContentEncoding() {
        int i = 2 % 2;
        int step = MediaBrowserCompatCustomActionResultReceiver + 89;
        AudioAttributesImplApi26Parcelizer = step % 128;
        int parity = step % 2;
        String contentEncoding = this.contentEncoding;
        if (parity != 0) {
            int quotient = 41 / 0;
        }
        return contentEncoding;
    }

    /**
     * Stores the content type directly; the check runs when it is read back through
     * getContentType.
     */
    public final void setContentType(String contentType) throws IOException {
        int i = 2 % 2;
        int step = MediaBrowserCompatCustomActionResultReceiver + 109;
        AudioAttributesImplApi26Parcelizer = step % 128;
        int parity = step % 2;
        this.contentType = contentType;
        if (parity != 0) {
            int quotient = 24 / 0;
        }
    }

    /**
     * Returns the content type only after a reflective check has produced a result and passed it
     * to a handler. The steps match setContentLength, but this method uses its own timestamp and
     * result fields, a 1951 window and a handler named read.
     */
    public final String getContentType() {
        try {
            int i = 2 % 2;
            // Resolves the class holding this method's timestamp field; the platform calls in the
            // arguments have fixed results, giving a lookup close to 531.
            Class stateClass = (Class) ReflectionCache.resolveClass(TextUtils.lastIndexOf("", '0', 0, 0) + 532,
                    (char) (44961 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                    21 - (byte) KeyEvent.getModifierMetaStateMask());
            byte[] nameData = $$a;
            // The negated byte 7 and byte 26 of $$a are the keys for a(), with the length key 5
            // less than byte 26.
            byte nameStart = (byte) -nameData[7];
            byte nameSeed = (byte) nameData[26];
            Object[] fieldName = new Object[1];
            a(nameStart, nameSeed, (byte) (nameSeed - 5), fieldName);
            long lastCheck = stateClass.getField((String) fieldName[0]).getLong(null);
            Throwable e;
            failure: {
                Object[] result;
                resultReady: {
                    // -1 means nothing was stored yet, so the fresh path runs.
                    if (lastCheck != -1L) {
                        int step = MediaBrowserCompatCustomActionResultReceiver + 51;
                        AudioAttributesImplApi26Parcelizer = step % 128;
                        int parity = step % 2;
                        byte[] clockData = {};
                        int clockOffset = TextUtils.indexOf("", "", 0, 0) + 127;
                        Object[] clockName = new Object[1];
                        b(clockData, clockOffset, null, null, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        byte[] timeData = {};
                        int timeOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127;
                        Object[] timeName = new Object[1];
                        b(timeData, timeOffset, null, null, timeName);
                        // The cached result is reused while the stored time plus 1951 is at least
                        // the clock reading; for example, stored 5000 and read 6900 reuses it, and
                        // read 7000 recomputes.
                        if (lastCheck + 1951L >= ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue()) {
                            int branchStep = AudioAttributesImplApi26Parcelizer + 55;
                            MediaBrowserCompatCustomActionResultReceiver = branchStep % 128;
                            Object checked;
                            // The counter parity chooses the flag passed with the cached object, 1
                            // on even and 0 on odd; the rest of the two branches is the same.
                            if (branchStep % 2 == 0) {
                                Class cachedClass = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "", 0, 0) + 531,
                                        (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 44961),
                                        22 - TextUtils.getOffsetBefore("", 0));
                                // The start key 23 doubled gives the second key, and $$b masked
                                // with 0x3c gives the length key; the write of a fresh result uses
                                // the same three keys.
                                byte cachedStart = (byte) 23;
                                byte cachedLength = (byte) ($$b & 0x3c);
                                Object[] cachedName = new Object[1];
                                a(cachedStart, (byte) (cachedStart << 1), cachedLength, cachedName);
                                Object cached = cachedClass.getField((String) cachedName[0]).get(null);
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = 1;
                                    args[1] = 2136378351;
                                    args[0] = cached;
                                    // The read handler is memoised under -1965134641, shared by
                                    // every handler call in this method.
                                    Object method = ReflectionCache.memberCache.get(-1965134641);
                                    if (method == null) {
                                        int classIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1929;
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        method = ((Class) ReflectionCache.resolveClass(classIndex,
                                                (char) ((elapsedRealtimeNanos < 0L ? -1
                                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 8393),
                                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 25))
                                                .getMethod("read", Object[].class, int.class, int.class);
                                        ReflectionCache.memberCache.put(-1965134641, method);
                                    }
                                    checked = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    e = thrown;
                                    break failure;
                                }
                            } else {
                                Class cachedClass = (Class) ReflectionCache.resolveClass(531 - (ViewConfiguration.getEdgeSlop() >> 16),
                                        (char) (TextUtils.indexOf("", '0', 0, 0) + 44962),
                                        22 - (android.os.Process.myTid() >> 22));
                                byte cachedStart = (byte) 23;
                                byte cachedLength = (byte) ($$b & 0x3c);
                                Object[] cachedName = new Object[1];
                                a(cachedStart, (byte) (cachedStart << 1), cachedLength, cachedName);
                                Object cached = cachedClass.getField((String) cachedName[0]).get(null);
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = 0;
                                    args[1] = 2136378351;
                                    args[0] = cached;
                                    Object method = ReflectionCache.memberCache.get(-1965134641);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getJumpTapTimeout() >> 16)
                                                + 1929, (char) (8394 - (ViewConfiguration.getTouchSlop() >> 8)),
                                                View.MeasureSpec.getSize(0) + 25))
                                                .getMethod("read", Object[].class, int.class, int.class);
                                        ReflectionCache.memberCache.put(-1965134641, method);
                                    }
                                    checked = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    e = thrown;
                                    break failure;
                                }
                            }
                            try {
                                // A cast failure here is caught and handled like any other
                                // reflective error.
                                result = (Object[]) checked;
                                break resultReady;
                            } catch (Throwable thrown) {
                                e = thrown;
                                break failure;
                            }
                        }
                    }
                    // Fresh path: names built by b select a static method that turns this request
                    // into an int instance value.
                    byte[] lookupClassData = {};
                    double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int lookupClassOffset = 127 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1);
                    Object[] lookupClassName = new Object[1];
                    b(lookupClassData, lookupClassOffset, null, null, lookupClassName);
                    Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                    byte[] lookupMethodData = {};
                    int lookupMethodOffset = 127 - (android.os.Process.myTid() >> 22);
                    Object[] lookupMethodName = new Object[1];
                    b(lookupMethodData, lookupMethodOffset, null, null, lookupMethodName);
                    int instanceValue = ((Integer) lookupClass.getMethod((String) lookupMethodName[0], Object.class).invoke(null, this)).intValue();
                    Object checker;
                    try {
                        // The checker object is built through a constructor taking one int,
                        // memoised under -685115306 so it is resolved only once.
                        Object[] constructorArgs = {883564022};
                        Object constructor = ReflectionCache.memberCache.get(-685115306);
                        if (constructor == null) {
                            constructor = ((Class) ReflectionCache.resolveClass(KeyEvent.normalizeMetaState(0) + 505,
                                    (char) (MotionEvent.axisFromString("") + 26887),
                                    26 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                    .getDeclaredConstructor(int.class);
                            ReflectionCache.memberCache.put(-685115306, constructor);
                        }
                        checker = ((Constructor) constructor).newInstance(constructorArgs);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failure;
                    }
                    // The fresh result array is computed from the instance value, the checker and
                    // the same fixed int used on the cached path.
                    result = PlayerControlView$$ExternalSyntheticLambda1.write$1c742a20(instanceValue, checker, 2136378351);
                    // The arguments reduce to 531, 44961 and 22, resolving the class that holds
                    // the result field.
                    Class resultClass = (Class) ReflectionCache.resolveClass(531 - View.getDefaultSize(0, 0),
                            (char) (KeyEvent.keyCodeFromString("") + 44961), 22 - TextUtils.indexOf("", "", 0, 0));
                    // Same a() keys as the cached read, so the fresh result overwrites the field
                    // that later calls reuse.
                    byte resultStart = (byte) 23;
                    byte resultLength = (byte) ($$b & 0x3c);
                    Object[] resultFieldName = new Object[1];
                    a(resultStart, (byte) (resultStart << 1), resultLength, resultFieldName);
                    resultClass.getField((String) resultFieldName[0]).set(null, result);
                    long currentTime;
                    try {
                        byte[] clockData = {};
                        // The clock is read after the result has been stored; a failure here
                        // becomes a bare RuntimeException.
                        int clockOffset = 127 - (android.os.Process.myPid() >> 22);
                        Object[] clockName = new Object[1];
                        b(clockData, clockOffset, null, null, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        byte[] timeData = {};
                        int timeOffset = 127 - Color.argb(0, 0, 0, 0);
                        Object[] timeName = new Object[1];
                        b(timeData, timeOffset, null, null, timeName);
                        currentTime = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                    } catch (Exception thrown) {
                        throw new RuntimeException();
                    }
                    Long boxedTime = currentTime;
                    // getMaxVolume() is positive, so the sign term is 1 and the class index is
                    // 531, the same class as the timestamp read.
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class timeClass = (Class) ReflectionCache.resolveClass(532 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (View.resolveSizeAndState(0, 0, 0) + 44961), TextUtils.getOffsetBefore("", 0) + 22);
                    // Same keys as at the start of the method, so the new timestamp goes into the
                    // field that getLong reads next time.
                    byte timeStart = (byte) -nameData[7];
                    byte timeSeed = (byte) nameData[26];
                    Object[] timeFieldName = new Object[1];
                    a(timeStart, timeSeed, (byte) (timeSeed - 5), timeFieldName);
                    timeClass.getField((String) timeFieldName[0]).set(null, boxedTime);
                    int storeStep = AudioAttributesImplApi26Parcelizer + 57;
                    MediaBrowserCompatCustomActionResultReceiver = storeStep % 128;
                    int storeParity = storeStep % 2;
                }
                // Positions 0 and 1 of the result hold int arrays whose first elements are
                // compared.
                int expected = ((int[]) result[1])[0];
                int actual = ((int[]) result[0])[0];
                if (actual == expected) {
                    // On a match the handler gets result[3][0] with flag 0; the mismatch branch
                    // below passes the same values.
                    int code = ((int[]) result[3])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = code;
                        args[0] = result;
                        Object method = ReflectionCache.memberCache.get(-1965134641);
                        if (method == null) {
                            int classIndex = KeyEvent.keyCodeFromString("") + 1929;
                            char classKey = (char) (8394 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    26 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ReflectionCache.memberCache.put(-1965134641, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failure;
                    }
                } else {
                    new ArrayList<>().add((String) result[2]);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    // Mismatch: the same code and flag are passed to the handler as on a match.
                    int code = ((int[]) result[3])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = code;
                        args[0] = result;
                        Object method = ReflectionCache.memberCache.get(-1965134641);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionCache.resolveClass(1929 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 8395),
                                    ExpandableListView.getPackedPositionChild(0L) + 26))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ReflectionCache.memberCache.put(-1965134641, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failure;
                    }
                }
                // The field is read only after the handler has returned without error.
                String contentType = this.contentType;
                int returnStep = AudioAttributesImplApi26Parcelizer + 113;
                MediaBrowserCompatCustomActionResultReceiver = returnStep % 128;
                if (returnStep % 2 == 0) {
                    throw null;
                }
                return contentType;
            }
            // Common failure exit: the invocation cause is rethrown when present, otherwise the
            // throwable itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Stores the content source without a check; only the counters change besides the field.
     */
    public final void setStreamingContent(StreamingContent streamingContent) throws IOException {
        int i = 2 % 2;
        int step = AudioAttributesImplApi26Parcelizer + 35;
        MediaBrowserCompatCustomActionResultReceiver = step % 128;
        int parity = step % 2;
        this.streamingContent = streamingContent;
        if (parity == 0) {
            throw null;
        }
    }

    /**
     * Returns the stored content source, null until setStreamingContent is called.
     */
    public final StreamingContent getStreamingContent() {
        int i = 2 % 2;
        // Reads the counter once and advances from that local copy twice, storing each result
        // modulo 128.
        int counter = AudioAttributesImplApi26Parcelizer;
        int step = counter + 59;
        MediaBrowserCompatCustomActionResultReceiver = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        StreamingContent streamingContent = this.streamingContent;
        counter += 79;
        MediaBrowserCompatCustomActionResultReceiver = counter % 128;
        int parity = counter % 2;
        return streamingContent;
    }

    /**
     * Fills b's character table and shift seed and sets both flags, so every later b call takes
     * the byteData path.
     */
    static void write() {
        RemoteActionCompatParcelizer = new char[]{};
        IconCompatParcelizer = 1442330505;
        AudioAttributesCompatParcelizer = true;
        write = true;
    }

    /**
     * The base version ignores the timeout and only advances the counters; subclasses can override
     * it because it is not final.
     */
    public void setWriteTimeout(int writeTimeout) throws IOException {
        int i = 2 % 2;
        int step = MediaBrowserCompatCustomActionResultReceiver + 123;
        AudioAttributesImplApi26Parcelizer = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Ignores both timeouts in this base class; only the counters change.
     */
    public void setTimeout(int connectTimeout, int readTimeout) throws IOException {
        int i = 2 % 2;
        int step = MediaBrowserCompatCustomActionResultReceiver + 85;
        AudioAttributesImplApi26Parcelizer = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Builds a string from a running difference over the $$c table.
    private static String $$i(int start, short size, byte seed) {
        // With start 0 the index begins at 3, and the length is size*4+1, so size 0 returns a
        // one-byte string without reading $$c.
        int index = 3 - start * 3;
        int value = seed + 65;
        int length = size * 4 + 1;
        byte[] data = $$c;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            value = index + -value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each pass writes the current value as one byte, then moves the index forward and
            // subtracts that table byte from the running value.
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                // The hibyte-0 String constructor turns each byte into a character with a zero
                // high byte.
                return new String(result, 0);
            }
            index++;
            value += -data[index];
            position = next;
        }
    }

    // Builds a string from a running difference over the $$a table.
    private static void a(byte indexKey, byte valueKey, byte lengthKey, Object[] out) {
        // The length is lengthKey+4, the first table index is 30-indexKey and the first value is
        // 119-valueKey.
        int length = lengthKey + 4;
        int index = 30 - indexKey;
        int value = 119 - valueKey;
        byte[] data = $$a;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            position = 0;
            value = index + -length;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (++position == length) {
                out[0] = new String(result, 0);
                return;
            }
            // Here the table byte at the current index is subtracted before the index moves, the
            // reverse of the order used in $$i.
            value += -data[index];
            index++;
        }
    }

    // Builds a string from a running sum over the $$g table.
    private static void c(short lengthKey, int indexKey, byte valueKey, Object[] out) {
        byte[] data = $$g;
        // The length is lengthKey*16+4, the start value 114-3*valueKey and the start index
        // 22-19*indexKey, with 19 subtracted per unit of key.
        int length = lengthKey * 16 + 4;
        int value = 114 - valueKey * 3;
        int index = 22 - indexKey * 19;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            value = value + length - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            // Each later byte adds the next table byte and subtracts 4 from the running value.
            value = value + data[index] - 4;
            position = next;
        }
    }

    /**
     * Subclasses add the header to the request they build; it is declared here so callers can set
     * headers without knowing the transport.
     */
    public abstract void addHeader(String name, String value) throws IOException;

    /**
     * Subclasses send the request using the stored content settings and return the low-level
     * response.
     */
    public abstract LowLevelHttpResponse execute() throws IOException;

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, leaves unwrapped. The
     * RuntimeException return type lets callers write throw rethrow$(x), so the compiler sees that
     * the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
