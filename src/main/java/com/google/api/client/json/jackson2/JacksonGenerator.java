/*
 * Implements JsonGenerator by forwarding each write, flush and close call to a wrapped
 * JsonStreamWriter, while stepping the static counters opHead and opTail modulo 128 around each
 * call. Several methods then branch on a counter's parity, and on some outcomes they throw (throw
 * null, or an integer division by zero) after or instead of returning. writeEndArray also runs a
 * check before forwarding: it reads a stored state array and timestamp through reflection,
 * recomputes and stores them when they are missing or too old, and throws if two ints in the state
 * differ. The names used in reflection are built at run time by decryptString, decodeKeyName and
 * decodeNameFromBytes, and resolved Method objects are kept in ReflectionCache.methodCache under
 * fixed int keys. All counters are static, so every instance shares them, and they are updated
 * without synchronization.
 */
package com.google.api.client.json.jackson2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;

import internal.JsonStreamWriter;
import internal.ReflectionCache;
import internal.StringCipher;

final class JacksonGenerator extends JsonGenerator {
    /**
     * Returned unchanged by getFactory; set once in the constructor and never reassigned.
     */
    private final JsonFactory factory;
    /**
     * Receives every write, flush, close and pretty-print call; this class adds no buffering or
     * validation of its own.
     */
    private final JsonStreamWriter generator;
    /**
     * Table of additive steps read by decodeKeyName; its first entry also supplies the seed for
     * the helper method names looked up in decryptString.
     */
    private static final byte[] stringKeyBytes = {};
    private static final int stringKeyLength = 118;
    private static int opCounter = 0;
    private static int opStep = 1;
    /**
     * Table read by decodeNameFromBytes, whose steps are subtracted; writeEndArray takes its
     * entries 9, 22, 24 and 47 as the start and length codes for the field and method names it
     * resolves.
     */
    private static final byte[] nameKeyBytes = {};
    /**
     * Masked with 0x3d in writeEndArray to form the value code for the stored-state field name.
     */
    private static final int nameMask = 235;
    /**
     * opHead and opTail stay in 0..127 because every update is taken % 128; each public method
     * sets one from the other plus a constant.
     */
    private static int opHead = 0;
    private static int opTail = 1;
    /**
     * Combined with a constant to seed StringCipher.prepare, and passed unchanged as the third
     * argument to the per-character decode helper.
     */
    private static long xorKey = -8708633907896497217L;

    @Override
    public final JsonFactory getFactory() {
        // Example: with opTail = 1, opHead becomes (1 + 61) % 128 = 62, which is even, so the
        // factory is returned.
        opHead = (opTail + 61) % 128;
        if (opHead % 2 != 0) {
            throw null;
        }
        return this.factory;
    }

    /**
     * Neither argument is checked here, so a null writer only fails later, on the first delegated
     * call.
     */
    JacksonGenerator(JsonFactory factory, JsonStreamWriter jsonGenerator) {
        this.factory = factory;
        this.generator = jsonGenerator;
    }

    /**
     * Decodes encoded into out[0]. StringCipher.prepare gives a char buffer whose first four
     * entries only serve as a repeating mix key. Each later entry i is XORed with entry i % 4 and
     * passed, with position i - 4 and xorKey, to a reflected static helper whose Character result
     * replaces entry i. Example: for a 7-char buffer, entries 4, 5 and 6 are mixed with entries 0,
     * 1 and 2, and the result is a 3-character string.
     */
    private static void decryptString(int offset, char[] encoded, Object[] out) {
        try {
            StringCipher stringDecryptor = new StringCipher();
            char[] words = StringCipher.prepare(xorKey ^ 0xc34e2cf19dd65492L, encoded, offset);
            // Starting at 4 means entries 0..3 are never overwritten, so every index % 4 lookup
            // reads an unchanged key character.
            stringDecryptor.index = 4;
            // the second reflective call advances the cursor's index
            while (stringDecryptor.index < words.length) {
                opCounter = (opStep + 23) % 128;
                stringDecryptor.position = stringDecryptor.index - 4;
                int target = stringDecryptor.index;
                // The mix is widened to long because the helper is resolved with three long
                // parameters.
                long mixed = words[stringDecryptor.index] ^ words[stringDecryptor.index % 4];
                long position = stringDecryptor.position;
                long key = xorKey;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = position;
                    args[0] = mixed;
                    // On a cache miss, the helper class is loaded, its method name is decoded from
                    // the first key byte, and the Method is cached, so later characters skip the
                    // lookup.
                    Object method = ReflectionCache.methodCache.get(1877530660);
                    if (method == null) {
                        int classId = 870 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        long millis = SystemClock.uptimeMillis();
                        Class helper = (Class) ReflectionCache.loadClass(classId,
                                14 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1),
                                (char) (1 - (millis < 0L ? -1 : millis == 0L ? 0 : 1)));
                        byte seed = stringKeyBytes[0];
                        Object[] methodName = new Object[1];
                        decodeKeyName(seed, seed, seed, methodName);
                        method = helper.getMethod((String) methodName[0], long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(1877530660, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                words[target] = decoded;
                try {
                    Object[] args = {stringDecryptor, stringDecryptor};
                    // This helper has its own cache key and its own decoded name (seed + 1), so
                    // the two helpers are resolved and cached independently.
                    Object method = ReflectionCache.methodCache.get(2047159826);
                    if (method == null) {
                        Class helper = (Class) ReflectionCache.loadClass((android.os.Process.myPid() >> 22) + 1910,
                                13 - TextUtils.indexOf("", ""), (char) Color.alpha(0));
                        byte seed = stringKeyBytes[0];
                        Object[] methodName = new Object[1];
                        decodeKeyName((byte) (seed + 1), seed, seed, methodName);
                        method = helper.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(2047159826, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Skips the four key characters, so only the decoded entries form the result.
            String decryptedString = new String(words, 4, words.length - 4);
            opCounter = (opStep + 45) % 128;
            out[0] = decryptedString;
        } catch (Throwable thrown) {
            // sneakyThrow lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void flush() throws IOException {
        // Takes no parity branch, so flush always forwards to the writer and returns unless the
        // writer throws.
        opTail = (opHead + 125) % 128;
        this.generator.flush();
        opHead = (opTail + 113) % 128;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void close() throws IOException {
        // Parity is taken before the writer is closed, so the writer is closed even on the path
        // that then throws. Example: opHead = 62 gives opTail = 173 % 128 = 45, which is odd, so
        // close returns normally.
        opTail = (opHead + 111) % 128;
        int parity = opTail % 2;
        this.generator.close();
        if (parity == 0) {
            throw null;
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeBoolean(boolean z) throws IOException {
        // The value is written before the parity test, so on the even path it reaches the writer
        // and then an ArithmeticException follows.
        opTail = (opHead + 101) % 128;
        int parity = opTail % 2;
        this.generator.writeBoolean(z);
        if (parity == 0) {
            int trap = 89 / 0;
        }
    }

    /**
     * Runs the stored-state check and forwards writeEndArray only if that check passes. The
     * labeled blocks steer control. Leaving refresh recomputes the state. Leaving verified skips
     * the recompute because the stored state was read. Leaving failed carries a Throwable to the
     * unwrapping code at the end.
     */
    @Override // com.google.api.client.json.JsonGenerator
    public final void writeEndArray() throws IOException {
        try {
            // This parity gate runs before any reflection, so on the odd path nothing is read or
            // written.
            opHead = (opTail + 99) % 128;
            if (opHead % 2 != 0) {
                throw null;
            }
            Throwable failure;
            failed: {
                byte[] keyBytes;
                Object[] state;
                verified: {
                    refresh: {
                        // reuse the stored state unless it is missing or its timestamp is too old
                        try {
                            // Loads the holder class and reads its static long timestamp field,
                            // whose name is decoded from nameKeyBytes entries 9 and 47.
                            int classId = TextUtils.lastIndexOf("", '0') + 693;
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class holder = (Class) ReflectionCache.loadClass(classId,
                                    23 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    (char) TextUtils.indexOf("", "", 0));
                            keyBytes = nameKeyBytes;
                            byte start = (byte) (keyBytes[9] - 1);
                            byte lengthCode = keyBytes[47];
                            Object[] fieldName = new Object[1];
                            decodeNameFromBytes(start, lengthCode, (byte) (lengthCode - 5), fieldName);
                            long savedTime = holder.getField((String) fieldName[0]).getLong(null);
                            // A timestamp of -1 means no state has been stored, so the state is
                            // recomputed.
                            if (savedTime == -1L) {
                                break refresh;
                            }
                            int clockClassOffset = -TextUtils.indexOf("", '0');
                            char[] clockClassChars = {};
                            Object[] clockClassName = new Object[1];
                            decryptString(clockClassOffset, clockClassChars, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodOffset = -TextUtils.lastIndexOf("", '0', 0, 0);
                            char[] clockMethodChars = {};
                            Object[] clockMethodName = new Object[1];
                            decryptString(clockMethodOffset, clockMethodChars, clockMethodName);
                            // The state counts as stale when savedTime + 2018 is below the clock
                            // value. Example: with savedTime 1000, a clock of 3019 triggers a
                            // recompute, while 3018 reuses the stored state.
                            if (savedTime + 2018L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // The state is fresh, so the stored object is read from the static field
                        // named by keyBytes[22].
                        Class holder = (Class) ReflectionCache.loadClass(692 - View.MeasureSpec.getMode(0),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 23,
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                        byte nameStart = keyBytes[22];
                        byte nameValue = (byte) (nameMask & 0x3d);
                        Object[] fieldName = new Object[1];
                        decodeNameFromBytes(nameStart, nameStart, nameValue, fieldName);
                        Object cachedState = holder.getField((String) fieldName[0]).get(null);
                        try {
                            // Asks the slot helper for an index from the constant 788733627 and 0,
                            // then passes that index with the stored object to the static
                            // read(Object[], int) method.
                            Object[] slotArgs = new Object[2];
                            slotArgs[1] = 0;
                            slotArgs[0] = 788733627;
                            Object slotMethod = ReflectionCache.methodCache.get(-1145673102);
                            if (slotMethod == null) {
                                Class helper = (Class) ReflectionCache.loadClass(692
                                        - (ViewConfiguration.getScrollBarSize() >> 8),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 23,
                                        (char) (ImageFormat.getBitsPerPixel(0) + 1));
                                byte start = (byte) (keyBytes[24] + 1);
                                byte lengthCode = (byte) (keyBytes[9] - 1);
                                Object[] methodName = new Object[1];
                                decodeNameFromBytes(start, lengthCode, (byte) (lengthCode | 0x25), methodName);
                                slotMethod = helper.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-1145673102, slotMethod);
                            }
                            int slot = (Integer) ((Method) slotMethod).invoke(null, slotArgs);
                            Object[] readArgs = new Object[2];
                            readArgs[1] = slot;
                            readArgs[0] = cachedState;
                            Object readMethod = ReflectionCache.methodCache.get(-1018672537);
                            if (readMethod == null) {
                                int readClassId = 2368 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int readClassSize = 62 - AndroidCharacter.getMirror('0');
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                readMethod = ((Class) ReflectionCache.loadClass(readClassId, readClassSize,
                                        (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                        + 54287))).getMethod("read", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-1018672537, readMethod);
                            }
                            state = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                            // A successful read skips the recompute and goes straight to the int
                            // comparison.
                            break verified;
                        } catch (Throwable e) {
                            // Failures here leave through failed, where the cause of an
                            // InvocationTargetException is rethrown.
                            failure = e;
                            break failed;
                        }
                    }
                    // recompute the state from the application context
                    int contextClassOffset = 1 - KeyEvent.normalizeMetaState(0);
                    char[] contextClassChars = {};
                    Object[] contextClassName = new Object[1];
                    decryptString(contextClassOffset, contextClassChars, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodOffset = -ImageFormat.getBitsPerPixel(0);
                    char[] contextMethodChars = {};
                    Object[] contextMethodName = new Object[1];
                    decryptString(contextMethodOffset, contextMethodChars, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int idClassOffset = -TextUtils.lastIndexOf("", '0', 0);
                    char[] idClassChars = {};
                    Object[] idClassName = new Object[1];
                    decryptString(idClassOffset, idClassChars, idClassName);
                    Class<?> idClass = Class.forName((String) idClassName[0]);
                    int idMethodOffset = Color.alpha(0) + 1;
                    char[] idMethodChars = {};
                    Object[] idMethodName = new Object[1];
                    decryptString(idMethodOffset, idMethodChars, idMethodName);
                    // A reflected static method maps this generator to an int id that is passed to
                    // the compute step.
                    int instanceId = ((Integer) idClass.getMethod((String) idMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        // Calls the compute helper with the context, the id and the same constant
                        // used in the slot lookup. Its name is decoded with the same codes as the
                        // slot method, but it is resolved with a (Context, int, int) signature and
                        // cached under its own key.
                        Object[] computeArgs = new Object[3];
                        computeArgs[2] = 788733627;
                        computeArgs[1] = instanceId;
                        computeArgs[0] = context;
                        Object computeMethod = ReflectionCache.methodCache.get(1126693326);
                        if (computeMethod == null) {
                            Class helper = (Class) ReflectionCache.loadClass(691
                                    - TextUtils.indexOf("", '0', 0), 23 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    (char) Color.blue(0));
                            byte start = (byte) (keyBytes[24] + 1);
                            byte lengthCode = (byte) (keyBytes[9] - 1);
                            Object[] methodName = new Object[1];
                            decodeNameFromBytes(start, lengthCode, (byte) (lengthCode | 0x25), methodName);
                            computeMethod = helper.getMethod((String) methodName[0], Context.class, int.class, int.class);
                            ReflectionCache.methodCache.put(1126693326, computeMethod);
                        }
                        state = (Object[]) ((Method) computeMethod).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // With no context, the new state is used for this call only and nothing is
                    // stored.
                    if (context != null) {
                        // store the new state together with the time it was computed
                        Class holder = (Class) ReflectionCache.loadClass(692
                                - View.MeasureSpec.makeMeasureSpec(0, 0), 23 - Color.alpha(0), (char) Color.red(0));
                        byte nameStart = keyBytes[22];
                        byte nameValue = (byte) (nameMask & 0x3d);
                        Object[] stateFieldName = new Object[1];
                        decodeNameFromBytes(nameStart, nameStart, nameValue, stateFieldName);
                        // The state is written before the timestamp; the freshness test in refresh
                        // reads only the timestamp.
                        holder.getField((String) stateFieldName[0]).set(null, state);
                        long now;
                        try {
                            float friction = ViewConfiguration.getScrollFriction();
                            int clockClassOffset = friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1;
                            char[] clockClassChars = {};
                            Object[] clockClassName = new Object[1];
                            decryptString(clockClassOffset, clockClassChars, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodOffset = 1 - TextUtils.getOffsetAfter("", 0);
                            char[] clockMethodChars = {};
                            Object[] clockMethodName = new Object[1];
                            decryptString(clockMethodOffset, clockMethodChars, clockMethodName);
                            // Uses the same decrypted class and method pattern as the freshness
                            // test, so stored times and later comparisons come from one clock.
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long timestamp = now;
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class timeHolder = (Class) ReflectionCache.loadClass(693
                                - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                                23 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (48 - AndroidCharacter.getMirror('0')));
                        byte start = (byte) (keyBytes[9] - 1);
                        byte lengthCode = keyBytes[47];
                        Object[] timeFieldName = new Object[1];
                        decodeNameFromBytes(start, lengthCode, (byte) (lengthCode - 5), timeFieldName);
                        // This field name is decoded with the same codes as the read in refresh
                        // (keyBytes[9] - 1, keyBytes[47], minus 5), so the write lands where the
                        // freshness test looks.
                        timeHolder.getField((String) timeFieldName[0]).set(null, timestamp);
                        opTail = (opHead + 93) % 128;
                    }
                }
                // The state must hold int arrays at indexes 0, 1 and 3. A mismatch between the
                // first elements of entries 0 and 1 throws, with the actual value as the message.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Runs a second slot lookup and read keyed by entry 3. Its result is discarded;
                // only an exception from it changes the outcome.
                int nextKey = ((int[]) state[3])[0];
                try {
                    Object[] slotArgs = new Object[2];
                    slotArgs[1] = 0;
                    slotArgs[0] = nextKey;
                    Object slotMethod = ReflectionCache.methodCache.get(-1145673102);
                    if (slotMethod == null) {
                        int classId = Color.argb(0, 0, 0, 0) + 692;
                        int classSize = android.os.Process.getGidForName("") + 24;
                        long millis = SystemClock.uptimeMillis();
                        Class helper = (Class) ReflectionCache.loadClass(classId, classSize,
                                (char) ((millis < 0L ? -1 : millis == 0L ? 0 : 1) - 1));
                        byte start = (byte) (keyBytes[24] + 1);
                        byte lengthCode = (byte) (keyBytes[9] - 1);
                        Object[] methodName = new Object[1];
                        decodeNameFromBytes(start, lengthCode, (byte) (lengthCode | 0x25), methodName);
                        slotMethod = helper.getMethod((String) methodName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-1145673102, slotMethod);
                    }
                    int slot = (Integer) ((Method) slotMethod).invoke(null, slotArgs);
                    Object[] readArgs = new Object[2];
                    readArgs[1] = slot;
                    readArgs[0] = state;
                    Object readMethod = ReflectionCache.methodCache.get(-1018672537);
                    if (readMethod == null) {
                        readMethod = ((Class) ReflectionCache.loadClass(2368 - View.resolveSize(0, 0),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 14,
                                (char) (TextUtils.getOffsetAfter("", 0) + 54286)))
                                .getMethod("read", Object[].class, int.class);
                        ReflectionCache.methodCache.put(-1018672537, readMethod);
                    }
                    ((Method) readMethod).invoke(null, readArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                // The JSON end-array token is written only after every check has passed.
                opHead = (opTail + 117) % 128;
                this.generator.writeEndArray();
                return;
            }
            // Unwraps a reflection wrapper so the helper's own exception reaches the caller,
            // rethrown unchecked by sneakyThrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeEndObject() throws IOException {
        // Takes no parity branch, so the end-object token is always forwarded.
        opTail = (opHead + 125) % 128;
        this.generator.writeEndObject();
        opHead = (opTail + 69) % 128;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeFieldName(String str) throws IOException {
        // Both branches write the name. Example: opHead = 45 gives opTail = 72, which is even, so
        // the name is written and then a NullPointerException follows.
        opTail = (opHead + 27) % 128;
        if (opTail % 2 == 0) {
            this.generator.writeFieldName(str);
            ((Object) null).hashCode();
            throw null;
        }
        this.generator.writeFieldName(str);
        // On the odd path, a second update of opHead decides whether an ArithmeticException
        // follows the write.
        opHead = (opTail + 39) % 128;
        if (opHead % 2 != 0) {
            int trap = 36 / 0;
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeNull() throws IOException {
        // Both branches write the null token; only the odd branch then throws.
        opHead = (opTail + 67) % 128;
        if (opHead % 2 != 0) {
            this.generator.writeNull();
            ((Object) null).hashCode();
            throw null;
        }
        this.generator.writeNull();
        opTail = (opHead + 65) % 128;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeNumber(int i) throws IOException {
        // The number is written in both branches; the even branch then divides by zero.
        opTail = (opHead + 95) % 128;
        if (opTail % 2 == 0) {
            this.generator.writeNumber(i);
            int trap = 2 / 0;
        } else {
            this.generator.writeNumber(i);
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeNumber(long j) throws IOException {
        // Forwards the long directly; the two counter updates do not affect the result.
        opHead = (opTail + 37) % 128;
        this.generator.writeNumber(j);
        opTail = (opHead + 43) % 128;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeNumber(BigInteger bigInteger) throws IOException {
        // The parity test comes after the write, so the value is emitted even when the method then
        // throws.
        opHead = (opTail + 77) % 128;
        this.generator.writeNumber(bigInteger);
        opTail = (opHead + 125) % 128;
        if (opTail % 2 == 0) {
            throw null;
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeNumber(double d) throws IOException {
        // opTail is assigned twice from opHead, and only the second value, (opHead + 81) % 128,
        // decides whether the method throws.
        opTail = (opHead + 111) % 128;
        this.generator.writeNumber(d);
        opTail = (opHead + 81) % 128;
        if (opTail % 2 == 0) {
            throw null;
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeNumber(float f) throws IOException {
        // As with the double overload, the second assignment, (opHead + 67) % 128, decides the
        // parity.
        opTail = (opHead + 13) % 128;
        this.generator.writeNumber(f);
        opTail = (opHead + 67) % 128;
        if (opTail % 2 == 0) {
            throw null;
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeNumber(BigDecimal bigDecimal) throws IOException {
        // Forwards the BigDecimal with no branch.
        opTail = (opHead + 65) % 128;
        this.generator.writeNumber(bigDecimal);
        opTail = (opHead + 5) % 128;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeNumber(String str) throws IOException {
        // The text is forwarded as a number token without any parsing here, so the writer decides
        // how malformed input is handled.
        opHead = (opTail + 13) % 128;
        this.generator.writeNumber(str);
        opTail = (opHead + 57) % 128;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeStartArray() throws IOException {
        // opHead is assigned twice from opTail; nothing reads the first value.
        opHead = (opTail + 43) % 128;
        this.generator.writeStartArray();
        opHead = (opTail + 15) % 128;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeStartObject() throws IOException {
        // Parity is taken before the write, but the token is written on both paths.
        opTail = (opHead + 59) % 128;
        int parity = opTail % 2;
        this.generator.writeStartObject();
        if (parity == 0) {
            throw null;
        }
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void writeString(String str) throws IOException {
        // Forwards the string with no parity branch.
        opHead = (opTail + 59) % 128;
        this.generator.writeString(str);
        opTail = (opHead + 113) % 128;
    }

    @Override // com.google.api.client.json.JsonGenerator
    public final void enablePrettyPrint() throws IOException {
        // Maps to the writer's useDefaultPrettyPrinter; the even path enables it and then throws.
        opTail = (opHead + 9) % 128;
        if (opTail % 2 == 0) {
            this.generator.useDefaultPrettyPrinter();
            int trap = 14 / 0;
        } else {
            this.generator.useDefaultPrettyPrinter();
        }
        opTail = (opHead + 107) % 128;
    }

    /**
     * Builds halfLength * 2 + 1 bytes. The first byte is 101 - seed, and each later byte adds the
     * next key entry, starting at offset * 3 + 5. Example: with seed 1, offset 0 and halfLength 1,
     * it yields 100, then 100 + key[5], then that plus key[6].
     */
    private static void decodeKeyName(byte seed, int offset, byte halfLength, Object[] out) {
        int index = offset * 3 + 5;
        int lastIndex = halfLength * 2;
        byte[] decoded = new byte[lastIndex + 1];
        byte[] key = stringKeyBytes;
        int position = 0;
        int value = 101 - seed;
        // Applies only when the table is null: it shifts the start value by the last index and
        // skips one key entry.
        if(key == null) {
            value += lastIndex;
            ++index;
        }

        while(true) {
            decoded[position] = ((byte)value);
            if(position == lastIndex) {
                break;
            }

            ++position;
            value += key[index];
            ++index;
        }

        // The String(byte[], int) constructor uses 0 as the high byte, so each char equals its
        // byte taken as 0..255.
        out[0] = new String(decoded, 0);
    }

    /**
     * Produces a string of 44 - lengthCode * 8 bytes. It starts from 114 - valueCode and subtracts
     * successive key entries from index start + 4. Example: lengthCode 5 gives 4 bytes using three
     * key entries. A lengthCode of 6 gives a negative size and a NegativeArraySizeException.
     */
    private static void decodeNameFromBytes(byte start, byte lengthCode, int valueCode, Object[] out) {
        int value = 114 - valueCode;
        int length = 44 - lengthCode * 8;
        int index = start + 4;
        byte[] decoded = new byte[length];
        byte[] key = nameKeyBytes;
        int position = 0;
        if(key == null) {
            value = index + -length;
            index = index + 1;
        }

        // Unlike decodeKeyName, the position is advanced before the end test, so length bytes are
        // written and length - 1 key entries are read.
        while(true) {
            decoded[position] = ((byte)value);
            ++position;
            if(position == length) {
                break;
            }

            value += -key[index];
            ++index;
        }

        out[0] = new String(decoded, 0);
    }

    /**
     * The unchecked cast to T is erased, so t is thrown as it is. The declared RuntimeException
     * return type lets callers write throw sneakyThrow(t), which satisfies the compiler's flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
