package com.google.common.collect;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.ObjIntConsumer;

import runtime.DecodeState;
import runtime.IndexState;
import runtime.MemberCache;

@ElementTypesAreNonnullByDefault
public final class HashMultiset<E> extends AbstractMapBasedMultiset<E> {
    private static char secondRoundArg;
    private static char firstRoundArg;
    private static char firstRoundKey;
    private static final long serialVersionUID = 0L;
    private static char secondRoundKey;
    private static final byte[] NAME_BYTES = {};
    private static final int NAME_SEED;
    // Counters driving the opaque branch predicates of the decoders.
    private static int decoderState;
    private static int decoderSeed;
    private static final byte[] CLASS_NAME_BYTES;
    private static final int CLASS_NAME_SEED;
    private static final byte[] FIELD_NAME_BYTES;
    private static final int FIELD_NAME_SEED;
    // Counters driving the opaque branch predicates of the public methods.
    private static int primaryCounter;
    private static int secondaryCounter;
    private static char[] alphabet;
    private static int alphabetOffset;
    private static boolean useCharIndices;
    private static boolean useByteIndices;

    static {
        NAME_SEED = 200;
        decoderState = 0;
        decoderSeed = 1;
        CLASS_NAME_BYTES = new byte[]{};
        CLASS_NAME_SEED = 104;
        FIELD_NAME_BYTES = new byte[]{};
        FIELD_NAME_SEED = 7;
        primaryCounter = 0;
        secondaryCounter = 1;
        initKeys();
        alphabet = new char[]{};
        alphabetOffset = 1432434496;
        useCharIndices = true;
        useByteIndices = true;
        int next = secondaryCounter + 33;
        primaryCounter = next % 128;
        int parity = next % 2;
    }

    @Override
    public final int add(@ParametricNullness Object element, int occurrences) {
        int ignored = 2 % 2;
        int next = primaryCounter + 69;
        secondaryCounter = next % 128;
        int parity = next % 2;
        int add = super.add((E) element, occurrences);
        int after = primaryCounter + 49;
        secondaryCounter = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return add;
    }

    // Refreshes the cached check state, then clears only if the check passes.
    @Override
    public final void clear() {
        try {
            int ignored = 2 % 2;
            Object timestampField = MemberCache.lookup(-320231090);
            if (timestampField == null) {
                int size = 22 - (android.os.Process.myPid() >> 22);
                int start = Color.green(0) + 712;
                char mask = (char) (19749 - View.getDefaultSize(0, 0));
                byte[] nameBytes = FIELD_NAME_BYTES;
                byte first = (byte) nameBytes[28];
                byte second = (byte) nameBytes[21];
                Object[] fieldName = new Object[1];
                decodeFieldName(first, second, (byte) -second, fieldName);
                timestampField = MemberCache.resolve(size, start, mask, -1322332112, false, (String) fieldName[0], null);
            }
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] state;
            resolved: {
                if (lastCheck != -1L) {
                    int next = secondaryCounter + 51;
                    primaryCounter = next % 128;
                    int parity = next % 2;
                    int classNameLength = 22 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    char[] classChars = {};
                    Object[] className = new Object[1];
                    decryptString(classNameLength, classChars, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int methodNameLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 14;
                    char[] methodChars = {};
                    Object[] methodName = new Object[1];
                    decryptString(methodNameLength, methodChars, methodName);
                    // A recent check is reused instead of running a new one.
                    if (lastCheck + 1861L >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        int after = primaryCounter + 103;
                        secondaryCounter = after % 128;
                        int afterParity = after % 2;
                        Object stateField = MemberCache.lookup(-1188452905);
                        if (stateField == null) {
                            int size = TextUtils.indexOf("", "") + 22;
                            int start = 711 - MotionEvent.axisFromString("");
                            char mask = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 19749);
                            byte[] nameBytes = FIELD_NAME_BYTES;
                            byte first = (byte) -nameBytes[21];
                            byte second = (byte) nameBytes[28];
                            Object[] fieldName = new Object[1];
                            decodeFieldName(first, (byte) (first | 0x1c), second, fieldName);
                            stateField = MemberCache.resolve(size, start, mask, -454107991, false, (String) fieldName[0], null);
                        }
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        state = new Object[5];
                        int[] expectedSlot = (int[]) (state[0] = new int[1]);
                        int[] actualSlot = (int[]) (state[1] = new int[1]);
                        state[4] = new int[1];
                        int cachedExpected = ((int[]) cached[0])[0];
                        int cachedActual = ((int[]) cached[1])[0];
                        List firstList = (List) cached[2];
                        List secondList = (List) cached[3];
                        ((int[]) expectedSlot)[0] = cachedExpected;
                        ((int[]) actualSlot)[0] = cachedActual;
                        state[2] = firstList;
                        state[3] = secondList;
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = -736856918 + (identityHashCode | 0x19487515) * -50
                                + (~(0xe6b79fea | identityHashCode) | ~(0xd97ffd7f | inverted)) * 50
                                + (~(inverted | 0x19487515) | (~(0xc0379d6a | inverted) | 0x26800280)) * 50 - 685863462;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[4])[0] = folded ^ folded << 5;
                        break resolved;
                    }
                }
                float length = PointF.length(0.0F, 0.0F);
                int contextClassLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 26;
                char[] contextClassChars = {};
                Object[] contextClassName = new Object[1];
                decryptString(contextClassLength, contextClassChars, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                float minVolume = AudioTrack.getMinVolume();
                int getterLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18;
                char[] getterChars = {};
                Object[] getterName = new Object[1];
                decryptString(getterLength, getterChars, getterName);
                Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, null);
                unwrap: {
                    if (context != null) {
                        int base = primaryCounter;
                        int next = base + 87;
                        secondaryCounter = next % 128;
                        if (next % 2 == 0) {
                            boolean wrapper = context instanceof ContextWrapper;
                            int trap = 79 / 0;
                            if (!wrapper) {
                                context = context.getApplicationContext();
                                break unwrap;
                            }
                        } else if (!(context instanceof ContextWrapper)) {
                            context = context.getApplicationContext();
                            break unwrap;
                        }
                        base += 65;
                        secondaryCounter = base % 128;
                        int parity = base % 2;
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                }
                int hasherClassLength = 16 - Color.green(0);
                char[] hasherClassChars = {};
                Object[] hasherClassName = new Object[1];
                decryptString(hasherClassLength, hasherClassChars, hasherClassName);
                Class<?> hasherClass = Class.forName((String) hasherClassName[0]);
                int hashMethodLength = KeyEvent.keyCodeFromString("") + 16;
                char[] hashMethodChars = {};
                Object[] hashMethodName = new Object[1];
                decryptString(hashMethodLength, hashMethodChars, hashMethodName);
                int identity = ((Integer) hasherClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                try {
                    Object[] arguments = new Object[4];
                    arguments[3] = -685863462;
                    arguments[2] = 0;
                    arguments[1] = identity;
                    arguments[0] = context;
                    byte[] classBytes = CLASS_NAME_BYTES;
                    byte seed = classBytes[22];
                    byte seedCopy = (byte) seed;
                    Object[] checkerName = new Object[1];
                    decodeClassName((byte) -seed, seedCopy, (byte) -seedCopy, checkerName);
                    Class<?> checkerClass = Class.forName((String) checkerName[0]);
                    byte base = classBytes[22];
                    byte raised = (byte) (base + 1);
                    Object[] checkName = new Object[1];
                    decodeClassName(raised, (byte) (raised | 0x10), (byte) (base + 1), checkName);
                    String checkMethod = (String) checkName[0];
                    Class[] parameterTypes = new Class[4];
                    int typeOffset = (android.os.Process.myTid() >> 22) + 127;
                    byte[] typeIndices = {};
                    Object[] typeName = new Object[1];
                    decodeIndexedString(null, typeOffset, typeIndices, null, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    parameterTypes[3] = int.class;
                    state = (Object[]) checkerClass.getMethod(checkMethod, parameterTypes).invoke(null, arguments);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                Object stateField = MemberCache.lookup(-1188452905);
                if (stateField == null) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int size = 22 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int start = Color.rgb(0, 0, 0) + 16777928;
                    char mask = (char) (19797 - AndroidCharacter.getMirror('0'));
                    byte[] nameBytes = FIELD_NAME_BYTES;
                    byte first = (byte) -nameBytes[21];
                    byte second = (byte) nameBytes[28];
                    Object[] fieldName = new Object[1];
                    decodeFieldName(first, (byte) (first | 0x1c), second, fieldName);
                    stateField = MemberCache.resolve(size, start, mask, -454107991, false, (String) fieldName[0], null);
                }
                ((Field) stateField).set(null, state);
                long longValue;
                try {
                    int clockClassLength = 22 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    char[] clockClassChars = {};
                    Object[] clockClassName = new Object[1];
                    decryptString(clockClassLength, clockClassChars, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int nowMethodLength = ImageFormat.getBitsPerPixel(0) + 16;
                    char[] nowMethodChars = {};
                    Object[] nowMethodName = new Object[1];
                    decryptString(nowMethodLength, nowMethodChars, nowMethodName);
                    longValue = ((Long) clockClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                Object timestampHolder = MemberCache.lookup(-320231090);
                if (timestampHolder == null) {
                    int size = 22 - View.resolveSize(0, 0);
                    int start = -16776504 - Color.rgb(0, 0, 0);
                    char mask = (char) (19749 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                    byte[] nameBytes = FIELD_NAME_BYTES;
                    byte first = (byte) nameBytes[28];
                    byte second = (byte) nameBytes[21];
                    Object[] fieldName = new Object[1];
                    decodeFieldName(first, second, (byte) -second, fieldName);
                    timestampHolder = MemberCache.resolve(size, start, mask, -1322332112, false, (String) fieldName[0], null);
                }
                ((Field) timestampHolder).set(null, now);
            }
            int actual = ((int[]) state[1])[0];
            int expected = ((int[]) state[0])[0];
            if (expected == actual) {
                Object[] snapshot = new Object[5];
                int[] expectedSlot = (int[]) (snapshot[0] = new int[1]);
                int[] actualSlot = (int[]) (snapshot[1] = new int[1]);
                snapshot[4] = new int[1];
                int token = ((int[]) state[4])[0];
                int storedExpected = ((int[]) state[0])[0];
                int storedActual = ((int[]) state[1])[0];
                List firstList = (List) state[2];
                List secondList = (List) state[3];
                ((int[]) expectedSlot)[0] = storedExpected;
                ((int[]) actualSlot)[0] = storedActual;
                snapshot[2] = firstList;
                snapshot[3] = secondList;
                int identityHashCode = System.identityHashCode(this);
                int mixed = token + ((~(0xb535f535 | identityHashCode) | 0x448cc62a) * 262 - 1990834894
                        + (~(~identityHashCode | 0xb535f535) | 0x448cc62a) * 262);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) snapshot[4])[0] = folded ^ folded << 5;
                super.clear();
                return;
            }
            List results = new ArrayList<>();
            Throwable failure;
            report: {
                Object firstReport;
                try {
                    Object[] arguments = {state};
                    Object cachedMethod = MemberCache.lookup(1317163111);
                    firstReport = ((Method) (cachedMethod == null
                            ? MemberCache.resolve(17 - (android.os.Process.myPid() >> 22),
                            2063 - TextUtils.indexOf("", '0', 0), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                            323299609, false, "IconCompatParcelizer", new Class[]{Object[].class}) : cachedMethod))
                            .invoke(null, arguments);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break report;
                }
                results.add(firstReport);
                Object secondReport;
                try {
                    Object[] arguments = {state};
                    Object cachedMethod = MemberCache.lookup(1237600323);
                    secondReport = ((Method) (cachedMethod == null
                            ? MemberCache.resolve((ViewConfiguration.getEdgeSlop() >> 16) + 17,
                            View.combineMeasuredStates(0, 0) + 2064, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            335753533, false, "AudioAttributesCompatParcelizer", new Class[]{Object[].class}) : cachedMethod))
                            .invoke(null, arguments);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break report;
                }
                results.add(secondReport);
                throw new RuntimeException(String.valueOf(expected));
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable unexpected) {
            throw rethrow(unexpected);
        }
    }

    // Decrypts pairs of chars with 16 rounds of a TEA-like cipher.
    private static void decryptString(int length, char[] encrypted, Object[] result) {
        try {
            int ignored = 2 % 2;
            DecodeState position = new DecodeState();
            char[] decrypted = new char[encrypted.length];
            position.index = 0;
            char[] pair = new char[2];
            while (position.index < encrypted.length) {
                int next = decoderSeed + 119;
                decoderState = next % 128;
                if (next % 2 != 0) {
                    pair[1] = encrypted[position.index];
                    pair[1] = encrypted[position.index >>> 1];
                } else {
                    pair[0] = encrypted[position.index];
                    pair[1] = encrypted[position.index + 1];
                }
                int after = decoderSeed + 11;
                decoderState = after % 128;
                int parity = after % 2;
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    rounds: {
                        if (round < 16) {
                            char high = pair[1];
                            char low = pair[0];
                            int mixed = low + sum ^ (low << 4)
                                    + (char) (int) (firstRoundKey ^ 0x2c6dc9257e0a9216L);
                            int shifted = low >>> 5;
                            char roundArg = firstRoundArg;
                            char charValue;
                            try {
                                Object[] arguments = new Object[4];
                                arguments[3] = (int) roundArg;
                                arguments[2] = shifted;
                                arguments[1] = mixed;
                                arguments[0] = (int) high;
                                Object cachedMethod = MemberCache.lookup(-1595664337);
                                if (cachedMethod == null) {
                                    int size = TextUtils.getOffsetAfter("", 0) + 20;
                                    int start = 1279 - (ViewConfiguration.getEdgeSlop() >> 16);
                                    char mask = (char) (58551 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    cachedMethod = MemberCache.resolve(size, start, mask, -48012975, false, decodeName(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                charValue = (Character) ((Method) cachedMethod).invoke(null, arguments);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break rounds;
                            }
                            pair[1] = charValue;
                            char left = pair[0];
                            int mixedAgain = charValue + sum ^ (charValue << 4) + (char) (int) (secondRoundKey ^ 0x2c6dc9257e0a9216L);
                            int shiftedAgain = charValue >>> 5;
                            char roundArgAgain = secondRoundArg;
                            char updated;
                            try {
                                Object[] arguments = new Object[4];
                                arguments[3] = (int) roundArgAgain;
                                arguments[2] = shiftedAgain;
                                arguments[1] = mixedAgain;
                                arguments[0] = (int) left;
                                Object cachedMethod = MemberCache.lookup(-1595664337);
                                if (cachedMethod == null) {
                                    int size = 20 - View.resolveSize(0, 0);
                                    int start = ExpandableListView.getPackedPositionChild(0L) + 1280;
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    char mask = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                            + 58550);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    cachedMethod = MemberCache.resolve(size, start, mask, -48012975, false, decodeName(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                updated = (Character) ((Method) cachedMethod).invoke(null, arguments);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break rounds;
                            }
                            pair[0] = updated;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        decrypted[position.index] = pair[0];
                        decrypted[position.index + 1] = pair[1];
                        try {
                            Object[] arguments = {position, position};
                            Object cachedMethod = MemberCache.lookup(-1692882958);
                            if (cachedMethod == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int size = 18 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int start = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1822;
                                char mask = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                cachedMethod = MemberCache.resolve(size, start, mask, -958407028, false, decodeName(zero, three, (byte) (three - 3)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) cachedMethod).invoke(null, arguments);
                            break;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            result[0] = new String(decrypted, 0, length);
        } catch (Throwable unexpected) {
            throw rethrow(unexpected);
        }
    }

    // Builds a string from reversed indices into the mapped alphabet.
    private static void decodeIndexedString(char[] charIndices, int offset, byte[] byteIndices, int[] intIndices, Object[] result) {
        try {
            int ignored = 2 % 2;
            IndexState cursor = new IndexState();
            char[] table = alphabet;
            Throwable failure;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int i = 0; i < length; i++) {
                        int next = decoderSeed + 119;
                        decoderState = next % 128;
                        int parity = next % 2;
                        char original = table[i];
                        char charValue;
                        try {
                            Object[] arguments = {(int) original};
                            Object cachedMethod = MemberCache.lookup(1150940016);
                            if (cachedMethod == null) {
                                int size = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 15;
                                int start = 777 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                char mask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                byte zero = (byte) 0;
                                cachedMethod = MemberCache.resolve(size, start, mask, 425626126, false, decodeName(zero, (byte) (zero | 9), zero),
                                        new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) cachedMethod).invoke(null, arguments);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mapped[i] = charValue;
                    }
                    int after = decoderState + 87;
                    decoderSeed = after % 128;
                    int afterParity = after % 2;
                    table = mapped;
                }
                int seed = alphabetOffset;
                int shift;
                try {
                    Object[] arguments = {seed};
                    Object cachedMethod = MemberCache.lookup(2117662485);
                    if (cachedMethod == null) {
                        int size = 22 - Color.red(0);
                        int start = 566 - TextUtils.lastIndexOf("", '0', 0, 0);
                        char mask = (char) (TextUtils.indexOf("", '0') + 46200);
                        byte zero = (byte) 0;
                        cachedMethod = MemberCache.resolve(size, start, mask, 603950699, false, decodeName(zero, (byte) (zero | 0xd), zero),
                                new Class[]{int.class});
                    }
                    shift = (Integer) ((Method) cachedMethod).invoke(null, arguments);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                if (useByteIndices) {
                    cursor.length = byteIndices.length;
                    char[] decoded = new char[cursor.length];
                    cursor.position = 0;
                    while (cursor.position < cursor.length) {
                        int next = decoderSeed + 7;
                        decoderState = next % 128;
                        int parity = next % 2;
                        decoded[cursor.position] = (char) (table[byteIndices[cursor.length - 1 - cursor.position] + offset]
                                - shift);
                        try {
                            Object[] arguments = {cursor, cursor};
                            Object cachedMethod = MemberCache.lookup(216945376);
                            if (cachedMethod == null) {
                                cachedMethod = MemberCache.resolve(ExpandableListView.getPackedPositionType(0L) + 58,
                                        ExpandableListView.getPackedPositionType(0L) + 354,
                                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 5296),
                                        1361652638, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) cachedMethod).invoke(null, arguments);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                if (!useCharIndices) {
                    cursor.length = intIndices.length;
                    char[] decoded = new char[cursor.length];
                    cursor.position = 0;
                    while (cursor.position < cursor.length) {
                        decoded[cursor.position] = (char) (table[intIndices[cursor.length - 1 - cursor.position] - offset]
                                - shift);
                        cursor.position++;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                cursor.length = charIndices.length;
                char[] decoded = new char[cursor.length];
                cursor.position = 0;
                while (cursor.position < cursor.length) {
                    int next = decoderSeed + 115;
                    decoderState = next % 128;
                    int parity = next % 2;
                    decoded[cursor.position] = (char) (table[charIndices[cursor.length - 1 - cursor.position] - offset]
                            - shift);
                    try {
                        Object[] arguments = {cursor, cursor};
                        Object cachedMethod = MemberCache.lookup(216945376);
                        if (cachedMethod == null) {
                            cachedMethod = MemberCache.resolve(58 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    ExpandableListView.getPackedPositionGroup(0L) + 354,
                                    (char) (AndroidCharacter.getMirror('0') + 5248), 1361652638, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cachedMethod).invoke(null, arguments);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                result[0] = new String(decoded);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable unexpected) {
            throw rethrow(unexpected);
        }
    }

    @Override
    public final boolean contains(Object element) {
        int ignored = 2 % 2;
        int next = primaryCounter + 77;
        secondaryCounter = next % 128;
        int parity = next % 2;
        boolean contains = super.contains(element);
        if (parity == 0) {
            int trap = 98 / 0;
        }
        int after = primaryCounter + 71;
        secondaryCounter = after % 128;
        int afterParity = after % 2;
        return contains;
    }

    @Override
    public final int count(Object element) {
        int ignored = 2 % 2;
        int next = secondaryCounter + 13;
        primaryCounter = next % 128;
        int parity = next % 2;
        int count = super.count(element);
        if (parity != 0) {
            int trap = 26 / 0;
        }
        int after = primaryCounter + 53;
        secondaryCounter = after % 128;
        if (after % 2 == 0) {
            int trap = 10 / 0;
        }
        return count;
    }

    @Override
    public final Set elementSet() {
        int ignored = 2 % 2;
        int next = primaryCounter + 19;
        secondaryCounter = next % 128;
        int parity = next % 2;
        Set<E> set = super.elementSet();
        int after = secondaryCounter + 13;
        primaryCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 3 / 0;
        }
        return set;
    }

    @Override
    public final Set entrySet() {
        int ignored = 2 % 2;
        int next = secondaryCounter + 23;
        primaryCounter = next % 128;
        int parity = next % 2;
        Set<Multiset.Entry<E>> set = super.entrySet();
        int after = secondaryCounter + 49;
        primaryCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return set;
    }

    @Override
    public final void forEachEntry(ObjIntConsumer consumer) {
        int ignored = 2 % 2;
        int next = primaryCounter + 103;
        secondaryCounter = next % 128;
        int parity = next % 2;
        super.forEachEntry(consumer);
        int after = primaryCounter + 109;
        secondaryCounter = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public final boolean isEmpty() {
        int ignored = 2 % 2;
        int next = primaryCounter + 97;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            super.isEmpty();
            ((Object) null).hashCode();
            throw null;
        }
        return super.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        int ignored = 2 % 2;
        int next = secondaryCounter + 89;
        primaryCounter = next % 128;
        int parity = next % 2;
        Iterator<E> iterator = super.iterator();
        int after = secondaryCounter + 11;
        primaryCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return iterator;
    }

    @Override
    public final int remove(Object element, int occurrences) {
        int ignored = 2 % 2;
        int next = primaryCounter + 109;
        secondaryCounter = next % 128;
        int parity = next % 2;
        int remove = super.remove(element, occurrences);
        if (parity == 0) {
            int trap = 49 / 0;
        }
        int after = secondaryCounter + 19;
        primaryCounter = after % 128;
        int afterParity = after % 2;
        return remove;
    }

    @Override
    public final int setCount(@ParametricNullness Object element, int count) {
        int ignored = 2 % 2;
        int next = secondaryCounter + 5;
        primaryCounter = next % 128;
        int parity = next % 2;
        int setCount = super.setCount((E) element, count);
        int after = primaryCounter + 105;
        secondaryCounter = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return setCount;
    }

    @Override
    public final boolean setCount(@ParametricNullness Object element, int oldCount, int newCount) {
        int ignored = 2 % 2;
        int next = primaryCounter + 99;
        secondaryCounter = next % 128;
        int parity = next % 2;
        boolean setCount = super.setCount((E) element, oldCount, newCount);
        int after = primaryCounter + 35;
        secondaryCounter = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return setCount;
    }

    @Override
    public final int size() {
        int ignored = 2 % 2;
        int next = secondaryCounter + 111;
        primaryCounter = next % 128;
        int parity = next % 2;
        int size = super.size();
        int after = primaryCounter + 53;
        secondaryCounter = after % 128;
        int afterParity = after % 2;
        return size;
    }

    public static <E> HashMultiset<E> create() {
        int ignored = 2 % 2;
        HashMultiset<E> multiset = new HashMultiset<>();
        int next = secondaryCounter + 29;
        primaryCounter = next % 128;
        int parity = next % 2;
        return multiset;
    }

    public static <E> HashMultiset<E> create(int distinctElements) {
        int ignored = 2 % 2;
        HashMultiset<E> multiset = new HashMultiset<>(distinctElements);
        int next = primaryCounter + 49;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 9 / 0;
        }
        return multiset;
    }

    public static <E> HashMultiset<E> create(Iterable<? extends E> iterable) {
        int ignored = 2 % 2;
        int next = secondaryCounter + 79;
        primaryCounter = next % 128;
        int parity = next % 2;
        HashMultiset multiset = create(Multisets.inferDistinctElements(iterable));
        Iterables.addAll(multiset, iterable);
        int after = primaryCounter + 83;
        secondaryCounter = after % 128;
        if (after % 2 == 0) {
            int trap = 92 / 0;
        }
        return multiset;
    }

    /**
     * Creates a new, empty {@code HashMultiset} using default
     * initial capacity.
     */
    private HashMultiset() {
        super(new HashMap<>());
    }

    /**
     * Creates a new, empty {@code HashMultiset} with an expected number
     * of distinct elements.
     *
     * @param distinctElements the expected number of distinct elements
     */
    private HashMultiset(int distinctElements) {
        super(Maps.newHashMapWithExpectedSize(distinctElements));
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        int ignored = 2 % 2;
        int next = secondaryCounter + 5;
        primaryCounter = next % 128;
        if (next % 2 != 0) {
            stream.defaultWriteObject();
            Serialization.writeMultiset(this, stream);
            int trap = 74 / 0;
        } else {
            stream.defaultWriteObject();
            Serialization.writeMultiset(this, stream);
        }
        int after = secondaryCounter + 123;
        primaryCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        int ignored = 2 % 2;
        int next = secondaryCounter + 95;
        primaryCounter = next % 128;
        int parity = next % 2;
        stream.defaultReadObject();
        int readCount = Serialization.readCount(stream);
        setBackingMap(Maps.newHashMap());
        Serialization.populateMultiset(this, stream, readCount);
        int after = primaryCounter + 17;
        secondaryCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    static void initKeys() {
        secondRoundKey = '\ue964';
        secondRoundArg = '\ua3bf';
        firstRoundKey = '\uce5b';
        firstRoundArg = '\u3ff2';
    }

    // Decodes a member name from the name byte table.
    private static String decodeName(byte index, int seed, int length) {
        byte[] source = NAME_BYTES;
        int value = seed + 108;
        int doubled = length * 2;
        int position = 4 - index * 2;
        byte[] decoded = new byte[1 - doubled];
        int last = 0 - doubled;
        int written;
        if (source == null) {
            int advanced = position;
            advanced++;
            written = 0;
            value = position + last;
            position = advanced;
        } else {
            written = 0;
        }
        while (true) {
            decoded[written] = (byte) value;
            int nextWritten = written + 1;
            if (written == last) {
                return new String(decoded, 0);
            }
            byte delta = source[position];
            position++;
            written = nextWritten;
            value += delta;
        }
    }

    // Decodes a field name from the field name byte table.
    private static void decodeFieldName(short mode, int start, short base, Object[] result) {
        int value = 119 - base * 54;
        int position = start + 4;
        byte[] source = FIELD_NAME_BYTES;
        int length = 31 - mode * 26;
        byte[] decoded = new byte[length];
        int written;
        if (source == null) {
            written = 0;
            value = value + -position + 2;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            decoded[written] = (byte) value;
            if (++written == length) {
                result[0] = new String(decoded, 0);
                return;
            }
            value = value + -source[position] + 2;
        }
    }

    // Decodes a class or method name from the class name byte table.
    private static void decodeClassName(byte seed, byte start, int mode, Object[] result) {
        int length = 28 - mode * 10;
        byte[] source = CLASS_NAME_BYTES;
        int value = seed * 29 + 82;
        int position = start + 4;
        byte[] decoded = new byte[length];
        int written;
        if (source == null) {
            written = 0;
            value = position + length + 9;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            int nextWritten = written + 1;
            decoded[written] = (byte) value;
            if (nextWritten == length) {
                result[0] = new String(decoded, 0);
                return;
            }
            byte delta = source[position];
            written = nextWritten;
            value = value + delta + 9;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
