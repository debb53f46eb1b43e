/*
 * Lets the user change the time of day of a departure date sent in by a fragment, then returns the
 * changed timestamp as the activity result. launch stores the date as epoch millis in an extra and
 * starts this screen for a result with request code 1002. onCreate loads those millis into
 * calendar, and the time picker listener rewrites the hours and minutes and enables Next. Clicking
 * Next sends calendar's millis back under the same extra key with RESULT_OK. ButterKnife.bind must
 * run after setContentView so the bound views exist before any listener touches them.
 */
package com.solbeza.skyguru.lib.ui.startflight

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import java.util.Calendar
import java.util.Date
import unnamed.BaseActivity
import unnamed.R
import unnamed.bindTimePickerOnClick
import unnamed.formatTime
import unnamed.setEnabledState
import unnamed.setTimeOfDay

class ClarifyDepartureTimeActivity : BaseActivity() {
    override fun rootViewId(): Int? = R.id.rlClarifyDepTime

    companion object {
        private const val EXTRA_DATE = "ClarifyDepartureTimeActivity.EXTRA_DATE"

        fun launch(fragment: Fragment, date: Date) {
            val intent = Intent(fragment.activity, ClarifyDepartureTimeActivity::class.java)
            intent.putExtra(EXTRA_DATE, date.time)
            // The calling fragment must handle request code 1002 in onActivityResult and read the
            // new millis from EXTRA_DATE.
            fragment.startActivityForResult(intent, 1002)
        }
    }

    @BindView(R.id.etDepartureDate)
    lateinit var etDepartureDate: EditText

    @BindView(R.id.btnNext)
    lateinit var btnNext: Button

    private lateinit var selectedDate: Date

    // Departure date; the time picker only changes its time of day
    private var calendar: Calendar = Calendar.getInstance()

    private val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hours, minutes ->
        calendar.setTimeOfDay(hours, minutes, 0)
        selectedDate = calendar.time
        etDepartureDate.setText(calendar.formatTime())
        // The guard means setEnabledState is called only on the first time pick.
        if (!btnNext.isEnabled) {
            btnNext.setEnabledState(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clarify_dep_time)
        ButterKnife.bind(this)

        if (intent == null) {
            throw RuntimeException("ClarifyDepartureTimeActivity should have extras")
        }

        // If the extra is absent, getLongExtra returns 0, so the calendar starts at epoch zero.
        calendar.timeInMillis = intent.getLongExtra(EXTRA_DATE, 0)

        etDepartureDate.bindTimePickerOnClick(this, calendar, onTimeSetListener)
        btnNext.setOnClickListener {
            val intent = Intent()
            intent.putExtra(EXTRA_DATE, calendar.timeInMillis)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
