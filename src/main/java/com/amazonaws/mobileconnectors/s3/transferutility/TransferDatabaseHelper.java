/*
 * Opens the transfer database through SQLiteOpenHelper at schema version 6 and hands table
 * creation and upgrades straight to TransferTable. onDowngrade does more work first. It reads a
 * timestamp and a state array from static fields of a class loaded by reflection, and reuses that
 * state or builds and stores a fresh one. It then extracts a result array, passes a name computed
 * from that result to context.deleteDatabase, and calls onCreate. The names of reflected members
 * come at run time from decodeChars, unpackStringFromTableA and unpackStringFromTableD. Each
 * resolved Method or Constructor is kept in ReflectionCache.cache under a fixed integer key, and
 * the static counters readIndex, itemIndex, primaryCounter and secondaryCounter advance modulo 128
 * on each pass.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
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

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import runtime.Counter;
import runtime.ReflectionCache;
import runtime.StateFactory;

class TransferDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Difference table read by unpackStringFromTableD, which subtracts one entry per output byte
     * after the first.
     */
    private static final byte[] keyTableD = {};
    private static final int keyLength;
    /**
     * Set in decodeChars from secondaryCounter + 3, modulo 128, so it stays within 0..127.
     */
    private static int primaryCounter;
    /**
     * Set in decodeChars from primaryCounter + 31, modulo 128, once per character copied in the
     * second pass.
     */
    private static int secondaryCounter;
    /**
     * Running-sum table for unpackStringFromTableA; onDowngrade also reads its entries 4, 6, 10
     * and 17 as name keys and lengths.
     */
    private static final byte[] keyTableA;
    private static final int keyModulus;
    /**
     * readIndex and itemIndex form a pair that stays in 0..127; each database callback sets one
     * from the other plus a fixed step.
     */
    private static int readIndex;
    private static int itemIndex;
    /**
     * Source characters for decodeChars, indexed from the caller's offset plus the current
     * position.
     */
    private static char[] charTable;
    /**
     * Passed unchanged as the seed argument of the per-character decoding call in decodeChars.
     */
    private static long seedValue;
    /**
     * Held for the deleteDatabase call in onDowngrade.
     */
    private final Context context;
    /**
     * Schema version handed to TransferTable.onCreate; it matches the 6 given to the superclass,
     * so the tables are created at the version the helper reports.
     */
    private int version;

    static {
        // Starting values: with itemIndex 1, the first onCreate sets readIndex to (1 + 67) % 128 =
        // 68, then itemIndex to (68 + 71) % 128 = 11.
        keyLength = 28;
        primaryCounter = 0;
        secondaryCounter = 1;
        keyTableA = new byte[]{};
        keyModulus = 71;
        readIndex = 0;
        itemIndex = 1;
        charTable = new char[]{};
        seedValue = 3299392728122389941L;
    }

    /**
     * Public entry point; the byte argument only selects the private constructor and is ignored.
     */
    public TransferDatabaseHelper(Context context) {
        this(context, (byte) 0);
    }

    private TransferDatabaseHelper(Context context, byte unused) {
        // Version 6 with a null cursor factory. SQLiteOpenHelper compares this version with the
        // one stored in the file to decide whether onCreate, onUpgrade or onDowngrade runs.
        super(context, "", null, 6);
        this.context = context;
        // Kept equal to the version passed to super, because onCreate forwards this field rather
        // than the superclass value.
        version = 6;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        int unused = 2 % 2;
        // Advances readIndex from itemIndex; from the starting state this gives 68. The parity
        // value is computed each time.
        int next = itemIndex + 67;
        readIndex = next % 128;
        int parity = next % 2;
        // Schema creation is owned by TransferTable; the helper only passes the database and its
        // version.
        TransferTable.onCreate(database, version);
        // Then advances itemIndex from the new readIndex, for example (68 + 71) % 128 = 11.
        int nextAfter = readIndex + 71;
        itemIndex = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        int unused = 2 % 2;
        // Sets itemIndex from readIndex + 7 modulo 128; with readIndex 68 this is 75, whose parity
        // is 1.
        int next = readIndex + 7;
        itemIndex = next % 128;
        int parity = next % 2;
        // Migration between the two versions is done entirely by TransferTable.
        TransferTable.onUpgrade(database, oldVersion, newVersion);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every throwable, checked or not, reaches the outer catch and leaves through
        // rethrowUnchecked, so this override needs no throws clause.
        try {
            int unused = 2 % 2;
            // Labelled blocks route control in three ways. Breaking out of failed ends in a bare
            // RuntimeException, breaking out of invocationFailed rethrows a reflective failure or
            // its cause, and the normal path returns after onCreate.
            failed: {
                byte fieldKey;
                byte fieldOffset;
                byte[] table;
                long storedTime;
                Exception exception;
                try {
                    // Class id and length are built from platform calls with fixed results.
                    // lastIndexOf on an empty string is -1, so 845 - (-1) = 846, and Color.blue(0)
                    // is 0, so the length is 11. The later loads of the state and time holders
                    // compute the same 846 and 11.
                    Class holderClass = (Class) ReflectionCache.loadClass(845 - TextUtils.lastIndexOf("", '0', 0, 0),
                            Color.blue(0) + 11, (char) (KeyEvent.getMaxKeyCode() >> 16));
                    // fieldKey 46 and fieldOffset 41 choose where unpackStringFromTableA starts.
                    // Both are reused when the new timestamp is written, so reading and writing
                    // address the same field.
                    fieldKey = (byte) 46;
                    fieldOffset = (byte) (fieldKey - 5);
                    table = keyTableA;
                    // The name length is taken from keyTableA itself at entry 17; the same entry
                    // is read again for the write-back.
                    byte fieldLength = (byte) table[17];
                    Object[] fieldName = new Object[1];
                    unpackStringFromTableA(fieldKey, fieldOffset, fieldLength, fieldName);
                    // Reads a static long field. A value of -1 skips the reuse check and goes
                    // straight to building a fresh state.
                    storedTime = holderClass.getField((String) fieldName[0]).getLong(null);
                } catch (Exception e) {
                    // A failure while loading the class, unpacking the name or reading the field
                    // ends in the bare RuntimeException after the failed block.
                    exception = e;
                    break failed;
                }
                Throwable invokeFailure;
                invocationFailed: {
                    Object[] state;
                    stateReady: {
                        if (storedTime != -1L) {
                            int next = readIndex + 61;
                            itemIndex = next % 128;
                            int parity = next % 2;
                            // The stored state is reused only while the clock read below is at
                            // most 1901 of its units past the stored time. For example, a stored
                            // time of 10000 gives an expiry of 11901.
                            long expiry = storedTime + 1901L;
                            long now;
                            try {
                                // The clock class name is decoded from charTable at offset 0 with
                                // length 22. myTid() >> 22 is 0 for thread ids below 2^22, and
                                // indexOf on an empty string is -1, so -1 - (-1) = 0.
                                int classNameLength = 22 - (android.os.Process.myTid() >> 22);
                                char classNameKey = (char) View.combineMeasuredStates(0, 0);
                                int classNameOffset = -1 - TextUtils.indexOf("", '0', 0);
                                Object[] className = new Object[1];
                                decodeChars(classNameLength, classNameKey, classNameOffset, className);
                                Class<?> clockClass = Class.forName((String) className[0]);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                // Method name length is 16 minus the sign of the elapsed CPU time,
                                // so 15 when it is positive. Its offset is 22, because a priority
                                // between -20 and 19 plus 20 shifted right by 6 is 0.
                                int methodNameLength = 16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                char methodNameKey = (char) (android.os.Process.myTid() >> 22);
                                int methodNameOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 22;
                                Object[] methodName = new Object[1];
                                decodeChars(methodNameLength, methodNameKey, methodNameOffset, methodName);
                                // Invokes the decoded static no-argument method and unboxes its
                                // Long result as the current time.
                                now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                            } catch (Exception e) {
                                exception = e;
                                break failed;
                            }
                            // Reuse the stored state while it has not expired
                            if (expiry >= now) {
                                // Counter step on the reuse path, setting readIndex from itemIndex
                                // + 63 modulo 128.
                                int nextInner = itemIndex + 63;
                                readIndex = nextInner % 128;
                                int parityInner = nextInner % 2;
                                Class stateHolder = (Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0')
                                        + 798, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11,
                                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)));
                                // The state field name uses keyTableA[4] + 1 as key and five more
                                // as base. The fresh-state branch computes the same values, so
                                // both branches address one field.
                                byte stateKey = (byte) (table[4] + 1);
                                byte stateLength = (byte) table[10];
                                Object[] stateField = new Object[1];
                                unpackStringFromTableA(stateKey, (byte) (stateKey + 5), stateLength, stateField);
                                // The stored state is read as a plain Object and passed on to the
                                // lookup method, which receives it as its Object[] argument.
                                Object storedState = stateHolder.getField((String) stateField[0]).get(null);
                                try {
                                    Object[] indexArgs = new Object[3];
                                    // Index arguments are the key -1376409482, which is also the
                                    // key StateFactory.create receives for a fresh state, then 0
                                    // and 11.
                                    indexArgs[2] = 11;
                                    indexArgs[1] = 0;
                                    indexArgs[0] = -1376409482;
                                    // Methods are cached under fixed integer keys, so name
                                    // unpacking and getMethod run only on a cache miss. Every
                                    // index lookup in this method shares the key -1666068306.
                                    Object indexMethod = ReflectionCache.cache.get(-1666068306);
                                    if (indexMethod == null) {
                                        int classId = 846 - TextUtils.indexOf("", "", 0);
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        Class indexClass = (Class) ReflectionCache.loadClass(classId,
                                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                                + 10, (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()));
                                        byte methodKey = (byte) (table[6] + 1);
                                        // Start, base and count for the index method name all
                                        // equal keyTableA[6] + 1.
                                        byte methodLength = (byte) methodKey;
                                        Object[] indexMethodName = new Object[1];
                                        unpackStringFromTableA(methodKey, methodLength, (byte) methodLength, indexMethodName);
                                        // Resolved as a public method taking three ints and
                                        // invoked with a null receiver, so it has to be static.
                                        indexMethod = indexClass.getMethod((String) indexMethodName[0], int.class, int.class, int.class);
                                        ReflectionCache.cache.put(-1666068306, indexMethod);
                                    }
                                    // The int result selects which entry the lookup method
                                    // extracts from the state.
                                    int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                    Object[] lookupArgs = new Object[2];
                                    lookupArgs[1] = index;
                                    lookupArgs[0] = storedState;
                                    Object lookupMethod = ReflectionCache.cache.get(267076314);
                                    if (lookupMethod == null) {
                                        // The lookup method has a literal name and takes an
                                        // Object[] and an int. It is cached under 267076314 by all
                                        // three lookups in this method.
                                        lookupMethod = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "",
                                                0) + 2382, MotionEvent.axisFromString("") + 23,
                                                (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                        ReflectionCache.cache.put(267076314, lookupMethod);
                                    }
                                    // The lookup yields an Object[] whose entries 0, 1 and 2 are
                                    // each read below as an int[], using element 0.
                                    state = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
                                    break stateReady;
                                } catch (Throwable t) {
                                    invokeFailure = t;
                                    break invocationFailed;
                                }
                            }
                        }
                        // Build a fresh state and store it together with the current time
                        Object seed;
                        try {
                            // The seed is built from one int through a declared constructor that
                            // is cached after the first lookup.
                            Object[] seedArgs = {-1394883845};
                            Object seedConstructor = ReflectionCache.cache.get(857920314);
                            if (seedConstructor == null) {
                                seedConstructor = ((Class) ReflectionCache.loadClass(813
                                        - KeyEvent.keyCodeFromString(""), KeyEvent.keyCodeFromString("") + 33,
                                        (char) TextUtils.getCapsMode("", 0, 0))).getDeclaredConstructor(int.class);
                                ReflectionCache.cache.put(857920314, seedConstructor);
                            }
                            seed = ((Constructor) seedConstructor).newInstance(seedArgs);
                        } catch (Throwable t) {
                            invokeFailure = t;
                            break invocationFailed;
                        }
                        // The fresh state is built from the old schema version, the seed and the
                        // same key used as the first index argument on the reuse path.
                        state = StateFactory.create(oldVersion, seed, -1376409482);
                        // Writes the fresh state into the static field the reuse branch reads, so
                        // a later downgrade within the expiry window skips this rebuild.
                        Class stateHolder = (Class) ReflectionCache.loadClass(846
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                11 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (TextUtils.indexOf("", '0', 0) + 1));
                        byte stateKey = (byte) (table[4] + 1);
                        byte stateLength = (byte) table[10];
                        Object[] stateField = new Object[1];
                        unpackStringFromTableA(stateKey, (byte) (stateKey + 5), stateLength, stateField);
                        stateHolder.getField((String) stateField[0]).set(null, state);
                        long now;
                        try {
                            float minVolume = AudioTrack.getMinVolume();
                            // The clock is decoded with the same values as on the reuse path.
                            // getMinVolume is 0.0, so the class length stays 22, and the packed
                            // position of group 0 gives offset 0.
                            int classNameLength = 22 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            char classNameKey = (char) View.MeasureSpec.getMode(0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int classNameOffset = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                            Object[] className = new Object[1];
                            decodeChars(classNameLength, classNameKey, classNameOffset, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the length
                            // is 15. The key is the sign of the CPU time minus 1, which is 0 when
                            // the time is positive, matching the reuse path.
                            int methodNameLength = Color.rgb(0, 0, 0) + 16777231;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char methodNameKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int methodNameOffset = (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 22;
                            Object[] methodName = new Object[1];
                            decodeChars(methodNameLength, methodNameKey, methodNameOffset, methodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            // A failure reading the clock on this path becomes a RuntimeException
                            // with no cause attached.
                            throw new RuntimeException();
                        }
                        Long currentTime = now;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // The current time is stored with the field key and offset read at the
                        // start, so the next downgrade sees it as storedTime and measures expiry
                        // from it.
                        Class timeHolder = (Class) ReflectionCache.loadClass((convertQuartSecToDecDegrees > 0.0
                                ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 846,
                                TextUtils.indexOf("", '0', 0, 0) + 12,
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        byte timeFieldLength = (byte) table[17];
                        Object[] timeField = new Object[1];
                        unpackStringFromTableA(fieldKey, fieldOffset, timeFieldLength, timeField);
                        timeHolder.getField((String) timeField[0]).set(null, currentTime);
                    }
                    // Element 0 of state[1] and element 0 of state[0] are compared to choose a
                    // branch, and state[2][0] then becomes the first index argument.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    Object[] result;
                    if (actual == expected) {
                        // Counter step for the matching branch, setting readIndex from itemIndex +
                        // 7 modulo 128.
                        int next = itemIndex + 7;
                        readIndex = next % 128;
                        int parity = next % 2;
                        // The stored index replaces the fixed key used on the reuse path; the
                        // other two arguments stay 0 and 11.
                        int stateIndex = ((int[]) state[2])[0];
                        try {
                            Object[] indexArgs = new Object[3];
                            indexArgs[2] = 11;
                            indexArgs[1] = 0;
                            indexArgs[0] = stateIndex;
                            Object indexMethod = ReflectionCache.cache.get(-1666068306);
                            if (indexMethod == null) {
                                int classId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 846;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class indexClass = (Class) ReflectionCache.loadClass(classId,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10,
                                        (char) TextUtils.getTrimmedLength(""));
                                byte methodKey = (byte) (table[6] + 1);
                                byte methodLength = (byte) methodKey;
                                Object[] indexMethodName = new Object[1];
                                unpackStringFromTableA(methodKey, methodLength, (byte) methodLength, indexMethodName);
                                indexMethod = indexClass.getMethod((String) indexMethodName[0], int.class, int.class, int.class);
                                ReflectionCache.cache.put(-1666068306, indexMethod);
                            }
                            int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = index;
                            // The lookup now runs over the state itself and yields the result
                            // array read after the branches.
                            lookupArgs[0] = state;
                            Object lookupMethod = ReflectionCache.cache.get(267076314);
                            if (lookupMethod == null) {
                                int classId = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2382;
                                int classLength = 22 - (ViewConfiguration.getTapTimeout() >> 16);
                                float maxVolume = AudioTrack.getMaxVolume();
                                lookupMethod = ((Class) ReflectionCache.loadClass(classId, classLength,
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.cache.put(267076314, lookupMethod);
                            }
                            result = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
                        } catch (Throwable t) {
                            invokeFailure = t;
                            break invocationFailed;
                        }
                    } else {
                        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                        // This branch extracts the result the same way as the matching branch,
                        // again using state[2][0] as the first index argument.
                        int stateIndex = ((int[]) state[2])[0];
                        try {
                            Object[] indexArgs = new Object[3];
                            indexArgs[2] = 11;
                            indexArgs[1] = 0;
                            indexArgs[0] = stateIndex;
                            Object indexMethod = ReflectionCache.cache.get(-1666068306);
                            if (indexMethod == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class indexClass = (Class) ReflectionCache.loadClass(846
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        ImageFormat.getBitsPerPixel(0) + 12, (char) TextUtils.getCapsMode("", 0, 0));
                                byte methodKey = (byte) (table[6] + 1);
                                byte methodLength = (byte) methodKey;
                                Object[] indexMethodName = new Object[1];
                                unpackStringFromTableA(methodKey, methodLength, (byte) methodLength, indexMethodName);
                                indexMethod = indexClass.getMethod((String) indexMethodName[0], int.class, int.class, int.class);
                                ReflectionCache.cache.put(-1666068306, indexMethod);
                            }
                            int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = index;
                            lookupArgs[0] = state;
                            Object lookupMethod = ReflectionCache.cache.get(267076314);
                            if (lookupMethod == null) {
                                int classId = 2382 - TextUtils.getCapsMode("", 0, 0);
                                int classLength = 22 - View.combineMeasuredStates(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                lookupMethod = ((Class) ReflectionCache.loadClass(classId, classLength,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                ReflectionCache.cache.put(267076314, lookupMethod);
                            }
                            result = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
                        } catch (Throwable t) {
                            invokeFailure = t;
                            break invocationFailed;
                        }
                    }
                    Context context = this.context;
                    // Element 0 of result[2] is mixed by fixed multiplications and bit steps into
                    // adjusted. That value sets the substring argument and so the name given to
                    // deleteDatabase.
                    int code = ((int[]) result[2])[0];
                    int square = code * code - ~-(1131008478 * code) - 1;
                    int product = -(code * -1770730962);
                    // (a ^ b) + ((a & b) << 1) equals a + b, so sum is square + product. In the
                    // next line, (a & b) + (a | b) also equals a + b.
                    int sum = (square ^ product) + ((product & square) << 1);
                    int mixed = (sum & 0xd6fba824) + (0xd6fba824 | sum);
                    int high = mixed >> 25;
                    int highBits = ((high & ~0xfe) + (high | 0xffffff01)) / 128;
                    // By the same identity, highFlag is highBits + 1, and below, adjusted is
                    // combined + 2.
                    int highFlag = (highBits ^ 1) + ((highBits & 1) << 1);
                    int mid = mixed >> 22;
                    int midBits = ((mid ^ 0xfffff801) + ((mid & ~0x7fe) << 1)) / 1024;
                    int combined = -((midBits & 1) + (midBits | 1) ^ (mixed & highFlag) + (highFlag | mixed));
                    int adjusted = (combined ^ 2) + ((combined & 2) << 1);
                    int top = adjusted >> 21;
                    context.deleteDatabase(""
                            .substring(7990 / ((-(((top & ~0xffe) + (top | 0xfffff001)) / 2048 + 2) & adjusted) * 799)));
                    // After the delete call, onCreate rebuilds the schema on the same open
                    // database object at version 6.
                    onCreate(database);
                    return;
                }
                // For a reflective call the wrapped cause is thrown when present, so callers see
                // the callee's own exception rather than the reflection wrapper.
                Throwable cause = invokeFailure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeFailure;
            }
            // Reached only by breaking out of failed, that is, after a failed field read or clock
            // read on the reuse path.
            throw new RuntimeException();
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike are rethrown as they are, through the generic
            // cast in rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes a string of the given length from the char table into result[0]
    private static void decodeChars(int length, char key, int offset, Object[] result) {
        try {
            int unused = 2 % 2;
            // The Counter carries the loop position and is passed twice to a cached reflective
            // method. counter.index changes only through that call and the two resets, so both
            // loops end only when that call advances it.
            Counter counter = new Counter();
            // The first pass fills one long per character, and the second pass narrows each of
            // them to a char.
            long[] decoded = new long[length];
            counter.index = 0;
            Throwable failure;
            decoding: while (true) {
                // Once every position is filled, the same counter is reset and reused to copy the
                // values out.
                if (counter.index >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (counter.index < length) {
                        // The narrowing cast keeps the low 16 bits of each decoded long.
                        chars[counter.index] = (char) (int) decoded[counter.index];
                        try {
                            Object[] args = {counter, counter};
                            Object method = ReflectionCache.cache.get(-1923202327);
                            if (method == null) {
                                int classId = 428 - Gravity.getAbsoluteGravity(0, 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(classId,
                                        23 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.cache.put(-1923202327, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        // Counter step per copied character, setting secondaryCounter from
                        // primaryCounter + 31 modulo 128.
                        int next = primaryCounter + 31;
                        secondaryCounter = next % 128;
                        int parity = next % 2;
                    }
                    // With length 0 both passes are skipped and result[0] gets a zero-length
                    // string.
                    result[0] = new String(chars);
                    return;
                }
                // Counter step per decoded character, setting primaryCounter from secondaryCounter
                // + 3 modulo 128.
                int next = secondaryCounter + 3;
                primaryCounter = next % 128;
                int parity = next % 2;
                // The position is captured before the reflective calls, so the decoded value is
                // stored where its source character was read.
                int position = counter.index;
                // The caller must keep offset + length within charTable, or this read throws
                // ArrayIndexOutOfBoundsException, which is rethrown through the outer catch.
                char encoded = charTable[offset + counter.index];
                long scrambled;
                try {
                    Object[] args = {(int) encoded};
                    // Each character first goes through a cached method taking one int and
                    // returning a long. Its name comes from unpackStringFromTableD with key 1 and
                    // length 0.
                    Object method = ReflectionCache.cache.get(-853972277);
                    if (method == null) {
                        Class decoderClass = (Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0) + 1362,
                                View.resolveSize(0, 0) + 17, (char) (5841 - TextUtils.getOffsetBefore("", 0)));
                        byte nameKey = (byte) 1;
                        byte nameLength = (byte) (nameKey - 1);
                        Object[] methodName = new Object[1];
                        unpackStringFromTableD(nameKey, nameLength, (byte) nameLength, methodName);
                        method = decoderClass.getMethod((String) methodName[0], int.class);
                        ReflectionCache.cache.put(-853972277, method);
                    }
                    scrambled = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                long index = counter.index;
                long seed = seedValue;
                long decodedValue;
                try {
                    // The scrambled value is combined with the position, seedValue and the
                    // caller's key by a four-argument method cached under 1763194945.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = index;
                    args[0] = scrambled;
                    Object method = ReflectionCache.cache.get(1763194945);
                    if (method == null) {
                        Class decoderClass = (Class) ReflectionCache.loadClass(1866
                                - (ViewConfiguration.getLongPressTimeout() >> 16),
                                16 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte nameKey = (byte) 0;
                        byte nameLength = (byte) nameKey;
                        Object[] methodName = new Object[1];
                        // Key 0 and length 0 select a different starting byte from the first
                        // decoder name, 104 instead of 97.
                        unpackStringFromTableD(nameKey, nameLength, (byte) nameLength, methodName);
                        method = decoderClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
                        ReflectionCache.cache.put(1763194945, method);
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                decoded[position] = decodedValue;
                try {
                    // Advances counter.index through the shared two-argument method and continues
                    // the loop. A failure saves the throwable and breaks out.
                    Object[] args = {counter, counter};
                    Object method = ReflectionCache.cache.get(-1923202327);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24) + 428, 22 - KeyEvent.getDeadChar(0, 0), (char) Color.blue(0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.cache.put(-1923202327, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // A reflective failure rethrows its wrapped cause when one exists, and otherwise the
            // failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Builds a string from running sums over keyTableA into result[0]
    private static void unpackStringFromTableA(short start, int base, short count, Object[] result) {
        // The first byte is 114 - base, and each later byte adds the next keyTableA entry, so the
        // string is a running sum over the table.
        int value = 114 - base;
        byte[] table = keyTableA;
        // Produces count * 8 + 4 bytes; count 2, for example, gives 20 bytes at indices 0..19.
        int length = count * 8;
        // Reading starts at index 50 - start, because position is incremented before each table
        // read.
        int position = 49 - start;
        byte[] bytes = new byte[(length + 4)];
        int last = length + 3;
        if (table == null) {
            value += position;
        }
        int index = 0;
        while (true) {
            bytes[index] = (byte) value;
            int nextIndex = index + 1;
            // The exit check comes after the store, so the last byte is written without reading a
            // further table entry.
            if (index == last) {
                break;
            }
            position++;
            value += table[position];
            index = nextIndex;
        }
        // new String(bytes, 0) uses the hibyte constructor, where each char is (0 << 8) | (b &
        // 0xff), so every byte maps to a char in 0..255.
        result[0] = new String(bytes, 0);
    }

    // Builds a string from running differences over keyTableD into result[0]
    private static void unpackStringFromTableD(byte base, short count, int start, Object[] result) {
        // The first byte is 104 - base * 7, so base 1 gives 97 and base 0 gives 104.
        int value = 104 - (base * 7);
        byte[] table = keyTableD;
        // The array size is 1 - count * 4, so count must be 0 or negative. Count 0 yields exactly
        // one byte and never reads keyTableD.
        int length = count * 4;
        // Position starts at 3 - start * 4 and is incremented before each check, so the first
        // table read uses 4 - start * 4.
        int position = 3 - (start * 4);
        byte[] bytes = new byte[(1 - length)];
        int last = 0 - length;
        if (table == null) {
            value = last + (-value);
        }
        int index = 0;
        while (true) {
            bytes[index] = (byte) value;
            position++;
            int nextIndex = index + 1;
            if (index == last) {
                break;
            }
            // Each byte after the first subtracts the next keyTableD entry from the running value.
            value += -table[position];
            index = nextIndex;
        }
        result[0] = new String(bytes, 0);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged.
        // Callers write throw rethrowUnchecked(...) only to satisfy the compiler, since this
        // method never returns.
        throw (T) thrown;
    }
}
