/*
 * Adds a mini map and a full-screen map to the flight-info screen and switches between the info
 * panel and the full map when the show or hide button is tapped, or on a downward swipe. The two
 * maps are child fragments that are added under fixed tags on first creation and found again by
 * those tags after recreation. A three-value state guards the animated switch: switchView marks
 * CHANGING, and each animation's end action sets the final state. The show button and the swipe
 * act only when canShow is set, and both it and the state are saved in the instance bundle.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import butterknife.BindView
import com.solbeza.skyguru.lib.ui.main.fragment.aboutflight.AboutFlightFragment
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.AboutFlightFragmentPro.ViewState.*
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map.FullMapFragment
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map.MiniMapFragment
import unnamed.DataService
import unnamed.R
import rx.Observable
import java.util.Date

class AboutFlightFragmentPro : AboutFlightFragment() {
    internal lateinit var miniMap: MiniMapFragment
    internal lateinit var fullMap: FullMapFragment
    @BindView(R.id.fullMapLayout)
    internal lateinit var fullMapLayout: RelativeLayout

    /**
     * Written only by updateMapButtons. It gates the show button and the swipe, but not the hide
     * button or toggleMap.
     */
    private var canShow: Boolean = false

    @BindView(R.id.ivHideMap)
    lateinit var ivHideMap: ImageView
    @BindView(R.id.ivShowMap)
    lateinit var ivShowMap: ImageView

    /**
     * Holds CHANGING from the moment switchView starts an animation until that animation's end
     * action runs.
     */
    private var state: ViewState = FLIGHT_INFO

    override val layoutId = R.layout.fragment_aboutflight_pro

    override fun fetchDepartureTimes(dataService: DataService): Observable<Date> = dataService.observeStartTime()
    override fun fetchArrivalTimes(dataService: DataService): Observable<Date> = dataService.observeEndTime()

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A null bundle means a fresh creation. Restored children come back on their own, so
        // adding them again here would duplicate them.
        if (bundle == null) {
            miniMap = MiniMapFragment()
            childFragmentManager.beginTransaction()
                    .add(R.id.miniMapContainer, miniMap, "mapFragmentMini")
                    .commit()
            fullMap = FullMapFragment()
            childFragmentManager.beginTransaction()
                    .add(R.id.fullMapContainer, fullMap, "mapFragmentFull")
                    .commit()
        } else {
            miniMap = childFragmentManager.findFragmentByTag("mapFragmentMini") as MiniMapFragment
            fullMap = childFragmentManager.findFragmentByTag("mapFragmentFull") as FullMapFragment
            // An end action does not survive recreation, so a saved CHANGING would never clear. It
            // is restored as FLIGHT_INFO instead, so rotating mid-animation comes back on the info
            // panel.
            state = (bundle.getSerializable("mapState") as ViewState).let { if (it == CHANGING) FLIGHT_INFO else it }
            // This runs after the state is restored so that a saved canShow of false with state
            // MAP closes the map.
            updateMapButtons(bundle.getBoolean("canShow"))
        }

        ivShowMap.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (canShow) {
                    switchView()
                }
            }
        })

        ivHideMap.setOnClickListener {
            switchView()
        }

        flightInfoLayout.setOnTouchListener(object : SwipeTouchListener(context!!) {
            override fun onSwipeDown() {
                if (canShow) {
                    switchView()
                }
            }
        })
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putSerializable("mapState", state)
        bundle.putBoolean("canShow", canShow)
    }

    fun showMap() {
        updateMapButtons(true)
    }

    fun toggleMap() {
        switchView()
    }


    /**
     * Further calls are dropped while an animation runs. The direction comes from the current
     * state, and CHANGING is set right after the animation starts. The end action runs later on
     * the main thread, so it overwrites CHANGING with the final state.
     */
    private fun switchView() {
        if (state == CHANGING) {
            return
        }
        if (state == FLIGHT_INFO) {
            showMapView()
        } else {
            hideMapView()
        }

        state = CHANGING
    }

    private fun hideMapView() {
        // The full map fades out first. Only then is it removed from the layout, and the info
        // panel slides back to its resting position. The mini map is refocused on the whole route.
        fullMapLayout.animate().alpha(0f).withLayer().withEndAction {
            fullMapLayout.visibility = View.GONE
            flightInfoLayout.animate().translationY(0f).withLayer()

            ivShowMap.visibility = View.VISIBLE
            ivHideMap.visibility = View.GONE

            state = FLIGHT_INFO

            miniMap.mapController?.focusOnAllWay()
        }
    }

    private fun showMapView() {
        // The panel slides down by its own height, so a 400 px panel moves 400 px. After that, the
        // full map is shown at alpha 0 and fades in.
        flightInfoLayout.animate()
                .translationY(flightInfoLayout.height.toFloat())
                .withLayer()
                .withEndAction {
                    fullMapLayout.alpha = 0f
                    fullMapLayout.visibility = View.VISIBLE
                    fullMapLayout.animate().alpha(1f).withLayer()

                    ivShowMap.visibility = View.GONE
                    ivHideMap.visibility = View.VISIBLE

                    state = MAP

                    // The first time the full map shows, it fits the whole route.
                    if (!fullMap.mapShown) {
                        fullMap.mapController?.focusOnAllWay()
                        fullMap.mapShown = true
                    }
                }

    }

    /**
     * When show is false, the show button becomes INVISIBLE rather than GONE, so it keeps its
     * layout space. An open map is closed, but a map that is mid-switch (CHANGING) is left alone.
     */
    private fun updateMapButtons(show: Boolean) {
        canShow = show
        if (show) {
            ivShowMap.visibility = View.VISIBLE
        } else {
            ivShowMap.visibility = View.INVISIBLE
            if (state == MAP) {
                hideMapView()
            }
        }
    }

    /**
     * Forwards every touch to a GestureDetector and reports downward flings through onSwipeDown.
     * Subclasses override that hook.
     */
    open class SwipeTouchListener(ctx: Context) : View.OnTouchListener {

        private val gestureDetector: GestureDetector
        /**
         * The distance threshold is five times the system touch slop, so a 24 px slop requires a
         * 120 px fling.
         */
        private val distanceThreshold: Int = ViewConfiguration.get(ctx).scaledTouchSlop * 5
        private val velocityThreshold = 100

        init {
            gestureDetector = GestureDetector(ctx, SwipeGestureListener())
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(event)
        }

        open fun onSwipeDown() {

        }

        private inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

            /**
             * Returning true claims the gesture, so the detector receives the rest of it. Without
             * this, onFling would never be reported.
             */
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(eventStart: MotionEvent, eventEnd: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                var result = false
                try {
                    val flingDistance = eventEnd.y - eventStart.y

                    // Both the vertical distance and the vertical speed must exceed their
                    // thresholds. Upward flings are also consumed (result is true) but do not call
                    // onSwipeDown.
                    if (Math.abs(flingDistance) > distanceThreshold && Math.abs(velocityY) > velocityThreshold) {
                        // Flung downwards
                        if (flingDistance > 0) {
                            onSwipeDown()
                        }
                        result = true
                    }

                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                return result
            }
        }
    }

    companion object {

        /**
         * Position and title are stored in the arguments bundle, so they survive recreation of the
         * fragment.
         */
        fun newInstance(position: Int, title: String): AboutFlightFragmentPro {
            val fragment = AboutFlightFragmentPro()
            val args = Bundle()
            args.putInt("TabFragment.Arg.Position", position)
            args.putString("TabFragment.Arg.Title", title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Kotlin enums are Serializable, which lets the state go into the bundle with putSerializable.
     */
    internal enum class ViewState {
        FLIGHT_INFO, CHANGING, MAP
    }
}
