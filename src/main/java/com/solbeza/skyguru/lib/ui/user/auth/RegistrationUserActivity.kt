/*
 * Runs the sign-up screen: it collects an email and a password typed twice, checks them on the
 * device, then sends a registration request that also carries device info and the app's first
 * launch time. When the request succeeds, the registration session from the response is stored
 * before the confirmation screen opens. A progress dialog is shown before the request and
 * dismissed on both the success path and the error path. The `subscription` field lets a cancelled
 * dialog or a destroyed activity stop the request. Typed text survives recreation through saved
 * state, and the email can be prefilled from the launching intent.
 */
package com.solbeza.skyguru.lib.ui.user.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import unnamed.ApiResponse
import unnamed.AppLaunchTracker
import unnamed.BaseActivity
import unnamed.DialogUtils
import unnamed.KeyboardUtils
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.ProgressDialogFragment
import unnamed.R
import unnamed.RegistrationRequests
import unnamed.ApiHolder
import unnamed.SupportEmailDialogs
import unnamed.UserSessionStorage
import unnamed.collectDeviceInfo
import unnamed.ApiResultRx.composeApiResult
import unnamed.contentChild
import unnamed.handleApiOnlyError

class RegistrationUserActivity : BaseActivity(), ProgressDialogFragment.ProgressCancelListener {
    @BindView(R.id.etEmail) lateinit var etEmail: EditText
    @BindView(R.id.etPassword) lateinit var etPassword: EditText
    @BindView(R.id.etRepeatPassword) lateinit var etRepeatPassword: EditText

    /**
     * Holds the in-flight registration request. It stays null until the first attempt and is
     * overwritten by each new attempt; only cancel and destroy read it.
     */
    private var subscription: Subscription? = null
    override fun rootViewId(): Int? = R.id.regContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_user)
        ButterKnife.bind(this)

        // Saved state wins over the intent extra, so text typed before a rotation is not replaced
        // by the launch email. Only the email is ever taken from the intent.
        if (savedInstanceState != null) {
            etEmail.setText(savedInstanceState.getString(EXTRA_USER_EMAIL))
            etPassword.setText(savedInstanceState.getString(EXTRA_USER_PASSWORD))
            etRepeatPassword.setText(savedInstanceState.getString(EXTRA_USER_REPEAT_PASSWORD))
        } else if (intent != null && intent.extras != null && intent.extras.containsKey(
            EXTRA_USER_EMAIL)) {
            etEmail.setText(intent.extras.getString(EXTRA_USER_EMAIL))
        }
        // Enter on the last field runs the same checks as the register button. Returning false
        // leaves the key event unconsumed.
        etRepeatPassword.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> clickRegister()
            }
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same keys that onCreate reads back.
        outState.putString(EXTRA_USER_EMAIL, etEmail.text.toString())
        outState.putString(EXTRA_USER_PASSWORD, etPassword.text.toString())
        outState.putString(EXTRA_USER_REPEAT_PASSWORD, etRepeatPassword.text.toString())
        super.onSaveInstanceState(outState)
    }

    @OnClick fun clickContainer() {
        val container = contentChild
        if (container != null) {
            KeyboardUtils.hideKeyboard(container)
        }
    }

    @OnClick fun clickClose() {
        val container = contentChild
        if (container != null) {
            KeyboardUtils.hideKeyboard(container)
        }
        onBackPressed()
    }

    @OnClick fun clickAlreadyRegistered() {
        val container = contentChild
        if (container != null) {
            KeyboardUtils.hideKeyboard(container)
        }
        onBackPressed()
    }

    /**
     * Checks run in order and only the first failure is shown: email format, then a minimum length
     * of 6 for each password (for example, "abc12" has 5 characters and fails), and the match
     * check only once both lengths pass. The keyboard is hidden only after the format and length
     * checks succeed.
     */
    @OnClick fun clickRegister() {
        if (!DialogUtils.isValidEmail(etEmail.text)) {
            DialogUtils.setIncorrectEmailError(etEmail)
        } else if (etPassword.text.length < 6) {
            DialogUtils.setErrorMessage(etPassword, getString(R.string.locale_invalid_pw_alert))
        } else if (etRepeatPassword.text.length < 6) {
            DialogUtils.setErrorMessage(etRepeatPassword,
              getString(R.string.locale_invalid_pw_alert))
        } else {
            val container = contentChild
            if (container != null) {
                KeyboardUtils.hideKeyboard(container)
            }
            // Comparing the `toString()` results compares the typed contents, not the Editable
            // objects.
            if (etRepeatPassword.text.toString() != etPassword.text.toString()) {
                DialogUtils.setPasswordMismatchError(etRepeatPassword)
            } else {
                register(etEmail.text.toString(), etPassword.text.toString())
            }
        }
    }

    private fun register(email: String, password: String) {
        // Every outcome dismisses this dialog, through `navigateToConfirm` on success or
        // `handleRegisterError` on failure.
        ProgressDialogFragment.LAUNCHER.show(this, getString(R.string.locale_registration_hud))
        val firstLaunchTime = AppLaunchTracker(this).firstLaunchTime
        val body = RegistrationRequests.RegistrationBody(email, password,
          collectDeviceInfo(), firstLaunchTime)
        subscription = subscribeToRequest(ApiHolder.getApi().registerUser(request = body))
    }

    /**
     * Network and storage work run on the io scheduler, and the callbacks arrive on the main
     * thread, so they may show dialogs and start activities. A null `regSession` throws inside
     * `flatMap`, and RxJava delivers that to the error callback.
     */
    private fun subscribeToRequest(source: Observable<out ApiResponse<RegistrationRequests.RegistrationCall.RegistrationResponse>>): Subscription {
        return source.composeApiResult()
          // store the registration session, then pass the response on
          .flatMap { response -> UserSessionStorage.setRegSession(this, response.regSession!!).map { response } }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            {
                navigateToConfirm()
            },
            { error -> handleRegisterError(error) }
          )
    }

    private fun navigateToConfirm() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        val intent = RegConfirmActivity.createIntent(this)
        startActivity(intent)
    }

    private fun handleRegisterError(e: Throwable) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        // The first callback gets an exception carrying a server code. Every code other than 50002
        // falls back to the generic dialog, and so does the second callback.
        handleApiOnlyError(e, { exception ->
            when (exception.code) {
                // user already exists
                50002 -> {
                    DialogUtils.showOkDialog(this,
                      message = getString(R.string.locale_user_exists_alert)).show()
                }
                else -> {
                    showGenericError(e)
                }
            }
        }, {
            showGenericError(e)
        })
    }

    /**
     * Passes the throwable itself to the support dialog along with the registration error text.
     */
    private fun showGenericError(e: Throwable) {
        SupportEmailDialogs.showSupportDialog(this, e,
          dialogMessage = getString(R.string.locale_registration_error_alert))
    }

    /**
     * Unsubscribing after the user cancels the progress dialog means neither navigation nor an
     * error dialog follows.
     */
    override fun onAuthProgressCancel() {
        subscription?.unsubscribe()
    }

    /**
     * Stops callbacks from running against a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.unsubscribe()
    }

    companion object {
        private const val EXTRA_USER_EMAIL = "user_email"
        private const val EXTRA_USER_PASSWORD = "user_password"
        private const val EXTRA_USER_REPEAT_PASSWORD = "user_repeat_password"

        /**
         * The email given here fills the email field only on a fresh start, not after recreation.
         */
        fun createIntent(context: Context, userEmail: String): Intent {
            val intent = Intent(context, RegistrationUserActivity::class.java)
            intent.putExtra(EXTRA_USER_EMAIL, userEmail)
            return intent
        }
    }
}
