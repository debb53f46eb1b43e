/*
 * Gives the UI tests one shared harness: it wipes the app back to a first launch, starts
 * activities through Robolectric controllers the way a device would, and waits a bounded time for
 * work that runs off the main thread. Every controller that start() builds goes into opened, and
 * closeScreens() tears those down, so resetApp() is meant to run before each test. Waiting runs in
 * small steps. Each round advances the main looper, checks a condition and sleeps briefly in real
 * time, so background threads can post results between checks. Started activities and shown
 * dialogs are read from Robolectric's shadows.
 */
package com.solbeza.skyguru.lib.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import com.solbeza.skyguru.lib.ui.user.auth.AuthActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import unnamed.LocalBackend
import unnamed.R
import java.time.Duration

/**
 * What the onboarding, account and start-flight tests share: a clean app on the local backend,
 * screens started the way a device starts them, and bounded waits for work off the main thread.
 */
object AppScreens {

    /**
     * Holds every controller that start() built, plus any a test adds by hand. closeScreens()
     * empties it, so each controller is closed once.
     */
    internal val opened = ArrayList<ActivityController<*>>()

    /**
     * Closes every screen start() opened, as a device does once they are left, so none of their
     * streams (the hub's sensor check and its no-sensors warning among them) runs on into the next
     * test. Without destroy they are only paused and stopped: destroying a screen of an earlier test
     * would unbind services that this test's host never bound.
     */
    fun closeScreens(destroy: Boolean = true) {
        // runCatching keeps going when one controller fails to pause or stop, for example because
        // it was already destroyed, so the remaining screens still close.
        opened.forEach { runCatching { it.pause().stop().apply { if (destroy) destroy() } } }
        opened.clear()
    }

    /**
     * Leaves the screens an earlier test left open, with any dialog they still posted, and forgets
     * every stored user, setting and flight; the next launch counts as the first one.
     */
    fun resetApp() {
        closeScreens(destroy = false)
        // Runs callbacks the paused screens already posted, so any dialog they show lands before
        // ShadowDialog.reset() forgets it.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.reset()
        // Reading the property makes Kotlin initialize the LocalBackend object before any screen
        // can reach the backend.
        LocalBackend.server
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        ShadowAlarmManager.reset()
        // Gives every test the same fixed device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // With these granted, permission checks pass, and no screen stops to ask the user.
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Throws away the intents that earlier screens started, so awaitStarted() only sees what
        // this test causes.
        drainStarted()
    }

    /** The intent the home screen sends to open the app. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the package declares no launcher activity.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /**
     * Starts the activity the intent names as a device does: an activity that finishes in onCreate
     * is not started or resumed.
     */
    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller: ActivityController<T> = Robolectric.buildActivity(type, intent).create()
        opened.add(controller)
        // When onCreate already called finish(), the controller stays created only. On a device
        // such an activity is never started or resumed either.
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        // Runs the work the new screen posted while it was being created.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** Every activity started since the last call, oldest first. */
    fun drainStarted(): List<Intent> {
        val instrumentation = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<Intent>()
        // Each intent is inserted in front of the ones already taken, which reverses the order
        // nextStartedActivity hands them out. The elvis return ends the loop at the first null.
        while (true) started.add(0, instrumentation.nextStartedActivity ?: return started)
    }

    /** Waits until the app has started exactly one activity of this class and returns its intent. */
    fun awaitStarted(type: Class<out Activity>): Intent {
        var found: List<Intent> = emptyList()
        try {
            waitUntil("${type.simpleName} to be started") {
                found = drainStarted()
                found.isNotEmpty()
            }
        } catch (e: AssertionError) {
            // Adds the texts of the dialogs shown so far, because an error dialog is usually why
            // an expected screen never opened.
            throw AssertionError(e.message + "; dialogs shown: " + shownMessages(), e)
        }
        // Fails when one round drained several activities, or one of another class. For example,
        // [AuthActivity, StartFlightActivity] does not equal [StartFlightActivity].
        assertEquals(listOf(type.name), found.map { it.component!!.className })
        return found.single()
    }

    /** Runs the main looper until the condition holds, for at most timeoutMs of real time. */
    fun waitUntil(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Moves the looper clock 50 ms ahead, which runs delayed tasks such as debounces
            // without waiting that long in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            // The condition is checked once more before the deadline test, so a result that
            // arrives late still counts.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // The short real sleep gives background threads time to finish their work and post it
            // to the looper.
            Thread.sleep(10)
        }
    }

    /** Waits until a dialog (not a progress dialog) shows this message, and returns it. */
    fun awaitAlert(message: String): Dialog {
        var found: Dialog? = null
        try {
            waitUntil("an alert saying '$message'") {
                // lastOrNull picks the newest matching dialog, and isShowing skips dialogs that
                // were already dismissed.
                found = ShadowDialog.getShownDialogs().lastOrNull {
                    it.isShowing && it !is ProgressDialog &&
                            it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
                }
                found != null
            }
        } catch (e: AssertionError) {
            throw AssertionError(e.message + "; shown: " + shownMessages(), e)
        }
        // Cannot be null here, because waitUntil only returns normally once found was set.
        return found!!
    }

    /**
     * Logs in on the log-in screen the way a user does and returns the intent the screen sent on
     * success.
     */
    fun logIn(email: String, password: String): Intent {
        val auth = start<AuthActivity>(AuthActivity.createIntent(RuntimeEnvironment.getApplication()))
        auth.etEmail.setText(email)
        auth.etPassword.setText(password)
        auth.findViewById<View>(R.id.btnEnter).performClick()
        // A successful log-in is the start of the flight hub. If the log-in fails, the wait times
        // out and reports the dialogs that were shown.
        return awaitStarted(StartFlightActivity::class.java)
    }

    /** The messages of every dialog shown so far that has one. */
    fun shownMessages(): List<String> = ShadowDialog.getShownDialogs()
            .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }

    /** Every non-empty text the visible views under this one show. */
    fun texts(view: View): List<String> {
        // Hidden views drop out together with everything under them. For example, a visible layout
        // holding a TextView "A" and an invisible TextView "B" gives ["A"].
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        return if (view is ViewGroup) own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else own
    }
}
