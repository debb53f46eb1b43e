/*
 * Hosts a libGDX renderer of a 3D plane inside a fragment and keeps it in step with a presenter of
 * type P. onCreate builds the presenter, scene transition helper, touch controller and renderer,
 * and onCreateView binds the views, sets up the scenes, adds a translucent GL view and hooks touch
 * handling onto it. While resumed, a 30 ms tick refreshes the indicators and rotates the plane in
 * 3D state, and pause ends that tick. The public state callbacks swap the scene layout, find the
 * indicator container again and move the scene root between the top and bottom of its parent.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane

import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.badlogic.gdx.backends.android.AndroidFragmentApplication

import com.solbeza.skyguru.lib.realm.AutoCloseableRealmWrapper
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.IndicatorContainer

import java.util.HashMap
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.BottomSheetPresenter.BottomSheetState
import unnamed.PlaneScreen
import unnamed.PlaneStateMachine
import unnamed.PlaneStateMachine.ViewState
import unnamed.PlaneTouchController
import unnamed.R
import unnamed.RealmWrapper
import unnamed.SceneTransitionManager
import unnamed.TabContract
import unnamed.TouchInterceptor

abstract class InPlaneFragment<P : PlaneStateMachine> : AndroidFragmentApplication(), TabContract, TouchInterceptor {

    private val name = "InPlaneFragment"

    /**
     * Read on first access; arguments!! makes that access throw if the fragment was created
     * without an arguments bundle.
     */
    private val position by lazy {
        arguments!!.getInt("TabFragment.Arg.Position")
    }

    override val tabName: String
        get() = name

    private val title by lazy {
        arguments!!.getString("TabFragment.Arg.Title")
    }

    /**
     * The wrapper is given the fragment lifecycle, and realm is delegated to it.
     */
    private val realmWrapper = AutoCloseableRealmWrapper(lifecycle)

    protected val realm: RealmWrapper by realmWrapper

    protected lateinit var presenter: P

    /**
     * Created on the first lookup and cleared in onDestroyView, because the cached views belong to
     * a view hierarchy that is then gone.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Must be set by updateLayoutForState before the first UI tick calls updateIndicators.
     */
    protected lateinit var indicatorContainer: IndicatorContainer

    private val indicatorListener = object : IndicatorContainer.StateListener {
        override fun onToggle() {
            presenter.togglePlaneDisplay()
        }
    }

    /**
     * A new subscription is made on each resume and unsubscribed on the matching pause.
     */
    private lateinit var uiSubscription: Subscription

    @BindView(R.id.inPlaneSceneRoot)
    lateinit var inPlaneSceneRoot: FrameLayout
    @BindView(R.id.plane3dContainer)
    lateinit var plane3dContainer: FrameLayout
    @BindView(R.id.pbPlaneLoader)
    lateinit var planeLoader: ProgressBar

    private lateinit var transitionsHelper: SceneTransitionManager
    private lateinit var gesturesHelper: PlaneTouchController
    private lateinit var renderer: PlaneScreen

    // ticks every 30 ms to redraw the indicators on the main thread
    private val updateUIObservable = Observable.interval(30, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Everything built here is needed by onCreateView, which runs later; the renderer receives the
     * loader show and hide callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        transitionsHelper = SceneTransitionManager(this)
        gesturesHelper = createGesturesHelper()
        renderer = PlaneScreen(this::showPlaneLoader, this::hidePlaneLoader)
    }

    /**
     * Subclasses may override this to supply another touch controller.
     */
    protected open fun createGesturesHelper() =
            PlaneTouchController(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_inplane, container, false)
        // Binding must come first, since the next three calls use the bound containers.
        ButterKnife.bind(this, view)

        transitionsHelper.setupScenes(inPlaneSceneRoot)
        attachRendererView()
        gesturesHelper.attachToPlane(plane3dContainer, renderer)
        return view
    }

    private fun attachRendererView() {
        // initializeForView sets up the libGDX graphics, so graphics.view is only read after this
        // call.
        val v = initializeForView(renderer, PlaneScreen.createConfig())
        // a translucent GL surface drawn on top so the views below stay visible
        if (graphics.view is GLSurfaceView) {
            val glView = graphics.view as GLSurfaceView
            glView.holder.setFormat(PixelFormat.TRANSLUCENT)
            glView.setZOrderOnTop(true)
        }
        plane3dContainer.addView(v)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        uiSubscription = updateUIObservable
                .subscribe {
                    updateIndicators()
                }
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause, pairing with the presenter.onResume call in onResume.
        presenter.onDestroy()
        uiSubscription.unsubscribe()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Presenter state is written into the bundle before super saves its own.
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun showPlaneLoader() {
        planeLoader.visibility = View.VISIBLE
    }

    private fun hidePlaneLoader() {
        planeLoader.visibility = View.GONE
    }

    fun onStateChanged(previousState: ViewState, state: ViewState) {
        // The layout that transitionsHelper picks for the new state replaces the scene root's
        // children; updateLayoutForState then looks up the indicator container in that new layout.
        inPlaneSceneRoot.removeAllViews()
        LayoutInflater.from(context!!)
                .inflate(transitionsHelper.getSceneLayoutId(state), inPlaneSceneRoot, true)
        updateLayoutForState(previousState, state)
    }

    override fun onInterceptTouch(ev: MotionEvent): Boolean {
        return gesturesHelper.onInterceptTouch(ev)
    }

    /**
     * Bottom sheet changes go straight to the presenter.
     */
    override fun onStateChanged(prevState: BottomSheetState, newState: BottomSheetState) {
        presenter.onStateChanged(prevState, newState)
    }

    fun rotatePlane(x: Float, y: Float) {
        renderer.onDrag(x, y)
    }

    /**
     * Runs on the main thread on each 30 ms tick; the renderer rotates only while the state is 3D.
     */
    private fun updateIndicators() {
        indicatorContainer.updateViews()
        if (presenter.state.isPlane3d())
            renderer.rotatePlane()
    }

    fun expandPlane() {
        (plane3dContainer.layoutParams as RelativeLayout.LayoutParams).apply layout@ {
            addRule(RelativeLayout.ABOVE, R.id.inPlaneSceneRoot)
            plane3dContainer.layoutParams = this@layout
        }
        // The renderer's touch-down fires 350 ms after the layout change, on the container's
        // message queue.
        plane3dContainer.postDelayed({ renderer.onTouchDown() }, 350L)
    }

    fun collapsePlane() {
        // This is the reverse of expandPlane: touch-up is sent at once, and then the ABOVE rule is
        // removed.
        renderer.onTouchUp()
        (plane3dContainer.layoutParams as RelativeLayout.LayoutParams).apply layout@ {
            removeRule(RelativeLayout.ABOVE)
            plane3dContainer.layoutParams = this@layout
        }
    }

    val isTransitioning: Boolean
        get() = transitionsHelper.isTransitioning

    fun onStateTransition(fromState: ViewState, toState: ViewState) {
        // Unlike onStateChanged, this asks transitionsHelper to move between the scenes instead of
        // inflating one directly.
        transitionsHelper.transitionTo(fromState, toState)
        updateLayoutForState(fromState, toState)
    }

    protected open fun updateLayoutForState(fromState: ViewState, toState: ViewState) {
        // The lookup is repeated on every state change because the scene layout holding the
        // container is replaced each time.
        indicatorContainer = ButterKnife.findById<IndicatorContainer>(view!!, R.id.indicatorContainer).apply {
            stateListener = indicatorListener
        }

        // the scene root moves to the top of the parent when entering the bottom sheet state and back to the bottom when leaving it
        if (toState.isBottomSheet()) {
            (inPlaneSceneRoot.layoutParams as RelativeLayout.LayoutParams).apply layout@ {
                // addRule with 0 as the anchor clears that rule, so the bottom alignment is
                // dropped before the top alignment is set; the else branch does the reverse.
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                inPlaneSceneRoot.layoutParams = this@layout
            }

        } else if (fromState.isBottomSheet()) {
            (inPlaneSceneRoot.layoutParams as RelativeLayout.LayoutParams).apply layout@ {
                addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                inPlaneSceneRoot.layoutParams = this@layout
            }
        }
    }

    /**
     * A missing id stores null, and the next call treats that as a miss and searches again; a null
     * root view returns null without touching the cache.
     */
    open fun findViewCached(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()

        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * Returns the tab position read from the arguments.
     */
    open fun getPosition2() = position

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        // Does nothing if no lookup has happened yet.
        viewCache?.clear()
    }

    protected abstract fun createPresenter(): P

    companion object
}
