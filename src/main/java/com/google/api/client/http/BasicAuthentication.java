/*
 * Supplies HTTP Basic credentials to requests: initialize registers the instance as the request's
 * execute interceptor, and intercept writes the username and password into the request headers
 * each time it runs. Before registering, initialize reads a stored long and a stored state array
 * through classes found by ReflectionRegistry.loadClass and field and method names built at run
 * time from the static tables, and it sets the interceptor only when two int slots of that state
 * match. The decode helpers share charTable, seedValue, stateC and the byte tables, which the
 * static initializer fills before any decode runs. Failures are unwrapped to their cause and
 * rethrown unchecked through rethrow.
 */
package com.google.api.client.http;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.util.Preconditions;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.IndexCursor;
import runtime.ReflectionRegistry;
import runtime.ShiftCursor;

/**
 * One object plays both roles: as initializer it installs itself as the interceptor, so the
 * credentials it holds are the ones written on every execution of that request. The static fields
 * are shared by all instances, and the instance fields are immutable.
 */
public final class BasicAuthentication implements HttpRequestInitializer, HttpExecuteInterceptor {
    /**
     * Seed set by initTables and passed unchanged as the seed argument to every per-char mixing
     * call in decodeChars.
     */
    private static long seedValue;
    /**
     * Counter pair updated by the decode helpers; each update takes % 128 of a non-negative sum,
     * so the values stay in 0..127.
     */
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    private static final int tableBSize;
    private static final byte[] tableD;
    private static final int tableESize;
    private static final int tableHSize;
    /**
     * Non-null after construction, because the constructor checks it before assigning.
     */
    private final String password;
    /**
     * Counter pair updated by initialize, intercept and the getters; like sequenceA and sequenceB,
     * each update stores a value in 0..127.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Salt handed to the per-char call in decodeWithShift; it is assigned in the static
     * initializer after initTables has run.
     */
    private static int stateC;
    private final String username;
    /**
     * Source characters for decodeChars; every call reads charTable[start .. start + length - 1],
     * so that range must lie inside the array.
     */
    private static char[] charTable;
    /**
     * Delta bytes read by decodeTableG; its index starts at 3 - 2 * offset and rises by one per
     * output byte.
     */
    private static final byte[] tableG = {};
    /**
     * Delta bytes read by decodeTableA; initialize also takes the byte at index 24 as the key for
     * every field and method name it builds from this table.
     */
    private static final byte[] tableA;

    static {
        tableHSize = 44;
        tableD = new byte[]{};
        tableESize = 3;
        tableA = new byte[]{};
        tableBSize = 245;
        stateA = 0;
        stateB = 1;
        // initTables must run before any decode helper, since it sets charTable and seedValue;
        // calling it here means both are set before any instance or method of this class can use
        // them.
        initTables();
        stateC = 1807359227;
        int step = stateB + 117;
        stateA = step % 128;
        int stepParity = step % 2;
    }

    public BasicAuthentication(String username, String password) {
        // Preconditions.checkNotNull throws on a null argument and otherwise returns it, so a
        // BasicAuthentication never holds a null credential.
        this.username = Preconditions.checkNotNull(username);
        this.password = Preconditions.checkNotNull(password);
    }

    // Runs a reflective state check; the request gets this instance as interceptor only when it passes.
    @Override
    public final void initialize(HttpRequest request) throws IOException {
        try {
            int parity = 2 % 2;
            int step = stateA + 13;
            stateB = step % 128;
            int stepParity = step % 2;
            // Any exception while reading the stored long or the clock leaves this labelled block
            // through break and reaches the bare RuntimeException at its end.
            checkFailed: {
                byte[] keyTable;
                long lastCheck;
                Exception failure;
                try {
                    // The holder class comes from ReflectionRegistry.loadClass with a start, a
                    // length and a key computed from platform calls; the same kind of lookup
                    // precedes each static field access below.
                    Class holderClass = (Class) ReflectionRegistry.loadClass(714 - MotionEvent.axisFromString(""),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 30,
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    keyTable = tableA;
                    byte fieldKey = keyTable[24];
                    byte fieldKeyMinusOne = (byte) (fieldKey - 1);
                    Object[] fieldNameOut = new Object[1];
                    // The decodeTableA arguments here are (key - 1, key - 1, key); the field read
                    // at this point is the one that gets the fresh clock reading near the end of
                    // the fresh-state path, which builds its name from the same arguments.
                    decodeTableA(fieldKeyMinusOne, (byte) fieldKeyMinusOne, (byte) fieldKey, fieldNameOut);
                    // getLong(null) reads a static field, so the value is shared process-wide
                    // rather than per instance.
                    lastCheck = holderClass.getField((String) fieldNameOut[0]).getLong(null);
                } catch (Exception caught) {
                    failure = caught;
                    break checkFailed;
                }
                // Any Throwable from a reflective call in the nested blocks lands in error and
                // then goes to rethrowCause, which rethrows the cause if there is one, so a
                // failure wrapped by Method.invoke surfaces as the original exception.
                Throwable error;
                rethrowCause: {
                    Object[] state;
                    haveState: {
                        // A stored value of -1 means no earlier check was recorded; the cached
                        // path is skipped and a fresh state is computed below.
                        if (lastCheck != -1L) {
                            int step2 = stateB + 77;
                            stateA = step2 % 128;
                            int step2Parity = step2 % 2;
                            // The stored state is reused only while the current clock reading has
                            // not passed lastCheck + 1945. For example, lastCheck 10000 gives
                            // nextCheck 11945, so a reading of 11000 reuses the state and a
                            // reading of 12000 falls through to a fresh computation.
                            long nextCheck = lastCheck + 1945L;
                            long now;
                            try {
                                int clockStart = ImageFormat.getBitsPerPixel(0) + 1;
                                int clockLength = View.combineMeasuredStates(0, 0) + 22;
                                char clockKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                Object[] clockClassOut = new Object[1];
                                // The clock class and method names are decoded from charTable; the
                                // method is then invoked as a static no-argument method returning
                                // a Long.
                                decodeChars(clockStart, clockLength, clockKey, clockClassOut);
                                Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                                int clockMethodStart = 22 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                int clockMethodLength = 15 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char clockMethodKey = (char) (11062 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1));
                                Object[] clockMethodOut = new Object[1];
                                decodeChars(clockMethodStart, clockMethodLength, clockMethodKey, clockMethodOut);
                                now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                            } catch (Exception caught) {
                                failure = caught;
                                break checkFailed;
                            }
                            if (nextCheck >= now) {
                                int step3 = stateB + 77;
                                stateA = step3 % 128;
                                int step3Parity = step3 % 2;
                                int holderStart = (KeyEvent.getMaxKeyCode() >> 16) + 715;
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class holderClass = (Class) ReflectionRegistry.loadClass(holderStart,
                                        31
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                        (char) View.combineMeasuredStates(0, 0));
                                byte storedKey = (byte) keyTable[24];
                                byte storedKeyCopy = (byte) storedKey;
                                Object[] storedFieldOut = new Object[1];
                                decodeTableA(storedKey, storedKeyCopy, (byte) (storedKeyCopy - 1), storedFieldOut);
                                // The stored state is read from a static field named with
                                // decodeTableA arguments (key, key, key - 1); the fresh path
                                // writes its new state under the same arguments, so a later call
                                // within the window finds it here.
                                Object stored = holderClass.getField((String) storedFieldOut[0]).get(null);
                                try {
                                    Object[] seedArgs = new Object[3];
                                    seedArgs[2] = 17;
                                    seedArgs[1] = 0;
                                    // The seed call takes the fixed arguments 2015551709, 0 and
                                    // 17. The first of these is also the last argument of the
                                    // fresh state call, so both paths feed the same value to their
                                    // respective steps.
                                    seedArgs[0] = 2015551709;
                                    // Resolved Method objects are cached in
                                    // ReflectionRegistry.cache under fixed int keys, so each
                                    // lookup and name decode happens only on a miss. The success
                                    // path below uses the same keys, so whichever path runs first
                                    // fills the cache for the other.
                                    Object seedMethod = ReflectionRegistry.cache.get(1047786722);
                                    if (seedMethod == null) {
                                        Class seedClass = (Class) ReflectionRegistry.loadClass(-16776501
                                                - Color.rgb(0, 0, 0), android.os.Process.getGidForName("") + 31,
                                                (char) (TextUtils.lastIndexOf("", '0') + 1));
                                        byte seedKey = keyTable[24];
                                        byte seedKeyMinusOne = (byte) (seedKey - 1);
                                        Object[] seedNameOut = new Object[1];
                                        decodeTableA(seedKeyMinusOne, (byte) seedKeyMinusOne, (byte) seedKey, seedNameOut);
                                        seedMethod = seedClass.getMethod((String) seedNameOut[0], int.class, int.class, int.class);
                                        ReflectionRegistry.cache.put(1047786722, seedMethod);
                                    }
                                    int seed = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                                    Object[] unpackArgs = new Object[2];
                                    unpackArgs[1] = seed;
                                    unpackArgs[0] = stored;
                                    Object unpackMethod = ReflectionRegistry.cache.get(-58496120);
                                    if (unpackMethod == null) {
                                        long unpackThreadTime = SystemClock.currentThreadTimeMillis();
                                        int unpackStart = 2332 - (unpackThreadTime < -1L ? -1
                                                : unpackThreadTime == -1L ? 0 : 1);
                                        int unpackLength = 8 - TextUtils.lastIndexOf("", '0', 0);
                                        long unpackCpuTime = android.os.Process.getElapsedCpuTime();
                                        unpackMethod = ((Class) ReflectionRegistry.loadClass(unpackStart, unpackLength,
                                                (char) ((unpackCpuTime < 0L ? -1 : unpackCpuTime == 0L ? 0 : 1) - 1)))
                                                .getMethod("MediaBrowserCompatCustomActionResultReceiver",
                                                Object[].class, int.class);
                                        ReflectionRegistry.cache.put(-58496120, unpackMethod);
                                    }
                                    // The unpack method turns the stored object and the computed
                                    // seed into the state array; break haveState skips the fresh
                                    // computation and goes straight to the slot comparison.
                                    state = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                                    break haveState;
                                } catch (Throwable caught) {
                                    error = caught;
                                    break rethrowCause;
                                }
                            }
                        }
                        // Fresh path, reached when lastCheck is -1 or the window has passed: it
                        // gathers a Context and an identity hash, asks a reflectively found static
                        // method for a new state array, and stores both that state and a new clock
                        // reading.
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        int contextClassStart = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 36;
                        int contextClassLength = 26 - (ViewConfiguration.getTouchSlop() >> 8);
                        char contextClassKey = (char) (View.MeasureSpec.getSize(0) + 45593);
                        Object[] contextClassOut = new Object[1];
                        decodeChars(contextClassStart, contextClassLength, contextClassKey, contextClassOut);
                        Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                        int contextMethodStart = 63 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int contextMethodLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 18;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        char contextMethodKey = (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                        Object[] contextMethodOut = new Object[1];
                        decodeChars(contextMethodStart, contextMethodLength, contextMethodKey, contextMethodOut);
                        // Method.invoke accepts a null argument array for a method with no
                        // parameters, and the null receiver marks a static call.
                        Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, null);
                        if (context != null) {
                            int step4 = stateB + 31;
                            stateA = step4 % 128;
                            if (step4 % 2 != 0) {
                                context = context.getApplicationContext();
                                int trap = 54 / 0;
                            } else {
                                // When a Context is found, its application context is used, so the
                                // state call gets a long-lived context rather than whatever object
                                // the lookup returned.
                                context = context.getApplicationContext();
                            }
                        }
                        int hashClassStart = (KeyEvent.getMaxKeyCode() >> 16) + 81;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int hashClassLength = 17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        char hashClassKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        Object[] hashClassOut = new Object[1];
                        decodeChars(hashClassStart, hashClassLength, hashClassKey, hashClassOut);
                        Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                        int hashMethodStart = 97 - TextUtils.indexOf("", "", 0, 0);
                        int hashMethodLength = 16 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        char hashMethodKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] hashMethodOut = new Object[1];
                        decodeChars(hashMethodStart, hashMethodLength, hashMethodKey, hashMethodOut);
                        // A static method taking one Object is applied to this instance; its int
                        // result becomes the identity argument of the state call.
                        int identity = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, this))
                                .intValue();
                        try {
                            Object[] checkArgs = new Object[4];
                            checkArgs[3] = 2015551709;
                            checkArgs[2] = 0;
                            checkArgs[1] = identity;
                            // The state call takes four arguments: the context (which may be null
                            // if the lookup returned none), the identity int, 0 and 2015551709,
                            // matching the four-entry parameter list built below.
                            checkArgs[0] = context;
                            byte[] dTable = tableD;
                            byte lowKey = (byte) dTable[16];
                            byte highKey = dTable[26];
                            Object[] checkClassOut = new Object[1];
                            decodeTableD(lowKey, (byte) -highKey, (byte) highKey, checkClassOut);
                            Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                            byte negatedKey = (byte) -dTable[26];
                            byte baseKey = (byte) dTable[16];
                            Object[] checkMethodOut = new Object[1];
                            // The method name uses the same two bytes of tableD as the class name
                            // but in a different order, with the offset or-ed with 0x2a, so it
                            // reads from a different part of the table.
                            decodeTableD(negatedKey, baseKey, (byte) (baseKey | 0x2a), checkMethodOut);
                            String checkMethodName = (String) checkMethodOut[0];
                            Class[] parameterTypes = new Class[4];
                            int typeOffset = (KeyEvent.getMaxKeyCode() >> 16) + 111;
                            int typeRotation = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
                            int typeLength = 23 - Color.red(0);
                            char[] typeChars = {};
                            Object[] typeOut = new Object[1];
                            // Only the first parameter type needs decoding; decodeWithShift is
                            // called with reverse false, so only its offset and rotation steps
                            // apply.
                            decodeWithShift(typeOffset, typeRotation, false, typeLength, typeChars, typeOut);
                            parameterTypes[0] = Class.forName((String) typeOut[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = int.class;
                            state = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                        } catch (Throwable caught) {
                            // An exception thrown inside the state call is wrapped by
                            // Method.invoke; its cause is rethrown directly, and the wrapper is
                            // rethrown only when there is no cause.
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        int stateHolderStart = TextUtils.getOffsetBefore("", 0) + 715;
                        int stateHolderLength = 30 - (ViewConfiguration.getEdgeSlop() >> 16);
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class stateHolder = (Class) ReflectionRegistry.loadClass(stateHolderStart, stateHolderLength,
                                (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)));
                        byte stateKey = (byte) keyTable[24];
                        byte stateKeyCopy = (byte) stateKey;
                        Object[] stateFieldOut = new Object[1];
                        decodeTableA(stateKey, stateKeyCopy, (byte) (stateKeyCopy - 1), stateFieldOut);
                        // Writing the new state to the static field lets later initialize calls
                        // within the window take the cached path instead of repeating the context
                        // and identity steps.
                        stateHolder.getField((String) stateFieldOut[0]).set(null, state);
                        long checkTime;
                        try {
                            long globalTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int clockStart = (globalTimeout < 0L ? -1 : globalTimeout == 0L ? 0 : 1) - 1;
                            int clockLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22;
                            char clockKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                            Object[] clockClassOut = new Object[1];
                            decodeChars(clockStart, clockLength, clockKey, clockClassOut);
                            Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                            int clockMethodStart = TextUtils.getCapsMode("", 0, 0) + 22;
                            int clockMethodLength = 15 - View.MeasureSpec.getMode(0);
                            char clockMethodKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11062);
                            Object[] clockMethodOut = new Object[1];
                            decodeChars(clockMethodStart, clockMethodLength, clockMethodKey, clockMethodOut);
                            checkTime = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                        } catch (Exception caught) {
                            // A clock failure at this point becomes a RuntimeException with no
                            // cause, unlike the first clock read, which exits through checkFailed.
                            throw new RuntimeException();
                        }
                        Long boxedTime = checkTime;
                        int timeHolderStart = 714 - android.os.Process.getGidForName("");
                        float complexValue = TypedValue.complexToFloat(0);
                        float friction = ViewConfiguration.getScrollFriction();
                        Class timeHolder = (Class) ReflectionRegistry.loadClass(timeHolderStart,
                                (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 30,
                                (char) (1 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)));
                        byte timeKey = keyTable[24];
                        byte timeKeyMinusOne = (byte) (timeKey - 1);
                        Object[] timeFieldOut = new Object[1];
                        decodeTableA(timeKeyMinusOne, (byte) timeKeyMinusOne, (byte) timeKey, timeFieldOut);
                        // The new clock reading goes into the field that lastCheck is read from at
                        // the top, so it opens the next window of 1945 units.
                        timeHolder.getField((String) timeFieldOut[0]).set(null, boxedTime);
                    }
                    // The state array must have at least five slots: slots 0 and 1 hold int arrays
                    // whose first elements are compared, and slot 4 holds an int array with the
                    // seed for the success path.
                    int expected = ((int[]) state[1])[0];
                    if (((int[]) state[0])[0] == expected) {
                        int step5 = stateB + 45;
                        stateA = step5 % 128;
                        int step5Parity = step5 % 2;
                        // The success path seeds from the state's own slot 4 rather than from the
                        // fixed constant the cached path uses, then passes the whole state array
                        // to the unpack method, whose result is discarded.
                        int storedSeed = ((int[]) state[4])[0];
                        try {
                            Object[] seedArgs = new Object[3];
                            seedArgs[2] = 17;
                            seedArgs[1] = 0;
                            seedArgs[0] = storedSeed;
                            Object seedMethod = ReflectionRegistry.cache.get(1047786722);
                            if (seedMethod == null) {
                                Class seedClass = (Class) ReflectionRegistry.loadClass(715
                                        - (android.os.Process.myPid() >> 22),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 30,
                                        (char) Drawable.resolveOpacity(0, 0));
                                byte seedKey = keyTable[24];
                                byte seedKeyMinusOne = (byte) (seedKey - 1);
                                Object[] seedNameOut = new Object[1];
                                decodeTableA(seedKeyMinusOne, (byte) seedKeyMinusOne, (byte) seedKey, seedNameOut);
                                seedMethod = seedClass.getMethod((String) seedNameOut[0], int.class, int.class, int.class);
                                ReflectionRegistry.cache.put(1047786722, seedMethod);
                            }
                            int seed = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = seed;
                            unpackArgs[0] = state;
                            Object unpackMethod = ReflectionRegistry.cache.get(-58496120);
                            if (unpackMethod == null) {
                                int unpackStart = 2331 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                float complexValue = TypedValue.complexToFloat(0);
                                unpackMethod = ((Class) ReflectionRegistry.loadClass(unpackStart,
                                        (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 9,
                                        (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ReflectionRegistry.cache.put(-58496120, unpackMethod);
                            }
                            ((Method) unpackMethod).invoke(null, unpackArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break rethrowCause;
                        }
                        // The interceptor is set only after the match and the unpack call both
                        // succeed; any exception before this point leaves the request without an
                        // interceptor.
                        request.setInterceptor(this);
                        return;
                    }
                    // On a mismatch, two more static methods read parts of the state into a list,
                    // and the path then ends by throwing, so the request never gets the
                    // interceptor.
                    List list = new ArrayList<>();
                    Object firstPart;
                    try {
                        Object[] readArgs = {state};
                        Object readMethod = ReflectionRegistry.cache.get(766328864);
                        if (readMethod == null) {
                            int readStart = TextUtils.lastIndexOf("", '0') + 2332;
                            int readLength = TextUtils.getOffsetBefore("", 0) + 9;
                            float complexValue = TypedValue.complexToFloat(0);
                            readMethod = ((Class) ReflectionRegistry.loadClass(readStart, readLength,
                                    (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)))
                                    .getMethod("read", Object[].class);
                            ReflectionRegistry.cache.put(766328864, readMethod);
                        }
                        firstPart = ((Method) readMethod).invoke(null, readArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break rethrowCause;
                    }
                    list.add(firstPart);
                    Object secondPart;
                    try {
                        Object[] readArgs = {state};
                        Object readMethod = ReflectionRegistry.cache.get(881479220);
                        if (readMethod == null) {
                            int readStart = (ViewConfiguration.getLongPressTimeout() >> 16) + 2331;
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            readMethod = ((Class) ReflectionRegistry.loadClass(readStart,
                                    9 - (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1), (char) TextUtils.indexOf("", "", 0)))
                                    .getMethod("IconCompatParcelizer", Object[].class);
                            ReflectionRegistry.cache.put(881479220, readMethod);
                        }
                        secondPart = ((Method) readMethod).invoke(null, readArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break rethrowCause;
                    }
                    list.add(secondPart);
                    throw null;
                }
                // Unwraps the collected failure so callers see the exception raised inside the
                // reflective target rather than the invocation wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Reached only by break checkFailed, that is when reading the stored long or the first
            // clock value failed; the original exception is not attached.
            throw new RuntimeException();
        } catch (Throwable thrown) {
            // rethrow lets checked and unchecked throwables leave a method that declares only
            // IOException.
            throw rethrow(thrown);
        }
    }

    // Decodes length chars of charTable from start, mixing each one with seedValue and key.
    private static void decodeChars(int start, int length, char key, Object[] out) {
        try {
            int parity = 2 % 2;
            // The cursor is an object so the reflective advance call can update its index in
            // place; neither loop increments cursor.index itself, so each step's progress depends
            // on that call.
            IndexCursor cursor = new IndexCursor();
            // Two passes are used: the first fills a long per position from the mixing call, and
            // the second narrows each long to a char.
            long[] decoded = new long[length];
            cursor.index = 0;
            int step = sequenceB + 77;
            sequenceA = step % 128;
            int stepParity = step % 2;
            while (cursor.index < length) {
                int loopStep = sequenceB + 111;
                sequenceA = loopStep % 128;
                int loopParity = loopStep % 2;
                // The position is captured before the advance call so the mixed value is stored at
                // the index that produced it.
                int position = cursor.index;
                // start + cursor.index must stay below charTable.length; a call whose range runs
                // past the table ends with an ArrayIndexOutOfBoundsException, rethrown through
                // rethrow.
                char encoded = charTable[start + cursor.index];
                Throwable error;
                rethrowCause: {
                    long widened;
                    try {
                        // The char is passed as an int to a static method that returns a Long;
                        // that method is looked up once and cached under -853972277.
                        Object[] widenArgs = {(int) encoded};
                        Object widenMethod = ReflectionRegistry.cache.get(-853972277);
                        if (widenMethod == null) {
                            Class widenClass = (Class) ReflectionRegistry.loadClass(1362 - Color.alpha(0),
                                    17 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 5841));
                            byte zero = (byte) 0;
                            Object[] widenNameOut = new Object[1];
                            decodeTableG((byte) 7, zero, (byte) zero, widenNameOut);
                            widenMethod = widenClass.getMethod((String) widenNameOut[0], int.class);
                            ReflectionRegistry.cache.put(-853972277, widenMethod);
                        }
                        widened = (Long) ((Method) widenMethod).invoke(null, widenArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break rethrowCause;
                    }
                    long index = cursor.index;
                    long seed = seedValue;
                    long mixed;
                    try {
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = seed;
                        mixArgs[1] = index;
                        // The mixing call receives the widened char, its position, seedValue and
                        // the key, so the same char decodes differently at different positions or
                        // keys.
                        mixArgs[0] = widened;
                        Object mixMethod = ReflectionRegistry.cache.get(1763194945);
                        if (mixMethod == null) {
                            Class mixClass = (Class) ReflectionRegistry.loadClass(1866
                                    - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    16 - KeyEvent.getDeadChar(0, 0), (char) TextUtils.getOffsetBefore("", 0));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] mixNameOut = new Object[1];
                            decodeTableG(zero, zeroCopy, (byte) zeroCopy, mixNameOut);
                            mixMethod = mixClass.getMethod((String) mixNameOut[0], long.class, long.class, long.class, int.class);
                            ReflectionRegistry.cache.put(1763194945, mixMethod);
                        }
                        mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break rethrowCause;
                    }
                    decoded[position] = mixed;
                    try {
                        Object[] advanceArgs = {cursor, cursor};
                        Object advanceMethod = ReflectionRegistry.cache.get(-1923202327);
                        if (advanceMethod == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            advanceMethod = ((Class) ReflectionRegistry.loadClass((fraction > 0.0F ? 1
                                    : fraction == 0.0F ? 0 : -1) + 428,
                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 22,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionRegistry.cache.put(-1923202327, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                        // continue is reached only when the advance call succeeds; any failure in
                        // this iteration falls through to the unwrapping code below and ends the
                        // method.
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            char[] chars = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                // The narrowing cast keeps only the low 16 bits of each mixed value; for example,
                // a mixed value of 0x10041 becomes the char 0x0041.
                chars[cursor.index] = (char) (int) decoded[cursor.index];
                try {
                    Object[] advanceArgs = {cursor, cursor};
                    Object advanceMethod = ReflectionRegistry.cache.get(-1923202327);
                    if (advanceMethod == null) {
                        advanceMethod = ((Class) ReflectionRegistry.loadClass(TextUtils.indexOf("", '0', 0) + 429,
                                21 - android.os.Process.getGidForName(""),
                                (char) ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionRegistry.cache.put(-1923202327, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
            }
            String result = new String(chars);
            int endStep = sequenceA + 45;
            sequenceB = endStep % 128;
            int endParity = endStep % 2;
            // The result is returned through the one-element out array, which every decode helper
            // uses in place of a return value.
            out[0] = result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Offsets and decodes the given chars, then optionally rotates and reverses them.
    private static void decodeWithShift(int offset, int rotation, boolean reverse, int length, char[] chars, Object[] out) {
        try {
            int parity = 2 % 2;
            // ShiftCursor carries the index, the current source char and the rotation amount, so
            // the reflective advance calls can move the same cursor that the loops read.
            ShiftCursor cursor = new ShiftCursor();
            char[] result = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                cursor.current = chars[cursor.index];
                // Adding the offset is char arithmetic, so it wraps modulo 65536; for example,
                // offset 111 and source char 5 give 116 before the salted call.
                result[cursor.index] = (char) (offset + cursor.current);
                int position = cursor.index;
                char shifted = result[position];
                int salt = BasicAuthentication.stateC;
                char decodedChar;
                try {
                    Object[] xorArgs = new Object[2];
                    xorArgs[1] = salt;
                    xorArgs[0] = (int) shifted;
                    Object xorMethod = ReflectionRegistry.cache.get(-1979922539);
                    if (xorMethod == null) {
                        int xorStart = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 469;
                        int xorLength = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        long uptime = SystemClock.uptimeMillis();
                        xorMethod = ((Class) ReflectionRegistry.loadClass(xorStart, xorLength,
                                (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1)))
                                .getMethod("", int.class, int.class);
                        ReflectionRegistry.cache.put(-1979922539, xorMethod);
                    }
                    // The salted call takes the shifted char and stateC and returns a Character
                    // that replaces the shifted value in place.
                    decodedChar = (Character) ((Method) xorMethod).invoke(null, xorArgs);
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
                result[position] = decodedChar;
                try {
                    Object[] advanceArgs = {cursor, cursor};
                    Object advanceMethod = ReflectionRegistry.cache.get(106975979);
                    if (advanceMethod == null) {
                        Class advanceClass = (Class) ReflectionRegistry.loadClass(1806 - Color.blue(0),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 13,
                                (char) View.resolveSizeAndState(0, 0, 0));
                        byte zero = (byte) 0;
                        Object[] advanceNameOut = new Object[1];
                        decodeTableG((byte) 31, zero, (byte) zero, advanceNameOut);
                        advanceMethod = advanceClass.getMethod((String) advanceNameOut[0], Object.class, Object.class);
                        ReflectionRegistry.cache.put(106975979, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
            }
            // Rotates the decoded chars left by rotation places. For example, with length 5
            // "abcde" and rotation 2, copy[0..1] moves to result[3..4] and copy[2..4] to
            // result[0..2], giving "cdeab". The rotation must not exceed length, or an arraycopy
            // length turns negative.
            if (rotation > 0) {
                int step = sequenceA + 15;
                sequenceB = step % 128;
                int stepParity = step % 2;
                cursor.shift = rotation;
                char[] copy = new char[length];
                // The copy is needed because both arraycopy calls write into result while reading
                // the original order.
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - cursor.shift, cursor.shift);
                System.arraycopy(copy, cursor.shift, result, 0, length - cursor.shift);
            }
            if (reverse) {
                int step = sequenceA + 125;
                sequenceB = step % 128;
                int stepParity = step % 2;
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    int loopStep = sequenceB + 51;
                    sequenceA = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // Fills the reversed array from the end: index 0 takes result[length - 1], and
                    // the last index takes result[0].
                    reversed[cursor.index] = result[length - cursor.index - 1];
                    try {
                        Object[] advanceArgs = {cursor, cursor};
                        Object advanceMethod = ReflectionRegistry.cache.get(106975979);
                        if (advanceMethod == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class advanceClass = (Class) ReflectionRegistry.loadClass((degrees > 0.0
                                    ? 1 : degrees == 0.0 ? 0 : -1) + 1806,
                                    13 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) TextUtils.indexOf("", "", 0));
                            byte zero = (byte) 0;
                            Object[] advanceNameOut = new Object[1];
                            decodeTableG((byte) 31, zero, (byte) zero, advanceNameOut);
                            advanceMethod = advanceClass.getMethod((String) advanceNameOut[0], Object.class, Object.class);
                            ReflectionRegistry.cache.put(106975979, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                }
                // The reversed array replaces result, so the string built below reflects both the
                // rotation and the reversal in that order.
                result = reversed;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void intercept(HttpRequest request) throws IOException {
        int parity = 2 % 2;
        int step = stateA + 93;
        stateB = step % 128;
        int stepParity = step % 2;
        // HttpHeaders.setBasicAuthentication sets the Authorization header from the two stored
        // values; because intercept runs on each execution, the header is rewritten every time the
        // request runs.
        request.getHeaders().setBasicAuthentication(username, password);
        int endStep = stateB + 57;
        stateA = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Returns the username given to the constructor; the constructor check means it is never null.
     */
    public final String getUsername() {
        int parity = 2 % 2;
        int current = stateA;
        int step = current + 23;
        stateB = step % 128;
        int stepParity = step % 2;
        String username = this.username;
        int endStep = current + 119;
        stateB = endStep % 128;
        if (endStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return username;
    }

    /**
     * Returns the password given to the constructor, which the constructor check keeps non-null.
     */
    public final String getPassword() {
        int parity = 2 % 2;
        int step = stateA + 121;
        int counter = stateB = step % 128;
        int stepParity = step % 2;
        String password = this.password;
        int endStep = counter + 29;
        stateA = endStep % 128;
        if (endStep % 2 != 0) {
            throw null;
        }
        return password;
    }

    /**
     * Fills charTable and seedValue for decodeChars; it is called from the static initializer,
     * before stateC is assigned.
     */
    static void initTables() {
        charTable = new char[]{};
        seedValue = -2099279235660051051L;
    }

    // Builds a string from tableA by accumulating its bytes as deltas.
    private static void decodeTableA(int count, int offset, byte base, Object[] out) {
        // The output has 44 - 39 * count bytes, so count 0 gives 44 bytes and count 1 gives 5; any
        // larger count makes the size negative and the allocation fails.
        int scaled = count * 39;
        byte[] table = tableA;
        // Reading starts at offset * 43 + 4, so each offset step selects a separate 43-byte
        // stretch of tableA.
        int index = offset * 43 + 4;
        // The first byte is 119 - 42 * base; for example, base 2 gives 35, and each later byte
        // adds the next table delta to the previous value.
        int value = 119 - base * 42;
        byte[] bytes = new byte[44 - scaled];
        int last = 43 - scaled;
        int position;
        if (table == null) {
            int start = index;
            position = 0;
            index++;
            value = start + last;
        } else {
            position = 0;
        }
        while (true) {
            // Byte k equals the first value plus the sum of the first k deltas, truncated to a
            // byte. The loop stops after writing index last, so it reads exactly last deltas.
            bytes[position] = (byte) value;
            if (position == last) {
                // The String constructor with a high byte of 0 maps each byte to a char in 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            position++;
            index++;
            value += delta;
        }
    }

    // Builds a string from tableD by subtracting its bytes and a fixed step.
    private static void decodeTableD(byte seed, short size, short offset, Object[] out) {
        // The output has 16 * size + 28 bytes; for example, size 0 gives 28 bytes with the last at
        // index 27.
        int scaled = size * 16;
        // The first byte is 111 - 29 * seed; for example, seed 1 gives 82.
        int value = 111 - seed * 29;
        byte[] table = tableD;
        int index = offset + 4;
        byte[] bytes = new byte[scaled + 28];
        int last = scaled + 27;
        int position;
        if (table == null) {
            position = 0;
            value = value + -last - 12;
        } else {
            position = 0;
        }
        while (true) {
            // The index is raised before each read, so the first delta comes from tableD[offset +
            // 5], not from offset + 4.
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            // Each step subtracts the table byte and a fixed 12; for example, a value of 82
            // followed by a delta of 3 gives 67.
            value = value + -table[index] - 12;
        }
    }

    // Builds a string from tableG by subtracting its bytes as deltas.
    private static void decodeTableG(short seed, byte size, byte offset, Object[] out) {
        // Like decodeTableD, the index is raised before each read, so the first delta comes from
        // tableG[4 - 2 * offset].
        int index = 3 - offset * 2;
        // The output has 2 * size + 1 bytes; with size 0 the loop writes only the first byte, 104
        // - seed, and reads no table entry.
        int last = size * 2;
        byte[] table = tableG;
        int value = 104 - seed;
        byte[] bytes = new byte[last + 1];
        int position;
        if (table == null) {
            value += -index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            position++;
            // Deltas are subtracted rather than added; with size 1, bytes 1 and 2 are the previous
            // value minus the next two table entries.
            value += -delta;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the throwable is thrown as is; callers
        // write throw rethrow(...) so the compiler treats the call as a terminating statement,
        // though this method itself never returns.
        throw (T) thrown;
    }
}
