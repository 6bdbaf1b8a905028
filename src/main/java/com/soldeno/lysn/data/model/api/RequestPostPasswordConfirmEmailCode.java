package com.soldeno.lysn.data.model.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import runtime.DecodeCursor;
import runtime.MemberCache;

public final class RequestPostPasswordConfirmEmailCode extends BaseRequest {
    public static final int $stable = 0;
    private static int decodeKey;
    private static boolean charMode;
    private static boolean byteMode;
    private static char[] alphabet;
    private static final byte[] nameData = {};
    private static final int nameSeed;
    private static int decodeCounter;
    private static int decodeParity;
    private static final byte[] tableData;
    private static final int tableSeed;
    private static int controlState;
    private static int controlSeed;
    private final String email;
    private final String emailCode;

    static {
        nameSeed = 212;
        decodeCounter = 0;
        decodeParity = 1;
        tableData = new byte[]{};
        tableSeed = 201;
        controlState = 0;
        controlSeed = 1;
        initDecoder();
        int i = controlSeed + 9;
        controlState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public RequestPostPasswordConfirmEmailCode(String email, String emailCode) {
        this.email = email;
        this.emailCode = emailCode;
    }

    public final String getEmail() {
        int i = 2 % 2;
        int seed = controlSeed;
        int next = seed + 45;
        controlState = next % 128;
        int parity = next % 2;
        String email = this.email;
        int check = seed + 9;
        controlState = check % 128;
        if (check % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return email;
    }

    public final String getEmailCode() {
        int i = 2 % 2;
        int state = controlState;
        int next = state + 21;
        controlSeed = next % 128;
        String emailCode;
        if (next % 2 == 0) {
            emailCode = this.emailCode;
            int parity = 99 / 0;
        } else {
            emailCode = this.emailCode;
        }
        state += 13;
        controlSeed = state % 128;
        int parity = state % 2;
        return emailCode;
    }

    // Decodes an obfuscated string through the shared alphabet; the result is stored in out[0].
    private static void decodeString(char[] chars, int offset, byte[] bytes, int[] ints, Object[] out) {
        try {
            int ignored = 2 % 2;
            DecodeCursor cursor = new DecodeCursor();
            char[] table = RequestPostPasswordConfirmEmailCode.alphabet;
            Throwable e;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    int index = 0;
                    while (index < length) {
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object cached = MemberCache.get(1150940016);
                            if (cached == null) {
                                int i3 = 15 - Drawable.resolveOpacity(0, 0);
                                int i4 = 777 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char marker = (char) ((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                                byte start = (byte) 0;
                                byte count = (byte) start;
                                cached = MemberCache.resolve(i3, i4, marker, 425626126, false,
                                        decodeName(start, count, (byte) count), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) cached).invoke(null, args);
                        } catch (Throwable ex) {
                            e = ex;
                            break decode;
                        }
                        mapped[index] = charValue;
                        index++;
                        int i3 = decodeCounter + 109;
                        decodeParity = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    table = mapped;
                }
                int key = decodeKey;
                int shift;
                try {
                    Object[] args = {key};
                    Object cached = MemberCache.get(2117662485);
                    if (cached == null) {
                        int i3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
                        int i4 = ImageFormat.getBitsPerPixel(0) + 568;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char marker = (char) (46200 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                        byte start = (byte) 0;
                        byte count = (byte) start;
                        cached = MemberCache.resolve(i3, i4, marker, 603950699, false,
                                decodeName(start, count, (byte) (count + 1)), new Class[]{int.class});
                    }
                    shift = (Integer) ((Method) cached).invoke(null, args);
                } catch (Throwable ex) {
                    e = ex;
                    break decode;
                }
                if (byteMode) {
                    cursor.length = bytes.length;
                    char[] decoded = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        decoded[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset]
                                - shift);
                        try {
                            Object[] args = {cursor, cursor};
                            Object cached = MemberCache.get(216945376);
                            if (cached == null) {
                                cached = MemberCache.resolve(106 - AndroidCharacter.getMirror('0'),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 354,
                                        (char) (TextUtils.lastIndexOf("", '0') + 5297), 1361652638, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable ex) {
                            e = ex;
                            break decode;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                if (charMode) {
                    int i3 = decodeCounter + 87;
                    decodeParity = i3 % 128;
                    int i4 = i3 % 2;
                    cursor.length = chars.length;
                    char[] decoded = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        decoded[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - offset]
                                - shift);
                        try {
                            Object[] args = {cursor, cursor};
                            Object cached = MemberCache.get(216945376);
                            if (cached == null) {
                                cached = MemberCache.resolve(TextUtils.indexOf("", '0', 0, 0) + 59,
                                        353 - MotionEvent.axisFromString(""),
                                        (char) (5296 - (ViewConfiguration.getJumpTapTimeout() >> 16)), 1361652638,
                                        false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable ex) {
                            e = ex;
                            break decode;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                cursor.length = ints.length;
                char[] decoded = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    int i3 = decodeCounter + 49;
                    decodeParity = i3 % 128;
                    if (i3 % 2 == 0) {
                        decoded[cursor.index] = (char) (table[ints[cursor.length % cursor.index] % offset]
                                + shift);
                    } else {
                        decoded[cursor.index] = (char) (table[ints[cursor.length - 1 - cursor.index] - offset]
                                - shift);
                    }
                    cursor.index++;
                }
                out[0] = new String(decoded);
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initDecoder() {
        alphabet = new char[]{};
        decodeKey = 1432434303;
        charMode = true;
        byteMode = true;
    }

    // Returns {seed holder, echoed or altered seed holder, null, hash holder}.
    public static Object[] checkEnvironment(Context context, int seed, int flags, int key) {
        try {
            int i3 = 2 % 2;
            int i4 = controlSeed;
            int i5 = i4 + 19;
            int i6 = i5 % 128;
            controlState = i6;
            withContext: {
                if (i5 % 2 != 0) {
                    int i7 = 64 / 0;
                    if (context != null) {
                        break withContext;
                    }
                } else if (context != null) {
                    break withContext;
                }
                Object[] result = new Object[4];
                int[] seedSlot = (int[]) (result[0] = new int[1]);
                int[] echoSlot = (int[]) (result[1] = new int[1]);
                int[] hashSlot = (int[]) (result[3] = new int[1]);
                i4 += 51;
                int i7 = i4 % 128;
                controlState = i7;
                int i8 = i4 % 2 != 0 ? 1 : 0;
                int i9 = ((i7 | 0x43) << 1) - (i7 ^ 0x43);
                int i10 = i9 % 128;
                controlSeed = i10;
                int i11 = i9 % 2;
                seedSlot[0] = seed;
                echoSlot[0] = seed;
                result[2] = null;
                int i12 = ~seed;
                int i13 = -293445870 + (~(i12 | 0x23f281e4) | 0xc4011a19 | ~(0xdebdfe7b | seed)) * 717
                        + (~(0x23f281e4 | seed) | (~(0xdebdfe7b | i12) | 0xc4011a19)) * 717 - ~i8 - 1;
                int i14 = i13 * -958 - ~(key * -958) - 1;
                int i15 = ~key;
                int i16 = ~(i12 & i15 | i15 ^ i12);
                int i17 = ~i13;
                int i18 = ~(i17 ^ seed | i17 & seed);
                int i19 = i16 & i18 | i16 ^ i18;
                int i20 = ~seed;
                int i21 = ~(i20 ^ i13 | i20 & i13);
                int i22 = -(-((i19 & i21 | i19 ^ i21) * 959));
                int i23 = ((i14 | i22) << 1) - (i14 ^ i22);
                int i24 = ~(i13 ^ key | i13 & key) * -959;
                int i25 = (i23 & i24) + (i24 | i23);
                int i26 = ((i10 | 0x47) << 1) - (i10 ^ 0x47);
                controlState = i26 % 128;
                int i27;
                if (i26 % 2 != 0) {
                    int i28 = ~(i17 ^ i20 | i17 & i20);
                    int i29 = ~(~key | seed);
                    int i30 = i29 & i28 | i28 ^ i29;
                    int i31 = ~(seed | i13);
                    int i32 = i31 & i30 | i30 ^ i31;
                    i27 = i25 % (((i32 | 0x3bf) << 1) - (i32 ^ 0x3bf));
                } else {
                    int i28 = ~(~i13 | i20);
                    int i29 = ~(~key | seed);
                    int i30 = i29 & i28 | i28 ^ i29;
                    int i31 = ~(seed & i13 | i13 ^ seed);
                    int i32 = -(-((i31 & i30 | i30 ^ i31) * 959));
                    i27 = (i25 & i32) + (i32 | i25);
                }
                int i28 = i27 << 13 ^ i27;
                int i29 = i28 >>> 17;
                int i30 = (i28 | i29) & ~(i28 & i29);
                int i31 = i30 << 5;
                int i32 = ~i30 & i31 | ~i31 & i30;
                hashSlot[0] = i32;
                return result;
            }
            i6 += 29;
            controlSeed = i6 % 128;
            int i7 = i6 % 2;
            Throwable e;
            reflective: {
                Method method;
                try {
                    String className;
                    if (i7 == 0) {
                        int i8 = 4 / (ViewConfiguration.getWindowTouchSlop() >>> 50);
                        byte[] data = {};
                        Object[] out = new Object[1];
                        decodeString(null, i8, data, null, out);
                        className = (String) out[0];
                    } else {
                        int i8 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                        byte[] data = {};
                        Object[] out = new Object[1];
                        decodeString(null, (i8 & 0x7f) + (i8 | 0x7f), data, null, out);
                        className = (String) out[0];
                    }
                    Class<?> owner = Class.forName(className);
                    float minVolume = AudioTrack.getMinVolume();
                    int i8 = -(-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    byte[] data = {};
                    Object[] out = new Object[1];
                    decodeString(null, (i8 & 0x7f) + (i8 | 0x7f), data, null, out);
                    method = owner.getMethod((String) out[0], null);
                } catch (Throwable ex) {
                    e = ex;
                    break reflective;
                }
                int i8 = controlState;
                int i9 = (i8 & 0x4b) + (i8 | 0x4b);
                controlSeed = i9 % 128;
                int i10 = i9 % 2;
                Object contextData;
                try {
                    contextData = method.invoke(context, null);
                } catch (Throwable ex) {
                    e = ex;
                    break reflective;
                }
                int i11 = 127 - Color.blue(0);
                byte[] classData = {};
                Object[] classOut = new Object[1];
                decodeString(null, i11, classData, null, classOut);
                Class<?> type = Class.forName((String) classOut[0]);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int i12 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                int i13 = i12 * -419;
                int i14 = (i13 ^ 0xcf36) + ((i13 & 0xcf36) << 1);
                int i15 = ~(seed ^ 0x7e | seed & 0x7e) * 420;
                int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
                int i17 = ~i12;
                int i18 = (i17 & 0x7e | i17 ^ 0x7e) * -420;
                int i19 = (i16 & i18) + (i18 | i16);
                int i20 = ~i12;
                int i21 = controlSeed;
                int i22 = ((i21 | 0x67) << 1) - (i21 ^ 0x67);
                controlState = i22 % 128;
                int i23;
                if (i22 % 2 != 0) {
                    int i24 = ~seed;
                    i23 = i19 + 420 / (~(i20 & ~0x7e | i20 ^ 0xffffff81) | ~(i24 & 0x7e | i24 ^ 0x7e));
                } else {
                    int i24 = ~(i20 & ~0x7e | i20 ^ 0xffffff81);
                    int i25 = ~seed;
                    int i26 = ~(i25 & 0x7e | i25 ^ 0x7e);
                    int i27 = (i24 & i26 | i24 ^ i26) * 420;
                    i23 = (i19 ^ i27) + ((i27 & i19) << 1);
                }
                byte[] fieldData = {};
                Object[] fieldOut = new Object[1];
                decodeString(null, i23, fieldData, null, fieldOut);
                Object[] result;
                if ((type.getField((String) fieldOut[0]).getInt(contextData) & 2) != 0) {
                    int i24 = controlState;
                    int i25 = (i24 ^ 0x6d) + ((i24 & 0x6d) << 1);
                    controlSeed = i25 % 128;
                    int i26 = i25 % 2;
                    int i27 = ~(seed & 1) & (seed | 1);
                    result = new Object[4];
                    int[] seedSlot = (int[]) (result[0] = new int[1]);
                    int[] echoSlot = (int[]) (result[1] = new int[1]);
                    int[] hashSlot = (int[]) (result[3] = new int[1]);
                    int i28 = i24 + 37;
                    int i29 = i28 % 128;
                    controlSeed = i29;
                    int i30 = i28 % 2;
                    int[] target = seedSlot;
                    if (i30 == 0) {
                        target[0] = seed;
                    } else {
                        target[0] = seed;
                    }
                    echoSlot[0] = i27;
                    int i31 = ((i29 | 0x2f) << 1) - (i29 ^ 0x2f);
                    controlState = i31 % 128;
                    int i32 = i31 % 2;
                    result[2] = null;
                    int i33 = (~(0xa74a2d82 | seed) | 0x5c3ec690) * 398 - 1050151372
                            + (~(0xa74a2d82 | ~seed) | 0x5c3ec690) * 398;
                    int i34 = -(-((i33 & 0x10) + (i33 | 0x10)));
                    int i35 = (key ^ i34) + ((i34 & key) << 1);
                    int i36 = i35 << 13;
                    int i37 = i36 & ~i35 | ~i36 & i35;
                    int i38 = i37 >>> 17;
                    int i39 = ~i37 & i38 | ~i38 & i37;
                    int i40 = i39 << 5;
                    hashSlot[0] = ~i39 & i40 | ~i40 & i39;
                } else {
                    int i24 = controlSeed;
                    int i25 = (i24 & 0x77) + (i24 | 0x77);
                    controlState = i25 % 128;
                    int i26 = i25 % 2;
                    result = new Object[4];
                    int[] seedSlot = (int[]) (result[0] = new int[1]);
                    int[] echoSlot = (int[]) (result[1] = new int[1]);
                    int[] hashSlot = (int[]) (result[3] = new int[1]);
                    seedSlot[0] = seed;
                    echoSlot[0] = seed;
                    result[2] = null;
                    int i27 = 1589324912 + (~(0xb6fef12a | seed) | 0x143fd895) * -366
                            + (~(0xb6fff9bf | seed) | 0x143ed000) * 366;
                    int i28 = ~(i27 ^ seed | i27 & seed);
                    int i29 = ~i27;
                    int i30 = ~(i27 | seed);
                    int i31 = -(-(i27 * 111)) + (i28 | 0xffffffff ^ i28) * -220 + (i29 & i30 | i29 ^ i30) * 220
                            - ~-(-(~~i27 * 110)) - 1;
                    int i32 = ((key | i31) << 1) - (i31 ^ key);
                    int i33 = i32 << 13;
                    int i34 = i33 & ~i32 | ~i33 & i32;
                    int i35 = i34 >>> 17;
                    int i36 = ~i34 & i35 | ~i35 & i34;
                    hashSlot[0] = i36 ^ i36 << 5;
                }
                if (((int[]) result[1])[0] != seed) {
                    int i24 = controlSeed;
                    int i25 = (i24 & 0x63) + (i24 | 0x63);
                    controlState = i25 % 128;
                    if (i25 % 2 != 0) {
                        throw null;
                    }
                    return result;
                }
                Set values;
                try {
                    Object cached = MemberCache.get(-802519243);
                    if (cached == null) {
                        int i24 = (ViewConfiguration.getTouchSlop() >> 8) + 14;
                        int i25 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1450;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        char marker = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte[] table = tableData;
                        byte offset = (byte) -table[10];
                        byte length = (byte) table[39];
                        Object[] nameOut = new Object[1];
                        decodeTableName(offset, length, (byte) (length | 0x25), nameOut);
                        cached = MemberCache.resolve(i24, i25, marker, -1913782709, false, (String) nameOut[0],
                                new Class[0]);
                    }
                    values = (Set) ((Method) cached).invoke(null, null);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                Object fieldCache = MemberCache.get(1684966584);
                if (fieldCache == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int i24 = 13 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    int i25 = 1450 - ExpandableListView.getPackedPositionGroup(0L);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char marker = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    byte[] table = tableData;
                    byte offset = (byte) -table[26];
                    byte seedByte = (byte) table[39];
                    Object[] nameOut = new Object[1];
                    decodeTableName(offset, (byte) (offset | 0x10), seedByte, nameOut);
                    fieldCache = MemberCache.resolve(i24, i25, marker, 967439814, false, (String) nameOut[0], null);
                }
                setCheck: {
                    if (!values.contains(((Field) fieldCache).get(null))) {
                        Object secondField = MemberCache.get(1873713306);
                        if (secondField == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int i24 = 15 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                            int i25 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1450;
                            char marker = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            byte[] table = tableData;
                            byte offset = (byte) -table[10];
                            byte length = (byte) table[39];
                            Object[] nameOut = new Object[1];
                            decodeTableName(offset, length, (byte) (length | 0x25), nameOut);
                            secondField = MemberCache.resolve(i24, i25, marker, 845799908, false,
                                    (String) nameOut[0], null);
                        }
                        if (!values.contains(((Field) secondField).get(null))) {
                            break setCheck;
                        }
                    }
                    if (Build.VERSION.SDK_INT == 30) {
                        Object[] sdkResult = new Object[4];
                        int[] seedSlot = (int[]) (sdkResult[0] = new int[1]);
                        int[] echoSlot = (int[]) (sdkResult[1] = new int[1]);
                        int[] hashSlot = (int[]) (sdkResult[3] = new int[1]);
                        seedSlot[0] = seed;
                        echoSlot[0] = seed;
                        sdkResult[2] = null;
                        int i24 = ~seed;
                        int i25 = ~(0x56eff058 | i24);
                        int i26 = (0x50af0048 | i25) * -970 + 1649040282 + (i25 | 0x640f010) * 970;
                        int i27 = controlSeed;
                        int i28 = (i27 & 0x23) + (i27 | 0x23);
                        controlState = i28 % 128;
                        int i29;
                        if (i28 % 2 != 0) {
                            int i30 = ~~i26;
                            int i31 = ~(~seed | i26);
                            i29 = (-968 - i26) / ((i30 & i31 | i30 ^ i31) - 970);
                        } else {
                            int i30 = ~~i26;
                            int i31 = ~(i24 ^ i26 | i24 & i26);
                            i29 = i26 * 971 - ~((i30 & i31 | i30 ^ i31) * -970) - 1;
                        }
                        int i30 = ~i26;
                        int i31 = ~(i30 | 0xffffffff ^ i30);
                        int i32 = ~(i26 & i24 | i24 ^ i26);
                        int i33 = i29 - ~((i32 & i31 | i31 ^ i32) * 970) - 1;
                        int i34 = (i27 & 0x3f) + (i27 | 0x3f);
                        controlState = i34 % 128;
                        int i35 = i34 % 2;
                        int i36 = i33 * 69 + key * -67;
                        int i37 = ~i33;
                        int i38 = ~key;
                        int i39 = i37 & i38 | i37 ^ i38;
                        int i40 = ~(i39 & i24 | i39 ^ i24);
                        int i41 = ~(i33 | key);
                        int i42 = i40 & i41 | i40 ^ i41;
                        int i43 = ((i27 | 1) << 1) - (i27 ^ 1);
                        controlState = i43 % 128;
                        int i44 = i43 % 2;
                        int i45 = ~(key ^ seed | key & seed);
                        int i46 = -68 * (i45 & i42 | i42 ^ i45);
                        int i47 = ((i36 | i46) << 1) - (i36 ^ i46);
                        int i48 = ~i33;
                        int i49 = ~seed | i48;
                        int i50 = ~(i49 & key | i49 ^ key) * -68;
                        int i51 = ((i47 | i50) << 1) - (i50 ^ i47);
                        int i52 = ~(~key | i24);
                        int i53 = (i52 & i48 | i48 ^ i52) * 68;
                        int i54 = (i51 & i53) + (i53 | i51);
                        int i55 = i54 << 13;
                        int i56 = i55 & ~i54 | ~i55 & i54;
                        int i57 = i56 >>> 17;
                        int i58 = (i56 | i57) & ~(i56 & i57);
                        hashSlot[0] = i58 ^ i58 << 5;
                        return sdkResult;
                    }
                }
                check: {
                    if ((flags & 0x20) == 0) {
                        int i24 = controlSeed;
                        int i25 = ((i24 | 9) << 1) - (i24 ^ 9);
                        controlState = i25 % 128;
                        int i26 = i25 % 2;
                        detected: {
                            failed: {
                                failedLate: {
                                    int i27;
                                    int blue;
                                    int i28;
                                    int i29;
                                    Exception lateError;
                                    Exception error;
                                    compare: {
                                        fallback: {
                                            String name;
                                            try {
                                                if (i26 != 0 ? Build.VERSION.SDK_INT > 96 : Build.VERSION.SDK_INT > 33) {
                                                    i27 = ~seed;
                                                    int i30 = ~(0xaa0f9242 & i27 | 0xaa0f9242 ^ i27);
                                                    int i31 = ~(0x2d9bc20 | seed);
                                                    int i32 = (i30 & i31 | i30 ^ i31) * 210;
                                                    int i33 = (0xfeeed26e ^ i32) + ((i32 & 0xfeeed26e) << 1);
                                                    i29 = ~seed;
                                                    int i34 = 0x2d9bc20 & i29 | 0x2d9bc20 ^ i29;
                                                    int i35 = ~(i34 & 0x55f06dbd | i34 ^ 0x55f06dbd);
                                                    int i36 = ~(0xff2fd3df | seed);
                                                    int i37 = -(-((i35 & i36 | i35 ^ i36) * 210));
                                                    int i38 = 0x7d2157f5 ^ seed | 0x7d2157f5 & seed;
                                                    int i39 = 1665375209
                                                            - ~((i38 & 0x23d4cc0a | i38 ^ 0x23d4cc0a) * -676);
                                                    int i40 = ~(0x7d2157f5 & i27 | i27 ^ 0x7d2157f5);
                                                    int i41 = (i40 & 0x800a2000 | 0x800a2000 ^ i40) * 676;
                                                    int i42 = ~(0x23d4cc0a & i29 | 0x23d4cc0a ^ i29);
                                                    int i43 = i42 & 0x5c2113f5 | 0x5c2113f5 ^ i42;
                                                    int i44 = ~(0xfd2b77f5 & seed | 0xfd2b77f5 ^ seed);
                                                    if ((i33 ^ i37) + ((i37 & i33) << 1)
                                                            > (i39 & i41) + (i41 | i39) + (i43 & i44 | i43 ^ i44) * 676) {
                                                        blue = Color.blue(0);
                                                        i28 = 106;
                                                        break compare;
                                                    }
                                                    break fallback;
                                                }
                                                int i30 = TextUtils.indexOf("", '0') + 128;
                                                byte[] data = {};
                                                Object[] out = new Object[1];
                                                decodeString(null, i30, data, null, out);
                                                name = (String) out[0];
                                            } catch (Exception ex) {
                                                error = ex;
                                                break failed;
                                            }
                                            Object property;
                                            try {
                                                Object[] args = {name};
                                                Object cached = MemberCache.get(1685548353);
                                                if (cached == null) {
                                                    int i30 = 14 - View.combineMeasuredStates(0, 0);
                                                    int i31 = 1584 - KeyEvent.getDeadChar(0, 0);
                                                    char marker = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 24563);
                                                    byte offset = (byte) tableData[39];
                                                    byte length = (byte) (offset | 0x19);
                                                    Object[] nameOut = new Object[1];
                                                    decodeTableName(offset, length, (byte) (length - 3), nameOut);
                                                    cached = MemberCache.resolve(i30, i31, marker, 967840831, false,
                                                            (String) nameOut[0], new Class[]{String.class});
                                                }
                                                property = ((Method) cached).invoke(null, args);
                                            } catch (Throwable ex) {
                                                try {
                                                    Throwable cause = ex.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw ex;
                                                } catch (Exception inner) {
                                                    break check;
                                                }
                                            }
                                            int pressedStateDuration;
                                            try {
                                                pressedStateDuration = ViewConfiguration.getPressedStateDuration();
                                            } catch (Exception ex) {
                                                error = ex;
                                                break failed;
                                            }
                                            int i30 = -(pressedStateDuration >> 16);
                                            int i31 = controlSeed;
                                            int i32 = i31 + 53;
                                            controlState = i32 % 128;
                                            int i33 = i32 % 2;
                                            int i34 = i30 * -665 - -42418;
                                            int i35 = ~i30;
                                            int i36 = i35 * -333;
                                            int i37 = (i34 ^ i36) + ((i34 & i36) << 1);
                                            int i38 = ~seed;
                                            int i39 = i31 + 87;
                                            int i40 = i39 % 128;
                                            controlState = i40;
                                            int i41 = i39 % 2;
                                            int i42 = 333 * (~(seed | 0x7f) | ~(i35 ^ i38 | i35 & i38));
                                            int i43 = (i37 & i42) + (i42 | i37);
                                            int i44 = i35 & seed | i35 ^ seed;
                                            int i45 = ((i40 | 0x79) << 1) - (i40 ^ 0x79);
                                            controlSeed = i45 % 128;
                                            int i46 = i45 % 2;
                                            try {
                                                int i47 = ~i44;
                                                int i48;
                                                byte[] data;
                                                if (i46 == 0) {
                                                    int i49 = ~(i38 & 0x7f | i38 ^ 0x7f);
                                                    i48 = i43 >> (i47 & i49 | i47 ^ i49) * 333;
                                                    data = new byte[]{-102};
                                                } else {
                                                    int i49 = ~(i38 | 0x7f);
                                                    i48 = (i47 & i49 | i47 ^ i49) * 333 + i43;
                                                    data = new byte[]{-102};
                                                }
                                                Object[] out = new Object[1];
                                                decodeString(null, i48, data, null, out);
                                                if (property.equals((String) out[0])) {
                                                    break detected;
                                                }
                                                break check;
                                            } catch (Exception ex) {
                                                error = ex;
                                                break failed;
                                            }
                                        }
                                        try {
                                            blue = Color.blue(0);
                                            i28 = 127;
                                        } catch (Exception ex) {
                                            lateError = ex;
                                            break failedLate;
                                        }
                                    }
                                    int i30 = blue * -830;
                                    int i31 = i28 * 832;
                                    int i32 = (i30 & i31) + (i30 | i31);
                                    int i33 = ~i28;
                                    int i34 = ~(i27 & i33 | i33 ^ i27);
                                    int i35 = blue ^ i28 | blue & i28;
                                    int i36 = i35 & seed | i35 ^ seed;
                                    int i37 = controlState + 93;
                                    int i38 = i37 % 128;
                                    controlSeed = i38;
                                    int i39;
                                    if (i37 % 2 == 0) {
                                        try {
                                            int i40 = ~i36;
                                            i39 = i32 % (-831 % (i34 & i40 | i34 ^ i40));
                                        } catch (Exception ex) {
                                            error = ex;
                                            break failed;
                                        }
                                    } else {
                                        int i40 = ~i36;
                                        i39 = i32 + (i34 & i40 | i34 ^ i40) * -831;
                                    }
                                    int i40 = i33 ^ blue | i33 & blue;
                                    int i41 = -1662 * ~(i40 & seed | i40 ^ seed);
                                    int i42 = (i39 ^ i41) + ((i41 & i39) << 1);
                                    int i43 = ~blue;
                                    int i44 = ~(i43 & i29 | i43 ^ i29);
                                    i38 += 33;
                                    int i45 = controlState = i38 % 128;
                                    int i46 = i38 % 2;
                                    int i47 = ~(blue & seed | blue ^ seed);
                                    int i48 = i47 & i44 | i44 ^ i47;
                                    int i49 = ~(i28 & seed | i28 ^ seed);
                                    int i50 = 831 * (i48 & i49 | i48 ^ i49);
                                    int i51 = (i42 ^ i50) + ((i42 & i50) << 1);
                                    byte[] data;
                                    try {
                                        data = new byte[]{};
                                    } catch (Exception ex) {
                                        lateError = ex;
                                        break failedLate;
                                    }
                                    int i52 = i45 + 13;
                                    controlSeed = i52 % 128;
                                    long value;
                                    int i53;
                                    if (i52 % 2 == 0) {
                                        try {
                                            Object[] out = new Object[1];
                                            decodeString(null, i51, data, null, out);
                                            String name = (String) out[0];
                                            try {
                                                Object[] args = {name};
                                                Object cached = MemberCache.get(1972107933);
                                                if (cached == null) {
                                                    int i54 = TextUtils.getTrimmedLength("") + 30;
                                                    int i55 = TextUtils.lastIndexOf("", '0', 0) + 413;
                                                    char marker = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                                    byte[] table = tableData;
                                                    byte offset = (byte) table[27];
                                                    byte seedByte = (byte) table[31];
                                                    Object[] nameOut = new Object[1];
                                                    decodeTableName(offset, (byte) 24, seedByte, nameOut);
                                                    cached = MemberCache.resolve(i54, i55, marker, 676103139, false,
                                                            (String) nameOut[0], new Class[]{String.class});
                                                }
                                                long longValue = (Long) ((Method) cached).invoke(null, args);
                                                long constant = 32642414;
                                                long mask = -1;
                                                long invertedConstant = constant ^ mask;
                                                long wideSeed = seed;
                                                long factor = 566;
                                                long invertedValue = longValue ^ mask;
                                                value = 567 * constant + -565 * longValue
                                                        + -566 * ((invertedConstant | longValue) ^ mask
                                                        | (invertedConstant | wideSeed) ^ mask)
                                                        + ((constant | invertedValue) ^ mask) * factor
                                                        + factor * ((invertedConstant | invertedValue | wideSeed) ^ mask)
                                                        + 1867176825;
                                                i53 = (int) (value >>> 36);
                                            } catch (Throwable ex) {
                                                Throwable cause = ex.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw ex;
                                            }
                                        } catch (Exception ex) {
                                            break check;
                                        }
                                    } else {
                                        String name;
                                        try {
                                            Object[] out = new Object[1];
                                            decodeString(null, i51, data, null, out);
                                            name = (String) out[0];
                                        } catch (Exception ex) {
                                            lateError = ex;
                                            break failedLate;
                                        }
                                        try {
                                            Object[] args = {name};
                                            Object cached = MemberCache.get(1972107933);
                                            if (cached == null) {
                                                int i54 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 30;
                                                int i55 = 412 - KeyEvent.keyCodeFromString("");
                                                float minVolume = AudioTrack.getMinVolume();
                                                char marker = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                                byte[] table = tableData;
                                                byte offset = (byte) table[27];
                                                byte seedByte = (byte) table[31];
                                                Object[] nameOut = new Object[1];
                                                decodeTableName(offset, (byte) 24, seedByte, nameOut);
                                                cached = MemberCache.resolve(i54, i55, marker, 676103139, false,
                                                        (String) nameOut[0], new Class[]{String.class});
                                            }
                                            long longValue = (Long) ((Method) cached).invoke(null, args);
                                            long constant = 406930418;
                                            long wideSeed = seed;
                                            long mask = -1;
                                            long invertedSeed = wideSeed ^ mask;
                                            long factor = 521;
                                            long invertedConstant = constant ^ mask;
                                            value = 522 * constant + -520 * longValue
                                                    + -1042 * (constant | (invertedSeed | longValue) ^ mask)
                                                    + (longValue | wideSeed) * factor
                                                    + factor * ((longValue | (constant | invertedSeed)) ^ mask
                                                    | ((invertedConstant | longValue ^ mask) ^ mask
                                                    | (invertedConstant | wideSeed) ^ mask)) + 1492888821;
                                            i53 = (int) (value >> 32);
                                        } catch (Throwable ex) {
                                            try {
                                                Throwable cause = ex.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw ex;
                                            } catch (Exception inner) {
                                                error = inner;
                                                break failed;
                                            }
                                        }
                                    }
                                    if ((i53 & -1320242614 + (~(0x560fbdb8 | seed) | 0xa9b00243) * 1504
                                            + ~(0xffbfbffb | seed) * -1504 - 1169270336 | (int) value & -1059224187
                                            + (~(0xf35a3d97 | i29) | ~(0x9dafe7ed | seed)) * -272
                                            + (~(0x72521813 | seed) | 0x81082584) * -272
                                            + (~(0x8dade7ec | seed) | 0x1ca7c269) * 272) == 1) {
                                        break detected;
                                    }
                                }
                            }
                            break check;
                        }
                        int i27 = seed ^ 0xa;
                        Object[] detectedResult = new Object[4];
                        int[] seedSlot = (int[]) (detectedResult[0] = new int[1]);
                        int[] echoSlot = (int[]) (detectedResult[1] = new int[1]);
                        int[] hashSlot = (int[]) (detectedResult[3] = new int[1]);
                        seedSlot[0] = seed;
                        echoSlot[0] = i27;
                        detectedResult[2] = null;
                        int i28 = 1534256782 + (~(0xfabdef7c | ~seed) | 0xa8012918) * -591 + (0xfabdef7c | seed) * 591
                                + 16;
                        int i29 = controlState;
                        int i30 = (i29 ^ 0x39) + ((i29 & 0x39) << 1);
                        controlSeed = i30 % 128;
                        int i31 = i30 % 2;
                        int i32 = ~key;
                        int i33 = ~seed;
                        int i34 = ~(i33 & i32 | i32 ^ i33);
                        int i35 = ~(i32 ^ i28 | i32 & i28);
                        int i36 = i28 * -244 - ~(key * 246) - 1 + (i34 & i35 | i34 ^ i35) * -245
                                + ~(i32 ^ seed | i32 & seed) * -245;
                        int i37 = -(-((~(seed & i32 | i32 ^ seed) | i28) * 245));
                        int i38 = ((i36 | i37) << 1) - (i36 ^ i37);
                        int i39 = i38 << 13;
                        int i40 = (i39 | i38) & ~(i38 & i39);
                        int i41 = i40 >>> 17;
                        int i42 = (i40 | i41) & ~(i40 & i41);
                        int i43 = i42 << 5;
                        hashSlot[0] = (i42 | i43) & ~(i42 & i43);
                        return detectedResult;
                    }
                }
                Object[] defaultResult = new Object[4];
                int[] seedSlot = (int[]) (defaultResult[0] = new int[1]);
                int[] echoSlot = (int[]) (defaultResult[1] = new int[1]);
                int[] hashSlot = (int[]) (defaultResult[3] = new int[1]);
                seedSlot[0] = seed;
                echoSlot[0] = seed;
                int i24 = controlSeed;
                int i25 = (i24 ^ 0x21) + ((i24 & 0x21) << 1);
                controlState = i25 % 128;
                int i26;
                if (i25 % 2 != 0) {
                    defaultResult[2] = null;
                    int i27 = ~seed;
                    i26 = 1307473642 + (0x110c4600 | i27) * -192 + (~(0xb3cc6746 | i27) | 0x108b1) * -384
                            + (~(i27 | 0xb3cd6ff7) | ~(0xfffef74e | seed) | ~(0x5d3fdeb9 | seed)) * 192;
                } else {
                    defaultResult[2] = null;
                    i26 = (~(seed | 0xe276999) | 0x4f197dd1) * 56 + 1290915818
                            + (0xe276999 | ~(0x4f197dd1 | ~seed)) * 56;
                }
                int i27 = ~i26;
                int i28 = ~seed;
                int i29 = -1 - ~-(-(i26 * 971)) - ~-(-((~i27 | ~(i28 & i26 | i28 ^ i26)) * -970)) - 1
                        + ~(0xffffffff ^ i26 | i26) * 1940 - ~((~(~seed | i26) | ~(i27 | 0xffffffff ^ i27)) * 970) - 1;
                int i30 = (key ^ i29) + ((i29 & key) << 1);
                int i31 = i30 << 13 ^ i30;
                int i32 = i31 >>> 17;
                int i33 = (i31 | i32) & ~(i31 & i32);
                int i34 = i33 << 5;
                int i35 = (i33 | i34) & ~(i33 & i34);
                hashSlot[0] = i35;
                return defaultResult;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a name from nameData by running differences.
    private static String decodeName(byte offset, byte length, short seed) {
        int last = length * 3;
        int value = seed * 4 + 117;
        byte[] data = nameData;
        int index = 4 - offset * 4;
        byte[] result = new byte[last + 1];
        int position;
        if (data == null) {
            position = 0;
            int nextIndex = index;
            nextIndex++;
            value = index + -value;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            byte delta = data[index];
            position++;
            index++;
            value += -delta;
        }
    }

    // Builds a name from tableData by running differences; the result is stored in out[0].
    private static void decodeTableName(byte offset, byte length, byte seed, Object[] out) {
        int value = 119 - seed;
        int count = 28 - length;
        byte[] data = tableData;
        int index = 38 - offset;
        byte[] result = new byte[count];
        build: {
            int delta;
            int position;
            if (data == null) {
                delta = count;
                position = 0;
            } else {
                int start = 0;
                position = start + 1;
                result[start] = (byte) value;
                if (position == count) {
                    break build;
                }
                delta = data[index];
            }
            while (true) {
                index++;
                value += -delta;
                int current = position;
                position = current + 1;
                result[current] = (byte) value;
                if (position == count) {
                    break;
                }
                delta = data[index];
            }
        }
        out[0] = new String(result, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
