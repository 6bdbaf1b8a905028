/*
 * Represents an HTTP header whose name and value live in one shared CharArrayBuffer. The
 * constructor splits the line at its first colon and keeps the trimmed name and the index just
 * after the colon, so getValue, getElements, getValuePos and getBuffer read the value from that
 * buffer on demand. getName also runs a reflective check before it returns the name: the private
 * decode helpers build class, method and field names, a stored long and a state array are read or
 * refreshed through those members, and the array's fields are compared. Most methods also advance
 * the static counters counterA/counterB or stateA/stateB modulo 128, and their parity picks
 * branches.
 */
package cz.msebera.android.httpclient.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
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

import cz.msebera.android.httpclient.FormattedHeader;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.ParseException;
import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.Serializable;
import java.lang.reflect.Method;

import guard.DigraphState;
import guard.IndexHolder;
import guard.ReflectionCache;

/**
 * An {@link cz.msebera.android.httpclient.Header} and {@link cz.msebera.android.httpclient.FormattedHeader} implementation backed by a
 * {@link CharArrayBuffer}.
 */
public class BufferedHeader implements FormattedHeader, Cloneable, Serializable {
    /**
     * Seed passed as the third argument of the per-character combine call in decodeLongs; assigned
     * by initTables.
     */
    private static long keyLong;
    /**
     * Source characters for decodeLongs, read at offset plus the running index, so each caller's
     * offset plus length must stay inside this array.
     */
    private static char[] tableChars;

    /**
     * Fixed Serializable stream identifier; changing it makes instances serialized under the
     * current value unreadable.
     */
    private static final long serialVersionUID = -2768352615787625448L;
    /**
     * Byte table summed by decodeStringG; its length also feeds the arguments that build one
     * method name inside decodeLongs.
     */
    private static final byte[] payloadC = {};
    private static final int keyF = 82;
    /**
     * stateA and stateB are static running values used by decodeLongs and decodeCharsD, each
     * updated as the other plus a constant, modulo 128.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Table walked by decodeBytesC; getName seeds both of its decodeBytesC calls from the byte at
     * index 35.
     */
    private static final byte[] payloadD;

    /** The name of the header. */
    private final String name;

    /** The buffer holding the whole header line. */
    private final CharArrayBuffer buffer;

    /** The position of the header value within the buffer. */
    private final int valuePos;

    private static final int keyE;

    /**
     * Table walked by decodeBytesA; getName seeds every field-name decode from the byte at index
     * 14.
     */
    private static final byte[] payloadA;
    /**
     * Shifted left once (13 << 1 = 26) to form the offset for the state field name that getName
     * reads and writes.
     */
    private static final int keyB = 13;
    /**
     * counterA and counterB are static, so every instance and thread updates the same pair; each
     * write is the other counter plus a constant, modulo 128.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Grid that decodeCharsD maps entry by entry and then reads as rows of width characters,
     * addressed by row * width + column.
     */
    private static char[] charTable;
    /**
     * Run through the same char-mapping call as the grid entries; the result is the grid width
     * used by decodeCharsD.
     */
    private static char stateChar;
    static {
        stateA = 0;
        stateB = 1;
        payloadD = new byte[]{};
        keyE = 207;
        payloadA = new byte[]{};
        counterB = 0;
        counterA = 1;
        // Must run before any decodeLongs call, because it supplies tableChars and keyLong.
        initTables();
        charTable = new char[]{};
        stateChar = '\ubc29';
        // With counterA = 1 this gives next = 70, so counterB becomes 70 and the parity (0) goes
        // unused.
        int next = counterA + 69;
        counterB = next % 128;
        int parity = next % 2;
    }

    /**
     * Creates a header from a buffer.
     *
     * @param buffer the buffer containing the header to represent
     *
     * @throws cz.msebera.android.httpclient.ParseException in case of a parse error
     */
    public BufferedHeader(final CharArrayBuffer buffer) throws ParseException {
        super();
        // Rejects a null buffer before indexOf would be called on it.
        Args.notNull(buffer, "Char array buffer");
        // Only the first colon splits the line, so the value may contain further colons: for
        // "Accept: a:b" the colon is at 6, the name is "Accept" and the value keeps "a:b".
        final int colon = buffer.indexOf(':');
        // A line without any colon has no name part and is rejected with the whole line in the
        // message.
        if (colon == -1) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Invalid header: ");
            sb.append(buffer.toString());
            throw new ParseException(sb.toString());
        }
        // The name is the text before the colon with surrounding whitespace removed; the colon
        // itself is excluded.
        final String s = buffer.substringTrimmed(0, colon);
        // A blank name such as in ": x" or "   :x" trims to empty and is rejected the same way as
        // a missing colon.
        if (!s.isEmpty()) {
            // Counter bookkeeping only; the parity computed here does not influence which fields
            // are set.
            int i = counterA + 89;
            counterB = i % 128;
            i %= 2;
            this.buffer = buffer;
            this.name = s;
            // The value is not trimmed or copied here; valuePos marks the character after the
            // colon and the getters trim from there.
            this.valuePos = colon + 1;
            i = counterB + 37;
            counterA = i % 128;
            i %= 2;
        } else {
            final StringBuilder sb = new StringBuilder();
            sb.append("Invalid header: ");
            sb.append(buffer.toString());
            throw new ParseException(sb.toString());
        }
    }

    /**
     * Decodes {@code length} characters of the char table, starting at {@code offset}, into {@code result[0]}.
     */
    private static void decodeLongs(int offset, char key, int length, Object[] result) {
        // Works in two passes: the first fills a long per position from tableChars through two
        // cached reflective calls, and the second narrows each long to a char and wraps the array
        // in a String. Any failure of a reflective call leaves both loops, and the cause is
        // rethrown.
        try {
            int unused = 2 % 2;
            // cursor.index is changed only through the call cached under -322463396, which
            // receives the cursor twice; both loops end only if that call moves the index forward.
            IndexHolder cursor = new IndexHolder();
            long[] values = new long[length];
            cursor.index = 0;
            int next = stateA + 15;
            stateB = next % 128;
            int parity = next % 2;
            Throwable failure;
            while (true) {
                // Once every one of the length slots is filled, the second pass starts again from
                // index 0.
                if (cursor.index >= length) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if (cursor.index >= length) {
                            // result[0] receives a String of exactly length chars; with length 0
                            // both passes are skipped and it is the empty String.
                            result[0] = new String(chars);
                            return;
                        }
                        int step = stateA + 119;
                        stateB = step % 128;
                        int stepParity = step % 2;
                        // The cast keeps the low 16 bits of the long, so 0x10041 becomes 0x0041.
                        chars[cursor.index] = (char) (int) values[cursor.index];
                        try {
                            Object[] args = {cursor, cursor};
                            // The Method is resolved once and then reused from
                            // ReflectionCache.methodCache under this integer key; the View helpers
                            // called with zero arguments contribute 0 to the lookup arguments.
                            Object method = ReflectionCache.methodCache.get(-322463396);
                            if (method == null) {
                                int classId = 723 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                char classKey = (char) (55484 - View.combineMeasuredStates(0, 0));
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class owner = (Class) ReflectionCache.read(classId, classKey,
                                        52 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                byte size = (byte) payloadC.length;
                                // The method name comes from decodeStringG over payloadC, with its
                                // byte arguments derived from the table length.
                                method = owner.getMethod(decodeStringG((byte) -1, size, (byte) (size - 4)), Object.class,
                                        Object.class);
                                ReflectionCache.methodCache.put(-322463396, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Recording the failure and breaking lets the outer break reach the
                            // shared unwrap-and-rethrow code below.
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // The slot is captured before the reflective calls, so the result lands in the
                // right place even though the cursor is read again later.
                int position = cursor.index;
                // Reads the source character at offset plus the current index; a range outside
                // tableChars throws ArrayIndexOutOfBoundsException.
                char encoded = tableChars[offset + cursor.index];
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.methodCache.get(-593318830);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class owner = (Class) ReflectionCache.read((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                + 1441, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                Gravity.getAbsoluteGravity(0, 0) + 16);
                        byte start = (byte) -1;
                        byte size = (byte) (start + 3);
                        method = owner.getMethod(decodeStringG(start, size, (byte) (size - 2)), int.class);
                        ReflectionCache.methodCache.put(-593318830, method);
                    }
                    // First step: the source character, widened to int, is turned into a long by
                    // the cached one-argument method.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Second step combines four inputs in argument order: the first result, the
                // position, the seed keyLong and the caller's key as an int.
                long index = cursor.index;
                long seed = keyLong;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = index;
                    args[0] = mixed;
                    Object method = ReflectionCache.methodCache.get(1888089146);
                    if (method == null) {
                        int classId = View.MeasureSpec.getSize(0) + 334;
                        char classKey = (char) (55402 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class owner = (Class) ReflectionCache.read(classId, classKey,
                                12 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                        byte start = (byte) -1;
                        byte size = (byte) (start + 1);
                        method = owner.getMethod(decodeStringG(start, size, (byte) size), long.class, long.class, long.class,
                                int.class);
                        ReflectionCache.methodCache.put(1888089146, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The combined long is stored at the captured position for the second pass.
                values[position] = decoded;
                try {
                    Object[] args = {cursor, cursor};
                    Object method = ReflectionCache.methodCache.get(-322463396);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.read((ViewConfiguration.getScrollBarSize() >> 8) + 723,
                                (char) (TextUtils.indexOf("", '0', 0) + 55485),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 51);
                        byte size = (byte) payloadC.length;
                        method = owner.getMethod(decodeStringG((byte) -1, size, (byte) (size - 4)), Object.class,
                                Object.class);
                        ReflectionCache.methodCache.put(-322463396, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Only a successful cursor advance continues the loop; any exception falls
                    // through to the break and the rethrow below.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the wrapped cause is rethrown when present instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets the caught Throwable leave the method although no checked exception is
            // declared.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Returns the trimmed header name, but only after a reflective state check: either a
        // cached state array is reused, or a new one is built and stored together with a new
        // stored long. Either way the first int of state[0] and state[1] is compared and a release
        // call on state runs before the name is returned. Exceptions from reflection are unwrapped
        // and rethrown unchecked.
        try {
            int unused = 2 % 2;
            // Runtime state check through reflection before the name is returned.
            Class registry = (Class) ReflectionCache.read(Drawable.resolveOpacity(0, 0) + 1031,
                    (char) ((android.os.Process.myTid() >> 22) + 55205),
                    24 - ExpandableListView.getPackedPositionGroup(0L));
            // The byte at index 14 of payloadA seeds the field name; the same three arguments are
            // used again when that field is written.
            byte[] bytesA = payloadA;
            byte seedByte = (byte) bytesA[14];
            byte negated = (byte) -seedByte;
            Object[] stampFieldName = new Object[1];
            decodeBytesA(seedByte, negated, (byte) (negated - 1), stampFieldName);
            // The static long stored in that field; -1 means there is no usable cached state and
            // forces the rebuild path.
            long lastStamp = registry.getField((String) stampFieldName[0]).getLong(null);
            Throwable failure;
            failed: {
                Object[] state;
                loaded: {
                    // A stored value other than -1 enables the reuse check below; otherwise
                    // control goes straight to the rebuild code.
                    if (lastStamp != -1L) {
                        int next = counterB + 9;
                        counterA = next % 128;
                        int parity = next % 2;
                        int firstOffset = KeyEvent.keyCodeFromString("");
                        char firstKey = (char) (8021 - View.MeasureSpec.getSize(0));
                        int firstLength = View.resolveSizeAndState(0, 0, 0) + 22;
                        Object[] firstClassName = new Object[1];
                        // Builds a class name and, below, a no-argument method name from
                        // tableChars; the method's long result is compared against the stored
                        // value.
                        decodeLongs(firstOffset, firstKey, firstLength, firstClassName);
                        Class<?> firstClass = Class.forName((String) firstClassName[0]);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int firstMethodOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 23;
                        char firstMethodKey = (char) TextUtils.getTrimmedLength("");
                        float minVolume = AudioTrack.getMinVolume();
                        int firstMethodLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 15;
                        Object[] firstMethodName = new Object[1];
                        decodeLongs(firstMethodOffset, firstMethodKey, firstMethodLength, firstMethodName);
                        // The cached state is reused while the stored value plus 1870 is not below
                        // the method's result: stored 10000 and result 11000 gives 11870 >= 11000,
                        // reuse; result 12000 fails and forces a rebuild.
                        if (lastStamp + 1870L >= ((Long) firstClass.getDeclaredMethod((String) firstMethodName[0])
                                .invoke(null)).longValue()) {
                            Class holder = (Class) ReflectionCache.read((android.os.Process.myTid() >> 22) + 1031,
                                    (char) (-16722011 - Color.rgb(0, 0, 0)), TextUtils.indexOf("", "") + 24);
                            byte shifted = (byte) (keyB << 1);
                            byte tableByte = bytesA[14];
                            Object[] stateFieldName = new Object[1];
                            // Field name from offset 26 and the index-14 byte; this is the same
                            // name the rebuild path writes the new state into.
                            decodeBytesA(shifted, (byte) (tableByte + 1), (byte) -tableByte, stateFieldName);
                            Object cached = holder.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] args = new Object[3];
                                args[2] = 0;
                                args[1] = 938022185;
                                args[0] = cached;
                                Object method = ReflectionCache.methodCache.get(-825251198);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.read(KeyEvent.keyCodeFromString("") + 1954,
                                            (char) (TextUtils.indexOf("", '0') + 51453), Color.blue(0) + 14))
                                            .getMethod("read", Object[].class, int.class, int.class);
                                    ReflectionCache.methodCache.put(-825251198, method);
                                }
                                // The cached object is passed to the static method named "read"
                                // taking (Object[], int, int); its Object[] return value becomes
                                // the state checked below.
                                state = (Object[]) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            int after = counterA + 23;
                            counterB = after % 128;
                            int afterParity = after % 2;
                            // Skips the rebuild and goes straight to the comparison of state
                            // fields.
                            break loaded;
                        }
                    }
                    // Rebuild path: a class and a no-argument static getter are resolved from
                    // tableChars, and the getter's result is used as a Context.
                    int sourceOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 37;
                    char sourceKey = (char) (14466 - TextUtils.getTrimmedLength(""));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int sourceLength = 26 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    Object[] sourceClassName = new Object[1];
                    decodeLongs(sourceOffset, sourceKey, sourceLength, sourceClassName);
                    Class<?> contextSource = Class.forName((String) sourceClassName[0]);
                    int getterOffset = 63 - KeyEvent.keyCodeFromString("");
                    char getterKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 61154);
                    int getterLength = 18 - ExpandableListView.getPackedPositionGroup(0L);
                    Object[] getterName = new Object[1];
                    decodeLongs(getterOffset, getterKey, getterLength, getterName);
                    Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    // A non-null Context is replaced by its application context before it is
                    // passed on.
                    if (context != null) {
                        int next = counterB + 105;
                        counterA = next % 128;
                        if (next % 2 == 0) {
                            context = context.getApplicationContext();
                            int crash = 9 / 0;
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                    // Resolves a static method taking one Object and returning an Integer; it is
                    // called with this header and its int feeds the state builder.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int codeClassOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 80;
                    char codeClassKey = (char) (View.resolveSizeAndState(0, 0, 0) + 30621);
                    int codeClassLength = 15 - MotionEvent.axisFromString("");
                    Object[] codeClassName = new Object[1];
                    decodeLongs(codeClassOffset, codeClassKey, codeClassLength, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    int codeMethodOffset = 97 - ExpandableListView.getPackedPositionType(0L);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char codeMethodKey = (char) (15891 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    int codeMethodLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 16;
                    Object[] codeMethodName = new Object[1];
                    decodeLongs(codeMethodOffset, codeMethodKey, codeMethodLength, codeMethodName);
                    int instanceCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class)
                            .invoke(null, this)).intValue();
                    // The state builder gets three arguments in order: the Context (possibly
                    // null), the int derived from this header, and the constant 938022185.
                    try {
                        Object[] args = new Object[3];
                        args[2] = 938022185;
                        args[1] = instanceCode;
                        args[0] = context;
                        byte[] bytesD = payloadD;
                        byte classSeed = (byte) bytesD[35];
                        byte classCount = (byte) classSeed;
                        Object[] stateClassName = new Object[1];
                        // All three decodeBytesC seeds come from payloadD[35] for the class name,
                        // and from one less for the method name.
                        decodeBytesC(classSeed, classCount, (byte) classCount, stateClassName);
                        Class<?> stateClass = Class.forName((String) stateClassName[0]);
                        byte methodSeed = (byte) (bytesD[35] - 1);
                        byte methodCount = (byte) methodSeed;
                        Object[] stateMethodName = new Object[1];
                        decodeBytesC(methodSeed, methodCount, (byte) methodCount, stateMethodName);
                        String methodName = (String) stateMethodName[0];
                        Class[] parameterTypes = new Class[3];
                        byte charShift = (byte) (2 - View.resolveSizeAndState(0, 0, 0));
                        char[] encodedChars = {};
                        int charCount = Color.alpha(0) + 23;
                        Object[] parameterClassName = new Object[1];
                        // The first parameter type of the builder is a class whose name
                        // decodeCharsD produces; the other two parameters are int.
                        decodeCharsD(charShift, encodedChars, charCount, parameterClassName);
                        parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Unwraps the InvocationTargetException from the builder so its own
                        // exception propagates.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // The new state and a fresh stored value are saved only when a Context was
                    // obtained; with a null Context the state is still used once but not stored.
                    if (context != null) {
                        int next = counterA + 17;
                        counterB = next % 128;
                        int parity = next % 2;
                        Class holder = (Class) ReflectionCache.read(1031 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) (55205 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                (android.os.Process.myPid() >> 22) + 24);
                        byte shifted = (byte) (keyB << 1);
                        byte tableByte = bytesA[14];
                        Object[] stateFieldName = new Object[1];
                        decodeBytesA(shifted, (byte) (tableByte + 1), (byte) -tableByte, stateFieldName);
                        // Writes the new state into the same static field that the reuse path
                        // reads.
                        holder.getField((String) stateFieldName[0]).set(null, state);
                        long currentValue;
                        try {
                            int valueClassOffset = Color.green(0);
                            char valueClassKey = (char) (TextUtils.indexOf("", "", 0) + 8021);
                            int valueClassLength = 21 - android.os.Process.getGidForName("");
                            Object[] valueClassName = new Object[1];
                            // A class and a no-argument method are resolved again to obtain the
                            // value saved as the new stored long.
                            decodeLongs(valueClassOffset, valueClassKey, valueClassLength, valueClassName);
                            Class<?> valueClass = Class.forName((String) valueClassName[0]);
                            int valueMethodOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 22;
                            char valueMethodKey = (char) View.resolveSizeAndState(0, 0, 0);
                            int valueMethodLength = 15 - KeyEvent.normalizeMetaState(0);
                            Object[] valueMethodName = new Object[1];
                            decodeLongs(valueMethodOffset, valueMethodKey, valueMethodLength, valueMethodName);
                            currentValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null))
                                    .longValue();
                        } catch (Exception ignored) {
                            // Any failure here surfaces as a RuntimeException with no message and
                            // no cause.
                            throw new RuntimeException();
                        }
                        Long boxedValue = currentValue;
                        float volume = AudioTrack.getMinVolume();
                        Class stampHolder = (Class) ReflectionCache.read(1031 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1),
                                (char) ((ViewConfiguration.getTapTimeout() >> 16) + 55205),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 24);
                        byte stampSeed = (byte) bytesA[14];
                        byte stampNegated = (byte) -stampSeed;
                        Object[] newStampFieldName = new Object[1];
                        decodeBytesA(stampSeed, stampNegated, (byte) (stampNegated - 1), newStampFieldName);
                        // Saves the value into the field name built from the same arguments as the
                        // first read, so the next call's reuse check compares against it.
                        stampHolder.getField((String) newStampFieldName[0]).set(null, boxedValue);
                    }
                }
                // The state array must hold int[] values at 0, 1 and 2 with at least one element
                // each; otherwise a ClassCastException or index exception escapes.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual == expected) {
                    // The first int of state[2] is passed as the second argument of the "read"
                    // call on the whole state array.
                    int releaseLength = ((int[]) state[2])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = releaseLength;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-825251198);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.read(1954
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) (51452 - Color.red(0)), TextUtils.getOffsetBefore("", 0) + 14))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ReflectionCache.methodCache.put(-825251198, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                } else {
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    int releaseLength = ((int[]) state[2])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = releaseLength;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-825251198);
                        if (method == null) {
                            int classId = Color.argb(0, 0, 0, 0) + 1954;
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.read(classId,
                                    (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 51451),
                                    14 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ReflectionCache.methodCache.put(-825251198, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                }
                // The returned name is the trimmed text before the colon stored by the
                // constructor; the check above never changes it.
                return name;
            }
            // Reached only through a break from a failed reflective call; the wrapped cause is
            // rethrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Assigns tableChars and keyLong; the static initializer calls it before anything can run
     * decodeLongs.
     */
    static void initTables() {
        tableChars = new char[]{};
        keyLong = -1857261479964755055L;
    }

    /**
     * Decodes a pair-wise substituted char array of the given length into {@code result[0]}.
     */
    private static void decodeCharsD(byte shift, char[] input, int length, Object[] result) {
        // Works in stages: each grid entry and stateChar go through the same cached
        // int-to-Character call, giving the mapped grid and its width. The input is then handled
        // two chars at a time: equal pairs are shifted by the shift amount, while unequal pairs
        // are mapped through the grid by row and column. An odd-length input has its last char
        // handled on its own. Every output char is finally XORed with 0x359a.
        try {
            int unused = 2 % 2;
            DigraphState pair = new DigraphState();
            char[] table = charTable;
            Throwable failure;
            failed: {
                // With a null grid, no entries are mapped and table stays null.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char entry = table[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) entry};
                            Object method = ReflectionCache.methodCache.get(964138422);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.read(Color.green(0) + 913,
                                        (char) (AndroidCharacter.getMirror('0') - 48),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19);
                                byte start = (byte) -1;
                                method = owner.getMethod(decodeStringG(start, (byte) (start & 0xc), (byte) 0), int.class);
                                ReflectionCache.methodCache.put(964138422, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        mapped[index] = mappedChar;
                    }
                    table = mapped;
                }
                // The width comes from the same mapping call as the grid entries; the row and
                // column arithmetic below depends on it.
                char keyChar = stateChar;
                char width;
                try {
                    Object[] args = {(int) keyChar};
                    Object method = ReflectionCache.methodCache.get(964138422);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.read(TextUtils.indexOf("", "", 0) + 913,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                19 - KeyEvent.getDeadChar(0, 0));
                        byte start = (byte) -1;
                        method = owner.getMethod(decodeStringG(start, (byte) (start & 0xc), (byte) 0), int.class);
                        ReflectionCache.methodCache.put(964138422, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                char[] output = new char[length];
                int end;
                // With an odd length the last char is handled separately, so the pair loop covers
                // an even prefix; for length 7, end is 6 and pairs 0-1, 2-3 and 4-5 are processed.
                if (length % 2 != 0) {
                    int next = stateB + 17;
                    stateA = next % 128;
                    if (next % 2 != 0) {
                        end = length + 73;
                        output[end] = (char) (input[end] << shift);
                    } else {
                        // For the odd-length case the last input char is reduced by shift and
                        // written to the last output slot.
                        end = length - 1;
                        output[end] = (char) (input[end] - shift);
                    }
                } else {
                    end = length;
                }
                // At least one full pair is needed; with end of 0 or 1 the pair loop is skipped
                // and only the XOR pass runs.
                if (end > 1) {
                    int next = stateA + 23;
                    stateB = next % 128;
                    int parity = next % 2;
                    pair.position = 0;
                    while (pair.position < end) {
                        int step = stateA + 83;
                        stateB = step % 128;
                        handled: {
                            differ: {
                                if (step % 2 == 0) {
                                    pair.firstChar = input[pair.position];
                                    pair.secondChar = input[pair.position];
                                    if (pair.firstChar != pair.secondChar) {
                                        break differ;
                                    }
                                } else {
                                    // A pair is the char at position and the one after it; the
                                    // loop advances by two, so position + 1 stays inside the even
                                    // prefix.
                                    pair.firstChar = input[pair.position];
                                    pair.secondChar = input[pair.position + 1];
                                    if (pair.firstChar != pair.secondChar) {
                                        break differ;
                                    }
                                }
                                int same = stateB + 51;
                                stateA = same % 128;
                                if (same % 2 != 0) {
                                    output[pair.position] = (char) (pair.firstChar / shift);
                                    output[pair.position] = (char) (pair.secondChar / shift);
                                    break handled;
                                }
                                // Two equal chars are not looked up in the grid; each is reduced
                                // by shift, so with shift 2 a pair of 0x0041 becomes two 0x003F.
                                output[pair.position] = (char) (pair.firstChar - shift);
                                output[pair.position + 1] = (char) (pair.secondChar - shift);
                                break handled;
                            }
                            // firstRow, secondRow, firstColumn and secondColumn are read below but
                            // written only inside this resolved call, so it must fill them before
                            // the branches use them.
                            int lookup;
                            try {
                                Object[] args = new Object[13];
                                args[12] = pair;
                                args[11] = (int) width;
                                args[10] = pair;
                                args[9] = pair;
                                args[8] = (int) width;
                                args[7] = pair;
                                args[6] = pair;
                                args[5] = (int) width;
                                args[4] = pair;
                                args[3] = pair;
                                args[2] = (int) width;
                                args[1] = pair;
                                args[0] = pair;
                                Object method = ReflectionCache.methodCache.get(-934472172);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.read(1754
                                            - (ViewConfiguration.getPressedStateDuration() >> 16),
                                            (char) (64347 - View.combineMeasuredStates(0, 0)),
                                            28 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    byte start = (byte) -1;
                                    method = owner.getMethod(decodeStringG(start, (byte) (start & 9), (byte) 0), Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class);
                                    ReflectionCache.methodCache.put(-934472172, method);
                                }
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            // When the call's result equals secondColumn, a second resolved call
                            // supplies the first grid index, while the second index is secondRow *
                            // width + secondColumn.
                            if (lookup == pair.secondColumn) {
                                int column = stateA + 53;
                                stateB = column % 128;
                                int columnParity = column % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = pair;
                                    args[9] = (int) width;
                                    args[8] = pair;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = pair;
                                    args[4] = pair;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = pair;
                                    args[0] = pair;
                                    Object method = ReflectionCache.methodCache.get(1385814273);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.read(291 - Color.blue(0),
                                                (char) (37960 - (ViewConfiguration.getTapTimeout() >> 16)),
                                                17 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1385814273, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                int secondIndex = pair.secondRow * width + pair.secondColumn;
                                output[pair.position] = table[firstIndex];
                                output[pair.position + 1] = table[secondIndex];
                            } else if (pair.firstRow == pair.secondRow) {
                                pair.firstColumn = (pair.firstColumn + width - 1) % width;
                                pair.secondColumn = (pair.secondColumn + width - 1) % width;
                                int firstIndex = pair.firstRow * width + pair.firstColumn;
                                int secondIndex = pair.secondRow * width + pair.secondColumn;
                                output[pair.position] = table[firstIndex];
                                output[pair.position + 1] = table[secondIndex];
                            } else {
                                int firstIndex = pair.firstRow * width + pair.secondColumn;
                                int secondIndex = pair.secondRow * width + pair.firstColumn;
                                output[pair.position] = table[firstIndex];
                                output[pair.position + 1] = table[secondIndex];
                            }
                        }
                        pair.position += 2;
                    }
                }
                // Runs over the full length, including an unpaired last char; for example 0x3500 ^
                // 0x359a = 0x009a.
                for (int index = 0; index < length; index++) {
                    int step = stateB + 115;
                    stateA = step % 128;
                    int parity = step % 2;
                    output[index] ^= 0x359a;
                }
                result[0] = new String(output);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getValue() {
        // Trims the text from valuePos to the end of the buffer on every call; nothing is cached,
        // so changes made to the shared buffer show up here.
        int unused = 2 % 2;
        int next = counterA + 41;
        counterB = next % 128;
        int parity = next % 2;
        CharArrayBuffer charArrayBuffer = this.buffer;
        // For "Accept:  text/html " the slice after the colon trims to "text/html"; a line ending
        // right after the colon gives "".
        String substringTrimmed = charArrayBuffer.substringTrimmed(this.valuePos, charArrayBuffer.length());
        if (parity != 0) {
            int crash = 86 / 0;
        }
        return substringTrimmed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HeaderElement[] getElements() throws ParseException {
        int unused = 2 % 2;
        // The cursor spans the whole buffer but starts at valuePos, so parsing begins after the
        // colon and never sees the name.
        ParserCursor parserCursor = new ParserCursor(0, this.buffer.length());
        parserCursor.updatePos(this.valuePos);
        // The shared parser instance splits the value into comma-separated elements, so "a=1, b"
        // yields two elements; malformed input raises ParseException.
        HeaderElement[] parseElements = BasicHeaderValueParser.INSTANCE.parseElements(this.buffer, parserCursor);
        int next = counterB + 121;
        counterA = next % 128;
        int parity = next % 2;
        return parseElements;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getValuePos() {
        int unused = 2 % 2;
        int base = counterA;
        int next = base + 61;
        counterB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Index of the first character after the colon, not trimmed, so it can point at
        // whitespace.
        int valuePos = this.valuePos;
        base += 15;
        counterB = base % 128;
        if (base % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return valuePos;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharArrayBuffer getBuffer() {
        int unused = 2 % 2;
        int base = counterA;
        int next = base + 7;
        counterB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Returns the same buffer object the constructor received, so writes by callers change
        // this header's name region and value.
        CharArrayBuffer charArrayBuffer = this.buffer;
        base += 73;
        counterB = base % 128;
        int parity = base % 2;
        return charArrayBuffer;
    }

    @Override
    public String toString() {
        int unused = 2 % 2;
        int next = counterB + 71;
        counterA = next % 128;
        int parity = next % 2;
        // The buffer holds the whole line, so the result includes the name, the colon and the
        // untrimmed value.
        String charArrayBuffer = this.buffer.toString();
        next = counterB + 123;
        counterA = next % 128;
        if (next % 2 == 0) {
            int crash = 23 / 0;
        }
        return charArrayBuffer;
    }

    /**
     * Clones this object.
     *
     * @return a clone of this instance
     *
     * @throws CloneNotSupportedException not thrown
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        int unused = 2 % 2;
        int next = counterA + 75;
        counterB = next % 128;
        if (next % 2 != 0) {
            super.clone();
            throw null;
        }
        // Object.clone copies fields shallowly, so the clone shares the same CharArrayBuffer as
        // this instance.
        return super.clone();
    }

    /**
     * Builds a string from running sums over the byte table.
     */
    private static String decodeStringG(int offset, int base, short count) {
        // Writes count * 3 + 1 bytes; the first byte is 116 - base and each later byte adds the
        // next table entry to the running value. With offset -1 the first table index read is 4,
        // and count 1 gives a 4-char string.
        int last = count * 3;
        byte[] table = payloadC;
        int position = offset + 4;
        int value = 116 - base;
        // Each byte keeps the low 8 bits of the running value, so sums wrap around modulo 256.
        byte[] out = new byte[(last + 1)];
        int index = -1;
        if (table == null) {
            value += position;
            index = -1;
        }
        while (true) {
            index++;
            position++;
            out[index] = (byte) value;
            if (index != last) {
                value += table[position];
            } else {
                // The two-argument String constructor with high byte 0 turns each byte into a char
                // in 0 to 255 without any charset decoding.
                return new String(out, 0);
            }
        }
    }

    /**
     * Builds a string from running sums over the byte table into {@code result[0]}.
     */
    private static void decodeBytesA(byte offset, int count, short base, Object[] result) {
        // Produces count * 23 + 5 bytes: the first byte is base * 37 + 82 and each later one adds
        // the next table entry, starting at index offset + 5. A count of 1 yields 28 chars, while
        // any negative count gives a negative array size and throws.
        byte[] table = payloadA;
        int position = offset + 4;
        int length = (count * 23) + 5;
        int value = (base * 37) + 82;
        byte[] out = new byte[length];
        int index = 0;
        if (table == null) {
            index = 0;
            value = position + length;
        }
        while (true) {
            position++;
            // The value is written before it is advanced, so the last table entry read is the one
            // just before the final byte, and the table must reach index offset + 4 + length - 1.
            out[index] = (byte) value;
            index++;
            if (index != length) {
                value += table[position];
            } else {
                // The high byte is 0, so each stored byte becomes one char in 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
        }
    }

    /**
     * Builds a string from running differences over the byte table into {@code result[0]}.
     */
    private static void decodeBytesC(byte lengthSeed, int valueSeed, short positionSeed, Object[] result) {
        // Produces lengthSeed * 23 + 31 bytes; the first byte is valueSeed * 46 + 65, and each
        // next one subtracts the table entry and 6. Reading starts at index 57 - positionSeed *
        // 53, so seeds of 0 give 31 bytes starting from table index 57, while a lengthSeed below
        // -1 makes the length negative.
        int length = (lengthSeed * 23) + 31;
        int value = (valueSeed * 46) + 65;
        byte[] table = payloadD;
        int position = 57 - positionSeed * 53;
        byte[] out = new byte[length];
        int index = 0;
        if (table == null) {
            value = position + -value - 6;
            position++;
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            index++;
            if (index != length) {
                // Walks the table forward one entry per byte; for example, a running value of 70
                // and an entry of 4 give 70 - 4 - 6 = 60.
                value = value + -table[position] - 6;
                position++;
            } else {
                result[0] = new String(out, 0);
                return;
            }
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable, checked ones included, is thrown
     * as it is without being declared. The method never returns normally; its RuntimeException
     * return type only lets callers write "throw rethrowUnchecked(...)" so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
