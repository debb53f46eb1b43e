/*
 * Walks the account screens in turn with Robolectric, against the shared local backend. Setup
 * resets the app and marks the first launch done, so the launcher goes straight to log-in. Each
 * step types into fields, clicks a button and idles the main looper, then takes the next screen
 * from the recorded start requests. Codes that the server mails are read back from the server. A
 * successful account step ends in a hub started with showProfile, which openHubWithProfile checks
 * before waiting for the profile dialog.
 */
package com.solbeza.skyguru.lib.ui.user.auth

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import com.solbeza.skyguru.lib.ui.startflight.fragment.LiteVersionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppLaunchTracker
import unnamed.LocalBackend
import unnamed.ProfileTabsDialogFragment
import unnamed.R
import unnamed.UserSessionStorage

/**
 * The account screens against the local backend: register and confirm, log off, log in, restore
 * the password, and the input checks that keep a request from being sent.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {

    private val server = LocalBackend.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppScreens.resetApp()
        AppLaunchTracker(app).setFirstLaunched(false)
    }

    private fun type(field: EditText, text: String) = field.setText(text)

    /** As a user does: the field is emptied, then the code typed (the field reacts to typing only). */
    private fun typePin(pin: PinEntryEditText, code: String) {
        pin.text.clear()
        pin.append(code)
    }

    private fun click(screen: android.app.Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        // Idling the main looper runs the work the click posted, so alerts and started screens are
        // there when the test looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The hub this intent opens, with its profile once shown. */
    private fun openHubWithProfile(intent: android.content.Intent): Pair<StartFlightActivity, ProfileTabsDialogFragment> {
        // Fails at once if the intent does not ask for the profile, because the wait below would
        // otherwise only run out.
        assertTrue(intent.getBooleanExtra("showProfile", false))
        val hub = AppScreens.start<StartFlightActivity>(intent)
        val lite = hub.supportFragmentManager.fragments.filterIsInstance<LiteVersionFragment>().single()
        var profile: ProfileTabsDialogFragment? = null
        // Waits for the exit button, not just any view, because the log-off step clicks it.
        AppScreens.waitUntil("the profile") {
            profile = lite.childFragmentManager.findFragmentByTag("ProfileDialogFragment") as ProfileTabsDialogFragment?
            profile?.view?.findViewById<View>(R.id.tv_exit) != null
        }
        return hub to profile!!
    }

    @Test
    fun registerConfirmThenLogOffBackToLogIn() {
        val hub = AppScreens.start<StartFlightActivity>(AppScreens.launcherIntent())
        // With the first launch done and no session, the hub finishes at once and log-in opens.
        assertTrue(hub.isFinishing)
        val auth = AppScreens.start<AuthActivity>(AppScreens.awaitStarted(AuthActivity::class.java))
        type(auth.etEmail, "fresh@example.com")
        click(auth, R.id.btnRegister)

        val registration = AppScreens.start<RegistrationUserActivity>(AppScreens.awaitStarted(RegistrationUserActivity::class.java))
        // The email typed on the log-in screen is carried over to registration.
        assertEquals("fresh@example.com", registration.etEmail.text.toString())
        type(registration.etPassword, "secret1")
        type(registration.etRepeatPassword, "secret1")
        click(registration, R.id.btnRegister)

        val confirm = AppScreens.start<RegConfirmActivity>(AppScreens.awaitStarted(RegConfirmActivity::class.java))
        val code = server.lastMailedCode("fresh@example.com")!!
        // Types a code sure to differ from the mailed one: 1111 if the mailed code is 0000,
        // otherwise 0000.
        typePin(confirm.pinCode, if (code == "0000") "1111" else "0000")
        AppScreens.awaitAlert(confirm.getString(R.string.locale_incorrect_code_alert)).dismiss()
        // A wrong code starts no screen.
        assertEquals(emptyList<Any>(), AppScreens.drainStarted())
        typePin(confirm.pinCode, code)

        val (home, profile) = openHubWithProfile(AppScreens.awaitStarted(StartFlightActivity::class.java))
        // A non-empty session shows that confirming the code also logged the user in.
        assertTrue(UserSessionStorage(app).appSession.isNotEmpty())
        assertTrue(AppScreens.texts(profile.view!!).contains("fresh@example.com"))

        profile.view!!.findViewById<View>(R.id.tv_exit).performClick()
        val warning = AppScreens.awaitAlert(home.getString(R.string.locale_warning_on_logoff)) as AlertDialog
        // Confirming the warning logs off: log-in opens, the hub finishes, and the stored name and
        // session become empty.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        AppScreens.awaitStarted(AuthActivity::class.java)
        assertTrue(home.isFinishing)
        assertEquals("", UserSessionStorage(app).getFullName())
        assertEquals("", UserSessionStorage(app).appSession)
    }

    @Test
    fun confirmCountdownEndsWithResendEnabledAgain() {
        // The saved state holds a timer time 1500 ms ahead, so the screen is created in the middle
        // of a countdown with resend disabled.
        val saved = Bundle().apply { putLong("startTimerTime", System.currentTimeMillis() + 1500) }
        val controller = Robolectric.buildActivity(RegConfirmActivity::class.java, RegConfirmActivity.createIntent(app)).setup(saved)
        AppScreens.opened.add(controller)
        val confirm = controller.get()
        assertFalse(confirm.btnResendCode.isEnabled)
        assertEquals(View.VISIBLE, confirm.timerTextView.visibility)

        // Waits until the countdown re-enables resend, after which the timer text must be hidden.
        AppScreens.waitUntil("the countdown's end") { confirm.btnResendCode.isEnabled }
        assertEquals(View.GONE, confirm.timerTextView.visibility)
    }

    @Test
    fun wrongPasswordIsRefusedThenTheRightOneLogsIn() {
        server.addUser("pat@example.com", "secret1", "Pat", "Doe")
        val auth = AppScreens.start<AuthActivity>(AuthActivity.createIntent(app))

        type(auth.etEmail, "nobody@example.com")
        type(auth.etPassword, "secret1")
        click(auth, R.id.btnEnter)
        // An unknown email gets its own alert, separate from the one for a wrong password on a
        // known user.
        AppScreens.awaitAlert(auth.getString(R.string.locale_user_not_found_alert)).dismiss()

        type(auth.etEmail, "pat@example.com")
        type(auth.etPassword, "secret2")
        click(auth, R.id.btnEnter)
        AppScreens.awaitAlert(auth.getString(R.string.locale_incorrect_email_pw_alert)).dismiss()
        assertEquals(emptyList<Any>(), AppScreens.drainStarted())
        // After both refusals no session is stored.
        assertEquals("", UserSessionStorage(app).appSession)

        type(auth.etPassword, "secret1")
        click(auth, R.id.btnEnter)
        openHubWithProfile(AppScreens.awaitStarted(StartFlightActivity::class.java))
        // The stored full name is the first and last name given to addUser, joined by a space.
        assertEquals("Pat Doe", UserSessionStorage(app).getFullName())
    }

    @Test
    fun restoredPasswordReplacesTheOldOne() {
        server.addUser("lost@example.com", "oldpass1", "Lou", "Lost")
        val auth = AppScreens.start<AuthActivity>(AuthActivity.createIntent(app))
        type(auth.etEmail, "lost@example.com")
        click(auth, R.id.btnRestorePassword)

        val restore = AppScreens.start<RestorePasswordActivity>(AppScreens.awaitStarted(RestorePasswordActivity::class.java))
        assertEquals("lost@example.com", restore.etEmail.text.toString())
        click(restore, R.id.btnRestore)

        val confirm = AppScreens.start<PassConfirmActivity>(AppScreens.awaitStarted(PassConfirmActivity::class.java))
        // Entering the last code mailed for this email moves on to the new-password screen without
        // any button press.
        typePin(confirm.pinCode, server.lastMailedCode("lost@example.com")!!)

        val newPass = AppScreens.start<NewPassActivity>(AppScreens.awaitStarted(NewPassActivity::class.java))
        type(newPass.etNewPassword, "newpass1")
        type(newPass.etConfirmNewPassword, "newpass1")
        click(newPass, R.id.btnConfirm)
        openHubWithProfile(AppScreens.awaitStarted(StartFlightActivity::class.java))
        assertEquals("Lou Lost", UserSessionStorage(app).getFullName())

        // Only the new password logs in now.
        UserSessionStorage(app).clearAll()
        val again = AppScreens.start<AuthActivity>(AuthActivity.createIntent(app))
        type(again.etEmail, "lost@example.com")
        type(again.etPassword, "oldpass1")
        click(again, R.id.btnEnter)
        AppScreens.awaitAlert(again.getString(R.string.locale_incorrect_email_pw_alert)).dismiss()
        // Logging in through the shared helper with the new password completes the check.
        AppScreens.logIn("lost@example.com", "newpass1")
    }

    @Test
    fun emptyFieldsAndMismatchedPasswordsShowTheirMessageAndSendNothing() {
        val auth = AppScreens.start<AuthActivity>(AuthActivity.createIntent(app))
        // With both fields empty the email error is the one checked; the password error is checked
        // only after the email is filled.
        click(auth, R.id.btnEnter)
        assertEquals(auth.getString(R.string.locale_incorrect_email_alert), auth.etEmail.error.toString())
        type(auth.etEmail, "someone@example.com")
        click(auth, R.id.btnEnter)
        assertEquals(auth.getString(R.string.locale_invalid_pw_alert), auth.etPassword.error.toString())

        val registration = AppScreens.start<RegistrationUserActivity>(
                RegistrationUserActivity.createIntent(app, "someone@example.com"))
        type(registration.etPassword, "secret1")
        type(registration.etRepeatPassword, "secret2")
        click(registration, R.id.btnRegister)
        // The mismatch error sits on the repeat field, and its text comes from the same app
        // resources.
        assertEquals(auth.getString(R.string.locale_pw_not_match_alert), registration.etRepeatPassword.error.toString())

        // No code mailed, no dialog shown and no screen started prove that the input checks kept
        // every request from going out.
        assertNull(server.lastMailedCode("someone@example.com"))
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        assertEquals(emptyList<Any>(), AppScreens.drainStarted())
        assertFalse(auth.isFinishing)
    }
}
