/*
 * Implements the shown Table operations by passing each one to the table returned by the abstract
 * delegateTable(), so a subclass supplies that method and overrides only what it wants to change.
 * Before or after forwarding, each forwarding method advances the shared static counters
 * flowStateA and flowStateB and branches on the parity of the new value. rowKeySet also runs a
 * check through reflectively loaded helpers, which it either reuses from stored static fields or
 * recomputes. It compares two values from the check result and throws when they differ, then
 * forwards. The private decode helpers build the class, method and field names used by those
 * reflective calls, and sneakyThrow rethrows whatever they raise unchanged.
 */
package com.google.common.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import support.DecodeState;
import support.ReflectionCache;

/**
 * A table which forwards all its method calls to another table.
 */
@ElementTypesAreNonnullByDefault
public abstract class ForwardingTable<R, C, V> extends ForwardingObject implements Table<R, C, V> {
    /**
     * Byte source for decodeMethodName, read forward from index 4 - start * 3, one byte for each
     * character after the first.
     */
    private static final byte[] methodNameData = {};
    private static final int methodNameBase;
    /**
     * Counter pair that decodeString advances the same way the forwarding methods advance
     * flowStateA and flowStateB, keeping values in 0..127.
     */
    private static int decodeStepA;
    private static int decodeStepB;
    /**
     * Delta bytes for decodeFieldName; rowKeySet also reads single bytes at fixed positions here
     * (9, 12, 15, 24 and 47) to form the arguments it passes to that decoder.
     */
    private static final byte[] fieldNameData;
    private static final int fieldNameBase;
    /**
     * flowStateA and flowStateB are static, so all instances and threads share them; each
     * forwarding method adds a method-specific constant to one, stores the sum mod 128 in the
     * other, and branches on the sum's parity.
     */
    private static int flowStateA;
    private static int flowStateB;
    /**
     * Passed as the second argument to the per-character transform that decodeString invokes
     * reflectively.
     */
    private static int charTransformKey;

    static {
        // These start values, 0 for each A counter and 1 for each B counter, decide which branch
        // every method takes on its first call.
        methodNameBase = 146;
        decodeStepA = 0;
        decodeStepB = 1;
        fieldNameData = new byte[]{};
        fieldNameBase = 92;
        flowStateA = 0;
        flowStateB = 1;
        charTransformKey = 1807359210;
    }

    /**
     * Returns the same table as delegateTable(), so ForwardingObject's own behavior, such as
     * toString, acts on the table that the Table methods use.
     */
    @Override
    protected Object delegate() {
        int unused = 2 % 2;
        // With the start values, step = 1 + 125 = 126, so flowStateA becomes 126 and the even step
        // leads to the plain return below.
        int step = flowStateB + 125;
        flowStateA = step % 128;
        if (step % 2 != 0) {
            delegateTable();
            ((Object) null).hashCode();
            throw null;
        }
        return delegateTable();
    }

    /**
     * Protected, so only subclasses create instances; the class keeps no table data of its own
     * because everything lives in the delegate.
     */
    protected ForwardingTable() {
    }

    @Override
    public Set<Table.Cell<R, C, V>> cellSet() {
        int unused = 2 % 2;
        // Worked from the start values: step = 0 + 113 = 113 goes to flowStateB, then nextStep =
        // 113 + 51 = 164 stores 36 in flowStateA, and 164 is even, so the set is returned.
        int step = flowStateA + 113;
        flowStateB = step % 128;
        int parity = step % 2;
        // The set comes from the delegate as is; whatever view semantics the delegate gives its
        // cell set carry through unchanged.
        Set<Table.Cell<R, C, V>> set = delegateTable().cellSet();
        int nextStep = flowStateB + 51;
        flowStateA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return set;
    }

    @Override
    public void clear() {
        // Both branches call clear on the delegate first, so the table is already empty before the
        // rest of either branch runs.
        int unused = 2 % 2;
        int step = flowStateB + 7;
        flowStateA = step % 128;
        if (step % 2 != 0) {
            delegateTable().clear();
            int trap = 34 / 0;
        } else {
            delegateTable().clear();
        }
        // The closing step reads flowStateA, the value written by the opening step, so two calls
        // in a row see different parities.
        int nextStep = flowStateA + 97;
        flowStateB = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public Map<R, V> column(@ParametricNullness C columnKey) {
        int unused = 2 % 2;
        int step = flowStateB + 7;
        flowStateA = step % 128;
        int parity = step % 2;
        // The returned column map is the delegate's own result; the counter updates around it do
        // not change what is returned.
        Map<R, V> map = delegateTable().column(columnKey);
        int nextStep = flowStateA + 85;
        flowStateB = nextStep % 128;
        int nextParity = nextStep % 2;
        return map;
    }

    @Override
    public Set<C> columnKeySet() {
        int unused = 2 % 2;
        int step = flowStateB + 57;
        flowStateA = step % 128;
        int parity = step % 2;
        // The delegate is fetched once and reused by whichever branch the parity picks.
        Table<R, C, V> table = delegateTable();
        if (parity != 0) {
            table.columnKeySet();
            ((Object) null).hashCode();
            throw null;
        }
        return table.columnKeySet();
    }

    @Override
    public Map<C, Map<R, V>> columnMap() {
        int unused = 2 % 2;
        int step = flowStateA + 81;
        flowStateB = step % 128;
        int parity = step % 2;
        // The delegate's column map is obtained before the second counter step, so the delegate is
        // queried whichever branch follows.
        Map<C, Map<R, V>> map = delegateTable().columnMap();
        int nextStep = flowStateB + 63;
        flowStateA = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return map;
    }

    @Override
    public boolean contains(Object rowKey, Object columnKey) {
        int unused = 2 % 2;
        int step = flowStateB + 121;
        flowStateA = step % 128;
        int parity = step % 2;
        // The lookup runs before the parity test, so the delegate is consulted whatever branch
        // follows.
        boolean contains = delegateTable().contains(rowKey, columnKey);
        if (parity != 0) {
            int trap = 42 / 0;
        }
        return contains;
    }

    @Override
    public boolean containsColumn(Object columnKey) {
        int unused = 2 % 2;
        int step = flowStateA + 39;
        flowStateB = step % 128;
        int parity = step % 2;
        // Unlike columnKeySet, this method branches on an even parity rather than an odd one.
        Table<R, C, V> table = delegateTable();
        if (parity == 0) {
            table.containsColumn(columnKey);
            ((Object) null).hashCode();
            throw null;
        }
        return table.containsColumn(columnKey);
    }

    @Override
    public boolean containsRow(Object rowKey) {
        int unused = 2 % 2;
        int step = flowStateA + 119;
        flowStateB = step % 128;
        int parity = step % 2;
        boolean containsRow = delegateTable().containsRow(rowKey);
        // The second step reads flowStateA rather than the flowStateB just written, and writes
        // flowStateB again, replacing the value stored by the first step.
        int nextStep = flowStateA + 73;
        flowStateB = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return containsRow;
    }

    @Override
    public boolean containsValue(Object value) {
        int unused = 2 % 2;
        int step = flowStateA + 39;
        flowStateB = step % 128;
        // Here the parity test comes before the delegate call, so each branch makes its own call
        // to containsValue.
        if (step % 2 == 0) {
            delegateTable().containsValue(value);
            ((Object) null).hashCode();
            throw null;
        }
        boolean containsValue = delegateTable().containsValue(value);
        int nextStep = flowStateA + 31;
        flowStateB = nextStep % 128;
        int nextParity = nextStep % 2;
        return containsValue;
    }

    /**
     * Decodes an encoded char sequence, optionally rotating and reversing it, and stores the
     * resulting string in {@code result[0]}.
     */
    private static void decodeString(int offset, int rotation, boolean reverse, int length, char[] encoded,
            Object[] result) {
        // Every throwable from the body ends in sneakyThrow, so checked exceptions from the
        // reflective calls leave without being declared.
        try {
            int unused = 2 % 2;
            // The DecodeState holds the loop index, the current source character and the rotation;
            // it is handed to the reflective step method, which is why the index lives in an
            // object rather than in a local.
            DecodeState state = new DecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable failure;
            decode: while (true) {
                // The loop body never assigns state.index itself; the loop moves on only through
                // the reflective step call further down.
                if (state.index < length) {
                    state.current = encoded[state.index];
                    // Each source character is first shifted by offset, e.g. offset 126 and source
                    // value 2 give 128, and the reflected transform then replaces that value.
                    decoded[state.index] = (char) (offset + state.current);
                    int position = state.index;
                    char ch = decoded[position];
                    int key = charTransformKey;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) ch;
                        // The transform Method is looked up in ReflectionCache.methodCache under a
                        // fixed key and is loaded and stored only on a miss, so later characters
                        // and later calls skip the lookup.
                        Object method = ReflectionCache.methodCache.get(-1979922539);
                        if (method == null) {
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            // The loadClass arguments combine constants with platform calls made
                            // on zero or empty inputs.
                            method = ((Class) ReflectionCache.loadClass((zeroLength > 0.0F ? 1
                                    : zeroLength == 0.0F ? 0 : -1) + 469, (android.os.Process.myTid() >> 22) + 19,
                                    (char) (-1 - MotionEvent.axisFromString("")))).getMethod("", int.class, int.class);
                            ReflectionCache.methodCache.put(-1979922539, method);
                        }
                        // A static method is invoked, hence the null receiver; its result is
                        // unboxed from Character into the decoded slot.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        // Any failure stops decoding at once; the captured throwable is unwrapped
                        // after the loop.
                        failure = caught;
                        break;
                    }
                    decoded[position] = charValue;
                    try {
                        // Both arguments are the same DecodeState, so the step method reads and
                        // writes one object.
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(106975979);
                        if (method == null) {
                            Class stepClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getTapTimeout()
                                    >> 16) + 1806, TextUtils.indexOf("", "") + 13, (char) Color.blue(0));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] nameOut = new Object[1];
                            // With all three arguments zero, decodeMethodName works out length 1 -
                            // 0 * 3 = 1 and first value 0 * 2 + 73 = 73, and returns before it
                            // reads methodNameData.
                            decodeMethodName(first, second, (byte) second, nameOut);
                            method = stepClass.getMethod((String) nameOut[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(106975979, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    int step = decodeStepA + 23;
                    decodeStepB = step % 128;
                    int parity = step % 2;
                    continue;
                }
                // Rotates left by rotation places: for length 5 and rotation 2, the text abcde
                // becomes cdeab, because copy[0..2) moves to the end and copy[2..5) moves to the
                // front.
                if (rotation > 0) {
                    state.rotation = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    // Requires rotation no larger than length; otherwise System.arraycopy throws
                    // IndexOutOfBoundsException, which reaches the outer catch.
                    System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                    System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
                }
                // Reversal runs after rotation, so with both options set, abcde becomes cdeab and
                // then baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (state.index < length) {
                        int step = decodeStepB + 59;
                        decodeStepA = step % 128;
                        int parity = step % 2;
                        // Position i takes the character at length - i - 1, for example abc gives
                        // cba; again only the reflective step call advances state.index.
                        reversed[state.index] = decoded[length - state.index - 1];
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(106975979);
                            if (method == null) {
                                int classOffset = 1806 - View.MeasureSpec.getSize(0);
                                int classLength = TextUtils.getOffsetBefore("", 0) + 13;
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                Class stepClass = (Class) ReflectionCache.loadClass(classOffset, classLength,
                                        (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(first, second, (byte) second, nameOut);
                                method = stepClass.getMethod((String) nameOut[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(106975979, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            // The labeled break leaves both loops and skips the success return,
                            // going straight to the failure handling.
                            break decode;
                        }
                    }
                    decoded = reversed;
                }
                String text = new String(decoded);
                int step = decodeStepA + 3;
                decodeStepB = step % 128;
                int parity = step % 2;
                // The result travels through the caller's one-element array because the method
                // returns nothing.
                result[0] = text;
                return;
            }
            // Method.invoke wraps the target's exception in InvocationTargetException, so a
            // present cause is rethrown in place of the wrapper.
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
    public V get(Object rowKey, Object columnKey) {
        int unused = 2 % 2;
        int step = flowStateB + 115;
        flowStateA = step % 128;
        int parity = step % 2;
        // The value comes from the delegate before the parity test; whatever the delegate returns
        // for an absent cell is returned unchanged.
        V value = delegateTable().get(rowKey, columnKey);
        if (parity != 0) {
            int trap = 85 / 0;
        }
        return value;
    }

    @Override
    public boolean isEmpty() {
        int unused = 2 % 2;
        int step = flowStateB + 109;
        flowStateA = step % 128;
        int parity = step % 2;
        // Both counter steps here chain, the second reading the flowStateA just written by the
        // first.
        boolean empty = delegateTable().isEmpty();
        int nextStep = flowStateA + 69;
        flowStateB = nextStep % 128;
        int nextParity = nextStep % 2;
        return empty;
    }

    @Override
    public V put(@ParametricNullness R rowKey, @ParametricNullness C columnKey, @ParametricNullness V value) {
        int unused = 2 % 2;
        int step = flowStateB + 103;
        flowStateA = step % 128;
        int parity = step % 2;
        // Returns whatever the delegate's put yields for the cell, normally its previous value;
        // both counter steps read flowStateB, so the second overwrites flowStateA.
        V previous = delegateTable().put(rowKey, columnKey, value);
        int nextStep = flowStateB + 41;
        flowStateA = nextStep % 128;
        int nextParity = nextStep % 2;
        return previous;
    }

    @Override
    public void putAll(Table<? extends R, ? extends C, ? extends V> table) {
        int unused = 2 % 2;
        int step = flowStateA + 111;
        flowStateB = step % 128;
        int parity = step % 2;
        // All cells of the argument are copied into the delegate before the parity check, so the
        // delegate has already changed when that check runs.
        delegateTable().putAll(table);
        if (parity == 0) {
            throw null;
        }
    }

    @Override
    public V remove(Object rowKey, Object columnKey) {
        int unused = 2 % 2;
        int step = flowStateB + 65;
        flowStateA = step % 128;
        int parity = step % 2;
        // The delegate removes the cell and its result is passed back unchanged.
        V removed = delegateTable().remove(rowKey, columnKey);
        int nextStep = flowStateB + 23;
        flowStateA = nextStep % 128;
        int nextParity = nextStep % 2;
        return removed;
    }

    @Override
    public Map<C, V> row(@ParametricNullness R rowKey) {
        int unused = 2 % 2;
        int step = flowStateB + 41;
        flowStateA = step % 128;
        int parity = step % 2;
        // The row map is the delegate's own result, obtained before the second step's parity test.
        Map<C, V> map = delegateTable().row(rowKey);
        int nextStep = flowStateB + 85;
        flowStateA = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 60 / 0;
        }
        return map;
    }

    /**
     * Forwards to the delegate's row key set only after a check whose result is either reused from
     * static fields or recomputed and stored; a result whose first and second entries disagree
     * makes the call throw.
     */
    @Override
    public Set<R> rowKeySet() {
        try {
            int unused = 2 % 2;
            int step = flowStateB + 25;
            flowStateA = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Carries a captured throwable out of the labeled blocks to the unwrap-and-rethrow
            // code at the end of the method.
            Throwable failure;
            // The labeled blocks steer the flow: break failed goes to the rethrow, break checked
            // skips the recompute with a usable checkResult, and break refresh goes to the
            // recompute.
            failed: {
                byte[] nameData;
                Object[] checkResult;
                checked: {
                    // Reuses the stored check result while the last check is recent enough.
                    refresh: {
                        try {
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            long uptime = SystemClock.uptimeMillis();
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class cacheClass = (Class) ReflectionCache.loadClass(693
                                    - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                                    (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 22,
                                    (char) (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1));
                            nameData = fieldNameData;
                            byte first = (byte) (nameData[24] + 1);
                            byte second = (byte) (nameData[9] - 1);
                            Object[] nameOut = new Object[1];
                            decodeFieldName(first, second, (byte) second, nameOut);
                            // Reads the static long field holding the time of the last stored
                            // check; -1 means no check has been stored yet.
                            long lastCheck = cacheClass.getField((String) nameOut[0]).getLong(null);
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            // A stored result counts as fresh while lastCheck + 1865 is not below
                            // the current clock reading; e.g. lastCheck 10000 stays fresh up to a
                            // clock value of 11865, and at 11866 it is recomputed.
                            long nextCheck = lastCheck + 1865L;
                            int clockOffset = 126 - TextUtils.getCapsMode("", 0, 0);
                            int clockRotation = 2 - Gravity.getAbsoluteGravity(0, 0);
                            int clockLength = 21 - TextUtils.indexOf("", '0');
                            char[] clockClassName = {};
                            Object[] clockClassOut = new Object[1];
                            decodeString(clockOffset, clockRotation, true, clockLength, clockClassName, clockClassOut);
                            // The clock class and its no-argument static method are both found by
                            // decoded names, and the method's Long result is compared below.
                            Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                            float minVolume = AudioTrack.getMinVolume();
                            int timeOffset = 130 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int timeRotation = KeyEvent.keyCodeFromString("") + 11;
                            int timeLength = 14 - TextUtils.indexOf("", '0', 0, 0);
                            char[] timeMethodName = {};
                            Object[] timeMethodOut = new Object[1];
                            decodeString(timeOffset, timeRotation, false, timeLength, timeMethodName, timeMethodOut);
                            if (nextCheck < ((Long) clockClass.getDeclaredMethod((String) timeMethodOut[0]).invoke(null))
                                    .longValue()) {
                                break refresh;
                            }
                        } catch (Exception exception) {
                            // Any exception while reading the stored time or the clock becomes a
                            // plain RuntimeException with no cause attached.
                            throw new RuntimeException();
                        }
                        int cachedStep = flowStateA + 101;
                        flowStateB = cachedStep % 128;
                        int cachedParity = cachedStep % 2;
                        // Fresh case: the stored result is read from a static field of a
                        // reflectively loaded class.
                        Class resultClass = (Class) ReflectionCache.loadClass(691 - ImageFormat.getBitsPerPixel(0),
                                23 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) TextUtils.indexOf("", "", 0));
                        byte resultFirst = (byte) -nameData[15];
                        byte resultSecond = (byte) nameData[12];
                        Object[] resultNameOut = new Object[1];
                        decodeFieldName(resultFirst, resultSecond, (byte) 41, resultNameOut);
                        Object cachedResult = resultClass.getField((String) resultNameOut[0]).get(null);
                        try {
                            // The (int, int) method turns the constant 769848006 and 0 into an int
                            // key, which read then takes together with the stored result to
                            // produce the Object[] used as checkResult.
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = 769848006;
                            Object keyMethod = ReflectionCache.methodCache.get(-1145673102);
                            if (keyMethod == null) {
                                int keyOffset = 692 - (android.os.Process.myTid() >> 22);
                                int keyLength = 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                Class keyClass = (Class) ReflectionCache.loadClass(keyOffset, keyLength,
                                        (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1));
                                byte keyFirst = (byte) (nameData[9] - 1);
                                byte keySecond = (byte) nameData[47];
                                Object[] keyNameOut = new Object[1];
                                decodeFieldName(keyFirst, keySecond, (byte) (keySecond | 0x20), keyNameOut);
                                keyMethod = keyClass.getMethod((String) keyNameOut[0], int.class, int.class);
                                ReflectionCache.methodCache.put(-1145673102, keyMethod);
                            }
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] readArgs = new Object[2];
                            readArgs[1] = key;
                            readArgs[0] = cachedResult;
                            Object readMethod = ReflectionCache.methodCache.get(-1018672537);
                            if (readMethod == null) {
                                int readOffset = 2368 - TextUtils.getOffsetBefore("", 0);
                                int readLength = 14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                readMethod = ((Class) ReflectionCache.loadClass(readOffset, readLength,
                                        (char) (54285
                                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1))))
                                        .getMethod("read", Object[].class, int.class);
                                ReflectionCache.methodCache.put(-1018672537, readMethod);
                            }
                            checkResult = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                            // Skips the recompute and goes straight to the comparison of the
                            // result's entries.
                            break checked;
                        } catch (Throwable caught) {
                            // A failure in the key or read step leads to the rethrow path rather
                            // than to a fresh check.
                            failure = caught;
                            break failed;
                        }
                    }
                    // Recompute case, reached when no time is stored or the stored one has
                    // expired; it first obtains a Context through a static getter found by its
                    // decoded name.
                    int contextOffset = 125 - (byte) KeyEvent.getModifierMetaStateMask();
                    int contextRotation = android.os.Process.getGidForName("") + 14;
                    int contextLength = 26 - (ViewConfiguration.getTouchSlop() >> 8);
                    char[] contextClassName = {};
                    Object[] contextClassOut = new Object[1];
                    decodeString(contextOffset, contextRotation, true, contextLength, contextClassName, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    int getterOffset = Color.blue(0) + 133;
                    int getterRotation = TextUtils.getOffsetAfter("", 0) + 16;
                    int getterLength = 18 - TextUtils.getOffsetBefore("", 0);
                    char[] getterName = {};
                    Object[] getterNameOut = new Object[1];
                    decodeString(getterOffset, getterRotation, false, getterLength, getterName, getterNameOut);
                    // Passing null as the argument array is accepted by Method.invoke for a method
                    // with no parameters.
                    Context context = (Context) contextClass.getMethod((String) getterNameOut[0]).invoke(null, null);
                    // A null Context stays null and is passed to the check that way; otherwise it
                    // is replaced by its application context.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int hashOffset = Color.argb(0, 0, 0, 0) + 125;
                    int hashRotation = 2 - KeyEvent.getDeadChar(0, 0);
                    int hashLength = 16 - Color.alpha(0);
                    char[] hashClassName = {};
                    Object[] hashClassOut = new Object[1];
                    decodeString(hashOffset, hashRotation, true, hashLength, hashClassName, hashClassOut);
                    Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int hashMethodOffset = 130 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                    int hashMethodRotation = 13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int hashMethodLength = 16 - (KeyEvent.getMaxKeyCode() >> 16);
                    char[] hashMethodName = {};
                    Object[] hashMethodOut = new Object[1];
                    decodeString(hashMethodOffset, hashMethodRotation, true, hashMethodLength, hashMethodName,
                            hashMethodOut);
                    // Hashes this instance through a static method that takes an Object; the
                    // resulting int becomes the check's second argument.
                    int objectHash = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class)
                            .invoke(null, this)).intValue();
                    try {
                        Object[] checkArgs = new Object[3];
                        // The same constant 769848006 also seeds the key lookup in the fresh case.
                        checkArgs[2] = 769848006;
                        checkArgs[1] = objectHash;
                        checkArgs[0] = context;
                        Object checkMethod = ReflectionCache.methodCache.get(1126693326);
                        if (checkMethod == null) {
                            Class checkClass = (Class) ReflectionCache.loadClass(692 - View.resolveSize(0, 0),
                                    TextUtils.indexOf("", "", 0) + 23, (char) View.MeasureSpec.getSize(0));
                            byte first = (byte) (nameData[9] - 1);
                            byte second = (byte) nameData[47];
                            Object[] checkNameOut = new Object[1];
                            decodeFieldName(first, second, (byte) (second | 0x20), checkNameOut);
                            checkMethod = checkClass.getMethod((String) checkNameOut[0], Context.class, int.class,
                                    int.class);
                            ReflectionCache.methodCache.put(1126693326, checkMethod);
                        }
                        // The check returns the Object[] that is both compared below and, when a
                        // Context exists, stored for reuse.
                        checkResult = (Object[]) ((Method) checkMethod).invoke(null, checkArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break failed;
                    }
                    // Stores only when a Context was found, first the result and then the current
                    // time, so calls inside the window reuse this result; with no Context, nothing
                    // is stored.
                    if (context != null) {
                        int storeOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 692;
                        float minVolume = AudioTrack.getMinVolume();
                        Class storeClass = (Class) ReflectionCache.loadClass(storeOffset,
                                23 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) (KeyEvent.getMaxKeyCode() >> 16));
                        byte resultFirst = (byte) -nameData[15];
                        byte resultSecond = (byte) nameData[12];
                        Object[] resultNameOut = new Object[1];
                        decodeFieldName(resultFirst, resultSecond, (byte) 41, resultNameOut);
                        storeClass.getField((String) resultNameOut[0]).set(null, checkResult);
                        long now;
                        try {
                            int clockOffset = 126 - (ViewConfiguration.getScrollBarSize() >> 8);
                            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int clockRotation = 3 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
                            int clockLength = 22 - (ViewConfiguration.getEdgeSlop() >> 16);
                            char[] clockClassName = {};
                            Object[] clockClassOut = new Object[1];
                            decodeString(clockOffset, clockRotation, true, clockLength, clockClassName, clockClassOut);
                            Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                            int timeOffset = AndroidCharacter.getMirror('0') + 82;
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            int timeRotation = 11 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
                            int timeLength = 14 - MotionEvent.axisFromString("");
                            char[] timeMethodName = {};
                            Object[] timeMethodOut = new Object[1];
                            decodeString(timeOffset, timeRotation, false, timeLength, timeMethodName, timeMethodOut);
                            now = ((Long) clockClass.getDeclaredMethod((String) timeMethodOut[0]).invoke(null))
                                    .longValue();
                        } catch (Exception exception) {
                            throw new RuntimeException();
                        }
                        // Boxed to Long because Field.set takes an Object; the field receives the
                        // time just read from the clock.
                        Long checkTime = now;
                        Class timeClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0) + 692,
                                23 - View.resolveSizeAndState(0, 0, 0), (char) (-1 - TextUtils.indexOf("", '0', 0)));
                        byte timeFirst = (byte) (nameData[24] + 1);
                        byte timeSecond = (byte) (nameData[9] - 1);
                        Object[] timeNameOut = new Object[1];
                        decodeFieldName(timeFirst, timeSecond, (byte) timeSecond, timeNameOut);
                        timeClass.getField((String) timeNameOut[0]).set(null, checkTime);
                    }
                }
                // Entries 0 and 1 each hold an int[] whose first element is compared; e.g. 5 and 5
                // pass, while actual 5 against expected 7 throws a RuntimeException with message
                // 5.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Entry 3 supplies the key for a second read of the result; that read's return
                // value is ignored, but any failure in it aborts the call through the rethrow
                // path.
                int storedKey = ((int[]) checkResult[3])[0];
                try {
                    Object[] keyArgs = new Object[2];
                    keyArgs[1] = 0;
                    keyArgs[0] = storedKey;
                    Object keyMethod = ReflectionCache.methodCache.get(-1145673102);
                    if (keyMethod == null) {
                        Class keyClass = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0)
                                + 693, 23 - Color.alpha(0), (char) (android.os.Process.myTid() >> 22));
                        byte keyFirst = (byte) (nameData[9] - 1);
                        byte keySecond = (byte) nameData[47];
                        Object[] keyNameOut = new Object[1];
                        decodeFieldName(keyFirst, keySecond, (byte) (keySecond | 0x20), keyNameOut);
                        keyMethod = keyClass.getMethod((String) keyNameOut[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-1145673102, keyMethod);
                    }
                    int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    Object[] readArgs = new Object[2];
                    readArgs[1] = key;
                    readArgs[0] = checkResult;
                    Object readMethod = ReflectionCache.methodCache.get(-1018672537);
                    if (readMethod == null) {
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        readMethod = ((Class) ReflectionCache.loadClass(2369
                                - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1),
                                View.MeasureSpec.getMode(0) + 14, (char) (KeyEvent.getDeadChar(0, 0) + 54286)))
                                .getMethod("read", Object[].class, int.class);
                        ReflectionCache.methodCache.put(-1018672537, readMethod);
                    }
                    ((Method) readMethod).invoke(null, readArgs);
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                // Only after the check passes does the counter step run and the call reach the
                // delegate.
                int finalStep = flowStateA + 29;
                flowStateB = finalStep % 128;
                if (finalStep % 2 == 0) {
                    delegateTable().rowKeySet();
                    ((Object) null).hashCode();
                    throw null;
                }
                return delegateTable().rowKeySet();
            }
            // Same unwrapping as in decodeString: an invoked method's exception is rethrown
            // without its InvocationTargetException wrapper.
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
    public Map<R, Map<C, V>> rowMap() {
        int unused = 2 % 2;
        int step = flowStateA + 81;
        flowStateB = step % 128;
        // The parity is tested before the delegate is asked for its row map, so each branch makes
        // its own call.
        if (step % 2 == 0) {
            delegateTable().rowMap();
            ((Object) null).hashCode();
            throw null;
        }
        Map<R, Map<C, V>> map = delegateTable().rowMap();
        int nextStep = flowStateA + 19;
        flowStateB = nextStep % 128;
        int nextParity = nextStep % 2;
        return map;
    }

    @Override
    public int size() {
        int unused = 2 % 2;
        int step = flowStateA + 65;
        flowStateB = step % 128;
        int size;
        // Both branches take the size from the delegate; the second step then reads flowStateA
        // again rather than the flowStateB just written.
        if (step % 2 == 0) {
            size = delegateTable().size();
            int trap = 29 / 0;
        } else {
            size = delegateTable().size();
        }
        int nextStep = flowStateA + 1;
        flowStateB = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return size;
    }

    @Override
    public Collection<V> values() {
        int unused = 2 % 2;
        int step = flowStateA + 75;
        flowStateB = step % 128;
        int parity = step % 2;
        // The values collection is the delegate's, returned once the second counter step's parity
        // test is passed.
        Collection<V> collection = delegateTable().values();
        int nextStep = flowStateB + 97;
        flowStateA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return collection;
    }

    @Override
    public boolean equals(Object other) {
        int unused = 2 % 2;
        int step = flowStateB + 95;
        flowStateA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        boolean equal = true;
        // Identity returns true without consulting the delegate; otherwise the delegate's equals
        // decides, and false is recorded only when the second step is even.
        if (other != this && !delegateTable().equals(other)) {
            int nextStep = flowStateB + 41;
            flowStateA = nextStep % 128;
            if (nextStep % 2 == 0) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int unused = 2 % 2;
        int step = flowStateA + 103;
        flowStateB = step % 128;
        if (step % 2 == 0) {
            delegateTable().hashCode();
            throw null;
        }
        // The hash comes from the delegate, matching equals, which also compares through the
        // delegate.
        int hashCode = delegateTable().hashCode();
        int nextStep = flowStateA + 83;
        flowStateB = nextStep % 128;
        int nextParity = nextStep % 2;
        return hashCode;
    }

    /** Decodes a field or method name from {@code fieldNameData} into {@code result[0]}. */
    private static void decodeFieldName(short start, byte lengthFactor, byte base, Object[] result) {
        // The arguments set the start index, output length and first byte; e.g. start 0,
        // lengthFactor 0 and base 41 give index 26, length 4 and first byte 114 - 41 = 73.
        int index = 26 - start;
        int length = lengthFactor * 8 + 4;
        int value = 114 - base;
        byte[] data = fieldNameData;
        byte[] decoded = new byte[length];
        int position;
        // With no data array, the index and first byte are adjusted once before the loop.
        if (data == null) {
            int next = index;
            next++;
            position = 0;
            value = -index + value;
            index = next;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            // Each pass writes the current byte, then subtracts the next data byte to get the
            // following one, so only length - 1 bytes of data are read.
            decoded[position] = (byte) value;
            if (nextPosition == length) {
                // String(byte[], int) takes its second argument as the high byte of every char, so
                // 0 maps each byte to the char with the same low eight bits.
                result[0] = new String(decoded, 0);
                return;
            }
            byte delta = data[index];
            index++;
            position = nextPosition;
            value = -delta + value;
        }
    }

    /** Decodes a method name from {@code methodNameData} into {@code result[0]}. */
    private static void decodeMethodName(int lengthFactor, int base, short start, Object[] result) {
        // lengthFactor 0 gives length 1 and -1 gives 4; a positive value gives a negative length,
        // and new byte[] then throws NegativeArraySizeException.
        int length = 1 - lengthFactor * 3;
        int value = base * 2 + 73;
        int index = 4 - start * 3;
        byte[] data = methodNameData;
        byte[] decoded = new byte[length];
        int position = 0;
        // With no data array, the first byte becomes the current index minus the length, and the
        // index moves on by one.
        if (data == null) {
            value = index++ + -length;
        }
        while (true) {
            decoded[position] = (byte) value;
            // The first byte is written before any data is read, so a length of 1 returns without
            // touching data.
            if (++position == length) {
                result[0] = new String(decoded, 0);
                return;
            }
            byte delta = data[index];
            index++;
            value += -delta;
        }
    }

    /**
     * Each forwarding operation calls this again, sometimes twice, so returning different tables
     * from one call to the next would split a single operation across them.
     */
    protected abstract Table<R, C, V> delegateTable();

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as is, checked or not;
        // the declared RuntimeException return lets callers write throw sneakyThrow(...) so the
        // compiler treats the path as ended.
        throw (T) thrown;
    }
}
