/*
 * Extends GenericData with an optional JsonFactory that serializes the object for toString and
 * toPrettyString, and adds typed set and clone wrappers that delegate to the superclass and cast
 * the result. Before cloning, clone_3 loads a state array from a static field of a class it looks
 * up at runtime, or rebuilds it when its long stamp is -1 or too old. It then checks that two int
 * slots in that array match and hands a third slot to reflectively found methods before returning
 * clone_2. The class and member names these reflective calls need come from decryptString,
 * decodeLookupName and decodeFieldName, which rebuild them from static tables. The static counters
 * stateA/stateB and cursorA/cursorB are rewritten mod 128 throughout, so their values stay within
 * 0..127.
 */
package com.google.api.client.json;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.util.GenericData;
import com.google.api.client.util.Throwables;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import guard.CharCursor;
import guard.ReflectionRegistry;
import guard.ReflectiveCaller;

public class GenericJson extends GenericData implements Cloneable {
    private static final byte[] fieldNameBytes = {};
    private static final int fieldNameSeed;
    /**
     * Running counters written only by decryptString; every write reduces a non-negative sum mod
     * 128.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * Byte table read by decodeLookupName; clone_3 also reads its element 33 to derive every
     * lookup seed, so it needs at least 34 entries.
     */
    private static final byte[] lookupBytes;
    private static final int lookupSeed;
    /**
     * Running counters shared by all instance methods; each method adds a fixed offset to one and
     * stores the result mod 128 in the other.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Source table for decryptString; when it is non-null, every char is first mapped through a
     * reflective one-int method before a slice is taken.
     */
    private static char[] scrambledChars;
    /**
     * Stays null until setFactory is called; toString and toPrettyString fall back to
     * GenericData's text while it is null.
     */
    private JsonFactory jsonFactory;

    static {
        fieldNameSeed = 83;
        cursorA = 0;
        cursorB = 1;
        lookupBytes = new byte[]{};
        lookupSeed = 150;
        stateA = 0;
        stateB = 1;
        scrambledChars = new char[]{};
    }

    /**
     * Clones only after the shared state passes its check: control reaches clone_2 only through
     * the label named loaded and the slot handoff that follows it. Any Throwable, checked or not,
     * leaves through rethrow, with a reflective wrapper's cause thrown in its place.
     */
    @Override
    public GenericData clone_3() {
        try {
            int i = 2 % 2;
            // stateB becomes stateA plus 15, mod 128, so it stays within 0..127 because stateA
            // starts at 0.
            int counter = GenericJson.stateA;
            int next = counter + 15;
            stateB = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            counter += 83;
            stateB = counter % 128;
            int parity = counter % 2;
            Throwable failure;
            // Each reflective step that fails stores its Throwable in failure and breaks here; the
            // code after the block throws the cause if there is one.
            failed: {
                byte[] lookup;
                Object[] state;
                // Reaching the end of this block means state holds the array, taken either from
                // the stored field or freshly built and stored.
                loaded: {
                    // Leaving this block rebuilds the stored state when its stamp is unset or too old
                    useCached: {
                        try {
                            // Android calls given zero arguments yield fixed results here, for
                            // example resolveOpacity(0, 0) returns 0, so length is 18.
                            int length = 18 - Drawable.resolveOpacity(0, 0);
                            char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class holder = (Class) ReflectionRegistry.resolveClass(length,
                                    key, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 842);
                            lookup = lookupBytes;
                            byte first = (byte) (lookup[33] + 1);
                            byte second = (byte) first;
                            Object[] fieldName = new Object[1];
                            decodeLookupName(first, second, (byte) second, fieldName);
                            long stamp = holder.getField((String) fieldName[0]).getLong(null);
                            // A stamp of -1 means no state has been stored yet.
                            if (stamp == -1L) {
                                break useCached;
                            }
                            byte[] sourceFlags = {};
                            int[] sourceParams = {};
                            Object[] sourceName = new Object[1];
                            decryptString(true, sourceFlags, sourceParams, sourceName);
                            Class<?> sourceClass = Class.forName((String) sourceName[0]);
                            byte[] getterFlags = {};
                            int[] getterParams = {};
                            Object[] getterName = new Object[1];
                            decryptString(false, getterFlags, getterParams, getterName);
                            // Staleness test with worked numbers: a stamp of 10000 is kept while
                            // the getter returns up to 11860, but a value of 11861 gives 11860 <
                            // 11861 and forces a rebuild.
                            if (stamp + 1860L < ((Long) sourceClass.getDeclaredMethod((String) getterName[0]).invoke(null)).longValue()) {
                                break useCached;
                            }
                        } catch (Exception e) {
                            // A failure anywhere in the check becomes a RuntimeException with no
                            // message or cause, not the rebuild path.
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ReflectionRegistry.resolveClass(Color.argb(0,
                                0, 0, 0) + 18, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                843 - KeyEvent.keyCodeFromString(""));
                        byte base = lookup[33];
                        byte negated = (byte) -base;
                        Object[] fieldName = new Object[1];
                        decodeLookupName(negated, (byte) (negated - 1), (byte) -base, fieldName);
                        // The stored state object is read from the static field named by the
                        // negated seeds.
                        Object stored = holder.getField((String) fieldName[0]).get(null);
                        try {
                            Object[] indexArgs = new Object[3];
                            indexArgs[2] = 11;
                            indexArgs[1] = 0;
                            indexArgs[0] = -1528867499;
                            // Reflected members are cached by int key, so the name is decoded and
                            // the member looked up only on the first miss.
                            Object indexMethod = ReflectionRegistry.methodCache.get(-1841932545);
                            if (indexMethod == null) {
                                Class indexHolder = (Class) ReflectionRegistry.resolveClass(View.resolveSize(0,
                                        0) + 18, (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                        843 - (ViewConfiguration.getTouchSlop() >> 8));
                                byte first = (byte) (lookup[33] + 1);
                                byte second = (byte) first;
                                Object[] methodName = new Object[1];
                                decodeLookupName(first, second, (byte) second, methodName);
                                indexMethod = indexHolder.getMethod((String) methodName[0], int.class, int.class, int.class);
                                ReflectionRegistry.methodCache.put(-1841932545, indexMethod);
                            }
                            // The int returned here goes with the stored object to
                            // setObjects(Object[], int), whose return value becomes state.
                            int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            Object[] setArgs = new Object[2];
                            setArgs[1] = index;
                            setArgs[0] = stored;
                            Object setMethod = ReflectionRegistry.methodCache.get(787437565);
                            if (setMethod == null) {
                                setMethod = ((Class) ReflectionRegistry.resolveClass(17
                                        - View.resolveSize(0, 0),
                                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                        View.MeasureSpec.getMode(0) + 2350))
                                        .getMethod("setObjects", Object[].class, int.class);
                                ReflectionRegistry.methodCache.put(787437565, setMethod);
                            }
                            state = (Object[]) ((Method) setMethod).invoke(null, setArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        // stateA becomes stateB plus 117, mod 128.
                        int loadedNext = stateB + 117;
                        GenericJson.stateA = loadedNext % 128;
                        int loadedParity = loadedNext % 2;
                        break loaded;
                    }
                    // Rebuild path: decryptString yields a class name and the name of a static
                    // method that takes an Object; calling it with this gives objectKey.
                    byte[] keyFlags = {0, 1, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1, 0};
                    int[] keyParams = {};
                    Object[] keyClassName = new Object[1];
                    decryptString(true, keyFlags, keyParams, keyClassName);
                    Class<?> keyClass = Class.forName((String) keyClassName[0]);
                    byte[] keyMethodFlags = {1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1, 0, 1, 1};
                    int[] keyMethodParams = {};
                    Object[] keyMethodName = new Object[1];
                    decryptString(false, keyMethodFlags, keyMethodParams, keyMethodName);
                    int objectKey = ((Integer) keyClass.getMethod((String) keyMethodName[0], Object.class).invoke(null, this)).intValue();
                    Object seed;
                    try {
                        // The seed object comes from a one-int constructor of a class resolved at
                        // runtime; the constructor is cached under -844509085.
                        Object[] seedArgs = {169582878};
                        Object constructor = ReflectionRegistry.methodCache.get(-844509085);
                        if (constructor == null) {
                            int length = (ViewConfiguration.getTouchSlop() >> 8) + 15;
                            char key = (char) (19367 - TextUtils.getCapsMode("", 0, 0));
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            constructor = ((Class) ReflectionRegistry.resolveClass(length, key,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 828))
                                    .getDeclaredConstructor(int.class);
                            ReflectionRegistry.methodCache.put(-844509085, constructor);
                        }
                        seed = ((Constructor) constructor).newInstance(seedArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    state = ReflectiveCaller.createState(objectKey, seed, -1528867499);
                    float minVolume = AudioTrack.getMinVolume();
                    Class holder = (Class) ReflectionRegistry.resolveClass((minVolume
                            > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18,
                            (char) (ViewConfiguration.getTouchSlop() >> 8),
                            ExpandableListView.getPackedPositionGroup(0L) + 843);
                    byte base = lookup[33];
                    byte negated = (byte) -base;
                    Object[] fieldName = new Object[1];
                    decodeLookupName(negated, (byte) (negated - 1), (byte) -base, fieldName);
                    // Storing the state in the shared static field lets later calls take the
                    // cached path.
                    holder.getField((String) fieldName[0]).set(null, state);
                    long now;
                    try {
                        byte[] sourceFlags = {};
                        int[] sourceParams = {};
                        Object[] sourceName = new Object[1];
                        decryptString(true, sourceFlags, sourceParams, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        byte[] getterFlags = {};
                        int[] getterParams = {};
                        Object[] getterName = new Object[1];
                        decryptString(false, getterFlags, getterParams, getterName);
                        now = ((Long) sourceClass.getDeclaredMethod((String) getterName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    int length = 18 - (ViewConfiguration.getScrollBarSize() >> 8);
                    char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class stampHolder = (Class) ReflectionRegistry.resolveClass(length,
                            key, (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 843);
                    byte first = (byte) (lookup[33] + 1);
                    byte second = (byte) first;
                    Object[] stampName = new Object[1];
                    decodeLookupName(first, second, (byte) second, stampName);
                    // The stamp is written only after the state field, so if a step in between
                    // throws, the old stamp stays and the next call rebuilds again.
                    stampHolder.getField((String) stampName[0]).set(null, stamp);
                }
                // The first int of state[1] must equal the first int of state[0]; on a mismatch
                // the call ends with a NullPointerException before any clone is made.
                int expected = ((int[]) state[1])[0];
                if (((int[]) state[0])[0] != expected) {
                    throw null;
                }
                int checkNext = GenericJson.stateA + 57;
                stateB = checkNext % 128;
                int checkParity = checkNext % 2;
                // On this final pass the slot from state[2] replaces the fixed constant used in
                // the cached path.
                int slot = ((int[]) state[2])[0];
                try {
                    Object[] indexArgs = new Object[3];
                    indexArgs[2] = 11;
                    indexArgs[1] = 0;
                    indexArgs[0] = slot;
                    Object indexMethod = ReflectionRegistry.methodCache.get(-1841932545);
                    if (indexMethod == null) {
                        Class indexHolder = (Class) ReflectionRegistry.resolveClass(17
                                - TextUtils.lastIndexOf("", '0', 0), (char) (Color.rgb(0, 0, 0) + 16777216),
                                Color.green(0) + 843);
                        byte first = (byte) (lookup[33] + 1);
                        byte second = (byte) first;
                        Object[] methodName = new Object[1];
                        decodeLookupName(first, second, (byte) second, methodName);
                        indexMethod = indexHolder.getMethod((String) methodName[0], int.class, int.class, int.class);
                        ReflectionRegistry.methodCache.put(-1841932545, indexMethod);
                    }
                    int position = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                    Object[] setArgs = new Object[2];
                    setArgs[1] = position;
                    setArgs[0] = state;
                    Object setMethod = ReflectionRegistry.methodCache.get(787437565);
                    if (setMethod == null) {
                        int length = 17 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char key = (char) KeyEvent.normalizeMetaState(0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        setMethod = ((Class) ReflectionRegistry.resolveClass(length, key,
                                2350
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                                .getMethod("setObjects", Object[].class, int.class);
                        ReflectionRegistry.methodCache.put(787437565, setMethod);
                    }
                    ((Method) setMethod).invoke(null, setArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                // Reached only after the setObjects call succeeds; it clones through clone_2,
                // which calls the superclass copy and not this override.
                return clone_2();
            }
            // Method.invoke wraps target exceptions, so the cause, when present, is the exception
            // the invoked code actually threw.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the scrambled character table into out[0]
    private static void decryptString(boolean reverse, byte[] flags, int[] params, Object[] out) {
        // params holds start, length, shift and rotation in positions 0 to 3.
        try {
            int i = 2 % 2;
            CharCursor cursor = new CharCursor();
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = GenericJson.scrambledChars;
            Throwable failure;
            failed: {
                // When the table is non-null, the whole table is mapped char by char through a
                // method cached under 1035037567 before any slicing.
                if (source != null) {
                    int count = source.length;
                    char[] unscrambled = new char[count];
                    int next = cursorA + 9;
                    cursorB = next % 128;
                    int parity = next % 2;
                    for (int index = 0; index < count; index++) {
                        char value = source[index];
                        char charValue;
                        try {
                            Object[] args = {(int) value};
                            Object method = ReflectionRegistry.methodCache.get(1035037567);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                float maxVolume = AudioTrack.getMaxVolume();
                                float otherMaxVolume = AudioTrack.getMaxVolume();
                                Class holder = (Class) ReflectionRegistry.resolveClass((scrollFriction
                                        > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 23,
                                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                        2056 - (otherMaxVolume > 0.0F ? 1 : otherMaxVolume == 0.0F ? 0 : -1));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                // The method name comes from decodeFieldName with seeds 0, 0x34
                                // and 0.
                                decodeFieldName(zero, (byte) (zero | 0x34), zero, name);
                                method = holder.getMethod((String) name[0], int.class);
                                ReflectionRegistry.methodCache.put(1035037567, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        unscrambled[index] = charValue;
                    }
                    int after = cursorA + 11;
                    cursorB = after % 128;
                    int afterParity = after % 2;
                    source = unscrambled;
                }
                // Copies the slice [start, start + length) of the mapped table; start + length
                // must not exceed the table length.
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                // Each flag picks one of two reflective two-int methods, which get the current
                // char and the previous output char; previous starts at '\0', so every output char
                // depends on the one before it.
                if (flags != null) {
                    char[] mixed = new char[length];
                    cursor.position = 0;
                    char previous = '\0';
                    while (true) {
                        if (cursor.position >= length) {
                            chars = mixed;
                            break;
                        }
                        int step = cursorB + 109;
                        cursorA = step % 128;
                        int stepParity = step % 2;
                        if (flags[cursor.position] == 1) {
                            int target = cursor.position;
                            char current = chars[cursor.position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionRegistry.methodCache.get(-399942391);
                                if (method == null) {
                                    Class holder = (Class) ReflectionRegistry.resolveClass(KeyEvent.normalizeMetaState(0)
                                            + 24, (char) View.resolveSizeAndState(0, 0, 0),
                                            TextUtils.lastIndexOf("", '0', 0) + 2056);
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeFieldName(zero, (byte) (zero | 0x37), zero, name);
                                    method = holder.getMethod((String) name[0], int.class, int.class);
                                    ReflectionRegistry.methodCache.put(-399942391,
                                            method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // This branch throws directly, not through failed, but the outer
                                // catch still sends the cause or the throwable through rethrow, as
                                // the other branch does.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            mixed[target] = charValue;
                        } else {
                            int target = cursor.position;
                            char current = chars[cursor.position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionRegistry.methodCache.get(287972196);
                                if (method == null) {
                                    int classLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                                    char classKey = (char) (41809 - Drawable.resolveOpacity(0, 0));
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class holder = (Class) ReflectionRegistry.resolveClass(classLength,
                                            classKey, 1067 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeFieldName(zero, (byte) (zero | 0x39), zero, name);
                                    method = holder.getMethod((String) name[0], int.class, int.class);
                                    ReflectionRegistry.methodCache.put(287972196,
                                            method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            mixed[target] = charValue;
                        }
                        // The char just produced becomes the previous input for the next position,
                        // so positions must be processed in order.
                        previous = mixed[cursor.position];
                        try {
                            // The cursor is passed twice to a reflective method cached under
                            // -1967711822; nothing else in this loop changes cursor.position, so
                            // the loop test depends on that call.
                            Object[] args = {cursor, cursor};
                            Object method = ReflectionRegistry.methodCache.get(-1967711822);
                            if (method == null) {
                                Class holder = (Class) ReflectionRegistry.resolveClass(20
                                        - (KeyEvent.getMaxKeyCode() >> 16), (char) View.MeasureSpec.getSize(0),
                                        AndroidCharacter.getMirror('0') + 664);
                                byte zero = (byte) 0;
                                byte otherZero = (byte) zero;
                                Object[] name = new Object[1];
                                decodeFieldName(zero, otherZero, (byte) otherZero, name);
                                method = holder.getMethod((String) name[0], Object.class, Object.class);
                                ReflectionRegistry.methodCache.put(-1967711822, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                }
                // Rotates left by rotation, for example "abcde" with rotation 2 gives split 3 and
                // becomes "cdeab"; rotation must not exceed length, or split goes negative.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reverses the whole array, so "cdeab" becomes "baedc"; this runs after the
                // rotation, so the order matters.
                if (reverse) {
                    int step = cursorA + 23;
                    cursorB = step % 128;
                    int stepParity = step % 2;
                    char[] reversed = new char[length];
                    cursor.position = 0;
                    while (cursor.position < length) {
                        reversed[cursor.position] = chars[length - cursor.position - 1];
                        cursor.position++;
                    }
                    chars = reversed;
                }
                // Lowers every char by the shift amount, for example 'd' (100) with shift 3
                // becomes 'a' (97).
                if (shift > 0) {
                    int step = cursorA + 47;
                    cursorB = step % 128;
                    int stepParity = step % 2;
                    cursor.position = 0;
                    while (cursor.position < length) {
                        chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
                        cursor.position++;
                    }
                }
                // The result reflects the fixed order: map the table, slice, chain-mix, rotate,
                // reverse, shift.
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns clone_2's copy directly and skips the state check in clone_3.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        int i = 2 % 2;
        int next = stateA + 53;
        stateB = next % 128;
        GenericJson json;
        if (next % 2 == 0) {
            json = clone_2();
            int unused = 92 / 0;
        } else {
            json = clone_2();
        }
        int after = stateA + 25;
        stateB = after % 128;
        int parity = after % 2;
        return json;
    }

    /**
     * Covariant bridge that returns the GenericJson produced by set.
     */
    @Override
    public GenericData set_3(String fieldName, Object value) {
        int i = 2 % 2;
        int next = stateB + 55;
        stateA = next % 128;
        int parity = next % 2;
        GenericJson json = set(fieldName, value);
        if (parity != 0) {
            int unused = 34 / 0;
        }
        int after = stateA + 11;
        stateB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return json;
    }

    /**
     * Returns the factory given to setFactory, or null if none was set.
     */
    public final JsonFactory getFactory() {
        int i = 2 % 2;
        int next = stateB + 5;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return jsonFactory;
    }

    /**
     * Sets the factory that toString and toPrettyString use; passing null restores GenericData's
     * text form.
     */
    public final void setFactory(JsonFactory jsonFactory) {
        int i = 2 % 2;
        int next = stateA + 27;
        int mirror = stateB = next % 128;
        int parity = next % 2;
        this.jsonFactory = jsonFactory;
        int after = mirror + 29;
        stateA = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * With a factory, the JSON text comes from jsonFactory.toString(this), and an IOException is
     * rethrown unchecked through Throwables.propagate; without one, GenericData's toString is
     * used.
     */
    @Override
    public String toString() {
        int i = 2 % 2;
        JsonFactory jsonFactory = this.jsonFactory;
        if (jsonFactory != null) {
            int next = stateA + 71;
            stateB = next % 128;
            int parity = next % 2;
            String json;
            try {
                json = jsonFactory.toString(this);
            } catch (IOException e) {
                throw Throwables.propagate(e);
            }
            int after = stateB + 23;
            stateA = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
            return json;
        }
        return super.toString();
    }

    /**
     * Like toString, but uses the factory's pretty form and lets an IOException propagate as
     * declared.
     */
    public String toPrettyString() throws IOException {
        int i = 2 % 2;
        JsonFactory jsonFactory = this.jsonFactory;
        if (jsonFactory != null) {
            int next = stateA + 5;
            stateB = next % 128;
            int parity = next % 2;
            String prettyString = jsonFactory.toPrettyString(this);
            int after = stateA + 79;
            stateB = after % 128;
            int afterParity = after % 2;
            return prettyString;
        }
        String plainString = super.toString();
        int next = stateA + 13;
        stateB = next % 128;
        if (next % 2 == 0) {
            int unused = 46 / 0;
        }
        return plainString;
    }

    /**
     * Calls GenericData's clone_3, not this class's override, so cloning does not re-enter the
     * state check; the cast relies on the superclass returning an object of this runtime class.
     */
    public GenericJson clone_2() {
        int i = 2 % 2;
        int next = stateB + 109;
        stateA = next % 128;
        int parity = next % 2;
        GenericJson genericJson = (GenericJson) super.clone_3();
        int after = stateB + 49;
        stateA = after % 128;
        if (after % 2 != 0) {
            int unused = 91 / 0;
        }
        return genericJson;
    }

    /**
     * Stores the value through GenericData.set_3 and casts the result so calls can chain as
     * GenericJson.
     */
    public GenericJson set(String fieldName, Object value) {
        int i = 2 % 2;
        int next = stateA + 115;
        stateB = next % 128;
        int parity = next % 2;
        GenericJson genericJson = (GenericJson) super.set_3(fieldName, value);
        if (parity == 0) {
            throw null;
        }
        return genericJson;
    }

    // Builds a lookup name from the lookup byte table into out[0]
    private static void decodeLookupName(short valueSeed, int lengthSeed, short indexSeed, Object[] out) {
        // Reading starts at indexSeed * 16 + 4, the first byte is 117 - valueSeed * 12, and the
        // output holds lengthSeed * 4 + 17 bytes, which must be positive; for example, seeds of 1
        // give index 20, first byte 105 and 21 bytes.
        int index = indexSeed * 16 + 4;
        int value = 117 - valueSeed * 12;
        int scaled = lengthSeed * 4;
        byte[] source = lookupBytes;
        byte[] result = new byte[scaled + 17];
        int last = scaled + 16;
        int count;
        if (source == null) {
            value = value + index - 1;
            index++;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            result[count] = (byte) value;
            // The loop stops right after writing index last, so it reads last table bytes; each
            // later byte equals the previous byte plus the table delta minus 1.
            if (count == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into
                // the char with that unsigned value.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[index];
            count++;
            value = value + delta - 1;
            index++;
        }
    }

    // Builds a member name from the field name byte table into out[0]
    private static void decodeFieldName(byte lengthSeed, int valueSeed, byte indexSeed, Object[] out) {
        // The output length is 1 - lengthSeed * 2, so lengthSeed 0 gives one byte and the table is
        // never read, while lengthSeed -1 gives three bytes read from source[index] and
        // source[index + 1].
        int index = indexSeed * 2 + 4;
        int length = 1 - lengthSeed * 2;
        int value = valueSeed + 65;
        byte[] source = fieldNameBytes;
        byte[] result = new byte[length];
        int count = 0;
        if (source == null) {
            value += -length;
            index++;
        }
        while (true) {
            result[count] = (byte) value;
            if (++count == length) {
                out[0] = new String(result, 0);
                return;
            }
            // Each later byte equals the previous byte minus the table entry, with byte overflow
            // wrapping when stored.
            value += -source[index];
            index++;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked, so a checked throwable escapes without a
        // throws clause; the RuntimeException return type lets callers write throw rethrow(x) so
        // the compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
