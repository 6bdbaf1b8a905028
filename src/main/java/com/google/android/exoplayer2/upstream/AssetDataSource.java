package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import runtime.ByteCursor;
import runtime.CipherCursor;
import runtime.ReflectionCache;
import runtime.StringDecodeState;

/**
 * A {@link DataSource} for reading data from a local asset.
 */
public final class AssetDataSource extends BaseDataSource {

    /**
     * Signals that an {@link IOException} occurred whilst reading from an asset.
     */
    public static final class AssetDataSourceException extends IOException {

        /**
         * Keeps the underlying IOException as the cause, so callers can still inspect the stream,
         * skip or end-of-file failure behind it.
         */
        public AssetDataSourceException(IOException cause) {
            super(cause);
        }

    }

    /**
     * Fetched once from the context in the constructor and reused by every open on this instance.
     */
    private final AssetManager assetManager;

    /**
     * Set at the start of open and cleared first thing in close, so getUri reports the last opened
     * URI only until close.
     */
    private Uri uri;
    /**
     * Owned from open until close: read pulls bytes from it, and close releases it and sets it
     * back to null.
     */
    private InputStream inputStream;
    /**
     * Becomes true only after open finishes without error, so close calls transferEnded once for
     * each transfer that transferStarted announced.
     */
    private boolean opened;

    /**
     * Bytes still allowed to be read. -1 means the length is unknown and reads are not capped, 0
     * makes read return -1 at once, and any other value shrinks with each successful read.
     */
    private long bytesRemaining;

    public AssetDataSource(Context context) {
        // Passes false as BaseDataSource's isNetwork flag, since assets are read from the local
        // package.
        super(false);
        // getAssets gives the AssetManager for the context's package; the context itself is not
        // kept.
        assetManager = context.getAssets();
    }

    /**
     * Opens the asset named by dataSpec.uri and returns how many bytes may be read, or -1 when
     * that is unknown. Any IOException along the way is wrapped in AssetDataSourceException, and
     * other throwables leave through rethrow unchanged. The order is transferInitializing, then
     * open the stream, skip, and only then transferStarted, so listeners never see a started
     * transfer for a stream that failed to open or to seek.
     */
    @Override
    public final long open(DataSpec dataSpec) throws AssetDataSourceException {
        // This outer try hands every throwable that is not an IOException, including checked ones
        // from the reflective call, to rethrow unchanged.
        try {
            int unused = 2 % 2;
            // Advances the shared counter pair: stateCounter becomes (stateToggle + 119) mod 128.
            // After class setup stateToggle is 87, so the first open computes 206 mod 128 = 78,
            // with parity 0.
            int next = stateToggle + 119;
            stateCounter = next % 128;
            int parity = next % 2;
            try {
                // Stored before the path checks, so the URI is kept even when a later step throws;
                // close clears it again.
                uri = dataSpec.uri;
                // A URI without a path fails here with the checkNotNull exception instead of a
                // later null dereference.
                String path = Assertions.checkNotNull(uri.getPath());
                if (parity != 0) {
                    int trap = 98 / 0;
                }
                // The prefix is 15 characters long, so "/android_asset/video/clip.mp4" becomes
                // "video/clip.mp4", a name relative to the asset root.
                if (path.startsWith("/android_asset/")) {
                    path = path.substring(15);
                } else {
                    // Same counter step as above, this time writing stateToggle; its parity only
                    // picks between the two ways of testing for the leading slash.
                    int step = stateCounter + 77;
                    stateToggle = step % 128;
                    int stepParity = step % 2;
                    boolean rooted;
                    if (stepParity == 0) {
                        Object[] args = new Object[0];
                        args[0] = "/";
                        Class[] types = new Class[1];
                        types[1] = String.class;
                        rooted = (Boolean) String.class.getMethod("startsWith", types).invoke(path, args);
                    } else {
                        rooted = path.startsWith("/");
                    }
                    // A single leading slash is dropped, so "/clip.mp4" becomes "clip.mp4". A path
                    // without one is used unchanged, and at most one slash is removed.
                    if (rooted) {
                        int strip = stateCounter + 89;
                        stateToggle = strip % 128;
                        int stripParity = strip % 2;
                        path = path.substring(1);
                    }
                }
                // Called before the stream is opened, so listeners learn about the transfer even
                // if opening fails.
                transferInitializing(dataSpec);
                // Local copy of the field, placed in the argument array below.
                AssetManager assetManager = this.assetManager;
                InputStream stream;
                try {
                    // The stream comes from a static method taking the asset manager and the asset
                    // name. On a cache miss its class is loaded through ReflectionCache.loadClass,
                    // with arguments built from the signs of platform values, and the Method is
                    // stored under the same id, so later opens skip the lookup.
                    Object[] args = {assetManager, path};
                    Object method = ReflectionCache.methods.get(-899035600);
                    if (method == null) {
                        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass(quartSec > 0.0 ? 1
                                : quartSec == 0.0 ? 0 : -1,
                                (char) (4045 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                                18 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                .getMethod("", AssetManager.class, String.class);
                        ReflectionCache.methods.put(-899035600, method);
                    }
                    stream = (InputStream) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Assigned before skipping, so close can still release the stream when the skip
                // below fails.
                inputStream = stream;
                // Only one skip call is made, and a short result means the asset is too short.
                // Asking for position 1000 in a 600-byte asset skips 600 and throws EOFException.
                long skipped = stream.skip(dataSpec.position);
                if (skipped < dataSpec.position) {
                    throw new EOFException();
                }
                // An explicit length from the DataSpec is used as given and not checked against
                // the asset size; an asset that is too short shows up later as an EOFException in
                // read.
                if (dataSpec.length != -1L) {
                    bytesRemaining = dataSpec.length;
                } else {
                    // With no requested length, the byte count the stream reports as available
                    // after the skip becomes the remaining length.
                    bytesRemaining = inputStream.available();
                    if (bytesRemaining == Integer.MAX_VALUE) {
                        // An available() of Integer.MAX_VALUE is treated as an unknown length.
                        bytesRemaining = -1L;
                    }
                }
            } catch (IOException e) {
                // Wraps stream, skip and end-of-file failures; anything else thrown in the block
                // is passed on by the outer catch.
                throw new AssetDataSourceException(e);
            }

            // Reached only when every earlier step succeeded, so opened marks a transfer that
            // close must end.
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        } catch (Throwable thrown) {
            // rethrow throws the original throwable unchanged; the throw keyword here only
            // satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * Copies up to readLength bytes into buffer at offset and returns the count, or -1 at end of
     * input. Reads are capped by bytesRemaining when it is known, and each successful read is
     * reported through bytesTransferred.
     */
    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws AssetDataSourceException {
        int unused = 2 % 2;
        // Advances stateCounter to (stateToggle + 59) mod 128; the value only picks parities later
        // in this call.
        int next = stateToggle + 59;
        int counter = next % 128;
        stateCounter = counter;
        int parity = next % 2;
        // A request for zero bytes returns before the stream or bytesRemaining is touched.
        if (readLength == 0) {
            counter += 63;
            stateToggle = counter % 128;
            if (counter % 2 == 0) {
                return 1;
            }
            return 0;
        }
        // Local copy for the checks below; the field is read again after the stream read, when it
        // is updated.
        long bytesRemaining = this.bytesRemaining;
        // Once a known length has been read in full, the stream is not touched again and -1 is
        // returned.
        if (bytesRemaining == 0L) {
            return -1;
        }

        int bytesRead;
        try {
            // With an unknown length the whole request is passed on; otherwise the smaller of the
            // two is used, so 300 bytes left and a 4096-byte request reads at most 300. The cast
            // to int cannot overflow, because the minimum never exceeds readLength.
            int bytesToRead = bytesRemaining == -1L ? readLength
                    : (int) Math.min(bytesRemaining, readLength);
            // castNonNull only serves null checking; inputStream stays null until open has run.
            bytesRead = Util.castNonNull(inputStream).read(buffer, offset, bytesToRead);
        } catch (IOException e) {
            throw new AssetDataSourceException(e);
        }

        // The stream has ended. If a length was promised, the asset is shorter than expected and
        // an EOFException is raised; with an unknown length this is the normal end of input.
        if (bytesRead == -1) {
            if (this.bytesRemaining != -1L) {
                // The asset must have ended unexpectedly.
                throw new AssetDataSourceException(new EOFException());
            }
            return -1;
        }

        // Unknown length stays -1; otherwise the count shrinks by the bytes just read, so 300 left
        // minus 120 read leaves 180.
        long remaining = this.bytesRemaining;
        if (remaining != -1L) {
            int step = stateToggle + 103;
            stateCounter = step % 128;
            int stepParity = step % 2;
            this.bytesRemaining = remaining - bytesRead;
        }
        // Tells the BaseDataSource listeners how many bytes this call delivered, after
        // bytesRemaining has been updated.
        bytesTransferred(bytesRead);
        return bytesRead;
    }

    /**
     * Returns the URI stored by the last open, or null after close or before any open; the counter
     * steps around it only change the shared pair.
     */
    @Override
    public final Uri getUri() {
        int unused = 2 % 2;
        int next = stateToggle + 41;
        int counter = stateCounter = next % 128;
        int parity = next % 2;
        Uri uri = this.uri;
        int step = counter + 81;
        stateToggle = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return uri;
    }

    /**
     * Releases the stream and ends the transfer. Cleanup runs on both paths: if closing the stream
     * fails, the catch block still clears inputStream and calls transferEnded before rethrowing,
     * and if it succeeds the same steps run after the try. Because opened is cleared first,
     * calling close twice, or after a failed open, does not call transferEnded again.
     */
    @Override
    public final void close() throws AssetDataSourceException {
        int unused = 2 % 2;
        // Cleared before closing, so getUri returns null even if closing the stream throws.
        uri = null;
        try {
            try {
                InputStream inputStream = this.inputStream;
                if (inputStream != null) {
                    inputStream.close();
                    int step = stateToggle + 117;
                    stateCounter = step % 128;
                    int stepParity = step % 2;
                }
            } catch (IOException e) {
                // A failure to close is wrapped, but the outer catch still finishes cleanup before
                // the exception propagates.
                throw new AssetDataSourceException(e);
            }
        } catch (Throwable e) {
            // Failure path: the field is dropped anyway, so a later close does not try the same
            // stream again.
            this.inputStream = null;
            if (opened) {
                // Cleared before transferEnded, so the transfer is ended only once even if close
                // is called again.
                opened = false;
                transferEnded();
                int step = stateToggle + 53;
                stateCounter = step % 128;
                int stepParity = step % 2;
            }
            throw e;
        }
        // Normal path after a successful close; mirrors the cleanup in the catch block above.
        this.inputStream = null;
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    /**
     * Key for decodeChars. Like cipherIntKey and cipherLongKey, it is set in initKeys and XORed
     * with the same long constant before it enters each output character.
     */
    private static char cipherMask;
    /**
     * Source bytes for decodeBytes, set by initKeys; when it is null, decodeBytes reads shortTable
     * instead.
     */
    private static byte[] byteTable;
    /**
     * Passed with lengthKey to the length helper in decodeBytes, and added, after XOR with a
     * constant, to a length read from the tables.
     */
    private static int byteTableKey;
    /**
     * Passed to the helper that produces the first character in decodeBytes.
     */
    private static int byteTableSeed;
    /**
     * Read by decodeBytes only when byteTable is null; nothing in this class assigns it.
     */
    private static short[] shortTable;
    /**
     * After XOR with the decodeBytes constant, shifts the start index into byteTable or
     * shortTable.
     */
    private static int tableOffset;
    private static int cipherIntKey;
    private static long cipherLongKey;
    /**
     * Read by decodeMethodName; its length also serves as a name base in decodeChars.
     */
    private static final byte[] methodNameTable = {};
    /**
     * Set to 103 in the static block. The decoders take its low bits as bases for
     * decodeMethodName: 103 & 0x1f is 7, 103 & 0xb is 3 and 103 & 1 is 1.
     */
    private static final int methodNameSeed;
    /**
     * decodeCounter and decodeToggle are the decoders' own counter pair, advanced like
     * stateCounter and stateToggle and kept in 0..127.
     */
    private static int decodeCounter;
    private static int decodeToggle;
    /**
     * Read by decodeTableName; element 28 supplies the base, index and length when the check
     * helper's name is built.
     */
    private static final byte[] classNameTable;
    private static final int classNameSeed;
    /**
     * Shared by the instance methods and verifyContext. Each step adds a constant to one of the
     * pair and stores the sum mod 128 in the other, so both stay in 0..127 and only their parity
     * changes which branch runs.
     */
    private static int stateCounter;
    private static int stateToggle;
    /**
     * Mixed with a constant to seed StringDecodeState.unpack, and passed unchanged to the
     * per-character helper in decodeString.
     */
    private static long stringKey;

    static {
        // The counters are set before initKeys runs. When the block ends, stateCounter is 0 and
        // stateToggle is (0 + 87) mod 128 = 87.
        methodNameSeed = 103;
        decodeCounter = 0;
        decodeToggle = 1;
        classNameTable = new byte[]{};
        classNameSeed = 135;
        stateCounter = 0;
        stateToggle = 1;
        initKeys();
        stringKey = 1599313436239005182L;
        int next = stateCounter + 87;
        stateToggle = next % 128;
        int parity = next % 2;
    }

    /**
     * Decodes a string from the byte table (or the short table) into {@code out[0]}.
     */
    private static void decodeBytes(int seed, byte mask, int lengthKey, int offset, short shift, Object[] out) {
        // Produces a string of count characters. count comes from a helper or, when the helper
        // returns -1, from a length entry in byteTable or shortTable. The first character comes
        // from another helper, and each later one adds a masked, shifted table value to the
        // previous character, reading the table backwards. Every exception, including checked ones
        // from the helpers, leaves through rethrow.
        try {
            int unused = 2 % 2;
            // The cursor carries the table index, the current and previous characters and the
            // running count between this method and the first-character helper.
            ByteCursor cursor = new ByteCursor();
            StringBuilder builder = new StringBuilder();
            // Read once, so the helper call below sees a single value of the key.
            int tableKey = byteTableKey;
            int count;
            try {
                // The length helper is cached under 1647517600 and takes lengthKey and
                // byteTableKey; its name comes from decodeMethodName with base 9.
                Object[] args = {lengthKey, tableKey};
                Object method = ReflectionCache.methods.get(1647517600);
                if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass(1520 - ImageFormat.getBitsPerPixel(0),
                            (char) (TextUtils.getTrimmedLength("") + 12138),
                            10 - android.os.Process.getGidForName(""));
                    byte zero = (byte) 0;
                    method = type.getMethod(decodeMethodName((byte) 9, zero, (byte) zero), int.class, int.class);
                    ReflectionCache.methods.put(1647517600, method);
                }
                count = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A result of -1 means the length is stored in a table; any other value is used
            // directly as the character count.
            boolean fromTable = count == -1;
            if (fromTable) {
                int next = decodeToggle + 45;
                int counter = next % 128;
                decodeCounter = counter;
                byte[] table;
                decode:
                {
                    if (next % 2 != 0) {
                        table = byteTable;
                        int trap = 30 / 0;
                        // A null byteTable leaves the labelled block early, and the length is then
                        // read from shortTable in the else branch below.
                        if (table == null) {
                            break decode;
                        }
                    } else {
                        table = byteTable;
                        if (table == null) {
                            break decode;
                        }
                    }
                    counter += 79;
                    decodeToggle = counter % 128;
                    int length;
                    byte[] copy;
                    if (counter % 2 == 0) {
                        length = table.length;
                        copy = new byte[length];
                    } else {
                        length = table.length;
                        copy = new byte[length];
                    }
                    // Builds a copy of byteTable with each byte passed through the single-byte
                    // helper cached under 1621267346.
                    restart:
                    while (true) {
                        for (int position = 0; position < length; position++) {
                            int step = decodeToggle + 109;
                            decodeCounter = step % 128;
                            if (step % 2 != 0) {
                                byte raw = table[position];
                                byte decodedByte;
                                try {
                                    Object[] args = {(int) raw};
                                    Object method = ReflectionCache.methods.get(1621267346);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0) + 894,
                                                (char) (View.MeasureSpec.getSize(0) + 21751),
                                                19 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                        byte base = (byte) (methodNameSeed & 0x1f);
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeMethodName(base, zero, (byte) zero), int.class);
                                        ReflectionCache.methods.put(1621267346, method);
                                    }
                                    decodedByte = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                copy[position] = decodedByte;
                                continue restart;
                            }
                            // Each raw byte is widened to int for the helper, and the byte it
                            // returns is stored at the same position of the copy.
                            byte raw = table[position];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.methods.get(1621267346);
                                if (method == null) {
                                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class type = (Class) ReflectionCache.loadClass(895 - (actionTimeout < 0L ? -1
                                            : actionTimeout == 0L ? 0 : 1),
                                            (char) (21751 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 20);
                                    byte base = (byte) (methodNameSeed & 0x1f);
                                    byte zero = (byte) 0;
                                    method = type.getMethod(decodeMethodName(base, zero, (byte) zero), int.class);
                                    ReflectionCache.methods.put(1621267346, method);
                                }
                                decodedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            copy[position] = decodedByte;
                        }
                        table = copy;
                        break;
                    }
                }
                // Length from byteTable: the helper cached under 1647517600 maps offset and
                // tableOffset to a table position. The byte there, XORed with the long constant,
                // plus byteTableKey XORed the same way, is truncated to a byte, so this count lies
                // in -128..127.
                if (table != null) {
                    int step = decodeCounter + 15;
                    decodeToggle = step % 128;
                    int stepParity = step % 2;
                    byte[] rawTable = byteTable;
                    int offsetKey = tableOffset;
                    int position;
                    try {
                        Object[] args = {offset, offsetKey};
                        Object method = ReflectionCache.methods.get(1647517600);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(1521
                                    - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 12139),
                                    10 - TextUtils.indexOf("", '0', 0, 0));
                            byte zero = (byte) 0;
                            method = type.getMethod(decodeMethodName((byte) 9, zero, (byte) zero), int.class, int.class);
                            ReflectionCache.methods.put(1647517600, method);
                        }
                        position = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    count = (byte) ((byte) (int) (rawTable[position] ^ 0x5b864ffbc5044504L)
                            + (int) (byteTableKey ^ 0x5b864ffbc5044504L));
                } else {
                    // Length from shortTable, at offset plus the XORed tableOffset. The sum is
                    // truncated to a short, so the count lies in -32768..32767.
                    count = (short) ((short) (int) (shortTable[offset
                            + (int) (tableOffset ^ 0x5b864ffbc5044504L)] ^ 0x5b864ffbc5044504L)
                            + (int) (byteTableKey ^ 0x5b864ffbc5044504L));
                }
            }
            // A count of zero or less skips the character loop, and out[0] receives the empty
            // string.
            if (count > 0) {
                // Characters are read backwards from this start index, and a count taken from a
                // table starts one entry higher.
                int start = offset + count - 2 + (int) (tableOffset ^ 0x5b864ffbc5044504L);
                int extra;
                if (fromTable) {
                    int step = decodeToggle + 57;
                    decodeCounter = step % 128;
                    int stepParity = step % 2;
                    extra = 1;
                } else {
                    extra = 0;
                }
                cursor.index = start + extra;
                int tableSeed = byteTableSeed;
                Object first;
                try {
                    // The first character is produced by the helper cached under -2137317819 from
                    // the cursor, seed, byteTableSeed and the builder; the builder it returns then
                    // receives cursor.current.
                    Object[] args = {cursor, seed, tableSeed, builder};
                    Object method = ReflectionCache.methods.get(-2137317819);
                    if (method == null) {
                        int classId = 531 - (KeyEvent.getMaxKeyCode() >> 16);
                        char classKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 44961);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass(classId, classKey,
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 22);
                        byte zero = (byte) 0;
                        method = type.getMethod(decodeMethodName((byte) 8, zero, (byte) zero), Object.class, int.class,
                                int.class, Object.class);
                        ReflectionCache.methods.put(-2137317819, method);
                    }
                    first = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) first).append(cursor.current);
                // Every later character is an offset from the one before it, so the first one
                // seeds previous.
                cursor.previous = cursor.current;
                // Only whether byteTable is null matters below: this XORed copy decides useBytes
                // and is not read afterwards.
                byte[] table = byteTable;
                if (table != null) {
                    int step = decodeCounter + 105;
                    decodeToggle = step % 128;
                    int stepParity = step % 2;
                    int length = table.length;
                    byte[] copy = new byte[length];
                    for (int position = 0; position < length; position++) {
                        copy[position] = (byte) (int) (table[position] ^ 0x5b864ffbc5044504L);
                    }
                    table = copy;
                }
                boolean useBytes;
                if (table != null) {
                    int step = decodeToggle + 7;
                    decodeCounter = step % 128;
                    int stepParity = step % 2;
                    useBytes = true;
                } else {
                    useBytes = false;
                }
                // count starts at 1 because one character is already in the builder, so the loop
                // adds count - 1 more.
                cursor.count = 1;
                while (cursor.count < count) {
                    int step = decodeCounter + 101;
                    decodeToggle = step % 128;
                    if (step % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Next character = previous + ((value + shift) ^ mask), where value is the
                    // table entry XORed with the constant and narrowed to byte or short. For
                    // example, previous 97, value 3, shift 0 and mask 0 give 100. The index is
                    // decremented after each read.
                    if (useBytes) {
                        byte value = (byte) (int) (byteTable[cursor.index--] ^ 0x5b864ffbc5044504L);
                        cursor.current = (char) (cursor.previous + ((byte) (value + shift) ^ mask));
                    } else {
                        short value = (short) (int) (shortTable[cursor.index--] ^ 0x5b864ffbc5044504L);
                        cursor.current = (char) (cursor.previous + ((short) (value + shift) ^ mask));
                    }
                    builder.append(cursor.current);
                    cursor.previous = cursor.current;
                    cursor.count++;
                }
            }
            // The caller reads the result from out[0].
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes a string whose characters are unmixed through reflected helpers; the result goes to
     * {@code out[0]}.
     */
    private static void decodeString(int key, char[] encoded, Object[] out) {
        try {
            int unused = 2 % 2;
            // StringDecodeState carries the read index and the output position between this loop
            // and the advance helper.
            StringDecodeState state = new StringDecodeState();
            // The unpacked array starts with four header characters. They are the XOR keys for the
            // rest and are dropped from the result, so at least four characters are needed.
            char[] chars = StringDecodeState.unpack(stringKey ^ 0x70957a12685f91a1L, encoded, key);
            state.index = 4;
            while (state.index < chars.length) {
                int step = decodeToggle + 43;
                decodeCounter = step % 128;
                int parity = step % 2;
                // position is the index in the result string, so entry 4 becomes result character
                // 0.
                state.position = state.index - 4;
                int target = state.index;
                // Each body character is XORed with one of the four header characters in turn,
                // chosen by index mod 4: entries 4, 5, 6, 7 and 8 use headers 0, 1, 2, 3 and 0.
                long mixed = chars[state.index] ^ chars[state.index % 4];
                long position = state.position;
                long keyValue = stringKey;
                try {
                    // The helper cached under -856167960 finishes the character from the mixed
                    // value, its result position and stringKey; its output replaces the entry in
                    // place.
                    Object[] args = {mixed, position, keyValue};
                    Object method = ReflectionCache.methods.get(-856167960);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int classId = 247 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        char classKey = (char) (29186 - TextUtils.indexOf("", "", 0));
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                26 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methods.put(-856167960, method);
                    }
                    char decoded = (Character) ((Method) method).invoke(null, args);
                    chars[target] = decoded;
                    // The loop has no increment of its own; progress depends on this helper,
                    // cached under -1363398356, moving state.index forward.
                    Object[] advanceArgs = {state, state};
                    Object advance = ReflectionCache.methods.get(-1363398356);
                    if (advance == null) {
                        Class type = (Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 669,
                                (char) Color.argb(0, 0, 0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 28);
                        byte zero = (byte) 0;
                        advance = type.getMethod(decodeMethodName((byte) 20, zero, (byte) zero), Object.class,
                                Object.class);
                        ReflectionCache.methods.put(-1363398356, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Skips the four header characters, so an unpacked array of 9 gives a 5-character
            // string.
            String result = new String(chars, 4, chars.length - 4);
            int step = decodeCounter + 13;
            decodeToggle = step % 128;
            if (step % 2 == 0) {
                int trap = 72 / 0;
                out[0] = result;
                return;
            }
            out[0] = result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes a character cipher into {@code out[0]}.
     */
    private static void decodeChars(char[] table, char[] seed, char mask, char[] encoded, int shift, Object[] out) {
        try {
            int unused = 2 % 2;
            // cursor.index walks the encoded characters; cursor.value is set by the mix helper and
            // becomes the next key.
            CipherCursor cursor = new CipherCursor();
            // Working copies keep the caller's seed and table arrays unchanged while keys and
            // values are updated during the loop.
            int seedLength = seed.length;
            char[] keys = new char[seedLength];
            int tableLength = table.length;
            char[] values = new char[tableLength];
            System.arraycopy(seed, 0, keys, 0, seedLength);
            System.arraycopy(table, 0, values, 0, tableLength);
            // Needs seed to have at least one element and table at least three; the mask and shift
            // change only these two entries.
            keys[0] ^= mask;
            values[2] += (char) shift;
            int length = encoded.length;
            char[] decoded = new char[length];
            cursor.index = 0;
            // One output character per encoded character, so an empty encoded array yields an
            // empty string.
            while (cursor.index < length) {
                int step = decodeToggle + 63;
                decodeCounter = step % 128;
                int parity = step % 2;
                int second;
                char combined;
                try {
                    // Two helpers, cached under 963142528 and -610923309, each read the cursor and
                    // return an index: first selects a values entry, and second selects the key
                    // and value slots that are replaced this round.
                    Object[] firstArgs = {cursor};
                    Object firstMethod = ReflectionCache.methods.get(963142528);
                    if (firstMethod == null) {
                        Class type = (Class) ReflectionCache.loadClass(913 - KeyEvent.normalizeMetaState(0),
                                (char) (android.os.Process.myPid() >> 22), 19 - View.getDefaultSize(0, 0));
                        byte base = (byte) (methodNameSeed & 0xb);
                        byte index = (byte) (base - 3);
                        firstMethod = type.getMethod(decodeMethodName(base, index, (byte) index), Object.class);
                        ReflectionCache.methods.put(963142528, firstMethod);
                    }
                    int first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                    Object[] secondArgs = {cursor};
                    Object secondMethod = ReflectionCache.methods.get(-610923309);
                    if (secondMethod == null) {
                        Class type = (Class) ReflectionCache.loadClass(-16776185 - Color.rgb(0, 0, 0),
                                (char) (55205 - Color.alpha(0)), TextUtils.indexOf("", "") + 24);
                        byte base = (byte) 0;
                        byte index = (byte) base;
                        secondMethod = type.getMethod(decodeMethodName(base, index, (byte) index), Object.class);
                        ReflectionCache.methods.put(-610923309, secondMethod);
                    }
                    second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    // Only the first four keys take part here, cycling by position.
                    int keyProduct = keys[cursor.index % 4] * 32718;
                    char value = values[first];
                    // The mix helper cached under -1708017764 updates the cursor from the scaled
                    // key and the selected value; cursor.value is read after it.
                    Object[] mixArgs = {cursor, keyProduct, (int) value};
                    Object mixMethod = ReflectionCache.methods.get(-1708017764);
                    if (mixMethod == null) {
                        int classId = 932 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long realtime = SystemClock.elapsedRealtime();
                        long realtimeAgain = SystemClock.elapsedRealtime();
                        Class type = (Class) ReflectionCache.loadClass(classId,
                                (char) (25996 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
                                25 - (realtimeAgain < 0L ? -1 : realtimeAgain == 0L ? 0 : 1));
                        byte base = (byte) methodNameTable.length;
                        byte index = (byte) (base - 4);
                        mixMethod = type.getMethod(decodeMethodName(base, index, (byte) index), Object.class, int.class,
                                int.class);
                        ReflectionCache.methods.put(-1708017764, mixMethod);
                    }
                    ((Method) mixMethod).invoke(null, mixArgs);
                    // The combine helper cached under 1593489276 turns the scaled key at second
                    // and the value at first into a replacement character.
                    int secondProduct = keys[second] * 32718;
                    char secondValue = values[first];
                    Object[] combineArgs = {secondProduct, (int) secondValue};
                    Object combineMethod = ReflectionCache.methods.get(1593489276);
                    if (combineMethod == null) {
                        int classId = (ViewConfiguration.getPressedStateDuration() >> 16) + 308;
                        char classKey = (char) (9013 - View.MeasureSpec.getMode(0));
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class type = (Class) ReflectionCache.loadClass(classId, classKey,
                                16 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                        byte base = (byte) (methodNameSeed & 1);
                        byte index = (byte) (base - 1);
                        combineMethod = type.getMethod(decodeMethodName(base, index, (byte) index), int.class, int.class);
                        ReflectionCache.methods.put(1593489276, combineMethod);
                    }
                    combined = (Character) ((Method) combineMethod).invoke(null, combineArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Both arrays are updated in place, so each output character depends on every
                // earlier round.
                values[second] = combined;
                keys[second] = cursor.value;
                int position = cursor.index;
                char encodedChar = encoded[cursor.index];
                // The output is the new key XOR the encoded character XOR three key fields, each
                // first XORed with the same constant; the cast to char keeps only the low 16 bits
                // of the long result.
                decoded[position] = (char) (int) (keys[second] ^ encodedChar ^ (cipherLongKey ^ 0xdc8f8fca81809e72L)
                        ^ (int) (cipherIntKey ^ 0xdc8f8fca81809e72L)
                        ^ (char) (int) (cipherMask ^ 0xdc8f8fca81809e72L));
                cursor.index++;
            }
            // The result has exactly as many characters as encoded.
            String result = new String(decoded);
            int done = decodeToggle + 79;
            decodeCounter = done % 128;
            int doneParity = done % 2;
            out[0] = result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Compares values obtained from the context through reflection against the expected entries.
     * The returned array carries the token, a possibly flipped token and a check value; any failure
     * yields the default result.
     */
    public static Object[] verifyContext(Context context, int token, int seed) {
        // On each path that returns, slot 0 holds the token in an int[1], slot 1 holds the token
        // or, after a match, the token with its lowest bit flipped, slot 2 is null, and slot 3
        // holds the int returned by the check helper.
        try {
            int unused = 2 % 2;
            // A null context skips all reflection and gets the default layout, with the check
            // computed from the token alone.
            if (context == null) {
                int nullStep = stateCounter + 69;
                stateToggle = nullStep % 128;
                Object[] result;
                int slotLength;
                int slotIndex;
                if (nullStep % 2 == 0) {
                    result = new Object[2];
                    result[1] = new int[1];
                    slotLength = 0;
                    slotIndex = 0;
                } else {
                    result = new Object[4];
                    result[0] = new int[1];
                    slotLength = 1;
                    slotIndex = 1;
                }
                result[slotIndex] = new int[slotLength];
                result[3] = new int[1];
                ((int[]) result[0])[0] = token;
                ((int[]) result[1])[0] = token;
                result[2] = null;
                int inverted = ~token;
                // Bitwise mix of the token with fixed masks. The helper cached under 629631742
                // receives it with seed and 0, and its int result fills slot 3.
                int check = -1649595072 + (~(0xd9370aff | token) | ~(0x32e30240 | inverted)) * -1808
                        + (~(0xdd3fffff | token) | ~(inverted | 0x36ebf740)) * 904
                        + (~(token | 0xcd1cfdbf) | 0x408f500 | ~(0x26c8f500 | inverted)) * 904;
                int verdict;
                try {
                    Object[] args = {seed, 0, check};
                    Object method = ReflectionCache.methods.get(629631742);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(View.resolveSize(0, 0) + 1521,
                                (char) ((android.os.Process.myTid() >> 22) + 12138), Color.argb(0, 0, 0, 0) + 11);
                        // The helper's name comes from decodeTableName, with base, index and
                        // length all taken from classNameTable[28].
                        byte base = (byte) classNameTable[28];
                        byte index = (byte) base;
                        Object[] nameOut = new Object[1];
                        decodeTableName(base, index, (byte) index, nameOut);
                        method = type.getMethod((String) nameOut[0], int.class, int.class, int.class);
                        ReflectionCache.methods.put(629631742, method);
                    }
                    verdict = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((int[]) result[3])[0] = verdict;
                return result;
            }
            // Stays null unless an entry matches. Any exception in the try below, such as a failed
            // lookup or a null field, is swallowed and leads to the default result.
            Object[] matched = null;
            try {
                char[] typeTable = {};
                char[] typeSeed = {};
                // Each decodeChars and decodeBytes call in this method gets its mask and shift
                // from platform values and the token through bitwise formulas, and its output
                // names a class, method or field that is then looked up by reflection.
                char typeMask = (char) (ViewConfiguration.getTouchSlop() >> 8);
                char[] typeData = {};
                int maxFling = ViewConfiguration.getMaximumFlingVelocity();
                int typeState = stateCounter;
                // ((a | b) << 1) - (a ^ b) equals a + b, as do (a ^ b) + ((a & b) << 1) and (a &
                // b) + (a | b). These forms serve as additions throughout, so this step is
                // stateCounter + 0x27.
                int typeStep = ((typeState | 0x27) << 1) - (typeState ^ 0x27);
                stateToggle = typeStep % 128;
                int typeParity = typeStep % 2;
                Object[] expected;
                char[] nameTable;
                int slot;
                if (typeParity == 0) {
                    Object[] typeName = new Object[1];
                    // Java masks an int shift distance to its low five bits, so >> 43 shifts by
                    // 11.
                    decodeChars(typeTable, typeSeed, typeMask, typeData, maxFling >> 43, typeName);
                    // expected is a two-element array of the class named by decodeChars; the two
                    // objects compared later are stored in it.
                    expected = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);
                    nameTable = new char[]{};
                    slot = 1;
                } else {
                    Object[] typeName = new Object[1];
                    decodeChars(typeTable, typeSeed, typeMask, typeData, maxFling >> 16, typeName);
                    expected = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);
                    nameTable = new char[]{};
                    slot = 0;
                }
                char[] nameSeed = {};
                int offsetBefore = TextUtils.getOffsetBefore("", 0);
                int negOffset = -offsetBefore;
                int scaledOffset = negOffset * -665;
                int biasedOffset = ((scaledOffset | 0x18fb94) << 1) - (scaledOffset ^ 0x18fb94);
                int notOffset = ~negOffset;
                int offsetTerm = -(-(notOffset * -333));
                int offsetSum = ((biasedOffset | offsetTerm) << 1) - (biasedOffset ^ offsetTerm);
                int notToken = ~token;
                int offsetTokenClear = ~(notOffset | notToken);
                int tokenClear = ~(token | 0x1326);
                // a & b | a ^ b equals a | b, and ~(a ^ b | a & b) equals ~(a | b); with these,
                // the long expressions reduce to sums of ORs and NORs of the token with constants.
                int clearTerm = -(-((offsetTokenClear ^ tokenClear | tokenClear & offsetTokenClear) * 333));
                int charBase = (offsetSum ^ clearTerm) + ((offsetSum & clearTerm) << 1);
                int invertedOffset = ~negOffset;
                int offsetOrToken = invertedOffset & token | invertedOffset ^ token;
                int nameStep = stateToggle + 41;
                stateCounter = nameStep % 128;
                int nameParity = nameStep % 2;
                int offsetOrTokenClear = ~offsetOrToken;
                int tokenMaskClear = ~(notToken ^ 0x1326 | notToken & 0x1326);
                int charTerm = -(-((offsetOrTokenClear & tokenMaskClear | offsetOrTokenClear ^ tokenMaskClear) * 333));
                char[] nameData = {};
                int tapShift = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] nameOut = new Object[1];
                decodeChars(nameTable, nameSeed, (char) (((charBase | charTerm) << 1) - (charBase ^ charTerm)), nameData,
                        (tapShift & 0x37f2e024) + (tapShift | 0x37f2e024), nameOut);
                String firstName = (String) nameOut[0];
                Object[] firstArgs = {firstName};
                char[] firstTable = {};
                char[] firstSeed = {};
                int priority = android.os.Process.getThreadPriority(0);
                int scaledPriority = priority * 561;
                int priorityBias = (~0x2bab & scaledPriority) + (0xffffd454 | scaledPriority);
                int priorityTerm = ~(notToken ^ 0x14 | notToken & 0x14) * -560;
                int priorityMask = ~priority | 0x14;
                char[] firstData = {};
                int emptyIndex = TextUtils.indexOf("", "", 0, 0);
                Object[] firstTypeOut = new Object[1];
                decodeChars(firstTable, firstSeed,
                        (char) ((priorityBias & priorityTerm) + (priorityBias | priorityTerm)
                        + ~(priorityMask ^ token | priorityMask & token) * -560 - ~-(-((~(notToken
                        ^ priority | priority & notToken)
                        | ~(0xffffffeb ^ priority | ~0x14 & priority)) * 560)) - 1 >> 6), firstData,
                        emptyIndex, firstTypeOut);
                // The first expected object is built by that class's String constructor from the
                // first name.
                Object firstEntry = Class.forName((String) firstTypeOut[0]).getDeclaredConstructor(String.class)
                        .newInstance(firstArgs);
                expected[slot] = firstEntry;
                int offsetAfter = TextUtils.getOffsetAfter("", 0);
                int secondKey = (offsetAfter & 0xc993c34e) + (offsetAfter | 0xc993c34e);
                long realtime = SystemClock.elapsedRealtime();
                int realtimeSign = realtime < 0L ? -1 : realtime == 0L ? 0 : 1;
                int scaledSign = realtimeSign * 193;
                int notSign = ~realtimeSign;
                int signZero = ~(~notSign | notSign);
                int signSum = ((scaledSign | 0xffffff3f) << 1) - (scaledSign ^ 0xffffff3f)
                        + (signZero & notToken | notToken ^ signZero) * -192;
                int tokenInverse = ~token;
                int signTerm = (~notSign | ~tokenInverse) * -384;
                int invertedSign = ~realtimeSign;
                int signTokenClear = ~(invertedSign & token | invertedSign ^ token);
                int tokenSignClear = ~(tokenInverse ^ realtimeSign | tokenInverse & realtimeSign);
                byte secondMask = (byte) (((signSum | signTerm) << 1) - (signSum ^ signTerm)
                        - ~((~(notSign | realtimeSign | token)
                        | (signTokenClear ^ tokenSignClear | signTokenClear & tokenSignClear)) * 192) - 1);
                int alphaNeg = -(-Color.alpha(0));
                int secondLength = (alphaNeg & ~0x48) + (alphaNeg | 0xffffffb7);
                long threadTime = SystemClock.currentThreadTimeMillis();
                int threadSign = -(threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                int threadScaled = threadSign * -375;
                int threadBias = (threadScaled ^ 0x945709) + ((threadScaled & 0x945709) << 1);
                int notThread = ~threadSign;
                int threadClear = ~(notThread ^ 0x30788b7e | notThread & 0x30788b7e);
                int threadOrToken = threadClear & token | token ^ threadClear;
                int threadMaskClear = ~(threadSign | 0xcf877481);
                int threadTerm = -(-((threadOrToken ^ threadMaskClear | threadOrToken & threadMaskClear) * 376));
                int threadSum = ((threadBias | threadTerm) << 1) - (threadBias ^ threadTerm);
                int secondStep = stateToggle + 113;
                stateCounter = secondStep % 128;
                int secondParity = secondStep % 2;
                int invertedThread = ~threadSign;
                int threadTokenClear = ~(invertedThread & token | invertedThread ^ token);
                short pressShift = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] secondNameOut = new Object[1];
                // The second name comes from decodeBytes, with its key, mask, length key, offset
                // and shift all computed from the token and platform values.
                decodeBytes(secondKey, secondMask, secondLength,
                        threadSum + -376 * (~(notToken ^ threadSign | notToken & threadSign)
                        | ~(threadSign ^ 0xcf877481 | threadSign & 0xcf877481))
                        + (threadTokenClear & 0xcf877481 | 0xcf877481 ^ threadTokenClear) * 376, pressShift,
                        secondNameOut);
                String secondName = (String) secondNameOut[0];
                int entryState = stateToggle;
                int entryStep = (entryState ^ 3) + ((entryState & 3) << 1);
                stateCounter = entryStep % 128;
                int entryParity = entryStep % 2;
                Object[] secondArgs = {secondName};
                char[] secondTable = {};
                char[] secondSeed = {};
                double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char quartSign = (char) (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1);
                char[] secondData = {};
                int edgeShift = ViewConfiguration.getEdgeSlop() >> 16;
                Object[] secondTypeOut = new Object[1];
                decodeChars(secondTable, secondSeed, quartSign, secondData, edgeShift, secondTypeOut);
                // The second expected object is built the same way and stored at index 1.
                Object secondEntry = Class.forName((String) secondTypeOut[0]).getDeclaredConstructor(String.class)
                        .newInstance(secondArgs);
                expected[1] = secondEntry;
                int ownerStep = stateCounter + 121;
                stateToggle = ownerStep % 128;
                int ownerParity = ownerStep % 2;
                int ownerLow;
                int ownerHigh;
                byte ownerMask;
                int ownerKey;
                // The two parities give different constants for the owner class name, which feed
                // decodeBytes below.
                if (ownerParity == 0) {
                    int resolved = -View.resolveSizeAndState(0, 1, 1);
                    ownerKey = ((resolved | 0xc993c36c) << 1) - (resolved ^ 0xc993c36c);
                    ownerMask = (byte) Gravity.getAbsoluteGravity(0, 1);
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ownerLow = 66;
                    ownerHigh = actionTimeout < 1L ? -1 : actionTimeout == 1L ? 0 : 1;
                } else {
                    int resolved = -View.resolveSizeAndState(0, 0, 0);
                    ownerKey = ((resolved | 0xc993c36c) << 1) - (resolved ^ 0xc993c36c);
                    ownerMask = (byte) Gravity.getAbsoluteGravity(0, 0);
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ownerLow = -74;
                    ownerHigh = actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1;
                }
                int ownerState = stateCounter;
                int ownerStateStep = ((ownerState | 0x6b) << 1) - (ownerState ^ 0x6b);
                stateToggle = ownerStateStep % 128;
                int ownerStateParity = ownerStateStep % 2;
                float minVolume = AudioTrack.getMinVolume();
                int volumeSign = -(-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                short slopShift = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] ownerTypeOut = new Object[1];
                decodeBytes(ownerKey, ownerMask, (ownerLow & ownerHigh) + (ownerLow | ownerHigh),
                        (volumeSign & 0xcf87749f) + (volumeSign | 0xcf87749f), slopShift, ownerTypeOut);
                // Class whose no-argument method, named by the next decodeChars call, is invoked
                // on the context to obtain provider.
                Class<?> contextType = Class.forName((String) ownerTypeOut[0]);
                char[] getterTable = {};
                char[] getterSeed = {};
                char getterMask = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 55986);
                char[] getterData = {};
                int ownerPriority = android.os.Process.getThreadPriority(0);
                int getterState = stateCounter;
                int getterStep = (getterState ^ 0x21) + ((getterState & 0x21) << 1);
                int getterCounter = getterStep % 128;
                stateToggle = getterCounter;
                int getterParity = getterStep % 2;
                int tokenLowClear = ~(0xffffffeb ^ tokenInverse | ~0x14 & tokenInverse);
                int priorityTokenClear = ~(ownerPriority | token);
                int tokenLowMask = ~(~0x14 & token | 0xffffffeb ^ token);
                int priorityInverseClear = ~(tokenInverse ^ ownerPriority | ownerPriority & tokenInverse);
                int getterShift = -6308 - ~-(-(ownerPriority * 334))
                        + (tokenLowClear ^ priorityTokenClear | priorityTokenClear & tokenLowClear) * 333
                        + (tokenLowMask & priorityInverseClear | tokenLowMask ^ priorityInverseClear) * 333 >> 6;
                int getterKey = ((getterShift | 0x4e07c244) << 1) - (getterShift ^ 0x4e07c244);
                int invokeStep = (getterCounter ^ 0x75) + ((getterCounter & 0x75) << 1);
                stateCounter = invokeStep % 128;
                int invokeParity = invokeStep % 2;
                Object provider;
                // Only the even parity keeps the returned object as provider.
                if (invokeParity == 0) {
                    Object[] getterNameOut = new Object[1];
                    decodeChars(getterTable, getterSeed, getterMask, getterData, getterKey, getterNameOut);
                    provider = contextType.getMethod((String) getterNameOut[0], (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                } else {
                    Object[] getterNameOut = new Object[1];
                    decodeChars(getterTable, getterSeed, getterMask, getterData, getterKey, getterNameOut);
                    contextType.getMethod((String) getterNameOut[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                    throw null;
                }
                int pid = android.os.Process.myPid();
                int pidShift = pid >> 22;
                int pidScaled = pidShift * -109 + 1729215444;
                int notPid = ~pidShift;
                int tokenPidMask = token | 0xc993c36c;
                int pidState = stateToggle;
                int pidStep = (pidState & 0x3f) + (pidState | 0x3f);
                stateCounter = pidStep % 128;
                int pidParity = pidStep % 2;
                int tokenPidClear = ~tokenPidMask;
                int pidTerm = -(-(-220 * (notPid & tokenPidClear | notPid ^ tokenPidClear)));
                int pidSum = (pidScaled ^ pidTerm) + ((pidScaled & pidTerm) << 1);
                int pidMaskClear = ~(pidShift ^ 0xc993c36c | pidShift & 0xc993c36c);
                int tokenKeyClear = ~(0xc993c36c ^ token | 0xc993c36c & token);
                int pidClearSum = -(-((pidMaskClear & tokenKeyClear | pidMaskClear ^ tokenKeyClear) * 220));
                int invertedPid = ~pidShift;
                int invertedPidClear = ~(invertedPid & 0xc993c36c | invertedPid ^ 0xc993c36c);
                int pidComplementClear = ~(pidShift & 0x366c3c93 | 0x366c3c93 ^ pidShift);
                int keyTypeKey = (pidSum & pidClearSum) + (pidClearSum | pidSum)
                        - ~-(-((pidComplementClear & invertedPidClear | invertedPidClear ^ pidComplementClear) * 110)) - 1;
                byte keyTypeMask = (byte) TextUtils.indexOf("", "", 0);
                int charIndex = TextUtils.indexOf("", '0', 0);
                int charScaled = charIndex * -380;
                int keyStep = stateToggle + 81;
                stateCounter = keyStep % 128;
                int keyParity = keyStep % 2;
                int charSum;
                int charClear;
                int tokenCharMask;
                if (keyParity != 0) {
                    int divided = charScaled / -27504;
                    int tokenBits = token ^ 0xffffffb8 | token & ~0x47;
                    int notChar = ~charIndex;
                    int quotient = -(-381 / (tokenBits & notChar | tokenBits ^ notChar));
                    charSum = (divided ^ quotient) + ((divided & quotient) << 1);
                    charClear = ~(notChar ^ 0x47 | notChar & 0x47);
                    tokenCharMask = tokenInverse | 0xffffffb8;
                } else {
                    int notChar = ~charIndex;
                    charSum = ((charScaled | 0xffff9490) << 1) - (charScaled ^ 0xffff9490)
                            + (token | 0xffffffb8 | notChar) * -381;
                    charClear = ~(notChar ^ 0x47 | notChar & 0x47);
                    tokenCharMask = notToken ^ 0xffffffb8 | notToken & ~0x47;
                }
                int tokenCharClear = ~tokenCharMask;
                int charTermB = 381 * (charClear & tokenCharClear | charClear ^ tokenCharClear
                        | ~(charIndex ^ 0xffffffb8 | charIndex & ~0x47));
                int invertedChar = ~charIndex;
                int keyTypeLength = (charSum ^ charTermB) + ((charSum & charTermB) << 1)
                        - ~-(-(~(invertedChar & ~0x47 | invertedChar ^ 0xffffffb8) * 381)) - 1;
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int keyTypeOffset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 813206369;
                short gidShift = (short) (-2 - ~-android.os.Process.getGidForName(""));
                Object[] keyTypeOut = new Object[1];
                decodeBytes(keyTypeKey, keyTypeMask, keyTypeLength, keyTypeOffset, gidShift, keyTypeOut);
                // Class declaring the no-argument method that is invoked on the context to get
                // lookupKey.
                Class<?> keyOwner = Class.forName((String) keyTypeOut[0]);
                char[] keyTable = {};
                char[] keySeed = {};
                int alpha = Color.alpha(0);
                int alphaScaled = alpha * -721;
                int notAlpha = ~alpha;
                int alphaMask = ~(notAlpha & ~0x23e7 | notAlpha ^ 0xffffdc18);
                int alphaOrToken = alphaMask & tokenInverse | tokenInverse ^ alphaMask;
                int alphaClear = ~(alpha ^ 0x23e7 | alpha & 0x23e7);
                int alphaSum = ((alphaScaled | 0xff9ae269) << 1) - (alphaScaled ^ 0xff9ae269)
                        + (alphaOrToken & alphaClear | alphaOrToken ^ alphaClear) * 1444;
                int alphaTokenMask = ~(alpha | 0x23e7) | ~(alpha ^ token | alpha & token);
                int tokenAlphaClear = ~(token ^ 0x23e7 | token & 0x23e7);
                int alphaTerm = -(-((alphaTokenMask & tokenAlphaClear | alphaTokenMask ^ tokenAlphaClear) * -1444));
                int alphaTotal = (alphaSum & alphaTerm) + (alphaTerm | alphaSum);
                int alphaLowClear = ~(~alpha | 0x23e7);
                int alphaHighClear = ~(alpha | 0xffffdc18);
                int alphaTermB = -(-((alphaLowClear & alphaHighClear | alphaLowClear ^ alphaHighClear) * 722));
                char[] keyData = {};
                int metaState = KeyEvent.normalizeMetaState(0);
                Object[] keyNameOut = new Object[1];
                decodeChars(keyTable, keySeed, (char) ((alphaTotal ^ alphaTermB) + ((alphaTermB & alphaTotal) << 1)),
                        keyData, metaState, keyNameOut);
                // Invoked with no arguments on the context itself, not on provider.
                Object lookupKey = keyOwner.getMethod((String) keyNameOut[0], (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
                int infoStep = stateToggle + 11;
                stateCounter = infoStep % 128;
                int infoParity = infoStep % 2;
                // Arguments for the provider method, which takes a String and an int: lookupKey
                // goes in as the String and 64 as the int.
                Object[] recordArgs = new Object[2];
                recordArgs[1] = 64;
                recordArgs[0] = lookupKey;
                char[] recordTable = {};
                char[] recordSeed = {};
                char recordMask = (char) (-2 - ~-TextUtils.indexOf("", '0', 0, 0));
                char[] recordData = {};
                int lastIndex = -TextUtils.lastIndexOf("", '0', 0);
                int lastScaled = lastIndex * -716;
                int lastBias = (lastScaled & 0xd2d70876) + (lastScaled | 0xd2d70876);
                int notLast = ~lastIndex;
                int lastTerm = (notLast ^ 0x7ea16bc2 | notLast & 0x7ea16bc2) * -1434;
                int tokenLastClear = ~(tokenInverse ^ 0x7ea16bc2 | tokenInverse & 0x7ea16bc2);
                int lastClear = ~(lastIndex ^ 0x7ea16bc2 | lastIndex & 0x7ea16bc2);
                int lastMask = notLast ^ 0x815e943d | notLast & 0x815e943d;
                int lastSum = ((lastBias | lastTerm) << 1) - (lastTerm ^ lastBias)
                        - ~((tokenLastClear ^ lastClear | tokenLastClear & lastClear
                        | ~(lastMask ^ token | lastMask & token)) * 717) - 1;
                int invertedLast = ~lastIndex;
                int invertedLastMask = invertedLast & 0x815e943d | invertedLast ^ 0x815e943d;
                int lastTokenClear = ~(invertedLastMask & tokenInverse | invertedLastMask ^ tokenInverse);
                int lastCombined = lastTokenClear & lastClear | lastTokenClear ^ lastClear;
                int tokenRecordClear = ~(token ^ 0x7ea16bc2 | token & 0x7ea16bc2);
                int lastTermB = (lastCombined & tokenRecordClear | lastCombined ^ tokenRecordClear) * 717;
                Object[] providerTypeOut = new Object[1];
                decodeChars(recordTable, recordSeed, recordMask, recordData,
                        (lastSum ^ lastTermB) + ((lastSum & lastTermB) << 1), providerTypeOut);
                // Class declaring the (String, int) method that is invoked on provider.
                Class<?> providerType = Class.forName((String) providerTypeOut[0]);
                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int packedSign = packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1;
                int recordKey = (packedSign ^ 0xc993c373) + ((0xc993c373 & packedSign) << 1);
                byte recordNameMask = (byte) View.resolveSize(0, 0);
                int scrollShift = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                int scrollScaled = scrollShift * -520;
                int scrollBias = ((scrollScaled | 0xffff6b26) << 1) - (scrollScaled ^ 0xffff6b26);
                int notScroll = ~scrollShift;
                int scrollTerm = ~(notScroll & ~0x48 | notScroll ^ 0xffffffb7 | token) * 521;
                int scrollSum = (scrollBias ^ scrollTerm) + ((scrollTerm & scrollBias) << 1)
                        + ~(0x48 ^ scrollShift | 0x48 & scrollShift) * -1042;
                int scrollClear = ~(0x48 | scrollShift);
                int scrollTokenClear = ~(~scrollShift | tokenInverse | 0xffffffb7);
                int scrollTermB = -(-((scrollTokenClear & scrollClear | scrollClear ^ scrollTokenClear) * 521));
                int zeroIndex = TextUtils.indexOf("", '0', 0, 0);
                short childShift = (short) (-ExpandableListView.getPackedPositionChild(0L) - 1);
                Object[] recordNameOut = new Object[1];
                decodeBytes(recordKey, recordNameMask, (scrollSum ^ scrollTermB) + ((scrollTermB & scrollSum) << 1),
                        ((zeroIndex | 0xcf8774b7) << 1) - (0xcf8774b7 ^ zeroIndex), childShift, recordNameOut);
                // The record comes from that provider method, found by name on providerType.
                Object record = providerType.getMethod((String) recordNameOut[0], String.class, int.class)
                        .invoke(provider, recordArgs);
                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int keyTimeoutSign = -(-(keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1));
                int entriesKey = (keyTimeoutSign ^ 0xc993c36b) + ((0xc993c36b & keyTimeoutSign) << 1);
                byte entriesMask = (byte) Gravity.getAbsoluteGravity(0, 0);
                int tapTimeoutShift = ViewConfiguration.getTapTimeout() >> 16;
                int tapScaled = tapTimeoutShift * -589;
                int tapBias = ((tapScaled | 0xffff5779) << 1) - (tapScaled ^ 0xffff5779);
                int tokenTapClear = ~(0x48 | notToken);
                int tapClear = ~(0x48 ^ tapTimeoutShift | 0x48 & tapTimeoutShift);
                int tapCombined = tokenTapClear & tapClear | tokenTapClear ^ tapClear;
                int tapTokenClear = ~(notToken ^ tapTimeoutShift | notToken & tapTimeoutShift);
                int tapCombinedToken = tapCombined & tapTokenClear | tapCombined ^ tapTokenClear;
                int notTap = ~tapTimeoutShift;
                int notTapMask = notTap | 0xffffffb7;
                int tapMaskClear = ~(notTapMask ^ token | notTapMask & token);
                int tapTerm = -(-((tapCombinedToken ^ tapMaskClear | tapCombinedToken & tapMaskClear) * 590));
                int tapSum = ((tapBias | tapTerm) << 1) - (tapTerm ^ tapBias);
                int tokenTapMaskClear = ~(0x48 & notToken | 0x48 ^ notToken);
                int tapMaskClearB = ~(tapTimeoutShift & 0x48 | 0x48 ^ tapTimeoutShift);
                int tapCombinedB = tapMaskClearB & tokenTapMaskClear | tokenTapMaskClear ^ tapMaskClearB;
                int tapTermB = (tapCombinedB & tapTokenClear | tapCombinedB ^ tapTokenClear) * -1180;
                int tapTotal = (tapSum & tapTermB) + (tapTermB | tapSum);
                int tapInverseClear = ~(notTap | tokenInverse);
                int tokenInverseTapClear = ~(tokenInverse ^ 0xffffffb7 | tokenInverse & ~0x48);
                int tapTermC = -(-((tapInverseClear & tokenInverseTapClear | tapInverseClear ^ tokenInverseTapClear) * 590));
                long cpuTime = android.os.Process.getElapsedCpuTime();
                int cpuSign = -(-(cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                int lastZero = TextUtils.lastIndexOf("", '0');
                int lastZeroScaled = lastZero * 934 - 932;
                int lastZeroClear = ~(~lastZero | notToken);
                int lastZeroTerm = -(-((lastZeroClear & ~1 | 0xfffffffe ^ lastZeroClear) * -933));
                int tokenOddClear = ~(0xfffffffe ^ tokenInverse | ~1 & tokenInverse);
                int lastZeroOddClear = ~(0xfffffffe ^ lastZero | ~1 & lastZero);
                Object[] recordTypeOut = new Object[1];
                decodeBytes(entriesKey, entriesMask, ((tapTotal | tapTermC) << 1) - (tapTermC ^ tapTotal),
                        (cpuSign ^ 0xcf8774c3) + ((0xcf8774c3 & cpuSign) << 1),
                        (short) ((lastZeroScaled ^ lastZeroTerm) + ((lastZeroScaled & lastZeroTerm) << 1)
                        - ~-(-((tokenOddClear & lastZeroOddClear | tokenOddClear ^ lastZeroOddClear) * 933)) - 1
                        + ~(lastZero & 1 | lastZero ^ 1) * 933), recordTypeOut);
                // Class whose public field, named by the next decodeChars call, is read from
                // record.
                Class<?> recordType = Class.forName((String) recordTypeOut[0]);
                char[] fieldTable = {};
                char[] fieldSeed = {};
                char fieldMask = (char) (ViewConfiguration.getTapTimeout() >> 16);
                char[] fieldData = {};
                int jumpShift = ViewConfiguration.getJumpTapTimeout() >> 16;
                Object[] fieldNameOut = new Object[1];
                decodeChars(fieldTable, fieldSeed, fieldMask, fieldData, jumpShift, fieldNameOut);
                // That field must hold an Object array. An empty array means no entry can match,
                // so the default result follows.
                Object[] entries = (Object[]) recordType.getField((String) fieldNameOut[0]).get(record);
                int entryCount = entries.length;
                // Entries are tried in order, and the search stops at the first one whose derived
                // value equals an expected object.
                search:
                for (int index = 0; index < entryCount; index++) {
                    Object entry = entries[index];
                    int gidNeg = -android.os.Process.getGidForName("");
                    int gidScaled = gidNeg * 306 - 224424570;
                    int gidClear = ~(0xc993c362 & gidNeg | gidNeg ^ 0xc993c362);
                    int gidTokenClear = ~(gidNeg | token);
                    int gidTerm = -(-((gidClear & gidTokenClear | gidClear ^ gidTokenClear) * 305));
                    int gidSum = (gidScaled ^ gidTerm) + ((gidScaled & gidTerm) << 1);
                    int gidTermB = -(-((~(gidNeg | tokenInverse) | 0x366c3c9d) * 305));
                    int argKey = ((gidSum | gidTermB) << 1) - (gidTermB ^ gidSum);
                    byte argMask = (byte) Color.argb(0, 0, 0, 0);
                    float complexFloat = TypedValue.complexToFloat(0);
                    int argLength = -74 - ~(complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int pointSign = -(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    int notPoint = ~pointSign;
                    int pointOrToken = notPoint ^ tokenInverse | notPoint & tokenInverse;
                    int pointMask = pointSign ^ 0xcf8774e2 | pointSign & 0xcf8774e2;
                    int pointSum = pointSign * 303 - 38038970 - ~((~(pointOrToken ^ 0xcf8774e2 | pointOrToken & 0xcf8774e2)
                            | ~(pointMask ^ token | pointMask & token)) * -302) - 1;
                    int notPointMask = notPoint ^ 0xcf8774e2 | notPoint & 0xcf8774e2;
                    int pointTerm = -(-(~(notPointMask & token | notPointMask ^ token) * -604));
                    int pointTotal = (pointSum ^ pointTerm) + ((pointTerm & pointSum) << 1);
                    int pointTermB = (~(0x30788b1d & pointSign | 0x30788b1d ^ pointSign)
                            | ~(0xcf8774e2 & token | token ^ 0xcf8774e2)) * 302;
                    int argOffset = ((pointTotal | pointTermB) << 1) - (pointTermB ^ pointTotal);
                    int gid = android.os.Process.getGidForName("");
                    int notGid = ~gid;
                    int gidOrToken = notGid ^ tokenInverse | notGid & tokenInverse;
                    int gidOddClear = ~(gidOrToken ^ 1 | gidOrToken & 1);
                    int tokenOddMask = 0xfffffffe ^ notToken | ~1 & notToken;
                    int tokenGidClear = ~(tokenOddMask ^ gid | tokenOddMask & gid);
                    int gidSumB = gid * -183 - 183 - ~((gidOddClear ^ tokenGidClear | tokenGidClear & gidOddClear) * -184) - 1;
                    int gidMask = ~(notGid | 0xfffffffe) | ~(notGid | tokenInverse);
                    int gidTokenOddClear = ~(0xfffffffe ^ tokenInverse | ~1 & tokenInverse);
                    int gidTermC = (gidMask ^ gidTokenOddClear | gidMask & gidTokenOddClear) * 184;
                    int gidTotal = ((gidSumB | gidTermC) << 1) - (gidTermC ^ gidSumB);
                    int gidTermD = (gid & 1 | gid ^ 1) * 184;
                    Object[] argOut = new Object[1];
                    decodeBytes(argKey, argMask, argLength, argOffset,
                            (short) ((gidTotal ^ gidTermD) + ((gidTermD & gidTotal) << 1)), argOut);
                    // The String argument for the static factory method, rebuilt for each entry.
                    String factoryArg = (String) argOut[0];
                    Object[] factoryArgs = new Object[]{factoryArg};
                    int blue = Color.blue(0);
                    int blueNeg = -blue;
                    int blueScaled = blueNeg * -375;
                    int blueBias = ((blueScaled | 0xfffffe89) << 1) - (blueScaled ^ 0xfffffe89);
                    int notBlue = ~blueNeg;
                    int blueOddClear = ~(notBlue ^ 0xfffffffe | notBlue & ~1);
                    int blueOrToken = blueOddClear & token | token ^ blueOddClear;
                    int blueClear = ~(blueNeg | 1);
                    int blueTerm = (blueOrToken & blueClear | blueOrToken ^ blueClear) * 376;
                    int blueTokenClear = ~(blueNeg & tokenInverse | tokenInverse ^ blueNeg);
                    int blueSum = ((blueBias | blueTerm) << 1) - (blueBias ^ blueTerm)
                            + (blueTokenClear & blueClear | blueTokenClear ^ blueClear) * -376;
                    int blueInverseClear = ~(notBlue | token);
                    int factoryStep = stateToggle + 33;
                    stateCounter = factoryStep % 128;
                    int factoryParity = factoryStep % 2;
                    char[] factoryKeyData = {};
                    Object[] factoryClassOut = new Object[1];
                    decodeString(blueSum + 376 * (blueInverseClear & 1 | 1 ^ blueInverseClear), factoryKeyData,
                            factoryClassOut);
                    // Class holding the static factory method; it is looked up again for every
                    // entry.
                    Class factoryType = Class.forName((String) factoryClassOut[0]);
                    int zeroChar = TextUtils.indexOf("", '0');
                    int methodState = stateToggle;
                    int methodStep = ((methodState | 0x6f) << 1) - (methodState ^ 0x6f);
                    stateCounter = methodStep % 128;
                    int methodParity = methodStep % 2;
                    int negZero = -zeroChar;
                    Method factoryMethod;
                    if (methodParity != 0) {
                        char[] methodData = {};
                        Object[] methodOut = new Object[1];
                        decodeString(negZero, methodData, methodOut);
                        String methodName = (String) methodOut[0];
                        Class[] parameterTypes = new Class[0];
                        parameterTypes[0] = String.class;
                        factoryMethod = factoryType.getMethod(methodName, parameterTypes);
                    } else {
                        char[] methodData = {};
                        Object[] methodOut = new Object[1];
                        decodeString(negZero, methodData, methodOut);
                        factoryMethod = factoryType.getMethod((String) methodOut[0], String.class);
                    }
                    // Static call: null receiver and one String argument.
                    Object factory = factoryMethod.invoke(null, factoryArgs);
                    int bytesStep = stateToggle + 117;
                    stateCounter = bytesStep % 128;
                    int bytesParity = bytesStep % 2;
                    char[] entryTable = {};
                    char[] entrySeed = {};
                    int doubleTap = ViewConfiguration.getDoubleTapTimeout();
                    int doubleTapNeg = -(doubleTap >> 16);
                    int doubleTapScaled = doubleTapNeg * 677;
                    int doubleTapBias = (doubleTapScaled & 0xfd8f3b47) + (doubleTapScaled | 0xfd8f3b47);
                    int doubleTapTerm = (doubleTapNeg ^ token | doubleTapNeg & token | 0xffff130c) * -676;
                    int doubleTapSum = (doubleTapBias & doubleTapTerm) + (doubleTapBias | doubleTapTerm);
                    int tapState = stateCounter;
                    int tapStep = tapState + 53;
                    stateToggle = tapStep % 128;
                    int tapParity = tapStep % 2;
                    int doubleTapClear = ~(0xffff130c ^ doubleTapNeg | ~0xecf3 & doubleTapNeg);
                    int tokenDoubleTapClear = ~(notToken ^ doubleTapNeg | notToken & doubleTapNeg);
                    int doubleTapTermB = -(-(676 * (doubleTapClear & tokenDoubleTapClear
                            | doubleTapClear ^ tokenDoubleTapClear)));
                    int doubleTapTotal = ((doubleTapSum | doubleTapTermB) << 1) - (doubleTapTermB ^ doubleTapSum);
                    int invertedDoubleTap = ~doubleTapNeg;
                    int tapStepAgain = tapState + 35;
                    stateToggle = tapStepAgain % 128;
                    int tapParityAgain = tapStepAgain % 2;
                    int doubleTapMask = ~(invertedDoubleTap & ~0xecf3 | invertedDoubleTap ^ 0xffff130c)
                            | ~(0xffff130c | tokenInverse);
                    int doubleTapOr = doubleTapNeg & 0xecf3 | doubleTapNeg ^ 0xecf3;
                    int doubleTapTokenClear = ~(doubleTapOr & token | doubleTapOr ^ token);
                    int doubleTapTermC = 676 * (doubleTapMask & doubleTapTokenClear | doubleTapMask ^ doubleTapTokenClear);
                    char entryMask = (char) ((doubleTapTotal ^ doubleTapTermC) + ((doubleTapTotal & doubleTapTermC) << 1));
                    char[] entryData = {};
                    float entryFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int fractionSign = entryFraction > 0.0F ? 1 : entryFraction == 0.0F ? 0 : -1;
                    Object[] entryTypeOut = new Object[1];
                    decodeChars(entryTable, entrySeed, entryMask, entryData, fractionSign, entryTypeOut);
                    // Class declaring the no-argument method that returns a byte array for each
                    // entry.
                    Class entryType = Class.forName((String) entryTypeOut[0]);
                    char[] encodeTable = {};
                    char[] encodeSeed = {};
                    char encodeMask = (char) KeyEvent.getDeadChar(0, 0);
                    char[] encodeData = {};
                    int argb = Color.argb(0, 0, 0, 0);
                    int argbStep = stateCounter + 49;
                    stateToggle = argbStep % 128;
                    int argbBase;
                    if (argbStep % 2 == 0) {
                        int argbNeg = -argb;
                        argbBase = (argbNeg ^ 0x33d) + ((argbNeg & 0x33d) << 1) << 829;
                    } else {
                        argbBase = argb * 829 - 1881918441;
                    }
                    int notArgb = ~argb;
                    int argbOrToken = tokenInverse | argb;
                    int argbTerm = -828 * (~(argbOrToken ^ 0xae07f9e3 | argbOrToken & 0xae07f9e3)
                            | ~(notArgb ^ 0x51f8061c | notArgb & 0x51f8061c));
                    int argbMask = argb ^ 0xae07f9e3 | argb & 0xae07f9e3;
                    int encodeKey = ((argbBase | argbTerm) << 1) - (argbBase ^ argbTerm)
                            + (argbMask ^ notToken | argbMask & notToken) * -828 - ~(~argbMask * 828) - 1;
                    Object[] encodeNameOut = new Object[1];
                    decodeChars(encodeTable, encodeSeed, encodeMask, encodeData, encodeKey, encodeNameOut);
                    // The returned byte array is wrapped in a stream for the generator method.
                    byte[] encoded = (byte[]) entryType.getMethod((String) encodeNameOut[0], (Class[]) null)
                            .invoke(entry, (Object[]) null);
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object[] streamArgs = new Object[]{stream};
                    long streamThreadTime = SystemClock.currentThreadTimeMillis();
                    int streamThreadSign = streamThreadTime < -1L ? -1 : streamThreadTime == -1L ? 0 : 1;
                    char[] generatorData = {};
                    Object[] generatorTypeOut = new Object[1];
                    decodeString(streamThreadSign, generatorData, generatorTypeOut);
                    // Class declaring the method that turns the byte stream into the compared
                    // object; that method is called on factory.
                    Class generatorType = Class.forName((String) generatorTypeOut[0]);
                    char[] generateTable = {};
                    char[] generateSeed = {};
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int zoomSign = -(-(zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                    char generateMask = (char) (((zoomSign | 0xf61e) << 1) - (zoomSign ^ 0xf61e));
                    char[] generateKeyData = {};
                    int streamPid = android.os.Process.myPid();
                    int pidNeg = -(streamPid >> 22);
                    int generateStep = stateCounter + 103;
                    stateToggle = generateStep % 128;
                    int generateParity = generateStep % 2;
                    int pidBase = generateParity == 0 ? 615 / pidNeg / 797480427 : pidNeg * 615 - 770394224;
                    int notPidNeg = ~pidNeg;
                    int pidNegClear = ~(notPidNeg | 0xd07767b0);
                    int pidNegOrToken = token ^ pidNegClear | pidNegClear & token;
                    int pidNegMask = ~(0x2f88984f ^ pidNeg | 0x2f88984f & pidNeg);
                    int pidNegSum = pidBase + 614 * (pidNegOrToken ^ pidNegMask | pidNegMask & pidNegOrToken);
                    int invertedPidNeg = ~pidNeg;
                    int pidInverseClear = ~(invertedPidNeg ^ tokenInverse | invertedPidNeg & tokenInverse);
                    int pidNegClearB = ~(notPidNeg ^ 0xd07767b0 | notPidNeg & 0xd07767b0);
                    int pidCombined = pidInverseClear ^ pidNegClearB | pidNegClearB & pidInverseClear;
                    int tokenPidNegClear = ~(tokenInverse ^ 0xd07767b0 | tokenInverse & 0xd07767b0);
                    int pidTermC = (pidCombined ^ tokenPidNegClear | pidCombined & tokenPidNegClear) * -1228;
                    int pidTotal = ((pidNegSum | pidTermC) << 1) - (pidNegSum ^ pidTermC);
                    int pidOrToken = pidNeg & notToken | notToken ^ pidNeg;
                    int pidTermD = -(-((~(pidOrToken & 0xd07767b0 | pidOrToken ^ 0xd07767b0)
                            | ~(0x2f88984f | invertedPidNeg | tokenInverse)) * 614));
                    int generateKey = (pidTotal & pidTermD) + (pidTermD | pidTotal);
                    Object[] generateNameOut = new Object[1];
                    decodeChars(generateTable, generateSeed, generateMask, generateKeyData, generateKey, generateNameOut);
                    // The generator method takes the InputStream and is invoked on factory; its
                    // result is what gets compared below.
                    Object generated = generatorType.getMethod((String) generateNameOut[0], InputStream.class)
                            .invoke(factory, streamArgs);
                    int expectedCount = expected.length;
                    int candidate = 0;
                    // Checks the derived value against both expected objects. candidate moves on
                    // by one after each mismatch, since ((c | 1) << 1) - (c ^ 1) equals c + 1.
                    while (candidate < 2) {
                        int candidateStep = stateToggle + 87;
                        stateCounter = candidateStep % 128;
                        int candidateParity = candidateStep % 2;
                        Object expectedEntry = expected[candidate];
                        float friction = ViewConfiguration.getScrollFriction();
                        int frictionSign = friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1;
                        char[] readerData = {};
                        Object[] readerTypeOut = new Object[1];
                        decodeString(frictionSign, readerData, readerTypeOut);
                        // The reader class and method names are rebuilt for each candidate, so
                        // both comparisons use the same lookup.
                        Class<?> readerType = Class.forName((String) readerTypeOut[0]);
                        char[] readerTable = {};
                        char[] readerSeed = {};
                        char readerMask = (char) (android.os.Process.myTid() >> 22);
                        char[] readerKeyData = {};
                        int groupNeg = -ExpandableListView.getPackedPositionGroup(0L);
                        Object[] readerNameOut = new Object[1];
                        decodeChars(readerTable, readerSeed, readerMask, readerKeyData,
                                (groupNeg & 0x7895c6d7) + (groupNeg | 0x7895c6d7), readerNameOut);
                        // getMethod with null parameter types finds a public method that takes no
                        // arguments.
                        Method reader = readerType.getMethod((String) readerNameOut[0], (Class<?>[]) null);
                        int readerState = stateCounter;
                        int readerStep = ((readerState | 0x71) << 1) - (readerState ^ 0x71);
                        stateToggle = readerStep % 128;
                        int readerParity = readerStep % 2;
                        Object actual;
                        if (readerParity != 0) {
                            actual = reader.invoke(generated, (Object[]) null);
                        } else {
                            Object probe = reader.invoke(generated, (Object[]) null);
                            expectedEntry.equals(probe);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // equals is called on the expected object, so the expected class's
                        // equality decides a match.
                        if (!expectedEntry.equals(actual)) {
                            candidate = ((candidate | 1) << 1) - (candidate ^ 1);
                            continue;
                        }
                        int matchStep = stateToggle + 7;
                        stateCounter = matchStep % 128;
                        int matchParity = matchStep % 2;
                        int flipped;
                        Object[] matchResult;
                        int[] firstSlot;
                        if (matchParity != 0) {
                            // ~(t & 1) & (t | 1) equals t ^ 1, so slot 1 carries the token with
                            // its lowest bit flipped: 6 becomes 7 and 7 becomes 6.
                            flipped = ~(token & 1) & (token | 1);
                            matchResult = new Object[3];
                            firstSlot = new int[1];
                        } else {
                            flipped = ~(token & 1) & (token | 1);
                            matchResult = new Object[4];
                            firstSlot = new int[1];
                        }
                        matchResult[0] = firstSlot;
                        int[] secondSlot = (int[]) (matchResult[1] = new int[1]);
                        matchResult[3] = new int[1];
                        firstSlot[0] = token;
                        secondSlot[0] = flipped;
                        matchResult[2] = null;
                        // Same check helper as the default path, but called with 16 in place of 0
                        // and a different mix of the token.
                        int matchCheck = -1829114642 + ~(0xffd63ff9 | token) * 623
                                + (0x6020438 | tokenInverse) * -623 + (~(0xd6162678 | token)
                                | 0x29c006 | ~(0x2fc21db9 | token)) * 623;
                        Object[] checkArgs = {seed, 16, matchCheck};
                        Object checkMethod = ReflectionCache.methods.get(629631742);
                        if (checkMethod == null) {
                            Class checkType = (Class) ReflectionCache.loadClass(1521 - Color.red(0),
                                    (char) (12138 - View.MeasureSpec.getMode(0)),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 11);
                            byte tableBase = (byte) classNameTable[28];
                            byte tableIndex = (byte) tableBase;
                            Object[] checkNameOut = new Object[1];
                            decodeTableName(tableBase, tableIndex, (byte) tableIndex, checkNameOut);
                            checkMethod = checkType.getMethod((String) checkNameOut[0], int.class, int.class, int.class);
                            ReflectionCache.methods.put(629631742, checkMethod);
                        }
                        ((int[]) matchResult[3])[0] = (Integer) ((Method) checkMethod).invoke(null, checkArgs);
                        // break search leaves both loops at once, so later entries are not
                        // examined.
                        matched = matchResult;
                        break search;
                    }
                }
            } catch (Throwable failure) {
                // Any failure falls through to the default result below.
            }
            if (matched != null) {
                int finalState = stateToggle;
                int finalStep = (finalState ^ 0x27) + ((finalState & 0x27) << 1);
                stateCounter = finalStep % 128;
                if (finalStep % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return matched;
            }
            // Default result when nothing matched or the search failed: slots 0 and 1 both hold
            // the unchanged token, unlike a match, where they differ in the lowest bit.
            Object[] result = new Object[4];
            int[] tokenSlot = (int[]) (result[0] = new int[1]);
            int[] copySlot = (int[]) (result[1] = new int[1]);
            result[3] = new int[1];
            tokenSlot[0] = token;
            copySlot[0] = token;
            result[2] = null;
            int inverted = ~token;
            // Token mix for the default case; it goes to the check helper with seed and 0.
            int check = 1605308304 + (token | 0x3edea098) * -859 + (~(token | 0xe533ff77) | ~(0x3edea098 | inverted)) * 859
                    + (~(0xe532a957 | inverted) | 0x15620) * 859;
            int verdict;
            try {
                Object[] args = {seed, 0, check};
                Object method = ReflectionCache.methods.get(629631742);
                if (method == null) {
                    int classId = 1521 - View.resolveSizeAndState(0, 0, 0);
                    char classKey = (char) (12138 - Gravity.getAbsoluteGravity(0, 0));
                    float volume = AudioTrack.getMinVolume();
                    Class type = (Class) ReflectionCache.loadClass(classId, classKey,
                            (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 11);
                    byte base = (byte) classNameTable[28];
                    byte index = (byte) base;
                    Object[] nameOut = new Object[1];
                    decodeTableName(base, index, (byte) index, nameOut);
                    method = type.getMethod((String) nameOut[0], int.class, int.class, int.class);
                    ReflectionCache.methods.put(629631742, method);
                }
                verdict = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ((int[]) result[3])[0] = verdict;
            return result;
        } catch (Throwable thrown) {
            // Exceptions from the check helper, unwrapped from invoke, leave through rethrow;
            // exceptions from the search itself were already caught above.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the keys used by the decoders.
     */
    static void initKeys() {
        // Sets the key fields read by decodeChars and decodeBytes. The decoders XOR each with a
        // fixed long constant before use, so none is used as stored. Only the static block calls
        // it.
        cipherLongKey = -2553664363776926094L;
        cipherIntKey = -2122277262;
        cipherMask = '\u20aa';
        tableOffset = -176370044;
        byteTableKey = -989575860;
        byteTableSeed = -211256847;
        byteTable = new byte[]{};
    }

    /**
     * Builds a reflected method name from the method name table.
     */
    private static String decodeMethodName(byte base, int index, int length) {
        // Produces a string of 1 - 2 * length bytes, so length must be 0 or negative; a positive
        // value makes the array size negative. The first byte is base + 102, and each later byte
        // subtracts the table byte at the next position, counting up from 3 - 3 * index. With
        // length 0, as in most calls here, the result has one byte and the table is not read. The
        // String(byte[], int) constructor turns each byte into a char with a zero high byte.
        byte[] table = methodNameTable;
        int doubled = length * 2;
        int value = base + 102;
        int position = 3 - index * 3;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int written;
        if (table == null) {
            written = 0;
            value += -last;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            result[written] = (byte) value;
            if (written == last) {
                return new String(result, 0);
            }
            written++;
            value += -table[position];
        }
    }

    /**
     * Builds a reflected name from the class name table into {@code out[0]}.
     */
    private static void decodeTableName(short base, int index, int length, Object[] out) {
        // Produces 3 * index + 31 bytes into out[0]. The first byte is 65 - 4 * length, and each
        // later byte is the previous one minus the next table byte plus 2, with positions counting
        // up from 3 - 4 * base. The bytes become chars with a zero high byte.
        byte[] table = classNameTable;
        int tripled = index * 3;
        int value = 65 - length * 4;
        int position = 3 - base * 4;
        byte[] result = new byte[tripled + 31];
        int last = tripled + 30;
        int written;
        if (table == null) {
            written = 0;
            value = last + -position + 2;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            position++;
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            written++;
            value = value + -table[position] + 2;
        }
    }

    /**
     * Throws any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown without being wrapped or declared; callers write throw rethrow(t) only to satisfy
        // the compiler's flow analysis.
        throw (T) thrown;
    }
}
