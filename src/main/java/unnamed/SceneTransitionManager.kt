/*
 * Moves the in-plane layout between five scenes, one per ViewState, with an animation chosen by
 * what differs between the old and new state. setupScenes must run first, since it inflates the
 * scene references and builds the three 150 ms transitions. All three share one listener that
 * raises the transitioning flag when any of them starts and clears it when it ends, and
 * isTransitioning exposes that flag. getSceneLayoutId gives the same state-to-layout mapping the
 * scenes were built from.
 */
package unnamed

import android.view.ViewGroup
import com.transitionseverywhere.ChangeBounds
import com.transitionseverywhere.Fade
import com.transitionseverywhere.Scene
import com.transitionseverywhere.Transition
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.InPlaneFragment
import unnamed.PlaneStateMachine.ViewState

class SceneTransitionManager(private val fragment: InPlaneFragment<*>) {

    private lateinit var sceneExpandedIndicatorsFull: Scene
    private lateinit var sceneExpandedIndicatorsLimited: Scene
    private lateinit var sceneExpandedPlane3dFull: Scene
    private lateinit var sceneExpandedPlane3dLimited: Scene
    private lateinit var sceneExpandedBottomSheet: Scene

    private var sameDisplayTransition: Transition? = null
    private var displayTransition: Transition? = null
    private var gpsTransition: Transition? = null

    /**
     * Only the listener writes this, so it stays unchanged when transitionTo runs with no
     * transition.
     */
    private var transitioning = false

    val isTransitioning: Boolean
        get() = transitioning

    private val transitionListener = object : Transition.TransitionListenerAdapter() {
        override fun onTransitionStart(transition: Transition) {
            transitioning = true
        }

        override fun onTransitionEnd(transition: Transition) {
            transitioning = false
        }
    }

    companion object

    fun setupScenes(sceneRoot: ViewGroup) {
        sceneExpandedIndicatorsFull = Scene.getSceneForLayout(sceneRoot, R.layout.scene_indicators_gps_enabled, fragment.context)
        sceneExpandedIndicatorsLimited = Scene.getSceneForLayout(sceneRoot, R.layout.scene_indicators_gps_disabled, fragment.context)
        sceneExpandedPlane3dFull = Scene.getSceneForLayout(sceneRoot, R.layout.scene_plane3d_gps_enabled, fragment.context)
        sceneExpandedPlane3dLimited = Scene.getSceneForLayout(sceneRoot, R.layout.scene_plane3d_gps_disabled, fragment.context)
        sceneExpandedBottomSheet = Scene.getSceneForLayout(sceneRoot, R.layout.scene_bottom_sheet, fragment.context)

        // Each Transition instance is built once and reused for every transitionTo call of its
        // kind.
        sameDisplayTransition = ContainerChangeModeExpandedIndicatorsTransition().setDuration(150L).addListener(transitionListener)
        displayTransition = TransitionSet()
            .addTransition(ChangeBounds())
            .addTransition(ContainerChangeStateFullModeTransition())
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .setDuration(150L).addListener(transitionListener)
        // Used for each change to or from the bottom sheet, not for changes of GPS state alone.
        gpsTransition = Fade(Fade.IN).setDuration(150L).addListener(transitionListener)
    }

    fun transitionTo(from: PlaneStateMachine.ViewState, to: PlaneStateMachine.ViewState) {
        TransitionManager.go(
            getScene(to),
            getTransition(from, to)
        )
    }

    /**
     * Must stay in step with setupScenes, which builds each scene from the same layout for the
     * matching state.
     */
    fun getSceneLayoutId(viewState: PlaneStateMachine.ViewState) = when (viewState) {
        ViewState.INDICATORS_GPS_ENABLED -> R.layout.scene_indicators_gps_enabled
        ViewState.INDICATORS_GPS_DISABLED -> R.layout.scene_indicators_gps_disabled
        ViewState.PLANE_3D_GPS_ENABLED -> R.layout.scene_plane3d_gps_enabled
        ViewState.PLANE_3D_GPS_DISABLED -> R.layout.scene_plane3d_gps_disabled
        ViewState.BOTTOM_SHEET -> R.layout.scene_bottom_sheet
    }

    private fun getScene(viewState: PlaneStateMachine.ViewState) = when (viewState) {
        ViewState.INDICATORS_GPS_ENABLED -> sceneExpandedIndicatorsFull
        ViewState.INDICATORS_GPS_DISABLED -> sceneExpandedIndicatorsLimited
        ViewState.PLANE_3D_GPS_ENABLED -> sceneExpandedPlane3dFull
        ViewState.PLANE_3D_GPS_DISABLED -> sceneExpandedPlane3dLimited
        ViewState.BOTTOM_SHEET -> sceneExpandedBottomSheet
    }

    /**
     * A display change takes priority over a GPS change. INDICATORS_GPS_ENABLED to BOTTOM_SHEET
     * gets the fade, and INDICATORS_GPS_ENABLED to PLANE_3D_GPS_DISABLED gets displayTransition,
     * which covers the GPS change too. INDICATORS_GPS_ENABLED to INDICATORS_GPS_DISABLED gets
     * sameDisplayTransition, and an identical pair gets null.
     */
    private fun getTransition(currState: PlaneStateMachine.ViewState, newState: PlaneStateMachine.ViewState): Transition? {
        if (!currState.hasSameDisplay(newState)) {
            return if (currState.isBottomSheet() || newState.isBottomSheet()) {
                gpsTransition
            } else {
                displayTransition
            }
        }

        if (!currState.hasSameGpsState(newState)) {
            return sameDisplayTransition
        }

        return null
    }
}
