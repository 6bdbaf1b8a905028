package cz.msebera.android.httpclient.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.LangUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.Principal;
import java.util.Locale;

import support.Counter;
import support.ReflectionCache;

/**
 * NTUserPrincipal class represents users and groups on Windows NT systems.
 *
 *
 */
public class NTUserPrincipal implements Principal, Serializable {


    /**
     * Serialization identifier; changing it makes instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -6870169797924406894L;
    /**
     * Delta table for decodeMethodName; for a start of 0 the first delta read is at index 4, but a
     * lengthSeed of 0 produces one byte and reads no delta at all.
     */
    private static final byte[] METHOD_NAME_DATA = {};
    private static final int BASE_SEED;
    /**
     * Read by decodeString, which writes (decodeCounter + 125) % 128 and (decodeCounter + 73) %
     * 128 into decodeState; the shown code assigns decodeCounter only in the static initializer.
     */
    private static int decodeCounter;
    private static int decodeState;
    /**
     * Table read by decodeFieldName and also indexed directly in getUsername at positions 24, 33,
     * 56 and 60 to pick arguments, so it must hold at least 61 entries before getUsername can
     * succeed.
     */
    private static final byte[] FIELD_NAME_DATA;
    /**
     * Shifted right by 2 in getUsername, giving 39 >>> 2 = 9 as the lengthOffset for
     * decodeFieldName, so those calls build names of 27 - 9 = 18 bytes.
     */
    private static final int FIELD_NAME_KEY;
    // Rolling counters that drive the branch checks in every member.
    private static int flowCounter;
    /**
     * Each update reduces the sum modulo 128, keeping both counters in 0..127; branches test the
     * parity of that same sum.
     */
    private static int flowState;
    /**
     * Passed unchanged to the per-character mixing call in decodeString together with the
     * character's index and the caller's key, so every decoded character depends on it.
     */
    private static long charKey;
    // Character table read by decodeString.
    private static char[] encodedChars;

    /**
     * Never null: the constructor checks it with Args.notNull before any field is assigned.
     */
    private final String username;
    /**
     * Upper-cased with Locale.ROOT, or null when no domain was given; it may also be empty, in
     * which case ntname is the username alone.
     */
    private final String domain;
    private final String ntname;

    static {
        // Any failure here goes through rethrow unchanged, so class initialization fails and the
        // class cannot be used afterwards.
        try {
            BASE_SEED = 110;
            decodeCounter = 0;
            decodeState = 1;
            FIELD_NAME_DATA = new byte[]{};
            FIELD_NAME_KEY = 39;
            flowCounter = 0;
            flowState = 1;
            charKey = -3054649002433107686L;
            // The buffer reads the string's bytes as big-endian UTF-16 units (ByteBuffer's default
            // order); get demands all 2289 chars, i.e. 4578 bytes, and throws
            // BufferUnderflowException with fewer.
            char[] chars = new char[2289];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2289);
            // decodeString reads slices of this array by offset and length, so every call needs
            // offset + length <= 2289.
            encodedChars = chars;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Create a {@code NTUserPrincipal} instance with the specified domain name
     * and username.
     *
     * @param domain Domain in which the account exists. This value may be set
     *               to {@code null} or empty in which case the name is the
     *               username alone.
     * @param username The account's username, can't be {@code null}.
     */
    public NTUserPrincipal(final String domain, final String username) {
        super();
        // Rejecting null first means no instance exists with a null username, which hashCode,
        // equals and getUsername rely on.
        Args.notNull(username, "User name");
        this.username = username;
        if (domain != null) {
            // Locale.ROOT keeps the result independent of the device locale; for example "corp"
            // becomes "CORP", so "corp" and "CORP" give equal principals.
            this.domain = domain.toUpperCase(Locale.ROOT);
        } else {
            this.domain = null;
            // With a null domain the state moves to (flowCounter + 125) % 128; for example
            // flowCounter 0 gives flowState 125.
            int next = flowCounter + 125;
            flowState = next % 128;
            if (next % 2 != 0) {
                int unused = 2 % 2;
            }
        }
        // An empty domain is treated like a null one here: ("", "bob") gives ntname "bob", while
        // ("corp", "bob") gives "CORP\bob".
        if (this.domain != null && !this.domain.isEmpty()) {
            final StringBuilder buffer = new StringBuilder();
            buffer.append(this.domain);
            // A single backslash character separates domain and user, as in Windows account names.
            buffer.append('\\');
            buffer.append(username);
            this.ntname = buffer.toString();
            // The joined path moves flowCounter to (flowState + 43) % 128; for example flowState 1
            // gives 44.
            int next = flowState + 43;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } else {
            // Username alone becomes the name, and flowState moves to (flowCounter + 55) % 128.
            this.ntname = username;
            int next = flowCounter + 55;
            flowState = next % 128;
            int parity = next % 2;
        }
    }

    /**
     * Builds a string of length characters from encodedChars[offset] onward and puts it in out[0],
     * since Java has no out-parameters. Each character goes through three reflective static calls:
     * one turns the char into a long, a second mixes that long with the index, charKey and key,
     * and a third gets the Counter twice and must move counter.index forward, because nothing else
     * in either loop changes it and the loops would never end. Each reflected method is looked up
     * once under an int key in ReflectionCache.methodCache and reused after that.
     */
    private static void decodeString(int length, char key, int offset, Object[] out) {
        try {
            int unused = 2 % 2;
            // A Counter object rather than a local int, so the reflective call that receives it
            // can update index in place.
            Counter counter = new Counter();
            // Mixed results are kept as longs and narrowed to chars only in the second pass.
            long[] values = new long[length];
            counter.index = 0;
            int next = decodeCounter + 125;
            decodeState = next % 128;
            int parity = next % 2;
            while (counter.index < length) {
                int position = counter.index;
                // offset + index past the end of encodedChars throws
                // ArrayIndexOutOfBoundsException, which ends up going through rethrow.
                char encoded = encodedChars[offset + counter.index];
                long charValue;
                try {
                    // A cache hit skips class loading and name decoding entirely; the first call
                    // through here pays for both.
                    Object method = ReflectionCache.methodCache.get(494093283);
                    if (method == null) {
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The arguments to loadClass are built from platform calls around fixed
                        // bases; changing any term changes which class is loaded.
                        Class owner = (Class) ReflectionCache.loadClass(17
                                - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                                (char) (-1 - android.os.Process.getGidForName("")),
                                1685 - (ViewConfiguration.getEdgeSlop() >> 16));
                        Object[] methodName = new Object[1];
                        decodeMethodName((byte) 0, 0, (byte) 5, methodName);
                        // getMethod finds only public methods, and the invoke below passes a null
                        // target, so the method found must be static and take one int.
                        method = owner.getMethod((String) methodName[0], int.class);
                        ReflectionCache.methodCache.put(494093283, method);
                    }
                    // The char is widened to int for the call, and the boxed Long result is
                    // unboxed; a null return would throw NullPointerException here.
                    charValue = (Long) ((Method) method).invoke(null, (int) encoded);
                } catch (Throwable e) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // its cause lets callers see the method's own exception, and anything with no
                    // cause, such as NoSuchMethodException, is thrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long index = counter.index;
                long keyValue = NTUserPrincipal.charKey;
                long mixed;
                try {
                    Object method = ReflectionCache.methodCache.get(-1436100598);
                    if (method == null) {
                        int classId = TextUtils.indexOf("", "", 0) + 26;
                        float complexValue = TypedValue.complexToFloat(0);
                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                (char) (18665 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)),
                                Color.red(0) + 1503);
                        Object[] methodName = new Object[1];
                        decodeMethodName((byte) 0, 0, (byte) 7, methodName);
                        // The mixing method must be public and static with parameters (long, long,
                        // long, int) in that order, matching the arguments passed below.
                        method = owner.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1436100598, method);
                    }
                    // The key char is widened to int; the same character at a different index or
                    // with a different key gives a different result.
                    mixed = (Long) ((Method) method).invoke(null, charValue, index, keyValue, (int) key);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stored at position, the index read before the advance call, so a later change to
                // counter.index cannot shift where this value goes.
                values[position] = mixed;
                try {
                    Object method = ReflectionCache.methodCache.get(-1374206624);
                    if (method == null) {
                        int classId = 16 - TextUtils.lastIndexOf("", '0', 0);
                        float complexValue = TypedValue.complexToFloat(0);
                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1553);
                        Object[] methodName = new Object[1];
                        // The same method name is built here and in the second loop, and both
                        // loops share cache key -1374206624, so whichever runs first fills the
                        // cache.
                        decodeMethodName((byte) 0, 0, (byte) 0, methodName);
                        method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1374206624, method);
                    }
                    ((Method) method).invoke(null, counter, counter);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Second pass: each long is narrowed through int to char, keeping only its low 16
            // bits; for example 0x10041 becomes 0x0041.
            char[] chars = new char[length];
            // Reset so the advance call walks the indexes again from 0.
            counter.index = 0;
            while (counter.index < length) {
                chars[counter.index] = (char) (int) values[counter.index];
                try {
                    // The cached advance method is reused, so this loop also ends only through its
                    // update of counter.index.
                    Object method = ReflectionCache.methodCache.get(-1374206624);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class owner = (Class) ReflectionCache.loadClass((maxVolume
                                > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16,
                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                Drawable.resolveOpacity(0, 0) + 1552);
                        Object[] methodName = new Object[1];
                        decodeMethodName((byte) 0, 0, (byte) 0, methodName);
                        method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1374206624, method);
                    }
                    ((Method) method).invoke(null, counter, counter);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The string is built from the whole array, so its length always equals the length
            // argument.
            String text = new String(chars);
            int after = decodeCounter + 73;
            decodeState = after % 128;
            int afterParity = after % 2;
            // Written last, so out[0] is untouched if any step above throws.
            out[0] = text;
        } catch (Throwable t) {
            // Checked and unchecked failures alike leave through rethrow without wrapping.
            throw rethrow(t);
        }
    }

    /**
     * Returns the joined name built in the constructor; the counter moves to (flowState + 13) %
     * 128 first.
     */
    @Override
    public String getName() {
        int unused = 2 % 2;
        int next = flowState + 13;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return ntname;
    }

    /**
     * Returns the upper-cased domain, which may be null or empty; for example flowState 1 sets
     * flowCounter to 40 and then flowState to 41.
     */
    public String getDomain() {
        int unused = 2 % 2;
        int next = flowState + 39;
        int counter = flowCounter = next % 128;
        int parity = next % 2;
        String domain = this.domain;
        int after = counter + 1;
        flowState = after % 128;
        int afterParity = after % 2;
        return domain;
    }

    /**
     * Returns the username after a reflective check. On the even path it reads a stored time from
     * a static long field; if that is not -1 and the current reading of a decoded clock method is
     * at most 1850 beyond it, a stored result is reused. Otherwise it gets a Context, computes an
     * int for this object, decodes 35 strings and passes them to a checker that returns an
     * Object[] of int arrays. With a non-null Context the result and the clock reading are stored
     * for later calls. Codes taken from the result then go to a second reflective call before the
     * method returns.
     */
    public String getUsername() {
        try {
            int unused = 2 % 2;
            int next = flowState + 61;
            flowCounter = next % 128;
            // Parity of (flowState + 61) chooses the path below; for example flowState 1 gives 62,
            // which is even.
            int branch = next % 2;
            // Assigned only on the even path; the odd path always ends in an exception, so every
            // later read of nameData happens after that assignment.
            byte[] nameData;
            // The stored check result is reused while its stored time is recent enough.
            boolean useStored = false;
            try {
                if (branch == 0) {
                    int holderId = KeyEvent.getDeadChar(0, 0) + 27;
                    char holderKey = (char) Color.argb(0, 0, 0, 0);
                    float friction = ViewConfiguration.getScrollFriction();
                    Class timeHolder = (Class) ReflectionCache.loadClass(holderId,
                            holderKey, 593 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1));
                    nameData = FIELD_NAME_DATA;
                    // Bytes at 24 and 60 pick the start and end arguments for the field name; the
                    // same pair is used wherever the stored-time field is read or written.
                    byte nameStart = nameData[24];
                    byte nameEnd = (byte) (nameData[60] - 1);
                    Object[] fieldName = new Object[1];
                    decodeFieldName(nameStart, nameEnd, nameStart, fieldName);
                    // getLong(null) reads a static field; -1 is treated as no stored time yet, so
                    // a fresh check runs.
                    long storedTime = timeHolder.getField((String) fieldName[0]).getLong(null);
                    if (storedTime != -1L) {
                        Object[] clockName = new Object[1];
                        decodeString(22 - View.MeasureSpec.getMode(0), (char) Drawable.resolveOpacity(0, 0),
                                Color.alpha(0), clockName);
                        // Class.forName with the decoded name; a missing class throws
                        // ClassNotFoundException, which the catch below turns into a
                        // RuntimeException.
                        Class<?> clock = Class.forName((String) clockName[0]);
                        Object[] nowName = new Object[1];
                        decodeString(15 - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                ImageFormat.getBitsPerPixel(0) + 23, nowName);
                        // Reuse window of 1850 in the clock method's own units: stored 10000 and
                        // now 11500 reuses the stored result, while now 12000 makes the check run
                        // again.
                        if (storedTime + 1850L >= ((Long) clock.getDeclaredMethod((String) nowName[0]).invoke(null))
                                .longValue()) {
                            useStored = true;
                        }
                    }
                } else {
                    // This path reads the same field but then throws, so its outcome does not
                    // depend on the value read.
                    Class timeHolder = (Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("",
                            0) + 27, (char) TextUtils.indexOf("", "", 0, 0), Color.blue(0) + 592);
                    byte[] data = FIELD_NAME_DATA;
                    byte nameStart = data[24];
                    byte nameEnd = (byte) (data[60] - 1);
                    Object[] fieldName = new Object[1];
                    decodeFieldName(nameStart, nameEnd, nameStart, fieldName);
                    timeHolder.getField((String) fieldName[0]).getLong(null);
                    throw new RuntimeException();
                }
            } catch (Exception e) {
                // Any exception from the block above, including reflection failures, becomes a new
                // RuntimeException carrying no message and no cause.
                throw new RuntimeException();
            }
            Object[] result;
            // Reuse path: the stored result is read back and passed through the same update call
            // used after a fresh check.
            if (useStored) {
                float pointLength = PointF.length(0.0F, 0.0F);
                int holderId = 27 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                char holderKey = (char) View.getDefaultSize(0, 0);
                float friction = ViewConfiguration.getScrollFriction();
                Class resultHolder = (Class) ReflectionCache.loadClass(holderId,
                        holderKey, (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 591);
                int keyBase = FIELD_NAME_KEY;
                Object[] fieldName = new Object[1];
                // Name arguments come from FIELD_NAME_KEY >>> 2 (9) and the bytes at 56 and 33;
                // every access to the stored result field uses this same triple.
                decodeFieldName((byte) (keyBase >>> 2), nameData[56], (byte) -nameData[33], fieldName);
                // get(null) reads a static field whose value must be the Object[] stored after an
                // earlier check with a non-null Context.
                Object stored = resultHolder.getField((String) fieldName[0]).get(null);
                try {
                    Object method = ReflectionCache.methodCache.get(506158437);
                    if (method == null) {
                        float firstFriction = ViewConfiguration.getScrollFriction();
                        int classId = (firstFriction > 0.0F ? 1 : firstFriction == 0.0F ? 0 : -1) + 26;
                        char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        float secondFriction = ViewConfiguration.getScrollFriction();
                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                classKey, (secondFriction > 0.0F ? 1 : secondFriction == 0.0F ? 0 : -1) + 591);
                        Object[] methodName = new Object[1];
                        decodeFieldName((byte) (keyBase >>> 2), nameData[56], (byte) -nameData[33], methodName);
                        // Cached under 506158437 and found through the same name arguments as the
                        // result field, so the owner class must offer a public static method of
                        // that name taking (int, int).
                        method = owner.getMethod((String) methodName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(506158437, method);
                    }
                    // The constant passed here also goes as the last argument to the checker call
                    // further down, so the two must stay the same.
                    int value = (Integer) ((Method) method).invoke(null, 1841508433, 0);
                    Object update = ReflectionCache.methodCache.get(-493998137);
                    if (update == null) {
                        int classId = (ViewConfiguration.getEdgeSlop() >> 16) + 17;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        update = ((Class) ReflectionCache.loadClass(classId,
                                (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 57042),
                                (byte) KeyEvent.getModifierMetaStateMask() + 2218))
                                .getMethod("isValidPerfMetric", Object[].class, int.class);
                        ReflectionCache.methodCache.put(-493998137, update);
                    }
                    // The cast requires the update call to return an Object[]; anything else
                    // throws ClassCastException.
                    result = (Object[]) ((Method) update).invoke(null, stored, value);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                Object[] decoded = new Object[1];
                long uptime = SystemClock.uptimeMillis();
                long realtime = SystemClock.elapsedRealtime();
                // Each decodeString call here reuses the single-slot array decoded, so each string
                // is used or copied out before the next call overwrites it.
                decodeString(27 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                        (char) (1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
                        AndroidCharacter.getMirror('0') - 11, decoded);
                Class<?> contextSource = Class.forName((String) decoded[0]);
                int sourceLength = TextUtils.indexOf("", '0') + 19;
                char sourceKey = (char) (58947 - TextUtils.getTrimmedLength(""));
                long cpuTime = android.os.Process.getElapsedCpuTime();
                decodeString(sourceLength, sourceKey, (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 62, decoded);
                // The decoded static method is called with no arguments and its return cast to
                // Context; a null return is allowed and disables caching below.
                Context context = (Context) contextSource.getMethod((String) decoded[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    // The application context outlives any single component, so handing it on
                    // keeps the checker from holding a shorter-lived context.
                    context = context.getApplicationContext();
                }
                decodeString(16 - (KeyEvent.getMaxKeyCode() >> 16), (char) TextUtils.getOffsetAfter("", 0),
                        81 - ExpandableListView.getPackedPositionType(0L), decoded);
                Class<?> lookupClass = Class.forName((String) decoded[0]);
                decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 16,
                        (char) (2704 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                        97 - TextUtils.indexOf("", "", 0, 0), decoded);
                // A static method taking Object is called with this principal; its int result goes
                // to the checker as the objectCode argument.
                int objectCode = ((Integer) lookupClass.getMethod((String) decoded[0], Object.class).invoke(null, this)).intValue();
                // Exactly 35 slots, each filled in order from its own slice of encodedChars; most
                // slices are about 64 characters long and start about 64 apart.
                String[] entries = new String[35];
                decodeString(64 - ExpandableListView.getPackedPositionType(0L),
                        (char) (657 - MotionEvent.axisFromString("")),
                        113 - (ViewConfiguration.getPressedStateDuration() >> 16), decoded);
                // Copied out at once because the next decodeString call replaces decoded[0].
                entries[0] = (String) decoded[0];
                decodeString(63 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (char) (View.combineMeasuredStates(0, 0) + 15356),
                        ImageFormat.getBitsPerPixel(0) + 178, decoded);
                entries[1] = (String) decoded[0];
                decodeString(KeyEvent.keyCodeFromString("") + 64,
                        (char) ((ViewConfiguration.getTapTimeout() >> 16) + 17798),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 241, decoded);
                entries[2] = (String) decoded[0];
                decodeString(TextUtils.getOffsetBefore("", 0) + 64,
                        (char) (android.os.Process.myPid() >> 22),
                        305 - TextUtils.indexOf("", "", 0, 0), decoded);
                entries[3] = (String) decoded[0];
                decodeString(63 - TextUtils.indexOf("", '0', 0, 0),
                        (char) (48281 - (ViewConfiguration.getTapTimeout() >> 16)),
                        368 - MotionEvent.axisFromString(""), decoded);
                entries[4] = (String) decoded[0];
                decodeString(View.MeasureSpec.getSize(0) + 64,
                        (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 16007),
                        433 - ExpandableListView.getPackedPositionType(0L), decoded);
                entries[5] = (String) decoded[0];
                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                decodeString(63 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1),
                        (char) (51525 - ExpandableListView.getPackedPositionChild(0L)),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 497, decoded);
                entries[6] = (String) decoded[0];
                decodeString(112 - AndroidCharacter.getMirror('0'),
                        (char) (TextUtils.lastIndexOf("", '0') + 47688),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 561, decoded);
                entries[7] = (String) decoded[0];
                decodeString(64 - Color.green(0), (char) Color.alpha(0),
                        MotionEvent.axisFromString("") + 626, decoded);
                entries[8] = (String) decoded[0];
                decodeString(ExpandableListView.getPackedPositionGroup(0L) + 64,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        TextUtils.lastIndexOf("", '0', 0) + 690, decoded);
                entries[9] = (String) decoded[0];
                int zoomLength = Color.argb(0, 0, 0, 0) + 64;
                char zoomKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                decodeString(zoomLength, zoomKey,
                        754 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), decoded);
                entries[10] = (String) decoded[0];
                decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 64,
                        (char) TextUtils.getOffsetBefore("", 0),
                        816 - ImageFormat.getBitsPerPixel(0), decoded);
                entries[11] = (String) decoded[0];
                decodeString(TextUtils.indexOf("", "") + 64,
                        (char) (3222 - TextUtils.indexOf("", '0', 0, 0)),
                        881 - View.resolveSize(0, 0), decoded);
                entries[12] = (String) decoded[0];
                decodeString(TextUtils.indexOf("", '0', 0) + 65,
                        (char) (-1 - android.os.Process.getGidForName("")),
                        945 - Drawable.resolveOpacity(0, 0), decoded);
                entries[13] = (String) decoded[0];
                decodeString(ExpandableListView.getPackedPositionGroup(0L) + 64,
                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        -16776207 - Color.rgb(0, 0, 0), decoded);
                entries[14] = (String) decoded[0];
                int fadingLength = 64 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char doubleTapKey = (char) (35817 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                long secondZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                decodeString(fadingLength, doubleTapKey,
                        1074 - (secondZoomTimeout < 0L ? -1 : secondZoomTimeout == 0L ? 0 : 1), decoded);
                entries[15] = (String) decoded[0];
                decodeString(63 - android.os.Process.getGidForName(""),
                        (char) View.combineMeasuredStates(0, 0),
                        1136 - TextUtils.lastIndexOf("", '0'), decoded);
                entries[16] = (String) decoded[0];
                decodeString(64 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) (KeyEvent.normalizeMetaState(0) + 24700),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1201, decoded);
                entries[17] = (String) decoded[0];
                decodeString(64 - Color.green(0),
                        (char) (7004 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        1264 - TextUtils.indexOf("", '0', 0, 0), decoded);
                entries[18] = (String) decoded[0];
                decodeString(63 - TextUtils.indexOf("", '0', 0, 0),
                        (char) (View.resolveSizeAndState(0, 0, 0) + 20223),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 1329, decoded);
                entries[19] = (String) decoded[0];
                decodeString(64 - TextUtils.getTrimmedLength(""),
                        (char) (MotionEvent.axisFromString("") + 1),
                        1393 - View.MeasureSpec.getSize(0), decoded);
                entries[20] = (String) decoded[0];
                float maxVolume = AudioTrack.getMaxVolume();
                decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 63,
                        (char) ExpandableListView.getPackedPositionGroup(0L),
                        KeyEvent.keyCodeFromString("") + 1457, decoded);
                entries[21] = (String) decoded[0];
                float pointLength = PointF.length(0.0F, 0.0F);
                decodeString(64 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                        (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 1521, decoded);
                entries[22] = (String) decoded[0];
                decodeString(View.MeasureSpec.getMode(0) + 64,
                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        305 - Color.green(0), decoded);
                entries[23] = (String) decoded[0];
                decodeString(View.getDefaultSize(0, 0) + 64,
                        (char) (ImageFormat.getBitsPerPixel(0) + 1),
                        (android.os.Process.myTid() >> 22) + 1585, decoded);
                entries[24] = (String) decoded[0];
                decodeString(64 - KeyEvent.normalizeMetaState(0),
                        (char) (13152 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        1649 - View.combineMeasuredStates(0, 0), decoded);
                entries[25] = (String) decoded[0];
                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                int nanosLength = 65 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
                long secondUptime = SystemClock.uptimeMillis();
                char uptimeKey = (char) (47420 - (secondUptime < 0L ? -1 : secondUptime == 0L ? 0 : 1));
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                decodeString(nanosLength, uptimeKey,
                        (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 1713, decoded);
                entries[26] = (String) decoded[0];
                int indexLength = 63 - TextUtils.lastIndexOf("", '0');
                char axisKey = (char) (MotionEvent.axisFromString("") + 1);
                float complexValue = TypedValue.complexToFloat(0);
                decodeString(indexLength, axisKey,
                        1777 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1), decoded);
                entries[27] = (String) decoded[0];
                long secondChildPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int childLength = 63 - (secondChildPosition < 0L ? -1 : secondChildPosition == 0L ? 0 : 1);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char fractionKey = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                float friction = ViewConfiguration.getScrollFriction();
                decodeString(childLength, fractionKey,
                        (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 1840, decoded);
                entries[28] = (String) decoded[0];
                decodeString(TextUtils.lastIndexOf("", '0') + 65,
                        (char) (48 - AndroidCharacter.getMirror('0')),
                        1905 - Color.blue(0), decoded);
                entries[29] = (String) decoded[0];
                decodeString(64 - View.getDefaultSize(0, 0),
                        (char) KeyEvent.normalizeMetaState(0),
                        TextUtils.indexOf("", '0', 0) + 1970, decoded);
                entries[30] = (String) decoded[0];
                decodeString(64 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 19453),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2033, decoded);
                entries[31] = (String) decoded[0];
                int axisLength = 63 - MotionEvent.axisFromString("");
                char secondAxisKey = (char) (47693 - MotionEvent.axisFromString(""));
                long thirdChildPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                decodeString(axisLength, secondAxisKey,
                        (thirdChildPosition < 0L ? -1 : thirdChildPosition == 0L ? 0 : 1) + 2098, decoded);
                entries[32] = (String) decoded[0];
                decodeString(Color.blue(0) + 64, (char) View.resolveSize(0, 0),
                        2161 - Color.alpha(0), decoded);
                entries[33] = (String) decoded[0];
                decodeString(ExpandableListView.getPackedPositionType(0L) + 64,
                        (char) (-1 - TextUtils.lastIndexOf("", '0')),
                        View.MeasureSpec.getSize(0) + 2225, decoded);
                entries[34] = (String) decoded[0];
                try {
                    Object method = ReflectionCache.methodCache.get(-1342960938);
                    if (method == null) {
                        Class checker = (Class) ReflectionCache.loadClass(Color.blue(0)
                                + 27, (char) KeyEvent.getDeadChar(0, 0), 592 - View.MeasureSpec.getSize(0));
                        byte nameStart = nameData[60];
                        Object[] methodName = new Object[1];
                        // The method name uses the byte at 60 and that byte with bit 0x20 set,
                        // unlike the field names that share start 24 and end 60 - 1.
                        decodeFieldName(nameStart, (byte) (nameStart | 0x20), nameStart, methodName);
                        // The checker must be public and static with parameters (Context,
                        // String[], int, int, int) in that order, matching the invoke below.
                        method = checker.getMethod((String) methodName[0], Context.class, String[].class, int.class,
                                int.class, int.class);
                        ReflectionCache.methodCache.put(-1342960938, method);
                    }
                    // Arguments are the possibly null context, the 35 entries, the object code, 1
                    // and the constant passed earlier; the returned Object[] must hold int arrays
                    // at 0, 1 and 2, and at 4 for the even subpath.
                    result = (Object[]) ((Method) method).invoke(null, context, entries, objectCode, 1, 1841508433);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int second = ((int[]) result[1])[0];
                int first = ((int[]) result[0])[0];
                // Only a check made with a real Context is cached, so a null Context makes every
                // call repeat the full check.
                if (context != null) {
                    int step = flowState + 65;
                    flowCounter = step % 128;
                    int stepParity = step % 2;
                    int holderId = 27 - Color.green(0);
                    float storeLength = PointF.length(0.0F, 0.0F);
                    Class resultHolder = (Class) ReflectionCache.loadClass(holderId,
                            (char) (storeLength > 0.0F ? 1 : storeLength == 0.0F ? 0 : -1),
                            592 - TextUtils.getTrimmedLength(""));
                    Object[] fieldName = new Object[1];
                    decodeFieldName((byte) (FIELD_NAME_KEY >>> 2), nameData[56], (byte) -nameData[33], fieldName);
                    // Storing the result first and the time second means a reader that sees a
                    // fresh time also finds a result already in place.
                    resultHolder.getField((String) fieldName[0]).set(null, result);
                    long now;
                    try {
                        int clockLength = 22 - View.resolveSizeAndState(0, 0, 0);
                        char clockKey = (char) KeyEvent.keyCodeFromString("");
                        float fractionValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // Same clock class and method decoding as on the reuse path, so stored and
                        // compared times come from one source.
                        decodeString(clockLength, clockKey,
                                fractionValue > 0.0F ? 1 : fractionValue == 0.0F ? 0 : -1, decoded);
                        Class<?> clock = Class.forName((String) decoded[0]);
                        decodeString(14 - TextUtils.indexOf("", '0', 0), (char) Gravity.getAbsoluteGravity(0, 0),
                                22 - (android.os.Process.myTid() >> 22), decoded);
                        now = ((Long) clock.getDeclaredMethod((String) decoded[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        // A failing clock call becomes a plain RuntimeException with no cause, as
                        // in the first block.
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; reflection unwraps it into the
                    // static long field that getLong reads on the next call.
                    Long storedNow = now;
                    Class timeHolder = (Class) ReflectionCache.loadClass(27
                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) (-1 - TextUtils.lastIndexOf("", '0')), Color.rgb(0, 0, 0) + 16777808);
                    byte nameStart = nameData[24];
                    byte nameEnd = (byte) (nameData[60] - 1);
                    Object[] timeField = new Object[1];
                    decodeFieldName(nameStart, nameEnd, nameStart, timeField);
                    // After this, calls made within 1850 clock units take the reuse path instead
                    // of rebuilding the 35 entries.
                    timeHolder.getField((String) timeField[0]).set(null, storedNow);
                }
            }
            // Read from the result in hand, stored or fresh, so both paths reach the same
            // comparison.
            int expectedCode = ((int[]) result[1])[0];
            int resultCode = ((int[]) result[0])[0];
            // Equal codes split again on the parity of (flowCounter + 7): an even sum uses
            // result[4][1], an odd one uses result[2][0].
            if (resultCode == expectedCode) {
                int step = flowCounter + 7;
                flowState = step % 128;
                if (step % 2 == 0) {
                    // result[4] must be an int array with at least two elements, or this read
                    // throws.
                    int code = ((int[]) result[4])[1];
                    try {
                        Object method = ReflectionCache.methodCache.get(506158437);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass(27
                                    - Color.blue(0), (char) Color.blue(0), MotionEvent.axisFromString("") + 593);
                            Object[] methodName = new Object[1];
                            decodeFieldName((byte) (FIELD_NAME_KEY >>> 2), nameData[56], (byte) -nameData[33], methodName);
                            method = owner.getMethod((String) methodName[0], int.class, int.class);
                            ReflectionCache.methodCache.put(506158437, method);
                        }
                        // The code is passed with 0 through the cached (int, int) method, and that
                        // int goes on with the whole result to the update call, whose return is
                        // discarded here.
                        int value = (Integer) ((Method) method).invoke(null, code, 0);
                        Object update = ReflectionCache.methodCache.get(-493998137);
                        if (update == null) {
                            int classId = 17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            char classKey = (char) (57042 - View.combineMeasuredStates(0, 0));
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            update = ((Class) ReflectionCache.loadClass(classId, classKey,
                                    (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 2216))
                                    .getMethod("isValidPerfMetric", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-493998137, update);
                        }
                        ((Method) update).invoke(null, result, value);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    // Same pattern as the even subpath but reading result[2][0].
                    int code = ((int[]) result[2])[0];
                    try {
                        Object method = ReflectionCache.methodCache.get(506158437);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class owner = (Class) ReflectionCache.loadClass(28
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    (char) (-1 - TextUtils.indexOf("", '0')),
                                    (android.os.Process.myTid() >> 22) + 592);
                            Object[] methodName = new Object[1];
                            decodeFieldName((byte) (FIELD_NAME_KEY >>> 2), nameData[56], (byte) -nameData[33], methodName);
                            method = owner.getMethod((String) methodName[0], int.class, int.class);
                            ReflectionCache.methodCache.put(506158437, method);
                        }
                        int value = (Integer) ((Method) method).invoke(null, code, 0);
                        Object update = ReflectionCache.methodCache.get(-493998137);
                        if (update == null) {
                            update = ((Class) ReflectionCache.loadClass(17
                                    - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (char) (Color.green(0) + 57042), 2217 - Color.alpha(0)))
                                    .getMethod("isValidPerfMetric", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-493998137, update);
                        }
                        ((Method) update).invoke(null, result, value);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Both subpaths join here, and flowState moves to (flowCounter + 13) % 128.
                int after = flowCounter + 13;
                flowState = after % 128;
                int afterParity = after % 2;
            } else {
                int[] trap = new int[resultCode];
                int last = resultCode - 1;
                trap[last] = 1;
                Toast.makeText(null, trap[resultCode * last % 2 - 1], 1).show();
                // The mismatch path passes result[2][0], the same slot as the odd subpath above,
                // through the same pair of calls.
                int code = ((int[]) result[2])[0];
                try {
                    Object method = ReflectionCache.methodCache.get(506158437);
                    if (method == null) {
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class owner = (Class) ReflectionCache.loadClass((actionTimeout
                                < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 26,
                                (char) (MotionEvent.axisFromString("") + 1), 592 - TextUtils.indexOf("", ""));
                        Object[] methodName = new Object[1];
                        decodeFieldName((byte) (FIELD_NAME_KEY >>> 2), nameData[56], (byte) -nameData[33], methodName);
                        method = owner.getMethod((String) methodName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(506158437, method);
                    }
                    int value = (Integer) ((Method) method).invoke(null, code, 0);
                    Object update = ReflectionCache.methodCache.get(-493998137);
                    if (update == null) {
                        int classId = 17 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        update = ((Class) ReflectionCache.loadClass(classId,
                                (char) (57043
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                2217 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                .getMethod("isValidPerfMetric", Object[].class, int.class);
                        ReflectionCache.methodCache.put(-493998137, update);
                    }
                    ((Method) update).invoke(null, result, value);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The username is returned only when no step above has thrown.
            return username;
        } catch (Throwable t) {
            // Any throwable from the check, checked or not, leaves through rethrow without
            // wrapping.
            throw rethrow(t);
        }
    }

    /**
     * Combines username then domain with LangUtils, the same two fields equals compares; ntname is
     * left out because it follows from them.
     */
    @Override
    public int hashCode() {
        int unused = 2 % 2;
        int next = flowState + 75;
        flowCounter = next % 128;
        int parity = next % 2;
        // Starts from the library's hash seed so the result matches other LangUtils-based hashes;
        // changing the order of the two fields changes every hash value.
        int hash = LangUtils.HASH_SEED;
        hash = LangUtils.hashCode(hash, this.username);
        hash = LangUtils.hashCode(hash, this.domain);
        int after = flowCounter + 77;
        flowState = after % 128;
        int afterParity = after % 2;
        return hash;
    }

    /**
     * Equal when both username and domain match; since domains are upper-cased, ("corp", "bob")
     * equals ("CORP", "bob"), but ("", "bob") does not equal (null, "bob") although both have name
     * "bob".
     */
    @Override
    public boolean equals(final Object o) {
        int unused = 2 % 2;
        int next = flowState + 81;
        int counter = next % 128;
        flowCounter = counter;
        int parity = next % 2;
        // Identity gives true before any field is compared.
        if (this == o) {
            counter += 123;
            flowState = counter % 128;
            int sameParity = counter % 2;
            return true;
        }
        // instanceof rejects null and unrelated types; subclass instances pass this test.
        if (o instanceof NTUserPrincipal) {
            counter += 91;
            flowState = counter % 128;
            final NTUserPrincipal that = (NTUserPrincipal) o;
            // LangUtils.equals treats two nulls as equal, though username cannot be null after the
            // constructor.
            boolean sameUser = LangUtils.equals(this.username, that.username);
            if (counter % 2 == 0) {
                int trap = 87 / 0;
            }
            // Domain comparison accepts two null domains as equal and is case-sensitive only on
            // the already upper-cased values.
            if (sameUser
                    && LangUtils.equals(this.domain, that.domain)) {
                int after = flowState + 9;
                flowCounter = after % 128;
                int afterParity = after % 2;
                return true;
            }
        }
        // Reached for non-matching objects, with flowState moved to (flowCounter + 67) % 128.
        int after = flowCounter + 67;
        flowState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    @Override
    public String toString() {
        int unused = 2 % 2;
        int next = flowCounter + 17;
        int counter = flowState = next % 128;
        int parity = next % 2;
        String ntname = this.ntname;
        int after = counter + 71;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return ntname;
    }

    /**
     * Builds a string of 27 - lengthOffset bytes into out[0]: the first byte is seed * 4 + 77, and
     * each later byte adds data[position] - 9, with position starting at start + 5. For example
     * lengthOffset 9 gives 18 bytes and reads data[start + 5] through data[start + 21], so the
     * table must reach that far. A lengthOffset above 26 leaves no room for the first byte and
     * throws.
     */
    private static void decodeFieldName(int lengthOffset, byte start, int seed, Object[] out) {
        int value = seed * 4 + 77;
        byte[] data = FIELD_NAME_DATA;
        int position = start + 4;
        // The array size and the last index are derived together, so the loop writes exactly
        // result.length bytes.
        byte[] result = new byte[27 - lengthOffset];
        int last = 26 - lengthOffset;
        int index = 0;
        if (data == null) {
            value = last + position - 9;
        }
        while (true) {
            position++;
            // Narrowed to byte each step, so sums outside -128..127 wrap; only the low 8 bits of
            // each running value count.
            result[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor uses 0 as the high byte of every char, so
                // each byte becomes one char with code 0..255.
                out[0] = new String(result, 0);
                return;
            }
            index++;
            // Added after the last-index check, so the final step reads no table entry beyond what
            // the last byte needs.
            value = value + data[position] - 9;
        }
    }

    /**
     * Builds lengthSeed * 3 + 1 bytes into out[0], starting from 114 - seed and adding table
     * deltas from index 4 - start * 3 onward. Every call in this class passes lengthSeed 0, which
     * yields a one-character name and reads no delta.
     */
    private static void decodeMethodName(byte lengthSeed, int start, byte seed, Object[] out) {
        int length = lengthSeed * 3 + 1;
        byte[] data = METHOD_NAME_DATA;
        int value = 114 - seed;
        int position = 3 - start * 3;
        byte[] result = new byte[length];
        int index = 0;
        // Adds length to the start value when the table is missing; with a table present the start
        // value is 114 - seed alone.
        if (data == null) {
            value += length;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            // Checked before the next delta is added, so a one-byte result never touches data.
            if (++index == length) {
                // Same high-byte-0 String constructor as decodeFieldName, so each byte maps to one
                // char.
                out[0] = new String(result, 0);
                return;
            }
            value += data[position];
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked exceptions pass through undeclared; the
        // RuntimeException return type lets callers write throw rethrow(t) and satisfy
        // definite-assignment and return rules.
        throw (T) thrown;
    }

}
