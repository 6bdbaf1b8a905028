/*
 * Holds one "mdat" box whose payload is kept on disk instead of in memory. parse copies the
 * incoming header bytes into a buffer and streams the content bytes into a temporary file. getBox
 * writes that header followed by the whole file, and getSize reports header length plus file
 * length, but only after a reflective check of a state array kept in static fields of
 * runtime-loaded classes. The decode helpers build class, method and field names for that check
 * from char arrays or byte tables, using a seed and methods resolved once and cached in
 * ReflectCache.cache. Each instance must be parsed before getBox or getSize, since both read the
 * header and dataFile that parse sets.
 */
package org.welsaza.boxes.iso14496.part12;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;

import runtime.BoxLog;
import runtime.BoxLogFactory;
import runtime.DecodeState;
import runtime.ReflectCache;

import org.welsaza.BoxParser;
import org.welsaza.ParsableBox;
import org.welsaza.support.DoNotParseDetail;

/**
 * Static fields are shared by all instances and by the static decode helpers; the two
 * File/ByteBuffer fields are per instance and are only set by parse.
 */
public final class MediaDataBox implements ParsableBox {
    /**
     * Seed handed, with each char, to the per-char method inside decodeWithWriteSeed; it is
     * assigned once by initWriteSeed during class initialisation, so it is in place before any
     * decode runs.
     */
    private static int writeSeed;
    /**
     * Box type code returned by getType.
     */
    public static final String TYPE = "mdat";
    /**
     * Seed handed, with each char, to the per-char method inside decodeWithReadSeed; assigned once
     * by initReadSeed during class initialisation.
     */
    private static int readSeed;
    /**
     * Logger for this class, obtained in the static initializer after both seeds are set.
     */
    private static BoxLog LOG;
    private static final int NAME_SEED = 122;
    /**
     * Delta table read by decodeName: each output byte after the first adds one entry of this
     * table to the running value.
     */
    private static final byte[] NAME_KEY_BYTES = new byte[]{};
    private static final int LABEL_SEED = 148;
    /**
     * Delta table read by decodeLabel, where each entry is added together with a fixed subtraction
     * of 3.
     */
    private static final byte[] LABEL_KEY_BYTES = new byte[]{};
    private static final int TEXT_SEED = 230;
    /**
     * Delta table read by decodeText, and also the source of the single bytes that getSize takes
     * as arguments for decodeText calls.
     */
    private static final byte[] TEXT_KEY_BYTES = new byte[]{};
    /**
     * parityA and parityB, like readCounter and writeCounter below, are only ever assigned a
     * non-negative sum taken modulo 128, so each stays in the range 0 to 127.
     */
    private static int parityA;
    private static int parityB;
    private static int writeCounter;
    private static int readCounter;
    /**
     * Copy of the box header captured by parse; its limit is the header length added in getSize,
     * and getBox rewinds it before writing.
     */
    ByteBuffer header;
    /**
     * Temporary file that holds the box content written by parse; its length is the content size
     * reported by getSize.
     */
    File dataFile;

    static {
        // The counters get their start values first, because initWriteSeed reads writeCounter when
        // it runs next.
        parityA = 0;
        parityB = 1;
        writeCounter = 0;
        readCounter = 1;
        // Both seeds are set here, inside class initialisation, which the JVM completes before any
        // static decode helper or instance method of this class can run.
        initReadSeed();
        initWriteSeed();
        LOG = BoxLogFactory.forClass(MediaDataBox.class);
        // With writeCounter still 0, counter is 99, so readCounter ends up as 99 after
        // initialisation, replacing the 27 that initWriteSeed stored.
        int counter = writeCounter + 99;
        readCounter = counter % 128;
        int parity = counter % 2;
    }

    static void initReadSeed() {
        // Fixed seed that every decodeWithReadSeed call passes on, char by char.
        readSeed = 329434957;
    }

    static void initWriteSeed() {
        // Besides setting writeSeed, updates readCounter twice from writeCounter and keeps the
        // second value; with writeCounter 0 the stores are 91 and then 27.
        int i = 2 % 2;
        int write = writeCounter;
        int first = write + 91;
        readCounter = first % 128;
        int firstParity = first % 2;
        writeSeed = 329435127;
        int second = write + 27;
        readCounter = second % 128;
        int secondParity = second % 2;
    }

    @Override
    public final String getType() {
        // Advances the counters before answering: starting from readCounter 99 this stores
        // writeCounter 14 and then readCounter 63, and the call returns TYPE.
        int i = 2 % 2;
        int counter = readCounter + 43;
        int next = counter % 128;
        writeCounter = next;
        if (counter % 2 != 0) {
            throw null;
        }
        next += 49;
        readCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return TYPE;
    }

    @Override
    public final void getBox(WritableByteChannel writableByteChannel) throws IOException {
        // Output is the raw header bytes followed directly by the file content, so the written
        // length matches what getSize returns.
        int i = 2 % 2;
        // parse left the header position at the end of the copied bytes; rewinding sets it back to
        // 0 so write sends the whole header from start to limit instead of nothing.
        writableByteChannel.write((ByteBuffer) this.header.rewind());
        // Opens a fresh read channel on the content file for each call, so getBox may be called
        // more than once.
        FileChannel channel = new FileInputStream(this.dataFile).getChannel();
        // Asks for the file's full length starting at offset 0, independent of the channel's own
        // position.
        channel.transferTo(0, dataFile.length(), writableByteChannel);
        channel.close();
        // Counter update only; it does not affect what was written.
        int counter = readCounter + 95;
        writeCounter = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final long getSize() {
        // Any Throwable from the body, including checked ones from reflection, leaves through
        // sneakyThrow unchanged and undeclared.
        try {
            int i = 2 % 2;
            int counter = writeCounter + 19;
            readCounter = counter % 128;
            int parity = counter % 2;
            // Breaking out of this block means a lookup failed; control then reaches the plain
            // RuntimeException thrown after it, which carries no cause.
            lookupFailed: {
                byte[] text;
                long stamp;
                Exception lookupError;
                try {
                    char classKey = (char) (TextUtils.lastIndexOf("", '0') + 53964);
                    float length = PointF.length(0.0F, 0.0F);
                    // Loads a runtime class through ReflectCache.loadClass; it owns the static
                    // long field that holds the stored stamp.
                    Class holder = (Class) ReflectCache.loadClass(classKey,
                            569 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 11);
                    text = TEXT_KEY_BYTES;
                    byte first = (byte) -text[15];
                    byte second = (byte) text[14];
                    byte third = (byte) -text[68];
                    Object[] name = new Object[1];
                    // The three bytes picked from TEXT_KEY_BYTES select the stamp field's name;
                    // the same three picks are repeated later when the refreshed stamp is written
                    // back, so read and write hit the same field.
                    decodeText(first, second, third, name);
                    // Reads the static long field; a value of -1 means no stamp has been stored
                    // yet and skips the reuse path below.
                    stamp = holder.getField((String) name[0]).getLong(null);
                } catch (Exception ex) {
                    lookupError = ex;
                    break lookupFailed;
                }
                Throwable failure;
                invokeFailed: {
                    Object[] state;
                    resolved: {
                        // A cached state is reused while the stored stamp is still valid
                        if (stamp != -1L) {
                            // Counter update only; the reuse decision depends on stamp and current
                            // alone.
                            int stampCounter = readCounter + 95;
                            writeCounter = stampCounter % 128;
                            int stampParity = stampCounter % 2;
                            // Reuse window: the cached state is reused only if the current value
                            // is at most stamp + 1883. For example, stamp 10000 gives threshold
                            // 11883, so current 11000 reuses the state and current 12000 rebuilds
                            // it.
                            long threshold = stamp + 1883L;
                            long current;
                            try {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int shift = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12;
                                char[] chars = {};
                                int offset = 142 - TextUtils.getOffsetBefore("", 0);
                                int count = AndroidCharacter.getMirror('0') - 26;
                                Object[] className = new Object[1];
                                // Decodes the owner class name; shift and count come from small
                                // expressions, and decodeWithReadSeed rotates the result by shift
                                // after decoding.
                                decodeWithReadSeed(shift, false, chars, offset, count, className);
                                Class<?> ownerClass = Class.forName((String) className[0]);
                                int methodShift = TextUtils.indexOf("", "", 0, 0) + 9;
                                char[] methodChars = {};
                                int methodOffset = 146 - ExpandableListView.getPackedPositionGroup(0L);
                                int methodCount = 15 - TextUtils.getOffsetAfter("", 0);
                                Object[] methodName = new Object[1];
                                decodeWithReadSeed(methodShift, false, methodChars, methodOffset, methodCount, methodName);
                                // Calls a no-argument static method found by its decoded name and
                                // unboxes its Long result as current.
                                current = ((Long) ownerClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                            } catch (Exception ex) {
                                // A failure while getting current abandons the whole call through
                                // lookupFailed rather than falling back to rebuilding the state.
                                lookupError = ex;
                                break lookupFailed;
                            }
                            // Inside the window the stored state object is read back and decrypted
                            // instead of being rebuilt.
                            if (threshold >= current) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class holder = (Class) ReflectCache.loadClass((char) (53964
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        KeyEvent.normalizeMetaState(0) + 569, MotionEvent.axisFromString("") + 12);
                                byte first = (byte) text[43];
                                byte second = (byte) (first - 4);
                                Object[] name = new Object[1];
                                decodeText(first, second, (byte) second, name);
                                // Reads the cached state object from a static field whose name
                                // comes from the same TEXT_KEY_BYTES pick used when the rebuilt
                                // state is stored further down.
                                Object cached = holder.getField((String) name[0]).get(null);
                                try {
                                    // Arguments for the three-int key method, filled in reverse
                                    // index order; at this point the first argument is a fixed
                                    // constant, while on the comparison path below it is a token
                                    // taken from the state.
                                    Object[] keyArgs = new Object[3];
                                    keyArgs[2] = 17;
                                    keyArgs[1] = 0;
                                    keyArgs[0] = 2146272737;
                                    // The key Method is looked up once and kept in
                                    // ReflectCache.cache under a fixed integer key, so later
                                    // calls, here or on the comparison path, skip class loading
                                    // and name decoding.
                                    Object keyMethod = ReflectCache.cache.get(732677191);
                                    if (keyMethod == null) {
                                        Class keyClass = (Class) ReflectCache.loadClass((char) (53963
                                                - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                                Color.rgb(0, 0, 0) + 16777785,
                                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11);
                                        byte keyFirst = (byte) (text[24] - 1);
                                        byte keySecond = (byte) text[6];
                                        Object[] keyName = new Object[1];
                                        decodeText(keyFirst, keySecond, (byte) (keySecond | 0x12), keyName);
                                        keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class, int.class);
                                        ReflectCache.cache.put(732677191, keyMethod);
                                    }
                                    // The int result is the key handed, with the cached object, to
                                    // the read method.
                                    int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                                    Object[] readArgs = new Object[2];
                                    readArgs[1] = key;
                                    readArgs[0] = cached;
                                    // The read method is resolved by its plain name with an
                                    // (Object[], int) signature and cached under its own integer
                                    // key, shared with the comparison path.
                                    Object readMethod = ReflectCache.cache.get(382085428);
                                    if (readMethod == null) {
                                        readMethod = ((Class) ReflectCache.loadClass((char) (android.os.Process.myTid()
                                                >> 22), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1804,
                                                (ViewConfiguration.getLongPressTimeout() >> 16) + 23))
                                                .getMethod("read", Object[].class, int.class);
                                        ReflectCache.cache.put(382085428, readMethod);
                                    }
                                    // The read result is taken as the state array examined by the
                                    // comparison after this block.
                                    state = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                                    // Skips the rebuild below and goes straight to comparing the
                                    // state.
                                    break resolved;
                                } catch (Throwable ex) {
                                    // Reflective failures go to invokeFailed, which rethrows the
                                    // underlying cause where there is one.
                                    failure = ex;
                                    break invokeFailed;
                                }
                            }
                        }
                        // Rebuild path, reached when no stamp is stored or the window has passed;
                        // it first obtains a Context from a static getter on a class whose name is
                        // decoded here.
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int contextShift = 11 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        char[] contextChars = {};
                        int contextOffset = 142 - (android.os.Process.myPid() >> 22);
                        int contextCount = KeyEvent.getDeadChar(0, 0) + 26;
                        Object[] contextClassName = new Object[1];
                        decodeWithReadSeed(contextShift, true, contextChars, contextOffset, contextCount, contextClassName);
                        Class<?> contextOwner = Class.forName((String) contextClassName[0]);
                        int getterShift = View.combineMeasuredStates(0, 0) + 4;
                        char[] getterChars = {};
                        int getterOffset = 149 - KeyEvent.keyCodeFromString("");
                        int getterCount = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
                        Object[] getterName = new Object[1];
                        decodeWithReadSeed(getterShift, false, getterChars, getterOffset, getterCount, getterName);
                        // invoke(null, null) passes a null argument array, which reflection treats
                        // as a call with no arguments.
                        Context context = (Context) contextOwner.getMethod((String) getterName[0]).invoke(null, null);
                        // A null Context is passed on unchanged; otherwise the application context
                        // is used in its place.
                        if (context != null) {
                            // Counter update taken before the application context is fetched.
                            int contextCounter = writeCounter + 87;
                            readCounter = contextCounter % 128;
                            if (contextCounter % 2 == 0) {
                                context = context.getApplicationContext();
                                int crash = 81 / 0;
                            } else {
                                context = context.getApplicationContext();
                            }
                        }
                        int codeShift = 11 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char[] codeChars = {};
                        int codeOffset = 141 - TextUtils.indexOf("", "", 0);
                        int codeCount = 16 - Color.alpha(0);
                        Object[] codeClassName = new Object[1];
                        decodeWithReadSeed(codeShift, false, codeChars, codeOffset, codeCount, codeClassName);
                        // Resolves a second owner class whose static method, taking one Object, is
                        // called with this box to yield an int that goes into the state arguments.
                        Class<?> codeOwner = Class.forName((String) codeClassName[0]);
                        int codeMethodShift = (ViewConfiguration.getTapTimeout() >> 16) + 7;
                        char[] codeMethodChars = {};
                        int codeMethodOffset = 144 - TextUtils.indexOf("", '0');
                        int codeMethodCount = 16 - View.MeasureSpec.getMode(0);
                        Object[] codeMethodName = new Object[1];
                        decodeWithReadSeed(codeMethodShift, false, codeMethodChars, codeMethodOffset, codeMethodCount,
                                codeMethodName);
                        int instanceCode = ((Integer) codeOwner.getMethod((String) codeMethodName[0], Object.class)
                                .invoke(null, this)).intValue();
                        try {
                            // Arguments in order: the Context, the int computed from this box, 0,
                            // and a fixed constant; their types match parameterTypes below, the
                            // first being a class resolved by name.
                            Object[] stateArgs = new Object[4];
                            stateArgs[3] = 2146272737;
                            stateArgs[2] = 0;
                            stateArgs[1] = instanceCode;
                            stateArgs[0] = context;
                            byte[] labels = LABEL_KEY_BYTES;
                            byte labelFirst = (byte) labels[18];
                            byte labelThird = (byte) labels[26];
                            Object[] stateClassName = new Object[1];
                            // The class and method that build a fresh state are named through
                            // decodeLabel from two bytes of LABEL_KEY_BYTES and a fixed 72.
                            decodeLabel(labelFirst, (byte) labelFirst, labelThird, stateClassName);
                            Class<?> stateOwner = Class.forName((String) stateClassName[0]);
                            byte methodKey = (byte) labels[5];
                            Object[] stateMethodName = new Object[1];
                            decodeLabel(methodKey, (byte) methodKey, (byte) 72, stateMethodName);
                            String stateMethod = (String) stateMethodName[0];
                            Class[] parameterTypes = new Class[4];
                            char[] typeChars = {};
                            int typeCount = 23 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int typeOffset = 246 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int typeShift = 12 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            Object[] typeName = new Object[1];
                            // Note that decodeWithWriteSeed takes its arguments in a different
                            // order from decodeWithReadSeed: source, count, offset, shift, then
                            // the reverse flag.
                            decodeWithWriteSeed(typeChars, typeCount, typeOffset, typeShift, true, typeName);
                            parameterTypes[0] = Class.forName((String) typeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = int.class;
                            // The static builder returns the new state array that replaces any
                            // cached one.
                            state = (Object[]) stateOwner.getMethod(stateMethod, parameterTypes).invoke(null, stateArgs);
                        } catch (Throwable ex) {
                            // Reflection wraps the callee's exception in an
                            // InvocationTargetException; rethrowing its cause lets the original
                            // exception reach the caller.
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        Class stateHolder = (Class) ReflectCache.loadClass((char) (53963
                                - TextUtils.indexOf("", "", 0, 0)), ExpandableListView.getPackedPositionGroup(0L) + 569,
                                10 - TextUtils.lastIndexOf("", '0', 0, 0));
                        byte first = (byte) text[43];
                        byte second = (byte) (first - 4);
                        Object[] stateFieldName = new Object[1];
                        decodeText(first, second, (byte) second, stateFieldName);
                        // Stores the new state in the same static field that the reuse path reads,
                        // so the next call within the window reuses it.
                        stateHolder.getField((String) stateFieldName[0]).set(null, state);
                        long refreshed;
                        // Fetches a fresh current value the same way as the reuse check, to become
                        // the new stamp.
                        try {
                            int shift = 13 - Color.blue(0);
                            char[] chars = {};
                            int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 142;
                            float maxVolume = AudioTrack.getMaxVolume();
                            int count = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21;
                            Object[] className = new Object[1];
                            decodeWithReadSeed(shift, false, chars, offset, count, className);
                            Class<?> ownerClass = Class.forName((String) className[0]);
                            int methodShift = TextUtils.indexOf("", "", 0) + 9;
                            char[] methodChars = {};
                            int methodOffset = 146 - View.getDefaultSize(0, 0);
                            int methodCount = 63 - AndroidCharacter.getMirror('0');
                            Object[] methodName = new Object[1];
                            decodeWithReadSeed(methodShift, false, methodChars, methodOffset, methodCount, methodName);
                            refreshed = ((Long) ownerClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                        } catch (Exception ex) {
                            // Here a failure becomes a RuntimeException without the original as
                            // cause.
                            throw new RuntimeException();
                        }
                        // Boxed because the field is written through Field.set, which takes an
                        // Object.
                        Long refreshedValue = refreshed;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float minVolume = AudioTrack.getMinVolume();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class stampHolder = (Class) ReflectCache.loadClass((char) ((globalActionKeyTimeout
                                < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 53962),
                                569 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        byte stampFirst = (byte) -text[15];
                        byte stampSecond = (byte) text[14];
                        byte stampThird = (byte) -text[68];
                        Object[] stampFieldName = new Object[1];
                        decodeText(stampFirst, stampSecond, stampThird, stampFieldName);
                        // Writes the refreshed value into the stamp field read at the start of the
                        // method, which opens a new reuse window of 1883 from that value.
                        stampHolder.getField((String) stampFieldName[0]).set(null, refreshedValue);
                    }
                    // The state array must have at least five elements, with int arrays at indexes
                    // 0, 1 and 4; the size is reported only when the first int of state[0] equals
                    // the first int of state[1].
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    if (actual == expected) {
                        // On a match the first int of state[4] becomes the first key argument,
                        // replacing the fixed constant used on the reuse path.
                        int token = ((int[]) state[4])[0];
                        try {
                            Object[] keyArgs = new Object[3];
                            keyArgs[2] = 17;
                            keyArgs[1] = 0;
                            keyArgs[0] = token;
                            Object keyMethod = ReflectCache.cache.get(732677191);
                            if (keyMethod == null) {
                                char classKey = (char) (54011 - AndroidCharacter.getMirror('0'));
                                int classIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 569;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class keyClass = (Class) ReflectCache.loadClass(classKey, classIndex,
                                        12 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                byte keyFirst = (byte) (text[24] - 1);
                                byte keySecond = (byte) text[6];
                                Object[] keyName = new Object[1];
                                decodeText(keyFirst, keySecond, (byte) (keySecond | 0x12), keyName);
                                keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class, int.class);
                                ReflectCache.cache.put(732677191, keyMethod);
                            }
                            // Uses the same cached key and read methods as the reuse path; here
                            // the read result is not kept, only a failure matters.
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] readArgs = new Object[2];
                            readArgs[1] = key;
                            readArgs[0] = state;
                            Object readMethod = ReflectCache.cache.get(382085428);
                            if (readMethod == null) {
                                readMethod = ((Class) ReflectCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                                        KeyEvent.normalizeMetaState(0) + 1804, 22 - TextUtils.indexOf("", '0', 0)))
                                        .getMethod("read", Object[].class, int.class);
                                ReflectCache.cache.put(382085428, readMethod);
                            }
                            ((Method) readMethod).invoke(null, readArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                        // Header length plus content length; for example an 8-byte header and a
                        // 1000-byte file give 1008. The header limit equals the limit of the
                        // buffer given to parse.
                        return header.limit() + dataFile.length();
                    }
                    // Mismatch path: the state is passed to a "write" method and then to a second
                    // one, both cached in ReflectCache.cache, before the call fails.
                    List list = new ArrayList<>();
                    Object written;
                    try {
                        Object[] writeArgs = {state};
                        Object writeMethod = ReflectCache.cache.get(1453571036);
                        if (writeMethod == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            writeMethod = ((Class) ReflectCache.loadClass((char) ((uptimeMillis < 0L ? -1
                                    : uptimeMillis == 0L ? 0 : 1) - 1),
                                    1804 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    TextUtils.getOffsetBefore("", 0) + 23)).getMethod("write", Object[].class);
                            ReflectCache.cache.put(1453571036, writeMethod);
                        }
                        // The write method takes the state as its only Object[] argument.
                        written = ((Method) writeMethod).invoke(null, writeArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break invokeFailed;
                    }
                    list.add(written);
                    Object reported;
                    try {
                        Object[] reportArgs = {state};
                        Object reportMethod = ReflectCache.cache.get(-1397636690);
                        if (reportMethod == null) {
                            reportMethod = ((Class) ReflectCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                                    >> 16), 1804 - Color.green(0), 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                    .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class);
                            ReflectCache.cache.put(-1397636690, reportMethod);
                        }
                        // The second method also receives only the state.
                        reported = ((Method) reportMethod).invoke(null, reportArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break invokeFailed;
                    }
                    list.add(reported);
                    // Ends the mismatch path with a RuntimeException whose message is the int from
                    // state[0].
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Shared unwrapping for every invokeFailed exit: the wrapped cause is thrown if
                // present, else the caught Throwable itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Reached only by breaking out of lookupFailed.
            throw new RuntimeException();
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
            // flow check.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes count chars of source into out[0], using readSeed for each char.
    private static void decodeWithReadSeed(int shift, boolean reverse, char[] source, int offset, int count, Object[] out) {
        try {
            int i = 2 % 2;
            // DecodeState carries the loop index, the current source char and the shift; the same
            // object is handed twice to the step method after each char.
            DecodeState state = new DecodeState();
            char[] result = new char[count];
            state.index = 0;
            Throwable failure;
            decode: while (true) {
                // Nothing in this method increments state.index, so the loop advances only through
                // the step method's changes to the state.
                if (state.index < count) {
                    state.current = source[state.index];
                    // Each output char starts as offset plus the source char and is then replaced
                    // by the per-char method's result for that value and readSeed.
                    result[state.index] = (char) (offset + state.current);
                    int position = state.index;
                    char value = result[position];
                    int seed = MediaDataBox.readSeed;
                    char decoded;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = seed;
                        charArgs[0] = (int) value;
                        // The per-char Method, taking (int, int), is resolved once and cached, and
                        // is shared with decodeWithWriteSeed under the same key.
                        Object charMethod = ReflectCache.cache.get(-552631777);
                        if (charMethod == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class charClass = (Class) ReflectCache.loadClass((char) (complexToFloat > 0.0F
                                    ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    1431 - ExpandableListView.getPackedPositionChild(0L), Color.red(0) + 10);
                            byte first = (byte) -1;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) second, name);
                            charMethod = charClass.getMethod((String) name[0], int.class, int.class);
                            ReflectCache.cache.put(-552631777, charMethod);
                        }
                        // The reflective result is a boxed Character unboxed into decoded.
                        decoded = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        // Leaves the decode loop with failure set; the unwrapping after the loop
                        // rethrows it.
                        break;
                    }
                    result[position] = decoded;
                    try {
                        Object[] stepArgs = {state, state};
                        // The step Method, taking two Objects, is cached under a key shared by
                        // every step call in both seed decoders.
                        Object stepMethod = ReflectCache.cache.get(156190916);
                        if (stepMethod == null) {
                            Class stepClass = (Class) ReflectCache.loadClass((char) View.MeasureSpec.getSize(0),
                                    TextUtils.lastIndexOf("", '0', 0) + 1218,
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 13);
                            byte first = (byte) -1;
                            byte second = (byte) -first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) (second - 1), name);
                            stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                            ReflectCache.cache.put(156190916, stepMethod);
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    // Counter update between chars; it does not change the decoded text.
                    int counter = parityA + 93;
                    parityB = counter % 128;
                    int parity = counter % 2;
                    continue;
                }
                // Rotates left by shift: for count 5, "abcde" with shift 2 becomes "cdeab". shift
                // must not exceed count, or System.arraycopy throws IndexOutOfBoundsException.
                if (shift > 0) {
                    state.shift = shift;
                    char[] copy = new char[count];
                    System.arraycopy(result, 0, copy, 0, count);
                    System.arraycopy(copy, 0, result, count - state.shift, state.shift);
                    System.arraycopy(copy, state.shift, result, 0, count - state.shift);
                }
                // Reversal runs after the rotation, so "cdeab" becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[count];
                    state.index = 0;
                    while (state.index < count) {
                        int counter = parityB + 117;
                        parityA = counter % 128;
                        if (counter % 2 != 0) {
                            reversed[state.index] = result[(count << state.index) % 0];
                            try {
                                Object[] stepArgs = {state, state};
                                Object stepMethod = ReflectCache.cache.get(156190916);
                                if (stepMethod == null) {
                                    Class stepClass = (Class) ReflectCache.loadClass((char) (TextUtils.lastIndexOf("",
                                            '0') + 1), 1217 - Drawable.resolveOpacity(0, 0),
                                            View.MeasureSpec.getMode(0) + 13);
                                    byte first = (byte) -1;
                                    byte second = (byte) -first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) (second - 1), name);
                                    stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                                    ReflectCache.cache.put(156190916, stepMethod);
                                }
                                ((Method) stepMethod).invoke(null, stepArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break decode;
                            }
                        } else {
                            // Mirrors the char at the same distance from the end, using the
                            // rotated result as the source.
                            reversed[state.index] = result[count - state.index - 1];
                            try {
                                Object[] stepArgs = {state, state};
                                Object stepMethod = ReflectCache.cache.get(156190916);
                                if (stepMethod == null) {
                                    Class stepClass = (Class) ReflectCache.loadClass((char) Color.blue(0),
                                            1216 - TextUtils.indexOf("", '0'),
                                            13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    byte first = (byte) -1;
                                    byte second = (byte) -first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) (second - 1), name);
                                    stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                                    ReflectCache.cache.put(156190916, stepMethod);
                                }
                                ((Method) stepMethod).invoke(null, stepArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break decode;
                            }
                        }
                    }
                    // The reversed copy replaces result before the String is built.
                    result = reversed;
                }
                // The string is handed back through out[0] because the method itself returns
                // nothing.
                out[0] = new String(result);
                return;
            }
            // Rethrows the cause from a reflective wrapper if there is one, else the caught
            // Throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes count chars of source into out[0], using writeSeed for each char.
    private static void decodeWithWriteSeed(char[] source, int count, int offset, int shift, boolean reverse, Object[] out) {
        try {
            // Unlike decodeWithReadSeed, failures of the per-char and step calls are rethrown at
            // once, with the wrapped cause where one exists, rather than leaving the loop first.
            int i = 2 % 2;
            DecodeState state = new DecodeState();
            char[] result = new char[count];
            state.index = 0;
            while (state.index < count) {
                state.current = source[state.index];
                // Same per-char scheme as the read-seed decoder: offset plus source char, replaced
                // by the per-char method's result for that value and writeSeed.
                result[state.index] = (char) (offset + state.current);
                int position = state.index;
                char value = result[position];
                int seed = writeSeed;
                char decoded;
                try {
                    Object[] charArgs = new Object[2];
                    charArgs[1] = seed;
                    charArgs[0] = (int) value;
                    Object charMethod = ReflectCache.cache.get(-552631777);
                    if (charMethod == null) {
                        Class charClass = (Class) ReflectCache.loadClass((char) View.getDefaultSize(0, 0),
                                MotionEvent.axisFromString("") + 1433,
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 10);
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) second, name);
                        charMethod = charClass.getMethod((String) name[0], int.class, int.class);
                        ReflectCache.cache.put(-552631777, charMethod);
                    }
                    // Shares the cached per-char Method with decodeWithReadSeed, so whichever
                    // decoder runs first resolves it.
                    decoded = (Character) ((Method) charMethod).invoke(null, charArgs);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                result[position] = decoded;
                try {
                    // As in the other decoder, progress of the loop depends on the step method
                    // changing state.index.
                    Object[] stepArgs = {state, state};
                    Object stepMethod = ReflectCache.cache.get(156190916);
                    if (stepMethod == null) {
                        char classKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class stepClass = (Class) ReflectCache.loadClass(classKey,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1216,
                                TextUtils.getCapsMode("", 0, 0) + 13);
                        byte first = (byte) -1;
                        byte second = (byte) -first;
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) (second - 1), name);
                        stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                        ReflectCache.cache.put(156190916, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            // Same left rotation as in decodeWithReadSeed, with the same shift ≤ count
            // precondition.
            if (shift > 0) {
                state.shift = shift;
                char[] copy = new char[count];
                System.arraycopy(result, 0, copy, 0, count);
                System.arraycopy(copy, 0, result, count - state.shift, state.shift);
                System.arraycopy(copy, state.shift, result, 0, count - state.shift);
            }
            // Where reversal starts, at index 0 or 1, depends on the parity of parityB + 109.
            if (!!reverse) {
                int counter = parityB + 109;
                parityA = counter % 128;
                char[] reversed;
                if (counter % 2 != 0) {
                    reversed = new char[count];
                    state.index = 1;
                } else {
                    reversed = new char[count];
                    state.index = 0;
                }
                while (state.index < count) {
                    int loopCounter = parityB + 45;
                    parityA = loopCounter % 128;
                    int loopParity = loopCounter % 2;
                    // Each filled slot takes the char at the mirrored position of the rotated
                    // result.
                    reversed[state.index] = result[count - state.index - 1];
                    try {
                        Object[] stepArgs = {state, state};
                        Object stepMethod = ReflectCache.cache.get(156190916);
                        if (stepMethod == null) {
                            Class stepClass = (Class) ReflectCache.loadClass((char) View.MeasureSpec.getSize(0),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 1217,
                                    13 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            byte first = (byte) -1;
                            byte second = (byte) -first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) (second - 1), name);
                            stepMethod = stepClass.getMethod((String) name[0], Object.class, Object.class);
                            ReflectCache.cache.put(156190916, stepMethod);
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                }
                result = reversed;
            }
            String text = new String(result);
            int counter = parityA + 63;
            parityB = counter % 128;
            int parity = counter % 2;
            // The result is stored only after the full decode, so out[0] is left untouched if any
            // step throws.
            out[0] = text;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @DoNotParseDetail
    public final void parse(ReadableByteChannel readableByteChannel, ByteBuffer byteBuffer, long contentSize, BoxParser boxParser) throws IOException {
        // Spools the content to disk, so that large media data is not held in memory; the header
        // copy stays in memory.
        int i = 2 % 2;
        // super.toString() is Object's class-name-and-hash form, used as the temp file's suffix;
        // the prefix is fixed.
        this.dataFile = File.createTempFile("MediaDataBox", super.toString());
        // The temp file is removed when the JVM exits normally, not when the box is dropped.
        this.dataFile.deleteOnExit();
        // The header buffer is sized to the incoming buffer's limit, and put copies its remaining
        // bytes and moves that buffer's position to its limit.
        this.header = ByteBuffer.allocate(byteBuffer.limit());
        this.header.put(byteBuffer);
        RandomAccessFile randomAccessFile = new RandomAccessFile(this.dataFile, "rw");
        try {
            // Copies up to contentSize bytes from the channel into the file from offset 0; the
            // finally block closes the file even if the copy throws.
            randomAccessFile.getChannel().transferFrom(readableByteChannel, 0, contentSize);
        } finally {
            randomAccessFile.close();
        }
        // Counter update after the content has been written.
        int counter = readCounter + 33;
        writeCounter = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Builds a string from TEXT_KEY_BYTES into out[0].
    private static void decodeText(byte startOffset, int sizeKey, int baseKey, Object[] out) {
        // Output length is sizeKey * 3 + 5 bytes; for example sizeKey 2 gives 11 bytes.
        int size = sizeKey * 3;
        // The first byte is 119 - baseKey * 2; each later byte adds the next table entry to the
        // running value.
        int value = 119 - baseKey * 2;
        // index is incremented before each read, so with sizeKey 2 the entries read run from 51 -
        // startOffset to 60 - startOffset, ten in all.
        int index = 50 - startOffset;
        byte[] table = TEXT_KEY_BYTES;
        byte[] bytes = new byte[size + 5];
        int last = size + 4;
        int position;
        if (table == null) {
            value += last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The (byte[], int) String constructor uses 0 as the high byte of every char, so
                // each char is its byte value taken as 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += table[index];
            position = next;
        }
    }

    // Builds a string from LABEL_KEY_BYTES into out[0].
    private static void decodeLabel(short sizeKey, int baseKey, byte startOffset, Object[] out) {
        byte[] table = LABEL_KEY_BYTES;
        // The first byte is 99 - baseKey * 22; each later byte adds the next entry minus 3.
        int value = 99 - baseKey * 22;
        int index = startOffset + 4;
        int scaled = sizeKey * 30;
        // Output length is 74 - sizeKey * 30; for example sizeKey 2 gives 14 bytes.
        byte[] bytes = new byte[74 - scaled];
        int last = 73 - scaled;
        int position;
        if (table == null) {
            value = value + index - 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            // index starts at startOffset + 4 and is incremented before each read, so with sizeKey
            // 2 the thirteen entries read run from startOffset + 5 to startOffset + 17.
            index++;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            position++;
            // The fixed subtraction of 3 applies to every step; byte storage later keeps only the
            // low eight bits of value.
            value = value + delta - 3;
        }
    }

    // Builds a string from NAME_KEY_BYTES into out[0].
    private static void decodeName(int startOffset, byte baseKey, int sizeKey, Object[] out) {
        // The first byte is baseKey + 97, and each later byte adds the next table entry.
        int value = baseKey + 97;
        byte[] table = NAME_KEY_BYTES;
        int index = startOffset + 4;
        // Output length is 1 - sizeKey * 3, which is positive only when sizeKey is 0 or less; for
        // example sizeKey -1 gives 4 bytes.
        int size = 1 - sizeKey * 3;
        byte[] bytes = new byte[size];
        int position;
        if (table == null) {
            position = 0;
            value = index + value;
        } else {
            position = 0;
        }
        while (true) {
            // With sizeKey -1 the three entries read run from startOffset + 5 to startOffset + 7;
            // with sizeKey 0 the single byte is written and no entry is read.
            index++;
            int next = position + 1;
            bytes[position] = (byte) value;
            // The loop ends right after writing the byte at position size - 1, so exactly size
            // bytes are produced.
            if (next == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            position = next;
            value = delta + value;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked exceptions pass through methods that do
        // not declare them; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
