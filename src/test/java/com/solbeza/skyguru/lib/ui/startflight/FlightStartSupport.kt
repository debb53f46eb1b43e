/*
 * Gives the start-flight and profile tests one-call steps on top of AppScreens. Most helpers act
 * on a view or dialog, then idle the main looper or poll with AppScreens.waitUntil, so that posted
 * work has run before the caller asserts. State passes through the local backend's users and
 * balances, the launch tracker and the default realm, so resetApp runs before a test's first step.
 * openHub builds on logIn, and openFullTab and openProfile work on the hub it returns.
 * chooseAirport and runCourseService consume intents the app recorded as started.
 */
package com.solbeza.skyguru.lib.ui.startflight

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.android.vending.billing.InAppBillingService
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.service.CourseLoadingService
import com.solbeza.skyguru.lib.ui.ChooseAirportActivity
import com.solbeza.skyguru.lib.ui.startflight.fragment.FullVersionFragment
import com.solbeza.skyguru.lib.ui.startflight.fragment.LiteVersionFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppLaunchTracker
import unnamed.BaseApplication
import unnamed.DownloadState
import unnamed.LoadingStateHolder
import unnamed.LocalBackend
import unnamed.ProfileTabsDialogFragment
import unnamed.R
import unnamed.SimpleLogoffFragment
import unnamed.getDefaultConfig
import java.util.Calendar

/**
 * What the start-flight and profile tests add to AppScreens: a user logged in on the log-in screen
 * with a balance on the backend, the hub the next launch opens, the airport chooser driven by a
 * search, the pickers, the profile, and the course download service run as the system runs it.
 */
object FlightStartSupport {

    /**
     * Every user that openHub adds gets this password.
     */
    const val PASSWORD = "secret1"

    /**
     * AppScreens.resetApp, and the data service the app holds between screens let go: an earlier
     * test's screens are never destroyed, so it would still hold that test's realm, not this one's.
     * The no-sensors warning counts as accepted earlier in this process (the hub shows it on the
     * realm thread, which outlives a test, and Robolectric has no sensors).
     */
    fun resetApp() {
        AppScreens.resetApp()
        repeat(1000) { getDefaultConfig().clearDataService() }
        BaseApplication.isInitialized = true
    }

    /** Logs the user in on the log-in screen, then launches the app again: the hub stays open. */
    fun openHub(email: String, balance: Int = 0): StartFlightActivity {
        val app = RuntimeEnvironment.getApplication()
        AppLaunchTracker(app).setFirstLaunched(false)
        // The user and the balance are put on the local backend before logging in.
        LocalBackend.server.addUser(email, PASSWORD, "Ann", "Pilot")
        LocalBackend.server.setBalance(email, balance)
        AppScreens.logIn(email, PASSWORD)
        // The launcher intent opens the hub; drainStarted then clears the starts recorded during
        // the launch, so later helpers read only new ones.
        val hub = AppScreens.start<StartFlightActivity>(AppScreens.launcherIntent())
        AppScreens.drainStarted()
        return hub
    }

    /** The hub opened for this user, on its full-version page. */
    fun openFullTab(email: String, balance: Int = 0): Pair<StartFlightActivity, FullVersionFragment> {
        val hub = openHub(email, balance)
        // Page 1 is the pager's second page. The idle lets it attach its fragment, and single()
        // fails unless exactly one full-version fragment is attached.
        hub.pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        return hub to hub.supportFragmentManager.fragments.filterIsInstance<FullVersionFragment>().single()
    }

    /** The app's billing connection reaches this store stand-in. */
    fun bindBillingStore(store: InAppBillingService) {
        // With this, Robolectric's bindService, given an intent equal to this one in action and
        // package, connects to this component and receives store as the binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                Intent(InAppBillingService.ACTION_BIND).setPackage(InAppBillingService.PACKAGE),
                ComponentName(InAppBillingService.PACKAGE, InAppBillingService::class.java.name), store)
    }

    /**
     * Takes the chooser the caller started, searches the query against the backend, picks the row
     * with this code and hands the chooser's result back to the caller.
     */
    fun chooseAirport(caller: Activity, query: String, code: String) {
        // The chooser must have been started for a result; this takes that request from the
        // caller's record.
        val request = shadowOf(caller).nextStartedActivityForResult
        AppScreens.drainStarted() // the same start, also kept in the plain list
        assertEquals(ChooseAirportActivity::class.java.name, request.intent.component!!.className)
        // Built from the request's intent, so the chooser reads the same extras the caller sent.
        val chooser = Robolectric.buildActivity(ChooseAirportActivity::class.java, request.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // find walks the window's view tree to the first SearchView; false sets the query without
        // submitting it.
        find(chooser.window.decorView, SearchView::class.java)!!.setQuery(query, false)
        val list = chooser.findViewById<RecyclerView>(R.id.airportsList)
        // Polls until the backend search fills the adapter.
        AppScreens.waitUntil("airports for $query") { (list.adapter?.itemCount ?: 0) > 0 }
        // The list gets its results after its last layout, so it is measured and laid out again to
        // create the row views. The first call below throws if no created row shows the code.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvAirportCode).text == code }
                .performClick()
        // Picking a row finishes the chooser with a result.
        assertTrue(chooser.isFinishing)
        // Robolectric does not pass results back by itself, so this hands the chooser's result
        // code and intent to the caller.
        shadowOf(caller).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the profile with the free version's Profile button and returns its first page. */
    fun openProfile(hub: StartFlightActivity): SimpleLogoffFragment {
        // The Profile button sits on the hub's single lite-version fragment.
        val lite = hub.supportFragmentManager.fragments.filterIsInstance<LiteVersionFragment>().single()
        lite.view!!.findViewById<View>(R.id.btnProfile).performClick()
        // A var so the wait's lambda can assign it; because a captured var loses the smart cast,
        // the code re-reads it with !!.
        var page: SimpleLogoffFragment? = null
        AppScreens.waitUntil("the profile") {
            val dialog = lite.childFragmentManager.findFragmentByTag("ProfileDialogFragment") as ProfileTabsDialogFragment?
            page = dialog?.childFragmentManager?.fragments?.filterIsInstance<SimpleLogoffFragment>()?.singleOrNull()
            // The course button's listener is set once its click stream is subscribed.
            page?.isResumed == true && page!!.ivVideoCourseAction.hasOnClickListeners()
        }
        // Non-null here, since the wait ends only once page is a resumed fragment.
        return page!!
    }

    /** Waits for the app to start the course download service, then runs it as the system would. */
    fun runCourseService() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        // nextStartedService gives null when none are left, which ends the sequence. Starts
        // recorded before the course service are taken off the record and dropped.
        AppScreens.waitUntil("the course service to be started") {
            intent = generateSequence { shadowOf(app).nextStartedService }
                    .firstOrNull { it.component?.className == CourseLoadingService::class.java.name }
            intent != null
        }
        // An IntentService handles its intent on a worker thread and is destroyed on the main thread
        // once onHandleIntent returns.
        val service = Robolectric.buildIntentService(CourseLoadingService::class.java, intent).create().get()
        // onHandleIntent is protected, so it is reached by reflection; buildIntentService with
        // create only constructs and creates the service.
        val handleIntent = CourseLoadingService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
        handleIntent.isAccessible = true
        // The download runs on its own thread while the caller keeps polling. onDestroy is posted
        // to the main looper, so it runs at the caller's next idle. If the download throws, the
        // thread ends without posting onDestroy.
        Thread {
            handleIntent.invoke(service, intent)
            Handler(Looper.getMainLooper()).post { service.onDestroy() }
        }.start()
    }

    /** The course download state the app stored, null before any. */
    fun courseState(): DownloadState? = Realm.getDefaultInstance().where(LoadingStateHolder::class.java).findFirst()
            ?.let { DownloadState.fromIndex(it.getState()) }

    /** Clicks a dialog's button (android.R.id.button1 = positive, button2 = negative). */
    fun press(dialog: Dialog, button: Int) {
        // Idles the main looper so the click's posted work runs before the caller asserts.
        dialog.findViewById<Button>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the date field and picks the day in the date picker it opens. */
    fun pickDate(field: View, day: Calendar) {
        field.performClick()
        // getShownDialogs keeps every dialog shown so far, so the last date picker is the one this
        // click opened.
        val picker = ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().last()
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As pickDate, for a field that opens a time picker too. */
    fun pickDateAndTime(field: View, day: Calendar, hour: Int, minute: Int) {
        // Confirming the date opens the time picker, which is found the same way, as the last one
        // shown.
        pickDate(field, day)
        val picker = ShadowDialog.getShownDialogs().filterIsInstance<TimePickerDialog>().last()
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Calendar.add rolls over months and years: 3 days from 30 December is 2 January.
     */
    fun daysAhead(days: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }

    /**
     * Searches depth-first, checking a parent before its children, and returns the first match;
     * the root itself can match.
     */
    fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        // A match in an earlier child returns at once, so later siblings are not searched.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
