/*
 * A pre-flight form where the user picks departure and arrival airports through
 * ChooseAirportActivity, and a departure date and time through pickers tied to a bottom sheet.
 * Continue validates the three values and loads demo flight info through FlightRepository2. On
 * success it opens LiteMainActivity and finishes the host activity. The bottom sheet holds a demo
 * video WebView that resumes when the sheet expands and pauses when it collapses. The form values
 * live in three fields that are saved to the instance bundle and restored in onCreate, and each
 * running request is held in a Subscription so it can be cancelled.
 */
package com.solbeza.skyguru.lib.ui.startflight.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.solbeza.skyguru.lib.ui.ChooseAirportActivity
import com.solbeza.skyguru.lib.ui.ChooseAirportFragment
import com.solbeza.skyguru.lib.ui.main.lite.LiteMainActivity
import unnamed.IChildCreated
import com.solbeza.skyguru.lib.ui.user.auth.AuthActivity

import java.net.ConnectException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import unnamed.FlightRepository2
import unnamed.requestAndRun
import unnamed.ProfileTabsDialogFragment
import unnamed.ProgressDialogFragment
import unnamed.R
import unnamed.StartFlightProgressDialog
import unnamed.SupportEmailDialogs
import unnamed.applyBlackOverlay
import unnamed.bindDateTimePickerWithSheet
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import unnamed.getComponent
import unnamed.getLangCode
import unnamed.locale
import unnamed.hideBottomSheet
import unnamed.loggerFor
import unnamed.pauseWebView
import unnamed.resumeWebView
import unnamed.clearContent
import unnamed.loadYoutubeVideo
import unnamed.runIfNetworkAvailable
import unnamed.setDimOverlay
import unnamed.DialogUtils.setGenericError
import unnamed.setHourMinute
import unnamed.setTransparentOverlay
import unnamed.showLongToast

class LiteVersionFragment : unnamed.BaseViewFragment(), unnamed.ProfileButtonListener, unnamed.BackPressHandler, StartFlightProgressDialog.OnStartFlightProgressDialogListener, unnamed.ProgressDialogFragment.ProgressCancelListener {
  companion object {
    val newInstance: LiteVersionFragment
      get() = LiteVersionFragment()

    /**
     * Bundle keys for the three form values, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private const val KEY_ARRIVAL_AIRPORT: String = "airport_arrival"
    private const val KEY_DEPARTURE_AIRPORT: String = "airport_departure"
    private const val KEY_DEPARTURE_TIME: String = "departure_time"
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each
     * chosen airport goes to the right field.
     */
    private const val REQUEST_CODE_CHOOSE_AIRPORT_ARRIVAL = 102
    private const val REQUEST_CODE_CHOOSE_AIRPORT_DEPARTURE = 101
  }

  @BindView(R.id.bottomSheet)
  lateinit var bottomSheet: LinearLayout
  @BindView(R.id.etArrival)
  lateinit var etArrival: EditText

  @BindView(R.id.etDeparture)
  lateinit var etDeparture: EditText


  @BindView(R.id.etDepartureDate)
  lateinit var etDepartureDate: EditText

  @BindView(R.id.flLiteContent)
  lateinit var flLiteContent: FrameLayout

  @BindView(R.id.rlLiteVerInfo)
  lateinit var rlLiteVerInfo: RelativeLayout

  @BindView(R.id.webViewDemo)
  lateinit var webViewDemo: WebView

  private val logger = loggerFor(this.javaClass)
  /**
   * Both picker listeners write into this one calendar, so a picked day keeps the earlier hour and
   * minute and a picked 14:30 keeps the earlier day; departureTime is always a snapshot of it.
   */
  private val calendar = Calendar.getInstance()
  private lateinit var airportSearchHelper: unnamed.UserSessionStorage
  private var arrivalAirport: ChooseAirportFragment.Airport? = null
  private var departureAirport: ChooseAirportFragment.Airport? = null
  private var departureTime: Date? = null
  /**
   * Each request keeps its Subscription so a repeated click, a dialog cancel or onDestroy can stop
   * it before its callbacks reach the fragment.
   */
  private var authSubscription: Subscription? = null
  private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
  private var continueSubscription: Subscription? = null
  private var startSubscription: Subscription? = null

  /**
   * Lazy because getString and context need an attached fragment; the first format call happens
   * only after the view exists.
   */
  private val dateFormat: DateFormat by lazy {
    val dateFormatStringResId = R.string.locale_android_date_time_format
    SimpleDateFormat(getString(dateFormatStringResId), context.locale)
  }

  /**
   * The month arrives zero-based, which matches what Calendar.set expects, so it is passed through
   * unchanged.
   */
  private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
    calendar.set(year, month, day)
    departureTime = calendar.time
    etDepartureDate.setText(dateFormat.format(departureTime))
  }

  private val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
    calendar.setHourMinute(hour, minute)
    departureTime = calendar.time
    etDepartureDate.setText(dateFormat.format(departureTime))
  }

  /**
   * The casts target nullable types, so a missing key leaves the field null; the calendar is reset
   * to the restored time so the pickers reopen at it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      departureAirport = savedInstanceState.getSerializable(KEY_DEPARTURE_AIRPORT) as ChooseAirportFragment.Airport?
      arrivalAirport = savedInstanceState.getSerializable(KEY_ARRIVAL_AIRPORT) as ChooseAirportFragment.Airport?
      departureTime = savedInstanceState.getSerializable(KEY_DEPARTURE_TIME) as Date?
      departureTime?.let { calendar.time = it }
    }
  }

  /**
   * Cancels every outstanding request so no callback runs after the fragment is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    startSubscription?.unsubscribe()
    authSubscription?.unsubscribe()
    continueSubscription?.unsubscribe()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_lite_version, container, false)
    ButterKnife.bind(this, view)
    return view
  }

  override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Created here rather than as a field initializer because it needs the activity, which is only
    // available once the fragment is attached.
    airportSearchHelper = unnamed.UserSessionStorage(activity)
    flLiteContent.applyBlackOverlay()
    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
    bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onSlide(bottomSheet: View, slideOffset: Float) {

      }

      // The overlay goes transparent on every state change and is dimmed again only when the sheet
      // is expanded; the dragging, settling and hidden states leave the video in its current
      // state.
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        flLiteContent.setTransparentOverlay()
        when (newState) {
          BottomSheetBehavior.STATE_EXPANDED -> {
            webViewDemo.resumeWebView()
            flLiteContent.setDimOverlay()
          }
          BottomSheetBehavior.STATE_COLLAPSED -> webViewDemo.pauseWebView()
        }
      }
    })
    // Receives the shared calendar and both listeners, so whatever the pickers set ends up in
    // departureTime and the text field.
    etDepartureDate.bindDateTimePickerWithSheet(activity, calendar, dateSetListener, timeSetListener, bottomSheetBehavior)
    rlLiteVerInfo.setOnClickListener { bottomSheetBehavior.hideBottomSheet() }

    // Prefill the form with test values on first creation
    if ((getComponent().isDemo() || getComponent().isDebug()) && savedInstanceState == null) {
      departureTime = Date()
      calendar.time = departureTime
      etDepartureDate.setText(dateFormat.format(departureTime))
      // Each debug airport is prefilled only when its configured value is non-blank, so a build
      // can preset one endpoint and leave the other empty.
      if (!getComponent().getDebugDepartureAirport().isBlank()) {
        departureAirport = ChooseAirportFragment.Airport(getComponent().getDebugDepartureAirport(), "DEBUG_1", "DEBUG 1", "City 1")
        etDeparture.setText("DEBUG 1")
      }
      if (!getComponent().getDebugArrivalAirport().isBlank()) {
        arrivalAirport = ChooseAirportFragment.Airport(getComponent().getDebugArrivalAirport(), "DEBUG_2", "DEBUG 2", "City 2")
        etArrival.setText("DEBUG 2")
      }
    }
    // Tells the host activity that this child view is ready, but only when the activity implements
    // IChildCreated.
    if (activity is IChildCreated) {
      (activity as IChildCreated).onChildCreated()
    }
  }

  @OnClick
  fun clickBottomSheet() {
    // Toggles the sheet. Collapsing clears the video content, and expanding first checks the
    // network, because the video is loaded from the web.
    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
      stopDemoVideo()
    } else {
      runIfNetworkAvailable {
        // The video is loaded before the expand, so the STATE_EXPANDED callback resumes a WebView
        // that already has content.
        showDemoVideo()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
  }

  @OnClick
  fun clickLiteContent() {
    bottomSheetBehavior.hideBottomSheet()
  }

  @OnClick
  fun clickButtonProfile() {
    // Drops any earlier session sync so that only one set of callbacks stays live.
    authSubscription?.unsubscribe()
    activity?.let { activity ->
      ProgressDialogFragment.LAUNCHER.show(this)
      // Each callback first dismisses the progress dialog started above. The callbacks then show
      // the profile tabs, open AuthActivity, or show the error message as a toast.
      authSubscription = FlightRepository2.syncSession(
          activity,
          { showLoadingDialog() },
          { openAuth() },
          { errorMessage -> showToast(errorMessage) }
      )
    }
  }

  private fun openAuth() {
    ProgressDialogFragment.LAUNCHER.dismiss(this)
    startActivity(AuthActivity.createIntent(activity))
  }

  private fun showToast(message: String) {
    ProgressDialogFragment.LAUNCHER.dismiss(this)
    context.showLongToast(message)
  }

  private fun showLoadingDialog() {
    ProgressDialogFragment.LAUNCHER.dismiss(this)
    ProfileTabsDialogFragment.show(childFragmentManager)
  }

  override fun onProfileClick() = clickButtonProfile()

  @OnClick
  fun clickEditTextArrival() =
      runIfNetworkAvailable { launchAirportChooser(arrivalAirport, REQUEST_CODE_CHOOSE_AIRPORT_ARRIVAL) }

  @OnClick
  fun clickEditTextDeparture() =
      runIfNetworkAvailable { launchAirportChooser(departureAirport, REQUEST_CODE_CHOOSE_AIRPORT_DEPARTURE) }

  @OnClick
  fun clickButtonContinue() {
    // The returned subscription is kept so that onDestroy can cancel a continue request that is
    // still pending.
    continueSubscription = requestAndRun(activity) {
      runIfNetworkAvailable { validateAndSearch() }
    }
  }

  override fun onPause() {
    super.onPause()
    // Collapsing here fires the sheet callback, which pauses the WebView so the video stops while
    // the fragment is not visible.
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putSerializable(KEY_ARRIVAL_AIRPORT, arrivalAirport)
    outState.putSerializable(KEY_DEPARTURE_AIRPORT, departureAirport)
    outState.putSerializable(KEY_DEPARTURE_TIME, departureTime)
  }

  /**
   * Results other than RESULT_OK are ignored. A chosen airport also clears any error that
   * validateAndSearch put on the field, and a null airport blanks the text.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      REQUEST_CODE_CHOOSE_AIRPORT_DEPARTURE -> if (resultCode == Activity.RESULT_OK) ChooseAirportActivity.handleResult(data,
          { airport ->
            this@LiteVersionFragment.departureAirport = airport
            etDeparture.error = null
            etDeparture.setText(airport?.code)
          }
      )

      REQUEST_CODE_CHOOSE_AIRPORT_ARRIVAL -> if (resultCode == Activity.RESULT_OK) ChooseAirportActivity.handleResult(data,
          { airport ->
            this@LiteVersionFragment.arrivalAirport = airport
            etArrival.error = null
            etArrival.setText(airport?.code)
          }
      )
    }
  }

  /**
   * Cancelling the progress dialog cancels the session sync, so none of its three callbacks runs.
   */
  override fun onAuthProgressCancel() {
    authSubscription?.unsubscribe()
  }

  /**
   * Back goes first to the WebView's page history, then collapses an expanded sheet, and otherwise
   * returns false so the caller handles it.
   */
  override fun onBackPressed(): Boolean =
      if (webViewDemo.canGoBack()) {
        webViewDemo.goBack()
        true
      } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        true
      } else {
        false
      }

  private fun showDemoVideo() {
    webViewDemo.loadYoutubeVideo(getString(R.string.demo_video_code))
  }

  private fun stopDemoVideo() {
    webViewDemo.clearContent()
  }

  private fun launchAirportChooser(airport: ChooseAirportFragment.Airport?, requestCode: Int) {
    val intent = ChooseAirportActivity.createIntent(context, airport)
    startActivityForResult(intent, requestCode)
  }

  /**
   * The checks run in order, and only the first missing value is flagged per click. For example,
   * with both airports empty only etDeparture gets the error. The local copy of departureTime lets
   * it smart-cast to non-null.
   */
  private fun validateAndSearch() {
    val departure = departureAirport?.id
    val arrival = arrivalAirport?.id
    val departureTime = departureTime
    if (departure == null) {
      setGenericError(etDeparture)
    } else if (arrival == null) {
      setGenericError(etArrival)
    } else if (departureTime == null) {
      setGenericError(etDepartureDate)
    } else {
      startLiteSearch(departure, arrival, departureTime)
    }
  }

  private fun startLiteSearch(departure: String, arrival: String, departureTime: Date) {
    StartFlightProgressDialog.show(childFragmentManager)
    // Cancels any earlier load so that only the latest request can open the main screen or show an
    // error.
    startSubscription?.unsubscribe()
    startSubscription = FlightRepository2.loadDemoFlightInfo(realmWrapper, departure, arrival, departureTime, context.getLangCode())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          logger.debug("startLiteObservable onNext")
          openMainActivity()
        }, {
          logger.error("startLiteObservable onError", it)
          showError(it)
        }, { logger.info("startLiteObservable onCompleted") })
  }

  private fun openMainActivity() {
    StartFlightProgressDialog.dismissFlightProgress(childFragmentManager)
    startActivity(Intent(context, LiteMainActivity::class.java))
    // Finishing the host activity means that Back from LiteMainActivity does not return to this
    // form.
    activity.finish()
  }

  /**
   * Unknown-host and connection failures get a short network toast. Every other error opens the
   * support dialog, which carries the chosen airport codes when they are set.
   */
  private fun showError(t: Throwable) {
    StartFlightProgressDialog.dismissFlightProgress(childFragmentManager)
    if (t is UnknownHostException) {
      activity?.run { showLongToast(getString(R.string.locale_network_error_description)) }
    } else if (t is ConnectException) {
      activity?.run { showLongToast(getString(R.string.locale_network_error_description)) }
    } else {
      activity?.let { context ->
        SupportEmailDialogs.showSupportDialog(
            context,
            t,
            context.getString(R.string.locale_error),
            "",
            "-",
            "-",
            false,
            departureAirport?.code,
            arrivalAirport?.code,
            {}
        )
      }
    }
  }

  /**
   * Cancelling the start-flight progress dialog stops the load, so neither openMainActivity nor
   * showError runs.
   */
  override fun onStartFlightDialogCancelled() {
    startSubscription?.unsubscribe()
  }
}
