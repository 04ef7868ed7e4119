// Stand-in for eu.dkaratzas.android.inapp.update (android-inapp-update, not served by any
// registry), written from Main2Activity's calls: nothing is ever downloaded, so nothing completes.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateManager {
    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    public void completeUpdate() {
    }
}
