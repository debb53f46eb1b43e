// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobParameters: the job a JobService runs.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
