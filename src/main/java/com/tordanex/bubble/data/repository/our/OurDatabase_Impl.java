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
import o.OkHttpClient1;
import o.RequestXmlFactory1;
import o.UnmarshallersCompleteMultipartUploadResultUnmarshaller;
import o.XmlResponsesSaxParser;
import o.XmlResponsesSaxParserBucketAccelerateConfigurationHandler;
import o.getCellularNetworkType;
import o.getContent;
import o.getQueryParams;
import o.handleRedirect;
import o.setContentCallback;
import o.setTimeout;

public final class OurDatabase_Impl extends OurDatabase {
    private volatile MetricsTagPredicate MediaMetadataCompat;
    private volatile BucketConfigurationXmlFactory RatingCompat;
    private volatile XmlResponsesSaxParser MediaBrowserCompatMediaItem;
    private volatile RequestXmlFactory1 MediaDescriptionCompat;

    @Override
    public SupportSQLiteOpenHelper AudioAttributesCompatParcelizer(getCellularNetworkType configuration) {
        final getContent _openCallback = new getContent(configuration, new getContent.AudioAttributesCompatParcelizer(3) {
            @Override
            public void read(SupportSQLiteDatabase _db) {
                // Every chats column except the autoincrement _id is nullable, which is why the
                // validator marks them all as not NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `container` INTEGER, `roomidx` TEXT, `idx` INTEGER, `type` TEXT, `ckey` TEXT, `text` TEXT, `delidx` INTEGER, `sticon` TEXT, `anicon` TEXT, `sender` TEXT, `listener` TEXT, `time` TEXT, `pung` INTEGER, `url` TEXT, `thumburl` TEXT, `users` TEXT, `roomname` TEXT, `imagerate` TEXT, `metaData` TEXT, `failed` INTEGER, `pungclick` INTEGER, `local_path` TEXT, `t_local_path` TEXT, `emoticonId` TEXT, `metaFlag` INTEGER, `mVer` TEXT, `receiver` TEXT, `mediaTime` INTEGER, `c_hash` TEXT, `reply_idx` INTEGER, `sendTime` INTEGER, `c_idx` INTEGER, `autopung` INTEGER)");
                // Only chats gets a composite index; boxes and diary rely on their primary keys
                // alone.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `chats_idx` ON `chats` (`roomidx`, `idx`, `container`, `type`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `boxes` (`idx` TEXT NOT NULL, `roomidx` TEXT NOT NULL, `name` TEXT NOT NULL, `totalChatCount` TEXT NOT NULL, `chatIdxList` TEXT, PRIMARY KEY(`idx`))");
                // The diary primary key spans two columns, so the same diaryIdx may appear once
                // per roomIdx.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `diary` (`diaryIdx` INTEGER NOT NULL, `roomIdx` TEXT NOT NULL, `regDate` TEXT NOT NULL, `title` TEXT NOT NULL, `contents` TEXT NOT NULL, `contentImageUrl` TEXT NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`diaryIdx`, `roomIdx`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `diarySync` (`imageUrl` TEXT NOT NULL, `lastIdx` INTEGER NOT NULL, `deleted` TEXT, `localLastIdx` INTEGER, `roomIdx` TEXT NOT NULL, PRIMARY KEY(`roomIdx`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_diarySync_roomIdx` ON `diarySync` (`roomIdx`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must be the same string as the first hash passed to the callback
                // constructor below; changing the schema means updating both together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a011bc3e070edc05763fd8e6d5a6e08')");
            }

            @Override
            public void write(SupportSQLiteDatabase _db) {
                // Only the four entity tables are dropped and room_master_table is kept. None of
                // them declare foreign keys, so the drop order does not matter.
                _db.execSQL("DROP TABLE IF EXISTS `chats`");
                _db.execSQL("DROP TABLE IF EXISTS `boxes`");
                _db.execSQL("DROP TABLE IF EXISTS `diary`");
                _db.execSQL("DROP TABLE IF EXISTS `diarySync`");
            }

            @Override
            public void AudioAttributesCompatParcelizer(SupportSQLiteDatabase _db) {
            }

            @Override
            public void RemoteActionCompatParcelizer(SupportSQLiteDatabase _db) {
                // The database is stored on the outer instance before read(_db) and the listeners
                // run, so anything they call already sees it assigned.
                OurDatabase_Impl.this.AudioAttributesImplBaseParcelizer = _db;
                OurDatabase_Impl.this.read(_db);
                // The listener list may be null when none were registered; it is read by index, so
                // each listener runs once in list order.
                List<OkHttpClient1.AudioAttributesCompatParcelizer> callbacks = OurDatabase_Impl.this.AudioAttributesImplApi21Parcelizer;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        callbacks.get(_i).AudioAttributesCompatParcelizer(_db);
                    }
                }
            }

            @Override
            public void MediaBrowserCompatItemReceiver(SupportSQLiteDatabase _db) {
                setContentCallback.AudioAttributesCompatParcelizer(_db);
            }

            @Override
            public void IconCompatParcelizer(SupportSQLiteDatabase _db) {
            }

            @Override
            public getContent.IconCompatParcelizer AudioAttributesImplApi26Parcelizer(SupportSQLiteDatabase _db) {
                // The initial capacity equals the number of chats columns, 34.
                final HashMap<String, setTimeout.write> _columnsChats = new HashMap<String, setTimeout.write>(34);
                // The arguments are the column name, the type, whether it is NOT NULL, its
                // position in the primary key (0 means not part of it), and a null default. For
                // example, diary has PRIMARY KEY(diaryIdx, roomIdx), so diaryIdx is 1 and roomIdx
                // is 2.
                _columnsChats.put("_id", new setTimeout.write("_id", "INTEGER", false, 1, null, 1));
                _columnsChats.put("container", new setTimeout.write("container", "INTEGER", false, 0, null, 1));
                _columnsChats.put("roomidx", new setTimeout.write("roomidx", "TEXT", false, 0, null, 1));
                _columnsChats.put("idx", new setTimeout.write("idx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("type", new setTimeout.write("type", "TEXT", false, 0, null, 1));
                _columnsChats.put("ckey", new setTimeout.write("ckey", "TEXT", false, 0, null, 1));
                _columnsChats.put("text", new setTimeout.write("text", "TEXT", false, 0, null, 1));
                _columnsChats.put("delidx", new setTimeout.write("delidx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("sticon", new setTimeout.write("sticon", "TEXT", false, 0, null, 1));
                _columnsChats.put("anicon", new setTimeout.write("anicon", "TEXT", false, 0, null, 1));
                _columnsChats.put("sender", new setTimeout.write("sender", "TEXT", false, 0, null, 1));
                _columnsChats.put("listener", new setTimeout.write("listener", "TEXT", false, 0, null, 1));
                _columnsChats.put("time", new setTimeout.write("time", "TEXT", false, 0, null, 1));
                _columnsChats.put("pung", new setTimeout.write("pung", "INTEGER", false, 0, null, 1));
                _columnsChats.put("url", new setTimeout.write("url", "TEXT", false, 0, null, 1));
                _columnsChats.put("thumburl", new setTimeout.write("thumburl", "TEXT", false, 0, null, 1));
                _columnsChats.put("users", new setTimeout.write("users", "TEXT", false, 0, null, 1));
                _columnsChats.put("roomname", new setTimeout.write("roomname", "TEXT", false, 0, null, 1));
                _columnsChats.put("imagerate", new setTimeout.write("imagerate", "TEXT", false, 0, null, 1));
                _columnsChats.put("metaData", new setTimeout.write("metaData", "TEXT", false, 0, null, 1));
                _columnsChats.put("failed", new setTimeout.write("failed", "INTEGER", false, 0, null, 1));
                _columnsChats.put("pungclick", new setTimeout.write("pungclick", "INTEGER", false, 0, null, 1));
                _columnsChats.put("local_path", new setTimeout.write("local_path", "TEXT", false, 0, null, 1));
                _columnsChats.put("t_local_path", new setTimeout.write("t_local_path", "TEXT", false, 0, null, 1));
                _columnsChats.put("emoticonId", new setTimeout.write("emoticonId", "TEXT", false, 0, null, 1));
                _columnsChats.put("metaFlag", new setTimeout.write("metaFlag", "INTEGER", false, 0, null, 1));
                _columnsChats.put("mVer", new setTimeout.write("mVer", "TEXT", false, 0, null, 1));
                _columnsChats.put("receiver", new setTimeout.write("receiver", "TEXT", false, 0, null, 1));
                _columnsChats.put("mediaTime", new setTimeout.write("mediaTime", "INTEGER", false, 0, null, 1));
                _columnsChats.put("c_hash", new setTimeout.write("c_hash", "TEXT", false, 0, null, 1));
                _columnsChats.put("reply_idx", new setTimeout.write("reply_idx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("sendTime", new setTimeout.write("sendTime", "INTEGER", false, 0, null, 1));
                _columnsChats.put("c_idx", new setTimeout.write("c_idx", "INTEGER", false, 0, null, 1));
                _columnsChats.put("autopung", new setTimeout.write("autopung", "INTEGER", false, 0, null, 1));
                final HashSet<setTimeout.AudioAttributesCompatParcelizer> _foreignKeysChats = new HashSet<setTimeout.AudioAttributesCompatParcelizer>(0);
                final HashSet<setTimeout.read> _indicesChats = new HashSet<setTimeout.read>(1);
                // The column order must match the CREATE INDEX for chats_idx (roomidx, idx,
                // container, type), because a reordered index is a different index.
                _indicesChats.add(new setTimeout.read("chats_idx", false, Arrays.asList("roomidx", "idx", "container", "type"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                final setTimeout _infoChats = new setTimeout("chats", _columnsChats, _foreignKeysChats, _indicesChats);
                final setTimeout _existingChats = setTimeout.RemoteActionCompatParcelizer(_db, "chats");
                if (! _infoChats.equals(_existingChats)) {
                    // The first table that differs from its expected shape ends the check, so
                    // tables after it are not compared; the message puts expected and found shapes
                    // side by side.
                    return new getContent.IconCompatParcelizer(false, "chats(com.soldeno.lysn.data.local.message.Talk).\n"
                            + " Expected:\n" + _infoChats + "\n"
                            + " Found:\n" + _existingChats);
                }
                // boxes has five columns, all TEXT, and only chatIdxList may be null.
                final HashMap<String, setTimeout.write> _columnsBoxes = new HashMap<String, setTimeout.write>(5);
                _columnsBoxes.put("idx", new setTimeout.write("idx", "TEXT", true, 1, null, 1));
                _columnsBoxes.put("roomidx", new setTimeout.write("roomidx", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("name", new setTimeout.write("name", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("totalChatCount", new setTimeout.write("totalChatCount", "TEXT", true, 0, null, 1));
                _columnsBoxes.put("chatIdxList", new setTimeout.write("chatIdxList", "TEXT", false, 0, null, 1));
                final HashSet<setTimeout.AudioAttributesCompatParcelizer> _foreignKeysBoxes = new HashSet<setTimeout.AudioAttributesCompatParcelizer>(0);
                final HashSet<setTimeout.read> _indicesBoxes = new HashSet<setTimeout.read>(0);
                final setTimeout _infoBoxes = new setTimeout("boxes", _columnsBoxes, _foreignKeysBoxes, _indicesBoxes);
                final setTimeout _existingBoxes = setTimeout.RemoteActionCompatParcelizer(_db, "boxes");
                if (! _infoBoxes.equals(_existingBoxes)) {
                    return new getContent.IconCompatParcelizer(false, "boxes(com.tordanex.bubble.domain.entity.our.box.Box).\n"
                            + " Expected:\n" + _infoBoxes + "\n"
                            + " Found:\n" + _existingBoxes);
                }
                final HashMap<String, setTimeout.write> _columnsDiary = new HashMap<String, setTimeout.write>(7);
                _columnsDiary.put("diaryIdx", new setTimeout.write("diaryIdx", "INTEGER", true, 1, null, 1));
                _columnsDiary.put("roomIdx", new setTimeout.write("roomIdx", "TEXT", true, 2, null, 1));
                _columnsDiary.put("regDate", new setTimeout.write("regDate", "TEXT", true, 0, null, 1));
                _columnsDiary.put("title", new setTimeout.write("title", "TEXT", true, 0, null, 1));
                _columnsDiary.put("contents", new setTimeout.write("contents", "TEXT", true, 0, null, 1));
                _columnsDiary.put("contentImageUrl", new setTimeout.write("contentImageUrl", "TEXT", true, 0, null, 1));
                _columnsDiary.put("isRead", new setTimeout.write("isRead", "INTEGER", true, 0, null, 1));
                final HashSet<setTimeout.AudioAttributesCompatParcelizer> _foreignKeysDiary = new HashSet<setTimeout.AudioAttributesCompatParcelizer>(0);
                final HashSet<setTimeout.read> _indicesDiary = new HashSet<setTimeout.read>(0);
                final setTimeout _infoDiary = new setTimeout("diary", _columnsDiary, _foreignKeysDiary, _indicesDiary);
                final setTimeout _existingDiary = setTimeout.RemoteActionCompatParcelizer(_db, "diary");
                if (! _infoDiary.equals(_existingDiary)) {
                    return new getContent.IconCompatParcelizer(false, "diary(com.tordanex.bubble.domain.entity.our.diary.Diary).\n"
                            + " Expected:\n" + _infoDiary + "\n"
                            + " Found:\n" + _existingDiary);
                }
                // roomIdx is the sole primary key column of diarySync, so there is at most one
                // sync row per room.
                final HashMap<String, setTimeout.write> _columnsDiarySync = new HashMap<String, setTimeout.write>(5);
                _columnsDiarySync.put("imageUrl", new setTimeout.write("imageUrl", "TEXT", true, 0, null, 1));
                _columnsDiarySync.put("lastIdx", new setTimeout.write("lastIdx", "INTEGER", true, 0, null, 1));
                _columnsDiarySync.put("deleted", new setTimeout.write("deleted", "TEXT", false, 0, null, 1));
                _columnsDiarySync.put("localLastIdx", new setTimeout.write("localLastIdx", "INTEGER", false, 0, null, 1));
                _columnsDiarySync.put("roomIdx", new setTimeout.write("roomIdx", "TEXT", true, 1, null, 1));
                final HashSet<setTimeout.AudioAttributesCompatParcelizer> _foreignKeysDiarySync = new HashSet<setTimeout.AudioAttributesCompatParcelizer>(0);
                final HashSet<setTimeout.read> _indicesDiarySync = new HashSet<setTimeout.read>(1);
                // Declared unique here because the CREATE UNIQUE INDEX in read() makes it unique;
                // dropping either side breaks validation.
                _indicesDiarySync.add(new setTimeout.read("index_diarySync_roomIdx", true, Arrays.asList("roomIdx"), Arrays.asList("ASC")));
                final setTimeout _infoDiarySync = new setTimeout("diarySync", _columnsDiarySync, _foreignKeysDiarySync, _indicesDiarySync);
                final setTimeout _existingDiarySync = setTimeout.RemoteActionCompatParcelizer(_db, "diarySync");
                if (! _infoDiarySync.equals(_existingDiarySync)) {
                    return new getContent.IconCompatParcelizer(false, "diarySync(com.tordanex.bubble.domain.entity.our.diary.DiarySyncData).\n"
                            + " Expected:\n" + _infoDiarySync + "\n"
                            + " Found:\n" + _existingDiarySync);
                }
                // This is reached only when all four tables match.
                return new getContent.IconCompatParcelizer(true, null);
            }
        }, "1a011bc3e070edc05763fd8e6d5a6e08", "98c374c48616d2bfc624a4b654445a27");
        // The open helper is built from the configuration's factory with the callback above, so
        // schema creation, dropping and validation all go through it.
        final SupportSQLiteOpenHelper.Configuration.AudioAttributesCompatParcelizer _builder = SupportSQLiteOpenHelper.Configuration.RemoteActionCompatParcelizer(configuration.write);
        _builder.write = configuration.MediaDescriptionCompat;
        _builder.AudioAttributesCompatParcelizer = _openCallback;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.AudioAttributesCompatParcelizer();
        final SupportSQLiteOpenHelper _helper = configuration.MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public handleRedirect AudioAttributesImplBaseParcelizer() {
        // No shadow tables or views exist, so invalidation tracking covers just these four table
        // names.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // This table list must stay in step with the tables created in read().
        return new handleRedirect(this, _shadowTablesMap, _viewTables, new String[]{"chats", "boxes", "diary", "diarySync"});
    }

    @Override
    public Map<Class<?>, List<Class<?>>> AudioAttributesImplApi21Parcelizer() {
        // Each key is the abstract type of a lazily built member below, paired with the list
        // returned by the static method of the class that implements it.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MetricsTagPredicate.class, AbstractHandler.IconCompatParcelizer());
        _typeConvertersMap.put(BucketConfigurationXmlFactory.class, HeadBucketResultHandler.IconCompatParcelizer());
        _typeConvertersMap.put(RequestXmlFactory1.class, UnmarshallersCompleteMultipartUploadResultUnmarshaller.write());
        _typeConvertersMap.put(XmlResponsesSaxParser.class, XmlResponsesSaxParserBucketAccelerateConfigurationHandler.write());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends Object>> MediaBrowserCompatCustomActionResultReceiver() {
        // No auto-migration specs are declared, so the set is always empty.
        final HashSet<Class<? extends Object>> _autoMigrationSpecsSet = new HashSet<Class<? extends Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<getQueryParams> RemoteActionCompatParcelizer(
            Map<Class<? extends Object>, Object> autoMigrationSpecs) {
        // No auto-migrations are provided, whatever map is passed in.
        final List<getQueryParams> _autoMigrations = new ArrayList<getQueryParams>();
        return _autoMigrations;
    }

    @Override
    public MetricsTagPredicate MediaMetadataCompat() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once set,
        // and the second null check under the lock ensures only one instance is ever created per
        // database.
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

    @Override
    public RequestXmlFactory1 MediaBrowserCompatMediaItem() {
        // This accessor is backed by the MediaDescriptionCompat field, of type RequestXmlFactory1,
        // and not by the field sharing its own name.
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

    @Override
    public XmlResponsesSaxParser MediaBrowserCompatSearchResultReceiver() {
        // This accessor is backed by the MediaBrowserCompatMediaItem field, of type
        // XmlResponsesSaxParser.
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
