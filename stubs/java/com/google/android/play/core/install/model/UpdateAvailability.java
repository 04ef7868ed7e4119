// Stand-in for Play Core's in-app update API (com.google.android.play:core, not served by any
// registry): the availability codes of AppUpdateInfo.updateAvailability().
package com.google.android.play.core.install.model;

public class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
}
