/*
 * Implements AppDatabase on Room's SQLite open helper. createOpenHelper supplies the SQL that
 * creates, drops and validates four tables: builduprate, sub_builduprate, makundi and mikoa. Its
 * lifecycle hooks also forward events to any registered callbacks. The invalidation tracker
 * watches the same four tables so observers learn of changes. Each DAO accessor builds its
 * implementation once under a lock and returns that same object afterwards. clearAllTables empties
 * every table in one transaction, then checkpoints and vacuums the file.
 */
package com.torrinor.app.offline.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrinor.app.offline.Dao.BuildUpRateDao;
import com.torrinor.app.offline.Dao.BuildUpRateDao_Impl;
import com.torrinor.app.offline.Dao.MakundiDao;
import com.torrinor.app.offline.Dao.MakundiDao_Impl;
import com.torrinor.app.offline.Dao.RegionDao;
import com.torrinor.app.offline.Dao.RegionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is created at most once per database object and cached in these fields; volatile
  // works with the locked check in the accessors below.
  private volatile BuildUpRateDao _buildUpRateDao;

  private volatile MakundiDao _makundiDao;

  private volatile RegionDao _regionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares schema version 3 with the version stored in the file to choose among three
    // paths: onCreate for a new file, a migration, or, with the destructive fallback,
    // dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only for a new file or right after dropAllTables; IF NOT EXISTS makes a repeated
      // statement harmless.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a NOT NULL primary key without AUTOINCREMENT, so each row keeps whatever id the
        // caller supplies rather than one SQLite picks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `builduprate` (`id` INTEGER NOT NULL, `maelezo` TEXT, `maelezo_en` TEXT, `kipimio` TEXT, PRIMARY KEY(`id`))");
        // Unlike the other tables, id here is AUTOINCREMENT, so SQLite assigns it and never reuses
        // the id of a deleted row. item_id is a plain non-null integer with no declared foreign
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_builduprate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `sub_maelezo` TEXT, `sub_maelezo_en` TEXT, `formular` TEXT, `prefix` TEXT, `symbol` TEXT, `constant` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `makundi` (`el_id` INTEGER NOT NULL, `el_name` TEXT, PRIMARY KEY(`el_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mikoa` (`region_id` INTEGER NOT NULL, `region_name` TEXT, PRIMARY KEY(`region_id`))");
        // room_master_table keeps the schema identity hash in one fixed row. On later opens
        // RoomOpenHelper reads that row and compares it with the identity string passed below, and
        // rejects the file on a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one hash row even if creation runs again over an
        // existing master table.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8badd5e199c5f6f3d4427d93ddea43fb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four entity tables but leaves room_master_table; its hash row is replaced when
        // createAllTables runs next.
        _db.execSQL("DROP TABLE IF EXISTS `builduprate`");
        _db.execSQL("DROP TABLE IF EXISTS `sub_builduprate`");
        _db.execSQL("DROP TABLE IF EXISTS `makundi`");
        _db.execSQL("DROP TABLE IF EXISTS `mikoa`");
        // mCallbacks may be null when the builder was given no callbacks, so every forwarding loop
        // checks it first. Here each callback is told the stored data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh file; the tables already exist, so this step only
        // notifies callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored before the invalidation tracker starts, because the
        // tracker works through it. Callbacks run last so they see a fully ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migration steps alter any table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table column by column and compares it with what
        // TableInfo.read finds in the file. The first mismatch returns a failed result naming the
        // table, its entity class and both shapes, and the open is refused.
        final HashMap<String, TableInfo.Column> _columnsBuilduprate = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, SQL type, the not-null flag, the position in the primary
        // key (1 for the key column, 0 for a non-key one) and a default value, which is none here.
        _columnsBuilduprate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilduprate.put("maelezo", new TableInfo.Column("maelezo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilduprate.put("maelezo_en", new TableInfo.Column("maelezo_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilduprate.put("kipimio", new TableInfo.Column("kipimio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuilduprate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuilduprate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuilduprate = new TableInfo("builduprate", _columnsBuilduprate, _foreignKeysBuilduprate, _indicesBuilduprate);
        final TableInfo _existingBuilduprate = TableInfo.read(_db, "builduprate");
        // TableInfo equality compares the table name, its columns, foreign keys and indices. A
        // table missing from the file reads back with no columns and fails this check.
        if (! _infoBuilduprate.equals(_existingBuilduprate)) {
          return new RoomOpenHelper.ValidationResult(false, "builduprate(com.torrinor.app.offline.Entity.BuildUpRateEntity).\n"
                  + " Expected:\n" + _infoBuilduprate + "\n"
                  + " Found:\n" + _existingBuilduprate);
        }
        final HashMap<String, TableInfo.Column> _columnsSubBuilduprate = new HashMap<String, TableInfo.Column>(8);
        _columnsSubBuilduprate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // item_id must be non-null but has key position 0, so it is not part of the primary key.
        _columnsSubBuilduprate.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubBuilduprate.put("sub_maelezo", new TableInfo.Column("sub_maelezo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubBuilduprate.put("sub_maelezo_en", new TableInfo.Column("sub_maelezo_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubBuilduprate.put("formular", new TableInfo.Column("formular", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubBuilduprate.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubBuilduprate.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubBuilduprate.put("constant", new TableInfo.Column("constant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubBuilduprate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubBuilduprate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubBuilduprate = new TableInfo("sub_builduprate", _columnsSubBuilduprate, _foreignKeysSubBuilduprate, _indicesSubBuilduprate);
        final TableInfo _existingSubBuilduprate = TableInfo.read(_db, "sub_builduprate");
        if (! _infoSubBuilduprate.equals(_existingSubBuilduprate)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_builduprate(com.torrinor.app.offline.Entity.SubBuiltUpRateEntity).\n"
                  + " Expected:\n" + _infoSubBuilduprate + "\n"
                  + " Found:\n" + _existingSubBuilduprate);
        }
        // makundi and mikoa each have only an integer primary key and one nullable text column.
        final HashMap<String, TableInfo.Column> _columnsMakundi = new HashMap<String, TableInfo.Column>(2);
        _columnsMakundi.put("el_id", new TableInfo.Column("el_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMakundi.put("el_name", new TableInfo.Column("el_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMakundi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMakundi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMakundi = new TableInfo("makundi", _columnsMakundi, _foreignKeysMakundi, _indicesMakundi);
        final TableInfo _existingMakundi = TableInfo.read(_db, "makundi");
        if (! _infoMakundi.equals(_existingMakundi)) {
          return new RoomOpenHelper.ValidationResult(false, "makundi(com.torrinor.app.offline.Entity.MakundiEntity).\n"
                  + " Expected:\n" + _infoMakundi + "\n"
                  + " Found:\n" + _existingMakundi);
        }
        final HashMap<String, TableInfo.Column> _columnsMikoa = new HashMap<String, TableInfo.Column>(2);
        _columnsMikoa.put("region_id", new TableInfo.Column("region_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMikoa.put("region_name", new TableInfo.Column("region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMikoa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMikoa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMikoa = new TableInfo("mikoa", _columnsMikoa, _foreignKeysMikoa, _indicesMikoa);
        final TableInfo _existingMikoa = TableInfo.read(_db, "mikoa");
        if (! _infoMikoa.equals(_existingMikoa)) {
          return new RoomOpenHelper.ValidationResult(false, "mikoa(com.torrinor.app.offline.Entity.MikoaEntity).\n"
                  + " Expected:\n" + _infoMikoa + "\n"
                  + " Found:\n" + _existingMikoa);
        }
        // Reached only when all four tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8badd5e199c5f6f3d4427d93ddea43fb", "cd9289520866ca7677c533c15b0068e6");
    // Only the configuration is built here with the database name and the callback above; table
    // creation or validation happens later, when a connection is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty and only the four named tables are
    // tracked for change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "builduprate","sub_builduprate","makundi","mikoa");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block until done.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `builduprate`");
      _db.execSQL("DELETE FROM `sub_builduprate`");
      _db.execSQL("DELETE FROM `makundi`");
      _db.execSQL("DELETE FROM `mikoa`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM. The cursor is
      // closed at once since only the side effect matters, and this step runs even after a failed
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller wrapped this call
      // in an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can check
    // them against the converters handed to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BuildUpRateDao.class, BuildUpRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MakundiDao.class, MakundiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegionDao.class, RegionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BuildUpRateDao buildUpRateDao() {
    // The fast path takes no lock once the DAO exists; volatile ensures other threads see a fully
    // constructed object.
    if (_buildUpRateDao != null) {
      return _buildUpRateDao;
    } else {
      // Locks on this database so two first callers cannot both create a DAO. The inner null check
      // catches one created while a caller was waiting for the lock.
      synchronized(this) {
        if(_buildUpRateDao == null) {
          _buildUpRateDao = new BuildUpRateDao_Impl(this);
        }
        return _buildUpRateDao;
      }
    }
  }

  @Override
  public MakundiDao makundiDao() {
    // Uses the same lock-once lazy creation as buildUpRateDao, caching into _makundiDao.
    if (_makundiDao != null) {
      return _makundiDao;
    } else {
      synchronized(this) {
        if(_makundiDao == null) {
          _makundiDao = new MakundiDao_Impl(this);
        }
        return _makundiDao;
      }
    }
  }

  @Override
  public RegionDao regionDao() {
    // Uses the same lock-once lazy creation as buildUpRateDao, caching into _regionDao.
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDao_Impl(this);
        }
        return _regionDao;
      }
    }
  }
}
