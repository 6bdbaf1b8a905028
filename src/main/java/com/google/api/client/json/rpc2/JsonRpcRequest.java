/*
 * Holds a JSON-RPC 2.0 request as GenericData, whose @Key fields jsonrpc, id, method and params
 * are the named data members, with the version fixed at "2.0" by the constructor. Most accessors
 * and overrides advance two shared static counters, callStep and callTick, and branch on their
 * parity. getMethod returns the method name only after a reflective check: it reuses a stored
 * state array while a stored stamp is recent enough, otherwise it recomputes the state through a
 * reflectively named check method and stores both state and stamp, then compares two ints inside
 * the state. The private decode helpers build the class, method and field names that this check
 * resolves, and ReflectionCache.methodCache keeps resolved Method objects so later calls skip the
 * lookups.
 */
package com.google.api.client.json.rpc2;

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

import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.CharCursor;
import runtime.DecodeCursor;
import runtime.ReflectionCache;

public class JsonRpcRequest extends GenericData {

    /**
     * Second argument of the reflective char mapper in decodeChars; initKeys assigns it during
     * static initialization, before getMethod can call any decoder.
     */
    private static int charKey;
    private static final byte[] tableE = {};
    private static final int offsetH;
    /**
     * Counter pair shared by the decode helpers, updated like callStep and callTick: each step
     * stores a sum modulo 128, so both stay within 0..127.
     */
    private static int decodeStep;
    private static int decodeTick;
    /**
     * Byte table read by decodeNameC; getMethod takes its entries 10 and 38 as arguments when
     * decoding the check class and method names.
     */
    private static final byte[] tableC;
    private static final int offsetE;
    /**
     * Byte table read by decodeNameA; getMethod derives the arguments of every decodeNameA call
     * from its entry 43.
     */
    private static final byte[] tableA;
    private static final int offsetB;
    /**
     * Counters shared by the accessors: a call adds a constant to one of them and stores the sum
     * modulo 128 in the other. They start at 0 and 1 and only grow by positive constants, so both
     * stay within 0..127.
     */
    private static int callStep;
    private static int callTick;
    /**
     * Select which input decodeKeyed reads: bytes are tested first, then chars, then ints. The
     * static initializer sets both to true, so the bytes branch is the one taken.
     */
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;
    /**
     * Argument of a reflective int method in decodeKeyed; its result is subtracted from each table
     * char that method produces.
     */
    private static int keyBase;
    /**
     * Char table that decodeKeyed indexes; its mapping pass runs only when the table is non-null.
     */
    private static char[] charTable;

    /**
     * Protocol version member; it is final and receives "2.0" in the constructor.
     */
    @Key
    private final String jsonrpc;
    /**
     * Typed as Object because JSON-RPC allows the id to be a number or a string.
     */
    @Key
    private Object id;
    @Key
    private String method;
    /**
     * Typed as Object so callers can supply an array, a map or any other value as the parameters.
     */
    @Key
    private Object params;

    static {
        offsetH = 122;
        decodeStep = 0;
        decodeTick = 1;
        tableC = new byte[]{};
        offsetE = 86;
        tableA = new byte[]{};
        offsetB = 228;
        callStep = 0;
        callTick = 1;
        // charKey must hold its value before decodeChars runs; calling initKeys here fixes it
        // during class initialization.
        initKeys();
        decodeFromChars = true;
        decodeFromBytes = true;
        keyBase = -266895748;
        charTable = new char[]{};
        // Advances callTick from callStep: callStep is 0 at this point, so next is 9 and callTick
        // becomes 9 once the class is initialized.
        int next = callStep + 9;
        callTick = next % 128;
        int parity = next % 2;
    }

    /**
     * Only the version is set here; id, method and params stay null until their setters or set()
     * fill them.
     */
    public JsonRpcRequest() {
        jsonrpc = "2.0";
    }

    /**
     * Returns the literal rather than the jsonrpc field. With callStep 0, next is 97, callTick
     * becomes 97, and the odd sum reaches the return.
     */
    public String getVersion() {
        int zero = 2 % 2;
        int next = callStep + 97;
        callTick = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return "2.0";
    }

    /**
     * Advances callStep from callTick, then callTick from the new step: callTick 9 gives next 24
     * and callStep 24, then after 103 and callTick 103.
     */
    public Object getId() {
        int zero = 2 % 2;
        int next = callTick + 15;
        int step = callStep = next % 128;
        int parity = next % 2;
        Object id = this.id;
        int after = step + 79;
        callTick = after % 128;
        int afterParity = after % 2;
        return id;
    }

    /**
     * Both counter updates start from the tick read at entry, so the second write wins: tick 9
     * first sets callStep to 88, then leaves it at (9 + 1) % 128 = 10.
     */
    public void setId(Object param) {
        int zero = 2 % 2;
        int tick = callTick;
        int next = tick + 79;
        callStep = next % 128;
        int parity = next % 2;
        id = param;
        int after = tick + 1;
        callStep = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Runs a cached reflective check and returns the method name only when it passes;
     * otherwise throws a RuntimeException.
     */
    public String getMethod() {
        // Every throwable raised below, including checked ones unwrapped from reflection, ends in
        // sneakyThrow at the bottom, so the method declares none.
        try {
            int zero = 2 % 2;
            int next = callTick + 3;
            callStep = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Receives the throwable from any reflective step that breaks to the failed label; the
            // code after that block unwraps and rethrows it.
            Throwable failure;
            failed: {
                byte[] nameTable;
                Object[] state;
                // The labels route control: leaving refresh by break runs the recompute code below
                // it, breaking loaded jumps to the comparison with a reused state, and breaking
                // failed jumps to the rethrow.
                loaded: {
                    refresh: {
                        try {
                            float maxVolume = AudioTrack.getMaxVolume();
                            // The holder class returned by ReflectionCache.loadClass carries the
                            // static stamp and state fields this method reads and writes; its
                            // three arguments are built from platform calls.
                            Class holder = (Class) ReflectionCache.loadClass(14
                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    732 - TextUtils.getTrimmedLength(""));
                            nameTable = tableA;
                            // Every decodeNameA call here is seeded from tableA entry 43. The
                            // stamp field uses the order (first + 1, first + 1, first), which
                            // differs from the state field's (first, first, first + 1) and so
                            // yields a different name.
                            byte first = nameTable[43];
                            byte second = (byte) (first + 1);
                            Object[] stampFieldName = new Object[1];
                            decodeNameA(second, (byte) second, (byte) first, stampFieldName);
                            long stamp = holder.getField((String) stampFieldName[0]).getLong(null);
                            // A stamp of -1 sends control to the recompute path instead of reusing
                            // the stored state.
                            if (stamp == -1L) {
                                break refresh;
                            }
                            // The stored state is reused only while the current reading does not
                            // exceed stamp + 1936. Stamp 10000 allows readings up to 11936, and a
                            // reading of 12000 forces a recompute.
                            long expiry = stamp + 1936L;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int sourceLength = 23 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                            float minVolume = AudioTrack.getMinVolume();
                            int sourceOffset = 295 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int sourceRotation = 1 - ExpandableListView.getPackedPositionGroup(0L);
                            char[] sourceChars = {};
                            Object[] sourceClassName = new Object[1];
                            // The class name is decoded with reverse set to true, so decodeChars
                            // rotates and then reverses the chars.
                            decodeChars(sourceLength, sourceOffset, sourceRotation, sourceChars, true, sourceClassName);
                            Class<?> source = Class.forName((String) sourceClassName[0]);
                            int readerLength = TextUtils.getOffsetAfter("", 0) + 15;
                            int readerOffset = (KeyEvent.getMaxKeyCode() >> 16) + 299;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int readerRotation = 11 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            char[] readerChars = {};
                            Object[] readerName = new Object[1];
                            decodeChars(readerLength, readerOffset, readerRotation, readerChars, true, readerName);
                            // The reading comes from a static no-argument method, found by its
                            // decoded name on the decoded class, whose result is unboxed from
                            // Long.
                            if (expiry < ((Long) source.getDeclaredMethod((String) readerName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // The parity of callTick + 107 selects one of two reuse variants. They
                        // differ only in the last two arguments of the index call, (1, 68) versus
                        // (0, 17).
                        int branch = callTick + 107;
                        callStep = branch % 128;
                        Object cached;
                        if (branch % 2 != 0) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class holder = (Class) ReflectionCache.loadClass(14
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (MotionEvent.axisFromString("") + 1),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 733);
                            byte first = (byte) nameTable[43];
                            byte same = (byte) first;
                            Object[] stateFieldName = new Object[1];
                            decodeNameA(first, same, (byte) (same + 1), stateFieldName);
                            // The state field is read statically, then passed together with a slot
                            // number to setObjects; the result of that call is taken as the stored
                            // state.
                            Object stored = holder.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] indexArgs = new Object[3];
                                indexArgs[2] = 68;
                                indexArgs[1] = 1;
                                indexArgs[0] = -1763943574;
                                // Resolved Methods live in ReflectionCache.methodCache under fixed
                                // int keys. Only the first call for a key pays for loadClass, name
                                // decoding and getMethod; every later site using that key reuses
                                // the same Method.
                                Object indexMethod = ReflectionCache.methodCache.get(1101776951);
                                if (indexMethod == null) {
                                    Class indexHolder = (Class) ReflectionCache.loadClass(Color.blue(0)
                                            + 13, (char) Color.red(0), 731 - TextUtils.lastIndexOf("", '0', 0));
                                    byte indexFirst = (byte) nameTable[43];
                                    byte indexSame = (byte) indexFirst;
                                    Object[] indexName = new Object[1];
                                    decodeNameA(indexFirst, indexSame, (byte) (indexSame + 1), indexName);
                                    // The index method takes three ints and returns a boxed
                                    // Integer, which becomes the slot argument of setObjects.
                                    indexMethod = indexHolder.getMethod((String) indexName[0], int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(1101776951, indexMethod);
                                }
                                int slot = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                Object[] lookupArgs = new Object[2];
                                lookupArgs[1] = slot;
                                lookupArgs[0] = stored;
                                Object lookup = ReflectionCache.methodCache.get(-1513020729);
                                if (lookup == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int nameLength = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                    char nameSeed = (char) View.combineMeasuredStates(0, 0);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    // setObjects is looked up by its literal name with parameters
                                    // (Object[], int) on a class obtained from loadClass, and is
                                    // cached under key -1513020729.
                                    lookup = ((Class) ReflectionCache.loadClass(nameLength, nameSeed,
                                            2273 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                            .getMethod("setObjects", Object[].class, int.class);
                                    ReflectionCache.methodCache.put(-1513020729, lookup);
                                }
                                cached = ((Method) lookup).invoke(null, lookupArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                        } else {
                            float length = PointF.length(0.0F, 0.0F);
                            Class holder = (Class) ReflectionCache.loadClass(13
                                    - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (char) (ImageFormat.getBitsPerPixel(0) + 1), 732 - View.getDefaultSize(0, 0));
                            byte first = (byte) nameTable[43];
                            byte same = (byte) first;
                            Object[] stateFieldName = new Object[1];
                            decodeNameA(first, same, (byte) (same + 1), stateFieldName);
                            Object stored = holder.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] indexArgs = new Object[3];
                                indexArgs[2] = 17;
                                indexArgs[1] = 0;
                                indexArgs[0] = -1763943574;
                                Object indexMethod = ReflectionCache.methodCache.get(1101776951);
                                if (indexMethod == null) {
                                    Class indexHolder = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L)
                                            + 13, (char) TextUtils.getCapsMode("", 0, 0),
                                            731 - MotionEvent.axisFromString(""));
                                    byte indexFirst = (byte) nameTable[43];
                                    byte indexSame = (byte) indexFirst;
                                    Object[] indexName = new Object[1];
                                    decodeNameA(indexFirst, indexSame, (byte) (indexSame + 1), indexName);
                                    indexMethod = indexHolder.getMethod((String) indexName[0], int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(1101776951, indexMethod);
                                }
                                int slot = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                Object[] lookupArgs = new Object[2];
                                lookupArgs[1] = slot;
                                lookupArgs[0] = stored;
                                Object lookup = ReflectionCache.methodCache.get(-1513020729);
                                if (lookup == null) {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    lookup = ((Class) ReflectionCache.loadClass(20
                                            - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1),
                                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                            View.MeasureSpec.getMode(0) + 2272))
                                            .getMethod("setObjects", Object[].class, int.class);
                                    ReflectionCache.methodCache.put(-1513020729, lookup);
                                }
                                cached = ((Method) lookup).invoke(null, lookupArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                        }
                        try {
                            // A result that is not an Object[] fails this cast; that
                            // ClassCastException also goes to the failed label.
                            state = (Object[]) cached;
                            break loaded;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    // The cached state is missing or expired: compute and store it again.
                    int contextClassLength = 25 - ImageFormat.getBitsPerPixel(0);
                    int contextClassOffset = 295 - (ViewConfiguration.getEdgeSlop() >> 16);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int contextClassRotation = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 7;
                    char[] contextClassChars = {};
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassLength, contextClassOffset, contextClassRotation, contextClassChars, false, contextClassName);
                    Class<?> contextSource = Class.forName((String) contextClassName[0]);
                    int getterLength = 18 - TextUtils.indexOf("", "");
                    int getterOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 302;
                    int getterRotation = TextUtils.indexOf("", "") + 9;
                    char[] getterChars = {};
                    Object[] getterName = new Object[1];
                    decodeChars(getterLength, getterOffset, getterRotation, getterChars, false, getterName);
                    // The getter is static and takes no arguments. A null result stays null;
                    // otherwise it is replaced by its application context.
                    Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    int idClassLength = (byte) KeyEvent.getModifierMetaStateMask() + 17;
                    int idClassOffset = AndroidCharacter.getMirror('0') + 246;
                    int idClassRotation = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    char[] idClassChars = {};
                    Object[] idClassName = new Object[1];
                    decodeChars(idClassLength, idClassOffset, idClassRotation, idClassChars, true, idClassName);
                    Class<?> idSource = Class.forName((String) idClassName[0]);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int idMethodLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15;
                    int idMethodOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 298;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int idMethodRotation = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 7;
                    char[] idMethodChars = {};
                    Object[] idMethodName = new Object[1];
                    decodeChars(idMethodLength, idMethodOffset, idMethodRotation, idMethodChars, true, idMethodName);
                    // A static method taking Object maps this request instance to an int, which
                    // becomes the check's second argument.
                    int instanceId = ((Integer) idSource.getMethod((String) idMethodName[0], Object.class).invoke(null, this)).intValue();
                    // The counter step sits between computing the instance int and calling the
                    // check; its parity is not used.
                    int refreshNext = callTick + 7;
                    callStep = refreshNext % 128;
                    int refreshParity = refreshNext % 2;
                    try {
                        // The check receives (context, instance int, 0, -1763943574) in that
                        // order, which matches the parameter types built below: one decoded class
                        // followed by three ints.
                        Object[] checkArgs = new Object[4];
                        checkArgs[3] = -1763943574;
                        checkArgs[2] = 0;
                        checkArgs[1] = instanceId;
                        checkArgs[0] = context;
                        byte[] classTable = tableC;
                        byte classFirst = (byte) classTable[38];
                        byte classSecond = (byte) classTable[10];
                        Object[] checkClassName = new Object[1];
                        // The class name and the method name come from the same two tableC entries
                        // in swapped order: (38, 10, 10) for the class and (10, 38, 38) for the
                        // method.
                        decodeNameC(classFirst, classSecond, (byte) classSecond, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte methodFirst = (byte) classTable[10];
                        byte methodSecond = (byte) classTable[38];
                        Object[] checkMethodName = new Object[1];
                        decodeNameC(methodFirst, methodSecond, (byte) methodSecond, checkMethodName);
                        String checkMethod = (String) checkMethodName[0];
                        Class[] parameterTypes = new Class[4];
                        byte[] typeBytes = {};
                        int typeOffset = 127 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] typeName = new Object[1];
                        // decodeKeyed supplies the class name of the first parameter type. With
                        // decodeFromBytes set, it reads the byte array given here and ignores the
                        // null chars and ints.
                        decodeKeyed(typeBytes, typeOffset, null, null, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        parameterTypes[3] = int.class;
                        state = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable thrown) {
                        // Method.invoke wraps exceptions thrown by the invoked method; rethrowing
                        // the cause lets callers see the check's own exception.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // Reached only when the check returned. Had it thrown, neither the state field
                    // nor the stamp field would change, and the next call would run the check
                    // again.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class stateHolder = (Class) ReflectionCache.loadClass((uptimeMillis
                            < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12, (char) KeyEvent.getDeadChar(0, 0),
                            732 - ExpandableListView.getPackedPositionType(0L));
                    byte stateFirst = (byte) nameTable[43];
                    byte stateSame = (byte) stateFirst;
                    Object[] stateFieldName = new Object[1];
                    decodeNameA(stateFirst, stateSame, (byte) (stateSame + 1), stateFieldName);
                    // The new state goes into the static field first; the stamp is written only
                    // after a fresh time reading succeeds.
                    stateHolder.getField((String) stateFieldName[0]).set(null, state);
                    long timeValue;
                    try {
                        int timeClassLength = KeyEvent.keyCodeFromString("") + 22;
                        float minVolume = AudioTrack.getMinVolume();
                        int timeClassOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 295;
                        int timeClassRotation = 1 - (ViewConfiguration.getScrollBarSize() >> 8);
                        char[] timeClassChars = {};
                        Object[] timeClassName = new Object[1];
                        decodeChars(timeClassLength, timeClassOffset, timeClassRotation, timeClassChars, true, timeClassName);
                        Class<?> timeSource = Class.forName((String) timeClassName[0]);
                        int timeMethodLength = 15 - Color.argb(0, 0, 0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        int timeMethodOffset = 299 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        int timeMethodRotation = TextUtils.indexOf("", '0', 0) + 11;
                        char[] timeMethodChars = {};
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodLength, timeMethodOffset, timeMethodRotation, timeMethodChars, true, timeMethodName);
                        // The time is read with the same kind of reflective no-argument call as in
                        // the freshness test, so stamp and reading are in the same units.
                        timeValue = ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The stamp is boxed because Field.set takes an Object; the field accessor
                    // unboxes it again for a long field.
                    Long stamp = timeValue;
                    int stampLength = 12 - ExpandableListView.getPackedPositionChild(0L);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class stampHolder = (Class) ReflectionCache.loadClass(stampLength,
                            (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                            732 - (android.os.Process.myPid() >> 22));
                    byte stampFirst = nameTable[43];
                    byte stampSecond = (byte) (stampFirst + 1);
                    Object[] stampFieldName = new Object[1];
                    // Uses the stamp argument order (first + 1, first + 1, first), matching the
                    // read at the start of the method, so the stamp is written to the field that
                    // was tested.
                    decodeNameA(stampSecond, (byte) stampSecond, (byte) stampFirst, stampFieldName);
                    stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
                }
                // Entries 0 and 1 of the state are int arrays whose first elements are compared;
                // entry 4 holds the index used when a match is recorded.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                // On a match the state is passed to setObjects with a slot computed from its entry
                // 4 and the ints 0 and 17, and then the method field is returned; it is null if no
                // name was ever set.
                if (actual == expected) {
                    int matchNext = callTick + 103;
                    callStep = matchNext % 128;
                    int matchParity = matchNext % 2;
                    int storedIndex = ((int[]) state[4])[0];
                    try {
                        Object[] indexArgs = new Object[3];
                        indexArgs[2] = 17;
                        indexArgs[1] = 0;
                        // Unlike the reuse path, the first index argument here comes from the
                        // state rather than the fixed -1763943574.
                        indexArgs[0] = storedIndex;
                        Object indexMethod = ReflectionCache.methodCache.get(1101776951);
                        if (indexMethod == null) {
                            Class indexHolder = (Class) ReflectionCache.loadClass(12
                                    - MotionEvent.axisFromString(""), (char) View.getDefaultSize(0, 0),
                                    732 - TextUtils.getOffsetAfter("", 0));
                            byte indexFirst = (byte) nameTable[43];
                            byte indexSame = (byte) indexFirst;
                            Object[] indexName = new Object[1];
                            decodeNameA(indexFirst, indexSame, (byte) (indexSame + 1), indexName);
                            indexMethod = indexHolder.getMethod((String) indexName[0], int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(1101776951, indexMethod);
                        }
                        int slot = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        Object[] storeArgs = new Object[2];
                        storeArgs[1] = slot;
                        storeArgs[0] = state;
                        Object store = ReflectionCache.methodCache.get(-1513020729);
                        if (store == null) {
                            store = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("",
                                    '0') + 20, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    2272 - TextUtils.getCapsMode("", 0, 0)))
                                    .getMethod("setObjects", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-1513020729, store);
                        }
                        ((Method) store).invoke(null, storeArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    int returnNext = callStep + 123;
                    callTick = returnNext % 128;
                    int returnParity = returnNext % 2;
                    return method;
                }
                // On a mismatch, two reflective readers are each called with the state, and their
                // results are collected in details. A RuntimeException is then thrown whose
                // message is actual in decimal: actual 3 gives the message "3".
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] detailArgs = {state};
                    // The first reader is cached under key -457530093 and the second under
                    // -1960781808; each takes the state as its only Object[] argument.
                    Object reader = ReflectionCache.methodCache.get(-457530093);
                    if (reader == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        reader = ((Class) ReflectionCache.loadClass((uptimeMillis < 0L
                                ? -1 : uptimeMillis == 0L ? 0 : 1) + 18,
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                                2272 - (ViewConfiguration.getTapTimeout() >> 16)))
                                .getMethod("isLastSampleQueued", Object[].class);
                        ReflectionCache.methodCache.put(-457530093, reader);
                    }
                    firstDetail = ((Method) reader).invoke(null, detailArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] detailArgs = {state};
                    Object reader = ReflectionCache.methodCache.get(-1960781808);
                    if (reader == null) {
                        int nameLength = 19 - KeyEvent.getDeadChar(0, 0);
                        char nameSeed = (char) Color.blue(0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        reader = ((Class) ReflectionCache.loadClass(nameLength, nameSeed,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2271))
                                .getMethod("MapBackedMetadataContainer2", Object[].class);
                        ReflectionCache.methodCache.put(-1960781808, reader);
                    }
                    secondDetail = ((Method) reader).invoke(null, detailArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                details.add(secondDetail);
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only through break failed. When the throwable has a cause, as exceptions
            // from Method.invoke do, the cause is thrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same throwable unchanged; the throw keyword here only lets
            // the compiler see that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The field is assigned before the parity test, so the new name is in place whichever branch
     * follows.
     */
    public void setMethod(String param) {
        int zero = 2 % 2;
        int next = callTick + 33;
        callStep = next % 128;
        int parity = next % 2;
        method = param;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Advances callTick from callStep before returning the parameters; with callStep 0 the sum is
     * 15 and callTick becomes 15.
     */
    public Object getParameters() {
        int zero = 2 % 2;
        int next = callStep + 15;
        callTick = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return params;
    }

    /**
     * The parameter shadows the field, which is why the assignment uses this.params.
     */
    public void setParameters(Object params) {
        int zero = 2 % 2;
        int next = callStep + 91;
        // The value stored in callTick also seeds the second step, which writes callStep: tick 15
        // gives after 46 and callStep 46.
        int tick = callTick = next % 128;
        int parity = next % 2;
        this.params = params;
        int after = tick + 31;
        callStep = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Delegates to GenericData.set and narrows the result, so chained calls keep the
     * JsonRpcRequest type.
     */
    @Override
    public JsonRpcRequest set(String fieldName, Object value) {
        int zero = 2 % 2;
        int next = callTick + 15;
        callStep = next % 128;
        int parity = next % 2;
        // The cast relies on GenericData.set returning this same object.
        JsonRpcRequest request = (JsonRpcRequest) super.set(fieldName, value);
        int after = callStep + 93;
        callTick = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return request;
    }

    /**
     * GenericData.clone makes the copy; the cast relies on that copy keeping this runtime class.
     */
    @Override
    public JsonRpcRequest clone() {
        int zero = 2 % 2;
        int next = callStep + 35;
        callTick = next % 128;
        int parity = next % 2;
        JsonRpcRequest request = (JsonRpcRequest) super.clone();
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return request;
    }

    /**
     * Called from the static initializer before the decode flags and tables are assigned, so
     * charKey holds its value for the first decodeChars call.
     */
    static void initKeys() {
        charKey = 1826423449;
    }

    /** Decodes an encoded string from the given chars into out[0]. */
    private static void decodeChars(int length, int offset, int rotation, char[] chars, boolean reverse, Object[] out) {
        // Each output char i is offset + chars[i], replaced by a reflective mapper applied to it
        // and charKey. After every position is filled, the result is rotated left by rotation and,
        // if reverse is set, reversed, before being stored as a String in out[0].
        try {
            int zero = 2 % 2;
            // cursor.index is the loop position. Only the reflective advance call changes it, so
            // the loop ends when that call brings index to length.
            CharCursor cursor = new CharCursor();
            char[] result = new char[length];
            cursor.index = 0;
            Throwable failure;
            decode: while (true) {
                // A length of 0 skips the per-char work at once and stores an empty string.
                if (cursor.index >= length) {
                    // The rotation moves the first rotation chars to the end: length 5 with
                    // rotation 2 turns abcde into cdeab. A rotation larger than length makes
                    // arraycopy throw.
                    if (rotation > 0) {
                        cursor.rotation = rotation;
                        // The copy is needed because both arraycopy calls write into result while
                        // reading the unrotated order.
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation);
                        System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation);
                        int next = decodeStep + 5;
                        decodeTick = next % 128;
                        int parity = next % 2;
                    }
                    // Reversal runs after rotation, so the example cdeab becomes baedc.
                    if (reverse) {
                        char[] reversed = new char[length];
                        cursor.index = 0;
                        while (cursor.index < length) {
                            int next = decodeTick + 91;
                            decodeStep = next % 128;
                            int parity = next % 2;
                            // Position i takes the char at length - i - 1; the advance call after
                            // it moves the cursor to the next position.
                            reversed[cursor.index] = result[length - cursor.index - 1];
                            try {
                                Object[] advanceArgs = {cursor, cursor};
                                Object advance = ReflectionCache.methodCache.get(1080314570);
                                if (advance == null) {
                                    int nameLength = 18 - TextUtils.indexOf("", '0');
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class holder = (Class) ReflectionCache.loadClass(nameLength,
                                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                            - 1), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1782);
                                    byte low = (byte) 0;
                                    byte high = (byte) (low + 1);
                                    Object[] advanceName = new Object[1];
                                    // With lengthFactor 0, decodeNameE produces a one-char method
                                    // name and reads no table byte.
                                    decodeNameE(low, high, (byte) (high - 1), advanceName);
                                    advance = holder.getMethod((String) advanceName[0], Object.class, Object.class);
                                    ReflectionCache.methodCache.put(1080314570, advance);
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                        }
                        result = reversed;
                    }
                    out[0] = new String(result);
                    return;
                }
                int next = decodeTick + 109;
                decodeStep = next % 128;
                int parity = next % 2;
                cursor.current = chars[cursor.index];
                // The char first gets offset added; the mapper below then replaces it, taking
                // charKey as its second argument.
                result[cursor.index] = (char) (offset + cursor.current);
                int position = cursor.index;
                char current = result[position];
                int key = charKey;
                char charValue;
                try {
                    Object[] mapArgs = new Object[2];
                    mapArgs[1] = key;
                    mapArgs[0] = (int) current;
                    Object mapper = ReflectionCache.methodCache.get(-556787817);
                    if (mapper == null) {
                        int nameLength = 11 - ExpandableListView.getPackedPositionType(0L);
                        char nameSeed = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 64363);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class holder = (Class) ReflectionCache.loadClass(nameLength,
                                nameSeed, 1899 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        byte low = (byte) 0;
                        byte same = (byte) low;
                        Object[] mapperName = new Object[1];
                        decodeNameE(low, same, (byte) same, mapperName);
                        mapper = holder.getMethod((String) mapperName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-556787817, mapper);
                    }
                    // The mapper takes two ints and returns a boxed Character, which overwrites
                    // the char at the same position.
                    charValue = (Character) ((Method) mapper).invoke(null, mapArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    // Leaves the decode loop with failure set; control goes to the unwrap and
                    // rethrow after the loop.
                    break;
                }
                result[position] = charValue;
                try {
                    Object[] advanceArgs = {cursor, cursor};
                    Object advance = ReflectionCache.methodCache.get(1080314570);
                    if (advance == null) {
                        Class holder = (Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0)
                                + 19, (char) Color.green(0), 1782 - KeyEvent.getDeadChar(0, 0));
                        byte low = (byte) 0;
                        byte high = (byte) (low + 1);
                        Object[] advanceName = new Object[1];
                        decodeNameE(low, high, (byte) (high - 1), advanceName);
                        advance = holder.getMethod((String) advanceName[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(1080314570, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    // Re-enters the loop, which tests the advanced cursor.index against length
                    // again.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Reached only after a break from a failed reflective call; the cause of an invocation
            // exception is thrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Decodes an encoded string from bytes, chars or ints through the char table into out[0]. */
    private static void decodeKeyed(byte[] bytes, int offset, char[] chars, int[] ints, Object[] out) {
        // Maps charTable through a one-argument reflective mapper, obtains keyValue from keyBase,
        // then builds each output char as a table entry minus keyValue, reading the chosen input
        // from its last element backwards.
        try {
            int zero = 2 % 2;
            DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // When charTable is null, no mapping runs and table stays null.
                if (table != null) {
                    int next = decodeStep + 125;
                    decodeTick = next % 128;
                    int length;
                    char[] mapped;
                    int index;
                    // The parity of decodeStep + 125 decides whether mapping starts at index 0 or
                    // at index 1.
                    if (next % 2 == 0) {
                        length = table.length;
                        mapped = new char[length];
                        index = 1;
                    } else {
                        length = table.length;
                        mapped = new char[length];
                        index = 0;
                    }
                    while (index < length) {
                        char raw = table[index];
                        char charValue;
                        try {
                            Object[] mapArgs = {(int) raw};
                            Object mapper = ReflectionCache.methodCache.get(816217031);
                            if (mapper == null) {
                                Class holder = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("",
                                        '0', 0, 0) + 31, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                        1909 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                byte low = (byte) 0;
                                byte high = (byte) (low + 2);
                                Object[] mapperName = new Object[1];
                                decodeNameE(low, high, (byte) (high - 2), mapperName);
                                mapper = holder.getMethod((String) mapperName[0], int.class);
                                ReflectionCache.methodCache.put(816217031, mapper);
                            }
                            charValue = (Character) ((Method) mapper).invoke(null, mapArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mapped[index] = charValue;
                        index++;
                        int after = decodeTick + 31;
                        decodeStep = after % 128;
                        int afterParity = after % 2;
                    }
                    // Later indexing uses the mapped copy; charTable itself is not replaced, so
                    // the mapping runs again on every call.
                    table = mapped;
                }
                int key = keyBase;
                int keyValue;
                try {
                    Object[] keyArgs = {key};
                    Object keyMethod = ReflectionCache.methodCache.get(1037211225);
                    if (keyMethod == null) {
                        keyMethod = ((Class) ReflectionCache.loadClass((ViewConfiguration.getTapTimeout()
                                >> 16) + 17, (char) (android.os.Process.myTid() >> 22),
                                531 - TextUtils.indexOf("", '0', 0))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1037211225, keyMethod);
                    }
                    // Failures of this key lookup are unwrapped and rethrown at once rather than
                    // through failure.
                    keyValue = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Input is chosen in flag order (bytes, then chars, then ints); each branch stores
                // its String and returns, so at most one branch runs.
                if (decodeFromBytes) {
                    cursor.length = bytes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        // Bytes are read from the end: for a 3-byte input, output 0 comes from
                        // bytes[2]. Each signed byte plus offset must be a valid table index.
                        result[cursor.index] = (char) (table[bytes[cursor.length
                                - 1 - cursor.index] + offset] - keyValue);
                        try {
                            Object[] advanceArgs = {cursor, cursor};
                            Object advance = ReflectionCache.methodCache.get(-836371976);
                            if (advance == null) {
                                Class holder = (Class) ReflectionCache.loadClass(34
                                        - KeyEvent.keyCodeFromString(""), (char) (28010 - Color.red(0)),
                                        1613 - MotionEvent.axisFromString(""));
                                byte low = (byte) 0;
                                byte high = (byte) (low + 3);
                                Object[] advanceName = new Object[1];
                                // With lengthFactor 0, decodeNameE yields a one-char name for this
                                // advance method, which is cached under key -836371976.
                                decodeNameE(low, high, (byte) (high - 3), advanceName);
                                advance = holder.getMethod((String) advanceName[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-836371976, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                if (decodeFromChars) {
                    cursor.length = chars.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        int next = decodeStep + 45;
                        decodeTick = next % 128;
                        if (next % 2 == 0) {
                            result[cursor.index] = (char) (table[chars[(cursor.length
                                    - 1) / cursor.index] >> offset] - keyValue);
                            try {
                                Object[] advanceArgs = {cursor, cursor};
                                Object advance = ReflectionCache.methodCache.get(-836371976);
                                if (advance == null) {
                                    Class holder = (Class) ReflectionCache.loadClass(34
                                            - KeyEvent.normalizeMetaState(0),
                                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 28010),
                                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 1614);
                                    byte low = (byte) 0;
                                    byte high = (byte) (low + 3);
                                    Object[] advanceName = new Object[1];
                                    decodeNameE(low, high, (byte) (high - 3), advanceName);
                                    advance = holder.getMethod((String) advanceName[0], Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-836371976, advance);
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                        } else {
                            // Same reversed read as the bytes branch, with the offset subtracted
                            // from each char instead of added.
                            result[cursor.index] = (char) (table[chars[cursor.length
                                    - 1 - cursor.index] - offset] - keyValue);
                            try {
                                Object[] advanceArgs = {cursor, cursor};
                                Object advance = ReflectionCache.methodCache.get(-836371976);
                                if (advance == null) {
                                    Class holder = (Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarFadeDuration()
                                            >> 16) + 34, (char) (28010 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                            1613 - TextUtils.lastIndexOf("", '0', 0));
                                    byte low = (byte) 0;
                                    byte high = (byte) (low + 3);
                                    Object[] advanceName = new Object[1];
                                    decodeNameE(low, high, (byte) (high - 3), advanceName);
                                    advance = holder.getMethod((String) advanceName[0], Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-836371976, advance);
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // The ints branch advances its own position and needs no reflective call.
                int position = 0;
                cursor.length = ints.length;
                char[] result = new char[cursor.length];
                while (true) {
                    cursor.index = position;
                    if (cursor.index >= cursor.length) {
                        break;
                    }
                    // Output i reads ints[length - 1 - i] minus offset as the table index, then
                    // subtracts keyValue.
                    result[cursor.index] = (char) (table[ints[cursor.length
                            - 1 - cursor.index] - offset] - keyValue);
                    position = cursor.index + 1;
                }
                out[0] = new String(result);
                return;
            }
            // Reached only when a mapper or advance call failed; the cause of an invocation
            // exception is thrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Decodes a string from tableA into out[0]. */
    private static void decodeNameA(int start, int lengthFactor, int seed, Object[] out) {
        // Output has lengthFactor * 10 + 17 bytes, so lengthFactor 1 gives 27. The first byte is
        // seed * 40 + 77 truncated to a byte; each next byte is the previous value minus the next
        // table byte minus 9, reading from table[start * 16 + 4] onward.
        int value = seed * 40 + 77;
        byte[] table = tableA;
        int position = start * 16 + 4;
        int scaled = lengthFactor * 10;
        byte[] bytes = new byte[scaled + 17];
        int last = scaled + 16;
        done: {
            int delta;
            int index;
            if (table == null) {
                delta = value;
                index = 0;
                value = position;
            } else {
                index = 0;
                // The first byte is written before any table read, so a result of length 1 would
                // need no table entry.
                bytes[index] = (byte) value;
                if (index == last) {
                    break done;
                }
                index++;
                delta = table[position];
            }
            while (true) {
                position++;
                // The running value is kept as an int and truncated only when stored, so
                // wraparound affects just the stored bytes.
                value = value + -delta - 9;
                bytes[index] = (byte) value;
                if (index == last) {
                    break;
                }
                index++;
                delta = table[position];
            }
        }
        // The String(byte[], int) constructor with hibyte 0 turns each byte into the char whose
        // low eight bits equal it, so no charset is involved.
        out[0] = new String(bytes, 0);
    }

    /** Decodes a string from tableC into out[0]. */
    private static void decodeNameC(int seed, byte start, short lengthFactor, Object[] out) {
        // Output has 33 - lengthFactor * 6 bytes, so lengthFactor 2 gives 21. Bytes start at seed
        // * 22 + 77, and each next one subtracts the next table byte plus 6, reading from table[30
        // - start * 26] onward: start 1 reads from table[4].
        int value = seed * 22 + 77;
        int position = 29 - start * 26;
        int length = 33 - lengthFactor * 6;
        byte[] table = tableC;
        byte[] bytes = new byte[length];
        int index;
        if (table == null) {
            index = 0;
            value = position + -length - 6;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            position++;
            // The byte is stored before the length test, so the final byte is written without
            // reading a further table entry.
            bytes[index] = (byte) value;
            if (nextIndex == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            index = nextIndex;
            value = value + -delta - 6;
        }
    }

    /** Decodes a string from tableE into out[0]. */
    private static void decodeNameE(int lengthFactor, short base, int start, Object[] out) {
        // Output has lengthFactor * 3 + 1 bytes. The first is 105 - base * 2, and each next one
        // adds the table byte at 4 - start * 3 and onward. Every call in this class passes
        // lengthFactor 0, so the result is one char and no table byte is read.
        int position = 3 - start * 3;
        byte[] table = tableE;
        int value = 105 - base * 2;
        int last = lengthFactor * 3;
        byte[] bytes = new byte[last + 1];
        int index = 0;
        if (table == null) {
            value = position + last;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            // With last 0 the loop stores the first byte and returns at once.
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += table[position];
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so nothing is checked at run
        // time and checked exceptions pass through undeclared. The RuntimeException return type
        // lets callers write throw sneakyThrow(t) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
