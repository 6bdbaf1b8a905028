/*
 * Splits a query string on '&' and '=' into a map, URL-decoding each key and value with a charset
 * name that decodeString builds at run time instead of taking from a literal. decodeString reads
 * characters from encodedChars and passes each through two static methods found by reflection,
 * together with charKey, its position and a key. A third reflective call advances a shared
 * IndexHolder. The Method objects are kept in ReflectionCache.methodCache under fixed integer
 * keys, so class loading and name lookup happen only on a cache miss. decodeName supplies the
 * method names for those lookups.
 */
package com.google.api.client.googleapis.testing;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import runtime.IndexHolder;
import runtime.ReflectionCache;

/**
 * Utility methods for testing.
 *
 */
public final class TestUtils {

    private static final String UTF_8 = "UTF-8";
    /**
     * Bytes that decodeName adds, one at a time, to a running value when a name is longer than one
     * byte.
     */
    private static final byte[] NAME_DATA = {};
    private static final int NAME_SEED;
    /**
     * Together with decodeCounterMod, decides which of the two branches in decodeString reads
     * encodedChars.
     */
    private static int decodeCounter;
    private static int decodeCounterMod;
    private static int parseCounter;
    private static int parseCounterMod;
    /**
     * Source table for decodeString; each call reads length entries from a position set by its
     * offset argument.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument to the second reflective call, for every character
     * decoded.
     */
    private static long charKey;

    static {
        NAME_SEED = 201;
        decodeCounter = 0;
        decodeCounterMod = 1;
        parseCounter = 0;
        parseCounterMod = 1;
        encodedChars = new char[]{};
        charKey = 6882060277732331439L;
    }

    /** Utility method to parse a query string. */
    public static Map<String, String> parseQuery(String query) throws IOException {
        int zero = 2 % 2;
        Map<String, String> map = new HashMap<>();
        // Each '&' piece must split on '=' into exactly two parts, or the whole parse fails with
        // an IOException. For example, "a=1&b" fails on "b" (one part) and "a=b=c" fails with
        // three parts. An empty query also fails, because Guava's Splitter yields one empty piece
        // for it.
        for (String keyValue : Splitter.on('&').split(query)) {
            List keyValuePair = Lists.newArrayList(Splitter.on('=').split(keyValue));
            if (keyValuePair.size() != 2) {
                throw new IOException("Invalid Query String");
            }
            int counter = parseCounter + 49;
            parseCounterMod = counter % 128;
            int parity = counter % 2;
            String encodedKey = (String) keyValuePair.get(0);
            // The key's charset name is not a literal: decodeString fills keyCharset[0] from
            // encodedChars, using a key, length and offset computed from platform calls. The
            // result is interned before use.
            char keyCharsetKey = (char) (61453 - View.resolveSize(0, 0));
            int keyCharsetLength = ExpandableListView.getPackedPositionGroup(0L) + 5;
            int keyCharsetOffset = Color.green(0);
            Object[] keyCharset = new Object[1];
            decodeString(keyCharsetKey, keyCharsetLength, keyCharsetOffset, keyCharset);
            // URLDecoder.decode with a charset name throws UnsupportedEncodingException, a
            // subclass of IOException, when the name is unknown; that is one reason the method
            // declares IOException.
            String key = URLDecoder.decode(encodedKey, ((String) keyCharset[0]).intern());
            String encodedValue = (String) keyValuePair.get(1);
            char valueCharsetKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 61454);
            int valueCharsetLength = Color.rgb(0, 0, 0) + 16777221;
            int valueCharsetOffset = AndroidCharacter.getMirror('0') - 48;
            Object[] valueCharset = new Object[1];
            // The value's charset name is decoded separately, by the same routine with its own
            // arguments.
            decodeString(valueCharsetKey, valueCharsetLength, valueCharsetOffset, valueCharset);
            // HashMap.put overwrites on repeated keys, so "a=1&a=2" maps a to 2.
            map.put(key, URLDecoder.decode(encodedValue, ((String) valueCharset[0]).intern()));
            int nextCounter = parseCounter + 11;
            parseCounterMod = nextCounter % 128;
            int nextParity = nextCounter % 2;
        }
        return map;
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private TestUtils() {
    }

    /**
     * Decodes {@code length} characters of the encoded character table, starting at {@code offset},
     * and stores the resulting string in {@code result[0]}.
     */
    private static void decodeString(char key, int length, int offset, Object[] result) {
        // Every Throwable raised below, checked or not, reaches the outer catch and leaves through
        // sneakyThrow without being declared.
        try {
            int zero = 2 % 2;
            // The loop index lives in this holder and is moved only by the reflective call under
            // key 1729793042, which receives the holder. Each loop therefore ends only once that
            // call has pushed state.index up to length.
            IndexHolder state = new IndexHolder();
            // One long per output character; the second pass narrows them to chars.
            long[] decoded = new long[length];
            state.index = 0;
            // Worked trace on the first call: decodeCounter 0 gives counter 121 and
            // decodeCounterMod 121. Then loopCounter is 138, decodeCounter becomes 10, and 138 is
            // even, so the else branch runs.
            int counter = decodeCounter + 121;
            decodeCounterMod = counter % 128;
            int parity = counter % 2;
            while (state.index < length) {
                int loopCounter = decodeCounterMod + 17;
                decodeCounter = loopCounter % 128;
                Throwable failure;
                // Each failure inside the block breaks out of this label to the rethrow below it.
                // The success path ends in continue, which skips that rethrow.
                invocation: {
                    if (loopCounter % 2 != 0) {
                        // The position is captured before the index is advanced, so the decoded
                        // value is stored in the slot whose character was read.
                        int position = state.index;
                        char encodedChar = encodedChars[offset >> state.index];
                        long mixed;
                        try {
                            Object[] args = {(int) encodedChar};
                            // On a cache miss, the class is loaded through
                            // ReflectionCache.loadClass with arguments computed from platform
                            // calls. The method name comes from decodeName, the static method
                            // taking an int is looked up, and it is cached for later calls.
                            Object method = ReflectionCache.methodCache.get(-493697247);
                            if (method == null) {
                                char classKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                                int classOffset = 918 - TextUtils.indexOf("", '0', 0);
                                float lengthValue = PointF.length(0.0F, 0.0F);
                                Class loadedClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        13 - (lengthValue > 0.0F ? 1 : lengthValue == 0.0F ? 0 : -1));
                                byte nameOffset = (byte) 0;
                                byte nameStart = (byte) nameOffset;
                                Object[] methodName = new Object[1];
                                decodeName(nameOffset, nameStart, (byte) nameStart, methodName);
                                method = loadedClass.getMethod((String) methodName[0], int.class);
                                ReflectionCache.methodCache.put(-493697247, method);
                            }
                            // Invoked with a null receiver, so the target is static; its boxed
                            // Long result becomes the input to the second call.
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break invocation;
                        }
                        long index = state.index;
                        long keyValue = charKey;
                        long decodedValue;
                        try {
                            // The second method takes (long, long, long, int): the first call's
                            // result, the position, charKey and the key argument, in that order.
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = keyValue;
                            args[1] = index;
                            args[0] = mixed;
                            Object method = ReflectionCache.methodCache.get(1377940214);
                            if (method == null) {
                                char classKey = (char) (60635 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                int classOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 618;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class loadedClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        12 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1));
                                byte nameOffset = (byte) 0;
                                byte nameStart = (byte) nameOffset;
                                Object[] methodName = new Object[1];
                                decodeName(nameOffset, nameStart, (byte) (nameStart + 1), methodName);
                                method = loadedClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(1377940214, method);
                            }
                            decodedValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break invocation;
                        }
                        decoded[position] = decodedValue;
                        try {
                            // The holder is passed as both arguments, and the call's return value
                            // is ignored; only its effect on state.index matters here.
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(1729793042);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Color.argb(0, 0, 0, 0),
                                        View.resolveSize(0, 0) + 1955, 18 - Drawable.resolveOpacity(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1729793042, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                    } else {
                        int position = state.index;
                        // This branch reads encodedChars at offset + state.index, so the
                        // characters come from a contiguous run of the table.
                        char encodedChar = encodedChars[offset + state.index];
                        long mixed;
                        try {
                            Object[] args = {(int) encodedChar};
                            Object method = ReflectionCache.methodCache.get(-493697247);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                int classOffset = View.combineMeasuredStates(0, 0) + 919;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class loadedClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13);
                                byte nameOffset = (byte) 0;
                                byte nameStart = (byte) nameOffset;
                                Object[] methodName = new Object[1];
                                decodeName(nameOffset, nameStart, (byte) nameStart, methodName);
                                method = loadedClass.getMethod((String) methodName[0], int.class);
                                ReflectionCache.methodCache.put(-493697247, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break invocation;
                        }
                        long index = state.index;
                        long keyValue = charKey;
                        long decodedValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = keyValue;
                            args[1] = index;
                            args[0] = mixed;
                            Object method = ReflectionCache.methodCache.get(1377940214);
                            if (method == null) {
                                char classKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 60635);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class loadedClass = (Class) ReflectionCache.loadClass(classKey,
                                        619
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                        ExpandableListView.getPackedPositionGroup(0L) + 12);
                                byte nameOffset = (byte) 0;
                                byte nameStart = (byte) nameOffset;
                                Object[] methodName = new Object[1];
                                decodeName(nameOffset, nameStart, (byte) (nameStart + 1), methodName);
                                method = loadedClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(1377940214, method);
                            }
                            decodedValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break invocation;
                        }
                        decoded[position] = decodedValue;
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(1729793042);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass((char) ((globalActionKeyTimeout
                                        < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1954,
                                        17 - TextUtils.indexOf("", '0', 0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1729793042, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                    }
                }
                // An exception thrown inside an invoked method arrives wrapped in
                // InvocationTargetException, so its cause is rethrown. A failure in the lookup
                // itself has no cause and is thrown as is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Second pass: the index is reset to 0 and advanced by the same reflective call. Each
            // long is narrowed to its low 16 bits, so 65601 becomes 65.
            char[] chars = new char[length];
            state.index = 0;
            while (state.index < length) {
                chars[state.index] = (char) (int) decoded[state.index];
                try {
                    Object[] args = {state, state};
                    // Usually already cached by the first loop under the same key, so the class
                    // loading below runs only when that loop never reached the lookup, as when
                    // length is 0.
                    Object method = ReflectionCache.methodCache.get(1729793042);
                    if (method == null) {
                        char classKey = (char) (MotionEvent.axisFromString("") + 1);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(classKey,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1955, Color.alpha(0) + 18))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(1729793042, method);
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
            // With length 0, neither loop runs and result[0] is the empty string. A negative
            // length raises NegativeArraySizeException, which reaches the caller through
            // sneakyThrow.
            result[0] = new String(chars);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // checks.
            throw sneakyThrow(throwable);
        }
    }

    /** Builds a method name from {@link #NAME_DATA} and stores it in {@code result[0]}. */
    private static void decodeName(int count, short start, short base, Object[] result) {
        // The name has count * 4 + 1 bytes. Every caller passes count 0, so size is 1: one byte,
        // 119 - 2 * base, is written and the method returns before reading data. For example, base
        // 0 gives 119 and base 1 gives 117.
        int size = count * 4 + 1;
        // With start 0, position starts at 3 and is incremented before each read, so the first
        // data byte read would be index 4.
        int position = 3 - start * 3;
        byte[] data = NAME_DATA;
        int value = 119 - base * 2;
        byte[] bytes = new byte[size];
        int written;
        if (data == null) {
            value = size + value;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            bytes[written] = (byte) value;
            position++;
            if (next == size) {
                // This String constructor takes the high byte of every char from its second
                // argument. With 0, each byte maps to the char with the same value from 0 to 255,
                // with no charset applied.
                result[0] = new String(bytes, 0);
                return;
            }
            // Each further byte is the previous byte plus the next entry of data, kept as a
            // running int sum.
            value += data[position];
            written = next;
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast does nothing at
        // run time. The original Throwable, checked or not, therefore propagates undeclared.
        throw (T) thrown;
    }
}
