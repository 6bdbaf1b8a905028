/*
 * Reads the rows of a PNG image into a BufferedImage, but only after a state check done through
 * reflection. The constructor passes every decoding parameter to ScanExpediter. drive first
 * resolves classes, fields and methods by names that decodeClassName, decodeFieldName and
 * decodeMethodName build from the static tables. It then either unpacks a stored state array or
 * computes a fresh one from the application Context and an integer derived from this object,
 * storing the new state with a timestamp. When two entries of that state match, drive reads height
 * scanlines and writes pixels into bi. The static counters steer branch choices, and reflected
 * methods are kept in ClassResolver.methodCache under fixed integer keys.
 */
package org.apache.sanselan.formats.png;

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

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import guard.ClassResolver;
import guard.DecodeCursor;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.formats.png.chunks.PNGChunkPLTE;
import org.apache.sanselan.formats.transparencyfilters.TransparencyFilter;

/**
 * Scan expediter that adds only drive and private helpers to ScanExpediter; all image parameters
 * and the inherited pixel helpers (getNextScanline, getRGB, getBitsToBytesRoundingUp) come from
 * the superclass.
 */
public class ScanExpediterSimple extends ScanExpediter
{
    
    /**
     * Branch counter shared with sampleState: each update adds a constant to the other counter and
     * keeps the result modulo 128. The parity of the sum picks a branch; for example, with
     * sampleState at its initial 1, drive computes 1 + 105 = 106, stores 106 and takes the even
     * branch.
     */
    private static int sequenceState;
    /**
     * Partner of sequenceState; drive writes it after its main steps, and it seeds sequenceState
     * on the next call to drive.
     */
    private static int sampleState;
    private static final int constantB;
    /**
     * Byte table read by decodeFieldName. drive also indexes it at fixed positions and negates or
     * offsets the bytes it reads to form decodeFieldName's arguments.
     */
    private static final byte[] lookupBytesA;
    /**
     * Passed as the third argument to the reflected per-character decode method in
     * decodeClassName.
     */
    private static long seedValue;
    /**
     * Source characters for decodeClassName, which reads number entries starting at index
     * loopControl.
     */
    private static char[] charTable;
    private static final int keyH;
    /**
     * With stateCounterA, steers the per-character branch in decodeClassName. Starting from 1, the
     * first character computes 1 + 51 = 52, stores 52 in stateCounterA and takes the even branch;
     * stateCounterB then becomes 52 + 37 = 89.
     */
    private static int stateCounterB;
    private static int stateCounterA;
    /**
     * Byte table read by decodeMethodName as a sequence of differences between output bytes.
     */
    private static final byte[] lookupBytesG;

    public ScanExpediterSimple(int width, int height, InputStream is, BufferedImage bi,
            int bitsPerPixel, int bitsPerSample, int numberOfSamples,
            PNGChunkPLTE plte_chunk, GammaCorrection gamma_correction, TransparencyFilter trnsFilter)
    {
        // Keeps no state of its own; every argument goes unchanged to ScanExpediter, whose fields
        // drive reads later.
        super(width, height, is, bi, bitsPerPixel, bitsPerSample,
                numberOfSamples, plte_chunk, gamma_correction, trnsFilter);
    }

    // Validates the cached integrity state (refreshing it when stale) before the scanlines are read.
    @Override
    public void drive() throws ImageReadException, IOException
    {
        // The outer catch sends every throwable, checked or not, through rethrow, so drive can
        // surface exceptions it does not declare.
        try {
            int zero = 2 % 2;
            int counter = sampleState + 105;
            sequenceState = counter % 128;
            // Even branch: read the stored timestamp and decide between cached and fresh state.
            // Odd branch: ends in the RuntimeException thrown after the tampered block.
            int branch = counter % 2;
            Throwable failure;
            // Labelled blocks route control. Leaving checked goes to the state comparison with
            // state set. Leaving refresh recomputes state. Leaving cached unpacks the stored
            // state. Leaving tampered throws. Leaving failed unwraps and rethrows the captured
            // throwable.
            failed: {
                byte[] keyBytes;
                Object[] state;
                checked: {
                    refresh: {
                        cached: {
                            tampered: {
                                Exception caught;
                                try {
                                    if (branch == 0) {
                                        int holderLength = 20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        // The sign tests on the clock values each give -1, 0 or 1,
                                        // so resolveClass receives a small offset from a base
                                        // number.
                                        Class holderClass = (Class) ClassResolver.resolveClass(holderLength,
                                                (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                                713 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                        keyBytes = lookupBytesA;
                                        byte nameOffset = (byte) (keyBytes[23] - 1);
                                        byte nameLength = (byte) -keyBytes[17];
                                        byte nameStart = (byte) -keyBytes[48];
                                        Object[] fieldName = new Object[1];
                                        decodeFieldName(nameOffset, nameLength, nameStart, fieldName);
                                        // Reads a static long from the resolved class. The value
                                        // -1 is treated as "no timestamp stored" and skips
                                        // straight to recomputing state.
                                        long timestamp = holderClass.getField((String) fieldName[0]).getLong(null);
                                        if (timestamp != -1L) {
                                            int classNameLength = Color.green(0) + 22;
                                            char classNameKey = (char) (29668 - View.MeasureSpec.getSize(0));
                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                            int classNameOffset = 1 - (elapsedRealtimeNanos < 0L ? -1
                                                    : elapsedRealtimeNanos == 0L ? 0 : 1);
                                            Object[] className = new Object[1];
                                            decodeClassName(classNameLength, classNameKey, classNameOffset, className);
                                            Class<?> clockClass = Class.forName((String) className[0]);
                                            int methodNameLength = KeyEvent.normalizeMetaState(0) + 15;
                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                            char methodNameKey = (char) ((zoomControlsTimeout < 0L ? -1
                                                    : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            int methodNameOffset = (convertQuartSecToDecDegrees > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 22;
                                            Object[] methodName = new Object[1];
                                            decodeClassName(methodNameLength, methodNameKey, methodNameOffset, methodName);
                                            // Stored state is reused while timestamp + 1890 is at
                                            // least the current clock value. For example, a
                                            // timestamp of 10000 stays valid up to a clock reading
                                            // of 11890, and a reading of 12000 forces a refresh.
                                            if (timestamp + 1890L >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                                    .longValue()) {
                                                break cached;
                                            }
                                        }
                                        // Reached when no timestamp is stored or it is too old, so
                                        // a fresh state is computed below.
                                        break refresh;
                                    }
                                    // Odd-branch path: it performs the same field lookup but
                                    // discards the value, then leaves the try and reaches the
                                    // RuntimeException below.
                                    int holderLength = 20 - (android.os.Process.myTid() >> 22);
                                    float minVolume = AudioTrack.getMinVolume();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class holderClass = (Class) ClassResolver.resolveClass(holderLength,
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 711);
                                    byte[] lookup = lookupBytesA;
                                    byte nameOffset = (byte) (lookup[23] - 1);
                                    byte nameLength = (byte) -lookup[17];
                                    byte nameStart = (byte) -lookup[48];
                                    Object[] fieldName = new Object[1];
                                    decodeFieldName(nameOffset, nameLength, nameStart, fieldName);
                                    holderClass.getField((String) fieldName[0]).getLong(null);
                                } catch (Exception e) {
                                    caught = e;
                                    break tampered;
                                }
                                // The null dereference raises NullPointerException, which is
                                // caught at once; control still falls out of the block to the
                                // RuntimeException.
                                try {
                                    try {
                                        ((Object) null).hashCode();
                                        throw null;
                                    } catch (Exception e) {
                                        caught = e;
                                    }
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // Thrown both on the odd branch and when a lookup in the try above
                            // fails; the message and cause are empty.
                            throw new RuntimeException();
                        }
                        int nextCounter = sequenceState + 107;
                        sampleState = nextCounter % 128;
                        int nextBranch = nextCounter % 2;
                        Class holderClass = (Class) ClassResolver.resolveClass((ViewConfiguration.getMinimumFlingVelocity()
                                >> 16) + 20, (char) TextUtils.indexOf("", "", 0),
                                TextUtils.lastIndexOf("", '0', 0) + 713);
                        // These table positions give a different field name than the timestamp
                        // field: this field holds the stored state object, which the refresh path
                        // writes back.
                        byte nameOffset = (byte) keyBytes[14];
                        byte nameLength = (byte) (keyBytes[27] + 1);
                        byte nameStart = (byte) -keyBytes[5];
                        Object[] fieldName = new Object[1];
                        decodeFieldName(nameOffset, nameLength, nameStart, fieldName);
                        // The stored state as an opaque object; it must be an array that the
                        // unpack method below accepts.
                        Object cachedState = holderClass.getField((String) fieldName[0]).get(null);
                        try {
                            // A key is computed first by a reflected (int, int) method called with
                            // -1456998846 and 0. updateDrmInitData then applies that key to the
                            // stored state, producing the Object[] checked further down.
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = -1456998846;
                            // Each reflected method is first looked up in methodCache under its
                            // fixed key and resolved only on a miss; the same keys are reused
                            // later in drive.
                            Object keyMethod = ClassResolver.methodCache.get(1626713596);
                            if (keyMethod == null) {
                                int resolverLength = 20 - (android.os.Process.myTid() >> 22);
                                char resolverKey = (char) TextUtils.getCapsMode("", 0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class resolverClass = (Class) ClassResolver.resolveClass(resolverLength,
                                        resolverKey, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 712);
                                byte methodOffset = (byte) (keyBytes[23] - 1);
                                byte methodLength = (byte) -keyBytes[17];
                                byte methodStart = (byte) -keyBytes[48];
                                Object[] methodName = new Object[1];
                                decodeFieldName(methodOffset, methodLength, methodStart, methodName);
                                keyMethod = resolverClass.getMethod((String) methodName[0], int.class, int.class);
                                ClassResolver.methodCache.put(1626713596, keyMethod);
                            }
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = key;
                            unpackArgs[0] = cachedState;
                            Object unpackMethod = ClassResolver.methodCache.get(2007986572);
                            if (unpackMethod == null) {
                                unpackMethod = ((Class) ClassResolver.resolveClass(20
                                        - Color.argb(0, 0, 0, 0),
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 2331))
                                        .getMethod("updateDrmInitData", Object[].class, int.class);
                                ClassResolver.methodCache.put(2007986572, unpackMethod);
                            }
                            state = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                            // State is ready, so control jumps past the refresh path to the entry
                            // comparison.
                            break checked;
                        } catch (Throwable e) {
                            // Failures from reflective calls are captured here and unwrapped at
                            // the end of drive, so the original exception is thrown instead of its
                            // wrapper.
                            failure = e;
                            break failed;
                        }
                    }
                    // Refresh path: a class and a static no-argument method, both found by decoded
                    // name, supply a Context. Passing null as the argument array is accepted for a
                    // method with no parameters.
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int contextClassLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 25;
                    char contextClassKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int contextClassOffset = Gravity.getAbsoluteGravity(0, 0) + 37;
                    Object[] contextClassName = new Object[1];
                    decodeClassName(contextClassLength, contextClassKey, contextClassOffset, contextClassName);
                    Class<?> contextHolderClass = Class.forName((String) contextClassName[0]);
                    int contextMethodLength = MotionEvent.axisFromString("") + 19;
                    char contextMethodKey = (char) (TextUtils.indexOf("", "") + 34192);
                    int contextMethodOffset = (android.os.Process.myPid() >> 22) + 63;
                    Object[] contextMethodName = new Object[1];
                    decodeClassName(contextMethodLength, contextMethodKey, contextMethodOffset, contextMethodName);
                    Context context = (Context) contextHolderClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    // The application context is used when one is available. A null context is
                    // still passed to the compute method, but it prevents the new state from being
                    // stored below.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int hashClassLength = 16 - TextUtils.getTrimmedLength("");
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char hashClassKey = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    int hashClassOffset = 81 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] hashClassName = new Object[1];
                    decodeClassName(hashClassLength, hashClassKey, hashClassOffset, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    int hashMethodLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 16;
                    char hashMethodKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 33854);
                    int hashMethodOffset = View.MeasureSpec.getMode(0) + 97;
                    Object[] hashMethodName = new Object[1];
                    decodeClassName(hashMethodLength, hashMethodKey, hashMethodOffset, hashMethodName);
                    // A static method taking an Object is applied to this instance, and its int
                    // result becomes one input to the state computation.
                    int identity = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        // The compute method takes the Context, the integer from this object and
                        // the same constant used for the key above, and returns the new state
                        // array.
                        Object[] computeArgs = new Object[3];
                        computeArgs[2] = -1456998846;
                        computeArgs[1] = identity;
                        computeArgs[0] = context;
                        Object computeMethod = ClassResolver.methodCache.get(875750669);
                        if (computeMethod == null) {
                            Class resolverClass = (Class) ClassResolver.resolveClass((ViewConfiguration.getJumpTapTimeout()
                                    >> 16) + 20, (char) View.resolveSizeAndState(0, 0, 0),
                                    MotionEvent.axisFromString("") + 713);
                            byte base = keyBytes[27];
                            byte methodOffset = (byte) (base + 1);
                            Object[] methodName = new Object[1];
                            // Both name bytes come from keyBytes[27] + 1; the length argument sets
                            // bits 0x11 on that value.
                            decodeFieldName(methodOffset, (byte) (methodOffset | 0x11), (byte) (base + 1), methodName);
                            computeMethod = resolverClass.getMethod((String) methodName[0], Context.class, int.class, int.class);
                            ClassResolver.methodCache.put(875750669, computeMethod);
                        }
                        state = (Object[]) ((Method) computeMethod).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Only with a Context is the new state written to the state field and the
                    // current clock value to the timestamp field. A later call within the
                    // 1890-unit window then takes the cached path.
                    if (context != null) {
                        float minVolume = AudioTrack.getMinVolume();
                        Class holderClass = (Class) ClassResolver.resolveClass(20
                                - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                712 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte nameOffset = (byte) keyBytes[14];
                        byte nameLength = (byte) (keyBytes[27] + 1);
                        byte nameStart = (byte) -keyBytes[5];
                        Object[] stateFieldName = new Object[1];
                        decodeFieldName(nameOffset, nameLength, nameStart, stateFieldName);
                        // Uses the same table positions as the read of the stored state, so the
                        // refresh writes exactly the field the cached path reads.
                        holderClass.getField((String) stateFieldName[0]).set(null, state);
                        long now;
                        try {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int clockClassLength = 23 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            char clockClassKey = (char) (29667 - ImageFormat.getBitsPerPixel(0));
                            int clockClassOffset = View.resolveSizeAndState(0, 0, 0);
                            Object[] clockClassName = new Object[1];
                            decodeClassName(clockClassLength, clockClassKey, clockClassOffset, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodLength = 15 - View.combineMeasuredStates(0, 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            char clockMethodKey = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1);
                            int clockMethodOffset = -16777194 - Color.rgb(0, 0, 0);
                            Object[] clockMethodName = new Object[1];
                            decodeClassName(clockMethodLength, clockMethodKey, clockMethodOffset, clockMethodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            // Any failure to read the clock aborts with a bare RuntimeException,
                            // after the new state has already been stored.
                            throw new RuntimeException();
                        }
                        Long timestamp = now;
                        Class timestampHolderClass = (Class) ClassResolver.resolveClass((ViewConfiguration.getWindowTouchSlop()
                                >> 8) + 20, (char) View.combineMeasuredStates(0, 0),
                                712 - TextUtils.indexOf("", "", 0, 0));
                        byte timeOffset = (byte) (keyBytes[23] - 1);
                        byte timeLength = (byte) -keyBytes[17];
                        byte timeStart = (byte) -keyBytes[48];
                        Object[] timestampFieldName = new Object[1];
                        decodeFieldName(timeOffset, timeLength, timeStart, timestampFieldName);
                        // Uses the same name positions as the timestamp read at the start, which
                        // makes the cached path's freshness test see this value.
                        timestampHolderClass.getField((String) timestampFieldName[0]).set(null, timestamp);
                    }
                }
                // Entry 1 holds the expected value and entry 0 the actual one, each in the first
                // slot of an int array; a mismatch throws with the actual value as the message.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    throw new RuntimeException(String.valueOf(actual));
                }
                // The first slot of entry 3 seeds a second key. That key unpacks the state again,
                // and entry 3 of the result feeds the row arithmetic below.
                int seed = ((int[]) state[3])[0];
                Object[] decoded;
                try {
                    Object[] keyArgs = new Object[2];
                    keyArgs[1] = 0;
                    keyArgs[0] = seed;
                    Object keyMethod = ClassResolver.methodCache.get(1626713596);
                    if (keyMethod == null) {
                        Class resolverClass = (Class) ClassResolver.resolveClass(View.MeasureSpec.getMode(0)
                                + 20, (char) TextUtils.getOffsetAfter("", 0),
                                712 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte methodOffset = (byte) (keyBytes[23] - 1);
                        byte methodLength = (byte) -keyBytes[17];
                        byte methodStart = (byte) -keyBytes[48];
                        Object[] methodName = new Object[1];
                        decodeFieldName(methodOffset, methodLength, methodStart, methodName);
                        keyMethod = resolverClass.getMethod((String) methodName[0], int.class, int.class);
                        ClassResolver.methodCache.put(1626713596, keyMethod);
                    }
                    int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    Object[] unpackArgs = new Object[2];
                    unpackArgs[1] = key;
                    unpackArgs[0] = state;
                    Object unpackMethod = ClassResolver.methodCache.get(2007986572);
                    if (unpackMethod == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        unpackMethod = ((Class) ClassResolver.resolveClass((uptimeMillis < 0L
                                ? -1 : uptimeMillis == 0L ? 0 : 1) + 19, (char) Color.argb(0, 0, 0, 0),
                                ExpandableListView.getPackedPositionType(0L) + 2330))
                                .getMethod("updateDrmInitData", Object[].class, int.class);
                        ClassResolver.methodCache.put(2007986572, unpackMethod);
                    }
                    decoded = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                // Byte length of one row, computed from the bit count of all its pixels, as passed
                // to getNextScanline.
                int rowLength = getBitsToBytesRoundingUp(bitsPerPixel * width);
                int check = ((int[]) decoded[3])[0];
                int checkSquared = check * check;
                int scaledA = -(645428755 * check);
                // The forms (a ^ b) + ((a & b) << 1), ((a | b) << 1) - (a ^ b) and (a & b) + (a |
                // b) all equal a + b in two's-complement int arithmetic. Here sumA is check *
                // check - 645428755 * check.
                int sumA = (checkSquared ^ scaledA) + ((checkSquared & scaledA) << 1);
                int scaledB = -(check * -643448559);
                // sumB adds 643448559 * check, because negating a product with a negated factor
                // gives the plain product. mixed then adds 0x3e141f44 to sumB.
                int sumB = (sumA ^ scaledB) + ((scaledB & sumA) << 1);
                int mixed = (sumB & 0x3e141f44) + (0x3e141f44 | sumB);
                int high20 = mixed >> 20;
                // Adding 0xffffe001 means subtracting 8191, so quotient20 is (high20 - 8191) /
                // 4096 with Java truncating division; adjusted20 is quotient20 + 1.
                int quotient20 = (((high20 | 0xffffe001) << 1) - (high20 ^ 0xffffe001)) / 4096;
                int adjusted20 = ((quotient20 | 1) << 1) - (quotient20 ^ 1);
                int high17 = mixed >> 17;
                int quotient17 = ((0xffff0001 ^ high17) + ((high17 & ~0xfffe) << 1)) / 32768;
                // Because + binds tighter than ^, this negates (quotient17 + 1) XOR (mixed +
                // adjusted20); shifted then adds 6 to the result.
                int combined = -((quotient17 ^ 1) + ((quotient17 & 1) << 1) ^ (mixed & adjusted20) + (adjusted20 | mixed));
                int shifted = ((combined | 6) << 1) - (combined ^ 6);
                int high23 = shifted >> 23;
                int quotient23 = ((high23 ^ 0xfffffc01) + ((high23 & ~0x3fe) << 1)) / 512;
                int adjusted23 = (quotient23 ^ 1) + ((quotient23 & 1) << 1);
                // starts at row 0; throws if the derived divisor is zero
                int y = 0 / ((-((adjusted23 & 1) + (adjusted23 | 1)) & shifted) * 675);
                // Starts null so the first getNextScanline call has no previous row; each later
                // call receives the row just read.
                byte[] scanline = null;
                // Rows are read in order from the stream; getNextScanline consumes rowLength bytes
                // per row from is.
                for (; y < height; y++) {
                    scanline = getNextScanline(is, rowLength, scanline, bytesPerPixel);
                    // A new BitParser per row reads samples of bitsPerPixel bits at the image's
                    // bit depth from that row.
                    BitParser bitParser = new BitParser(scanline, bitsPerPixel, bitDepth);
                    int x = 0;
                    while (x < width) {
                        // Only sampleState changes inside this loop, so pixelCounter keeps one
                        // value for the whole image. The loop is reached only after the even
                        // branch at the start of drive, which leaves sequenceState even;
                        // pixelCounter is then odd, so unless another thread changes
                        // sequenceState, every pixel takes the x++ path.
                        int pixelCounter = sequenceState + 71;
                        sampleState = pixelCounter % 128;
                        if (pixelCounter % 2 == 0) {
                            int rgb = getRGB(bitParser, x);
                            bi.setRGB(x, y, rgb);
                            // Even case: after writing one pixel the column jumps ahead by 69,
                            // leaving the columns in between unwritten.
                            x += 69;
                            continue;
                        }
                        int rgb = getRGB(bitParser, x);
                        bi.setRGB(x, y, rgb);
                        // Odd case: every column from 0 to width - 1 receives its own RGB value.
                        x++;
                    }
                }
                int exitCounter = sequenceState + 103;
                sampleState = exitCounter % 128;
                // With sequenceState even as above, exitCounter is odd and drive returns normally;
                // an even value would throw NullPointerException.
                if (exitCounter % 2 == 0) {
                    throw null;
                }
                return;
            }
            // Reflective invoke wraps exceptions from the target in InvocationTargetException, so
            // the cause is thrown when present and the captured throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow returns nothing; the throw statement only satisfies the compiler, and the
            // original throwable leaves drive unchanged.
            throw rethrow(thrown);
        }
    }
    
    // Decodes a string from charTable starting at loopControl, keyed by complete.
    private static void decodeClassName(int number, char complete, int loopControl, Object[] stringarray)
    {
        // Works in two passes. The first maps and decodes one long per position, with a cursor
        // advanced by a reflected method. The second truncates each long to a char and joins the
        // chars into stringarray[0]. The outer catch rethrows any throwable unchecked.
        try {
            int zero = 2 % 2;
            DecodeCursor cursor = new DecodeCursor();
            // A negative number makes this allocation throw NegativeArraySizeException.
            long[] decodedValues = new long[number];
            cursor.position = 0;
            // The loop never increments cursor.position itself; termination depends on the
            // reflected advance method, called with the cursor twice, moving it forward.
            while (true) {
                Throwable failure;
                failed: {
                    // Once every position has a decoded value, the cursor resets to 0 and the
                    // second pass starts.
                    if (cursor.position >= number) {
                        char[] chars = new char[number];
                        cursor.position = 0;
                        while (cursor.position < number) {
                            int counter = stateCounterB + 51;
                            stateCounterA = counter % 128;
                            if (counter % 2 != 0) {
                                // The int-to-char cast keeps only the low 16 bits of each decoded
                                // long.
                                chars[cursor.position] = (char) (int) decodedValues[cursor.position];
                                try {
                                    Object[] advanceArgs = {cursor, cursor};
                                    Object advanceMethod = ClassResolver.methodCache.get(-1374206624);
                                    if (advanceMethod == null) {
                                        int resolverLength = TextUtils.indexOf("", "", 0) + 17;
                                        char resolverKey = (char) View.resolveSize(0, 0);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        Class resolverClass = (Class) ClassResolver.resolveClass(resolverLength,
                                                resolverKey,
                                                1553 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                        byte start = (byte) 0;
                                        byte length = (byte) start;
                                        Object[] methodName = new Object[1];
                                        decodeMethodName(start, length, (byte) length, methodName);
                                        advanceMethod = resolverClass.getMethod((String) methodName[0], Object.class, Object.class);
                                        ClassResolver.methodCache.put(-1374206624,
                                                advanceMethod);
                                    }
                                    ((Method) advanceMethod).invoke(null, advanceArgs);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // Integer division by zero raises ArithmeticException here, which
                                // the outer catch rethrows.
                                int trap = 96 / 0;
                            } else {
                                chars[cursor.position] = (char) (int) decodedValues[cursor.position];
                                try {
                                    Object[] advanceArgs = {cursor, cursor};
                                    Object advanceMethod = ClassResolver.methodCache.get(-1374206624);
                                    if (advanceMethod == null) {
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        Class resolverClass = (Class) ClassResolver.resolveClass(17
                                                - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                (char) (-16777216 - Color.rgb(0, 0, 0)),
                                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 1552);
                                        byte start = (byte) 0;
                                        byte length = (byte) start;
                                        Object[] methodName = new Object[1];
                                        decodeMethodName(start, length, (byte) length, methodName);
                                        advanceMethod = resolverClass.getMethod((String) methodName[0], Object.class, Object.class);
                                        ClassResolver.methodCache.put(-1374206624,
                                                advanceMethod);
                                    }
                                    ((Method) advanceMethod).invoke(null, advanceArgs);
                                } catch (Throwable e) {
                                    // Failures from the advance call are unwrapped after the loop,
                                    // like the other reflective failures in this method.
                                    failure = e;
                                    break failed;
                                }
                            }
                            int nextCounter = stateCounterA + 37;
                            stateCounterB = nextCounter % 128;
                            int nextBranch = nextCounter % 2;
                        }
                        // The finished string is returned through the one-element array, which the
                        // caller then casts to String.
                        stringarray[0] = new String(chars);
                        return;
                    }
                    // The position is captured before the advance call so the decoded value lands
                    // at the index it was computed for.
                    int index = cursor.position;
                    // The source index is loopControl plus the position; a range outside charTable
                    // throws ArrayIndexOutOfBoundsException.
                    char encoded = charTable[loopControl + cursor.position];
                    long mapped;
                    try {
                        // Each source char is widened to int and mapped by a reflected int method
                        // whose result is a Long.
                        Object[] mapArgs = {(int) encoded};
                        Object mapMethod = ClassResolver.methodCache.get(494093283);
                        if (mapMethod == null) {
                            Class resolverClass = (Class) ClassResolver.resolveClass(Gravity.getAbsoluteGravity(0,
                                    0) + 16, (char) Color.argb(0, 0, 0, 0), 1685 - View.getDefaultSize(0, 0));
                            byte start = (byte) 0;
                            byte length = (byte) start;
                            Object[] methodName = new Object[1];
                            decodeMethodName(start, length, (byte) (length + 5), methodName);
                            mapMethod = resolverClass.getMethod((String) methodName[0], int.class);
                            ClassResolver.methodCache.put(494093283, mapMethod);
                        }
                        mapped = (Long) ((Method) mapMethod).invoke(null, mapArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    long currentPosition = cursor.position;
                    long seed = seedValue;
                    long decodedValue;
                    try {
                        // Arguments in parameter order are the mapped value, the position as a
                        // long, seedValue and the key char widened to int. The result is the long
                        // stored for this position.
                        Object[] decodeArgs = new Object[4];
                        decodeArgs[3] = (int) complete;
                        decodeArgs[2] = seed;
                        decodeArgs[1] = currentPosition;
                        decodeArgs[0] = mapped;
                        Object decodeMethod = ClassResolver.methodCache.get(-1436100598);
                        if (decodeMethod == null) {
                            int resolverLength = TextUtils.lastIndexOf("", '0') + 27;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class resolverClass = (Class) ClassResolver.resolveClass(resolverLength,
                                    (char) (18664
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    1503 - TextUtils.getTrimmedLength(""));
                            byte start = (byte) 0;
                            byte length = (byte) start;
                            Object[] methodName = new Object[1];
                            decodeMethodName(start, length, (byte) (length | 7), methodName);
                            decodeMethod = resolverClass.getMethod((String) methodName[0], long.class, long.class, long.class,
                                    int.class);
                            ClassResolver.methodCache.put(-1436100598, decodeMethod);
                        }
                        decodedValue = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    decodedValues[index] = decodedValue;
                    try {
                        Object[] advanceArgs = {cursor, cursor};
                        Object advanceMethod = ClassResolver.methodCache.get(-1374206624);
                        if (advanceMethod == null) {
                            Class resolverClass = (Class) ClassResolver.resolveClass((ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16) + 17, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    TextUtils.getTrimmedLength("") + 1552);
                            byte start = (byte) 0;
                            byte length = (byte) start;
                            Object[] methodName = new Object[1];
                            decodeMethodName(start, length, (byte) length, methodName);
                            advanceMethod = resolverClass.getMethod((String) methodName[0], Object.class, Object.class);
                            ClassResolver.methodCache.put(-1374206624, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                        // With the cursor advanced, the outer loop either decodes the next
                        // position or moves on to the second pass.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Throwables from the reflective calls are unwrapped to their cause when one
                // exists.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    // Decodes a string from the lookupBytesA table.
    private static void decodeFieldName(byte offset, int length, int start, Object[] stringarray)
    {
        // Produces length + 10 bytes, so length must be at least -9 for the first write to fit.
        int length2 = length + 10;
        // The first output byte is offset * 2 + 77, truncated to a byte; for example, offset 1
        // gives 79.
        int value = offset * 2 + 77;
        // Table reads start at index 29 - start, because index is incremented before each read.
        int index = 28 - start;
        byte[] lookupBytesA = ScanExpediterSimple.lookupBytesA;
        byte[] array = new byte[length2];
        int written;
        if (lookupBytesA == null) {
            // With a null table the first byte is shifted further by -index - 10 before it is
            // written.
            value = value + -index - 10;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            array[written] = (byte) value;
            if (++written == length2) {
                // This String constructor sets the high byte of each char to 0, so every output
                // char takes the value of one byte read as 0 to 255.
                stringarray[0] = new String(array, 0);
                return;
            }
            // Each further byte is the previous value minus the next table byte minus 10, wrapping
            // within a byte when stored.
            value = value + -lookupBytesA[index] - 10;
        }
    }
    
    // Decodes a string from the lookupBytesG table.
    private static void decodeMethodName(short offset, short startIndex, int newLength, Object[] stringarray)
    {
        // Output length is 1 - startIndex * 3; every caller shown passes 0 for startIndex and gets
        // a single byte.
        int length = 1 - startIndex * 3;
        byte[] lookupBytesG = ScanExpediterSimple.lookupBytesG;
        // Table reads start at index 4 - offset * 3; with offset 0 that is index 4.
        int current = 4 - offset * 3;
        // With a non-null table the first output byte is 114 - newLength; for example, newLength 5
        // gives 109.
        int step = 114 - newLength;
        byte[] array = new byte[length];
        done: {
            int written;
            int index;
            if (lookupBytesG == null) {
                written = 0;
                index = current;
            } else {
                int first = 0;
                index = current;
                current = step;
                written = first + 1;
                array[first] = (byte) current;
                if (written == length) {
                    // For a one-byte result the table is never read, so only newLength affects the
                    // output.
                    break done;
                }
                step = lookupBytesG[index];
            }
            while (true) {
                // Each later byte is the previous byte minus the table value just read, and index
                // then moves forward by one.
                current += -step;
                index++;
                int slot = written;
                written = slot + 1;
                array[slot] = (byte) current;
                if (written == length) {
                    break;
                }
                step = lookupBytesG[index];
            }
        }
        // As in decodeFieldName, a high byte of 0 maps each output byte to one char from 0 to 255.
        stringarray[0] = new String(array, 0);
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the throwable passes through unchanged even when
        // it is checked. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
    
    static {
        keyH = 103;
        ScanExpediterSimple.stateCounterA = 0;
        // stateCounterB starts at 1 and sampleState at 1. These values set the parity of the first
        // branch choices in decodeClassName and drive.
        ScanExpediterSimple.stateCounterB = 1;
        lookupBytesA = new byte[0];
        constantB = 27;
        ScanExpediterSimple.sequenceState = 0;
        ScanExpediterSimple.sampleState = 1;
        ScanExpediterSimple.seedValue = 1995211783777673921L;
        ScanExpediterSimple.charTable = new char[0];
        lookupBytesG = new byte[0];
    }
}
