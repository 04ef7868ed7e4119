/*
 * Room data access for the makundi table: observe all rows, or insert one row and fail on a key
 * conflict.
 */
package com.torrinor.app.offline.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torrinor.app.offline.Entity.MakundiEntity;

import java.util.List;

@Dao
public interface MakundiDao {
    @Query("SELECT * FROM makundi")
    LiveData<List<MakundiEntity>> getMakundi();

    /**
     * ABORT makes an insert whose key conflicts with a stored row throw instead of overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertMakundi(MakundiEntity makundi);
}
