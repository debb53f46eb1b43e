/*
 * Hosts the flipper of fear reasons and turns horizontal drags that start inside its visible area
 * into next or previous slides. Touch events arrive through onInterceptTouch, which feeds the
 * gesture detector built in onActivityCreated and so must not run before it. swipeHandled latches
 * after one flip so a single drag moves only one slide, and is cleared on ACTION_UP or
 * ACTION_CANCEL. The shown slide index is saved and restored under currentDisplayedReason.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help

import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import android.support.v4.view.GestureDetectorCompat
import butterknife.ButterKnife
import unnamed.R
import unnamed.TitledFragment
import unnamed.TouchInterceptor

class FearReasonsFragment : TitledFragment(), TouchInterceptor {

    companion object {
        /**
         * The title goes into the arguments bundle, so it is kept when the system recreates the
         * fragment.
         */
        fun newInstance(title: String): FearReasonsFragment {
            val fragment = FearReasonsFragment()
            val args = Bundle()
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    private val fragmentTag: String = "fearReasonFragment"

    override val fragmentKey: String
        get() = fragmentTag

    @BindView(R.id.imagesWithTextFlipper)
    lateinit var imagesWithTextFlipper: ImagesWithTextFlipper

    /**
     * Holds the flipper's global visible rect while a scroll is handled.
     */
    private val visibleRect = Rect()

    /**
     * A swipe gesture has been found and handled.
     */
    private var swipeHandled: Boolean = false

    private lateinit var gesturesDetector: GestureDetectorCompat

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fear_reasons, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restores the slide shown before recreation; a fresh start keeps the flipper's first
        // child.
        if (savedInstanceState != null) {
            val k = savedInstanceState.getInt("currentDisplayedReason")
            imagesWithTextFlipper.displayedChild = k
        }

        gesturesDetector = GestureDetectorCompat(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                if (e1 == null || e2 == null) return false
                // Once this gesture has flipped, later scroll events are claimed without flipping
                // again.
                if (swipeHandled) return true
                val x1 = e1.rawX
                val y1 = e1.rawY
                imagesWithTextFlipper.getGlobalVisibleRect(visibleRect)
                // Only drags whose down point lies in the flipper's on-screen rect count; any
                // other drag returns false.
                if (visibleRect.contains(x1.toInt(), y1.toInt())) {
                    val x2 = e2.rawX
                    val y2 = e2.rawY
                    val dx = Math.abs(x1 - x2)
                    val dy = Math.abs(y1 - y2)
                    //swipe left/right
                    if (dx > dy) {
                        if (x1 > x2) {
                            imagesWithTextFlipper.showNext()
                        } else {
                            imagesWithTextFlipper.showPrevious()
                        }
                        swipeHandled = true
                    } else {
                        swipeHandled = false
                    }
                }
                return swipeHandled
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentDisplayedReason", imagesWithTextFlipper.displayedChild)
    }

    override fun onInterceptTouch(ev: MotionEvent): Boolean {
        val actionMasked = ev.actionMasked // unwraps pointer ID bits from action
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            swipeHandled = false
            return false
        }
        gesturesDetector.onTouchEvent(ev)
        // True once a swipe has flipped, reporting that this gesture is taken.
        return swipeHandled
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
