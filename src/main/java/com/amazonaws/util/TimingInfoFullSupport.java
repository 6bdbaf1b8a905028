/*
 * Extends TimingInfo to keep named lists of child timings and named counters alongside the start
 * and end times given to the constructor. isValidPerfMetric appends a child to its name's list and
 * updateDrmInitData overwrites a counter. setObjects adds one to a counter, but first obtains a
 * state array from a static field of a reflectively looked-up class, rebuilding it and rewriting a
 * stored timestamp when that stamp is -1 or too old. The private helpers build class and member
 * names from the static tables for those lookups, and sneakyThrow rethrows any failure unchanged.
 */
package com.amazonaws.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.amazonaws.logging.LogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import internal.getHttpHeaderBytes;
import internal.lambdatoImmutableListMultimap17;

class TimingInfoFullSupport extends TimingInfo {
    /**
     * Source characters for decodeChars, read from a start offset; start plus count must stay
     * within its length.
     */
    private static char[] charTable;
    /**
     * Passed unchanged to the per-character transform in decodeChars.
     */
    private static long seed;
    /**
     * Child timings per name; entries are added only by isValidPerfMetric and kept in call order.
     */
    private final Map<String, List<TimingInfo>> subMeasurements = new HashMap();
    /**
     * Counters per name, overwritten by updateDrmInitData and incremented by setObjects; both
     * store Long values.
     */
    private final Map<String, Number> counts = new HashMap();
    public static final int keyE;
    /**
     * Supplies both the argument bytes that setObjects passes to decodeString and the step values
     * that decodeString adds up.
     */
    public static final byte[] tableA;
    public static final int keyB;
    /**
     * Step values that decodeBytes adds to its running byte value.
     */
    public static final byte[] tableD;

    static {
        tableD = new byte[]{};
        keyE = 40;
        tableA = new byte[]{};
        keyB = 54;
        charTable = new char[]{};
        seed = 3478021071585251168L;
    }

    /**
     * Forwards both times to TimingInfo with null as its third argument.
     */
    TimingInfoFullSupport(Long startTimeNanoIn, long endTimeNanoIn) {
        super(startTimeNanoIn, endTimeNanoIn, null);
    }

    @Override
    public final void isValidPerfMetric(String str, TimingInfo timingInfo) {
        // The list for a name is created on first use, so repeated names collect into one list.
        List list = this.subMeasurements.get(str);
        if (list == null) {
            list = new ArrayList();
            this.subMeasurements.put(str, list);
        }

        // A child whose isValidPerfMetric field is null is not stored; a message naming the key is
        // logged instead.
        if (timingInfo.isValidPerfMetric != null) {
            list.add(timingInfo);
        } else {
            LogFactory.isLastSampleQueued(getClass()).isValidPerfMetric("Skip submeasurement timing info with no end time for ".concat(String.valueOf(str)));
        }

    }

    @Override
    public final void updateDrmInitData(String str, long j) {
        // Replaces any earlier value for the name.
        this.counts.put(str, Long.valueOf(j));
    }

    /**
     * Finds the shared state array (reused while its stamp is fresh, rebuilt otherwise), compares
     * two entries of it, then raises this name's counter by one.
     */
    @Override
    public final void setObjects(String str) {
        try {
            int initialCount;
            Object[] state;
            resolved: {
                refresh: {
                    try {
                        float length = PointF.length(0.0F, 0.0F);
                        // Set before any branch so the counter step at the end always has a start
                        // value for names with no entry.
                        initialCount = 0;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // The library calls on zero or empty inputs here only supply small values
                        // folded into the lookup arguments.
                        Class holderClass = (Class) lambdatoImmutableListMultimap17.isLastSampleQueued((char) (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)), 155 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)), 14 - TextUtils.indexOf("", '0', 0));

                        long timestamp = holderClass.getField(decodeString(tableA[12], (byte) tableA[12], tableA[10])).getLong(null);
                        // A stamp of -1 leaves the check and goes straight to rebuilding the
                        // state.
                        if (timestamp == -1L) {
                            break refresh;
                        }

                        int classStart = View.resolveSize(0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        char classKey = (char) (62513 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)));
                        int classCount = 22 - Color.green(0);
                        Class<?> clockClass = Class.forName(decodeChars(classStart, classKey, classCount));
                        int methodStart = 22 - ExpandableListView.getPackedPositionGroup(0L);
                        char methodKey = (char) (64978 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        int methodCount = 15 - TextUtils.indexOf("", "", 0);
                        // A stored timestamp older than this window forces the state to be rebuilt
                        if (timestamp + 1936L < ((Long) clockClass.getDeclaredMethod(decodeChars(methodStart, methodKey, methodCount)).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e3) {
                        // Any reflective failure during the freshness check surfaces as a
                        // RuntimeException with no cause attached.
                        throw new RuntimeException();
                    }

                    float floatValue = TypedValue.complexToFloat(0);
                    Class holderClass = (Class) lambdatoImmutableListMultimap17.isLastSampleQueued((char) (floatValue > 0.0F ? 1 : (floatValue == 0.0F ? 0 : -1)), (android.os.Process.myTid() >> 22) + 155, TextUtils.indexOf("", '0', 0) + 16);
                    // Stamp is recent: the stored array is reused and the rebuild steps below are
                    // skipped.
                    state = (Object[]) holderClass.getField(decodeString((byte) -tableA[27], (byte) -tableA[31], (byte) -tableA[23])).get(null);
                    break resolved;
                }

                // Rebuild path; a null name counts as length 0, and this length is the only
                // argument to the factory method.
                int strLength = str != null ? str.length() : 0;
                try {
                    Object[] args = {strLength};
                    // Resolved methods are cached in a shared map under fixed keys, so getMethod
                    // runs only on the first miss.
                    Object method = lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.get(459919962);
                    if (method == null) {
                        Class factoryClass = (Class) lambdatoImmutableListMultimap17.isLastSampleQueued((char) View.MeasureSpec.makeMeasureSpec(0, 0), 155 - View.resolveSize(0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 16);
                        method = factoryClass.getMethod(decodeString(tableA[54], (byte) tableA[47], (byte) -tableA[27]), int.class);
                        lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.put(459919962, method);
                    }
                    state = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception; rethrowing the cause lets the
                    // original error propagate instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class stateHolder = (Class) lambdatoImmutableListMultimap17.isLastSampleQueued((char) (1 - (zoomTimeout < 0L ? -1 : (zoomTimeout == 0L ? 0 : 1))), View.combineMeasuredStates(0, 0) + 155, 15 - TextUtils.getCapsMode("", 0, 0));
                // Stores the new array in the same field the fresh path reads, so later calls can
                // reuse it.
                stateHolder.getField(decodeString((byte) -tableA[27], (byte) -tableA[31], (byte) -tableA[23])).set(null, state);

                long now;
                try {
                    int classStart = TextUtils.indexOf("", '0', 0, 0) + 1;
                    char classKey = (char) (AndroidCharacter.getMirror('0') + 62464);
                    int classCount = 22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Class<?> clockClass = Class.forName(decodeChars(classStart, classKey, classCount));
                    int methodStart = 22 - Gravity.getAbsoluteGravity(0, 0);
                    float floatValue = TypedValue.complexToFloat(0);
                    char methodKey = (char) ((floatValue > 0.0F ? 1 : (floatValue == 0.0F ? 0 : -1)) + 64978);
                    long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                    int methodCount = 16 - (elapsedNanos < 0L ? -1 : (elapsedNanos == 0L ? 0 : 1));
                    // Current time read through a reflectively resolved static method returning a
                    // Long.
                    now = ((Long) clockClass.getDeclaredMethod(decodeChars(methodStart, methodKey, methodCount)).invoke(null)).longValue();
                } catch (Exception e3) {
                    throw new RuntimeException();
                }

                Long timestamp = now;
                char slopKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                long elapsed = SystemClock.elapsedRealtime();
                Class timestampHolder = (Class) lambdatoImmutableListMultimap17.isLastSampleQueued(slopKey, (elapsed < 0L ? -1 : (elapsed == 0L ? 0 : 1)) + 154, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15);
                // Writes the new stamp into the field the freshness check reads, so calls within
                // the window skip the rebuild.
                timestampHolder.getField(decodeString(tableA[12], (byte) tableA[12], tableA[10])).set(null, timestamp);
            }

            // The first elements of the int arrays at state[1] and state[0] must match; a mismatch
            // enters the block below.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) state[2]);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }

            // A missing name starts from 0, so its first call stores 1; a stored 41 becomes 42.
            // The old value goes through intValue, so a long above Integer.MAX_VALUE wraps before
            // the add.
            Number count = this.counts.get(str);
            long next = (count != null ? count.intValue() : initialCount) + 1;
            this.counts.put(str, next);
        } catch (Throwable var18) {
            // Rethrows the original throwable, checked or not, without wrapping.
            throw sneakyThrow(var18);
        }
    }

    // Builds a string from charTable entries, each passed through reflectively resolved transforms
    private static String decodeChars(int start, char key, int count) {
        try {
            // The cursor's isValidPerfMetric field is the loop index; only the reflective call at
            // the end of each pass moves it, so both loops depend on that call advancing it.
            getHttpHeaderBytes cursor = new getHttpHeaderBytes();
            long[] values = new long[count];
            cursor.isValidPerfMetric = 0;

            while (cursor.isValidPerfMetric < count) {
                int index = cursor.isValidPerfMetric;
                // Reads charTable at start plus the current index.
                char source = charTable[start + cursor.isValidPerfMetric];
                long transformed;
                try {
                    // First step: the character code goes through a single-int method that returns
                    // a long.
                    Object[] args = {(int) source};
                    Object method = lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.get(-384692331);
                    if (method == null) {
                        Class lookupClass = (Class) lambdatoImmutableListMultimap17.isLastSampleQueued((char) (1725 - ExpandableListView.getPackedPositionChild(0L)), 577 - TextUtils.lastIndexOf("", '0'), 2 - (byte) KeyEvent.getModifierMetaStateMask());
                        method = lookupClass.getMethod(decodeBytes((short) 0, 0, 1), int.class);
                        lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.put(-384692331, method);
                    }
                    transformed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                long position = cursor.isValidPerfMetric;
                long currentSeed = seed;
                long decoded;
                try {
                    // Second step mixes the first result with the position, the seed and the key.
                    Object[] args = {transformed, position, currentSeed, (int) key};
                    Object method = lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.get(-272205203);
                    if (method == null) {
                        Class lookupClass = (Class) lambdatoImmutableListMultimap17.isLastSampleQueued((char) (-16777216 - Color.rgb(0, 0, 0)), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 615, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13);
                        method = lookupClass.getMethod(decodeBytes((short) 0, 0, 0), long.class, long.class, long.class, int.class);
                        lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.put(-272205203, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                values[index] = decoded;

                // Advances the cursor
                try {
                    Object[] args = {cursor, cursor};
                    Object method = lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.get(-741520105);
                    if (method == null) {
                        char lookupKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) lambdatoImmutableListMultimap17.isLastSampleQueued(lookupKey, (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) + 1058, Drawable.resolveOpacity(0, 0) + 18)).getMethod("", Object.class, Object.class);
                        lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.put(-741520105, method);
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

            // Second pass narrows each stored long to a char, keeping its low 16 bits.
            char[] chars = new char[count];
            cursor.isValidPerfMetric = 0;

            while (cursor.isValidPerfMetric < count) {
                chars[cursor.isValidPerfMetric] = (char) ((int) values[cursor.isValidPerfMetric]);
                try {
                    Object[] args = {cursor, cursor};
                    Object method = lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.get(-741520105);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) lambdatoImmutableListMultimap17.isLastSampleQueued((char) ((scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) - 1), (ViewConfiguration.getTapTimeout() >> 16) + 1059, 18 - (android.os.Process.myPid() >> 22))).getMethod("", Object.class, Object.class);
                        lambdatoImmutableListMultimap17.canKeepMediaPeriodHolder.put(-741520105, method);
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

            return new String(chars);
        } catch (Throwable var19) {
            throw sneakyThrow(var19);
        }
    }

    private static String decodeString(int base, short size, byte index) {
        // Output size grows by 7 per size unit: size 0 gives 10 bytes, size 2 gives 24.
        int length = 10 + size * 7;
        byte[] table = tableA;
        // Position is raised before each read, so table entries start at index + 5.
        int position = index + 4;
        // The first output byte is 115 - 2 * base; each later byte adds the next table entry minus
        // one to the previous one.
        int value = 115 - base * 2;
        byte[] result = new byte[length];
        int written = 0;
        if (table == null) {
            value = length + position + -1;
        }

        while (true) {
            int next = written + 1;
            result[written] = (byte) value;
            if (next == length) {
                // The hibyte constructor maps each byte to a char with a zero high byte, so values
                // are read as 0 to 255.
                return new String(result, 0);
            }

            ++position;
            value = value + table[position] + -1;
            written = next;
        }
    }

    private static String decodeBytes(short first, int second, int third) {
        // Output length is 1 - 3 * second; second = 0 gives one byte and returns before any table
        // read.
        int offset = second * 3;
        int position = 4 - first * 2;
        byte[] table = tableD;
        // The first byte is 116 - 7 * third; later bytes each add the next tableD entry.
        int value = 116 - third * 7;
        byte[] result = new byte[1 - offset];
        int last = 0 - offset;
        int written = 0;
        if (table == null) {
            value = position + value;
            position++;
        }

        while (true) {
            result[written] = (byte) value;
            // Stops once written reaches -3 * second, the last index of the result.
            if (written == last) {
                return new String(result, 0);
            }

            written++;
            value += table[position];
            position++;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
