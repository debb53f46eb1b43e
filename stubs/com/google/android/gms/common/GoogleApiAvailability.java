// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability. Play services
// are not installed here; the Play services classes the app uses are stand-ins in this build (stubs/
// com/google/android/gms), which are always present, so they report SUCCESS and there is no error to
// show a dialog for.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Returns null: only SUCCESS is ever reported, and it has no resolution dialog. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
                                 DialogInterface.OnCancelListener cancelListener) {
        // Gives null even for an error code such as SERVICE_MISSING; the real method returns a
        // dialog for codes it can resolve.
        return null;
    }
}
