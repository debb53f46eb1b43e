/*
 * Drives FirebaseGeofencingJobService end to end under Robolectric. placeDevice sets the last GPS
 * fix the job reads, and a boot broadcast or opening the hub makes the dispatcher start the job.
 * scheduledRun picks that start out of the started services, and run executes it until the service
 * stops itself. Results are read back through the settings repository on this test's realm and
 * through the shadow notification manager. Static state must be cleared in setUp because all tests
 * share one process.
 */
package com.solbeza.skyguru.lib.geofencing

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.JobService
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BaseApplication
import unnamed.JobsTestSupport
import unnamed.JobsTestSupport.await
import unnamed.JobsTestSupport.waitUntil
import unnamed.R
import unnamed.RealmWrapper
import unnamed.SettingsRepository
import unnamed.withRealmComputationValue
import java.util.WeakHashMap

/**
 * The geofencing job: the hub or a boot schedules it; each run takes the last location, fetches the
 * nearest airports from the backend when it has none or moved away, stores them, and near the
 * nearest one with the app in the background posts the geofencing notification once per visit.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseGeofencingJobServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications = shadowOf(notificationManager)
    /**
     * This test's own realm access for reading results; it is closed in tearDown.
     */
    private val realmWrapper = RealmWrapper()

    @Before
    fun setUp() {
        JobsTestSupport.resetApp()
        // Static state an earlier test may leave: the app counted as in the foreground, and the
        // job's tag already taken in the dispatcher stand-in (its jobs are kept per Application,
        // and the app's components hold the first test's one).
        BaseApplication.isAnalyticsPaused = false
        // Read reflectively because the field is private and static; get(null) needs no instance.
        GooglePlayDriver::class.java.getDeclaredField("SCHEDULED").apply { isAccessible = true }
                .let { (it.get(null) as WeakHashMap<*, *>).clear() }
    }

    @After
    fun tearDown() {
        AppScreens.closeScreens()
        realmWrapper.closeRealm()
    }

    private fun placeDevice(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // Stamped with the current time; a Location left unset carries time 0.
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /** The job start the dispatcher recorded since the last call. */
    private fun scheduledRun(): Intent {
        // Kept across waitUntil retries, so a start seen on one poll is not lost on the next.
        var intent: Intent? = null
        waitUntil("the job to be started") {
            // Other services the screens start are passed over.
            while (intent?.action != JobService.ACTION_EXECUTE) intent = shadowOf(app).nextStartedService ?: break
            // When no start is queued, the break leaves intent unmatched, the check fails, and
            // waitUntil polls again.
            intent?.action == JobService.ACTION_EXECUTE
        }
        // The start must target the geofencing job service itself.
        assertEquals(FirebaseGeofencingJobService::class.java.name, intent!!.component!!.className)
        return intent!!
    }

    /** Runs the job once, until it stops its service. */
    private fun run(intent: Intent) {
        // Creates the service from the recorded intent and delivers one start command with flags 0
        // and start id 1.
        val service = Robolectric.buildService(FirebaseGeofencingJobService::class.java, intent).create().startCommand(0, 1).get()
        // The job finishes asynchronously; it counts as done only once the service has called
        // stopSelf.
        waitUntil("the job to finish") { shadowOf(service).isStoppedBySelf }
    }

    /**
     * Runs f on the realm and blocks for its value, so assertions see what the job stored.
     */
    private fun <R> settings(f: (SettingsRepository) -> R): R =
            await(withRealmComputationValue(realmWrapper) { f(it.getSettingsRepository()) })

    /**
     * The geofencing notification is recognised by its text; other notifications do not count.
     */
    private fun geofencingPosted() = notifications.allNotifications.any {
        shadowOf(it).contentText == app.getString(R.string.locale_entry_region_notification)
    }

    @Test
    fun afterBootNearAnAirportTheJobFetchesAirportsAndNotifiesOncePerVisit() {
        // 500 m from Sheremetyevo (backend airport 101).
        placeDevice(55.9770, 37.4146)
        // Made explicit to this package so the app's own boot receiver schedules the job.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        val job = scheduledRun()

        run(job)
        assertTrue(geofencingPosted())
        val airports = settings { it.getItems() }
        // The airport list from the backend is stored, including one at the expected coordinates.
        assertEquals(7, airports.size)
        assertTrue(airports.any { it.latitude == 55.9726 && it.longitude == 37.4146 })
        assertTrue(settings { it.isReady })

        // Still there on the next run: no second notification.
        notificationManager.cancelAll()
        // The same recorded start is run again.
        run(job)
        assertFalse(geofencingPosted())
    }

    @Test
    fun fromTheHubInTheForegroundTheVisitIsMarkedWithoutNotification() {
        JobsTestSupport.logIn("geofence@example.com")
        placeDevice(55.9770, 37.4146)
        // The hub schedules the job, and the open screen keeps the app in the foreground.
        JobsTestSupport.open(StartFlightActivity::class.java)
        val job = scheduledRun()

        run(job)
        assertEquals(7, settings { it.getItems() }.size)
        assertTrue(settings { it.isReady })
        // The visit counts as ready, yet no notification is posted while the app is in the
        // foreground.
        assertFalse(geofencingPosted())
    }

    @Test
    fun awayFromAirportsTheNextRunIsBroughtForwardByTheApproach() {
        // Tver, about 150 km from the Moscow airports.
        placeDevice(56.8587, 35.9176)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        val job = scheduledRun()
        run(job)
        assertFalse(geofencingPosted())
        // Far from every airport, no visit is marked.
        assertFalse(settings { it.isReady })
        // No earlier fix to tell the speed: the default half hour stays.
        assertEquals(1_800_000L, settings { it.getTotal() })

        // Moving fast towards Sheremetyevo: the next run comes before the half hour.
        placeDevice(56.40, 36.70)
        // The second run sees a new fix closer to the airports than the first.
        run(job)
        assertFalse(geofencingPosted())
        val next = settings { it.getTotal() }
        // Zero is accepted but the full half hour is not, so the run must have been brought
        // forward.
        assertTrue("next run in $next ms", next in 0 until 1_800_000L)
        // The airports fetched again for the new place replace the stored ones.
        val airports = settings { it.getItems() }.map { it.latitude to it.longitude }
        // No coordinate pair appears twice, so the new list replaced the old one rather than being
        // appended.
        assertEquals(airports.distinct(), airports)
    }
}
