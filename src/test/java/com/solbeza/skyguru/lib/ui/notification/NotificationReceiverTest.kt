/*
 * Tests the future-flight reminder through Robolectric's alarm and notification shadows. One test
 * goes through the future-flight date screen and fires the alarm it schedules. It checks for a
 * single posted notification and that the stored date was cleared. The other tests store a date
 * directly, send the boot broadcast and check which alarms are armed. setUp resets the app before
 * each test.
 */
package com.solbeza.skyguru.lib.ui.notification

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.intro.FutureFlightActivity
import com.solbeza.skyguru.lib.ui.intro.PassengerKindActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.R
import unnamed.UserSessionStorage
import java.util.Calendar
import java.util.Date

/**
 * The future-flight reminder: the alarm the date screen sets reaches the receiver and posts the
 * notification; after a reboot the stored date is armed again.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadows of the application's alarm and notification managers, which record what the app
     * schedules and posts.
     */
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        AppScreens.resetApp()
    }

    @Test
    fun firedAlarmPostsTheUpcomingFlightReminder() {
        val future = AppScreens.start<FutureFlightActivity>(FutureFlightActivity.newIntent(app))
        // Four days ahead of now. Calendar.add rolls over the end of a month, so from the 29th of
        // a 30-day month it lands on the 3rd.
        val flightDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 4) }
        future.futureFlightDateEditText.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(flightDay.get(Calendar.YEAR), flightDay.get(Calendar.MONTH), flightDay.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the picked date reach the screen before continuing.
        shadowOf(Looper.getMainLooper()).idle()
        future.continueButton.performClick()
        // The alarm is peeked only after continuing has started the next screen.
        AppScreens.awaitStarted(PassengerKindActivity::class.java)

        // fireAlarm sends the alarm's pending intent; idling the main looper lets the receiver
        // run.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.locale_notify_upcoming_flight_title),
                shadowOf(posted).contentTitle.toString())
        // Once shown, the reminder is done with: a reboot arms nothing.
        assertNull(UserSessionStorage(app).futureFlightDate)
    }

    /** The device restarts; the app's boot receiver runs. */
    private fun boot() {
        // setPackage limits the broadcast to this app's receivers; the idle lets them run.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stores a flight two days ahead, then restarts the device; returns the flight's date. */
    private fun bootWithStoredFlightInTwoDays(): Date {
        // Two days from now, down to the millisecond, so the alarm time can be compared exactly.
        val flight = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }.time
        UserSessionStorage(app).setFutureFlightDate(flight)
        boot()
        return flight
    }

    @Test
    fun bootArmsTheStoredReminderAgain() {
        val flight = bootWithStoredFlightInTwoDays()

        // The alarm is set for exactly the stored instant.
        assertEquals(flight.time, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun departureTimeReminderLeavesTheFutureFlightReminderArmed() {
        val flight = bootWithStoredFlightInTwoDays()

        // As the departure-time stage arms its own reminder.
        NotificationReceiver.scheduleNotification(app, Date(flight.time - 3600_000), "settingTimeNotification")

        // 3,600,000 ms is one hour. Sorting makes the check independent of the order in which the
        // alarms were set, and both alarms must be present.
        assertEquals(listOf(flight.time - 3600_000, flight.time), alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())
    }

    @Test
    fun bootWithoutStoredDateArmsNothing() {
        boot()

        // With no stored date, nothing is scheduled.
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
