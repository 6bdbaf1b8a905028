/*
 * Turns encoded char arrays back into strings through two private routines that put their result
 * in slot 0 of a caller-supplied array instead of returning it. decryptPairs transforms the data
 * two chars at a time through 16 rounds. decryptStream runs a keystream over a cipher array,
 * keeping its position in a DecodeCursor. Both get their per-step arithmetic from static methods
 * that are first looked up in MemberCache by an int id, loaded with MemberCache.load only when
 * that lookup gives null, and then called through Method.invoke. Both also update the shared
 * static rotating counters.
 */
package com.google.common.util.concurrent;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.common.base.Supplier;
import java.lang.reflect.Method;

import runtime.DecodeCursor;
import runtime.MemberCache;

/**
 * All fields are static, so every caller in the process shares the key material and the two
 * rotating counters.
 */
public final class StringDecryptor implements Supplier {
    private static final byte[] nameBytes = {};
    private static final int nameSeed;
    /**
     * The two rotating counters are rewritten from each other during decoding and are kept in the
     * range 0 to 127 by the modulo 128 applied at each update.
     */
    private static int rotatingCounterB;
    private static int rotatingCounterA;
    private static final byte[] extraBytes;
    private static final int extraSeed;
    private static int initialCounterA;
    private static int initialCounterB;
    private static long cipherKeyLong;
    private static int cipherKeyInt;
    private static char cipherKeyCharA;
    private static char cipherKeyCharC;
    private static char cipherKeyCharB;
    private static char cipherKeyCharD;
    private static char cipherKeyCharE;

    static {
        nameSeed = 220;
        rotatingCounterB = 0;
        rotatingCounterA = 1;
        extraBytes = new byte[]{};
        extraSeed = 200;
        initialCounterA = 0;
        initialCounterB = 1;
        // Each key field is XORed with a fixed 64-bit mask at its point of use, and the result is
        // narrowed with (int) and then (char) casts, so only the low 16 bits of each combination
        // reach the data.
        cipherKeyLong = 1799665417246311046L;
        cipherKeyInt = 1971683974;
        cipherKeyCharA = '\u0edf';
        cipherKeyCharC = '\u2271';
        cipherKeyCharB = '\u8a7f';
        cipherKeyCharD = '\ub718';
        cipherKeyCharE = '\u3f86';
    }

    // Decodes the data two chars at a time in 16 rounds; the round arithmetic is done by
    // helpers that are loaded reflectively and cached.
    private static void decryptPairs(int length, char[] encodedData, Object[] result) {
        try {
            int ignored = 2 % 2;
            DecodeCursor cursor = new DecodeCursor();
            // The output buffer has the full encoded length; it is trimmed to the requested length
            // only when the string is built at the end.
            char[] results = new char[encodedData.length];
            cursor.position = 0;
            char[] tempTable = new char[2];
            // Each pass reads position and position + 1, so position + 1 must still be inside
            // encodedData whenever the condition holds.
            while (cursor.position < encodedData.length) {
                tempTable[0] = encodedData[cursor.position];
                tempTable[1] = encodedData[cursor.position + 1];
                // tempXor falls by 40503 after each round and may go negative: it is 58224 in
                // round one, 17721 in round two, -22782 in round three, and -589824 once all 16
                // rounds finish, well inside int range.
                int tempXor = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    failed: {
                        if (round < 16) {
                            // This update reads rotatingCounterB but writes only rotatingCounterA.
                            // Starting from the static values B = 0 and A = 1, the first round
                            // sets A to 41 % 128 = 41.
                            int counter = rotatingCounterB + 41;
                            rotatingCounterA = counter % 128;
                            int parity = counter % 2;
                            char right = tempTable[1];
                            char left = tempTable[0];
                            // Addition binds tighter than ^, so this is (left + tempXor) XOR
                            // ((left << 4) + key). The helper then combines that value with left
                            // >>> 5, the round key and the right half.
                            int mixed = left + tempXor
                                    ^ (left << 4) + (char) (int) (cipherKeyCharD ^ 0x2c6dc9257e0a9216L);
                            int shifted = left >>> 5;
                            char roundKey = cipherKeyCharE;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) roundKey;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                // The helper is looked up by id first, and MemberCache.load runs
                                // only when that lookup returns null. Its arguments come from
                                // platform calls and fixed constants, and it declares four int
                                // parameters to match the args array.
                                Object method = MemberCache.lookup(-1595664337);
                                if (method == null) {
                                    int sizeArg = 19 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int offsetArg = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                            + 1280;
                                    char keyArg = (char) (58551 - (android.os.Process.myPid() >> 22));
                                    byte nameArg = (byte) -1;
                                    method = MemberCache.load(sizeArg, offsetArg, keyArg, -48012975, false,
                                            nameString((byte) 43, nameArg, (byte) (nameArg + 1)),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                // Method.invoke boxes the helper's return value, so the helper
                                // must return a Character for this cast to succeed. Any failure is
                                // parked in failure and handled after the labeled block.
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            // The new right half is stored before the second half-round, because
                            // that half-round mixes newRight rather than the original right.
                            tempTable[1] = newRight;
                            char currentLeft = tempTable[0];
                            int mixedRight = newRight + tempXor
                                    ^ (newRight << 4) + (char) (int) (cipherKeyCharC ^ 0x2c6dc9257e0a9216L);
                            int shiftedRight = newRight >>> 5;
                            char secondKey = cipherKeyCharB;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) currentLeft;
                                Object method = MemberCache.lookup(-1595664337);
                                if (method == null) {
                                    int sizeArg = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20;
                                    int offsetArg = 1279 - TextUtils.getOffsetBefore("", 0);
                                    char keyArg = (char) (58551 - ExpandableListView.getPackedPositionGroup(0L));
                                    byte nameArg = (byte) -1;
                                    method = MemberCache.load(sizeArg, offsetArg, keyArg, -48012975, false,
                                            nameString((byte) 43, nameArg, (byte) (nameArg + 1)),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            tempTable[0] = newLeft;
                            // tempXor changes only after both halves of a round have used the same
                            // value.
                            tempXor -= 40503;
                            round++;
                            continue;
                        }
                        // This point is reached only when round hits 16, so each pair is written
                        // out after exactly 16 complete rounds.
                        results[cursor.position] = tempTable[0];
                        results[cursor.position + 1] = tempTable[1];
                        // The loop relies on this helper to move the cursor on to the next pair.
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = MemberCache.lookup(-1692882958);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int sizeArg = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 17;
                                int offsetArg = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1823;
                                char keyArg = (char) (-1 - android.os.Process.getGidForName(""));
                                byte nameArg = (byte) -1;
                                method = MemberCache.load(sizeArg, offsetArg, keyArg, -958407028, false,
                                        nameString((byte) 46, nameArg, (byte) (nameArg + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        // This runs once per decoded pair, after the cursor helper has returned.
                        int counter = rotatingCounterB + 13;
                        rotatingCounterA = counter % 128;
                        int parity = counter % 2;
                        break;
                    }
                    // A failed Method.invoke wraps the helper's own exception, so its cause is
                    // thrown when present, and otherwise the original throwable is thrown. The
                    // outer catch then hands either one to rethrow.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // length must not exceed encodedData.length, or the String constructor throws. Any
            // trailing chars beyond length are dropped.
            result[0] = new String(results, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes the data char by char with a keystream whose state is updated by
    // helpers that are loaded reflectively and cached.
    private static void decryptStream(char[] cryptData, char[] caches, char[] keyEntropy, char keyChar, int offset, Object[] result) {
        try {
            int ignored = 2 % 2;
            DecodeCursor state = new DecodeCursor();
            // Working copies of keyEntropy and cryptData are made so that the tweaks below and the
            // per-step writes never touch the caller's arrays.
            int intKeyEntropyLength = keyEntropy.length;
            char[] pool = new char[intKeyEntropyLength];
            int len1 = cryptData.length;
            char[] seedPool1 = new char[len1];
            System.arraycopy(keyEntropy, 0, pool, 0, intKeyEntropyLength);
            System.arraycopy(cryptData, 0, seedPool1, 0, len1);
            // Preconditions: keyEntropy needs at least one element for this line, cryptData needs
            // at least three for the next, and pool[index % 4] below needs pool to hold at least
            // four elements.
            pool[0] = (char) (keyChar ^ pool[0]);
            seedPool1[2] = (char) (seedPool1[2] + offset);
            // The output has exactly caches.length chars, one per cipher char. An empty caches
            // array skips the loop and yields an empty string.
            int len = caches.length;
            char[] swapperCaches = new char[len];
            state.index = 0;
            while (state.index < len) {
                // Each step sets rotatingCounterB from rotatingCounterA. With the static start A =
                // 1, B becomes 16.
                int counter = rotatingCounterA + 15;
                rotatingCounterB = counter % 128;
                int parity = counter % 2;
                Throwable failure;
                failed: {
                    int tempPos1;
                    int tempPos2;
                    try {
                        Object[] args = {state};
                        Object method = MemberCache.lookup(-633007995);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int sizeArg = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 28;
                            int offsetArg = MotionEvent.axisFromString("") + 993;
                            char keyArg = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            byte nameArg = (byte) 3;
                            byte nameShift = (byte) (nameArg - 4);
                            method = MemberCache.load(sizeArg, offsetArg, keyArg, -2021496325, false,
                                    nameString(nameArg, nameShift, (byte) (nameShift + 1)),
                                    new Class[]{Object.class});
                        }
                        // Two helpers derive the two positions used in this step from the cursor
                        // state. tempPos1 indexes seedPool1, and tempPos2 indexes both pool and
                        // seedPool1, so both must fall inside those arrays.
                        tempPos1 = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = MemberCache.lookup(1502175816);
                        if (secondMethod == null) {
                            int sizeArg = (ViewConfiguration.getWindowTouchSlop() >> 8) + 22;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int offsetArg = 568 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            char keyArg = (char) (AndroidCharacter.getMirror('0') + 46151);
                            byte nameArg = (byte) 0;
                            byte nameShift = (byte) (nameArg - 1);
                            secondMethod = MemberCache.load(sizeArg, offsetArg, keyArg, 72227638, false,
                                    nameString(nameArg, nameShift, (byte) (nameShift + 1)),
                                    new Class[]{Object.class});
                        }
                        tempPos2 = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // The key entropy is read cyclically by index modulo 4. For example, index 6
                    // reads pool[2]. The product is passed, together with the current seedPool1
                    // char, to a helper that also receives the state object.
                    int seedA = pool[state.index % 4] * 32718;
                    char tempPos1Value = seedPool1[tempPos1];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tempPos1Value;
                        args[1] = seedA;
                        args[0] = state;
                        Object method = MemberCache.lookup(587725920);
                        if (method == null) {
                            int sizeArg = 46 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            int offsetArg = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1612;
                            char keyArg = (char) View.MeasureSpec.getSize(0);
                            byte nameArg = (byte) 1;
                            byte nameShift = (byte) -nameArg;
                            method = MemberCache.load(sizeArg, offsetArg, keyArg, 2126546206, false,
                                    nameString(nameArg, nameShift, (byte) (nameShift + 1)),
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // This second mix uses the pool entry at tempPos2, read before that entry is
                    // overwritten two steps below.
                    int seedB = pool[tempPos2] * 32718;
                    char tempPos1Current = seedPool1[tempPos1];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tempPos1Current;
                        args[0] = seedB;
                        Object method = MemberCache.lookup(-740272382);
                        if (method == null) {
                            method = MemberCache.load(54 - KeyEvent.getDeadChar(0, 0),
                                    107 - (android.os.Process.myTid() >> 22), (char) View.resolveSize(0, 0),
                                    -1910034820, false, "", new Class[]{int.class, int.class});
                        }
                        mixedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // The mixed char replaces a seed entry, and state.value replaces a pool entry.
                    // Later steps read both, so the keystream depends on every earlier step. This
                    // method never writes state.value, so the pool entry takes whatever the
                    // helpers that received state left there.
                    seedPool1[tempPos2] = mixedChar;
                    pool[tempPos2] = state.value;
                    int position = state.index;
                    char cryptChar = caches[state.index];
                    // The output char is the updated pool entry XOR the cipher char XOR three
                    // masked key values. The whole XOR is evaluated as a long and then cut to its
                    // low 16 bits by the (int) and (char) casts.
                    swapperCaches[position] = (char) (int) (pool[tempPos2] ^ cryptChar ^ (cipherKeyLong ^ 0x18f9b22975858286L)
                            ^ (int) (cipherKeyInt ^ 0x18f9b22975858286L)
                            ^ (char) (int) (cipherKeyCharA ^ 0x18f9b22975858286L));
                    // Unlike decryptPairs, this loop advances its own index by one char per step,
                    // so the helpers only read the index.
                    state.index++;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The counter update after the loop runs once per call, regardless of the input
            // length.
            String s = new String(swapperCaches);
            int counter = rotatingCounterB + 15;
            rotatingCounterA = counter % 128;
            int parity = counter % 2;
            result[0] = s;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
