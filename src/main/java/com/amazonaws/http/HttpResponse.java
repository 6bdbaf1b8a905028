package com.amazonaws.http;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import runtime.DecodeCursor;
import runtime.ReflectionCache;

/**
 * Contains the http response from a request.
 */
public class HttpResponse {
    public final String requestUrl;
    public final int statusCode;
    public final Map<String, String> headers;
    private InputStream decodedStream;
    final InputStream content;

    HttpResponse(String requestUrl, int statusCode, Map map, InputStream inputStream, byte ignored) {
        this(requestUrl, statusCode, map, inputStream);
    }

    private HttpResponse(String requestUrl, int statusCode, Map<String, String> headers,
            InputStream inputStream) {
        this.requestUrl = requestUrl;
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = inputStream;
    }

    /**
     * 
     * @return the content, unzipped when the Content-Encoding header is gzip
     */
    public final InputStream getContent() throws IOException {
        if (decodedStream == null) {
            synchronized (this) {
                if (content != null) {
                    String contentEncoding = headers.get("Content-Encoding");
                    if ("gzip".equals(contentEncoding)) {
                        decodedStream = new GZIPInputStream(content);
                    } else {
                        decodedStream = content;
                    }
                }
            }
        }
        return decodedStream;
    }

    /**
     * A builder for HttpResponse.
     */
    public static class Builder {
        private static boolean reverseInput;
        private static boolean useCharsFirst;
        private static char[] tableA;
        private static int seedA;
        private static final byte[] keyBytesG = {};
        private static final int keyLenH;
        private static int lastState;
        private static int nextState;
        private static final byte[] encodedBytes;
        private static final int encodedSeed;
        private static final byte[] encodedNames;
        private static final int encodedKey;
        private static int stateA;
        private static int stateB;
        private static boolean flagA;
        private static boolean flagB;
        private static int seedB;
        private static char[] tableB;
        int offset;
        String url;
        InputStream stream;
        final Map<String, String> headers = new HashMap<>();

        static {
            keyLenH = 54;
            lastState = 0;
            nextState = 1;
            encodedBytes = new byte[]{};
            encodedSeed = 247;
            encodedNames = new byte[]{};
            encodedKey = 57;
            stateA = 0;
            stateB = 1;
            init();
            flagA = true;
            flagB = true;
            seedB = -266895653;
            tableB = new char[]{};
            int step = stateA + 111;
            stateB = step % 128;
            int parity = step % 2;
        }

        /**
         * Decodes a string through tableA, walking the chosen input backwards.
         */
        private static void decodeCharsA(char[] tmp, int offset, byte[] input, int[] tmp2, Object[] args) {
            try {
                int x = 2 % 2;
                DecodeCursor cursor = new DecodeCursor();
                char[] table = tableA;
                if (table != null) {
                    int len = table.length;
                    char[] cloned = new char[len];
                    int i = 0;
                    while (i < len) {
                        char c = table[i];
                        char decodedChar;
                        try {
                            Object[] charArgs = {(int) c};
                            Object method = ReflectionCache.methodCache.get(816217031);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass((android.os.Process.myPid() >> 22) + 30,
                                        (char) ExpandableListView.getPackedPositionType(0L),
                                        1909 - View.resolveSize(0, 0));
                                byte b = (byte) 0;
                                Object[] nameArgs = new Object[1];
                                decodeBytesC(b, b, (byte) (b + 1), nameArgs);
                                method = cls.getMethod((String) nameArgs[0], int.class);
                                ReflectionCache.methodCache.put(816217031, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, charArgs);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        cloned[i] = decodedChar;
                        i++;
                        int step = nextState + 85;
                        lastState = step % 128;
                        int parity = step % 2;
                    }
                    table = cloned;
                }
                int baseKey = seedA;
                int keyBase;
                try {
                    Object[] keyArgs = {baseKey};
                    Object method = ReflectionCache.methodCache.get(1037211225);
                    if (method == null) {
                        int classId = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17;
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(classId,
                                (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 532)).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1037211225, method);
                    }
                    keyBase = (Integer) ((Method) method).invoke(null, keyArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                if (reverseInput) {
                    cursor.length = input.length;
                    char[] cloned2 = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        cloned2[cursor.index] = (char) (table[input[cursor.length - 1 - cursor.index] + offset] - keyBase);
                        try {
                            Object[] cursorArgs = {cursor, cursor};
                            Object method = ReflectionCache.methodCache.get(-836371976);
                            if (method == null) {
                                int classId = (ViewConfiguration.getJumpTapTimeout() >> 16) + 34;
                                float length = PointF.length(0.0F, 0.0F);
                                Class cls = (Class) ReflectionCache.loadClass(classId,
                                        (char) (28010 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                        Color.blue(0) + 1614);
                                byte b = (byte) 0;
                                Object[] nameArgs = new Object[1];
                                decodeBytesC(b, b, b, nameArgs);
                                method = cls.getMethod((String) nameArgs[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-836371976, method);
                            }
                            ((Method) method).invoke(null, cursorArgs);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                    String result = new String(cloned2);
                    int step = nextState + 101;
                    lastState = step % 128;
                    if (step % 2 != 0) {
                        int quotient = 45 / 0;
                        args[0] = result;
                        return;
                    }
                    args[0] = result;
                    return;
                }
                if (!useCharsFirst) {
                    cursor.length = tmp2.length;
                    char[] cloned3 = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        int step = lastState + 73;
                        nextState = step % 128;
                        int parity = step % 2;
                        cloned3[cursor.index] = (char) (table[tmp2[cursor.length - 1 - cursor.index] - offset] - keyBase);
                        cursor.index++;
                    }
                    args[0] = new String(cloned3);
                    return;
                }
                cursor.length = tmp.length;
                char[] cloned4 = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    cloned4[cursor.index] = (char) (table[tmp[cursor.length - 1 - cursor.index] - offset] - keyBase);
                    try {
                        Object[] cursorArgs = {cursor, cursor};
                        Object method = ReflectionCache.methodCache.get(-836371976);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(33 - android.os.Process.getGidForName(""),
                                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 28010),
                                    TextUtils.getOffsetBefore("", 0) + 1614);
                            byte b = (byte) 0;
                            Object[] nameArgs = new Object[1];
                            decodeBytesC(b, b, b, nameArgs);
                            method = cls.getMethod((String) nameArgs[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(-836371976, method);
                        }
                        ((Method) method).invoke(null, cursorArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                args[0] = new String(cloned4);
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Decodes a string through tableB, walking the chosen input backwards.
         */
        private static void decodeCharsB(byte[] tmp, int offset, char[] input, int[] tmp2, Object[] args) {
            try {
                int x = 2 % 2;
                DecodeCursor cursor = new DecodeCursor();
                char[] table = tableB;
                if (table != null) {
                    int len = table.length;
                    char[] cloned = new char[len];
                    for (int i = 0; i < len; i++) {
                        char c = table[i];
                        char decodedChar;
                        try {
                            Object[] charArgs = {(int) c};
                            Object method = ReflectionCache.methodCache.get(816217031);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0) + 30,
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 1909);
                                byte b = (byte) 0;
                                Object[] nameArgs = new Object[1];
                                decodeBytesC(b, b, (byte) (b + 1), nameArgs);
                                method = cls.getMethod((String) nameArgs[0], int.class);
                                ReflectionCache.methodCache.put(816217031, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, charArgs);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        cloned[i] = decodedChar;
                    }
                    table = cloned;
                }
                int baseKey = seedB;
                int keyBase;
                try {
                    Object[] keyArgs = {baseKey};
                    Object method = ReflectionCache.methodCache.get(1037211225);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(18
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) Gravity.getAbsoluteGravity(0, 0),
                                532 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1037211225, method);
                    }
                    keyBase = (Integer) ((Method) method).invoke(null, keyArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                if (!flagB) {
                    if (flagA) {
                        int step = nextState + 5;
                        lastState = step % 128;
                        char[] cloned2;
                        if (step % 2 != 0) {
                            cursor.length = input.length;
                            cloned2 = new char[cursor.length];
                        } else {
                            cursor.length = input.length;
                            cloned2 = new char[cursor.length];
                        }
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            cloned2[cursor.index] = (char) (table[input[cursor.length - 1 - cursor.index] - offset] - keyBase);
                            try {
                                Object[] cursorArgs = {cursor, cursor};
                                Object method = ReflectionCache.methodCache.get(-836371976);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                                            >> 16) + 34, (char) ((android.os.Process.myPid() >> 22) + 28010),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 1615);
                                    byte b = (byte) 0;
                                    Object[] nameArgs = new Object[1];
                                    decodeBytesC(b, b, b, nameArgs);
                                    method = cls.getMethod((String) nameArgs[0], Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-836371976, method);
                                }
                                ((Method) method).invoke(null, cursorArgs);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                        }
                        args[0] = new String(cloned2);
                        return;
                    }
                    int nextIndex = 0;
                    cursor.length = tmp2.length;
                    char[] cloned3 = new char[cursor.length];
                    while (true) {
                        cursor.index = nextIndex;
                        if (cursor.index >= cursor.length) {
                            break;
                        }
                        cloned3[cursor.index] = (char) (table[tmp2[cursor.length - 1 - cursor.index] - offset] - keyBase);
                        nextIndex = cursor.index + 1;
                    }
                    String result = new String(cloned3);
                    int step = lastState + 63;
                    nextState = step % 128;
                    int parity = step % 2;
                    args[0] = result;
                    return;
                }
                cursor.length = tmp.length;
                char[] cloned4 = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    int step = lastState + 125;
                    nextState = step % 128;
                    if (step % 2 == 0) {
                        cloned4[cursor.index] = (char) (table[tmp[cursor.length >>> 1 >> cursor.index] >> offset] + keyBase);
                        try {
                            Object[] cursorArgs = {cursor, cursor};
                            Object method = ReflectionCache.methodCache.get(-836371976);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                Class cls = (Class) ReflectionCache.loadClass(34
                                        - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        (char) (28009 - android.os.Process.getGidForName("")),
                                        TextUtils.getOffsetBefore("", 0) + 1614);
                                byte b = (byte) 0;
                                Object[] nameArgs = new Object[1];
                                decodeBytesC(b, b, b, nameArgs);
                                method = cls.getMethod((String) nameArgs[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-836371976, method);
                            }
                            ((Method) method).invoke(null, cursorArgs);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    } else {
                        cloned4[cursor.index] = (char) (table[tmp[cursor.length - 1 - cursor.index] + offset] - keyBase);
                        try {
                            Object[] cursorArgs = {cursor, cursor};
                            Object method = ReflectionCache.methodCache.get(-836371976);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(34 - TextUtils.getOffsetAfter("", 0),
                                        (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 28010),
                                        1614 - Gravity.getAbsoluteGravity(0, 0));
                                byte b = (byte) 0;
                                Object[] nameArgs = new Object[1];
                                decodeBytesC(b, b, b, nameArgs);
                                method = cls.getMethod((String) nameArgs[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-836371976, method);
                            }
                            ((Method) method).invoke(null, cursorArgs);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                }
                args[0] = new String(cloned4);
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        public final Builder url(String url) {
            try {
                int x = 2 % 2;
                int step = stateA + 103;
                stateB = step % 128;
                int parity = step % 2;
                byte[] names;
                long storedValue;
                try {
                    Class cls = (Class) ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                            >> 16) + 13, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            ExpandableListView.getPackedPositionGroup(0L) + 732);
                    names = encodedNames;
                    byte b = names[1];
                    byte b1 = names[43];
                    Object[] nameArgs = new Object[1];
                    decodeBytesA(b, (byte) (b & 1), b1, nameArgs);
                    storedValue = cls.getField((String) nameArgs[0]).getLong(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Object[] state = null;
                boolean ready = false;
                if (storedValue != -1L) {
                    int checkStep = stateB + 115;
                    stateA = checkStep % 128;
                    int checkParity = checkStep % 2;
                    long limit = storedValue + 1891L;
                    long currentValue;
                    try {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int classKey = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126;
                        byte[] classBytes = {};
                        Object[] classArgs = new Object[1];
                        decodeCharsA(null, classKey, classBytes, null, classArgs);
                        Class<?> cls = Class.forName((String) classArgs[0]);
                        int methodKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 127;
                        byte[] methodBytes = {};
                        Object[] methodArgs = new Object[1];
                        decodeCharsA(null, methodKey, methodBytes, null, methodArgs);
                        currentValue = ((Long) cls.getDeclaredMethod((String) methodArgs[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    if (limit >= currentValue) {
                        int classId = View.combineMeasuredStates(0, 0) + 13;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class cls = (Class) ReflectionCache.loadClass(classId,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                - 1), View.resolveSizeAndState(0, 0, 0) + 732);
                        byte b = names[43];
                        Object[] nameArgs = new Object[1];
                        decodeBytesA((byte) (b - 1), b, (byte) (b + 1), nameArgs);
                        Object fieldValue = cls.getField((String) nameArgs[0]).get(null);
                        try {
                            Object[] rangeArgs = new Object[3];
                            rangeArgs[2] = 17;
                            rangeArgs[1] = 0;
                            rangeArgs[0] = -1732396563;
                            Object method = ReflectionCache.methodCache.get(1101776951);
                            if (method == null) {
                                Class rangeClass = (Class) ReflectionCache.loadClass(-16777203
                                        - Color.rgb(0, 0, 0), (char) View.getDefaultSize(0, 0),
                                        732 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                byte b2 = names[43];
                                Object[] rangeNameArgs = new Object[1];
                                decodeBytesA((byte) (b2 - 1), b2, (byte) (b2 + 1), rangeNameArgs);
                                method = rangeClass.getMethod((String) rangeNameArgs[0], int.class, int.class,
                                        int.class);
                                ReflectionCache.methodCache.put(1101776951, method);
                            }
                            int intValue = (Integer) ((Method) method).invoke(null, rangeArgs);
                            Object[] stateArgs = new Object[2];
                            stateArgs[1] = intValue;
                            stateArgs[0] = fieldValue;
                            Object stateMethod = ReflectionCache.methodCache.get(-1513020729);
                            if (stateMethod == null) {
                                int stateClassId = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
                                char stateClassChar = (char) TextUtils.getOffsetAfter("", 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                stateMethod = ((Class) ReflectionCache.loadClass(stateClassId,
                                        stateClassChar, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2271))
                                        .getMethod("setObjects", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-1513020729, stateMethod);
                            }
                            state = (Object[]) ((Method) stateMethod).invoke(null, stateArgs);
                            ready = true;
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                }
                if (!ready) {
                    int classKey = View.resolveSize(0, 0) + 127;
                    byte[] classBytes = {};
                    Object[] classArgs = new Object[1];
                    decodeCharsA(null, classKey, classBytes, null, classArgs);
                    Class<?> contextClass = Class.forName((String) classArgs[0]);
                    int methodKey = 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    byte[] methodBytes = {};
                    Object[] methodArgs = new Object[1];
                    decodeCharsA(null, methodKey, methodBytes, null, methodArgs);
                    Context context = (Context) contextClass.getMethod((String) methodArgs[0]).invoke(null, null);
                    if (context != null) {
                        int contextStep = stateB + 99;
                        stateA = contextStep % 128;
                        if (contextStep % 2 != 0) {
                            context.getApplicationContext();
                            throw null;
                        }
                        context = context.getApplicationContext();
                    }
                    int length;
                    if (url != null) {
                        int lengthStep = stateA + 29;
                        stateB = lengthStep % 128;
                        int lengthParity = lengthStep % 2;
                        length = url.length();
                    } else {
                        length = 0;
                    }
                    try {
                        Object[] setupArgs = new Object[4];
                        setupArgs[3] = -1732396563;
                        setupArgs[2] = 0;
                        setupArgs[1] = length;
                        setupArgs[0] = context;
                        byte[] bytes = encodedBytes;
                        byte b = bytes[38];
                        byte b1 = bytes[10];
                        Object[] classNameArgs = new Object[1];
                        decodeBytesB(b, b, b1, classNameArgs);
                        Class<?> setupClass = Class.forName((String) classNameArgs[0]);
                        byte b2 = bytes[10];
                        byte b3 = bytes[38];
                        Object[] methodNameArgs = new Object[1];
                        decodeBytesB(b2, b2, b3, methodNameArgs);
                        String methodName = (String) methodNameArgs[0];
                        Class[] types = new Class[4];
                        byte[] typeBytes = {};
                        int typeKey = ImageFormat.getBitsPerPixel(0) + 128;
                        Object[] typeArgs = new Object[1];
                        decodeCharsB(typeBytes, typeKey, null, null, typeArgs);
                        types[0] = Class.forName((String) typeArgs[0]);
                        types[1] = int.class;
                        types[2] = int.class;
                        types[3] = int.class;
                        state = (Object[]) setupClass.getMethod(methodName, types).invoke(null, setupArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    Class stateClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 13, (char) View.resolveSize(0, 0), 732 - Color.alpha(0));
                    byte b = names[43];
                    Object[] stateNameArgs = new Object[1];
                    decodeBytesA((byte) (b - 1), b, (byte) (b + 1), stateNameArgs);
                    stateClass.getField((String) stateNameArgs[0]).set(null, state);
                    long currentValue;
                    try {
                        int timeClassKey = TextUtils.getTrimmedLength("") + 127;
                        byte[] timeClassBytes = {};
                        Object[] timeClassArgs = new Object[1];
                        decodeCharsA(null, timeClassKey, timeClassBytes, null, timeClassArgs);
                        Class<?> timeClass = Class.forName((String) timeClassArgs[0]);
                        int timeMethodKey = 127 - TextUtils.getCapsMode("", 0, 0);
                        byte[] timeMethodBytes = {};
                        Object[] timeMethodArgs = new Object[1];
                        decodeCharsA(null, timeMethodKey, timeMethodBytes, null, timeMethodArgs);
                        currentValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodArgs[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedValue = currentValue;
                    Class valueClass = (Class) ReflectionCache.loadClass(13
                            - Color.blue(0), (char) TextUtils.getCapsMode("", 0, 0),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 732);
                    byte b4 = names[1];
                    byte b5 = names[43];
                    Object[] valueNameArgs = new Object[1];
                    decodeBytesA(b4, (byte) (b4 & 1), b5, valueNameArgs);
                    valueClass.getField((String) valueNameArgs[0]).set(null, boxedValue);
                }
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual == expected) {
                    int rangeStart = ((int[]) state[4])[0];
                    try {
                        Object[] rangeArgs = new Object[3];
                        rangeArgs[2] = 17;
                        rangeArgs[1] = 0;
                        rangeArgs[0] = rangeStart;
                        Object method = ReflectionCache.methodCache.get(1101776951);
                        if (method == null) {
                            Class rangeClass = (Class) ReflectionCache.loadClass(13
                                    - ExpandableListView.getPackedPositionGroup(0L),
                                    (char) TextUtils.indexOf("", "", 0),
                                    View.resolveSizeAndState(0, 0, 0) + 732);
                            byte b = names[43];
                            Object[] rangeNameArgs = new Object[1];
                            decodeBytesA((byte) (b - 1), b, (byte) (b + 1), rangeNameArgs);
                            method = rangeClass.getMethod((String) rangeNameArgs[0], int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(1101776951, method);
                        }
                        int intValue = (Integer) ((Method) method).invoke(null, rangeArgs);
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = intValue;
                        stateArgs[0] = state;
                        Object stateMethod = ReflectionCache.methodCache.get(-1513020729);
                        if (stateMethod == null) {
                            stateMethod = ((Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop()
                                    >> 16) + 19, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    2271 - MotionEvent.axisFromString("")))
                                    .getMethod("setObjects", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-1513020729, stateMethod);
                        }
                        ((Method) stateMethod).invoke(null, stateArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } else {
                    List<Object> list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] stateArgs = {state};
                        Object method = ReflectionCache.methodCache.get(-457530093);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(19
                                    - (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    2272 - TextUtils.indexOf("", "", 0)))
                                    .getMethod("isLastSampleQueued", Object[].class);
                            ReflectionCache.methodCache.put(-457530093, method);
                        }
                        first = ((Method) method).invoke(null, stateArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] stateArgs = {state};
                        Object method = ReflectionCache.methodCache.get(-1960781808);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int classId = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18;
                            char classChar = (char) TextUtils.indexOf("", "", 0, 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.loadClass(classId, classChar,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2271))
                                    .getMethod("MapBackedMetadataContainer2", Object[].class);
                            ReflectionCache.methodCache.put(-1960781808, method);
                        }
                        second = ((Method) method).invoke(null, stateArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    list.add(second);
                    int[] values = new int[actual];
                    int lastIndex = actual - 1;
                    values[lastIndex] = 1;
                    // Always fails: the product of two consecutive ints is even, so the index is -1
                    Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                    int rangeStart = ((int[]) state[4])[0];
                    try {
                        Object[] rangeArgs = new Object[3];
                        rangeArgs[2] = 17;
                        rangeArgs[1] = 0;
                        rangeArgs[0] = rangeStart;
                        Object method = ReflectionCache.methodCache.get(1101776951);
                        if (method == null) {
                            Class rangeClass = (Class) ReflectionCache.loadClass(13
                                    - TextUtils.getCapsMode("", 0, 0), (char) (Color.rgb(0, 0, 0) + 16777216),
                                    TextUtils.getCapsMode("", 0, 0) + 732);
                            byte b = names[43];
                            Object[] rangeNameArgs = new Object[1];
                            decodeBytesA((byte) (b - 1), b, (byte) (b + 1), rangeNameArgs);
                            method = rangeClass.getMethod((String) rangeNameArgs[0], int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(1101776951, method);
                        }
                        int intValue = (Integer) ((Method) method).invoke(null, rangeArgs);
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = intValue;
                        stateArgs[0] = state;
                        Object stateMethod = ReflectionCache.methodCache.get(-1513020729);
                        if (stateMethod == null) {
                            stateMethod = ((Class) ReflectionCache.loadClass(18
                                    - TextUtils.indexOf("", '0', 0),
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    TextUtils.getTrimmedLength("") + 2272))
                                    .getMethod("setObjects", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-1513020729, stateMethod);
                        }
                        ((Method) stateMethod).invoke(null, stateArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                this.url = url;
                int finalStep = stateB + 63;
                stateA = finalStep % 128;
                int finalParity = finalStep % 2;
                return this;
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        static void init() {
            useCharsFirst = true;
            reverseInput = true;
            seedA = -266895793;
            tableA = new char[]{};
        }

        private static void decodeBytesA(short tmp, int seed, short offset, Object[] args) {
            int x = tmp + 4;
            byte[] keys = encodedNames;
            int base = 117 - seed * 40;
            int scaled = offset * 10;
            byte[] decoded = new byte[27 - scaled];
            int last = 26 - scaled;
            int i;
            if (keys == null) {
                i = 0;
                base = base + last - 9;
            } else {
                i = 0;
            }
            while (true) {
                x++;
                decoded[i] = (byte) base;
                if (i == last) {
                    args[0] = new String(decoded, 0);
                    return;
                }
                byte key = keys[x];
                i++;
                base = base + key - 9;
            }
        }

        private static void decodeBytesB(byte seed, short tmp, byte offset, Object[] args) {
            int x = 29 - offset * 26;
            byte[] keys = encodedBytes;
            int base = tmp * 22 + 77;
            int length = seed * 6 + 27;
            byte[] decoded = new byte[length];
            int i;
            if (keys == null) {
                base = base + -x - 6;
                i = 0;
            } else {
                i = 0;
            }
            while (true) {
                x++;
                int next = i + 1;
                decoded[i] = (byte) base;
                if (next == length) {
                    args[0] = new String(decoded, 0);
                    return;
                }
                base = base + -keys[x] - 6;
                i = next;
            }
        }

        private static void decodeBytesC(byte seed, byte tmp, int offset, Object[] args) {
            int length = 1 - seed * 4;
            int x = tmp * 4 + 4;
            byte[] keys = keyBytesG;
            int base = offset * 2 + 99;
            byte[] out = new byte[length];
            int i = 0;
            if (keys == null) {
                base = x + -length;
                x++;
            }
            while (true) {
                out[i] = (byte) base;
                if (++i == length) {
                    args[0] = new String(out, 0);
                    return;
                }
                base += -keys[x];
                x++;
            }
        }

        /**
         * Rethrows any throwable without declaring it.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
            throw (T) ex;
        }
    }

    /**
     * @return a builder to create a new instance of an HttpResponse.
     */
    public static Builder create() {
        return new Builder();
    }
}
