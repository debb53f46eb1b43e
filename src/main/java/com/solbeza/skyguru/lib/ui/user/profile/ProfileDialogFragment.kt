/*
 * Bottom-sheet dialog that hosts profile tabs in a ViewPager with a TabLayout, showing a
 * subclass-supplied personal data page and a PurchasesFragment. It relays child events to its
 * activity: ResultListener results go to an activity ResultListener, and onFinished becomes
 * onUserLoggedOut on an activity UserLogoutListener. It stays cancelable, but swiping down is
 * disabled once the activity is created, so iv_close and dismiss close it.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import unnamed.BalanceInfo
import unnamed.CompletionListener
import unnamed.R
import unnamed.ResultListener
import unnamed.UserLogoutListener
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * A [aa] subclass used as a dialog where the user can see personal data
 * and purchases in tabs.
 */
abstract class ProfileDialogFragment : BottomSheetDialogFragment(), ResultListener, CompletionListener {
    @BindView(R.id.dialog_profile_pager)
    lateinit var pager: ViewPager;

    @BindView(R.id.sliding_tabs)
    lateinit var tabs: TabLayout;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.bottom_sheet_dialog_profile, container, false);
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ButterKnife.bind(this, view);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);
        disableBottomSheetHiding();
    }

    /**
     * Disables bottom sheet hiding when user tries swipe down.
     */
    private fun disableBottomSheetHiding() {
        // The view exists by onActivityCreated; its parent is the sheet container, whose layout
        // params are cast to CoordinatorLayout's.
        val bottomSheet: View = getView()!!.parent as View;
        val params: CoordinatorLayout.LayoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams;
        val behavior = params.behavior;
        // Only a BottomSheetBehavior is changed; any other behavior is left as it is.
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.isHideable = false;
        }
    }

    @OnClick(R.id.iv_close)
    fun clickButtonClose() {
        dismiss()
    }

    override fun onResult(result: BalanceInfo) {
        // Only an activity implementing ResultListener receives the result; otherwise it is
        // dropped.
        if (activity is ResultListener) {
            (activity as ResultListener).onResult(result)
        }
    }

    override fun onFinished() {
        if (activity is UserLogoutListener) {
            (activity as UserLogoutListener).onUserLoggedOut()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract inner class ProfilePagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        /**
         * Both pages are created eagerly when the adapter is built. createPersonalDataFragment
         * runs from this initializer, before a subclass's own properties are initialized.
         */
        val fragments: List<Fragment> = listOf(createPersonalDataFragment(), PurchasesFragment())

        /**
         * Indexed in step with fragments: position 0 is personal data and position 1 is purchases.
         */
        private val titles = listOf(getString(R.string.locale_personal_data), getString(R.string.locale_purchases))

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        /**
         * Creates the personal data page of the view pager.
         * @return personal data fragment for view pager.
         */
        abstract fun createPersonalDataFragment(): Fragment
    }

}
