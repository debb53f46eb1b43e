/*
 * Collects a departure airport, an arrival airport and a departure date and time, then runs a
 * charter flight search for the flight number passed in the launch intent. Airports come back from
 * ChooseAirportActivity through onActivityResult, keyed by two request codes. Date and time come
 * from picker listeners that write into one shared calendar and departureTime. submitSearch
 * validates these fields, shows a progress dialog and subscribes to
 * FlightRepository2.loadCharterFlight. On completion it opens ProMainActivity and finishes; on
 * error, showSearchError maps the exception to a toast, a support dialog or a confirm-and-retry
 * prompt.
 */
package com.solbeza.skyguru.lib.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.solbeza.skyguru.lib.api.ApiCodeException
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import retrofit2.HttpException
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.FlightRepository2
import org.slf4j.Logger
import rx.android.schedulers.AndroidSchedulers
import unnamed.R
import unnamed.StartFlightProgressDialog
import android.text.TextUtils
import unnamed.alert
import unnamed.bindDateTimePickerOnClick
import rx.Subscription
import unnamed.getComponent
import unnamed.getLangCode
import unnamed.locale
import unnamed.setHourMinute
import unnamed.showLongToast
import unnamed.SupportEmailDialogs

class CharterActivity : BaseActivity(),
        StartFlightProgressDialog.OnStartFlightProgressDialogListener {

  /**
   * Both picker listeners write into this one calendar, the date listener setting the day and the
   * time listener setting hour and minute, so the two choices combine into a single departure
   * time.
   */
  private val calendar = Calendar.getInstance()
  @BindView(R.id.etDepartureDate) internal lateinit var etDepartureDate: EditText
  @BindView(R.id.etDeparture) internal lateinit var etDeparture: EditText
  @BindView(R.id.etArrival) internal lateinit var etArrival: EditText
  private var departureAirport: ChooseAirportFragment.Airport? = null
  private var arrivalAirport: ChooseAirportFragment.Airport? = null
  private var departureTime: Date? = null
  private var searchSubscription: Subscription? = null
  private var otherSubscription: Subscription? = null

  override fun rootViewId(): Int? = R.id.llCharterContent

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_charter)
    ButterKnife.bind(this)
    // The keys must match those written in onSaveInstanceState; the calendar is reset so the
    // pickers reopen on the restored time.
    if (savedInstanceState != null) {
      departureAirport = savedInstanceState
          .getSerializable("airport_departure") as ChooseAirportFragment.Airport?
      arrivalAirport = savedInstanceState
          .getSerializable("airport_arrival") as ChooseAirportFragment.Airport?
      departureTime = savedInstanceState.getSerializable("departure_time") as Date?
      departureTime?.let { calendar.time = it }
    }
    // Must run after ButterKnife.bind, since etDepartureDate is only assigned there.
    etDepartureDate.bindDateTimePickerOnClick(this, calendar, dateSetListener, timeSetListener)

    // Pre-fills only on a fresh start, so values restored after recreation are not overwritten by
    // the current time or the debug airports.
    if ((getComponent().isDebug() || getComponent().isTestBuild()) && savedInstanceState == null) {
      val now = Date()
      departureTime = now
      calendar.time = now
      etDepartureDate!!.setText(dateFormat.format(now))

      if (!TextUtils.isEmpty(getComponent().getDebugDepartureAirport())) {
        departureAirport = ChooseAirportFragment.Airport(getComponent().getDebugDepartureAirport(), "DEBUG_1", "DEBUG 1", "City 1")
        etDeparture!!.setText("DEBUG 1")
      }

      if (!TextUtils.isEmpty(getComponent().getDebugArrivalAirport())) {
        arrivalAirport = ChooseAirportFragment.Airport(getComponent().getDebugArrivalAirport(), "DEBUG_2", "DEBUG 2", "City 2")
        etArrival!!.setText("DEBUG 2")
      }
    }
  }

  @OnClick fun clickButtonContinue() {
    submitSearch()
  }

  @OnClick fun clickEditTextDeparture() {
    launchAirportPicker(departureAirport, REQUEST_CODE_DEPARTURE_AIRPORT)
  }

  @OnClick fun clickEditTextArrival() {
    launchAirportPicker(arrivalAirport, REQUEST_CODE_ARRIVAL_AIRPORT)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any other result code leaves the current selection untouched.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        // handleResult passes null when the extra is missing; the field then becomes null, and
        // submitSearch flags it again.
        REQUEST_CODE_DEPARTURE_AIRPORT -> ChooseAirportActivity.handleResult(data, {
          departureAirport = it
          // Clears the validation error that submitSearch may have set.
          etDeparture.error = null
          etDeparture.setText(departureAirport?.code)
        })
        REQUEST_CODE_ARRIVAL_AIRPORT -> ChooseAirportActivity.handleResult(data, {
          arrivalAirport = it
          etArrival.error = null
          etArrival.setText(arrivalAirport?.code)
        })
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putSerializable("airport_arrival", arrivalAirport)
    outState.putSerializable("airport_departure", departureAirport)
    outState.putSerializable("departure_time", departureTime)
  }

  /**
   * Passing the current airport lets the picker start from the existing choice.
   */
  private fun launchAirportPicker(airport: ChooseAirportFragment.Airport?, requestCode: Int) {
    val intent = ChooseAirportActivity.createIntent(this, airport)
    startActivityForResult(intent, requestCode)
  }

  /**
   * Both flags default to false; only the confirm prompts in showSearchError set one of them,
   * never both.
   */
  private fun submitSearch(fromTurbo: Boolean = false, fromBoeing777: Boolean = false) {
    val selectedDepartureAirport = departureAirport?.id
    val selectedArrivalAirport = arrivalAirport?.id

    val selectedDepartureTime = departureTime

    // Checked in order departure, arrival, time, so only the first missing field gets the error
    // and focus; airports count as missing when their id is null.
    if (selectedDepartureAirport == null) {
      etDeparture.error = getString(R.string.locale_error)
      etDeparture.requestFocus()
    } else if (selectedArrivalAirport == null) {
      etArrival.error = getString(R.string.locale_error)
      etArrival.requestFocus()
    } else if (selectedDepartureTime == null) {
      etDepartureDate.error = getString(R.string.locale_error)
      etDepartureDate.requestFocus()
    } else {

      // Stays visible until showSearchError dismisses it on error, or until the activity finishes
      // on completion.
      StartFlightProgressDialog.show(supportFragmentManager)
      // Kept so that onStartFlightDialogCancelled and onDestroy can unsubscribe; observeOn moves
      // callbacks to the main thread because they touch views and dialogs.
      searchSubscription = FlightRepository2.loadCharterFlight(
          this,
          realmWrapper,
          selectedDepartureAirport,
          selectedArrivalAirport,
          flightNumber,
          selectedDepartureTime,
          getLangCode(),
          fromTurbo,
          fromBoeing777
        )
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              { result -> logger.debug("callSimilarRouteFlight onNext") },
              { error ->
                logger.error("callSimilarRouteFlight onError")
                showSearchError(error)
              },
              {
                // Navigation happens only on completion, and any emitted result is ignored.
                logger.info("callSimilarRouteFlight onCompleted")
                openProMainScreen()
              })
    }
  }

  /**
   * Read from the launch intent on each access; createIntent stores it under this key.
   */
  private val flightNumber: String
    get() = intent.extras.getString("flight_number")

  private fun showSearchError(error: Throwable) {
    // Runs for every error type before any message is shown.
    StartFlightProgressDialog.dismissFlightProgress(supportFragmentManager)

    when {
      // Unknown host and refused connection both show the same network toast.
      error is UnknownHostException -> {
        showLongToast(getString(R.string.locale_network_error_description))
      }

      error is ConnectException -> {
        showLongToast(getString(R.string.locale_network_error_description))
      }

      error is HttpException -> {
        when {
          // HTTP 402 shows the support dialog with the no-flights text; other HTTP codes show it
          // with the default empty message.
          error.code() == HttpURLConnection.HTTP_PAYMENT_REQUIRED ->
            showErrorDialog(error, getString(R.string.locale_no_flights))

          else -> showErrorDialog(error)
        }
      }
      error is ApiCodeException -> {
        when (error.code) {
          // Code 20003 asks the user to confirm the turboprop message; Yes reruns the search with
          // fromTurbo true, and 20004 likewise reruns with fromBoeing777 true.
          20003 -> {
            showConfirmDialog(R.string.locale_turboprop_airplane) {
              submitSearch(true)
            }
          }
          20004 -> {
            showConfirmDialog(R.string.locale_boeing_777) {
              submitSearch(false, true)
            }
          }
          else -> showErrorDialog(error)
        }
      }
      else -> {
        showErrorDialog(error)
      }
    }
  }

  /**
   * message defaults to empty when the caller has no specific text.
   */
  private fun showErrorDialog(
      error: Throwable,
      message: String = ""
  ) {
    SupportEmailDialogs.showSupportDialog(
        this, e = error,
        dialogMessage = message,
        flightNumber = flightNumber,
        isCharter = true
    )
  }

  private fun showConfirmDialog(
      messageId: Int,
      onConfirm: (DialogInterface) -> Unit
  ) {
    val message = getString(messageId)

    alert(message) {
      negativeButton(R.string.locale_no) {
        submitSearch()
      }
      positiveButton(R.string.locale_yes) {
        onConfirm(it)
      }
    }.show()
  }

  private fun openProMainScreen() {
    startActivity(
        Intent(
            this@CharterActivity,
            ProMainActivity::class.java
        )
    )
    finish()
  }

  /**
   * calendar.set changes only year, month and day, so an hour picked earlier is kept; monthOfYear
   * is zero-based, as Calendar expects.
   */
  private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
    calendar.set(year, monthOfYear, dayOfMonth)
    val date = calendar.time
    departureTime = date
    etDepartureDate.setText(dateFormat.format(date))
  }

  /**
   * Changes hour and minute through setHourMinute while keeping the date already in the calendar.
   */
  private val timeSetListener = TimePickerDialog.OnTimeSetListener { timePicker, hour, min ->
    calendar.setHourMinute(hour, min)
    val date = calendar.time
    departureTime = date
    etDepartureDate.setText(dateFormat.format(date))
  }

  /**
   * Lazy because getString needs the activity's resources, which are not ready while fields are
   * first initialised.
   */
  private val dateFormat: DateFormat by lazy {
    SimpleDateFormat(getString(R.string.locale_android_date_time_format), locale)
  }

  /**
   * Stops an in-flight search so its completion cannot open ProMainActivity after the user
   * cancels.
   */
  override fun onStartFlightDialogCancelled() {
    searchSubscription?.unsubscribe()
    otherSubscription?.unsubscribe()
  }

  /**
   * Unsubscribing keeps callbacks from touching views of a destroyed activity.
   */
  override fun onDestroy() {
    searchSubscription?.unsubscribe()
    super.onDestroy()
  }

  private val logger: Logger = AppLogger.loggerFor(javaClass)

  companion object {
    // Request codes 101 and 102, which onActivityResult uses to tell departure and arrival results
    // apart.
    private const val REQUEST_CODE_DEPARTURE_AIRPORT = 101
    private const val REQUEST_CODE_ARRIVAL_AIRPORT = REQUEST_CODE_DEPARTURE_AIRPORT + 1

    // The flightNumber getter reads this extra, so the activity should be started through this
    // method.
    fun createIntent(context: Context, flightNumber: String) =
        Intent(context, CharterActivity::class.java).apply {
          putExtra("flight_number", flightNumber)
        }
  }
}
