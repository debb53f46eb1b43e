/*
 * Lets the user pick a future flight day, saves it, schedules a reminder for it and moves on to
 * PassengerKindActivity, or skips straight there. Tapping the date field opens a DatePickerDialog
 * seeded from the shared calendar. The dialog's listener writes the chosen day into that calendar,
 * shows it in the field and passes it to clampToMorning, which sets selectedDate and enables the
 * continue button. Continue saves the calendar's date through UserSessionStorage, and once that
 * emits it schedules the notification for selectedDate and navigates.
 */
package com.solbeza.skyguru.lib.ui.intro

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.solbeza.skyguru.lib.ui.notification.NotificationReceiver
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.BaseActivity
import rx.android.schedulers.AndroidSchedulers
import unnamed.R
import unnamed.UserSessionStorage
import unnamed.addTime
import unnamed.locale
import unnamed.minus
import unnamed.resetTime
import kotlin.math.roundToInt
import unnamed.setEnabledState as setButtonEnabled
import unnamed.toUnixSeconds

class FutureFlightActivity : BaseActivity() {

    @BindView(R.id.continueButton)
    lateinit var continueButton: Button

    @BindView(R.id.skipButton)
    lateinit var skipButton: Button

    @BindView(R.id.futureFlightDateEditText)
    lateinit var futureFlightDateEditText: EditText

    /**
     * Shared by the dialog setup, the date listener, minDateMillis and scheduleNotification, so
     * reopening the dialog starts on the last chosen day.
     */
    private val calendar: Calendar by lazy {
        val calendar = Calendar.getInstance()
        calendar.resetTime()
        calendar
    }

    /**
     * Set only through setSelectedDate and null until a day is picked; while it is null,
     * continuing neither schedules a notification nor navigates.
     */
    private var selectedDate: Date? = null

    private val dateFormat: DateFormat by lazy {
        SimpleDateFormat(getString(R.string.locale_android_date_format), locale)
    }

    override fun rootViewId(): Int? = R.id.futureLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_future_flight)
        ButterKnife.bind(this)
        setupDatePicker()
    }

    private fun setupDatePicker() {
        futureFlightDateEditText.setOnClickListener {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this, dateSetListener, year, month, day)
            // The earliest selectable day is the calendar's value as it stood when the activity
            // was constructed.
            datePickerDialog.datePicker.minDate = minDateMillis
            datePickerDialog.show()

            futureFlightDateEditText.clearFocus()
            futureFlightDateEditText.error = null
        }
    }

    @OnClick
    fun onSkipButtonClick() {
        openPassengerKind()
    }

    @OnClick
    fun onContinueButtonClick() {
        scheduleNotification()
    }

    /**
     * Evaluated at construction, which forces the lazy calendar before any day has been picked.
     */
    private val minDateMillis = calendar.timeInMillis

    /**
     * The three-argument calendar.set changes only the year, month and day, and leaves the other
     * fields as they were.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        calendar.set(year, monthOfYear, dayOfMonth)
        futureFlightDateEditText.setText(dateFormat.format(calendar.time))
        clampToMorning(calendar.time)
    }

    private fun setSelectedDate(date: Date?) {
        selectedDate = date
        // The button is only ever enabled here, never disabled.
        if (date != null) continueButton.setButtonEnabled(true)
    }

    // Moves the date to 9 AM, unless the flight is at most a day away and 9 AM has already passed today
    private fun clampToMorning(date: Date) {
        val scalendar = Calendar.getInstance()
        val hour = scalendar.get(Calendar.HOUR_OF_DAY)
        scalendar.resetTime()
        val currentTime = scalendar.time
        val past = date.minus(currentTime)
        // Converts the difference to whole days by dividing by 86400 and rounding. For example, a
        // day picked two days ahead gives 172800 seconds, which is 2.0, so days is 2.
        val days = (past.toUnixSeconds().toFloat() / 86400.0f).roundToInt()
        // With days at 2 the date gets 9 hours added. For today or tomorrow, the shift happens
        // only before 9 AM, so at 10 AM the picked date is kept unchanged.
        if (days > 1 || hour < 9) {
            setSelectedDate(date.addTime(9L, TimeUnit.HOURS))
        }
        else setSelectedDate(date)
    }


    private fun scheduleNotification() {
        // Saves the calendar's date, which lacks the 9-hour shift that selectedDate may carry.
        val date = calendar.time
        UserSessionStorage.setFutureFlightDate(this, date)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Runs on the main thread after the save emits.
                    selectedDate?.let {
                        NotificationReceiver.scheduleNotification(this, it, "futureFlightTimeNotification")
                        openPassengerKind()
                    }
                }
                .subscribe()
    }

    private fun openPassengerKind() {
        startActivity(Intent(this, PassengerKindActivity::class.java))
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, FutureFlightActivity::class.java)
        }
    }
}
