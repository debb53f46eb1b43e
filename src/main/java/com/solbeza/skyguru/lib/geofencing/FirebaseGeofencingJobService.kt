/*
 * Schedules a recurring background job through FirebaseJobDispatcher and, when the job runs, hands
 * control to an AirportZoneTracker implementation. The companion's scheduleJob registers this
 * service class with the dispatcher. The dispatcher then calls onStartJob, which creates a
 * GeofenceJobScheduler and starts it. onStopJob stops that same instance through the shared field.
 */
package com.solbeza.skyguru.lib.geofencing

import android.util.Log
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import unnamed.AirportZoneTracker
import unnamed.GeofenceJobScheduler
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.Trigger
import unnamed.getDefaultConfig

class FirebaseGeofencingJobService : JobService() {
    companion object {
        fun scheduleJob() {
            Log.d("FirebaseGeofencing", "SCHEDULE")

            val context = getDefaultConfig().getAppComponent2().getContext()
            val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(context))
            val job = dispatcher.newJobBuilder()
                    .setService(FirebaseGeofencingJobService::class.java)
                    .setRecurring(true)
                    .setTag("FirebaseGeofencing")
                    .setTrigger(Trigger.executionWindow(0, 60))
                    .build()
            dispatcher.schedule(job)
        }
    }

    private lateinit var geofencingController: AirportZoneTracker

    override fun onStopJob(job: JobParameters?): Boolean {
        geofencingController.stopScheduling()
        // Returning true asks the dispatcher to retry the job after it has been stopped.
        return true
    }

    override fun onStartJob(job: JobParameters?): Boolean {
        log("onStart")

        geofencingController =  GeofenceJobScheduler(this)
        geofencingController.startScheduling()
        // True tells the dispatcher that work continues after this method returns.
        return true
    }

    private fun log(s: String) {
        Log.d("Geofencing", s)
    }
}
