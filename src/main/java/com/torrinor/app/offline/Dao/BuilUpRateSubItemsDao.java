/*
 * Room data access for SubBuiltUpRate rows, read reactively for one parent value and written in
 * batches.
 */
package com.torrinor.app.offline.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torrinor.app.offline.Entity.SubBuiltUpRateEntity;

import java.util.List;

@Dao
public interface BuilUpRateSubItemsDao {
    /**
     * Returns only rows whose mama column equals mama_id; an id with no match yields an empty
     * list.
     */
    @Query("SELECT * FROM SubBuiltUpRate WHERE mama = :mama_id")
    LiveData<List<SubBuiltUpRateEntity>> loadSubBuiltUpRate(final int mama_id);

    /**
     * An incoming row whose primary key is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SubBuiltUpRateEntity> subBuiltUpRateEntities);
}
