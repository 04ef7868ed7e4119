/*
 * Room can fill these private fields only through the constructor, whose parameter names match the
 * columns, and reads them back through the getters.
 */
package com.torrinor.app.offline.Entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A region stored in the mikoa table, keyed by region_id.
 */
@Entity(tableName = "mikoa")
public class MikoaEntity {
    @PrimaryKey
    private int region_id;
    private String region_name;

    public MikoaEntity(int region_id, String region_name) {
        this.region_id = region_id;
        this.region_name = region_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
