/*
 * Checks the retry of the video course on ProMainActivity. setUp starts a pro flight with a
 * one-stage scenario, opens the activity and ticks once. The test then makes the course download
 * fail, answers the offer the screen shows, and waits until the second download is stored. Each
 * download request is carried out by a following FlightStartSupport.runCourseService call.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.videocource

import com.solbeza.skyguru.lib.service.CourseLoadingService
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.stage
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.startflight.FlightStartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.DownloadState
import unnamed.R
import unnamed.getExternalFile

/**
 * The video course on the pro main screen: a course download that fails is offered again there
 * (the cancel-video dialog), and its Yes loads the course.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class VideoCourseTabTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        // Only init_stage is stored, so no other stage of the flight's scenario runs during the
        // test.
        MainScreenSupport.storeScenario(MainScreenSupport.scenario(stage("init_stage", "before_flight")))
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.tick()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun failedCourseDownloadIsOfferedAgainAndYesLoadsIt() {
        val filename = app.getString(R.string.cource_video_filename)
        val file = app.getExternalFile(filename)
        // The storage refuses the file: a folder stands where it would be written.
        file.mkdirs()
        // Requests the download; the runCourseService call that follows carries it out.
        CourseLoadingService.start(app, filename)
        FlightStartSupport.runCourseService()

        val offer = AppScreens.awaitAlert(app.getString(R.string.locale_loading_video_failed))
        // The failed attempt leaves the course ABSENT.
        assertEquals(DownloadState.ABSENT, FlightStartSupport.courseState())
        // The folder is removed before Yes, so the second attempt can write the file.
        file.delete()
        // button1 is the dialog's positive button, Yes; pressing it requests the download again.
        FlightStartSupport.press(offer, android.R.id.button1)
        FlightStartSupport.runCourseService()

        // The wait ends when the store holds the course filename, with 20 s allowed.
        MainScreenSupport.waitUntil("the course loaded again", 20000) {
            MainScreenSupport.onRealm { it.stateStore.getFilename() } == filename
        }
        assertEquals(DownloadState.DOWNLOADED, FlightStartSupport.courseState())
        assertTrue(file.isFile && file.length() > 0)
    }
}
