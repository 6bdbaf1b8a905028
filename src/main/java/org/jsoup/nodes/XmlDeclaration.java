package org.jsoup.nodes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import support.Reflection;
import support.StateHolder;
import support.IndexHolder;

import org.jsoup.SerializationException;
import org.jsoup.helper.Validate;
import org.jsoup.internal.StringUtil;

public class XmlDeclaration extends LeafNode {
    private static int counterA;
    private static char keyCharA;
    private static char keyCharB;
    private static char keyCharC;
    private static int counterB;
    private final boolean isProcessingInstruction;
    private static boolean forwardKeys;
    private static boolean reverseKeys;
    private static int stateA;
    private static final int tableLengthA;
    private static final byte[] encodedTableC = {};
    private static final int tableOffsetA;
    private static final byte[] encodedTableA;
    private static int keyOffset;
    private static char[] keyChars;
    private static char keyCharD;
    private static final int tableOffsetB;
    private static int stateB;
    private static final byte[] encodedTableB;

    @Override
    public String absUrl(String attributeKey) {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterA + 57;
        XmlDeclaration.counterB = next % 128;
        int parity = next % 2;
        String s = super.absUrl(attributeKey);
        if (parity == 0) {
            int fault = 37 / 0;
        }
        next = XmlDeclaration.counterB + 17;
        XmlDeclaration.counterA = next % 128;
        parity = next % 2;
        return s;
    }

    @Override
    public String attr(String attributeKey) {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterA + 35;
        XmlDeclaration.counterB = next % 128;
        int parity = next % 2;
        String s = super.attr(attributeKey);
        next = XmlDeclaration.counterB + 45;
        XmlDeclaration.counterA = next % 128;
        parity = next % 2;
        return s;
    }

    @Override
    public Node attr(String attributeKey, String attributeValue) {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterA + 125;
        XmlDeclaration.counterB = next % 128;
        int parity = next % 2;
        Node node = super.attr(attributeKey, attributeValue);
        next = XmlDeclaration.counterA + 75;
        XmlDeclaration.counterB = next % 128;
        parity = next % 2;
        return node;
    }

    @Override
    public String baseUri() {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterA + 107;
        XmlDeclaration.counterB = next % 128;
        if (next % 2 == 0) {
            super.baseUri();
            ((Object) null).hashCode();
            throw null;
        }
        String s = super.baseUri();
        next = XmlDeclaration.counterB + 87;
        XmlDeclaration.counterA = next % 128;
        int parity = next % 2;
        return s;
    }

    @Override
    public int childNodeSize() {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterA + 107;
        XmlDeclaration.counterB = next % 128;
        int parity = next % 2;
        int size = super.childNodeSize();
        next = XmlDeclaration.counterB + 95;
        XmlDeclaration.counterA = next % 128;
        if (next % 2 != 0) {
            int fault = 75 / 0;
        }
        return size;
    }

    // Checks and, when missing or stale, rebuilds state held by helper classes through reflection before cloning.
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            int zero = 2 % 2;
            Throwable failure;
            checkFailed: {
                byte[] nameTable;
                Object[] state;
                stateReady: {
                    stateStale: {
                        try {
                            Class holderClass = (Class) Reflection.loadClass(ExpandableListView.getPackedPositionType(0L)
                                    + 13, (char) Color.red(0), 732 - ExpandableListView.getPackedPositionGroup(0L));
                            nameTable = encodedTableA;
                            byte first = (byte) nameTable[43];
                            byte second = (byte) nameTable[39];
                            Object[] name = new Object[1];
                            decodeNameA(first, (byte) (first + 1), second, name);
                            long stamp = holderClass.getField((String) name[0]).getLong(null);
                            if (stamp == -1L) {
                                break stateStale;
                            }
                            int classLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127;
                            byte[] classCodes = {};
                            Object[] className = new Object[1];
                            decryptChars(null, classLength, classCodes, null, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int methodLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126;
                            byte[] methodCodes = {};
                            Object[] methodName = new Object[1];
                            decryptChars(null, methodLength, methodCodes, null, methodName);
                            if (stamp + 1890L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break stateStale;
                            }
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) Reflection.loadClass(View.MeasureSpec.getMode(0)
                                + 13, (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                732 - View.MeasureSpec.makeMeasureSpec(0, 0));
                        int offset = tableOffsetA;
                        byte first = (byte) nameTable[43];
                        Object[] name = new Object[1];
                        decodeNameA((byte) (offset & 1), first, (byte) (first - 1), name);
                        Object holder = holderClass.getField((String) name[0]).get(null);
                        try {
                            Object[] keyArgs = new Object[3];
                            keyArgs[2] = 17;
                            keyArgs[1] = 0;
                            keyArgs[0] = 255985587;
                            Object keyMethod = Reflection.methodCache.get(1101776951);
                            if (keyMethod == null) {
                                int classLength = 12 - TextUtils.lastIndexOf("", '0');
                                char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class keyClass = (Class) Reflection.loadClass(classLength,
                                        classKey, 732 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                byte keyFirst = (byte) nameTable[43];
                                Object[] keyName = new Object[1];
                                decodeNameA((byte) (offset & 1), keyFirst, (byte) (keyFirst - 1), keyName);
                                keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class, int.class);
                                Reflection.methodCache.put(1101776951, keyMethod);
                            }
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = key;
                            unpackArgs[0] = holder;
                            Object unpackMethod = Reflection.methodCache.get(-1513020729);
                            if (unpackMethod == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                unpackMethod = ((Class) Reflection.loadClass(20
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        View.MeasureSpec.getMode(0) + 2272))
                                        .getMethod("setObjects", Object[].class, int.class);
                                Reflection.methodCache.put(-1513020729, unpackMethod);
                            }
                            state = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                            break stateReady;
                        } catch (Throwable ex) {
                            failure = ex;
                            break checkFailed;
                        }
                    }
                    float maxVolume = AudioTrack.getMaxVolume();
                    int contextClassLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126;
                    byte[] contextClassCodes = {};
                    Object[] contextClassName = new Object[1];
                    decryptChars(null, contextClassLength, contextClassCodes, null, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodLength = 126 - TextUtils.indexOf("", '0');
                    byte[] contextMethodCodes = {};
                    Object[] contextMethodName = new Object[1];
                    decryptChars(null, contextMethodLength, contextMethodCodes, null, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                        int next = counterA + 55;
                        XmlDeclaration.counterB = next % 128;
                        int parity = next % 2;
                    }
                    int hashClassLength = View.MeasureSpec.getSize(0) + 127;
                    byte[] hashClassCodes = {};
                    Object[] hashClassName = new Object[1];
                    decryptChars(null, hashClassLength, hashClassCodes, null, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    int hashMethodLength = 127 - View.MeasureSpec.getMode(0);
                    byte[] hashMethodCodes = {};
                    Object[] hashMethodName = new Object[1];
                    decryptChars(null, hashMethodLength, hashMethodCodes, null, hashMethodName);
                    int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    int next = counterA + 75;
                    XmlDeclaration.counterB = next % 128;
                    int parity = next % 2;
                    try {
                        Object[] loadArgs = new Object[4];
                        loadArgs[3] = 255985587;
                        loadArgs[2] = 0;
                        loadArgs[1] = hash;
                        loadArgs[0] = context;
                        byte[] classTable = encodedTableB;
                        byte classFirst = (byte) classTable[47];
                        byte classSecond = (byte) classTable[53];
                        Object[] loaderClassName = new Object[1];
                        decodeNameB(classFirst, classSecond, (byte) classSecond, loaderClassName);
                        Class<?> loaderClass = Class.forName((String) loaderClassName[0]);
                        byte methodFirst = (byte) classTable[53];
                        byte methodSecond = (byte) classTable[47];
                        Object[] loaderMethodName = new Object[1];
                        decodeNameB(methodFirst, methodSecond, (byte) methodSecond, loaderMethodName);
                        String loaderMethod = (String) loaderMethodName[0];
                        Class[] parameterTypes = new Class[4];
                        int typeLength = 23 - TextUtils.getOffsetAfter("", 0);
                        char[] typeCodes = {};
                        Object[] typeName = new Object[1];
                        decodePairs(typeLength, typeCodes, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    int storeLength = -16777203 - Color.rgb(0, 0, 0);
                    char storeKey = (char) TextUtils.getTrimmedLength("");
                    float storeFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class storeClass = (Class) Reflection.loadClass(storeLength, storeKey,
                            (storeFraction > 0.0F ? 1 : storeFraction == 0.0F ? 0 : -1) + 732);
                    byte storeFirst = (byte) (tableOffsetA & 1);
                    byte storeSecond = (byte) nameTable[43];
                    Object[] storeName = new Object[1];
                    decodeNameA(storeFirst, storeSecond, (byte) (storeSecond - 1), storeName);
                    storeClass.getField((String) storeName[0]).set(null, state);
                    long now;
                    try {
                        int clockClassLength = (android.os.Process.myPid() >> 22) + 127;
                        byte[] clockClassCodes = {};
                        Object[] clockClassName = new Object[1];
                        decryptChars(null, clockClassLength, clockClassCodes, null, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int clockMethodLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
                        byte[] clockMethodCodes = {};
                        Object[] clockMethodName = new Object[1];
                        decryptChars(null, clockMethodLength, clockMethodCodes, null, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception ex) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampClass = (Class) Reflection.loadClass(Color.green(0)
                            + 13, (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                            732 - TextUtils.indexOf("", "", 0, 0));
                    byte stampFirst = (byte) nameTable[43];
                    byte stampSecond = (byte) nameTable[39];
                    Object[] stampName = new Object[1];
                    decodeNameA(stampFirst, (byte) (stampFirst + 1), stampSecond, stampName);
                    stampClass.getField((String) stampName[0]).set(null, stamp);
                }
                int expected = ((int[]) state[1])[0];
                if (((int[]) state[0])[0] == expected) {
                    int seed = ((int[]) state[4])[0];
                    try {
                        Object[] keyArgs = new Object[3];
                        keyArgs[2] = 17;
                        keyArgs[1] = 0;
                        keyArgs[0] = seed;
                        Object keyMethod = Reflection.methodCache.get(1101776951);
                        if (keyMethod == null) {
                            int classLength = 13 - TextUtils.indexOf("", "");
                            char classKey = (char) Gravity.getAbsoluteGravity(0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            Class keyClass = (Class) Reflection.loadClass(classLength,
                                    classKey, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 732);
                            byte keyFirst = (byte) (tableOffsetA & 1);
                            byte keySecond = (byte) nameTable[43];
                            Object[] keyName = new Object[1];
                            decodeNameA(keyFirst, keySecond, (byte) (keySecond - 1), keyName);
                            keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class, int.class);
                            Reflection.methodCache.put(1101776951, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] packArgs = new Object[2];
                        packArgs[1] = key;
                        packArgs[0] = state;
                        Object packMethod = Reflection.methodCache.get(-1513020729);
                        if (packMethod == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int packClassLength = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            char packKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                            float maxVolume = AudioTrack.getMaxVolume();
                            packMethod = ((Class) Reflection.loadClass(packClassLength, packKey,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2271))
                                    .getMethod("setObjects", Object[].class, int.class);
                            Reflection.methodCache.put(-1513020729, packMethod);
                        }
                        ((Method) packMethod).invoke(null, packArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break checkFailed;
                    }
                    int current = XmlDeclaration.counterB;
                    int next = current + 53;
                    counterA = next % 128;
                    int parity = next % 2;
                    int nextStep = current + 3;
                    counterA = nextStep % 128;
                    if (nextStep % 2 != 0) {
                        cloneDeclaration();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return cloneDeclaration();
                }
                List list = new ArrayList<>();
                Object firstValue;
                try {
                    Object[] readArgs = {state};
                    Object readMethod = Reflection.methodCache.get(-457530093);
                    if (readMethod == null) {
                        readMethod = ((Class) Reflection.loadClass(KeyEvent.normalizeMetaState(0)
                                + 19, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                2272 - (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("isLastSampleQueued", Object[].class);
                        Reflection.methodCache.put(-457530093, readMethod);
                    }
                    firstValue = ((Method) readMethod).invoke(null, readArgs);
                } catch (Throwable ex) {
                    failure = ex;
                    break checkFailed;
                }
                list.add(firstValue);
                Object secondValue;
                try {
                    Object[] readArgs = {state};
                    Object readMethod = Reflection.methodCache.get(-1960781808);
                    if (readMethod == null) {
                        readMethod = ((Class) Reflection.loadClass(19
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                View.getDefaultSize(0, 0) + 2272))
                                .getMethod("MapBackedMetadataContainer2", Object[].class);
                        Reflection.methodCache.put(-1960781808, readMethod);
                    }
                    secondValue = ((Method) readMethod).invoke(null, readArgs);
                } catch (Throwable ex) {
                    failure = ex;
                    break checkFailed;
                }
                list.add(secondValue);
                throw null;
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

    @Override
    public Node cloneNode() {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterA + 79;
        XmlDeclaration.counterB = next % 128;
        int parity = next % 2;
        XmlDeclaration xmlDeclaration = cloneDeclaration();
        next = XmlDeclaration.counterA + 47;
        XmlDeclaration.counterB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return xmlDeclaration;
    }

    @Override
    public Node empty() {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterB + 19;
        XmlDeclaration.counterA = next % 128;
        int parity = next % 2;
        Node node = super.empty();
        next = XmlDeclaration.counterA + 125;
        XmlDeclaration.counterB = next % 128;
        if (next % 2 == 0) {
            int fault = 47 / 0;
        }
        return node;
    }

    public String name() {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterA + 29;
        XmlDeclaration.counterB = next % 128;
        int parity = next % 2;
        String s = coreValue();
        next = XmlDeclaration.counterB + 99;
        XmlDeclaration.counterA = next % 128;
        parity = next % 2;
        return s;
    }

    @Override
    public boolean hasAttr(String attributeKey) {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterB + 105;
        XmlDeclaration.counterA = next % 128;
        int parity = next % 2;
        boolean hasAttr = super.hasAttr(attributeKey);
        next = XmlDeclaration.counterA + 55;
        XmlDeclaration.counterB = next % 128;
        parity = next % 2;
        return hasAttr;
    }

    @Override
    public String nodeName() {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterA + 125;
        int current = XmlDeclaration.counterB = next % 128;
        int parity = next % 2;
        next = current + 101;
        XmlDeclaration.counterA = next % 128;
        if (next % 2 != 0) {
            int fault = 22 / 0;
        }
        return "#declaration";
    }

    @Override
    public Node removeAttr(String attributeKey) {
        int zero = 2 % 2;
        int next = XmlDeclaration.counterB + 57;
        XmlDeclaration.counterA = next % 128;
        int parity = next % 2;
        Node node = super.removeAttr(attributeKey);
        next = XmlDeclaration.counterA + 35;
        XmlDeclaration.counterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return node;
    }

    // Decodes character pairs in 16 rounds each; the result is cut to the given length.
    private static void decodePairs(int length, char[] pairs, Object[] out) {
        try {
            int zero = 2 % 2;
            IndexHolder holder = new IndexHolder();
            char[] decoded = new char[pairs.length];
            holder.index = 0;
            char[] block = new char[2];
            while (holder.index < pairs.length) {
                int next = stateB + 101;
                stateA = next % 128;
                int parity = next % 2;
                block[0] = pairs[holder.index];
                block[1] = pairs[holder.index + 1];
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    roundFailed: {
                        if (round < 16) {
                            int roundNext = stateB + 117;
                            stateA = roundNext % 128;
                            int roundParity = roundNext % 2;
                            char right = block[1];
                            char left = block[0];
                            int mixed = left + sum
                                    ^ (left << 4) + (char) (int) (keyCharB ^ 0x7b059a99981a1903L);
                            int shifted = left >>> 5;
                            char keyA = XmlDeclaration.keyCharA;
                            char rightValue;
                            try {
                                Object[] roundArgs = new Object[4];
                                roundArgs[3] = (int) keyA;
                                roundArgs[2] = shifted;
                                roundArgs[1] = mixed;
                                roundArgs[0] = (int) right;
                                Object roundMethod = Reflection.methodCache.get(-1076652236);
                                if (roundMethod == null) {
                                    int classLength = View.MeasureSpec.getMode(0) + 14;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class roundClass = (Class) Reflection.loadClass(classLength,
                                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            TextUtils.indexOf("", "", 0, 0) + 1985);
                                    byte nameLength = (byte) 0;
                                    byte nameStart = (byte) nameLength;
                                    Object[] name = new Object[1];
                                    decodeNameC(nameLength, nameStart, (byte) (nameStart + 1), name);
                                    roundMethod = roundClass.getMethod((String) name[0], int.class, int.class, int.class,
                                            int.class);
                                    Reflection.methodCache.put(-1076652236,
                                            roundMethod);
                                }
                                rightValue = (Character) ((Method) roundMethod).invoke(null, roundArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break roundFailed;
                            }
                            block[1] = rightValue;
                            char leftCurrent = block[0];
                            int mixedRight = rightValue + sum
                                    ^ (rightValue << 4) + (char) (int) (keyCharC ^ 0x7b059a99981a1903L);
                            int shiftedRight = rightValue >>> 5;
                            char keyD = XmlDeclaration.keyCharD;
                            char leftValue;
                            try {
                                Object[] roundArgs = new Object[4];
                                roundArgs[3] = (int) keyD;
                                roundArgs[2] = shiftedRight;
                                roundArgs[1] = mixedRight;
                                roundArgs[0] = (int) leftCurrent;
                                Object roundMethod = Reflection.methodCache.get(-1076652236);
                                if (roundMethod == null) {
                                    int classLength = 14 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class roundClass = (Class) Reflection.loadClass(classLength,
                                            classKey,
                                            1986 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                    byte nameLength = (byte) 0;
                                    byte nameStart = (byte) nameLength;
                                    Object[] name = new Object[1];
                                    decodeNameC(nameLength, nameStart, (byte) (nameStart + 1), name);
                                    roundMethod = roundClass.getMethod((String) name[0], int.class, int.class, int.class,
                                            int.class);
                                    Reflection.methodCache.put(-1076652236,
                                            roundMethod);
                                }
                                leftValue = (Character) ((Method) roundMethod).invoke(null, roundArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break roundFailed;
                            }
                            block[0] = leftValue;
                            sum -= 40503;
                            round++;
                            int endNext = stateA + 71;
                            stateB = endNext % 128;
                            int endParity = endNext % 2;
                            continue;
                        }
                        decoded[holder.index] = block[0];
                        decoded[holder.index + 1] = block[1];
                        try {
                            Object[] stepArgs = {holder, holder};
                            Object stepMethod = Reflection.methodCache.get(-429903620);
                            if (stepMethod == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class stepClass = (Class) Reflection.loadClass(12
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (char) (ImageFormat.getBitsPerPixel(0) + 13316),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 1701);
                                byte nameLength = (byte) 0;
                                byte nameStart = (byte) nameLength;
                                Object[] name = new Object[1];
                                decodeNameC(nameLength, nameStart, (byte) (nameStart + 3), name);
                                stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                                Reflection.methodCache.put(-429903620, stepMethod);
                            }
                            ((Method) stepMethod).invoke(null, stepArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break roundFailed;
                        }
                        int doneNext = stateB + 49;
                        stateA = doneNext % 128;
                        int doneParity = doneNext % 2;
                        break;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            out[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Maps the key characters through the given codes or indices into a string.
    private static void decryptChars(char[] chars, int offset, byte[] codes, int[] indices, Object[] out) {
        try {
            int zero = 2 % 2;
            StateHolder holder = new StateHolder();
            char[] keyChars = XmlDeclaration.keyChars;
            Throwable failure;
            decodeFailed: {
                if (keyChars != null) {
                    int length = keyChars.length;
                    char[] mapped = new char[length];
                    int position = 0;
                    while (position < length) {
                        int next = stateA + 33;
                        stateB = next % 128;
                        if (next % 2 == 0) {
                            char current = keyChars[position];
                            char mappedValue;
                            try {
                                Object[] mapArgs = {(int) current};
                                Object mapMethod = Reflection.methodCache.get(816217031);
                                if (mapMethod == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class mapClass = (Class) Reflection.loadClass(31
                                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                            (char) Color.green(0), TextUtils.indexOf("", "", 0, 0) + 1909);
                                    byte nameLength = (byte) 0;
                                    byte nameStart = (byte) nameLength;
                                    Object[] name = new Object[1];
                                    decodeNameC(nameLength, nameStart, (byte) nameStart, name);
                                    mapMethod = mapClass.getMethod((String) name[0], int.class);
                                    Reflection.methodCache.put(816217031,
                                            mapMethod);
                                }
                                mappedValue = (Character) ((Method) mapMethod).invoke(null, mapArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break decodeFailed;
                            }
                            mapped[position] = mappedValue;
                            position >>>= 1;
                            continue;
                        }
                        char current = keyChars[position];
                        char mappedValue;
                        try {
                            Object[] mapArgs = {(int) current};
                            Object mapMethod = Reflection.methodCache.get(816217031);
                            if (mapMethod == null) {
                                int classLength = TextUtils.getOffsetAfter("", 0) + 30;
                                char classKey = (char) TextUtils.indexOf("", "");
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class mapClass = (Class) Reflection.loadClass(classLength,
                                        classKey, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1909);
                                byte nameLength = (byte) 0;
                                byte nameStart = (byte) nameLength;
                                Object[] name = new Object[1];
                                decodeNameC(nameLength, nameStart, (byte) nameStart, name);
                                mapMethod = mapClass.getMethod((String) name[0], int.class);
                                Reflection.methodCache.put(816217031, mapMethod);
                            }
                            mappedValue = (Character) ((Method) mapMethod).invoke(null, mapArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decodeFailed;
                        }
                        mapped[position] = mappedValue;
                        position++;
                    }
                    keyChars = mapped;
                }
                int offsetSeed = XmlDeclaration.keyOffset;
                int key;
                try {
                    Object[] keyArgs = {offsetSeed};
                    Object keyMethod = Reflection.methodCache.get(1037211225);
                    if (keyMethod == null) {
                        keyMethod = ((Class) Reflection.loadClass(17
                                - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16), View.getDefaultSize(0, 0) + 532))
                                .getMethod("", int.class);
                        Reflection.methodCache.put(1037211225, keyMethod);
                    }
                    key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                if (reverseKeys) {
                    int next = stateA + 73;
                    stateB = next % 128;
                    int parity = next % 2;
                    holder.length = codes.length;
                    char[] result = new char[holder.length];
                    holder.index = 0;
                    while (holder.index < holder.length) {
                        result[holder.index] = (char) (keyChars[codes[holder.length - 1
                                - holder.index] + offset] - key);
                        try {
                            Object[] stepArgs = {holder, holder};
                            Object stepMethod = Reflection.methodCache.get(-836371976);
                            if (stepMethod == null) {
                                Class stepClass = (Class) Reflection.loadClass(34
                                        - KeyEvent.normalizeMetaState(0), (char) (28010 - Color.red(0)),
                                        1614 - (ViewConfiguration.getEdgeSlop() >> 16));
                                byte nameLength = (byte) 0;
                                byte nameStart = (byte) nameLength;
                                Object[] name = new Object[1];
                                decodeNameC(nameLength, nameStart, (byte) (nameStart + 2), name);
                                stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                                Reflection.methodCache.put(-836371976, stepMethod);
                            }
                            ((Method) stepMethod).invoke(null, stepArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decodeFailed;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                if (forwardKeys) {
                    int next = stateA + 1;
                    stateB = next % 128;
                    char[] result;
                    if (next % 2 == 0) {
                        holder.length = chars.length;
                        result = new char[holder.length];
                    } else {
                        holder.length = chars.length;
                        result = new char[holder.length];
                    }
                    holder.index = 0;
                    while (holder.index < holder.length) {
                        int step = stateA + 33;
                        stateB = step % 128;
                        if (step % 2 == 0) {
                            int position = holder.index;
                            int total = holder.length;
                            int current = holder.index;
                            result[position] = (char) (keyChars[chars[0] >> offset] * key);
                            try {
                                Object[] stepArgs = {holder, holder};
                                Object stepMethod = Reflection.methodCache.get(-836371976);
                                if (stepMethod == null) {
                                    int classLength = View.MeasureSpec.getMode(0) + 34;
                                    char classKey = (char) (28010 - KeyEvent.normalizeMetaState(0));
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class stepClass = (Class) Reflection.loadClass(classLength,
                                            classKey,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 1614);
                                    byte nameLength = (byte) 0;
                                    byte nameStart = (byte) nameLength;
                                    Object[] name = new Object[1];
                                    decodeNameC(nameLength, nameStart, (byte) (nameStart + 2), name);
                                    stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                                    Reflection.methodCache.put(-836371976,
                                            stepMethod);
                                }
                                ((Method) stepMethod).invoke(null, stepArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break decodeFailed;
                            }
                        } else {
                            result[holder.index] = (char) (keyChars[chars[holder.length
                                    - 1 - holder.index] - offset] - key);
                            try {
                                Object[] stepArgs = {holder, holder};
                                Object stepMethod = Reflection.methodCache.get(-836371976);
                                if (stepMethod == null) {
                                    Class stepClass = (Class) Reflection.loadClass((ViewConfiguration.getDoubleTapTimeout()
                                            >> 16) + 34, (char) (TextUtils.getOffsetBefore("", 0) + 28010),
                                            1614 - Color.green(0));
                                    byte nameLength = (byte) 0;
                                    byte nameStart = (byte) nameLength;
                                    Object[] name = new Object[1];
                                    decodeNameC(nameLength, nameStart, (byte) (nameStart + 2), name);
                                    stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                                    Reflection.methodCache.put(-836371976,
                                            stepMethod);
                                }
                                ((Method) stepMethod).invoke(null, stepArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break decodeFailed;
                            }
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                int position = 0;
                holder.length = indices.length;
                char[] result = new char[holder.length];
                while (true) {
                    holder.index = position;
                    if (holder.index >= holder.length) {
                        break;
                    }
                    int next = stateA + 67;
                    stateB = next % 128;
                    int parity = next % 2;
                    result[holder.index] = (char) (keyChars[indices[holder.length - 1
                            - holder.index] - offset] - key);
                    position = holder.index + 1;
                }
                out[0] = new String(result);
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

    public XmlDeclaration(String value, boolean isProcessingInstruction) {
        Validate.notNull(value);
        this.value = value;
        this.isProcessingInstruction = isProcessingInstruction;
    }

    // Builds a name from encodedTableC.
    private static void decodeNameC(short count, byte start, byte seed, Object[] out) {
        byte[] table = encodedTableC;
        int tableIndex = start * 2 + 4;
        int last = count * 2;
        int value = 101 - seed;
        byte[] bytes = new byte[last + 1];
        int position;
        if (table == null) {
            int previous = tableIndex;
            tableIndex++;
            value += previous;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[tableIndex];
            tableIndex++;
            value += delta;
            position = nextPosition;
        }
    }

    static void initKeys() {
        forwardKeys = true;
        reverseKeys = true;
        keyOffset = -266895859;
        keyChars = new char[]{};
    }

    // Builds a name from encodedTableA.
    private static void decodeNameA(byte base, short length, short start, Object[] out) {
        int value = base * 40 + 77;
        byte[] table = encodedTableA;
        int size = length * 10;
        int tableIndex = start + 4;
        byte[] bytes = new byte[size + 17];
        int last = size + 16;
        int position = -1;
        if (table == null) {
            value = last + tableIndex - 9;
            position = -1;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            tableIndex++;
            value = value + table[tableIndex] - 9;
        }
    }

    // Builds a name from encodedTableB.
    private static void decodeNameB(byte base, int start, int length, Object[] out) {
        int value = 115 - base * 16;
        byte[] table = encodedTableB;
        int tableIndex = 12 - start * 9;
        int size = 43 - length * 33;
        byte[] bytes = new byte[size];
        int position;
        if (table == null) {
            position = 0;
            value = size + value - 9;
        } else {
            position = 0;
        }
        while (true) {
            tableIndex++;
            bytes[position] = (byte) value;
            if (++position == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + table[tableIndex] - 9;
        }
    }

    @Override
    void outerHtmlHead(Appendable appendable, int depth, Document.OutputSettings outputSettings) throws IOException {
        int zero = 2 % 2;
        int next = counterB + 123;
        counterA = next % 128;
        int parity = next % 2;
        String str = "?";
        Appendable append;
        String marker;
        chosen: {
            if (parity != 0) {
                append = appendable.append("<");
                boolean processing = this.isProcessingInstruction;
                int fault = 68 / 0;
                if (!!processing) {
                    marker = "!";
                    break chosen;
                }
            } else {
                append = appendable.append("<");
                if (this.isProcessingInstruction) {
                    marker = "!";
                    break chosen;
                }
            }
            int step = counterB + 93;
            counterA = step % 128;
            int stepParity = step % 2;
            marker = "?";
        }
        append.append(marker).append(coreValue());
        getWholeDeclaration(appendable, outputSettings);
        if (this.isProcessingInstruction) {
            int step = counterA + 97;
            counterB = step % 128;
            int stepParity = step % 2;
            str = "!";
        }
        appendable.append(str).append(">");
    }

    @Override
    void outerHtmlTail(Appendable appendable, int depth, Document.OutputSettings outputSettings) {
        int zero = 2 % 2;
        int next = counterA + 73;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public String toString() {
        int zero = 2 % 2;
        int next = counterA + 11;
        counterB = next % 128;
        int parity = next % 2;
        String str = outerHtml();
        next = counterB + 57;
        counterA = next % 128;
        if (next % 2 != 0) {
            int fault = 66 / 0;
        }
        return str;
    }

    public XmlDeclaration cloneDeclaration() {
        int zero = 2 % 2;
        int next = counterB + 77;
        counterA = next % 128;
        if (next % 2 != 0) {
            XmlDeclaration xmlDeclaration = (XmlDeclaration) super.cloneNode();
            ((Object) null).hashCode();
            throw null;
        }
        XmlDeclaration xmlDeclaration = (XmlDeclaration) super.cloneNode();
        next = counterB + 111;
        counterA = next % 128;
        if (next % 2 != 0) {
            int fault = 26 / 0;
        }
        return xmlDeclaration;
    }

    public String getWholeDeclaration() {
        int zero = 2 % 2;
        StringBuilder builder = StringUtil.borrowBuilder();
        try {
            getWholeDeclaration(builder, new Document.OutputSettings());
        } catch (IOException e) {
            throw new SerializationException(e);
        } catch (Exception e) {
            throw e;
        }
        String declaration = StringUtil.releaseBuilder(builder).trim();
        int next = counterB + 99;
        counterA = next % 128;
        int parity = next % 2;
        return declaration;
    }

    private void getWholeDeclaration(Appendable appendable, Document.OutputSettings outputSettings) throws IOException {
        int zero = 2 % 2;
        int next = counterB + 113;
        counterA = next % 128;
        int parity = next % 2;
        Iterator<Attribute> it = attributes().iterator();
        while (it.hasNext()) {
            int step = counterB + 109;
            counterA = step % 128;
            String key;
            String value;
            if (step % 2 != 0) {
                Attribute attribute = it.next();
                key = attribute.getKey();
                value = attribute.getValue();
                boolean isName = key.equals(nodeName());
                int fault = 67 / 0;
                if (isName) {
                    continue;
                }
            } else {
                Attribute attribute = it.next();
                key = attribute.getKey();
                value = attribute.getValue();
                if (!!key.equals(nodeName())) {
                    continue;
                }
            }
            appendable.append(' ');
            appendable.append(key);
            if (!value.isEmpty()) {
                appendable.append("=\"");
                Entities.escape(appendable, value, outputSettings, true, false, false, false);
                appendable.append('"');
            }
        }
        next = counterA + 43;
        counterB = next % 128;
        parity = next % 2;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        tableLengthA = 228;
        stateA = 0;
        stateB = 1;
        encodedTableB = new byte[]{};
        tableOffsetB = 30;
        encodedTableA = new byte[]{};
        tableOffsetA = 71;
        counterA = 0;
        counterB = 1;
        initKeys();
        keyCharA = '\u84a5';
        keyCharB = '\u532a';
        keyCharC = '\ubbbd';
        keyCharD = '\u1f78';
        int next = counterA + 73;
        counterB = next % 128;
        int parity = next % 2;
    }
}
