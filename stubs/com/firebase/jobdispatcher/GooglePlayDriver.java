// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.GooglePlayDriver. The real driver
// hands jobs to Google Play services, which are not here; this one runs them itself: on the main
// looper, windowStart seconds after scheduling, it starts the job's JobService with ACTION_EXECUTE
// (a recurring job again every windowEnd seconds). As with the real dispatcher's default, a job whose
// tag is already scheduled in this app is kept and the new one is dropped.
// (Under Robolectric, startService is only recorded: a test runs the recorded intent with
// Robolectric.buildService(service, intent).create().startCommand(0, 1).)
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class GooglePlayDriver implements Driver {
    /** Tags scheduled per application, so a new Application (e.g. the next test) starts empty. */
    private static final WeakHashMap<Context, Set<String>> SCHEDULED = new WeakHashMap<>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public int schedule(final Job job) {
        // Immediate and content URI triggers are refused here; the real driver accepts them.
        if (!(job.getTrigger() instanceof JobTrigger.ExecutionWindowTrigger)) {
            throw new IllegalArgumentException("Only execution window triggers are supported");
        }
        synchronized (SCHEDULED) {
            Set<String> tags = SCHEDULED.get(context);
            if (tags == null) {
                tags = new HashSet<>();
                SCHEDULED.put(context, tags);
            }
            if (!tags.add(job.getTag())) {
                return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
            }
        }
        final JobTrigger.ExecutionWindowTrigger window = (JobTrigger.ExecutionWindowTrigger) job.getTrigger();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (job.isRecurring()) {
                    handler.postDelayed(this, window.getWindowEnd() * 1000L);
                } else {
                    synchronized (SCHEDULED) {
                        Set<String> tags = SCHEDULED.get(context);
                        if (tags != null) {
                            tags.remove(job.getTag());
                        }
                    }
                }
                // Lifetime is never read, and the pending post lives only in this process, so
                // nothing survives a restart or reboot, unlike a FOREVER job on the real driver.
                context.startService(new Intent(JobService.ACTION_EXECUTE)
                        .setClass(context, job.getService())
                        .putExtra(JobService.EXTRA_TAG, job.getTag()));
            }
        }, window.getWindowStart() * 1000L);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}
