/*
 * Builds an OAuth token request whose grant type is fixed to "client_credentials" and overrides
 * the fluent setters of TokenRequest so each returns this concrete type. Each public override
 * hands its argument to a matching *_2 method, which calls the superclass setter and casts the
 * result back. Every setter also moves the static counters stateA and stateB, which are kept in
 * 0..127 by modulo 128. Parameter setting goes through set, which obtains or refreshes a cached
 * check result through reflection and compares two of its entries before passing the pair to
 * super.set_2. The class, field and method names used in that reflection come at run time from
 * decodeStringA, decodeStringB and decodeStringC.
 */
package com.google.api.client.auth.oauth2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.GenericData;

import java.lang.reflect.Method;
import java.util.Collection;

import guard.HttpRequestRunnableRunnableResultBuilder;
import guard.Safelist;

public class ClientCredentialsTokenRequest 
extends TokenRequest 
{
    /**
     * Generic parameter setting is routed through set, so the check there runs before any name and
     * value reach the superclass. stateA becomes (stateB + 53) % 128; with the initial stateB of 1
     * that is 54.
     */
    @Override
    public TokenRequest set_2(String str, Object obj) { 
        int i = 2 % 2;
        int next = stateB + 53;
        stateA = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest request = set(str, obj);
        if (parity != 0) {
            int trap = 54 / 0;
        }
        return request;
    }
    /**
     * Same path as set_2 but typed as GenericData; it also ends in set, so both entry points apply
     * the same check. After the call stateA is recomputed from stateB + 91, so the value written
     * from stateB + 27 is overwritten.
     */
    @Override
    public GenericData set_3(String str, Object obj) { 
        int i = 2 % 2;
        int next = stateB + 27;
        stateA = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest request = set(str, obj);
        int after = stateB + 91;
        stateA = after % 128;
        int afterParity = after % 2;
        return request;
    }
    /**
     * On the main path the interceptor goes to setClientAuthentication_2 and the concrete request
     * comes back. Afterwards stateB becomes (stateA + 91) % 128; with stateA at 0 that gives 91.
     */
    @Override
    public TokenRequest setClientAuthentication(HttpExecuteInterceptor httpExecuteInterceptor) {
        int i = 2 % 2;
        int next = stateB + 89;
        stateA = next % 128;
        if (next % 2 != 0) {
            setClientAuthentication_2(httpExecuteInterceptor);
            ((Object) null).hashCode();
            throw null;
        }
        ClientCredentialsTokenRequest request = setClientAuthentication_2(httpExecuteInterceptor);
        int after = stateA + 91;
        stateB = after % 128;
        int afterParity = after % 2;
        return request;
    }
    /**
     * Delegates to setGrantType_2. The grant type passed to the constructor is
     * "client_credentials", and this call replaces it on the base request.
     */
    @Override
    public TokenRequest setGrantType(String str) {
        int i = 2 % 2;
        int next = stateB + 29;
        stateA = next % 128;
        if (next % 2 != 0) {
            setGrantType_2(str);
            throw null;
        }
        return setGrantType_2(str);
    }
    /**
     * Both counter updates read stateA, so only the second one lasts: stateB ends as (stateA +
     * 115) % 128, for example 115 when stateA is 0.
     */
    @Override
    public TokenRequest setRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
        int i = 2 % 2;
        int next = stateA + 83;
        stateB = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest request = setRequestInitializer_2(httpRequestInitializer);
        int after = stateA + 115;
        stateB = after % 128;
        int afterParity = after % 2;
        return request;
    }
    /**
     * Passes the response class to setResponseClass_2 on the main path, then sets stateB to
     * (stateA + 115) % 128.
     */
    @Override
    public TokenRequest setResponseClass(Class cls) {
        int i = 2 % 2;
        int next = stateB + 101;
        stateA = next % 128;
        if (next % 2 != 0) {
            setResponseClass_2(cls);
            ((Object) null).hashCode();
            throw null;
        }
        ClientCredentialsTokenRequest request = setResponseClass_2(cls);
        int after = stateA + 115;
        stateB = after % 128;
        int afterParity = after % 2;
        return request;
    }
    /**
     * The raw Collection goes to setScopes_2, which expects Collection<String>; the conversion is
     * unchecked, so non-string elements are not rejected here. Final stateB is (stateA + 39) % 128
     * because the later assignment wins.
     */
    @Override
    public TokenRequest setScopes(Collection collection) {
        int i = 2 % 2;
        int next = stateA + 3;
        stateB = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest request = setScopes_2(collection);
        int after = stateA + 39;
        stateB = after % 128;
        int afterParity = after % 2;
        return request;
    }
    /**
     * Delegates to setTokenServerUrl_2, then sets stateA to (stateB + 25) % 128.
     */
    @Override
    public TokenRequest setTokenServerUrl(GenericUrl genericUrl) {
        int i = 2 % 2;
        int next = stateA + 121;
        stateB = next % 128;
        if (next % 2 == 0) {
            setTokenServerUrl_2(genericUrl);
            ((Object) null).hashCode();
            throw null;
        }
        ClientCredentialsTokenRequest request = setTokenServerUrl_2(genericUrl);
        int after = stateB + 25;
        stateA = after % 128;
        if (after % 2 != 0) {
            int trap = 52 / 0;
        }
        return request;
    }
    /**
     * Key passed by decodeStringB to its reflective length lookup and mixed into its length and
     * index arithmetic.
     */
    private static int keyValueB;
    /**
     * stateA and stateB are the counters moved by every setter; both stay in 0..127 after each %
     * 128 step.
     */
    private static int stateA = 0;
    /**
     * Key used by decodeStringB when computing a read position and the start index of its backward
     * walk.
     */
    private static int keyValueA;
    /**
     * indexCursorA and indexCursorB are a second counter pair, advanced only inside decodeStringB,
     * whose parity selects among its branches.
     */
    private static int indexCursorB;
    private static final int encodedLengthB;
    /**
     * Passed as the third argument of the reflective call that produces the first decoded
     * character in decodeStringB.
     */
    private static int keyValueC;
    /**
     * Short table read by decodeStringB in place of encodedBytesC when no byte copy is produced.
     */
    private static short[] encodedShortsA;
    /**
     * Byte table read by decodeStringB; it is copied and converted before characters are read from
     * it backwards.
     */
    private static byte[] encodedBytesC;
    /**
     * Byte table read by decodeStringA and indexed by set at positions 52, 33 and 6 to form the
     * decodeStringA arguments.
     */
    private static final byte[] encodedBytesA;
    private static final int encodedLengthA;
    /**
     * Byte table read by decodeStringC, which adds its entries one by one to a running value.
     */
    private static final byte[] encodedBytesB;
    private static int stateB;
    private static int indexCursorA;

    static {
        // Every static is assigned here at class load: the counters restart at stateA 0, stateB 1,
        // indexCursorA 0 and indexCursorB 1, the three keys get fixed values and the tables are
        // set to the arrays shown.
        encodedLengthA = 203;
        indexCursorA = 0;
        indexCursorB = 1;
        encodedBytesA = new byte[]{};
        encodedLengthB = 253;
        stateA = 0;
        stateB = 1;
        keyValueA = 739654636;
        keyValueB = 1453335348;
        keyValueC = 1428489979;
        encodedBytesC = new byte[]{};
        encodedBytesB = new byte[0];
    }

    /**
     * Passes the transport, JSON factory and token server URL to TokenRequest together with the
     * fixed grant type "client_credentials".
     */
    public ClientCredentialsTokenRequest(HttpTransport httpTransport, JsonFactory jsonFactory, GenericUrl genericUrl) {
        super(httpTransport, jsonFactory, genericUrl, "client_credentials");
    }

    /**
     * The cast is valid because the TokenRequest fluent setter returns the same object, which here
     * is a ClientCredentialsTokenRequest. stateA becomes (stateB + 1) % 128 before the call.
     */
    public ClientCredentialsTokenRequest setRequestInitializer_2(HttpRequestInitializer httpRequestInitializer) {
        int i = 2 % 2;
        int next = stateB + 1;
        stateA = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest clientCredentialsTokenRequest = (ClientCredentialsTokenRequest) super.setRequestInitializer(httpRequestInitializer);


        if (parity != 0) {
            ((Object) null).hashCode();

            throw null;
        }
        // After the call stateB is set to (stateA + 99) % 128.
        int after = stateA + 99;
        stateB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return clientCredentialsTokenRequest;

    }

    /**
     * Calls the superclass setter and casts the returned request back to this type; stateA becomes
     * (stateB + 55) % 128 first.
     */
    public ClientCredentialsTokenRequest setTokenServerUrl_2(GenericUrl genericUrl) {
        int i = 2 % 2;
        int next = stateB + 55;
        stateA = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest clientCredentialsTokenRequest = (ClientCredentialsTokenRequest) super.setTokenServerUrl(genericUrl);

        if (parity != 0) {
            ((Object) null).hashCode();

            throw null;
        }


        return clientCredentialsTokenRequest;

    }

    /**
     * Stores the scopes through the superclass and returns this request typed as
     * ClientCredentialsTokenRequest; stateA becomes (stateB + 37) % 128.
     */
    public ClientCredentialsTokenRequest setScopes_2(Collection<String> collection) {
        int i = 2 % 2;
        int next = stateB + 37;
        stateA = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest clientCredentialsTokenRequest = (ClientCredentialsTokenRequest) super.setScopes(collection);

        if (parity != 0) {
            int trap = 82 / 0;
        }

        return clientCredentialsTokenRequest;

    }

    /**
     * Replaces the grant type through the superclass; stateB becomes (stateA + 45) % 128 before
     * the call.
     */
    public ClientCredentialsTokenRequest setGrantType_2(String str) {
        int i = 2 % 2;
        int next = stateA + 45;
        stateB = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest clientCredentialsTokenRequest = (ClientCredentialsTokenRequest) super.setGrantType(str);
        if (parity == 0) {

            throw null;
        }

        return clientCredentialsTokenRequest;

    }

    /**
     * Installs the interceptor through the superclass. Both counter updates read stateA, so stateB
     * ends as (stateA + 73) % 128.
     */
    public ClientCredentialsTokenRequest setClientAuthentication_2(HttpExecuteInterceptor httpExecuteInterceptor) {
        int i = 2 % 2;
        int next = stateA + 119;
        stateB = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest clientCredentialsTokenRequest = (ClientCredentialsTokenRequest) super.setClientAuthentication(httpExecuteInterceptor);
        int after = stateA + 73;
        stateB = after % 128;
        int afterParity = after % 2;
        return clientCredentialsTokenRequest;

    }

    /**
     * Stores the response class through the superclass. stateB is set from stateA + 29 before the
     * call, and stateA from stateB + 33 after it.
     */
    public ClientCredentialsTokenRequest setResponseClass_2(Class<? extends TokenResponse> cls) {
        int i = 2 % 2;
        int next = stateA + 29;
        stateB = next % 128;
        int parity = next % 2;
        ClientCredentialsTokenRequest clientCredentialsTokenRequest = (ClientCredentialsTokenRequest) super.setResponseClass(cls);
        if (parity == 0) {
            int trap = 4 / 0;
        }
        int after = stateB + 33;
        stateA = after % 128;
        int afterParity = after % 2;
        return clientCredentialsTokenRequest;

    }

    /**
     * Before the name and value are stored, a check result is loaded from a cache or computed
     * again, two of its entries are compared and one entry is passed back to a verify method. Only
     * when none of this throws does the pair go to super.set_2.
     */
    public ClientCredentialsTokenRequest set(String str, Object obj) {
        // Any throwable from the body, checked or not, reaches the outer catch and leaves through
        // rethrow, so callers can see exceptions this method does not declare.
        try {
            int i = 2 % 2;
            // Two chained counter steps: from stateB 1, stateA becomes 104 and then stateB becomes
            // (104 + 83) % 128 = 59.
            int next = stateB + 103;
            int state = stateA = next % 128;
            int parity = next % 2;
            int next2 = state + 83;
            stateB = next2 % 128;
            int parity2 = next2 % 2;
            Throwable failure;
            // The labelled blocks act as exits: leaving "failed" carries a Throwable from a
            // reflective call, leaving "ready" means checkResult holds a usable result, and
            // leaving "refresh" means a new result must be computed.
            failed: {
                byte[] keyBytes;
                Object[] checkResult;
                ready: {
                    // Left early when no stored check exists or the stored one has expired.
                    refresh: {
                        // The holder class comes from isLastSampleQueued, and the static long
                        // field named by decodeStringA holds the time stamp of the cached result.
                        try {
                            Class holderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(19
                                    - ExpandableListView.getPackedPositionChild(0L), (char) KeyEvent.getDeadChar(0, 0),
                                    712 - ExpandableListView.getPackedPositionGroup(0L));
                            keyBytes = encodedBytesA;
                            byte first = (byte) keyBytes[52];
                            byte second = (byte) keyBytes[33];
                            byte third = (byte) keyBytes[6];
                            Object[] name = new Object[1];
                            decodeStringA(first, second, third, name);
                            long stamp = holderClass.getField((String) name[0]).getLong(null);
                            // A stamp of -1 means no result has been cached, so computation starts
                            // from scratch.
                            if (stamp == -1L) {
                                break refresh;
                            }
                            // A cached result stays valid for 1983 units of the reflectively
                            // called clock. For example, a stamp of 10000 gives an expiry of
                            // 11983, so a clock reading of 12000 forces a refresh and 11000 reuses
                            // the cache.
                            long expiry = stamp + 1983L;
                            // Each decodeStringB argument is a fixed constant adjusted by an
                            // Android call on empty or zero input, such as
                            // TextUtils.getTrimmedLength("") or Color.green(0), which both return
                            // 0.
                            int code = -59057461 - TextUtils.getTrimmedLength("");
                            short shift = (short) (9 - TextUtils.lastIndexOf("", '0', 0));
                            byte key = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int start = -2058754177 - Color.green(0);
                            int encodedLength = (ViewConfiguration.getLongPressTimeout() >> 16) - 67;
                            Object[] className = new Object[1];
                            decodeStringB(code, shift, key, start, encodedLength, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int code2 = Color.argb(0, 0, 0, 0) - 59057457;
                            short shift2 = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 55);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            byte key2 = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1);
                            int start2 = Drawable.resolveOpacity(0, 0) - 2058754156;
                            int encodedLength2 = -16777290 - Color.rgb(0, 0, 0);
                            Object[] clockMethod = new Object[1];
                            decodeStringB(code2, shift2, key2, start2, encodedLength2, clockMethod);
                            // The clock method is looked up by its decoded name and invoked
                            // statically with no arguments, and its Long result is compared with
                            // the expiry.
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // A failure while reading the stamp or the clock becomes a
                            // RuntimeException with no message and no cause, so the original
                            // exception is lost.
                            throw new RuntimeException();
                        }
                        // This is the reuse path: the stamp exists and has not expired, so the
                        // stored result object is read from a second static field of the holder
                        // class.
                        int priorityShift = 20 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        char selector = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(priorityShift,
                                selector, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 711);
                        byte first = (byte) keyBytes[33];
                        byte second = (byte) keyBytes[52];
                        Object[] name = new Object[1];
                        decodeStringA(first, second, (byte) second, name);
                        Object stored = holderClass.getField((String) name[0]).get(null);
                        // The stored result is checked in two reflective steps. A lookup method
                        // called with (151116108, 0) returns an int, and a method named
                        // updateDrmInitData receives the stored object and that int and returns
                        // the Object[] used as checkResult.
                        try {
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = 0;
                            lookupArgs[0] = 151116108;
                            // Method objects are cached in getLanguageCodesSetBuilder under int
                            // keys, so getMethod runs only the first time a key is missing and
                            // later calls reuse the stored Method.
                            Object lookupMethod = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(1626713596);
                            if (lookupMethod == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class holderClass2 = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(20
                                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        (char) View.MeasureSpec.getSize(0), (KeyEvent.getMaxKeyCode() >> 16) + 712);
                                byte first2 = (byte) keyBytes[33];
                                byte second2 = (byte) first2;
                                Object[] name2 = new Object[1];
                                decodeStringA(first2, second2, (byte) second2, name2);
                                lookupMethod = holderClass2.getMethod((String) name2[0], int.class, int.class);
                                HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(1626713596, lookupMethod);
                            }
                            int lookup = (Integer) ((Method) lookupMethod).invoke(null, lookupArgs);
                            Object[] verifyArgs = new Object[2];
                            verifyArgs[1] = lookup;
                            verifyArgs[0] = stored;
                            Object verifyMethod = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(2007986572);
                            if (verifyMethod == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int classIndex = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 21;
                                char classSelector = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                verifyMethod = ((Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(classIndex, classSelector,
                                        2331 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                        .getMethod("updateDrmInitData", Object[].class, int.class);
                                HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(2007986572, verifyMethod);
                            }
                            checkResult = (Object[]) ((Method) verifyMethod).invoke(null, verifyArgs);
                            // With a validated stored result the refresh path is skipped, and
                            // control moves straight to the comparison.
                            break ready;
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    // This is the refresh path, reached when there is no stamp or it has expired.
                    // A class and a no-argument static method are named by decodeStringB, and the
                    // method yields a Context; invoke(null, null) passes no arguments.
                    int code = -59057462 - TextUtils.indexOf("", '0');
                    short shift = (short) (Drawable.resolveOpacity(0, 0) + 27);
                    byte key = (byte) ExpandableListView.getPackedPositionGroup(0L);
                    int start = TextUtils.getCapsMode("", 0, 0) - 2058754142;
                    int encodedLength = -63 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] className = new Object[1];
                    decodeStringB(code, shift, key, start, encodedLength, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    int code2 = -59057459 - (ViewConfiguration.getScrollBarSize() >> 8);
                    short shift2 = (short) (View.resolveSize(0, 0) + 21);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    byte key2 = (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    int start2 = Gravity.getAbsoluteGravity(0, 0) - 2058754117;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int encodedLength2 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 72;
                    Object[] methodName = new Object[1];
                    decodeStringB(code2, shift2, key2, start2, encodedLength2, methodName);
                    Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, null);
                    // The application context is used when one is returned; a null context is
                    // still passed to the check.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Only the length of the parameter name goes into the check, and a null name
                    // counts as 0. For "scope" the value is 5.
                    int keyLength = str != null ? str.length() : 0;
                    try {
                        // The check method takes (Context, int, int) and is called with the
                        // context, the name length and 151116108; its Object[] result becomes
                        // checkResult.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 151116108;
                        checkArgs[1] = keyLength;
                        checkArgs[0] = context;
                        Object checkMethod = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(1891132959);
                        if (checkMethod == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class holderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued((maxVolume
                                    > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19,
                                    (char) (-1 - android.os.Process.getGidForName("")),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 712);
                            byte first = (byte) keyBytes[33];
                            byte second = (byte) keyBytes[52];
                            Object[] name = new Object[1];
                            decodeStringA(first, second, (byte) second, name);
                            checkMethod = holderClass.getMethod((String) name[0], Context.class, int.class, int.class);
                            HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(1891132959, checkMethod);
                        }
                        checkResult = (Object[]) ((Method) checkMethod).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Stores the fresh result and its time stamp for later calls.
                    if (context != null) {
                        // The new result and its stamp are cached only when a context was
                        // obtained. With a null context the result serves this call alone, and the
                        // next call computes it again.
                        int next3 = stateB + 13;
                        stateA = next3 % 128;
                        int parity3 = next3 % 2;
                        Class holderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued((ViewConfiguration.getScrollBarSize()
                                >> 8) + 20, (char) View.MeasureSpec.getSize(0),
                                712 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        byte first = (byte) keyBytes[33];
                        byte second = (byte) keyBytes[52];
                        Object[] name = new Object[1];
                        decodeStringA(first, second, (byte) second, name);
                        // The result is written to the field that the reuse path reads, then the
                        // stamp is written to the long field that the expiry test reads.
                        holderClass.getField((String) name[0]).set(null, checkResult);
                        long now;
                        // The clock is read again using the same decodeStringB pattern as the
                        // expiry test, so the stamp and the later comparison use the same time
                        // source.
                        try {
                            int code3 = -59057462 - MotionEvent.axisFromString("");
                            short shift3 = (short) (10 - (ViewConfiguration.getPressedStateDuration() >> 16));
                            byte key3 = (byte) Drawable.resolveOpacity(0, 0);
                            int start3 = -2058754177 - Color.red(0);
                            int encodedLength3 = -67 - Gravity.getAbsoluteGravity(0, 0);
                            Object[] clockName = new Object[1];
                            decodeStringB(code3, shift3, key3, start3, encodedLength3, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int code4 = -59057456 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            short shift4 = (short) (55 - Drawable.resolveOpacity(0, 0));
                            byte key4 = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            int start4 = Color.argb(0, 0, 0, 0) - 2058754156;
                            int encodedLength4 = TextUtils.indexOf("", '0') - 73;
                            Object[] clockMethod = new Object[1];
                            decodeStringB(code4, shift4, key4, start4, encodedLength4, clockMethod);
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Boxing to Long is needed because Field.set takes an Object; the same
                        // field is later read back with getLong.
                        Long stamp = now;
                        Class holderClass2 = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(20
                                - Color.argb(0, 0, 0, 0), (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                712 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte first2 = (byte) keyBytes[52];
                        byte second2 = (byte) keyBytes[33];
                        byte third2 = (byte) keyBytes[6];
                        Object[] name2 = new Object[1];
                        decodeStringA(first2, second2, third2, name2);
                        holderClass2.getField((String) name2[0]).set(null, stamp);
                    }
                }
                // Element 0 of the int arrays at index 1 and index 0 must match. If actual is 5
                // and expected is 7, the RuntimeException message is "5".
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Element 0 of the int array at index 3 goes through the same lookup, and the
                // whole result array then goes to the verify method. That call's return value is
                // ignored, so it has an effect only if it throws.
                int releaseCode = ((int[]) checkResult[3])[0];
                try {
                    Object[] lookupArgs = new Object[2];
                    lookupArgs[1] = 0;
                    lookupArgs[0] = releaseCode;
                    Object lookupMethod = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(1626713596);
                    if (lookupMethod == null) {
                        Class holderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(20
                                - View.combineMeasuredStates(0, 0), (char) KeyEvent.normalizeMetaState(0),
                                (KeyEvent.getMaxKeyCode() >> 16) + 712);
                        byte first = (byte) keyBytes[33];
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeStringA(first, second, (byte) second, name);
                        lookupMethod = holderClass.getMethod((String) name[0], int.class, int.class);
                        HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(1626713596, lookupMethod);
                    }
                    int lookup = (Integer) ((Method) lookupMethod).invoke(null, lookupArgs);
                    Object[] verifyArgs = new Object[2];
                    verifyArgs[1] = lookup;
                    verifyArgs[0] = checkResult;
                    Object verifyMethod = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(2007986572);
                    if (verifyMethod == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        verifyMethod = ((Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(20
                                - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                2329 - TextUtils.lastIndexOf("", '0')))
                                .getMethod("updateDrmInitData", Object[].class, int.class);
                        HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(2007986572, verifyMethod);
                    }
                    ((Method) verifyMethod).invoke(null, verifyArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                // Reached only after the comparison and the final verify call both succeed; the
                // pair is handed to the superclass's set_2 and the result is cast back.
                return (ClientCredentialsTokenRequest) super.set_2(str, obj);
            }
            // An exception from Method.invoke carries the real exception as its cause, which is
            // thrown instead when present, so callers see the underlying exception rather than the
            // reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th4) {
            throw rethrow(th4);
        }


    }

    // Decodes a string from encodedBytesA into objArr[0].
    private static void decodeStringA(byte b, short s, int offset, Object[] objArr) {
        // Reading starts at offset * 16 + 4 and the output has 18 - b bytes. The first byte is 117
        // - s * 12, and each following byte is the previous value minus (source byte + 1), with
        // pos moving forward one step each time. For example, b = 15 yields three bytes, which
        // read source positions pos and pos + 1.
        int pos = offset * 16 + 4;
        int value = 117 - s * 12;
        byte[] source = encodedBytesA;
        byte[] output = new byte[18 - b];
        int last = 17 - b;
        int index;
        if (source == null) {
            value = last + -pos - 1;
            pos++;
            index = -1;
        } else {
            index = -1;
        }
        while (true) {
            index++;
            output[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor with hibyte 0 turns each byte into a char
                // whose high byte is zero, so every character is in 0..255.
                objArr[0] = new String(output, 0);
                return;
            }
            value = value + -source[pos] - 1;
            pos++;
        }
    }

    // Decodes a string from encodedBytesB into objArr[0].
    private static void decodeStringC(byte b, short s, int i, Object[] objArr) {
        // The output length is 1 - s * 3 and the first byte is 111 - i * 3. pos starts at b + 4
        // but is incremented before each read, so reads begin at b + 5. For example, s = -1 gives
        // four bytes, each one the running sum of the previous byte and the next source entry.
        int count = 1 - s * 3;
        int value = 111 - i * 3;
        int pos = b + 4;
        byte[] source = encodedBytesB;
        byte[] output = new byte[count];
        int index;
        if (source == null) {
            index = 0;
            value = pos + value;
        } else {
            index = 0;
        }
        while (true) {
            output[index] = (byte) value;
            pos++;
            if (++index == count) {
                // As in decodeStringA, hibyte 0 makes each byte a char in 0..255.
                objArr[0] = new String(output, 0);
                return;
            }
            value = source[pos] + value;
        }
    }

    // Decodes a string from encodedBytesC or encodedShortsA into out[0].
    private static void decodeStringB(int code, short shift, byte key, int start, int encodedLength, Object[] out) {
        // A Safelist object holds the walk state: the index setObjects, the counter
        // isLastSampleQueued, and the current and previous characters in
        // MapBackedMetadataContainer2 and updateDrmInitData. Characters are appended to builder,
        // whose content is stored in out[0].
        try {
            int i = 2 % 2;
            Safelist state = new Safelist();
            StringBuilder builder = new StringBuilder();
            int keyB = keyValueB;
            Throwable failure;
            failed: {
                int length;
                try {
                    // The working length comes from a reflective int method, cached under
                    // -1336982544, that is called with (encodedLength, keyValueB).
                    Object[] args = new Object[2];
                    args[1] = keyB;
                    args[0] = encodedLength;
                    Object method = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(-1336982544);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class decoderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(20
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 62700),
                                MotionEvent.axisFromString("") + 620);
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeStringC(first, second, (byte) (second + 1), name);
                        method = decoderClass.getMethod((String) name[0], int.class, int.class);
                        HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(-1336982544, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                int adjust;
                // adjust becomes 1 only when the returned length is -1 and (indexCursorB + 61) is
                // even; in every other case it is 0.
                if (length == -1) {
                    int next = indexCursorB + 61;
                    indexCursorA = next % 128;
                    if (next % 2 == 0) {
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                } else {
                    adjust = 0;
                }
                // When adjust is set, the length is derived again from the tables: encodedBytesC
                // is copied and each byte converted, and the converted copy decides which formula
                // applies.
                if (adjust != 0) {
                    int next = indexCursorB + 47;
                    indexCursorA = next % 128;
                    byte[] decoded;
                    copied: {
                        if (next % 2 != 0) {
                            decoded = encodedBytesC;
                            int trap = 86 / 0;
                            if (decoded == null) {
                                break copied;
                            }
                        } else {
                            decoded = encodedBytesC;
                            if (decoded == null) {
                                break copied;
                            }
                        }
                        // Each byte is converted by a reflective method cached under -1429720484
                        // that takes an int and returns a Byte; the first failure stops the copy
                        // and leaves through "failed".
                        int count = decoded.length;
                        byte[] copy = new byte[count];
                        for (int index = 0; index < count; index++) {
                            byte value = decoded[index];
                            byte converted;
                            try {
                                Object[] args = {(int) value};
                                Object method = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(-1429720484);
                                if (method == null) {
                                    int classIndex = View.MeasureSpec.getSize(0) + 12;
                                    char selector = (char) (TextUtils.lastIndexOf("", '0') + 13316);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class decoderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(classIndex,
                                            selector, 1702 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    Object[] name = new Object[1];
                                    decodeStringC(first, second, (byte) second, name);
                                    method = decoderClass.getMethod((String) name[0], int.class);
                                    HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(-1429720484,
                                            method);
                                }
                                converted = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            copy[index] = converted;
                        }
                        decoded = copy;
                    }
                    // With a copy available, a position is looked up from (start, keyValueA), and
                    // the byte there, mixed with keyValueB, becomes the new length. The counter
                    // parity chooses between the two mixing formulas.
                    if (decoded != null) {
                        int next2 = indexCursorB + 99;
                        indexCursorA = next2 % 128;
                        int mixed;
                        if (next2 % 2 != 0) {
                            byte[] source = encodedBytesC;
                            int keyA = keyValueA;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = keyA;
                                args[0] = start;
                                Object method = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(-1336982544);
                                if (method == null) {
                                    Class decoderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(19
                                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            (char) (62700 - (android.os.Process.myPid() >> 22)),
                                            619 - View.MeasureSpec.getSize(0));
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    Object[] name = new Object[1];
                                    decodeStringC(first, second, (byte) (second + 1), name);
                                    method = decoderClass.getMethod((String) name[0], int.class, int.class);
                                    HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(-1336982544,
                                            method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            mixed = (byte) (int) (source[position] + -2511619941793258643L)
                                    % (int) (keyValueB % -2511619941793258643L);
                        } else {
                            byte[] source = encodedBytesC;
                            int keyA = keyValueA;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = keyA;
                                args[0] = start;
                                Object method = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(-1336982544);
                                if (method == null) {
                                    int classIndex = ExpandableListView.getPackedPositionChild(0L) + 20;
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    Class decoderClass = (Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(classIndex,
                                            (char) (62700 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                                            android.os.Process.getGidForName("") + 620);
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    Object[] name = new Object[1];
                                    decodeStringC(first, second, (byte) (second + 1), name);
                                    method = decoderClass.getMethod((String) name[0], int.class, int.class);
                                    HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(-1336982544,
                                            method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            mixed = (byte) (int) (source[position] ^ 0xdd24eef856a0236dL)
                                    + (int) (keyValueB ^ 0xdd24eef856a0236dL);
                        }
                        length = (byte) mixed;
                    } else {
                        length = (short) ((short) (int) (encodedShortsA[start
                                + (int) (keyValueA ^ 0xdd24eef856a0236dL)]
                                ^ 0xdd24eef856a0236dL) + (int) (keyValueB ^ 0xdd24eef856a0236dL));
                    }
                }
                // A zero or negative length produces no characters, so out[0] receives an empty
                // string.
                if (length > 0) {
                    // The walk starts near the end of the entry, at start + length - 2 plus a
                    // keyValueA term plus adjust, and moves backwards because setObjects is
                    // decremented on each read.
                    state.setObjects = start + length - 2
                            + (int) (keyValueA ^ 0xdd24eef856a0236dL) + adjust;
                    int keyC = keyValueC;
                    Object target;
                    try {
                        // The first character comes from a reflective method cached under
                        // 1424191234 that takes (state, code, keyValueC, builder) and returns the
                        // builder to append to; it leaves that character in
                        // MapBackedMetadataContainer2.
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = keyC;
                        args[1] = code;
                        args[0] = state;
                        Object method = HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.get(1424191234);
                        if (method == null) {
                            method = ((Class) HttpRequestRunnableRunnableResultBuilder.isLastSampleQueued(24
                                    - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 61664),
                                    View.resolveSizeAndState(0, 0, 0) + 493))
                                    .getMethod("", Object.class, int.class, int.class, Object.class);
                            HttpRequestRunnableRunnableResultBuilder.getLanguageCodesSetBuilder.put(1424191234, method);
                        }
                        target = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    ((StringBuilder) target).append(state.MapBackedMetadataContainer2);
                    // Each character depends on the one before it: the next one is the previous
                    // character plus ((value + shift) ^ key), so one wrong character shifts every
                    // character after it.
                    state.updateDrmInitData = state.MapBackedMetadataContainer2;
                    byte[] decoded = encodedBytesC;
                    if (decoded != null) {
                        int next = indexCursorA + 55;
                        indexCursorB = next % 128;
                        int count;
                        byte[] copy;
                        if (next % 2 == 0) {
                            count = decoded.length;
                            copy = new byte[count];
                        } else {
                            count = decoded.length;
                            copy = new byte[count];
                        }
                        for (int index = 0; index < count; index++) {
                            copy[index] = (byte) (int) (decoded[index] ^ 0xdd24eef856a0236dL);
                        }
                        decoded = copy;
                    }
                    // useBytes records whether a byte copy was made, which decides whether the
                    // loop reads encodedBytesC or encodedShortsA.
                    int useBytes = decoded != null ? 1 : 0;
                    state.isLastSampleQueued = 1;
                    // The counter starts at 1 because the first character is already in the
                    // builder. A length of 3 gives one character from the reflective call plus two
                    // from the loop.
                    while (state.isLastSampleQueued < length) {
                        if ((useBytes ^ 1) != 1) {
                            byte value = (byte) (int) (encodedBytesC[state.setObjects--]
                                    ^ 0xdd24eef856a0236dL);
                            state.MapBackedMetadataContainer2 = (char) (state.updateDrmInitData
                                    + ((byte) (value + shift) ^ key));
                        } else {
                            short value = (short) (int) (encodedShortsA[state.setObjects--] ^ 0xdd24eef856a0236dL);
                            state.MapBackedMetadataContainer2 = (char) (state.updateDrmInitData
                                    + ((short) (value + shift) ^ key));
                        }
                        builder.append(state.MapBackedMetadataContainer2);
                        state.updateDrmInitData = state.MapBackedMetadataContainer2;
                        state.isLastSampleQueued++;
                    }
                }
                // The result is returned through the one-element array; callers read it back as
                // out[0].
                out[0] = builder.toString();
                return;
            }
            // As in set, a reflection wrapper is replaced by its cause when one is present, so
            // callers get the underlying exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th4) {
            throw rethrow(th4);
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable be thrown without a throws clause, since T is
        // inferred as RuntimeException at each call site. The method never returns normally, and
        // its RuntimeException return type allows callers to write "throw rethrow(e)".
        throw (T) thrown;
    }
}
