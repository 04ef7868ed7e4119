// Stand-in for Play Core's in-app update API (com.google.android.play:core, not served by any
// registry): its manager reports at once that no update is available and starts no flow.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return new Task<>(new AppUpdateInfo());
            }

            @Override
            public void startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
            }
        };
    }
}
