/*
 * Runs a ViewPager with either two tabs (about, help) or three (about, in-plane, help) and builds
 * each page through factories supplied by the caller. A private FragmentPagerAdapter reads the
 * shared inPlaneEnabled flag for its count, items, positions, ids and titles, so all of them
 * switch together. Construction and showInPlaneTab both instantiate every page at once. Each new
 * primary page goes to onCurrentChanged and is kept in currentFragment.
 */
package unnamed

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.ViewGroup

import com.solbeza.skyguru.lib.ui.main.fragment.aboutflight.AboutFlightFragment
import com.solbeza.skyguru.lib.ui.main.fragment.help.base.AbstractHelpFragment
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.InPlaneFragment

class FragmentTabs<ABOUT, IN_PLANE>(
    fragmentManager: FragmentManager,
    private val viewPager: ViewPager,
    private val aboutFactory: (Int, String) -> ABOUT,
    private val inPlaneFactory: (Int, String) -> IN_PLANE,
    private val helpFactory: (Int, String) -> AbstractHelpFragment,
    private var inPlaneEnabled: Boolean,
    private val onCurrentChanged: (TabContract) -> Unit
) where IN_PLANE : InPlaneFragment<*>, ABOUT : AboutFlightFragment {

    /**
     * Set in loadFragments from instantiateItem, which returns the fragment already registered for
     * that item id if there is one, and otherwise one from getItem.
     */
    private var aboutFragment: ABOUT? = null
    /**
     * Stays null while the in-plane tab is disabled, and is filled by the loadFragments call that
     * showInPlaneTab makes.
     */
    var inPlaneFragment: IN_PLANE? = null
        private set
    private var helpFragment: AbstractHelpFragment? = null
    private val adapter: TabAdapter

    var currentFragment: TabContract? = null
        private set

    init {
        adapter = TabAdapter(fragmentManager)
        viewPager.adapter = adapter
        loadFragments()
    }

    fun isInPlaneEnabled(): Boolean = inPlaneEnabled

    /**
     * The callback runs before currentFragment is replaced, so inside onCurrentChanged
     * currentFragment still holds the previous tab, or null on the first call.
     */
    private fun applyCurrent(current: TabContract) {
        onCurrentChanged(current)
        currentFragment = current
    }

    /**
     * finishUpdate commits the pending fragment transaction, so every page is added at once, even
     * before the pager lays them out; the slot indices follow the same two layouts as getItem.
     */
    private fun loadFragments() {
        adapter.startUpdate(viewPager)
        aboutFragment = adapter.instantiateItem(viewPager, 0) as ABOUT
        if (inPlaneEnabled) {
            inPlaneFragment = adapter.instantiateItem(viewPager, 1) as IN_PLANE
            helpFragment = adapter.instantiateItem(viewPager, 2) as AbstractHelpFragment
        } else {
            helpFragment = adapter.instantiateItem(viewPager, 1) as AbstractHelpFragment
        }
        adapter.finishUpdate(viewPager)
    }

    /**
     * The flag is set first so that getCount, getItemPosition and getItemId already describe three
     * tabs when notifyDataSetChanged runs; loadFragments then adds the in-plane page and refreshes
     * the help reference.
     */
    fun showInPlaneTab() {
        inPlaneEnabled = true
        adapter.notifyDataSetChanged()
        loadFragments()
    }

    private inner class TabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = if (isInPlaneEnabled()) 3 else 2

        /**
         * Called only when instantiateItem finds no existing fragment for the item id; positions
         * past the last tab give null.
         */
        override fun getItem(position: Int): Fragment? {
            return if (isInPlaneEnabled()) {
                when (position) {
                    0 -> aboutFactory(position, viewPager.context.getString(R.string.locale_tab_about_flight))
                    1 -> inPlaneFactory(position, viewPager.context.getString(R.string.locale_tab_in_airplane))
                    2 -> helpFactory(position, viewPager.context.getString(R.string.locale_tab_help))
                    else -> null
                }
            } else {
                when (position) {
                    0 -> aboutFactory(position, viewPager.context.getString(R.string.locale_tab_about_flight))
                    1 -> helpFactory(position, viewPager.context.getString(R.string.locale_tab_help))
                    else -> null
                }
            }
        }

        /**
         * Maps a page to its slot by tabName in the current layout: after showInPlaneTab,
         * HelpFragment reports 2 instead of 1, so the pager moves it.
         */
        override fun getItemPosition(o: Any): Int {
            return if (o is TabContract) {
                if (isInPlaneEnabled()) {
                    when {
                        o.tabName == "AboutFlightFragment" -> 0
                        o.tabName == "InPlaneFragment" -> 1
                        o.tabName == "HelpFragment" -> 2
                        else -> -1
                    }
                } else {
                    when {
                        o.tabName == "AboutFlightFragment" -> 0
                        o.tabName == "HelpFragment" -> 1
                        else -> -1
                    }
                }
            } else {
                super.getItemPosition(o)
            }
        }

        /**
         * The identity check calls applyCurrent only when the primary page changes, not on every
         * call from the pager; every page must implement TabContract or the cast throws.
         */
        override fun setPrimaryItem(container: ViewGroup?, position: Int, item: Any) {
            if (currentFragment !== item) {
                applyCurrent(item as TabContract)
            }
            super.setPrimaryItem(container, position, item)
        }

        /**
         * FragmentPagerAdapter keys fragments by item id, so the help tab uses 2 in the three-tab
         * layout and 3 in the two-tab layout, and the two layouts never share a help fragment.
         */
        override fun getItemId(position: Int): Long {
            return if (isInPlaneEnabled()) {
                when (position) {
                    0 -> 0L
                    1 -> 1L
                    2 -> 2L
                    else -> -1L
                }
            } else {
                when (position) {
                    0 -> 0L
                    1 -> 3L
                    else -> -1L
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (isInPlaneEnabled()) {
                when (position) {
                    0 -> viewPager.context.getString(R.string.locale_tab_about_flight)
                    1 -> viewPager.context.getString(R.string.locale_tab_in_airplane)
                    2 -> viewPager.context.getString(R.string.locale_tab_help)
                    else -> ""
                }
            } else {
                when (position) {
                    0 -> viewPager.context.getString(R.string.locale_tab_about_flight)
                    1 -> viewPager.context.getString(R.string.locale_tab_help)
                    else -> ""
                }
            }
        }
    }
}
