package com.amazonaws.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.BlockCursor;
import guard.DecodeState;
import guard.ReflectionBridge;

public class ProgressEvent {
    private static int decodeOffset;
    private static int decodeKey;
    private static byte[] encodedBytes;
    private static int builderSeed;
    private static short[] encodedShorts;
    private static final byte[] methodNameBytes = {};
    private static final int methodNameKey;
    private static int decodeCounter;
    private static int decodeToggle;
    private static final byte[] classNameBytes;
    private static final int classNameKey;
    private static final byte[] fieldNameBytes;
    private static final int fieldNameKey;
    private static int stepState;
    private static int stepSeed;
    private static char roundKeyThird;
    private static char roundKeyFourth;
    private static char roundKeyFirst;
    private static char roundKeySecond;
    public int eventCode;
    public long bytesTransferred;

    static {
        methodNameKey = 249;
        decodeCounter = 0;
        decodeToggle = 1;
        classNameBytes = new byte[]{};
        classNameKey = 173;
        fieldNameBytes = new byte[]{};
        fieldNameKey = 82;
        stepState = 0;
        stepSeed = 1;
        initDecodeKeys();
        roundKeyThird = '\u445c';
        roundKeyFourth = '\u5649';
        roundKeyFirst = '\u8c83';
        roundKeySecond = '\u952c';
        int step = stepSeed + 13;
        stepState = step % 128;
        int parity = step % 2;
    }

    public ProgressEvent(long bytesTransferred) {
        this.bytesTransferred = bytesTransferred;
    }

    // Decrypts the input two characters at a time in 16 rounds; each round step is a reflectively resolved method.
    private static void decryptChars(int length, char[] input, Object[] out) {
        try {
            int parity = 2 % 2;
            BlockCursor cursor = new BlockCursor();
            char[] output = new char[input.length];
            cursor.index = 0;
            char[] block = new char[2];
            while (cursor.index < input.length) {
                block[0] = input[cursor.index];
                block[1] = input[cursor.index + 1];
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable error;
                    failed: {
                        if (round < 16) {
                            int counter = decodeCounter + 35;
                            decodeToggle = counter % 128;
                            int counterParity = counter % 2;
                            char high = block[1];
                            char low = block[0];
                            int mixedLow = low + sum
                                    ^ (low << 4) + (char) (int) (roundKeyFirst ^ 0x83c6e11be8314bb2L);
                            int shiftedLow = low >>> 5;
                            char secondKey = roundKeySecond;
                            char highResult;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedLow;
                                args[1] = mixedLow;
                                args[0] = (int) high;
                                Object method = ReflectionBridge.methodCache.get(-381771625);
                                if (method == null) {
                                    int classIndex = 1844 - TextUtils.indexOf("", '0');
                                    int nameLength = (android.os.Process.myPid() >> 22) + 21;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class helperClass = (Class) ReflectionBridge.resolveClass(classIndex, nameLength,
                                            (char) ((globalActionKeyTimeout < 0L ? -1
                                            : globalActionKeyTimeout == 0L ? 0 : 1) - 1));
                                    byte nameSeed = (byte) (methodNameBytes[3] + 1);
                                    byte nameStep = (byte) nameSeed;
                                    Object[] name = new Object[1];
                                    decodeMethodName(nameSeed, nameStep, (byte) nameStep, name);
                                    method = helperClass.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                                    ReflectionBridge.methodCache.put(-381771625, method);
                                }
                                highResult = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            block[1] = highResult;
                            char lowInput = block[0];
                            int mixedHigh = highResult + sum
                                    ^ (highResult << 4) + (char) (int) (roundKeyThird ^ 0x83c6e11be8314bb2L);
                            int shiftedHigh = highResult >>> 5;
                            char fourthKey = roundKeyFourth;
                            char lowResult;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) fourthKey;
                                args[2] = shiftedHigh;
                                args[1] = mixedHigh;
                                args[0] = (int) lowInput;
                                Object method = ReflectionBridge.methodCache.get(-381771625);
                                if (method == null) {
                                    int classIndex = 1845 - TextUtils.indexOf("", "");
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class helperClass = (Class) ReflectionBridge.resolveClass(classIndex,
                                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20,
                                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                    byte nameSeed = (byte) (methodNameBytes[3] + 1);
                                    byte nameStep = (byte) nameSeed;
                                    Object[] name = new Object[1];
                                    decodeMethodName(nameSeed, nameStep, (byte) nameStep, name);
                                    method = helperClass.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                                    ReflectionBridge.methodCache.put(-381771625, method);
                                }
                                lowResult = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            block[0] = lowResult;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        output[cursor.index] = block[0];
                        output[cursor.index + 1] = block[1];
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = ReflectionBridge.methodCache.get(-1133138001);
                            if (method == null) {
                                int classIndex = 510 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionBridge.resolveClass(classIndex,
                                        13 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 1))).getMethod("", Object.class, Object.class);
                                ReflectionBridge.methodCache.put(-1133138001, method);
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable thrown) {
                            error = thrown;
                        }
                    }
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            String result = new String(output, 0, length);
            int counter = decodeToggle + 107;
            decodeCounter = counter % 128;
            if (counter % 2 != 0) {
                int trap = 46 / 0;
                out[0] = result;
                return;
            }
            out[0] = result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void setEventCode(int code) {
        try {
            int parity = 2 % 2;
            int seed = stepSeed;
            int next = seed + 1;
            stepState = next % 128;
            int nextParity = next % 2;
            int branch = seed + 105;
            stepState = branch % 128;
            int branchParity = branch % 2;
            Throwable error;
            failed: {
                byte[] nameBytes;
                Object[] state;
                loaded: {
                    stale: {
                        cached: {
                            broken: {
                                Exception failure;
                                try {
                                    if (branchParity == 0) {
                                        Class holder = (Class) ReflectionBridge.resolveClass(715
                                                - View.MeasureSpec.getMode(0), KeyEvent.getDeadChar(0, 0) + 30,
                                                (char) Color.argb(0, 0, 0, 0));
                                        nameBytes = fieldNameBytes;
                                        byte nameSeed = (byte) nameBytes[5];
                                        byte nameStep = (byte) (nameSeed - 1);
                                        Object[] name = new Object[1];
                                        decodeFieldName(nameSeed, nameStep, (byte) nameStep, name);
                                        long timestamp = holder.getField((String) name[0]).getLong(null);
                                        if (timestamp != -1L) {
                                            long expiry = timestamp + 2011L;
                                            int classStart = 1854805064 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            byte classMask = (byte) (-79
                                                    - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                            float scrollFriction = ViewConfiguration.getScrollFriction();
                                            int classLength = -29 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            short classShift = (short) (complexToFraction > 0.0F ? 1
                                                    : complexToFraction == 0.0F ? 0 : -1);
                                            int classSalt = 1890549966 - (KeyEvent.getMaxKeyCode() >> 16);
                                            Object[] className = new Object[1];
                                            decodeString(classStart, classMask, classLength, classShift, classSalt, className);
                                            Class<?> clock = Class.forName((String) className[0]);
                                            int methodStart = 1854805133 - AndroidCharacter.getMirror('0');
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            byte methodMask = (byte) ((packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1) - 42);
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            int methodLength = -36 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1);
                                            short methodShift = (short) (Color.rgb(0, 0, 0) + 16777324);
                                            int methodSalt = KeyEvent.keyCodeFromString("") + 1890549970;
                                            Object[] methodName = new Object[1];
                                            decodeString(methodStart, methodMask, methodLength, methodShift, methodSalt,
                                                    methodName);
                                            if (expiry >= ((Long) clock.getDeclaredMethod((String) methodName[0]).invoke(null))
                                                    .longValue()) {
                                                break cached;
                                            }
                                        }
                                        break stale;
                                    }
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class holder = (Class) ReflectionBridge.resolveClass((maxVolume > 0.0F ? 1
                                            : maxVolume == 0.0F ? 0 : -1) + 714, 29 - MotionEvent.axisFromString(""),
                                            (char) View.resolveSize(0, 0));
                                    byte nameSeed = (byte) fieldNameBytes[5];
                                    byte nameStep = (byte) (nameSeed - 1);
                                    Object[] name = new Object[1];
                                    decodeFieldName(nameSeed, nameStep, (byte) nameStep, name);
                                    holder.getField((String) name[0]).getLong(null);
                                } catch (Exception caught) {
                                    failure = caught;
                                    break broken;
                                }
                                try {
                                    try {
                                        ((Object) null).hashCode();
                                        throw null;
                                    } catch (Exception caught) {
                                        failure = caught;
                                    }
                                } catch (Throwable caught) {
                                    throw caught;
                                }
                            }
                            throw new RuntimeException();
                        }
                        int step = stepSeed + 101;
                        stepState = step % 128;
                        int stepParity = step % 2;
                        Class holder = (Class) ReflectionBridge.resolveClass(714
                                - TextUtils.lastIndexOf("", '0', 0), 30 - KeyEvent.getDeadChar(0, 0),
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte nameSeed = nameBytes[5];
                        byte nameStep = (byte) nameSeed;
                        Object[] name = new Object[1];
                        decodeFieldName((byte) (nameSeed - 1), nameStep, (byte) nameStep, name);
                        Object cachedState = holder.getField((String) name[0]).get(null);
                        try {
                            Object[] args = new Object[3];
                            args[2] = 17;
                            args[1] = 0;
                            args[0] = -1804906878;
                            Object method = ReflectionBridge.methodCache.get(1047786722);
                            if (method == null) {
                                Class helperClass = (Class) ReflectionBridge.resolveClass(715
                                        - View.getDefaultSize(0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 30,
                                        (char) TextUtils.getOffsetAfter("", 0));
                                byte methodSeed = (byte) nameBytes[5];
                                byte methodStep = (byte) (methodSeed - 1);
                                Object[] methodName = new Object[1];
                                decodeFieldName(methodSeed, methodStep, (byte) methodStep, methodName);
                                method = helperClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                                ReflectionBridge.methodCache.put(1047786722, method);
                            }
                            int index = (Integer) ((Method) method).invoke(null, args);
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = index;
                            lookupArgs[0] = cachedState;
                            Object lookup = ReflectionBridge.methodCache.get(-58496120);
                            if (lookup == null) {
                                int classIndex = 2331 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                int nameLength = 8 - MotionEvent.axisFromString("");
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                lookup = ((Class) ReflectionBridge.resolveClass(classIndex, nameLength,
                                        (char) (1
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ReflectionBridge.methodCache.put(-58496120, lookup);
                            }
                            state = (Object[]) ((Method) lookup).invoke(null, lookupArgs);
                            break loaded;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    float maxVolume = AudioTrack.getMaxVolume();
                    int holderStart = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1854805098;
                    float length = PointF.length(0.0F, 0.0F);
                    byte holderMask = (byte) (-86 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                    int holderLength = TextUtils.lastIndexOf("", '0', 0, 0) - 25;
                    short holderShift = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 81);
                    int holderSalt = Gravity.getAbsoluteGravity(0, 0) + 1890549966;
                    Object[] holderName = new Object[1];
                    decodeString(holderStart, holderMask, holderLength, holderShift, holderSalt, holderName);
                    Class<?> contextSource = Class.forName((String) holderName[0]);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int getterStart = 1854805124 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    byte getterMask = (byte) ((ViewConfiguration.getTouchSlop() >> 8) - 74);
                    int getterLength = View.resolveSize(0, 0) - 34;
                    short getterShift = (short) (1 - View.MeasureSpec.getMode(0));
                    int getterSalt = Color.red(0) + 1890549968;
                    Object[] getterName = new Object[1];
                    decodeString(getterStart, getterMask, getterLength, getterShift, getterSalt, getterName);
                    Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int step = stepSeed + 125;
                    stepState = step % 128;
                    int stepParity = step % 2;
                    try {
                        Object[] args = new Object[4];
                        args[3] = -1804906878;
                        args[2] = 0;
                        args[1] = code;
                        args[0] = context;
                        byte[] classBytes = classNameBytes;
                        byte classSeed = classBytes[8];
                        byte classStep = (byte) (classSeed - 1);
                        Object[] checkerName = new Object[1];
                        decodeClassName(classStep, (byte) classStep, (byte) classSeed, checkerName);
                        Class<?> checker = Class.forName((String) checkerName[0]);
                        byte checkSeed = (byte) classBytes[8];
                        byte checkStep = (byte) checkSeed;
                        Object[] checkName = new Object[1];
                        decodeClassName(checkSeed, checkStep, (byte) (checkStep - 1), checkName);
                        String checkMethod = (String) checkName[0];
                        Class[] parameterTypes = new Class[4];
                        int typeNameLength = Color.green(0) + 23;
                        char[] typeName = {};
                        Object[] decodedType = new Object[1];
                        decryptChars(typeNameLength, typeName, decodedType);
                        parameterTypes[0] = Class.forName((String) decodedType[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        state = (Object[]) checker.getMethod(checkMethod, parameterTypes).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    Class stateHolder = (Class) ReflectionBridge.resolveClass(ExpandableListView.getPackedPositionChild(0L)
                            + 716, 30 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0)));
                    byte stateSeed = nameBytes[5];
                    byte stateStep = (byte) stateSeed;
                    Object[] stateName = new Object[1];
                    decodeFieldName((byte) (stateSeed - 1), stateStep, (byte) stateStep, stateName);
                    stateHolder.getField((String) stateName[0]).set(null, state);
                    long now;
                    try {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int clockStart = 1854805065 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        byte clockMask = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 81);
                        int clockLength = Color.blue(0) - 30;
                        short clockShift = (short) Color.red(0);
                        int clockSalt = 1890549966 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] clockName = new Object[1];
                        decodeString(clockStart, clockMask, clockLength, clockShift, clockSalt, clockName);
                        Class<?> clock = Class.forName((String) clockName[0]);
                        int timeStart = 1854805085 - TextUtils.indexOf("", "");
                        byte timeMask = (byte) (-43 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        int timeLength = -38 - ImageFormat.getBitsPerPixel(0);
                        short timeShift = (short) (MotionEvent.axisFromString("") + 109);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int timeSalt = 1890549970 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        Object[] timeName = new Object[1];
                        decodeString(timeStart, timeMask, timeLength, timeShift, timeSalt, timeName);
                        now = ((Long) clock.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                    } catch (Exception caught) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int timeHolderIndex = (ViewConfiguration.getTouchSlop() >> 8) + 715;
                    float minVolume = AudioTrack.getMinVolume();
                    Class timeHolder = (Class) ReflectionBridge.resolveClass(timeHolderIndex,
                            30 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) (-1 - ImageFormat.getBitsPerPixel(0)));
                    byte timeSeed = (byte) nameBytes[5];
                    byte timeStep = (byte) (timeSeed - 1);
                    Object[] timeField = new Object[1];
                    decodeFieldName(timeSeed, timeStep, (byte) timeStep, timeField);
                    timeHolder.getField((String) timeField[0]).set(null, timestamp);
                }
                int expected = ((int[]) state[1])[0];
                if (((int[]) state[0])[0] == expected) {
                    int token = ((int[]) state[4])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 17;
                        args[1] = 0;
                        args[0] = token;
                        Object method = ReflectionBridge.methodCache.get(1047786722);
                        if (method == null) {
                            Class helperClass = (Class) ReflectionBridge.resolveClass(TextUtils.getOffsetAfter("", 0)
                                    + 715, ExpandableListView.getPackedPositionChild(0L) + 31,
                                    (char) TextUtils.indexOf("", ""));
                            byte methodSeed = (byte) nameBytes[5];
                            byte methodStep = (byte) (methodSeed - 1);
                            Object[] methodName = new Object[1];
                            decodeFieldName(methodSeed, methodStep, (byte) methodStep, methodName);
                            method = helperClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                            ReflectionBridge.methodCache.put(1047786722, method);
                        }
                        int index = (Integer) ((Method) method).invoke(null, args);
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = index;
                        lookupArgs[0] = state;
                        Object lookup = ReflectionBridge.methodCache.get(-58496120);
                        if (lookup == null) {
                            int classIndex = 2331 - Gravity.getAbsoluteGravity(0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            lookup = ((Class) ReflectionBridge.resolveClass(classIndex,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 9,
                                    (char) TextUtils.getTrimmedLength("")))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            ReflectionBridge.methodCache.put(-58496120, lookup);
                        }
                        ((Method) lookup).invoke(null, lookupArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    int step = stepSeed + 119;
                    stepState = step % 128;
                    if (step % 2 != 0) {
                        eventCode = code;
                        ((Object) null).hashCode();
                        throw null;
                    }
                    eventCode = code;
                    return;
                }
                List results = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {state};
                    Object method = ReflectionBridge.methodCache.get(766328864);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(TextUtils.indexOf("", "", 0) + 2331,
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9,
                                (char) View.combineMeasuredStates(0, 0))).getMethod("read", Object[].class);
                        ReflectionBridge.methodCache.put(766328864, method);
                    }
                    first = ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                results.add(first);
                Object second;
                try {
                    Object[] args = {state};
                    Object method = ReflectionBridge.methodCache.get(881479220);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.resolveClass(2331 - (KeyEvent.getMaxKeyCode() >> 16),
                                9 - ExpandableListView.getPackedPositionType(0L),
                                (char) TextUtils.getOffsetBefore("", 0)))
                                .getMethod("IconCompatParcelizer", Object[].class);
                        ReflectionBridge.methodCache.put(881479220, method);
                    }
                    second = ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                results.add(second);
                throw null;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a string character by character from the encoded tables, each value XOR-masked and shifted.
    private static void decodeString(int start, byte mask, int lengthIndex, short shift, int salt, Object[] out) {
        try {
            int parity = 2 % 2;
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = decodeKey;
            Throwable error;
            failed: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = lengthIndex;
                    Object method = ReflectionBridge.methodCache.get(-378500347);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        Class helperClass = (Class) ReflectionBridge.resolveClass((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 1437, 18 - View.MeasureSpec.getSize(0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte[] nameBytes = methodNameBytes;
                        byte nameSeed = (byte) (nameBytes[3] + 1);
                        byte nameLength = (byte) nameBytes.length;
                        Object[] name = new Object[1];
                        decodeMethodName(nameSeed, nameLength, (byte) (nameLength - 4), name);
                        method = helperClass.getMethod((String) name[0], int.class, int.class);
                        ReflectionBridge.methodCache.put(-378500347, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                int usesTable;
                if (length == -1) {
                    int counter = decodeCounter + 123;
                    decodeToggle = counter % 128;
                    int counterParity = counter % 2;
                    usesTable = 1;
                } else {
                    usesTable = 0;
                }
                if (usesTable != 0) {
                    byte[] source = encodedBytes;
                    if (source != null) {
                        int counter = decodeCounter + 3;
                        decodeToggle = counter % 128;
                        int counterParity = counter % 2;
                        int count = source.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            byte value = source[index];
                            byte decodedValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = ReflectionBridge.methodCache.get(-1556601181);
                                if (method == null) {
                                    method = ((Class) ReflectionBridge.resolveClass(Color.argb(0, 0, 0, 0) + 450,
                                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 19,
                                            (char) (TextUtils.getCapsMode("", 0, 0) + 34137))).getMethod("", int.class);
                                    ReflectionBridge.methodCache.put(-1556601181, method);
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            decoded[index] = decodedValue;
                        }
                        source = decoded;
                    }
                    if (source != null) {
                        byte[] table = encodedBytes;
                        int offset = decodeOffset;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offset;
                            args[0] = start;
                            Object method = ReflectionBridge.methodCache.get(-378500347);
                            if (method == null) {
                                Class helperClass = (Class) ReflectionBridge.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                                        >> 16) + 1437, 18 - KeyEvent.keyCodeFromString(""),
                                        (char) TextUtils.indexOf("", "", 0, 0));
                                byte[] nameBytes = methodNameBytes;
                                byte nameSeed = (byte) (nameBytes[3] + 1);
                                byte nameLength = (byte) nameBytes.length;
                                Object[] name = new Object[1];
                                decodeMethodName(nameSeed, nameLength, (byte) (nameLength - 4), name);
                                method = helperClass.getMethod((String) name[0], int.class, int.class);
                                ReflectionBridge.methodCache.put(-378500347, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x22829dbba1fcfb5dL)
                                + (int) (decodeKey ^ 0x22829dbba1fcfb5dL));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[start
                                + (int) (decodeOffset ^ 0x22829dbba1fcfb5dL)] ^ 0x22829dbba1fcfb5dL)
                                + (int) (decodeKey ^ 0x22829dbba1fcfb5dL));
                    }
                }
                if (length > 0) {
                    int counter = decodeCounter + 79;
                    decodeToggle = counter % 128;
                    int position;
                    int adjust;
                    if (counter % 2 == 0) {
                        position = start * length * 3 << (int) (decodeOffset ^ 0x22829dbba1fcfb5dL);
                        if ((usesTable ^ 1) == 1) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    } else {
                        position = start + length - 2 + (int) (decodeOffset ^ 0x22829dbba1fcfb5dL);
                        if (usesTable == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    }
                    state.position = position + adjust;
                    int seed = builderSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seed;
                        args[1] = salt;
                        args[0] = state;
                        Object method = ReflectionBridge.methodCache.get(586820300);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class helperClass = (Class) ReflectionBridge.resolveClass(1760
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    23 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            byte nameBase = methodNameBytes[3];
                            byte nameSeed = (byte) (nameBase + 1);
                            Object[] name = new Object[1];
                            decodeMethodName(nameSeed, (byte) (nameSeed | 7), (byte) (nameBase + 1), name);
                            method = helperClass.getMethod((String) name[0], Object.class, int.class, int.class, Object.class);
                            ReflectionBridge.methodCache.put(586820300, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] source = encodedBytes;
                    if (source != null) {
                        int count = source.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            decoded[index] = (byte) (int) (source[index] ^ 0x22829dbba1fcfb5dL);
                        }
                        int toggle = decodeCounter + 79;
                        decodeToggle = toggle % 128;
                        if (toggle % 2 == 0) {
                            int trap = 5 / 4;
                        }
                        source = decoded;
                    }
                    int hasBytes = source != null ? 1 : 0;
                    state.count = 1;
                    while (state.count < length) {
                        if (hasBytes != 0) {
                            byte value = (byte) (int) (encodedBytes[state.position--]
                                    ^ 0x22829dbba1fcfb5dL);
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                        } else {
                            short value = (short) (int) (encodedShorts[state.position--] ^ 0x22829dbba1fcfb5dL);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initDecodeKeys() {
        decodeOffset = 814551269;
        decodeKey = -1577256087;
        builderSeed = 783058126;
        encodedBytes = new byte[]{};
    }

    // Each decodeXxxName method rebuilds a name from running differences stored in its byte table.
    private static void decodeFieldName(byte indexSeed, short lengthSeed, short valueSeed, Object[] out) {
        int index = 46 - indexSeed * 43;
        int value = valueSeed * 42 + 77;
        byte[] table = fieldNameBytes;
        int length = 44 - lengthSeed * 39;
        byte[] chars = new byte[length];
        int position;
        if (table == null) {
            position = 0;
            value = -index + length;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            if (++position == length) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            value = -table[index] + value;
        }
    }

    private static void decodeClassName(byte lengthSeed, short valueSeed, int indexSeed, Object[] out) {
        int scaled = lengthSeed * 31;
        int value = 111 - valueSeed * 34;
        byte[] table = classNameBytes;
        int index = 15 - indexSeed * 12;
        byte[] chars = new byte[scaled + 13];
        int last = scaled + 12;
        int position;
        if (table == null) {
            value += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            chars[position] = (byte) value;
            if (position == last) {
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            value = table[index] + value;
        }
    }

    private static void decodeMethodName(short lengthSeed, byte valueSeed, byte indexSeed, Object[] out) {
        int index = 3 - indexSeed * 4;
        int value = valueSeed + 98;
        byte[] table = methodNameBytes;
        int last = lengthSeed * 3;
        byte[] chars = new byte[last + 1];
        int position = -1;
        if (table == null) {
            value = last + -index;
            position = -1;
        }
        while (true) {
            position++;
            chars[position] = (byte) value;
            if (position == last) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            value += -table[index];
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
