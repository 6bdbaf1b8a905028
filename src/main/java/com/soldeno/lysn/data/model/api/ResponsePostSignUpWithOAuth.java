package com.soldeno.lysn.data.model.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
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

public final class ResponsePostSignUpWithOAuth extends ResponsePostSignIn {

    public static final int $stable = 0;
    private static int seed;
    private static final byte[] nameTable = {};
    private static final int nameSeed;
    private static int decodeState;
    private static int decodeStateNext;
    private static final byte[] tableBytes;
    private static final int tableSeed;
    private static int checkState;
    private static int checkStateNext;

    static {
        nameSeed = 90;
        decodeState = 0;
        decodeStateNext = 1;
        tableBytes = new byte[]{};
        tableSeed = 40;
        checkState = 0;
        checkStateNext = 1;
        initSeed();
        int step = checkStateNext + 113;
        checkState = step % 128;
        int stepParity = step % 2;
    }

    // Decodes the shifted chars of input into out[0], optionally rotated and reversed.
    private static void decodeChars(boolean reverse, char[] input, int offset, int length, int rotation, Object[] out) {
        try {
            int unusedParity = 2 % 2;
            DecodeCursor cursor = new DecodeCursor();
            char[] decoded = new char[length];
            cursor.index = 0;
            Throwable failure;
            decode: while (true) {
                if (cursor.index < length) {
                    int step = decodeState + 57;
                    decodeStateNext = step % 128;
                    int stepParity = step % 2;
                    cursor.current = input[cursor.index];
                    decoded[cursor.index] = (char) (offset + cursor.current);
                    int position = cursor.index;
                    char value = decoded[position];
                    int key = seed;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) value;
                        Object member = MemberCache.get(458612817);
                        if (member == null) {
                            int nameLength = 18 - KeyEvent.keyCodeFromString("");
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int nameOffset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1673;
                            char nameKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            byte zeroByte = (byte) 0;
                            byte minusOne = (byte) (zeroByte - 1);
                            member = MemberCache.load(nameLength, nameOffset, nameKey, 1184012591, false,
                                    decodeName(zeroByte, minusOne, (byte) (minusOne + 1)),
                                    new Class[]{int.class, int.class});
                        }
                        charValue = (Character) ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    decoded[position] = charValue;
                    try {
                        Object[] args = {cursor, cursor};
                        Object member = MemberCache.get(1850550911);
                        if (member == null) {
                            member = MemberCache.load(47 - View.MeasureSpec.getSize(0),
                                    TextUtils.getOffsetAfter("", 0) + 161,
                                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 59705), 864703233,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    int nextStep = decodeStateNext + 39;
                    decodeState = nextStep % 128;
                    int nextParity = nextStep % 2;
                    continue;
                }
                if (rotation > 0) {
                    cursor.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    System.arraycopy(copy, 0, decoded, length - cursor.shift, cursor.shift);
                    System.arraycopy(copy, cursor.shift, decoded, 0, length - cursor.shift);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    cursor.index = 0;
                    while (cursor.index < length) {
                        int step = decodeStateNext + 95;
                        decodeState = step % 128;
                        if (step % 2 != 0) {
                            reversed[cursor.index] = decoded[(length >> cursor.index) - 1];
                            try {
                                Object[] args = {cursor, cursor};
                                Object member = MemberCache.get(1850550911);
                                if (member == null) {
                                    member = MemberCache.load(46 - TextUtils.indexOf("", '0', 0, 0),
                                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 161,
                                            (char) (TextUtils.lastIndexOf("", '0') + 59706), 864703233, false, "",
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) member).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        } else {
                            reversed[cursor.index] = decoded[length - cursor.index - 1];
                            try {
                                Object[] args = {cursor, cursor};
                                Object member = MemberCache.get(1850550911);
                                if (member == null) {
                                    member = MemberCache.load(47 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            161 - Drawable.resolveOpacity(0, 0),
                                            (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 59705), 864703233,
                                            false, "", new Class[]{Object.class, Object.class});
                                }
                                ((Method) member).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    decoded = reversed;
                }
                out[0] = new String(decoded);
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

    static void initSeed() {
        seed = 1800693657;
    }

    // Runs the environment checks and returns {int[] value, int[] checked value, null, int[] hash}.
    public static Object[] buildArgs(Context context, int value, int options, int salt) {
        try {
            int unusedParity = 2 % 2;
            int counter = checkStateNext;
            int advanced = counter + 51;
            checkState = advanced % 128;
            withContext: {
                if (advanced % 2 != 0) {
                    int trap = 11 / 0;
                    if (context != null) {
                        break withContext;
                    }
                } else if (context != null) {
                    break withContext;
                }
                Object[] result = new Object[4];
                result[0] = new int[1];
                int norA = ~(0x9307f9e7 ^ value | 0x9307f9e7 & value);
                int termA = -(-((norA & 0x3054841 | 0x3054841 ^ norA) * -196));
                int notValue = ~value;
                int norB = ~(notValue ^ 0x9b6c57c9 | notValue & 0x9b6c57c9);
                int norC = ~(0x2bb0788f & value | 0x2bb0788f ^ value);
                int notValueCopy = ~value;
                int orD = notValueCopy ^ 0xd44f8770 | 0xd44f8770 & notValueCopy;
                if (((0x2f1f4449 | termA) << 1) - (termA ^ 0x2f1f4449) - -1656141304 + (~(0x9307f9e7 | value) | 0x9002b1a6) * 196
                        > 907532824 + (norB & 0xd44f8770 | 0xd44f8770 ^ norB) * -1042 - ~-(-((0x9b6c57c9 | value) * 521)) - 1
                        - ~((~(0x9b6c57c9 & orD | orD ^ 0x9b6c57c9) | (0x904c0740 ^ norC | norC & 0x904c0740)) * 521) - 1) {
                    result[0] = new int[0];
                    result[3] = new int[0];
                } else {
                    result[1] = new int[1];
                    result[3] = new int[1];
                }
                ((int[]) result[0])[0] = value;
                counter += 27;
                int state = checkState = counter % 128;
                int parity = counter % 2;
                ((int[]) result[1])[0] = value;
                result[2] = null;
                int nextStep = state + 99;
                checkStateNext = nextStep % 128;
                int nextParity = nextStep % 2;
                int base = -1389716162 + (~(notValue | 0x389f7d9b) | 0x24a169cf) * -1042 + (0x389f7d9b | value) * 521
                        + (~(value | 0xdb5e9630) | 0x2081698b | ~(0x3cbf7ddf | notValue)) * 521;
                int mixed = (salt ^ base) + ((salt & base) << 1);
                int hash = mixed ^ mixed << 13;
                int hash2 = hash ^ hash >>> 17;
                int shifted = hash2 << 5;
                ((int[]) result[3])[0] = (hash2 | shifted) & ~(hash2 & shifted);
                return result;
            }
            Throwable failure;
            lookups: {
                char[] classNameChars;
                try {
                    classNameChars = new char[23];
                } catch (Throwable caught) {
                    failure = caught;
                    break lookups;
                }
                classNameChars[0] = '\u0013';
                classNameChars[1] = '\0';
                classNameChars[2] = '\u000f';
                classNameChars[3] = '\t';
                classNameChars[4] = '\n';
                classNameChars[5] = '\uffde';
                classNameChars[6] = '\uffc9';
                classNameChars[7] = '\u000f';
                classNameChars[8] = '\t';
                classNameChars[9] = '\0';
                classNameChars[10] = '\u000f';
                classNameChars[11] = '\t';
                classNameChars[12] = '\n';
                classNameChars[13] = '\ufffe';
                classNameChars[14] = '\uffc9';
                classNameChars[15] = '\uffff';
                classNameChars[16] = '\u0004';
                classNameChars[17] = '\n';
                classNameChars[18] = '\r';
                classNameChars[19] = '\uffff';
                classNameChars[20] = '\t';
                classNameChars[21] = '\ufffc';
                classNameChars[22] = '\u000f';
                int complement;
                Class receiverClass;
                char[] methodNameChars;
                int notValue;
                try {
                    int mirror = -AndroidCharacter.getMirror('0');
                    int mirrorScaled = mirror * 69;
                    int mirrorSum = ((mirrorScaled | 0xffffc9d3) << 1) - (mirrorScaled ^ 0xffffc9d3);
                    int mirrorInverse = ~mirror;
                    int mirrorMask = mirrorInverse ^ 0xffffff30 | mirrorInverse & ~0xcf;
                    notValue = ~value;
                    int mirrorNor = ~(mirrorMask ^ notValue | mirrorMask & notValue);
                    int mirrorNor2 = ~(mirror & 0xcf | mirror ^ 0xcf);
                    int mirrorTerm = (mirrorNor2 & mirrorNor | mirrorNor ^ mirrorNor2 | ~(value | 0xcf)) * -68;
                    int mirrorTotal = (mirrorSum & mirrorTerm) + (mirrorTerm | mirrorSum);
                    int mirrorOr = mirrorInverse & notValue | mirrorInverse ^ notValue;
                    int mirrorTerm2 = ~(mirrorOr & 0xcf | mirrorOr ^ 0xcf) * -68;
                    complement = ~value;
                    int classOffset = ((mirrorTotal | mirrorTerm2) << 1) - (mirrorTerm2 ^ mirrorTotal)
                            + (~mirror | ~(~0xcf & complement | 0xffffff30 ^ complement)) * 68;
                    int scrollBar = -(ViewConfiguration.getScrollBarSize() >> 8);
                    int scrollScaled = scrollBar * 829 + 19067;
                    int scrollInverse = ~scrollBar;
                    int scrollNor = ~(scrollInverse ^ 0xffffffe8 | scrollInverse & ~0x17);
                    int scrollOr = complement | scrollBar;
                    int scrollNor2 = ~(scrollOr ^ 0x17 | scrollOr & 0x17);
                    int scrollTerm = (scrollNor ^ scrollNor2 | scrollNor2 & scrollNor) * -828;
                    int scrollSum = (scrollScaled & scrollTerm) + (scrollTerm | scrollScaled);
                    int scrollOr2 = scrollBar | 0x17;
                    int scrollTerm2 = -(-((scrollOr2 & complement | scrollOr2 ^ complement) * -828));
                    int scrollSum2 = (scrollSum ^ scrollTerm2) + ((scrollTerm2 & scrollSum) << 1);
                    int scrollTerm3 = ~(scrollBar ^ 0x17 | scrollBar & 0x17) * 828;
                    int red = -Color.red(0);
                    int redScaled = red * -419;
                    int redSum = ((redScaled | 0x242e) << 1) - (redScaled ^ 0x242e)
                            - ~-(-(~(value ^ 0x16 | value & 0x16) * 420)) - 1;
                    int redInverse = ~red;
                    int redTerm = (redInverse | 0x16) * -420;
                    int redSum2 = (redSum & redTerm) + (redTerm | redSum);
                    int redTerm2 = (~(redInverse & ~0x16 | redInverse ^ 0xffffffe9)
                            | ~(complement ^ 0x16 | complement & 0x16)) * 420;
                    Object[] className = new Object[1];
                    decodeChars(true, classNameChars, classOffset, ((scrollSum2 | scrollTerm3) << 1) - (scrollTerm3 ^ scrollSum2),
                            ((redSum2 | redTerm2) << 1) - (redSum2 ^ redTerm2), className);
                    receiverClass = Class.forName((String) className[0]);
                    methodNameChars = new char[18];
                } catch (Throwable caught) {
                    failure = caught;
                    break lookups;
                }
                methodNameChars[0] = '\u0002';
                methodNameChars[1] = '\u0005';
                methodNameChars[2] = '\t';
                methodNameChars[3] = '\t';
                methodNameChars[4] = '\uffda';
                methodNameChars[5] = '\r';
                methodNameChars[6] = '\ufffe';
                methodNameChars[7] = '\0';
                methodNameChars[8] = '\b';
                methodNameChars[9] = '\uffff';
                methodNameChars[10] = '\u0007';
                methodNameChars[11] = '\uffe2';
                methodNameChars[12] = '\u0007';
                methodNameChars[13] = '\b';
                methodNameChars[14] = '\u0002';
                methodNameChars[15] = '\r';
                methodNameChars[16] = '\ufffa';
                methodNameChars[17] = '\ufffc';
                Object invokeResult;
                try {
                    int methodOffset = (ViewConfiguration.getTouchSlop() >> 8) + 161;
                    int black = Color.rgb(0, 0, 0);
                    int blackScaled = black * -432 - 1308615036;
                    int blackInverse = ~black;
                    int blackOr = blackInverse | complement;
                    int blackTerm = -(-(~(blackOr ^ 0x1000012 | blackOr & 0x1000012) * 433));
                    int blackInverse2 = ~black;
                    int blackValueNor = ~(0xfeffffed ^ value | 0xfeffffed & value);
                    int blackSum = (blackScaled & blackTerm) + (blackTerm | blackScaled)
                            + (blackInverse2 ^ blackValueNor | blackInverse2 & blackValueNor) * -433;
                    int blackNor = ~(blackInverse ^ value | blackInverse & value);
                    int blackNor2 = ~(black & 0x1000012 | black ^ 0x1000012);
                    int blackTerm2 = -(-((blackNor2 & blackNor | blackNor ^ blackNor2) * 433));
                    int methodRotation = 8 - KeyEvent.normalizeMetaState(0);
                    Object[] methodName;
                    Object[] methodNameRef = methodName = new Object[1];
                    decodeChars(true, methodNameChars, methodOffset, ((blackSum | blackTerm2) << 1) - (blackSum ^ blackTerm2),
                            methodRotation, methodName);
                    invokeResult = receiverClass.getMethod((String) methodNameRef[0], null).invoke(context, null);
                } catch (Throwable caught) {
                    failure = caught;
                    break lookups;
                }
                char[] resultClassChars = {};
                int indexNeg = -TextUtils.indexOf("", '0', 0);
                int indexScaled = indexNeg * 1773;
                int indexInverse = ~indexNeg;
                int indexNor = ~(indexInverse & ~0x9c | indexInverse ^ 0xffffff63);
                int indexValueNor = ~(~0x9c & value | 0xffffff63 ^ value);
                int indexOr = notValue ^ indexNeg | notValue & indexNeg;
                int resultClassOffset = ((indexScaled | 0xfffde4b4) << 1) - (indexScaled ^ 0xfffde4b4)
                        + (indexNor & indexValueNor | indexNor ^ indexValueNor | ~(indexOr & 0x9c | indexOr ^ 0x9c)) * 886
                        + (~(complement ^ 0x9c | complement & 0x9c) | indexNeg) * -1772
                        + ~(indexNeg & notValue | notValue ^ indexNeg) * 886;
                int tap = ViewConfiguration.getTapTimeout() >> 16;
                int tapScaled = tap * 503;
                int tapSum = (tapScaled & 0x42ce) + (tapScaled | 0x42ce);
                int tapTerm = (tap | 0x22) * -502;
                int tapInverse = ~tap;
                int tapNor = ~(tapInverse & ~0x22 | tapInverse ^ 0xffffffdd);
                int tapInverse2 = ~tap;
                int tapNor2 = ~(tapInverse2 ^ complement | tapInverse2 & complement);
                int tapOr = tapNor ^ tapNor2 | tapNor2 & tapNor;
                int tapOr2 = tap & 0x22 | tap ^ 0x22;
                int tapNor3 = ~(tapOr2 | value);
                int tapOr3 = tapInverse2 ^ notValue | tapInverse2 & notValue;
                int tapNor4 = ~(tapOr3 & 0x22 | tapOr3 ^ 0x22);
                int tapNor5 = ~(tapOr2 & value | tapOr2 ^ value);
                int resultClassRotation = 13 - ~(KeyEvent.getMaxKeyCode() >> 16);
                Object[] resultClassName;
                Object[] resultClassNameRef = resultClassName = new Object[1];
                decodeChars(true, resultClassChars, resultClassOffset,
                        ((tapSum | tapTerm) << 1) - (tapTerm ^ tapSum) + (tapOr ^ tapNor3 | tapOr & tapNor3) * -502
                        - ~((tapNor5 & tapNor4 | tapNor4 ^ tapNor5) * 502) - 1, resultClassRotation, resultClassName);
                Class<?> resultClass = Class.forName((String) resultClassNameRef[0]);
                char[] fieldNameChars = {};
                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int fieldOffset = 163 - ~(packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                int measured = -(-View.combineMeasuredStates(0, 0));
                int metaState = -KeyEvent.normalizeMetaState(0);
                Object[] fieldName;
                Object[] fieldNameRef = fieldName = new Object[1];
                decodeChars(false, fieldNameChars, fieldOffset, (measured ^ 5) + ((measured & 5) << 1),
                        (metaState ^ 5) + ((metaState & 5) << 1), fieldName);
                Object[] result;
                if ((resultClass.getField((String) fieldNameRef[0]).getInt(invokeResult) & 2) != 0) {
                    int state = checkStateNext;
                    int step = (state & 0x65) + (state | 0x65);
                    int nextState = step % 128;
                    checkState = nextState;
                    int parity = step % 2;
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    int[] hashOut = (int[]) (result[3] = new int[1]);
                    int step2 = (nextState & 0x15) + (nextState | 0x15);
                    checkStateNext = step2 % 128;
                    int parity2 = step2 % 2;
                    first[0] = value;
                    second[0] = value & ~1 | notValue & 1;
                    result[2] = null;
                    int base = -638719398 + (~(0xa57616f4 | notValue) | 0xfd4901a0 | ~(0x5a89e90b | value)) * -564
                            + ~(0xffc9e9ab | value) * 1128 + (~(0xfd4901a0 | notValue) | 0xa54000a0) * 564;
                    int step3 = nextState + 73;
                    int state3 = step3 % 128;
                    checkStateNext = state3;
                    int term;
                    int mask;
                    int operand;
                    if (step3 % 2 == 0) {
                        term = -167 >>> (185 >>> base) >> -368 % (base ^ 0xffffffef | base & ~0x10);
                        mask = ~base | 0x10;
                        operand = complement;
                    } else {
                        int scaledBase = -(-(base * 185));
                        int sumBase = ((0xfffff490 | scaledBase) << 1) - (scaledBase ^ 0xfffff490);
                        int orTerm = (base | 0xffffffef) * -368;
                        term = ((orTerm & sumBase) << 1) + (sumBase ^ orTerm);
                        int inverseBase = ~base;
                        mask = inverseBase & 0x10 | inverseBase ^ 0x10;
                        operand = notValue;
                    }
                    int mixA = ~(0xffffffef | ~base) | ~(notValue ^ 0x10 | notValue & 0x10);
                    int norA = ~(base & 0x10 | base ^ 0x10);
                    int combined = term + 184 * (mask & operand | mask ^ operand) - ~-(-((mixA & norA | mixA ^ norA) * 184)) - 1;
                    int saltTerm = combined * -1939 + salt * 971;
                    int notSalt = ~salt;
                    int saltNor = ~(notSalt ^ combined | notSalt & combined);
                    state3 += 17;
                    checkState = state3 % 128;
                    int parity3 = state3 % 2;
                    int saltNor2 = ~(notValue ^ salt | notValue & salt);
                    int saltTerm2 = -970 * (saltNor2 & saltNor | saltNor ^ saltNor2);
                    int saltSum = (saltTerm ^ saltTerm2) + ((saltTerm & saltTerm2) << 1);
                    int notCombined = ~combined;
                    int saltTerm3 = -(-(~(notCombined ^ salt | notCombined & salt) * 1940));
                    int saltNor3 = ~(notCombined & notSalt | notCombined ^ notSalt);
                    int saltNor4 = ~(notValue ^ salt | notValue & salt);
                    int mixed = (saltSum ^ saltTerm3) + ((saltSum & saltTerm3) << 1) + (saltNor3 & saltNor4 | saltNor3 ^ saltNor4) * 970;
                    int shifted = mixed << 13;
                    int hash = (shifted | mixed) & ~(mixed & shifted);
                    int hash2 = hash ^ hash >>> 17;
                    hashOut[0] = hash2 ^ hash2 << 5;
                } else {
                    int state = checkState;
                    int step = (state ^ 0x77) + ((state & 0x77) << 1);
                    checkStateNext = step % 128;
                    int parity = step % 2;
                    result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    int[] hashOut = (int[]) (result[3] = new int[1]);
                    first[0] = value;
                    second[0] = value;
                    result[2] = null;
                    int base = -1959885718 + (value | 0xb3efcf5) * -50 + (~(0xfdff178a | value) | ~(0xaffefdff | notValue)) * 50
                            + (~(0xb3efcf5 | notValue) | (~(0xadfe158a | notValue) | 0x50010200)) * 50;
                    int step2 = ((state | 0x33) << 1) - (state ^ 0x33);
                    int state2 = step2 % 128;
                    checkStateNext = state2;
                    int term;
                    int mask;
                    if (step2 % 2 == 0) {
                        term = 624 % (-622 >>> base);
                        int inverseBase = ~base;
                        mask = inverseBase & value | inverseBase ^ value;
                    } else {
                        term = base * -622;
                        mask = ~base | value;
                    }
                    int maskTerm = 623 * ~mask;
                    int baseNor = ~(0xffffffff ^ base | base);
                    int sum = (term ^ maskTerm) + ((term & maskTerm) << 1) + (baseNor & complement | complement ^ baseNor) * -623;
                    state2 += 55;
                    checkState = state2 % 128;
                    int parity2 = state2 % 2;
                    int baseMix = ~~base | ~(~base | value);
                    int notValueCopy = ~value;
                    int mixTerm = 623 * (baseMix & notValueCopy | baseMix ^ notValueCopy);
                    int mixed = salt - ~(((sum | mixTerm) << 1) - (sum ^ mixTerm)) - 1;
                    int shifted = mixed << 13;
                    int hash = ~mixed & shifted | ~shifted & mixed;
                    int shifted2 = hash >>> 17;
                    int hash2 = ~hash & shifted2 | ~shifted2 & hash;
                    int shifted3 = hash2 << 5;
                    hashOut[0] = (hash2 | shifted3) & ~(hash2 & shifted3);
                }
                if (((int[]) result[1])[0] != value) {
                    int state = checkStateNext;
                    int step = ((state | 0x17) << 1) - (state ^ 0x17);
                    checkState = step % 128;
                    int parity = step % 2;
                    return result;
                }
                Set members;
                try {
                    Object getter = MemberCache.get(-802519243);
                    if (getter == null) {
                        int lookupLength = TextUtils.indexOf("", '0', 0, 0) + 15;
                        int lookupOffset = 1450 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char lookupKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        byte lookupFirst = tableBytes[39];
                        Object[] lookupName = new Object[1];
                        decodeBytes((byte) 25, lookupFirst, lookupFirst, lookupName);
                        getter = MemberCache.load(lookupLength, lookupOffset, lookupKey, -1913782709, false,
                                (String) lookupName[0], new Class[0]);
                    }
                    members = (Set) ((Method) getter).invoke(null, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                Object marker = MemberCache.get(1684966584);
                if (marker == null) {
                    long uptime = SystemClock.uptimeMillis();
                    int lookupLength = 15 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                    int lookupOffset = TextUtils.indexOf("", "", 0, 0) + 1450;
                    char lookupKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    byte lookupFirst = tableBytes[6];
                    byte lookupSecond = (byte) (tableSeed - 3);
                    Object[] lookupName = new Object[1];
                    decodeBytes(lookupFirst, lookupSecond, (byte) 27, lookupName);
                    marker = MemberCache.load(lookupLength, lookupOffset, lookupKey, 967439814, false,
                            (String) lookupName[0], null);
                }
                sdkCheck: {
                    if (!members.contains(((Field) marker).get(null))) {
                        Object fallbackMarker = MemberCache.get(1873713306);
                        if (fallbackMarker == null) {
                            int lookupLength = 14 - Drawable.resolveOpacity(0, 0);
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int lookupOffset = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 1449;
                            float maxVolume = AudioTrack.getMaxVolume();
                            char lookupKey = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            byte lookupFirst = tableBytes[39];
                            Object[] lookupName = new Object[1];
                            decodeBytes((byte) 25, lookupFirst, lookupFirst, lookupName);
                            fallbackMarker = MemberCache.load(lookupLength, lookupOffset, lookupKey, 845799908, false,
                                    (String) lookupName[0], null);
                        }
                        if (!members.contains(((Field) fallbackMarker).get(null))) {
                            break sdkCheck;
                        }
                    }
                    if (Build.VERSION.SDK_INT == 30) {
                        Object[] sdkResult = new Object[4];
                        int[] first = (int[]) (sdkResult[0] = new int[1]);
                        int[] second = (int[]) (sdkResult[1] = new int[1]);
                        int[] hashOut = (int[]) (sdkResult[3] = new int[1]);
                        first[0] = value;
                        second[0] = value;
                        sdkResult[2] = null;
                        int step = checkState + 79;
                        checkStateNext = step % 128;
                        int parity = step % 2;
                        int mixed = salt + (865780128 + (~(0xc451acc5 | notValue) | 0x21929430) * 226
                                + (~(0xde6d6bcf | value) | 0x108400 | ~(notValue | 0xe5d3bcf5)) * -113
                                + ~(value | 0xc451acc5) * 113);
                        int shifted = mixed << 13;
                        int hash = ~mixed & shifted | ~shifted & mixed;
                        int hash2 = hash ^ hash >>> 17;
                        hashOut[0] = hash2 ^ hash2 << 5;
                        return sdkResult;
                    }
                }
                if ((options & 0x20) == 0) {
                    boolean matched;
                    decided: {
                        notMatched: {
                            failed: {
                                char[] numericKeyChars;
                                Exception error;
                                newerSdk: {
                                    char[] propertyKeyChars;
                                    try {
                                        if (Build.VERSION.SDK_INT > 33) {
                                            numericKeyChars = new char[28];
                                            break newerSdk;
                                        }
                                        propertyKeyChars = new char[13];
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    propertyKeyChars[0] = '\u000f';
                                    propertyKeyChars[1] = '\u0002';
                                    propertyKeyChars[2] = '\t';
                                    propertyKeyChars[3] = '\uffff';
                                    propertyKeyChars[4] = '\ufffe';
                                    propertyKeyChars[5] = '\u0004';
                                    propertyKeyChars[6] = '\u0004';
                                    propertyKeyChars[7] = '\u0012';
                                    propertyKeyChars[8] = '\uffff';
                                    propertyKeyChars[9] = '\u0002';
                                    propertyKeyChars[10] = '\u0001';
                                    propertyKeyChars[11] = '\uffcb';
                                    propertyKeyChars[12] = '\f';
                                    int axisFromString;
                                    try {
                                        axisFromString = MotionEvent.axisFromString("");
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    int axis = -axisFromString;
                                    int axisScaled = axis * 829;
                                    int axisInverse = ~axis;
                                    int axisStep = checkStateNext + 23;
                                    checkState = axisStep % 128;
                                    int axisParity = axisStep % 2;
                                    int axisOr = complement ^ axis | complement & axis;
                                    int axisSum = (axisScaled ^ 0x1f92c) + ((axisScaled & 0x1f92c) << 1)
                                            - ~(-828 * (~(axisInverse & ~0x9c | axisInverse ^ 0xffffff63) | ~(axisOr & 0x9c | axisOr ^ 0x9c)))
                                            - 1;
                                    int axisOr2 = axis & 0x9c | axis ^ 0x9c;
                                    int axisTerm = -(-((axisOr2 ^ notValue | axisOr2 & notValue) * -828));
                                    int propertyOffset = ((axisSum | axisTerm) << 1) - (axisTerm ^ axisSum) + ~axisOr2 * 828;
                                    long packedGroup;
                                    try {
                                        packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    int groupSign = packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1;
                                    int groupState = checkState;
                                    int groupStep = (groupState & 0x6d) + (groupState | 0x6d);
                                    checkStateNext = groupStep % 128;
                                    int groupParity = groupStep % 2;
                                    int groupScaled = 659 * groupSign;
                                    int groupSum = (groupScaled ^ 0xffffdea3) + ((groupScaled & ~0x215c) << 1);
                                    int groupInverse = ~groupSign;
                                    int groupNor = ~(groupInverse & 0xd | groupInverse ^ 0xd);
                                    int groupMask = ~0xd & groupSign | 0xfffffff2 ^ groupSign;
                                    int groupMaskInverse = ~groupMask;
                                    int groupOr = groupNor & groupMaskInverse | groupNor ^ groupMaskInverse;
                                    int groupNor2 = ~(groupSign | value);
                                    int groupTerm = (groupOr & groupNor2 | groupOr ^ groupNor2) * -658;
                                    int groupMaskInverse2 = ~groupMask;
                                    int groupSum2 = ((groupSum | groupTerm) << 1) - (groupTerm ^ groupSum) - ~(groupMaskInverse2 * 658) - 1;
                                    int groupNor3 = ~(groupSign & value | groupSign ^ value);
                                    int groupTerm2 = -(-((groupNor3 & groupMaskInverse2 | groupMaskInverse2 ^ groupNor3) * 658));
                                    int propertyLength = (groupSum2 & groupTerm2) + (groupTerm2 | groupSum2);
                                    String propertyKey;
                                    try {
                                        int offset = TextUtils.getOffsetAfter("", 0);
                                        int offsetScaled = offset * -183 - 183;
                                        int offsetInverse = ~offset;
                                        int offsetNor = ~(offsetInverse ^ complement | offsetInverse & complement | 1);
                                        int complementMask = 0xfffffffe ^ complement | ~1 & complement;
                                        int offsetNor2 = ~(complementMask & offset | complementMask ^ offset);
                                        int offsetTerm = (offsetNor & offsetNor2 | offsetNor ^ offsetNor2) * -184;
                                        int offsetNor3 = ~(offsetInverse ^ 0xfffffffe | offsetInverse & ~1);
                                        int offsetNor4 = ~(offsetInverse & notValue | offsetInverse ^ notValue);
                                        int offsetOr = offsetNor3 & offsetNor4 | offsetNor3 ^ offsetNor4;
                                        int notValueNor = ~(0xfffffffe ^ notValue | ~1 & notValue);
                                        int offsetSum = (offsetScaled ^ offsetTerm) + ((offsetScaled & offsetTerm) << 1)
                                                + (offsetOr & notValueNor | offsetOr ^ notValueNor) * 184;
                                        int offsetTerm2 = -(-((offset & 1 | offset ^ 1) * 184));
                                        Object[] decodedKey = new Object[1];
                                        decodeChars(true, propertyKeyChars, propertyOffset, propertyLength,
                                                ((offsetSum | offsetTerm2) << 1) - (offsetTerm2 ^ offsetSum), decodedKey);
                                        propertyKey = (String) decodedKey[0];
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    Object property;
                                    try {
                                        Object[] args = {propertyKey};
                                        Object propertyLookup = MemberCache.get(1685548353);
                                        if (propertyLookup == null) {
                                            float minVolume = AudioTrack.getMinVolume();
                                            int lookupLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14;
                                            int lookupOffset = 1584 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            char lookupKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                                                    + 24562);
                                            byte[] lookupTable = tableBytes;
                                            byte lookupFirst = lookupTable[39];
                                            byte lookupSecond = (byte) -lookupTable[8];
                                            byte lookupThird = lookupTable[10];
                                            Object[] lookupName = new Object[1];
                                            decodeBytes(lookupFirst, lookupSecond, lookupThird, lookupName);
                                            propertyLookup = MemberCache.load(lookupLength, lookupOffset, lookupKey, 967840831, false,
                                                    (String) lookupName[0], new Class[]{String.class});
                                        }
                                        property = ((Method) propertyLookup).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        try {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (Exception rethrown) {
                                            error = rethrown;
                                            break failed;
                                        }
                                    }
                                    char[] expectedChars;
                                    int expectedOffset;
                                    float fraction;
                                    try {
                                        expectedChars = new char[]{'\0'};
                                        expectedOffset = KeyEvent.keyCodeFromString("") + 107;
                                        fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    int fractionSign = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                                    int fractionState = checkState;
                                    int fractionStep = (fractionState ^ 0x51) + ((fractionState & 0x51) << 1);
                                    checkStateNext = fractionStep % 128;
                                    int fractionParity = fractionStep % 2;
                                    int fractionScaled = fractionSign * -830;
                                    int fractionNor = ~(~1 & notValue | 0xfffffffe ^ notValue);
                                    int fractionOr = fractionSign ^ 1 | fractionSign & 1;
                                    int fractionNor2 = ~(fractionOr & value | fractionOr ^ value);
                                    int fractionSum = (fractionScaled & 0x340) + (fractionScaled | 0x340)
                                            - ~((fractionNor & fractionNor2 | fractionNor ^ fractionNor2) * -831) - 1;
                                    int fractionMask = 0xfffffffe ^ fractionSign | ~1 & fractionSign;
                                    int fractionTerm = ~(fractionMask & value | fractionMask ^ value) * -1662;
                                    int fractionSum2 = (fractionSum ^ fractionTerm) + ((fractionTerm & fractionSum) << 1);
                                    int fractionNor3 = ~(~fractionSign | complement);
                                    int fractionNor4 = ~(fractionSign & value | fractionSign ^ value);
                                    int fractionOr2 = fractionNor4 & fractionNor3 | fractionNor3 ^ fractionNor4;
                                    int valueOneNor = ~(value | 1);
                                    int fractionTerm2 = -(-((fractionOr2 & valueOneNor | fractionOr2 ^ valueOneNor) * 831));
                                    int expectedLength = ((fractionSum2 | fractionTerm2) << 1) - (fractionTerm2 ^ fractionSum2);
                                    try {
                                        int size = -View.MeasureSpec.getSize(0);
                                        Object[] expected = new Object[1];
                                        decodeChars(true, expectedChars, expectedOffset, expectedLength,
                                                ((size | 1) << 1) - (size ^ 1), expected);
                                        matched = property.equals((String) expected[0]);
                                        break decided;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                }
                                numericKeyChars[0] = '\u0016';
                                numericKeyChars[1] = '\u0007';
                                numericKeyChars[2] = '\uffd1';
                                numericKeyChars[3] = '\u0005';
                                numericKeyChars[4] = '\u0014';
                                numericKeyChars[5] = '\uffd0';
                                numericKeyChars[6] = '\u0007';
                                numericKeyChars[7] = '\u000e';
                                numericKeyChars[8] = '\u0004';
                                numericKeyChars[9] = '\u0003';
                                numericKeyChars[10] = '\t';
                                numericKeyChars[11] = '\t';
                                numericKeyChars[12] = '\u0017';
                                numericKeyChars[13] = '\u0004';
                                numericKeyChars[14] = '\u0007';
                                numericKeyChars[15] = '\u0006';
                                numericKeyChars[16] = '\uffcf';
                                numericKeyChars[17] = '\u0006';
                                numericKeyChars[18] = '\r';
                                numericKeyChars[19] = '\u000e';
                                numericKeyChars[20] = '\u000e';
                                numericKeyChars[21] = '\uffd1';
                                numericKeyChars[22] = '\u0016';
                                numericKeyChars[23] = '\u000b';
                                numericKeyChars[24] = '\u0010';
                                numericKeyChars[25] = '\u000b';
                                numericKeyChars[26] = '\uffd1';
                                numericKeyChars[27] = '\u0005';
                                int numericOffset;
                                int scrollDefaultDelay;
                                try {
                                    int resolved = View.resolveSizeAndState(0, 0, 0);
                                    int resolvedScaled = resolved * -574;
                                    int resolvedSum = (resolvedScaled ^ 0xfffeab30) + ((resolvedScaled & ~0x154cf) << 1);
                                    int resolvedInverse = ~resolved;
                                    int resolvedNor = ~(resolvedInverse & complement | resolvedInverse ^ complement);
                                    int resolvedValueNor = ~(~0x98 & value | 0xffffff67 ^ value);
                                    int resolvedTerm = -(-((resolvedNor & resolvedValueNor | resolvedNor ^ resolvedValueNor) * 1150));
                                    int resolvedSum2 = (resolvedSum ^ resolvedTerm) + ((resolvedTerm & resolvedSum) << 1);
                                    int resolvedTerm2 = -(-((~(complement ^ 0x98 | complement & 0x98) | resolvedValueNor) * -575));
                                    int resolvedSum3 = (resolvedSum2 ^ resolvedTerm2) + ((resolvedTerm2 & resolvedSum2) << 1);
                                    int resolvedNor2 = ~(~resolved | value);
                                    int resolvedNor3 = ~(resolved & complement | complement ^ resolved);
                                    int resolvedTerm3 = (resolvedNor3 & resolvedNor2 | resolvedNor2 ^ resolvedNor3) * 575;
                                    numericOffset = (resolvedSum3 ^ resolvedTerm3) + ((resolvedTerm3 & resolvedSum3) << 1);
                                    scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                                int delay = scrollDefaultDelay >> 16;
                                int delayScaled = delay * 284;
                                int delayState = checkState;
                                int delayStep = (delayState & 0x55) + (delayState | 0x55);
                                checkStateNext = delayStep % 128;
                                int delaySum;
                                int delayTerm;
                                if (delayStep % 2 == 0) {
                                    int delayInverse = ~delay;
                                    int delayInverse2 = ~delay;
                                    int delayMix = -(~(delayInverse & 0x1c | delayInverse ^ 0x1c) | ~(delayInverse2 & value | delayInverse2 ^ value));
                                    int delayShifted = delayScaled - -1610612736 >> (delayMix ^ 0xfffffee5) + ((delayMix & ~0x11a) << 1);
                                    int delayShift = -(283 >>> ~(~0x1c & delay | 0xffffffe3 ^ delay));
                                    delaySum = delayShifted & delayShift;
                                    delayTerm = delayShifted | delayShift;
                                } else {
                                    delayScaled -= 7896;
                                    int delayInverse = ~delay;
                                    int delayNor = ~(delayInverse & 0x1c | delayInverse ^ 0x1c);
                                    int delayInverse2 = ~delay;
                                    int delayNor2 = ~(delayInverse2 & value | delayInverse2 ^ value);
                                    int delayProduct = -(-((delayNor & delayNor2 | delayNor ^ delayNor2) * -283));
                                    delaySum = (delayScaled ^ delayProduct) + ((delayScaled & delayProduct) << 1);
                                    delayTerm = ~(~0x1c & delay | 0xffffffe3 ^ delay) * 283;
                                }
                                int delayTotal = delaySum + delayTerm;
                                int delayInverse3 = ~delay;
                                int delayMask = delayInverse3 & ~0x1c | delayInverse3 ^ 0xffffffe3;
                                int delayTerm2 = -(-(283 * ~(delayMask & value | delayMask ^ value)));
                                int numericLength = (delayTotal & delayTerm2) + (delayTerm2 | delayTotal);
                                int packedPositionType;
                                try {
                                    packedPositionType = ExpandableListView.getPackedPositionType(0L);
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                                int type = -packedPositionType;
                                int typeInverse = ~type;
                                int typeNor = ~(typeInverse | complement) | ~(typeInverse ^ 0xfffffffc | typeInverse & ~3);
                                int notValueNor = ~(0xfffffffc | notValue);
                                int typeOr = typeNor & notValueNor | typeNor ^ notValueNor;
                                int typeOr2 = type ^ 3 | type & 3;
                                int typeNor2 = ~(typeOr2 ^ value | typeOr2 & value);
                                int valueNor = ~(~3 & value | 0xfffffffc ^ value);
                                int typeSum = type * 85 + 255 - ~((typeOr & typeNor2 | typeOr ^ typeNor2) * -84) - 1
                                        + (type & valueNor | type ^ valueNor | ~(complement ^ 3 | complement & 3)) * -84;
                                int complementNor = ~(complement | 3);
                                int typeState = checkState;
                                int typeStep = (typeState & 0x13) + (typeState | 0x13);
                                checkStateNext = typeStep % 128;
                                if (typeStep % 2 == 0) {
                                    int typeOrInverse = ~typeOr2;
                                    int typeTerm = (complementNor & typeOrInverse | complementNor ^ typeOrInverse) * 84;
                                    String numericKey;
                                    try {
                                        int numericRotation = typeSum % typeTerm;
                                        Object[] decodedKey = new Object[1];
                                        decodeChars(true, numericKeyChars, numericOffset, numericLength, numericRotation, decodedKey);
                                        numericKey = (String) decodedKey[0];
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    long numericValue;
                                    try {
                                        Object[] args = {numericKey};
                                        Object numericLookup = MemberCache.get(1972107933);
                                        if (numericLookup == null) {
                                            int lookupLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 30;
                                            int lookupOffset = 412 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                            char lookupKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                                            byte lookupFirst = (byte) -tableBytes[14];
                                            byte lookupSecond = (byte) (tableSeed & 0xf0);
                                            Object[] lookupName = new Object[1];
                                            decodeBytes(lookupFirst, lookupSecond, (byte) (lookupSecond - 1), lookupName);
                                            numericLookup = MemberCache.load(lookupLength, lookupOffset, lookupKey, 676103139, false,
                                                    (String) lookupName[0], new Class[]{String.class});
                                        }
                                        numericValue = (Long) ((Method) numericLookup).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        try {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (Exception rethrown) {
                                            error = rethrown;
                                            break failed;
                                        }
                                    }
                                    long constant = 1713040671;
                                    long allBits = -1;
                                    long inverted = numericValue ^ allBits;
                                    long invertedOr = (value | numericValue) ^ allBits;
                                    long combined = -391 * constant + -195 * numericValue + -196 * ((inverted | constant) ^ allBits | invertedOr)
                                            + 392 * (numericValue | constant) + 196 * ((constant ^ allBits | inverted) ^ allBits | invertedOr) + 186778568;
                                    int highPart = (int) (combined << 36) & 453753526 + ~(notValue | 0xffef7fff) * -783
                                            + (~(notValue | 0xfccf7b77) | 0xa72525cc) * 783;
                                    int notValueNor2 = ~(notValue | 0x4bc80385);
                                    int lowPart = (int) combined & -738687191
                                            + (~(0xb437fc7a | value) | ~(notValue | 0x5e8da6d0) | notValueNor2) * -516
                                            + (~(0xb577fd7f | value) | ~(notValue | 0xebfa5baf)) * 516 + (0x1405a450 | notValueNor2) * 516;
                                    if ((highPart & lowPart | highPart ^ lowPart) != 1) {
                                        break notMatched;
                                    }
                                } else {
                                    int typeOrInverse = ~typeOr2;
                                    int typeTerm = -(-((complementNor & typeOrInverse | complementNor ^ typeOrInverse) * 84));
                                    int numericRotation = (typeSum & typeTerm) + (typeTerm | typeSum);
                                    String numericKey;
                                    try {
                                        Object[] decodedKey = new Object[1];
                                        decodeChars(true, numericKeyChars, numericOffset, numericLength, numericRotation, decodedKey);
                                        numericKey = (String) decodedKey[0];
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    long numericValue;
                                    try {
                                        Object[] args = {numericKey};
                                        Object numericLookup = MemberCache.get(1972107933);
                                        if (numericLookup == null) {
                                            int lookupLength = 30 - Color.argb(0, 0, 0, 0);
                                            int lookupOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 412;
                                            char lookupKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                            byte lookupFirst = (byte) -tableBytes[14];
                                            byte lookupSecond = (byte) (tableSeed & 0xf0);
                                            Object[] lookupName = new Object[1];
                                            decodeBytes(lookupFirst, lookupSecond, (byte) (lookupSecond - 1), lookupName);
                                            numericLookup = MemberCache.load(lookupLength, lookupOffset, lookupKey, 676103139, false,
                                                    (String) lookupName[0], new Class[]{String.class});
                                        }
                                        numericValue = (Long) ((Method) numericLookup).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        try {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (Exception rethrown) {
                                            error = rethrown;
                                            break failed;
                                        }
                                    }
                                    long constant = 521023687;
                                    long allBits = -1;
                                    long invertedConstant = constant ^ allBits;
                                    long widened = value;
                                    long invertedWidened = widened ^ allBits;
                                    long combined = -563 * constant + 565 * numericValue
                                            + -564 * (invertedConstant | (numericValue ^ allBits | invertedWidened) ^ allBits | (numericValue | widened) ^ allBits)
                                            + 1128 * ((invertedConstant | numericValue | widened) ^ allBits)
                                            + 564 * ((constant | numericValue) ^ allBits | (invertedConstant | invertedWidened) ^ allBits) + 1378795552;
                                    int highPart = (int) (combined >> 32) & -1143752532 + (~(0x9a2ba9fb | notValue) | 0x102a0059) * -591
                                            + (0x9a2ba9fb | value) * 591;
                                    int lowPart = (int) combined & 1701974309 + (~(0x559e2da7 | notValue) | ~(0xfff3d7fd | value)) * -272
                                            + (~(0x18c2c86 | value) | 0x54120121) * -272
                                            + (~(0xfe73d379 | value) | 0xabe1d6dc) * 272;
                                    if ((highPart & lowPart | highPart ^ lowPart) != 1) {
                                        break notMatched;
                                    }
                                }
                                matched = true;
                                break decided;
                            }
                        }
                        matched = false;
                    }
                    if (matched) {
                        int flipped = value ^ 0xa;
                        Object[] matchedResult = new Object[4];
                        int[] first = new int[1];
                        matchedResult[0] = first;
                        int[] second = (int[]) (matchedResult[1] = new int[1]);
                        int[] hashOut = (int[]) (matchedResult[3] = new int[1]);
                        int matchState = checkState;
                        int matchStep = matchState + 101;
                        checkStateNext = matchStep % 128;
                        if (matchStep % 2 == 0) {
                            first[0] = value;
                        } else {
                            first[0] = value;
                        }
                        second[0] = flipped;
                        matchState += 101;
                        int nextState = matchState % 128;
                        checkStateNext = nextState;
                        int matchParity = matchState % 2;
                        matchedResult[2] = null;
                        int base = 1949653369 + (~(0xd9bdfc74 | notValue) | ~(0xff5bbfef | value) | ~(0xefe75fbb | value)) * 765
                                + (~(0xd919bc64 | notValue) | 0x2642038b) * 1530
                                + (~(value | 0xd919bc64) | ~(notValue | 0xefe75fbb)) * 765;
                        int mixed = salt - ~-(-(((base | 0x10) << 1) - (base ^ 0x10))) - 1;
                        int hash = mixed ^ mixed << 13;
                        int shifted = hash >>> 17;
                        int hash2 = (hash | shifted) & ~(hash & shifted);
                        int shifted2 = hash2 << 5;
                        int finalStep = (nextState ^ 0x21) + ((nextState & 0x21) << 1);
                        checkState = finalStep % 128;
                        if (finalStep % 2 != 0) {
                            ((int[]) null)[1] = ~(hash2 & shifted2) & (hash2 | shifted2);
                            return matchedResult;
                        }
                        hashOut[0] = hash2 ^ shifted2;
                        return matchedResult;
                    }
                }
                Object[] defaultResult = new Object[4];
                int[] first = (int[]) (defaultResult[0] = new int[1]);
                int[] second = (int[]) (defaultResult[1] = new int[1]);
                int[] hashOut = (int[]) (defaultResult[3] = new int[1]);
                int step = checkState + 83;
                int state = step % 128;
                checkStateNext = state;
                int evenStep = step % 2 == 0 ? 1 : 0;
                first[0] = value;
                int step2 = ((state | 0x4d) << 1) - (state ^ 0x4d);
                checkState = step2 % 128;
                int parity2 = step2 % 2;
                second[0] = value;
                int step3 = ((state | 0x2b) << 1) - (state ^ 0x2b);
                int state3 = step3 % 128;
                checkState = state3;
                int parity3 = step3 % 2;
                defaultResult[2] = null;
                int base = ~(notValue | 0xbff77ddb) * 130 - 1703114590 + (~(value | 0xbff77ddb) | 0x12341440) * 130;
                int step4 = (state3 & 0x69) + (state3 | 0x69);
                checkStateNext = step4 % 128;
                int parity4 = step4 % 2;
                int evenTerm = -(-evenStep);
                int adjusted = ((base | evenTerm) << 1) - (evenTerm ^ base);
                int mixed = ((salt | adjusted) << 1) - (salt ^ adjusted);
                int hash = mixed ^ mixed << 13;
                int shifted = hash >>> 17;
                int hash2 = (hash | shifted) & ~(hash & shifted);
                int shifted2 = hash2 << 5;
                hashOut[0] = (hash2 | shifted2) & ~(hash2 & shifted2);
                return defaultResult;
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

    private static String decodeName(int start, int index, short count) {
        int last = count * 4;
        int position = index + 4;
        int value = start * 2 + 104;
        byte[] table = nameTable;
        byte[] result = new byte[1 - last];
        int end = 0 - last;
        int written;
        if (table == null) {
            value = end + value;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            result[written] = (byte) value;
            int next = written + 1;
            if (written == end) {
                return new String(result, 0);
            }
            value += table[position];
            written = next;
        }
    }

    private static void decodeBytes(short length, short start, int index, Object[] out) {
        int position = index + 4;
        byte[] table = tableBytes;
        int value = start + 82;
        byte[] result = new byte[length + 3];
        int end = length + 2;
        int written;
        if (table == null) {
            int previous = position;
            position++;
            value += previous;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            if (written == end) {
                out[0] = new String(result, 0);
                return;
            }
            written++;
            byte delta = table[position];
            position++;
            value = delta + value;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
