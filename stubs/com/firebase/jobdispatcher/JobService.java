// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobService. The stand-in
// GooglePlayDriver starts the service with ACTION_EXECUTE and the job's tag; the service then runs
// onStartJob. A job that reports no more work (false) stops the service for that start.
// The service needs a manifest entry with an intent filter for ACTION_EXECUTE.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "tag";

    public abstract boolean onStartJob(JobParameters job);

    /**
     * Never called by this stub; the library calls it when a running job has to stop.
     */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_EXECUTE.equals(intent.getAction())) {
            final String tag = intent.getStringExtra(EXTRA_TAG);
            JobParameters params = new JobParameters() {
                @Override
                public String getTag() {
                    return tag;
                }
            };
            // There is no jobFinished here, so a job that returns true leaves the service started
            // until something stops it.
            if (!onStartJob(params)) {
                stopSelf(startId);
            }
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
