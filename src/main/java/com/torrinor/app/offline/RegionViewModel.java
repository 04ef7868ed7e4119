/*
 * Gives UI code a lifecycle-aware view of the mikoa table. The constructor gets the DAO from the
 * AppDatabase singleton and creates one LiveData that getMikoa returns on every call. insertMikoa
 * starts a fresh AsyncTask per region so the DAO's transaction runs off the main thread, and the
 * LiveData then delivers the updated table.
 */
package com.torrinor.app.offline;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torrinor.app.offline.Dao.RegionDao;
import com.torrinor.app.offline.Entity.MikoaEntity;
import com.torrinor.app.offline.database.AppDatabase;

import java.util.List;

public class RegionViewModel extends AndroidViewModel {

    private RegionDao regionDao;
    private AppDatabase appDatabase;
    private LiveData<List<MikoaEntity>> mikoaData;

    public RegionViewModel(Application application) {
        super(application);

        appDatabase = AppDatabase.getInstance(application);

        regionDao = appDatabase.regionDao();

        // Created once here, so all observers share a single query that refreshes after each
        // insert.
        mikoaData = regionDao.getMikoa();
    }

    public LiveData<List<MikoaEntity>> getMikoa() {
        return mikoaData;
    }

    public void insertMikoa(MikoaEntity mikoaEntity) {
        // The DAO replaces on conflict, so a region already stored is overwritten, not refused.
        new InsertMikoaAsyncTask(regionDao).execute(mikoaEntity);
    }

    private class InsertMikoaAsyncTask extends AsyncTask<MikoaEntity, Void, Void> {
        RegionDao mRegionDao;

        public InsertMikoaAsyncTask(RegionDao regionDao) {
            // The task keeps its own DAO reference and writes through it.
            this.mRegionDao = regionDao;
        }

        @Override
        protected Void doInBackground(MikoaEntity... entitys) {
            // Only the first entity is written; insertMikoa always passes exactly one.
            mRegionDao.insertRegion(entitys[0]);
            return null;
        }
    }
}
