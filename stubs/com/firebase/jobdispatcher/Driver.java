// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.Driver: what schedules jobs.
package com.firebase.jobdispatcher;

/**
 * The library's Driver also declares cancel and cancelAll.
 */
public interface Driver {
    /** Returns FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS when the job was taken. */
    int schedule(Job job);
}
