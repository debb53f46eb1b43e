/*
 * Drives the main screen's bottom sheet, and the status and debug readouts around it, from
 * reactive store streams. subscribe() fills a CompositeSubscription with streams that update the
 * unseen-message count, the visible-notification count and the status text on the main thread, and
 * disposeAll() releases them. BottomSheetController keeps the sheet's OPEN/CLOSE/CHANGING state.
 * Its toggle() moves the state to CHANGING and asks the activity to expand or collapse the sheet,
 * and only updateState() settles it again from an integer code. Each state change is reported to
 * the registered listeners, selected tabs among them. The counts and the state together decide the
 * chat label text and whether the activity runs its shaking animation.
 */
package unnamed

import com.solbeza.skyguru.lib.service.SkyGuruService
import com.solbeza.skyguru.lib.ui.main.MainActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import android.content.Context
import android.hardware.SensorManager
import java.text.SimpleDateFormat
import java.util.Locale

abstract class BottomSheetPresenter(
    open val activity: MainActivity<*>,
    protected val realmWrapper: RealmWrapper,
    bottomSheetState: BottomSheetState
) {

    protected val logger = AppLogger.loggerFor(javaClass)
    /**
     * Null until subscribe() runs. Only this class assigns it, and each subscribe() call stores a
     * new composite here.
     */
    protected var disposables: CompositeSubscription? = null
        private set
    /**
     * Written by the count stream. Zero or below counts as no new messages; above zero it drives
     * the plural label and, while closed, the shaking.
     */
    private var notSeenMessagesAmount: Int = 0
    /**
     * Size of the latest item list from the store. toggle() will not open a closed sheet while
     * this is zero.
     */
    private var visibleNotificationsCount: Int = 0

    val bottomSheet: BottomSheetController = BottomSheetController(bottomSheetState)

    /**
     * The pager's selected tab; every selected tab is told of later sheet changes.
     */
    val tabSelection = TabSelection()

    inner class TabSelection {
        var selected: TabContract? = null
            private set

        fun select(tab: TabContract) {
            // addListener skips a tab that is already registered, so selecting the same tab twice
            // registers it only once.
            selected = tab
            bottomSheet.addListener(tab)
        }
    }


    enum class BottomSheetState {
        OPEN, CLOSE, CHANGING;


        val isOpen: Boolean
            get() = this == OPEN

        val isClosed: Boolean
            get() = this == CLOSE

        val isChanging: Boolean
            get() = this == CHANGING


        companion object {

            /**
             * Code 3 maps to OPEN and 4 to CLOSE. Every other code, unknown ones included, becomes
             * CHANGING, which updateState() ignores.
             */
            fun fromCode(code: Int): BottomSheetState {
                return when (code) {
                    3 -> OPEN
                    4 -> CLOSE
                    else -> CHANGING
                }
            }
        }
    }

    enum class ScrollState {
        STATIC, SCROLLING;


        val isStatic: Boolean
            get() = this == STATIC


        companion object {

            /**
             * Only 0 counts as STATIC; any other code, negative ones included, is SCROLLING.
             */
            fun fromCode(code: Int): ScrollState {
                return if (code == 0) STATIC else SCROLLING
            }
        }
    }


    inner class BottomSheetController(
        state: BottomSheetState
    ) {
        var state: BottomSheetState
            private set
        private val listeners = mutableListOf<BottomSheetStateListener>()
        private var scrollState = ScrollState.STATIC


        /**
         * Toggling is allowed only while scrolling is STATIC and no move is pending. After
         * toggle() the state stays CHANGING, so this stays false until updateState() receives code
         * 3 or 4.
         */
        val isScrollable: Boolean
            get() = scrollState.isStatic && !state.isChanging

        init {
            this.state = state
        }


        fun toggle(): Boolean {
            // A closed sheet with nothing to show stays closed; marking it CHANGING here would
            // leave it so, as no settled state follows.
            if (!isScrollable || (state.isClosed && visibleNotificationsCount == 0)) {
                return false
            }

            // Captured before applyState overwrites it, so the branch below acts on where the
            // sheet was. Because isScrollable rules out CHANGING and the guard rules out a closed
            // sheet with no items, one branch always runs.
            val oldState = state

            // Listeners see the move to CHANGING before the activity is asked to animate. From
            // here a second tap returns false.
            applyState(BottomSheetState.CHANGING)

            if (oldState.isOpen) {
                activity.collapseBottomSheet()
                // The label is set for the target state at once, without waiting for the settled
                // code. For example, closing with 2 unseen messages shows the plural text for 2.
                showStateMessage(BottomSheetState.CLOSE)
            } else if (oldState.isClosed && visibleNotificationsCount > 0) {
                activity.expandBottomSheet()
                showStateMessage(BottomSheetState.OPEN)
            }

            return true
        }

        /**
         * Listeners are called before the field is written, so a listener that reads state during
         * the callback still sees the old value. Only the arguments carry the new one.
         */
        private fun applyState(newState: BottomSheetState) {
            val from = state

            for (listener in listeners) {
                listener.onStateChanged(from, newState)
            }

            this.state = newState
        }

        /**
         * Intermediate codes are dropped, so only settled states reach listeners and end a pending
         * toggle.
         */
        fun updateState(state: Int) {
            val newState = BottomSheetState.fromCode(state)

            if (newState.isChanging) {
                return
            }

            // Repeated reports of the same settled state notify no one, but the shaking animation
            // is re-evaluated below either way.
            if (this.state != newState) {
                applyState(newState)
            }

            moveBottomSheet()
        }

        /**
         * Only records the value and notifies no one; its sole effect is on isScrollable.
         */
        fun setScrollStateFromCode(state: Int) {
            val newState = ScrollState.fromCode(state)

            if (scrollState != newState) {
                scrollState = newState
            }
        }

        /**
         * Null and already-registered listeners (compared by equals) are ignored, so each listener
         * is notified at most once per change.
         */
        fun addListener(listener: BottomSheetStateListener?) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        /**
         * Drops every listener, tabs added through TabSelection included. TabSelection.selected
         * keeps its value.
         */
        fun clearListeners() {
            listeners.clear()
        }
    }

    interface BottomSheetStateListener {
        fun onStateChanged(oldState: BottomSheetState, newState: BottomSheetState)
    }


    open fun subscribe() {
        // The permission check emits a single value, so the rationale dialog is shown at most once
        // per subscribe() call, and only when hasRequiredPermissions returns false.
        disposables = CompositeSubscription()
        disposables?.addAll(
            withRealmComputation(realmWrapper) { dataService -> dataService.store.observeStatus() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { phase ->
                        var phaseText: String? = null

                        // A failing label lookup is swallowed and leaves phaseText null. The
                        // status text is then cleared to an empty string and the stream keeps
                        // running.
                        try {
                            phaseText = phase.getLabel(activity)
                        } catch (ignored: Throwable) {
                        }
                        logger.debug("PHASE NAME id=`$phase` text=`$phaseText`")
                        activity.showStatusText(phaseText ?: "")
                    },
                    { throwable -> logger.error("CurrentStageMessage onError", throwable) }),

            withRealmComputation(realmWrapper) { dataService -> dataService.store.observeCount() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { amount ->
                        notSeenMessagesAmount = amount
                        // Refreshes the label for the current state (nothing while CHANGING) and
                        // the shaking, so a new count shows without any sheet move. For example,
                        // amount 0 while closed shows the no-new-messages text and stops the
                        // shaking.
                        showStateMessage(bottomSheet.state)
                        moveBottomSheet()
                    },
                    { throwable -> logger.error("visibleNotSeenNotificationsCountObservable onError", throwable) }),

            withRealmComputation(realmWrapper) { dataService -> dataService.store.observeItems() }
                .map { list -> list.size }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { count -> visibleNotificationsCount = count },
                    { throwable -> logger.error("visibleNotifications onError", throwable) }),

            activity.backgroundImage
                .observeTimeOfDay()
                .subscribe(),

            Observable.just(hasRequiredPermissions(activity))
                .filter { !it }
                .subscribe { permissionNotGranted ->
                    PermissionRationaleDialog.show(
                        activity.fragmentManager,
                        requiredPermissions
                    )
                }
        )

        // The readouts below are added only when the component reports debug. Each fills a debug
        // text view and falls back to a fixed message when no value is available.
        if (getComponent().isDebug()) {
            val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val rxSensorManager = RxSensorManager(sensorManager)

            disposables?.addAll(
                withRealmComputation(realmWrapper) { dataService -> dataService.stageStore.observeTurbulence() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { info ->
                        val formatter = SimpleDateFormat("hh:mm:ss", Locale.getDefault())

                        // A new formatter is built for each emission, using the default locale.
                        activity.debugTurbulenceTextView.text = "Turbulence: ${formatter.format(info.detectedAt)}"
                    },

                observeCalibrated(sensorManager, rxSensorManager, realmWrapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { state ->
                            if (state is OrientationData) {
                                // Only OrientationData carries a heading. Its z component is shown
                                // to two decimals in the default locale, so 87.456 becomes
                                // "Heading: 87.46"; any other state shows the fallback text.
                                activity.debugHeadingTextView.text =
                                        String.format("Heading: %.2f", state.z)
                            } else {
                                activity.debugHeadingTextView.text = "No heading data"
                            }
                        },
                        { throwable -> logger.error("Orientation onError", throwable) }),

                withRealmComputationValue(realmWrapper) { dataService -> dataService.stageStore.getLastLocation()?.speed }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { speed ->
                            if (speed != null) {
                                // Null means there is no last location. Otherwise the value is
                                // shown to two decimals in the default locale, so 1.5 shows
                                // "Speed: 1.50".
                                activity.debugSpeedTextView.text = String.format("Speed: %.2f", speed)
                            } else {
                                activity.debugSpeedTextView.text = "No speed."
                            }
                        },
                        { throwable -> logger.error("LastSpeed onError", throwable) }),

                withRealmComputationValue(realmWrapper) { dataService -> dataService.stageStore.getLastLocation()?.hasSpeed() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { hasSpeed ->
                            if (hasSpeed != null) {
                                // Null here also means no last location, not a false flag; a false
                                // value is printed as it is.
                                activity.debugHasSpeedTextView.text = "`hasSpeed` = $hasSpeed"
                            } else {
                                activity.debugHasSpeedTextView.text = "No `hasSpeed`."
                            }
                        },
                        { throwable -> logger.error("LastHasSpeed onError", throwable) }),

                withRealmComputationValue(realmWrapper) { dataService -> dataService.stageStore.getLastLocation()?.altitude }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { altitude ->
                            if (altitude != null) {
                                activity.debugAltitudeTextView.text = String.format("Altitude: %.2f", altitude)
                            } else {
                                activity.debugAltitudeTextView.text = "No altitude."
                            }
                        },
                        { throwable -> logger.error("LastAltitude onError", throwable) }),

                withRealmComputationValue(realmWrapper) { dataService -> dataService.stageStore.getLastLocation()?.hasAltitude() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { hasAltitude ->
                            if (hasAltitude != null) {
                                activity.debugHasAltitudeTextView.text = "`hasAltitude` = $hasAltitude"
                            } else {
                                activity.debugHasAltitudeTextView.text = "No `hasAltitude`."
                            }
                        },
                        { throwable -> logger.error("LastHasAltitude onError", throwable) })
            )
        }
    }

    /**
     * Hands the composite created by subscribe() to the realm wrapper. Calling subscribe() again
     * creates a fresh composite and restarts the streams.
     */
    open fun disposeAll() {
        realmWrapper.unsubscribeWithLog(disposables)
    }


    open fun startService() {
        SkyGuruService.start(activity)
    }

    open fun stopService() {
        SkyGuruService.stop(activity)
    }

    /**
     * Shakes only while closed with at least one unseen message. For example, CLOSE with 3 unseen
     * shakes; OPEN or CHANGING with 3 stops it, and so does CLOSE with 0.
     */
    private fun moveBottomSheet(state: BottomSheetState = bottomSheet.state) {
        if (state.isClosed && !hasNoNewMessages()) {
            activity.startShakingAnimation()
        } else {
            activity.stopShakingAnimation()
        }
    }

    /**
     * Skips CHANGING so the label keeps its last text mid-move. OPEN always shows the messages
     * label, whatever the count.
     */
    private fun showStateMessage(state: BottomSheetState) {
        if (state.isChanging) {
            return
        }

        activity.showChatMessage(
            when (state) {
                BottomSheetState.OPEN -> activity.getString(R.string.locale_messages)
                else -> if (hasNoNewMessages()) {
                    activity.getString(R.string.locale_no_new_messages)
                } else {
                    newMessagesText
                }
            }
        )
    }

    private fun hasNoNewMessages(): Boolean {
        return notSeenMessagesAmount <= 0
    }

    /**
     * The count is both the plural selector and the format argument. The locale's quantity rules
     * pick the wording, and the number is filled in.
     */
    private val newMessagesText: String
        get() = activity.resources.getQuantityString(
            R.plurals.locale_new_messages,
            notSeenMessagesAmount, notSeenMessagesAmount
        )
}
