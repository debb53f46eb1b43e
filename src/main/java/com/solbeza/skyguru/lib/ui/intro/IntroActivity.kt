/*
 * Runs a ten-page, swipe-only tutorial and then hands off to FutureFlightActivity. Each
 * IntroFragment carries an IntroTag. When the user leaves a tagged page, onPageSelected requests
 * that tag's Android permissions through RxPermissions. The tab indicator only mirrors the pager,
 * because its tabs are made non-clickable. The activity is left right at start if
 * UserSessionStorage already holds a future flight date, or after the user overscrolls twice on
 * the last page. goToFutureFlight then calls setFirstLaunched(false), starts the next screen and
 * finishes this one.
 */
package com.solbeza.skyguru.lib.ui.intro

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.app.AppCompatActivity
import android.support.v4.view.ViewPager
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.tbruyelle.rxpermissions.RxPermissions
import rx.Subscription
import unnamed.AppLaunchTracker
import unnamed.R
import unnamed.UserSessionStorage
import unnamed.getComponent

class IntroActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    lateinit var pager: ViewPager

    @BindView(R.id.tabs)
    lateinit var tabs: TabLayout

    /**
     * Its only use here is the setFirstLaunched(false) call when leaving.
     */
    private val permissionHelper = AppLaunchTracker(this)

    private val adapter = IntroPagerAdapter(supportFragmentManager)
    /**
     * Counts consecutive onPageScrolled calls resting on the last page; any other scroll state
     * resets it to 0.
     */
    private var swipeCount = 0
    /**
     * Set once leaving starts, so that later scroll callbacks do not start FutureFlightActivity a
     * second time.
     */
    private var finishRequested = false
    /**
     * Holds the tag of the page selected before the current one. It starts as NO, so the first
     * page change requests nothing.
     */
    private var currentTag: IntroTag = IntroTag.NO
    /**
     * Holds only the latest permission request, which is released in onDestroy.
     */
    private var disposable: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        // With a future flight date already stored, the tutorial is left at once; the setup below
        // still runs on the finishing activity.
        if (UserSessionStorage(this).futureFlightDate != null) {
            goToFutureFlight()
        }
        ButterKnife.bind(this)
        pager.adapter = adapter
        pager.addOnPageChangeListener(this)
        tabs.setupWithViewPager(pager, true)
        disableTabs()
    }

    private fun disableTabs() {
        // TabLayout's first child is the strip holding one view per tab. Making each of them
        // unclickable leaves swiping as the only way to change page.
        val tabStrip = tabs.getChildAt(0) as LinearLayout
        tabStrip.isEnabled = false
        (0 until tabStrip.childCount).forEach {
            tabStrip.getChildAt(it).isClickable = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.unsubscribe()
    }

    // A repeated overscroll on the last page leaves the intro
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Index 9 is the last of the ten pages, and an offset of 0 means the pager is resting
        // there. The first such callback only raises swipeCount from 0 to 1. A second one in a
        // row, as from a further swipe against the end, starts FutureFlightActivity.
        if (position == 9 && positionOffset == 0f && !finishRequested) {
            if (swipeCount != 0) {
                finishRequested = true
                goToFutureFlight()
            }
            swipeCount++
        } else {
            swipeCount = 0
        }
    }

    enum class IntroTag {
        MEMORY, AUDIO, LOCATION, CAMERA, LAST, NO
    }

    override fun onPageSelected(position: Int) {
        // Permissions follow the page being left, not the one being entered. Leaving index 1
        // (MEMORY) asks for storage, but only if a future flight date is stored or
        // shouldRequestStorageAndLocationPermissions returns true.
        val permissions = when (currentTag) {
            IntroTag.MEMORY -> if (UserSessionStorage(this).futureFlightDate != null || getComponent().shouldRequestStorageAndLocationPermissions()) storagePermissions else arrayOf()
            IntroTag.LOCATION -> locationPermissions
            IntroTag.AUDIO -> audioPermissions
            IntroTag.CAMERA -> cameraPermissions
            else -> arrayOf()
        }
        if (permissions.isNotEmpty()) {
            // Each new request replaces the reference to the previous subscription.
            disposable = RxPermissions(this).request(*permissions).subscribe()
        }
        // Remembered so that the next page change requests this page's permissions.
        currentTag = adapter.fragments[position].introTag
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun goToFutureFlight() {
        permissionHelper.setFirstLaunched(false)
        startActivity(FutureFlightActivity.newIntent(this))
        // A custom close animation replaces the default transition into FutureFlightActivity.
        overridePendingTransition(R.anim.close_enter_intro, R.anim.close_exit_intro)
        finish()
    }

    inner class IntroPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Order matters here: onPageScrolled treats index 9 as the last page, and each page's tag
         * decides which permissions are requested when leaving it.
         */
        val fragments = arrayOf(
                IntroFragment.newInstance(R.string.locale_tutorial_1_title, R.string.locale_tutorial_1_subTitle, R.drawable.screen1),
                IntroFragment.newInstance(R.string.locale_tutorial_notif_title, R.string.locale_tutorial_notif_subTitle, R.drawable.notification, IntroTag.MEMORY),
                IntroFragment.newInstance(R.string.locale_tutorial_loc_title, R.string.locale_tutorial_loc_subTitle, R.drawable.pin, IntroTag.LOCATION),
                IntroFragment.newInstance(R.string.locale_tutorial_sound_title, R.string.locale_tutorial_sound_subTitle, R.drawable.audio, IntroTag.AUDIO),
                IntroFragment.newInstance(R.string.locale_tutorial_2_title, R.string.locale_tutorial_2_subTitle, R.drawable.screen2, IntroTag.CAMERA),
                IntroFragment.newInstance(R.string.locale_tutorial_3_title, R.string.locale_tutorial_3_subTitle, R.drawable.screen3),
                IntroFragment.newInstance(R.string.locale_tutorial_4_title, R.string.locale_tutorial_4_subTitle, R.drawable.screen4),
                IntroFragment.newInstance(R.string.locale_tutorial_5_title, R.string.locale_tutorial_5_subTitle, R.drawable.screen5),
                IntroFragment.newInstance(R.string.locale_tutorial_6_title, R.string.locale_tutorial_6_subTitle, R.drawable.screen6),
                IntroFragment.newInstance(R.string.locale_tutorial_last_title, R.string.locale_tutorial_last_subTitle, R.drawable.screen_last, IntroTag.LAST))

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size
    }

    companion object {
        private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        /**
         * Both location permissions are requested together when the user leaves the LOCATION page.
         */
        private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        private val audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

        fun createIntent(context: Context): Intent {
            return Intent(context, IntroActivity::class.java)
        }
    }
}
