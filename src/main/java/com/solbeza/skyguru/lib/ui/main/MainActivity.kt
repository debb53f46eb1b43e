/*
 * Abstract base screen that lays a tab pager over a parallax background image and hosts the chat
 * messages fragment inside a bottom sheet, plus debug controls shown only in debug mode. onCreate
 * inflates the layout, finds the messages fragment, injects dependencies, binds views, wires the
 * views and finally builds the presenter, restoring the saved bottom sheet state when there is
 * one. Start/stop and resume/pause are paired: the service and bottom sheet listeners live between
 * onStart and onStop, and presenter subscriptions plus subclass subscriptions live between
 * onResume and onPause. Bottom sheet drag states and pager scroll states are forwarded to the
 * presenter's bottom sheet controller. Subclasses supply the presenter, the tab controller,
 * injection and status or chat display.
 */
package com.solbeza.skyguru.lib.ui.main

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import rx.Subscription
import rx.subscriptions.CompositeSubscription

import com.solbeza.skyguru.lib.ui.main.fragment.aboutflight.AboutFlightFragment
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.InPlaneFragment
import com.solbeza.skyguru.lib.ui.main.fragment.messages.MessagesFragment

import unnamed.BaseActivity
import unnamed.BottomSheetPresenter
import unnamed.FragmentTabs
import unnamed.GesturesHelper
import unnamed.QuestionDto
import unnamed.R
import unnamed.ReportStageDialog
import unnamed.getComponent
import unnamed.getDefaultConfig
import unnamed.loggerFor
import unnamed.onRequestPermissionsResult
import unnamed.setClickListener

/**
 * P is the presenter type each subclass builds in setupPresenter and exposes through presenter.
 */
abstract class MainActivity<P : BottomSheetPresenter> : BaseActivity() {

    companion object

    @BindView(R.id.backgroundImage)
    lateinit var backgroundImage: ParallaxImageView
    @BindView(R.id.bottomSheet)
    lateinit var bottomSheet: LinearLayout
    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.debug_altitude)
    lateinit var debugAltitudeTextView: TextView
    @BindView(R.id.debug)
    lateinit var debugButton: Button
    @BindView(R.id.debug_has_altitude)
    lateinit var debugHasAltitudeTextView: TextView
    @BindView(R.id.debug_has_speed)
    lateinit var debugHasSpeedTextView: TextView
    @BindView(R.id.debug_heading)
    lateinit var debugHeadingTextView: TextView
    @BindView(R.id.debug_speed)
    lateinit var debugSpeedTextView: TextView
    @BindView(R.id.debug_turbulence)
    lateinit var debugTurbulenceTextView: TextView
    @BindView(R.id.dimLayout)
    lateinit var dimLayout: FrameLayout
    @BindView(R.id.report_stage)
    lateinit var reportStageButton: Button
    @BindView(R.id.fragmentsTab)
    lateinit var tabs: TabLayout
    @BindView(R.id.fragmentsPager)
    lateinit var tabsPager: ViewPager

    private val logger = loggerFor(javaClass)

    private lateinit var messagesFragment: MessagesFragment
    private lateinit var gesturesHelper: GesturesHelper
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var bottomSheetShakingAnimation: AnimationSet

    /**
     * Resolved through presenter on every read, so it only works once onCreate has assigned
     * presenter; the callbacks set up in setupViews reach it only when they fire, after that
     * point.
     */
    val bottomSheetController
        get() = presenter.bottomSheet
    /**
     * Null until the first onResume; replaced with a fresh composite on every resume.
     */
    private var disposables: CompositeSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.info("onCreate($savedInstanceState)")
        setContentView(R.layout.activity_main)
        // Looked up before ButterKnife binding; the cast throws if the chatFragment slot holds
        // another fragment type.
        messagesFragment =
                supportFragmentManager.findFragmentById(R.id.chatFragment) as MessagesFragment
        injectDependencies()
        ButterKnife.bind(this)
        setupViews(savedInstanceState)

        // A fresh launch uses the default CLOSE state; a recreated activity restores the state
        // written under "bottomSheetState" in onSaveInstanceState.
        presenter = when (savedInstanceState) {
            null -> setupPresenter()
            else -> {
                val bottomSheetState = savedInstanceState
                        .getSerializable("bottomSheetState")
                        as BottomSheetPresenter.BottomSheetState
                setupPresenter(bottomSheetState)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        logger.info("onStart()")
        presenter.startService()
        // Listeners are added on every start and cleared in onStop, so repeated start/stop cycles
        // do not stack duplicates; only the tab fragment current at start time is registered.
        bottomSheetController.addListener(messagesFragment)
        bottomSheetController.addListener(tabPagerController.currentFragment)
    }

    override fun onResume() {
        super.onResume()
        backgroundImage.refreshImage()

        presenter.subscribe()
        // A new composite is built each time because an unsubscribed RxJava CompositeSubscription
        // immediately unsubscribes anything added later.
        disposables = CompositeSubscription().apply { addAll(*createDisposables()) }
    }

    override fun onPause() {
        super.onPause()
        presenter.disposeAll()
        disposables?.unsubscribe()
    }

    override fun onStop() {
        super.onStop()
        logger.info("onStop()")
        presenter.stopService()
        bottomSheetController.clearListeners()
    }

    override fun onDestroy() {
        logger.warn("onDestroy()")
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("bottomSheetState", bottomSheetController.state)
        // Restored in setupViews so the dim level survives recreation together with the sheet
        // state.
        outState.putInt("dimForegroundAlpha", dimLayout.foreground.alpha)
        super.onSaveInstanceState(outState)
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        // Debug mode wires the report-stage dialog and the debug screen launcher; otherwise every
        // debug control is hidden.
        if (getComponent().isDebug()) {
            with(reportStageButton) {
                setClickListener {
                    ReportStageDialog.show(supportFragmentManager)
                }
                visibility = View.VISIBLE
            }
            with(debugButton) {
                setClickListener {
                    // The debug activity class comes from the default config's app component, so
                    // this screen needs no compile-time reference to it.
                    val debugScreenClass = getDefaultConfig().getAppComponent2().debugActivityClass
                    val debugScreenIntent = Intent(this@MainActivity, debugScreenClass)
                    startActivity(debugScreenIntent)
                }
                visibility = View.VISIBLE
            }
            debugHeadingTextView.visibility = View.VISIBLE
            debugSpeedTextView.visibility = View.VISIBLE
            debugHasSpeedTextView.visibility = View.VISIBLE
            debugTurbulenceTextView.visibility = View.VISIBLE
        } else {
            reportStageButton.visibility = View.GONE
            debugButton.visibility = View.GONE
            debugHeadingTextView.visibility = View.GONE
            debugSpeedTextView.visibility = View.GONE
            debugHasSpeedTextView.visibility = View.GONE
            debugAltitudeTextView.visibility = View.GONE
            debugHasAltitudeTextView.visibility = View.GONE
            debugTurbulenceTextView.visibility = View.GONE
        }
        with(tabsPager) {
            // Keeps two pages on each side of the current one alive while swiping.
            offscreenPageLimit = 2
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Pager scroll states go to the controller so the sheet can react to swipes in
                // progress.
                override fun onPageScrollStateChanged(state: Int) = bottomSheetController.setScrollStateFromCode(state)

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Drives the parallax: halfway from page 0 to page 1 arrives as position 0
                    // with offset 0.5.
                    backgroundImage.moveToPage(position, positionOffset)
                }
            })
        }
        tabs.setupWithViewPager(tabsPager)

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val touchView = bottomSheet as View
        gesturesHelper = GesturesHelper(this, touchView)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Drag and settle states from the behavior are reported to the presenter's
                // controller rather than handled here.
                bottomSheetController.updateState(newState)
            }
        })

        bottomSheet.setOnClickListener {
            // Tapping the sheet toggles it only when the chat holds at least one item; a missing
            // adapter counts as zero.
            if (getMessagesCount() > 0) {
                bottomSheetController.toggle()
            }
        }

        bottomSheetShakingAnimation = AnimationUtils.loadAnimation(this,
                R.anim.messages_shaking) as AnimationSet
        // The shake loops by restarting itself from onAnimationEnd while the sheet stays closed,
        // and stops itself in onAnimationStart once the sheet is no longer closed.
        bottomSheetShakingAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                if (bottomSheetController.state.isClosed) {
                    // Every run after the first waits 600 ms before shaking again.
                    bottomSheetShakingAnimation.startOffset = 600
                    startShakingAnimation()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {
                if (!bottomSheetController.state.isClosed) stopShakingAnimation()
            }

        })

        // Posted so the coordinator and tabs have been measured; reading sizes directly in
        // onCreate would give zero.
        bottomSheet.post {
            // The sheet takes the screen below the tabs, minus a header area scaled to the screen width
            with(bottomSheet.layoutParams as CoordinatorLayout.LayoutParams) {
                // For a 1080x1920 coordinator with 144 px tabs: 1080 / 2.6 = 415.38, truncated to
                // 415, so the height is 1920 - 144 - 415 = 1361.
                this.height = coordinatorLayout.measuredHeight - tabs.measuredHeight -
                        (coordinatorLayout.measuredWidth / 2.6f).toInt()
                bottomSheet.layoutParams = this
            }

            // A sheet restored as open shows the down arrow, matching what expandBottomSheet sets.
            if (bottomSheetController.state.isOpen) {
                ButterKnife.findById<ImageView>(this, R.id.ivStateIcon)
                        .setImageResource(R.drawable.ic_arrow_down)
            }
        }
        // Zero (no dimming) on a fresh launch; otherwise the alpha saved in onSaveInstanceState.
        dimLayout.foreground.alpha = savedInstanceState?.getInt("dimForegroundAlpha") ?: 0
    }

    fun startShakingAnimation() {
        bottomSheet.startAnimation(bottomSheetShakingAnimation)
    }

    fun stopShakingAnimation() {
        bottomSheet.clearAnimation()
    }

    fun expandBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Drawable alpha runs 0 to 255, so 150 gives a partial dim over the content behind the
        // sheet.
        dimLayout.foreground.alpha = 150
        ButterKnife.findById<ImageView>(this, R.id.ivStateIcon)
                .setImageResource(R.drawable.ic_arrow_down)
    }

    fun collapseBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        dimLayout.foreground.alpha = 0
        ButterKnife.findById<ImageView>(this, R.id.ivStateIcon)
                .setImageResource(R.drawable.ic_arrow_up)
    }

    abstract fun showStatusText(newText: String)

    abstract fun showChatMessage(question: String)

    /**
     * Counts the items in the chat list; used to decide whether the sheet may be toggled.
     */
    private fun getMessagesCount() = messagesFragment.chatRecyclerView.adapter?.itemCount ?: 0

    /**
     * Subscriptions returned here are added on every resume and unsubscribed on pause; the default
     * is none.
     */
    protected open fun createDisposables(): Array<Subscription> = arrayOf()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touches rejected by the gestures helper are swallowed
        if (gesturesHelper.onInterceptTouch(ev)) {
            // Only touches the gestures helper accepts reach the normal view dispatch.
            return super.dispatchTouchEvent(ev)
        } else {
            return false
        }
    }

    fun showQuestion(question: QuestionDto) {
        messagesFragment.addQuestion(question)
    }

    abstract val tabPagerController: FragmentTabs<*, *>

    /**
     * Called exactly once in onCreate, after views are bound; the state argument seeds the bottom
     * sheet controller.
     */
    protected abstract fun setupPresenter(
            state: BottomSheetPresenter.BottomSheetState = BottomSheetPresenter.BottomSheetState.CLOSE
    ): P

    fun clearMessages() {
        messagesFragment.clearMessages()
    }

    protected abstract fun injectDependencies()

    /**
     * Assigned in onCreate from setupPresenter; reading it earlier reaches the controller before
     * it exists.
     */
    abstract var presenter: P

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Passes the result with this activity to the shared top-level permission handler.
        onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
