/*
 * Wraps a request-parameter extractor around a cached runtime check, and only then hands the
 * request, as a CreateGlossaryRequest, to GrpcTranslationServiceStub._lambda$new$6. extract reads
 * a timestamp from a static field found through MemberCache. If the timestamp is recent enough, it
 * reuses a cached result array; if not, it gets a Context and an int by reflection, calls a
 * checker method by reflection, and stores the new result and the time whenever the Context is
 * non-null. Class, method and field names are rebuilt at runtime by decryptChars, decryptCharPairs
 * and the three byte-table decoders, from the static tables, char keys and fieldSeed. The int
 * counters in the static state are updated along the way.
 */
package com.google.cloud.translate.v3beta1.stub;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.gax.rpc.RequestParamsExtractor;
import com.google.cloud.translate.v3beta1.CreateGlossaryRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import runtime.DecodeCursor;
import runtime.MemberCache;

/**
 * Each call to extract runs the check first, so a failed check throws before any parameters are
 * extracted.
 */
public final /* synthetic */ class GrpcTranslationServiceStub$$ExternalSyntheticLambda6 implements RequestParamsExtractor {
    /**
     * The four char keys serve as round keys in decryptCharPairs: C and D when the right half is
     * updated, A and B when the left half is. Each one is XORed with a long constant and cut back
     * to 16 bits before use.
     */
    private static char charKeyA;
    private static char charKeyB;
    private static char charKeyC;
    private static char charKeyD;
    private static final int constantB;
    private static final int constantE;
    private static final int constantF;
    /**
     * Seed for decryptChars, both XORed into DecodeCursor.prepare and passed on each call to the
     * per-char decode method; it is set only by initSeed.
     */
    private static long fieldSeed;
    /**
     * Byte tables are read by the decoders as running deltas, and dataBlockA[6] and
     * dataBlockD[29]/[39] also provide their start arguments.
     */
    private static final byte[] dataBlockA;
    private static final byte[] dataBlockC;
    private static final byte[] dataBlockD;
    /**
     * Each update of these counters has the form (other counter + constant) % 128, so a stored
     * value stays in 0..127 as long as the inputs are not negative.
     */
    private static int stateA;
    private static int stateB;
    private static int stateIndex;
    private static int stateNext;


    static {
        dataBlockC = new byte[]{};
        constantF = 221;
        stateIndex = 0;
        stateNext = 1;
        dataBlockD = new byte[]{};
        constantE = 237;
        dataBlockA = new byte[]{};
        constantB = 99;
        stateA = 0;
        stateB = 1;
        // initSeed has to run before any decryptChars call, because decryptChars reads fieldSeed.
        // The static initializer runs once, when the class is loaded.
        initSeed();
        charKeyA = '\ufdb9';
        charKeyB = '\u60ca';
        charKeyC = '\u5530';
        charKeyD = '\u8897';
        // At this point stateB is 1, which gives counter 54 and stateA 54; 54 % 2 is 0, so the
        // throwing branch is not taken.
        int counter = stateB + 53;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The result map comes entirely from the stub lambda at the end; everything before it either
     * passes or throws.
     */
    @Override // com.google.api.gax.rpc.RequestParamsExtractor
    public final Map extract(Object request) {
        // The whole body is wrapped so that checked exceptions from the reflective calls are
        // rethrown through sneakyThrow with no wrapper.
        try {
            int unused = 2 % 2;
            // MemberCache.lookup returns null until the key has been resolved; every resolve of
            // key 1113798232 works out to group 26, offset 1317, salt 0 for ordinary platform
            // values (for example, the thread id shifted right 22 is 0 for ids below 2^22).
            Object timestampField = MemberCache.lookup(530861862);
            if (timestampField == null) {
                int resolveGroup = 26 - (android.os.Process.myTid() >> 22);
                int resolveOffset = 1317 - TextUtils.indexOf("", "");
                char resolveSalt = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                byte base = dataBlockA[6];
                byte negated = (byte) -base;
                Object[] nameOut = new Object[1];
                decodeBlockA((byte) (base - 1), negated, (byte) (negated + 1), nameOut);
                timestampField = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, 1113798232, false, (String) nameOut[0], null);
            }
            // The static long holds the time of the last stored check; -1 is the sentinel for none
            // yet.
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] result;
            check: {
                // A recent cached result is reused instead of running the check again.
                if (lastCheck != -1L) {
                    int length = 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    char[] encoded = {};
                    Object[] classOut = new Object[1];
                    decryptChars(length, encoded, classOut);
                    Class<?> clockClass = Class.forName((String) classOut[0]);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int methodLength = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                    char[] encodedMethod = {};
                    Object[] methodOut = new Object[1];
                    decryptChars(methodLength, encodedMethod, methodOut);
                    // The cached result is reused only while the clock value from the reflective
                    // no-arg call is at most 1865 past the stored timestamp.
                    if (lastCheck + 1865L >= ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                        Object resultField = MemberCache.lookup(1327002089);
                        if (resultField == null) {
                            // Thread priority plus 20 lies in 0..39, and shifting that right by 6
                            // gives 0, so the group is 26, the same as at the other resolves of
                            // this field.
                            int resolveGroup = 26 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int resolveOffset = 1317 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            char resolveSalt = (char) (1
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                            byte base = dataBlockA[6];
                            Object[] nameOut = new Object[1];
                            decodeBlockA((byte) base, (byte) 18, (byte) base, nameOut);
                            resultField = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, 316606615, false, (String) nameOut[0], null);
                        }
                        // Cached array layout: slot 0 holds an int[1] expected value, slot 1 an
                        // int[1] actual value, slots 2 and 3 two strings, and slot 4 an int[1]
                        // hash. The copy puts fresh int arrays in the new result, so they are not
                        // shared with the cached array.
                        Object[] cached = (Object[]) ((Field) resultField).get(null);
                        result = new Object[5];
                        int[] expected = (int[]) (result[0] = new int[1]);
                        int[] actual = (int[]) (result[1] = new int[1]);
                        result[4] = new int[1];
                        int expectedValue = ((int[]) cached[0])[0];
                        int actualValue = ((int[]) cached[1])[0];
                        String first = (String) cached[2];
                        String second = (String) cached[3];
                        expected[0] = expectedValue;
                        actual[0] = actualValue;
                        result[2] = first;
                        result[3] = second;
                        int identityHashCode = System.identityHashCode(this);
                        // The identity hash of this is mixed with fixed masks and the constant
                        // -672892035 (the same one passed to the checker below), then put through
                        // xorshift steps of 13, 17 and 5 to give slot 4.
                        int mixed = -453047660 + (~(0xd9177565 | identityHashCode) | 0xa0821a) * 336
                                + (~(identityHashCode | 0x19a2f61a) | 0xc0150165) * -168
                                + (~(~identityHashCode | 0x19a2f61a) | 0xd9177565) * 168 - 672892035;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) result[4])[0] = folded ^ folded << 5;
                        // Leaves the labelled block and skips the slow path below, including
                        // storing a new timestamp.
                        break check;
                    }
                }
                // Slow path: a static no-arg method is looked up by a name decoded at runtime and
                // invoked, and its value is cast to Context. Passing null as the argument array
                // means no arguments.
                int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1;
                char[] encoded = {};
                Object[] classOut = new Object[1];
                decryptChars(length, encoded, classOut);
                Class<?> appClass = Class.forName((String) classOut[0]);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // getPackedPositionForChild sets the sign bit, so the value is negative, its
                // signum is -1, and methodLength is 1.
                int methodLength = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                char[] encodedMethod = {};
                Object[] methodOut = new Object[1];
                decryptChars(methodLength, encodedMethod, methodOut);
                Context context = (Context) appClass.getMethod((String) methodOut[0]).invoke(null, null);
                if (context != null) {
                    // A ContextWrapper that has no base context becomes null, which stops the
                    // result from being cached at the store step; any other non-null context is
                    // replaced by its application context.
                    if (context instanceof ContextWrapper) {
                        int counter = stateA + 99;
                        stateB = counter % 128;
                        int parity = counter % 2;
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            int next = stateB + 103;
                            stateA = next % 128;
                            int nextParity = next % 2;
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                int hashLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1;
                char[] encodedHash = {};
                Object[] hashClassOut = new Object[1];
                decryptChars(hashLength, encodedHash, hashClassOut);
                Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                // Color.rgb(0, 0, 0) is -16777216, so hashMethodLength is -16777215 + 16777216 =
                // 1.
                int hashMethodLength = -16777215 - Color.rgb(0, 0, 0);
                char[] encodedHashMethod = {};
                Object[] hashMethodOut = new Object[1];
                decryptChars(hashMethodLength, encodedHashMethod, hashMethodOut);
                // The resolved static method takes one Object, receives this, and must return an
                // Integer; that int is passed to the checker as its second argument.
                int intValue = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, this)).intValue();
                try {
                    // Checker arguments, in order: the context (possibly null), the int from
                    // above, 0, and -672892035, matching the parameter types Class.forName(type
                    // name), int, int, int.
                    Object[] args = new Object[4];
                    args[3] = -672892035;
                    args[2] = 0;
                    args[1] = intValue;
                    args[0] = context;
                    byte[] block = dataBlockD;
                    byte at29 = block[29];
                    byte at39 = (byte) block[39];
                    Object[] classNameOut = new Object[1];
                    decodeBlockC((byte) at29, at39, (byte) at29, classNameOut);
                    Class<?> checkerClass = Class.forName((String) classNameOut[0]);
                    byte again39 = block[39];
                    byte again29 = (byte) block[29];
                    Object[] methodNameOut = new Object[1];
                    decodeBlockC((byte) again39, again29, (byte) again39, methodNameOut);
                    String methodName = (String) methodNameOut[0];
                    Class[] parameterTypes = new Class[4];
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int typeLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 22;
                    char[] encodedType = {};
                    Object[] typeOut = new Object[1];
                    decryptCharPairs(typeLength, encodedType, typeOut);
                    parameterTypes[0] = Class.forName((String) typeOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    parameterTypes[3] = int.class;
                    // The checker has to return an Object[] with the same five-slot layout that
                    // the cached copy above uses.
                    result = (Object[]) checkerClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the callee, so the cause is rethrown
                    // when there is one and the original throwable only when there is none.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Only a non-null context lets the result and the timestamp be stored, so with a
                // null context every extract call goes through the slow path again.
                if (context != null) {
                    Object resultField = MemberCache.lookup(1327002089);
                    if (resultField == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int resolveGroup = 25 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        int resolveOffset = 1317 - Color.green(0);
                        char resolveSalt = (char) Gravity.getAbsoluteGravity(0, 0);
                        byte base = dataBlockA[6];
                        Object[] nameOut = new Object[1];
                        decodeBlockA((byte) base, (byte) 18, (byte) base, nameOut);
                        resultField = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, 316606615, false, (String) nameOut[0], null);
                    }
                    ((Field) resultField).set(null, result);
                    long now;
                    try {
                        int clockLength = -TextUtils.lastIndexOf("", '0', 0, 0);
                        char[] encodedClock = {};
                        Object[] clockOut = new Object[1];
                        decryptChars(clockLength, encodedClock, clockOut);
                        Class<?> clockClass = Class.forName((String) clockOut[0]);
                        int clockMethodLength = 1 - KeyEvent.getDeadChar(0, 0);
                        char[] encodedClockMethod = {};
                        Object[] clockMethodOut = new Object[1];
                        decryptChars(clockMethodLength, encodedClockMethod, clockMethodOut);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Object storedTimestampField = MemberCache.lookup(530861862);
                    if (storedTimestampField == null) {
                        int resolveGroup = Color.argb(0, 0, 0, 0) + 26;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int resolveOffset = 1318 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        char resolveSalt = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                        byte base = dataBlockA[6];
                        byte negated = (byte) -base;
                        Object[] nameOut = new Object[1];
                        decodeBlockA((byte) (base - 1), negated, (byte) (negated + 1), nameOut);
                        storedTimestampField = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, 1113798232, false, (String) nameOut[0], null);
                    }
                    ((Field) storedTimestampField).set(null, timestamp);
                }
            }
            int actualValue = ((int[]) result[1])[0];
            int expectedValue = ((int[]) result[0])[0];
            // If the checker's expected and actual values differ, the call throws, with the
            // expected value as the message, and no parameters are extracted.
            if (expectedValue != actualValue) {
                List list = new ArrayList<>();
                list.add((String) result[2]);
                list.add((String) result[3]);
                throw new RuntimeException(String.valueOf(expectedValue));
            }
            int counter = stateA + 85;
            stateB = counter % 128;
            int parity = counter % 2;
            Object[] next = new Object[5];
            int[] nextExpected = (int[]) (next[0] = new int[1]);
            int[] nextActual = (int[]) (next[1] = new int[1]);
            next[4] = new int[1];
            int previousHash = ((int[]) result[4])[0];
            int expectedCopy = ((int[]) result[0])[0];
            int actualCopy = ((int[]) result[1])[0];
            String first = (String) result[2];
            String second = (String) result[3];
            nextExpected[0] = expectedCopy;
            nextActual[0] = actualCopy;
            next[2] = first;
            next[3] = second;
            int identityHashCode = System.identityHashCode(this);
            int masked = ~(0xdba08f7d | identityHashCode) | 0x40c1002;
            int mixed = previousHash + (843195380 + masked * 992 + (masked | ~(~identityHashCode | 0x3c7f70b2)) * -496
                    + (identityHashCode | 0x1c2c1032) * 496);
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) next[4])[0] = folded ^ folded << 5;
            // Throws ClassCastException if the request is not a CreateGlossaryRequest.
            return GrpcTranslationServiceStub._lambda$new$6((CreateGlossaryRequest) request);
        } catch (Throwable undeclared) {
            // Every throwable, checked ones included, leaves extract unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * fieldSeed is read by decryptChars, so this has to run before that method does; the static
     * initializer calls it first.
     */
    static void initSeed() {
        fieldSeed = 5892591662391183683L;
    }

    // Decodes an encrypted char sequence; the first four chars are a key prefix and are not returned.
    private static void decryptChars(int length, char[] encoded, Object[] out) {
        try {
            int unused = 2 % 2;
            DecodeCursor state = new DecodeCursor();
            // The first four prepared chars act as a repeating key: each later char is XORed with
            // chars[index % 4] before it is decoded.
            char[] chars = DecodeCursor.prepare(fieldSeed ^ 0x9b5172f4e1ae55fcL, encoded, length);
            state.index = 4;
            int counter = stateNext + 53;
            stateIndex = counter % 128;
            int parity = counter % 2;
            while (state.index < chars.length) {
                int loopCounter = stateNext + 29;
                stateIndex = loopCounter % 128;
                int loopParity = loopCounter % 2;
                state.offset = state.index - 4;
                int position = state.index;
                // Example: at index 5 the char is XORed with key char chars[1], and its offset is
                // 5 - 4 = 1.
                long mixedValue = chars[state.index] ^ chars[state.index % 4];
                long offsetValue = state.offset;
                long seed = fieldSeed;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = seed;
                    args[1] = offsetValue;
                    args[0] = mixedValue;
                    Object method = MemberCache.lookup(784441582);
                    if (method == null) {
                        int resolveGroup = MotionEvent.axisFromString("") + 21;
                        float minVolume = AudioTrack.getMinVolume();
                        int resolveOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 792;
                        char resolveSalt = (char) Color.green(0);
                        byte start = (byte) (constantF & 0x2f);
                        byte count = (byte) (dataBlockC[0] - 1);
                        method = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, 1929828752, false, decodeString(start, count, (byte) count),
                                new Class[]{long.class, long.class, long.class});
                    }
                    // The decode method takes the mixed char, its offset and the seed, all as
                    // longs, and returns a Character that overwrites the same position in place.
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                chars[position] = decoded;
                try {
                    Object[] args = {state, state};
                    Object method = MemberCache.lookup(996332818);
                    if (method == null) {
                        int resolveGroup = 46 - (ViewConfiguration.getEdgeSlop() >> 16);
                        int resolveOffset = 1612 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        char resolveSalt = (char) Color.red(0);
                        byte count = (byte) (dataBlockC[0] - 1);
                        method = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, 1722133612, false, decodeString((byte) 11, count, (byte) count),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The result leaves out the four key chars, so its length is chars.length - 4.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes char pairs in 16 rounds each, in the manner of a TEA-style block cipher.
    private static void decryptCharPairs(int length, char[] encoded, Object[] out) {
        try {
            int unused = 2 % 2;
            DecodeCursor state = new DecodeCursor();
            char[] decoded = new char[encoded.length];
            state.index = 0;
            char[] pair = new char[2];
            // The encoded length has to be even, because each step reads encoded[index + 1]; an
            // odd length throws ArrayIndexOutOfBoundsException.
            while (state.index < encoded.length) {
                pair[0] = encoded[state.index];
                pair[1] = encoded[state.index + 1];
                // sum starts at 58224 and drops by 40503 in each of the 16 rounds, ending at 58224
                // - 16 * 40503 = -589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    step: {
                        if (round < 16) {
                            int counter = stateIndex + 91;
                            stateNext = counter % 128;
                            int parity = counter % 2;
                            char right = pair[1];
                            char left = pair[0];
                            // The left half, shifted left 4 and added to its truncated key, is
                            // XORed with left + sum; the resolved method combines this value, left
                            // >>> 5 and charKeyD with the right half to give the new right char.
                            int mixedLeft = left + sum
                                    ^ (left << 4) + (char) (int) (charKeyC ^ 0x2c6dc9257e0a9216L);
                            int shiftedLeft = left >>> 5;
                            char keyD = charKeyD;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyD;
                                args[2] = shiftedLeft;
                                args[1] = mixedLeft;
                                args[0] = (int) right;
                                Object method = MemberCache.lookup(-1595664337);
                                if (method == null) {
                                    int resolveGroup = View.resolveSize(0, 0) + 20;
                                    int resolveOffset = 1279 - TextUtils.getTrimmedLength("");
                                    char resolveSalt = (char) (58551 - TextUtils.indexOf("", "", 0, 0));
                                    byte start = (byte) 3;
                                    byte count = (byte) (start - 3);
                                    method = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, -48012975, false, decodeString(start, count, (byte) count),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break step;
                            }
                            pair[1] = newRight;
                            char leftAgain = pair[0];
                            // The second half-round uses the new right half and charKeyA/charKeyB
                            // to produce the new left half, so the order of the two halves
                            // matters.
                            int mixedRight = newRight + sum ^ (newRight << 4)
                                    + (char) (int) (charKeyA ^ 0x2c6dc9257e0a9216L);
                            int shiftedRight = newRight >>> 5;
                            char keyB = charKeyB;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyB;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) leftAgain;
                                Object method = MemberCache.lookup(-1595664337);
                                if (method == null) {
                                    int resolveGroup = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20;
                                    int resolveOffset = 1279 - TextUtils.indexOf("", "");
                                    char resolveSalt = (char) (58551 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                    byte start = (byte) 3;
                                    byte count = (byte) (start - 3);
                                    method = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, -48012975, false, decodeString(start, count, (byte) count),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break step;
                            }
                            pair[0] = newLeft;
                            sum -= 40503;
                            round++;
                            int nextCounter = stateIndex + 119;
                            stateNext = nextCounter % 128;
                            int nextParity = nextCounter % 2;
                            continue;
                        }
                        decoded[state.index] = pair[0];
                        decoded[state.index + 1] = pair[1];
                        try {
                            Object[] args = {state, state};
                            Object method = MemberCache.lookup(-1692882958);
                            if (method == null) {
                                int resolveGroup = 18 - View.resolveSizeAndState(0, 0, 0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int resolveOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1822;
                                char resolveSalt = (char) ExpandableListView.getPackedPositionType(0L);
                                byte start = (byte) (dataBlockC[0] - 1);
                                byte count = (byte) start;
                                method = MemberCache.resolve(resolveGroup, resolveOffset, resolveSalt, -958407028, false, decodeString(start, count, (byte) count),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable caught) {
                            failure = caught;
                        }
                    }
                    // Every failure inside the rounds or the cursor call arrives here and is
                    // unwrapped in the same way as the reflective calls elsewhere.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Only the first length chars are kept, so length must not exceed encoded.length.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static String decodeString(short valueBase, byte lengthBase, int indexBase) {
        // count is a multiple of 4 and the output has 1 - count bytes, so lengthBase must be 0 or
        // negative; with 0 the output is one byte and no table entry is read.
        int count = lengthBase * 4;
        int index = indexBase * 3 + 4;
        int value = 111 - valueBase;
        byte[] data = dataBlockC;
        byte[] bytes = new byte[1 - count];
        int last = 0 - count;
        int position;
        if (data == null) {
            int previous = index;
            index++;
            value = -value + previous;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each output byte is the running value, which is then lowered by the next table byte.
            // new String(bytes, 0) maps each byte to a char whose high byte is 0.
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            position++;
            byte delta = data[index];
            index++;
            value = -delta + value;
        }
    }

    private static void decodeBlockA(short valueBase, short indexBase, byte lengthBase, Object[] out) {
        byte[] data = dataBlockA;
        // The output length is 20 - lengthBase * 15, which gives 20 bytes when lengthBase is 0.
        int count = lengthBase * 15;
        int index = indexBase + 4;
        int value = valueBase * 46 + 73;
        byte[] bytes = new byte[20 - count];
        int last = 19 - count;
        int position;
        if (data == null) {
            value += -last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            // The index is advanced before the table is read, so the first delta comes from
            // data[indexBase + 5].
            index++;
            value += -data[index];
            position = next;
        }
    }

    private static void decodeBlockC(short indexBase, byte lengthBase, int valueBase, Object[] out) {
        // The output length is 41 - lengthBase * 37 and the first index read is 44 - indexBase *
        // 40; each step adds the table byte plus 2.
        int count = lengthBase * 37;
        int index = 43 - indexBase * 40;
        int value = 114 - valueBase * 3;
        byte[] data = dataBlockD;
        byte[] bytes = new byte[41 - count];
        int last = 40 - count;
        int position;
        if (data == null) {
            position = 0;
            value = value + index + 2;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[index];
            position = next;
            value = value + delta + 2;
        }
    }

    /**
     * The cast to T is erased at runtime, so any throwable, checked or not, is thrown with no
     * wrapping; the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
