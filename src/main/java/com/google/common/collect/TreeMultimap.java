/*
 * Stores key-to-values mappings where keys are kept in a TreeMap ordered by one comparator and
 * each key's values live in a TreeSet ordered by a second comparator, so a key holds each value
 * only once. The factories and constructors hand the key comparator's TreeMap to the superclass,
 * which later asks createCollection for one empty value set per new key. The get, keySet and asMap
 * methods narrow the superclass results to navigable types. Serialization writes the two
 * comparators and then the entries. Before it writes anything, writeObject runs a reflective check
 * over cached static values and fails if two stored ints differ.
 */
package com.google.common.collect;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import runtime.CipherState;
import runtime.MemberCache;

/**
 * Implementation of {@code Multimap} using a {@code TreeMap} for the key set
 * and {@code TreeSet} instances for the values associated with each key.
 * <p>
 * The collections returned by the asMap method, the get method and the
 * collections returned by the removeAll and replaceValues methods are sorted
 * collections.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
@ElementTypesAreNonnullByDefault
public class TreeMultimap<K, V> extends AbstractSortedKeySortedSetMultimap<K, V> {
    /**
     * Kept constant at zero so that serialized streams of this class carry the same identifier.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Transient because writeObject writes it explicitly and readObject restores it. It is the
     * same comparator handed to the backing TreeMap, so key order and key equality both follow it.
     */
    private transient Comparator<? super K> keyComparator;

    /**
     * Transient for the same reason as keyComparator. Each new per-key TreeSet built by
     * createCollection is ordered by it, so it must be set before the first value is added.
     */
    private transient Comparator<? super V> valueComparator;

    /**
     * Creates a new empty multimap, sorted by the natural ordering of its keys,
     * and by the values' {@link Comparable#compareTo} method.
     */
    public static <K extends Comparable, V extends Comparable>
    TreeMultimap<K, V> create() {
        int i = 2 % 2;
        // Both orderings are natural, so keys and values must be mutually Comparable. An
        // incomparable pair shows up as a ClassCastException when it is inserted, not here.
        TreeMultimap<K, V> multimap = new TreeMultimap<>(Ordering.natural(),
                Ordering.natural());
        // The shared counters stay within 0 to 127, because each is set to a non-negative sum
        // taken mod 128.
        int i1 = stateB + 93;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        return multimap;
    }

    /**
     * Creates a new empty multimap, sorted by the specified comparators.
     *
     * @param keyComparator   the comparator to sort the multimap's keys by
     * @param valueComparator the comparator to sort the multimap's values by
     */
    public static <K, V> TreeMultimap<K, V> create(
            Comparator<? super K> keyComparator,
            Comparator<? super V> valueComparator) {
        int i = 2 % 2;
        // checkNotNull throws NullPointerException before any multimap is built when either
        // comparator is null, so a half-configured instance never exists.
        TreeMultimap<K, V> multimap = new TreeMultimap<>(
                Preconditions.checkNotNull(keyComparator),
                Preconditions.checkNotNull(valueComparator));
        int i1 = stateB + 95;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 97 / 0;
        }
        return multimap;
    }

    /**
     * Constructs a {@code TreeMultimap} with the same mappings as the specified
     * multimap. If a key-value mapping appears multiple times in the input
     * multimap, it only appears once in the constructed multimap. The new
     * multimap is sorted by the natural ordering of its keys and values.
     *
     * @param multimap the multimap whose contents are copied to this multimap
     */
    public static <K extends Comparable, V extends Comparable> TreeMultimap<K, V>
    create(Multimap<? extends K, ? extends V> multimap) {
        int i = 2 % 2;
        // Duplicates collapse because every key's values go into a TreeSet. For example, an input
        // holding a=[1, 1, 2] yields a=[1, 2], since the two 1s compare equal.
        TreeMultimap<K, V> copy = new TreeMultimap<>(Ordering.natural(),
                Ordering.natural(), multimap);
        int i1 = stateA + 11;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 42 / 0;
        }
        return copy;
    }

    TreeMultimap(Comparator<? super K> keyComparator, Comparator<? super V> valueComparator) {
        // The TreeMap compares keys only with keyComparator. Two keys that compare as 0 share one
        // entry even if equals says they differ.
        super(new TreeMap<>(keyComparator));
        this.keyComparator = keyComparator;
        this.valueComparator = valueComparator;
    }

    private TreeMultimap(Comparator<? super K> keyComparator,
                         Comparator<? super V> valueComparator, Multimap<? extends K, ? extends V> multimap) {
        // The delegating constructor must run before putAll. putAll triggers createCollection,
        // which reads valueComparator, and that field is set only by the other constructor.
        this(keyComparator, valueComparator);
        putAll(multimap);
    }

    @Override
    Map<K, Collection<V>> createAsMap() {
        int i = 2 % 2;
        int i1 = stateB + 33;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        // The returned map comes straight from createMaybeNavigableAsMap; the counter updates
        // around it do not change it.
        Map<K, Collection<V>> map = createMaybeNavigableAsMap();
        if (i2 != 0) {
            int i3 = 91 / 0;
        }
        return map;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Creates an empty {@code TreeSet} for a collection of values for one key.
     *
     * @return a new {@code TreeSet} containing a collection of values for one
     * key
     */
    @Override
    SortedSet<V> createCollection() {
        int i = 2 % 2;
        // A fresh set is made for each key, so keys never share value storage. Value equality is
        // decided by valueComparator: with a case-insensitive comparator, adding "a" and then "A"
        // keeps only "a".
        TreeSet<V> set = new TreeSet<>(valueComparator);
        int i1 = stateB + 95;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return set;
    }

    @Override
    Collection<V> createCollection(@ParametricNullness K key) {
        int i = 2 % 2;
        int i1 = stateA + 99;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // Lets the key comparator reject a null key.
        if (key == null) {
            // The result is discarded; the call exists only for its exception. Natural ordering
            // throws NullPointerException on compare(null, null), while a comparator that accepts
            // nulls returns normally and lets creation go on.
            keyComparator().compare(key, key);
        }
        Collection<V> collection = super.createCollection(key);
        int i3 = stateA + 77;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        return collection;
    }

    /**
     * @return the comparator that orders the multimap keys
     */
    @Deprecated
    public Comparator<? super K> keyComparator() {
        int i = 2 % 2;
        int i1 = stateA + 41;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Returns the comparator given at construction or restored by readObject. writeObject
        // serializes this comparator through this accessor.
        return keyComparator;
    }

    @Override
    public Comparator<? super V> valueComparator() {
        int i = 2 % 2;
        int i1 = stateB + 31;
        int i2 = stateA = i1 % 128;
        int i3 = i1 % 2;
        // Read once into a local, so the value returned is the comparator that per-key sets are
        // built with.
        Comparator<? super V> comparator = this.valueComparator;
        int i4 = i2 + 25;
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return comparator;
    }

    public NavigableSet<V> get(@ParametricNullness K key) {
        int i = 2 % 2;
        int i1 = stateA + 69;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // The cast only narrows the superclass result. If that result were not a NavigableSet,
        // this line would throw ClassCastException.
        NavigableSet<V> set = (NavigableSet<V>) super.get(key);
        int i3 = stateA + 21;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 9 / 0;
        }
        return set;
    }

    public NavigableSet<K> keySet() {
        int i = 2 % 2;
        int i1 = stateA + 5;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // Same narrowing as in get. The key view comes from the TreeMap passed to the superclass,
        // which is navigable.
        NavigableSet<K> set = (NavigableSet<K>) super.keySet();
        int i3 = stateA + 55;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        return set;
    }

    public NavigableMap<K, Collection<V>> asMap() {
        int i = 2 % 2;
        int i1 = stateB + 125;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        // Narrowing cast of the superclass view. A view that is not a NavigableMap would fail here
        // with ClassCastException.
        NavigableMap<K, Collection<V>> map = (NavigableMap<K, Collection<V>>) super.asMap();
        int i3 = stateB + 71;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return map;
    }

    // Refreshes the cached check values when they are missing or stale and
    // verifies them before the multimap is written.
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // Everything sits inside one try, so any Throwable, including checked ones raised by
        // reflection, is rethrown unchanged through rethrowUnchecked and reaches the caller with
        // its own type.
        try {
            int i = 2 % 2;
            int i1 = stateA + 13;
            stateB = i1 % 128;
            int i2 = i1 % 2;
            // The reflective Field is looked up in MemberCache by this id. Only on a miss is it
            // built through createMethod, with a name produced by decodeName, so later writes skip
            // the rebuild.
            Object longField = MemberCache.getCached(105700352);
            if (longField == null) {
                int i3 = (ViewConfiguration.getPressedStateDuration() >> 16) + 22;
                int i4 = 667 - TextUtils.getCapsMode("", 0, 0);
                char c = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                byte b = (byte) -nameBytes[8];
                byte b2 = (byte) (b - 1);
                Object[] fieldName = new Object[1];
                decodeName(b, b2, (byte) b2, fieldName);
                longField = MemberCache.createMethod(i3, i4, c, 1535878526, false, (String) fieldName[0], null);
            }
            // getLong(null) means the target is a static long field. A value of -1 means nothing
            // is stored yet and sends control straight to the refresh block.
            long stored = ((Field) longField).getLong(null);
            Object[] check;
            loaded:
            {
                if (stored != -1L) {
                    // The cached check is reused only while the current value from the reflective
                    // no-argument method does not exceed stored + 1974. For example, a stored
                    // value of 1000 gives a threshold of 2974: a current value of 2974 keeps the
                    // cache, and 2975 forces a refresh.
                    long threshold = stored + 1974L;
                    Object[] className = new Object[1];
                    decodeChars(new char[0], new char[0], new char[0], (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), ViewConfiguration.getKeyRepeatDelay() >> 16, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeChars(new char[0], new char[0], new char[0], (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7483), -557592777 - Drawable.resolveOpacity(0, 0), methodName);
                    if (threshold >= ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        int i3 = stateB + 103;
                        stateA = i3 % 128;
                        int i4 = i3 % 2;
                        Object arrayField = MemberCache.getCached(-168365998);
                        if (arrayField == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int i5 = 23 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            int i6 = 715 - AndroidCharacter.getMirror('0');
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char c = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                            byte b = nameBytes[8];
                            byte b2 = (byte) -b;
                            Object[] fieldName = new Object[1];
                            decodeName((byte) (b + 1), b2, (byte) b2, fieldName);
                            arrayField = MemberCache.createMethod(i5, i6, c, -1473148628, false, (String) fieldName[0], null);
                        }
                        // The cached array's two ints and its label are copied into a new
                        // four-slot array. Writing slot 3 below therefore never changes the array
                        // held in the static field.
                        Object[] previous = (Object[]) ((Field) arrayField).get(null);
                        check = new Object[4];
                        int[] first = new int[1];
                        check[0] = first;
                        int[] second = new int[1];
                        check[1] = second;
                        check[3] = new int[1];
                        int firstValue = ((int[]) previous[0])[0];
                        int secondValue = ((int[]) previous[1])[0];
                        String label = (String) previous[2];
                        first[0] = firstValue;
                        second[0] = secondValue;
                        check[2] = label;
                        // Slot 3 gets a hash mixed from this object's identity hash code and then
                        // passed through xorshift steps with shifts 13, 17 and 5. The value
                        // differs per instance but does not affect the comparison made after the
                        // block.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = 1319878532 + (~(0xfb9deff0 | inverted) | 0x58ded75b) * 519
                                + (~(inverted | 0xfbdffffb) | ~(0x5cfed75f | identityHashCode)) * -519
                                + (~(identityHashCode | 0x58ded75b) | 0x462100f) * 519 + 232189504;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) check[3])[0] = folded ^ folded << 5;
                        // Leaving the labeled block here skips the refresh path. Control goes
                        // straight to the comparison of slots 0 and 1.
                        break loaded;
                    }
                }
                // The refresh path runs when nothing was stored or the threshold was passed. It
                // builds a new check array, caches it and records a new reference value.
                Object[] className = new Object[1];
                decodeChars(new char[0], new char[0], new char[0], (char) (12262 - TextUtils.indexOf("", '0', 0, 0)), ViewConfiguration.getTapTimeout() >> 16, className);
                Class<?> targetClass = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decodeChars(new char[0], new char[0], new char[0], (char) ((ViewConfiguration.getTouchSlop() >> 8) + 56406), ViewConfiguration.getDoubleTapTimeout() >> 16, methodName);
                // The seed comes from a static method resolved by name that takes this multimap as
                // its only argument.
                int seedValue = ((Integer) targetClass.getMethod((String) methodName[0], Object.class).invoke(null, this)).intValue();
                int i3 = stateB + 71;
                stateA = i3 % 128;
                int i4 = i3 % 2;
                try {
                    Object[] args = new Object[2];
                    args[1] = 232189504;
                    // The arguments are the seed first and the fixed int second, matching the
                    // builder method's (int, int) parameter order looked up below.
                    args[0] = seedValue;
                    byte[] table = dataBytes;
                    byte b = table[7];
                    byte b2 = table[10];
                    byte b3 = table[14];
                    Object[] builderClassName = new Object[1];
                    decodeData(b, b2, b3, builderClassName);
                    Class<?> builderClass = Class.forName((String) builderClassName[0]);
                    byte b4 = table[14];
                    byte b5 = table[7];
                    Object[] builderMethodName = new Object[1];
                    decodeData(b4, (byte) (b4 | 0x28), b5, builderMethodName);
                    check = (Object[]) builderClass.getMethod((String) builderMethodName[0], int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object arrayField = MemberCache.getCached(-168365998);
                if (arrayField == null) {
                    int i5 = (ViewConfiguration.getEdgeSlop() >> 16) + 22;
                    int i6 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 667;
                    char c = (char) View.resolveSize(0, 0);
                    byte b = nameBytes[8];
                    byte b2 = (byte) -b;
                    Object[] fieldName = new Object[1];
                    decodeName((byte) (b + 1), b2, (byte) b2, fieldName);
                    arrayField = MemberCache.createMethod(i5, i6, c, -1473148628, false, (String) fieldName[0], null);
                }
                ((Field) arrayField).set(null, check);
                long refreshed;
                try {
                    char c = (char) KeyEvent.normalizeMetaState(0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int offset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1;
                    Object[] sourceClassName = new Object[1];
                    decodeChars(new char[0], new char[0], new char[0], c, offset, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char mask = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 7482);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int shift = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) - 557592777;
                    Object[] sourceMethodName = new Object[1];
                    decodeChars(new char[0], new char[0], new char[0], mask, shift, sourceMethodName);
                    refreshed = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Field.set takes an Object, so the long is boxed. Storing it in the field read at
                // the start makes the next write measure its threshold from this value.
                Long boxed = refreshed;
                Object refreshField = MemberCache.getCached(105700352);
                if (refreshField == null) {
                    int i5 = 22 - Color.alpha(0);
                    int i6 = (ViewConfiguration.getPressedStateDuration() >> 16) + 667;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char c = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                    byte b = (byte) -nameBytes[8];
                    byte b2 = (byte) (b - 1);
                    Object[] fieldName = new Object[1];
                    decodeName(b, b2, (byte) b2, fieldName);
                    refreshField = MemberCache.createMethod(i5, i6, c, 1535878526, false, (String) fieldName[0], null);
                }
                ((Field) refreshField).set(null, boxed);
                int i5 = stateB + 49;
                stateA = i5 % 128;
                int i6 = i5 % 2;
            }
            // Slots 0 and 1 must hold equal ints. On a mismatch a RuntimeException carrying slot
            // 0's value is thrown before defaultWriteObject, so nothing of the multimap reaches
            // the stream.
            int expected = ((int[]) check[1])[0];
            int actual = ((int[]) check[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) check[2]);
                throw new RuntimeException(String.valueOf(actual));
            }
            int i3 = stateB + 19;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            Object[] next = new Object[4];
            int[] first = new int[1];
            next[0] = first;
            int[] second = new int[1];
            next[1] = second;
            next[3] = new int[1];
            int previousHash = ((int[]) check[3])[0];
            int firstValue = ((int[]) check[0])[0];
            int secondValue = ((int[]) check[1])[0];
            String label = (String) check[2];
            first[0] = firstValue;
            second[0] = secondValue;
            next[2] = label;
            int identityHashCode = System.identityHashCode(this);
            int mixed = previousHash + ((~(0xefc339bf | identityHashCode) | 0x8820004) * 501 - 270080938
                    + ~(~identityHashCode | 0xefc339bf) * 501);
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) next[3])[0] = folded ^ folded << 5;
            // The write order is default fields, key comparator, value comparator, then entries.
            // readObject reads them back in exactly this order.
            stream.defaultWriteObject();
            stream.writeObject(keyComparator());
            stream.writeObject(valueComparator());
            Serialization.writeMultimap(this, stream);
        } catch (Throwable th) {
            // rethrowUnchecked never returns. The throw keyword only satisfies the compiler's
            // check that the method exits here.
            throw rethrowUnchecked(th);
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        int i2 = 2 % 2;
        // Mirrors writeObject's order. Reading the comparators in any other order would assign
        // them to the wrong fields or fail the casts.
        stream.defaultReadObject();
        // The cast checks only that the object is a Comparator; its element types are unchecked.
        // checkNotNull rejects a stream that holds a null comparator.
        keyComparator = Preconditions.checkNotNull((Comparator<? super K>) stream.readObject());
        valueComparator = Preconditions.checkNotNull((Comparator<? super V>) stream.readObject());
        // The map must be replaced before populateMultimap so that restored entries are ordered by
        // the deserialized key comparator. createCollection also relies on valueComparator, which
        // is already set.
        setMap(new TreeMap<K, Collection<V>>(keyComparator));
        Serialization.populateMultimap(this, stream);
        int i3 = stateB + 35;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    // Builds a string from running sums over keyBytesC.
    private static String decodeToString(byte base, short half, byte start) {
        byte[] table = keyBytesC;
        // The output length is always odd: half 2 gives 5 bytes. The first byte is 68 - base, and
        // each later byte adds the next table entry to the running value.
        int length = half * 2 + 1;
        int value = 68 - base;
        // The read position starts at 4 - 4 * start and moves one entry per output byte after the
        // first, so a string of length n reads n - 1 entries.
        int position = 4 - start * 4;
        byte[] out = new byte[length];
        int index;
        if (table == null) {
            int previous = position;
            position++;
            value = length + previous;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            out[index] = (byte) value;
            if (nextIndex == length) {
                // The String(byte[], int) constructor with high byte 0 turns each byte into a char
                // in 0 to 255, with no charset decoding.
                return new String(out, 0);
            }
            byte delta = table[position];
            position++;
            value += delta;
            index = nextIndex;
        }
    }

    // Builds a string from running sums over nameBytes.
    private static void decodeName(int lengthStep, byte start, short base, Object[] out) {
        // The start position is 3 * start + 4, and the first byte is 114 - 37 * base.
        int position = start * 3 + 4;
        int value = 114 - base * 37;
        // The length shrinks by 26 per lengthStep: step 0 gives 30 bytes and step 1 gives 4 bytes.
        int shortening = lengthStep * 26;
        byte[] table = nameBytes;
        byte[] result = new byte[30 - shortening];
        int last = 29 - shortening;
        int index;
        if (table == null) {
            index = 0;
            value = position + value;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Each later byte is the previous byte plus the next table entry, wrapped to a byte
            // when stored.
            byte delta = table[position];
            index++;
            value += delta;
            position++;
        }
    }

    // Builds a string from running differences over dataBytes.
    private static void decodeData(byte base, byte start, int lengthStep, Object[] out) {
        // The length is 42 - 38 * lengthStep: step 0 gives 42 bytes and step 1 gives 4.
        int shortening = lengthStep * 38;
        int position = start + 4;
        int value = 114 - base * 3;
        byte[] table = dataBytes;
        byte[] result = new byte[42 - shortening];
        int last = 41 - shortening;
        int index;
        if (table == null) {
            value = -value + last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            // The position advances before each read, so the first entry used is at start + 5.
            // Each entry is subtracted from the running value, unlike the adding loops of the
            // other builders.
            position++;
            value = -table[position] + value;
            index = nextIndex;
        }
    }

    // Deciphers input with a state table driven through reflectively resolved helpers.
    private static void decodeChars(char[] keyTable, char[] input, char[] seed, char mask, int offset, Object[] out) {
        try {
            int i2 = 2 % 2;
            CipherState builder = new CipherState();
            // The seed and key table are copied before the mask and offset are applied, so the
            // caller's arrays are never modified.
            int seedLength = seed.length;
            char[] state = new char[seedLength];
            int tableLength = keyTable.length;
            char[] table = new char[tableLength];
            System.arraycopy(seed, 0, state, 0, seedLength);
            System.arraycopy(keyTable, 0, table, 0, tableLength);
            state[0] ^= mask;
            table[2] += (char) offset;
            int length = input.length;
            char[] result = new char[length];
            // builder.index is the loop counter and is passed to each reflective helper through
            // builder. builder.value is read back after those calls, so the helpers must leave it
            // set.
            builder.index = 0;
            while (builder.index < length) {
                int i3 = counterA + 13;
                counterB = i3 % 128;
                int i4 = i3 % 2;
                int first;
                try {
                    Object[] args = {builder};
                    Object cached = MemberCache.getCached(-633007995);
                    if (cached == null) {
                        int i5 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 29;
                        int i6 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 992;
                        char c = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        byte b = (byte) 0;
                        byte b2 = (byte) b;
                        cached = MemberCache.createMethod(i5, i6, c, -2021496325, false, decodeToString(b, b2, (byte) b2),
                                new Class[]{Object.class});
                    }
                    // Each helper Method is built once and then found in MemberCache by its id.
                    // Only the first pass through the loop pays the createMethod cost.
                    first = (Integer) ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int second;
                try {
                    Object[] args = {builder};
                    Object cached = MemberCache.getCached(1502175816);
                    if (cached == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int i5 = 23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        int i6 = (ViewConfiguration.getPressedStateDuration() >> 16) + 567;
                        char c = (char) (TextUtils.indexOf("", '0') + 46200);
                        byte b = (byte) 3;
                        byte b2 = (byte) (b - 3);
                        cached = MemberCache.createMethod(i5, i6, c, 72227638, false, decodeToString(b, b2, (byte) b2),
                                new Class[]{Object.class});
                    }
                    second = (Integer) ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state slot cycles through indexes 0 to 3 as the position grows; for example,
                // position 5 reads slot 1.
                int mixed = state[builder.index % 4] * 32718;
                char tableChar = table[first];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = mixed;
                    args[0] = builder;
                    Object cached = MemberCache.getCached(587725920);
                    if (cached == null) {
                        int i5 = 46 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int i6 = 1613 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        char c = (char) (android.os.Process.myTid() >> 22);
                        byte b = (byte) 2;
                        byte b2 = (byte) (b - 2);
                        cached = MemberCache.createMethod(i5, i6, c, 2126546206, false, decodeToString(b, b2, (byte) b2),
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Both products use the entry chosen by second, and table[first] is passed
                // alongside. The helper's char result then replaces table[second].
                int mixed2 = state[second] * 32718;
                char tableChar2 = table[first];
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) tableChar2;
                    args[0] = mixed2;
                    Object cached = MemberCache.getCached(-740272382);
                    if (cached == null) {
                        cached = MemberCache.createMethod(TextUtils.getOffsetBefore("", 0) + 54,
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 107,
                                (char) View.combineMeasuredStates(0, 0), -1910034820, false, "",
                                new Class[]{int.class, int.class});
                    }
                    charValue = (Character) ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                table[second] = charValue;
                state[second] = builder.value;
                int position = builder.index;
                char inputChar = input[builder.index];
                // Each output char is the updated state slot XORed with the input char and with
                // terms derived from keyLong, keyInt and keyChar. The final char cast keeps only
                // the low 16 bits.
                result[position] = (char) (int) (state[second] ^ inputChar ^ (keyLong ^ 0x18f9b22975858286L)
                        ^ (int) (keyInt ^ 0x18f9b22975858286L) ^ (char) (int) (keyChar ^ 0x18f9b22975858286L));
                // The index advances only after the output char is stored. Helpers that read
                // builder.index on the next pass see the new position.
                builder.index++;
                int i7 = counterA + 39;
                counterB = i7 % 128;
                if (i7 % 2 == 0) {
                    int i8 = 4 / 5;
                }
            }
            // The result has exactly as many chars as the input; empty input gives an empty string
            // without calling any helper.
            String decoded = new String(result);
            int i9 = counterB + 49;
            counterA = i9 % 128;
            int i10 = i9 % 2;
            out[0] = decoded;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The cast to T is erased at runtime and never checked. A checked exception therefore leaves
     * through a method that declares none, and callers can write throw rethrowUnchecked(t) to end
     * a path.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * XORed with a fixed 64-bit constant and truncated to int inside decodeChars' output step.
     */
    private static int keyInt = 1971683974;

    /**
     * Shared counter written by most methods as a sum mod 128, always within 0 to 127. It is
     * static and written without synchronization.
     */
    private static int stateA = 0;

    /**
     * Counter that decodeChars updates on each pass of its loop, in the same mod 128 pattern.
     */
    private static int counterB = 1;

    /**
     * XORed with the same 64-bit constant as keyInt and truncated to char in decodeChars.
     */
    private static char keyChar = '\u8286';

    /**
     * Delta table read by decodeName. It is final, so the array reference never changes.
     */
    private static final byte[] nameBytes = new byte[]{};

    private static final int dataOffset = 141;

    private static final int nameOffset = 48;

    private static int counterA = 0;

    private static final byte[] keyBytesC = new byte[]{};

    /**
     * The third key term in decodeChars' output step. It is XORed with the same 64-bit constant,
     * and only its low 16 bits survive the final char cast.
     */
    private static long keyLong = -2824659799208637118L;

    /**
     * Difference table read by decodeData. Entries are subtracted from the running value.
     */
    private static final byte[] dataBytes = new byte[]{};

    /**
     * The second shared counter, paired with stateA; each write keeps it within 0 to 127.
     */
    private static int stateB = 1;

    private static final int nameLimit = 153;
}
