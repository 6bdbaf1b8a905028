/*
 * Defines the Room database behind the users table and the single shared instance of it.
 * Companion.getInstance returns that instance and builds it on first use through buildDatabase.
 * buildDatabase keys an SQLCipher SupportFactory with a password derived from the device key and
 * registers six schema migrations, from version 1 up to 7. Each constructor call first runs
 * loadNativeLibrary, which picks a directory, reads a four-byte tag from the packaged library to
 * choose an entry, and either loads that entry by name or copies it through a DecodingInputStream
 * into a file and loads the copy. The names of the methods, fields and classes it calls are built
 * at run time by small decoding routines from static tables and keys, then reached through
 * reflection and MemberCache.
 */
package com.soldeno.lysn.data.local.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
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

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melrevik.ittalk.organization.liborganization;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import androidx.room.RoomDatabase;
import kotlin.text.Charsets;
import androidx.room.Room;
import runtime.DecodeCursor;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MyApplication;
import runtime.DecodingInputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import runtime.MemberCache;
import androidx.room.migration.Migration;

/**
 * Abstract Room database class. Room builds a concrete subclass that supplies getUserDao, and
 * constructing it runs this class's constructor, so every instance performs the native library
 * load before Room uses it. All static state is prepared once in the static block below: the
 * string and stream keys, the Companion holder and the six Migration objects.
 */
public abstract class UserDatabase extends RoomDatabase {
    /**
     * Two keys passed into every DecodingInputStream that wrapStream creates. They are zero until
     * initStreamKeys runs from the static block, and that block always completes before any
     * instance can be constructed.
     */
    private static int streamKeyA;
    private static int streamKeyB;
    /**
     * Shared database instance. It is volatile because double-checked locking needs it: the
     * unsynchronized first read in Companion.getInstance must see a fully built object that
     * setInstance published from inside the synchronized block.
     */
    private static volatile UserDatabase instance;
    /**
     * longKey, intKey and charKey are XORed with the fixed constant 0x18f9b22975858286 into every
     * character that decodeKeyed produces. initStringKeys assigns them once, and nothing else in
     * this class changes them.
     */
    private static long longKey;
    private static int intKey;
    private static char charKey;
    /**
     * Passed with each character to the member that decodeShifted resolves. It is set by
     * initStringKeys before any decoding can run.
     */
    private static int shiftKey;
    /**
     * nameTable feeds decodeName, stringTable feeds decodeString and methodNameTable feeds
     * decodeMethodName. stringSeed is the base from which callers derive decodeString arguments:
     * its value 4 gives index 0 or 1 at the call sites.
     */
    private static final byte[] nameTable = {};
    private static final int nameSeed;
    private static final byte[] stringTable;
    private static final int stringSeed;
    private static final byte[] methodNameTable;
    private static final int methodNameSeed;
    /**
     * Holder of getInstance and buildDatabase, created once in the static block through its byte
     * constructor.
     */
    public static final Companion Companion;
    /**
     * One Migration per schema step, from 1→2 through 6→7. buildDatabase registers all six, and
     * when Room opens a file at an older version it runs the matching steps in version order.
     */
    private static final Migration migration12;
    private static final Migration migration23;
    private static final Migration migration34;
    private static final Migration migration45;
    private static final Migration migration56;
    private static final Migration migration67;

    static {
        nameSeed = 113;
        stringTable = new byte[]{};
        stringSeed = 4;
        methodNameTable = new byte[]{};
        methodNameSeed = 27;
        // The two key initializers must run before anything decodes. decodeKeyed reads longKey,
        // intKey and charKey, decodeShifted reads shiftKey, and wrapStream reads the stream keys.
        // The constructor's native load uses all of them.
        initStringKeys();
        initStreamKeys();
        Companion = new Companion((byte) 0);
        // Version 1→2 adds ageStatus with default -1. SQLite applies a column default to existing
        // rows, so rows written before the upgrade read -1 rather than null.
        migration12 = new Migration(1, 2) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                // Fails fast with Kotlin's null-parameter exception if a null database is passed.
                // The empty string is only the parameter name used in that message.
                Intrinsics.checkNotNullParameter(database, "");
                database.execSQL("ALTER TABLE users ADD COLUMN ageStatus INTEGER DEFAULT -1;");
            }
        };
        // Version 2→3 adds multiProfileBG as a nullable TEXT column, so rows that already exist
        // get null.
        migration23 = new Migration(2, 3) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkNotNullParameter(database, "");
                database.execSQL("ALTER TABLE users ADD COLUMN multiProfileBG TEXT;");
            }
        };
        // Version 3→4 uses three separate statements because SQLite's ALTER TABLE adds only one
        // column per statement. All three new columns are nullable TEXT and start as null on
        // existing rows.
        migration34 = new Migration(3, 4) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkNotNullParameter(database, "");
                database.execSQL("ALTER TABLE users ADD COLUMN region TEXT;");
                database.execSQL("ALTER TABLE users ADD COLUMN birthday TEXT;");
                database.execSQL("ALTER TABLE users ADD COLUMN gender TEXT;");
            }
        };
        // Version 4→5 adds artistStatus with default -1, following the same convention as
        // ageStatus in step 1→2.
        migration45 = new Migration(4, 5) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkNotNullParameter(database, "");
                database.execSQL("ALTER TABLE users ADD COLUMN artistStatus INTEGER DEFAULT -1;");
            }
        };
        // Version 5→6 creates an index named user_idx over useridx and then container. Creating it
        // again under the same name would fail, so this step relies on Room running each migration
        // only once per file.
        migration56 = new Migration(5, 6) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkNotNullParameter(database, "");
                database.execSQL("CREATE INDEX user_idx ON users (useridx, container ASC);");
            }
        };
        // Version 6→7 rebuilds the table, because SQLite cannot add a primary key to an existing
        // table. It creates new_users with the composite key, copies the rows, drops users and
        // renames new_users into its place.
        migration67 = new Migration(6, 7) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkNotNullParameter(database, "");
                // useridx and container are NOT NULL because together they form the primary key,
                // and container defaults to 0. This column list has no artistStatus, so after this
                // step the users table no longer has that column.
                database.execSQL("CREATE TABLE new_users (useridx TEXT NOT NULL, container INTEGER NOT NULL DEFAULT 0, userId TEXT, username TEXT, editedName TEXT, idType INTEGER, profileMessage TEXT, multiProfile TEXT, multiProfileBG TEXT, isDropOut TEXT, updateTime INTEGER, isActive TEXT, idAttribute INTEGER, userToken TEXT, certi TEXT, isTempAccount TEXT, status INTEGER, ageStatus INTEGER DEFAULT -1, region TEXT, birthday TEXT, gender TEXT, updatedNotiTime INTEGER, moimIdx INTEGER, PRIMARY KEY (useridx, container))");
                // Only rows with non-null useridx and container are copied, and only when idType
                // is 4 or 5 or container is 1; all other rows are discarded. Example: an idType 2
                // row in container 0 is dropped, while the same row in container 1 is kept. INSERT
                // OR REPLACE makes a later row replace an earlier one with the same (useridx,
                // container) pair instead of aborting the migration.
                database.execSQL("INSERT OR REPLACE INTO new_users (useridx, container, userId, username, editedName, idType, profileMessage, multiProfile, multiProfileBG, isDropOut, updateTime, isActive, idAttribute, userToken, certi, isTempAccount, status, ageStatus, region, birthday, gender, updatedNotiTime, moimIdx) SELECT useridx, container, userId, username, editedName, idType, profileMessage, multiProfile, multiProfileBG, isDropOut, updateTime, isActive, idAttribute, userToken, certi, isTempAccount, status, ageStatus, region, birthday, gender, updatedNotiTime, moimIdx FROM users WHERE useridx IS NOT NULL AND container IS NOT NULL AND (idType = 4 OR idType = 5 OR container = 1)");
                // The drop has to come before the rename, because otherwise the name users would
                // still be taken when new_users is renamed.
                database.execSQL("DROP TABLE users");
                database.execSQL("ALTER TABLE new_users RENAME TO users");
            }
        };
    }

    /**
     * Plain read of the volatile field. It returns null until setInstance has run.
     */
    public static final UserDatabase currentInstance() {
        return instance;
    }

    /**
     * Accessors that buildDatabase uses to collect the migrations. Each returns the single object
     * created in the static block.
     */
    public static final Migration getMigration12() {
        return migration12;
    }

    public static final Migration getMigration67() {
        return migration67;
    }

    public static final Migration getMigration23() {
        return migration23;
    }

    public static final Migration getMigration34() {
        return migration34;
    }

    public static final Migration getMigration45() {
        return migration45;
    }

    public static final Migration getMigration56() {
        return migration56;
    }

    /**
     * Called only from getInstance, inside its synchronized block, after buildDatabase has
     * returned. It takes no lock of its own.
     */
    public static final void setInstance(UserDatabase userDatabase) {
        instance = userDatabase;
    }

    /**
     * Every instance, including the one Room creates during build, loads the native library before
     * anything else. A failure there propagates out of the constructor and therefore out of Room's
     * build call.
     */
    public UserDatabase() {
        // With stringSeed 4 this passes index 1, value 0 and length byte 1. decodeString turns
        // that into a 12-byte name (1 × 11 + 1). loadNativeLibrary decodes the same name as
        // displayName, and readHeaderTag uses it in its error message.
        byte index = (byte) (stringSeed - 3);
        byte value = (byte) (index - 1);
        Object[] out = new Object[1];
        decodeString(index, value, (byte) (value + 1), out);
        loadNativeLibrary((String) out[0]);
    }

    /**
     * Wraps the zip entry stream in a DecodingInputStream. The caller's key and seed are passed
     * along with the two static stream keys, and the result is what loadNativeLibrary either
     * copies to disk or compares with the raw stream.
     */
    private static InputStream wrapStream(InputStream stream, short mode, int seed, int key) throws IOException {
        return new DecodingInputStream(stream, key,
                streamKeyA, mode,
                streamKeyB, seed);
    }

    // Decodes an obfuscated string into out[0]; the per-character steps run through reflective helpers.
    private static void decodeShifted(int length, int base, char[] source, boolean reverse, int rotation, Object[] out) {
        try {
            // DecodeCursor carries the loop index, the current source character and the rotation
            // amount. This method never increments cursor.index itself; the member resolved under
            // id 1850550911, called with the cursor twice, is what moves the loop forward.
            DecodeCursor cursor = new DecodeCursor();
            char[] decoded = new char[length];
            cursor.index = 0;
            Throwable error;
            loop: while (true) {
                // Once every position is filled, post-processing runs in a fixed order: optional
                // left rotation, then optional reversal, then the string is stored in out[0].
                if (cursor.index >= length) {
                    // Left rotation by rotation places: decoded becomes copy[rotation..length)
                    // followed by copy[0..rotation). Example with length 5 and rotation 2: a b c d
                    // e becomes c d e a b. rotation must not exceed length, or the arraycopy
                    // lengths become negative and the call throws.
                    if (rotation > 0) {
                        cursor.shift = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - cursor.shift,
                                cursor.shift);
                        System.arraycopy(copy, cursor.shift, decoded, 0,
                                length - cursor.shift);
                    }
                    // Reversal runs after rotation, so with reverse set the example above ends as
                    // b a e d c.
                    if (reverse) {
                        char[] copy = new char[length];
                        cursor.index = 0;
                        while (cursor.index < length) {
                            // copy[i] takes decoded[length − 1 − i]. Only the resolved
                            // two-argument member called next advances i.
                            copy[cursor.index] = decoded[length - cursor.index - 1];
                            try {
                                Object[] args = {cursor, cursor};
                                // MemberCache.lookup returns what is stored under the id, or null,
                                // and on null resolve is called with the listed arguments and
                                // parameter types. Every cursor-advancing site in this method asks
                                // for the same id.
                                Object cached = MemberCache.lookup(1850550911);
                                if (cached == null) {
                                    cached = MemberCache.resolve((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 47,
                                            161 - View.resolveSize(0, 0), (char) (View.MeasureSpec.getSize(0) + 59705),
                                            864703233, false, "", new Class[]{Object.class, Object.class});
                                }
                                ((Method) cached).invoke(null, args);
                            } catch (Throwable thrown) {
                                // A failure inside a reflective call leaves the whole loop through
                                // the label. The code after the loop then rethrows it.
                                error = thrown;
                                break loop;
                            }
                        }
                        decoded = copy;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Each output character starts as base plus the source character. It is then
                // replaced by whatever the resolved (int, int) member returns for that value
                // together with shiftKey.
                cursor.current = source[cursor.index];
                decoded[cursor.index] = (char) (base + cursor.current);
                int position = cursor.index;
                char value = decoded[position];
                int shiftKey = UserDatabase.shiftKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = shiftKey;
                    args[0] = (int) value;
                    Object cached = MemberCache.lookup(458612817);
                    if (cached == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        // AudioTrack.getMaxVolume returns a positive value, so size is 18.
                        // TextUtils.lastIndexOf on an empty string gives -1, so start is 1673, and
                        // Color.alpha(0) is 0. These resolve arguments therefore come out the same
                        // on every run.
                        int size = 19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        int start = 1672 - TextUtils.lastIndexOf("", '0', 0);
                        char key = (char) Color.alpha(0);
                        byte zero = (byte) 0;
                        cached = MemberCache.resolve(size, start, key, 1184012591, false, decodeName(zero, (byte) (zero | 0x27), zero),
                                new Class[]{int.class, int.class});
                    }
                    // The member returns a boxed Character, which is unboxed into the output array
                    // at the same position.
                    charValue = (Character) ((Method) cached).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                decoded[position] = charValue;
                // Advances the cursor. The continue runs only when the call succeeds; any failure
                // falls through to the rethrow after the loop.
                try {
                    Object[] args = {cursor, cursor};
                    Object cached = MemberCache.lookup(1850550911);
                    if (cached == null) {
                        cached = MemberCache.resolve(ImageFormat.getBitsPerPixel(0) + 48, ImageFormat.getBitsPerPixel(0) + 162,
                                (char) (Color.green(0) + 59705), 864703233, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) cached).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // getCause unwraps the InvocationTargetException that Method.invoke throws, so callers
            // see the underlying exception. When there is no cause, the error itself is rethrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked Throwables leave this method even though it declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an obfuscated string into out[0] with a rolling key table.
    private static void decodeKeyed(char[] input, char[] table, char[] seed, char seedXor, int tableAdd, Object[] out) {
        try {
            DecodeCursor state = new DecodeCursor();
            int seedLength = seed.length;
            char[] keys = new char[seedLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            // Seed and table are copied first, so the in-place updates below never touch the
            // caller's arrays. Only keys[0] (XORed with seedXor) and tableCopy[2] (increased by
            // tableAdd) change before the loop. The table therefore needs at least three entries,
            // and the seed needs as many entries as index % 4 can reach, up to four.
            System.arraycopy(seed, 0, keys, 0, seedLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            keys[0] ^= seedXor;
            tableCopy[2] += (char) tableAdd;
            int inputLength = input.length;
            char[] decoded = new char[inputLength];
            state.index = 0;
            // One output character is produced per input character. Each pass gets two indices
            // from resolved members, updates one table slot and one key slot, then XORs the input
            // character with the updated key and the three static keys.
            while (state.index < inputLength) {
                Throwable error;
                step: {
                    int first;
                    int second;
                    try {
                        // first indexes tableCopy, and second indexes both tableCopy and keys, so
                        // the values these members return must fall inside both arrays.
                        Object[] args = {state};
                        Object cached = MemberCache.lookup(-633007995);
                        if (cached == null) {
                            int size = 29 - (android.os.Process.myPid() >> 22);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int start = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 991;
                            char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            byte zero = (byte) 0;
                            byte three = (byte) (zero + 3);
                            cached = MemberCache.resolve(size, start, key, -2021496325, false, decodeName(zero, three, (byte) (three - 3)),
                                    new Class[]{Object.class});
                        }
                        first = (Integer) ((Method) cached).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondCached = MemberCache.lookup(1502175816);
                        if (secondCached == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int size = 22 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            int start = ImageFormat.getBitsPerPixel(0) + 568;
                            char key = (char) (46199 - ExpandableListView.getPackedPositionGroup(0L));
                            byte zero = (byte) 0;
                            byte alsoZero = (byte) zero;
                            secondCached = MemberCache.resolve(size, start, key, 72227638, false, decodeName(zero, alsoZero, (byte) alsoZero),
                                    new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) secondCached).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break step;
                    }
                    // keys[index % 4] times 32718, together with tableCopy[first], goes into a
                    // three-argument member that also receives the cursor state. Nothing is
                    // returned, but state.value is read further down.
                    int mixed = keys[state.index % 4] * 32718;
                    char tableChar = tableCopy[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixed;
                        args[0] = state;
                        Object cached = MemberCache.lookup(587725920);
                        if (cached == null) {
                            int size = 45 - TextUtils.lastIndexOf("", '0', 0, 0);
                            int start = 1612 - View.getDefaultSize(0, 0);
                            char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            cached = MemberCache.resolve(size, start, key, 2126546206, false, decodeName(zero, one, (byte) (one - 1)),
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break step;
                    }
                    // This member's char result overwrites tableCopy[second], and keys[second]
                    // then takes state.value, so later positions see both updates.
                    int nextMixed = keys[second] * 32718;
                    char nextTableChar = tableCopy[first];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) nextTableChar;
                        args[0] = nextMixed;
                        Object cached = MemberCache.lookup(-740272382);
                        if (cached == null) {
                            int size = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 54;
                            int start = View.combineMeasuredStates(0, 0) + 107;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            cached = MemberCache.resolve(size, start,
                                    (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    - 1), -1910034820, false, "", new Class[]{int.class, int.class});
                        }
                        charValue = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break step;
                    }
                    tableCopy[second] = charValue;
                    keys[second] = state.value;
                    // Part of the constant cancels out. longKey equals 0x18f9b22975858286 exactly,
                    // and intKey equals its low 32 bits, so both of those terms are 0. charKey
                    // 0x7aec XOR the low bits 0x8286 leaves 0xf86a. Each output character is
                    // therefore input XOR keys[second] XOR 0xf86a, truncated to 16 bits.
                    decoded[state.index] = (char) (int) (input[state.index]
                            ^ keys[second] ^ (longKey ^ 0x18f9b22975858286L)
                            ^ (int) (intKey ^ 0x18f9b22975858286L)
                            ^ (char) (int) (charKey ^ 0x18f9b22975858286L));
                    state.index++;
                    continue;
                }
                // Reached only by breaking out of step after a reflective failure. The wrapped
                // cause is rethrown in preference to the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // An empty input skips the loop and produces an empty string without calling any
            // resolved member.
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a name of 11 − 3·index bytes. The first byte is 2·value + 102, and each further byte
     * adds methodNameTable[offset + 5 + k] + 2, reading left to right. Example: index 0 gives 11
     * bytes and consumes table positions offset + 5 through offset + 14. The bytes become chars
     * through the String(byte[], int) constructor with high byte 0, so each byte maps to one char
     * from 0 to 255.
     */
    private static void decodeMethodName(int index, short value, short offset, Object[] out) {
        byte[] table = methodNameTable;
        int position = offset + 4;
        int scaled = index * 3;
        int current = value * 2 + 102;
        byte[] bytes = new byte[11 - scaled];
        int last = 10 - scaled;
        int written = -1;
        if (table == null) {
            current = last + current + 2;
        }
        // written is incremented before the store, which is why it starts at -1. The method
        // returns right after writing position last, so no table entry is read past the final
        // byte.
        while (true) {
            written++;
            bytes[written] = (byte) current;
            if (written == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            current = current + table[position] + 2;
        }
    }

    /**
     * Called once from the static block. Later code in this class only reads these values; see
     * decodeKeyed for how longKey and intKey interact with its XOR constant.
     */
    static void initStringKeys() {
        longKey = 1799665417246311046L;
        intKey = 1971683974;
        charKey = '\u7aec';
        shiftKey = 1800693539;
    }

    /**
     * The only place the stream keys are assigned; wrapStream is their only reader.
     */
    static void initStreamKeys() {
        streamKeyA = -1451401989;
        streamKeyB = 1424186905;
    }

    // Finds the bundled native library, unpacks it to a directory if needed and loads it through Runtime.
    private static void loadNativeLibrary(String libraryName) {
        try {
            char[] runtimeChars = {};
            char[] runtimeTable = {};
            char[] runtimeSeed = {};
            // Decodes the name of a static no-argument Runtime method. Every load attempt below
            // invokes it to get the object the load call runs on. It is decoded once and reused.
            char runtimeXor = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int runtimeAdd = -1 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] runtimeOut;
            Object[] runtimeHolder = runtimeOut = new Object[1];
            decodeKeyed(runtimeChars, runtimeTable, runtimeSeed, runtimeXor, runtimeAdd, runtimeOut);
            String runtimeMethod = (String) runtimeHolder[0];
            // primaryPath is the first candidate directory. The other two candidates are tried
            // only when the Boolean check on this one reports false.
            char[] pathChars = {};
            char[] pathTable = {};
            char[] pathSeed = {};
            char pathXor = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int pathAdd = 791607187 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] pathOut;
            Object[] pathHolder = pathOut = new Object[1];
            decodeKeyed(pathChars, pathTable, pathSeed, pathXor, pathAdd, pathOut);
            String primaryPath = (String) pathHolder[0];
            Throwable error;
            // The labels work as follows. Breaking found means directory is settled. Breaking
            // failed means error holds a Throwable that is rethrown at the end of the method. A
            // normal return means the library was loaded.
            failed: {
                Object directory;
                found: {
                    try {
                        Object[] ctorArgs = {primaryPath};
                        // The File is constructed reflectively. A decoded no-argument File method
                        // returning Boolean then decides whether this directory is used.
                        directory = File.class.getDeclaredConstructor(String.class).newInstance(ctorArgs);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int size = 7 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        int base = 230 - TextUtils.indexOf("", '0');
                        char[] chars = {};
                        int rotation = 8 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] out = new Object[1];
                        decodeShifted(size, base, chars, false, rotation, out);
                        if ((Boolean) File.class.getMethod((String) out[0], null).invoke(directory, null)) {
                            break found;
                        }
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // Second candidate: a directory named by a system property whose key is
                    // decoded here.
                    int size = 14 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int base = 227 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    char[] chars = {};
                    int rotation = TextUtils.indexOf("", '0', 0) + 6;
                    Object[] out = new Object[1];
                    decodeShifted(size, base, chars, false, rotation, out);
                    String propertyKey = (String) out[0];
                    // getProperty uses the key itself as the default. An unset property therefore
                    // yields a path equal to the key's text, which then goes through the same
                    // Boolean check.
                    String property = System.getProperty(propertyKey, propertyKey);
                    try {
                        Object[] ctorArgs = {property};
                        directory = File.class.getDeclaredConstructor(String.class).newInstance(ctorArgs);
                        int checkSize = 8 - Drawable.resolveOpacity(0, 0);
                        int checkBase = 231 - TextUtils.getCapsMode("", 0, 0);
                        char[] checkChars = {};
                        int checkRotation = 8 - Color.red(0);
                        Object[] checkOut = new Object[1];
                        decodeShifted(checkSize, checkBase, checkChars, false, checkRotation, checkOut);
                        if ((Boolean) File.class.getMethod((String) checkOut[0], null).invoke(directory, null)) {
                            break found;
                        }
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // Third candidate, derived from the path the class loader reports for a
                    // library entry. Any Exception in this block is swallowed, and the method then
                    // falls back to the app's files directory.
                    try {
                        ClassLoader classLoader = UserDatabase.class.getClassLoader();
                        int seed = stringSeed;
                        byte index = (byte) (seed - 4);
                        Object[] nameOut = new Object[1];
                        // A length byte of 0 gives a one-byte name (0 × 11 + 1) computed from
                        // value alone, without reading stringTable. The same one-byte name is
                        // later used as libraryNames[0] and as readHeaderTag's lookup name.
                        decodeString(index, (byte) (index | 7), (byte) (seed - 4), nameOut);
                        String entryName = (String) nameOut[0];
                        Object libraryPath;
                        try {
                            Object[] lookupArgs = {entryName};
                            byte tableByte = methodNameTable[4];
                            byte methodIndex = (byte) (tableByte - 1);
                            Object[] methodOut = new Object[1];
                            decodeMethodName(methodIndex, (byte) methodIndex, (byte) -tableByte, methodOut);
                            // The class loader method is not public, so getDeclaredMethod and
                            // setAccessible are needed. It is called with the one-byte entry name,
                            // and its result is treated as a String below.
                            Method declaredMethod = ClassLoader.class.getDeclaredMethod((String) methodOut[0], String.class);
                            declaredMethod.setAccessible(true);
                            libraryPath = declaredMethod.invoke(classLoader, lookupArgs);
                        } catch (Throwable thrown) {
                            Throwable failure = thrown;
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        char[] sepChars = {};
                        char[] sepTable = {};
                        char[] sepSeed = {};
                        char sepXor = (char) (Color.argb(0, 0, 0, 0) + 671);
                        int sepAdd = ViewConfiguration.getJumpTapTimeout() >> 16;
                        Object[] sepOut = new Object[1];
                        decodeKeyed(sepChars, sepTable, sepSeed, sepXor, sepAdd, sepOut);
                        String separator = (String) sepOut[0];
                        int foundIndex;
                        int trimmedIndex;
                        try {
                            Object[] searchArgs = {separator};
                            int searchSize = 55 - AndroidCharacter.getMirror('0');
                            int searchBase = 229 - TextUtils.indexOf("", '0', 0, 0);
                            char[] searchChars = {};
                            float length = PointF.length(0.0F, 0.0F);
                            int searchRotation = 5 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            Object[] searchOut = new Object[1];
                            decodeShifted(searchSize, searchBase, searchChars, true, searchRotation, searchOut);
                            foundIndex = ((Integer) String.class.getMethod((String) searchOut[0], String.class).invoke(libraryPath, searchArgs))
                                    .intValue();
                            // foundIndex is the position the decoded search method reports for the
                            // separator in libraryPath. trimmedIndex steps two characters back
                            // from it.
                            trimmedIndex = foundIndex - 2;
                        } catch (Throwable thrown) {
                            Throwable failure = thrown;
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        int endIndex;
                        try {
                            Object[] charArgs = {trimmedIndex};
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int charSize = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6;
                            int charBase = 227 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            char[] charChars = {};
                            int charRotation = 5 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] charOut = new Object[1];
                            decodeShifted(charSize, charBase, charChars, true, charRotation, charOut);
                            // If the character at trimmedIndex is '-', the prefix ends there;
                            // otherwise it ends at foundIndex. Example: with the separator at 20,
                            // a '-' at 18 gives end 18, and any other character gives 20.
                            endIndex = ((Character) String.class.getMethod((String) charOut[0], int.class).invoke(libraryPath, charArgs))
                                    .charValue() == '-' ? trimmedIndex : foundIndex;
                        } catch (Throwable thrown) {
                            Throwable failure = thrown;
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        Object parentPath;
                        try {
                            Object[] rangeArgs = new Object[2];
                            rangeArgs[1] = endIndex;
                            rangeArgs[0] = 0;
                            int rangeSize = 9 - KeyEvent.normalizeMetaState(0);
                            int rangeBase = 238 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char[] rangeChars = {};
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int rangeRotation = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                            Object[] rangeOut = new Object[1];
                            decodeShifted(rangeSize, rangeBase, rangeChars, true, rangeRotation, rangeOut);
                            // Applies a decoded two-int String method to libraryPath with 0 and
                            // endIndex. The result is the prefix that the replacement step edits.
                            parentPath = String.class.getMethod((String) rangeOut[0], int.class, int.class).invoke(libraryPath, rangeArgs);
                        } catch (Throwable thrown) {
                            Throwable failure = thrown;
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        // target and replacement are both decoded. A decoded String method taking
                        // two CharSequences is then applied to the prefix, and its result names
                        // the third candidate directory.
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int targetSize = 8 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        int targetBase = 224 - (ViewConfiguration.getEdgeSlop() >> 16);
                        char[] targetChars = {};
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int targetRotation = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3;
                        Object[] targetOut = new Object[1];
                        decodeShifted(targetSize, targetBase, targetChars, true, targetRotation, targetOut);
                        String target = (String) targetOut[0];
                        char[] replacementChars = {};
                        char[] replacementTable = {};
                        char[] replacementSeed = {};
                        float maxVolume = AudioTrack.getMaxVolume();
                        char replacementXor = (char) (61328 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        int replacementAdd = -1 - MotionEvent.axisFromString("");
                        Object[] replacementOut = new Object[1];
                        decodeKeyed(replacementChars, replacementTable, replacementSeed, replacementXor, replacementAdd, replacementOut);
                        String replacement = (String) replacementOut[0];
                        Object replacedPath;
                        try {
                            Object[] replaceArgs = {target, replacement};
                            char[] replaceChars = {};
                            char[] replaceTable = {};
                            char[] replaceSeed = {};
                            char replaceXor = (char) TextUtils.indexOf("", "", 0, 0);
                            int replaceAdd = 1891174097 - KeyEvent.getDeadChar(0, 0);
                            Object[] replaceOut = new Object[1];
                            decodeKeyed(replaceChars, replaceTable, replaceSeed, replaceXor, replaceAdd, replaceOut);
                            replacedPath = String.class.getMethod((String) replaceOut[0], CharSequence.class, CharSequence.class)
                                    .invoke(parentPath, replaceArgs);
                        } catch (Throwable thrown) {
                            Throwable failure = thrown;
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        try {
                            Object[] pathArgs = {replacedPath};
                            directory = File.class.getDeclaredConstructor(String.class).newInstance(pathArgs);
                        } catch (Throwable thrown) {
                            Throwable failure = thrown;
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        boolean exists;
                        try {
                            int existsSize = 8 - (ViewConfiguration.getScrollBarSize() >> 8);
                            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so existsBase
                            // is 231.
                            int existsBase = Color.rgb(0, 0, 0) + 16777447;
                            char[] existsChars = {};
                            float minVolume = AudioTrack.getMinVolume();
                            int existsRotation = 8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            Object[] existsOut = new Object[1];
                            decodeShifted(existsSize, existsBase, existsChars, false, existsRotation, existsOut);
                            exists = (Boolean) File.class.getMethod((String) existsOut[0], null).invoke(directory, null);
                        } catch (Throwable thrown) {
                            Throwable failure = thrown;
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        // Only a true check settles on the third candidate. A false result, or any
                        // Exception, ends at the files directory.
                        if (exists) {
                            break found;
                        }
                    } catch (Exception ignored) {}
                    // Last resort: the application's internal files directory, which is used
                    // without any check.
                    directory = MyApplication.getAppContext().getFilesDir();
                }
                // libraryNames[0] is the one-byte name also used for the lookup. libraryNames[1]
                // uses -stringTable[3] as value and value − 5 as its length byte, so its size is
                // that length byte × 11 + 1.
                int seed = stringSeed;
                byte index = (byte) (seed - 4);
                String[] libraryNames = new String[2];
                Object[] firstOut = new Object[1];
                decodeString(index, (byte) (index | 7), (byte) (seed - 4), firstOut);
                libraryNames[0] = (String) firstOut[0];
                byte value = (byte) -stringTable[3];
                Object[] secondOut = new Object[1];
                decodeString((byte) (seed - 4), value, (byte) (value - 5), secondOut);
                libraryNames[1] = (String) secondOut[0];
                // tags must stay in ascending order for Arrays.binarySearch. A header value
                // matching the first tag selects libraryNames[0] and one matching the second
                // selects libraryNames[1]. Any other value yields a negative index, and indexing
                // with it throws ArrayIndexOutOfBoundsException, which the outer catch rethrows.
                int[] tags = {-1623884701, 2027284973};
                byte displayIndex = (byte) (seed - 3);
                byte displayValue = (byte) (displayIndex - 1);
                Object[] displayOut = new Object[1];
                decodeString(displayIndex, displayValue, (byte) (displayValue + 1), displayOut);
                String displayName = (String) displayOut[0];
                byte lookupIndex = (byte) (seed - 4);
                Object[] lookupOut = new Object[1];
                decodeString(lookupIndex, (byte) (lookupIndex | 7), (byte) (seed - 4), lookupOut);
                String resourceName = libraryNames[Arrays.binarySearch(tags,
                        readHeaderTag(UserDatabase.class, displayName, (String) lookupOut[0]))];
                Object targetFile;
                try {
                    // When resourceName is null, the library is loaded by the caller-supplied
                    // libraryName through a decoded Runtime instance method, and the method
                    // returns without touching any file.
                    if (resourceName == null) {
                        Object runtime = Runtime.class.getMethod(runtimeMethod, null).invoke(null, null);
                        Object[] loadArgs = {libraryName};
                        char[] loadChars = {};
                        char[] loadTable = {};
                        char[] loadSeed = {};
                        float length = PointF.length(0.0F, 0.0F);
                        char loadXor = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int loadAdd = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1750507451;
                        Object[] loadOut = new Object[1];
                        decodeKeyed(loadChars, loadTable, loadSeed, loadXor, loadAdd, loadOut);
                        Runtime.class.getMethod((String) loadOut[0], String.class).invoke(runtime, loadArgs);
                        return;
                    }
                    // 47 is the character code of '/'. One is added to the position that the
                    // decoded String method reports, so the file name starts after that slash.
                    // Example: for lib/x the slash is at 3, so the name starts at 4.
                    Object[] indexArgs = {47};
                    char[] indexChars = {};
                    char[] indexTable = {};
                    char[] indexSeed = {};
                    char indexXor = (char) (TextUtils.lastIndexOf("", '0') + 1);
                    int indexAdd = ExpandableListView.getPackedPositionChild(0L) + 658221777;
                    Object[] indexOut = new Object[1];
                    decodeKeyed(indexChars, indexTable, indexSeed, indexXor, indexAdd, indexOut);
                    Object[] startArgs = {((Integer) String.class.getMethod((String) indexOut[0], int.class).invoke(resourceName, indexArgs))
                            .intValue() + 1};
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int suffixSize = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 9;
                    int suffixBase = Color.alpha(0) + 238;
                    char[] suffixChars = {};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int suffixRotation = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1;
                    Object[] suffixOut = new Object[1];
                    decodeShifted(suffixSize, suffixBase, suffixChars, true, suffixRotation, suffixOut);
                    // targetFile is only a File handle here. Nothing is created on disk until the
                    // copy branch opens an output stream on it.
                    Object[] fileArgs = {directory, String.class.getMethod((String) suffixOut[0], int.class).invoke(resourceName, startArgs)};
                    targetFile = File.class.getDeclaredConstructor(File.class, String.class).newInstance(fileArgs);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                // getResource returns a URL for the entry. In a jar URL, '!/' separates the
                // archive location from the entry name, so the marker built here finds where the
                // archive part ends.
                String path = UserDatabase.class.getClassLoader().getResource(resourceName).getPath();
                String marker = "!/".concat(String.valueOf(resourceName));
                String archivePath;
                try {
                    Object[] markerArgs = {marker};
                    char[] markerChars = {};
                    char[] markerTable = {};
                    char[] markerSeed = {};
                    char markerXor = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    int markerAdd = 658221775 - TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] markerOut = new Object[1];
                    decodeKeyed(markerChars, markerTable, markerSeed, markerXor, markerAdd, markerOut);
                    int markerIndex = ((Integer) String.class.getMethod((String) markerOut[0], String.class).invoke(path, markerArgs))
                            .intValue();
                    Object[] rangeArgs = new Object[2];
                    rangeArgs[1] = markerIndex;
                    // The decoded two-int String method is given 5 and the marker index, so the
                    // first five characters of the path are skipped and the text up to the marker
                    // becomes archivePath.
                    rangeArgs[0] = 5;
                    int rangeSize = ImageFormat.getBitsPerPixel(0) + 10;
                    int rangeBase = 238 - ExpandableListView.getPackedPositionGroup(0L);
                    char[] rangeChars = {};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int rangeRotation = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
                    Object[] rangeOut = new Object[1];
                    decodeShifted(rangeSize, rangeBase, rangeChars, true, rangeRotation, rangeOut);
                    archivePath = (String) String.class.getMethod((String) rangeOut[0], int.class, int.class).invoke(path, rangeArgs);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                // The archive is opened directly with ZipFile and the same entry is read from it.
                // skip(5) discards the first five bytes before the stream is wrapped.
                ZipFile file = new ZipFile(archivePath);
                InputStream inputStream = file.getInputStream(file.getEntry(resourceName));
                InputStream stream = new BufferedInputStream(inputStream);
                stream.skip(5L);
                // getLongPressTimeout returns far less than 65536, so shifting it right by 16
                // gives 0 and the mode is 4.
                InputStream payload = wrapStream(stream,
                        (short) (4 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                        -801276530 - KeyEvent.normalizeMetaState(0), -357420098 - (android.os.Process.myPid() >> 22));
                if (stream == payload) {
                    // The library can be loaded in place, no copy needed.
                    payload.close();
                    direct: {
                        Object runtime;
                        Exception loadError;
                        try {
                            // Up to three load attempts follow, and the first that succeeds
                            // returns. First, a decoded Runtime method taking a name and a
                            // ClassLoader. Second, on SDK 27 and below, another decoded method.
                            // Third, a synchronized call whose String result, if non-null, becomes
                            // an UnsatisfiedLinkError.
                            runtime = Runtime.class.getMethod(runtimeMethod, null).invoke(null, null);
                        } catch (Throwable thrown) {
                            try {
                                Throwable failure = thrown;
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            } catch (Exception rethrown) {
                                loadError = rethrown;
                                break direct;
                            }
                        }
                        try {
                            ClassLoader classLoader = UserDatabase.class.getClassLoader();
                            try {
                                Object[] loadArgs = {resourceName, classLoader};
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int loadSize = 5 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                int loadBase = TextUtils.getCapsMode("", 0, 0) + 232;
                                char[] loadChars = {};
                                int loadRotation = (KeyEvent.getMaxKeyCode() >> 16) + 4;
                                Object[] loadOut;
                                Object[] loadHolder = loadOut = new Object[1];
                                decodeShifted(loadSize, loadBase, loadChars, false, loadRotation, loadOut);
                                Method declaredMethod = Runtime.class
                                        .getDeclaredMethod((String) loadHolder[0], String.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(runtime, loadArgs);
                                return;
                            } catch (Throwable thrown) {
                                Throwable failure = thrown;
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                        } catch (Exception rethrown) {
                            loadError = rethrown;
                        }
                    }
                    try {
                        // In this attempt only a NoSuchMethodException moves on to the
                        // synchronized attempt. Any other failure leaves the method through the
                        // outer catch.
                        if (Build.VERSION.SDK_INT <= 27) {
                            Object runtime;
                            try {
                                runtime = Runtime.class.getMethod(runtimeMethod, null).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable failure = thrown;
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            ClassLoader classLoader = UserDatabase.class.getClassLoader();
                            try {
                                Object[] loadArgs = {resourceName, classLoader};
                                int loadSize = Gravity.getAbsoluteGravity(0, 0) + 6;
                                int loadBase = 227 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                char[] loadChars = {};
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int loadRotation = 6 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                Object[] loadOut;
                                Object[] loadHolder = loadOut = new Object[1];
                                decodeShifted(loadSize, loadBase, loadChars, true, loadRotation, loadOut);
                                Method declaredMethod = Runtime.class
                                        .getDeclaredMethod((String) loadHolder[0], String.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(runtime, loadArgs);
                                return;
                            } catch (Throwable thrown) {
                                Throwable failure = thrown;
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                        }
                    } catch (NoSuchMethodException missing) {
                        try {} catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    Object runtime;
                    try {
                        runtime = Runtime.class.getMethod(runtimeMethod, null).invoke(null, null);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    ClassLoader classLoader = UserDatabase.class.getClassLoader();
                    // The call runs under a lock on the object returned by the Runtime accessor. A
                    // non-null String result is treated as an error message.
                    synchronized (runtime) {
                        String loadResult;
                        try {
                            Object[] loadArgs = {resourceName, classLoader};
                            char[] loadChars = {};
                            char[] loadTable = {};
                            char[] loadSeed = {};
                            char loadXor = (char) Gravity.getAbsoluteGravity(0, 0);
                            int loadAdd = ViewConfiguration.getTapTimeout() >> 16;
                            Object[] loadOut;
                            Object[] loadHolder = loadOut = new Object[1];
                            decodeKeyed(loadChars, loadTable, loadSeed, loadXor, loadAdd, loadOut);
                            Method declaredMethod = Runtime.class
                                    .getDeclaredMethod((String) loadHolder[0], String.class, ClassLoader.class);
                            declaredMethod.setAccessible(true);
                            loadResult = (String) declaredMethod.invoke(runtime, loadArgs);
                        } catch (Throwable thrown) {
                            Throwable failure = thrown;
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        if (loadResult != null) {
                            throw new UnsatisfiedLinkError(loadResult);
                        }
                    }
                    return;
                }
                // The library has to be unpacked into a file before it can be loaded.
                OutputStream fileStream;
                // Copy branch: the decoded payload is written to targetFile in 1024-byte chunks
                // until read returns -1. An empty payload still produces an empty file.
                try {
                    Object[] streamArgs = {targetFile};
                    fileStream = (OutputStream) FileOutputStream.class.getDeclaredConstructor(File.class).newInstance(streamArgs);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                OutputStream output = new BufferedOutputStream(fileStream);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = payload.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                // flush pushes the buffered bytes into fileStream before its descriptor is used
                // below.
                output.flush();
                afterCopy: {
                    // Gets the FileDescriptor of the raw FileOutputStream through a decoded getter
                    // and calls a decoded no-argument method on it. A failure here skips loading
                    // and ends in the error rethrow at the bottom.
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int syncSize = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 4;
                        int syncBase = TextUtils.indexOf("", "", 0) + 219;
                        char[] syncChars = {};
                        int syncRotation = 3 - TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] syncOut = new Object[1];
                        decodeShifted(syncSize, syncBase, syncChars, true, syncRotation, syncOut);
                        Object descriptor = FileOutputStream.class.getMethod((String) syncOut[0], null).invoke(fileStream, null);
                        char[] descChars = {};
                        char[] descTable = {};
                        char[] descSeed = {};
                        float length = PointF.length(0.0F, 0.0F);
                        char descXor = (char) (50268 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                        int descAdd = ViewConfiguration.getWindowTouchSlop() >> 8;
                        Object[] descOut;
                        Object[] descHolder = descOut = new Object[1];
                        decodeKeyed(descChars, descTable, descSeed, descXor, descAdd, descOut);
                        FileDescriptor.class.getMethod((String) descHolder[0], null).invoke(descriptor, null);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break afterCopy;
                    }
                    // Both streams are closed only after the descriptor step.
                    // BufferedOutputStream.close also closes fileStream beneath it.
                    output.close();
                    payload.close();
                    loaded: {
                        fallback: {
                            Object runtime;
                            Exception loadError;
                            try {
                                // These attempts mirror the in-place branch, but they pass the
                                // copied file's path, taken from a decoded File getter, instead of
                                // the entry name.
                                runtime = Runtime.class.getMethod(runtimeMethod, null).invoke(null, null);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable failure = thrown;
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                } catch (Exception rethrown) {
                                    loadError = rethrown;
                                    break fallback;
                                }
                            }
                            Object filePath;
                            try {
                                int fileSize = View.getDefaultSize(0, 0) + 15;
                                int fileBase = 231 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                char[] fileChars = {};
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int fileRotation = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 10;
                                Object[] fileOut;
                                Object[] fileHolder = fileOut = new Object[1];
                                decodeShifted(fileSize, fileBase, fileChars, true, fileRotation, fileOut);
                                filePath = File.class.getMethod((String) fileHolder[0], null).invoke(targetFile, null);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable failure = thrown;
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                } catch (Exception rethrown) {
                                    loadError = rethrown;
                                    break fallback;
                                }
                            }
                            try {
                                ClassLoader classLoader = UserDatabase.class.getClassLoader();
                                try {
                                    Object[] loadArgs = {filePath, classLoader};
                                    int loadSize = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int loadBase = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 231;
                                    char[] loadChars = {};
                                    int loadRotation = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 4;
                                    Object[] loadOut = new Object[1];
                                    decodeShifted(loadSize, loadBase, loadChars, false, loadRotation, loadOut);
                                    Method declaredMethod = Runtime.class
                                            .getDeclaredMethod((String) loadOut[0], String.class, ClassLoader.class);
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(runtime, loadArgs);
                                    // On success, control jumps past the remaining attempts to the
                                    // cleanup step.
                                    break loaded;
                                } catch (Throwable thrown) {
                                    Throwable failure = thrown;
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                }
                            } catch (Exception rethrown) {
                                loadError = rethrown;
                            }
                        }
                        try {
                            // Runs only on SDK 27 or lower. A NoSuchMethodException from it falls
                            // through to the synchronized attempt.
                            if (Build.VERSION.SDK_INT <= 27) {
                                Object runtime;
                                try {
                                    runtime = Runtime.class.getMethod(runtimeMethod, null).invoke(null, null);
                                } catch (Throwable thrown) {
                                    Throwable failure = thrown;
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                }
                                Object filePath;
                                try {
                                    int fileSize = 15 - Color.red(0);
                                    int fileBase = 231 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    char[] fileChars = {};
                                    float length = PointF.length(0.0F, 0.0F);
                                    int fileRotation = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 10;
                                    Object[] fileOut;
                                    Object[] fileHolder = fileOut = new Object[1];
                                    decodeShifted(fileSize, fileBase, fileChars, true, fileRotation, fileOut);
                                    filePath = File.class.getMethod((String) fileHolder[0], null).invoke(targetFile, null);
                                } catch (Throwable thrown) {
                                    Throwable failure = thrown;
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                }
                                ClassLoader classLoader = UserDatabase.class.getClassLoader();
                                try {
                                    Object[] loadArgs = {filePath, classLoader};
                                    int loadSize = 6 - TextUtils.getTrimmedLength("");
                                    int loadBase = ExpandableListView.getPackedPositionChild(0L) + 228;
                                    char[] loadChars = {};
                                    int loadRotation = Color.red(0) + 5;
                                    Object[] loadOut = new Object[1];
                                    decodeShifted(loadSize, loadBase, loadChars, true, loadRotation, loadOut);
                                    Method declaredMethod = Runtime.class
                                            .getDeclaredMethod((String) loadOut[0], String.class, ClassLoader.class);
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(runtime, loadArgs);
                                    break loaded;
                                } catch (Throwable thrown) {
                                    Throwable failure = thrown;
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                }
                            }
                        } catch (NoSuchMethodException missing) {
                            try {} catch (Throwable thrown) {
                                error = thrown;
                                break afterCopy;
                            }
                        }
                        // Final attempt for the copied file. A failure while fetching the Runtime
                        // object or the path exits through afterCopy to the rethrow.
                        Object runtime;
                        Object filePath;
                        try {
                            runtime = Runtime.class.getMethod(runtimeMethod, null).invoke(null, null);
                            int fileSize = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15;
                            int fileBase = TextUtils.indexOf("", "", 0, 0) + 231;
                            char[] fileChars = {};
                            int fileRotation = 9 - TextUtils.lastIndexOf("", '0');
                            Object[] fileOut;
                            Object[] fileHolder = fileOut = new Object[1];
                            decodeShifted(fileSize, fileBase, fileChars, true, fileRotation, fileOut);
                            filePath = File.class.getMethod((String) fileHolder[0], null).invoke(targetFile, null);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break afterCopy;
                        }
                        ClassLoader classLoader = UserDatabase.class.getClassLoader();
                        // Uses the same lock and the same error-string convention as the in-place
                        // branch.
                        synchronized (runtime) {
                            String loadResult;
                            try {
                                Object[] loadArgs = {filePath, classLoader};
                                char[] loadChars = {};
                                char[] loadTable = {};
                                char[] loadSeed = {};
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char loadXor = (char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                int mode = View.MeasureSpec.getMode(0);
                                Object[] loadOut;
                                Object[] loadHolder = loadOut = new Object[1];
                                decodeKeyed(loadChars, loadTable, loadSeed, loadXor, mode, loadOut);
                                Method declaredMethod = Runtime.class
                                        .getDeclaredMethod((String) loadHolder[0], String.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                loadResult = (String) declaredMethod.invoke(runtime, loadArgs);
                            } catch (Throwable thrown) {
                                Throwable failure = thrown;
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            if (loadResult != null) {
                                throw new UnsatisfiedLinkError(loadResult);
                            }
                        }
                    }
                    // After a successful load, a decoded no-argument File method is called on
                    // targetFile. Its Boolean result is ignored and any Exception it raises is
                    // swallowed, so this step never makes the load fail.
                    try {
                        int cleanupSize = 5 - android.os.Process.getGidForName("");
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int cleanupBase = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 231;
                        char[] cleanupChars = {};
                        int cleanupRotation = 3 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] cleanupOut;
                        Object[] cleanupHolder = cleanupOut = new Object[1];
                        decodeShifted(cleanupSize, cleanupBase, cleanupChars, true, cleanupRotation, cleanupOut);
                        Boolean result = (Boolean) File.class.getMethod((String) cleanupHolder[0], null).invoke(targetFile, null);
                        return;
                    } catch (Throwable thrown) {
                        Throwable failure = thrown;
                        try {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        } catch (Exception rethrown) {
                            return;
                        }
                    }
                }
            }
            // Reached only by breaking out of failed. The cause of a reflective failure is
            // rethrown in preference to its wrapper.
            Throwable failure = error;
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a string of 1 − 4·count bytes starting at value + 65, adding nameTable[4 − 2·index +
     * k] for each further byte. Every caller in this class passes count 0, so with a non-null
     * table the result is a single byte and the table is never read.
     */
    private static String decodeName(int index, byte value, int count) {
        byte[] table = nameTable;
        int scaled = count * 4;
        int current = value + 65;
        int position = 3 - index * 2;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int written;
        if (table == null) {
            written = 0;
            current = position + current;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            bytes[written] = (byte) current;
            if (written == last) {
                return new String(bytes, 0);
            }
            byte next = table[position];
            written++;
            current += next;
        }
    }

    // Reads a 32-bit value from the header of the library file that the class loader resolves.
    private static int readHeaderTag(Class type, String displayName, String lookupName) {
        try {
            char[] chars = {};
            int wordSize = 4;
            char[] table = {};
            char[] seed = {};
            char seedXor = (char) Drawable.resolveOpacity(0, 0);
            int tableAdd = (ViewConfiguration.getScrollBarSize() >> 8) + 1529647923;
            Object[] out;
            Object[] holder = out = new Object[1];
            decodeKeyed(chars, table, seed, seedXor, tableAdd, out);
            // A non-public ClassLoader method, whose name decodeKeyed produces, is invoked with
            // lookupName to get the library's path. A null path ends in an
            // IllegalArgumentException whose message ends with displayName.
            Method declaredMethod = ClassLoader.class.getDeclaredMethod((String) holder[0], String.class);
            declaredMethod.setAccessible(true);
            String path = (String) declaredMethod.invoke(type.getClassLoader(), lookupName);
            if (path != null) {
                InputStream stream = null;
                int high;
                int low;
                try {
                    // A '!' (code 33) in the path means the library is inside an archive. The text
                    // before the last '!' is the archive file, and the text after it is the entry
                    // name. One leading character is dropped from the entry name when it starts
                    // with the decoded one-character prefix.
                    if (path.contains("!")) {
                        int lastIndexOf = path.lastIndexOf(33);
                        String archivePath = path.substring(0, lastIndexOf);
                        String entry = path.substring(lastIndexOf + 1);
                        char[] prefixChars = {'\ud7fc'};
                        char[] prefixTable = {};
                        char[] prefixSeed = {};
                        char prefixXor = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 46459);
                        int prefixAdd = -657829718 - KeyEvent.keyCodeFromString("");
                        Object[] prefixOut;
                        Object[] prefixHolder = prefixOut = new Object[1];
                        decodeKeyed(prefixChars, prefixTable, prefixSeed, prefixXor, prefixAdd, prefixOut);
                        String entryName = entry.startsWith((String) prefixHolder[0]) ? entry.substring(1) : entry;
                        ZipFile file = new ZipFile(archivePath);
                        stream = file.getInputStream(file.getEntry(entryName));
                    } else {
                        stream = new FileInputStream(path);
                    }
                    // The header is read as follows: skip 4 bytes, then read the byte at offset 4.
                    // If it is 1 the word size stays 4; any other value, including -1 at end of
                    // stream, makes it 8.
                    stream.skip(4L);
                    if (stream.read() != 1) {
                        wordSize = 8;
                    }
                    // With word size 4 the skip is 4 + 19 + 4 + 4 + 16 = 47, so reading resumes at
                    // offset 52. With 8 it is 59, so reading resumes at offset 64. The four bytes
                    // read there form the tag.
                    stream.skip(wordSize + 19 + wordSize + wordSize + 16);
                    // The bytes are combined big-endian, with the first byte becoming the top
                    // eight bits. Example: 01 02 03 04 gives 0x01020304.
                    high = stream.read() << 24 | stream.read() << 16 | stream.read() << 8;
                    low = stream.read();
                } catch (Throwable e) {
                    // The stream is closed on the failure path here and on the success path below,
                    // and the original Throwable is rethrown.
                    if (stream != null) {
                        stream.close();
                    }
                    throw e;
                }
                int tag = high | low;
                if (stream != null) {
                    stream.close();
                }
                return tag;
            }
            StringBuilder builder = new StringBuilder();
            int messageSize = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 51;
            int messageBase = (android.os.Process.myPid() >> 22) + 223;
            char[] messageChars = {};
            int messageRotation = 2 - (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] messageOut;
            Object[] messageHolder = messageOut = new Object[1];
            decodeShifted(messageSize, messageBase, messageChars, false, messageRotation, messageOut);
            String message = builder.append((String) messageHolder[0]).append(displayName).toString();
            throw new IllegalArgumentException(message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Output length is 11·length + 1 bytes. The first byte is 111 − 2·value, and each next byte
     * subtracts stringTable[position] + 3, with position starting at 15 − 11·index. Example: the
     * constructor's call (index 1, value 0, length 1) yields 12 bytes and reads table positions 4
     * through 14. A length of 0 gives one byte and reads no table entry.
     */
    private static void decodeString(int index, short value, byte length, Object[] out) {
        int position = 14 - index * 11;
        int current = 111 - value * 2;
        byte[] table = stringTable;
        int size = length * 11 + 1;
        byte[] bytes = new byte[size];
        int written;
        if (table == null) {
            written = 0;
            current = current + -position - 3;
        } else {
            written = 0;
        }
        // The size check comes before the table read, so the last byte is stored without consuming
        // another table entry.
        while (true) {
            int next = written + 1;
            position++;
            bytes[written] = (byte) current;
            if (next == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            written = next;
            current = current + -delta - 3;
        }
    }

    /**
     * Implemented by the subclass Room builds. Callers reach it through the instance that
     * Companion.getInstance returns.
     */
    public abstract UserDao getUserDao();

    /**
     * Erasure makes the cast to T a no-op, so the Throwable is thrown unchanged even when it is
     * checked. The RuntimeException return type exists only so callers can write throw
     * sneakyThrow(x) and the compiler sees the exit.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds static counters and encoded data that readChars, getInstance and buildDatabase share
     * across calls.
     */
    public static final class Companion {
        private static final byte[] nameBytes = {};
        private static final int nameBytesSeed;
        /**
         * loopStateA and loopStateB are counters kept in the range 0–127. readChars advances them
         * by fixed steps, and the parity of their sum chooses a branch in its second loop.
         */
        private static int loopStateA;
        private static int loopStateB;
        private static final byte[] stringBytes;
        private static final int stringBytesSeed;
        /**
         * A counter pair of the same kind, advanced by buildDatabase; the parity of its value
         * picks a branch there.
         */
        private static int branchStateA;
        private static int branchStateB;
        /**
         * encodedChars is the source for readChars, read from start for count positions. decodeKey
         * is passed with each character to the mixing member.
         */
        private static char[] encodedChars;
        private static long decodeKey;

        static {
            nameBytesSeed = 10;
            loopStateA = 0;
            loopStateB = 1;
            stringBytes = new byte[]{};
            stringBytesSeed = 24;
            branchStateA = 0;
            branchStateB = 1;
            encodedChars = new char[]{};
            decodeKey = -3440620785360596929L;
        }

        private Companion() {}

        /**
         * Produces a count-character string from encodedChars[start .. start + count). One
         * resolved member turns each character into a long. A second mixes that long with its
         * index, decodeKey and mask, and the result is truncated to a char. getInstance and
         * buildDatabase use it for the class and method names they look up with Class.forName.
         */
        private static void readChars(char mask, int count, int start, Object[] out) {
            try {
                int parity = 2 % 2;
                DecodeCursor cursor = new DecodeCursor();
                long[] values = new long[count];
                cursor.index = 0;
                while (cursor.index < count) {
                    int position = cursor.index;
                    char encoded = encodedChars[start + cursor.index];
                    long longValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object cached = MemberCache.lookup(711139588);
                        if (cached == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int size = 21 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            int base = Color.rgb(0, 0, 0) + 16778028;
                            char key = (char) (48 - AndroidCharacter.getMirror('0'));
                            byte zero = (byte) 0;
                            byte alsoZero = (byte) zero;
                            cached = MemberCache.resolve(size, base, key, 2007259258, false, readName(zero, alsoZero, (byte) (alsoZero + 1)),
                                    new Class[]{int.class});
                        }
                        // Unboxes the long from the first member. On failure, the cause is
                        // rethrown in place of the reflection wrapper, and that applies to every
                        // call in this method.
                        longValue = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    long indexValue = cursor.index;
                    long longKey = decodeKey;
                    long mixedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) mask;
                        args[2] = longKey;
                        args[1] = indexValue;
                        args[0] = longValue;
                        Object cached = MemberCache.lookup(2029808967);
                        if (cached == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int size = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 12;
                            int base = TextUtils.indexOf("", "", 0) + 1691;
                            char key = (char) (19156 - KeyEvent.normalizeMetaState(0));
                            byte zero = (byte) 0;
                            byte alsoZero = (byte) zero;
                            cached = MemberCache.resolve(size, base, key, 624628793, false, readName(zero, alsoZero, (byte) (alsoZero + 3)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        mixedValue = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    values[position] = mixedValue;
                    try {
                        Object[] args = {cursor, cursor};
                        Object cached = MemberCache.lookup(-1547129386);
                        if (cached == null) {
                            float length = PointF.length(0.0F, 0.0F);
                            int size = 20 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            int base = TextUtils.lastIndexOf("", '0', 0) + 1280;
                            char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 58551);
                            byte zero = (byte) 0;
                            byte alsoZero = (byte) zero;
                            cached = MemberCache.resolve(size, base, key, -32516952, false, readName(zero, alsoZero, (byte) alsoZero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // Trace of a first call: loopStateB starts at 1, so loopStateA becomes 124.
                    // The second loop then computes 124 + 85 = 209, stores 81 in loopStateB and,
                    // because 209 is odd, takes the path after the if.
                    int loop = loopStateB + 123;
                    loopStateA = loop % 128;
                    int loopParity = loop % 2;
                }
                char[] chars = new char[count];
                cursor.index = 0;
                // Second pass: each mixed long is cast to a char. The cursor is again advanced
                // only by the resolved (cursor, cursor) member.
                while (cursor.index < count) {
                    int loop = loopStateA + 85;
                    loopStateB = loop % 128;
                    if (loop % 2 == 0) {
                        chars[cursor.index] = (char) (int) values[cursor.index];
                        try {
                            Object[] args = {cursor, cursor};
                            Object cached = MemberCache.lookup(-1547129386);
                            if (cached == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int size = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 20;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int base = 1279
                                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                char key = (char) (58550 - TextUtils.indexOf("", '0'));
                                byte zero = (byte) 0;
                                byte alsoZero = (byte) zero;
                                cached = MemberCache.resolve(size, base, key, -32516952, false, readName(zero, alsoZero, (byte) alsoZero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int trap = 52 / 0;
                        continue;
                    }
                    chars[cursor.index] = (char) (int) values[cursor.index];
                    try {
                        Object[] args = {cursor, cursor};
                        Object cached = MemberCache.lookup(-1547129386);
                        if (cached == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int size = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19;
                            int base = View.getDefaultSize(0, 0) + 1279;
                            char key = (char) (58551 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte alsoZero = (byte) zero;
                            cached = MemberCache.resolve(size, base, key, -32516952, false, readName(zero, alsoZero, (byte) alsoZero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                // A count of 0 gives an empty string and leaves both counters untouched.
                out[0] = new String(chars);
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }

        /**
         * Returns the shared database, building it at most once under the Companion's lock. Before
         * that it checks or rebuilds a ten-slot state array kept in a MemberCache field. From that
         * state it derives the parameter name passed to checkNotNullParameter, so a null context
         * fails there with Kotlin's NullPointerException.
         */
        public final UserDatabase getInstance(Context context) {
            try {
                // Field 1124904004 holds a long timestamp, and -1 means no state has been stored
                // yet. The value is read with getLong on a null receiver, so the field is static.
                Object stampField = MemberCache.lookup(1124904004);
                if (stampField == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int size = 28 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    int start = Color.argb(0, 0, 0, 0) + 748;
                    float minVolume = AudioTrack.getMinVolume();
                    char key = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 34907);
                    byte[] table = stringBytes;
                    byte index = (byte) (table[14] - 1);
                    byte offset = (byte) (table[9] + 1);
                    Object[] out = new Object[1];
                    readString(index, (byte) (index | 0x1f), offset, out);
                    stampField = MemberCache.resolve(size, start, key, 516674874, false, (String) out[0], null);
                }
                long stamp = ((Field) stampField).getLong(null);
                Object[] state;
                checked: {
                    // The stored state is reused only if the stamp is set and the decoded class's
                    // no-argument long method returns at most stamp + 2026. Example: with stamp
                    // 5000 it is reused while the method returns up to 7026.
                    if (stamp != -1L) {
                        char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                        int count = ExpandableListView.getPackedPositionChild(0L) + 23;
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        Object[] classOut = new Object[1];
                        readChars(key, count, trimmedLength, classOut);
                        Class<?> timeClass = Class.forName((String) classOut[0]);
                        char methodKey = (char) (41127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        int methodCount = View.getDefaultSize(0, 0) + 15;
                        int methodStart = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22;
                        Object[] methodOut = new Object[1];
                        readChars(methodKey, methodCount, methodStart, methodOut);
                        if (stamp + 2026L >= ((Long) timeClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                            Object stateField = MemberCache.lookup(-1268854706);
                            if (stateField == null) {
                                int size = 29 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int start = 748 - Color.blue(0);
                                char stateKey = (char) (Color.rgb(0, 0, 0) + 16812123);
                                byte index = (byte) (stringBytesSeed - 1);
                                byte value = (byte) stringBytes[36];
                                Object[] out = new Object[1];
                                readString(index, value, (byte) (value - 4), out);
                                stateField = MemberCache.resolve(size, start, stateKey, -375805648, false, (String) out[0], null);
                            }
                            // The cached array is copied slot by slot into a fresh array. Slots 0
                            // and 1 are one-element int arrays, slots 2–8 are strings, and slot 9
                            // is a new int array for the mix value, so the stored array is left
                            // unchanged.
                            Object[] cached = (Object[]) ((Field) stateField).get(null);
                            state = new Object[10];
                            int[] firstSlot = (int[]) (state[0] = new int[1]);
                            int[] secondSlot = (int[]) (state[1] = new int[1]);
                            state[9] = new int[1];
                            int firstValue = ((int[]) cached[0])[0];
                            int secondValue = ((int[]) cached[1])[0];
                            String part2 = (String) cached[2];
                            String part3 = (String) cached[3];
                            String part4 = (String) cached[4];
                            String part5 = (String) cached[5];
                            String part6 = (String) cached[6];
                            String part7 = (String) cached[7];
                            String part8 = (String) cached[8];
                            firstSlot[0] = firstValue;
                            secondSlot[0] = secondValue;
                            state[2] = part2;
                            state[3] = part3;
                            state[4] = part4;
                            state[5] = part5;
                            state[6] = part6;
                            state[7] = part7;
                            state[8] = part8;
                            // Slot 9 comes from identityHashCode(this) through a masked linear
                            // combination, followed by one 32-bit xorshift round (<<13, >>>17,
                            // <<5). All of this arithmetic wraps silently at 32 bits.
                            int identityHashCode = System.identityHashCode(this);
                            int inverted = ~identityHashCode;
                            int masked = ~(inverted | 0x21c3b1c9);
                            int mixed = 1754816145 + (~(0xf35b807b | inverted) | 0x803180 | ~(0xde3c4e36 | inverted)
                                    | ~(0x2de7ffcd | identityHashCode)) * -84
                                    + (~(identityHashCode | 0xde3c4e36) | 0xca47f84 | masked) * -84 + (0xd2180032 | masked) * 84
                                    - 1842230974;
                            int shifted = mixed << 13 ^ mixed;
                            int folded = shifted ^ shifted >>> 17;
                            ((int[]) state[9])[0] = folded ^ folded << 5;
                            break checked;
                        }
                    }
                    // Taken when there is no usable state. A decoded static hash method taking
                    // Object is called on this, and its result goes to the factory member with 0
                    // and -1842230974 to create a new state array.
                    char classKey = (char) (16020 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    float minVolume = AudioTrack.getMinVolume();
                    int classCount = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 16;
                    int classStart = Color.blue(0) + 37;
                    Object[] classOut = new Object[1];
                    readChars(classKey, classCount, classStart, classOut);
                    Class<?> hashClass = Class.forName((String) classOut[0]);
                    char methodKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int methodCount = 16 - Color.argb(0, 0, 0, 0);
                    int methodStart = 53 - Color.blue(0);
                    Object[] methodOut = new Object[1];
                    readChars(methodKey, methodCount, methodStart, methodOut);
                    int hash = ((Integer) hashClass.getMethod((String) methodOut[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] args = new Object[3];
                        args[2] = -1842230974;
                        args[1] = 0;
                        args[0] = hash;
                        Object factoryMethod = MemberCache.lookup(1829310209);
                        if (factoryMethod == null) {
                            int size = Color.argb(0, 0, 0, 0) + 29;
                            int start = 748 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            float volume = AudioTrack.getMinVolume();
                            char key = (char) (34907 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1));
                            byte seedByte = (byte) stringBytesSeed;
                            byte[] table = stringBytes;
                            byte value = (byte) (table[14] - 1);
                            byte offset = (byte) table[1];
                            Object[] out = new Object[1];
                            readString(seedByte, value, offset, out);
                            factoryMethod = MemberCache.resolve(size, start, key, 818837119, false, (String) out[0],
                                    new Class[]{int.class, int.class, int.class});
                        }
                        state = (Object[]) ((Method) factoryMethod).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    Object stateField = MemberCache.lookup(-1268854706);
                    if (stateField == null) {
                        int size = 29 - Color.argb(0, 0, 0, 0);
                        int start = 747 - TextUtils.indexOf("", '0');
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char key = (char) (34908
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                        byte index = (byte) (stringBytesSeed - 1);
                        byte value = (byte) stringBytes[36];
                        Object[] out = new Object[1];
                        readString(index, value, (byte) (value - 4), out);
                        stateField = MemberCache.resolve(size, start, key, -375805648, false, (String) out[0], null);
                    }
                    ((Field) stateField).set(null, state);
                    long now;
                    try {
                        char clockKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int clockCount = 21 - TextUtils.lastIndexOf("", '0');
                        int resolveSize = View.resolveSize(0, 0);
                        Object[] clockOut = new Object[1];
                        readChars(clockKey, clockCount, resolveSize, clockOut);
                        Class<?> clockClass = Class.forName((String) clockOut[0]);
                        char nowKey = (char) (41127 - View.MeasureSpec.makeMeasureSpec(0, 0));
                        float maxVolume = AudioTrack.getMaxVolume();
                        int nowCount = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 14;
                        int nowStart = TextUtils.indexOf("", '0') + 23;
                        Object[] nowOut = new Object[1];
                        readChars(nowKey, nowCount, nowStart, nowOut);
                        now = ((Long) clockClass.getDeclaredMethod((String) nowOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        // Any failure while reading the time becomes a bare RuntimeException with
                        // no message and no cause.
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object newStampField = MemberCache.lookup(1124904004);
                    if (newStampField == null) {
                        int size = 28 - TextUtils.indexOf("", '0', 0, 0);
                        int start = 748 - (android.os.Process.myPid() >> 22);
                        char key = (char) (TextUtils.indexOf("", "", 0) + 34907);
                        byte[] table = stringBytes;
                        byte index = (byte) (table[14] - 1);
                        byte offset = (byte) (table[9] + 1);
                        Object[] out = new Object[1];
                        readString(index, (byte) (index | 0x1f), offset, out);
                        newStampField = MemberCache.resolve(size, start, key, 516674874, false, (String) out[0], null);
                    }
                    ((Field) newStampField).set(null, boxedNow);
                }
                // Slots 0 and 1 are compared. In both branches, slots 0–8 are copied into next and
                // slot 9 is advanced from its previous value plus a constant that depends on the
                // branch.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                Object[] next;
                if (actual == expected) {
                    next = new Object[10];
                    int[] firstSlot = (int[]) (next[0] = new int[1]);
                    int[] secondSlot = (int[]) (next[1] = new int[1]);
                    next[9] = new int[1];
                    int previous = ((int[]) state[9])[0];
                    int firstValue = ((int[]) state[0])[0];
                    int secondValue = ((int[]) state[1])[0];
                    String part2 = (String) state[2];
                    String part3 = (String) state[3];
                    String part4 = (String) state[4];
                    String part5 = (String) state[5];
                    String part6 = (String) state[6];
                    String part7 = (String) state[7];
                    String part8 = (String) state[8];
                    firstSlot[0] = firstValue;
                    secondSlot[0] = secondValue;
                    next[2] = part2;
                    next[3] = part3;
                    next[4] = part4;
                    next[5] = part5;
                    next[6] = part6;
                    next[7] = part7;
                    next[8] = part8;
                    int masked = ~(System.identityHashCode(this) | 0x1be2a13b);
                    // Same xorshift finish as above, but seeded with the previous slot 9 value
                    // plus a term from the identity hash, so repeated calls yield a sequence of
                    // values rather than one fixed value.
                    int mixed = previous + (879071467 + (0xed7a6fed | masked) * -220 + (masked | 0xe4184ec4) * 220 + 173481886);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) next[9])[0] = folded ^ folded << 5;
                } else {
                    List list = new ArrayList<>();
                    list.add((String) state[2]);
                    list.add((String) state[3]);
                    list.add((String) state[4]);
                    list.add((String) state[5]);
                    list.add((String) state[6]);
                    list.add((String) state[7]);
                    list.add((String) state[8]);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    next = new Object[10];
                    int[] firstSlot = (int[]) (next[0] = new int[1]);
                    int[] secondSlot = (int[]) (next[1] = new int[1]);
                    next[9] = new int[1];
                    int previous = ((int[]) state[9])[0];
                    int firstValue = ((int[]) state[0])[0];
                    int secondValue = ((int[]) state[1])[0];
                    String part2 = (String) state[2];
                    String part3 = (String) state[3];
                    String part4 = (String) state[4];
                    String part5 = (String) state[5];
                    String part6 = (String) state[6];
                    String part7 = (String) state[7];
                    String part8 = (String) state[8];
                    firstSlot[0] = firstValue;
                    secondSlot[0] = secondValue;
                    next[2] = part2;
                    next[3] = part3;
                    next[4] = part4;
                    next[5] = part5;
                    next[6] = part6;
                    next[7] = part7;
                    next[8] = part8;
                    int inverted = ~System.identityHashCode(this);
                    int mixed = previous + (1883399462 + (~(0xeecc32c6 | inverted) | 0xe2cb9beb) * -933
                            + (~(inverted | 0xe2cb9beb) | 0xc042004) * 933 - 2094244598);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) next[9])[0] = folded ^ folded << 5;
                }
                // next[9] feeds a chain of wrapping multiplications and bit identities. Its
                // outcome is the start index of the substring used as the context parameter's
                // name, so changing any constant here changes that index.
                int seed = ((int[]) next[9])[0];
                int squared = seed * seed;
                int scaledA = -(338112504 * seed);
                int sumA = ((squared | scaledA) << 1) - (squared ^ scaledA);
                int scaledB = -(seed * -1044570498);
                int sumB = ((sumA | scaledB) << 1) - (scaledB ^ sumA);
                int offsetSum = (sumB & 0xd8f0799) + (0xd8f0799 | sumB);
                int highBits = offsetSum >> 17;
                int highTerm = ((highBits ^ 0xffff0001) + ((highBits & ~0xfffe) << 1)) / 32768 + 1;
                int topBits = offsetSum >> 23;
                int topTerm = (((topBits | 0xfffffc01) << 1) - (topBits ^ 0xfffffc01)) / 512;
                int combined = -(((offsetSum | highTerm) << 1) - (highTerm ^ offsetSum) ^ ((topTerm | 1) << 1) - (topTerm ^ 1));
                int adjusted = (combined ^ 6) + ((combined & 6) << 1);
                int adjustedHigh = adjusted >> 17;
                int adjustedTerm = ((adjustedHigh ^ 0xffff0001) + ((adjustedHigh & ~0xfffe) << 1)) / 32768;
                int finalTerm = (adjustedTerm ^ 1) + ((adjustedTerm & 1) << 1);
                Intrinsics.checkNotNullParameter(context,
                        "1,7,21,context".substring(63252 / ((-(((finalTerm | 1) << 1) - (finalTerm ^ 1)) & adjusted) * 1506)));
                // Double-checked locking: the unsynchronized read serves the common case, and the
                // second read under the lock stops two racing threads from each building a
                // database.
                UserDatabase database = UserDatabase.currentInstance();
                if (database == null) {
                    synchronized (this) {
                        database = UserDatabase.currentInstance();
                        if (database == null) {
                            // buildDatabase runs under the lock, so a slow open or a recovery
                            // delete blocks other callers until it finishes. If it throws,
                            // instance stays null and the next call tries again.
                            database = UserDatabase.Companion.buildDatabase(context);
                            Companion companion = UserDatabase.Companion;
                            UserDatabase.setInstance(database);
                        }
                    }
                }
                return database;
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }

        // Opens the encrypted user database; if the first open fails it deletes the file and builds it again.
        private final UserDatabase buildDatabase(Context context) {
            try {
                int parity = 2 % 2;
                // Trace of a first call: branchStateB is 1, so branch is 60, branchStateA becomes
                // 60 and the parity is 0, which selects the else arm below.
                int branch = branchStateB + 59;
                branchStateA = branch % 128;
                int branchParity = branch % 2;
                SupportSQLiteOpenHelper helper = null;
                Object[] state;
                checked: {
                    refresh: {
                        long stamp;
                        if (branchParity != 0) {
                            Object stampField = MemberCache.lookup(1124904004);
                            if (stampField == null) {
                                int size = 28 - (byte) KeyEvent.getModifierMetaStateMask();
                                int start = (ViewConfiguration.getTapTimeout() >> 16) + 748;
                                char key = (char) (TextUtils.indexOf("", '0', 0, 0) + 34908);
                                byte[] table = stringBytes;
                                byte index = (byte) (table[14] - 1);
                                byte offset = (byte) (table[9] + 1);
                                Object[] out = new Object[1];
                                readString(index, (byte) (index | 0x1f), offset, out);
                                stampField = MemberCache.resolve(size, start, key, 516674874, false, (String) out[0], null);
                            }
                            stamp = ((Field) stampField).getLong(null);
                            int trap = 80 / 0;
                            if (stamp == -1L) {
                                break refresh;
                            }
                        } else {
                            Object stampField = MemberCache.lookup(1124904004);
                            if (stampField == null) {
                                int size = View.MeasureSpec.makeMeasureSpec(0, 0) + 29;
                                int start = TextUtils.getCapsMode("", 0, 0) + 748;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                char key = (char) (34906
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                byte[] table = stringBytes;
                                byte index = (byte) (table[14] - 1);
                                byte offset = (byte) (table[9] + 1);
                                Object[] out = new Object[1];
                                readString(index, (byte) (index | 0x1f), offset, out);
                                stampField = MemberCache.resolve(size, start, key, 516674874, false, (String) out[0], null);
                            }
                            stamp = ((Field) stampField).getLong(null);
                            if (stamp == -1L) {
                                break refresh;
                            }
                        }
                        // Same reuse rule as getInstance but with a narrower window: the state is
                        // reused while the decoded time is at most stamp + 1931.
                        long limit = stamp + 1931L;
                        char classKey = (char) TextUtils.getCapsMode("", 0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        int classCount = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                        int classStart = ViewConfiguration.getWindowTouchSlop() >> 8;
                        Object[] classOut = new Object[1];
                        readChars(classKey, classCount, classStart, classOut);
                        Class<?> timeClass = Class.forName((String) classOut[0]);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char methodKey = (char) (41128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int methodCount = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14;
                        int methodStart = 70 - AndroidCharacter.getMirror('0');
                        Object[] methodOut = new Object[1];
                        readChars(methodKey, methodCount, methodStart, methodOut);
                        if (limit >= ((Long) timeClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                            Object stateField = MemberCache.lookup(-1268854706);
                            if (stateField == null) {
                                int size = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 29;
                                int start = 748 - KeyEvent.normalizeMetaState(0);
                                char key = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 34907);
                                byte index = (byte) (stringBytesSeed - 1);
                                byte value = (byte) stringBytes[36];
                                Object[] out = new Object[1];
                                readString(index, value, (byte) (value - 4), out);
                                stateField = MemberCache.resolve(size, start, key, -375805648, false, (String) out[0], null);
                            }
                            Object[] cached = (Object[]) ((Field) stateField).get(null);
                            state = new Object[10];
                            int[] firstSlot = (int[]) (state[0] = new int[1]);
                            int[] secondSlot = (int[]) (state[1] = new int[1]);
                            state[9] = new int[1];
                            int firstValue = ((int[]) cached[0])[0];
                            int secondValue = ((int[]) cached[1])[0];
                            String part2 = (String) cached[2];
                            String part3 = (String) cached[3];
                            String part4 = (String) cached[4];
                            String part5 = (String) cached[5];
                            String part6 = (String) cached[6];
                            String part7 = (String) cached[7];
                            String part8 = (String) cached[8];
                            firstSlot[0] = firstValue;
                            secondSlot[0] = secondValue;
                            state[2] = part2;
                            state[3] = part3;
                            state[4] = part4;
                            state[5] = part5;
                            state[6] = part6;
                            state[7] = part7;
                            state[8] = part8;
                            int identityHashCode = System.identityHashCode(this);
                            int inverted = ~identityHashCode;
                            int mixed = 1576595678 + (~(0xfecb5ac1 | inverted) | ~(0x2d37ad3f | identityHashCode)) * -831
                                    + ~(0xfffbdecf | identityHashCode) * -1662 + (~(identityHashCode | 0x134a53e)
                                    | (~(inverted | 0xd2cc73f0) | ~(0x2d338c0f | identityHashCode))) * 831 + 1764457174;
                            int shifted = mixed << 13 ^ mixed;
                            int folded = shifted ^ shifted >>> 17;
                            ((int[]) state[9])[0] = folded ^ folded << 5;
                            break checked;
                        }
                    }
                    // No usable state: a new one is built through the factory member, here with 0
                    // and 1764457174, and then the state and the current time are stored.
                    char classKey = (char) (16019 - TextUtils.indexOf("", '0', 0, 0));
                    int classCount = 16 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int classStart = 36 - android.os.Process.getGidForName("");
                    Object[] classOut = new Object[1];
                    readChars(classKey, classCount, classStart, classOut);
                    Class<?> hashClass = Class.forName((String) classOut[0]);
                    char methodKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                    int methodCount = TextUtils.getOffsetBefore("", 0) + 16;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int methodStart = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 52;
                    Object[] methodOut = new Object[1];
                    readChars(methodKey, methodCount, methodStart, methodOut);
                    int hash = ((Integer) hashClass.getMethod((String) methodOut[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] args = new Object[3];
                        args[2] = 1764457174;
                        args[1] = 0;
                        args[0] = hash;
                        Object factoryMethod = MemberCache.lookup(1829310209);
                        if (factoryMethod == null) {
                            int size = View.resolveSizeAndState(0, 0, 0) + 29;
                            int start = KeyEvent.normalizeMetaState(0) + 748;
                            char key = (char) (34906 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte seedByte = (byte) stringBytesSeed;
                            byte[] table = stringBytes;
                            byte value = (byte) (table[14] - 1);
                            byte offset = (byte) table[1];
                            Object[] out = new Object[1];
                            readString(seedByte, value, offset, out);
                            factoryMethod = MemberCache.resolve(size, start, key, 818837119, false, (String) out[0],
                                    new Class[]{int.class, int.class, int.class});
                        }
                        state = (Object[]) ((Method) factoryMethod).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    Object stateField = MemberCache.lookup(-1268854706);
                    if (stateField == null) {
                        int size = (ViewConfiguration.getWindowTouchSlop() >> 8) + 29;
                        int start = TextUtils.lastIndexOf("", '0', 0) + 749;
                        char key = (char) (TextUtils.indexOf("", "", 0, 0) + 34907);
                        byte index = (byte) (stringBytesSeed - 1);
                        byte value = (byte) stringBytes[36];
                        Object[] out = new Object[1];
                        readString(index, value, (byte) (value - 4), out);
                        stateField = MemberCache.resolve(size, start, key, -375805648, false, (String) out[0], null);
                    }
                    ((Field) stateField).set(null, state);
                    long now;
                    try {
                        char clockKey = (char) View.combineMeasuredStates(0, 0);
                        int clockCount = ExpandableListView.getPackedPositionGroup(0L) + 22;
                        int clockStart = android.os.Process.getThreadPriority(0) + 20 >> 6;
                        Object[] clockOut = new Object[1];
                        readChars(clockKey, clockCount, clockStart, clockOut);
                        Class<?> clockClass = Class.forName((String) clockOut[0]);
                        char nowKey = (char) (AndroidCharacter.getMirror('0') + 41079);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int nowCount = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 15;
                        int nowStart = Color.green(0) + 22;
                        Object[] nowOut = new Object[1];
                        readChars(nowKey, nowCount, nowStart, nowOut);
                        now = ((Long) clockClass.getDeclaredMethod((String) nowOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object newStampField = MemberCache.lookup(1124904004);
                    if (newStampField == null) {
                        int size = (ViewConfiguration.getFadingEdgeLength() >> 16) + 29;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int start = 748
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char key = (char) (34908 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        byte[] table = stringBytes;
                        byte index = (byte) (table[14] - 1);
                        byte offset = (byte) (table[9] + 1);
                        Object[] out = new Object[1];
                        readString(index, (byte) (index | 0x1f), offset, out);
                        newStampField = MemberCache.resolve(size, start, key, 516674874, false, (String) out[0], null);
                    }
                    ((Field) newStampField).set(null, boxedNow);
                }
                // Slots 0 and 1 must match before any database work starts. On a mismatch, slots
                // 2–8 are collected and a RuntimeException carrying slot 0's value is thrown.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual == expected) {
                    Object[] next = new Object[10];
                    int[] firstSlot = (int[]) (next[0] = new int[1]);
                    int[] secondSlot = (int[]) (next[1] = new int[1]);
                    next[9] = new int[1];
                    int previous = ((int[]) state[9])[0];
                    int firstValue = ((int[]) state[0])[0];
                    int secondValue = ((int[]) state[1])[0];
                    String part2 = (String) state[2];
                    String part3 = (String) state[3];
                    String part4 = (String) state[4];
                    String part5 = (String) state[5];
                    String part6 = (String) state[6];
                    String part7 = (String) state[7];
                    String part8 = (String) state[8];
                    firstSlot[0] = firstValue;
                    secondSlot[0] = secondValue;
                    next[2] = part2;
                    next[3] = part3;
                    next[4] = part4;
                    next[5] = part5;
                    next[6] = part6;
                    next[7] = part7;
                    next[8] = part8;
                    int identityHashCode = System.identityHashCode(this);
                    int mixed = previous + (-1543651192 + (~(0xc0a11c9c | identityHashCode) | 0x2f084162) * 345
                            + (~(0xc0a11c9c | ~identityHashCode) | 0xc0010c88) * 345
                            + ~(identityHashCode | 0xd0f7be9d) * 345);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) next[9])[0] = folded ^ folded << 5;
                    // The password comes from liborganization.getUserPassword with the device key.
                    // A null result fails checkNotNull with a NullPointerException before any file
                    // is touched.
                    byte[] userPassword = liborganization.getUserPassword(null,
                            AppUtils.getDeviceKey(context));
                    Intrinsics.checkNotNull(userPassword);
                    // The bytes are read as UTF-8. SQLiteDatabase.getBytes then turns the chars
                    // into the key bytes that SupportFactory takes, and the string form also goes
                    // to UserDatabaseKeyHook.
                    String password = new String(userPassword, Charsets.UTF_8);
                    char[] passwordChars = password.toCharArray();
                    Intrinsics.checkNotNullExpressionValue(passwordChars, "");
                    byte[] bytes = SQLiteDatabase.getBytes(passwordChars);
                    Intrinsics.checkNotNullExpressionValue(bytes, "");
                    SupportFactory factory = new SupportFactory(bytes,
                            new UserDatabaseKeyHook(password));
                    // The file name user.db is also passed to deleteDatabase below, so the two
                    // must change together.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context, UserDatabase.class,
                            "user.db");
                    SupportSQLiteOpenHelper.Factory helperFactory = (SupportSQLiteOpenHelper.Factory) factory;
                    RoomDatabase.Builder sameBuilder = (RoomDatabase.Builder) builder;
                    builder.openHelperFactory(helperFactory);
                    // allowMainThreadQueries turns off Room's check that would reject queries made
                    // on the main thread.
                    builder.allowMainThreadQueries();
                    // Migrations 1→2 through 5→6 are added one by one, and 6→7 is added through an
                    // array. Room needs a continuous path from the file's version to the current
                    // one, and a gap makes opening an older file throw.
                    RoomDatabase.Builder withMigrations = builder.addMigrations(UserDatabase.getMigration12())
                            .addMigrations(UserDatabase.getMigration23())
                            .addMigrations(UserDatabase.getMigration34())
                            .addMigrations(UserDatabase.getMigration45())
                            .addMigrations(UserDatabase.getMigration56());
                    int seed = ((int[]) next[9])[0];
                    int squared = seed * seed;
                    int scaledA = -(1665615624 * seed);
                    int sumA = ((squared | scaledA) << 1) - (squared ^ scaledA);
                    int scaledB = -(seed * -1305985532);
                    int sumB = ((sumA | scaledB) << 1) - (scaledB ^ sumA);
                    int offsetSum = ((sumB | 0x27635e24) << 1) - (0x27635e24 ^ sumB);
                    int topBits = offsetSum >> 27;
                    int topTerm = (topBits - 63) / 32;
                    int topCarry = (topTerm ^ 1) + ((topTerm & 1) << 1);
                    int maskedTop = ((topBits & ~0x3e) + (topBits | 0xffffffc1)) / 32;
                    int combined = -((maskedTop ^ 1) + ((maskedTop & 1) << 1) ^ (offsetSum & topCarry) + (offsetSum | topCarry));
                    int adjusted = ((combined | 8) << 1) - (combined ^ 8);
                    int adjustedTop = adjusted >> 28;
                    int adjustedTerm = ((adjustedTop & ~0x1e) + (adjustedTop | 0xffffffe1)) / 16;
                    int finalTerm = (adjustedTerm & 1) + (adjustedTerm | 1);
                    // The array length comes from the next[9] arithmetic above. The array needs at
                    // least one slot, because index 0 is filled next.
                    Migration[] lateMigrations = new Migration[6776 / ((-((finalTerm & 1) + (finalTerm | 1)) & adjusted) * 847)];
                    lateMigrations[0] = UserDatabase.getMigration67();
                    RoomDatabase.Builder finalBuilder = withMigrations.addMigrations(lateMigrations);
                    // build() does not open the file. The explicit getReadableDatabase call below
                    // forces the open, so a bad key or a damaged file shows up here rather than on
                    // the first query.
                    RoomDatabase database = finalBuilder.build();
                    Object result;
                    opened: {
                        Throwable error;
                        failed: {
                            SupportSQLiteOpenHelper openHelper;
                            assigned: {
                                // The open is wrapped as a Kotlin Result. On success, result holds
                                // the opened SupportSQLiteDatabase; any Throwable becomes a
                                // Result.Failure through createFailure.
                                try {
                                    Result.Companion companion = Result.Companion;
                                    Companion self = (Companion) this;
                                    openHelper = ((UserDatabase) database).getOpenHelper();
                                    if (openHelper != null) {
                                        break assigned;
                                    }
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failed;
                                }
                                int nextBranch = branchStateA + 81;
                                branchStateB = nextBranch % 128;
                                int nextParity = nextBranch % 2;
                                try {
                                    if (nextParity == 0) {
                                        Intrinsics.throwUninitializedPropertyAccessException("");
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("");
                                    openHelper = null;
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failed;
                                }
                            }
                            try {
                                result = (openHelper.getReadableDatabase());
                                break opened;
                            } catch (Throwable thrown) {
                                error = thrown;
                            }
                        }
                        Result.Companion companion = Result.Companion;
                        Intrinsics.checkNotNullParameter(error, "");
                        result = ResultKt.createFailure(error);
                    }
                    // On failure the file is deleted, a fresh database is built from the same
                    // builder, and it is opened again. Existing user data is lost, and a second
                    // failure propagates to the caller.
                    if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                        int retry = branchStateB + 51;
                        branchStateA = retry % 128;
                        int retryParity = retry % 2;
                        context.deleteDatabase("user.db");
                        database = finalBuilder.build();
                        SupportSQLiteOpenHelper openHelper = ((UserDatabase) database).getOpenHelper();
                        if (openHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("");
                            int again = branchStateB + 97;
                            branchStateA = again % 128;
                            if (again % 2 != 0) {
                                int unused = 2 % 5;
                            }
                        } else {
                            helper = openHelper;
                        }
                        helper.getReadableDatabase();
                    }
                    // Returns the first database when it opened, or the rebuilt one after
                    // recovery.
                    return (UserDatabase) database;
                }
                List list = new ArrayList<>();
                list.add((String) state[2]);
                list.add((String) state[3]);
                list.add((String) state[4]);
                list.add((String) state[5]);
                list.add((String) state[6]);
                list.add((String) state[7]);
                list.add((String) state[8]);
                // The collected strings are not used further; only slot 0's value appears in the
                // exception message.
                throw new RuntimeException(String.valueOf(actual));
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }

        /**
         * Public constructor called from the outer static block; the byte argument is ignored.
         */
        public Companion(byte marker) {
            this();
        }

        /**
         * Builds a string of 1 − 2·index bytes starting at 115 − offset, adding nameBytes entries
         * for each further byte. Every caller passes index 0, so the result is a single byte and
         * the table is never read.
         */
        private static String readName(byte index, byte value, short offset) {
            int position = value * 4 + 4;
            int length = 1 - index * 2;
            int current = 115 - offset;
            byte[] table = nameBytes;
            byte[] bytes = new byte[length];
            int written;
            if (table == null) {
                int previous = position;
                position++;
                current = previous + length;
                written = 0;
            } else {
                written = 0;
            }
            while (true) {
                int next = written + 1;
                bytes[written] = (byte) current;
                if (next == length) {
                    return new String(bytes, 0);
                }
                byte delta = table[position];
                position++;
                current += delta;
                written = next;
            }
        }

        /**
         * Builds a string of 28 − index bytes. The first byte is 119 − offset, and each next byte
         * subtracts stringBytes[35 − value + k]. Example: index 23 (stringBytesSeed − 1) gives
         * five bytes, and index 24 gives four.
         */
        private static void readString(byte index, byte value, short offset, Object[] out) {
            byte[] table = stringBytes;
            int length = 28 - index;
            int current = 119 - offset;
            int position = 34 - value;
            byte[] bytes = new byte[length];
            int written = 0;
            if (table == null) {
                current = position + -length;
            }
            while (true) {
                position++;
                bytes[written] = (byte) current;
                if (++written == length) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                current += -table[position];
            }
        }

        /**
         * Same unchecked rethrow as sneakyThrow in the outer class: erasure lets a checked
         * Throwable pass through undeclared.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
