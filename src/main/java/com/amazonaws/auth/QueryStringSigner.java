/*
 * Signs a request for query-string authentication by adding AWSAccessKeyId, SignatureVersion,
 * Timestamp, an optional SecurityToken, SignatureMethod and Signature parameters, but only after a
 * reflective state check succeeds. updateDrmInitData(Request, AWSCredentials) gets a state array
 * in one of two ways. It reuses a stored array while a stored stamp plus 1952 is not below the
 * current clock value, or it builds a new array through a checker class and stores it together
 * with a fresh stamp. Signing goes ahead only when state[0][0] equals state[1][0]. The private
 * helpers a, b, c, d and e build the class, method and field names used for reflection, and
 * setObjects(Map) and updateDrmInitData(Request) build the string to sign. The static counters
 * MapBackedMetadataContainer1/setIconSize and $10/$11 are shared by several methods and are kept
 * in the range 0 to 127 by taking each sum mod 128.
 */
package com.amazonaws.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.AmazonClientException;
import com.amazonaws.Request;
import com.amazonaws.SDKGlobalConfiguration;
import com.amazonaws.util.HttpUtils;
import com.amazonaws.util.StringUtils;

import java.lang.reflect.Method;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import protection.BlockState;
import protection.ClassResolver;
import protection.ShiftState;

/**
 * Relies on members it does not declare: the three-argument setObjects(String, String,
 * SigningAlgorithm) that produces the Signature value, and the static AbstractAWSSigner helpers
 * isLastSampleQueued, updateDrmInitData and MapBackedMetadataContainer2.
 */
public class QueryStringSigner extends AbstractAWSSigner {
    /**
     * Key passed as the second argument of the per-character call in b. It is assigned by
     * isValidPerfMetric() during static initialisation, so it is set before b can run.
     */
    private static int getStarTalkInfoList;
    /**
     * Table read by e. Entries are read only when the requested length is above one, starting at
     * index 4 - indexSeed * 3.
     */
    private static final byte[] $$g = {};
    private static final int $$h;
    /**
     * Together with $11, a counter that b and d advance in turns. Each new value is a sum mod 128,
     * so both stay between 0 and 127.
     */
    private static int $10;
    private static int $11;
    /**
     * Table read by c, and also read directly at indexes 20 and 23 to seed the checker's class and
     * method names in updateDrmInitData.
     */
    private static final byte[] $$d;
    private static final int $$e;
    /**
     * Table read by a. updateDrmInitData also reads index 43 of it as the seed for every stamp,
     * state and method name it builds with a.
     */
    private static final byte[] $$a;
    private static final int $$b;
    /**
     * Shared with setIconSize as a pair of counters that updateDrmInitData, setObjects(Map) and
     * the V2 string builder advance. The parity of setIconSize + 5 picks a branch while the
     * request offset is worked out.
     */
    private static int MapBackedMetadataContainer1;
    private static int setIconSize;
    /**
     * Passed as the fourth argument of the call that produces the new right half in each round of
     * d.
     */
    private static char isLastSampleQueued;
    /**
     * XORed with a long constant in d and cut down to a char, then added into the mixing term for
     * the left half.
     */
    private static char updateDrmInitData;
    /**
     * Used like updateDrmInitData, but in the mixing term built from the new right half in d.
     */
    private static char isValidPerfMetric;
    /**
     * Passed as the fourth argument of the call that produces the new left half in each round of
     * d.
     */
    private static char MapBackedMetadataContainer2;
    private Date setObjects;

    static {
        $$h = 243;
        $10 = 0;
        $11 = 1;
        $$d = new byte[]{};
        $$e = 28;
        $$a = new byte[]{};
        $$b = 148;
        MapBackedMetadataContainer1 = 0;
        setIconSize = 1;
        // Must run before b is first used, because b reads getStarTalkInfoList as its key. A
        // static initialiser finishes before any static method of the class can be called from
        // outside.
        isValidPerfMetric();
        isLastSampleQueued = '\u6741';
        updateDrmInitData = '\ub38f';
        isValidPerfMetric = '\ufbb0';
        MapBackedMetadataContainer2 = '\u7cf9';
        // Starts the counters: MapBackedMetadataContainer1 is 0 here, so step is 3 and setIconSize
        // becomes 3 % 128 = 3.
        int step = MapBackedMetadataContainer1 + 3;
        setIconSize = step % 128;
        int parity = step % 2;
    }

    /**
     * Control passes through nested labelled blocks. Leaving stale rebuilds the state, leaving
     * resolved moves on to the state comparison, and leaving failed sends the caught throwable to
     * the unwrapping code at the end. Every exception leaves the method through rethrow$, so
     * checked exceptions from the reflective calls escape without being declared.
     */
    @Override
    public final void updateDrmInitData(Request<?> request, AWSCredentials credentials) {
        try {
            int i = 2 % 2;
            Throwable e;
            // Each reflective failure inside this block stores its throwable in e and breaks out
            // here. The code after the block rethrows the cause when there is one, otherwise the
            // throwable itself.
            failed: {
                byte[] table;
                Object[] state;
                // Completing this block normally would leave state unassigned, so each path
                // through it either sets state or breaks out to failed.
                resolved: {
                    // Integrity state is rebuilt when it is missing or has expired
                    stale: {
                        try {
                            // Each argument to ClassResolver.resolve comes from a sign test or a
                            // shift of a platform value, so it settles on a fixed small number.
                            // For example, a positive nanosecond clock gives 14 - 1 = 13 as the
                            // first argument.
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class holder = (Class) ClassResolver.resolve(14
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    View.combineMeasuredStates(0, 0) + 732);
                            // The seed is passed to a in the order (seed + 1, seed, seed + 1),
                            // which names the stamp field. The order (seed, seed + 1, seed) used
                            // elsewhere names the state field, so the two orders give two
                            // different fields on the same class.
                            table = $$a;
                            byte seed = table[43];
                            byte seedByte = (byte) seed;
                            Object[] fieldName = new Object[1];
                            a((byte) (seed + 1), seedByte, (byte) (seedByte + 1), fieldName);
                            // The stamp is a static long read with a null receiver. A value of -1
                            // means no state has been stored yet, so control leaves stale and a
                            // new state is built.
                            long stamp = holder.getField((String) fieldName[0]).getLong(null);
                            if (stamp == -1L) {
                                break stale;
                            }
                            // The stored state stays valid while the current clock value is not
                            // greater than stamp + 1952. For example, stamp 10000 gives a deadline
                            // of 11952, so a clock reading of 12000 forces a rebuild.
                            long deadline = stamp + 1952L;
                            // The arguments for b work out to length 22, offset 268 and rotation 1
                            // with reverse set, when the maximum volume is positive and Color.red
                            // and Color.argb return 0. The rebuild path uses these same values to
                            // name the clock class.
                            int classLength = 22 - Color.red(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int classOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 267;
                            int classRotation = Color.argb(0, 0, 0, 0) + 1;
                            char[] classData = {};
                            Object[] className = new Object[1];
                            b(classLength, classOffset, classRotation, classData, true, className);
                            // The clock class is loaded by name, and its no-argument static method
                            // named by the second b call supplies the current value that is
                            // compared with the deadline.
                            Class<?> clock = Class.forName((String) className[0]);
                            int methodLength = View.combineMeasuredStates(0, 0) + 15;
                            int methodOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 272;
                            float volume = AudioTrack.getMaxVolume();
                            int methodRotation = (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 4;
                            char[] methodData = {};
                            Object[] methodName = new Object[1];
                            b(methodLength, methodOffset, methodRotation, methodData, false, methodName);
                            // The comparison is strict, so a clock value equal to the deadline
                            // still reuses the stored state.
                            if (deadline < ((Long) clock.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break stale;
                            }
                        } catch (Exception ex) {
                            // Any failure while reading the stamp or the clock becomes a new
                            // RuntimeException with no message and no cause, and rethrow$ passes
                            // it on unchanged.
                            throw new RuntimeException();
                        }
                        // Reuse path: the stamp is fresh, so the previously stored state object is
                        // read back and passed through the code method and setObjects to get this
                        // call's state array.
                        float complexToFloat = TypedValue.complexToFloat(0);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holder = (Class) ClassResolver.resolve(13
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), TextUtils.indexOf("", '0') + 733);
                        byte seed = table[43];
                        byte seedByte = (byte) seed;
                        Object[] fieldName = new Object[1];
                        // This argument order names the state field, the same field the rebuild
                        // path writes further down.
                        a(seedByte, (byte) (seedByte + 1), (byte) seed, fieldName);
                        Object stored = holder.getField((String) fieldName[0]).get(null);
                        try {
                            // The arguments for the code method are filled in reverse index order.
                            // It takes three ints and returns an Integer that is passed on as the
                            // second argument of setObjects.
                            Object[] codeArgs = new Object[3];
                            codeArgs[2] = 17;
                            codeArgs[1] = 0;
                            codeArgs[0] = -640094228;
                            // Methods found by reflection are cached in ClassResolver.methodCache
                            // under fixed int keys. Only the first call for a key has to resolve
                            // the class and look the method up by name, and later calls reuse the
                            // cached Method.
                            Object codeMethod = ClassResolver.methodCache.get(1101776951);
                            if (codeMethod == null) {
                                int holderLength = TextUtils.getTrimmedLength("") + 13;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class codeHolder = (Class) ClassResolver.resolve(holderLength,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        View.resolveSizeAndState(0, 0, 0) + 732);
                                byte codeSeed = table[43];
                                byte codeSeedByte = (byte) codeSeed;
                                Object[] codeMethodName = new Object[1];
                                a(codeSeedByte, (byte) (codeSeedByte + 1), (byte) codeSeed, codeMethodName);
                                codeMethod = codeHolder.getMethod((String) codeMethodName[0], int.class, int.class, int.class);
                                ClassResolver.methodCache.put(1101776951, codeMethod);
                            }
                            // Passing null as the receiver works only because the methods looked
                            // up here are static.
                            int code = (Integer) ((Method) codeMethod).invoke(null, codeArgs);
                            Object[] stateArgs = new Object[2];
                            stateArgs[1] = code;
                            stateArgs[0] = stored;
                            // setObjects(Object[], int) is looked up by its literal name on a
                            // class from ClassResolver.resolve. Its result, cast to Object[],
                            // becomes the state used for the comparison below.
                            Object stateMethod = ClassResolver.methodCache.get(-1513020729);
                            if (stateMethod == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int holderLength = 20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                char holderKey = (char) TextUtils.getCapsMode("", 0, 0);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                stateMethod = ((Class) ClassResolver.resolve(holderLength, holderKey,
                                        2273 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                        .getMethod("setObjects", Object[].class, int.class);
                                ClassResolver.methodCache.put(-1513020729, stateMethod);
                            }
                            state = (Object[]) ((Method) stateMethod).invoke(null, stateArgs);
                            // Skips the rebuild steps and goes straight to comparing state[0][0]
                            // with state[1][0].
                            break resolved;
                        } catch (Throwable thrown) {
                            // The invocation exception is kept in e. The unwrapping code after
                            // failed throws its cause when there is one, so the real error from
                            // the target method reaches the caller.
                            e = thrown;
                            break failed;
                        }
                    }
                    // Rebuild path. A Context comes from a no-argument static getter found by name
                    // through b. It is turned into the application context when the getter returns
                    // one, and passed on as null otherwise.
                    int contextClassLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 26;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int contextClassOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 267;
                    int contextClassRotation = 4 - KeyEvent.normalizeMetaState(0);
                    char[] contextClassData = {};
                    Object[] contextClassName = new Object[1];
                    b(contextClassLength, contextClassOffset, contextClassRotation, contextClassData, false,
                            contextClassName);
                    Class<?> contextSource = Class.forName((String) contextClassName[0]);
                    int getterLength = (KeyEvent.getMaxKeyCode() >> 16) + 18;
                    int getterOffset = Color.blue(0) + 275;
                    int getterRotation = 5 - ExpandableListView.getPackedPositionGroup(0L);
                    char[] getterData = {};
                    Object[] getterName = new Object[1];
                    b(getterLength, getterOffset, getterRotation, getterData, false, getterName);
                    // A null argument array is accepted by Method.invoke for a method with no
                    // parameters.
                    Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Class and method names for the hash come from b. The method takes one Object
                    // and is called with this signer, and its Integer result becomes the second
                    // argument of the checker call.
                    int hashClassLength = 16 - TextUtils.indexOf("", "", 0, 0);
                    int hashClassOffset = TextUtils.indexOf("", '0', 0) + 268;
                    int hashClassRotation = 4 - View.MeasureSpec.getSize(0);
                    char[] hashClassData = {};
                    Object[] hashClassName = new Object[1];
                    b(hashClassLength, hashClassOffset, hashClassRotation, hashClassData, true, hashClassName);
                    Class<?> hashSource = Class.forName((String) hashClassName[0]);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int hashMethodLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17;
                    int hashMethodOffset = 271 - (ViewConfiguration.getTapTimeout() >> 16);
                    int hashMethodRotation = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2;
                    char[] hashMethodData = {};
                    Object[] hashMethodName = new Object[1];
                    b(hashMethodLength, hashMethodOffset, hashMethodRotation, hashMethodData, true, hashMethodName);
                    int hash = ((Integer) hashSource.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    // The checker is called with the context, the hash, 0 and a fixed int. It must
                    // return an Object[], and that array becomes the new state.
                    try {
                        Object[] checkArgs = new Object[4];
                        checkArgs[3] = -640094228;
                        checkArgs[2] = 0;
                        checkArgs[1] = hash;
                        checkArgs[0] = context;
                        byte[] checkTable = $$d;
                        byte low = (byte) checkTable[20];
                        byte high = (byte) checkTable[23];
                        Object[] checkClassName = new Object[1];
                        // The class name comes from c using entries 20 and 23 of $$d, and the
                        // method name comes from the same two entries in the other order.
                        c(low, high, (byte) high, checkClassName);
                        Class<?> checker = Class.forName((String) checkClassName[0]);
                        byte first = (byte) checkTable[23];
                        byte second = (byte) checkTable[20];
                        Object[] checkMethodName = new Object[1];
                        c(first, second, (byte) second, checkMethodName);
                        String checkMethod = (String) checkMethodName[0];
                        Class[] parameterTypes = new Class[4];
                        // TextUtils.lastIndexOf on an empty string returns -1, so d is asked for
                        // 24 - 1 = 23 characters for the name of the checker's first parameter
                        // type.
                        int contextTypeLength = TextUtils.lastIndexOf("", '0', 0) + 24;
                        char[] contextTypeData = {};
                        Object[] contextTypeName = new Object[1];
                        d(contextTypeLength, contextTypeData, contextTypeName);
                        parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        state = (Object[]) checker.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable thrown) {
                        // The cause is thrown instead of the reflective wrapper when it exists, so
                        // the exception the checker itself threw reaches the final catch and
                        // rethrow$.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // The state is stored before the stamp. If storing the state fails, the
                    // exception leaves the method before the stamp is written, so a new stamp is
                    // never saved for a state that was not saved.
                    int holderLength = Gravity.getAbsoluteGravity(0, 0) + 13;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class holder = (Class) ClassResolver.resolve(holderLength,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                            TextUtils.indexOf("", '0') + 733);
                    byte seed = table[43];
                    byte seedByte = (byte) seed;
                    Object[] stateField = new Object[1];
                    a(seedByte, (byte) (seedByte + 1), (byte) seed, stateField);
                    // Written to the field the reuse path reads with the same a argument order, so
                    // a later call within the time window gets this state back.
                    holder.getField((String) stateField[0]).set(null, state);
                    long now;
                    try {
                        // The arguments match the freshness check: length 22 - 0, offset 269 - 1 =
                        // 268 and rotation 1 - 0 = 1 with reverse set for the class name, and 15,
                        // 271 + 1 = 272 and 4 + 1 = 5 for the method when CPU time is positive.
                        // Both places therefore read the same clock.
                        int clockClassLength = 22 - ExpandableListView.getPackedPositionGroup(0L);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int clockClassOffset = 269 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int clockClassRotation = 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        char[] clockClassData = {};
                        Object[] clockClassName = new Object[1];
                        b(clockClassLength, clockClassOffset, clockClassRotation, clockClassData, true, clockClassName);
                        Class<?> clock = Class.forName((String) clockClassName[0]);
                        int clockMethodLength = TextUtils.indexOf("", "", 0, 0) + 15;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int clockMethodOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 271;
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        int clockMethodRotation = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 4;
                        char[] clockMethodData = {};
                        Object[] clockMethodName = new Object[1];
                        b(clockMethodLength, clockMethodOffset, clockMethodRotation, clockMethodData, false,
                                clockMethodName);
                        now = ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception ex) {
                        throw new RuntimeException();
                    }
                    // Boxed explicitly because Field.set takes an Object. The value goes into the
                    // stamp field that the freshness check reads with getLong.
                    Long boxedNow = now;
                    Class stampHolder = (Class) ClassResolver.resolve(View.combineMeasuredStates(0,
                            0) + 13, (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                            732 - ExpandableListView.getPackedPositionType(0L));
                    byte stampSeed = table[43];
                    byte stampSeedByte = (byte) stampSeed;
                    Object[] stampField = new Object[1];
                    a((byte) (stampSeed + 1), stampSeedByte, (byte) (stampSeedByte + 1), stampField);
                    stampHolder.getField((String) stampField[0]).set(null, boxedNow);
                }
                // Signing happens only when the first ints of state[0] and state[1] are equal. Any
                // other result goes to the code that collects two parts of the state and then
                // throws.
                int expected = ((int[]) state[1])[0];
                if (((int[]) state[0])[0] == expected) {
                    // With MapBackedMetadataContainer1 at 0, counter is 17 and setIconSize becomes
                    // 17. That value feeds the branch parity at setIconSize + 5 further down.
                    int counter = MapBackedMetadataContainer1 + 17;
                    setIconSize = counter % 128;
                    int parity = counter % 2;
                    // The fifth slot of the state, state[4][0], is passed through the code method
                    // again and then to setObjects together with the state. The result of that
                    // setObjects call is not read.
                    int storedCode = ((int[]) state[4])[0];
                    try {
                        Object[] codeArgs = new Object[3];
                        codeArgs[2] = 17;
                        codeArgs[1] = 0;
                        codeArgs[0] = storedCode;
                        Object codeMethod = ClassResolver.methodCache.get(1101776951);
                        if (codeMethod == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class holder = (Class) ClassResolver.resolve(14
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    732 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            byte seed = table[43];
                            byte seedByte = (byte) seed;
                            Object[] methodName = new Object[1];
                            a(seedByte, (byte) (seedByte + 1), (byte) seed, methodName);
                            codeMethod = holder.getMethod((String) methodName[0], int.class, int.class, int.class);
                            ClassResolver.methodCache.put(1101776951, codeMethod);
                        }
                        int code = (Integer) ((Method) codeMethod).invoke(null, codeArgs);
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = code;
                        stateArgs[0] = state;
                        Object stateMethod = ClassResolver.methodCache.get(-1513020729);
                        if (stateMethod == null) {
                            stateMethod = ((Class) ClassResolver.resolve(19
                                    - (android.os.Process.myTid() >> 22), (char) TextUtils.indexOf("", ""),
                                    2272 - ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("setObjects", Object[].class, int.class);
                            ClassResolver.methodCache.put(-1513020729, stateMethod);
                        }
                        ((Method) stateMethod).invoke(null, stateArgs);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failed;
                    }
                    // Here setIconSize is, for example, 17, which gives 88 and sets
                    // MapBackedMetadataContainer1 to 88.
                    int next = setIconSize + 71;
                    MapBackedMetadataContainer1 = next % 128;
                    int nextParity = next % 2;
                    // Query-string signing
                    SignatureVersion version = SignatureVersion.V2;
                    // The version is fixed to V2 just above, so the V2 branch below builds the
                    // string to sign with HMAC-SHA256 named as the SignatureMethod.
                    SigningAlgorithm algorithm = SigningAlgorithm.HmacSHA256;
                    // Anonymous credentials skip every parameter, so the request goes out unsigned
                    // and the method returns at the outer return.
                    if (!(credentials instanceof AnonymousAWSCredentials)) {
                        // Both branches make the same three calls to the request. They differ only
                        // in which global value keeps the request's own offset: 1 when branch is
                        // odd, 0 when it is even.
                        int branch = setIconSize + 5;
                        MapBackedMetadataContainer1 = branch % 128;
                        AWSCredentials sanitized;
                        long offset;
                        offsetReady: {
                            // Example: setIconSize 17 gives branch 22, which is even. A global
                            // value of 0 then keeps the request's offset, while a global value of
                            // 5 falls through and replaces the offset with 5.
                            if (branch % 2 != 0) {
                                // The credentials passed on from here are the ones returned by
                                // this helper, not the caller's credentials object.
                                sanitized = AbstractAWSSigner.isLastSampleQueued(credentials);
                                request.isLastSampleQueued("AWSAccessKeyId", sanitized.isLastSampleQueued());
                                request.isLastSampleQueued("SignatureVersion", version.toString());
                                // The request's own offset is the default. It is replaced by
                                // SDKGlobalConfiguration.updateDrmInitData() only when the global
                                // value is not the one this branch accepts.
                                offset = request.EGLSurfaceTextureTextureImageListener();
                                if (SDKGlobalConfiguration.updateDrmInitData() == 1L) {
                                    break offsetReady;
                                }
                            } else {
                                sanitized = AbstractAWSSigner.isLastSampleQueued(credentials);
                                request.isLastSampleQueued("AWSAccessKeyId", sanitized.isLastSampleQueued());
                                request.isLastSampleQueued("SignatureVersion", version.toString());
                                offset = request.EGLSurfaceTextureTextureImageListener();
                                if (SDKGlobalConfiguration.updateDrmInitData() == 0L) {
                                    break offsetReady;
                                }
                            }
                            // Reached only when the global value did not cause a break out of
                            // offsetReady, so the global value becomes the offset.
                            int step = MapBackedMetadataContainer1 + 83;
                            setIconSize = step % 128;
                            int stepParity = step % 2;
                            offset = SDKGlobalConfiguration.updateDrmInitData();
                        }
                        DateFormat format = new SimpleDateFormat("");
                        // The timestamp is formatted in UTC whatever the device's default time
                        // zone is.
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // The Date is built from the offset chosen above and formatted to a string
                        // before it is added as the Timestamp parameter.
                        request.isLastSampleQueued("Timestamp", format.format(AbstractAWSSigner.updateDrmInitData(offset)));
                        // Only session credentials add a SecurityToken, taken from
                        // MapBackedMetadataContainer2() on the sanitized credentials.
                        if (!!(sanitized instanceof AWSSessionCredentials)) {
                            request.isLastSampleQueued("SecurityToken",
                                    ((AWSSessionCredentials) sanitized).MapBackedMetadataContainer2());
                        }
                        String stringToSign;
                        // V1 signs the sorted parameters concatenated together. Any version other
                        // than V1 or V2 throws an AmazonClientException before a Signature is
                        // added.
                        if (version.equals(SignatureVersion.V1)) {
                            int step = setIconSize + 85;
                            MapBackedMetadataContainer1 = step % 128;
                            int stepParity = step % 2;
                            stringToSign = setObjects(request.MapBackedMetadataContainer1());
                        } else {
                            if (!version.equals(SignatureVersion.V2)) {
                                throw new AmazonClientException("Invalid Signature Version specified");
                            }
                            // SignatureMethod is added before the V2 string is built, so it is
                            // among the request parameters when updateDrmInitData(request) reads
                            // the parameter map.
                            request.isLastSampleQueued("SignatureMethod", algorithm.toString());
                            stringToSign = updateDrmInitData(request);
                        }
                        // Signature is added last, after the string to sign has been built, so it
                        // is not part of the signed content. The key passed is the value returned
                        // by isValidPerfMetric() on the sanitized credentials.
                        request.isLastSampleQueued("Signature",
                                setObjects(stringToSign, sanitized.isValidPerfMetric(), algorithm));
                        return;
                    }
                    return;
                }
                // Failure path when the two state values differ. Two parts are read from the state
                // through the static methods isLastSampleQueued and MapBackedMetadataContainer2
                // and added to a list, and then the method throws.
                List list = new ArrayList<>();
                Object firstPart;
                try {
                    // Each method takes the whole state array as its only argument, wrapped in an
                    // Object[] because invoke takes varargs.
                    Object[] firstArgs = {state};
                    Object firstMethod = ClassResolver.methodCache.get(-457530093);
                    if (firstMethod == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        firstMethod = ((Class) ClassResolver.resolve(20
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                2272 - View.getDefaultSize(0, 0))).getMethod("isLastSampleQueued", Object[].class);
                        ClassResolver.methodCache.put(-457530093, firstMethod);
                    }
                    firstPart = ((Method) firstMethod).invoke(null, firstArgs);
                } catch (Throwable thrown) {
                    e = thrown;
                    break failed;
                }
                list.add(firstPart);
                Object secondPart;
                try {
                    Object[] secondArgs = {state};
                    Object secondMethod = ClassResolver.methodCache.get(-1960781808);
                    if (secondMethod == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        secondMethod = ((Class) ClassResolver.resolve((elapsedCpuTime < 0L
                                ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                2272 - View.getDefaultSize(0, 0)))
                                .getMethod("MapBackedMetadataContainer2", Object[].class);
                        ClassResolver.methodCache.put(-1960781808, secondMethod);
                    }
                    secondPart = ((Method) secondMethod).invoke(null, secondArgs);
                } catch (Throwable thrown) {
                    e = thrown;
                    break failed;
                }
                list.add(secondPart);
                // Throwing null raises a NullPointerException, so no request parameters are added
                // on this path. The list is not passed anywhere before the throw.
                throw null;
            }
            // The wrapped cause from a reflective call is rethrown when present, so callers see
            // the target method's own exception rather than the reflection wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable error) {
            // rethrow$ throws the throwable itself. The throw keyword here only satisfies the
            // compiler, which needs the statement to end the method.
            throw rethrow$(error);
        }
    }

    // Decrypts the data in char pairs over 16 rounds into a string stored in out[0]
    private static void d(int length, char[] data, Object[] out) {
        // Each pair of chars goes through 16 rounds. Each round replaces the right half using the
        // left half, then replaces the left half using the new right half, with a running sum
        // feeding both steps.
        try {
            int i = 2 % 2;
            // block.position is the index of the pair being decoded, and it advances by whatever
            // the cached call at the end of each pair does.
            BlockState block = new BlockState();
            char[] decoded = new char[data.length];
            block.position = 0;
            char[] pair = new char[2];
            // Two chars are read at once, so the data must have an even length. An odd length
            // would read past the end and throw ArrayIndexOutOfBoundsException.
            while (block.position < data.length) {
                pair[0] = data[block.position];
                pair[1] = data[block.position + 1];
                int counter = $11 + 3;
                $10 = counter % 128;
                int parity = counter % 2;
                // The sum starts at 58224 for each pair and drops by 40503 each round. After one
                // round it is 17721, and after all 16 it is 58224 - 648048 = -589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable e;
                    failed: {
                        if (round < 16) {
                            char right = pair[1];
                            char left = pair[0];
                            // Java binds + tighter than ^, so this is (left + sum) XOR ((left <<
                            // 4) + key part). The key part is the low 16 bits of updateDrmInitData
                            // XORed with the long constant.
                            int mixed = left + sum ^ (left << 4) + (char) (int) (updateDrmInitData ^ 0x7b059a99981a1903L);
                            int shifted = left >>> 5;
                            // The external call combines the old right half, the mixed value, left
                            // >>> 5 and this key into the new right half, returned as a Character.
                            char key = QueryStringSigner.isLastSampleQueued;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) key;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                // The same cached Method under key -1076652236 serves both halves.
                                // Whichever half runs first on a fresh cache looks it up by name
                                // and stores it.
                                Object method = ClassResolver.methodCache.get(-1076652236);
                                if (method == null) {
                                    Class holder = (Class) ClassResolver.resolve(14
                                            - Drawable.resolveOpacity(0, 0), (char) TextUtils.indexOf("", "", 0),
                                            1985 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    byte seed = (byte) 0;
                                    byte seedByte = (byte) seed;
                                    Object[] methodName = new Object[1];
                                    e(seed, seedByte, (byte) (seedByte + 5), methodName);
                                    method = holder.getMethod((String) methodName[0], int.class, int.class, int.class,
                                            int.class);
                                    ClassResolver.methodCache.put(-1076652236,
                                            method);
                                }
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                e = thrown;
                                break failed;
                            }
                            // The new right half is stored before the left half is computed, so
                            // the second step of the round uses the updated right half.
                            pair[1] = newRight;
                            char leftValue = pair[0];
                            // Mirrors the first step with the new right half in the left half's
                            // place, and the isValidPerfMetric key instead of updateDrmInitData.
                            int mixedRight = newRight + sum
                                    ^ (newRight << 4) + (char) (int) (isValidPerfMetric ^ 0x7b059a99981a1903L);
                            int shiftedRight = newRight >>> 5;
                            char secondKey = MapBackedMetadataContainer2;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) leftValue;
                                Object method = ClassResolver.methodCache.get(-1076652236);
                                if (method == null) {
                                    Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout()
                                            >> 16) + 14, (char) (ViewConfiguration.getTouchSlop() >> 8),
                                            Color.green(0) + 1985);
                                    byte seed = (byte) 0;
                                    byte seedByte = (byte) seed;
                                    Object[] methodName = new Object[1];
                                    e(seed, seedByte, (byte) (seedByte + 5), methodName);
                                    method = holder.getMethod((String) methodName[0], int.class, int.class, int.class,
                                            int.class);
                                    ClassResolver.methodCache.put(-1076652236,
                                            method);
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                e = thrown;
                                break failed;
                            }
                            pair[0] = newLeft;
                            // The sum is updated only after both halves have changed, so both
                            // halves of a round see the same sum.
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // Reached when round hits 16. The two decoded chars are written back at
                        // the same positions they were read from.
                        decoded[block.position] = pair[0];
                        decoded[block.position + 1] = pair[1];
                        try {
                            // Nothing else in d changes block.position, so the outer loop moves
                            // forward only because of this cached call on the block object.
                            Object[] args = {block, block};
                            Object method = ClassResolver.methodCache.get(-429903620);
                            if (method == null) {
                                Class holder = (Class) ClassResolver.resolve(View.MeasureSpec.getMode(0)
                                        + 12, (char) (13315 - (ViewConfiguration.getTouchSlop() >> 8)),
                                        1701 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                byte seed = (byte) 0;
                                byte seedByte = (byte) seed;
                                Object[] methodName = new Object[1];
                                e(seed, seedByte, (byte) (seedByte | 7), methodName);
                                method = holder.getMethod((String) methodName[0], Object.class, Object.class);
                                ClassResolver.methodCache.put(-429903620, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failed;
                        }
                        // Runs once per pair. It uses $10 as set at the top of the pair, for
                        // example $10 = 3 gives $11 = 4.
                        int next = $10 + 1;
                        $11 = next % 128;
                        int nextParity = next % 2;
                        break;
                    }
                    // Reached only through a break out of failed. It unwraps an invocation
                    // exception the same way the signing method does.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only the first length chars are kept, so length must not be greater than
            // data.length. Any extra decoded chars are dropped.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    // Shifts, rotates and optionally reverses the data into a string stored in out[0]
    private static void b(int length, int offset, int rotation, char[] data, boolean reverse, Object[] out) {
        try {
            int i = 2 % 2;
            // shift.position is the index being built. The cached call after each character is
            // what moves it forward, since b itself only resets it to 0.
            ShiftState shift = new ShiftState();
            // The output has length chars, and data is read at each index up to length - 1, so
            // data must hold at least length chars.
            char[] decoded = new char[length];
            shift.position = 0;
            Throwable e;
            decode: while (true) {
                // Once every character is built, the buffer is rotated and optionally reversed
                // before the string is made.
                if (shift.position >= length) {
                    // A rotation of 0 or less leaves the order as built. A rotation above length
                    // would make the arraycopy calls throw.
                    if (rotation > 0) {
                        int counter = $11 + 67;
                        $10 = counter % 128;
                        int parity = counter % 2;
                        shift.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        // Rotates left by rotation. With length 5, "ABCDE" and rotation 2, copy
                        // positions 0 and 1 move to the end and positions 2 to 4 move to the
                        // front, giving "CDEAB".
                        System.arraycopy(copy, 0, decoded, length - shift.rotation, shift.rotation);
                        System.arraycopy(copy, shift.rotation, decoded, 0, length - shift.rotation);
                    }
                    // Reversing happens after rotating, so "CDEAB" becomes "BAEDC". Reversing
                    // first and then rotating would give a different string.
                    if (!!reverse) {
                        int counter = $10 + 75;
                        $11 = counter % 128;
                        int parity = counter % 2;
                        char[] reversed = new char[length];
                        shift.position = 0;
                        int next = $11 + 9;
                        $10 = next % 128;
                        int nextParity = next % 2;
                        // This loop writes reversed[position] from the mirror index, and it relies
                        // on the cached call to move shift.position forward.
                        while (shift.position < length) {
                            reversed[shift.position] = decoded[length - shift.position - 1];
                            try {
                                // The same ShiftState object is passed as both arguments, the same
                                // way d passes its block twice.
                                Object[] args = {shift, shift};
                                Object method = ClassResolver.methodCache.get(1080314570);
                                if (method == null) {
                                    int holderLength = TextUtils.indexOf("", "", 0) + 19;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class holder = (Class) ClassResolver.resolve(holderLength,
                                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            1782 - Drawable.resolveOpacity(0, 0));
                                    byte seed = (byte) 0;
                                    byte seedByte = (byte) seed;
                                    Object[] methodName = new Object[1];
                                    e(seed, seedByte, (byte) (seedByte + 2), methodName);
                                    method = holder.getMethod((String) methodName[0], Object.class, Object.class);
                                    ClassResolver.methodCache.put(1080314570,
                                            method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                e = thrown;
                                break decode;
                            }
                        }
                        // The reversed array replaces decoded, so the string below is built from
                        // the reversed order.
                        decoded = reversed;
                    }
                    String s = new String(decoded);
                    int check = $11 + 63;
                    $10 = check % 128;
                    if (check % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    out[0] = s;
                    return;
                }
                // Each char is the data char plus offset, kept as a char. For example, data 10
                // with offset 268 gives 278 before the per-character call changes it.
                shift.current = data[shift.position];
                decoded[shift.position] = (char) (offset + shift.current);
                int position = shift.position;
                char value = decoded[position];
                // The key is read on every character, so a different getStarTalkInfoList would
                // change every output char.
                int key = QueryStringSigner.getStarTalkInfoList;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) value;
                    // The cached call takes the shifted value and the key as ints and returns a
                    // Character that replaces the value at the same index.
                    Object method = ClassResolver.methodCache.get(-556787817);
                    if (method == null) {
                        int holderLength = 11 - View.getDefaultSize(0, 0);
                        char holderKey = (char) (64363 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holder = (Class) ClassResolver.resolve(holderLength,
                                holderKey,
                                1898
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                        byte seed = (byte) 0;
                        byte seedByte = (byte) seed;
                        Object[] methodName = new Object[1];
                        e(seed, seedByte, (byte) seedByte, methodName);
                        method = holder.getMethod((String) methodName[0], int.class, int.class);
                        ClassResolver.methodCache.put(-556787817, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    e = thrown;
                    break;
                }
                // The char produced by the cached call replaces the shifted value at this position
                // before shift.position moves on.
                decoded[position] = charValue;
                try {
                    // Cached under the same key 1080314570 as the advance in the reverse loop, so
                    // one lookup serves both loops.
                    Object[] args = {shift, shift};
                    Object method = ClassResolver.methodCache.get(1080314570);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holder = (Class) ClassResolver.resolve(20
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                1781 - ImageFormat.getBitsPerPixel(0));
                        byte seed = (byte) 0;
                        byte seedByte = (byte) seed;
                        Object[] methodName = new Object[1];
                        e(seed, seedByte, (byte) (seedByte + 2), methodName);
                        method = holder.getMethod((String) methodName[0], Object.class, Object.class);
                        ClassResolver.methodCache.put(1080314570, method);
                    }
                    ((Method) method).invoke(null, args);
                    // A successful advance goes straight to the next character. A failure falls to
                    // the break with e already set.
                    continue;
                } catch (Throwable thrown) {
                    e = thrown;
                }
                break;
            }
            // Reached only after a failed reflective call. It throws the cause of the invocation
            // exception when there is one, otherwise the exception itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    /**
     * Builds the V1 string to sign by concatenating every key followed directly by its value, in
     * case-insensitive key order, with no separators. An empty map gives an empty string.
     */
    private static String setObjects(Map<String, String> map) {
        int i = 2 % 2;
        StringBuilder builder = new StringBuilder();
        // With CASE_INSENSITIVE_ORDER, keys that differ only in case collapse into one entry. The
        // first key spelling stays and the value of the last one put is kept.
        TreeMap sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        // Example: {"b":"2", "A":"1"} sorts as A then b and produces "A1b2".
        sorted.putAll(map);
        Iterator iterator = sorted.entrySet().iterator();
        while (iterator.hasNext()) {
            int counter = MapBackedMetadataContainer1 + 7;
            setIconSize = counter % 128;
            int parity = counter % 2;
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.append((String) entry.getKey());
            builder.append((String) entry.getValue());
            int next = setIconSize + 121;
            MapBackedMetadataContainer1 = next % 128;
            int nextParity = next % 2;
        }
        return builder.toString();
    }

    /**
     * Builds the V2 string to sign as "POST", then the host (with ":port" when
     * HttpUtils.isValidPerfMetric(uri) is true), then the resource path, then the string made from
     * the parameter map. A newline follows each of the first three parts.
     */
    private static String updateDrmInitData(Request<?> request) {
        int i = 2 % 2;
        URI uri = request.setObjects();
        Map<String, String> map = request.MapBackedMetadataContainer1();
        // The method is fixed as POST whatever the request itself uses.
        StringBuilder builder = new StringBuilder().append("POST").append("\n");
        // The host is passed through StringUtils.MapBackedMetadataContainer2 before it is
        // appended.
        String host = StringUtils.MapBackedMetadataContainer2(uri.getHost());
        StringBuilder withHost = builder.append(HttpUtils.isValidPerfMetric(uri)
                ? new StringBuilder().append(host).append(":").append(uri.getPort()).toString() : host).append("\n");
        String path;
        // A null endpoint path counts as empty, so a URI with no path still yields "/" further
        // down.
        if (request.setObjects().getPath() != null) {
            path = new StringBuilder().append(request.setObjects().getPath()).toString();
        } else {
            path = "";
        }
        // A slash is inserted only when the endpoint path is not empty, does not end with one and
        // the resource path does not start with one. This keeps exactly one slash at the join:
        // "/svc" plus "items" gives "/svc/items".
        if (request.setIconSize() != null) {
            if (path.length() > 0 && !path.endsWith("/") && !request.setIconSize().startsWith("/")) {
                path = new StringBuilder().append(path).append("/").toString();
            }
            path = new StringBuilder().append(path).append(request.setIconSize()).toString();
        } else if (!path.endsWith("/")) {
            // With no resource path, the path is made to end with a slash. An empty path becomes
            // "/", and the leading-slash step below then leaves it unchanged.
            path = new StringBuilder().append(path).append("/").toString();
            int counter = MapBackedMetadataContainer1 + 117;
            setIconSize = counter % 128;
            int parity = counter % 2;
        }
        // Makes sure the path is absolute, so "svc/items" becomes "/svc/items".
        if (!path.startsWith("/")) {
            path = new StringBuilder().append("/").append(path).toString();
            int counter = MapBackedMetadataContainer1 + 29;
            setIconSize = counter % 128;
            int parity = counter % 2;
        }
        // A leading double slash is cut to one. Path "/" joined with resource "/x" gives "//x",
        // and that is signed as "/x".
        return withHost.append(!!path.startsWith("//") ? path.substring(1) : path).append("\n")
                .append(AbstractAWSSigner.MapBackedMetadataContainer2(map)).toString();
    }

    /**
     * Sets the key that b reads for every character. It is called from the static initialiser
     * before any name is built.
     */
    static void isValidPerfMetric() {
        getStarTalkInfoList = 1826423540;
    }

    // Decodes a run of $$a into a string stored in out[0]
    private static void a(short lengthSeed, short indexSeed, byte valueSeed, Object[] out) {
        // The output has lengthSeed * 10 + 17 bytes, so lengthSeed 0 gives 17. Reading starts at
        // table index 20 - indexSeed * 16, and the first byte is 117 - valueSeed * 40.
        int extra = lengthSeed * 10;
        byte[] table = $$a;
        int index = 20 - indexSeed * 16;
        int value = 117 - valueSeed * 40;
        // last is the final index in bytes. The loop writes one byte and then checks it, so
        // exactly extra + 17 bytes are written.
        byte[] bytes = new byte[extra + 17];
        int last = extra + 16;
        int position = -1;
        // When the table is null, the first value is adjusted and index moves forward once before
        // the loop. Otherwise the loop starts from the values computed above.
        if (table == null) {
            value = value + index++ - 9;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            // The string uses the hibyte-0 constructor, so each char is the byte's unsigned value,
            // from 0 to 255.
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            // Each next byte is the previous value plus the table entry minus 9. For example, 117
            // followed by an entry of 12 gives 120.
            value = value + delta - 9;
        }
    }

    // Decodes a run of $$d into a string stored in out[0]
    private static void c(int indexSeed, byte valueSeed, byte lengthSeed, Object[] out) {
        // The output has 37 - lengthSeed * 27 bytes: 37 for lengthSeed 0 and 10 for lengthSeed 1.
        int reduction = lengthSeed * 27;
        byte[] table = $$d;
        // The first byte is valueSeed * 4 + 111, and the table is read from index indexSeed * 9 +
        // 4.
        int value = valueSeed * 4 + 111;
        int index = indexSeed * 9 + 4;
        byte[] bytes = new byte[37 - reduction];
        int last = 36 - reduction;
        int position;
        // When the table is null, the start value gets the index added and the index moves forward
        // once before the loop.
        if (table == null) {
            position = 0;
            int nextIndex = index;
            nextIndex++;
            value = index + value;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            // The current value is written before the end check, so the last byte written is the
            // value built from all the table entries read so far.
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            // Each byte adds the next table entry to the running value with no offset, unlike a,
            // which subtracts 9 each time.
            value += delta;
        }
    }

    // Decodes a run of $$g into a string stored in out[0]
    private static void e(short lengthSeed, byte indexSeed, byte valueSeed, Object[] out) {
        // Reading starts at table index 4 - indexSeed * 3, and the output has 1 - lengthSeed * 3
        // bytes.
        int index = 4 - indexSeed * 3;
        // With lengthSeed 0 the result is one character, computed from valueSeed alone, and the
        // table is not read. A negative lengthSeed gives a longer result.
        int length = 1 - lengthSeed * 3;
        byte[] table = $$g;
        // The first byte is 105 - valueSeed, so raising valueSeed by one lowers that first byte by
        // one.
        int value = 105 - valueSeed;
        byte[] bytes = new byte[length];
        int position;
        if (table == null) {
            position = 0;
            value = index++ + value;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            // The position is incremented before the check, so the loop stops once length bytes
            // have been written. The table is read only for bytes after the first.
            if (++position == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            // Each later byte adds the next table entry to the running value.
            byte delta = table[index];
            index++;
            value += delta;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is thrown unchanged,
        // checked or not. The declared return type lets callers write throw rethrow$(x) so the
        // compiler sees the method end there.
        throw (T) thrown;
    }
}
