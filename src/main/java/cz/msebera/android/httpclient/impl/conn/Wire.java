/*
 * Formats the bytes sent and received on a connection as debug log lines, each starting with an
 * id, a space and a direction marker (">> " for output, "<< " for input). Every public overload
 * turns its argument into an InputStream and hands it to the private wire method, which drops CR,
 * breaks lines at LF and prints bytes outside 32..127 as hex. The input overload that takes a byte
 * range first runs a reflective check. That check may reload and store a shared pair of values and
 * throws ArithmeticException when the pair's two ints differ. The names used for those reflective
 * lookups are built at run time from the static tables by the private decode helpers, and resolved
 * methods are kept in ClassResolver.methodCache.
 */
package cz.msebera.android.httpclient.impl.conn;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import cz.msebera.android.httpclient.annotation.Contract;
import cz.msebera.android.httpclient.annotation.ThreadingBehavior;
import cz.msebera.android.httpclient.extras.HttpClientAndroidLog;
import cz.msebera.android.httpclient.util.Args;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import runtime.ClassResolver;
import runtime.DecodeState;

/**
 * Logs data to wire.
 */
@Contract(threading = ThreadingBehavior.IMMUTABLE)
public class Wire {

    /**
     * Argument to the reflectively resolved int-to-Integer method in decodeMixedArray; its result
     * is the shift subtracted from every decoded char.
     */
    private static int seedValue = -581587453;
    /**
     * Read only when useByteArrayBranch is false; it then selects the charData source in
     * decodeMixedArray, and the intData source when it is false too.
     */
    private static boolean useCharArrayBranch = true;

    /**
     * Source table for decodeMixedArray; when it is not null, each entry is first mapped through a
     * reflective int-to-Character method into a fresh array, so this array itself is left
     * unchanged.
     */
    private static char[] charTable = new char[]{};

    /**
     * Checked first in decodeMixedArray; while true the byteData argument is decoded and charData
     * and intData are never read, which is why callers can pass null for both.
     */
    private static boolean useByteArrayBranch = true;

    private final static int keyA = 9;
    /**
     * Step table for decodeFromTableC; each byte after the first is the previous value minus the
     * entry read here.
     */
    private final static byte[] bytesTableD = new byte[]{};
    private final static int keyB = 105;
    /**
     * Step table for decodeFromTableA, and also the table whose entries at indexes 17, 42 and 52
     * supply the key arguments used in the input check.
     */
    private final static byte[] bytesTableA = new byte[]{};

    /**
     * Creates a new {@code Wire} instance for logging without IDs.
     *
     * @param log the logger storing the wire data
     */
    public Wire(final HttpClientAndroidLog log) {
        // Uses an empty id, so every log line still begins with the single space added in wire.
        this(log, "");
    }

    /**
     * Creates a new {@code Wire} instance whose log lines are prefixed
     * with the given id.
     *
     * @param log the logger storing the wire data
     * @param id  the id prefixed to each log line
     */
    public Wire(final HttpClientAndroidLog log, final String id) {
        // Both fields are final and set only here, so an instance never changes after
        // construction.
        this.log = log;
        this.id = id;
    }

    /**
     * Reads the stream to its end and logs one line per LF. The stream is not closed here, so the
     * caller keeps ownership of it. An empty stream logs nothing.
     */
    private void wire(final String header, final InputStream instream)
            throws IOException {
        // Collects the rendered text of the current line; it is cleared after each LF so that
        // every log call gets only one line.
        final StringBuilder buffer = new StringBuilder();
        int ch;
        // read returns 0..255 or -1, so bytes that are negative in Java arrive here as 128..255
        // and take the hex branch below.
        while ((ch = instream.read()) != -1) {
            if (ch == 13) {
                buffer.append("");
            } else if (ch == 10) {
                // At LF the header and a double quote are put in front of the buffered text, the
                // line is logged, and the buffer is reset.
                buffer.append("");
                buffer.insert(0, "\"");
                buffer.insert(0, header);
                this.log.debug(id + " " + buffer.toString());
                buffer.setLength(0);
            } else if ((ch < 32) || (ch > 127)) {
                // Non-printable bytes become their hex digits followed by "]"; for example byte 7
                // renders as "7]" and byte 200 as "c8]". The value 127 is not above 127, so it is
                // printed as a character.
                buffer.append("");
                buffer.append(Integer.toHexString(ch));
                buffer.append("]");
            } else {
                // Printable ASCII from 32 to 127 is copied as it is.
                buffer.append((char) ch);
            }
        }
        // Flushes text that was not ended by LF, wrapped in double quotes, so a stream without a
        // trailing newline still logs its final bytes.
        if (buffer.length() > 0) {
            buffer.append('"');
            buffer.insert(0, '"');
            buffer.insert(0, header);
            this.log.debug(id + " " + buffer.toString());
        }
    }

    /**
     * Receives every line through debug; none of the logging methods check isDebugEnabled
     * themselves.
     */
    private final HttpClientAndroidLog log;

    /**
     * Put at the start of every line, ahead of the single space and the direction marker.
     */
    private final String id;

    /**
     * Returns {@code true} if debug logging is enabled, {@code false} otherwise.
     */
    public boolean enabled() {
        // Just reports the logger's debug flag, so callers can check it before building a stream
        // for output or input.
        return this.log.isDebugEnabled();
    }

    /**
     * Logs content of the given stream.
     *
     * @param instream data to write
     * @throws IOException in case of an I/O error
     */
    public void output(final InputStream instream)
            throws IOException {
        // Rejects a null stream before any reading; the name "Output" is passed to Args.notNull
        // together with the value.
        Args.notNull(instream, "Output");
        wire(">> ", instream);
    }

    /**
     * Logs content of the given stream.
     *
     * @param instream data to write
     * @throws IOException in case of an I/O error
     */
    public void input(final InputStream instream)
            throws IOException {
        Args.notNull(instream, "Input");
        wire("<< ", instream);
    }

    /**
     * Logs content of the given buffer.
     *
     * @param b   the buffer to log
     * @param off the offset
     * @param len the length
     * @throws IOException in case of an I/O error
     */
    public void output(final byte[] b, final int off, final int len)
            throws IOException {
        Args.notNull(b, "Output");
        // Only b[off] through b[off+len-1] are logged; ByteArrayInputStream takes the range as
        // given.
        wire(">> ", new ByteArrayInputStream(b, off, len));
    }

    /**
     * Logs content of the given buffer.
     *
     * @param b   the buffer to log
     * @param off the offset
     * @param len the length
     * @throws IOException in case of an I/O error
     */
    public void input(final byte[] b, final int off, final int len)
            throws IOException {
        // Any Throwable from the check or from logging reaches the final catch and is rethrown
        // unchanged through rethrow, so checked exceptions escape without being wrapped.
        try {
            // Reflective check: reloads a stored pair of values when needed and
            // fails when the two values differ.
            check: {
                Object[] pair;
                loaded: {
                    byte[] table;
                    reload: {
                        try {
                            // The three arguments to resolveClass are computed from platform calls
                            // on fixed inputs (Color.blue(0), TextUtils on empty strings and so
                            // on) instead of being written as constants.
                            Class storedHolder = (Class) ClassResolver.resolveClass(Color.blue(0)
                                    + 11, TextUtils.getOffsetAfter("", 0) + 112,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0')));
                            table = bytesTableA;
                            // The arguments taken from bytesTableA select which name
                            // decodeFromTableA builds; here it is the name of the static long
                            // field read on the next lines.
                            byte first = (byte) -table[17];
                            byte second = (byte) table[52];
                            Object[] storedName = new Object[1];
                            decodeFromTableA(first, second, (byte) (second | 0x1f), storedName);
                            // Reads a static long field reflectively; a null receiver works only
                            // because the field is static.
                            long storedValue = storedHolder.getField((String) storedName[0]).getLong(null);
                            // A stored value of -1 leaves the reload block, so control jumps to
                            // the refresh steps that start after it.
                            if (storedValue == -1L) {
                                break reload;
                            }
                            byte[] targetClassData = {};
                            int targetClassOffset = 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            Object[] targetClassName = new Object[1];
                            decodeMixedArray(null, null, targetClassData, targetClassOffset, targetClassName);
                            // Class and method names are decoded from byte arrays into out[0] and
                            // then looked up with Class.forName and getDeclaredMethod.
                            Class<?> targetClass = Class.forName((String) targetClassName[0]);
                            byte[] targetMethodData = {};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int targetMethodOffset = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            Object[] targetMethodName = new Object[1];
                            decodeMixedArray(null, null, targetMethodData, targetMethodOffset, targetMethodName);
                            // The refresh steps also run when the stored long plus 1963 is below
                            // the long returned by the reflected no-arg static method. Otherwise
                            // control goes on to reuse the stored pair.
                            if (storedValue + 1963L < ((Long) targetClass.getDeclaredMethod((String) targetMethodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any lookup or reflection failure here becomes a plain
                            // RuntimeException, and the original exception is dropped.
                            throw new RuntimeException();
                        }
                        // Reached only when the stored long passed both tests; the cached pair is
                        // then read from its static field and the refresh steps are skipped.
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int holderFirst = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10;
                        int holderSecond = 112 - Color.green(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class pairHolder = (Class) ClassResolver.resolveClass(holderFirst,
                                holderSecond, (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                        // The key is negated for the first two arguments and used as it is for the
                        // third, and the same pattern appears where the pair is written back, so
                        // the read and the write build the same field name.
                        byte key = table[17];
                        byte negatedKey = (byte) -key;
                        Object[] pairName = new Object[1];
                        decodeFromTableA(negatedKey, (byte) negatedKey, (byte) key, pairName);
                        // The field holds an Object[] whose elements at 0 and 1 are later cast to
                        // int[].
                        pair = (Object[]) pairHolder.getField((String) pairName[0]).get(null);
                        break loaded;
                    }
                    // Refresh steps: fetch a Context, recompute the pair, store it, then store a
                    // new long so that later calls can skip these steps.
                    byte[] providerClassData = {};
                    int providerClassOffset = 126 - TextUtils.indexOf("", '0', 0);
                    Object[] providerClassName = new Object[1];
                    decodeMixedArray(null, null, providerClassData, providerClassOffset, providerClassName);
                    Class<?> providerClass = Class.forName((String) providerClassName[0]);
                    byte[] providerMethodData = {};
                    int providerMethodOffset = View.resolveSize(0, 0) + 127;
                    Object[] providerMethodName = new Object[1];
                    decodeMixedArray(null, null, providerMethodData, providerMethodOffset, providerMethodName);
                    // invoke with a null argument array calls a no-argument static method; the
                    // result is widened to the application context when it is not null.
                    Context context = (Context) providerClass.getMethod((String) providerMethodName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the check is abandoned and only the logging at the end
                    // runs.
                    if (context == null) {
                        break check;
                    }
                    try {
                        // The recompute call gets the Context and this call's off argument as its
                        // two parameters.
                        Object[] arguments = new Object[2];
                        arguments[1] = off;
                        arguments[0] = context;
                        // The Method is resolved and its name decoded only on the first call;
                        // later calls read it from the shared cache under the same int key.
                        Object method = ClassResolver.methodCache.get(-2085939803);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int resolveFirst = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 11;
                            int resolveSecond = (ViewConfiguration.getFadingEdgeLength() >> 16) + 112;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class resolved = (Class) ClassResolver.resolveClass(resolveFirst,
                                    resolveSecond,
                                    (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                            byte first = (byte) table[52];
                            byte second = (byte) -table[17];
                            byte third = (byte) table[42];
                            Object[] methodName = new Object[1];
                            decodeFromTableA(first, second, third, methodName);
                            // The lookup fixes the signature to (Context, int), matching the two
                            // arguments prepared above.
                            method = resolved.getMethod((String) methodName[0], Context.class, int.class);
                            ClassResolver.methodCache.put(-2085939803, method);
                        }
                        // Static invocation with a null receiver; its result replaces the pair
                        // that is compared below.
                        pair = (Object[]) ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions from the called method, so the cause is
                        // rethrown when there is one; any Throwable that has a cause is replaced
                        // by that cause.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Resolves the same holder class and field as the read path above, so the next
                    // call can find the new pair there.
                    Class pairHolder = (Class) ClassResolver.resolveClass(11
                            - (KeyEvent.getMaxKeyCode() >> 16), 112 - TextUtils.indexOf("", "", 0),
                            (char) (ViewConfiguration.getTouchSlop() >> 8));
                    byte key = table[17];
                    byte negatedKey = (byte) -key;
                    Object[] pairName = new Object[1];
                    decodeFromTableA(negatedKey, (byte) negatedKey, (byte) key, pairName);
                    // Stores the new pair before the new long is written, so the pair is already
                    // in place when the stored long is next found acceptable.
                    pairHolder.getField((String) pairName[0]).set(null, pair);
                    long refreshedValue;
                    try {
                        byte[] sourceClassData = {};
                        float maxVolume = AudioTrack.getMaxVolume();
                        int sourceClassOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126;
                        Object[] sourceClassName = new Object[1];
                        decodeMixedArray(null, null, sourceClassData, sourceClassOffset, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        byte[] sourceMethodData = {};
                        int sourceMethodOffset = 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        Object[] sourceMethodName = new Object[1];
                        decodeMixedArray(null, null, sourceMethodData, sourceMethodOffset, sourceMethodName);
                        // The new long comes from a no-arg static method reached through
                        // reflection, the same lookup pattern as the comparison value above.
                        refreshedValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedValue = refreshedValue;
                    Class storedHolder = (Class) ClassResolver.resolveClass(10
                            - TextUtils.indexOf("", '0'), Gravity.getAbsoluteGravity(0, 0) + 112,
                            (char) TextUtils.indexOf("", ""));
                    byte first = (byte) -table[17];
                    byte second = (byte) table[52];
                    Object[] storedName = new Object[1];
                    decodeFromTableA(first, second, (byte) (second | 0x1f), storedName);
                    // Stored boxed as a Long; set on a primitive long field unboxes it, which the
                    // getLong read above relies on.
                    storedHolder.getField((String) storedName[0]).set(null, boxedValue);
                }
                // Only the first element of each int[] is compared; element 1 is the expected
                // value and element 0 is the actual one.
                int expected = ((int[]) pair[1])[0];
                int actual = ((int[]) pair[0])[0];
                // A mismatch fails here before anything is logged.
                if (actual != expected) {
                    // (actual - 1) * actual is always even, so this divides by zero
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            // The null check comes after the reflective check, so a null buffer still runs the
            // check first and only then fails here.
            Args.notNull(b, "Input");
            wire("<< ", new ByteArrayInputStream(b, off, len));
        } catch (Throwable th) {
            // rethrow never returns; writing throw in front of it only satisfies the compiler's
            // flow analysis.
            throw rethrow(th);
        }
    }

    /**
     * Logs content of the given buffer.
     *
     * @param b the buffer to log
     * @throws IOException in case of an I/O error
     */
    public void output(final byte[] b)
            throws IOException {
        Args.notNull(b, "Output");
        // Logs the whole array, as output(b, 0, b.length) would, but without going through the
        // checked path.
        wire(">> ", new ByteArrayInputStream(b));
    }

    /**
     * Logs content of the given buffer.
     *
     * @param b the buffer to log
     * @throws IOException in case of an I/O error
     */
    public void input(final byte[] b)
            throws IOException {
        Args.notNull(b, "Input");
        wire("<< ", new ByteArrayInputStream(b));
    }

    /**
     * Logs the given byte.
     *
     * @param b the byte to log
     * @throws IOException in case of an I/O error
     */
    public void output(final int b)
            throws IOException {
        // The cast keeps only the low 8 bits; for example 0x141 is logged as 0x41.
        output(new byte[]{(byte) b});
    }

    /**
     * Logs the given byte.
     *
     * @param b the byte to log
     * @throws IOException in case of an I/O error
     */
    public void input(final int b)
            throws IOException {
        // Goes to input(byte[]), not the range overload, so logging a single byte never runs the
        // reflective check.
        input(new byte[]{(byte) b});
    }

    /**
     * Logs the given string.
     *
     * @param s the string to log
     * @throws IOException in case of an I/O error
     */
    public void output(final String s)
            throws IOException {
        Args.notNull(s, "Output");
        // getBytes with no argument uses the platform default charset, so characters outside it
        // may be logged differently from what was actually sent.
        output(s.getBytes());
    }

    /**
     * Logs the given string.
     *
     * @param s the string to log
     * @throws IOException in case of an I/O error
     */
    public void input(final String s)
            throws IOException {
        Args.notNull(s, "Input");
        input(s.getBytes());
    }

    /**
     * Decodes a string from one of the given arrays through the character table
     * and stores it in {@code out[0]}.
     */
    private static void decodeMixedArray(int[] intData, char[] charData, byte[] byteData, int offset, Object[] out) {
        try {
            // Holds the loop length and index; in the byte and char branches the index is advanced
            // by a reflective call that gets this object, not by a direct increment.
            DecodeState state = new DecodeState();
            char[] table = charTable;
            // When charTable is null the table stays null, and the lookup table[...] below would
            // then throw.
            if (table != null) {
                int size = table.length;
                char[] mapped = new char[size];
                for (int i = 0; i < size; i++) {
                    char c = table[i];
                    char charValue;
                    try {
                        Object[] arguments = {(int) c};
                        // Resolution of the int-to-Character mapper happens once; the cached
                        // Method is reused for each table entry and on each later call.
                        Object method = ClassResolver.methodCache.get(-1243805189);
                        if (method == null) {
                            Class resolved = (Class) ClassResolver.resolveClass((ViewConfiguration.getMaximumFlingVelocity()
                                    >> 16) + 3, 1123 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (char) (AndroidCharacter.getMirror('0') - 48));
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            Object[] methodName = new Object[1];
                            decodeFromTableC(zero, start, (byte) (start + 2), methodName);
                            method = resolved.getMethod((String) methodName[0], int.class);
                            ClassResolver.methodCache.put(-1243805189, method);
                        }
                        // The mapper's result is unboxed from Character; a null result would throw
                        // here.
                        charValue = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Unwraps the reflection wrapper so that the mapper's own exception goes
                        // on to the outer catch and then to rethrow.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = charValue;
                }
                table = mapped;
            }
            // The shift is computed once per call and applied to every output char.
            int seed = seedValue;
            int shift;
            try {
                Object[] arguments = {seed};
                Object method = ClassResolver.methodCache.get(2138356038);
                if (method == null) {
                    Class resolved = (Class) ClassResolver.resolveClass(TextUtils.getTrimmedLength("")
                            + 42, 483 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) TextUtils.indexOf("", "", 0));
                    byte zero = (byte) 0;
                    byte start = (byte) zero;
                    Object[] methodName = new Object[1];
                    decodeFromTableC(zero, start, (byte) start, methodName);
                    method = resolved.getMethod((String) methodName[0], int.class);
                    ClassResolver.methodCache.put(2138356038, method);
                }
                // Resolved through a separate cache key from the mapper, with its own decoded
                // method name and a single int parameter.
                shift = (Integer) ((Method) method).invoke(null, arguments);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Only the branch that is taken reads its array, so the other two arguments may be
            // null.
            if (useByteArrayBranch) {
                state.length = byteData.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // The source is read from its end backwards: output char i comes from element
                    // length-1-i, plus offset, used as an index into the mapped table, minus the
                    // shift. For example, with length 3 the output char 0 is built from element 2.
                    decoded[state.index] = (char) (table[byteData[state.length - 1
                            - state.index] + offset] - shift);
                    try {
                        // Both parameters are the same DecodeState; the reflected call is what
                        // moves state.index forward, and the loop depends on it to finish.
                        Object[] arguments = {state, state};
                        Object method = ClassResolver.methodCache.get(330984684);
                        if (method == null) {
                            int resolveFirst = 3 - TextUtils.getOffsetBefore("", 0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                            Class resolved = (Class) ClassResolver.resolveClass(resolveFirst,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1090,
                                    (char) ((zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) - 1));
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            Object[] methodName = new Object[1];
                            decodeFromTableC(zero, start, (byte) (start + 1), methodName);
                            method = resolved.getMethod((String) methodName[0], Object.class, Object.class);
                            ClassResolver.methodCache.put(330984684, method);
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                out[0] = new String(decoded);
                return;
            }
            // The char branch subtracts offset from each element instead of adding it, and
            // otherwise uses the same cache key and advancing call as the byte branch.
            if (useCharArrayBranch) {
                state.length = charData.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    decoded[state.index] = (char) (table[charData[state.length - 1
                            - state.index] - offset] - shift);
                    try {
                        Object[] arguments = {state, state};
                        Object method = ClassResolver.methodCache.get(330984684);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class resolved = (Class) ClassResolver.resolveClass((elapsedRealtime
                                    < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2,
                                    (android.os.Process.myPid() >> 22) + 1091,
                                    (char) (-1 - android.os.Process.getGidForName("")));
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            Object[] methodName = new Object[1];
                            decodeFromTableC(zero, start, (byte) (start + 1), methodName);
                            method = resolved.getMethod((String) methodName[0], Object.class, Object.class);
                            ClassResolver.methodCache.put(330984684, method);
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                out[0] = new String(decoded);
                return;
            }
            // Fallback branch: reads intData with offset subtracted and advances the index
            // directly.
            state.length = intData.length;
            char[] decoded = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                decoded[state.index] = (char) (table[intData[state.length - 1
                        - state.index] - offset] - shift);
                // This is the only branch that increments the index in plain code.
                state.index++;
            }
            out[0] = new String(decoded);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Decodes a string from {@code bytesTableA} and stores it in {@code out[0]}.
     */
    private final static void decodeFromTableA(final int first, final int sizeAdjust, final int start, final Object[] out) {
        // Builds a string of 18 - sizeAdjust bytes. The first byte is 117 - first*12, and each
        // later byte adds table[position] - 1 to the previous one.
        byte[] table = bytesTableA;
        // For example, first = 2 gives a starting value of 117 - 24 = 93.
        int value = 117 - first * 12;
        int position = start + 4;
        // sizeAdjust fixes the length; for example 15 gives 3 bytes, with the last index 2.
        byte[] bytes = new byte[18 - sizeAdjust];
        int last = 17 - sizeAdjust;
        int index;
        if (table == null) {
            value = value + position - 1;
            index = 0;
        } else {
            index = 0;
        }
        // Position is incremented before each write, so byte k (k ≥ 1) adds table[start+4+k] - 1;
        // the first step read is table[start+5].
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                // The hibyte String constructor with 0 turns each byte b into the char b & 0xff,
                // so values above 127 give Latin-1 range chars rather than negative ones.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            // The sum is narrowed to a byte when stored, so it wraps modulo 256.
            value = value + table[position] - 1;
        }
    }

    /**
     * Decodes a string from {@code bytesTableD} and stores it in {@code out[0]}.
     */
    private final static void decodeFromTableC(final short count, final int start, final int seed, final Object[] out) {
        // Output length is 1 - 2*count, so count 0, as every caller here passes, gives one byte
        // with last index 0.
        int position = 4 - start * 4;
        byte[] table = bytesTableD;
        // The first byte is 2*seed + 97, so the callers, which differ only in seed, each get a
        // different single-byte name.
        int value = seed * 2 + 97;
        int doubled = count * 2;
        // A positive count would give a negative length and throw NegativeArraySizeException.
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        decode: {
            int next;
            int step;
            // With a table and last index 0, the first byte is written and decode is left at once,
            // so the loop and the table are never reached.
            if (table == null) {
                next = 0;
                step = last;
            } else {
                int index = 0;
                // The first byte is written before any table lookup.
                bytes[index] = (byte) value;
                next = index + 1;
                if (index == last) {
                    break decode;
                }
                step = table[position];
            }
            while (true) {
                // Each later byte subtracts the step read from the table, starting at index 4 -
                // start*4.
                value += -step;
                position++;
                int index = next;
                bytes[index] = (byte) value;
                next = index + 1;
                if (index == last) {
                    break;
                }
                step = table[position];
            }
        }
        // Same hibyte-0 conversion as in decodeFromTableA, one char per byte.
        out[0] = new String(bytes, 0);
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable, including checked
     * IOException, is thrown as it is without being wrapped or declared.
     */
    private static final <T extends Throwable> RuntimeException rethrow(final Throwable in)
            throws T {
        // Always throws; the RuntimeException return type is never produced and exists only so
        // callers can write throw rethrow(th).
        throw (T) in;
    }

}
