/*
 * Wraps a list-valued multimap so that get, removeAll and replaceValues forward to the abstract
 * delegate(), with get guarded by a reflective check that must pass before the delegate's list is
 * returned. get loads helper classes through ReflectionCache and reads a stored timestamp and
 * result from static fields. It then either unpacks the stored result or computes a new one from
 * two asset paths, and stores the new one when a Context was available. removeAll and
 * replaceValues only advance two static counters around their delegate call. Class, method and
 * field names come from decodeName, decodeAlias and decodeText, and resolved reflective members
 * are kept in ReflectionCache.methodCache under fixed int keys that several steps share.
 */
package com.google.common.collect;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.CipherBlock;
import guard.ReflectionCache;

/**
 * Subclasses supply only delegate(); the list-typed overrides pass the delegate's results through,
 * so get, removeAll and replaceValues keep list semantics.
 */
@ElementTypesAreNonnullByDefault
public abstract class ForwardingListMultimap<K, V> extends ForwardingMultimap<K, V>
                                                   implements ListMultimap<K, V> {

    /**
     * Protected, so instances come only from subclasses, which must implement delegate().
     */
    protected ForwardingListMultimap() {}

    // Runs the reflective integrity check (reusing a recent cached result) before delegating.
    @Override
    public List<V> get(@ParametricNullness K key) {
        // Every throwable from the reflective steps, checked or not, lands in the outer catch and
        // leaves through rethrow, so get needs no throws clause.
        try {
            int unusedMod = 2 % 2;
            Throwable failure;
            // Breaking out of this block with failure set skips the delegate call and goes to the
            // unwrap-and-throw tail; normal completion returns from inside it.
            failed: {
                byte[] nameBytes;
                Object[] checkResult;
                // Both the reuse path and the recompute path leave this block with checkResult
                // assigned, then fall into the comparison of its entries.
                checked: {
                    // Breaking out of this block means the stored result is absent or stale and
                    // must be computed again; running past its try means the stored one can be
                    // reused.
                    recompute: {
                        try {
                            // The sign test maps the float to -1, 0 or 1, so holderId stays within
                            // one of 745.
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int holderId = 745 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int holderSlot = 10 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class holderClass = (Class) ReflectionCache.loadClass(holderId, holderSlot,
                                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1));
                            nameBytes = encodedNames;
                            // The byte at index 14 of encodedNames, and values one below it,
                            // become the count, offset and shift that tell decodeName which
                            // stretch of the table to rebuild.
                            byte nameByte = nameBytes[14];
                            byte nameByteCopy = (byte) nameByte;
                            Object[] storedFieldName = new Object[1];
                            decodeName((byte) (nameByte - 1), nameByteCopy, (byte) (nameByteCopy - 1), storedFieldName);
                            // The stored timestamp is read as a static long field, hence
                            // getLong(null).
                            long storedValue = holderClass.getField((String) storedFieldName[0]).getLong(null);
                            // A value of -1 marks that nothing has been stored yet, so the result
                            // must be computed.
                            if (storedValue == -1L) {
                                break recompute;
                            }
                            int lookupClassLength = 22 - KeyEvent.keyCodeFromString("");
                            int[] lookupClassKeys = {};
                            Object[] lookupClassName = new Object[1];
                            decodeText(lookupClassLength, lookupClassKeys, lookupClassName);
                            Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                            int lookupMethodLength = TextUtils.indexOf("", '0', 0, 0) + 16;
                            int[] lookupMethodKeys = {};
                            Object[] lookupMethodName = new Object[1];
                            decodeText(lookupMethodLength, lookupMethodKeys, lookupMethodName);
                            // Reuse holds while the current reading exceeds the stored one by at
                            // most 1924: with a stored 5000, a reading of 6924 keeps the cached
                            // result and 6925 forces a recompute.
                            if (storedValue + 1924L < ((Long) lookupClass.getDeclaredMethod((String) lookupMethodName[0])
                                    .invoke(null)).longValue()) {
                                break recompute;
                            }
                        } catch (Exception exception) {
                            // Any failure while checking freshness surfaces as a RuntimeException
                            // with no message or cause, not through the failure label.
                            throw new RuntimeException();
                        }
                        // Reuse path: the stored entries are read from a static field whose name
                        // decodeName rebuilds from the same table position.
                        Class cacheClass = (Class) ReflectionCache.loadClass(Color.blue(0) + 745,
                                9 - TextUtils.indexOf("", '0', 0), (char) ExpandableListView.getPackedPositionGroup(0L));
                        byte cacheByte = nameBytes[14];
                        byte cacheByteCopy = (byte) cacheByte;
                        Object[] cacheFieldName = new Object[1];
                        decodeName(cacheByteCopy, (byte) (cacheByteCopy - 1), (byte) cacheByte, cacheFieldName);
                        Object cachedEntries = cacheClass.getField((String) cacheFieldName[0]).get(null);
                        try {
                            // keyArgs is filled back to front but invoked as (1391900126, 0); the
                            // same constant is the third argument when a result is computed.
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = 1391900126;
                            // The key method is resolved once and cached under -1504629934; the
                            // validation step uses the same cache key, so whichever step runs
                            // first pays for the lookup.
                            Object keyMethod = ReflectionCache.methodCache.get(-1504629934);
                            if (keyMethod == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class keyClass = (Class) ReflectionCache.loadClass((packedPositionForChild < 0L
                                        ? -1 : packedPositionForChild == 0L ? 0 : 1) + 746,
                                        10 - (ViewConfiguration.getScrollBarSize() >> 8),
                                        (char) ExpandableListView.getPackedPositionGroup(0L));
                                byte keyByte = nameBytes[14];
                                byte keyByteCopy = (byte) keyByte;
                                Object[] keyMethodName = new Object[1];
                                decodeName(keyByteCopy, (byte) (keyByteCopy - 1), (byte) keyByte, keyMethodName);
                                keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-1504629934, keyMethod);
                            }
                            // The int returned here selects what the unpack method extracts from
                            // the cached entries.
                            int entryKey = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = entryKey;
                            unpackArgs[0] = cachedEntries;
                            // The unpack method is looked up by its literal name with an
                            // (Object[], int) signature and cached under -1150509780, a key the
                            // validation step shares.
                            Object unpackMethod = ReflectionCache.methodCache.get(-1150509780);
                            if (unpackMethod == null) {
                                int unpackId = (android.os.Process.myPid() >> 22) + 2340;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                unpackMethod = ((Class) ReflectionCache.loadClass(unpackId,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 14, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                        .getMethod("IconCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-1150509780, unpackMethod);
                            }
                            // The unpacked value must be an Object[] laid out as the comparison
                            // below expects; a ClassCastException here is caught and routed to
                            // failure.
                            checkResult = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        // routeStep and routeCounter advance modulo 128, staying in 0..127; in the
                        // shown code they feed only each other's updates and never reach a result.
                        int cachedStep = routeStep + 11;
                        routeCounter = cachedStep % 128;
                        int cachedParity = cachedStep % 2;
                        break checked;
                    }
                    // Recompute path: a Context is fetched from a static no-argument method;
                    // invoke(null, null) passes no arguments.
                    int contextClassLength = View.getDefaultSize(0, 0) + 26;
                    int[] contextClassKeys = {};
                    Object[] contextClassName = new Object[1];
                    decodeText(contextClassLength, contextClassKeys, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodLength = ExpandableListView.getPackedPositionType(0L) + 18;
                    int[] contextMethodKeys = {};
                    Object[] contextMethodName = new Object[1];
                    decodeText(contextMethodLength, contextMethodKeys, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
                    // A found Context is narrowed to the application context; a null Context is
                    // still passed to the checker constructor, but it turns off the storing step
                    // below.
                    if (context != null) {
                        int contextStep = routeCounter + 105;
                        routeStep = contextStep % 128;
                        int contextParity = contextStep % 2;
                        context = context.getApplicationContext();
                    }
                    Object checker;
                    try {
                        Object[] checkerArgs = {context};
                        // The checker's Context constructor is cached under -1757229899, so later
                        // recomputes skip getDeclaredConstructor.
                        Object checkerConstructor = ReflectionCache.methodCache.get(-1757229899);
                        if (checkerConstructor == null) {
                            checkerConstructor = ((Class) ReflectionCache.loadClass(745
                                    - (android.os.Process.myPid() >> 22), 10 - (android.os.Process.myPid() >> 22),
                                    (char) (KeyEvent.getMaxKeyCode() >> 16))).getDeclaredConstructor(Context.class);
                            ReflectionCache.methodCache.put(-1757229899, checkerConstructor);
                        }
                        checker = ((Constructor) checkerConstructor).newInstance(checkerArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // instanceCode comes from a static method that receives this map as its Object
                    // argument.
                    int codeClassLength = (ViewConfiguration.getScrollBarSize() >> 8) + 16;
                    int[] codeClassKeys = {};
                    Object[] codeClassName = new Object[1];
                    decodeText(codeClassLength, codeClassKeys, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int codeMethodLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 15;
                    int[] codeMethodKeys = {};
                    Object[] codeMethodName = new Object[1];
                    decodeText(codeMethodLength, codeMethodKeys, codeMethodName);
                    int instanceCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class)
                            .invoke(null, this)).intValue();
                    // These two asset paths are the inputs the checker method receives alongside
                    // instanceCode.
                    String[] checkedFiles = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                    try {
                        // Arguments are (paths, instanceCode, 1391900126); unlike the other
                        // reflective calls, this one runs on the checker instance instead of
                        // statically.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 1391900126;
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = checkedFiles;
                        Object checkMethod = ReflectionCache.methodCache.get(1882499831);
                        if (checkMethod == null) {
                            int checkId = 745 - ExpandableListView.getPackedPositionGroup(0L);
                            int checkSlot = Color.rgb(0, 0, 0) + 16777226;
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class checkClass = (Class) ReflectionCache.loadClass(checkId, checkSlot,
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                            byte checkByte = nameBytes[14];
                            byte checkByteCopy = (byte) checkByte;
                            Object[] checkMethodName = new Object[1];
                            decodeName(checkByteCopy, (byte) (checkByteCopy - 1), (byte) checkByte, checkMethodName);
                            checkMethod = checkClass.getMethod((String) checkMethodName[0], String[].class, int.class,
                                    int.class);
                            ReflectionCache.methodCache.put(1882499831, checkMethod);
                        }
                        checkResult = (Object[]) ((Method) checkMethod).invoke(checker, checkArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // The result and timestamp are stored only when a Context was found; without
                    // one nothing is written and the stored pair keeps its earlier values.
                    if (context != null) {
                        int storeStep = routeStep + 35;
                        routeCounter = storeStep % 128;
                        int storeParity = storeStep % 2;
                        Class resultClass = (Class) ReflectionCache.loadClass((android.os.Process.myPid() >> 22)
                                + 745, 9 - TextUtils.indexOf("", '0', 0), (char) View.MeasureSpec.getMode(0));
                        byte resultByte = nameBytes[14];
                        byte resultByteCopy = (byte) resultByte;
                        Object[] resultFieldName = new Object[1];
                        decodeName(resultByteCopy, (byte) (resultByteCopy - 1), (byte) resultByte, resultFieldName);
                        // The result is stored first, so a new timestamp is only written after a
                        // result from the same computation is in place.
                        resultClass.getField((String) resultFieldName[0]).set(null, checkResult);
                        long stamp;
                        try {
                            // A failure here, after the result is already stored, throws a
                            // RuntimeException and leaves the stored timestamp unchanged.
                            int stampClassLength = (byte) KeyEvent.getModifierMetaStateMask() + 23;
                            int[] stampClassKeys = {};
                            Object[] stampClassName = new Object[1];
                            decodeText(stampClassLength, stampClassKeys, stampClassName);
                            Class<?> stampSourceClass = Class.forName((String) stampClassName[0]);
                            int stampMethodLength = View.MeasureSpec.getMode(0) + 15;
                            int[] stampMethodKeys = {};
                            Object[] stampMethodName = new Object[1];
                            decodeText(stampMethodLength, stampMethodKeys, stampMethodName);
                            stamp = ((Long) stampSourceClass.getDeclaredMethod((String) stampMethodName[0])
                                    .invoke(null)).longValue();
                        } catch (Exception exception) {
                            throw new RuntimeException();
                        }
                        Long boxedStamp = stamp;
                        int stampHolderId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 745;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class stampClass = (Class) ReflectionCache.loadClass(stampHolderId,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 9,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8));
                        byte stampByte = nameBytes[14];
                        byte stampByteCopy = (byte) stampByte;
                        Object[] stampFieldName = new Object[1];
                        decodeName((byte) (stampByte - 1), stampByteCopy, (byte) (stampByteCopy - 1), stampFieldName);
                        // This timestamp is the value the next get compares against, with the 1924
                        // margin.
                        stampClass.getField((String) stampFieldName[0]).set(null, boxedStamp);
                        int doneStep = routeCounter + 29;
                        routeStep = doneStep % 128;
                        int doneParity = doneStep % 2;
                    }
                }
                // checkResult layout from here on: indexes 0 and 1 hold int arrays whose first
                // elements must match, index 2 holds a String, and index 3 holds an int array
                // whose first element is the report code.
                int expected = ((int[]) checkResult[1])[0];
                if (((int[]) checkResult[0])[0] != expected) {
                    new ArrayList<>().add((String) checkResult[2]);
                    // throw null raises a NullPointerException, which the outer catch rethrows, so
                    // a mismatch ends get before the delegate is reached.
                    throw null;
                }
                // The report code goes through the same key and unpack methods as the reuse path,
                // this time over checkResult itself; the return value is discarded and only a
                // thrown failure matters.
                int reportCode = ((int[]) checkResult[3])[0];
                try {
                    Object[] keyArgs = new Object[2];
                    keyArgs[1] = 0;
                    keyArgs[0] = reportCode;
                    Object keyMethod = ReflectionCache.methodCache.get(-1504629934);
                    if (keyMethod == null) {
                        Class keyClass = (Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0) + 745,
                                9 - TextUtils.lastIndexOf("", '0'), (char) View.resolveSize(0, 0));
                        byte keyByte = nameBytes[14];
                        byte keyByteCopy = (byte) keyByte;
                        Object[] keyMethodName = new Object[1];
                        decodeName(keyByteCopy, (byte) (keyByteCopy - 1), (byte) keyByte, keyMethodName);
                        keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-1504629934, keyMethod);
                    }
                    int entryKey = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    Object[] unpackArgs = new Object[2];
                    unpackArgs[1] = entryKey;
                    unpackArgs[0] = checkResult;
                    Object unpackMethod = ReflectionCache.methodCache.get(-1150509780);
                    if (unpackMethod == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        unpackMethod = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1) + 2339, View.MeasureSpec.getSize(0) + 15,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                                .getMethod("IconCompatParcelizer", Object[].class, int.class);
                        ReflectionCache.methodCache.put(-1150509780, unpackMethod);
                    }
                    ((Method) unpackMethod).invoke(null, unpackArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // Reached only when every reflective step succeeded and both compared values
                // agreed.
                return delegate().get(key);
            }
            // Reflective calls wrap exceptions thrown by their target, so the cause is thrown when
            // present, surfacing the original exception instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw in front keeps the compiler from requiring a return
            // value after the catch.
            throw rethrow(thrown);
        }
    }

    @Override
    public List<V> removeAll(Object key) {
        int unusedMod = 2 % 2;
        // The counter updates before and after the call touch only static counters; the delegate's
        // list is returned untouched.
        int entryStep = routeStep + 125;
        routeCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        List<V> list = delegate().removeAll(key);
        int exitStep = routeStep + 39;
        routeCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return list;
    }

    @Override
    public List<V> replaceValues(@ParametricNullness K key, Iterable<? extends V> values) {
        int unusedMod = 2 % 2;
        // Same counter pattern as removeAll with other constants; the delegate's result passes
        // through unchanged.
        int entryStep = routeStep + 23;
        routeCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        List<V> list = delegate().replaceValues(key, values);
        int exitStep = routeCounter + 99;
        routeStep = exitStep % 128;
        int exitParity = exitStep % 2;
        return list;
    }

    /**
     * Narrowing the delegate to ListMultimap lets get, removeAll and replaceValues return the
     * delegate's List results without casts.
     */
    @Override
    protected abstract ListMultimap<K, V> delegate();

    private static final int aliasKey = 66;
    /**
     * Counters stepped inside decodeText; like routeCounter and routeStep, they wrap modulo 128
     * and do not influence the decoded output.
     */
    private static int decodeCounter = 0;
    private static int decodeStep = 1;

    // Rebuilds a string from the encoded byte table, one running difference per byte.
    private static void decodeName(int count, int offset, short shift, Object[] out) {
        // Trace with count 0, offset 0 and shift 0: pos starts at 30, seed at 82, and the output
        // has 28 bytes at indices 0 to 27; count 1 shrinks it to 5 bytes, and a count of 2 or more
        // gives a negative length and a NegativeArraySizeException.
        int pos = 30 - offset * 27;
        byte[] encodedName = encodedNames;
        int lengthFactor = count * 23;
        int seed = shift * 37 + 82;
        byte[] data = new byte[28 - lengthFactor];
        int last = 27 - lengthFactor;
        int i;
        if (encodedName == null) {
            i = 0;
            seed = -pos + last;
        } else {
            i = 0;
        }
        // Each pass writes the running seed, then pre-increments pos and subtracts that table
        // byte, so byte k equals the first seed minus the sum of the k table bytes after the start
        // position.
        while (true) {
            data[i] = (byte) seed;
            int next = i + 1;
            if (i == last) {
                // The String(byte[], int) constructor with high byte 0 turns each byte b into the
                // char b & 0xFF.
                out[0] = new String(data, 0);
                return;
            }
            pos++;
            byte delta = encodedName[pos];
            i = next;
            seed = -delta + seed;
        }
    }

    /**
     * Difference table read by decodeName; get also reads its index 14 to derive decodeName's
     * arguments.
     */
    private static final byte[] encodedNames = {};

    /**
     * Rebuilds a string like decodeName, but reads emptyBytes with a post-increment; seed =
     * offset*4+118, length = 1 - count*3, and pos starts at 4 - shift*2. With count 0 the loop
     * stops after writing one char, before any table read, so the result depends on offset alone;
     * decodeText uses this case by passing all zeros.
     */
    private static void decodeAlias(byte count, short shift, int offset, Object[] out) {
        byte[] encodedName = emptyBytes;
        int seed = offset * 4 + 118;
        int lengthFactor = count * 3;
        int pos = 4 - shift * 2;
        byte[] data = new byte[1 - lengthFactor];
        int last = 0 - lengthFactor;
        int i;
        if (encodedName == null) {
            int nextPos = pos;
            nextPos++;
            i = 0;
            seed = -pos + seed;
            pos = nextPos;
        } else {
            i = 0;
        }
        while (true) {
            data[i] = (byte) seed;
            int next = i + 1;
            if (i == last) {
                out[0] = new String(data, 0);
                return;
            }
            byte delta = encodedName[pos];
            pos++;
            i = next;
            seed = -delta + seed;
        }
    }

    /**
     * Table read by decodeAlias; with count 0 it is never indexed.
     */
    private static final byte[] emptyBytes = {};
    private static final int nameKey = 81;
    /**
     * Counters advanced by get, removeAll and replaceValues; each update stores (other counter +
     * constant) % 128.
     */
    private static int routeCounter = 0;
    private static int routeStep = 1;

    // Decrypts pairs of packed ints with a 16-round Feistel cipher keyed by keyTable.
    private static void decodeText(int count, int[] keys, Object[] out) {
        // Two ints of keys form one 64-bit block; chars holds two chars per int, so each block
        // fills four chars and out[0] keeps the first count of them.
        try {
            int unusedMod = 2 % 2;
            CipherBlock block = new CipherBlock();
            char[] buf = new char[4];
            char[] chars = new char[keys.length * 2];
            int[] encodedChars = keyTable;
            Throwable failure;
            failed: {
                // When keyTable is present, each entry is mapped through a reflective int-to-int
                // method cached under 1502899279; afterwards only the mapped array's length is
                // used, as the size of schedule.
                if (encodedChars != null) {
                    int length = encodedChars.length;
                    int[] groups = new int[length];
                    for (int src = 0; src < length; src++) {
                        int step = decodeStep + 25;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                        int encoded = encodedChars[src];
                        int decoded;
                        try {
                            Object[] decodeArgs = {encoded};
                            Object decodeMethod = ReflectionCache.methodCache.get(1502899279);
                            if (decodeMethod == null) {
                                int decoderId = -16776788 - Color.rgb(0, 0, 0);
                                int decoderSlot = 22 - ExpandableListView.getPackedPositionGroup(0L);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                decodeMethod = ((Class) ReflectionCache.loadClass(decoderId, decoderSlot,
                                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        - 1))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1502899279, decodeMethod);
                            }
                            decoded = (Integer) ((Method) decodeMethod).invoke(null, decodeArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        groups[src] = decoded;
                    }
                    encodedChars = groups;
                }
                int length = encodedChars.length;
                int[] schedule = new int[length];
                // The schedule is built from keyTable through the same mapping and copied into an
                // array of that length; the rounds read schedule[0] to schedule[17], so keyTable
                // needs at least 18 entries.
                int[] table = keyTable;
                if (table != null) {
                    int step = decodeCounter + 119;
                    decodeStep = step % 128;
                    int parity = step % 2;
                    int tableLength = table.length;
                    int[] schedGroups = new int[tableLength];
                    for (int src = 0; src < tableLength; src++) {
                        int entry = table[src];
                        int decoded;
                        try {
                            Object[] decodeArgs = {entry};
                            Object decodeMethod = ReflectionCache.methodCache.get(1502899279);
                            if (decodeMethod == null) {
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                decodeMethod = ((Class) ReflectionCache.loadClass(428 - (convertQuartSecToDecDegrees
                                        > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                        (android.os.Process.myPid() >> 22) + 22,
                                        (char) ExpandableListView.getPackedPositionType(0L))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1502899279, decodeMethod);
                            }
                            decoded = (Integer) ((Method) decodeMethod).invoke(null, decodeArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        schedGroups[src] = decoded;
                    }
                    table = schedGroups;
                }
                System.arraycopy(table, 0, schedule, 0, length);
                // block.index counts the ints consumed from keys; the loop body never changes it,
                // so the advance method invoked after each block is what moves it.
                block.index = 0;
                while (true) {
                    if (block.index < keys.length) {
                        int step = decodeCounter + 109;
                        decodeStep = step % 128;
                        int parity = step % 2;
                        // Splitting each int into 16-bit chars and recombining them with shift and
                        // add rebuilds the same 32-bit value for left and right.
                        buf[0] = (char) (keys[block.index] >> 16);
                        buf[1] = (char) keys[block.index];
                        buf[2] = (char) (keys[block.index + 1] >> 16);
                        buf[3] = (char) keys[block.index + 1];
                        block.left = (buf[0] << 16) + buf[1];
                        block.right = (buf[2] << 16) + buf[3];
                        // swapKeyOrder runs on schedule once before the rounds and once after the
                        // block, so each block starts from schedule as both calls of the previous
                        // block left it.
                        CipherBlock.swapKeyOrder(schedule);
                        // Each round XORs the left half with the round key, mixes it through
                        // roundFunction and a reflective step cached under 1408767974, then shifts
                        // the halves: the old right becomes left and the round output becomes
                        // right.
                        for (int round = 0; round < 16; round++) {
                            block.left ^= schedule[round];
                            int mixed = CipherBlock.roundFunction(block.left);
                            int roundResult;
                            try {
                                Object[] roundArgs = new Object[4];
                                roundArgs[3] = block;
                                roundArgs[2] = block;
                                roundArgs[1] = mixed;
                                roundArgs[0] = block;
                                Object roundMethod = ReflectionCache.methodCache.get(1408767974);
                                if (roundMethod == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    roundMethod = ((Class) ReflectionCache.loadClass((elapsedRealtimeNanos < 0L
                                            ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 487,
                                            TextUtils.lastIndexOf("", '0') + 13,
                                            (char) (27408 - (ViewConfiguration.getDoubleTapTimeout() >> 16))))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(1408767974, roundMethod);
                                }
                                roundResult = (Integer) ((Method) roundMethod).invoke(null, roundArgs);
                            } catch (Throwable thrown) {
                                // A failing round is rethrown as its cause, or as itself, instead
                                // of going through the failure label like the mapping steps.
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            block.left = block.right;
                            block.right = roundResult;
                        }
                        // Undoing the last half swap, then XORing schedule[16] into right and
                        // schedule[17] into left, completes the block.
                        int swap = block.left;
                        block.left = block.right;
                        block.right = swap;
                        block.right ^= schedule[16];
                        block.left ^= schedule[17];
                        int resultHigh = block.left;
                        int resultLow = block.right;
                        // The cast to char keeps the low 16 bits, so each half becomes two chars
                        // in high-then-low order.
                        buf[0] = (char) (block.left >>> 16);
                        buf[1] = (char) block.left;
                        buf[2] = (char) (block.right >>> 16);
                        buf[3] = (char) block.right;
                        CipherBlock.swapKeyOrder(schedule);
                        // The four chars land at index*2 onward, which fits chars being sized at
                        // twice keys.length.
                        chars[block.index * 2] = buf[0];
                        chars[block.index * 2 + 1] = buf[1];
                        chars[block.index * 2 + 2] = buf[2];
                        chars[block.index * 2 + 3] = buf[3];
                        try {
                            // The advance method receives the block twice and is cached under
                            // 1565013028; decodeAlias builds its name from all-zero arguments.
                            Object[] advanceArgs = {block, block};
                            Object advanceMethod = ReflectionCache.methodCache.get(1565013028);
                            if (advanceMethod == null) {
                                Class advanceClass = (Class) ReflectionCache.loadClass(1910
                                        - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        TextUtils.indexOf("", '0') + 14, (char) View.getDefaultSize(0, 0));
                                byte aliasByte = (byte) 0;
                                byte aliasByteCopy = (byte) aliasByte;
                                Object[] advanceMethodName = new Object[1];
                                decodeAlias(aliasByte, aliasByteCopy, (byte) aliasByteCopy, advanceMethodName);
                                advanceMethod = advanceClass.getMethod((String) advanceMethodName[0], Object.class,
                                        Object.class);
                                ReflectionCache.methodCache.put(1565013028, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                            // continue re-tests block.index against keys.length for the next
                            // block.
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // Only the first count chars become the result; a count larger than
                    // chars.length throws IndexOutOfBoundsException.
                    out[0] = new String(chars, 0, count);
                    return;
                }
            }
            // Reached only when mapping a keyTable entry failed; the wrapped cause is thrown in
            // preference to the reflective wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Feeds decodeText twice: once for the length of schedule and once, mapped again, for its
     * contents.
     */
    private static int[] keyTable = {};

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // while callers see only a RuntimeException return type.
        throw (T) thrown;
    }

}
