/*
 * Holds one batch element together with the SettableApiFuture that receives its result, and gives
 * the value-style equals, hashCode and toString over those two fields. Before handing out the
 * future, getResultFuture runs a reflective sequence: it reads a cached state array and a stored
 * long from static fields of a loaded class, rebuilds and stores both when the long is -1 or too
 * old, then compares two int slots of the state and passes the state and a derived key to a method
 * named RemoteActionCompatParcelizer. The class, field and method names used by that sequence come
 * from the two private decoders, which read the static byte and char tables. Most methods also
 * advance the static counters, each kept in the range 0 to 127 by a modulo 128.
 */
package com.google.api.gax.batching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.api.core.SettableApiFuture;

import java.lang.reflect.Method;

import guard.DecodeCursor;
import guard.ReflectionHelper;

/**
 * Resolved reflective methods are kept in ReflectionHelper.methodCache under fixed int ids, so
 * each lookup below pays the loadClass and getMethod cost only on the first call with that id.
 */
final class AutoValue_BatchEntry<ElementT, ElementResultT>
        extends BatchEntry<ElementT, ElementResultT> {
    /**
     * Delta table read by decodeFromKeyTable from position start * 4 + 4; it is only indexed when
     * the requested length is above one byte.
     */
    private static final byte[] decodeKeyBytes = {};
    private static final int keySeed;
    /**
     * Delta table read by decodeFromByteTable, and also indexed directly in getResultFuture at
     * positions 5, 10, 17 and 25 to build decoder arguments.
     */
    private static final byte[] byteImg;
    /**
     * Copied into the local seed in getResultFuture; the decoder arguments seed - 5, seed + 4 and
     * seed - 1 are derived from it, which gives 37, 46 and 41 for the value 42 set below.
     */
    private static final int decodeSeedA;
    /**
     * Each entry is passed through a reflective int-to-Character method into a local copy before
     * it is used, so this array itself is never rewritten.
     */
    private static char[] charTable;
    /**
     * Passed to a reflective int method whose result becomes the shift subtracted from every
     * decoded char.
     */
    private static int charTableKey;
    /**
     * Together with useBytesPath, selects which input array decodeFromCharTable reads; the bytes
     * path is tested first.
     */
    private static boolean useCharsPath;
    private static boolean useBytesPath;
    /**
     * The four counters are updated as (other counter + constant) % 128, so their values stay
     * between 0 and 127 whenever they start non-negative.
     */
    private static int decodeWriteIndex;
    private static int searchCounter;
    /**
     * May be null; equals and hashCode treat a null element as a value in its own right.
     */
    private final ElementT element;
    /**
     * Never null; the constructor rejects null, which lets equals and hashCode call methods on it
     * directly.
     */
    private final SettableApiFuture<ElementResultT> resultFuture;
    private static int readCounter;
    private static int decodeReadIndex = 0;

    static {
        keySeed = 127;
        byteImg = new byte[]{};
        decodeSeedA = 42;
        charTable = new char[]{};
        charTableKey = -833099464;
        useCharsPath = true;
        useBytesPath = true;
        searchCounter = 1;
        readCounter = 0;
        decodeWriteIndex = 1;
        decodeReadIndex = 0;
    }

    /**
     * The element is stored as given, null included, while the future is checked first so that no
     * entry can exist with a null future.
     */
    AutoValue_BatchEntry(ElementT element, SettableApiFuture<ElementResultT> resultFuture) {
        this.element = element;
        if (resultFuture == null) {
            throw new NullPointerException("Null resultFuture");
        } else {
            this.resultFuture = resultFuture;
            // The constructor advances searchCounter from readCounter, for example 0 + 21 gives
            // 21.
            int next = readCounter + 21;
            searchCounter = next % 128;
            int parity = next % 2;
        }
    }

    /**
     * Returns the stored element after moving readCounter to (searchCounter + 115) % 128; with
     * searchCounter at 21 that is 136 % 128, which is 8.
     */
    @Override
    public final ElementT getElement() {
        int zero = 2 % 2;
        int next = searchCounter + 115;
        readCounter = next % 128;
        int parity = next % 2;
        ElementT element = this.element;
        if (parity != 0) {
            int trap = 34 / 0;
        }
        return element;
    }

    /**
     * The returned future is always the one given to the constructor; the checks before the return
     * either finish or throw, and neither outcome replaces the future.
     */
    @Override
    public final SettableApiFuture<ElementResultT> getResultFuture() {
        // The outer try lets any Throwable, checked or not, leave this method through sneakyThrow
        // without a throws clause.
        try {
            int zero = 2 % 2;
            int next = searchCounter + 63;
            readCounter = next % 128;
            int parity = next % 2;
            Throwable failure;
            // Any Throwable caught from a reflective call inside this block is saved in failure
            // and the block is left; the code after it rethrows the cause when there is one, which
            // unwraps the InvocationTargetException that Method.invoke adds.
            failed: {
                int seed;
                byte[] table;
                Object[] state;
                // Leaving this block means state holds a usable array, either unpacked from the
                // cache or freshly built.
                stateReady: {
                    // Leaving this block through break starts the rebuild path below; running to
                    // its end means the cache was accepted and unpacked.
                    refresh: {
                        // The cached state is reused unless it is missing or too old.
                        try {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // The sign of the platform call's result, -1, 0 or 1, is added to 1990
                            // to form the first loadClass argument; the same pattern of sign plus
                            // constant is used for every loadClass call in this class.
                            int classIndex = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1990;
                            int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 35;
                            float minVolume = AudioTrack.getMinVolume();
                            Class holderClass = (Class) ReflectionHelper.loadClass(classIndex, classLength,
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            // seed and table are captured once here and reused by every later
                            // decoder call in this method, on both the cache path and the rebuild
                            // path.
                            seed = decodeSeedA;
                            table = byteImg;
                            byte tableByte = (byte) table[25];
                            Object[] fieldName = new Object[1];
                            decodeFromByteTable((byte) (seed - 5), tableByte, (byte) (seed + 4), fieldName);
                            // A stored value of -1 marks that nothing has been saved yet, so the
                            // cache is skipped and the state is rebuilt.
                            long storedValue = holderClass.getField((String) fieldName[0]).getLong(null);
                            if (storedValue == -1L) {
                                break refresh;
                            }
                            byte[] valueClassBytes = {};
                            int valueClassOffset = 127 - (android.os.Process.myPid() >> 22);
                            Object[] valueClassName = new Object[1];
                            decodeFromCharTable(null, valueClassBytes, valueClassOffset, null, valueClassName);
                            Class<?> valueClass = Class.forName((String) valueClassName[0]);
                            byte[] valueMethodBytes = {};
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int valueMethodOffset = 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            Object[] valueMethodName = new Object[1];
                            decodeFromCharTable(null, valueMethodBytes, valueMethodOffset, null, valueMethodName);
                            // The cache counts as too old when the stored value plus 1996 is below
                            // the current one; for example a stored 1000 against a current 3000
                            // gives 2996 < 3000, so the state is rebuilt, while a current 2500
                            // keeps the cache.
                            if (storedValue + 1996L < ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0])
                                    .invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while checking freshness becomes a bare
                            // RuntimeException; it is thrown outside the failed block, so it
                            // leaves through the outer catch without the cause unwrapping.
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ReflectionHelper.loadClass(MotionEvent.axisFromString("") + 1991,
                                TextUtils.indexOf("", "", 0, 0) + 35, (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                        byte lengthByte = (byte) (table[5] - 1);
                        byte startByte = (byte) table[10];
                        Object[] fieldName = new Object[1];
                        decodeFromByteTable(lengthByte, (byte) lengthByte, startByte, fieldName);
                        // Reads the cached object from the static field whose name is decoded from
                        // table[5] - 1 and table[10]; the rebuild path later writes its new state
                        // into the field with that same name.
                        Object cached = holderClass.getField((String) fieldName[0]).get(null);
                        try {
                            // The key method is called with (1388718749, 0); the same first
                            // constant is passed as the last argument when the state is built, so
                            // the cached and rebuilt paths share it.
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = 1388718749;
                            // On a cache miss the method is resolved with two int parameters and
                            // stored under id 1493069250, so the three call sites using that id
                            // share one Method after the first call.
                            Object keyMethod = ReflectionHelper.methodCache.get(1493069250);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ReflectionHelper.loadClass((ViewConfiguration.getPressedStateDuration()
                                        >> 16) + 536, 13 - Color.alpha(0), (char) TextUtils.getOffsetBefore("", 0));
                                byte keyByte = (byte) table[17];
                                Object[] methodName = new Object[1];
                                decodeFromByteTable((byte) (seed - 1), keyByte, (byte) (keyByte - 2), methodName);
                                keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionHelper.methodCache.put(1493069250, keyMethod);
                            }
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = key;
                            unpackArgs[0] = cached;
                            Object unpackMethod = ReflectionHelper.methodCache.get(212427302);
                            if (unpackMethod == null) {
                                unpackMethod = ((Class) ReflectionHelper.loadClass(2404
                                        - (ViewConfiguration.getTouchSlop() >> 8), 11 - KeyEvent.keyCodeFromString(""),
                                        (char) (-16755100 - Color.rgb(0, 0, 0))))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionHelper.methodCache.put(212427302, unpackMethod);
                            }
                            // Turns the cached object into the state array by calling
                            // RemoteActionCompatParcelizer with the object and the key; the cast
                            // fails if that method returns anything other than an Object[].
                            state = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                            break stateReady;
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    // Rebuild path: a Context is fetched through a no-argument static method, and
                    // invoke(null, null) passes an empty argument list.
                    byte[] contextClassBytes = {};
                    int contextClassOffset = 127 - (ViewConfiguration.getEdgeSlop() >> 16);
                    Object[] contextClassName = new Object[1];
                    decodeFromCharTable(null, contextClassBytes, contextClassOffset, null, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    byte[] contextMethodBytes = {};
                    int contextMethodOffset = ExpandableListView.getPackedPositionChild(0L) + 128;
                    Object[] contextMethodName = new Object[1];
                    decodeFromCharTable(null, contextMethodBytes, contextMethodOffset, null, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    // A non-null context is replaced by its application context; a null one is
                    // still passed to the build method, but the results are then not stored in the
                    // static fields.
                    if (context != null) {
                        context = context.getApplicationContext();
                        int contextNext = readCounter + 21;
                        searchCounter = contextNext % 128;
                        int contextParity = contextNext % 2;
                    }
                    byte[] codeClassBytes = {};
                    int codeClassOffset = Color.argb(0, 0, 0, 0) + 127;
                    Object[] codeClassName = new Object[1];
                    decodeFromCharTable(null, codeClassBytes, codeClassOffset, null, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte[] codeMethodBytes = {};
                    int codeMethodOffset = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] codeMethodName = new Object[1];
                    decodeFromCharTable(null, codeMethodBytes, codeMethodOffset, null, codeMethodName);
                    // A per-object int code is computed by a static method that takes this entry
                    // as its Object argument, and it becomes the second build argument.
                    int objectCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class)
                            .invoke(null, this)).intValue();
                    try {
                        Object[] buildArgs = new Object[3];
                        buildArgs[2] = 1388718749;
                        buildArgs[1] = objectCode;
                        buildArgs[0] = context;
                        Object buildMethod = ReflectionHelper.methodCache.get(43600399);
                        if (buildMethod == null) {
                            int buildClassIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 1990;
                            int buildClassLength = MotionEvent.axisFromString("") + 36;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class buildClass = (Class) ReflectionHelper.loadClass(buildClassIndex, buildClassLength,
                                    (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
                            byte lengthByte = (byte) (table[5] - 1);
                            byte startByte = (byte) table[10];
                            Object[] methodName = new Object[1];
                            // The build method's name is decoded from the same three arguments as
                            // the cache field's name, so both names are the same string.
                            decodeFromByteTable(lengthByte, (byte) lengthByte, startByte, methodName);
                            buildMethod = buildClass.getMethod((String) methodName[0], Context.class, int.class, int.class);
                            ReflectionHelper.methodCache.put(43600399, buildMethod);
                        }
                        // The built state is used for the rest of this call whether or not it is
                        // cached below.
                        state = (Object[]) ((Method) buildMethod).invoke(null, buildArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Only with a context are the new state and the current long saved, so the
                    // next call can pass the freshness check and reuse them instead of rebuilding.
                    if (context != null) {
                        int holderIndex = 1990 - Drawable.resolveOpacity(0, 0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class holderClass = (Class) ReflectionHelper.loadClass(holderIndex,
                                36 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        byte lengthByte = (byte) (table[5] - 1);
                        byte startByte = (byte) table[10];
                        Object[] fieldName = new Object[1];
                        decodeFromByteTable(lengthByte, (byte) lengthByte, startByte, fieldName);
                        // Writes the new state into the same static field that the cache path
                        // reads.
                        holderClass.getField((String) fieldName[0]).set(null, state);
                        long currentValue;
                        try {
                            byte[] valueClassBytes = {};
                            int valueClassOffset = 127 - TextUtils.getOffsetBefore("", 0);
                            Object[] valueClassName = new Object[1];
                            decodeFromCharTable(null, valueClassBytes, valueClassOffset, null, valueClassName);
                            Class<?> valueClass = Class.forName((String) valueClassName[0]);
                            byte[] valueMethodBytes = {};
                            int valueMethodOffset = 126 - ImageFormat.getBitsPerPixel(0);
                            Object[] valueMethodName = new Object[1];
                            decodeFromCharTable(null, valueMethodBytes, valueMethodOffset, null, valueMethodName);
                            // The current long is taken from the same reflective no-argument
                            // method as in the freshness check, so later comparisons use a single
                            // time base.
                            currentValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null))
                                    .longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long boxedValue = currentValue;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int valueHolderIndex = 1990 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int valueHolderLength = View.resolveSizeAndState(0, 0, 0) + 35;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class valueHolder = (Class) ReflectionHelper.loadClass(valueHolderIndex, valueHolderLength,
                                (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)));
                        byte tableByte = (byte) table[25];
                        Object[] valueFieldName = new Object[1];
                        decodeFromByteTable((byte) (seed - 5), tableByte, (byte) (seed + 4), valueFieldName);
                        // Stores the long in the field whose name is decoded from seed - 5,
                        // table[25] and seed + 4, the same field tested against -1 at the start.
                        valueHolder.getField((String) valueFieldName[0]).set(null, boxedValue);
                    }
                }
                // The state must hold int arrays in slots 0, 1 and 2; slots 0 and 1 are compared
                // here, and slot 2 supplies the key seed in both branches below.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual == expected) {
                    int matchNext = readCounter + 121;
                    searchCounter = matchNext % 128;
                    int matchParity = matchNext % 2;
                    // The stored key from slot 2 is converted by the shared key method with a
                    // second argument of 0, and the result is passed to
                    // RemoteActionCompatParcelizer with the state itself; the return value is not
                    // used.
                    int storedKey = ((int[]) state[2])[0];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = storedKey;
                        Object keyMethod = ReflectionHelper.methodCache.get(1493069250);
                        if (keyMethod == null) {
                            Class keyClass = (Class) ReflectionHelper.loadClass(View.MeasureSpec.makeMeasureSpec(0,
                                    0) + 536, 12 - TextUtils.lastIndexOf("", '0', 0),
                                    (char) TextUtils.getOffsetBefore("", 0));
                            byte keyByte = (byte) table[17];
                            Object[] methodName = new Object[1];
                            decodeFromByteTable((byte) (seed - 1), keyByte, (byte) (keyByte - 2), methodName);
                            keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class);
                            ReflectionHelper.methodCache.put(1493069250, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] unpackArgs = new Object[2];
                        unpackArgs[1] = key;
                        unpackArgs[0] = state;
                        Object unpackMethod = ReflectionHelper.methodCache.get(212427302);
                        if (unpackMethod == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            unpackMethod = ((Class) ReflectionHelper.loadClass(2405
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    ExpandableListView.getPackedPositionGroup(0L) + 11, (char) (22116 - Color.alpha(0))))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                            ReflectionHelper.methodCache.put(212427302, unpackMethod);
                        }
                        ((Method) unpackMethod).invoke(null, unpackArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                } else {
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    // This branch runs the same key conversion and unpack call as the matching
                    // branch, with the state's own slot-2 key.
                    int storedKey = ((int[]) state[2])[0];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = storedKey;
                        Object keyMethod = ReflectionHelper.methodCache.get(1493069250);
                        if (keyMethod == null) {
                            Class keyClass = (Class) ReflectionHelper.loadClass(536
                                    - TextUtils.getCapsMode("", 0, 0),
                                    13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) (MotionEvent.axisFromString("") + 1));
                            byte keyByte = (byte) table[17];
                            Object[] methodName = new Object[1];
                            decodeFromByteTable((byte) (seed - 1), keyByte, (byte) (keyByte - 2), methodName);
                            keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class);
                            ReflectionHelper.methodCache.put(1493069250, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] unpackArgs = new Object[2];
                        unpackArgs[1] = key;
                        unpackArgs[0] = state;
                        Object unpackMethod = ReflectionHelper.methodCache.get(212427302);
                        if (unpackMethod == null) {
                            int unpackClassIndex = 2404 - KeyEvent.keyCodeFromString("");
                            int unpackClassLength = 11 - View.MeasureSpec.getSize(0);
                            float minVolume = AudioTrack.getMinVolume();
                            unpackMethod = ((Class) ReflectionHelper.loadClass(unpackClassIndex, unpackClassLength,
                                    (char) (22116 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                            ReflectionHelper.methodCache.put(212427302, unpackMethod);
                        }
                        ((Method) unpackMethod).invoke(null, unpackArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                }
                return resultFuture;
            }
            // Reached only from a break out of the failed block; the wrapped cause is rethrown
            // when present, otherwise the Throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows the original Throwable unchanged; the RuntimeException return type only
            // lets the call stand after throw.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a string from the character table, indexed by the given bytes, chars or ints.
    private static void decodeFromCharTable(char[] chars, byte[] bytes, int offset, int[] ints, Object[] out) {
        try {
            int zero = 2 % 2;
            // The cursor holds the loop's length and index; each loop below passes it twice to a
            // reflective helper, and the bytes and chars loops do not advance cursor.index
            // themselves, so ending those loops depends on that helper moving the index forward.
            DecodeCursor cursor = new DecodeCursor();
            char[] table = AutoValue_BatchEntry.charTable;
            Throwable failure;
            failed: {
                // Each table char is mapped through the helper cached under id 2072170326 into a
                // new array, and only this local copy is used for decoding.
                if (table != null) {
                    int next = decodeWriteIndex + 115;
                    decodeReadIndex = next % 128;
                    int parity = next % 2;
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        char ch = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) ch};
                            Object method = ReflectionHelper.methodCache.get(2072170326);
                            if (method == null) {
                                int classIndex = 1321 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int classLength = 16 - KeyEvent.getDeadChar(0, 0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class helperClass = (Class) ReflectionHelper.loadClass(classIndex, classLength,
                                        (char) (63069
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
                                byte zeroByte = (byte) 0;
                                byte zeroCopy = (byte) zeroByte;
                                Object[] methodName = new Object[1];
                                // The helper's own method name comes from decodeFromKeyTable with
                                // a length factor of 0, which yields a one-byte name without
                                // reading decodeKeyBytes.
                                decodeFromKeyTable(zeroByte, zeroCopy, (byte) (zeroCopy | 0x1b), methodName);
                                method = helperClass.getMethod((String) methodName[0], int.class);
                                ReflectionHelper.methodCache.put(2072170326, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                // The shift is computed once per call from charTableKey and then applied to every
                // output char.
                int key = charTableKey;
                int shift;
                try {
                    Object[] args = {key};
                    Object method = ReflectionHelper.methodCache.get(1606952443);
                    if (method == null) {
                        int classIndex = TextUtils.indexOf("", "") + 982;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class helperClass = (Class) ReflectionHelper.loadClass(classIndex,
                                80 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                (char) (android.os.Process.myTid() >> 22));
                        byte zeroByte = (byte) 0;
                        byte zeroCopy = (byte) zeroByte;
                        Object[] methodName = new Object[1];
                        decodeFromKeyTable(zeroByte, zeroCopy, (byte) (zeroCopy | 0x1c), methodName);
                        method = helperClass.getMethod((String) methodName[0], int.class);
                        ReflectionHelper.methodCache.put(1606952443, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                // The bytes path is tried first, then the chars path, and the ints array is read
                // only when both flags are false; the static initializer sets both flags and this
                // class does not reassign them.
                if (useBytesPath) {
                    int next = decodeReadIndex + 79;
                    decodeWriteIndex = next % 128;
                    int parity = next % 2;
                    cursor.length = bytes.length;
                    char[] decoded = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        // Input is read back to front and the offset is added before indexing the
                        // mapped table; for a length of 3, output index 0 reads bytes[2], index 1
                        // reads bytes[1] and index 2 reads bytes[0].
                        decoded[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset] - shift);
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = ReflectionHelper.methodCache.get(252913635);
                            if (method == null) {
                                Class helperClass = (Class) ReflectionHelper.loadClass(566 - Color.green(0),
                                        -16777197 - Color.rgb(0, 0, 0),
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8));
                                byte zeroByte = (byte) 0;
                                byte zeroCopy = (byte) zeroByte;
                                Object[] methodName = new Object[1];
                                decodeFromKeyTable(zeroByte, zeroCopy, (byte) zeroCopy, methodName);
                                method = helperClass.getMethod((String) methodName[0], Object.class, Object.class);
                                ReflectionHelper.methodCache.put(252913635, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    // An empty input array produces an empty string without touching the table or
                    // the helper.
                    out[0] = new String(decoded);
                    return;
                }
                if (useCharsPath) {
                    cursor.length = chars.length;
                    char[] decoded = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        // The chars path mirrors the bytes path but subtracts the offset from each
                        // input value before indexing the table.
                        decoded[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - offset] - shift);
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = ReflectionHelper.methodCache.get(252913635);
                            if (method == null) {
                                Class helperClass = (Class) ReflectionHelper.loadClass(566
                                        - TextUtils.getTrimmedLength(""), 19 - TextUtils.getOffsetBefore("", 0),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16));
                                byte zeroByte = (byte) 0;
                                byte zeroCopy = (byte) zeroByte;
                                Object[] methodName = new Object[1];
                                decodeFromKeyTable(zeroByte, zeroCopy, (byte) zeroCopy, methodName);
                                method = helperClass.getMethod((String) methodName[0], Object.class, Object.class);
                                ReflectionHelper.methodCache.put(252913635, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Unlike the bytes path, a helper failure here is rethrown at once
                            // with its cause unwrapped, instead of being saved in failure; both
                            // routes end in the outer sneakyThrow.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                cursor.length = ints.length;
                char[] decoded = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    int next = decodeReadIndex + 73;
                    decodeWriteIndex = next % 128;
                    int nextIndex;
                    if (next % 2 == 0) {
                        decoded[cursor.index] = (char) (table[ints[cursor.length / cursor.index] / offset] + shift);
                        nextIndex = cursor.index;
                    } else {
                        decoded[cursor.index] = (char) (table[ints[cursor.length - 1 - cursor.index] - offset] - shift);
                        nextIndex = cursor.index + 1;
                    }
                    cursor.index = nextIndex;
                }
                out[0] = new String(decoded);
                return;
            }
            // Reached only when a reflective step above stored a Throwable and left the failed
            // block.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The text has the form BatchEntry{element=x, resultFuture=y}, for example
     * BatchEntry{element=null, resultFuture=...} for a null element, since StringBuilder.append
     * writes null as the word null.
     */
    @Override
    public final String toString() {
        int zero = 2 % 2;
        String text = new StringBuilder().append("BatchEntry{element=").append(element).append(", resultFuture=")
                .append(resultFuture).append("}").toString();
        // readCounter is advanced from searchCounter, for example 21 + 35 gives 56.
        int next = searchCounter + 35;
        readCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return text;
    }

    /**
     * Compares against any BatchEntry through its getters, so an instance of another BatchEntry
     * subclass holding an equal element and future compares equal; null and other types return
     * false.
     */
    @Override
    public final boolean equals(Object o) {
        int zero = 2 % 2;
        boolean equal = true;
        // The identity shortcut skips the field comparisons and only advances searchCounter.
        if (o == this) {
            int next = readCounter + 43;
            searchCounter = next % 128;
            int parity = next % 2;
            return true;
        }
        if (o instanceof BatchEntry) {
            BatchEntry entry = (BatchEntry) o;
            ElementT element = this.element;
            compare: {
                // A null element matches only an entry whose element is also null; otherwise the
                // element's own equals decides.
                if (element == null) {
                    int next = searchCounter + 9;
                    readCounter = next % 128;
                    if (next % 2 != 0) {
                        entry.getElement();
                        throw null;
                    }
                    if (entry.getElement() != null) {
                        equal = false;
                        break compare;
                    }
                } else if (!element.equals(entry.getElement())) {
                    equal = false;
                    break compare;
                }
                // The future is compared last and only when the elements already matched, because
                // each earlier mismatch breaks out of the compare block with equal set to false.
                if (!resultFuture.equals(entry.getResultFuture())) {
                    equal = false;
                }
            }
            int next = searchCounter + 95;
            readCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 11 / 0;
            }
            return equal;
        }
        return false;
    }

    /**
     * Combines the same two fields that equals compares, so entries that are equal have the same
     * hash, and a null element counts as 0.
     */
    @Override
    public final int hashCode() {
        int zero = 2 % 2;
        // searchCounter is advanced from readCounter, and the local copy is reused in the
        // null-element branch for a second update.
        int counter = AutoValue_BatchEntry.readCounter;
        int next = counter + 79;
        searchCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        ElementT element = this.element;
        int elementHash;
        if (element == null) {
            counter += 109;
            searchCounter = counter % 128;
            if (counter % 2 == 0) {
                int ratio = 4 / 5;
            }
            elementHash = 0;
        } else {
            elementHash = element.hashCode();
        }
        // 0xf4243 is 1000003; the product wraps around in int arithmetic, so a null element gives
        // (0 ^ 1000003) * 1000003, which is -721379959, and that is then XORed with the future's
        // hash.
        return (elementHash ^ 0xf4243) * 1000003 ^ resultFuture.hashCode();
    }

    // Builds a string from the byte table, starting at the given position.
    private static void decodeFromByteTable(short seed, byte lengthFactor, byte start, Object[] out) {
        // The first output byte is 114 - seed; each later byte is the previous value minus
        // table[position], with the position moving one step each time; for example a seed of 10
        // starts at 104, and a table byte of 3 makes the next 101.
        int value = 114 - seed;
        byte[] table = byteImg;
        // The read position starts at 50 - start, so a larger start reads earlier in the table;
        // the table must hold length - 1 bytes from there or indexing throws.
        int position = 50 - start;
        // The output length is lengthFactor * 8 + 4, so a factor of 2 gives 20 bytes; a factor
        // below 0 makes the array size negative and the allocation throws.
        int length = lengthFactor * 8 + 4;
        byte[] result = new byte[length];
        int index;
        // With a null table the first value and the start position are adjusted; the loop itself
        // still reads the table after the first byte.
        if (table == null) {
            value = -value + length;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            result[index] = (byte) value;
            if (nextIndex == length) {
                // String(byte[], int) with a high byte of 0 makes each char the unsigned value of
                // one byte, so byte 104 becomes char 104.
                out[0] = new String(result, 0);
                return;
            }
            value = -table[position] + value;
            position++;
            index = nextIndex;
        }
    }

    // Builds a string from the key table, starting at the given position.
    private static void decodeFromKeyTable(short lengthFactor, short start, short seed, Object[] out) {
        // The read position starts at start * 4 + 4, and last = lengthFactor * 3 is both the final
        // index and one less than the output length.
        int position = start * 4 + 4;
        int last = lengthFactor * 3;
        byte[] table = decodeKeyBytes;
        // The first byte is 122 - seed * 2; each later byte subtracts the next table entry, as in
        // decodeFromByteTable.
        int value = 122 - seed * 2;
        byte[] result = new byte[last + 1];
        int index = 0;
        if (table == null) {
            position++;
            value += -last;
        }
        while (true) {
            result[index] = (byte) value;
            // With a length factor of 0, last is 0 and the method returns after writing one byte,
            // before any table read; the callers in this class all pass 0.
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            index++;
            position++;
            value += -delta;
        }
    }

    /**
     * T is inferred as an unchecked type at each call, so the compiler needs no throws clause,
     * while the erased cast rethrows the original Throwable with its real type and stack.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
