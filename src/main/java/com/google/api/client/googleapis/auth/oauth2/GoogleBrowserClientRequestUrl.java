/*
 * Builds the Google OAuth 2.0 authorization URL for browser-based clients and adds an
 * `approval_prompt` query field on top of the inherited client ID, redirect URI, scopes, state and
 * response types. Every inherited setter and clone overload is routed to one typed method
 * (`setRedirectUri_3`, `setScopes_3`, `clone_6`, `set_5` and the like), so chained calls keep
 * returning this subclass. Each call also advances the shared static counters `stateIndexA` and
 * `stateIndexB`. Generic field writes through `set_5` first compute or reuse a runtime check state
 * held in reflectively resolved static fields and compare two of its slots before the value is
 * stored. The check uses three private helpers, which rebuild strings from key material, and
 * `rethrow`, which passes failures on unchanged.
 */
package com.google.api.client.googleapis.auth.oauth2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.auth.oauth2.AuthorizationRequestUrl;
import com.google.api.client.auth.oauth2.BrowserClientRequestUrl;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collection;

import guard.ClassResolver;
import guard.DecodeState;
import guard.IntegrityCheck;

/**
 * OAuth 2.0 URL builder for an authorization web page to allow the end user to authorize the
 * application to access their protected resources, for web browser-based clients.
 */
public class GoogleBrowserClientRequestUrl extends BrowserClientRequestUrl {
    /**
     * Static pair advanced only by `decodeString`, separate from the `stateIndexA`/`stateIndexB`
     * pair used by the instance methods; each update keeps the value in 0..127 through `% 128`.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Masked with `0xb0` in `set_5` to make the third argument of the `decodeFieldName` call that
     * names the check-state field.
     */
    private static final int fieldNameKey;
    /**
     * Delta table read by `decodeFieldName`; `set_5` also takes single bytes from it at indexes 6,
     * 10, 12 and 17 as name-decoding arguments.
     */
    private static final byte[] fieldNameBytes;
    /**
     * Delta table read by `decodeMethodName`.
     */
    private static final byte[] methodNameBytes;
    /**
     * Key used by `decodeString`: XORed with a constant to unpack the encoded characters, and
     * passed unchanged to the per-character decoder.
     */
    private static long keyMask;
    // Rolling counters mutated on every call; their parity selects dead branches.
    private static int stateIndexB;
    private static final int unusedSeed;
    /**
     * Partner of `stateIndexB`; the instance methods read one of the two and write the other, each
     * kept in 0..127 by `% 128`.
     */
    private static int stateIndexA;

    static {
        // All static state starts here, with `stateIndexA` at 0 and `stateIndexB` at 1, so the
        // first call's arithmetic begins from those values.
        unusedSeed = 219;
        counterA = 0;
        counterB = 1;
        methodNameBytes = new byte[]{};
        fieldNameBytes = new byte[]{};
        fieldNameKey = 104;
        stateIndexA = 0;
        stateIndexB = 1;
        keyMask = 952970981196916262L;
    }

    /**
     * Whether to force the Google OAuth 2.0 approval page to be displayed to the user.
     */
    @Key("approval_prompt")
    private String approvalPrompt;

    /**
     * @param clientId client identifier issued to the client during the registration process
     * @param redirectUrl redirection endpoint URL
     * @param scopes list of scopes requested during the authorization grant request
     */
    public GoogleBrowserClientRequestUrl(String clientId, String redirectUrl,
            Collection<String> scopes) {
        // Fixes the Google authorization endpoint as the base URL; only the client ID goes to the
        // superclass, and the remaining parameters are applied by the setters below.
        super("https://accounts.google.com/o/oauth2/auth", clientId);
        // Goes through the typed setter rather than the superclass one, so the constructor updates
        // the shared counters in the same way a caller's setter call would.
        setRedirectUri_3(redirectUrl);
        // `setScopes_3` rejects an empty collection with `IllegalArgumentException`, so
        // constructing with no scopes fails. A null collection fails with `NullPointerException`
        // when `iterator()` is called.
        setScopes_3(scopes);
    }

    /**
     * Constructor that takes the client identifier from the given client secrets.
     *
     * @param secrets Google client secrets
     * @param redirectUrl redirection endpoint URL
     * @param scopes list of scopes requested during the authorization grant request
     */
    public GoogleBrowserClientRequestUrl(
            GoogleClientSecrets secrets, String redirectUrl, Collection<String> scopes) {
        // Only the client ID is taken from the secrets. A null `secrets` or null details fails
        // here with `NullPointerException` before any field is set.
        this(secrets.getDetails().getClientId(), redirectUrl, scopes);
    }

    /**
     * Returns whether to force the Google OAuth 2.0 approval page to be displayed to the user.
     */
    public final String getApprovalPrompt() {
        // Besides reading the field, advances `stateIndexA` twice from the current `stateIndexB`.
        // With `stateIndexB` at 1, `stateIndexA` ends at (1 + 59) % 128 = 60.
        int zero = 2 % 2;
        int current = stateIndexB;
        int step = current + 3;
        stateIndexA = step % 128;
        int parity = step % 2;
        // Copied into a local before the counter update so the return value is the field as read
        // at this point.
        String approvalPrompt = this.approvalPrompt;
        int next = current + 59;
        stateIndexA = next % 128;
        if (next % 2 != 0) {
            int fail = 75 / 0;
        }
        return approvalPrompt;
    }

    /**
     * Sets whether to force the Google OAuth 2.0 approval page to be displayed to the user.
     */
    public GoogleBrowserClientRequestUrl setApprovalPrompt(String approvalPrompt) {
        // Stores the value as given, null included; the `@Key` mapping makes it the
        // `approval_prompt` query parameter. Returns `this` so calls can be chained.
        int zero = 2 % 2;
        int step = stateIndexA + 117;
        stateIndexB = step % 128;
        int parity = step % 2;
        this.approvalPrompt = approvalPrompt;
        if (parity == 0) {
            int fail = 94 / 0;
        }
        return this;
    }

    /** Sets the response types. */
    public GoogleBrowserClientRequestUrl setResponseTypes_3(Collection<String> responseTypes) {
        int zero = 2 % 2;
        int step = stateIndexA + 49;
        stateIndexB = step % 128;
        int parity = step % 2;

        // The inherited setter returns the same instance, so the downcast to this class holds and
        // callers keep the subclass type.
        GoogleBrowserClientRequestUrl result = (GoogleBrowserClientRequestUrl) super.setResponseTypes_2(responseTypes);
        int next = stateIndexB + 55;

        stateIndexA = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Sets the redirection endpoint URL.
     */
    public GoogleBrowserClientRequestUrl setRedirectUri_3(String redirectUri) {
        int zero = 2 % 2;
        int step = stateIndexB + 121;
        stateIndexA = step % 128;
        int parity = step % 2;

        // Calls the superclass implementation directly. Calling the overridden `setRedirectUri_2`
        // instead would come back to this method without end.
        GoogleBrowserClientRequestUrl result = (GoogleBrowserClientRequestUrl) super.setRedirectUri_2(redirectUri);
        int next = stateIndexA + 71;
        stateIndexB = next % 128;
        if (next % 2 == 0) {
            int fail = 61 / 0;
        }
        return result;
    }

    public GoogleBrowserClientRequestUrl setScopes_3(Collection<String> scopes) {
        int zero = 2 % 2;
        int step = stateIndexB + 25;
        stateIndexA = step % 128;
        int parity = step % 2;
        // Checks only that at least one element exists; duplicates and null elements are passed on
        // unchanged to the superclass.
        Preconditions.checkArgument(scopes.iterator().hasNext());
        GoogleBrowserClientRequestUrl result = (GoogleBrowserClientRequestUrl) super.setScopes_2(scopes);
        int next = stateIndexB + 107;

        stateIndexA = next % 128;

        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Typed target for both `setClientId` overloads; sets the value through the superclass and
     * advances `stateIndexB` twice from `stateIndexA`.
     */
    public GoogleBrowserClientRequestUrl setClientId_3(String clientId) {
        int zero = 2 % 2;
        int step = stateIndexA + 33;

        stateIndexB = step % 128;
        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = (GoogleBrowserClientRequestUrl) super.setClientId_2(clientId);
        int next = stateIndexA + 19;

        stateIndexB = next % 128;
        int nextParity = next % 2;
        return result;
    }

    public GoogleBrowserClientRequestUrl setState_3(String state) {
        int zero = 2 % 2;
        int step = stateIndexA + 1;
        stateIndexB = step % 128;
        int parity = step % 2;
        // Stores the state value through the superclass. A `stateIndexA` of 0 gives a step of 1,
        // which is odd, so the method returns the instance normally.
        GoogleBrowserClientRequestUrl result = (GoogleBrowserClientRequestUrl) super.setState_2(state);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Refreshes or reuses the runtime integrity state, verifies it and then sets the given field.
     */
    public GoogleBrowserClientRequestUrl set_5(String fieldName, Object value) {
        // Every checked or unchecked throwable raised inside, including the unwrapped cause of a
        // reflective failure, leaves through `rethrow` with its original type. The field itself is
        // written only after the check state has matched.
        try {
            int zero = 2 % 2;
            Throwable failure;
            failed: {
                byte[] keyBytes;
                Object[] checkState;
                verified: {
                    byte lastByte;
                    refresh: {
                        long expiry;
                        long now;
                        try {
                            // The class holding the static timestamp and check-state fields; the
                            // same `resolveClass` arguments are rebuilt at each of its uses in
                            // this method.
                            Class holder = (Class) ClassResolver.resolveClass((ViewConfiguration.getPressedStateDuration()
                                    >> 16) + 846, 11 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) (KeyEvent.getMaxKeyCode() >> 16));
                            keyBytes = fieldNameBytes;
                            byte first = (byte) (keyBytes[6] + 1);
                            byte second = (byte) keyBytes[17];
                            lastByte = (byte) 41;
                            Object[] name = new Object[1];
                            // Produces the name of the timestamp field; the same arguments are
                            // used again when the new timestamp is written at the end of the
                            // refresh path.
                            decodeFieldName(first, second, lastByte, name);
                            // A static `long`, read with a null receiver because the field is
                            // static.
                            long stored = holder.getField((String) name[0]).getLong(null);
                            // A stored value of -1 means no state has been recorded yet, so the
                            // cached path is skipped and a new state is computed.
                            if (stored == -1L) {
                                break refresh;
                            }
                            // The cached state stays valid for 1900 clock units after it was
                            // recorded. Example: stored 10,000 gives expiry 11,900; at now 11,500
                            // the cache is reused, and at now 12,000 it is recomputed.
                            expiry = stored + 1900L;
                            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                            char[] classChars = {};
                            Object[] className = new Object[1];
                            // The clock class and method names are rebuilt by `decodeString` and
                            // then resolved by reflection, and the result is unboxed from `Long`.
                            decodeString(normalizeMetaState, classChars, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int methodOffset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                            char[] methodChars = {};
                            Object[] methodName = new Object[1];
                            decodeString(methodOffset, methodChars, methodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                        } catch (Exception ex) {
                            // Any reflection failure while reading the timestamp or clock becomes
                            // a bare `RuntimeException`, and the original exception is not
                            // attached.
                            throw new RuntimeException();
                        }
                        // If the stored time has expired, control leaves this block and reaches
                        // the refresh code below, just as the -1 case does.
                        if (expiry >= now) {
                            Class holder = (Class) ClassResolver.resolveClass(TextUtils.getTrimmedLength("")
                                    + 846, View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
                                    (char) (-1 - TextUtils.indexOf("", '0', 0)));
                            byte first = (byte) keyBytes[12];
                            byte second = (byte) keyBytes[10];
                            byte third = (byte) (fieldNameKey & 0xb0);
                            Object[] name = new Object[1];
                            decodeFieldName(first, second, third, name);
                            // The previously stored check state, read from the same static field
                            // that the refresh path writes.
                            Object cached = holder.getField((String) name[0]).get(null);
                            try {
                                Object[] indexArgs = new Object[3];
                                indexArgs[2] = 11;
                                indexArgs[1] = 0;
                                indexArgs[0] = -1483477140;
                                // Reflective members are cached in `ClassResolver.memberCache`
                                // under fixed integer keys, so each is resolved only once. This
                                // key and 267076314 are shared with the verification block below,
                                // so whichever site runs first fills the cache for both.
                                Object indexMethod = ClassResolver.memberCache.get(-1666068306);
                                if (indexMethod == null) {
                                    Class resolver = (Class) ClassResolver.resolveClass((ViewConfiguration.getPressedStateDuration()
                                            >> 16) + 846, Drawable.resolveOpacity(0, 0) + 11,
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                                    byte nameByte = (byte) (keyBytes[6] + 1);
                                    Object[] indexName = new Object[1];
                                    decodeFieldName((byte) 46, nameByte, (byte) nameByte, indexName);
                                    indexMethod = resolver.getMethod((String) indexName[0], int.class, int.class, int.class);
                                    ClassResolver.memberCache.put(-1666068306, indexMethod);
                                }
                                // Computes an index from fixed arguments. The same first argument
                                // is passed as the third argument to `IntegrityCheck.compute` on
                                // the refresh path.
                                int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                Object[] lookupArgs = new Object[2];
                                lookupArgs[1] = index;
                                lookupArgs[0] = cached;
                                Object lookupMethod = ClassResolver.memberCache.get(267076314);
                                if (lookupMethod == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    lookupMethod = ((Class) ClassResolver.resolveClass((scrollFriction > 0.0F ? 1
                                            : scrollFriction == 0.0F ? 0 : -1) + 2381,
                                            21 - TextUtils.lastIndexOf("", '0'),
                                            (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                            .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                    ClassResolver.memberCache.put(267076314, lookupMethod);
                                }
                                // The lookup applied to the cached object gives the state array
                                // used in the comparison, and the refresh is skipped.
                                checkState = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
                                break verified;
                            } catch (Throwable ex) {
                                // A failure here goes to the shared handler at the end of the
                                // method, which rethrows the failure's cause when it has one.
                                failure = ex;
                                break failed;
                            }
                        }
                    }
                    int length;
                    // The length of the field name is one input to the check state; a null name
                    // counts as length 0, so `set_5(null, v)` still reaches the check.
                    if (fieldName != null) {
                        length = fieldName.length();
                        int step = stateIndexA + 39;
                        stateIndexB = step % 128;
                        if (step % 2 == 0) {
                            int half = 4 / 2;
                        }
                    } else {
                        int step = stateIndexA + 71;
                        stateIndexB = step % 128;
                        int parity = step % 2;
                        length = 0;
                    }
                    Object seed;
                    try {
                        // The single `int` argument for the reflectively resolved constructor
                        // whose instance seeds the new check state.
                        Object[] constructorArgs = {-1606398731};
                        Object constructor = ClassResolver.memberCache.get(857920314);
                        if (constructor == null) {
                            int classIndex = (ViewConfiguration.getEdgeSlop() >> 16) + 813;
                            int classLength = 33 - Color.blue(0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            constructor = ((Class) ClassResolver.resolveClass(classIndex, classLength,
                                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)))
                                    .getDeclaredConstructor(int.class);
                            ClassResolver.memberCache.put(857920314, constructor);
                        }
                        // `newInstance` wraps a constructor exception in
                        // `InvocationTargetException`; the shared handler later rethrows its
                        // cause.
                        seed = ((Constructor) constructor).newInstance(constructorArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break failed;
                    }
                    // Builds a fresh state from the name length, the seed and the same constant
                    // used on the cached path. Slots 0 and 1 are compared and slot 2 supplies an
                    // index afterwards.
                    checkState = IntegrityCheck.compute(length, seed, -1483477140);
                    Class holder = (Class) ClassResolver.resolveClass(846 - KeyEvent.getDeadChar(0, 0),
                            ExpandableListView.getPackedPositionGroup(0L) + 11, (char) View.resolveSize(0, 0));
                    byte first = (byte) keyBytes[12];
                    byte second = (byte) keyBytes[10];
                    byte third = (byte) (fieldNameKey & 0xb0);
                    Object[] name = new Object[1];
                    decodeFieldName(first, second, third, name);
                    // Saves the fresh state into the static field so that later calls can reuse it
                    // while the timestamp stays valid.
                    holder.getField((String) name[0]).set(null, checkState);
                    long now;
                    try {
                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                        char[] classChars = {};
                        Object[] className = new Object[1];
                        decodeString(packedPositionType, classChars, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int methodOffset = 48 - AndroidCharacter.getMirror('0');
                        char[] methodChars = {};
                        Object[] methodName = new Object[1];
                        decodeString(methodOffset, methodChars, methodName);
                        // Reads the current clock in the same way as the cached path, through
                        // freshly decoded class and method names.
                        now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception ex) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int timeClassIndex = 846 - Gravity.getAbsoluteGravity(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float complexToFloat1 = TypedValue.complexToFloat(0);
                    Class timeHolder = (Class) ClassResolver.resolveClass(timeClassIndex,
                            11 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1));
                    byte timeFirst = (byte) (keyBytes[6] + 1);
                    byte timeSecond = (byte) keyBytes[17];
                    Object[] timeName = new Object[1];
                    decodeFieldName(timeFirst, timeSecond, lastByte, timeName);
                    // In this method the new timestamp is written only after the state field, so a
                    // stored time other than -1 always follows a stored state.
                    timeHolder.getField((String) timeName[0]).set(null, timestamp);
                }
                // Each slot is an `int[]` whose first element is compared; a mismatch aborts the
                // call before any field is set.
                int expected = ((int[]) checkState[1])[0];
                int actual = ((int[]) checkState[0])[0];
                if (actual != expected) {
                    // The message carries only the mismatching value. Because it is thrown outside
                    // the reflective `try` blocks, it reaches the outer handler directly.
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Slot 2 of the state replaces the fixed first argument that the cached path
                // passed to the same index method.
                int storedIndex = ((int[]) checkState[2])[0];
                try {
                    Object[] indexArgs = new Object[3];
                    indexArgs[2] = 11;
                    indexArgs[1] = 0;
                    indexArgs[0] = storedIndex;
                    Object indexMethod = ClassResolver.memberCache.get(-1666068306);
                    if (indexMethod == null) {
                        Class resolver = (Class) ClassResolver.resolveClass(845 - TextUtils.indexOf("", '0'),
                                11 - (ViewConfiguration.getTouchSlop() >> 8), (char) TextUtils.getOffsetBefore("", 0));
                        byte nameByte = (byte) (keyBytes[6] + 1);
                        Object[] indexName = new Object[1];
                        decodeFieldName((byte) 46, nameByte, (byte) nameByte, indexName);
                        indexMethod = resolver.getMethod((String) indexName[0], int.class, int.class, int.class);
                        ClassResolver.memberCache.put(-1666068306, indexMethod);
                    }
                    int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                    Object[] lookupArgs = new Object[2];
                    lookupArgs[1] = index;
                    lookupArgs[0] = checkState;
                    Object lookupMethod = ClassResolver.memberCache.get(267076314);
                    if (lookupMethod == null) {
                        lookupMethod = ((Class) ClassResolver.resolveClass(android.os.Process.getGidForName("")
                                + 2383, MotionEvent.axisFromString("") + 23,
                                (char) (-1 - TextUtils.indexOf("", '0', 0))))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                        ClassResolver.memberCache.put(267076314, lookupMethod);
                    }
                    ((Method) lookupMethod).invoke(null, lookupArgs);
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                int step = stateIndexB + 63;
                stateIndexA = step % 128;
                int parity = step % 2;
                // The actual field write, done by the superclass only after verification succeeds.
                // Its result is cast back to this class.
                return (GoogleBrowserClientRequestUrl) super.set_2(fieldName, value);
            }
            // Reflective calls wrap the real exception, so the cause is thrown when present and
            // the caller sees the original error rather than the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows unchecked, so checked exceptions pass through although the method declares
            // none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Single implementation behind every clone overload. The cast holds as long as the inherited
     * clone keeps the runtime class of this object.
     */
    public GoogleBrowserClientRequestUrl clone_6() {
        int zero = 2 % 2;

        int step = stateIndexA + 63;
        stateIndexB = step % 128;

        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = (GoogleBrowserClientRequestUrl) super.clone_2();
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Widens the return type of the inherited API but returns the result of the typed setter, so
     * the redirect URI is stored in one place.
     */
    @Override
    public AuthorizationRequestUrl setRedirectUri(String redirectUri) {
        int zero = 2 % 2;
        int step = stateIndexB + 111;
        stateIndexA = step % 128;
        if (step % 2 != 0) {
            setRedirectUri_3(redirectUri);
            ((Object) null).hashCode();
            throw null;
        }
        return setRedirectUri_3(redirectUri);
    }

    /**
     * Overrides the method that `setRedirectUri_3` calls on `super`. Because that call bypasses
     * the override, the two methods do not recurse.
     */
    @Override
    public BrowserClientRequestUrl setRedirectUri_2(String redirectUri) {
        int zero = 2 % 2;
        int step = stateIndexB + 81;

        stateIndexA = step % 128;

        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = setRedirectUri_3(redirectUri);
        if (parity != 0) {
            int fail = 86 / 0;
        }
        return result;
    }

    /**
     * Accepts a raw collection and passes it on unchecked to the typed setter.
     */
    @Override
    public AuthorizationRequestUrl setResponseTypes(Collection responseTypes) {
        int zero = 2 % 2;
        int step = stateIndexA + 23;
        stateIndexB = step % 128;
        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = setResponseTypes_3(responseTypes);
        int next = stateIndexA + 111;
        stateIndexB = next % 128;

        int nextParity = next % 2;
        return result;
    }

    /**
     * Like the other `_2` overrides, returns the typed result declared as the superclass type.
     */
    @Override
    public BrowserClientRequestUrl setResponseTypes_2(Collection responseTypes) {

        int zero = 2 % 2;
        int step = stateIndexA + 77;
        stateIndexB = step % 128;
        if (step % 2 == 0) {
            setResponseTypes_3(responseTypes);
            throw null;
        }

        GoogleBrowserClientRequestUrl result = setResponseTypes_3(responseTypes);
        int next = stateIndexB + 39;
        stateIndexA = next % 128;

        if (next % 2 != 0) {
            int fail = 32 / 0;
        }
        return result;
    }

    /**
     * Every scopes overload ends in `setScopes_3`, so the non-empty check applies whichever
     * overload a caller uses.
     */
    @Override
    public AuthorizationRequestUrl setScopes(Collection scopes) {

        int zero = 2 % 2;

        int step = stateIndexA + 29;
        stateIndexB = step % 128;

        int parity = step % 2;

        GoogleBrowserClientRequestUrl result = setScopes_3(scopes);
        if (parity == 0) {
            int fail = 33 / 0;
        }
        int next = stateIndexA + 17;
        stateIndexB = next % 128;

        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Raw-collection variant routed to the same validated setter.
     */
    @Override
    public BrowserClientRequestUrl setScopes_2(Collection scopes) {
        int zero = 2 % 2;
        int step = stateIndexA + 61;
        stateIndexB = step % 128;

        if (step % 2 == 0) {
            setScopes_3(scopes);
            throw null;
        }
        return setScopes_3(scopes);
    }

    /**
     * State setter for the `AuthorizationRequestUrl` signature; delegates to `setState_3`.
     */
    @Override
    public AuthorizationRequestUrl setState(String state) {

        int zero = 2 % 2;
        int step = stateIndexB + 41;

        stateIndexA = step % 128;

        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = setState_3(state);
        if (parity != 0) {
            int fail = 26 / 0;
        }

        return result;
    }

    /**
     * Delegates to `setState_3` and advances `stateIndexA` from the updated `stateIndexB`
     * afterwards.
     */
    @Override
    public BrowserClientRequestUrl setState_2(String state) {
        int zero = 2 % 2;
        int step = stateIndexA + 93;
        stateIndexB = step % 128;

        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = setState_3(state);
        if (parity == 0) {
            int fail = 37 / 0;
        }
        int next = stateIndexB + 11;
        stateIndexA = next % 128;

        if ((next % 2) != 0) {
            int fail = 97 / 0;
        }

        return result;
    }

    /**
     * Clone overload typed as `AuthorizationRequestUrl`, backed by `clone_6`.
     */
    @Override
    public AuthorizationRequestUrl clone_3() {
        int zero = 2 % 2;
        int step = stateIndexB + 61;
        stateIndexA = step % 128;
        if (step % 2 != 0) {
            clone_6();
            throw null;
        }
        GoogleBrowserClientRequestUrl result = clone_6();
        int next = stateIndexB + 31;
        stateIndexA = next % 128;
        if (next % 2 != 0) {
            int fail = 2 / 0;
        }
        return result;
    }

    /**
     * Clone overload typed as `BrowserClientRequestUrl`, backed by `clone_6`.
     */
    @Override
    public BrowserClientRequestUrl clone_2() {
        int zero = 2 % 2;
        int step = stateIndexB + 79;
        stateIndexA = step % 128;
        if (step % 2 != 0) {
            clone_6();
            throw null;
        }
        return clone_6();
    }

    @Override
    public GenericUrl clone_4() {
        int zero = 2 % 2;
        int step = stateIndexB + 41;
        stateIndexA = step % 128;
        GoogleBrowserClientRequestUrl result;
        if ((step % 2) != 0) {
            result = clone_6();
            int fail = 38 / 0;
        } else {
            result = clone_6();
        }

        int next = stateIndexA + 105;
        stateIndexB = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Clone overload typed as `GenericData`, backed by `clone_6`.
     */
    @Override
    public GenericData clone_5() {
        int zero = 2 % 2;
        int step = stateIndexA + 85;
        stateIndexB = step % 128;

        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = clone_6();
        int next = stateIndexB + 73;
        stateIndexA = next % 128;

        if ((next % 2) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        int zero = 2 % 2;
        int step = stateIndexA + 123;
        stateIndexB = step % 128;
        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = clone_6();
        int next = stateIndexB + 43;
        stateIndexA = next % 128;
        int nextParity = next % 2;
        return result;
    }

    @Override
    public AuthorizationRequestUrl set_3(String fieldName, Object value) {
        int zero = 2 % 2;
        int step = stateIndexB + 121;
        stateIndexA = step % 128;
        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = set_5(fieldName, value);
        if (parity != 0) {
            int fail = 98 / 0;
        }
        int next = stateIndexB + 9;
        stateIndexA = next % 128;
        if (next % 2 != 0) {
            int fail = 43 / 0;
        }
        return result;
    }

    /**
     * Routed to `set_5` in the same way as the other `set` overloads.
     */
    @Override
    public BrowserClientRequestUrl set_2(String fieldName, Object value) {

        int zero = 2 % 2;

        int step = stateIndexB + 73;
        stateIndexA = step % 128;

        if (step % 2 != 0) {
            set_5(fieldName, value);
            throw null;
        }

        return set_5(fieldName, value);
    }

    @Override
    public GenericUrl set(String fieldName, Object value) {
        int zero = 2 % 2;
        int step = stateIndexA + 97;
        stateIndexB = step % 128;
        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = set_5(fieldName, value);
        if (parity == 0) {
            int fail = 83 / 0;
        }
        int next = stateIndexA + 67;
        stateIndexB = next % 128;
        int nextParity = next % 2;

        return result;
    }

    @Override
    public GenericData set_4(String fieldName, Object value) {
        int zero = 2 % 2;
        int step = stateIndexB + 121;
        stateIndexA = step % 128;
        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = set_5(fieldName, value);
        int next = stateIndexB + 49;
        stateIndexA = next % 128;

        if (next % 2 != 0) {
            int fail = 97 / 0;
        }
        return result;
    }

    /**
     * Client ID setter for the `AuthorizationRequestUrl` signature, routed to `setClientId_3`.
     */
    @Override
    public AuthorizationRequestUrl setClientId(String clientId) {
        int zero = 2 % 2;

        int step = stateIndexB + 7;
        stateIndexA = step % 128;

        if (step % 2 != 0) {
            setClientId_3(clientId);
            ((Object) null).hashCode();
            throw null;
        }
        return setClientId_3(clientId);
    }

    /**
     * Client ID setter for the `BrowserClientRequestUrl` signature, routed to `setClientId_3`.
     */
    @Override
    public BrowserClientRequestUrl setClientId_2(String clientId) {
        int zero = 2 % 2;
        int step = stateIndexB + 115;
        stateIndexA = step % 128;
        int parity = step % 2;
        GoogleBrowserClientRequestUrl result = setClientId_3(clientId);
        int next = stateIndexB + 15;
        stateIndexA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return result;
    }

    /** Decodes an encoded string, skipping its four leading key characters, into {@code out[0]}. */
    private static void decodeString(int offset, char[] encoded, Object[] out) {
        try {
            int zero = 2 % 2;
            // Carries the loop cursor (`index`) and the position relative to the payload
            // (`position`) between this loop and the reflective helpers.
            DecodeState state = new DecodeState();
            // The unpacked array starts with four key characters, and the payload follows them.
            char[] chars = DecodeState.unpack(keyMask ^ 0xc34e2cf19dd65492L, encoded, offset);
            state.index = 4;
            // The loop body only reads `state.index`; the loop moves forward only because the
            // advancer invoked at the end of each pass updates the shared `state`.
            while (state.index < chars.length) {
                int step = counterB + 61;
                counterA = step % 128;
                int parity = step % 2;
                state.position = state.index - 4;
                int current = state.index;
                // Each payload character is XORed with one of the four key characters, chosen by
                // position modulo 4. For example, index 9 uses key character 1, and its position
                // passed on is 9 - 4 = 5.
                long mixed = chars[state.index] ^ chars[state.index % 4];
                long position = state.position;
                long key = keyMask;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = position;
                    args[0] = mixed;
                    // The decoder method is resolved once and cached under this key. With count 0,
                    // `decodeMethodName` returns a one-character name and never reads
                    // `methodNameBytes`.
                    Object method = ClassResolver.memberCache.get(1877530660);
                    if (method == null) {
                        Class decoder = (Class) ClassResolver.resolveClass(870 - View.combineMeasuredStates(0, 0),
                                13 - Gravity.getAbsoluteGravity(0, 0),
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        byte zeroByte = (byte) 0;
                        byte sameByte = (byte) zeroByte;
                        Object[] name = new Object[1];
                        decodeMethodName(zeroByte, sameByte, (byte) (sameByte + 1), name);
                        method = decoder.getMethod((String) name[0], long.class, long.class, long.class);
                        ClassResolver.memberCache.put(1877530660, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                // Writes the decoded character back in place, so the result string is read from
                // the same array.
                chars[current] = decoded;
                try {
                    // The same `state` object is passed in both argument slots.
                    Object[] args = {state, state};
                    Object method = ClassResolver.memberCache.get(2047159826);
                    if (method == null) {
                        Class advancer = (Class) ClassResolver.resolveClass(1910 - TextUtils.indexOf("", "", 0),
                                ExpandableListView.getPackedPositionChild(0L) + 14,
                                (char) TextUtils.getOffsetAfter("", 0));
                        byte zeroByte = (byte) 0;
                        byte sameByte = (byte) zeroByte;
                        Object[] name = new Object[1];
                        decodeMethodName(zeroByte, sameByte, (byte) sameByte, name);
                        method = advancer.getMethod((String) name[0], Object.class, Object.class);
                        ClassResolver.memberCache.put(2047159826, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            // Leaves out the four key characters, so an unpacked array of length 4 yields an empty
            // string.
            String result = new String(chars, 4, chars.length - 4);
            int step = counterA + 23;
            counterB = step % 128;
            if (step % 2 == 0) {
                int fail = 61 / 0;
                out[0] = result;
                return;
            }
            // The result is returned through the one-element array rather than as a return value.
            out[0] = result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** Builds a name from the running sums of {@link #fieldNameBytes} into {@code out[0]}. */
    private static void decodeFieldName(byte start, int count, int base, Object[] out) {
        byte[] source = fieldNameBytes;
        // The first output byte is `114 - base`, and each later byte adds the next signed delta
        // from the table.
        int value = 114 - base;
        // The output length is `count * 8 + 4`. For example, a count of 2 gives 20 bytes, which
        // need 19 deltas read from `source[start + 4]` onwards.
        int length = count * 8 + 4;
        int cursor = start + 4;
        byte[] result = new byte[length];
        int written;
        if (source == null) {
            written = 0;
            cursor++;
            value = length + value;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            if (++written == length) {
                // The hibyte constructor of `String` maps each byte to a character from 0 to 255
                // without a charset.
                out[0] = new String(result, 0);
                return;
            }
            // A delta is read only after the length check, so the last output byte consumes no
            // table entry.
            byte delta = source[cursor];
            cursor++;
            value += delta;
        }
    }

    /** Builds a name from the running sums of {@link #methodNameBytes} into {@code out[0]}. */
    private static void decodeMethodName(byte start, int count, byte base, Object[] out) {
        byte[] source = methodNameBytes;
        // The read position starts at `4 - start * 3`, so a larger start moves it back by three
        // entries per step.
        int cursor = 4 - start * 3;
        int value = base + 100;
        // The output has `count * 2 + 1` bytes, so a count of 0 gives one character and reads
        // nothing from the table.
        int last = count * 2;
        byte[] result = new byte[last + 1];
        int written;
        if (source == null) {
            written = 0;
            value += last;
            cursor++;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            // Unlike `decodeFieldName`, this loop compares before incrementing, so the final index
            // `last` is written before the method returns.
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[cursor];
            written++;
            value += delta;
            cursor++;
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any throwable passes through at runtime; the
        // `RuntimeException` return type lets callers write `throw rethrow(x)` so that code after
        // the call is unreachable.
        throw (T) thrown;
    }

}
