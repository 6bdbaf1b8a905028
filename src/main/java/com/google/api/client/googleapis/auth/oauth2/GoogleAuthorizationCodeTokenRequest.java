/*
 * Specialises the authorization-code token request so that its setters return this subclass and
 * execute returns a GoogleTokenResponse. Each public override steps two static counters modulo 128
 * and forwards to a typed helper that calls the superclass and casts the result back.
 * setClientAuthentication and setTokenServerUrl first run a reflective state check. They reuse a
 * cached Object[] while its stored timestamp is recent, and otherwise recompute it and store it
 * with a new stamp. They delegate only when the first ints of state[0] and state[1] match. The
 * decode helpers build the names for these reflective calls, and ClassResolver.methodCache
 * memoises each looked-up Method.
 */
package com.google.api.client.googleapis.auth.oauth2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.auth.oauth2.AuthorizationCodeTokenRequest;
import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.TokenRequest;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Preconditions;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import guard.CipherState;
import guard.ClassResolver;
import guard.ProvisionCheck;

/**
 * Instances come from the two constructors below; every static field is shared across instances
 * and with the static decode helpers.
 */
public class GoogleAuthorizationCodeTokenRequest extends AuthorizationCodeTokenRequest {
    /**
     * These three key parts are assigned by initKeys. decodeCharsB folds each one with a fixed
     * 64-bit mask, narrows it and XORs it into every character it outputs.
     */
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;
    /**
     * Byte table read by decodeE from index 4 - start * 3 onward, and only when more than one
     * output byte is requested.
     */
    private static final byte[] encodedE = {};
    private static final int lengthH;
    /**
     * stateA and stateB are rewritten by decodeCharsB and decodeCharsD as (other + constant) %
     * 128, so after the first update each stays within 0 to 127.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Byte table read by decodeC. setClientAuthentication also indexes it directly at position 40
     * to derive the decodeC arguments for the check class and method names.
     */
    private static final byte[] encodedD;
    private static final int lengthE;
    /**
     * Byte table behind decodeA. Both checking setters also take single entries from it (indices
     * 4, 5, 15, 54 and 60) to form decodeA arguments.
     */
    private static final byte[] encodedA;
    /**
     * lengthB is 13, and setTokenServerUrl passes lengthB + 3 = 16 as decodeA's len, which gives a
     * 44 - 16 = 28-byte name.
     */
    private static final int lengthB;
    /**
     * Nearly every public method steps counterA and counterB as (other counter + odd constant) %
     * 128, keeping them within 0 to 127. In the two checking setters, the parity of a step picks
     * one of two read paths.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Key parts for decodeCharsD, folded and XORed the same way as the xorKey fields in
     * decodeCharsB.
     */
    private static long keyLong2;
    private static int keyInt2;
    private static char keyChar2;

    static {
        lengthH = 207;
        stateA = 0;
        stateB = 1;
        encodedD = new byte[]{};
        lengthE = 103;
        encodedA = new byte[]{};
        lengthB = 13;
        counterA = 0;
        counterB = 1;
        // initKeys has to run here, before any decode helper, because decodeCharsB mixes
        // xorKeyLong, xorKeyInt and xorKeyChar into every character it produces.
        initKeys();
        keyLong2 = 3791067970707042572L;
        keyInt2 = 278842596;
        keyChar2 = '\ub10c';
        // With counterA still 0, this sets counterB to 79 % 128 = 79 before any instance method
        // runs.
        int step = counterA + 79;
        counterB = step % 128;
        int parity = step % 2;
    }

    @Override
    public TokenResponse execute() throws IOException {
        int zero = 2 % 2;
        int step = counterA + 87;
        counterB = step % 128;
        int parity = step % 2;
        GoogleTokenResponse response = execute_2();
        int nextStep = counterA + 115;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return response;
    }

    @Override
    public AuthorizationCodeTokenRequest set_4(String fieldName, Object value) {
        int zero = 2 % 2;
        int step = counterA + 3;
        counterB = step % 128;
        if (step % 2 == 0) {
            set(fieldName, value);
            throw null;
        }
        return set(fieldName, value);
    }

    @Override
    public TokenRequest set_2(String fieldName, Object value) {
        int zero = 2 % 2;
        int step = counterB + 119;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = set(fieldName, value);
        if (parity != 0) {
            int crash = 43 / 0;
        }
        return request;
    }

    @Override
    public GenericData set_3(String fieldName, Object value) {
        int zero = 2 % 2;
        int step = counterB + 97;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = set(fieldName, value);
        if (parity != 0) {
            int crash = 9 / 0;
        }
        return request;
    }

    @Override
    public AuthorizationCodeTokenRequest setClientAuthentication_2(HttpExecuteInterceptor clientAuthentication) {
        int zero = 2 % 2;
        int step = counterB + 47;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setClientAuthentication_3(clientAuthentication);
        int nextStep = counterA + 13;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    @Override
    public TokenRequest setClientAuthentication(HttpExecuteInterceptor clientAuthentication) {
        // Every Throwable from the body, checked or not, leaves through sneakyThrow, so none of
        // the reflective calls needs a throws clause.
        try {
            int zero = 2 % 2;
            int step = counterB + 49;
            counterA = step % 128;
            if (step % 2 != 0) {
                int crash = 60 / 0;
            }
            // failure receives the Throwable from any guarded reflective step; break failed jumps
            // to the unwrapping code at the end of the outer block.
            Throwable failure;
            failed: {
                // table aliases encodedA and supplies index-derived decodeA arguments; state is
                // the Object[] that the check finally compares.
                byte[] table;
                Object[] state;
                // Leaving ready with state assigned skips recomputation; leaving refresh falls
                // into the recomputation code that follows that block.
                ready: {
                    refresh: {
                        try {
                            // Resolves the class whose static long field records when state was
                            // last stored; decodeA builds the field name with encodedA[5] - 1 as
                            // its first two arguments.
                            Class holderClass = (Class) ClassResolver.resolveClass((char) ((ViewConfiguration.getMaximumFlingVelocity()
                                    >> 16) + 53963), KeyEvent.getDeadChar(0, 0) + 569, View.MeasureSpec.getSize(0) + 11);
                            table = encodedA;
                            byte start = (byte) (table[5] - 1);
                            byte offset = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeA(start, offset, (byte) (offset | 0x2a), nameOut);
                            long stamp = holderClass.getField((String) nameOut[0]).getLong(null);
                            // A stamp of -1 sends control straight to recomputation without
                            // consulting the clock or the cached state.
                            if (stamp == -1L) {
                                break refresh;
                            }
                            // The cached state is reused for 1855 clock units after the stamp.
                            // With stamp 10000 the expiry is 11855, so a reading of 11856 forces
                            // recomputation while 11855 still reuses the cache.
                            long expiry = stamp + 1855L;
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            char[] classTable = {};
                            char[] classData = {};
                            char[] classSeed = {};
                            char classKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                            Object[] classNameOut = new Object[1];
                            decodeCharsB(trimmedLength, classTable, classData, classSeed, classKey, classNameOut);
                            // decodeCharsB names the clock class and its no-argument method; the
                            // key base 30817 and the offset base 334918001 appear again where the
                            // new stamp is read below.
                            Class<?> clockClass = Class.forName((String) classNameOut[0]);
                            int methodOffset = 334918001 - (android.os.Process.myTid() >> 22);
                            char[] methodTable = {};
                            char[] methodData = {};
                            char[] methodSeed = {};
                            char methodKey = (char) (30817 - Gravity.getAbsoluteGravity(0, 0));
                            Object[] methodNameOut = new Object[1];
                            decodeCharsB(methodOffset, methodTable, methodData, methodSeed, methodKey, methodNameOut);
                            // getDeclaredMethod searches only the named class, and invoke(null)
                            // requires the method to be static; the boxed Long result is unboxed
                            // for the comparison.
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // The parity of counterB + 41 selects one of two read paths. They differ
                        // only in the small index arguments (30 and 1 versus 17 and 0) and in how
                        // the resolver arguments are computed.
                        int branchStep = counterB + 41;
                        counterA = branchStep % 128;
                        Object result;
                        if (branchStep % 2 != 0) {
                            char resolverKey = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 53963);
                            int resolverIndex = 569 - (ViewConfiguration.getEdgeSlop() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class holderClass = (Class) ClassResolver.resolveClass(resolverKey, resolverIndex,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10);
                            byte offset = (byte) table[54];
                            byte seed = (byte) (table[5] - 1);
                            Object[] nameOut = new Object[1];
                            decodeA((byte) 39, offset, seed, nameOut);
                            // Reads the cached state object from a static field. decodeA names it
                            // from len 39, encodedA[54] and encodedA[5] - 1, so the name buffer is
                            // 44 - 39 = 5 bytes.
                            Object cached = holderClass.getField((String) nameOut[0]).get(null);
                            try {
                                Object[] indexArgs = new Object[3];
                                indexArgs[2] = 30;
                                indexArgs[1] = 1;
                                indexArgs[0] = -1993739273;
                                // ClassResolver.methodCache memoises lookups under integer keys,
                                // so class resolution and name decoding run only on a miss. Key
                                // 732677191 is shared by both branches and by the success path
                                // below, so whichever stores first supplies the Method for all of
                                // them.
                                Object indexMethod = ClassResolver.methodCache.get(732677191);
                                if (indexMethod == null) {
                                    Class indexClass = (Class) ClassResolver.resolveClass((char) ((ViewConfiguration.getKeyRepeatTimeout()
                                            >> 16) + 53963), 569 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 11);
                                    byte nameStart = (byte) -table[4];
                                    byte nameOffset = (byte) table[15];
                                    Object[] methodNameOut = new Object[1];
                                    decodeA(nameStart, nameOffset, (byte) (nameOffset - 1), methodNameOut);
                                    indexMethod = indexClass.getMethod((String) methodNameOut[0], int.class, int.class, int.class);
                                    ClassResolver.methodCache.put(732677191, indexMethod);
                                }
                                // The index method maps the constant -1993739273 and two small
                                // ints to a position; the same constant is later passed as the
                                // last check argument.
                                int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                Object[] readArgs = new Object[2];
                                readArgs[1] = index;
                                readArgs[0] = cached;
                                Object readMethod = ClassResolver.methodCache.get(382085428);
                                if (readMethod == null) {
                                    // The read method is found by its literal name with parameters
                                    // (Object[], int) and cached under key 382085428.
                                    readMethod = ((Class) ClassResolver.resolveClass((char) (ViewConfiguration.getLongPressTimeout()
                                            >> 16), 1804 - ExpandableListView.getPackedPositionType(0L),
                                            22 - TextUtils.indexOf("", '0')))
                                            .getMethod("read", Object[].class, int.class);
                                    ClassResolver.methodCache.put(382085428, readMethod);
                                }
                                // result is whatever read returns for the cached object at that
                                // index; it becomes state only if it casts to Object[].
                                result = ((Method) readMethod).invoke(null, readArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        } else {
                            char resolverKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 53963);
                            float length = PointF.length(0.0F, 0.0F);
                            Class holderClass = (Class) ClassResolver.resolveClass(resolverKey,
                                    569 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), View.resolveSize(0, 0) + 11);
                            byte offset = (byte) table[54];
                            byte seed = (byte) (table[5] - 1);
                            Object[] nameOut = new Object[1];
                            decodeA((byte) 39, offset, seed, nameOut);
                            Object cached = holderClass.getField((String) nameOut[0]).get(null);
                            try {
                                Object[] indexArgs = new Object[3];
                                indexArgs[2] = 17;
                                indexArgs[1] = 0;
                                indexArgs[0] = -1993739273;
                                Object indexMethod = ClassResolver.methodCache.get(732677191);
                                if (indexMethod == null) {
                                    char indexKey = (char) (53963 - TextUtils.getOffsetAfter("", 0));
                                    int indexPosition = 569 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class indexClass = (Class) ClassResolver.resolveClass(indexKey, indexPosition,
                                            12 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                    byte nameStart = (byte) -table[4];
                                    byte nameOffset = (byte) table[15];
                                    Object[] methodNameOut = new Object[1];
                                    decodeA(nameStart, nameOffset, (byte) (nameOffset - 1), methodNameOut);
                                    indexMethod = indexClass.getMethod((String) methodNameOut[0], int.class, int.class, int.class);
                                    ClassResolver.methodCache.put(732677191, indexMethod);
                                }
                                int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                Object[] readArgs = new Object[2];
                                readArgs[1] = index;
                                readArgs[0] = cached;
                                Object readMethod = ClassResolver.methodCache.get(382085428);
                                if (readMethod == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    long elapsedRealtimeNanosAgain = SystemClock.elapsedRealtimeNanos();
                                    readMethod = ((Class) ClassResolver.resolveClass((char) ((elapsedRealtimeNanos
                                            < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                                            1805
                                            - (elapsedRealtimeNanosAgain < 0L ? -1 : elapsedRealtimeNanosAgain == 0L ? 0 : 1),
                                            View.combineMeasuredStates(0, 0) + 23))
                                            .getMethod("read", Object[].class, int.class);
                                    ClassResolver.methodCache.put(382085428, readMethod);
                                }
                                result = ((Method) readMethod).invoke(null, readArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                        try {
                            // The cast sits inside try so that a ClassCastException follows the
                            // same failure path as any reflective error.
                            state = (Object[]) result;
                            break ready;
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    // Recomputation path: the following lookups fetch a Context from a static
                    // getter, compute an int for this object, and then invoke the check method
                    // itself.
                    int defaultSize = View.getDefaultSize(0, 0);
                    char[] contextTable = {};
                    char[] contextData = {};
                    char[] contextSeed = {};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char contextKey = (char) (54208 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                    Object[] contextClassOut = new Object[1];
                    decodeCharsB(defaultSize, contextTable, contextData, contextSeed, contextKey, contextClassOut);
                    Class<?> contextHolder = Class.forName((String) contextClassOut[0]);
                    int offsetAfter = TextUtils.getOffsetAfter("", 0);
                    char[] getterTable = {};
                    char[] getterData = {};
                    char[] getterSeed = {};
                    char getterKey = (char) (57829 - Color.green(0));
                    Object[] getterNameOut = new Object[1];
                    decodeCharsB(offsetAfter, getterTable, getterData, getterSeed, getterKey, getterNameOut);
                    // invoke(null, null) calls the static getter with no arguments. A non-null
                    // result is narrowed to its application Context, and null is passed on to the
                    // check unchanged.
                    Context context = (Context) contextHolder.getMethod((String) getterNameOut[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int lookupOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    char[] lookupTable = {};
                    char[] lookupData = {};
                    char[] lookupSeed = {};
                    char lookupKey = (char) (21966 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    Object[] lookupClassOut = new Object[1];
                    decodeCharsB(lookupOffset, lookupTable, lookupData, lookupSeed, lookupKey, lookupClassOut);
                    Class<?> lookupClass = Class.forName((String) lookupClassOut[0]);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int lookupMethodOffset = 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    char[] lookupMethodTable = {};
                    char[] lookupMethodData = {};
                    char[] lookupMethodSeed = {};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char lookupMethodKey = (char) (37711 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    Object[] lookupMethodOut = new Object[1];
                    decodeCharsB(lookupMethodOffset, lookupMethodTable, lookupMethodData, lookupMethodSeed, lookupMethodKey,
                            lookupMethodOut);
                    // thisCode is the int that the decoded one-argument static method returns for
                    // this request; it becomes the second check argument.
                    int thisCode = ((Integer) lookupClass.getMethod((String) lookupMethodOut[0], Object.class).invoke(null, this)).intValue();
                    int stateStep = counterA + 113;
                    counterB = stateStep % 128;
                    int stateParity = stateStep % 2;
                    try {
                        // The check arguments are context, thisCode, 0 and -1993739273, in that
                        // order. They match the parameter list built below, whose first type comes
                        // from decodeCharsD and whose other three are int.
                        Object[] checkArgs = new Object[4];
                        checkArgs[3] = -1993739273;
                        checkArgs[2] = 0;
                        checkArgs[1] = thisCode;
                        checkArgs[0] = context;
                        byte[] nameTable = encodedD;
                        // encodedD[40] supplies all three decodeC arguments for the class name
                        // (seed - 1 twice, then seed) and, in a different arrangement, for the
                        // method name.
                        byte nameSeed = nameTable[40];
                        byte nameStart = (byte) (nameSeed - 1);
                        Object[] checkClassOut = new Object[1];
                        decodeC(nameStart, (byte) nameStart, (byte) nameSeed, checkClassOut);
                        Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                        byte methodStart = (byte) nameTable[40];
                        byte methodOffset = (byte) methodStart;
                        Object[] checkMethodOut = new Object[1];
                        decodeC(methodStart, methodOffset, (byte) (methodOffset - 1), checkMethodOut);
                        String checkMethodName = (String) checkMethodOut[0];
                        Class[] parameterTypes = new Class[4];
                        char[] paramData = {};
                        char paramKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char[] paramSeed = {};
                        int paramOffset = 1021318119 - (ViewConfiguration.getEdgeSlop() >> 16);
                        char[] paramTable = {};
                        Object[] paramClassOut = new Object[1];
                        decodeCharsD(paramData, paramKey, paramSeed, paramOffset, paramTable, paramClassOut);
                        parameterTypes[0] = Class.forName((String) paramClassOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        // The check's return value is cast straight to Object[] and replaces
                        // state.
                        state = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        // Reflection wraps thrown exceptions in InvocationTargetException;
                        // rethrowing its cause passes the check's own exception to the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new state in the field read on the cached path, with the same
                    // decodeA arguments (39, encodedA[54], encodedA[5] - 1), so the next call can
                    // reuse it.
                    Class holderClass = (Class) ClassResolver.resolveClass((char) (53963
                            - View.getDefaultSize(0, 0)), View.MeasureSpec.getMode(0) + 569,
                            TextUtils.getCapsMode("", 0, 0) + 11);
                    byte fieldOffset = (byte) table[54];
                    byte fieldSeed = (byte) (table[5] - 1);
                    Object[] fieldNameOut = new Object[1];
                    decodeA((byte) 39, fieldOffset, fieldSeed, fieldNameOut);
                    holderClass.getField((String) fieldNameOut[0]).set(null, state);
                    // The clock reading taken here becomes the new stamp. If any reflective step
                    // fails, a RuntimeException is thrown after state has already been stored but
                    // before the stamp is written.
                    long currentTime;
                    try {
                        int clockOffset = View.getDefaultSize(0, 0);
                        char[] clockTable = {};
                        char[] clockData = {};
                        char[] clockSeed = {};
                        char clockKey = (char) Color.argb(0, 0, 0, 0);
                        Object[] clockClassOut = new Object[1];
                        decodeCharsB(clockOffset, clockTable, clockData, clockSeed, clockKey, clockClassOut);
                        Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                        float minVolume = AudioTrack.getMinVolume();
                        int timeOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 334918001;
                        char[] timeTable = {};
                        char[] timeData = {};
                        char[] timeSeed = {};
                        char timeKey = (char) (30817 - Color.alpha(0));
                        Object[] timeMethodOut = new Object[1];
                        decodeCharsB(timeOffset, timeTable, timeData, timeSeed, timeKey, timeMethodOut);
                        currentTime = ((Long) clockClass.getDeclaredMethod((String) timeMethodOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; when the field is a primitive long,
                    // reflection unboxes the value again.
                    Long timestamp = currentTime;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The stamp field name uses the same decodeA arguments as the read at the top
                    // of the method, so the value written here is what the next freshness test
                    // reads.
                    Class stampClass = (Class) ClassResolver.resolveClass((char) ((currentThreadTimeMillis
                            < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 53962),
                            570 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            12 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    byte stampStart = (byte) (table[5] - 1);
                    byte stampOffset = (byte) stampStart;
                    Object[] stampNameOut = new Object[1];
                    decodeA(stampStart, stampOffset, (byte) (stampOffset | 0x2a), stampNameOut);
                    stampClass.getField((String) stampNameOut[0]).set(null, timestamp);
                }
                // Both the cached and the recomputed paths end here, comparing the first elements
                // of state[0] and state[1]. For example, {7} and {7} continue to the delegate,
                // while {7} and {8} take the mismatch path. The success path also needs state[4].
                int expected = ((int[]) state[1])[0];
                if (((int[]) state[0])[0] == expected) {
                    // slot, taken from state[4], replaces the fixed constant as the first index
                    // argument. The read result is discarded, so only the call's side effects or
                    // exceptions matter.
                    int slot = ((int[]) state[4])[0];
                    try {
                        Object[] indexArgs = new Object[3];
                        indexArgs[2] = 17;
                        indexArgs[1] = 0;
                        indexArgs[0] = slot;
                        Object indexMethod = ClassResolver.methodCache.get(732677191);
                        if (indexMethod == null) {
                            Class indexClass = (Class) ClassResolver.resolveClass((char) ((ViewConfiguration.getPressedStateDuration()
                                    >> 16) + 53963), 569 - TextUtils.getOffsetBefore("", 0),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 11);
                            byte nameStart = (byte) -table[4];
                            byte nameOffset = (byte) table[15];
                            Object[] methodNameOut = new Object[1];
                            decodeA(nameStart, nameOffset, (byte) (nameOffset - 1), methodNameOut);
                            indexMethod = indexClass.getMethod((String) methodNameOut[0], int.class, int.class, int.class);
                            ClassResolver.methodCache.put(732677191, indexMethod);
                        }
                        int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        Object[] readArgs = new Object[2];
                        readArgs[1] = index;
                        readArgs[0] = state;
                        Object readMethod = ClassResolver.methodCache.get(382085428);
                        if (readMethod == null) {
                            readMethod = ((Class) ClassResolver.resolveClass((char) Color.green(0),
                                    1804 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    23 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("read", Object[].class, int.class);
                            ClassResolver.methodCache.put(382085428, readMethod);
                        }
                        ((Method) readMethod).invoke(null, readArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Once the extra read succeeds, the interceptor is installed through
                    // setClientAuthentication_3, which rejects null.
                    int returnStep = counterB + 5;
                    counterA = returnStep % 128;
                    int returnParity = returnStep % 2;
                    return setClientAuthentication_3(clientAuthentication);
                }
                // Mismatch path: state goes to the write method and then to a second literally
                // named static method, and both results are collected. The method then ends with a
                // NullPointerException, so the client authentication is never set.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] writeArgs = {state};
                    Object writeMethod = ClassResolver.methodCache.get(1453571036);
                    if (writeMethod == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        writeMethod = ((Class) ClassResolver.resolveClass((char) (1
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1804, Color.red(0) + 23))
                                .getMethod("write", Object[].class);
                        ClassResolver.methodCache.put(1453571036, writeMethod);
                    }
                    // write is cached under key 1453571036 with a single Object[] parameter; if it
                    // fails, the second call is skipped.
                    first = ((Method) writeMethod).invoke(null, writeArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                list.add(first);
                Object second;
                try {
                    Object[] receiverArgs = {state};
                    Object receiverMethod = ClassResolver.methodCache.get(-1397636690);
                    if (receiverMethod == null) {
                        receiverMethod = ((Class) ClassResolver.resolveClass((char) (ViewConfiguration.getTapTimeout()
                                >> 16), 1804 - Color.alpha(0), 23 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class);
                        ClassResolver.methodCache.put(-1397636690, receiverMethod);
                    }
                    second = ((Method) receiverMethod).invoke(null, receiverArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                list.add(second);
                throw null;
            }
            // Unwraps one level of cause so that the caller sees the underlying exception rather
            // than the reflective wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from the given character tables into out[0]
    private static void decodeCharsB(int offset, char[] table, char[] data, char[] seed, char seedKey, Object[] out) {
        // Works on copies of seed and table, so the caller's arrays stay unchanged. Each character
        // takes a table index and a target index from CipherState-based static methods and
        // advances the cipher. The combined char is written back into the table, cipher.previous
        // becomes the new seed entry, and that entry is XORed with the data char and three key
        // terms. The output always has data.length chars.
        try {
            int zero = 2 % 2;
            CipherState cipher = new CipherState();
            int seedLength = seed.length;
            char[] seedCopy = new char[seedLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(seed, 0, seedCopy, 0, seedLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            // seedCopy[0] and tableCopy[2] are written before the loop, so seed needs at least one
            // entry and table at least three.
            seedCopy[0] ^= seedKey;
            tableCopy[2] += (char) offset;
            int dataLength = data.length;
            char[] decoded = new char[dataLength];
            // cipher.iterator is both the loop counter and the output position; it starts at 0
            // because the first data char is read at data[cipher.iterator].
            cipher.iterator = 0;
            int step = stateB + 69;
            stateA = step % 128;
            int parity = step % 2;
            while (cipher.iterator < dataLength) {
                int loopStep = stateB + 49;
                stateA = loopStep % 128;
                int loopParity = loopStep % 2;
                Throwable failure;
                failed: {
                    int tableIndex;
                    int targetIndex;
                    try {
                        Object[] firstArgs = {cipher};
                        // The four method lookups in this loop use cache keys shared with
                        // decodeCharsD, so after the first character both decoders reuse the same
                        // Methods.
                        Object firstMethod = ClassResolver.methodCache.get(409948076);
                        if (firstMethod == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class cipherClass = (Class) ClassResolver.resolveClass((char) ((elapsedCpuTime < 0L
                                    ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18045),
                                    966 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    21 - ExpandableListView.getPackedPositionGroup(0L));
                            byte start = (byte) 0;
                            byte startCopy = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeE(start, startCopy, (byte) (startCopy | 0x37), nameOut);
                            firstMethod = cipherClass.getMethod((String) nameOut[0], Object.class);
                            ClassResolver.methodCache.put(409948076, firstMethod);
                        }
                        // tableIndex selects the table char used by both the step call and the
                        // combine call; targetIndex selects the table and seed slots that get
                        // overwritten.
                        tableIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {cipher};
                        Object secondMethod = ClassResolver.methodCache.get(141763877);
                        if (secondMethod == null) {
                            Class cipherClass = (Class) ClassResolver.resolveClass((char) (ViewConfiguration.getTouchSlop()
                                    >> 8), 700 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    Color.rgb(0, 0, 0) + 16777242);
                            byte start = (byte) 0;
                            byte startCopy = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeE(start, startCopy, (byte) (startCopy | 0x36), nameOut);
                            secondMethod = cipherClass.getMethod((String) nameOut[0], Object.class);
                            ClassResolver.methodCache.put(141763877, secondMethod);
                        }
                        targetIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // The seed entry cycles through indices 0 to 3; for example, iterator 5 uses
                    // seedCopy[1]. A char is at most 65535, and 65535 * 32718 = 2144174130 still
                    // fits in an int, so the product never overflows.
                    int mixed = seedCopy[cipher.iterator % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] stepArgs = new Object[3];
                        stepArgs[2] = (int) tableChar;
                        stepArgs[1] = mixed;
                        stepArgs[0] = cipher;
                        Object stepMethod = ClassResolver.methodCache.get(-1589296968);
                        if (stepMethod == null) {
                            char resolverKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class cipherClass = (Class) ClassResolver.resolveClass(resolverKey,
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1042,
                                    View.combineMeasuredStates(0, 0) + 16);
                            byte start = (byte) 0;
                            byte startCopy = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeE(start, startCopy, (byte) (startCopy + 1), nameOut);
                            stepMethod = cipherClass.getMethod((String) nameOut[0], Object.class, int.class, int.class);
                            ClassResolver.methodCache.put(-1589296968, stepMethod);
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // The target seed slot gets the same 32718 scaling before the combine call
                    // mixes it with the table char at tableIndex.
                    int mixedTarget = seedCopy[targetIndex] * 32718;
                    char tableCharAgain = tableCopy[tableIndex];
                    char charValue;
                    try {
                        Object[] combineArgs = new Object[2];
                        combineArgs[1] = (int) tableCharAgain;
                        combineArgs[0] = mixedTarget;
                        Object combineMethod = ClassResolver.methodCache.get(55111987);
                        if (combineMethod == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class cipherClass = (Class) ClassResolver.resolveClass((char) (packedPositionForGroup
                                    < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1199,
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 17);
                            byte start = (byte) 0;
                            byte startCopy = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeE(start, startCopy, (byte) startCopy, nameOut);
                            combineMethod = cipherClass.getMethod((String) nameOut[0], int.class, int.class);
                            ClassResolver.methodCache.put(55111987, combineMethod);
                        }
                        charValue = (Character) ((Method) combineMethod).invoke(null, combineArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Writing back into the copies makes each character depend on all earlier
                    // ones, so the data has to be processed strictly in order to decode correctly.
                    tableCopy[targetIndex] = charValue;
                    seedCopy[targetIndex] = cipher.previous;
                    int position = cipher.iterator;
                    char dataChar = data[cipher.iterator];
                    // Each key term is XORed with the same 64-bit mask and then narrowed; the
                    // final char cast keeps only the low 16 bits, so only those bits of each term
                    // affect the result.
                    decoded[position] = (char) (int) (seedCopy[targetIndex] ^ dataChar ^ (xorKeyLong ^ 0x349c943bc15ab10cL)
                            ^ (int) (xorKeyInt ^ 0x349c943bc15ab10cL)
                            ^ (char) (int) (xorKeyChar ^ 0x349c943bc15ab10cL));
                    cipher.iterator++;
                    int endStep = stateB + 113;
                    stateA = endStep % 128;
                    int endParity = endStep % 2;
                    continue;
                }
                // Unwraps one level of cause before sneakyThrow passes the exception on.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The string is built from the whole decoded array and handed back through out[0],
            // which is the only slot callers read.
            String s = new String(decoded);
            int doneStep = stateB + 63;
            stateA = doneStep % 128;
            if (doneStep % 2 != 0) {
                throw null;
            }
            out[0] = s;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from the given character tables into out[0]
    private static void decodeCharsD(char[] data, char seedKey, char[] seed, int offset, char[] table, Object[] out) {
        // Runs the same algorithm as decodeCharsB with a different parameter order, using
        // keyLong2, keyInt2 and keyChar2 as the key terms. A failure in the first index lookup
        // rethrows its cause at once, while later steps go through the failed label; both routes
        // end in sneakyThrow.
        try {
            int zero = 2 % 2;
            CipherState cipher = new CipherState();
            int seedLength = seed.length;
            char[] seedCopy = new char[seedLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(seed, 0, seedCopy, 0, seedLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            seedCopy[0] ^= seedKey;
            tableCopy[2] += (char) offset;
            int dataLength = data.length;
            char[] decoded = new char[dataLength];
            cipher.iterator = 0;
            // The counter bookkeeping is reversed here, reading stateA and writing stateB.
            int step = stateA + 119;
            stateB = step % 128;
            if (step % 2 == 0) {
                int unused = 3 / 4;
            }
            while (cipher.iterator < dataLength) {
                int loopStep = stateA + 97;
                stateB = loopStep % 128;
                int loopParity = loopStep % 2;
                int tableIndex;
                try {
                    Object[] firstArgs = {cipher};
                    // Shares cache key 409948076 with decodeCharsB, so whichever decoder runs
                    // first stores this Method.
                    Object firstMethod = ClassResolver.methodCache.get(409948076);
                    if (firstMethod == null) {
                        Class cipherClass = (Class) ClassResolver.resolveClass((char) (18046 - Color.alpha(0)),
                                ExpandableListView.getPackedPositionGroup(0L) + 966, 21 - View.MeasureSpec.getSize(0));
                        byte start = (byte) 0;
                        byte startCopy = (byte) start;
                        Object[] nameOut = new Object[1];
                        decodeE(start, startCopy, (byte) (startCopy | 0x37), nameOut);
                        firstMethod = cipherClass.getMethod((String) nameOut[0], Object.class);
                        ClassResolver.methodCache.put(409948076, firstMethod);
                    }
                    tableIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Throwable failure;
                failed: {
                    int targetIndex;
                    try {
                        Object[] secondArgs = {cipher};
                        Object secondMethod = ClassResolver.methodCache.get(141763877);
                        if (secondMethod == null) {
                            char resolverKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            int resolverIndex = 700 - View.MeasureSpec.getSize(0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class cipherClass = (Class) ClassResolver.resolveClass(resolverKey, resolverIndex,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 26);
                            byte start = (byte) 0;
                            byte startCopy = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeE(start, startCopy, (byte) (startCopy | 0x36), nameOut);
                            secondMethod = cipherClass.getMethod((String) nameOut[0], Object.class);
                            ClassResolver.methodCache.put(141763877, secondMethod);
                        }
                        targetIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Seed indexing and the 32718 scaling match decodeCharsB, with the same bound:
                    // 65535 * 32718 stays below Integer.MAX_VALUE.
                    int mixed = seedCopy[cipher.iterator % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] stepArgs = new Object[3];
                        stepArgs[2] = (int) tableChar;
                        stepArgs[1] = mixed;
                        stepArgs[0] = cipher;
                        Object stepMethod = ClassResolver.methodCache.get(-1589296968);
                        if (stepMethod == null) {
                            Class cipherClass = (Class) ClassResolver.resolveClass((char) (android.os.Process.getGidForName("")
                                    + 1), 1041 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    TextUtils.getCapsMode("", 0, 0) + 16);
                            byte start = (byte) 0;
                            byte startCopy = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeE(start, startCopy, (byte) (startCopy + 1), nameOut);
                            stepMethod = cipherClass.getMethod((String) nameOut[0], Object.class, int.class, int.class);
                            ClassResolver.methodCache.put(-1589296968, stepMethod);
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    int mixedTarget = seedCopy[targetIndex] * 32718;
                    char tableCharAgain = tableCopy[tableIndex];
                    char charValue;
                    try {
                        Object[] combineArgs = new Object[2];
                        combineArgs[1] = (int) tableCharAgain;
                        combineArgs[0] = mixedTarget;
                        Object combineMethod = ClassResolver.methodCache.get(55111987);
                        if (combineMethod == null) {
                            Class cipherClass = (Class) ClassResolver.resolveClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                    >> 16), View.combineMeasuredStates(0, 0) + 1200, 17 - View.resolveSize(0, 0));
                            byte start = (byte) 0;
                            byte startCopy = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeE(start, startCopy, (byte) startCopy, nameOut);
                            combineMethod = cipherClass.getMethod((String) nameOut[0], int.class, int.class);
                            ClassResolver.methodCache.put(55111987, combineMethod);
                        }
                        charValue = (Character) ((Method) combineMethod).invoke(null, combineArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // These in-place updates chain each character to all earlier ones, exactly as
                    // in decodeCharsB.
                    tableCopy[targetIndex] = charValue;
                    seedCopy[targetIndex] = cipher.previous;
                    int position = cipher.iterator;
                    char dataChar = data[cipher.iterator];
                    // Uses the second key set; only the low 16 bits of each folded term survive
                    // the char cast.
                    decoded[position] = (char) (int) (seedCopy[targetIndex] ^ dataChar ^ (keyLong2 ^ 0x349c943bc15ab10cL)
                            ^ (int) (keyInt2 ^ 0x349c943bc15ab10cL)
                            ^ (char) (int) (keyChar2 ^ 0x349c943bc15ab10cL));
                    cipher.iterator++;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            String s = new String(decoded);
            int doneStep = stateA + 51;
            stateB = doneStep % 128;
            int doneParity = doneStep % 2;
            out[0] = s;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public AuthorizationCodeTokenRequest setCode(String code) {
        int zero = 2 % 2;
        int step = counterB + 7;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setCode_2(code);
        int nextStep = counterB + 21;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return request;
    }

    @Override
    public AuthorizationCodeTokenRequest setGrantType_2(String grantType) {
        int zero = 2 % 2;
        int step = counterB + 83;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setGrantType_3(grantType);
        if (parity != 0) {
            int crash = 48 / 0;
        }
        int nextStep = counterB + 17;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    @Override
    public TokenRequest setGrantType(String grantType) {
        int zero = 2 % 2;
        int step = counterB + 57;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setGrantType_3(grantType);
        int nextStep = counterA + 109;
        counterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            int crash = 11 / 0;
        }
        return request;
    }

    @Override
    public AuthorizationCodeTokenRequest setRedirectUri(String redirectUri) {
        int zero = 2 % 2;
        int step = counterB + 103;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setRedirectUri_2(redirectUri);
        int nextStep = counterB + 101;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    @Override
    public AuthorizationCodeTokenRequest setRequestInitializer_2(HttpRequestInitializer requestInitializer) {
        int zero = 2 % 2;
        int step = counterA + 95;
        counterB = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setRequestInitializer_3(requestInitializer);
        int nextStep = counterB + 81;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return request;
    }

    @Override
    public TokenRequest setRequestInitializer(HttpRequestInitializer requestInitializer) {
        int zero = 2 % 2;
        int step = counterB + 59;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setRequestInitializer_3(requestInitializer);
        int nextStep = counterB + 117;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return request;
    }

    @Override
    public AuthorizationCodeTokenRequest setScopes_2(Collection scopes) {
        int zero = 2 % 2;
        int step = counterB + 121;
        counterA = step % 128;
        if (step % 2 != 0) {
            setScopes_3(scopes);
            ((Object) null).hashCode();
            throw null;
        }
        return setScopes_3(scopes);
    }

    @Override
    public TokenRequest setScopes(Collection scopes) {
        int zero = 2 % 2;
        int step = counterB + 17;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setScopes_3(scopes);
        int nextStep = counterA + 91;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    @Override
    public AuthorizationCodeTokenRequest setTokenServerUrl_2(GenericUrl tokenServerUrl) {
        int zero = 2 % 2;
        int step = counterA + 17;
        counterB = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = setTokenServerUrl_3(tokenServerUrl);
        if (parity == 0) {
            int crash = 81 / 0;
        }
        int nextStep = counterA + 41;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    @Override
    public TokenRequest setTokenServerUrl(GenericUrl tokenServerUrl) {
        try {
            int zero = 2 % 2;
            Throwable failure;
            failed: {
                byte[] table;
                Object[] state;
                ready: {
                    refresh: {
                        try {
                            // Resolves the class holding the last-stamp field; its name comes from
                            // the same decodeA arguments used for the stamp in
                            // setClientAuthentication.
                            Class holderClass = (Class) ClassResolver.resolveClass((char) (ViewConfiguration.getEdgeSlop()
                                    >> 16), 676 - (KeyEvent.getMaxKeyCode() >> 16), Drawable.resolveOpacity(0, 0) + 24);
                            table = encodedA;
                            byte start = (byte) (table[5] - 1);
                            byte offset = (byte) start;
                            Object[] nameOut = new Object[1];
                            decodeA(start, offset, (byte) (offset | 0x2a), nameOut);
                            long stamp = holderClass.getField((String) nameOut[0]).getLong(null);
                            if (stamp == -1L) {
                                break refresh;
                            }
                            // For example, stamp 5000 gives an expiry of 6889, so a clock reading
                            // of 6890 forces recomputation while 6889 still reuses the cache.
                            long expiry = stamp + 1889L;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int classOffset = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            char[] classTable = {};
                            char[] classData = {};
                            char[] classSeed = {};
                            char classKey = (char) Color.red(0);
                            Object[] classNameOut = new Object[1];
                            decodeCharsB(classOffset, classTable, classData, classSeed, classKey, classNameOut);
                            Class<?> clockClass = Class.forName((String) classNameOut[0]);
                            int methodOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 334918001;
                            char[] methodTable = {};
                            char[] methodData = {};
                            char[] methodSeed = {};
                            char methodKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 30817);
                            Object[] methodNameOut = new Object[1];
                            decodeCharsB(methodOffset, methodTable, methodData, methodSeed, methodKey, methodNameOut);
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // The parity of counterB + 53 selects between two reads that differ only
                        // in the third index argument (29 versus 11) and in the resolver
                        // arguments.
                        int branchStep = counterB + 53;
                        counterA = branchStep % 128;
                        Object result;
                        if (branchStep % 2 != 0) {
                            Class holderClass = (Class) ClassResolver.resolveClass((char) Color.alpha(0),
                                    676 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    TextUtils.lastIndexOf("", '0', 0) + 25);
                            int base = lengthB;
                            byte offset = (byte) 66;
                            byte seed = (byte) (table[60] + 1);
                            Object[] nameOut = new Object[1];
                            // decodeA gets len lengthB + 3 = 16, inc 66 and encodedA[60] + 1,
                            // giving a 28-byte name. The same triple names the index method and
                            // the state field written during recomputation.
                            decodeA((byte) (base + 3), offset, seed, nameOut);
                            Object cached = holderClass.getField((String) nameOut[0]).get(null);
                            try {
                                Object[] indexArgs = new Object[3];
                                indexArgs[2] = 29;
                                indexArgs[1] = 0;
                                indexArgs[0] = -2087695712;
                                Object indexMethod = ClassResolver.methodCache.get(449622403);
                                if (indexMethod == null) {
                                    char resolverKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    int resolverIndex = MotionEvent.axisFromString("") + 677;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class indexClass = (Class) ClassResolver.resolveClass(resolverKey, resolverIndex,
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 23);
                                    byte nameSeed = (byte) (table[60] + 1);
                                    Object[] methodNameOut = new Object[1];
                                    decodeA((byte) (base + 3), offset, nameSeed, methodNameOut);
                                    indexMethod = indexClass.getMethod((String) methodNameOut[0], int.class, int.class, int.class);
                                    ClassResolver.methodCache.put(449622403, indexMethod);
                                }
                                // The index method maps -2087695712 and two small ints to a
                                // position; -2087695712 is also the last argument given to
                                // ProvisionCheck.check.
                                int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                Object[] readArgs = new Object[2];
                                readArgs[1] = index;
                                readArgs[0] = cached;
                                Object readMethod = ClassResolver.methodCache.get(-1443285100);
                                if (readMethod == null) {
                                    char readKey = (char) (22434 - ExpandableListView.getPackedPositionType(0L));
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    readMethod = ((Class) ClassResolver.resolveClass(readKey,
                                            1878 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            Drawable.resolveOpacity(0, 0) + 17))
                                            .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                    ClassResolver.methodCache.put(-1443285100, readMethod);
                                }
                                result = ((Method) readMethod).invoke(null, readArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        } else {
                            Class holderClass = (Class) ClassResolver.resolveClass((char) (android.os.Process.myTid()
                                    >> 22), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 676,
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24);
                            int base = lengthB;
                            byte offset = (byte) 66;
                            byte seed = (byte) (table[60] + 1);
                            Object[] nameOut = new Object[1];
                            decodeA((byte) (base + 3), offset, seed, nameOut);
                            Object cached = holderClass.getField((String) nameOut[0]).get(null);
                            try {
                                Object[] indexArgs = new Object[3];
                                indexArgs[2] = 11;
                                indexArgs[1] = 0;
                                indexArgs[0] = -2087695712;
                                Object indexMethod = ClassResolver.methodCache.get(449622403);
                                if (indexMethod == null) {
                                    char resolverKey = (char) Color.argb(0, 0, 0, 0);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class indexClass = (Class) ClassResolver.resolveClass(resolverKey,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 676, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 23);
                                    byte nameSeed = (byte) (table[60] + 1);
                                    Object[] methodNameOut = new Object[1];
                                    decodeA((byte) (base + 3), offset, nameSeed, methodNameOut);
                                    indexMethod = indexClass.getMethod((String) methodNameOut[0], int.class, int.class, int.class);
                                    ClassResolver.methodCache.put(449622403, indexMethod);
                                }
                                int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                Object[] readArgs = new Object[2];
                                readArgs[1] = index;
                                readArgs[0] = cached;
                                Object readMethod = ClassResolver.methodCache.get(-1443285100);
                                if (readMethod == null) {
                                    readMethod = ((Class) ClassResolver.resolveClass((char) (TextUtils.getTrimmedLength("")
                                            + 22434), 1878 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                            TextUtils.indexOf("", "", 0, 0) + 17))
                                            .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                    ClassResolver.methodCache.put(-1443285100, readMethod);
                                }
                                result = ((Method) readMethod).invoke(null, readArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                        try {
                            // The cast stays inside try so that a wrong result type follows the
                            // failure path.
                            state = (Object[]) result;
                            break ready;
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    // Recomputation: derive thisCode as in setClientAuthentication, build a seed
                    // object, run ProvisionCheck.check, then store the new state followed by a
                    // fresh stamp.
                    int resolveOpacity = Drawable.resolveOpacity(0, 0);
                    char[] lookupTable = {};
                    char[] lookupData = {};
                    char[] lookupSeed = {};
                    char lookupKey = (char) (21966 - Color.alpha(0));
                    Object[] lookupClassOut = new Object[1];
                    decodeCharsB(resolveOpacity, lookupTable, lookupData, lookupSeed, lookupKey, lookupClassOut);
                    Class<?> lookupClass = Class.forName((String) lookupClassOut[0]);
                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                    char[] lookupMethodTable = {};
                    char[] lookupMethodData = {};
                    char[] lookupMethodSeed = {};
                    char lookupMethodKey = (char) (37711 - Color.blue(0));
                    Object[] lookupMethodOut = new Object[1];
                    decodeCharsB(packedPositionGroup, lookupMethodTable, lookupMethodData, lookupMethodSeed, lookupMethodKey,
                            lookupMethodOut);
                    // thisCode comes from a one-argument static lookup applied to this request,
                    // named by two decodeCharsB calls.
                    int thisCode = ((Integer) lookupClass.getMethod((String) lookupMethodOut[0], Object.class).invoke(null, this)).intValue();
                    Object seedObject;
                    try {
                        // The seed object comes from a declared int constructor cached under key
                        // 1375398869 and is always built with 2004670113; construction failures go
                        // to the failure path.
                        Object[] constructorArgs = {2004670113};
                        Object constructor = ClassResolver.methodCache.get(1375398869);
                        if (constructor == null) {
                            char constructorKey = (char) Gravity.getAbsoluteGravity(0, 0);
                            int constructorIndex = KeyEvent.getDeadChar(0, 0) + 662;
                            float length = PointF.length(0.0F, 0.0F);
                            constructor = ((Class) ClassResolver.resolveClass(constructorKey, constructorIndex,
                                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 14))
                                    .getDeclaredConstructor(int.class);
                            ClassResolver.methodCache.put(1375398869, constructor);
                        }
                        seedObject = ((Constructor) constructor).newInstance(constructorArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // ProvisionCheck.check is called directly rather than through reflection, and
                    // its result becomes state.
                    state = ProvisionCheck.check(thisCode, seedObject, -2087695712);
                    Class holderClass = (Class) ClassResolver.resolveClass((char) (-1
                            - TextUtils.lastIndexOf("", '0')), ExpandableListView.getPackedPositionType(0L) + 676,
                            Gravity.getAbsoluteGravity(0, 0) + 24);
                    byte fieldStart = (byte) (lengthB + 3);
                    byte fieldSeed = (byte) (table[60] + 1);
                    Object[] fieldNameOut = new Object[1];
                    decodeA(fieldStart, (byte) 66, fieldSeed, fieldNameOut);
                    // Stores state under the field name decoded from (16, 66, encodedA[60] + 1),
                    // the same field read on the cached path.
                    holderClass.getField((String) fieldNameOut[0]).set(null, state);
                    long currentTime;
                    try {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int clockOffset = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        char[] clockTable = {};
                        char[] clockData = {};
                        char[] clockSeed = {};
                        char clockKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] clockClassOut = new Object[1];
                        decodeCharsB(clockOffset, clockTable, clockData, clockSeed, clockKey, clockClassOut);
                        Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int timeOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 334918000;
                        char[] timeTable = {};
                        char[] timeData = {};
                        char[] timeSeed = {};
                        char timeKey = (char) (TextUtils.indexOf("", "", 0, 0) + 30817);
                        Object[] timeMethodOut = new Object[1];
                        decodeCharsB(timeOffset, timeTable, timeData, timeSeed, timeKey, timeMethodOut);
                        currentTime = ((Long) clockClass.getDeclaredMethod((String) timeMethodOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed for Field.set; the stamp is written after state, so a clock failure
                    // above leaves the new state paired with the old stamp.
                    Long timestamp = currentTime;
                    Class stampClass = (Class) ClassResolver.resolveClass((char) View.getDefaultSize(0, 0),
                            (ViewConfiguration.getTouchSlop() >> 8) + 676, View.resolveSizeAndState(0, 0, 0) + 24);
                    byte stampStart = (byte) (table[5] - 1);
                    byte stampOffset = (byte) stampStart;
                    Object[] stampNameOut = new Object[1];
                    decodeA(stampStart, stampOffset, (byte) (stampOffset | 0x2a), stampNameOut);
                    // Written under the same decoded name that the freshness test reads at the
                    // start of the method.
                    stampClass.getField((String) stampNameOut[0]).set(null, timestamp);
                }
                // Unlike setClientAuthentication, a mismatch here ends immediately with a
                // NullPointerException and makes no further reflective calls. For example,
                // state[0] = {3} and state[1] = {3} continue, while {3} and {4} stop.
                int expected = ((int[]) state[1])[0];
                if (((int[]) state[0])[0] != expected) {
                    throw null;
                }
                // slot comes from state[2] here rather than state[4]; the read result is
                // discarded.
                int slot = ((int[]) state[2])[0];
                try {
                    Object[] indexArgs = new Object[3];
                    indexArgs[2] = 11;
                    indexArgs[1] = 0;
                    indexArgs[0] = slot;
                    Object indexMethod = ClassResolver.methodCache.get(449622403);
                    if (indexMethod == null) {
                        Class indexClass = (Class) ClassResolver.resolveClass((char) View.resolveSize(0, 0),
                                View.MeasureSpec.getMode(0) + 676, 24 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte nameStart = (byte) (lengthB + 3);
                        byte nameSeed = (byte) (table[60] + 1);
                        Object[] methodNameOut = new Object[1];
                        decodeA(nameStart, (byte) 66, nameSeed, methodNameOut);
                        indexMethod = indexClass.getMethod((String) methodNameOut[0], int.class, int.class, int.class);
                        ClassResolver.methodCache.put(449622403, indexMethod);
                    }
                    int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                    Object[] readArgs = new Object[2];
                    readArgs[1] = index;
                    readArgs[0] = state;
                    Object readMethod = ClassResolver.methodCache.get(-1443285100);
                    if (readMethod == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        readMethod = ((Class) ClassResolver.resolveClass((char) (22434
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                Color.rgb(0, 0, 0) + 16779094, 17 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                        ClassResolver.methodCache.put(-1443285100, readMethod);
                    }
                    ((Method) readMethod).invoke(null, readArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                int returnStep = counterA + 7;
                counterB = returnStep % 128;
                int returnParity = returnStep % 2;
                // The URL is installed only after the matching check and the extra read have both
                // succeeded.
                return setTokenServerUrl_3(tokenServerUrl);
            }
            // Unwraps one level of cause before sneakyThrow passes the exception on.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the Google OAuth token endpoint as the token server URL and leaves everything else to
     * the full constructor.
     */
    public GoogleAuthorizationCodeTokenRequest(HttpTransport transport, JsonFactory jsonFactory,
                                               String clientId, String clientSecret, String code, String redirectUri) {
        this(transport, jsonFactory, "https://oauth2.googleapis.com/token", clientId, clientSecret, code,
                redirectUri);
    }

    public GoogleAuthorizationCodeTokenRequest(HttpTransport transport, JsonFactory jsonFactory,
                                               String tokenServerEncodedUrl, String clientId, String clientSecret, String code,
                                               String redirectUri) {
        // The superclass receives the transport, the JSON factory, the parsed token URL and the
        // authorization code.
        super(transport, jsonFactory, new GenericUrl(tokenServerEncodedUrl), code);
        // Client credentials are wrapped in ClientParametersAuthentication and installed through
        // setClientAuthentication_3, so construction never runs the reflective check in
        // setClientAuthentication.
        setClientAuthentication_3(
                new ClientParametersAuthentication(clientId, clientSecret));
        // setRedirectUri_2 calls checkNotNull, so a null redirectUri makes construction fail with
        // a NullPointerException.
        setRedirectUri_2(redirectUri);
    }

    /**
     * Calls the superclass setRequestInitializer_2 and casts the returned request back to this
     * class, so chained setters keep the subtype. For example, counterB = 120 gives a step of 235,
     * so counterA becomes 107.
     */
    public GoogleAuthorizationCodeTokenRequest setRequestInitializer_3(HttpRequestInitializer requestInitializer) {
        int zero = 2 % 2;
        int step = counterB + 115;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = (GoogleAuthorizationCodeTokenRequest) super.setRequestInitializer_2(requestInitializer);
        int nextStep = counterB + 1;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            int crash = 34 / 0;
        }
        return request;
    }

    /**
     * Calls the superclass setTokenServerUrl_2 and casts back. Both setTokenServerUrl overrides
     * end here, but only setTokenServerUrl runs the state check first.
     */
    public GoogleAuthorizationCodeTokenRequest setTokenServerUrl_3(GenericUrl tokenServerUrl) {
        int zero = 2 % 2;
        int step = counterA + 37;
        counterB = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = (GoogleAuthorizationCodeTokenRequest) super.setTokenServerUrl_2(tokenServerUrl);
        int nextStep = counterA + 39;
        counterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            int crash = 42 / 0;
        }
        return request;
    }

    /**
     * Hands the scopes collection to the superclass setScopes_2 and casts the result back to this
     * class.
     */
    public GoogleAuthorizationCodeTokenRequest setScopes_3(Collection<String> scopes) {
        int zero = 2 % 2;
        int step = counterB + 81;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = (GoogleAuthorizationCodeTokenRequest) super.setScopes_2(scopes);
        if (parity != 0) {
            throw null;
        }
        int nextStep = counterB + 11;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return request;
    }

    /**
     * Stores the grant type through the superclass setGrantType_2 and casts back; this is the only
     * grant-type path that reaches the superclass.
     */
    public GoogleAuthorizationCodeTokenRequest setGrantType_3(String grantType) {
        int zero = 2 % 2;
        int step = counterB + 25;
        counterA = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = (GoogleAuthorizationCodeTokenRequest) super.setGrantType_2(grantType);
        int nextStep = counterB + 71;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    /**
     * The two-step counter update uses counterB for the first step and counterA for the second.
     */
    public GoogleAuthorizationCodeTokenRequest setClientAuthentication_3(HttpExecuteInterceptor clientAuthentication) {
        int zero = 2 % 2;
        int step = counterB + 67;
        counterA = step % 128;
        int parity = step % 2;
        // A null interceptor is rejected here, before the superclass sees it.
        Preconditions.checkNotNull(clientAuthentication);
        GoogleAuthorizationCodeTokenRequest request = (GoogleAuthorizationCodeTokenRequest) super.setClientAuthentication_2(clientAuthentication);
        int nextStep = counterA + 83;
        counterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return request;
    }

    /**
     * Calls the superclass setCode and casts the result back; setCode is the only public entry
     * that reaches this helper.
     */
    public GoogleAuthorizationCodeTokenRequest setCode_2(String code) {
        int zero = 2 % 2;
        int step = counterA + 97;
        counterB = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = (GoogleAuthorizationCodeTokenRequest) super.setCode(code);
        if (parity == 0) {
            throw null;
        }
        int nextStep = counterA + 9;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    /**
     * Both branches call checkNotNull before super.setRedirectUri, so a null URI never reaches the
     * superclass.
     */
    public GoogleAuthorizationCodeTokenRequest setRedirectUri_2(String redirectUri) {
        int zero = 2 % 2;
        int step = counterA + 103;
        counterB = step % 128;
        if (step % 2 == 0) {
            Preconditions.checkNotNull(redirectUri);
            GoogleAuthorizationCodeTokenRequest request = (GoogleAuthorizationCodeTokenRequest) super.setRedirectUri(redirectUri);
            ((Object) null).hashCode();
            throw null;
        }
        Preconditions.checkNotNull(redirectUri);
        return (GoogleAuthorizationCodeTokenRequest) super.setRedirectUri(redirectUri);
    }

    /**
     * executeUnparsed sends the token request and returns the raw HttpResponse, and parseAs reads
     * its body into a GoogleTokenResponse; execute returns this same parsed object.
     */
    public GoogleTokenResponse execute_2() throws IOException {
        int zero = 2 % 2;
        int step = counterB + 51;
        counterA = step % 128;
        int parity = step % 2;
        HttpResponse response = executeUnparsed();
        GoogleTokenResponse tokenResponse;
        if (parity != 0) {
            tokenResponse = response.parseAs(GoogleTokenResponse.class);
            int crash = 55 / 0;
        } else {
            tokenResponse = response.parseAs(GoogleTokenResponse.class);
        }
        return tokenResponse;
    }

    /**
     * Calls the superclass set_4 with the field name and value and casts back to this class;
     * set_2, set_3 and set_4 all route through here.
     */
    public GoogleAuthorizationCodeTokenRequest set(String fieldName, Object value) {
        int zero = 2 % 2;
        int step = counterA + 19;
        counterB = step % 128;
        int parity = step % 2;
        GoogleAuthorizationCodeTokenRequest request = (GoogleAuthorizationCodeTokenRequest) super.set_4(fieldName, value);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int nextStep = counterA + 105;
        counterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return request;
    }

    /**
     * Assigns the key parts that decodeCharsB mixes into every character; the static initializer
     * calls it before any decode runs, and a second call writes the same values again.
     */
    static void initKeys() {
        xorKeyLong = 4128331933677877138L;
        xorKeyInt = -1051021044;
        xorKeyChar = '\ub10c';
    }

    // Decodes a string from the encodedA byte table into res[0]
    private static void decodeA(byte len, byte inc, byte offset, Object[] res) {
        // Produces 44 - len bytes. The first byte is 119 - offset, and each later byte subtracts
        // the next table entry, read from index inc + 4 onward. For example, offset 19 starts at
        // 100, and a next table byte of 3 gives 97. Stores narrow to byte, so values wrap modulo
        // 256, and len must stay at most 43 because one byte is always written.
        int value = 119 - offset;
        int index = inc + 4;
        byte[] bytes = encodedA;
        byte[] decrypted = new byte[44 - len];
        int last = 43 - len;
        int position;
        if (bytes == null) {
            position = 0;
            value = index++ + -value;
        } else {
            position = 0;
        }
        while (true) {
            decrypted[position] = (byte) value;
            if (position == last) {
                // new String(byte[], int hibyte) with hibyte 0 maps each byte b to the char b &
                // 0xFF, so negative bytes become chars 128 to 255.
                res[0] = new String(decrypted, 0);
                return;
            }
            byte delta = bytes[index];
            position++;
            index++;
            value += -delta;
        }
    }

    // Decodes a string from the encodedD byte table into res[0]
    private static void decodeC(int seed, byte start, short length, Object[] res) {
        // Reads encodedD from index start * 37 + 4 and writes length * 18 + 20 bytes. The first
        // byte is 99 - seed * 26, and each later byte subtracts the next table entry. For example,
        // length 1 gives 38 bytes and seed 2 starts at 47; the products are computed in int before
        // the byte narrowing.
        int index = start * 37 + 4;
        int scaled = length * 18;
        int value = 99 - seed * 26;
        byte[] bytes = encodedD;
        byte[] decrypted = new byte[scaled + 20];
        int last = scaled + 19;
        int position;
        if (bytes == null) {
            value = last + -index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decrypted[position] = (byte) value;
            if (position == last) {
                // As in decodeA, hibyte 0 turns each byte into a char between 0 and 255.
                res[0] = new String(decrypted, 0);
                return;
            }
            position++;
            value += -bytes[index];
            index++;
        }
    }

    // Decodes a string from the encodedE byte table into res[0]
    private static void decodeE(short length, short start, int base, Object[] res) {
        // Produces length * 2 + 1 bytes, starting at base + 66 and subtracting successive encodedE
        // entries. index is incremented before each read, so the first table byte used is at 4 -
        // start * 3. With length 0 the loop returns after the first byte and never reads the
        // table.
        int last = length * 2;
        byte[] bytes = encodedE;
        int index = 3 - start * 3;
        int value = base + 66;
        byte[] decrypted = new byte[last + 1];
        int position;
        if (bytes == null) {
            value = -value + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decrypted[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The string is returned through res[0], the only slot callers read; hibyte 0 maps
                // each byte to a char from 0 to 255.
                res[0] = new String(decrypted, 0);
                return;
            }
            index++;
            value = -bytes[index] + value;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause, because T is
        // inferred as RuntimeException at each call site. The method never returns; its
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
