/*
 * Wraps one reflected field and exposes read-only views of it: its declaring class, name, generic
 * and raw type, annotations, modifiers, value and synthetic flag, each taken from the wrapped
 * Field. The accessors also advance two static counters modulo 128, which all instances share.
 * getDeclaredClass runs a reflective check before it returns the field's type. It reads a stored
 * long and compares it against a window. Within the window it re-checks a cached result. Otherwise
 * it builds a checker from the application context, runs it over two asset paths and stores the
 * outcome. decodeString, decodeName and decodeMethodName build the class and method names those
 * lookups use, and ReflectionCache.cache memoizes resolved Method and Constructor objects by fixed
 * integer keys.
 */
package com.google.gson;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.internal.$Gson$Preconditions;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import integrity.CipherState;
import integrity.ReflectionCache;

public final class FieldAttributes {
    /**
     * Byte table read by decodeMethodName, starting at index offset + 5; each entry is subtracted
     * from the running byte value.
     */
    private static final byte[] methodNameData = {};
    /**
     * Masked with 6 and with 5 in decodeString to derive the start arguments passed to
     * decodeMethodName.
     */
    private static final int methodNameSeed;
    /**
     * Advanced only inside decodeString; the % 128 updates keep it within 0..127.
     */
    private static int cipherCounter;
    private static int cipherToggle;
    /**
     * Byte table read by decodeName; getDeclaredClass also indexes it directly to derive the three
     * decodeName arguments.
     */
    private static final byte[] nameData;
    /**
     * Masked with 0x3f in getDeclaredClass, so 243 yields 51 as the third decodeName argument.
     */
    private static final int nameSeed;
    /**
     * Shared by every instance; the accessors add a constant to flowCounter or flowToggle, reduce
     * the sum modulo 128 and store it in the other.
     */
    private static int flowCounter;
    private static int flowToggle;
    /**
     * Mapped through the reflective char-mapping method in decodeString to give the grid's column
     * count, which is then used as a divisor.
     */
    private static char gridWidth;
    /**
     * Grid cells in row-major order; decodeString maps each char before use and reads cell (row,
     * column) at row * columns + column.
     */
    private static char[] gridAlphabet;
    /**
     * The wrapped field; the constructor guarantees it is non-null, so the accessors dereference
     * it without checks.
     */
    private final Field field;

    static {
        // Initial values: the counter pairs start at 0 and 1, and each first accessor call derives
        // its step from them.
        methodNameSeed = 219;
        cipherCounter = 0;
        cipherToggle = 1;
        nameData = new byte[]{};
        nameSeed = 243;
        flowCounter = 0;
        flowToggle = 1;
        gridWidth = '\u4f78';
        gridAlphabet = new char[]{};
    }

    public FieldAttributes(Field f) {
        // checkNotNull rejects a null Field here, so a bad argument fails at construction rather
        // than on the first accessor call.
        this.field = $Gson$Preconditions.checkNotNull(f);
    }

    public final Class<?> getDeclaringClass() {
        int unused = 2 % 2;
        // With flowToggle at 1, step is 114, and flowCounter becomes 114 % 128 = 114.
        int step = flowToggle + 113;
        flowCounter = step % 128;
        int parity = step % 2;
        // Returns the class in which the field is declared, which can be a superclass of the type
        // being inspected.
        Class declaringClass = field.getDeclaringClass();
        if (parity != 0) {
            int trap = 65 / 0;
        }
        return declaringClass;
    }

    public final String getName() {
        int unused = 2 % 2;
        int step = flowCounter + 7;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            field.getName();
            ((Object) null).hashCode();
            throw null;
        }
        // The field's simple name, with no class prefix.
        String name = field.getName();
        // Continuing the example, flowToggle 7 gives next 38, so flowCounter ends at 38.
        int next = flowToggle + 31;
        flowCounter = next % 128;
        int parity = next % 2;
        return name;
    }

    public final Type getDeclaredType() {
        int unused = 2 % 2;
        int step = flowCounter + 79;
        flowToggle = step % 128;
        int parity = step % 2;
        // getGenericType keeps type arguments: a List<String> field yields a ParameterizedType
        // here, while getDeclaredClass yields only List.class.
        Type genericType = field.getGenericType();
        int next = flowCounter + 81;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            int trap = 76 / 0;
        }
        return genericType;
    }

    // Runs a reflective check over the listed assets before returning the field type.
    public final Class<?> getDeclaredClass() {
        try {
            int unused = 2 % 2;
            failed: {
                byte[] data;
                long stamp;
                Exception error;
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The holder class is resolved through ReflectionCache.resolveClass; the sign
                    // term is 1, 0 or -1 depending on the friction value, so the first argument
                    // lies between 9 and 11.
                    Class holder = (Class) ReflectionCache.resolveClass((scrollFriction
                            > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 10,
                            (char) (Drawable.resolveOpacity(0, 0) + 52458), 744 - TextUtils.indexOf("", '0'));
                    // Kept in a local so every later name derivation in this method indexes the
                    // same table.
                    data = nameData;
                    byte first = (byte) (data[27] + 1);
                    byte last = (byte) -data[5];
                    Object[] out = new Object[1];
                    decodeName(first, (byte) first, last, out);
                    stamp = holder.getField((String) out[0]).getLong(null);
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                Throwable invokeError;
                invokeFailed: {
                    Object[] result;
                    checked: {
                        // A stored value other than -1 opens the reuse path. deadline is the
                        // stored value plus 2022, so a stored 10000 gives a deadline of 12022.
                        if (stamp != -1L) {
                            int step = flowCounter + 69;
                            flowToggle = step % 128;
                            int parity = step % 2;
                            long deadline = stamp + 2022L;
                            long now;
                            try {
                                // The class name and the method name are both produced by
                                // decodeString, and the static no-arg method found that way must
                                // return a Long.
                                byte clockKey = (byte) (TextUtils.indexOf("", "", 0) + 69);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int clockLength = 22 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1);
                                char[] clockChars = {};
                                Object[] clockOut = new Object[1];
                                decodeString(clockKey, clockLength, clockChars, clockOut);
                                Class<?> clockClass = Class.forName((String) clockOut[0]);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                byte methodKey = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                        + 112);
                                int methodLength = (ViewConfiguration.getTapTimeout() >> 16) + 15;
                                char[] methodChars = {};
                                Object[] methodOut = new Object[1];
                                decodeString(methodKey, methodLength, methodChars, methodOut);
                                now = ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            if (deadline >= now) {
                                int next = flowToggle + 103;
                                flowCounter = next % 128;
                                int nextParity = next % 2;
                                Class holder = (Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollBarSize()
                                        >> 8) + 11, (char) (TextUtils.indexOf("", "") + 52458),
                                        745 - KeyEvent.getDeadChar(0, 0));
                                byte first = (byte) (data[23] - 1);
                                byte second = (byte) data[40];
                                byte third = (byte) (nameSeed & 0x3f);
                                Object[] out = new Object[1];
                                decodeName(first, second, third, out);
                                Object cached = holder.getField((String) out[0]).get(null);
                                try {
                                    Object[] flagArgs = new Object[2];
                                    flagArgs[1] = 0;
                                    flagArgs[0] = 118047212;
                                    Object flagMethod = ReflectionCache.cache.get(420972015);
                                    if (flagMethod == null) {
                                        int classLength = 11 - View.getDefaultSize(0, 0);
                                        char classKey = (char) (TextUtils.indexOf("", '0') + 52459);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class flagClass = (Class) ReflectionCache.resolveClass(classLength,
                                                classKey,
                                                745 - (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1));
                                        byte nameFirst = (byte) (data[23] - 1);
                                        byte nameSecond = (byte) data[19];
                                        byte nameThird = (byte) data[40];
                                        Object[] nameOut = new Object[1];
                                        decodeName(nameFirst, nameSecond, nameThird, nameOut);
                                        flagMethod = flagClass.getMethod((String) nameOut[0], int.class, int.class);
                                        ReflectionCache.cache.put(420972015,
                                                flagMethod);
                                    }
                                    // The flag method is static and takes (118047212, 0); the int
                                    // it returns becomes the second argument to
                                    // isLastSampleQueued.
                                    int flags = (Integer) ((Method) flagMethod).invoke(null, flagArgs);
                                    Object[] checkArgs = new Object[2];
                                    checkArgs[1] = flags;
                                    checkArgs[0] = cached;
                                    Object checkMethod = ReflectionCache.cache.get(-805747666);
                                    if (checkMethod == null) {
                                        checkMethod = ((Class) ReflectionCache.resolveClass(TextUtils.getTrimmedLength("")
                                                + 26, (char) ExpandableListView.getPackedPositionGroup(0L),
                                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2291))
                                                .getMethod("isLastSampleQueued", Object[].class, int.class);
                                        ReflectionCache.cache.put(-805747666,
                                                checkMethod);
                                    }
                                    result = (Object[]) ((Method) checkMethod).invoke(null, checkArgs);
                                    break checked;
                                } catch (Throwable e) {
                                    invokeError = e;
                                    break invokeFailed;
                                }
                            }
                        }
                        // Full check: a class name and a getter name are decoded, and the static
                        // getter is invoked with a null argument array to obtain a Context.
                        byte contextKey = (byte) (13 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        int contextLength = 26 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char[] contextChars = {};
                        Object[] contextOut = new Object[1];
                        decodeString(contextKey, contextLength, contextChars, contextOut);
                        Class<?> contextClass = Class.forName((String) contextOut[0]);
                        byte getterKey = (byte) (Color.red(0) + 96);
                        float length = PointF.length(0.0F, 0.0F);
                        int getterLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18;
                        char[] getterChars = {};
                        Object[] getterOut = new Object[1];
                        decodeString(getterKey, getterLength, getterChars, getterOut);
                        Context context = (Context) contextClass.getMethod((String) getterOut[0]).invoke(null, null);
                        if (context != null) {
                            int step = flowToggle + 79;
                            flowCounter = step % 128;
                            int parity = step % 2;
                            context = context.getApplicationContext();
                            int next = flowToggle + 125;
                            flowCounter = next % 128;
                            int nextParity = next % 2;
                        }
                        Object checker;
                        try {
                            // The checker is built through a Context constructor resolved once and
                            // cached under -792037914.
                            Object[] constructorArgs = {context};
                            Object constructor = ReflectionCache.cache.get(-792037914);
                            if (constructor == null) {
                                constructor = ((Class) ReflectionCache.resolveClass(11
                                        - Color.blue(0), (char) (52458 - Color.blue(0)), 745 - Color.alpha(0)))
                                        .getDeclaredConstructor(Context.class);
                                ReflectionCache.cache.put(-792037914, constructor);
                            }
                            checker = ((Constructor) constructor).newInstance(constructorArgs);
                        } catch (Throwable e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                        byte tokenClassKey = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 52);
                        int tokenClassLength = View.MeasureSpec.getSize(0) + 16;
                        char[] tokenClassChars = {};
                        Object[] tokenClassOut = new Object[1];
                        decodeString(tokenClassKey, tokenClassLength, tokenClassChars, tokenClassOut);
                        Class<?> tokenClass = Class.forName((String) tokenClassOut[0]);
                        byte tokenMethodKey = (byte) (TextUtils.getCapsMode("", 0, 0) + 72);
                        int tokenMethodLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 16;
                        char[] tokenMethodChars = {};
                        Object[] tokenMethodOut = new Object[1];
                        decodeString(tokenMethodKey, tokenMethodLength, tokenMethodChars, tokenMethodOut);
                        // The token comes from a static method that takes one Object; this
                        // instance is passed as that argument and the result is unboxed to int.
                        int token = ((Integer) tokenClass.getMethod((String) tokenMethodOut[0], Object.class).invoke(null, this))
                                .intValue();
                        String[] assets = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                        try {
                            Object[] verifyArgs = new Object[3];
                            verifyArgs[2] = 118047212;
                            verifyArgs[1] = token;
                            verifyArgs[0] = assets;
                            Object verifyMethod = ReflectionCache.cache.get(1268647023);
                            if (verifyMethod == null) {
                                Class verifierClass = (Class) ReflectionCache.resolveClass(View.getDefaultSize(0,
                                        0) + 11, (char) (Color.alpha(0) + 52458),
                                        745 - (ViewConfiguration.getTouchSlop() >> 8));
                                byte nameFirst = (byte) data[14];
                                byte nameLast = (byte) (data[27] + 1);
                                Object[] nameOut = new Object[1];
                                decodeName(nameFirst, (byte) (nameFirst - 2), nameLast, nameOut);
                                verifyMethod = verifierClass.getMethod((String) nameOut[0], String[].class, int.class, int.class);
                                ReflectionCache.cache.put(1268647023, verifyMethod);
                            }
                            // Unlike the other cached methods this one is invoked on the checker
                            // instance, and its Object[] becomes result.
                            result = (Object[]) ((Method) verifyMethod).invoke(checker, verifyArgs);
                        } catch (Throwable e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                        if (context != null) {
                            Class resultHolder = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("",
                                    '0', 0) + 12, (char) (52457 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                    KeyEvent.keyCodeFromString("") + 745);
                            byte first = (byte) (data[23] - 1);
                            byte second = (byte) data[40];
                            byte third = (byte) (nameSeed & 0x3f);
                            Object[] out = new Object[1];
                            decodeName(first, second, third, out);
                            resultHolder.getField((String) out[0]).set(null, result);
                            long now;
                            try {
                                byte clockKey = (byte) (69 - (ViewConfiguration.getTapTimeout() >> 16));
                                float maxVolume = AudioTrack.getMaxVolume();
                                int clockLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21;
                                char[] clockChars = {};
                                Object[] clockOut = new Object[1];
                                decodeString(clockKey, clockLength, clockChars, clockOut);
                                Class<?> clockClass = Class.forName((String) clockOut[0]);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                byte methodKey = (byte) ((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) + 112);
                                int methodLength = 15 - View.MeasureSpec.getSize(0);
                                char[] methodChars = {};
                                Object[] methodOut = new Object[1];
                                decodeString(methodKey, methodLength, methodChars, methodOut);
                                now = ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                            } catch (Exception e) {
                                // A failure while reading the value here is replaced by a
                                // RuntimeException without its cause.
                                throw new RuntimeException();
                            }
                            // Boxed explicitly because Field.set takes an Object; a static long
                            // field accepts a Long through unboxing.
                            Long timestamp = now;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class stampHolder = (Class) ReflectionCache.resolveClass(12
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) ((ViewConfiguration.getTapTimeout() >> 16) + 52458),
                                    745 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            byte stampFirst = (byte) (data[27] + 1);
                            byte stampLast = (byte) -data[5];
                            Object[] stampOut = new Object[1];
                            decodeName(stampFirst, (byte) stampFirst, stampLast, stampOut);
                            stampHolder.getField((String) stampOut[0]).set(null, timestamp);
                        }
                    }
                    // Both paths rely on result[0] and result[1] being int[] with at least one
                    // element. When their first elements differ, a RuntimeException whose message
                    // is the actual value stops the method.
                    int expected = ((int[]) result[1])[0];
                    int actual = ((int[]) result[0])[0];
                    if (actual != expected) {
                        new ArrayList<>().add((String) result[2]);
                        throw new RuntimeException(String.valueOf(actual));
                    }
                    // The parity of flowToggle + 17 selects the second flag argument: 1 when odd,
                    // 0 when even. With flowToggle at 0 the sum is 17, so 1 is passed.
                    int step = flowToggle + 17;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        // result[3] must be an int[]; its first element is the first flag argument
                        // in both branches, and the return value of isLastSampleQueued is
                        // discarded.
                        int code = ((int[]) result[3])[0];
                        try {
                            Object[] flagArgs = new Object[2];
                            flagArgs[1] = 1;
                            flagArgs[0] = code;
                            Object flagMethod = ReflectionCache.cache.get(420972015);
                            if (flagMethod == null) {
                                Class flagClass = (Class) ReflectionCache.resolveClass((ViewConfiguration.getEdgeSlop()
                                        >> 16) + 11, (char) (TextUtils.lastIndexOf("", '0') + 52459),
                                        TextUtils.getCapsMode("", 0, 0) + 745);
                                byte nameFirst = (byte) (data[23] - 1);
                                byte nameSecond = (byte) data[19];
                                byte nameThird = (byte) data[40];
                                Object[] nameOut = new Object[1];
                                decodeName(nameFirst, nameSecond, nameThird, nameOut);
                                flagMethod = flagClass.getMethod((String) nameOut[0], int.class, int.class);
                                ReflectionCache.cache.put(420972015, flagMethod);
                            }
                            int flags = (Integer) ((Method) flagMethod).invoke(null, flagArgs);
                            Object[] checkArgs = new Object[2];
                            checkArgs[1] = flags;
                            checkArgs[0] = result;
                            Object checkMethod = ReflectionCache.cache.get(-805747666);
                            if (checkMethod == null) {
                                checkMethod = ((Class) ReflectionCache.resolveClass(Gravity.getAbsoluteGravity(0,
                                        0) + 26, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        View.combineMeasuredStates(0, 0) + 2291))
                                        .getMethod("isLastSampleQueued", Object[].class, int.class);
                                ReflectionCache.cache.put(-805747666, checkMethod);
                            }
                            ((Method) checkMethod).invoke(null, checkArgs);
                        } catch (Throwable e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                    } else {
                        // Same sequence as the odd branch apart from the 0 flag argument; the
                        // cache keys match, so whichever Methods are already resolved are reused.
                        int code = ((int[]) result[3])[0];
                        try {
                            Object[] flagArgs = new Object[2];
                            flagArgs[1] = 0;
                            flagArgs[0] = code;
                            Object flagMethod = ReflectionCache.cache.get(420972015);
                            if (flagMethod == null) {
                                int classLength = 11 - (android.os.Process.myTid() >> 22);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class flagClass = (Class) ReflectionCache.resolveClass(classLength,
                                        (char) (52458
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                        745 - TextUtils.getCapsMode("", 0, 0));
                                byte nameFirst = (byte) (data[23] - 1);
                                byte nameSecond = (byte) data[19];
                                byte nameThird = (byte) data[40];
                                Object[] nameOut = new Object[1];
                                decodeName(nameFirst, nameSecond, nameThird, nameOut);
                                flagMethod = flagClass.getMethod((String) nameOut[0], int.class, int.class);
                                ReflectionCache.cache.put(420972015, flagMethod);
                            }
                            int flags = (Integer) ((Method) flagMethod).invoke(null, flagArgs);
                            Object[] checkArgs = new Object[2];
                            checkArgs[1] = flags;
                            checkArgs[0] = result;
                            Object checkMethod = ReflectionCache.cache.get(-805747666);
                            if (checkMethod == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                checkMethod = ((Class) ReflectionCache.resolveClass(26
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (char) Color.argb(0, 0, 0, 0),
                                        2291 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                        .getMethod("isLastSampleQueued", Object[].class, int.class);
                                ReflectionCache.cache.put(-805747666, checkMethod);
                            }
                            ((Method) checkMethod).invoke(null, checkArgs);
                        } catch (Throwable e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                    }
                    // Field.getType returns the erased class: a List<String> field yields
                    // List.class, unlike getDeclaredType.
                    return field.getType();
                }
                // Method.invoke and Constructor.newInstance wrap a target's exception in
                // InvocationTargetException, so the cause is unwrapped and rethrown. A throwable
                // with no cause is rethrown as it is.
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a pairwise-substituted string through the character grid into out[0].
    private static void decodeString(byte key, int length, char[] input, Object[] out) {
        try {
            int unused = 2 % 2;
            // A fresh state per call; the same object is passed in several argument slots of the
            // reflected calls.
            CipherState state = new CipherState();
            char[] alphabet = FieldAttributes.gridAlphabet;
            Throwable error;
            failed: {
                // A null alphabet is used unmapped. Otherwise each char is mapped into a new
                // array, and the static array itself is left unchanged.
                if (alphabet != null) {
                    int step = cipherToggle + 125;
                    cipherCounter = step % 128;
                    int parity = step % 2;
                    int alphabetLength = alphabet.length;
                    char[] decoded = new char[alphabetLength];
                    for (int index = 0; index < alphabetLength; index++) {
                        int next = cipherCounter + 67;
                        cipherToggle = next % 128;
                        int nextParity = next % 2;
                        char source = alphabet[index];
                        char mapped;
                        try {
                            Object[] mapArgs = {(int) source};
                            Object mapMethod = ReflectionCache.cache.get(-28017455);
                            if (mapMethod == null) {
                                int classLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 31;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class mapClass = (Class) ReflectionCache.resolveClass(classLength,
                                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21036),
                                        1438 - Color.green(0));
                                byte start = (byte) 0;
                                byte offset = (byte) (start - 1);
                                Object[] nameOut = new Object[1];
                                decodeMethodName(start, offset, (byte) (offset + 1), nameOut);
                                mapMethod = mapClass.getMethod((String) nameOut[0], int.class);
                                ReflectionCache.cache.put(-28017455, mapMethod);
                            }
                            mapped = (Character) ((Method) mapMethod).invoke(null, mapArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        decoded[index] = mapped;
                    }
                    alphabet = decoded;
                }
                char width = FieldAttributes.gridWidth;
                char columns;
                try {
                    Object[] mapArgs = {(int) width};
                    Object mapMethod = ReflectionCache.cache.get(-28017455);
                    if (mapMethod == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int classLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 31;
                        char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 21038);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class mapClass = (Class) ReflectionCache.resolveClass(classLength,
                                classKey, 1439 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        byte start = (byte) 0;
                        byte offset = (byte) (start - 1);
                        Object[] nameOut = new Object[1];
                        decodeMethodName(start, offset, (byte) (offset + 1), nameOut);
                        mapMethod = mapClass.getMethod((String) nameOut[0], int.class);
                        ReflectionCache.cache.put(-28017455, mapMethod);
                    }
                    // columns is later a divisor in the same-row case, so the mapped width must be
                    // nonzero.
                    columns = (Character) ((Method) mapMethod).invoke(null, mapArgs);
                } catch (Throwable e) {
                    error = e;
                    break failed;
                }
                char[] result = new char[length];
                int pairLength;
                // An odd length leaves the last char without a partner; it is decoded by
                // subtracting key alone. With length 5, pairLength is 4 and result[4] = input[4] -
                // key.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    result[pairLength] = (char) (input[pairLength] - key);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    state.index = 0;
                    while (state.index < pairLength) {
                        state.firstChar = input[state.index];
                        state.secondChar = input[state.index + 1];
                        // A pair of identical characters skips the grid, and each character just
                        // has key subtracted.
                        if (state.firstChar == state.secondChar) {
                            result[state.index] = (char) (state.firstChar - key);
                            result[state.index + 1] = (char) (state.secondChar - key);
                        } else {
                            int column;
                            try {
                                Object[] locateArgs = new Object[13];
                                locateArgs[12] = state;
                                locateArgs[11] = (int) columns;
                                locateArgs[10] = state;
                                locateArgs[9] = state;
                                locateArgs[8] = (int) columns;
                                locateArgs[7] = state;
                                locateArgs[6] = state;
                                locateArgs[5] = (int) columns;
                                locateArgs[4] = state;
                                locateArgs[3] = state;
                                locateArgs[2] = (int) columns;
                                locateArgs[1] = state;
                                locateArgs[0] = state;
                                Object locateMethod = ReflectionCache.cache.get(1493972855);
                                if (locateMethod == null) {
                                    int classLength = (ViewConfiguration.getTouchSlop() >> 8) + 36;
                                    char classKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class locateClass = (Class) ReflectionCache.resolveClass(classLength,
                                            classKey,
                                            974 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                    byte start = (byte) (methodNameSeed & 6);
                                    byte offset = (byte) (start - 3);
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(start, offset, (byte) (offset + 1), nameOut);
                                    locateMethod = locateClass.getMethod((String) nameOut[0], Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class);
                                    ReflectionCache.cache.put(1493972855,
                                            locateMethod);
                                }
                                // After this call the branches below read firstRow, firstColumn,
                                // secondRow and secondColumn from state, so the reflected method
                                // is relied on to fill them as well as to return a column.
                                column = (Integer) ((Method) locateMethod).invoke(null, locateArgs);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            // Matching columns: the reflected shift method supplies the first cell
                            // index, and the second cell index is computed directly from state's
                            // second row and column.
                            if (column == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] shiftArgs = new Object[11];
                                    shiftArgs[10] = state;
                                    shiftArgs[9] = (int) columns;
                                    shiftArgs[8] = state;
                                    shiftArgs[7] = (int) columns;
                                    shiftArgs[6] = (int) columns;
                                    shiftArgs[5] = state;
                                    shiftArgs[4] = state;
                                    shiftArgs[3] = (int) columns;
                                    shiftArgs[2] = (int) columns;
                                    shiftArgs[1] = state;
                                    shiftArgs[0] = state;
                                    Object shiftMethod = ReflectionCache.cache.get(-1290255555);
                                    if (shiftMethod == null) {
                                        Class shiftClass = (Class) ReflectionCache.resolveClass(11
                                                - ImageFormat.getBitsPerPixel(0),
                                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                                1142 - (ViewConfiguration.getEdgeSlop() >> 16));
                                        byte start = (byte) (methodNameSeed & 5);
                                        byte offset = (byte) -start;
                                        Object[] nameOut = new Object[1];
                                        decodeMethodName(start, offset, (byte) (offset + 1), nameOut);
                                        shiftMethod = shiftClass.getMethod((String) nameOut[0], Object.class, Object.class,
                                                int.class, int.class, Object.class, Object.class, int.class, int.class,
                                                Object.class, int.class, Object.class);
                                        ReflectionCache.cache.put(-1290255555,
                                                shiftMethod);
                                    }
                                    firstIndex = (Integer) ((Method) shiftMethod).invoke(null, shiftArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                int secondIndex = state.secondRow * columns + state.secondColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                int step = cipherToggle + 77;
                                cipherCounter = step % 128;
                                int parity = step % 2;
                                state.firstColumn = (state.firstColumn + columns - 1) % columns;
                                state.secondColumn = (state.secondColumn + columns - 1)
                                        % columns;
                                int firstIndex = state.firstRow * columns + state.firstColumn;
                                int secondIndex = state.secondRow * columns + state.secondColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            } else {
                                int firstIndex = state.firstRow * columns + state.secondColumn;
                                int secondIndex = state.secondRow * columns + state.firstColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            }
                        }
                        state.index += 2;
                    }
                }
                // The XOR runs after the grid step and covers every position, including the odd
                // trailer and identical pairs.
                for (int index = 0; index < length; index++) {
                    result[index] ^= 0x359a;
                }
                // The result is returned through out[0], the same convention decodeName and
                // decodeMethodName use.
                out[0] = new String(result);
                return;
            }
            // Same unwrapping as in getDeclaredClass: the cause of a reflective failure is
            // preferred when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final <T extends Annotation> T getAnnotation(Class<T> annotation) {
        int unused = 2 % 2;
        int step = flowCounter + 125;
        flowToggle = step % 128;
        Annotation found;
        if (step % 2 == 0) {
            // Field.getAnnotation returns null when the field has no annotation of that type; the
            // unchecked cast to T matches the requested class.
            found = field.getAnnotation(annotation);
            int trap = 93 / 0;
        } else {
            found = field.getAnnotation(annotation);
        }
        int next = flowToggle + 73;
        flowCounter = next % 128;
        int parity = next % 2;
        return (T) found;
    }

    public final Collection<Annotation> getAnnotations() {
        int unused = 2 % 2;
        int step = flowCounter + 39;
        flowToggle = step % 128;
        List list;
        if (step % 2 == 0) {
            // Arrays.asList gives a fixed-size list backed by the array, so callers that try add
            // or remove get UnsupportedOperationException.
            list = Arrays.asList(field.getAnnotations());
            int trap = 25 / 0;
        } else {
            list = Arrays.asList(field.getAnnotations());
        }
        int next = flowToggle + 67;
        flowCounter = next % 128;
        int parity = next % 2;
        return list;
    }

    public final boolean hasModifier(int modifier) {
        int unused = 2 % 2;
        int step = flowCounter + 21;
        flowToggle = step % 128;
        int parity = step % 2;
        boolean present;
        // A bit test against the field's modifiers, which returns true if any requested bit is
        // set. Passing Modifier.STATIC | Modifier.TRANSIENT (8 | 128) is true for a field that is
        // only static.
        if ((modifier & field.getModifiers()) != 0) {
            int next = flowToggle + 123;
            flowCounter = next % 128;
            int nextParity = next % 2;
            present = true;
        } else {
            present = false;
        }
        return present;
    }

    final Object get(Object source) throws IllegalAccessException {
        int unused = 2 % 2;
        int step = flowToggle + 75;
        flowCounter = step % 128;
        int parity = step % 2;
        // For a static field source is ignored. For an instance field it must be an instance of
        // the declaring class, and Field.get throws IllegalAccessException when access is denied.
        Object value = field.get(source);
        int next = flowToggle + 121;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    final boolean isSynthetic() {
        int unused = 2 % 2;
        int step = flowCounter + 103;
        flowToggle = step % 128;
        int parity = step % 2;
        // True for fields that the language adds rather than the source declares, such as an inner
        // class's reference to its enclosing instance.
        boolean synthetic = field.isSynthetic();
        int next = flowToggle + 19;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return synthetic;
    }

    // Decodes a name from the byte table into out[0].
    private static void decodeName(short base, short count, int offset, Object[] out) {
        // Output length is 27 - count, so a count of 20 gives 7 bytes. The first byte is base * 2
        // + 77, and each later byte equals the previous one minus data[cursor] minus 10, with
        // cursor starting at offset + 5.
        int current = offset + 4;
        int size = 27 - count;
        int value = base * 2 + 77;
        byte[] data = nameData;
        byte[] bytes = new byte[size];
        done: {
            int delta;
            int cursor;
            int written;
            if (data == null) {
                delta = size;
                cursor = current;
                written = 0;
            } else {
                int slot = 0;
                cursor = current;
                current = value;
                // The first byte is written before any table entry is read, so a size of 1 returns
                // without touching the table.
                written = slot + 1;
                bytes[slot] = (byte) current;
                if (written == size) {
                    break done;
                }
                delta = data[cursor];
            }
            while (true) {
                cursor++;
                // The running value wraps as a byte when stored, so only its low 8 bits reach the
                // output.
                current = current + -delta - 10;
                int slot = written;
                written = slot + 1;
                bytes[slot] = (byte) current;
                if (written == size) {
                    break;
                }
                delta = data[cursor];
            }
        }
        // String(byte[], int hibyte) builds each char as hibyte << 8 plus the byte's low 8 bits,
        // so a hibyte of 0 maps the bytes to chars 0 to 255 with no charset.
        out[0] = new String(bytes, 0);
    }

    // Decodes a method name from the byte table into out[0].
    private static void decodeMethodName(int base, byte offset, short count, Object[] out) {
        // The first byte is base * 2 + 102, and output length is count * 2 + 1. A count of 2 gives
        // 5 bytes and reads the four entries from offset + 5 to offset + 8.
        int value = base * 2 + 102;
        byte[] data = methodNameData;
        int size = count * 2 + 1;
        int cursor = offset + 4;
        byte[] bytes = new byte[size];
        int written;
        if (data == null) {
            value = size + -cursor;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            cursor++;
            // The write comes before the size check, so the last byte is stored and the loop
            // returns without reading another table entry.
            bytes[written] = (byte) value;
            if (next == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            // Each following byte subtracts the next table entry from the running value, truncated
            // to a byte when stored.
            value += -data[cursor];
            written = next;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); this method
        // never returns normally.
        throw (T) thrown;
    }
}
