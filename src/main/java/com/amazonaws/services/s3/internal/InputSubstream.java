package com.amazonaws.services.s3.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.internal.SdkFilterInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import runtime.MethodResolver;
import runtime.PairState;
import runtime.StringMerger;

/**
 * A filter input stream that represents a portion of an input stream.
 */
public final class InputSubstream extends SdkFilterInputStream {
    private static final byte[] EMPTY_KEY = {};
    private static final int SEED_VALUE;
    private static int rotationIndex;
    private static int rotationState;
    private static int stateA;
    private static int stateB;
    private static char[] keyChars;
    private static char[] dataChars;
    private static char extraChar;
    private long markPosition = 0L;
    private long position = 0L;
    private final long substreamLength;
    private final long startOffset;
    private final boolean closeable;

    static {
        SEED_VALUE = 90;
        rotationIndex = 0;
        rotationState = 1;
        stateA = 0;
        stateB = 1;
        keyChars = new char[]{};
        dataChars = new char[]{};
        extraChar = '\u7396';
    }

    public static Object dispatchMark(Object[] objArr, int i, int i2, int i3) {
        return applyMark(objArr);
    }


    /**
     * Creates a new filter substream wrapping the specified stream,
     * starting {@code startOffset} bytes in and reading at most
     * {@code length} bytes from there.
     *
     * @param in          the input stream
     * @param startOffset the starting offset (inclusive)
     * @param length      the number of bytes the substream covers
     */
    public InputSubstream(InputStream in,
                          long startOffset, long length) {
        super(in);
        substreamLength = length;
        this.startOffset = startOffset;
        closeable = true;
    }

    /**
     * Reads a single byte from this input stream. If the underlying
     * stream contains more bytes than this substream says to read, -1
     * will be returned.
     *
     * @see InputStream#read()
     */
    @Override
    public final int read() throws IOException {
        int v2 = 2 % 2;
        int i = stateB;
        int i2 = i + 111;
        stateA = i2 % 128;
        int i22 = i2 % 2;
        byte[] bArr = new byte[1];
        int read = read(bArr, 0, 1);
        if (read == -1) {
            return read;
        }
        byte b = bArr[0];
        int i3 = stateA;
        int i4 = i3 + 35;
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return b & 0xff;
    }

    /**
     * Reads bytes from this input stream.  If the underlying
     * stream contains more bytes than this substream says to read, -1
     * will be returned.
     *
     * @see InputStream#read(byte[], int, int)
     */
    @Override
    public final int read(byte[] bArr,
                          int offset,
                          int length) throws IOException {
        int v0 = 2 % 2;
        while (true) {
            long j = this.position;
            if (j < startOffset) {
                int i = stateA;
                int i2 = i + 107;
                stateB = i2 % 128;
                int i22 = i2 % 2;
                long skip = super.skip((long) startOffset - j);
                this.position += skip;
            } else {
                long j2 = (this.substreamLength + ((long) startOffset)) - j;
                if (j2 <= 0) {
                    int i3 = stateB;
                    int i4 = i3 + 17;
                    stateA = i4 % 128;
                    int i5 = i4 % 2;
                    return -1;
                }
                int read = super.read(bArr, offset, (int) Math.min((long) length, j2));
                this.position += (long) read;
                return read;
            }
        }
    }

    private static Object applyMark(Object[] objArr) {
        InputSubstream stream = (InputSubstream) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        synchronized (stream) {
            stream.markPosition = stream.position;
            stream.superMark(intValue);
        }
        return null;
    }

    /**
     * Resets this input stream into a mark.
     *
     * @see InputStream#reset()
     */
    @Override
    public final void reset() throws IOException {
        synchronized (this) {
            this.position = this.markPosition;
            super.reset();
        }
    }

    /**
     * Closes this input stream, and with it the wrapped stream, when
     * this substream was created to do so.
     *
     * @see InputStream#close()
     */
    @Override
    public final void close() throws IOException {
        int v0 = 2 % 2;
        if (this.closeable) {
            int i = stateB;
            int i2 = i + 109;
            stateA = i2 % 128;
            int i22 = i2 % 2;
            super.close();
            int i3 = stateB;
            int i4 = i3 + 117;
            stateA = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    /**
     * Returns the number of bytes available from this input stream.
     *
     * @see InputStream#available()
     */
    @Override
    public final int available() throws IOException {
        long j;
        int v0 = 2 % 2;
        int i = stateA;
        int i2 = i + 9;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        long j3 = this.position;
        if (j3 < ((long) startOffset)) {
            j = this.substreamLength;
            int i3 = i + 31;
            stateB = i3 % 128;
            int i22 = i3 % 2;
        } else {
            j = (this.substreamLength + ((long) startOffset)) - j3;
        }
        return (int) Math.min(j, (long) super.available());
    }

    private static void decryptName(byte[] bArr, boolean z, int[] iArr, Object[] objArr) {
        try {
            int v0 = 2 % 2;
            StringMerger stringMerger = new StringMerger();
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr = keyChars;
            Throwable failure;
            decode: {
                if (cArr != null) {
                    int length = cArr.length;
                    char[] cArr2 = new char[length];
                    for (int i5 = 0; i5 < length; i5++) {
                        char c = cArr[i5];
                        char charValue;
                        try {
                            Object[] objArr2 = {(int) c};
                            Object obj = MethodResolver.getCached(638980139);
                            if (obj == null) {
                                int i6 = 29 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                int i7 = 992 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                char c1 = (char) (MotionEvent.axisFromString("") + 1);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                obj = MethodResolver.resolve(i6, i7, c1, 2077321557, false,
                                        buildString(b, b1, (byte) (b1 | 0x26)), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) obj).invoke(null, objArr2);
                        } catch (Throwable th) {
                            failure = th;
                            break decode;
                        }
                        cArr2[i5] = charValue;
                    }
                    cArr = cArr2;
                }
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr, i, cArr3, 0, i2);
                if (bArr != null) {
                    int i5 = rotationIndex + 79;
                    rotationState = i5 % 128;
                    char[] cArr4;
                    char c;
                    if (i5 % 2 == 0) {
                        cArr4 = new char[i2];
                        stringMerger.index = 1;
                        c = '\u0001';
                    } else {
                        cArr4 = new char[i2];
                        stringMerger.index = 0;
                        c = '\0';
                    }
                    while (stringMerger.index < i2) {
                        int i6 = rotationIndex + 57;
                        rotationState = i6 % 128;
                        int i7 = i6 % 2;
                        if (bArr[stringMerger.index] == 1) {
                            int i8 = stringMerger.index;
                            char c1 = cArr3[stringMerger.index];
                            char charValue;
                            try {
                                Object[] objArr2 = new Object[2];
                                objArr2[1] = (int) c;
                                objArr2[0] = (int) c1;
                                Object obj = MethodResolver.getCached(-1274254777);
                                if (obj == null) {
                                    int i9 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 20;
                                    int i10 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1803;
                                    char c2 = (char) View.resolveSize(0, 0);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    obj = MethodResolver.resolve(i9, i10, c2, -372567239, false,
                                            buildString(b, b1, (byte) (b1 | 0x28)), new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) obj).invoke(null, objArr2);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }
                            cArr4[i8] = charValue;
                        } else {
                            int i8 = stringMerger.index;
                            char c1 = cArr3[stringMerger.index];
                            char charValue;
                            try {
                                Object[] objArr2 = new Object[2];
                                objArr2[1] = (int) c;
                                objArr2[0] = (int) c1;
                                Object obj = MethodResolver.getCached(-206264369);
                                if (obj == null) {
                                    int i9 = Color.argb(0, 0, 0, 0) + 27;
                                    int i10 = 936 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    char c2 = (char) (android.os.Process.myPid() >> 22);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    obj = MethodResolver.resolve(i9, i10, c2, -1368138063, false,
                                            buildString(b, b1, (byte) (b1 | 0x2b)), new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) obj).invoke(null, objArr2);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }
                            cArr4[i8] = charValue;
                        }
                        c = cArr4[stringMerger.index];
                        try {
                            Object[] objArr2 = {stringMerger, stringMerger};
                            Object obj = MethodResolver.getCached(458018775);
                            if (obj == null) {
                                obj = MethodResolver.resolve(KeyEvent.normalizeMetaState(0) + 58,
                                        354 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 5296), 1183561385,
                                        false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) obj).invoke(null, objArr2);
                        } catch (Throwable th) {
                            failure = th;
                            break decode;
                        }
                    }
                    cArr3 = cArr4;
                }
                if (i4 > 0) {
                    int i11 = rotationIndex;
                    int i12 = i11 + 89;
                    rotationState = i12 % 128;
                    int i13 = i12 % 2;
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr3, 0, cArr4, 0, i2);
                    System.arraycopy(cArr4, 0, cArr3, i2 - i4, i4);
                    System.arraycopy(cArr4, i4, cArr3, 0, i2 - i4);
                }
                if (z) {
                    int i14 = rotationState;
                    int i15 = i14 + 111;
                    rotationIndex = i15 % 128;
                    char[] cArr5;
                    if (i15 % 2 != 0) {
                        cArr5 = new char[i2];
                    } else {
                        cArr5 = new char[i2];
                    }
                    stringMerger.index = 0;
                    while (stringMerger.index < i2) {
                        cArr5[stringMerger.index] = cArr3[(i2 - stringMerger.index) - 1];
                        stringMerger.index++;
                        int i16 = rotationIndex;
                        int i17 = i16 + 21;
                        rotationState = i17 % 128;
                        int i18 = i17 % 2;
                    }
                    cArr3 = cArr5;
                }
                if (i3 > 0) {
                    stringMerger.index = 0;
                    while (stringMerger.index < i2) {
                        cArr3[stringMerger.index] = (char) (cArr3[stringMerger.index] - iArr[2]);
                        stringMerger.index++;
                        int i19 = rotationIndex;
                        int i20 = i19 + 121;
                        rotationState = i20 % 128;
                        int i21 = i20 % 2;
                    }
                }
                objArr[0] = new String(cArr3);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static void playfairDecode(int i, byte b, char[] cArr, Object[] objArr) {
        try {
            int v1 = 2 % 2;
            PairState state = new PairState();
            char[] cArr2 = dataChars;
            Throwable failure;
            decode: {
                if (cArr2 != null) {
                    int i2 = rotationIndex + 73;
                    rotationState = i2 % 128;
                    int length;
                    char[] cArr3;
                    if (i2 % 2 == 0) {
                        length = cArr2.length;
                        cArr3 = new char[length];
                    } else {
                        length = cArr2.length;
                        cArr3 = new char[length];
                    }
                    for (int i3 = 0; i3 < length; i3++) {
                        char c = cArr2[i3];
                        char charValue;
                        try {
                            Object[] objArr2 = {(int) c};
                            Object obj = MethodResolver.getCached(-138941553);
                            if (obj == null) {
                                int i4 = 14 - (android.os.Process.myTid() >> 22);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int i5 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1583;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char c1 = (char) (24564 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                byte b1 = (byte) 0;
                                byte b2 = (byte) b1;
                                obj = MethodResolver.resolve(i4, i5, c1, -1435462927, false,
                                        buildString(b1, b2, (byte) (b2 | 0x35)), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) obj).invoke(null, objArr2);
                        } catch (Throwable th) {
                            failure = th;
                            break decode;
                        }
                        cArr3[i3] = charValue;
                    }
                    cArr2 = cArr3;
                }
                char c = extraChar;
                char charValue;
                try {
                    Object[] objArr4 = {(int) c};
                    Object obj3 = MethodResolver.getCached(-138941553);
                    if (obj3 == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int i2 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 14;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int i3 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1583;
                        char c1 = (char) (Color.green(0) + 24563);
                        byte b1 = (byte) 0;
                        byte b2 = (byte) b1;
                        obj3 = MethodResolver.resolve(i2, i3, c1, -1435462927, false,
                                buildString(b1, b2, (byte) (b2 | 0x35)), new Class[]{int.class});
                    }
                    charValue = (Character) ((Method) obj3).invoke(null, objArr4);
                } catch (Throwable th) {
                    failure = th;
                    break decode;
                }
                char[] cArr5 = new char[i];
                int i2;
                if (i % 2 != 0) {
                    i2 = i - 1;
                    cArr5[i2] = (char) (cArr[i2] - b);
                    int i8 = rotationIndex;
                    int i9 = i8 + 107;
                    rotationState = i9 % 128;
                    int i10 = i9 % 2;
                } else {
                    i2 = i;
                }
                if (i2 > 1) {
                    state.position = 0;
                    while (state.position < i2) {
                        state.first = cArr[state.position];
                        state.second = cArr[state.position + 1];
                        if (state.first == state.second) {
                            cArr5[state.position] = (char) (state.first - b);
                            cArr5[state.position + 1] = (char) (state.second - b);
                        } else {
                            int intValue;
                            try {
                                Object[] objArr5 = new Object[13];
                                objArr5[12] = state;
                                objArr5[11] = (int) charValue;
                                objArr5[10] = state;
                                objArr5[9] = state;
                                objArr5[8] = (int) charValue;
                                objArr5[7] = state;
                                objArr5[6] = state;
                                objArr5[5] = (int) charValue;
                                objArr5[4] = state;
                                objArr5[3] = state;
                                objArr5[2] = (int) charValue;
                                objArr5[1] = state;
                                objArr5[0] = state;
                                Object obj4 = MethodResolver.getCached(1447777145);
                                if (obj4 == null) {
                                    int i3 = 29 - (android.os.Process.myTid() >> 22);
                                    int i4 = TextUtils.indexOf("", '0', 0) + 964;
                                    char c1 = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 14882);
                                    byte b1 = (byte) 0;
                                    byte b2 = (byte) b1;
                                    obj4 = MethodResolver.resolve(i3, i4, c1, 193735175, false,
                                            buildString(b1, b2, (byte) (b2 | 0x37)),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class, Object.class, int.class, Object.class});
                                }
                                intValue = (Integer) ((Method) obj4).invoke(null, objArr5);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }
                            if (intValue == state.secondColumn) {
                                int intValue1;
                                try {
                                    Object[] objArr6 = new Object[11];
                                    objArr6[10] = state;
                                    objArr6[9] = (int) charValue;
                                    objArr6[8] = state;
                                    objArr6[7] = (int) charValue;
                                    objArr6[6] = (int) charValue;
                                    objArr6[5] = state;
                                    objArr6[4] = state;
                                    objArr6[3] = (int) charValue;
                                    objArr6[2] = (int) charValue;
                                    objArr6[1] = state;
                                    objArr6[0] = state;
                                    Object obj5 = MethodResolver.getCached(-1781539278);
                                    if (obj5 == null) {
                                        int i3 = 57 - ExpandableListView.getPackedPositionChild(0L);
                                        int i4 = View.combineMeasuredStates(0, 0) + 1184;
                                        char c1 = (char) (KeyEvent.getDeadChar(0, 0) + 58027);
                                        byte b1 = (byte) 0;
                                        byte b2 = (byte) b1;
                                        obj5 = MethodResolver.resolve(i3, i4, c1, -938956980, false,
                                                buildString(b1, b2, (byte) b2),
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                        Object.class, Object.class, int.class, int.class, Object.class,
                                                        int.class, Object.class});
                                    }
                                    intValue1 = (Integer) ((Method) obj5).invoke(null, objArr6);
                                } catch (Throwable th) {
                                    failure = th;
                                    break decode;
                                }
                                int i16 = state.secondRow * charValue + state.secondColumn;
                                cArr5[state.position] = cArr2[intValue1];
                                cArr5[state.position + 1] = cArr2[i16];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + charValue - 1) % charValue;
                                state.secondColumn = (state.secondColumn + charValue - 1) % charValue;
                                int i19 = state.firstRow * charValue + state.firstColumn;
                                int i20 = state.secondRow * charValue + state.secondColumn;
                                cArr5[state.position] = cArr2[i19];
                                cArr5[state.position + 1] = cArr2[i20];
                            } else {
                                int i94 = state.firstRow * charValue + state.secondColumn;
                                int i95 = state.secondRow * charValue + state.firstColumn;
                                cArr5[state.position] = cArr2[i94];
                                cArr5[state.position + 1] = cArr2[i95];
                            }
                        }
                        state.position += 2;
                    }
                }
                for (int i96 = 0; i96 < i; i96++) {
                    int i97 = rotationIndex + 125;
                    rotationState = i97 % 128;
                    int i98 = i97 % 2;
                    cArr5[i96] ^= 0x359a;
                }
                objArr[0] = new String(cArr5);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Compares package data of the given context, loaded through reflection,
     * with the expected values and returns the encoded outcome.
     */
    public static Object[] checkSignature(Context context, int i, int i1) {
        int i2 = 2 % 2;
        if (context == null) {
            Object[] os = new Object[4];
            int[] is = (int[]) (os[0] = new int[1]);
            int[] is1 = (int[]) (os[1] = new int[1]);
            int[] is2 = (int[]) (os[3] = new int[1]);
            is[0] = i;
            is1[0] = i;
            os[2] = null;
            int i3 = ~i;
            int i4 = 1440681490 + (0xe7dcfbbd | i3) * 494 + (~(0x44dcf298 | i3) | 0xa340f9b5) * 494;
            int i5 = i4 * 603;
            int i6 = -(-(i4 * -602));
            int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
            int i8 = ~i4;
            int i9 = ~(i8 | 0xffffffff ^ i8);
            int i10 = ~(0xffffffff ^ i | i);
            int i11 = i9 & i10 | i9 ^ i10;
            int i12 = ~(i3 ^ i4 | i3 & i4);
            int i13 = (i11 & i12 | i11 ^ i12) * -301;
            int i14 = (i7 ^ i13) + ((i13 & i7) << 1) - ~-(-(~(i3 | i4) * 301)) - 1;
            int i15 = i14 * -501;
            int i16 = -(-(i1 * 503));
            int i17 = (i15 & i16) + (i15 | i16);
            int i18 = ~i1;
            int i19 = ~(i18 | i);
            int i20 = ~(i1 & i14 | i14 ^ i1);
            int i21 = -(-((i20 & i19 | i19 ^ i20) * -502));
            int i22 = i18 ^ i3 | i3 & i18;
            int i23 = (i17 & i21) + (i21 | i17) + ~(i22 & i14 | i22 ^ i14) * -502;
            int i24 = ~i14;
            int i25 = ~(i & i24 | i24 ^ i);
            int i26 = -(-((i25 & i18 | i18 ^ i25) * 502));
            int i27 = ((i23 | i26) << 1) - (i26 ^ i23);
            int i28 = i27 << 13 ^ i27;
            int i29 = i28 >>> 17;
            int i30 = (i28 | i29) & ~(i28 & i29);
            is2[0] = i30 ^ i30 << 5;
            return os;
        }
        l1: {
            l2: {
                Object[] os;
                String s;
                Throwable e;
                try {
                    byte[] bs = {};
                    int[] is = {};
                    Object[] os1 = new Object[1];
                    decryptName(bs, true, is, os1);
                    os = (Object[]) Array.newInstance(Class.forName((String) os1[0]), 2);
                    int offsetAfter = TextUtils.getOffsetAfter("", 0);
                    byte b = (byte) (KeyEvent.getDeadChar(0, 0) + 71);
                    char[] cs = {};
                    Object[] os2 = new Object[1];
                    playfairDecode((offsetAfter ^ 0x1f) + ((offsetAfter & 0x1f) << 1), b, cs, os2);
                    s = (String) os2[0];
                } catch (Throwable e1) {
                    e = e1;
                    break l2;
                }
                int i3 = stateA;
                int i4 = ((i3 | 0x7d) << 1) - (i3 ^ 0x7d);
                stateB = i4 % 128;
                int i5 = i4 % 2;
                Object o1;
                try {
                    Object[] os1 = {s};
                    byte[] bs = {};
                    int[] is = {};
                    Object[] os2 = new Object[1];
                    decryptName(bs, true, is, os2);
                    o1 = Class.forName((String) os2[0]).getDeclaredConstructor(String.class).newInstance(os1);
                } catch (Throwable e1) {
                    try {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    } catch (Throwable e2) {
                        e = e2;
                        break l2;
                    }
                }
                try {
                    os[0] = o1;
                    int i6 = 31 - TextUtils.getOffsetBefore("", 0);
                    int rgb = Color.rgb(0, 0, 0);
                    int i7 = rgb * -109;
                    int i8 = (i7 & 0x6f003399) + (i7 | 0x6f003399);
                    int i9 = ~rgb;
                    int i10 = ~(i | 0x1000077);
                    int i11 = (i9 ^ i10 | i10 & i9) * -220;
                    int i12 = (i8 & i11) + (i8 | i11);
                    int i13 = ~(rgb ^ 0x1000077 | rgb & 0x1000077);
                    int i14 = ~(i ^ 0x1000077 | i & 0x1000077);
                    int i15 = (i13 ^ i14 | i13 & i14) * 220;
                    char[] cs = {};
                    Object[] os1 = new Object[1];
                    playfairDecode(i6, (byte) (((i12 | i15) << 1) - (i12 ^ i15)
                            + (~(i9 ^ 0x1000077 | i9 & 0x1000077) | ~(rgb & 0xfeffff88 | 0xfeffff88 ^ rgb)) * 110), cs,
                            os1);
                    String s1 = (String) os1[0];
                    Object o2;
                    try {
                        Object[] os2 = {s1};
                        byte[] bs = {};
                        int[] is = {};
                        Object[] os3 = new Object[1];
                        decryptName(bs, true, is, os3);
                        o2 = Class.forName((String) os3[0]).getDeclaredConstructor(String.class).newInstance(os2);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    os[1] = o2;
                } catch (Throwable e1) {
                    e = e1;
                    break l2;
                }
                int i6 = stateA + 115;
                stateB = i6 % 128;
                int i7 = i6 % 2;
                int i8;
                int i9;
                Object o2;
                try {
                    int i10 = ViewConfiguration.getPressedStateDuration() >> 16;
                    int i11 = i10 * 595;
                    int i12 = (i11 & ~0x6aa4) + (i11 | 0xffff955b);
                    int i13 = ~i10;
                    int i14 = ~(i13 | 0x17);
                    i8 = ~i;
                    int i15 = ~(i8 ^ 0x17 | i8 & 0x17);
                    int i16 = (i14 ^ i15 | i14 & i15) * -1188;
                    int i17 = ((i12 | i16) << 1) - (i12 ^ i16);
                    int i18 = ~(i13 & 0x17 | i13 ^ 0x17) | ~(0xffffffe8 ^ i | ~0x17 & i);
                    int i19 = ~(i8 ^ i10 | i8 & i10);
                    int i20 = -(-((i18 ^ i19 | i18 & i19) * 594));
                    int i21 = ~(~0x17 & i8 | 0xffffffe8 ^ i8) | ~(~0x17 & i10 | 0xffffffe8 ^ i10);
                    i9 = ~i;
                    int i22 = ~(i10 & i9 | i9 ^ i10);
                    byte b = (byte) (88 - ~-(-TextUtils.indexOf("", '0', 0, 0)));
                    char[] cs = {};
                    Object[] os1 = new Object[1];
                    playfairDecode(((i17 | i20) << 1) - (i20 ^ i17) + (i22 & i21 | i21 ^ i22) * 594, b, cs, os1);
                    Class<?> c = Class.forName((String) os1[0]);
                    int i23 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int i24 = ((i23 | 0x11) << 1) - (i23 ^ 0x11);
                    int i25 = -Color.blue(0);
                    int i26 = i25 * 989;
                    int i27 = i25 | 1;
                    int i28 = ((i26 | 0xfffffc25) << 1) - (i26 ^ 0xfffffc25)
                            + (~(0xfffffffe ^ i8 | ~1 & i8 | i25) | ~(i27 ^ i | i27 & i)) * 988;
                    int i29 = -(-((i25 ^ 0xfffffffe | i25 & ~1) * -988));
                    int i30 = (i28 & i29) + (i29 | i28);
                    int i31 = ~(~i25 | 0xfffffffe);
                    int i32 = ~(~1 & i | 0xfffffffe ^ i);
                    int i33 = i31 & i32 | i31 ^ i32;
                    int i34 = i25 | i9;
                    int i35 = ~(i34 & 1 | i34 ^ 1);
                    int i36 = (i33 & i35 | i33 ^ i35) * 988;
                    char[] cs1 = {};
                    Object[] os2 = new Object[1];
                    playfairDecode(i24, (byte) ((i30 ^ i36) + ((i36 & i30) << 1)), cs1, os2);
                    o2 = c.getMethod((String) os2[0], null).invoke(context, null);
                } catch (Throwable e1) {
                    try {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    } catch (Throwable e2) {
                        e = e2;
                        break l2;
                    }
                }
                int i10 = stateB;
                int i11 = (i10 ^ 0x59) + ((i10 & 0x59) << 1);
                stateA = i11 % 128;
                int i12 = i11 % 2;
                Throwable e1;
                l3: {
                    int i13;
                    int i14;
                    int i15;
                    int i16;
                    int i17;
                    try {
                        if (i12 != 0) {
                            i13 = 87 >>> (byte) KeyEvent.getModifierMetaStateMask();
                            i14 = ViewConfiguration.getWindowTouchSlop() / 20;
                            i15 = (868 >>> i14) * 536870912;
                            i16 = ~i14;
                            i17 = 91;
                        } else {
                            i13 = (byte) KeyEvent.getModifierMetaStateMask() + 24;
                            i14 = ViewConfiguration.getWindowTouchSlop() >> 8;
                            i15 = i14 * 868 - -76384;
                            i16 = ~i14;
                            i17 = 88;
                        }
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l3;
                    }
                    int i18 = ~(i16 & i9 | i16 ^ i9);
                    int i19 = ~i17;
                    int i20 = ~(i19 ^ i9 | i19 & i9);
                    int i21 = -867 * (i18 ^ i20 | i18 & i20);
                    int i22 = ((i15 | i21) << 1) - (i15 ^ i21);
                    int i23 = ~i14;
                    int i24 = ~(i23 ^ i19 | i23 & i19);
                    int i25 = ~i14;
                    int i26 = ~(i25 ^ i | i25 & i);
                    int i27 = i24 ^ i26 | i26 & i24;
                    int i28 = stateB + 87;
                    stateA = i28 % 128;
                    int i29 = i28 % 2;
                    Class c;
                    int offsetAfter;
                    try {
                        int i30 = ~(i19 ^ i | i19 & i);
                        int i31 = ~i17;
                        int i32 = i31 & i23 | i23 ^ i31;
                        int i33 = i23 | i17;
                        int i34 = ~(i33 & i | i33 ^ i) | ~(i32 & i9 | i32 ^ i9);
                        int i35 = ~(i14 | i19 | i);
                        char[] cs = {};
                        Object[] os1 = new Object[1];
                        playfairDecode(i13, (byte) (i22 + -1734 * (i27 & i30 | i27 ^ i30) + (i35 & i34 | i34 ^ i35) * 867),
                                cs, os1);
                        c = Class.forName((String) os1[0]);
                        offsetAfter = TextUtils.getOffsetAfter("", 0);
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l3;
                    }
                    int i30 = -offsetAfter;
                    int i31 = i30 * 51 - 686;
                    int i32 = -(-((i30 ^ i | i30 & i) * -50));
                    int i33 = (i31 & i32) + (i31 | i32);
                    int i34 = ~i30;
                    int i35 = ~(i34 & ~0xe | i34 ^ 0xfffffff1 | i);
                    int i36 = 0xfffffff1 | i8;
                    int i37 = ~(i36 & i30 | i36 ^ i30);
                    int i38 = (i35 & i37 | i35 ^ i37) * 50;
                    int i39 = ((i33 | i38) << 1) - (i38 ^ i33);
                    int i40 = stateA;
                    int i41 = (i40 ^ 0x67) + ((i40 & 0x67) << 1);
                    stateB = i41 % 128;
                    int i42 = i41 % 2;
                    Object o3;
                    try {
                        int i43 = i39
                                + 50 * (~(i30 & i9 | i9 ^ i30) | (~(0xfffffff1 ^ i8 | ~0xe & i8) | ~(0xfffffff1 | i30)));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int i44 = -(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        int i45 = i44 * -1939;
                        int i46 = ((i45 | 0x12f7) << 1) - (i45 ^ 0x12f7);
                        int i47 = ~(~5 & i44 | 0xfffffffa ^ i44);
                        int i48 = i9 | 5;
                        int i49 = ~i48;
                        int i50 = -(-((i47 & i49 | i47 ^ i49) * -970));
                        int i51 = ((i46 | i50) << 1) - (i50 ^ i46);
                        int i52 = ~i44;
                        int i53 = ~(i52 & 5 | i52 ^ 5) * 1940;
                        int i54 = ~i44;
                        int i55 = ~(i54 & ~5 | i54 ^ 0xfffffffa);
                        int i56 = ~i48;
                        char[] cs = {};
                        Object[] os1 = new Object[1];
                        playfairDecode(i43,
                                (byte) ((i51 & i53) + (i53 | i51) - ~-(-((i55 & i56 | i55 ^ i56) * 970)) - 1), cs, os1);
                        o3 = c.getMethod((String) os1[0], null).invoke(context, null);
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l3;
                    }
                    int i43 = stateA + 83;
                    stateB = i43 % 128;
                    int i44 = i43 % 2;
                    Throwable e2;
                    l4: {
                        Object[] os1;
                        Class c1;
                        try {
                            String s1;
                            if (i44 == 0) {
                                os1 = new Object[4];
                                os1[1] = 64;
                                os1[1] = o3;
                                byte[] bs = {};
                                int[] is = {};
                                Object[] os2 = new Object[1];
                                decryptName(bs, true, is, os2);
                                s1 = (String) os2[0];
                            } else {
                                os1 = new Object[2];
                                os1[1] = 64;
                                os1[0] = o3;
                                byte[] bs = {};
                                int[] is = {};
                                Object[] os2 = new Object[1];
                                decryptName(bs, true, is, os2);
                                s1 = (String) os2[0];
                            }
                            c1 = Class.forName(s1);
                        } catch (Throwable e3) {
                            e2 = e3;
                            break l4;
                        }
                        int i45 = stateA + 53;
                        stateB = i45 % 128;
                        int i46 = i45 % 2;
                        Object o4;
                        try {
                            int i47 = 13 - ~-(-KeyEvent.keyCodeFromString(""));
                            byte b = (byte) (79 - ~-View.MeasureSpec.getMode(0));
                            char[] cs = {};
                            Object[] os2 = new Object[1];
                            playfairDecode(i47, b, cs, os2);
                            o4 = c1.getMethod((String) os2[0], String.class, int.class).invoke(o2, os1);
                        } catch (Throwable e3) {
                            e2 = e3;
                            break l4;
                        }
                        Class c2;
                        int i47;
                        int absoluteGravity;
                        try {
                            byte[] bs = {};
                            int[] is = {};
                            Object[] os2 = new Object[1];
                            decryptName(bs, false, is, os2);
                            c2 = Class.forName((String) os2[0]);
                            i47 = 9 - ~-(-(ViewConfiguration.getKeyRepeatDelay() >> 16));
                            absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                        } catch (Throwable e3) {
                            e = e3;
                            break l2;
                        }
                        int i48 = -absoluteGravity;
                        int i49 = i48 * 55;
                        int i50 = ~i48;
                        int i51 = ~(i50 | 0x42);
                        int i52 = stateB + 113;
                        int i53 = stateA = i52 % 128;
                        int i54 = i52 % 2;
                        int i55 = ~(i9 ^ 0x42 | i9 & 0x42);
                        int i56 = (i49 & ~0x1b95) + (i49 | 0xffffe46a) + -108 * (i51 & i55 | i51 ^ i55);
                        int i57 = ~(i50 & i | i50 ^ i);
                        int i58 = ~(~0x42 & i48 | 0xffffffbd ^ i48);
                        int i59 = i57 & i58 | i57 ^ i58;
                        int i60 = i53 + 99;
                        stateB = i60 % 128;
                        int i61 = i60 % 2;
                        Object[] os2;
                        int length;
                        int i62;
                        try {
                            byte b;
                            char[] cs;
                            if (i61 == 0) {
                                int i63 = ~(i48 | i9);
                                b = (byte) (i56 * (54 % (i63 & i59 | i59 ^ i63)) << 53 - ~-(i ^ i58 | i & i58));
                                cs = new char[]{};
                            } else {
                                int i63 = ~(i9 ^ i48 | i9 & i48);
                                int i64 = -(-((i59 & i63 | i59 ^ i63) * 54));
                                int i65 = (i56 ^ i64) + ((i64 & i56) << 1);
                                int i66 = ~(i48 & ~0x42 | 0xffffffbd ^ i48);
                                int i67 = -(-((i66 & i | i ^ i66) * 54));
                                b = (byte) (((i65 | i67) << 1) - (i67 ^ i65));
                                cs = new char[]{};
                            }
                            Object[] os3 = new Object[1];
                            playfairDecode(i47, b, cs, os3);
                            os2 = (Object[]) c2.getField((String) os3[0]).get(o4);
                            length = os2.length;
                            i62 = 0;
                        } catch (Throwable e3) {
                            e = e3;
                            break l2;
                        }
                        Throwable e3;
                        l5: while (true) {
                            try {
                                if (i62 >= length) {
                                    break l1;
                                }
                            } catch (Throwable e4) {
                                e = e4;
                                break l2;
                            }
                            int i63 = stateB;
                            int i64 = ((i63 | 0x15) << 1) - (i63 ^ 0x15);
                            stateA = i64 % 128;
                            int i65 = i64 % 2;
                            Object o5;
                            String s1;
                            try {
                                int i66;
                                int i67;
                                if (i65 != 0) {
                                    o5 = os2[i62];
                                    i66 = android.os.Process.getThreadPriority(1) >> 11;
                                    i67 = 32;
                                } else {
                                    o5 = os2[i62];
                                    i66 = android.os.Process.getThreadPriority(0) + 20;
                                    i67 = 6;
                                }
                                int i68 = -(i66 >> i67);
                                int i69 = (5 & i68) + (i68 | 5);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int i70 = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                char[] cs = {};
                                Object[] os3 = new Object[1];
                                playfairDecode(i69, (byte) ((i70 & 0x56) + (i70 | 0x56)), cs, os3);
                                s1 = (String) os3[0];
                            } catch (Throwable e4) {
                                e = e4;
                                break l2;
                            }
                            int i66 = stateB + 83;
                            stateA = i66 % 128;
                            int i67 = i66 % 2;
                            Object o6;
                            try {
                                Object[] os3;
                                byte[] bs;
                                int[] is;
                                if (i67 != 0) {
                                    os3 = new Object[1];
                                    os3[1] = s1;
                                    bs = new byte[]{0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1,
                                            1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 1, 1, 0, 0};
                                    is = new int[]{};
                                } else {
                                    os3 = new Object[]{s1};
                                    bs = new byte[]{0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1,
                                            1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 1, 1, 0, 0};
                                    is = new int[]{};
                                }
                                Object[] os4 = new Object[1];
                                decryptName(bs, false, is, os4);
                                Class<?> c3 = Class.forName((String) os4[0]);
                                byte[] bs1 = {1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0};
                                int[] is1 = {};
                                Object[] os5 = new Object[1];
                                decryptName(bs1, false, is1, os5);
                                o6 = c3.getMethod((String) os5[0], String.class).invoke(null, os3);
                            } catch (Throwable e4) {
                                try {
                                    Throwable cause = e4.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e4;
                                } catch (Throwable e5) {
                                    e = e5;
                                    break l2;
                                }
                            }
                            int i68;
                            int modifierMetaStateMask;
                            try {
                                try {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    i68 = 28 - ~-(-(packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1));
                                    modifierMetaStateMask = KeyEvent.getModifierMetaStateMask();
                                } catch (Throwable e4) {
                                    e3 = e4;
                                    break;
                                }
                            } catch (Throwable e4) {
                                e = e4;
                                break l2;
                            }
                            int i69 = -(byte) modifierMetaStateMask;
                            int i70 = stateA;
                            int i71 = i70 + 121;
                            stateB = i71 % 128;
                            int i72 = i71 % 2;
                            int i73 = i69 * 592 - 64900;
                            int i74 = ~i69;
                            int i75 = ~(i74 ^ 0x6e | i74 & 0x6e) * -1182;
                            int i76 = ((i73 | i75) << 1) - (i73 ^ i75);
                            int i77 = i74 ^ 0xffffff91 | i74 & ~0x6e;
                            int i78 = (i70 & 0x17) + (i70 | 0x17);
                            int i79 = stateB = i78 % 128;
                            int i80 = i78 % 2;
                            int i81 = ~(i77 & i9 | i77 ^ i9);
                            int i82 = ~(i69 | 0x6e);
                            int i83 = -(-(-591 * (i82 & i81 | i81 ^ i82)));
                            int i84 = (i76 & i83) + (i76 | i83);
                            int i85 = i79 + 45;
                            stateA = i85 % 128;
                            int i86 = i85 % 2;
                            int i87 = i74 & i | i ^ i74;
                            int i88 = -(-(591 * (i87 & ~0x6e | i87 ^ 0xffffff91)));
                            byte b = (byte) ((i84 & i88) + (i88 | i84));
                            byte[] bs;
                            try {
                                char[] cs = {};
                                Object[] os3 = new Object[1];
                                playfairDecode(i68, b, cs, os3);
                                Class<?> c3 = Class.forName((String) os3[0]);
                                byte[] bs1 = {};
                                int[] is = {};
                                Object[] os4 = new Object[1];
                                decryptName(bs1, true, is, os4);
                                bs = (byte[]) c3.getMethod((String) os4[0], null).invoke(o5, null);
                            } catch (Throwable e4) {
                                e3 = e4;
                                break;
                            }
                            Throwable e4;
                            l6: {
                                Object[] os3;
                                byte[] bs1;
                                try {
                                    ByteArrayInputStream stream = new ByteArrayInputStream(bs);
                                    try {
                                        os3 = new Object[]{stream};
                                        bs1 = new byte[]{0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1,
                                                1, 1, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 1, 1, 0, 0};
                                    } catch (Throwable e5) {
                                        e4 = e5;
                                        break l6;
                                    }
                                } catch (Throwable e5) {
                                    e = e5;
                                    break l2;
                                }
                                int i89 = stateA;
                                int i90 = (i89 & 0x4f) + (i89 | 0x4f);
                                stateB = i90 % 128;
                                int i91 = i90 % 2;
                                Class c3;
                                int i92;
                                int fadingEdgeLength;
                                try {
                                    int[] is = {};
                                    Object[] os4 = new Object[1];
                                    decryptName(bs1, false, is, os4);
                                    c3 = Class.forName((String) os4[0]);
                                    int i93 = -android.os.Process.getGidForName("");
                                    i92 = ((i93 | 0x12) << 1) - (i93 ^ 0x12);
                                    fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
                                } catch (Throwable e5) {
                                    e4 = e5;
                                    break l6;
                                }
                                int i93 = stateA;
                                int i94 = (i93 ^ 0x5d) + ((i93 & 0x5d) << 1);
                                stateB = i94 % 128;
                                int i95 = i94 % 2;
                                int i96 = -(-(fadingEdgeLength >> 16));
                                byte b1 = (byte) ((0x3d ^ i96) + ((i96 & 0x3d) << 1));
                                Object o7;
                                try {
                                    char[] cs = {};
                                    Object[] os4 = new Object[1];
                                    playfairDecode(i92, b1, cs, os4);
                                    o7 = c3.getMethod((String) os4[0], InputStream.class).invoke(o6, os3);
                                } catch (Throwable e5) {
                                    e4 = e5;
                                    break l6;
                                }
                                int i97;
                                try {
                                    int length1 = os.length;
                                    i97 = 0;
                                } catch (Throwable e5) {
                                    e = e5;
                                    break l2;
                                }
                                while (true) {
                                    Object o8;
                                    try {
                                        if (i97 >= 2) {
                                            i62 = ((i62 & 1) << 1) + (i62 ^ 1);
                                            continue l5;
                                        }
                                        o8 = os[i97];
                                    } catch (Throwable e5) {
                                        e = e5;
                                        break;
                                    }
                                    int i98 = stateA + 13;
                                    stateB = i98 % 128;
                                    int i99 = i98 % 2;
                                    Object o9;
                                    try {
                                        Class c4;
                                        byte[] bs2;
                                        if (i99 == 0) {
                                            int[] is = {};
                                            Object[] os4 = new Object[1];
                                            decryptName(null, false, is, os4);
                                            c4 = Class.forName((String) os4[0]);
                                            bs2 = new byte[]{};
                                        } else {
                                            int[] is = {};
                                            Object[] os4 = new Object[1];
                                            decryptName(null, true, is, os4);
                                            c4 = Class.forName((String) os4[0]);
                                            bs2 = new byte[]{};
                                        }
                                        int[] is = {};
                                        Object[] os4 = new Object[1];
                                        decryptName(bs2, false, is, os4);
                                        o9 = c4.getMethod((String) os4[0], null).invoke(o7, null);
                                    } catch (Throwable e5) {
                                        try {
                                            Throwable cause = e5.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e5;
                                        } catch (Throwable e6) {
                                            e = e6;
                                            break;
                                        }
                                    }
                                    int i100 = stateA + 59;
                                    stateB = i100 % 128;
                                    int i101 = i100 % 2;
                                    int[] is;
                                    Object[] os4;
                                    try {
                                        if (!o8.equals(o9)) {
                                            i97 = ((i97 & 1) << 1) + (i97 ^ 1);
                                            continue;
                                        }
                                        os4 = new Object[4];
                                        int[] is1 = (int[]) (os4[0] = new int[1]);
                                        int[] is2 = (int[]) (os4[1] = new int[1]);
                                        is = (int[]) (os4[3] = new int[1]);
                                        is1[0] = i;
                                        is2[0] = ~(i & 1) & (i | 1);
                                        os4[2] = null;
                                    } catch (Throwable e5) {
                                        e = e5;
                                        break;
                                    }
                                    int i102 = -911295430 + (~(0xd0e373ad | i) | ~(0x2e245b18 | i9)) * -1808
                                            + (~(0xd1fbf7ef | i) | ~(0x2f3cdf5a | i9)) * 904
                                            + (~(0xd1dba4e7 | i) | 0x1188442 | ~(0x2f1c8c52 | i9)) * 904;
                                    int i103 = -(-(i102 * -139));
                                    int i104 = ((0x8d0 | i103) << 1) - (i103 ^ 0x8d0);
                                    int i105 = stateA;
                                    int i106 = ((i105 | 0x65) << 1) - (i105 ^ 0x65);
                                    stateB = i106 % 128;
                                    int i107 = i106 % 2;
                                    try {
                                        int i108;
                                        int i109;
                                        if (i107 == 0) {
                                            i108 = i104
                                                    * (-280 / (~(~0x10 & i102 | 0xffffffef ^ i102) | ~(0xffffffef | i)));
                                            i109 = ~(0xffffffef ^ i | ~0x10 & i);
                                        } else {
                                            int i110 = ~(~0x10 & i102 | 0xffffffef ^ i102);
                                            int i111 = ~0x10 & i | 0xffffffef ^ i;
                                            int i112 = ~i111;
                                            int i113 = (i110 & i112 | i110 ^ i112) * -280;
                                            i108 = (i104 ^ i113) + ((i113 & i104) << 1);
                                            i109 = ~i111;
                                        }
                                        int i110 = ~i102;
                                        int i111 = ~i102;
                                        int i112 = ~0x10 & i111 | 0xffffffef ^ i111;
                                        int i113 = ~(i112 & i | i112 ^ i);
                                        int i114 = ~0x10 & i9 | 0xffffffef ^ i9;
                                        int i115 = ~(i102 & i114 | i114 ^ i102);
                                        int i116 = i115 & i113 | i113 ^ i115;
                                        int i117 = i111 & i9 | i111 ^ i9;
                                        int i118 = ~(i117 & 0x10 | i117 ^ 0x10);
                                        int i119 = i108 + 140 * (i109 | ~(i110 & i | i110 ^ i))
                                                - ~-(-((i116 & i118 | i116 ^ i118) * 140)) - 1;
                                        int i120 = i119 * 483 - ~(i1 * 242) - 1;
                                        int i121 = ~i119;
                                        int i122 = ~i1;
                                        int i123 = ~(i121 | i122);
                                        int i124 = ~(~i119 | i9);
                                        int i125 = -(-((i123 & i124 | i123 ^ i124) * -241));
                                        int i126 = (i120 ^ i125) + ((i120 & i125) << 1)
                                                - ~-(-((i119 ^ i1 | i119 & i1) * -482)) - 1;
                                        int i127 = ~(i122 ^ i119 | i119 & i122);
                                        int i128 = ~(i121 & i9 | i121 ^ i9 | i1);
                                        int i129 = -(-((i128 & i127 | i127 ^ i128) * 241));
                                        int i130 = ((i126 | i129) << 1) - (i129 ^ i126);
                                        int i131 = i130 << 13 ^ i130;
                                        int i132 = i131 ^ i131 >>> 17;
                                        int i133 = i132 << 5;
                                        int i134 = ~i132 & i133 | ~i133 & i132;
                                        is[0] = i134;
                                    } catch (Throwable e5) {
                                        e = e5;
                                        break;
                                    }
                                    int i108 = ((i105 | 0x67) << 1) - (i105 ^ 0x67);
                                    stateB = i108 % 128;
                                    if (i108 % 2 == 0) {
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    return os4;
                                }
                                break l2;
                            }
                            try {
                                Throwable cause = e4.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e4;
                            } catch (Throwable e5) {
                                e = e5;
                                break l2;
                            }
                        }
                        try {
                            Throwable cause = e3.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e3;
                        } catch (Throwable e4) {
                            e = e4;
                            break l2;
                        }
                    }
                    try {
                        Throwable cause = e2.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e2;
                    } catch (Throwable e3) {
                        e = e3;
                        break l2;
                    }
                }
                try {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                } catch (Throwable e2) {
                    e = e2;
                }
            }
        }
        Object[] os = new Object[4];
        int[] is = (int[]) (os[0] = new int[1]);
        int[] is1 = (int[]) (os[1] = new int[1]);
        int[] is2 = (int[]) (os[3] = new int[1]);
        is[0] = i;
        is1[0] = i;
        os[2] = null;
        int i3 = ~i;
        int i4 = (~(0xb74b9dbf | i) | 0x14088428) * 449 - 1828650790 + (0x14088428 | ~(0xb74b9dbf | i3)) * 449;
        int i5 = stateA;
        int i6 = ((i5 | 0xf) << 1) - (i5 ^ 0xf);
        int i7 = i6 % 128;
        stateB = i7;
        int i8 = i6 % 2;
        int i9 = -97 * i4;
        int i10 = ~i4;
        int i11 = ~(i10 ^ i3 | i10 & i3);
        int i12 = ~i10;
        int i13 = -(-((i11 & i12 | i11 ^ i12) * 98));
        int i14 = ~(0xffffffff ^ i3 | i3);
        int i15 = i14 & i10 | i10 ^ i14;
        int i16 = ~i;
        int i17 = (i9 ^ i13) + ((i9 & i13) << 1) + (i15 & i16 | i15 ^ i16) * -49;
        int i18 = ~(i10 | i);
        int i19 = ~i4;
        int i20 = -(-((i19 & i18 | i18 ^ i19) * 49));
        int i21 = (i17 ^ i20) + ((i20 & i17) << 1);
        int i22 = i21 * 165;
        int i23 = -(-(i1 * -163));
        int i24 = ~i;
        int i25 = ~(i24 & i1 | i24 ^ i1);
        int i26 = (i7 ^ 0x79) + ((i7 & 0x79) << 1);
        stateA = i26 % 128;
        int i27 = i26 % 2;
        int i28 = ~i21;
        int i29 = ~i1;
        int i30 = ~(i28 & i29 | i28 ^ i29);
        int i31 = ~i1;
        int i32 = ~(i & i31 | i31 ^ i);
        int i33 = i32 & i30 | i30 ^ i32;
        int i34 = i3 ^ i21 | i3 & i21;
        int i35 = ((i7 | 0x21) << 1) - (i7 ^ 0x21);
        int i36 = stateA = i35 % 128;
        int i37 = i35 % 2;
        int i38 = ~(i1 & i34 | i34 ^ i1);
        int i39 = (i22 ^ i23) + ((i22 & i23) << 1) - ~((i25 & i21 | i21 ^ i25) * -328) - 1
                - ~(164 * (i21 ^ i | i21 & i)) - 1 - ~(164 * (i33 & i38 | i33 ^ i38)) - 1;
        int i40 = i39 << 13 ^ i39;
        int i41 = i40 >>> 17;
        int i42 = ~i40 & i41 | ~i41 & i40;
        int i43 = i42 << 5;
        is2[0] = ~i42 & i43 | ~i43 & i42;
        int i44 = i36 + 59;
        stateB = i44 % 128;
        int i45 = i44 % 2;
        return os;
    }

    @Override
    public final void mark(int readLimit) {
        dispatchMark(new Object[]{this, Integer.valueOf(readLimit)}, -577679248, 577679248, readLimit);
    }

    private static String buildString(int keyOffset, byte lengthUnits, byte seed) {
        byte[] keyBytes = EMPTY_KEY;
        int charCode = seed + 67;
        int keyIndex = 4 - keyOffset * 4;
        int length = lengthUnits * 4;
        byte[] result = new byte[length + 1];
        int index = -1;
        if (keyBytes == null) {
            int nextIndex = keyIndex;
            nextIndex++;
            index = -1;
            charCode = keyIndex + charCode;
            keyIndex = nextIndex;
        }
        while (true) {
            index++;
            result[index] = (byte) charCode;
            if (index == length) {
                return new String(result, 0);
            }
            byte keyByte = keyBytes[keyIndex];
            keyIndex++;
            charCode = keyByte + charCode;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superMark(int i) {
        super.mark(i);
    }
}
