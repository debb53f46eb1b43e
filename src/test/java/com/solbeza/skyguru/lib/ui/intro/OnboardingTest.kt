/*
 * Walks the first-launch screens through their activities. The intro pages finish into the
 * future-flight screen, which stores a day and sets a reminder alarm, then the passenger-kind
 * screen, then the hub. Each step waits for the intent the previous screen started, then starts it
 * as an activity. Results are read from UserSessionStorage, AppLaunchTracker and the shadow
 * AlarmManager. Expected times come from the day helper (local midnight) and the morning helper
 * (nine hours later), compared to the second. resetApp before each test returns the app to its
 * first-launch state.
 */
package com.solbeza.skyguru.lib.ui.intro

import android.Manifest
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.SeekBar
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import com.solbeza.skyguru.lib.ui.startflight.fragment.LiteVersionFragment
import com.solbeza.skyguru.lib.ui.user.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppLaunchTracker
import unnamed.LocalBackend
import unnamed.ProfileTabsDialogFragment
import unnamed.R
import unnamed.UserSessionStorage
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The first launch: intro pages, the future-flight date with its reminder, the passenger kind,
 * and the hub after them.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * The application all storage helpers and the alarm shadow are built from, shared across the
     * test's checks.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow lets the tests read the alarm the future-flight screen scheduled without it
     * firing.
     */
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun setUp() {
        // Clears stored state, so every test starts as a first launch.
        AppScreens.resetApp()
    }

    /**
     * Local midnight of the day the given number of days from today; 0 is today.
     */
    private fun day(daysFromToday: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, daysFromToday)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * The morning reminder of a day as the screen sets it: nine hours after the day starts, which is
     * 9:00 (10:00 or 8:00 on a day the clocks change for daylight saving).
     */
    private fun morning(day: Calendar) = day.timeInMillis + TimeUnit.HOURS.toMillis(9)

    /** The screen keeps the milliseconds of the moment it opened, so times compare to the second. */
    private fun seconds(millis: Long) = millis / 1000

    /** Opens the date picker from the date field, sets the day and confirms it; returns the picker. */
    private fun pickDate(screen: FutureFlightActivity, date: Calendar): DatePickerDialog {
        // The date field opens the picker on click rather than taking typed text.
        screen.futureFlightDateEditText.performClick()
        // The picker opened by the click is the newest dialog shown.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        // Confirming runs the screen's date callback, which sets the date and enables Continue.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs whatever the confirmation posted to the main looper before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    /** Leaves the intro the way a user does: through every page, then a swipe past the last. */
    private fun swipeThroughIntro(intro: IntroActivity) {
        // Each page is visited in turn without animation, so any per-page logic runs as a user's
        // scroll would trigger it.
        for (page in 1 until intro.pager.adapter!!.count) {
            intro.pager.setCurrentItem(page, false)
        }
        // A fake drag of -200 px pulls past the last page, which is the intro's cue to finish.
        intro.pager.beginFakeDrag()
        intro.pager.fakeDragBy(-200f)
        intro.pager.endFakeDrag()
    }

    @Test
    fun firstLaunchRunsIntroFutureFlightPassengerKindThenTheHub() {
        // The launcher intent opens the hub, which on a first launch hands over to the intro.
        AppScreens.start<StartFlightActivity>(AppScreens.launcherIntent())
        val intro = AppScreens.start<IntroActivity>(AppScreens.awaitStarted(IntroActivity::class.java))
        swipeThroughIntro(intro)
        // The intro finishes itself once swiped past the last page.
        assertTrue(intro.isFinishing)
        // Completing the intro clears the first-launch mark.
        assertFalse(AppLaunchTracker(app).firstLaunched)

        val future = AppScreens.start<FutureFlightActivity>(AppScreens.awaitStarted(FutureFlightActivity::class.java))
        // Continue stays off until a date is picked.
        assertFalse(future.continueButton.isEnabled)
        // Three days ahead, so the reminder falls on a future morning.
        pickDate(future, day(3))
        assertTrue(future.continueButton.isEnabled)
        future.continueButton.performClick()
        // awaitStarted returns the intent so it can be started as a real activity below.
        val kindIntent = AppScreens.awaitStarted(PassengerKindActivity::class.java)
        assertTrue(future.isFinishing)
        // The day is stored; the reminder rings at 9 in the morning of that day.
        assertEquals(seconds(day(3).timeInMillis), seconds(UserSessionStorage(app).futureFlightDate!!.time))
        assertEquals(seconds(morning(day(3))), seconds(alarms.peekNextScheduledAlarm()!!.triggerAtTime))

        val kind = AppScreens.start<PassengerKindActivity>(kindIntent)
        // The bar's maximum, which the profile later shows as progress 2.
        kind.sbPassengerKind.progress = kind.sbPassengerKind.max
        kind.findViewById<android.view.View>(R.id.btnContinue).performClick()
        // Continue on the kind screen returns to the hub.
        val hub = AppScreens.start<StartFlightActivity>(AppScreens.awaitStarted(StartFlightActivity::class.java))
        assertTrue(kind.isFinishing)

        // No user yet: the hub hands over to the log-in screen; after it, the profile shows the kind.
        assertTrue(hub.isFinishing)
        // With no signed-in user the hub starts the log-in screen.
        AppScreens.awaitStarted(AuthActivity::class.java)
        // The user must exist on the local backend before logging in.
        LocalBackend.server.addUser("new@example.com", "secret1", "Ann", "New")
        // logIn returns the intent the log-in screen starts on success, the hub.
        val back = AppScreens.start<StartFlightActivity>(AppScreens.logIn("new@example.com", "secret1"))
        // The logged-in hub holds exactly one lite-version fragment, which hosts the profile
        // dialog.
        val lite = back.supportFragmentManager.fragments.filterIsInstance<LiteVersionFragment>().single()
        var seekBar: SeekBar? = null
        // The profile dialog and its view appear asynchronously, so the seek bar is looked up on
        // each poll.
        AppScreens.waitUntil("the profile") {
            val profile = lite.childFragmentManager.findFragmentByTag("ProfileDialogFragment") as ProfileTabsDialogFragment?
            seekBar = profile?.view?.findViewById(R.id.sb_passenger_kind)
            seekBar != null
        }
        // The kind chosen on the kind screen is loaded into the profile's bar.
        AppScreens.waitUntil("the stored passenger kind") { seekBar!!.progress == 2 }
    }

    @Test
    fun leavingAPageAsksForItsPermissions() {
        // Denied permissions make each page ask again, so every request shows up as a started
        // intent.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intro = AppScreens.start<IntroActivity>(IntroActivity.createIntent(app))

        // Moving to pages 1 to 5 leaves pages 0 to 4; each item lists what was asked on that move.
        val asked = (1..5).map { page ->
            intro.pager.setCurrentItem(page, false)
            // The requests are started from posted work, so the looper must run before draining.
            shadowOf(Looper.getMainLooper()).idle()
            // Permission requests go out as intents whose extra holds the requested names;
            // drainStarted empties the queue so each page gets only its own.
            AppScreens.drainStarted().flatMap { it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList() }
        }

        // Pages: welcome, reminder (storage only once a future flight is set), location, sound, camera.
        assertEquals(listOf(emptyList(), emptyList(),
                listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                listOf(Manifest.permission.RECORD_AUDIO), listOf(Manifest.permission.CAMERA)), asked)
    }

    @Test
    fun skipGoesOnWithoutDateOrReminder() {
        // Starts the future-flight screen directly, without the intro.
        val future = AppScreens.start<FutureFlightActivity>(FutureFlightActivity.newIntent(app))

        // Skip leaves no date or alarm but still moves on to the kind screen.
        future.skipButton.performClick()

        AppScreens.awaitStarted(PassengerKindActivity::class.java)
        assertNull(UserSessionStorage(app).futureFlightDate)
        // No alarm is scheduled when no date was picked.
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun todayIsTheEarliestDayAndItsReminderFollowsTheHourRule() {
        val future = AppScreens.start<FutureFlightActivity>(FutureFlightActivity.newIntent(app))

        // The screen reads the hour when the day is picked.
        val hourBefore = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The hour rule is read at pick time, so the clock is sampled on both sides of the pick.
        val picker = pickDate(future, day(0))
        // The two samples differ only if the pick ran across an hour boundary; both are then
        // accepted.
        val hourAfter = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        future.continueButton.performClick()

        // No day before today can be picked.
        assertEquals(seconds(day(0).timeInMillis), seconds(picker.datePicker.minDate))
        // Continue still moves on with today's date.
        AppScreens.awaitStarted(PassengerKindActivity::class.java)
        // Today is stored as its midnight.
        assertEquals(seconds(day(0).timeInMillis), seconds(UserSessionStorage(app).futureFlightDate!!.time))
        // Today before 9 rings at 9; later in the day the reminder is due at once (midnight today).
        // The hours read just before and after the pick differ only when it ran across 9:00.
        val expected = setOf(hourBefore, hourAfter).map { if (it < 9) morning(day(0)) else day(0).timeInMillis }
        // E.g. samples 8 and 9 accept either today 9:00 or today's midnight; samples 14 and 14
        // accept only midnight.
        val actual = alarms.peekNextScheduledAlarm()!!.triggerAtTime
        assertTrue("alarm at $actual, expected one of $expected", seconds(actual) in expected.map { seconds(it) })
    }

    @Test
    fun introWithAStoredFutureFlightGoesStraightOn() {
        // A stored future flight five days ahead makes the intro's job already done.
        UserSessionStorage(app).setFutureFlightDate(day(5).time)

        val intro = AppScreens.start<IntroActivity>(IntroActivity.createIntent(app))

        // The intro finishes at once instead of showing its pages.
        assertTrue(intro.isFinishing)
        // It goes straight to the future-flight screen.
        AppScreens.awaitStarted(FutureFlightActivity::class.java)
        // The first-launch mark is cleared even though no page was shown.
        assertFalse(AppLaunchTracker(app).firstLaunched)
    }
}
