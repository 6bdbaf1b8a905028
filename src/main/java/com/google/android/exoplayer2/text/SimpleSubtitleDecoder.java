package com.google.android.exoplayer2.text;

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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.util.Assertions;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import runtime.BlockCursor;
import runtime.ReflectionCache;
import runtime.StreamCursor;

public abstract class SimpleSubtitleDecoder extends SimpleDecoder implements SubtitleDecoder {
    private static char keyCharA = 0;
    private static char keyCharB = 0;
    private static char keyCharC = 0;
    private static char keyCharD = 0;
    private static int keyInt = 0;
    private static final byte[] stringTableA;
    private static final int tableLengthF;
    private static final int tableSizeB;
    private static final byte[] byteTableC = {};
    private static final byte[] stringTableD;
    private static char keyCharE = '\u0000';
    private static long keyLong = 0;
    private static final int tableSizeE = 61;
    private static int dispatchStep;
    private static int dispatchIndex;
    private static int guardIndex;
    private static int guardStep;
    private final String name;

    protected abstract Subtitle decode(byte[] bArr, int i, boolean z) throws SubtitleDecoderException;

    static void initConstants() {
        keyLong = 1799665417246311046L;
        keyInt = 1971683974;
        keyCharE = '\u6e06';
    }

    private static void decodeFromTableD(byte b, byte b2, short s, Object[] objArr) {
        int i = (s * 3) + 99;
        int i2 = b2 + 4;
        byte[] bArr = stringTableD;
        byte[] bArr2 = new byte[75 - b];
        int i3 = 74 - b;
        int i4 = 0;
        if (bArr == null) {
            i = (i2 + (-i3)) - 4;
        }
        while (true) {
            bArr2[i4] = (byte) i;
            if (i4 != i3) {
                i2++;
                i4++;
                i = ((i + (-bArr[i2])) - 4) + 0;
            } else {
                objArr[0] = new String(bArr2, 0);
                return;
            }
        }
    }

    private static String decodeStringG(int i, short s, short s2) {
        int i2 = i + 65;
        int i3 = 4 - (s2 * 2);
        byte[] bArr = byteTableC;
        int i4 = s * 3;
        byte[] bArr2 = new byte[1 - i4];
        int i5 = 0 - i4;
        int i6 = 0;
        if (bArr == null) {
            i6 = 0;
            i2 = i2 + i5;
            i3++;
        }
        while (true) {
            bArr2[i6] = (byte) i2;
            if (i6 != i5) {
                int i7 = i6 + 1;
                i2 += bArr[i3];
                i3++;
                i6 = i7;
            } else {
                return new String(bArr2, 0);
            }
        }
    }

    private static void decodeFromTableA(short s, byte b, short s2, Object[] objArr) {
        int i = b * 3;
        int i2 = (s2 * 17) + 65;
        int i3 = s + 4;
        byte[] bArr = stringTableA;
        byte[] bArr2 = new byte[31 - i];
        int i4 = 30 - i;
        int i5 = -1;
        if (bArr == null) {
            i2 = (i3 + (-i4)) + 2;
        }
        while (true) {
            i5++;
            bArr2[i5] = (byte) i2;
            if (i5 != i4) {
                i3++;
                i2 = ((i2 + (-bArr[i3])) + 2) - 0;
            } else {
                objArr[0] = new String(bArr2, 0);
                return;
            }
        }
    }

    private static void decodeCharStream(char[] cArr, int i, char c, char[] cArr2, char[] cArr3, Object[] objArr) {
        try {
            int i2 = 2 % 2;
            StreamCursor streamCursor = new StreamCursor();
            int length = cArr2.length;
            char[] cArr4 = new char[length];
            int length2 = cArr.length;
            char[] cArr5 = new char[length2];
            System.arraycopy(cArr2, 0, cArr4, 0, length);
            System.arraycopy(cArr, 0, cArr5, 0, length2);
            cArr4[0] ^= c;
            cArr5[2] += (char) i;
            int length3 = cArr3.length;
            char[] cArr6 = new char[length3];
            streamCursor.position = 0;
            int i3 = dispatchIndex + 25;
            dispatchStep = i3 % 128;
            int i4 = i3 % 2;
            while (streamCursor.position < length3) {
                int i5 = dispatchIndex + 113;
                dispatchStep = i5 % 128;
                int i6 = i5 % 2;
                int intValue;
                try {
                    Object[] objArr2 = {streamCursor};
                    Object method = ReflectionCache.get(-633007995);
                    if (method == null) {
                        int i7 = (ViewConfiguration.getLongPressTimeout() >> 16) + 29;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        int i8 = (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 992;
                        char c1 = (char) (android.os.Process.myPid() >> 22);
                        byte b = (byte) 3;
                        byte b2 = (byte) (b - 3);
                        method = ReflectionCache.resolve(i7, i8, c1, -2021496325, false, decodeStringG(b, b2, (byte) b2),
                                new Class[]{Object.class});
                    }
                    intValue = (Integer) ((Method) method).invoke(null, objArr2);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int intValue2;
                try {
                    Object[] objArr3 = {streamCursor};
                    Object method2 = ReflectionCache.get(1502175816);
                    if (method2 == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int i7 = (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1) + 22;
                        int i8 = 566 - (byte) KeyEvent.getModifierMetaStateMask();
                        char c1 = (char) (46199 - TextUtils.getCapsMode("", 0, 0));
                        byte b = (byte) 0;
                        byte b2 = (byte) b;
                        method2 = ReflectionCache.resolve(i7, i8, c1, 72227638, false, decodeStringG(b, b2, (byte) b2),
                                new Class[]{Object.class});
                    }
                    intValue2 = (Integer) ((Method) method2).invoke(null, objArr3);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i9 = cArr4[streamCursor.position % 4] * 32718;
                char c2 = cArr5[intValue];
                try {
                    Object[] objArr4 = new Object[3];
                    objArr4[2] = (int) c2;
                    objArr4[1] = i9;
                    objArr4[0] = streamCursor;
                    Object method3 = ReflectionCache.get(587725920);
                    if (method3 == null) {
                        int i7 = (byte) KeyEvent.getModifierMetaStateMask() + 47;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int i8 = 1612 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1);
                        char c3 = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                        byte b = (byte) 1;
                        byte b2 = (byte) (b - 1);
                        method3 = ReflectionCache.resolve(i7, i8, c3, 2126546206, false, decodeStringG(b, b2, (byte) b2),
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) method3).invoke(null, objArr4);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i10 = cArr4[intValue2] * 32718;
                char c4 = cArr5[intValue];
                char charValue;
                try {
                    Object[] objArr5 = new Object[2];
                    objArr5[1] = (int) c4;
                    objArr5[0] = i10;
                    Object method4 = ReflectionCache.get(-740272382);
                    if (method4 == null) {
                        method4 = ReflectionCache.resolve((ViewConfiguration.getPressedStateDuration() >> 16) + 54,
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 107,
                                (char) KeyEvent.normalizeMetaState(0), -1910034820, false, "",
                                new Class[]{int.class, int.class});
                    }
                    charValue = (Character) ((Method) method4).invoke(null, objArr5);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                cArr5[intValue2] = charValue;
                cArr4[intValue2] = streamCursor.current;
                int i11 = streamCursor.position;
                char c5 = cArr3[streamCursor.position];
                cArr6[i11] = (char) (int) (cArr4[intValue2] ^ c5 ^ (keyLong ^ 0x18f9b22975858286L)
                        ^ (int) (keyInt ^ 0x18f9b22975858286L)
                        ^ (char) (int) (keyCharE ^ 0x18f9b22975858286L));
                streamCursor.position++;
            }
            objArr[0] = new String(cArr6);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes the input two chars at a time, sixteen rounds per pair.
    private static void decodeCharPairs(int i, char[] cArr, Object[] objArr) {
        try {
            int i2 = 2 % 2;
            BlockCursor blockCursor = new BlockCursor();
            char[] cArr2 = new char[cArr.length];
            blockCursor.position = 0;
            char[] cArr3 = new char[2];
            while (blockCursor.position < cArr.length) {
                cArr3[0] = cArr[blockCursor.position];
                cArr3[1] = cArr[blockCursor.position + 1];
                int i3 = 58224;
                int i4 = 0;
                while (i4 < 16) {
                    int i5 = dispatchIndex + 43;
                    dispatchStep = i5 % 128;
                    int i6 = i5 % 2;
                    char c = cArr3[1];
                    char c2 = cArr3[0];
                    int i7 = c2 + i3 ^ (c2 << 4) + (char) (int) (keyCharC ^ 0x2c6dc9257e0a9216L);
                    int i8 = c2 >>> 5;
                    char c3 = keyCharD;
                    char charValue;
                    try {
                        Object[] objArr2 = new Object[4];
                        objArr2[3] = (int) c3;
                        objArr2[2] = i8;
                        objArr2[1] = i7;
                        objArr2[0] = (int) c;
                        Object method = ReflectionCache.get(-1595664337);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int i9 = 21 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1);
                            int i10 = 1279 - TextUtils.getTrimmedLength("");
                            float length = PointF.length(0.0f, 0.0f);
                            char c4 = (char) ((length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 58551);
                            byte b = (byte) 0;
                            method = ReflectionCache.resolve(i9, i10, c4, -48012975, false, decodeStringG((byte) 43, b, (byte) b),
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, objArr2);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    cArr3[1] = charValue;
                    char c5 = cArr3[0];
                    int i11 = charValue + i3 ^ (charValue << 4) + (char) (int) (keyCharA ^ 0x2c6dc9257e0a9216L);
                    int i12 = charValue >>> 5;
                    char c6 = keyCharB;
                    char charValue2;
                    try {
                        Object[] objArr3 = new Object[4];
                        objArr3[3] = (int) c6;
                        objArr3[2] = i12;
                        objArr3[1] = i11;
                        objArr3[0] = (int) c5;
                        Object method2 = ReflectionCache.get(-1595664337);
                        if (method2 == null) {
                            int i13 = 20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int i14 = 1278 - MotionEvent.axisFromString("");
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char c7 = (char) (58552 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            byte b = (byte) 0;
                            method2 = ReflectionCache.resolve(i13, i14, c7, -48012975, false, decodeStringG((byte) 43, b, (byte) b),
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        charValue2 = (Character) ((Method) method2).invoke(null, objArr3);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    cArr3[0] = charValue2;
                    i3 -= 40503;
                    i4++;
                }
                cArr2[blockCursor.position] = cArr3[0];
                cArr2[blockCursor.position + 1] = cArr3[1];
                try {
                    Object[] objArr4 = {blockCursor, blockCursor};
                    Object method3 = ReflectionCache.get(-1692882958);
                    if (method3 == null) {
                        int i5 = 17 - TextUtils.lastIndexOf("", '0');
                        int i6 = 1823 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char c = (char) (-1 - MotionEvent.axisFromString(""));
                        byte b = (byte) 0;
                        method3 = ReflectionCache.resolve(i5, i6, c, -958407028, false, decodeStringG((byte) 46, b, (byte) b),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method3).invoke(null, objArr4);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i5 = dispatchIndex + 35;
                dispatchStep = i5 % 128;
                int i6 = i5 % 2;
            }
            objArr[0] = new String(cArr2, 0, i);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public SimpleSubtitleDecoder(String str) throws ClassNotFoundException {
        super(new SubtitleInputBuffer[2], (OutputBuffer[]) Array.newInstance(Class.forName(decodeStringA((byte) (-stringTableD[71]), (byte) stringTableD[18], (byte) stringTableD[26])), 2));
        this.name = str;
        setInitialInputBufferSize(1024);
    }

    @Override
    public final String getName() {
        int i = 2 % 2;
        int i2 = guardStep + 113;
        guardIndex = i2 % 128;
        if (i2 % 2 != 0) {
            String str = this.name;
            int i3 = 49 / 0;
            return str;
        }
        String str2 = this.name;
        int i4 = guardIndex + 95;
        guardStep = i4 % 128;
        if (i4 % 2 != 0) {
            return str2;
        }
        throw null;
    }

    @Override
    public DecoderInputBuffer createInputBuffer() {
        int i = 2 % 2;
        int i2 = guardStep + 65;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        SubtitleInputBuffer newInputBuffer = newInputBuffer();
        int i4 = guardStep + 113;
        guardIndex = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 75 / 0;
        }
        return newInputBuffer;
    }

    @Override
    public OutputBuffer createOutputBuffer() {
        int i = 2 % 2;
        int i2 = guardStep + 119;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        SubtitleOutputBuffer newOutputBuffer = newOutputBuffer();
        int i4 = guardStep + 19;
        guardIndex = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return newOutputBuffer;
    }

    @Override
    public DecoderException createUnexpectedDecodeException(Throwable th) {
        int i = 2 % 2;
        int i2 = guardStep + 81;
        guardIndex = i2 % 128;
        if (i2 % 2 != 0) {
            createDecodeException(th);
            throw null;
        }
        SubtitleDecoderException createDecodeException = createDecodeException(th);
        int i3 = guardStep + 85;
        guardIndex = i3 % 128;
        int i4 = i3 % 2;
        return createDecodeException;
    }

    @Override
    public DecoderException decode(DecoderInputBuffer decoderInputBuffer, OutputBuffer outputBuffer, boolean z) {
        int i = 2 % 2;
        int i2 = guardStep + 81;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) decoderInputBuffer;
        SubtitleOutputBuffer subtitleOutputBuffer = (SubtitleOutputBuffer) outputBuffer;
        if (i3 != 0) {
            decode(subtitleInputBuffer, subtitleOutputBuffer, z);
            ((Object) null).hashCode();
            throw null;
        }
        return decode(subtitleInputBuffer, subtitleOutputBuffer, z);
    }

    protected final SubtitleInputBuffer newInputBuffer() {
        int i = 2 % 2;
        SubtitleInputBuffer subtitleInputBuffer = new SubtitleInputBuffer();
        int i2 = guardStep + 65;
        guardIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return subtitleInputBuffer;
        }
        throw null;
    }

    protected final SubtitleOutputBuffer newOutputBuffer() {
        int i = 2 % 2;
        SimpleSubtitleOutputBuffer simpleSubtitleOutputBuffer = new SimpleSubtitleOutputBuffer(outputBuffer -> {
            int i3 = 2 % 2;
            int i4 = guardStep + 119;
            guardIndex = i4 % 128;
            int i5 = i4 % 2;
            releaseOutputBuffer(outputBuffer);
            if (i5 != 0) {
                throw null;
            }
            int i6 = guardIndex + 111;
            guardStep = i6 % 128;
            int i7 = i6 % 2;
        });
        int i2 = guardStep + 15;
        guardIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return simpleSubtitleOutputBuffer;
        }
        ((Object) null).hashCode();
        throw null;
    }

    protected final SubtitleDecoderException createDecodeException(Throwable th) {
        try {
            int i = 2 % 2;
            Object field = ReflectionCache.get(83319439);
            if (field == null) {
                int i2 = TextUtils.getTrimmedLength("") + 22;
                float length = PointF.length(0.0f, 0.0f);
                int i3 = 667 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1);
                char c = (char) TextUtils.indexOf("", "", 0, 0);
                byte b = (byte) stringTableA[18];
                byte b2 = (byte) -b;
                Object[] objArr = new Object[1];
                decodeFromTableA(b, b2, (byte) b2, objArr);
                field = ReflectionCache.resolve(i2, i3, c, 1496327153, false, (String) objArr[0], null);
            }
            long j = ((Field) field).getLong(null);
            Object[] state;
            stateReady: {
                if (j != -1L) {
                    int i2 = guardIndex + 43;
                    guardStep = i2 % 128;
                    int i3 = i2 % 2;
                    long j2 = j + 1896L;
                    char[] cArr = {};
                    int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                    char c = (char) (-1 - android.os.Process.getGidForName(""));
                    char[] cArr2 = {};
                    char[] cArr3 = {};
                    Object[] objArr = new Object[1];
                    decodeCharStream(cArr, packedPositionType, c, cArr2, cArr3, objArr);
                    Class<?> cls = Class.forName((String) objArr[0]);
                    char[] cArr4 = {};
                    int i4 = Color.blue(0) + 889853724;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    char c2 = (char) (44729 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    char[] cArr5 = {};
                    char[] cArr6 = {};
                    Object[] objArr2 = new Object[1];
                    decodeCharStream(cArr4, i4, c2, cArr5, cArr6, objArr2);
                    if (j2 >= ((Long) cls.getDeclaredMethod((String) objArr2[0]).invoke(null)).longValue()) {
                        Object field2 = ReflectionCache.get(-564279590);
                        if (field2 == null) {
                            int i5 = (ViewConfiguration.getScrollBarSize() >> 8) + 22;
                            int i6 = KeyEvent.normalizeMetaState(0) + 667;
                            float minVolume = AudioTrack.getMinVolume();
                            char c3 = (char) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
                            byte b = (byte) (tableSizeB >>> 2);
                            byte b2 = (byte) stringTableA[6];
                            Object[] objArr3 = new Object[1];
                            decodeFromTableA(b, b2, (byte) b2, objArr3);
                            field2 = ReflectionCache.resolve(i5, i6, c3, -2087010396, false, (String) objArr3[0], null);
                        }
                        Object[] cached = (Object[]) ((Field) field2).get(null);
                        state = new Object[4];
                        int[] iArr = (int[]) (state[0] = new int[1]);
                        int[] iArr2 = (int[]) (state[1] = new int[1]);
                        state[3] = new int[1];
                        int i5 = ((int[]) cached[0])[0];
                        int i6 = ((int[]) cached[1])[0];
                        String str = (String) cached[2];
                        iArr[0] = i5;
                        iArr2[0] = i6;
                        state[2] = str;
                        int identityHashCode = System.identityHashCode(this);
                        int i7 = ~identityHashCode;
                        int i8 = -1447023968 + (~(0xd27ef7ff | identityHashCode) | ~(0xfdc7fd97 | i7)) * 497
                                + (~(identityHashCode | 0xfdc7fd97) | (~(0xd27822fd | i7) | 0x6d502)) * 497 - 1786597054;
                        int i9 = i8 << 13 ^ i8;
                        int i10 = i9 ^ i9 >>> 17;
                        ((int[]) state[3])[0] = i10 ^ i10 << 5;
                        int i11 = guardStep + 41;
                        guardIndex = i11 % 128;
                        if (i11 % 2 != 0) {
                            int i12 = 3 % 3;
                        }
                        break stateReady;
                    }
                }
                char[] cArr = {};
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int i2 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                char c = (char) (46373 - Color.alpha(0));
                char[] cArr2 = {};
                char[] cArr3 = {};
                Object[] objArr = new Object[1];
                decodeCharStream(cArr, i2, c, cArr2, cArr3, objArr);
                Class<?> cls = Class.forName((String) objArr[0]);
                char[] cArr4 = {};
                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                char c2 = (char) (28566 - (android.os.Process.myTid() >> 22));
                char[] cArr5 = {};
                char[] cArr6 = {};
                Object[] objArr2 = new Object[1];
                decodeCharStream(cArr4, resolveOpacity, c2, cArr5, cArr6, objArr2);
                Context context = (Context) cls.getMethod((String) objArr2[0]).invoke(null, null);
                if (context != null) {
                    int i3 = guardIndex + 121;
                    int i4 = i3 % 128;
                    guardStep = i4;
                    int i5 = i3 % 2;
                    if (context instanceof ContextWrapper) {
                        i4 += 95;
                        guardIndex = i4 % 128;
                        int i6 = i4 % 2;
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            int i7 = guardStep + 125;
                            guardIndex = i7 % 128;
                            int i8 = i7 % 2;
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                char[] cArr7 = {};
                int i3 = ViewConfiguration.getJumpTapTimeout() >> 16;
                long uptimeMillis = SystemClock.uptimeMillis();
                char c3 = (char) (34007 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                char[] cArr8 = {};
                char[] cArr9 = {};
                Object[] objArr3 = new Object[1];
                decodeCharStream(cArr7, i3, c3, cArr8, cArr9, objArr3);
                Class<?> cls2 = Class.forName((String) objArr3[0]);
                char[] cArr10 = {};
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i4 = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                char c4 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 49656);
                char[] cArr11 = {};
                char[] cArr12 = {};
                Object[] objArr4 = new Object[1];
                decodeCharStream(cArr10, i4, c4, cArr11, cArr12, objArr4);
                int intValue = ((Integer) cls2.getMethod((String) objArr4[0], Object.class).invoke(null, this)).intValue();
                int i5 = guardStep + 15;
                guardIndex = i5 % 128;
                int i6 = i5 % 2;
                try {
                    Object[] objArr5 = new Object[4];
                    objArr5[3] = -1786597054;
                    objArr5[2] = 1;
                    objArr5[1] = intValue;
                    objArr5[0] = context;
                    byte[] bArr = stringTableD;
                    byte b = (byte) bArr[26];
                    byte b2 = (byte) bArr[10];
                    Object[] objArr6 = new Object[1];
                    decodeFromTableD(b, (byte) (b | 0x35), b2, objArr6);
                    Class<?> cls3 = Class.forName((String) objArr6[0]);
                    byte b3 = (byte) 71;
                    byte b4 = (byte) bArr[24];
                    Object[] objArr7 = new Object[1];
                    decodeFromTableD(b3, (byte) (b3 | 0x38), b4, objArr7);
                    String str = (String) objArr7[0];
                    Class[] clsArr = new Class[4];
                    int i7 = 23 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    char[] cArr13 = {};
                    Object[] objArr8 = new Object[1];
                    decodeCharPairs(i7, cArr13, objArr8);
                    clsArr[0] = Class.forName((String) objArr8[0]);
                    clsArr[1] = int.class;
                    clsArr[2] = int.class;
                    clsArr[3] = int.class;
                    state = (Object[]) cls3.getMethod(str, clsArr).invoke(null, objArr5);
                } catch (Throwable th2) {
                    Throwable cause = th2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th2;
                }
                if (context != null) {
                    Object field3 = ReflectionCache.get(-564279590);
                    if (field3 == null) {
                        int i7 = 22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int i8 = Color.argb(0, 0, 0, 0) + 667;
                        char c5 = (char) KeyEvent.getDeadChar(0, 0);
                        byte b = (byte) (tableSizeB >>> 2);
                        byte b2 = (byte) stringTableA[6];
                        Object[] objArr5 = new Object[1];
                        decodeFromTableA(b, b2, (byte) b2, objArr5);
                        field3 = ReflectionCache.resolve(i7, i8, c5, -2087010396, false, (String) objArr5[0], null);
                    }
                    ((Field) field3).set(null, state);
                    long longValue;
                    try {
                        char[] cArr13 = {};
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        char c5 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        char[] cArr14 = {};
                        char[] cArr15 = {};
                        Object[] objArr5 = new Object[1];
                        decodeCharStream(cArr13, trimmedLength, c5, cArr14, cArr15, objArr5);
                        Class<?> cls3 = Class.forName((String) objArr5[0]);
                        char[] cArr16 = {};
                        int i7 = 889853724 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        char c6 = (char) (44728 - View.MeasureSpec.getMode(0));
                        char[] cArr17 = {};
                        char[] cArr18 = {};
                        Object[] objArr6 = new Object[1];
                        decodeCharStream(cArr16, i7, c6, cArr17, cArr18, objArr6);
                        longValue = ((Long) cls3.getDeclaredMethod((String) objArr6[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long l = longValue;
                    Object field4 = ReflectionCache.get(83319439);
                    if (field4 == null) {
                        int i7 = (ViewConfiguration.getEdgeSlop() >> 16) + 22;
                        int i8 = Color.argb(0, 0, 0, 0) + 667;
                        float maxVolume = AudioTrack.getMaxVolume();
                        char c5 = (char) (1 - (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1));
                        byte b = (byte) stringTableA[18];
                        byte b2 = (byte) -b;
                        Object[] objArr5 = new Object[1];
                        decodeFromTableA(b, b2, (byte) b2, objArr5);
                        field4 = ReflectionCache.resolve(i7, i8, c5, 1496327153, false, (String) objArr5[0], null);
                    }
                    ((Field) field4).set(null, l);
                }
            }
            int i1 = ((int[]) state[1])[0];
            if (((int[]) state[0])[0] != i1) {
                throw null;
            }
            Object[] objArr = new Object[4];
            int[] iArr = (int[]) (objArr[0] = new int[1]);
            int[] iArr2 = (int[]) (objArr[1] = new int[1]);
            objArr[3] = new int[1];
            int i2 = ((int[]) state[3])[0];
            int i3 = ((int[]) state[0])[0];
            int i4 = ((int[]) state[1])[0];
            String str = (String) state[2];
            iArr[0] = i3;
            iArr2[0] = i4;
            objArr[2] = str;
            int identityHashCode = System.identityHashCode(this);
            int i5 = i2 + ((~(0xe6cfffbd | identityHashCode) | 0x40e0408) * 449 - 152678504
                    + (~(~identityHashCode | 0xe6cfffbd) | 0x40e0408) * 449);
            int i6 = i5 << 13 ^ i5;
            int i7 = i6 ^ i6 >>> 17;
            ((int[]) objArr[3])[0] = i7 ^ i7 << 5;
            int i8;
            int i9;
            int i10;
            int i11;
            int i12;
            int i13;
            int i14;
            int i15;
            int i16;
            int i17;
            int i18;
            int i19;
            int i20;
            int i21;
            return new SubtitleDecoderException("1\\14\\27\\16\\26\\Unexpected decode error"
                    .substring(126616
                    / ((-((((i21 = (((i20 = (((i19 = (i18 = ((i17 = -((((i12 = ((i11 = (((i9 = (i8 = ((int[]) objArr[3])[0])
                    * i8) | (i10 = -(1135144722 * i8))) << 1) - (i9 ^ i10) - ~-(i8 * 637276588) - 1) & 0x743b2341)
                    + (0x743b2341 | i11))
                    | (i14 = ((0xfffc0001 ^ (i13 = i12 >> 15)) + ((i13 & ~0x3fffe) << 1)) / 131072 + 1)) << 1)
                    - (i14 ^ i12) ^ ((i16 = ((((i15 = i12 >> 20) | 0xffffe001) << 1) - (i15 ^ 0xffffe001)) / 4096) ^ 1)
                    + ((i16 & 1) << 1))) & 7) + (i17 | 7)) >> 21) & ~0xffe) + (i19 | 0xfffff001)) / 2048) | 1) << 1)
                    - (i20 ^ 1)) | 1) << 1) - (i21 ^ 1)) & i18) * 1292)), th);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected final SubtitleDecoderException decode(SubtitleInputBuffer subtitleInputBuffer, SubtitleOutputBuffer subtitleOutputBuffer, boolean z) {
        int i = 2 % 2;
        int i2 = guardStep + 63;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        try {
            ByteBuffer byteBuffer = (ByteBuffer) Assertions.checkNotNull(subtitleInputBuffer.data);
            subtitleOutputBuffer.setContent(subtitleInputBuffer.timeUs, decode(byteBuffer.array(), byteBuffer.limit(), z), subtitleInputBuffer.subsampleOffsetUs);
            subtitleOutputBuffer.clearFlag(Integer.MIN_VALUE);
        } catch (SubtitleDecoderException e) {
            return e;
        }
        int i4 = guardStep + 15;
        guardIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public void setPositionUs(long j) {
        int i = 2 % 2;
        int i2 = guardIndex + 121;
        guardStep = i2 % 128;
        int i3 = i2 % 2;
    }

    private static String decodeStringA(byte b, byte b2, short s) {
        Object[] objArr = new Object[1];
        decodeFromTableD(b, b2, s, objArr);
        return (String) objArr[0];
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        tableLengthF = 80;
        dispatchStep = 0;
        dispatchIndex = 1;
        stringTableD = new byte[]{};
        stringTableA = new byte[]{};
        tableSizeB = 106;
        guardIndex = 0;
        guardStep = 1;
        initConstants();
        keyCharA = '\ua1e3';
        keyCharB = '\u948a';
        keyCharC = '\uf255';
        keyCharD = '\ued88';
        int i = guardIndex + 19;
        guardStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
