/*
 * Buffers everything written to it in memory and hands it back as a byte array. open creates the
 * ByteArrayOutputStream, write appends to it, close closes it, and getData returns a copy of its
 * contents. When the DataSpec length is unknown, open first runs a reflective sequence: it reads a
 * static long and a cached Object[] through fields resolved by MemberCache, may refresh both from
 * reflectively invoked static methods, and requires two slots of the chosen array to match. Class
 * and member names for these calls are produced at runtime by the private decode helpers from the
 * static key arrays. Every public method and the static initializer also advance the shared
 * stateA/stateB counters modulo 128, and getData and write check their parity before doing any
 * work.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import internal.CipherState;
import internal.MemberCache;
import internal.PairCipherState;

public final class ByteArrayDataSink implements DataSink {
    /**
     * Assigned once by initKeyLong from the static initializer; decryptLookupName mixes it into
     * every step result, so it must be set before any name is decoded.
     */
    private static long keyLong;
    /**
     * Source bytes for decodeConstant; the call sites read element 1 to build that method's
     * arguments.
     */
    private static final byte[] scrambleKey = {};
    private static final int constantF = 204;
    /**
     * counterA and counterB stay in 0..127 because every store into them is a non-negative sum
     * taken % 128. decryptLookupName and decryptPrefix update them, and decryptLookupName uses
     * counterB to pick its mixing branch.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static final byte[] keyBytesA = {};
    private static final int constantE = 242;
    private static final byte[] keyBytesB = {};
    private static final int constantB = 201;
    /**
     * stateA and stateB are shared by all instances and stay in 0..127 for the same reason. The
     * parity of stateB + 15 decides whether getData continues, and the parity of stateA + 39
     * decides how write ends.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * charA and charC are XORed with a long constant and cut to 16 bits to form the additive key
     * term in decryptPrefix, while charB and charD are passed as the fourth argument of its round
     * method.
     */
    private static char charA = 5205;
    private static char charB = 7803;
    private static char charC = 61650;
    private static char charD = 13606;
    /**
     * Null until open runs. getData reports that as null, whereas write and close dereference it
     * through Util.castNonNull, so both expect open to have been called first.
     */
    private ByteArrayOutputStream stream;

    // Decodes a string from keyBytesB into objArr[0].
    private static void decodeByteString(byte b, int i, short s, Object[] objArr) {
        // The output length is 5 + 15 * i, so i = 0 gives a 5-byte result. The first byte comes
        // from b as 119 - 46 * b.
        int i2 = 5 + (i * 15);
        // The read cursor starts at s + 4 and is incremented before each read, so the first table
        // byte consumed is at s + 5.
        int i4 = s + 4;
        int i3 = 119 - (b * 46);
        byte[] bArr = keyBytesB;
        byte[] bArr2 = new byte[i2];
        int i5;
        if (bArr == null) {
            i5 = 0;
            i3 = i4 + i2;
        } else {
            i5 = 0;
        }
        while (true) {
            // Each output byte is the running sum of the start value and every table byte read so
            // far, truncated to 8 bits.
            bArr2[i5] = (byte) i3;
            if (++i5 == i2) {
                // The String(byte[], int) constructor with high byte 0 turns each byte b into the
                // char (b & 0xff).
                objArr[0] = new String(bArr2, 0);
                return;
            }
            i4++;
            i3 += bArr[i4];
        }
    }

    // Decodes a string from keyBytesA into objArr[0].
    private static void decodeShortString(short s, byte b, short s2, Object[] objArr) {
        // The read cursor starts at 51 - 48 * s and is incremented before each read, so the first
        // byte subtracted is at 52 - 48 * s.
        int i = 51 - (s * 48);
        int i2 = 48 - (b * 29);
        int i3 = 73 + (s2 * 26);
        byte[] bArr = keyBytesA;
        // Holds i2 + 1 = 49 - 29 * b bytes, because the loop stops only after writing index i2.
        byte[] bArr2 = new byte[i2 + 1];
        int i4 = i2;
        int i6 = -1;
        if (bArr == null) {
            i4 = i2;
            i6 = -1;
            i3 = -i + i3;
        }
        while (true) {
            i6++;
            bArr2[i6] = (byte) i3;
            i++;
            if (i6 == i4) {
                objArr[0] = new String(bArr2, 0);
                return;
            }
            // Unlike decodeByteString, this keeps a running difference: each table byte is
            // subtracted from the previous output value.
            i3 = -bArr[i] + i3;
        }
    }

    // Decodes a string from scrambleKey.
    private static String decodeConstant(byte b, int i, byte b2) {
        // The cursor is incremented before each read, so the first byte added is scrambleKey[b2 +
        // 5].
        int i2 = b2 + 4;
        int i3 = 111 - (b * 3);
        byte[] bArr = scrambleKey;
        // The length is 4 * i + 1. With i = 0, as in decryptLookupName, the result is a single
        // char: the loop returns right after writing the start value 111 - 3 * b and reads no
        // table byte.
        byte[] bArr2 = new byte[(i * 4) + 1];
        int i4 = -1;
        if (bArr == null) {
            i3 += bArr2.length - 1;
        }
        while (true) {
            i4++;
            i2++;
            bArr2[i4] = (byte) i3;
            if (i4 == bArr2.length - 1) {
                return new String(bArr2, 0);
            }
            i3 += bArr[i2];
        }
    }

    static void initKeyLong() {
        // Fixed key that decryptLookupName combines with each step result, either through % or
        // through ^.
        keyLong = -4964544747553067601L;
    }

    public final byte[] getData() {
        // The result does not depend on this line: 2 % 2 is always 0.
        int i = 2 % 2;
        int i2 = stateB + 15;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        // The method continues only when stateB + 15 is even, i.e. when stateB is odd. After the
        // static initializer stateA is 0 and stateB is 109, so 109 + 15 = 124 passes and stateA
        // becomes 124.
        if (i3 != 0) {
            throw null;
        }
        ByteArrayOutputStream byteArrayOutputStream = this.stream;
        // Before open there is no buffer. This branch returns null after advancing both state
        // counters.
        if (byteArrayOutputStream == null) {
            int i4 = stateA;
            int i5 = i4 + 27;
            stateB = i5 % 128;
            int i6 = i5 % 2;
            int i7 = stateB + 3;
            stateA = i7 % 128;
            int i8 = i7 % 2;
            return null;
        }
        // toByteArray returns a new copy each call, so later writes do not change arrays already
        // handed out.
        return byteArrayOutputStream.toByteArray();
    }

    @Override // com.google.android.exoplayer2.upstream.DataSink
    public final void write(byte[] bArr, int i, int i2) {
        byte b = 2 % 2;
        // The parity of stateA + 39 picks the branch. Both branches append the bytes, but the even
        // branch then throws a NullPointerException after the write has already happened.
        int i3 = stateA + 39;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            Util.castNonNull(this.stream).write(bArr, i, i2);
            ((Object) null).hashCode();
            throw null;
        }
        // Appends i2 bytes starting at offset i. ByteArrayOutputStream grows as needed, so
        // capacity limits apply only to the initial size chosen in open.
        Util.castNonNull(this.stream).write(bArr, i, i2);
        int i4 = stateA + 19;
        stateB = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override // com.google.android.exoplayer2.upstream.DataSink
    public final void open(DataSpec dataSpec) {
        // The reflective calls below throw checked exceptions. The outer catch passes each one
        // unchanged through sneakyThrow, so open declares none of them.
        try {
            int i = 2 % 2;
            int i2 = stateB + 111;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            long length = dataSpec.length;
            boolean z = true;
            // A length of -1 marks an unknown size and leads to a growable buffer after the
            // reflective sequence. Any other value is handled at the end of the method as a fixed
            // initial capacity.
            if (length == -1L) {
                // Unknown length: validates the cached reflective state before using a growable buffer.
                Object timestampField = MemberCache.get(-1324246429);
                // When MemberCache.get yields nothing for this id, the field is resolved from a
                // decoded name. The expressions feeding resolve reduce to 22, 667 and char 0 for
                // fixed inputs: for example, convertQuartSecToDecDegrees(0) is 0.0, so i4 = 22 -
                // 0.
                if (timestampField == null) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int i4 = 22 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    int i5 = TextUtils.indexOf("", "", 0) + 667;
                    char c = (char) ExpandableListView.getPackedPositionGroup(0L);
                    byte b = keyBytesB[10];
                    byte b1 = (byte) (b + 1);
                    Object[] nameHolder = new Object[1];
                    decodeByteString(b1, (byte) b1, (byte) b, nameHolder);
                    timestampField = MemberCache.resolve(i4, i5, c, -321461475, false, (String) nameHolder[0], null);
                }
                // Static field, hence the null receiver. A stored value of -1 sends control
                // straight to the full refresh path below.
                long lastCheck = ((Field) timestampField).getLong(null);
                Object[] objArr;
                check: {
                    if (lastCheck != -1L) {
                        int i4 = stateB + 27;
                        stateA = i4 % 128;
                        int i5 = i4 % 2;
                        // getFadingEdgeLength() >> 16 is 0 for realistic values, so i6 is 56039.
                        // The two decoded names pick a class and a no-argument static method on
                        // it.
                        int i6 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 56039;
                        char[] cArr = {};
                        Object[] objArr1 = new Object[1];
                        decryptLookupName(i6, cArr, objArr1);
                        Class<?> cls = Class.forName((String) objArr1[0]);
                        int i7 = 23741 - KeyEvent.normalizeMetaState(0);
                        char[] cArr1 = {};
                        Object[] objArr2 = new Object[1];
                        decryptLookupName(i7, cArr1, objArr2);
                        // The cached array is reused only while the stored long plus 1885 is at
                        // least the value returned by the invoked method. Otherwise the code falls
                        // through to the refresh path.
                        if (lastCheck + 1885L >= ((Long) cls.getDeclaredMethod((String) objArr2[0]).invoke(null)).longValue()) {
                            Object cacheField = MemberCache.get(-1229331604);
                            if (cacheField == null) {
                                int i8 = Color.alpha(0) + 22;
                                int i9 = 667 - KeyEvent.normalizeMetaState(0);
                                char c1 = (char) View.combineMeasuredStates(0, 0);
                                byte[] bArr = keyBytesB;
                                byte b = (byte) -bArr[10];
                                byte b1 = (byte) bArr[14];
                                Object[] objArr3 = new Object[1];
                                decodeByteString(b, (byte) b, b1, objArr3);
                                cacheField = MemberCache.resolve(i8, i9, c1, -344024558, false, (String) objArr3[0], null);
                            }
                            // Static Object[] whose slots 0 and 1 each hold a one-element int[]
                            // and whose slot 2 holds a String. The values are copied into fresh
                            // holders, so the cached array itself is not modified.
                            Object[] cached = (Object[]) ((Field) cacheField).get(null);
                            objArr = new Object[4];
                            int[] iArr = (int[]) (objArr[0] = new int[1]);
                            int[] iArr1 = (int[]) (objArr[1] = new int[1]);
                            objArr[3] = new int[1];
                            int i10 = ((int[]) cached[0])[0];
                            int i11 = ((int[]) cached[1])[0];
                            String s = (String) cached[2];
                            iArr[0] = i10;
                            iArr1[0] = i11;
                            objArr[2] = s;
                            // Slot 3 is derived from this instance's identity hash: a bitwise
                            // linear mix, then one xorshift step with shifts 13, 17 and 5. The
                            // result therefore differs per instance and is not taken from the
                            // cache.
                            int identityHashCode = System.identityHashCode(this);
                            int i12 = -1689438046 + (~(0xcfdaf367 | identityHashCode) | 0xd2e4252d) * -948
                                    + ~(~identityHashCode | 0xdffef76f) * -948 - 166555638;
                            int i13 = i12 << 13 ^ i12;
                            int i14 = i13 ^ i13 >>> 17;
                            ((int[]) objArr[3])[0] = i14 ^ i14 << 5;
                            break check;
                        }
                    }
                    // Refresh path, taken when the stored long is -1 or the cached array is too
                    // old. It first obtains a Context from a static no-argument method named by
                    // decryptLookupName.
                    int i4 = 18269 - TextUtils.indexOf("", "");
                    char[] cArr = {};
                    Object[] objArr1 = new Object[1];
                    decryptLookupName(i4, cArr, objArr1);
                    Class<?> cls = Class.forName((String) objArr1[0]);
                    int i5 = TextUtils.lastIndexOf("", '0', 0, 0) + 52128;
                    char[] cArr1 = {};
                    Object[] objArr2 = new Object[1];
                    decryptLookupName(i5, cArr1, objArr2);
                    Context context = (Context) cls.getMethod((String) objArr2[0]).invoke(null, (Object[]) null);
                    // A ContextWrapper with no base context is discarded as null, because calling
                    // getApplicationContext on it would fail. Any other context is replaced by its
                    // application context.
                    if (context != null) {
                        if ((context instanceof ContextWrapper) && ((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                    int i6 = 25733 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char[] cArr2 = {};
                    Object[] objArr3 = new Object[1];
                    decryptLookupName(i6, cArr2, objArr3);
                    Class<?> cls1 = Class.forName((String) objArr3[0]);
                    int i7 = ExpandableListView.getPackedPositionType(0L) + 9221;
                    char[] cArr3 = {};
                    Object[] objArr4 = new Object[1];
                    decryptLookupName(i7, cArr3, objArr4);
                    // Integer computed by a reflectively invoked static method that receives this
                    // instance. It becomes the second argument of the call below.
                    int intValue = ((Integer) cls1.getMethod((String) objArr4[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] args = new Object[3];
                        args[2] = -1150189218;
                        args[1] = intValue;
                        args[0] = context;
                        byte[] bArr = keyBytesA;
                        byte b = bArr[45];
                        byte b1 = (byte) bArr[9];
                        Object[] objArr5 = new Object[1];
                        decodeShortString((byte) b, b1, (byte) b, objArr5);
                        Class<?> cls2 = Class.forName((String) objArr5[0]);
                        byte b2 = bArr[9];
                        byte b3 = (byte) bArr[45];
                        Object[] objArr6 = new Object[1];
                        decodeShortString((byte) b2, b3, (byte) b2, objArr6);
                        String methodName = (String) objArr6[0];
                        Class<?>[] paramTypes = new Class<?>[3];
                        // getKeyRepeatTimeout() >> 16 is 0 for ordinary timeouts, so decryptPrefix
                        // is asked for 23 chars. These name the class of the first parameter.
                        int i8 = 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char[] cArr4 = {};
                        Object[] objArr7 = new Object[1];
                        decryptPrefix(i8, cArr4, objArr7);
                        paramTypes[0] = Class.forName((String) objArr7[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        // The invoked method's Object[] result replaces objArr and must have the
                        // same four-slot layout as the cached array.
                        objArr = (Object[]) cls2.getMethod(methodName, paramTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The result and the fresh long are written back to the static fields only
                    // when a context was found. With a null context the array is used for this
                    // call only, and the next open with unknown length runs the refresh path
                    // again.
                    if (context != null) {
                        int i9 = stateB + 27;
                        stateA = i9 % 128;
                        int i10 = i9 % 2;
                        Object cacheField = MemberCache.get(-1229331604);
                        if (cacheField == null) {
                            int i11 = View.MeasureSpec.getSize(0) + 22;
                            int i12 = (ViewConfiguration.getScrollBarSize() >> 8) + 667;
                            char c2 = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                            byte[] bArr1 = keyBytesB;
                            byte b4 = (byte) -bArr1[10];
                            byte b5 = (byte) bArr1[14];
                            Object[] objArr8 = new Object[1];
                            decodeByteString(b4, (byte) b4, b5, objArr8);
                            cacheField = MemberCache.resolve(i11, i12, c2, -344024558, false, (String) objArr8[0], null);
                        }
                        ((Field) cacheField).set(null, objArr);
                        long longValue;
                        try {
                            int i11 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 56039;
                            char[] cArr5 = {};
                            Object[] objArr8 = new Object[1];
                            decryptLookupName(i11, cArr5, objArr8);
                            Class<?> cls3 = Class.forName((String) objArr8[0]);
                            int i12 = 23741 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char[] cArr6 = {};
                            Object[] objArr9 = new Object[1];
                            decryptLookupName(i12, cArr6, objArr9);
                            // Same class and method as in the freshness check: 56039 and 23741 are
                            // reached again because the shifted platform values are 0.
                            longValue = ((Long) cls3.getDeclaredMethod((String) objArr9[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long now = longValue;
                        Object storedTimestampField = MemberCache.get(-1324246429);
                        if (storedTimestampField == null) {
                            // uptimeMillis is positive on a running device, so i11 is 22, matching
                            // the other lookups of this field.
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int i11 = 23 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int i12 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 667;
                            char c3 = (char) (AndroidCharacter.getMirror('0') - 48);
                            byte b6 = keyBytesB[10];
                            byte b7 = (byte) (b6 + 1);
                            Object[] objArr8 = new Object[1];
                            decodeByteString(b7, (byte) b7, (byte) b6, objArr8);
                            storedTimestampField = MemberCache.resolve(i11, i12, c3, -321461475, false, (String) objArr8[0], null);
                        }
                        ((Field) storedTimestampField).set(null, now);
                    }
                }
                // Slots 0 and 1 of the chosen array must hold equal ints; otherwise a
                // NullPointerException is thrown before any buffer is created.
                int i4 = ((int[]) objArr[1])[0];
                if (((int[]) objArr[0])[0] != i4) {
                    throw null;
                }
                Object[] result = new Object[4];
                int[] iArr = (int[]) (result[0] = new int[1]);
                int[] iArr1 = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                int i5 = ((int[]) objArr[3])[0];
                int i6 = ((int[]) objArr[0])[0];
                int i7 = ((int[]) objArr[1])[0];
                String s = (String) objArr[2];
                iArr[0] = i6;
                iArr1[0] = i7;
                result[2] = s;
                int identityHashCode = System.identityHashCode(this);
                int i8 = ~identityHashCode;
                // Slot 3 of the new array is the chosen array's slot 3 plus a second identity-hash
                // mix, followed by the same 13/17/5 xorshift used above.
                int i9 = i5 + (1315316750 + (~(0xc957c10a | i8) | ~(0xd967578a | identityHashCode)) * 1900
                        + (~(i8 | 0x2698a875) | ~(identityHashCode | 0x36a83ef5)) * -950
                        + (~(identityHashCode | 0x2698a875) | ~(i8 | 0x36a83ef5)) * 950);
                int i10 = i9 << 13 ^ i9;
                int i11 = i10 ^ i10 >>> 17;
                ((int[]) result[3])[0] = i11 ^ i11 << 5;
                // Without a known length the stream starts at ByteArrayOutputStream's default
                // capacity and grows as data arrives.
                this.stream = new ByteArrayOutputStream();
                return;
            }
            // A known length must fit in an int. For example, 4096 gives an initial capacity of
            // 4096 and 0 is accepted, while 3000000000 sets z to false and checkArgument throws
            // IllegalArgumentException.
            if (dataSpec.length <= 2147483647L) {
                int i4 = stateB + 107;
                stateA = i4 % 128;
                int i5 = i4 % 2;
            } else {
                z = false;
            }
            Assertions.checkArgument(z);
            this.stream = new ByteArrayOutputStream((int) dataSpec.length);
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.google.android.exoplayer2.upstream.DataSink
    public final void close() throws IOException {
        int i = 2 % 2;
        int i2 = stateB + 73;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        // Closing a ByteArrayOutputStream does not discard its contents, so getData still returns
        // the data after close.
        Util.castNonNull(this.stream).close();
        int i4 = stateA + 17;
        stateB = i4 % 128;
        int i5 = i4 % 2;
    }

    // Decodes a class or member name of the given length into objArr[0].
    private static void decryptLookupName(int i, char[] cArr, Object[] objArr) {
        // Every failure is rethrown unchanged through sneakyThrow after the cause is unwrapped.
        try {
            int i1 = 2 % 2;
            CipherState cipherState = new CipherState();
            // i is a key seed, not a length. The output length equals cArr.length, and jArr holds
            // one mixed long per input char.
            cipherState.key = i;
            int length = cArr.length;
            long[] jArr = new long[length];
            cipherState.index = 0;
            Throwable error;
            while (true) {
                // The second pass starts once every char has been mixed. It narrows each long to a
                // char, keeping only the low 16 bits.
                if (cipherState.index >= cArr.length) {
                    char[] cArr2 = new char[length];
                    cipherState.index = 0;
                    while (true) {
                        if (cipherState.index >= cArr.length) {
                            objArr[0] = new String(cArr2);
                            return;
                        }
                        int i2 = counterA + 117;
                        counterB = i2 % 128;
                        int i3 = i2 % 2;
                        cArr2[cipherState.index] = (char) (int) jArr[cipherState.index];
                        try {
                            // The resolved two-argument method receives the state twice. Neither
                            // loop changes cipherState.index itself, so they rely on this call to
                            // move it forward and finish.
                            Object[] args = {cipherState, cipherState};
                            Object advance = MemberCache.get(410351779);
                            if (advance == null) {
                                advance = MemberCache.resolve(TextUtils.getOffsetAfter("", 0) + 54,
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 107,
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8), 1169293789, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                    }
                    break;
                }
                // Only counterA changes during this first pass, so counterB, and therefore the
                // branch, stays the same for every char of one call. For example, counterB = 1
                // gives 62, which is even, so the XOR branch runs.
                int i2 = counterB + 61;
                counterA = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = cipherState.index;
                    char c = cArr[cipherState.index];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cipherState;
                        args[1] = cipherState;
                        args[0] = (int) c;
                        Object step = MemberCache.get(1651691625);
                        if (step == null) {
                            int i4 = 30 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int i5 = View.combineMeasuredStates(0, 0) + 1343;
                            char c1 = (char) (View.combineMeasuredStates(0, 0) + 34696);
                            byte b = (byte) 3;
                            // decodeConstant(3, 0, ...) builds a one-char name without reading the
                            // table, as its length is 4 * 0 + 1.
                            step = MemberCache.resolve(i4, i5, c1, 1068869911, false,
                                    decodeConstant(b, (byte) (b - 3), (byte) scrambleKey[1]),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        // The step method takes the char as an int plus the state and returns a
                        // Long that depends on the state's key.
                        longValue = (Long) ((Method) step).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break;
                    }
                    // Java's % takes the sign of the dividend, so a negative step result stays
                    // negative before its low 16 bits are kept.
                    jArr[i3] = longValue % (keyLong % 4538992016399420732L);
                    try {
                        Object[] args = {cipherState, cipherState};
                        Object advance = MemberCache.get(410351779);
                        if (advance == null) {
                            int i4 = (ViewConfiguration.getPressedStateDuration() >> 16) + 54;
                            int i5 = TextUtils.indexOf("", '0', 0) + 108;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            advance = MemberCache.resolve(i4, i5,
                                    (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), 1169293789,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        continue;
                    } catch (Throwable e1) {
                        error = e1;
                    }
                } else {
                    int i3 = cipherState.index;
                    char c = cArr[cipherState.index];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cipherState;
                        args[1] = cipherState;
                        args[0] = (int) c;
                        Object step = MemberCache.get(1651691625);
                        if (step == null) {
                            int i4 = 30 - View.getDefaultSize(0, 0);
                            int i5 = 1343 - View.combineMeasuredStates(0, 0);
                            char c1 = (char) (34696 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            byte b = (byte) 3;
                            step = MemberCache.resolve(i4, i5, c1, 1068869911, false,
                                    decodeConstant(b, (byte) (b - 3), (byte) scrambleKey[1]),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        longValue = (Long) ((Method) step).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break;
                    }
                    // Even branch: XORs the step result with keyLong XORed by a fixed constant, a
                    // reversible mix, instead of taking a remainder.
                    jArr[i3] = longValue ^ (keyLong ^ 0x3efdbd30b7d24d3cL);
                    try {
                        Object[] args = {cipherState, cipherState};
                        Object advance = MemberCache.get(410351779);
                        if (advance == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int i4 = 55 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            int i5 = ExpandableListView.getPackedPositionGroup(0L) + 107;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            advance = MemberCache.resolve(i4, i5,
                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                    1169293789, false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        continue;
                    } catch (Throwable e1) {
                        error = e1;
                    }
                }
                break;
            }
            // Reached only through a catch. Method.invoke wraps the real error in
            // InvocationTargetException, so its cause is thrown when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes char pairs in 16 rounds each and stores the first i chars into objArr[0].
    private static void decryptPrefix(int i, char[] cArr, Object[] objArr) {
        try {
            int i1 = 2 % 2;
            // The input is processed two chars at a time into cArr2, which has the same length as
            // cArr, and cArr3 holds the working pair.
            PairCipherState pairState = new PairCipherState();
            char[] cArr2 = new char[cArr.length];
            pairState.index = 0;
            char[] cArr3 = new char[2];
            int i2 = counterB + 83;
            counterA = i2 % 128;
            int i3 = i2 % 2;
            while (pairState.index < cArr.length) {
                cArr3[0] = cArr[pairState.index];
                // Reads index + 1, so cArr must have an even length.
                cArr3[1] = cArr[pairState.index + 1];
                // i4 is a running sum that starts at 58224 and falls by 40503 after each of the 16
                // rounds, ending at 58224 - 16 * 40503 = -589824. The rounds follow the shift-by-4
                // / shift-by-5 pattern of a TEA decryption round.
                int i4 = 58224;
                int i5 = 0;
                while (true) {
                    Throwable error;
                    round: {
                        if (i5 < 16) {
                            char c = cArr3[1];
                            char c1 = cArr3[0];
                            // Since + binds tighter than ^, this is (c1 + i4) ^ ((c1 << 4) + key),
                            // where key is the low 16 bits of charC XOR the constant. It is
                            // computed in int, and the round method returns the value already
                            // narrowed to a char.
                            int i6 = c1 + i4 ^ (c1 << 4) + (char) (int) (charC ^ 0x2c6dc9257e0a9216L);
                            int i7 = c1 >>> 5;
                            char c2 = charD;
                            char charValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) c2;
                                args[2] = i7;
                                args[1] = i6;
                                args[0] = (int) c;
                                Object roundMethod = MemberCache.get(-1595664337);
                                if (roundMethod == null) {
                                    int i8 = 20 - View.combineMeasuredStates(0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int i9 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1278;
                                    char c5 = (char) (58550 - TextUtils.indexOf("", '0'));
                                    byte b = scrambleKey[1];
                                    byte b1 = (byte) -b;
                                    roundMethod = MemberCache.resolve(i8, i9, c5, -48012975, false,
                                            decodeConstant(b1, (byte) (b1 - 1), (byte) b),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                charValue = (Character) ((Method) roundMethod).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break round;
                            }
                            // The second char is updated before the first, and the new value feeds
                            // the first char's mix. Swapping the two updates would give a
                            // different result.
                            cArr3[1] = charValue;
                            char c3 = cArr3[0];
                            int i8 = charValue + i4 ^ (charValue << 4)
                                    + (char) (int) (charA ^ 0x2c6dc9257e0a9216L);
                            int i9 = charValue >>> 5;
                            char c4 = charB;
                            char charValue1;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) c4;
                                args[2] = i9;
                                args[1] = i8;
                                args[0] = (int) c3;
                                Object roundMethod = MemberCache.get(-1595664337);
                                if (roundMethod == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int i10 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 19;
                                    int i11 = 1279 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    char c6 = (char) (58550 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    byte b = scrambleKey[1];
                                    byte b1 = (byte) -b;
                                    roundMethod = MemberCache.resolve(i10, i11, c6, -48012975, false,
                                            decodeConstant(b1, (byte) (b1 - 1), (byte) b),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                charValue1 = (Character) ((Method) roundMethod).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break round;
                            }
                            cArr3[0] = charValue1;
                            // The sum changes only after both halves of a round are done, so both
                            // halves of one round use the same i4.
                            i4 -= 40503;
                            i5++;
                            int i10 = counterA + 55;
                            counterB = i10 % 128;
                            int i11 = i10 % 2;
                            continue;
                        }
                        // The pair is stored only after all 16 rounds. A failed round skips this
                        // store and leaves through the shared rethrow.
                        cArr2[pairState.index] = cArr3[0];
                        cArr2[pairState.index + 1] = cArr3[1];
                        try {
                            // The outer while never changes pairState.index itself; it depends on
                            // this resolved method to advance the index past the pair just stored.
                            Object[] args = {pairState, pairState};
                            Object advance = MemberCache.get(-1692882958);
                            if (advance == null) {
                                int i6 = Color.red(0) + 18;
                                int i7 = 1823 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                byte b = scrambleKey[1];
                                byte b1 = (byte) (b + 1);
                                advance = MemberCache.resolve(i6, i7, c, -958407028, false,
                                        decodeConstant(b1, (byte) b1, (byte) b),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                            break;
                        } catch (Throwable e1) {
                            error = e1;
                        }
                    }
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Keeps only the first i decoded chars, so i must not exceed cArr.length.
            objArr[0] = new String(cArr2, 0, i);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        // Runs before any instance or decode helper is used, so keyLong is ready. The counter
        // lines that follow set stateB to (0 + 109) % 128 = 109.
        initKeyLong();
        int i = stateA + 109;
        stateB = i % 128;
        int i1 = i % 2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the compiler requires no throws
        // clause. The erased cast does no check at runtime, so the original throwable propagates
        // as is, and the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
