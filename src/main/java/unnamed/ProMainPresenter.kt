/*
 * Presents the pro main screen on top of BottomSheetPresenter by turning Realm-backed store
 * streams into dialogs and view changes on ProMainActivity. subscribe adds the general observers
 * to the inherited disposables and builds dialogSubscriptions for video-course dialogs, a periodic
 * descend check and course download dialogs; disposeAll releases that group after the parent's
 * cleanup. startService builds orientationSubscriptions, which watches stage changes and schedules
 * one calibration timer for 150 s after taxiing begins; stopService releases both. Store reads and
 * writes go through the withRealm helpers, and each call on the activity is first moved to the
 * main thread with observeOn.
 */
package unnamed

import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Narrows the inherited activity to ProMainActivity so the streams can call its own dialogs;
 * realmWrapper and bottomSheetState go unchanged to the parent.
 */
class ProMainPresenter(override val activity: ProMainActivity, realmWrapper: RealmWrapper,
                       bottomSheetState: BottomSheetPresenter.BottomSheetState) :
        BottomSheetPresenter(activity, realmWrapper, bottomSheetState) {

    companion object Holder {
        /**
         * Period of the descend check; Observable.interval also waits one full period before its
         * first tick, so the first check happens 20 s after subscribe.
         */
        private const val CHECK_DESCEND_TIME_INTERVAL_IN_SECONDS = 20L
        /**
         * Compared with the current stage name in isTaxiing and used as the stage history id in
         * startService.
         */
        private const val taxiingStage = "taxiing"
    }

    /**
     * Built in subscribe and released only in disposeAll, apart from the inherited disposables.
     */
    private var dialogSubscriptions: CompositeSubscription? = null
    /**
     * Built in startService and released only in stopService.
     */
    private var orientationSubscriptions: CompositeSubscription? = null
    /**
     * At most one pending calibration timer: each new schedule unsubscribes the old one before
     * replacing it, and stopService unsubscribes it.
     */
    private var timerSubscription: Subscription? = null

    /**
     * Calls the parent first, so the inherited disposables exist before this method adds to them.
     */
    override fun subscribe() {
        super.subscribe()

        // Because of the safe call, a null disposables skips the whole argument list, so none of
        // these streams are even built or subscribed.
        disposables?.addAll(
                withRealmComputation(realmWrapper, { dataService -> dataService.store.observeFlag() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ dialog ->
                            if (dialog) activity.showCalibrationDialog()
                        }, { e -> logger.error("dialogCalibrationObservable onError", e) }),

                withRealmComputation(realmWrapper, { dataService -> dataService.weatherStore.observeEnabled() })
                        .filter { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ _ ->
                            activity.selectCurrentTab()
                        }, { e -> logger.error("isCalibratedObservable onError", e) }),

                withRealmComputation(realmWrapper, { dataService -> dataService.store.loadDeferred() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity.showTakePhoneDialog() },
                                { e -> logger.error("dialogTakePhoneShowObservable onError", e) }),

                withRealmComputation(realmWrapper, { it.store.observeSharingPolling() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity.showSharingPollingDialog() },
                                { e -> logger.error("dialogSharingPoolingShowObservable onError", e) }),

                withRealmComputation(realmWrapper, { it.store.loadAll() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity.startPolling() },
                                { e -> logger.error("dialogSharingFacebookShowObservable onError", e) }),

                withRealmComputation(realmWrapper, { it.store.deleteAll() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity.stopPolling() },
                                { e -> logger.error("dialogSharingTwitterShowObservable onError", e) }),

                withRealmComputation(realmWrapper, { it.store.observeSettings() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ showList -> activity.showPolling(showList) },
                                { e -> logger.error("dialogPollingObservable onError", e) }),

                withRealmComputation(realmWrapper, { it.store.fetchAll() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity.showInfoDialog() },
                                { e -> logger.error("dialogDateSubscribe onError", e) }),

                withRealmComputation(realmWrapper, { it.store.loadSkipped() })
                        .flatMapWithRealm(realmWrapper, { dataService, data -> dataService.store.loadCancelled() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity.openAppStore() }, { e -> logger.error("dialogRateAppObservable onError", e) }),

                withRealmComputation(realmWrapper, { dataService -> dataService.settingsStore.observeCurrentQuestion() })
                        .filterNonNull()
                        .flatMap { question ->
                            withRealmComputationValue(realmWrapper, { dataService -> dataService.store.hasItem(question.id) })
                                    .filter { !it }
                                    .flatMap {
                                        // Reached only for questions the store did not hold at the
                                        // outer check; postQuestion checks again and removes the
                                        // item if it has appeared since.
                                        postQuestion(question)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .flatMap {
                                                    // A question with no answer options finishes the
                                                    // quiz through sendQuizAnswer; one with options is
                                                    // saved and shown through sendAnswer.
                                                    if (question.answers.isEmpty()) sendQuizAnswer(question) else sendAnswer(question)
                                                }
                                    }
                        }.subscribe({ },
                        { e -> logger.error("actualQuestion onError", e) }),

                isQuizUnfinishedObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            // Runs for every false value of the settings store's active flag,
                            // since isQuizUnfinishedObservable drops true values; map is used only
                            // for this side effect.
                            logger.debug("isQuizUnfinishedObservable $it")
                            activity.showQuizUnfinished()
                        }.subscribe({ },
                        { e -> logger.error("isQuizUnfinishedObservable onError", e) }),

                withRealmComputation(realmWrapper, { it.store.observeActive() })
                        .filter { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ _ ->
                            activity.showArDialog()
                        }, { e -> logger.error("dialogCalibrationObservable onError", e) }),

                withRealmComputation(realmWrapper, { dataService -> dataService.store.observeOnline() })
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { visible -> activity.setArButtonVisible(visible) },
                        { e -> logger.error("ARButtonVisibilityObservable error", e) })
        )

        // The descend check inside stops for good once canDescend reports true, because takeWhile
        // then completes the interval stream.
        dialogSubscriptions = CompositeSubscription(
                withRealmComputation(realmWrapper, { it.stateStore.observeEnabled() })
                        .filter { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity.showVideoCourseDialog() },
                                { e -> logger.warn("dialogVideoCourseObservable error: $e") }),

                withRealmComputation(realmWrapper, { dataService -> dataService.stateStore.observeReady() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activeState -> activity.setVideoCourseVisible((activeState)) },
                                { e -> logger.warn("isActiveObservable error: $e") }),


                Observable.interval(CHECK_DESCEND_TIME_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
                        .flatMapWithRealmValue(realmWrapper, { dataService, _ -> dataService.store.canDescend() })
                        .takeWhile { b -> !b }
                        .flatMapWithRealmValue(realmWrapper, { dataService, _ ->
                            val plannedAt = getDefaultConfig().getAppComponent2().getReporter().plannedDeparture(dataService, NullLogger())
                            logger.debug("Planned descend=$plannedAt")
                            plannedAt
                        })
                        .filter { planned ->
                            if (planned == null) {
                                // No planned departure means this tick does nothing.
                                false
                            } else {
                                // Passes when the planned time is less than 20 minutes (1,200,000
                                // ms) away; a time 15 minutes ahead gives 900,000 and passes, and
                                // a past time gives a negative difference and also passes.
                                planned.time - (Date()).getTime() < 20 * 60 * 1000
                            }
                        }
                        .flatMapWithRealmValue(realmWrapper, { dataService, _ ->

                            if (dataService.stateStore.isDescendAllowed()) {
                                // The state store's isDescendAllowed picks the branch: true
                                // cancels the descend in the store, false starts it.
                                dataService.store.cancelDescend()
                            } else {
                                dataService.store.startDescend()
                            }
                        })
                        .subscribe({
                        }, { e -> logger.warn("CHECK_DESCEND_TIME_INTERVAL_IN_SECONDS error: $e")
                        }),

                withRealmComputation(realmWrapper, { it.store.repair() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            // Each emission of the store's repair stream opens the course download
                            // dialog on the main thread; the map result is ignored.
                            logger.debug("showCourseLoadingDialogWithDelay")
                            CourseDownloadDialog.show(activity.supportFragmentManager)
                        }
                        .subscribe({ },
                                { e -> logger.error("showCourseLoadingDialogWithDelay error", e) }),

                withRealmComputation(realmWrapper, { it.stateStore.observeFlagOne().filter { failed -> failed }.map { Unit } })
                        .flatMapWithRealmValue(realmWrapper, { dataService, _ ->
                            dataService.stateStore.clearDownload()
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity.showCourseDialog() },
                                { e -> logger.error("dialogCancelVideoShowObservable error", e) })
        )

    }

    /**
     * Hands the key show_ar to NextStageManager.stageFromPlayer inside the Realm helper; the
     * caller receives and subscribes to the returned stream.
     */
    fun onArClicked(): Observable<Unit> {
        return withRealmComputation(realmWrapper, { dataService ->
            NextStageManager.stageFromPlayer(dataService, "show_ar")
        })
    }

    /**
     * Same as onArClicked, but with the key videocourse.
     */
    fun onVideoCourseClicked(): Observable<Unit> {
        return withRealmComputation(realmWrapper, { dataService ->
            NextStageManager.stageFromPlayer(dataService, "videocourse")
        })
    }

    /**
     * Waits timeForTimer seconds, then calibrates only if the current stage is still taxiing at
     * that moment, so a stage change before firing skips the calibration.
     */
    private fun createTimer(timeForTimer: Long): Subscription {

        return Observable.timer(timeForTimer, TimeUnit.SECONDS)
                .flatMapWithRealmValue(realmWrapper, { dataService, _ ->
                    if (isTaxiing(dataService)) {
                        // Tilt is read when the timer fires, not when it was scheduled.
                        val roll = TiltState.roll
                        val pitch = TiltState.pitch
                        // min holds the pitch offset and max the roll offset, as the calibration
                        // dialog stores them. A missing one counts as 0, so calibrate then gets the
                        // raw pitch or roll.
                        val min = dataService.weatherStore.minValue ?: 0f
                        val max = dataService.weatherStore.maxValue ?: 0f
                        // calibrate receives pitch first and roll second; pitch 2.5 with min -1.0
                        // gives 1.5 as the first argument.
                        dataService.weatherStore.calibrate(pitch + min, roll + max)
                    }
                })
                .subscribe({ }, { e ->
                    logger.error("timerSubscription error", e)
                })
    }

    /**
     * True only when a current stage exists and its name equals taxiingStage exactly; a null stage
     * gives false.
     */
    private fun isTaxiing(dataService: DataService): Boolean {
        val stage = dataService.getCurrentStage()

        return stage != null && taxiingStage.equals(stage.name)
    }

    /**
     * Parent cleanup runs first, then the dialog group; the orientation group and timer are left
     * to stopService.
     */
    override fun disposeAll() {
        super.disposeAll()

        realmWrapper.unsubscribeWithLog(dialogSubscriptions)
    }

    /**
     * Parent startup runs first; every emission of the latest stage reruns the whole chain below,
     * and stages without a taxiing history entry are dropped by filterNonNull.
     */
    override fun startService() {
        super.startService()
        // The taxiing entry time is read twice per stage change: once to decide whether a timer is
        // needed and again to compute its delay.
        orientationSubscriptions = CompositeSubscription(
                withRealmComputation(realmWrapper, { dataService -> dataService.taskStore.observeLatestStage() })
                        .flatMapWithRealmValue(realmWrapper, { dataService, _ ->
                            dataService.taskStore.getStageHistoryById(taxiingStage)?.enterAt
                        }).filterNonNull()
                        .flatMapWithRealm(realmWrapper, { dataService, taxiingEnterDate ->
                            val lastUpdated = dataService.weatherStore.deadline
                            // A timer is scheduled only when there is no last calibration, or when
                            // it is less than 150 s after the taxiing entry. Otherwise false is
                            // emitted and the filter below drops it.
                            if (lastUpdated != null && lastUpdated.differenceIn(taxiingEnterDate) >= 150) {
                                Observable.just(false)
                            } else {
                                Observable.just(true)
                            }
                        })
                        .filter { it }
                        .flatMapWithRealmValue(realmWrapper, { dataService, _ -> dataService.taskStore.getStageHistoryById(taxiingStage)?.enterAt }).filterNonNull()
                        .map { taxiingEnterDate ->
                            realmWrapper.unsubscribeWithLog(timerSubscription)

                            // Rounded up, so the timer never calibrates before the 150 s are over.
                            val timerSeconds = Math.ceil(taxiingEnterDate.addTime(150).minus(Date()).time / 1000.0).toLong()

                            // Taxiing entered 40.3 s ago leaves 109.7 s, rounded up to a 110 s
                            // timer; the old timer was unsubscribed just before, so only this one
                            // is pending.
                            timerSubscription = createTimer(timerSeconds)
                        }.subscribe({}, { e ->
                    logger.error("orientationSubscription error", e)
                })
        )
    }

    /**
     * Releases the orientation group and any pending timer; the dialog group is left to
     * disposeAll.
     */
    override fun stopService() {
        super.stopService()

        realmWrapper.unsubscribeWithLog(orientationSubscriptions)
        realmWrapper.unsubscribeWithLog(timerSubscription)
    }

    /**
     * Saves the question id through saveName with the activity, then shows the question on the
     * main thread for each save emission.
     */
    private fun sendAnswer(question: QuestionDto): Observable<Unit> {

        return withRealmComputation(realmWrapper, { dataService -> dataService.store.saveName(activity, question.id) })
                .observeOn(AndroidSchedulers.mainThread())
                .map { activity.showQuestion(question) }
    }

    /**
     * These UI calls run as soon as the method is called, inside the main-thread flatMap, before
     * the store save is subscribed; completeQuiz then records the current time.
     */
    private fun sendQuizAnswer(question: QuestionDto): Observable<Unit> {

        activity.showQuizUnfinished()
        // The quiz ends here, so its answer buttons leave the chat.
        activity.clearMessages()

        return withRealmComputation(realmWrapper, { dataService -> dataService.store.saveName(activity, question.id) })
                .flatMapWithRealm(realmWrapper, { dataService, _ ->
                    dataService.settingsStore.completeQuiz(Date())
                })
    }

    /**
     * Emits only false values of the settings store's active flag.
     */
    private fun isQuizUnfinishedObservable(): Observable<Boolean> {
        return withRealmComputation(realmWrapper, { dataService -> dataService.settingsStore.observeIsActive() })
                .filter { !it }
    }

    /**
     * If the store already holds an item under the question id, it is removed first and the same
     * question is emitted afterwards; otherwise the question passes straight through.
     */
    private fun postQuestion(question: QuestionDto): Observable<QuestionDto> {
        return withRealmComputationValue(realmWrapper, { dataService -> dataService.store.hasItem(question.id) })
                .flatMap { isQuizQuestionPosted ->
                    if (isQuizQuestionPosted) {
                        // The Unit value only starts the Realm step and is ignored.
                        Observable.just(Unit).flatMapWithRealmValue(realmWrapper, { dataService, _ ->
                            dataService.store.removeByName(question.id)
                        }).map { question }
                    } else {
                        Observable.just(question)
                    }
                }
    }

}
