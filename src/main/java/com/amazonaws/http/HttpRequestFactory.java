/*
 * Turns an SDK request into an HttpRequest by building the target URI, deciding whether encoded
 * parameters travel in the query string or the body, and assembling the header map.
 * createHttpRequest calls addHeaders, which calls decodeString to produce the charset used in a
 * default Content-Type. decodeString looks up helper methods by reflection through
 * ReflectionCache, gets their names from decodeName, and reports its output through a one-element
 * array. The static counters and decode state are shared by every call and are updated without
 * synchronization.
 */
package com.amazonaws.http;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Request;
import com.amazonaws.util.HttpUtils;
import com.amazonaws.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import internal.DecodeState;
import internal.ReflectionCache;

public class HttpRequestFactory {
    /**
     * Encoded source tables for decodeString: the byte table is used when non-null, and the short
     * table otherwise.
     */
    private static short[] shortData;
    private static final byte[] emptyBytes = {};
    private static final int seed = 131;
    /**
     * These counters are only ever set to (other counter + a positive constant) % 128, so starting
     * from 0 and 1 they stay within 0..127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * The keys are never used raw; decodeString XORs each with the same 64-bit constant and
     * truncates the result to int before use.
     */
    private static int keyA = 952066465;
    private static int keyB = -1577256103;
    private static int keyC = -1978028957;
    private static byte[] byteData = new byte[] {};

    public final HttpRequest createHttpRequest(Request<?> request, ClientConfiguration clientConfiguration, ExecutionContext executionContext) {
        int i = 2 % 2;
        counterA = (counterB + 39) % 128;
        // The URI starts from the endpoint; when request.IconCompatParcelizer() is non-null,
        // HttpUtils combines the endpoint with that value, otherwise with
        // request.MediaBrowserCompatItemReceiver() and the flag true.
        URI endpoint = request.MediaBrowserCompatCustomActionResultReceiver();
        boolean putParamsInUri = true;
        String uri;
        if (request.IconCompatParcelizer() != null) {
            counterB = (counterA + 23) % 128;
            uri = HttpUtils.IconCompatParcelizer(endpoint.toString(), request.IconCompatParcelizer());
        } else {
            uri = HttpUtils.MediaBrowserCompatCustomActionResultReceiver(endpoint.toString(), request.MediaBrowserCompatItemReceiver(), true);
        }
        String encodedParams = HttpUtils.IconCompatParcelizer(request);
        HttpMethodName httpMethod = request.MediaBrowserCompatSearchResultReceiver();
        // Content presence is sampled here, before PATCH is rewritten, so the POST check below
        // sees only a genuine POST.
        boolean hasContent = request.read() != null;
        // A POST without a body carries its parameters in the body instead of the URI
        if (httpMethod == HttpMethodName.POST) {
            counterB = (counterA + 25) % 128;
            if (!hasContent) {
                putParamsInUri = false;
            }
        }
        // Worked cases: a GET with params "a=1" gets "?a=1" appended, while a POST with no content
        // keeps the bare URI and sends "a=1" as its body further down.
        if (encodedParams != null) {
            counterB = (counterA + 83) % 128;
            if (putParamsInUri) {
                uri = new StringBuilder().append(uri).append("?").append(encodedParams).toString();
            }
        }
        Map<String, String> headers = new HashMap<>();
        // Headers from the request are copied first, so the override, Content-Length and
        // Accept-Encoding puts that follow replace any request headers with the same names.
        addHeaders(headers, request, executionContext, clientConfiguration);
        InputStream content = request.read();
        // The query-string decision was made before this rewrite, so a PATCH with no content and
        // non-null params gets them in the URI and, through the next step, in the body as well.
        if (httpMethod == HttpMethodName.PATCH) {
            headers.put("X-HTTP-Method-Override", HttpMethodName.PATCH.toString());
            httpMethod = HttpMethodName.POST;
        }
        if (httpMethod == HttpMethodName.POST && request.read() == null && encodedParams != null) {
            // Content-Length is the encoded byte count, not the character count; "a=1" gives 3
            // bytes and the header value "3".
            byte[] bytes = encodedParams.getBytes(StringUtils.MediaBrowserCompatCustomActionResultReceiver);
            content = new ByteArrayInputStream(bytes);
            headers.put("Content-Length", String.valueOf(bytes.length));
        }
        boolean configFlag = clientConfiguration.write;
        // Set last, so the value is always identity whatever the request headers asked for.
        headers.put("Accept-Encoding", "identity");
        HttpRequest httpRequest = new HttpRequest(httpMethod.toString(), URI.create(uri), headers, content);
        // Copies request.RatingCompat() onto the outgoing request so it travels with the
        // HttpRequest.
        httpRequest.MediaBrowserCompatCustomActionResultReceiver = request.RatingCompat();
        return httpRequest;
    }

    /**
     * Fills the map in a fixed order: computed Host, then every request header, then a default
     * Content-Type if still needed.
     */
    private static void addHeaders(Map<String, String> headers, Request<?> request, ExecutionContext executionContext, ClientConfiguration clientConfiguration) {
        int i = 2 % 2;
        counterA = (counterB + 83) % 128;
        URI endpoint = request.MediaBrowserCompatCustomActionResultReceiver();
        String host = endpoint.getHost();
        // The port is appended only when HttpUtils.RemoteActionCompatParcelizer(endpoint) is true;
        // host h with port 8443 then becomes "h:8443".
        if (HttpUtils.RemoteActionCompatParcelizer(endpoint)) {
            host = new StringBuilder().append(host).append(":").append(endpoint.getPort()).toString();
        }
        headers.put("Host", host);
        // Because this copy follows the Host put, a Host header supplied by the request replaces
        // the computed one.
        for (Map.Entry entry : request.write().entrySet()) {
            ((Map) headers).put(entry.getKey(), entry.getValue());
        }
        // A default is added when Content-Type is absent or is the empty string; any non-empty
        // value is kept unchanged.
        boolean needsContentType = true;
        if (headers.get("Content-Type") != null) {
            counterA = (counterB + 13) % 128;
            needsContentType = headers.get("Content-Type").isEmpty();
        }
        if (needsContentType) {
            Object[] charsetName = new Object[1];
            // The arguments are derived from Android utility calls, and decodeString places its
            // resulting String in charsetName[0].
            decodeString(1723622708 - AndroidCharacter.getMirror('0'),
                    (short) View.resolveSizeAndState(0, 0, 0),
                    (byte) (-120 - TextUtils.getCapsMode("", 0, 0)),
                    -736450281 - Color.red(0),
                    -6 - (byte) KeyEvent.getModifierMetaStateMask(),
                    charsetName);
            // The decoded value is interned and passed through
            // StringUtils.RemoteActionCompatParcelizer before it becomes the charset parameter.
            headers.put("Content-Type", "application/x-www-form-urlencoded; charset="
                    + StringUtils.RemoteActionCompatParcelizer(((String) charsetName[0]).intern()));
        }
        if (executionContext != null) {
            String contextValue = executionContext.MediaBrowserCompatCustomActionResultReceiver;
        }
    }

    // Decodes an encoded string and stores it in result[0]; helper methods are resolved by reflection and cached.
    private static void decodeString(int start, short addend, byte xorKey, int salt, int lengthKey, Object[] result) {
        try {
            int i = 2 % 2;
            // Holds the walk state shared with the reflected append helper: current read index,
            // loop position, and the current and previous characters.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int mixKey = keyB;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = mixKey;
                    args[0] = lengthKey;
                    // Each helper Method is cached under a fixed integer key; on a miss the class
                    // is loaded through ReflectionCache, the method name comes from decodeName,
                    // and the result is stored so later calls skip the lookup.
                    Object method = ReflectionCache.methodCache.get(-378500347);
                    if (method == null) {
                        int classId = 1436 - android.os.Process.getGidForName("");
                        int nameLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class cls = (Class) ReflectionCache.loadClass(classId, nameLength,
                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                        byte first = (byte) 0;
                        byte second = (byte) (first - 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) (second + 1), name);
                        method = cls.getMethod((String) name[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-378500347, method);
                    }
                    // The length helper receives (lengthKey, mixKey); a result of -1 means no
                    // length is available from it.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // lengthMissing is 1 only for the -1 result, and it is added to the start index
                // later to skip the length entry.
                int lengthMissing = length == -1 ? 1 : 0;
                // The length is read from the encoded data itself when the helper reports none
                if ((lengthMissing ^ 1) == 0) {
                    byte[] data = byteData;
                    if (data != null) {
                        int count = data.length;
                        byte[] converted = new byte[count];
                        // Each table byte is passed through a second reflected helper taking one
                        // int, building a converted copy the same size as the table.
                        for (int j = 0; j < count; j++) {
                            byte value = data[j];
                            byte convertedValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = ReflectionCache.methodCache.get(-1556601181);
                                if (method == null) {
                                    int classId = TextUtils.indexOf("", "", 0) + 450;
                                    float zero = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(classId,
                                            (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1) + 19,
                                            (char) (34137 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(-1556601181, method);
                                }
                                convertedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            converted[j] = convertedValue;
                        }
                        data = converted;
                    }
                    if (data != null) {
                        stateA = (stateB + 65) % 128;
                        byte[] original = byteData;
                        int indexKey = keyA;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexKey;
                            args[0] = start;
                            Object method = ReflectionCache.methodCache.get(-378500347);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(1437 - View.getDefaultSize(0, 0),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 19,
                                        (char) View.resolveSize(0, 0));
                                byte first = (byte) 0;
                                byte second = (byte) (first - 1);
                                Object[] name = new Object[1];
                                decodeName(first, second, (byte) (second + 1), name);
                                method = cls.getMethod((String) name[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-378500347, method);
                            }
                            // Unlike the other helper calls, failures here are unwrapped and
                            // rethrown on the spot instead of jumping to the shared handler.
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The length is read from the table entry at the helper-supplied index,
                        // XORed with the constant, and offset by the decoded keyB, with casts
                        // truncating the result to a byte.
                        length = (byte) ((byte) (int) (original[index] ^ 0x22829dbba1fcfb5dL)
                                + (int) (keyB ^ 0x22829dbba1fcfb5dL));
                    } else {
                        length = (short) ((short) (int) (shortData[start
                                + (int) (keyA ^ 0x22829dbba1fcfb5dL)] ^ 0x22829dbba1fcfb5dL)
                                + (int) (keyB ^ 0x22829dbba1fcfb5dL));
                    }
                }
                // A non-positive length appends nothing, so result[0] becomes the empty string.
                if (length > 0) {
                    // The read index starts near the end of the run: start 10, length 5 and no
                    // missing length give 13 plus the decoded keyA offset, and the loop then walks
                    // downward.
                    state.index = start + length - 2 + (int) (keyA ^ 0x22829dbba1fcfb5dL) + lengthMissing;
                    int appendKey = keyC;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = appendKey;
                        args[1] = salt;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(586820300);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L)
                                    + 1760, (ViewConfiguration.getScrollBarSize() >> 8) + 23,
                                    (char) (TextUtils.indexOf("", '0', 0) + 1));
                            byte first = (byte) 0;
                            byte second = (byte) (first - 1);
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) -second, name);
                            method = cls.getMethod((String) name[0], Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(586820300, method);
                        }
                        // The append helper receives the state, salt, decoded key and builder; its
                        // return value is cast to StringBuilder and gets the first character.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] bytes = byteData;
                    if (bytes != null) {
                        stateB = (stateA + 35) % 128;
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int j = 0; j < count; j++) {
                            decoded[j] = (byte) (int) (bytes[j] ^ 0x22829dbba1fcfb5dL);
                        }
                        stateB = (stateA + 75) % 128;
                        bytes = decoded;
                    }
                    // This is true exactly when byteData is non-null, and in that case the loop
                    // reads byteData directly, applying its own XOR.
                    boolean useBytes = bytes != null;
                    // Position starts at 1 because the first character is already appended, so the
                    // loop adds length - 1 more characters for length in total.
                    state.position = 1;
                    // Each character is derived from the previous one, walking the data backwards
                    while (state.position < length) {
                        if (useBytes) {
                            byte value = (byte) (int) (byteData[state.index--] ^ 0x22829dbba1fcfb5dL);
                            // Each character is the previous one plus ((entry + addend) ^ xorKey),
                            // truncated to char; a previous 'A' (65) and a term of 1 give 'B'.
                            state.current = (char) (state.previous + ((byte) (value + addend) ^ xorKey));
                        } else {
                            short value = (short) (int) (shortData[state.index--] ^ 0x22829dbba1fcfb5dL);
                            state.current = (char) (state.previous + ((short) (value + addend) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                result[0] = builder.toString();
                return;
            }
            // Reflection wraps helper exceptions, so the underlying cause is rethrown when
            // present, and the throwable itself is rethrown otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Lets checked throwables escape even though decodeString declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the byte table and stores it in result[0].
    private static void decodeName(byte count, short offset, byte base, Object[] result) {
        // With count 0, lastIndex is 0, so the first stored value is also the last, and the method
        // returns before the source table is ever indexed.
        int position = offset + 4;
        int lastIndex = count * 4;
        int value = base * 3 + 102;
        byte[] source = emptyBytes;
        byte[] out = new byte[lastIndex + 1];
        int outIndex;
        // emptyBytes is a non-null constant, so only the else branch runs and value keeps base * 3
        // + 102.
        if (source == null) {
            outIndex = 0;
            value = position + value;
        } else {
            outIndex = 0;
        }
        while (true) {
            out[outIndex] = (byte) value;
            if (outIndex == lastIndex) {
                // The (byte[], int) String constructor makes each char from the hibyte 0 and the
                // unsigned byte value, giving one char per byte with no charset lookup.
                result[0] = new String(out, 0);
                return;
            }
            position++;
            byte next = source[position];
            outIndex++;
            value = next + value;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
