package com.google.common.cache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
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

import com.google.common.base.Supplier;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.util.concurrent.atomic.AtomicLong;

import guard.ReflectionCache;
import guard.ShuffleCursor;
import guard.TableCursor;

@ElementTypesAreNonnullByDefault
final class LongAddables {
    private static final Supplier<LongAddable> SUPPLIER;

    public static LongAddable create() {
        return SUPPLIER.get();
    }

    static {
        Supplier<LongAddable> supplier;
        try {
            new LongAdder();
            supplier = new Supplier() {
                private static final byte[] NAME_DELTAS = {};
                private static final int NAME_MASK;
                private static int cipherCounter;
                private static int cipherParity;
                private static final byte[] METHOD_NAME_DELTAS;
                private static final int METHOD_NAME_SEED;
                private static int flowCounter;
                private static int flowParity;
                private static char[] shuffledChars;
                private static char[] tableChars;
                private static int tableKey;
                private static boolean useCharInput;
                private static boolean useByteInput;

                static {
                    NAME_MASK = 79;
                    cipherCounter = 0;
                    cipherParity = 1;
                    METHOD_NAME_DELTAS = new byte[]{};
                    METHOD_NAME_SEED = 122;
                    flowCounter = 0;
                    flowParity = 1;
                    shuffledChars = new char[]{};
                    tableChars = new char[]{};
                    tableKey = 1442330304;
                    useCharInput = true;
                    useByteInput = true;
                }

                @Override
                public Object get() {
                    int ignored = 2 % 2;
                    int next = flowCounter + 19;
                    flowParity = next % 128;
                    int parity = next % 2;
                    LongAddable addable = newAdder();
                    int after = flowParity + 115;
                    flowCounter = after % 128;
                    if (after % 2 != 0) {
                        int trap = 49 / 0;
                    }
                    return addable;
                }

                public LongAddable newAdder() {
                    int ignored = 2 % 2;
                    LongAdder adder = new LongAdder();
                    int next = flowParity + 121;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return adder;
                }

                // Maps the given indices through the substitution table, decoding the table first.
                private static void decodeTable(byte[] bytes, int offset, char[] chars, int[] ints, Object[] out)
                        throws Throwable {
                    int ignored = 2 % 2;
                    TableCursor cursor = new TableCursor();
                    char[] table = tableChars;
                    Throwable failure;
                    decode: {
                        if (table != null) {
                            int length = table.length;
                            char[] mapped = new char[length];
                            for (int index = 0; index < length; index++) {
                                char ch = table[index];
                                char mappedChar;
                                try {
                                    Object[] args = {(int) ch};
                                    Object method = ReflectionCache.methods.get(-557152956);
                                    if (method == null) {
                                        int classId = 1279 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                                (char) (21921 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                                                View.MeasureSpec.getMode(0) + 19);
                                        byte zero = (byte) 0;
                                        method = owner.getMethod(decodeName((byte) 53, zero, zero), int.class);
                                        ReflectionCache.methods.put(-557152956, method);
                                    }
                                    mappedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                mapped[index] = mappedChar;
                            }
                            table = mapped;
                        }
                        int key = tableKey;
                        int keyValue;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methods.get(-2097967046);
                            if (method == null) {
                                int classId = 862 - TextUtils.getOffsetAfter("", 0);
                                char typeChar = (char) (TextUtils.getCapsMode("", 0, 0) + 37292);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class owner = (Class) ReflectionCache.loadClass(classId, typeChar,
                                        33 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                method = owner.getMethod(decodeName(zero, zeroCopy, zeroCopy), int.class);
                                ReflectionCache.methods.put(-2097967046, method);
                            }
                            keyValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        if (useByteInput) {
                            int next = cipherCounter + 85;
                            cipherParity = next % 128;
                            int count;
                            if (next % 2 == 0) {
                                cursor.length = bytes.length;
                                count = cursor.length;
                            } else {
                                cursor.length = bytes.length;
                                count = cursor.length;
                            }
                            char[] result = new char[count];
                            cursor.position = 0;
                            int step = cipherParity + 43;
                            cipherCounter = step % 128;
                            int parity = step % 2;
                            while (cursor.position < cursor.length) {
                                int loopStep = cipherParity + 59;
                                cipherCounter = loopStep % 128;
                                if (loopStep % 2 != 0) {
                                    int slot = cursor.position;
                                    int total = cursor.length;
                                    result[slot] = (char) (table[bytes[0 / cursor.position] % offset]
                                            / keyValue);
                                    try {
                                        Object[] args = {cursor, cursor};
                                        Object method = ReflectionCache.methods.get(422006249);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.loadClass(1200
                                                    - ExpandableListView.getPackedPositionChild(0L),
                                                    (char) (3338 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                                    29 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                            byte maskBit = (byte) (NAME_MASK & 1);
                                            byte lowered = (byte) (maskBit - 1);
                                            method = owner.getMethod(decodeName(maskBit, lowered, lowered),
                                                    Object.class, Object.class);
                                            ReflectionCache.methods.put(422006249, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break decode;
                                    }
                                } else {
                                    result[cursor.position] = (char) (table[bytes[cursor.length - 1
                                            - cursor.position] + offset] - keyValue);
                                    try {
                                        Object[] args = {cursor, cursor};
                                        Object method = ReflectionCache.methods.get(422006249);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0)
                                                    + 1201,
                                                    (char) (Color.argb(0, 0, 0, 0) + 3338),
                                                    29 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                            byte maskBit = (byte) (NAME_MASK & 1);
                                            byte lowered = (byte) (maskBit - 1);
                                            method = owner.getMethod(decodeName(maskBit, lowered, lowered),
                                                    Object.class, Object.class);
                                            ReflectionCache.methods.put(422006249, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break decode;
                                    }
                                }
                            }
                            out[0] = new String(result);
                            return;
                        }
                        if (useCharInput) {
                            cursor.length = chars.length;
                            char[] result = new char[cursor.length];
                            cursor.position = 0;
                            while (cursor.position < cursor.length) {
                                result[cursor.position] = (char) (table[chars[cursor.length - 1
                                        - cursor.position] - offset] - keyValue);
                                try {
                                    Object[] args = {cursor, cursor};
                                    Object method = ReflectionCache.methods.get(422006249);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(
                                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1201,
                                                (char) (3338 - TextUtils.indexOf("", "", 0, 0)),
                                                Drawable.resolveOpacity(0, 0) + 29);
                                        byte maskBit = (byte) (NAME_MASK & 1);
                                        byte lowered = (byte) (maskBit - 1);
                                        method = owner.getMethod(decodeName(maskBit, lowered, lowered),
                                                Object.class, Object.class);
                                        ReflectionCache.methods.put(422006249, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                            }
                            out[0] = new String(result);
                            return;
                        }
                        cursor.length = ints.length;
                        char[] result = new char[cursor.length];
                        cursor.position = 0;
                        while (cursor.position < cursor.length) {
                            int next = cipherParity + 17;
                            cipherCounter = next % 128;
                            int parity = next % 2;
                            result[cursor.position] = (char) (table[ints[cursor.length - 1
                                    - cursor.position] - offset] - keyValue);
                            cursor.position++;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }

                // Rebuilds a string from a slice of the shuffled character pool.
                private static void decodeShuffled(boolean reverse, int[] params, byte[] flags, Object[] out)
                        throws Throwable {
                    int ignored = 2 % 2;
                    ShuffleCursor cursor = new ShuffleCursor();
                    int start = params[0];
                    int count = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] source = shuffledChars;
                    Throwable failure;
                    decode: {
                        if (source != null) {
                            int next = cipherCounter + 89;
                            cipherParity = next % 128;
                            int parity = next % 2;
                            int length = source.length;
                            char[] mapped = new char[length];
                            for (int index = 0; index < length; index++) {
                                char ch = source[index];
                                char mappedChar;
                                try {
                                    Object[] args = {(int) ch};
                                    Object method = ReflectionCache.methods.get(1656431688);
                                    if (method == null) {
                                        int classId = Color.rgb(0, 0, 0) + 16778063;
                                        char typeChar = (char) Drawable.resolveOpacity(0, 0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class owner = (Class) ReflectionCache.loadClass(classId, typeChar,
                                                16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                        byte zero = (byte) 0;
                                        method = owner.getMethod(decodeName((byte) 56, zero, zero), int.class);
                                        ReflectionCache.methods.put(1656431688, method);
                                    }
                                    mappedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                mapped[index] = mappedChar;
                            }
                            source = mapped;
                        }
                        char[] chars = new char[count];
                        System.arraycopy(source, start, chars, 0, count);
                        if (flags != null) {
                            char[] decoded = new char[count];
                            cursor.position = 0;
                            char previous = '\0';
                            while (true) {
                                if (cursor.position >= count) {
                                    chars = decoded;
                                    break;
                                }
                                int next = cipherCounter + 17;
                                cipherParity = next % 128;
                                int parity = next % 2;
                                if (flags[cursor.position] == 1) {
                                    int slot = cursor.position;
                                    char current = chars[cursor.position];
                                    char decodedChar;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Object method = ReflectionCache.methods.get(1144250357);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.loadClass(
                                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 345,
                                                    (char) ((ViewConfiguration.getTouchSlop() >> 8) + 13552),
                                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 13);
                                            byte zero = (byte) 0;
                                            method = owner.getMethod(decodeName((byte) 52, zero, zero), int.class,
                                                    int.class);
                                            ReflectionCache.methods.put(1144250357, method);
                                        }
                                        decodedChar = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break decode;
                                    }
                                    decoded[slot] = decodedChar;
                                } else {
                                    int slot = cursor.position;
                                    char current = chars[cursor.position];
                                    char decodedChar;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Object method = ReflectionCache.methods.get(-1187691706);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.loadClass(
                                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1183,
                                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                    AndroidCharacter.getMirror('0') - 30);
                                            byte zero = (byte) 0;
                                            method = owner.getMethod(decodeName((byte) 55, zero, zero), int.class,
                                                    int.class);
                                            ReflectionCache.methods.put(-1187691706, method);
                                        }
                                        decodedChar = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    decoded[slot] = decodedChar;
                                }
                                previous = decoded[cursor.position];
                                try {
                                    Object[] args = {cursor, cursor};
                                    Object method = ReflectionCache.methods.get(-1973038662);
                                    if (method == null) {
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        method = ((Class) ReflectionCache.loadClass((complexToFraction > 0.0F ? 1
                                                : complexToFraction == 0.0F ? 0 : -1) + 176,
                                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                                .getMethod("", Object.class, Object.class);
                                        ReflectionCache.methods.put(-1973038662, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                            }
                        }
                        if (rotation > 0) {
                            char[] copy = new char[count];
                            System.arraycopy(chars, 0, copy, 0, count);
                            int split = count - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                        if (reverse) {
                            char[] reversed = new char[count];
                            cursor.position = 0;
                            while (cursor.position < count) {
                                reversed[cursor.position] = chars[count - cursor.position - 1];
                                cursor.position++;
                            }
                            int next = cipherCounter + 25;
                            cipherParity = next % 128;
                            int parity = next % 2;
                            chars = reversed;
                        }
                        if (shift > 0) {
                            int next = cipherParity + 85;
                            cipherCounter = next % 128;
                            int parity = next % 2;
                            cursor.position = 0;
                            while (cursor.position < count) {
                                chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
                                cursor.position++;
                            }
                        }
                        out[0] = new String(chars);
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }

                // Parses the hex digests, hashes values read from the context and compares them.
                public static Object[] checkDigests(Context context, String[] digests, int token, int mode, int salt)
                        throws Throwable {
                    int ignored = 2 % 2;
                    Throwable failure;
                    failed: {
                        if (context == null) {
                            Object[] result = new Object[3];
                            int[] tokenSlot = (int[]) (result[0] = new int[1]);
                            Object[] slots = result;
                            int counter = flowCounter;
                            int next = ((counter | 0x19) << 1) - (counter ^ 0x19);
                            flowParity = next % 128;
                            if (next % 2 == 0) {
                                slots[1] = new int[0];
                                slots[2] = new int[1];
                            } else {
                                slots[1] = new int[1];
                                slots[2] = new int[1];
                            }
                            tokenSlot[0] = token;
                            ((int[]) slots[1])[0] = token;
                            int inverted = ~token;
                            int code = (~(0xd48d263f | inverted) | 0x29720080) * -241 + 1478973808
                                    + (~(inverted | 0xfdff26bf) | 0x1001221b) * 241;
                            int step = (counter & 0x65) + (counter | 0x65);
                            flowParity = step % 128;
                            int parity = step % 2;
                            int value;
                            Object target;
                            picked: {
                                sixthSlot: {
                                    try {
                                        if (parity == 0) {
                                            Object[] args = new Object[3];
                                            args[2] = code;
                                            args[1] = 0;
                                            args[0] = salt;
                                            Object[] callArgs = args;
                                            Object method = ReflectionCache.methods.get(629631742);
                                            if (method == null) {
                                                Class owner = (Class) ReflectionCache.loadClass(
                                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 1521,
                                                        (char) (12138 - View.MeasureSpec.getMode(0)),
                                                        11 - Gravity.getAbsoluteGravity(0, 0));
                                                byte[] deltas = METHOD_NAME_DELTAS;
                                                byte base = deltas[21];
                                                byte offset = deltas[28];
                                                Object[] name = new Object[1];
                                                decodeMethodName(base, base, offset, name);
                                                method = owner.getMethod((String) name[0], int.class, int.class,
                                                        int.class);
                                                ReflectionCache.methods.put(629631742, method);
                                            }
                                            value = (Integer) ((Method) method).invoke(null, callArgs);
                                            break sixthSlot;
                                        }
                                        Object[] args = new Object[3];
                                        args[2] = code;
                                        args[1] = 0;
                                        args[0] = salt;
                                        Object[] callArgs = args;
                                        Object method = ReflectionCache.methods.get(629631742);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.loadClass(
                                                    1521 - View.combineMeasuredStates(0, 0),
                                                    (char) ((android.os.Process.myPid() >> 22) + 12138),
                                                    View.resolveSizeAndState(0, 0, 0) + 11);
                                            byte[] deltas = METHOD_NAME_DELTAS;
                                            byte base = deltas[21];
                                            byte offset = deltas[28];
                                            Object[] name = new Object[1];
                                            decodeMethodName(base, base, offset, name);
                                            method = owner.getMethod((String) name[0], int.class, int.class,
                                                    int.class);
                                            ReflectionCache.methods.put(629631742, method);
                                        }
                                        value = (Integer) ((Method) method).invoke(null, callArgs);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break failed;
                                    }
                                    target = slots[2];
                                    break picked;
                                }
                                target = slots[5];
                            }
                            ((int[]) target)[0] = value;
                            return slots;
                        }
                        if (digests.length == 0) {
                            Object[] result = {new int[1], new int[1], new int[1]};
                            ((int[]) result[0])[0] = token;
                            ((int[]) result[1])[0] = token ^ 4;
                            int value;
                            try {
                                int inverted = ~token;
                                Object[] args = new Object[3];
                                args[2] = 1277895151 + (token | 0x366a5d2c) * 140
                                        + (~(0x366a5d2c | inverted) | 0x8118203) * -280
                                        + (~(0x2e7b9f2f | inverted) | 0x10004000 | ~(0xf7ee7dfc | token)) * 140;
                                args[1] = 16;
                                args[0] = salt;
                                Object[] callArgs = args;
                                Object method = ReflectionCache.methods.get(629631742);
                                if (method == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    Class owner = (Class) ReflectionCache.loadClass((pointLength > 0.0F ? 1
                                            : pointLength == 0.0F ? 0 : -1) + 1521,
                                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12138),
                                            10 - TextUtils.indexOf("", '0', 0));
                                    byte[] deltas = METHOD_NAME_DELTAS;
                                    byte base = deltas[21];
                                    byte offset = deltas[28];
                                    Object[] name = new Object[1];
                                    decodeMethodName(base, base, offset, name);
                                    method = owner.getMethod((String) name[0], int.class, int.class, int.class);
                                    ReflectionCache.methods.put(629631742, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            ((int[]) result[2])[0] = value;
                            return result;
                        }
                        int length = digests.length;
                        LongBuffer[] buffers = new LongBuffer[length];
                        int index = 0;
                        while (true) {
                            if (index < digests.length) {
                                String digest = digests[index].toLowerCase();
                                int[] noParams = {};
                                byte[] patternFlags = {0};
                                Object[] patternOut = new Object[1];
                                decodeShuffled(false, noParams, patternFlags, patternOut);
                                String hex = digest.replaceAll((String) patternOut[0], "");
                                long secondWord = new BigInteger(hex.substring(16, 32), 16).longValue();
                                Number number = new BigInteger(hex.substring(0, 16), 16);
                                LongBuffer[] parsed = buffers;
                                long firstWord = number.longValue();
                                int hexLength = hex.length();
                                if (hexLength != 32) {
                                    if (hexLength != 64) {
                                        int inverted = ~token;
                                        int flipped = token & ~3 | inverted & 3;
                                        Object[] result = new Object[3];
                                        int[] tokenSlot = (int[]) (result[0] = new int[1]);
                                        Object[] slots = result;
                                        int counter = flowCounter;
                                        int next = ((counter | 5) << 1) - (counter ^ 5);
                                        flowParity = next % 128;
                                        if (next % 2 == 0) {
                                            slots[1] = new int[1];
                                            slots[2] = new int[1];
                                        } else {
                                            slots[1] = new int[1];
                                            slots[2] = new int[1];
                                        }
                                        tokenSlot[0] = token;
                                        ((int[]) slots[1])[0] = flipped;
                                        int value;
                                        try {
                                            int mixed = ~(0xd5774fb1 | token) | 0x2a08000c;
                                            Object[] args = new Object[3];
                                            args[2] = -414381045 + mixed * 992
                                                    + (mixed | ~(inverted | 0x3addfc4f)) * -496
                                                    + (0x3a5d4c0d | token) * 496;
                                            args[1] = 16;
                                            args[0] = salt;
                                            Object[] callArgs = args;
                                            Object method = ReflectionCache.methods.get(629631742);
                                            if (method == null) {
                                                Class owner = (Class) ReflectionCache.loadClass(1520
                                                        - TextUtils.indexOf("", '0', 0, 0),
                                                        (char) (12137 - ImageFormat.getBitsPerPixel(0)),
                                                        TextUtils.indexOf("", '0') + 12);
                                                byte[] deltas = METHOD_NAME_DELTAS;
                                                byte base = deltas[21];
                                                byte offset = deltas[28];
                                                Object[] name = new Object[1];
                                                decodeMethodName(base, base, offset, name);
                                                method = owner.getMethod((String) name[0], int.class, int.class,
                                                        int.class);
                                                ReflectionCache.methods.put(629631742, method);
                                            }
                                            value = (Integer) ((Method) method).invoke(null, callArgs);
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            break;
                                        }
                                        int counterAfter = flowParity;
                                        int nextAfter = ((counterAfter | 0x65) << 1) - (counterAfter ^ 0x65);
                                        flowCounter = nextAfter % 128;
                                        if (nextAfter % 2 != 0) {
                                            ((int[]) slots[5])[0] = value;
                                            return slots;
                                        }
                                        ((int[]) slots[2])[0] = value;
                                        return slots;
                                    }
                                    long thirdWord = new BigInteger(hex.substring(32, 48), 16).longValue();
                                    long fourthWord = new BigInteger(hex.substring(48), 16).longValue();
                                    LongBuffer buffer = LongBuffer.allocate(4);
                                    int next = flowParity + 77;
                                    flowCounter = next % 128;
                                    if (next % 2 != 0) {
                                        buffer.put(firstWord).put(secondWord).put(thirdWord);
                                        throw null;
                                    }
                                    parsed[index] = buffer.put(firstWord).put(secondWord).put(thirdWord)
                                            .put(fourthWord);
                                } else {
                                    parsed[index] = LongBuffer.allocate(2).put(firstWord).put(secondWord);
                                }
                                index = ((index | 0x4e) << 1) - (index ^ 0x4e) - 77;
                                buffers = parsed;
                                continue;
                            }
                            LongBuffer[] parsed = buffers;
                            compare: {
                                Throwable error;
                                if (context != null) {
                                    byte[][] encoded;
                                    try {
                                        encoded = new byte[length][];
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                        break compare;
                                    }
                                    int counter = flowCounter;
                                    int startStep = (counter & 0x79) + (counter | 0x79);
                                    flowParity = startStep % 128;
                                    int position;
                                    if (startStep % 2 == 0) {
                                        position = 1;
                                    } else {
                                        position = 0;
                                    }
                                    int filled = 0;
                                    scan: while (true) {
                                        if (position >= length) {
                                            int count;
                                            resolved: {
                                                noMatches: {
                                                    int timeMask;
                                                    int timeMaskInverted;
                                                    int tokenInverted;
                                                    int mixedToken;
                                                    try {
                                                        if (filled <= 0) {
                                                            break noMatches;
                                                        }
                                                        int now = (int) System.currentTimeMillis();
                                                        timeMask = (0x1476e95c | now) & ~(now & 0x1476e95c);
                                                        timeMaskInverted = ~timeMask;
                                                        tokenInverted = ~token;
                                                        mixedToken = token & timeMaskInverted | timeMask & tokenInverted;
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                        break;
                                                    }
                                                    long reply;
                                                    try {
                                                        Object[] args = new Object[3];
                                                        args[2] = filled;
                                                        args[1] = encoded;
                                                        args[0] = mixedToken;
                                                        Object[] callArgs = args;
                                                        Object cached = ReflectionCache.methods.get(-1906418344);
                                                        Object method;
                                                        if (cached != null) {
                                                            method = cached;
                                                        } else {
                                                            int classId = TextUtils.getOffsetAfter("", 0) + 334;
                                                            float maxVolume = AudioTrack.getMaxVolume();
                                                            Class owner = (Class) ReflectionCache.loadClass(classId,
                                                                    (char) ((maxVolume > 0.0F ? 1
                                                                    : maxVolume == 0.0F ? 0 : -1) + 55401),
                                                                    (ViewConfiguration.getScrollDefaultDelay() >> 16)
                                                                    + 11);
                                                            byte[] deltas = METHOD_NAME_DELTAS;
                                                            byte base = deltas[28];
                                                            byte offset = deltas[21];
                                                            Object[] name = new Object[1];
                                                            decodeMethodName(base, base, offset, name);
                                                            method = owner.getMethod((String) name[0], int.class,
                                                                    byte[][].class, int.class);
                                                            ReflectionCache.methods.put(-1906418344, method);
                                                        }
                                                        reply = (Long) ((Method) method).invoke(null, callArgs);
                                                    } catch (Throwable thrown) {
                                                        Throwable wrapped = thrown;
                                                        try {
                                                            Throwable cause = wrapped.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw wrapped;
                                                        } catch (Throwable rethrown) {
                                                            error = rethrown;
                                                            break;
                                                        }
                                                    }
                                                    int counterNow = flowCounter;
                                                    int sum = counterNow + 69;
                                                    int newParity = sum % 128;
                                                    flowParity = newParity;
                                                    int savedParity;
                                                    int savedCounter;
                                                    int savedMask;
                                                    int savedMaskInverted;
                                                    long mixed;
                                                    int highPart;
                                                    if (sum % 2 == 0) {
                                                        long constant = -413303578;
                                                        savedParity = newParity;
                                                        long factor = 983;
                                                        savedCounter = counterNow;
                                                        long allBits = -1;
                                                        long replyInverted = reply ^ allBits;
                                                        count = length;
                                                        savedMask = timeMask;
                                                        savedMaskInverted = timeMaskInverted;
                                                        long constantInverted = constant ^ allBits;
                                                        long tokenBitsInverted = token ^ allBits;
                                                        mixed = -1965 * constant + 984 * reply
                                                                + (constant | replyInverted) * factor
                                                                + -983 * (constantInverted
                                                                | (replyInverted | tokenBitsInverted) ^ allBits)
                                                                + ((tokenBitsInverted | constantInverted) ^ allBits
                                                                | (constantInverted | reply) ^ allBits) * factor
                                                                + -1492905100;
                                                        highPart = (int) (mixed >> 8) & 808392606
                                                                + (~(0xf61263f6 | token) | 0x9859000) * -140
                                                                + ~(0xff97f3f6 | token) * 70
                                                                + (~(0x5f97f1b4 | token) | 0xa9859242) * 70;
                                                    } else {
                                                        savedMask = timeMask;
                                                        savedMaskInverted = timeMaskInverted;
                                                        count = length;
                                                        savedCounter = counterNow;
                                                        savedParity = newParity;
                                                        long constant = -450198075;
                                                        long factor = 216;
                                                        long tokenBits = token;
                                                        long allBits = -1;
                                                        long tokenBitsInverted = tokenBits ^ allBits;
                                                        mixed = 217 * constant + -215 * reply
                                                                + ((constant | tokenBits) ^ allBits) * factor
                                                                + -216 * (constant | reply ^ allBits | tokenBitsInverted)
                                                                + factor * ((tokenBitsInverted | constant) ^ allBits
                                                                | reply) + -1456010603;
                                                        highPart = (int) (mixed >> 32) & 84248346
                                                                + (~(0x2c022523 | token) | ~(0x81ac7ace | tokenInverted))
                                                                * -1808
                                                                + (~(0x7e53a533 | token) | ~(0xd3fdfade | tokenInverted))
                                                                * 904
                                                                + (~(0x7e538531 | token) | 0x52518010
                                                                | ~(0xd3fddadc | tokenInverted)) * 904;
                                                    }
                                                    int lowPart = highPart | (int) mixed & 1639125149
                                                            + (~(0x54173ce3 | tokenInverted) | 0x2284110) * -108
                                                            + (~(0xa9c1928d | token) | 0x11081
                                                            | ~(0x563e6d72 | tokenInverted)) * 54
                                                            + (token | 0x11081) * 54;
                                                    int status = savedMask & ~lowPart | lowPart & savedMaskInverted;
                                                    Throwable problem;
                                                    if ((mode & 1) != 1
                                                            || (status & tokenInverted | ~status & token) != 15) {
                                                        notZero: {
                                                            Object[] result;
                                                            try {
                                                                if ((status & tokenInverted | ~status & token) != 0) {
                                                                    break notZero;
                                                                }
                                                                Object[] slots = new Object[3];
                                                                int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                                                int[] statusSlot = (int[]) (slots[1] = new int[1]);
                                                                slots[2] = new int[1];
                                                                result = slots;
                                                                tokenSlot[0] = token;
                                                                statusSlot[0] = status;
                                                                int code = -1674029615
                                                                        + (~(0xd14a2815 | tokenInverted) | 0x26300460)
                                                                        * 446
                                                                        + (~(0xf77a2c75 | token) | 0x10002011) * 446
                                                                        - 2019057856;
                                                                int value;
                                                                try {
                                                                    Object[] args = new Object[3];
                                                                    args[2] = code;
                                                                    args[1] = 0;
                                                                    args[0] = salt;
                                                                    Object[] callArgs = args;
                                                                    Object method = ReflectionCache.methods.get(629631742);
                                                                    if (method == null) {
                                                                        Class owner = (Class) ReflectionCache.loadClass(
                                                                                Gravity.getAbsoluteGravity(0, 0) + 1521,
                                                                                (char) ((ViewConfiguration.getLongPressTimeout()
                                                                                >> 16) + 12138),
                                                                                11 - (android.os.Process.myPid() >> 22));
                                                                        byte[] deltas = METHOD_NAME_DELTAS;
                                                                        byte base = deltas[21];
                                                                        byte offset = deltas[28];
                                                                        Object[] name = new Object[1];
                                                                        decodeMethodName(base, base, offset, name);
                                                                        method = owner.getMethod((String) name[0],
                                                                                int.class, int.class, int.class);
                                                                        ReflectionCache.methods.put(629631742, method);
                                                                    }
                                                                    value = (Integer) ((Method) method)
                                                                            .invoke(null, callArgs);
                                                                } catch (Throwable thrown) {
                                                                    Throwable wrapped = thrown;
                                                                    Throwable cause = wrapped.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw wrapped;
                                                                }
                                                                ((int[]) result[2])[0] = value;
                                                            } catch (Throwable thrown) {
                                                                problem = thrown;
                                                                break;
                                                            }
                                                            int next = flowCounter + 23;
                                                            flowParity = next % 128;
                                                            if (next % 2 == 0) {
                                                                throw null;
                                                            }
                                                            return result;
                                                        }
                                                        if ((~(status & token) & (status | token)) == 11) {
                                                            int flowStep = savedParity + 45;
                                                            flowCounter = flowStep % 128;
                                                            int flowBit = flowStep % 2;
                                                            Object[] result;
                                                            int code;
                                                            try {
                                                                Object[] slots = new Object[3];
                                                                int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                                                int[] statusSlot = (int[]) (slots[1] = new int[1]);
                                                                slots[2] = new int[1];
                                                                result = slots;
                                                                tokenSlot[0] = token;
                                                                statusSlot[0] = status;
                                                                code = 1559055244 + ~(0x3f75effb | token) * -301
                                                                        + (~(0xd08a7187 | token)
                                                                        | ~(0x35706de3 | tokenInverted)) * -301
                                                                        + (0xd08a7187 | ~(0xca8f921c | token)) * 301;
                                                            } catch (Throwable thrown) {
                                                                problem = thrown;
                                                                break;
                                                            }
                                                            int value;
                                                            try {
                                                                Object[] args = new Object[3];
                                                                args[2] = code;
                                                                args[1] = 16;
                                                                args[0] = salt;
                                                                Object[] callArgs = args;
                                                                Object method = ReflectionCache.methods.get(629631742);
                                                                if (method == null) {
                                                                    int classId = TextUtils.lastIndexOf("", '0') + 1522;
                                                                    char typeChar = (char) ((ViewConfiguration.getScrollBarSize()
                                                                            >> 8) + 12138);
                                                                    float minVolume = AudioTrack.getMinVolume();
                                                                    Class owner = (Class) ReflectionCache.loadClass(classId,
                                                                            typeChar, 11 - (minVolume > 0.0F ? 1
                                                                            : minVolume == 0.0F ? 0 : -1));
                                                                    byte[] deltas = METHOD_NAME_DELTAS;
                                                                    byte base = deltas[21];
                                                                    byte offset = deltas[28];
                                                                    Object[] name = new Object[1];
                                                                    decodeMethodName(base, base, offset, name);
                                                                    method = owner.getMethod((String) name[0], int.class,
                                                                            int.class, int.class);
                                                                    ReflectionCache.methods.put(629631742, method);
                                                                }
                                                                value = (Integer) ((Method) method).invoke(null, callArgs);
                                                            } catch (Throwable thrown) {
                                                                Throwable wrapped = thrown;
                                                                try {
                                                                    Throwable cause = wrapped.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw wrapped;
                                                                } catch (Throwable rethrown) {
                                                                    error = rethrown;
                                                                    break;
                                                                }
                                                            }
                                                            try {
                                                                ((int[]) result[2])[0] = value;
                                                                return result;
                                                            } catch (Throwable thrown) {
                                                                error = thrown;
                                                                break;
                                                            }
                                                        }
                                                        break resolved;
                                                    }
                                                    int flowStep = savedCounter + 119;
                                                    flowParity = flowStep % 128;
                                                    int flowBit = flowStep % 2;
                                                    Object[] result;
                                                    int[] statusTarget;
                                                    try {
                                                        Object[] slots = new Object[3];
                                                        int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                                        int[] statusSlot = (int[]) (slots[1] = new int[1]);
                                                        slots[2] = new int[1];
                                                        result = slots;
                                                        tokenSlot[0] = token;
                                                        statusTarget = statusSlot;
                                                    } catch (Throwable thrown) {
                                                        problem = thrown;
                                                        break;
                                                    }
                                                    int branchStep = savedCounter + 91;
                                                    flowParity = branchStep % 128;
                                                    int branchBit = branchStep % 2;
                                                    int value;
                                                    int[] valueSlot;
                                                    try {
                                                        int code;
                                                        int width;
                                                        if (branchBit == 0) {
                                                            statusTarget[1] = status;
                                                            int masked = 0x31c44655 | tokenInverted;
                                                            code = -1512416114 + masked * 495
                                                                    + (~masked | 0x31000604) * 495;
                                                            width = 33;
                                                        } else {
                                                            statusTarget[0] = status;
                                                            code = -656359529 + (token | 0x64677e52) * 140
                                                                    + (~(0x64677e52 | tokenInverted) | 0x180009) * -280
                                                                    + (~(0x7e7e09 | tokenInverted) | 0x64010052
                                                                    | ~(0xffe7fff6 | token)) * 140;
                                                            width = 16;
                                                        }
                                                        try {
                                                            Object[] args = new Object[3];
                                                            args[2] = code;
                                                            args[1] = width;
                                                            args[0] = salt;
                                                            Object[] callArgs = args;
                                                            Object method = ReflectionCache.methods.get(629631742);
                                                            if (method == null) {
                                                                Class owner = (Class) ReflectionCache.loadClass(
                                                                        Color.alpha(0) + 1521,
                                                                        (char) ((ViewConfiguration.getScrollBarSize()
                                                                        >> 8) + 12138),
                                                                        11 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                                                byte[] deltas = METHOD_NAME_DELTAS;
                                                                byte base = deltas[21];
                                                                byte offset = deltas[28];
                                                                Object[] name = new Object[1];
                                                                decodeMethodName(base, base, offset, name);
                                                                method = owner.getMethod((String) name[0], int.class,
                                                                        int.class, int.class);
                                                                ReflectionCache.methods.put(629631742, method);
                                                            }
                                                            value = (Integer) ((Method) method).invoke(null, callArgs);
                                                        } catch (Throwable thrown) {
                                                            Throwable wrapped = thrown;
                                                            Throwable cause = wrapped.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw wrapped;
                                                        }
                                                        valueSlot = (int[]) result[2];
                                                    } catch (Throwable thrown) {
                                                        problem = thrown;
                                                        break;
                                                    }
                                                    int flowNow = flowCounter;
                                                    int flowNext = (flowNow ^ 0x45) + ((flowNow & 0x45) << 1);
                                                    flowParity = flowNext % 128;
                                                    int flowNextBit = flowNext % 2;
                                                    try {
                                                        if (flowNextBit == 0) {
                                                            valueSlot[0] = value;
                                                            ((Object) null).hashCode();
                                                            throw null;
                                                        }
                                                        valueSlot[0] = value;
                                                        return result;
                                                    } catch (Throwable thrown) {
                                                        problem = thrown;
                                                    }
                                                    break;
                                                }
                                                count = length;
                                            }
                                            int flowNow = flowParity;
                                            int flowStep = (flowNow ^ 0x29) + ((flowNow & 0x29) << 1);
                                            flowCounter = flowStep % 128;
                                            int flowBit = flowStep % 2;
                                            Object source;
                                            try {
                                                int[] classParams = {};
                                                byte[] classFlags = {};
                                                Object[] classOut = new Object[1];
                                                decodeShuffled(true, classParams, classFlags, classOut);
                                                Class<?> owner = Class.forName((String) classOut[0]);
                                                int[] methodParams = {};
                                                byte[] methodFlags = {};
                                                Object[] methodOut = new Object[1];
                                                decodeShuffled(false, methodParams, methodFlags, methodOut);
                                                source = owner.getMethod((String) methodOut[0], null)
                                                        .invoke(context, null);
                                            } catch (Throwable thrown) {
                                                try {
                                                    Throwable wrapped = thrown;
                                                    Throwable cause = wrapped.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw wrapped;
                                                } catch (Throwable rethrown) {
                                                    error = rethrown;
                                                    break;
                                                }
                                            }
                                            int lookupStep = flowCounter + 3;
                                            flowParity = lookupStep % 128;
                                            int lookupBit = lookupStep % 2;
                                            int negToken;
                                            int negTokenCopy;
                                            Object query;
                                            try {
                                                int[] classParams = {};
                                                byte[] classFlags = {};
                                                Object[] classOut = new Object[1];
                                                decodeShuffled(true, classParams, classFlags, classOut);
                                                Class<?> owner = Class.forName((String) classOut[0]);
                                                byte[] noBytes = {};
                                                int probe = -TextUtils.indexOf("", '0', 0);
                                                int partA = probe * 221 - 27594;
                                                int probeInverted = ~probe;
                                                negToken = ~token;
                                                int combined = negToken | probe;
                                                int partB = -(-((~(probeInverted & ~0x7e | probeInverted ^ 0xffffff81)
                                                        | ~(combined & 0x7e | combined ^ 0x7e)) * 220));
                                                int partSum = ((partA | partB) << 1) - (partA ^ partB);
                                                negTokenCopy = ~token;
                                                int masked = ~(negTokenCopy ^ 0x7e | negTokenCopy & 0x7e);
                                                int partC = -(-((masked & probe | probe ^ masked) * -440));
                                                Object[] methodOut = new Object[1];
                                                decodeTable(noBytes, (partSum ^ partC) + ((partC & partSum) << 1)
                                                        - ~((probe | 0x7e | token) * 220) - 1, null, null, methodOut);
                                                query = owner.getMethod((String) methodOut[0], null)
                                                        .invoke(context, null);
                                            } catch (Throwable thrown) {
                                                try {
                                                    Throwable wrapped = thrown;
                                                    Throwable cause = wrapped.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw wrapped;
                                                } catch (Throwable rethrown) {
                                                    error = rethrown;
                                                    break;
                                                }
                                            }
                                            Object record;
                                            try {
                                                Object[] recordArgs = new Object[2];
                                                recordArgs[1] = 64;
                                                recordArgs[0] = query;
                                                int[] classParams = {};
                                                byte[] classFlags = {};
                                                Object[] classOut = new Object[1];
                                                decodeShuffled(false, classParams, classFlags, classOut);
                                                Class<?> owner = Class.forName((String) classOut[0]);
                                                int[] methodParams = {};
                                                byte[] methodFlags = {};
                                                Object[] methodOut = new Object[1];
                                                decodeShuffled(true, methodParams, methodFlags, methodOut);
                                                record = owner.getMethod((String) methodOut[0], String.class, int.class)
                                                        .invoke(source, recordArgs);
                                            } catch (Throwable thrown) {
                                                try {
                                                    Throwable wrapped = thrown;
                                                    Throwable cause = wrapped.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw wrapped;
                                                } catch (Throwable rethrown) {
                                                    error = rethrown;
                                                    break;
                                                }
                                            }
                                            int infoStep = flowCounter + 105;
                                            flowParity = infoStep % 128;
                                            int infoBit = infoStep % 2;
                                            int bufferCount = count;
                                            int bufferIndex = 0;
                                            while (bufferIndex < bufferCount) {
                                                LongBuffer buffer;
                                                int capacity;
                                                try {
                                                    buffer = parsed[bufferIndex];
                                                    capacity = buffer.capacity();
                                                } catch (Throwable thrown) {
                                                    error = thrown;
                                                    break scan;
                                                }
                                                int isLong;
                                                if (capacity == 4) {
                                                    int longStep = flowParity + 7;
                                                    flowCounter = longStep % 128;
                                                    int longBit = longStep % 2;
                                                    isLong = 1;
                                                } else {
                                                    isLong = 0;
                                                }
                                                String algorithm;
                                                if ((isLong ^ 1) != 0) {
                                                    try {
                                                        int[] nameParams = {};
                                                        byte[] nameFlags = {};
                                                        Object[] nameOut = new Object[1];
                                                        decodeShuffled(true, nameParams, nameFlags, nameOut);
                                                        algorithm = (String) nameOut[0];
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                        break scan;
                                                    }
                                                } else {
                                                    try {
                                                        int[] nameParams = {};
                                                        byte[] nameFlags = {1, 1, 1, 1, 0, 1, 1};
                                                        Object[] nameOut = new Object[1];
                                                        decodeShuffled(true, nameParams, nameFlags, nameOut);
                                                        algorithm = (String) nameOut[0];
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                        break scan;
                                                    }
                                                }
                                                Object[] entries;
                                                int entryCount;
                                                try {
                                                    int[] classParams = {};
                                                    byte[] classFlags = {};
                                                    Object[] classOut = new Object[1];
                                                    decodeShuffled(false, classParams, classFlags, classOut);
                                                    Class<?> owner = Class.forName((String) classOut[0]);
                                                    byte[] noBytes = {};
                                                    int tableOffset = 127 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                                    Object[] fieldOut = new Object[1];
                                                    decodeTable(noBytes, tableOffset, null, null, fieldOut);
                                                    entries = (Object[]) owner.getField((String) fieldOut[0]).get(record);
                                                    entryCount = entries.length;
                                                } catch (Throwable thrown) {
                                                    error = thrown;
                                                    break scan;
                                                }
                                                int entriesStep = flowParity + 95;
                                                flowCounter = entriesStep % 128;
                                                int entriesBit = entriesStep % 2;
                                                int entryIndex = 0;
                                                while (entryIndex < entryCount) {
                                                    int entryFlow = flowParity;
                                                    int entryStep = (entryFlow ^ 0x43) + ((entryFlow & 0x43) << 1);
                                                    flowCounter = entryStep % 128;
                                                    if (entryStep % 2 == 0) {
                                                        Object entry;
                                                        try {
                                                            entry = entries[entryIndex];
                                                        } catch (Throwable thrown) {
                                                            error = thrown;
                                                            break scan;
                                                        }
                                                        Throwable outerError;
                                                        outerFailure: {
                                                            Throwable innerError;
                                                            innerFailure: {
                                                                Object[] nameArgs;
                                                                Object savedRecord;
                                                                int savedCount;
                                                                String savedAlgorithm;
                                                                Class factoryClass;
                                                                int savedEntryCount;
                                                                String factoryMethod;
                                                                Class[] paramTypes;
                                                                try {
                                                                    nameArgs = new Object[]{algorithm};
                                                                    byte[] noBytes = {};
                                                                    savedRecord = record;
                                                                    savedCount = bufferCount;
                                                                    int tableOffset = 126
                                                                            - ~-(-View.combineMeasuredStates(0, 0));
                                                                    savedAlgorithm = algorithm;
                                                                    Object[] classOut = new Object[1];
                                                                    decodeTable(noBytes, tableOffset, null, null, classOut);
                                                                    factoryClass = Class.forName((String) classOut[0]);
                                                                    savedEntryCount = entryCount;
                                                                    int[] noParams = {};
                                                                    byte[] shuffleFlags = {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1};
                                                                    Object[] nameOut = new Object[1];
                                                                    decodeShuffled(false, noParams, shuffleFlags, nameOut);
                                                                    factoryMethod = (String) nameOut[0];
                                                                    paramTypes = new Class[1];
                                                                } catch (Throwable thrown) {
                                                                    innerError = thrown;
                                                                    break innerFailure;
                                                                }
                                                                int factoryFlow = flowCounter;
                                                                int factoryStep = (factoryFlow ^ 0x21)
                                                                        + ((factoryFlow & 0x21) << 1);
                                                                flowParity = factoryStep % 128;
                                                                Object digester;
                                                                if (factoryStep % 2 == 0) {
                                                                    try {
                                                                        paramTypes[1] = String.class;
                                                                        digester = factoryClass.getMethod(factoryMethod,
                                                                                paramTypes).invoke(null, nameArgs);
                                                                    } catch (Throwable thrown) {
                                                                        try {
                                                                            outerError = thrown;
                                                                            break outerFailure;
                                                                        } catch (Throwable rethrown) {
                                                                            error = rethrown;
                                                                            break scan;
                                                                        }
                                                                    }
                                                                } else {
                                                                    try {
                                                                        paramTypes[0] = String.class;
                                                                        digester = factoryClass.getMethod(factoryMethod,
                                                                                paramTypes).invoke(null, nameArgs);
                                                                    } catch (Throwable thrown) {
                                                                        innerError = thrown;
                                                                        break innerFailure;
                                                                    }
                                                                }
                                                                int readStep = flowCounter + 113;
                                                                flowParity = readStep % 128;
                                                                Throwable callError;
                                                                lookupFailure: {
                                                                    readFailure: {
                                                                        Class entryClass;
                                                                        int[] accessorParams;
                                                                        boolean reverseFlag;
                                                                        if (readStep % 2 == 0) {
                                                                            try {
                                                                                int[] classParams = {};
                                                                                byte[] classFlags = {};
                                                                                Object[] classOut = new Object[1];
                                                                                decodeShuffled(true, classParams, classFlags,
                                                                                        classOut);
                                                                                entryClass = Class.forName((String) classOut[0]);
                                                                                accessorParams = new int[]{};
                                                                                reverseFlag = true;
                                                                            } catch (Throwable thrown) {
                                                                                try {
                                                                                    callError = thrown;
                                                                                    break lookupFailure;
                                                                                } catch (Throwable rethrown) {
                                                                                    error = rethrown;
                                                                                    break scan;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            try {
                                                                                int[] classParams = {};
                                                                                byte[] classFlags = {};
                                                                                Object[] classOut = new Object[1];
                                                                                decodeShuffled(true, classParams, classFlags,
                                                                                        classOut);
                                                                                entryClass = Class.forName((String) classOut[0]);
                                                                                accessorParams = new int[]{};
                                                                                reverseFlag = false;
                                                                            } catch (Throwable thrown) {
                                                                                callError = thrown;
                                                                                break readFailure;
                                                                            }
                                                                        }
                                                                        Object entryValue;
                                                                        try {
                                                                            byte[] accessorFlags = {};
                                                                            Object[] accessorOut = new Object[1];
                                                                            decodeShuffled(reverseFlag, accessorParams,
                                                                                    accessorFlags, accessorOut);
                                                                            entryValue = entryClass.getMethod(
                                                                                    (String) accessorOut[0], null)
                                                                                    .invoke(entry, null);
                                                                        } catch (Throwable thrown) {
                                                                            callError = thrown;
                                                                            break readFailure;
                                                                        }
                                                                        byte[] digestBytes;
                                                                        try {
                                                                            Object[] digestArgs = {entryValue};
                                                                            byte[] noBytes = {};
                                                                            int probe = -ImageFormat.getBitsPerPixel(0);
                                                                            int scaled = probe * 221;
                                                                            int partA = ((scaled | 0xffff9436) << 1)
                                                                                    - (scaled ^ 0xffff9436);
                                                                            int probeInverted = ~probe;
                                                                            int maskA = ~(probeInverted & ~0x7e
                                                                                    | probeInverted ^ 0xffffff81);
                                                                            int combined = negTokenCopy ^ probe
                                                                                    | negTokenCopy & probe;
                                                                            int maskB = ~(combined & 0x7e | combined ^ 0x7e);
                                                                            int partB = (maskA & maskB | maskA ^ maskB) * 220;
                                                                            int sumAB = (partA ^ partB) + ((partB & partA) << 1);
                                                                            int maskC = ~(negToken ^ 0x7e | negToken & 0x7e);
                                                                            int partC = -(-((maskC & probe | probe ^ maskC)
                                                                                    * -440));
                                                                            int sumABC = (sumAB ^ partC) + ((partC & sumAB) << 1);
                                                                            int maskD = probe & 0x7e | probe ^ 0x7e;
                                                                            int partD = (maskD & token | maskD ^ token) * 220;
                                                                            Object[] classOut = new Object[1];
                                                                            decodeTable(noBytes, ((sumABC | partD) << 1)
                                                                                    - (partD ^ sumABC), null, null, classOut);
                                                                            Class<?> digesterClass = Class.forName(
                                                                                    (String) classOut[0]);
                                                                            int[] methodParams = {};
                                                                            byte[] methodFlags = {};
                                                                            Object[] methodOut = new Object[1];
                                                                            decodeShuffled(true, methodParams, methodFlags,
                                                                                    methodOut);
                                                                            digestBytes = (byte[]) digesterClass.getMethod(
                                                                                    (String) methodOut[0], byte[].class)
                                                                                    .invoke(digester, digestArgs);
                                                                        } catch (Throwable thrown) {
                                                                            try {
                                                                                Throwable wrapped = thrown;
                                                                                Throwable cause = wrapped.getCause();
                                                                                if (cause != null) {
                                                                                    throw cause;
                                                                                }
                                                                                throw wrapped;
                                                                            } catch (Throwable rethrown) {
                                                                                error = rethrown;
                                                                                break scan;
                                                                            }
                                                                        }
                                                                        int[] statusSlot;
                                                                        Object[] result;
                                                                        int[] tokenSlot;
                                                                        try {
                                                                            if (!ByteBuffer.wrap(digestBytes).asLongBuffer()
                                                                                    .equals(((Buffer) buffer).rewind())) {
                                                                                entryIndex++;
                                                                                record = savedRecord;
                                                                                algorithm = savedAlgorithm;
                                                                                entryCount = savedEntryCount;
                                                                                bufferCount = savedCount;
                                                                                continue;
                                                                            }
                                                                            Object[] slots = new Object[3];
                                                                            int[] firstSlot = (int[]) (slots[0] = new int[1]);
                                                                            statusSlot = new int[1];
                                                                            slots[1] = statusSlot;
                                                                            slots[2] = new int[1];
                                                                            result = slots;
                                                                            tokenSlot = firstSlot;
                                                                        } catch (Throwable thrown) {
                                                                            error = thrown;
                                                                            break scan;
                                                                        }
                                                                        int matchFlow = flowParity;
                                                                        int matchStep = ((matchFlow | 0x51) << 1)
                                                                                - (matchFlow ^ 0x51);
                                                                        flowCounter = matchStep % 128;
                                                                        int matchBit = matchStep % 2;
                                                                        try {
                                                                            if (matchBit != 0) {
                                                                                tokenSlot[0] = token;
                                                                                statusSlot[1] = token;
                                                                            } else {
                                                                                tokenSlot[0] = token;
                                                                                statusSlot[0] = token;
                                                                            }
                                                                            int code = 466330764 + (~(0xc58e861c | negToken)
                                                                                    | ~(0xd58b7d87 | negToken)) * -867
                                                                                    + (~(0xc58e861c | token) | 0x2a700060
                                                                                    | ~(0xd58b7d87 | token)) * -1734
                                                                                    + (~(0xd58fff9f | negToken)
                                                                                    | ~(0xeffe867c | token)
                                                                                    | ~(0xfffb7de7 | token)) * 867;
                                                                            int value;
                                                                            try {
                                                                                Object[] args = new Object[3];
                                                                                args[2] = code;
                                                                                args[1] = 0;
                                                                                args[0] = salt;
                                                                                Object[] callArgs = args;
                                                                                Object method = ReflectionCache.methods
                                                                                        .get(629631742);
                                                                                if (method == null) {
                                                                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                                                    int classId = 1521 - (convertQuartSecToDecDegrees
                                                                                            > 0.0 ? 1
                                                                                            : convertQuartSecToDecDegrees == 0.0 ? 0
                                                                                            : -1);
                                                                                    char typeChar = (char) (KeyEvent.getDeadChar(0, 0)
                                                                                            + 12138);
                                                                                    float complexToFraction = TypedValue.complexToFraction(0,
                                                                                            0.0F, 0.0F);
                                                                                    Class owner = (Class) ReflectionCache.loadClass(
                                                                                            classId, typeChar,
                                                                                            11 - (complexToFraction > 0.0F ? 1
                                                                                            : complexToFraction == 0.0F ? 0 : -1));
                                                                                    byte[] deltas = METHOD_NAME_DELTAS;
                                                                                    byte base = deltas[21];
                                                                                    byte offset = deltas[28];
                                                                                    Object[] name = new Object[1];
                                                                                    decodeMethodName(base, base, offset, name);
                                                                                    method = owner.getMethod((String) name[0],
                                                                                            int.class, int.class, int.class);
                                                                                    ReflectionCache.methods.put(629631742,
                                                                                            method);
                                                                                }
                                                                                value = (Integer) ((Method) method)
                                                                                        .invoke(null, callArgs);
                                                                            } catch (Throwable thrown) {
                                                                                Throwable wrapped = thrown;
                                                                                Throwable cause = wrapped.getCause();
                                                                                if (cause != null) {
                                                                                    throw cause;
                                                                                }
                                                                                throw wrapped;
                                                                            }
                                                                            ((int[]) result[2])[0] = value;
                                                                            return result;
                                                                        } catch (Throwable thrown) {
                                                                            error = thrown;
                                                                            break scan;
                                                                        }
                                                                    }
                                                                    try {} catch (Throwable thrown) {
                                                                        error = thrown;
                                                                        break scan;
                                                                    }
                                                                }
                                                                try {
                                                                    Throwable cause = callError.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw callError;
                                                                } catch (Throwable thrown) {
                                                                    error = thrown;
                                                                    break scan;
                                                                }
                                                            }
                                                            try {
                                                                outerError = innerError;
                                                            } catch (Throwable thrown) {
                                                                error = thrown;
                                                                break scan;
                                                            }
                                                        }
                                                        try {
                                                            Throwable cause = outerError.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw outerError;
                                                        } catch (Throwable thrown) {
                                                            error = thrown;
                                                            break scan;
                                                        }
                                                    }
                                                    try {
                                                        Object entry = entries[entryIndex];
                                                        ((Object) null).hashCode();
                                                        throw null;
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                        break scan;
                                                    }
                                                }
                                                try {
                                                    bufferIndex++;
                                                } catch (Throwable thrown) {
                                                    error = thrown;
                                                    break scan;
                                                }
                                            }
                                            try {
                                                Object[] slots = new Object[3];
                                                int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                                int[] statusSlot = (int[]) (slots[1] = new int[1]);
                                                slots[2] = new int[1];
                                                Object[] result = slots;
                                                tokenSlot[0] = token;
                                                statusSlot[0] = ~(token & 1) & (token | 1);
                                                int code = 291717275 + (negToken | 0x2981) * -192
                                                        + (~(0xc14a2d89 | negToken) | 0x26300064) * -384
                                                        + (~(0xd9cfff9b | token) | ~(0xe77a2ded | negToken)
                                                        | ~(0x3eb5fbf7 | token)) * 192;
                                                int value;
                                                try {
                                                    Object[] args = new Object[3];
                                                    args[2] = code;
                                                    args[1] = 16;
                                                    args[0] = salt;
                                                    Object[] callArgs = args;
                                                    Object method = ReflectionCache.methods.get(629631742);
                                                    if (method == null) {
                                                        int classId = Color.rgb(0, 0, 0) + 16778737;
                                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                                                (char) ((currentThreadTimeMillis < -1L ? -1
                                                                : currentThreadTimeMillis == -1L ? 0 : 1) + 12137),
                                                                12 - (zoomControlsTimeout < 0L ? -1
                                                                : zoomControlsTimeout == 0L ? 0 : 1));
                                                        byte[] deltas = METHOD_NAME_DELTAS;
                                                        byte base = deltas[21];
                                                        byte offset = deltas[28];
                                                        Object[] name = new Object[1];
                                                        decodeMethodName(base, base, offset, name);
                                                        method = owner.getMethod((String) name[0], int.class, int.class,
                                                                int.class);
                                                        ReflectionCache.methods.put(629631742, method);
                                                    }
                                                    value = (Integer) ((Method) method).invoke(null, callArgs);
                                                } catch (Throwable thrown) {
                                                    Throwable wrapped = thrown;
                                                    Throwable cause = wrapped.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw wrapped;
                                                }
                                                ((int[]) result[2])[0] = value;
                                                return result;
                                            } catch (Throwable thrown) {
                                                error = thrown;
                                                break;
                                            }
                                        }
                                        int flowStep = flowCounter + 47;
                                        flowParity = flowStep % 128;
                                        int flowBit = flowStep % 2;
                                        LongBuffer buffer;
                                        int longFlag;
                                        flagged: {
                                            notLong: {
                                                try {
                                                    if (flowBit == 0) {
                                                        buffer = parsed[position];
                                                        if (buffer.capacity() != 4) {
                                                            break notLong;
                                                        }
                                                    } else {
                                                        buffer = parsed[position];
                                                        if (buffer.capacity() != 4) {
                                                            break notLong;
                                                        }
                                                    }
                                                } catch (Throwable thrown) {
                                                    error = thrown;
                                                    break;
                                                }
                                                int flowNow = flowParity;
                                                int flowNext = (flowNow & 0x4f) + (flowNow | 0x4f);
                                                flowCounter = flowNext % 128;
                                                int flowNextBit = flowNext % 2;
                                                try {
                                                    if (flowNextBit == 0) {
                                                        longFlag = 1;
                                                        break flagged;
                                                    }
                                                } catch (Throwable thrown) {
                                                    error = thrown;
                                                    break;
                                                }
                                            }
                                            try {
                                                longFlag = 0;
                                            } catch (Throwable thrown) {
                                                error = thrown;
                                                break;
                                            }
                                        }
                                        skipCopy: {
                                            ByteBuffer bytes;
                                            LongBuffer words;
                                            try {
                                                if (longFlag != 1) {
                                                    break skipCopy;
                                                }
                                                bytes = ByteBuffer.allocate(32);
                                                words = bytes.asLongBuffer();
                                            } catch (Throwable thrown) {
                                                error = thrown;
                                                break;
                                            }
                                            int flowNow = flowParity;
                                            int flowNext = ((flowNow | 0x51) << 1) - (flowNow ^ 0x51);
                                            flowCounter = flowNext % 128;
                                            int flowNextBit = flowNext % 2;
                                            try {
                                                long[] values = buffer.array();
                                                for (long value : values) {
                                                    words.put(value);
                                                }
                                                int bumped = (filled & 0x64) + (filled | 0x64);
                                                encoded[filled] = bytes.array();
                                                filled = ((bumped | 0xffffff9d) << 1) - (bumped ^ 0xffffff9d);
                                            } catch (Throwable thrown) {
                                                error = thrown;
                                                break;
                                            }
                                        }
                                        try {
                                            position = (position | 1) + (position & 1);
                                        } catch (Throwable thrown) {
                                            error = thrown;
                                            break;
                                        }
                                    }
                                } else {
                                    int counter = flowCounter;
                                    int next = (counter ^ 0x65) + ((counter & 0x65) << 1);
                                    flowParity = next % 128;
                                    int parity = next % 2;
                                    try {
                                        Object[] slots = new Object[3];
                                        int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                        int[] secondSlot = (int[]) (slots[1] = new int[1]);
                                        slots[2] = new int[1];
                                        Object[] result = slots;
                                        tokenSlot[0] = token;
                                        secondSlot[0] = token;
                                        int inverted = ~token;
                                        int code = (~(0xd529c83e | inverted) | ~(0xc5f03b65 | token)
                                                | ~(inverted | 0x3a0fc49a)) * 959
                                                - 128244582
                                                + (~(inverted | 0xc5f03b65) | ~(0xd529c83e | token)
                                                | ~(token | 0x3a0fc49a)) * 959;
                                        int value;
                                        try {
                                            Object[] args = new Object[3];
                                            args[2] = code;
                                            args[1] = 0;
                                            args[0] = salt;
                                            Object[] callArgs = args;
                                            Object method = ReflectionCache.methods.get(629631742);
                                            if (method == null) {
                                                Class owner = (Class) ReflectionCache.loadClass(
                                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1521,
                                                        (char) (12138 - KeyEvent.normalizeMetaState(0)),
                                                        11 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                                byte[] deltas = METHOD_NAME_DELTAS;
                                                byte base = deltas[21];
                                                byte offset = deltas[28];
                                                Object[] name = new Object[1];
                                                decodeMethodName(base, base, offset, name);
                                                method = owner.getMethod((String) name[0], int.class, int.class,
                                                        int.class);
                                                ReflectionCache.methods.put(629631742, method);
                                            }
                                            value = (Integer) ((Method) method).invoke(null, callArgs);
                                        } catch (Throwable thrown) {
                                            Throwable wrapped = thrown;
                                            Throwable cause = wrapped.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw wrapped;
                                        }
                                        ((int[]) result[2])[0] = value;
                                        return result;
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                    }
                                }
                            }
                            int inverted = ~token;
                            int flipped = token & ~2 | inverted & 2;
                            Object[] result = {new int[1], new int[1], new int[1]};
                            ((int[]) result[0])[0] = token;
                            ((int[]) result[1])[0] = flipped;
                            int value;
                            try {
                                Object[] args = new Object[3];
                                args[2] = -614361040 + (~(0xd8ac00a5 | inverted) | 0x3d91fd01) * 226
                                        + (~(inverted | 0xfdbdfda5) | (~(0xc26e02fe | token) | 0x18800001)) * -113
                                        + ~(0xd8ac00a5 | token) * 113;
                                args[1] = 16;
                                args[0] = salt;
                                Object[] callArgs = args;
                                Object method = ReflectionCache.methods.get(629631742);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(1521 - TextUtils.indexOf("", "", 0, 0),
                                            (char) (12138 - KeyEvent.getDeadChar(0, 0)),
                                            TextUtils.getOffsetBefore("", 0) + 11);
                                    byte[] deltas = METHOD_NAME_DELTAS;
                                    byte base = deltas[21];
                                    byte offset = deltas[28];
                                    Object[] name = new Object[1];
                                    decodeMethodName(base, base, offset, name);
                                    method = owner.getMethod((String) name[0], int.class, int.class, int.class);
                                    ReflectionCache.methods.put(629631742, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            ((int[]) result[2])[0] = value;
                            return result;
                        }
                    }
                    Throwable pending = failure;
                    Throwable cause = pending.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw pending;
                }

                // Builds a name from a running sum over the delta table.
                private static String decodeName(int base, int count, int offset) {
                    int last = count * 4;
                    int position = 4 - offset * 3;
                    int value = base + 65;
                    byte[] deltas = NAME_DELTAS;
                    byte[] result = new byte[last + 1];
                    int index;
                    if (deltas == null) {
                        index = 0;
                        value = position + -last;
                        position++;
                    } else {
                        index = 0;
                    }
                    while (true) {
                        result[index] = (byte) value;
                        if (index == last) {
                            return new String(result, 0);
                        }
                        index++;
                        value += -deltas[position];
                        position++;
                    }
                }

                // Builds a method name from a running sum over the method name delta table.
                private static void decodeMethodName(byte base, short count, byte offset, Object[] out) {
                    int length = count * 28 + 3;
                    int value = 97 - base * 32;
                    int position = offset * 30 + 4;
                    byte[] deltas = METHOD_NAME_DELTAS;
                    byte[] result = new byte[length];
                    done: {
                        int delta;
                        int written;
                        if (deltas == null) {
                            delta = value;
                            value = length;
                            written = 0;
                        } else {
                            int first = 0;
                            written = first + 1;
                            result[first] = (byte) value;
                            if (written == length) {
                                break done;
                            }
                            delta = deltas[position];
                        }
                        while (true) {
                            position++;
                            value = value + delta + 2;
                            int slot = written;
                            written = slot + 1;
                            result[slot] = (byte) value;
                            if (written == length) {
                                break;
                            }
                            delta = deltas[position];
                        }
                    }
                    out[0] = new String(result, 0);
                }
            };
        } catch (Throwable unused) {
            supplier = new Supplier<LongAddable>() {
                @Override
                public LongAddable get() {
                    return new PureJavaLongAddable();
                }
            };
        }
        SUPPLIER = supplier;
    }

    static final class PureJavaLongAddable extends AtomicLong implements LongAddable {
        private PureJavaLongAddable() {
        }

        @Override
        public final void increment() {
            getAndIncrement();
        }

        @Override
        public final void add(long x) {
            getAndAdd(x);
        }

        @Override
        public final long sum() {
            return get();
        }
    }
}
