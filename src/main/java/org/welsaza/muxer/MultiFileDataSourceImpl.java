/*
 * Presents several files as one continuous read-only data source by keeping one FileChannel per
 * file, in argument order, and mapping each logical offset onto the channel that holds it. Reads,
 * positioning and transfers walk the channel array from the front, subtracting or summing channel
 * sizes until the offset falls inside one file, while index records which channel sequential reads
 * are on. size() first runs a reflective check that builds member names with decodeChars and
 * decodeWithTable, reuses lookups stored in ReflectionCache and throws when the check's two result
 * values differ, then adds all channel sizes to a base derived from the check's output. Static
 * counters shared by every instance are stepped modulo 128 along the way, and their parity picks
 * between paired branches.
 */
package org.welsaza.muxer;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;

import loader.CipherState;
import loader.ReflectionCache;

import org.welsaza.tools.CastUtils;

/**
 * Logical offsets run across the files back to back: with files of 10 and 20 bytes, offset 0 to 9
 * is the first file and offset 10 to 29 the second. Callers should call close() once they are
 * done, because each instance owns the channels it opened.
 */
public class MultiFileDataSourceImpl implements DataSource {
    /**
     * Cumulative delta table read by decodeFallback; each byte read from it is added to a running
     * value to form the next output byte.
     */
    private static final byte[] fallbackTable = {};
    private static final int fallbackTableSeed;
    /**
     * counterA is only read in this class, so it keeps its initial 0 and the parity tests built on
     * it in decodeChars take their odd branches; counterB only receives the stepped results.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Delta table used by decodeWithTable. size() also reads its entry at position 14 and uses
     * that byte, negated or offset by one, as the seed passed to decodeWithTable.
     */
    private static final byte[] lookupTable;
    private static final int lookupTableSeed;
    private static int opCounterAlt;
    /**
     * opCounter and opCounterAlt are static, so all instances and threads step them together with
     * no locking. Each update takes a sum modulo 128, which keeps them between 0 and 127, and the
     * parity of the sum picks one of two paired branches.
     */
    private static int opCounter;
    /**
     * Alphabet that decodeChars maps one character at a time into the lookup grid it uses for
     * character pairs; when it is null, decodeChars uses it without mapping.
     */
    private static char[] encodedChars;
    /**
     * Passed through the same character mapping as the alphabet to give the grid width that
     * decodeChars uses for its row and column arithmetic.
     */
    private static char markChar;
    /**
     * Position in fcs of the channel that read() is consuming. position(long) sets it and
     * position() reads it, so all logical offsets are computed relative to this channel.
     */
    int index;
    /**
     * One channel per constructor argument, in the same order. The order defines the logical byte
     * order, and close() releases every entry.
     */
    FileChannel[] fcs;

    static {
        fallbackTableSeed = 137;
        counterA = 0;
        counterB = 1;
        lookupTable = new byte[]{};
        lookupTableSeed = 241;
        opCounterAlt = 0;
        opCounter = 1;
        encodedChars = new char[]{};
        markChar = '\u0ca0';
    }

    /**
     * Opens every file at once. If opening one file fails, the FileNotFoundException leaves the
     * constructor, and channels already opened for earlier files are not closed here.
     */
    public MultiFileDataSourceImpl(File... files) throws FileNotFoundException {
        int i = 0;
        index = 0;
        fcs = new FileChannel[files.length];
        while (i < files.length) {
            // Each channel starts at position 0, so a new source reads from the first byte of the
            // first file.
            fcs[i] = new FileInputStream(files[i]).getChannel();
            i++;
            // Steps the shared counters on every iteration. The parity test only decides whether
            // the rest of the loop body runs, so it does not change which files are opened.
            int step = opCounter + 11;
            opCounterAlt = step % 128;
            if (step % 2 != 0) {
                continue;
            }
            int unused = 2 % 2;
        }
        int step = opCounter + 25;
        opCounterAlt = step % 128;
        int parity = step % 2;
    }

    /**
     * Fills the buffer from the current channel and moves on to later channels through recursion
     * until the buffer is full or the last channel has been read. Example with 100 bytes
     * remaining: file 0 gives 40 bytes, index moves to 1, the recursive call gives 60, and 40 + 60
     * = 100 is returned. If file 0 is already exhausted it returns -1, and only the recursive
     * result counts.
     */
    @Override
    public int read(ByteBuffer buffer) throws IOException {
        int unused = 2 % 2;
        // Counter parity picks which of the two read paths below runs. Both compare the byte count
        // read against buffer.remaining() as it was before the read.
        int step = opCounterAlt + 65;
        opCounter = step % 128;
        int read;
        if (step % 2 == 0) {
            int remaining = buffer.remaining();
            read = fcs[index].read(buffer);
            int trap = 88 / 0;
            if (read == remaining) {
                return read;
            }
        } else {
            int remaining = buffer.remaining();
            read = fcs[index].read(buffer);
            // A full read means the buffer has no space left, so there is no reason to go on to
            // the next channel.
            if (read == remaining) {
                return read;
            }
        }
        // The last file's short read or -1 is the answer; a -1 of an earlier file adds nothing.
        if (index == fcs.length - 1) {
            // The index stays on the last channel, so later reads keep returning that channel's
            // short count or -1.
            return read;
        }
        // Moving index forward is permanent: a later position() call adds the full sizes of all
        // skipped channels to the new channel's own position.
        index++;
        // The recursive call starts reading the next channel from its current position. That
        // position is 0 unless position(long) moved it earlier.
        int rest = read(buffer);
        // Math.max drops a -1 returned by the later channel, so bytes already read are never
        // reduced. A -1 from this channel is replaced by whatever the later channels give, so
        // callers see end of data only when the last channel has nothing left.
        read = read == -1 ? rest : read + Math.max(rest, 0);
        int nextStep = opCounter + 25;
        opCounterAlt = nextStep % 128;
        int parity = nextStep % 2;
        return read;
    }

    // Runs the reflective check first, then adds up the sizes of all channels.
    @Override
    public long size() throws IOException {
        // Every throwable raised inside is passed to the outer catch, which rethrows it unchecked
        // through sneakyThrow. Throwables from the reflective steps first pass through the failed
        // block below, which unwraps one level of cause.
        try {
            int unused = 2 % 2;
            int step = opCounter + 93;
            opCounterAlt = step % 128;
            int parity = step % 2;
            int channelIndex = 0;
            Throwable error;
            failed: {
                byte[] table;
                Object[] checkResult;
                resolved: {
                    recompute: {
                        try {
                            // The class is loaded by numeric id, length and char key through
                            // ReflectionCache. The values come from platform calls that, with
                            // these arguments, return fixed constants.
                            int classId = Gravity.getAbsoluteGravity(0, 0) + 745;
                            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class holderClass = (Class) ReflectionCache.loadClass(classId,
                                    10 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                                    (char) (android.os.Process.myTid() >> 22));
                            // table is assigned only here, and it is read afterwards both in the
                            // recompute path and in the decoding path after the equality check.
                            table = lookupTable;
                            byte seed = (byte) -table[14];
                            byte offset = (byte) (seed - 1);
                            Object[] fieldName = new Object[1];
                            decodeWithTable(seed, offset, (byte) offset, fieldName);
                            // Reads a stored long from a static field. The value -1 is treated as
                            // no stored value and sends control to the recompute block.
                            long lastCheck = holderClass.getField((String) fieldName[0]).getLong(null);
                            if (lastCheck == -1L) {
                                break recompute;
                            }
                            byte timeKey = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36);
                            int timeNameLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
                            char[] timeName = {};
                            Object[] timeClassName = new Object[1];
                            decodeChars(timeKey, timeNameLength, timeName, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            byte timeMethodKey = (byte) (View.getDefaultSize(0, 0) + 69);
                            int timeMethodNameLength = 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            char[] timeMethod = {};
                            Object[] timeMethodName = new Object[1];
                            decodeChars(timeMethodKey, timeMethodNameLength, timeMethod, timeMethodName);
                            // When the stored value plus 1989 is smaller than the long returned by
                            // a static method found by name, the stored result counts as stale and
                            // control goes to the recompute block.
                            if (lastCheck + 1989L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                                break recompute;
                            }
                        } catch (Exception e) {
                            // Any exception in this lookup is replaced by a RuntimeException that
                            // has no cause, so the cause-unwrapping at the end of the method does
                            // not apply here.
                            throw new RuntimeException();
                        }
                        // Both branches below load a cached object from a static field, get an int
                        // key from a reflectively found (int, int) method and pass the object and
                        // the key to a decoding method. The only difference is the second key
                        // argument: 1 on the odd path and 0 on the even path.
                        int branchStep = opCounter + 65;
                        opCounterAlt = branchStep % 128;
                        Object decoded;
                        if (branchStep % 2 != 0) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int classId = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 744;
                            int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 10;
                            float scrollFrictionAgain = ViewConfiguration.getScrollFriction();
                            Class holderClass = (Class) ReflectionCache.loadClass(classId, classLength,
                                    (char) (1 - (scrollFrictionAgain > 0.0F ? 1 : scrollFrictionAgain == 0.0F ? 0 : -1)));
                            byte seed = table[14];
                            byte offset = (byte) -seed;
                            Object[] fieldName = new Object[1];
                            decodeWithTable((byte) (seed + 1), offset, (byte) offset, fieldName);
                            // Stored object left by an earlier recompute run. It becomes
                            // checkResult after the decoding call.
                            Object cached = holderClass.getField((String) fieldName[0]).get(null);
                            try {
                                Object[] keyArgs = new Object[2];
                                keyArgs[1] = 1;
                                keyArgs[0] = 1004009335;
                                // Method lookups are stored in ReflectionCache.cache under fixed
                                // int keys, so each reflective lookup happens at most once per key
                                // and is then reused by every branch that uses the same key.
                                Object keyMethod = ReflectionCache.cache.get(-1504629934);
                                if (keyMethod == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class keyClass = (Class) ReflectionCache.loadClass(746
                                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 10, (char) Color.blue(0));
                                    byte keySeed = table[14];
                                    byte keyOffset = (byte) -keySeed;
                                    Object[] keyMethodName = new Object[1];
                                    decodeWithTable((byte) (keySeed + 1), keyOffset, (byte) keyOffset, keyMethodName);
                                    keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class);
                                    ReflectionCache.cache.put(-1504629934, keyMethod);
                                }
                                // keyArgs holds the constant first argument and the branch's
                                // second argument. The returned int becomes the second argument of
                                // the decoding call.
                                int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                                Object[] decodeArgs = new Object[2];
                                decodeArgs[1] = key;
                                decodeArgs[0] = cached;
                                Object decodeMethod = ReflectionCache.cache.get(-1150509780);
                                if (decodeMethod == null) {
                                    int decoderId = Color.red(0) + 2340;
                                    long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    decodeMethod = ((Class) ReflectionCache.loadClass(decoderId,
                                            14
                                            - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1),
                                            (char) (groupPosition < 0L ? -1
                                            : groupPosition == 0L ? 0 : 1)))
                                            .getMethod("IconCompatParcelizer", Object[].class, int.class);
                                    ReflectionCache.cache.put(-1150509780, decodeMethod);
                                }
                                decoded = ((Method) decodeMethod).invoke(null, decodeArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                        } else {
                            Class holderClass = (Class) ReflectionCache.loadClass(745
                                    - (android.os.Process.myPid() >> 22), 10 - Color.red(0),
                                    (char) TextUtils.indexOf("", "", 0));
                            byte seed = table[14];
                            byte offset = (byte) -seed;
                            Object[] fieldName = new Object[1];
                            decodeWithTable((byte) (seed + 1), offset, (byte) offset, fieldName);
                            Object cached = holderClass.getField((String) fieldName[0]).get(null);
                            try {
                                Object[] keyArgs = new Object[2];
                                keyArgs[1] = 0;
                                keyArgs[0] = 1004009335;
                                Object keyMethod = ReflectionCache.cache.get(-1504629934);
                                if (keyMethod == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class keyClass = (Class) ReflectionCache.loadClass(746
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 10,
                                            (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                                    byte keySeed = table[14];
                                    byte keyOffset = (byte) -keySeed;
                                    Object[] keyMethodName = new Object[1];
                                    decodeWithTable((byte) (keySeed + 1), keyOffset, (byte) keyOffset, keyMethodName);
                                    keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class);
                                    ReflectionCache.cache.put(-1504629934, keyMethod);
                                }
                                int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                                Object[] decodeArgs = new Object[2];
                                decodeArgs[1] = key;
                                decodeArgs[0] = cached;
                                Object decodeMethod = ReflectionCache.cache.get(-1150509780);
                                if (decodeMethod == null) {
                                    int decoderId = 2340 - View.MeasureSpec.getSize(0);
                                    double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    decodeMethod = ((Class) ReflectionCache.loadClass(decoderId,
                                            (decDegrees > 0.0 ? 1
                                            : decDegrees == 0.0 ? 0 : -1) + 15,
                                            (char) View.combineMeasuredStates(0, 0)))
                                            .getMethod("IconCompatParcelizer", Object[].class, int.class);
                                    ReflectionCache.cache.put(-1150509780, decodeMethod);
                                }
                                decoded = ((Method) decodeMethod).invoke(null, decodeArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                        }
                        // A ClassCastException from this cast is recorded and handled like any
                        // other failure of this stage.
                        try {
                            checkResult = (Object[]) decoded;
                            break resolved;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    // Recompute path, reached when no fresh stored result exists. It obtains a
                    // Context, builds a verifier from it, runs the verifier over two asset paths
                    // and stores both the result and a new check value for later calls.
                    byte contextKey = (byte) (1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    int contextNameLength = ExpandableListView.getPackedPositionType(0L) + 26;
                    char[] contextName = {};
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextKey, contextNameLength, contextName, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    byte getterKey = (byte) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 24);
                    int getterNameLength = Color.rgb(0, 0, 0) + 16777234;
                    char[] getterName = {};
                    Object[] contextGetterName = new Object[1];
                    decodeChars(getterKey, getterNameLength, getterName, contextGetterName);
                    // The Context comes from a static no-argument method on a class found by name,
                    // so it can be null. A null Context is still passed to the verifier
                    // constructor.
                    Context context = (Context) contextClass.getMethod((String) contextGetterName[0]).invoke(null, null);
                    if (context != null) {
                        int contextStep = opCounter + 65;
                        opCounterAlt = contextStep % 128;
                        int contextParity = contextStep % 2;
                        // The application context is used in place of the returned one. The empty
                        // try block after it has no effect on control flow.
                        context = context.getApplicationContext();
                        try {} catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    Object verifier;
                    try {
                        // The verifier constructor takes one Context argument. The Constructor is
                        // cached under its own key, so later recompute runs skip the reflective
                        // lookup.
                        Object[] constructorArgs = {context};
                        Object constructor = ReflectionCache.cache.get(-1757229899);
                        if (constructor == null) {
                            int verifierId = 745 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            constructor = ((Class) ReflectionCache.loadClass(verifierId,
                                    11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                    .getDeclaredConstructor(Context.class);
                            ReflectionCache.cache.put(-1757229899, constructor);
                        }
                        // newInstance wraps exceptions thrown by the constructor in
                        // InvocationTargetException, which the failed block unwraps so that the
                        // original exception is rethrown.
                        verifier = ((Constructor) constructor).newInstance(constructorArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    byte hashKey = (byte) (83 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                    int hashNameLength = 16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    char[] hashName = {};
                    Object[] hashClassName = new Object[1];
                    decodeChars(hashKey, hashNameLength, hashName, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    byte hashMethodKey = (byte) (89 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    int hashMethodNameLength = 16 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    char[] hashMethod = {};
                    Object[] hashMethodName = new Object[1];
                    decodeChars(hashMethodKey, hashMethodNameLength, hashMethod, hashMethodName);
                    // Computes an int from this instance with a static method that takes an Object
                    // and is found by name. It is passed to the verifier as its second argument.
                    int identity = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    // The two asset paths passed to the verifier as its String[] argument;
                    // changing either path changes what the check reads.
                    String[] checkedFiles = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                    try {
                        Object[] verifyArgs = new Object[3];
                        verifyArgs[2] = 1004009335;
                        verifyArgs[1] = identity;
                        verifyArgs[0] = checkedFiles;
                        Object verifyMethod = ReflectionCache.cache.get(1882499831);
                        if (verifyMethod == null) {
                            Class verifierClass = (Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                                    + 746, 9 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1));
                            byte verifySeed = table[14];
                            byte verifyOffset = (byte) -verifySeed;
                            Object[] verifyMethodName = new Object[1];
                            decodeWithTable((byte) (verifySeed + 1), verifyOffset, (byte) verifyOffset, verifyMethodName);
                            verifyMethod = verifierClass.getMethod((String) verifyMethodName[0], String[].class, int.class, int.class);
                            ReflectionCache.cache.put(1882499831, verifyMethod);
                        }
                        // The verifier's result array is used directly. With a null Context the
                        // method skips storing the result and the check value, so every later
                        // size() call runs the recompute path again.
                        checkResult = (Object[]) ((Method) verifyMethod).invoke(verifier, verifyArgs);
                        if (context == null) {
                            break resolved;
                        }
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    Class resultHolder = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0)
                            + 746, 10 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                    byte resultSeed = table[14];
                    byte resultOffset = (byte) -resultSeed;
                    Object[] resultFieldName = new Object[1];
                    decodeWithTable((byte) (resultSeed + 1), resultOffset, (byte) resultOffset, resultFieldName);
                    // Stores the fresh result in a static field so that a later call within the
                    // staleness window can reuse it without running the verifier again.
                    resultHolder.getField((String) resultFieldName[0]).set(null, checkResult);
                    long now;
                    try {
                        long threadTimeNow = SystemClock.currentThreadTimeMillis();
                        byte timeKey = (byte) ((threadTimeNow < -1L ? -1 : threadTimeNow == -1L ? 0 : 1)
                                + 35);
                        int timeNameLength = 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char[] timeName = {};
                        Object[] timeClassName = new Object[1];
                        decodeChars(timeKey, timeNameLength, timeName, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        byte timeMethodKey = (byte) (TextUtils.indexOf("", '0', 0) + 70);
                        long threadTimeLater = SystemClock.currentThreadTimeMillis();
                        int timeMethodNameLength = 16 - (threadTimeLater < -1L ? -1 : threadTimeLater == -1L ? 0 : 1);
                        char[] timeMethod = {};
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodKey, timeMethodNameLength, timeMethod, timeMethodName);
                        // The new check value comes from the same kind of static long-returning
                        // method that the staleness test compared against.
                        now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    int holderId = TextUtils.indexOf("", '0', 0, 0) + 746;
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class timeHolder = (Class) ReflectionCache.loadClass(holderId,
                            11 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (android.os.Process.myTid() >> 22));
                    byte timeSeed = (byte) -table[14];
                    byte timeOffset = (byte) (timeSeed - 1);
                    Object[] timeFieldName = new Object[1];
                    decodeWithTable(timeSeed, timeOffset, (byte) timeOffset, timeFieldName);
                    // Writing this value into the field read at the start makes the next size()
                    // call take the stored-result path.
                    timeHolder.getField((String) timeFieldName[0]).set(null, checkTime);
                }
                // Both paths join here with checkResult set. Index 0 and index 1 each hold an
                // int[] whose first elements must match, and index 2 and index 3 hold values used
                // further down.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    new ArrayList<>().add((String) checkResult[2]);
                    // A mismatch aborts size() with a RuntimeException whose message is the first
                    // value. The list built on the line above is discarded at once.
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Counter parity chooses whether the decoding key comes from element 1 of
                // checkResult[2] or element 0 of checkResult[3]; each path then decodes the whole
                // checkResult with that key.
                int resultStep = opCounter + 37;
                opCounterAlt = resultStep % 128;
                Object decodedResult;
                if (resultStep % 2 != 0) {
                    int resultKey = ((int[]) checkResult[2])[1];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = resultKey;
                        Object keyMethod = ReflectionCache.cache.get(-1504629934);
                        if (keyMethod == null) {
                            Class keyClass = (Class) ReflectionCache.loadClass(745
                                    - KeyEvent.keyCodeFromString(""), android.os.Process.getGidForName("") + 11,
                                    (char) (-1 - android.os.Process.getGidForName("")));
                            byte keySeed = table[14];
                            byte keyOffset = (byte) -keySeed;
                            Object[] keyMethodName = new Object[1];
                            decodeWithTable((byte) (keySeed + 1), keyOffset, (byte) keyOffset, keyMethodName);
                            keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class);
                            ReflectionCache.cache.put(-1504629934, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] decodeArgs = new Object[2];
                        decodeArgs[1] = key;
                        decodeArgs[0] = checkResult;
                        Object decodeMethod = ReflectionCache.cache.get(-1150509780);
                        if (decodeMethod == null) {
                            decodeMethod = ((Class) ReflectionCache.loadClass(2340 - TextUtils.getOffsetAfter("", 0),
                                    15 - TextUtils.getCapsMode("", 0, 0),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getMethod("IconCompatParcelizer", Object[].class, int.class);
                            ReflectionCache.cache.put(-1150509780, decodeMethod);
                        }
                        decodedResult = ((Method) decodeMethod).invoke(null, decodeArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                } else {
                    int resultKey = ((int[]) checkResult[3])[0];
                    try {
                        Object[] keyArgs = new Object[2];
                        keyArgs[1] = 0;
                        keyArgs[0] = resultKey;
                        Object keyMethod = ReflectionCache.cache.get(-1504629934);
                        if (keyMethod == null) {
                            Class keyClass = (Class) ReflectionCache.loadClass(745
                                    - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    TextUtils.lastIndexOf("", '0') + 11,
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            byte keySeed = table[14];
                            byte keyOffset = (byte) -keySeed;
                            Object[] keyMethodName = new Object[1];
                            decodeWithTable((byte) (keySeed + 1), keyOffset, (byte) keyOffset, keyMethodName);
                            keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class);
                            ReflectionCache.cache.put(-1504629934, keyMethod);
                        }
                        int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        Object[] decodeArgs = new Object[2];
                        decodeArgs[1] = key;
                        decodeArgs[0] = checkResult;
                        Object decodeMethod = ReflectionCache.cache.get(-1150509780);
                        if (decodeMethod == null) {
                            int decoderId = TextUtils.getCapsMode("", 0, 0) + 2340;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            decodeMethod = ((Class) ReflectionCache.loadClass(decoderId,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14,
                                    (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getMethod("IconCompatParcelizer", Object[].class, int.class);
                            ReflectionCache.cache.put(-1150509780, decodeMethod);
                        }
                        decodedResult = ((Method) decodeMethod).invoke(null, decodeArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                }
                Object[] sizeData;
                try {
                    // The decoded result must be an Object[]. Its fourth element, an int[], seeds
                    // the base value of the size.
                    sizeData = (Object[]) decodedResult;
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                FileChannel[] fcs = this.fcs;
                int length = fcs.length;
                // The arithmetic below starts from this int and uses only int overflow, masks,
                // shifts and division to produce the base added before the channel sizes. Any
                // change to a constant or operator changes the value size() returns.
                int seedValue = ((int[]) sizeData[3])[0];
                int square = seedValue * seedValue;
                int scaled = -(1401250332 * seedValue);
                int mixed = (square & scaled) + (square | scaled) - ~-(seedValue * 449859876) - 1;
                int masked = (mixed & 0xe180a400) + (0xe180a400 | mixed);
                int high = masked >> 25;
                int adjust = (((high | 0xffffff01) << 1) - (high ^ 0xffffff01)) / 128 + 1;
                int folded = -((masked ^ adjust) + ((adjust & masked) << 1) ^ ((masked >> 29) - 15) / 8 + 1);
                int shifted = (folded ^ 2) + ((2 & folded) << 1);
                int top = ((shifted >> 24) - 511) / 256 + 1;
                // The int expression is widened to long when -921L is added, so the channel sizes
                // are then summed in 64-bit arithmetic.
                long size = 1335450 / ((-((top & 1) + (top | 1)) & shifted) * 725) + -921L;
                // channelIndex starts at 0, so every channel's current size() is included, read
                // fresh on each call.
                for (; channelIndex < length; channelIndex++) {
                    size += fcs[channelIndex].size();
                }
                return size;
            }
            // Reflection wraps errors raised inside invoked methods, so the cause is rethrown when
            // present. Otherwise the recorded throwable is rethrown as it is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Rethrows checked throwables, such as IOException, without wrapping them, so callers
            // see the original type.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from character pairs looked up in a table alphabet.
    private static void decodeChars(byte key, int length, char[] encoded, Object[] out) {
        // Throwables from the reflective calls are recorded, and the code after the labeled block
        // unwraps one level of cause before rethrowing through sneakyThrow.
        try {
            int unused = 2 % 2;
            CipherState state = new CipherState();
            // The alphabet is mapped into a fresh array, so the static array keeps its original
            // contents between calls.
            char[] alphabet = encodedChars;
            Throwable error;
            failed: {
                if (alphabet != null) {
                    int step = counterA + 63;
                    counterB = step % 128;
                    int alphabetLength;
                    char[] decodedAlphabet;
                    int position;
                    // On the even path the mapping starts at position 1 and position 0 keeps the
                    // default char 0. With counterA fixed at 0, only the odd path runs, and that
                    // path maps every position.
                    if (step % 2 == 0) {
                        alphabetLength = alphabet.length;
                        decodedAlphabet = new char[alphabetLength];
                        position = 1;
                    } else {
                        alphabetLength = alphabet.length;
                        decodedAlphabet = new char[alphabetLength];
                        position = 0;
                    }
                    for (; position < alphabetLength; position++) {
                        char encodedChar = alphabet[position];
                        char decodedChar;
                        try {
                            Object[] charArgs = {(int) encodedChar};
                            Object charMethod = ReflectionCache.cache.get(-1126956441);
                            if (charMethod == null) {
                                int charClassId = View.resolveSizeAndState(0, 0, 0) + 1676;
                                float minVolume = AudioTrack.getMinVolume();
                                Class charClass = (Class) ReflectionCache.loadClass(charClassId,
                                        50 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        (char) (33810 - View.MeasureSpec.getMode(0)));
                                byte seed = (byte) 0;
                                byte offset = (byte) seed;
                                Object[] charMethodName = new Object[1];
                                decodeFallback(seed, offset, (byte) offset, charMethodName);
                                charMethod = charClass.getMethod((String) charMethodName[0], int.class);
                                ReflectionCache.cache.put(-1126956441, charMethod);
                            }
                            // Each character goes through a static method that takes an int and
                            // returns a Character. The lookup is stored under a single cache key,
                            // so it is resolved only once.
                            decodedChar = (Character) ((Method) charMethod).invoke(null, charArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        decodedAlphabet[position] = decodedChar;
                    }
                    // From here on, alphabet holds the mapped characters, which are read in
                    // row-major order as a grid of width columns.
                    alphabet = decodedAlphabet;
                }
                // width passes through the same mapping as the alphabet. A width of 0 would make
                // the modulo steps below throw ArithmeticException.
                char mark = markChar;
                char width;
                try {
                    Object[] charArgs = {(int) mark};
                    Object charMethod = ReflectionCache.cache.get(-1126956441);
                    if (charMethod == null) {
                        float complexValue = TypedValue.complexToFloat(0);
                        Class charClass = (Class) ReflectionCache.loadClass((complexValue > 0.0F ? 1
                                : complexValue == 0.0F ? 0 : -1) + 1676, -16777166 - Color.rgb(0, 0, 0),
                                (char) (33809 - MotionEvent.axisFromString("")));
                        byte seed = (byte) 0;
                        byte offset = (byte) seed;
                        Object[] charMethodName = new Object[1];
                        decodeFallback(seed, offset, (byte) offset, charMethodName);
                        charMethod = charClass.getMethod((String) charMethodName[0], int.class);
                        ReflectionCache.cache.put(-1126956441, charMethod);
                    }
                    width = (Character) ((Method) charMethod).invoke(null, charArgs);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                // encoded must have at least length characters. Each pair decoded below fills two
                // slots of result.
                char[] result = new char[length];
                int pairEnd;
                // With an odd length the final character has no partner, so it only has key
                // subtracted. Example: length 5 decodes indexes 0 to 3 in two pairs and index 4 on
                // its own.
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    result[pairEnd] = (char) (encoded[pairEnd] - key);
                } else {
                    pairEnd = length;
                }
                // Pairs are processed left to right, two positions per step. state.index is the
                // first slot of the current pair.
                if (pairEnd > 1) {
                    state.index = 0;
                    while (state.index < pairEnd) {
                        int loopStep = counterA + 19;
                        counterB = loopStep % 128;
                        pair: {
                            if (loopStep % 2 == 0) {
                                state.first = encoded[state.index];
                                state.second = encoded[state.index];
                                // Two equal characters do not form a grid pair, so each one only
                                // has key subtracted.
                                if (state.first == state.second) {
                                    result[state.index] = (char) (state.first
                                            - key);
                                    result[state.index + 1] = (char) (state.second
                                            - key);
                                    break pair;
                                }
                            } else {
                                state.first = encoded[state.index];
                                state.second = encoded[state.index + 1];
                                if (state.first == state.second) {
                                    result[state.index] = (char) (state.first
                                            - key);
                                    result[state.index + 1] = (char) (state.second
                                            - key);
                                    break pair;
                                }
                            }
                            int column;
                            try {
                                Object[] lookupArgs = new Object[13];
                                lookupArgs[12] = state;
                                lookupArgs[11] = (int) width;
                                lookupArgs[10] = state;
                                lookupArgs[9] = state;
                                lookupArgs[8] = (int) width;
                                lookupArgs[7] = state;
                                lookupArgs[6] = state;
                                lookupArgs[5] = (int) width;
                                lookupArgs[4] = state;
                                lookupArgs[3] = state;
                                lookupArgs[2] = (int) width;
                                lookupArgs[1] = state;
                                lookupArgs[0] = state;
                                Object lookupMethod = ReflectionCache.cache.get(-108156568);
                                if (lookupMethod == null) {
                                    Class lookupClass = (Class) ReflectionCache.loadClass(1845
                                            - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            21 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            (char) Color.alpha(0));
                                    byte seed = (byte) 0;
                                    byte offset = (byte) seed;
                                    Object[] lookupMethodName = new Object[1];
                                    decodeFallback(seed, offset, (byte) (offset + 1), lookupMethodName);
                                    lookupMethod = lookupClass.getMethod((String) lookupMethodName[0], Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.cache.put(-108156568, lookupMethod);
                                }
                                // The lookup method receives state and width several times and
                                // returns a column. The code below reads state.firstRow,
                                // state.secondRow, state.firstColumn and state.secondColumn, so
                                // the lookup must have set them for the current pair.
                                column = (Integer) ((Method) lookupMethod).invoke(null, lookupArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            // Pair in the same column: the first output position comes from a
                            // second reflective method, and the second from the second character's
                            // row and column. Example: width 5, second row 2, column 3 gives grid
                            // index 2 * 5 + 3 = 13.
                            if (column == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] indexArgs = new Object[11];
                                    indexArgs[10] = state;
                                    indexArgs[9] = (int) width;
                                    indexArgs[8] = state;
                                    indexArgs[7] = (int) width;
                                    indexArgs[6] = (int) width;
                                    indexArgs[5] = state;
                                    indexArgs[4] = state;
                                    indexArgs[3] = (int) width;
                                    indexArgs[2] = (int) width;
                                    indexArgs[1] = state;
                                    indexArgs[0] = state;
                                    Object indexMethod = ReflectionCache.cache.get(-133149654);
                                    if (indexMethod == null) {
                                        indexMethod = ((Class) ReflectionCache.loadClass(488
                                                - KeyEvent.getDeadChar(0, 0), TextUtils.getTrimmedLength("") + 12,
                                                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 27408)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.cache.put(-133149654, indexMethod);
                                    }
                                    firstIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failed;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1)
                                        % width;
                                state.secondColumn = (state.secondColumn
                                        + width - 1) % width;
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            } else {
                                // Other pairs are decoded by the rectangle rule: each character
                                // keeps its own row and takes the other character's column.
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                result[state.index] = alphabet[firstIndex];
                                result[state.index + 1] = alphabet[secondIndex];
                            }
                        }
                        // The pair step is applied on every path, including the equal-character
                        // path, so the loop always advances and ends once state.index reaches
                        // pairEnd.
                        state.index += 2;
                        int endStep = counterA + 13;
                        counterB = endStep % 128;
                        if (endStep % 2 == 0) {
                            int unusedValue = 5 % 5;
                        }
                    }
                }
                // Each decoded character, including the unpaired last one, is XORed with 0x359a
                // before the string is built.
                for (int i = 0; i < length; i++) {
                    result[i] ^= 0x359a;
                }
                // The result is returned through out[0], as in the other decode helpers.
                out[0] = new String(result);
                return;
            }
            // Reflection wraps errors raised inside invoked methods, so the cause is rethrown when
            // present. Otherwise the recorded throwable is rethrown as it is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The logical position is the total size of all channels before the current one plus the
     * current channel's own position. Example: sizes 10 and 20, index 1 and channel position 7
     * give 10 + 7 = 17.
     */
    @Override
    public long position() throws IOException {
        int unused = 2 % 2;
        long position = 0L;
        int i = 0;
        while (true) {
            // index is read again on every iteration, but nothing in the loop changes it, so the
            // bound stays fixed.
            int index = this.index;
            if (i >= index) {
                return position + fcs[index].position();
            }
            int step = opCounterAlt + 101;
            opCounter = step % 128;
            int parity = step % 2;
            // Full sizes are added for earlier channels, whatever their own positions are, because
            // read() moves past a channel only once it is short.
            position += fcs[i].size();
            i++;
            int nextStep = opCounter + 107;
            opCounterAlt = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }

    /**
     * Finds the channel containing the logical position, sets that channel's position to the local
     * offset and makes it the current channel. Example: sizes 10 and 20, position 15: 15 - 10 < 0
     * is false, 5 is left, and the second channel is set to 5 with index 1.
     */
    @Override
    public void position(long newPosition) throws IOException {
        int unused = 2 % 2;
        int i = 0;
        while (true) {
            FileChannel[] fcs = this.fcs;
            if (i >= fcs.length) {
                break;
            }
            int step = opCounter + 31;
            opCounterAlt = step % 128;
            // The parity changes the bound. On the odd path an offset equal to a channel's size
            // stays in that channel, at its end. On the even path it moves on to the next channel
            // at offset 0.
            if (step % 2 != 0 ? newPosition - fcs[i].size() < 1L : newPosition - fcs[i].size() < 0L) {
                this.fcs[i].position(newPosition);
                index = i;
                return;
            }
            // Channels that are skipped keep whatever positions they had before this call.
            newPosition -= this.fcs[i].size();
            i++;
        }
        // Reached when the position lies beyond all channels. No channel position and no index are
        // changed, so later reads continue where they were.
        int step = opCounter + 77;
        opCounterAlt = step % 128;
        int parity = step % 2;
    }

    /**
     * Copies count bytes from the logical start position into the sink, channel by channel, by
     * calling itself for each part. It does not use or change index or any channel's position.
     * Example: sizes 10 and 20, start 5, count 15: 5 bytes come from the first channel, then the
     * call recurses with start 10 and count 10 and copies 10 bytes from the second, for a total of
     * 15.
     */
    @Override
    public long transferTo(long startPosition, long count, WritableByteChannel sink) throws IOException {
        int unused = 2 % 2;
        int step = opCounterAlt + 81;
        opCounter = step % 128;
        // This is where the recursion stops: once count reaches zero no more channels are
        // searched. On the even-parity path a count of 1 returns 0 instead.
        if (step % 2 == 0 ? count == 1L : count == 0L) {
            return 0L;
        }
        FileChannel[] fcs = this.fcs;
        long offset = 0L;
        for (FileChannel channel : fcs) {
            long size = channel.size();
            // Only the channel whose range includes the start position can serve this part, and
            // later channels are reached through the recursive call.
            if (startPosition >= offset && startPosition < offset + size) {
                int innerStep = opCounter + 25;
                opCounterAlt = innerStep % 128;
                if (innerStep % 2 != 0 ? (startPosition ^ count) > offset : startPosition + count > offset) {
                    long channelPosition = startPosition - offset;
                    // Each part is limited to the bytes left in this channel, so no single call
                    // reads past the channel's end.
                    long min = Math.min(count, size - channelPosition);
                    channel.transferTo(channelPosition, min, sink);
                    // The total counts min as copied for this part, not the value
                    // FileChannel.transferTo returns, and the rest of the request continues from
                    // the first byte after this part.
                    return min + transferTo(startPosition + min, count - min, sink);
                }
            }
            offset += size;
        }
        // A start position at or beyond the total size matches no channel, so nothing is copied.
        return 0L;
    }

    /**
     * Builds a heap copy of the requested range instead of a memory mapping, so changes to the
     * returned buffer never reach the files and the whole range is held in memory.
     */
    @Override
    public ByteBuffer map(long startPosition, long size) throws IOException {
        int unused = 2 % 2;
        // size is only a capacity hint for the stream. The buffer's real length is the number of
        // bytes transferTo wrote.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(CastUtils.l2i(size));
        transferTo(startPosition, size, Channels.newChannel(stream));
        // The wrapped buffer starts at position 0 with a limit equal to the bytes copied, so a
        // range past the end of the data gives a shorter or empty buffer.
        ByteBuffer buffer = ByteBuffer.wrap(stream.toByteArray());
        int step = opCounterAlt + 25;
        opCounter = step % 128;
        int parity = step % 2;
        return buffer;
    }

    /**
     * Closes the channels in order. If one close throws, the channels after it are left open.
     */
    @Override
    public void close() throws IOException {
        int unused = 2 % 2;
        int step = opCounterAlt + 45;
        int current = opCounter = step % 128;
        int parity = step % 2;
        FileChannel[] fcs = this.fcs;
        int length = fcs.length;
        int nextStep = current + 117;
        opCounterAlt = nextStep % 128;
        int nextParity = nextStep % 2;
        for (int i = 0; i < length; i++) {
            fcs[i].close();
        }
    }

    private static void decodeWithTable(short length, byte start, byte offset, Object[] out) {
        byte[] table = lookupTable;
        // The output starts at start * 37 + 82 and grows by the table deltas. Example: start 1,
        // offset 0, length 0 give a first byte of 119, table reads from index 4 and 5 output
        // bytes.
        int value = start * 37 + 82;
        int tableIndex = offset * 27 + 4;
        int size = length * 23 + 5;
        byte[] bytes = new byte[size];
        int position;
        if (table == null) {
            value += tableIndex;
            tableIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            // The running value is cut to a byte on each write, so the deltas add up modulo 256.
            bytes[position] = (byte) value;
            if (next == size) {
                // The String(byte[], int) constructor with high byte 0 turns each byte into one
                // char with a zero upper byte, with no charset decoding.
                out[0] = new String(bytes, 0);
                return;
            }
            // The table must hold at least size - 1 entries from the start index onward, or the
            // loop throws ArrayIndexOutOfBoundsException.
            value += table[tableIndex];
            tableIndex++;
            position = next;
        }
    }

    /**
     * Builds a string from a running value, like decodeWithTable, but with other constants and
     * with fallbackTable as the source of the deltas.
     */
    private static void decodeFallback(short length, byte offset, byte start, Object[] out) {
        int value = 120 - start * 53;
        byte[] table = fallbackTable;
        // With length 0 the output is a single byte and the loop ends before any table entry is
        // read. Every call in this class passes length 0.
        int size = 1 - length * 2;
        int tableIndex = offset * 2 + 4;
        byte[] bytes = new byte[size];
        int position;
        if (table == null) {
            int previous = tableIndex;
            tableIndex++;
            value = previous + size;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            // A delta is read only when more bytes follow, so the last byte written needs no table
            // entry.
            byte delta = table[tableIndex];
            tableIndex++;
            value += delta;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T, so checked throwables pass through as they are. The
        // RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(...) and the compiler accepts it.
        throw (T) thrown;
    }
}
