/*
 * Computes a message digest of the bytes written to it: each write forwards bytes to the
 * MessageDigest given at construction, and close finishes that digest and keeps it for getDigest.
 * Before finishing, close runs a check through classes and methods that ReflectionRegistry
 * resolves at run time. It reuses a stored result while a stored time value is recent, and
 * otherwise recomputes the result from a Context and this object's identity hash. The outcome
 * either sets the closed flag and finishes the digest, or ends in a RuntimeException. Class, field
 * and method names are built at run time by three byte-table decoders, a grid-based pair decoder
 * and an XOR keystream decoder, all sharing static counters. Writes throw IOException once the
 * closed flag is set, and getDigest returns null until a close has reached its end.
 */
package cz.msebera.android.httpclient.impl.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import runtime.PlayfairState;
import runtime.ReflectionRegistry;
import runtime.XorCipherState;

/**
 * An OutputStream that keeps nothing it is given: bytes go straight into the digester, so the
 * stream itself holds no buffer. The static fields serve the run-time decoders and the counters
 * that most methods advance.
 */
class HttpEntityDigester extends OutputStream {
    /**
     * Read by both write methods and by close, and written only at the end of close. While it is
     * true, writes throw IOException and close returns at once.
     */
    private boolean closed;
    /**
     * Holds the finished digest. It stays null until close reaches the call to digest(), so
     * getDigest before that returns null.
     */
    private byte[] digest;
    /**
     * Supplied by the caller. Every byte passed to write or write(byte[], int, int) goes into this
     * digest until close finishes it.
     */
    private final MessageDigest digester;
    /**
     * With indexB, a pair of counters kept between 0 and 127 by the % 128 steps inside xorDecode
     * and playfairDecode. Each decoder step reads one counter and writes the other.
     */
    private static int indexA = 0;
    private static int indexB = 1;
    private static final byte[] dataA = {};
    private static final int limitB = 126;
    /**
     * With stateB, a pair of counters stepped by the stream methods and the static initializer.
     * Every update takes a non-negative sum modulo 128, so both stay between 0 and 127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Set by initState. When it is not null, playfairDecode passes each of its characters through
     * a resolved method to build the grid alphabet.
     */
    private static char[] cacheChars;
    /**
     * Set by initState. playfairDecode passes it through the same per-character method as the
     * alphabet to get the grid width.
     */
    private static char seedChar;
    /**
     * keyLong, keyInt and maskChar are each XORed with one shared long constant and folded into
     * every output character of xorDecode.
     */
    private static long keyLong = -7995879790390645218L;
    private static int keyInt = -754291170;
    private static char maskChar = '\u7fd0';
    private static final byte[] dataD = {};
    private static final int limitE = 19;
    private static final byte[] dataG = {};
    private static final int limitH = 82;

    static {
        // Must run before anything else in the static block, because playfairDecode reads
        // cacheChars and seedChar, which only initState assigns.
        initState();
        int next = stateB + 61;
        stateA = next % 128;
        int parity = next % 2;
    }

    /**
     * The stream does not own the MessageDigest beyond this use: it only updates it and later
     * calls digest() on it.
     */
    HttpEntityDigester(MessageDigest messageDigest) {
        this.digester = messageDigest;
        // Clears any data already in the supplied digest, so the result covers only bytes written
        // through this stream.
        messageDigest.reset();
    }

    @Override
    public void write(int b) throws IOException {
        int ignored = 2 % 2;
        // Steps stateB from stateA on every single-byte write. The even or odd result chooses
        // between two branches that both test the closed flag.
        int next = stateA + 115;
        stateB = next % 128;
        check: {
            if (next % 2 == 0) {
                boolean closed = this.closed;
                int trap = 5 / 0;
                if (closed) {
                    break check;
                }
            } else if (this.closed) {
                break check;
            }
            // Only the low eight bits of the int are digested. For example, write(0x1FF) feeds the
            // byte 0xFF, the same as write(255).
            this.digester.update((byte) b);
            int after = stateA + 67;
            stateB = after % 128;
            int parity = after % 2;
            return;
        }
        // Reached only through the break statements above, that is, only when the closed flag is
        // set.
        throw new IOException("Stream has been already closed");
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        int ignored = 2 % 2;
        int counter = stateA;
        int next = counter + 53;
        stateB = next % 128;
        int parity = next % 2;
        // The closed check comes before any digest update, so a write refused with IOException
        // leaves the digest state unchanged.
        if (this.closed) {
            throw new IOException("Stream has been already closed");
        }
        counter += 77;
        stateB = counter % 128;
        int counterParity = counter % 2;
        // The range goes to MessageDigest unchanged. MessageDigest.update throws
        // IllegalArgumentException when offset and length don't fit inside buffer, and no check
        // here comes first.
        this.digester.update(buffer, offset, length);
        int after = stateA + 63;
        stateB = after % 128;
        if (after % 2 == 0) {
            int trap = 79 / 0;
        }
    }

    // Resolves helpers reflectively and derives the closed flag from their result before finishing the digest.
    @Override
    public void close() throws IOException {
        // Every Throwable raised below, checked or not, reaches the outer catch and is rethrown
        // through sneakyThrow. close can therefore throw more than its declared IOException.
        try {
            int ignored = 2 % 2;
            int counter = stateA;
            int next = counter + 57;
            stateB = next % 128;
            // A second call to close after the flag has been set returns without touching the
            // digest or the stored state.
            if (next % 2 == 0) {
                boolean closed = this.closed;
                int trap = 71 / 0;
                if (closed) {
                    return;
                }
            } else if (this.closed) {
                return;
            }
            counter += 13;
            stateB = counter % 128;
            int parity = counter % 2;
            Throwable failure;
            // Three labeled blocks steer the flow. Leaving refresh recomputes the check result,
            // leaving checked goes straight to the result comparison, and leaving failed sends a
            // caught Throwable to the unwrap-and-rethrow step at the end.
            failed: {
                byte[] literals;
                Object[] result;
                checked: {
                    refresh: {
                        try {
                            int offset = TextUtils.indexOf("", "") + 715;
                            int size = 29 - android.os.Process.getGidForName("");
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            // Resolves the class whose static fields hold a stored check result
                            // and a stored time value. The same class is resolved again further on
                            // for reading and writing those fields.
                            Class holder = (Class) ReflectionRegistry.loadClass(offset, size,
                                    (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1));
                            literals = dataA;
                            byte seed = (byte) literals[24];
                            byte seedCopy = (byte) seed;
                            Object[] fieldName = new Object[1];
                            decodeLiteralA(seed, seedCopy, (byte) (seedCopy - 1), fieldName);
                            // Reads a static long field, since the receiver is null. It holds the
                            // time value saved by the last recompute and is checked against -1
                            // first.
                            long lastCheck = holder.getField((String) fieldName[0]).getLong(null);
                            // A stored value of -1 forces a full recompute instead of reusing the
                            // stored result.
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            char[] encoded = {};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            byte shift = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23);
                            int count = TextUtils.getOffsetAfter("", 0) + 22;
                            Object[] className = new Object[1];
                            playfairDecode(encoded, shift, count, className);
                            Class<?> timeClass = Class.forName((String) className[0]);
                            char[] encodedMethod = {};
                            byte methodShift = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 33);
                            int methodCount = 15 - Drawable.resolveOpacity(0, 0);
                            Object[] methodName = new Object[1];
                            playfairDecode(encodedMethod, methodShift, methodCount, methodName);
                            // The stored value is treated as stale once 1939 added to it falls
                            // below the value the resolved no-argument method returns now. For
                            // example, stored 1000 and current 3000 give 2939 < 3000, so the path
                            // recomputes; a current value of 2500 keeps the stored result.
                            if (lastCheck + 1939L < ((Long) timeClass.getDeclaredMethod((String) methodName[0])
                                    .invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception exception) {
                            // Any reflection or decoding failure in the freshness test becomes a
                            // RuntimeException that carries no message or cause.
                            throw new RuntimeException();
                        }
                        // Reached only when the stored time is recent. This path reuses the stored
                        // state object instead of calling the check again.
                        Class holder = (Class) ReflectionRegistry.loadClass(Color.red(0) + 715,
                                30 - View.resolveSize(0, 0), (char) (TextUtils.indexOf("", '0', 0) + 1));
                        byte seed = literals[24];
                        byte seedLess = (byte) (seed - 1);
                        Object[] fieldName = new Object[1];
                        decodeLiteralA(seedLess, (byte) seedLess, (byte) seed, fieldName);
                        // Reads the stored result object that a previous recompute wrote through
                        // set(null, result).
                        Object state = holder.getField((String) fieldName[0]).get(null);
                        try {
                            Object[] hashArgs = new Object[3];
                            hashArgs[2] = 17;
                            hashArgs[1] = 0;
                            hashArgs[0] = 890666222;
                            // Each reflective Method is looked up once and kept in
                            // ReflectionRegistry.methodCache under a fixed integer key. Key
                            // 1047786722 is shared with the later token step, so whichever runs
                            // first fills it for both.
                            Object hashMethod = ReflectionRegistry.methodCache.get(1047786722);
                            if (hashMethod == null) {
                                Class hashClass = (Class) ReflectionRegistry.loadClass(715
                                        - KeyEvent.keyCodeFromString(""),
                                        30 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        (char) (-1 - MotionEvent.axisFromString("")));
                                byte hashSeed = (byte) literals[24];
                                byte hashSeedCopy = (byte) hashSeed;
                                Object[] hashName = new Object[1];
                                decodeLiteralA(hashSeed, hashSeedCopy, (byte) (hashSeedCopy - 1), hashName);
                                hashMethod = hashClass.getMethod((String) hashName[0], int.class, int.class, int.class);
                                ReflectionRegistry.methodCache.put(1047786722, hashMethod);
                            }
                            // The three-int call returns an int, which is passed with the stored
                            // state to the lookup method to produce the result array.
                            int hash = (Integer) ((Method) hashMethod).invoke(null, hashArgs);
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = hash;
                            lookupArgs[0] = state;
                            Object lookupMethod = ReflectionRegistry.methodCache.get(-58496120);
                            if (lookupMethod == null) {
                                lookupMethod = ((Class) ReflectionRegistry.loadClass(Color.argb(0, 0, 0, 0) + 2331,
                                        KeyEvent.normalizeMetaState(0) + 9,
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ReflectionRegistry.methodCache.put(-58496120, lookupMethod);
                            }
                            // Leaving the checked block skips the whole recompute path and goes
                            // directly to comparing result entries.
                            result = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
                            break checked;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    // Recompute path. It gets a Context, computes an identity value for this
                    // stream, calls the check method, then stores the new result and a fresh time
                    // value.
                    char[] encodedContext = {};
                    byte contextShift = (byte) (android.os.Process.myPid() >> 22);
                    int contextCount = Drawable.resolveOpacity(0, 0) + 26;
                    Object[] contextClassName = new Object[1];
                    playfairDecode(encodedContext, contextShift, contextCount, contextClassName);
                    Class<?> contextHolder = Class.forName((String) contextClassName[0]);
                    char[] encodedGetter = {};
                    byte getterShift = (byte) (Color.green(0) + 69);
                    int getterCount = 18 - KeyEvent.keyCodeFromString("");
                    Object[] getterName = new Object[1];
                    playfairDecode(encodedGetter, getterShift, getterCount, getterName);
                    // Calls a static no-argument getter resolved from run-time decoded names and
                    // casts its return value to Context.
                    Context context = (Context) contextHolder.getMethod((String) getterName[0]).invoke(null, null);
                    // A null Context is passed on unchanged. A non-null one is swapped for its
                    // application context before being handed to the check.
                    if (context != null) {
                        int contextNext = stateB + 65;
                        stateA = contextNext % 128;
                        if (contextNext % 2 != 0) {
                            context = context.getApplicationContext();
                            int trap = 0 / 0;
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                    char[] encodedHash = {};
                    float minVolume = AudioTrack.getMinVolume();
                    byte hashShift = (byte) (22 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int hashCount = 16 - (convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object[] hashClassName = new Object[1];
                    playfairDecode(encodedHash, hashShift, hashCount, hashClassName);
                    Class<?> hashHolder = Class.forName((String) hashClassName[0]);
                    char[] encodedHashMethod = {};
                    byte hashMethodShift = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 126);
                    int hashMethodCount = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] hashMethodName = new Object[1];
                    playfairDecode(encodedHashMethod, hashMethodShift, hashMethodCount, hashMethodName);
                    // Calls a static method taking one Object with this stream as the argument,
                    // and keeps its int result as the identity argument of the check.
                    int identity = ((Integer) hashHolder.getMethod((String) hashMethodName[0], Object.class)
                            .invoke(null, this)).intValue();
                    int identityNext = stateA + 85;
                    stateB = identityNext % 128;
                    int identityParity = identityNext % 2;
                    try {
                        // The check takes the Context, the identity value, 0 and a fixed int, in
                        // that order, and returns an Object[] used as the result.
                        Object[] checkArgs = new Object[4];
                        checkArgs[3] = 890666222;
                        checkArgs[2] = 0;
                        checkArgs[1] = identity;
                        checkArgs[0] = context;
                        byte checkSeed = (byte) (limitE & 5);
                        byte[] checkLiterals = dataD;
                        byte checkCode = (byte) checkLiterals[19];
                        Object[] checkClassName = new Object[1];
                        decodeLiteralB(checkSeed, checkCode, (byte) (checkCode + 1), checkClassName);
                        // The check's class and method names both come from decodeLiteralB, fed
                        // the same table byte in different argument orders.
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte methodCode = checkLiterals[19];
                        byte methodCodeCopy = (byte) methodCode;
                        Object[] checkMethodName = new Object[1];
                        decodeLiteralB(methodCodeCopy, (byte) (methodCodeCopy + 1), (byte) methodCode, checkMethodName);
                        String checkMethod = (String) checkMethodName[0];
                        Class[] parameterTypes = new Class[4];
                        char[] encodedType = {};
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int typeKey = -1648291689
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        char[] typeTable = {};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char typeMask = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        char[] typeChars = {};
                        Object[] typeName = new Object[1];
                        // Builds the class name of the check's first parameter type. The other
                        // three parameters are int.
                        xorDecode(encodedType, typeKey, typeTable, typeMask, typeChars, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        result = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable thrown) {
                        // Reflective calls wrap what the target throws in
                        // InvocationTargetException. Rethrowing the cause when present makes the
                        // caller see the original Throwable.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    Class stateHolder = (Class) ReflectionRegistry.loadClass(715 - View.combineMeasuredStates(0, 0),
                            TextUtils.indexOf("", '0', 0) + 31,
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    byte stateSeed = literals[24];
                    byte stateSeedLess = (byte) (stateSeed - 1);
                    Object[] stateFieldName = new Object[1];
                    decodeLiteralA(stateSeedLess, (byte) stateSeedLess, (byte) stateSeed, stateFieldName);
                    // Saves the new result in a static field, so a close on any instance within
                    // the freshness window takes the reuse path.
                    stateHolder.getField((String) stateFieldName[0]).set(null, result);
                    long longValue;
                    try {
                        char[] encodedTime = {};
                        byte timeShift = (byte) (24 - View.resolveSizeAndState(0, 0, 0));
                        int timeCount = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22;
                        Object[] timeClassName = new Object[1];
                        playfairDecode(encodedTime, timeShift, timeCount, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        char[] encodedTimeMethod = {};
                        byte timeMethodShift = (byte) ((android.os.Process.myPid() >> 22) + 33);
                        int timeMethodCount = TextUtils.lastIndexOf("", '0') + 16;
                        Object[] timeMethodName = new Object[1];
                        playfairDecode(encodedTimeMethod, timeMethodShift, timeMethodCount, timeMethodName);
                        // Takes the current time value from the same kind of resolved method the
                        // freshness test uses. The stored value is therefore comparable on the
                        // next close.
                        longValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null))
                                .longValue();
                    } catch (Exception exception) {
                        // As in the freshness test, a failure here becomes a bare
                        // RuntimeException.
                        throw new RuntimeException();
                    }
                    Long checkTime = longValue;
                    int timeOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 715;
                    int timeSize = 30 - View.MeasureSpec.getMode(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class timeHolder = (Class) ReflectionRegistry.loadClass(timeOffset, timeSize,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    byte timeSeed = (byte) literals[24];
                    byte timeSeedCopy = (byte) timeSeed;
                    Object[] timeFieldName = new Object[1];
                    decodeLiteralA(timeSeed, timeSeedCopy, (byte) (timeSeedCopy - 1), timeFieldName);
                    // Stores the time value only after the result field has been written, so a
                    // stored time never comes before a stored result.
                    timeHolder.getField((String) timeFieldName[0]).set(null, checkTime);
                }
                // Both paths meet here. Entries 0 and 1 of the result are int arrays, and only
                // their first elements are compared. Equal values lead to finishing the stream.
                int expected = ((int[]) result[1])[0];
                int actual = ((int[]) result[0])[0];
                if (actual == expected) {
                    // Entry 4 of the result supplies the token, hashed the same way the
                    // stored-state path hashes its fixed argument.
                    int token = ((int[]) result[4])[0];
                    Object[] confirmation;
                    try {
                        Object[] hashArgs = new Object[3];
                        hashArgs[2] = 17;
                        hashArgs[1] = 0;
                        hashArgs[0] = token;
                        // Uses the same cache keys as the stored-state path, so a second lookup of
                        // either Method does not repeat the reflection.
                        Object hashMethod = ReflectionRegistry.methodCache.get(1047786722);
                        if (hashMethod == null) {
                            Class hashClass = (Class) ReflectionRegistry.loadClass(763
                                    - AndroidCharacter.getMirror('0'), 30 - TextUtils.getOffsetAfter("", 0),
                                    (char) TextUtils.indexOf("", "", 0));
                            byte hashSeed = (byte) literals[24];
                            byte hashSeedCopy = (byte) hashSeed;
                            Object[] hashName = new Object[1];
                            decodeLiteralA(hashSeed, hashSeedCopy, (byte) (hashSeedCopy - 1), hashName);
                            hashMethod = hashClass.getMethod((String) hashName[0], int.class, int.class, int.class);
                            ReflectionRegistry.methodCache.put(1047786722, hashMethod);
                        }
                        int hash = (Integer) ((Method) hashMethod).invoke(null, hashArgs);
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = hash;
                        lookupArgs[0] = result;
                        Object lookupMethod = ReflectionRegistry.methodCache.get(-58496120);
                        if (lookupMethod == null) {
                            int lookupOffset = 2330 - TextUtils.indexOf("", '0');
                            int lookupSize = 9 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            float maxVolume = AudioTrack.getMaxVolume();
                            lookupMethod = ((Class) ReflectionRegistry.loadClass(lookupOffset, lookupSize,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            ReflectionRegistry.methodCache.put(-58496120, lookupMethod);
                        }
                        confirmation = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // Obfuscated arithmetic that turns the returned value into the closed flag.
                    int flag = ((int[]) confirmation[4])[0];
                    // The closed flag comes only from element 0 of entry 4 of the confirmation
                    // array, passed through the integer steps below. The other entries are not
                    // read.
                    int square = flag * flag;
                    int scaled = -(1427141083 * flag);
                    int mixed = ((square | scaled) << 1) - (square ^ scaled) - ~-(flag * 837829845) - 1;
                    int shifted = (mixed & 0x8897ae40) + (0x8897ae40 | mixed);
                    int high = shifted >> 21;
                    int highPart = ((high & ~0xffe) + (high | 0xfffff001)) / 2048;
                    int highOdd = (highPart & 1) + (highPart | 1);
                    int middle = shifted >> 19;
                    int middlePart = ((middle ^ 0xffffc001) + ((middle & ~0x3ffe) << 1)) / 8192;
                    int combined = -((middlePart & 1) + (middlePart | 1) ^ (shifted & highOdd) + (highOdd | shifted));
                    int adjusted = (combined ^ 4) + ((combined & 4) << 1);
                    int top = adjusted >> 23;
                    int topPart = ((top & ~0x3fe) + (top | 0xfffffc01)) / 512;
                    int topOdd = (topPart ^ 1) + ((topPart & 1) << 1);
                    // Division binds tighter than &, so the flag is bit 0 of 4544 / (masked *
                    // 1136). For example, masked 4 gives 4544 / 4544 = 1, so closed becomes true,
                    // while masked 1 gives 4, so closed becomes false.
                    this.closed = (4544 / ((-((topOdd ^ 1) + ((topOdd & 1) << 1)) & adjusted) * 1136) & 1) != 0;
                    // Finishing the digest also resets the MessageDigest, so the stored array is
                    // the only record of the written data.
                    this.digest = this.digester.digest();
                    // Runs the base OutputStream close only on this success path.
                    super.close();
                    return;
                }
                // Mismatch path. Two resolved methods each receive the result array, and their
                // return values are collected into details.
                List details = new ArrayList<>();
                Object first;
                try {
                    Object[] readArgs = {result};
                    Object readMethod = ReflectionRegistry.methodCache.get(766328864);
                    if (readMethod == null) {
                        int readOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2331;
                        int readSize = 9 - Drawable.resolveOpacity(0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        readMethod = ((Class) ReflectionRegistry.loadClass(readOffset, readSize,
                                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                .getMethod("read", Object[].class);
                        ReflectionRegistry.methodCache.put(766328864, readMethod);
                    }
                    first = ((Method) readMethod).invoke(null, readArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                details.add(first);
                Object second;
                try {
                    Object[] parcelArgs = {result};
                    Object parcelMethod = ReflectionRegistry.methodCache.get(881479220);
                    if (parcelMethod == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        parcelMethod = ((Class) ReflectionRegistry.loadClass((uptimeMillis < 0L ? -1
                                : uptimeMillis == 0L ? 0 : 1) + 2330, TextUtils.indexOf("", '0', 0) + 10,
                                (char) (android.os.Process.myTid() >> 22)))
                                .getMethod("IconCompatParcelizer", Object[].class);
                        ReflectionRegistry.methodCache.put(881479220, parcelMethod);
                    }
                    second = ((Method) parcelMethod).invoke(null, parcelArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                details.add(second);
                // The exception message is the decimal form of the compared entry-0 value, for
                // example "7".
                throw new RuntimeException(String.valueOf(actual));
            }
            // Shared exit for every failure that jumped out of the failed block: a wrapped cause
            // is thrown in place of its wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked Throwables leave close without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes text by XOR with a keystream updated through reflectively resolved helpers.
    private static void xorDecode(char[] key, int tableOffset, char[] table, char keyMask, char[] encoded,
            Object[] out) {
        // Works on copies of key and table, so the caller's arrays are never changed. The key
        // needs at least four characters, since it is indexed by state.index % 4, and the table at
        // least three, since table[2] is adjusted.
        try {
            int ignored = 2 % 2;
            XorCipherState state = new XorCipherState();
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            // Before decoding, the first key character is XORed with keyMask and tableOffset is
            // added to the third table character. Both changes affect only the copies.
            keyCopy[0] ^= keyMask;
            tableCopy[2] += (char) tableOffset;
            int length = encoded.length;
            char[] decoded = new char[length];
            state.index = 0;
            // state.index counts output characters. The loop writes exactly encoded.length
            // characters, one per pass.
            while (state.index < length) {
                int next = indexA + 23;
                indexB = next % 128;
                int parity = next % 2;
                Throwable failure;
                failed: {
                    int sourceIndex;
                    int targetIndex;
                    try {
                        Object[] sourceArgs = {state};
                        Object sourceMethod = ReflectionRegistry.methodCache.get(-195311309);
                        if (sourceMethod == null) {
                            int offset = (ViewConfiguration.getTapTimeout() >> 16) + 2220;
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            Class holder = (Class) ReflectionRegistry.loadClass(offset,
                                    40 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                    (char) (KeyEvent.keyCodeFromString("") + 64606));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeLiteralC((byte) 40, zero, (byte) zero, name);
                            sourceMethod = holder.getMethod((String) name[0], Object.class);
                            ReflectionRegistry.methodCache.put(-195311309, sourceMethod);
                        }
                        // The two resolved methods read the shared XorCipherState and give a
                        // source index into the table copy and a target index into the key and
                        // table copies.
                        sourceIndex = (Integer) ((Method) sourceMethod).invoke(null, sourceArgs);
                        Object[] targetArgs = {state};
                        Object targetMethod = ReflectionRegistry.methodCache.get(-1625251374);
                        if (targetMethod == null) {
                            Class holder = (Class) ReflectionRegistry.loadClass(1524
                                    - TextUtils.indexOf("", '0', 0, 0),
                                    18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (ImageFormat.getBitsPerPixel(0) + 30851));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeLiteralC((byte) 44, zero, (byte) zero, name);
                            targetMethod = holder.getMethod((String) name[0], Object.class);
                            ReflectionRegistry.methodCache.put(-1625251374, targetMethod);
                        }
                        targetIndex = (Integer) ((Method) targetMethod).invoke(null, targetArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // Each pass scales a key character by 32718 and hands it with a table
                    // character to the update method, which advances the state that feeds
                    // state.value below.
                    int keyProduct = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[sourceIndex];
                    try {
                        Object[] updateArgs = new Object[3];
                        updateArgs[2] = (int) tableChar;
                        updateArgs[1] = keyProduct;
                        updateArgs[0] = state;
                        Object updateMethod = ReflectionRegistry.methodCache.get(-1454451795);
                        if (updateMethod == null) {
                            Class holder = (Class) ReflectionRegistry.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                    >> 24) + 1990, (android.os.Process.myPid() >> 22) + 35,
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            byte seed = (byte) (limitH >>> 1);
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeLiteralC(seed, zero, (byte) zero, name);
                            updateMethod = holder.getMethod((String) name[0], Object.class, int.class, int.class);
                            ReflectionRegistry.methodCache.put(-1454451795, updateMethod);
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    int secondProduct = keyCopy[targetIndex] * 32718;
                    char secondChar = tableCopy[sourceIndex];
                    char mixedChar;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) secondChar;
                        mixArgs[0] = secondProduct;
                        Object mixMethod = ReflectionRegistry.methodCache.get(717120338);
                        if (mixMethod == null) {
                            Class holder = (Class) ReflectionRegistry.loadClass(TextUtils.indexOf("", '0', 0, 0)
                                    + 1830, 16 - KeyEvent.normalizeMetaState(0), (char) TextUtils.indexOf("", "", 0));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeLiteralC((byte) 43, zero, (byte) zero, name);
                            mixMethod = holder.getMethod((String) name[0], int.class, int.class);
                            ReflectionRegistry.methodCache.put(717120338, mixMethod);
                        }
                        // The mix method turns the second key product and table character into the
                        // character written back to the table at the target index.
                        mixedChar = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    tableCopy[targetIndex] = mixedChar;
                    // The key copy changes as it is used, so every output character depends on all
                    // earlier passes and the same input gives the same output only from the same
                    // starting key.
                    keyCopy[targetIndex] = state.value;
                    int position = state.index;
                    char encodedChar = encoded[state.index];
                    // The output character is the updated key character XORed with the encoded
                    // character and with the three static key fields, each unmasked by the shared
                    // long constant, then truncated to 16 bits.
                    decoded[position] = (char) (int) (keyCopy[targetIndex] ^ encodedChar ^ (keyLong ^ 0x9108edb1d30a6e1eL)
                            ^ (int) (keyInt ^ 0x9108edb1d30a6e1eL)
                            ^ (char) (int) (maskChar ^ 0x9108edb1d30a6e1eL));
                    state.index++;
                    int after = indexB + 107;
                    indexA = after % 128;
                    if (after % 2 != 0) {
                        int remainder = 5 % 4;
                    }
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Assigned only after every position has been filled. A failure in any pass leaves
            // out[0] unchanged.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes digraph-encoded text against a character grid (Playfair style).
    private static void playfairDecode(char[] encoded, byte shift, int length, Object[] out) {
        // Decodes the first length characters of encoded and needs encoded to hold at least length
        // characters. The result goes into out[0].
        try {
            int ignored = 2 % 2;
            PlayfairState state = new PlayfairState();
            char[] alphabet = cacheChars;
            Throwable failure;
            failed: {
                // When cacheChars is set, the grid alphabet is each of its characters passed
                // through a resolved one-int method. Otherwise a null alphabet is kept, which only
                // the equal-pair and trailing-character steps avoid reading.
                if (alphabet != null) {
                    int next = indexA + 43;
                    indexB = next % 128;
                    int alphabetLength;
                    char[] mapped;
                    int position;
                    if (next % 2 == 0) {
                        alphabetLength = alphabet.length;
                        mapped = new char[alphabetLength];
                        position = 1;
                    } else {
                        alphabetLength = alphabet.length;
                        mapped = new char[alphabetLength];
                        position = 0;
                    }
                    for (; position < alphabetLength; position++) {
                        int step = indexA + 9;
                        indexB = step % 128;
                        int parity = step % 2;
                        char original = alphabet[position];
                        char mappedChar;
                        try {
                            Object[] charArgs = {(int) original};
                            Object charMethod = ReflectionRegistry.methodCache.get(-1126956441);
                            if (charMethod == null) {
                                int offset = 1676 - Color.argb(0, 0, 0, 0);
                                int size = View.MeasureSpec.makeMeasureSpec(0, 0) + 50;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class holder = (Class) ReflectionRegistry.loadClass(offset, size,
                                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 33809));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeLiteralC((byte) 53, zero, (byte) zero, name);
                                charMethod = holder.getMethod((String) name[0], int.class);
                                ReflectionRegistry.methodCache.put(-1126956441, charMethod);
                            }
                            mappedChar = (Character) ((Method) charMethod).invoke(null, charArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        mapped[position] = mappedChar;
                    }
                    alphabet = mapped;
                }
                // The grid width comes from seedChar through the same method as the alphabet.
                // Cache key -1126956441 is shared, so the method is resolved at most once.
                char seed = HttpEntityDigester.seedChar;
                char width;
                try {
                    Object[] widthArgs = {(int) seed};
                    Object widthMethod = ReflectionRegistry.methodCache.get(-1126956441);
                    if (widthMethod == null) {
                        Class holder = (Class) ReflectionRegistry.loadClass(-16775540 - Color.rgb(0, 0, 0),
                                50 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                (char) (33810 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        decodeLiteralC((byte) 53, zero, (byte) zero, name);
                        widthMethod = holder.getMethod((String) name[0], int.class);
                        ReflectionRegistry.methodCache.put(-1126956441, widthMethod);
                    }
                    width = (Character) ((Method) widthMethod).invoke(null, widthArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                char[] decoded = new char[length];
                int pairEnd;
                // An odd length leaves a trailing single character, which is only shifted back by
                // shift. For example, length 5 decodes pairs 0–1 and 2–3, and character 4 becomes
                // encoded[4] minus shift.
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    decoded[pairEnd] = (char) (encoded[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                if (pairEnd > 1) {
                    state.index = 0;
                    while (state.index < pairEnd) {
                        state.first = encoded[state.index];
                        state.second = encoded[state.index + 1];
                        // A pair of equal characters is not looked up in the grid. Both characters
                        // are just shifted back by shift.
                        if (state.first == state.second) {
                            int step = indexB + 83;
                            indexA = step % 128;
                            int parity = step % 2;
                            decoded[state.index] = (char) (state.first - shift);
                            decoded[state.index + 1] = (char) (state.second - shift);
                        } else {
                            int column;
                            try {
                                Object[] columnArgs = new Object[13];
                                columnArgs[12] = state;
                                columnArgs[11] = (int) width;
                                columnArgs[10] = state;
                                columnArgs[9] = state;
                                columnArgs[8] = (int) width;
                                columnArgs[7] = state;
                                columnArgs[6] = state;
                                columnArgs[5] = (int) width;
                                columnArgs[4] = state;
                                columnArgs[3] = state;
                                columnArgs[2] = (int) width;
                                columnArgs[1] = state;
                                columnArgs[0] = state;
                                Object columnMethod = ReflectionRegistry.methodCache.get(-108156568);
                                if (columnMethod == null) {
                                    Class holder = (Class) ReflectionRegistry.loadClass(1845 - Color.blue(0),
                                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 21,
                                            (char) (ViewConfiguration.getScrollBarSize() >> 8));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeLiteralC(zero, zeroCopy, (byte) zeroCopy, name);
                                    columnMethod = holder.getMethod((String) name[0], Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    ReflectionRegistry.methodCache.put(-108156568, columnMethod);
                                }
                                // The resolved method receives state several times along with
                                // width. The branches below read row and column fields of state,
                                // which this method never sets itself.
                                column = (Integer) ((Method) columnMethod).invoke(null, columnArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            // Same-column case. The first output index comes from a further
                            // resolved method, and the second is row times width plus column.
                            if (column == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] indexArgs = new Object[11];
                                    indexArgs[10] = state;
                                    indexArgs[9] = (int) width;
                                    indexArgs[8] = state;
                                    indexArgs[7] = (int) width;
                                    indexArgs[6] = (int) width;
                                    indexArgs[5] = state;
                                    indexArgs[4] = state;
                                    indexArgs[3] = (int) width;
                                    indexArgs[2] = (int) width;
                                    indexArgs[1] = state;
                                    indexArgs[0] = state;
                                    Object indexMethod = ReflectionRegistry.methodCache.get(-133149654);
                                    if (indexMethod == null) {
                                        indexMethod = ((Class) ReflectionRegistry.loadClass(488
                                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                12 - KeyEvent.keyCodeFromString(""),
                                                (char) (Gravity.getAbsoluteGravity(0, 0) + 27408)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionRegistry.methodCache.put(-133149654, indexMethod);
                                    }
                                    firstIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                decoded[state.index] = alphabet[firstIndex];
                                decoded[state.index + 1] = alphabet[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                int step = indexA + 43;
                                indexB = step % 128;
                                int parity = step % 2;
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                decoded[state.index] = alphabet[firstIndex];
                                decoded[state.index + 1] = alphabet[secondIndex];
                            } else {
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                decoded[state.index] = alphabet[firstIndex];
                                decoded[state.index + 1] = alphabet[secondIndex];
                            }
                        }
                        // Pairs are consumed two at a time until pairEnd, which is always even, so
                        // state.index + 1 stays in range.
                        state.index += 2;
                    }
                }
                // Final pass over all length characters. Counter parity decides each step: even
                // XORs with 0x359a and moves one place, odd XORs with 0x52c7 and jumps 88 places.
                int position = 0;
                while (position < length) {
                    int step = indexB + 57;
                    indexA = step % 128;
                    if (step % 2 != 0) {
                        decoded[position] ^= 0x52c7;
                        position += 88;
                        continue;
                    }
                    decoded[position] ^= 0x359a;
                    position++;
                }
                out[0] = new String(decoded);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the array stored by close itself, not a copy. Changes a caller makes to it are seen
     * by later callers.
     */
    public byte[] getDigest() {
        int ignored = 2 % 2;
        int counter = stateB;
        int next = counter + 45;
        stateA = next % 128;
        int parity = next % 2;
        byte[] digest = this.digest;
        int after = counter + 75;
        stateA = after % 128;
        int afterParity = after % 2;
        return digest;
    }

    /**
     * Called from the static initializer. Its two assignments are the only writes to cacheChars
     * and seedChar.
     */
    static void initState() {
        cacheChars = new char[]{};
        seedChar = '\u0ca0';
    }

    /**
     * Builds lengthCode * 39 + 5 bytes; for example, lengthCode 1 gives 44. The first byte is
     * valueCode * 42 + 77, and each later byte adds the next dataA entry, starting at index 47 -
     * startCode * 43. The bytes become characters 0–255 through the String(byte[], int)
     * constructor with a zero high byte.
     */
    private static void decodeLiteralA(byte lengthCode, byte startCode, short valueCode, Object[] out) {
        int value = valueCode * 42 + 77;
        byte[] source = dataA;
        int sourceIndex = 46 - startCode * 43;
        int scaled = lengthCode * 39;
        byte[] bytes = new byte[scaled + 5];
        int last = scaled + 4;
        int position = -1;
        if (source == null) {
            value = sourceIndex + last;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            sourceIndex++;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value += source[sourceIndex];
        }
    }

    /**
     * Builds 17 - lengthCode * 12 bytes; for example, lengthCode 1 gives 5. The first byte is 119
     * - valueCode * 8, and each later byte subtracts the next dataD entry plus 7, reading from
     * index 20 - startCode * 16.
     */
    private static void decodeLiteralB(short valueCode, int lengthCode, int startCode, Object[] out) {
        int length = 17 - lengthCode * 12;
        int value = 119 - valueCode * 8;
        int sourceIndex = 20 - startCode * 16;
        byte[] source = dataD;
        byte[] bytes = new byte[length];
        int position;
        if (source == null) {
            sourceIndex++;
            value = length + -value - 7;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[sourceIndex];
            sourceIndex++;
            value = value + -delta - 7;
            position = nextPosition;
        }
    }

    /**
     * Builds 1 - lengthCode * 3 bytes, starting at valueCode + 67 and adding dataG entries from
     * index 4 - startCode * 4. Every call here passes lengthCode 0, which gives a one-character
     * name and reads no table entry.
     */
    private static void decodeLiteralC(int valueCode, int lengthCode, byte startCode, Object[] out) {
        int scaled = lengthCode * 3;
        int sourceIndex = 4 - startCode * 4;
        int value = valueCode + 67;
        byte[] source = dataG;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        if (source == null) {
            position = 0;
            value = last + value;
            sourceIndex++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += source[sourceIndex];
            sourceIndex++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java erases generics, so the cast to T is not checked at run time and any Throwable,
        // checked ones included, leaves unchanged. The declared RuntimeException return is never
        // produced, and callers write throw sneakyThrow(...) only so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
