/*
 * Room database implementation for three tables, `chats`, `lastindex` and `rooms`: it creates
 * their schema on a new file, checks an existing file's schema against the expected layout, and
 * hands out one DAO instance per DAO type. createOpenHelper wraps a RoomOpenHelper delegate for
 * schema version 17 into a SupportSQLiteOpenHelper built by the configuration's factory, so the
 * delegate's callbacks run only when the database is first opened. On each open, onOpen first runs
 * a check through static fields and methods it finds by reflection, and only when that check
 * passes does it publish the database, start invalidation tracking and notify callbacks. The
 * decode helpers build the class, method and field names that this check looks up, from static
 * tables and keys set in the delegate's static initializer. The DAO accessors use double-checked
 * locking on volatile fields, and clearAllTables empties every table in one transaction before
 * compacting the file.
 */
package com.soldeno.lysn.data.local.message;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.AlbumListDao;
import app.AlbumListDao_Impl;
import app.AlbumsDao;
import app.AlbumsDao_Impl;
import runtime.DecodeCursor;
import app.ClientTimeMillisDao;
import app.ClientTimeMillisDao_Impl;
import runtime.MemberCache;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Concrete subclass that Room loads for TalkDatabase, found by the class name with the `_Impl`
 * suffix; every abstract hook of RoomDatabase that the schema needs is filled in here.
 */
public final class TalkDatabase_Impl extends TalkDatabase {
  /**
   * Cached DAO instance, null until albumListDao() is first called; volatile so a thread that sees
   * it non-null outside the lock also sees the fully built object.
   */
  private volatile AlbumListDao _albumListDao;

  /**
   * Cached DAO instance, lazily created by clientTimeMillisDao() under the same lock and volatile
   * rule as the other DAO fields.
   */
  private volatile ClientTimeMillisDao _clientTimeMillisDao;

  /**
   * Cached DAO instance, lazily created by albumsDao(); once set it is never replaced for the life
   * of this database object.
   */
  private volatile AlbumsDao _albumsDao;

  /**
   * Builds the open helper without opening the file: the delegate below supplies create, validate
   * and open behaviour, and the factory in the configuration chooses the concrete SQLite helper,
   * which opens the file lazily on first getWritableDatabase or getReadableDatabase.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 17 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // file's stored user version to choose between onCreate, migration and a plain open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Source bytes for decodeMemberName; every call site shown passes a count of zero, which
      // makes that method return before it reads this array.
      private static final byte[] memberNameBytes = {};
      // Masked with 0x5b or 0x57 in decodeString to produce the start byte handed to
      // decodeMemberName, so changing it changes which member names are resolved.
      private static final int nameSeed = 61;
      // Source bytes for decodeReflectionName, which also reads single entries of it directly in
      // onOpen to derive that method's seeds.
      private static final byte[] reflectionNameBytes = {};
      // Source bytes for decodeLookupName; onOpen reads individual entries from it as seeds before
      // it decodes the names of the cached fields.
      private static final byte[] lookupNameBytes = {};
      // Key set in initKeys and mixed into table positions in decodeString; it is XORed with a
      // 64-bit constant and cast to int, so only the low 32 bits of that constant affect the
      // result.
      private static int offsetKey;
      // Key set in initKeys that decodeString passes with the length seed to the reflected length
      // method and adds to lengths read from the tables.
      private static int baseKey;
      // Key set in initKeys that decodeString passes to the reflected method producing the first
      // decoded character.
      private static int startKey;
      // Byte table for decodeString; a non-null table selects byte reads in the character loop,
      // and a null table selects reads from shortTable.
      private static byte[] byteTable;
      // Short table that decodeString falls back to when byteTable is null, for both the length
      // read and the character loop.
      private static short[] shortTable;
      // Grid of characters for decodeCharString, mapped entry by entry through a reflected method
      // before use and then indexed as row times width plus column.
      private static char[] charTable;
      // Raw grid width for decodeCharString, passed through the same reflected char method as the
      // grid entries before it is used as the row stride.
      private static char encodedWidth;

      static {
        // initKeys must run first so that the keys and byteTable are set before any decode helper
        // can run; the char table and width are assigned right after it.
        initKeys();
        charTable = new char[]{};
        encodedWidth = '\u7394';
      }

      // Runs only on a new database file, inside Room's create step; IF NOT EXISTS lets the
      // statements run without error on tables that already exist, and the final INSERT OR REPLACE
      // records the schema identity hash in room_master_table row 42, which RoomOpenHelper
      // compares on later opens to detect a schema change made without a version change.
      @Override
      public final void createAllTables(final SupportSQLiteDatabase _db) {
        // Every column except `_id` is nullable and has no default, which matches the notNull
        // false and null default expected for each column in onValidateSchema; `_id` is an
        // AUTOINCREMENT rowid, so deleted ids are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `container` INTEGER, `roomidx` TEXT, `idx` INTEGER, `type` TEXT, `ckey` TEXT, `text` TEXT, `delidx` INTEGER, `sticon` TEXT, `anicon` TEXT, `sender` TEXT, `listener` TEXT, `time` TEXT, `pung` INTEGER, `url` TEXT, `thumburl` TEXT, `users` TEXT, `roomname` TEXT, `imagerate` TEXT, `metaData` TEXT, `failed` INTEGER, `pungclick` INTEGER, `local_path` TEXT, `t_local_path` TEXT, `emoticonId` TEXT, `metaFlag` INTEGER, `mVer` TEXT, `receiver` TEXT, `mediaTime` INTEGER, `c_hash` TEXT, `reply_idx` INTEGER, `sendTime` INTEGER, `c_idx` INTEGER, `autopung` INTEGER)");
        // Composite index in the order roomidx, idx, container, type; SQLite can use it only for
        // lookups that constrain a leading prefix of those columns, for example roomidx alone or
        // roomidx with idx, but not idx alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chats_idx` ON `chats` (`roomidx`, `idx`, `container`, `type`)");
        // One row of last known indexes per room, keyed only by the autoincrement `_id`; nothing
        // here makes roomidx unique, so uniqueness depends on the DAO code that writes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lastindex` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `roomidx` TEXT, `lastidx` INTEGER, `lastdelidx` INTEGER, `lastreqidx` INTEGER, `lastreqdelidx` INTEGER)");
        // The widest table; its column list must stay in step with the 87 columns expected for
        // rooms in onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rooms` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `roomidx` TEXT, `name` TEXT, `roomsLastIdx` TEXT, `lastChatIdx` INTEGER, `lastChatTime` TEXT, `lastDelChatIdx` INTEGER, `editedName` TEXT, `roomAlarm` INTEGER, `roomFavorite` INTEGER, `unreadCount` INTEGER, `roomType` INTEGER, `openPungCheckTime` INTEGER, `bgImageList` TEXT, `blockMenuList` TEXT, `roomInputType` INTEGER, `roomsPCLastIdx` TEXT, `announceHide` INTEGER, `time` TEXT, `lastChatText` TEXT, `lastChatType` TEXT, `lastChatSender` TEXT, `lastChatLastDelTime` TEXT, `lastDelChatSender` TEXT, `groupId` TEXT, `blockFlag` INTEGER, `mqttHost` TEXT, `mqttPort` INTEGER, `topic` TEXT, `mqttSSLPort` INTEGER, `serverList` TEXT, `announceTime` INTEGER, `announceSender` INTEGER, `IOT_ROOM_PUB_TOPIC` TEXT, `IOT_ROOM_SUB_TOPIC` TEXT, `moimIdx` INTEGER, `moimName` TEXT, `groupName` TEXT, `openchat_name` TEXT, `description` TEXT, `hashTags` TEXT, `openChatProfileImg` TEXT, `openChatProfileThumbImg` TEXT, `allowOnlyDefaultProfile` INTEGER, `allowSearch` INTEGER, `isAnnouncementOnly` INTEGER, `participantCount` INTEGER, `maxParticipantCount` INTEGER, `manager` TEXT, `subManager` TEXT, `inviteLink` TEXT, `created` TEXT, `updated` TEXT, `passwordRequire` INTEGER, `activeOpenedUser` TEXT, `friendAddableUser` TEXT, `openChatUserProfileList` TEXT, `banned` TEXT, `banCanceled` TEXT, `blocked` TEXT, `stopped` TEXT, `stopCanceled` TEXT, `openChatStatus` INTEGER, `openChatBanWords` TEXT, `maxInputLength` INTEGER, `starchat_starUser` TEXT, `waitImageKey` TEXT, `waitThumbImageKey` TEXT, `waitMessage` TEXT, `startTime` TEXT, `starUser` TEXT, `subscribeDT` TEXT, `subscribeFlag` INTEGER, `anniversaryDays` TEXT, `maxInputLengthMap` TEXT, `resetReplyDay` INTEGER, `webCache` TEXT, `starTalkData` TEXT, `IOT_BUBBLE_SUB_TOPIC` TEXT, `fontData` TEXT, `starTalkFontDataList` TEXT, `userBubbleProfile` TEXT, `artistPauseMsg` TEXT, `mate` TEXT, `roomOptionsChatDeliveryFlag` INTEGER, `roomOptionsRoomOutFlag` INTEGER, `roomOptionsReadVerifyFlag` INTEGER)");
        // Non-unique index on roomidx alone, so duplicate roomidx values are allowed and lookups
        // by room id avoid a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `roomIndexer` ON `rooms` (`roomidx`)");
        // Room's own bookkeeping table, holding the identity hash written by the next statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bcca72c96a1bf08111c9f19fc1fc2aac')");
      }

      // Called by Room for destructive migration; it removes the three data tables but leaves
      // room_master_table, whose row createAllTables overwrites afterwards through INSERT OR
      // REPLACE.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chats`");
        _db.execSQL("DROP TABLE IF EXISTS `lastindex`");
        _db.execSQL("DROP TABLE IF EXISTS `rooms`");
        // Callbacks are read from the RoomDatabase field at call time, so callbacks registered on
        // the builder are the ones seen here; a null list skips the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = TalkDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Kotlin's checkNotNullParameter throws NullPointerException when _db is null; it runs
            // once per registered callback, and no method of the callback is called.
            Intrinsics.checkNotNullParameter(_db, "");
          }
        }
      }

      // Runs after createAllTables on a new file, before onOpen; the loop follows the same pattern
      // as in dropAllTables and does nothing when no callbacks are registered.
      @Override
      public final void onCreate(final SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = TalkDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Intrinsics.checkNotNullParameter(_db, "");
          }
        }
      }

      // Runs on every open after creation or migration and after schema validation. The check
      // below must pass before _db is stored in mDatabase; any exception, including a failed
      // comparison, leaves mDatabase unset and propagates out of the open call.
      @Override
      public final void onOpen(final SupportSQLiteDatabase _db) {
        try {
          // Integrity check of the runtime protection; a mismatch stops the database from being opened.
          Object checkTimeField = MemberCache.get(83319439);
          // MemberCache.get returns a previously resolved member for the id or null; on null the
          // code builds arguments and a decoded name for MemberCache.resolve, and the cast to
          // Field below requires that id 83319439 resolve to a static long field.
          if (checkTimeField == null) {
            // With an empty string, TextUtils.indexOf returns -1, so line is 22; the other lookups
            // of the same id compute the same 22, 667 and 0 arguments through different platform
            // calls.
            int line = TextUtils.indexOf("", '0', 0) + 23;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int column = 668 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            byte seed = lookupNameBytes[18];
            Object[] name = new Object[1];
            decodeLookupName((byte) -seed, seed, (byte) -seed, name);
            checkTimeField = MemberCache.resolve(line, column, key, 1496327153, false, (String) name[0], null);
          }
          // getLong(null) reads a static field; -1 means no check time has been recorded yet,
          // which forces the full check path below.
          long lastCheckTime = ((Field) checkTimeField).getLong(null);
          Object[] checkState;
          verify: {
            // Reuse is allowed only when a previous time exists and the clock has not passed that
            // time plus 2011; for example, a time recorded at 10000 stays reusable while the clock
            // reads 12011 or less.
            if (lastCheckTime != -1L) {
              long nextCheckTime = lastCheckTime + 2011L;
              int clockTypeSeed = TextUtils.lastIndexOf("", '0', 0) + 743757874;
              byte clockXorKey = (byte) (103 - (ViewConfiguration.getWindowTouchSlop() >> 8));
              short clockAddKey = (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
              int clockLengthSeed = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 89;
              int clockOffset = KeyEvent.normalizeMetaState(0) - 628112677;
              Object[] clockClassName = new Object[1];
              // Decodes the name of the clock class; the method name decoded next must name a
              // static no-argument method of it that returns a boxed Long.
              decodeString(clockTypeSeed, clockXorKey, clockAddKey, clockLengthSeed, clockOffset, clockClassName);
              Class<?> clockClass = Class.forName((String) clockClassName[0]);
              long elapsedRealtime = SystemClock.elapsedRealtime();
              int methodTypeSeed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 743757876;
              byte methodXorKey = (byte) (28 - Drawable.resolveOpacity(0, 0));
              short methodAddKey = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
              int methodLengthSeed = TextUtils.lastIndexOf("", '0', 0) - 95;
              int methodOffset = -628112656 - TextUtils.indexOf("", "");
              Object[] clockMethodName = new Object[1];
              decodeString(methodTypeSeed, methodXorKey, methodAddKey, methodLengthSeed, methodOffset, clockMethodName);
              // getDeclaredMethod finds only methods declared on that class itself, and invoke
              // with a null receiver requires a static method; the reading is compared against the
              // window end.
              if (nextCheckTime >= ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                Object stateField = MemberCache.get(-564279590);
                if (stateField == null) {
                  int line = KeyEvent.normalizeMetaState(0) + 22;
                  int column = (ViewConfiguration.getTouchSlop() >> 8) + 667;
                  char key = (char) TextUtils.indexOf("", "", 0, 0);
                  byte seed = lookupNameBytes[6];
                  Object[] name = new Object[1];
                  decodeLookupName(seed, (byte) (seed | 0x1a), seed, name);
                  stateField = MemberCache.resolve(line, column, key, -2087010396, false, (String) name[0], null);
                }
                // The cached array has the layout [0] int[1], [1] int[1], [2] String, [3] int[1];
                // the code copies the values into fresh holders, so later writes to checkState do
                // not change the cached array.
                Object[] cached = (Object[]) ((Field) stateField).get(null);
                checkState = new Object[4];
                int[] firstHolder = (int[]) (checkState[0] = new int[1]);
                int[] secondHolder = (int[]) (checkState[1] = new int[1]);
                checkState[3] = new int[1];
                int firstValue = ((int[]) cached[0])[0];
                int secondValue = ((int[]) cached[1])[0];
                String tag = (String) cached[2];
                firstHolder[0] = firstValue;
                secondHolder[0] = secondValue;
                checkState[2] = tag;
                // masked keeps the identity-hash bits that lie outside 0x57bb523c, so the fourth
                // slot depends on this delegate instance as well as on the constants.
                int masked = ~(~System.identityHashCode(this) | 0x57bb523c);
                int mixed = (0x523a4210 | masked) * -970 + 318239058 + (masked | 0x581102c) * 970 + 135145756;
                // The shift triple 13, 17 and 5 applied with XOR in this and the next two steps is
                // a 32-bit xorshift step; it scrambles the value into slot 3 without affecting
                // slots 0 to 2, which the final comparison reads.
                int shifted = mixed << 13 ^ mixed;
                int scrambled = shifted ^ shifted >>> 17;
                ((int[]) checkState[3])[0] = scrambled ^ scrambled << 5;
                // Leaving the labelled block skips the full check and its stores and goes straight
                // to the comparison of slots 0 and 1.
                break verify;
              }
            }
            // Full check path, taken when no time is recorded, the window has passed, or the clock
            // reading exceeds it: a class and a static no-argument getter are resolved by decoded
            // names to obtain a Context.
            int contextTypeSeed = 743757873 - View.getDefaultSize(0, 0);
            byte contextXorKey = (byte) ((android.os.Process.myTid() >> 22) + 40);
            float complexToFloat = TypedValue.complexToFloat(0);
            short contextAddKey = (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int contextLengthSeed = TextUtils.indexOf("", '0', 0, 0) - 84;
            float pointLength = PointF.length(0.0F, 0.0F);
            int contextOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 628112642;
            Object[] contextClassName = new Object[1];
            decodeString(contextTypeSeed, contextXorKey, contextAddKey, contextLengthSeed, contextOffset, contextClassName);
            Class<?> contextClass = Class.forName((String) contextClassName[0]);
            int getterTypeSeed = 743757874 - android.os.Process.getGidForName("");
            float minVolume = AudioTrack.getMinVolume();
            byte getterXorKey = (byte) (-36 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
            short getterAddKey = (short) Color.alpha(0);
            int getterLengthSeed = (ViewConfiguration.getWindowTouchSlop() >> 8) - 93;
            int getterOffset = -628112617 - TextUtils.getCapsMode("", 0, 0);
            Object[] getterName = new Object[1];
            decodeString(getterTypeSeed, getterXorKey, getterAddKey, getterLengthSeed, getterOffset, getterName);
            // invoke with a null receiver and null arguments calls the static getter; the cast
            // throws ClassCastException if it returns anything other than a Context or null.
            Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
            // A null context stays null, and a ContextWrapper with no base context is turned into
            // null, because ContextWrapper delegates getApplicationContext to its base and would
            // throw; any other context is replaced by its application context.
            if (context != null) {
              if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                context = null;
              } else {
                context = context.getApplicationContext();
              }
            }
            // Resolves a second class by decoded name; the method decoded next must be a static
            // method taking one Object parameter and returning a boxed Integer, called with this
            // delegate.
            int hashTypeSeed = 743757881 - TextUtils.indexOf("", '0');
            byte hashXorKey = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 31);
            short hashAddKey = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int hashLengthSeed = -95 - View.resolveSizeAndState(0, 0, 0);
            int hashOffset = (android.os.Process.myPid() >> 22) - 628112600;
            Object[] hashClassName = new Object[1];
            decodeString(hashTypeSeed, hashXorKey, hashAddKey, hashLengthSeed, hashOffset, hashClassName);
            Class<?> hashClass = Class.forName((String) hashClassName[0]);
            int hashMethodTypeSeed = View.resolveSize(0, 0) + 743757881;
            byte hashMethodXorKey = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            short hashMethodAddKey = (short) ExpandableListView.getPackedPositionType(0L);
            int hashMethodLengthSeed = -95 - (android.os.Process.myTid() >> 22);
            int hashMethodOffset = Color.green(0) - 628112585;
            Object[] hashMethodName = new Object[1];
            decodeString(hashMethodTypeSeed, hashMethodXorKey, hashMethodAddKey, hashMethodLengthSeed, hashMethodOffset, hashMethodName);
            int identityHash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
                .intValue();
            try {
              // Arguments for the full check: the context, which may be null, the Integer from the
              // previous call, and the ints 1 and 135145756; their order must match the four
              // parameter types built below.
              Object[] checkArgs = new Object[]{context, identityHash, 1, 135145756};
              byte[] nameBytes = reflectionNameBytes;
              // Seeds for decodeReflectionName come from single entries of reflectionNameBytes;
              // the same value is passed as both the length seed and the value seed.
              byte classSeed = nameBytes[67];
              byte classStart = nameBytes[5];
              Object[] checkClassName = new Object[1];
              decodeReflectionName(classSeed, classSeed, classStart, checkClassName);
              Class<?> checkClass = Class.forName((String) checkClassName[0]);
              byte methodSeed = nameBytes[31];
              byte methodStart = (byte) -nameBytes[56];
              Object[] checkMethodName = new Object[1];
              decodeReflectionName(methodSeed, methodSeed, methodStart, checkMethodName);
              String checkMethod = (String) checkMethodName[0];
              // The first parameter type comes from a decoded class name; the other three are
              // primitive int, so getMethod needs a static method with exactly these four
              // parameter types.
              Class<?>[] parameterTypes = new Class<?>[4];
              int typeLength = 23 - (android.os.Process.myPid() >> 22);
              float maxVolume = AudioTrack.getMaxVolume();
              byte typeShift = (byte) (26 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
              char[] encodedType = {};
              Object[] typeName = new Object[1];
              decodeCharString(typeLength, typeShift, encodedType, typeName);
              parameterTypes[0] = Class.forName((String) typeName[0]);
              parameterTypes[1] = int.class;
              parameterTypes[2] = int.class;
              parameterTypes[3] = int.class;
              // The result replaces checkState and must follow the same four-slot layout as the
              // cached array, since the comparison below reads slots 0 and 1 as int[1].
              checkState = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            // State and time are stored only when a context was obtained; with a null context the
            // result is used for this open only, and the next open runs the full check again.
            if (context != null) {
              Object stateField = MemberCache.get(-564279590);
              if (stateField == null) {
                int line = 22 - View.MeasureSpec.makeMeasureSpec(0, 0);
                int column = 666 - TextUtils.indexOf("", '0', 0);
                char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                byte seed = lookupNameBytes[6];
                Object[] name = new Object[1];
                decodeLookupName(seed, (byte) (seed | 0x1a), seed, name);
                stateField = MemberCache.resolve(line, column, key, -2087010396, false, (String) name[0], null);
              }
              ((Field) stateField).set(null, checkState);
              // The clock is read a second time by decoded names so that the stored time marks
              // when this check finished; any exception in that read becomes a RuntimeException
              // with no message and no cause.
              long now;
              try {
                int timeTypeSeed = 743757872 - TextUtils.lastIndexOf("", '0', 0, 0);
                byte timeXorKey = (byte) (TextUtils.getOffsetAfter("", 0) + 103);
                short timeAddKey = (short) (-1 - ImageFormat.getBitsPerPixel(0));
                int timeLengthSeed = -90 - ImageFormat.getBitsPerPixel(0);
                int timeOffset = ExpandableListView.getPackedPositionGroup(0L) - 628112677;
                Object[] timeClassName = new Object[1];
                decodeString(timeTypeSeed, timeXorKey, timeAddKey, timeLengthSeed, timeOffset, timeClassName);
                Class<?> timeClass = Class.forName((String) timeClassName[0]);
                int timeMethodTypeSeed = 743757877 - View.resolveSize(0, 0);
                byte timeMethodXorKey = (byte) (28 - (ViewConfiguration.getTouchSlop() >> 8));
                short timeMethodAddKey = (short) ExpandableListView.getPackedPositionType(0L);
                long uptimeMillis = SystemClock.uptimeMillis();
                int timeMethodLengthSeed = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 97;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int timeMethodOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                    - 628112656;
                Object[] timeMethodName = new Object[1];
                decodeString(timeMethodTypeSeed, timeMethodXorKey, timeMethodAddKey, timeMethodLengthSeed, timeMethodOffset, timeMethodName);
                now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
              } catch (Exception e) {
                throw new RuntimeException();
              }
              // Boxed because Field.set takes an Object; for a primitive long field, Field.set
              // unwraps the Long.
              Long checkTime = now;
              // Same field as the first lookup in this method; storing the new time makes the next
              // open within the window take the reuse path.
              Object timeField = MemberCache.get(83319439);
              if (timeField == null) {
                int line = 21 - android.os.Process.getGidForName("");
                int column = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 667;
                char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                byte seed = lookupNameBytes[18];
                Object[] name = new Object[1];
                decodeLookupName((byte) -seed, seed, (byte) -seed, name);
                timeField = MemberCache.resolve(line, column, key, 1496327153, false, (String) name[0], null);
              }
              ((Field) timeField).set(null, checkTime);
            }
          }
          // Both paths end here with checkState set; when slot 0 differs from slot 1, the
          // RuntimeException carries slot 0 as its message and is rethrown unchanged by the outer
          // catch, so the open fails.
          int secondValue = ((int[]) checkState[1])[0];
          int firstValue = ((int[]) checkState[0])[0];
          if (firstValue != secondValue) {
            throw new RuntimeException(String.valueOf(firstValue));
          }
          // Derives the follow-up check state from the current one; the result is not stored.
          Object[] nextState = new Object[4];
          int[] nextFirst = (int[]) (nextState[0] = new int[1]);
          int[] nextSecond = (int[]) (nextState[1] = new int[1]);
          nextState[3] = new int[1];
          int previousSeed = ((int[]) checkState[3])[0];
          int first = ((int[]) checkState[0])[0];
          int second = ((int[]) checkState[1])[0];
          String tag = (String) checkState[2];
          nextFirst[0] = first;
          nextSecond[0] = second;
          nextState[2] = tag;
          int identityHashCode = System.identityHashCode(this);
          int nextSeed = previousSeed + (-1266375666 + (~(identityHashCode | 0xa78dce7) | 0xad37f57c) * -668
              + (0xa78dce7 | ~(0xad37f57c | identityHashCode)) * 1336
              + (identityHashCode | 0xaf7ffdff) * 668);
          int shifted = nextSeed << 13 ^ nextSeed;
          int scrambled = shifted ^ shifted >>> 17;
          ((int[]) nextState[3])[0] = scrambled ^ scrambled << 5;
          // Stored only after the check passes; RoomDatabase uses this field for its open state
          // and for queries.
          TalkDatabase_Impl.this.mDatabase = _db;
          // Sets up Room's table change tracking on this connection; it must run before callbacks
          // or DAOs use the database so that observers see later writes.
          TalkDatabase_Impl.this.internalInitInvalidationTracker(_db);
          // Unlike onCreate and dropAllTables, this loop calls each registered callback's onOpen,
          // in registration order.
          final List<? extends RoomDatabase.Callback> _callbacks = TalkDatabase_Impl.this.mCallbacks;
          if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
              _callback.onOpen(_db);
            }
          }
        } catch (Throwable undeclared) {
          // Rethrows through the generic helper so that checked throwables pass out of onOpen,
          // which declares no checked exceptions; the throw keyword there only satisfies the
          // compiler, because the helper never returns.
          throw rethrowUnchecked(undeclared);
        }
      }

      // Decodes an obfuscated string from the static byte or short tables.
      private static void decodeString(int seed, byte xorKey, short addKey, int lengthSeed, int offset, Object[] result)
          throws Throwable {
        // A reflected two-int method turns lengthSeed and baseKey into a length; -1 means the
        // length is stored in a table instead. For a positive length, characters are read backward
        // from a computed index, each being the previous character plus ((entry + addKey) ^
        // xorKey), and result[0] receives the built string, or an empty one when the length is
        // zero or less.
        DecodeCursor state = new DecodeCursor();
        StringBuilder builder = new StringBuilder();
        int length;
        try {
          Object lengthMethod = MemberCache.get(1638171080);
          if (lengthMethod == null) {
            int line = 22 - Color.argb(0, 0, 0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int column = 713 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            char key = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19749);
            // nameStart is nameSeed masked with 0x5b; decodeMemberName turns it into the
            // one-character name that MemberCache.resolve receives together with the parameter
            // types.
            byte nameStart = (byte) (nameSeed & 0x5b);
            byte zero = (byte) 0;
            lengthMethod = MemberCache.resolve(line, column, key, 1013184694, false, decodeMemberName(nameStart, zero, zero),
                new Class<?>[]{int.class, int.class});
          }
          length = (Integer) ((Method) lengthMethod).invoke(null, lengthSeed, baseKey);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        boolean fromTable = length == -1;
        if (fromTable) {
          // Maps each byte of byteTable through a reflected int-to-Byte method into a new array;
          // byteTable itself is left unchanged, and only whether the mapped table is null matters
          // for the branch that follows.
          byte[] table = byteTable;
          if (table != null) {
            int tableLength = table.length;
            byte[] decoded = new byte[tableLength];
            for (int index = 0; index < tableLength; index++) {
              byte value = table[index];
              byte decodedValue;
              try {
                Object byteMethod = MemberCache.get(581602673);
                if (byteMethod == null) {
                  int line = (ViewConfiguration.getEdgeSlop() >> 16) + 29;
                  int column = KeyEvent.keyCodeFromString("") + 963;
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  char key = (char) ((packedPositionForChild < 0L ? -1
                      : packedPositionForChild == 0L ? 0 : 1) + 14883);
                  byte nameStart = (byte) (nameSeed & 0x57);
                  byte zero = (byte) 0;
                  // Id 581602673 must resolve to a static method taking one int and returning a
                  // boxed Byte; each table byte is widened to int before the call.
                  byteMethod = MemberCache.resolve(line, column, key, 2137912335, false, decodeMemberName(nameStart, zero, zero),
                      new Class<?>[]{int.class});
                }
                decodedValue = (Byte) ((Method) byteMethod).invoke(null, (int) value);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              decoded[index] = decodedValue;
            }
            table = decoded;
          }
          // With a byte table, the length byte is read from the unmapped byteTable at the
          // reflected position; without one, it comes from shortTable at offset plus the key.
          if (table != null) {
            byte[] original = byteTable;
            int position;
            try {
              Object positionMethod = MemberCache.get(1638171080);
              if (positionMethod == null) {
                int line = 21 - TextUtils.indexOf("", '0', 0);
                int column = 712 - Color.argb(0, 0, 0, 0);
                char key = (char) (19749 - Color.alpha(0));
                byte nameStart = (byte) (nameSeed & 0x5b);
                byte zero = (byte) 0;
                positionMethod = MemberCache.resolve(line, column, key, 1013184694, false, decodeMemberName(nameStart, zero, zero),
                    new Class<?>[]{int.class, int.class});
              }
              // The reflected method maps offset and offsetKey to the index of the length byte in
              // byteTable; an index out of range throws ArrayIndexOutOfBoundsException.
              position = (Integer) ((Method) positionMethod).invoke(null, offset, offsetKey);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            // Casting a byte XORed with the long constant through int to byte keeps only the low 8
            // bits, so this equals the byte XOR 0xd1; the added key is also truncated by the outer
            // byte cast, so the length stays in -128 to 127.
            length = (byte) ((byte) (int) (original[position] ^ 0x5af71db6685c6dd1L)
                + (int) (baseKey ^ 0x5af71db6685c6dd1L));
          } else {
            // Here the short cast keeps the low 16 bits, so the table entry is effectively XORed
            // with 0x6dd1 before the key is added.
            length = (short) ((short) (int) (shortTable[offset
                + (int) (offsetKey ^ 0x5af71db6685c6dd1L)] ^ 0x5af71db6685c6dd1L)
                + (int) (baseKey ^ 0x5af71db6685c6dd1L));
          }
        }
        // A length of zero or less, including -1 when both tables are missing, skips decoding and
        // yields an empty string.
        if (length > 0) {
          // Reading starts at the far end of the span and moves toward lower indexes, because the
          // loop below decrements state.index after each read.
          state.index = offset + length - 2 + (int) (offsetKey ^ 0x5af71db6685c6dd1L) + (fromTable ? 1 : 0);
          Object appended;
          try {
            Object firstCharMethod = MemberCache.get(2046841642);
            if (firstCharMethod == null) {
              int line = Gravity.getAbsoluteGravity(0, 0) + 22;
              int column = 711 - TextUtils.lastIndexOf("", '0', 0, 0);
              char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 19749);
              byte zero = (byte) 0;
              firstCharMethod = MemberCache.resolve(line, column, key, 667363924, false, decodeMemberName((byte) 23, zero, zero),
                  new Class<?>[]{Object.class, int.class, int.class, Object.class});
            }
            // Id 2046841642 must resolve to a static method of four parameters that sets
            // state.current to the first character and returns the builder, since the result is
            // cast to StringBuilder and appended to.
            appended = ((Method) firstCharMethod).invoke(null, state, seed, startKey, builder);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          ((StringBuilder) appended).append(state.current);
          // Each later character is derived from the one before it, so previous must hold the
          // first character before the loop starts.
          state.previous = state.current;
          // The copy is XORed into a new array only to decide whether the byte path is used; the
          // loop below reads byteTable again and applies the same XOR itself.
          byte[] table = byteTable;
          if (table != null) {
            int tableLength = table.length;
            byte[] decoded = new byte[tableLength];
            for (int index = 0; index < tableLength; index++) {
              decoded[index] = (byte) (int) (table[index] ^ 0x5af71db6685c6dd1L);
            }
            table = decoded;
          }
          boolean hasTable = table != null;
          // count starts at 1 because the first character is already in the builder, so the loop
          // appends length minus one more characters.
          state.count = 1;
          while (state.count < length) {
            if (hasTable) {
              byte value = (byte) (int) (byteTable[state.index--] ^ 0x5af71db6685c6dd1L);
              // Worked step with sample values: for previous 'A' (65), a mapped entry of 3, addKey
              // 0 and xorKey 1, (3 + 0) ^ 1 is 2, so the next character is 67, 'C'.
              state.current = (char) (state.previous + ((byte) (value + addKey) ^ xorKey));
            } else {
              short value = (short) (int) (shortTable[state.index--] ^ 0x5af71db6685c6dd1L);
              state.current = (char) (state.previous + ((short) (value + addKey) ^ xorKey));
            }
            builder.append(state.current);
            state.previous = state.current;
            state.count++;
          }
        }
        // result[0] serves as an out parameter; callers read it and cast it to String.
        result[0] = builder.toString();
      }

      // Decodes an obfuscated string by pairs of characters looked up in the static char table.
      private static void decodeCharString(int length, byte shift, char[] encoded, Object[] result) throws Throwable {
        // Every mapped grid entry and the width go through the reflected char method with id
        // -138941553; the text is then rebuilt in pairs of characters located in a grid of width
        // columns, and every output character is XORed with 0x359a at the end.
        DecodeCursor state = new DecodeCursor();
        // The mapped copy is local to this call, so charTable keeps its raw values across calls
        // and each call repeats the mapping.
        char[] table = charTable;
        if (table != null) {
          int tableLength = table.length;
          char[] decoded = new char[tableLength];
          for (int index = 0; index < tableLength; index++) {
            char value = table[index];
            char decodedValue;
            try {
              Object charMethod = MemberCache.get(-138941553);
              if (charMethod == null) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int line = 14 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int column = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1584;
                char key = (char) (Drawable.resolveOpacity(0, 0) + 24563);
                byte nameStart = (byte) 2;
                byte zero = (byte) (nameStart - 2);
                charMethod = MemberCache.resolve(line, column, key, -1435462927, false, decodeMemberName(nameStart, zero, zero),
                    new Class<?>[]{int.class});
              }
              decodedValue = (Character) ((Method) charMethod).invoke(null, (int) value);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            decoded[index] = decodedValue;
          }
          table = decoded;
        }
        char width;
        try {
          Object charMethod = MemberCache.get(-138941553);
          if (charMethod == null) {
            int line = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 14;
            int column = (ViewConfiguration.getTapTimeout() >> 16) + 1584;
            char key = (char) (TextUtils.indexOf("", '0', 0, 0) + 24564);
            byte nameStart = (byte) 2;
            byte zero = (byte) (nameStart - 2);
            charMethod = MemberCache.resolve(line, column, key, -1435462927, false, decodeMemberName(nameStart, zero, zero),
                new Class<?>[]{int.class});
          }
          // width becomes the row stride: a grid position (row, column) is at index row * width +
          // column.
          width = (Character) ((Method) charMethod).invoke(null, (int) encodedWidth);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The output has exactly length characters, so encoded must hold at least length entries,
        // or reads go past its end.
        char[] chars = new char[length];
        int pairedLength;
        // For an odd length, the last character cannot be paired and is only shifted down by
        // shift; for example, length 5 pairs indexes 0 to 3 and shifts index 4.
        if (length % 2 != 0) {
          pairedLength = length - 1;
          chars[pairedLength] = (char) (encoded[pairedLength] - shift);
        } else {
          pairedLength = length;
        }
        if (pairedLength > 1) {
          state.position = 0;
          while (state.position < pairedLength) {
            state.first = encoded[state.position];
            state.second = encoded[state.position + 1];
            // A pair of identical characters is not looked up in the grid; both are only shifted
            // down by shift.
            if (state.first == state.second) {
              chars[state.position] = (char) (state.first - shift);
              chars[state.position + 1] = (char) (state.second - shift);
            } else {
              int column;
              try {
                // The locate method receives only the state object and the width, so the state's
                // row and column fields that the branches below read are expected to be set by
                // that call.
                Object[] args = new Object[]{state, state, (int) width, state, state, (int) width, state, state,
                    (int) width, state, state, (int) width, state};
                Object locateMethod = MemberCache.get(1447777145);
                if (locateMethod == null) {
                  int line = 29 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                  int methodColumn = 962 - TextUtils.indexOf("", '0', 0, 0);
                  char key = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 14882);
                  byte zero = (byte) 0;
                  locateMethod = MemberCache.resolve(line, methodColumn, key, 193735175, false, decodeMemberName(zero, zero, zero),
                      new Class<?>[]{Object.class, Object.class, int.class, Object.class,
                      Object.class, int.class, Object.class, Object.class, int.class,
                      Object.class, Object.class, int.class, Object.class});
                }
                // The returned column is compared with state.secondColumn to choose among the
                // three cases that follow.
                column = (Integer) ((Method) locateMethod).invoke(null, args);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              // First case, the returned column equals the second column: the first index comes
              // from another reflected method, the second from the second row and column.
              if (column == state.secondColumn) {
                int firstIndex;
                try {
                  Object[] args = new Object[]{state, state, (int) width, (int) width, state, state, (int) width,
                      (int) width, state, (int) width, state};
                  Object indexMethod = MemberCache.get(-1781539278);
                  if (indexMethod == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int line = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 58;
                    int methodColumn = 1183 - TextUtils.lastIndexOf("", '0');
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char key = (char) ((scrollFriction > 0.0F ? 1
                        : scrollFriction == 0.0F ? 0 : -1) + 58026);
                    byte zero = (byte) 0;
                    // Id -938956980 must resolve to a static method with these eleven parameter
                    // types that returns a boxed Integer used directly as an index into the grid.
                    indexMethod = MemberCache.resolve(line, methodColumn, key, -938956980, false,
                        decodeMemberName((byte) 55, zero, zero),
                        new Class<?>[]{Object.class, Object.class, int.class, int.class,
                        Object.class, Object.class, int.class, int.class, Object.class,
                        int.class, Object.class});
                  }
                  firstIndex = (Integer) ((Method) indexMethod).invoke(null, args);
                } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                }
                int secondIndex = state.secondRow * width + state.secondColumn;
                chars[state.position] = table[firstIndex];
                chars[state.position + 1] = table[secondIndex];
              } else if (state.firstRow == state.secondRow) {
                state.firstColumn = (state.firstColumn + width - 1) % width;
                state.secondColumn = (state.secondColumn + width - 1) % width;
                int firstIndex = state.firstRow * width + state.firstColumn;
                int secondIndex = state.secondRow * width + state.secondColumn;
                chars[state.position] = table[firstIndex];
                chars[state.position + 1] = table[secondIndex];
              } else {
                int firstIndex = state.firstRow * width + state.secondColumn;
                int secondIndex = state.secondRow * width + state.firstColumn;
                chars[state.position] = table[firstIndex];
                chars[state.position + 1] = table[secondIndex];
              }
            }
            // Advances by a whole pair; the loop ends at pairedLength, so a shifted odd last
            // character set earlier is not overwritten.
            state.position += 2;
          }
        }
        // The XOR runs on every character, including identical pairs and the odd last one, after
        // the shift or grid step.
        for (int index = 0; index < length; index++) {
          chars[index] ^= 0x359a;
        }
        result[0] = new String(chars);
      }

      // Runs before any migration step; Room's DBUtil.dropFtsSyncTriggers removes full-text sync
      // triggers so migrations can change tables without them firing.
      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected layout of each table and compares it with the layout read from the
      // file; the first table that differs returns a failed result with an Expected and Found
      // message, which RoomOpenHelper turns into an exception, and tables after it are not
      // checked.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        // Each column is given as name, type affinity, notNull false, primary key position (1 for
        // the key column, 0 otherwise), no default value, and a created-from marker of 1.
        final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(34);
        _columnsChats.put("", new TableInfo.Column("", "INTEGER", false, 1, null, 1));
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
        _columnsChats.put("", new TableInfo.Column("", "TEXT", false, 0, null, 1));
        _columnsChats.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, 1));
        _columnsChats.put("mediaTime", new TableInfo.Column("mediaTime", "INTEGER", false, 0, null, 1));
        _columnsChats.put("c_hash", new TableInfo.Column("c_hash", "TEXT", false, 0, null, 1));
        _columnsChats.put("reply_idx", new TableInfo.Column("reply_idx", "INTEGER", false, 0, null, 1));
        _columnsChats.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", false, 0, null, 1));
        _columnsChats.put("c_idx", new TableInfo.Column("c_idx", "INTEGER", false, 0, null, 1));
        _columnsChats.put("autopung", new TableInfo.Column("autopung", "INTEGER", false, 0, null, 1));
        // No foreign keys are expected, so any foreign key present in the file makes the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(1);
        _indicesChats.add(new TableInfo.Index("chats_idx", false, Arrays.asList("roomidx", "idx", "container", "type"), Arrays.asList("", "", "", "")));
        final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final TableInfo _existingChats = TableInfo.read(_db, "chats");
        if (!_infoChats.equals(_existingChats)) {
          return new RoomOpenHelper.ValidationResult(false, "chats(com.soldeno.lysn.data.local.message.Talk).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        // lastindex has no indexes, so the expected index set is empty and any index added to the
        // file would fail validation.
        final HashMap<String, TableInfo.Column> _columnsLastindex = new HashMap<String, TableInfo.Column>(6);
        _columnsLastindex.put("", new TableInfo.Column("", "INTEGER", false, 1, null, 1));
        _columnsLastindex.put("roomidx", new TableInfo.Column("roomidx", "TEXT", false, 0, null, 1));
        _columnsLastindex.put("lastidx", new TableInfo.Column("lastidx", "INTEGER", false, 0, null, 1));
        _columnsLastindex.put("lastdelidx", new TableInfo.Column("lastdelidx", "INTEGER", false, 0, null, 1));
        _columnsLastindex.put("lastreqidx", new TableInfo.Column("lastreqidx", "INTEGER", false, 0, null, 1));
        _columnsLastindex.put("lastreqdelidx", new TableInfo.Column("lastreqdelidx", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastindex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastindex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastindex = new TableInfo("lastindex", _columnsLastindex, _foreignKeysLastindex, _indicesLastindex);
        final TableInfo _existingLastindex = TableInfo.read(_db, "lastindex");
        if (!_infoLastindex.equals(_existingLastindex)) {
          return new RoomOpenHelper.ValidationResult(false, "lastindex(com.soldeno.lysn.data.local.message.LastIndex).\n"
                  + " Expected:\n" + _infoLastindex + "\n"
                  + " Found:\n" + _existingLastindex);
        }
        // Capacity 87 matches the number of columns the CREATE TABLE statement for rooms declares.
        final HashMap<String, TableInfo.Column> _columnsRooms = new HashMap<String, TableInfo.Column>(87);
        _columnsRooms.put("", new TableInfo.Column("", "INTEGER", false, 1, null, 1));
        _columnsRooms.put("roomidx", new TableInfo.Column("roomidx", "TEXT", false, 0, null, 1));
        _columnsRooms.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRooms.put("roomsLastIdx", new TableInfo.Column("roomsLastIdx", "TEXT", false, 0, null, 1));
        _columnsRooms.put("lastChatIdx", new TableInfo.Column("lastChatIdx", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("lastChatTime", new TableInfo.Column("lastChatTime", "TEXT", false, 0, null, 1));
        _columnsRooms.put("lastDelChatIdx", new TableInfo.Column("lastDelChatIdx", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("editedName", new TableInfo.Column("editedName", "TEXT", false, 0, null, 1));
        _columnsRooms.put("roomAlarm", new TableInfo.Column("roomAlarm", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("roomFavorite", new TableInfo.Column("roomFavorite", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("roomType", new TableInfo.Column("roomType", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("openPungCheckTime", new TableInfo.Column("openPungCheckTime", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("bgImageList", new TableInfo.Column("bgImageList", "TEXT", false, 0, null, 1));
        _columnsRooms.put("blockMenuList", new TableInfo.Column("blockMenuList", "TEXT", false, 0, null, 1));
        _columnsRooms.put("roomInputType", new TableInfo.Column("roomInputType", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("roomsPCLastIdx", new TableInfo.Column("roomsPCLastIdx", "TEXT", false, 0, null, 1));
        _columnsRooms.put("announceHide", new TableInfo.Column("announceHide", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsRooms.put("lastChatText", new TableInfo.Column("lastChatText", "TEXT", false, 0, null, 1));
        _columnsRooms.put("lastChatType", new TableInfo.Column("lastChatType", "TEXT", false, 0, null, 1));
        _columnsRooms.put("lastChatSender", new TableInfo.Column("lastChatSender", "TEXT", false, 0, null, 1));
        _columnsRooms.put("lastChatLastDelTime", new TableInfo.Column("lastChatLastDelTime", "TEXT", false, 0, null, 1));
        _columnsRooms.put("lastDelChatSender", new TableInfo.Column("lastDelChatSender", "TEXT", false, 0, null, 1));
        _columnsRooms.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsRooms.put("blockFlag", new TableInfo.Column("blockFlag", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("", new TableInfo.Column("", "TEXT", false, 0, null, 1));
        _columnsRooms.put("", new TableInfo.Column("", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, 1));
        _columnsRooms.put("", new TableInfo.Column("", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("serverList", new TableInfo.Column("serverList", "TEXT", false, 0, null, 1));
        _columnsRooms.put("announceTime", new TableInfo.Column("announceTime", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("announceSender", new TableInfo.Column("announceSender", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("IOT_ROOM_PUB_TOPIC", new TableInfo.Column("IOT_ROOM_PUB_TOPIC", "TEXT", false, 0, null, 1));
        _columnsRooms.put("IOT_ROOM_SUB_TOPIC", new TableInfo.Column("IOT_ROOM_SUB_TOPIC", "TEXT", false, 0, null, 1));
        _columnsRooms.put("moimIdx", new TableInfo.Column("moimIdx", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("moimName", new TableInfo.Column("moimName", "TEXT", false, 0, null, 1));
        _columnsRooms.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
        _columnsRooms.put("openchat_name", new TableInfo.Column("openchat_name", "TEXT", false, 0, null, 1));
        _columnsRooms.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsRooms.put("hashTags", new TableInfo.Column("hashTags", "TEXT", false, 0, null, 1));
        _columnsRooms.put("openChatProfileImg", new TableInfo.Column("openChatProfileImg", "TEXT", false, 0, null, 1));
        _columnsRooms.put("openChatProfileThumbImg", new TableInfo.Column("openChatProfileThumbImg", "TEXT", false, 0, null, 1));
        _columnsRooms.put("allowOnlyDefaultProfile", new TableInfo.Column("allowOnlyDefaultProfile", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("allowSearch", new TableInfo.Column("allowSearch", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("isAnnouncementOnly", new TableInfo.Column("isAnnouncementOnly", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("participantCount", new TableInfo.Column("participantCount", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("maxParticipantCount", new TableInfo.Column("maxParticipantCount", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("manager", new TableInfo.Column("manager", "TEXT", false, 0, null, 1));
        _columnsRooms.put("subManager", new TableInfo.Column("subManager", "TEXT", false, 0, null, 1));
        _columnsRooms.put("inviteLink", new TableInfo.Column("inviteLink", "TEXT", false, 0, null, 1));
        _columnsRooms.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
        _columnsRooms.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, 1));
        _columnsRooms.put("passwordRequire", new TableInfo.Column("passwordRequire", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("activeOpenedUser", new TableInfo.Column("activeOpenedUser", "TEXT", false, 0, null, 1));
        _columnsRooms.put("friendAddableUser", new TableInfo.Column("friendAddableUser", "TEXT", false, 0, null, 1));
        _columnsRooms.put("openChatUserProfileList", new TableInfo.Column("openChatUserProfileList", "TEXT", false, 0, null, 1));
        _columnsRooms.put("banned", new TableInfo.Column("banned", "TEXT", false, 0, null, 1));
        _columnsRooms.put("banCanceled", new TableInfo.Column("banCanceled", "TEXT", false, 0, null, 1));
        _columnsRooms.put("blocked", new TableInfo.Column("blocked", "TEXT", false, 0, null, 1));
        _columnsRooms.put("stopped", new TableInfo.Column("stopped", "TEXT", false, 0, null, 1));
        _columnsRooms.put("stopCanceled", new TableInfo.Column("stopCanceled", "TEXT", false, 0, null, 1));
        _columnsRooms.put("openChatStatus", new TableInfo.Column("openChatStatus", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("openChatBanWords", new TableInfo.Column("openChatBanWords", "TEXT", false, 0, null, 1));
        _columnsRooms.put("maxInputLength", new TableInfo.Column("maxInputLength", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("starchat_starUser", new TableInfo.Column("starchat_starUser", "TEXT", false, 0, null, 1));
        _columnsRooms.put("waitImageKey", new TableInfo.Column("waitImageKey", "TEXT", false, 0, null, 1));
        _columnsRooms.put("waitThumbImageKey", new TableInfo.Column("waitThumbImageKey", "TEXT", false, 0, null, 1));
        _columnsRooms.put("waitMessage", new TableInfo.Column("waitMessage", "TEXT", false, 0, null, 1));
        _columnsRooms.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsRooms.put("starUser", new TableInfo.Column("starUser", "TEXT", false, 0, null, 1));
        _columnsRooms.put("subscribeDT", new TableInfo.Column("subscribeDT", "TEXT", false, 0, null, 1));
        _columnsRooms.put("subscribeFlag", new TableInfo.Column("subscribeFlag", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("anniversaryDays", new TableInfo.Column("anniversaryDays", "TEXT", false, 0, null, 1));
        _columnsRooms.put("maxInputLengthMap", new TableInfo.Column("maxInputLengthMap", "TEXT", false, 0, null, 1));
        _columnsRooms.put("resetReplyDay", new TableInfo.Column("resetReplyDay", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("webCache", new TableInfo.Column("webCache", "TEXT", false, 0, null, 1));
        _columnsRooms.put("starTalkData", new TableInfo.Column("starTalkData", "TEXT", false, 0, null, 1));
        _columnsRooms.put("IOT_BUBBLE_SUB_TOPIC", new TableInfo.Column("IOT_BUBBLE_SUB_TOPIC", "TEXT", false, 0, null, 1));
        _columnsRooms.put("fontData", new TableInfo.Column("fontData", "TEXT", false, 0, null, 1));
        _columnsRooms.put("starTalkFontDataList", new TableInfo.Column("starTalkFontDataList", "TEXT", false, 0, null, 1));
        _columnsRooms.put("userBubbleProfile", new TableInfo.Column("userBubbleProfile", "TEXT", false, 0, null, 1));
        _columnsRooms.put("artistPauseMsg", new TableInfo.Column("artistPauseMsg", "TEXT", false, 0, null, 1));
        _columnsRooms.put("mate", new TableInfo.Column("mate", "TEXT", false, 0, null, 1));
        _columnsRooms.put("roomOptionsChatDeliveryFlag", new TableInfo.Column("roomOptionsChatDeliveryFlag", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("roomOptionsRoomOutFlag", new TableInfo.Column("roomOptionsRoomOutFlag", "INTEGER", false, 0, null, 1));
        _columnsRooms.put("roomOptionsReadVerifyFlag", new TableInfo.Column("roomOptionsReadVerifyFlag", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRooms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRooms = new HashSet<TableInfo.Index>(1);
        _indicesRooms.add(new TableInfo.Index("roomIndexer", false, Arrays.asList("roomidx"), Arrays.asList("")));
        final TableInfo _infoRooms = new TableInfo("rooms", _columnsRooms, _foreignKeysRooms, _indicesRooms);
        final TableInfo _existingRooms = TableInfo.read(_db, "rooms");
        if (!_infoRooms.equals(_existingRooms)) {
          return new RoomOpenHelper.ValidationResult(false, "rooms(com.soldeno.lysn.data.local.message.Room).\n"
                  + " Expected:\n" + _infoRooms + "\n"
                  + " Found:\n" + _existingRooms);
        }
        // Reached only when all three tables match, allowing the open to continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Called from the static initializer before charTable is set; decodeString reads all three
      // keys and byteTable, so they must be assigned before the first decode.
      static void initKeys() {
        offsetKey = 1294749940;
        baseKey = 1750887870;
        startKey = -1141422623;
        byteTable = new byte[]{};
      }

      // No post-migration work is needed because no full-text tables or triggers are declared.
      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // Decodes an obfuscated member name used for reflective lookups.
      private static String decodeMemberName(byte start, int offset, byte count) {
        // The output length is 1 minus twice count; every call in this class passes count 0, so
        // the array has one byte, the loop returns on its first pass, and the name is the single
        // character with code 122 minus start.
        byte[] encoded = memberNameBytes;
        int value = 122 - start;
        int position = 4 - offset * 2;
        int doubled = count * 2;
        byte[] decoded = new byte[1 - doubled];
        int last = 0 - doubled;
        int index = 0;
        if (encoded == null) {
          position++;
          value += -last;
        }
        while (true) {
          decoded[index] = (byte) value;
          if (index == last) {
            // The String(byte[], int) constructor builds each char from the given high byte and
            // the low byte of each element, so with 0 each byte maps to one char in the range 0 to
            // 255.
            return new String(decoded, 0);
          }
          index++;
          byte delta = encoded[position];
          position++;
          value += -delta;
        }
      }

      // Decodes an obfuscated name used to look up a cached field.
      private static void decodeLookupName(byte lengthSeed, short startSeed, int valueSeed, Object[] result) {
        // Produces 31 minus three times lengthSeed characters; each character after the first is
        // the previous value minus the next table byte plus 2, and reading starts one past
        // startSeed + 4, because position advances before each read.
        byte[] encoded = lookupNameBytes;
        int position = startSeed + 4;
        int value = valueSeed * 17 + 65;
        // A lengthSeed above 10 makes the length negative and throws NegativeArraySizeException;
        // for example, lengthSeed 5 gives 16 characters.
        int length = 31 - lengthSeed * 3;
        byte[] decoded = new byte[length];
        int index = 0;
        if (encoded == null) {
          value = position + -value + 2;
        }
        while (true) {
          decoded[index] = (byte) value;
          index++;
          position++;
          if (index == length) {
            result[0] = new String(decoded, 0);
            return;
          }
          value = value + -encoded[position] + 2;
        }
      }

      // Decodes an obfuscated class or method name.
      private static void decodeReflectionName(short lengthSeed, short valueSeed, int startSeed, Object[] result) {
        // Produces 49 minus 29 times lengthSeed characters; each character after the first is the
        // previous value minus the next table byte minus 3, starting with 99 minus 26 times
        // valueSeed.
        int position = startSeed + 4;
        int scaled = lengthSeed * 29;
        int value = 99 - valueSeed * 26;
        byte[] encoded = reflectionNameBytes;
        // With lengthSeed 1 the name has 20 characters; a lengthSeed of 2 or more gives a negative
        // size and throws.
        byte[] decoded = new byte[49 - scaled];
        int last = 48 - scaled;
        int index = -1;
        if (encoded == null) {
          value = value + -position - 3;
        }
        while (true) {
          index++;
          decoded[index] = (byte) value;
          position++;
          if (index == last) {
            result[0] = new String(decoded, 0);
            return;
          }
          value = value + -encoded[position] - 3;
        }
      }

      // The unchecked cast to the type variable is erased, so the original throwable is thrown
      // unchanged, even a checked one, without being wrapped.
      private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }, "", "");
    // The SQLite configuration carries the application context, the file name, which is null for
    // an in-memory database, and the open callback built above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    // Kotlin's non-null assertion throws NullPointerException if the callback were null, before it
    // reaches the builder.
    Intrinsics.checkNotNullParameter(_openCallback, "");
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The configured factory creates the helper; the database file is opened only on the first
    // request for a readable or writable database, which is when the delegate callbacks run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No full-text shadow tables or views exist, so both maps are empty and observers can watch only
   * the three listed table names.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"chats", "lastindex", "rooms"});
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can check
   * at build time that every required converter was supplied.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlbumListDao.class, AlbumListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClientTimeMillisDao.class, ClientTimeMillisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlbumsDao.class, AlbumsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared, so an empty mutable set is returned.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations exist; version upgrades rely on migrations added to the builder or on
   * destructive migration.
   */
  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Throws when called on the main thread unless main-thread queries are allowed; all three
   * DELETEs run in one transaction, so either every table is emptied or none is.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // No foreign keys link these tables, so the order of the deletes does not matter.
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `lastindex`");
      _db.execSQL("DELETE FROM `rooms`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so that a failed DELETE rolls back and releases the
      // transaction before the exception propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller is inside an outer
      // transaction the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read returns an existing instance without locking, and
   * the second check under the lock stops two threads that both saw null from building two
   * instances.
   */
  @Override
  public final AlbumListDao albumListDao() {
    if (_albumListDao != null) {
      return _albumListDao;
    } else {
      // All three accessors lock on this database object, so creating one DAO briefly blocks
      // creation of the others.
      synchronized(this) {
        if(_albumListDao == null) {
          _albumListDao = new AlbumListDao_Impl(this);
        }
        return _albumListDao;
      }
    }
  }

  /**
   * Same lazy pattern as albumListDao; the instance is built with this database and kept for its
   * lifetime.
   */
  @Override
  public final ClientTimeMillisDao clientTimeMillisDao() {
    if (_clientTimeMillisDao != null) {
      return _clientTimeMillisDao;
    } else {
      synchronized(this) {
        if(_clientTimeMillisDao == null) {
          _clientTimeMillisDao = new ClientTimeMillisDao_Impl(this);
        }
        return _clientTimeMillisDao;
      }
    }
  }

  /**
   * Same lazy pattern; after the first call every call returns the same AlbumsDao_Impl.
   */
  @Override
  public final AlbumsDao albumsDao() {
    if (_albumsDao != null) {
      return _albumsDao;
    } else {
      synchronized(this) {
        if(_albumsDao == null) {
          _albumsDao = new AlbumsDao_Impl(this);
        }
        return _albumsDao;
      }
    }
  }
}
