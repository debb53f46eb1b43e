/*
 * Drives the launcher activity with Robolectric from a reset app state and checks where each
 * launch goes. A first launch hands over to the intro and finishes. A later launch with no stored
 * user hands over to log-in. A launch carrying a log-in stays open with its two tabs and the
 * profile. Each test sets the first-launch flag and server users before it starts the screen,
 * because the activity reads them on creation. The shared backend's minimum build goes back to 0
 * after every test, so a raised value never reaches the next one.
 */
package com.solbeza.skyguru.lib.ui.startflight

import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.debug.DebugActivity
import com.solbeza.skyguru.lib.ui.intro.IntroActivity
import com.solbeza.skyguru.lib.ui.startflight.fragment.LiteVersionFragment
import com.solbeza.skyguru.lib.ui.user.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppLaunchTracker
import unnamed.LocalBackend
import unnamed.ProfileTabsDialogFragment
import unnamed.R
import java.util.Date

/**
 * The launcher screen: where it sends the user on each kind of launch, and what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlightActivityTest {

    /**
     * The backend object is shared by all tests, which is why tearDown restores what a test
     * changes on it.
     */
    private val server = LocalBackend.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Resets the app so that the first-launch flag and the stored session start over in every
        // test.
        AppScreens.resetApp()
    }

    @After
    fun tearDown() {
        server.setMinimumBuild(0)
    }

    @Test
    fun firstLaunchOpensTheIntroInstead() {
        val hub = AppScreens.start<StartFlightActivity>(AppScreens.launcherIntent())

        // On a first launch the hub finishes at once, and the intro is then started from the start
        // request it recorded.
        assertTrue(hub.isFinishing)
        val intro = AppScreens.start<IntroActivity>(AppScreens.awaitStarted(IntroActivity::class.java))
        // The intro pager is expected to hold 10 pages.
        assertEquals(10, intro.pager.adapter!!.count)
        assertTrue(AppScreens.texts(intro.window.decorView).contains(intro.getString(R.string.locale_tutorial_1_title)))
    }

    @Test
    fun laterLaunchWithoutUserOpensTheLogInScreen() {
        // Marks the first launch as done, so the launcher skips the intro and, finding no user,
        // goes to log-in.
        AppLaunchTracker(app).setFirstLaunched(false)

        val hub = AppScreens.start<StartFlightActivity>(AppScreens.launcherIntent())

        assertTrue(hub.isFinishing)
        AppScreens.awaitStarted(AuthActivity::class.java)
    }

    @Test
    fun logInReturnsToTheHubWithBothTabsAndTheProfile() {
        AppLaunchTracker(app).setFirstLaunched(false)
        server.addUser("hub@example.com", "secret1", "Ann", "Pilot")

        // The intent returned by logIn opens the hub after a successful log-in, and with it the
        // hub stays open.
        val hub = AppScreens.start<StartFlightActivity>(AppScreens.logIn("hub@example.com", "secret1"))

        assertFalse(hub.isFinishing)
        assertEquals(listOf(hub.getString(R.string.locale_free_version), hub.getString(R.string.locale_bt_full_version)),
                (0 until hub.tabs.tabCount).map { hub.tabs.getTabAt(it)!!.text.toString() })
        // single() also asserts that the hub holds exactly one lite fragment.
        val lite = hub.supportFragmentManager.fragments.filterIsInstance<LiteVersionFragment>().single()
        var profile: ProfileTabsDialogFragment? = null
        // The profile dialog arrives later in the lite fragment's child manager, so the test polls
        // until the dialog has a view.
        AppScreens.waitUntil("the profile") {
            profile = lite.childFragmentManager.findFragmentByTag("ProfileDialogFragment") as ProfileTabsDialogFragment?
            profile?.view != null
        }
        assertTrue(AppScreens.texts(profile!!.view!!).containsAll(listOf("Ann", "Pilot", "hub@example.com")))
        // A logged-in user without the video course is offered it a few seconds later.
        AppScreens.waitUntil("the course offer", 20000) {
            hub.supportFragmentManager.findFragmentByTag("COURSE_DOWNLOADING_DIALOG") != null
        }
        AppScreens.awaitAlert(hub.getString(R.string.locale_load_video_offer))

        // A later launch finds the stored user: the hub stays, without the profile.
        val again = AppScreens.start<StartFlightActivity>(AppScreens.launcherIntent())
        assertFalse(again.isFinishing)
        assertEquals(2, again.tabs.tabCount)
        // An empty list of started activities proves this plain launch redirected nowhere.
        assertEquals(emptyList<Any>(), AppScreens.drainStarted())
        val againLite = again.supportFragmentManager.fragments.filterIsInstance<LiteVersionFragment>().single()
        // Only the launch that came from log-in shows the profile; a plain launch with the stored
        // user does not.
        assertEquals(null, againLite.childFragmentManager.findFragmentByTag("ProfileDialogFragment"))

        // Debug builds show the button to the debug screen.
        again.debugButton.performClick()
        AppScreens.awaitStarted(DebugActivity::class.java)
    }

    @Test
    fun afterTheHostLookupTheVersionIsCheckedAndForegroundTimeUploaded() {
        AppLaunchTracker(app).setFirstLaunched(false)
        server.addUser("old@example.com", "secret1", "Bo", "Old")
        val intent = AppScreens.logIn("old@example.com", "secret1")
        // With Int.MAX_VALUE every build is older than the minimum, so the version check must
        // report the app as outdated; it is set after log-in so that log-in itself is unaffected.
        server.setMinimumBuild(Int.MAX_VALUE)
        // Records one foreground interval 60000 ms long, whose start is later looked for in the
        // upload.
        AppLaunchTracker(app).addForegroundInterval(Date(1_600_000_000_000), Date(1_600_000_060_000))
        val interval = AppLaunchTracker(app).foregroundIntervals.last()

        AppScreens.start<StartFlightActivity>(intent)

        AppScreens.waitUntil("the outdated notice") {
            AppScreens.shownMessages().any { it.contains("out of date") }
        }
        // The upload counts as done only when a server session contains the interval's start and
        // the local interval list has also been emptied.
        AppScreens.waitUntil("the foreground time upload") {
            server.sessionUploads().any { it.toString().contains(interval.start) } &&
                    AppLaunchTracker(app).foregroundIntervals.isEmpty()
        }
    }
}
