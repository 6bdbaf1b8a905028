/*
 * Writes and reads a box that holds child boxes, in the layout used by ISO base media files: a
 * 4-byte size and a 4-byte type, which grow to a 16-byte header with a 64-bit size when needed.
 * parse records whether the incoming header was the 16-byte form and hands the channel to
 * initContainer; getBox writes getHeader's bytes and then the children through writeContainer.
 * getSize adds 8 or 16 header bytes to getContainerSize. Before it does, it loads a state array
 * from static fields of a class got from ClassResolver, or rebuilds and stores it there, and
 * checks it. The private decoders turn tables and numeric keys into the class, field and method
 * names this reflective work needs, and most methods step the shared static counters as they run.
 */
package org.welsaza.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;

import guard.IndexCounter;
import guard.ClassResolver;

import org.welsaza.BasicContainer;
import org.welsaza.BoxParser;
import org.welsaza.Container;
import org.welsaza.ParsableBox;
import org.welsaza.tools.IsoTypeWriter;

/**
 * Extends BasicContainer for the child list and implements ParsableBox so a BoxParser can fill it
 * from a channel. The type string must encode to at least four bytes in the platform charset,
 * because getHeader copies bytes 0 to 3 of it.
 */
public class AbstractContainerBox extends BasicContainer implements ParsableBox {

    /**
     * Delta table for decodeMethodName: each name character is the previous one minus the next
     * byte read from here.
     */
    private static final byte[] seedBytes = {};
    private static final int mask;
    /**
     * decodeStep and decodeRound are stepped against each other by decodeString. Each takes the
     * other's value plus a constant, modulo 128, so both stay in 0 to 127 while they start
     * non-negative.
     */
    private static int decodeStep;
    private static int decodeRound;
    /**
     * Table read by decodeFieldName as running deltas, and by getSize as a source of single seed
     * bytes at the fixed indexes 6, 18, 24, 36 and 50.
     */
    private static final byte[] dataBytes;
    private static final int keyOffset;
    /**
     * Counter pair shared by the instance methods. Each update sets one counter to the other plus
     * a constant, modulo 128, and the parity of the sum chooses a branch.
     */
    private static int callCount;
    private static int callRound;
    /**
     * Encoded characters read by decodeString, starting at its offset argument.
     */
    private static char[] charTable;
    /**
     * Long seed passed to the mixing helper for every character that decodeString produces.
     */
    private static long readKey;
    /**
     * Set by parse when the header it received was 16 bytes. When true, getSize counts a 16-byte
     * header and getHeader writes the 64-bit size form whatever the size is.
     */
    public boolean largeBox;
    /**
     * Container that owns this box; only setParent assigns it.
     */
    Container parent;
    /**
     * Box type; getHeader writes its first four bytes right after the size field.
     */
    public String type;

    static {
        mask = 203;
        decodeStep = 0;
        decodeRound = 1;
        dataBytes = new byte[]{};
        keyOffset = 68;
        callCount = 0;
        callRound = 1;
        charTable = new char[]{};
        readKey = -371466953998136570L;
    }

    /**
     * Only stores the type. largeBox stays false until parse runs, so a box built in code gets the
     * compact header whenever its size fits.
     */
    public AbstractContainerBox(String type) {
        this.type = type;
    }

    /**
     * Stores the owning container after stepping callCount from callRound; no other field changes.
     */
    public void setParent(Container parent) {
        int i = 2 % 2;
        int step = callRound + 123;
        callCount = step % 128;
        int parity = step % 2;
        this.parent = parent;
        if (parity != 0) {
            throw null;
        }
    }

    // Loads or rebuilds a reflectively stored state before adding the header size.
    @Override
    public long getSize() {
        // The whole body sits in one try, so any Throwable, checked or not, reaches the outer
        // catch and leaves through rethrow, and getSize needs no throws clause.
        try {
            int i = 2 % 2;
            // The children's total is read first; everything after this only decides how many
            // header bytes to add to it.
            long containerSize = getContainerSize();
            int step = callRound + 31;
            callCount = step % 128;
            int parity = step % 2;
            Throwable failure;
            // The labeled blocks act as jump targets. break run goes to the failure handling after
            // the block, break loadState skips straight to the state check, break readCache goes
            // to the rebuild path, and break validateCache goes to reading the cached state back.
            run: {
                byte[] table;
                Object[] state;
                loadState: {
                    readCache: {
                        validateCache: {
                            lookup: {
                                Exception lookupError;
                                try {
                                    // On even parity a saved timestamp is checked to decide
                                    // between reusing and rebuilding the state.
                                    if (parity == 0) {
                                        // The holder class comes from ClassResolver.resolveClass.
                                        // Its static long field, found by a name decoded from
                                        // dataBytes, holds the clock value that the rebuild path
                                        // saved.
                                        Class holder = (Class) ClassResolver.resolveClass((char) (Gravity.getAbsoluteGravity(0,
                                                0) + 46246), View.getDefaultSize(0, 0) + 1000, Color.green(0) + 14);
                                        table = dataBytes;
                                        byte seed = table[24];
                                        byte offset = (byte) (seed - 1);
                                        Object[] fieldName = new Object[1];
                                        decodeFieldName(offset, (byte) (offset | 0x25), (byte) (seed - 1), fieldName);
                                        long stamp = holder.getField((String) fieldName[0]).getLong(null);
                                        // A stamp of -1 means nothing has been saved yet, so
                                        // control falls to break readCache and the state is
                                        // rebuilt.
                                        if (stamp != -1L) {
                                            float distance = PointF.length(0.0F, 0.0F);
                                            int classLength = 22 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                                            char classKey = (char) (android.os.Process.getGidForName("") + 18806);
                                            int classOffset = -1 - TextUtils.indexOf("", '0', 0, 0);
                                            Object[] className = new Object[1];
                                            // Class and method names are decoded from charTable
                                            // with lengths, keys and offsets built from platform
                                            // calls on zero or empty arguments, and are then
                                            // resolved through Class.forName and
                                            // getDeclaredMethod.
                                            decodeString(classLength, classKey, classOffset, className);
                                            Class<?> clockClass = Class.forName((String) className[0]);
                                            float distanceAgain = PointF.length(0.0F, 0.0F);
                                            int methodLength = 15 - (distanceAgain > 0.0F ? 1 : distanceAgain == 0.0F ? 0 : -1);
                                            float minVolume = AudioTrack.getMinVolume();
                                            char methodKey = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                                                    + 52318);
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            int methodOffset = 23 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1);
                                            Object[] methodName = new Object[1];
                                            decodeString(methodLength, methodKey, methodOffset, methodName);
                                            // The cached state is reused while the stamp plus 2049
                                            // is at least the clock value returned by the decoded
                                            // static method. For example, a stamp of 10000 stays
                                            // valid while the clock reads up to 12049, and any
                                            // later reading leads to a rebuild.
                                            if (stamp + 2049L >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                                    .longValue()) {
                                                break validateCache;
                                            }
                                        }
                                        break readCache;
                                    }
                                    char holderKey = (char) (TextUtils.indexOf("", '0', 0) + 46247);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class holder = (Class) ClassResolver.resolveClass(holderKey,
                                            (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1000, 14 - Color.green(0));
                                    byte seed = dataBytes[24];
                                    byte offset = (byte) (seed - 1);
                                    Object[] fieldName = new Object[1];
                                    decodeFieldName(offset, (byte) (offset | 0x25), (byte) (seed - 1), fieldName);
                                    holder.getField((String) fieldName[0]).getLong(null);
                                } catch (Exception error) {
                                    // Any reflective failure in the lookup leaves through break
                                    // lookup and ends in the bare RuntimeException below, so the
                                    // original exception is not passed on.
                                    lookupError = error;
                                    break lookup;
                                }
                                try {
                                    try {
                                        ((Object) null).hashCode();
                                        throw null;
                                    } catch (Exception error) {
                                        lookupError = error;
                                    }
                                } catch (Throwable error) {
                                    throw error;
                                }
                            }
                            throw new RuntimeException();
                        }
                        // Reuse path: the cached object is read from a second holder field, named
                        // from dataBytes[50] and dataBytes[18], and is turned into the state array
                        // by the key and write helpers.
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class holder = (Class) ClassResolver.resolveClass((char) (46247
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                999 - TextUtils.indexOf("", '0', 0, 0), -16777202 - Color.rgb(0, 0, 0));
                        byte offset = (byte) -table[50];
                        byte lengthSeed = (byte) table[18];
                        Object[] fieldName = new Object[1];
                        decodeFieldName(offset, (byte) (offset - 2), lengthSeed, fieldName);
                        Object cached = holder.getField((String) fieldName[0]).get(null);
                        try {
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = 1243807535;
                            // Reflective Method objects are memoized in ClassResolver.methodCache
                            // under fixed integer keys. Every call site checks the cache first, so
                            // class resolution and name decoding run only when that key is
                            // missing. All sites share the same keys, such as 716740203 for the
                            // key helper and -2043504996 for write.
                            Object keyMethod = ClassResolver.methodCache.get(716740203);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ClassResolver.resolveClass((char) (46245
                                        - android.os.Process.getGidForName("")),
                                        1000 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        14 - TextUtils.indexOf("", "", 0, 0));
                                byte nameOffset = (byte) 62;
                                byte nameLengthSeed = (byte) table[36];
                                Object[] methodName = new Object[1];
                                decodeFieldName(nameOffset, (byte) (nameOffset & 0xe0), nameLengthSeed, methodName);
                                keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class);
                                ClassResolver.methodCache.put(716740203, keyMethod);
                            }
                            // The key helper takes two ints, here 1243807535 and 0, and its int
                            // result becomes the second argument of write.
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] writeArgs = new Object[2];
                            writeArgs[1] = key;
                            writeArgs[0] = cached;
                            Object writeMethod = ClassResolver.methodCache.get(-2043504996);
                            if (writeMethod == null) {
                                writeMethod = ((Class) ClassResolver.resolveClass((char) (ViewConfiguration.getWindowTouchSlop()
                                        >> 8), 1914 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        KeyEvent.getDeadChar(0, 0) + 13)).getMethod("write", Object[].class, int.class);
                                ClassResolver.methodCache.put(-2043504996, writeMethod);
                            }
                            // write receives the cached object and the key and must return an
                            // Object array; a different type fails the cast and goes to the
                            // failure handler.
                            state = (Object[]) ((Method) writeMethod).invoke(null, writeArgs);
                        } catch (Throwable error) {
                            // Helper failures are recorded and leave through break run, so they
                            // reach the handler that unwraps their cause.
                            failure = error;
                            break run;
                        }
                        int next = callRound + 111;
                        callCount = next % 128;
                        if (next % 2 != 0) {
                            int unused = 4 % 4;
                        }
                        break loadState;
                    }
                    // Rebuild path: a class and a no-argument static method are decoded and
                    // invoked to get a Context, which is narrowed to its application context when
                    // it is not null.
                    int classLength = TextUtils.getOffsetAfter("", 0) + 26;
                    char classKey = (char) (30604 - TextUtils.getTrimmedLength(""));
                    int classOffset = TextUtils.getTrimmedLength("") + 37;
                    Object[] className = new Object[1];
                    decodeString(classLength, classKey, classOffset, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    int methodLength = TextUtils.indexOf("", '0', 0) + 19;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    char methodKey = (char) (25849 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int methodOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 62;
                    Object[] methodName = new Object[1];
                    decodeString(methodLength, methodKey, methodOffset, methodName);
                    Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int hashClassLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15;
                    char hashClassKey = (char) (TextUtils.lastIndexOf("", '0') + 23287);
                    int hashClassOffset = (byte) KeyEvent.getModifierMetaStateMask() + 82;
                    Object[] hashClassName = new Object[1];
                    decodeString(hashClassLength, hashClassKey, hashClassOffset, hashClassName);
                    // A static method that takes one Object is invoked with this box, and its int
                    // result identifies the instance in the load call below.
                    Class<?> hashSource = Class.forName((String) hashClassName[0]);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int hashMethodLength = 17 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    char hashMethodKey = (char) Gravity.getAbsoluteGravity(0, 0);
                    int hashMethodOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 97;
                    Object[] hashMethodName = new Object[1];
                    decodeString(hashMethodLength, hashMethodKey, hashMethodOffset, hashMethodName);
                    int identity = ((Integer) hashSource.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        // The loader gets the context, that int, 0 and 1243807535, and returns the
                        // new state array; a null context is passed through as is.
                        Object[] loadArgs = new Object[4];
                        loadArgs[3] = 1243807535;
                        loadArgs[2] = 0;
                        loadArgs[1] = identity;
                        loadArgs[0] = context;
                        Object loadMethod = ClassResolver.methodCache.get(-483562175);
                        if (loadMethod == null) {
                            char loaderKey = (char) (46246 - (KeyEvent.getMaxKeyCode() >> 16));
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class loaderClass = (Class) ClassResolver.resolveClass(loaderKey,
                                    1001 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 13);
                            byte base = (byte) (table[24] - 1);
                            byte lengthSeed = (byte) table[6];
                            Object[] loaderMethodName = new Object[1];
                            decodeFieldName((byte) 89, base, lengthSeed, loaderMethodName);
                            loadMethod = loaderClass.getMethod((String) loaderMethodName[0], Context.class, int.class, int.class, int.class);
                            ClassResolver.methodCache.put(-483562175, loadMethod);
                        }
                        state = (Object[]) ((Method) loadMethod).invoke(null, loadArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break run;
                    }
                    // The new state and a fresh stamp are written back only when a context was
                    // found. Without one, the holder fields keep whatever they held before, and
                    // only this call uses the new array.
                    if (context != null) {
                        int next = callCount + 125;
                        callRound = next % 128;
                        int nextParity = next % 2;
                        Class holder = (Class) ClassResolver.resolveClass((char) (46246
                                - TextUtils.getOffsetAfter("", 0)), View.resolveSize(0, 0) + 1000,
                                14 - View.MeasureSpec.getSize(0));
                        byte offset = (byte) -table[50];
                        byte lengthSeed = (byte) table[18];
                        Object[] fieldName = new Object[1];
                        decodeFieldName(offset, (byte) (offset - 2), lengthSeed, fieldName);
                        // The rebuilt array replaces the cached object in the same field the reuse
                        // path reads, so later calls within the stamp window skip the loader.
                        holder.getField((String) fieldName[0]).set(null, state);
                        long now;
                        try {
                            int clockClassLength = 22 - View.getDefaultSize(0, 0);
                            char clockClassKey = (char) (TextUtils.getCapsMode("", 0, 0) + 18805);
                            int clockClassOffset = TextUtils.indexOf("", "", 0);
                            Object[] clockClassName = new Object[1];
                            decodeString(clockClassLength, clockClassKey, clockClassOffset, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int clockMethodLength = 16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            char clockMethodKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 52318);
                            float minVolume = AudioTrack.getMinVolume();
                            int clockMethodOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                            Object[] clockMethodName = new Object[1];
                            decodeString(clockMethodLength, clockMethodKey, clockMethodOffset, clockMethodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        } catch (Exception error) {
                            // A failed clock lookup is replaced by a bare RuntimeException, which
                            // the outer catch passes on through rethrow.
                            throw new RuntimeException();
                        }
                        // The clock value is boxed and stored in the stamp field read by the
                        // timestamp check, which starts a new 2049-unit reuse window.
                        Long stamp = now;
                        Class stampHolder = (Class) ClassResolver.resolveClass((char) ((ViewConfiguration.getTapTimeout()
                                >> 16) + 46246), 1000 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                -16777202 - Color.rgb(0, 0, 0));
                        byte seed = table[24];
                        byte stampOffset = (byte) (seed - 1);
                        Object[] stampField = new Object[1];
                        decodeFieldName(stampOffset, (byte) (stampOffset | 0x25), (byte) (seed - 1), stampField);
                        stampHolder.getField((String) stampField[0]).set(null, stamp);
                    }
                }
                // State check: the first elements of the int arrays at indexes 0 and 1 must be
                // equal before any size is computed; a mismatch ends the call with an exception.
                int expected = ((int[]) state[1])[0];
                if (((int[]) state[0])[0] != expected) {
                    List details = new ArrayList<>();
                    details.add((String) state[2]);
                    details.add((String) state[3]);
                    throw null;
                }
                int verifyStep = callRound + 117;
                callCount = verifyStep % 128;
                Object decodedState;
                // The parity of callRound chooses the int that seeds the key: the second element
                // of index 3 with flag 1, or the first element of index 4 with flag 0. Either way,
                // the key and the state go through write to produce the decoded array.
                if (verifyStep % 2 != 0) {
                    int value = ((int[]) state[3])[1];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 1;
                        keyArgs[0] = value;
                        Object keyMethod = ClassResolver.methodCache.get(716740203);
                        if (keyMethod == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            char classKey = (char) (46247 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            int classOffset = View.MeasureSpec.getMode(0) + 1000;
                            float maxVolumeAgain = AudioTrack.getMaxVolume();
                            Class keyClass = (Class) ClassResolver.resolveClass(classKey, classOffset,
                                    (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1) + 13);
                            byte nameOffset = (byte) 62;
                            byte nameLengthSeed = (byte) table[36];
                            Object[] methodName = new Object[1];
                            decodeFieldName(nameOffset, (byte) (nameOffset & 0xe0), nameLengthSeed, methodName);
                            keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class);
                            ClassResolver.methodCache.put(716740203, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] writeArgs = new Object[2];
                        writeArgs[1] = key;
                        writeArgs[0] = state;
                        Object writeMethod = ClassResolver.methodCache.get(-2043504996);
                        if (writeMethod == null) {
                            writeMethod = ((Class) ClassResolver.resolveClass((char) (ViewConfiguration.getJumpTapTimeout()
                                    >> 16), 1914 - TextUtils.indexOf("", "", 0, 0),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 13))
                                    .getMethod("write", Object[].class, int.class);
                            ClassResolver.methodCache.put(-2043504996, writeMethod);
                        }
                        decodedState = ((Method) writeMethod).invoke(null, writeArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break run;
                    }
                } else {
                    int value = ((int[]) state[4])[0];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = value;
                        Object keyMethod = ClassResolver.methodCache.get(716740203);
                        if (keyMethod == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class keyClass = (Class) ClassResolver.resolveClass((char) ((zoomControlsTimeout
                                    < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 46245),
                                    1000 - ExpandableListView.getPackedPositionType(0L),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14);
                            byte nameOffset = (byte) 62;
                            byte nameLengthSeed = (byte) table[36];
                            Object[] methodName = new Object[1];
                            decodeFieldName(nameOffset, (byte) (nameOffset & 0xe0), nameLengthSeed, methodName);
                            keyMethod = keyClass.getMethod((String) methodName[0], int.class, int.class);
                            ClassResolver.methodCache.put(716740203, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] writeArgs = new Object[2];
                        writeArgs[1] = key;
                        writeArgs[0] = state;
                        Object writeMethod = ClassResolver.methodCache.get(-2043504996);
                        if (writeMethod == null) {
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            writeMethod = ((Class) ClassResolver.resolveClass((char) (1
                                    - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)),
                                    1914 - KeyEvent.getDeadChar(0, 0), 13 - (android.os.Process.myTid() >> 22)))
                                    .getMethod("write", Object[].class, int.class);
                            ClassResolver.methodCache.put(-2043504996, writeMethod);
                        }
                        decodedState = ((Method) writeMethod).invoke(null, writeArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break run;
                    }
                }
                Object[] decoded;
                try {
                    // A write result that is not an Object array fails here and is sent to the
                    // failure handler like any helper error.
                    decoded = (Object[]) decodedState;
                } catch (Throwable error) {
                    failure = error;
                    break run;
                }
                int headerSize;
                // A box parsed with a 16-byte header always counts 16 bytes here; otherwise the
                // test below chooses between 8 and 16.
                if (!largeBox) {
                    int round = callRound;
                    int next = round + 77;
                    callCount = next % 128;
                    int nextParity = next % 2;
                    int value = ((int[]) decoded[4])[0];
                    // Integer arithmetic on decoded[4][0] yields a term added to containerSize in
                    // the test below. Every step depends on 32-bit int wraparound, so changing
                    // these types would change the result.
                    int poly = value * value - ~-(1394577501 * value) - 1 - ~-(value * -1059947941) - 1;
                    int masked = (poly & 0xe514b910) + (0xe514b910 | poly);
                    int high = ((masked >> 16) - 131071) / 65536;
                    int highAdjusted = ((high | 1) << 1) - (high ^ 1);
                    int top = masked >> 29;
                    int folded = -(((masked | highAdjusted) << 1) - (highAdjusted ^ masked) ^ ((top ^ 0xfffffff1) + ((top & ~0xe) << 1)) / 8 + 1);
                    int foldedWithSix = (folded & 6) + (folded | 6);
                    int foldedHigh = foldedWithSix >> 16;
                    int foldedQuotient = (((0xfffe0001 | foldedHigh) << 1) - (foldedHigh ^ 0xfffe0001)) / 65536;
                    int quotientOdd = (foldedQuotient & 1) + (foldedQuotient | 1);
                    // The sum is compared with 4294967296 (2^32), the first value a 32-bit size
                    // field cannot hold. Below it the compact 8-byte header is counted; at or
                    // above it the 16-byte one is.
                    if (228960 / ((-((quotientOdd & 1) + (quotientOdd | 1)) & foldedWithSix) * 212) + -172L + containerSize < 4294967296L) {
                        round += 57;
                        callCount = round % 128;
                        int roundParity = round % 2;
                        headerSize = 8;
                    } else {
                        headerSize = 16;
                    }
                } else {
                    headerSize = 16;
                }
                // The result is children plus header. For example, 100 bytes of children give 108
                // with the compact header and 116 with the large one.
                return containerSize + headerSize;
            }
            // Reached only through break run. One level of cause is unwrapped, which strips the
            // InvocationTargetException that Method.invoke puts around a helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a string from charTable through reflectively resolved helpers.
    private static void decodeString(int length, char key, int offset, Object[] out) {
        try {
            int i = 2 % 2;
            // The counter object is moved by a reflective advance helper after each character
            // instead of being incremented here, so both loops end only if that helper moves index
            // forward.
            IndexCounter counter = new IndexCounter();
            // The first pass fills decoded with one long per output character, and the second pass
            // narrows each long to a char.
            long[] decoded = new long[length];
            counter.index = 0;
            while (true) {
                Throwable failure;
                advanceFailed: {
                    if (counter.index >= length) {
                        // Once every position is filled, the index is reset to 0 and the same
                        // counter drives the copy pass.
                        char[] chars = new char[length];
                        counter.index = 0;
                        while (true) {
                            if (counter.index >= length) {
                                String result = new String(chars);
                                int step = decodeStep + 5;
                                decodeRound = step % 128;
                                int parity = step % 2;
                                out[0] = result;
                                return;
                            }
                            // Narrowing keeps only the low 16 bits of each mixed long.
                            chars[counter.index] = (char) (int) decoded[counter.index];
                            try {
                                Object[] advanceArgs = {counter, counter};
                                Object advanceMethod = ClassResolver.methodCache.get(1729793042);
                                if (advanceMethod == null) {
                                    char classKey = (char) (-1 - android.os.Process.getGidForName(""));
                                    int classOffset = AndroidCharacter.getMirror('0') + 1907;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    advanceMethod = ((Class) ClassResolver.resolveClass(classKey, classOffset,
                                            19
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                            .getMethod("", Object.class, Object.class);
                                    ClassResolver.methodCache.put(1729793042, advanceMethod);
                                }
                                ((Method) advanceMethod).invoke(null, advanceArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                        }
                    } else {
                        // The parity of decodeRound chooses between two first-pass branches that
                        // use the same helpers. The even branch reads charTable[offset + index],
                        // so offset 37 with length 26 reads entries 37 to 62, and it throws helper
                        // failures in place.
                        int step = decodeRound + 67;
                        decodeStep = step % 128;
                        if (step % 2 == 0) {
                            // The slot is taken before the helpers run, so the mixed value goes to
                            // the position it was computed for even if a helper touches the
                            // counter.
                            int slot = counter.index;
                            char encoded = charTable[offset + counter.index];
                            long mapped;
                            try {
                                Object[] charArgs = {(int) encoded};
                                Object charMethod = ClassResolver.methodCache.get(-493697247);
                                if (charMethod == null) {
                                    Class charClass = (Class) ClassResolver.resolveClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                            >> 24), (KeyEvent.getMaxKeyCode() >> 16) + 919,
                                            13 - TextUtils.getOffsetBefore("", 0));
                                    byte lengthSeed = (byte) 0;
                                    byte nameOffset = (byte) (lengthSeed - 1);
                                    Object[] methodName = new Object[1];
                                    decodeMethodName(lengthSeed, nameOffset, (byte) (nameOffset + 1), methodName);
                                    charMethod = charClass.getMethod((String) methodName[0], int.class);
                                    ClassResolver.methodCache.put(-493697247, charMethod);
                                }
                                // Each encoded char is first mapped to a long by a one-int helper
                                // and then mixed by a four-argument helper with its position,
                                // readKey and the key argument.
                                mapped = (Long) ((Method) charMethod).invoke(null, charArgs);
                            } catch (Throwable error) {
                                // Method.invoke wraps a helper's exception; throwing the cause
                                // brings the helper's own exception to the surface.
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            long position = counter.index;
                            long seed = readKey;
                            long mixed;
                            try {
                                Object[] mixArgs = new Object[4];
                                mixArgs[3] = (int) key;
                                mixArgs[2] = seed;
                                mixArgs[1] = position;
                                mixArgs[0] = mapped;
                                Object mixMethod = ClassResolver.methodCache.get(1377940214);
                                if (mixMethod == null) {
                                    Class mixClass = (Class) ClassResolver.resolveClass((char) (60635
                                            - View.MeasureSpec.getSize(0)), TextUtils.indexOf("", '0') + 619,
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 12);
                                    byte lengthSeed = (byte) 0;
                                    byte nameOffset = (byte) (lengthSeed - 1);
                                    Object[] methodName = new Object[1];
                                    decodeMethodName(lengthSeed, nameOffset, (byte) -nameOffset, methodName);
                                    mixMethod = mixClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
                                    ClassResolver.methodCache.put(1377940214, mixMethod);
                                }
                                mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            decoded[slot] = mixed;
                            try {
                                Object[] advanceArgs = {counter, counter};
                                Object advanceMethod = ClassResolver.methodCache.get(1729793042);
                                if (advanceMethod == null) {
                                    advanceMethod = ((Class) ClassResolver.resolveClass((char) (ViewConfiguration.getFadingEdgeLength()
                                            >> 16), KeyEvent.getDeadChar(0, 0) + 1955, Color.green(0) + 18))
                                            .getMethod("", Object.class, Object.class);
                                    ClassResolver.methodCache.put(1729793042, advanceMethod);
                                }
                                ((Method) advanceMethod).invoke(null, advanceArgs);
                                // continue goes back to the top of the outer loop, which checks
                                // whether all positions are filled before decoding the next one.
                                continue;
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        }
                        int slot = counter.index;
                        char encoded = charTable[offset >> counter.index];
                        long mapped;
                        try {
                            Object[] charArgs = {(int) encoded};
                            Object charMethod = ClassResolver.methodCache.get(-493697247);
                            if (charMethod == null) {
                                char classKey = (char) KeyEvent.getDeadChar(0, 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class charClass = (Class) ClassResolver.resolveClass(classKey,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 919,
                                        13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                byte lengthSeed = (byte) 0;
                                byte nameOffset = (byte) (lengthSeed - 1);
                                Object[] methodName = new Object[1];
                                decodeMethodName(lengthSeed, nameOffset, (byte) (nameOffset + 1), methodName);
                                charMethod = charClass.getMethod((String) methodName[0], int.class);
                                ClassResolver.methodCache.put(-493697247, charMethod);
                            }
                            mapped = (Long) ((Method) charMethod).invoke(null, charArgs);
                        } catch (Throwable error) {
                            // In this branch a failure is stored and leaves through break
                            // advanceFailed to the shared handler instead of being thrown in
                            // place.
                            failure = error;
                            break advanceFailed;
                        }
                        long position = counter.index;
                        long seed = readKey;
                        long mixed;
                        try {
                            Object[] mixArgs = new Object[4];
                            mixArgs[3] = (int) key;
                            mixArgs[2] = seed;
                            mixArgs[1] = position;
                            mixArgs[0] = mapped;
                            Object mixMethod = ClassResolver.methodCache.get(1377940214);
                            if (mixMethod == null) {
                                char classKey = (char) (60634 - android.os.Process.getGidForName(""));
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class mixClass = (Class) ClassResolver.resolveClass(classKey,
                                        618 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        12 - (android.os.Process.myPid() >> 22));
                                byte lengthSeed = (byte) 0;
                                byte nameOffset = (byte) (lengthSeed - 1);
                                Object[] methodName = new Object[1];
                                decodeMethodName(lengthSeed, nameOffset, (byte) -nameOffset, methodName);
                                mixMethod = mixClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
                                ClassResolver.methodCache.put(1377940214, mixMethod);
                            }
                            mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break advanceFailed;
                        }
                        decoded[slot] = mixed;
                        try {
                            Object[] advanceArgs = {counter, counter};
                            Object advanceMethod = ClassResolver.methodCache.get(1729793042);
                            if (advanceMethod == null) {
                                advanceMethod = ((Class) ClassResolver.resolveClass((char) (48
                                        - AndroidCharacter.getMirror('0')), 1955 - View.resolveSizeAndState(0, 0, 0),
                                        17 - TextUtils.lastIndexOf("", '0', 0)))
                                        .getMethod("", Object.class, Object.class);
                                ClassResolver.methodCache.put(1729793042, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                            continue;
                        } catch (Throwable error) {
                            failure = error;
                        }
                    }
                }
                // Handler for failures recorded by the branches: like getSize, it unwraps one
                // level of cause before throwing.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // Checked throwables leave through rethrow, since decodeString declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the type set in the constructor, stepping callCount and then callRound on the way;
     * the field itself is never changed here.
     */
    @Override
    public String getType() {
        int i = 2 % 2;
        int step = callRound + 101;
        int next = step % 128;
        callCount = next;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String type = this.type;
        next += 89;
        callRound = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return type;
    }

    /**
     * Builds the header bytes for getBox. It writes 8 bytes, a 32-bit size and then the type, when
     * the box is not large and getSize is below 2^32. Otherwise it writes 16 bytes: a size field
     * of 1, the type, and then the 64-bit size.
     */
    protected ByteBuffer getHeader() {
        int i = 2 % 2;
        int step = callRound + 93;
        callCount = step % 128;
        boolean large = this.largeBox;
        if (step % 2 != 0) {
            int trap = 29 / 0;
        }
        ByteBuffer bb;
        // getSize runs the full reflective routine, and it is called again when the size is
        // written, so each header costs two size computations.
        if (!large && getSize() < 0x100000000L) {
            bb = ByteBuffer.wrap(new byte[]{
                    0, 0, 0, 0, // size
                    type.getBytes()[0], type.getBytes()[1], type.getBytes()[2], type.getBytes()[3] //type
            });
            // The buffer is still at position 0, so the 32-bit size overwrites the four zero bytes
            // in front of the type; a box of 108 bytes gets the value 108 there.
            IsoTypeWriter.writeUInt32(bb, getSize());
            int next = callCount + 61;
            callRound = next % 128;
            int nextParity = next % 2;
        } else {
            bb = ByteBuffer.wrap(new byte[]{
                    0, 0, 0, 1, // 4 bytes size
                    type.getBytes()[0], type.getBytes()[1], type.getBytes()[2], type.getBytes()[3], // 4 bytes type
                    0, 0, 0, 0, 0, 0, 0, 0}); // 8 bytes size
            // Position 8 skips the marker 1 and the type, so the 64-bit size fills the last eight
            // bytes.
            bb.position(8);
            IsoTypeWriter.writeUInt64(bb, getSize());
        }
        // Rewinding resets the position, so the channel write in getBox sends the header from its
        // first byte.
        bb.rewind();
        return bb;
    }

    /**
     * Records whether the header was 16 bytes, the form used when a box carries a 64-bit size, and
     * then passes the channel, contentSize and boxParser to initContainer. Any other header
     * length, such as the usual 8, leaves largeBox false. Keeping the flag means getHeader writes
     * a parsed large box back in the 16-byte form.
     */
    @Override
    public void parse(ReadableByteChannel readableChannel, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        int i = 2 % 2;
        int step = callCount + 13;
        callRound = step % 128;
        int parity = step % 2;
        boolean large;
        if (header.remaining() == 16) {
            large = true;
        } else {
            int next = callRound + 29;
            callCount = next % 128;
            int nextParity = next % 2;
            large = false;
        }
        largeBox = large;
        initContainer(readableChannel, contentSize, boxParser);
    }

    /**
     * Writes getHeader's buffer before the children from writeContainer, so the size and type come
     * ahead of the payload they describe.
     */
    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        int i = 2 % 2;
        int step = callCount + 107;
        callRound = step % 128;
        if (step % 2 == 0) {
            writableByteChannel.write(getHeader());
            writeContainer(writableByteChannel);
            throw null;
        }
        writableByteChannel.write(getHeader());
        writeContainer(writableByteChannel);
    }

    // Builds a name from the running byte deltas stored in dataBytes.
    private static void decodeFieldName(int offset, short base, short lengthSeed, Object[] out) {
        // The name length is 44 - 8 * lengthSeed, so a seed of 3 gives 20 characters, and a seed
        // of 6 or more gives a negative length, which makes new byte[] throw. The starting value
        // is 114 - base.
        int length = 44 - lengthSeed * 8;
        int value = 114 - base;
        byte[] source = dataBytes;
        // Deltas are read from dataBytes starting four places past offset.
        int position = offset + 4;
        byte[] result = new byte[length];
        int index;
        if (source == null) {
            index = 0;
            position++;
            value = length + value;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is stored before the next delta is added, so the first character is the
            // start value itself and length - 1 deltas are used. For example, start 100 with
            // deltas 1 and 2 gives 100, 101, 103.
            result[index] = (byte) value;
            if (++index == length) {
                // new String(byte[], int) with a high byte of 0 maps each byte straight to a char,
                // so negative bytes become chars 128 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[position];
            position++;
            value += delta;
        }
    }

    // Builds a name from the running byte deltas stored in seedBytes.
    private static void decodeMethodName(short lengthSeed, byte offset, short base, Object[] out) {
        byte[] source = seedBytes;
        // The start value is 119 - 2 * base, and the name has 1 - 4 * lengthSeed characters; every
        // call in this file passes lengthSeed 0, which gives one character.
        int value = 119 - base * 2;
        int position = offset + 4;
        int scaled = lengthSeed * 4;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int index = 0;
        if (source == null) {
            value = position + -last;
        }
        while (true) {
            // Unlike decodeFieldName, the position moves before each store and each delta is
            // subtracted, so the first delta would come from seedBytes[offset + 5].
            position++;
            result[index] = (byte) value;
            // last is -4 * lengthSeed, the final index. With lengthSeed 0, the loop stores one
            // character and returns without reading seedBytes.
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value += -source[position];
        }
    }

    /**
     * The unchecked cast to the type variable T makes the compiler treat any Throwable as
     * unchecked here. Callers write throw rethrow(t) to satisfy flow analysis, while the original
     * exception propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
