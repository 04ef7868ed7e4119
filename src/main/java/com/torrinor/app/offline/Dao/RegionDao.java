/*
 * Room data access for the mikoa table: it exposes every stored region as LiveData and inserts one
 * region at a time.
 */
package com.torrinor.app.offline.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torrinor.app.offline.Entity.MikoaEntity;

import java.util.List;

@Dao
public interface RegionDao {

    /**
     * Emits the full table again after each write to mikoa, so callers see new regions without
     * querying again.
     */
    @Query("SELECT * FROM mikoa")
    LiveData<List<MikoaEntity>> getMikoa();


    /**
     * A region whose id is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRegion(MikoaEntity mikoa);
}
