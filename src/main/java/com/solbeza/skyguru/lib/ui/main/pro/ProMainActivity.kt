/*
 * Runs the pro flight screen: it builds a three-tab pager (about flight, plane, help page), binds
 * the AR and video-course button clicks to the presenter, and offers methods that open dialogs or
 * show and hide views. onCreate reads the flight id and the plane-tab flag that
 * onSaveInstanceState writes. A SocialSharingController delegate receives the destroy,
 * activity-result and permission callbacks. Opening the store tries the market app first and falls
 * back to a web page.
 */
package com.solbeza.skyguru.lib.ui.main.pro

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding.view.clicks

import com.solbeza.skyguru.lib.ui.ar.ARDialogFragment
import com.solbeza.skyguru.lib.ui.dialog.SharingPollingDialogFragment
import com.solbeza.skyguru.lib.ui.dialog.TakePhoneDialogFragment
import com.solbeza.skyguru.lib.ui.dialog.calibration.CalibrationDialogFragment
import com.solbeza.skyguru.lib.ui.main.MainActivity
import com.solbeza.skyguru.lib.ui.main.fragment.videocource.VideoPlayerFragment
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.AboutFlightFragmentPro

import rx.Subscription

import unnamed.BottomSheetPresenter
import unnamed.CancelVideoDialog
import unnamed.DatePickerFragment
import unnamed.FlightProDialogFragment
import unnamed.FragmentTabs
import unnamed.HelpPageFragment
import unnamed.PlaneFragment
import unnamed.PollingAction
import unnamed.PollingDialog
import unnamed.ProMainPresenter
import unnamed.R
import unnamed.SocialSharingController
import unnamed.getComponent
import unnamed.setClickListener
import unnamed.withRealmComputation

class ProMainActivity : MainActivity<ProMainPresenter>() {

    @BindView(R.id.btnAR) lateinit var btnAR: Button
    @BindView(R.id.videoImageView) lateinit var btnVideoCourse: ImageView
    @BindView(R.id.tvLastMessageShort) lateinit var tvLastMessageShort: TextView
    @BindView(R.id.tvStage) lateinit var tvStage: TextView

    /**
     * Assigned in onCreate, so any use before onCreate fails as an uninitialized lateinit.
     */
    override lateinit var tabPagerController: FragmentTabs<AboutFlightFragmentPro, PlaneFragment>

    override lateinit var presenter: ProMainPresenter

    /**
     * The presenter gets this activity, the shared realmWrapper and the bottom sheet state passed
     * in by the caller.
     */
    override fun setupPresenter(state: BottomSheetPresenter.BottomSheetState): ProMainPresenter =
            ProMainPresenter(this, realmWrapper, state)

    override fun showChatMessage(message: String) {
        tvLastMessageShort.text = message
    }

    /**
     * An empty stage name hides the label with GONE, which also frees its layout space, instead of
     * showing blank text.
     */
    override fun showStatusText(stageName: String) {
        if (stageName.isNotEmpty()) {
            tvStage.text = stageName
            tvStage.visibility = View.VISIBLE
        } else {
            tvStage.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing launching intent stops the activity at once, before any tab or flight setup.
        if (intent == null) {
            throw RuntimeException("MainActivity should have extras")
        }

        // Stays null when the intent has no "flight_id" extra.
        flightId = intent.getStringExtra("flight_id")
        // On a first launch there is no saved state, so the plane tab starts hidden; the key
        // matches the one written in onSaveInstanceState.
        val planeVisible = savedInstanceState?.getBoolean("inPlaneFragmentVisible") ?: false
        // The three lambdas build the tab fragments from a row and title; the last lambda sends
        // every tab selection to presenter.tabSelection.
        tabPagerController = FragmentTabs(supportFragmentManager, tabsPager,
                { row, title -> AboutFlightFragmentPro.newInstance(row, title) }, { row, title -> PlaneFragment.newInstance(row, title) },
                { row, title -> HelpPageFragment.newInstance(row, title, true) }, planeVisible,
                {
                    presenter.tabSelection.select(it)
                })

        val bottomSheetMenu = ButterKnife.findById<ImageView>(this, R.id.bottomSheetMenu)
        bottomSheetMenu.setClickListener { FlightProDialogFragment.show(supportFragmentManager) }
    }

    override fun createDisposables(): Array<Subscription> {
        // Each click is flatMapped into the observable the presenter returns, so one presenter
        // action runs per click; both subscriptions are returned together in one array.
        return arrayOf(btnAR.clicks()
                .flatMap { presenter.onArClicked() }
                .subscribe(), btnVideoCourse.clicks()
                .flatMap { presenter.onVideoCourseClicked() }
                .subscribe())
    }

    /**
     * Created while the activity is being constructed, before onCreate, so it exists for every
     * callback forwarded to it below.
     */
    private val lifecycleDelegate = SocialSharingController.factory.create(this)

    override fun onDestroy() {
        // The delegate is torn down before the base activity runs its own destroy.
        lifecycleDelegate.onDestroy()
        super.onDestroy()
    }

    override fun injectDependencies() {
        val peekLayoutContainer = ButterKnife.findById<FrameLayout>(this, R.id.peekLayoutContainer)
        // attachToRoot is true, so the pro peek layout is added straight into the container.
        LayoutInflater.from(this).inflate(R.layout.layout_peek_pro, peekLayoutContainer, true)
    }

    fun showCalibrationDialog() {
        CalibrationDialogFragment.showDialog(supportFragmentManager)
    }

    fun showTakePhoneDialog() {
        TakePhoneDialogFragment.show(supportFragmentManager)
    }

    fun showSharingPollingDialog() {
        SharingPollingDialogFragment.show(supportFragmentManager)
    }

    fun startPolling() {
        lifecycleDelegate.facebook.share(realmWrapper)
    }

    fun stopPolling() {
        lifecycleDelegate.twitter.share(realmWrapper)
    }

    fun showPolling(polling: PollingAction.Poll) {
        PollingDialog.show(supportFragmentManager, polling)
    }

    fun showInfoDialog() {
        DatePickerFragment.show(supportFragmentManager)
    }

    fun openAppStore() {
        openStorePage(this)
    }

    fun showVideoCourseDialog() {
        VideoPlayerFragment.show(supportFragmentManager)
    }

    fun setVideoCourseVisible(visible: Boolean) {
        if (visible) {
            btnVideoCourse.visibility = View.VISIBLE
        } else {
            btnVideoCourse.visibility = View.GONE
        }
    }

    fun showCourseDialog() {
        CancelVideoDialog.show(supportFragmentManager)
    }

    /**
     * Opens the chat sheet, where the quiz is, unless it is open already.
     */
    fun showQuizUnfinished() {
        // Only toggles from the closed state, so calling this again while the sheet is open does
        // not close it.
        if (bottomSheetController.state.isClosed) {
            bottomSheetController.toggle()
        }
    }

    fun showArDialog() {
        ARDialogFragment.show(supportFragmentManager)
    }

    fun selectCurrentTab() {
        // The plane tab is shown first so that its fragment and tab exist before the tab is
        // selected.
        tabPagerController.showInPlaneTab()
        tabPagerController.inPlaneFragment?.let {
            // Does nothing when there is no in-plane fragment or no tab at its position.
            tabs.getTabAt(it.getPosition2())?.select()
        }
    }

    fun setArButtonVisible(enabled: Boolean) {
        if (enabled) {
            btnAR.visibility = View.VISIBLE
        } else {
            btnAR.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the social sharing screen
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            data.extras?.let {
                // getInt returns 0 for a missing key, so a result without extra_social never
                // marks the share.
                if (it.getInt("extra_social") == 1) {
                    // The subscription is not kept, so the write is not cancelled if the activity
                    // is destroyed meanwhile.
                    withRealmComputation(realmWrapper) { dataService -> dataService.store.markFacebookShared() }.subscribe()
                }
            }
        }
        // Every result, including 10001, is also passed to the sharing delegate after the check
        // above.
        lifecycleDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to the base class first, then to the sharing delegate.
        lifecycleDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate can restore whether the plane tab is shown after recreation.
        outState.putBoolean("inPlaneFragmentVisible", tabPagerController.isInPlaneEnabled())
    }

    private fun openStorePage(context: Context) {
        try {
            // If no installed app handles the market URI, ActivityNotFoundException is thrown and
            // the browser page opens instead.
            openMarketStore(context)
        } catch (e: ActivityNotFoundException) {
            openWebStore(context)
        }

    }

    private fun openWebStore(context: Context) {
        // Builds the store page address from this app's own package name.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)))
    }

    private fun openMarketStore(context: Context) {
        // Uses the store package name from the component, not context.packageName as the web
        // fallback does.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getComponent().storePackageName())))
    }

    /**
     * Set from the launching intent in onCreate.
     */
    private var flightId: String? = null

    companion object
}
