/*
 * Hands exactly one preview target, a SurfaceHolder or a SurfaceTexture, to an
 * android.hardware.Camera through setPreview, and exposes that target through two getters. Before
 * getSurfaceHolder returns, it runs a reflective state check through ClassRegistry. That check
 * reuses a state array held in a static field while a stored timestamp is recent, and otherwise
 * rebuilds the array from the application context and this object's hash. It then compares two
 * entries of the array and releases it. Every class, method and field name used by reflection is
 * produced at run time by decodeChars, decodeTable or the three byte-array decoders, each of which
 * writes its String into out[0]. Two static counter pairs, stepCounter/tickCounter and
 * decodeStep/decodeTick, are shared by all instances and are advanced modulo 128 by most methods.
 */
package com.journeyapps.barcodescanner.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.CharCipherState;
import guard.ClassRegistry;
import guard.TableCipherState;

public class CameraSurface {
    /**
     * Assigned by initCharKey from the static block. decodeChars XORs it with a constant for the
     * expand call and also passes it unchanged to each per-character decoding call.
     */
    private static long charKey;
    /**
     * Used by decodeTable as the fallback table when byteTable is null. Entries are XORed with the
     * same long constant as byteTable and are read backward from a computed position.
     */
    private static short[] shortTable;
    /**
     * Holds the deltas consumed by decodeMethodName, where each byte is added to the running value
     * to give the next character.
     */
    private static final byte[] methodNameData = {};
    /**
     * decodeTable passes the low four bits to decodeMethodName. 114 is 0x72, so methodNameSeed &
     * 0xf is 2, and first - 2 is 0 for the other two arguments.
     */
    private static final int methodNameSeed;
    /**
     * This counter pair is touched only by the decoders. Each update writes the new value modulo
     * 128 into the other field of the pair.
     */
    private static int decodeStep;
    private static int decodeTick;
    /**
     * Holds the deltas for decodeLookupName, where each step subtracts the byte and then 9 from
     * the running value.
     */
    private static final byte[] lookupNameData;
    private static final int lookupNameSeed;
    /**
     * Holds the deltas for decodeFieldName, which adds them to the running value. getSurfaceHolder
     * also reads its entry 24 to derive that decoder's arguments.
     */
    private static final byte[] fieldNameData;
    private static final int fieldNameSeed;
    /**
     * These counters are static and shared by every instance. Each method adds a constant to one
     * of them, stores the result modulo 128 in the other, and some methods branch on the parity of
     * the sum.
     */
    private static int stepCounter;
    private static int tickCounter;
    /**
     * These keys are passed to decodeTable's reflective calls. They are also XORed with
     * 0x22829dbba1fcfb5dL to offset table indices and lengths; casting to int keeps the low 32
     * bits.
     */
    private static int indexKey;
    private static int lengthKey;
    private static int appendKey;
    /**
     * This is decodeTable's primary table. When it is non-null, its entries XORed with the long
     * constant give both the string length and the per-character deltas.
     */
    private static byte[] byteTable;
    /**
     * Exactly one of surfaceTexture and surfaceHolder is non-null, set by whichever constructor
     * ran. setPreview and both getters depend on this.
     */
    private SurfaceTexture surfaceTexture;
    private SurfaceHolder surfaceHolder;

    static {
        // Seeds and both counter pairs are set before initCharKey runs, so charKey is in place
        // before any instance or decoder can use it.
        methodNameSeed = 114;
        decodeStep = 0;
        decodeTick = 1;
        lookupNameData = new byte[]{};
        lookupNameSeed = 193;
        fieldNameData = new byte[]{};
        fieldNameSeed = 230;
        stepCounter = 0;
        tickCounter = 1;
        // This must run during class initialisation because decodeChars reads charKey on every
        // call.
        initCharKey();
        indexKey = 536565492;
        lengthKey = -1577256156;
        appendKey = -660178843;
        byteTable = new byte[]{};
        // Traced: tickCounter is still 1 here, so tick is 116 and stepCounter becomes 116. That
        // sum is even, so the branch below is skipped.
        int tick = tickCounter + 115;
        stepCounter = tick % 128;
        if (tick % 2 != 0) {
            int unused = 65 / 0;
        }
    }

    /**
     * Rejects a null holder so that setPreview always has a target. surfaceTexture stays null for
     * instances built by this constructor.
     */
    public CameraSurface(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        this.surfaceHolder = surfaceHolder;
        // With tickCounter at 1, tick is 52 and stepCounter becomes 52. The branch below runs only
        // when the sum is odd.
        int tick = tickCounter + 51;
        stepCounter = tick % 128;
        if (tick % 2 != 0) {
            int unused = 91 / 0;
        }
    }

    /**
     * This is the texture counterpart of the holder constructor. surfaceHolder stays null here,
     * which sends setPreview down the setPreviewTexture path.
     */
    public CameraSurface(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        this.surfaceTexture = surfaceTexture;
        // Derives tickCounter from stepCounter. For example, stepCounter 116 gives 125, which is
        // odd, so the even-only throw below is skipped.
        int step = stepCounter + 9;
        tickCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the stored holder only after the state check and release below finish without
     * throwing. A texture-backed instance gets null once the check passes.
     */
    public SurfaceHolder getSurfaceHolder() {
        try {
            int zero = 2 % 2;
            int tick = tickCounter + 49;
            stepCounter = tick % 128;
            if (tick % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Three nested labels steer control. Breaking refresh goes to the rebuild path, and
            // breaking stateReady keeps the unpacked cached state. Breaking failed carries a
            // caught Throwable to the unwrap-and-rethrow code after the block.
            Throwable error;
            failed: {
                byte[] data;
                Object[] state;
                stateReady: {
                    refresh: {
                        try {
                            // The sign of the elapsed CPU time, -1, 0 or 1, is folded into the
                            // first resolve argument. The other arguments come from framework
                            // calls made on zero or empty input.
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            Class registry = (Class) ClassRegistry.resolve(716
                                    - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                                    30 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (char) (-1 - MotionEvent.axisFromString("")));
                            // data aliases fieldNameData. Its entry 24 seeds every decodeFieldName
                            // call in this method, used as-is for the timestamp field and minus
                            // one for the state field.
                            data = fieldNameData;
                            byte first = (byte) data[24];
                            byte second = (byte) first;
                            Object[] fieldName = new Object[1];
                            decodeFieldName(first, second, (byte) second, fieldName);
                            // The static long read here holds the time of the last rebuild. A
                            // value of -1 means none is stored, so control jumps straight to the
                            // rebuild path.
                            long storedTime = registry.getField((String) fieldName[0]).getLong(null);
                            if (storedTime == -1L) {
                                break refresh;
                            }
                            // The class and method that read the current time are named at run
                            // time by decodeChars, each seeded with a ViewConfiguration value
                            // shifted right by 16.
                            int classSeed = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                            char[] classChars = {};
                            Object[] className = new Object[1];
                            decodeChars(classSeed, classChars, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int methodSeed = ViewConfiguration.getJumpTapTimeout() >> 16;
                            char[] methodChars = {};
                            Object[] methodName = new Object[1];
                            decodeChars(methodSeed, methodChars, methodName);
                            // The cached state is reused only while the stored time plus 1925 is
                            // not below the current reading. For example, stored 10000 with now at
                            // 11926 forces a rebuild, while now at 11925 keeps the cache.
                            if (storedTime + 1925L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception ex) {
                            // Any reflection failure on this path, such as a missing class or
                            // field, surfaces as a bare RuntimeException that does not carry the
                            // original cause.
                            throw new RuntimeException();
                        }
                        // Reached only when the stored timestamp is recent enough. From here the
                        // cached state object is fetched and unpacked rather than rebuilt.
                        int step = stepCounter + 91;
                        tickCounter = step % 128;
                        int parity = step % 2;
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        int classId = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 714;
                        int classGroup = 30 - (android.os.Process.myTid() >> 22);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class registry = (Class) ClassRegistry.resolve(classId, classGroup,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                - 1));
                        // The state field is named with entry 24 minus one, the same seed used
                        // later to store a rebuilt state, so the read here and that write target
                        // one field.
                        byte first = (byte) (data[24] - 1);
                        byte second = (byte) first;
                        Object[] fieldName = new Object[1];
                        decodeFieldName(first, second, (byte) second, fieldName);
                        Object cached = registry.getField((String) fieldName[0]).get(null);
                        try {
                            // The arguments (-919641786, 0, 17) go to a three-int method whose int
                            // result is the unpacking key. The same -919641786 is passed as the
                            // last build argument on the rebuild path.
                            Object[] keyArgs = new Object[3];
                            keyArgs[2] = 17;
                            keyArgs[1] = 0;
                            keyArgs[0] = -919641786;
                            // methodCache is keyed by fixed ints, so the reflective lookup runs
                            // only when a slot is empty and later calls reuse the stored Method.
                            // The release paths below use the same slots, 1047786722 and
                            // -58496120.
                            Object keyMethod = ClassRegistry.methodCache.get(1047786722);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ClassRegistry.resolve(715
                                        - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        29 - TextUtils.lastIndexOf("", '0', 0, 0), (char) TextUtils.indexOf("", ""));
                                byte keyFirst = (byte) data[24];
                                byte keySecond = (byte) keyFirst;
                                Object[] keyName = new Object[1];
                                decodeFieldName(keyFirst, keySecond, (byte) keySecond, keyName);
                                keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class, int.class);
                                ClassRegistry.methodCache.put(1047786722, keyMethod);
                            }
                            // Method.invoke returns a boxed Integer that is unboxed here. A null
                            // result would throw NullPointerException and break to failed.
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = key;
                            unpackArgs[0] = cached;
                            // Slot -58496120 serves both unpacking here and releasing the state
                            // later, always with the argument order (state object, key).
                            Object unpackMethod = ClassRegistry.methodCache.get(-58496120);
                            if (unpackMethod == null) {
                                int unpackId = 2331 - TextUtils.indexOf("", "", 0, 0);
                                int unpackGroup = 8 - TextUtils.indexOf("", '0', 0);
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                unpackMethod = ((Class) ClassRegistry.resolve(unpackId, unpackGroup,
                                        (char) (-1
                                        - (packed < 0L ? -1 : packed == 0L ? 0 : 1))))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                        int.class);
                                ClassRegistry.methodCache.put(-58496120, unpackMethod);
                            }
                            // The unpacked array needs at least five entries, because indices 0, 1
                            // and 4 are later read as int arrays.
                            state = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                            break stateReady;
                        } catch (Throwable ex) {
                            error = ex;
                            break failed;
                        }
                    }
                    // This is the rebuild path, entered when no timestamp is stored or the stored
                    // one is stale.
                    long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                    int classSeed = -1 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
                    char[] classChars = {};
                    Object[] className = new Object[1];
                    decodeChars(classSeed, classChars, className);
                    // A static no-argument method of a class named at run time supplies the
                    // Context. Passing null to invoke supplies no arguments.
                    Class<?> appClass = Class.forName((String) className[0]);
                    int methodSeed = TextUtils.getOffsetAfter("", 0);
                    char[] methodChars = {};
                    Object[] methodName = new Object[1];
                    decodeChars(methodSeed, methodChars, methodName);
                    Context context = (Context) appClass.getMethod((String) methodName[0]).invoke(null, null);
                    // Only a non-null result is narrowed to its application context. A null
                    // context is still passed on to the build call.
                    if (context != null) {
                        int step = stepCounter + 125;
                        tickCounter = step % 128;
                        int parity = step % 2;
                        context = context.getApplicationContext();
                    }
                    // PointF.length(0, 0) is 0, so this seed is 0.
                    float length = PointF.length(0.0F, 0.0F);
                    int hashSeed = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                    char[] hashClassChars = {};
                    Object[] hashClassName = new Object[1];
                    decodeChars(hashSeed, hashClassChars, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    int hashMethodSeed = ViewConfiguration.getFadingEdgeLength() >> 16;
                    char[] hashMethodChars = {};
                    Object[] hashMethodName = new Object[1];
                    decodeChars(hashMethodSeed, hashMethodChars, hashMethodName);
                    // A static method taking Object is invoked with this, and its int result goes
                    // into the builder. This ties the rebuilt state to the current instance.
                    int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    int step = stepCounter + 13;
                    tickCounter = step % 128;
                    int parity = step % 2;
                    try {
                        // The build arguments are, in order, the context, the per-instance int, 0
                        // and -919641786. They match the parameter types (class named by
                        // decodeTable, int, int, int).
                        Object[] buildArgs = new Object[4];
                        buildArgs[3] = -919641786;
                        buildArgs[2] = 0;
                        buildArgs[1] = hash;
                        buildArgs[0] = context;
                        // The builder's class and method names come from lookupNameData. Entry 78
                        // seeds the class name and the negated entry 37 seeds the method name.
                        byte[] lookupData = lookupNameData;
                        byte first = (byte) lookupData[78];
                        byte second = (byte) first;
                        Object[] buildClassName = new Object[1];
                        decodeLookupName(first, second, (byte) second, buildClassName);
                        Class<?> buildClass = Class.forName((String) buildClassName[0]);
                        byte methodFirst = (byte) -lookupData[37];
                        byte methodSecond = (byte) methodFirst;
                        Object[] buildMethodName = new Object[1];
                        decodeLookupName(methodFirst, methodSecond, (byte) methodSecond, buildMethodName);
                        String buildMethod = (String) buildMethodName[0];
                        Class[] paramTypes = new Class[4];
                        // The first parameter type is named by decodeTable. Its seeds come from
                        // framework values such as the process id shifted right by 22 and
                        // SystemClock uptime folded to its sign.
                        int tableSeed = -98 - (android.os.Process.myPid() >> 22);
                        byte tableMask = (byte) (-103 - View.resolveSize(0, 0));
                        int appendSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) - 2035974871;
                        short tableShift = (short) (AndroidCharacter.getMirror('0') - 48);
                        long uptime = SystemClock.uptimeMillis();
                        int tableIndex = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 1106793046;
                        Object[] typeName = new Object[1];
                        decodeTable(tableSeed, tableMask, appendSeed, tableShift, tableIndex, typeName);
                        paramTypes[0] = Class.forName((String) typeName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        paramTypes[3] = int.class;
                        state = (Object[]) buildClass.getMethod(buildMethod, paramTypes).invoke(null, buildArgs);
                    } catch (Throwable ex) {
                        // Exceptions thrown by a reflectively invoked target arrive wrapped in
                        // InvocationTargetException, so rethrowing the cause surfaces the
                        // builder's own exception.
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    // The rebuilt state is stored in the same static field that the cached path
                    // reads, named with entry 24 minus one.
                    Class stateHolder = (Class) ClassRegistry.resolve(TextUtils.indexOf("", "") + 715,
                            30 - Gravity.getAbsoluteGravity(0, 0), (char) (ViewConfiguration.getTapTimeout() >> 16));
                    byte first = (byte) (data[24] - 1);
                    byte second = (byte) first;
                    Object[] stateField = new Object[1];
                    decodeFieldName(first, second, (byte) second, stateField);
                    stateHolder.getField((String) stateField[0]).set(null, state);
                    // The time is read only after the state has been stored, so a clock failure
                    // leaves the new state paired with the old timestamp.
                    long now;
                    try {
                        int clockSeed = android.os.Process.myTid() >> 22;
                        char[] clockChars = {};
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockSeed, clockChars, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int clockMethodSeed = Color.alpha(0);
                        char[] clockMethodChars = {};
                        Object[] clockMethodName = new Object[1];
                        decodeChars(clockMethodSeed, clockMethodChars, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception ex) {
                        throw new RuntimeException();
                    }
                    // Boxing to Long suits Field.set on a static long field, which unboxes it.
                    // Entry 24 names the same timestamp field that is read at the start of the
                    // method.
                    Long timestamp = now;
                    Class timeHolder = (Class) ClassRegistry.resolve(Color.argb(0, 0, 0, 0) + 715,
                            30 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) Drawable.resolveOpacity(0, 0));
                    byte timeFirst = (byte) data[24];
                    byte timeSecond = (byte) timeFirst;
                    Object[] timeField = new Object[1];
                    decodeFieldName(timeFirst, timeSecond, (byte) timeSecond, timeField);
                    timeHolder.getField((String) timeField[0]).set(null, timestamp);
                }
                // Both the cached and the rebuilt path arrive here with state set. Equal first
                // entries of state[0] and state[1] lead straight to release; any difference first
                // collects two parts and reaches the Toast line.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual == expected) {
                    // On this path, state[4][0] replaces the constant used for unpacking as the
                    // key seed. The resulting key and the state go to the shared method in slot
                    // -58496120.
                    int releaseKey = ((int[]) state[4])[0];
                    try {
                        Object[] keyArgs = new Object[3];
                        keyArgs[2] = 17;
                        keyArgs[1] = 0;
                        keyArgs[0] = releaseKey;
                        Object keyMethod = ClassRegistry.methodCache.get(1047786722);
                        if (keyMethod == null) {
                            // If the slot is empty, the same Method is resolved again with ids
                            // built from elapsed realtime and thread priority. Whichever path
                            // fills slot 1047786722 first is reused by all the others.
                            long realtime = SystemClock.elapsedRealtime();
                            Class keyClass = (Class) ClassRegistry.resolve(716
                                    - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1),
                                    30 - View.getDefaultSize(0, 0),
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            byte first = (byte) data[24];
                            byte second = (byte) first;
                            Object[] keyName = new Object[1];
                            decodeFieldName(first, second, (byte) second, keyName);
                            keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class, int.class);
                            ClassRegistry.methodCache.put(1047786722, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] releaseArgs = new Object[2];
                        releaseArgs[1] = key;
                        releaseArgs[0] = state;
                        Object releaseMethod = ClassRegistry.methodCache.get(-58496120);
                        if (releaseMethod == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            releaseMethod = ((Class) ClassRegistry.resolve(2331 - (degrees
                                    > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                    9 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            ClassRegistry.methodCache.put(-58496120, releaseMethod);
                        }
                        ((Method) releaseMethod).invoke(null, releaseArgs);
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                } else {
                    // parts collects the results of two reflective calls on the state, one of them
                    // to a method named read.
                    List parts = new ArrayList<>();
                    Object firstPart;
                    try {
                        Object[] args = {state};
                        Object method = ClassRegistry.methodCache.get(766328864);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int classId = 2331 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                            int classGroup = View.combineMeasuredStates(0, 0) + 9;
                            float friction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ClassRegistry.resolve(classId, classGroup,
                                    (char) (1 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1))))
                                    .getMethod("read", Object[].class);
                            ClassRegistry.methodCache.put(766328864, method);
                        }
                        // Each result is added to parts only after its call succeeds. A failure
                        // breaks to the shared rethrow code with parts only partly filled.
                        firstPart = ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                    parts.add(firstPart);
                    Object secondPart;
                    try {
                        Object[] args = {state};
                        Object method = ClassRegistry.methodCache.get(881479220);
                        if (method == null) {
                            method = ((Class) ClassRegistry.resolve(AndroidCharacter.getMirror('0') + 2283,
                                    9 - View.combineMeasuredStates(0, 0), (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                    .getMethod("IconCompatParcelizer", Object[].class);
                            ClassRegistry.methodCache.put(881479220, method);
                        }
                        secondPart = ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                    parts.add(secondPart);
                    // The divisor is always zero, so a state mismatch ends in an ArithmeticException
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    // This release sequence mirrors the equal-entries branch and is also keyed by
                    // state[4][0].
                    int releaseKey = ((int[]) state[4])[0];
                    try {
                        Object[] keyArgs = new Object[3];
                        keyArgs[2] = 17;
                        keyArgs[1] = 0;
                        keyArgs[0] = releaseKey;
                        Object keyMethod = ClassRegistry.methodCache.get(1047786722);
                        if (keyMethod == null) {
                            Class keyClass = (Class) ClassRegistry.resolve(Color.argb(0, 0, 0, 0) + 715,
                                    30 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) TextUtils.getOffsetBefore("", 0));
                            byte first = (byte) data[24];
                            byte second = (byte) first;
                            Object[] keyName = new Object[1];
                            decodeFieldName(first, second, (byte) second, keyName);
                            keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class, int.class);
                            ClassRegistry.methodCache.put(1047786722, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] releaseArgs = new Object[2];
                        releaseArgs[1] = key;
                        releaseArgs[0] = state;
                        Object releaseMethod = ClassRegistry.methodCache.get(-58496120);
                        if (releaseMethod == null) {
                            releaseMethod = ((Class) ClassRegistry.resolve(Color.argb(0, 0, 0, 0) + 2331,
                                    9 - (KeyEvent.getMaxKeyCode() >> 16),
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class,
                                    int.class);
                            ClassRegistry.methodCache.put(-58496120, releaseMethod);
                        }
                        ((Method) releaseMethod).invoke(null, releaseArgs);
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                }
                // Both branches end here, and the holder is returned only when neither the check
                // nor the release broke to failed.
                return surfaceHolder;
            }
            // Rethrows the cause when one is present and otherwise the throwable itself. The outer
            // rethrow then lets checked throwables leave a method that declares none.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string from the given chars into out[0]
    private static void decodeChars(int seed, char[] chars, Object[] out) {
        // The decoded string is written to out[0] rather than returned, so callers pass a fresh
        // one-element array.
        try {
            int zero = 2 % 2;
            CharCipherState cipherState = new CharCipherState();
            // expand combines charKey XOR a constant with the input chars and the seed. The
            // buffer's first four chars act as a rolling key and are excluded from the result.
            char[] buffer = CharCipherState.expand(charKey ^ 0xc34e2cf19dd65492L, chars, seed);
            // Decoding starts at index 4, so buffer[index % 4] picks one of the four leading
            // chars. For example, index 6 is XORed with buffer[2].
            cipherState.index = 4;
            int step = decodeStep + 25;
            decodeTick = step % 128;
            int parity = step % 2;
            // The loop body never increments cipherState.index itself. Progress depends on the
            // second reflective call, which receives the state object twice.
            while (cipherState.index < buffer.length) {
                int tick = decodeTick + 25;
                decodeStep = tick % 128;
                int tickParity = tick % 2;
                // offset counts from zero over the payload, so index 4 gives 0. It is passed
                // together with the mixed value and charKey to the per-character method.
                cipherState.offset = cipherState.index - 4;
                int position = cipherState.index;
                // Both chars widen to int before the XOR and then to long, so mixed always lies
                // between 0 and 65535.
                long mixed = buffer[cipherState.index] ^ buffer[cipherState.index % 4];
                long offset = cipherState.offset;
                long key = charKey;
                Throwable error;
                failed: {
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offset;
                        args[0] = mixed;
                        // Slot 1877530660 holds a method taking three longs and returning a
                        // Character. Its name comes from decodeMethodName with the arguments 1, 0
                        // and 0.
                        Object method = ClassRegistry.methodCache.get(1877530660);
                        if (method == null) {
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class cls = (Class) ClassRegistry.resolve((actionTimeout < 0L ? -1
                                    : actionTimeout == 0L ? 0 : 1) + 869,
                                    TextUtils.lastIndexOf("", '0', 0) + 14, (char) TextUtils.indexOf("", "", 0));
                            byte first = (byte) 1;
                            byte second = (byte) (first - 1);
                            Object[] name = new Object[1];
                            decodeMethodName(first, second, (byte) second, name);
                            method = cls.getMethod((String) name[0], long.class, long.class, long.class);
                            ClassRegistry.methodCache.put(1877530660, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                    // The decoded char replaces the encoded one in place, and the final string is
                    // later read from this same buffer.
                    buffer[position] = decoded;
                    try {
                        Object[] args = {cipherState, cipherState};
                        Object method = ClassRegistry.methodCache.get(2047159826);
                        if (method == null) {
                            int classId = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1910;
                            long packed = ExpandableListView.getPackedPositionForGroup(0);
                            Class cls = (Class) ClassRegistry.resolve(classId,
                                    13 - (packed < 0L ? -1 : packed == 0L ? 0 : 1),
                                    (char) Color.blue(0));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeMethodName(first, second, (byte) second, name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            ClassRegistry.methodCache.put(2047159826, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue skips the unwrap code below, so only a thrown exception falls
                        // through to it.
                        continue;
                    } catch (Throwable ex) {
                        error = ex;
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The result skips the four-char header, so a buffer of exactly four chars yields an
            // empty string.
            String result = new String(buffer, 4, buffer.length - 4);
            int tick = decodeStep + 1;
            decodeTick = tick % 128;
            if (tick % 2 == 0) {
                int unused = 79 / 0;
                out[0] = result;
                return;
            }
            out[0] = result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string from the byte or short table into out[0]
    private static void decodeTable(int lengthSeed, byte mask, int appendSeed, short shift, int index, Object[] out) {
        // The result goes to out[0] and is an empty string whenever the computed length is not
        // positive.
        try {
            int zero = 2 % 2;
            TableCipherState cipherState = new TableCipherState();
            StringBuilder builder = new StringBuilder();
            // The length comes from a two-int method in slot -378500347, called with lengthSeed
            // and lengthKey. The same slot later turns index and indexKey into a table index.
            int key = CameraSurface.lengthKey;
            Throwable error;
            failed: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = lengthSeed;
                    Object method = ClassRegistry.methodCache.get(-378500347);
                    if (method == null) {
                        Class cls = (Class) ClassRegistry.resolve((ViewConfiguration.getTapTimeout()
                                >> 16) + 1437, View.resolveSizeAndState(0, 0, 0) + 18, (char) View.getDefaultSize(0, 0));
                        byte first = (byte) (methodNameSeed & 0xf);
                        byte second = (byte) (first - 2);
                        Object[] name = new Object[1];
                        decodeMethodName(first, second, (byte) second, name);
                        method = cls.getMethod((String) name[0], int.class, int.class);
                        ClassRegistry.methodCache.put(-378500347, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    error = ex;
                    break failed;
                }
                // missing is 1 only when the method returned -1. The test (missing ^ 1) == 0 is
                // therefore true only in that case, which enters the table-based length
                // computation, and missing later shifts the start position by one.
                int missing;
                if (length == -1) {
                    int tick = decodeTick + 33;
                    decodeStep = tick % 128;
                    int parity = tick % 2;
                    missing = 1;
                } else {
                    missing = 0;
                }
                if ((missing ^ 1) == 0) {
                    // When byteTable is present, each byte is passed through the method in slot
                    // -1556601181 into a copy. The copy only decides which branch follows, while
                    // the length itself is read from the raw table.
                    byte[] table = byteTable;
                    if (table != null) {
                        int tick = decodeTick + 61;
                        decodeStep = tick % 128;
                        int tableLength;
                        byte[] decoded;
                        if (tick % 2 != 0) {
                            tableLength = table.length;
                            decoded = new byte[tableLength];
                        } else {
                            tableLength = table.length;
                            decoded = new byte[tableLength];
                        }
                        for (int j = 0; j < tableLength; j++) {
                            byte raw = table[j];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ClassRegistry.methodCache.get(-1556601181);
                                if (method == null) {
                                    method = ((Class) ClassRegistry.resolve(450
                                            - Gravity.getAbsoluteGravity(0, 0), -16777197 - Color.rgb(0, 0, 0),
                                            (char) (34137 - (android.os.Process.myTid() >> 22))))
                                            .getMethod("", int.class);
                                    ClassRegistry.methodCache.put(-1556601181, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                error = ex;
                                break failed;
                            }
                            decoded[j] = value;
                        }
                        table = decoded;
                    }
                    // A non-null table gives a byte-wide length; otherwise shortTable gives a
                    // short-wide one. Both XOR the entry and lengthKey with 0x22829dbba1fcfb5dL,
                    // and the outer casts keep only the low 8 or 16 bits of the sum.
                    if (table != null) {
                        byte[] rawTable = byteTable;
                        int offsetKey = indexKey;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKey;
                            args[0] = index;
                            Object method = ClassRegistry.methodCache.get(-378500347);
                            if (method == null) {
                                Class cls = (Class) ClassRegistry.resolve(1436
                                        - TextUtils.lastIndexOf("", '0'), (android.os.Process.myPid() >> 22) + 18,
                                        (char) View.MeasureSpec.getMode(0));
                                byte first = (byte) (methodNameSeed & 0xf);
                                byte second = (byte) (first - 2);
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) second, name);
                                method = cls.getMethod((String) name[0], int.class, int.class);
                                ClassRegistry.methodCache.put(-378500347, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            error = ex;
                            break failed;
                        }
                        length = (byte) ((byte) (int) (rawTable[tableIndex] ^ 0x22829dbba1fcfb5dL)
                                + (int) (CameraSurface.lengthKey ^ 0x22829dbba1fcfb5dL));
                    } else {
                        length = (short) ((short) (int) (shortTable[index
                                + (int) (indexKey ^ 0x22829dbba1fcfb5dL)] ^ 0x22829dbba1fcfb5dL)
                                + (int) (CameraSurface.lengthKey ^ 0x22829dbba1fcfb5dL));
                    }
                }
                if (length > 0) {
                    // position points at the last encoded entry: index + length - 2, plus the key
                    // offset and missing. The loop below reads entries backward from there.
                    cipherState.position = index + length - 2 + (int) (indexKey ^ 0x22829dbba1fcfb5dL) + missing;
                    int builderKey = CameraSurface.appendKey;
                    Object appended;
                    try {
                        // The first character comes from the method in slot 586820300, called with
                        // the cipher state, appendSeed, appendKey and the builder. Its result is
                        // cast to StringBuilder, and whatever the call left in cipherState.current
                        // is appended.
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = builderKey;
                        args[1] = appendSeed;
                        args[0] = cipherState;
                        Object method = ClassRegistry.methodCache.get(586820300);
                        if (method == null) {
                            int classId = KeyEvent.keyCodeFromString("") + 1759;
                            int classGroup = 22 - TextUtils.indexOf("", '0', 0);
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class cls = (Class) ClassRegistry.resolve(classId, classGroup,
                                    (char) ((actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1)
                                    - 1));
                            byte first = (byte) 5;
                            byte second = (byte) (first - 5);
                            Object[] name = new Object[1];
                            decodeMethodName(first, second, (byte) second, name);
                            method = cls.getMethod((String) name[0], Object.class, int.class, int.class, Object.class);
                            ClassRegistry.methodCache.put(586820300, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                    ((StringBuilder) appended).append(cipherState.current);
                    cipherState.previous = cipherState.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        int j = 0;
                        while (j < tableLength) {
                            int tick = decodeStep + 99;
                            decodeTick = tick % 128;
                            if (tick % 2 == 0) {
                                decoded[j] = (byte) (int) (table[j] - 2486723373464091485L);
                                j <<= 1;
                                continue;
                            }
                            decoded[j] = (byte) (int) (table[j] ^ 0x22829dbba1fcfb5dL);
                            j++;
                        }
                        table = decoded;
                    }
                    // hasTable chooses whether the remaining characters are read from byteTable or
                    // from shortTable.
                    int hasTable = table != null ? 1 : 0;
                    cipherState.count = 1;
                    // Characters are delta-coded: each equals the previous char plus (entry +
                    // shift) XOR mask, with entries read downward. For example, previous 'a' (97)
                    // with a term of 2 gives 'c'. count starts at 1 because one char is already
                    // appended, so a length of 3 adds two more.
                    while (cipherState.count < length) {
                        if (hasTable != 0) {
                            byte raw = (byte) (int) (byteTable[cipherState.position--]
                                    ^ 0x22829dbba1fcfb5dL);
                            cipherState.current = (char) (cipherState.previous + ((byte) (raw + shift) ^ mask));
                        } else {
                            short raw = (short) (int) (shortTable[cipherState.position--] ^ 0x22829dbba1fcfb5dL);
                            cipherState.current = (char) (cipherState.previous + ((short) (raw + shift) ^ mask));
                            int tick = decodeStep + 57;
                            decodeTick = tick % 128;
                            int parity = tick % 2;
                        }
                        builder.append(cipherState.current);
                        cipherState.previous = cipherState.current;
                        cipherState.count++;
                    }
                }
                // out[0] receives the builder contents, which are empty when the length was zero
                // or negative.
                out[0] = builder.toString();
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the texture given to the constructor, or null for holder-backed instances. Both
     * counter updates start from the same tickCounter value, so only the second write to
     * stepCounter remains.
     */
    public SurfaceTexture getSurfaceTexture() {
        int zero = 2 % 2;
        int tick = tickCounter;
        int next = tick + 87;
        stepCounter = next % 128;
        int parity = next % 2;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        int after = tick + 31;
        stepCounter = after % 128;
        int afterParity = after % 2;
        return surfaceTexture;
    }

    /**
     * Picks the preview target by which field is set. A holder goes to setPreviewDisplay and
     * returns early; otherwise the texture goes to setPreviewTexture. An IOException from either
     * camera call propagates to the caller.
     */
    public void setPreview(Camera camera) throws IOException {
        int zero = 2 % 2;
        int tick = tickCounter + 17;
        stepCounter = tick % 128;
        if (tick % 2 != 0) {
            throw null;
        }
        SurfaceHolder surfaceHolder = this.surfaceHolder;
        if (surfaceHolder != null) {
            camera.setPreviewDisplay(surfaceHolder);
            return;
        }
        camera.setPreviewTexture(surfaceTexture);
        // This counter update runs only on the texture path, because the holder path has already
        // returned.
        int after = tickCounter + 53;
        stepCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Assigns the key that decodeChars reads. It is called from the static block before any
     * decoding can happen.
     */
    static void initCharKey() {
        charKey = 4123043633994377372L;
    }

    /**
     * Builds a string of length*39 + 5 chars from a running sum. The first char is 119 - base*42,
     * and each later one adds fieldNameData at a position that starts at 46 - start*43 and
     * advances before each read. For example, length 1 gives 44 bytes with last index 43.
     */
    private static void decodeFieldName(byte length, byte start, int base, Object[] out) {
        int position = 46 - start * 43;
        int value = 119 - base * 42;
        int size = length * 39;
        byte[] data = fieldNameData;
        byte[] bytes = new byte[size + 5];
        int last = size + 4;
        int j;
        if (data == null) {
            j = 0;
            value = position + last;
        } else {
            j = 0;
        }
        while (true) {
            position++;
            bytes[j] = (byte) value;
            if (j == last) {
                // String(byte[], int) with a high byte of 0 maps each byte to the char holding its
                // low 8 bits, so every value wraps into 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            j++;
            value = data[position] + value;
        }
    }

    /**
     * Builds 77 - length*49 chars. The first is 99 - base*17, and each next subtracts
     * data[position] and 9 from the previous, reading from start*76 + 4. For example, length 1
     * gives 28 chars with last index 27.
     */
    private static void decodeLookupName(short start, short base, byte length, Object[] out) {
        int scaled = length * 49;
        int position = start * 76 + 4;
        int value = 99 - base * 17;
        byte[] data = lookupNameData;
        byte[] bytes = new byte[77 - scaled];
        int last = 76 - scaled;
        int j;
        if (data == null) {
            int next = position;
            next++;
            j = 0;
            value = last + -position - 9;
            position = next;
        } else {
            j = 0;
        }
        while (true) {
            bytes[j] = (byte) value;
            if (j == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[position];
            j++;
            position++;
            value = value + -delta - 9;
        }
    }

    /**
     * Builds length*4 + 1 chars starting from base + 100, where each next char adds
     * methodNameData[position] and position starts at 4 - start*4. With length 0 only the starting
     * char is produced and the table is never read.
     */
    private static void decodeMethodName(byte base, short start, int length, Object[] out) {
        int value = base + 100;
        byte[] data = methodNameData;
        int last = length * 4;
        int position = 4 - start * 4;
        byte[] bytes = new byte[last + 1];
        // j starts at -1 and is incremented before each store, so the first char lands at index 0
        // and the loop ends after storing index last.
        int j = -1;
        if (data == null) {
            int next = position;
            next++;
            value = position + last;
            position = next;
        }
        while (true) {
            j++;
            bytes[j] = (byte) value;
            if (j == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[position];
            position++;
            value += delta;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, leaves
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
