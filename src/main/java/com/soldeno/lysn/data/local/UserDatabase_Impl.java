/*
 * Implements UserDatabase over two tables, bubbleArtistExtensions keyed by useridx and
 * securedPreferences keyed by keyName, plus room_master_table. isLastSampleQueued wraps an
 * anonymous callback that creates, drops and validates these tables in a
 * CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2. It passes that wrapper, through a
 * SupportSQLiteOpenHelper configuration, to the factory held in config. The other overrides list
 * the table names, map the two returned types to lists from their implementing classes, and report
 * no migration specs or migrations. The objects returned by EGLSurfaceTextureTextureImageListener
 * and CollectSpliterators1ExternalSyntheticApiModelOutline4 are built lazily, once per instance,
 * and shared by all later callers.
 */
package com.soldeno.lysn.data.local;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2;
import o.ErrorInfoBuilder;
import o.Options;
import o.clearAndroidAppInfo;
import o.getDefaultCharset;
import o.getInterpolator;
import o.getRowCountLowerPart;
import o.getZoomGesturesEnabled;
import o.lastInsertRow;
import o.loadMiscClasses;
import o.mask;
import o.surfaceRedrawNeeded;

public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Set on the first call to EGLSurfaceTextureTextureImageListener. It is volatile so that a
   * thread reading it non-null without the lock also sees a fully built lastInsertRow.
   */
  private volatile loadMiscClasses bubbleArtistDao;

  /**
   * Filled once by CollectSpliterators1ExternalSyntheticApiModelOutline4 with a
   * getRowCountLowerPart, cached the same way as bubbleArtistDao.
   */
  private volatile ErrorInfoBuilder securedPreferencesDao;

  @Override
  public final SupportSQLiteOpenHelper isLastSampleQueued(final clearAndroidAppInfo config) {
    final CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2 _openCallback = new CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2(config, new CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2.MapBackedMetadataContainer2(3) {
      @Override
      public final void MapBackedMetadataContainer2(final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already has the table without failing. Only
        // the key column useridx is NOT NULL; every other column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bubbleArtistExtensions` (`useridx` TEXT NOT NULL, `groupName` TEXT, `nickname` TEXT, `tagList` TEXT, `storeUrl` TEXT, `fontStoreUrl` TEXT, PRIMARY KEY(`useridx`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `securedPreferences` (`keyName` TEXT NOT NULL, `longValue` INTEGER, `stringValue` TEXT, PRIMARY KEY(`keyName`))");
        // room_master_table keeps a single row, because INSERT OR REPLACE on the fixed id
        // overwrites it instead of adding a second one. The stored string equals the first string
        // passed after this callback in the constructor call.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfd5504d1c851f41860aee9d7e909805')");
      }

      @Override
      public final void isLastSampleQueued(final SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped and room_master_table stays. IF EXISTS keeps the
        // drop from failing when a table is absent.
        _db.execSQL("DROP TABLE IF EXISTS `bubbleArtistExtensions`");
        _db.execSQL("DROP TABLE IF EXISTS `securedPreferences`");
        if (UserDatabase_Impl.this.updateDrmInitData_3 != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.updateDrmInitData_3.size(); _i < _size; _i++) {
            getZoomGesturesEnabled.isLastSampleQueued _callback = (getZoomGesturesEnabled.isLastSampleQueued) UserDatabase_Impl.this.updateDrmInitData_3.get(_i);
          }
        }
      }

      @Override
      public final void MapBackedMetadataContainer2() {
        if (UserDatabase_Impl.this.updateDrmInitData_3 != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.updateDrmInitData_3.size(); _i < _size; _i++) {
            getZoomGesturesEnabled.isLastSampleQueued _callback = (getZoomGesturesEnabled.isLastSampleQueued) UserDatabase_Impl.this.updateDrmInitData_3.get(_i);
          }
        }
      }

      @Override
      public final void updateDrmInitData(final SupportSQLiteDatabase _db) {
        // The opened database is stored on this instance before the superclass hook receives it.
        // Each callback in updateDrmInitData_3 then gets it in list order, and a null list skips
        // the loop.
        UserDatabase_Impl.this.MapBackedMetadataContainer1 = _db;
        UserDatabase_Impl.this.updateDrmInitData(_db);
        if (UserDatabase_Impl.this.updateDrmInitData_3 != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.updateDrmInitData_3.size(); _i < _size; _i++) {
            ((getZoomGesturesEnabled.isLastSampleQueued) UserDatabase_Impl.this.updateDrmInitData_3.get(_i)).isLastSampleQueued(_db);
          }
        }
      }

      @Override
      public final void isValidPerfMetric(final SupportSQLiteDatabase _db) {
        getInterpolator.setObjects(_db);
      }

      @Override
      public final CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2.isValidPerfMetric setObjects(
          final SupportSQLiteDatabase _db) {
        // Expected layout of bubbleArtistExtensions, mirroring the CREATE statement. In each
        // column entry the third argument is true and the fourth is 1 only for useridx, the NOT
        // NULL primary key; the five nullable columns get false and 0. No foreign keys or indices
        // are expected.
        final HashMap<String, mask.setObjects> _columnsBubbleArtistExtensions = new HashMap<String, mask.setObjects>(6);
        _columnsBubbleArtistExtensions.put("useridx", new mask.setObjects("useridx", "TEXT", true, 1, null, 1));
        _columnsBubbleArtistExtensions.put("groupName", new mask.setObjects("groupName", "TEXT", false, 0, null, 1));
        _columnsBubbleArtistExtensions.put("nickname", new mask.setObjects("nickname", "TEXT", false, 0, null, 1));
        _columnsBubbleArtistExtensions.put("tagList", new mask.setObjects("tagList", "TEXT", false, 0, null, 1));
        _columnsBubbleArtistExtensions.put("storeUrl", new mask.setObjects("storeUrl", "TEXT", false, 0, null, 1));
        _columnsBubbleArtistExtensions.put("fontStoreUrl", new mask.setObjects("fontStoreUrl", "TEXT", false, 0, null, 1));
        final HashSet<mask.updateDrmInitData> _foreignKeysBubbleArtistExtensions = new HashSet<mask.updateDrmInitData>(0);
        final HashSet<mask.isLastSampleQueued> _indicesBubbleArtistExtensions = new HashSet<mask.isLastSampleQueued>(0);
        final mask _infoBubbleArtistExtensions = new mask("bubbleArtistExtensions", _columnsBubbleArtistExtensions, _foreignKeysBubbleArtistExtensions, _indicesBubbleArtistExtensions);
        // The actual columns, foreign keys and indices are read from the open database and wrapped
        // in a second mask, so that mask's equals can compare the two.
        final Map<String, mask.setObjects> _existingColumnsBubbleArtistExtensions = mask.updateDrmInitData(_db, "bubbleArtistExtensions");
        final Set<mask.updateDrmInitData> _existingForeignKeysBubbleArtistExtensions = mask.setObjects(_db, "bubbleArtistExtensions");
        final Set<mask.isLastSampleQueued> _existingIndicesBubbleArtistExtensions = mask.isValidPerfMetric(_db, "bubbleArtistExtensions");
        final mask _existingBubbleArtistExtensions = new mask("bubbleArtistExtensions", _existingColumnsBubbleArtistExtensions, _existingForeignKeysBubbleArtistExtensions, _existingIndicesBubbleArtistExtensions);
        // The first mismatching table ends validation with a failed result whose text prints both
        // the expected and the found layouts. securedPreferences is checked only when this table
        // passes.
        if (!_infoBubbleArtistExtensions.equals(_existingBubbleArtistExtensions)) {
          return new CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2.isValidPerfMetric(false, "bubbleArtistExtensions(com.soldeno.lysn.data.local.BubbleArtistExtension).\n"
                  + " Expected:\n" + _infoBubbleArtistExtensions + "\n"
                  + " Found:\n" + _existingBubbleArtistExtensions);
        }
        // Same check for securedPreferences. keyName is the NOT NULL key (true, 1), and longValue
        // is the one INTEGER column, nullable like stringValue.
        final HashMap<String, mask.setObjects> _columnsSecuredPreferences = new HashMap<String, mask.setObjects>(3);
        _columnsSecuredPreferences.put("keyName", new mask.setObjects("keyName", "TEXT", true, 1, null, 1));
        _columnsSecuredPreferences.put("longValue", new mask.setObjects("longValue", "INTEGER", false, 0, null, 1));
        _columnsSecuredPreferences.put("stringValue", new mask.setObjects("stringValue", "TEXT", false, 0, null, 1));
        final HashSet<mask.updateDrmInitData> _foreignKeysSecuredPreferences = new HashSet<mask.updateDrmInitData>(0);
        final HashSet<mask.isLastSampleQueued> _indicesSecuredPreferences = new HashSet<mask.isLastSampleQueued>(0);
        final mask _infoSecuredPreferences = new mask("securedPreferences", _columnsSecuredPreferences, _foreignKeysSecuredPreferences, _indicesSecuredPreferences);
        final Map<String, mask.setObjects> _existingColumnsSecuredPreferences = mask.updateDrmInitData(_db, "securedPreferences");
        final Set<mask.updateDrmInitData> _existingForeignKeysSecuredPreferences = mask.setObjects(_db, "securedPreferences");
        final Set<mask.isLastSampleQueued> _existingIndicesSecuredPreferences = mask.isValidPerfMetric(_db, "securedPreferences");
        final mask _existingSecuredPreferences = new mask("securedPreferences", _existingColumnsSecuredPreferences, _existingForeignKeysSecuredPreferences, _existingIndicesSecuredPreferences);
        if (!_infoSecuredPreferences.equals(_existingSecuredPreferences)) {
          return new CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2.isValidPerfMetric(false, "securedPreferences(com.soldeno.lysn.data.local.SecuredPreferences).\n"
                  + " Expected:\n" + _infoSecuredPreferences + "\n"
                  + " Found:\n" + _existingSecuredPreferences);
        }
        // Success is returned only after both tables matched, and it carries no message.
        return new CollectCollectorsEnumSetAccumulatorExternalSyntheticLambda2.isValidPerfMetric(true, null);
      }
    }, "cfd5504d1c851f41860aee9d7e909805", "5b11924043cd6883ee5275ea3ba78fa4");
    // The configuration starts from config.setObjects and takes config.OverwritingInputMerger and
    // the callback built above. The factory held in config then creates the helper from it.
    final SupportSQLiteOpenHelper.Configuration.MapBackedMetadataContainer2 _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.updateDrmInitData(config.setObjects);
    _sqliteConfigBuilder.updateDrmInitData = config.OverwritingInputMerger;
    _sqliteConfigBuilder.MapBackedMetadataContainer2 = _openCallback;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.MapBackedMetadataContainer2();
    final SupportSQLiteOpenHelper _helper = config.CollectSpliterators1ExternalSyntheticApiModelOutline3.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final Options setObjects() {
    // No shadow tables or views are declared. The list names only the two data tables, not
    // room_master_table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new Options(this, _shadowTablesMap, _viewTables, new String[]{"bubbleArtistExtensions", "securedPreferences"});
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> createTranslationAppearAnimator() {
    // Each type returned by the two getters maps to the list given by a static method of the class
    // that implements it.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(loadMiscClasses.class, lastInsertRow.MapBackedMetadataContainer2());
    _typeConvertersMap.put(ErrorInfoBuilder.class, getRowCountLowerPart.isLastSampleQueued());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends getDefaultCharset>> setURLFlag() {
    // A new empty set on every call, so a caller adding to it does not change what later calls
    // return.
    final HashSet<Class<? extends getDefaultCharset>> _autoMigrationSpecsSet = new HashSet<Class<? extends getDefaultCharset>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<surfaceRedrawNeeded> setIconSize() {
    // Arrays.asList over a zero-length array yields an empty fixed-size list, and adding to it
    // throws UnsupportedOperationException.
    final List<surfaceRedrawNeeded> _autoMigrations = Arrays.asList(new surfaceRedrawNeeded[0]);
    return _autoMigrations;
  }

  @Override
  public final loadMiscClasses EGLSurfaceTextureTextureImageListener() {
    // Double-checked locking: the unlocked read serves every call after the first. The second
    // check under the lock makes two racing first calls build just one lastInsertRow.
    if (bubbleArtistDao != null) {
      return bubbleArtistDao;
    } else {
      synchronized(this) {
        if(bubbleArtistDao == null) {
          bubbleArtistDao = new lastInsertRow(this);
        }
        return bubbleArtistDao;
      }
    }
  }

  @Override
  public final ErrorInfoBuilder CollectSpliterators1ExternalSyntheticApiModelOutline4() {
    // Same double-checked pattern, building one getRowCountLowerPart bound to this database.
    if (securedPreferencesDao != null) {
      return securedPreferencesDao;
    } else {
      synchronized(this) {
        if(securedPreferencesDao == null) {
          securedPreferencesDao = new getRowCountLowerPart(this);
        }
        return securedPreferencesDao;
      }
    }
  }
}
