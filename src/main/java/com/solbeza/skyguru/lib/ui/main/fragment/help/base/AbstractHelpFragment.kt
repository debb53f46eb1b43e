/*
 * Hosts the help chapters as child fragments in one nested container and tracks the one shown in
 * currentFragment. Chapters are created lazily, and a fresh start opens fear reasons. After
 * recreation the shown chapter is found again by the tag saved in onSaveInstanceState, which
 * showFragment sets to each chapter's fragmentKey. The chapter button opens HelpDialogFragment,
 * and its result comes back to onActivityResult as a key that selectFragment maps to a chapter.
 * While started, the fragment observes the user's involvement and swaps in a fitting chapter when
 * the shown one is not allowed for it.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.solbeza.skyguru.lib.realm.AutoCloseableRealmWrapper
import com.solbeza.skyguru.lib.ui.main.fragment.help.FearReasonsFragment
import com.solbeza.skyguru.lib.ui.main.fragment.help.PassCourseFragment
import com.solbeza.skyguru.lib.ui.main.fragment.help.TechSupportFragment
import unnamed.AboutAuthorFragment
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import unnamed.HelpDialogFragment
import unnamed.InvolvementSource.Involvement
import unnamed.PanicFragment
import unnamed.R
import unnamed.RealmWrapper
import unnamed.TabFragment
import unnamed.TitledFragment
import unnamed.TouchInterceptor
import unnamed.withRealmComputation

abstract class AbstractHelpFragment : TabFragment(), TouchInterceptor {

    private lateinit var currentFragment: TitledFragment
    private val tag: String = "HelpFragment"
    @BindView(R.id.btnChapter)
    lateinit var btnChapter: Button

    /**
     * The Realm wrapper is obtained through a delegate that is given this fragment's lifecycle;
     * realmWrapper is read here only in onStart and onStop.
     */
    private val autoCloseableRealmWrapper: AutoCloseableRealmWrapper = AutoCloseableRealmWrapper(lifecycle)
    private val realmWrapper: RealmWrapper by autoCloseableRealmWrapper

    /**
     * Holds the involvement observation made in onStart so that onStop can end it; it is null
     * until the first start.
     */
    private var subscription: CompositeSubscription? = null

    override val tabName: String
        get() = tag

    /**
     * Each chapter is built on first use and then reused, so getFragmentsFor compares the same
     * instances each time. context!! requires the fragment to be attached when a chapter is first
     * read.
     */
    private val fearReasonsFragment: FearReasonsFragment by lazy {
        FearReasonsFragment.newInstance(context!!.getString(R.string.locale_reasons_chapter))
    }

    private val panicFragment: PanicFragment by lazy {
        PanicFragment.newInstance(context!!.getString(R.string.locale_panic_chapter))
    }

    private val passCourseFragment: PassCourseFragment by lazy {
        PassCourseFragment.newInstance(context!!.getString(R.string.locale_course_chapter))
    }

    private val techSupportFragment: TechSupportFragment by lazy {
        TechSupportFragment.newInstance(context!!.getString(R.string.locale_support_chapter))
    }

    private val aboutAuthorFragment: AboutAuthorFragment by lazy {
        AboutAuthorFragment.newInstance(context!!.getString(R.string.locale_about_chapter))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A missing intent or a missing extra ends here without changing the chapter.
            val currentFragmentName = data?.getStringExtra("selectedFragment") ?: return
            selectFragment(currentFragmentName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a state restore takes the chapter from the saved tag; otherwise fear reasons is the
        // starting chapter.
        if (savedInstanceState == null) {
            currentFragment = fearReasonsFragment
        } else {
            val currentFragmentName = savedInstanceState.getString("currentFragment")
            // The saved key matches the tag used in showFragment, so the child manager returns the
            // restored instance rather than a new lazy one.
            currentFragment = childFragmentManager.findFragmentByTag(currentFragmentName) as TitledFragment
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("currentFragment", currentFragment.fragmentKey)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_help, container, false)
        ButterKnife.bind(this, view)
        btnChapter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context!!, R.drawable.ic_help_mark), null)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Puts currentFragment into the new view; on restore this replaces the container with the
        // same restored instance.
        showFragment(currentFragment)
    }

    @OnClick(R.id.btnChapter)
    fun clickButtonFearReason() {
        // Passes this fragment and request code 1 so that the dialog's selection comes back
        // through onActivityResult.
        HelpDialogFragment.show(activity!!.supportFragmentManager, this, 1)
    }

    override fun onInterceptTouch(motionEvent: MotionEvent): Boolean {
        // Touches are delegated to the shown chapter only if it is a TouchInterceptor; otherwise
        // the event is not intercepted.
        return (currentFragment as? TouchInterceptor)?.onInterceptTouch(motionEvent) ?: false
    }

    override fun onStart() {
        super.onStart()

        subscription = CompositeSubscription(
                withRealmComputation(realmWrapper) { dataService -> dataService.timeStore.observeInvolvement() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { involvement ->
                            if (!getFragmentsFor(involvement).contains(currentFragment)) {
                                showFragment(getFragmentFor(involvement))
                            }
                        }
        )
    }

    override fun onStop() {
        super.onStop()
        // Ends the observation made in onStart through the wrapper's unsubscribeWithLog.
        realmWrapper.unsubscribeWithLog(subscription)
    }

    /**
     * Subclasses may override this; the first entry is the fallback chapter in getFragmentFor, so
     * the array must not be empty.
     */
    protected open fun getDefaultFragments(): Array<TitledFragment> {
        return arrayOf(aboutAuthorFragment)
    }

    protected fun selectFragment(key: String) {
        // Keys must match the strings the help dialog returns, and "techSupportFragment" equals
        // TechSupportFragment's fragmentKey. An unknown key changes nothing.
        when (key) {
            "panicFragment" -> showFragment(panicFragment)
            "fearReasonFragment" -> showFragment(fearReasonsFragment)
            "passCourseFragment" -> showFragment(passCourseFragment)
            "techSupportFragment" -> showFragment(techSupportFragment)
            "aboutAuthorFragment" -> showFragment(aboutAuthorFragment)
        }
    }

    private fun getFragmentFor(involvement: Involvement): TitledFragment {
        return when (involvement) {
            Involvement.ANXIOUS -> fearReasonsFragment
            else -> getDefaultFragments()[0]
        }
    }

    private fun getFragmentsFor(involvement: Involvement): List<TitledFragment> {
        return when (involvement) {
            // The anxious list holds every chapter, while the other list holds only the default
            // ones plus tech support.
            Involvement.ANXIOUS -> listOf(panicFragment, fearReasonsFragment, passCourseFragment, *getDefaultFragments(), techSupportFragment)
            else -> listOf(*getDefaultFragments(), techSupportFragment)
        }
    }


    protected fun showFragment(fragment: TitledFragment) {
        currentFragment = fragment
        btnChapter.text = currentFragment.title
        // The tag given here is fragmentKey, which onSaveInstanceState stores and onCreate looks
        // up after recreation.
        childFragmentManager.beginTransaction()
                .replace(R.id.nestedFragmentContainer, currentFragment, fragment.fragmentKey)
                .commit()
    }

    companion object {

        fun <T : Fragment> attachTabArguments(fragment: T, position: Int, title: String, highlighted: Boolean): T {
            val arguments = Bundle()
            // The whole arguments bundle is replaced, so only position and title are kept.
            arguments.putInt("TabFragment.Arg.Position", position)
            arguments.putString("TabFragment.Arg.Title", title)
            fragment.arguments = arguments
            return fragment
        }
    }
}
