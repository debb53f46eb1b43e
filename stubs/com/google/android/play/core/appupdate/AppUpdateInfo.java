// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateInfo: whether the store has
// an update for this app and which update flows it allows.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE */
    static final int UPDATE_NOT_AVAILABLE = 1;

    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** No update flow is allowed unless an update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // False even when an update is available; the real method checks the store's allowed
        // flows.
        return false;
    }
}
