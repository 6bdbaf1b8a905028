package com.google.common.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.common.base.Predicate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import runtime.MaskCursor;
import runtime.ReflectCache;
import runtime.StringCursor;

@ElementTypesAreNonnullByDefault
final class FilteredEntrySetMultimap<K, V> extends FilteredEntryMultimap<K, V> implements FilteredSetMultimap<K, V> {
    private static char[] read;
    private static final byte[] $$j = {};
    private static final int $$k;
    private static int $10;
    private static int $11;
    private static final byte[] $$g;
    private static final int $$h;
    private static final byte[] $$d;
    private static final int $$e;
    private static int MediaBrowserCompatSearchResultReceiver;
    private static int MediaBrowserCompatMediaItem;
    private static char[] IconCompatParcelizer;
    private static int RemoteActionCompatParcelizer;
    private static boolean write;
    private static boolean MediaBrowserCompatCustomActionResultReceiver;

    static {
        $$k = 46;
        $10 = 0;
        $11 = 1;
        $$g = new byte[]{};
        $$h = 98;
        $$d = new byte[]{};
        $$e = 77;
        MediaBrowserCompatSearchResultReceiver = 0;
        MediaBrowserCompatMediaItem = 1;
        write();
        IconCompatParcelizer = new char[]{};
        RemoteActionCompatParcelizer = -833099289;
        write = true;
        MediaBrowserCompatCustomActionResultReceiver = true;
        int i = MediaBrowserCompatMediaItem + 117;
        MediaBrowserCompatSearchResultReceiver = i % 128;
        if (i % 2 != 0) {
            int trap = 5 / 0;
        }
    }

    @Override
    final Collection createEntries() {
        int i = 2 % 2;
        int before = MediaBrowserCompatSearchResultReceiver + 63;
        MediaBrowserCompatMediaItem = before % 128;
        Set<Map.Entry<K, V>> set;
        if (before % 2 == 0) {
            set = createEntries_2();
            int trap = 57 / 0;
        } else {
            set = createEntries_2();
        }
        int after = MediaBrowserCompatSearchResultReceiver + 29;
        MediaBrowserCompatMediaItem = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return set;
    }

    @Override
    public final Collection entries() {
        int i = 2 % 2;
        int before = MediaBrowserCompatSearchResultReceiver + 73;
        MediaBrowserCompatMediaItem = before % 128;
        int parity = before % 2;
        Set<Map.Entry<K, V>> set = entries_2();
        int after = MediaBrowserCompatSearchResultReceiver + 59;
        MediaBrowserCompatMediaItem = after % 128;
        int afterParity = after % 2;
        return set;
    }

    @Override
    public final Collection get(@ParametricNullness Object key) {
        int i = 2 % 2;
        int before = MediaBrowserCompatSearchResultReceiver + 123;
        MediaBrowserCompatMediaItem = before % 128;
        int parity = before % 2;
        Set<V> set = get_2((K) key);
        int after = MediaBrowserCompatSearchResultReceiver + 111;
        MediaBrowserCompatMediaItem = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return set;
    }

    @Override
    public final Collection removeAll(Object key) {
        int i = 2 % 2;
        int before = MediaBrowserCompatMediaItem + 45;
        MediaBrowserCompatSearchResultReceiver = before % 128;
        int parity = before % 2;
        Set<V> set = removeAll_2(key);
        int after = MediaBrowserCompatSearchResultReceiver + 33;
        MediaBrowserCompatMediaItem = after % 128;
        int afterParity = after % 2;
        return set;
    }

    @Override
    public final Collection replaceValues(@ParametricNullness Object key, Iterable values) {
        int i = 2 % 2;
        int before = MediaBrowserCompatMediaItem + 21;
        MediaBrowserCompatSearchResultReceiver = before % 128;
        int parity = before % 2;
        Set<V> set = replaceValues_2((K) key, values);
        int after = MediaBrowserCompatSearchResultReceiver + 45;
        MediaBrowserCompatMediaItem = after % 128;
        if (after % 2 == 0) {
            int trap = 1 / 0;
        }
        return set;
    }

    @Override
    public final Multimap unfiltered() {
        int i = 2 % 2;
        int before = MediaBrowserCompatMediaItem + 3;
        MediaBrowserCompatSearchResultReceiver = before % 128;
        int parity = before % 2;
        SetMultimap<K, V> multimap = unfiltered_2();
        int after = MediaBrowserCompatMediaItem + 125;
        MediaBrowserCompatSearchResultReceiver = after % 128;
        int afterParity = after % 2;
        return multimap;
    }

    FilteredEntrySetMultimap(SetMultimap<K, V> unfiltered, Predicate<? super Map.Entry<K, V>> predicate) {
        super(unfiltered, predicate);
    }

    @Override
    public final SetMultimap<K, V> unfiltered_2() {
        int i = 2 % 2;
        int before = MediaBrowserCompatSearchResultReceiver + 69;
        MediaBrowserCompatMediaItem = before % 128;
        int parity = before % 2;
        SetMultimap<K, V> unfiltered = (SetMultimap) this.unfiltered;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return unfiltered;
    }

    @Override
    public final Set<V> get_2(@ParametricNullness K key) {
        int i = 2 % 2;
        int before = MediaBrowserCompatSearchResultReceiver + 107;
        MediaBrowserCompatMediaItem = before % 128;
        int parity = before % 2;
        Set<V> set = (Set) super.get(key);
        int after = MediaBrowserCompatMediaItem + 93;
        MediaBrowserCompatSearchResultReceiver = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return set;
    }

    @Override
    public final Set<V> removeAll_2(Object key) {
        int i = 2 % 2;
        int before = MediaBrowserCompatMediaItem + 51;
        MediaBrowserCompatSearchResultReceiver = before % 128;
        int parity = before % 2;
        Set<V> set = (Set) super.removeAll(key);
        if (parity != 0) {
            throw null;
        }
        int after = MediaBrowserCompatMediaItem + 51;
        MediaBrowserCompatSearchResultReceiver = after % 128;
        int afterParity = after % 2;
        return set;
    }

    @Override
    public final Set<V> replaceValues_2(@ParametricNullness K key, Iterable<? extends V> values) {
        int i = 2 % 2;
        int before = MediaBrowserCompatMediaItem + 29;
        MediaBrowserCompatSearchResultReceiver = before % 128;
        int parity = before % 2;
        Set<V> set = (Set) super.replaceValues(key, values);
        int after = MediaBrowserCompatSearchResultReceiver + 9;
        MediaBrowserCompatMediaItem = after % 128;
        int afterParity = after % 2;
        return set;
    }

    final Set<Map.Entry<K, V>> createEntries_2() {
        int i = 2 % 2;
        int before = MediaBrowserCompatMediaItem + 27;
        MediaBrowserCompatSearchResultReceiver = before % 128;
        int parity = before % 2;
        Set filter = Sets.filter(unfiltered_2().entries_2(), entryPredicate());
        int after = MediaBrowserCompatMediaItem + 111;
        MediaBrowserCompatSearchResultReceiver = after % 128;
        int afterParity = after % 2;
        return filter;
    }

    // Returns the entries only when the two check values of the reflected state agree; otherwise throws.
    @Override
    public final Set<Map.Entry<K, V>> entries_2() {
        try {
            int i = 2 % 2;
            int before = MediaBrowserCompatSearchResultReceiver + 107;
            MediaBrowserCompatMediaItem = before % 128;
            int parity = before % 2;
            Throwable failure;
            l1: {
                byte[] deltas;
                Object[] state;
                l2: {
                    l3: {
                        l4: {
                            l5: {
                                Exception error;
                                try {
                                    if (parity != 0) {
                                        int classIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 715;
                                        int classLength = ExpandableListView.getPackedPositionType(0L) + 30;
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        Class holder = (Class) ReflectCache.loadClass(classIndex, classLength,
                                                (char) ((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1));
                                        deltas = $$d;
                                        byte first = (byte) deltas[5];
                                        byte second = (byte) deltas[24];
                                        Object[] fieldName = new Object[1];
                                        d(first, (byte) (first + 1), second, fieldName);
                                        long stamp = holder.getField((String) fieldName[0]).getLong(null);
                                        if (stamp != -1L) {
                                            byte[] clockMask = {};
                                            int[] clockKeys = {};
                                            Object[] clockClassName = new Object[1];
                                            e(clockMask, false, clockKeys, clockClassName);
                                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                                            byte[] clockMethodMask = {};
                                            int[] clockMethodKeys = {};
                                            Object[] clockMethodName = new Object[1];
                                            e(clockMethodMask, false, clockMethodKeys, clockMethodName);
                                            if (stamp + 1929L >= ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                                    .invoke(null)).longValue()) {
                                                break l4;
                                            }
                                        }
                                        break l3;
                                    }
                                    Class holder = (Class) ReflectCache.loadClass(TextUtils.getOffsetAfter("",
                                            0) + 715, 30 - (ViewConfiguration.getScrollBarSize() >> 8),
                                            (char) View.combineMeasuredStates(0, 0));
                                    byte[] fieldDeltas = $$d;
                                    byte first = (byte) fieldDeltas[5];
                                    byte second = (byte) fieldDeltas[24];
                                    Object[] fieldName = new Object[1];
                                    d(first, (byte) (first + 1), second, fieldName);
                                    holder.getField((String) fieldName[0]).getLong(null);
                                } catch (Exception caught) {
                                    error = caught;
                                    break l5;
                                }
                                try {
                                    try {
                                        ((Object) null).hashCode();
                                        throw null;
                                    } catch (Exception caught) {
                                        error = caught;
                                    }
                                } catch (Throwable caught) {
                                    throw caught;
                                }
                            }
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ReflectCache.loadClass(ExpandableListView.getPackedPositionChild(0L)
                                + 716, Gravity.getAbsoluteGravity(0, 0) + 30,
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                        byte second = (byte) deltas[24];
                        Object[] fieldName = new Object[1];
                        d((byte) 42, second, (byte) (second - 1), fieldName);
                        Object stored = holder.getField((String) fieldName[0]).get(null);
                        try {
                            Object[] keyArgs = new Object[3];
                            keyArgs[2] = 17;
                            keyArgs[1] = 0;
                            keyArgs[0] = 1552719582;
                            Object keyMethod = ReflectCache.cache.get(1047786722);
                            if (keyMethod == null) {
                                int classIndex = 715 - (ViewConfiguration.getEdgeSlop() >> 16);
                                float minVolume = AudioTrack.getMinVolume();
                                Class keyClass = (Class) ReflectCache.loadClass(classIndex,
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 30,
                                        (char) (TextUtils.lastIndexOf("", '0') + 1));
                                byte first = (byte) deltas[5];
                                byte last = (byte) deltas[24];
                                Object[] methodName = new Object[1];
                                d(first, (byte) (first + 1), last, methodName);
                                keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                                ReflectCache.cache.put(1047786722, keyMethod);
                            }
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] convertArgs = new Object[2];
                            convertArgs[1] = key;
                            convertArgs[0] = stored;
                            Object convertMethod = ReflectCache.cache.get(-58496120);
                            if (convertMethod == null) {
                                convertMethod = ((Class) ReflectCache.loadClass(ExpandableListView.getPackedPositionType(0L)
                                        + 2331, 9 - View.MeasureSpec.getMode(0),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ReflectCache.cache.put(-58496120, convertMethod);
                            }
                            state = (Object[]) ((Method) convertMethod).invoke(null, convertArgs);
                            break l2;
                        } catch (Throwable caught) {
                            failure = caught;
                            break l1;
                        }
                    }
                    byte[] providerMask = {};
                    int[] providerKeys = {};
                    Object[] providerName = new Object[1];
                    e(providerMask, true, providerKeys, providerName);
                    Class<?> providerClass = Class.forName((String) providerName[0]);
                    byte[] getterMask = {};
                    int[] getterKeys = {};
                    Object[] getterName = new Object[1];
                    e(getterMask, true, getterKeys, getterName);
                    Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    byte[] idMask = {1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0};
                    int[] idKeys = {};
                    Object[] idClassName = new Object[1];
                    e(idMask, false, idKeys, idClassName);
                    Class<?> idClass = Class.forName((String) idClassName[0]);
                    byte[] idMethodMask = {1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1};
                    int[] idMethodKeys = {};
                    Object[] idMethodName = new Object[1];
                    e(idMethodMask, true, idMethodKeys, idMethodName);
                    int objectId = ((Integer) idClass.getMethod((String) idMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] checkArgs = new Object[4];
                        checkArgs[3] = 1552719582;
                        checkArgs[2] = 0;
                        checkArgs[1] = objectId;
                        checkArgs[0] = context;
                        byte[] offsets = $$g;
                        byte first = (byte) offsets[6];
                        byte second = (byte) offsets[41];
                        byte third = (byte) offsets[16];
                        Object[] checkClassName = new Object[1];
                        f(first, second, third, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte seed = (byte) ($$h & 0x1d0);
                        byte fourth = (byte) offsets[16];
                        byte fifth = (byte) offsets[41];
                        Object[] checkMethodName = new Object[1];
                        f(seed, fourth, fifth, checkMethodName);
                        String methodName = (String) checkMethodName[0];
                        Class[] parameterTypes = new Class[4];
                        byte[] typeKeys = {};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int offset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126;
                        Object[] typeName = new Object[1];
                        g(null, typeKeys, offset, null, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        state = (Object[]) checkClass.getMethod(methodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    Class holder = (Class) ReflectCache.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                            >> 16) + 715, 30 - Color.green(0),
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    byte second = (byte) deltas[24];
                    Object[] fieldName = new Object[1];
                    d((byte) 42, second, (byte) (second - 1), fieldName);
                    holder.getField((String) fieldName[0]).set(null, state);
                    long longValue;
                    try {
                        byte[] clockMask = {};
                        int[] clockKeys = {};
                        Object[] clockClassName = new Object[1];
                        e(clockMask, false, clockKeys, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        byte[] clockMethodMask = {};
                        int[] clockMethodKeys = {};
                        Object[] clockMethodName = new Object[1];
                        e(clockMethodMask, false, clockMethodKeys, clockMethodName);
                        longValue = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception caught) {
                        throw new RuntimeException();
                    }
                    Long latest = longValue;
                    Class stampHolder = (Class) ReflectCache.loadClass(715
                            - (ViewConfiguration.getScrollDefaultDelay() >> 16), 30 - Color.green(0),
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    byte first = (byte) deltas[5];
                    byte last = (byte) deltas[24];
                    Object[] stampName = new Object[1];
                    d(first, (byte) (first + 1), last, stampName);
                    stampHolder.getField((String) stampName[0]).set(null, latest);
                    int after = MediaBrowserCompatMediaItem + 97;
                    MediaBrowserCompatSearchResultReceiver = after % 128;
                    if (after % 2 != 0) {
                        int trap = 4 % 2;
                    }
                }
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual == expected) {
                    int next = MediaBrowserCompatMediaItem + 85;
                    MediaBrowserCompatSearchResultReceiver = next % 128;
                    int nextParity = next % 2;
                    int storedKey = ((int[]) state[4])[0];
                    try {
                        Object[] keyArgs = new Object[3];
                        keyArgs[2] = 17;
                        keyArgs[1] = 0;
                        keyArgs[0] = storedKey;
                        Object keyMethod = ReflectCache.cache.get(1047786722);
                        if (keyMethod == null) {
                            Class keyClass = (Class) ReflectCache.loadClass(715 - TextUtils.indexOf("", "", 0),
                                    Color.alpha(0) + 30, (char) KeyEvent.getDeadChar(0, 0));
                            byte first = (byte) deltas[5];
                            byte last = (byte) deltas[24];
                            Object[] methodName = new Object[1];
                            d(first, (byte) (first + 1), last, methodName);
                            keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                            ReflectCache.cache.put(1047786722, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] convertArgs = new Object[2];
                        convertArgs[1] = key;
                        convertArgs[0] = state;
                        Object convertMethod = ReflectCache.cache.get(-58496120);
                        if (convertMethod == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int classIndex = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2331;
                            int classLength = 8 - TextUtils.indexOf("", '0', 0, 0);
                            float length = PointF.length(0.0F, 0.0F);
                            convertMethod = ((Class) ReflectCache.loadClass(classIndex, classLength,
                                    (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            ReflectCache.cache.put(-58496120, convertMethod);
                        }
                        ((Method) convertMethod).invoke(null, convertArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break l1;
                    }
                    return (Set) super.entries();
                }
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] detailArgs = {state};
                    Object detailMethod = ReflectCache.cache.get(766328864);
                    if (detailMethod == null) {
                        int classIndex = KeyEvent.getDeadChar(0, 0) + 2331;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        detailMethod = ((Class) ReflectCache.loadClass(classIndex,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 9,
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("read", Object[].class);
                        ReflectCache.cache.put(766328864, detailMethod);
                    }
                    firstDetail = ((Method) detailMethod).invoke(null, detailArgs);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] detailArgs = {state};
                    Object detailMethod = ReflectCache.cache.get(881479220);
                    if (detailMethod == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int classIndex = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2330;
                        int classLength = (byte) KeyEvent.getModifierMetaStateMask() + 10;
                        float length = PointF.length(0.0F, 0.0F);
                        detailMethod = ((Class) ReflectCache.loadClass(classIndex, classLength,
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                .getMethod("IconCompatParcelizer", Object[].class);
                        ReflectCache.cache.put(881479220, detailMethod);
                    }
                    secondDetail = ((Method) detailMethod).invoke(null, detailArgs);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                details.add(secondDetail);
                throw new RuntimeException(String.valueOf(actual));
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Decodes a string by indexing the char table with the given bytes, chars or ints.
    private static void g(char[] chars, byte[] bytes, int offset, int[] ints, Object[] out) {
        try {
            int i = 2 % 2;
            StringCursor cursor = new StringCursor();
            char[] table = IconCompatParcelizer;
            Throwable failure;
            l1: {
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    for (int index = 0; index < length; index++) {
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] charArgs = {(int) c};
                            Object charMethod = ReflectCache.cache.get(2072170326);
                            if (charMethod == null) {
                                int classIndex = View.combineMeasuredStates(0, 0) + 1321;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class charClass = (Class) ReflectCache.loadClass(classIndex,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17,
                                        (char) (TextUtils.indexOf("", "", 0) + 63068));
                                byte zero = (byte) 0;
                                byte low = (byte) zero;
                                Object[] methodName = new Object[1];
                                h(zero, low, (byte) (low | 0x36), methodName);
                                charMethod = charClass.getMethod((String) methodName[0], int.class);
                                ReflectCache.cache.put(2072170326, charMethod);
                            }
                            charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break l1;
                        }
                        decoded[index] = charValue;
                    }
                    table = decoded;
                }
                int seed = RemoteActionCompatParcelizer;
                int key;
                try {
                    Object[] keyArgs = {seed};
                    Object keyMethod = ReflectCache.cache.get(1606952443);
                    if (keyMethod == null) {
                        Class keyClass = (Class) ReflectCache.loadClass(View.resolveSize(0, 0) + 982,
                                79 - KeyEvent.keyCodeFromString(""),
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        byte zero = (byte) 0;
                        byte low = (byte) zero;
                        Object[] methodName = new Object[1];
                        h(zero, low, (byte) (low | 0x38), methodName);
                        keyMethod = keyClass.getMethod((String) methodName[0], int.class);
                        ReflectCache.cache.put(1606952443, keyMethod);
                    }
                    key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                } catch (Throwable caught) {
                    failure = caught;
                    break l1;
                }
                if (MediaBrowserCompatCustomActionResultReceiver) {
                    int step = $11 + 13;
                    $10 = step % 128;
                    int stepParity = step % 2;
                    cursor.length = bytes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        result[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset] - key);
                        try {
                            Object[] advanceArgs = {cursor, cursor};
                            Object advanceMethod = ReflectCache.cache.get(252913635);
                            if (advanceMethod == null) {
                                int classIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 566;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class advanceClass = (Class) ReflectCache.loadClass(classIndex,
                                        19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                byte zero = (byte) 0;
                                byte low = (byte) zero;
                                Object[] methodName = new Object[1];
                                h(zero, low, (byte) low, methodName);
                                advanceMethod = advanceClass.getMethod((String) methodName[0], Object.class, Object.class);
                                ReflectCache.cache.put(252913635, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break l1;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                if (write) {
                    int step = $10 + 31;
                    $11 = step % 128;
                    char[] result;
                    if (step % 2 == 0) {
                        cursor.length = chars.length;
                        result = new char[cursor.length];
                        cursor.index = 1;
                    } else {
                        cursor.length = chars.length;
                        result = new char[cursor.length];
                        cursor.index = 0;
                    }
                    while (cursor.index < cursor.length) {
                        int inner = $11 + 67;
                        $10 = inner % 128;
                        int innerParity = inner % 2;
                        result[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - offset] - key);
                        try {
                            Object[] advanceArgs = {cursor, cursor};
                            Object advanceMethod = ReflectCache.cache.get(252913635);
                            if (advanceMethod == null) {
                                int classIndex = (KeyEvent.getMaxKeyCode() >> 16) + 566;
                                int classLength = 19 - TextUtils.getOffsetBefore("", 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class advanceClass = (Class) ReflectCache.loadClass(classIndex, classLength,
                                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1));
                                byte zero = (byte) 0;
                                byte low = (byte) zero;
                                Object[] methodName = new Object[1];
                                h(zero, low, (byte) low, methodName);
                                advanceMethod = advanceClass.getMethod((String) methodName[0], Object.class, Object.class);
                                ReflectCache.cache.put(252913635, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break l1;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                int position = 0;
                cursor.length = ints.length;
                char[] result = new char[cursor.length];
                while (true) {
                    cursor.index = position;
                    if (cursor.index >= cursor.length) {
                        break;
                    }
                    int step = $10 + 99;
                    $11 = step % 128;
                    if (step % 2 == 0) {
                        result[cursor.index] = (char) (table[ints[cursor.length % 0 / cursor.index] >>> offset] - key);
                        position = cursor.index >> 1;
                        continue;
                    }
                    result[cursor.index] = (char) (table[ints[cursor.length - 1 - cursor.index] - offset] - key);
                    position = cursor.index + 1;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Decodes a slice of the shared char table: optional mask mixing, rotation, reversal and shift.
    private static void e(byte[] mask, boolean reverse, int[] keys, Object[] out) {
        try {
            int i = 2 % 2;
            MaskCursor cursor = new MaskCursor();
            int start = keys[0];
            int count = keys[1];
            int shift = keys[2];
            int rotation = keys[3];
            char[] table = FilteredEntrySetMultimap.read;
            Throwable failure;
            l1: {
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    int index = 0;
                    while (index < length) {
                        int step = $11 + 115;
                        $10 = step % 128;
                        if (step % 2 != 0) {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] charArgs = {(int) c};
                                Object charMethod = ReflectCache.cache.get(-1831288732);
                                if (charMethod == null) {
                                    Class charClass = (Class) ReflectCache.loadClass(948
                                            - (ViewConfiguration.getTouchSlop() >> 8),
                                            34 - KeyEvent.keyCodeFromString(""),
                                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                    byte zero = (byte) 0;
                                    byte low = (byte) zero;
                                    Object[] methodName = new Object[1];
                                    h(zero, low, (byte) (low | 8), methodName);
                                    charMethod = charClass.getMethod((String) methodName[0], int.class);
                                    ReflectCache.cache.put(-1831288732, charMethod);
                                }
                                charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            decoded[index] = charValue;
                            index %= 0;
                        } else {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] charArgs = {(int) c};
                                Object charMethod = ReflectCache.cache.get(-1831288732);
                                if (charMethod == null) {
                                    Class charClass = (Class) ReflectCache.loadClass((android.os.Process.myTid()
                                            >> 22) + 948, 34 - TextUtils.getTrimmedLength(""),
                                            (char) KeyEvent.getDeadChar(0, 0));
                                    byte zero = (byte) 0;
                                    byte low = (byte) zero;
                                    Object[] methodName = new Object[1];
                                    h(zero, low, (byte) (low | 8), methodName);
                                    charMethod = charClass.getMethod((String) methodName[0], int.class);
                                    ReflectCache.cache.put(-1831288732, charMethod);
                                }
                                charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                            } catch (Throwable caught) {
                                failure = caught;
                                break l1;
                            }
                            decoded[index] = charValue;
                            index++;
                        }
                    }
                    table = decoded;
                }
                char[] chars = new char[count];
                System.arraycopy(table, start, chars, 0, count);
                if (mask != null) {
                    char[] mixed = new char[count];
                    cursor.index = 0;
                    char previous = '\0';
                    while (cursor.index < count) {
                        if (mask[cursor.index] == 1) {
                            int slot = cursor.index;
                            char current = chars[cursor.index];
                            char charValue;
                            try {
                                Object[] mixArgs = new Object[2];
                                mixArgs[1] = (int) previous;
                                mixArgs[0] = (int) current;
                                Object mixMethod = ReflectCache.cache.get(-1305054220);
                                if (mixMethod == null) {
                                    Class mixClass = (Class) ReflectCache.loadClass(1759
                                            - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            23 - (ViewConfiguration.getEdgeSlop() >> 16),
                                            (char) (ViewConfiguration.getEdgeSlop() >> 16));
                                    byte zero = (byte) 0;
                                    byte low = (byte) zero;
                                    Object[] methodName = new Object[1];
                                    h(zero, low, (byte) (low | 9), methodName);
                                    mixMethod = mixClass.getMethod((String) methodName[0], int.class, int.class);
                                    ReflectCache.cache.put(-1305054220, mixMethod);
                                }
                                charValue = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                            } catch (Throwable caught) {
                                failure = caught;
                                break l1;
                            }
                            mixed[slot] = charValue;
                        } else {
                            int slot = cursor.index;
                            char current = chars[cursor.index];
                            char charValue;
                            try {
                                Object[] mixArgs = new Object[2];
                                mixArgs[1] = (int) previous;
                                mixArgs[0] = (int) current;
                                Object mixMethod = ReflectCache.cache.get(-154132933);
                                if (mixMethod == null) {
                                    Class mixClass = (Class) ReflectCache.loadClass(846
                                            - KeyEvent.normalizeMetaState(0), TextUtils.indexOf("", '0', 0, 0) + 12,
                                            (char) KeyEvent.getDeadChar(0, 0));
                                    byte zero = (byte) 0;
                                    byte low = (byte) zero;
                                    Object[] methodName = new Object[1];
                                    h(zero, low, (byte) (low | 0xa), methodName);
                                    mixMethod = mixClass.getMethod((String) methodName[0], int.class, int.class);
                                    ReflectCache.cache.put(-154132933, mixMethod);
                                }
                                charValue = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                            } catch (Throwable caught) {
                                failure = caught;
                                break l1;
                            }
                            mixed[slot] = charValue;
                        }
                        previous = mixed[cursor.index];
                        try {
                            Object[] advanceArgs = {cursor, cursor};
                            Object advanceMethod = ReflectCache.cache.get(-624522449);
                            if (advanceMethod == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int classIndex = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 449;
                                int classLength = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                advanceMethod = ((Class) ReflectCache.loadClass(classIndex, classLength,
                                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 34136)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectCache.cache.put(-624522449, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break l1;
                        }
                    }
                    chars = mixed;
                }
                int position;
                if (rotation > 0) {
                    int step = $11 + 5;
                    $10 = step % 128;
                    int stepParity = step % 2;
                    char[] copy = new char[count];
                    position = 0;
                    System.arraycopy(chars, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    position = 0;
                }
                if (reverse) {
                    char[] reversed = new char[count];
                    while (true) {
                        cursor.index = position;
                        if (cursor.index >= count) {
                            break;
                        }
                        int step = $11 + 119;
                        $10 = step % 128;
                        if (step % 2 != 0) {
                            reversed[cursor.index] = chars[count
                                    >>> cursor.index];
                            position = cursor.index % 0;
                            continue;
                        }
                        reversed[cursor.index] = chars[count
                                - cursor.index - 1];
                        position = cursor.index + 1;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    int next = 0;
                    while (true) {
                        cursor.index = next;
                        if (cursor.index >= count) {
                            break;
                        }
                        int step = $11 + 43;
                        $10 = step % 128;
                        int stepParity = step % 2;
                        chars[cursor.index] = (char) (chars[cursor.index]
                                - keys[2]);
                        next = cursor.index + 1;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static void write() {
        read = new char[]{};
    }

    // Rebuilds a string from running byte offsets in $$d.
    private static void d(byte first, int second, int third, Object[] out) {
        int index = first + 4;
        int size = third * 39;
        int value = second * 42 + 77;
        byte[] data = $$d;
        byte[] result = new byte[size + 5];
        int last = size + 4;
        int position = -1;
        if (data == null) {
            value = index + value;
        }
        while (true) {
            index++;
            position++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            value += data[index];
        }
    }

    // Rebuilds a string from running byte offsets in $$g.
    private static void f(int first, byte second, int third, Object[] out) {
        int size = third * 22;
        byte[] data = $$g;
        int value = second * 34 + 77;
        int index = first + 4;
        byte[] result = new byte[66 - size];
        int last = 65 - size;
        int position = -1;
        if (data == null) {
            position = -1;
            value = index + value;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            index++;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = data[index] + value;
        }
    }

    // Rebuilds a string from running byte offsets in $$j.
    private static void h(short first, short second, int third, Object[] out) {
        int size = first * 4;
        byte[] data = $$j;
        int index = 4 - second * 2;
        int value = 122 - third;
        byte[] result = new byte[1 - size];
        int last = 0 - size;
        int position = 0;
        if (data == null) {
            value += last;
            index++;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value += data[index];
            index++;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
