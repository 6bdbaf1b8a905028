/*
 * Defines the shared base for Calendar API requests: seven standard query parameters stored in
 * @Key fields with chained getters and setters, plus overrides that narrow the return types of
 * inherited setters. Before any parameter is stored, set() runs verifyIntegrity. That method
 * either reuses a state array kept in a static field, or rebuilds it and writes back both the
 * array and a fresh stamp value when the stored stamp is -1 or too old. It returns only when two
 * int slots of the array agree, and throws otherwise. Class, method and field names it needs come
 * from the private decode helpers, and each resolved Method is cached in
 * ReflectionRegistry.methodCache under a fixed int key. Four static counters advance modulo 128 in
 * nearly every method, and some branches follow their parity.
 */
package com.google.api.services.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.DecodeState;
import guard.ReflectionRegistry;

/**
 * T is the response type the JSON client parses. Subclasses pass the Calendar client, the HTTP
 * method, the URI template, the request body and the response class straight through to the
 * superclass.
 */
public abstract class CalendarRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    /**
     * Key passed as the second argument to the per-character transform in decodeChars. It is
     * assigned only by initReadValue, which the static block calls.
     */
    private static int readValue;
    /**
     * Byte table read by decodeStringFromP. Each entry after the start index is subtracted from
     * the running value.
     */
    private static final byte[] seedP = {};
    private static final int seedQ = 223;
    /**
     * stateA and stateB advance only inside the two char decoders, each step reduced modulo 128.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Byte table read by decodeStringFromJ. verifyIntegrity also reads positions 37 and 78 of it
     * as seeds for that decoder.
     */
    private static final byte[] dataJ = {};
    private static final int seedK = 191;
    /**
     * Byte table read by decodeStringFromD. Positions 5 and 24 also supply the seeds that
     * verifyIntegrity passes back into the same decoder.
     */
    private static final byte[] dataD = {};
    private static final int seedE = 73;
    /**
     * Shared by the accessors and verifyIntegrity. Each update stores a sum modulo 128, so from
     * the starting values 0 and 1 they stay within 0..127.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Key for the per-character transform in decodeCharsWithOffset, set once in the static block.
     */
    private static int codeValue;
    @Key
    private String alt;
    @Key
    private String fields;
    @Key
    private String key;
    /**
     * The explicit key makes this field travel as oauth_token instead of under its Java name.
     */
    @Key("oauth_token")
    private String oauthToken;
    /**
     * Boxed, so the parameter can stay null when no setter has been called.
     */
    @Key
    private Boolean prettyPrint;
    @Key
    private String quotaUser;
    @Key
    private String userIp;

    static {
        // Runs at class initialization, so readValue is set before any constructor or static
        // method can reach decodeChars.
        initReadValue();
        codeValue = 1807359139;
        // With counterA still 0 from its initializer, step is 23 and counterB becomes 23.
        int step = counterA + 23;
        counterB = step % 128;
        int parity = step % 2;
    }

    public CalendarRequest(Calendar calendar, String method, String uriTemplate, Object content,
                           Class<T> responseClass) {
        // The constructor adds no state of its own. All seven parameter fields start null.
        super(calendar, method, uriTemplate, content, responseClass);
    }

    /**
     * Resolves a pair of values through reflection (refreshing the cached copy when it is missing or
     * out of date) and returns normally only when both values agree; otherwise it throws.
     */
    private void verifyIntegrity(String parameterName) {
        // The outer catch hands every throwable to sneakyThrow, so checked reflection exceptions
        // leave this method undeclared.
        try {
            int zero = 2 % 2;
            int entryStep = counterB + 37;
            counterA = entryStep % 128;
            int entryParity = entryStep % 2;
            Throwable error;
            // Three nested labels steer control: breaking stale rebuilds the state, breaking
            // resolved skips straight to the comparison with a state in hand, and breaking failure
            // carries a caught throwable to the unwrapping code at the end.
            failure: {
                byte[] nameData;
                Object[] state;
                resolved: {
                    stale: {
                        try {
                            // AndroidCharacter.getMirror returns a character unchanged when it has
                            // no mirror form, so '0' (48) gives 763 - 48 = 715, the same offset
                            // the other holder lookups use.
                            int cacheOffset = 763 - AndroidCharacter.getMirror('0');
                            int cacheLength = 30 - KeyEvent.keyCodeFromString("");
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class cacheHolder = (Class) ReflectionRegistry.resolveClass(cacheOffset, cacheLength,
                                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1));
                            nameData = dataD;
                            // The same (size, start, start + 1) seed triple names the stamp field
                            // here and again at the write-back further down, so both read and
                            // write touch one field.
                            byte cacheSize = (byte) (nameData[24] - 1);
                            byte cacheStart = (byte) nameData[5];
                            Object[] cacheFieldName = new Object[1];
                            decodeStringFromD(cacheSize, cacheStart, (byte) (cacheStart + 1), cacheFieldName);
                            // getLong(null) requires a static long field. Its value is the stamp
                            // that decides whether the stored state can be reused.
                            long cachedValue = cacheHolder.getField((String) cacheFieldName[0]).getLong(null);
                            // A stamp of -1 means no state has been stored yet, so control goes
                            // straight to the rebuild.
                            if (cachedValue == -1L) {
                                break stale;
                            }
                            // The stored state stays valid for a window of 1896 past its stamp.
                            // For example, a stamp of 1000 gives a limit of 2896.
                            long limit = cachedValue + 1896L;
                            char[] encodedValueClass = {};
                            int valueClassLength = 22 - TextUtils.indexOf("", "", 0);
                            int valueClassShift = (ViewConfiguration.getLongPressTimeout() >> 16) + 8;
                            int valueClassKey = MotionEvent.axisFromString("") + 280;
                            Object[] valueClassName = new Object[1];
                            decodeChars(encodedValueClass, false, valueClassLength, valueClassShift, valueClassKey,
                                    valueClassName);
                            Class<?> valueClass = Class.forName((String) valueClassName[0]);
                            char[] encodedValueMethod = {};
                            int valueMethodLength = TextUtils.lastIndexOf("", '0', 0) + 16;
                            int valueMethodShift = AndroidCharacter.getMirror('0') - 38;
                            int valueMethodKey = 283 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            Object[] valueMethodName = new Object[1];
                            decodeChars(encodedValueMethod, true, valueMethodLength, valueMethodShift, valueMethodKey,
                                    valueMethodName);
                            // Rebuild when the value from the reflected no-arg method passes the
                            // limit. With limit 2896, a current value of 3000 forces a rebuild,
                            // while 2500 reuses the stored state.
                            if (limit < ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null))
                                    .longValue()) {
                                break stale;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the stamp or the current value becomes a
                            // RuntimeException with no message and no cause.
                            throw new RuntimeException();
                        }
                        int freshStep = counterA + 111;
                        counterB = freshStep % 128;
                        int freshParity = freshStep % 2;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // Each argument is a constant plus a platform call that gives 0 for these
                        // inputs. For example, the sign of complexToFraction(0, 0, 0) is 0, so the
                        // offset is 715.
                        Class stateHolder = (Class) ReflectionRegistry.resolveClass(715
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (KeyEvent.getMaxKeyCode() >> 16) + 30,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        byte stateSeed = nameData[24];
                        Object[] stateFieldName = new Object[1];
                        // Decoded with the same arguments as the store before the write-back, so
                        // this reads the array an earlier rebuild saved.
                        decodeStringFromD((byte) stateSeed, (byte) 42, (byte) stateSeed, stateFieldName);
                        Object cachedState = stateHolder.getField((String) stateFieldName[0]).get(null);
                        try {
                            Object[] keyArgs = new Object[3];
                            // The array is filled from the last slot back, so the key method
                            // receives (-1433393587, 0, 17) in that order.
                            keyArgs[2] = 17;
                            keyArgs[1] = 0;
                            keyArgs[0] = -1433393587;
                            // The first call resolves the method by reflection and caches it under
                            // this key. Later calls, including the other lookups that use key
                            // 1047786722, reuse the cached Method.
                            Object keyMethod = ReflectionRegistry.methodCache.get(1047786722);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ReflectionRegistry.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                                        >> 16) + 715, 30 - View.MeasureSpec.getMode(0),
                                        (char) (ViewConfiguration.getTouchSlop() >> 8));
                                byte keySize = (byte) (nameData[24] - 1);
                                byte keyStart = (byte) nameData[5];
                                Object[] keyMethodName = new Object[1];
                                decodeStringFromD(keySize, keyStart, (byte) (keyStart + 1), keyMethodName);
                                keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class, int.class);
                                ReflectionRegistry.methodCache.put(1047786722, keyMethod);
                            }
                            // The int returned here becomes the second argument of the unpack call
                            // that turns the stored object into the working state array.
                            int unpackKey = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = unpackKey;
                            unpackArgs[0] = cachedState;
                            Object unpackMethod = ReflectionRegistry.methodCache.get(-58496120);
                            if (unpackMethod == null) {
                                unpackMethod = ((Class) ReflectionRegistry.resolveClass(2331
                                        - KeyEvent.keyCodeFromString(""),
                                        9 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                        (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ReflectionRegistry.methodCache.put(-58496120, unpackMethod);
                            }
                            // The unpack method must return an Object[]. A different result type
                            // fails the cast and lands in the catch below.
                            state = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                            break resolved;
                        } catch (Throwable e) {
                            // Stored instead of thrown so the single handler after the failure
                            // label unwraps every path the same way.
                            error = e;
                            break failure;
                        }
                    }
                    // Rebuild path: reached when the stamp is -1, when the window has passed, or
                    // never once the fresh path has succeeded.
                    char[] encodedProviderClass = {};
                    int providerClassLength = Color.red(0) + 26;
                    float length = PointF.length(0.0F, 0.0F);
                    int providerClassShift = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 16;
                    int providerClassKey = 279 - ExpandableListView.getPackedPositionGroup(0L);
                    Object[] providerClassName = new Object[1];
                    decodeChars(encodedProviderClass, true, providerClassLength, providerClassShift, providerClassKey,
                            providerClassName);
                    Class<?> providerClass = Class.forName((String) providerClassName[0]);
                    char[] encodedProviderMethod = {};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int providerMethodLength = (convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 18;
                    int providerMethodShift = KeyEvent.normalizeMetaState(0) + 6;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int providerMethodKey = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 285;
                    Object[] providerMethodName = new Object[1];
                    decodeChars(encodedProviderMethod, true, providerMethodLength, providerMethodShift,
                            providerMethodKey, providerMethodName);
                    // invoke(null, null) calls a static method with no arguments, and the result
                    // must be a Context or null.
                    Context context = (Context) providerClass.getMethod((String) providerMethodName[0]).invoke(null, null);
                    // A non-null context is replaced by its application context. A null one is
                    // passed to the builder unchanged.
                    if (context != null) {
                        int contextStep = counterB + 103;
                        counterA = contextStep % 128;
                        int contextParity = contextStep % 2;
                        context = context.getApplicationContext();
                    }
                    int parameterLength;
                    // The parameter name's length feeds the builder, so "fields" contributes 6 and
                    // a null name contributes 0.
                    if (parameterName != null) {
                        int lengthStep = counterB + 51;
                        counterA = lengthStep % 128;
                        int lengthParity = lengthStep % 2;
                        parameterLength = parameterName.length();
                    } else {
                        parameterLength = 0;
                    }
                    try {
                        // The builder receives (context, name length, 0, -1433393587). That last
                        // constant also leads the key-method arguments on the fresh path.
                        Object[] buildArgs = new Object[4];
                        buildArgs[3] = -1433393587;
                        buildArgs[2] = 0;
                        buildArgs[1] = parameterLength;
                        buildArgs[0] = context;
                        byte[] classData = dataJ;
                        // The class name and the method name use the same two table bytes, with
                        // their roles swapped and negated for the method name.
                        byte classSeed = classData[78];
                        byte classValueSeed = (byte) -classData[37];
                        Object[] builderClassName = new Object[1];
                        decodeStringFromJ((byte) classSeed, classValueSeed, (byte) classSeed, builderClassName);
                        Class<?> builderClass = Class.forName((String) builderClassName[0]);
                        byte methodSeed = classData[37];
                        byte methodValueSeed = (byte) classData[78];
                        Object[] builderMethodName = new Object[1];
                        decodeStringFromJ((byte) -methodSeed, methodValueSeed, (byte) -methodSeed, builderMethodName);
                        String builderName = (String) builderMethodName[0];
                        Class[] parameterTypes = new Class[4];
                        char[] encodedContextType = {};
                        float distance = PointF.length(0.0F, 0.0F);
                        int contextTypeShift = 15 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int contextTypeOffset = 183 - (quartSecDegrees > 0.0 ? 1
                                : quartSecDegrees == 0.0 ? 0 : -1);
                        int contextTypeLength = Drawable.resolveOpacity(0, 0) + 23;
                        Object[] contextTypeName = new Object[1];
                        decodeCharsWithOffset(encodedContextType, contextTypeShift, contextTypeOffset, contextTypeLength,
                                true, contextTypeName);
                        // getMethod needs exact parameter types, so the first type is loaded from
                        // its decoded name and the other three are int.
                        parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        state = (Object[]) builderClass.getMethod(builderName, parameterTypes).invoke(null, buildArgs);
                    } catch (Throwable e) {
                        // Reflection wraps the builder's own exception in
                        // InvocationTargetException. Rethrowing the cause lets the original
                        // exception surface.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // TextUtils.indexOf on an empty string finds nothing and returns -1, so the
                    // offset is 716 - 1 = 715.
                    int storeOffset = TextUtils.indexOf("", '0') + 716;
                    int storeLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 30;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class storeHolder = (Class) ReflectionRegistry.resolveClass(storeOffset, storeLength,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1));
                    byte storeSeed = nameData[24];
                    Object[] storeFieldName = new Object[1];
                    decodeStringFromD((byte) storeSeed, (byte) 42, (byte) storeSeed, storeFieldName);
                    // Saves the rebuilt array where the fresh path reads it, so later calls can
                    // skip the rebuild while the stamp window holds.
                    storeHolder.getField((String) storeFieldName[0]).set(null, state);
                    long refreshedValue;
                    try {
                        char[] encodedRefreshClass = {};
                        int refreshClassLength = Drawable.resolveOpacity(0, 0) + 22;
                        int refreshClassShift = 8 - TextUtils.getOffsetAfter("", 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int refreshClassKey = 280 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] refreshClassName = new Object[1];
                        decodeChars(encodedRefreshClass, false, refreshClassLength, refreshClassShift, refreshClassKey,
                                refreshClassName);
                        Class<?> refreshClass = Class.forName((String) refreshClassName[0]);
                        char[] encodedRefreshMethod = {};
                        int refreshMethodLength = 15 - KeyEvent.getDeadChar(0, 0);
                        int refreshMethodShift = (byte) KeyEvent.getModifierMetaStateMask() + 11;
                        int refreshMethodKey = 283 - View.getDefaultSize(0, 0);
                        Object[] refreshMethodName = new Object[1];
                        decodeChars(encodedRefreshMethod, true, refreshMethodLength, refreshMethodShift,
                                refreshMethodKey, refreshMethodName);
                        // Same kind of call as the staleness test uses: a static no-arg method
                        // returning a Long, which is unboxed here.
                        refreshedValue = ((Long) refreshClass.getDeclaredMethod((String) refreshMethodName[0])
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Field.set takes an Object, so the long is boxed. Reflection unboxes it again
                    // when the target field is a primitive long.
                    Long boxedValue = refreshedValue;
                    int valueHolderOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 715;
                    // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an
                    // int, so the length is -16777186 + 16777216 = 30.
                    int valueHolderLength = -16777186 - Color.rgb(0, 0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class valueHolder = (Class) ReflectionRegistry.resolveClass(valueHolderOffset, valueHolderLength,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                    byte valueSize = (byte) (nameData[24] - 1);
                    byte valueStart = (byte) nameData[5];
                    Object[] valueFieldName = new Object[1];
                    decodeStringFromD(valueSize, valueStart, (byte) (valueStart + 1), valueFieldName);
                    // Writes the new stamp into the field read at the start, so the next staleness
                    // test measures its window from this refresh.
                    valueHolder.getField((String) valueFieldName[0]).set(null, boxedValue);
                }
                // The comparison needs int[] arrays in slots 0 and 1 of the state, and only their
                // first elements are compared.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual == expected) {
                    // When the slots agree, the counter's parity picks which follow-up slot and
                    // which third key argument to use: slot 5 with 101, or slot 4 with 17.
                    int matchStep = counterA + 115;
                    counterB = matchStep % 128;
                    if (matchStep % 2 == 0) {
                        // The value in slot 5 becomes the first argument of the key method here,
                        // in place of the constant the fresh path uses.
                        int slot = ((int[]) state[5])[0];
                        try {
                            Object[] keyArgs = new Object[3];
                            keyArgs[2] = 101;
                            keyArgs[1] = 0;
                            keyArgs[0] = slot;
                            Object keyMethod = ReflectionRegistry.methodCache.get(1047786722);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ReflectionRegistry.resolveClass(714
                                        - MotionEvent.axisFromString(""), 30 - Color.green(0),
                                        (char) (android.os.Process.getGidForName("") + 1));
                                byte keySize = (byte) (nameData[24] - 1);
                                byte keyStart = (byte) nameData[5];
                                Object[] keyMethodName = new Object[1];
                                decodeStringFromD(keySize, keyStart, (byte) (keyStart + 1), keyMethodName);
                                keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class, int.class);
                                ReflectionRegistry.methodCache.put(1047786722, keyMethod);
                            }
                            int unpackKey = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = unpackKey;
                            unpackArgs[0] = state;
                            Object unpackMethod = ReflectionRegistry.methodCache.get(-58496120);
                            if (unpackMethod == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                unpackMethod = ((Class) ReflectionRegistry.resolveClass(2332
                                        - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (KeyEvent.getMaxKeyCode() >> 16) + 9, (char) TextUtils.indexOf("", "", 0)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ReflectionRegistry.methodCache.put(-58496120, unpackMethod);
                            }
                            ((Method) unpackMethod).invoke(null, unpackArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                    } else {
                        // Odd-parity branch: same sequence as above, but it reads slot 4 and
                        // passes 17 as the third key argument.
                        int slot = ((int[]) state[4])[0];
                        try {
                            Object[] keyArgs = new Object[3];
                            keyArgs[2] = 17;
                            keyArgs[1] = 0;
                            keyArgs[0] = slot;
                            Object keyMethod = ReflectionRegistry.methodCache.get(1047786722);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ReflectionRegistry.resolveClass(715
                                        - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        TextUtils.indexOf("", '0', 0, 0) + 31,
                                        (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                                byte keySize = (byte) (nameData[24] - 1);
                                byte keyStart = (byte) nameData[5];
                                Object[] keyMethodName = new Object[1];
                                decodeStringFromD(keySize, keyStart, (byte) (keyStart + 1), keyMethodName);
                                keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class, int.class);
                                ReflectionRegistry.methodCache.put(1047786722, keyMethod);
                            }
                            int unpackKey = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = unpackKey;
                            unpackArgs[0] = state;
                            Object unpackMethod = ReflectionRegistry.methodCache.get(-58496120);
                            if (unpackMethod == null) {
                                int unpackOffset = Color.blue(0) + 2331;
                                int unpackLength = 9 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                unpackMethod = ((Class) ReflectionRegistry.resolveClass(unpackOffset, unpackLength,
                                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ReflectionRegistry.methodCache.put(-58496120, unpackMethod);
                            }
                            ((Method) unpackMethod).invoke(null, unpackArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                    }
                    // The only normal exit. Every other path ends in an exception.
                    return;
                }
                // Mismatch path: both reflected calls below receive the state array before the
                // exception is thrown.
                List list = new ArrayList<>();
                Object firstPart;
                try {
                    Object[] readArgs = {state};
                    Object readMethod = ReflectionRegistry.methodCache.get(766328864);
                    if (readMethod == null) {
                        int readOffset = 2331 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int readLength = android.os.Process.getGidForName("") + 10;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        readMethod = ((Class) ReflectionRegistry.resolveClass(readOffset, readLength,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1)))
                                .getMethod("read", Object[].class);
                        ReflectionRegistry.methodCache.put(766328864, readMethod);
                    }
                    firstPart = ((Method) readMethod).invoke(null, readArgs);
                } catch (Throwable e) {
                    error = e;
                    break failure;
                }
                list.add(firstPart);
                Object secondPart;
                try {
                    Object[] secondArgs = {state};
                    Object secondMethod = ReflectionRegistry.methodCache.get(881479220);
                    if (secondMethod == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        secondMethod = ((Class) ReflectionRegistry.resolveClass(2331
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                TextUtils.getOffsetBefore("", 0) + 9, (char) View.resolveSize(0, 0)))
                                .getMethod("IconCompatParcelizer", Object[].class);
                        ReflectionRegistry.methodCache.put(881479220, secondMethod);
                    }
                    secondPart = ((Method) secondMethod).invoke(null, secondArgs);
                } catch (Throwable e) {
                    error = e;
                    break failure;
                }
                list.add(secondPart);
                // The message is the actual slot value in decimal, so an actual of 42 produces the
                // message "42".
                throw new RuntimeException(String.valueOf(actual));
            }
            // Shared handler for every break to failure. It rethrows the cause when the throwable
            // wraps one, such as an InvocationTargetException from invoke.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so the throw here only satisfies the compiler and never
            // receives a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Shifts each char by key, maps it through a reflected method, then optionally rotates and reverses.
    private static void decodeChars(char[] decoded, boolean shouldHandleSpecial, int resultLength, int largestQuad,
                                    int key, Object[] outputArray) {
        try {
            int zero = 2 % 2;
            // DecodeState carries the index, the current char and the rotation shift. It is also
            // the object handed to the reflected advance method.
            DecodeState state = new DecodeState();
            // The encoded array must hold at least resultLength chars, because each index below
            // resultLength reads one of them.
            char[] result = new char[resultLength];
            state.index = 0;
            Throwable error;
            decode: while (true) {
                // The loop exits only here or through an error, and nothing in this method
                // increments state.index itself.
                if (state.index >= resultLength) {
                    if (largestQuad > 0) {
                        int rotateStep = stateA + 121;
                        stateB = rotateStep % 128;
                        int rotateParity = rotateStep % 2;
                        // Rotates left by the shift. For "abcde" with shift 2, "ab" moves to the
                        // end and "cde" to the front, giving "cdeab". A shift larger than
                        // resultLength makes arraycopy throw.
                        state.shift = largestQuad;
                        char[] temp = new char[resultLength];
                        System.arraycopy(result, 0, temp, 0, resultLength);
                        System.arraycopy(temp, 0, result, resultLength - state.shift, state.shift);
                        System.arraycopy(temp, state.shift, result, 0, resultLength - state.shift);
                        int rotatedStep = stateA + 53;
                        stateB = rotatedStep % 128;
                        int rotatedParity = rotatedStep % 2;
                    }
                    // Reverses the rotated text, so "cdeab" becomes "baedc". This loop also
                    // depends on the advance call to move state.index.
                    if (shouldHandleSpecial) {
                        char[] reversed = new char[resultLength];
                        state.index = 0;
                        while (state.index < resultLength) {
                            int reverseStep = stateB + 19;
                            stateA = reverseStep % 128;
                            int reverseParity = reverseStep % 2;
                            reversed[state.index] = result[resultLength - state.index - 1];
                            try {
                                // Both arguments are the same DecodeState. This call is the only
                                // step in the loop that can move state.index toward resultLength.
                                Object[] advanceArgs = {state, state};
                                Object advance = ReflectionRegistry.methodCache.get(106975979);
                                if (advance == null) {
                                    int advanceOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1806;
                                    int advanceLength = 13 - TextUtils.getOffsetAfter("", 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class owner = (Class) ReflectionRegistry.resolveClass(advanceOffset, advanceLength,
                                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                                    byte nameSeed = (byte) 0;
                                    byte nameSeedCopy = (byte) nameSeed;
                                    Object[] methodName = new Object[1];
                                    decodeStringFromP(nameSeed, nameSeedCopy, (byte) nameSeedCopy, methodName);
                                    advance = owner.getMethod((String) methodName[0], Object.class, Object.class);
                                    ReflectionRegistry.methodCache.put(106975979, advance);
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                        }
                        result = reversed;
                    }
                    outputArray[0] = new String(result);
                    return;
                }
                int loopStep = stateB + 99;
                stateA = loopStep % 128;
                int loopParity = loopStep % 2;
                state.current = decoded[state.index];
                // The sum is narrowed to a char, so a key of 280 plus a stored 100 gives char 380
                // before the transform sees it.
                result[state.index] = (char) (key + state.current);
                int position = state.index;
                char current = result[position];
                // The transform receives the shifted char widened to int and readValue, and must
                // return a Character.
                int charKey = readValue;
                char decodedChar;
                try {
                    Object[] transformArgs = new Object[2];
                    transformArgs[1] = charKey;
                    transformArgs[0] = (int) current;
                    Object transform = ReflectionRegistry.methodCache.get(-1979922539);
                    if (transform == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        transform = ((Class) ReflectionRegistry.resolveClass((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) + 468, TextUtils.lastIndexOf("", '0', 0) + 20,
                                (char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", int.class, int.class);
                        ReflectionRegistry.methodCache.put(-1979922539, transform);
                    }
                    decodedChar = (Character) ((Method) transform).invoke(null, transformArgs);
                } catch (Throwable e) {
                    error = e;
                    // Leaves the loop with the error stored. The handler after the loop unwraps
                    // and rethrows it.
                    break;
                }
                result[position] = decodedChar;
                try {
                    Object[] advanceArgs = {state, state};
                    Object advance = ReflectionRegistry.methodCache.get(106975979);
                    if (advance == null) {
                        int advanceOffset = Drawable.resolveOpacity(0, 0) + 1806;
                        int advanceLength = 13 - (KeyEvent.getMaxKeyCode() >> 16);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class owner = (Class) ReflectionRegistry.resolveClass(advanceOffset, advanceLength,
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1));
                        byte nameSeed = (byte) 0;
                        byte nameSeedCopy = (byte) nameSeed;
                        Object[] methodName = new Object[1];
                        decodeStringFromP(nameSeed, nameSeedCopy, (byte) nameSeedCopy, methodName);
                        advance = owner.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionRegistry.methodCache.put(106975979, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    // Goes back to the length test. The only other way out of the loop is the
                    // break after a failed advance.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Unwrapping the cause turns an InvocationTargetException from a reflected call into
            // the exception the called method threw.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Same scheme as decodeChars, keyed by codeValue instead of readValue.
    private static void decodeCharsWithOffset(char[] encoded, int largestQuad, int left, int resultLength,
                                              boolean shouldReverse, Object[] outputArray) {
        try {
            int zero = 2 % 2;
            // Unlike decodeChars, the additive offset arrives as left and the rotation amount as
            // largestQuad, in a different argument order.
            DecodeState state = new DecodeState();
            char[] result = new char[resultLength];
            state.index = 0;
            int startStep = stateB + 59;
            stateA = startStep % 128;
            int startParity = startStep % 2;
            // The bound is tested before each character, so a resultLength of 0 skips straight to
            // the rotation and reverse steps.
            while (state.index < resultLength) {
                state.current = encoded[state.index];
                result[state.index] = (char) (left + state.current);
                int position = state.index;
                char current = result[position];
                // The same cached transform as decodeChars, but keyed with codeValue, so identical
                // input can decode differently.
                int charKey = codeValue;
                char decodedChar;
                try {
                    Object[] transformArgs = new Object[2];
                    transformArgs[1] = charKey;
                    transformArgs[0] = (int) current;
                    Object transform = ReflectionRegistry.methodCache.get(-1979922539);
                    if (transform == null) {
                        int transformOffset = Color.argb(0, 0, 0, 0) + 469;
                        float minVolume = AudioTrack.getMinVolume();
                        transform = ((Class) ReflectionRegistry.resolveClass(transformOffset,
                                19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char) View.resolveSize(0, 0)))
                                .getMethod("", int.class, int.class);
                        ReflectionRegistry.methodCache.put(-1979922539, transform);
                    }
                    decodedChar = (Character) ((Method) transform).invoke(null, transformArgs);
                } catch (Throwable e) {
                    // Errors are unwrapped and rethrown on the spot instead of being carried to a
                    // shared handler.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                result[position] = decodedChar;
                try {
                    Object[] advanceArgs = {state, state};
                    Object advance = ReflectionRegistry.methodCache.get(106975979);
                    if (advance == null) {
                        Class owner = (Class) ReflectionRegistry.resolveClass(View.MeasureSpec.getSize(0) + 1806,
                                13 - (ViewConfiguration.getEdgeSlop() >> 16), (char) View.MeasureSpec.getSize(0));
                        byte nameSeed = (byte) 0;
                        byte nameSeedCopy = (byte) nameSeed;
                        Object[] methodName = new Object[1];
                        decodeStringFromP(nameSeed, nameSeedCopy, (byte) nameSeedCopy, methodName);
                        advance = owner.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionRegistry.methodCache.put(106975979, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int loopStep = stateA + 75;
                stateB = loopStep % 128;
                int loopParity = loopStep % 2;
            }
            // Same left rotation as in decodeChars: shift 2 turns "abcde" into "cdeab". It
            // requires largestQuad to be no larger than resultLength.
            if (largestQuad > 0) {
                int rotateStep = stateB + 95;
                stateA = rotateStep % 128;
                int rotateParity = rotateStep % 2;
                state.shift = largestQuad;
                char[] temp = new char[resultLength];
                System.arraycopy(result, 0, temp, 0, resultLength);
                System.arraycopy(temp, 0, result, resultLength - state.shift, state.shift);
                System.arraycopy(temp, state.shift, result, 0, resultLength - state.shift);
            }
            // Reverses after rotating, so the order of these two blocks matters: reversing first
            // and then rotating would give a different string.
            if (shouldReverse) {
                int reverseStep = stateB + 11;
                stateA = reverseStep % 128;
                int reverseParity = reverseStep % 2;
                char[] reversed = new char[resultLength];
                state.index = 0;
                while (state.index < resultLength) {
                    reversed[state.index] = result[resultLength - state.index - 1];
                    try {
                        Object[] advanceArgs = {state, state};
                        Object advance = ReflectionRegistry.methodCache.get(106975979);
                        if (advance == null) {
                            int advanceOffset = 1806 - View.combineMeasuredStates(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class owner = (Class) ReflectionRegistry.resolveClass(advanceOffset,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12,
                                    (char) (-1 - TextUtils.indexOf("", '0', 0)));
                            byte nameSeed = (byte) 0;
                            byte nameSeedCopy = (byte) nameSeed;
                            Object[] methodName = new Object[1];
                            decodeStringFromP(nameSeed, nameSeedCopy, (byte) nameSeedCopy, methodName);
                            advance = owner.getMethod((String) methodName[0], Object.class, Object.class);
                            ReflectionRegistry.methodCache.put(106975979, advance);
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result = reversed;
            }
            String str = new String(result);
            int endStep = stateB + 85;
            stateA = endStep % 128;
            if (endStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // The caller reads the decoded string from slot 0 of the array it passed in.
            outputArray[0] = str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getAlt() {
        int zero = 2 % 2;
        // Adds 79 to counterA and stores the sum modulo 128 in counterB. For example, counterA 60
        // gives 139, which leaves counterB at 11.
        int step = counterA + 79;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return alt;
    }

    public CalendarRequest<T> setAlt(String alt) {
        int zero = 2 % 2;
        // Both steps derive from the counterA value read once here, so counterB ends at (counterA
        // + 89) mod 128. From 10, that is 91 first and then 99.
        int counter = counterA;
        int step = counter + 81;
        counterB = step % 128;
        int parity = step % 2;
        this.alt = alt;
        int after = counter + 89;
        counterB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        // Returning this lets parameter setters be chained in one expression.
        return this;
    }

    public String getFields() {
        int zero = 2 % 2;
        int step = counterB + 37;
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return fields;
    }

    public CalendarRequest<T> setFields(String fields) {
        int zero = 2 % 2;
        // counterA + 113 is stored modulo 128, so 20 gives 133 and counterB becomes 5.
        int step = counterA + 113;
        counterB = step % 128;
        int parity = step % 2;
        this.fields = fields;
        if (parity == 0) {
            int trap = 82 / 0;
        }
        return this;
    }

    public String getKey() {
        int zero = 2 % 2;
        int step = counterB + 23;
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return key;
    }

    public CalendarRequest<T> setKey(String key) {
        int zero = 2 % 2;
        // Both updates start from the same saved counterB, so the second overwrites the first.
        // From 10, counterA becomes 5 and then 91.
        int counter = counterB;
        int step = counter + 123;
        counterA = step % 128;
        int parity = step % 2;
        this.key = key;
        int after = counter + 81;
        counterA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return this;
    }

    public String getOauthToken() {
        int zero = 2 % 2;
        int step = counterB + 67;
        // The reduced step is reused for the second update. For example, counterB 20 gives 87 for
        // counterA, and 87 + 47 = 134 leaves counterB at 6.
        int stepValue = step % 128;
        counterA = stepValue;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String oauthToken = this.oauthToken;
        stepValue += 47;
        counterB = stepValue % 128;
        int parity = stepValue % 2;
        return oauthToken;
    }

    public CalendarRequest<T> setOauthToken(String oauthToken) {
        int zero = 2 % 2;
        int step = counterA + 87;
        // The chained assignment stores the reduced step in counterB and keeps it locally as the
        // base for the counterA update below.
        int stepValue = counterB = step % 128;
        int parity = step % 2;
        this.oauthToken = oauthToken;
        int after = stepValue + 9;
        counterA = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    public Boolean getPrettyPrint() {
        int zero = 2 % 2;
        int step = counterB + 79;
        // counterA receives (counterB + 79) mod 128, and counterB then gets that result plus 47,
        // reduced the same way.
        int stepValue = counterA = step % 128;
        int parity = step % 2;
        Boolean prettyPrint = this.prettyPrint;
        int after = stepValue + 47;
        counterB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return prettyPrint;
    }

    public CalendarRequest<T> setPrettyPrint(Boolean prettyPrint) {
        int zero = 2 % 2;
        int counter = counterA;
        int step = counter + 45;
        counterB = step % 128;
        int parity = step % 2;
        // The field is stored before the second counter update, which reuses the saved counterA
        // with 111 added.
        this.prettyPrint = prettyPrint;
        int after = counter + 111;
        counterB = after % 128;
        int afterParity = after % 2;
        return this;
    }

    public String getQuotaUser() {
        int zero = 2 % 2;
        int step = counterB + 7;
        // From counterB 121, counterA becomes 0, since 128 mod 128 is 0, and counterB then becomes
        // 43.
        int stepValue = counterA = step % 128;
        int parity = step % 2;
        String quotaUser = this.quotaUser;
        int after = stepValue + 43;
        counterB = after % 128;
        int afterParity = after % 2;
        return quotaUser;
    }

    public CalendarRequest<T> setQuotaUser(String quotaUser) {
        int zero = 2 % 2;
        int counter = counterB;
        int step = counter + 83;
        counterA = step % 128;
        int parity = step % 2;
        // The new value is stored before either parity test below, so it is already in place
        // whatever those tests decide.
        this.quotaUser = quotaUser;
        if (parity != 0) {
            throw null;
        }
        // The second update starts from the saved counterB, not from the counterA value just
        // written.
        counter += 91;
        counterA = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    public String getUserIp() {
        int zero = 2 % 2;
        int step = counterA + 41;
        // From counterA 100, counterB becomes 13, since 141 mod 128 is 13, and counterA then
        // becomes 84.
        int stepValue = counterB = step % 128;
        int parity = step % 2;
        String userIp = this.userIp;
        int after = stepValue + 71;
        counterA = after % 128;
        int afterParity = after % 2;
        return userIp;
    }

    public CalendarRequest<T> setUserIp(String userIp) {
        int zero = 2 % 2;
        int step = counterA + 1;
        // counterA + 1 goes to counterB modulo 128, and counterA then receives that value plus 77,
        // also modulo 128.
        int stepValue = counterB = step % 128;
        int parity = step % 2;
        this.userIp = userIp;
        int after = stepValue + 77;
        counterA = after % 128;
        int afterParity = after % 2;
        return this;
    }

    @Override
    public final Calendar getAbstractGoogleClient() {
        int zero = 2 % 2;
        int step = counterB + 43;
        counterA = step % 128;
        int parity = step % 2;
        // The constructor accepts only a Calendar client, so the cast holds for a client that
        // arrived through it.
        Calendar client = (Calendar) super.getAbstractGoogleClient();
        if (parity != 0) {
            int trap = 84 / 0;
        }
        return client;
    }

    @Override
    public CalendarRequest<T> setDisableGZipContent(boolean disableGZipContent) {
        int zero = 2 % 2;
        int step = counterB + 41;
        counterA = step % 128;
        int parity = step % 2;
        // The superclass setter returns the same request, so the cast only narrows the type for
        // chaining.
        CalendarRequest<T> request = (CalendarRequest) super.setDisableGZipContent(disableGZipContent);
        if (parity != 0) {
            int trap = 93 / 0;
        }
        int after = counterB + 83;
        counterA = after % 128;
        int afterParity = after % 2;
        return request;
    }

    @Override
    public CalendarRequest<T> setRequestHeaders(HttpHeaders headers) {
        int zero = 2 % 2;
        int step = counterA + 87;
        counterB = step % 128;
        int parity = step % 2;
        // Same narrowing as above. The headers object is passed to the superclass untouched.
        CalendarRequest<T> request = (CalendarRequest) super.setRequestHeaders(headers);
        int after = counterB + 35;
        counterA = after % 128;
        if (after % 2 != 0) {
            int trap = 78 / 0;
        }
        return request;
    }

    @Override
    public CalendarRequest<T> set(String parameterName, Object value) {
        // The check runs before anything is stored, so an exception from verifyIntegrity leaves
        // the parameter unset.
        verifyIntegrity(parameterName);
        int zero = 2 % 2;
        int step = counterB + 75;
        counterA = step % 128;
        int parity = step % 2;
        // Storing the name and value is left to the superclass once the check has passed.
        CalendarRequest<T> request = (CalendarRequest) super.set(parameterName, value);
        if (parity != 0) {
            int trap = 32 / 0;
        }
        int after = counterB + 91;
        counterA = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return request;
    }

    static void initReadValue() {
        // Assigned from the static block during class initialization, before any decodeChars call.
        readValue = 1807359045;
    }

    private static void decodeStringFromD(int sizeSeed, int startSeed, byte valueSeed, Object[] out) {
        byte[] data = dataD;
        // The output length falls as sizeSeed rises: 0 gives 44 bytes and 1 gives 5. Because the
        // first byte is written before the length test, the length must be at least 1.
        int length = 44 - sizeSeed * 39;
        int index = startSeed + 4;
        // The first output byte is this value itself. Each later byte adds the next table entry,
        // starting one past the start index.
        int value = valueSeed * 42 + 77;
        byte[] buffer = new byte[length];
        int count;
        if (data == null) {
            value = index + length;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            index++;
            int nextCount = count + 1;
            // The cast keeps the low 8 bits, so a running value of 300 is written as 44.
            buffer[count] = (byte) value;
            if (nextCount == length) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to the
                // char 0..255 with the same low 8 bits.
                out[0] = new String(buffer, 0);
                return;
            }
            value += data[index];
            count = nextCount;
        }
    }

    private static void decodeStringFromJ(byte indexSeed, byte valueSeed, int sizeSeed, Object[] out) {
        // term starts as a table index. Once the first byte is written, it holds the entry read
        // from that index.
        int term = indexSeed * 76 + 4;
        int scaledSize = sizeSeed * 49;
        byte[] data = dataJ;
        int value = valueSeed * 17 + 82;
        // sizeSeed 0 yields 77 bytes and 1 yields 28. last is one less, the index of the final
        // byte.
        byte[] buffer = new byte[77 - scaledSize];
        int last = 76 - scaledSize;
        decode: {
            int index;
            int count;
            if (data == null) {
                index = term;
                value = last;
                count = 0;
            } else {
                int position = 0;
                // The first byte is written before any table read, so a one-byte result returns
                // without touching the table.
                buffer[position] = (byte) value;
                count = position + 1;
                if (position == last) {
                    break decode;
                }
                byte first = data[term];
                index = term;
                term = first;
            }
            while (true) {
                index++;
                int position = count;
                // Each later byte subtracts the previous table entry plus 9 from the running
                // value. From 100 with an entry of 5, the next byte is 86.
                value = value + -term - 9;
                buffer[position] = (byte) value;
                count = position + 1;
                if (position == last) {
                    break;
                }
                term = data[index];
            }
        }
        out[0] = new String(buffer, 0);
    }

    private static void decodeStringFromP(byte sizeSeed, byte valueSeed, short indexSeed, Object[] out) {
        // The buffer holds sizeSeed * 2 + 1 bytes, so sizeSeed 2 gives five bytes and last is 4.
        int last = sizeSeed * 2;
        int index = 3 - indexSeed * 3;
        int value = 73 - valueSeed * 3;
        byte[] data = seedP;
        byte[] buffer = new byte[last + 1];
        int count;
        if (data == null) {
            value += -index;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            // A byte is written before the end test, so every call emits at least one byte, taken
            // straight from the starting value.
            buffer[count] = (byte) value;
            if (count == last) {
                out[0] = new String(buffer, 0);
                return;
            }
            index++;
            count++;
            // Each later byte subtracts the next table entry from the running value. From 73 with
            // an entry of 3, the next byte is 70.
            value += -data[index];
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased and unchecked at runtime, so a checked exception passes
        // through with no wrapping.
        throw (T) thrown;
    }
}
