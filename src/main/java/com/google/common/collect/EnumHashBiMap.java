/*
 * Keeps a two-way mapping whose keys are constants of one enum type: an EnumMap holds the forward
 * direction and a HashMap holds the reverse, and both are handed to AbstractBiMap. The static
 * factories either build an empty map from the key class or infer the key class from another map
 * and copy its entries. The Object-typed overrides cast their arguments and forward to the typed
 * put, forcePut and checkKey or to the superclass. Before checkKey accepts a key, it runs a
 * reflective check whose result and time are cached in static fields of a reflectively loaded
 * class. The private decoders rebuild the names that check looks up, and serialization writes the
 * key class ahead of the entries and rebuilds both delegates on read.
 */
package com.google.common.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import runtime.BlockCipherState;
import runtime.ReflectionCache;

@ElementTypesAreNonnullByDefault
public final class EnumHashBiMap<K extends Enum<K>, V> extends AbstractBiMap {
    /**
     * Java serialization compares this id when reading a stream, so it must stay fixed for written
     * instances to remain readable.
     */
    private static final long serialVersionUID = 0;
    /**
     * Source bytes for decodeStringFromBytes, where each output byte after the first is the
     * previous one minus the next entry read here.
     */
    private static final byte[] stringDataBytes = {};
    /**
     * Source bytes for decodeStringFromTable; single entries at indexes 6, 9, 19 and 47 are also
     * read directly in checkKey as lengths and seeds for that decoder.
     */
    private static final byte[] stringDataTable = {};
    /**
     * Only its low six bits are used, as offset & 0x3f, so 214 is passed on as 22 to
     * decodeStringFromTable.
     */
    private static final int stringDataOffset = 214;
    private static final int stringDataSize = 200;
    /**
     * Key material for decodeStringFromInts; every entry is passed through a reflectively found
     * int-to-int method before use, and the round loop indexes positions 0 through 17, so at least
     * 18 entries are needed.
     */
    private static int[] encodedInts = new int[]{};
    /**
     * callCounterA and callCounterB are only touched inside decodeStringFromInts, while stateA and
     * stateB are shared by the instance methods; each update reduces a sum mod 128.
     */
    private static int callCounterA = 0;
    private static int callCounterB = 1;
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Transient because writeObject stores the class explicitly and readObject restores it before
     * rebuilding the delegates, which need it.
     */
    private transient Class<K> keyType;

    /**
     * The reverse HashMap is sized for the number of enum constants, since the map can never hold
     * more distinct values than there are keys; an enum with 3 constants gives an expected size of
     * 3.
     */
    private EnumHashBiMap(Class<K> keyType) {
        // getEnumConstants() supplies the constant count here, and the EnumMap constructor needs
        // the same class to lay out its key slots.
        super(new EnumMap<>(keyType), Maps.newHashMapWithExpectedSize(keyType.getEnumConstants().length));
        this.keyType = keyType;
    }

    public static <K extends Enum<K>, V> EnumHashBiMap<K, V> create(Class<K> keyType) {
        int i = 2 % 2;
        // The empty map is built first; the counter update below does not touch it.
        EnumHashBiMap<K, V> enumHashBiMap = new EnumHashBiMap<>(keyType);
        int i2 = stateB + 95;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return enumHashBiMap;
    }

    /**
     * Copies an existing map: the key class comes from EnumBiMap.inferKeyType, then every entry is
     * inserted through putAll, so each one passes the same key check and value uniqueness rules as
     * a single put.
     */
    public static <K extends Enum<K>, V> EnumHashBiMap<K, V> create(Map<K, ? extends V> map) {
        int i = 2 % 2;
        int i1 = stateA + 3;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        EnumHashBiMap<K, V> biMap = create(EnumBiMap.inferKeyType(map));
        biMap.putAll(map);
        int i3 = stateB + 103;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return biMap;
    }

    @Override
    final Object checkKey(Object key) {
        int i = 2 % 2;
        int i1 = stateB + 19;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        K checked = checkKey((K) (Enum) key);
        int i3 = stateA + 75;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return checked;
    }

    @Override
    public final void clear() {
        int i = 2 % 2;
        int i1 = stateA + 97;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        super.clear();
        if (i2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = stateA + 93;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        int i = 2 % 2;
        int i1 = stateA + 121;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // The answer comes entirely from the superclass over the shared delegates.
        boolean containsValue = super.containsValue(value);
        if (i2 == 0) {
            int i3 = 21 / 0;
        }
        return containsValue;
    }

    @Override
    public final Set entrySet() {
        int i = 2 % 2;
        int i1 = stateA + 23;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            super.entrySet();
            ((Object) null).hashCode();
            throw null;
        }
        // The entry view is the superclass's, so changes through it go through the same two
        // delegates.
        return super.entrySet();
    }

    @Override
    public final Object forcePut(Object key, @ParametricNullness Object value) {
        int i = 2 % 2;
        int i1 = stateA + 89;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        V previous = forcePut((K) (Enum) key, (V) value);
        int i3 = stateB + 17;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return previous;
    }

    @Override
    public final BiMap inverse() {
        int i = 2 % 2;
        int i1 = stateB + 53;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        // The returned map swaps the roles: its keys are this map's values and its values are the
        // enum keys, both views over the same two delegates.
        BiMap<V, K> map = super.inverse();
        int i3 = stateA + 119;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return map;
    }

    @Override
    public final Set keySet() {
        int i = 2 % 2;
        int i1 = stateB + 97;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            super.keySet();
            throw null;
        }
        // Key view backed by the forward EnumMap, so iteration follows the enum declaration order.
        Set<K> set = super.keySet();
        int i2 = stateB + 83;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return set;
    }

    @Override
    public final Object put(Object key, @ParametricNullness Object value) {
        int i = 2 % 2;
        int i1 = stateA + 101;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // Casting to Enum first makes a non-enum key fail with ClassCastException before any
        // insertion happens.
        Enum keyEnum = (Enum) key;
        if (i2 == 0) {
            put((K) keyEnum, (V) value);
            throw null;
        }
        V previous = put((K) keyEnum, (V) value);
        int i3 = stateB + 125;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return previous;
    }

    @Override
    public final void putAll(Map map) {
        int i = 2 % 2;
        int i1 = stateA + 81;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // Each entry goes through put, so one entry whose value is already bound to a different
        // key can stop the copy partway, leaving earlier entries in place.
        super.putAll(map);
        int i3 = stateB + 17;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final Object remove(Object key) {
        int i = 2 % 2;
        int i1 = stateB + 79;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            super.remove(key);
            ((Object) null).hashCode();
            throw null;
        }
        // Removing a key also removes its value from the reverse delegate, which the superclass
        // handles.
        V removed = (V) super.remove(key);
        int i2 = stateB + 53;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return removed;
    }

    @Override
    public final void replaceAll(BiFunction function) {
        int i = 2 % 2;
        int i1 = stateA + 21;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // The superclass applies the function to every entry and keeps the reverse direction in
        // step with the new values.
        super.replaceAll(function);
        if (i2 == 0) {
            throw null;
        }
    }

    @Override
    public final Set values() {
        int i = 2 % 2;
        int i1 = stateA + 105;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // Values are exposed as a Set because every value appears under exactly one key in a
        // bidirectional map.
        Set<V> set = super.values();
        int i3 = stateB + 41;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 75 / 0;
        }
        return set;
    }

    public final V put(K key, @ParametricNullness V value) {
        int i = 2 % 2;
        int i2 = stateA + 49;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            super.put(key, value);
            ((Object) null).hashCode();
            throw null;
        }
        // The typed entry point used by the Object-typed put; the superclass runs checkKey on the
        // key before storing it.
        return (V) super.put(key, value);
    }

    public final V forcePut(K key, @ParametricNullness V value) {
        int i = 2 % 2;
        int i2 = stateA + 103;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        // Returns the value previously held by this key, or null when the key had none.
        V previous = (V) super.forcePut(key, value);
        if (i3 == 0) {
            int i4 = 39 / 0;
        }
        return previous;
    }

    public final Class<K> keyType() {
        int i = 2 % 2;
        int i1 = stateB + 111;
        int i2 = stateA = i1 % 128;
        int i3 = i1 % 2;
        // Returns the class captured by the constructor or restored by readObject.
        Class<K> keyType = this.keyType;
        int i4 = i2 + 83;
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return keyType;
    }

    /**
     * Writes default fields, then the key class, then the entries through Serialization.writeMap;
     * readObject must read them back in exactly this order.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        int i = 2 % 2;
        int i1 = stateB + 53;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            stream.defaultWriteObject();
            stream.writeObject(this.keyType);
            Serialization.writeMap(this, stream);
            int i2 = 73 / 0;
        } else {
            stream.defaultWriteObject();
            stream.writeObject(this.keyType);
            Serialization.writeMap(this, stream);
        }
        int i2 = stateB + 67;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 82 / 0;
        }
    }

    /**
     * The delegates are not restored by default deserialization, so they are rebuilt from the key
     * class before the entries are read back.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        int i = 2 % 2;
        stream.defaultReadObject();
        // The key class has to be read before the delegates can be created, since both the EnumMap
        // and the HashMap size depend on it.
        this.keyType = (Class) stream.readObject();
        // The HashMap starts at one and a half times the constant count; 4 constants give an
        // initial capacity of (4 * 3) / 2 = 6.
        setDelegates(new EnumMap(this.keyType), new HashMap((this.keyType.getEnumConstants().length * 3) / 2));
        // Reads the entries written by Serialization.writeMap and inserts them into the fresh
        // delegates.
        Serialization.populateMap(this, stream);
        int i1 = stateB + 57;
        stateA = i1 % 128;
        int i2 = i1 % 2;
    }

    // Runs the reflective integrity check (reusing a recent cached result) before validating the key.
    final K checkKey(K key) {
        try {
            int i = 2 % 2;
            // The parity of stateA + 115 picks between the cached-time branch below and the branch
            // starting at the second class load.
            int i1 = stateA + 115;
            stateB = i1 % 128;
            int i2 = i1 % 2;
            Throwable failure;
            verify: {
                byte[] table;
                Object[] checkResult;
                obtained: {
                    int offset;
                    compute: {
                        reuse: {
                            failed: {
                                Exception error;
                                try {
                                    if (i2 != 0) {
                                        char c = (char) (Color.red(0) + 31804);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        // With Color.red(0) returning 0, a positive thread clock
                                        // and a negative packed child position, the three
                                        // arguments are 31804, 552 and 17, the same triple that
                                        // the other loadClass calls on this class produce.
                                        Class type = (Class) ReflectionCache.loadClass(c,
                                                553 - (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1),
                                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                                + 18);
                                        offset = stringDataOffset;
                                        table = stringDataTable;
                                        byte b = (byte) table[9];
                                        Object[] fieldName = new Object[1];
                                        decodeStringFromTable((byte) (offset & 0x3f), b, (byte) 41, fieldName);
                                        // Reads the stored time of the last computed result from a
                                        // static long field; -1 marks that no result has been
                                        // cached yet.
                                        long lastCheck = type.getField((String) fieldName[0]).getLong(null);
                                        if (lastCheck != -1L) {
                                            int i4 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 22;
                                            int[] encodedClass = {};
                                            Object[] className = new Object[1];
                                            decodeStringFromInts(i4, encodedClass, className);
                                            Class<?> clockType = Class.forName((String) className[0]);
                                            int i5 = 15 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                            int[] encodedMethod = {};
                                            Object[] methodName = new Object[1];
                                            decodeStringFromInts(i5, encodedMethod, methodName);
                                            // A cached result is reused when it is no more than
                                            // 1915 clock units old: lastCheck 10000 with a current
                                            // value of 11000 gives 11915 >= 11000 and reuses it,
                                            // while 12000 fails the test and recomputes.
                                            if (lastCheck + 1915L >= ((Long) clockType.getDeclaredMethod((String) methodName[0])
                                                    .invoke(null)).longValue()) {
                                                break reuse;
                                            }
                                        }
                                        // Reached when no time is stored or the stored one is too
                                        // old, so a fresh result is computed below.
                                        break compute;
                                    }
                                    Class type = (Class) ReflectionCache.loadClass((char) (31803
                                            - (byte) KeyEvent.getModifierMetaStateMask()),
                                            Gravity.getAbsoluteGravity(0, 0) + 552,
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 17);
                                    byte b = (byte) (stringDataOffset & 0x3f);
                                    byte b1 = (byte) stringDataTable[9];
                                    Object[] fieldName = new Object[1];
                                    decodeStringFromTable(b, b1, (byte) 41, fieldName);
                                    type.getField((String) fieldName[0]).getLong(null);
                                } catch (Exception ex) {
                                    error = ex;
                                    break failed;
                                }
                                try {
                                    try {
                                        throw null;
                                    } catch (Exception ex) {
                                        error = ex;
                                    }
                                } catch (Throwable ex) {
                                    throw ex;
                                }
                            }
                            throw new RuntimeException();
                        }
                        // Reuse path: loads the class holding the cached result and reads it from
                        // the field whose name is decoded from table[19] and table[19] - 3.
                        Class type = (Class) ReflectionCache.loadClass((char) (31804
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16)), 552 - Color.argb(0, 0, 0, 0),
                                17 - View.MeasureSpec.makeMeasureSpec(0, 0));
                        // The same index 19 and minus-3 derivation are used when the result is
                        // stored at the end of the compute path, so both paths name the same
                        // field.
                        byte b = (byte) table[19];
                        byte b1 = (byte) (b - 3);
                        Object[] fieldName = new Object[1];
                        decodeStringFromTable(b, b1, (byte) b1, fieldName);
                        Object stored = type.getField((String) fieldName[0]).get(null);
                        try {
                            Object[] args = new Object[2];
                            args[1] = 0;
                            args[0] = -1170142224;
                            // Methods are cached in ReflectionCache.methodCache under fixed int
                            // ids, so the reflective lookup runs only on the first miss; the same
                            // id is filled with the same decoded name at three places, and
                            // whichever runs first serves all of them.
                            Object method = ReflectionCache.methodCache.get(-1578719942);
                            if (method == null) {
                                char c = (char) (31804 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                int i4 = TextUtils.indexOf("", "", 0, 0) + 552;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class methodType = (Class) ReflectionCache.loadClass(c, i4,
                                        18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                byte b2 = (byte) (table[6] - 1);
                                byte b3 = (byte) table[47];
                                Object[] methodName = new Object[1];
                                decodeStringFromTable(b2, b3, (byte) (b3 | 0x20), methodName);
                                method = methodType.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-1578719942, method);
                            }
                            // The int obtained from the cached method called with (-1170142224, 0)
                            // becomes the second argument of the RemoteActionCompatParcelizer call
                            // on the stored object.
                            int intValue = (Integer) ((Method) method).invoke(null, args);
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = intValue;
                            lookupArgs[0] = stored;
                            Object lookup = ReflectionCache.methodCache.get(-836804077);
                            if (lookup == null) {
                                char c = (char) Color.blue(0);
                                int i4 = 1870 - KeyEvent.normalizeMetaState(0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                lookup = ((Class) ReflectionCache.loadClass(c, i4,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-836804077, lookup);
                            }
                            // The array returned here becomes checkResult, the same shape the
                            // compute path produces, so both paths share the comparison below.
                            checkResult = (Object[]) ((Method) lookup).invoke(null, lookupArgs);
                            break obtained;
                        } catch (Throwable ex) {
                            // Failures from the reflective calls are kept as failure and unwrapped
                            // at the end of the method rather than wrapped again.
                            failure = ex;
                            break verify;
                        }
                    }
                    // Compute path: decodes a class and a no-argument method name, then calls that
                    // method to obtain a Context.
                    int i4 = (KeyEvent.getMaxKeyCode() >> 16) + 26;
                    int[] encodedClass = {};
                    Object[] className = new Object[1];
                    decodeStringFromInts(i4, encodedClass, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    int i5 = (byte) KeyEvent.getModifierMetaStateMask() + 19;
                    int[] encodedMethod = {};
                    Object[] methodName = new Object[1];
                    decodeStringFromInts(i5, encodedMethod, methodName);
                    Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, null);
                    // The application context is preferred when one is found; a null context is
                    // still passed to the check below.
                    if (context != null) {
                        context = context.getApplicationContext();
                        int i6 = stateA + 57;
                        stateB = i6 % 128;
                        int i7 = i6 % 2;
                    }
                    int i6 = 16 - ExpandableListView.getPackedPositionType(0L);
                    int[] encodedHashClass = {};
                    Object[] hashClassName = new Object[1];
                    decodeStringFromInts(i6, encodedHashClass, hashClassName);
                    Class<?> hashType = Class.forName((String) hashClassName[0]);
                    int i7 = 16 - TextUtils.indexOf("", "");
                    int[] encodedHashMethod = {};
                    Object[] hashMethodName = new Object[1];
                    decodeStringFromInts(i7, encodedHashMethod, hashMethodName);
                    // Produces an int from this map instance through a decoded static method
                    // taking Object; it is passed as the second argument of the check.
                    int intValue = ((Integer) hashType.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
                            .intValue();
                    try {
                        Object[] args = new Object[3];
                        args[2] = -1170142224;
                        args[1] = intValue;
                        // The check receives the context, the instance hash and the fixed
                        // -1170142224 used on the reuse path.
                        args[0] = context;
                        Object method = ReflectionCache.methodCache.get(216281917);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (31803
                                    - TextUtils.indexOf("", '0', 0, 0)), AndroidCharacter.getMirror('0') + 504,
                                    17 - Drawable.resolveOpacity(0, 0));
                            byte b = (byte) table[9];
                            Object[] checkName = new Object[1];
                            decodeStringFromTable((byte) (offset & 0x3f), b, (byte) 41, checkName);
                            // The name comes from the same decoder arguments as the time field
                            // read earlier, but here it is looked up as a method taking Context,
                            // int and int.
                            method = type.getMethod((String) checkName[0], Context.class, int.class, int.class);
                            ReflectionCache.methodCache.put(216281917, method);
                        }
                        checkResult = (Object[]) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break verify;
                    }
                    // The result and its time are stored only when a context was found, so with a
                    // null context every later call recomputes instead of reusing.
                    if (context != null) {
                        Class type = (Class) ReflectionCache.loadClass((char) ((android.os.Process.myPid()
                                >> 22) + 31804), Color.green(0) + 552,
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17);
                        byte b = (byte) table[19];
                        byte b1 = (byte) (b - 3);
                        Object[] fieldName = new Object[1];
                        decodeStringFromTable(b, b1, (byte) b1, fieldName);
                        // Storing checkResult in the shared field lets calls within the time
                        // window take the reuse path instead of repeating the check.
                        type.getField((String) fieldName[0]).set(null, checkResult);
                        long longValue;
                        try {
                            int i8 = 70 - AndroidCharacter.getMirror('0');
                            int[] encodedClock = {};
                            Object[] clockName = new Object[1];
                            decodeStringFromInts(i8, encodedClock, clockName);
                            Class<?> clockType = Class.forName((String) clockName[0]);
                            int i9 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 15;
                            int[] encodedClockMethod = {};
                            Object[] clockMethodName = new Object[1];
                            decodeStringFromInts(i9, encodedClockMethod, clockMethodName);
                            // The current clock value comes from a decoded class and method; any
                            // failure here becomes a RuntimeException without a cause.
                            longValue = ((Long) clockType.getDeclaredMethod((String) clockMethodName[0]).invoke(null))
                                    .longValue();
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Long now = longValue;
                        char c = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 31804);
                        int i8 = (ViewConfiguration.getTapTimeout() >> 16) + 552;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class timeType = (Class) ReflectionCache.loadClass(c, i8,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 17);
                        byte b2 = (byte) table[9];
                        Object[] timeFieldName = new Object[1];
                        decodeStringFromTable((byte) (offset & 0x3f), b2, (byte) 41, timeFieldName);
                        // Written into the same field that is read as lastCheck, starting the
                        // 1915-unit reuse window.
                        timeType.getField((String) timeFieldName[0]).set(null, now);
                    }
                }
                // checkResult must hold int arrays at indexes 0, 1 and 3; the first elements at
                // indexes 0 and 1 choose the branch and the one at index 3 feeds the follow-up
                // call.
                int i3 = ((int[]) checkResult[1])[0];
                int i4 = ((int[]) checkResult[0])[0];
                if (i4 == i3) {
                    int i5 = ((int[]) checkResult[3])[0];
                    try {
                        Object[] args = new Object[2];
                        args[1] = 0;
                        // The first element of checkResult[3] is run through the cached int method
                        // with 0, and the result is passed with checkResult to
                        // RemoteActionCompatParcelizer.
                        args[0] = i5;
                        Object method = ReflectionCache.methodCache.get(-1578719942);
                        if (method == null) {
                            char c = (char) (31804 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) ReflectionCache.loadClass(c,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 551,
                                    Color.argb(0, 0, 0, 0) + 17);
                            byte b = (byte) (table[6] - 1);
                            byte b1 = (byte) table[47];
                            Object[] methodName = new Object[1];
                            decodeStringFromTable(b, b1, (byte) (b1 | 0x20), methodName);
                            method = type.getMethod((String) methodName[0], int.class, int.class);
                            ReflectionCache.methodCache.put(-1578719942, method);
                        }
                        int intValue = (Integer) ((Method) method).invoke(null, args);
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = intValue;
                        lookupArgs[0] = checkResult;
                        Object lookup = ReflectionCache.methodCache.get(-836804077);
                        if (lookup == null) {
                            char c = (char) (TextUtils.lastIndexOf("", '0') + 1);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            lookup = ((Class) ReflectionCache.loadClass(c,
                                    1870 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 7))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-836804077, lookup);
                        }
                        ((Method) lookup).invoke(null, lookupArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break verify;
                    }
                } else {
                    // (i4 - 1) * i4 is a product of two consecutive ints, which is always even,
                    // even after overflow, so the divisor is 0 and this line throws
                    // ArithmeticException before any toast is made; it leaves through the outer
                    // catch.
                    Toast.makeText(null, i4 / ((i4 - 1) * i4 % 2), 0).show();
                    int i5 = ((int[]) checkResult[3])[0];
                    try {
                        Object[] args = new Object[2];
                        args[1] = 0;
                        args[0] = i5;
                        Object method = ReflectionCache.methodCache.get(-1578719942);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (31804
                                    - TextUtils.getOffsetBefore("", 0)),
                                    552 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    17 - TextUtils.getCapsMode("", 0, 0));
                            byte b = (byte) (table[6] - 1);
                            byte b1 = (byte) table[47];
                            Object[] methodName = new Object[1];
                            decodeStringFromTable(b, b1, (byte) (b1 | 0x20), methodName);
                            method = type.getMethod((String) methodName[0], int.class, int.class);
                            ReflectionCache.methodCache.put(-1578719942, method);
                        }
                        int intValue = (Integer) ((Method) method).invoke(null, args);
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = intValue;
                        lookupArgs[0] = checkResult;
                        Object lookup = ReflectionCache.methodCache.get(-836804077);
                        if (lookup == null) {
                            lookup = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("",
                                    0), 1869 - android.os.Process.getGidForName(""),
                                    8 - (ViewConfiguration.getTapTimeout() >> 16)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-836804077, lookup);
                        }
                        ((Method) lookup).invoke(null, lookupArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break verify;
                    }
                    int i6 = stateA + 9;
                    stateB = i6 % 128;
                    int i7 = i6 % 2;
                }
                // Only after the check does the key itself get validated, and
                // Preconditions.checkNotNull throws NullPointerException for a null key.
                return (K) Preconditions.checkNotNull(key);
            }
            // Reflective invocation wraps exceptions, so the underlying cause is rethrown when
            // there is one and the throwable itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Lets checked throwables leave a method that declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes a string from packed ints with a 16-round Feistel cipher keyed by encodedInts.
    private static void decodeStringFromInts(int charCount, int[] data, Object[] result) {
        try {
            int i = 2 % 2;
            BlockCipherState state = new BlockCipherState();
            char[] block = new char[4];
            // Each int of data yields two chars, so a block of two ints fills four chars.
            char[] chars = new char[data.length * 2];
            int[] keys = encodedInts;
            Throwable failure;
            decode: {
                // Each stored key is replaced by the int returned from a reflectively found
                // method, loaded once and cached under id -364991157.
                if (keys != null) {
                    int i2 = callCounterA + 45;
                    callCounterB = i2 % 128;
                    int length;
                    int[] decodedKeys;
                    if (i2 % 2 == 0) {
                        length = keys.length;
                        decodedKeys = new int[length];
                    } else {
                        length = keys.length;
                        decodedKeys = new int[length];
                    }
                    for (int i3 = 0; i3 < length; i3++) {
                        int key = keys[i3];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(-364991157);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class type = (Class) ReflectionCache.loadClass((char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 987, Color.green(0) + 13);
                                byte b = (byte) -1;
                                byte b1 = (byte) (b + 3);
                                Object[] methodName = new Object[1];
                                decodeStringFromBytes(b, b1, (byte) (b1 - 2), methodName);
                                method = type.getMethod((String) methodName[0], int.class);
                                ReflectionCache.methodCache.put(-364991157, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decode;
                        }
                        decodedKeys[i3] = intValue;
                    }
                    int i3 = callCounterB + 115;
                    callCounterA = i3 % 128;
                    int i4 = i3 % 2;
                    keys = decodedKeys;
                }
                // The schedule has as many slots as there are keys and is filled from a second,
                // identical pass over encodedInts, so both arrays have the same length.
                int length = keys.length;
                int[] schedule = new int[length];
                int[] sourceKeys = encodedInts;
                if (sourceKeys != null) {
                    int sourceLength = sourceKeys.length;
                    int[] decodedSourceKeys = new int[sourceLength];
                    for (int i2 = 0; i2 < sourceLength; i2++) {
                        int i3 = callCounterA + 39;
                        callCounterB = i3 % 128;
                        int i4 = i3 % 2;
                        int key = sourceKeys[i2];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(-364991157);
                            if (method == null) {
                                char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                int i6 = ExpandableListView.getPackedPositionChild(0L) + 988;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class type = (Class) ReflectionCache.loadClass(c, i6,
                                        14 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                byte b = (byte) -1;
                                byte b1 = (byte) (b + 3);
                                Object[] methodName = new Object[1];
                                decodeStringFromBytes(b, b1, (byte) (b1 - 2), methodName);
                                method = type.getMethod((String) methodName[0], int.class);
                                ReflectionCache.methodCache.put(-364991157, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decode;
                        }
                        decodedSourceKeys[i2] = intValue;
                    }
                    sourceKeys = decodedSourceKeys;
                }
                // Copies exactly keys.length entries, which is the full length of both arrays.
                System.arraycopy(sourceKeys, 0, schedule, 0, length);
                state.position = 0;
                blocks: while (true) {
                    // data is consumed two ints per block, so an odd length would read past its
                    // end at data[state.position + 1].
                    if (state.position < data.length) {
                        block[0] = (char) (data[state.position] >> 16);
                        block[1] = (char) data[state.position];
                        block[2] = (char) (data[state.position + 1] >> 16);
                        block[3] = (char) data[state.position + 1];
                        // Rejoins the 16-bit halves into 32-bit words; ints 0x00410042 and
                        // 0x00430044 give left 0x00410042 and right 0x00430044.
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // The schedule is updated before and after each block, so later blocks use
                        // different round keys.
                        BlockCipherState.updateKeys(schedule);
                        // Sixteen rounds: each one mixes schedule[i2] into left, runs
                        // BlockCipherState.round on it, and combines the result with the state
                        // through the cached reflective method.
                        for (int i2 = 0; i2 < 16; i2++) {
                            int i3 = callCounterB + 97;
                            callCounterA = i3 % 128;
                            int i4 = i3 % 2;
                            state.left ^= schedule[i2];
                            int i5 = BlockCipherState.round(state.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = i5;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(16010526);
                                if (method == null) {
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class type = (Class) ReflectionCache.loadClass((char) (convertQuartSecToDecDegrees
                                            > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 676,
                                            24 - Gravity.getAbsoluteGravity(0, 0));
                                    byte b = (byte) -1;
                                    byte b1 = (byte) -b;
                                    Object[] methodName = new Object[1];
                                    decodeStringFromBytes(b, b1, (byte) (b1 - 1), methodName);
                                    method = type.getMethod((String) methodName[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    ReflectionCache.methodCache.put(16010526, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                failure = ex;
                                break blocks;
                            }
                            // Moves the old right half into left and makes the round output the
                            // new right half for the next round.
                            state.left = state.right;
                            state.right = intValue;
                        }
                        // Undoes the swap from the final round, then mixes schedule[16] into right
                        // and schedule[17] into left.
                        int i2 = state.left;
                        state.left = state.right;
                        state.right = i2;
                        state.right ^= schedule[16];
                        state.left ^= schedule[17];
                        int leftHalf = state.left;
                        int rightHalf = state.right;
                        // Unsigned shifts split each word back into two 16-bit chars without sign
                        // extension.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        BlockCipherState.updateKeys(schedule);
                        // chars is indexed by state.position * 2, so position counts ints;
                        // position 0 fills chars 0 to 3 and position 2 fills chars 4 to 7.
                        chars[state.position * 2] = block[0];
                        chars[state.position * 2 + 1] = block[1];
                        chars[state.position * 2 + 2] = block[2];
                        chars[state.position * 2 + 3] = block[3];
                        // The reflective call advances state.position to the next block.
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(-561755581);
                            if (method == null) {
                                char c = (char) (42636 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                int i4 = 596 - View.MeasureSpec.getSize(0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class type = (Class) ReflectionCache.loadClass(c, i4,
                                        23 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                byte b = (byte) -1;
                                byte b1 = (byte) (b + 1);
                                Object[] methodName = new Object[1];
                                decodeStringFromBytes(b, b1, (byte) b1, methodName);
                                method = type.getMethod((String) methodName[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-561755581, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable ex) {
                            failure = ex;
                            // A failure in the position step ends the loop, and the throwable is
                            // unwrapped after the decode block.
                            break;
                        }
                    }
                    // Keeps only the first charCount chars, which must not exceed 2 * data.length;
                    // 4 ints give 8 chars, and a count of 6 drops the last two.
                    result[0] = new String(chars, 0, charCount);
                    return;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown as is;
        // the declared RuntimeException return lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }

    /**
     * Builds length * 8 + 4 bytes: the first is 114 - seed, and each later byte subtracts the next
     * table entry, starting at index 26 - offset because the index is incremented before it is
     * read.
     */
    private static void decodeStringFromTable(short offset, byte length, byte seed, Object[] result) {
        int i = 25 - offset;
        int i1 = 114 - seed;
        // A length of 2 gives 20 output bytes and reads 19 table entries.
        int i2 = length * 8 + 4;
        byte[] table = stringDataTable;
        byte[] bytes = new byte[i2];
        int i3;
        if (table == null) {
            i3 = 0;
            i1 = -i + i2;
        } else {
            i3 = 0;
        }
        while (true) {
            i++;
            int i4 = i3 + 1;
            // The byte is written before the end test, so the loop reads one table entry fewer
            // than it writes bytes.
            bytes[i3] = (byte) i1;
            if (i4 == i2) {
                // The two-argument String constructor uses 0 as the high byte of every char, so
                // each output byte becomes one char from 0 to 255.
                result[0] = new String(bytes, 0);
                return;
            }
            byte b = table[i];
            i3 = i4;
            i1 = -b + i1;
        }
    }

    /**
     * Produces 1 - 2 * length bytes, so length must be 0 or negative; the first byte is seed +
     * 103, and each later one subtracts the next entry read from offset + 5 onward.
     */
    private static void decodeStringFromBytes(byte offset, int seed, short length, Object[] result) {
        byte[] data = stringDataBytes;
        // With length 0, as every call in this file passes, i4 is 0 and the loop returns after
        // writing the first byte without reading stringDataBytes.
        int i1 = length * 2;
        int i2 = offset + 4;
        int i3 = seed + 103;
        byte[] bytes = new byte[1 - i1];
        int i4 = 0 - i1;
        int i5 = -1;
        if (data == null) {
            i3 = i2 + -i4;
        }
        while (true) {
            i5++;
            i2++;
            // As in decodeStringFromTable, the byte is stored before the end test, and the index
            // increments before each read.
            bytes[i5] = (byte) i3;
            if (i5 == i4) {
                result[0] = new String(bytes, 0);
                return;
            }
            i3 += -data[i2];
        }
    }
}
