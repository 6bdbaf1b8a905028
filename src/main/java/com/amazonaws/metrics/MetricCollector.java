/*
 * Defines a source of one request-level and one service-level metric collector, a factory
 * interface for it, and a shared default instance, write. The default instance's service accessor
 * returns ServiceMetricCollector.read with no other work. Its request accessor first runs a
 * reflective routine. It reads a stored timestamp and a cached state object from static fields of
 * a class obtained through ClassRegistry.loadClass, rebuilds that state from the application
 * Context and a hash of this instance when no usable timestamp is stored or the clock has passed
 * its bound, writes both back, and hands the state to a static read method before returning
 * RequestMetricCollector.AudioAttributesCompatParcelizer. The class, method and field names used
 * reflectively are produced at run time by the private decode helpers from the static tables, and
 * looked-up Method objects are kept in ClassRegistry.methodCache under fixed int keys so later
 * calls skip the lookup.
 */
package com.amazonaws.metrics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import java.lang.reflect.Method;

import runtime.CipherState;
import runtime.ClassRegistry;
import runtime.IndexHolder;

/**
 * Gives access to one {@link RequestMetricCollector} and one
 * {@link ServiceMetricCollector}.
 */
public abstract class MetricCollector {

    /**
     * Returns a per-request metric collector.
     */
    public abstract RequestMetricCollector AudioAttributesCompatParcelizer();

    /**
     * Returns a per-service metric collector.
     */
    public abstract ServiceMetricCollector RemoteActionCompatParcelizer();

    /**
     * A metric collector factory.
     */
    public interface Factory {
        /** Returns a metric collector. */
        MetricCollector RemoteActionCompatParcelizer();
    }

    /** Default collector handing out the shared request and service collectors. */
    public static final MetricCollector write = new MetricCollector() {
        // Source characters for decodeCharsWithFlags, assigned in the static initializer through
        // initDecodedChars; whenever it is non-null, each of its chars is first passed through a
        // reflected one-argument method before any slice is taken.
        private static char[] decodedChars;
        // Byte table read by decodeStringG; its length also feeds the arguments of one method-name
        // lookup inside decodeCharsWithFlags.
        private static final byte[] tableC;
        private static final int offsetF = 173;
        // counterA and counterB are updated in turn by the decode helpers as (other + constant) %
        // 128, so each stays within 0..127.
        private static int counterA = 0;
        private static int counterB = 1;
        // Byte table read by decodeStringC; its entries at indexes 50 and 63 become the arguments
        // that pick the loader's class name and method name.
        private static final byte[] tableD;
        private static final int offsetE = 168;
        // Byte table read by decodeStringA; its entry at index 14 seeds the arguments of every
        // decodeStringA call in the request accessor.
        private static final byte[] tableA;
        private static final int offsetB = 86;
        // stateA and stateB are advanced alternately: each accessor reads one, adds a constant and
        // stores the result modulo 128 into the other, so both stay within 0..127 across calls.
        private static int stateA = 0;
        private static int stateB = 1;
        // Character grid used by decodeCharPairs; each entry is remapped through a reflected
        // method before use, and a position is addressed as row * width + column with the width
        // derived from lastChar.
        private static char[] charTable;
        // After the same remapping as charTable, this value becomes the row width and the modulus
        // for column wrapping in decodeCharPairs.
        private static char lastChar;

        static {
            // Runs before the other tables are set so that decodedChars is non-null; with an empty
            // array the remapping loop in decodeCharsWithFlags runs zero times, but the slice is
            // still taken from that array.
            initDecodedChars();
            tableC = new byte[]{};
            tableD = new byte[]{};
            tableA = new byte[]{};
            charTable = new char[]{};
            lastChar = '\ubc29';
            // stateB starts at 1, so n is 64 and stateA becomes 64; 64 is even, so the following
            // branch is not entered.
            int n = stateB + 63;
            stateA = n % 128;
            if (n % 2 != 0) {
                int unused = 30 / 0;
            }
        }


        /**
         * Runs the integrity check through reflectively loaded classes, then
         * returns the shared request metric collector.
         */
        @Override
        public final RequestMetricCollector AudioAttributesCompatParcelizer() {
            // The whole body sits in one try so that any Throwable, checked or not, leaves through
            // sneakyThrow even though this override declares no throws clause.
            try {
                int zero = 2 % 2;
                // Advances the shared counters: stateB takes (stateA + 31) % 128, e.g. 64 + 31 =
                // 95.
                int n = stateA + 31;
                stateB = n % 128;
                int parity = n % 2;
                float length = PointF.length(0.0F, 0.0F);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // PointF.length(0, 0) is 0, so the first argument is 1031; the timestamp write
                // further down loads its class from the same constants 1031, 55204 and 24 with
                // equivalent platform terms and decodes the field name with the same
                // decodeStringA(x, -x, -x + 1) pattern, so this read sees the value stored there.
                Class c = (Class) ClassRegistry.loadClass((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1031,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 55204),
                        KeyEvent.keyCodeFromString("") + 24);
                byte[] bytesA = tableA;
                byte firstByte = (byte) bytesA[14];
                byte negFirst = (byte) -firstByte;
                // Each decode helper returns its string through element 0 of a one-element array
                // used as an out parameter.
                Object[] results = new Object[1];
                decodeStringA(firstByte, negFirst, (byte) (negFirst + 1), results);
                // getLong(null) reads a static long; a value of -1 skips the freshness test and
                // leads straight to the rebuild path.
                long l = c.getField((String) results[0]).getLong(null);
                Throwable e;
                // The failed block collects every reflective failure so it can be unwrapped once
                // at its end, resolved is left as soon as state holds an array, and breaking out
                // of refresh falls into the rebuild path.
                failed:
                {
                    Object[] state;
                    resolved:
                    {
                        refresh:
                        {
                            // With a stored timestamp, the Long returned by a static no-argument
                            // method (found through getDeclaredMethod on a class resolved by
                            // Class.forName) decides freshness; once it passes the bound, break
                            // refresh discards the cache and rebuilds.
                            if (l != -1L) {
                                int n3 = stateA + 1;
                                stateB = n3 % 128;
                                // The parity of the shared counter picks the bound: the even
                                // branch compares l & 0x74b, the odd branch l + 1867; e.g. with l
                                // = 1000 the odd branch keeps the cache while the clock value
                                // stays at most 2867.
                                if (n3 % 2 == 0) {
                                    int[] emptyInts = {};
                                    Object[] results2 = new Object[1];
                                    decodeCharsWithFlags(emptyInts, null, true, results2);
                                    Class<?> clockClass = Class.forName((String) results2[0]);
                                    int[] emptyInts1 = {};
                                    byte[] bytes1 = {};
                                    Object[] results3 = new Object[1];
                                    decodeCharsWithFlags(emptyInts1, bytes1, false, results3);
                                    if ((l & 0x74bL) < ((Long) clockClass.getDeclaredMethod((String) results3[0]).invoke(null)).longValue()) {
                                        break refresh;
                                    }
                                } else {
                                    int[] emptyInts = {};
                                    Object[] results2 = new Object[1];
                                    decodeCharsWithFlags(emptyInts, null, true, results2);
                                    Class<?> clockClass = Class.forName((String) results2[0]);
                                    int[] emptyInts1 = {};
                                    byte[] bytes1 = {};
                                    Object[] results3 = new Object[1];
                                    decodeCharsWithFlags(emptyInts1, bytes1, true, results3);
                                    if (l + 1867L < ((Long) clockClass.getDeclaredMethod((String) results3[0]).invoke(null)).longValue()) {
                                        break refresh;
                                    }
                                }
                                // Still fresh: getBitsPerPixel(0) is -1, indexOf on an empty
                                // string is -1 and Color.blue(0) is 0, giving 1031, 55205 and 24,
                                // the same holder class the rebuild path later writes; the field
                                // name comes from decodeStringA(x - 1, (x - 1) | 0x1a, x).
                                Class cacheClass = (Class) ClassRegistry.loadClass(1030 - ImageFormat.getBitsPerPixel(0),
                                        (char) (55204 - TextUtils.indexOf("", '0', 0)), Color.blue(0) + 24);
                                byte b2 = bytesA[14];
                                byte b3 = (byte) (b2 - 1);
                                Object[] results22 = new Object[1];
                                decodeStringA(b3, (byte) (b3 | 0x1a), (byte) b2, results22);
                                Object cached = cacheClass.getField((String) results22[0]).get(null);
                                try {
                                    // read receives the cached object, the fixed value -2094878201
                                    // (also passed to the loader when a new state is built) and 0,
                                    // and its Object[] result becomes state.
                                    Object[] results3 = new Object[3];
                                    results3[2] = 0;
                                    results3[1] = -2094878201;
                                    results3[0] = cached;
                                    // Every call site of read shares cache key -825251198, so
                                    // whichever runs first performs the getMethod lookup and the
                                    // others reuse the stored Method.
                                    Object method = ClassRegistry.methodCache.get(-825251198);
                                    if (method == null) {
                                        method = ((Class) ClassRegistry.loadClass(1954 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                                (char) (-16725764 - Color.rgb(0, 0, 0)),
                                                KeyEvent.normalizeMetaState(0) + 14))
                                                .getMethod("read", Object[].class, Integer.TYPE, Integer.TYPE);
                                        ClassRegistry.methodCache.put(-825251198, method);
                                    }
                                    state = (Object[]) ((Method) method).invoke(null, results3);
                                    break resolved;
                                } catch (Throwable e1) {
                                    // Any failure, InvocationTargetException included, is routed
                                    // to the shared unwrap at the end of the failed block.
                                    e = e1;
                                    break failed;
                                }
                            }
                        }
                        // Rebuild path, reached when the timestamp is -1 or expired; the Context
                        // comes from a static no-argument method, and invoke(null, null) passes a
                        // null argument array, which Method.invoke accepts for a method without
                        // parameters.
                        int[] emptyInts = {};
                        byte[] bytes1 = {};
                        Object[] results2 = new Object[1];
                        decodeCharsWithFlags(emptyInts, bytes1, false, results2);
                        Class<?> contextHolder = Class.forName((String) results2[0]);
                        int[] emptyInts1 = {};
                        byte[] bytes2 = {};
                        Object[] results3 = new Object[1];
                        decodeCharsWithFlags(emptyInts1, bytes2, false, results3);
                        Context context = (Context) contextHolder.getMethod((String) results3[0]).invoke(null, null);
                        // The application context is preferred; a null Context stays null and
                        // later skips the write-back.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        int[] emptyInts2 = {};
                        // In decodeCharsWithFlags each 1 in this mask sends that position through
                        // one reflected two-argument transform and each 0 through the other.
                        byte[] flags = {1, 1, 0, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0};
                        Object[] results4 = new Object[1];
                        decodeCharsWithFlags(emptyInts2, flags, true, results4);
                        Class<?> hashClass = Class.forName((String) results4[0]);
                        int[] emptyInts3 = {};
                        byte[] bytes3 = {};
                        Object[] results5 = new Object[1];
                        decodeCharsWithFlags(emptyInts3, bytes3, false, results5);
                        // Passes this anonymous instance to a static one-argument method and uses
                        // its int result as the loader's second argument.
                        int hash = ((Integer) hashClass.getMethod((String) results5[0], Object.class).invoke(null, this))
                                .intValue();
                        try {
                            // Loader arguments in order: the Context, the hash, and -2094878201,
                            // the same constant handed to read on the cached path.
                            Object[] args = new Object[3];
                            args[2] = -2094878201;
                            args[1] = hash;
                            args[0] = context;
                            byte[] bytesD = tableD;
                            // Elements 50 and 63 of tableD, swapped between the two decodeStringC
                            // calls, select the loader's class name and its method name.
                            byte b2 = bytesD[50];
                            byte b3 = (byte) bytesD[63];
                            Object[] results6 = new Object[1];
                            decodeStringC((byte) b2, b3, (byte) b2, results6);
                            Class<?> loaderClass = Class.forName((String) results6[0]);
                            byte b4 = bytesD[63];
                            byte b5 = (byte) bytesD[50];
                            Object[] results7 = new Object[1];
                            decodeStringC((byte) b4, b5, (byte) b4, results7);
                            String methodName = (String) results7[0];
                            Class[] paramTypes = new Class[3];
                            // MeasureSpec.getSize(0) and getTrimmedLength of an empty string are
                            // both 0, so the parameter class name is decoded with offset 27 over
                            // 23 chars; 23 is odd, so decodeCharPairs decodes the last char on its
                            // own.
                            byte offset = (byte) (View.MeasureSpec.getSize(0) + 27);
                            char[] encoded = {};
                            int encodedLength = TextUtils.getTrimmedLength("") + 23;
                            Object[] results8 = new Object[1];
                            decodeCharPairs(offset, encoded, encodedLength, results8);
                            paramTypes[0] = Class.forName((String) results8[0]);
                            paramTypes[1] = Integer.TYPE;
                            paramTypes[2] = Integer.TYPE;
                            // The loader is looked up as (decoded class, int, int), and its
                            // Object[] result replaces any earlier state.
                            state = (Object[]) loaderClass.getMethod(methodName, paramTypes).invoke(null, args);
                        } catch (Throwable e1) {
                            // Reflection wraps a thrown exception in InvocationTargetException;
                            // rethrowing the cause surfaces the loader's own exception, and a
                            // throwable without a cause is rethrown unchanged.
                            Throwable e1Cause = e1.getCause();
                            if (e1Cause != null) {
                                throw e1Cause;
                            }
                            throw e1;
                        }
                        // State and timestamp are written back only when a Context was found;
                        // otherwise the next call sees the old timestamp and may rebuild again.
                        if (context != null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            // getPackedPositionForChild(0, 0) has its top bit set, so it is
                            // negative and the first argument is 1030 + 1 = 1031, naming the same
                            // holder class as the cached read.
                            Class cacheClass = (Class) ClassRegistry.loadClass(1030
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (char) (55205 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                    23 - TextUtils.lastIndexOf("", '0', 0));
                            byte b2 = bytesA[14];
                            byte b3 = (byte) (b2 - 1);
                            Object[] results6 = new Object[1];
                            decodeStringA(b3, (byte) (b3 | 0x1a), (byte) b2, results6);
                            // Stores the new state in the field the fresh path reads, so later
                            // calls can reuse it until the bound passes.
                            cacheClass.getField((String) results6[0]).set(null, state);
                            long longValue;
                            // The clock is read again, so the stored timestamp reflects when this
                            // state was built.
                            try {
                                int[] emptyInts4 = {};
                                Object[] results7 = new Object[1];
                                decodeCharsWithFlags(emptyInts4, null, true, results7);
                                Class<?> clockClass = Class.forName((String) results7[0]);
                                int[] emptyInts5 = {};
                                byte[] bytes5 = {};
                                Object[] results8 = new Object[1];
                                decodeCharsWithFlags(emptyInts5, bytes5, true, results8);
                                longValue = ((Long) clockClass.getDeclaredMethod((String) results8[0]).invoke(null)).longValue();
                            } catch (Exception e1) {
                                // A failure here becomes a bare RuntimeException; the original
                                // exception and its message are not kept.
                                throw new RuntimeException();
                            }
                            Long timestamp = longValue;
                            // indexOf of an empty string within an empty string is 0, giving 1031
                            // again, so the timestamp goes into the field read at the start of
                            // this method and bounds the next freshness test.
                            int loaderId = TextUtils.indexOf("", "") + 1031;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class timeClass = (Class) ClassRegistry.loadClass(loaderId,
                                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                    + 55204), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24);
                            byte b4 = (byte) bytesA[14];
                            byte b5 = (byte) -b4;
                            Object[] results7 = new Object[1];
                            decodeStringA(b4, b5, (byte) (b5 + 1), results7);
                            timeClass.getField((String) results7[0]).set(null, timestamp);
                        }
                    }
                    // state needs at least three int[] slots: the first elements of slots 0 and 1
                    // are compared, and in either outcome read is then called with state, the
                    // first element of slot 2, and 0.
                    int n3 = ((int[]) state[1])[0];
                    int n4 = ((int[]) state[0])[0];
                    if (n4 == n3) {
                        int n5 = ((int[]) state[2])[0];
                        try {
                            Object[] results2 = new Object[3];
                            results2[2] = 0;
                            results2[1] = n5;
                            results2[0] = state;
                            Object method = ClassRegistry.methodCache.get(-825251198);
                            // If the cache is still empty here, this lookup runs with its own
                            // argument expressions and stores the Method under the shared key for
                            // later calls.
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ClassRegistry.loadClass(1954
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (char) (51452 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 14))
                                        .getMethod("read", Object[].class, Integer.TYPE, Integer.TYPE);
                                ClassRegistry.methodCache.put(-825251198, method);
                            }
                            ((Method) method).invoke(null, results2);
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                    } else {
                        Toast.makeText(null, n4 / ((n4 - 1) * n4 % 2), 0).show();
                        int n5 = ((int[]) state[2])[0];
                        try {
                            Object[] results2 = new Object[3];
                            results2[2] = 0;
                            results2[1] = n5;
                            results2[0] = state;
                            Object method = ClassRegistry.methodCache.get(-825251198);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ((Class) ClassRegistry.loadClass(1955
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        (char) (51452 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 14))
                                        .getMethod("read", Object[].class, Integer.TYPE, Integer.TYPE);
                                ClassRegistry.methodCache.put(-825251198, method);
                            }
                            ((Method) method).invoke(null, results2);
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                    }
                    // Returns whatever RequestMetricCollector.AudioAttributesCompatParcelizer
                    // holds; reaching this line requires every reflective step above to have
                    // succeeded.
                    RequestMetricCollector collector = RequestMetricCollector.AudioAttributesCompatParcelizer;
                    int n5 = stateA + 17;
                    stateB = n5 % 128;
                    if (n5 % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return collector;
                }
                // Shared exit for failures: an exception with a cause is replaced by that cause,
                // otherwise it is rethrown as is, and the outer catch passes it to sneakyThrow.
                Throwable e1Cause = e.getCause();
                if (e1Cause != null) {
                    throw e1Cause;
                }
                Throwable e2 = e;
                throw e2;
            } catch (Throwable undeclared) {
                // sneakyThrow never returns normally; the throw keyword only turns the statement
                // into a throw for Java's reachability rules.
                throw sneakyThrow(undeclared);
            }
        }

        /** Decodes a string out of the shared char table; the result goes to results[0]. */
        private static void decodeCharsWithFlags(int[] ints, byte[] bytes, boolean flag, Object[] results) throws Throwable {
            int zero = 2 % 2;
            // One mutable index shared by the transform loop, the reversal and the shift; it is
            // also handed to a reflected method inside the transform loop.
            IndexHolder cursor = new IndexHolder();
            // ints must hold at least four entries: start offset, char count, per-char shift and
            // rotation amount.
            int start = ints[0];
            int count = ints[1];
            int shift = ints[2];
            int subtract = ints[3];
            char[] chars = decodedChars;
            Throwable e;
            failed:
            {
                // Every source char is mapped through the reflected one-argument method cached
                // under 1656431688 before the slice is taken; the static source array itself is
                // left unchanged.
                if (chars != null) {
                    int length = chars.length;
                    char[] mapped = new char[length];
                    for (int k = 0; k < length; k++) {
                        int k1 = counterA + 91;
                        counterB = k1 % 128;
                        int parity = k1 % 2;
                        char c = chars[k];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ClassRegistry.methodCache.get(1656431688);
                            if (method == null) {
                                // The name of this one-int-parameter method comes from
                                // decodeStringG, and the lookup runs only while the cache has no
                                // entry for this key.
                                method = ((Class) ClassRegistry.loadClass(846 - MotionEvent.axisFromString(""), (char) (ViewConfiguration.getFadingEdgeLength() >> 16), TextUtils.lastIndexOf("", '0', 0) + 16)).getMethod(decodeStringG(0, (byte) 0, (byte) 0), Integer.TYPE);
                                ClassRegistry.methodCache.put(1656431688, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                        mapped[k] = charValue;
                    }
                    chars = mapped;
                }
                // Copies count chars starting at start; a range beyond the array length makes
                // System.arraycopy throw IndexOutOfBoundsException.
                char[] out = new char[count];
                System.arraycopy(chars, start, out, 0, count);
                // With a mask, each output char comes from one of two reflected two-argument
                // methods chosen by bytes[index], given the current char and the previous output
                // char (starting at '\0'), so each result depends on the one before it.
                if (bytes != null) {
                    char[] out2 = new char[count];
                    cursor.index = 0;
                    char c = '\000';
                    while (cursor.index < count) {
                        int k = counterB + 109;
                        counterA = k % 128;
                        if (k % 2 != 0 ? bytes[cursor.index] == 1 : bytes[cursor.index] == 1) {
                            int pos = cursor.index;
                            char c1 = out[cursor.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) c;
                                args[0] = (int) c1;
                                Object method = ClassRegistry.methodCache.get(1144250357);
                                if (method == null) {
                                    method = ((Class) ClassRegistry.loadClass(344 - ExpandableListView.getPackedPositionChild(0L), (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 13553), TextUtils.lastIndexOf("", '0') + 14)).getMethod(decodeStringG(0, (byte) tableC.length, (byte) (tableC.length - 4)), Integer.TYPE, Integer.TYPE);
                                    ClassRegistry.methodCache.put(1144250357, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            out2[pos] = charValue;
                        } else {
                            int pos = cursor.index;
                            char c1 = out[cursor.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) c;
                                args[0] = (int) c1;
                                Object method = ClassRegistry.methodCache.get(-1187691706);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ClassRegistry.loadClass(View.getDefaultSize(0, 0) + 1183, (char) android.view.View.MeasureSpec.makeMeasureSpec(0, 0), 18 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))).getMethod(decodeStringG(0, (byte) 1, (byte) 0), Integer.TYPE, Integer.TYPE);
                                    ClassRegistry.methodCache.put(-1187691706, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            out2[pos] = charValue;
                        }
                        // c carries this output char into the next position's transform.
                        c = out2[cursor.index];
                        try {
                            // The loop has no increment of its own, so any forward movement of
                            // cursor.index must come from this reflected call, which receives
                            // cursor twice.
                            Object[] args = {cursor, cursor};
                            Object method = ClassRegistry.methodCache.get(-1973038662);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ClassRegistry.loadClass((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 176, (char) (TextUtils.indexOf("", '0', 0) + 1), (android.os.Process.myTid() >> 22) + 17)).getMethod("", Object.class, Object.class);
                                ClassRegistry.methodCache.put(-1973038662, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                    }
                    out = out2;
                }
                // Rotates left by subtract: with count 5 and subtract 2, "abcde" becomes "cdeab",
                // because the first two chars go to positions 3 and 4 and the rest move to 0..2.
                if (subtract > 0) {
                    char[] out2 = new char[count];
                    System.arraycopy(out, 0, out2, 0, count);
                    int k = count - subtract;
                    System.arraycopy(out2, 0, out, k, subtract);
                    System.arraycopy(out2, subtract, out, 0, k);
                }
                // Reverses the chars so that out2[i] takes out[count - 1 - i]; e.g. "abc" becomes
                // "cba" when copying starts at index 0.
                if (flag) {
                    int k = counterB + 17;
                    counterA = k % 128;
                    char[] out2;
                    if (k % 2 != 0) {
                        out2 = new char[count];
                        cursor.index = 1;
                    } else {
                        out2 = new char[count];
                        cursor.index = 0;
                    }
                    while (cursor.index < count) {
                        out2[cursor.index] = out[count - cursor.index - 1];
                        cursor.index++;
                    }
                    out = out2;
                }
                // Subtracts ints[2] from every char, e.g. a shift of 3 turns 'd' into 'a'; results
                // below zero wrap within the 16-bit char range.
                if (shift > 0) {
                    int k = counterA + 1;
                    counterB = k % 128;
                    int parity = k % 2;
                    int next = 0;
                    while (true) {
                        cursor.index = next;
                        if (cursor.index >= count) {
                            break;
                        }
                        out[cursor.index] = (char) (out[cursor.index] - ints[2]);
                        next = cursor.index + 1;
                    }
                }
                String s = new String(out);
                int k = counterB + 119;
                counterA = k % 128;
                int parity = k % 2;
                results[0] = s;
                return;
            }
            // Same unwrap as in the request accessor: the cause of a reflective failure is thrown
            // in preference to the wrapper.
            Throwable e1Cause = e.getCause();
            if (e1Cause != null) {
                throw e1Cause;
            }
            Throwable e2 = e;
            throw e2;
        }

        /** Decodes a string pair by pair against the char table; the result goes to results[0]. */
        private static void decodeCharPairs(byte b, char[] chars, int count, Object[] results) throws Throwable {
            int zero = 2 % 2;
            // Holds the current pair position, the two chars of the pair and the row and column
            // fields that pick output chars from the grid.
            CipherState cipher = new CipherState();
            char[] table = charTable;
            Throwable e;
            failed:
            {
                // charTable is remapped entry by entry through the method cached under 964138422
                // into a new grid; the static table is not modified.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int k = 0; k < length; k++) {
                        int k1 = counterB + 109;
                        counterA = k1 % 128;
                        int parity = k1 % 2;
                        char c = table[k];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ClassRegistry.methodCache.get(964138422);
                            if (method == null) {
                                method = ((Class) ClassRegistry.loadClass((android.os.Process.getThreadPriority(0) + 20 >> 6) + 913, (char) (-1 - TextUtils.indexOf("", '0')), (ViewConfiguration.getFadingEdgeLength() >> 16) + 19)).getMethod(decodeStringG(0, (byte) (0 | 0x11), (byte) 0), Integer.TYPE);
                                ClassRegistry.methodCache.put(964138422, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                        mapped[k] = charValue;
                    }
                    int k = counterB + 61;
                    counterA = k % 128;
                    int parity = k % 2;
                    table = mapped;
                }
                // lastChar goes through the same method; the result, charValue, is the grid width
                // used in every row * width + column index and as the modulus for wrapping.
                char c = lastChar;
                char charValue;
                try {
                    Object[] args = {(int) c};
                    Object method = ClassRegistry.methodCache.get(964138422);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ClassRegistry.loadClass(913 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char) TextUtils.indexOf("", "", 0, 0), 18 - TextUtils.indexOf("", '0'))).getMethod(decodeStringG(0, (byte) (0 | 0x11), (byte) 0), Integer.TYPE);
                        ClassRegistry.methodCache.put(964138422, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    // Unlike the other reflective calls, a failure here is unwrapped and thrown on
                    // the spot rather than through the failed label; the outcome is the same.
                    Throwable e1Cause = e1.getCause();
                    if (e1Cause != null) {
                        throw e1Cause;
                    }
                    Throwable e2 = e1;
                    throw e2;
                }
                // out has exactly count chars, and chars must hold at least count entries.
                char[] out = new char[count];
                int n2;
                // For an odd count the final char has no partner and is decoded alone as
                // chars[count - 1] - b; e.g. count 23 leaves pairs at 0..21 and decodes index 22
                // alone.
                if (count % 2 != 0) {
                    int k = counterB + 35;
                    counterA = k % 128;
                    int parity = k % 2;
                    n2 = count - 1;
                    out[n2] = (char) (chars[n2] - b);
                } else {
                    n2 = count;
                }
                // Pairs are processed from position 0 in steps of two while position < n2, and n2
                // is even here, so position + 1 stays in range.
                if (n2 > 1) {
                    cipher.position = 0;
                    while (cipher.position < n2) {
                        int k = counterA + 29;
                        counterB = k % 128;
                        int parity = k % 2;
                        cipher.first = chars[cipher.position];
                        cipher.second = chars[cipher.position + 1];
                        // Two equal chars skip the grid and are each reduced by b.
                        if (cipher.first == cipher.second) {
                            int k5 = counterA + 37;
                            counterB = k5 % 128;
                            int parity5 = k5 % 2;
                            out[cipher.position] = (char) (cipher.first - b);
                            out[cipher.position + 1] = (char) (cipher.second - b);
                        } else {
                            // A reflected thirteen-argument method receives cipher and the width;
                            // its int result, together with the row and column fields read from
                            // cipher afterwards, chooses one of three rules.
                            int intValue;
                            try {
                                Object[] args = new Object[13];
                                args[12] = cipher;
                                args[11] = (int) charValue;
                                args[10] = cipher;
                                args[9] = cipher;
                                args[8] = (int) charValue;
                                args[7] = cipher;
                                args[6] = cipher;
                                args[5] = (int) charValue;
                                args[4] = cipher;
                                args[3] = cipher;
                                args[2] = (int) charValue;
                                args[1] = cipher;
                                args[0] = cipher;
                                Object method = ClassRegistry.methodCache.get(-934472172);
                                if (method == null) {
                                    method = ((Class) ClassRegistry.loadClass(1754 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (TextUtils.getOffsetAfter("", 0) + 64347), 29 - TextUtils.indexOf("", "", 0, 0))).getMethod(decodeStringG(0, (byte) (0 | 0xe), (byte) 0), Object.class, Object.class, Integer.TYPE, Object.class, Object.class, Integer.TYPE, Object.class, Object.class, Integer.TYPE, Object.class, Object.class, Integer.TYPE, Object.class);
                                    ClassRegistry.methodCache.put(-934472172, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            // When the result equals secondColumn, a second reflected method
                            // yields the grid index for the first char, while the second char is
                            // taken from (secondRow, secondColumn).
                            if (intValue == cipher.secondColumn) {
                                int intValue1;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = cipher;
                                    args[9] = (int) charValue;
                                    args[8] = cipher;
                                    args[7] = (int) charValue;
                                    args[6] = (int) charValue;
                                    args[5] = cipher;
                                    args[4] = cipher;
                                    args[3] = (int) charValue;
                                    args[2] = (int) charValue;
                                    args[1] = cipher;
                                    args[0] = cipher;
                                    Object method = ClassRegistry.methodCache.get(1385814273);
                                    if (method == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        method = ((Class) ClassRegistry.loadClass((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 291, (char) (37961 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), android.view.View.MeasureSpec.getSize(0) + 17)).getMethod("", Object.class, Object.class, Integer.TYPE, Integer.TYPE, Object.class, Object.class, Integer.TYPE, Integer.TYPE, Object.class, Integer.TYPE, Object.class);
                                        ClassRegistry.methodCache.put(1385814273, method);
                                    }
                                    intValue1 = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break failed;
                                }
                                int k5 = cipher.secondRow * charValue + cipher.secondColumn;
                                out[cipher.position] = table[intValue1];
                                out[cipher.position + 1] = table[k5];
                            } else if (cipher.firstRow == cipher.secondRow) {
                                cipher.firstColumn = (cipher.firstColumn + charValue - 1) % charValue;
                                cipher.secondColumn = (cipher.secondColumn + charValue - 1) % charValue;
                                int k5 = cipher.firstRow * charValue + cipher.firstColumn;
                                int k6 = cipher.secondRow * charValue + cipher.secondColumn;
                                out[cipher.position] = table[k5];
                                out[cipher.position + 1] = table[k6];
                            } else {
                                int k5 = cipher.firstRow * charValue + cipher.secondColumn;
                                int k6 = cipher.secondRow * charValue + cipher.firstColumn;
                                out[cipher.position] = table[k5];
                                out[cipher.position + 1] = table[k6];
                            }
                        }
                        cipher.position += 2;
                    }
                }
                // As the last step every output char, including a lone final one, is XORed with
                // 0x359a; applying the same XOR twice gives back the original char.
                int n3 = 0;
                while (n3 < count) {
                    out[n3] ^= 0x359a;
                    n3++;
                    int k = counterA + 89;
                    counterB = k % 128;
                    int parity = k % 2;
                }
                results[0] = new String(out);
                return;
            }
            Throwable e1Cause = e.getCause();
            if (e1Cause != null) {
                throw e1Cause;
            }
            Throwable e2 = e;
            throw e2;
        }

        @Override
        public final ServiceMetricCollector RemoteActionCompatParcelizer() {
            int zero = 2 % 2;
            // Advances stateA from stateB, e.g. 95 + 85 = 180 leaves 52; unlike the request
            // accessor, no reflective work happens here.
            int n = stateB + 85;
            stateA = n % 128;
            int parity = n % 2;
            ServiceMetricCollector collector = ServiceMetricCollector.read;
            if (parity != 0) {
                int unused = 69 / 0;
            }
            return collector;
        }

        static void initDecodedChars() {
            // Called from the static initializer before the other tables are assigned;
            // decodedChars is the only field it sets.
            decodedChars = new char[]{};
        }

        /** Builds a method name from the byte table tableC. */
        private static String decodeStringG(int i, int n, short s) {
            // index starts at 3 - 2s and is advanced before each read, the first byte is 121 - n,
            // and each later byte adds the next tableC entry to the running value.
            int index = 3 - s * 2;
            byte[] bytes = tableC;
            int value = 121 - n;
            // Every call shown passes i = 0, so size is 1 and the loop returns after storing the
            // starting value, before any tableC entry is read.
            int size = 1 - i * 2;
            byte[] bytes1 = new byte[size];
            int pos = 0;
            if (bytes == null) {
                value = index + size;
            }
            while (true) {
                index++;
                bytes1[pos] = (byte) value;
                if (++pos == size) {
                    // new String(bytes, 0) uses the high-byte constructor: each char has 0 in its
                    // upper byte and the byte's unsigned value, 0..255, in its lower byte.
                    return new String(bytes1, 0);
                }
                value += bytes[index];
            }
        }

        /** Builds a name from the byte table tableA; the result goes to results[0]. */
        private static void decodeStringA(short s, byte b, int i, Object[] results) {
            byte[] bytes = tableA;
            // The first byte is 119 - 37s, and each later byte subtracts the next tableA entry
            // from the running value; index starts at b + 4 and is incremented before each read.
            int value = 119 - s * 37;
            // Length is 28 - 23i, e.g. i = 1 gives 5 bytes; the loop stops once that many bytes
            // are stored, having read one table entry fewer.
            int size = 28 - i * 23;
            int index = b + 4;
            byte[] bytes1 = new byte[size];
            int pos;
            if (bytes == null) {
                value += -index;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                index++;
                int next = pos + 1;
                bytes1[pos] = (byte) value;
                if (next == size) {
                    results[0] = new String(bytes1, 0);
                    return;
                }
                value += -bytes[index];
                pos = next;
            }
        }

        /** Builds a name from the byte table tableD; the result goes to results[0]. */
        private static void decodeStringC(int i, byte b, short s, Object[] results) {
            byte[] bytes = tableD;
            // Reading starts at tableD[41 - 37s] with starting value 17i + 82; each later byte is
            // the previous value minus the next table entry plus 7.
            int index = 41 - s * 37;
            int scaled = b * 10;
            int value = i * 17 + 82;
            // Length is 38 - 10b, e.g. b = 1 gives 28 bytes with last = 27; pos is checked against
            // last before the next read, so one table entry fewer is read than bytes are written.
            byte[] bytes1 = new byte[38 - scaled];
            int last = 37 - scaled;
            int pos;
            if (bytes == null) {
                int nextIndex = index;
                nextIndex++;
                value = value + -index + 7;
                index = nextIndex;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                bytes1[pos] = (byte) value;
                int next = pos + 1;
                if (pos == last) {
                    results[0] = new String(bytes1, 0);
                    return;
                }
                byte delta = bytes[index];
                index++;
                value = value + -delta + 7;
                pos = next;
            }
        }

        /** Rethrows any throwable without declaring it. */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to the type parameter is unchecked and erased, so it cannot fail at run
            // time and the original throwable propagates unchanged, checked or not; the
            // RuntimeException return type lets callers write throw sneakyThrow(e).
            throw (T) thrown;
        }
    };
}
