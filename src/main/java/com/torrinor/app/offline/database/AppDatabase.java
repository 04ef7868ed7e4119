/*
 * Gives the app one shared Room database file named hala-db and exposes DAO accessors for build-up
 * rates, makundi and regions. getInstance builds the instance lazily with double-checked locking
 * on the volatile sInstance, so concurrent first callers create only one database and later calls
 * skip the lock.
 */
package com.torrinor.app.offline.database;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torrinor.app.offline.Dao.BuilUpRateSubItemsDao;
import com.torrinor.app.offline.Dao.BuildUpRateDao;
import com.torrinor.app.offline.Dao.MakundiDao;
import com.torrinor.app.offline.Dao.RegionDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "hala-db";
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<Boolean>();
    private static volatile AppDatabase sInstance;
    /**
     * The pool has a fixed four threads, so at most four submitted tasks run at once and any
     * others wait in its queue.
     */
    private static final int NUMBER_OF_THREADS = 4;
    static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    public static AppDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    // The application context is used so that a passed Activity is not retained.
                    // The destructive fallback drops and recreates every table when Room finds no
                    // migration path to the schema version.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, AppDatabase.DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();

                }
            }
        }
        return sInstance;
    }

    public abstract BuildUpRateDao buildUpRateDao();

    public BuilUpRateSubItemsDao builUpRateSubItemsDao;

    public abstract MakundiDao makundiDao();

    public abstract RegionDao regionDao();

}
