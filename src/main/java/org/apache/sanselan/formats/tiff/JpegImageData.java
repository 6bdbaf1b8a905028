/*
 * Builds the description of a TIFF element holding JPEG bytes, but first obtains a state array
 * through reflection. getElementDescription reads a stamp and a cached state from static fields on
 * classes loaded through ClassResolver. While the stamp is within 2009 of a reflectively obtained
 * current value, it reuses that state; otherwise it rebuilds the state from the application
 * Context and a hash of this object, then stores it back. The private decoders turn the static
 * byte, char and int tables into the class, method and field names those calls use.
 * ClassResolver.methodCache keeps each looked-up Method under an integer id, so a lookup repeats
 * only on a cache miss.
 */
package org.apache.sanselan.formats.tiff;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.Method;

import runtime.BlockCipherState;
import runtime.CharDecodeState;
import runtime.ClassResolver;

/**
 * Extends TiffElement.DataElement, so the offset, length and byte array come from the superclass,
 * and getElementDescription reads that array as data.
 */
public class JpegImageData extends TiffElement.DataElement
{
    /**
     * Counter pair kept in 0..127 by the % 128 updates; each update reads one counter and writes
     * the other.
     */
    private static int indexA = 0;
    private static int indexB = 1;

    /**
     * Counters for the decoders, also kept in 0..127; in decodeText and decodeBlocks, the parity
     * of stateHigh plus a constant picks which of two copies of a step runs.
     */
    private static int stateLow = 0;
    private static int stateHigh = 1;

    /**
     * Constants masked into name-decoder arguments: seedF & 0x14 is 16 (0xF8 & 0x14 = 0x10), and
     * seedE & 0xb0 is 32 (0x69 & 0xB0 = 0x20).
     */
    private static final int seedF = 248;
    private static final int seedE = 105;
    private static final int seedB = 130;

    /**
     * Byte tables walked by decodeNameC, decodeNameD and decodeNameA; each decoder starts at a
     * computed index and adds or subtracts one entry per output byte.
     */
    private static final byte[] encodedNamesC;
    private static final byte[] encodedNamesD;
    private static final byte[] encodedNamesA;

    /**
     * Set once by initMask from the static initializer; decodeText XORs every mixed value with
     * maskLong ^ 0xa7ad490572381787L, so initMask must run before any decodeText call.
     */
    private static long maskLong;

    /**
     * Key table for decodeBlocks; each entry passes through a reflective transform before use, and
     * the block loop reads entries 0 through 17, so a usable table needs at least 18 entries.
     */
    private static int[] tableData;

    static {
        encodedNamesC = new byte[]{};
        encodedNamesD = new byte[]{};
        encodedNamesA = new byte[]{};

        // Runs inside the static initializer, before any static method can be called from outside;
        // decodeText depends on this order.
        initMask();

        tableData = new int[]{};
        // Advances the counter pair once at class load: with indexB at 1, offset is 56, so indexA
        // becomes 56.
        int offset = indexB + 55;
        indexA = offset % 128;
        int parity = offset % 2;
    }

    /**
     * Passes the element's offset, length and raw bytes straight to DataElement; nothing else is
     * set up here.
     */
    public JpegImageData(int offset, int length, byte bytes[])
    {
        super(offset, length, bytes);
    }

    /**
     * Returns "Jpeg image data: " followed by the byte count and a suffix, after getting a state
     * array from the static cache or by rebuilding it; the verbose flag is not read.
     */
    @Override
    public String getElementDescription(boolean verbose)
    {
        try {
            int ignored = 2 % 2;
            // Loads the class whose static field holds the last stamp. The field name is decoded
            // with decodeNameA from entry 18 of encodedNamesA, and the store step derives it the
            // same way, so the read and the write refer to one field.
            Class holderClass = (Class) ClassResolver.load((KeyEvent.getMaxKeyCode() >> 16) + 411,
                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8), 16 - TextUtils.lastIndexOf("", '0', 0));
            byte[] namesA = encodedNamesA;
            byte nameByte = namesA[18];
            byte nameKey = (byte) nameByte;
            Object[] nameHolder = new Object[1];
            decodeNameA((byte) -nameByte, nameKey, (byte) nameKey, nameHolder);
            // getLong(null) reads a static field; a stamp of -1 means nothing is cached and goes
            // straight to the rebuild path.
            long stamp = holderClass.getField((String) nameHolder[0]).getLong(null);
            Throwable failure;
            // Labeled blocks stand in for early exits. break resolved jumps to the use of state
            // with state already set, and break failed jumps past the result code to the
            // unwrapping of failure.
            failed: {
                Object[] state;
                resolved: {
                    // Reuse the cached state while its stamp is still fresh
                    if (stamp != -1L) {
                        int counter = indexA + 27;
                        indexB = counter % 128;
                        int parity = counter % 2;
                        // Color.alpha(0) is 0, so the provider key is 20261; the store step
                        // reaches the same key because AudioTrack.getMinVolume is 0.0.
                        int providerKey = 20261 - Color.alpha(0);
                        char[] providerChars = {};
                        Object[] providerHolder = new Object[1];
                        decodeText(providerKey, providerChars, providerHolder);
                        Class<?> providerClass = Class.forName((String) providerHolder[0]);
                        int providerMethodKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20011;
                        char[] providerMethodChars = {};
                        Object[] providerMethodHolder = new Object[1];
                        decodeText(providerMethodKey, providerMethodChars, providerMethodHolder);
                        // The cache counts as fresh while stamp + 2009 is at least the current
                        // value. For example, stamp 10000 with current 11500 gives 12009 >= 11500,
                        // so the state is reused; current 12500 fails the test and falls through
                        // to the rebuild.
                        if (stamp + 2009L >= ((Long) providerClass.getDeclaredMethod((String) providerMethodHolder[0])
                                .invoke(null)).longValue()) {
                            int cacheClassId = 411 - ExpandableListView.getPackedPositionGroup(0L);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class cacheClass = (Class) ClassResolver.load(cacheClassId,
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1), 16 - (byte) KeyEvent.getModifierMetaStateMask());
                            byte stateNameKey = (byte) namesA[31];
                            byte stateNameShift = (byte) (stateNameKey - 3);
                            Object[] stateNameHolder = new Object[1];
                            decodeNameA(stateNameKey, stateNameShift, (byte) stateNameShift, stateNameHolder);
                            // Reads the cached state from a static field whose name is decoded
                            // from entry 31 of encodedNamesA with shift key - 3, the same recipe
                            // the store step uses.
                            Object cachedState = cacheClass.getField((String) stateNameHolder[0]).get(null);
                            try {
                                Object[] args = new Object[3];
                                args[2] = 0;
                                args[1] = -43720771;
                                args[0] = cachedState;
                                // Method id 1916945071 is looked up once and then reused; every
                                // site that fills it asks for
                                // AudioAttributesCompatParcelizer(Object[], int, int), so
                                // whichever site runs first serves the others.
                                Object method = ClassResolver.methodCache.get(1916945071);
                                if (method == null) {
                                    method = ((Class) ClassResolver.load(1903 - Color.red(0),
                                            (char) (27843 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                            26 - KeyEvent.normalizeMetaState(0)))
                                            .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                                            int.class);
                                    ClassResolver.methodCache.put(1916945071, method);
                                }
                                // Passes the cached object with -43720771 and 0; the returned
                                // array becomes state, and break resolved skips the rebuild.
                                state = (Object[]) ((Method) method).invoke(null, args);
                                break resolved;
                            } catch (Throwable thrown) {
                                // A failure here is kept rather than thrown at once; it is
                                // unwrapped after the labeled block.
                                failure = thrown;
                                break failed;
                            }
                        }
                    }
                    // Rebuild path, reached when no stamp is stored or it is stale. Color.rgb(0,
                    // 0, 0) is -16777216, so the key is 36599; it names the class whose static
                    // no-argument method supplies a Context.
                    int contextClassKey = -16740617 - Color.rgb(0, 0, 0);
                    char[] contextClassChars = {};
                    Object[] contextClassHolder = new Object[1];
                    decodeText(contextClassKey, contextClassChars, contextClassHolder);
                    Class<?> contextClass = Class.forName((String) contextClassHolder[0]);
                    int contextMethodKey = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 44753;
                    char[] contextMethodChars = {};
                    Object[] contextMethodHolder = new Object[1];
                    decodeText(contextMethodKey, contextMethodChars, contextMethodHolder);
                    // invoke(null, null) calls a static method with no arguments; a null result is
                    // allowed and is passed on to the build call as is.
                    Context context = (Context) contextClass.getMethod((String) contextMethodHolder[0]).invoke(null, null);
                    if (context != null) {
                        // Only a non-null context is replaced by its application context; the same
                        // null test later decides whether the new state is cached.
                        context = context.getApplicationContext();
                        int contextCounter = indexA + 25;
                        indexB = contextCounter % 128;
                        int contextParity = contextCounter % 2;
                    }
                    // AndroidCharacter.getMirror('0') returns '0' (48), since a digit has no
                    // mirror, so the key is 34829 - 48 = 34781.
                    int hashClassKey = 34829 - AndroidCharacter.getMirror('0');
                    char[] hashClassChars = {};
                    Object[] hashClassHolder = new Object[1];
                    decodeText(hashClassKey, hashClassChars, hashClassHolder);
                    Class<?> hashClass = Class.forName((String) hashClassHolder[0]);
                    // View.resolveSize(0, 0) is 0 for an unspecified measure spec, so the method
                    // key is 31991.
                    int hashMethodKey = View.resolveSize(0, 0) + 31991;
                    char[] hashMethodChars = {};
                    Object[] hashMethodHolder = new Object[1];
                    decodeText(hashMethodKey, hashMethodChars, hashMethodHolder);
                    // Hashes this element through a static method that takes one Object; the int
                    // result is a build argument, so the built state depends on this instance.
                    int hash = ((Integer) hashClass.getMethod((String) hashMethodHolder[0], Object.class).invoke(null, this)).intValue();
                    int hashCounter = indexB + 31;
                    indexA = hashCounter % 128;
                    int hashParity = hashCounter % 2;
                    // Builds the state from (context, hash, -43720771), the same constant the
                    // reuse path passes, through a static method whose class name, method name and
                    // first parameter type are all decoded here.
                    try {
                        Object[] args = new Object[3];
                        args[2] = -43720771;
                        args[1] = hash;
                        args[0] = context;
                        byte[] namesD = encodedNamesD;
                        byte classNameKey = namesD[39];
                        Object[] classNameHolder = new Object[1];
                        // Entry 39 of encodedNamesD supplies the seed (less one), the negated
                        // start and the length key for the builder class name, and it is read
                        // again at 168 for the method name.
                        decodeNameD((byte) (classNameKey - 1), (byte) -classNameKey, (byte) classNameKey, classNameHolder);
                        Class<?> builderClass = Class.forName((String) classNameHolder[0]);
                        byte methodNameKey = namesD[39];
                        // seedE & 0xb0 is 32, so the method-name decoding sets its cursor to 36
                        // and reads its first delta from entry 37.
                        byte methodNameShift = (byte) (seedE & 0xb0);
                        Object[] methodNameHolder = new Object[1];
                        decodeNameD((byte) methodNameKey, methodNameShift, (byte) (methodNameKey - 1), methodNameHolder);
                        String methodName = (String) methodNameHolder[0];
                        Class[] parameterTypes = new Class[3];
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // TypedValue.complexToFloat(0) is 0.0, so the sign term is 0 and the
                        // decoded parameter type name is 23 characters long.
                        int typeLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23;
                        int[] typeBlocks = {};
                        Object[] typeHolder = new Object[1];
                        decodeBlocks(typeLength, typeBlocks, typeHolder);
                        parameterTypes[0] = Class.forName((String) typeHolder[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The second and third parameter types are int, matching hash and the
                        // constant in args.
                        state = (Object[]) builderClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Build failures are not deferred: the cause of a reflective wrapper such
                        // as InvocationTargetException is thrown when present, otherwise the
                        // throwable itself.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // Store the fresh state and its stamp for later calls
                    if (context != null) {
                        // Caching happens only when a context was found; with a null context the
                        // state is used once, and the next call rebuilds again.
                        int storeCounter = indexB + 115;
                        indexA = storeCounter % 128;
                        int storeParity = storeCounter % 2;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        float length = PointF.length(0.0F, 0.0F);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // For a positive elapsedRealtime the sign term is 1, so the class id is
                        // 411, the id the reuse path uses for this cache class; a zero length
                        // gives a char argument of 0.
                        Class cacheClass = (Class) ClassResolver.load(412
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16);
                        byte stateNameKey = (byte) namesA[31];
                        byte stateNameShift = (byte) (stateNameKey - 3);
                        Object[] stateNameHolder = new Object[1];
                        decodeNameA(stateNameKey, stateNameShift, (byte) stateNameShift, stateNameHolder);
                        // Stores the new state in the same static field that the reuse path reads.
                        cacheClass.getField((String) stateNameHolder[0]).set(null, state);
                        long now;
                        try {
                            // The current value comes from the same provider class and method keys
                            // as the freshness test, so the stored stamp and the later comparison
                            // use one source.
                            float minVolume = AudioTrack.getMinVolume();
                            int providerKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20261;
                            char[] providerChars = {};
                            Object[] providerHolder = new Object[1];
                            decodeText(providerKey, providerChars, providerHolder);
                            Class<?> providerClass = Class.forName((String) providerHolder[0]);
                            int providerMethodKey = TextUtils.lastIndexOf("", '0', 0) + 20012;
                            char[] providerMethodChars = {};
                            Object[] providerMethodHolder = new Object[1];
                            decodeText(providerMethodKey, providerMethodChars, providerMethodHolder);
                            now = ((Long) providerClass.getDeclaredMethod((String) providerMethodHolder[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            // Any failure while reading the time becomes a bare RuntimeException,
                            // and the original cause is not kept.
                            throw new RuntimeException();
                        }
                        Long boxedNow = now;
                        // Color.rgb(0, 0, 0) is -16777216, so 16777627 plus it is 411, the class
                        // id used to read the stamp at the top.
                        Class stampClass = (Class) ClassResolver.load(Color.rgb(0, 0, 0) + 16777627,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                17 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        byte stampNameByte = namesA[18];
                        byte stampNameKey = (byte) stampNameByte;
                        Object[] stampNameHolder = new Object[1];
                        decodeNameA((byte) -stampNameByte, stampNameKey, (byte) stampNameKey, stampNameHolder);
                        // The stamp is written after the state, so the next freshness test
                        // measures from when this state was stored.
                        stampClass.getField((String) stampNameHolder[0]).set(null, boxedNow);
                    }
                }
                // state[0] and state[1] each hold an int[] whose first entry is compared;
                // state[3][0] supplies the seed passed on either branch.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                Object[] result;
                // On a match, the state goes to the cached method with its seed and 0, and the
                // returned array becomes result.
                if (actual == expected) {
                    int seed = ((int[]) state[3])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = seed;
                        args[0] = state;
                        Object method = ClassResolver.methodCache.get(1916945071);
                        if (method == null) {
                            method = ((Class) ClassResolver.load(1903 - TextUtils.indexOf("", "", 0),
                                    (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 27843),
                                    (android.os.Process.myPid() >> 22) + 26))
                                    .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
                            ClassResolver.methodCache.put(1916945071, method);
                        }
                        result = (Object[]) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                } else {
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    // The mismatch branch makes the same call with the same arguments and then
                    // advances the counters.
                    int seed = ((int[]) state[3])[0];
                    try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = seed;
                        args[0] = state;
                        Object method = ClassResolver.methodCache.get(1916945071);
                        if (method == null) {
                            method = ((Class) ClassResolver.load(View.resolveSize(0, 0) + 1903,
                                    (char) (android.os.Process.getGidForName("") + 27844),
                                    26 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                    .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
                            ClassResolver.methodCache.put(1916945071, method);
                        }
                        result = (Object[]) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    int counter = indexB + 97;
                    indexA = counter % 128;
                    int parity = counter % 2;
                }
                // data is the superclass byte array, so the text starts with its length, e.g.
                // "Jpeg image data: 1024" for 1024 bytes.
                StringBuffer buffer = new StringBuffer("Jpeg image data: ").append(data.length);
                int value = ((int[]) result[3])[0];
                int square = value * value;
                int scaled = -(1195620313 * value);
                // a ^ b plus (a & b) << 1 equals a + b, so sum is value*value - 1195620313*value,
                // with int wraparound.
                int sum = (square ^ scaled) + ((square & scaled) << 1);
                int scaledAgain = -(value * -1572434019);
                // ((a | b) << 1) - (a ^ b) also equals a + b; scaledAgain is 1572434019*value, and
                // 1572434019 - 1195620313 = 376813706, so combined is value*value +
                // 376813706*value.
                int combined = ((sum | scaledAgain) << 1) - (scaledAgain ^ sum);
                // By the same identity, mixed is combined + 0x7acaaa99; the shift by 26 keeps its
                // top six bits with sign extension, so high lies in -32..31.
                int mixed = ((combined | 0x7acaaa99) << 1) - (0x7acaaa99 ^ combined);
                int high = mixed >> 26;
                int highMasked = high | 0xffffff81;
                // 0xffffff81 is -127, so rounded is (high - 127) / 64 + 1; for high 0 that is -127
                // / 64 + 1 = -1 + 1 = 0 under Java's truncating division.
                int rounded = ((highMasked << 1) - (high ^ 0xffffff81)) / 64 + 1;
                // 0xffffff81 is ~0x7e, and (a & b) + (a | b) equals a + b, so the left operand
                // equals rounded and start is 9 - (rounded ^ (mixed + rounded)).
                int start = -(((high & ~0x7e) + highMasked) / 64 + 1 ^ (mixed ^ rounded) + ((mixed & rounded) << 1)) + 9;
                int startHigh = start >> 16;
                // 0xfffe0001 is ~0x1fffe, which is -131071, so by the XOR-plus-AND identity
                // startScaled is (startHigh - 131071) / 65536.
                int startScaled = ((0xfffe0001 ^ startHigh) + ((startHigh & ~0x1fffe) << 1)) / 65536;
                // (s ^ 1) + ((s & 1) << 1) is s + 1, so the mask is -(startScaled + 2); since
                // 34398 is 18 * 1911, the substring start is 34398 divided by 1911 times start
                // masked that way.
                return buffer.append("3| bytes".substring(34398 / ((start & -((startScaled ^ 1) + ((startScaled & 1) << 1) + 1)) * 1911)))
                        .toString();
            }
            // Reached only through break failed: the stored failure's cause is thrown when
            // present, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked or not, leave this method unchanged even though
            // it has no throws clause.
            throw rethrow(undeclared);
        }
    }

    // Decodes a name from the key into resultHolder[0] through reflective mixing steps
    private static void decodeText(int indexOne, char[] textChars, Object[] resultHolder) {
        // Works in two passes over textChars. The first mixes each char code into a long stored in
        // result, and the second narrows each long to a char; each pass starts
        // decodeState.position at 0 and moves it with the reflective advance call.
        try {
            int ignored = 2 % 2;
            CharDecodeState decodeState = new CharDecodeState();
            decodeState.key = indexOne;
            int length = textChars.length;
            // One long per input char, so the output string has exactly textChars.length chars.
            long[] result = new long[length];
            decodeState.position = 0;
            while (true) {
                Throwable failure;
                failed: {
                    // The first pass ends once position reaches the input length, and the
                    // conversion pass begins.
                    if (decodeState.position >= textChars.length) {
                        char[] resultStr = new char[length];
                        decodeState.position = 0;
                        int offset = stateHigh + 125;
                        stateLow = offset % 128;
                        if (offset % 2 != 0) {
                            int dynamicInt = 2 / 4;
                        }
                        // Each step narrows result[position] to its low 16 bits as a char; the
                        // loop relies on the advance call to move position, since nothing in its
                        // body changes it.
                        while (decodeState.position < textChars.length) {
                            int nextOffset = stateLow + 63;
                            stateHigh = nextOffset % 128;
                            if (nextOffset % 2 == 0) {
                                resultStr[decodeState.position] = (char) (int) result[decodeState.position];
                                try {
                                    Object[] args = {decodeState, decodeState};
                                    Object method = ClassResolver.methodCache.get(645261644);
                                    if (method == null) {
                                        int classId = 1153 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        Class advanceClass = (Class) ClassResolver.load(classId,
                                                (char) ((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                                + 31);
                                        byte nameKey = (byte) (encodedNamesC[3] - 1);
                                        method = advanceClass.getMethod(decodeNameC((byte) 18, nameKey, (byte) nameKey), Object.class, Object.class);
                                        ClassResolver.methodCache.put(645261644, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                throw null;
                            }
                            resultStr[decodeState.position] = (char) (int) result[decodeState.position];
                            try {
                                Object[] args = {decodeState, decodeState};
                                Object method = ClassResolver.methodCache.get(645261644);
                                if (method == null) {
                                    Class advanceClass = (Class) ClassResolver.load(1153 - View.resolveSize(0, 0),
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                            View.combineMeasuredStates(0, 0) + 30);
                                    byte nameKey = (byte) (encodedNamesC[3] - 1);
                                    method = advanceClass.getMethod(decodeNameC((byte) 18, nameKey, (byte) nameKey), Object.class, Object.class);
                                    ClassResolver.methodCache.put(645261644, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Unlike in the first pass, failures in the conversion pass are
                                // thrown at once, unwrapping the cause when there is one.
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        }
                        // The decoded text goes out through resultHolder[0], since the method
                        // returns void.
                        resultHolder[0] = new String(resultStr);
                        return;
                    }
                    // Position is copied before the mix call, so the store lands at the index just
                    // read even if the call changes decodeState.
                    int position = decodeState.position;
                    char localChar = textChars[decodeState.position];
                    long val;
                    try {
                        Object[] args = new Object[3];
                        args[2] = decodeState;
                        args[1] = decodeState;
                        args[0] = (int) localChar;
                        // Method id -742635504 takes (int, Object, Object) and returns a boxed
                        // Long; its name is decoded with offset seedF & 0x14, which is 16.
                        Object method = ClassResolver.methodCache.get(-742635504);
                        if (method == null) {
                            Class mixClass = (Class) ClassResolver.load(1686 - TextUtils.getCapsMode("", 0, 0),
                                    (char) (View.resolveSizeAndState(0, 0, 0) + 63987),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 32);
                            byte nameOffset = (byte) (seedF & 0x14);
                            byte nameKey = (byte) (encodedNamesC[3] - 1);
                            method = mixClass.getMethod(decodeNameC(nameOffset, nameKey, (byte) nameKey), int.class, Object.class, Object.class);
                            ClassResolver.methodCache.put(-742635504, method);
                        }
                        val = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // Both constants are fixed once initMask has run, so this XOR applies one
                    // combined 64-bit mask to each mixed value.
                    result[position] = val ^ (maskLong ^ 0xa7ad490572381787L);
                    try {
                        Object[] args = {decodeState, decodeState};
                        Object method = ClassResolver.methodCache.get(645261644);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class advanceClass = (Class) ClassResolver.load(1154
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) Color.blue(0), 30 - Drawable.resolveOpacity(0, 0));
                            byte nameKey = (byte) (encodedNamesC[3] - 1);
                            method = advanceClass.getMethod(decodeNameC((byte) 18, nameKey, (byte) nameKey), Object.class, Object.class);
                            ClassResolver.methodCache.put(645261644, method);
                        }
                        ((Method) method).invoke(null, args);
                        // After advancing, control returns to the length test; a failure in the
                        // advance call drops out to the unwrapping below instead.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Failures from the first pass land here through break failed or the catch, and
                // the cause is thrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable undeclared) {
            // rethrow carries checked throwables out of a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes block pairs with the transformed key table into a string of codeLength chars
    private static void decodeBlocks(int codeLength, int[] blockLengths, Object[] resultHolder) {
        // Takes blockLengths as pairs of ints and runs each pair through a 16-round Feistel
        // network keyed by a transformed copy of tableData. Each pair yields four chars, and
        // codeLength then trims the padded buffer.
        try {
            int ignored = 2 % 2;
            BlockCipherState blockState = new BlockCipherState();
            char[] tempInts = new char[4];
            // Two chars per input int, so a two-int block fills four slots starting at index * 2.
            char[] charBuffer = new char[blockLengths.length * 2];
            int[] localTableCopy = tableData;
            Throwable failure;
            failed: {
                // First pass: each tableData entry goes through the transform with id -1209276809,
                // and the result replaces localTableCopy, whose length sizes actualTable.
                if (localTableCopy != null) {
                    int length = localTableCopy.length;
                    int[] tableCopy = new int[length];
                    int outer = 0;
                    while (outer < length) {
                        // The parity of stateHigh + 51 picks between two copies of the transform
                        // step; the even case stores the entry and moves outer forward by one.
                        int offset = stateHigh + 51;
                        stateLow = offset % 128;
                        if (offset % 2 != 0) {
                            int entry = localTableCopy[outer];
                            int transformed;
                            try {
                                Object[] args = {entry};
                                Object method = ClassResolver.methodCache.get(-1209276809);
                                if (method == null) {
                                    int classId = 443 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class transformClass = (Class) ClassResolver.load(classId,
                                            (char) (1
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                            14 - TextUtils.indexOf("", "", 0));
                                    // The transform's name is decoded with offset
                                    // encodedNamesC.length and a key four less, so it depends on
                                    // the table's length, not on any entry.
                                    byte nameOffset = (byte) encodedNamesC.length;
                                    byte nameKey = (byte) (nameOffset - 4);
                                    method = transformClass.getMethod(decodeNameC(nameOffset, nameKey, (byte) nameKey), int.class);
                                    ClassResolver.methodCache.put(-1209276809, method);
                                }
                                transformed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            tableCopy[outer] = transformed;
                            outer /= 0;
                            continue;
                        }
                        int entry = localTableCopy[outer];
                        int transformed;
                        try {
                            Object[] args = {entry};
                            Object method = ClassResolver.methodCache.get(-1209276809);
                            if (method == null) {
                                Class transformClass = (Class) ClassResolver.load((android.os.Process.myTid() >> 22) + 443,
                                        (char) TextUtils.getCapsMode("", 0, 0),
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 14);
                                byte nameOffset = (byte) encodedNamesC.length;
                                byte nameKey = (byte) (nameOffset - 4);
                                method = transformClass.getMethod(decodeNameC(nameOffset, nameKey, (byte) nameKey), int.class);
                                ClassResolver.methodCache.put(-1209276809, method);
                            }
                            transformed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        tableCopy[outer] = transformed;
                        outer++;
                    }
                    localTableCopy = tableCopy;
                }
                int length = localTableCopy.length;
                int[] actualTable = new int[length];
                int[] tableDataCopy = tableData;
                // Second pass: tableData is transformed again entry by entry into localDataCopy,
                // which is what actualTable receives.
                if (tableDataCopy != null) {
                    int newOffset = stateHigh + 19;
                    stateLow = newOffset % 128;
                    int copyLength;
                    int[] localDataCopy;
                    // Both parity branches size the copy the same way.
                    if (newOffset % 2 != 0) {
                        copyLength = tableDataCopy.length;
                        localDataCopy = new int[copyLength];
                    } else {
                        copyLength = tableDataCopy.length;
                        localDataCopy = new int[copyLength];
                    }
                    for (int offsetIndex = 0; offsetIndex < copyLength; offsetIndex++) {
                        int entry = tableDataCopy[offsetIndex];
                        int transformed;
                        try {
                            Object[] args = {entry};
                            Object method = ClassResolver.methodCache.get(-1209276809);
                            if (method == null) {
                                Class transformClass = (Class) ClassResolver.load((ViewConfiguration.getPressedStateDuration() >> 16)
                                        + 443, (char) View.resolveSize(0, 0),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14);
                                byte nameOffset = (byte) encodedNamesC.length;
                                byte nameKey = (byte) (nameOffset - 4);
                                method = transformClass.getMethod(decodeNameC(nameOffset, nameKey, (byte) nameKey), int.class);
                                ClassResolver.methodCache.put(-1209276809, method);
                            }
                            transformed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        localDataCopy[offsetIndex] = transformed;
                    }
                    tableDataCopy = localDataCopy;
                }
                // Copies length entries from the second pass's output; both passes come from
                // tableData, so their lengths match.
                System.arraycopy(tableDataCopy, 0, actualTable, 0, length);
                blockState.index = 0;
                blocks: while (true) {
                    if (blockState.index < blockLengths.length) {
                        // Splits each int of the pair into 16-bit halves; rejoining them gives the
                        // same int, e.g. 0x12345678 becomes 0x1234 and 0x5678 and rejoins as
                        // 0x12345678.
                        tempInts[0] = (char) (blockLengths[blockState.index] >> 16);
                        tempInts[1] = (char) blockLengths[blockState.index];
                        // Reads blockLengths[index + 1], so index must stay below length - 1; an
                        // odd-length array leaves its last int without a partner.
                        tempInts[2] = (char) (blockLengths[blockState.index + 1] >> 16);
                        tempInts[3] = (char) blockLengths[blockState.index + 1];
                        blockState.left = (tempInts[0] << 16) + tempInts[1];
                        blockState.right = (tempInts[2] << 16) + tempInts[3];
                        // prepareKeys is given the table before the rounds and again after them.
                        BlockCipherState.prepareKeys(actualTable);
                        // Each of the sixteen rounds XORs the left half with key keyIndex and
                        // applies round. The mix call then turns that into the new right half, and
                        // the old right half moves to the left.
                        for (int keyIndex = 0; keyIndex < 16; keyIndex++) {
                            blockState.left ^= actualTable[keyIndex];
                            int roundValue = BlockCipherState.round(blockState.left);
                            int mixedValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = blockState;
                                args[2] = blockState;
                                args[1] = roundValue;
                                args[0] = blockState;
                                // Mix method id 428860367 takes (Object, int, Object, Object) and
                                // returns a boxed Integer.
                                Object method = ClassResolver.methodCache.get(428860367);
                                if (method == null) {
                                    int classId = 1410 - Gravity.getAbsoluteGravity(0, 0);
                                    char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class mixClass = (Class) ClassResolver.load(classId, classKey,
                                            14 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                    byte nameKey = (byte) (encodedNamesC[3] - 1);
                                    byte nameShift = (byte) nameKey;
                                    method = mixClass.getMethod(decodeNameC(nameKey, nameShift, (byte) nameShift), Object.class, int.class, Object.class,
                                            Object.class);
                                    ClassResolver.methodCache.put(428860367, method);
                                }
                                mixedValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                // break blocks leaves the whole block loop, skipping the result
                                // write and reaching the failure unwrapping.
                                break blocks;
                            }
                            blockState.left = blockState.right;
                            blockState.right = mixedValue;
                        }
                        // Undoes the last round's swap, then XORs the right half with entry 16 and
                        // the left half with entry 17; this is why the table needs at least 18
                        // entries.
                        int swapBuffer = blockState.left;
                        blockState.left = blockState.right;
                        blockState.right = swapBuffer;
                        blockState.right ^= actualTable[16];
                        blockState.left ^= actualTable[17];
                        int leftValue = blockState.left;
                        int rightValue = blockState.right;
                        // >>> splits the output halves without sign extension; the cast to char
                        // keeps 16 bits either way.
                        tempInts[0] = (char) (blockState.left >>> 16);
                        tempInts[1] = (char) blockState.left;
                        tempInts[2] = (char) (blockState.right >>> 16);
                        tempInts[3] = (char) blockState.right;
                        BlockCipherState.prepareKeys(actualTable);
                        // Stores left high, left low, right high and right low in that order, so
                        // each block reads out with its most significant half first.
                        charBuffer[blockState.index * 2] = tempInts[0];
                        charBuffer[blockState.index * 2 + 1] = tempInts[1];
                        charBuffer[blockState.index * 2 + 2] = tempInts[2];
                        charBuffer[blockState.index * 2 + 3] = tempInts[3];
                        try {
                            Object[] args = {blockState, blockState};
                            // Advance method id -681350174 updates blockState between blocks; the
                            // loop relies on it, since nothing else here changes blockState.index.
                            Object method = ClassResolver.methodCache.get(-681350174);
                            if (method == null) {
                                Class advanceClass = (Class) ClassResolver.load(TextUtils.getTrimmedLength("") + 1585,
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 16);
                                byte nameKey = (byte) encodedNamesC[3];
                                byte nameShift = (byte) (nameKey - 1);
                                method = advanceClass.getMethod(decodeNameC(nameKey, nameShift, (byte) nameShift), Object.class, Object.class);
                                ClassResolver.methodCache.put(-681350174, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            // A failure here also leaves the block loop and goes to the unwrapping
                            // below.
                            break;
                        }
                    }
                    // Only the first codeLength chars are kept, dropping block padding; codeLength
                    // must not exceed blockLengths.length * 2.
                    resultHolder[0] = new String(charBuffer, 0, codeLength);
                    return;
                }
            }
            // Reached only after break failed, break blocks or the plain break in the advance
            // catch.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initializer; decodeText reads maskLong, so this must run first.
     */
    static void initMask()
    {
        maskLong = -8721071317956924309L;
    }

    /**
     * Returns a string built byte by byte: the first byte is offset + 97, and each next byte is
     * the previous one minus an encodedNamesC entry, read from index start * 3 + 4 onward. The
     * size is 1 - 4 * lengthKey bytes, so lengthKey must be zero or negative; lengthKey -2 gives 9
     * bytes.
     */
    private static String decodeNameC(int offset, int lengthKey, int start) {
        int current = offset + 97;
        int scaledLength = lengthKey * 4;
        byte[] table = encodedNamesC;
        int running = start * 3 + 4;
        // last is the final slot index, so the loops stop after exactly 1 - 4 * lengthKey bytes.
        byte[] output = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        done: {
            int delta;
            int cursor;
            int written;
            if (table == null) {
                delta = last;
                cursor = running;
                written = 0;
            } else {
                int slot = 0;
                // Example: offset 3 gives a first byte of 100, and with deltas 3 and -2 the next
                // bytes are 97 and 99.
                output[slot] = (byte) current;
                written = slot + 1;
                if (slot == last) {
                    break done;
                }
                delta = table[running];
                cursor = running;
                running = current;
            }
            while (true) {
                cursor++;
                int slot = written;
                running += -delta;
                output[slot] = (byte) running;
                written = slot + 1;
                if (slot == last) {
                    break;
                }
                delta = table[cursor];
            }
        }
        // With a high byte of 0, the String(byte[], int) constructor maps each byte to the char
        // with the same low 8 bits, so negative bytes become chars 128 to 255.
        return new String(output, 0);
    }

    /**
     * Builds 28 - 23 * lengthKey bytes: the first is seed * 37 + 82, and each next subtracts the
     * encodedNamesA entry at start + 5, start + 6 and so on, keeping the low 8 bits. lengthKey 0
     * gives 28 bytes; lengthKey -1 gives 51.
     */
    private static void decodeNameA(byte start, int seed, byte lengthKey, Object[] resultHolder) {
        int value = seed * 37 + 82;
        byte[] table = encodedNamesA;
        int scaledLength = lengthKey * 23;
        int cursor = start + 4;
        byte[] output = new byte[28 - scaledLength];
        int last = 27 - scaledLength;
        int written;
        if (table == null) {
            value = -value + last;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            // The cursor moves before each write, so the first subtracted entry is table[start +
            // 5].
            cursor++;
            output[written] = (byte) value;
            int next = written + 1;
            if (written == last) {
                // Finishes through resultHolder[0] once the slot at last has been filled.
                resultHolder[0] = new String(output, 0);
                return;
            }
            value = -table[cursor] + value;
            written = next;
        }
    }

    /**
     * Builds 30 * lengthKey + 4 bytes: the first is seed * 3 + 111, and each next adds the
     * encodedNamesD entry at start + 5, start + 6 and so on, plus 2. For example, seed 1 with
     * entries 0 and 5 gives 114, 116 and 123.
     */
    private static void decodeNameD(byte seed, short start, byte lengthKey, Object[] resultHolder) {
        byte[] table = encodedNamesD;
        int value = seed * 3 + 111;
        int scaledLength = lengthKey * 30;
        int cursor = start + 4;
        byte[] output = new byte[scaledLength + 4];
        int last = scaledLength + 3;
        int written;
        if (table == null) {
            written = 0;
            value = cursor + last + 2;
        } else {
            written = 0;
        }
        while (true) {
            output[written] = (byte) value;
            if (written == last) {
                resultHolder[0] = new String(output, 0);
                return;
            }
            // The cursor and count advance only after the last-slot test, so no table entry past
            // the final byte is read.
            cursor++;
            written++;
            value = value + table[cursor] + 2;
        }
    }

    /**
     * T is inferred as an unchecked type at each call site, and the cast is erased at run time, so
     * the original throwable propagates as is; returning RuntimeException lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable expr) throws T {
        throw (T) expr;
    }
}
