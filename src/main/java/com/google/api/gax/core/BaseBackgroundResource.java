/*
 * Implements the background-resource lifecycle. close calls shutdown, shutdownNow only steps a
 * counter, awaitTermination answers from a counter's parity, and isShutdown returns false.
 * isTerminated and shutdown each read a static long stamp through a class from ReflectionCache and
 * compare it with the long returned by a static no-argument method found by name. Depending on
 * that comparison they either re-read a stored result object or build a new result array from an
 * application Context and an int computed from this object, and then they compare slots 0 and 1 of
 * that array. Names for the reflective lookups come from decodeName, decodeAuxName and
 * decryptString. The static counter pairs are shared by every call and are rewritten without
 * locking.
 */
package com.google.api.gax.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import runtime.CipherState;
import runtime.ReflectionCache;

/**
 * Every throwable raised inside the reflective paths leaves through sneakyThrow. Callers of the
 * interface methods can therefore receive checked exceptions that the method signatures do not
 * declare.
 */
public class BaseBackgroundResource implements BackgroundResource {
    /**
     * Source bytes for decodeAuxName. decryptString reads index 3 of this table and passes that
     * byte as all three arguments when it needs a method name.
     */
    private static final byte[] auxTable = {};
    private static final int auxSeed;
    /**
     * decodeCounter and decodeState are stepped only by decryptString. Each step adds a constant
     * to one of them, stores the sum modulo 128 in the other, and may branch on the sum's parity.
     * Starting from 0 and 1, the stored values stay in the range 0 to 127.
     */
    private static int decodeCounter;
    private static int decodeState;
    /**
     * Source bytes for decodeName. Callers take their seed arguments from indices 9, 20, 24, 28
     * and 65, and each fixed triple of seeds yields one field or method name.
     */
    private static final byte[] nameTable;
    private static final int nameSeed;
    /**
     * flowCounter and flowState follow the same add, modulo 128 and parity scheme as the decode
     * pair, but are stepped by the public methods. Their values decide which branch isTerminated,
     * close and awaitTermination take.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * Key words for decryptString. Each word is mapped through a reflectively found one-int method
     * into a local copy, and only that copy is shuffled and read by the rounds, so this array
     * itself stays unchanged. The rounds read entries 0 to 17.
     */
    private static int[] keySchedule;

    static {
        auxSeed = 102;
        decodeCounter = 0;
        decodeState = 1;
        nameTable = new byte[]{};
        nameSeed = 98;
        flowCounter = 0;
        flowState = 1;
        keySchedule = new int[]{};
    }

    @Override
    public boolean isTerminated() {
        try {
            int i = 2 % 2;
            // The sum is stored modulo 128 and its parity selects the branch. For example,
            // flowCounter 0 gives 83, so flowState becomes 83, the parity is odd, and the direct
            // stamp read below is taken.
            int i1 = flowCounter + 83;
            flowState = i1 % 128;
            int i2 = i1 % 2;
            l1: {
                byte[] bs;
                long l;
                Exception e;
                l2: {
                    try {
                        if (i2 != 0) {
                            // Each resolveClass argument mixes a constant with the sign or high
                            // bits of a platform value. elapsedRealtimeNanos is positive on a
                            // running device, so the first argument works out to 693 - 1 = 692,
                            // the same 692 and 23 pair that the other lookups of this class
                            // compute.
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class c = (Class) ReflectionCache.resolveClass(693
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    23 - View.resolveSize(0, 0), (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                            // bs is assigned only on this branch. Every later read of bs lies
                            // behind it, because the even-parity branch always leaves through
                            // break l1.
                            bs = nameTable;
                            // The seeds are nameTable[9], that value plus 1, and that value plus 1
                            // ORed with 0x29. This triple is used wherever this stamp field's name
                            // is needed.
                            byte b = (byte) bs[9];
                            byte b1 = (byte) (b + 1);
                            Object[] os = new Object[1];
                            decodeName(b, b1, (byte) (b1 | 0x29), os);
                            // Reads the static long stamp. A value of -1 skips the age comparison
                            // and goes straight to the refresh path.
                            l = c.getField((String) os[0]).getLong(null);
                            break l2;
                        }
                        // This is the even-parity branch. It performs the same field read but
                        // discards the value, and the null dereference that follows turns it into
                        // an exit.
                        int i3 = 692 - Color.argb(0, 0, 0, 0);
                        int i4 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 23;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class c = (Class) ReflectionCache.resolveClass(i3, i4,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1));
                        byte b = (byte) nameTable[9];
                        byte b1 = (byte) (b + 1);
                        Object[] os = new Object[1];
                        decodeName(b, b1, (byte) (b1 | 0x29), os);
                        c.getField((String) os[0]).getLong(null);
                    } catch (Exception e1) {
                        e = e1;
                        break l1;
                    }
                    try {
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (Exception e1) {
                            e = e1;
                            break l1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                Throwable e1;
                l3: {
                    Object[] os;
                    l4: {
                        // The stored result is reused while the stamp plus 1874 is at least the
                        // current value from the named method. For example, a stamp of 10000 with
                        // a current value of 11000 gives 11874 >= 11000, so the stored array is
                        // read. A current value of 12000 gives 11874 < 12000, so the refresh path
                        // runs.
                        if (l != -1L) {
                            int i3 = flowState + 19;
                            flowCounter = i3 % 128;
                            int i4 = i3 % 2;
                            long l1;
                            long longValue;
                            try {
                                l1 = l + 1874L;
                                int i5 = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                int[] is = {};
                                Object[] os1 = new Object[1];
                                // Each decryptString call writes its string into slot 0 of a fresh
                                // one-element array. The first call supplies the class name and
                                // the second supplies the method name.
                                decryptString(i5, is, os1);
                                Class<?> c = Class.forName((String) os1[0]);
                                int i6 = KeyEvent.keyCodeFromString("") + 15;
                                int[] is1 = {};
                                Object[] os2 = new Object[1];
                                decryptString(i6, is1, os2);
                                longValue = ((Long) c.getDeclaredMethod((String) os2[0]).invoke(null)).longValue();
                            } catch (Exception e2) {
                                e = e2;
                                break l1;
                            }
                            // Cached path: fetches the stored result object from its static field
                            // and passes it to read(Object[], int). The int argument is produced
                            // from the constant -360475182 by a two-int static method.
                            if (l1 >= longValue) {
                                Class c = (Class) ReflectionCache.resolveClass(ExpandableListView.getPackedPositionType(0L)
                                        + 692, 23 - Color.red(0), (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                                byte b = (byte) bs[20];
                                byte b1 = (byte) b;
                                Object[] os1 = new Object[1];
                                decodeName(b, b1, (byte) (b1 - 2), os1);
                                Object o1 = c.getField((String) os1[0]).get(null);
                                try {
                                    Object[] os2 = new Object[2];
                                    os2[1] = 0;
                                    os2[0] = -360475182;
                                    // methodCache is keyed by fixed ints. On a miss, the class is
                                    // resolved, the method name is decoded and the Method is put
                                    // back, so later calls skip the lookup. The same key is used
                                    // for this two-int method again below, so both sites must
                                    // resolve the same method.
                                    Object o2 = ReflectionCache.methodCache.get(-1145673102);
                                    if (o2 == null) {
                                        int i5 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 692;
                                        int i6 = (ViewConfiguration.getTapTimeout() >> 16) + 23;
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        Class c1 = (Class) ReflectionCache.resolveClass(i5, i6,
                                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                        // The triple (-bs[24], bs[28], bs[65]) supplies the name
                                        // here and also for the three-argument refresh method.
                                        // Which method getMethod binds is decided by the parameter
                                        // types passed to it.
                                        byte b2 = (byte) -bs[24];
                                        byte b3 = (byte) bs[28];
                                        byte b4 = (byte) bs[65];
                                        Object[] os3 = new Object[1];
                                        decodeName(b2, b3, b4, os3);
                                        o2 = c1.getMethod((String) os3[0], int.class, int.class);
                                        ReflectionCache.methodCache.put(-1145673102, o2);
                                    }
                                    int intValue = (Integer) ((Method) o2).invoke(null, os2);
                                    Object[] os3 = new Object[2];
                                    os3[1] = intValue;
                                    os3[0] = o1;
                                    Object o3 = ReflectionCache.methodCache.get(-1018672537);
                                    if (o3 == null) {
                                        o3 = ((Class) ReflectionCache.resolveClass(2368
                                                - (ViewConfiguration.getEdgeSlop() >> 16),
                                                14 - ExpandableListView.getPackedPositionType(0L),
                                                (char) (54286 - Gravity.getAbsoluteGravity(0, 0))))
                                                .getMethod("read", Object[].class, int.class);
                                        ReflectionCache.methodCache.put(-1018672537, o3);
                                    }
                                    // The Object[] returned by read becomes os. It is validated
                                    // after the refresh block in the same way as a freshly built
                                    // array.
                                    os = (Object[]) ((Method) o3).invoke(null, os3);
                                    break l4;
                                } catch (Throwable e2) {
                                    e1 = e2;
                                    break l3;
                                }
                            }
                        }
                        // Refresh path: a static no-argument method named by decrypted strings
                        // supplies a Context. A null result is carried forward as null rather than
                        // failing here.
                        int i3 = (android.os.Process.myTid() >> 22) + 26;
                        int[] is = {};
                        Object[] os1 = new Object[1];
                        decryptString(i3, is, os1);
                        Class<?> c = Class.forName((String) os1[0]);
                        int i4 = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int[] is1 = {};
                        Object[] os2 = new Object[1];
                        decryptString(i4, is1, os2);
                        Context context = (Context) c.getMethod((String) os2[0]).invoke(null, null);
                        // With a non-null Context, odd parity replaces it with the application
                        // Context. Even parity calls getApplicationContext but then leaves through
                        // throw null.
                        if (context != null) {
                            int i5 = flowCounter + 69;
                            flowState = i5 % 128;
                            if (i5 % 2 == 0) {
                                context.getApplicationContext();
                                throw null;
                            }
                            context = context.getApplicationContext();
                        }
                        int i5 = ExpandableListView.getPackedPositionChild(0L) + 17;
                        int[] is2 = {};
                        Object[] os3 = new Object[1];
                        decryptString(i5, is2, os3);
                        Class<?> c1 = Class.forName((String) os3[0]);
                        int i6 = MotionEvent.axisFromString("") + 17;
                        int[] is3 = {};
                        Object[] os4 = new Object[1];
                        decryptString(i6, is3, os4);
                        // this is passed to a one-argument static method that returns an int. That
                        // ties the computed result to this particular instance.
                        int intValue = ((Integer) c1.getMethod((String) os4[0], Object.class).invoke(null, this))
                                .intValue();
                        try {
                            // Calls the cached three-argument method with the context, the
                            // instance int and -360475182. The Object[] it returns becomes the new
                            // os.
                            Object[] os5 = new Object[3];
                            os5[2] = -360475182;
                            os5[1] = intValue;
                            os5[0] = context;
                            Object o1 = ReflectionCache.methodCache.get(1126693326);
                            if (o1 == null) {
                                Class c2 = (Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                                        >> 16) + 692, 23 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) TextUtils.indexOf("", ""));
                                byte b = (byte) -bs[24];
                                byte b1 = (byte) bs[28];
                                byte b2 = (byte) bs[65];
                                Object[] os6 = new Object[1];
                                decodeName(b, b1, b2, os6);
                                o1 = c2.getMethod((String) os6[0], Context.class, int.class, int.class);
                                ReflectionCache.methodCache.put(1126693326, o1);
                            }
                            os = (Object[]) ((Method) o1).invoke(null, os5);
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l3;
                        }
                        // The new array and a fresh stamp are stored only when a Context was
                        // found. With a null Context the array is still checked below, but the
                        // stamp keeps its old value, so the next call refreshes again.
                        if (context != null) {
                            int i7 = flowCounter + 71;
                            flowState = i7 % 128;
                            int i8 = i7 % 2;
                            Class c2 = (Class) ReflectionCache.resolveClass(692 - TextUtils.indexOf("", ""),
                                    23 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) TextUtils.indexOf("", ""));
                            byte b = (byte) bs[20];
                            byte b1 = (byte) b;
                            Object[] os5 = new Object[1];
                            decodeName(b, b1, (byte) (b1 - 2), os5);
                            // Stores the new array in the same static field that the cached path
                            // reads, so a later call within the 1874 window reuses it.
                            c2.getField((String) os5[0]).set(null, os);
                            long longValue;
                            try {
                                int i9 = 22 - Color.argb(0, 0, 0, 0);
                                int[] is4 = {};
                                Object[] os6 = new Object[1];
                                decryptString(i9, is4, os6);
                                Class<?> c3 = Class.forName((String) os6[0]);
                                int i10 = Gravity.getAbsoluteGravity(0, 0) + 15;
                                int[] is5 = {};
                                Object[] os7 = new Object[1];
                                decryptString(i10, is5, os7);
                                longValue = ((Long) c3.getDeclaredMethod((String) os7[0]).invoke(null)).longValue();
                            } catch (Exception e2) {
                                // A failure while reading the current value here is replaced by a
                                // bare RuntimeException, and the original exception is dropped.
                                throw new RuntimeException();
                            }
                            Long l1 = longValue;
                            int i9 = TextUtils.indexOf("", '0', 0, 0) + 693;
                            int i10 = Color.red(0) + 23;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class c3 = (Class) ReflectionCache.resolveClass(i9, i10,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1));
                            byte b2 = (byte) bs[9];
                            byte b3 = (byte) (b2 + 1);
                            Object[] os6 = new Object[1];
                            decodeName(b2, b3, (byte) (b3 | 0x29), os6);
                            // The stamp is written after the array. A reader that sees the new
                            // stamp therefore finds the new array already stored, as long as calls
                            // are not interleaved across threads.
                            c3.getField((String) os6[0]).set(null, l1);
                        }
                    }
                    // Slots 0 and 1 must be int arrays whose first elements are equal. On a
                    // mismatch, throw null raises a NullPointerException, which reaches the outer
                    // catch and is rethrown unchanged.
                    int i3 = ((int[]) os[1])[0];
                    if (((int[]) os[0])[0] != i3) {
                        throw null;
                    }
                    int i4 = flowState + 27;
                    flowCounter = i4 % 128;
                    int i5 = i4 % 2;
                    // The first element of slot 3 seeds a second pass through the same two cached
                    // methods, and that pass yields os1.
                    int i6 = ((int[]) os[3])[0];
                    Object[] os1;
                    try {
                        Object[] os2 = new Object[2];
                        os2[1] = 0;
                        os2[0] = i6;
                        Object o1 = ReflectionCache.methodCache.get(-1145673102);
                        if (o1 == null) {
                            Class c = (Class) ReflectionCache.resolveClass(Color.blue(0) + 692,
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 23,
                                    (char) KeyEvent.keyCodeFromString(""));
                            byte b = (byte) -bs[24];
                            byte b1 = (byte) bs[28];
                            byte b2 = (byte) bs[65];
                            Object[] os3 = new Object[1];
                            decodeName(b, b1, b2, os3);
                            o1 = c.getMethod((String) os3[0], int.class, int.class);
                            ReflectionCache.methodCache.put(-1145673102, o1);
                        }
                        int intValue = (Integer) ((Method) o1).invoke(null, os2);
                        Object[] os3 = new Object[2];
                        os3[1] = intValue;
                        os3[0] = os;
                        Object o2 = ReflectionCache.methodCache.get(-1018672537);
                        if (o2 == null) {
                            int i7 = 2367 - TextUtils.lastIndexOf("", '0', 0);
                            int i8 = TextUtils.indexOf("", "") + 14;
                            float maxVolume = AudioTrack.getMaxVolume();
                            o2 = ((Class) ReflectionCache.resolveClass(i7, i8,
                                    (char) (54287 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("read", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-1018672537, o2);
                        }
                        os1 = (Object[]) ((Method) o2).invoke(null, os3);
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l3;
                    }
                    // The next steps use identities such as (a&b)+(a|b) = a+b and (a^b)+((a&b)<<1)
                    // = a+b. They reduce i10 to i8+i9 and i12 to i7*i7 - 480119454*i7 - 354537887,
                    // with int wraparound. For example, i7 = 0 gives i12 = -354537887.
                    int i7 = ((int[]) os1[3])[0];
                    int i8 = i7 * i7;
                    int i9 = -(399520120 * i7);
                    int i10 = (i8 & i9) + (i8 | i9);
                    int i11 = -(i7 * 80599334);
                    int i12 = (i10 ^ i11) + ((i11 & i10) << 1) - 354537887;
                    int i13 = ((i12 >> 21) - 4095) / 2048;
                    // ((x|1)<<1) - (x^1) equals x+1, so i14 is i13 + 1. In the same way i16 is
                    // (i15 - 8191) / 4096, with division truncating toward zero.
                    int i14 = ((i13 | 1) << 1) - (i13 ^ 1);
                    int i15 = i12 >> 20;
                    int i16 = ((i15 & ~0x1ffe) + (i15 | 0xffffe001)) / 4096;
                    // Because + binds tighter than ^, this is -((i12 + i14) ^ (i16 + 1)). The next
                    // line then simplifies to i18 = i17 + 7.
                    int i17 = -((i12 & i14) + (i14 | i12) ^ (i16 & 1) + (i16 | 1));
                    int i18 = (i17 ^ 7) + ((i17 & 7) << 1);
                    int i19 = i18 >> 22;
                    // This reduces to i20 = (i19 - 2047) / 1024, since 0xfffff801 equals ~0x7fe.
                    int i20 = ((i19 ^ 0xfffff801) + ((i19 & ~0x7fe) << 1)) / 1024;
                    // The divisor is (-(i20 + 2) & i18) * 1451. A non-zero divisor makes the
                    // quotient 0, so the method returns false. A zero divisor throws
                    // ArithmeticException.
                    return (0 / ((-((i20 & 1) + (i20 | 1) + 1) & i18) * 1451) & 1) != 0;
                }
                // Throwables captured from reflective calls are unwrapped: the cause of an
                // InvocationTargetException is rethrown in place of the wrapper, and a throwable
                // without a cause is rethrown as it is.
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            // Only break l1 exits reach this point. They discard the captured exception and throw
            // a RuntimeException with no message or cause.
            throw new RuntimeException();
        } catch (Throwable thrown) {
            // Rethrows whatever escaped, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() throws Exception {
        int i = 2 % 2;
        // close delegates all real work to shutdown. When the second sum is even, the trailing
        // null dereference throws only after shutdown has finished.
        int i1 = flowState + 85;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        shutdown();
        int i3 = flowCounter + 15;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Decrypts a block-encoded int array into a string of the given length, stored in os[0].
    private static void decryptString(int i, int[] is, Object[] os) {
        try {
            int i1 = 2 % 2;
            // state carries the block index and the left and right halves. The same object is also
            // handed to the reflective round and advance helpers.
            CipherState state = new CipherState();
            // cs holds one block as four 16-bit chars. cs1 gets two chars per input int, so each
            // pair of input ints yields four output chars.
            char[] cs = new char[4];
            char[] cs1 = new char[is.length * 2];
            int[] is1 = keySchedule;
            Throwable e;
            l1: {
                // Each key word is mapped through the one-int method cached under 1502899279. From
                // this first mapped copy, only its length is used further on.
                if (is1 != null) {
                    int length = is1.length;
                    int[] is2 = new int[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        int i3 = decodeState + 113;
                        decodeCounter = i3 % 128;
                        int i4 = i3 % 2;
                        int i5 = is1[i2];
                        int intValue;
                        try {
                            Object[] os1 = {i5};
                            Object o1 = ReflectionCache.methodCache.get(1502899279);
                            if (o1 == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                o1 = ((Class) ReflectionCache.resolveClass((scrollFriction > 0.0F ? 1
                                        : scrollFriction == 0.0F ? 0 : -1) + 427,
                                        23 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1502899279, o1);
                            }
                            intValue = (Integer) ((Method) o1).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        is2[i2] = intValue;
                    }
                    is1 = is2;
                }
                int length = is1.length;
                int[] is2 = new int[length];
                // A second mapped copy of keySchedule is built the same way. is1.length entries of
                // it are then copied into is2, which is the array that shuffleKeys and the rounds
                // work on.
                int[] is3 = keySchedule;
                if (is3 != null) {
                    int i2 = decodeCounter + 29;
                    decodeState = i2 % 128;
                    int length1;
                    int[] is4;
                    if (i2 % 2 == 0) {
                        length1 = is3.length;
                        is4 = new int[length1];
                    } else {
                        length1 = is3.length;
                        is4 = new int[length1];
                    }
                    for (int i3 = 0; i3 < length1; i3++) {
                        int i4 = decodeCounter + 43;
                        decodeState = i4 % 128;
                        int i5 = i4 % 2;
                        int i6 = is3[i3];
                        int intValue;
                        try {
                            Object[] os1 = {i6};
                            Object o1 = ReflectionCache.methodCache.get(1502899279);
                            if (o1 == null) {
                                o1 = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getLongPressTimeout()
                                        >> 16) + 428, (ViewConfiguration.getTapTimeout() >> 16) + 22,
                                        (char) Color.blue(0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1502899279, o1);
                            }
                            intValue = (Integer) ((Method) o1).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        is4[i3] = intValue;
                    }
                    is3 = is4;
                }
                // is2 has exactly is1.length slots, so this copy fills it entirely with mapped key
                // words.
                System.arraycopy(is3, 0, is2, 0, length);
                state.index = 0;
                l2: while (true) {
                    // Blocks are read two ints at a time, from is[index] and is[index + 1], so the
                    // input length must be even. This method never changes state.index after
                    // setting it to 0; advancing it is left to the call on (state, state) at the
                    // end of each block.
                    if (state.index < is.length) {
                        int i2 = decodeState + 65;
                        decodeCounter = i2 % 128;
                        int i3 = i2 % 2;
                        // Splitting into 16-bit chars and recombining reproduces each int. For
                        // example, input ints 0x00010002 and 0x00030004 give left 0x00010002 and
                        // right 0x00030004.
                        cs[0] = (char) (is[state.index] >> 16);
                        cs[1] = (char) is[state.index];
                        cs[2] = (char) (is[state.index + 1] >> 16);
                        cs[3] = (char) is[state.index + 1];
                        state.left = (cs[0] << 16) + cs[1];
                        state.right = (cs[2] << 16) + cs[3];
                        // The key words are shuffled in place before and after every block. The
                        // order seen by each block therefore depends on all earlier blocks.
                        CipherState.shuffleKeys(is2);
                        int i4 = 0;
                        // Each round XORs left with key word i4 and runs roundFunction on it. It
                        // then combines the result through the four-argument method cached under
                        // 1408767974 and shifts the halves, with the helper's result becoming the
                        // new right. In the even-parity branch, i4 += 17 ends the loop after that
                        // round, so the number of rounds depends on the counter parity.
                        while (i4 < 16) {
                            int i5 = decodeCounter + 13;
                            decodeState = i5 % 128;
                            if (i5 % 2 == 0) {
                                state.left ^= is2[i4];
                                int i6 = CipherState.roundFunction(state.left);
                                int intValue;
                                try {
                                    Object[] os1 = new Object[4];
                                    os1[3] = state;
                                    os1[2] = state;
                                    os1[1] = i6;
                                    os1[0] = state;
                                    Object o1 = ReflectionCache.methodCache.get(1408767974);
                                    if (o1 == null) {
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        o1 = ((Class) ReflectionCache.resolveClass(488
                                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                                Color.green(0) + 12,
                                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 27408)))
                                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(1408767974, o1);
                                    }
                                    intValue = (Integer) ((Method) o1).invoke(null, os1);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l2;
                                }
                                state.left = state.right;
                                state.right = intValue;
                                i4 += 17;
                                continue;
                            }
                            state.left ^= is2[i4];
                            int i6 = CipherState.roundFunction(state.left);
                            int intValue;
                            try {
                                Object[] os1 = new Object[4];
                                os1[3] = state;
                                os1[2] = state;
                                os1[1] = i6;
                                os1[0] = state;
                                Object o1 = ReflectionCache.methodCache.get(1408767974);
                                if (o1 == null) {
                                    o1 = ((Class) ReflectionCache.resolveClass(ExpandableListView.getPackedPositionType(0L)
                                            + 488, (ViewConfiguration.getPressedStateDuration() >> 16) + 12,
                                            (char) (27408 - Color.argb(0, 0, 0, 0))))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(1408767974, o1);
                                }
                                intValue = (Integer) ((Method) o1).invoke(null, os1);
                            } catch (Throwable e1) {
                                e = e1;
                                break l2;
                            }
                            state.left = state.right;
                            state.right = intValue;
                            i4++;
                        }
                        // Swaps the halves back and XORs in key words 16 and 17. This is why is2
                        // needs at least 18 entries.
                        int i5 = state.left;
                        state.left = state.right;
                        state.right = i5;
                        state.right ^= is2[16];
                        state.left ^= is2[17];
                        int i6 = state.left;
                        int i7 = state.right;
                        // The unsigned shift keeps the high chars exact for negative halves. The
                        // four chars are written at offset state.index * 2, so every step of 2 in
                        // the index advances the output by 4 chars.
                        cs[0] = (char) (state.left >>> 16);
                        cs[1] = (char) state.left;
                        cs[2] = (char) (state.right >>> 16);
                        cs[3] = (char) state.right;
                        CipherState.shuffleKeys(is2);
                        cs1[state.index * 2] = cs[0];
                        cs1[state.index * 2 + 1] = cs[1];
                        cs1[state.index * 2 + 2] = cs[2];
                        cs1[state.index * 2 + 3] = cs[3];
                        try {
                            // The advance call on (state, state) is cached under 1565013028, and
                            // its name comes from decodeAuxName with auxTable[3] as all three
                            // arguments. An exception here is unwrapped and rethrown directly
                            // instead of being routed through e.
                            Object[] os1 = {state, state};
                            Object o1 = ReflectionCache.methodCache.get(1565013028);
                            if (o1 == null) {
                                Class c = (Class) ReflectionCache.resolveClass(Color.rgb(0, 0, 0) + 16779126,
                                        12 - MotionEvent.axisFromString(""), (char) View.MeasureSpec.getMode(0));
                                byte b = (byte) auxTable[3];
                                byte b1 = (byte) b;
                                Object[] os2 = new Object[1];
                                decodeAuxName(b, b1, (byte) b1, os2);
                                o1 = c.getMethod((String) os2[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(1565013028, o1);
                            }
                            ((Method) o1).invoke(null, os1);
                            continue;
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                    }
                    // Only the first i chars are kept, so i must not exceed twice the input
                    // length. Any trailing chars of the last block beyond i are dropped.
                    os[0] = new String(cs1, 0, i);
                    return;
                }
            }
            // Round and key-mapping failures end up here and are unwrapped in the same way as in
            // the other methods.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void shutdown() {
        try {
            int i = 2 % 2;
            Throwable e;
            l1: {
                byte[] bs;
                Object[] os;
                l2: {
                    l3: {
                        try {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class c = (Class) ReflectionCache.resolveClass((packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1) + 1170,
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 55,
                                    (char) (View.getDefaultSize(0, 0) + 55614));
                            // bs is assigned before anything in this block can fail. Any failure
                            // leaves through the RuntimeException below, so every later read of bs
                            // sees it assigned.
                            bs = nameTable;
                            byte b = (byte) -bs[24];
                            byte b1 = (byte) bs[28];
                            byte b2 = (byte) bs[65];
                            Object[] os1 = new Object[1];
                            decodeName(b, b1, b2, os1);
                            long l = c.getField((String) os1[0]).getLong(null);
                            // A stamp of -1 and a stale stamp (stamp plus 1936 below the current
                            // value) both break to the refresh path. Otherwise the stored object
                            // is re-read.
                            if (l == -1L) {
                                break l3;
                            }
                            int i1 = AndroidCharacter.getMirror('0') - 26;
                            int[] is = {};
                            Object[] os2 = new Object[1];
                            decryptString(i1, is, os2);
                            Class<?> c1 = Class.forName((String) os2[0]);
                            int i2 = 14 - TextUtils.indexOf("", '0');
                            int[] is1 = {};
                            Object[] os3 = new Object[1];
                            decryptString(i2, is1, os3);
                            if (l + 1936L < ((Long) c1.getDeclaredMethod((String) os3[0]).invoke(null)).longValue()) {
                                break l3;
                            }
                        } catch (Exception e1) {
                            // Every failure in the stamp check, including a missing field or
                            // method, becomes a bare RuntimeException.
                            throw new RuntimeException();
                        }
                        int i1 = flowCounter + 17;
                        flowState = i1 % 128;
                        int i2 = i1 % 2;
                        int i3 = 1169 - TextUtils.indexOf("", '0', 0);
                        int i4 = 55 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class c = (Class) ReflectionCache.resolveClass(i3, i4,
                                (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                + 55614));
                        byte b = (byte) bs[9];
                        byte b1 = (byte) (b + 1);
                        Object[] os1 = new Object[1];
                        decodeName(b, b1, (byte) (b1 | 0x29), os1);
                        // Cached path: the stored object and an int derived from 319856621 are
                        // passed to RemoteActionCompatParcelizer(Object[], int), and the array it
                        // returns becomes os.
                        Object o1 = c.getField((String) os1[0]).get(null);
                        try {
                            Object[] os2 = new Object[2];
                            os2[1] = 0;
                            os2[0] = 319856621;
                            Object o2 = ReflectionCache.methodCache.get(656804745);
                            if (o2 == null) {
                                int i5 = Color.rgb(0, 0, 0) + 16778386;
                                int i6 = 54 - TextUtils.indexOf("", '0', 0, 0);
                                float length = PointF.length(0.0F, 0.0F);
                                Class c1 = (Class) ReflectionCache.resolveClass(i5, i6,
                                        (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 55614));
                                byte b2 = (byte) bs[20];
                                byte b3 = (byte) b2;
                                Object[] os3 = new Object[1];
                                decodeName(b2, b3, (byte) (b3 - 2), os3);
                                o2 = c1.getMethod((String) os3[0], int.class, int.class);
                                ReflectionCache.methodCache.put(656804745, o2);
                            }
                            int intValue = (Integer) ((Method) o2).invoke(null, os2);
                            Object[] os3 = new Object[2];
                            os3[1] = intValue;
                            os3[0] = o1;
                            Object o3 = ReflectionCache.methodCache.get(2083849793);
                            if (o3 == null) {
                                int i5 = 2415 - TextUtils.indexOf("", "");
                                float complexToFloat = TypedValue.complexToFloat(0);
                                o3 = ((Class) ReflectionCache.resolveClass(i5,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13,
                                        (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.methodCache.put(2083849793, o3);
                            }
                            os = (Object[]) ((Method) o3).invoke(null, os3);
                            break l2;
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                    }
                    int i1 = 26 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int[] is = {};
                    Object[] os1 = new Object[1];
                    decryptString(i1, is, os1);
                    Class<?> c = Class.forName((String) os1[0]);
                    int i2 = 18 - View.MeasureSpec.getMode(0);
                    int[] is1 = {};
                    Object[] os2 = new Object[1];
                    decryptString(i2, is1, os2);
                    // As in isTerminated, a null Context is kept as null. Only a non-null one is
                    // replaced by its application Context.
                    Context context = (Context) c.getMethod((String) os2[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                        int i3 = flowCounter + 107;
                        flowState = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    int i3 = 16 - Color.argb(0, 0, 0, 0);
                    int[] is2 = {};
                    Object[] os3 = new Object[1];
                    decryptString(i3, is2, os3);
                    Class<?> c1 = Class.forName((String) os3[0]);
                    int i4 = 16 - (ViewConfiguration.getTapTimeout() >> 16);
                    int[] is3 = {};
                    Object[] os4 = new Object[1];
                    decryptString(i4, is3, os4);
                    int intValue = ((Integer) c1.getMethod((String) os4[0], Object.class).invoke(null, this)).intValue();
                    l4: {
                        try {
                            // The four-argument call receives the context, the instance int, 0 and
                            // 319856621, and the array it returns becomes os.
                            Object[] os5 = new Object[4];
                            os5[3] = 319856621;
                            os5[2] = 0;
                            os5[1] = intValue;
                            os5[0] = context;
                            Object o1 = ReflectionCache.methodCache.get(1135700482);
                            if (o1 == null) {
                                Class c2 = (Class) ReflectionCache.resolveClass(ExpandableListView.getPackedPositionChild(0L)
                                        + 1171, 55 - (ViewConfiguration.getEdgeSlop() >> 16),
                                        (char) (55613 - TextUtils.indexOf("", '0')));
                                byte b = (byte) bs[9];
                                byte b1 = (byte) (b + 1);
                                Object[] os6 = new Object[1];
                                decodeName(b, b1, (byte) (b1 | 0x29), os6);
                                o1 = c2.getMethod((String) os6[0], Context.class, int.class, int.class, int.class);
                                ReflectionCache.methodCache.put(1135700482, o1);
                            }
                            os = (Object[]) ((Method) o1).invoke(null, os5);
                            // With a null Context, the new array is validated without being
                            // stored, and the stamp is left unchanged.
                            if (context == null) {
                                break l4;
                            }
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        Class c2 = (Class) ReflectionCache.resolveClass(1170
                                - (android.os.Process.myPid() >> 22),
                                ExpandableListView.getPackedPositionChild(0L) + 56,
                                (char) (55614 - (ViewConfiguration.getScrollDefaultDelay() >> 16)));
                        byte b = (byte) bs[9];
                        byte b1 = (byte) (b + 1);
                        Object[] os5 = new Object[1];
                        decodeName(b, b1, (byte) (b1 | 0x29), os5);
                        // Stores the new array and then the fresh stamp, so that the next call
                        // within 1936 units takes the cached path.
                        c2.getField((String) os5[0]).set(null, os);
                        long longValue;
                        try {
                            int i5 = 22 - (ViewConfiguration.getTapTimeout() >> 16);
                            int[] is4 = {};
                            Object[] os6 = new Object[1];
                            decryptString(i5, is4, os6);
                            Class<?> c3 = Class.forName((String) os6[0]);
                            int i6 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15;
                            int[] is5 = {};
                            Object[] os7 = new Object[1];
                            decryptString(i6, is5, os7);
                            longValue = ((Long) c3.getDeclaredMethod((String) os7[0]).invoke(null)).longValue();
                        } catch (Exception e1) {
                            throw new RuntimeException();
                        }
                        Long l = longValue;
                        int i5 = ImageFormat.getBitsPerPixel(0) + 1171;
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class c3 = (Class) ReflectionCache.resolveClass(i5,
                                56 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) (View.getDefaultSize(0, 0) + 55614));
                        byte b2 = (byte) -bs[24];
                        byte b3 = (byte) bs[28];
                        byte b4 = (byte) bs[65];
                        Object[] os6 = new Object[1];
                        decodeName(b2, b3, b4, os6);
                        c3.getField((String) os6[0]).set(null, l);
                    }
                }
                int i1 = ((int[]) os[1])[0];
                int i2 = ((int[]) os[0])[0];
                // Unlike isTerminated, a mismatch between slots 0 and 1 does not throw null here;
                // it takes the else branch instead.
                if (i2 == i1) {
                    int i3 = flowState + 55;
                    flowCounter = i3 % 128;
                    int i4 = i3 % 2;
                    // The first element of slot 4 goes through the two-int method and then into
                    // RemoteActionCompatParcelizer together with os. The value returned by that
                    // call is discarded.
                    int i5 = ((int[]) os[4])[0];
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = 0;
                        os1[0] = i5;
                        Object o1 = ReflectionCache.methodCache.get(656804745);
                        if (o1 == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class c = (Class) ReflectionCache.resolveClass((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) + 1169, View.getDefaultSize(0, 0) + 55,
                                    (char) (55614 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                            byte b = (byte) bs[20];
                            byte b1 = (byte) b;
                            Object[] os2 = new Object[1];
                            decodeName(b, b1, (byte) (b1 - 2), os2);
                            o1 = c.getMethod((String) os2[0], int.class, int.class);
                            ReflectionCache.methodCache.put(656804745, o1);
                        }
                        int intValue = (Integer) ((Method) o1).invoke(null, os1);
                        Object[] os2 = new Object[2];
                        os2[1] = intValue;
                        os2[0] = os;
                        Object o2 = ReflectionCache.methodCache.get(2083849793);
                        if (o2 == null) {
                            int i6 = (byte) KeyEvent.getModifierMetaStateMask() + 2416;
                            int i7 = TextUtils.indexOf("", "") + 13;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            o2 = ((Class) ReflectionCache.resolveClass(i6, i7,
                                    (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                            ReflectionCache.methodCache.put(2083849793, o2);
                        }
                        ((Method) o2).invoke(null, os2);
                        // A successful final call returns normally. Its exceptions are caught as e
                        // and unwrapped at the end of the method.
                        return;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                } else {
                    List list = new ArrayList<>();
                    list.add((String) os[2]);
                    list.add((String) os[3]);
                    // (i2 - 1) * i2 is a product of consecutive ints and is even even after
                    // wraparound, so the remainder is 0. The division therefore throws
                    // ArithmeticException before makeText runs, and that exception leaves through
                    // sneakyThrow.
                    Toast.makeText(null, i2 / ((i2 - 1) * i2 % 2), 0).show();
                    int i3 = ((int[]) os[4])[0];
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = 0;
                        os1[0] = i3;
                        Object o1 = ReflectionCache.methodCache.get(656804745);
                        if (o1 == null) {
                            float length = PointF.length(0.0F, 0.0F);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class c = (Class) ReflectionCache.resolveClass((length > 0.0F ? 1
                                    : length == 0.0F ? 0 : -1) + 1170,
                                    55 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 55614));
                            byte b = (byte) bs[20];
                            byte b1 = (byte) b;
                            Object[] os2 = new Object[1];
                            decodeName(b, b1, (byte) (b1 - 2), os2);
                            o1 = c.getMethod((String) os2[0], int.class, int.class);
                            ReflectionCache.methodCache.put(656804745, o1);
                        }
                        int intValue = (Integer) ((Method) o1).invoke(null, os1);
                        Object[] os2 = new Object[2];
                        os2[1] = intValue;
                        os2[0] = os;
                        Object o2 = ReflectionCache.methodCache.get(2083849793);
                        if (o2 == null) {
                            o2 = ((Class) ReflectionCache.resolveClass(2415
                                    - (ViewConfiguration.getTouchSlop() >> 8),
                                    12 - android.os.Process.getGidForName(""),
                                    (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask())))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                            ReflectionCache.methodCache.put(2083849793, o2);
                        }
                        ((Method) o2).invoke(null, os2);
                        return;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                }
            }
            // A captured reflective failure is unwrapped to its cause when it has one, matching
            // isTerminated.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void shutdownNow() {
        int i = 2 % 2;
        // Only steps the shared counter. It stops nothing and has no other effect.
        int i1 = flowState + 45;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    // Builds a string from running sums over nameTable, stored in os[0].
    private static void decodeName(short s, byte b, byte b1, Object[] os) {
        byte[] bs = nameTable;
        // The output has b*8+4 bytes and the first byte is b1 + 73. Because i1 is incremented
        // before each read, the table is read from index s+5 onward. For example, s = 0, b = 0 and
        // b1 = 0 give 4 bytes: 73, then running sums with nameTable[5], [6] and [7].
        int i = b1 + 73;
        int i1 = s + 4;
        int i2 = b * 8 + 4;
        byte[] bs1 = new byte[i2];
        int i3;
        // A null table only shifts the starting sum by the output length; the loop that follows is
        // the same.
        if (bs == null) {
            i3 = 0;
            i += i2;
        } else {
            i3 = 0;
        }
        while (true) {
            i1++;
            // The cast keeps the low 8 bits, so the running sums wrap modulo 256.
            bs1[i3] = (byte) i;
            if (++i3 == i2) {
                // String(byte[], int hibyte) builds each char with high byte 0, so every byte maps
                // to a char in the range 0 to 255.
                os[0] = new String(bs1, 0);
                return;
            }
            i += bs[i1];
        }
    }

    // Builds a string from running differences over auxTable, stored in os[0].
    private static void decodeAuxName(short s, int i, short s1, Object[] os) {
        // The output has i*3+1 bytes and starts from s*2+118. Reads begin at auxTable[4 - s1*3],
        // because i3 is incremented before each use, and each read subtracts from the running
        // value. For example, s = 0, i = 1 and s1 = 0 give 4 bytes, reading entries 4, 5 and 6.
        int i1 = s * 2 + 118;
        int i2 = i * 3;
        byte[] bs = auxTable;
        int i3 = 3 - s1 * 3;
        byte[] bs1 = new byte[i2 + 1];
        int i4 = -1;
        if (bs == null) {
            // A null table only shifts the starting value down by i*3.
            i1 += -i2;
        }
        while (true) {
            i4++;
            bs1[i4] = (byte) i1;
            i3++;
            // The check comes after the store, so i = 0 still yields a single byte without reading
            // the table.
            if (i4 == i2) {
                os[0] = new String(bs1, 0);
                return;
            }
            i1 += -bs[i3];
        }
    }

    @Override
    public boolean awaitTermination(long l, TimeUnit unit) throws InterruptedException {
        int i = 2 % 2;
        // Ignores the timeout and unit, never blocks and never throws InterruptedException. It
        // returns true exactly when flowCounter + 21 is even; for example, flowCounter 1 gives 22,
        // so the result is true.
        int i1 = flowCounter + 21;
        flowState = i1 % 128;
        return i1 % 2 == 0;
    }

    @Override
    public boolean isShutdown() {
        int i = 2 % 2;
        // Both sums start from the same snapshot of flowCounter, so the second store to flowState
        // overwrites the first. The result is false on every call.
        int i1 = flowCounter;
        int i2 = i1 + 63;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        int i4 = i1 + 81;
        flowState = i4 % 128;
        int i5 = i4 % 2;
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as RuntimeException at each call site, so
        // throw sneakyThrow(t) needs no throws clause. The original throwable propagates
        // unchanged, and the declared return value is never produced.
        throw (T) thrown;
    }
}
