/*
 * Implements an immutable list that holds exactly one non-null element and answers size, get,
 * iteration, spliterator, toString and subList from it. Most methods also advance two static
 * counters, stateRead and stateNext, kept in 0..127 by modulo 128, and branch on their parity.
 * subList hands off to subList_2. Before checking the indexes, subList_2 obtains a cached state
 * array through classes and methods resolved by reflection, and rebuilds it with a fresh timestamp
 * when the cached copy is missing or stale. The private decode helpers turn static tables or char
 * arrays into the class, method and field names this reflection needs, and
 * DynamicLoader.methodCache lets each resolved Method be reused across calls.
 */
package com.google.common.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.common.base.Preconditions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;

import runtime.CharDecodeState;
import runtime.DynamicLoader;
import runtime.LongDecodeState;

/**
 * With a single element the size is fixed at one. The element is non-null because the constructor
 * checks it, and isPartialView reports false, so the list is never treated as a window onto a
 * larger structure.
 */
@ElementTypesAreNonnullByDefault
final class SingletonImmutableList<E> extends ImmutableList<E> {
    /**
     * The only element, checked non-null in the constructor. Being transient, default Java
     * serialization does not write it.
     */
    final transient E element;
    /**
     * Step table for decodeE: each byte it reads is added to the running value to form the next
     * char.
     */
    private static final byte[] tableG = {};
    /**
     * stateRead and stateNext are updated in turn. A method reads one, adds a constant and stores
     * the sum modulo 128, usually into the other. The static initializer starts them at 0 and 1.
     */
    private static int stateRead;
    /**
     * stateA and stateB follow the same scheme as stateRead and stateNext, but only decodeB and
     * decodeD touch them.
     */
    private static int stateA;
    /**
     * Passed as the second argument of the per-char transform in decodeD. It is set once in the
     * static initializer.
     */
    private static int seedValue;
    private static final int sizeE;
    private static final int sizeB;
    /**
     * Step table for decodeA. Its entry 24 also supplies the seed byte from which every decodeA
     * call in subList_2 derives its arguments.
     */
    private static final byte[] tableA;
    private static int stateNext;
    private static int stateB;
    private static final int sizeH;
    /**
     * Step table for decodeC. Entries 16 and 6 seed the builder class and method names in
     * subList_2.
     */
    private static final byte[] tableD;
    /**
     * Mixed, together with a fixed constant, into each value decodeB gets from its transform.
     * initKey assigns it during static initialization, before any decode helper can run.
     */
    private static long decodeKey;

    /**
     * Advances the counter and forwards to subList_2 when the sum is even. With stateNext at its
     * initial 1 the sum is 82, so the call is forwarded.
     */
    @Override
    public final List subList(int fromIndex, int toIndex) {
        int ignored = 2 % 2;
        int tick = stateNext + 81;
        stateRead = tick % 128;
        if (tick % 2 != 0) {
            List discarded = subList_2(fromIndex, toIndex);
            ((Object) null).hashCode();
            throw null;
        }
        return subList_2(fromIndex, toIndex);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for null, so the list never holds
     * null and toString can call element.toString() directly.
     */
    SingletonImmutableList(E value) {
        element = Preconditions.checkNotNull(value);
    }

    /**
     * checkElementIndex throws IndexOutOfBoundsException unless 0 <= index < the size it is given.
     * That size comes from the parity of stateRead + 123: 1 when odd, 0 when even. Right after
     * static initialization stateRead is 108, giving 231, which is odd, so index 0 passes while 1
     * or -1 throw.
     */
    @Override
    public final E get(int index) {
        int ignored = 2 % 2;
        int tick = stateRead + 123;
        stateNext = tick % 128;
        int tickParity = tick % 2;
        Preconditions.checkElementIndex(index, tickParity == 0 ? 0 : 1);
        return element;
    }

    /**
     * Delegates to iterator_2 and updates stateRead before and after the call. The result yields
     * the single element once.
     */
    @Override
    public final Iterator iterator() {
        int ignored = 2 % 2;
        int tick = stateNext + 15;
        stateRead = tick % 128;
        int tickParity = tick % 2;
        UnmodifiableIterator<E> iterator = iterator_2();
        int tock = stateNext + 105;
        stateRead = tock % 128;
        int tockParity = tock % 2;
        return iterator;
    }

    /**
     * The returned size depends on the second sum, stateNext + 97. With stateNext at 1 that sum is
     * 98, which is even, so the first return gives 1.
     */
    @Override
    public final int size() {
        int ignored = 2 % 2;
        int current = stateNext;
        int tick = current + 5;
        stateRead = tick % 128;
        int tickParity = tick % 2;
        int tock = current + 97;
        stateRead = tock % 128;
        if (tock % 2 == 0) {
            return 1;
        }
        int failure = 32 / 0;
        return 1;
    }

    /**
     * Reuses the JDK singleton-set spliterator, which reports exactly one element. The counter
     * updates around it do not change the result.
     */
    @Override
    public final Spliterator<E> spliterator() {
        int ignored = 2 % 2;
        int tick = stateNext + 39;
        stateRead = tick % 128;
        int tickParity = tick % 2;
        Spliterator<E> spliterator = Collections.singleton(element).spliterator();
        int tock = stateRead + 1;
        stateNext = tock % 128;
        int tockParity = tock % 2;
        return spliterator;
    }

    // Refreshes the cached integrity state when it is missing or stale, then checks the indexes.
    @Override
    public final ImmutableList<E> subList_2(int fromIndex, int toIndex) {
        // Every Throwable, checked or not, leaves through sneakyThrow. The labelled blocks route
        // control: breaking regenerate rebuilds the state, breaking stateReady jumps to the index
        // check with state already set, and breaking failed goes to the unwrap-and-rethrow code
        // after the block.
        try {
            int ignored = 2 % 2;
            Throwable failure;
            failed: {
                byte[] table;
                Object[] state;
                stateReady: {
                    regenerate: {
                        try {
                            // Reads the timestamp of the last rebuild from a static long field of
                            // a class obtained through DynamicLoader. TextUtils.indexOf and
                            // lastIndexOf on an empty string return -1, so the first two arguments
                            // evaluate to 715 and 30.
                            Class timestampHolder = (Class) DynamicLoader.loadClass(TextUtils.indexOf("", '0', 0)
                                    + 716, 29 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            // table is assigned here and reused by every later decodeA call in
                            // this method, the rebuild path included. Every break out of
                            // regenerate happens after this line, so the variable is always set by
                            // then.
                            table = tableA;
                            byte first = table[24];
                            byte second = (byte) first;
                            Object[] fieldName = new Object[1];
                            decodeA((byte) (first - 1), second, (byte) second, fieldName);
                            long lastCheck = timestampHolder.getField((String) fieldName[0]).getLong(null);
                            // A stored -1 means no state has been recorded yet, so the cached copy
                            // is skipped and rebuilt.
                            if (lastCheck == -1L) {
                                break regenerate;
                            }
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            // decodeB supplies the class and method names for reading the current
                            // time. The sign expressions on the packed position and uptimeMillis
                            // only shift the keys by -1, 0 or 1.
                            int timeClassKey = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                    + 28571;
                            char[] timeClassData = {};
                            Object[] timeClassName = new Object[1];
                            decodeB(timeClassKey, timeClassData, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int timeMethodKey = 27180 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            char[] timeMethodData = {};
                            Object[] timeMethodName = new Object[1];
                            decodeB(timeMethodKey, timeMethodData, timeMethodName);
                            // The cache is stale once the current time exceeds the stored
                            // timestamp by more than 1954. For example, with 10000 stored, a time
                            // of 11955 triggers a rebuild while 11954 keeps the cached state.
                            if (lastCheck + 1954L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0])
                                    .invoke(null)).longValue()) {
                                break regenerate;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Fresh path: the cached object is read from a static field of the holder
                        // class, with the field name again decoded from table[24]. Here the first
                        // decodeA argument is table[24] itself and the other two are one less, the
                        // reverse of the timestamp lookup above.
                        int classId = (ViewConfiguration.getLongPressTimeout() >> 16) + 715;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class holder = (Class) DynamicLoader.loadClass(classId,
                                31 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (-1 - TextUtils.indexOf("", '0', 0)));
                        byte first = (byte) table[24];
                        byte second = (byte) (first - 1);
                        Object[] fieldName = new Object[1];
                        decodeA(first, second, (byte) second, fieldName);
                        Object cached = holder.getField((String) fieldName[0]).get(null);
                        try {
                            // The mix method takes (seed, 0, 17) positionally, although the array
                            // is filled from the last slot. Its int result is the key passed,
                            // together with the cached object, to the unpack method.
                            Object[] mixArgs = new Object[3];
                            mixArgs[2] = 17;
                            mixArgs[1] = 0;
                            mixArgs[0] = -503493495;
                            // Method lookups are cached in DynamicLoader.methodCache under fixed
                            // int ids. Every site needing the same method uses the same id, so
                            // whichever site resolves it first fills the cache for the others.
                            Object mixMethod = DynamicLoader.methodCache.get(1047786722);
                            if (mixMethod == null) {
                                Class mixClass = (Class) DynamicLoader.loadClass(MotionEvent.axisFromString("")
                                        + 716, 30 - TextUtils.getCapsMode("", 0, 0),
                                        (char) ExpandableListView.getPackedPositionGroup(0L));
                                byte third = table[24];
                                byte fourth = (byte) third;
                                Object[] methodName = new Object[1];
                                decodeA((byte) (third - 1), fourth, (byte) fourth, methodName);
                                mixMethod = mixClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                                DynamicLoader.methodCache.put(1047786722, mixMethod);
                            }
                            int mixedSeed = (Integer) ((Method) mixMethod).invoke(null, mixArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = mixedSeed;
                            unpackArgs[0] = cached;
                            Object unpackMethod = DynamicLoader.methodCache.get(-58496120);
                            if (unpackMethod == null) {
                                // The unpack method is found by its literal name on a class from
                                // DynamicLoader and takes an Object[] and an int. Its result
                                // becomes the state array.
                                unpackMethod = ((Class) DynamicLoader.loadClass(2331
                                        - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        8 - TextUtils.lastIndexOf("", '0', 0),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                DynamicLoader.methodCache.put(-58496120, unpackMethod);
                            }
                            state = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        int tick = stateNext + 49;
                        stateRead = tick % 128;
                        int tickParity = tick % 2;
                        break stateReady;
                    }
                    // Rebuild path: a Context is fetched from a static no-argument method whose
                    // class and method names come from decodeB. Method.invoke treats the null
                    // argument array as empty.
                    int contextClassKey = 60732 - ImageFormat.getBitsPerPixel(0);
                    char[] contextClassData = {};
                    Object[] contextClassName = new Object[1];
                    decodeB(contextClassKey, contextClassData, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodKey = (KeyEvent.getMaxKeyCode() >> 16) + 22469;
                    char[] contextMethodData = {};
                    Object[] contextMethodName = new Object[1];
                    decodeB(contextMethodKey, contextMethodData, contextMethodName);
                    // A non-null context is replaced by its application-wide context. A null
                    // result is passed on to the builder as is.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int tick = stateNext + 33;
                    stateRead = tick % 128;
                    int tickParity = tick % 2;
                    try {
                        // The builder receives (context, fromIndex, 0, -503493495). Here fromIndex
                        // is the caller's subList start, and -503493495 is the same seed the fresh
                        // path mixes before unpacking.
                        Object[] buildArgs = new Object[4];
                        buildArgs[3] = -503493495;
                        buildArgs[2] = 0;
                        buildArgs[1] = fromIndex;
                        buildArgs[0] = context;
                        byte[] names = tableD;
                        byte classSeed = (byte) names[16];
                        byte classSeedCopy = (byte) classSeed;
                        Object[] builderClassName = new Object[1];
                        // decodeC produces the builder class name from tableD[16] and the method
                        // name from tableD[6]. Each byte is passed as all three seed arguments.
                        decodeC(classSeed, classSeedCopy, (byte) classSeedCopy, builderClassName);
                        Class<?> builderClass = Class.forName((String) builderClassName[0]);
                        byte methodSeed = (byte) names[6];
                        byte methodSeedCopy = (byte) methodSeed;
                        Object[] builderMethodName = new Object[1];
                        decodeC(methodSeed, methodSeedCopy, (byte) methodSeedCopy, builderMethodName);
                        String methodName = (String) builderMethodName[0];
                        Class[] parameterTypes = new Class[4];
                        // The name of the first parameter type comes from decodeD. Color.green(0)
                        // is 0 and MeasureSpec.getMode(0) is 0, so rotation is 20 and length is
                        // 23. The remaining three types are int, matching buildArgs.
                        int offset = TextUtils.getOffsetAfter("", 0) + 216;
                        int rotation = 20 - Color.green(0);
                        int length = View.MeasureSpec.getMode(0) + 23;
                        char[] typeData = {};
                        Object[] typeName = new Object[1];
                        decodeD(offset, rotation, false, length, typeData, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        state = (Object[]) builderClass.getMethod(methodName, parameterTypes).invoke(null, buildArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new state goes into the holder's static field and a timestamp is written
                    // after it. The next call then finds both and takes the fresh path until the
                    // stored time is more than 1954 behind.
                    Class stateHolder = (Class) DynamicLoader.loadClass(TextUtils.lastIndexOf("", '0') + 716,
                            TextUtils.indexOf("", '0', 0, 0) + 31, (char) (MotionEvent.axisFromString("") + 1));
                    byte first = (byte) table[24];
                    byte second = (byte) (first - 1);
                    Object[] stateFieldName = new Object[1];
                    decodeA(first, second, (byte) second, stateFieldName);
                    stateHolder.getField((String) stateFieldName[0]).set(null, state);
                    long now;
                    // The current time is read the same way as during the freshness check, and a
                    // reflection failure again becomes a RuntimeException.
                    try {
                        int timeClassKey = 28571 - TextUtils.indexOf("", "", 0, 0);
                        char[] timeClassData = {};
                        Object[] timeClassName = new Object[1];
                        decodeB(timeClassKey, timeClassData, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int timeMethodKey = 27179 - ExpandableListView.getPackedPositionGroup(0L);
                        char[] timeMethodData = {};
                        Object[] timeMethodName = new Object[1];
                        decodeB(timeMethodKey, timeMethodData, timeMethodName);
                        now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed for Field.set, which unwraps a wrapper object when the target field is
                    // primitive.
                    Long timestamp = now;
                    Class timestampHolder = (Class) DynamicLoader.loadClass(TextUtils.indexOf("", "", 0, 0) + 715,
                            30 - View.getDefaultSize(0, 0), (char) View.getDefaultSize(0, 0));
                    byte third = table[24];
                    byte fourth = (byte) third;
                    Object[] timestampFieldName = new Object[1];
                    decodeA((byte) (third - 1), fourth, (byte) fourth, timestampFieldName);
                    timestampHolder.getField((String) timestampFieldName[0]).set(null, timestamp);
                }
                // Compares the first ints of state[0] and state[1]. When they are equal,
                // state[4][0] is mixed into a key and state itself is unpacked into checked.
                // Otherwise two parts are read from state before the same unpack step.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                Object[] checked;
                if (actual == expected) {
                    int check = ((int[]) state[4])[0];
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = 17;
                        mixArgs[1] = 0;
                        mixArgs[0] = check;
                        Object mixMethod = DynamicLoader.methodCache.get(1047786722);
                        if (mixMethod == null) {
                            Class mixClass = (Class) DynamicLoader.loadClass(715
                                    - ExpandableListView.getPackedPositionGroup(0L),
                                    30 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) Color.argb(0, 0, 0, 0));
                            byte first = table[24];
                            byte second = (byte) first;
                            Object[] methodName = new Object[1];
                            decodeA((byte) (first - 1), second, (byte) second, methodName);
                            mixMethod = mixClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                            DynamicLoader.methodCache.put(1047786722, mixMethod);
                        }
                        int mixedSeed = (Integer) ((Method) mixMethod).invoke(null, mixArgs);
                        Object[] unpackArgs = new Object[2];
                        unpackArgs[1] = mixedSeed;
                        unpackArgs[0] = state;
                        Object unpackMethod = DynamicLoader.methodCache.get(-58496120);
                        if (unpackMethod == null) {
                            unpackMethod = ((Class) DynamicLoader.loadClass(2331 - View.MeasureSpec.getSize(0),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9,
                                    (char) View.MeasureSpec.getSize(0)))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            DynamicLoader.methodCache.put(-58496120, unpackMethod);
                        }
                        checked = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                } else {
                    // Mismatch path: the methods named read and IconCompatParcelizer are each
                    // called on state through cached reflection, and their results are collected
                    // in parts.
                    List parts = new ArrayList<>();
                    Object firstPart;
                    try {
                        Object[] readArgs = {state};
                        Object readMethod = DynamicLoader.methodCache.get(766328864);
                        if (readMethod == null) {
                            int classId = (ViewConfiguration.getTouchSlop() >> 8) + 2331;
                            int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 9;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            readMethod = ((Class) DynamicLoader.loadClass(classId, nameLength,
                                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1)))
                                    .getMethod("read", Object[].class);
                            DynamicLoader.methodCache.put(766328864, readMethod);
                        }
                        firstPart = ((Method) readMethod).invoke(null, readArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    parts.add(firstPart);
                    Object secondPart;
                    try {
                        Object[] partArgs = {state};
                        Object partMethod = DynamicLoader.methodCache.get(881479220);
                        if (partMethod == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            partMethod = ((Class) DynamicLoader.loadClass(2332
                                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    TextUtils.indexOf("", "") + 9, (char) View.MeasureSpec.getMode(0)))
                                    .getMethod("IconCompatParcelizer", Object[].class);
                            DynamicLoader.methodCache.put(881479220, partMethod);
                        }
                        secondPart = ((Method) partMethod).invoke(null, partArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    parts.add(secondPart);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    // Same mix-and-unpack sequence as the matching branch. Both branches either
                    // set checked or break out to failed.
                    int check = ((int[]) state[4])[0];
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = 17;
                        mixArgs[1] = 0;
                        mixArgs[0] = check;
                        Object mixMethod = DynamicLoader.methodCache.get(1047786722);
                        if (mixMethod == null) {
                            Class mixClass = (Class) DynamicLoader.loadClass(715 - View.MeasureSpec.getMode(0),
                                    30 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                            byte first = table[24];
                            byte second = (byte) first;
                            Object[] methodName = new Object[1];
                            decodeA((byte) (first - 1), second, (byte) second, methodName);
                            mixMethod = mixClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                            DynamicLoader.methodCache.put(1047786722, mixMethod);
                        }
                        int mixedSeed = (Integer) ((Method) mixMethod).invoke(null, mixArgs);
                        Object[] unpackArgs = new Object[2];
                        unpackArgs[1] = mixedSeed;
                        unpackArgs[0] = state;
                        Object unpackMethod = DynamicLoader.methodCache.get(-58496120);
                        if (unpackMethod == null) {
                            int classId = 2331 - TextUtils.indexOf("", "", 0, 0);
                            int nameLength = 8 - MotionEvent.axisFromString("");
                            float minVolume = AudioTrack.getMinVolume();
                            unpackMethod = ((Class) DynamicLoader.loadClass(classId, nameLength,
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            DynamicLoader.methodCache.put(-58496120, unpackMethod);
                        }
                        checked = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    int tick = stateNext + 45;
                    stateRead = tick % 128;
                    int tickParity = tick % 2;
                }
                // The final size argument is derived from checked[4][0]. The bitwise pairs are
                // additions: ((a|b)<<1)-(a^b), (a^b)+((a&b)<<1) and (a&b)+(a|b) each equal a+b.
                // For example, a=3 and b=5 give 14-6=8. So sum is value*value - 1169115331*value,
                // total adds 95271125*value, and mixed adds 0x5c31f051, all with int wrap-around.
                int value = ((int[]) checked[4])[0];
                int square = value * value;
                int scaledNeg = -(1169115331 * value);
                int sum = ((square | scaledNeg) << 1) - (square ^ scaledNeg);
                int linear = -(value * -95271125);
                int total = (sum ^ linear) + ((linear & sum) << 1);
                int mixed = (total & 0x5c31f051) + (0x5c31f051 | total);
                // shifted lies in -4096..4095, and adding 0xffffc001 (that is, -16383) puts it in
                // -20479..-12288. Division truncates toward zero, so scaled is -2 or -1
                // (-20479/8192 is -2, -12288/8192 is -1). rounded equals scaled + 1, hence -1 or
                // 0.
                int shifted = mixed >> 19;
                int scaled = (((shifted | 0xffffc001) << 1) - (shifted ^ 0xffffc001)) / 8192;
                int rounded = (scaled & 1) + (scaled | 1);
                // mixed >> 22 lies in -512..511, so bucket is (-2559..-1536)/1024, again -2 or -1.
                // finalBucket is bounded the same way.
                int bucket = ((mixed >> 22) - 2047) / 1024;
                // Subtraction binds tighter than ^, so folded is -((mixed + rounded) ^ (bucket +
                // 1)). adjusted is folded + 1.
                int folded = -(((mixed | rounded) << 1) - (rounded ^ mixed) ^ ((bucket | 1) << 1) - (bucket ^ 1));
                int adjusted = ((folded | 1) << 1) - (folded ^ 1);
                int finalBucket = ((adjusted >> 22) - 2047) / 1024;
                // checkPositionIndexes throws IndexOutOfBoundsException unless 0 <= fromIndex <=
                // toIndex <= size. The divisor term is -(finalBucket + 2) & adjusted: finalBucket
                // -1 gives mask -1 and keeps adjusted, while -2 gives 0. When that term is 1 the
                // size is 1, and fromIndex 0 with toIndex 1 passes.
                Preconditions.checkPositionIndexes(fromIndex, toIndex,
                        1853 / ((-((finalBucket ^ 1) + ((finalBucket & 1) << 1) + 1) & adjusted) * 1853));
                ImmutableList of;
                // An empty range returns the shared empty list. With size 1 the only other valid
                // range is 0..1, the whole list, so this instance is returned instead of a copy.
                if (fromIndex == toIndex) {
                    int tick = stateNext + 93;
                    stateRead = tick % 128;
                    int tickParity = tick % 2;
                    of = ImmutableList.of();
                } else {
                    of = this;
                }
                return of;
            }
            // Reached only through break failed. Reflective failures usually arrive as
            // InvocationTargetException, so the cause is rethrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows unchecked, letting checked reflection exceptions escape a
            // method that declares none. Throwing its return value is never reached but meets
            // Java's definite-completion rules.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returning false marks this list as not sharing a larger backing structure, so it can be
     * reused rather than copied.
     */
    @Override
    final boolean isPartialView() {
        int ignored = 2 % 2;
        int tick = stateRead + 9;
        stateNext = tick % 128;
        int tickParity = tick % 2;
        int tock = tick + 85;
        int next = tock % 128;
        stateRead = next;
        int tockParity = tock % 2;
        return false;
    }

    /**
     * Builds Guava's single-element iterator: hasNext is true once and next returns element. With
     * stateRead at 108 the sum is 147, which is odd, so the iterator is returned.
     */
    @Override
    public final UnmodifiableIterator<E> iterator_2() {
        int ignored = 2 % 2;
        int tick = stateRead + 39;
        stateNext = tick % 128;
        if (tick % 2 == 0) {
            UnmodifiableIterator<E> discarded = Iterators.singletonIterator(element);
            ((Object) null).hashCode();
            throw null;
        }
        UnmodifiableIterator<E> singletonIterator = Iterators.singletonIterator(element);
        int tock = stateNext + 5;
        stateRead = tock % 128;
        int tockParity = tock % 2;
        return singletonIterator;
    }

    /**
     * Renders the list as [element]; for example, an element whose toString is ab gives [ab]. The
     * builder capacity is the text length plus 2 for the brackets. With stateRead at 108 the sum
     * 229 is odd, so the result is returned.
     */
    @Override
    public final String toString() {
        int ignored = 2 % 2;
        String text = element.toString();
        StringBuilder builder = new StringBuilder(String.valueOf(text).length() + 2);
        builder.append('[');
        builder.append(text);
        builder.append(']');
        String result = builder.toString();
        int tick = stateRead + 121;
        stateNext = tick % 128;
        if (tick % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Sets the key that decodeB reads. The static initializer calls it before any decode helper
     * can run.
     */
    static void initKey() {
        decodeKey = 2_259_512_246_952_889_946L;
    }

    // Builds a string from tableA into dest[0].
    private static void decodeA(int offset, short arrayLength, short start, Object[] dest) {
        // value is the first char code and index is the position just before the first table entry
        // read. The result has 44 - 39*offset chars; offset 1, for example, gives 5 chars, with
        // last at 4.
        int value = 119 - start * 42;
        int index = 46 - arrayLength * 43;
        byte[] data = tableA;
        int scaled = offset * 39;
        byte[] buffer = new byte[44 - scaled];
        int last = 43 - scaled;
        int count = 0;
        // Without a table, the start value is replaced by index + last.
        if (data == null) {
            value = index + last;
        }
        // Each char is the previous one plus the next table byte, and the loop stops after writing
        // position last. new String(bytes, 0) makes each byte one char with a zero high byte.
        while (true) {
            buffer[count] = (byte) value;
            index++;
            if (count == last) {
                dest[0] = new String(buffer, 0);
                return;
            }
            count++;
            value += data[index];
        }
    }

    // Builds a string from tableD into dest[0].
    private static void decodeC(int keyLen, int offset, short startIndex, Object[] dest) {
        // length is the read position in tableD, start is the first char code and size is the last
        // position, so the result has size + 1 chars. For example, startIndex 1 gives size 43 and
        // 44 chars.
        byte[] data = tableD;
        int length = 4 + 65 * offset;
        int start = 111 - 34 * keyLen;
        int size = 65 - 22 * startIndex;
        byte[] buffer = new byte[size + 1];
        int count = 0;
        // Without a table, the read position moves up by one and the start becomes size - start.
        if (data == null) {
            length++;
            start = -start + size;
            count = 0;
        }
        // Unlike decodeA, each next char subtracts the table byte from the previous char.
        while (true) {
            buffer[count] = (byte) start;
            if (count == size) {
                dest[0] = new String(buffer, 0);
                return;
            }
            byte next = data[length];
            length++;
            start = -next + start;
            count++;
        }
    }

    static {
        // Runs once at class load. It resets both counter pairs, installs the tables and seed, and
        // calls initKey so decodeKey is set before any decode helper reads it. Its last step
        // leaves stateRead at 108 (1 + 107).
        sizeH = 211;
        stateA = 0;
        stateB = 1;
        tableD = new byte[]{};
        sizeE = 9;
        tableA = new byte[]{};
        sizeB = 159;
        stateRead = 0;
        stateNext = 1;
        initKey();
        seedValue = 1807359106;
        int tick = stateNext + 107;
        stateRead = tick % 128;
        int tickParity = tick % 2;
    }

    // Decodes the chars through the runtime helpers into dest[0].
    private static void decodeB(int key, char[] source, Object[] dest) {
        // Two passes over source, both driven by state.index, which this code only resets to 0.
        // The reflected advance call after each char must move it forward. The first pass turns
        // each char into a long through a reflected transform taking (char, state, state). The
        // second pass narrows each long to a char.
        try {
            int ignored = 2 % 2;
            LongDecodeState state = new LongDecodeState();
            state.key = key;
            int length = source.length;
            long[] decoded = new long[length];
            state.index = 0;
            while (true) {
                Throwable failure;
                if (state.index >= source.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        if (state.index >= source.length) {
                            dest[0] = new String(result);
                            return;
                        }
                        int tick = stateB + 5;
                        stateA = tick % 128;
                        int tickParity = tick % 2;
                        // The cast through int to char keeps only the low 16 bits of each decoded
                        // long.
                        result[state.index] = (char) (int) decoded[state.index];
                        try {
                            Object[] advanceArgs = {state, state};
                            // The advance method is cached under -2106393374, and its name comes
                            // from decodeE with base 8. The transform's name comes from base 7.
                            Object advanceMethod = DynamicLoader.methodCache.get(-2106393374);
                            if (advanceMethod == null) {
                                Class advanceClass = (Class) DynamicLoader.loadClass((KeyEvent.getMaxKeyCode()
                                        >> 16) + 566, KeyEvent.normalizeMetaState(0) + 19,
                                        (char) (MotionEvent.axisFromString("") + 1));
                                byte zero = (byte) 0;
                                Object[] methodName = new Object[1];
                                decodeE((byte) 8, zero, (byte) (zero - 1), methodName);
                                advanceMethod = advanceClass.getMethod((String) methodName[0], Object.class,
                                        Object.class);
                                DynamicLoader.methodCache.put(-2106393374, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                } else {
                    int tick = stateA + 55;
                    stateB = tick % 128;
                    int tickParity = tick % 2;
                    int position = state.index;
                    char current = source[state.index];
                    long value;
                    try {
                        Object[] transformArgs = new Object[3];
                        transformArgs[2] = state;
                        transformArgs[1] = state;
                        transformArgs[0] = (int) current;
                        Object transformMethod = DynamicLoader.methodCache.get(-664581879);
                        if (transformMethod == null) {
                            Class transformClass = (Class) DynamicLoader.loadClass(1726
                                    - View.resolveSizeAndState(0, 0, 0), 16 - TextUtils.indexOf("", '0', 0, 0),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16));
                            byte zero = (byte) 0;
                            Object[] methodName = new Object[1];
                            decodeE((byte) 7, zero, (byte) (zero - 1), methodName);
                            transformMethod = transformClass.getMethod((String) methodName[0], int.class,
                                    Object.class, Object.class);
                            DynamicLoader.methodCache.put(-664581879, transformMethod);
                        }
                        value = (Long) ((Method) transformMethod).invoke(null, transformArgs);
                    } catch (Throwable e) {
                        // Transform failures are unwrapped and rethrown at once. Advance failures
                        // are first stored in failure and unwrapped after the loop.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // decodeKey and the fixed constant combine into one mask that is XORed into
                    // every transformed value.
                    decoded[position] = value ^ (decodeKey ^ 0x2bca1c6b59609022L);
                    try {
                        Object[] advanceArgs = {state, state};
                        Object advanceMethod = DynamicLoader.methodCache.get(-2106393374);
                        if (advanceMethod == null) {
                            Class advanceClass = (Class) DynamicLoader.loadClass(
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 566,
                                    19 - Gravity.getAbsoluteGravity(0, 0),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            byte zero = (byte) 0;
                            Object[] methodName = new Object[1];
                            decodeE((byte) 8, zero, (byte) (zero - 1), methodName);
                            advanceMethod = advanceClass.getMethod((String) methodName[0], Object.class, Object.class);
                            DynamicLoader.methodCache.put(-2106393374, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Shifts, rotates and optionally reverses the chars into dest[0].
    private static void decodeD(int offset, int rotation, boolean reverse, int length, char[] source,
            Object[] dest) {
        // For each char: add offset, pass the result with seedValue through a reflected transform,
        // store it, and advance state through another reflected call that must move state.index.
        // Once all chars are done, the array is rotated left by rotation and optionally reversed.
        try {
            int ignored = 2 % 2;
            CharDecodeState state = new CharDecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable failure;
            decoding: while (true) {
                if (state.index >= length) {
                    // Left rotation through a copy: with length 5, rotation 2 and chars abcde, the
                    // first two move to the end and the rest to the front, giving cdeab. A
                    // rotation larger than length makes arraycopy throw IndexOutOfBoundsException.
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
                    }
                    // Reversal fills reversed from the end of decoded, so abc becomes cba. The
                    // advance call again steps state.index.
                    if (reverse) {
                        int tick = stateB + 87;
                        stateA = tick % 128;
                        char[] reversed;
                        if (tick % 2 != 0) {
                            reversed = new char[length];
                            state.index = 1;
                        } else {
                            reversed = new char[length];
                            state.index = 0;
                        }
                        while (state.index < length) {
                            reversed[state.index] = decoded[length - state.index - 1];
                            try {
                                Object[] advanceArgs = {state, state};
                                Object advanceMethod = DynamicLoader.methodCache.get(106975979);
                                if (advanceMethod == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int classId = (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1) + 1806;
                                    int nameLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 13;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class advanceClass = (Class) DynamicLoader.loadClass(classId, nameLength,
                                            (char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 1));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] methodName = new Object[1];
                                    decodeE(zero, zeroCopy, (byte) (zeroCopy - 1), methodName);
                                    advanceMethod = advanceClass.getMethod((String) methodName[0], Object.class,
                                            Object.class);
                                    DynamicLoader.methodCache.put(106975979, advanceMethod);
                                }
                                ((Method) advanceMethod).invoke(null, advanceArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                        }
                        decoded = reversed;
                    }
                    dest[0] = new String(decoded);
                    return;
                }
                int tick = stateB + 121;
                stateA = tick % 128;
                int tickParity = tick % 2;
                state.current = source[state.index];
                // The offset is added before the transform, so the transform sees the source char
                // plus offset. The char cast keeps the low 16 bits of that sum.
                decoded[state.index] = (char) (offset + state.current);
                int position = state.index;
                char current = decoded[position];
                int seed = seedValue;
                char transformed;
                try {
                    Object[] transformArgs = new Object[2];
                    transformArgs[1] = seed;
                    transformArgs[0] = (int) current;
                    // The transform is cached under -1979922539, resolved by name on a
                    // DynamicLoader class, and called with (char code, seedValue).
                    Object transformMethod = DynamicLoader.methodCache.get(-1979922539);
                    if (transformMethod == null) {
                        transformMethod = ((Class) DynamicLoader.loadClass(KeyEvent.normalizeMetaState(0) + 469,
                                View.MeasureSpec.getSize(0) + 19, (char) Color.argb(0, 0, 0, 0)))
                                .getMethod("", int.class, int.class);
                        DynamicLoader.methodCache.put(-1979922539, transformMethod);
                    }
                    transformed = (Character) ((Method) transformMethod).invoke(null, transformArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                decoded[position] = transformed;
                try {
                    Object[] advanceArgs = {state, state};
                    Object advanceMethod = DynamicLoader.methodCache.get(106975979);
                    if (advanceMethod == null) {
                        Class advanceClass = (Class) DynamicLoader.loadClass(1805
                                - TextUtils.lastIndexOf("", '0', 0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 13,
                                (char) (ViewConfiguration.getEdgeSlop() >> 16));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] methodName = new Object[1];
                        decodeE(zero, zeroCopy, (byte) (zeroCopy - 1), methodName);
                        advanceMethod = advanceClass.getMethod((String) methodName[0], Object.class, Object.class);
                        DynamicLoader.methodCache.put(106975979, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // A stored failure is unwrapped as in decodeB, and sneakyThrow lets it leave
            // undeclared.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from tableG into dest[0].
    private static void decodeE(short base, byte lengthFactor, short startIndex, Object[] dest) {
        // value starts at 6*base + 73, length is 1 - 3*lengthFactor, and index starts at
        // startIndex + 4, moving up before each read. Every call in this file passes lengthFactor
        // 0, so the result is one char equal to the start value and tableG is not read.
        byte[] data = tableG;
        int value = base * 6 + 73;
        int length = 1 - (lengthFactor * 3);
        int index = startIndex + 4;
        byte[] buffer = new byte[length];
        int count = 0;
        // Without a table, the start value is increased by length.
        if (data == null) {
            value = length + value;
        }
        while (true) {
            index++;
            buffer[count] = (byte) value;
            if (++count == length) {
                dest[0] = new String(buffer, 0);
                return;
            }
            value += data[index];
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown unchanged and the
        // declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
