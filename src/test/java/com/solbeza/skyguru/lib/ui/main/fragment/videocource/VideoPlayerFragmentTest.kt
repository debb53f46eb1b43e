/*
 * Drives the video course from download to player on a pro flight whose engine service has loaded.
 * The course download service runs on the test thread for the course file, and the realm's state
 * store then records that file name. A forced offer stage shows the poll, and its positive button
 * opens the player fragment on the downloaded file. Cancelling the player must disable the course,
 * return the flight to level flight and show the course button on the main screen. The activity
 * and the engine service are built fresh for each test; the service is destroyed first, then the
 * activity.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.videocource

import android.view.View
import android.widget.VideoView
import com.solbeza.skyguru.lib.service.CourseLoadingService
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import android.content.DialogInterface
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import com.solbeza.skyguru.lib.service.SkyGuruService
import org.robolectric.annotation.Config
import unnamed.R
import unnamed.getExternalFile

/**
 * The video course in a started pro flight: once the course is downloaded (as the course offer
 * starts it), the scenario's video-course stage opens the player on the downloaded file; its
 * cancel button hides the course and closes the player. The served scenario's offer leads there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class VideoPlayerFragmentTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private lateinit var service: ServiceController<SkyGuruService>
    /**
     * Getters, not stored values, so each use reads the activity the controller holds now and the
     * application Robolectric made for this test.
     */
    private val activity get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The course is offered on flights longer than an hour and a half: London to New York.
        MainScreenSupport.startProFlight("XG301")
        // Built after the flight is stored so the screen opens on it; setup() takes the activity
        // through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        // The engine's loaders store the flight's duration, which the offer checks.
        service = MainScreenSupport.runServiceUntilLoaded()
    }

    @After
    fun tearDown() {
        // The service goes first, then the activity is taken through pause and stop before
        // destroy, as the system would do it.
        service.destroy()
        controller.pause().stop().destroy()
    }

    /**
     * Null until the poll dialog fragment is added; the nullable cast lets the wait loops poll it
     * before it exists.
     */
    private fun offer() = activity.supportFragmentManager.findFragmentByTag("POLLING_DIALOG_TAG") as DialogFragment?

    private fun player() = activity.supportFragmentManager.findFragmentByTag("VideoPlayerFragment") as VideoPlayerFragment?

    @Test
    fun downloadedCoursePlaysAndCancelHidesIt() {
        // The course offer's "load" starts the download service with the course file name.
        val filename = app.getString(R.string.cource_video_filename)
        // The request only lands in the application's recorded starts, because Robolectric runs no
        // service by itself.
        CourseLoadingService.start(app, filename)
        // The main screen's own engine service request comes first.
        val request = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component!!.className == CourseLoadingService::class.java.name }
        // handleIntent runs the download on the test thread, so the file is written before the
        // wait below starts. Above, nextStartedService gives null once the record is empty, and
        // first throws if no course request turns up; earlier starts are taken off the record and
        // dropped.
        Robolectric.buildIntentService(CourseLoadingService::class.java, request).create().handleIntent()
        // Polls until the realm's state store names the downloaded file.
        MainScreenSupport.waitUntil("the downloaded course", 20000) {
            MainScreenSupport.onRealm { it.stateStore.getFilename() } == filename
        }
        val file = app.getExternalFile(filename)
        // A missing or empty file has length 0, so this fails if the download wrote nothing.
        assertTrue(file.length() > 0)

        // The served scenario's offer asks; yes leads to the course stage, which opens the player.
        MainScreenSupport.enterStage("videocourse_offer")
        // Polls until the fragment exists, has built its dialog and shows it; a null anywhere
        // along the chain keeps the loop waiting.
        MainScreenSupport.waitUntil("the course offer") { (offer()?.dialog as AlertDialog?)?.isShowing == true }
        val dialog = offer()!!.dialog as AlertDialog
        assertEquals(app.getString(R.string.locale_watch_video_course), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive answer moves the engine on to the course stage.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Each poll ticks the engine once, so the stage change that adds the player gets to run.
        MainScreenSupport.waitUntil("the player") {
            MainScreenSupport.tick()
            player()?.view != null
        }
        val video = player()!!.view!!.findViewById<VideoView>(R.id.videoView)
        // The player sets its path after its view exists, so this waits instead of asserting at
        // once.
        MainScreenSupport.waitUntil("the course file in the player") { shadowOf(video).videoPath == file.path }

        player()!!.view!!.findViewById<View>(R.id.cancelImageView).performClick()
        // Once the fragment is removed from the manager, the lookup by tag returns null.
        MainScreenSupport.waitUntil("the player to close") { player() == null }
        assertFalse(MainScreenSupport.onRealm { it.stateStore.isEnabled() })
        // Watched: the flight goes back to level flight, which shows the course's button.
        MainScreenSupport.tick()
        assertEquals("level_flight", MainScreenSupport.onRealm { it.getFlightState().currentStageId })
        // The button shows only after the stage change, so its visibility is polled.
        MainScreenSupport.waitUntil("the course button") { activity.findViewById<View>(R.id.videoImageView).visibility == View.VISIBLE }
    }
}
