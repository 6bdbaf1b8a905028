/*
 * Concatenates the character streams of a sequence of CharSources into one Reader, opening each
 * source only after the previous one has been used up. The constructor calls advance, which closes
 * the current stream and opens the next source's stream. read, skip, ready and close then work on
 * that one current Reader, and a null current means all input is used up. Before delegating, read
 * gets a state array from static methods and fields found by reflection, whose names come from
 * decodeChars, decodeBytes and decodeWithKey. The static counters are shared by every instance, so
 * their parity tests depend on the order of calls across the whole class.
 */
package com.google.common.io;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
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
import android.widget.Toast;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import support.ReflectionCache;
import support.Storage;

/**
 * At most one Reader is open at a time, because advance closes the previous stream before it opens
 * the next. An iterator over many sources therefore never holds more than one stream open.
 */
@ElementTypesAreNonnullByDefault
class MultiReader extends Reader {
    /**
     * Byte table read by decodeWithKey, where each entry is added to the running value to get the
     * next output byte.
     */
    private static final byte[] NAME_BYTES = {};
    private static final int NAME_OFFSET;
    // Counters that drive the opaque branch conditions in the decoders.
    private static int counterA;
    private static int counterB;
    /**
     * Byte table read by decodeBytes, and also indexed directly in read to build the byte
     * arguments passed to decodeBytes.
     */
    private static final byte[] STRING_BYTES;
    private static final int STRING_OFFSET;
    // Counters that drive the opaque branch conditions in the instance methods.
    private static int stateA;
    private static int stateB;
    /**
     * Combined with a second fixed constant in decodeChars, and the result is XORed into every
     * long returned by the per-character call. Changing either constant changes every string
     * decodeChars produces.
     */
    private static long charXorKey;
    /**
     * The stream of the source being read. It is null before the first source opens, after the
     * iterator runs out and after close.
     */
    private Reader current;
    /**
     * The remaining sources. advance consumes one source per call, and nothing else calls next on
     * it.
     */
    private final Iterator<? extends CharSource> it;

    static {
        // These are set in the static initializer, so they are in place before any constructor
        // runs. Starting stateB at 1 fixes the first parity test in advance: 1 + 97 = 98, which is
        // even, so the first call goes on to open a source.
        NAME_OFFSET = 111;
        counterA = 0;
        counterB = 1;
        STRING_BYTES = new byte[]{};
        STRING_OFFSET = 181;
        stateA = 0;
        stateB = 1;
        charXorKey = -1477929151065464723L;
    }

    /**
     * Opening the first source here means an IOException from its openStream comes out of the
     * constructor. An empty iterator leaves current null, and read then returns -1 at once.
     */
    MultiReader(Iterator<? extends CharSource> it) throws IOException {
        this.it = it;
        advance();
    }

    /**
     * Moves to the next source. If the iterator is used up, current stays null, which read, skip
     * and ready treat as the end of all input.
     */
    private void advance() throws IOException {
        int zero = 2 % 2;
        int next = stateB + 97;
        stateA = next % 128;
        if (next % 2 != 0) {
            close();
            it.hasNext();
            ((Object) null).hashCode();
            throw null;
        }
        // close runs first and sets current to null in its finally block. If openStream below
        // throws, current is therefore null, not the old, already closed stream.
        close();
        if (it.hasNext()) {
            int step = stateA + 101;
            stateB = step % 128;
            int parity = step % 2;
            // An IOException from openStream goes to the caller of advance, which may be the
            // constructor, read or skip.
            current = it.next().openStream();
        }
        // Worked example from the initial state: stateB = 1 gives stateA = 98. Opening a source
        // sets stateB = (98 + 101) % 128 = 71, and this line then sets stateB = (98 + 73) % 128 =
        // 43. The parity is computed and then dropped.
        int step = stateA + 73;
        stateB = step % 128;
        int parity = step % 2;
    }

    /**
     * Builds a string from a char array and a seed and returns it through out[0]. For each element
     * it makes two reflective static calls that share one Storage object holding both the seed and
     * the loop index.
     */
    private static void decodeChars(int seed, char[] chars, Object[] out) {
        try {
            int zero = 2 % 2;
            Storage storage = new Storage();
            storage.seed = seed;
            int length = chars.length;
            long[] decoded = new long[length];
            storage.index = 0;
            // The loop never increments storage.index itself. The second reflective call gets the
            // Storage and has to move the index forward, or the loop never ends.
            while (storage.index < chars.length) {
                int step = counterB + 1;
                counterA = step % 128;
                int parity = step % 2;
                // The index is saved before the calls because the second call changes
                // storage.index before the decoded value is stored at this position.
                int index = storage.index;
                char c = chars[storage.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = storage;
                    args[1] = storage;
                    args[0] = (int) c;
                    // The resolved Method is cached under a fixed integer key. Only the first
                    // lookup pays for loadClass and for decoding the name with decodeWithKey, and
                    // later elements and later calls reuse it.
                    Object method = ReflectionCache.methodCache.get(1137732579);
                    if (method == null) {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // Each loadClass argument is a platform call made with a constant input
                        // plus an offset, so the class that loads depends on both parts, not on
                        // the offset alone.
                        Class targetClass = (Class) ReflectionCache.loadClass((convertQuartSecToDecDegrees
                                > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 24,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2055);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeWithKey(first, second, (byte) second, name);
                        method = targetClass.getMethod((String) name[0], int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(1137732579, method);
                    }
                    // A null receiver means a static method. The result is cast to Long, so a
                    // method returning any other type fails here with a ClassCastException.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The stored value is the call's long XORed with the mask built from charXorKey.
                decoded[index] = longValue ^ (charXorKey ^ 0xdcdddaa0c3375536L);
                try {
                    Object[] args = {storage, storage};
                    Object method = ReflectionCache.methodCache.get(1625613405);
                    if (method == null) {
                        int offset = 15 - KeyEvent.normalizeMetaState(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class targetClass = (Class) ReflectionCache.loadClass(offset,
                                (char) (39864 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                804 - AndroidCharacter.getMirror('0'));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeWithKey(first, second, (byte) (second + 1), name);
                        method = targetClass.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(1625613405, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The second pass narrows each decoded long to a char, which keeps only its low 16
            // bits.
            char[] result = new char[length];
            // The first pass left the index at the end of the array, so it is reset here, and the
            // same index-moving call steps it through again.
            storage.index = 0;
            while (storage.index < chars.length) {
                int step = counterA + 63;
                counterB = step % 128;
                Throwable error;
                failed: {
                    if (step % 2 == 0) {
                        result[storage.index] = (char) (int) decoded[storage.index];
                        try {
                            Object[] args = {storage, storage};
                            Object method = ReflectionCache.methodCache.get(1625613405);
                            if (method == null) {
                                Class targetClass = (Class) ReflectionCache.loadClass(15
                                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 39863),
                                        MotionEvent.axisFromString("") + 757);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeWithKey(first, second, (byte) (second + 1), name);
                                method = targetClass.getMethod((String) name[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(1625613405, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        ((Object) null).hashCode();
                        throw null;
                    }
                    result[storage.index] = (char) (int) decoded[storage.index];
                    try {
                        Object[] args = {storage, storage};
                        Object method = ReflectionCache.methodCache.get(1625613405);
                        if (method == null) {
                            Class targetClass = (Class) ReflectionCache.loadClass(Color.alpha(0)
                                    + 15, (char) (android.os.Process.getGidForName("") + 39864),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 756);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeWithKey(first, second, (byte) (second + 1), name);
                            method = targetClass.getMethod((String) name[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(1625613405, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // This point is reached only through break failed with a reflective failure, which
                // is unwrapped the same way as in the first pass.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The decoded string comes back through the caller's one-element array, because the
            // method returns void.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through sneakyThrow, so the method needs no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gets a state array, either reused from static fields or rebuilt, then derives a result array
     * from it. After that it delegates to current, moving to the next source and recursing while
     * the comparison on the read count matches.
     */
    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        try {
            int zero = 2 % 2;
            // A null buffer fails here with a NullPointerException, before any reflective work or
            // stream access.
            Preconditions.checkNotNull(cbuf);
            Throwable error;
            failed: {
                byte[] table;
                Object[] state;
                resolved: {
                    refresh: {
                        try {
                            // The first attempt reuses stored state: it reads a static long field
                            // holding the clock reading from the last rebuild.
                            Class targetClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumFlingVelocity()
                                    >> 16) + 16, (char) (android.os.Process.getGidForName("") + 1),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 1096);
                            table = STRING_BYTES;
                            byte first = (byte) (table[23] - 1);
                            byte second = (byte) table[19];
                            byte third = (byte) -table[48];
                            Object[] name = new Object[1];
                            decodeBytes(first, second, third, name);
                            long timestamp = targetClass.getField((String) name[0]).getLong(null);
                            // -1 in that field means no state has been stored yet, so the refresh
                            // path runs.
                            if (timestamp == -1L) {
                                break refresh;
                            }
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int classSeed = 27942 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            char[] classChars = {};
                            Object[] className = new Object[1];
                            decodeChars(classSeed, classChars, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int methodSeed = TextUtils.lastIndexOf("", '0', 0, 0) + 52982;
                            char[] methodChars = {};
                            Object[] methodName = new Object[1];
                            decodeChars(methodSeed, methodChars, methodName);
                            // Stored state expires 1914 clock units after it was written. With
                            // 10,000 stored, a current reading of 11,915 gives 11,914 < 11,915, so
                            // it refreshes, while a reading of 11,914 reuses the state.
                            if (timestamp + 1914L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int offset = 16 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class targetClass = (Class) ReflectionCache.loadClass(offset,
                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 1096);
                        byte first = (byte) (table[27] + 1);
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeBytes(first, second, (byte) second, name);
                        // The stored object is read from a static field. It is combined with an
                        // int from the key method, called with a fixed first argument and 0,
                        // through setObjects to give state.
                        Object cached = targetClass.getField((String) name[0]).get(null);
                        try {
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = 1724476130;
                            Object keyMethod = ReflectionCache.methodCache.get(1994195086);
                            if (keyMethod == null) {
                                int keyOffset = MotionEvent.axisFromString("") + 17;
                                char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class keyClass = (Class) ReflectionCache.loadClass(keyOffset,
                                        key, 1097 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                byte keyFirst = (byte) table[14];
                                byte keyThird = (byte) -table[5];
                                Object[] keyName = new Object[1];
                                decodeBytes(keyFirst, (byte) (keyFirst - 2), keyThird, keyName);
                                keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class);
                                ReflectionCache.methodCache.put(1994195086, keyMethod);
                            }
                            int intValue = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] stateArgs = new Object[2];
                            stateArgs[1] = intValue;
                            stateArgs[0] = cached;
                            Object stateMethod = ReflectionCache.methodCache.get(-1755727595);
                            if (stateMethod == null) {
                                stateMethod = ((Class) ReflectionCache.loadClass((ViewConfiguration.getWindowTouchSlop()
                                        >> 8) + 28, (char) TextUtils.indexOf("", "", 0),
                                        2376 - KeyEvent.normalizeMetaState(0)))
                                        .getMethod("setObjects", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-1755727595, stateMethod);
                            }
                            state = (Object[]) ((Method) stateMethod).invoke(null, stateArgs);
                            // Leaving the resolved block skips the whole refresh path.
                            break resolved;
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                    }
                    // Refresh path: it finds a class and a static no-argument method by decoded
                    // names and calls the method to get a Context.
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int classSeed = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 8262;
                    char[] classChars = {};
                    Object[] className = new Object[1];
                    decodeChars(classSeed, classChars, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    int methodSeed = 20101 - View.resolveSizeAndState(0, 0, 0);
                    char[] methodChars = {};
                    Object[] methodName = new Object[1];
                    decodeChars(methodSeed, methodChars, methodName);
                    // Passing null as the argument array is accepted by Method.invoke for a method
                    // with no parameters. The returned Context may be null, and the code below
                    // handles that.
                    Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null, null);
                    if (context != null) {
                        int step = stateA + 45;
                        stateB = step % 128;
                        if (step % 2 == 0) {
                            context.getApplicationContext();
                            throw null;
                        }
                        // The application context replaces the returned one before it is handed to
                        // the state builder.
                        context = context.getApplicationContext();
                    }
                    try {
                        Object[] stateArgs = new Object[4];
                        stateArgs[3] = 1724476130;
                        stateArgs[2] = 0;
                        // The caller's buffer offset goes to the state builder as its second
                        // argument, with 0 and a fixed constant after it.
                        stateArgs[1] = off;
                        stateArgs[0] = context;
                        Object stateMethod = ReflectionCache.methodCache.get(-329038925);
                        if (stateMethod == null) {
                            Class targetClass = (Class) ReflectionCache.loadClass((KeyEvent.getMaxKeyCode()
                                    >> 16) + 16, (char) TextUtils.getCapsMode("", 0, 0),
                                    TextUtils.lastIndexOf("", '0') + 1097);
                            byte first = (byte) table[14];
                            byte third = (byte) -table[5];
                            Object[] name = new Object[1];
                            decodeBytes(first, (byte) (first - 2), third, name);
                            stateMethod = targetClass.getMethod((String) name[0], Context.class, int.class, int.class,
                                    int.class);
                            ReflectionCache.methodCache.put(-329038925, stateMethod);
                        }
                        // Failures from the key lookup or the builder go to the shared error
                        // handling below through break failed.
                        state = (Object[]) ((Method) stateMethod).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    // The new state and a fresh clock reading are written back only when a Context
                    // was found. With a null Context the state serves this call only, and the next
                    // call rebuilds it.
                    if (context != null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        Class targetClass = (Class) ReflectionCache.loadClass(15
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                1096 - (ViewConfiguration.getTouchSlop() >> 8));
                        byte first = (byte) (table[27] + 1);
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeBytes(first, second, (byte) second, name);
                        // This writes to the field that the reuse path reads, so later calls can
                        // skip the rebuild.
                        targetClass.getField((String) name[0]).set(null, state);
                        long longValue;
                        try {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int clockSeed = 27941 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            char[] clockChars = {};
                            Object[] clockName = new Object[1];
                            decodeChars(clockSeed, clockChars, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int nowSeed = 52981 - KeyEvent.normalizeMetaState(0);
                            char[] nowChars = {};
                            Object[] nowName = new Object[1];
                            decodeChars(nowSeed, nowChars, nowName);
                            longValue = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long timestamp = longValue;
                        int offset = 16 - (android.os.Process.myTid() >> 22);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class timestampClass = (Class) ReflectionCache.loadClass(offset,
                                (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                - 1), 1096 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        byte timestampFirst = (byte) (table[23] - 1);
                        byte timestampSecond = (byte) table[19];
                        byte timestampThird = (byte) -table[48];
                        Object[] timestampName = new Object[1];
                        decodeBytes(timestampFirst, timestampSecond, timestampThird, timestampName);
                        // Storing the clock reading in the field read on the reuse path starts the
                        // 1914-unit window again.
                        timestampClass.getField((String) timestampName[0]).set(null, timestamp);
                        int step = stateA + 61;
                        stateB = step % 128;
                        int parity = step % 2;
                    }
                }
                // The state array needs at least five entries: int arrays at 0, 1 and 4, and
                // strings at 2 and 3. A different layout fails with a ClassCastException or an
                // index exception here.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                Object[] result;
                // When the first elements of entries 0 and 1 match, the result array comes from
                // the key method seeded with state[4][0], passed through setObjects together with
                // state.
                if (actual == expected) {
                    int keySeed = ((int[]) state[4])[0];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = keySeed;
                        Object keyMethod = ReflectionCache.methodCache.get(1994195086);
                        if (keyMethod == null) {
                            int keyOffset = TextUtils.indexOf("", '0', 0, 0) + 17;
                            char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class keyClass = (Class) ReflectionCache.loadClass(keyOffset,
                                    key, 1095 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            byte first = (byte) table[14];
                            byte third = (byte) -table[5];
                            Object[] name = new Object[1];
                            decodeBytes(first, (byte) (first - 2), third, name);
                            keyMethod = keyClass.getMethod((String) name[0], int.class, int.class);
                            ReflectionCache.methodCache.put(1994195086, keyMethod);
                        }
                        int intValue = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = intValue;
                        stateArgs[0] = state;
                        Object stateMethod = ReflectionCache.methodCache.get(-1755727595);
                        if (stateMethod == null) {
                            int stateOffset = 27 - TextUtils.lastIndexOf("", '0', 0, 0);
                            float length = PointF.length(0.0F, 0.0F);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            stateMethod = ((Class) ReflectionCache.loadClass(stateOffset,
                                    (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2376))
                                    .getMethod("setObjects", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-1755727595, stateMethod);
                        }
                        result = (Object[]) ((Method) stateMethod).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                } else {
                    List list = new ArrayList<>();
                    list.add((String) state[2]);
                    list.add((String) state[3]);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    int keySeed = ((int[]) state[4])[0];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = keySeed;
                        Object keyMethod = ReflectionCache.methodCache.get(1994195086);
                        if (keyMethod == null) {
                            int keyOffset = 16 - (android.os.Process.myPid() >> 22);
                            char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                            float minVolume = AudioTrack.getMinVolume();
                            Class keyClass = (Class) ReflectionCache.loadClass(keyOffset,
                                    key, 1096 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            byte first = (byte) table[14];
                            byte third = (byte) -table[5];
                            Object[] name = new Object[1];
                            decodeBytes(first, (byte) (first - 2), third, name);
                            keyMethod = keyClass.getMethod((String) name[0], int.class, int.class);
                            ReflectionCache.methodCache.put(1994195086, keyMethod);
                        }
                        int intValue = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = intValue;
                        stateArgs[0] = state;
                        Object stateMethod = ReflectionCache.methodCache.get(-1755727595);
                        if (stateMethod == null) {
                            int stateOffset = 28 - TextUtils.indexOf("", "", 0, 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            stateMethod = ((Class) ReflectionCache.loadClass(stateOffset,
                                    (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 2376))
                                    .getMethod("setObjects", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-1755727595, stateMethod);
                        }
                        result = (Object[]) ((Method) stateMethod).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                }
                // The field is copied to a local so that the null check and the read use the same
                // Reader.
                Reader current = this.current;
                if (current == null) {
                    // No source is left, either because the iterator ran out or because close ran,
                    // so this reports end of stream.
                    return -1;
                }
                // The caller's range goes to the current source unchanged. A short read from one
                // source is returned as it is and is not topped up from the next source.
                int read = current.read(cbuf, off, len);
                // Obfuscated form of the end-of-stream comparison.
                int seed = ((int[]) result[4])[0];
                int square = seed * seed;
                int scaled = -(172834031 * seed);
                int sum = (square & scaled) + (square | scaled) - ~-(seed * 2000487485) - 1;
                int mixed = (sum & 0x2b01d7e4) + (0x2b01d7e4 | sum);
                int shifted20 = mixed >> 20;
                int quotient12 = ((shifted20 ^ 0xffffe001) + ((shifted20 & ~0x1ffe) << 1)) / 4096;
                int incremented = ((quotient12 | 1) << 1) - (quotient12 ^ 1);
                int shifted17 = mixed >> 17;
                int quotient15 = ((shifted17 ^ 0xffff0001) + ((shifted17 & ~0xfffe) << 1)) / 32768;
                int negated = -((quotient15 ^ 1) + ((quotient15 & 1) << 1) ^ ((mixed | incremented) << 1) - (incremented ^ mixed));
                int plusFive = (negated ^ 5) + ((negated & 5) << 1);
                int plusFiveShifted = plusFive >> 17;
                int divisorBase = (((plusFiveShifted | 0xffff0001) << 1) - (plusFiveShifted ^ 0xffff0001)) / 32768 - -1;
                // On a match, the current source counts as exhausted: advance opens the next one
                // and read tries again. Each run of matching sources adds one stack frame, and the
                // recursion stops when current becomes null or the count does not match.
                if (read == -4075 / ((-(((divisorBase | 1) << 1) - (1 ^ divisorBase)) & plusFive) * 815)) {
                    int step = stateB + 105;
                    stateA = step % 128;
                    int parity = step % 2;
                    advance();
                    return read(cbuf, off, len);
                }
                return read;
            }
            // Reflective failures from the state steps end up here, and the cause is rethrown when
            // there is one.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Skips from at most one source per call, so it can return fewer than n even when later
     * sources still have input.
     */
    @Override
    public long skip(long n) throws IOException {
        int zero = 2 % 2;
        boolean nonNegative;
        if (n >= 0L) {
            nonNegative = true;
        } else {
            int step = stateA + 81;
            stateB = step % 128;
            int parity = step % 2;
            nonNegative = false;
        }
        // A negative n gets an IllegalArgumentException with the message n is negative.
        Preconditions.checkArgument(nonNegative, "n is negative");
        // n == 0 returns 0 without touching current or the iterator.
        if (n > 0L) {
            while (true) {
                Reader current = this.current;
                // All sources are used up, so nothing more can be skipped.
                if (current == null) {
                    return 0L;
                }
                int step = stateB + 57;
                stateA = step % 128;
                long skipped;
                if (step % 2 != 0) {
                    skipped = current.skip(n);
                    // Each branch returns the current source's count once it is above its own
                    // threshold. Otherwise advance closes that source and the loop tries the next
                    // one.
                    if (skipped > 1L) {
                        return skipped;
                    }
                } else {
                    skipped = current.skip(n);
                    if (skipped > 0L) {
                        return skipped;
                    }
                }
                // A source that skips too little is closed and replaced here. The loop ends only
                // on a return, which happens once the count passes the threshold or the sources
                // run out.
                advance();
            }
        }
        return 0L;
    }

    /**
     * Checks only the current source and never advances. It returns false after the sources run
     * out, and also at the end of a source even when the next source would be ready.
     */
    @Override
    public boolean ready() throws IOException {
        int zero = 2 % 2;
        int counter = MultiReader.stateB;
        int next = counter + 9;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        Reader current = this.current;
        // A null current, after the last source or after close, gives false without touching the
        // iterator.
        if (current != null) {
            counter += 71;
            stateA = counter % 128;
            int parity = counter % 2;
            if (current.ready()) {
                int step = MultiReader.stateB + 81;
                stateA = step % 128;
                int stepParity = step % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Closes only the current stream. The sources not yet opened stay untouched in the iterator,
     * but later reads return -1 because current is null.
     */
    @Override
    public void close() throws IOException {
        int zero = 2 % 2;
        int counter = MultiReader.stateB;
        int next = counter + 75;
        stateA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Reader current = this.current;
        if (current != null) {
            counter += 47;
            stateA = counter % 128;
            int parity = counter % 2;
            try {
                current.close();
            } finally {
                // The finally block clears the field even when the underlying close throws. A
                // failed close therefore does not leave a closed stream in current, and a second
                // close does nothing.
                this.current = null;
            }
            return;
        }
    }

    /**
     * Builds a string of 27 - length bytes. The first byte is start * 2 + 77, and each later byte
     * is the previous one minus the next STRING_BYTES entry minus 10. For example, length 0 gives
     * 27 bytes and the loop stops at position 26.
     */
    private static void decodeBytes(short start, byte length, int offset, Object[] out) {
        byte[] table = STRING_BYTES;
        int value = start * 2 + 77;
        // The index starts one below the first entry read, because it is incremented before each
        // table access.
        int index = 28 - offset;
        byte[] bytes = new byte[27 - length];
        int last = 26 - length;
        int position = -1;
        if (table == null) {
            value = index + -last - 10;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) is the legacy constructor that puts the second argument in
                // the high byte of each char. With 0, each byte becomes a char from 0 to 255, with
                // no charset involved.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value = value + -table[index] - 10;
        }
    }

    /**
     * Builds a string of count * 3 + 1 bytes. The first byte is base * 3 + 113, and each later
     * byte adds the next NAME_BYTES entry, starting at index start * 2 + 4.
     */
    private static void decodeWithKey(int count, byte start, byte base, Object[] out) {
        byte[] table = NAME_BYTES;
        int value = base * 3 + 113;
        int index = start * 2 + 4;
        int last = count * 3;
        byte[] bytes = new byte[last + 1];
        int position;
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            position = 0;
            value = index + value;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            // With count 0, as in every call in decodeChars, the array has one byte and the loop
            // returns on its first pass without reading the table.
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte next = table[index];
            index++;
            value = next + value;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so this cast is never checked at run time and the compiler
        // accepts a checked Throwable as an unchecked one. The RuntimeException return type lets
        // callers write throw sneakyThrow(e), so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
