/*
 * Fragment where the user types a flight number and picks a departure date to start a flight, sees
 * their flight balance or subscription, buys goods, and opens the profile or charter screens.
 * Views are bound in onCreateView and wired in onViewCreated, and flightNumber and calendar are
 * the shared state that the text watcher, date picker, activity results and submission all read or
 * write. Starting a flight runs Continue, then requestAndRun, then validateAndSubmit, then
 * syncSession, then an optional warning, then loadFlightByNumber, then a clarify dialog, and ends
 * in StartFlightObserver, which either opens the main activity or routes the error to handleError.
 * Each Subscription field holds the latest Rx request of its kind, and the lifecycle callbacks
 * cancel them. The billing controller lives from onCreate to onDestroy and reports goods and
 * balance back through the BillingView callbacks.
 */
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
import unnamed.BaseViewFragment
import unnamed.CalendarWrapper
import unnamed.ClarifyMessageDialogFragment
import unnamed.FlightNumberModels.ClarifyResponse.ClarifyRequest
import unnamed.FlightRepository2
import unnamed.FullVersionActions
import unnamed.GoodsItem
import unnamed.IChildCreated
import unnamed.KeyboardUtils
import unnamed.LineItemDecoration
import unnamed.requestAndRun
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
import unnamed.getComponent
import unnamed.DialogUtils.createConfirmDialog
import unnamed.currentTimeMillis
import android.support.v4.content.ContextCompat
import unnamed.getDefaultConfig
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import unnamed.formatTimestamp
import unnamed.getLangCode
import unnamed.locale
import unnamed.DialogUtils.setGenericError
import unnamed.showLongToast
import unnamed.SupportEmailDialogs
import unnamed.applyBlackOverlay
import unnamed.hideBottomSheet
import unnamed.hideBottomSheetThenComplete
import unnamed.setDimOverlay
import unnamed.setTransparentOverlay
import unnamed.toEpochMillis

/**
 * Implements the billing view, back handling, purchase selection and dialog listener interfaces,
 * so the billing controller, the purchases adapter, the host activity and the progress dialogs all
 * call back into this one fragment.
 */
class FullVersionFragment : BaseViewFragment(), InAppBillingController.BillingView, BackPressHandler,
    FullVersionActions, ViewCacheOwner, PurchaseSelector, ResultListener,
    ProgressDialogFragment.ProgressCancelListener,
    StartFlightProgressDialog.OnStartFlightProgressDialogListener {
    private val logger = AppLogger.loggerFor(javaClass)

    @BindView(R.id.rlFullVerInfo)
    lateinit var rlFullVerInfo: RelativeLayout
    @BindView(R.id.flFullContent)
    lateinit var flFullContent: FrameLayout

    /**
     * Created in onViewCreated before loadUserBalance, which reads the stored full name and cached
     * balance from it.
     */
    private lateinit var userInfoStorage: UserSessionStorage

    /**
     * Assigned in onViewCreated after the focus and click listeners that use it are installed;
     * those lambdas only read it when they fire.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    @BindView(R.id.bottomSheet)
    lateinit var bottomSheet: LinearLayout

    @BindView(R.id.etFlightNumber)
    lateinit var etFlightNumber: EditText
    @BindView(R.id.etDepartureDate)
    lateinit var etDepartureDate: EditText

    @BindView(R.id.btContinue)
    lateinit var btContinue: Button

    @BindView(R.id.btCharter)
    lateinit var btCharter: Button

    @BindView(R.id.tvPurchasedFlights)
    lateinit var tvPurchasedFlights: TextView

    /**
     * Mirrors the text of etFlightNumber through the text watcher, and is also copied into error
     * dialogs and the charter intent of the retry dialog.
     */
    private var flightNumber: String = ""
    /**
     * Selected departure date; written by dateSetListener and by the 1002 activity result, and
     * passed by reference into submission and flight loading.
     */
    private val calendar = CalendarWrapper()
    /**
     * Lazy because getString and context need an attached fragment; it is built on the first date
     * shown, not at construction.
     */
    private val dateFormat: DateFormat by lazy {
        SimpleDateFormat(getString(R.string.locale_android_date_format), context.locale)
    }
    private lateinit var billingController: InAppBillingController

    @BindView(R.id.purchasesList)
    lateinit var purchasesList: RecyclerView
    @BindView(R.id.pbPurchases)
    lateinit var pbPurchases: ProgressBar
    @BindView(R.id.llPurchasesError)
    lateinit var llPurchasesError: LinearLayout
    @BindView(R.id.llUpdatingPanel)
    lateinit var llUpdatingPanel: LinearLayout

    /**
     * Cancelled in onPause and when the start-flight progress dialog is cancelled.
     */
    private var flightSubscription: Subscription? = null
    /**
     * Subscription to a clarify dialog subject found again in onResume; cancelled in onPause.
     */
    private var resumeSubscription: Subscription? = null
    /**
     * Shared by every syncSession call (profile, charter, submit, purchase); each new call
     * unsubscribes the previous one first, so only one sync is live.
     */
    private var syncSubscription: Subscription? = null
    private var balanceSubscription: Subscription? = null
    private var permissionSubscription: Subscription? = null

    private lateinit var purchasesAdapter: PurchasesAdapter

    /**
     * Saved in the instance state; the first 10002 or 10003 error shows the full dialog and later
     * ones show the shorter retry dialog.
     */
    private var noSuchFlightErrorShown: Boolean = false

    /**
     * Not saved, so it resets with each new fragment instance; only the first submission in an
     * instance shows the warning.
     */
    private var startFlightWarningShown: Boolean = false

    private var departureTimeChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag so a recreated fragment keeps escalating to the retry dialog.
        if (savedInstanceState != null) {
            noSuchFlightErrorShown = savedInstanceState.getBoolean(EXTRA_NO_SUCH_FLIGHT_ERROR_SHOWN, false)
        }
        // Created here so it exists before the debug connect in onViewCreated and until the
        // disconnect in onDestroy.
        billingController = InAppBillingController(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The balance, sync and permission requests run until destroy; the flight and resume
        // requests are cancelled earlier in onPause.
        balanceSubscription?.unsubscribe()
        syncSubscription?.unsubscribe()
        permissionSubscription?.unsubscribe()

        billingController.disconnect()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_full_version, container, false)
        // Binding before returning fills every @BindView field before onViewCreated touches them.
        ButterKnife.bind(this@FullVersionFragment, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userInfoStorage = UserSessionStorage(activity)

        flFullContent.applyBlackOverlay()

        loadUserBalance()

        // Each edit clears any validation error shown on the field and copies the current text
        // into flightNumber; the before and after hooks do nothing.
        etFlightNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                etFlightNumber.error = null
                flightNumber = etFlightNumber.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Losing focus hides the keyboard. Gaining focus while the sheet is not collapsed drops
        // the focus again and collapses the sheet, so the first tap only closes the sheet.
        etFlightNumber.setOnFocusChangeListener { flightNumberView, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(flightNumberView)
            } else if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                etFlightNumber.clearFocus()
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // ORing in the underline flag keeps the paint flags already set on the button.
        btCharter.paintFlags = btCharter.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        rlFullVerInfo.setOnClickListener {
            bottomSheetBehavior.hideBottomSheet()
            KeyboardUtils.hideKeyboard(view)
        }

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Every state change first resets the overlay to transparent, and only STATE_EXPANDED dims
        // the content and clears focus; for example, expanded to collapsed leaves it transparent.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                flFullContent.setTransparentOverlay()
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        etFlightNumber.clearFocus()
                        flFullContent.setDimOverlay()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Clicking the date field opens a picker whose result goes through dateSetListener; the
        // trailing block clears focus from the flight-number field.
        etDepartureDate.bindDatePickerOnClick(activity, calendar, dateSetListener, bottomSheetBehavior) {
            etFlightNumber.clearFocus()
        }

        setupPurchasesList()

        // The billing controller connects here only in debug; onRefresh connects it regardless.
        if (getComponent().isDebug()) {
            billingController.connect(true)
        }
        // Prefills when the component has either value. The date text is formatted from the
        // current calendar, not read from the component.
        if (getComponent().hasFlightNumber() || getComponent().hasDepartureDate()) {
            etFlightNumber.setText(getComponent().flightNumber)
            flightNumber = getComponent().flightNumber
            etDepartureDate.setText(dateFormat.format(calendar.time))
        }

        // Copied to a local val so the Java activity property can be smart-cast to IChildCreated.
        val activity = activity
        if (activity is IChildCreated) {
            activity.onChildCreated()
        }
    }

    private fun setupPurchasesList() {
        // Row clicks go to onPurchaseSelected, which syncs the session before buying.
        purchasesAdapter = PurchasesAdapter(onClickAction = { onPurchaseSelected(it) })
        this.purchasesList.adapter = purchasesAdapter

        val linearLayoutManager = LinearLayoutManager(activity)
        this.purchasesList.layoutManager = linearLayoutManager
        // With nested scrolling off, the list does not join nested scrolling with a scrolling
        // parent.
        this.purchasesList.isNestedScrollingEnabled = false

        val dividerColor = ContextCompat.getColor(activity, R.color.dividerGray)

        this.purchasesList.addItemDecoration(LineItemDecoration(color = dividerColor,
                strokeWidth = resources.getDimension(R.dimen.divider_height),
                leftInset = resources.getDimension(R.dimen.auth_side_margin)))
    }

    /**
     * A subscription takes priority over the flight count. If lifetime is set, the lifetime text
     * is shown. If daysLeft is after the current millis, it is formatted as an end time. Otherwise
     * the flight balance is shown, for example 3 gives the plural text for 3 and 0 gives "no
     * flights".
     */
    private fun showBalance(balance: BalanceInfo) {
        val sub = balance.subscription
        if (sub != null) {
            when {
                sub.lifetime -> tvPurchasedFlights.text = getString(R.string.locale_lifetime_subscription)
                sub.daysLeft > currentTimeMillis() -> tvPurchasedFlights.text =
                        "${getString(R.string.locale_subscription_active_for)} ${formatTimestamp(sub.daysLeft)}"
                else -> showFlightsLeft(balance.balance)
            }
        } else {
            showFlightsLeft(balance.balance)
        }
    }

    /**
     * The error itself is dropped; the cached balance is shown instead.
     */
    private fun onBalanceError(e: Throwable) {
        showStoredBalance()
    }

    /**
     * Falls back to "no flights" when nothing is cached.
     */
    private fun showStoredBalance() {
        if (userInfoStorage.hasBalance()) {
            showBalance(userInfoStorage.getBalance())
        } else {
            showNoFlights()
        }
    }

    /**
     * Zero or a negative balance both show "no flights"; a positive balance picks the plural form
     * for that count.
     */
    private fun showFlightsLeft(balance: Int) {
        if (balance > 0) {
            tvPurchasedFlights.text = resources.getQuantityString(R.plurals.locale_left_flights, balance, balance)
        } else {
            showNoFlights()
        }
    }

    private fun showNoFlights() {
        // The guard skips the update if the view field is not bound yet, for example when
        // onNoFlights arrives before onCreateView.
        if (this::tvPurchasedFlights.isInitialized) tvPurchasedFlights.text = getString(R.string.locale_no_flights)
    }

    /**
     * Only users with a non-empty stored full name get their balance refreshed.
     */
    private fun loadUserBalance() {
        if (userInfoStorage.getFullName().isNotEmpty()) {
            refreshBalance()
        } else {
            showNoFlights()
        }
    }

    /**
     * Cancels any earlier balance request; if the fragment has no activity, nothing is loaded.
     */
    private fun loadBalance() {
        balanceSubscription?.unsubscribe()
        activity?.let { activity ->
            balanceSubscription = FlightRepository2.loadBalanceAsync(activity,
                    { showBalance(it) }, { onBalanceError(it) })
        }
    }

    /**
     * Shows the cached value at once, then fetches from the network only in debug.
     */
    private fun refreshBalance() {
        showStoredBalance()
        if (getComponent().isDebug()) {
            loadBalance()
        }
    }

    @OnClick
    fun clickBottomSheet() {
        // Any state other than expanded, such as collapsed, hidden or settling, is treated as
        // closed and expands the sheet.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @OnClick
    fun clickButtonContinue() {
        // The block runs once the sheet is hidden; the keyboard is then hidden and validation
        // waits for requestAndRun.
        hideBottomSheetThenComplete(bottomSheetBehavior) {
            view?.let { KeyboardUtils.hideKeyboard(it) }
            permissionSubscription = requestAndRun(activity, { validateAndSubmit() })
        }
    }

    @OnClick
    fun clickFullContent() {
        bottomSheetBehavior.hideBottomSheet()
    }

    @OnClick
    fun clickButtonProfile() {
        // All three sync outcomes dismiss the progress dialog: success opens the profile tabs, the
        // second callback opens auth, and an error shows a toast.
        hideBottomSheetThenComplete(bottomSheetBehavior) {
            ProgressDialogFragment.LAUNCHER.show(this)
            syncSubscription?.unsubscribe()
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
        hideBottomSheetThenComplete(bottomSheetBehavior) {
            // Needs requestAndRun, then a session sync, before the charter screen opens.
            permissionSubscription = requestAndRun(activity, { syncThenOpenCharter() })
        }
    }

    private fun syncThenOpenCharter() {
        ProgressDialogFragment.LAUNCHER.show(this)
        syncSubscription?.unsubscribe()
        syncSubscription = FlightRepository2.syncSession(activity,
                { openCharter() }, { openAuth() }, { showErrorToast(it) })
    }

    private fun openCharter() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        // "PRIVATE" goes in the position where showRetryDialog passes the flight number.
        activity.startActivity(CharterActivity.createIntent(activity, "PRIVATE"))
    }

    /**
     * Unlike refreshBalance, this loads the balance even outside debug, and it reconnects billing.
     */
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
        activity.showLongToast(message)
    }

    override fun showToast(message: String) {
        activity.showLongToast(message)
    }

    override fun updateBalance(balance: BalanceInfo) = showBalance(balance)

    /**
     * Hides the spinner and the error panel, then replaces the adapter contents entirely and
     * redraws all rows.
     */
    override fun showGoods(goods: List<GoodsItem>) {
        this.pbPurchases.visibility = View.GONE
        this.llPurchasesError.visibility = View.GONE

        this.purchasesAdapter.purchases.clear()
        this.purchasesAdapter.purchases.addAll(goods)
        this.purchasesAdapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(message: String) {
        // The error panel appears only when no goods are listed, so an earlier list stays visible
        // after a failed reload.
        if (this.purchasesAdapter.purchases.isEmpty()) {
            this.pbPurchases.visibility = View.GONE
            this.llPurchasesError.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the spinner again and asks the controller to reload goods, whose result arrives in
     * showGoods or showErrorMessage.
     */
    @OnClick
    fun retryPurchases() {
        this.pbPurchases.visibility = View.VISIBLE
        this.llPurchasesError.visibility = View.GONE

        billingController.loadGoods()
    }

    override fun onResult(balance: BalanceInfo) = showBalance(balance)

    override fun onNoFlights() = showNoFlights()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both checks run on their own; 1001 forwards to billing whatever the result code.
        if (requestCode == 1001) {
            handlePurchaseResult(resultCode, data)
        }
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1002) {
            // The fallback is the current calendar time, so a missing extra leaves the date
            // unchanged.
            val date = data.getLongExtra("ClarifyDepartureTimeActivity.EXTRA_DATE", calendar.time.toEpochMillis())
            calendar.setTimeMillis(date)
            departureTimeChanged = true
            // Posting queues the click on the view's message queue, so the Continue flow runs
            // again with the new date after this callback returns.
            btContinue.post { btContinue.performClick() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Finds a clarify dialog still held by the child fragment manager, for example after
        // recreation, and subscribes to its answer again.
        val observable = ClarifyMessageDialogFragment.findSubject(childFragmentManager)
        if (observable != null) {
            resumeSubscription = observable
                    .flatMap { clarifyAnswer ->
                        if (clarifyAnswer.answer) {
                            StartFlightProgressDialog.COMPANION.show(childFragmentManager)
                            FlightRepository2.loadFlightDetails(realmWrapper,
                                    ClarifyRequest(clarifyAnswer.flightId))
                        } else {
                            Observable.error(ClarifyMessageException(clarifyAnswer.msg))
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(StartFlightObserver())
        }
    }

    override fun onPause() {
        super.onPause()
        // Collapses the sheet, cancels both flight pipelines and dismisses their progress dialog;
        // onResume subscribes again only if a clarify dialog is still present.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        resumeSubscription?.unsubscribe()
        flightSubscription?.unsubscribe()
        StartFlightProgressDialog.COMPANION.dismissFlightProgress(childFragmentManager)
    }

    /**
     * Cancelling the progress dialog stops whichever flight pipeline is running.
     */
    override fun onStartFlightDialogCancelled() {
        flightSubscription?.unsubscribe()
        resumeSubscription?.unsubscribe()
    }

    override fun onAuthProgressCancel() {
        syncSubscription?.unsubscribe()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_NO_SUCH_FLIGHT_ERROR_SHOWN, noSuchFlightErrorShown)
    }

    /**
     * Consumes back only to collapse an expanded sheet; otherwise the host handles it.
     */
    override fun onBackPressed(): Boolean {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }

    private fun validateAndSubmit() {
        // The String value is fixed here, but calendar is the same object, so later date changes
        // still reach the submission.
        val flightNumber: String = flightNumber
        val calendar: CalendarWrapper = calendar
        // Only the first failing check is flagged: an empty number marks the number field,
        // otherwise a blank date marks the date field.
        when {
            flightNumber.isEmpty() -> setGenericError(etFlightNumber)
            etDepartureDate.text == null || etDepartureDate.text.isBlank() -> setGenericError(etDepartureDate)
            else -> {
                view?.let { KeyboardUtils.hideKeyboard(it) }
                ProgressDialogFragment.LAUNCHER.show(this)
                syncSubscription?.unsubscribe()
                syncSubscription = FlightRepository2.syncSession(activity,
                        { submitFlight(flightNumber, calendar) }, { openAuth() }, { showErrorToast(it) })
            }
        }
    }

    private fun submitFlight(flightNumber: String, calendar: CalendarWrapper) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        // The flag is set before the dialog appears, so the warning is skipped next time even if
        // the user pressed close.
        if (!startFlightWarningShown) {
            startFlightWarningShown = true
            showStartFlightWarning(flightNumber, calendar)
        } else {
            loadFlightByNumber(flightNumber, calendar)
        }
    }

    private fun openAuth() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        startActivity(AuthActivity.createIntent(activity))
    }

    private fun showErrorToast(error: String) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        context.showLongToast(error)
    }

    /**
     * Only the positive button starts loading; the close button just dismisses.
     */
    private fun showStartFlightWarning(flightNumber: String, calendar: CalendarWrapper) {
        createConfirmDialog(activity, getString(R.string.locale_warning),
                getString(R.string.locale_start_flight_warning),
                getString(R.string.locale_start_flight_bt),
                getString(R.string.locale_close),
                { loadFlightByNumber(flightNumber, calendar) })
                .show()
    }

    /**
     * Shows progress and asks the repository to load the flight. The lambda turns each
     * start-flight id into a clarify step: progress is dismissed, the dialog is shown, and a yes
     * answer shows progress again and emits a ClarifyRequest with the id and message. The final
     * result reaches StartFlightObserver on the main thread.
     */
    private fun loadFlightByNumber(flightNumber: String, calendar: CalendarWrapper) {
        val langCode = context.getLangCode()
        StartFlightProgressDialog.COMPANION.show(childFragmentManager)
        flightSubscription = FlightRepository2.loadFlightByNumber(activity, realmWrapper, flightNumber,
                calendar, langCode) { startFlightId ->
            Observable.just(startFlightId)
                    .doOnNext { StartFlightProgressDialog.COMPANION.dismissFlightProgress(childFragmentManager) }
                    .flatMap { request -> ClarifyMessageDialogFragment.showDialog(request, childFragmentManager) }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap { clarifyAnswer ->
                        val flightId = clarifyAnswer.flightId
                        val message = clarifyAnswer.msg
                        if (clarifyAnswer.answer) {
                            StartFlightProgressDialog.COMPANION.show(childFragmentManager)
                            Observable.just(ClarifyRequest(flightId, message))
                        } else {
                            Observable.error(ClarifyMessageException(message))
                        }
                    }
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartFlightObserver())
    }

    /**
     * Picks a dialog by error type. Network failures show an info dialog. HTTP 400 shows the
     * no-flight text, 402 shows "no flights", and other codes show a generic dialog.
     * ApiCodeException codes are handled next.
     */
    private fun handleError(e: Throwable) {
        when (e) {
            is UnknownHostException -> showInfoDialog(context.getString(R.string.locale_network_error_description))
            is ConnectException -> showInfoDialog(context.getString(R.string.locale_network_error_description))
            is HttpException -> {
                when (e.code()) {
                    400 -> showErrorDialog(e, getString(R.string.locale_no_flight_desc))
                    402 -> showErrorDialog(e, getString(R.string.locale_no_flights))
                    else -> showErrorDialog(e)
                }
            }
            is ApiCodeException -> {
                when (e.code) {
                    // 10002 and 10003 share noSuchFlightErrorShown, so after either one, both go
                    // straight to the retry dialog.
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
                            // The negative button opens ClarifyDepartureTimeActivity with the
                            // current date; onActivityResult's 1002 branch reads an extra named
                            // after that activity.
                            SupportEmailDialogs.showSupportDialog(activity, dialogMessage = getString(R.string.locale_clarify_time_desc), flightNumber = flightNumber, onNegativeButtonClick = {
                                ClarifyDepartureTimeActivity.launch(this@FullVersionFragment, calendar.time)
                            })
                        } else {
                            showRetryDialog(R.string.locale_error_no_flight_again)
                        }
                    10005 -> showRetryDialog(R.string.locale_already_dep_desc)
                    else -> showErrorDialog(e)
                }
            }
            // Catches every remaining throwable except ClarifyMessageException, which matches no
            // branch, so a declined clarification shows nothing.
            !is ClarifyMessageException -> showErrorDialog(e)
        }
    }

    private fun showRetryDialog(messageId: Int) {
        // The negative button opens the charter screen with the flight number typed at that
        // moment.
        SupportEmailDialogs.showSupportDialog(activity, dialogMessage = getString(messageId), flightNumber = this.flightNumber, onNegativeButtonClick = {
            activity.startActivity(CharterActivity.createIntent(activity, this@FullVersionFragment.flightNumber))
        })
    }

    /**
     * Passes the exception and the current flight number along with the message.
     */
    private fun showErrorDialog(e: Throwable, message: String = "") {
        SupportEmailDialogs.showSupportDialog(activity, e, dialogMessage = message, flightNumber = flightNumber)
    }

    /**
     * Sends neither an exception nor a flight number, only the message text.
     */
    private fun showInfoDialog(message: String) {
        SupportEmailDialogs.showSupportDialog(activity, dialogMessage = message)
    }

    private fun navigateToStart() {
        StartFlightProgressDialog.COMPANION.dismissFlightProgress(childFragmentManager)
        // The target class comes from the default config's app component, and finishing removes
        // this activity from the back stack.
        startActivity(Intent(context, getDefaultConfig().getAppComponent2().mainActivityClass))
        activity.finish()
    }

    /**
     * onNext only logs. Navigation happens on completion, and an error dismisses the progress
     * dialog and goes through handleError.
     */
    internal inner class StartFlightObserver : Subscriber<StartFlightResult>() {

        override fun onCompleted() {
            logger.info("startFlightIdObservable onCompleted")
            navigateToStart()
        }

        override fun onError(e: Throwable) {
            StartFlightProgressDialog.COMPANION.dismissFlightProgress(childFragmentManager)
            logger.error("startFlightIdObservable onError", e)
            handleError(e)
        }

        override fun onNext(startFlightIdWrapper: StartFlightResult) {
            logger.info("********************")
            logger.info("START FLIGHT " + startFlightIdWrapper.flightId)
            logger.info("********************")
            logger.debug("startFlightIdObservable onNext")
        }
    }

    /**
     * Dismisses the progress dialog from onPurchaseSelected before starting the billing flow.
     */
    private fun buyItem(goods: GoodsItem) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        purchaseItem(goods)
    }

    override fun onPurchaseSelected(goods: GoodsItem) {
        // The purchase starts only after a successful session sync; the second callback sends the
        // user to auth.
        ProgressDialogFragment.LAUNCHER.show(this)
        syncSubscription?.unsubscribe()
        syncSubscription = FlightRepository2.syncSession(activity,
                { buyItem(goods) }, { openAuth() }, { showErrorToast(it) })
    }

    private fun purchaseItem(goods: GoodsItem) {
        // Passes the product id and type to the billing controller.
        billingController.purchase(goods.productId, goods.type)
    }

    /**
     * Called from onActivityResult for request 1001; forwards the result code and data to the
     * billing controller.
     */
    fun handlePurchaseResult(resultCode: Int, data: Intent?) {
        billingController.onPurchasedResult(resultCode, data)
    }

    companion object {
        /**
         * Bundle key used by onSaveInstanceState and onCreate.
         */
        private const val EXTRA_NO_SUCH_FLIGHT_ERROR_SHOWN = "hasNoSuchFlightErrorAlready"

        fun newInstance() = FullVersionFragment()
    }

    /**
     * DatePickerDialog reports a zero-based month, and it is passed to the calendar unchanged
     * before the field shows the formatted date.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        calendar.set(year, monthOfYear, dayOfMonth)
        etDepartureDate.setText(dateFormat.format(calendar.time))
    }
}
