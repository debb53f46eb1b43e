package unnamed

import com.solbeza.skyguru.lib.service.SkyGuruService
import com.solbeza.skyguru.lib.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Base presenter for the main screen's bottom sheet. Subclasses call subscribe() to start the data
 * streams and disposeAll() to release them.
 */
abstract class BottomSheetPresenter(
    open val activity: MainActivity<*, *, *>,
    protected val realmWrapper: RealmWrapper,
    bottomSheetState: BottomSheetState
) {

    protected val logger = AppLogger.loggerFor(javaClass)
    protected var disposables: ept? = null
        private set
    /**
     * Holds the latest unread count. It drives the chat message in showStateMessage and the
     * shaking in moveBottomSheet.
     */
    private var notSeenMessagesAmount: Int = 0
    /**
     * Holds the latest size of the UI notification list. toggle() opens a closed sheet only while
     * this is above zero.
     */
    private var visibleNotificationsCount: Int = 0

    val bottomSheet: BottomSheetController = BottomSheetController(bottomSheetState)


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
             * Only codes 3 and 4 are settled states. Every other code counts as CHANGING.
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

            fun fromCode(code: Int): ScrollState {
                // Zero is the only static code. Any other value counts as scrolling.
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
         * The sheet may be toggled only while no scroll is in progress and no open or close is
         * already under way.
         */
        val isScrollable: Boolean
            get() = scrollState.isStatic && !state.isChanging

        init {
            this.state = state
        }


        /**
         * Returns false, and does nothing, when a scroll or transition is in progress.
         */
        fun toggle(): Boolean {
            if (!isScrollable) {
                return false
            }

            val oldState = state

            // Setting CHANGING first makes isScrollable false, so repeated taps are ignored until
            // updateState reports a settled state.
            applyState(BottomSheetState.CHANGING)

            if (oldState.isOpen) {
                activity.collapseBottomSheet()
                // The message is built for the target state, because the current state is still
                // CHANGING and would show nothing.
                showStateMessage(BottomSheetState.CLOSE)
            } else if (oldState.isClosed && visibleNotificationsCount > 0) {
                activity.expandBottomSheet()
                showStateMessage(BottomSheetState.OPEN)
            }

            return true
        }

        private fun applyState(newState: BottomSheetState) {
            val from = state

            // Listeners run before the field changes, so during a callback `state` still reads the
            // old value.
            for (listener in listeners) {
                listener.onStateChanged(from, newState)
            }

            this.state = newState
        }

        fun updateState(state: Int) {
            val newState = BottomSheetState.fromCode(state)

            // Intermediate codes are dropped, so the state moves only between settled values.
            if (newState.isChanging) {
                return
            }

            if (this.state != newState) {
                applyState(newState)
            }

            // Shaking is re-evaluated even when the state is unchanged.
            moveBottomSheet()
        }

        fun setScrollStateFromCode(state: Int) {
            val newState = ScrollState.fromCode(state)

            if (scrollState != newState) {
                scrollState = newState
            }
        }

        fun addListener(listener: BottomSheetStateListener?) {
            // Null and duplicate listeners are ignored, so each listener is notified at most once
            // per change.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        fun clearListeners() {
            listeners.clear()
        }
    }

    interface BottomSheetStateListener {
        fun onStateChanged(oldState: BottomSheetState, newState: BottomSheetState)
    }


    open fun subscribe() {
        // Each call creates a new container and replaces the old one.
        disposables = ept()
        disposables?.a(
            realmWrapper.withRealmComputation { dataService -> dataService.notificationService.currentFlightPhase }
                .a(ejo.a())
                .a(
                    { phase ->
                        var phaseText: String? = null

                        // Any failure while resolving the label is swallowed. The status text then
                        // falls back to an empty string.
                        try {
                            phaseText = phase.getLabel(activity)
                        } catch (ignored: Throwable) {
                        }
                        logger.i("PHASE NAME id=`$phase` text=`$phaseText`")
                        activity.showStatusText(phaseText ?: "")
                    },
                    { throwable -> logger.e("CurrentStageMessage onError", throwable) }),

            realmWrapper.withRealmComputation { dataService -> dataService.notificationService.getNotSeenNotifications() }
                .a(ejo.a())
                .a(
                    { amount ->
                        notSeenMessagesAmount = amount
                        // A new unread count changes both the closed-state text and whether the
                        // sheet shakes, so both are refreshed.
                        showStateMessage(bottomSheet.state)
                        moveBottomSheet()
                    },
                    { throwable -> logger.e("visibleNotSeenNotificationsCountObservable onError", throwable) }),

            realmWrapper.withRealmComputation { dataService -> dataService.notificationService.uiNotifications }
                .f { list -> list.size }
                .a(ejo.a())
                .a(
                    { count -> visibleNotificationsCount = count },
                    { throwable -> logger.e("visibleNotifications onError", throwable) }),

            activity.backgroundImage
                .onTryAgain()
                .o(),

            ejd.b(PermissionHelper.hasRequiredPermissions(activity))
                .c { !it }
                .d { permissionNotGranted ->
                    PermissionRationaleDialog.show(
                        activity.fragmentManager,
                        PermissionHelper.requiredPermissions
                    )
                }
        )

        // The turbulence, heading, speed and altitude readouts are wired only in debug or
        // development builds.
        if (AppConfig.getInstance().isDebugMode() || AppConfig.getInstance().isDevelopmentFeatureAvailable()) {
            val sensorManager = activity.sensorManager
            val wmmCalculator = WmmCalculator(sensorManager)

            disposables?.a(
                realmWrapper.withRealmComputation { dataService -> dataService.stageService.turbulenceInfo }
                    .a(ejo.a())
                    .d { info ->
                        val formatter = SimpleDateFormat("hh:mm:ss", Locale.getDefault())

                        activity.debugTurbulenceTextView.text = "Turbulence: ${formatter.format(info.detectedAt)}"
                    },

                calibratedOrientationObservables(sensorManager, wmmCalculator, realmWrapper)
                    .a(ejo.a())
                    .a(
                        { state ->
                            if (state is HeadingState) {
                                activity.debugHeadingTextView.text =
                                        String.format("Heading: %.2f", state.getZ())
                            } else {
                                activity.debugHeadingTextView.text = "No heading data"
                            }
                        },
                        { throwable -> logger.e("Orientation onError", throwable) }),

                realmWrapper.withRealmComputation { dataService -> dataService.stageService.getLastSpeed() }
                    .a(ejo.a())
                    .a(
                        { speed ->
                            if (speed != null) {
                                // Without an explicit locale, "%.2f" uses the default locale, so
                                // the separator may be a comma, for example 12,35.
                                activity.debugSpeedTextView.text = String.format("Speed: %.2f", speed)
                            } else {
                                activity.debugSpeedTextView.text = "No speed."
                            }
                        },
                        { throwable -> logger.e("LastSpeed onError", throwable) }),

                realmWrapper.withRealmComputation { dataService -> dataService.stageService.lastHasSpeed }
                    .a(ejo.a())
                    .a(
                        { hasSpeed ->
                            if (hasSpeed != null) {
                                activity.debugHasSpeedTextView.text = "`hasSpeed` = $hasSpeed"
                            } else {
                                activity.debugHasSpeedTextView.text = "No `hasSpeed`."
                            }
                        },
                        { throwable -> logger.e("LastHasSpeed onError", throwable) }),

                realmWrapper.withRealmComputation { dataService -> dataService.stageService.getLastAltitude() }
                    .a(ejo.a())
                    .a(
                        { altitude ->
                            if (altitude != null) {
                                activity.debugAltitudeTextView.text = String.format("Altitude: %.2f", altitude)
                            } else {
                                activity.debugAltitudeTextView.text = "No altitude."
                            }
                        },
                        { throwable -> logger.e("LastAltitude onError", throwable) }),

                realmWrapper.withRealmComputation { dataService -> dataService.stageService.lastHasAltitude }
                    .a(ejo.a())
                    .a(
                        { hasAltitude ->
                            if (hasAltitude != null) {
                                activity.debugHasAltitudeTextView.text = "`hasAltitude` = $hasAltitude"
                            } else {
                                activity.debugHasAltitudeTextView.text = "No `hasAltitude`."
                            }
                        },
                        { throwable -> logger.e("LastHasAltitude onError", throwable) })
            )
        }
    }

    open fun disposeAll() {
        realmWrapper.unsubscribeWithLog(disposables)
    }


    open fun startService() {
        SkyGuruService.start(activity)
    }

    open fun stopService() {
        SkyGuruService.stop(activity)
    }

    private fun moveBottomSheet(state: BottomSheetState = bottomSheet.state) {
        // The sheet shakes only while it is closed and at least one message is unread.
        if (state.isClosed && !hasNoNewMessages()) {
            activity.startShakingAnimation()
        } else {
            activity.stopShakingAnimation()
        }
    }

    private fun showStateMessage(state: BottomSheetState) {
        // Nothing is shown mid-transition. The text is updated when a settled state arrives.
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
        // A zero or negative count counts as no new messages.
        return notSeenMessagesAmount <= 0
    }

    /**
     * The count is passed twice. The first picks the plural form, and the second fills the
     * placeholder. For example, 1 gives the singular form and 5 the plural form.
     */
    private val newMessagesText: String
        get() = activity.resources.getQuantityString(
            R.plurals.locale_new_messages,
            notSeenMessagesAmount, notSeenMessagesAmount
        )
}
