package com.torrinor.app.offline.Entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A sub-item of a build-up rate in the sub_builduprate table (columns as AppDatabase_Impl
 * creates them); item_id names its BOQ item.
 */
@Entity(tableName = "sub_builduprate")
public class SubBuiltUpRateEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int item_id;
    public String sub_maelezo;
    public String sub_maelezo_en;
    public String formular;
    public String prefix;
    public String symbol;
    public String constant;
}
