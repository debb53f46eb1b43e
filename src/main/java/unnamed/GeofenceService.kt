/*
 * Starts the geofencing job through FirebaseGeofencingJobService.scheduleJob.
 */
package unnamed

import com.solbeza.skyguru.lib.geofencing.FirebaseGeofencingJobService

fun ensureGeofenceService() {
    FirebaseGeofencingJobService.scheduleJob()
}
