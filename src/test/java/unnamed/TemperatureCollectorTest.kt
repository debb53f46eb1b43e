/*
 * setUp resets the app and hooks the computation scheduler so that the service started from the
 * test thread gets the TestScheduler, whose time moves only when the test advances it. tearDown
 * destroys the service and removes the hook. The test puts a sticky battery broadcast in place
 * before starting the service, advances virtual time around the one-minute mark, and searches the
 * app log for the formatted values.
 */
package unnamed

import android.content.Intent
import android.os.Looper.getMainLooper
import com.solbeza.skyguru.lib.service.SkyGuruService
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The in-flight service's battery log: a minute after the service starts, the battery temperature
 * and charge level the system last broadcast go to the app's log file.
 */
@RunWith(RobolectricTestRunner::class)
class TemperatureCollectorTest {

    private val app = RuntimeEnvironment.getApplication()
    // The service's minute ticker runs on the computation scheduler: this one moves on demand.
    private val clock = TestScheduler()
    /**
     * Null until the test builds the service, so tearDown skips destroy when the test failed
     * earlier.
     */
    private var service: ServiceController<SkyGuruService>? = null

    @Before
    fun setUp() {
        JobsTestSupport.resetApp()
        // Only for work scheduled from the test's thread (the service's own start), not for the
        // background loops other tests may have left running.
        val testThread = Thread.currentThread()
        RxJavaHooks.setOnComputationScheduler { if (Thread.currentThread() === testThread) clock else it }
    }

    @After
    fun tearDown() {
        service?.destroy()
        // Passing null drops the hook, so later tests get the regular computation scheduler.
        RxJavaHooks.setOnComputationScheduler(null)
    }

    private fun log() = File(AppLogger.getLogDirectory(app), "app.log").readText()

    @Test
    fun serviceLogsTheBatteryTemperatureAndLevelEveryMinute() {
        // Sticky, so a receiver the service registers later is handed this intent at once.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("temperature", 315).putExtra("level", 45).putExtra("scale", 50))
        service = Robolectric.buildService(SkyGuruService::class.java).create().startCommand(0, 1)
        // Runs what the start posted to the main looper, including delivery of the sticky intent
        // to the service.
        shadowOf(getMainLooper()).idle()

        clock.advanceTimeBy(59, TimeUnit.SECONDS)
        assertFalse(log().contains("TEMPERATURE ="))
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // 315 is printed as 31.5 °C, and level 45 of scale 50 as 90.0 %, so the level is scaled
        // against scale.
        assertTrue(log().contains("TEMPERATURE = 31.5 °C"))
        assertTrue(log().contains("BATTERY LEVEL = 90.0 %"))

        // A newer broadcast is what the next minute logs.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("temperature", 402).putExtra("level", 30).putExtra("scale", 100))
        shadowOf(getMainLooper()).idle()
        // A full 60 s more reaches the second minute. Because log() returns the whole file, these
        // checks look for the new values: 402 gives 40.2 °C and 30 of 100 gives 30.0 %.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        assertTrue(log().contains("TEMPERATURE = 40.2 °C"))
        assertTrue(log().contains("BATTERY LEVEL = 30.0 %"))
    }
}
