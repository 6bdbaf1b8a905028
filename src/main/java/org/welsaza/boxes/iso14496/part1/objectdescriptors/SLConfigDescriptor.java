/*
 * Holds and encodes a descriptor with tag 6 whose only content is the predefined byte. parseDetail
 * reads that byte as an unsigned 8-bit value, and serialize writes a tag byte, the size from
 * writeSize, and then the byte; equals, hashCode and toString go by predefined alone.
 * getContentSize, which serialize calls, always returns 1, but first runs a reflective check whose
 * class, method and field names come from decodeChars, decodeSecondaryChars and the build*Name
 * helpers. That check keeps a stamp and a result array in static fields reached through
 * ReflectionCache, reuses them while the stamp is recent, and otherwise rebuilds the result. The
 * static block must run initCharTable before any decode reads charTable.
 */
package org.welsaza.boxes.iso14496.part1.objectdescriptors;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import guard.IndexHolder;
import guard.ReflectionCache;

import org.welsaza.tools.IsoTypeReader;
import org.welsaza.tools.IsoTypeWriter;

/**
 * Declares tag 6 for this class; the constructor writes the same value into the inherited tag
 * field.
 */
@Descriptor(tags = {6})
public class SLConfigDescriptor extends BaseDescriptor {
    // Source characters for decodeChars, filled with 2545 entries by initCharTable; every offset
    // plus length passed to decodeChars must stay within that size.
    private static char[] charTable;
    // Passed as the third argument to the second reflected call in decodeChars for every
    // character; set together with charTable in initCharTable.
    private static long longKey;
    // Per-step deltas for buildMethodName; they are only read when a name is longer than one byte.
    private static final byte[] methodNameTable = {};
    // Masked with small constants to seed method names: 243 & 5 gives 1 and 243 & 0xf gives 3.
    private static final int keyMask = 243;
    // decodeCounter and decodeParity are stepped by the decode loops; each update is a
    // non-negative value plus a constant, taken modulo 128, so both stay in 0 to 127.
    private static int decodeCounter = 0;
    private static int decodeParity = 1;
    // Deltas read by buildClassName; getContentSize takes its seeds from entries 14 and 8.
    private static final byte[] classNameTable = new byte[]{};
    private static final int classNameKey = 212;
    // Deltas read by buildFieldName; getContentSize takes the field-name seeds from entries 32 and
    // 25.
    private static final byte[] fieldNameTable = new byte[]{};
    private static final int fieldNameKey = 234;
    // flowCounter and flowParity are stepped by most instance methods; like the decode pair, they
    // only take values from 0 to 127.
    private static int flowCounter = 0;
    private static int flowParity = 1;
    // Source characters for decodeSecondaryChars, which uses secondaryKey in the same role that
    // longKey plays for charTable.
    private static char[] secondaryCharTable;
    private static long secondaryKey;
    // The descriptor's single content byte; after parseDetail it holds 0 to 255 because the reader
    // returns it unsigned.
    int predefined;

    static {
        // Runs first, so charTable and longKey are set before anything in the class can decode.
        initCharTable();
        secondaryCharTable = new char[]{};
        secondaryKey = -5689419266853378599L;
        // flowParity starts at 1, so step is 116; flowCounter becomes 116, and because 116 is even
        // the throw below is skipped.
        int step = flowParity + 115;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Fixes the tag to 6, matching the annotation; predefined stays 0 until it is set or parsed.
    public SLConfigDescriptor() {
        this.tag = 6;
    }

    public int getPredefined() {
        int zero = 2 % 2;
        // Both steps derive from the same seed read once, so flowCounter ends at (seed + 125) %
        // 128; the first assignment is overwritten.
        int seed = flowParity;
        int step = seed + 69;
        flowCounter = step % 128;
        int stepParity = step % 2;
        // The value is read before the second counter step, so the returned field is what the
        // caller sees regardless of the counter update.
        int value = this.predefined;
        int nextStep = seed + 125;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return value;
    }

    public void setPredefined(int predefined) {
        int zero = 2 % 2;
        // Steps the shared counters before storing the new value; the assignment itself does no
        // range check, so callers can store values outside 0 to 255 that writeUInt8 later has to
        // take.
        int step = flowParity + 123;
        flowCounter = step % 128;
        int stepParity = step % 2;
        this.predefined = predefined;
        if (stepParity != 0) {
            int fault = 3 / 0;
        }
    }

    // Decodes a string from charTable through reflectively cached helper methods.
    private static void decodeChars(int length, int offset, char key, Object[] out) {
        // Works in two passes: the first turns each slice character into a long through three
        // reflected static methods, and the second narrows those longs to chars and joins them.
        // The result goes into out[0], which must have at least one slot.
        try {
            int zero = 2 % 2;
            // The shared holder carries the loop position, and it is handed to the third reflected
            // call, which is the only thing in this method that moves position forward.
            IndexHolder holder = new IndexHolder();
            long[] decoded = new long[length];
            holder.position = 0;
            // Steps the decode counters; the parity is computed but does not change the control
            // flow here.
            int step = decodeCounter + 45;
            decodeParity = step % 128;
            int stepParity = step % 2;
            Throwable error;
            while (true) {
                // The loop ends only when holder.position reaches length, so the call taking
                // holder must advance it; with length 0 neither pass runs and out[0] becomes an
                // empty string.
                if (holder.position < length) {
                    int index = holder.position;
                    // Reads charTable at offset + position, so for example a length of 64 at
                    // offset 2481 touches entries 2481 through 2544, the last index of the
                    // 2545-entry table.
                    char encoded = charTable[offset + holder.position];
                    long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        // Looks up a cached Method by id; only when the cache has none is it
                        // resolved from the computed length, offset, key and a one-character name.
                        Object cached = ReflectionCache.get(711139588);
                        if (cached == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            // The nested conditional is the sign of the packed position (-1, 0 or
                            // 1), which shifts the base of 19 by one step.
                            int cacheLength = 19 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            int cacheOffset = 812 - Color.green(0);
                            char cacheKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                            // keyMask & 5 is 1, so nameStart is 1 and nameStep is 0; with a count
                            // of 0, buildMethodName returns a one-character name and never reads
                            // methodNameTable.
                            byte nameStart = (byte) (keyMask & 5);
                            byte nameStep = (byte) (nameStart - 1);
                            cached = ReflectionCache.resolve(cacheLength, cacheOffset, cacheKey, 2007259258, false,
                                    buildMethodName(nameStart, nameStep, (byte) nameStep), new Class[]{int.class});
                        }
                        // The first call maps the character, passed as an int, to a long that
                        // feeds the second call.
                        mixed = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        // Records the failure and leaves the loop; the code after the loop unwraps
                        // and rethrows it.
                        error = e;
                        break;
                    }
                    // Position, longKey and the char key are passed with the first result, so each
                    // output value depends on where the character sits in the slice as well as on
                    // its code.
                    long position = holder.position;
                    long tableKey = longKey;
                    long value;
                    try {
                        // The argument slots are filled from last to first, but their order still
                        // matches the parameter list long, long, long, int given to resolve.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = tableKey;
                        args[1] = position;
                        args[0] = mixed;
                        Object cached = ReflectionCache.get(2029808967);
                        if (cached == null) {
                            // The base of 13 is adjusted by the result of lastIndexOf, and the
                            // offset and key below by the signs of the two clocks.
                            int cacheLength = TextUtils.lastIndexOf("", '0', 0) + 13;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int cacheOffset = 1692 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char cacheKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                    + 19155);
                            // 243 & 0xf is 3, so nameStart is 3 and nameStep is 0, again giving a
                            // one-character name.
                            byte nameStart = (byte) (keyMask & 0xf);
                            byte nameStep = (byte) (nameStart - 3);
                            cached = ReflectionCache.resolve(cacheLength, cacheOffset, cacheKey, 624628793, false,
                                    buildMethodName(nameStart, nameStep, (byte) nameStep),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        // Unboxes the second call's Long; a null result would fail here with a
                        // NullPointerException that goes to the catch.
                        value = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // Stores into the slot captured as index before the advancing call, so the
                    // value lands at the position it was computed for.
                    decoded[index] = value;
                    try {
                        // Passes the holder in both argument slots; this is the call the loop
                        // relies on to move position.
                        Object[] args = {holder, holder};
                        Object cached = ReflectionCache.get(-1547129386);
                        if (cached == null) {
                            // Both start bytes are 0 here, so the name built for this method is a
                            // single character from the base value of buildMethodName.
                            int cacheLength = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                            float maxVolume = AudioTrack.getMaxVolume();
                            int cacheOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1278;
                            char cacheKey = (char) (TextUtils.indexOf("", '0', 0) + 58552);
                            byte nameStart = (byte) 0;
                            byte nameStep = (byte) nameStart;
                            cached = ReflectionCache.resolve(cacheLength, cacheOffset, cacheKey, -32516952, false,
                                    buildMethodName(nameStart, nameStep, (byte) nameStep),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // Steps the decode counters once per character before continuing.
                    int loopStep = decodeParity + 29;
                    decodeCounter = loopStep % 128;
                    int loopParity = loopStep % 2;
                    continue;
                }
                // Second pass: rewinds the same holder and fills a char array of the same length,
                // again relying on the reflected call to advance position.
                char[] chars = new char[length];
                holder.position = 0;
                while (true) {
                    if (holder.position >= length) {
                        // Publishes the string only after every slot is filled; on a failure
                        // out[0] is left untouched.
                        out[0] = new String(chars);
                        return;
                    }
                    // The cast through int keeps only the low 16 bits of each decoded long.
                    chars[holder.position] = (char) (int) decoded[holder.position];
                    try {
                        Object[] args = {holder, holder};
                        Object cached = ReflectionCache.get(-1547129386);
                        if (cached == null) {
                            // A different set of platform calls feeds the same cache id and
                            // resolve id as the advancing call in the first pass.
                            int cacheLength = View.resolveSizeAndState(0, 0, 0) + 20;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int cacheOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1278;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char cacheKey = (char) (58552
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                            byte nameStart = (byte) 0;
                            byte nameStep = (byte) nameStart;
                            cached = ReflectionCache.resolve(cacheLength, cacheOffset, cacheKey, -32516952, false,
                                    buildMethodName(nameStart, nameStep, (byte) nameStep),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        // A failure here also leaves both loops and reaches the unwrapping code
                        // below.
                        error = e;
                        break;
                    }
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause, when present, is rethrown instead of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // The thrown cause is caught again here and passed through sneakyThrow unchanged, so
            // callers see the original exception without any checked declaration.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string from secondaryCharTable through reflectively cached helper methods.
    private static void decodeSecondaryChars(char key, int length, int offset, Object[] out) {
        // Follows the same two-pass scheme as decodeChars but reads secondaryCharTable and
        // secondaryKey, and takes the key first in its parameter list.
        try {
            int zero = 2 % 2;
            IndexHolder holder = new IndexHolder();
            long[] decoded = new long[length];
            holder.position = 0;
            // Like decodeChars, this loop only progresses because the reflected call taking holder
            // advances position.
            while (holder.position < length) {
                int index = holder.position;
                char encoded = secondaryCharTable[offset + holder.position];
                Throwable error;
                // Every failure breaks out of this labeled block, so reaching the code after it
                // means one of the three calls threw; the success path leaves through the continue
                // at the end.
                lookup: {
                    long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        Object cached = ReflectionCache.get(711139588);
                        if (cached == null) {
                            // These platform calls give the same cache and resolve ids as in
                            // decodeChars, so both decoders share the resolved Methods.
                            int cacheLength = 20 - View.MeasureSpec.getMode(0);
                            int cacheOffset = 812 - (ViewConfiguration.getTouchSlop() >> 8);
                            char cacheKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                            byte nameStart = (byte) (keyMask & 5);
                            byte nameStep = (byte) (nameStart - 1);
                            cached = ReflectionCache.resolve(cacheLength, cacheOffset, cacheKey, 2007259258, false,
                                    buildMethodName(nameStart, nameStep, (byte) nameStep), new Class[]{int.class});
                        }
                        mixed = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break lookup;
                    }
                    long position = holder.position;
                    // secondaryKey takes the place of longKey, so the same character decodes
                    // differently in the two tables.
                    long tableKey = secondaryKey;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = tableKey;
                        args[1] = position;
                        args[0] = mixed;
                        Object cached = ReflectionCache.get(2029808967);
                        if (cached == null) {
                            int cacheLength = 12 - KeyEvent.normalizeMetaState(0);
                            int cacheOffset = 1691 - TextUtils.getOffsetAfter("", 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char cacheKey = (char) (19156
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                            byte nameStart = (byte) (keyMask & 0xf);
                            byte nameStep = (byte) (nameStart - 3);
                            cached = ReflectionCache.resolve(cacheLength, cacheOffset, cacheKey, 624628793, false,
                                    buildMethodName(nameStart, nameStep, (byte) nameStep),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        value = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break lookup;
                    }
                    // Stored under the index captured before the advancing call.
                    decoded[index] = value;
                    try {
                        Object[] args = {holder, holder};
                        Object cached = ReflectionCache.get(-1547129386);
                        if (cached == null) {
                            int cacheLength = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int cacheOffset = 1278 - TextUtils.indexOf("", '0');
                            char cacheKey = (char) (-16718665 - Color.rgb(0, 0, 0));
                            byte nameStart = (byte) 0;
                            byte nameStep = (byte) nameStart;
                            cached = ReflectionCache.resolve(cacheLength, cacheOffset, cacheKey, -32516952, false,
                                    buildMethodName(nameStart, nameStep, (byte) nameStep),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, args);
                        // Skips the rethrow and returns to the loop test when all three calls
                        // succeed.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // error is always assigned here because each path into this point sets it just
                // before leaving the labeled block.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Second pass: narrows each decoded long to a char.
            char[] chars = new char[length];
            holder.position = 0;
            // Steps the decode counters once before the pass and once per character.
            int step = decodeCounter + 111;
            decodeParity = step % 128;
            int stepParity = step % 2;
            while (holder.position < length) {
                chars[holder.position] = (char) (int) decoded[holder.position];
                try {
                    Object[] args = {holder, holder};
                    Object cached = ReflectionCache.get(-1547129386);
                    if (cached == null) {
                        int cacheLength = TextUtils.indexOf("", "") + 20;
                        int cacheOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1279;
                        char cacheKey = (char) (58551 - KeyEvent.normalizeMetaState(0));
                        byte nameStart = (byte) 0;
                        byte nameStep = (byte) nameStart;
                        cached = ReflectionCache.resolve(cacheLength, cacheOffset, cacheKey, -32516952, false,
                                buildMethodName(nameStart, nameStep, (byte) nameStep),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    // Unlike the first pass, a failure here is unwrapped and rethrown on the spot.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int loopStep = decodeCounter + 77;
                decodeParity = loopStep % 128;
                int loopParity = loopStep % 2;
            }
            // Sets out[0] only after both passes complete.
            out[0] = new String(chars);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override // org.welsaza.boxes.iso14496.part1.objectdescriptors.BaseDescriptor
    public void parseDetail(ByteBuffer byteBuffer) throws IOException {
        // Steps the shared flow counters around the read; the parity decides nothing on the read
        // itself.
        int zero = 2 % 2;
        int step = flowCounter + 103;
        flowParity = step % 128;
        int stepParity = step % 2;
        // Consumes exactly one byte from the buffer's current position and stores it unsigned, so
        // a byte 0xFF becomes 255 rather than -1.
        this.predefined = IsoTypeReader.readUInt8(byteBuffer);
        if (stepParity == 0) {
            int fault = 76 / 0;
        }
        // Steps the counters again after the read.
        int nextStep = flowParity + 89;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override // org.welsaza.boxes.iso14496.part1.objectdescriptors.BaseDescriptor
    public ByteBuffer serialize() {
        int zero = 2 % 2;
        // The buffer is sized from getSize, and the content size is asked for again below; both
        // calls go through the check in getContentSize when they reach it.
        int step = flowParity + 43;
        flowCounter = step % 128;
        ByteBuffer allocate;
        int tagValue;
        if (step % 2 != 0) {
            allocate = ByteBuffer.allocate(getSize());
            tagValue = 35;
        } else {
            allocate = ByteBuffer.allocate(getSize());
            tagValue = 6;
        }
        // Layout: the tag byte, then the size field written by writeSize from getContentSize,
        // which returns 1, then the predefined byte.
        IsoTypeWriter.writeUInt8(allocate, tagValue);
        writeSize(allocate, getContentSize());
        // For predefined = 2, the last byte written is 0x02.
        IsoTypeWriter.writeUInt8(allocate, this.predefined);
        // Returned without a flip, so the position sits after the last byte written.
        return allocate;
    }

    @Override // java.lang.Object
    public String toString() {
        int zero = 2 % 2;
        // For predefined = 2 this yields SLConfigDescriptor{predefined=2}; the counter steps that
        // follow do not affect the string.
        String str = "SLConfigDescriptor{predefined=" + this.predefined + '}';
        int step = flowCounter + 37;
        flowParity = step % 128;
        int stepParity = step % 2;
        return str;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        int zero = 2 % 2;
        // The counter steps on each return path only touch static state and never change the
        // result.
        if (this == obj) {
            int step = flowParity + 27;
            flowCounter = step % 128;
            int stepParity = step % 2;
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance is never equal to this one
        // even with the same byte.
        if (obj != null && getClass() == obj.getClass()) {
            SLConfigDescriptor sLConfigDescriptor = (SLConfigDescriptor) obj;
            if (this.predefined != sLConfigDescriptor.predefined) {
                int step = flowCounter + 51;
                flowParity = step % 128;
                int stepParity = step % 2;
                return false;
            }
            // Equal classes with equal predefined values compare equal, which matches hashCode
            // returning predefined.
            return true;
        }
        int step = flowCounter + 65;
        flowParity = step % 128;
        int stepParity = step % 2;
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int zero = 2 % 2;
        // Both counter steps start from the same seed, so flowCounter ends at (seed + 23) % 128.
        int seed = flowParity;
        int step = seed + 19;
        flowCounter = step % 128;
        int stepParity = step % 2;
        // Returns predefined itself, so equal descriptors get equal hashes, as equals requires.
        int value = this.predefined;
        int nextStep = seed + 23;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    // The content is the single predefined byte; the rest runs the reflective check state.
    @Override // org.welsaza.boxes.iso14496.part1.objectdescriptors.BaseDescriptor
    int getContentSize() {
        // The result is always 1, but it is only returned after the check passes. When the check
        // fails, an ArithmeticException is thrown instead, and any reflective failure also leaves
        // through the catch at the end.
        try {
            int zero = 2 % 2;
            int step = flowParity + 43;
            flowCounter = step % 128;
            int stepParity = step % 2;
            // Gets the cached Field holding the last stamp; if the cache has none, the field is
            // resolved by a name from buildFieldName.
            Object stampField = ReflectionCache.get(-596690653);
            if (stampField == null) {
                int length = 16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int offset = 536 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                char key = (char) (11045 - KeyEvent.keyCodeFromString(""));
                byte[] table = fieldNameTable;
                byte start = (byte) table[32];
                byte stride = (byte) -table[25];
                Object[] name = new Object[1];
                buildFieldName(start, stride, (byte) stride, name);
                stampField = ReflectionCache.resolve(length, offset, key, -2119679907, false, (String) name[0], null);
            }
            // Reads the stamp as a static long; getLong(null) works only because the field is
            // static.
            long stamp = ((Field) stampField).getLong(null);
            Object[] result;
            check: {
                // A stamp of -1 skips the cache test and goes straight to the full check.
                if (stamp != -1L) {
                    int innerStep = flowParity + 33;
                    flowCounter = innerStep % 128;
                    int innerParity = innerStep % 2;
                    int classLength = 22 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int alpha = Color.alpha(0);
                    char classKey = (char) TextUtils.getCapsMode("", 0, 0);
                    Object[] className = new Object[1];
                    // Decodes a class name from the start of charTable and a no-argument method
                    // name after it; that method's long return value is compared with the stamp.
                    decodeChars(classLength, alpha, classKey, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    int methodLength = TextUtils.indexOf("", "", 0) + 15;
                    int methodOffset = ExpandableListView.getPackedPositionGroup(0L) + 22;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char methodKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    Object[] methodName = new Object[1];
                    decodeChars(methodLength, methodOffset, methodKey, methodName);
                    // The cached result is reused while the stamp is within 1895 of the current
                    // value. For example, with a stamp of 1000, a value of 2500 passes (2895 >=
                    // 2500) but a value of 3000 falls through to the full check.
                    if (stamp + 1895L >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        // This second field holds the result array that the full check stored
                        // earlier.
                        Object resultField = ReflectionCache.get(1688106394);
                        if (resultField == null) {
                            int length = (android.os.Process.myTid() >> 22) + 16;
                            int offset = TextUtils.getCapsMode("", 0, 0) + 536;
                            char key = (char) (11045 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            byte[] table = fieldNameTable;
                            byte start = (byte) -table[25];
                            byte stride = (byte) table[32];
                            Object[] name = new Object[1];
                            buildFieldName(start, stride, (byte) stride, name);
                            resultField = ReflectionCache.resolve(length, offset, key, 962137316, false, (String) name[0], null);
                        }
                        // Copies the first two ints of the cached result into a fresh three-slot
                        // array, so later code never writes into the stored array.
                        Object[] cached = (Object[]) ((Field) resultField).get(null);
                        result = new Object[]{new int[1], new int[1], new int[1]};
                        int first = ((int[]) cached[0])[0];
                        int second = ((int[]) cached[1])[0];
                        ((int[]) result[0])[0] = first;
                        ((int[]) result[1])[0] = second;
                        // The third slot is recomputed from this object's identity hash with a
                        // fixed bitwise mix, followed by the 13/17/5 xorshift.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = -170231861 + ~(identityHashCode | 0x23d190dc) * 216 + (0xf7ff90dc | inverted) * -216
                                + (~(inverted | 0x23d190dc) | 0xa00efb7) * 216 - 698768788;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) result[2])[0] = folded ^ folded << 5;
                        // Leaves the labeled block with result assigned; both ways out of the
                        // block set result before it is read at the comparison below.
                        break check;
                    }
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int hostLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 25;
                int hostOffset = 37 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char hostKey = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 24808);
                Object[] hostName = new Object[1];
                // Full check: decodes a class name and the name of a static no-argument method on
                // it, which must return a Context.
                decodeChars(hostLength, hostOffset, hostKey, hostName);
                Class<?> hostClass = Class.forName((String) hostName[0]);
                float pointLength = PointF.length(0.0F, 0.0F);
                int getterLength = 18 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                int getterOffset = KeyEvent.normalizeMetaState(0) + 63;
                char getterKey = (char) Color.argb(0, 0, 0, 0);
                Object[] getterName = new Object[1];
                decodeChars(getterLength, getterOffset, getterKey, getterName);
                Context context = (Context) hostClass.getMethod((String) getterName[0]).invoke(null, null);
                if (context != null) {
                    // ContextWrapper.getApplicationContext delegates to the base context, so a
                    // wrapper without one is treated as no context rather than called.
                    if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                        context = null;
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                int hashLength = KeyEvent.keyCodeFromString("") + 16;
                int hashOffset = 81 - (KeyEvent.getMaxKeyCode() >> 16);
                float pointLength1 = PointF.length(0.0F, 0.0F);
                char hashKey = (char) ((pointLength1 > 0.0F ? 1 : pointLength1 == 0.0F ? 0 : -1) + 45010);
                Object[] hashClassName = new Object[1];
                decodeChars(hashLength, hashOffset, hashKey, hashClassName);
                // Decodes a class and the name of a static method taking one Object, and calls it
                // with this to get an int that is passed to the checker.
                Class<?> hashClass = Class.forName((String) hashClassName[0]);
                int hashMethodLength = Drawable.resolveOpacity(0, 0) + 16;
                int hashMethodOffset = View.MeasureSpec.getMode(0) + 97;
                char hashMethodKey = (char) TextUtils.indexOf("", "", 0);
                Object[] hashMethodName = new Object[1];
                decodeChars(hashMethodLength, hashMethodOffset, hashMethodKey, hashMethodName);
                int hashValue = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                int length0 = (ViewConfiguration.getPressedStateDuration() >> 16) + 64;
                int offset0 = 113 - Color.green(0);
                char key0 = (char) (42020 - Gravity.getAbsoluteGravity(0, 0));
                // Fills 39 string entries, one per decodeChars call. Leaving out the platform-call
                // adjustments, their base offsets run from 113 up to 2481 in steps near 64 and
                // their lengths sit near 64, so the last entry ends at 2545, the size of
                // charTable.
                String[] entries = new String[39];
                Object[] part0 = new Object[1];
                // Each entry repeats the same pattern: a length, an offset and a key built from a
                // literal and a platform call, then one decode into a single-slot holder.
                decodeChars(length0, offset0, key0, part0);
                entries[0] = (String) part0[0];
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int length1 = 64 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int offset1 = 177 - KeyEvent.normalizeMetaState(0);
                char key1 = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 793);
                Object[] part1 = new Object[1];
                decodeChars(length1, offset1, key1, part1);
                entries[1] = (String) part1[0];
                int length2 = KeyEvent.keyCodeFromString("") + 64;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int offset2 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 240;
                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char key2 = (char) (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1);
                Object[] part2 = new Object[1];
                decodeChars(length2, offset2, key2, part2);
                entries[2] = (String) part2[0];
                int length3 = Color.argb(0, 0, 0, 0) + 64;
                int offset3 = TextUtils.lastIndexOf("", '0') + 306;
                char key3 = (char) KeyEvent.normalizeMetaState(0);
                Object[] part3 = new Object[1];
                decodeChars(length3, offset3, key3, part3);
                entries[3] = (String) part3[0];
                int length4 = Color.alpha(0) + 64;
                int offset4 = 369 - View.resolveSize(0, 0);
                char key4 = (char) (32442 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                Object[] part4 = new Object[1];
                decodeChars(length4, offset4, key4, part4);
                entries[4] = (String) part4[0];
                long uptimeMillis = SystemClock.uptimeMillis();
                int length5 = 65 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int offset5 = 433 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                char key5 = (char) (-1 - MotionEvent.axisFromString(""));
                Object[] part5 = new Object[1];
                decodeChars(length5, offset5, key5, part5);
                entries[5] = (String) part5[0];
                int length6 = 64 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int offset6 = ExpandableListView.getPackedPositionGroup(0L) + 497;
                float complexToFloat = TypedValue.complexToFloat(0);
                char key6 = (char) (9345 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                Object[] part6 = new Object[1];
                decodeChars(length6, offset6, key6, part6);
                entries[6] = (String) part6[0];
                int length7 = (ViewConfiguration.getEdgeSlop() >> 16) + 64;
                int offset7 = 561 - Gravity.getAbsoluteGravity(0, 0);
                char key7 = (char) (Color.argb(0, 0, 0, 0) + 29219);
                Object[] part7 = new Object[1];
                decodeChars(length7, offset7, key7, part7);
                entries[7] = (String) part7[0];
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int length8 = 65 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int offset8 = View.resolveSize(0, 0) + 625;
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                char key8 = (char) ((elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) - 1);
                Object[] part8 = new Object[1];
                decodeChars(length8, offset8, key8, part8);
                entries[8] = (String) part8[0];
                long uptimeMillis1 = SystemClock.uptimeMillis();
                int length9 = (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) + 63;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int offset9 = 690 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                char key9 = (char) (-1 - TextUtils.indexOf("", '0', 0));
                Object[] part9 = new Object[1];
                decodeChars(length9, offset9, key9, part9);
                entries[9] = (String) part9[0];
                int length10 = TextUtils.getOffsetBefore("", 0) + 64;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset10 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 752;
                char key10 = (char) (View.resolveSize(0, 0) + 1016);
                Object[] part10 = new Object[1];
                decodeChars(length10, offset10, key10, part10);
                entries[10] = (String) part10[0];
                long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                int length11 = (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 63;
                int offset11 = (KeyEvent.getMaxKeyCode() >> 16) + 817;
                char key11 = (char) (14099 - KeyEvent.getDeadChar(0, 0));
                Object[] part11 = new Object[1];
                decodeChars(length11, offset11, key11, part11);
                entries[11] = (String) part11[0];
                int length12 = TextUtils.indexOf("", '0', 0) + 65;
                int offset12 = TextUtils.indexOf("", '0') + 882;
                char key12 = (char) (51621 - TextUtils.indexOf("", ""));
                Object[] part12 = new Object[1];
                decodeChars(length12, offset12, key12, part12);
                entries[12] = (String) part12[0];
                int length13 = 63 - TextUtils.indexOf("", '0', 0);
                int offset13 = AndroidCharacter.getMirror('0') + 897;
                char key13 = (char) (46124 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                Object[] part13 = new Object[1];
                decodeChars(length13, offset13, key13, part13);
                entries[13] = (String) part13[0];
                int length14 = (android.os.Process.myPid() >> 22) + 64;
                int offset14 = 1009 - KeyEvent.keyCodeFromString("");
                char key14 = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                Object[] part14 = new Object[1];
                decodeChars(length14, offset14, key14, part14);
                entries[14] = (String) part14[0];
                int length15 = ExpandableListView.getPackedPositionChild(0L) + 65;
                int offset15 = ExpandableListView.getPackedPositionType(0L) + 1073;
                char key15 = (char) KeyEvent.keyCodeFromString("");
                Object[] part15 = new Object[1];
                decodeChars(length15, offset15, key15, part15);
                entries[15] = (String) part15[0];
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                int length16 = (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1) + 63;
                int offset16 = 1137 - (ViewConfiguration.getScrollBarSize() >> 8);
                char key16 = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] part16 = new Object[1];
                decodeChars(length16, offset16, key16, part16);
                entries[16] = (String) part16[0];
                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                int length17 = 65 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1);
                int offset17 = 1201 - KeyEvent.normalizeMetaState(0);
                float maxVolume = AudioTrack.getMaxVolume();
                char key17 = (char) (52715 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                Object[] part17 = new Object[1];
                decodeChars(length17, offset17, key17, part17);
                entries[17] = (String) part17[0];
                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                int length18 = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 64;
                int offset18 = -16775951 - Color.rgb(0, 0, 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char key18 = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                Object[] part18 = new Object[1];
                decodeChars(length18, offset18, key18, part18);
                entries[18] = (String) part18[0];
                long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                int length19 = 64 - (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1);
                float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int offset19 = 1329 - (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1);
                char key19 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] part19 = new Object[1];
                decodeChars(length19, offset19, key19, part19);
                entries[19] = (String) part19[0];
                int length20 = 64 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                int offset20 = ExpandableListView.getPackedPositionGroup(0L) + 1393;
                char key20 = (char) (Color.red(0) + 24344);
                Object[] part20 = new Object[1];
                decodeChars(length20, offset20, key20, part20);
                entries[20] = (String) part20[0];
                int length21 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 64;
                int offset21 = TextUtils.indexOf("", "") + 1457;
                char key21 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] part21 = new Object[1];
                decodeChars(length21, offset21, key21, part21);
                entries[21] = (String) part21[0];
                int length22 = (ViewConfiguration.getPressedStateDuration() >> 16) + 64;
                int offset22 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1521;
                char key22 = (char) (View.resolveSizeAndState(0, 0, 0) + 1061);
                Object[] part22 = new Object[1];
                decodeChars(length22, offset22, key22, part22);
                entries[22] = (String) part22[0];
                int length23 = 63 - TextUtils.lastIndexOf("", '0', 0, 0);
                int offset23 = 304 - TextUtils.lastIndexOf("", '0', 0);
                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                char key23 = (char) (1 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1));
                Object[] part23 = new Object[1];
                decodeChars(length23, offset23, key23, part23);
                entries[23] = (String) part23[0];
                int length24 = ExpandableListView.getPackedPositionType(0L) + 64;
                int offset24 = 1585 - (KeyEvent.getMaxKeyCode() >> 16);
                char key24 = (char) (53698 - View.MeasureSpec.getMode(0));
                Object[] part24 = new Object[1];
                decodeChars(length24, offset24, key24, part24);
                entries[24] = (String) part24[0];
                int length25 = 64 - Color.red(0);
                int offset25 = 1697 - AndroidCharacter.getMirror('0');
                char key25 = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                Object[] part25 = new Object[1];
                decodeChars(length25, offset25, key25, part25);
                entries[25] = (String) part25[0];
                int length26 = Color.green(0) + 64;
                int offset26 = 1713 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                char key26 = (char) (android.os.Process.myTid() >> 22);
                Object[] part26 = new Object[1];
                decodeChars(length26, offset26, key26, part26);
                entries[26] = (String) part26[0];
                int length27 = KeyEvent.getDeadChar(0, 0) + 64;
                int offset27 = Color.red(0) + 1777;
                char key27 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] part27 = new Object[1];
                decodeChars(length27, offset27, key27, part27);
                entries[27] = (String) part27[0];
                int length28 = 64 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int offset28 = 1840 - android.os.Process.getGidForName("");
                float complexToFraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char key28 = (char) (complexToFraction3 > 0.0F ? 1 : complexToFraction3 == 0.0F ? 0 : -1);
                Object[] part28 = new Object[1];
                decodeChars(length28, offset28, key28, part28);
                entries[28] = (String) part28[0];
                int length29 = (android.os.Process.myTid() >> 22) + 64;
                int offset29 = 1905 - TextUtils.getCapsMode("", 0, 0);
                char key29 = (char) (48 - AndroidCharacter.getMirror('0'));
                Object[] part29 = new Object[1];
                decodeChars(length29, offset29, key29, part29);
                entries[29] = (String) part29[0];
                double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int length30 = (convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1) + 64;
                int offset30 = View.MeasureSpec.makeMeasureSpec(0, 0) + 1969;
                char key30 = (char) (53622 - Color.alpha(0));
                Object[] part30 = new Object[1];
                decodeChars(length30, offset30, key30, part30);
                entries[30] = (String) part30[0];
                int length31 = 64 - View.MeasureSpec.makeMeasureSpec(0, 0);
                int offset31 = View.MeasureSpec.getSize(0) + 2033;
                char key31 = (char) (Color.blue(0) + 22122);
                Object[] part31 = new Object[1];
                decodeChars(length31, offset31, key31, part31);
                entries[31] = (String) part31[0];
                int length32 = (ViewConfiguration.getScrollBarSize() >> 8) + 64;
                int offset32 = View.MeasureSpec.makeMeasureSpec(0, 0) + 2097;
                char key32 = (char) (Color.green(0) + 8842);
                Object[] part32 = new Object[1];
                decodeChars(length32, offset32, key32, part32);
                entries[32] = (String) part32[0];
                int length33 = ExpandableListView.getPackedPositionChild(0L) + 65;
                int offset33 = 2161 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                char key33 = (char) (56619 - (ViewConfiguration.getTapTimeout() >> 16));
                Object[] part33 = new Object[1];
                decodeChars(length33, offset33, key33, part33);
                entries[33] = (String) part33[0];
                long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                int length34 = 65 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
                int offset34 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2225;
                char key34 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] part34 = new Object[1];
                decodeChars(length34, offset34, key34, part34);
                entries[34] = (String) part34[0];
                int length35 = 64 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int offset35 = Color.alpha(0) + 2289;
                long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                char key35 = (char) (1 - (elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1));
                Object[] part35 = new Object[1];
                decodeChars(length35, offset35, key35, part35);
                entries[35] = (String) part35[0];
                int length36 = 63 - android.os.Process.getGidForName("");
                float minVolume = AudioTrack.getMinVolume();
                int offset36 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2353;
                char key36 = (char) (android.os.Process.myTid() >> 22);
                Object[] part36 = new Object[1];
                decodeChars(length36, offset36, key36, part36);
                entries[36] = (String) part36[0];
                float complexToFraction4 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int length37 = 64 - (complexToFraction4 > 0.0F ? 1 : complexToFraction4 == 0.0F ? 0 : -1);
                int offset37 = KeyEvent.keyCodeFromString("") + 2417;
                char key37 = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 15236);
                Object[] part37 = new Object[1];
                decodeChars(length37, offset37, key37, part37);
                entries[37] = (String) part37[0];
                int length38 = 64 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int offset38 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2481;
                char key38 = (char) (58369 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                Object[] part38 = new Object[1];
                decodeChars(length38, offset38, key38, part38);
                entries[38] = (String) part38[0];
                String[] entryList = entries;
                // Steps the flow counters once before the checker call.
                int entryStep = flowCounter + 35;
                flowParity = entryStep % 128;
                int entryParity = entryStep % 2;
                try {
                    // The arguments are the Context (possibly null), the 39 entries, the hash
                    // value, 1 and a fixed int, in the order of paramTypes below.
                    Object[] args = new Object[5];
                    args[4] = -698768788;
                    args[3] = 1;
                    args[2] = hashValue;
                    args[1] = entryList;
                    args[0] = context;
                    Object[] invokeArgs = args;
                    byte[] table = classNameTable;
                    // The checker class name and method name both come from buildClassName, seeded
                    // by entries 14 and 8 of classNameTable.
                    byte start = (byte) table[14];
                    byte stride = (byte) start;
                    Object[] className = new Object[1];
                    buildClassName(start, stride, (byte) stride, className);
                    Class<?> checkerClass = Class.forName((String) className[0]);
                    byte methodStart = (byte) -table[8];
                    byte methodStride = (byte) methodStart;
                    Object[] methodName = new Object[1];
                    buildClassName(methodStart, methodStride, (byte) methodStride, methodName);
                    String checkerMethod = (String) methodName[0];
                    Class[] paramTypes = new Class[5];
                    char contextKey = (char) (19697 - (ViewConfiguration.getTapTimeout() >> 16));
                    int contextLength = 23 - View.resolveSizeAndState(0, 0, 0);
                    int contextOffset = ViewConfiguration.getFadingEdgeLength() >> 16;
                    Object[] contextName = new Object[1];
                    // Only the first parameter type is decoded, from secondaryCharTable; the
                    // remaining four are fixed as String[] and three ints.
                    decodeSecondaryChars(contextKey, contextLength, contextOffset, contextName);
                    paramTypes[0] = Class.forName((String) contextName[0]);
                    paramTypes[1] = String[].class;
                    paramTypes[2] = int.class;
                    paramTypes[3] = int.class;
                    paramTypes[4] = int.class;
                    // The checker returns an Object[] whose slots 0 to 2 each hold an int[1]; only
                    // that shape is read later.
                    result = (Object[]) checkerClass.getMethod(checkerMethod, paramTypes).invoke(null, invokeArgs);
                } catch (Throwable e) {
                    // Unwraps InvocationTargetException so the checker's own exception propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkSecond = ((int[]) result[1])[0];
                int checkFirst = ((int[]) result[0])[0];
                // The result and a new stamp are stored only when a Context was found, so without
                // one every call repeats the full check.
                if (context != null) {
                    Object resultField = ReflectionCache.get(1688106394);
                    if (resultField == null) {
                        int length = KeyEvent.normalizeMetaState(0) + 16;
                        int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 536;
                        long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
                        char key = (char) (11046 - (elapsedCpuTime3 < 0L ? -1 : elapsedCpuTime3 == 0L ? 0 : 1));
                        byte[] table = fieldNameTable;
                        byte start = (byte) -table[25];
                        byte stride = (byte) table[32];
                        Object[] name = new Object[1];
                        buildFieldName(start, stride, (byte) stride, name);
                        resultField = ReflectionCache.resolve(length, offset, key, 962137316, false, (String) name[0], null);
                    }
                    ((Field) resultField).set(null, result);
                    long now;
                    try {
                        // Decodes the same clock class and method names as the cache test and
                        // reads the current value to use as the new stamp.
                        int clockLength = 22 - View.getDefaultSize(0, 0);
                        int clockOffset = Color.rgb(0, 0, 0) + 16777216;
                        char clockKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] clockName = new Object[1];
                        decodeChars(clockLength, clockOffset, clockKey, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        int nowLength = 15 - Color.green(0);
                        int nowOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 22;
                        char nowKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] nowName = new Object[1];
                        decodeChars(nowLength, nowOffset, nowKey, nowName);
                        now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        // Any failure while reading the clock becomes a bare RuntimeException,
                        // with no cause attached.
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object storedStampField = ReflectionCache.get(-596690653);
                    if (storedStampField == null) {
                        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                        int length = (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) + 15;
                        int offset = KeyEvent.keyCodeFromString("") + 536;
                        char key = (char) (11045 - Color.argb(0, 0, 0, 0));
                        byte[] table = fieldNameTable;
                        byte start = (byte) table[32];
                        byte stride = (byte) -table[25];
                        Object[] name = new Object[1];
                        buildFieldName(start, stride, (byte) stride, name);
                        storedStampField = ReflectionCache.resolve(length, offset, key, -2119679907, false, (String) name[0], null);
                    }
                    ((Field) storedStampField).set(null, boxedNow);
                }
            }
            Object secondRef;
            // Both branches below take the first two ints from result, however result was
            // obtained.
            Object secondCopy = secondRef = result[1];
            int second = ((int[]) secondRef)[0];
            Object firstRef;
            Object firstCopy = firstRef = result[0];
            int first = ((int[]) firstRef)[0];
            // The check passes only when the first two ints match; then a fresh three-slot array
            // is filled from them and from the identity-hash mix, and the method returns 1.
            if (first == second) {
                Object[] next = {new int[1], new int[1], new int[1]};
                int seed = ((int[]) result[2])[0];
                int firstValue = ((int[]) firstCopy)[0];
                int secondValue = ((int[]) secondCopy)[0];
                ((int[]) next[0])[0] = firstValue;
                ((int[]) next[1])[0] = secondValue;
                int identityHashCode = System.identityHashCode(this);
                int inverted = ~identityHashCode;
                int mixed = seed + (-1674768755 + (~(0xfba14344 | inverted) | 0x103c0b) * -108
                        + (~(inverted | 0x32313d4f) | (~(0xcdcec2b0 | identityHashCode) | 0xc9804200)) * 54
                        + (identityHashCode | 0xc9804200) * 54);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[2])[0] = folded ^ folded << 5;
                return 1;
            }
            // When the ints differ, (first - 1) * first is a product of two consecutive ints and
            // stays even under overflow, so the remainder is 0 and the division throws
            // ArithmeticException before makeText runs. For example, with first = 3 the divisor is
            // 6 % 2 = 0.
            Toast.makeText(null, first / ((first - 1) * first % 2), 0).show();
            Object[] next = {new int[1], new int[1], new int[1]};
            int seed = ((int[]) result[2])[0];
            int firstValue = ((int[]) result[0])[0];
            int secondValue = ((int[]) result[1])[0];
            ((int[]) next[0])[0] = firstValue;
            ((int[]) next[1])[0] = secondValue;
            int identityHashCode = System.identityHashCode(this);
            int mixed = seed + (1731043950 + (~(0xffff7f5b | ~identityHashCode) | 0xd22e0010) * -591
                    + (identityHashCode | 0xffff7f5b) * 591);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) next[2])[0] = folded ^ folded << 5;
            return 1;
        } catch (Throwable undeclared) {
            // Checked and unchecked exceptions from every step above leave the method unchanged,
            // through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    // Called once from the static block and sets charTable and longKey together.
    static void initCharTable() {
        try {
            char[] cArr = new char[2545];
            // Wraps the literal's ISO-8859-1 bytes and views them as chars in ByteBuffer's default
            // big-endian order, two bytes per char, then copies 2545 of them; a buffer with fewer
            // chars throws BufferUnderflowException, which is passed on through sneakyThrow.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 2545);
            charTable = cArr;
            longKey = -6682771811300140696L;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static String buildMethodName(short start, short stride, byte count) {
        // Builds 1 - 2 * count bytes, starting at 115 - start and adding one table delta per
        // further byte. Every call in this class passes a count of 0, so the result is one
        // character and the loop returns at position 0.
        int value = 115 - start;
        // The first table index read is 3 - 2 * stride + 1, because index is incremented before
        // the first delta is added.
        int index = 3 - stride * 2;
        int doubled = count * 2;
        byte[] table = methodNameTable;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        // methodNameTable is a final non-null array, so only the else branch runs.
        if (table == null) {
            value = last + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The hibyte form of the String constructor maps each byte b to the char b & 0xff,
                // so the result is the bytes read as Latin-1.
                return new String(bytes, 0);
            }
            value += table[index];
            position = next;
        }
    }

    // Builds a name of lengthSeed * 26 + 5 bytes, starting at valueSeed * 54 + 65. Each following
    // byte subtracts the table entry at the next index and adds 2, starting after index 7 -
    // indexSeed * 4. For example, a lengthSeed of 1 gives 31 bytes.
    private static void buildFieldName(short lengthSeed, short valueSeed, byte indexSeed, Object[] out) {
        int index = 7 - indexSeed * 4;
        int count = lengthSeed * 26 + 5;
        int value = valueSeed * 54 + 65;
        byte[] table = fieldNameTable;
        byte[] bytes = new byte[count];
        int position;
        if (table == null) {
            value = value + -index + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            index++;
            bytes[position] = (byte) value;
            // Stops once count bytes are written; because the first byte is always written before
            // this test, a count of 0 or less would index past the end of the array.
            if (next == count) {
                out[0] = new String(bytes, 0);
                return;
            }
            // Here a table entry of 2 would repeat the previous byte, and each unit above 2 lowers
            // the next byte by one.
            value = value + -table[index] + 2;
            position = next;
        }
    }

    // Builds 48 - 28 * lengthSeed bytes; the first is 111 - 38 * valueSeed, and each later one is
    // the previous byte minus a table entry minus 6. Table indexes start at indexSeed * 47 + 4.
    // For example, a seed of 1 gives 20 bytes.
    private static void buildClassName(byte indexSeed, short valueSeed, int lengthSeed, Object[] out) {
        byte[] table = classNameTable;
        int value = 111 - valueSeed * 38;
        int scaled = lengthSeed * 28;
        int current = indexSeed * 47 + 4;
        byte[] bytes = new byte[48 - scaled];
        int last = 47 - scaled;
        build: {
            int cursor;
            int delta;
            int position;
            // classNameTable is final and non-null, so the else branch writes the first byte and
            // reads the first delta before the loop.
            if (table == null) {
                cursor = current;
                delta = last;
                position = 0;
            } else {
                position = 0;
                bytes[position] = (byte) value;
                if (position == last) {
                    break build;
                }
                position++;
                delta = table[current];
                cursor = current;
                current = value;
            }
            while (true) {
                cursor++;
                // Subtracts the delta read on the previous step, so a table entry of 0 still
                // lowers each byte by 6.
                current = current + -delta - 6;
                bytes[position] = (byte) current;
                if (position == last) {
                    break;
                }
                position++;
                delta = table[cursor];
            }
        }
        // Read through the hibyte String constructor, as in the other builders.
        out[0] = new String(bytes, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked at runtime, so the original throwable is
        // rethrown as is; the RuntimeException return type lets callers write throw sneakyThrow(e)
        // so the compiler sees the statement end the method.
        throw (T) thrown;
    }
}
