/*
 * Runs the video course download end to end against the local backend. The test server holds the
 * video bytes, and the hub is opened either after a log-in or through FlightStartSupport. The
 * service that the offer or the profile button starts is run through
 * FlightStartSupport.runCourseService. The results are read from the profile fragment's views and
 * from the stored DownloadState, and each check waits until they settle.
 */
package com.solbeza.skyguru.lib.service

import android.view.View
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.startflight.FlightStartSupport
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import com.solbeza.skyguru.lib.ui.startflight.fragment.LiteVersionFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppLaunchTracker
import unnamed.DownloadState
import unnamed.LocalBackend
import unnamed.ProfileTabsDialogFragment
import unnamed.R
import unnamed.SimpleLogoffFragment
import unnamed.getExternalFile

/**
 * The video course: offered on the hub after a log-in, downloaded from the backend by
 * CourseLoadingService with its progress on the profile; a download stopped part way is not kept.
 */
@RunWith(RobolectricTestRunner::class)
class CourseLoadingServiceTest {

    private val server = LocalBackend.server
    private val app = RuntimeEnvironment.getApplication()
    /**
     * 3 × 1024 × 1024 + 17 = 3,145,745 bytes whose values run 0..250 and repeat, so a truncated or
     * reordered copy does not match byte for byte.
     */
    private val course = ByteArray(3 * 1024 * 1024 + 17) { (it % 251).toByte() }

    @Before
    fun setUp() {
        FlightStartSupport.resetApp()
        // Served under the same resource file name that the app later stores the download under,
        // so the file comparison below reads the right file.
        server.putVideo(app.getString(R.string.cource_video_filename), course)
    }

    private fun storedState() = FlightStartSupport.courseState()

    private fun runStartedService() = FlightStartSupport.runCourseService()

    @Test
    fun offeredCourseDownloadsWithItsProgressShown() {
        // Marks the app as already launched before the log-in opens the hub.
        AppLaunchTracker(app).setFirstLaunched(false)
        server.addUser("course@example.com", FlightStartSupport.PASSWORD, "Ann", "Pilot")
        val hub = AppScreens.start<StartFlightActivity>(AppScreens.logIn("course@example.com", FlightStartSupport.PASSWORD))
        val lite = hub.supportFragmentManager.fragments.filterIsInstance<LiteVersionFragment>().single()

        val offer = AppScreens.awaitAlert(app.getString(R.string.locale_load_video_offer))
        // button1 is the dialog's positive button; pressing it starts the download service, which
        // Robolectric only records, so it is run on the next line.
        FlightStartSupport.press(offer, android.R.id.button1)
        runStartedService()

        AppScreens.waitUntil("the downloaded course") { storedState() == DownloadState.DOWNLOADED }
        // The file in external storage must hold exactly the served bytes.
        assertArrayEquals(course, app.getExternalFile(app.getString(R.string.cource_video_filename)).readBytes())
        // The profile dialog hangs under the lite fragment's child manager by tag, and its
        // SimpleLogoffFragment shows the course state.
        val dialog = lite.childFragmentManager.findFragmentByTag("ProfileDialogFragment") as ProfileTabsDialogFragment
        val profile = dialog.childFragmentManager.fragments.filterIsInstance<SimpleLogoffFragment>().single()
        AppScreens.waitUntil("the profile to show it") {
            profile.tvVideoCourseAction.text.toString() == app.getString(R.string.locale_delete_video)
        }
        // When the download is done, the bar stays at 100 but is hidden.
        assertEquals(100, profile.courseDownloadingProgress.progress)
        assertEquals(View.GONE, profile.courseDownloadingProgress.visibility)
    }

    @Test
    fun downloadCancelledFromTheProfileIsCutShortAndRejected() {
        // Replaces the video with 64 MiB of zeros, large enough that the second click below lands
        // while progress is still under 100.
        server.putVideo(app.getString(R.string.cource_video_filename), ByteArray(64 * 1024 * 1024))
        val profile = FlightStartSupport.openProfile(FlightStartSupport.openHub("cancel@example.com"))

        // The first click on the action starts the download; the second click on the same view
        // cancels it.
        profile.ivVideoCourseAction.performClick()
        runStartedService()
        AppScreens.waitUntil("the first progress") { profile.courseDownloadingProgress.progress > 0 }
        assertEquals(View.VISIBLE, profile.courseDownloadingProgress.visibility)
        profile.ivVideoCourseAction.performClick()

        val partial = app.getExternalFile(app.getString(R.string.cource_video_filename))
        // The partly written file must be deleted, not left behind.
        AppScreens.waitUntil("the partial file to be dropped") { !partial.exists() }
        // The stored state returns to ABSENT, and the action label returns to the load text.
        assertEquals(DownloadState.ABSENT, storedState())
        assertTrue(profile.courseDownloadingProgress.progress < 100)
        assertEquals(app.getString(R.string.locale_load_video), profile.tvVideoCourseAction.text.toString())
    }
}
