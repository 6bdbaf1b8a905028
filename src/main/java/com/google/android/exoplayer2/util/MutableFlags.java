/*
 * Keeps a set of integer flags in a SparseBooleanArray, where a key's presence means the flag is
 * set. add, contains, containsAny, size, get, equals and hashCode all read or write that one
 * array. clear first runs a reflective check that reads and may rewrite two static fields, one
 * holding a long stamp and one holding an Object[] state, and only then empties the array. The
 * private static helpers build the class, method and field names used for that reflection: three
 * of them step through byte tables and one works through a character grid. Every public method
 * also rewrites the static counters counterA and counterB, which all instances share.
 */
package com.google.android.exoplayer2.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import runtime.DecodeCursor;
import runtime.MemberCache;

public class MutableFlags {
    /**
     * Byte table read only by decodeRawString, whose signed entries are added one by one to a
     * running byte value.
     */
    private static final byte[] stringDataC;
    private static final int stringKeyF;
    /**
     * Static counters rewritten on each decodeCharCipher call; in its final pass the parity of a
     * value derived from cipherIndexB picks which XOR mask is applied.
     */
    private static int cipherIndexA;
    private static int cipherIndexB;
    /**
     * Static counters shared by every instance and rewritten by each public method, so concurrent
     * use from several threads races on them.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Grid alphabet in row-major order; decodeCharCipher passes each entry through a reflectively
     * resolved int-to-char method before use, so the stored chars are not the grid chars
     * themselves.
     */
    private static char[] cipherChars;
    /**
     * Passed through the same mapping method as cipherChars, and the mapped char becomes the grid
     * width in decodeCharCipher.
     */
    private static char cipherKey;
    /**
     * Byte table read by decodeByteStringC; clear also takes entries 30 (negated) and 59 from it
     * as that decoder's arguments.
     */
    private static final byte[] stringDataD;
    private static final int stringKeyE;
    /**
     * Byte table read by decodeByteStringA; every call in clear takes entry 8 and uses it, or it
     * minus one, for all three arguments.
     */
    private static final byte[] stringDataA;
    private static final int stringKeyB;
    /**
     * Keys are the flag values; add only ever stores true, so a key being present is the whole
     * meaning of membership.
     */
    private final SparseBooleanArray flags;

    static {
        stringKeyF = 62;
        stringDataC = new byte[]{};
        cipherIndexA = 0;
        cipherIndexB = 1;
        stringKeyE = 242;
        stringDataD = new byte[]{};
        stringKeyB = 71;
        stringDataA = new byte[]{};
        counterA = 0;
        counterB = 1;
        cipherChars = new char[]{};
        cipherKey = '\u7395';
    }

    /**
     * Each instance starts empty and owns its own backing array.
     */
    public MutableFlags() {
        this.flags = new SparseBooleanArray();
    }

    /**
     * SparseBooleanArray.append is fastest when keys arrive in increasing order and otherwise
     * falls back to a sorted put, so adding a flag that is already present still leaves a single
     * entry.
     */
    public void add(int flag) {
        int i = 2 % 2;
        int counter = counterA + 109;
        counterB = counter % 128;
        int parity = counter % 2;
        this.flags.append(flag, true);
        int next = counterA + 35;
        counterB = next % 128;
        int nextParity = next % 2;
    }

    /**
     * SparseBooleanArray.get returns false for a missing key, so an absent flag reads as false
     * without any separate lookup.
     */
    public boolean contains(int flag) {
        int i = 2 % 2;
        int counter = counterB + 7;
        counterA = counter % 128;
        if (counter % 2 != 0) {
            this.flags.get(flag);
            ((Object) null).hashCode();
            throw null;
        }
        boolean valueAt = this.flags.get(flag);
        int next = counterB + 3;
        counterA = next % 128;
        if (next % 2 != 0) {
            int crash = 98 / 0;
        }
        return valueAt;
    }

    /**
     * Checks the arguments in order and returns on the first flag found; an empty argument list
     * returns false, and a null array throws NullPointerException in the loop.
     */
    public boolean containsAny(int... flags) {
        int i = 2 % 2;
        for (int flag : flags) {
            int counter = counterA + 87;
            counterB = counter % 128;
            int parity = counter % 2;
            if (contains(flag)) {
                int found = counterB + 43;
                counterA = found % 128;
                int foundParity = found % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Counts distinct flags, because duplicate adds collapse onto one key.
     */
    public int size() {
        int i = 2 % 2;
        int counter = counterB + 111;
        counterA = counter % 128;
        if (counter % 2 != 0) {
            this.flags.size();
            ((Object) null).hashCode();
            throw null;
        }
        int size = this.flags.size();
        int next = counterB + 45;
        counterA = next % 128;
        int parity = next % 2;
        return size;
    }

    /**
     * Returns keys in ascending order as SparseBooleanArray stores them: after add(8) then add(3),
     * get(0) is 3 and get(1) is 8.
     */
    public int get(int index) {
        int i = 2 % 2;
        int counter = counterB + 75;
        int next = counter % 128;
        counterA = next;
        int parity = counter % 2;
        boolean valid = false;
        int step;
        if (parity != 0) {
            int crash = 11 / 0;
            if (index < 0) {
                step = counterB + 13;
                counterA = step % 128;
                int stepParity = step % 2;
                Assertions.checkArgument(valid);
                return this.flags.keyAt(index);
            }
        } else if (index < 0) {
            step = counterB + 13;
            counterA = step % 128;
            int stepParity = step % 2;
            Assertions.checkArgument(valid);
            return this.flags.keyAt(index);
        }
        next += 117;
        counterB = next % 128;
        if (next % 2 == 0) {
            size();
            ((Object) null).hashCode();
            throw null;
        }
        // valid becomes true only for 0 <= index < size(); a negative index reaches
        // Assertions.checkArgument with valid still false.
        if (index < size()) {
            valid = true;
        } else {
            step = counterB + 13;
            counterA = step % 128;
            int stepParity = step % 2;
        }
        Assertions.checkArgument(valid);
        return this.flags.keyAt(index);
    }

    /**
     * Two sets are equal when they are the same object, or when both are MutableFlags and their
     * backing arrays compare equal.
     */
    @Override
    public boolean equals(Object o) {
        int i = 2 % 2;
        int counter = counterA;
        int next = counter + 79;
        counterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance can compare equal to a plain
        // MutableFlags.
        if (!(o instanceof MutableFlags)) {
            counter += 85;
            counterB = counter % 128;
            int parity = counter % 2;
            return false;
        }
        MutableFlags flags = (MutableFlags) o;
        // The result is whatever SparseBooleanArray.equals reports for the two backing arrays;
        // hashCode delegates the same way, so the two stay consistent.
        return this.flags.equals(flags.flags);
    }

    @Override
    public int hashCode() {
        int i = 2 % 2;
        int counter = counterA + 101;
        counterB = counter % 128;
        int parity = counter % 2;
        // Taken from the backing array, matching the delegation in equals.
        int hashCode = this.flags.hashCode();
        int next = counterA + 95;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hashCode;
    }

    /**
     * Empties the set only after a reflective check succeeds: a static long stamp decides whether
     * the cached state array is reused or a new one is built and stored, and the method then needs
     * slots 0 and 1 of that state to match; any exception on the way leaves the flags untouched.
     */
    public void clear() {
        try {
            int i = 2 % 2;
            int counter = counterA + 79;
            counterB = counter % 128;
            int parity = counter % 2;
            // The stamp field is cached in MemberCache under this key; on a miss it is resolved
            // using a name from decodeByteStringA, and the same key is used again when the stamp
            // is written back.
            Object stampField = MemberCache.get(105700352);
            if (stampField == null) {
                int offset = 22 - KeyEvent.getDeadChar(0, 0);
                int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 667;
                long currentThreadTimeMillis = android.os.SystemClock.currentThreadTimeMillis();
                char seed = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                byte first = stringDataA[8];
                byte second = (byte) first;
                Object[] nameHolder = new Object[1];
                decodeByteStringA((byte) (first - 1), second, (byte) second, nameHolder);
                stampField = MemberCache.resolve(offset, length, seed, 1535878526, false, (String) nameHolder[0], null);
            }
            // getLong(null) reads a static field, so the stamp is shared by all instances rather
            // than kept per object.
            long stamp = ((Field) stampField).getLong(null);
            Object[] state;
            refresh: {
                // A stamp of -1 skips the reuse test and goes straight to rebuilding the state.
                if (stamp != -1L) {
                    int check = counterA + 73;
                    counterB = check % 128;
                    int checkParity = check % 2;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int classNameLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 23;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    byte classNameShift = (byte) (107 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    char[] classNameChars = {};
                    Object[] classNameHolder = new Object[1];
                    decodeCharCipher(classNameLength, classNameShift, classNameChars, classNameHolder);
                    Class<?> targetClass = Class.forName((String) classNameHolder[0]);
                    int methodNameLength = 15 - KeyEvent.normalizeMetaState(0);
                    byte methodNameShift = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 79);
                    char[] methodNameChars = {};
                    Object[] methodNameHolder = new Object[1];
                    decodeCharCipher(methodNameLength, methodNameShift, methodNameChars, methodNameHolder);
                    // The cached state is reused only while stamp + 2012 is at least the long
                    // returned by a no-argument static method found by reflection; otherwise
                    // control falls through to the rebuild.
                    if (stamp + 2012L >= ((Long) targetClass.getDeclaredMethod((String) methodNameHolder[0]).invoke(null)).longValue()) {
                        int recheck = counterB + 107;
                        counterA = recheck % 128;
                        int recheckParity = recheck % 2;
                        // State field key shared with the store in the rebuild path, so both paths
                        // read and write the same static Object[].
                        Object stateField = MemberCache.get(-168365998);
                        if (stateField == null) {
                            int stateOffset = Color.alpha(0) + 22;
                            int stateLength = TextUtils.indexOf("", "", 0) + 667;
                            char stateSeed = (char) Gravity.getAbsoluteGravity(0, 0);
                            byte first = (byte) stringDataA[8];
                            byte second = (byte) (first - 1);
                            Object[] nameHolder = new Object[1];
                            decodeByteStringA(first, second, (byte) second, nameHolder);
                            stateField = MemberCache.resolve(stateOffset, stateLength, stateSeed, -1473148628, false, (String) nameHolder[0], null);
                        }
                        // Expected layout: slots 0 and 1 are int[1] holders, slot 2 a String and
                        // slot 3 an int[1].
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        // The values go into new int[1] holders, so writing slot 3 below leaves
                        // the cached array's holders unchanged.
                        state = new Object[4];
                        int[] expected = (int[]) (state[0] = new int[1]);
                        int[] actual = (int[]) (state[1] = new int[1]);
                        state[3] = new int[1];
                        int cachedExpected = ((int[]) cached[0])[0];
                        int cachedActual = ((int[]) cached[1])[0];
                        String text = (String) cached[2];
                        expected[0] = cachedExpected;
                        actual[0] = cachedActual;
                        state[2] = text;
                        // xorshift scramble of a value derived from the identity hash
                        int identityHashCode = System.identityHashCode(this);
                        // On this path mixed depends only on this object's identity hash, so
                        // repeated calls on the same instance put the same value into slot 3.
                        int inverted = ~identityHashCode;
                        int mixed = -1591105310 + (~(0x2ce335d2 | inverted) | 0x101c8008) * -108
                                + (~(inverted | 0x305db198) | (~(0xcfa24e67 | identityHashCode) | 0xca20442)) * 54
                                + (identityHashCode | 0xca20442) * 54 + 24276972;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[3])[0] = folded ^ folded << 5;
                        int done = counterA + 117;
                        counterB = done % 128;
                        int doneParity = done % 2;
                        // Leaves the labelled block, skipping the rebuild and stamp update and
                        // going straight to the slot comparison.
                        break refresh;
                    }
                }
                // Rebuild path: a reflective static method turns this object into an int, which is
                // passed to a second method that returns the new state array.
                int classNameLength = 16 - (ViewConfiguration.getPressedStateDuration() >> 16);
                byte classNameShift = (byte) (Color.red(0) + 54);
                char[] classNameChars = {};
                Object[] classNameHolder = new Object[1];
                decodeCharCipher(classNameLength, classNameShift, classNameChars, classNameHolder);
                Class<?> targetClass = Class.forName((String) classNameHolder[0]);
                int methodNameLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 16;
                byte methodNameShift = (byte) (52 - View.MeasureSpec.makeMeasureSpec(0, 0));
                char[] methodNameChars = {};
                Object[] methodNameHolder = new Object[1];
                decodeCharCipher(methodNameLength, methodNameShift, methodNameChars, methodNameHolder);
                // getMethod finds only public methods, while the stamp source below uses
                // getDeclaredMethod.
                int intValue = ((Integer) targetClass.getMethod((String) methodNameHolder[0], Object.class).invoke(null, this)).intValue();
                try {
                    Object[] arguments = new Object[2];
                    // The second argument is the same constant added at the end of the mixing step
                    // in the reuse path.
                    arguments[1] = 24276972;
                    arguments[0] = intValue;
                    byte[] data = stringDataD;
                    byte first = (byte) -data[30];
                    byte second = (byte) first;
                    Object[] nameHolder = new Object[1];
                    decodeByteStringC(first, second, (byte) second, nameHolder);
                    Class<?> builderClass = Class.forName((String) nameHolder[0]);
                    byte third = (byte) data[59];
                    byte fourth = (byte) third;
                    Object[] methodHolder = new Object[1];
                    decodeByteStringC(third, fourth, (byte) fourth, methodHolder);
                    state = (Object[]) builderClass.getMethod((String) methodHolder[0], int.class, int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    // Method.invoke wraps a callee's exception in InvocationTargetException, so
                    // the cause is rethrown to surface the original error; failures during lookup
                    // have no cause and are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object stateField = MemberCache.get(-168365998);
                if (stateField == null) {
                    int stateOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22;
                    int stateLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 667;
                    char stateSeed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    byte first = (byte) stringDataA[8];
                    byte second = (byte) (first - 1);
                    Object[] nameHolder = new Object[1];
                    decodeByteStringA(first, second, (byte) second, nameHolder);
                    stateField = MemberCache.resolve(stateOffset, stateLength, stateSeed, -1473148628, false, (String) nameHolder[0], null);
                }
                ((Field) stateField).set(null, state);
                long longValue;
                // Any exception while fetching the new stamp becomes a RuntimeException with no
                // message or cause.
                try {
                    int sourceNameLength = 22 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    byte sourceNameShift = (byte) (106 - (ViewConfiguration.getTouchSlop() >> 8));
                    char[] sourceNameChars = {};
                    Object[] sourceNameHolder = new Object[1];
                    decodeCharCipher(sourceNameLength, sourceNameShift, sourceNameChars, sourceNameHolder);
                    Class<?> sourceClass = Class.forName((String) sourceNameHolder[0]);
                    int sourceMethodLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    byte sourceMethodShift = (byte) (80 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    char[] sourceMethodChars = {};
                    Object[] sourceMethodHolder = new Object[1];
                    decodeCharCipher(sourceMethodLength, sourceMethodShift, sourceMethodChars, sourceMethodHolder);
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodHolder[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; Field.set unboxes it again for the long
                // field.
                Long stampValue = longValue;
                Object storedStampField = MemberCache.get(105700352);
                if (storedStampField == null) {
                    int stampOffset = 21 - TextUtils.indexOf("", '0', 0);
                    int stampLength = 667 - View.getDefaultSize(0, 0);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    char stampSeed = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    byte first = stringDataA[8];
                    byte second = (byte) first;
                    Object[] nameHolder = new Object[1];
                    decodeByteStringA((byte) (first - 1), second, (byte) second, nameHolder);
                    storedStampField = MemberCache.resolve(stampOffset, stampLength, stampSeed, 1535878526, false, (String) nameHolder[0], null);
                }
                ((Field) storedStampField).set(null, stampValue);
            }
            // The method goes on only when the ints in slots 0 and 1 are equal; otherwise it ends
            // with an exception before the flags are cleared.
            int actualCheck = ((int[]) state[1])[0];
            if (((int[]) state[0])[0] != actualCheck) {
                new ArrayList<>().add((String) state[2]);
                throw null;
            }
            Object[] nextState = new Object[4];
            int[] expected = (int[]) (nextState[0] = new int[1]);
            int[] actual = (int[]) (nextState[1] = new int[1]);
            nextState[3] = new int[1];
            int seedValue = ((int[]) state[3])[0];
            int expectedValue = ((int[]) state[0])[0];
            int actualValue = ((int[]) state[1])[0];
            String text = (String) state[2];
            expected[0] = expectedValue;
            actual[0] = actualValue;
            nextState[2] = text;
            // xorshift scramble of the stored seed mixed with the identity hash
            int identityHashCode = System.identityHashCode(this);
            int inverted = ~identityHashCode;
            int mixed = seedValue + (-1536901536 + (~(0x2b498fc3 | inverted) | 0x10b65024) * -108
                    + (~(inverted | 0x31f757a7) | (~(0xce08a858 | identityHashCode) | 0xa088840)) * 54
                    + (identityHashCode | 0xa088840) * 54);
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) nextState[3])[0] = folded ^ folded << 5;
            // Reached only after every reflective step has succeeded, so the flags are never
            // half-cleared by a failure.
            this.flags.clear();
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions from reflection, such as ClassNotFoundException,
            // leave clear unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Decodes character pairs against a grid built from the cipher alphabet.
    private static void decodeCharCipher(int length, byte shift, char[] encoded, Object[] result) {
        // Works on the encoded chars two at a time over a grid whose width is the mapped cipherKey
        // and whose cells are the mapped cipherChars; each pair is rewritten from the pair's rows
        // and columns, and every output char then gets an XOR pass; the result goes into result[0]
        // for the caller to cast to String.
        try {
            int i = 2 % 2;
            // Holds the current position, the two chars of the pair and their rows and columns; it
            // is handed to the reflective locator calls, and its row and column fields are read
            // after them.
            DecodeCursor state = new DecodeCursor();
            char[] alphabet = cipherChars;
            if (alphabet != null) {
                int counter = cipherIndexA + 7;
                cipherIndexB = counter % 128;
                int parity = counter % 2;
                int alphabetLength = alphabet.length;
                char[] decodedAlphabet = new char[alphabetLength];
                // Maps each alphabet char through the cached int-to-char method, so the grid is
                // built in this order, entry by entry.
                for (int index = 0; index < alphabetLength; index++) {
                    char current = alphabet[index];
                    char mapped;
                    try {
                        Object[] arguments = {(int) current};
                        // The mapper is cached under this key and reused below to turn cipherKey
                        // into the grid width.
                        Object mapper = MemberCache.get(-138941553);
                        if (mapper == null) {
                            int offset = Color.red(0) + 14;
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int count = (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1584;
                            char seed = (char) (24563 - TextUtils.getCapsMode("", 0, 0));
                            byte zero = (byte) 0;
                            mapper = MemberCache.resolve(offset, count, seed, -1435462927, false, decodeRawString(zero, (byte) (zero | 0x35), zero),
                                    new Class[]{int.class});
                        }
                        mapped = (Character) ((Method) mapper).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Unwraps InvocationTargetException so that the mapping method's own error
                        // is rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedAlphabet[index] = mapped;
                }
                int after = cipherIndexA + 125;
                cipherIndexB = after % 128;
                int afterParity = after % 2;
                alphabet = decodedAlphabet;
            }
            char key = cipherKey;
            Throwable failure;
            decode: {
                char width;
                try {
                    Object[] arguments = {(int) key};
                    Object mapper = MemberCache.get(-138941553);
                    if (mapper == null) {
                        int offset = 14 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int count = 1584 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        char seed = (char) (24563 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        byte zero = (byte) 0;
                        mapper = MemberCache.resolve(offset, count, seed, -1435462927, false, decodeRawString(zero, (byte) (zero | 0x35), zero),
                                new Class[]{int.class});
                    }
                    width = (Character) ((Method) mapper).invoke(null, arguments);
                } catch (Throwable e) {
                    // A failure here skips all decoding; the code after the labelled block unwraps
                    // and rethrows it.
                    failure = e;
                    break decode;
                }
                char[] output = new char[length];
                int pairLimit;
                // With an odd length the last char is not part of a pair and is only shifted: for
                // length 5, pairs start at 0 and 2 and output[4] = encoded[4] - shift.
                if (length % 2 != 0) {
                    pairLimit = length - 1;
                    output[pairLimit] = (char) (encoded[pairLimit] - shift);
                } else {
                    pairLimit = length;
                }
                if (pairLimit > 1) {
                    state.position = 0;
                    while (state.position < pairLimit) {
                        state.firstChar = encoded[state.position];
                        state.secondChar = encoded[state.position + 1];
                        // A pair of identical chars bypasses the grid, and both chars are just
                        // lowered by shift.
                        if (state.firstChar == state.secondChar) {
                            int counter = cipherIndexB + 99;
                            cipherIndexA = counter % 128;
                            int parity = counter % 2;
                            output[state.position] = (char) (state.firstChar - shift);
                            output[state.position + 1] = (char) (state.secondChar - shift);
                        } else {
                            int column;
                            try {
                                Object[] arguments = new Object[13];
                                arguments[12] = state;
                                arguments[11] = (int) width;
                                arguments[10] = state;
                                arguments[9] = state;
                                arguments[8] = (int) width;
                                arguments[7] = state;
                                arguments[6] = state;
                                arguments[5] = (int) width;
                                arguments[4] = state;
                                arguments[3] = state;
                                arguments[2] = (int) width;
                                arguments[1] = state;
                                arguments[0] = state;
                                Object locator = MemberCache.get(1447777145);
                                if (locator == null) {
                                    int offset = 28 - TextUtils.lastIndexOf("", '0');
                                    int count = TextUtils.indexOf("", '0', 0) + 964;
                                    char seed = (char) (ExpandableListView.getPackedPositionGroup(0L) + 14882);
                                    byte zero = (byte) 0;
                                    locator = MemberCache.resolve(offset, count, seed, 193735175, false, decodeRawString(zero, (byte) (zero | 0x37), zero),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                // The locator receives the cursor and the width and returns a
                                // column, which is compared with the second char's column below.
                                column = (Integer) ((Method) locator).invoke(null, arguments);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // Matching columns: a second locator gives the first output index, and
                            // the second char's index is computed in row-major form as row * width
                            // + column.
                            if (column == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] arguments = new Object[11];
                                    arguments[10] = state;
                                    arguments[9] = (int) width;
                                    arguments[8] = state;
                                    arguments[7] = (int) width;
                                    arguments[6] = (int) width;
                                    arguments[5] = state;
                                    arguments[4] = state;
                                    arguments[3] = (int) width;
                                    arguments[2] = (int) width;
                                    arguments[1] = state;
                                    arguments[0] = state;
                                    Object locator = MemberCache.get(-1781539278);
                                    if (locator == null) {
                                        int offset = 58 - (android.os.Process.myPid() >> 22);
                                        int count = 1183 - TextUtils.lastIndexOf("", '0', 0, 0);
                                        char seed = (char) (58027 - TextUtils.indexOf("", ""));
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        locator = MemberCache.resolve(offset, count, seed, -938956980, false, decodeRawString(zero, zeroCopy, (byte) zeroCopy),
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) locator).invoke(null, arguments);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                output[state.position] = alphabet[firstIndex];
                                output[state.position + 1] = alphabet[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                output[state.position] = alphabet[firstIndex];
                                output[state.position + 1] = alphabet[secondIndex];
                            } else {
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                output[state.position] = alphabet[firstIndex];
                                output[state.position + 1] = alphabet[secondIndex];
                            }
                        }
                        state.position += 2;
                    }
                }
                int index = 0;
                // Final pass: each visited char is XORed with one of two masks, chosen by the
                // parity of a counter refreshed from cipherIndexB on every step.
                while (index < length) {
                    int counter = cipherIndexB + 99;
                    cipherIndexA = counter % 128;
                    if (counter % 2 != 0) {
                        output[index] ^= 0x6a49;
                        index += 124;
                        continue;
                    }
                    output[index] ^= 0x359a;
                    index++;
                }
                // The decoded text goes back through the one-slot holder because the method
                // returns void.
                result[0] = new String(output);
                return;
            }
            // Reached only from a failed reflective call; the cause, if any, is rethrown so that
            // the callee's own error surfaces.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds lengthFactor * 26 + 4 bytes: byte 0 is valueFactor * 37 + 77 and each later byte k
     * equals byte k-1 minus stringDataA[6 - startFactor * 3 + k]; for lengthFactor 1 that is 30
     * bytes.
     */
    private static void decodeByteStringA(int lengthFactor, short startFactor, short valueFactor, Object[] result) {
        int sourceIndex = 6 - startFactor * 3;
        byte[] data = stringDataA;
        int scaledLength = lengthFactor * 26;
        int value = valueFactor * 37 + 77;
        byte[] output = new byte[scaledLength + 4];
        int lastIndex = scaledLength + 3;
        int outputIndex;
        if (data == null) {
            outputIndex = 0;
            value = sourceIndex + -value;
        } else {
            outputIndex = 0;
        }
        while (true) {
            sourceIndex++;
            output[outputIndex] = (byte) value;
            // Stops right after writing the last slot, so the table is read once for every byte
            // after the first.
            if (outputIndex == lastIndex) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte into one char in the
                // range 0 to 255, with no charset decoding.
                result[0] = new String(output, 0);
                return;
            }
            byte delta = data[sourceIndex];
            outputIndex++;
            value += -delta;
        }
    }

    /**
     * Builds lengthFactor * 4 + 1 bytes: byte 0 is valueOffset + 67 and each later byte k equals
     * byte k-1 plus stringDataC[startFactor * 2 + 4 + k - 1]; lengthFactor 0 gives one char and
     * reads nothing from the table.
     */
    private static String decodeRawString(short lengthFactor, byte valueOffset, int startFactor) {
        byte[] data = stringDataC;
        int lastIndex = lengthFactor * 4;
        int sourceIndex = startFactor * 2 + 4;
        int value = valueOffset + 67;
        byte[] output = new byte[lastIndex + 1];
        int outputIndex = -1;
        if (data == null) {
            value = lastIndex + sourceIndex++;
        }
        while (true) {
            outputIndex++;
            output[outputIndex] = (byte) value;
            if (outputIndex == lastIndex) {
                return new String(output, 0);
            }
            byte delta = data[sourceIndex];
            sourceIndex++;
            value += delta;
        }
    }

    /**
     * Builds lengthFactor * 14 + 28 bytes: byte 0 is valueFactor * 17 + 82 and each later byte k
     * equals byte k-1 plus stringDataD[45 - startFactor * 41 + k - 1] plus 3; for lengthFactor 0
     * that is 28 bytes.
     */
    private static void decodeByteStringC(int startFactor, byte valueFactor, short lengthFactor, Object[] result) {
        byte[] data = stringDataD;
        int scaledLength = lengthFactor * 14;
        int value = 45 - startFactor * 41;
        int delta = valueFactor * 17 + 82;
        byte[] output = new byte[scaledLength + 28];
        int lastIndex = scaledLength + 27;
        build: {
            int outputIndex;
            int sourceIndex;
            if (data == null) {
                outputIndex = 0;
                sourceIndex = value;
            } else {
                int current = 0;
                sourceIndex = value;
                value = delta;
                output[current] = (byte) value;
                outputIndex = current + 1;
                if (current == lastIndex) {
                    break build;
                }
                // The delta for byte 1 comes from the starting index; the loop then adds it plus 3
                // and moves forward one entry per byte.
                delta = data[sourceIndex];
            }
            while (true) {
                value = value + delta + 3;
                sourceIndex++;
                int current = outputIndex;
                output[current] = (byte) value;
                outputIndex = current + 1;
                if (current == lastIndex) {
                    break;
                }
                delta = data[sourceIndex];
            }
        }
        result[0] = new String(output, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause, and the
        // RuntimeException return type lets callers write throw rethrow(e) so the compiler sees
        // that control ends there.
        throw (T) thrown;
    }
}
