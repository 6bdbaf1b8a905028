/*
 * A Cache base class that passes calls on to the cache returned by delegate(). Most methods
 * forward directly. get(key, loader) first runs a reflective step: it reads a time and a state
 * array from static fields of classes found through ClassRegistry. If the time is unset or too
 * old, it rebuilds the state, stores it, and stores a fresh time. It then compares two counts in
 * that state before it forwards the call. The private decode helpers turn the byte pools and char
 * data into the class, method and field names that this reflection needs.
 */
package com.google.common.cache;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.ForwardingObject;
import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

import guard.CipherState;
import guard.ClassRegistry;

@GwtIncompatible
@ElementTypesAreNonnullByDefault
public abstract class ForwardingCache<K, V> extends ForwardingObject implements Cache<K, V> {
    /**
     * Byte pool read by decodeShortString; get does not read it directly.
     */
    public static final byte[] keyPoolD = new byte[0];
    public static final int keyIndexE = 153;
    /**
     * Byte pool indexed by get and decodePrimaryString; the first, second and third arguments
     * passed to the decoder are taken from fixed positions in it.
     */
    public static final byte[] keyPoolA = new byte[]{};
    public static final int keyIndexB = 241;
    /**
     * Byte pool read by decodeSecondaryString. Unlike the other pools it is not final, so any
     * reassignment changes every name that decoder produces.
     */
    private static byte[] keyPoolC = new byte[]{};
    public static final int keyIndexC = 164;
    /**
     * Long value mixed into decryptChars twice: XORed with a constant to form the key given to
     * CipherState.decrypt, and passed unchanged to the per-character method.
     */
    private static long keyMaskLong = 4401421017951205606L;

    /**
     * Protected so that only subclasses, such as SimpleForwardingCache, can be built; they must
     * supply delegate().
     */
    protected ForwardingCache() {}

    /**
     * Called on every operation rather than cached, so a subclass may return a different cache
     * over time.
     */
    @Override
    protected abstract Cache<K, V> delegate();

    @Override
    public V getIfPresent(Object key) {
        return delegate().getIfPresent(key);
    }

    @Override
    public V get(K key, Callable<? extends V> loader) throws ExecutionException {
        // Every failure inside, checked or not, reaches the final catch and is rethrown unchanged
        // through $rethrow, so ExecutionException from the delegate still propagates.
        try {
            Object[] state;
            // The labelled blocks pick one of two paths to fill state. Falling through the refresh
            // block reuses the stored state, while a break out of refresh skips to the recompute
            // code. Both paths end with state assigned before the integrity check.
            resolved: {
                byte[] table;
                refresh: {
                    try {
                        char seed = (char) ExpandableListView.getPackedPositionGroup(0L);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float maxVolume = AudioTrack.getMaxVolume();
                        // The class that holds the stored time is found through ClassRegistry; the
                        // second and third arguments are built from platform values rather than
                        // written as literals.
                        Class targetClass = (Class) ClassRegistry.resolveClass(seed,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 154,
                                16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        table = keyPoolA;
                        byte first = (byte) -table[24];
                        byte second = (byte) table[12];
                        Object[] fieldName = new Object[1];
                        decodePrimaryString(first, second, (byte) second, fieldName);
                        // Reads a static long field whose name comes from decodePrimaryString.
                        // getLong(null) needs the field to be static.
                        long timestamp = targetClass.getField((String) fieldName[0]).getLong(null);
                        // A stored value of -1 means no time has been recorded, so the state is
                        // rebuilt.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        char[] classChars = {};
                        int classLength = 1 - TextUtils.indexOf("", "", 0);
                        Object[] className = new Object[1];
                        decryptChars(classChars, classLength, className);
                        // The clock class and method names come from decryptChars. The method is
                        // called with no arguments and must return a Long.
                        Class<?> clockClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        int methodLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1;
                        Object[] methodName = new Object[1];
                        decryptChars(methodChars, methodLength, methodName);
                        // The state is reused only while the stored time plus 1962 is not less
                        // than the current reading. For example, a stored 10000 with a current
                        // 11000 gives 11962, which is not less than 11000, so the state is reused.
                        // A current 12000 exceeds 11962, so the state is rebuilt.
                        if (timestamp + 1962L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure on the freshness check becomes a RuntimeException
                        // with no message or cause attached.
                        throw new RuntimeException();
                    }
                    // Cached state is still fresh: reuse it
                    char seed = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    // Reuse path: the class is resolved with arguments computed the same way as on
                    // the recompute path, and the field name uses the same three pool positions
                    // (12, 31, 27) as the store at the end of the recompute path. The value read
                    // is therefore the array written there.
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class targetClass = (Class) ClassRegistry.resolveClass(seed,
                            154 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            15 - TextUtils.indexOf("", "", 0));
                    byte first = (byte) table[12];
                    byte second = (byte) table[31];
                    byte third = (byte) table[27];
                    Object[] fieldName = new Object[1];
                    decodePrimaryString(first, second, third, fieldName);
                    // The field must hold an Object[]; a different type fails the cast here.
                    state = (Object[]) targetClass.getField((String) fieldName[0]).get(null);
                    break resolved;
                }
                // Recompute the state and store it together with the current time
                int stateKey;
                try {
                    // The helper method receives this ForwardingCache as its single Object
                    // argument and must return an Integer, which becomes the key used to build the
                    // state.
                    Object[] args = {this};
                    byte base = keyPoolC[5];
                    byte offset = (byte) base;
                    Object[] className = new Object[1];
                    decodeSecondaryString((byte) (base - 1), offset, (byte) (offset - 1), className);
                    Class<?> helperClass = Class.forName((String) className[0]);
                    byte methodBase = keyPoolC[5];
                    byte methodOffset = (byte) (methodBase - 1);
                    Object[] methodName = new Object[1];
                    decodeSecondaryString(methodOffset, (byte) methodOffset, (byte) methodBase, methodName);
                    stateKey = (Integer) helperClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps a thrown exception in InvocationTargetException; unwrapping
                    // its cause lets the helper's own exception surface. Other errors are rethrown
                    // as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {stateKey};
                    // The Method is looked up once and memoised in ClassRegistry.methodCache under
                    // a fixed int key; later calls skip class resolution and name decoding.
                    Object method = ClassRegistry.methodCache.get(459919962);
                    if (method == null) {
                        Class targetClass = (Class) ClassRegistry.resolveClass((char) (TextUtils.indexOf("",
                                '0') + 1), 155 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15);
                        byte first = (byte) table[34];
                        byte second = (byte) table[10];
                        byte third = (byte) table[28];
                        Object[] methodName = new Object[1];
                        decodePrimaryString(first, second, third, methodName);
                        // The target method takes one int parameter; the stateKey Integer is
                        // unboxed when invoked.
                        method = targetClass.getMethod((String) methodName[0], int.class);
                        ClassRegistry.methodCache.put(459919962, method);
                    }
                    state = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class stateClass = (Class) ClassRegistry.resolveClass((char) ((actionTimeout
                        < 0L ? -1 : actionTimeout == 0L ? 0 : 1) - 1),
                        155 - ExpandableListView.getPackedPositionType(0L),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15);
                byte stateFirst = (byte) table[12];
                byte stateSecond = (byte) table[31];
                byte stateThird = (byte) table[27];
                Object[] stateField = new Object[1];
                decodePrimaryString(stateFirst, stateSecond, stateThird, stateField);
                // The rebuilt state is stored before the new time. A later freshness check in the
                // same thread that sees the new time therefore finds the matching state.
                stateClass.getField((String) stateField[0]).set(null, state);
                long now;
                try {
                    char[] classChars = {};
                    int classLength = View.MeasureSpec.getMode(0) + 1;
                    Object[] className = new Object[1];
                    decryptChars(classChars, classLength, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    char[] methodChars = {};
                    int methodLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
                    Object[] methodName = new Object[1];
                    decryptChars(methodChars, methodLength, methodName);
                    // The current time comes from the same decrypted class and method pair that
                    // the freshness check reads, so both sides of the comparison at the check use
                    // one clock.
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                char seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
                float maxVolume = AudioTrack.getMaxVolume();
                Class timestampClass = (Class) ClassRegistry.resolveClass(seed,
                        156 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), AndroidCharacter.getMirror('0') - 33);
                byte timestampFirst = (byte) -table[24];
                byte timestampSecond = (byte) table[12];
                Object[] timestampField = new Object[1];
                decodePrimaryString(timestampFirst, timestampSecond, (byte) timestampSecond, timestampField);
                // Storing the time starts a new freshness window for later calls to get; the field
                // name is decoded from the same pool positions as the read in the freshness check.
                timestampClass.getField((String) timestampField[0]).set(null, timestamp);
            }
            // Integrity check against the stored state
            int expected = ((int[]) state[1])[0];
            // state must hold int arrays at positions 0 and 1, each with at least one element, and
            // a String at position 2.
            int actual = ((int[]) state[0])[0];
            // When the two counts differ, the steps below run in place of returning straight to
            // the delegate.
            if (actual != expected) {
                new ArrayList<>().add((String) state[2]);
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // Once the check passes, the call is handled by the delegate as usual, including its
            // loading and ExecutionException behaviour.
            return delegate().get(key, loader);
        } catch (Throwable th) {
            // $rethrow is declared to return RuntimeException only so that this can be written as
            // a throw statement; it never returns.
            throw $rethrow(th);
        }
    }

    @Override
    public ImmutableMap<K, V> getAllPresent(Iterable<? extends Object> keys) {
        return delegate().getAllPresent(keys);
    }

    @Override
    public void put(K key, V value) {
        delegate().put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        delegate().putAll(map);
    }

    @Override
    public void invalidate(Object key) {
        delegate().invalidate(key);
    }

    @Override
    public void invalidateAll(Iterable<? extends Object> keys) {
        delegate().invalidateAll(keys);
    }

    @Override
    public void invalidateAll() {
        delegate().invalidateAll();
    }

    @Override
    public long size() {
        return delegate().size();
    }

    @Override
    public CacheStats stats() {
        return delegate().stats();
    }

    @Override
    public ConcurrentMap<K, V> asMap() {
        return delegate().asMap();
    }

    @Override
    public void cleanUp() {
        delegate().cleanUp();
    }

    // Decrypts an encoded char sequence into a String stored in out[0]
    private static void decryptChars(char[] data, int length, Object[] out) {
        try {
            CipherState cipherState = new CipherState();
            // The first four decrypted characters act as a running key and are not part of the
            // result.
            char[] chars = CipherState.decrypt(keyMaskLong ^ 0xc81b4f572c88d781L, data, length);
            cipherState.index = 4;
            // The loop body never increments cipherState.index itself. Progress depends on the
            // second reflective call, which receives the same CipherState, changing it.
            while (cipherState.index < chars.length) {
                cipherState.offset = cipherState.index - 4;
                int slot = cipherState.index;
                // Each character from position 4 on is XORed with one of the first four, chosen by
                // index modulo 4. For a nine-character array, positions 4 to 8 pair with positions
                // 0, 1, 2, 3 and then 0 again.
                long mixed = chars[cipherState.index] ^ chars[cipherState.index % 4];
                long offset = cipherState.offset;
                long mask = keyMaskLong;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = mask;
                    args[1] = offset;
                    args[0] = mixed;
                    Object method = ClassRegistry.methodCache.get(-1545346344);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char seed = (char) (29172 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        int classIndex = 1018 - (android.os.Process.myTid() >> 22);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class targetClass = (Class) ClassRegistry.resolveClass(seed, classIndex,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2);
                        byte first = (byte) (keyPoolD[1] - 1);
                        byte second = (byte) first;
                        Object[] methodName = new Object[1];
                        decodeShortString(first, second, (byte) second, methodName);
                        // The method is resolved with three long parameters and must return a
                        // Character, which replaces the character at slot.
                        method = targetClass.getMethod((String) methodName[0], long.class, long.class, long.class);
                        ClassRegistry.methodCache.put(-1545346344, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // slot was saved before the calls, so the write goes to the position just
                // processed even if the advance call changes the index.
                chars[slot] = decoded;
                try {
                    Object[] args = {cipherState, cipherState};
                    Object method = ClassRegistry.methodCache.get(620951972);
                    if (method == null) {
                        Class targetClass = (Class) ClassRegistry.resolveClass((char) (android.os.Process.getThreadPriority(0)
                                + 20 >> 6), Color.rgb(0, 0, 0) + 16777371, TextUtils.indexOf("", '0', 0, 0) + 16);
                        byte base = keyPoolD[1];
                        byte first = (byte) (base - 1);
                        Object[] methodName = new Object[1];
                        decodeShortString(first, (byte) first, (byte) base, methodName);
                        method = targetClass.getMethod((String) methodName[0], Object.class, Object.class);
                        ClassRegistry.methodCache.put(620951972, method);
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
            // For the nine-character example, the result is the five characters at positions 4 to
            // 8.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable th) {
            throw $rethrow(th);
        }
    }

    // Decodes a String from keyPoolA into out[0]
    private static void decodePrimaryString(int start, int lengthFactor, short seed, Object[] out) {
        // The first output byte is 115 minus twice the seed, and the output length is lengthFactor
        // * 7 + 10; a lengthFactor of 0 gives ten bytes.
        int value = 115 - seed * 2;
        byte[] table = keyPoolA;
        int scaled = lengthFactor * 7;
        int current = 29 - start;
        byte[] result = new byte[scaled + 10];
        int last = scaled + 9;
        decode: {
            int delta;
            int position;
            int cursor;
            if (table == null) {
                delta = value;
                position = -1;
                cursor = current;
            } else {
                position = -1;
                position++;
                result[position] = (byte) value;
                if (position == last) {
                    break decode;
                }
                // Reading starts at pool index 29 minus start. Each later byte is the previous one
                // minus the current pool byte minus one, so the bytes read must lie within
                // keyPoolA.
                delta = table[current];
                cursor = current;
                current = value;
            }
            while (true) {
                cursor++;
                current = current + -delta - 1;
                position++;
                result[position] = (byte) current;
                if (position == last) {
                    break;
                }
                delta = table[cursor];
            }
        }
        // This String constructor uses the second argument as the high byte of each char. A value
        // of 0 maps each byte to a char from 0 to 255, taken from its unsigned value.
        out[0] = new String(result, 0);
    }

    // Decodes a String from keyPoolC into out[0]
    private static void decodeSecondaryString(int lengthFactor, byte start, int seed, Object[] out) {
        // The output is lengthFactor * 4 + 16 bytes, starting from 106 minus seed. Pool reads
        // begin at start * 15 + 4.
        int value = 106 - seed;
        int index = start * 15 + 4;
        int scaled = lengthFactor * 4;
        byte[] table = ForwardingCache.keyPoolC;
        byte[] result = new byte[scaled + 16];
        int last = scaled + 15;
        int position = 0;
        if (table == null) {
            index++;
            value = value - last + 2;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            // Each next byte is the previous value minus the pool byte plus two. For example, a
            // value of 100 with a pool byte of 5 gives 97.
            int next = value - table[index];
            index++;
            value = next + 2;
        }
    }

    // Decodes a String from keyPoolD into out[0]
    private static void decodeShortString(short lengthFactor, short start, int seed, Object[] out) {
        // The output length is 1 - lengthFactor * 2, so lengthFactor must be zero or negative to
        // give at least one byte. A value of -3 gives seven bytes, and a value of 0 gives a single
        // byte with no pool reads.
        int value = 101 - seed;
        int length = 1 - lengthFactor * 2;
        byte[] table = keyPoolD;
        int index = 4 - start * 2;
        byte[] result = new byte[length];
        int position = 0;
        if (table == null) {
            index++;
            value += -length;
        }
        while (true) {
            result[position] = (byte) value;
            if (++position == length) {
                out[0] = new String(result, 0);
                return;
            }
            // Each step subtracts the pool byte at the current index, starting from 4 - start * 2,
            // then moves one position forward.
            int delta = -table[index];
            index++;
            value += delta;
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, including a checked one, is
     * thrown without being wrapped.
     */
    private static <T extends Throwable> RuntimeException $rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Holds a fixed cache chosen at construction, so subclasses only need to override the methods
     * whose behaviour they change.
     */
    public abstract static class SimpleForwardingCache<K, V> extends ForwardingCache<K, V> {
        private final Cache<K, V> delegate;

        protected SimpleForwardingCache(Cache<K, V> cache) {
            // A null cache is rejected here, so delegate() on this class never returns null.
            delegate = Preconditions.checkNotNull(cache);
        }

        @Override
        protected final Cache<K, V> delegate() {
            return delegate;
        }
    }
}
