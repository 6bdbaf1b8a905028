/*
 * Builds a mock JSON client request whose public overrides forward to the `_3` methods, which call
 * the superclass `_2` methods and cast the result back to this class. Each override and `_3`
 * method first moves two static counters, `callStep` and `callState`, through sums kept below 128
 * and branches on their parity. Before it forwards, `setRequestHeaders` resolves static fields and
 * methods through `ReflectionCache`, using names built at run time by `decodeTea`, `decodeFeistel`
 * and three table-driven byte decoders. It then either reuses a cached four-slot state array or
 * builds a new one through a reflectively loaded checker. The new state and a clock value are
 * stored back into static fields, so later calls inside the time window skip the checker.
 */
package com.google.api.client.googleapis.testing.services.json;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import runtime.BlockState;
import runtime.CharCursor;
import runtime.ReflectionCache;

public class MockGoogleJsonClientRequest<T> extends AbstractGoogleJsonClientRequest<T> {
    /**
     * Key character for the second half of each `decodeTea` round. It is set only by `initKeys`,
     * so `initKeys` must run before any call to `decodeTea`.
     */
    private static char secondRoundKey;
    /**
     * Extra argument passed to the reflective round method when `decodeTea` computes a new left
     * half.
     */
    private static char secondSeed;
    /**
     * Extra argument passed to the reflective round method when `decodeTea` computes a new right
     * half.
     */
    private static char firstSeed;
    /**
     * Key character for the first half of each `decodeTea` round. Only its low 16 bits, after the
     * XOR with the long constant, reach the mix.
     */
    private static char firstRoundKey;
    /**
     * Delta table read by `decodeMemberName`. Each output byte after the first is the previous
     * byte plus the next entry.
     */
    private static final byte[] memberNameBytes = {};
    private static final int memberNameTag;
    /**
     * Counter updated by the decoders. It is paired with `decodeState` in the same way that
     * `callStep` is paired with `callState`.
     */
    private static int decodeStep;
    private static int decodeState;
    /**
     * Delta table for `decodeReflectionName`. Each entry, plus 12, is subtracted from the running
     * byte value.
     */
    private static final byte[] reflectionNameBytes;
    private static final int reflectionNameTag;
    /**
     * Delta table for `decodeFieldName`. `setRequestHeaders` also reads its entry at index 10 to
     * derive the seeds it passes to that decoder.
     */
    private static final byte[] fieldNameBytes;
    private static final int fieldNameTag;
    /**
     * Receives `step % 128` in most forwarding methods, so it always stays in the range 0 to 127.
     */
    private static int callState;
    /**
     * Partner counter to `callState`. Methods read one counter, add a constant and store the
     * remainder modulo 128 in the other.
     */
    private static int callStep;
    /**
     * Packed key words for `decodeFeistel`. Each word is passed through a reflective method before
     * it is used as a round key.
     */
    private static int[] cipherKeys;

    static {
        // The static initializer sets the counters and tables first, then calls `initKeys` before
        // `cipherKeys` is assigned; no decoder runs inside this block.
        memberNameTag = 209;
        decodeStep = 0;
        decodeState = 1;
        reflectionNameBytes = new byte[]{};
        reflectionNameTag = 136;
        fieldNameBytes = new byte[]{};
        fieldNameTag = 193;
        callState = 0;
        callStep = 1;
        initKeys();
        cipherKeys = new int[]{};
        // `callStep` is 1 here, so `step` is 10. That makes `callState` 10 and the parity test
        // false, so class initialization finishes normally.
        int step = callStep + 9;
        callState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public AbstractGoogleClient getAbstractGoogleClient() {
        int i = 2 % 2;
        int step = callStep + 123;
        callState = step % 128;
        int parity = step % 2;
        MockGoogleJsonClient client = getAbstractGoogleClient_3();
        if (parity != 0) {
            int trap = 27 / 0;
        }
        return client;
    }

    @Override
    public AbstractGoogleJsonClient getAbstractGoogleClient_2() {
        int i = 2 % 2;
        int step = callStep + 5;
        callState = step % 128;
        int parity = step % 2;
        MockGoogleJsonClient client = getAbstractGoogleClient_3();
        int nextStep = callState + 47;
        callStep = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return client;
    }

    @Override
    public AbstractGoogleClientRequest setDisableGZipContent(boolean z) {
        int i = 2 % 2;
        int step = callStep + 47;
        callState = step % 128;
        int parity = step % 2;
        MockGoogleJsonClientRequest<T> request = setDisableGZipContent_3(z);
        if (parity != 0) {
            int trap = 76 / 0;
        }
        int nextStep = callState + 45;
        callStep = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    @Override
    public AbstractGoogleJsonClientRequest setDisableGZipContent_2(boolean z) {
        int i = 2 % 2;
        int step = callState + 67;
        callStep = step % 128;
        if (step % 2 == 0) {
            setDisableGZipContent_3(z);
            throw null;
        }
        return setDisableGZipContent_3(z);
    }

    // Runs a cached integrity check before delegating to setRequestHeaders_3.
    @Override
    public AbstractGoogleClientRequest setRequestHeaders(HttpHeaders headers) {
        try {
            int i = 2 % 2;
            // Looks up the cached `Field` for the stored timestamp under a fixed key. It is
            // resolved and cached only when the lookup returns null.
            Object timestampField = ReflectionCache.lookup(-1324246429);
            if (timestampField == null) {
                // The length, offset and key passed to `resolve` are computed from platform calls
                // on fixed inputs. The field name comes from `decodeFieldName`, seeded from entry
                // 10 of `fieldNameBytes`.
                int nameLength = 22 - TextUtils.getOffsetAfter("", 0);
                float minVolume = AudioTrack.getMinVolume();
                int nameOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 667;
                char nameKey = (char) View.MeasureSpec.getMode(0);
                byte first = (byte) -fieldNameBytes[10];
                byte second = (byte) (first - 1);
                Object[] name = new Object[1];
                decodeFieldName(first, second, (byte) second, name);
                timestampField = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -321461475, false, (String) name[0], null);
            }
            // The timestamp is a static long field, hence the null receiver. A value of -1 takes
            // the full checker path below instead of the cached path.
            long timestamp = ((Field) timestampField).getLong(null);
            Object[] state;
            check: {
                // The cached path needs a timestamp other than -1. That timestamp plus 1904 must
                // also be no smaller than the current value of a no-argument static method found
                // by decoded class and method names.
                if (timestamp != -1L) {
                    int step = callState + 11;
                    callStep = step % 128;
                    int parity = step % 2;
                    int classNameLength = TextUtils.indexOf("", "", 0) + 22;
                    char[] classChars = {};
                    Object[] className = new Object[1];
                    decodeTea(classNameLength, classChars, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    int methodNameLength = 15 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char[] methodChars = {};
                    Object[] methodName = new Object[1];
                    decodeTea(methodNameLength, methodChars, methodName);
                    if (timestamp + 1904L >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        int nextStep = callState + 79;
                        callStep = nextStep % 128;
                        int nextParity = nextStep % 2;
                        // Resolves the static field that holds the previous state array. The same
                        // lookup key and resolve arguments are used when the state is written back
                        // after a fresh check.
                        Object resultField = ReflectionCache.lookup(-1229331604);
                        if (resultField == null) {
                            int nameLength = 21 - TextUtils.indexOf("", '0', 0, 0);
                            int nameOffset = TextUtils.indexOf("", "", 0) + 667;
                            char nameKey = (char) TextUtils.getTrimmedLength("");
                            byte first = fieldNameBytes[10];
                            byte second = (byte) -first;
                            Object[] name = new Object[1];
                            decodeFieldName((byte) (first + 1), second, (byte) second, name);
                            resultField = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -344024558, false, (String) name[0], null);
                        }
                        // Copies the cached array into a new four-slot array: int cells in slots 0
                        // and 1, a String in slot 2 and a new int cell in slot 3. The cached cells
                        // are never written through.
                        Object[] cached = (Object[]) ((Field) resultField).get(null);
                        state = new Object[4];
                        int[] firstCell = (int[]) (state[0] = new int[1]);
                        int[] secondCell = (int[]) (state[1] = new int[1]);
                        state[3] = new int[1];
                        int firstSlot = ((int[]) cached[0])[0];
                        int secondSlot = ((int[]) cached[1])[0];
                        String tag = (String) cached[2];
                        ((int[]) firstCell)[0] = firstSlot;
                        ((int[]) secondCell)[0] = secondSlot;
                        state[2] = tag;
                        // Slot 3 is derived from this object's identity hash. The hash is first
                        // mixed with fixed masks and multipliers, then scrambled with a 13, 17, 5
                        // xorshift step.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = -179087370 + (0x123ed762 | identityHashCode) * 614
                                + (~(0xca5eb2f9 | inverted) | 0x10204502 | ~(0x279f9a64 | inverted)) * -1228
                                + (~(inverted | 0x37bfdf66) | ~(0xda7ef7fb | inverted)) * 614 - 197280148;
                        int shifted = mixed << 13 ^ mixed;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) state[3])[0] = scrambled ^ scrambled << 5;
                        // Leaves the labelled block with the copied state, skipping the checker
                        // call and the write-back of state and time.
                        break check;
                    }
                }
                // Full path, taken when no timestamp is stored or the stored one is outside the
                // window. It obtains a `Context` from a no-argument static method whose class and
                // method names are decoded.
                int classNameLength = TextUtils.indexOf("", '0', 0, 0) + 27;
                char[] classChars = {};
                Object[] className = new Object[1];
                decodeTea(classNameLength, classChars, className);
                Class<?> appClass = Class.forName((String) className[0]);
                float pointLength = PointF.length(0.0F, 0.0F);
                int methodNameLength = 18 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                char[] methodChars = {};
                Object[] methodName = new Object[1];
                decodeTea(methodNameLength, methodChars, methodName);
                Context context = (Context) appClass.getMethod((String) methodName[0]).invoke(null, null);
                // Normalises the context. A `ContextWrapper` with no base context becomes null,
                // and any other non-null context is replaced by its application context.
                if (context != null) {
                    if (context instanceof ContextWrapper) {
                        int contextStep = callState + 89;
                        callStep = contextStep % 128;
                        if (contextStep % 2 == 0) {
                            Context baseContext = ((ContextWrapper) context).getBaseContext();
                            int trap = 0 / 0;
                            if (baseContext != null) {
                                context = context.getApplicationContext();
                            } else {
                                context = null;
                            }
                        } else if (((ContextWrapper) context).getBaseContext() != null) {
                            context = context.getApplicationContext();
                        } else {
                            context = null;
                        }
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                // Derives an int hash of this request from a static method that takes one
                // `Object`. Its class and method names are also decoded at run time.
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int hashClassNameLength = 15 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                char[] hashClassChars = {};
                Object[] hashClassName = new Object[1];
                decodeTea(hashClassNameLength, hashClassChars, hashClassName);
                Class<?> hashClass = Class.forName((String) hashClassName[0]);
                long uptimeMillis = SystemClock.uptimeMillis();
                int hashMethodNameLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 15;
                char[] hashMethodChars = {};
                Object[] hashMethodName = new Object[1];
                decodeTea(hashMethodNameLength, hashMethodChars, hashMethodName);
                int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                int step = callStep + 57;
                callState = step % 128;
                int parity = step % 2;
                // Calls the checker with the context, the hash and a constant, matching a
                // parameter list of a decoded class type and two ints. The returned `Object[]`
                // becomes the new state.
                try {
                    Object[] args = new Object[3];
                    // This is the same constant that is subtracted at the end of the identity-hash
                    // mix on the cached path.
                    args[2] = -197280148;
                    args[1] = hash;
                    args[0] = context;
                    byte first = (byte) -1;
                    byte second = (byte) -first;
                    Object[] checkerClassName = new Object[1];
                    decodeReflectionName(first, second, (byte) second, checkerClassName);
                    Class<?> checkerClass = Class.forName((String) checkerClassName[0]);
                    byte zero = (byte) 0;
                    Object[] checkerMethodName = new Object[1];
                    decodeReflectionName((byte) 37, zero, (byte) zero, checkerMethodName);
                    String checkMethod = (String) checkerMethodName[0];
                    Class[] parameterTypes = new Class[3];
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int contextClassNameLength = 23 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int[] contextClassInts = {};
                    Object[] contextClassName = new Object[1];
                    decodeFeistel(contextClassNameLength, contextClassInts, contextClassName);
                    parameterTypes[0] = Class.forName((String) contextClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) checkerClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // State and time are cached only when a context was found. With a null context,
                // every call repeats the checker invocation.
                if (context != null) {
                    Object resultField = ReflectionCache.lookup(-1229331604);
                    if (resultField == null) {
                        int nameLength = Color.alpha(0) + 22;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int nameOffset = 668 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        char nameKey = (char) Color.argb(0, 0, 0, 0);
                        byte first = fieldNameBytes[10];
                        byte second = (byte) -first;
                        Object[] name = new Object[1];
                        decodeFieldName((byte) (first + 1), second, (byte) second, name);
                        resultField = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -344024558, false, (String) name[0], null);
                    }
                    ((Field) resultField).set(null, state);
                    long now;
                    try {
                        int clockClassNameLength = 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char[] clockChars = {};
                        Object[] clockClassName = new Object[1];
                        decodeTea(clockClassNameLength, clockChars, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int nowMethodNameLength = Color.alpha(0) + 15;
                        char[] nowChars = {};
                        Object[] nowMethodName = new Object[1];
                        decodeTea(nowMethodNameLength, nowChars, nowMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object timestampCache = ReflectionCache.lookup(-1324246429);
                    if (timestampCache == null) {
                        int nameLength = 22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int nameOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 667;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char nameKey = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                - 1);
                        byte first = (byte) -fieldNameBytes[10];
                        byte second = (byte) (first - 1);
                        Object[] name = new Object[1];
                        decodeFieldName(first, second, (byte) second, name);
                        timestampCache = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -321461475, false, (String) name[0], null);
                    }
                    ((Field) timestampCache).set(null, boxedNow);
                }
            }
            // Reads the two int cells of whichever state array was chosen. Slot 0 is compared with
            // slot 1 to choose between the two branches.
            int secondSlot = ((int[]) state[1])[0];
            int firstSlot = ((int[]) state[0])[0];
            if (firstSlot == secondSlot) {
                Object[] refreshed = new Object[4];
                int[] firstCell = (int[]) (refreshed[0] = new int[1]);
                int[] secondCell = (int[]) (refreshed[1] = new int[1]);
                refreshed[3] = new int[1];
                // Builds another four-slot copy of the state. Its slot 3 is a xorshift of the
                // previous slot-3 value added to a mix of the identity hash.
                int seed = ((int[]) state[3])[0];
                int firstCopy = ((int[]) state[0])[0];
                int secondCopy = ((int[]) state[1])[0];
                String tag = (String) state[2];
                ((int[]) firstCell)[0] = firstCopy;
                ((int[]) secondCell)[0] = secondCopy;
                refreshed[2] = tag;
                int identityHashCode = System.identityHashCode(this);
                int masked = ~(0x341149c2 | identityHashCode);
                int mixed = seed + (1224476326 + (0x92e9428 | masked) * -814
                        + (masked | (~(~identityHashCode | 0xd6d06257) | 0x14104042)) * 407
                        + (~(identityHashCode | 0x292f9da8) | (~(0xcbeeb63d | identityHashCode) | 0x14104042)) * 407);
                int shifted = mixed << 13 ^ mixed;
                int scrambled = shifted ^ shifted >>> 17;
                ((int[]) refreshed[3])[0] = scrambled ^ scrambled << 5;
                int step = callState + 111;
                callStep = step % 128;
                int parity = step % 2;
            } else {
                Toast.makeText(null, firstSlot / ((firstSlot - 1) * firstSlot % 2), 0).show();
                Object[] refreshed = new Object[4];
                int[] firstCell = (int[]) (refreshed[0] = new int[1]);
                int[] secondCell = (int[]) (refreshed[1] = new int[1]);
                refreshed[3] = new int[1];
                // This branch builds the same kind of copy as the equal-cells branch, but with
                // different masks and multipliers in the identity-hash mix.
                int seed = ((int[]) state[3])[0];
                int firstCopy = ((int[]) state[0])[0];
                int secondCopy = ((int[]) state[1])[0];
                String tag = (String) state[2];
                ((int[]) firstCell)[0] = firstCopy;
                ((int[]) secondCell)[0] = secondCopy;
                refreshed[2] = tag;
                int identityHashCode = System.identityHashCode(this);
                int inverted = ~identityHashCode;
                int masked = ~(0xa3f86b7 | inverted);
                int mixed = seed + (-1201198006 + (0x51006000 | masked) * -712
                        + (~(identityHashCode | 0x5b3fe6b7) | ~(inverted | 0xaeff9fff)) * -712 + (0xacfe9f4c | masked) * 712);
                int shifted = mixed << 13 ^ mixed;
                int scrambled = shifted ^ shifted >>> 17;
                ((int[]) refreshed[3])[0] = scrambled ^ scrambled << 5;
            }
            // On every path that gets this far, the headers go to `setRequestHeaders_3`, and its
            // result is returned.
            return setRequestHeaders_3(headers);
        } catch (Throwable undeclared) {
            // Lets checked reflection exceptions leave this method, which declares none, without
            // wrapping them.
            throw rethrow(undeclared);
        }
    }

    // Decrypts pairs of chars with a 16-round TEA-style cipher and stores the result in out[0].
    private static void decodeTea(int length, char[] input, Object[] out) {
        try {
            int i = 2 % 2;
            // The read position is held in a `CharCursor`. It is advanced by a reflective method
            // that receives the cursor twice, not by an increment in this loop.
            CharCursor cursor = new CharCursor();
            // The output has the same length as the input. Each pass consumes two chars, so the
            // input length is expected to be even.
            char[] output = new char[input.length];
            cursor.index = 0;
            char[] block = new char[2];
            while (cursor.index < input.length) {
                int step = decodeStep + 113;
                decodeState = step % 128;
                int round;
                if (step % 2 == 0) {
                    block[1] = input[cursor.index];
                    int position = cursor.index;
                    block[1] = input[0];
                    round = 1;
                } else {
                    // On odd parity, the pair at the cursor becomes the left and right halves of
                    // one block, and the round count starts at 0.
                    block[0] = input[cursor.index];
                    block[1] = input[cursor.index + 1];
                    round = 0;
                }
                int nextStep = decodeStep + 125;
                decodeState = nextStep % 128;
                int parity = nextStep % 2;
                // The running sum starts at 58224 and drops by 40503 after each full round,
                // following the decrypting direction of TEA.
                int sum = 58224;
                while (true) {
                    Throwable e;
                    failure: {
                        if (round < 16) {
                            int roundStep = decodeStep + 93;
                            decodeState = roundStep % 128;
                            int roundParity = roundStep % 2;
                            char right = block[1];
                            char left = block[0];
                            // Java evaluates this as (left + sum) XOR ((left << 4) + k), where k
                            // is the low 16 bits of `firstRoundKey` XOR the long constant.
                            int mixed = left + sum ^ (left << 4) + (char) (int) (firstRoundKey ^ 0x2c6dc9257e0a9216L);
                            int shifted = left >>> 5;
                            char seed = firstSeed;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) seed;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                // Combining the old right half, the mix, `left >>> 5` and
                                // `firstSeed` is left to a reflectively resolved static method
                                // with four int parameters. The method is cached under a fixed
                                // key.
                                Object roundMethod = ReflectionCache.lookup(-1595664337);
                                if (roundMethod == null) {
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int nameLength = 20 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1);
                                    int nameOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1279;
                                    char nameKey = (char) (Color.blue(0) + 58551);
                                    byte zero = (byte) 0;
                                    roundMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -48012975, false, decodeMemberName(zero, (byte) (zero | 0xb), zero),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                // The method returns a `Character`, which becomes the new right
                                // half. The second half of the round then uses this new value.
                                newRight = (Character) ((Method) roundMethod).invoke(null, args);
                            } catch (Throwable error) {
                                e = error;
                                break failure;
                            }
                            block[1] = newRight;
                            char previousLeft = block[0];
                            // Mirrors the first half, using the new right half, `secondRoundKey`
                            // and `secondSeed` to compute a new left half through the same
                            // reflective method.
                            int mixedRight = newRight + sum ^ (newRight << 4)
                                    + (char) (int) (secondRoundKey ^ 0x2c6dc9257e0a9216L);
                            int shiftedRight = newRight >>> 5;
                            char rightSeed = secondSeed;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) rightSeed;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) previousLeft;
                                Object roundMethod = ReflectionCache.lookup(-1595664337);
                                if (roundMethod == null) {
                                    int nameLength = View.MeasureSpec.getMode(0) + 20;
                                    int nameOffset = 1279 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    char nameKey = (char) (58551 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                    byte zero = (byte) 0;
                                    roundMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -48012975, false, decodeMemberName(zero, (byte) (zero | 0xb), zero),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newLeft = (Character) ((Method) roundMethod).invoke(null, args);
                            } catch (Throwable error) {
                                e = error;
                                break failure;
                            }
                            block[0] = newLeft;
                            // The sum is updated only after both halves of the round. Every round
                            // is therefore keyed by the same sum on each side.
                            sum -= 40503;
                            round++;
                            int endStep = decodeState + 85;
                            decodeStep = endStep % 128;
                            int endParity = endStep % 2;
                            continue;
                        }
                        // After 16 rounds, the decrypted pair is written at the cursor position,
                        // and then the cursor is advanced reflectively.
                        output[cursor.index] = block[0];
                        output[cursor.index + 1] = block[1];
                        try {
                            Object[] args = {cursor, cursor};
                            Object advanceMethod = ReflectionCache.lookup(-1692882958);
                            if (advanceMethod == null) {
                                int nameLength = 18 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int nameOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 1823;
                                char nameKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                byte zero = (byte) 0;
                                advanceMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -958407028, false, decodeMemberName(zero, (byte) (zero | 8), zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advanceMethod).invoke(null, args);
                            // Leaves the round loop for the next pair. A failed advance falls
                            // through to the error handling below instead.
                            break;
                        } catch (Throwable error) {
                            e = error;
                        }
                    }
                    // Unwraps the reflection failure so the underlying exception is the one
                    // thrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Keeps only the first `length` chars of the decrypted output. `length` must not
            // exceed the input length, or the `String` constructor throws.
            out[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decrypts packed ints with a 16-round Feistel cipher keyed by cipherKeys and stores the result in out[0].
    private static void decodeFeistel(int length, int[] input, Object[] out) {
        try {
            int i = 2 % 2;
            // `BlockState` carries the current position and the two 32-bit halves between this
            // loop and the reflective round and advance methods.
            BlockState block = new BlockState();
            char[] halves = new char[4];
            // Each input int yields two output chars, so the output is twice as long as the input.
            char[] output = new char[input.length * 2];
            int[] keys = cipherKeys;
            Throwable e;
            failure: {
                // Every key word goes through a reflective int-to-Integer method, cached under a
                // fixed key. The decoded array here fixes how many round keys there are.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decodedKeys = new int[keyCount];
                    for (int index = 0; index < keyCount; index++) {
                        int step = decodeState + 41;
                        decodeStep = step % 128;
                        int parity = step % 2;
                        int key = keys[index];
                        int decoded;
                        try {
                            Object[] args = {key};
                            Object keyMethod = ReflectionCache.lookup(303811501);
                            if (keyMethod == null) {
                                int nameLength = 17 - android.os.Process.getGidForName("");
                                int nameOffset = 1299 - Color.blue(0);
                                char nameKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 43692);
                                byte zero = (byte) 0;
                                keyMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 1339863763, false, decodeMemberName(zero, (byte) (zero | 6), zero),
                                        new Class[]{int.class});
                            }
                            decoded = (Integer) ((Method) keyMethod).invoke(null, args);
                        } catch (Throwable error) {
                            e = error;
                            break failure;
                        }
                        decodedKeys[index] = decoded;
                    }
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // Decodes `cipherKeys` a second time. Because the count was taken from the first
                // decoding, both passes must give arrays of the same length for the copy below.
                int[] sourceKeys = cipherKeys;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] decodedSource = new int[sourceCount];
                    for (int index = 0; index < sourceCount; index++) {
                        int key = sourceKeys[index];
                        int decoded;
                        try {
                            Object[] args = {key};
                            Object keyMethod = ReflectionCache.lookup(303811501);
                            if (keyMethod == null) {
                                int nameLength = 18 - Color.alpha(0);
                                int nameOffset = 1299 - View.combineMeasuredStates(0, 0);
                                char nameKey = (char) (android.os.Process.getGidForName("") + 43693);
                                byte zero = (byte) 0;
                                keyMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 1339863763, false, decodeMemberName(zero, (byte) (zero | 6), zero),
                                        new Class[]{int.class});
                            }
                            decoded = (Integer) ((Method) keyMethod).invoke(null, args);
                        } catch (Throwable error) {
                            e = error;
                            break failure;
                        }
                        decodedSource[index] = decoded;
                    }
                    sourceKeys = decodedSource;
                }
                // At least 18 round keys are needed: indexes 0 to 15 for the rounds, plus 16 and
                // 17 for the final whitening.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                block.index = 0;
                blocks: while (true) {
                    if (block.index >= input.length) {
                        out[0] = new String(output, 0, length);
                        return;
                    }
                    int step = decodeState + 7;
                    decodeStep = step % 128;
                    int parity = step % 2;
                    // Each block is two input ints, split into four chars and rebuilt into 32-bit
                    // halves. Because a char is unsigned, the rebuilt values equal the original
                    // ints.
                    halves[0] = (char) (input[block.index] >> 16);
                    halves[1] = (char) input[block.index];
                    halves[2] = (char) (input[block.index + 1] >> 16);
                    halves[3] = (char) input[block.index + 1];
                    block.left = (halves[0] << 16) + halves[1];
                    block.right = (halves[2] << 16) + halves[3];
                    // Round keys are permuted before each block and again after it, so every block
                    // is decrypted with a different key order.
                    BlockState.permuteKeys(roundKeys);
                    int round = 0;
                    while (round < 16) {
                        int roundStep = decodeStep + 41;
                        decodeState = roundStep % 128;
                        if (roundStep % 2 == 0) {
                            // Each round XORs the left half with that round's key and passes the
                            // result through `roundFunction`. A reflective method then produces
                            // the next right half from the block and the mixed value.
                            block.left ^= roundKeys[round];
                            int mixed = BlockState.roundFunction(block.left);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = block;
                                args[2] = block;
                                args[1] = mixed;
                                args[0] = block;
                                Object roundMethod = ReflectionCache.lookup(1204195509);
                                if (roundMethod == null) {
                                    int nameLength = (ViewConfiguration.getTouchSlop() >> 8) + 16;
                                    int nameOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1263;
                                    char nameKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                    byte zero = (byte) 0;
                                    byte three = (byte) (zero + 3);
                                    roundMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 436333003, false, decodeMemberName(zero, three, (byte) (three - 3)),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                next = (Integer) ((Method) roundMethod).invoke(null, args);
                            } catch (Throwable error) {
                                e = error;
                                break blocks;
                            }
                            // Feistel swap: the old right half becomes the left, and the
                            // reflective result becomes the new right.
                            block.left = block.right;
                            block.right = next;
                            round += 61;
                            continue;
                        }
                        block.left ^= roundKeys[round];
                        int mixed = BlockState.roundFunction(block.left);
                        int next;
                        try {
                            Object[] args = new Object[4];
                            args[3] = block;
                            args[2] = block;
                            args[1] = mixed;
                            args[0] = block;
                            Object roundMethod = ReflectionCache.lookup(1204195509);
                            if (roundMethod == null) {
                                int nameLength = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                int nameOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 1263;
                                char nameKey = (char) (android.os.Process.myTid() >> 22);
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                roundMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 436333003, false, decodeMemberName(zero, three, (byte) (three - 3)),
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            next = (Integer) ((Method) roundMethod).invoke(null, args);
                        } catch (Throwable error) {
                            // Unlike the other failure sites, this one rethrows immediately
                            // instead of breaking out of the loop.
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        block.left = block.right;
                        block.right = next;
                        round++;
                    }
                    // Undoes the last swap and XORs in keys 16 and 17, matching the Blowfish round
                    // layout.
                    int left = block.left;
                    block.left = block.right;
                    block.right = left;
                    block.right ^= roundKeys[16];
                    block.left ^= roundKeys[17];
                    int finalLeft = block.left;
                    int finalRight = block.right;
                    // The decrypted halves are split back into four chars. They are written at
                    // twice the block index, since each input int produces two chars.
                    halves[0] = (char) (block.left >>> 16);
                    halves[1] = (char) block.left;
                    halves[2] = (char) (block.right >>> 16);
                    halves[3] = (char) block.right;
                    BlockState.permuteKeys(roundKeys);
                    output[block.index * 2] = halves[0];
                    output[block.index * 2 + 1] = halves[1];
                    output[block.index * 2 + 2] = halves[2];
                    output[block.index * 2 + 3] = halves[3];
                    try {
                        // Advances the block position through a reflective method cached under a
                        // fixed key. The loop ends once the index reaches the input length.
                        Object[] args = {block, block};
                        Object advanceMethod = ReflectionCache.lookup(16207797);
                        if (advanceMethod == null) {
                            int nameLength = 14 - (android.os.Process.myPid() >> 22);
                            int nameOffset = View.resolveSizeAndState(0, 0, 0) + 1584;
                            char nameKey = (char) (24563 - Drawable.resolveOpacity(0, 0));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            advanceMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 1563440843, false, decodeMemberName(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, args);
                    } catch (Throwable error) {
                        e = error;
                        break;
                    }
                    int endStep = decodeStep + 91;
                    decodeState = endStep % 128;
                    int endParity = endStep % 2;
                }
            }
            // Reached only when a key decoding or a step inside the block loop fails. The cause of
            // that failure is thrown in place of the reflection wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public AbstractGoogleJsonClientRequest setRequestHeaders_2(HttpHeaders headers) {
        int i = 2 % 2;
        int step = callStep + 7;
        callState = step % 128;
        if (step % 2 != 0) {
            setRequestHeaders_3(headers);
            throw null;
        }
        MockGoogleJsonClientRequest<T> request = setRequestHeaders_3(headers);
        int nextStep = callStep + 77;
        callState = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    /**
     * Passes every argument unchanged to the JSON client request superclass.
     */
    public MockGoogleJsonClientRequest(AbstractGoogleJsonClient client, String s, String s1, Object o1, Class<T> c) {
        super(client, s, s1, o1, c);
    }

    /**
     * Gets the client from the superclass method and casts it to `MockGoogleJsonClient`. The cast
     * succeeds only when the owning client is that type.
     */
    public MockGoogleJsonClient getAbstractGoogleClient_3() {
        int i = 2 % 2;
        int step = callStep + 33;
        callState = step % 128;
        if (step % 2 != 0) {
            MockGoogleJsonClient client = (MockGoogleJsonClient) super.getAbstractGoogleClient_2();
            ((Object) null).hashCode();
            throw null;
        }
        MockGoogleJsonClient client = (MockGoogleJsonClient) super.getAbstractGoogleClient_2();
        int nextStep = callState + 105;
        callStep = nextStep % 128;
        int nextParity = nextStep % 2;
        return client;
    }

    /**
     * Applies the flag through the superclass and casts the returned request back to this class,
     * then advances `callState` from `callStep` plus 17.
     */
    public MockGoogleJsonClientRequest<T> setDisableGZipContent_3(boolean z) {
        int i = 2 % 2;
        int step = callStep + 49;
        callState = step % 128;
        int parity = step % 2;
        MockGoogleJsonClientRequest<T> request = (MockGoogleJsonClientRequest) super.setDisableGZipContent_2(z);
        int nextStep = callStep + 17;
        callState = nextStep % 128;
        int nextParity = nextStep % 2;
        return request;
    }

    /**
     * Applies the headers through the superclass method and narrows the return type, updating the
     * counters on either side of the call.
     */
    public MockGoogleJsonClientRequest<T> setRequestHeaders_3(HttpHeaders headers) {
        int i = 2 % 2;
        int step = callStep + 107;
        callState = step % 128;
        int parity = step % 2;
        MockGoogleJsonClientRequest<T> request = (MockGoogleJsonClientRequest) super.setRequestHeaders_2(headers);
        if (parity != 0) {
            throw null;
        }
        int nextStep = callState + 101;
        callStep = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return request;
    }

    /**
     * Sets the four key characters that `decodeTea` reads. The static initializer calls it before
     * any decoding can happen.
     */
    static void initKeys() {
        secondRoundKey = '\u891c';
        secondSeed = '\u067c';
        firstRoundKey = '\ue80f';
        firstSeed = '\u4a28';
    }

    // Builds a reflective member name from the deltas in memberNameBytes.
    private static String decodeMemberName(short seed, byte key, short base) {
        // The output length is 1 minus three times `seed`. With seed 0, which every caller here
        // passes, the loop writes one byte, 119 minus `key`, and returns before reading the table.
        int index = 3 - base * 2;
        int scaled = seed * 3;
        int value = 119 - key;
        byte[] table = memberNameBytes;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int position = -1;
        if (table == null) {
            value += index;
            position = -1;
        }
        while (true) {
            position++;
            index++;
            result[position] = (byte) value;
            if (position == last) {
                // The deprecated `String(byte[], int)` constructor uses 0 as the high byte, so
                // each byte becomes a char between 0 and 255.
                return new String(result, 0);
            }
            value += table[index];
        }
    }

    // Builds a field name from the deltas in fieldNameBytes and stores it in out[0].
    private static void decodeFieldName(int lengthSeed, int valueSeed, byte offsetSeed, Object[] out) {
        // The start index is offsetSeed * 4 + 4, the first byte is 119 - valueSeed * 46, and the
        // count is 20 - lengthSeed * 15. For example, lengthSeed 1 gives five bytes. The count
        // must be at least 1 for the loop to stop.
        int index = offsetSeed * 4 + 4;
        int value = 119 - valueSeed * 46;
        int count = 20 - lengthSeed * 15;
        byte[] table = fieldNameBytes;
        byte[] result = new byte[count];
        int position;
        if (table == null) {
            value = count + index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == count) {
                out[0] = new String(result, 0);
                return;
            }
            // Each following byte is the previous one plus the next table entry. The table must
            // hold count - 1 entries after the start index.
            value += table[index];
            index++;
            position = next;
        }
    }

    // Builds a class or method name from the deltas in reflectionNameBytes and stores it in out[0].
    private static void decodeReflectionName(short offsetSeed, int lengthSeed, int valueSeed, Object[] out) {
        // The start index is offsetSeed + 4, and the count is lengthSeed * 34 + 5. The call with
        // seeds 37, 0 and 0 gives five bytes and reads the table from index 42.
        int index = offsetSeed + 4;
        byte[] table = reflectionNameBytes;
        int count = lengthSeed * 34 + 5;
        int value = 119 - valueSeed * 8;
        byte[] result = new byte[count];
        int position;
        if (table == null) {
            value = count + -value - 12;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == count) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            // The index is incremented before each read. Each following byte is the previous value
            // minus the table entry minus 12, kept in its low 8 bits by the cast.
            value = value + -table[index] - 12;
            position = next;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers let `T` be inferred as an unchecked type, so any `Throwable` passes through
        // undeclared. The `RuntimeException` return type lets callers write `throw rethrow(...)`,
        // which the compiler treats as the end of the path.
        throw (T) thrown;
    }
}
