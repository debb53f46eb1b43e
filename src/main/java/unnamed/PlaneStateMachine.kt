/*
 * Keeps the in-plane screen's view state, a pairing of display mode and GPS state, and drives the
 * fragment through each change. onCreate restores the state and builds the SensorLocationSource,
 * onResume subscribes to its streams, and onDestroy unsubscribes; those streams write TiltState
 * and the offsets and feed GPS status back into changeStateRequest. Display toggles, bottom sheet
 * moves and GPS changes all go through changeStateRequest. It resolves the target ViewState and
 * skips no-ops and requests made during fragment transitions. It then collapses or expands the
 * plane, notifies the fragment and records the old state as previousState for the bottom sheet to
 * restore.
 */
package unnamed

import android.os.Bundle
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.InPlaneFragment
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

abstract class PlaneStateMachine(
    open val fragment: InPlaneFragment<*>,
    protected val realmWrapper: RealmWrapper
) : BottomSheetPresenter.BottomSheetStateListener {

    protected lateinit var uiMotionManager: SensorLocationSource

    var state: ViewState = ViewState.PLANE_3D_GPS_DISABLED
        private set

    private var previousState: ViewState = state

    private lateinit var subs: CompositeSubscription

    companion object {}

    open fun onCreate(savedInstanceState: Bundle?): Unit {
        restoreState(savedInstanceState)
        uiMotionManager = SensorLocationSource(fragment.context!!, realmWrapper)
    }

    /**
     * With no saved bundle, both fields start as INDICATORS_GPS_ENABLED; otherwise they are read
     * back from the names saveState wrote under the same keys. The fragment is told in either
     * case, before any motion stream exists.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            state = ViewState.INDICATORS_GPS_ENABLED
            previousState = state
        } else {
            state = ViewState.valueOf(savedInstanceState.getString("InPlane.State"))
            previousState = ViewState.valueOf(savedInstanceState.getString("InPlane.State.Previous"))
        }

        fragment.onStateChanged(previousState, state)
    }

    open fun onResume() {
        subscribeToMotion()

        val gpsEnabled = uiMotionManager.isGpsAvailable()
        changeStateRequest(newGpsState = if (gpsEnabled) GpsState.ENABLED else GpsState.DISABLED)
    }

    /**
     * Builds a new CompositeSubscription each time, so unsubscribeAll and onDestroy need onResume
     * to have run first. The orientation stream writes TiltState on its emitting thread before
     * switching to the main thread for rotatePlane. Speed and altitude updates pass only when the
     * display is not the bottom sheet and GPS is enabled.
     */
    private fun subscribeToMotion() {
        subs = CompositeSubscription()
        subs.addAll(
                uiMotionManager.calibratedPitchObservable
                        .subscribe({ uiMotionManager.pitchOffset = it }, PitchErrorHandler),

                uiMotionManager.calibratedRollObservable
                        .subscribe({ uiMotionManager.rollOffset = it }, RollErrorHandler),

                uiMotionManager.orientationDeltaObservable
                        .doOnNext(OrientationSubscriber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<Pair<Float, Float>> {
                            if (state.isPlane3d()) {
                                fragment.rotatePlane(TiltState.roll, TiltState.pitch)
                            }
                        }, OrientationErrorHandler),

                uiMotionManager.overpressureObservable
                        .subscribe(OverpressureSubscriber, OverpressureErrorHandler),

                uiMotionManager.speedObservable
                        .filter { !state.isBottomSheet() && state.isGpsEnabled() }
                        .subscribe(SpeedSubscriber, SpeedErrorHandler),

                uiMotionManager.altitudeObservable
                        .filter { !state.isBottomSheet() && state.isGpsEnabled() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AltitudeSubscriber, AltitudeErrorHandler),

                uiMotionManager.gpsStatusObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<Boolean> {
                            changeStateRequest(newGpsState = if (it) GpsState.ENABLED else GpsState.DISABLED)
                        }, GpsStatusErrorHandler)
        )
    }

    protected fun unsubscribeAll() {
        realmWrapper.unsubscribeWithLog(subs)
    }

    open fun onDestroy(): Unit {
        unsubscribeAll()
    }

    open fun saveState(outState: Bundle) {
        outState.putString("InPlane.State", state.name)
        outState.putString("InPlane.State.Previous", previousState.name)
    }

    /**
     * From the indicators it asks for the 3D plane; from the plane or the bottom sheet it asks for
     * the indicators, keeping the current GPS state, which is DISABLED when leaving BOTTOM_SHEET.
     */
    fun togglePlaneDisplay(): Unit {
        val current = if (state.isIndicators()) DisplayMode.PLANE_3D else DisplayMode.INDICATORS
        changeStateRequest(newDisplay = current)
    }

    /**
     * Acts only while the sheet is changing: leaving closed enters BOTTOM_SHEET, and leaving open
     * restores the display and GPS state held in previousState.
     */
    override fun onStateChanged(prevState: BottomSheetPresenter.BottomSheetState, newState: BottomSheetPresenter.BottomSheetState): Unit {
        if (!newState.isChanging) {
            return
        }

        if (prevState.isClosed) {
            changeStateRequest(newDisplay = DisplayMode.BOTTOM_SHEET)
        } else {
            if (prevState.isOpen) {
                changeStateRequest(previousState.display, previousState.gpsState)
            }
        }
    }

    /**
     * Omitted arguments keep the current display or GPS state, and requests made while the
     * fragment is transitioning are dropped, not queued. Example: PLANE_3D_GPS_ENABLED to
     * PLANE_3D_GPS_DISABLED skips collapsePlane but still calls onStateTransition and expandPlane,
     * while PLANE_3D_GPS_ENABLED to INDICATORS_GPS_ENABLED collapses and does not expand.
     */
    protected open fun changeStateRequest(newDisplay: DisplayMode = state.display, newGpsState: GpsState = state.gpsState): Unit {
        val newState = resolveState(newDisplay, newGpsState)
        val currentState = state

        if (currentState == newState || fragment.isTransitioning) {
            return
        }

        if (currentState.isPlane3d() && newState.isPlane3d()) {
        } else {
            if (currentState.isPlane3d()) {
                fragment.collapsePlane()
            }
        }

        fragment.onStateTransition(currentState, newState)

        if (newState.isPlane3d()) {
            fragment.expandPlane()
        }

        previousState = currentState
        state = newState
    }

    /**
     * BOTTOM_SHEET ignores newGpsState, so a GPS change while the sheet shows resolves to the
     * current state and is dropped; leaving the sheet then restores previousState's GPS state.
     */
    private fun resolveState(newDisplay: DisplayMode, newGpsState: GpsState): ViewState {
        return when (newDisplay) {
            DisplayMode.INDICATORS -> if (newGpsState.isGpsEnabled()) ViewState.INDICATORS_GPS_ENABLED else ViewState.INDICATORS_GPS_DISABLED
            DisplayMode.PLANE_3D -> if (newGpsState.isGpsEnabled()) ViewState.PLANE_3D_GPS_ENABLED else ViewState.PLANE_3D_GPS_DISABLED
            DisplayMode.BOTTOM_SHEET -> ViewState.BOTTOM_SHEET
        }
    }

    enum class ViewState(val display: DisplayMode, val gpsState: GpsState) {
        INDICATORS_GPS_ENABLED(DisplayMode.INDICATORS, GpsState.ENABLED),
        INDICATORS_GPS_DISABLED(DisplayMode.INDICATORS, GpsState.DISABLED),
        PLANE_3D_GPS_ENABLED(DisplayMode.PLANE_3D, GpsState.ENABLED),
        PLANE_3D_GPS_DISABLED(DisplayMode.PLANE_3D, GpsState.DISABLED),
        BOTTOM_SHEET(DisplayMode.BOTTOM_SHEET, GpsState.DISABLED);

        fun isPlane3d() = display.isPlane3d()

        fun isBottomSheet() = display.isBottomSheet()

        fun isIndicators() = display.isIndicators()

        fun isGpsEnabled() = gpsState.isGpsEnabled()

        fun hasSameDisplay(newState: ViewState) = display == newState.display

        fun hasSameGpsState(newState: ViewState) = gpsState == newState.gpsState
    }

    enum class DisplayMode {
        INDICATORS,
        PLANE_3D,
        BOTTOM_SHEET;

        fun isIndicators() = this == INDICATORS

        fun isPlane3d() = this == PLANE_3D

        fun isBottomSheet() = this == BOTTOM_SHEET
    }

    enum class GpsState {
        ENABLED,
        DISABLED;

        fun isGpsEnabled() = this == ENABLED
    }
}
