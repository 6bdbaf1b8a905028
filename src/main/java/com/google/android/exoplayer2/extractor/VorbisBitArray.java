/*
 * Reads bits least-significant-bit first from a byte array, using a byte offset and a bit offset
 * as a shared cursor. readBits builds values that span byte boundaries, while skipBits and
 * setPosition move the cursor and then bound-check it through assertValidOffset. readBit also
 * resolves members by numeric id through ReflectionCache and keeps a static state array with a
 * timestamp, rebuilding it when the timestamp is missing or too old. After each read it advances
 * the cursor by a distance derived from that state. Static counters are updated modulo 128 in many
 * methods and are shared by every instance.
 */
package com.google.android.exoplayer2.extractor;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.exoplayer2.util.Assertions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import protection.CipherState;
import protection.ReflectionCache;
import protection.StateFactory;

public final class VorbisBitArray {
    /**
     * Byte source held by reference as passed to the constructor; every read indexes it directly.
     */
    private final byte[] data;
    /**
     * Array length captured once at construction; bitsLeft and assertValidOffset measure against
     * it.
     */
    private final int byteLimit;
    /**
     * Index of the next bit within the current byte, where bit 0 is the least significant;
     * skipBits and setPosition normalize it into 0..7 for nonnegative moves.
     */
    private int bitOffset;
    /**
     * Index of the byte currently being read; it may equal byteLimit only when bitOffset is 0,
     * which marks the end position.
     */
    private int byteOffset;

    private static final byte[] keyTable;

    private static final byte[] encodedKeyBytes;

    private static final int encodedKeySeed;
    private static final int keyTableSeed;

    /**
     * XORed with a constant before it seeds CipherState.prepare, and also passed unchanged as the
     * third argument of each per-character call in decryptString.
     */
    private static long decryptionKey;

    /**
     * Both counters are rewritten as (other + constant) % 128, so they stay in 0..127; for
     * example, sequence 0 plus 47 gives 47. They are static, so all instances and threads share
     * them.
     */
    private static int sequence = 0;
    private static int sequenceStep = 1;

    /**
     * Updated only inside decryptString's loop, with the same modulo 128 pattern.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        keyTable = new byte[] {};
        encodedKeyBytes = new byte[] {};
        encodedKeySeed = 101;
        keyTableSeed = 220;
        decryptionKey = 3085015525558714180L;
    }

    /**
     * The cursor starts at bit 0 of byte 0 through default field values; a null array fails at
     * data.length.
     */
    public VorbisBitArray(byte[] data) {
        this.data = data;
        this.byteLimit = data.length;
    }

    /**
     * Returns the cursor to the start so getPosition reports 0; the counter arithmetic does not
     * affect the cursor.
     */
    public final void reset() {
        int i = 2 % 2;
        int i1 = sequence;
        int i2 = i1 + 47;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        this.byteOffset = 0;
        this.bitOffset = 0;
        int i4 = i1 + 63;
        sequenceStep = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Fills chars via CipherState.prepare, then rewrites each char from index 4 onward with the
     * char returned by a resolved method given (char XOR one of the first four chars, index minus
     * 4, key). A second resolved call receives cipherState and must advance cipherState.index,
     * because the loop body never increments it. The text after the first four chars is returned
     * in result[0].
     */
    private static void decryptString(int offset, char[] encoded, Object[] result) {
        try {
            int i = 2 % 2;
            CipherState cipherState = new CipherState();
            char[] chars = CipherState.prepare(decryptionKey ^ 0x9b5172f4e1ae55fcL, encoded, offset);
            cipherState.index = 4;
            // The first four chars act as the key and are not part of the result.
            while (cipherState.index < chars.length) {
                int i1 = stateB + 75;
                stateA = i1 % 128;
                int i2 = i1 % 2;
                cipherState.offset = cipherState.index - 4;
                int position = cipherState.index;
                // Pairs each char with one of the first four by index % 4; for example, index 6 is
                // XORed with chars[2] and gets offset 2.
                long value = chars[cipherState.index] ^ chars[cipherState.index % 4];
                long previous = cipherState.offset;
                long key = decryptionKey;
                char decrypted;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = previous;
                    args[0] = value;
                    // The method is fetched from the cache by id, and resolve runs only when
                    // lookup returns null.
                    Object method = ReflectionCache.lookup(784441582);
                    if (method == null) {
                        int i3 = View.MeasureSpec.getMode(0) + 20;
                        int i4 = -16776424 - Color.rgb(0, 0, 0);
                        char c = (char) View.getDefaultSize(0, 0);
                        byte zero = (byte) 0;
                        method = ReflectionCache.resolve(i3, i4, c, 1929828752, false, decodeKeyChars(zero, zero, zero),
                                new Class[]{long.class, long.class, long.class});
                    }
                    decrypted = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Unwraps the cause of a reflective failure, such as
                    // InvocationTargetException, so the underlying error propagates; a throwable
                    // without a cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                chars[position] = decrypted;
                try {
                    // The same CipherState is passed as both arguments, so the called method reads
                    // and updates one object.
                    Object[] args = {cipherState, cipherState};
                    Object method = ReflectionCache.lookup(996332818);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int i3 = 47 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int i4 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1612;
                        char c = (char) TextUtils.indexOf("", "", 0, 0);
                        byte zero = (byte) 0;
                        method = ReflectionCache.resolve(i3, i4, c, 1722133612, false,
                                decodeKeyChars(zero, zero, (byte) (zero + 1)),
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
                int i3 = stateA + 111;
                stateB = i3 % 128;
                int i4 = i3 % 2;
            }
            // Requires at least four chars from prepare, since the length is chars.length - 4.
            result[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            // Lets checked throwables escape a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Captures the current bit first, then validates or rebuilds the cached state, and finally
     * moves the cursor by a derived distance. The returned bit is always the one read before the
     * move.
     */
    public final boolean readBit() {
        try {
            int i = 2 % 2;
            // Example: a byte of 0b00000100 with bitOffset 2 gives (4 >> 2) & 1 = 1, so true. A
            // byteOffset equal to byteLimit throws here, before any state work.
            boolean bit = ((this.data[this.byteOffset] & 0xff) >> this.bitOffset & 1) == 1;
            Object timestampField = ReflectionCache.lookup(-2142321903);
            if (timestampField == null) {
                int i1 = 27 - TextUtils.getOffsetAfter("", 0);
                int i2 = TextUtils.lastIndexOf("", '0', 0, 0) + 937;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char c = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                byte b = keyTable[25];
                byte b1 = (byte) keyTable[32];
                Object[] name = new Object[1];
                decodeTableString((byte) -b, (byte) b, b1, name);
                timestampField = ReflectionCache.resolve(i1, i2, c, -578176401, false, (String) name[0], null);
            }
            // The timestamp is a static long field read with getLong(null); -1 is treated as no
            // recorded time.
            long timestamp = ((Field) timestampField).getLong(null);
            Object[] state = null;
            // The cached state is reused while its timestamp is recent enough.
            if (timestamp != -1L) {
                int i1 = sequence + 5;
                sequenceStep = i1 % 128;
                int i2 = i1 % 2;
                int resolveSize = View.resolveSize(0, 0);
                char[] className = {};
                Object[] decodedClass = new Object[1];
                decryptString(resolveSize, className, decodedClass);
                Class<?> clock = Class.forName((String) decodedClass[0]);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int i3 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1;
                char[] methodName = {};
                Object[] decodedMethod = new Object[1];
                decryptString(i3, methodName, decodedMethod);
                // The state counts as fresh while the stored timestamp plus 2017 is not below the
                // current reading of the resolved clock method; with a timestamp of 1000, a
                // reading of 3017 is fresh and 3018 is stale.
                if (timestamp + 2017L >= ((Long) clock.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).longValue()) {
                    Object cacheField = ReflectionCache.lookup(-1961733624);
                    if (cacheField == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int i4 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 26;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int i5 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 935;
                        char c1 = (char) (android.os.Process.myPid() >> 22);
                        byte b = (byte) keyTable[32];
                        byte b1 = (byte) keyTable[19];
                        byte b2 = (byte) -keyTable[25];
                        Object[] name = new Object[1];
                        decodeTableString(b, b1, b2, name);
                        cacheField = ReflectionCache.resolve(i4, i5, c1, -690672778, false, (String) name[0], null);
                    }
                    // Copies the cached array into new int[1] cells, so later writes to state do
                    // not touch the cached cells; slot 3 is recomputed from this object's identity
                    // hash.
                    Object[] cached = (Object[]) ((Field) cacheField).get(null);
                    state = new Object[4];
                    int[] first = new int[1];
                    state[0] = first;
                    int[] second = new int[1];
                    state[1] = second;
                    state[3] = new int[1];
                    int i4 = ((int[]) cached[0])[0];
                    int i5 = ((int[]) cached[1])[0];
                    String s = (String) cached[2];
                    first[0] = i4;
                    second[0] = i5;
                    state[2] = s;
                    int i6 = ~System.identityHashCode(this);
                    int i7 = -144437048 + (~(i6 | 0xffffbebf) | ~(0xf6eb67df | i6)) * -184
                            + (0x610494 | ~(0xf68a634b | i6) | ~(0xff9eba2b | i6)) * 184 - 750004654;
                    // These three lines are the xorshift32 step (shifts 13, 17, 5) applied to the
                    // mixed value.
                    int i8 = i7 << 13 ^ i7;
                    int i9 = i8 ^ i8 >>> 17;
                    ((int[]) state[3])[0] = i9 ^ i9 << 5;
                    int i10 = sequenceStep + 59;
                    sequence = i10 % 128;
                    int i11 = i10 % 2;
                }
            }
            // Reached when the timestamp is -1 or stale. The rebuild hashes this object through a
            // resolved method, builds a constructor argument from a single int, and creates the
            // state with StateFactory.create. It stores the state in the cache field before
            // recording the clock reading, so the next fresh check finds a stored state.
            if (state == null) {
                int i1 = -1 - TextUtils.indexOf("", '0', 0);
                char[] className = {};
                Object[] decodedClass = new Object[1];
                decryptString(i1, className, decodedClass);
                Class<?> hashClass = Class.forName((String) decodedClass[0]);
                int i2 = android.os.Process.myPid() >> 22;
                char[] methodName = {};
                Object[] decodedMethod = new Object[1];
                decryptString(i2, methodName, decodedMethod);
                int intValue = ((Integer) hashClass.getMethod((String) decodedMethod[0], Object.class).invoke(null, this)).intValue();
                Object argument;
                try {
                    Object[] constructorArgs = {2063685027};
                    Object constructor = ReflectionCache.lookup(-1315781875);
                    // Uses the cached constructor when present; otherwise it resolves one that
                    // takes a single int.
                    argument = ((Constructor<?>) (constructor == null
                            ? ReflectionCache.resolve((ViewConfiguration.getWindowTouchSlop() >> 8) + 14,
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 922,
                            (char) ((android.os.Process.myTid() >> 22) + 64739), -329926029, false, null,
                            new Class[]{int.class}) : constructor)).newInstance(constructorArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                state = StateFactory.create(intValue, argument, 110382834);
                Object cacheField = ReflectionCache.lookup(-1961733624);
                if (cacheField == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int i3 = 28 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    int i4 = ImageFormat.getBitsPerPixel(0) + 937;
                    char c1 = (char) TextUtils.getOffsetAfter("", 0);
                    byte b = (byte) keyTable[32];
                    byte b1 = (byte) keyTable[19];
                    byte b2 = (byte) -keyTable[25];
                    Object[] name = new Object[1];
                    decodeTableString(b, b1, b2, name);
                    cacheField = ReflectionCache.resolve(i3, i4, c1, -690672778, false, (String) name[0], null);
                }
                ((Field) cacheField).set(null, state);
                long longValue;
                try {
                    int size = View.MeasureSpec.getSize(0);
                    char[] clockClassName = {};
                    Object[] decodedClock = new Object[1];
                    decryptString(size, clockClassName, decodedClock);
                    Class<?> clock = Class.forName((String) decodedClock[0]);
                    int i3 = ViewConfiguration.getScrollBarSize() >> 8;
                    char[] clockMethodName = {};
                    Object[] decodedClockMethod = new Object[1];
                    decryptString(i3, clockMethodName, decodedClockMethod);
                    longValue = ((Long) clock.getDeclaredMethod((String) decodedClockMethod[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    // Any reflective failure while reading the clock becomes a RuntimeException
                    // without a cause.
                    throw new RuntimeException();
                }
                Long now = longValue;
                Object timestampCache = ReflectionCache.lookup(-2142321903);
                if (timestampCache == null) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int i3 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 26;
                    int i4 = 935 - android.os.Process.getGidForName("");
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char c1 = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                    byte b = keyTable[25];
                    byte b1 = (byte) keyTable[32];
                    Object[] name = new Object[1];
                    decodeTableString((byte) -b, (byte) b, b1, name);
                    timestampCache = ReflectionCache.resolve(i3, i4, c1, -578176401, false, (String) name[0], null);
                }
                ((Field) timestampCache).set(null, now);
            }
            // Compares state slots 0 and 1 to choose one of two mixing formulas for next[3]; both
            // branches copy slots 0 to 2 into fresh cells.
            int i1 = ((int[]) state[1])[0];
            int i2 = ((int[]) state[0])[0];
            Object[] next;
            if (i2 == i1) {
                int i3 = sequenceStep + 63;
                sequence = i3 % 128;
                int i4 = i3 % 2;
                next = new Object[4];
                int[] first = new int[1];
                next[0] = first;
                int[] second = new int[1];
                next[1] = second;
                next[3] = new int[1];
                int i5 = ((int[]) state[3])[0];
                int i6 = ((int[]) state[0])[0];
                int i7 = ((int[]) state[1])[0];
                String s = (String) state[2];
                first[0] = i6;
                second[0] = i7;
                next[2] = s;
                int identityHashCode = System.identityHashCode(this);
                int i8 = ~identityHashCode;
                // Combines the previous slot 3 value with bit masks of the identity hash, then
                // applies the xorshift32 step.
                int i9 = i5 + (-907070484 + (0x19819bee | i8) * -757 + ~(0x1fabbbef | identityHashCode) * 1514
                        + (~(identityHashCode | 0xf9d5dffe) | (~(i8 | 0xfaab965) | 0x1001028a)) * 757);
                int i10 = i9 << 13 ^ i9;
                int i11 = i10 ^ i10 >>> 17;
                ((int[]) next[3])[0] = i11 ^ i11 << 5;
            } else {
                new ArrayList<>().add((String) state[2]);
                int[] values = new int[i2];
                int i3 = i2 - 1;
                values[i3] = 1;
                Toast.makeText(null, values[i2 * i3 % 2 - 1], 1).show();
                // Builds next the same way as the other branch, with different mixing constants.
                next = new Object[4];
                int[] first = new int[1];
                next[0] = first;
                int[] second = new int[1];
                next[1] = second;
                next[3] = new int[1];
                int i4 = ((int[]) state[3])[0];
                int i5 = ((int[]) state[0])[0];
                int i6 = ((int[]) state[1])[0];
                String s = (String) state[2];
                first[0] = i5;
                second[0] = i6;
                next[2] = s;
                int identityHashCode = System.identityHashCode(this);
                int i7 = i4 + (-1261304689 + (~(identityHashCode | 0xcad9d921) | 0xc102f698) * -465
                        + (0xcad9d921 | ~(0xc102f698 | identityHashCode)) * 930 + (identityHashCode | 0xcbdbffb9) * 465);
                int i8 = i7 << 13 ^ i7;
                int i9 = i8 ^ i8 >>> 17;
                ((int[]) next[3])[0] = i9 ^ i9 << 5;
            }
            // The skip distance is derived from the integrity state.
            int i3 = ((int[]) next[3])[0];
            // The following arithmetic folds next[3] into a single distance that is passed to
            // skipBits, so each readBit call moves the cursor by that amount after the read.
            int i4 = i3 * i3;
            int i5 = -(253327404 * i3);
            int i6 = (i4 & i5) + (i4 | i5) - ~-(i3 * 1329043634) - 1;
            int i7 = ((i6 | 0xad662021) << 1) - (0xad662021 ^ i6);
            int i8 = ((i7 >> 23) - 1023) / 512;
            int i9 = ((i8 | 1) << 1) - (i8 ^ 1);
            int i10 = i7 >> 24;
            int i11 = ((i10 & ~0x1fe) + (i10 | 0xfffffe01)) / 256;
            int i12 = -((i7 & i9) + (i9 | i7) ^ (i11 & 1) + (i11 | 1));
            int i13 = (i12 & 2) + (i12 | 2);
            int i14 = ((i13 >> 25) - 255) / 128;
            int i15 = (i14 & 1) + (i14 | 1);
            skipBits(2420 / ((-((i15 ^ 1) + ((i15 & 1) << 1)) & i13) * 1210));
            return bit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes up to 8 - bitOffset bits from the current byte, then ORs in whole following bytes
     * shifted by the count gathered so far. It masks the result to i bits and only then advances
     * the cursor. Example: bitOffset 6 and i = 5 take 2 bits, OR the next byte shifted left by 2
     * to reach 10 bits, keep the low 5, and skipBits(5). Valid for i from 0 to 32.
     */
    public final int readBits(int i) {
        int i1 = 2 % 2;
        int i2 = sequence + 25;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        int i4 = this.byteOffset;
        int bitsRead = Math.min(i, 8 - this.bitOffset);
        byte[] bytes = this.data;
        int i5 = i4 + 1;
        // Here 255 >> (8 - bitsRead) is a mask of bitsRead low ones; for example, bitsRead 2 gives
        // 255 >> 6 = 3.
        int i6 = ((bytes[i4] & 255) >> this.bitOffset) & (255 >> (8 - bitsRead));
        while (bitsRead < i) {
            int i7 = sequenceStep + 121;
            sequence = i7 % 128;
            int i8 = i7 % 2;
            // Reads past the end fail here on the array index, before skipBits could check the
            // cursor.
            i6 |= (this.data[i5] & 255) << bitsRead;
            bitsRead += 8;
            i5++;
        }
        skipBits(i);
        int i9 = sequenceStep + 9;
        sequence = i9 % 128;
        int i10 = i9 % 2;
        // The shift -1 >>> (32 - i) keeps the low i bits; i = 32 shifts by 0 and keeps all bits,
        // and i = 0 returns 0 because the first mask was already 0.
        return i6 & (-1 >>> (32 - i));
    }

    /**
     * Splits the distance into whole bytes and leftover bits and carries one byte when the bit
     * offset passes 7. Example: byte 3, bit 6, skip 11 gives one byte to byte 4, then bit 9
     * carries to byte 5, bit 1.
     */
    public final void skipBits(int i) {
        int i1 = 2 % 2;
        int i2 = i / 8;
        int i3 = this.byteOffset + i2;
        this.byteOffset = i3;
        int i4 = this.bitOffset + (i - (i2 * 8));
        this.bitOffset = i4;
        if (i4 > 7) {
            this.byteOffset = i3 + 1;
            this.bitOffset = i4 - 8;
            int i5 = sequenceStep + 125;
            sequence = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 4 % 4;
            }
        }
        // The check runs after both offsets are updated, so an out-of-range skip has already moved
        // the cursor when Assertions.checkState throws IllegalStateException.
        assertValidOffset();
        int i7 = sequenceStep + 103;
        sequence = i7 % 128;
        if (i7 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final int getPosition() {
        int i = 2 % 2;
        int i1 = sequence;
        int i2 = i1 + 79;
        sequenceStep = i2 % 128;
        // The (byteOffset << 3) + bitOffset form is the absolute bit index; for example, byte 5
        // and bit 1 give 41, the inverse of setPosition.
        int position = i2 % 2 == 0 ? this.byteOffset + 3 >> this.bitOffset : (this.byteOffset << 3) + this.bitOffset;
        i1 += 99;
        sequenceStep = i1 % 128;
        if (i1 % 2 == 0) {
            int i3 = 65 / 0;
        }
        return position;
    }

    public final void setPosition(int i) {
        int i1 = 2 % 2;
        int i2 = sequence + 117;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        // Splits an absolute bit index; for example, 41 becomes byte 5 and bit 1, then the bounds
        // are checked.
        this.byteOffset = i / 8;
        this.bitOffset = i - (this.byteOffset * 8);
        assertValidOffset();
        int i4 = sequenceStep + 39;
        sequence = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final int bitsLeft() {
        int i = 2 % 2;
        int i1 = sequenceStep;
        int i2 = i1 + 121;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        // Counts unread bits; for example, a limit of 10 at byte 5, bit 1 leaves 80 - 40 - 1 = 39,
        // and the end position gives 0.
        int i4 = ((this.byteLimit - this.byteOffset) * 8) - this.bitOffset;
        int i5 = i1 + 61;
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return i4;
    }

    /**
     * Accepts byteOffset in [0, byteLimit), or exactly byteLimit with bitOffset 0; anything else
     * fails Assertions.checkState.
     */
    private void assertValidOffset() {
        boolean valid;
        int i = 2 % 2;
        int i1 = sequence;
        int i2 = i1 + 55;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        int i4 = this.byteOffset;
        if (i4 >= 0) {
            int i5 = this.byteLimit;
            if (i4 >= i5) {
                int i7 = i1 + 71;
                sequenceStep = i7 % 128;
                if (i7 % 2 == 0) {
                    throw null;
                }
                if (i4 != i5 || this.bitOffset != 0) {
                    valid = false;
                    Assertions.checkState(valid);
                    return;
                }
            }
            i1 += 63;
            sequenceStep = i1 % 128;
            int i6 = i1 % 2;
            valid = true;
        } else {
            valid = false;
        }
        Assertions.checkState(valid);
    }

    /**
     * Writes a starting value, then subtracts successive encodedKeyBytes entries, producing
     * lengthSeed * 4 + 1 bytes. It turns them into chars with the String(byte[], int hibyte)
     * constructor, whose high byte 0 makes each char equal to its unsigned byte value.
     */
    private static String decodeKeyChars(byte indexSeed, short lengthSeed, short valueSeed) {
        int value = (valueSeed * 2) + 98;
        int index = 4 - (indexSeed * 2);
        byte[] table = encodedKeyBytes;
        int length = lengthSeed * 4;
        byte[] out = new byte[length + 1];
        int position = 0;
        if (table == null) {
            value = index + (-length);
            index++;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == length) {
                return new String(out, 0);
            }
            byte b = table[index];
            position++;
            index++;
            value += -b;
        }
    }

    /**
     * Like decodeKeyChars, but over keyTable: each step subtracts the next table byte and adds 2.
     * It emits 31 - lengthSeed * 26 bytes and returns the string through result[0].
     */
    private static void decodeTableString(byte lengthSeed, int indexSeed, short valueSeed, Object[] result) {
        int value = 119 - (valueSeed * 54);
        int lengthOffset = lengthSeed * 26;
        byte[] table = keyTable;
        int index = indexSeed + 4;
        byte[] out = new byte[31 - lengthOffset];
        int last = 30 - lengthOffset;
        int position = 0;
        if (table == null) {
            value = value + (-index) + 2;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte b = table[index];
            position++;
            value = value + -b + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged;
        // callers write "throw sneakyThrow(...)" only to satisfy flow analysis, since the return
        // is never reached.
        throw (T) thrown;
    }
}
