package com.google.api.client.testing.http;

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
import android.widget.Toast;

import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.testing.util.TestableByteArrayInputStream;
import com.google.api.client.util.Preconditions;
import com.google.api.client.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.CipherState;
import runtime.DecodeState;
import runtime.ReflectionCache;

/**
 * Mock for {@link LowLevelHttpResponse}.
 */
public class MockLowLevelHttpResponse extends LowLevelHttpResponse {
    private static long decodeKey;
    private static final byte[] methodNameBytes = {};
    private static final int methodNameBase;
    private static int decodeCounter;
    private static int altDecodeCounter;
    private static final byte[] classNameBytes;
    private static final int classNameSeed;
    private static final byte[] fieldNameBytes;
    private static final int fieldNameSeed;
    private static int flowCounter;
    private static int altFlowCounter;
    private static long cipherLongKey;
    private static int cipherIntKey;
    private static char cipherCharKey;
    private InputStream content;
    private String contentEncoding;
    private String contentType;
    private boolean isDisconnected;
    private String reasonPhrase;
    private int statusCode = 200;
    private List<String> headerNames = new ArrayList<>();
    private List<String> headerValues = new ArrayList<>();
    private long contentLength = -1L;

    static {
        methodNameBase = 200;
        decodeCounter = 0;
        altDecodeCounter = 1;
        classNameBytes = new byte[]{};
        classNameSeed = 7;
        fieldNameBytes = new byte[]{};
        fieldNameSeed = 63;
        flowCounter = 0;
        altFlowCounter = 1;
        initDecodeKey();
        cipherLongKey = -2553664363776926094L;
        cipherIntKey = -2122277262;
        cipherCharKey = '\u0132';
        int step = altFlowCounter + 25;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Decodes an encoded string through reflectively resolved helper methods.
    private static void decodeString(int seed, char[] encoded, Object[] result) {
        try {
            int i = 2 % 2;
            DecodeState state = new DecodeState();
            state.seed = seed;
            int length = encoded.length;
            long[] decoded = new long[length];
            state.index = 0;
            while (state.index < encoded.length) {
                int position = state.index;
                char current = encoded[state.index];
                Throwable error;
                failed: {
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        Object method = ReflectionCache.methodCache.get(-742635504);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1686,
                                    (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 63987),
                                    ImageFormat.getBitsPerPixel(0) + 33);
                            byte zero = (byte) 0;
                            method = type.getMethod(methodName(zero, (byte) (zero | 0xb), zero), int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(-742635504, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    decoded[position] = longValue ^ (decodeKey ^ 0xa7ad490572381787L);
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(645261644);
                        if (method == null) {
                            int classId = 1152 - TextUtils.indexOf("", '0', 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class type = (Class) ReflectionCache.loadClass(classId,
                                    (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                    30 - View.resolveSizeAndState(0, 0, 0));
                            byte zero = (byte) 0;
                            method = type.getMethod(methodName(zero, (byte) (zero | 0xd), zero), Object.class, Object.class);
                            ReflectionCache.methodCache.put(645261644, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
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
            char[] chars = new char[length];
            state.index = 0;
            int step = decodeCounter + 71;
            altDecodeCounter = step % 128;
            int parity = step % 2;
            while (state.index < encoded.length) {
                int loopStep = altDecodeCounter + 77;
                decodeCounter = loopStep % 128;
                int loopParity = loopStep % 2;
                chars[state.index] = (char) (int) decoded[state.index];
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methodCache.get(645261644);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(1153 - KeyEvent.keyCodeFromString(""),
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                TextUtils.getTrimmedLength("") + 30);
                        byte zero = (byte) 0;
                        method = type.getMethod(methodName(zero, (byte) (zero | 0xd), zero), Object.class, Object.class);
                        ReflectionCache.methodCache.put(645261644, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds a header to the HTTP response for the specific name and value.
     *
     * @param name name to represent the field name
     * @param value value to represent the field value
     */
    public MockLowLevelHttpResponse addHeader(String name, String value) {
        int i = 2 % 2;
        int step = flowCounter + 49;
        altFlowCounter = step % 128;
        int parity = step % 2;
        headerNames.add(Preconditions.checkNotNull(name));
        headerValues.add(Preconditions.checkNotNull(value));
        int nextStep = flowCounter + 79;
        altFlowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return this;
    }

    public MockLowLevelHttpResponse setContent(String content) {
        int i = 2 % 2;
        int counter = altFlowCounter;
        int step = counter + 81;
        flowCounter = step % 128;
        int parity = step % 2;
        MockLowLevelHttpResponse response;
        if (content == null) {
            counter += 117;
            flowCounter = counter % 128;
            int nullParity = counter % 2;
            response = setZeroContent();
        } else {
            response = setContent(StringUtils.getBytesUtf8(content));
        }
        return response;
    }

    // Decodes an encoded string with a key-scheduled cipher driven by reflectively resolved helpers.
    private static void decodeWithKeys(char[] table, char[] key, char keyMask, char[] input, int tableOffset, Object[] result) {
        try {
            int i = 2 % 2;
            CipherState state = new CipherState();
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= keyMask;
            tableCopy[2] += (char) tableOffset;
            int inputLength = input.length;
            char[] output = new char[inputLength];
            state.index = 0;
            while (state.index < inputLength) {
                int loopStep = decodeCounter + 65;
                altDecodeCounter = loopStep % 128;
                int loopParity = loopStep % 2;
                int tableIndex;
                try {
                    Object[] args = {state};
                    Object method = ReflectionCache.methodCache.get(963142528);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0) + 913,
                                (char) TextUtils.getOffsetAfter("", 0), 19 - View.getDefaultSize(0, 0));
                        byte zero = (byte) 0;
                        byte count = (byte) (zero + 3);
                        method = type.getMethod(methodName(zero, count, (byte) (count - 3)), Object.class);
                        ReflectionCache.methodCache.put(963142528, method);
                    }
                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int keyIndex;
                try {
                    Object[] args = {state};
                    Object method = ReflectionCache.methodCache.get(-610923309);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class type = (Class) ReflectionCache.loadClass(1031
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (TextUtils.indexOf("", '0', 0, 0) + 55206),
                                24 - (KeyEvent.getMaxKeyCode() >> 16));
                        byte zero = (byte) 0;
                        byte count = (byte) zero;
                        method = type.getMethod(methodName(zero, count, (byte) count), Object.class);
                        ReflectionCache.methodCache.put(-610923309, method);
                    }
                    keyIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int scaledKey = keyCopy[state.index % 4] * 32718;
                char tableChar = tableCopy[tableIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = scaledKey;
                    args[0] = state;
                    Object method = ReflectionCache.methodCache.get(-1708017764);
                    if (method == null) {
                        int classId = 932 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class type = (Class) ReflectionCache.loadClass(classId,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 25994),
                                24 - TextUtils.indexOf("", "", 0, 0));
                        byte nameLength = (byte) methodNameBytes.length;
                        method = type.getMethod(methodName((byte) 0, nameLength, (byte) (nameLength - 4)), Object.class, int.class, int.class);
                        ReflectionCache.methodCache.put(-1708017764, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int scaledEntry = keyCopy[keyIndex] * 32718;
                char entryChar = tableCopy[tableIndex];
                char swapped;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) entryChar;
                    args[0] = scaledEntry;
                    Object method = ReflectionCache.methodCache.get(1593489276);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0) + 308,
                                (char) (TextUtils.indexOf("", "", 0, 0) + 9013), 15 - TextUtils.indexOf("", "", 0));
                        byte zero = (byte) 0;
                        byte count = (byte) (zero + 1);
                        method = type.getMethod(methodName(zero, count, (byte) (count - 1)), int.class, int.class);
                        ReflectionCache.methodCache.put(1593489276, method);
                    }
                    swapped = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                tableCopy[keyIndex] = swapped;
                keyCopy[keyIndex] = state.value;
                int position = state.index;
                char inputChar = input[state.index];
                output[position] = (char) (int) (keyCopy[keyIndex] ^ inputChar ^ (cipherLongKey ^ 0xdc8f8fca81809e72L)
                        ^ (int) (cipherIntKey ^ 0xdc8f8fca81809e72L)
                        ^ (char) (int) (cipherCharKey ^ 0xdc8f8fca81809e72L));
                state.index++;
                int endStep = decodeCounter + 7;
                altDecodeCounter = endStep % 128;
                int endParity = endStep % 2;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the binary content of the HTTP response.
     */
    public MockLowLevelHttpResponse setContent(byte[] content) {
        int i = 2 % 2;
        if (content == null) {
            int step = flowCounter + 39;
            altFlowCounter = step % 128;
            int parity = step % 2;
            MockLowLevelHttpResponse response = setZeroContent();
            int nextStep = altFlowCounter + 17;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return response;
        }
        this.content = new TestableByteArrayInputStream(content);
        setContentLength(content.length);
        return this;
    }

    /**
     * Sets the HTTP response content as zero bytes.
     */
    public MockLowLevelHttpResponse setZeroContent() {
        int i = 2 % 2;
        int step = altFlowCounter + 41;
        flowCounter = step % 128;
        int parity = step % 2;
        content = null;
        setContentLength(0L);
        int nextStep = flowCounter + 111;
        altFlowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return this;
    }

    @Override
    public InputStream getContent() throws IOException {
        int i = 2 % 2;
        int step = flowCounter + 115;
        int counter = step % 128;
        altFlowCounter = counter;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        InputStream content = this.content;
        counter += 7;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return content;
    }

    @Override
    public String getContentEncoding() {
        int i = 2 % 2;
        int counter = flowCounter;
        int step = counter + 85;
        altFlowCounter = step % 128;
        int parity = step % 2;
        String contentEncoding = this.contentEncoding;
        int nextStep = counter + 51;
        altFlowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return contentEncoding;
    }

    @Override
    public long getContentLength() {
        int i = 2 % 2;
        int step = flowCounter + 57;
        altFlowCounter = step % 128;
        long contentLength;
        if (step % 2 == 0) {
            contentLength = this.contentLength;
            int trap = 63 / 0;
        } else {
            contentLength = this.contentLength;
        }
        return contentLength;
    }

    @Override
    public final String getContentType() {
        int i = 2 % 2;
        int step = altFlowCounter + 125;
        flowCounter = step % 128;
        int parity = step % 2;
        String contentType = this.contentType;
        if (parity != 0) {
            int trap = 63 / 0;
        }
        return contentType;
    }

    // Runs an integrity check through reflectively loaded classes before returning the header count.
    @Override
    public int getHeaderCount() {
        try {
            int i = 2 % 2;
            Class stateClass = (Class) ReflectionCache.loadClass(Color.blue(0) + 1031,
                    (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 55205),
                    72 - AndroidCharacter.getMirror('0'));
            byte[] nameBytes = fieldNameBytes;
            byte first = (byte) -nameBytes[14];
            byte second = (byte) first;
            Object[] timestampName = new Object[1];
            fieldName(first, second, (byte) second, timestampName);
            long timestamp = stateClass.getField((String) timestampName[0]).getLong(null);
            Throwable error;
            failed: {
                Object[] checkResult;
                resolved: {
                    if (timestamp != -1L) {
                        int step = flowCounter + 23;
                        altFlowCounter = step % 128;
                        int parity = step % 2;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int timeClassSeed = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                                + 46261;
                        char[] timeClassChars = {};
                        Object[] timeClassName = new Object[1];
                        decodeString(timeClassSeed, timeClassChars, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int timeMethodSeed = 62549 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        char[] timeMethodChars = {};
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeMethodSeed, timeMethodChars, timeMethodName);
                        if (timestamp + 2050L >= ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            int branchStep = altFlowCounter + 21;
                            flowCounter = branchStep % 128;
                            Object cached;
                            if (branchStep % 2 != 0) {
                                Class holderClass = (Class) ReflectionCache.loadClass(Color.blue(0) + 1031,
                                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 55206),
                                        24 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                byte resultFirst = (byte) (nameBytes[14] + 1);
                                byte resultSecond = (byte) resultFirst;
                                Object[] resultName = new Object[1];
                                fieldName(resultFirst, resultSecond, (byte) resultSecond, resultName);
                                Object stored = holderClass.getField((String) resultName[0]).get(null);
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = 0;
                                    args[1] = -505202755;
                                    args[0] = stored;
                                    Object method = ReflectionCache.methodCache.get(-825251198);
                                    if (method == null) {
                                        int classId = 1954 - Color.alpha(0);
                                        char classKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 51452);
                                        float length = PointF.length(0.0F, 0.0F);
                                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                                14 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                                .getMethod("read", Object[].class, int.class, int.class);
                                        ReflectionCache.methodCache.put(-825251198, method);
                                    }
                                    cached = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failed;
                                }
                            } else {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int classId = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1030;
                                char classKey = (char) (55205 - Drawable.resolveOpacity(0, 0));
                                float minVolume = AudioTrack.getMinVolume();
                                Class holderClass = (Class) ReflectionCache.loadClass(classId, classKey,
                                        24 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                byte resultFirst = (byte) (nameBytes[14] + 1);
                                byte resultSecond = (byte) resultFirst;
                                Object[] resultName = new Object[1];
                                fieldName(resultFirst, resultSecond, (byte) resultSecond, resultName);
                                Object stored = holderClass.getField((String) resultName[0]).get(null);
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = 0;
                                    args[1] = -505202755;
                                    args[0] = stored;
                                    Object method = ReflectionCache.methodCache.get(-825251198);
                                    if (method == null) {
                                        int readerId = 1953 - (byte) KeyEvent.getModifierMetaStateMask();
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        method = ((Class) ReflectionCache.loadClass(readerId,
                                                (char) (51453
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                                View.resolveSizeAndState(0, 0, 0) + 14))
                                                .getMethod("read", Object[].class, int.class, int.class);
                                        ReflectionCache.methodCache.put(-825251198, method);
                                    }
                                    cached = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failed;
                                }
                            }
                            try {
                                checkResult = (Object[]) cached;
                                break resolved;
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                        }
                    }
                    int contextClassSeed = 497 - AndroidCharacter.getMirror('0');
                    char[] contextClassChars = {};
                    Object[] contextClassName = new Object[1];
                    decodeString(contextClassSeed, contextClassChars, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodSeed = TextUtils.getCapsMode("", 0, 0) + 29759;
                    char[] contextMethodChars = {};
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodSeed, contextMethodChars, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int codeClassSeed = 17468 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    char[] codeClassChars = {};
                    Object[] codeClassName = new Object[1];
                    decodeString(codeClassSeed, codeClassChars, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    int codeMethodSeed = (ViewConfiguration.getEdgeSlop() >> 16) + 15919;
                    char[] codeMethodChars = {};
                    Object[] codeMethodName = new Object[1];
                    decodeString(codeMethodSeed, codeMethodChars, codeMethodName);
                    int instanceCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] args = new Object[3];
                        args[2] = -505202755;
                        args[1] = instanceCode;
                        args[0] = context;
                        byte[] classBytes = classNameBytes;
                        byte marker = classBytes[35];
                        byte negated = (byte) -marker;
                        Object[] checkerClassName = new Object[1];
                        className(negated, (byte) (negated - 1), (byte) -marker, checkerClassName);
                        Class<?> checkerClass = Class.forName((String) checkerClassName[0]);
                        byte methodMarker = classBytes[35];
                        byte negatedMethod = (byte) -methodMarker;
                        Object[] checkerMethodName = new Object[1];
                        className((byte) (methodMarker + 1), negatedMethod, (byte) (negatedMethod - 1), checkerMethodName);
                        String checkerMethod = (String) checkerMethodName[0];
                        Class[] parameterTypes = new Class[3];
                        char[] table = {};
                        char[] key = {};
                        float complexToFloat = TypedValue.complexToFloat(0);
                        char keyMask = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        char[] input = {};
                        int tableOffset = 410761712 - Color.argb(0, 0, 0, 0);
                        Object[] parameterTypeName = new Object[1];
                        decodeWithKeys(table, key, keyMask, input, tableOffset, parameterTypeName);
                        parameterTypes[0] = Class.forName((String) parameterTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        checkResult = (Object[]) checkerClass.getMethod(checkerMethod, parameterTypes).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    if (context != null) {
                        Class holderClass = (Class) ReflectionCache.loadClass(View.resolveSize(0, 0) + 1031,
                                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 55205),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 24);
                        byte resultFirst = (byte) (nameBytes[14] + 1);
                        byte resultSecond = (byte) resultFirst;
                        Object[] resultName = new Object[1];
                        fieldName(resultFirst, resultSecond, (byte) resultSecond, resultName);
                        holderClass.getField((String) resultName[0]).set(null, checkResult);
                        long now;
                        try {
                            int timeClassSeed = 46261 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            char[] timeClassChars = {};
                            Object[] timeClassName = new Object[1];
                            decodeString(timeClassSeed, timeClassChars, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            int timeMethodSeed = 62549 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            char[] timeMethodChars = {};
                            Object[] timeMethodName = new Object[1];
                            decodeString(timeMethodSeed, timeMethodChars, timeMethodName);
                            now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                        } catch (Exception exception) {
                            throw new RuntimeException();
                        }
                        Long boxedNow = now;
                        Class timestampHolder = (Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0) + 1031,
                                (char) (55204 - (byte) KeyEvent.getModifierMetaStateMask()),
                                24 - (android.os.Process.myPid() >> 22));
                        byte timeFirst = (byte) -nameBytes[14];
                        byte timeSecond = (byte) timeFirst;
                        Object[] timeFieldName = new Object[1];
                        fieldName(timeFirst, timeSecond, (byte) timeSecond, timeFieldName);
                        timestampHolder.getField((String) timeFieldName[0]).set(null, boxedNow);
                    }
                }
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual == expected) {
                    int releaseArgument = ((int[]) checkResult[2])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = releaseArgument;
                        args[0] = checkResult;
                        Object method = ReflectionCache.methodCache.get(-825251198);
                        if (method == null) {
                            int classId = 1954 - Gravity.getAbsoluteGravity(0, 0);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method = ((Class) ReflectionCache.loadClass(classId,
                                    (char) ((degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1) + 51452),
                                    TextUtils.getTrimmedLength("") + 14))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ReflectionCache.methodCache.put(-825251198, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                } else {
                    int[] trap = new int[actual];
                    int lastIndex = actual - 1;
                    trap[lastIndex] = 1;
                    Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
                    int releaseArgument = ((int[]) checkResult[2])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = releaseArgument;
                        args[0] = checkResult;
                        Object method = ReflectionCache.methodCache.get(-825251198);
                        if (method == null) {
                            int classId = 1954 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char classKey = (char) (51452 - ExpandableListView.getPackedPositionType(0L));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                    15 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ReflectionCache.methodCache.put(-825251198, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                }
                return headerNames.size();
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getHeaderName(int index) {
        int i = 2 % 2;
        int step = altFlowCounter + 95;
        flowCounter = step % 128;
        int parity = step % 2;
        String name = headerNames.get(index);
        int nextStep = altFlowCounter + 65;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return name;
    }

    @Override
    public String getHeaderValue(int index) {
        int i = 2 % 2;
        int step = altFlowCounter + 37;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            String value = headerValues.get(index);
            ((Object) null).hashCode();
            throw null;
        }
        String value = headerValues.get(index);
        int nextStep = flowCounter + 39;
        altFlowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 43 / 0;
        }
        return value;
    }

    @Override
    public String getReasonPhrase() {
        int i = 2 % 2;
        int counter = altFlowCounter;
        int step = counter + 61;
        flowCounter = step % 128;
        String reasonPhrase;
        if (step % 2 != 0) {
            reasonPhrase = this.reasonPhrase;
            int trap = 55 / 0;
        } else {
            reasonPhrase = this.reasonPhrase;
        }
        counter += 61;
        flowCounter = counter % 128;
        int parity = counter % 2;
        return reasonPhrase;
    }

    @Override
    public int getStatusCode() {
        int i = 2 % 2;
        int counter = altFlowCounter;
        int step = counter + 31;
        flowCounter = step % 128;
        int parity = step % 2;
        int statusCode = this.statusCode;
        int nextStep = counter + 27;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 64 / 0;
        }
        return statusCode;
    }

    @Override
    public String getStatusLine() {
        int i = 2 % 2;
        StringBuilder builder = new StringBuilder();
        builder.append(statusCode);
        String reasonPhrase = this.reasonPhrase;
        if (reasonPhrase != null) {
            int step = flowCounter + 65;
            altFlowCounter = step % 128;
            int parity = step % 2;
            builder.append(reasonPhrase);
            int nextStep = altFlowCounter + 57;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        return builder.toString();
    }

    public final List<String> getHeaderNames() {
        int i = 2 % 2;
        int counter = flowCounter;
        int step = counter + 91;
        altFlowCounter = step % 128;
        int parity = step % 2;
        List<String> headerNames = this.headerNames;
        int nextStep = counter + 57;
        altFlowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return headerNames;
    }

    public MockLowLevelHttpResponse setHeaderNames(List<String> headerNames) {
        int i = 2 % 2;
        int step = altFlowCounter + 109;
        flowCounter = step % 128;
        int parity = step % 2;
        this.headerNames = Preconditions.checkNotNull(headerNames);
        int nextStep = altFlowCounter + 69;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    public final List<String> getHeaderValues() {
        int i = 2 % 2;
        int step = flowCounter + 45;
        int counter = altFlowCounter = step % 128;
        int parity = step % 2;
        List<String> headerValues = this.headerValues;
        int nextStep = counter + 105;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return headerValues;
    }

    public MockLowLevelHttpResponse setHeaderValues(List<String> headerValues) {
        int i = 2 % 2;
        int step = flowCounter + 87;
        altFlowCounter = step % 128;
        int parity = step % 2;
        this.headerValues = Preconditions.checkNotNull(headerValues);
        int nextStep = altFlowCounter + 85;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return this;
    }

    public MockLowLevelHttpResponse setContent(InputStream content) {
        int i = 2 % 2;
        int step = flowCounter + 115;
        int counter = altFlowCounter = step % 128;
        int parity = step % 2;
        this.content = content;
        int nextStep = counter + 61;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return this;
    }

    public MockLowLevelHttpResponse setContentType(String contentType) {
        int i = 2 % 2;
        int counter = flowCounter;
        int step = counter + 117;
        altFlowCounter = step % 128;
        int parity = step % 2;
        this.contentType = contentType;
        if (parity == 0) {
            throw null;
        }
        counter += 79;
        altFlowCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return this;
    }

    public MockLowLevelHttpResponse setContentEncoding(String contentEncoding) {
        int i = 2 % 2;
        int step = altFlowCounter + 9;
        flowCounter = step % 128;
        int parity = step % 2;
        this.contentEncoding = contentEncoding;
        if (parity != 0) {
            int trap = 38 / 0;
        }
        return this;
    }

    public MockLowLevelHttpResponse setContentLength(long contentLength) {
        int i = 2 % 2;
        int counter = altFlowCounter;
        int step = counter + 125;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.contentLength = contentLength;
            throw null;
        }
        this.contentLength = contentLength;
        boolean valid;
        if (contentLength >= -1L) {
            counter += 11;
            flowCounter = counter % 128;
            int parity = counter % 2;
            valid = true;
        } else {
            valid = false;
        }
        Preconditions.checkArgument(valid);
        return this;
    }

    public MockLowLevelHttpResponse setStatusCode(int statusCode) {
        int i = 2 % 2;
        int counter = altFlowCounter;
        int step = counter + 63;
        flowCounter = step % 128;
        int parity = step % 2;
        this.statusCode = statusCode;
        int nextStep = counter + 73;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return this;
    }

    public MockLowLevelHttpResponse setReasonPhrase(String reasonPhrase) {
        int i = 2 % 2;
        int step = flowCounter + 55;
        altFlowCounter = step % 128;
        int parity = step % 2;
        this.reasonPhrase = reasonPhrase;
        if (parity == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public void disconnect() throws IOException {
        int i = 2 % 2;
        int step = altFlowCounter + 19;
        flowCounter = step % 128;
        int parity = step % 2;
        isDisconnected = true;
        super.disconnect();
        int nextStep = altFlowCounter + 51;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    public boolean isDisconnected() {
        int i = 2 % 2;
        int step = altFlowCounter + 97;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        boolean isDisconnected = this.isDisconnected;
        int nextStep = counter + 75;
        altFlowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return isDisconnected;
    }

    static void initDecodeKey() {
        decodeKey = -3097019476174839786L;
    }

    // Builds a reflective method name from the encoded method name bytes.
    private static String methodName(short count, short base, byte start) {
        int value = base + 102;
        int last = count * 3;
        byte[] source = methodNameBytes;
        int position = 3 - start * 2;
        byte[] bytes = new byte[last + 1];
        int index = -1;
        if (source == null) {
            value += last;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            position++;
            if (index == last) {
                return new String(bytes, 0);
            }
            value += source[position];
        }
    }

    // Builds a reflective field name from the encoded field name bytes.
    private static void fieldName(byte start, int base, short count, Object[] result) {
        byte[] source = fieldNameBytes;
        int value = 119 - base * 37;
        int position = 30 - start * 27;
        int scaled = count * 23;
        byte[] bytes = new byte[scaled + 5];
        int last = scaled + 4;
        int index = -1;
        if (source == null) {
            value = position + last;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            if (index == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += source[position];
        }
    }

    // Builds a class or method name from the encoded class name bytes.
    private static void className(int start, int base, int count, Object[] result) {
        int scaled = count * 23;
        int position = 57 - start * 53;
        byte[] source = classNameBytes;
        int value = 111 - base * 46;
        byte[] bytes = new byte[scaled + 31];
        int last = scaled + 30;
        int index = 0;
        if (source == null) {
            value = position++ + value - 6;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[position];
            index++;
            position++;
            value = value + delta - 6;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
