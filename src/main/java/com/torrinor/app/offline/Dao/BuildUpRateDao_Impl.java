/*
 * Implements BuildUpRateDao over a RoomDatabase. The constructor prepares an insertion adapter and
 * a reusable DELETE statement. insertAll and deleteBuildUpRateItems run these inside a transaction
 * that commits only when the statement succeeds. loadBuildUpRate returns LiveData that reruns its
 * SELECT whenever the database's invalidation tracker reports a write to the table, so both write
 * methods cause observers to receive a new list.
 */
package com.torrinor.app.offline.Dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrinor.app.offline.Entity.BuildUpRateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BuildUpRateDao_Impl implements BuildUpRateDao {
  // The database whose transactions, statement compilation and invalidation tracker every method
  // here uses.
  private final RoomDatabase __db;

  // Binds one BuildUpRateEntity to the four-column INSERT OR REPLACE statement built below.
  private final EntityInsertionAdapter<BuildUpRateEntity> __insertionAdapterOfBuildUpRateEntity;

  // Pooled statement for the table-wide DELETE; each call acquires it and then releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBuildUpRateItems;

  public BuildUpRateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuildUpRateEntity = new EntityInsertionAdapter<BuildUpRateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any stored row with the same id before writing the new values, so
        // inserting twice with id 5 leaves one row holding the second values.
        return "INSERT OR REPLACE INTO `builduprate` (`id`,`maelezo`,`maelezo_en`,`kipimio`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuildUpRateEntity value) {
        // Placeholders are 1-based and follow the query's column order: id, maelezo, maelezo_en,
        // kipimio.
        stmt.bindLong(1, value.id);
        // Each text field that is null is bound as SQL NULL, so the stored column holds NULL
        // rather than text.
        if (value.maelezo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.maelezo);
        }
        if (value.maelezo_en == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.maelezo_en);
        }
        if (value.kipimio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.kipimio);
        }
      }
    };
    this.__preparedStmtOfDeleteBuildUpRateItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM builduprate";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final BuildUpRateEntity buildUpRateEntity) {
    // Rejects a call made inside a suspending transaction. beginTransaction also rejects the main
    // thread unless the database allows main-thread queries, which is why callers hand writes to
    // background tasks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBuildUpRateEntity.insert(buildUpRateEntity);
      // Success is marked only after insert returns; if insert throws, this line is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBuildUpRateItems() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if another caller currently
    // holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBuildUpRateItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in finally, so the statement goes back to the pool even
      // when the delete throws.
      __preparedStmtOfDeleteBuildUpRateItems.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BuildUpRateEntity>> loadBuildUpRate() {
    final String _sql = "SELECT * FROM BuildUpRate";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array is what the tracker watches: after any write to BuildUpRate, active
    // observers get a freshly queried list. false runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BuildUpRate"}, false, new Callable<List<BuildUpRateEntity>>() {
      @Override
      public List<BuildUpRateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name and the lookup throws if one is missing, so their order
          // in the table does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMaelezo = CursorUtil.getColumnIndexOrThrow(_cursor, "maelezo");
          final int _cursorIndexOfMaelezoEn = CursorUtil.getColumnIndexOrThrow(_cursor, "maelezo_en");
          final int _cursorIndexOfKipimio = CursorUtil.getColumnIndexOrThrow(_cursor, "kipimio");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<BuildUpRateEntity> _result = new ArrayList<BuildUpRateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BuildUpRateEntity _item;
            final int _tmpId;
            // id is read without a null check, unlike the three text columns that follow.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMaelezo;
            if (_cursor.isNull(_cursorIndexOfMaelezo)) {
              _tmpMaelezo = null;
            } else {
              _tmpMaelezo = _cursor.getString(_cursorIndexOfMaelezo);
            }
            final String _tmpMaelezo_en;
            if (_cursor.isNull(_cursorIndexOfMaelezoEn)) {
              _tmpMaelezo_en = null;
            } else {
              _tmpMaelezo_en = _cursor.getString(_cursorIndexOfMaelezoEn);
            }
            final String _tmpKipimio;
            if (_cursor.isNull(_cursorIndexOfKipimio)) {
              _tmpKipimio = null;
            } else {
              _tmpKipimio = _cursor.getString(_cursorIndexOfKipimio);
            }
            _item = new BuildUpRateEntity(_tmpId,_tmpMaelezo,_tmpMaelezo_en,_tmpKipimio);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable is garbage collected.
        _statement.release();
      }
    });
  }

	// No type converters are needed, since every column maps to an int or a String.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
