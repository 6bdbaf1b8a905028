/*
 * Turns a plain audio or visual sample entry into its encrypted form and caches the result per
 * input entry. The input is copied by writing it to memory and parsing it back. A protection
 * scheme box holding original-format, scheme-type and scheme-information/track-encryption children
 * is then built, and after a reflective check passes the copy is retyped and given that box. The
 * check reuses state held in static fields while a stored timestamp is within 1905 clock units,
 * and otherwise calls a checker method through reflection and stores its result and the time. The
 * private static helpers rebuild the class, method and field names those reflective calls use, and
 * static counters are stepped modulo 128 along the way.
 */
package org.welsaza.muxer.tracks.encryption;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.HashMap;
import java.util.UUID;

import support.PairDecodeState;
import support.ReflectionCache;
import support.ShiftDecodeState;

import org.welsaza.IsoFile;
import org.welsaza.boxes.iso14496.part12.OriginalFormatBox;
import org.welsaza.boxes.iso14496.part12.ProtectionSchemeInformationBox;
import org.welsaza.boxes.iso14496.part12.SchemeInformationBox;
import org.welsaza.boxes.iso14496.part12.SchemeTypeBox;
import org.welsaza.boxes.iso23001.part7.TrackEncryptionBox;
import org.welsaza.boxes.sampleentry.AudioSampleEntry;
import org.welsaza.boxes.sampleentry.SampleEntry;
import org.welsaza.boxes.sampleentry.VisualSampleEntry;
import org.welsaza.tools.ByteBufferByteChannel;

/**
 * Each instance keeps its own cache, so two transformers given the same parent build two separate
 * encrypted copies.
 */
public class CencEncryptingSampleEntryTransformer {
    /**
     * Set by initWriteSeed during static initialisation; decodeE passes it as the second argument
     * of its per-character mapping call.
     */
    private static int writeSeed;
    /**
     * Source bytes for decodeG, read from index 4 - start * 3 onward; each byte is subtracted from
     * the running value.
     */
    private static final byte[] encodedA = {};
    private static final int encodedASeed;
    /**
     * decodeCounterEven and decodeCounterOdd are stepped by the decoders as (other counter +
     * constant) % 128, so each stays within 0..127 once assigned; the parities taken from them
     * mostly go unused.
     */
    private static int decodeCounterEven;
    private static int decodeCounterOdd;
    /**
     * Source bytes for decodeF; transform also reads single bytes at indices 5, 31, 56 and 67 as
     * seeds and start positions for the checker class and method names.
     */
    private static final byte[] encodedD;
    private static final int encodedDSeed;
    /**
     * Source bytes for decodeD; the bytes at index 6 and index 18 (negated) seed the two static
     * field names that transform resolves.
     */
    private static final byte[] encodedL;
    private static final int encodedLSeed;
    /**
     * flowCounterEven and flowCounterOdd are stepped by transform in the same modulo-128 way as
     * the decoder counters.
     */
    private static int flowCounterEven;
    private static int flowCounterOdd;
    /**
     * Key table for decodeC; when non-null, each char is passed through a reflective one-argument
     * mapper before the table is used.
     */
    private static char[] readChars;
    /**
     * decodeC passes this char through the same mapper, and the result is the row width of the key
     * table.
     */
    private static char lastChar;
    /**
     * Keyed by the parent entry using HashMap equals/hashCode semantics; a parent stays mapped to
     * its first successful copy, so later calls with an equal parent return that same object.
     */
    private HashMap<SampleEntry, SampleEntry> cache = new HashMap<SampleEntry, SampleEntry>();

    static {
        encodedASeed = 45;
        decodeCounterEven = 0;
        decodeCounterOdd = 1;
        encodedD = new byte[]{};
        encodedDSeed = 116;
        encodedL = new byte[]{};
        encodedLSeed = 119;
        flowCounterEven = 0;
        flowCounterOdd = 1;
        // Runs before any decoder can be called from this class, so writeSeed is in place for the
        // first decodeE call.
        initWriteSeed();
        readChars = new char[]{};
        lastChar = '\u7394';
        // 0 + 73 is 73, so flowCounterOdd becomes 73; 73 is odd, so the block below is not
        // entered.
        int flow = flowCounterEven + 73;
        flowCounterOdd = flow % 128;
        if (flow % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Needs a non-null parent, since its box is written out. schemeType may be null when the check
     * reads its length (0 is used), and defaultKeyId goes unchanged into the track encryption box.
     * A cache hit skips the copy, the box building and the check; any Throwable from the body
     * comes out through rethrow without wrapping.
     */
    public SampleEntry transform(SampleEntry parent, String schemeType, UUID defaultKeyId) {
        try {
            int zero = 2 % 2;
            // The parity of the stepped counter picks one of the two cache lookups below.
            int flow = flowCounterOdd + 83;
            flowCounterEven = flow % 128;
            SampleEntry encParent;
            if (flow % 2 != 0) {
                encParent = cache.get(parent);
                int trap = 15 / 0;
                if (encParent != null) {
                    return encParent;
                }
            } else {
                // On a hit the earlier copy is returned, and none of the check below runs for this
                // call.
                encParent = cache.get(parent);
                if (encParent != null) {
                    return encParent;
                }
            }
            // Serialising the parent and parsing the bytes again yields a separate entry object,
            // so changing its type and children below leaves the caller's parent as it was.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                parent.getBox(Channels.newChannel(baos));
                // The parsed stream holds only the one entry written above, so index 0 is that
                // entry.
                encParent = (SampleEntry) new IsoFile(new ByteBufferByteChannel(ByteBuffer.wrap(baos.toByteArray()))).getBoxes().get(0);
            } catch (IOException e) {
                // The IOException is not attached as cause; only this fixed message reaches the
                // caller.
                throw new RuntimeException("Dumping stsd to memory failed");
            }

            // The original-format child records the parent's four-character type, so a reader can
            // restore the unencrypted format.
            OriginalFormatBox originalFormatBox = new OriginalFormatBox();
            originalFormatBox.setDataFormat(parent.getType());
            ProtectionSchemeInformationBox protectionSchemeInformationBox = new ProtectionSchemeInformationBox();
            protectionSchemeInformationBox.addBox(originalFormatBox);
            SchemeTypeBox schemeTypeBox = new SchemeTypeBox();
            schemeTypeBox.setSchemeType(schemeType);
            // 0x00010000 is 65536, which in the 16.16 major.minor layout of the scheme-type box is
            // version 1.0.
            schemeTypeBox.setSchemeVersion(0x00010000);
            protectionSchemeInformationBox.addBox(schemeTypeBox);

            SchemeInformationBox schemeInformationBox = new SchemeInformationBox();
            TrackEncryptionBox trackEncryptionBox = new TrackEncryptionBox();
            // An IV size of 8 bytes and algorithm id 1 are written as the track defaults, next to
            // the default key id given by the caller.
            trackEncryptionBox.setDefaultIvSize(8);
            trackEncryptionBox.setDefaultAlgorithmId(1);
            trackEncryptionBox.setDefault_KID(defaultKeyId);
            schemeInformationBox.addBox(trackEncryptionBox);


            // Children end up in the order original format, scheme type, scheme information,
            // matching the order in which they were added.
            protectionSchemeInformationBox.addBox(schemeInformationBox);

            // Integrity state: reused while still fresh, otherwise recomputed and stored again
            Object checkTimeField = ReflectionCache.lookup(83319439);
            // A null lookup means the field handle is not yet at hand, so it is resolved under the
            // name decodeD builds from encodedL[6].
            if (checkTimeField == null) {
                int nameLength = TextUtils.lastIndexOf("", '0') + 23;
                int nameOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 667;
                char nameKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                byte seed = (byte) encodedL[6];
                byte seedCopy = (byte) seed;
                Object[] fieldName = new Object[1];
                decodeD(seed, seedCopy, (byte) seedCopy, fieldName);
                checkTimeField = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 1496327153, false, (String) fieldName[0], null);
            }
            // Read from a static long field; the value -1 marks that no time has been stored yet
            // and sends control straight to the slow path.
            long lastCheckTime = ((Field) checkTimeField).getLong(null);
            Object[] checkState;
            check: {
                if (lastCheckTime != -1L) {
                    int flowCheck = flowCounterOdd + 21;
                    flowCounterEven = flowCheck % 128;
                    int parityCheck = flowCheck % 2;
                    // The stored state counts as fresh while the clock value read below is at most
                    // 1905 units past the stored time.
                    long nextCheckTime = lastCheckTime + 1905L;
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    // The sign of the nanosecond reading feeds the rotation: with a positive
                    // reading this is 16 - 1 = 15.
                    int rotation = 16 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
                    int length = 22 - KeyEvent.getDeadChar(0, 0);
                    // makeMeasureSpec(0, 0) packs size 0 with mode 0 and gives 0, so the offset
                    // here is 250.
                    int offset = 250 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    char[] encodedClass = {};
                    Object[] className = new Object[1];
                    decodeE(true, rotation, length, offset, encodedClass, className);
                    // The class and its no-argument static method are both looked up by names
                    // decodeE rebuilds; the method's result is unboxed from Long.
                    Class<?> clockClass = Class.forName((String) className[0]);
                    int methodRotation = View.resolveSizeAndState(0, 0, 0) + 11;
                    int methodLength = 15 - (ViewConfiguration.getTouchSlop() >> 8);
                    int methodOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 254;
                    char[] encodedMethod = {};
                    Object[] methodName = new Object[1];
                    decodeE(true, methodRotation, methodLength, methodOffset, encodedMethod, methodName);
                    // Fresh state is taken from the stored array; stale state falls through to the
                    // slow path below.
                    if (nextCheckTime >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        Object stateField = ReflectionCache.lookup(-564279590);
                        // Same lazy resolution as above, this time for the static field holding
                        // the state array, named from the negated encodedL[18].
                        if (stateField == null) {
                            int nameLength = Color.green(0) + 22;
                            int nameOffset = 667 - TextUtils.indexOf("", "", 0);
                            char nameKey = (char) (48 - AndroidCharacter.getMirror('0'));
                            byte seed = (byte) -encodedL[18];
                            byte seedCopy = (byte) seed;
                            Object[] fieldName = new Object[1];
                            decodeD(seed, seedCopy, (byte) seedCopy, fieldName);
                            stateField = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -2087010396, false, (String) fieldName[0], null);
                        }
                        // Layout of the state array: [0] int[1] computed value, [1] int[1]
                        // expected value, [2] a String label, [3] int[1] token.
                        Object[] storedState = (Object[]) ((Field) stateField).get(null);
                        // New one-element arrays are built instead of reusing the stored ones, so
                        // the token written into slot 3 below never changes the array held in the
                        // static field.
                        checkState = new Object[4];
                        int[] computed = (int[]) (checkState[0] = new int[1]);
                        int[] expected = (int[]) (checkState[1] = new int[1]);
                        checkState[3] = new int[1];
                        int storedComputed = ((int[]) storedState[0])[0];
                        int storedExpected = ((int[]) storedState[1])[0];
                        String storedLabel = (String) storedState[2];
                        computed[0] = storedComputed;
                        expected[0] = storedExpected;
                        checkState[2] = storedLabel;
                        // The token depends on this transformer's identity hash, so it differs
                        // between instances even when the stored state is the same.
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = 1710031802 + (0xaf4769eb | identityHashCode) * 376
                                + (~(~identityHashCode | 0x66ca8bf) | 0xa9034140) * -376
                                + (~(identityHashCode | 0xf9935740) | 0x56d43eab) * 376 + 1006700483;
                        // A xorshift step with shifts 13, 17 and 5 scrambles the mixed value
                        // before it becomes the token.
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) checkState[3])[0] = folded ^ folded << 5;
                        // Leaves the labelled block and skips the slow path, going straight to the
                        // comparison.
                        break check;
                    }
                }
                // Slow path, reached when no time is stored or the stored time is stale.
                int rotation = 14 - TextUtils.indexOf("", "", 0, 0);
                int length = 26 - (ViewConfiguration.getEdgeSlop() >> 16);
                int offset = 250 - (ViewConfiguration.getLongPressTimeout() >> 16);
                char[] encodedClass = {};
                Object[] className = new Object[1];
                decodeE(true, rotation, length, offset, encodedClass, className);
                Class<?> contextClass = Class.forName((String) className[0]);
                int methodRotation = TextUtils.lastIndexOf("", '0') + 15;
                int methodLength = Color.red(0) + 18;
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int methodOffset = 256 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                char[] encodedMethod = {};
                Object[] methodName = new Object[1];
                decodeE(true, methodRotation, methodLength, methodOffset, encodedMethod, methodName);
                // A static no-argument method, found by a decoded name, supplies the Context
                // passed to the checker.
                Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null, null);
                // A wrapper without a base context is turned into null; every other non-null
                // context is replaced by its application context.
                if (context != null) {
                    if (context instanceof ContextWrapper) {
                        int flowContext = flowCounterOdd + 35;
                        flowCounterEven = flowContext % 128;
                        int parityContext = flowContext % 2;
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                // The scheme type's length is the checker's second argument; a null scheme type
                // gives 0.
                int schemeLength = schemeType != null ? schemeType.length() : 0;
                try {
                    // Argument order matches the parameter types built below: the context, the
                    // scheme length, 1, and 1006700483, the constant also added in the fast-path
                    // token mix.
                    Object[] arguments = new Object[4];
                    arguments[3] = 1006700483;
                    arguments[2] = 1;
                    arguments[1] = schemeLength;
                    arguments[0] = context;
                    byte[] source = encodedD;
                    // Byte 5 seeds the class name and byte 31 gives its start position; bytes 67
                    // and 56 do the same for the method name.
                    byte classSeed = source[5];
                    byte classStart = (byte) source[31];
                    Object[] checkerClassName = new Object[1];
                    decodeF((byte) classSeed, classStart, (byte) classSeed, checkerClassName);
                    Class<?> checkerClass = Class.forName((String) checkerClassName[0]);
                    byte methodSeed = source[67];
                    byte methodStart = (byte) source[56];
                    Object[] checkerMethodName = new Object[1];
                    decodeF((byte) methodSeed, methodStart, (byte) methodSeed, checkerMethodName);
                    String checkerMethod = (String) checkerMethodName[0];
                    Class[] parameterTypes = new Class[4];
                    int typeLength = TextUtils.indexOf("", '0', 0, 0) + 24;
                    byte typeShift = (byte) (47 - KeyEvent.getDeadChar(0, 0));
                    char[] encodedType = {};
                    Object[] typeName = new Object[1];
                    // decodeC builds the name of the first parameter type, which the context
                    // argument must be an instance of.
                    decodeC(typeLength, typeShift, encodedType, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    parameterTypes[3] = int.class;
                    // The checker returns a fresh state array in the same four-slot layout as the
                    // stored one.
                    checkState = (Object[]) checkerClass.getMethod(checkerMethod, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflective invocation wraps the checker's own exception; unwrapping it lets
                    // callers see that exception instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // State and time are kept only when a context was found; with a null context this
                // result serves the current call only.
                if (context != null) {
                    Object stateField = ReflectionCache.lookup(-564279590);
                    if (stateField == null) {
                        int nameLength = 21 - ImageFormat.getBitsPerPixel(0);
                        int nameOffset = 667 - Color.argb(0, 0, 0, 0);
                        char nameKey = (char) View.MeasureSpec.getMode(0);
                        byte seed = (byte) -encodedL[18];
                        byte seedCopy = (byte) seed;
                        Object[] fieldName = new Object[1];
                        decodeD(seed, seedCopy, (byte) seedCopy, fieldName);
                        stateField = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -2087010396, false, (String) fieldName[0], null);
                    }
                    ((Field) stateField).set(null, checkState);
                    long now;
                    try {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int clockRotation = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 14;
                        int clockLength = AndroidCharacter.getMirror('0') - 26;
                        int clockOffset = 250 - KeyEvent.keyCodeFromString("");
                        char[] encodedClock = {};
                        Object[] clockName = new Object[1];
                        decodeE(true, clockRotation, clockLength, clockOffset, encodedClock, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        int timeRotation = (byte) KeyEvent.getModifierMetaStateMask() + 12;
                        int timeLength = 15 - TextUtils.getOffsetAfter("", 0);
                        int timeOffset = 253 - TextUtils.lastIndexOf("", '0', 0);
                        char[] encodedTime = {};
                        Object[] timeName = new Object[1];
                        decodeE(true, timeRotation, timeLength, timeOffset, encodedTime, timeName);
                        // Any failure while reading the clock, including a missing class or
                        // method, turns into a RuntimeException with no message and no cause.
                        now = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object timeField = ReflectionCache.lookup(83319439);
                    if (timeField == null) {
                        int nameLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 22;
                        int nameOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 667;
                        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char nameKey = (char) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 1);
                        byte seed = (byte) encodedL[6];
                        byte seedCopy = (byte) seed;
                        Object[] fieldName = new Object[1];
                        decodeD(seed, seedCopy, (byte) seedCopy, fieldName);
                        timeField = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 1496327153, false, (String) fieldName[0], null);
                    }
                    ((Field) timeField).set(null, boxedNow);
                }
            }
            int expectedValue = ((int[]) checkState[1])[0];
            int computedValue = ((int[]) checkState[0])[0];
            // A mismatch throws with the computed value as message and nothing is cached; when the
            // state was stored, calls within the freshness window meet the same mismatch.
            if (computedValue != expectedValue) {
                throw new RuntimeException(String.valueOf(computedValue));
            }
            int flowToken = flowCounterEven + 81;
            flowCounterOdd = flowToken % 128;
            int parityToken = flowToken % 2;
            // The token state again gets new arrays, so writing slot 3 here leaves checkState's
            // token untouched.
            Object[] tokenState = new Object[4];
            int[] tokenComputed = (int[]) (tokenState[0] = new int[1]);
            int[] tokenExpected = (int[]) (tokenState[1] = new int[1]);
            tokenState[3] = new int[1];
            int storedToken = ((int[]) checkState[3])[0];
            int storedComputed = ((int[]) checkState[0])[0];
            int storedExpected = ((int[]) checkState[1])[0];
            String storedLabel = (String) checkState[2];
            tokenComputed[0] = storedComputed;
            tokenExpected[0] = storedExpected;
            tokenState[2] = storedLabel;
            int identityHashCode = System.identityHashCode(this);
            int inverted = ~identityHashCode;
            int masked = ~(identityHashCode | 0x300e8c73);
            // The new token is the stored token plus a mix of the identity hash with constants,
            // then scrambled by the same 13, 17, 5 xorshift.
            int mixedToken = storedToken + (-1912839286 + (~(0xdffdf78c | inverted) | ~(0x2d325af7 | identityHashCode)) * 520
                    + (~(0xd2cda508 | inverted) | masked) * -1040 + (masked | (~(inverted | 0xcff1738c) | 0xd305284)) * 520);
            int shiftedToken = mixedToken << 13 ^ mixedToken;
            int foldedToken = shiftedToken ^ shiftedToken >>> 17;
            Object tokenHolder;
            // tokenRef keeps the token array so the fallback branch below can read the token
            // written into it.
            Object tokenRef = tokenHolder = tokenState[3];
            ((int[]) tokenHolder)[0] = foldedToken ^ foldedToken << 5;


            // Audio entries take the type enca, as common encryption defines for protected audio,
            // and get the protection scheme box as a child.
            if (parent instanceof AudioSampleEntry) {
                ((AudioSampleEntry) encParent).setType("enca");
                ((AudioSampleEntry) encParent).addBox(protectionSchemeInformationBox);
            } else if (parent instanceof VisualSampleEntry) {
                ((VisualSampleEntry) encParent).setType("");
                ((VisualSampleEntry) encParent).addBox(protectionSchemeInformationBox);
            } else {
                int token;
                int square;
                int scaled;
                int partial;
                int product;
                int mixed;
                int high22;
                int quotient;
                int adjusted;
                int high24;
                int combined;
                int withEight;
                int high17;
                throw new RuntimeException("".substring(10944 / ((-((((0xffff0001
                        | (high17 = (withEight = (((combined = -(((mixed = ((partial = ((square = (token = ((int[]) tokenRef)[0]) * token)
                        ^ (scaled = -(479572192 * token))) + ((square & scaled) << 1)) ^ (product = -(token * -1718027110)))
                        + ((product & partial) << 1) - -291080073) & (adjusted = (((quotient = (((high22 = mixed >> 22) ^ 0xfffff801)
                        + ((high22 & ~0x7fe) << 1)) / 1024) | 1) << 1) - (quotient ^ 1))) + (adjusted | mixed)
                        ^ (((high24 = mixed >> 24) ^ 0xfffffe01) + ((high24 & ~0x1fe) << 1)) / 256 + 1)) | 8) << 1)
                        - (combined ^ 8)) >> 17)) << 1) - (high17 ^ 0xffff0001)) / 32768 + 2) & withEight) * 228))
                        + parent.getType());
            }
            // Caching only after a successful retype means a failed call is tried again in full on
            // the next request.
            cache.put(parent, encParent);
            int flowDone = flowCounterOdd + 55;
            flowCounterEven = flowDone % 128;
            int parityDone = flowDone % 2;
            return encParent;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string: shifts and maps each char, then rotates and optionally reverses the result
    private static void decodeE(boolean reverse, int rotation, int length, int offset, char[] input, Object[] out) {
        try {
            int zero = 2 % 2;
            // The state object carries the read position, the current input char and the rotation;
            // the loop relies on the reflectively resolved method, called with the state, to move
            // state.index forward.
            ShiftDecodeState state = new ShiftDecodeState();
            char[] chars = new char[length];
            state.index = 0;
            Throwable error;
            decode: while (true) {
                // Once every position is filled, the result is rotated and possibly reversed
                // before being handed back.
                if (state.index >= length) {
                    if (rotation > 0) {
                        int flow = decodeCounterOdd + 25;
                        decodeCounterEven = flow % 128;
                        int parity = flow % 2;
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        // Rotating left by rotation: for length 5, rotation 2 and "abcde",
                        // copy[0..2) lands at 3..4 and copy[2..5) at 0..2, giving "cdeab"; a
                        // rotation above length makes arraycopy throw.
                        System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
                        int flowAfter = decodeCounterOdd + 5;
                        decodeCounterEven = flowAfter % 128;
                        int parityAfter = flowAfter % 2;
                    }
                    if (reverse) {
                        int flow = decodeCounterEven + 97;
                        decodeCounterOdd = flow % 128;
                        int parity = flow % 2;
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            int flowStep = decodeCounterOdd + 9;
                            decodeCounterEven = flowStep % 128;
                            if (flowStep % 2 != 0) {
                                int position = state.index;
                                int positionCopy = state.index;
                                reversed[position] = chars[0];
                                try {
                                    Object[] stepArgs = {state, state};
                                    Object advance = ReflectionCache.lookup(1850550911);
                                    if (advance == null) {
                                        advance = ReflectionCache.resolve(View.MeasureSpec.getSize(0) + 47,
                                                ImageFormat.getBitsPerPixel(0) + 162,
                                                (char) (59705 - TextUtils.indexOf("", "", 0, 0)), 864703233, false, "",
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) advance).invoke(null, stepArgs);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decode;
                                }
                            } else {
                                // Position i takes the char at length - i - 1, mirroring the
                                // array: "abc" becomes "cba".
                                reversed[state.index] = chars[length - state.index - 1];
                                try {
                                    Object[] stepArgs = {state, state};
                                    Object advance = ReflectionCache.lookup(1850550911);
                                    if (advance == null) {
                                        advance = ReflectionCache.resolve(47 - (android.os.Process.myPid() >> 22),
                                                161 - View.combineMeasuredStates(0, 0),
                                                (char) (59705 - View.MeasureSpec.getSize(0)), 864703233, false, "",
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) advance).invoke(null, stepArgs);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decode;
                                }
                            }
                        }
                        chars = reversed;
                    }
                    // The result is returned through out[0], since the method itself returns
                    // nothing.
                    out[0] = new String(chars);
                    return;
                }
                int flowRead = decodeCounterOdd + 91;
                decodeCounterEven = flowRead % 128;
                int parityRead = flowRead % 2;
                state.current = input[state.index];
                // Each input char is first shifted by offset; with offset 250 an input char 3
                // becomes 253, and that value is what gets mapped.
                chars[state.index] = (char) (offset + state.current);
                int position = state.index;
                char shifted = chars[position];
                int seed = writeSeed;
                char decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = (int) shifted;
                    Object mapper = ReflectionCache.lookup(458612817);
                    if (mapper == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int nameLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 17;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int nameOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1672;
                        char nameKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        byte zeroByte = (byte) 0;
                        byte zeroCopy = (byte) zeroByte;
                        mapper = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 1184012591, false,
                                decodeG(zeroByte, zeroCopy, (byte) (zeroCopy | 0x25)), new Class[]{int.class, int.class});
                    }
                    // The mapper takes the shifted char and writeSeed and returns the final char
                    // for this position.
                    decoded = (Character) ((Method) mapper).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                chars[position] = decoded;
                try {
                    Object[] stepArgs = {state, state};
                    Object advance = ReflectionCache.lookup(1850550911);
                    if (advance == null) {
                        advance = ReflectionCache.resolve(android.os.Process.getGidForName("") + 48,
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 161,
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 59706), 864703233, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, stepArgs);
                    continue;
                } catch (Throwable e1) {
                    error = e1;
                }
                break;
            }
            // Every failure path ends here; a wrapped cause is thrown in place of the reflective
            // wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string pairwise against a key table, then XORs every char
    private static void decodeC(int length, byte shift, char[] input, Object[] out) {
        try {
            int zero = 2 % 2;
            // The state holds the current pair of input chars and the rows and columns that pair
            // resolves to in the key table.
            PairDecodeState state = new PairDecodeState();
            char[] alphabet = readChars;
            Throwable error;
            decode: {
                // With a null key table this step is skipped and the table stays null.
                if (alphabet != null) {
                    int flow = decodeCounterOdd + 65;
                    decodeCounterEven = flow % 128;
                    int parity = flow % 2;
                    int alphabetLength = alphabet.length;
                    char[] decodedAlphabet = new char[alphabetLength];
                    for (int i = 0; i < alphabetLength; i++) {
                        int flowChar = decodeCounterOdd + 23;
                        decodeCounterEven = flowChar % 128;
                        if (flowChar % 2 != 0) {
                            char c = alphabet[i];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Object mapper = ReflectionCache.lookup(-138941553);
                                if (mapper == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    int nameLength = 14 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int nameOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1583;
                                    char nameKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 24563);
                                    byte zeroByte = (byte) 0;
                                    byte zeroCopy = (byte) zeroByte;
                                    mapper = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -1435462927, false,
                                            decodeG(zeroByte, zeroCopy, (byte) (zeroCopy | 0x35)), new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) mapper).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decodedAlphabet[i] = charValue;
                        } else {
                            char c = alphabet[i];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Object mapper = ReflectionCache.lookup(-138941553);
                                if (mapper == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int nameLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 13;
                                    int nameOffset = 1584 - ExpandableListView.getPackedPositionGroup(0L);
                                    char nameKey = (char) ((android.os.Process.myTid() >> 22) + 24563);
                                    byte zeroByte = (byte) 0;
                                    byte zeroCopy = (byte) zeroByte;
                                    mapper = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -1435462927, false,
                                            decodeG(zeroByte, zeroCopy, (byte) (zeroCopy | 0x35)), new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) mapper).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decodedAlphabet[i] = charValue;
                        }
                    }
                    int flowEnd = decodeCounterOdd + 41;
                    decodeCounterEven = flowEnd % 128;
                    int parityEnd = flowEnd % 2;
                    alphabet = decodedAlphabet;
                }
                // The mapped lastChar gives the table width, used below to turn a row and column
                // into an index as row * width + column.
                char keyChar = lastChar;
                char width;
                try {
                    Object[] args = {(int) keyChar};
                    Object mapper = ReflectionCache.lookup(-138941553);
                    if (mapper == null) {
                        int nameLength = Gravity.getAbsoluteGravity(0, 0) + 14;
                        int nameOffset = 1583 - TextUtils.indexOf("", '0');
                        char nameKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 24563);
                        byte zeroByte = (byte) 0;
                        byte zeroCopy = (byte) zeroByte;
                        mapper = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -1435462927, false, decodeG(zeroByte, zeroCopy, (byte) (zeroCopy | 0x35)),
                                new Class[]{int.class});
                    }
                    width = (Character) ((Method) mapper).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break decode;
                }
                char[] result = new char[length];
                int pairLength;
                // An odd length leaves a last char without a partner, so it is only shifted: for
                // length 5 the pairs are 0-1 and 2-3, and char 4 becomes input[4] - shift.
                if (length % 2 != 0) {
                    int flowOdd = decodeCounterEven + 53;
                    decodeCounterOdd = flowOdd % 128;
                    int parityOdd = flowOdd % 2;
                    pairLength = length - 1;
                    result[pairLength] = (char) (input[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                // Pairs are read two at a time; pairLength is even here, so index + 1 stays in
                // range.
                if (pairLength > 1) {
                    state.index = 0;
                    while (state.index < pairLength) {
                        int flowPair = decodeCounterEven + 103;
                        decodeCounterOdd = flowPair % 128;
                        int parityPair = flowPair % 2;
                        state.first = input[state.index];
                        state.second = input[state.index + 1];
                        // Two equal chars are not looked up; each is just shifted back.
                        if (state.first == state.second) {
                            result[state.index] = (char) (state.first - shift);
                            result[state.index + 1] = (char) (state.second - shift);
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object locator = ReflectionCache.lookup(1447777145);
                                if (locator == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    int nameLength = 29 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                    int nameOffset = 963 - TextUtils.indexOf("", "", 0, 0);
                                    char nameKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 14882);
                                    byte zeroByte = (byte) 0;
                                    byte zeroCopy = (byte) zeroByte;
                                    locator = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 193735175, false, decodeG(zeroByte, zeroCopy, (byte) (zeroCopy | 0x37)),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                // The resolved locator receives the state and the width; its
                                // result is compared with state.secondColumn, and the row and
                                // column fields of state are read after it.
                                column = (Integer) ((Method) locator).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            // Both chars in one column: the index of the first char comes from
                            // another resolved method, and the second uses the plain row-major
                            // index.
                            if (column == state.secondColumn) {
                                int flowColumn = decodeCounterEven + 95;
                                decodeCounterOdd = flowColumn % 128;
                                int parityColumn = flowColumn % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object columnMapper = ReflectionCache.lookup(-1781539278);
                                    if (columnMapper == null) {
                                        int nameLength = KeyEvent.keyCodeFromString("") + 58;
                                        int nameOffset = 1184 - Color.alpha(0);
                                        char nameKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 58027);
                                        byte zeroByte = (byte) 0;
                                        byte zeroCopy = (byte) zeroByte;
                                        columnMapper = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -938956980, false, decodeG(zeroByte, zeroCopy, (byte) zeroCopy),
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) columnMapper).invoke(null, args);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decode;
                                }
                                // Row-major index: row 2, column 3 in a table 5 wide gives 2 * 5 +
                                // 3 = 13.
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                int flowRow = decodeCounterEven + 107;
                                decodeCounterOdd = flowRow % 128;
                                int parityRow = flowRow % 2;
                                // Both chars in one row: each column moves one to the left and
                                // wraps, so with width 5 column 0 becomes (0 + 5 - 1) % 5 = 4.
                                state.firstColumn = (state.firstColumn
                                        + width - 1) % width;
                                state.secondColumn = (state.secondColumn
                                        + width - 1) % width;
                                int firstIndex = state.firstRow * width
                                        + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            } else {
                                // Different row and column: the two chars swap columns and keep
                                // their rows, taking the other corners of their rectangle.
                                int firstIndex = state.firstRow * width
                                        + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            }
                        }
                        state.index += 2;
                    }
                }
                // Every output char, whether from a pair, an equal pair or the odd last char, is
                // XORed with the same constant.
                for (int i = 0; i < length; i++) {
                    int flowXor = decodeCounterOdd + 123;
                    decodeCounterEven = flowXor % 128;
                    int parityXor = flowXor % 2;
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initialiser, so the seed is set once when the class loads.
     */
    static void initWriteSeed() {
        writeSeed = 1800693556;
    }

    /**
     * Builds count * 4 + 1 bytes: the first is seed + 67, and each next one subtracts the source
     * byte at the current position. With count 0, last is 0 and the loop returns after one byte
     * without reading source. The hibyte-0 String constructor turns each byte into a char from 0
     * to 255.
     */
    private static String decodeG(byte count, byte start, short seed) {
        int last = count * 4;
        int position = 4 - start * 3;
        byte[] source = encodedA;
        int value = seed + 67;
        byte[] bytes = new byte[last + 1];
        int index = -1;
        // With a null source the start value is negated and offset by last; with count 0 no source
        // byte is read after that.
        if (source == null) {
            value = -value + last;
            position++;
            index = -1;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            if (index == last) {
                return new String(bytes, 0);
            }
            value = -source[position] + value;
            position++;
        }
    }

    /**
     * Produces count * 3 + 28 bytes: the start value is 82 - seed * 17 and each next one subtracts
     * source[position] and adds 2, starting at start * 27 + 4. Only the low 8 bits of each value
     * are kept.
     */
    private static void decodeD(int seed, byte count, byte start, Object[] out) {
        byte[] source = encodedL;
        int position = start * 27 + 4;
        int value = 82 - seed * 17;
        int length = count * 3 + 28;
        byte[] bytes = new byte[length];
        int index;
        if (source == null) {
            value = length + -value + 2;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            // The byte is stored before the length test, so the last byte written is the one at
            // index length - 1.
            bytes[index] = (byte) value;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + -source[position] + 2;
            position++;
            index = next;
        }
    }

    /**
     * Produces count * 29 + 20 bytes: the start value is seed * 26 + 73, and each next one adds a
     * source byte and subtracts 3. Only the low 8 bits of each value are kept.
     */
    private static void decodeF(int seed, short start, byte count, Object[] out) {
        int position = start + 4;
        byte[] source = encodedD;
        int length = count * 29 + 20;
        int value = seed * 26 + 73;
        byte[] bytes = new byte[length];
        int index;
        if (source == null) {
            value = length + position - 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (++index == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            // position is moved before the read, so the first byte used is source[start + 5], not
            // source[start + 4].
            position++;
            value = value + source[position] - 3;
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged, checked or not; the
     * RuntimeException return type lets callers write throw rethrow(e), so the compiler accepts
     * their paths as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
