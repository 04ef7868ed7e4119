/*
 * Exposes the builduprate table to UI code. The constructor gets the DAO from the AppDatabase
 * singleton and keeps one LiveData of all rows, which getBurItems returns. insertBld and
 * deleteItems each start an AsyncTask so the DAO's transactions run off the main thread. execute
 * runs tasks one at a time in submission order, so calling deleteItems and then insertBld clears
 * the table before the new row is written.
 */
package com.torrinor.app.offline;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torrinor.app.offline.Dao.BuildUpRateDao;
import com.torrinor.app.offline.Entity.BuildUpRateEntity;
import com.torrinor.app.offline.database.AppDatabase;

import java.util.List;

public class ViewModel extends AndroidViewModel {
    private BuildUpRateDao buildUpRateDao ;
    private AppDatabase appDatabase;
    private LiveData<List<BuildUpRateEntity>> buildData;
    private String TAG = getClass().getSimpleName();

    public ViewModel(Application app)
    {
        super(app);

        appDatabase = AppDatabase.getInstance(app);
        buildUpRateDao = appDatabase.buildUpRateDao();
        // Created once, so every caller of getBurItems observes the same query, which refreshes
        // after each insert or delete.
        buildData = buildUpRateDao.loadBuildUpRate();
    }
    public void insertBld(BuildUpRateEntity bur)
    {
        // A stored row with the same id is replaced; observers of getBurItems then see the updated
        // list.
        new InsertAsyncTask(buildUpRateDao).execute(bur);
    }
    public LiveData<List<BuildUpRateEntity>> getBurItems()
    {

        return buildData;
    }

    public void deleteItems()
    {
        // Removes every row; observers of getBurItems then receive an empty list.
        new deleteAsyncTask(buildUpRateDao).execute();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    private class InsertAsyncTask extends AsyncTask<BuildUpRateEntity,Void,Void>{
        BuildUpRateDao mBuildUpRateDao;

        public InsertAsyncTask(BuildUpRateDao mBuildUpRateDao) {
            this.mBuildUpRateDao = mBuildUpRateDao;
        }

        @Override
        protected Void doInBackground(BuildUpRateEntity... entities) {
            // Only the first entity is written; insertBld always passes exactly one.
            mBuildUpRateDao.insertAll(entities[0]);
            return null;
        }
    }

    private class deleteAsyncTask extends AsyncTask<Void,Void,Void>{
        BuildUpRateDao mBuildUpRateDao;
        public deleteAsyncTask(BuildUpRateDao buildUpRateDao)
        {
            mBuildUpRateDao = buildUpRateDao;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs the table-wide DELETE inside the DAO's transaction on the worker thread.
            mBuildUpRateDao.deleteBuildUpRateItems();
            return null;
        }
    }
}
