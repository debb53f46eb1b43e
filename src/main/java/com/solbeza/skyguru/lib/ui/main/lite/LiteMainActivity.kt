/*
 * Hosts the lite flight screen. It builds a FlightMainController as the presenter, fills the
 * bottom-sheet peek area with the lite layout and wires the video and menu buttons. It also sets
 * up three tab pages and forwards each tab selection to the presenter. Chat text goes to one
 * short-message view, and the info, polling and status actions each open a dialog through the
 * support fragment manager.
 */
package com.solbeza.skyguru.lib.ui.main.lite

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.solbeza.skyguru.lib.ui.main.MainActivity
import com.solbeza.skyguru.lib.ui.main.lite.fragment.aboutflight.AboutFlightFragmentLite
import unnamed.BottomSheetPresenter
import unnamed.DatePickerFragment
import unnamed.FlightCompleteDialogLite
import unnamed.FlightMainController
import unnamed.FragmentTabs
import unnamed.HelpPageFragment
import unnamed.PollingAction
import unnamed.PollingDialog
import unnamed.R
import unnamed.TabFragment2
import unnamed.VersionChooseDialogFragment
import unnamed.setClickListener

class LiteMainActivity : MainActivity<FlightMainController>() {

    override lateinit var tabPagerController: FragmentTabs<AboutFlightFragmentLite, TabFragment2>
    override lateinit var presenter: FlightMainController

    /**
     * lateinit, so showing a message before ButterKnife has bound this view throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.tvLastMessageShort) lateinit var tvLastMessageShort: TextView

    /**
     * Returns the presenter itself; the tab callback below reads it, so an unassigned lateinit
     * presenter fails there too.
     */
    protected fun getMessageCount(): FlightMainController =
            presenter

    override fun setupPresenter(state: BottomSheetPresenter.BottomSheetState) =
    createPresenter2(state)

    /**
     * Builds a new controller on each call from the activity, the inherited realmWrapper and the
     * given sheet state.
     */
    protected fun createPresenter2(bottomSheetState: BottomSheetPresenter.BottomSheetState) =
            FlightMainController(this, realmWrapper, bottomSheetState)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setUpClickListeners()

        // The three factories build the pages in order: lite flight info, TabFragment2, then the
        // help page with its flag false. Each page gets its index and title.
        tabPagerController = (FragmentTabs(supportFragmentManager, tabsPager,
                { i: Int, title: String -> AboutFlightFragmentLite.newInstance(i, title) },
                { i: Int, title: String -> TabFragment2.newInstance(i, title) },
                { i: Int, title: String -> HelpPageFragment.newInstance(i, title, false) },
                true
        ) {
            // The selected tab is told of later sheet changes; the presenter must be set before
            // this runs.
            getMessageCount().tabSelection.select(it)
        })
    }

    private fun setUpClickListeners() {
        ButterKnife.findById<ImageView>(this, R.id.ivVideo).setClickListener {
            // The link is the two string resources joined with no separator, opened by any app
            // that handles ACTION_VIEW.
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.youTube_video_href) + getString(R.string.demo_video_code))))
        }
        ButterKnife.findById<ImageView>(this, R.id.bottomSheetMenu).setClickListener {
            FlightCompleteDialogLite.show(supportFragmentManager)
        }
    }

    override fun injectDependencies() {
        val layout = ButterKnife.findById<FrameLayout>(this, R.id.peekLayoutContainer)
        LayoutInflater.from(this).inflate(R.layout.layout_peek_lite, layout, true)
    }

    override fun showChatMessage(message: String) {
        tvLastMessageShort.text = message
    }

    override fun showStatusText(stageName: String) {
    }

    fun showInfoDialog() = VersionChooseDialogFragment.show(supportFragmentManager)

    fun showPollingDialog(polling: PollingAction.Poll) = PollingDialog.show(supportFragmentManager, polling)

    fun showStatusDialog() = DatePickerFragment.show(supportFragmentManager)
}
