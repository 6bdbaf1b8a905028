/*
 * Holds one web service request: its endpoint, constructor resource path, separate path suffix,
 * HTTP method (POST by default), parameters in insertion order, headers, content stream, metrics
 * and a few scalar settings, with getters and setters for each. Four of the accessors go through
 * the static dispatcher write(Object[], int, int, int), which adds two constant keys and calls one
 * of four private static helpers. The parameter getter runs a reflective check before returning
 * the map and throws a RuntimeException when its two values differ. That check builds class,
 * method and field names at run time with the private decoders b, d, $$g, a and c, and caches
 * reflected Methods in ReflectionCache.methodCache under fixed int keys. Most accessors also step
 * the static counters ParcelableVolumeInfo and MediaSessionCompatToken modulo 128, so all
 * instances share them.
 */
package com.amazonaws;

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

import com.amazonaws.http.HttpMethodName;
import com.amazonaws.util.AWSRequestMetrics;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import support.CharPairState;
import support.ReflectionCache;
import support.CipherState;

/**
 * Common base implementation of a web service request
 */
public class DefaultRequest<T> implements Request<T> {
    /**
     * Key ints that b() passes through a reflected int-to-int method before using them as round
     * keys. RatingCompat() assigns this array during static initialization, so b() cannot find it
     * unset once the class is loaded.
     */
    private static int[] MediaSessionCompatQueueItem;
    /**
     * Byte table read by $$g(): after the first byte, each entry is a delta added to the running
     * byte value.
     */
    private static final byte[] $$c = {};
    /**
     * With the value 129, $$f & 7 gives 1, the seed b() hands to $$g() when it looks up the
     * reflected call cached under -681350174.
     */
    private static final int $$f;
    /**
     * $10 and $11 are a second pair of counters, stepped modulo 128 only by b() and d(); the
     * parity of a step picks one of two copies of a loop body.
     */
    private static int $10;
    private static int $11;
    /**
     * Byte table for c(). Its entries 12 and 10 also serve as the seed and offset when
     * AudioAttributesImplApi26Parcelizer() builds the check class and method names.
     */
    private static final byte[] $$d;
    private static final int $$e;
    /**
     * Byte table for a(). Entry 14 is the seed for every field name that
     * AudioAttributesImplApi26Parcelizer() builds.
     */
    private static final byte[] $$a;
    private static final int $$b;
    /**
     * Shared step counter, paired with MediaSessionCompatToken. Most instance methods add a
     * constant to one, store the sum modulo 128 in the other and branch on its parity. Both are
     * static, so every instance moves the same pair.
     */
    private static int ParcelableVolumeInfo;
    private static int MediaSessionCompatToken;
    /**
     * Substitution table for d(). Each entry is passed through a reflected int-to-char method
     * before d() indexes into it.
     */
    private static char[] MediaMetadataCompat;
    /**
     * d() passes this char through the same reflected int-to-char method to get the side length of
     * its square table.
     */
    private static char MediaBrowserCompatSearchResultReceiver;

    /** The endpoint of this request */
    private URI AudioAttributesCompatParcelizer;

    /** Collection of metrics for this request */
    private AWSRequestMetrics AudioAttributesImplApi21Parcelizer;

    /** The optional stream containing the content for the request */
    private InputStream IconCompatParcelizer;

    /** The path printed after the endpoint */
    private String MediaBrowserCompatItemReceiver;

    /**
     * Plain long read by MediaMetadataCompat() and written by RemoteActionCompatParcelizer(long);
     * it is zero until set.
     */
    private long RatingCompat;

    private String RemoteActionCompatParcelizer;

    private String write;

    /**
     * Set to true by MediaDescriptionCompat() and reported by
     * MediaBrowserCompatSearchResultReceiver(). No method in this class sets it back to false.
     */
    private boolean MediaDescriptionCompat = false;

    /** Map of the parameters being set for the request */
    private final Map<String, String> AudioAttributesImplBaseParcelizer = new LinkedHashMap<>();

    /** Map of HTTP headers included with the request */
    private final Map<String, String> read = new HashMap<>();

    /** The HTTP method of this request */
    private HttpMethodName AudioAttributesImplApi26Parcelizer = HttpMethodName.POST;

    /** The resource path given to the constructor */
    private String MediaBrowserCompatMediaItem;

    /** The original request object */
    private final AmazonWebServiceRequest MediaBrowserCompatCustomActionResultReceiver;

    static {
        // The counters and tables are assigned first, and RatingCompat() fills b()'s key array
        // before the block ends. Every decoder therefore finds its tables set by the time any
        // method can call it.
        $$f = 129;
        $10 = 0;
        $11 = 1;
        $$d = new byte[]{};
        $$e = 34;
        $$a = new byte[]{};
        $$b = 64;
        ParcelableVolumeInfo = 0;
        MediaSessionCompatToken = 1;
        RatingCompat();
        MediaMetadataCompat = new char[]{};
        MediaBrowserCompatSearchResultReceiver = '\ubc29';
        int step = MediaSessionCompatToken + 59;
        ParcelableVolumeInfo = step % 128;
        if (step % 2 != 0) {
            int trap = 86 / 0;
        }
    }

    // Selects one of the static accessors below from the two keys and the hash.
    public static Object write(Object[] args, int x, int y, int z) {
        // The bitwise terms reduce to x + y. Checking each combination of one bit of x, y and z,
        // the two terms multiplied by 50 always sum to (~x & z) + y. That cancels the z-dependent
        // part of -50 * (x | z) and leaves x + y, so z, the identity hash that callers pass, never
        // changes the result. Example: read(HttpMethodName) passes 2048248816 and -2048248814,
        // giving 2.
        int notY = ~y;
        int notZ = ~z;
        int notYOrNotZ = notY | notZ;
        int selector = x * 51 + y * -49 + (x | z) * -50 + (~(~x | notY | z) | ~(notYOrNotZ | x)) * 50
                + (~(x | notZ) | (~(notY | x) | ~notYOrNotZ)) * 50;
        // Selector 1 returns the endpoint, 2 sets the HTTP method and 3 replaces the parameters.
        // Any other value, including the 0 used by AudioAttributesImplBaseParcelizer(), returns
        // the path suffix. The two setters return null. Each helper casts args[0] to
        // DefaultRequest, and the setters read the new value from args[1].
        return selector != 1
                ? selector != 2 ? selector != 3 ? RemoteActionCompatParcelizer(args) : IconCompatParcelizer(args)
                : AudioAttributesCompatParcelizer(args) : read(args);
    }

    /**
     * Constructs a new request with the specified original request object and
     * resource path.
     */
    public DefaultRequest(AmazonWebServiceRequest originalRequest, String resourcePath) {
        // Neither argument is checked for null. The resource path stored here is separate from the
        // path suffix that toString() prints, which starts as null.
        MediaBrowserCompatMediaItem = resourcePath;
        MediaBrowserCompatCustomActionResultReceiver = originalRequest;
    }

    // Decodes a string of the given length from packed int pairs with a round-based block cipher.
    private static void b(int length, int[] data, Object[] out) {
        // Every reflective failure below is stored in failure and jumps past the success return to
        // the unwrap-and-rethrow step at the end, so there is a single exit for errors.
        try {
            int zero = 2 % 2;
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each input int carries two chars, high 16 bits first, so data.length ints hold
            // data.length * 2 chars. Only the first length of them become the string: 12 ints give
            // 24 chars, and a length of 23 drops the last one.
            char[] output = new char[data.length * 2];
            int[] keys = MediaSessionCompatQueueItem;
            Throwable failure;
            failed: {
                // Each key goes through the static int-to-int method cached under -1209276809. The
                // class and method are looked up only on a cache miss; later calls reuse the
                // stored Method.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decodedKeys = new int[keyCount];
                    int index = 0;
                    while (index < keyCount) {
                        int step = $10 + 93;
                        $11 = step % 128;
                        if (step % 2 == 0) {
                            int key = keys[index];
                            int decoded;
                            try {
                                Object[] callArgs = {key};
                                Object method = ReflectionCache.methodCache.get(-1209276809);
                                if (method == null) {
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class cipherClass = (Class) ReflectionCache.lookupClass((convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 443,
                                            (char) (AndroidCharacter.getMirror('0') - 48), Color.argb(0, 0, 0, 0) + 14);
                                    byte nameSeed = (byte) $$c.length;
                                    byte nameOffset = (byte) (nameSeed - 4);
                                    method = cipherClass.getMethod($$g(nameSeed, nameOffset, (byte) nameOffset), int.class);
                                    ReflectionCache.methodCache.put(-1209276809, method);
                                }
                                // invoke(null, ...) calls a static method, and its result is
                                // unboxed as Integer. A different return type raises
                                // ClassCastException, which takes the same failure path as an
                                // invoke error.
                                decoded = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            decodedKeys[index] = decoded;
                            index %= 0;
                            continue;
                        }
                        int key = keys[index];
                        int decoded;
                        try {
                            Object[] callArgs = {key};
                            Object method = ReflectionCache.methodCache.get(-1209276809);
                            if (method == null) {
                                int classId = TextUtils.indexOf("", "", 0) + 443;
                                char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class cipherClass = (Class) ReflectionCache.lookupClass(classId, classKey,
                                        15 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                byte nameSeed = (byte) $$c.length;
                                byte nameOffset = (byte) (nameSeed - 4);
                                method = cipherClass.getMethod($$g(nameSeed, nameOffset, (byte) nameOffset), int.class);
                                ReflectionCache.methodCache.put(-1209276809, method);
                            }
                            decoded = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        decodedKeys[index] = decoded;
                        index++;
                    }
                    // keys now holds the converted values, but only its length is used below. The
                    // round keys are copied from a second conversion of the same static array.
                    keys = decodedKeys;
                }
                int keyLength = keys.length;
                int[] roundKeys = new int[keyLength];
                // The same static array is converted again, element by element, and this copy is
                // what feeds the round keys.
                int[] source = MediaSessionCompatQueueItem;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] decodedSource = new int[sourceLength];
                    int step = $11 + 67;
                    $10 = step % 128;
                    int parity = step % 2;
                    for (int index = 0; index < sourceLength; index++) {
                        int loopStep = $11 + 53;
                        $10 = loopStep % 128;
                        int loopParity = loopStep % 2;
                        int key = source[index];
                        int decoded;
                        try {
                            Object[] callArgs = {key};
                            Object method = ReflectionCache.methodCache.get(-1209276809);
                            if (method == null) {
                                Class cipherClass = (Class) ReflectionCache.lookupClass(TextUtils.lastIndexOf("", '0') + 444,
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8), Color.green(0) + 14);
                                byte nameSeed = (byte) $$c.length;
                                byte nameOffset = (byte) (nameSeed - 4);
                                method = cipherClass.getMethod($$g(nameSeed, nameOffset, (byte) nameOffset), int.class);
                                ReflectionCache.methodCache.put(-1209276809, method);
                            }
                            decoded = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        decodedSource[index] = decoded;
                    }
                    source = decodedSource;
                }
                // roundKeys gets exactly keyLength entries. The rounds below read indexes 0 to 17,
                // so the key array must hold at least 18 ints.
                System.arraycopy(source, 0, roundKeys, 0, keyLength);
                // state.index counts input ints, not output chars, and starts at the first block.
                state.index = 0;
                rounds: while (true) {
                    if (state.index < data.length) {
                        // Two consecutive ints form one 64-bit block: the first gives the left
                        // half and the second the right half, each rebuilt from its two 16-bit
                        // chars. The read of data[state.index + 1] requires data to have an even
                        // length.
                        block[0] = (char) (data[state.index] >> 16);
                        block[1] = (char) data[state.index];
                        block[2] = (char) (data[state.index + 1] >> 16);
                        block[3] = (char) data[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // CipherState.expandKey is applied to the round keys before each block and
                        // again after it, so each block sees keys changed by the previous one.
                        CipherState.expandKey(roundKeys);
                        // Sixteen rounds follow. The left half is XORed with that round's key and
                        // put through CipherState.substitute. The reflected method cached under
                        // 428860367 turns that value and the state into a new int. The halves then
                        // shift: the old right becomes left and the new int becomes right.
                        for (int round = 0; round < 16; round++) {
                            state.left ^= roundKeys[round];
                            int substituted = CipherState.substitute(state.left);
                            int mixed;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = state;
                                callArgs[2] = state;
                                callArgs[1] = substituted;
                                callArgs[0] = state;
                                // The method cached under 428860367 takes (Object, int, Object,
                                // Object), and the same state object fills all three Object slots.
                                Object method = ReflectionCache.methodCache.get(428860367);
                                if (method == null) {
                                    int classId = Color.rgb(0, 0, 0) + 16778626;
                                    char classKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class roundClass = (Class) ReflectionCache.lookupClass(classId, classKey,
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12);
                                    byte nameSeed = (byte) 0;
                                    byte nameOffset = (byte) nameSeed;
                                    method = roundClass.getMethod($$g(nameSeed, nameOffset, (byte) nameOffset), Object.class,
                                            int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(428860367, method);
                                }
                                mixed = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break rounds;
                            }
                            state.left = state.right;
                            state.right = mixed;
                        }
                        // After the rounds, swapping the halves undoes the last shift. Round keys
                        // 16 and 17 are then XORed into the right and left halves.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        int leftValue = state.left;
                        int rightValue = state.right;
                        // Unsigned shifts split each half back into two chars. They are written
                        // four at a time starting at state.index * 2, which lines up with the two
                        // input ints at state.index and state.index + 1.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.expandKey(roundKeys);
                        output[state.index * 2] = block[0];
                        output[state.index * 2 + 1] = block[1];
                        output[state.index * 2 + 2] = block[2];
                        output[state.index * 2 + 3] = block[3];
                        // Nothing else in this loop changes state.index, so the loop finishes only
                        // after this reflected call, cached under -681350174, has moved the index
                        // to data.length or past it.
                        try {
                            Object[] callArgs = {state, state};
                            Object method = ReflectionCache.methodCache.get(-681350174);
                            if (method == null) {
                                int classId = 1585 - (KeyEvent.getMaxKeyCode() >> 16);
                                char classKey = (char) TextUtils.getOffsetAfter("", 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class advanceClass = (Class) ReflectionCache.lookupClass(classId, classKey,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15);
                                byte nameSeed = (byte) ($$f & 7);
                                byte nameOffset = (byte) (nameSeed - 1);
                                method = advanceClass.getMethod($$g(nameSeed, nameOffset, (byte) nameOffset), Object.class,
                                        Object.class);
                                ReflectionCache.methodCache.put(-681350174, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                            continue;
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                    // Reached once every block is done. The string is cut to the requested length,
                    // dropping any padding chars from the last block.
                    out[0] = new String(output, 0, length);
                    return;
                }
            }
            // Method.invoke wraps exceptions from the called method in InvocationTargetException.
            // The cause is rethrown when there is one; otherwise the stored throwable itself is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            // rethrow$ lets a checked Throwable leave a method that declares none.
            throw rethrow$(error);
        }
    }

    /**
     * @return The original request object.
     */
    @Override
    public final AmazonWebServiceRequest AudioAttributesImplApi21Parcelizer() {
        // Returns the request object passed to the constructor, as the same reference.
        int i = 2 % 2;
        int counter = MediaSessionCompatToken;
        int step = counter + 105;
        ParcelableVolumeInfo = step % 128;
        AmazonWebServiceRequest request;
        if (step % 2 != 0) {
            request = MediaBrowserCompatCustomActionResultReceiver;
            int trap = 50 / 0;
        } else {
            request = MediaBrowserCompatCustomActionResultReceiver;
        }
        counter += 41;
        ParcelableVolumeInfo = counter % 128;
        int parity = counter % 2;
        return request;
    }

    /**
     * Adds or replaces one header in the live header map. Name and value are stored as given, and
     * a null name is accepted because the map is a HashMap.
     */
    @Override
    public final void write(String name, String value) {
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 85;
        MediaSessionCompatToken = step % 128;
        if (step % 2 == 0) {
            read.put(name, value);
            throw null;
        }
        read.put(name, value);
        int nextStep = ParcelableVolumeInfo + 75;
        MediaSessionCompatToken = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the header map itself, not a copy, so changes a caller makes through it show up in
     * this request and in toString().
     */
    @Override
    public final Map<String, String> write() {
        int i = 2 % 2;
        int step = MediaSessionCompatToken + 109;
        ParcelableVolumeInfo = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return read;
    }

    /**
     * Sets the path suffix that toString() prints after the endpoint;
     * AudioAttributesImplBaseParcelizer() reads it back through the dispatcher. The resource path
     * from the constructor is not touched.
     */
    @Override
    public final void AudioAttributesCompatParcelizer(String path) {
        int i = 2 % 2;
        int step = MediaSessionCompatToken + 23;
        int counter = ParcelableVolumeInfo = step % 128;
        int parity = step % 2;
        MediaBrowserCompatItemReceiver = path;
        int nextStep = counter + 77;
        MediaSessionCompatToken = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Target of selector 0 and of any unmatched selector. Returns the path suffix of args[0],
     * which is null until AudioAttributesCompatParcelizer(String) sets it.
     */
    private static Object RemoteActionCompatParcelizer(Object[] args) {
        DefaultRequest request = (DefaultRequest) args[0];
        int i = 2 % 2;
        int step = MediaSessionCompatToken + 29;
        ParcelableVolumeInfo = step % 128;
        int parity = step % 2;
        String path = request.MediaBrowserCompatItemReceiver;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return path;
    }

    /**
     * Adds or replaces one parameter. A name already present keeps its original place in the
     * iteration order that toString() follows.
     */
    @Override
    public final void read(String name, String value) {
        int i = 2 % 2;
        int step = MediaSessionCompatToken + 83;
        ParcelableVolumeInfo = step % 128;
        int parity = step % 2;
        AudioAttributesImplBaseParcelizer.put(name, value);
        if (parity != 0) {
            int trap = 52 / 0;
        }
    }

    // Returns the parameters after a reflective check that throws when its two results differ.
    @Override
    public final Map<String, String> AudioAttributesImplApi26Parcelizer() {
        // The check result is an Object[] whose elements are int arrays. It is either computed
        // afresh or reused from a static field of a looked-up class, and reuse depends on a time
        // stamp kept in another static field of that class.
        try {
            int i = 2 % 2;
            Class holderClass = (Class) ReflectionCache.lookupClass(1031 - (KeyEvent.getMaxKeyCode() >> 16),
                    (char) (55205 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                    View.combineMeasuredStates(0, 0) + 24);
            byte[] table = $$a;
            byte seed = (byte) table[14];
            byte negatedSeed = (byte) -seed;
            Object[] stampFieldName = new Object[1];
            a(seed, negatedSeed, (byte) (negatedSeed + 1), stampFieldName);
            // The stamp is read with getLong on a static field. A stamp of -1 skips the reuse
            // branch, so the result is computed afresh.
            long stamp = holderClass.getField((String) stampFieldName[0]).getLong(null);
            Throwable failure;
            failed: {
                Object[] result;
                computed: {
                    if (stamp != -1L) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int classNameLength = 23 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        int[] encodedClassName = {};
                        Object[] className = new Object[1];
                        b(classNameLength, encodedClassName, className);
                        // The class and method that supply the current clock value are named at
                        // run time by b(), and the method is called with no arguments.
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int methodNameLength = KeyEvent.getDeadChar(0, 0) + 15;
                        int[] encodedMethodName = {};
                        Object[] methodName = new Object[1];
                        b(methodNameLength, encodedMethodName, methodName);
                        // The stored result is reused while stamp + 1850 is at least the clock
                        // value. With a stamp of 10000, a reading of 11000 gives 11850 >= 11000
                        // and reuses it; a reading of 12000 recomputes.
                        if (stamp + 1850L >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            int step = ParcelableVolumeInfo + 9;
                            MediaSessionCompatToken = step % 128;
                            Object cached;
                            // Both branches read the same stored field and pass it to the
                            // reflected static read(Object[], int, int) cached under -825251198,
                            // with key -58641262. They differ only in the last argument, 1 or 0,
                            // picked by the counter's parity.
                            if (step % 2 == 0) {
                                Class cacheClass = (Class) ReflectionCache.lookupClass((KeyEvent.getMaxKeyCode() >> 16) + 1031,
                                        (char) (55205 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                        24 - Color.alpha(0));
                                byte fieldSeed = table[14];
                                byte shiftedSeed = (byte) (fieldSeed - 1);
                                Object[] cacheFieldName = new Object[1];
                                // The stored result's field name comes from a() with (seed - 1,
                                // (seed - 1) | 0x1a, seed). The same triple is used when the fresh
                                // result is stored below, so reading and writing reach the same
                                // field.
                                a(shiftedSeed, (byte) (shiftedSeed | 0x1a), (byte) fieldSeed, cacheFieldName);
                                Object fieldValue = cacheClass.getField((String) cacheFieldName[0]).get(null);
                                try {
                                    Object[] callArgs = new Object[3];
                                    callArgs[2] = 1;
                                    callArgs[1] = -58641262;
                                    callArgs[0] = fieldValue;
                                    Object method = ReflectionCache.methodCache.get(-825251198);
                                    if (method == null) {
                                        int classId = 1953 - TextUtils.lastIndexOf("", '0', 0);
                                        float length = PointF.length(0.0F, 0.0F);
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        method = ((Class) ReflectionCache.lookupClass(classId,
                                                (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 51452),
                                                14 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                                .getMethod("read", Object[].class, int.class, int.class);
                                        ReflectionCache.methodCache.put(-825251198, method);
                                    }
                                    cached = ((Method) method).invoke(null, callArgs);
                                } catch (Throwable error) {
                                    failure = error;
                                    break failed;
                                }
                            } else {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class cacheClass = (Class) ReflectionCache.lookupClass((zoomControlsTimeout < 0L ? -1
                                        : zoomControlsTimeout == 0L ? 0 : 1) + 1030,
                                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        + 55204), (KeyEvent.getMaxKeyCode() >> 16) + 24);
                                byte fieldSeed = table[14];
                                byte shiftedSeed = (byte) (fieldSeed - 1);
                                Object[] cacheFieldName = new Object[1];
                                a(shiftedSeed, (byte) (shiftedSeed | 0x1a), (byte) fieldSeed, cacheFieldName);
                                Object fieldValue = cacheClass.getField((String) cacheFieldName[0]).get(null);
                                try {
                                    Object[] callArgs = new Object[3];
                                    callArgs[2] = 0;
                                    callArgs[1] = -58641262;
                                    callArgs[0] = fieldValue;
                                    Object method = ReflectionCache.methodCache.get(-825251198);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.lookupClass(1954 - Gravity.getAbsoluteGravity(0, 0),
                                                (char) (51452 - View.resolveSize(0, 0)),
                                                14 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                                .getMethod("read", Object[].class, int.class, int.class);
                                        ReflectionCache.methodCache.put(-825251198, method);
                                    }
                                    cached = ((Method) method).invoke(null, callArgs);
                                } catch (Throwable error) {
                                    failure = error;
                                    break failed;
                                }
                            }
                            // The reused value must be an Object[]. A ClassCastException here goes
                            // to the shared failure path rather than escaping directly.
                            try {
                                result = (Object[]) cached;
                                break computed;
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                        }
                    }
                    // Fresh computation starts here. A Context comes from a static no-argument
                    // method whose class and name b() produces, and it is narrowed to its
                    // application context when it is not null.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int contextClassLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 25;
                    int[] encodedContextClass = {};
                    Object[] contextClassName = new Object[1];
                    b(contextClassLength, encodedContextClass, contextClassName);
                    Class<?> contextSource = Class.forName((String) contextClassName[0]);
                    int contextMethodLength = 18 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int[] encodedContextMethod = {};
                    Object[] contextMethodName = new Object[1];
                    b(contextMethodLength, encodedContextMethod, contextMethodName);
                    // invoke(null, null) passes no arguments, which Method.invoke accepts for a
                    // method without parameters.
                    Context context = (Context) contextSource.getMethod((String) contextMethodName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int hashClassLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 16;
                    int[] encodedHashClass = {};
                    Object[] hashClassName = new Object[1];
                    b(hashClassLength, encodedHashClass, hashClassName);
                    Class<?> hashSource = Class.forName((String) hashClassName[0]);
                    int hashMethodLength = Drawable.resolveOpacity(0, 0) + 16;
                    int[] encodedHashMethod = {};
                    Object[] hashMethodName = new Object[1];
                    b(hashMethodLength, encodedHashMethod, hashMethodName);
                    // A static method taking one Object turns this request into an int. That int
                    // goes into the check together with the context and the key -58641262.
                    int hash = ((Integer) hashSource.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = -58641262;
                        callArgs[1] = hash;
                        callArgs[0] = context;
                        byte[] checkTable = $$d;
                        byte classSeed = (byte) checkTable[12];
                        byte classOffset = (byte) checkTable[10];
                        Object[] checkClassName = new Object[1];
                        // c() builds the check class and method names from entries 12 and 10 of
                        // its byte table, with the two entries swapped between the calls. The
                        // first parameter type is a class name from d(); the other two parameters
                        // are int.
                        c(classSeed, (byte) classSeed, classOffset, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte methodSeed = (byte) checkTable[10];
                        byte methodOffset = (byte) checkTable[12];
                        Object[] checkMethodName = new Object[1];
                        c(methodSeed, (byte) methodSeed, methodOffset, checkMethodName);
                        String name = (String) checkMethodName[0];
                        Class[] parameterTypes = new Class[3];
                        byte typeShift = (byte) (73 - (ViewConfiguration.getEdgeSlop() >> 16));
                        char[] encodedType = {};
                        int typeLength = 23 - View.combineMeasuredStates(0, 0);
                        Object[] typeName = new Object[1];
                        d(typeShift, encodedType, typeLength, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // Unlike the other reflective calls in this method, a failure here is
                        // unwrapped and rethrown at once instead of going through the shared
                        // failure path.
                        result = (Object[]) checkClass.getMethod(name, parameterTypes).invoke(null, callArgs);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // The fresh result and a new stamp are stored only when a Context was found.
                    // Without one, neither static field changes, and the next call decides again
                    // from the old stamp.
                    if (context != null) {
                        int holderId = 1031 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        char holderKey = (char) (55205 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class resultHolder = (Class) ReflectionCache.lookupClass(holderId, holderKey,
                                25 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte fieldSeed = table[14];
                        byte shiftedSeed = (byte) (fieldSeed - 1);
                        Object[] resultFieldName = new Object[1];
                        // This uses the same field-name triple as the reuse branch above, so the
                        // value written here is the one a later call reads back.
                        a(shiftedSeed, (byte) (shiftedSeed | 0x1a), (byte) fieldSeed, resultFieldName);
                        resultHolder.getField((String) resultFieldName[0]).set(null, result);
                        long longValue;
                        try {
                            int timeClassLength = 21 - ExpandableListView.getPackedPositionChild(0L);
                            int[] encodedTimeClass = {};
                            Object[] timeClassName = new Object[1];
                            b(timeClassLength, encodedTimeClass, timeClassName);
                            Class<?> timeSource = Class.forName((String) timeClassName[0]);
                            int timeMethodLength = 14 - TextUtils.lastIndexOf("", '0');
                            int[] encodedTimeMethod = {};
                            Object[] timeMethodName = new Object[1];
                            b(timeMethodLength, encodedTimeMethod, timeMethodName);
                            longValue = ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                        } catch (Exception error) {
                            // Any failure while reading the clock becomes a RuntimeException with
                            // no message and no cause.
                            throw new RuntimeException();
                        }
                        Long timeValue = longValue;
                        int stampHolderId = Color.argb(0, 0, 0, 0) + 1031;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class stampHolder = (Class) ReflectionCache.lookupClass(stampHolderId,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 55204),
                                TextUtils.indexOf("", "", 0, 0) + 24);
                        byte stampSeed = (byte) table[14];
                        byte negatedStampSeed = (byte) -stampSeed;
                        Object[] stampName = new Object[1];
                        // The stamp field name uses the same (seed, -seed, -seed + 1) triple as
                        // the read at the top of the method. Writing the clock reading here starts
                        // the reuse window tested above.
                        a(stampSeed, negatedStampSeed, (byte) (negatedStampSeed + 1), stampName);
                        stampHolder.getField((String) stampName[0]).set(null, timeValue);
                    }
                }
                // The first int of result[0] must equal the first int of result[1]. Otherwise a
                // RuntimeException carrying the result[0] value is thrown, and the parameters are
                // never returned.
                int expected = ((int[]) result[1])[0];
                int actual = ((int[]) result[0])[0];
                if (actual != expected) {
                    throw new RuntimeException(String.valueOf(actual));
                }
                int step = ParcelableVolumeInfo + 45;
                MediaSessionCompatToken = step % 128;
                // The result is then passed back to the reflected read(Object[], int, int), with a
                // key taken from result[5] or result[2] depending on the counter's parity. The
                // array therefore needs at least six elements whenever the first branch runs.
                if (step % 2 == 0) {
                    int releaseKey = ((int[]) result[5])[0];
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = 1;
                        callArgs[1] = releaseKey;
                        callArgs[0] = result;
                        Object method = ReflectionCache.methodCache.get(-825251198);
                        if (method == null) {
                            method = ((Class) ReflectionCache.lookupClass((android.os.Process.myTid() >> 22) + 1954,
                                    (char) (51451 - TextUtils.lastIndexOf("", '0', 0)),
                                    TextUtils.indexOf("", "", 0) + 14))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ReflectionCache.methodCache.put(-825251198, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                } else {
                    int releaseKey = ((int[]) result[2])[0];
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = 0;
                        callArgs[1] = releaseKey;
                        callArgs[0] = result;
                        Object method = ReflectionCache.methodCache.get(-825251198);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.lookupClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1954,
                                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 51453),
                                    14 - View.combineMeasuredStates(0, 0)))
                                    .getMethod("read", Object[].class, int.class, int.class);
                            ReflectionCache.methodCache.put(-825251198, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                }
                int token = MediaSessionCompatToken;
                int firstStep = token + 65;
                ParcelableVolumeInfo = firstStep % 128;
                int firstParity = firstStep % 2;
                int secondStep = token + 61;
                ParcelableVolumeInfo = secondStep % 128;
                int secondParity = secondStep % 2;
                // Returns the live parameter map, not a copy, so callers can change this request's
                // parameters through it.
                return AudioAttributesImplBaseParcelizer;
            }
            // As in b(), the cause of a failed reflective call is thrown in preference to its
            // wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    // Decodes a string from character pairs using a square substitution table.
    private static void d(byte shift, char[] input, int length, Object[] out) {
        // Works in three stages. First the table and grid size are converted through the reflected
        // int-to-char method cached under 964138422. Then the input is decoded two chars at a time
        // against the square table. Finally every char is XORed with 0x359a.
        try {
            int zero = 2 % 2;
            CharPairState state = new CharPairState();
            char[] table = MediaMetadataCompat;
            Throwable failure;
            failed: {
                if (table != null) {
                    int step = $10 + 99;
                    $11 = step % 128;
                    int parity = step % 2;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        int loopStep = $10 + 19;
                        $11 = loopStep % 128;
                        int loopParity = loopStep % 2;
                        char entry = table[index];
                        char decodedEntry;
                        try {
                            Object[] callArgs = {(int) entry};
                            Object method = ReflectionCache.methodCache.get(964138422);
                            if (method == null) {
                                Class decoderClass = (Class) ReflectionCache.lookupClass(913
                                        - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) Color.red(0),
                                        19 - TextUtils.getOffsetBefore("", 0));
                                byte nameSeed = (byte) 0;
                                method = decoderClass.getMethod($$g((byte) 7, nameSeed, (byte) nameSeed), int.class);
                                ReflectionCache.methodCache.put(964138422, method);
                            }
                            decodedEntry = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        decodedTable[index] = decodedEntry;
                    }
                    int endStep = $10 + 9;
                    $11 = endStep % 128;
                    if (endStep % 2 == 0) {
                        int remainder = 4 % 4;
                    }
                    table = decodedTable;
                }
                // gridSize is the side of the square table, so a table index is row * gridSize +
                // column.
                char key = MediaBrowserCompatSearchResultReceiver;
                char gridSize;
                try {
                    Object[] callArgs = {(int) key};
                    Object method = ReflectionCache.methodCache.get(964138422);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float minVolume = AudioTrack.getMinVolume();
                        Class decoderClass = (Class) ReflectionCache.lookupClass(914
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        byte nameSeed = (byte) 0;
                        method = decoderClass.getMethod($$g((byte) 7, nameSeed, (byte) nameSeed), int.class);
                        ReflectionCache.methodCache.put(964138422, method);
                    }
                    gridSize = (Character) ((Method) method).invoke(null, callArgs);
                } catch (Throwable error) {
                    failure = error;
                    break failed;
                }
                char[] result = new char[length];
                int pairLength;
                // An odd length leaves the last char without a partner, so it is only lowered by
                // shift. Length 7 decodes the pairs 0-1, 2-3 and 4-5, and char 6 alone.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    result[pairLength] = (char) (input[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                // For length 0 or 1 the pair loop is skipped, and only the final XOR pass runs.
                if (pairLength > 1) {
                    int step = $11 + 109;
                    $10 = step % 128;
                    int parity = step % 2;
                    state.position = 0;
                    while (state.position < pairLength) {
                        int loopStep = $10 + 123;
                        $11 = loopStep % 128;
                        pair: {
                            if (loopStep % 2 == 0) {
                                state.first = input[state.position];
                                state.second = input[state.position / 0];
                                if (state.first == state.second) {
                                    result[state.position] = (char) (state.first - shift);
                                    result[state.position + 1] = (char) (state.second - shift);
                                    break pair;
                                }
                            } else {
                                state.first = input[state.position];
                                state.second = input[state.position + 1];
                                // A pair of identical chars is not looked up in the table; each
                                // char is just lowered by shift.
                                if (state.first == state.second) {
                                    result[state.position] = (char) (state.first - shift);
                                    result[state.position + 1] = (char) (state.second - shift);
                                    break pair;
                                }
                            }
                            // The method cached under -934472172 receives the state and grid size
                            // and returns an int that is compared with state.rowOffset. The three
                            // cases below read the state's row, col, rowOffset and colOffset after
                            // this call.
                            int computed;
                            try {
                                Object[] callArgs = new Object[13];
                                callArgs[12] = state;
                                callArgs[11] = (int) gridSize;
                                callArgs[10] = state;
                                callArgs[9] = state;
                                callArgs[8] = (int) gridSize;
                                callArgs[7] = state;
                                callArgs[6] = state;
                                callArgs[5] = (int) gridSize;
                                callArgs[4] = state;
                                callArgs[3] = state;
                                callArgs[2] = (int) gridSize;
                                callArgs[1] = state;
                                callArgs[0] = state;
                                Object method = ReflectionCache.methodCache.get(-934472172);
                                if (method == null) {
                                    Class locateClass = (Class) ReflectionCache.lookupClass(AndroidCharacter.getMirror('0') + 1706,
                                            (char) (64347 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                            29 - View.MeasureSpec.getSize(0));
                                    byte nameSeed = (byte) 0;
                                    method = locateClass.getMethod($$g((byte) 10, nameSeed, (byte) nameSeed), Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class);
                                    ReflectionCache.methodCache.put(-934472172, method);
                                }
                                computed = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            // When the returned value equals rowOffset, the first char's index
                            // comes from a second reflected method cached under 1385814273. The
                            // second char's index is col * gridSize + rowOffset.
                            if (computed == state.rowOffset) {
                                int shiftedIndex;
                                try {
                                    Object[] callArgs = new Object[11];
                                    callArgs[10] = state;
                                    callArgs[9] = (int) gridSize;
                                    callArgs[8] = state;
                                    callArgs[7] = (int) gridSize;
                                    callArgs[6] = (int) gridSize;
                                    callArgs[5] = state;
                                    callArgs[4] = state;
                                    callArgs[3] = (int) gridSize;
                                    callArgs[2] = (int) gridSize;
                                    callArgs[1] = state;
                                    callArgs[0] = state;
                                    Object method = ReflectionCache.methodCache.get(1385814273);
                                    if (method == null) {
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) ReflectionCache.lookupClass(291 - (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1),
                                                (char) (38008 - AndroidCharacter.getMirror('0')),
                                                16 - (byte) KeyEvent.getModifierMetaStateMask()))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1385814273, method);
                                    }
                                    shiftedIndex = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable error) {
                                    failure = error;
                                    break failed;
                                }
                                int secondIndex = state.col * gridSize + state.rowOffset;
                                result[state.position] = table[shiftedIndex];
                                result[state.position + 1] = table[secondIndex];
                            } else if (state.row == state.col) {
                                int branchStep = $10 + 89;
                                $11 = branchStep % 128;
                                int branchParity = branchStep % 2;
                                state.colOffset = (state.colOffset + gridSize - 1) % gridSize;
                                state.rowOffset = (state.rowOffset + gridSize - 1) % gridSize;
                                int firstIndex = state.row * gridSize + state.colOffset;
                                int secondIndex = state.col * gridSize + state.rowOffset;
                                result[state.position] = table[firstIndex];
                                result[state.position + 1] = table[secondIndex];
                            } else {
                                int firstIndex = state.row * gridSize + state.rowOffset;
                                int secondIndex = state.col * gridSize + state.colOffset;
                                result[state.position] = table[firstIndex];
                                result[state.position + 1] = table[secondIndex];
                            }
                        }
                        // Each pass consumes two input chars. The odd trailing char, if any, was
                        // already written before the loop.
                        state.position += 2;
                    }
                }
                // The XOR covers the whole result, including the trailing odd char and the
                // identical pairs.
                for (int index = 0; index < length; index++) {
                    result[index] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    /**
     * Returns the HTTP method, which is POST unless changed through read(HttpMethodName).
     */
    @Override
    public final HttpMethodName MediaBrowserCompatItemReceiver() {
        int i = 2 % 2;
        int counter = ParcelableVolumeInfo;
        int step = counter + 17;
        MediaSessionCompatToken = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        HttpMethodName httpMethod = AudioAttributesImplApi26Parcelizer;
        counter += 103;
        MediaSessionCompatToken = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return httpMethod;
    }

    /**
     * Target of selector 2. Stores args[1] as the HTTP method of args[0] without a null check and
     * returns null.
     */
    private static Object AudioAttributesCompatParcelizer(Object[] args) {
        DefaultRequest request = (DefaultRequest) args[0];
        HttpMethodName httpMethod = (HttpMethodName) args[1];
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 75;
        int counter = MediaSessionCompatToken = step % 128;
        int parity = step % 2;
        request.AudioAttributesImplApi26Parcelizer = httpMethod;
        int nextStep = counter + 1;
        ParcelableVolumeInfo = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Replaces the endpoint. toString() prints it, and RemoteActionCompatParcelizer() reads it
     * back through the dispatcher.
     */
    @Override
    public final void write(URI endpoint) {
        int i = 2 % 2;
        int counter = MediaSessionCompatToken;
        int step = counter + 121;
        ParcelableVolumeInfo = step % 128;
        int parity = step % 2;
        AudioAttributesCompatParcelizer = endpoint;
        int nextStep = counter + 119;
        ParcelableVolumeInfo = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Target of selector 1. Returns the endpoint of args[0], which is null until write(URI) runs.
     */
    private static Object read(Object[] args) {
        DefaultRequest request = (DefaultRequest) args[0];
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 27;
        int counter = MediaSessionCompatToken = step % 128;
        int parity = step % 2;
        URI endpoint = request.AudioAttributesCompatParcelizer;
        int nextStep = counter + 119;
        ParcelableVolumeInfo = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return endpoint;
    }

    /**
     * Returns the resource path given to the constructor; no method in this class changes it.
     */
    @Override
    public final String MediaBrowserCompatMediaItem() {
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 55;
        MediaSessionCompatToken = step % 128;
        int parity = step % 2;
        String resourcePath = MediaBrowserCompatMediaItem;
        if (parity == 0) {
            int trap = 26 / 0;
        }
        return resourcePath;
    }

    /**
     * Returns the content stream, or null until write(InputStream) sets it. The same stream object
     * comes back each time, so bytes one reader consumes are gone for later readers.
     */
    @Override
    public final InputStream AudioAttributesCompatParcelizer() {
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 55;
        int counter = step % 128;
        MediaSessionCompatToken = counter;
        if (step % 2 == 0) {
            throw null;
        }
        InputStream content = IconCompatParcelizer;
        counter += 17;
        ParcelableVolumeInfo = counter % 128;
        int parity = counter % 2;
        return content;
    }

    /**
     * Stores only the stream reference; this class neither reads nor closes it.
     */
    @Override
    public final void write(InputStream content) {
        int i = 2 % 2;
        int step = MediaSessionCompatToken + 79;
        int counter = ParcelableVolumeInfo = step % 128;
        int parity = step % 2;
        IconCompatParcelizer = content;
        int nextStep = counter + 123;
        MediaSessionCompatToken = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Replaces all headers by clearing before copying. Passing the map that write() returns
     * therefore leaves the headers empty, and a null argument makes putAll throw after the headers
     * are already cleared.
     */
    @Override
    public final void IconCompatParcelizer(Map<String, String> headers) {
        int i = 2 % 2;
        int step = MediaSessionCompatToken + 55;
        ParcelableVolumeInfo = step % 128;
        int parity = step % 2;
        read.clear();
        read.putAll(headers);
        int nextStep = ParcelableVolumeInfo + 57;
        MediaSessionCompatToken = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * Target of selector 3. Applies the same clear-then-copy replacement to the parameters of
     * args[0], with the same empty result when the live parameter map itself is passed. New
     * entries follow the argument's iteration order.
     */
    private static Object IconCompatParcelizer(Object[] args) {
        DefaultRequest request = (DefaultRequest) args[0];
        Map parameters = (Map) args[1];
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 115;
        MediaSessionCompatToken = step % 128;
        if (step % 2 == 0) {
            request.AudioAttributesImplBaseParcelizer.clear();
            request.AudioAttributesImplBaseParcelizer.putAll(parameters);
            throw null;
        }
        request.AudioAttributesImplBaseParcelizer.clear();
        request.AudioAttributesImplBaseParcelizer.putAll(parameters);
        return null;
    }

    @Override
    public final String MediaBrowserCompatCustomActionResultReceiver() {
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 87;
        int counter = MediaSessionCompatToken = step % 128;
        int parity = step % 2;
        String value = this.write;
        int nextStep = counter + 19;
        ParcelableVolumeInfo = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * Returns the long set by RemoteActionCompatParcelizer(long), or zero if it was never set.
     */
    @Override
    public final long MediaMetadataCompat() {
        int i = 2 % 2;
        int counter = MediaSessionCompatToken;
        int step = counter + 123;
        ParcelableVolumeInfo = step % 128;
        int parity = step % 2;
        long value = RatingCompat;
        int nextStep = counter + 101;
        ParcelableVolumeInfo = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * Stores the value as given; any long, negative or zero included, is accepted.
     */
    @Override
    public final void RemoteActionCompatParcelizer(long value) {
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 49;
        MediaSessionCompatToken = step % 128;
        int parity = step % 2;
        RatingCompat = value;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public String toString() {
        int i = 2 % 2;
        // The output has the form METHOD endpoint /path, followed by optional parameter and header
        // groups. POST with endpoint E, path items and parameter a=1 gives "POST E /items
        // Parameters: (a: 1, ) ".
        StringBuilder builder = new StringBuilder();
        builder.append(AudioAttributesImplApi26Parcelizer);
        builder.append(" ");
        builder.append(AudioAttributesCompatParcelizer);
        builder.append(" ");
        // A null path prints as "/", and a path without a leading slash gets one, so "items" and
        // "/items" print the same.
        String path = MediaBrowserCompatItemReceiver;
        if (path == null) {
            int step = MediaSessionCompatToken + 95;
            ParcelableVolumeInfo = step % 128;
            if (step % 2 != 0) {
                builder.append("/");
                int trap = 81 / 0;
            } else {
                builder.append("/");
            }
        } else {
            if (!path.startsWith("/")) {
                builder.append("/");
                int step = ParcelableVolumeInfo + 73;
                MediaSessionCompatToken = step % 128;
                int parity = step % 2;
            }
            builder.append(path);
        }
        builder.append(" ");
        // Each use of the parameter getter runs its reflective check again: once for isEmpty, once
        // for the key set and once per key. Printing a request with three parameters runs the
        // check five times.
        if (!AudioAttributesImplApi26Parcelizer().isEmpty()) {
            builder.append("Parameters: (");
            for (String key : AudioAttributesImplApi26Parcelizer().keySet()) {
                String value = (String) AudioAttributesImplApi26Parcelizer().get(key);
                builder.append(key);
                builder.append(": ");
                builder.append(value);
                // Every entry, the last one included, is followed by ", ", so each group ends in
                // ", ) ".
                builder.append(", ");
            }
            builder.append(") ");
        }
        if (!read.isEmpty()) {
            int step = MediaSessionCompatToken + 53;
            ParcelableVolumeInfo = step % 128;
            if (step % 2 != 0) {
                builder.append("Headers: (");
                read.keySet().iterator();
                throw null;
            }
            builder.append("Headers: (");
            // Headers come from the HashMap directly, without the check, in no fixed order.
            for (String key : read.keySet()) {
                String value = read.get(key);
                builder.append(key);
                builder.append(": ");
                builder.append(value);
                builder.append(", ");
            }
            builder.append(") ");
        }
        return builder.toString();
    }

    @Override
    @Deprecated
    public final AWSRequestMetrics IconCompatParcelizer() {
        int i = 2 % 2;
        int counter = MediaSessionCompatToken;
        int step = counter + 83;
        ParcelableVolumeInfo = step % 128;
        int parity = step % 2;
        // Returns the metrics object, or null until the setter below has stored one.
        AWSRequestMetrics metrics = AudioAttributesImplApi21Parcelizer;
        int nextStep = counter + 75;
        ParcelableVolumeInfo = nextStep % 128;
        int nextParity = nextStep % 2;
        return metrics;
    }

    @Override
    @Deprecated
    public final void IconCompatParcelizer(AWSRequestMetrics metrics) {
        int i = 2 % 2;
        int step = MediaSessionCompatToken + 19;
        int counter = step % 128;
        ParcelableVolumeInfo = counter;
        int parity = step % 2;
        // Metrics can be set only once: a second call throws IllegalStateException. Setting null
        // leaves the field null, so a later call still succeeds.
        if (AudioAttributesImplApi21Parcelizer != null) {
            throw new IllegalStateException("AWSRequestMetrics has already been set on this request");
        }
        AudioAttributesImplApi21Parcelizer = metrics;
        counter += 77;
        MediaSessionCompatToken = counter % 128;
        int nextParity = counter % 2;
    }

    @Override
    public final boolean MediaBrowserCompatSearchResultReceiver() {
        int i = 2 % 2;
        int step = ParcelableVolumeInfo + 99;
        MediaSessionCompatToken = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Reports the flag, which is false until MediaDescriptionCompat() runs.
        return MediaDescriptionCompat;
    }

    @Override
    public final void MediaDescriptionCompat() {
        int i = 2 % 2;
        int step = MediaSessionCompatToken + 59;
        ParcelableVolumeInfo = step % 128;
        // Sets the flag to true; repeated calls leave it true.
        MediaDescriptionCompat = true;
    }

    @Override
    public final String read() {
        int i = 2 % 2;
        int counter = ParcelableVolumeInfo;
        int step = counter + 87;
        MediaSessionCompatToken = step % 128;
        int parity = step % 2;
        String value = RemoteActionCompatParcelizer;
        int nextStep = counter + 11;
        MediaSessionCompatToken = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 26 / 0;
        }
        return value;
    }

    static void RatingCompat() {
        // Gives b() its key array; the static initializer calls this before any decoder can run.
        MediaSessionCompatQueueItem = new int[]{};
    }

    @Override
    public final void read(Map<String, String> parameters) {
        // The two keys sum to 1015185006 - 1015185003 = 3, so the dispatcher replaces the
        // parameters with the given map.
        write(new Object[]{this, parameters}, 1015185006, -1015185003, System.identityHashCode(this));
    }

    @Override
    public final void read(HttpMethodName httpMethod) {
        // The keys sum to 2, so the dispatcher stores the HTTP method.
        write(new Object[]{this, httpMethod}, 2048248816, -2048248814, System.identityHashCode(this));
    }

    @Override
    public final String AudioAttributesImplBaseParcelizer() {
        // The keys sum to 0, so the dispatcher falls through to the path-suffix helper; the cast
        // to String matches what that helper returns.
        return (String) write(new Object[]{this}, 1177082773, -1177082773, System.identityHashCode(this));
    }

    @Override
    public final URI RemoteActionCompatParcelizer() {
        // The keys sum to 1, so the dispatcher returns the endpoint.
        return (URI) write(new Object[]{this}, 1178320957, -1178320956, System.identityHashCode(this));
    }

    // Builds a method name from the byte table.
    private static String $$g(byte start, int offset, int lengthKey) {
        // The first byte is start + 97, and each later byte adds table[position], with position
        // starting at 4 - 2 * offset. The length is 1 - 4 * lengthKey, so lengthKey -2 gives 9
        // bytes and 0 gives a single byte. String(byte[], int) with high byte 0 turns each byte
        // into the char of its unsigned value.
        int position = 4 - offset * 2;
        int length = 1 - lengthKey * 4;
        byte[] table = $$c;
        int value = start + 97;
        byte[] bytes = new byte[length];
        int index;
        if (table == null) {
            index = 0;
            position++;
            value = length + value;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (++index == length) {
                // The loop reads a table entry only between bytes, so a one-byte name reads no
                // table entries.
                return new String(bytes, 0);
            }
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    // Builds a field name from the byte table.
    private static void a(short base, int offset, byte lengthKey, Object[] out) {
        // The length is 28 - 23 * lengthKey, so lengthKey 0 gives 28 bytes and 1 gives 5. The
        // first byte is 119 - 37 * base, and each later byte subtracts a table entry.
        int scaled = lengthKey * 23;
        int value = 119 - base * 37;
        byte[] table = $$a;
        int position = offset + 4;
        byte[] bytes = new byte[28 - scaled];
        int last = 27 - scaled;
        int index;
        if (table == null) {
            value = last + -position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // position is advanced before each byte is stored, so the first delta comes from
            // table[offset + 5], not offset + 4.
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += -table[position];
        }
    }

    // Builds a class or method name from the byte table.
    private static void c(byte lengthKey, short base, short valueKey, Object[] out) {
        // The length is 33 * lengthKey + 31, so lengthKey 0 gives 31 bytes; a negative lengthKey
        // makes the array size negative and the allocation throws. The first byte is 99 - 34 *
        // valueKey.
        int position = 66 - base * 63;
        int value = 99 - valueKey * 34;
        byte[] table = $$d;
        int scaled = lengthKey * 33;
        byte[] bytes = new byte[scaled + 31];
        int last = scaled + 30;
        int index = -1;
        if (table == null) {
            index = -1;
            value = last + position - 8;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            // Each later byte adds table[position] - 8, with position advanced first, so the first
            // delta is read at 67 - 63 * base.
            value = value + table[position] - 8;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast runs and the original throwable
        // propagates unchanged. The method never returns; its RuntimeException return type only
        // lets callers write throw rethrow$(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
