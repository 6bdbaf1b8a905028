/*
 * Backs a Room database of four tables, chats, boxes, diary and diarySync, at schema version 3.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the tables on a new file, checks
 * an existing file's schema against expected TableInfo descriptions, and on open hands the
 * connection to the invalidation tracker and any registered callbacks. createInvalidationTracker
 * lists the same four table names so observers hear about changes, and clearAllTables empties them
 * in one transaction. Four accessors each build one object lazily per database instance, and
 * getRequiredTypeConverters tells Room which converter classes each of those objects needs.
 */
package com.tordanex.bubble.data.repository.our;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.AbstractHandler;
import o.BucketConfigurationXmlFactory;
import o.HeadBucketResultHandler;
import o.MetricsTagPredicate;
import androidx.room.RoomDatabase;
import o.RequestXmlFactory1;
import o.UnmarshallersCompleteMultipartUploadResultUnmarshaller;
import o.XmlResponsesSaxParser;
import o.XmlResponsesSaxParserBucketAccelerateConfigurationHandler;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class OurDatabase_Impl extends OurDatabase {
    /**
     * Each volatile field caches one accessor result; volatile lets the unlocked first read in an
     * accessor see an instance published by another thread. Field and method names do not line up:
     * MediaBrowserCompatMediaItem() fills MediaDescriptionCompat, and
     * MediaBrowserCompatSearchResultReceiver() fills MediaBrowserCompatMediaItem.
     */
    private volatile MetricsTagPredicate MediaMetadataCompat;
    private volatile BucketConfigurationXmlFactory RatingCompat;
    private volatile XmlResponsesSaxParser MediaBrowserCompatMediaItem;
    private volatile RequestXmlFactory1 MediaDescriptionCompat;

    /**
     * Builds the helper Room opens every connection through: the callback decides between create,
     * migrate and validate, and the factory from the configuration produces the concrete helper.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate reports version 3; when the file on disk is older, Room runs the configured
        // migrations and then validates. The first trailing string is the identity hash that
        // createAllTables also writes into room_master_table, so the two copies must stay
        // identical.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column except _id is nullable with no default; onValidateSchema expects
                // exactly this column list, so adding or retyping a column here needs the same
                // change there plus a version bump and a migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `container` INTEGER, `roomidx` TEXT, `idx` INTEGER, `type` TEXT, `ckey` TEXT, `text` TEXT, `delidx` INTEGER, `sticon` TEXT, `anicon` TEXT, `sender` TEXT, `listener` TEXT, `time` TEXT, `pung` INTEGER, `url` TEXT, `thumburl` TEXT, `users` TEXT, `roomname` TEXT, `imagerate` TEXT, `metaData` TEXT, `failed` INTEGER, `pungclick` INTEGER, `local_path` TEXT, `t_local_path` TEXT, `emoticonId` TEXT, `metaFlag` INTEGER, `mVer` TEXT, `receiver` TEXT, `mediaTime` INTEGER, `c_hash` TEXT, `reply_idx` INTEGER, `sendTime` INTEGER, `c_idx` INTEGER, `autopung` INTEGER)");
                // Column order matters: queries filtering on roomidx, or roomidx then idx, can use
                // this index, while a filter on container or type alone cannot.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `chats_idx` ON `chats` (`roomidx`, `idx`, `container`, `type`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `boxes` (`idx` TEXT NOT NULL, `roomidx` TEXT NOT NULL, `name` TEXT NOT NULL, `totalChatCount` TEXT NOT NULL, `chatIdxList` TEXT, PRIMARY KEY(`idx`))");
                // Rows are keyed by the pair diaryIdx and roomIdx, so one diaryIdx may appear once
                // per room.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `diary` (`diaryIdx` INTEGER NOT NULL, `roomIdx` TEXT NOT NULL, `regDate` TEXT NOT NULL, `title` TEXT NOT NULL, `contents` TEXT NOT NULL, `contentImageUrl` TEXT NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`diaryIdx`, `roomIdx`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `diarySync` (`imageUrl` TEXT NOT NULL, `lastIdx` INTEGER NOT NULL, `deleted` TEXT, `localLastIdx` INTEGER, `roomIdx` TEXT NOT NULL, PRIMARY KEY(`roomIdx`))");
                // roomIdx is already the primary key, yet validation also expects this unique
                // index, so dropping it from the SQL alone makes existing files fail the schema
                // check.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_diarySync_roomIdx` ON `diarySync` (`roomIdx`)");
                // room_master_table holds one row with id 42; INSERT OR REPLACE overwrites that
                // row instead of adding another.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a011bc3e070edc05763fd8e6d5a6e08')");
            }

            // Drops only the four data tables and leaves room_master_table; on a destructive
            // fallback Room calls createAllTables right after this.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `chats`");
                _db.execSQL("DROP TABLE IF EXISTS `boxes`");
                _db.execSQL("DROP TABLE IF EXISTS `diary`");
                _db.execSQL("DROP TABLE IF EXISTS `diarySync`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            // Runs on every open: it stores the connection in mDatabase first, then initializes
            // the invalidation tracker on it, then notifies user callbacks in list order. A null
            // callback list is skipped.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                OurDatabase_Impl.this.mDatabase = _db;
                OurDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> callbacks = OurDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes any full-text sync triggers from the file before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table with what the file holds, in the order chats, boxes, diary,
            // diarySync, and returns at the first mismatch. Only when all four match is the result
            // valid. Room calls this after migrations, so a failure means the migrations did not
            // produce this schema.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(34);
                // Arguments are name, declared type, not-null flag, primary-key position where 0
                // means not in the key, and default value. Here _id alone has position 1 and, like
                // every chats column, may be null.
                _columnsChats.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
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
                _columnsChats.put("users", new TableInfo.Column("users", "TEXT", false, 0, null, 1));
                _columnsChats.put("roomname", new TableInfo.Column("roomname", "TEXT", false, 0, null, 1));
                _columnsChats.put("imagerate", new TableInfo.Column("imagerate", "TEXT", false, 0, null, 1));
                _columnsChats.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
                _columnsChats.put("failed", new TableInfo.Column("failed", "INTEGER", false, 0, null, 1));
                _columnsChats.put("pungclick", new TableInfo.Column("pungclick", "INTEGER", false, 0, null, 1));
                _columnsChats.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
                _columnsChats.put("t_local_path", new TableInfo.Column("t_local_path", "TEXT", false, 0, null, 1));
                _columnsChats.put("emoticonId", new TableInfo.Column("emoticonId", "TEXT", false, 0, null, 1));
                _columnsChats.put("metaFlag", new TableInfo.Column("metaFlag", "INTEGER", false, 0, null, 1));
                _columnsChats.put("mVer", new TableInfo.Column("mVer", "TEXT", false, 0, null, 1));
                _columnsChats.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, 1));
                _columnsChats.put("mediaTime", new TableInfo.Column("mediaTime", "INTEGER", false, 0, null, 1));
                _columnsChats.put("c_hash", new TableInfo.Column("c_hash", "TEXT", false, 0, null, 1));
                _columnsChats.put("reply_idx", new TableInfo.Column("reply_idx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", false, 0, null, 1));
                _columnsChats.put("c_idx", new TableInfo.Column("c_idx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("autopung", new TableInfo.Column("autopung", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(1);
                // Name, uniqueness, column order and sort order must equal what TableInfo.read
                // finds, so this list mirrors the CREATE INDEX statement column for column.
                _indicesChats.add(new TableInfo.Index("chats_idx", false, Arrays.asList("roomidx", "idx", "container", "type"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
                // TableInfo.read describes the table as it exists in the file; a missing table
                // gives an empty description, which fails the comparison.
                final TableInfo _existingChats = TableInfo.read(_db, "chats");
                if (! _infoChats.equals(_existingChats)) {
                    // The message names the mapped class and prints both descriptions so the
                    // difference can be found by comparing them.
                    return new RoomOpenHelper.ValidationResult(false, "chats(com.soldeno.lysn.data.local.message.Talk).\n"
                            + " Expected:\n" + _infoChats + "\n"
                            + " Found:\n" + _existingChats);
                }
                final HashMap<String, TableInfo.Column> _columnsBoxes = new HashMap<String, TableInfo.Column>(5);
                // The not-null flag is true for every boxes column except chatIdxList, matching
                // the NOT NULL clauses, and idx is the only key column.
                _columnsBoxes.put("idx", new TableInfo.Column("idx", "TEXT", true, 1, null, 1));
                _columnsBoxes.put("roomidx", new TableInfo.Column("roomidx", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("totalChatCount", new TableInfo.Column("totalChatCount", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("chatIdxList", new TableInfo.Column("chatIdxList", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBoxes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBoxes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBoxes = new TableInfo("boxes", _columnsBoxes, _foreignKeysBoxes, _indicesBoxes);
                final TableInfo _existingBoxes = TableInfo.read(_db, "boxes");
                if (! _infoBoxes.equals(_existingBoxes)) {
                    return new RoomOpenHelper.ValidationResult(false, "boxes(com.tordanex.bubble.domain.entity.our.box.Box).\n"
                            + " Expected:\n" + _infoBoxes + "\n"
                            + " Found:\n" + _existingBoxes);
                }
                final HashMap<String, TableInfo.Column> _columnsDiary = new HashMap<String, TableInfo.Column>(7);
                // Positions 1 and 2 encode the key order diaryIdx then roomIdx; swapping them
                // would no longer match PRIMARY KEY(diaryIdx, roomIdx).
                _columnsDiary.put("diaryIdx", new TableInfo.Column("diaryIdx", "INTEGER", true, 1, null, 1));
                _columnsDiary.put("roomIdx", new TableInfo.Column("roomIdx", "TEXT", true, 2, null, 1));
                _columnsDiary.put("regDate", new TableInfo.Column("regDate", "TEXT", true, 0, null, 1));
                _columnsDiary.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsDiary.put("contents", new TableInfo.Column("contents", "TEXT", true, 0, null, 1));
                _columnsDiary.put("contentImageUrl", new TableInfo.Column("contentImageUrl", "TEXT", true, 0, null, 1));
                _columnsDiary.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDiary = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDiary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDiary = new TableInfo("diary", _columnsDiary, _foreignKeysDiary, _indicesDiary);
                final TableInfo _existingDiary = TableInfo.read(_db, "diary");
                if (! _infoDiary.equals(_existingDiary)) {
                    return new RoomOpenHelper.ValidationResult(false, "diary(com.tordanex.bubble.domain.entity.our.diary.Diary).\n"
                            + " Expected:\n" + _infoDiary + "\n"
                            + " Found:\n" + _existingDiary);
                }
                final HashMap<String, TableInfo.Column> _columnsDiarySync = new HashMap<String, TableInfo.Column>(5);
                _columnsDiarySync.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsDiarySync.put("lastIdx", new TableInfo.Column("lastIdx", "INTEGER", true, 0, null, 1));
                _columnsDiarySync.put("deleted", new TableInfo.Column("deleted", "TEXT", false, 0, null, 1));
                _columnsDiarySync.put("localLastIdx", new TableInfo.Column("localLastIdx", "INTEGER", false, 0, null, 1));
                // roomIdx is key position 1 though it is added last; map order is irrelevant, only
                // the recorded position counts.
                _columnsDiarySync.put("roomIdx", new TableInfo.Column("roomIdx", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDiarySync = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDiarySync = new HashSet<TableInfo.Index>(1);
                // The true flag marks this index unique, matching CREATE UNIQUE INDEX.
                _indicesDiarySync.add(new TableInfo.Index("index_diarySync_roomIdx", true, Arrays.asList("roomIdx"), Arrays.asList("ASC")));
                final TableInfo _infoDiarySync = new TableInfo("diarySync", _columnsDiarySync, _foreignKeysDiarySync, _indicesDiarySync);
                final TableInfo _existingDiarySync = TableInfo.read(_db, "diarySync");
                if (! _infoDiarySync.equals(_existingDiarySync)) {
                    return new RoomOpenHelper.ValidationResult(false, "diarySync(com.tordanex.bubble.domain.entity.our.diary.DiarySyncData).\n"
                            + " Expected:\n" + _infoDiarySync + "\n"
                            + " Found:\n" + _existingDiarySync);
                }
                // Reached only after all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1a011bc3e070edc05763fd8e6d5a6e08", "98c374c48616d2bfc624a4b654445a27");
        // The helper gets the context, database name and callback from Room's configuration; the
        // factory decides how the file is actually opened.
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No shadow tables or views exist here, so both maps stay empty. A table left out of the name
     * array would not notify observers when it changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"chats", "boxes", "diary", "diarySync"});
    }

    /**
     * Deletes all rows but keeps tables, indexes and room_master_table, so the schema and identity
     * stay valid afterwards. assertNotMainThread rejects calls from the main thread.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction makes the four deletes all-or-nothing: an exception skips
            // setTransactionSuccessful, and endTransaction then rolls them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chats`");
            _db.execSQL("DELETE FROM `boxes`");
            _db.execSQL("DELETE FROM `diary`");
            _db.execSQL("DELETE FROM `diarySync`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file. VACUUM then shrinks it, but SQLite refuses VACUUM inside a transaction, so it
            // is skipped while a caller's outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each accessor type to the converter classes its implementation needs, which Room uses
     * to match converter instances supplied in the configuration. Each list comes from a static
     * method on the implementing class.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MetricsTagPredicate.class, AbstractHandler.IconCompatParcelizer());
        _typeConvertersMap.put(BucketConfigurationXmlFactory.class, HeadBucketResultHandler.IconCompatParcelizer());
        _typeConvertersMap.put(RequestXmlFactory1.class, UnmarshallersCompleteMultipartUploadResultUnmarshaller.write());
        _typeConvertersMap.put(XmlResponsesSaxParser.class, XmlResponsesSaxParserBucketAccelerateConfigurationHandler.write());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs are declared, so the set is empty.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * No auto-migrations exist, so every upgrade relies on migrations supplied through the
     * configuration.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    /**
     * Builds the AbstractHandler at most once: the unlocked check is the fast path, and the second
     * check inside the lock stops two threads that both saw null from each creating one. The
     * handler receives this database.
     */
    @Override
    public MetricsTagPredicate MediaMetadataCompat() {
        if (MediaMetadataCompat != null) {
            return MediaMetadataCompat;
        } else {
            synchronized(this) {
                if(MediaMetadataCompat == null) {
                    MediaMetadataCompat = new AbstractHandler(this);
                }
                return MediaMetadataCompat;
            }
        }
    }

    /**
     * Same double-checked pattern, caching a HeadBucketResultHandler in RatingCompat.
     */
    @Override
    public BucketConfigurationXmlFactory RatingCompat() {
        if (RatingCompat != null) {
            return RatingCompat;
        } else {
            synchronized(this) {
                if(RatingCompat == null) {
                    RatingCompat = new HeadBucketResultHandler(this);
                }
                return RatingCompat;
            }
        }
    }

    /**
     * Same pattern, but the cache field is MediaDescriptionCompat, holding an
     * UnmarshallersCompleteMultipartUploadResultUnmarshaller.
     */
    @Override
    public RequestXmlFactory1 MediaBrowserCompatMediaItem() {
        if (MediaDescriptionCompat != null) {
            return MediaDescriptionCompat;
        } else {
            synchronized(this) {
                if(MediaDescriptionCompat == null) {
                    MediaDescriptionCompat = new UnmarshallersCompleteMultipartUploadResultUnmarshaller(this);
                }
                return MediaDescriptionCompat;
            }
        }
    }

    /**
     * Same pattern, caching an XmlResponsesSaxParserBucketAccelerateConfigurationHandler in the
     * field named MediaBrowserCompatMediaItem.
     */
    @Override
    public XmlResponsesSaxParser MediaBrowserCompatSearchResultReceiver() {
        if (MediaBrowserCompatMediaItem != null) {
            return MediaBrowserCompatMediaItem;
        } else {
            synchronized(this) {
                if(MediaBrowserCompatMediaItem == null) {
                    MediaBrowserCompatMediaItem = new XmlResponsesSaxParserBucketAccelerateConfigurationHandler(this);
                }
                return MediaBrowserCompatMediaItem;
            }
        }
    }
}
