/*
 * Gives UI code a lifecycle-aware handle on the makundi table. The constructor gets the DAO from
 * the AppDatabase singleton and builds one LiveData that every getMakundi call returns.
 * insertMakundi passes each write to a new AsyncTask, so the transaction runs off the main thread,
 * where Room would otherwise refuse it.
 */
package com.torrinor.app.offline;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torrinor.app.offline.Dao.MakundiDao;
import com.torrinor.app.offline.Entity.MakundiEntity;
import com.torrinor.app.offline.database.AppDatabase;

import java.util.List;

public class MakundiViewModel extends AndroidViewModel {
    private MakundiDao makundiDao;
    private AppDatabase appDatabase;
    private LiveData<List<MakundiEntity>> makundiData;

    public MakundiViewModel(Application app)
    {
        super(app);

        appDatabase = AppDatabase.getInstance(app);

        makundiDao = appDatabase.makundiDao();

        // Built once, so every observer registered through getMakundi shares one query.
        makundiData = makundiDao.getMakundi();
    }

    public void insertMakundi(MakundiEntity makundi)
    {
        // A new task is created on each call because an AsyncTask instance can run only once. A
        // key conflict makes the ABORT insert throw on the worker thread.
        new InsertAsyncTask(makundiDao).execute(makundi);
    }

    public LiveData<List<MakundiEntity>> getMakundi()
    {
        return makundiData;
    }

    private class InsertAsyncTask extends AsyncTask<MakundiEntity,Void,Void> {
        MakundiDao mMakundiDao;

        public InsertAsyncTask(MakundiDao makundiDao)
        {
            this.mMakundiDao = makundiDao;
        }
        @Override
        protected Void doInBackground(MakundiEntity... entitys) {
            // Only the first argument is written; insertMakundi always passes exactly one.
            makundiDao.insertMakundi(entitys[0]);
            return null;
        }
    }
}
