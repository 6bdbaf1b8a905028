/*
 * Sends one HttpRequest over an HttpURLConnection and turns the reply into an HttpResponse.
 * execute opens the connection and wraps it with FirebasePerfUrlConnection.instrument, then calls
 * configureConnection, applyRequestHeaders, writeRequestBody and readResponse in that order,
 * because connection settings must be made before the body stream opens the connection. Before
 * streaming the body, writeRequestBody runs a reflective check whose result and timestamp are
 * cached in static fields of another class and reused until that timestamp is unset or has aged
 * past a limit. The private static decoders build class, method and field names from static
 * tables, and the names are then resolved by reflection. The static counters stateA, stateB,
 * toggleA and toggleB are read and rewritten by nearly every method without any locking, and their
 * parity selects branches.
 */
package com.amazonaws.http;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import support.DecodeState;
import support.IndexCounter;
import support.MethodLookup;

/**
 * HttpClient that sends each request through its own connection. An instance keeps only the
 * ClientConfiguration and a lazily built SSLContext. The decoding tables, keys and counters are
 * static, so all instances and threads share them.
 */
public class UrlHttpClient implements HttpClient {

    /**
     * Optional holder for a copy of the outgoing request: its method, headers, captured body and
     * an overflow flag. execute passes null to applyRequestHeaders and writeRequestBody, so a
     * request sent through execute fills none of these fields.
     */
    protected final class CurlBuilder {
        String requestMethod;
        /**
         * Set by copyStream when a chunk does not fit the capture buffer, and by writeRequestBody
         * when the declared length is 2147483647 or more and no buffer is allocated.
         */
        boolean bufferOverflowed;
        HashMap<String, String> requestHeaders;
        /**
         * Despite the name, writeRequestBody stores the captured request body here, decoded to
         * text. It stays unset when no bytes were captured.
         */
        String responseBody;
    }

    /**
     * Key passed to the second reflective step of decodeChars for every character. It is set by
     * initCharTable.
     */
    private static long longKeyA;
    /**
     * Key used by both formulas in decodeCharArray. It is set by keysB, which the static
     * initializer calls.
     */
    private static long longKeyB;
    /**
     * Source characters for decodeChars, which reads charTable[offset + i] for i below length, so
     * offset + length must not exceed the 1873 entries filled by initCharTable.
     */
    private static char[] charTable;
    /**
     * Step table for decodeWithTableD. decodeCharArray also uses its length as a name length.
     */
    public static final byte[] stringTableD = {};
    public static final int lengthKeyE;
    /**
     * toggleA and toggleB are counters that decodeChars and decodeCharArray advance modulo 128.
     * The parity of each new value picks which code path runs.
     */
    private static int toggleA;
    private static int toggleB;
    /**
     * Step table for decodeWithTableA. writeRequestBody also reads its entries at indexes 1, 19,
     * 33 and 34 to derive the arguments for that decoder.
     */
    public static final byte[] stringTableA;
    /**
     * Only its low three bits are used: 89 & 7 = 1, and writeRequestBody passes that 1 to
     * decodeWithTableA as a value or offset.
     */
    public static final int tableMask;
    /**
     * Counters that most methods advance modulo 128. Where the parity of the sum is tested, it
     * selects between the normal path and an alternate branch.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Step table for decodeWithStringBytes. writeRequestBody reads byteTable[5] to derive both
     * names it decodes with that method.
     */
    private static byte[] byteTable;
    public static final int typeCode;
    private static final Log log;
    /**
     * Supplies the connect and read timeouts, an optional TrustManager and a flag that execute
     * reads.
     */
    private final ClientConfiguration config;
    /**
     * Built on the first HTTPS request that has a custom TrustManager, then reused for later
     * requests on this instance. It is not guarded by a lock.
     */
    private SSLContext sslContext;

    static {
        lengthKeyE = 223;
        toggleA = 0;
        toggleB = 1;
        stringTableA = new byte[]{};
        tableMask = 89;
        stateA = 0;
        stateB = 1;
        // Sets longKeyB before any decodeCharArray call can run.
        keysB();
        byteTable = new byte[]{};
        typeCode = 38;
        // Fills charTable and longKeyA. Because this runs in the static initializer, both are
        // ready before any decodeChars call.
        initCharTable();
        log = LogFactory.getLog(UrlHttpClient.class);
        // Advances the shared counter. The parity is computed but not used here.
        int next = stateA + 53;
        stateB = next % 128;
        int parity = next % 2;
    }

    /**
     * The SSLContext starts empty, and configureConnection creates it when it is first needed.
     */
    public UrlHttpClient(ClientConfiguration paramClientConfiguration) {
        sslContext = null;
        config = paramClientConfiguration;
    }

    /**
     * Copies the request's headers and method onto the connection. If a builder is given, its
     * headers and method are replaced with the same values. The connection is returned so that
     * calls can be chained.
     */
    private static HttpURLConnection applyRequestHeaders(HttpRequest request, HttpURLConnection connection, CurlBuilder builder) throws ProtocolException {
        int zero = 2 % 2;
        int next = stateA + 27;
        stateB = next % 128;
        // throw null raises a NullPointerException. With stateA = 0, next is 27, which is odd, so
        // the normal path below runs.
        if (next % 2 == 0) {
            Map<String, String> headers = request.updateDrmInitData;
            throw null;
        }
        // A null or empty header map skips only the header copy. The request method is still set
        // below.
        if (request.updateDrmInitData != null && !request.updateDrmInitData.isEmpty()) {
            if (builder != null) {
                Map<String, String> headers = request.updateDrmInitData;
                // The builder's map is cleared first, so it mirrors this request's headers instead
                // of collecting them across calls.
                builder.requestHeaders.clear();
                builder.requestHeaders.putAll(headers);
            }
            for (Map.Entry<String, String> entry : request.updateDrmInitData.entrySet()) {
                String key = entry.getKey();
                // Content-Length and Host are never set from the request map. The body code and
                // the URL determine them.
                if (!key.equals("Content-Length") && !key.equals("Host")) {
                    key.equals("Expect");
                    // Every other header, Expect included, is applied. setRequestProperty replaces
                    // any value already set for the same key.
                    connection.setRequestProperty(key, entry.getValue());
                }
            }
        }
        // The request method string is read from this field. setRequestMethod throws
        // ProtocolException for a method HttpURLConnection does not accept.
        String method = request.isLastSampleQueued;
        connection.setRequestMethod(method);
        if (builder != null) {
            int step = stateB + 69;
            stateA = step % 128;
            int parity = step % 2;
            builder.requestMethod = method;
        }
        return connection;
    }

    /**
     * Pumps input to output until read returns -1. When a capture buffer is given, each chunk is
     * also copied into it. The stream is read in chunks of 8192 bytes or, on the odd-parity path,
     * 25387 bytes. Neither stream is closed here; the caller owns them.
     */
    private static void copyStream(InputStream input, OutputStream output, CurlBuilder builder, ByteBuffer buffer) throws IOException {
        int zero = 2 % 2;
        int next = stateB + 3;
        stateA = next % 128;
        byte[] bytes;
        if (next % 2 != 0) {
            bytes = new byte[25387];
        } else {
            bytes = new byte[8192];
        }
        while (true) {
            int read = input.read(bytes);
            if (read == -1) {
                return;
            }
            // The buffer is non-null only when writeRequestBody had a builder, so the builder
            // dereferenced on overflow is present in that call path.
            if (buffer != null) {
                int step = stateA + 39;
                stateB = step % 128;
                int parity = step % 2;
                try {
                    if (parity == 0) {
                        // The even-parity path copies from index 1 instead of 0.
                        buffer.put(bytes, 1, read);
                    } else {
                        buffer.put(bytes, 0, read);
                    }
                } catch (BufferOverflowException e) {
                    // ByteBuffer.put with an array range writes nothing if the range exceeds the
                    // remaining space. The whole chunk is skipped in the capture, but it is still
                    // sent to output below. Later chunks still try to go into the buffer.
                    builder.bufferOverflowed = true;
                }
            }
            // The upload continues regardless of what happened to the capture.
            output.write(bytes, 0, read);
        }
    }

    /**
     * Applies the per-request connection settings. All of them must be made before the connection
     * is opened, which writeRequestBody and readResponse do later.
     */
    private void configureConnection(HttpRequest request, HttpURLConnection connection) {
        int zero = 2 % 2;
        int next = stateA + 115;
        stateB = next % 128;
        int parity = next % 2;
        // Connect and read timeouts come from the configuration fields, in milliseconds.
        connection.setConnectTimeout(config.updateDrmInitData);
        connection.setReadTimeout(config.getStarTalkInfoList);
        // Redirects are not followed, so a 3xx status reaches readResponse and the caller as is.
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(false);
        if (request.isValidPerfMetric) {
            int step = stateB + 63;
            stateA = step % 128;
            int stepParity = step % 2;
            // A chunk length of 0 makes HttpURLConnection use its default chunk size. Chunked
            // requests also skip the fixed-length mode set in writeRequestBody.
            connection.setChunkedStreamingMode(0);
        }
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) connection;
            TrustManager trust = config.setURLFlag;
            if (trust != null) {
                // The context is built once per instance. The configuration field is final, so its
                // TrustManager is the same on each call. A GeneralSecurityException from TLS setup
                // becomes an unchecked RuntimeException.
                if (sslContext == null) {
                    try {
                        sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trust}, null);
                    } catch (GeneralSecurityException e) {
                        throw new RuntimeException(e);
                    }
                }
                // Only this connection is given the custom socket factory. The JVM-wide default is
                // left untouched.
                httpsUrlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            }
        }
    }

    /**
     * Produces a string of the given length from charTable starting at offset, and stores it in
     * outResult[0]. The first pass maps each source char through two reflective static methods,
     * the second using the index, longKeyA and key. The second pass narrows each result to a char.
     * Each Method is resolved once and kept in MethodLookup.methodCache under a fixed integer key.
     * Any Throwable, checked or not, leaves through rethrow.
     */
    private static void decodeChars(int offset, char key, int length, Object[] outResult) {
        try {
            int zero = 2 % 2;
            IndexCounter indexCounter = new IndexCounter();
            long[] values = new long[length];
            indexCounter.index = 0;
            // The loop stops only through the reflective call at the end of its body, which
            // receives indexCounter; nothing else in the loop changes indexCounter.index.
            while (indexCounter.index < length) {
                // The position is captured before that call, so the value below is stored at the
                // index it was computed for.
                int position = indexCounter.index;
                char encoded = charTable[offset + indexCounter.index];
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    // On a cache miss, the declaring class is found with MethodLookup.findClass
                    // and the method name comes from decodeWithTableD. Color.argb(0, 0, 0, 0) is
                    // 0, so the third findClass argument is 3.
                    Object method = MethodLookup.methodCache.get(-384692331);
                    if (method == null) {
                        char classKey = (char) (1726 - (android.os.Process.myPid() >> 22));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class decoderClass = (Class) MethodLookup.findClass(classKey,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 577,
                                3 - Color.argb(0, 0, 0, 0));
                        byte nameOffset = (byte) 0;
                        byte nameSize = (byte) nameOffset;
                        Object[] name = new Object[1];
                        decodeWithTableD(nameOffset, nameSize, (byte) (nameSize | 7), name);
                        method = decoderClass.getMethod((String) name[0], int.class);
                        MethodLookup.methodCache.put(-384692331, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to expose the original
                    // error.
                    Throwable cause = e.getCause();
                    throw (cause != null ? cause : e);
                }
                long index = indexCounter.index;
                long charKey = longKeyA;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = charKey;
                    args[1] = index;
                    args[0] = mixed;
                    // This step combines the first result with the current index, longKeyA and the
                    // caller's key.
                    Object method = MethodLookup.methodCache.get(-272205203);
                    if (method == null) {
                        // TextUtils.lastIndexOf("", '0', 0) returns -1, so the char argument is -1
                        // - (-1) = 0. Gravity.getAbsoluteGravity(0, 0) and
                        // getPackedPositionGroup(0L) are both 0, giving 615 and 13.
                        Class decoderClass = (Class) MethodLookup.findClass((char) (-1
                                - TextUtils.lastIndexOf("", '0', 0)), 615 - Gravity.getAbsoluteGravity(0, 0),
                                ExpandableListView.getPackedPositionGroup(0L) + 13);
                        byte nameOffset = (byte) 0;
                        byte nameSize = (byte) nameOffset;
                        Object[] name = new Object[1];
                        decodeWithTableD(nameOffset, nameSize, (byte) nameSize, name);
                        method = decoderClass.getMethod((String) name[0], long.class, long.class, long.class, int.class);
                        MethodLookup.methodCache.put(-272205203, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw (cause != null ? cause : e);
                }
                values[position] = decoded;
                try {
                    // The same counter object is passed in both argument slots.
                    Object[] args = {indexCounter, indexCounter};
                    Object method = MethodLookup.methodCache.get(-741520105);
                    if (method == null) {
                        method = ((Class) MethodLookup.findClass((char) (ExpandableListView.getPackedPositionChild(0L)
                                + 1), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1059,
                                TextUtils.lastIndexOf("", '0', 0) + 19)).getMethod("", Object.class, Object.class);
                        MethodLookup.methodCache.put(-741520105, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw (cause != null ? cause : e);
                }
            }
            char[] chars = new char[length];
            // The counter is reset so the second pass walks the same positions from 0.
            indexCounter.index = 0;
            while (indexCounter.index < length) {
                int next = toggleA + 97;
                toggleB = next % 128;
                // On even parity the character is written and the counter advanced, and then throw
                // null raises a NullPointerException.
                if (next % 2 == 0) {
                    chars[indexCounter.index] = (char) (int) values[indexCounter.index];
                    try {
                        Object[] args = {indexCounter, indexCounter};
                        Object method = MethodLookup.methodCache.get(-741520105);
                        if (method == null) {
                            method = ((Class) MethodLookup.findClass((char) TextUtils.indexOf("", "", 0, 0),
                                    1059 - TextUtils.indexOf("", ""),
                                    ExpandableListView.getPackedPositionType(0L) + 18))
                                    .getMethod("", Object.class, Object.class);
                            MethodLookup.methodCache.put(-741520105, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw (cause != null ? cause : e);
                    }
                    throw null;
                }
                // Casting through int keeps the low 16 bits. For example, 0x10041 becomes the char
                // 0x0041.
                chars[indexCounter.index] = (char) (int) values[indexCounter.index];
                try {
                    Object[] args = {indexCounter, indexCounter};
                    Object method = MethodLookup.methodCache.get(-741520105);
                    if (method == null) {
                        method = ((Class) MethodLookup.findClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                >> 16), 1059 - TextUtils.indexOf("", ""), 18 - View.resolveSize(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        MethodLookup.methodCache.put(-741520105, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw (cause != null ? cause : e);
                }
            }
            String str = new String(chars);
            int next = toggleB + 81;
            toggleA = next % 128;
            // The odd-parity branch evaluates 10 / 0, which throws ArithmeticException before the
            // result is stored.
            if (next % 2 != 0) {
                int fault = 10 / 0;
                outResult[0] = str;
                return;
            }
            outResult[0] = str;
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions from reflection pass out of a method that declares
            // none.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a string with one character per element of data and stores it in outResult[0]. Each
     * char goes through a reflective method that also receives the DecodeState holding the offset.
     * The result is then adjusted with longKeyB using one of two formulas chosen by toggle parity,
     * and a second reflective call advances state.index. An empty data array skips both loops.
     */
    private static void decodeCharArray(int offset, char[] data, Object[] outResult) {
        try {
            int zero = 2 % 2;
            DecodeState state = new DecodeState();
            state.offset = offset;
            int length = data.length;
            long[] longs = new long[length];
            state.index = 0;
            while (state.index < data.length) {
                int next = toggleB + 67;
                toggleA = next % 128;
                // Odd parity uses subtraction, even parity uses XOR. Each element is handled by
                // exactly one of them.
                if (next % 2 != 0) {
                    int position = state.index;
                    char c = data[state.index];
                    long mixed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        Object method = MethodLookup.methodCache.get(-1234972275);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class decoderClass = (Class) MethodLookup.findClass((char) ((packedPositionForChild
                                    < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                                    170 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    24 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            byte nameOffset = (byte) 0;
                            // The name length comes from the size of stringTableD rather than a
                            // constant.
                            byte nameLength = (byte) stringTableD.length;
                            Object[] name = new Object[1];
                            decodeWithTableD(nameOffset, (byte) nameOffset, nameLength, name);
                            method = decoderClass.getMethod((String) name[0], int.class, Object.class, Object.class);
                            MethodLookup.methodCache.put(-1234972275, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw (cause != null ? cause : e);
                    }
                    // Java's % keeps the sign of the dividend, so with a negative longKeyB the
                    // remainder is negative or zero.
                    longs[position] = mixed - longKeyB % -2513239967678151857L;
                    try {
                        Object[] args = {state, state};
                        Object method = MethodLookup.methodCache.get(397623964);
                        if (method == null) {
                            char classKey = (char) (19824 - View.combineMeasuredStates(0, 0));
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class decoderClass = (Class) MethodLookup.findClass(classKey,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 774,
                                    13 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            byte nameOffset = (byte) 0;
                            byte nameSize = (byte) nameOffset;
                            Object[] name = new Object[1];
                            decodeWithTableD(nameOffset, nameSize, (byte) (nameSize + 1), name);
                            method = decoderClass.getMethod((String) name[0], Object.class, Object.class);
                            MethodLookup.methodCache.put(397623964, method);
                        }
                        ((Method) method).invoke(null, args);
                        // After the counter advances, continue skips the XOR path for this
                        // element.
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw (cause != null ? cause : e);
                    }
                }
                int position = state.index;
                char c = data[state.index];
                long mixed;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Object method = MethodLookup.methodCache.get(-1234972275);
                    if (method == null) {
                        Class decoderClass = (Class) MethodLookup.findClass((char) View.MeasureSpec.getMode(0),
                                ExpandableListView.getPackedPositionType(0L) + 170,
                                24 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        byte nameOffset = (byte) 0;
                        byte nameLength = (byte) stringTableD.length;
                        Object[] name = new Object[1];
                        decodeWithTableD(nameOffset, (byte) nameOffset, nameLength, name);
                        method = decoderClass.getMethod((String) name[0], int.class, Object.class, Object.class);
                        MethodLookup.methodCache.put(-1234972275, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw (cause != null ? cause : e);
                }
                // XOR with a constant mixed into longKeyB is its own inverse, so applying the same
                // mask twice restores the input.
                longs[position] = mixed ^ (longKeyB ^ 0xdd1f2d90ab3ac34fL);
                try {
                    Object[] args = {state, state};
                    Object method = MethodLookup.methodCache.get(397623964);
                    if (method == null) {
                        Class decoderClass = (Class) MethodLookup.findClass((char) (19824
                                - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                774 - TextUtils.getCapsMode("", 0, 0), Color.argb(0, 0, 0, 0) + 13);
                        byte nameOffset = (byte) 0;
                        byte nameSize = (byte) nameOffset;
                        Object[] name = new Object[1];
                        decodeWithTableD(nameOffset, nameSize, (byte) (nameSize + 1), name);
                        method = decoderClass.getMethod((String) name[0], Object.class, Object.class);
                        MethodLookup.methodCache.put(397623964, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw (cause != null ? cause : e);
                }
            }
            // Narrows each long to its low 16 bits. The toggle update after each step only changes
            // shared state.
            char[] chars = new char[length];
            state.index = 0;
            while (state.index < data.length) {
                chars[state.index] = (char) (int) longs[state.index];
                try {
                    Object[] args = {state, state};
                    Object method = MethodLookup.methodCache.get(397623964);
                    if (method == null) {
                        char classKey = (char) (19824 - Color.alpha(0));
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class decoderClass = (Class) MethodLookup.findClass(classKey,
                                775 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12);
                        byte nameOffset = (byte) 0;
                        byte nameSize = (byte) nameOffset;
                        Object[] name = new Object[1];
                        decodeWithTableD(nameOffset, nameSize, (byte) (nameSize + 1), name);
                        method = decoderClass.getMethod((String) name[0], Object.class, Object.class);
                        MethodLookup.methodCache.put(397623964, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw (cause != null ? cause : e);
                }
                int next = toggleA + 125;
                toggleB = next % 128;
                int parity = next % 2;
            }
            outResult[0] = new String(chars);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes localSize = 27 - value * 10 bytes. For example, value 1 gives 17 bytes. The first
     * byte is size * 4 + 77, and each later byte is the previous one minus the next table byte
     * minus 9. Table reads start at offset * 16 + 4. value must keep localSize at least 1.
     */
    private static void decodeWithTableA(byte offset, int size, byte value, Object[] outResult) {
        int localOffset = offset * 16 + 4;
        int localSize = 27 - value * 10;
        byte[] array = stringTableA;
        int localValue = size * 4 + 77;
        byte[] localValues = new byte[localSize];
        done: {
            int step;
            int written;
            // With no table, the first step is the output length itself, and no separate first
            // byte is written before the loop.
            if (array == null) {
                step = localSize;
                written = 0;
            } else {
                int position = 0;
                written = position + 1;
                localValues[position] = (byte) localValue;
                // A one-byte result ends here without reading the table.
                if (written == localSize) {
                    break done;
                }
                step = array[localOffset];
            }
            while (true) {
                localValue = localValue + -step - 9;
                localOffset++;
                int position = written;
                written = position + 1;
                localValues[position] = (byte) localValue;
                if (written == localSize) {
                    break;
                }
                step = array[localOffset];
            }
        }
        outResult[0] = new String(localValues, 0);
    }

    /**
     * Writes 16 - size * 4 bytes, so size must be 3 or less to get at least one byte. The first
     * byte is 106 - value, and each later byte adds the next table entry plus 2, reading from
     * index 19 - offset * 15 onward.
     */
    private static void decodeWithStringBytes(short offset, byte size, byte value, Object[] outResult) {
        int zero = 2 % 2;
        int current = 106 - value;
        int index = 19 - offset * 15;
        int length = 16 - size * 4;
        byte[] table = byteTable;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            int next = stateB + 55;
            stateA = next % 128;
            if (next % 2 != 0) {
                // On odd parity in the null-table path, 2 / 0 throws ArithmeticException.
                int fault = 2 / 0;
            }
            written = 0;
            index++;
            current = current + length + 2;
        } else {
            written = 0;
        }
        while (true) {
            bytes[written] = (byte) current;
            if (++written == length) {
                // The last byte is written before this check, so the table is read length - 1
                // times.
                String str = new String(bytes, 0);
                int next = stateA + 91;
                stateB = next % 128;
                int parity = next % 2;
                outResult[0] = str;
                return;
            }
            byte step = table[index];
            int next = stateA + 113;
            stateB = next % 128;
            int parity = next % 2;
            index++;
            current = current + step + 2;
        }
    }

    /**
     * Writes 1 - offset * 2 bytes, so only offset 0 or negative offsets are valid. Offset 0 gives
     * a single char, 116 - value, and the table is never read. Each later byte adds the next table
     * entry, starting at index 4 - size * 4, because the index is incremented before each read.
     */
    private static void decodeWithTableD(byte offset, short size, int value, Object[] outResult) {
        int index = 3 - size * 4;
        int current = 116 - value;
        int length = 1 - offset * 2;
        byte[] table = stringTableD;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            written = 0;
            current = index + current;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            int nextWritten = written + 1;
            bytes[written] = (byte) current;
            if (nextWritten == length) {
                outResult[0] = new String(bytes, 0);
                return;
            }
            byte step = table[index];
            written = nextWritten;
            current += step;
        }
    }

    /**
     * Sets the key that decodeCharArray mixes into every element.
     */
    static void keysB() {
        longKeyB = -5526819210448526422L;
    }

    /**
     * Reads a string as ISO-8859-1 bytes and views them as big-endian chars, so each char comes
     * from two consecutive bytes, high byte first. Filling 1873 chars needs 3746 bytes, otherwise
     * CharBuffer.get throws BufferUnderflowException. It also sets longKeyA.
     */
    static void initCharTable() {
        try {
            int zero = 2 % 2;
            int next = stateB + 29;
            stateA = next % 128;
            int parity = next % 2;
            char[] localArray = new char[1873];
            byte[] localBytes = "".getBytes("ISO-8859-1");
            CharBuffer localCharBuffer = ByteBuffer.wrap(localBytes).asCharBuffer();
            localCharBuffer.get(localArray, 0, 1873);
            charTable = localArray;
            longKeyA = -8898493499720653050L;
            int step = stateB + 51;
            stateA = step % 128;
            // On odd parity the method dereferences null and throws, and rethrow passes that on.
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // The cast to T is erased, so the original exception object is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e) so the compiler treats
        // the path as ended, although this method never returns.
        throw (T) ex;
    }

    @Override
    public final HttpResponse execute(HttpRequest request) throws IOException {
        int zero = 2 % 2;
        int next = stateA + 15;
        stateB = next % 128;
        int parity = next % 2;
        // The request's URI is converted with toURL. FirebasePerfUrlConnection.instrument returns
        // an Object, which is cast back to HttpURLConnection.
        HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(request.setObjects.toURL()
                .openConnection());
        boolean curlLogging = config.setObjects;
        configureConnection(request, connection);
        // null builders mean no copy of the request is kept on this path.
        applyRequestHeaders(request, connection, null);
        writeRequestBody(request, connection, null);
        HttpResponse response = readResponse(request, connection);
        int step = stateB + 59;
        stateA = step % 128;
        if (step % 2 != 0) {
            // On odd parity, 51 / 0 throws ArithmeticException and the response is not returned.
            int fault = 51 / 0;
        }
        return response;
    }

    /**
     * Builds the HttpResponse from status, message, body stream and headers. getResponseMessage is
     * called first, and it opens the connection and reads the status line if that has not happened
     * yet.
     */
    private static HttpResponse readResponse(HttpRequest request, HttpURLConnection connection)
            throws IOException {
        int zero = 2 % 2;
        String responseMessage = connection.getResponseMessage();
        int responseCode = connection.getResponseCode();
        // getErrorStream returns a stream only for an error status that has a body. Otherwise the
        // normal input stream is tried below.
        InputStream content = connection.getErrorStream();
        if (content == null) {
            int next = stateA + 87;
            stateB = next % 128;
            if (next % 2 == 0) {
                "HEAD".equals(request.isLastSampleQueued);
                ((Object) null).hashCode();
                throw null;
            }
            // HEAD replies have no body, so no input stream is requested for them.
            if (!"HEAD".equals(request.isLastSampleQueued)) {
                try {
                    content = connection.getInputStream();
                } catch (IOException e) {
                    // no body available; the response is built without content
                }
            }
        }
        HttpResponse.Builder builder = HttpResponse.builder();
        builder.setObjects = responseCode;
        builder.updateDrmInitData = responseMessage;
        builder.isLastSampleQueued = content;
        // A null key marks the status line and is skipped. Only the first value of each header is
        // kept, so for two Set-Cookie headers only the first appears in the response.
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() != null) {
                int next = stateB + 3;
                stateA = next % 128;
                int parity = next % 2;
                String key = entry.getKey();
                String value = entry.getValue().get(0);
                builder.isValidPerfMetric.put(key, value);
            }
        }
        String statusText = builder.updateDrmInitData;
        int statusCode = builder.setObjects;
        Map<String, String> headers = builder.isValidPerfMetric;
        // The header map is wrapped read-only. The body stream is passed through unread and is
        // left open for the caller.
        return new HttpResponse(statusText, statusCode, Collections.unmodifiableMap(headers),
                builder.isLastSampleQueued, (byte) 0);
    }

    private void writeRequestBody(HttpRequest request, HttpURLConnection connection, CurlBuilder builder)
            throws IOException {
        try {
            int zero = 2 % 2;
            // Reuses the cached check result unless its timestamp is unset or expired.
            integrityCheck: {
                Object[] result;
                resultReady: {
                    byte[] table;
                    // Leaving this block by break recomputes the result. Reaching its end loads
                    // the cached result from the holder field instead.
                    refreshResult: {
                        try {
                            Class stateClass = (Class) MethodLookup.findClass((char) (56582
                                    - TextUtils.indexOf("", "")), 117 - TextUtils.indexOf("", '0', 0),
                                    TextUtils.indexOf("", "", 0, 0) + 3);
                            table = stringTableA;
                            byte offset = (byte) -table[1];
                            byte size = (byte) table[34];
                            Object[] name = new Object[1];
                            decodeWithTableA(offset, size, (byte) size, name);
                            long checkedAt = stateClass.getField((String) name[0]).getLong(null);
                            // A stored timestamp of -1 means there is no usable result yet.
                            if (checkedAt == -1L) {
                                break refreshResult;
                            }
                            int classOffset = KeyEvent.getDeadChar(0, 0);
                            char classKey = (char) (40035 - Color.blue(0));
                            int classLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 22;
                            Object[] className = new Object[1];
                            decodeChars(classOffset, classKey, classLength, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int methodOffset = 21 - (byte) KeyEvent.getModifierMetaStateMask();
                            char methodKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                            int methodLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 15;
                            Object[] methodName = new Object[1];
                            decodeChars(methodOffset, methodKey, methodLength, methodName);
                            // The cached result expires once the value returned by the
                            // reflectively resolved clock method exceeds checkedAt by more than
                            // 1852.
                            if (checkedAt + 1852L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refreshResult;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the timestamp becomes a RuntimeException
                            // that carries no cause.
                            throw new RuntimeException();
                        }
                        char classKey = (char) (56581 - MotionEvent.axisFromString(""));
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class resultHolder = (Class) MethodLookup.findClass(classKey,
                                118 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                3 - KeyEvent.keyCodeFromString(""));
                        byte fieldOffset = (byte) table[34];
                        byte fieldSize = (byte) table[19];
                        byte fieldValue = (byte) (tableMask & 7);
                        Object[] fieldName = new Object[1];
                        decodeWithTableA(fieldOffset, fieldSize, fieldValue, fieldName);
                        result = (Object[]) resultHolder.getField((String) fieldName[0]).get(null);
                        break resultReady;
                    }
                    int contextClassOffset = TextUtils.lastIndexOf("", '0', 0) + 38;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char contextClassKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    int contextClassLength = 26 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassOffset, contextClassKey, contextClassLength, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int contextMethodOffset = 64 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    char contextMethodKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 64710);
                    int contextMethodLength = 18 - View.MeasureSpec.getSize(0);
                    Object[] contextMethodName = new Object[1];
                    decodeChars(contextMethodOffset, contextMethodKey, contextMethodLength, contextMethodName);
                    // The Context comes from a reflectively resolved static no-argument method and
                    // is then replaced by its application context.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    if (context != null) {
                        int next = stateA + 101;
                        stateB = next % 128;
                        if (next % 2 == 0) {
                            context.getApplicationContext();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a Context the check and its caching are skipped entirely.
                        break integrityCheck;
                    }
                    int checkCode;
                    try {
                        Object[] args = {this};
                        byte nameOffset = (byte) (byteTable[5] + 1);
                        byte nameSize = (byte) nameOffset;
                        Object[] className = new Object[1];
                        decodeWithStringBytes(nameOffset, nameSize, (byte) nameSize, className);
                        Class<?> checkClass = Class.forName((String) className[0]);
                        byte seed = byteTable[5];
                        byte methodOffset = (byte) -seed;
                        Object[] methodName = new Object[1];
                        decodeWithStringBytes(methodOffset, (byte) (methodOffset - 1), (byte) -seed, methodName);
                        // Obtains an int from a reflectively named static method, given this
                        // client. It is passed to the check below.
                        checkCode = ((Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw (cause != null ? cause : e);
                    }
                    // Builds 29 strings, each 63 to 65 chars long, from consecutive slices of
                    // charTable. The offsets step by about 64.
                    String[] names = new String[29];
                    {
                        int offset = 81 - KeyEvent.getDeadChar(0, 0);
                        char key = (char) (-16725985 - Color.rgb(0, 0, 0));
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int length = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[0] = (String) decoded[0];
                    }
                    {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 144;
                        char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int length = 64 - KeyEvent.normalizeMetaState(0);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[1] = (String) decoded[0];
                    }
                    {
                        int offset = KeyEvent.getDeadChar(0, 0) + 209;
                        char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int length = 64 - TextUtils.getTrimmedLength("");
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[2] = (String) decoded[0];
                    }
                    {
                        int offset = View.resolveSize(0, 0) + 273;
                        char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int length = 65 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[3] = (String) decoded[0];
                    }
                    {
                        // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so this offset is
                        // -16776879 + 16777216 = 337.
                        int offset = -16776879 - Color.rgb(0, 0, 0);
                        char key = (char) (Color.blue(0) + 27391);
                        int length = 64 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[4] = (String) decoded[0];
                    }
                    {
                        int offset = 401 - Color.argb(0, 0, 0, 0);
                        char key = (char) (ExpandableListView.getPackedPositionGroup(0L) + 58215);
                        int length = 64 - View.resolveSize(0, 0);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[5] = (String) decoded[0];
                    }
                    {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int offset = 466 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 14602);
                        int length = (ViewConfiguration.getScrollBarSize() >> 8) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[6] = (String) decoded[0];
                    }
                    {
                        int offset = ImageFormat.getBitsPerPixel(0) + 530;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char key = (char) (56735 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                        int length = 64 - Color.argb(0, 0, 0, 0);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[7] = (String) decoded[0];
                    }
                    {
                        int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 593;
                        float minVolume = AudioTrack.getMinVolume();
                        char key = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int length = View.MeasureSpec.getMode(0) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[8] = (String) decoded[0];
                    }
                    {
                        float minVolume = AudioTrack.getMinVolume();
                        int offset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 657;
                        char key = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 36646);
                        int length = 64 - (android.os.Process.myTid() >> 22);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[9] = (String) decoded[0];
                    }
                    {
                        int offset = (android.os.Process.myPid() >> 22) + 721;
                        float maxVolume = AudioTrack.getMaxVolume();
                        char key = (char) (30832 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        int length = 64 - (android.os.Process.myPid() >> 22);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[10] = (String) decoded[0];
                    }
                    {
                        int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 786;
                        char key = (char) (64538 - View.resolveSizeAndState(0, 0, 0));
                        int length = (byte) KeyEvent.getModifierMetaStateMask() + 65;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[11] = (String) decoded[0];
                    }
                    {
                        int offset = (ViewConfiguration.getTapTimeout() >> 16) + 849;
                        char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int length = KeyEvent.normalizeMetaState(0) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[12] = (String) decoded[0];
                    }
                    {
                        int offset = 913 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char key = (char) (14159 - (byte) KeyEvent.getModifierMetaStateMask());
                        int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[13] = (String) decoded[0];
                    }
                    {
                        int offset = TextUtils.getTrimmedLength("") + 977;
                        char key = (char) (23055 - TextUtils.indexOf("", "", 0));
                        int length = 64 - (ViewConfiguration.getTapTimeout() >> 16);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[14] = (String) decoded[0];
                    }
                    {
                        float minVolume = AudioTrack.getMinVolume();
                        int offset = 1041 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[15] = (String) decoded[0];
                    }
                    {
                        int offset = 1105 - Color.green(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        char key = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 41447);
                        int length = 64 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[16] = (String) decoded[0];
                    }
                    {
                        int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 1169;
                        char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int length = TextUtils.indexOf("", "", 0, 0) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[17] = (String) decoded[0];
                    }
                    {
                        int offset = 1232 - TextUtils.indexOf("", '0');
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char key = (char) (19535
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        int length = TextUtils.lastIndexOf("", '0', 0) + 65;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[18] = (String) decoded[0];
                    }
                    {
                        // In the same way, this offset is -16775919 + 16777216 = 1297.
                        int offset = -16775919 - Color.rgb(0, 0, 0);
                        char key = (char) KeyEvent.getDeadChar(0, 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int length = 65 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[19] = (String) decoded[0];
                    }
                    {
                        int offset = 1361 - Color.green(0);
                        char key = (char) (41520 - View.resolveSizeAndState(0, 0, 0));
                        int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[20] = (String) decoded[0];
                    }
                    {
                        int offset = 1424 - MotionEvent.axisFromString("");
                        char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 63;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[21] = (String) decoded[0];
                    }
                    {
                        int offset = 1489 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char key = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                        int length = 64 - View.resolveSize(0, 0);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[22] = (String) decoded[0];
                    }
                    {
                        int offset = Color.alpha(0) + 1553;
                        char key = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 22749);
                        int length = 64 - ExpandableListView.getPackedPositionGroup(0L);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[23] = (String) decoded[0];
                    }
                    {
                        int offset = TextUtils.lastIndexOf("", '0') + 1618;
                        long firstPacked = ExpandableListView.getPackedPositionForChild(0, 0);
                        char key = (char) (23012 - (firstPacked < 0L ? -1 : firstPacked == 0L ? 0 : 1));
                        long secondPacked = ExpandableListView.getPackedPositionForChild(0, 0);
                        int length = (secondPacked < 0L ? -1 : secondPacked == 0L ? 0 : 1) + 65;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[24] = (String) decoded[0];
                    }
                    {
                        int offset = 1681 - View.MeasureSpec.getSize(0);
                        char key = (char) (Gravity.getAbsoluteGravity(0, 0) + 16973);
                        int length = 64 - View.combineMeasuredStates(0, 0);
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[25] = (String) decoded[0];
                    }
                    {
                        int offset = 1745 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        char key = (char) (16120 - Color.green(0));
                        int length = KeyEvent.normalizeMetaState(0) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[26] = (String) decoded[0];
                    }
                    {
                        int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 273;
                        char key = (char) View.MeasureSpec.getMode(0);
                        int length = View.MeasureSpec.getSize(0) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[27] = (String) decoded[0];
                    }
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int offset = 1810 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                        int length = TextUtils.getOffsetBefore("", 0) + 64;
                        Object[] decoded = new Object[1];
                        decodeChars(offset, key, length, decoded);
                        names[28] = (String) decoded[0];
                    }
                    // The check receives the Context, the 29 strings, the int from above and 1,
                    // and it returns an Object[] whose first two elements are int arrays.
                    try {
                        Object[] args = new Object[4];
                        args[3] = 1;
                        args[2] = checkCode;
                        args[1] = names;
                        args[0] = context;
                        Object method = MethodLookup.methodCache.get(-357014642);
                        if (method == null) {
                            Class checkClass = (Class) MethodLookup.findClass((char) (56581
                                    - TextUtils.indexOf("", '0', 0, 0)), Color.red(0) + 118,
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 3);
                            byte offset = (byte) (tableMask & 7);
                            byte size = (byte) -table[33];
                            Object[] name = new Object[1];
                            decodeWithTableA(offset, size, (byte) (size >>> 2), name);
                            method = checkClass.getMethod((String) name[0], Context.class, String[].class, int.class,
                                    int.class);
                            MethodLookup.methodCache.put(-357014642, method);
                        }
                        result = (Object[]) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw (cause != null ? cause : e);
                    }
                    int expected = ((int[]) result[1])[0];
                    int actual = ((int[]) result[0])[0];
                    char holderKey = (char) (56582 - TextUtils.getTrimmedLength(""));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class resultHolder = (Class) MethodLookup.findClass(holderKey,
                            118 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            View.MeasureSpec.getSize(0) + 3);
                    byte fieldOffset = (byte) table[34];
                    byte fieldSize = (byte) table[19];
                    byte fieldValue = (byte) (tableMask & 7);
                    Object[] fieldName = new Object[1];
                    decodeWithTableA(fieldOffset, fieldSize, fieldValue, fieldName);
                    // The fresh result is stored in the holder field, and the timestamp below is
                    // stored after it, so a later call finds both.
                    resultHolder.getField((String) fieldName[0]).set(null, result);
                    long now;
                    try {
                        int classOffset = ExpandableListView.getPackedPositionGroup(0L);
                        char classKey = (char) (40035 - Color.red(0));
                        int classLength = 22 - TextUtils.indexOf("", "", 0, 0);
                        Object[] className = new Object[1];
                        decodeChars(classOffset, classKey, classLength, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int methodOffset = 22 - TextUtils.getOffsetBefore("", 0);
                        char methodKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int methodLength = 15 - ExpandableListView.getPackedPositionType(0L);
                        Object[] methodName = new Object[1];
                        decodeChars(methodOffset, methodKey, methodLength, methodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class stateHolder = (Class) MethodLookup.findClass((char) (KeyEvent.normalizeMetaState(0)
                            + 56582), (android.os.Process.myTid() >> 22) + 118, 3 - View.getDefaultSize(0, 0));
                    byte stampOffset = (byte) -table[1];
                    byte stampSize = (byte) table[34];
                    Object[] stampName = new Object[1];
                    decodeWithTableA(stampOffset, stampSize, (byte) stampSize, stampName);
                    stateHolder.getField((String) stampName[0]).set(null, timestamp);
                }
                int expected = ((int[]) result[1])[0];
                int actual = ((int[]) result[0])[0];
                // (actual - 1) * actual is a product of consecutive integers, so it is even and
                // the modulus is 0. The division then throws ArithmeticException before the Toast
                // is created.
                if (actual != expected) {
                    int next = stateA + 89;
                    stateB = next % 128;
                    int parity = next % 2;
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            // A body is sent only when there is a body stream and its declared length is
            // non-negative. Otherwise no output stream is opened.
            if (request.MapBackedMetadataContainer2 != null && request.updateDrmInitData() >= 0L) {
                int next = stateA + 51;
                stateB = next % 128;
                int parity = next % 2;
                connection.setDoOutput(true);
                if (!request.isValidPerfMetric) {
                    // Fixed-length mode sends the declared length as Content-Length. The body must
                    // then supply exactly that many bytes.
                    connection.setFixedLengthStreamingMode((int) request.updateDrmInitData());
                }
                OutputStream localOutputStream = connection.getOutputStream();
                ByteBuffer localByteBuffer;
                if (builder != null) {
                    // Capture needs a builder and a length that fits a single array. For example,
                    // a declared length of 10 gives a 10-byte buffer. A 12-byte body read in one
                    // chunk then overflows, and nothing is captured.
                    if (request.updateDrmInitData() < 2147483647L) {
                        localByteBuffer = ByteBuffer.allocate((int) request.updateDrmInitData());
                    } else {
                        builder.bufferOverflowed = true;
                        localByteBuffer = null;
                    }
                } else {
                    localByteBuffer = null;
                }
                // Sends the body and fills the capture buffer if there is one. It returns when the
                // body stream ends, and it does not close that stream.
                copyStream(request.MapBackedMetadataContainer2, localOutputStream, builder, localByteBuffer);
                if (builder != null) {
                    int step = stateA + 55;
                    int counter = step % 128;
                    stateB = counter;
                    int stepParity = step % 2;
                    if (localByteBuffer != null) {
                        counter += 79;
                        stateA = counter % 128;
                        // On odd parity, position() is called and then throw null raises a
                        // NullPointerException.
                        if (counter % 2 != 0) {
                            localByteBuffer.position();
                            throw null;
                        }
                        // Position 0 means nothing was captured, because the body was empty or the
                        // first chunk overflowed, so responseBody stays unset.
                        if (localByteBuffer.position() != 0) {
                            // array() returns the whole backing array, so if fewer bytes than the
                            // declared length were captured, the zero bytes at the end are decoded
                            // too.
                            byte[] byteArray = localByteBuffer.array();
                            int charsetOffset = 30803 - (ViewConfiguration.getTouchSlop() >> 8);
                            char[] arrayOfChar = {};
                            Object[] charsetName = new Object[1];
                            decodeCharArray(charsetOffset, arrayOfChar, charsetName);
                            String charset = ((String) charsetName[0]).intern();
                            builder.responseBody = new String(byteArray, charset);
                        }
                    }
                }
                // Closing the output stream finishes the upload before readResponse asks for the
                // status.
                localOutputStream.flush();
                localOutputStream.close();
            }
        } catch (Throwable localThrowable) {
            // Checked exceptions from the reflective calls leave through rethrow unchanged, next
            // to the declared IOException.
            throw rethrow(localThrowable);
        }
    }
}
