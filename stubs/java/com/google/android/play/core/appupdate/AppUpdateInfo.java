// Stand-in for Play Core's in-app update API (com.google.android.play:core, not served by any
// registry): the answer of a store without updates.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public Integer clientVersionStalenessDays() {
        return null;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
