package com.amazonaws.internal.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Set;

import guard.DecodeState;
import guard.ReflectionCache;

public class HttpClientConfig {

    private static final byte[] keyBytes = {};
    private static final int initialSeed = 66;
    private static int cursorA = 0;
    private static int cursorB = 1;
    private static final byte[] dataBytes = {};
    private static final int dataOffset = 14;
    private static int stateA = 0;
    private static int stateB = 1;
    private static char[] charTable = {};
    private static int key = 1442330537;
    private static boolean useForward = true;
    private static boolean useReverse = true;
    public final String serviceName;

    HttpClientConfig(String str) {
        this.serviceName = str;
    }

    @Override
    public String toString() {
        int zero = 2 % 2;
        String text = "serviceName: " + this.serviceName;
        int step = stateA + 1;
        stateB = step % 128;
        int parity = step % 2;
        return text;
    }

    // Decodes an obfuscated string from the char table and stores it in results[0].
    private static void decodeString(int shift, char[] chars, byte[] bytes, int[] ints, Object[] results) {
        try {
            int zero = 2 % 2;
            DecodeState state = new DecodeState();
            char[] table = charTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int step = cursorA + 3;
                    cursorB = step % 128;
                    int length;
                    char[] mapped;
                    int index;
                    if (step % 2 == 0) {
                        length = table.length;
                        mapped = new char[length];
                        index = 1;
                    } else {
                        length = table.length;
                        mapped = new char[length];
                        index = 0;
                    }
                    while (index < length) {
                        int loopStep = cursorA + 7;
                        cursorB = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            char source = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) source};
                                Object method = ReflectionCache.methodCache.get(-557152956);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                            >> 24) + 1279,
                                            (char) (21921 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                            18 - TextUtils.indexOf("", '0'));
                                    byte first = (byte) keyBytes[0];
                                    byte second = (byte) first;
                                    method = cls.getMethod(decodeKeyString(first, second, (byte) second), int.class);
                                    ReflectionCache.methodCache.put(-557152956, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            mapped[index] = charValue;
                            index %= 1;
                            continue;
                        }
                        char source = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Object method = ReflectionCache.methodCache.get(-557152956);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass((android.os.Process.myTid() >> 22) + 1279,
                                        (char) (View.MeasureSpec.getSize(0) + 21921), Color.green(0) + 19);
                                byte first = (byte) keyBytes[0];
                                byte second = (byte) first;
                                method = cls.getMethod(decodeKeyString(first, second, (byte) second), int.class);
                                ReflectionCache.methodCache.put(-557152956, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mapped[index] = charValue;
                        index++;
                    }
                    table = mapped;
                }
                int keyValue = key;
                int delta;
                try {
                    Object[] args = {keyValue};
                    Object method = ReflectionCache.methodCache.get(-2097967046);
                    if (method == null) {
                        float length = PointF.length(0.0F, 0.0F);
                        Class cls = (Class) ReflectionCache.loadClass((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 862,
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 37293), 32 - Color.green(0));
                        byte first = (byte) keyBytes[0];
                        byte second = (byte) first;
                        method = cls.getMethod(decodeKeyString(first, second, (byte) (second | 0x35)), int.class);
                        ReflectionCache.methodCache.put(-2097967046, method);
                    }
                    delta = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                if (useReverse) {
                    state.length = bytes.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        int loopStep = cursorA + 39;
                        cursorB = loopStep % 128;
                        int loopParity = loopStep % 2;
                        decoded[state.index] = (char) (table[bytes[state.length - 1
                                - state.index] + shift] - delta);
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(422006249);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(1201 - Color.blue(0),
                                        (char) (3338 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 29);
                                byte first = (byte) keyBytes[0];
                                byte second = (byte) first;
                                method = cls.getMethod(decodeKeyString(first, second, (byte) (second | 0x34)), Object.class, Object.class);
                                ReflectionCache.methodCache.put(422006249, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    results[0] = new String(decoded);
                    return;
                }
                if (useForward) {
                    state.length = chars.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[chars[state.length - 1
                                - state.index] - shift] - delta);
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(422006249);
                            if (method == null) {
                                int classOffset = 1201 - TextUtils.indexOf("", "", 0, 0);
                                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class cls = (Class) ReflectionCache.loadClass(classOffset,
                                        (char) (3337
                                        - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)),
                                        29 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                                byte first = (byte) keyBytes[0];
                                byte second = (byte) first;
                                method = cls.getMethod(decodeKeyString(first, second, (byte) (second | 0x34)), Object.class, Object.class);
                                ReflectionCache.methodCache.put(422006249, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    results[0] = new String(decoded);
                    return;
                }
                state.length = ints.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                int prepStep = cursorB + 59;
                cursorA = prepStep % 128;
                int prepParity = prepStep % 2;
                while (state.index < state.length) {
                    int loopStep = cursorB + 39;
                    cursorA = loopStep % 128;
                    int nextIndex;
                    if (loopStep % 2 != 0) {
                        decoded[state.index] = (char) (table[ints[state.length + 1
                                - state.index] >>> shift] >>> delta);
                        nextIndex = state.index >> 1;
                    } else {
                        decoded[state.index] = (char) (table[ints[state.length - 1
                                - state.index] - shift] - delta);
                        nextIndex = state.index + 1;
                    }
                    state.index = nextIndex;
                }
                results[0] = new String(decoded);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a four-slot result: the input, a possibly adjusted copy, an unused slot and a reflectively computed value.
    public static Object[] resolveEntry(Context context, int value, int seed) {
        try {
            int zero = 2 % 2;
            int counter = stateA;
            int step = ((counter | 0x5f) << 1) - (counter ^ 0x5f);
            int next = step % 128;
            stateB = next;
            int parity = step % 2;
            Throwable failure;
            failed: {
                if (context == null) {
                    int nullStep = ((next | 7) << 1) - (next ^ 7);
                    stateA = nullStep % 128;
                    int nullParity = nullStep % 2;
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    next += 37;
                    stateA = next % 128;
                    int nextParity = next % 2;
                    result[3] = new int[1];
                    first[0] = value;
                    second[0] = value;
                    result[2] = null;
                    int intValue;
                    try {
                        int valueInverted = ~value;
                        Object[] args = new Object[3];
                        args[2] = -1700436160 + (0x112b4110 | valueInverted) * -192 + (~(0xb7bf61d3 | valueInverted) | 0x401804) * -384
                                + (~(value | 0x596bdf3c) | (~(valueInverted | 0xb7ff79d7) | ~(0xffbfe7fb | value))) * 192;
                        args[1] = 0;
                        args[0] = seed;
                        Object method = ReflectionCache.methodCache.get(629631742);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(1521 - View.combineMeasuredStates(0, 0),
                                    (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12138),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11);
                            byte selector = (byte) dataBytes[28];
                            byte selectorCopy = (byte) selector;
                            Object[] name = new Object[1];
                            decodeDataString(selector, selectorCopy, (byte) (selectorCopy | 0x3c), name);
                            method = cls.getMethod((String) name[0], int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(629631742, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    int doneCounter = stateA;
                    int doneStep = ((doneCounter | 0xf) << 1) - (doneCounter ^ 0xf);
                    stateB = doneStep % 128;
                    int doneParity = doneStep % 2;
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                Throwable reflectFailure;
                reflect: {
                    Class contextClass;
                    long zoomTimeout;
                    try {
                        int packedType = -ExpandableListView.getPackedPositionType(0L);
                        byte[] encoded = {};
                        Object[] decoded = new Object[1];
                        decodeString((packedType & 0x7f) + (packedType | 0x7f), null, encoded, null, decoded);
                        contextClass = Class.forName((String) decoded[0]);
                        zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    } catch (Throwable thrown) {
                        reflectFailure = thrown;
                        break reflect;
                    }
                    int sign = -(zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                    int current = stateA;
                    int advanced = current + 17;
                    stateB = advanced % 128;
                    int advancedParity = advanced % 2;
                    int base = sign * -51 + 6784;
                    int inverted = ~value;
                    int combined = inverted ^ sign | inverted & sign;
                    int term = -(-(~(combined ^ 0x80 | combined & 0x80) * 52));
                    int invertedAgain = ~value;
                    int mask = ~(0xffffff7f ^ invertedAgain | ~0x80 & invertedAgain) | ~(0xffffff7f ^ sign | ~0x80 & sign);
                    int negated = ~(inverted ^ sign | inverted & sign);
                    int offset = ((base | term) << 1) - (term ^ base) + (mask ^ negated | mask & negated) * -52;
                    int signInverted = ~sign;
                    int neither = ~(signInverted ^ inverted | signInverted & inverted);
                    int branchStep = (current ^ 0x7d) + ((current & 0x7d) << 1);
                    stateB = branchStep % 128;
                    int branchParity = branchStep % 2;
                    Object info;
                    try {
                        Method method;
                        if (branchParity == 0) {
                            int bits = ~(signInverted & 0x80 | signInverted ^ 0x80);
                            int nameOffset = offset / (52 / (bits & neither | neither ^ bits));
                            byte[] encoded = {};
                            Object[] decoded = new Object[1];
                            decodeString(nameOffset, null, encoded, null, decoded);
                            method = contextClass.getMethod((String) decoded[0], null);
                        } else {
                            int bits = ~(signInverted & 0x80 | signInverted ^ 0x80);
                            int product = (bits & neither | neither ^ bits) * 52;
                            byte[] encoded = {};
                            Object[] decoded = new Object[1];
                            decodeString(((offset | product) << 1) - (product ^ offset), null, encoded, null, decoded);
                            method = contextClass.getMethod((String) decoded[0], null);
                        }
                        info = method.invoke(context, null);
                    } catch (Throwable thrown) {
                        reflectFailure = thrown;
                        break reflect;
                    }
                    int infoNameOffset = 127 - TextUtils.getOffsetBefore("", 0);
                    byte[] infoEncoded = {};
                    Object[] infoDecoded = new Object[1];
                    decodeString(infoNameOffset, null, infoEncoded, null, infoDecoded);
                    Class<?> infoClass = Class.forName((String) infoDecoded[0]);
                    int fieldNameOffset = 126 - ~Color.alpha(0);
                    byte[] fieldEncoded = {};
                    Object[] fieldDecoded = new Object[1];
                    decodeString(fieldNameOffset, null, fieldEncoded, null, fieldDecoded);
                    Object[] result;
                    if ((infoClass.getField((String) fieldDecoded[0]).getInt(info) & 2) != 0) {
                        int flagStep = stateA + 125;
                        int flagNext = stateB = flagStep % 128;
                        int flagParity = flagStep % 2;
                        int followStep = flagNext + 105;
                        stateA = followStep % 128;
                        int followParity = followStep % 2;
                        result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        first[0] = value;
                        second[0] = value & ~1 | inverted & 1;
                        result[2] = null;
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = -687624320 + ~(value | 0x3c888e6c) * 216 + (0xfedc9f6f | inverted) * -216
                                    + (~(0x3c888e6c | inverted) | 0x1d2368d4) * 216;
                            args[1] = 16;
                            args[0] = seed;
                            Object method = ReflectionCache.methodCache.get(629631742);
                            if (method == null) {
                                int classOffset = TextUtils.indexOf("", '0', 0, 0) + 1522;
                                char classKey = (char) (12186 - AndroidCharacter.getMirror('0'));
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class cls = (Class) ReflectionCache.loadClass(classOffset, classKey,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10);
                                byte selector = (byte) dataBytes[28];
                                byte selectorCopy = (byte) selector;
                                Object[] name = new Object[1];
                                decodeDataString(selector, selectorCopy, (byte) (selectorCopy | 0x3c), name);
                                method = cls.getMethod((String) name[0], int.class, int.class, int.class);
                                ReflectionCache.methodCache.put(629631742, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                    } else {
                        result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        first[0] = value;
                        second[0] = value;
                        result[2] = null;
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = -1697959516 + (~(0xdc3a0eb4 | value) | ~(0x37e7f5ff | inverted)) * -406
                                    + ~(0xfdfe0ff5 | inverted) * -406 + (~(0xca19fa0a | value) | ~(0x23c5f14b | inverted)) * 406;
                            args[1] = 0;
                            args[0] = seed;
                            Object method = ReflectionCache.methodCache.get(629631742);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass((ViewConfiguration.getPressedStateDuration() >> 16)
                                        + 1521, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 12138),
                                        10 - (byte) KeyEvent.getModifierMetaStateMask());
                                byte selector = (byte) dataBytes[28];
                                byte selectorCopy = (byte) selector;
                                Object[] name = new Object[1];
                                decodeDataString(selector, selectorCopy, (byte) (selectorCopy | 0x3c), name);
                                method = cls.getMethod((String) name[0], int.class, int.class, int.class);
                                ReflectionCache.methodCache.put(629631742, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                        int tailCounter = stateB;
                        int tailStep = ((tailCounter | 0x15) << 1) - (tailCounter ^ 0x15);
                        stateA = tailStep % 128;
                        int tailParity = tailStep % 2;
                    }
                    if (((int[]) result[1])[0] != value) {
                        return result;
                    }
                    Set set;
                    try {
                        Object method = ReflectionCache.methodCache.get(1474480153);
                        if (method == null) {
                            int classOffset = 1065 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            float length = PointF.length(0.0F, 0.0F);
                            Class cls = (Class) ReflectionCache.loadClass(classOffset,
                                    (char) (15811 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                    27 - (ViewConfiguration.getTouchSlop() >> 8));
                            byte[] table = dataBytes;
                            byte selector = (byte) -table[9];
                            byte selectorEnd = (byte) table[28];
                            Object[] name = new Object[1];
                            decodeDataString(selector, (byte) 27, selectorEnd, name);
                            method = cls.getMethod((String) name[0], null);
                            ReflectionCache.methodCache.put(1474480153, method);
                        }
                        set = (Set) ((Method) method).invoke(null, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class setClass = (Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                            + 1064, (char) (15811 - (ViewConfiguration.getTapTimeout() >> 16)),
                            27 - (android.os.Process.myPid() >> 22));
                    byte[] table = dataBytes;
                    byte selector = (byte) -table[9];
                    byte selectorEnd = (byte) table[28];
                    Object[] fieldName = new Object[1];
                    decodeDataString(selector, (byte) 27, selectorEnd, fieldName);
                    checkVersion: {
                        if (!set.contains(setClass.getField((String) fieldName[0]).get(null))) {
                            int classOffset = TextUtils.lastIndexOf("", '0') + 1066;
                            float friction = ViewConfiguration.getScrollFriction();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class fallbackClass = (Class) ReflectionCache.loadClass(classOffset,
                                    (char) (15812 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)),
                                    27 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            byte lowByte = (byte) table[16];
                            byte highByte = (byte) table[15];
                            byte markerByte = (byte) (dataOffset | 0x10);
                            Object[] otherName = new Object[1];
                            decodeDataString(lowByte, highByte, markerByte, otherName);
                            if (!set.contains(fallbackClass.getField((String) otherName[0]).get(null))) {
                                break checkVersion;
                            }
                        }
                        if (Build.VERSION.SDK_INT == 30) {
                            int versionCounter = stateB;
                            int versionStep = (versionCounter & 0x57) + (versionCounter | 0x57);
                            stateA = versionStep % 128;
                            int versionParity = versionStep % 2;
                            Object[] versionResult = new Object[4];
                            int[] first = (int[]) (versionResult[0] = new int[1]);
                            int layoutStep = versionCounter + 47;
                            int layoutNext = layoutStep % 128;
                            stateA = layoutNext;
                            if (layoutStep % 2 != 0) {
                                versionResult[1] = new int[0];
                                versionResult[5] = new int[0];
                            } else {
                                versionResult[1] = new int[1];
                                versionResult[3] = new int[1];
                            }
                            int[] firstSlot = first;
                            int fillStep = ((layoutNext | 0x13) << 1) - (layoutNext ^ 0x13);
                            int fillNext = fillStep % 128;
                            stateB = fillNext;
                            int fillParity = fillStep % 2;
                            firstSlot[0] = value;
                            int[] secondSlot = (int[]) versionResult[1];
                            int storeStep = (fillNext & 0x45) + (fillNext | 0x45);
                            stateA = storeStep % 128;
                            int storeParity = storeStep % 2;
                            secondSlot[0] = value;
                            versionResult[2] = null;
                            int intValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = 938877264 + (~(0xbddc5595 | inverted) | 0xe877b329 | ~(0x4223aa6a | value)) * -564
                                        + ~(0xea77bb6b | value) * 1128 + (~(0xe877b329 | inverted) | 0xa8541101) * 564;
                                args[1] = 0;
                                args[0] = seed;
                                Object method = ReflectionCache.methodCache.get(629631742);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(1520 - ImageFormat.getBitsPerPixel(0),
                                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12138),
                                            11 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                    byte lookupByte = (byte) table[28];
                                    byte lookupByteCopy = (byte) lookupByte;
                                    Object[] name = new Object[1];
                                    decodeDataString(lookupByte, lookupByteCopy, (byte) (lookupByteCopy | 0x3c), name);
                                    method = cls.getMethod((String) name[0], int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(629631742, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            int[] thirdSlot = (int[]) versionResult[3];
                            int doneStep = stateB + 87;
                            stateA = doneStep % 128;
                            int doneParity = doneStep % 2;
                            thirdSlot[0] = intValue;
                            return versionResult;
                        }
                    }
                    fallback: {
                        matched: {
                            int maxKeyCode;
                            Exception lookupError;
                            try {
                                if (Build.VERSION.SDK_INT <= 33) {
                                    int fadeShift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                    int fadeMask = 0xffffff80 ^ fadeShift | ~0x7f & fadeShift;
                                    int partial = fadeShift * 758 - 96012 - ~-(-((fadeShift ^ inverted | fadeShift & inverted) * -757)) - 1
                                            + ~(fadeMask & value | fadeMask ^ value) * 1514;
                                    int fadeInverted = ~fadeShift;
                                    int fadeLow = ~(~0x7f & fadeInverted | fadeInverted ^ 0xffffff80);
                                    int valueLow = ~(~0x7f & invertedAgain | 0xffffff80 ^ invertedAgain);
                                    int fadeHigh = fadeShift & 0x7f | fadeShift ^ 0x7f;
                                    int correction = -(-((~(fadeHigh & value | fadeHigh ^ value) | (fadeLow & valueLow | fadeLow ^ valueLow)) * 757));
                                    byte[] lookupEncoded = {};
                                    Object[] lookupDecoded = new Object[1];
                                    decodeString(((partial | correction) << 1) - (correction ^ partial), null, lookupEncoded, null, lookupDecoded);
                                    String lookupKey = (String) lookupDecoded[0];
                                    Object lookupResult;
                                    try {
                                        Object[] args = {lookupKey};
                                        Object method = ReflectionCache.methodCache.get(-1661878795);
                                        if (method == null) {
                                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            Class cls = (Class) ReflectionCache.loadClass(1092 - (degrees
                                                    > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 4385),
                                                    TextUtils.lastIndexOf("", '0') + 30);
                                            byte lookupByte = (byte) -table[3];
                                            byte lookupByteEnd = (byte) table[15];
                                            Object[] name = new Object[1];
                                            decodeDataString(lookupByte, (byte) 29, lookupByteEnd, name);
                                            method = cls.getMethod((String) name[0], String.class);
                                            ReflectionCache.methodCache.put(-1661878795, method);
                                        }
                                        lookupResult = ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int expectedOffset = 127 - ~-(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    byte[] expectedEncoded = {-102};
                                    Object[] expectedDecoded = new Object[1];
                                    decodeString(expectedOffset, null, expectedEncoded, null, expectedDecoded);
                                    if (!lookupResult.equals((String) expectedDecoded[0])) {
                                        break fallback;
                                    }
                                    break matched;
                                }
                                maxKeyCode = KeyEvent.getMaxKeyCode();
                            } catch (Exception thrown) {
                                lookupError = thrown;
                                break fallback;
                            }
                            int keyShift = -(maxKeyCode >> 16);
                            int scaled = keyShift * -559;
                            int keyStep = stateA + 59;
                            int keyNext = stateB = keyStep % 128;
                            int keyParity = keyStep % 2;
                            int shifted = ((scaled | 0x1164f) << 1) - (scaled ^ 0x1164f);
                            int adjustment = -(-(~(inverted | keyShift) * -560));
                            int partialSum = (shifted ^ adjustment) + ((adjustment & shifted) << 1);
                            int sumStep = keyNext + 33;
                            stateA = sumStep % 128;
                            int sumParity = sumStep % 2;
                            long longValue;
                            try {
                                int extra;
                                if (sumParity != 0) {
                                    int keyMask = ~0x7f & keyShift | 0xffffff80 ^ keyShift;
                                    int negatedMask = -~(keyMask & value | keyMask ^ value);
                                    extra = ((negatedMask | 0xfffffdd0) << 1) - (negatedMask ^ 0xfffffdd0);
                                } else {
                                    int keyMask = ~0x7f & keyShift | 0xffffff80 ^ keyShift;
                                    extra = ~(keyMask & value | keyMask ^ value) * -560;
                                }
                                int keyInverted = ~keyShift;
                                int lookupOffset = partialSum - ~extra - 1 + (~(keyInverted & 0x7f | keyInverted ^ 0x7f) | ~(inverted | 0x7f)) * 560;
                                byte[] lookupEncoded = {};
                                Object[] lookupDecoded = new Object[1];
                                decodeString(lookupOffset, null, lookupEncoded, null, lookupDecoded);
                                String lookupKey = (String) lookupDecoded[0];
                                try {
                                    Object[] args = {lookupKey};
                                    Object method = ReflectionCache.methodCache.get(-1619756983);
                                    if (method == null) {
                                        int classOffset = 956 - TextUtils.indexOf("", "", 0, 0);
                                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        Class cls = (Class) ReflectionCache.loadClass(classOffset,
                                                (char) (fraction > 0.0F ? 1
                                                : fraction == 0.0F ? 0 : -1),
                                                19 - Gravity.getAbsoluteGravity(0, 0));
                                        byte lookupByte = (byte) -table[40];
                                        byte lookupByteEnd = (byte) table[10];
                                        Object[] name = new Object[1];
                                        decodeDataString(lookupByte, (byte) (lookupByte - 4), lookupByteEnd, name);
                                        method = cls.getMethod((String) name[0], String.class);
                                        ReflectionCache.methodCache.put(-1619756983, method);
                                    }
                                    longValue = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                            } catch (Exception thrown) {
                                lookupError = thrown;
                                break fallback;
                            }
                            long constant = 978569434;
                            long allOnes = -1;
                            long constantInverted = constant ^ allOnes;
                            long factor = 184;
                            long longInverted = longValue ^ allOnes;
                            long inputInverted = value ^ allOnes;
                            long mixed = -183 * constant + 185 * longValue + -368 * (longValue | constantInverted) + (constant | longInverted | inputInverted) * factor
                                    + factor * ((constantInverted | longInverted) ^ allOnes | (inputInverted | constant) ^ allOnes | (longValue | constant) ^ allOnes) + 102405751;
                            int checkCounter = stateB;
                            int checkStep = (checkCounter & 0x31) + (checkCounter | 0x31);
                            stateA = checkStep % 128;
                            int checkParity = checkStep % 2;
                            int highWord = (int) (mixed >> 32) & 1587147200 + (~(0xcb28ef3 | inverted) | 0x40454004) * -108
                                    + (~(0xb7083948 | value) | 0x4000840 | ~(0x48f7c6b7 | inverted)) * 54 + (value | 0x4000840) * 54;
                            int lowWord = (int) mixed;
                            if (checkParity != 0) {
                                int lowMask = lowWord & 1476028417
                                        + (~(0xd29f3be9 | inverted) | 0x830b19c0 | ~(0x2d60c416 | value)) * -564
                                        + ~(0xaf6bddd6 | value) * 1128 + (~(0x830b19c0 | inverted) | 0x820b19c0) * 564;
                                if ((highWord & lowMask | highWord ^ lowMask) != 0) {
                                    break fallback;
                                }
                            } else {
                                int maskBase = ~(0x872ee160 | value) | 0x30800a96;
                                int lowMask = lowWord & -1537497691 + maskBase * 992 + (maskBase | ~(0x79d59fbf | inverted)) * -496
                                        + (0x31848bb6 | value) * 496;
                                if ((highWord & lowMask | highWord ^ lowMask) != 1) {
                                    break fallback;
                                }
                            }
                            int passStep = (checkCounter & 0x21) + (checkCounter | 0x21);
                            stateA = passStep % 128;
                            int passParity = passStep % 2;
                        }
                        int matchCounter = stateB;
                        int matchStep = matchCounter + 87;
                        stateA = matchStep % 128;
                        int flipped;
                        Object[] matchResult;
                        if (matchStep % 2 != 0) {
                            flipped = ~(value & 0x58) & (value | 0x58);
                            matchResult = new Object[4];
                            matchResult[0] = new int[0];
                        } else {
                            flipped = ~(value & 0xa) & (value | 0xa);
                            matchResult = new Object[4];
                            matchResult[0] = new int[1];
                        }
                        int[] second = (int[]) (matchResult[1] = new int[1]);
                        matchResult[3] = new int[1];
                        ((int[]) matchResult[0])[0] = value;
                        second[0] = flipped;
                        matchResult[2] = null;
                        int storeStep = ((matchCounter | 0x43) << 1) - (matchCounter ^ 0x43);
                        stateA = storeStep % 128;
                        int storeParity = storeStep % 2;
                        int intValue;
                        Object slot;
                        stored: {
                            computed: {
                                try {
                                    if (storeParity != 0) {
                                        int partialMask = ~(0x391bb37c | inverted);
                                        Object[] args = new Object[3];
                                        args[2] = -1099435160 + (~(0x209043c4 | inverted) | 0x190bb038) * -1188
                                                + (~(value | 0xdf6fbc3b) | 0x190bb038 | partialMask) * 594
                                                + (~(0xdf6fbc3b | inverted) | 0x804080 | partialMask) * 594;
                                        args[1] = 75;
                                        args[0] = seed;
                                        Object method = ReflectionCache.methodCache.get(629631742);
                                        if (method == null) {
                                            float friction = ViewConfiguration.getScrollFriction();
                                            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            Class cls = (Class) ReflectionCache.loadClass(1522
                                                    - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                                                    (char) (12138 - (packedGroup < 0L ? -1
                                                    : packedGroup == 0L ? 0 : 1)), 11 - Color.green(0));
                                            byte lookupByte = (byte) table[28];
                                            byte lookupByteCopy = (byte) lookupByte;
                                            Object[] name = new Object[1];
                                            decodeDataString(lookupByte, lookupByteCopy, (byte) (lookupByteCopy | 0x3c), name);
                                            method = cls.getMethod((String) name[0], int.class, int.class, int.class);
                                            ReflectionCache.methodCache.put(629631742, method);
                                        }
                                        intValue = (Integer) ((Method) method).invoke(null, args);
                                        break computed;
                                    }
                                    Object[] args = new Object[3];
                                    args[2] = -1702143360 + (0x399fdf3c | inverted) * -369
                                            + (~(0xdee327d3 | inverted) | 0x388f1f14) * -369
                                            + (~(0x211cd82c | value) | 0x18830710 | ~(0xfeef3fd7 | inverted)) * 369;
                                    args[1] = 16;
                                    args[0] = seed;
                                    Object method = ReflectionCache.methodCache.get(629631742);
                                    if (method == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        Class cls = (Class) ReflectionCache.loadClass(1522
                                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                                (char) (12137 - (byte) KeyEvent.getModifierMetaStateMask()),
                                                Color.blue(0) + 11);
                                        byte lookupByte = (byte) table[28];
                                        byte lookupByteCopy = (byte) lookupByte;
                                        Object[] name = new Object[1];
                                        decodeDataString(lookupByte, lookupByteCopy, (byte) (lookupByteCopy | 0x3c), name);
                                        method = cls.getMethod((String) name[0], int.class, int.class, int.class);
                                        ReflectionCache.methodCache.put(629631742, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                slot = matchResult[3];
                                break stored;
                            }
                            slot = matchResult[3];
                        }
                        ((int[]) slot)[0] = intValue;
                        int finalCounter = stateB;
                        int finalStep = ((finalCounter | 0x37) << 1) - (finalCounter ^ 0x37);
                        stateA = finalStep % 128;
                        if (finalStep % 2 != 0) {
                            int trap = 24 / 0;
                        }
                        return matchResult;
                    }
                    Object[] defaultResult = new Object[4];
                    defaultResult[0] = new int[1];
                    int defaultStep = stateA + 121;
                    int defaultNext = defaultStep % 128;
                    stateB = defaultNext;
                    if (defaultStep % 2 == 0) {
                        defaultResult[0] = new int[0];
                        defaultResult[5] = new int[1];
                    } else {
                        defaultResult[1] = new int[1];
                        defaultResult[3] = new int[1];
                    }
                    Object slot = defaultResult[0];
                    int[] first = (int[]) slot;
                    defaultNext += 75;
                    stateA = defaultNext % 128;
                    if (defaultNext % 2 != 0) {
                        first[0] = value;
                    } else {
                        first[0] = value;
                        slot = defaultResult[1];
                    }
                    ((int[]) slot)[0] = value;
                    defaultResult[2] = null;
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = -592638652 + (~(0xeffd6ff9 | inverted) | ~(0x34fff5ff | value)) * -302
                                + ~(0xeffd6ff9 | value) * -604 + (~(value | 0x24fd65f9) | 0x5164b8) * 302;
                        args[1] = 0;
                        args[0] = seed;
                        Object method = ReflectionCache.methodCache.get(629631742);
                        if (method == null) {
                            int classOffset = 1521 - TextUtils.getOffsetBefore("", 0);
                            char classKey = (char) (Drawable.resolveOpacity(0, 0) + 12138);
                            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class cls = (Class) ReflectionCache.loadClass(classOffset, classKey,
                                    (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 12);
                            byte lookupByte = (byte) dataBytes[28];
                            byte lookupByteCopy = (byte) lookupByte;
                            Object[] name = new Object[1];
                            decodeDataString(lookupByte, lookupByteCopy, (byte) (lookupByteCopy | 0x3c), name);
                            method = cls.getMethod((String) name[0], int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(629631742, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) defaultResult[3])[0] = intValue;
                    return defaultResult;
                }
                Throwable cause = reflectFailure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectFailure;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from keyBytes by running sums starting at the given offsets.
    private static String decodeKeyString(short start, int count, short initial) {
        int current = 118 - initial;
        int last = count * 4;
        byte[] source = keyBytes;
        int position = 4 - start * 2;
        byte[] output = new byte[last + 1];
        int written;
        if (source == null) {
            int skipped = position;
            written = 0;
            skipped++;
            current = position + last;
            position = skipped;
        } else {
            written = 0;
        }
        while (true) {
            output[written] = (byte) current;
            if (written == last) {
                return new String(output, 0);
            }
            byte delta = source[position];
            written++;
            position++;
            current += delta;
        }
    }

    // Decodes a string from dataBytes by running differences and stores it in out[0].
    private static void decodeDataString(short base, byte lengthSeed, byte indexSeed, Object[] out) {
        int current = base + 65;
        int position = 63 - indexSeed;
        int length = 31 - lengthSeed;
        byte[] source = dataBytes;
        byte[] output = new byte[length];
        int written;
        if (source == null) {
            written = 0;
            current = position + -length + 2;
        } else {
            written = 0;
        }
        while (true) {
            int nextWritten = written + 1;
            position++;
            output[written] = (byte) current;
            if (nextWritten == length) {
                out[0] = new String(output, 0);
                return;
            }
            byte delta = source[position];
            written = nextWritten;
            current = current + -delta + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
