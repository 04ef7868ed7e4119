/*
 * Implements RegionDao over a RoomDatabase. The constructor builds an insertion adapter for
 * MikoaEntity, and insertRegion runs that adapter inside a transaction that commits only when the
 * insert succeeds. getMikoa returns LiveData whose SELECT the invalidation tracker reruns after
 * each write to mikoa, so every inserted or replaced region reaches observers as a fresh list.
 */
package com.torrinor.app.offline.Dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrinor.app.offline.Entity.MikoaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDao_Impl implements RegionDao {
  private final RoomDatabase __db;

  // Binds the region_id and region_name of one MikoaEntity for each insert.
  private final EntityInsertionAdapter<MikoaEntity> __insertionAdapterOfMikoaEntity;

  public RegionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMikoaEntity = new EntityInsertionAdapter<MikoaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row with the same region_id. The column order matches bind
        // indices 1 and 2.
        return "INSERT OR REPLACE INTO `mikoa` (`region_id`,`region_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MikoaEntity value) {
        stmt.bindLong(1, value.getRegion_id());
        // A null region name is stored as SQL NULL instead of being passed to bindString.
        if (value.getRegion_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegion_name());
        }
      }
    };
  }

  @Override
  public void insertRegion(final MikoaEntity mikoa) {
    // Rejects a call made inside a suspending transaction; beginTransaction then rejects the main
    // thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMikoaEntity.insert(mikoa);
      // Reached only when insert returns normally; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MikoaEntity>> getMikoa() {
    final String _sql = "SELECT * FROM mikoa";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the mikoa table means each insertRegion call leads active observers to receive a
    // newly queried list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mikoa"}, false, new Callable<List<MikoaEntity>>() {
      @Override
      public List<MikoaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, and the lookup throws if one is missing.
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
          // Presized to the row count; no rows yields an empty list.
          final List<MikoaEntity> _result = new ArrayList<MikoaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MikoaEntity _item;
            final int _tmpRegion_id;
            _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            final String _tmpRegion_name;
            if (_cursor.isNull(_cursorIndexOfRegionName)) {
              _tmpRegion_name = null;
            } else {
              _tmpRegion_name = _cursor.getString(_cursorIndexOfRegionName);
            }
            _item = new MikoaEntity(_tmpRegion_id,_tmpRegion_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is garbage collected.
        _statement.release();
      }
    });
  }

	// No converters are needed, since both columns map to int or String.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
