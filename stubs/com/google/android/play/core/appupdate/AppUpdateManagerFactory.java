// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManagerFactory (Play Core
// 1.x is not served by Maven Central; the served app-update 2.x needs androidx). There is no Play
// Store here, so the manager always reports that no update is available and starts no update flow.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                // Only ever succeeds, with a new result object on every call; the Play Core task
                // can instead fail, for example on a device without the Play Store.
                final AppUpdateInfo info = new AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE);
                return new Task<AppUpdateInfo>() {
                    @Override
                    public Task<AppUpdateInfo> addOnSuccessListener(final OnSuccessListener<? super AppUpdateInfo> listener) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(info);
                            }
                        });
                        return this;
                    }
                };
            }

            /** Returns false: no update flow can be started. */
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                                    Activity activity, int requestCode) {
                return false;
            }
        };
    }
}
