/*
 * Runs the start screen for flights: a two-tab pager whose fragments are reloaded only after both
 * the backend host has been resolved and every fragment has reported loading. onCreate first
 * checks Google Play services and first launch, and only then builds the pager. Each onResume
 * builds a fresh CompositeSubscription and then starts the sensor check, the unfinished-flight
 * restore, course loading and either network-driven host loading or the uploaders directly.
 * onPause stops the uploaders and cancels all of these subscriptions. The hostLoaded and
 * adaptersLoaded flags let whichever of the two events finishes second trigger the fragment
 * reload.
 */
package com.solbeza.skyguru.lib.ui.startflight

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.SensorManager
import android.net.NetworkInfo
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.solbeza.skyguru.lib.api.ApiCodeException
import com.solbeza.skyguru.lib.ui.debug.DebugActivity
import com.solbeza.skyguru.lib.ui.intro.IntroActivity
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.startflight.fragment.FullVersionFragment
import com.solbeza.skyguru.lib.ui.startflight.fragment.LiteVersionFragment
import com.solbeza.skyguru.lib.ui.user.auth.AuthActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import rx.Subscription
import rx.functions.Func4
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import unnamed.ApiHolder
import unnamed.ApiResultRx.composeApiResult
import unnamed.AppLaunchTracker
import unnamed.AppLogger
import unnamed.AvailableSensor
import unnamed.BackPressInterceptor
import unnamed.BalanceInfo
import unnamed.BaseActivity
import unnamed.BaseApplication
import unnamed.BaseViewFragment
import unnamed.DataService
import unnamed.DialogUtils
import unnamed.DownloadState
import unnamed.FlightCompleteDialogLite
import unnamed.FloatPair
import unnamed.ForegroundTimeUploader
import unnamed.GForceData
import unnamed.GravityData
import unnamed.LoadCallback
import unnamed.LoadingStateInfo
import unnamed.Localization
import unnamed.LogoutListener
import unnamed.MessagesResourcesDownloader
import unnamed.hasLocationPermissions
import unnamed.Player
import unnamed.PollingDialog2
import unnamed.ProfileTab
import unnamed.QuizesUploader
import unnamed.R
import unnamed.Reloadable
import unnamed.ResultListener
import unnamed.OrientationData
import unnamed.SensorReading
import unnamed.RxSensorManager
import unnamed.SkyGuruEnvironment
import unnamed.SupportEmailDialogs
import unnamed.UserSessionStorage
import unnamed.getComponent
import unnamed.createAccelerometerStream
import unnamed.createLinearAccelerationStream
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue
import unnamed.ensureGeofenceService
import unnamed.findByLanguage
import unnamed.flatMapWithRealm
import unnamed.flatMapWithRealmValue
import unnamed.observeCalibrated
import unnamed.observePressure
import unnamed.setClickListener

abstract class BaseStartFlightActivity: BaseActivity(), ViewPager.OnPageChangeListener, LoadCallback, LogoutListener, ResultListener {

    companion object {
        /**
         * Builds an intent for the concrete StartFlightActivity that opens the pager at tab
         * fragmentNumber; onFragmentsLoaded reads the extra once every fragment has loaded.
         */
        fun createIntent(context: Context, fragmentNumber: Int): Intent {
            val intent = Intent(context, StartFlightActivity::class.java)
            intent.putExtra("fragmentNumber", fragmentNumber)
            return intent
        }

        /**
         * Like createIntent, but also carries the showProfile flag and clears the existing task,
         * so the start screen becomes the only activity in its task.
         */
        fun createProfileIntent(context: Context, showProfileDialog: Boolean, fragmentNumber: Int): Intent {
            val intent = Intent(context, StartFlightActivity::class.java)
            intent.putExtra("fragmentNumber", fragmentNumber)
            intent.putExtra("showProfile", showProfileDialog)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    protected val logger = AppLogger.loggerFor(javaClass)

    override fun rootViewId(): Int? = R.id.rlStartFlight

    private lateinit var quizesUploader: QuizesUploader
    private lateinit var foregroundTimeUploader: ForegroundTimeUploader
    private lateinit var messagesResourcesDownloader: MessagesResourcesDownloader
    private lateinit var userInfoStorage: UserSessionStorage
    /**
     * Set once every pager fragment has called onFragmentsLoaded; together with hostLoaded it
     * decides when resumeFragments may run.
     */
    private var adaptersLoaded: Boolean = false
    /**
     * Set by onHostReady, whether loading the host succeeded or failed; it is never set when the
     * environment override path skips host loading.
     */
    private var hostLoaded: Boolean = false

    @BindView(R.id.debug)
    lateinit var debugButton: Button
    @BindView(R.id.pager)
    lateinit var pager: ViewPager
    @BindView(R.id.tabs)
    lateinit var tabs: TabLayout
    private var destroyDisposable: Subscription? = null
    /**
     * True only when onCreate ran without saved state; observeUnfinishedFlight shows its one-time
     * dialogs only in that case.
     */
    private var isFreshStart: Boolean = false
    /**
     * Replaced in every onResume because onPause unsubscribes it, and an unsubscribed RxJava 1
     * CompositeSubscription immediately cancels anything added to it later.
     */
    private var subscriptions: CompositeSubscription? = null
    protected var flightSubscription: CompositeSubscription? = null
    private var courseSubscription: Subscription? = null
    private var networkSubscription: Subscription? = null
    private lateinit var appInfoStorage: AppLaunchTracker
    private lateinit var adapter: FlightPagerAdapter
    /**
     * Counts onFragmentsLoaded callbacks; it is compared with the adapter's fragment count of two.
     */
    private var loadedFragmentCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_flight)
        ButterKnife.bind(this)
        userInfoStorage = UserSessionStorage(this)

        quizesUploader = QuizesUploader(this)

        messagesResourcesDownloader = MessagesResourcesDownloader(
                this,
                realmWrapper,
                ApiHolder.getApi()
        )

        foregroundTimeUploader = ForegroundTimeUploader(this)
        // Without Play services the pager and adapter are never set up, so only the error dialog
        // is shown.
        if (!checkGooglePlayServices()) {
            showPlayServicesDialog()
        } else {
            appInfoStorage = AppLaunchTracker(this)

            // On first launch the intro replaces this screen and none of the pager setup below
            // runs.
            if (appInfoStorage.firstLaunched) {
                startActivity(IntroActivity.createIntent(this))
                finish()
            } else if (checkGooglePlayServices()) {

                Log.d("Geofencing", "StartFlightActivity")
                if (hasLocationPermissions(this)) {
                    Log.d("Geofencing", "StartFlightActivity permission exist")

                    ensureGeofenceService()
                }

                adapter = FlightPagerAdapter(supportFragmentManager)
                pager.adapter = adapter
                pager.addOnPageChangeListener(this@BaseStartFlightActivity)
                tabs.setupWithViewPager(pager)
                // A null bundle means a fresh start rather than recreation after a configuration
                // change or process restore.
                isFreshStart = savedInstanceState == null

                if (getComponent().isDebug()) {
                    debugButton.visibility = View.VISIBLE

                    debugButton.setClickListener { startActivity(Intent(this, DebugActivity::class.java)) }
                } else {
                    debugButton.visibility = View.GONE
                }
            } else {
                showPlayServicesDialog()
            }
        }
    }

    /**
     * Resets the stored course loading state while it is still marked as downloading.
     */
    private fun resetLoadingState() {
        // Clears the stored download info when it is either in the DOWNLOADING state or marked
        // fully loaded; otherwise it emits Unit and changes nothing. The subscription is not
        // tracked, so it runs to completion even if the activity pauses.
        withRealmComputationValue(realmWrapper) { it.stateStore.getDownloadInfo() }
                .flatMap { loadingStateInfo ->
                    if (isDownloading(loadingStateInfo)) {
                        withRealmComputationValue(realmWrapper) { it.stateStore.clearDownload() }
                    } else Observable.just(Unit)
                }
                .subscribe({}, { logger.warn("resetLoadingIfFailed error: $it") })
    }

    /**
     * Returns false for null info. Example: state ABSENT with isFullyLoaded true gives true; state
     * ABSENT with isFullyLoaded false gives false.
     */
    private fun isDownloading(loadingStateInfo: LoadingStateInfo?): Boolean =
            loadingStateInfo != null && (loadingStateInfo.loadingState == DownloadState.DOWNLOADING || loadingStateInfo.isFullyLoaded)

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposable?.unsubscribe()
        realmWrapper.unsubscribeWithLog(subscriptions)
    }

    override fun onResume() {
        super.onResume()

        // Runs first so that a missing user leaves for authorization, although the rest of
        // onResume still runs before finish takes effect.
        checkUserLoggedIn()

        // Must be created before subscribeSensors, subscribeFlightSession and checkAppVersion,
        // which all add to it through a safe call that silently skips when it is null.
        subscriptions = CompositeSubscription()

        if (!BaseApplication.isInitialized) {
            // The sensor check runs on every resume until the user presses continue in the
            // no-sensors warning, which sets isInitialized.
            subscribeSensors()
        }
        subscribeFlightSession()

        // Acts as a one-shot flag: after the loading state is reset and course loading is
        // scheduled, it is cleared so later resumes skip this step.
        if (BaseApplication.isEnabled) {
            resetLoadingState()
            showCourseLoadingDialog()
            BaseApplication.isEnabled = false

        }
        // With the environment override on, host loading is skipped and the uploaders start
        // immediately. hostLoaded then stays false, so fragments are not reloaded from here.
        if (!SkyGuruEnvironment.isOverrideEnabled) {
            observeNetwork()
        } else {
            startUploaders()
        }
    }

    /**
     * Opens authorization when no user is stored.
     */
    private fun checkUserLoggedIn() {
        // An empty stored full name counts as not logged in.
        if (userInfoStorage.getFullName().isEmpty()) {
            startActivity(AuthActivity.createIntent(this))
            finish()
        }
    }

    private fun observeNetwork() {
        // Guards against stacking network listeners; onPause unsubscribes it, so each resume
        // registers exactly one.
        if (networkSubscription == null || networkSubscription!!.isUnsubscribed) {
            networkSubscription = ReactiveNetwork.observeNetworkConnectivity(this)
                    .subscribe(
                            { state ->

                                if (state.state != NetworkInfo.State.CONNECTED && !getComponent().isOfflineMode()) {
                                    courseSubscription?.unsubscribe()
                                } else {
                                    if (courseSubscription == null || courseSubscription!!.isUnsubscribed) {
                                        courseSubscription = loadHost()
                                    }
                                }
                            },
                            { e -> logger.error("Network error during loading host: ", e) })
        }
    }

    private fun loadHost(): Subscription {
        return ApiHolder.getApi().getEnvironment()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ env ->
                    ApiHolder.environment = SkyGuruEnvironment.fromName(env.environment)
                    logger.info("Loaded host: ${env.environment}")
                    onHostReady()
                },
                        { e ->
                            onHostReady()
                            logger.error("An error occurred during host loading: $e")
                        })
    }

    private fun onHostReady() {
        // Runs after each host load, on the main thread because loadHost observes there; it may
        // therefore start the uploaders several times during one resume.
        SkyGuruEnvironment.resetOverride()
        startUploaders()
        hostLoaded = true
        // If the fragments are not all loaded yet, onFragmentsLoaded performs the reload once the
        // count completes.
        if (adaptersLoaded) {
            resumeFragments()
        }
    }

    private fun startUploaders() {
        // checkAppVersion adds to subscriptions, so it relies on onResume having created them.
        checkAppVersion()
        quizesUploader.startUpload()
        foregroundTimeUploader.startUpload()
        messagesResourcesDownloader.start2()
    }

    private fun resumeFragments() {
        // Only fragments implementing Reloadable are reloaded; the others are left untouched.
        adapter.getFragments()
                .filterIsInstance<Reloadable>()
                .forEach { it.reload() }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors startUploaders and onResume so nothing keeps running while the activity is in
        // the background.
        quizesUploader.stopUpload()
        foregroundTimeUploader.stopUpload()
        messagesResourcesDownloader.stop2()

        if (subscriptions != null) {
            realmWrapper.unsubscribeWithLog(subscriptions)
        }

        if (flightSubscription != null) {
            realmWrapper.unsubscribeWithLog(flightSubscription)
        }

        courseSubscription?.unsubscribe()
        networkSubscription?.unsubscribe()
    }

    private fun subscribeSensors() {
        // Does nothing when subscriptions is null; the work is registered in it so that onPause
        // cancels it.
        subscriptions?.let { subscriptions ->

            val allSensorsAvailable: Observable<List<AvailableSensor>> =
                    withRealmComputationValue(realmWrapper) { it.store.isPaused }
                            .filter { !it }
                            .flatMap {
                                val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

                                val sensorSession = RxSensorManager(manager)

                                // combineLatest waits until all four streams have emitted once;
                                // take(1) then keeps only that first combination.
                                return@flatMap Observable.combineLatest(
                                        createAccelerometerStream(manager, sensorSession),
                                        observePressure(manager, sensorSession),
                                        createLinearAccelerationStream(manager, sensorSession),
                                        observeCalibrated(manager, sensorSession, realmWrapper),
                                        Func4<SensorReading, SensorReading, SensorReading, SensorReading, List<AvailableSensor>> { gravityReading, pressureReading, accelerationReading, rotationReading ->
                                            val sensors = mutableListOf<AvailableSensor>()
                                            // Adds a named entry for each reading that is not of
                                            // its expected type, in the order Rotation, Pressure,
                                            // Gravity, Acceleration. Example: if only the pressure
                                            // stream yields something other than FloatPair, the
                                            // list is [Pressure].
                                            if (rotationReading !is OrientationData) {
                                                sensors.add(AvailableSensor("Rotation"))
                                            }
                                            if (pressureReading !is FloatPair) {
                                                sensors.add(AvailableSensor("Pressure"))
                                            }
                                            if (gravityReading !is GravityData) {
                                                sensors.add(AvailableSensor("Gravity"))
                                            }
                                            if (accelerationReading !is GForceData) {
                                                sensors.add(AvailableSensor("Acceleration"))
                                            }
                                            sensors
                                        }).take(1)
                            }

            // This chain is not subscribed on its own; it runs only through showDialogIfNeeded,
            // which saves the list and then calls loadRetry.
            val checkAvailableSensors = allSensorsAvailable
                    .flatMapWithRealm(realmWrapper) { service, sensorList ->
                        logger.info("Sensors add")
                        service.saveSensors(sensorList)
                    }

            val showDialogIfNeeded = checkAvailableSensors
                    .flatMapWithRealm(realmWrapper) { service, _ ->
                        logger.info("Sensors dialog show")
                        service.store.loadRetry()
                    }
                    .subscribe()

            // This is a separate chain: after loadPaused it reads the saved sensors and shows the
            // warning only when the list is non-empty.
            val showWarningIfNeeded = withRealmComputation(realmWrapper) { it.store.loadPaused() }
                    .flatMapWithRealmValue(realmWrapper) { service, _ -> service.getAvailableSensors() }
                    .filter { it.isNotEmpty() }
                    .flatMap {
                        logger.info("Sensors is not empty")
                        withRealmComputationValue(realmWrapper) { service -> showNoSensorsWarning(service) }
                    }.subscribe()
            subscriptions.addAll(showDialogIfNeeded, showWarningIfNeeded)
        }
    }

    override fun onBackPressed() {
        // Back is blocked only when the fragment at the current pager index is visible, implements
        // BackPressInterceptor and reports isBackBlocked; in every other case the default back
        // handling runs.
        val currentFragment = adapter.getFragments().getOrNull(pager.currentItem)
        val shouldProceed = if (currentFragment != null && currentFragment.isVisible && currentFragment is BackPressInterceptor) {
            !currentFragment.isBackBlocked()
        } else true
        if (shouldProceed) {
            super.onBackPressed()
        }
    }

    private fun subscribeFlightSession() {
        // Looks at only the first flight state. It continues only for a non-null Player whose
        // flightMode is "full", then fetches the app session and requests a flight id.
        withRealmComputation(realmWrapper) {
                    it.observeFlightState()
                }
                .take(1)
                .filter { it != null }
                .map { it as Player }
                .filter { it.flightMode == "full" }
                .flatMap { UserSessionStorage.getAppSession(this) }
                .flatMapWithRealm(realmWrapper) { service, sessionId ->
                    val flightRequest = service.weatherStore.mode

                    // A missing mode becomes an error, so it is handled by the error branch below.
                    if (flightRequest == null) {
                        Observable.error(NullPointerException("Cannot refresh flight because flightRequest is null"))
                    } else {
                         ApiHolder.getApi().flightId(appSession = sessionId, request = flightRequest).composeApiResult()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.computation())
                                 .map {  }

                    }
                }
                .flatMapWithRealmValue(realmWrapper) { service, _ ->
                    observeUnfinishedFlight(service)
                }
                .subscribe({ }, { throwable ->
                    subscriptions?.add(
                            withRealmComputationValue(realmWrapper) { service ->
                                val code = (throwable as? ApiCodeException)?.code

                                // For either of the API codes 10101 or 10005 the stored flight
                                // data is reset. Any other failure, including a null flight
                                // request or a non-API error, still goes on to
                                // observeUnfinishedFlight.
                                if (code == 10101 || code == 10005) {
                                    logger.info("Clear unfinished flight. Reason: ${throwable.message}")
                                    service.resetData().subscribe()
                                } else {
                                    observeUnfinishedFlight(service)
                                }
                            }.subscribe())
                })
    }

    private fun observeUnfinishedFlight(service: DataService) {
        // The dialogs for a finished or queued flight are shown only on a fresh start, so
        // recreation does not show them again.
        if (isFreshStart) {
            service.store.loadLast().subscribe()
            subscriptions?.add(
            service.store.loadFirst().subscribe {
                FlightCompleteDialogLite.show(supportFragmentManager)
            })
            service.store.askContinueFlight()
            // PollingDialog2 is shown on the main thread because the store's stream may emit on
            // another thread.
            subscriptions?.add(service.store.loadQueued().observeOn(AndroidSchedulers.mainThread()).subscribe { PollingDialog2.show(supportFragmentManager) })
        }
        subscriptions?.let { subscriptions ->
            subscriptions.add(
                    service.store.observeQueued()
                            .subscribe { continueFlight ->
                                logger.info("Unfinished flight found.")
                                if (continueFlight) {
                                    logger.info("Restore unfinished flight.")
                                    startActivity(Intent(this, ProMainActivity::class.java))
                                    finish()
                                } else {
                                    logger.info("Show stop flight warning dialog.")
                                    showCompleteFlightDialog(service)
                                }
                            })
        }
    }

    /**
     * Posted with runOnUiThread because the callers run inside store subscriptions off the main
     * thread.
     */
    private fun showCompleteFlightDialog(service: DataService) = runOnUiThread {
        DialogUtils.createCancelableConfirmDialog(this,
                "",
                getString(R.string.locale_end_flight_warning),
                getString(R.string.locale_complete_flight_bt),
                getString(R.string.locale_not_complete_flight_bt),
                {
                    // Choosing to complete the flight resets the stored data and keeps the user on
                    // this screen; the other button resumes the flight in ProMainActivity.
                    service.resetData().subscribe()
                },
                {
                    startActivity(Intent(this, ProMainActivity::class.java))
                    finish()
                },
                false)
                .show()
    }

    /**
     * Continue marks the store visible and sets isInitialized, which stops onResume from repeating
     * the sensor check. Leave marks it not visible and closes the activity.
     */
    private fun showNoSensorsWarning(dataService: DataService) = runOnUiThread {
        DialogUtils.createCancelableConfirmDialog(this,
                getString(R.string.locale_warning),
                getString(R.string.locale_no_available_sensors_warning),
                getString(R.string.locale_continue),
                getString(R.string.locale_leave),
                {
                    dataService.store.setVisible(true)
                    BaseApplication.isInitialized = true
                },
                {
                    dataService.store.setVisible(false)
                    finish()
                },
                false)
                .show()
    }

    fun showCourseLoadingDialog() {
        // Course loading is scheduled only when an app session is stored. The subscription is not
        // tracked, so the delayed work still runs after onPause.
        if (UserSessionStorage(this).appSession.isNotEmpty()) {
            courseLoadingObservable().subscribe({ }, { e -> logger.warn("showCourseLoadingDialog error: $e") })
        }
    }

    private fun courseLoadingObservable(): Observable<Unit> {
        // Waits 8 seconds before reading the download state, then calls restore only when
        // isCourseAbsent holds; otherwise it emits Unit.
        return Observable.just(Unit)
                .delay(8, TimeUnit.SECONDS)
                .flatMapWithRealm(realmWrapper) { service, _ ->
                    val loadingStateInfo = service.stateStore.getDownloadInfo()
                    val needLoading = isCourseAbsent(loadingStateInfo)

                    logger.info("Course = $loadingStateInfo")
                    logger.info("needLoading= $needLoading")

                    if (needLoading) {
                        service.store.restore()
                    } else Observable.just(Unit)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Because && binds tighter than ||, this is true for null info, or for ABSENT with
     * isFullyLoaded false. Example: ABSENT with isFullyLoaded true gives false, and DOWNLOADING
     * gives false.
     */
    private fun isCourseAbsent(loadingStateInfo: LoadingStateInfo?): Boolean =
        loadingStateInfo == null || loadingStateInfo.loadingState == DownloadState.ABSENT && !loadingStateInfo.isFullyLoaded


    override fun onFragmentsLoaded() {
        // Each fragment is expected to call this once. With two fragments, the second call makes
        // the count 2 and triggers both blocks below; any further call exceeds the size and does
        // nothing.
        loadedFragmentCount++

        if (loadedFragmentCount == adapter.getFragments().size) {
            adaptersLoaded = true
            // When the host loaded first, this is where the deferred reload happens.
            if (hostLoaded) {
                resumeFragments()
            }
        }

        if (loadedFragmentCount == adapter.getFragments().size) {
            intent.apply {
                if (extras != null) {
                    // Defaults to tab 0. The same index is used below to look up the profile
                    // fragment, so it must be 0 or 1 when showProfile is true.
                    val fragmentNumber = getIntent().getIntExtra("fragmentNumber", 0)
                    pager.setCurrentItem(fragmentNumber)

                    if (getIntent().extras!!.containsKey("showProfile")) {
                        // If the fragment at that index is not a ProfileTab, showProfile is
                        // skipped but course loading is still scheduled.
                        if (getIntent().extras!!.getBoolean("showProfile")) {
                            (adapter.getFragments()[fragmentNumber] as? ProfileTab)?.showProfile()
                            showCourseLoadingDialog()
                        }
                    }
                }
            }
        }
    }

    override fun onResult(result: BalanceInfo) {
        // Forwards the balance result to every pager fragment implementing ResultListener.
        adapter.getFragments().filterIsInstance<ResultListener>().forEach { it.onResult(result) }
    }

    override fun onLogout() {
        // Fragments are notified before authorization opens and this activity finishes.
        adapter.getFragments().filterIsInstance<LogoutListener>().forEach { it.onLogout() }
        startActivity(AuthActivity.createIntent(this))
        finish()
    }

    override fun onPageSelected(position: Int) {
        var viewToCollapse: View? = null
        // Selecting page 0 collapses the bottom sheet in pager child 1, and selecting page 1
        // collapses it in child 0; other positions do nothing. Each child view is expected to
        // contain R.id.bottomSheet.
        when (position) {
            0 -> viewToCollapse = pager.getChildAt(1)
            1 -> viewToCollapse = pager.getChildAt(0)
        }
        if (viewToCollapse != null) {
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(viewToCollapse.findViewById<View>(R.id.bottomSheet))
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun checkGooglePlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val result = apiAvailability.isGooglePlayServicesAvailable(this)

        // Every availability code is logged, but only SUCCESS lets the caller continue.
        when (result) {
            ConnectionResult.SUCCESS ->
                logger.debug("Google Services OK")
            ConnectionResult.SERVICE_MISSING ->
                logger.error("Google Services MISSING")
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ->
                logger.error("Google Services UPDATE REQUIRED")
            ConnectionResult.SERVICE_DISABLED ->
                logger.error("Google Services DISABLED")
            else ->
                logger.error("Google Services $result")
        }

        return result == ConnectionResult.SUCCESS
    }

    private fun showPlayServicesDialog() {
        val apiAvailability = GoogleApiAvailability.getInstance()
        // Re-queries availability so the dialog matches the current error. getErrorDialog may
        // return null, in which case nothing is shown; cancelling a shown dialog finishes the
        // activity.
        val result = apiAvailability.isGooglePlayServicesAvailable(this)
        val dialog = apiAvailability.getErrorDialog(this, result, 123, DialogInterface.OnCancelListener {
            finish()
        })
        dialog?.show()
    }

    private fun checkAppVersion() {
        subscriptions?.add(
                ApiHolder.getApi().checkVersion().composeApiResult()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { appVersion ->
                                    val message = findByLanguage(appVersion.localizations?.map(Localization.Factory::fromApi))
                                    if (message != null) {
                                        logger.info("App version is outdated. Message: ${message.messageLong}")

                                        SupportEmailDialogs.showSupportDialog(this, null, message.messageShort, message.messageLong)
                                    } else {
                                        logger.error("An error occurred during app version check: no suitable localization found")
                                    }
                                },
                                { e -> logger.error("An error occurred during app version check: $e") }))
    }

    inner class FlightPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        /**
         * Fixed order: the lite fragment at index 0 and the full fragment at index 1.
         * fragmentTitles must keep the same order, since both lists are indexed by the same pager
         * position.
         */
        private val fragmentList: List<BaseViewFragment> = listOf<BaseViewFragment>(
                LiteVersionFragment.newInstance,
                FullVersionFragment.newInstance())
        private val fragmentTitles = listOf(
                getString(R.string.locale_free_version),
                getString(R.string.locale_bt_full_version))

        fun getFragments(): List<BaseViewFragment> = fragmentList

        /**
         * The list holds BaseViewFragment values, and each one is cast to Fragment for the pager.
         */
        override fun getItem(position: Int): Fragment = fragmentList[position] as Fragment

        override fun getCount(): Int = fragmentList.size

        override fun getPageTitle(position: Int): CharSequence = fragmentTitles[position]
    }
}
