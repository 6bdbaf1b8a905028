/*
 * Describes a class initializer or instance initializer for the reflection runtime, naming it from
 * the static modifier and lazily looking up a matching declared constructor. Before that lookup,
 * getInitializer reads two static fields found through ReflectionCache: a timestamp and a
 * four-slot sync array holding two single-int counters, a tag string and a check value. While the
 * timestamp lies within 1878 units of a reflectively read clock, the array is copied and its check
 * is remixed with this object's identity hash; otherwise a factory call rebuilds it and both
 * fields are rewritten. The names for these reflective calls come from decryptString and three
 * byte-sum decoders, and failures in getInitializer and decryptString leave through rethrow.
 */
package org.welsaza.aj.runtime.reflect;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import support.DecryptCursor;
import support.ReflectionCache;

import org.welsaza.aj.lang.reflect.InitializerSignature;

/**
 * Passes empty parameter, name and exception arrays up to CodeSignatureImpl, so an instance built
 * from modifiers describes a parameterless initializer of its declaring type.
 */
class InitializerSignatureImpl extends CodeSignatureImpl implements InitializerSignature {

    /**
     * Byte table that decodeText reads as successive deltas of a running sum; getInitializer also
     * reads its element 2 as a seed.
     */
    private static final byte[] encodedBytesC = {};
    private static final int keyOffsetF = 176;
    /**
     * Byte table that decodeMethodName walks, and whose elements 12 and 20 seed the factory class
     * and method names in getInitializer.
     */
    private static final byte[] encodedBytesD = {};
    private static final int keyOffsetE = 226;
    /**
     * Byte table that decodeFieldName walks; its element 8 seeds every field-name decode in
     * getInitializer.
     */
    private static final byte[] encodedBytesA = {};
    private static final int keyOffsetB = 221;
    /**
     * Ring counters for decryptString; each update sets one to (the other plus a constant) % 128,
     * which keeps both in 0..127.
     */
    private static int ringIndexA = 0;
    private static int ringIndexB = 1;
    /**
     * Counters with the same % 128 update rule; apart from the parity test in initializerName, the
     * parity values computed from them are discarded.
     */
    private static int flagA = 0;
    private static int flagB = 1;
    /**
     * Three seeds that decryptString XORs with one shared 64-bit mask and folds into every output
     * character.
     */
    private static long seedLong = 1799665417246311046L;
    private static int seedInt = 1971683974;
    private static char seedChar = '\u746d';
    /**
     * Cached result of getInitializer. It stays null while the lookup fails, so the lookup is
     * retried on every call until one succeeds.
     */
    private Constructor constructor;

    /**
     * Computes the name from the modifiers before the super call, because the superclass takes the
     * name as an argument.
     */
    InitializerSignatureImpl(int modifiers, Class declaringType) {
        super(modifiers, initializerName(modifiers), declaringType, EMPTY_CLASS_ARRAY, EMPTY_STRING_ARRAY, EMPTY_CLASS_ARRAY);
    }

    /**
     * For non-static modifiers the name is "<init>". For static modifiers it is "<clinit>" when
     * flagA + 119 is odd; for example, flagA = 0 gives 119, so flagB becomes 119 and "<clinit>" is
     * returned. If the sum is even, that branch throws instead.
     */
    private static String initializerName(int modifiers) {
        String name;
        if (!Modifier.isStatic(modifiers)) {
            name = "<init>";
        } else {
            int i = flagA + 119;
            flagB = i % 128;
            if (i % 2 != 0) {
                int i2 = flagA + 5;
                flagB = i2 % 128;
                int i3 = i2 % 2;
                name = "<clinit>";
                int i4 = 2 % 2;
            } else {
                ((Object) null).hashCode();
                throw null;
            }
        }
        return name;
    }

    /**
     * Leaves parsing of the string representation to CodeSignatureImpl; modifiers and types are
     * then whatever that parse yields.
     */
    InitializerSignatureImpl(String stringRep) {
        super(stringRep);
    }

    @Override
    public String getName() {
        String name;
        int i = 2 % 2;
        int i2 = flagB + 5;
        flagA = i2 % 128;
        int i3 = i2 % 2;
        if (!Modifier.isStatic(getModifiers())) {
            int i4 = flagB + 115;
            flagA = i4 % 128;
            int i5 = i4 % 2;
            name = "<init>";
        } else {
            int i6 = flagA + 105;
            flagB = i6 % 128;
            int i7 = i6 % 2;
            name = "<clinit>";
        }
        return name;
    }

    @Override
    protected String createToString(StringMaker sm) {
        int i = 2 % 2;
        StringBuffer buf = new StringBuffer();
        buf.append(sm.makeModifiersString(getModifiers()));
        buf.append(sm.makePrimaryTypeName(getDeclaringType(), getDeclaringTypeName()));
        buf.append(".");
        buf.append(getName());
        String obj = buf.toString();
        int i2 = flagB + 11;
        flagA = i2 % 128;
        int i3 = i2 % 2;
        return obj;
    }

    @Override
    public Constructor getInitializer() {
        try {
            int i = 2 % 2;
            int i2 = flagA + 45;
            flagB = i2 % 128;
            int i3 = i2 % 2;
            // The field holding the shared timestamp is looked up by key first and resolved by a
            // decoded name only on a cache miss; the same key is used again when the timestamp is
            // written below.
            Field cacheField = (Field) ReflectionCache.get(105700352);
            if (cacheField == null) {
                int index = 21 - (byte) KeyEvent.getModifierMetaStateMask();
                int offset = 667 - KeyEvent.normalizeMetaState(0);
                char fieldKey = (char) TextUtils.getTrimmedLength("");
                byte seed = encodedBytesA[8];
                byte negSeed = (byte) -seed;
                Object[] fieldName = new Object[1];
                decodeFieldName((byte) (seed + 1), negSeed, (byte) (negSeed - 1), fieldName);
                cacheField = (Field) ReflectionCache.resolve(index, offset, fieldKey, 1535878526, false, (String) fieldName[0], (Class[]) null);
            }
            // Reads the static timestamp. A value of -1 skips the freshness test and goes straight
            // to rebuilding the sync array.
            long startup = cacheField.getLong((Object) null);
            Object[] synchInfo;
            // Reuse the shared sync state while its timestamp is recent enough; otherwise fetch it anew.
            refresh: {
                if (startup != -1L) {
                    int i4 = flagA + 113;
                    flagB = i4 % 128;
                    int i5 = i4 % 2;
                    // The stored state counts as fresh while expiry >= now. Example: with startup
                    // 10000, a clock reading of 11500 passes because 11878 >= 11500, while 12000
                    // falls through to the rebuild.
                    long expiry = startup + 1878L;
                    char[] part1 = {};
                    char[] part2 = {};
                    char[] part3 = {};
                    char key = (char) TextUtils.getOffsetBefore("", 0);
                    int shift = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    Object[] className = new Object[1];
                    decryptString(part1, part2, part3, key, shift, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    char[] part4 = {};
                    char[] part5 = {};
                    char[] part6 = {};
                    float minVolume = AudioTrack.getMinVolume();
                    char key2 = (char) (35882 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    int shift2 = Color.blue(0) + 1127902490;
                    Object[] methodName = new Object[1];
                    decryptString(part4, part5, part6, key2, shift2, methodName);
                    if (expiry >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        int i6 = flagA + 107;
                        flagB = i6 % 128;
                        int i7 = i6 % 2;
                        Field cacheField2 = (Field) ReflectionCache.get(-168365998);
                        if (cacheField2 == null) {
                            int index = Gravity.getAbsoluteGravity(0, 0) + 22;
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int offset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 667;
                            float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char fieldKey = (char) (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1);
                            byte seed = encodedBytesA[8];
                            byte negSeed = (byte) -seed;
                            Object[] fieldName = new Object[1];
                            decodeFieldName(negSeed, (byte) (negSeed - 1), (byte) -seed, fieldName);
                            cacheField2 = (Field) ReflectionCache.resolve(index, offset, fieldKey, -1473148628, false, (String) fieldName[0], (Class[]) null);
                        }
                        // The shared array has four slots: [0] and [1] are int[1] counters, [2] is
                        // the tag string, and [3] is an int[1] check. The values are copied into
                        // new arrays, so this path leaves the stored array unchanged.
                        Object[] cached = (Object[]) cacheField2.get((Object) null);
                        synchInfo = new Object[4];
                        int[] counterA = (int[]) (synchInfo[0] = new int[1]);
                        int[] counterB = (int[]) (synchInfo[1] = new int[1]);
                        synchInfo[3] = new int[1];
                        int cachedA = ((int[]) cached[0])[0];
                        int cachedB = ((int[]) cached[1])[0];
                        String tag = (String) cached[2];
                        counterA[0] = cachedA;
                        counterB[0] = cachedB;
                        synchInfo[2] = tag;
                        // Derives a check from this object's identity hash through a fixed bit
                        // mix, then scrambles it with xorshift steps of 13, 17 and 5.
                        int hc = System.identityHashCode(this);
                        int notHc = ~hc;
                        int wkCounter = 639108426 + (~(notHc | 0x2ed7db30) | (~(0xd196f3c5 | notHc) | 0x28040a)) * 464
                                + (0xd1bef7cf | hc) * -464
                                + (~(hc | 0x2ed7db30) | 0x28040a) * 464 - 1374102287;
                        int wkCounter1 = wkCounter << 13 ^ wkCounter;
                        int wkCounter2 = wkCounter1 ^ wkCounter1 >>> 17;
                        ((int[]) synchInfo[3])[0] = wkCounter2 ^ wkCounter2 << 5;
                        // Leaving the labelled block here skips both the rebuild and the timestamp
                        // write.
                        break refresh;
                    }
                }
                // Rebuild path, reached when the timestamp is -1 or has expired.
                char[] part1 = {};
                char[] part2 = {};
                char[] part3 = {};
                char key = (char) (60766 - (android.os.Process.myPid() >> 22));
                int shift = ExpandableListView.getPackedPositionChild(0L) + 1;
                Object[] className = new Object[1];
                decryptString(part1, part2, part3, key, shift, className);
                Class<?> hashClass = Class.forName((String) className[0]);
                char[] part4 = {};
                char[] part5 = {};
                char[] part6 = {};
                char key2 = (char) (21356 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                int shift2 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                Object[] methodName = new Object[1];
                decryptString(part4, part5, part6, key2, shift2, methodName);
                // Applies a reflectively named static method that takes an Object to this
                // signature, producing the int seed for the factory call.
                int hashValue = ((Integer) hashClass.getMethod((String) methodName[0], Object.class).invoke(null, this)).intValue();
                // Calls a static factory with (hashValue, -1374102287) to obtain a fresh four-slot
                // sync array. The same constant is subtracted in the check mix above.
                try {
                    Object[] args = new Object[2];
                    args[1] = -1374102287;
                    args[0] = hashValue;
                    byte[] source = encodedBytesD;
                    byte first = source[20];
                    byte second = (byte) -source[12];
                    Object[] factoryClassName = new Object[1];
                    decodeMethodName((byte) first, second, (byte) first, factoryClassName);
                    Class<?> factoryClass = Class.forName((String) factoryClassName[0]);
                    byte third = source[12];
                    byte fourth = (byte) source[20];
                    Object[] factoryMethodName = new Object[1];
                    decodeMethodName((byte) -third, fourth, (byte) -third, factoryMethodName);
                    synchInfo = (Object[]) factoryClass.getMethod((String) factoryMethodName[0], int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Field cacheField2 = (Field) ReflectionCache.get(-168365998);
                if (cacheField2 == null) {
                    int index = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22;
                    int offset = 667 - Drawable.resolveOpacity(0, 0);
                    char fieldKey = (char) (-1 - android.os.Process.getGidForName(""));
                    byte seed = encodedBytesA[8];
                    byte negSeed = (byte) -seed;
                    Object[] fieldName = new Object[1];
                    decodeFieldName(negSeed, (byte) (negSeed - 1), (byte) -seed, fieldName);
                    cacheField2 = (Field) ReflectionCache.resolve(index, offset, fieldKey, -1473148628, false, (String) fieldName[0], (Class[]) null);
                }
                // Stores the rebuilt array in the shared field before the timestamp is refreshed
                // below.
                cacheField2.set(null, synchInfo);
                long now;
                try {
                    char[] clockPart1 = {};
                    char[] clockPart2 = {};
                    char[] clockPart3 = {};
                    char clockKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int clockShift = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
                    Object[] clockClassName = new Object[1];
                    decryptString(clockPart1, clockPart2, clockPart3, clockKey, clockShift, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    char[] clockPart4 = {};
                    char[] clockPart5 = {};
                    char[] clockPart6 = {};
                    char clockKey2 = (char) (35882 - ExpandableListView.getPackedPositionType(0L));
                    int clockShift2 = 1127902489 - android.os.Process.getGidForName("");
                    Object[] clockMethodName = new Object[1];
                    decryptString(clockPart4, clockPart5, clockPart6, clockKey2, clockShift2, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                // Uses the same cache key as the timestamp read at the top, so the next call reads
                // back this value and treats the state as fresh for the next 1878 units.
                Field timeField = (Field) ReflectionCache.get(105700352);
                if (timeField == null) {
                    int index = Color.rgb(0, 0, 0) + 16777238;
                    float maxVolume = AudioTrack.getMaxVolume();
                    int offset = 668 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    char fieldKey = (char) View.resolveSizeAndState(0, 0, 0);
                    byte seed = encodedBytesA[8];
                    byte negSeed = (byte) -seed;
                    Object[] fieldName = new Object[1];
                    decodeFieldName((byte) (seed + 1), negSeed, (byte) (negSeed - 1), fieldName);
                    timeField = (Field) ReflectionCache.resolve(index, offset, fieldKey, 1535878526, false, (String) fieldName[0], (Class[]) null);
                }
                timeField.set(null, timestamp);
            }
            // Equal counters select the normal path; either path builds the next state as a copy
            // with a new check.
            int counterB = ((int[]) synchInfo[1])[0];
            int counterA = ((int[]) synchInfo[0])[0];
            if (counterA == counterB) {
                Object[] nextInfo = new Object[4];
                int[] nextA = (int[]) (nextInfo[0] = new int[1]);
                int[] nextB = (int[]) (nextInfo[1] = new int[1]);
                nextInfo[3] = new int[1];
                int check = ((int[]) synchInfo[3])[0];
                int valueA = ((int[]) synchInfo[0])[0];
                int valueB = ((int[]) synchInfo[1])[0];
                String tag = (String) synchInfo[2];
                nextA[0] = valueA;
                nextB[0] = valueB;
                nextInfo[2] = tag;
                int hc2 = System.identityHashCode(this);
                // The new check adds the previous check to a mix of the identity hash and then
                // applies the same xorshift steps as the fresh path.
                int i8 = check + (-1798945026 + (~(0xb795c92f | hc2) | 0xeb294f65) * -964
                        + (~(~hc2 | 0xb795c92f) | 0x48280640) * -964);
                int i9 = i8 << 13 ^ i8;
                int i10 = i9 ^ i9 >>> 17;
                ((int[]) nextInfo[3])[0] = i10 ^ i10 << 5;
            } else {
                // Counters that differ lead to this branch.
                new ArrayList<>().add((String) synchInfo[2]);
                // The counters are out of step: the divisor is always zero, so this throws.
                Toast.makeText(null, counterA / ((counterA - 1) * counterA % 2), 0).show();
                Object[] nextInfo = new Object[4];
                int[] nextA = (int[]) (nextInfo[0] = new int[1]);
                int[] nextB = (int[]) (nextInfo[1] = new int[1]);
                nextInfo[3] = new int[1];
                int check = ((int[]) synchInfo[3])[0];
                int valueA = ((int[]) synchInfo[0])[0];
                int valueB = ((int[]) synchInfo[1])[0];
                String tag = (String) synchInfo[2];
                nextA[0] = valueA;
                nextB[0] = valueB;
                nextInfo[2] = tag;
                int ihc = System.identityHashCode(this);
                // Same copy-and-remix step as the equal-counter branch, with different mixing
                // constants.
                int i8 = check + ((~(0xf7d5ebfd | ihc) | 0x15140050) * 501 + 583213808
                        + ~(~ihc | 0xf7d5ebfd) * 501);
                int i9 = i8 << 13 ^ i8;
                int i10 = i9 ^ i9 >>> 17;
                ((int[]) nextInfo[3])[0] = i10 ^ i10 << 5;
            }
            // The parameter types are the ones passed to the superclass. Any lookup exception is
            // swallowed, so the method can return null.
            if (this.constructor == null) {
                try {
                    this.constructor = getDeclaringType().getDeclaredConstructor(getParameterTypes());
                } catch (Exception e) {
                }
            }
            return this.constructor;
        } catch (Throwable thrown) {
            // rethrow never returns; the leading throw only satisfies Java's rule that the catch
            // block must end abruptly.
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string from the given char tables into decryptedStringRef[0].
    private static void decryptString(char[] decryptArray1, char[] decryptArray2, char[] decryptArray3, char stacksize, int argsseg, Object[] decryptedStringRef) {
        // Every decoding step depends on the ReflectionCache methods resolved inside the loop, and
        // any failure is rethrown unchanged.
        try {
            int i = 2 % 2;
            // The cursor carries state between the resolved helper methods: position is the output
            // index, and key is read after each round.
            DecryptCursor cursor = new DecryptCursor();
            int keyLength = decryptArray3.length;
            char[] ocar = new char[keyLength];
            int tableLength = decryptArray1.length;
            char[] acay = new char[tableLength];
            // Works on copies, so the caller's tables stay unmodified even though acay and ocar
            // are rewritten during decoding.
            System.arraycopy(decryptArray3, 0, ocar, 0, keyLength);
            System.arraycopy(decryptArray1, 0, acay, 0, tableLength);
            // Mixes the two scalar arguments into the first key char and the third table char, so
            // the same tables give different output for different arguments.
            ocar[0] ^= stacksize;
            acay[2] += (char) argsseg;
            int length = decryptArray2.length;
            char[] plainstr = new char[length];
            cursor.position = 0;
            int i2 = ringIndexB + 35;
            ringIndexA = i2 % 128;
            int i3 = i2 % 2;
            // Produces exactly one output char per element of decryptArray2; an empty array yields
            // an empty string without entering the loop.
            while (cursor.position < length) {
                int i4 = ringIndexB + 33;
                ringIndexA = i4 % 128;
                int i5 = i4 % 2;
                int current;
                try {
                    Object[] args = {cursor};
                    // Resolves, then caches, a one-argument static method whose int result on the
                    // cursor indexes acay.
                    Object method = ReflectionCache.get(-633007995);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int index = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 28;
                        int offset = 992 - (ViewConfiguration.getEdgeSlop() >> 16);
                        float complex = TypedValue.complexToFloat(0);
                        char key = (char) (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1);
                        byte start = (byte) 0;
                        byte count = (byte) start;
                        method = ReflectionCache.resolve(index, offset, key, -2021496325, false, decodeText(start, count, (byte) (count - 1)),
                                new Class[]{Object.class});
                    }
                    current = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int tmp;
                try {
                    Object[] args = {cursor};
                    // A second resolved method gives tmp, which indexes both ocar and acay below.
                    Object method = ReflectionCache.get(1502175816);
                    if (method == null) {
                        int index = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 22;
                        int offset = Color.argb(0, 0, 0, 0) + 567;
                        char key = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 46199);
                        byte start = (byte) 3;
                        byte count = (byte) (start - 3);
                        method = ReflectionCache.resolve(index, offset, key, 72227638, false, decodeText(start, count, (byte) (count - 1)),
                                new Class[]{Object.class});
                    }
                    tmp = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Indexes ocar by position % 4, so this value cycles through the first four key
                // chars.
                int fnvhash = ocar[cursor.position % 4] * 32718;
                char stackhash = acay[current];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) stackhash;
                    args[1] = fnvhash;
                    args[0] = cursor;
                    // Hands the cursor and both mixed values to a third resolved method whose
                    // return value is ignored; cursor.key is read only after this call.
                    Object method = ReflectionCache.get(587725920);
                    if (method == null) {
                        int index = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 46;
                        int offset = KeyEvent.keyCodeFromString("") + 1612;
                        char key = (char) Drawable.resolveOpacity(0, 0);
                        byte start = (byte) -encodedBytesC[2];
                        byte count = (byte) (start - 2);
                        method = ReflectionCache.resolve(index, offset, key, 2126546206, false, decodeText(start, count, (byte) (count - 1)),
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Combines ocar[tmp] with the same table char, and a fourth resolved method maps
                // the pair to the char written back into acay[tmp].
                int mixed = ocar[tmp] * 32718;
                char tableChar = acay[current];
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) tableChar;
                    args[0] = mixed;
                    Object method = ReflectionCache.get(-740272382);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ReflectionCache.resolve(55 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                107 - Color.red(0), (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                -1910034820, false, "", new Class[]{int.class, int.class});
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Writing back into both tables makes each later character depend on every earlier
                // one, so the loop must run in order from position 0.
                acay[tmp] = charValue;
                ocar[tmp] = cursor.key;
                // XORs the input char with the updated key char and the three seed terms; the
                // final char cast keeps only the low 16 bits.
                plainstr[cursor.position] = (char) (int) (decryptArray2[cursor.position]
                        ^ ocar[tmp] ^ (seedLong ^ 0x18f9b22975858286L)
                        ^ (int) (seedInt ^ 0x18f9b22975858286L)
                        ^ (char) (int) (seedChar ^ 0x18f9b22975858286L));
                cursor.position++;
                int i8 = ringIndexA + 23;
                ringIndexB = i8 % 128;
                int i9 = i8 % 2;
            }
            // The result is returned through the one-slot array rather than a return value.
            decryptedStringRef[0] = new String(plainstr);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a string from a running byte sum over encodedBytesC.
    private static String decodeText(short start, byte count, short offset) {
        // The output has 1 - 4*count bytes, and the first byte is 68 - start. With count 0 there
        // is one byte, and the loop returns after its first write without reading source.
        int value = 68 - start;
        int position = offset + 4;
        byte[] source = encodedBytesC;
        int span = count * 4;
        byte[] decoded = new byte[1 - span];
        int last = 0 - span;
        int index;
        // The null-table branch shifts the starting value by position; with a non-null table only
        // the index is set.
        if (source == null) {
            value = -value + position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            decoded[index] = (byte) value;
            position++;
            int nextIndex = index + 1;
            if (index == last) {
                // The deprecated hibyte String constructor makes each char's high byte 0 and its
                // low byte the decoded byte.
                return new String(decoded, 0);
            }
            // Each later byte is the previous value minus a source byte. position starts at offset
            // + 4 and is incremented before each read, so the first byte read is source[offset +
            // 5].
            value = -source[position] + value;
            index = nextIndex;
        }
    }

    // Builds a string from a running byte sum over encodedBytesA.
    private static void decodeFieldName(short offset, int start, short length, Object[] decodedStringRef) {
        // Starts at start*37 + 77 and yields length*26 + 4 bytes. Example: length 0 gives 4 bytes,
        // so last is 3 and three table bytes are read.
        int value = start * 37 + 77;
        int span = length * 26;
        int position = offset * 3 + 4;
        byte[] source = encodedBytesA;
        byte[] decoded = new byte[span + 4];
        int last = span + 3;
        int index = -1;
        // With a null table the start value is replaced by last plus the initial position.
        if (source == null) {
            int previous = position;
            position++;
            value = last + previous;
        }
        while (true) {
            index++;
            decoded[index] = (byte) value;
            if (index == last) {
                decodedStringRef[0] = new String(decoded, 0);
                return;
            }
            // Unlike decodeText, this decoder reads before advancing, so the first step uses
            // source[offset*3 + 4] and adds it to the running value.
            byte step = source[position];
            position++;
            value += step;
        }
    }

    // Builds a string from a running byte sum over encodedBytesD.
    private static void decodeMethodName(short length, int offset, short start, Object[] decodedStringRef) {
        // Starts at start*3 + 111 and yields 17 - 13*length bytes from position 20 - 16*offset.
        // Example: length 0 and offset 0 give 17 bytes and read source[20] through source[35].
        int value = start * 3 + 111;
        byte[] source = encodedBytesD;
        int span = length * 13;
        int position = 20 - offset * 16;
        byte[] decoded = new byte[17 - span];
        int last = 16 - span;
        int index = -1;
        if (source == null) {
            value = value + last - 13;
            position++;
        }
        while (true) {
            index++;
            decoded[index] = (byte) value;
            if (index == last) {
                decodedStringRef[0] = new String(decoded, 0);
                return;
            }
            // Each step adds a table byte minus 13; the cast at the write keeps only the low 8
            // bits of the running sum.
            value = value + source[position] - 13;
            position++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of generic erasure, the cast to T is unchecked at run time, so the original
        // throwable, checked or not, propagates unchanged and no RuntimeException is ever
        // returned.
        throw (T) thrown;
    }
}
