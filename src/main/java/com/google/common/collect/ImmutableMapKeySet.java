/*
 * A key-set view over an ImmutableMap. Size, membership, iteration, indexed access and forEach all
 * go straight to the backing map. Every member also steps two shared static counters, so their
 * values depend on the order of calls across all instances. Before spliterator returns the map's
 * key spliterator, it loads or rebuilds a record through reflective calls and checks it. The names
 * for those calls come from cipherString, byteString and shortByteString, which read the static
 * tables. KeySetSerializedForm holds only the map and asks it for its key set again when
 * deserialized.
 */
package com.google.common.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Spliterator;
import java.util.function.Consumer;

import runtime.CipherState;
import runtime.ReflectionCache;

@ElementTypesAreNonnullByDefault
final class ImmutableMapKeySet<K, V> extends IndexedImmutableSet<K> {
    /**
     * Delta table for shortByteString. Reading starts at offset * 3 + 4 and adds one signed byte
     * per further output byte.
     */
    private static final byte[] methodNameBytes = {};
    private static final int methodNameTag;
    // Counters stepped by the string decoders.
    private static int cipherCounter;
    /**
     * Partner of cipherCounter. Each step computes one of the pair from the other and reduces it
     * modulo 128, so both stay within 0 to 127.
     */
    private static int cipherParity;
    /**
     * Delta table for byteString. spliterator also indexes it directly to build byteString's
     * arguments.
     */
    private static final byte[] nameBytes;
    private static final int nameTag;
    // Counters stepped by every member to drive its branch checks.
    private static int flowCounter;
    /**
     * Partner of flowCounter, updated the same way modulo 128. The fields are static, so every
     * instance of this class shares one pair.
     */
    private static int flowParity;
    /**
     * Grid used by cipherString. Each call maps it into a fresh array character by character, so
     * the static array itself is never rewritten.
     */
    private static char[] cipherTable;
    /**
     * Mapped through the same character method as the grid to give the grid's row width in
     * cipherString.
     */
    private static char cipherKey;
    /**
     * Backing map. Every query on this set is answered from it, so the set changes only if the
     * map's key view does.
     */
    private final ImmutableMap<K, V> map;

    static {
        // Fixed starting values. The counters start at 0 and 1, so the first call of any member
        // steps from known numbers.
        methodNameTag = 100;
        cipherCounter = 0;
        cipherParity = 1;
        nameBytes = new byte[]{};
        nameTag = 128;
        flowCounter = 0;
        flowParity = 1;
        cipherTable = new char[]{};
        cipherKey = '\u1ff8';
    }

    @Override
    public final UnmodifiableIterator<K> iterator() {
        int zero = 2 % 2;
        // Worked example: with flowCounter at 0, step is 117, which is odd, so the second branch
        // runs and flowParity becomes 117.
        int step = flowCounter + 117;
        flowParity = step % 128;
        UnmodifiableIterator<K> iterator;
        if (step % 2 == 0) {
            iterator = checkedKeyIterator();
            int fault = 56 / 0;
        } else {
            iterator = checkedKeyIterator();
        }
        // Continuing the example: flowParity 117 gives next = 196, which is even, so flowCounter
        // becomes 68 and the key iterator is returned.
        int next = flowParity + 79;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int fault = 63 / 0;
        }
        return iterator;
    }

    /**
     * Stores the map as given, with no copy and no null check. Any later call on a set built from
     * null fails when it reaches the map.
     */
    ImmutableMapKeySet(ImmutableMap<K, V> map) {
        this.map = map;
    }

    @Override
    public final int size() {
        int zero = 2 % 2;
        // Only the counters move here. The result is the map's own size, because a map holds each
        // key exactly once.
        int step = flowCounter + 13;
        flowParity = step % 128;
        int parity = step % 2;
        int size = map.size();
        // Worked example: if flowParity is 10, next is 91, which is odd. With flowParity 11, next
        // is 92, flowCounter becomes 92 and the size is returned.
        int next = flowParity + 81;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return size;
    }

    /**
     * Shared by iterator. It returns the map's key iterator, and that iterator's order is the
     * order in which the map yields its keys.
     */
    public final UnmodifiableIterator<K> checkedKeyIterator() {
        int zero = 2 % 2;
        int step = flowCounter + 29;
        flowParity = step % 128;
        if (step % 2 == 0) {
            map.keyIterator();
            throw null;
        }
        UnmodifiableIterator<K> iterator = map.keyIterator();
        int next = flowParity + 117;
        flowCounter = next % 128;
        int parity = next % 2;
        return iterator;
    }

    // Loads a cached state record, or rebuilds and stores it when it is missing or too old,
    // before handing out the key spliterator.
    @Override
    public final Spliterator<K> spliterator() {
        // The whole body sits in one try, so any throwable from the reflective steps, checked or
        // not, leaves through sneakyThrow without being wrapped again.
        try {
            int zero = 2 % 2;
            int step = flowCounter + 63;
            int parityState = flowParity = step % 128;
            int parity = step % 2;
            int next = parityState + 117;
            flowCounter = next % 128;
            int nextParity = next % 2;
            Throwable failure;
            // Three nested labels steer the flow. failed collects a throwable from an invoke. done
            // skips the rebuild once a stored record has been unpacked. Leaving refresh early
            // jumps to the rebuild.
            failed: {
                byte[] bytes;
                Object[] result;
                done: {
                    refresh: {
                        try {
                            // The class lookup takes three numbers built from platform queries
                            // plus fixed offsets. For example, a positive elapsedRealtime has sign
                            // 1, giving 553 - 1 = 552, and Color.alpha(0) is 0, giving 17.
                            char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 31805);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class holder = (Class) ReflectionCache.loadClass(classKey,
                                    553 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    Color.alpha(0) + 17);
                            bytes = nameBytes;
                            byte first = (byte) (bytes[46] - 1);
                            byte second = (byte) bytes[17];
                            Object[] fieldName = new Object[1];
                            byteString(first, (byte) first, second, fieldName);
                            // Reads a static long field on that class. A value of -1 means no
                            // stamp has been written, and it sends control straight to the
                            // rebuild.
                            long stamp = holder.getField((String) fieldName[0]).getLong(null);
                            if (stamp == -1L) {
                                break refresh;
                            }
                            char[] encoded = {};
                            byte shift = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 16);
                            int length = 70 - AndroidCharacter.getMirror('0');
                            Object[] className = new Object[1];
                            cipherString(encoded, shift, length, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            char[] encodedMethod = {};
                            byte methodShift = (byte) (Drawable.resolveOpacity(0, 0) + 83);
                            int methodLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15;
                            Object[] methodName = new Object[1];
                            cipherString(encodedMethod, methodShift, methodLength, methodName);
                            // Worked example: a stamp of 10000 and a returned value of 12000 give
                            // 11998 < 12000, so the stored record counts as stale and is rebuilt.
                            // At 11998 or below, the stored record is used.
                            if (stamp + 1998L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the stamp becomes a bare RuntimeException,
                            // and the original exception is not kept as its cause.
                            throw new RuntimeException();
                        }
                        char classKey = (char) (android.os.Process.getGidForName("") + 31805);
                        int classIndex = 552 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class holder = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 17);
                        byte first = (byte) bytes[12];
                        byte second = (byte) (bytes[46] - 1);
                        Object[] fieldName = new Object[1];
                        byteString(first, (byte) 41, second, fieldName);
                        // The field name here comes from the same byteString arguments that the
                        // store step uses later. The record read here is therefore the one the
                        // rebuild path last saved.
                        Object cached = holder.getField((String) fieldName[0]).get(null);
                        try {
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = -1152742091;
                            // Reflected methods are cached by integer id. The same id is used here
                            // and in the final check, so whichever site runs first fills the entry
                            // for both.
                            Object keyMethod = ReflectionCache.methodCache.get(-1578719942);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ReflectionCache.loadClass((char) (Color.alpha(0)
                                        + 31804), Color.red(0) + 552, 17 - (ViewConfiguration.getEdgeSlop() >> 16));
                                byte start = (byte) bytes[65];
                                byte count = (byte) bytes[28];
                                Object[] methodName = new Object[1];
                                byteString((byte) 22, start, count, methodName);
                                keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-1578719942, keyMethod);
                            }
                            // Calls the key method with the constant and 0. The int it returns is
                            // passed with the stored record to the unpack method, and the Object[]
                            // that comes back becomes the record for the checks below.
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = key;
                            unpackArgs[0] = cached;
                            Object unpackMethod = ReflectionCache.methodCache.get(-836804077);
                            if (unpackMethod == null) {
                                unpackMethod = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                                        >> 16), TextUtils.lastIndexOf("", '0', 0) + 1871,
                                        8 - KeyEvent.keyCodeFromString("")))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-836804077, unpackMethod);
                            }
                            result = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                            // A successful unpack skips the rebuild and goes straight to comparing
                            // the record's slots.
                            break done;
                        } catch (Throwable e) {
                            // The throwable is only remembered here. After the labelled block
                            // ends, its cause is rethrown if it has one.
                            failure = e;
                            break failed;
                        }
                    }
                    // Rebuild path. A reflected static no-argument method supplies a Context, and
                    // a non-null result is replaced by its application context.
                    char[] encoded = {};
                    byte shift = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 82);
                    int length = 26 - View.MeasureSpec.getSize(0);
                    Object[] className = new Object[1];
                    cipherString(encoded, shift, length, className);
                    Class<?> appClass = Class.forName((String) className[0]);
                    char[] encodedMethod = {};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    byte methodShift = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39);
                    int methodLength = TextUtils.getTrimmedLength("") + 18;
                    Object[] methodName = new Object[1];
                    cipherString(encodedMethod, methodShift, methodLength, methodName);
                    Context context = (Context) appClass.getMethod((String) methodName[0]).invoke(null, null);
                    if (context != null) {
                        int contextStep = flowParity + 35;
                        flowCounter = contextStep % 128;
                        if (contextStep % 2 != 0) {
                            context.getApplicationContext();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        context = context.getApplicationContext();
                    }
                    char[] encodedHelper = {};
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte helperShift = (byte) (93 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                    int helperLength = 16 - TextUtils.getOffsetAfter("", 0);
                    Object[] helperName = new Object[1];
                    cipherString(encodedHelper, helperShift, helperLength, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    char[] encodedHash = {};
                    byte hashShift = (byte) (58 - Color.argb(0, 0, 0, 0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int hashLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15;
                    Object[] hashName = new Object[1];
                    cipherString(encodedHash, hashShift, hashLength, hashName);
                    // An int is obtained by passing this set to a reflected static method that
                    // takes an Object. It becomes one of the three load arguments below.
                    int hash = ((Integer) helperClass.getMethod((String) hashName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = -1152742091;
                        loadArgs[1] = hash;
                        loadArgs[0] = context;
                        Object loadMethod = ReflectionCache.methodCache.get(216281917);
                        if (loadMethod == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class loaderClass = (Class) ReflectionCache.loadClass((char) (31803
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 552,
                                    17 - View.MeasureSpec.getMode(0));
                            byte loadFirst = (byte) (bytes[46] - 1);
                            byte loadSecond = (byte) bytes[17];
                            Object[] loadName = new Object[1];
                            byteString(loadFirst, (byte) loadFirst, loadSecond, loadName);
                            loadMethod = loaderClass.getMethod((String) loadName[0], Context.class, int.class, int.class);
                            ReflectionCache.methodCache.put(216281917, loadMethod);
                        }
                        // Loads a new record from the context, that int and the same constant
                        // passed to the key method on the stored-record path. The result is an
                        // Object[] that is checked further down.
                        result = (Object[]) ((Method) loadMethod).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Only a non-null context leads to storing. With a null context, the record
                    // serves this call only, and the static record and stamp fields keep their
                    // earlier values.
                    if (context != null) {
                        int storeStep = flowCounter + 45;
                        flowParity = storeStep % 128;
                        int storeParity = storeStep % 2;
                        Class holder = (Class) ReflectionCache.loadClass((char) (31803
                                - android.os.Process.getGidForName("")), TextUtils.indexOf("", "") + 552,
                                16 - ExpandableListView.getPackedPositionChild(0L));
                        byte first = (byte) bytes[12];
                        byte second = (byte) (bytes[46] - 1);
                        Object[] fieldName = new Object[1];
                        byteString(first, (byte) 41, second, fieldName);
                        // Saves the new record to the same static field that the stored-record
                        // path reads, so later calls can skip the rebuild.
                        holder.getField((String) fieldName[0]).set(null, result);
                        long now;
                        try {
                            char[] encodedClock = {};
                            byte clockShift = (byte) (16 - Color.green(0));
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            int clockLength = 23 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                            Object[] clockName = new Object[1];
                            cipherString(encodedClock, clockShift, clockLength, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            char[] encodedNow = {};
                            byte nowShift = (byte) (83 - KeyEvent.getDeadChar(0, 0));
                            int nowLength = 63 - AndroidCharacter.getMirror('0');
                            Object[] nowName = new Object[1];
                            cipherString(encodedNow, nowShift, nowLength, nowName);
                            now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            // As with the read side, a failure in finding or calling the method
                            // becomes a bare RuntimeException with no cause attached.
                            throw new RuntimeException();
                        }
                        // Boxed because Field.set takes an Object. The byteString arguments match
                        // those used to read the stamp, so this is the value compared on the next
                        // call.
                        Long stamp = now;
                        char stampKey = (char) (TextUtils.indexOf("", '0') + 31805);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class stampHolder = (Class) ReflectionCache.loadClass(stampKey,
                                553 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                ImageFormat.getBitsPerPixel(0) + 18);
                        byte stampFirst = (byte) (bytes[46] - 1);
                        byte stampSecond = (byte) bytes[17];
                        Object[] stampName = new Object[1];
                        byteString(stampFirst, (byte) stampFirst, stampSecond, stampName);
                        stampHolder.getField((String) stampName[0]).set(null, stamp);
                    }
                }
                // The record layout is fixed. Slots 0 and 1 hold int arrays whose first elements
                // must be equal, or the call stops here. Slot 3 holds an int array whose first
                // element feeds the key method.
                int expected = ((int[]) result[1])[0];
                if (((int[]) result[0])[0] != expected) {
                    throw null;
                }
                int storedKey = ((int[]) result[3])[0];
                try {
                    Object[] keyArgs = new Object[2];
                    keyArgs[1] = 0;
                    keyArgs[0] = storedKey;
                    Object keyMethod = ReflectionCache.methodCache.get(-1578719942);
                    if (keyMethod == null) {
                        Class keyClass = (Class) ReflectionCache.loadClass((char) (31804
                                - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 552, 17 - TextUtils.indexOf("", ""));
                        byte start = (byte) bytes[65];
                        byte count = (byte) bytes[28];
                        Object[] methodName = new Object[1];
                        byteString((byte) 22, start, count, methodName);
                        keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-1578719942, keyMethod);
                    }
                    // Repeats the key and unpack calls, this time on the record itself with the
                    // value from slot 3. Its return value is discarded, so only a thrown exception
                    // affects the outcome.
                    int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    Object[] unpackArgs = new Object[2];
                    unpackArgs[1] = key;
                    unpackArgs[0] = result;
                    Object unpackMethod = ReflectionCache.methodCache.get(-836804077);
                    if (unpackMethod == null) {
                        char classKey = (char) TextUtils.indexOf("", "");
                        int classIndex = MotionEvent.axisFromString("") + 1871;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        unpackMethod = ((Class) ReflectionCache.loadClass(classKey, classIndex,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 9))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                        ReflectionCache.methodCache.put(-836804077, unpackMethod);
                    }
                    ((Method) unpackMethod).invoke(null, unpackArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                int returnStep = flowCounter + 63;
                flowParity = returnStep % 128;
                if (returnStep % 2 == 0) {
                    map.keySpliterator();
                    throw null;
                }
                // Reached only when every check passes. The set hands out the map's own key
                // spliterator, so its characteristics and order come from the map.
                return map.keySpliterator();
            }
            // Method.invoke wraps exceptions from the target in InvocationTargetException. The
            // cause is rethrown when present so callers see the target's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape, even though spliterator declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string by digraph substitution over the cipher table.
    private static void cipherString(char[] encoded, byte shift, int length, Object[] out) {
        try {
            int zero = 2 % 2;
            // One CipherState holds the pair index, the two characters and their row and column
            // numbers. The reflected helpers below get it by reference.
            CipherState state = new CipherState();
            char[] table = cipherTable;
            Throwable failure;
            failed: {
                // Each grid character goes through the reflected int-to-Character method into a
                // new array. A null grid skips this step and is used as it is.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int step = cipherParity + 123;
                        cipherCounter = step % 128;
                        if (step % 2 != 0) {
                            char raw = table[index];
                            char mapped;
                            try {
                                Object[] args = {(int) raw};
                                Object mapMethod = ReflectionCache.methodCache.get(-915986862);
                                if (mapMethod == null) {
                                    char classKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class mapClass = (Class) ReflectionCache.loadClass(classKey,
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1217,
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 12);
                                    byte start = (byte) 0;
                                    byte count = (byte) (start + 1);
                                    Object[] methodName = new Object[1];
                                    shortByteString(start, count, (byte) (count - 1), methodName);
                                    mapMethod = mapClass.getMethod((String) methodName[0], int.class);
                                    ReflectionCache.methodCache.put(-915986862, mapMethod);
                                }
                                mapped = (Character) ((Method) mapMethod).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            decodedTable[index] = mapped;
                            index /= 0;
                            continue;
                        }
                        // The mapping method is fetched once and kept under a fixed id in
                        // ReflectionCache.methodCache, so later characters and calls reuse it.
                        char raw = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) raw};
                            Object mapMethod = ReflectionCache.methodCache.get(-915986862);
                            if (mapMethod == null) {
                                Class mapClass = (Class) ReflectionCache.loadClass((char) (KeyEvent.getMaxKeyCode()
                                        >> 16), TextUtils.lastIndexOf("", '0', 0) + 1218,
                                        TextUtils.getTrimmedLength("") + 13);
                                byte start = (byte) 0;
                                byte count = (byte) (start + 1);
                                Object[] methodName = new Object[1];
                                shortByteString(start, count, (byte) (count - 1), methodName);
                                mapMethod = mapClass.getMethod((String) methodName[0], int.class);
                                ReflectionCache.methodCache.put(-915986862, mapMethod);
                            }
                            mapped = (Character) ((Method) mapMethod).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        decodedTable[index] = mapped;
                        index++;
                    }
                    table = decodedTable;
                }
                // The key character goes through the same mapping, and the result is used as the
                // grid width when turning rows and columns into array indexes.
                char key = cipherKey;
                char width;
                try {
                    Object[] args = {(int) key};
                    Object mapMethod = ReflectionCache.methodCache.get(-915986862);
                    if (mapMethod == null) {
                        char classKey = (char) KeyEvent.getDeadChar(0, 0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class mapClass = (Class) ReflectionCache.loadClass(classKey,
                                1217 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                TextUtils.getOffsetAfter("", 0) + 13);
                        byte start = (byte) 0;
                        byte count = (byte) (start + 1);
                        Object[] methodName = new Object[1];
                        shortByteString(start, count, (byte) (count - 1), methodName);
                        mapMethod = mapClass.getMethod((String) methodName[0], int.class);
                        ReflectionCache.methodCache.put(-915986862, mapMethod);
                    }
                    width = (Character) ((Method) mapMethod).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                // Worked example: a length of 5 is odd, so pairEnd is 4. The last character has no
                // partner and is only shifted down, as decoded[4] = encoded[4] - shift.
                char[] decoded = new char[length];
                int pairEnd;
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    decoded[pairEnd] = (char) (encoded[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                if (pairEnd > 1) {
                    int pairsStep = cipherCounter + 13;
                    cipherParity = pairsStep % 128;
                    int pairsParity = pairsStep % 2;
                    state.index = 0;
                    // Walks the input two characters at a time. state.index is the pair's first
                    // slot and goes up by 2 after each pair.
                    while (state.index < pairEnd) {
                        int pairStep = cipherCounter + 105;
                        cipherParity = pairStep % 128;
                        pair: {
                            differ: {
                                if (pairStep % 2 == 0) {
                                    state.first = encoded[state.index];
                                    int current = state.index;
                                    state.second = encoded[0];
                                    if (state.first != state.second) {
                                        break differ;
                                    }
                                } else {
                                    state.first = encoded[state.index];
                                    state.second = encoded[state.index + 1];
                                    if (state.first != state.second) {
                                        break differ;
                                    }
                                }
                                int sameStep = cipherCounter + 77;
                                cipherParity = sameStep % 128;
                                if (sameStep % 2 == 0) {
                                    decoded[state.index] = (char) (state.first >>> shift);
                                    decoded[state.index % 0] = (char) (state.second >> shift);
                                    break pair;
                                }
                                // When both characters of a pair are the same, each is only
                                // shifted down by shift, with no grid lookup. The example above
                                // gives the same result for the odd trailing character.
                                decoded[state.index] = (char) (state.first - shift);
                                decoded[state.index + 1] = (char) (state.second - shift);
                                break pair;
                            }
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
                                Object positionMethod = ReflectionCache.methodCache.get(1621570204);
                                if (positionMethod == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class positionClass = (Class) ReflectionCache.loadClass((char) ((minVolume
                                            > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42636),
                                            597 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 22);
                                    byte start = (byte) 0;
                                    byte count = (byte) (start + 2);
                                    Object[] methodName = new Object[1];
                                    shortByteString(start, count, (byte) (count - 2), methodName);
                                    positionMethod = positionClass.getMethod((String) methodName[0], Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(1621570204, positionMethod);
                                }
                                // For two different characters, a reflected helper receives the
                                // shared state and the width in alternating slots. Its int result
                                // is compared with state.secondColumn, and state is the only
                                // source of the row and column fields read below.
                                column = (Integer) ((Method) positionMethod).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            // A match takes the first output character from an index returned by a
                            // second helper. The second character comes from secondRow * width +
                            // secondColumn. For example, width 5, row 2 and column 3 give index
                            // 13.
                            if (column == state.secondColumn) {
                                int sourceIndex;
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
                                    Object columnMethod = ReflectionCache.methodCache.get(-858003454);
                                    if (columnMethod == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        char classKey = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                        int classIndex = TextUtils.lastIndexOf("", '0') + 1201;
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class columnClass = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16);
                                        byte start = (byte) 0;
                                        byte count = (byte) start;
                                        Object[] methodName = new Object[1];
                                        shortByteString(start, count, (byte) count, methodName);
                                        columnMethod = columnClass.getMethod((String) methodName[0], Object.class, Object.class, int.class,
                                                int.class, Object.class, Object.class, int.class, int.class,
                                                Object.class, int.class, Object.class);
                                        ReflectionCache.methodCache.put(-858003454, columnMethod);
                                    }
                                    sourceIndex = (Integer) ((Method) columnMethod).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                decoded[state.index] = table[sourceIndex];
                                decoded[state.index + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                // When the rows match, each column moves one step left and wraps
                                // around. With width 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and
                                // column 3 becomes 2. Adding the width first keeps the result from
                                // going negative.
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn
                                        + width - 1) % width;
                                int firstIndex = state.firstRow * width
                                        + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                decoded[state.index] = table[firstIndex];
                                decoded[state.index + 1] = table[secondIndex];
                            } else {
                                // Otherwise the two characters swap columns and keep their rows.
                                // With width 5, rows 1 and 3 and columns 0 and 4, the outputs are
                                // read from indexes 1*5+4 = 9 and 3*5+0 = 15.
                                int firstIndex = state.firstRow * width
                                        + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                decoded[state.index] = table[firstIndex];
                                decoded[state.index + 1] = table[secondIndex];
                            }
                        }
                        state.index += 2;
                    }
                }
                // The XOR runs after the pair step over every position, including an unpaired last
                // character, so shifting and substitution must come first.
                for (int position = 0; position < length; position++) {
                    decoded[position] ^= 0x359a;
                }
                // The method returns nothing, so the text reaches the caller through out[0]. Every
                // caller passes a one-element array for this.
                out[0] = new String(decoded);
                return;
            }
            // The reflected calls fail with InvocationTargetException, and as in spliterator the
            // cause is rethrown in its place when it has one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean contains(Object object) {
        // Answered by the map's key lookup, so the cost and the handling of a null or foreign
        // object are the map's. The counter steps do not affect the result.
        int zero = 2 % 2;
        int step = flowParity + 3;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean containsKey = map.containsKey(object);
        int next = flowParity + 75;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return containsKey;
    }

    @Override
    final K get(int index) {
        int zero = 2 % 2;
        int step = flowParity + 7;
        flowCounter = step % 128;
        int parity = step % 2;
        // Goes through the entry set's list view, so index i gives the key of the i-th entry in
        // the map's order. An index out of range fails in that list's get.
        K key = map.entrySet().asList().get(index).getKey();
        int next = flowParity + 111;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return key;
    }

    @Override
    public final void forEach(Consumer<? super K> consumer) {
        int zero = 2 % 2;
        // A null consumer is rejected before any entry is visited, so no keys are delivered in
        // that case.
        Preconditions.checkNotNull(consumer);
        // The map's forEach supplies each key with its value, and only the key goes to the
        // consumer. Each visit also steps the counters from flowParity.
        map.forEach((key, value) -> {
            int lambdaZero = 2 % 2;
            int lambdaStep = flowParity + 11;
            flowCounter = lambdaStep % 128;
            int lambdaParity = lambdaStep % 2;
            consumer.accept(key);
            if (lambdaParity != 0) {
                throw null;
            }
        });
        // Runs once after all entries. With flowCounter at 0, step is 3, which is odd, so
        // flowParity becomes 3 and the method returns normally.
        int step = flowCounter + 3;
        flowParity = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    final boolean isPartialView() {
        int zero = 2 % 2;
        int step = flowCounter + 79;
        int parityState = flowParity = step % 128;
        int parity = step % 2;
        int next = parityState + 3;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Returns true because the elements belong to the backing map, not to a store of this
        // set's own.
        return true;
    }

    // Builds a string from running sums over nameBytes.
    private static void byteString(short offset, short seed, short length, Object[] out) {
        // Writes length * 8 + 4 bytes. The first byte is seed + 73, and each later byte adds the
        // next signed delta from nameBytes, starting at offset + 4.
        int size = length * 8;
        int value = seed + 73;
        byte[] source = nameBytes;
        int position = offset + 4;
        byte[] decoded = new byte[size + 4];
        int last = size + 3;
        int index;
        if (source == null) {
            index = 0;
            position++;
            value = last + value;
        } else {
            index = 0;
        }
        while (true) {
            // Worked example: seed 0 gives a first byte of 73. Deltas of 2 and -1 then give 75 and
            // 74, and each sum is cut to its low eight bits as it is stored.
            decoded[index] = (byte) value;
            // Stops right after writing index size + 3. For a length of 1, size is 8, last is 11,
            // and the string has 12 characters.
            if (index == last) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each stored
                // byte, read as unsigned, becomes one character from 0 to 255.
                out[0] = new String(decoded, 0);
                return;
            }
            index++;
            byte delta = source[position];
            position++;
            value += delta;
        }
    }

    // Builds a string from running sums over methodNameBytes.
    private static void shortByteString(short offset, int seed, short length, Object[] out) {
        // The first byte is 114 - seed, so a seed of 10 gives 104. Later bytes add deltas from
        // methodNameBytes, read from offset * 3 + 4 onward.
        int value = 114 - seed;
        // The output length is 1 - 2 * length. A length argument of 0 gives one byte, and the loop
        // returns after that first write without reading methodNameBytes.
        int size = 1 - length * 2;
        int position = offset * 3 + 4;
        byte[] source = methodNameBytes;
        byte[] decoded = new byte[size];
        int index;
        if (source == null) {
            int previous = position;
            position++;
            value = previous + size;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            decoded[index] = (byte) value;
            // The length test comes before the next delta is read, so the table is read exactly
            // once for each byte after the first.
            if (nextIndex == size) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = source[position];
            position++;
            value += delta;
            index = nextIndex;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type where this is called, so the compiler lets a checked
        // throwable through undeclared. The RuntimeException return type lets callers write throw
        // sneakyThrow(e), and the method never returns normally.
        throw (T) thrown;
    }

    static class KeySetSerializedForm<K> implements Serializable {
        private static final long serialVersionUID = 0L;
        /**
         * Needs the map to be serializable for the form to be written. Nothing else of the set is
         * kept.
         */
        final ImmutableMap<K, ?> map;

        KeySetSerializedForm(ImmutableMap<K, ?> map) {
            this.map = map;
        }

        /**
         * Deserialization swaps this form for map.keySet(). The restored object is the key set the
         * map produces, not an instance of this holder.
         */
        Object readResolve() {
            return map.keySet();
        }
    }
}
