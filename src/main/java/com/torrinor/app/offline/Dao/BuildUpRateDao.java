/*
 * Room data access for the builduprate table: observe every row, clear the table, or insert one
 * entity, replacing a stored row with the same primary key.
 */
package com.torrinor.app.offline.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torrinor.app.offline.Entity.BuildUpRateEntity;

import java.util.List;

@Dao
public interface BuildUpRateDao {
    @Query("SELECT * FROM BuildUpRate")
    LiveData<List<BuildUpRateEntity>> loadBuildUpRate();

    /**
     * SQLite matches table names without regard to case, so this clears the same table that
     * loadBuildUpRate reads.
     */
    @Query("DELETE FROM builduprate")
    void deleteBuildUpRateItems();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(BuildUpRateEntity buildUpRateEntity);
}
