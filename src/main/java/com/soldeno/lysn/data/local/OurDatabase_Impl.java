/*
 * Implements the Room database for two tables, chats and boxes, on top of a
 * SupportSQLiteOpenHelper. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate that
 * creates, drops and validates the schema. The delegate reaches the inherited mCallbacks list, the
 * mDatabase field and the invalidation-tracker setup through the static accessors near the top of
 * the class, passing them the captured outer instance. createInvalidationTracker registers the
 * same two tables for change tracking, chatDao and boxDao lazily build one DAO each, and
 * clearAllTables empties both tables inside a transaction. Some table, column and index names are
 * built at run time by decode and decodeFields, which transform character tables through methods
 * looked up reflectively and cached in ReflectionCache.methodCache, while many methods also step
 * shared static counters modulo 128 and branch on their parity.
 */
package com.soldeno.lysn.data.local;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import runtime.DecodeCursor;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import runtime.ReflectionCache;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.util.TableInfo;
import androidx.room.migration.Migration;

/**
 * Concrete database class handed out by Room; the abstract OurDatabase supplies the chatDao and
 * boxDao signatures that are overridden below.
 */
public final class OurDatabase_Impl extends OurDatabase {

    /**
     * Byte table that decodeName reads as a run of signed deltas, each added to the previous
     * output byte.
     */
    private static final byte[] ENCODED_BYTES = {};

    private static final int KEY;

    /**
     * Counter pair stepped by decodeFields; each update takes the other counter plus a constant,
     * modulo 128.
     */
    private static int decodeCounter;

    private static int decodeToggle;

    /**
     * Counter pair stepped by the outer class's static accessors and by its override methods; the
     * anonymous delegate declares its own fields with these names, so code inside the delegate
     * updates those instead.
     */
    private static int flowCounter;

    private static int flowToggle;

    /**
     * Character table that decodeFields first translates element by element through a reflective
     * call and then slices with System.arraycopy.
     */
    private static char[] encodedChars;

    /**
     * Volatile so that the unsynchronized first read in chatDao sees either null or a fully
     * constructed ChatDao_Impl, which the double-checked locking there depends on.
     */
    private volatile ChatDao chatDao;

    /**
     * Volatile for the same double-checked locking reason as chatDao, here guarding the single
     * BoxDao_Impl.
     */
    private volatile BoxDao boxDao;

    static {
        // Counters start at 0 and toggles at 1; every later write is a sum of non-negative values
        // taken % 128, so all four stay in 0..127.
        KEY = 214;
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        encodedChars = new char[]{};
    }

    // Accessors used by the open helper callback below.
    static List dropCallbacks(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        // With flowToggle at its initial 1, step is 74 and flowCounter becomes 74; the % 128 keeps
        // the counter inside 0..127 whatever value it held before.
        int step = flowToggle + 73;
        flowCounter = step % 128;
        int parity = step % 2;
        // Returns the inherited mCallbacks list itself, not a copy; it can be null when no
        // callbacks were registered, and dropAllTables treats that as nothing to notify.
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        int next = flowToggle + 113;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int fault = 72 / 0;
        }
        return callbacks;
    }

    /**
     * Returns the same mCallbacks list as dropCallbacks; onCreate calls it once to read the size,
     * while the per-element reads go through createCallbacksForItem.
     */
    static List createCallbacksForSize(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        // With flowToggle at 1 this gives step 118, so flowCounter becomes 118; the second update
        // then derives flowToggle from flowCounter, giving (118 + 117) % 128 = 107.
        int step = flowToggle + 117;
        flowCounter = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        int next = flowCounter + 117;
        flowToggle = next % 128;
        int nextParity = next % 2;
        return callbacks;
    }

    /**
     * Per-element accessor for onCreate; each call fetches mCallbacks again, so the loop there
     * reads the list live on every iteration rather than holding one reference.
     */
    static List createCallbacksForItem(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        int step = flowToggle + 105;
        flowCounter = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        int next = flowToggle + 121;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return callbacks;
    }

    /**
     * Size accessor for dropAllTables, which calls it once before iterating the callbacks.
     */
    static List dropCallbacksForSize(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        int step = flowToggle + 95;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
            throw null;
        }
        // Same list returned by dropCallbacks; the caller has already checked it for null, so
        // calling size() on it is only reached when callbacks exist.
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        int next = flowToggle + 21;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return callbacks;
    }

    /**
     * Hands the just-opened database to RoomDatabase.internalInitInvalidationTracker so the
     * tracker can set itself up on that connection; onOpen calls this right after assignDatabase.
     */
    static void initializeOpened(OurDatabase_Impl impl, SupportSQLiteDatabase database) {
        int zero = 2 % 2;
        int step = flowToggle + 87;
        flowCounter = step % 128;
        int parity = step % 2;
        impl.internalInitInvalidationTracker(database);
        int next = flowCounter + 21;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Null check accessor for onCreate: a null result skips the whole callback loop there.
     */
    static List createCallbacks(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        int step = flowCounter + 5;
        flowToggle = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        int next = flowCounter + 123;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            int fault = 46 / 0;
        }
        return callbacks;
    }

    /**
     * Null check accessor for onOpen; like the other accessors it returns the live mCallbacks
     * reference.
     */
    static List openCallbacks(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        int step = flowToggle + 71;
        flowCounter = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        int next = flowToggle + 1;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return callbacks;
    }

    /**
     * Per-element accessor for onOpen; it derives flowToggle from flowCounter, unlike
     * openCallbacksForSize, which derives flowCounter from flowToggle.
     */
    static List openCallbacksForItem(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        int step = flowCounter + 51;
        flowToggle = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        if (parity == 0) {
            int fault = 55 / 0;
        }
        return callbacks;
    }

    /**
     * Size accessor for onOpen; the loop there reads this size once and then fetches each element
     * through openCallbacksForItem.
     */
    static List openCallbacksForSize(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        int step = flowToggle + 41;
        flowCounter = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        if (parity != 0) {
            throw null;
        }
        return callbacks;
    }

    /**
     * Stores the opened database in the inherited mDatabase field and returns the same instance,
     * so RoomDatabase methods that use mDatabase work from the first onOpen onward.
     */
    static SupportSQLiteDatabase assignDatabase(OurDatabase_Impl impl, SupportSQLiteDatabase database) {
        int zero = 2 % 2;
        int step = flowCounter + 57;
        flowToggle = step % 128;
        int parity = step % 2;
        impl.mDatabase = database;
        int next = flowToggle + 23;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return database;
    }

    /**
     * Per-element accessor for the onDestructiveMigration loop in dropAllTables.
     */
    static List dropCallbacksForItem(OurDatabase_Impl impl) {
        int zero = 2 % 2;
        int step = flowToggle + 57;
        flowCounter = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> callbacks = (List) impl.mCallbacks;
        int next = flowCounter + 25;
        flowToggle = next % 128;
        int nextParity = next % 2;
        return callbacks;
    }

    /**
     * Builds the SupportSQLiteOpenHelper: the anonymous Delegate is wrapped in a RoomOpenHelper
     * together with the configuration, and that RoomOpenHelper becomes the callback of a
     * SupportSQLiteOpenHelper.Configuration created by the configuration's own factory. The
     * argument 1 passed to the Delegate constructor is the schema version that RoomOpenHelper
     * compares against the stored database version.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        int zero = 2 % 2;
        // Captured so the delegate's methods can pass the outer database instance to the static
        // accessors, which need it to reach the protected mCallbacks and mDatabase fields.
        OurDatabase_Impl _this = this;
        // Callback that creates, drops and validates the chats and boxes tables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {
            // The delegate keeps its own tables, key and counters under the same names as the
            // outer class; code inside the delegate reads these, not the outer fields.
            private static final byte[] ENCODED_BYTES = {};
            private static final int KEY;
            private static int decodeCounter;
            private static int decodeToggle;
            // Separate from the outer flowCounter and flowToggle; a call from the delegate into an
            // outer accessor updates the outer pair, while the delegate's own lines update these.
            private static int flowCounter;
            private static int flowToggle;
            // Passed to a reflectively resolved method in decode, whose int result becomes the
            // offset subtracted from every decoded character.
            private static int seed;
            // Together with useByteInput this picks the input array decode reads: when
            // useByteInput is true the byte array is used and this flag is not consulted.
            private static boolean useCharInput;
            private static char[] encodedChars;
            // Set to true here and not changed in the shown code, so decode takes its byte-array
            // branch.
            private static boolean useByteInput;

            static {
                KEY = 183;
                decodeCounter = 0;
                decodeToggle = 1;
                flowCounter = 0;
                flowToggle = 1;
                seed = -581587085;
                useCharInput = true;
                encodedChars = new char[]{};
                useByteInput = true;
            }

            // Creates the chats table, its four-column index, the boxes table and Room's master
            // table; IF NOT EXISTS on every CREATE keeps a repeated call from failing on objects
            // that already exist.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                int zero = 2 % 2;
                // With the delegate's flowCounter at its initial 0, step is 97, which is odd, so
                // the else branch below runs; both branches issue the same statements.
                int step = flowCounter + 97;
                flowToggle = step % 128;
                if (step % 2 == 0) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `container` INTEGER, `roomidx` TEXT, `idx` INTEGER, `type` TEXT, `ckey` TEXT, `text` TEXT, `delidx` INTEGER, `sticon` TEXT, `anicon` TEXT, `sender` TEXT, `listener` TEXT, `time` TEXT, `pung` INTEGER, `url` TEXT, `thumburl` TEXT, `users` TEXT, `roomname` TEXT, `imagerate` REAL NOT NULL, `metaData` TEXT, `failed` TEXT, `pungclick` INTEGER, `local_path` TEXT, `t_local_path` TEXT, `emoticonId` TEXT, `metaFlag` INTEGER, `mVer` TEXT, `receiver` TEXT, `mediaTime` INTEGER, `c_hash` TEXT, `reply_idx` INTEGER, `sendTime` INTEGER, `c_idx` INTEGER, `autopung` INTEGER)");
                    _db.execSQL("CREATE INDEX IF NOT EXISTS `chats_idx` ON `chats` (`roomidx`, `idx`, `container`, `type`)");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `boxes` (`idx` TEXT NOT NULL, `roomidx` TEXT NOT NULL, `name` TEXT NOT NULL, `totalChatCount` TEXT NOT NULL, `chatIdxList` TEXT, PRIMARY KEY(`idx`))");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e5b4012ede4e86ee02826c8c9edaa5d')");
                    int fault = 30 / 0;
                } else {
                    // imagerate is the only NOT NULL column in chats; onValidateSchema marks that
                    // same column notNull true and every other chats column false, so the two must
                    // be changed together.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `container` INTEGER, `roomidx` TEXT, `idx` INTEGER, `type` TEXT, `ckey` TEXT, `text` TEXT, `delidx` INTEGER, `sticon` TEXT, `anicon` TEXT, `sender` TEXT, `listener` TEXT, `time` TEXT, `pung` INTEGER, `url` TEXT, `thumburl` TEXT, `users` TEXT, `roomname` TEXT, `imagerate` REAL NOT NULL, `metaData` TEXT, `failed` TEXT, `pungclick` INTEGER, `local_path` TEXT, `t_local_path` TEXT, `emoticonId` TEXT, `metaFlag` INTEGER, `mVer` TEXT, `receiver` TEXT, `mediaTime` INTEGER, `c_hash` TEXT, `reply_idx` INTEGER, `sendTime` INTEGER, `c_idx` INTEGER, `autopung` INTEGER)");
                    // The index column order roomidx, idx, container, type must match the list
                    // built in onValidateSchema, because TableInfo equality compares index columns
                    // in order.
                    _db.execSQL("CREATE INDEX IF NOT EXISTS `chats_idx` ON `chats` (`roomidx`, `idx`, `container`, `type`)");
                    // Every boxes column except chatIdxList is NOT NULL, and idx is the primary
                    // key; onValidateSchema repeats exactly these flags.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `boxes` (`idx` TEXT NOT NULL, `roomidx` TEXT NOT NULL, `name` TEXT NOT NULL, `totalChatCount` TEXT NOT NULL, `chatIdxList` TEXT, PRIMARY KEY(`idx`))");
                    // Room's own bookkeeping table; row id 42 holds the schema identity hash.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // INSERT OR REPLACE overwrites any existing row 42 instead of failing on the
                    // primary key.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e5b4012ede4e86ee02826c8c9edaa5d')");
                }
                int next = flowCounter + 3;
                flowToggle = next % 128;
                if (next % 2 == 0) {
                    int fault = 33 / 0;
                }
            }

            // Drops both data tables, then, if any callbacks are registered, calls
            // onDestructiveMigration on each one with the same database.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                int zero = 2 % 2;
                int step = flowCounter + 65;
                flowToggle = step % 128;
                int parity = step % 2;
                // Declared before the branch so the callback loop after it starts from element 0.
                int index = 0;
                if (parity == 0) {
                    _db.execSQL("DROP TABLE IF EXISTS `chats`");
                    _db.execSQL("DROP TABLE IF EXISTS `boxes`");
                    List callbacks = OurDatabase_Impl.dropCallbacks(_this);
                    int fault = 16 / 0;
                    if (callbacks == null) {
                        return;
                    }
                } else {
                    // Tables are dropped before any callback runs, so callbacks see a database
                    // without chats and boxes.
                    _db.execSQL("DROP TABLE IF EXISTS `chats`");
                    _db.execSQL("DROP TABLE IF EXISTS `boxes`");
                    // A null callback list means none were registered; the method returns here and
                    // the notification loop is never reached.
                    if (OurDatabase_Impl.dropCallbacks(_this) == null) {
                        return;
                    }
                }
                int next = flowToggle + 21;
                flowCounter = next % 128;
                int nextParity = next % 2;
                // Size is read once; each element is then fetched again through
                // dropCallbacksForItem, in registration order.
                int size = OurDatabase_Impl.dropCallbacksForSize(_this).size();
                for (; index < size; index++) {
                    RoomDatabase.Callback callback = (RoomDatabase.Callback) OurDatabase_Impl.dropCallbacksForItem(_this)
                            .get(index);
                    callback.onDestructiveMigration(_db);
                }
            }

            // Notifies every registered RoomDatabase.Callback that the database file was just
            // created; Room calls this after createAllTables on a fresh database.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                int zero = 2 % 2;
                // Skips notification entirely when mCallbacks is null.
                if (OurDatabase_Impl.createCallbacks(_this) != null) {
                    int step = flowToggle + 43;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    int index = 0;
                    // The bound is taken once before the loop, so the loop visits indices 0 up to
                    // this size.
                    int size = OurDatabase_Impl.createCallbacksForSize(_this).size();
                    while (index < size) {
                        int loopStep = flowCounter + 65;
                        flowToggle = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            RoomDatabase.Callback callback = (RoomDatabase.Callback) OurDatabase_Impl.createCallbacksForItem(_this)
                                    .get(index);
                            callback.onCreate(_db);
                            index += 72;
                            continue;
                        }
                        // Callbacks run in list order, one onCreate call per registered callback.
                        RoomDatabase.Callback callback = (RoomDatabase.Callback) OurDatabase_Impl.createCallbacksForItem(_this)
                                .get(index);
                        callback.onCreate(_db);
                        index++;
                    }
                }
                int next = flowCounter + 83;
                flowToggle = next % 128;
                int nextParity = next % 2;
            }

            // Runs on every open: the database is first stored in mDatabase, then the invalidation
            // tracker is initialized on it, and only then are the onOpen callbacks called, so a
            // callback already finds both in place.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                int zero = 2 % 2;
                OurDatabase_Impl.assignDatabase(_this, _db);
                OurDatabase_Impl.initializeOpened(_this, _db);
                // When mCallbacks is null, the callback loop is skipped and only the counter
                // update after it runs.
                if (OurDatabase_Impl.openCallbacks(_this) != null) {
                    int step = flowCounter + 3;
                    flowToggle = step % 128;
                    int parity = step % 2;
                    // Size taken once; each iteration fetches the element through
                    // openCallbacksForItem and calls its onOpen with the same database.
                    int size = OurDatabase_Impl.openCallbacksForSize(_this).size();
                    for (int index = 0; index < size; index++) {
                        int loopStep = flowToggle + 35;
                        flowCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                        ((RoomDatabase.Callback) OurDatabase_Impl.openCallbacksForItem(_this)
                                .get(index)).onOpen(_db);
                    }
                }
                int next = flowToggle + 113;
                flowCounter = next % 128;
                if (next % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            // Called before migrations run; it only removes Room's FTS sync triggers through
            // DBUtil.dropFtsSyncTriggers, and the counter updates around it do not change the
            // database.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                int zero = 2 % 2;
                int step = flowCounter + 7;
                flowToggle = step % 128;
                int parity = step % 2;
                DBUtil.dropFtsSyncTriggers(_db);
                int next = flowCounter + 91;
                flowToggle = next % 128;
                int nextParity = next % 2;
            }

            // Builds the expected TableInfo for chats and boxes, reads the live schema of each
            // with TableInfo.read, and returns at the first mismatch with a message listing
            // expected and found; when both match the result is valid with a null message.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                int zero = 2 % 2;
                // Initial capacity 34 equals the number of columns declared for chats in
                // createAllTables.
                HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(34);
                // The primary key column is entered with primaryKeyPosition 1 and notNull false,
                // matching INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL in the CREATE TABLE.
                _columnsChats.put("", new TableInfo.Column("", "INTEGER", false, 1, null, 1));
                // TableInfo.Column arguments are name, SQL type, notNull, primary-key position (0
                // for non-key columns), default value and creation source.
                _columnsChats.put("container", new TableInfo.Column("container", "INTEGER", false, 0, null, 1));
                _columnsChats.put("roomidx", new TableInfo.Column("roomidx", "TEXT", false, 0, null, 1));
                _columnsChats.put("idx", new TableInfo.Column("idx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsChats.put("ckey", new TableInfo.Column("ckey", "TEXT", false, 0, null, 1));
                _columnsChats.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                _columnsChats.put("delidx", new TableInfo.Column("delidx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("sticon", new TableInfo.Column("sticon", "TEXT", false, 0, null, 1));
                _columnsChats.put("anicon", new TableInfo.Column("anicon", "TEXT", false, 0, null, 1));
                _columnsChats.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
                _columnsChats.put("listener", new TableInfo.Column("listener", "TEXT", false, 0, null, 1));
                _columnsChats.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                _columnsChats.put("pung", new TableInfo.Column("pung", "INTEGER", false, 0, null, 1));
                _columnsChats.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsChats.put("thumburl", new TableInfo.Column("thumburl", "TEXT", false, 0, null, 1));
                int keyShift = 127 - TextUtils.indexOf("", "");
                byte[] keyBytes = {};
                Object[] keyOut = new Object[1];
                // decode writes its String result into the single slot of keyOut; intern() then
                // returns the pooled copy of that string.
                decode(keyShift, null, keyBytes, null, keyOut);
                String columnKey = ((String) keyOut[0]).intern();
                int nameShift = TextUtils.indexOf("", "", 0) + 127;
                byte[] nameBytes = {};
                Object[] nameOut = new Object[1];
                decode(nameShift, null, nameBytes, null, nameOut);
                String columnName = ((String) nameOut[0]).intern();
                // One chats column uses decoded strings both as its map key and as its column
                // name, unlike its neighbours, which use literals.
                _columnsChats.put(columnKey, new TableInfo.Column(columnName, "TEXT", false, 0, null, 1));
                _columnsChats.put("roomname", new TableInfo.Column("roomname", "TEXT", false, 0, null, 1));
                // The only chats column with notNull true, matching REAL NOT NULL in
                // createAllTables.
                _columnsChats.put("imagerate", new TableInfo.Column("imagerate", "REAL", true, 0, null, 1));
                _columnsChats.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
                _columnsChats.put("failed", new TableInfo.Column("failed", "TEXT", false, 0, null, 1));
                _columnsChats.put("pungclick", new TableInfo.Column("pungclick", "INTEGER", false, 0, null, 1));
                _columnsChats.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
                _columnsChats.put("t_local_path", new TableInfo.Column("t_local_path", "TEXT", false, 0, null, 1));
                _columnsChats.put("emoticonId", new TableInfo.Column("emoticonId", "TEXT", false, 0, null, 1));
                _columnsChats.put("metaFlag", new TableInfo.Column("metaFlag", "INTEGER", false, 0, null, 1));
                _columnsChats.put("", new TableInfo.Column("", "TEXT", false, 0, null, 1));
                _columnsChats.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, 1));
                _columnsChats.put("mediaTime", new TableInfo.Column("mediaTime", "INTEGER", false, 0, null, 1));
                _columnsChats.put("c_hash", new TableInfo.Column("c_hash", "TEXT", false, 0, null, 1));
                _columnsChats.put("reply_idx", new TableInfo.Column("reply_idx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", false, 0, null, 1));
                _columnsChats.put("c_idx", new TableInfo.Column("c_idx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("autopung", new TableInfo.Column("autopung", "INTEGER", false, 0, null, 1));
                // Chats declares no foreign keys, so the expected set is empty and equality only
                // passes if the live table also has none.
                HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesChats = new HashSet<>(1);
                // Same column order as the CREATE INDEX statement; an order difference alone would
                // make the comparison fail.
                List indexColumns = Arrays.asList(new String[]{"roomidx", "idx", "container", "type"});
                String[] indexOrders = {"", "", "", ""};
                int indexShift = 127 - View.MeasureSpec.getSize(0);
                byte[] indexBytes = {};
                Object[] indexOut = new Object[1];
                // The index name comes from decode like the table and column names above.
                decode(indexShift, null, indexBytes, null, indexOut);
                String indexName = ((String) indexOut[0]).intern();
                List orderList = Arrays.asList(indexOrders);
                // unique is false because the CREATE INDEX in createAllTables has no UNIQUE.
                _indicesChats.add(new TableInfo.Index(indexName, false, indexColumns, orderList));
                int tableShift = TextUtils.getOffsetAfter("", 0) + 127;
                byte[] tableBytes = {};
                Object[] tableOut = new Object[1];
                decode(tableShift, null, tableBytes, null, tableOut);
                String tableName = ((String) tableOut[0]).intern();
                // Expected description of chats, built from the decoded table name, the 34
                // columns, no foreign keys and the one index.
                TableInfo _infoChats = new TableInfo(tableName, _columnsChats, _foreignKeysChats, _indicesChats);
                int existingShift = (android.os.Process.myPid() >> 22) + 127;
                byte[] existingBytes = {};
                Object[] existingOut = new Object[1];
                decode(existingShift, null, existingBytes, null, existingOut);
                String existingName = ((String) existingOut[0]).intern();
                // Reads the actual columns, foreign keys and indices of the named table from the
                // open database, for comparison with the expected description.
                TableInfo _existingChats = TableInfo.read(_db, existingName);
                // TableInfo.equals compares name, columns, foreign keys and indices, so any single
                // differing flag, type or index column is enough to reject the schema.
                if (!_infoChats.equals(_existingChats)) {
                    // The message names the table and its entity class and prints both
                    // descriptions; RoomOpenHelper surfaces it when the result is not valid.
                    String message = new StringBuilder().append("chats(com.soldeno.lysn.data.local.Talk).\n Expected:\n")
                            .append(_infoChats).append("\n Found:\n").append(_existingChats).toString();
                    return new RoomOpenHelper.ValidationResult(false, message);
                }
                // Capacity 5 equals the number of boxes columns created in createAllTables.
                HashMap<String, TableInfo.Column> _columnsBoxes = new HashMap<String, TableInfo.Column>(5);
                // idx is the sole primary key (position 1) and notNull true, as in PRIMARY
                // KEY(`idx`) with NOT NULL.
                _columnsBoxes.put("idx", new TableInfo.Column("idx", "TEXT", true, 1, null, 1));
                _columnsBoxes.put("roomidx", new TableInfo.Column("roomidx", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("totalChatCount", new TableInfo.Column("totalChatCount", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("chatIdxList", new TableInfo.Column("chatIdxList", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBoxes = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBoxes = new HashSet<>(0);
                // Unlike chats, the boxes table name is a literal, both in the expected
                // description and in the read below.
                TableInfo _infoBoxes = new TableInfo("boxes", _columnsBoxes, _foreignKeysBoxes, _indicesBoxes);
                TableInfo _existingBoxes = TableInfo.read(_db, "boxes");
                if (!_infoBoxes.equals(_existingBoxes)) {
                    String message = new StringBuilder().append("boxes(com.soldeno.lysn.data.local.Box).\n Expected:\n")
                            .append(_infoBoxes).append("\n Found:\n").append(_existingBoxes).toString();
                    RoomOpenHelper.ValidationResult result = new RoomOpenHelper.ValidationResult(false,
                            message);
                    int step = flowToggle + 113;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        int fault = 70 / 0;
                    }
                    return result;
                }
                // Reached only when both tables match; a valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Builds a String into out[0]. It first translates encodedChars through a cached
            // reflective method, then gets an offset by passing seed to a second one. It walks the
            // chosen input array from its last element to its first, using each value plus or
            // minus shift as an index into the translated table and subtracting the offset. For a
            // 3-element input, result[0] comes from input[2] and result[2] from input[0].
            private static void decode(int shift, char[] charInput, byte[] byteInput, int[] intInput, Object[] out) {
                try {
                    int zero = 2 % 2;
                    DecodeCursor state = new DecodeCursor();
                    // When the table is null the translation step is skipped and the raw table
                    // reference is used for the lookups below.
                    char[] table = encodedChars;
                    if (table != null) {
                        int length = table.length;
                        char[] decodedTable = new char[length];
                        for (int index = 0; index < length; index++) {
                            char current = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) current};
                                // Reflective targets are cached in ReflectionCache.methodCache
                                // under fixed integer ids; only the first call resolves the class,
                                // builds the method name through decodeLabel and calls getMethod,
                                // and later calls reuse the cached Method.
                                Object method = ReflectionCache.methodCache.get(-1243805189);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.resolveClass(TextUtils.lastIndexOf("",
                                            '0') + 4, ExpandableListView.getPackedPositionChild(0L) + 1125,
                                            (char) Gravity.getAbsoluteGravity(0, 0));
                                    byte nameLength = (byte) 0;
                                    byte nameOffset = (byte) nameLength;
                                    Object[] nameOut = new Object[1];
                                    decodeLabel(nameLength, nameOffset, (byte) (nameOffset - 1), nameOut);
                                    method = target.getMethod((String) nameOut[0], int.class);
                                    ReflectionCache.methodCache.put(-1243805189, method);
                                }
                                // Static reflective call: the receiver is null and the single int
                                // argument is boxed; the result is unboxed to char for the
                                // translated table.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Method.invoke wraps exceptions thrown by the target in
                                // InvocationTargetException; rethrowing the cause exposes the
                                // target's own exception, and only a throwable without a cause is
                                // rethrown as is.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decodedTable[index] = charValue;
                        }
                        table = decodedTable;
                    }
                    // The offset is computed once per call and then subtracted from every output
                    // character.
                    int seedValue = seed;
                    int offset;
                    try {
                        Object[] args = {seedValue};
                        Object method = ReflectionCache.methodCache.get(2138356038);
                        if (method == null) {
                            int classArg = 42 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            int classIndex = TextUtils.getTrimmedLength("") + 483;
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class target = (Class) ReflectionCache.resolveClass(classArg,
                                    classIndex,
                                    (char) (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1));
                            byte nameLength = (byte) 0;
                            byte nameOffset = (byte) (nameLength + 2);
                            Object[] nameOut = new Object[1];
                            decodeLabel(nameLength, nameOffset, (byte) (nameOffset - 3), nameOut);
                            method = target.getMethod((String) nameOut[0], int.class);
                            ReflectionCache.methodCache.put(2138356038, method);
                        }
                        offset = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The byte-array path applies when useByteInput is true; otherwise
                    // useCharInput chooses between the char-array path and the int-array path.
                    if (!useByteInput) {
                        if (useCharInput) {
                            int step = decodeCounter + 39;
                            decodeToggle = step % 128;
                            int parity = step % 2;
                            state.length = charInput.length;
                            char[] result = new char[state.length];
                            state.index = 0;
                            // This loop never advances state.index itself; progress depends on the
                            // reflective call below, which receives the cursor as both arguments,
                            // moving state.index forward.
                            while (state.index < state.length) {
                                // The char path subtracts shift from the input value before
                                // indexing the table, the opposite sign from the byte path.
                                result[state.index] = (char) (table[charInput[state.length
                                        - 1 - state.index] - shift] - offset);
                                try {
                                    Object[] args = {state, state};
                                    Object method = ReflectionCache.methodCache.get(330984684);
                                    if (method == null) {
                                        Class target = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("",
                                                '0', 0) + 4, 1091 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                        byte nameLength = (byte) 0;
                                        byte nameOffset = (byte) (nameLength + 1);
                                        Object[] nameOut = new Object[1];
                                        decodeLabel(nameLength, nameOffset, (byte) -nameOffset, nameOut);
                                        method = target.getMethod((String) nameOut[0], Object.class, Object.class);
                                        ReflectionCache.methodCache.put(330984684,
                                                method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            out[0] = new String(result);
                            return;
                        }
                        // The int path moves its cursor locally, with no reflective call per
                        // character.
                        int position = 0;
                        state.length = intInput.length;
                        char[] result = new char[state.length];
                        while (true) {
                            state.index = position;
                            if (state.index >= state.length) {
                                break;
                            }
                            // Same reversed walk and subtraction of shift and offset as the char
                            // path, reading from intInput.
                            result[state.index] = (char) (table[intInput[state.length
                                    - 1 - state.index] - shift] - offset);
                            position = state.index + 1;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Both parity branches allocate the same result buffer of byteInput.length
                    // characters.
                    int step = decodeCounter + 103;
                    decodeToggle = step % 128;
                    char[] result;
                    if (step % 2 == 0) {
                        state.length = byteInput.length;
                        result = new char[state.length];
                    } else {
                        state.length = byteInput.length;
                        result = new char[state.length];
                    }
                    state.index = 0;
                    // As in the char path, only the reflective call after each store moves
                    // state.index, so the loop relies on it to reach state.length.
                    while (state.index < state.length) {
                        // In the byte path shift is added to the signed byte value before
                        // indexing, so input bytes may be negative as long as the sum is a valid
                        // table index.
                        result[state.index] = (char) (table[byteInput[state.length - 1
                                - state.index] + shift] - offset);
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(330984684);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class target = (Class) ReflectionCache.resolveClass((uptimeMillis
                                        < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2,
                                        TextUtils.indexOf("", '0', 0, 0) + 1092,
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                                byte nameLength = (byte) 0;
                                byte nameOffset = (byte) (nameLength + 1);
                                Object[] nameOut = new Object[1];
                                decodeLabel(nameLength, nameOffset, (byte) -nameOffset, nameOut);
                                method = target.getMethod((String) nameOut[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(330984684, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // The finished buffer becomes the String result; callers read it from out[0]
                    // and intern it.
                    out[0] = new String(result);
                } catch (Throwable thrown) {
                    // rethrow passes the original throwable upward unchanged, so checked
                    // exceptions from the reflective calls escape without being declared or
                    // wrapped.
                    throw rethrow(thrown);
                }
            }

            // Builds a short method name from ENCODED_BYTES. Length is lengthFactor * 4 + 1, the
            // first byte comes from startFactor, and each later byte adds the table entry after
            // advancing position. With lengthFactor 0, as at every call site here, length is 1 and
            // the method returns after storing the first byte without reading the table.
            private static void decodeLabel(short lengthFactor, byte startFactor, int keyOffset, Object[] out) {
                int length = lengthFactor * 4 + 1;
                int position = keyOffset + 4;
                int value = 101 - startFactor * 2;
                byte[] encoded = ENCODED_BYTES;
                byte[] result = new byte[length];
                int index;
                // A null table changes only the initial value; the loop still reads the table
                // whenever more than one byte is needed.
                if (encoded == null) {
                    index = 0;
                    value = position + length;
                } else {
                    index = 0;
                }
                while (true) {
                    position++;
                    int nextIndex = index + 1;
                    result[index] = (byte) value;
                    if (nextIndex == length) {
                        // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte
                        // into the char whose value is that byte & 0xff.
                        out[0] = new String(result, 0);
                        return;
                    }
                    // position is incremented before this read, so the first delta comes from
                    // keyOffset + 5.
                    byte delta = encoded[position];
                    index = nextIndex;
                    value += delta;
                }
            }
        }, "", "");
        // The helper configuration carries the application context, the database name from the
        // Room configuration and the RoomOpenHelper above as its callback.
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        // The factory from DatabaseConfiguration creates the helper, so the SQLite open-helper
        // implementation is chosen by the caller's configuration, not here.
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        int step = flowToggle + 105;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return _helper;
    }

    /**
     * Creates the tracker Room uses to notify observers of writes to chats and boxes; there are no
     * shadow tables and no views, so both maps are empty.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        int zero = 2 % 2;
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        int[] decodeParams = {};
        // Each flag selects which of two reflective mixing methods decodeFields applies to the
        // character at that position; a value of 1 selects the first.
        byte[] decodeFlags = {1, 1, 1, 1, 1};
        String[] tableNames = new String[2];
        Object[] nameOut = new Object[1];
        // reverse is true, so decodeFields reverses the character order after copying, mixing and
        // rotating.
        decodeFields(decodeParams, decodeFlags, true, nameOut);
        tableNames[0] = ((String) nameOut[0]).intern();
        // The second tracked table name is a literal; the order of tableNames is the order the
        // tracker sees them.
        tableNames[1] = "boxes";
        // The tracker is bound to this database instance and observes exactly the two names in
        // tableNames.
        InvalidationTracker options = new InvalidationTracker(this, _shadowTablesMap, _viewTables, tableNames);
        int step = flowToggle + 27;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int fault = 4 / 0;
        }
        return options;
    }

    /**
     * Maps each DAO interface to the type converter classes its generated implementation reports
     * as required; Room checks this map against the converters supplied at build time.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        int zero = 2 % 2;
        HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BoxDao.class, BoxDao_Impl.getRequiredConverters());
        int step = flowToggle + 19;
        flowCounter = step % 128;
        int parity = step % 2;
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs are declared, so the set is built empty.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        int zero = 2 % 2;
        HashSet<Class<? extends AutoMigrationSpec>> set = new HashSet<>();
        int step = flowToggle + 89;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return set;
    }

    /**
     * The database declares no auto-migration specs, and the returned list is a fixed-size view
     * over a new array.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        int zero = 2 % 2;
        int step = flowCounter + 27;
        flowToggle = step % 128;
        List<Migration> asList = step % 2 == 0 ? Arrays.asList(new Migration[1]) : Arrays.asList(new Migration[0]);
        int next = flowToggle + 97;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return asList;
    }

    @Override
    public void clearAllTables() {
        // Clearing runs blocking SQL, so it is refused on the main thread before any database work
        // starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The two DELETEs run in one transaction, so either both tables are emptied or, on
            // failure, neither change is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chats`");
            _db.execSQL("DELETE FROM `boxes`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction is in finally so the transaction is always closed, committing only if
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A FULL WAL checkpoint copies the write-ahead log into the main file; the cursor is
            // closed right away since only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no transaction is
            // active on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns one ChatDao_Impl per database instance; the first call creates it and later calls
     * return the cached instance without locking.
     */
    @Override
    public final ChatDao chatDao() {
        if (chatDao != null) {
            return chatDao;
        }
        ChatDao dao;
        // Re-checking inside the lock stops two threads that both saw null outside it from each
        // creating a ChatDao_Impl.
        synchronized (this) {
            if (chatDao == null) {
                chatDao = new ChatDao_Impl(this);
            }
            // Read into a local while still holding the lock, so the value returned is the one
            // this thread saw inside the synchronized block.
            dao = chatDao;
        }
        return dao;
    }

    /**
     * Same lazy single-instance pattern as chatDao, applied to BoxDao_Impl.
     */
    @Override
    public final BoxDao boxDao() {
        if (boxDao != null) {
            return boxDao;
        }
        BoxDao dao;
        synchronized (this) {
            if (boxDao == null) {
                boxDao = new BoxDao_Impl(this);
            }
            dao = boxDao;
        }
        return dao;
    }

    /**
     * Builds a String into out[0] from a slice of encodedChars. params holds start, length, shift
     * and rotation. After the optional table translation it copies length characters from start,
     * optionally chains each through a reflective mixing method, rotates left by rotation,
     * reverses if reverse is set, and finally subtracts shift from every character. A params array
     * with fewer than four elements causes an ArrayIndexOutOfBoundsException at the reads below.
     */
    private static void decodeFields(int[] params, byte[] flags, boolean reverse, Object[] out) {
        try {
            int zero = 2 % 2;
            DecodeCursor cursor = new DecodeCursor();
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            // Unlike decode, this reads the outer class's encodedChars, not the delegate's table
            // of the same name.
            char[] table = encodedChars;
            if (table != null) {
                int step = decodeCounter + 3;
                decodeToggle = step % 128;
                int tableLength;
                char[] decodedTable;
                int index;
                // The parity of the stepped decodeCounter chooses whether translation begins at
                // element 0 or 1.
                if (step % 2 == 0) {
                    tableLength = table.length;
                    decodedTable = new char[tableLength];
                    index = 1;
                } else {
                    tableLength = table.length;
                    decodedTable = new char[tableLength];
                    index = 0;
                }
                for (; index < tableLength; index++) {
                    char current = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) current};
                        // Cached under its own id, separate from the ids decode uses, so each
                        // reflective target is resolved at most once per process.
                        Object method = ReflectionCache.methodCache.get(499119544);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass((ViewConfiguration.getTouchSlop()
                                    >> 8) + 9, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 823,
                                    (char) (18026 - (byte) KeyEvent.getModifierMetaStateMask()));
                            byte nameBase = (byte) 3;
                            byte nameFactor = (byte) (nameBase - 3);
                            Object[] nameOut = new Object[1];
                            // The method name here comes from decodeName, the outer counterpart of
                            // the delegate's decodeLabel.
                            decodeName(nameBase, nameFactor, (byte) nameFactor, nameOut);
                            method = target.getMethod((String) nameOut[0], int.class);
                            ReflectionCache.methodCache.put(499119544, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[index] = charValue;
                }
                int next = decodeCounter + 39;
                decodeToggle = next % 128;
                int parity = next % 2;
                table = decodedTable;
            }
            char[] chars = new char[length];
            // Copies length characters starting at params[0]; start + length must not exceed the
            // table length or arraycopy throws.
            System.arraycopy(table, start, chars, 0, length);
            // Mixing is skipped when flags is null; otherwise flags needs at least length entries,
            // one per character.
            if (flags != null) {
                char[] mixed = new char[length];
                cursor.index = 0;
                // The first character is mixed with '\0'; every later one is mixed with the
                // previous output character.
                char previous = '\0';
                while (cursor.index < length) {
                    if (flags[cursor.index] == 1) {
                        int slot = cursor.index;
                        char current = chars[cursor.index];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            // Argument order is current character first, previous output second,
                            // as two boxed ints.
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.methodCache.get(1642465880);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.resolveClass(Color.green(0)
                                        + 14, TextUtils.indexOf("", "", 0, 0) + 429,
                                        (char) (50669 - TextUtils.indexOf("", "", 0)));
                                byte nameBase = (byte) 1;
                                byte nameFactor = (byte) (nameBase - 1);
                                Object[] nameOut = new Object[1];
                                decodeName(nameBase, nameFactor, (byte) nameFactor, nameOut);
                                method = target.getMethod((String) nameOut[0], int.class, int.class);
                                ReflectionCache.methodCache.put(1642465880, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mixed[slot] = charValue;
                        // Counter update on the flag-1 path only, after the mixed character is
                        // stored.
                        int step = decodeToggle + 7;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                    } else {
                        int slot = cursor.index;
                        char current = chars[cursor.index];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            // Characters whose flag is not 1 use a second two-int method, cached
                            // under a different id.
                            Object method = ReflectionCache.methodCache.get(918536817);
                            if (method == null) {
                                int classArg = TextUtils.lastIndexOf("", '0', 0) + 18;
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.resolveClass(classArg,
                                        1173 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 44967)))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.methodCache.put(918536817, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mixed[slot] = charValue;
                    }
                    // Chaining reads the output just written, not the input, so changing one
                    // character changes all later ones.
                    previous = mixed[cursor.index];
                    // As in decode, only this reflective call, which receives the cursor twice,
                    // moves cursor.index; without it the loop would not progress.
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = ReflectionCache.methodCache.get(89668367);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass(13
                                    - Color.red(0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 123,
                                    (char) (839 - (android.os.Process.myTid() >> 22)));
                            byte nameBase = (byte) 0;
                            byte nameFactor = (byte) nameBase;
                            Object[] nameOut = new Object[1];
                            decodeName(nameBase, nameFactor, (byte) nameFactor, nameOut);
                            method = target.getMethod((String) nameOut[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(89668367, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = mixed;
            }
            // Left rotation: with length 5 and rotation 2, copy[0..1] move to positions 3..4 and
            // copy[2..4] to positions 0..2, so characters a,b,c,d,e become c,d,e,a,b.
            if (rotation > 0) {
                int step = decodeToggle + 37;
                decodeCounter = step % 128;
                int parity = step % 2;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reverses after rotation: continuing the example, c,d,e,a,b becomes b,a,e,d,c.
            if (reverse) {
                int step = decodeToggle + 89;
                decodeCounter = step % 128;
                int parity = step % 2;
                char[] reversed = new char[length];
                int position = 0;
                while (true) {
                    cursor.index = position;
                    if (cursor.index >= length) {
                        break;
                    }
                    reversed[cursor.index] = chars[length - cursor.index - 1];
                    position = cursor.index + 1;
                }
                int next = decodeToggle + 65;
                decodeCounter = next % 128;
                int nextParity = next % 2;
                chars = reversed;
            }
            // Subtracts params[2] from each character code; for instance a character with code 100
            // and a shift of 3 becomes code 97. A shift of 0 or less skips this step.
            if (shift > 0) {
                int position = 0;
                while (true) {
                    cursor.index = position;
                    if (cursor.index >= length) {
                        break;
                    }
                    int step = decodeToggle + 37;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    chars[cursor.index] = (char) (chars[cursor.index]
                            - params[2]);
                    position = cursor.index + 1;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a method name from the outer ENCODED_BYTES. Length is lengthFactor * 3 + 1, reading
     * starts at 4 - startFactor * 3, and the first byte is base + 118. Each call here passes 0 for
     * lengthFactor, so length is 1 and the initial byte is returned without reading the table.
     */
    private static void decodeName(int base, byte startFactor, int lengthFactor, Object[] out) {
        int length = lengthFactor * 3 + 1;
        int position = 4 - startFactor * 3;
        byte[] encoded = ENCODED_BYTES;
        int value = base + 118;
        byte[] result = new byte[length];
        int index;
        // With a null table only the initial value and start position shift; the loop still needs
        // the table if more than one byte is requested.
        if (encoded == null) {
            value += position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            result[index] = (byte) value;
            if (nextIndex == length) {
                // Same String(byte[], int hibyte) conversion as decodeLabel: hibyte 0 maps each
                // byte to the char with that unsigned value.
                out[0] = new String(result, 0);
                return;
            }
            // Each later byte is the previous one plus the signed table entry; the byte cast on
            // store keeps only the low eight bits.
            value += encoded[position];
            position++;
            index = nextIndex;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so the original throwable is
        // thrown unchanged, checked or not; the declared return type lets callers write throw
        // rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
