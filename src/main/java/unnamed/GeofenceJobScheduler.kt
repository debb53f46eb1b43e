package unnamed

import android.content.Context
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Trigger
import com.solbeza.skyguru.lib.geofencing.FirebaseGeofencingJobService
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

class GeofenceJobScheduler(private val context: Context) :
	AirportZoneTracker(context) {
	override fun scheduleAlarm(durationMs: Long) {
		val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(context))

		// Upper bound is 45 minutes (2,700,000 ms), rounded to a Long, then truncated to whole
		// seconds.
		val maxDurationSec = TimeUnit.MILLISECONDS.toSeconds((45 * 60 * 1000.0).roundToLong()).toInt()
		// Negative durations clamp to zero, so -5000 ms gives a window start of 0 s.
		val minDurationSec = Math.min(Math.max(
				TimeUnit.MILLISECONDS.toSeconds(durationMs).toInt(), 0
		), maxDurationSec)

		debug("Window [$minDurationSec,$maxDurationSec]")

		val job = dispatcher.newJobBuilder()
				// the JobService that will be called
				.setService(FirebaseGeofencingJobService::class.java)
				.setRecurring(true)
				// uniquely identifies the job
				.setTag("FirebaseGeofencing")
				.setTrigger(Trigger.executionWindow(minDurationSec, maxDurationSec))
				.setLifetime(1)
				.build()

		dispatcher.mustSchedule(job)
	}
}
