package com.solbeza.skyguru.lib.ui.main.fragment.videocource

import android.view.View
import android.widget.VideoView
import com.solbeza.skyguru.lib.service.CourseLoadingService
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.stage
import com.solbeza.skyguru.lib.ui.main.TextMetricsPaint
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
import org.robolectric.annotation.Config
import unnamed.R
import unnamed.getExternalFile

/**
 * The video course in a started pro flight: once the course is downloaded (as the course offer
 * starts it), the scenario's video-course stage opens the player on the downloaded file; its
 * cancel button hides the course and closes the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextMetricsPaint::class], qualifiers = "w400dp-h1600dp")
class VideoPlayerFragmentTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private val activity get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        MainScreenSupport.storeScenario(MainScreenSupport.scenario(
                stage("init_stage", "before_flight"),
                stage("videocourse", "level_flight", activate = """{"id":"course","type":"VideoCourseAction"}""")))
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.tick()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun player() = activity.supportFragmentManager.findFragmentByTag("VideoPlayerFragment") as VideoPlayerFragment?

    @Test
    fun downloadedCoursePlaysAndCancelHidesIt() {
        // The course offer's "load" starts the download service with the course file name.
        val filename = app.getString(R.string.cource_video_filename)
        CourseLoadingService.start(app, filename)
        // The main screen's own engine service request comes first.
        val request = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component!!.className == CourseLoadingService::class.java.name }
        Robolectric.buildIntentService(CourseLoadingService::class.java, request).create().handleIntent()
        MainScreenSupport.waitUntil("the downloaded course", 20000) {
            MainScreenSupport.onRealm { it.stateStore.getFilename() } == filename
        }
        val file = app.getExternalFile(filename)
        assertTrue(file.length() > 0)

        MainScreenSupport.enterStage("videocourse")
        MainScreenSupport.waitUntil("the player") { player()?.view != null }
        val video = player()!!.view!!.findViewById<VideoView>(R.id.videoView)
        MainScreenSupport.waitUntil("the course file in the player") { shadowOf(video).videoPath == file.path }

        player()!!.view!!.findViewById<View>(R.id.cancelImageView).performClick()
        MainScreenSupport.waitUntil("the player to close") { player() == null }
        assertFalse(MainScreenSupport.onRealm { it.stateStore.isEnabled() })
    }
}
