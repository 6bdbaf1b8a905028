package com.google.common.util.concurrent;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;

import runtime.DecodeCursor;
import runtime.MemberCache;

public final class AtomicLongMap$$ExternalSyntheticLambda10 implements BiFunction {
    private static short[] shortTable;
    private static long keyLong;
    private static final byte[] tableC = {};
    private static final int seedF;
    private static int counterA;
    private static int counterB;
    private static final byte[] byteTableD;
    private static final int seedE;
    private static final byte[] byteTableA;
    private static final int seedB;
    private static int indexA;
    private static int indexB;
    private static int writeSeed;
    private static int readSeed;
    private static int hashSeed;
    private static byte[] byteTable;
    public final AtomicBoolean flag;
    public final long value;

    static {
        seedF = 235;
        counterA = 0;
        counterB = 1;
        byteTableD = new byte[]{};
        seedE = 22;
        byteTableA = new byte[]{};
        seedB = 16;
        indexA = 0;
        indexB = 1;
        initKey();
        writeSeed = -2111974873;
        readSeed = 1750887820;
        hashSeed = 494860896;
        byteTable = new byte[]{};
        int next = indexA + 27;
        indexB = next % 128;
        int nextParity = next % 2;
    }

    public AtomicLongMap$$ExternalSyntheticLambda10(AtomicBoolean atomicBoolean, long value) {
        this.flag = atomicBoolean;
        this.value = value;
    }

    @Override
    public final Object apply(Object key, Object currentValue) {
        try {
            int unusedMod = 2 % 2;
            int step = indexB + 119;
            indexA = step % 128;
            int stepParity = step % 2;
            Object stampField = MemberCache.lookup(-1324246429);
            if (stampField == null) {
                int arg0 = (ViewConfiguration.getEdgeSlop() >> 16) + 22;
                int arg1 = View.MeasureSpec.getSize(0) + 667;
                char arg2 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                byte seed = byteTableA[10];
                byte negated = (byte) -seed;
                Object[] nameOut = new Object[1];
                decodeByteString(negated, (byte) (negated - 1), (byte) -seed, nameOut);
                stampField = MemberCache.resolve(arg0, arg1, arg2, -321461475, false, (String) nameOut[0], null);
            }
            long lastCheck = ((Field) stampField).getLong(null);
            Object[] state;
            check: {
                if (lastCheck != -1L) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int classOffset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
                    char[] encodedClass = {};
                    Object[] classNameOut = new Object[1];
                    decodeString(classOffset, encodedClass, classNameOut);
                    Class<?> clockClass = Class.forName((String) classNameOut[0]);
                    int alpha = Color.alpha(0);
                    char[] encodedMethod = {};
                    Object[] methodNameOut = new Object[1];
                    decodeString(alpha, encodedMethod, methodNameOut);
                    // The cached state is reused while the stored time is still recent enough.
                    if (lastCheck + 1988L >= ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                        Object stateField = MemberCache.lookup(-1229331604);
                        if (stateField == null) {
                            int arg0 = android.os.Process.getGidForName("") + 23;
                            int arg1 = 667 - TextUtils.getTrimmedLength("");
                            char arg2 = (char) View.MeasureSpec.getSize(0);
                            byte seed = byteTableA[10];
                            byte negated = (byte) -seed;
                            Object[] nameOut = new Object[1];
                            decodeByteString((byte) (seed + 1), negated, (byte) (negated - 1), nameOut);
                            stateField = MemberCache.resolve(arg0, arg1, arg2, -344024558, false, (String) nameOut[0], null);
                        }
                        Object[] cachedEntries = (Object[]) ((Field) stateField).get(null);
                        state = new Object[4];
                        int[] cachedLowSlot = (int[]) (state[0] = new int[1]);
                        int[] cachedHighSlot = (int[]) (state[1] = new int[1]);
                        state[3] = new int[1];
                        int cachedLow = ((int[]) cachedEntries[0])[0];
                        int cachedHigh = ((int[]) cachedEntries[1])[0];
                        String cachedLabel = (String) cachedEntries[2];
                        cachedLowSlot[0] = cachedLow;
                        cachedHighSlot[0] = cachedHigh;
                        state[2] = cachedLabel;
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = -150514618 + (identityHashCode | 0xc531384) * -50
                                + (~(0xffbeec7b | identityHashCode) | ~(0xaf533f9d | inverted)) * 50
                                + (~(inverted | 0xc531384) | (~(0xaf122c19 | inverted) | 0x50acc062)) * 50 - 1602389333;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[3])[0] = folded ^ folded << 5;
                        break check;
                    }
                }
                int delay = ViewConfiguration.getKeyRepeatDelay() >> 16;
                char[] encodedClass = {};
                Object[] classNameOut = new Object[1];
                decodeString(delay, encodedClass, classNameOut);
                Class<?> holderClass = Class.forName((String) classNameOut[0]);
                int bits = -1 - ImageFormat.getBitsPerPixel(0);
                char[] encodedMethod = {};
                Object[] methodNameOut = new Object[1];
                decodeString(bits, encodedMethod, methodNameOut);
                Context context = (Context) holderClass.getMethod((String) methodNameOut[0]).invoke(null, null);
                if (context != null) {
                    if (context instanceof ContextWrapper) {
                        int next = indexA + 123;
                        indexB = next % 128;
                        if (next % 2 == 0) {
                            ((ContextWrapper) context).getBaseContext();
                            throw null;
                        }
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                long threadTime = SystemClock.currentThreadTimeMillis();
                int hashClassOffset = 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                char[] encodedHashClass = {};
                Object[] hashClassOut = new Object[1];
                decodeString(hashClassOffset, encodedHashClass, hashClassOut);
                Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                long elapsed = SystemClock.elapsedRealtime();
                int hashMethodOffset = 1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
                char[] encodedHashMethod = {};
                Object[] hashMethodOut = new Object[1];
                decodeString(hashMethodOffset, encodedHashMethod, hashMethodOut);
                int hash = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, this)).intValue();
                try {
                    Object[] args = new Object[3];
                    args[2] = -1602389333;
                    args[1] = hash;
                    args[0] = context;
                    byte[] table = byteTableD;
                    byte seed = (byte) -table[38];
                    byte seedCopy = (byte) seed;
                    Object[] targetClassOut = new Object[1];
                    decodeByteStringD(seed, seedCopy, (byte) seedCopy, targetClassOut);
                    Class<?> targetClass = Class.forName((String) targetClassOut[0]);
                    byte methodSeed = (byte) (table[38] + 1);
                    byte methodSeedCopy = (byte) methodSeed;
                    Object[] targetMethodOut = new Object[1];
                    decodeByteStringD(methodSeed, methodSeedCopy, (byte) methodSeedCopy, targetMethodOut);
                    String targetMethod = (String) targetMethodOut[0];
                    Class[] parameterTypes = new Class[3];
                    int keyArg = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1965201232;
                    int startArg = TextUtils.lastIndexOf("", '0', 0, 0) + 364789771;
                    float minVolume = AudioTrack.getMinVolume();
                    int lengthArg = -94 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    short deltaArg = (short) (39 - MotionEvent.axisFromString(""));
                    byte xorArg = (byte) (80 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    Object[] parameterClassOut = new Object[1];
                    decodeStringWithTable(keyArg, startArg, lengthArg, deltaArg, xorArg, parameterClassOut);
                    parameterTypes[0] = Class.forName((String) parameterClassOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) targetClass.getMethod(targetMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (context != null) {
                    Object stateField = MemberCache.lookup(-1229331604);
                    if (stateField == null) {
                        int arg0 = 22 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int arg1 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 667;
                        char arg2 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        byte seed = byteTableA[10];
                        byte negated = (byte) -seed;
                        Object[] nameOut = new Object[1];
                        decodeByteString((byte) (seed + 1), negated, (byte) (negated - 1), nameOut);
                        stateField = MemberCache.resolve(arg0, arg1, arg2, -344024558, false, (String) nameOut[0], null);
                    }
                    ((Field) stateField).set(null, state);
                    long now;
                    try {
                        int keyCode = KeyEvent.keyCodeFromString("");
                        char[] encodedClockClass = {};
                        Object[] clockClassOut = new Object[1];
                        decodeString(keyCode, encodedClockClass, clockClassOut);
                        Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                        char[] encodedClockMethod = {};
                        Object[] clockMethodOut = new Object[1];
                        decodeString(measureSpec, encodedClockMethod, clockMethodOut);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object nowField = MemberCache.lookup(-1324246429);
                    if (nowField == null) {
                        int arg0 = AndroidCharacter.getMirror('0') - 26;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int arg1 = 667
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        char arg2 = (char) (Color.rgb(0, 0, 0) + 16777216);
                        byte seed = byteTableA[10];
                        byte negated = (byte) -seed;
                        Object[] nameOut = new Object[1];
                        decodeByteString(negated, (byte) (negated - 1), (byte) -seed, nameOut);
                        nowField = MemberCache.resolve(arg0, arg1, arg2, -321461475, false, (String) nameOut[0], null);
                    }
                    ((Field) nowField).set(null, boxedNow);
                }
            }
            int high = ((int[]) state[1])[0];
            int low = ((int[]) state[0])[0];
            if (low == high) {
                Object[] result = new Object[4];
                int[] lowSlot = (int[]) (result[0] = new int[1]);
                int[] highSlot = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                int previousHash = ((int[]) state[3])[0];
                int storedLow = ((int[]) state[0])[0];
                int storedHigh = ((int[]) state[1])[0];
                String label = (String) state[2];
                lowSlot[0] = storedLow;
                highSlot[0] = storedHigh;
                result[2] = label;
                int identityHashCode = System.identityHashCode(this);
                int masked = ~(identityHashCode | 0x126d1e19);
                int mixed = previousHash + (-329489462
                        + (~(0xed92e1e6 | identityHashCode) | 0x2410811 | ~(0xb52c36ae | identityHashCode)) * -880
                        + (~(0xed92e1e6 | ~identityHashCode) | 0x4ad3c951 | masked) * -880 + masked * 880);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) result[3])[0] = folded ^ folded << 5;
                int counterNext = indexB + 113;
                indexA = counterNext % 128;
                int counterParity = counterNext % 2;
            } else {
                // (low - 1) * low is always even, so this divides by zero.
                Toast.makeText(null, low / ((low - 1) * low % 2), 0).show();
                Object[] result = new Object[4];
                int[] lowSlot = (int[]) (result[0] = new int[1]);
                int[] highSlot = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                int previousHash = ((int[]) state[3])[0];
                int storedLow = ((int[]) state[0])[0];
                int storedHigh = ((int[]) state[1])[0];
                String label = (String) state[2];
                lowSlot[0] = storedLow;
                highSlot[0] = storedHigh;
                result[2] = label;
                int identityHashCode = System.identityHashCode(this);
                int mixed = previousHash + (1289999030 + (~(0xb5e57048 | identityHashCode) | 0xecd9a84c) * -964
                        + (~(~identityHashCode | 0xb5e57048) | 0x48188804) * -964);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) result[3])[0] = folded ^ folded << 5;
            }
            return AtomicLongMap._lambda$putIfAbsent$6(this.flag, this.value, key, (Long) currentValue);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void decodeString(int offset, char[] encoded, Object[] out) {
        try {
            int unusedMod = 2 % 2;
            DecodeCursor decoder = new DecodeCursor();
            char[] chars = DecodeCursor.decode(keyLong ^ 0x9b5172f4e1ae55fcL, encoded, offset);
            decoder.index = 4;
            while (decoder.index < chars.length) {
                int step = counterA + 113;
                counterB = step % 128;
                int stepParity = step % 2;
                decoder.offset = decoder.index - 4;
                int position = decoder.index;
                long mixed = chars[decoder.index] ^ chars[decoder.index % 4];
                long decoderOffset = decoder.offset;
                long key = keyLong;
                Throwable error;
                failure: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = decoderOffset;
                        args[0] = mixed;
                        Object method = MemberCache.lookup(784441582);
                        if (method == null) {
                            int arg0 = (ViewConfiguration.getLongPressTimeout() >> 16) + 20;
                            int arg1 = Color.red(0) + 792;
                            char arg2 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            byte seed = (byte) -1;
                            byte next = (byte) (seed + 1);
                            method = MemberCache.resolve(arg0, arg1, arg2, 1929828752, false, buildDecodedString(seed, next, (byte) (next + 1)),
                                    new Class[]{long.class, long.class, long.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break failure;
                    }
                    chars[position] = charValue;
                    try {
                        Object[] args = {decoder, decoder};
                        Object method = MemberCache.lookup(996332818);
                        if (method == null) {
                            int arg0 = 46 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int arg1 = 1612 - ExpandableListView.getPackedPositionType(0L);
                            char arg2 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            byte seed = (byte) -1;
                            byte next = (byte) (seed + 1);
                            method = MemberCache.resolve(arg0, arg1, arg2, 1722133612, false, buildDecodedString(seed, next, (byte) (next + 3)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            String decoded = new String(chars, 4, chars.length - 4);
            int tail = counterA + 53;
            counterB = tail % 128;
            if (tail % 2 == 0) {
                int crash = 74 / 0;
                out[0] = decoded;
                return;
            }
            out[0] = decoded;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void decodeStringWithTable(int cipherKey, int start, int lengthKey, short delta, byte xor, Object[] out) {
        try {
            int unusedMod = 2 % 2;
            DecodeCursor decoder = new DecodeCursor();
            StringBuilder builder = new StringBuilder();
            int readKey = readSeed;
            Throwable error;
            failure: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = readKey;
                    args[0] = lengthKey;
                    Object method = MemberCache.lookup(1638171080);
                    if (method == null) {
                        int arg0 = 22 - TextUtils.indexOf("", "", 0, 0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int arg1 = 713 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        char arg2 = (char) (AndroidCharacter.getMirror('0') + 19701);
                        byte seed = (byte) -1;
                        byte next = (byte) (seed + 1);
                        method = MemberCache.resolve(arg0, arg1, arg2, 1013184694, false, buildDecodedString(seed, next, (byte) next),
                                new Class[]{int.class, int.class});
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break failure;
                }
                int useTable;
                if (length == -1) {
                    useTable = 1;
                } else {
                    useTable = 0;
                }
                if (useTable != 0) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int step = counterA + 99;
                        counterB = step % 128;
                        int tableLength;
                        byte[] decodedTable;
                        int index;
                        if (step % 2 == 0) {
                            tableLength = table.length;
                            decodedTable = new byte[tableLength];
                            index = 1;
                        } else {
                            tableLength = table.length;
                            decodedTable = new byte[tableLength];
                            index = 0;
                        }
                        for (; index < tableLength; index++) {
                            byte raw = table[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Object method = MemberCache.lookup(581602673);
                                if (method == null) {
                                    int arg0 = android.os.Process.getGidForName("") + 30;
                                    int arg1 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 963;
                                    char arg2 = (char) (14882 - TextUtils.getOffsetBefore("", 0));
                                    byte seed = (byte) -1;
                                    method = MemberCache.resolve(arg0, arg1, arg2, 2137912335, false,
                                            buildDecodedString(seed, (byte) (seed + 1), (byte) tableC.length), new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failure;
                            }
                            decodedTable[index] = byteValue;
                        }
                        table = decodedTable;
                    }
                    if (table != null) {
                        byte[] source = byteTable;
                        int writeKey = writeSeed;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = writeKey;
                            args[0] = start;
                            Object method = MemberCache.lookup(1638171080);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int arg0 = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 22;
                                int arg1 = Gravity.getAbsoluteGravity(0, 0) + 712;
                                char arg2 = (char) (19749 - TextUtils.indexOf("", "", 0, 0));
                                byte seed = (byte) -1;
                                byte next = (byte) (seed + 1);
                                method = MemberCache.resolve(arg0, arg1, arg2, 1013184694, false, buildDecodedString(seed, next, (byte) next),
                                        new Class[]{int.class, int.class});
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        length = (byte) ((byte) (int) (source[tableIndex] ^ 0x5af71db6685c6dd1L)
                                + (int) (readSeed ^ 0x5af71db6685c6dd1L));
                    } else {
                        length = (short) ((short) (int) (shortTable[start
                                + (int) (writeSeed ^ 0x5af71db6685c6dd1L)]
                                ^ 0x5af71db6685c6dd1L)
                                + (int) (readSeed ^ 0x5af71db6685c6dd1L));
                        int tail = counterB + 61;
                        counterA = tail % 128;
                        int tailParity = tail % 2;
                    }
                }
                if (length > 0) {
                    decoder.position = start + length - 2
                            + (int) (writeSeed ^ 0x5af71db6685c6dd1L) + useTable;
                    int hashKey = hashSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = hashKey;
                        args[1] = cipherKey;
                        args[0] = decoder;
                        Object method = MemberCache.lookup(2046841642);
                        if (method == null) {
                            long packed = ExpandableListView.getPackedPositionForGroup(0);
                            int arg0 = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 22;
                            int arg1 = 712 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            char arg2 = (char) (19748 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte seed = (byte) -1;
                            byte next = (byte) (seed + 1);
                            method = MemberCache.resolve(arg0, arg1, arg2, 667363924, false, buildDecodedString(seed, next, (byte) (next + 2)),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break failure;
                    }
                    ((StringBuilder) appended).append(decoder.current);
                    decoder.previous = decoder.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decodedTable = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            decodedTable[index] = (byte) (int) (table[index] ^ 0x5af71db6685c6dd1L);
                        }
                        table = decodedTable;
                    }
                    int useBytes;
                    if (table != null) {
                        int step = counterB + 75;
                        counterA = step % 128;
                        if (step % 2 == 0) {
                            useBytes = 1;
                        } else {
                            useBytes = 0;
                        }
                    } else {
                        useBytes = 0;
                    }
                    decoder.index = 1;
                    while (decoder.index < length) {
                        if (useBytes != 0) {
                            byte raw = (byte) (int) (byteTable[decoder.position--]
                                    ^ 0x5af71db6685c6dd1L);
                            decoder.current = (char) (decoder.previous + ((byte) (raw + delta) ^ xor));
                        } else {
                            short raw = (short) (int) (shortTable[decoder.position--]
                                    ^ 0x5af71db6685c6dd1L);
                            decoder.current = (char) (decoder.previous + ((short) (raw + delta) ^ xor));
                        }
                        builder.append(decoder.current);
                        decoder.previous = decoder.current;
                        decoder.index++;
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
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static void initKey() {
        keyLong = -5702759247164264536L;
    }

    private static String buildDecodedString(byte base, int count, byte start) {
        int last = count * 3;
        byte[] table = tableC;
        int position = base + 4;
        int current = start + 97;
        byte[] bytes = new byte[last + 1];
        int index;
        if (table == null) {
            current = position + -last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            position++;
            int nextIndex = index + 1;
            if (index == last) {
                return new String(bytes, 0);
            }
            current += -table[position];
            index = nextIndex;
        }
    }

    private static void decodeByteString(short offsetSeed, short lengthSeed, short valueSeed, Object[] out) {
        int current = valueSeed * 46 + 73;
        int span = lengthSeed * 15;
        byte[] table = byteTableA;
        int position = 8 - offsetSeed * 4;
        byte[] bytes = new byte[span + 5];
        int last = span + 4;
        int index = 0;
        if (table == null) {
            current += position++;
        }
        while (true) {
            bytes[index] = (byte) current;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            index++;
            position++;
            current += delta;
        }
    }

    private static void decodeByteStringD(int valueSeed, int offsetSeed, int lengthSeed, Object[] out) {
        byte[] table = byteTableD;
        int current = valueSeed * 29 + 82;
        int position = 74 - offsetSeed * 71;
        int span = lengthSeed * 44;
        byte[] bytes = new byte[span + 28];
        int last = span + 27;
        int index;
        if (table == null) {
            current = last + -position - 7;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            position++;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            current = current + -table[position] - 7;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
