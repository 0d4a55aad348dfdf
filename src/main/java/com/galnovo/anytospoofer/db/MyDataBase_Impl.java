/*
 * Defines the SQLite schema behind five Room tables (search history, single locations,
 * multi-location profiles, route profiles and favourites) and hands out lazily created DAO
 * objects. createOpenHelper builds a RoomOpenHelper delegate at schema version 3 that creates,
 * drops, opens and validates those tables, then passes it to the helper factory from the
 * configuration. createInvalidationTracker and clearAllTables name the same five tables, so a
 * table added to the schema must be added in all three places. The DAO getters share this instance
 * as their lock and cache each DAO in a volatile field, so callers reuse one object per DAO type.
 */
package com.galnovo.anytospoofer.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galnovo.anytospoofer.db.dao.FavoriteDao;
import com.galnovo.anytospoofer.db.dao.FavoriteDaoImpl;
import com.galnovo.anytospoofer.db.dao.RouteHistoryDao;
import com.galnovo.anytospoofer.db.dao.RouteProfileDaoImpl;
import com.galnovo.anytospoofer.db.dao.SearchHistoryDao;
import com.galnovo.anytospoofer.db.dao.SearchHistoryDaoImpl;
import com.galnovo.anytospoofer.db.dao.SingleLocationDao;
import com.galnovo.anytospoofer.db.dao.SingleLocationDaoImpl;
import com.galnovo.anytospoofer.db.dao.TeleportHistoryDao;
import com.galnovo.anytospoofer.db.dao.TeleportHistoryDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyDataBase_Impl extends MyDataBase {
  /**
   * Cached DAO instances stay null until the matching getter first runs. Because they are
   * volatile, a thread that reads a non-null reference sees the object fully constructed.
   */
  public volatile SearchHistoryDao _searchHistoryDao;

  public volatile FavoriteDao _favoriteDao;

  public volatile TeleportHistoryDao _teleportHistoryDao;

  public volatile RouteHistoryDao _routeHistoryDao;

  public volatile SingleLocationDao _multiLocationDao;

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so only the
    // five tables named below are tracked for change notifications.
    HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "SearchHistoryEntity", "SingleLocationEntity", "MultiLocationEntity", "RouteProfileEntity", "FavoriteLocationEntity");
  }

  @Override
  public void clearAllTables() {
    // The deletes and VACUUM below block on disk I/O, so this call must not run on the main
    // thread.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so an exception part-way leaves every table as it
      // was instead of partly emptied.
      beginTransaction();
      _db.execSQL("DELETE FROM `SearchHistoryEntity`");
      _db.execSQL("DELETE FROM `SingleLocationEntity`");
      _db.execSQL("DELETE FROM `MultiLocationEntity`");
      _db.execSQL("DELETE FROM `RouteProfileEntity`");
      _db.execSQL("DELETE FROM `FavoriteLocationEntity`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main
      // database file, so the VACUUM that follows can reclaim the space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, inTransaction stays true after endTransaction, and only the deletes take effect,
      // without the vacuum.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(3) sets schema version 3. The two strings passed after the delegate are the
    // identity and legacy hashes that RoomOpenHelper compares with the value stored in
    // room_master_table when a file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run after dropAllTables, or over a file where some tables
        // already exist, without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchContent` TEXT NOT NULL, `searchTimeStamps` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SingleLocationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `addressInfo` TEXT NOT NULL, `timeStamps` INTEGER NOT NULL)");
        // Only this table declares column defaults. onValidateSchema expects the same
        // 'ONE_WAY_MODE' and -1 defaults, so changing one side alone makes validation fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MultiLocationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sortNum` INTEGER NOT NULL, `loopMode` TEXT NOT NULL DEFAULT 'ONE_WAY_MODE', `loopTimes` INTEGER NOT NULL DEFAULT -1, `timeInterval` INTEGER NOT NULL, `timeUnit` TEXT NOT NULL, `latLngList` TEXT NOT NULL, `timeStamps` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RouteProfileEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sortNum` INTEGER NOT NULL, `loopMode` TEXT NOT NULL, `loopTimes` INTEGER NOT NULL, `speedInKMph` REAL NOT NULL, `latLngList` TEXT NOT NULL, `timeStamps` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteLocationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sortNum` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `addressInfo` TEXT NOT NULL, `timeStamps` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the row with fixed id 42. This value must match the hash
        // passed to RoomOpenHelper, or the next open treats the file as having a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf5f01c970cdd8ca949dc82c46658cb0')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the five data tables and keeps room_master_table. Registered callbacks are
        // then told that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `SearchHistoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SingleLocationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MultiLocationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `RouteProfileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteLocationEntity`");
        // The null check covers a database built without any callback list.
        final List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised and the callbacks run,
        // so code run from those steps finds the open handle already in place.
        MyDataBase_Impl.this.mDatabase = db;
        MyDataBase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations change tables. With no FTS tables in
        // this schema, there are normally none to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table is checked the same way. The expected TableInfo is built from each column's
        // name, type, not-null flag, primary-key position, default value and creation source.
        // TableInfo.read loads the table as it exists on disk, and the first mismatch returns a
        // failed result that prints both. For example, id is ("INTEGER", true, 1, null, 1): a
        // not-null column at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchHistoryEntity.put("searchContent", new TableInfo.Column("searchContent", "TEXT", true, 0, null, 1));
        _columnsSearchHistoryEntity.put("searchTimeStamps", new TableInfo.Column("searchTimeStamps", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryEntity = new TableInfo("SearchHistoryEntity", _columnsSearchHistoryEntity, _foreignKeysSearchHistoryEntity, _indicesSearchHistoryEntity);
        final TableInfo _existingSearchHistoryEntity = TableInfo.read(db, "SearchHistoryEntity");
        // The comparison covers columns, foreign keys and indices. Because the expected sets are
        // empty, an index or foreign key added on disk also counts as a mismatch.
        if (!_infoSearchHistoryEntity.equals(_existingSearchHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryEntity(com.galnovo.anytospoofer.db.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistoryEntity + "\n"
                  + " Found:\n" + _existingSearchHistoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSingleLocationEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsSingleLocationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSingleLocationEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsSingleLocationEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsSingleLocationEntity.put("addressInfo", new TableInfo.Column("addressInfo", "TEXT", true, 0, null, 1));
        _columnsSingleLocationEntity.put("timeStamps", new TableInfo.Column("timeStamps", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleLocationEntity = new TableInfo("SingleLocationEntity", _columnsSingleLocationEntity, _foreignKeysSingleLocationEntity, _indicesSingleLocationEntity);
        final TableInfo _existingSingleLocationEntity = TableInfo.read(db, "SingleLocationEntity");
        if (!_infoSingleLocationEntity.equals(_existingSingleLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SingleLocationEntity(com.galnovo.anytospoofer.db.entity.SingleLocationEntity).\n"
                  + " Expected:\n" + _infoSingleLocationEntity + "\n"
                  + " Found:\n" + _existingSingleLocationEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMultiLocationEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsMultiLocationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMultiLocationEntity.put("sortNum", new TableInfo.Column("sortNum", "INTEGER", true, 0, null, 1));
        // A default value must match the SQL text in createAllTables exactly, quotes included, so
        // 'ONE_WAY_MODE' keeps its single quotes here.
        _columnsMultiLocationEntity.put("loopMode", new TableInfo.Column("loopMode", "TEXT", true, 0, "'ONE_WAY_MODE'", 1));
        _columnsMultiLocationEntity.put("loopTimes", new TableInfo.Column("loopTimes", "INTEGER", true, 0, "-1", 1));
        _columnsMultiLocationEntity.put("timeInterval", new TableInfo.Column("timeInterval", "INTEGER", true, 0, null, 1));
        _columnsMultiLocationEntity.put("timeUnit", new TableInfo.Column("timeUnit", "TEXT", true, 0, null, 1));
        _columnsMultiLocationEntity.put("latLngList", new TableInfo.Column("latLngList", "TEXT", true, 0, null, 1));
        _columnsMultiLocationEntity.put("timeStamps", new TableInfo.Column("timeStamps", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultiLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiLocationEntity = new TableInfo("MultiLocationEntity", _columnsMultiLocationEntity, _foreignKeysMultiLocationEntity, _indicesMultiLocationEntity);
        final TableInfo _existingMultiLocationEntity = TableInfo.read(db, "MultiLocationEntity");
        if (!_infoMultiLocationEntity.equals(_existingMultiLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MultiLocationEntity(com.galnovo.anytospoofer.db.entity.TeleportProfileEntity).\n"
                  + " Expected:\n" + _infoMultiLocationEntity + "\n"
                  + " Found:\n" + _existingMultiLocationEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsRouteProfileEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsRouteProfileEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRouteProfileEntity.put("sortNum", new TableInfo.Column("sortNum", "INTEGER", true, 0, null, 1));
        // Unlike MultiLocationEntity, this table's loopMode and loopTimes have no default, so null
        // is expected for both.
        _columnsRouteProfileEntity.put("loopMode", new TableInfo.Column("loopMode", "TEXT", true, 0, null, 1));
        _columnsRouteProfileEntity.put("loopTimes", new TableInfo.Column("loopTimes", "INTEGER", true, 0, null, 1));
        _columnsRouteProfileEntity.put("speedInKMph", new TableInfo.Column("speedInKMph", "REAL", true, 0, null, 1));
        _columnsRouteProfileEntity.put("latLngList", new TableInfo.Column("latLngList", "TEXT", true, 0, null, 1));
        _columnsRouteProfileEntity.put("timeStamps", new TableInfo.Column("timeStamps", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRouteProfileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRouteProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRouteProfileEntity = new TableInfo("RouteProfileEntity", _columnsRouteProfileEntity, _foreignKeysRouteProfileEntity, _indicesRouteProfileEntity);
        final TableInfo _existingRouteProfileEntity = TableInfo.read(db, "RouteProfileEntity");
        if (!_infoRouteProfileEntity.equals(_existingRouteProfileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RouteProfileEntity(com.galnovo.anytospoofer.db.entity.RouteProfileEntity).\n"
                  + " Expected:\n" + _infoRouteProfileEntity + "\n"
                  + " Found:\n" + _existingRouteProfileEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteLocationEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsFavoriteLocationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteLocationEntity.put("sortNum", new TableInfo.Column("sortNum", "INTEGER", true, 0, null, 1));
        _columnsFavoriteLocationEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsFavoriteLocationEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsFavoriteLocationEntity.put("addressInfo", new TableInfo.Column("addressInfo", "TEXT", true, 0, null, 1));
        _columnsFavoriteLocationEntity.put("timeStamps", new TableInfo.Column("timeStamps", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteLocationEntity = new TableInfo("FavoriteLocationEntity", _columnsFavoriteLocationEntity, _foreignKeysFavoriteLocationEntity, _indicesFavoriteLocationEntity);
        final TableInfo _existingFavoriteLocationEntity = TableInfo.read(db, "FavoriteLocationEntity");
        if (!_infoFavoriteLocationEntity.equals(_existingFavoriteLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteLocationEntity(com.galnovo.anytospoofer.db.entity.FavoriteLocationEntity).\n"
                  + " Expected:\n" + _infoFavoriteLocationEntity + "\n"
                  + " Found:\n" + _existingFavoriteLocationEntity);
        }
        // This point is reached only when all five tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cf5f01c970cdd8ca949dc82c46658cb0", "10d25a72bf5e6370ebcc35b57dea73b9");
    // The helper gets the configured database name and the delegate-backed callback. The factory
    // in config decides which SQLite implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The two auto-migrations are returned in this order. Neither takes a spec, which matches the
    // empty set from getRequiredAutoMigrationSpecs.
    _autoMigrations.add(new migration.FirstAutoMigration());
    _autoMigrations.add(new migration.SecondAutoMigration());
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means the builder does not need to supply any AutoMigrationSpec instance.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so no type converter has to be registered on the builder
    // for any of them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TeleportHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RouteHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SingleLocationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Double-checked locking: the unsynchronised read serves every call after the first. If two
    // threads both see null, the second null test under the lock lets only the first create the
    // DAO, and the second returns that same instance.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Uses the same double-checked pattern as searchHistoryDao, locking on this instance. All five
    // getters share that lock, so a first creation briefly blocks the others.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public TeleportHistoryDao teleportHistoryDao() {
    if (_teleportHistoryDao != null) {
      return _teleportHistoryDao;
    } else {
      synchronized(this) {
        // The check is repeated inside the lock because another thread may have set the field
        // between the outer read and entering the lock.
        if(_teleportHistoryDao == null) {
          _teleportHistoryDao = new TeleportHistoryDaoImpl(this);
        }
        return _teleportHistoryDao;
      }
    }
  }

  @Override
  public RouteHistoryDao routeHistoryDao() {
    if (_routeHistoryDao != null) {
      return _routeHistoryDao;
    } else {
      synchronized(this) {
        // Assigns the field only while the lock is held, so the volatile write publishes one
        // instance that every later caller reuses.
        if(_routeHistoryDao == null) {
          _routeHistoryDao = new RouteProfileDaoImpl(this);
        }
        return _routeHistoryDao;
      }
    }
  }

  @Override
  public SingleLocationDao multiLocationDao() {
    if (_multiLocationDao != null) {
      return _multiLocationDao;
    } else {
      synchronized(this) {
        // Follows the same creation rule as the other getters: the DAO is created at most once per
        // database instance and is built with this database as its argument.
        if(_multiLocationDao == null) {
          _multiLocationDao = new SingleLocationDaoImpl(this);
        }
        return _multiLocationDao;
      }
    }
  }
}
