/*
 * Runs a state check and then hands the input, cast to MoreCollectors.ToOptionalState, to
 * MoreCollectors._lambda$static$1, returning that result. apply reads a stored timestamp and a
 * stored state array through fields looked up with MemberCache. If the time is recent enough, it
 * copies the stored state; otherwise it gets a Context and an int for this, calls a reflectively
 * found static method to build a new state, and stores the state and the current time. It then
 * throws if the state's first two int slots differ. Class, method and field names come from the
 * decode helpers, which share the static key fields and mod-128 counters with apply.
 */
package com.google.common.collect;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Function;

import runtime.DecodeCursor;
import runtime.MemberCache;

/**
 * Implements the raw Function interface, so apply accepts and returns Object and casts its input
 * itself.
 */
public final class MoreCollectors$$ExternalSyntheticLambda5 implements Function {
    /**
     * Assigned only by initKeys, which the static initializer calls; decode combines each mixed
     * value with this key, so it must be set before any decode call.
     */
    private static long cipherKey;
    /**
     * Walked by decodeCipherG: each entry is added to a running byte value to produce the next
     * output byte.
     */
    private static final byte[] cipherG = {};
    private static final int cipherGSeed;
    /**
     * Counters shared by decode and decodeStream and stepped mod 128; in decode the parity of
     * decoderCounterB + 33 chooses how each mixed value is combined with cipherKey.
     */
    private static int decoderCounterA;
    private static int decoderCounterB;
    /**
     * Walked by decodeCipherD; each entry minus 11 is added to the running byte value.
     */
    private static final byte[] cipherD;
    private static final int cipherDSeed;
    /**
     * Walked by decodeCipherA, and also read directly at indexes 6 and 18 by apply to form the
     * arguments for decodeCipherA.
     */
    private static final byte[] cipherA;
    private static final int cipherASeed;
    /**
     * Counters stepped by apply and the static initializer; each step writes the other counter as
     * a sum mod 128, so both stay in 0..127.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * Used twice by decodeStream: XORed with a constant to key DecodeCursor.transform, and passed
     * unchanged as the third argument to the per-character mix method.
     */
    private static long streamKey;

    static {
        cipherGSeed = 163;
        decoderCounterA = 0;
        decoderCounterB = 1;
        cipherD = new byte[]{};
        cipherDSeed = 26;
        cipherA = new byte[]{};
        cipherASeed = 164;
        cursorA = 0;
        cursorB = 1;
        // Must run before any decode call, because decode reads cipherKey; the static initializer
        // is the only shown caller.
        initKeys();
        // Assigned after initKeys; only decodeStream reads it.
        streamKey = -3089395684281831602L;
        int step = cursorA + 41;
        cursorB = step % 128;
        int parity = step % 2;
    }

    /**
     * Builds or reuses a state array, checks it, then delegates; the state array always has four
     * slots: int[1], int[1], a String and int[1].
     */
    @Override
    public final Object apply(Object input) {
        // Every throwable, checked or not, ends in rethrow, so apply can propagate checked
        // exceptions without declaring them.
        try {
            int unused = 2 % 2;
            int step = cursorA + 125;
            cursorB = step % 128;
            int parity = step % 2;
            // MemberCache.get returns the cached Field under this id, or null; on null the field
            // is resolved below from a name decoded by decodeCipherA.
            Object timestampField = MemberCache.get(83319439);
            if (timestampField == null) {
                // length, offset and salt are computed from platform calls and passed, with the
                // decoded name and a fixed id, to MemberCache.resolve.
                int length = TextUtils.getOffsetAfter("", 0) + 22;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 666;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char salt = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                byte[] table = cipherA;
                byte first = (byte) table[6];
                byte second = (byte) table[18];
                Object[] nameOut = new Object[1];
                decodeCipherA(first, second, (byte) second, nameOut);
                timestampField = MemberCache.resolve(length, offset, salt, 1496327153, false, (String) nameOut[0], null);
            }
            // getLong(null) reads a static long field; the value -1 means no time has been stored,
            // which forces a new state to be built.
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] state;
            check: {
                // A recent timestamp lets the cached check state be reused.
                if (lastCheck != -1L) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int classKey = 47297 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    char[] encodedClass = {};
                    Object[] classOut = new Object[1];
                    decode(classKey, encodedClass, classOut);
                    Class<?> clockClass = Class.forName((String) classOut[0]);
                    int methodKey = 39581 - ExpandableListView.getPackedPositionType(0L);
                    char[] encodedMethod = {};
                    Object[] methodOut = new Object[1];
                    decode(methodKey, encodedMethod, methodOut);
                    // The stored state is reused while the stored time plus 1887 is at least the
                    // value returned by the reflectively found clock method; for example, with
                    // lastCheck 1000 it is reused while the clock reads up to 2887.
                    if (lastCheck + 1887L >= ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                        Object stateField = MemberCache.get(-564279590);
                        if (stateField == null) {
                            int length = TextUtils.getOffsetBefore("", 0) + 22;
                            int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 667;
                            char salt = (char) View.MeasureSpec.getSize(0);
                            byte[] table = cipherA;
                            byte first = (byte) table[18];
                            byte second = (byte) table[6];
                            Object[] nameOut = new Object[1];
                            decodeCipherA(first, second, (byte) second, nameOut);
                            stateField = MemberCache.resolve(length, offset, salt, -2087010396, false, (String) nameOut[0], null);
                        }
                        // The stored array holds an int[1] at 0, an int[1] at 1 and a String at 2;
                        // slot 3 is not read from it but recomputed below.
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        // New int[1] arrays receive the stored values, so later writes to this
                        // state do not reach the stored arrays.
                        state = new Object[4];
                        int[] firstSlot = (int[]) (state[0] = new int[1]);
                        int[] secondSlot = (int[]) (state[1] = new int[1]);
                        state[3] = new int[1];
                        int firstValue = ((int[]) cached[0])[0];
                        int secondValue = ((int[]) cached[1])[0];
                        String text = (String) cached[2];
                        ((int[]) firstSlot)[0] = firstValue;
                        ((int[]) secondSlot)[0] = secondValue;
                        state[2] = text;
                        // Slot 3 is derived from the identity hash of this: bitwise terms with
                        // constants are mixed in, then shifted XORs by 13, 17 and 5 positions
                        // scramble the bits.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = 2131422090 + (~(0x33fcb6d1 | inverted) | 0x29443099) * -328
                                + (identityHashCode | 0x29443099) * 164
                                + (~(identityHashCode | 0xcc03492e) | 0x21443091 | ~(inverted | 0x3bfcb6d9)) * 164 + 688860291;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[3])[0] = folded ^ folded << 5;
                        // Leaves the labeled block with state filled, skipping the rebuild and the
                        // store below.
                        break check;
                    }
                }
                // Reached when no time is stored or the stored time is too old; the state is
                // rebuilt from a Context and an int computed for this.
                int contextClassKey = 13669 - (KeyEvent.getMaxKeyCode() >> 16);
                char[] encodedContextClass = {};
                Object[] contextClassOut = new Object[1];
                decode(contextClassKey, encodedContextClass, contextClassOut);
                Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int contextMethodKey = 55734 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                char[] encodedContextMethod = {};
                Object[] contextMethodOut = new Object[1];
                decode(contextMethodKey, encodedContextMethod, contextMethodOut);
                // Invokes a static no-argument method, so the receiver is null; the result may be
                // a Context or null.
                Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, null);
                // A ContextWrapper whose base context is null is treated as no context; any other
                // Context is replaced by its application context. A null context later skips
                // storing the state and time.
                if (context != null) {
                    if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                        context = null;
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                int hashClassKey = 21143 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                char[] encodedHashClass = {};
                Object[] hashClassOut = new Object[1];
                decode(hashClassKey, encodedHashClass, hashClassOut);
                Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                int hashMethodKey = (ViewConfiguration.getTapTimeout() >> 16) + 13829;
                char[] encodedHashMethod = {};
                Object[] hashMethodOut = new Object[1];
                decode(hashMethodKey, encodedHashMethod, hashMethodOut);
                // A static method taking one Object is applied to this, and its Integer result
                // becomes the second argument of the state-building call.
                int intValue = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, this)).intValue();
                int counterStep = cursorB + 67;
                cursorA = counterStep % 128;
                int counterParity = counterStep % 2;
                try {
                    // The argument order must match the four parameter types built below: the
                    // Context-typed parameter first, then three ints; 688860291 is the same
                    // constant added into the slot 3 mix in the reuse path.
                    Object[] arguments = new Object[4];
                    arguments[3] = 688860291;
                    arguments[2] = 1;
                    arguments[1] = intValue;
                    arguments[0] = context;
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    Object[] checkClassOut = new Object[1];
                    decodeCipherD(zero, minusOne, (byte) (minusOne + 1), checkClassOut);
                    Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                    byte methodSeed = (byte) (cipherD[19] - 1);
                    byte methodOffset = (byte) (methodSeed | 0xc);
                    Object[] checkMethodOut = new Object[1];
                    decodeCipherD(methodSeed, methodOffset, (byte) (methodOffset & 3), checkMethodOut);
                    String checkMethodName = (String) checkMethodOut[0];
                    Class[] parameterTypes = new Class[4];
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Maps the thread time's comparison with -1 to -1, 0 or 1 and subtracts one,
                    // giving a key of -2, -1 or 0 for decodeStream.
                    int parameterKey = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
                    char[] encodedParameter = {};
                    Object[] parameterOut = new Object[1];
                    decodeStream(parameterKey, encodedParameter, parameterOut);
                    parameterTypes[0] = Class.forName((String) parameterOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    parameterTypes[3] = int.class;
                    // The static method's result becomes the new state; it must follow the same
                    // four-slot layout, as the check below reads slots 0 and 1 and the copy reads
                    // all four.
                    state = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // State and time are stored only when a usable Context was found, so with no
                // context every call rebuilds the state.
                if (context != null) {
                    int storeStep = cursorB + 109;
                    cursorA = storeStep % 128;
                    int storeParity = storeStep % 2;
                    Object stateField = MemberCache.get(-564279590);
                    if (stateField == null) {
                        int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22;
                        int offset = 666 - TextUtils.indexOf("", '0', 0);
                        char salt = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        byte[] table = cipherA;
                        byte first = (byte) table[18];
                        byte second = (byte) table[6];
                        Object[] nameOut = new Object[1];
                        decodeCipherA(first, second, (byte) second, nameOut);
                        stateField = MemberCache.resolve(length, offset, salt, -2087010396, false, (String) nameOut[0], null);
                    }
                    ((Field) stateField).set(null, state);
                    long timestamp;
                    try {
                        int clockClassKey = 47297 - (KeyEvent.getMaxKeyCode() >> 16);
                        char[] encodedClockClass = {};
                        Object[] clockClassOut = new Object[1];
                        decode(clockClassKey, encodedClockClass, clockClassOut);
                        Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                        int clockMethodKey = 39581 - TextUtils.indexOf("", "");
                        char[] encodedClockMethod = {};
                        Object[] clockMethodOut = new Object[1];
                        decode(clockMethodKey, encodedClockMethod, clockMethodOut);
                        timestamp = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The clock value is boxed because Field.set takes an Object; the long field
                    // accepts the Long by unboxing it.
                    Long now = timestamp;
                    Object nowField = MemberCache.get(83319439);
                    if (nowField == null) {
                        int length = KeyEvent.getDeadChar(0, 0) + 22;
                        int offset = 667 - Color.blue(0);
                        char salt = (char) (TextUtils.indexOf("", '0', 0) + 1);
                        byte[] table = cipherA;
                        byte first = (byte) table[6];
                        byte second = (byte) table[18];
                        Object[] nameOut = new Object[1];
                        decodeCipherA(first, second, (byte) second, nameOut);
                        nowField = MemberCache.resolve(length, offset, salt, 1496327153, false, (String) nameOut[0], null);
                    }
                    ((Field) nowField).set(null, now);
                }
            }
            // The state must hold equal values in its two int slots; otherwise a RuntimeException
            // whose message is the first slot's value is thrown and delegation never happens.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                throw new RuntimeException(String.valueOf(actual));
            }
            // The next state copies slots 0 to 2 and sets slot 3 from the previous slot 3 plus a
            // mix of this's identity hash, scrambled by the same three shifted XOR steps.
            Object[] nextState = new Object[4];
            int[] firstSlot = (int[]) (nextState[0] = new int[1]);
            int[] secondSlot = (int[]) (nextState[1] = new int[1]);
            nextState[3] = new int[1];
            int previousHash = ((int[]) state[3])[0];
            int firstValue = ((int[]) state[0])[0];
            int secondValue = ((int[]) state[1])[0];
            String text = (String) state[2];
            ((int[]) firstSlot)[0] = firstValue;
            ((int[]) secondSlot)[0] = secondValue;
            nextState[2] = text;
            int identityHashCode = System.identityHashCode(this);
            int mixed = previousHash + (-1474015586 + (~(~identityHashCode | 0xfff3bb7f) | ~(0x5cbfd6fa | identityHashCode)) * -302
                    + ~(0xfff3bb7f | identityHashCode) * -604 + (~(identityHashCode | 0x5cb3927a) | 0x5c32820a) * 302);
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) nextState[3])[0] = folded ^ folded << 5;
            int finalStep = cursorA + 99;
            cursorB = finalStep % 128;
            int finalParity = finalStep % 2;
            // Delegation happens only after the check passes; the input must be a
            // MoreCollectors.ToOptionalState or the cast throws ClassCastException.
            return MoreCollectors._lambda$static$1((MoreCollectors.ToOptionalState) input);
        } catch (Throwable undeclared) {
            // rethrow never returns; writing throw lets the compiler treat this path as ending the
            // method.
            throw rethrow(undeclared);
        }
    }

    /**
     * Transforms the input with DecodeCursor.transform, keyed from streamKey and key, then
     * rewrites each character from index 4 on with a reflectively resolved mix method; the first
     * four characters act only as a repeating key and are dropped from the result stored in
     * out[0].
     */
    private static void decodeStream(int key, char[] input, Object[] out) {
        try {
            int unused = 2 % 2;
            DecodeCursor state = new DecodeCursor();
            char[] chars = DecodeCursor.transform(MoreCollectors$$ExternalSyntheticLambda5.streamKey ^ 0x9b5172f4e1ae55fcL, input, key);
            // Starts at 4 because indexes 0 to 3 hold the repeating key that each later character
            // is XORed with.
            state.index = 4;
            int step = decoderCounterB + 77;
            decoderCounterA = step % 128;
            int parity = step % 2;
            while (state.index < chars.length) {
                int loopStep = decoderCounterB + 109;
                decoderCounterA = loopStep % 128;
                int loopParity = loopStep % 2;
                // offset is the position within the result; for example, index 6 gives offset 2
                // and is XORed with chars[2] before mixing.
                state.offset = state.index - 4;
                int position = state.index;
                long value = chars[state.index] ^ chars[state.index % 4];
                long offset = state.offset;
                long seed = MoreCollectors$$ExternalSyntheticLambda5.streamKey;
                Throwable error;
                step: {
                    char charValue;
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = seed;
                        arguments[1] = offset;
                        arguments[0] = value;
                        // The mix method takes three longs, the XORed character, its offset and
                        // streamKey, and returns a Character written back at the same index.
                        Object mixMethod = MemberCache.get(784441582);
                        if (mixMethod == null) {
                            int length = (ViewConfiguration.getTapTimeout() >> 16) + 20;
                            int nameOffset = (byte) KeyEvent.getModifierMetaStateMask() + 793;
                            char salt = (char) (android.os.Process.myPid() >> 22);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            mixMethod = MemberCache.resolve(length, nameOffset, salt, 1929828752, false, decodeCipherG(zero, minusOne, (byte) (minusOne + 1)),
                                    new Class[]{long.class, long.class, long.class});
                        }
                        charValue = (Character) ((Method) mixMethod).invoke(null, arguments);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    chars[position] = charValue;
                    try {
                        Object[] arguments = {state, state};
                        // The advance method receives the cursor twice and is expected to move
                        // state.index forward; the loop relies on it to end.
                        Object advanceMethod = MemberCache.get(996332818);
                        if (advanceMethod == null) {
                            int length = 45 - ExpandableListView.getPackedPositionChild(0L);
                            int nameOffset = 1612 - (ViewConfiguration.getEdgeSlop() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            char salt = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            advanceMethod = MemberCache.resolve(length, nameOffset, salt, 1722133612, false, decodeCipherG(zero, minusOne, (byte) -minusOne),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, arguments);
                        // A successful step jumps straight back to the loop test; the code after
                        // the labeled block runs only when a call failed.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // The failure is unwrapped as in apply: the cause of a reflective wrapper is
                // thrown if present, otherwise the throwable itself.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Skips the four key characters, so the result length is the transformed length minus
            // 4.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes in two passes over the input length: the first turns each character into a long with
     * a reflectively resolved mix method and combines it with cipherKey; the second narrows each
     * long to a char. The cursor carries the key and index and is passed to the resolved methods.
     */
    private static void decode(int key, char[] input, Object[] out) {
        try {
            int unused = 2 % 2;
            DecodeCursor state = new DecodeCursor();
            // The cursor carries the key so the mix method, which receives the cursor, can read
            // it.
            state.key = key;
            int length = input.length;
            long[] values = new long[length];
            state.index = 0;
            while (state.index < input.length) {
                int step = decoderCounterB + 33;
                decoderCounterA = step % 128;
                Throwable error;
                round: {
                    // Both branches call the same mix method; they differ only in combining the
                    // result, subtracting cipherKey masked by a constant on an odd step, and
                    // XORing with cipherKey XOR that constant on an even step.
                    if (step % 2 != 0) {
                        int position = state.index;
                        char current = input[state.index];
                        long longValue;
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = state;
                            arguments[1] = state;
                            arguments[0] = (int) current;
                            // The mix method takes the character as an int and the cursor twice
                            // and returns a Long.
                            Object mixMethod = MemberCache.get(1651691625);
                            if (mixMethod == null) {
                                int nameLength = 30 - (ViewConfiguration.getTouchSlop() >> 8);
                                int nameOffset = (KeyEvent.getMaxKeyCode() >> 16) + 1343;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char salt = (char) (34697 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                mixMethod = MemberCache.resolve(nameLength, nameOffset, salt, 1068869911, false,
                                        decodeCipherG(zero, (byte) (zero - 1), (byte) cipherG[3]),
                                        new Class[]{int.class, Object.class, Object.class});
                            }
                            longValue = (Long) ((Method) mixMethod).invoke(null, arguments);
                        } catch (Throwable e) {
                            error = e;
                            break round;
                        }
                        // values is indexed by the position saved before the call, so a cursor
                        // change made by the mix method does not move where the result is written.
                        values[position] = longValue - (cipherKey & 0x3efdbd30b7d24d3cL);
                        try {
                            Object[] arguments = {state, state};
                            // Resolved with an empty name and two Object parameters; like the
                            // advance method in decodeStream, it is expected to step state.index.
                            Object advanceMethod = MemberCache.get(410351779);
                            if (advanceMethod == null) {
                                int nameLength = 54 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                advanceMethod = MemberCache.resolve(nameLength,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 106,
                                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        1169293789, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) advanceMethod).invoke(null, arguments);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                        }
                    } else {
                        int position = state.index;
                        char current = input[state.index];
                        long longValue;
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = state;
                            arguments[1] = state;
                            arguments[0] = (int) current;
                            Object mixMethod = MemberCache.get(1651691625);
                            if (mixMethod == null) {
                                int nameLength = 30 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                int nameOffset = TextUtils.indexOf("", "") + 1343;
                                char salt = (char) (TextUtils.getCapsMode("", 0, 0) + 34696);
                                byte zero = (byte) 0;
                                mixMethod = MemberCache.resolve(nameLength, nameOffset, salt, 1068869911, false,
                                        decodeCipherG(zero, (byte) (zero - 1), (byte) cipherG[3]),
                                        new Class[]{int.class, Object.class, Object.class});
                            }
                            longValue = (Long) ((Method) mixMethod).invoke(null, arguments);
                        } catch (Throwable e) {
                            error = e;
                            break round;
                        }
                        values[position] = longValue ^ (cipherKey ^ 0x3efdbd30b7d24d3cL);
                        try {
                            Object[] arguments = {state, state};
                            Object advanceMethod = MemberCache.get(410351779);
                            if (advanceMethod == null) {
                                advanceMethod = MemberCache.resolve(TextUtils.indexOf("", "") + 54,
                                        (android.os.Process.myTid() >> 22) + 107, (char) View.resolveSize(0, 0),
                                        1169293789, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) advanceMethod).invoke(null, arguments);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                        }
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            char[] chars = new char[length];
            // The index is reset so the second pass walks the same positions from the start.
            state.index = 0;
            while (state.index < input.length) {
                int step = decoderCounterA + 7;
                decoderCounterB = step % 128;
                int parity = step % 2;
                // Casting to int and then char keeps the low 16 bits of each long.
                chars[state.index] = (char) (int) values[state.index];
                try {
                    Object[] arguments = {state, state};
                    Object advanceMethod = MemberCache.get(410351779);
                    if (advanceMethod == null) {
                        int nameLength = 54 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        advanceMethod = MemberCache.resolve(nameLength,
                                106 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                1169293789, false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The chars are copied into the new String, so later changes to the array do not
            // affect the result.
            String result = new String(chars);
            int step = decoderCounterB + 57;
            decoderCounterA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            out[0] = result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The only writer of cipherKey; it is called once from the static initializer.
     */
    static void initKeys() {
        cipherKey = 2514921253125555291L;
    }

    /**
     * Builds length * 3 + 1 bytes: the first is start * 2 + 98 and each later byte adds the table
     * entry at the next position, starting at offset + 5. For example, length 1 gives 4 bytes
     * reading table entries offset + 5 to offset + 7.
     */
    private static String decodeCipherG(short length, short offset, byte start) {
        byte[] table = cipherG;
        int value = start * 2 + 98;
        int size = length * 3 + 1;
        int position = offset + 4;
        byte[] bytes = new byte[size];
        int index = 0;
        if (table == null) {
            value += size;
        }
        while (true) {
            position++;
            // The byte is written before the size check, so a size of 1 returns a one-character
            // string without reading the table.
            bytes[index] = (byte) value;
            if (++index == size) {
                // The two-argument String constructor with high byte 0 turns each byte into a char
                // from 0 to 255.
                return new String(bytes, 0);
            }
            value += table[position];
        }
    }

    /**
     * Builds length * 3 + 28 bytes: the first is start * 17 + 65 and each later byte adds the
     * previous table entry plus 2, with table reads starting at 31 - offset * 27. For example,
     * length 0 gives 28 bytes and reads 27 table entries.
     */
    private static void decodeCipherA(int length, byte offset, short start, Object[] out) {
        int position = 31 - offset * 27;
        int size = length * 3 + 28;
        byte[] table = cipherA;
        int value = start * 17 + 65;
        byte[] bytes = new byte[size];
        fill: {
            int delta;
            int index;
            if (table == null) {
                delta = position;
                index = 0;
            } else {
                int current = 0;
                index = current + 1;
                bytes[current] = (byte) value;
                // A size of 1 ends after the first byte, before any table read.
                if (index == size) {
                    break fill;
                }
                // The entry read here is added on the next loop pass, so each delta is read one
                // step before it is used and the final read is skipped when the size is reached.
                delta = table[position];
            }
            while (true) {
                position++;
                value = value + delta + 2;
                int current = index;
                index = current + 1;
                bytes[current] = (byte) value;
                if (index == size) {
                    break;
                }
                delta = table[position];
            }
        }
        // Same byte-to-char conversion as decodeCipherG, giving chars from 0 to 255.
        out[0] = new String(bytes, 0);
    }

    /**
     * Builds 15 - length * 10 bytes: the first is start * 8 + 111 and each later byte adds the
     * next table entry minus 11, starting at offset + 5. For example, length 0 gives 15 bytes and
     * length 1 gives 5.
     */
    private static void decodeCipherD(short start, int offset, byte length, Object[] out) {
        byte[] table = cipherD;
        int size = 15 - length * 10;
        int value = start * 8 + 111;
        int position = offset + 4;
        byte[] bytes = new byte[size];
        int index;
        if (table == null) {
            index = 0;
            value = value + size - 11;
        } else {
            index = 0;
        }
        while (true) {
            // The byte is stored before the size check, and position is incremented before the
            // read, so the table entry at offset + 4 is never used.
            bytes[index] = (byte) value;
            if (++index == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value = value + table[position] - 11;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the erased cast does nothing and
        // the original throwable, checked or not, propagates unchanged; the declared return value
        // is never produced.
        throw (T) thrown;
    }
}
