/*
 * Implements MakundiDao over a RoomDatabase. An insertion adapter binds el_id and el_name to an
 * INSERT OR ABORT statement, which insertMakundi runs inside a transaction. getMakundi wraps a
 * SELECT of the whole table in LiveData, and the invalidation tracker reruns that SELECT after
 * each write to makundi, so a successful insert reaches observers as a new list.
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

import com.torrinor.app.offline.Entity.MakundiEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MakundiDao_Impl implements MakundiDao {
  private final RoomDatabase __db;

  // Compiles the insert once and binds the two fields of each MakundiEntity passed to it.
  private final EntityInsertionAdapter<MakundiEntity> __insertionAdapterOfMakundiEntity;

  public MakundiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMakundiEntity = new EntityInsertionAdapter<MakundiEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row fail the statement with an exception and leaves the
        // stored row untouched.
        return "INSERT OR ABORT INTO `makundi` (`el_id`,`el_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MakundiEntity value) {
        // Index 1 takes el_id and index 2 takes el_name, matching the column list; a null name is
        // stored as SQL NULL.
        stmt.bindLong(1, value.getEl_id());
        if (value.getEl_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEl_name());
        }
      }
    };
  }

  @Override
  public void insertMakundi(final MakundiEntity makundi) {
    // Rejects a call made inside a suspending transaction; beginTransaction then rejects the main
    // thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMakundiEntity.insert(makundi);
      // On a conflict, insert throws, this line is skipped, and endTransaction rolls back before
      // the exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MakundiEntity>> getMakundi() {
    final String _sql = "SELECT * FROM makundi";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to makundi reruns call() for active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"makundi"}, false, new Callable<List<MakundiEntity>>() {
      @Override
      public List<MakundiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, and the lookup throws if the result lacks one.
          final int _cursorIndexOfElId = CursorUtil.getColumnIndexOrThrow(_cursor, "el_id");
          final int _cursorIndexOfElName = CursorUtil.getColumnIndexOrThrow(_cursor, "el_name");
          // An empty table gives an empty list rather than null.
          final List<MakundiEntity> _result = new ArrayList<MakundiEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MakundiEntity _item;
            final int _tmpEl_id;
            _tmpEl_id = _cursor.getInt(_cursorIndexOfElId);
            final String _tmpEl_name;
            if (_cursor.isNull(_cursorIndexOfElName)) {
              _tmpEl_name = null;
            } else {
              _tmpEl_name = _cursor.getString(_cursorIndexOfElName);
            }
            _item = new MakundiEntity(_tmpEl_id,_tmpEl_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage collected.
        _statement.release();
      }
    });
  }

	// No converters are needed, since both columns map to int or String.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
