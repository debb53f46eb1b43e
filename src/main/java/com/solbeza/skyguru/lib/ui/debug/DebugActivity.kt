/*
 * Debug screen that shows flight-data update times, the current stage, seconds since departure, a
 * barometer flag and storage locations, and lets the user force stage changes. onCreate sets the
 * layout, binds the views and then calls initObservables, which starts the Rx pipelines and
 * gathers them into one CompositeSubscription that onDestroy hands to realmWrapper. Each stage
 * button goes through changeStage or changeStageAndWait: log the change, load the stage through
 * LoadStageFunction, then finish the activity on the main thread. The Wait variant also runs
 * observeStageChanges after each load. Database results are moved to the main thread before any
 * view is touched.
 */
package com.solbeza.skyguru.lib.ui.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.solbeza.skyguru.lib.logger.LogsEmailService
import java.util.concurrent.TimeUnit
import unnamed.AppLogger
import unnamed.BaseActivity
import com.jakewharton.rxbinding.view.RxView
import unnamed.clicks
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.R
import unnamed.flatMapWithRealm
import unnamed.flatMapWithRealmValue
import unnamed.hideKeyboard
import unnamed.showShortToast
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue

open class DebugActivity : BaseActivity(), SelectStageDialogFragment.StageSelectListener
{
    // Logger keyed by the runtime class, so a subclass logs under its own name.
    private val log = AppLogger.loggerFor(javaClass)

    // Reads etSecAfterTakeOff and records takeoff that many seconds before now.
    @BindView(R.id.debugSetAfterTakeoff)
    lateinit var btnSetSecAfterTakeOff: Button

    @BindView(R.id.editSecAfterTakeoff)
    lateinit var etSecAfterTakeOff: EditText

    // Shows the seconds elapsed since the actual departure, refreshed once a second.
    @BindView(R.id.tvSecAfterTakeoff)
    lateinit var tvSecAfterTakeOff: TextView

    @BindView(R.id.btnAR)
    lateinit var btnAR: Button


    // Shows the current stage id or a null message; observeCurrentStage keeps it updated.
    @BindView(R.id.debugCurrentStage)
    lateinit var currentStage: TextView

    // Opens SelectStageDialogFragment with currentStageId so the picker knows the active stage.
    @BindView(R.id.debugSelectCurrentStage)
    lateinit var selectCurrentStage: Button

    // Stage buttons: a click on any of them loads that stage and closes the screen. Every button
    // except calibration also runs observeStageChanges afterwards.
    @BindView(R.id.debugBtnCalibration)
    lateinit var calibrationStage: Button

    @BindView(R.id.debugBtnTowageConfirm)
    lateinit var towageConfirmStage: Button

    @BindView(R.id.debugBtnTaxiingConfirm)
    lateinit var taxiingConfirmStage: Button

    @BindView(R.id.debugBtnTaxiing)
    lateinit var taxiingStage: Button

    @BindView(R.id.debugBtnTowage)
    lateinit var towageStage: Button

    @BindView(R.id.debugBtnAcceleration)
    lateinit var accelerationStage: Button

    @BindView(R.id.debugBtnTakeoff)
    lateinit var takeoffStage: Button

    @BindView(R.id.debugBtnClimb)
    lateinit var climbStage: Button

    @BindView(R.id.debugBtnEchelonFlight)
    lateinit var echelonStage: Button

    @BindView(R.id.debugBtnDescendConfirm)
    lateinit var descendConfirmStage: Button

    @BindView(R.id.debugBtnDescend)
    lateinit var descendStage: Button

    @BindView(R.id.debugBtnLand)
    lateinit var landingStage: Button

    // These three labels show the details, data and weather update times from FlightDataFunction.
    @BindView(R.id.debugFlightDetails)
    lateinit var flightDetails: TextView

    @BindView(R.id.debugFlightInfo)
    lateinit var flightInfo: TextView

    @BindView(R.id.debugFlightWeather)
    lateinit var flightWeather: TextView

    // Mirrors the FlagEntity value, which counts as true when no entity exists. A click flips the
    // stored value in a Realm transaction.
    @BindView(R.id.debugBarometer)
    lateinit var barometerCheckBox: CheckBox

    @BindView(R.id.debugEmailLogs)
    lateinit var emailLogs: Button

    // Realm file path and size, computed once when the screen opens.
    @BindView(R.id.debugRealmLocation)
    lateinit var realmLocation: TextView

    @BindView(R.id.debugRealmFileSize)
    lateinit var realmFileSize: TextView

    @BindView(R.id.debugMessagesCustom)
    lateinit var messagesCustom: TextView

    // Log directory path and length, computed once on the io scheduler.
    @BindView(R.id.debugLogsLocation)
    lateinit var logsLocation: TextView

    @BindView(R.id.debugLogsDirSize)
    lateinit var logsDirSize: TextView

    // Holds the pipelines started in initObservables and stays null until then. Subclasses can
    // read it but cannot replace it; onDestroy releases it.
    protected var subscriptions: CompositeSubscription? = null
        private set

    // Latest stage id from observeCurrentStage, handed to the stage picker. It is null before the
    // first emission or when there is no current stage.
    private var currentStageId: String? = null


    protected override fun rootViewId(): Int?
    {
        return R.id.debugRoot
    }

    // A subclass may supply another layout, but that layout must still contain every view bound
    // here, or ButterKnife.bind throws for the missing required view.
    protected open val layoutId: Int
        get() = R.layout.activity_debug

    protected override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind, which looks up the bound views inside
        // it.
        setContentView(layoutId)
        // Keeps the screen awake while the debug screen is open; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ButterKnife.bind(this)

        // Must come after binding, because every pipeline reads or writes the bound views.
        initObservables()
    }

    // Starts all pipelines. An override that does not call super leaves subscriptions null,
    // because its setter is private.
    @SuppressLint("SetTextI18n")
    protected open fun initObservables()
    {
        // Each emitted Flight rewrites the four update-time labels. A null Flight shows the text
        // "null" in each of them, because of the safe calls.
        withRealmComputation(realmWrapper, FlightDataFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ flightData ->
                    flightDetails.text = "getFlightDetails = " + flightData?.updateTimeDetails
                    flightWeather.text = "getFlightWeather = " + flightData?.updateTimeWeather
                    flightInfo.text = "getFlightDate = " + flightData?.updateTimeData

                    messagesCustom.setText("messages custom = " + flightData?.updateTimeMessages)
                }, { th -> log.error("onError flight", th) })

        // Collected so onDestroy can release them in one call. The timer pipeline asks
        // ServerTimeFunction for the departure on every tick and skips ticks with no departure
        // yet. It unwraps the Date and shows the whole seconds since then.
        subscriptions = CompositeSubscription(
                observeCurrentStage(),

                // seconds passed since takeoff, refreshed every second
                Observable.interval(1L, TimeUnit.SECONDS)
                        .flatMapWithRealmValue(realmWrapper, ServerTimeFunction)
                        .filter(NonNullDateFilter)
                        .map(DateUnwrapper)
                        .map(SecondsSinceDateMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ it ->
                            tvSecAfterTakeOff.setText(it.toString())
                        }),

                btnSetSecAfterTakeOff.clicks()
                        .map { etSecAfterTakeOff.text.toString().toLongOrNull() }
                        .doOnNext { elAfterTakeof ->
                            if (elAfterTakeof == null)
                            {
                                // Reached when the field is empty or not a whole number, because
                                // toLongOrNull then gives null. NonNullLongFilter drops that null,
                                // so the click does nothing more.
                                showShortToast("Неправильный формат числа в поле количества секунд")
                            }
                        }
                        .filter(NonNullLongFilter)
                        .map(LongUnboxer)
                        .flatMapWithRealm(realmWrapper) { dataService, s ->
                            val seconds = Observable.just(s)
                            // takeoff not recorded yet - switch to the takeoff stage first
                            if (dataService.taskStore.getStageHistoryById("takeoff") == null)
                                // If no takeoff history exists yet, the takeoff stage is loaded
                                // first. That inner pipeline also finishes the activity and runs
                                // observeStageChanges, apart from the seconds value passed on
                                // below.
                                changeStageAndWait(seconds, "takeoff", "climb").subscribe()
                            // The seconds value goes on to ManualTakeoffFunction, which enters
                            // takeoff backdated by that amount; then the keyboard is hidden.
                            seconds
                        }
                        .flatMapWithRealm(realmWrapper, ManualTakeoffFunction)
                        .subscribe { btnSetSecAfterTakeOff.hideKeyboard() },

                changeStage(calibrationStage.clicks(), "calibration", "gate").subscribe(),

                changeStageAndWait(towageConfirmStage.clicks(), "towage_confirm", "gate").subscribe(),

                changeStageAndWait(taxiingConfirmStage.clicks(), "taxiing_confirm", "gate").subscribe(),

                changeStageAndWait(taxiingStage.clicks(), "taxiing", "taxiing").subscribe(),

                changeStageAndWait(towageStage.clicks(), "towage", "towage").subscribe(),

                changeStageAndWait(accelerationStage.clicks(), "acceleration", "takeoff").subscribe(),

                changeStageAndWait(takeoffStage.clicks(), "takeoff", "climb").subscribe(),

                changeStageAndWait(climbStage.clicks(), "climb", "climb").subscribe(),

                changeStageAndWait(echelonStage.clicks(), "echelon", "level_flight").subscribe(),

                changeStageAndWait(descendConfirmStage.clicks(), "descend_confirm", "descend").subscribe(),

                changeStageAndWait(descendStage.clicks(), "descend", "descend").subscribe(),

                changeStageAndWait(landingStage.clicks(), "landing", "after_flight").subscribe(),

                selectCurrentStage.clicks()
                        .subscribe({ SelectStageDialogFragment.show(supportFragmentManager, currentStageId, this) }),

                realmWrapper.realm().flatMap(RealmQueryFunction)
                        .map(EnabledFlagFilter)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ isEnable -> barometerCheckBox.isChecked = isEnable }),

                barometerCheckBox.clicks()
                        .subscribe { realmWrapper.realm().flatMap(ToggleBarometerQuery).subscribe() },

                RxView.clicks(emailLogs).subscribe {
                    log.info("LogsEmailService click")
                    // The intent comes from LogsEmailService.createIntent with this activity as
                    // context.
                    startService(LogsEmailService.createIntent(this))
                },

                realmWrapper.realm()
                        .map(RealmConfigPathMapper)
                        .observeOn(Schedulers.io())
                        .map(FileSizeMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { (first, second) ->
                                    if (first != null)
                                        // first is the Realm configuration path; second is the
                                        // size from FileSizeMapper, which is null when no file
                                        // exists at that path.
                                        realmLocation.text = "Realm location: '$first'."
                                    else
                                        realmLocation.text = "Realm location not found!"
                                    if (second != null)
                                        realmFileSize.text = "Realm file size: $second bytes."
                                    else
                                        realmFileSize.text = "Realm file not found."
                                },
                                { th -> log.error("onError Realm location", th) }
                        ),

                Observable.just(Unit)
                        .map {
                            // Runs on the io scheduler because of the subscribeOn below, since it
                            // touches the file system.
                            val logsDirectory = AppLogger.getLogDirectory(this)
                            // File.length on the directory path itself; it does not add up the
                            // files inside.
                            val length = logsDirectory.length()
                            Pair(logsDirectory.absolutePath, length)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { (first, second) ->
                                    if (first != null)
                                        logsLocation.text = "Logs location: '$first'."
                                    else
                                        logsLocation.text = "Logs location not found!"
                                    if (second != null)
                                        logsDirSize.text = "Logs dir size: $second bytes."
                                    else
                                        logsDirSize.text = "Loggs dir not found!"
                                },
                                { th -> log.error("onError Logs location", th) }
                        )
        )
    }

    // Undoes onCreate: clears keep-screen-on and passes the CompositeSubscription to
    // realmWrapper.unsubscribeWithLog.
    protected override fun onDestroy()
    {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        realmWrapper.unsubscribeWithLog(subscriptions)
    }

    // CurrentStageFunction reads the stage once per subscription. The result updates the label and
    // is cached in currentStageId; errors are only logged.
    @SuppressLint("SetTextI18n")
    private fun observeCurrentStage(): Subscription
    {
        return withRealmComputation(realmWrapper, CurrentStageFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { stage ->
                            if (stage == null)
                                currentStage.text = "Current stage in null."
                            else
                                currentStage.text = "Current stage: " + stage.id + "."
                            // Stored even when null, which replaces any earlier id.
                            currentStageId = stage?.id
                        },
                        { th -> log.error("onError currentStage", th) }
                )
    }

    // Called back by the stage picker. A null stageId is ignored; otherwise the stage is loaded
    // through LoadStageByIdFunction.
    override fun onStageSelected(stageId: String?, subStageId: String?)
    {
        stageId ?: return
        // toBlocking().first() waits on the calling thread for the first emission of the load. An
        // empty result throws NoSuchElementException.
        withRealmComputation(
                realmWrapper, LoadStageByIdFunction(stageId)
        ).toBlocking().first()
    }

    // Runs InitPositionFunction, which sets the weather store to 0,0 only if both bounds are
    // unset. It then runs EnableFlagFunction, which enables the store.
    private fun observeStageChanges(): Observable<Unit>
    {
        val initObs = withRealmComputationValue(realmWrapper, InitPositionFunction)
        return initObs.flatMapWithRealmValue(realmWrapper, EnableFlagFunction)
    }

    // Log, load and finish for every emission of observable, without running observeStageChanges;
    // here only the calibration button uses it.
    @Suppress("SameParameterValue")
    protected fun <T> changeStage(observable: Observable<T>, stageId: String, stageName: String): Observable<Unit>
    {
        return changeStageAndFinish(observable.logManualStageChange(stageId), stageId, stageName)
    }

    // Same as changeStage, but every loaded stage then subscribes to observeStageChanges. That
    // work starts after finish() has already been called in changeStageAndFinish.
    @Suppress("SameParameterValue")
    protected fun <T> changeStageAndWait(observable: Observable<T>, stageId: String, stageName: String): Observable<Unit>
    {
        return changeStageAndFinish(observable.logManualStageChange(stageId), stageId, stageName).flatMap {
            observeStageChanges()
        }
    }

    // Logs each emission as a manual stage change before the stage is loaded.
    private fun <T> Observable<T>.logManualStageChange(stageId: String): Observable<T>
    {
        return doOnNext {
            log.info("MANUAL STAGE CHANGE to `$stageId`")
        }
    }

    // LoadStageFunction ignores the emitted value and loads the fixed stageId. The result moves to
    // the main thread, where finish() closes the screen for every emission.
    private fun <T> changeStageAndFinish(observable: Observable<T>, stageId: String, taskName: String): Observable<Unit>
    {
        return observable.flatMapWithRealm(realmWrapper, LoadStageFunction(stageId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    finish()
                }
    }
}
