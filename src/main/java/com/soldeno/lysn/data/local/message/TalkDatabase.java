/*
 * Provides the encrypted Room database in talk.db, which holds the rooms and chats tables, exposes
 * three DAOs and reaches schema version 17 through sixteen one-step migrations. Callers go through
 * Companion.getInstance, which opens one shared instance on first use under double-checked locking
 * and keeps it in a volatile static field. Opening gets a passphrase from getChatPassword for the
 * current user id and device key, and passes it to SQLCipher's SupportFactory together with
 * TalkDatabaseKeyHook. It then registers every migration and forces the file open, deleting and
 * rebuilding talk.db if that first open fails. Before this work, getInstance and openDatabase each
 * run the same reflective step, which reuses or rebuilds a cached ten-slot array guarded by a
 * stored long stamp. The names these lookups need come from decodeString and decodeName.
 */
package com.soldeno.lysn.data.local.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melrevik.ittalk.organization.liborganization;
import com.soldeno.lysn.data.local.user.UserDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import app.AlbumListDao;
import androidx.room.RoomDatabase;
import kotlin.text.Charsets;
import app.ClientTimeMillisDao;
import androidx.room.Room;
import runtime.DecodeCursor;
import runtime.MemberCache;
import kotlin.Result;
import kotlin.ResultKt;
import com.soldeno.lysn.AppUtils;
import app.AlbumsDao;
import androidx.room.migration.Migration;

/**
 * Room generates the concrete subclass of this abstract class; in this code it is built only by
 * Room.databaseBuilder inside Companion.openDatabase.
 */
public abstract class TalkDatabase extends RoomDatabase {
    /**
     * Written by setInstance and read without a lock by getInstance. Because the field is
     * volatile, a reference stored inside the synchronized block of Companion.getInstance is
     * visible to threads taking the unlocked fast path. It may hold null before the first open or
     * after openDatabase has returned null.
     */
    private static volatile TalkDatabase instance;
    /**
     * The single Companion, created at class load; its synchronized(this) block in getInstance is
     * the lock that serialises first-time opening.
     */
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Each Migration moves the schema by exactly one version, and Room chains them from the file's
     * stored version to the target: a version-5 file runs 5→6, then 6→7, and so on in order.
     * Columns are added without NOT NULL or a default, so existing rows read NULL in every new
     * column.
     */
    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN blockMenuList TEXT;");
        }
    };
    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN openChatBanWords TEXT;");
        }
    };
    /**
     * Adds four INTEGER columns in a single step; they are executed in the order listed, and a
     * file at version 3 gets all four within this one migration.
     */
    private static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN roomOptionsChatDeliveryFlag INTEGER;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN roomOptionsRoomOutFlag INTEGER;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN roomOptionsReadVerifyFlag INTEGER;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN roomInputType INTEGER;");
        }
    };
    private static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN maxInputLength INTEGER;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN subscribeFlag INTEGER;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN subscribeDT TEXT;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN anniversaryDays TEXT;");
        }
    };
    private static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN maxInputLengthMap TEXT;");
        }
    };
    /**
     * This is the first change to the chats table; every earlier step altered only rooms.
     */
    private static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE chats ADD COLUMN c_hash TEXT;");
        }
    };
    private static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN resetReplyDay INTEGER;");
        }
    };
    private static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE chats ADD COLUMN reply_idx INTEGER;");
        }
    };
    /**
     * Adds five TEXT columns to rooms in one step; all existing rows start with NULL in each of
     * them.
     */
    private static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN webCache TEXT;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN starTalkData TEXT;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN IOT_BUBBLE_SUB_TOPIC TEXT;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN IOT_ROOM_PUB_TOPIC TEXT;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN IOT_ROOM_SUB_TOPIC TEXT;");
        }
    };
    private static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN artistPauseMsg TEXT;");
        }
    };
    /**
     * Changes only an index and leaves the table data as it is.
     */
    private static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Dropping with IF EXISTS first lets the step succeed whether or not an older
            // chats_idx exists, and the index is then recreated over four columns. In SQLite the
            // ASC applies only to the last column, type.
            supportSQLiteDatabase.execSQL("DROP INDEX IF EXISTS chats_idx");
            supportSQLiteDatabase.execSQL("CREATE INDEX chats_idx ON chats (roomidx, idx, container, type ASC);");
        }
    };
    private static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN moimName TEXT;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN groupName TEXT;");
        }
    };
    private static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN fontData TEXT;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN starTalkFontDataList TEXT;");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN userBubbleProfile TEXT;");
        }
    };
    /**
     * Removes a table and back-fills a column from existing data, so unlike the other steps it
     * changes stored rows.
     */
    private static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Drops the verifies table outright, so any rows it held are lost on upgrade; IF
            // EXISTS keeps the step from failing on files that never had that table.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS verifies");
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN starchat_starUser TEXT;");
            // Copies starUser into the new column only for rows whose roomType is 13, and all
            // other rows keep NULL. It must follow the ALTER above in the same step so that the
            // column exists.
            supportSQLiteDatabase.execSQL("UPDATE rooms SET starchat_starUser = starUser WHERE roomType = 13");
        }
    };
    private static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // There is no IF NOT EXISTS guard, so an index already named roomIndexer would make
            // this step throw; the file must not contain one at version 15.
            supportSQLiteDatabase.execSQL("CREATE INDEX roomIndexer ON rooms (roomidx);");
        }
    };
    /**
     * The last registered step. 17 is the highest version any migration here targets, so a schema
     * change beyond it needs a 17→18 Migration that is also registered in openDatabase.
     */
    private static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE rooms ADD COLUMN mate TEXT;");
        }
    };

    /**
     * Room generates these three accessors; each one works against the database that openDatabase
     * built and opened.
     */
    public abstract AlbumsDao albumsDao();

    public abstract ClientTimeMillisDao clientTimeMillisDao();

    public abstract AlbumListDao albumListDao();

    /**
     * Static entry point holding the lazy accessor, the database builder and the name-decoding
     * helpers. Its static fields carry state across calls: the byte tables and keys feed
     * decodeName, decodeShortName and decodeString, and the counter pairs are advanced modulo 128
     * as calls proceed.
     */
    public static final class Companion {
        /**
         * Difference table read by decodeShortName, which starts at index*4 + 4.
         */
        private static final byte[] SHORT_NAME_TABLE = {};
        private static final int SHORT_NAME_BASE;
        private static int flowCounter;
        private static int flowState;
        /**
         * Difference table read by decodeName. The callers in getInstance and openDatabase also
         * read single entries at 9, 14 and 36 to form decodeName's arguments.
         */
        private static final byte[] NAME_TABLE;
        private static final int NAME_KEY;
        /**
         * Advanced modulo 128 in openDatabase. The parity of branchCounter + 123 chooses between
         * throwing and returning null when no chat password is available.
         */
        private static int branchCounter;
        private static int branchState;
        /**
         * Passed as the second int argument to the per-character transform in decodeString, so
         * every character of every decoded string uses this same key.
         */
        private static int charKey;

        static {
            // SHORT_NAME_BASE gets the same 104 that decodeShortName uses as its starting value;
            // each counter pair starts at 0 and 1.
            SHORT_NAME_BASE = 104;
            flowCounter = 0;
            flowState = 1;
            NAME_TABLE = new byte[]{};
            NAME_KEY = 126;
            branchCounter = 0;
            branchState = 1;
            charKey = 1800693714;
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor and ignores the byte; the companion field is the
         * only caller in this code.
         */
        public Companion(byte b) {
            this();
        }

        // Decodes an obfuscated character sequence into out[0]
        private static void decodeString(boolean reverse, char[] encoded, int offset, int length, int rotation,
                Object[] out) {
            // Builds a string of length characters and returns it through out[0]. For each
            // position the raw value is encoded[i] + offset, which is then replaced by the char
            // that a reflected static (int, int) method returns for that value and charKey. This
            // method never increments state.index itself. Both the main loop and the reversal loop
            // move forward only because a reflected advance method, called with (state, state),
            // moves the cursor. After the pass the array is rotated left by rotation and then
            // reversed if reverse is set.
            try {
                int parity = 2 % 2;
                // Cursor shared with the reflected advance method; its index, current and shift
                // fields hold the position, the char being read and the rotation amount.
                DecodeCursor state = new DecodeCursor();
                char[] decoded = new char[length];
                state.index = 0;
                Throwable failure;
                decode: while (true) {
                    if (state.index >= length) {
                        // A left rotation puts copy[rotation..] at the front and copy[0..rotation)
                        // at the end, so length 5 with rotation 2 turns abcde into cdeab. rotation
                        // must not exceed length, or the arraycopy bounds go negative and throw;
                        // zero or a negative value skips the rotation.
                        if (rotation > 0) {
                            state.shift = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(decoded, 0, copy, 0, length);
                            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                            int step = flowCounter + 121;
                            flowState = step % 128;
                            int stepParity = step % 2;
                        }
                        // Reversal runs after the rotation, so with both applied abcde becomes
                        // cdeab and then baedc.
                        if (reverse) {
                            char[] reversed = new char[length];
                            state.index = 0;
                            while (state.index < length) {
                                int step = flowCounter + 67;
                                flowState = step % 128;
                                int stepParity = step % 2;
                                reversed[state.index] = decoded[length - state.index - 1];
                                try {
                                    Object[] args = {state, state};
                                    // The advance method is looked up by id, and MemberCache.load
                                    // resolves it only when find returns null. Its arguments
                                    // reduce to the literal plus zero for ordinary platform
                                    // values; for example, getTapTimeout() >> 16 is 0 for any
                                    // timeout below 65536 ms.
                                    Object advance = MemberCache.find(1850550911);
                                    if (advance == null) {
                                        advance = MemberCache.load(KeyEvent.normalizeMetaState(0) + 47,
                                                161 - (ViewConfiguration.getTapTimeout() >> 16),
                                                (char) (59705 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                                864703233, false, "", new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) advance).invoke(null, args);
                                } catch (Throwable e) {
                                    // A failure in either reflective call leaves the outer loop
                                    // through the labelled break with failure set, so no string is
                                    // built.
                                    failure = e;
                                    break decode;
                                }
                            }
                            decoded = reversed;
                        }
                        String result = new String(decoded);
                        int step = flowState + 3;
                        flowCounter = step % 128;
                        int stepParity = step % 2;
                        // The result goes back through out[0] instead of a return value; callers
                        // read decodedClass[0] or decodedMethod[0] after the call.
                        out[0] = result;
                        return;
                    }
                    // The raw char plus offset is cut to 16 bits by the char cast. For example,
                    // offset 212 and raw 10 give 222 before the transform.
                    state.current = encoded[state.index];
                    decoded[state.index] = (char) (offset + state.current);
                    int position = state.index;
                    char value = decoded[position];
                    int key = charKey;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) value;
                        Object transform = MemberCache.find(458612817);
                        if (transform == null) {
                            // View.getDefaultSize(0, 0) is 0 here, so lookupLength is 18, and the
                            // sign expression on scroll friction adds 1 when the friction is
                            // positive.
                            int lookupLength = 18 - View.getDefaultSize(0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int lookupOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1672;
                            char lookupKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            // All three arguments to decodeShortName are zero, so it produces a
                            // single-byte, one-character name for this lookup.
                            transform = MemberCache.load(lookupLength, lookupOffset, lookupKey, 1184012591, false,
                                    decodeShortName(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{int.class, int.class});
                        }
                        // The reflected result is unboxed from Character; any other return type
                        // raises ClassCastException, which the catch below records as the failure.
                        charValue = (Character) ((Method) transform).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The transformed char overwrites the provisional offset-shifted value at the
                    // same position.
                    decoded[position] = charValue;
                    try {
                        Object[] args = {state, state};
                        Object advance = MemberCache.find(1850550911);
                        if (advance == null) {
                            advance = MemberCache.load(View.MeasureSpec.getSize(0) + 47,
                                    Drawable.resolveOpacity(0, 0) + 161,
                                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 59705), 864703233, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        // Continues only after a successful advance; otherwise control reaches the
                        // break below with failure recorded.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Reflective invocation wraps thrown exceptions in InvocationTargetException, so
                // the underlying cause is rethrown when present and the caught throwable is
                // rethrown otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                // Every throwable, checked or not, leaves through sneakyThrow without a throws
                // clause on this method.
                throw sneakyThrow(thrown);
            }
        }

        public final TalkDatabase getInstance(Context context) {
            // Returns the shared database and opens it on first use. It first settles a ten-slot
            // array: it reuses the one held in a static field while the stored stamp is recent
            // enough, and otherwise creates a new one and records a fresh stamp. It continues to
            // the database only when the ints in slots 0 and 1 are equal. Otherwise it gathers
            // slots 2 to 8 into a list and ends with throw null, which raises
            // NullPointerException.
            try {
                // The stamp field and the cache field are resolved through MemberCache by fixed
                // ids. On a miss, their names come from decodeName, with arguments derived from
                // NAME_TABLE entries.
                Object lastStampField = MemberCache.find(1124904004);
                if (lastStampField == null) {
                    int lookupLength = Color.argb(0, 0, 0, 0) + 29;
                    int lookupOffset = TextUtils.indexOf("", "", 0, 0) + 748;
                    char lookupKey = (char) (TextUtils.getOffsetBefore("", 0) + 34907);
                    byte first = (byte) (NAME_TABLE[14] - 1);
                    byte second = (byte) first;
                    Object[] fieldName = new Object[1];
                    decodeName(first, second, (byte) (second | 0x1f), fieldName);
                    lastStampField = MemberCache.load(lookupLength, lookupOffset, lookupKey, 516674874, false,
                            (String) fieldName[0], null);
                }
                // A stored value of -1 means that no stamp has been recorded, which forces the
                // rebuild path below.
                long lastStamp = ((Field) lastStampField).getLong(null);
                Object[] checkData;
                resolve: {
                    if (lastStamp != -1L) {
                        // The reuse window is 1925 units of whatever the reflected no-arg method
                        // returns. With a stored 10000, the cache is reused while that method
                        // returns up to 11925 and rebuilt once it returns 11926 or more.
                        long nextStamp = lastStamp + 1925L;
                        char[] encodedClass = {};
                        int classOffset = 212 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int classLength = 22 - (ViewConfiguration.getTapTimeout() >> 16);
                        int classRotation = 17 - TextUtils.getOffsetBefore("", 0);
                        Object[] decodedClass = new Object[1];
                        // The stamp source's class and method names are produced at run time by
                        // decodeString; a missing class or method raises a reflective exception
                        // that is rethrown unchecked.
                        decodeString(true, encodedClass, classOffset, classLength, classRotation, decodedClass);
                        Class<?> stampClass = Class.forName((String) decodedClass[0]);
                        char[] encodedMethod = {};
                        int methodOffset = Color.rgb(0, 0, 0) + 16777432;
                        int methodLength = KeyEvent.getDeadChar(0, 0) + 15;
                        int methodRotation = View.MeasureSpec.getMode(0) + 6;
                        Object[] decodedMethod = new Object[1];
                        decodeString(false, encodedMethod, methodOffset, methodLength, methodRotation, decodedMethod);
                        if (nextStamp >= ((Long) stampClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null))
                                .longValue()) {
                            Object cacheField = MemberCache.find(-1268854706);
                            if (cacheField == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int cacheLength = 29
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                int cacheOffset = (ViewConfiguration.getTouchSlop() >> 8) + 748;
                                char cacheKey = (char) (Color.blue(0) + 34907);
                                byte[] table = NAME_TABLE;
                                byte first = (byte) (table[9] + 1);
                                byte second = (byte) table[36];
                                Object[] cacheName = new Object[1];
                                decodeName((byte) 23, first, second, cacheName);
                                cacheField = MemberCache.load(cacheLength, cacheOffset, cacheKey, -375805648, false,
                                        (String) cacheName[0], null);
                            }
                            // The cached array is copied slot by slot, not shared. The two int[1]
                            // holders and slot 9 are new arrays, while the strings in slots 2 to 8
                            // are carried over by reference.
                            Object[] cached = (Object[]) ((Field) cacheField).get(null);
                            checkData = new Object[10];
                            int[] expected = (int[]) (checkData[0] = new int[1]);
                            int[] actual = (int[]) (checkData[1] = new int[1]);
                            checkData[9] = new int[1];
                            expected[0] = ((int[]) cached[0])[0];
                            actual[0] = ((int[]) cached[1])[0];
                            checkData[2] = (String) cached[2];
                            checkData[3] = (String) cached[3];
                            checkData[4] = (String) cached[4];
                            checkData[5] = (String) cached[5];
                            checkData[6] = (String) cached[6];
                            checkData[7] = (String) cached[7];
                            checkData[8] = (String) cached[8];
                            // Slot 9 gets a fresh token: a seed mixed from this companion's
                            // identity hash, passed through one 32-bit xorshift step with shifts
                            // 13, 17 and 5.
                            int identityHashCode = System.identityHashCode(this);
                            int masked = ~(0xe3b72318 | identityHashCode) | 0x10085466;
                            int seed = 1149807645 + masked * 992 + (masked | ~(~identityHashCode | 0x1e5fdce7)) * -496
                                    + (identityHashCode | 0x121f5466) * 496 + 1655304434;
                            int shiftedLeft = seed << 13 ^ seed;
                            int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                            ((int[]) checkData[9])[0] = shiftedRight ^ shiftedRight << 5;
                            // Leaving the labelled block skips both the rebuild and the stamp
                            // update. A reused array therefore leaves the stored stamp unchanged,
                            // and the window keeps counting from the last rebuild.
                            break resolve;
                        }
                    }
                    // Rebuild path, taken when no stamp has been stored or the window has passed.
                    char[] encodedClass = {};
                    int classOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 211;
                    int classLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16;
                    int classRotation = 15 - TextUtils.lastIndexOf("", '0', 0);
                    Object[] decodedClass = new Object[1];
                    decodeString(true, encodedClass, classOffset, classLength, classRotation, decodedClass);
                    Class<?> hashClass = Class.forName((String) decodedClass[0]);
                    char[] encodedMethod = {};
                    int methodOffset = 215 - (ViewConfiguration.getTapTimeout() >> 16);
                    int methodLength = ImageFormat.getBitsPerPixel(0) + 17;
                    int methodRotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 8;
                    Object[] decodedMethod = new Object[1];
                    decodeString(false, encodedMethod, methodOffset, methodLength, methodRotation, decodedMethod);
                    // hashValue comes from a reflected static method with one Object parameter,
                    // applied to this companion; both its class and method names are decoded at
                    // run time.
                    int hashValue = ((Integer) hashClass.getMethod((String) decodedMethod[0], Object.class)
                            .invoke(null, this)).intValue();
                    // The factory is called with (hashValue, 0, 1655304434) and returns the new
                    // ten-slot array. The third argument is the same constant that ends the seed
                    // in the reuse branch above.
                    try {
                        Object[] args = new Object[3];
                        args[2] = 1655304434;
                        args[1] = 0;
                        args[0] = hashValue;
                        Object createMethod = MemberCache.find(1829310209);
                        if (createMethod == null) {
                            int lookupLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 29;
                            int lookupOffset = 748 - Color.argb(0, 0, 0, 0);
                            char lookupKey = (char) (34907 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            int key = NAME_KEY;
                            byte third = (byte) (NAME_TABLE[14] - 1);
                            Object[] methodName = new Object[1];
                            decodeName((byte) (key & 0x18), (byte) (key & 0xa0), third, methodName);
                            createMethod = MemberCache.load(lookupLength, lookupOffset, lookupKey, 818837119, false,
                                    (String) methodName[0], new Class[]{int.class, int.class, int.class});
                        }
                        // checkData is assigned only when the invocation succeeds; any failure
                        // leaves through the catch, so the code after this block never sees it
                        // unset.
                        checkData = (Object[]) ((Method) createMethod).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The array is stored before the stamp is read and written. If reading the
                    // stamp then throws, the new array stays cached while the old stamp, possibly
                    // -1, still governs the next call.
                    Object cacheField = MemberCache.find(-1268854706);
                    if (cacheField == null) {
                        int cacheLength = 29 - KeyEvent.getDeadChar(0, 0);
                        int cacheOffset = 748 - (android.os.Process.myTid() >> 22);
                        char cacheKey = (char) (34907 - View.resolveSize(0, 0));
                        byte[] table = NAME_TABLE;
                        byte first = (byte) (table[9] + 1);
                        byte second = (byte) table[36];
                        Object[] cacheName = new Object[1];
                        decodeName((byte) 23, first, second, cacheName);
                        cacheField = MemberCache.load(cacheLength, cacheOffset, cacheKey, -375805648, false,
                                (String) cacheName[0], null);
                    }
                    ((Field) cacheField).set(null, checkData);
                    long stamp;
                    try {
                        char[] encodedStampClass = {};
                        int stampClassOffset = 212 - TextUtils.indexOf("", "", 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int stampClassLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 21;
                        int stampClassRotation = TextUtils.lastIndexOf("", '0', 0) + 18;
                        Object[] decodedStampClass = new Object[1];
                        decodeString(true, encodedStampClass, stampClassOffset, stampClassLength, stampClassRotation,
                                decodedStampClass);
                        Class<?> stampClass = Class.forName((String) decodedStampClass[0]);
                        char[] encodedStampMethod = {};
                        int stampMethodOffset = 216 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int stampMethodLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 14;
                        int stampMethodRotation = Color.red(0) + 6;
                        Object[] decodedStampMethod = new Object[1];
                        decodeString(false, encodedStampMethod, stampMethodOffset, stampMethodLength,
                                stampMethodRotation, decodedStampMethod);
                        stamp = ((Long) stampClass.getDeclaredMethod((String) decodedStampMethod[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        // Any Exception from the stamp lookup is replaced by a RuntimeException
                        // with no message or cause, so the original error does not reach callers.
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object, while the same field is read back
                    // with getLong.
                    Long boxedStamp = stamp;
                    Object stampField = MemberCache.find(1124904004);
                    if (stampField == null) {
                        int lookupLength = TextUtils.indexOf("", '0') + 30;
                        int lookupOffset = 748 - Color.green(0);
                        char lookupKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 34907);
                        byte first = (byte) (NAME_TABLE[14] - 1);
                        byte second = (byte) first;
                        Object[] fieldName = new Object[1];
                        decodeName(first, second, (byte) (second | 0x1f), fieldName);
                        stampField = MemberCache.load(lookupLength, lookupOffset, lookupKey, 516674874, false,
                                (String) fieldName[0], null);
                    }
                    ((Field) stampField).set(null, boxedStamp);
                }
                int actualValue = ((int[]) checkData[1])[0];
                // Only equal values in slots 0 and 1 lead to the database.
                if (((int[]) checkData[0])[0] == actualValue) {
                    Object[] verified = new Object[10];
                    int[] expected = (int[]) (verified[0] = new int[1]);
                    int[] actual = (int[]) (verified[1] = new int[1]);
                    verified[9] = new int[1];
                    // The new token chains from the previous one in slot 9, adding an
                    // identity-hash mix before the same 13/17/5 xorshift step.
                    int previousToken = ((int[]) checkData[9])[0];
                    expected[0] = ((int[]) checkData[0])[0];
                    actual[0] = ((int[]) checkData[1])[0];
                    verified[2] = (String) checkData[2];
                    verified[3] = (String) checkData[3];
                    verified[4] = (String) checkData[4];
                    verified[5] = (String) checkData[5];
                    verified[6] = (String) checkData[6];
                    verified[7] = (String) checkData[7];
                    verified[8] = (String) checkData[8];
                    int invertedHash = ~System.identityHashCode(this);
                    int masked = ~(0xacbf932 | invertedHash);
                    int seed = previousToken + (-625671843 + (masked | 0x239c381b) * 764
                            + (~(invertedHash | 0x239c381b) | 0x843c120) * -1528 + (0x2957c129 | masked) * 764);
                    int shiftedLeft = seed << 13 ^ seed;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    int[] token = (int[]) verified[9];
                    token[0] = shiftedRight ^ shiftedRight << 5;
                    // The token is folded through multiplications, shifts and divisions; the only
                    // use of the result is to pick the substring for the null-context message
                    // below.
                    int tokenValue = token[0];
                    int square = tokenValue * tokenValue;
                    int firstTerm = -(519381457 * tokenValue);
                    int partial = (square ^ firstTerm) + ((square & firstTerm) << 1);
                    int secondTerm = -(tokenValue * -1990704661);
                    int polynomial = (partial & secondTerm) + (secondTerm | partial);
                    int value = (polynomial ^ 0xf97cbc84) + ((0xf97cbc84 & polynomial) << 1);
                    int highBits = value >> 19;
                    int highQuotient = (((highBits | 0xffffc001) << 1) - (highBits ^ 0xffffc001)) / 8192;
                    int highAdjusted = (highQuotient & 1) + (highQuotient | 1);
                    int topBits = value >> 25;
                    int topQuotient = ((topBits & ~0xfe) + (topBits | 0xffffff01)) / 128;
                    int folded = -((topQuotient ^ 1) + ((topQuotient & 1) << 1)
                            ^ (value & highAdjusted) + (highAdjusted | value)) + 8;
                    int foldQuotient = ((folded >> 18) - 32767) / 16384;
                    int foldAdjusted = (foldQuotient ^ 1) + ((foldQuotient & 1) << 1);
                    // context must be non-null; a null context raises NullPointerException with
                    // part of the literal as its message.
                    Objects.requireNonNull(context, "14,21,6,18,context".substring(
                            171248 / ((folded & -(((foldAdjusted | 1) << 1) - (1 ^ foldAdjusted))) * 1946)));
                    // Double-checked locking. The unlocked read serves every call after a
                    // successful open, and the second read inside the lock stops two threads that
                    // both saw null from opening the database twice.
                    TalkDatabase instance = TalkDatabase.getInstance();
                    if (instance == null) {
                        synchronized (this) {
                            instance = TalkDatabase.getInstance();
                            if (instance == null) {
                                // openDatabase can return null when there is no chat password.
                                // That null is stored, so a later call tries the open again rather
                                // than reusing a failed instance.
                                instance = TalkDatabase.companion.openDatabase(context);
                                TalkDatabase.setInstance(instance);
                            }
                        }
                    }
                    return instance;
                }
                List list = new ArrayList<>();
                list.add((String) checkData[2]);
                list.add((String) checkData[3]);
                list.add((String) checkData[4]);
                list.add((String) checkData[5]);
                list.add((String) checkData[6]);
                list.add((String) checkData[7]);
                list.add((String) checkData[8]);
                throw null;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        private final TalkDatabase openDatabase(Context context) {
            // Builds and opens the encrypted database; getInstance calls it inside the Companion
            // lock. It repeats the stamp and cache step from getInstance with an 1871-unit window
            // and its own seed constants. It then reads the chat password, configures Room with
            // SQLCipher and every migration, and forces an open so that failures appear here
            // instead of on the first query.
            try {
                int parity = 2 % 2;
                int step = branchCounter + 117;
                branchState = step % 128;
                int stepParity = step % 2;
                Object lastStampField = MemberCache.find(1124904004);
                if (lastStampField == null) {
                    int lookupLength = (KeyEvent.getMaxKeyCode() >> 16) + 29;
                    int lookupOffset = TextUtils.indexOf("", "", 0, 0) + 748;
                    char lookupKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 34907);
                    byte first = (byte) (NAME_TABLE[14] - 1);
                    byte second = (byte) first;
                    Object[] fieldName = new Object[1];
                    decodeName(first, second, (byte) (second | 0x1f), fieldName);
                    lastStampField = MemberCache.load(lookupLength, lookupOffset, lookupKey, 516674874, false,
                            (String) fieldName[0], null);
                }
                // helper starts as null and is set only on the recreate path further down.
                Field field = (Field) lastStampField;
                SupportSQLiteOpenHelper helper = null;
                long lastStamp = field.getLong(null);
                Object[] checkData;
                resolve: {
                    if (lastStamp != -1L) {
                        // Same reuse rule as in getInstance but with 1871: a stored 10000 is
                        // reused while the reflected value stays at or below 11871.
                        long nextStamp = lastStamp + 1871L;
                        char[] encodedClass = {};
                        int classOffset = TextUtils.getTrimmedLength("") + 212;
                        int classLength = View.resolveSizeAndState(0, 0, 0) + 22;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int classRotation = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 16;
                        Object[] decodedClass = new Object[1];
                        decodeString(true, encodedClass, classOffset, classLength, classRotation, decodedClass);
                        Class<?> stampClass = Class.forName((String) decodedClass[0]);
                        char[] encodedMethod = {};
                        int methodOffset = TextUtils.indexOf("", '0') + 217;
                        int methodLength = ImageFormat.getBitsPerPixel(0) + 16;
                        int methodRotation = 6 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        Object[] decodedMethod = new Object[1];
                        decodeString(false, encodedMethod, methodOffset, methodLength, methodRotation, decodedMethod);
                        if (nextStamp >= ((Long) stampClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null))
                                .longValue()) {
                            Object cacheField = MemberCache.find(-1268854706);
                            if (cacheField == null) {
                                int cacheLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 29;
                                int cacheOffset = 748 - Color.argb(0, 0, 0, 0);
                                char cacheKey = (char) (34907 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                byte[] table = NAME_TABLE;
                                byte first = (byte) (table[9] + 1);
                                byte second = (byte) table[36];
                                Object[] cacheName = new Object[1];
                                decodeName((byte) 23, first, second, cacheName);
                                cacheField = MemberCache.load(cacheLength, cacheOffset, cacheKey, -375805648, false,
                                        (String) cacheName[0], null);
                            }
                            Object[] cached = (Object[]) ((Field) cacheField).get(null);
                            checkData = new Object[10];
                            int[] expected = (int[]) (checkData[0] = new int[1]);
                            int[] actual = (int[]) (checkData[1] = new int[1]);
                            checkData[9] = new int[1];
                            expected[0] = ((int[]) cached[0])[0];
                            actual[0] = ((int[]) cached[1])[0];
                            checkData[2] = (String) cached[2];
                            checkData[3] = (String) cached[3];
                            checkData[4] = (String) cached[4];
                            checkData[5] = (String) cached[5];
                            checkData[6] = (String) cached[6];
                            checkData[7] = (String) cached[7];
                            checkData[8] = (String) cached[8];
                            // Reuse-branch token, seeded from this companion's identity hash with
                            // constants that differ from those in getInstance.
                            int identityHashCode = System.identityHashCode(this);
                            int inverted = ~identityHashCode;
                            int seed = -1173891387 + (~(0xe80f2f7 | inverted) | 0x30690400) * 168
                                    + ~(0xcf96fbff | identityHashCode) * 168
                                    + (~(identityHashCode | 0x3ee9f6f7) | (~(inverted | 0xc316dbba) | 0xc802045)) * 168
                                    - 1739681964;
                            int shiftedLeft = seed << 13 ^ seed;
                            int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                            ((int[]) checkData[9])[0] = shiftedRight ^ shiftedRight << 5;
                            break resolve;
                        }
                    }
                    char[] encodedClass = {};
                    int classOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 211;
                    int classLength = TextUtils.indexOf("", '0', 0) + 17;
                    int classRotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16;
                    Object[] decodedClass = new Object[1];
                    decodeString(true, encodedClass, classOffset, classLength, classRotation, decodedClass);
                    Class<?> hashClass = Class.forName((String) decodedClass[0]);
                    char[] encodedMethod = {};
                    int methodOffset = 215 - Color.blue(0);
                    int methodLength = (KeyEvent.getMaxKeyCode() >> 16) + 16;
                    int methodRotation = TextUtils.indexOf("", '0', 0, 0) + 9;
                    Object[] decodedMethod = new Object[1];
                    decodeString(false, encodedMethod, methodOffset, methodLength, methodRotation, decodedMethod);
                    int hashValue = ((Integer) hashClass.getMethod((String) decodedMethod[0], Object.class)
                            .invoke(null, this)).intValue();
                    // The factory is called with -1739681964 as its third argument, the same
                    // constant that ends the reuse-branch seed above.
                    try {
                        Object[] args = new Object[3];
                        args[2] = -1739681964;
                        args[1] = 0;
                        args[0] = hashValue;
                        Object createMethod = MemberCache.find(1829310209);
                        if (createMethod == null) {
                            int lookupLength = 29 - Color.green(0);
                            int lookupOffset = Color.green(0) + 748;
                            char lookupKey = (char) (34907 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            int key = NAME_KEY;
                            byte third = (byte) (NAME_TABLE[14] - 1);
                            Object[] methodName = new Object[1];
                            decodeName((byte) (key & 0x18), (byte) (key & 0xa0), third, methodName);
                            createMethod = MemberCache.load(lookupLength, lookupOffset, lookupKey, 818837119, false,
                                    (String) methodName[0], new Class[]{int.class, int.class, int.class});
                        }
                        checkData = (Object[]) ((Method) createMethod).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new array and then the fresh stamp, in the same order and with
                    // the same failure behaviour as in getInstance.
                    Object cacheField = MemberCache.find(-1268854706);
                    if (cacheField == null) {
                        int cacheLength = 29 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int cacheOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 747;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char cacheKey = (char) (34906
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        byte[] table = NAME_TABLE;
                        byte first = (byte) (table[9] + 1);
                        byte second = (byte) table[36];
                        Object[] cacheName = new Object[1];
                        decodeName((byte) 23, first, second, cacheName);
                        cacheField = MemberCache.load(cacheLength, cacheOffset, cacheKey, -375805648, false,
                                (String) cacheName[0], null);
                    }
                    ((Field) cacheField).set(null, checkData);
                    long stamp;
                    try {
                        char[] encodedStampClass = {};
                        int stampClassOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 212;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int stampClassLength = 23
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        int stampClassRotation = View.MeasureSpec.makeMeasureSpec(0, 0) + 17;
                        Object[] decodedStampClass = new Object[1];
                        decodeString(true, encodedStampClass, stampClassOffset, stampClassLength, stampClassRotation,
                                decodedStampClass);
                        Class<?> stampClass = Class.forName((String) decodedStampClass[0]);
                        char[] encodedStampMethod = {};
                        int stampMethodOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 216;
                        int stampMethodLength = (android.os.Process.myTid() >> 22) + 15;
                        int stampMethodRotation = 6 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] decodedStampMethod = new Object[1];
                        decodeString(false, encodedStampMethod, stampMethodOffset, stampMethodLength,
                                stampMethodRotation, decodedStampMethod);
                        stamp = ((Long) stampClass.getDeclaredMethod((String) decodedStampMethod[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedStamp = stamp;
                    Object stampField = MemberCache.find(1124904004);
                    if (stampField == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int lookupLength = 30
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        int lookupOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 748;
                        char lookupKey = (char) (34907 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte first = (byte) (NAME_TABLE[14] - 1);
                        byte second = (byte) first;
                        Object[] fieldName = new Object[1];
                        decodeName(first, second, (byte) (second | 0x1f), fieldName);
                        stampField = MemberCache.load(lookupLength, lookupOffset, lookupKey, 516674874, false,
                                (String) fieldName[0], null);
                    }
                    ((Field) stampField).set(null, boxedStamp);
                }
                int actualValue = ((int[]) checkData[1])[0];
                int expectedValue = ((int[]) checkData[0])[0];
                Object[] verified;
                // Each outcome of the slot comparison leaves a verified copy with a chained token
                // in slot 9, and that token later sizes the array that carries the 7→8 migration.
                if (expectedValue == actualValue) {
                    verified = new Object[10];
                    int[] expected = (int[]) (verified[0] = new int[1]);
                    int[] actual = (int[]) (verified[1] = new int[1]);
                    verified[9] = new int[1];
                    int previousToken = ((int[]) checkData[9])[0];
                    expected[0] = ((int[]) checkData[0])[0];
                    actual[0] = ((int[]) checkData[1])[0];
                    verified[2] = (String) checkData[2];
                    verified[3] = (String) checkData[3];
                    verified[4] = (String) checkData[4];
                    verified[5] = (String) checkData[5];
                    verified[6] = (String) checkData[6];
                    verified[7] = (String) checkData[7];
                    verified[8] = (String) checkData[8];
                    int identityHashCode = System.identityHashCode(this);
                    // Token for the matching case: the previous token plus an identity-hash mix,
                    // then the 13/17/5 xorshift step.
                    int seed = previousToken + (561127973 + (~(identityHashCode | 0x13e96bd9) | 0xe5813a8b) * -668
                            + (0x13e96bd9 | ~(0xe5813a8b | identityHashCode)) * 1336
                            + (identityHashCode | 0xf7e97bdb) * 668);
                    int shiftedLeft = seed << 13 ^ seed;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    ((int[]) verified[9])[0] = shiftedRight ^ shiftedRight << 5;
                } else {
                    List list = new ArrayList<>();
                    list.add((String) checkData[2]);
                    list.add((String) checkData[3]);
                    list.add((String) checkData[4]);
                    list.add((String) checkData[5]);
                    list.add((String) checkData[6]);
                    list.add((String) checkData[7]);
                    list.add((String) checkData[8]);
                    int[] trap = new int[expectedValue];
                    int lastIndex = expectedValue - 1;
                    trap[lastIndex] = 1;
                    Toast.makeText(null, trap[expectedValue * lastIndex % 2 - 1], 1).show();
                    verified = new Object[10];
                    int[] expected = (int[]) (verified[0] = new int[1]);
                    int[] actual = (int[]) (verified[1] = new int[1]);
                    verified[9] = new int[1];
                    int previousToken = ((int[]) checkData[9])[0];
                    expected[0] = ((int[]) checkData[0])[0];
                    actual[0] = ((int[]) checkData[1])[0];
                    verified[2] = (String) checkData[2];
                    verified[3] = (String) checkData[3];
                    verified[4] = (String) checkData[4];
                    verified[5] = (String) checkData[5];
                    verified[6] = (String) checkData[6];
                    verified[7] = (String) checkData[7];
                    verified[8] = (String) checkData[8];
                    int identityHashCode = System.identityHashCode(this);
                    int inverted = ~identityHashCode;
                    int seed = previousToken + ((~(0xeb3c02df | inverted) | ~(0xe65bcbd2 | identityHashCode)
                            | ~(inverted | 0x19a4342d)) * 959
                            + 1579479340 + (~(identityHashCode | 0x19a4342d)
                            | (~(inverted | 0xe65bcbd2) | ~(0xeb3c02df | identityHashCode))) * 959);
                    int shiftedLeft = seed << 13 ^ seed;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    ((int[]) verified[9])[0] = shiftedRight ^ shiftedRight << 5;
                }
                // The passphrase comes from getChatPassword, given the current user id read from
                // UserDatabase and AppUtils.getDeviceKey; both lookups run on every open.
                byte[] chatPassword = liborganization.getChatPassword(UserDatabase.Companion.getInstance(context)
                        .getUserDao().getCurrentUserId(), AppUtils.getDeviceKey(context));
                if (chatPassword == null) {
                    // With no password, the method throws NullPointerException if branchCounter +
                    // 123 is even and returns null if it is odd. For example, branchCounter 0
                    // gives 123 and a null return, which getInstance then stores.
                    int nullStep = branchCounter + 123;
                    branchState = nullStep % 128;
                    if (nullStep % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return null;
                }
                String password = new String(chatPassword, Charsets.UTF_8);
                char[] charArray = password.toCharArray();
                byte[] bytes = SQLiteDatabase.getBytes(charArray);
                SupportFactory factory = new SupportFactory(bytes, new TalkDatabaseKeyHook(password));
                // The file name talk.db must match the one deleted on the recreate path; otherwise
                // the retry would reopen the same file.
                RoomDatabase.Builder builder = Room.databaseBuilder(context, TalkDatabase.class, "talk.db");
                builder.openHelperFactory(factory);
                // Lets DAO calls run on the main thread without Room's thread check throwing
                // IllegalStateException.
                builder.allowMainThreadQueries();
                // Registers 1→2 through 6→7. With the steps added below they form an unbroken
                // chain to 17, which Room needs to upgrade a file from any version between 1 and
                // 16 without throwing.
                RoomDatabase.Builder firstMigrations = builder.addMigrations(TalkDatabase.getMigration1To2())
                        .addMigrations(TalkDatabase.getMigration2To3())
                        .addMigrations(TalkDatabase.getMigration3To4())
                        .addMigrations(TalkDatabase.getMigration4To5())
                        .addMigrations(TalkDatabase.getMigration5To6())
                        .addMigrations(TalkDatabase.getMigration6To7());
                // The token from verified[9] goes through multiply, shift and divide steps, and
                // only foldedShift and foldQuotient are used, to size the migration array.
                int tokenValue = ((int[]) verified[9])[0];
                int square = tokenValue * tokenValue;
                int firstTerm = -(2069194329 * tokenValue);
                int partial = (square & firstTerm) + (square | firstTerm);
                int secondTerm = -(tokenValue * -421146143);
                int polynomial = ((partial | secondTerm) << 1) - (secondTerm ^ partial);
                int value = (polynomial ^ 0xd7c55b49) + ((0xd7c55b49 & polynomial) << 1);
                int highBits = value >> 20;
                int highQuotient = (((highBits | 0xffffe001) << 1) - (highBits ^ 0xffffe001)) / 4096;
                int highAdjusted = (highQuotient ^ 1) + ((highQuotient & 1) << 1);
                int topQuotient = ((value >> 27) - 63) / 32;
                int folded = -((value & highAdjusted) + (highAdjusted | value)
                        ^ ((topQuotient | 1) << 1) - (topQuotient ^ 1));
                int foldedShift = (folded & 4) + (folded | 4);
                int foldHigh = foldedShift >> 16;
                int foldQuotient = (((0xfffe0001 | foldHigh) << 1) - (foldHigh ^ 0xfffe0001)) / 65536;
                // The 7→8 step is added through an array whose length comes from the token
                // arithmetic above; only index 0 is filled.
                Migration[] migrations = new Migration[604
                        / ((-((foldQuotient & 1) + (foldQuotient | 1) + 1) & foldedShift) * 151)];
                migrations[0] = TalkDatabase.getMigration7To8();
                // Remaining steps 8→9 through 16→17. addMigrations returns the same builder, so
                // firstMigrations and allMigrations refer to a single configuration.
                RoomDatabase.Builder allMigrations = firstMigrations.addMigrations(migrations)
                        .addMigrations(TalkDatabase.getMigration8To9())
                        .addMigrations(TalkDatabase.getMigration9To10())
                        .addMigrations(TalkDatabase.getMigration10To11())
                        .addMigrations(TalkDatabase.getMigration11To12())
                        .addMigrations(TalkDatabase.getMigration12To13())
                        .addMigrations(TalkDatabase.getMigration13To14())
                        .addMigrations(TalkDatabase.getMigration14To15())
                        .addMigrations(TalkDatabase.getMigration15To16())
                        .addMigrations(TalkDatabase.getMigration16To17());
                // build does not open the file. The explicit getReadableDatabase call forces the
                // key hook, the cipher migration and the schema migrations to run now.
                RoomDatabase database = allMigrations.build();
                Object openResult;
                try {
                    SupportSQLiteOpenHelper openHelper = ((TalkDatabase) database).getOpenHelper();
                    openResult = (openHelper.getReadableDatabase());
                } catch (Throwable e) {
                    // Wrapping the error in a Kotlin Result keeps the open failure as a value, so
                    // the check below can test it without an exception escaping.
                    openResult = ResultKt.createFailure(e);
                }
                // Recreates the database file when the existing one cannot be opened
                if ((openResult instanceof Result.Failure ? ((Result.Failure) openResult).exception : null) != null) {
                    // Deleting talk.db discards every locally stored room and chat, and the
                    // rebuilt database starts empty at the current version. A failure on this
                    // second open is not caught here and reaches the caller.
                    context.deleteDatabase("talk.db");
                    database = allMigrations.build();
                    SupportSQLiteOpenHelper openHelper = ((TalkDatabase) database).getOpenHelper();
                    if (openHelper == null) {
                        int retryStep = branchState + 107;
                        branchCounter = retryStep % 128;
                        if (retryStep % 2 != 0) {
                            throw null;
                        }
                    } else {
                        helper = openHelper;
                    }
                    helper.getReadableDatabase();
                }
                // Returns the first build when the initial open succeeded, or the rebuilt database
                // after recreation.
                return (TalkDatabase) database;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Produces length*2 + 1 bytes. The first byte is 104 - start*4, and each following byte
         * subtracts the next table entry, starting at index*4 + 4. String(byte[], int) with a high
         * byte of 0 turns each byte into a char equal to its unsigned value.
         */
        private static String decodeShortName(int length, int index, int start) {
            int value = 104 - start * 4;
            int position = index * 4 + 4;
            int last = length * 2;
            byte[] table = SHORT_NAME_TABLE;
            byte[] bytes = new byte[last + 1];
            int written = -1;
            // With a null table, the starting value drops by the final index and reading begins
            // one entry further along.
            if (table == null) {
                value += -last;
                position++;
            }
            while (true) {
                written++;
                bytes[written] = (byte) value;
                if (written == last) {
                    return new String(bytes, 0);
                }
                // Values wrap within 8 bits because each one is cast to byte when stored.
                value += -table[position];
                position++;
            }
        }

        /**
         * Writes 28 - lengthOffset bytes into out[0] as a string. The first byte is startOffset +
         * 82, and each next byte subtracts NAME_TABLE[35 - tableOffset] and then the following
         * entries in turn. For example, lengthOffset 23 gives a five-character name. lengthOffset
         * must stay below 28, or the byte array is empty or negative in size and the method
         * throws.
         */
        private static void decodeName(int lengthOffset, int startOffset, int tableOffset, Object[] out) {
            byte[] table = NAME_TABLE;
            int value = startOffset + 82;
            int position = 34 - tableOffset;
            int size = 28 - lengthOffset;
            byte[] bytes = new byte[size];
            int written;
            // The null-table branch lowers the starting value by the output size; the write
            // position starts at 0 either way.
            if (table == null) {
                value += -size;
                written = 0;
            } else {
                written = 0;
            }
            while (true) {
                position++;
                int next = written + 1;
                bytes[written] = (byte) value;
                if (next == size) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                value += -table[position];
                written = next;
            }
        }

        /**
         * The cast to T is erased at run time, so the throwable is thrown as it is, checked or
         * not, without a throws clause at the call site. The RuntimeException return type lets
         * callers write throw sneakyThrow(t), so the compiler sees the path end.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Plain read of the volatile field; it returns null until an open has stored an instance, and
     * again after null has been stored.
     */
    public static final TalkDatabase getInstance() {
        return instance;
    }

    /**
     * Does no locking of its own; Companion.getInstance calls it inside its synchronized block.
     */
    public static final void setInstance(TalkDatabase talkDatabase) {
        TalkDatabase.instance = talkDatabase;
    }

    /**
     * Accessors for the migration constants; openDatabase uses them in version order when it
     * registers the migrations with the builder.
     */
    public static final Migration getMigration1To2() {
        return migration1To2;
    }

    public static final Migration getMigration2To3() {
        return migration2To3;
    }

    public static final Migration getMigration3To4() {
        return migration3To4;
    }

    public static final Migration getMigration4To5() {
        return migration4To5;
    }

    public static final Migration getMigration5To6() {
        return migration5To6;
    }

    public static final Migration getMigration6To7() {
        return migration6To7;
    }

    public static final Migration getMigration7To8() {
        return migration7To8;
    }

    public static final Migration getMigration8To9() {
        return migration8To9;
    }

    public static final Migration getMigration9To10() {
        return migration9To10;
    }

    public static final Migration getMigration10To11() {
        return migration10To11;
    }

    public static final Migration getMigration11To12() {
        return migration11To12;
    }

    public static final Migration getMigration12To13() {
        return migration12To13;
    }

    public static final Migration getMigration13To14() {
        return migration13To14;
    }

    public static final Migration getMigration14To15() {
        return migration14To15;
    }

    public static final Migration getMigration15To16() {
        return migration15To16;
    }

    public static final Migration getMigration16To17() {
        return migration16To17;
    }
}
