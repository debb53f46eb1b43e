package unnamed

import android.content.Context
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.solbeza.skyguru.lib.geofencing.FirebaseGeofencingJobService
import java.util.concurrent.TimeUnit

class GeofenceJobScheduler(private val context: Context) :
	AirportZoneTracker(context) {
	override fun scheduleAlarm(durationMs: Long) {
		val dispatcher = FirebaseJobDispatcher(atm(context))

		// Upper bound is 45 minutes (2,700,000 ms) passed through dwz.a, then truncated to whole
		// seconds.
		val maxDurationSec = TimeUnit.MILLISECONDS.toSeconds(dwz.a(45 * 60 * 1000.0)).toInt()
		// Negative durations clamp to zero, so -5000 ms gives a window start of 0 s.
		val minDurationSec = Math.max(
				TimeUnit.MILLISECONDS.toSeconds(durationMs).toInt(), 0
		)

		logDebug("Window [$minDurationSec,$maxDurationSec]")

		val job = dispatcher.a()
				// the JobService that will be called
				.a(FirebaseGeofencingJobService::class.java)
				.a(true)
				// uniquely identifies the job
				.a("FirebaseGeofencing")
				.a(aue.a(minDurationSec, maxDurationSec))
				.a(1)
				.j()

		dispatcher.b(job)
	}
}
