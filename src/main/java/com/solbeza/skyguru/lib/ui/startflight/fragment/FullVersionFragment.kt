package com.solbeza.skyguru.lib.ui.startflight.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.solbeza.skyguru.lib.api.ApiCodeException
import com.solbeza.skyguru.lib.ui.CharterActivity
import com.solbeza.skyguru.lib.ui.startflight.ClarifyDepartureTimeActivity
import com.solbeza.skyguru.lib.ui.startflight.fragment.utils.ClarifyMessageException
import com.solbeza.skyguru.lib.ui.startflight.purchases.InAppBillingController
import com.solbeza.skyguru.lib.ui.startflight.purchases.PurchasesAdapter
import com.solbeza.skyguru.lib.ui.user.auth.AuthActivity

import java.net.ConnectException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat

import retrofit2.HttpException

import unnamed.AppLogger
import unnamed.BackPressHandler
import unnamed.BalanceInfo
import unnamed.BaseFragment
import unnamed.BottomSheetUtils
import unnamed.CalendarWrapper
import unnamed.ClarifyDialogFragment
import unnamed.FlightNumberModels.StartFlight.ClarifyRequest
import unnamed.FlightRepository2
import unnamed.FullVersionActions
import unnamed.GoodsItem
import unnamed.IChildCreated
import unnamed.KeyboardUtils
import unnamed.LineItemDecoration
import unnamed.PermissionHelper
import unnamed.ProfileTabsDialogFragment
import unnamed.ProgressDialogFragment
import unnamed.PurchaseSelector
import unnamed.R
import unnamed.ResultListener
import unnamed.SkyGuruEnvironment
import unnamed.StartFlightProgressDialog
import unnamed.StartFlightResult
import unnamed.UserSessionStorage
import unnamed.ViewCacheOwner
import unnamed.bindDatePickerOnClick
import unnamed.component
import unnamed.createConfirmDialog
import unnamed.currentTimeMillis
import unnamed.db
import unnamed.defaultConfig
import unnamed.ejd
import unnamed.ejj
import unnamed.ejk
import unnamed.ejo
import unnamed.ejs
import unnamed.ejw
import unnamed.formatTimestamp
import unnamed.getLangCode
import unnamed.getLocale
import unnamed.setGenericError
import unnamed.showLongToast
import unnamed.showSupportDialog
import unnamed.toEpochMillis

class FullVersionFragment : BaseFragment(), InAppBillingController.BillingView, BackPressHandler,
    FullVersionActions, ViewCacheOwner, PurchaseSelector, ResultListener,
    ProgressDialogFragment.ProgressCancelListener,
    StartFlightProgressDialog.OnStartFlightProgressDialogListener {
    private val logger = AppLogger.loggerFor(javaClass)

    @BindView
    lateinit var rlFullVerInfo: RelativeLayout
    @BindView
    lateinit var flFullContent: FrameLayout

    private lateinit var userInfoStorage: UserSessionStorage

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    @BindView
    lateinit var bottomSheet: LinearLayout

    @BindView
    lateinit var etFlightNumber: EditText
    @BindView
    lateinit var etDepartureDate: EditText

    @BindView
    lateinit var btContinue: Button

    @BindView
    lateinit var btCharter: Button

    @BindView
    lateinit var tvPurchasedFlights: TextView

    private var flightNumber: String = ""
    private val calendar = CalendarWrapper()
    /**
     * The format is lazy because it needs the context, which is not available when the fragment is
     * constructed.
     */
    private val dateFormat: DateFormat by lazy {
        SimpleDateFormat(getString(R.string.locale_android_date_format), getLocale(context))
    }
    private lateinit var billingController: InAppBillingController

    @BindView
    lateinit var purchasesList: RecyclerView
    @BindView
    lateinit var pbPurchases: ProgressBar
    @BindView
    lateinit var llPurchasesError: LinearLayout
    @BindView
    lateinit var llUpdatingPanel: LinearLayout

    private var flightSubscription: ejk? = null
    private var resumeSubscription: ejk? = null
    private var syncSubscription: ejk? = null
    private var balanceSubscription: ejk? = null
    private var permissionSubscription: ejk? = null

    private lateinit var purchasesAdapter: PurchasesAdapter

    private var noSuchFlightErrorShown: Boolean = false

    private var startFlightWarningShown: Boolean = false

    private var departureTimeChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            noSuchFlightErrorShown = savedInstanceState.getBoolean(EXTRA_NO_SUCH_FLIGHT_ERROR_SHOWN, false)
        }
        billingController = InAppBillingController(this)
    }

    /**
     * Flight and resume subscriptions are already cancelled in onPause, so only the longer-lived
     * ones are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        balanceSubscription?.j_()
        syncSubscription?.j_()
        permissionSubscription?.j_()

        billingController.disconnect()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_full_version, container, false)
        ButterKnife.a(this@FullVersionFragment, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userInfoStorage = UserSessionStorage(activity)

        BottomSheetUtils.applyBlackOverlay(flFullContent)

        loadUserBalance()

        etFlightNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                etFlightNumber.error = null
                flightNumber = etFlightNumber.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Gaining focus while the sheet is not collapsed drops the focus and collapses the sheet
        // instead. The flight number can therefore be typed only with the sheet collapsed.
        etFlightNumber.setOnFocusChangeListener { flightNumberView, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(flightNumberView)
            } else if (bottomSheetBehavior.a() != BottomSheetBehavior.STATE_COLLAPSED) {
                etFlightNumber.clearFocus()
                bottomSheetBehavior.b(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
        btCharter.paintFlags = btCharter.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        rlFullVerInfo.setOnClickListener {
            BottomSheetUtils.hideBottomSheet(bottomSheetBehavior)
            KeyboardUtils.hideKeyboard(view)
        }

        // The focus and click listeners above read this property. It must be assigned before any
        // of those events can fire.
        bottomSheetBehavior = BottomSheetBehavior.b(bottomSheet)
        bottomSheetBehavior.a(object : BottomSheetBehavior.a() {
            // Each state change resets the overlay to transparent, and only the expanded state
            // dims it again.
            override fun a(bottomSheet: View, newState: Int) {
                BottomSheetUtils.setTransparentOverlay(flFullContent)
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        etFlightNumber.clearFocus()
                        BottomSheetUtils.setDimOverlay(flFullContent)
                    }
                }
            }

            override fun a(bottomSheet: View, slideOffset: Float) {}
        })
        etDepartureDate.bindDatePickerOnClick(activity, calendar, dateSetListener, bottomSheetBehavior) {
            etFlightNumber.clearFocus()
        }

        setupPurchasesList()

        // Billing connects on view creation only in debug builds. onRefresh always connects.
        if (SkyGuruEnvironment.isDebugBuild()) {
            billingController.connect(true)
        }
        if (component.hasFlightNumber() || component.hasDepartureDate()) {
            etFlightNumber.setText(component.flightNumber)
            flightNumber = component.flightNumber
            etDepartureDate.setText(dateFormat.format(calendar.time))
        }

        // A local copy lets the type check smart-cast.
        val activity = activity
        if (activity is IChildCreated) {
            activity.onChildCreated()
        }
    }

    private fun setupPurchasesList() {
        purchasesAdapter = PurchasesAdapter(purchaseSelector = { onPurchaseSelected(it) })
        this.purchasesList.adapter = purchasesAdapter

        val linearLayoutManager = LinearLayoutManager(activity)
        this.purchasesList.layoutManager = linearLayoutManager
        // Disabling nested scrolling makes the list scroll together with its enclosing scroll
        // container.
        this.purchasesList.isNestedScrollingEnabled = false

        val dividerColor = db.c(activity, R.color.dividerGray)

        this.purchasesList.a(LineItemDecoration(color = dividerColor,
                height = resources.getDimension(R.dimen.divider_height),
                leftMargin = resources.getDimension(R.dimen.auth_side_margin)))
    }

    private fun showBalance(balance: BalanceInfo) {
        val sub = balance.subscription
        if (sub != null) {
            // A lifetime subscription wins, then an unexpired one showing its expiry. An expired
            // subscription falls back to the flight count.
            when {
                sub.isLifetime() -> tvPurchasedFlights.text = getString(R.string.locale_lifetime_subscription)
                sub.expiryMillis() > currentTimeMillis() -> tvPurchasedFlights.text =
                        "${getString(R.string.locale_subscription_active_for)} ${formatTimestamp(sub.expiryMillis())}"
                else -> showFlightsLeft(balance.balance)
            }
        } else {
            showFlightsLeft(balance.balance)
        }
    }

    /**
     * On a failed request the last stored balance is shown, or "no flights" if none is stored.
     */
    private fun onBalanceError(e: Throwable) {
        showStoredBalance()
    }

    private fun showStoredBalance() {
        if (userInfoStorage.hasBalance()) {
            showBalance(userInfoStorage.balance)
        } else {
            showNoFlights()
        }
    }

    private fun showFlightsLeft(balance: Int) {
        // Zero or negative counts show "no flights". For example, 3 selects the plural form for 3
        // and formats the number 3 into it.
        if (balance > 0) {
            tvPurchasedFlights.text = resources.getQuantityString(R.plurals.locale_left_flights, balance, balance)
        } else {
            showNoFlights()
        }
    }

    private fun showNoFlights() {
        // onNoFlights can arrive before the views are bound, so the text is set only once binding
        // has happened.
        if (this::tvPurchasedFlights.isInitialized) tvPurchasedFlights.text = getString(R.string.locale_no_flights)
    }

    private fun loadUserBalance() {
        // An empty full name is treated as signed out, which shows "no flights" without a lookup.
        if (userInfoStorage.fullName.isNotEmpty()) {
            refreshBalance()
        } else {
            showNoFlights()
        }
    }

    private fun loadBalance() {
        // Any earlier balance request is cancelled so that a stale reply cannot overwrite a newer
        // one. With no activity attached, nothing is loaded.
        balanceSubscription?.j_()
        activity?.let { activity ->
            balanceSubscription = FlightRepository2.loadBalance(activity,
                    { showBalance(it) }, { onBalanceError(it) })
        }
    }

    /**
     * The stored balance is shown right away. A network refresh happens here only in debug builds.
     */
    private fun refreshBalance() {
        showStoredBalance()
        if (SkyGuruEnvironment.isDebugBuild()) {
            loadBalance()
        }
    }

    @OnClick
    fun clickBottomSheet() {
        if (bottomSheetBehavior.a() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    @OnClick
    fun clickButtonContinue() {
        // The sheet finishes hiding before the keyboard is closed and permissions are requested.
        // Validation runs only once permissions are granted.
        BottomSheetUtils.hideBottomSheetThenComplete(bottomSheetBehavior) {
            view?.let { KeyboardUtils.hideKeyboard(it) }
            permissionSubscription = PermissionHelper.requestAndRun(activity, { validateAndSubmit() })
        }
    }

    @OnClick
    fun clickFullContent() {
        BottomSheetUtils.hideBottomSheet(bottomSheetBehavior)
    }

    @OnClick
    fun clickButtonProfile() {
        BottomSheetUtils.hideBottomSheetThenComplete(bottomSheetBehavior) {
            ProgressDialogFragment.LAUNCHER.show(this)
            syncSubscription?.j_()
            // Each syncSession call cancels the previous one. Every outcome (success, auth needed,
            // error) dismisses the progress dialog shown just before.
            syncSubscription = FlightRepository2.syncSession(activity,
                    { openProfileTabs() }, { openAuth() }, { showErrorToast(it) })
        }
    }

    private fun openProfileTabs() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        ProfileTabsDialogFragment.show(childFragmentManager)
    }

    @OnClick
    fun clickButtonCharter() {
        BottomSheetUtils.hideBottomSheetThenComplete(bottomSheetBehavior) {
            permissionSubscription = PermissionHelper.requestAndRun(activity, { syncThenOpenCharter() })
        }
    }

    private fun syncThenOpenCharter() {
        ProgressDialogFragment.LAUNCHER.show(this)
        syncSubscription?.j_()
        syncSubscription = FlightRepository2.syncSession(activity,
                { openCharter() }, { openAuth() }, { showErrorToast(it) })
    }

    private fun openCharter() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        // "PRIVATE" is the charter argument here. The retry dialog passes the flight number
        // instead.
        activity.startActivity(CharterActivity.navigator.createIntent(activity, "PRIVATE"))
    }

    override fun onRefresh() {
        loadBalance()
        billingController.connect(true)
    }

    override fun onProfileRequested() {
        clickButtonProfile()
    }

    override fun showProgress() {
        this.llUpdatingPanel.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        this.llUpdatingPanel.visibility = View.GONE
    }

    override fun showAlert(message: String) {
        showLongToast(activity, message)
    }

    override fun showToast(message: String) {
        showLongToast(activity, message)
    }

    override fun updateBalance(balance: BalanceInfo) = showBalance(balance)

    override fun showGoods(goods: List<GoodsItem>) {
        this.pbPurchases.visibility = View.GONE
        this.llPurchasesError.visibility = View.GONE

        this.purchasesAdapter.purchases.clear()
        this.purchasesAdapter.purchases.addAll(goods)
        this.purchasesAdapter.c()
    }

    override fun showErrorMessage(message: String) {
        // If goods are already listed, they stay visible and the error panel is not shown.
        if (this.purchasesAdapter.purchases.isEmpty()) {
            this.pbPurchases.visibility = View.GONE
            this.llPurchasesError.visibility = View.VISIBLE
        }
    }

    @OnClick
    fun retryPurchases() {
        this.pbPurchases.visibility = View.VISIBLE
        this.llPurchasesError.visibility = View.GONE

        billingController.loadGoods()
    }

    override fun onResult(balance: BalanceInfo) = showBalance(balance)

    override fun onNoFlights() = showNoFlights()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Purchase results are forwarded whatever the resultCode, so the billing controller also
        // sees cancellations and failures.
        if (requestCode == 1001) {
            handlePurchaseResult(resultCode, data)
        }
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1002) {
            // If the extra is missing, the current calendar time is kept, so the resubmission uses
            // the date already chosen.
            val date = data.getLongExtra("ClarifyDepartureTimeActivity.EXTRA_DATE", calendar.time.toEpochMillis())
            calendar.setTimeMillis(date)
            departureTimeChanged = true
            // Posting the click defers it until this callback has returned. Continue then runs
            // again with the clarified departure time now held in calendar, including the
            // hide-sheet, permission and sync steps.
            btContinue.post { btContinue.performClick() }
        }
    }

    override fun onResume() {
        super.onResume()
        val observable = ClarifyDialogFragment.findPendingAnswer(childFragmentManager)
        if (observable != null) {
            // If a clarify dialog was answered while the fragment was paused, that answer is
            // picked up again here. A confirmed answer loads the flight details; a declined one
            // ends in the silently ignored ClarifyMessageException.
            resumeSubscription = observable
                    .d(ejw { clarifyAnswer ->
                        if (clarifyAnswer.isConfirmed) {
                            StartFlightProgressDialog.COMPANION.show(childFragmentManager)
                            FlightRepository2.loadFlightDetails(api,
                                    ClarifyRequest(clarifyAnswer.flightId))
                        } else {
                            ejd.b(ClarifyMessageException(clarifyAnswer.message))
                        }
                    })
                    .a(ejo.a())
                    .b(StartFlightObserver())
        }
    }

    /**
     * Pausing cancels the start-flight chain and drops its progress dialog. Nothing continues in
     * the background; onResume reattaches only to a pending clarify answer.
     */
    override fun onPause() {
        super.onPause()
        bottomSheetBehavior.b(BottomSheetBehavior.STATE_COLLAPSED)
        resumeSubscription?.j_()
        flightSubscription?.j_()
        StartFlightProgressDialog.COMPANION.dismissFlightProgress(childFragmentManager)
    }

    override fun onStartFlightDialogCancelled() {
        flightSubscription?.j_()
        resumeSubscription?.j_()
    }

    override fun onAuthProgressCancel() {
        syncSubscription?.j_()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_NO_SUCH_FLIGHT_ERROR_SHOWN, noSuchFlightErrorShown)
    }

    /**
     * Back is consumed only to collapse an expanded sheet. Otherwise the host handles it.
     */
    override fun onBackPressed(): Boolean {
        if (bottomSheetBehavior.a() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_COLLAPSED)
            return true
        }
        return false
    }

    private fun validateAndSubmit() {
        // The flight number is read once here, so later edits to the field do not change what this
        // submission sends.
        val flightNumber: String = flightNumber
        val calendar: CalendarWrapper = calendar
        when {
            flightNumber.isEmpty() -> setGenericError(etFlightNumber)
            etDepartureDate.text == null || etDepartureDate.text.isBlank() -> setGenericError(etDepartureDate)
            else -> {
                view?.let { KeyboardUtils.hideKeyboard(it) }
                ProgressDialogFragment.LAUNCHER.show(this)
                syncSubscription?.j_()
                syncSubscription = FlightRepository2.syncSession(activity,
                        { submitFlight(flightNumber, calendar) }, { openAuth() }, { showErrorToast(it) })
            }
        }
    }

    private fun submitFlight(flightNumber: String, calendar: CalendarWrapper) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        // The warning appears only on the first submission of this fragment instance, and the flag
        // is not saved in state. It is set before the user answers, so closing the dialog still
        // skips the warning next time. The flight loads only if the user confirms.
        if (!startFlightWarningShown) {
            startFlightWarningShown = true
            showStartFlightWarning(flightNumber, calendar)
        } else {
            loadFlightByNumber(flightNumber, calendar)
        }
    }

    private fun openAuth() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        startActivity(AuthActivity.navigator.createIntent(activity))
    }

    private fun showErrorToast(error: String) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        showLongToast(context, error)
    }

    private fun showStartFlightWarning(flightNumber: String, calendar: CalendarWrapper) {
        createConfirmDialog(activity, getString(R.string.locale_warning),
                getString(R.string.locale_start_flight_warning),
                getString(R.string.locale_start_flight_bt),
                getString(R.string.locale_close),
                { loadFlightByNumber(flightNumber, calendar) })
                .show()
    }

    private fun loadFlightByNumber(flightNumber: String, calendar: CalendarWrapper) {
        val langCode = getLangCode(context)
        StartFlightProgressDialog.COMPANION.show(childFragmentManager)
        flightSubscription = FlightRepository2.loadFlightByNumber(activity, api, flightNumber,
                calendar, langCode) { startFlightId ->
            ejd.b(startFlightId)
                    .c(ejs { StartFlightProgressDialog.COMPANION.dismissFlightProgress(childFragmentManager) })
                    .d(ejw { request -> ClarifyDialogFragment.show(request, childFragmentManager) })
                    .b(ejo.a())
                    .d(ejw { clarifyAnswer ->
                        val flightId = clarifyAnswer.flightNumber
                        val message = clarifyAnswer.clarifyMessage
                        // A successful answer reopens the progress dialog and passes on a
                        // ClarifyRequest. Any other answer becomes a ClarifyMessageException,
                        // which handleError deliberately leaves without a dialog.
                        if (clarifyAnswer.isSuccessful) {
                            StartFlightProgressDialog.COMPANION.show(childFragmentManager)
                            ejd.b(ClarifyRequest(flightId, message))
                        } else {
                            ejd.b(ClarifyMessageException(message))
                        }
                    })
        }
                .a(ejo.a())
                .b(StartFlightObserver())
    }

    private fun handleError(e: Throwable) {
        when (e) {
            is UnknownHostException -> showInfoDialog(context.getString(R.string.locale_network_error_description))
            is ConnectException -> showInfoDialog(context.getString(R.string.locale_network_error_description))
            is HttpException -> {
                // 400 is reported as an unknown flight and 402 as having no flights left. Any
                // other status gets the generic error dialog.
                when (e.a()) {
                    400 -> showErrorDialog(e, getString(R.string.locale_no_flight_desc))
                    402 -> showErrorDialog(e, getString(R.string.locale_no_flights))
                    else -> showErrorDialog(e)
                }
            }
            is ApiCodeException -> {
                // Codes 10002 and 10003 share one flag. Only the first such error shows the
                // detailed dialog, and every later one shows the retry dialog that offers a
                // charter. The flag survives recreation through onSaveInstanceState.
                when (e.code) {
                    10002 ->
                        if (!noSuchFlightErrorShown) {
                            noSuchFlightErrorShown = true
                            showErrorDialog(e)
                        } else {
                            showRetryDialog(R.string.locale_error_no_flight_again)
                        }
                    10003 ->
                        if (!noSuchFlightErrorShown) {
                            noSuchFlightErrorShown = true
                            // This handler opens the departure-time screen. Its result comes back
                            // through onActivityResult with request code 1002 and resubmits
                            // automatically.
                            activity.showSupportDialog(message = getString(R.string.locale_clarify_time_desc), initialQuestion = flightNumber, handler = {
                                ClarifyDepartureTimeActivity.launch(this@FullVersionFragment, calendar.time)
                            })
                        } else {
                            showRetryDialog(R.string.locale_error_no_flight_again)
                        }
                    10005 -> showRetryDialog(R.string.locale_already_dep_desc)
                    else -> showErrorDialog(e)
                }
            }
            // ClarifyMessageException comes from a declined or unsuccessful clarify answer. It
            // gets no dialog, so declining ends the attempt quietly.
            !is ClarifyMessageException -> showErrorDialog(e)
        }
    }

    private fun showRetryDialog(messageId: Int) {
        activity.showSupportDialog(message = getString(messageId), initialQuestion = this.flightNumber, handler = {
            activity.startActivity(CharterActivity.navigator.createIntent(activity, this@FullVersionFragment.flightNumber))
        })
    }

    private fun showErrorDialog(e: Throwable, message: String = "") {
        activity.showSupportDialog(error = e, message = message, initialQuestion = flightNumber)
    }

    private fun showInfoDialog(message: String) {
        activity.showSupportDialog(message = message)
    }

    private fun navigateToStart() {
        StartFlightProgressDialog.COMPANION.dismissFlightProgress(childFragmentManager)
        startActivity(Intent(context, defaultConfig.navigation.startScreen))
        // The current activity is finished so that Back does not return to the start-flight form.
        activity.finish()
    }

    /**
     * Completion means the flight started and leaves this screen. Errors close the progress dialog
     * before they are reported. onNext only logs.
     */
    internal inner class StartFlightObserver : ejj<StartFlightResult>() {

        override fun x_() {
            logger.logInfo("startFlightIdObservable onCompleted")
            navigateToStart()
        }

        override fun a(e: Throwable) {
            StartFlightProgressDialog.COMPANION.dismissFlightProgress(childFragmentManager)
            logger.logError("startFlightIdObservable onError", e)
            handleError(e)
        }

        override fun a_(startFlightIdWrapper: StartFlightResult) {
            logger.logInfo("********************")
            logger.logInfo("START FLIGHT " + startFlightIdWrapper.flightId)
            logger.logInfo("********************")
            logger.logDebug("startFlightIdObservable onNext")
        }
    }

    private fun buyItem(goods: GoodsItem) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        purchaseItem(goods)
    }

    override fun onPurchaseSelected(goods: GoodsItem) {
        ProgressDialogFragment.LAUNCHER.show(this)
        syncSubscription?.j_()
        syncSubscription = FlightRepository2.syncSession(activity,
                { buyItem(goods) }, { openAuth() }, { showErrorToast(it) })
    }

    private fun purchaseItem(goods: GoodsItem) {
        billingController.purchase(goods.productId, goods.type)
    }

    fun handlePurchaseResult(resultCode: Int, data: Intent?) {
        billingController.onPurchasedResult(resultCode, data)
    }

    companion object {
        /**
         * Renaming this key loses the flag when restoring state saved under the old name.
         */
        private const val EXTRA_NO_SUCH_FLIGHT_ERROR_SHOWN = "hasNoSuchFlightErrorAlready"

        fun newInstance() = FullVersionFragment()
    }

    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        calendar.set(year, monthOfYear, dayOfMonth)
        etDepartureDate.setText(dateFormat.format(calendar.time))
    }
}
