/*
 * Bottom-sheet help menu whose chapters depend on the stored involvement kind. onStart subscribes
 * to that value, moves to the main thread and passes each value to ChapterAdapter, which redraws
 * its rows, and onStop drops the subscription. Picking a chapter sends its fragment name to the
 * target fragment and closes the sheet.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import unnamed.BottomMenuDialogFragment.MenuAdapter
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import unnamed.BottomMenuDialogFragment.MenuItem
import unnamed.BottomMenuDialogFragment.MenuItemType
import unnamed.InvolvementSource.Involvement

abstract class BaseHelpDialogFragment : BottomMenuDialogFragment() {

    private val adapterDelegate: ChapterAdapter by lazy { ChapterAdapter() }

    private var adapterSubscription: CompositeSubscription? = null


    /**
     * Subclasses can override this to supply their own adapter. The lazy default is built only
     * when this getter is read.
     */
    protected open val chapterAdapter: ChapterAdapter get() = adapterDelegate

    override fun createAdapter(): MenuAdapter = chapterAdapter

    override fun onStart() {
        super.onStart()
        // The main-thread hop is required because setPassengerKind calls notifyDataSetChanged.
        adapterSubscription = CompositeSubscription(
            withRealmComputation(realmWrapper) { dataService -> dataService.timeStore.observeInvolvement() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { chapterAdapter.setPassengerKind(it) }
        )
    }

    override fun onStop() {
        super.onStop()
        realmWrapper.unsubscribeWithLog(adapterSubscription)
    }

    /**
     * Needs a target fragment, as HelpDialogFragment.show sets, or the !! throws. The result goes
     * straight to the target's onActivityResult with RESULT_OK. Names such as "panicFragment"
     * equal the chapter fragments' fragmentKey values.
     */
    protected fun returnFragmentResult(fragmentName: String) {
        val intent = Intent()
        intent.putExtra("selectedFragment", fragmentName)
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected open inner class ChapterAdapter : MenuAdapter() {
        private val headerItem = MenuItem(R.string.locale_chapter_select, MenuItemType.HEADER)
        private val techItem = MenuItem(R.string.locale_support_chapter, MenuItemType.COMMON) { returnFragmentResult("techSupportFragment") }
        private val cancelItem = MenuItem(R.string.locale_cancel, MenuItemType.DANGER) { this@BaseHelpDialogFragment.dismiss() }
        private val panicItem = MenuItem(R.string.locale_panic_chapter, MenuItemType.COMMON) { returnFragmentResult("panicFragment") }
        private val reasonItem = MenuItem(R.string.locale_reasons_chapter, MenuItemType.COMMON) { returnFragmentResult("fearReasonFragment") }
        private val courseItem = MenuItem(R.string.locale_course_chapter, MenuItemType.COMMON) { returnFragmentResult("passCourseFragment") }

        protected open val aboutAuthorItem: Array<MenuItem>
            get() = arrayOf(MenuItem(R.string.locale_about_chapter, MenuItemType.COMMON) { returnFragmentResult("aboutAuthorFragment") })

        private var passengerKind: Involvement? = null

        /**
         * This list is built during construction, so an aboutAuthorItem override runs before its
         * subclass's own properties are initialized. With the default single about item the list
         * has seven rows.
         */
        private val items: List<MenuItem> = listOf(headerItem, panicItem, reasonItem, courseItem, *aboutAuthorItem, techItem, cancelItem)

        /**
         * Count and lookup both use itemsFor, so they always agree. menuItems returns the full
         * list regardless of kind.
         */
        override fun getItemCount() = itemsFor(passengerKind).size

        override fun getMenuItem(index: Int) = itemsFor(passengerKind)[index]

        override val menuItems: List<MenuItem>
            get() = items

        fun setPassengerKind(passengerKind: Involvement) {
            if (this.passengerKind == passengerKind) return
            this.passengerKind = passengerKind
            notifyDataSetChanged()
        }

        // Anxious passengers get every chapter, the others only the short menu
        protected open fun itemsFor(kind: Involvement?): List<MenuItem> {
            return when (kind) {
                // The menu has no rows until the first involvement arrives. With the default about
                // item, INQUISITIVE or BORED shows four rows: header, about, tech and cancel.
                null -> listOf()
                Involvement.ANXIOUS -> menuItems
                Involvement.INQUISITIVE, Involvement.BORED -> listOf(headerItem, *aboutAuthorItem, techItem, cancelItem)
            }
        }
    }


}
