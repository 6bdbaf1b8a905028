/*
 * Adapts a Gson JsonWriter to the JsonGenerator interface. Each write, flush, close and indent
 * call goes straight to the wrapped writer, which the constructor switches to lenient mode, and
 * getFactory returns the GsonFactory given at construction. Callers must follow JsonWriter's
 * ordering: open an object or array before its contents, and name each object member before its
 * value. Public methods also step the static counters flowCursor and flowIndex, which all
 * instances share. writeNumber(int) first fetches or rebuilds a cached Object[] state through
 * reflective calls, then compares two of its int slots and makes further reflective calls before
 * it writes the number. decodeString, decodeName and decodeMethodName build the class, field and
 * method names those reflective lookups use.
 */
package com.google.api.client.json.gson;

import android.content.Context;
import android.graphics.Color;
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

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;

import runtime.CipherCursor;
import runtime.ReflectionCache;

class GsonGenerator extends JsonGenerator {
    /**
     * Table that decodeMethodName walks, adding one entry per emitted byte to a running sum. The
     * reference is final and is not reassigned anywhere in this class.
     */
    private static final byte[] METHOD_NAME_BYTES = {};
    private static final int METHOD_NAME_OFFSET;
    private static int decodeState;
    /**
     * Only read after the static initializer, never assigned. That makes decodeSeed + 53 in
     * decodeString always 54, and that even sum decides which branch both of its loops take.
     */
    private static int decodeSeed;
    /**
     * Table that decodeName sums over. writeNumber(int) also reads its entries at indexes 9, 22
     * and 28 to build the start and offset arguments it passes to decodeName.
     */
    private static final byte[] NAME_BYTES;
    private static final int NAME_OFFSET;
    /**
     * Step counters shared by every instance. Each update sets one counter to the other, or
     * itself, plus a constant, reduced modulo 128, so from their starting values of 0 and 1 both
     * stay within 0..127. For example, flush with flowCursor at 0 sets flowIndex to (0 + 77) % 128
     * = 77.
     */
    private static int flowCursor;
    private static int flowIndex;
    /**
     * decodeString XORs this with a fixed 64-bit constant to get the mask applied to each
     * transformed character. Only the static initializer assigns it.
     */
    private static long decodeMask;
    /**
     * Returned unchanged by getFactory; no other method reads it.
     */
    private final GsonFactory factory;
    /**
     * Destination of all output. Because every call goes straight to it, its nesting state is the
     * generator's nesting state.
     */
    private final JsonWriter writer;

    static {
        // The counters start at 0 and 1 and decodeSeed at 1; these starting values fix the counter
        // range and the branch decodeString takes.
        METHOD_NAME_OFFSET = 16;
        decodeState = 0;
        decodeSeed = 1;
        NAME_BYTES = new byte[]{};
        NAME_OFFSET = 182;
        flowCursor = 0;
        flowIndex = 1;
        decodeMask = 9214685022018965141L;
    }

    /**
     * Stores both references as given. A null jsonWriter fails here with NullPointerException,
     * because setLenient is called on it at once.
     */
    GsonGenerator(GsonFactory gsonFactory, JsonWriter jsonWriter) {
        this.factory = gsonFactory;
        this.writer = jsonWriter;
        // Lenient mode lets JsonWriter accept NaN and infinite doubles and more than one top-level
        // value. The strict default rejects these with an exception.
        jsonWriter.setLenient(true);
    }

    /**
     * Pushes any text JsonWriter has buffered through to its underlying Writer. The counter update
     * before it does not affect the output.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void flush() throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 77;
        flowIndex = step % 128;
        this.writer.flush();
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Closes the JsonWriter, which also closes the Writer beneath it. Gson's JsonWriter then
     * reports an IOException if an object or array is still open or no value was written.
     */
    @Override // com.google.api.client.json.JsonGenerator, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        int zero = 2 % 2;
        int step = flowIndex + 91;
        flowCursor = step % 128;
        if (step % 2 != 0) {
            this.writer.close();
            throw null;
        }
        this.writer.close();
        int nextStep = flowIndex + 81;
        flowCursor = nextStep % 128;
        if (nextStep % 2 != 0) {
            int failure = 46 / 0;
        }
    }

    // Decodes an encoded character sequence into a string stored in result[0].
    private static void decodeString(int key, char[] encoded, Object[] result) {
        try {
            int zero = 2 % 2;
            // cursor carries the key and the current position between this method and the
            // reflectively invoked helpers, which receive it as arguments. decoded holds one long
            // per input character until the second loop narrows each one to a char.
            CipherCursor cursor = new CipherCursor();
            cursor.key = key;
            int length = encoded.length;
            long[] decoded = new long[length];
            cursor.index = 0;
            Throwable error;
            // The outer loop handles one character per iteration. It ends only when cursor.index
            // reaches encoded.length, so it depends on the advance call below to move cursor.index
            // forward.
            while (true) {
                if (cursor.index >= encoded.length) {
                    char[] chars = new char[length];
                    // Second pass: resets the position, then copies each decoded long into chars
                    // and advances again through the same cached helper.
                    cursor.index = 0;
                    while (true) {
                        if (cursor.index >= encoded.length) {
                            result[0] = new String(chars);
                            return;
                        }
                        int step = decodeSeed + 53;
                        decodeState = step % 128;
                        if (step % 2 != 0) {
                            chars[cursor.index] = (char) (int) decoded[cursor.index];
                            try {
                                Object[] args = {cursor, cursor};
                                Object advance = ReflectionCache.methodCache.get(2096789030);
                                if (advance == null) {
                                    advance = ((Class) ReflectionCache.loadClass((char) (45612
                                            - ExpandableListView.getPackedPositionGroup(0L)), Color.alpha(0) + 1728,
                                            20 - (ViewConfiguration.getTapTimeout() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(2096789030, advance);
                                }
                                ((Method) advance).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break;
                            }
                            throw null;
                        }
                        // The cast through int to char keeps only the low 16 bits of each decoded
                        // long, so any higher bits left by the transform are dropped.
                        chars[cursor.index] = (char) (int) decoded[cursor.index];
                        try {
                            Object[] args = {cursor, cursor};
                            // Looked up once and stored in ReflectionCache.methodCache under
                            // 2096789030. Later calls from any of the four lookup sites in this
                            // method that use this key reuse the same Method.
                            Object advance = ReflectionCache.methodCache.get(2096789030);
                            if (advance == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                char classKey = (char) (45612 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                int classOffset = 1728 - TextUtils.getOffsetAfter("", 0);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                advance = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                        20 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(2096789030, advance);
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable t) {
                            // A failing reflective call leaves both loops with error set. The
                            // error is unwrapped and rethrown after the outer loop.
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                // With decodeSeed at 1 the sum is 54, so step % 2 is 0 and the else branch below
                // runs; decodeState receives 54 % 128 = 54.
                int step = decodeSeed + 53;
                decodeState = step % 128;
                if (step % 2 != 0) {
                    int position = cursor.index;
                    char current = encoded[cursor.index];
                    long decodedValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cursor;
                        args[1] = cursor;
                        args[0] = (int) current;
                        Object transform = ReflectionCache.methodCache.get(461186772);
                        if (transform == null) {
                            float length1 = PointF.length(0.0F, 0.0F);
                            Class transformClass = (Class) ReflectionCache.loadClass((char) (length1 > 0.0F ? 1
                                    : length1 == 0.0F ? 0 : -1), (ViewConfiguration.getLongPressTimeout() >> 16) + 1432,
                                    10 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            byte nameCount = (byte) 0;
                            byte nameStart = (byte) nameCount;
                            Object[] methodName = new Object[1];
                            decodeMethodName(nameCount, nameStart, (byte) (nameStart - 1), methodName);
                            transform = transformClass.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(461186772, transform);
                        }
                        decodedValue = (Long) ((Method) transform).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    decoded[position] = decodedValue & (decodeMask ^ 0xb19482bc59811698L);
                    try {
                        Object[] args = {cursor, cursor};
                        Object advance = ReflectionCache.methodCache.get(2096789030);
                        if (advance == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            advance = ((Class) ReflectionCache.loadClass((char) ((elapsedRealtimeNanos < 0L
                                    ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 45611),
                                    1728 - Drawable.resolveOpacity(0, 0), View.getDefaultSize(0, 0) + 20))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(2096789030, advance);
                        }
                        ((Method) advance).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                } else {
                    int position = cursor.index;
                    char current = encoded[cursor.index];
                    long decodedValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cursor;
                        args[1] = cursor;
                        args[0] = (int) current;
                        // The per-character transform takes the char code and the cursor twice,
                        // and returns a Long. It is cached under 461186772 after the first lookup,
                        // which takes its method name from decodeMethodName.
                        Object transform = ReflectionCache.methodCache.get(461186772);
                        if (transform == null) {
                            char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class transformClass = (Class) ReflectionCache.loadClass(classKey,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1431,
                                    9 - TextUtils.lastIndexOf("", '0', 0));
                            byte nameCount = (byte) 0;
                            byte nameStart = (byte) nameCount;
                            Object[] methodName = new Object[1];
                            // decodeMethodName is called with count 0, so the name it builds has
                            // exactly one character and its table is never read. The offset
                            // argument is nameStart - 1, that is -1.
                            decodeMethodName(nameCount, nameStart, (byte) (nameStart - 1), methodName);
                            transform = transformClass.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(461186772, transform);
                        }
                        // A null result would make the Long unboxing throw NullPointerException,
                        // which the catch below records as the method's error.
                        decodedValue = (Long) ((Method) transform).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    // Each stored value is the transform's result XORed with decodeMask ^
                    // 0xb19482bc59811698L. XOR is its own inverse, so applying the same mask twice
                    // gives back the input.
                    decoded[position] = decodedValue ^ (decodeMask ^ 0xb19482bc59811698L);
                    try {
                        Object[] args = {cursor, cursor};
                        Object advance = ReflectionCache.methodCache.get(2096789030);
                        if (advance == null) {
                            char classKey = (char) (45612 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            int classOffset = View.MeasureSpec.getSize(0) + 1728;
                            float minVolume = AudioTrack.getMinVolume();
                            advance = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(2096789030, advance);
                        }
                        ((Method) advance).invoke(null, args);
                        // Moves on to the next character only after the advance call succeeds; a
                        // failure falls through to the break with error set.
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
            // So the cause, when present, is the helper's own exception, and it is rethrown
            // instead of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows checked and unchecked throwables alike without declaring them,
            // so callers see the original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the factory passed to the constructor; no copy is made.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public JsonFactory getFactory() {
        int zero = 2 % 2;
        int cursor = flowCursor;
        int step = cursor + 33;
        flowIndex = step % 128;
        int parity = step % 2;
        GsonFactory gsonFactory = this.factory;
        int nextStep = cursor + 101;
        flowIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return gsonFactory;
    }

    /**
     * Emits the literal true or false as the next array element, member value or top-level value.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeBoolean(boolean state) throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 83;
        flowIndex = step % 128;
        int parity = step % 2;
        this.writer.value(state);
        int nextStep = flowCursor + 31;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Closes the innermost array. JsonWriter throws IllegalStateException if the innermost open
     * scope is not an array.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeEndArray() throws IOException {
        int zero = 2 % 2;
        int step = flowIndex + 27;
        flowCursor = step % 128;
        int parity = step % 2;
        this.writer.endArray();
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * Closes the innermost object. JsonWriter rejects this when the innermost scope is not an
     * object or when a member name is still waiting for its value.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeEndObject() throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 25;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            this.writer.endObject();
            throw null;
        }
        this.writer.endObject();
        int nextStep = flowIndex + 99;
        flowCursor = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Queues a member name, which JsonWriter writes together with the next value. A second name
     * before any value is rejected with IllegalStateException.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeFieldName(String str) throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 119;
        flowIndex = step % 128;
        int parity = step % 2;
        this.writer.name(str);
        int nextStep = flowIndex + 31;
        flowCursor = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Writes null as the next value. After a pending member name, the writer's serializeNulls
     * setting decides whether the name and the null are written or both dropped.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeNull() throws IOException {
        int zero = 2 % 2;
        int step = flowIndex + 47;
        flowCursor = step % 128;
        if (step % 2 != 0) {
            this.writer.nullValue();
            throw null;
        }
        this.writer.nullValue();
        int nextStep = flowIndex + 97;
        flowCursor = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Before writing, obtains an Object[] state. It reuses the cached state while the stored long
     * is neither -1 nor more than 1940 below the long returned by a reflectively found static
     * method; otherwise it rebuilds the state from the application context and value. The number
     * is written only after state[0][0] and state[1][0] have been compared and the follow-up
     * reflective calls have succeeded. A reflective failure is rethrown, unwrapped where possible,
     * and nothing is written.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeNumber(int value) throws IOException {
        try {
            int zero = 2 % 2;
            int step = flowCursor + 93;
            flowIndex = step % 128;
            int parity = step % 2;
            Throwable error;
            invokeFailed: {
                byte[] nameBytes;
                Object[] state;
                stateReady: {
                    byte timestampStart;
                    refreshState: {
                        try {
                            // The holder class is looked up again on every call; only the methods
                            // are kept in ReflectionCache.methodCache.
                            char classKey = (char) (31804 - Gravity.getAbsoluteGravity(0, 0));
                            int classOffset = 552 - (ViewConfiguration.getTouchSlop() >> 8);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class holderClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 16);
                            nameBytes = NAME_BYTES;
                            byte timestampLength = (byte) nameBytes[28];
                            timestampStart = (byte) 42;
                            byte timestampOffset = (byte) nameBytes[9];
                            Object[] timestampFieldName = new Object[1];
                            decodeName(timestampLength, timestampStart, timestampOffset, timestampFieldName);
                            // getLong(null) reads a static long field whose name comes from
                            // decodeName; a stored -1 forces a rebuild.
                            long timestamp = holderClass.getField((String) timestampFieldName[0]).getLong(null);
                            if (timestamp == -1L) {
                                break refreshState;
                            }
                            int clockClassKey = (byte) KeyEvent.getModifierMetaStateMask() + 37880;
                            char[] clockClassData = {};
                            Object[] clockClassName = new Object[1];
                            decodeString(clockClassKey, clockClassData, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodKey = 40422 - TextUtils.lastIndexOf("", '0', 0);
                            char[] clockMethodData = {};
                            Object[] clockMethodName = new Object[1];
                            decodeString(clockMethodKey, clockMethodData, clockMethodName);
                            // Rebuilds when the stored long plus 1940 is below the returned long.
                            // With a stored 1000, a result of 2941 rebuilds because 2940 < 2941,
                            // while a result of 2940 keeps the cached state.
                            if (timestamp + 1940L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            // Any failure while checking becomes a RuntimeException with no
                            // message or cause, so callers never see the original exception.
                            throw new RuntimeException();
                        }
                        // Reached only when the stored long is not -1 and still within range; the
                        // cached state is then read from a static Object field of the holder
                        // class.
                        char fieldKey = (char) (TextUtils.getOffsetBefore("", 0) + 31804);
                        int fieldOffset = 552 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class holderClass = (Class) ReflectionCache.loadClass(fieldKey, fieldOffset,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 17);
                        byte stateLength = (byte) 40;
                        byte stateStart = (byte) (nameBytes[28] - 1);
                        byte stateOffset = (byte) nameBytes[22];
                        Object[] stateFieldName = new Object[1];
                        decodeName(stateLength, stateStart, stateOffset, stateFieldName);
                        // The field's value must be an Object[], because the selector's first
                        // parameter is Object[]. Anything else makes Method.invoke throw
                        // IllegalArgumentException, which is caught below.
                        Object cachedState = holderClass.getField((String) stateFieldName[0]).get(null);
                        try {
                            Object[] flagArgs = new Object[2];
                            flagArgs[1] = 0;
                            flagArgs[0] = 760071952;
                            // The flag method takes two ints and is cached under -1578719942. Here
                            // it is called with 760071952 and 0, and its result is passed to the
                            // selector along with the cached state.
                            Object flagMethod = ReflectionCache.methodCache.get(-1578719942);
                            if (flagMethod == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class flagClass = (Class) ReflectionCache.loadClass((char) (31804
                                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                        552 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        17 - TextUtils.indexOf("", "", 0, 0));
                                byte methodStart = (byte) (nameBytes[28] - 1);
                                byte methodOffset = (byte) nameBytes[22];
                                Object[] methodName = new Object[1];
                                decodeName(stateLength, methodStart, methodOffset, methodName);
                                flagMethod = flagClass.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-1578719942, flagMethod);
                            }
                            // The boxed Integer is unboxed, so a null result throws
                            // NullPointerException; the catch below records it as the method's
                            // error.
                            int flag = (Integer) ((Method) flagMethod).invoke(null, flagArgs);
                            Object[] selectArgs = new Object[2];
                            selectArgs[1] = flag;
                            selectArgs[0] = cachedState;
                            // The selector, RemoteActionCompatParcelizer, is cached under
                            // -836804077. It takes an Object[] and an int and returns the Object[]
                            // that the checks below read.
                            Object selectMethod = ReflectionCache.methodCache.get(-836804077);
                            if (selectMethod == null) {
                                selectMethod = ((Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0,
                                        0), (ViewConfiguration.getTouchSlop() >> 8) + 1870,
                                        Color.rgb(0, 0, 0) + 16777224))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-836804077, selectMethod);
                            }
                            state = (Object[]) ((Method) selectMethod).invoke(null, selectArgs);
                            // Skips the rebuild and goes straight to the slot comparison.
                            break stateReady;
                        } catch (Throwable t) {
                            error = t;
                            break invokeFailed;
                        }
                    }
                    // The cached state is missing or stale: compute it again from the application context.
                    int contextClassKey = TextUtils.getCapsMode("", 0, 0) + 24517;
                    char[] contextClassData = {};
                    Object[] contextClassName = new Object[1];
                    decodeString(contextClassKey, contextClassData, contextClassName);
                    Class<?> contextHolder = Class.forName((String) contextClassName[0]);
                    int contextMethodKey = 22433 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    char[] contextMethodData = {};
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodKey, contextMethodData, contextMethodName);
                    // invoke(null, null) calls a static method with no arguments. A null result
                    // skips getApplicationContext and, further down, skips storing the new state.
                    Context context = (Context) contextHolder.getMethod((String) contextMethodName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    try {
                        Object[] computeArgs = new Object[3];
                        // The compute method receives the context, the number being written and
                        // the same 760071952 used for the flag call, and returns the new Object[]
                        // state. It is cached under -1520639191.
                        computeArgs[2] = 760071952;
                        computeArgs[1] = value;
                        computeArgs[0] = context;
                        Object computeMethod = ReflectionCache.methodCache.get(-1520639191);
                        if (computeMethod == null) {
                            char computeKey = (char) (Color.argb(0, 0, 0, 0) + 31804);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class computeClass = (Class) ReflectionCache.loadClass(computeKey,
                                    553 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    16 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte computeLength = (byte) (nameBytes[28] - 1);
                            Object[] computeName = new Object[1];
                            decodeName(computeLength, (byte) (computeLength | 0x25), (byte) 46, computeName);
                            computeMethod = computeClass.getMethod((String) computeName[0], Context.class, int.class, int.class);
                            ReflectionCache.methodCache.put(-1520639191, computeMethod);
                        }
                        state = (Object[]) ((Method) computeMethod).invoke(null, computeArgs);
                    } catch (Throwable t) {
                        error = t;
                        break invokeFailed;
                    }
                    // The new state and the new long are stored only when the context is non-null.
                    // With a null context both stay as they were, so the next call fails the same
                    // check and rebuilds again.
                    if (context != null) {
                        int cacheStep = flowCursor + 13;
                        flowIndex = cacheStep % 128;
                        int cacheParity = cacheStep % 2;
                        char cacheKey = (char) (KeyEvent.normalizeMetaState(0) + 31804);
                        int cacheOffset = 552 - TextUtils.indexOf("", "");
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class cacheClass = (Class) ReflectionCache.loadClass(cacheKey, cacheOffset,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 17);
                        byte stateStart = (byte) (nameBytes[28] - 1);
                        byte stateOffset = (byte) nameBytes[22];
                        Object[] stateFieldName = new Object[1];
                        decodeName((byte) 40, stateStart, stateOffset, stateFieldName);
                        // Field.set on a static field ignores its target, so null is passed; this
                        // replaces the state that later calls read.
                        cacheClass.getField((String) stateFieldName[0]).set(null, state);
                        long now;
                        try {
                            int clockClassKey = 37879 - TextUtils.indexOf("", "", 0, 0);
                            char[] clockClassData = {};
                            Object[] clockClassName = new Object[1];
                            decodeString(clockClassKey, clockClassData, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodKey = 40423 - (KeyEvent.getMaxKeyCode() >> 16);
                            char[] clockMethodData = {};
                            Object[] clockMethodName = new Object[1];
                            decodeString(clockMethodKey, clockMethodData, clockMethodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long timestamp = now;
                        Class timestampClass = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getTouchSlop()
                                >> 8) + 31804), 552 - TextUtils.indexOf("", ""),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 17);
                        byte timestampLength = (byte) nameBytes[28];
                        byte timestampOffset = (byte) nameBytes[9];
                        Object[] timestampFieldName = new Object[1];
                        // timestampStart still holds 42 from the check above. Java accepts its use
                        // here because every path into this block passes that assignment.
                        decodeName(timestampLength, timestampStart, timestampOffset, timestampFieldName);
                        // Field.set unboxes the Long into the static long field read at the start
                        // of this method, so the 1940 window is measured from this stored value.
                        timestampClass.getField((String) timestampFieldName[0]).set(null, timestamp);
                    }
                }
                // state[0] and state[1] must be int arrays with at least one element. Otherwise
                // ArrayIndexOutOfBoundsException or ClassCastException is thrown; neither is
                // caught here, and the outer handler rethrows it unchanged.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual == expected) {
                    int checkStep = flowCursor + 97;
                    flowIndex = checkStep % 128;
                    // When the slots are equal, the counter parity chooses the follow-up. An even
                    // flowCursor + 97 uses state[5] with flag argument 1; an odd one uses state[3]
                    // with 0. For example, flowCursor 0 gives 97, which is odd, so state[3] is
                    // used. The selector's result is not kept.
                    if (checkStep % 2 == 0) {
                        int slot = ((int[]) state[5])[0];
                        try {
                            Object[] flagArgs = new Object[2];
                            flagArgs[1] = 1;
                            flagArgs[0] = slot;
                            Object flagMethod = ReflectionCache.methodCache.get(-1578719942);
                            if (flagMethod == null) {
                                char flagKey = (char) (31804 - Gravity.getAbsoluteGravity(0, 0));
                                int flagOffset = TextUtils.indexOf("", '0') + 553;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class flagClass = (Class) ReflectionCache.loadClass(flagKey, flagOffset,
                                        18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                byte methodStart = (byte) (nameBytes[28] - 1);
                                byte methodOffset = (byte) nameBytes[22];
                                Object[] methodName = new Object[1];
                                decodeName((byte) 40, methodStart, methodOffset, methodName);
                                flagMethod = flagClass.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-1578719942, flagMethod);
                            }
                            int flag = (Integer) ((Method) flagMethod).invoke(null, flagArgs);
                            Object[] selectArgs = new Object[2];
                            selectArgs[1] = flag;
                            selectArgs[0] = state;
                            Object selectMethod = ReflectionCache.methodCache.get(-836804077);
                            if (selectMethod == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char selectKey = (char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                int selectOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1870;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                selectMethod = ((Class) ReflectionCache.loadClass(selectKey, selectOffset,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-836804077, selectMethod);
                            }
                            ((Method) selectMethod).invoke(null, selectArgs);
                        } catch (Throwable t) {
                            error = t;
                            break invokeFailed;
                        }
                    } else {
                        int slot = ((int[]) state[3])[0];
                        try {
                            Object[] flagArgs = new Object[2];
                            flagArgs[1] = 0;
                            flagArgs[0] = slot;
                            Object flagMethod = ReflectionCache.methodCache.get(-1578719942);
                            if (flagMethod == null) {
                                Class flagClass = (Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("",
                                        '0', 0, 0) + 31805), Color.green(0) + 552,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17);
                                byte methodStart = (byte) (nameBytes[28] - 1);
                                byte methodOffset = (byte) nameBytes[22];
                                Object[] methodName = new Object[1];
                                decodeName((byte) 40, methodStart, methodOffset, methodName);
                                flagMethod = flagClass.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-1578719942, flagMethod);
                            }
                            int flag = (Integer) ((Method) flagMethod).invoke(null, flagArgs);
                            Object[] selectArgs = new Object[2];
                            selectArgs[1] = flag;
                            selectArgs[0] = state;
                            Object selectMethod = ReflectionCache.methodCache.get(-836804077);
                            if (selectMethod == null) {
                                selectMethod = ((Class) ReflectionCache.loadClass((char) (KeyEvent.getMaxKeyCode()
                                        >> 16), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1870,
                                        8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-836804077, selectMethod);
                            }
                            ((Method) selectMethod).invoke(null, selectArgs);
                        } catch (Throwable t) {
                            error = t;
                            break invokeFailed;
                        }
                    }
                } else {
                    // When the slots differ, (actual - 1) * actual is a product of two consecutive
                    // ints and so is always even, even after int overflow, since wrapping keeps
                    // the lowest bit. The divisor is therefore 0, and the division throws
                    // ArithmeticException before the Toast is built or the number is written.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    int slot = ((int[]) state[3])[0];
                    try {
                        Object[] flagArgs = new Object[2];
                        flagArgs[1] = 0;
                        flagArgs[0] = slot;
                        Object flagMethod = ReflectionCache.methodCache.get(-1578719942);
                        if (flagMethod == null) {
                            Class flagClass = (Class) ReflectionCache.loadClass((char) (31852
                                    - AndroidCharacter.getMirror('0')), Color.red(0) + 552,
                                    17 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            byte methodStart = (byte) (nameBytes[28] - 1);
                            byte methodOffset = (byte) nameBytes[22];
                            Object[] methodName = new Object[1];
                            decodeName((byte) 40, methodStart, methodOffset, methodName);
                            flagMethod = flagClass.getMethod((String) methodName[0], int.class, int.class);
                            ReflectionCache.methodCache.put(-1578719942, flagMethod);
                        }
                        int flag = (Integer) ((Method) flagMethod).invoke(null, flagArgs);
                        Object[] selectArgs = new Object[2];
                        selectArgs[1] = flag;
                        selectArgs[0] = state;
                        Object selectMethod = ReflectionCache.methodCache.get(-836804077);
                        if (selectMethod == null) {
                            char selectKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            selectMethod = ((Class) ReflectionCache.loadClass(selectKey,
                                    1871 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    8 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-836804077, selectMethod);
                        }
                        ((Method) selectMethod).invoke(null, selectArgs);
                    } catch (Throwable t) {
                        error = t;
                        break invokeFailed;
                    }
                }
                // Reached only after the checks and follow-up calls succeed. The int widens to
                // long and goes through JsonWriter.value(long).
                this.writer.value(value);
                return;
            }
            // Failures from Method.invoke are reported by their cause where one exists, otherwise
            // by the recorded throwable itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Written as the exact decimal digits of the long, with no conversion through double, so
     * values above 2^53 keep full precision.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeNumber(long value) throws IOException {
        int zero = 2 % 2;
        int step = flowIndex + 27;
        flowCursor = step % 128;
        int parity = step % 2;
        this.writer.value(value);
        int nextStep = flowIndex + 111;
        flowCursor = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * JsonWriter writes a Number through its toString(), so every digit of the BigInteger appears;
     * a null argument is written as JSON null.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeNumber(BigInteger bigInteger) throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 19;
        flowIndex = step % 128;
        int parity = step % 2;
        this.writer.value(bigInteger);
        if (parity == 0) {
            int failure = 61 / 0;
        }
    }

    /**
     * Because the writer is lenient, NaN and the infinities are written as the bare tokens NaN,
     * Infinity and -Infinity instead of being rejected.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeNumber(double value) throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 7;
        flowIndex = step % 128;
        int parity = step % 2;
        this.writer.value(value);
        if (parity == 0) {
            throw null;
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public void writeNumber(float value) throws IOException {
        int zero = 2 % 2;
        int step = flowIndex + 39;
        flowCursor = step % 128;
        int parity = step % 2;
        JsonWriter jsonWriter = this.writer;
        if (parity != 0) {
            jsonWriter.value((double) value);
            throw null;
        }
        // Widening float to double is exact, but the double's decimal form is then printed, so
        // 0.1f is written as 0.10000000149011612 rather than 0.1.
        jsonWriter.value((double) value);
    }

    /**
     * Written through toString(), so a value such as new BigDecimal("1E+3") keeps its exponent
     * notation in the output; null is written as JSON null.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeNumber(BigDecimal bigDecimal) throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 3;
        flowIndex = step % 128;
        int parity = step % 2;
        this.writer.value(bigDecimal);
        int nextStep = flowCursor + 115;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public void writeNumber(String str) throws IOException {
        int zero = 2 % 2;
        // Passes the caller's text to JsonWriter as a Number whose toString() is that text, so
        // this class does no parsing or rounding.
        this.writer.value(new StringNumber(str));
        int step = flowCursor + 85;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Opens an array; each call must be matched by a later writeEndArray before close.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeStartArray() throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 125;
        flowIndex = step % 128;
        int parity = step % 2;
        this.writer.beginArray();
        int nextStep = flowIndex + 117;
        flowCursor = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Opens an object; members then alternate between writeFieldName and one value call until
     * writeEndObject.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeStartObject() throws IOException {
        int zero = 2 % 2;
        int step = flowIndex + 21;
        flowCursor = step % 128;
        int parity = step % 2;
        this.writer.beginObject();
        int nextStep = flowIndex + 43;
        flowCursor = nextStep % 128;
        if (nextStep % 2 != 0) {
            int failure = 13 / 0;
        }
    }

    /**
     * JsonWriter quotes the text and escapes it as needed; a null argument is written as JSON
     * null.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public void writeString(String str) throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 79;
        flowIndex = step % 128;
        int parity = step % 2;
        this.writer.value(str);
        int nextStep = flowCursor + 77;
        flowIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public void enablePrettyPrint() throws IOException {
        int zero = 2 % 2;
        int step = flowCursor + 81;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            // A two-space indent puts each later element and member on its own line, indented two
            // spaces per nesting level; text already written keeps its layout.
            this.writer.setIndent("  ");
            int failure = 25 / 0;
        } else {
            this.writer.setIndent("  ");
        }
        int nextStep = flowCursor + 125;
        flowIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    // Builds a name from the running sums of NAME_BYTES and stores it in result[0].
    private static void decodeName(int length, short start, short offset, Object[] result) {
        // The first emitted byte is start + 77. Each later byte adds the next table entry,
        // starting at data[offset + 5], because index is incremented before the first read.
        int current = start + 77;
        int index = offset + 4;
        byte[] data = NAME_BYTES;
        // The result always has length + 4 bytes. For length 1 the loop writes five bytes and
        // reads four entries, data[offset + 5] to data[offset + 8]; in general the table must
        // reach index offset + length + 7.
        byte[] out = new byte[length + 4];
        int last = length + 3;
        int position = -1;
        if (data == null) {
            current = last + index;
            position = -1;
        }
        while (true) {
            index++;
            position++;
            // Casting to byte keeps the low eight bits, so the running sum in effect wraps modulo
            // 256.
            out[position] = (byte) current;
            if (position == last) {
                // String(byte[], int) with a high byte of 0 maps each byte b to the char b & 0xFF,
                // giving one char per byte with no charset decoding.
                result[0] = new String(out, 0);
                return;
            }
            current += data[index];
        }
    }

    // Builds a method name from the running sums of METHOD_NAME_BYTES and stores it in result[0].
    private static void decodeMethodName(short count, byte start, int offset, Object[] result) {
        // The first byte is 115 - start * 3. Later bytes add data[offset + 5], data[offset + 6]
        // and so on, because index is advanced before each read.
        int current = 115 - start * 3;
        byte[] data = METHOD_NAME_BYTES;
        // count must be 0 or negative: 0 gives one byte and -1 gives four, while a positive count
        // makes new byte[] throw NegativeArraySizeException.
        int length = 1 - count * 3;
        int index = offset + 4;
        byte[] out = new byte[length];
        int position;
        if (data == null) {
            current += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) current;
            position++;
            index++;
            if (position == length) {
                result[0] = new String(out, 0);
                return;
            }
            current = data[index] + current;
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable is thrown unchanged. The
     * declared RuntimeException return type lets callers write throw sneakyThrow(t) to end a
     * branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets arbitrary number text reach JsonWriter.value(Number), which writes the value's
     * toString().
     */
    static final class StringNumber extends Number {
        /**
         * Required because Number implements Serializable.
         */
        private static final long serialVersionUID = 1;
        private final String encodedValue;

        StringNumber(String str) {
            this.encodedValue = str;
        }

        /**
         * Returns the text unchanged; this is the only member that carries the value.
         */
        public String toString() {
            return this.encodedValue;
        }

        /**
         * The numeric accessors all return zero whatever the text is, so code that reads this
         * object as a number rather than through toString() gets 0.
         */
        @Override // java.lang.Number
        public double doubleValue() {
            return 0.0d;
        }

        @Override // java.lang.Number
        public float floatValue() {
            return 0.0f;
        }

        @Override // java.lang.Number
        public int intValue() {
            return 0;
        }

        @Override // java.lang.Number
        public long longValue() {
            return 0L;
        }
    }
}
