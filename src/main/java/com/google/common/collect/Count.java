package com.google.common.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.CharDecodeState;
import runtime.LongDecodeState;
import runtime.ReflectionTable;

@ElementTypesAreNonnullByDefault
final class Count implements Serializable {
    private static long charDecodeKey;
    private static final byte[] methodNameBytes = {};
    private static final int methodNameSeed;
    private static int decodeTick;
    private static int decodeTock;
    private static final byte[] reflectNameBytes;
    private static final int reflectNameSeed;
    private static final byte[] memberNameBytes;
    private static final int memberNameSeed;
    private static int tick;
    private static int tock;
    private static char[] charTable;
    private static long longDecodeKey;
    private int value;

    static {
        methodNameSeed = 221;
        decodeTick = 0;
        decodeTock = 1;
        reflectNameBytes = new byte[]{};
        reflectNameSeed = 213;
        memberNameBytes = new byte[]{};
        memberNameSeed = 126;
        tick = 0;
        tock = 1;
        initCharDecodeKey();
        charTable = new char[]{};
        longDecodeKey = 2060536581529928748L;
        int step = tock + 23;
        tick = step % 128;
        int parity = step % 2;
    }

    Count(int value) {
        this.value = value;
    }

    private static void decodeCharString(int offset, char[] encoded, Object[] out) {
        try {
            int zero = 2 % 2;
            CharDecodeState state = new CharDecodeState();
            char[] chars = CharDecodeState.prepare(Count.charDecodeKey ^ 0xc34e2cf19dd65492L, encoded, offset);
            // The first four chars act as the key block; decoding starts after them.
            state.index = 4;
            while (state.index < chars.length) {
                int step = decodeTick + 95;
                decodeTock = step % 128;
                int parity = step % 2;
                state.offset = state.index - 4;
                int position = state.index;
                long mixed = chars[state.index] ^ chars[state.index % 4];
                long relative = state.offset;
                long key = Count.charDecodeKey;
                Throwable failure;
                fail: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = relative;
                        args[0] = mixed;
                        Object method = ReflectionTable.cache.get(1877530660);
                        if (method == null) {
                            long firstThreadTime = SystemClock.currentThreadTimeMillis();
                            long secondThreadTime = SystemClock.currentThreadTimeMillis();
                            Class holder = (Class) ReflectionTable.findClass((firstThreadTime < -1L
                                    ? -1 : firstThreadTime == -1L ? 0 : 1) + 869,
                                    (secondThreadTime < -1L ? -1 : secondThreadTime == -1L ? 0 : 1) + 12,
                                    (char) (android.os.Process.myPid() >> 22));
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeMethodName(seed, seedCopy, (byte) (seedCopy + 3), nameOut);
                            method = holder.getMethod((String) nameOut[0], long.class, long.class, long.class);
                            ReflectionTable.cache.put(1877530660, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break fail;
                    }
                    chars[position] = charValue;
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionTable.cache.get(2047159826);
                        if (method == null) {
                            Class holder = (Class) ReflectionTable.findClass(View.MeasureSpec.getMode(0) + 1910,
                                    TextUtils.getOffsetAfter("", 0) + 13,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16));
                            byte seed = (byte) 0;
                            byte length = (byte) methodNameBytes.length;
                            Object[] nameOut = new Object[1];
                            decodeMethodName(seed, (byte) seed, length, nameOut);
                            method = holder.getMethod((String) nameOut[0], Object.class, Object.class);
                            ReflectionTable.cache.put(2047159826, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break fail;
                    }
                    int nextStep = decodeTick + 33;
                    decodeTock = nextStep % 128;
                    int nextParity = nextStep % 2;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int get() {
        try {
            int zero = 2 % 2;
            int step = tick + 13;
            tock = step % 128;
            int parity = step % 2;
            Throwable failure;
            fail: {
                byte[] memberBytes;
                Object[] slots;
                ready: {
                    refresh: {
                        // Reuse the cached slots unless the stored stamp is unset or expired.
                        try {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class holder = (Class) ReflectionTable.findClass(716
                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 30,
                                    (char) (48 - AndroidCharacter.getMirror('0')));
                            memberBytes = memberNameBytes;
                            byte seed = memberBytes[5];
                            byte seedCopy = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeMemberName(seedCopy, (byte) (seedCopy - 1), (byte) seed, nameOut);
                            long stamp = holder.getField((String) nameOut[0]).getLong(null);
                            if (stamp == -1L) {
                                break refresh;
                            }
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int classKey = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                            char[] classChars = {};
                            Object[] classOut = new Object[1];
                            decodeCharString(classKey, classChars, classOut);
                            Class<?> sourceClass = Class.forName((String) classOut[0]);
                            int methodKey = -TextUtils.lastIndexOf("", '0', 0);
                            char[] methodChars = {};
                            Object[] methodOut = new Object[1];
                            decodeCharString(methodKey, methodChars, methodOut);
                            if (stamp + 2018L < ((Long) sourceClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ReflectionTable.findClass(715
                                - View.resolveSizeAndState(0, 0, 0), 30 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                        byte seed = memberBytes[5];
                        byte seedCopy = (byte) seed;
                        Object[] nameOut = new Object[1];
                        decodeMemberName((byte) (seed - 1), seedCopy, (byte) (seedCopy - 1), nameOut);
                        Object cached = holder.getField((String) nameOut[0]).get(null);
                        try {
                            Object[] args = new Object[3];
                            args[2] = 17;
                            args[1] = 0;
                            args[0] = -68477558;
                            Object method = ReflectionTable.cache.get(1047786722);
                            if (method == null) {
                                Class methodHolder = (Class) ReflectionTable.findClass((ViewConfiguration.getMinimumFlingVelocity()
                                        >> 16) + 715, (ViewConfiguration.getEdgeSlop() >> 16) + 30,
                                        (char) (TextUtils.lastIndexOf("", '0') + 1));
                                byte innerSeed = memberBytes[5];
                                byte innerSeedCopy = (byte) innerSeed;
                                Object[] methodNameOut = new Object[1];
                                decodeMemberName(innerSeedCopy, (byte) (innerSeedCopy - 1), (byte) innerSeed, methodNameOut);
                                method = methodHolder.getMethod((String) methodNameOut[0], int.class, int.class, int.class);
                                ReflectionTable.cache.put(1047786722, method);
                            }
                            int index = (Integer) ((Method) method).invoke(null, args);
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = index;
                            lookupArgs[0] = cached;
                            Object lookup = ReflectionTable.cache.get(-58496120);
                            if (lookup == null) {
                                lookup = ((Class) ReflectionTable.findClass(2331
                                        - Drawable.resolveOpacity(0, 0),
                                        9 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                        (char) ExpandableListView.getPackedPositionType(0L)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ReflectionTable.cache.put(-58496120, lookup);
                            }
                            slots = (Object[]) ((Method) lookup).invoke(null, lookupArgs);
                            break ready;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break fail;
                        }
                    }
                    int contextKey = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    char[] contextClassChars = {};
                    Object[] contextClassOut = new Object[1];
                    decodeCharString(contextKey, contextClassChars, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    int getterKey = TextUtils.getOffsetAfter("", 0) + 1;
                    char[] getterChars = {};
                    Object[] getterOut = new Object[1];
                    decodeCharString(getterKey, getterChars, getterOut);
                    Context context = (Context) contextSource.getMethod((String) getterOut[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int keyClassKey = Color.green(0) + 1;
                    char[] keyClassChars = {};
                    Object[] keyClassOut = new Object[1];
                    decodeCharString(keyClassKey, keyClassChars, keyClassOut);
                    Class<?> keySource = Class.forName((String) keyClassOut[0]);
                    int keyMethodKey = 1 - View.combineMeasuredStates(0, 0);
                    char[] keyMethodChars = {};
                    Object[] keyMethodOut = new Object[1];
                    decodeCharString(keyMethodKey, keyMethodChars, keyMethodOut);
                    int keyValue = ((Integer) keySource.getMethod((String) keyMethodOut[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] args = new Object[4];
                        args[3] = -68477558;
                        args[2] = 0;
                        args[1] = keyValue;
                        args[0] = context;
                        byte seed = (byte) 0;
                        byte seedNext = (byte) (seed + 1);
                        Object[] classOut = new Object[1];
                        decodeReflectName(seed, seedNext, (byte) seedNext, classOut);
                        Class<?> builderClass = Class.forName((String) classOut[0]);
                        byte nameSeed = (byte) (reflectNameSeed & 3);
                        byte nameSeedPrev = (byte) (nameSeed - 1);
                        Object[] methodOut = new Object[1];
                        decodeReflectName(nameSeed, nameSeedPrev, (byte) nameSeedPrev, methodOut);
                        String methodName = (String) methodOut[0];
                        Class[] parameterTypes = new Class[4];
                        int typeLength = 22 - android.os.Process.getGidForName("");
                        char typeKey = (char) Color.argb(0, 0, 0, 0);
                        int typeStart = Color.argb(0, 0, 0, 0);
                        Object[] typeOut = new Object[1];
                        decodeLongString(typeLength, typeKey, typeStart, typeOut);
                        parameterTypes[0] = Class.forName((String) typeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        slots = (Object[]) builderClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    Class cacheHolder = (Class) ReflectionTable.findClass(android.os.Process.getGidForName("")
                            + 716, TextUtils.indexOf("", '0') + 31,
                            (char) ExpandableListView.getPackedPositionGroup(0L));
                    byte seed = memberBytes[5];
                    byte seedCopy = (byte) seed;
                    Object[] nameOut = new Object[1];
                    decodeMemberName((byte) (seed - 1), seedCopy, (byte) (seedCopy - 1), nameOut);
                    cacheHolder.getField((String) nameOut[0]).set(null, slots);
                    long longValue;
                    try {
                        int sourceKey = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1;
                        char[] sourceClassChars = {};
                        Object[] sourceClassOut = new Object[1];
                        decodeCharString(sourceKey, sourceClassChars, sourceClassOut);
                        Class<?> sourceClass = Class.forName((String) sourceClassOut[0]);
                        int sourceMethodKey = (ViewConfiguration.getScrollBarSize() >> 8) + 1;
                        char[] sourceMethodChars = {};
                        Object[] sourceMethodOut = new Object[1];
                        decodeCharString(sourceMethodKey, sourceMethodChars, sourceMethodOut);
                        longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodOut[0]).invoke(null)).longValue();
                    } catch (Exception ex) {
                        throw new RuntimeException();
                    }
                    Long stamp = longValue;
                    int stampHolderKey = 715 - KeyEvent.getDeadChar(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class stampHolder = (Class) ReflectionTable.findClass(stampHolderKey,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 29,
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1));
                    byte stampSeed = memberBytes[5];
                    byte stampSeedCopy = (byte) stampSeed;
                    Object[] stampNameOut = new Object[1];
                    decodeMemberName(stampSeedCopy, (byte) (stampSeedCopy - 1), (byte) stampSeed, stampNameOut);
                    stampHolder.getField((String) stampNameOut[0]).set(null, stamp);
                    int doneStep = tock + 21;
                    tick = doneStep % 128;
                    int doneParity = doneStep % 2;
                }
                int expected = ((int[]) slots[1])[0];
                int actual = ((int[]) slots[0])[0];
                if (actual == expected) {
                    int storedIndex = ((int[]) slots[4])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 17;
                        args[1] = 0;
                        args[0] = storedIndex;
                        Object method = ReflectionTable.cache.get(1047786722);
                        if (method == null) {
                            int holderKey = 714 - TextUtils.indexOf("", '0', 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            float secondMaxVolume = AudioTrack.getMaxVolume();
                            Class holder = (Class) ReflectionTable.findClass(holderKey,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 29,
                                    (char) (1 - (secondMaxVolume > 0.0F ? 1 : secondMaxVolume == 0.0F ? 0 : -1)));
                            byte seed = memberBytes[5];
                            byte seedCopy = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeMemberName(seedCopy, (byte) (seedCopy - 1), (byte) seed, nameOut);
                            method = holder.getMethod((String) nameOut[0], int.class, int.class, int.class);
                            ReflectionTable.cache.put(1047786722, method);
                        }
                        int index = (Integer) ((Method) method).invoke(null, args);
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = index;
                        lookupArgs[0] = slots;
                        Object lookup = ReflectionTable.cache.get(-58496120);
                        if (lookup == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            lookup = ((Class) ReflectionTable.findClass((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) + 2330,
                                    9 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) View.getDefaultSize(0, 0)))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            ReflectionTable.cache.put(-58496120, lookup);
                        }
                        ((Method) lookup).invoke(null, lookupArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break fail;
                    }
                } else {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {slots};
                        Object method = ReflectionTable.cache.get(766328864);
                        if (method == null) {
                            method = ((Class) ReflectionTable.findClass(2331
                                    - View.resolveSizeAndState(0, 0, 0),
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9,
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                    .getMethod("read", Object[].class);
                            ReflectionTable.cache.put(766328864, method);
                        }
                        first = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break fail;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] args = {slots};
                        Object method = ReflectionTable.cache.get(881479220);
                        if (method == null) {
                            int holderKey = 2331 - (ViewConfiguration.getTapTimeout() >> 16);
                            int holderSize = 9 - Color.alpha(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ReflectionTable.findClass(holderKey, holderSize,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("IconCompatParcelizer", Object[].class);
                            ReflectionTable.cache.put(881479220, method);
                        }
                        second = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break fail;
                    }
                    list.add(second);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    int storedIndex = ((int[]) slots[4])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 17;
                        args[1] = 0;
                        args[0] = storedIndex;
                        Object method = ReflectionTable.cache.get(1047786722);
                        if (method == null) {
                            Class holder = (Class) ReflectionTable.findClass((KeyEvent.getMaxKeyCode() >> 16)
                                    + 715, 30 - Color.alpha(0),
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L)));
                            byte seed = memberBytes[5];
                            byte seedCopy = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeMemberName(seedCopy, (byte) (seedCopy - 1), (byte) seed, nameOut);
                            method = holder.getMethod((String) nameOut[0], int.class, int.class, int.class);
                            ReflectionTable.cache.put(1047786722, method);
                        }
                        int index = (Integer) ((Method) method).invoke(null, args);
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = index;
                        lookupArgs[0] = slots;
                        Object lookup = ReflectionTable.cache.get(-58496120);
                        if (lookup == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            lookup = ((Class) ReflectionTable.findClass(2331
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    9 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            ReflectionTable.cache.put(-58496120, lookup);
                        }
                        ((Method) lookup).invoke(null, lookupArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break fail;
                    }
                    int doneStep = tock + 81;
                    tick = doneStep % 128;
                    int doneParity = doneStep % 2;
                }
                return value;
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

    private static void decodeLongString(int length, char key, int start, Object[] out) {
        try {
            int zero = 2 % 2;
            LongDecodeState state = new LongDecodeState();
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                if (state.index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    int step = decodeTick + 5;
                    decodeTock = step % 128;
                    int parity = step % 2;
                    while (true) {
                        if (state.index >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        chars[state.index] = (char) (int) decoded[state.index];
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionTable.cache.get(-1923202327);
                            if (method == null) {
                                int holderKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 428;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionTable.findClass(holderKey,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 21,
                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionTable.cache.put(-1923202327, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int step = decodeTick + 39;
                decodeTock = step % 128;
                int parity = step % 2;
                int position = state.index;
                char encoded = Count.charTable[start + state.index];
                long longValue;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionTable.cache.get(-853972277);
                    if (method == null) {
                        Class holder = (Class) ReflectionTable.findClass(1362
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                16 - ImageFormat.getBitsPerPixel(0), (char) (Color.rgb(0, 0, 0) + 16783057));
                        byte seed = (byte) 0;
                        byte seedCopy = (byte) seed;
                        Object[] nameOut = new Object[1];
                        decodeMethodName(seed, seedCopy, (byte) (seedCopy | 7), nameOut);
                        method = holder.getMethod((String) nameOut[0], int.class);
                        ReflectionTable.cache.put(-853972277, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long offset = state.index;
                long decodeKey = longDecodeKey;
                long mixedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = decodeKey;
                    args[1] = offset;
                    args[0] = longValue;
                    Object method = ReflectionTable.cache.get(1763194945);
                    if (method == null) {
                        Class holder = (Class) ReflectionTable.findClass(View.getDefaultSize(0, 0) + 1866,
                                Color.red(0) + 16, (char) (android.os.Process.myPid() >> 22));
                        byte seed = (byte) 0;
                        byte seedCopy = (byte) seed;
                        Object[] nameOut = new Object[1];
                        decodeMethodName(seed, seedCopy, (byte) seedCopy, nameOut);
                        method = holder.getMethod((String) nameOut[0], long.class, long.class, long.class, int.class);
                        ReflectionTable.cache.put(1763194945, method);
                    }
                    mixedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                decoded[position] = mixedValue;
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionTable.cache.get(-1923202327);
                    if (method == null) {
                        int holderKey = Gravity.getAbsoluteGravity(0, 0) + 428;
                        int holderSize = View.MeasureSpec.getSize(0) + 22;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionTable.findClass(holderKey, holderSize,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionTable.cache.put(-1923202327, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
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

    public final void add(int amount) {
        int zero = 2 % 2;
        int step = tick + 73;
        tock = step % 128;
        int parity = step % 2;
        value += amount;
    }

    public final int addAndGet(int amount) {
        int zero = 2 % 2;
        int step = tick + 15;
        tock = step % 128;
        int parity = step % 2;
        return value += amount;
    }

    public final void set(int value) {
        int zero = 2 % 2;
        int current = tock;
        int step = current + 111;
        tick = step % 128;
        int parity = step % 2;
        this.value = value;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        current += 67;
        tick = current % 128;
        int nextParity = current % 2;
    }

    public final int getAndSet(int value) {
        int zero = 2 % 2;
        int step = tick + 15;
        tock = step % 128;
        if (step % 2 == 0) {
            this.value = value;
            throw null;
        }
        int previous = this.value;
        this.value = value;
        return previous;
    }

    @Override
    public final int hashCode() {
        int zero = 2 % 2;
        int step = tick + 67;
        int base = tock = step % 128;
        int parity = step % 2;
        int value = this.value;
        int nextStep = base + 79;
        tick = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        int zero = 2 % 2;
        int current = tick;
        int step = current + 49;
        tock = step % 128;
        if (step % 2 == 0) {
            boolean isCount = other instanceof Count;
            throw null;
        }
        if (other instanceof Count) {
            current += 103;
            tock = current % 128;
            int parity = current % 2;
            int otherValue = ((Count) other).value;
            if (parity == 0) {
                throw null;
            }
            if (otherValue == this.value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        int zero = 2 % 2;
        int step = tock + 43;
        tick = step % 128;
        if (step % 2 != 0) {
            Integer.toString(value);
            ((Object) null).hashCode();
            throw null;
        }
        String text = Integer.toString(value);
        int nextStep = tock + 101;
        tick = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return text;
    }

    static void initCharDecodeKey() {
        charDecodeKey = -4746720343377192661L;
    }

    private static void decodeMemberName(byte lengthSeed, short offsetSeed, byte valueSeed, Object[] out) {
        int current = 119 - valueSeed * 42;
        byte[] source = memberNameBytes;
        int position = offsetSeed * 43 + 4;
        int length = lengthSeed * 39 + 5;
        byte[] decoded = new byte[length];
        done: {
            int delta;
            int count;
            if (source == null) {
                current = length;
                delta = position;
                count = 0;
            } else {
                int slot = 0;
                count = slot + 1;
                decoded[slot] = (byte) current;
                if (count == length) {
                    break done;
                }
                delta = source[position];
            }
            while (true) {
                position++;
                current += -delta;
                int slot = count;
                count = slot + 1;
                decoded[slot] = (byte) current;
                if (count == length) {
                    break;
                }
                delta = source[position];
            }
        }
        out[0] = new String(decoded, 0);
    }

    private static void decodeReflectName(int lengthSeed, byte valueSeed, int offsetSeed, Object[] out) {
        byte[] source = reflectNameBytes;
        int length = 39 - lengthSeed * 35;
        int position = 41 - offsetSeed * 38;
        int current = 114 - valueSeed * 3;
        byte[] decoded = new byte[length];
        int count;
        if (source == null) {
            current = length + position - 9;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            decoded[count] = (byte) current;
            if (++count == length) {
                out[0] = new String(decoded, 0);
                return;
            }
            current = current + source[position] - 9;
        }
    }

    private static void decodeMethodName(byte offsetSeed, byte lengthSeed, int valueSeed, Object[] out) {
        int scaled = lengthSeed * 3;
        int current = 104 - valueSeed;
        int position = 3 - offsetSeed * 4;
        byte[] source = methodNameBytes;
        byte[] decoded = new byte[1 - scaled];
        int last = 0 - scaled;
        int count;
        if (source == null) {
            count = 0;
            current = position + current;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            decoded[count] = (byte) current;
            if (count == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            count++;
            current += source[position];
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
