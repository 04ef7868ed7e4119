// Stand-in for eu.dkaratzas.android.inapp.update (android-inapp-update, not served by any
// registry): the status of an update that is never downloaded.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {
    public boolean isDownloaded() {
        return false;
    }
}
