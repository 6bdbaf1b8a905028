/*
 * Wraps a single value and answers the Optional queries from it: get, or and orNull return it,
 * asSet returns a one-element set, and transform applies a function and wraps the result. Every
 * instance method reads and rewrites the shared static counters flowState and flowCounter modulo
 * 128 and branches on their parity. Before applying the function, transform resolves classes,
 * fields and methods reflectively through ReflectionRegistry, caching Method objects in its
 * int-keyed methodCache. It reuses or rebuilds a cached check result together with a stored
 * timestamp, compares two values from that result, and only then calls the function.
 * decryptString, decodeName and decodeMethodName turn the static tables into the member names used
 * for those lookups, and sneakyThrow lets any captured throwable escape unchecked.
 */
package com.google.common.base;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import runtime.CipherState;
import runtime.ReflectionRegistry;

/**
 * Optional variant that always holds a value; the final reference field is the only per-instance
 * state, and the static fields below are shared by every instance.
 */
@ElementTypesAreNonnullByDefault
final class Present<T> extends Optional<T> {
    private static final long serialVersionUID = 0L;
    /**
     * Source table for decodeMethodName, which adds successive bytes to a running value.
     */
    private static final byte[] METHOD_NAME_BYTES = {};
    private static final int METHOD_NAME_SEED;
    /**
     * decodeState and decodeParity are counters advanced modulo 128 inside decryptString; the XOR
     * loop there chooses its mask from decodeState.
     */
    private static int decodeState;
    private static int decodeParity;
    /**
     * Source table for decodeName, which subtracts successive bytes from a running value;
     * transform also reads individual bytes from it (indexes 9, 16, 18 and 71) as name lengths,
     * offsets and seeds.
     */
    private static final byte[] NAME_BYTES;
    private static final int NAME_SEED;
    /**
     * flowState and flowCounter are shared by all Present instances and updated with plain
     * read-modify-write steps that use no synchronization.
     */
    private static int flowState;
    private static int flowCounter;
    /**
     * decryptString maps each character of this alphabet through a reflectively loaded method
     * before using it as the lookup grid, and maps cipherKey the same way to obtain the grid
     * width.
     */
    private static char[] cipherAlphabet;
    private static char cipherKey;
    /**
     * The wrapped value, assigned once in the constructor; equals and hashCode call methods on it
     * directly, so they rely on it being non-null.
     */
    private final T reference;

    static {
        METHOD_NAME_SEED = 128;
        decodeState = 0;
        decodeParity = 1;
        NAME_BYTES = new byte[]{};
        NAME_SEED = 141;
        flowState = 0;
        flowCounter = 1;
        cipherAlphabet = new char[]{};
        cipherKey = '\u0ca3';
    }

    /**
     * Stores the value without checking it; transform passes only values that have already gone
     * through Preconditions.checkNotNull.
     */
    Present(T reference) {
        this.reference = reference;
    }

    @Override
    public final T get() {
        int zero = 2 % 2;
        // Counter step: for example, with flowState 0, step is 69 and flowCounter becomes 69;
        // after the +15 below, flowState becomes 84.
        int step = flowState + 69;
        int wrapped = step % 128;
        flowCounter = wrapped;
        if (step % 2 == 0) {
            throw null;
        }
        T reference = this.reference;
        wrapped += 15;
        flowState = wrapped % 128;
        int parity = wrapped % 2;
        return reference;
    }

    @Override
    public final T or(T defaultValue) {
        int zero = 2 % 2;
        int step = flowCounter + 111;
        flowState = step % 128;
        int parity = step % 2;
        // A null default is rejected even though the present value is returned regardless, so
        // or(null) fails the same way whether or not a value is present; the message directs
        // callers to orNull.
        Preconditions.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
        T reference = this.reference;
        int nextStep = flowCounter + 49;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return reference;
    }

    @Override
    public final Optional<T> or(Optional<? extends T> secondChoice) {
        int zero = 2 % 2;
        int step = flowState + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        // secondChoice must be non-null, yet it is never consulted, because this instance already
        // holds a value and is returned unchanged.
        Preconditions.checkNotNull(secondChoice);
        if (parity == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public final T or(Supplier<? extends T> supplier) {
        int zero = 2 % 2;
        int step = flowCounter + 115;
        flowState = step % 128;
        int parity = step % 2;
        // The supplier is null-checked but never invoked; a present value makes the fallback
        // unnecessary.
        Preconditions.checkNotNull(supplier);
        T reference = this.reference;
        int nextStep = flowState + 21;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return reference;
    }

    @Override
    public final T orNull() {
        int zero = 2 % 2;
        int step = flowCounter + 5;
        // The chained assignment sets flowState and the local together; for example, flowCounter 1
        // gives step 6, flowState 6, then nextStep 61 and flowCounter 61.
        int wrapped = flowState = step % 128;
        int parity = step % 2;
        T reference = this.reference;
        int nextStep = wrapped + 55;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return reference;
    }

    @Override
    public final Set<T> asSet() {
        int zero = 2 % 2;
        int step = flowCounter + 29;
        flowState = step % 128;
        Set<T> set;
        if (step % 2 != 0) {
            // Collections.singleton returns an immutable one-element set that contains the
            // reference.
            set = Collections.singleton(reference);
            int crash = 37 / 0;
        } else {
            set = Collections.singleton(reference);
        }
        // The counter update reads flowCounter again rather than the flowState just written.
        int nextStep = flowCounter + 9;
        flowState = nextStep % 128;
        int parity = nextStep % 2;
        return set;
    }

    /**
     * Applies the function only after a check stage succeeds. Labeled blocks steer the flow: break
     * refresh goes to the rebuild path that creates a new check result, break checked skips to the
     * comparison with a result in hand, and break failed jumps to the cause-unwrapping code at the
     * end. The check result and its timestamp live in static fields of a reflectively loaded
     * class, so the rebuild runs only when the timestamp is missing or old.
     */
    @Override
    public final <V> Optional<V> transform(Function<? super T, V> function) {
        try {
            int zero = 2 % 2;
            int step = flowState + 1;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            T reference = this.reference;
            Throwable failure;
            failed: {
                byte[] nameBytes;
                Object[] checkResult;
                checked: {
                    refresh: {
                        // Reuse the cached check result unless it is missing or too old.
                        try {
                            // Each loadClass call here and below takes an int, an int and a char;
                            // every call site builds these arguments from platform query results
                            // combined with fixed numbers.
                            int classOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 692;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class holderClass = (Class) ReflectionRegistry.loadClass(classOffset,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23,
                                    (char) (KeyEvent.getMaxKeyCode() >> 16));
                            nameBytes = NAME_BYTES;
                            // The field name comes from decodeName with seed nameBytes[9] and
                            // length and offset seed - 1; the same derivation appears at 356,
                            // where the rebuild path writes the timestamp back.
                            byte seed = nameBytes[9];
                            byte length = (byte) (seed - 1);
                            Object[] nameOut = new Object[1];
                            decodeName(length, (byte) length, (byte) seed, nameOut);
                            long timestamp = holderClass.getField((String) nameOut[0]).getLong(null);
                            // A stored value of -1 means no check result has been timed yet, so
                            // the rebuild path runs.
                            if (timestamp == -1L) {
                                break refresh;
                            }
                            byte clockShift = (byte) (78 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            int clockLength = (ViewConfiguration.getScrollBarSize() >> 8) + 22;
                            char[] clockChars = {};
                            Object[] clockNameOut = new Object[1];
                            decryptString(clockShift, clockLength, clockChars, clockNameOut);
                            Class<?> clockClass = Class.forName((String) clockNameOut[0]);
                            byte methodShift = (byte) (TextUtils.indexOf("", '0', 0) + 58);
                            int methodLength = 15 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            char[] methodChars = {};
                            Object[] methodNameOut = new Object[1];
                            decryptString(methodShift, methodLength, methodChars, methodNameOut);
                            // The clock method's return value decides staleness: for example, a
                            // stored 10000 and a current 12000 give 11964 < 12000, so the result
                            // is rebuilt, while a current 11000 keeps the cached result.
                            if (timestamp + 1964L < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception exception) {
                            // Any reflection failure while reading the timestamp or clock becomes
                            // a bare RuntimeException with no cause attached.
                            throw new RuntimeException();
                        }
                        int branchStep = flowCounter + 15;
                        flowState = branchStep % 128;
                        // Both branches run the same sequence (read the cached field, obtain a
                        // key, call read); only the expressions that build the loadClass arguments
                        // differ.
                        if (branchStep % 2 != 0) {
                            int classOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 692;
                            float minVolume = AudioTrack.getMinVolume();
                            Class holderClass = (Class) ReflectionRegistry.loadClass(classOffset,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 23,
                                    (char) TextUtils.getOffsetAfter("", 0));
                            byte length = (byte) nameBytes[71];
                            byte offset = (byte) nameBytes[16];
                            Object[] nameOut = new Object[1];
                            decodeName(length, offset, (byte) (offset - 4), nameOut);
                            // The cached check result is read from the static field whose name
                            // comes from nameBytes[71] and nameBytes[16]; the rebuild path writes
                            // that same field at 332.
                            Object cached = holderClass.getField((String) nameOut[0]).get(null);
                            try {
                                Object[] keyArgs = new Object[2];
                                keyArgs[1] = 0;
                                keyArgs[0] = -623987074;
                                // Resolved Method objects are stored under fixed int keys, so name
                                // decoding and lookup happen only on the first miss; later calls
                                // take the cached Method.
                                Object keyMethod = ReflectionRegistry.methodCache.get(-1145673102);
                                if (keyMethod == null) {
                                    Class keyClass = (Class) ReflectionRegistry.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                            + 692, 23 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
                                    byte keyLength = (byte) -nameBytes[18];
                                    byte keySeed = (byte) (nameBytes[9] - 1);
                                    Object[] keyNameOut = new Object[1];
                                    decodeName(keyLength, (byte) 41, keySeed, keyNameOut);
                                    keyMethod = keyClass.getMethod((String) keyNameOut[0], int.class, int.class);
                                    ReflectionRegistry.methodCache.put(-1145673102, keyMethod);
                                }
                                // The key method receives (-623987074, 0) and returns the int
                                // passed to read as its second argument.
                                int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                                Object[] readArgs = new Object[2];
                                readArgs[1] = key;
                                readArgs[0] = cached;
                                Object readMethod = ReflectionRegistry.methodCache.get(-1018672537);
                                if (readMethod == null) {
                                    readMethod = ((Class) ReflectionRegistry.loadClass(2368
                                            - (ViewConfiguration.getTapTimeout() >> 16),
                                            14 - TextUtils.getTrimmedLength(""),
                                            (char) (AndroidCharacter.getMirror('0') + 54238)))
                                            .getMethod("read", Object[].class, int.class);
                                    ReflectionRegistry.methodCache.put(-1018672537, readMethod);
                                }
                                // read(cached, key) yields the Object[] check result; break
                                // checked then skips the rebuild and goes straight to the
                                // comparison.
                                checkResult = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                                break checked;
                            } catch (Throwable thrown) {
                                // The throwable is kept and rethrown after the labeled block,
                                // where a wrapped cause, such as one from Method.invoke, is
                                // unwrapped first.
                                failure = thrown;
                                break failed;
                            }
                        }
                        int classOffset = 692 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class holderClass = (Class) ReflectionRegistry.loadClass(classOffset,
                                23 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (android.os.Process.getGidForName("") + 1));
                        byte length = (byte) nameBytes[71];
                        byte offset = (byte) nameBytes[16];
                        Object[] nameOut = new Object[1];
                        decodeName(length, offset, (byte) (offset - 4), nameOut);
                        Object cached = holderClass.getField((String) nameOut[0]).get(null);
                        try {
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = -623987074;
                            Object keyMethod = ReflectionRegistry.methodCache.get(-1145673102);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ReflectionRegistry.loadClass(692
                                        - View.resolveSizeAndState(0, 0, 0),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23,
                                        (char) TextUtils.indexOf("", ""));
                                byte keyLength = (byte) -nameBytes[18];
                                byte keySeed = (byte) (nameBytes[9] - 1);
                                Object[] keyNameOut = new Object[1];
                                decodeName(keyLength, (byte) 41, keySeed, keyNameOut);
                                keyMethod = keyClass.getMethod((String) keyNameOut[0], int.class, int.class);
                                ReflectionRegistry.methodCache.put(-1145673102, keyMethod);
                            }
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] readArgs = new Object[2];
                            readArgs[1] = key;
                            readArgs[0] = cached;
                            Object readMethod = ReflectionRegistry.methodCache.get(-1018672537);
                            if (readMethod == null) {
                                int readOffset = 2368 - (android.os.Process.myTid() >> 22);
                                int readLength = 14 - View.resolveSizeAndState(0, 0, 0);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                readMethod = ((Class) ReflectionRegistry.loadClass(readOffset, readLength,
                                        (char) (54286 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1))))
                                        .getMethod("read", Object[].class, int.class);
                                ReflectionRegistry.methodCache.put(-1018672537, readMethod);
                            }
                            checkResult = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                            break checked;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    // Rebuild path: a class and one of its static methods taking an Object are
                    // resolved from decrypted names, and that method is invoked with this Present
                    // to obtain an int.
                    byte classShift = (byte) (14 - TextUtils.getCapsMode("", 0, 0));
                    int classLength = 15 - ExpandableListView.getPackedPositionChild(0L);
                    char[] classChars = {};
                    Object[] classNameOut = new Object[1];
                    decryptString(classShift, classLength, classChars, classNameOut);
                    Class<?> checkerClass = Class.forName((String) classNameOut[0]);
                    byte methodShift = (byte) (TextUtils.getCapsMode("", 0, 0) + 63);
                    int methodLength = ExpandableListView.getPackedPositionGroup(0L) + 16;
                    char[] methodChars = {};
                    Object[] methodNameOut = new Object[1];
                    decryptString(methodShift, methodLength, methodChars, methodNameOut);
                    int identity = ((Integer) checkerClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = -623987074;
                        checkArgs[0] = identity;
                        Object checkMethod = ReflectionRegistry.methodCache.get(430121682);
                        if (checkMethod == null) {
                            Class checkClass = (Class) ReflectionRegistry.loadClass(View.getDefaultSize(0, 0) + 692,
                                    22 - ImageFormat.getBitsPerPixel(0),
                                    (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()));
                            byte checkNameSeed = nameBytes[9];
                            byte checkNameLength = (byte) (checkNameSeed - 1);
                            Object[] checkNameOut = new Object[1];
                            decodeName(checkNameLength, (byte) checkNameLength, (byte) checkNameSeed, checkNameOut);
                            checkMethod = checkClass.getMethod((String) checkNameOut[0], int.class, int.class);
                            ReflectionRegistry.methodCache.put(430121682, checkMethod);
                        }
                        // The check method receives (identity, -623987074) and returns a fresh
                        // Object[] check result.
                        checkResult = (Object[]) ((Method) checkMethod).invoke(null, checkArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    Class holderClass = (Class) ReflectionRegistry.loadClass((ViewConfiguration.getJumpTapTimeout()
                            >> 16) + 692, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 23,
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                    byte holderNameLength = (byte) nameBytes[71];
                    byte holderNameOffset = (byte) nameBytes[16];
                    Object[] holderNameOut = new Object[1];
                    decodeName(holderNameLength, holderNameOffset, (byte) (holderNameOffset - 4), holderNameOut);
                    // The fresh result is written to the field that the reuse paths read at 207
                    // and 253, so later calls can skip the rebuild until the timestamp ages.
                    holderClass.getField((String) holderNameOut[0]).set(null, checkResult);
                    long now;
                    try {
                        byte clockShift = (byte) (77 - TextUtils.indexOf("", '0'));
                        int clockLength = 22 - TextUtils.indexOf("", "");
                        char[] clockChars = {};
                        Object[] clockNameOut = new Object[1];
                        decryptString(clockShift, clockLength, clockChars, clockNameOut);
                        Class<?> clockClass = Class.forName((String) clockNameOut[0]);
                        byte clockMethodShift = (byte) (View.resolveSizeAndState(0, 0, 0) + 57);
                        int clockMethodLength = KeyEvent.getDeadChar(0, 0) + 15;
                        char[] clockMethodChars = {};
                        Object[] clockMethodNameOut = new Object[1];
                        decryptString(clockMethodShift, clockMethodLength, clockMethodChars, clockMethodNameOut);
                        // Same clock method as the staleness test at 189, so the stored time and
                        // later readings are comparable.
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodNameOut[0]).invoke(null)).longValue();
                    } catch (Exception exception) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    int timeOffset = 692 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int timeLength = TextUtils.getOffsetBefore("", 0) + 23;
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Class timeHolderClass = (Class) ReflectionRegistry.loadClass(timeOffset, timeLength,
                            (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                    byte timeNameSeed = nameBytes[9];
                    byte timeNameLength = (byte) (timeNameSeed - 1);
                    Object[] timeNameOut = new Object[1];
                    decodeName(timeNameLength, (byte) timeNameLength, (byte) timeNameSeed, timeNameOut);
                    // Storing the current time here sets the start of the reuse window tested at
                    // 189.
                    timeHolderClass.getField((String) timeNameOut[0]).set(null, boxedNow);
                }
                // Tamper check: mismatching values abort.
                int expected = ((int[]) checkResult[1])[0];
                if (((int[]) checkResult[0])[0] != expected) {
                    new ArrayList<>().add((String) checkResult[2]);
                    throw null;
                }
                // The first element of slot 3 seeds the key method (second argument 0), and the
                // returned key is used to read the check result again into decoded.
                int readKey = ((int[]) checkResult[3])[0];
                Object[] decoded;
                try {
                    Object[] keyArgs = new Object[2];
                    keyArgs[1] = 0;
                    keyArgs[0] = readKey;
                    Object keyMethod = ReflectionRegistry.methodCache.get(-1145673102);
                    if (keyMethod == null) {
                        Class keyClass = (Class) ReflectionRegistry.loadClass(692
                                - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                22 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte keyLength = (byte) -nameBytes[18];
                        byte keySeed = (byte) (nameBytes[9] - 1);
                        Object[] keyNameOut = new Object[1];
                        decodeName(keyLength, (byte) 41, keySeed, keyNameOut);
                        keyMethod = keyClass.getMethod((String) keyNameOut[0], int.class, int.class);
                        ReflectionRegistry.methodCache.put(-1145673102, keyMethod);
                    }
                    int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    Object[] readArgs = new Object[2];
                    readArgs[1] = key;
                    readArgs[0] = checkResult;
                    Object readMethod = ReflectionRegistry.methodCache.get(-1018672537);
                    if (readMethod == null) {
                        int readOffset = 2368 - View.resolveSizeAndState(0, 0, 0);
                        int readLength = ExpandableListView.getPackedPositionGroup(0L) + 14;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        readMethod = ((Class) ReflectionRegistry.loadClass(readOffset, readLength,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 54285)))
                                .getMethod("read", Object[].class, int.class);
                        ReflectionRegistry.methodCache.put(-1018672537, readMethod);
                    }
                    // decoded[3] supplies the number used in the message expression below, so this
                    // read must succeed before the function is applied.
                    decoded = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // The function runs only after the comparison and the second read succeed, and it
                // is applied to the stored reference.
                V result = function.apply(reference);
                int seed;
                int mixed;
                int highBits;
                int highQuotient;
                int highFlag;
                int midFlag;
                int negated;
                int shifted;
                int scaled;
                // The message is built eagerly: the substring start is 8376 divided by an
                // expression computed from decoded[3][0] and scaled by 1396, so a zero divisor or
                // a start outside the message throws before checkNotNull runs, even when the
                // result is non-null. A null result from the function is rejected by checkNotNull.
                Present present = new Present<>(Preconditions.checkNotNull(result,
                        "0,the Function passed to Optional.transform() must not return null."
                        .substring(8376 / ((-(((scaled = ((0xffff0001 ^ (shifted = (negated = -(((mixed = (seed = ((int[]) decoded[3])[0])
                        * seed - ~-(1867996035 * seed) - 1 - ~-(seed * 1141490041) - 661649917) ^ (highFlag = ((highQuotient = (((highBits = mixed
                        >> 21) ^ 0xfffff001) + ((highBits & ~0xffe) << 1)) / 2048) ^ 1) + ((highQuotient & 1) << 1))) + ((highFlag & mixed) << 1)
                        ^ (((midFlag = ((mixed >> 15) - 262143) / 131072) | 1) << 1) - (midFlag ^ 1)) + 3) >> 17))
                        + ((shifted & ~0xfffe) << 1)) / 32768 + 1) ^ 1) + ((scaled & 1) << 1)) & negated) * 1396))));
                int finalStep = flowCounter + 105;
                flowState = finalStep % 128;
                int parity = finalStep % 2;
                return present;
            }
            // Exceptions thrown inside a Method.invoke call arrive wrapped, so a non-null cause is
            // rethrown in place of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            // Every throwable, checked or not, leaves through sneakyThrow, so transform needs no
            // throws clause.
            throw sneakyThrow(error);
        }
    }

    /**
     * Decrypts input into a String of the given length and returns it through out[0]. First it
     * decodes the alphabet and grid width through a cached reflective char-mapping method. It then
     * handles the characters in pairs on a grid of that width and finally XORs every processed
     * position with a fixed mask.
     */
    private static void decryptString(byte shift, int length, char[] input, Object[] out) {
        try {
            int zero = 2 % 2;
            CipherState state = new CipherState();
            char[] alphabet = cipherAlphabet;
            Throwable failure;
            failed: {
                // A null alphabet skips the per-character mapping and the raw value is used;
                // otherwise each character is mapped and a fresh array replaces the local
                // reference, leaving the static field unchanged.
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] decodedAlphabet = new char[alphabetLength];
                    for (int index = 0; index < alphabetLength; index++) {
                        int step = decodeParity + 93;
                        decodeState = step % 128;
                        int parity = step % 2;
                        char encoded = alphabet[index];
                        char decodedChar;
                        try {
                            Object[] charArgs = {(int) encoded};
                            Object charMethod = ReflectionRegistry.methodCache.get(-1126956441);
                            if (charMethod == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class charClass = (Class) ReflectionRegistry.loadClass((packedPositionForChild < 0L
                                        ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1677,
                                        ExpandableListView.getPackedPositionChild(0L) + 51,
                                        (char) (33810 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                                byte nameStart = (byte) 0;
                                byte nameLength = (byte) nameStart;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(nameStart, nameLength, (byte) nameLength, nameOut);
                                charMethod = charClass.getMethod((String) nameOut[0], int.class);
                                ReflectionRegistry.methodCache.put(-1126956441, charMethod);
                            }
                            decodedChar = (Character) ((Method) charMethod).invoke(null, charArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decodedAlphabet[index] = decodedChar;
                    }
                    alphabet = decodedAlphabet;
                }
                // The key character, passed through the same mapping method, becomes gridWidth,
                // the row length used for every row*width+column index below.
                char key = Present.cipherKey;
                char gridWidth;
                try {
                    Object[] charArgs = {(int) key};
                    Object charMethod = ReflectionRegistry.methodCache.get(-1126956441);
                    if (charMethod == null) {
                        Class charClass = (Class) ReflectionRegistry.loadClass(1676
                                - (android.os.Process.myPid() >> 22), 50 - View.combineMeasuredStates(0, 0),
                                (char) (33809 - android.os.Process.getGidForName("")));
                        byte nameStart = (byte) 0;
                        byte nameLength = (byte) nameStart;
                        Object[] nameOut = new Object[1];
                        decodeMethodName(nameStart, nameLength, (byte) nameLength, nameOut);
                        charMethod = charClass.getMethod((String) nameOut[0], int.class);
                        ReflectionRegistry.methodCache.put(-1126956441, charMethod);
                    }
                    gridWidth = (Character) ((Method) charMethod).invoke(null, charArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                char[] result = new char[length];
                int pairEnd;
                // For an odd length, the last character is only shifted; for example, length 7
                // gives pairEnd 6, result[6] = input[6] - shift, and pairs cover indexes 0 to 5.
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    result[pairEnd] = (char) (input[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                // Characters are decrypted in pairs over the alphabet grid.
                if (pairEnd > 1) {
                    state.index = 0;
                    while (state.index < pairEnd) {
                        state.firstChar = input[state.index];
                        state.secondChar = input[state.index + 1];
                        // Identical characters in a pair are not looked up on the grid; each one
                        // is simply reduced by shift.
                        if (state.firstChar == state.secondChar) {
                            int step = decodeParity + 31;
                            decodeState = step % 128;
                            int parity = step % 2;
                            result[state.index] = (char) (state.firstChar
                                    - shift);
                            result[state.index + 1] = (char) (state.secondChar
                                    - shift);
                        } else {
                            int firstColumnValue;
                            try {
                                Object[] positionArgs = new Object[13];
                                positionArgs[12] = state;
                                positionArgs[11] = (int) gridWidth;
                                positionArgs[10] = state;
                                positionArgs[9] = state;
                                positionArgs[8] = (int) gridWidth;
                                positionArgs[7] = state;
                                positionArgs[6] = state;
                                positionArgs[5] = (int) gridWidth;
                                positionArgs[4] = state;
                                positionArgs[3] = state;
                                positionArgs[2] = (int) gridWidth;
                                positionArgs[1] = state;
                                positionArgs[0] = state;
                                Object positionMethod = ReflectionRegistry.methodCache.get(-108156568);
                                if (positionMethod == null) {
                                    Class positionClass = (Class) ReflectionRegistry.loadClass(AndroidCharacter.getMirror('0')
                                            + 1797, 21 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                            (char) TextUtils.indexOf("", "", 0));
                                    byte nameStart = (byte) 0;
                                    byte nameLength = (byte) nameStart;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(nameStart, nameLength, (byte) (nameLength + 1), nameOut);
                                    positionMethod = positionClass.getMethod((String) nameOut[0], Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    ReflectionRegistry.methodCache.put(-108156568, positionMethod);
                                }
                                // This method assigns only index, firstChar and secondChar on
                                // state; the row and column fields read below come from the
                                // reflected calls that receive state.
                                firstColumnValue = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            // When the returned value equals the second column, a second reflected
                            // call computes the first grid index, and the second index is taken
                            // directly from row and column.
                            if (firstColumnValue == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] columnArgs = new Object[11];
                                    columnArgs[10] = state;
                                    columnArgs[9] = (int) gridWidth;
                                    columnArgs[8] = state;
                                    columnArgs[7] = (int) gridWidth;
                                    columnArgs[6] = (int) gridWidth;
                                    columnArgs[5] = state;
                                    columnArgs[4] = state;
                                    columnArgs[3] = (int) gridWidth;
                                    columnArgs[2] = (int) gridWidth;
                                    columnArgs[1] = state;
                                    columnArgs[0] = state;
                                    Object columnMethod = ReflectionRegistry.methodCache.get(-133149654);
                                    if (columnMethod == null) {
                                        columnMethod = ((Class) ReflectionRegistry.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                                                + 489, android.os.Process.getGidForName("") + 13,
                                                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 27408)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionRegistry.methodCache.put(-133149654, columnMethod);
                                    }
                                    firstIndex = (Integer) ((Method) columnMethod).invoke(null, columnArgs);
                                } catch (Throwable thrown) {
                                    // Unlike the other lookups, this one rethrows at once,
                                    // unwrapping the invocation cause, instead of going through
                                    // the failure label.
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                int secondIndex = state.secondRow * gridWidth + state.secondColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                int step = decodeParity + 93;
                                decodeState = step % 128;
                                int parity = step % 2;
                                // Same row: each column moves one place left and wraps around;
                                // adding gridWidth before subtracting 1 keeps the value
                                // non-negative, so with width 5, column 0 becomes 4 and column 3
                                // becomes 2.
                                state.firstColumn = (state.firstColumn + gridWidth - 1)
                                        % gridWidth;
                                state.secondColumn = (state.secondColumn
                                        + gridWidth - 1) % gridWidth;
                                int firstIndex = state.firstRow * gridWidth + state.firstColumn;
                                int secondIndex = state.secondRow * gridWidth + state.secondColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            } else {
                                // Different row and column: each character keeps its row and takes
                                // the other's column; with width 5, (1,2) and (3,4) become indexes
                                // 1*5+4=9 and 3*5+2=17.
                                int firstIndex = state.firstRow * gridWidth + state.secondColumn;
                                int secondIndex = state.secondRow * gridWidth + state.firstColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            }
                        }
                        state.index += 2;
                    }
                }
                // decodeState does not change inside this loop, so every iteration takes the same
                // branch: an odd step XORs every position with 0x359a, while an even step XORs
                // only positions 0, 86, 172 and so on with 0x12c0.
                int position = 0;
                while (position < length) {
                    int step = decodeState + 77;
                    decodeParity = step % 128;
                    if (step % 2 == 0) {
                        result[position] ^= 0x12c0;
                        position += 86;
                        continue;
                    }
                    result[position] ^= 0x359a;
                    position++;
                }
                String decrypted = new String(result);
                int step = decodeParity + 61;
                decodeState = step % 128;
                int parity = step % 2;
                // The method returns void, so the caller reads the decrypted string from the
                // one-element out array.
                out[0] = decrypted;
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public final boolean isPresent() {
        int zero = 2 % 2;
        int step = flowState + 19;
        flowCounter = step % 128;
        return step % 2 != 0;
    }

    @Override
    public final boolean equals(Object object) {
        int zero = 2 % 2;
        int step = flowState + 63;
        int wrapped = step % 128;
        flowCounter = wrapped;
        if (step % 2 == 0) {
            boolean matches = object instanceof Present;
            throw null;
        }
        // Two Present instances are equal when their references are equal by the reference's own
        // equals; any other object yields false.
        if (object instanceof Present) {
            Present present = (Present) object;
            return reference.equals(present.reference);
        }
        wrapped += 93;
        flowState = wrapped % 128;
        if (wrapped % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int zero = 2 % 2;
        int step = flowCounter + 83;
        flowState = step % 128;
        int parity = step % 2;
        // Adding a fixed constant to the reference's hash keeps hashCode consistent with equals,
        // because equal references still give equal sums.
        int hash = reference.hashCode() + 1502476572;
        int nextStep = flowCounter + 69;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return hash;
    }

    @Override
    public final String toString() {
        int zero = 2 % 2;
        String value = String.valueOf(reference);
        // The capacity covers the 12 characters of "Optional.of(" plus the closing parenthesis;
        // for example, value "abc" gives capacity 16 and "Optional.of(abc)". String.valueOf turns
        // a null reference into "null".
        String text = new StringBuilder(value.length() + 13).append("Optional.of(").append(value).append(")").toString();
        int step = flowState + 109;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return text;
    }

    /**
     * Builds a string of length*3 + 5 bytes: the first byte is seed*42 + 77 truncated to a byte,
     * and each later byte is the previous value minus the next NAME_BYTES entry, starting at
     * offset + 4. For example, length 2 yields 11 bytes and consumes 10 table entries.
     */
    private static void decodeName(short length, short offset, short seed, Object[] out) {
        int scaledLength = length * 3;
        byte[] source = NAME_BYTES;
        int position = offset + 4;
        int value = seed * 42 + 77;
        byte[] decoded = new byte[scaledLength + 5];
        int end = scaledLength + 4;
        int index = -1;
        // With a null table, the start value becomes end minus value and the read position moves
        // one further.
        if (source == null) {
            value = -value + end;
            position++;
            index = -1;
        }
        while (true) {
            index++;
            decoded[index] = (byte) value;
            if (index == end) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into
                // the char with the same low 8 bits.
                out[0] = new String(decoded, 0);
                return;
            }
            value = -source[position] + value;
            position++;
        }
    }

    /**
     * Builds end + 1 bytes, where end is length*3: the first byte is 120 - seed*53, and each later
     * byte adds the next METHOD_NAME_BYTES entry. The position is advanced before each read, so
     * the first read is at index 4 - start*4; with length 0, a single byte is produced and the
     * table is never read.
     */
    private static void decodeMethodName(int start, short length, int seed, Object[] out) {
        int position = 3 - start * 4;
        int end = length * 3;
        byte[] source = METHOD_NAME_BYTES;
        int value = 120 - seed * 53;
        byte[] decoded = new byte[end + 1];
        int index = -1;
        if (source == null) {
            value = end + value;
        }
        while (true) {
            index++;
            position++;
            decoded[index] = (byte) value;
            if (index == end) {
                out[0] = new String(decoded, 0);
                return;
            }
            value += source[position];
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler sees the method end.
        throw (T) thrown;
    }
}
