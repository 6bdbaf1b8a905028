/*
 * Models one QR finder-pattern candidate as a point with an estimated module size and a count of
 * the detections merged into it. aboutEquals decides whether a new detection lies close enough in
 * position and size, and combineEstimate folds a matching detection into a new count-weighted
 * pattern. The accessors and these methods also step two shared static counters, guard and slot,
 * modulo 128. The static resolveValues reads values from a Context through classes, methods and
 * fields whose names come from decodeString and decodeName, with members fetched from
 * ReflectionCache and created on a miss. It returns an Object array holding the input value, a
 * possibly altered copy of it, and an xorshift-style hash of id mixed with a value-derived
 * constant.
 */
package com.google.zxing.qrcode.detector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.zxing.ResultPoint;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import internal.ReflectionCache;
import internal.StringCursor;

/**
 * <p>Encapsulates a finder pattern, which are the three square patterns found in
 * the corners of QR Codes. It also encapsulates a count of similar finder patterns,
 * as a convenience to the finder's bookkeeping.</p>
 *
 */
public final class FinderPattern extends ResultPoint {

    /**
     * Byte source that buildName walks with a running sum to produce member names.
     */
    private static final byte[] memberNameBytes = {};
    private static final int seedBase;
    /**
     * cursorA and cursorB are counters that decodeString steps in turn, each kept modulo 128.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * Byte source for decodeName, which reads it as successive differences. resolveValues also
     * takes single entries from it as name bases and ends.
     */
    private static final byte[] nameBytes;
    /**
     * Shifted right by two in resolveValues to form the base passed to decodeName.
     */
    private static final int stringKey;
    /**
     * guard and slot are counters shared by every instance method and resolveValues. Each step
     * adds a constant and stores the sum modulo 128 into the other one, so the outcome of each
     * parity test depends on the order of earlier calls.
     */
    private static int guard;
    private static int slot;
    /**
     * Substitution table that decodeString first converts entry by entry through a reflective
     * call, then indexes to pick output characters.
     */
    private static char[] charTable;
    /**
     * Argument for the reflective call in decodeString that yields the key subtracted from each
     * table character.
     */
    private static int seed;
    /**
     * Together with useByteIndex, selects which index array decodeString reads. useByteIndex is
     * tested first and wins when both are set.
     */
    private static boolean useCharIndex;
    private static boolean useByteIndex;

    /**
     * Side length in pixels of one module, as estimated from this detection or from the average of
     * merged detections.
     */
    private final float estimatedModuleSize;

    /**
     * Number of detections averaged into this pattern. It serves as the weight of the existing
     * estimate in combineEstimate.
     */
    private final int count;

    static {
        // All static state is set here once, before any decode or counter step runs. useByteIndex
        // is set true and is not reassigned in this class, so decodeString takes its byte-index
        // branch.
        seedBase = 48;
        cursorA = 0;
        cursorB = 1;
        nameBytes = new byte[]{};
        stringKey = 135;
        guard = 0;
        slot = 1;
        charTable = new char[]{};
        seed = 1432434284;
        useCharIndex = true;
        useByteIndex = true;
    }

    /**
     * A fresh detection counts as one sample, so a later combineEstimate weighs it equally with
     * the new sample.
     */
    FinderPattern(float posX, float posY, float estimatedModuleSize) {
        this(posX, posY, estimatedModuleSize, 1);
    }

    /**
     * Only combineEstimate supplies a count other than one, passing the merged total.
     */
    private FinderPattern(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }

    public final float getEstimatedModuleSize() {
        // Each counter step adds a fixed offset to guard and stores the result in slot modulo 128.
        // For example, guard 0 gives step 109 and slot 109.
        int zero = 2 % 2;
        int guardValue = guard;
        int step = guardValue + 109;
        slot = step % 128;
        int parity = step % 2;
        float moduleSize = this.estimatedModuleSize;
        int check = guardValue + 81;
        slot = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        // Returns the stored estimate unchanged. The work above only advances the shared counters.
        return moduleSize;
    }

    final int getCount() {
        int zero = 2 % 2;
        // Same counter pattern as the module-size accessor, here with offset 115.
        int step = guard + 115;
        slot = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return count;
    }

    /**
     * <p>Determines if this finder pattern "about equals" a finder pattern at the stated
     * position and size -- meaning, it is at nearly the same center with nearly the same size.</p>
     */
    final boolean aboutEquals(float moduleSize, float i, float j) {
        // Accepts only when both centre coordinates lie within moduleSize of this pattern. Note
        // that i is compared with Y and j with X, so callers pass the row first.
        int zero = 2 % 2;
        // The tolerance is one module in each axis. For example, a pattern at (100, 50) accepts i
        // = 52 and j = 97 with moduleSize 3, but rejects j = 96.
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            int step = guard + 19;
            slot = step % 128;
            matched: {
                float moduleSizeDiff;
                if (step % 2 == 0) {
                    moduleSizeDiff = Math.abs(moduleSize % estimatedModuleSize);
                    if (moduleSizeDiff <= 0.0f) {
                        break matched;
                    }
                } else {
                    // On this path a size difference of at most one pixel accepts at once. For
                    // example, estimated 4 and moduleSize 4.8 give a difference of 0.8, which
                    // matches.
                    moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
                    if (moduleSizeDiff <= 1.0f) {
                        break matched;
                    }
                }
                int next = slot + 75;
                guard = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                // Larger size differences still match if they do not exceed the stored module
                // size. For example, estimated 4 and moduleSize 6 give a difference of 2, which is
                // at most 4 and so passes.
                if (!(moduleSizeDiff <= estimatedModuleSize)) {
                    return false;
                }
            }
            int next = slot + 69;
            guard = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Reached through the matched label or through the size test above. In both cases the
            // counters are stepped before returning.
            return true;
        }
        return false;
    }

    /**
     * Combines this object's current estimate of a finder pattern position and module size
     * with a new estimate. It returns a new {@code FinderPattern} containing a weighted average
     * based on count.
     */
    final FinderPattern combineEstimate(float i, float j, float newModuleSize) {
        int zero = 2 % 2;
        // The existing estimate weighs count times as much as the single new sample, so the result
        // is a running mean over all merged detections.
        int currentCount = this.count;
        int combinedCount = currentCount + 1;
        float x = getX();
        float divisor = combinedCount;
        // Worked example for Y: count 2, current Y 10 and new i 13 give (2·10 + 13) / 3 = 11.
        float combinedY = (this.count * getY() + i) / divisor;
        // The module size is averaged with the same weights. For example, count 2, size 4 and new
        // size 7 give (8 + 7) / 3 = 5.
        float combinedModuleSize = (this.count * estimatedModuleSize + newModuleSize) / divisor;
        // X uses the same formula with j. The new pattern carries combinedCount, so the next merge
        // weighs it one step more.
        FinderPattern finderPattern = new FinderPattern((currentCount * x + j) / divisor, combinedY, combinedModuleSize, combinedCount);
        int step = guard + 113;
        slot = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // A new object is returned and this one is left unchanged, because every field is final.
        return finderPattern;
    }

    /**
     * Decodes a string through the character table, reading indices from the byte array,
     * the char array or the int array, and stores it in {@code specIntCache[0]}.
     */
    private static void decodeString(char[] encodedBytes, int truthCondition, byte[] forwardIndex, int[] readIndex, Object[] specIntCache) {
        try {
            // Works in three stages: convert charTable, obtain a key, then build the output from
            // one index array. Any failure in a reflective call jumps to the end of the decode
            // block with the throwable saved.
            int zero = 2 % 2;
            StringCursor cursor = new StringCursor();
            char[] table = FinderPattern.charTable;
            Throwable failure;
            decode: {
                // With a null table the conversion is skipped and the raw table is indexed later.
                if (table != null) {
                    int step = cursorA + 61;
                    cursorB = step % 128;
                    int length;
                    char[] converted;
                    if (step % 2 == 0) {
                        length = table.length;
                        converted = new char[length];
                    } else {
                        length = table.length;
                        converted = new char[length];
                    }
                    // Each table entry is replaced by the char returned from a static method that
                    // takes the entry as an int. That method is fetched from ReflectionCache or
                    // created on a miss.
                    for (int index = 0; index < length; index++) {
                        int loopStep = cursorB + 77;
                        cursorA = loopStep % 128;
                        int loopParity = loopStep % 2;
                        char ch = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) ch};
                            Object method = ReflectionCache.lookup(1150940016);
                            // A cache miss builds the method from numeric parameters and a name
                            // from buildName. Later calls with the same lookup id reuse the cached
                            // entry.
                            if (method == null) {
                                int first = View.combineMeasuredStates(0, 0) + 15;
                                int second = 777 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                char marker = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                byte nameBase = (byte) 0;
                                byte namePosition = (byte) nameBase;
                                method = ReflectionCache.create(first, second, marker, 425626126, false,
                                        buildName(nameBase, namePosition, (byte) namePosition), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The converted array replaces the original only after every entry has
                        // converted. A failure part way leaves table pointing at charTable.
                        converted[index] = charValue;
                    }
                    table = converted;
                }
                int tableKey = seed;
                int key;
                try {
                    Object[] args = {tableKey};
                    Object method = ReflectionCache.lookup(2117662485);
                    if (method == null) {
                        int first = MotionEvent.axisFromString("") + 23;
                        int second = KeyEvent.getDeadChar(0, 0) + 567;
                        char marker = (char) (46199 - KeyEvent.normalizeMetaState(0));
                        byte nameBase = (byte) 1;
                        byte namePosition = (byte) (nameBase - 1);
                        method = ReflectionCache.create(first, second, marker, 603950699, false,
                                buildName(nameBase, namePosition, (byte) namePosition), new Class[]{int.class});
                    }
                    // The key comes from a static method applied to seed and is later subtracted
                    // from, or shifted out of, each looked-up character.
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // Byte-index branch: output length equals forwardIndex.length, and the indices are
                // read from the end backwards.
                if (useByteIndex) {
                    int step = cursorB + 87;
                    cursorA = step % 128;
                    char[] result;
                    if (step % 2 != 0) {
                        cursor.length = forwardIndex.length;
                        result = new char[cursor.length];
                    } else {
                        cursor.length = forwardIndex.length;
                        result = new char[cursor.length];
                    }
                    cursor.index = 0;
                    // the resolved method advances the cursor
                    while (cursor.index < cursor.length) {
                        // Output position k takes the table entry at forwardIndex[length − 1 − k]
                        // + truthCondition, minus key. For example, with length 3, position 0
                        // reads forwardIndex[2].
                        result[cursor.index] = (char) (table[forwardIndex[cursor.length - 1 - cursor.index] + truthCondition]
                                - key);
                        try {
                            // The cursor is passed to a reflectively resolved method that advances
                            // cursor.index. The loop has no increment of its own and ends only
                            // through that call.
                            Object[] args = {cursor, cursor};
                            Object method = ReflectionCache.lookup(216945376);
                            if (method == null) {
                                int first = MotionEvent.axisFromString("") + 59;
                                int second = TextUtils.indexOf("", '0', 0, 0) + 355;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ReflectionCache.create(first, second,
                                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5295),
                                        1361652638, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    // The decoded text is returned through the caller's one-slot array, not as a
                    // return value.
                    specIntCache[0] = new String(result);
                    return;
                }
                // Char-index branch, reached only when useByteIndex is false. It reads
                // encodedBytes and subtracts truthCondition from each index.
                if (useCharIndex) {
                    int step = cursorA + 13;
                    cursorB = step % 128;
                    char[] result;
                    if (step % 2 == 0) {
                        cursor.length = encodedBytes.length;
                        result = new char[cursor.length];
                        cursor.index = 1;
                    } else {
                        cursor.length = encodedBytes.length;
                        result = new char[cursor.length];
                        cursor.index = 0;
                    }
                    // Each pass steps the counters, and their parity picks between two index
                    // formulas. The odd path mirrors the byte branch: reversed order with the key
                    // subtracted.
                    while (cursor.index < cursor.length) {
                        int loopStep = cursorA + 59;
                        cursorB = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            result[cursor.index] = (char) (table[encodedBytes[(cursor.length + 1) * cursor.index] - truthCondition]
                                    >>> key);
                            try {
                                Object[] args = {cursor, cursor};
                                Object method = ReflectionCache.lookup(216945376);
                                if (method == null) {
                                    method = ReflectionCache.create(Drawable.resolveOpacity(0, 0) + 58,
                                            354 - ExpandableListView.getPackedPositionGroup(0L),
                                            (char) (View.MeasureSpec.getSize(0) + 5296), 1361652638, false, "",
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        } else {
                            result[cursor.index] = (char) (table[encodedBytes[cursor.length - 1 - cursor.index] - truthCondition]
                                    - key);
                            try {
                                Object[] args = {cursor, cursor};
                                Object method = ReflectionCache.lookup(216945376);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    float scrollFrictionAgain = ViewConfiguration.getScrollFriction();
                                    method = ReflectionCache.create(59 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 353,
                                            (char) (5297
                                            - (scrollFrictionAgain > 0.0F ? 1 : scrollFrictionAgain == 0.0F ? 0 : -1)),
                                            1361652638, false, "", new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                        int tailStep = cursorA + 115;
                        cursorB = tailStep % 128;
                        int tailParity = tailStep % 2;
                    }
                    specIntCache[0] = new String(result);
                    return;
                }
                // Last branch: reads readIndex in reverse and advances the position itself, with
                // no reflective call.
                int position = 0;
                cursor.length = readIndex.length;
                char[] result = new char[cursor.length];
                while (true) {
                    cursor.index = position;
                    if (cursor.index >= cursor.length) {
                        break;
                    }
                    result[cursor.index] = (char) (table[readIndex[cursor.length - 1 - cursor.index] - truthCondition]
                            - key);
                    position = cursor.index + 1;
                }
                specIntCache[0] = new String(result);
                return;
            }
            // A saved failure is unwrapped one level, so the cause of an InvocationTargetException
            // reaches the caller instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow passes every throwable on unwrapped, checked ones included, without
            // declaring them.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a four-slot result holding the given value and a hash derived from {@code id},
     * depending on the state read from the given context.
     */
    public static Object[] resolveValues(Context context, int value, int contentHash, int id) {
        // A null context skips every Context-based step and returns a result at once. Otherwise
        // the flow reads a value through the context and branches on a bit flag, a membership
        // test, the SDK level, the bit 0x20 of contentHash and a looked-up property. It then
        // builds one of several result arrays.
        try {
            int zero = 2 % 2;
            int guardValue = guard;
            // Uses the identity (a & b) + (a | b) = a + b. For example, guard 0 gives step 107, so
            // slot becomes 107 and the parity is odd.
            int step = (guardValue & 0x6b) + (guardValue | 0x6b);
            int slotValue = step % 128;
            slot = slotValue;
            noContext: {
                if (step % 2 == 0) {
                    int trap = 26 / 0;
                    if (context != null) {
                        break noContext;
                    }
                } else if (context != null) {
                    break noContext;
                }
                // Result layout used by every return: slot 0 holds value, slot 1 holds a copy that
                // may be changed, slot 2 is null, and slot 3 holds the hash. Slots 0, 1 and 3 are
                // one-element int arrays.
                Object[] result = new Object[4];
                int[] first = (int[]) (result[0] = new int[1]);
                int[] second = (int[]) (result[1] = new int[1]);
                int[] hashed = (int[]) (result[3] = new int[1]);
                int next = slotValue + 25;
                guard = next % 128;
                int nextParity = next % 2;
                first[0] = value;
                second[0] = value;
                result[2] = null;
                int branch = slotValue + 17;
                guard = branch % 128;
                int mixed;
                if (branch % 2 != 0) {
                    int notMask = ~(value | 0x20898eed);
                    mixed = -329489462 + (~(0xdf767112 | value) | 0x2081086d | ~(0xc348a782 | value)) * -880
                            + (~(0xdf767112 | ~value) | 0x3cb7587d | notMask) * -880 + notMask * 880;
                    int trap = 74 / 0;
                } else {
                    int inverted = ~value;
                    mixed = 1637071616 + (~(0xaf2cf9d5 | inverted) | ~(0x5cffe76a | value)) * -831 + ~(0xaf6df9d5 | value) * -1662
                            + (~(value | 0x50d3062a) | (~(inverted | 0xf3921ebf) | ~(0xc6de140 | value))) * 831;
                }
                // The hash starts from id plus a value-derived constant, then applies the three
                // xorshift steps 13, 17 and 5.
                int seeded = id + mixed;
                int shifted = seeded << 13;
                // (~a & b) | (~b & a) is a ^ b. For example, seeded 1 gives 1 ^ 8192 = 8193 here.
                int round1 = ~seeded & shifted | ~shifted & seeded;
                // Continuing the example, 8193 >>> 17 is 0, so round2 stays 8193.
                int round2 = round1 ^ round1 >>> 17;
                int shiftedFinal = round2 << 5;
                // (a | b) & ~(a & b) is also XOR. The example ends at 8193 ^ 262176 = 270369.
                int hash = (round2 | shiftedFinal) & ~(round2 & shiftedFinal);
                slotValue += 49;
                guard = slotValue % 128;
                if (slotValue % 2 != 0) {
                    ((int[]) result[5])[1] = hash;
                } else {
                    // On the even-slot path the hash goes into slot 3, the one the other branches
                    // fill.
                    hashed[0] = hash;
                }
                return result;
            }
            int notValue;
            Object contextValue;
            try {
                int keyShift = -(KeyEvent.getMaxKeyCode() >> 16);
                byte[] nameData = {};
                Object[] decoded = new Object[1];
                // Decodes a class name with truthCondition derived from a platform constant. That
                // class is then loaded to look up the getter.
                decodeString(null, (keyShift ^ 0x7f) + ((keyShift & 0x7f) << 1), nameData, null, decoded);
                Class<?> contextClass = Class.forName((String) decoded[0]);
                int sizeShift = -View.resolveSize(0, 0);
                int scaled = sizeShift * -755;
                int notSize = ~sizeShift;
                int maskA = ~(notSize & ~0x7f | notSize ^ 0xffffff80);
                int maskB = sizeShift & 0x7f | sizeShift ^ 0x7f;
                int maskC = ~(maskB ^ value | maskB & value);
                notValue = ~value;
                byte[] methodNameData = {};
                Object[] decodedMethod = new Object[1];
                decodeString(null, ((scaled | 0xfffe8973) << 1) - (scaled ^ 0xfffe8973) + ~(notSize ^ 0xffffff80 | notSize & ~0x7f) * 1512
                        + (maskA ^ maskC | maskA & maskC) * -756 + (maskB & notValue | maskB ^ notValue) * 756, methodNameData, null, decodedMethod);
                // Calls the decoded no-argument method on the context. Its return value is the
                // object whose int field is read below.
                contextValue = contextClass.getMethod((String) decodedMethod[0], null).invoke(context, null);
            } catch (Throwable e) {
                // Reflection failures are unwrapped to their cause, as in decodeString, before the
                // outer handler rethrows them.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int emptyIndex = TextUtils.indexOf("", "", 0);
            int scaledIndex = emptyIndex * -751;
            int offsetIndex = (scaledIndex & ~0x17490) + (scaledIndex | 0xfffe8b6f);
            int notIndex = ~emptyIndex;
            int lowMask = ~(notIndex ^ 0xffffff80 | notIndex & ~0x7f);
            int notIndexAgain = ~emptyIndex;
            int valueMask = ~(notIndexAgain ^ value | notIndexAgain & value);
            int indexTerm = (lowMask ^ valueMask | valueMask & lowMask) * 1504;
            // Again the identity (a & b) + (a | b) = a + b, used to sum the two index terms.
            int indexSum = (offsetIndex & indexTerm) + (offsetIndex | indexTerm);
            int highMask = notIndexAgain | 0x7f;
            int highTerm = ~(highMask & value | highMask ^ value) * -1504;
            byte[] classNameData = {};
            Object[] decodedClass = new Object[1];
            decodeString(null, ((indexSum | highTerm) << 1) - (highTerm ^ indexSum)
                    + (~(notIndex ^ 0x7f | notIndex & 0x7f) | ~(emptyIndex & ~0x7f | 0xffffff80 ^ emptyIndex)) * 752, classNameData, null, decodedClass);
            // Loads the class that declares the int field read from contextValue.
            Class<?> valueClass = Class.forName((String) decodedClass[0]);
            int keyCode = KeyEvent.keyCodeFromString("");
            int notKeyCode = ~keyCode;
            int inverse = ~value;
            int bothSet = ~(notKeyCode ^ inverse | notKeyCode & inverse);
            int notKeyCodeAgain = ~keyCode;
            int keyMask = notKeyCodeAgain ^ 0x7f | notKeyCodeAgain & 0x7f;
            int notKeyMask = ~keyMask;
            int keyPartA = keyCode * 398 - 50292
                    - ~-(-((bothSet ^ notKeyMask | notKeyMask & bothSet | ~(inverse ^ 0x7f | inverse & 0x7f)) * -397)) - 1;
            int keyPartB = -(-(~(notKeyCodeAgain | 0x7f) * -397));
            // The form ((a | b) << 1) − (a ^ b) also equals a + b. For example, a 5 and b 3 give
            // (7 << 1) − 6 = 8.
            int keySum = ((keyPartA | keyPartB) << 1) - (keyPartB ^ keyPartA);
            int notKeyMaskAgain = ~keyMask;
            int valueOrMask = notKeyMaskAgain & value | value ^ notKeyMaskAgain;
            int lowBits = ~(0xffffff80 | keyCode);
            int keyPartC = (valueOrMask & lowBits | valueOrMask ^ lowBits) * 397;
            byte[] fieldNameData = {};
            Object[] decodedField = new Object[1];
            decodeString(null, ((keySum | keyPartC) << 1) - (keyPartC ^ keySum), fieldNameData, null, decodedField);
            Object[] result;
            // Bit 0x2 of the field read from contextValue chooses the branch. When it is set, the
            // copy in slot 1 may differ from value.
            if ((valueClass.getField((String) decodedField[0]).getInt(contextValue) & 2) != 0) {
                int guardNow = guard;
                int stepA = guardNow + 23;
                slot = stepA % 128;
                int parityA = stepA % 2;
                // (g ^ 7) + ((g & 7) << 1) equals g + 7. For example, guard 10 gives 17.
                int stepB = (guardNow ^ 7) + ((guardNow & 7) << 1);
                slot = stepB % 128;
                int second;
                if (stepB % 2 == 0) {
                    result = new Object[4];
                    result[0] = new int[1];
                    result[0] = new int[1];
                    result[4] = new int[1];
                    second = value;
                } else {
                    result = new Object[4];
                    result[0] = new int[1];
                    result[1] = new int[1];
                    result[3] = new int[1];
                    // value & ~1 | ~value & 1 flips only the lowest bit. For example, value 4
                    // becomes 5 and value 5 becomes 4, so on this path slot 1 never equals value.
                    second = value & ~1 | inverse & 1;
                }
                ((int[]) result[0])[0] = value;
                ((int[]) result[1])[0] = second;
                result[2] = null;
                int stepC = (guardNow & 0x5d) + (guardNow | 0x5d);
                slot = stepC % 128;
                int mixed;
                if (stepC % 2 == 0) {
                    int notMask = ~(0x51d93e8e | inverse);
                    mixed = (1513267762 + (~(0xae26c171 | value) | ~(0xb67a8dc | inverse) | notMask) * -516
                            + (~(0xfebed773 | value) | ~(0xf5d97faf | inverse)) * 516 + (0xa268050 | notMask) * 516) / 16;
                } else {
                    int sum = 970726602 + (~(0x4211841e | inverse) | 0x192e6340) * -108
                            + (~(0xe4d09cb3 | value) | 0x40108412 | ~(0x1b2f634c | inverse)) * 54 + (value | 0x40108412) * 54;
                    // (sum & 0x10) + (sum | 0x10) is sum + 16.
                    mixed = (sum & 0x10) + (sum | 0x10);
                }
                int scaledMixed = mixed * 755;
                int scaledId = -(-(id * -753));
                // Adds scaledMixed and scaledId via (a ^ b) + ((a & b) << 1). The masks below add
                // further value-dependent terms before the xorshift.
                int sum1 = (scaledMixed ^ scaledId) + ((scaledMixed & scaledId) << 1);
                int notMixed = ~mixed;
                int maskD = ~(notMixed ^ id | notMixed & id);
                int maskE = ~(notMixed & value | notMixed ^ value);
                int maskDE = maskE & maskD | maskD ^ maskE;
                int maskF = ~(id ^ value | id & value);
                int term1 = (maskDE & maskF | maskDE ^ maskF) * -754;
                int sum2 = (sum1 & term1) + (term1 | sum1);
                int notMixedAgain = ~mixed;
                int maskG = notMixedAgain ^ id | notMixedAgain & id;
                int maskH = ~(maskG & value | maskG ^ value);
                int maskI = mixed & inverse | inverse ^ mixed;
                int maskJ = ~(maskI & id | maskI ^ id);
                int term2 = (maskJ & maskH | maskH ^ maskJ) * -754;
                int seeded = (sum2 ^ term2) + ((sum2 & term2) << 1) + (notMixedAgain | notValue) * 754;
                // The same xorshift as the null-context path: shift left 13, right 17, left 5,
                // each combined by XOR.
                int shiftedLeft = seeded << 13;
                int round1 = shiftedLeft & ~seeded | ~shiftedLeft & seeded;
                int shiftedRight = round1 >>> 17;
                int round2 = ~round1 & shiftedRight | ~shiftedRight & round1;
                int shiftedFinal = round2 << 5;
                int hash = (round2 | shiftedFinal) & ~(round2 & shiftedFinal);
                ((int[]) result[3])[0] = hash;
            } else {
                int slotNow = slot;
                // ((s | 0x1d) << 1) − (s ^ 0x1d) is s + 29, so slot 0 gives guard 29.
                int stepA = ((slotNow | 0x1d) << 1) - (slotNow ^ 0x1d);
                guard = stepA % 128;
                int parityA = stepA % 2;
                result = new Object[4];
                int[] firstSlot = new int[1];
                result[0] = firstSlot;
                int[] secondSlot = (int[]) (result[1] = new int[1]);
                int[] hashSlot = (int[]) (result[3] = new int[1]);
                int stepB = slotNow + 121;
                int guardNow = stepB % 128;
                guard = guardNow;
                // Both parities store value. The test only fixes the order of the counter steps.
                if (stepB % 2 != 0) {
                    firstSlot[0] = value;
                } else {
                    firstSlot[0] = value;
                }
                secondSlot[0] = value;
                result[2] = null;
                int mixed = -56889238 + (~(0xdffef68a | value) | ~(0x3d3fddf5 | inverse)) * -318
                        + (~(0x31319df5 | value) | 0xc0e4000) * -318 + (~(0xcece620a | value) | 0xd3f0b68a) * 318;
                int stepC = (guardNow ^ 0x13) + ((guardNow & 0x13) << 1);
                int slotNext = stepC % 128;
                slot = slotNext;
                int parityC = stepC % 2;
                int scaledMixed = mixed * 615;
                int scaledId = id * -613;
                // Another a + b written as ((a | b) << 1) − (a ^ b). It combines mixed·615 with
                // id·−613 before the mask terms.
                int sum1 = ((scaledMixed | scaledId) << 1) - (scaledMixed ^ scaledId);
                int notMixed = ~mixed;
                int maskD = ~(notMixed ^ id | notMixed & id);
                int maskE = value ^ maskD | value & maskD;
                int notId = ~id;
                int maskF = ~(notId ^ mixed | notId & mixed);
                int term1 = -(-((maskE ^ maskF | maskF & maskE) * 614));
                int maskG = ~(notMixed & inverse | notMixed ^ inverse) | maskD;
                int maskH = ~(inverse ^ id | inverse & id);
                int sum2 = (sum1 & term1) + (term1 | sum1) + (maskG & maskH | maskG ^ maskH) * -1228;
                int stepD = (slotNext & 0x67) + (slotNext | 0x67);
                guard = stepD % 128;
                int parityD = stepD % 2;
                int maskI = ~mixed | notId;
                int maskJ = mixed & inverse | inverse ^ mixed;
                int term2 = -(-(614 * (~(maskI & inverse | maskI ^ inverse) | ~(maskJ & id | maskJ ^ id))));
                int seeded = (sum2 ^ term2) + ((term2 & sum2) << 1);
                int shiftedLeft = seeded << 13;
                int round1 = shiftedLeft & ~seeded | ~shiftedLeft & seeded;
                int shiftedRight = round1 >>> 17;
                int round2 = ~round1 & shiftedRight | ~shiftedRight & round1;
                // round2 ^ round2 << 5 completes the xorshift directly, since << binds tighter
                // than ^.
                hashSlot[0] = round2 ^ round2 << 5;
            }
            // Any result whose slot 1 differs from value is returned here, which covers the
            // bit-flip path above. Only results carrying value unchanged go on to the set and
            // property checks.
            if (((int[]) result[1])[0] != value) {
                int guardNow = guard;
                int exitStep = ((guardNow | 0x5f) << 1) - (guardNow ^ 0x5f);
                slot = exitStep % 128;
                if (exitStep % 2 == 0) {
                    throw null;
                }
                return result;
            }
            Set entries;
            try {
                // Fetches a set from a no-argument static method resolved through ReflectionCache.
                // Its membership decides whether the SDK-specific result is used.
                Object setGetter = ReflectionCache.lookup(-802519243);
                if (setGetter == null) {
                    int first = (ViewConfiguration.getPressedStateDuration() >> 16) + 14;
                    int second = MotionEvent.axisFromString("") + 1451;
                    char marker = (char) Color.alpha(0);
                    byte nameBase = (byte) (stringKey >>> 2);
                    byte namePosition = (byte) nameBytes[0];
                    Object[] decodedName = new Object[1];
                    decodeName(nameBase, namePosition, (byte) namePosition, decodedName);
                    setGetter = ReflectionCache.create(first, second, marker, -1913782709, false, (String) decodedName[0], new Class[0]);
                }
                // A raw Set is used because the element type comes from reflection. contains
                // compares with equals on the field values read below.
                entries = (Set) ((Method) setGetter).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The first static field whose value is tested for membership in the set.
            Object firstField = ReflectionCache.lookup(1684966584);
            if (firstField == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int first = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 13;
                int second = 1450 - TextUtils.getOffsetAfter("", 0);
                char marker = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                byte[] nameTable = nameBytes;
                byte nameBase = (byte) nameTable[38];
                byte nameEnd = (byte) (nameTable[9] + 1);
                Object[] decodedName = new Object[1];
                decodeName(nameBase, (byte) (nameBase | 0x13), nameEnd, decodedName);
                firstField = ReflectionCache.create(first, second, marker, 967439814, false, (String) decodedName[0], null);
            }
            sdkCheck: {
                // When the set holds the first field's value, control drops straight to the SDK
                // check. Otherwise the second field's value must be in the set, or the SDK block
                // is skipped.
                if (!entries.contains(((Field) firstField).get(null))) {
                    int orMask = inverse ^ 0x2f4f6fa0 | inverse & 0x2f4f6fa0;
                    int notOr = ~(orMask & 0x1cc92324 | orMask ^ 0x1cc92324);
                    int scaledOr = (notOr & 0xc492320 | 0xc492320 ^ notOr) * 220;
                    int leftBase = (0x37824d54 ^ scaledOr) + ((scaledOr & 0x37824d54) << 1);
                    int leftTerm = (0x2f4f6fa0 | ~(inverse ^ 0x1cc92324 | 0x1cc92324 & inverse)) * -440;
                    int leftSum = ((leftBase | leftTerm) << 1) - (leftTerm ^ leftBase);
                    int leftExtra = -(-((0x3fcf6fa4 & value | 0x3fcf6fa4 ^ value) * 220));
                    int notRight = ~(0x22aea751 | value);
                    int rightTerm = -(-((notRight & 0x2ac0751 | notRight ^ 0x2ac0751) * -502));
                    int rightMask = 0x22aea751 ^ inverse | 0x22aea751 & inverse;
                    int rightSum = (0xd5e3cfd0 & rightTerm) + (rightTerm | 0xd5e3cfd0) + ~(rightMask & 0x6012e08a | rightMask ^ 0x6012e08a) * -502;
                    int notRightAgain = ~(0x9fed1f75 | value);
                    int rightExtra = -(-((0x22aea751 & notRightAgain | 0x22aea751 ^ notRightAgain) * 502));
                    // Both sides are a + b written as ((a | b) << 1) − (a ^ b) over value-derived
                    // terms. Their comparison only picks which construction path fetches the same
                    // second field.
                    if (((leftSum | leftExtra) << 1) - (leftExtra ^ leftSum) <= ((rightSum | rightExtra) << 1) - (rightExtra ^ rightSum)) {
                        Object secondField = ReflectionCache.lookup(1873713306);
                        if (secondField == null) {
                            int first = (ViewConfiguration.getTapTimeout() >> 16) + 14;
                            int second = (ViewConfiguration.getTapTimeout() >> 16) + 1450;
                            float minVolume = AudioTrack.getMinVolume();
                            char marker = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            byte nameBase = (byte) (stringKey >>> 2);
                            byte namePosition = (byte) nameBytes[0];
                            Object[] decodedName = new Object[1];
                            decodeName(nameBase, namePosition, (byte) namePosition, decodedName);
                            secondField = ReflectionCache.create(first, second, marker, 845799908, false, (String) decodedName[0], null);
                        }
                        boolean contains = entries.contains(((Field) secondField).get(null));
                        int trap = 47 / 0;
                        if (!contains) {
                            break sdkCheck;
                        }
                    } else {
                        Object secondField = ReflectionCache.lookup(1873713306);
                        if (secondField == null) {
                            int first = TextUtils.getCapsMode("", 0, 0) + 14;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int second = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1449;
                            char marker = (char) (-1 - TextUtils.indexOf("", '0'));
                            byte nameBase = (byte) (stringKey >>> 2);
                            byte namePosition = (byte) nameBytes[0];
                            Object[] decodedName = new Object[1];
                            decodeName(nameBase, namePosition, (byte) namePosition, decodedName);
                            secondField = ReflectionCache.create(first, second, marker, 845799908, false, (String) decodedName[0], null);
                        }
                        // A set lacking the second field's value leaves sdkCheck without the
                        // SDK-specific result.
                        if (!entries.contains(((Field) secondField).get(null))) {
                            break sdkCheck;
                        }
                    }
                }
                // Only on API level 30 does this branch return its own result. On other levels
                // control falls through to the contentHash check.
                if (Build.VERSION.SDK_INT == 30) {
                    Object[] sdkResult = new Object[4];
                    int[] sdkFirst = (int[]) (sdkResult[0] = new int[1]);
                    int[] sdkSecond = (int[]) (sdkResult[1] = new int[1]);
                    int[] sdkHash = (int[]) (sdkResult[3] = new int[1]);
                    sdkFirst[0] = value;
                    sdkSecond[0] = value;
                    sdkResult[2] = null;
                    int notMask = ~(value | 0x5bffdefa);
                    int mixed = -758680822 + (~(0xf620b505 | inverse) | 0x1410870 | notMask) * -502
                            + (notMask | ~(0xf761bd75 | inverse)) * 502;
                    // (a ^ b) + ((a & b) << 1) is id + mixed, the xorshift seed for this path.
                    int seeded = (id ^ mixed) + ((id & mixed) << 1);
                    int shiftedLeft = seeded << 13;
                    int round1 = ~seeded & shiftedLeft | ~shiftedLeft & seeded;
                    int round2 = round1 ^ round1 >>> 17;
                    int shiftedFinal = round2 << 5;
                    // (~a & b) | (~b & a) is the XOR that finishes the third xorshift step.
                    sdkHash[0] = ~round2 & shiftedFinal | ~shiftedFinal & round2;
                    int slotNow = slot;
                    int exitStep = ((slotNow | 0x43) << 1) - (slotNow ^ 0x43);
                    guard = exitStep % 128;
                    if (exitStep % 2 != 0) {
                        int trap = 25 / 0;
                    }
                    return sdkResult;
                }
            }
            fallbackCheck: {
                // Only a clear bit 0x20 in contentHash enters the property checks. A set bit goes
                // straight to the fallback result.
                if ((contentHash & 0x20) == 0) {
                    verified: {
                        try {
                            // API levels up to 33 compare a string lookup with an expected string.
                            // Higher levels test a long lookup instead.
                            if (Build.VERSION.SDK_INT <= 33) {
                                int tapShift = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                int scaledTap = tapShift * 471;
                                int tapBase = (scaledTap ^ 0xe9a9) + ((scaledTap & 0xe9a9) << 1);
                                int tapTerm = -(-((tapShift ^ 0x7f | tapShift & 0x7f) * -470));
                                int notTap = ~tapShift;
                                int tapSum = (tapBase ^ tapTerm) + ((tapTerm & tapBase) << 1) + (~(notTap & ~0x7f | notTap ^ 0xffffff80)
                                        | ~(~0x7f & value | 0xffffff80 ^ value) | ~(inverse | tapShift | 0x7f)) * -470;
                                int tapHigh = 0xffffff80 | tapShift;
                                int tapMask = ~(tapHigh & value | tapHigh ^ value);
                                int tapOr = tapShift | notValue;
                                int tapLow = ~(tapOr & 0x7f | tapOr ^ 0x7f);
                                int tapExtra = -(-((tapLow & tapMask | tapMask ^ tapLow) * 470));
                                byte[] lookupKeyData = {};
                                Object[] decodedKey = new Object[1];
                                // Decodes the key passed to the reflectively resolved String
                                // lookup below.
                                decodeString(null, (tapSum ^ tapExtra) + ((tapExtra & tapSum) << 1), lookupKeyData, null, decodedKey);
                                String lookupKey = (String) decodedKey[0];
                                Object lookupResult;
                                try {
                                    Object[] args = {lookupKey};
                                    Object getter = ReflectionCache.lookup(1685548353);
                                    if (getter == null) {
                                        int first = TextUtils.lastIndexOf("", '0') + 15;
                                        int second = 1584 - Color.red(0);
                                        char marker = (char) (ExpandableListView.getPackedPositionType(0L) + 24563);
                                        byte[] nameTable = nameBytes;
                                        byte nameBase = (byte) -nameTable[13];
                                        byte nameEnd = (byte) nameTable[8];
                                        Object[] decodedName = new Object[1];
                                        decodeName(nameBase, (byte) 25, nameEnd, decodedName);
                                        getter = ReflectionCache.create(first, second, marker, 967840831, false, (String) decodedName[0],
                                                new Class[]{String.class});
                                    }
                                    // The static method takes one String. Its result is compared
                                    // with the decoded expected string.
                                    lookupResult = ((Method) getter).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                int indexShift = -TextUtils.lastIndexOf("", '0');
                                int notHighInverse = ~(0xffffff81 | inverse);
                                int notHighShift = ~(0xffffff81 | indexShift);
                                int highUnion = notHighInverse & notHighShift | notHighInverse ^ notHighShift;
                                int inverseOrShift = inverse ^ indexShift | inverse & indexShift;
                                int notInverseOrShift = ~inverseOrShift;
                                int unionA = highUnion & notInverseOrShift | highUnion ^ notInverseOrShift;
                                int notShift = ~indexShift;
                                int shiftMask = notShift ^ 0x7e | notShift & 0x7e;
                                int maskedValue = ~(shiftMask & value | shiftMask ^ value);
                                int lowInverse = ~(0xffffff81 ^ inverse | ~0x7e & inverse);
                                int lowShift = ~(indexShift & ~0x7e | 0xffffff81 ^ indexShift);
                                int lowUnion = lowShift & lowInverse | lowInverse ^ lowShift;
                                int notInverseOrShiftAgain = ~inverseOrShift;
                                int expectedBase = indexShift * -589 + 74466 + (unionA & maskedValue | unionA ^ maskedValue) * 590
                                        + (lowUnion & notInverseOrShiftAgain | lowUnion ^ notInverseOrShiftAgain) * -1180;
                                int bothClear = ~(notShift ^ inverse | notShift & inverse);
                                int notValueMask = ~(notValue ^ 0x7e | notValue & 0x7e);
                                int expectedTerm = (bothClear & notValueMask | bothClear ^ notValueMask) * 590;
                                byte[] expectedData = {-102};
                                Object[] decodedExpected = new Object[1];
                                decodeString(null, (expectedBase ^ expectedTerm) + ((expectedTerm & expectedBase) << 1), expectedData, null, decodedExpected);
                                // A match counts as verified. A null lookup result raises a
                                // NullPointerException, which the catch below turns into the
                                // fallback.
                                if (lookupResult.equals((String) decodedExpected[0])) {
                                    break verified;
                                }
                                break fallbackCheck;
                            }
                            // Path for API levels above 33: decode a key, fetch a long for it,
                            // then test bits derived from that long.
                            int offset = TextUtils.getOffsetBefore("", 0) + 127;
                            byte[] longKeyData = {};
                            Object[] decodedLongKey = new Object[1];
                            decodeString(null, offset, longKeyData, null, decodedLongKey);
                            String longKey = (String) decodedLongKey[0];
                            long longValue;
                            try {
                                Object[] args = {longKey};
                                Object getter = ReflectionCache.lookup(1972107933);
                                if (getter == null) {
                                    int first = (ViewConfiguration.getEdgeSlop() >> 16) + 30;
                                    int second = 412 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    char marker = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                            - 1);
                                    byte nameBase = (byte) nameBytes[0];
                                    Object[] decodedName = new Object[1];
                                    decodeName(nameBase, (byte) (nameBase | 0x18), (byte) 32, decodedName);
                                    getter = ReflectionCache.create(first, second, marker, 676103139, false, (String) decodedName[0],
                                            new Class[]{String.class});
                                }
                                // Unboxes the reflective result to long. A null or non-Long result
                                // throws, and the catch below routes it to the fallback.
                                longValue = (Long) ((Method) getter).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            long constant = 938465125;
                            long allOnes = -1;
                            long maskedLong = (constant ^ allOnes | longValue) ^ allOnes;
                            long wideValue = value;
                            long notWide = wideValue ^ allOnes;
                            long factor = 594;
                            long notLong = longValue ^ allOnes;
                            long notWideOr = (notWide | constant) ^ allOnes;
                            // Mixes the fetched long, value and fixed constants with wrapping
                            // 64-bit arithmetic. Only the two halves masked below are tested.
                            long combined = 595 * constant + -1187 * longValue + -1188 * (maskedLong | (notWide | longValue) ^ allOnes)
                                    + ((wideValue | notLong) ^ allOnes | maskedLong | notWideOr) * factor
                                    + factor * ((notLong | constant) ^ allOnes | (notLong | notWide) ^ allOnes | notWideOr)
                                    + 961354114;
                            int high = (int) (combined >> 32) & (~(0xd7fe75fd | value) | 0x80142020) * 449 - 463562776
                                    + (0x80142020 | ~(0xd7fe75fd | inverse)) * 449;
                            int notHigh = ~(0x52edb7bc | value);
                            int low = (int) combined & -813986527 + (0x100841 | notHigh) * -280 + (notHigh | ~(0x2bc9ded | value)) * 140
                                    + (~(0x52fdbffd | value) | ~(0xffeff7be | inverse) | ~(0xafbeddef | inverse)) * 140;
                            // (high & low) | (high ^ low) is high | low, and it must equal exactly
                            // 1 to count as verified.
                            if ((high & low | high ^ low) != 1) {
                                break fallbackCheck;
                            }
                        } catch (Exception e) {
                            // Any Exception in either property path, including unwrapped
                            // reflection causes, gives the fallback result instead of propagating.
                            // Errors are not caught here.
                            break fallbackCheck;
                        }
                        int slotNow = slot;
                        int verifyStep = (slotNow & 0x77) + (slotNow | 0x77);
                        guard = verifyStep % 128;
                        int verifyParity = verifyStep % 2;
                    }
                    int guardNow = guard;
                    int stepA = (guardNow & 0x51) + (guardNow | 0x51);
                    int slotNext = stepA % 128;
                    slot = slotNext;
                    int parityA = stepA % 2;
                    // ~(value & 0xa) & (value | 0xa) is value ^ 0xa, which flips bits 1 and 3. For
                    // example, value 3 becomes 9.
                    int toggled = ~(value & 0xa) & (value | 0xa);
                    Object[] flagged = new Object[4];
                    int[] flaggedFirst = (int[]) (flagged[0] = new int[1]);
                    int[] flaggedSecond = (int[]) (flagged[1] = new int[1]);
                    int[] flaggedHash = (int[]) (flagged[3] = new int[1]);
                    // (s ^ 0x1b) + ((s & 0x1b) << 1) is s + 27. The same sum is computed twice, so
                    // guard ends at that value either way.
                    int stepB = (slotNext ^ 0x1b) + ((slotNext & 0x1b) << 1);
                    guard = stepB % 128;
                    int parityB = stepB % 2;
                    flaggedFirst[0] = value;
                    int stepC = (slotNext ^ 0x1b) + ((slotNext & 0x1b) << 1);
                    int guardNext = stepC % 128;
                    guard = guardNext;
                    int parityC = stepC % 2;
                    int[] secondSlot = flaggedSecond;
                    int mixedBase;
                    int mixedTerm;
                    if (parityC != 0) {
                        // The verified result keeps value in slot 0 but stores the toggled value
                        // in slot 1, so callers can tell it from the fallback by comparing the two
                        // slots.
                        secondSlot[0] = toggled;
                        flagged[2] = null;
                        mixedBase = -1959249686 + (~(0xba7ebb69 | value) | 0x5810094) * 576
                                + (~(0xbfffbbfd | inverse) | 0x123ea240) * 576;
                        mixedTerm = 1648446720;
                    } else {
                        secondSlot[0] = toggled;
                        flagged[2] = null;
                        mixedBase = -1241227632 + (~(0xc563e7da | value) | 0x22a4cf45) * -366;
                        mixedTerm = (~(0xe7e7efdf | value) | 0x20c740) * 366;
                    }
                    int mixed = mixedBase + mixedTerm;
                    int stepD = (guardNext & 0x3d) + (guardNext | 0x3d);
                    int slotAfter = stepD % 128;
                    slot = slotAfter;
                    int parityD = stepD % 2;
                    int stepE = slotAfter + 61;
                    guard = stepE % 128;
                    int parityE = stepE % 2;
                    int scaledMixed = mixed * 306;
                    // (a & b) + (a | b) adds 0x1582 to scaledMixed. The flag terms below add
                    // value-dependent amounts to form total.
                    int mixedSum = (0x1582 & scaledMixed) + (scaledMixed | 0x1582);
                    int notMixedFlag = ~(0x10 | mixed);
                    int notValueFlag = ~(value & 0x10 | 0x10 ^ value);
                    int flagTerm = -(-((notValueFlag & notMixedFlag | notMixedFlag ^ notValueFlag) * 305));
                    int notMixed = ~mixed;
                    int notInverseFlag = ~(inverse ^ 0x10 | 0x10 & inverse);
                    int total = (mixedSum ^ flagTerm) + ((flagTerm & mixedSum) << 1) + (notMixed & notInverseFlag | notMixed ^ notInverseFlag) * 305;
                    // (id & total) + (id | total) is id + total, the xorshift seed for the
                    // verified result.
                    int seeded = (id & total) + (id | total);
                    int shiftedLeft = seeded << 13;
                    int round1 = ~seeded & shiftedLeft | ~shiftedLeft & seeded;
                    int stepF = slotAfter + 31;
                    guard = stepF % 128;
                    if (stepF % 2 != 0) {
                        int divided = round1 / 119;
                        int round2 = divided & ~round1 | ~divided & round1;
                        int scaledRound = round2 * 5;
                        ((int[]) flagged[4])[0] = ~round2 & scaledRound | ~scaledRound & round2;
                        return flagged;
                    }
                    // The remaining xorshift steps, 17 right then 5 left, fill slot 3 of the
                    // verified result.
                    int round2 = round1 >>> 17 ^ round1;
                    int shiftedFinal = round2 << 5;
                    flaggedHash[0] = ~round2 & shiftedFinal | ~shiftedFinal & round2;
                    return flagged;
                }
            }
            // Default result when the checks above did not verify: value in slots 0 and 1 on the
            // even branch, plus a hash.
            Object[] fallback = new Object[4];
            int[] fallbackFirst = new int[1];
            fallback[0] = fallbackFirst;
            int[] fallbackSecond = (int[]) (fallback[1] = new int[1]);
            fallback[3] = new int[1];
            int guardLast = guard;
            // ((g | 0x21) << 1) − (g ^ 0x21) is g + 33. For example, guard 0 gives slot 33.
            int lastStep = ((guardLast | 0x21) << 1) - (guardLast ^ 0x21);
            int lastSlot = lastStep % 128;
            slot = lastSlot;
            int lastParity = lastStep % 2;
            int branchStep = lastSlot + 103;
            guard = branchStep % 128;
            int nullIndex;
            if (branchStep % 2 != 0) {
                fallbackFirst[1] = value;
                fallbackFirst[1] = value;
                nullIndex = 4;
            } else {
                fallbackFirst[0] = value;
                fallbackSecond[0] = value;
                nullIndex = 2;
            }
            fallback[nullIndex] = null;
            // Fixed constants combined with value, then folded into finalMixed through the sums
            // and masks below.
            int mixedValue = 929725262 + (0x2812885 | inverse) * 1324 + (~(0x1a95bc85 | value) | ~(0x42ab2ae5 | value)) * -1324 + 836295744;
            int scaledValue = -(-(mixedValue * 989));
            int zeroMask = ~(0xffffffff ^ mixedValue | mixedValue);
            int maskedTerm = (zeroMask & value | value ^ zeroMask) * 988;
            int notMixedValue = ~mixedValue;
            int doubleNot = ~notMixedValue;
            int notInverse = ~inverse;
            int zeroMaskAgain = ~(0xffffffff ^ mixedValue | mixedValue);
            int clearMask = ~(value & notMixedValue | notMixedValue ^ value);
            int clearUnion = clearMask & zeroMaskAgain | zeroMaskAgain ^ clearMask;
            int bothClearMask = ~(inverse ^ mixedValue | mixedValue & inverse);
            // ((a | b) << 1) − (a ^ b) sums scaledValue and maskedTerm. Each later − ~x − 1 equals
            // + x, so the mask terms are added rather than subtracted.
            int finalMixed = ((scaledValue | maskedTerm) << 1) - (scaledValue ^ maskedTerm) - ~((doubleNot & notInverse | doubleNot ^ notInverse) * -1976) - 1
                    - ~-(-((clearUnion & bothClearMask | clearUnion ^ bothClearMask) * 988)) - 1;
            lastSlot += 119;
            int guardAfter = guard = lastSlot % 128;
            int afterParity = lastSlot % 2;
            // id + finalMixed via (a ^ b) + ((a & b) << 1), then the usual xorshift 13, 17, 5.
            int seededLast = (id ^ finalMixed) + ((id & finalMixed) << 1);
            int shiftedLast = seededLast << 13;
            // (a | b) & ~(a & b) is a ^ b, the first xorshift step.
            int roundLast = (shiftedLast | seededLast) & ~(seededLast & shiftedLast);
            int shiftedRightLast = roundLast >>> 17;
            int roundLastB = ~roundLast & shiftedRightLast | ~shiftedRightLast & roundLast;
            int shiftedFinalLast = roundLastB << 5;
            ((int[]) fallback[3])[0] = ~roundLastB & shiftedFinalLast | ~shiftedFinalLast & roundLastB;
            int exitStepLast = guardAfter + 91;
            slot = exitStepLast % 128;
            if (exitStepLast % 2 == 0) {
                int trap = 86 / 0;
            }
            // The fallback also carries value unchanged in slot 1 on the even branch, just as the
            // context-free result does.
            return fallback;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a member name from the running sums over memberNameBytes.
    private static String buildName(byte base, byte position, short count) {
        // The output holds count·2 + 1 bytes. The first is base·4 + 117, and each later byte adds
        // the next entry of memberNameBytes, starting after index 3 − position·2.
        int last = count * 2;
        int current = base * 4 + 117;
        int index = 3 - position * 2;
        byte[] data = memberNameBytes;
        byte[] chars = new byte[last + 1];
        int written = -1;
        // With a null source the start is shifted by the index. Without that the loop would read
        // from a null array on its second pass.
        if (data == null) {
            current += index;
            written = -1;
        }
        while (true) {
            written++;
            index++;
            chars[written] = (byte) current;
            // The loop stops right after writing position last, so exactly last + 1 bytes are
            // filled. The String(byte[], int) constructor puts 0 in each char's high byte.
            if (written == last) {
                return new String(chars, 0);
            }
            current += data[index];
        }
    }

    // Builds a name from the running differences over nameBytes and stores it in out[0].
    private static void decodeName(int base, int position, int offset, Object[] out) {
        // Builds 28 − position bytes. The first is offset + 82, and each next one subtracts
        // nameBytes[index], with index starting at 37 − base and rising by one.
        byte[] data = nameBytes;
        int current = offset + 82;
        int index = 37 - base;
        // position must be at most 27, or the array size would be zero or negative and the
        // constructor would throw.
        byte[] chars = new byte[28 - position];
        int last = 27 - position;
        int written;
        if (data == null) {
            int previous = index;
            written = 0;
            index++;
            current = previous + -last;
        } else {
            written = 0;
        }
        while (true) {
            chars[written] = (byte) current;
            if (written == last) {
                // The result is returned through out[0], so callers pass a fresh one-slot array,
                // as resolveValues does.
                out[0] = new String(chars, 0);
                return;
            }
            written++;
            byte delta = data[index];
            index++;
            // Subtracting each delta makes the source a list of successive differences between
            // output bytes.
            current += -delta;
        }
    }

    /**
     * Throws the given throwable unchanged, checked exceptions included, via an unchecked cast to
     * T. The RuntimeException return type lets callers write throw rethrow(e) so the compiler sees
     * the path end, though no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
