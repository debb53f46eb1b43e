package com.solbeza.skyguru.lib.ui.user.auth

import android.os.Looper.getMainLooper
import android.preference.PreferenceManager
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.solbeza.skyguru.lib.api.MockSkyGuruApi
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiHolder
import unnamed.BalanceInfo
import unnamed.FlightRepository2
import unnamed.LocalBackend
import unnamed.R
import unnamed.SkyGuruEnvironment
import unnamed.UserSessionStorage

/**
 * Sign-in through the app's own client: against the local backend, and from the bundled assets in
 * mock mode.
 */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    private val server = LocalBackend.server
    private val controllers = mutableListOf<ActivityController<AuthActivity>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        System.clearProperty("app.mock")
    }

    @After
    fun tearDown() {
        System.clearProperty("app.mock")
        controllers.forEach { it.pause().stop().destroy() }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(): AuthActivity =
            Robolectric.buildActivity(AuthActivity::class.java).setup().also { controllers.add(it) }.get()

    private fun signIn(email: String, password: String): AuthActivity {
        val activity = open()
        activity.etEmail.setText(email)
        activity.etPassword.setText(password)
        activity.findViewById<android.view.View>(R.id.btnEnter).performClick()
        shadowOf(getMainLooper()).idle()
        return activity
    }

    private fun loadBalance(activity: AuthActivity): BalanceInfo {
        var balance: BalanceInfo? = null
        var error: Throwable? = null
        FlightRepository2.loadBalanceAsync(activity, { balance = it }, { error = it })
        waitFor("the balance") { balance != null || error != null }
        error?.let { throw AssertionError("balance failed", it) }
        return balance!!
    }

    @Test
    fun signInStoresTheSessionAndTheNextCallSendsIt() {
        server.addUser("session.check@example.com", "secret1", "Ann", "Lee")
        server.setBalance("session.check@example.com", 3)

        val activity = signIn("session.check@example.com", "secret1")
        val started = { shadowOf(activity).peekNextStartedActivity() }
        waitFor("the start screen") { started() != null }
        assertEquals(StartFlightActivity::class.java.name, started()!!.component!!.className)

        val storage = UserSessionStorage(activity)
        assertTrue(storage.appSession.isNotBlank())
        assertEquals("Ann Lee", storage.getFullName())

        // The balance call needs the stored session in its App-Session header.
        assertEquals(3, loadBalance(activity).balance)
        assertEquals(3, storage.flightsBalance)
        assertTrue(storage.hasBalance())
    }

    @Test
    fun wrongPasswordEnvelopeReachesTheScreenAsTheApiErrorCode() {
        server.addUser("wrong.password@example.com", "secret1", "Bo", "Ray")

        val activity = signIn("wrong.password@example.com", "secret2")
        waitFor("the error dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.locale_incorrect_email_pw_alert), message.text.toString())
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        assertEquals("", UserSessionStorage(activity).appSession)
    }

    @Test
    fun hostLookupKeepsTheLocalServer() {
        val before = ApiHolder.environment
        server.setEnvironmentName("local")
        open()
        waitFor("the host lookup") { ApiHolder.environment !== before }
        // The environment the server names is not a fixed host: the client keeps the local one.
        assertEquals(server.baseUrl().trimEnd('/'), ApiHolder.environment.url.trimEnd('/'))
        assertFalse(SkyGuruEnvironment.isOverrideEnabled)
    }

    @Test
    fun mockModeAnswersFromTheAssets() {
        System.setProperty("app.mock", "true")
        assertTrue(ApiHolder.getApi() is MockSkyGuruApi)

        val activity = signIn("anyone@example.com", "whatever")
        waitFor("the start screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val storage = UserSessionStorage(activity)
        assertEquals("mock-app-session", storage.appSession)

        // The local server would refuse this session; the asset answers.
        assertEquals(0, loadBalance(activity).balance)
        assertTrue(storage.hasBalance())
    }
}
