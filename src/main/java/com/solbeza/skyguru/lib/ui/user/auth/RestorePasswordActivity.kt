/*
 * Runs the password-reset screen: it checks the email format, then requests a reset with the
 * application id, the email and the upper-cased language of the current locale. On success it
 * stores the confirmation session from the response and opens the confirmation screen, passing the
 * email along. A progress dialog covers the request and is dismissed on both the success and the
 * error path. The `subscription` field lets a cancelled dialog or a destroyed activity stop the
 * request. The email survives recreation through saved state.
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
import unnamed.BaseActivity
import unnamed.DialogUtils
import unnamed.KeyboardUtils
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.ProgressDialogFragment
import unnamed.R
import unnamed.ApiHolder
import unnamed.SupportEmailDialogs
import unnamed.UserSessionStorage
import unnamed.getComponent
import unnamed.ApiResultRx.composeApiResult
import unnamed.contentChild
import unnamed.handleApiOnlyError

class RestorePasswordActivity : BaseActivity(), ProgressDialogFragment.ProgressCancelListener {
    @BindView(R.id.etEmail) lateinit var etEmail: EditText

    /**
     * Holds the in-flight reset request for cancel and destroy. A new attempt replaces the
     * reference.
     */
    private var subscription: Subscription? = null
    override fun rootViewId(): Int? = R.id.restoreContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restore_password)
        ButterKnife.bind(this)

        // Saved state takes priority. Otherwise the intent extra is used, which is null when the
        // activity was started without one.
        if (savedInstanceState != null) {
            etEmail.setText(savedInstanceState.getString(EXTRA_USER_EMAIL))
        } else {
            etEmail.setText(intent.getStringExtra(EXTRA_USER_EMAIL))
        }
        // Enter on the email field runs the same path as the restore button. Returning false
        // leaves the key event unconsumed.
        etEmail.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> clickRestore()
            }
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The email is added after `super` has filled the bundle and is read back under the same
        // key in onCreate.
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_USER_EMAIL, etEmail.text.toString())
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

    @OnClick fun clickCancel() {
        val container = contentChild
        if (container != null) {
            KeyboardUtils.hideKeyboard(container)
        }
        onBackPressed()
    }

    /**
     * Email format is the only local check. The keyboard is hidden only once it passes.
     */
    @OnClick fun clickRestore() {
        if (!DialogUtils.isValidEmail(etEmail.text)) {
            DialogUtils.setIncorrectEmailError(etEmail)
        } else {
            val container = contentChild
            if (container != null) {
                KeyboardUtils.hideKeyboard(container)
            }
            requestPasswordReset(etEmail.text.toString())
        }
    }

    private fun requestPasswordReset(email: String) {
        ProgressDialogFragment.LAUNCHER.show(this, getString(R.string.locale_restore_hud))
        // Takes only the language part of the locale and upper-cases it; for example, a language
        // of "en" is sent as "EN".
        val langIso = resources.configuration.locale.language.toUpperCase()
        // The response is fed to `flatMap`, and the request and storage run on io with results on
        // the main thread. A null `confirmSession` throws inside `flatMap` and reaches
        // `handleRestoreError`.
        subscription = ApiHolder.getApi().forgotPassword(appId = getComponent().applicationId(), email = email, language = langIso)
          .composeApiResult()
          // store the confirmation session, then pass the response on
          .flatMap { response -> UserSessionStorage.setConfirmationSession(this, response.confirmSession!!).map { response } }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            { openPassConfirm(email) },
            { error -> handleRestoreError(error) }
          )
    }

    /**
     * Dismisses the progress dialog before opening the confirmation screen with the same email.
     */
    fun openPassConfirm(email: String) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        val intent = PassConfirmActivity.createIntent(this, email)
        startActivity(intent)
    }

    /**
     * Code 50001 gets its own dialog. Other codes, and errors routed to the second callback, get
     * the generic support dialog.
     */
    private fun handleRestoreError(e: Throwable) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        handleApiOnlyError(e, { exception ->
            when (exception.code) {
                // user not found
                50001 -> {
                    DialogUtils.showOkDialog(this,
                      message = getString(R.string.locale_user_not_found_alert)).show()
                }
                else -> {
                    showGenericError(e)
                }
            }
        }, {
            showGenericError(e)
        })
    }

    private fun showGenericError(e: Throwable) {
        SupportEmailDialogs.showSupportDialog(this, e,
          dialogMessage = getString(R.string.locale_restore_error_alert))
    }

    /**
     * Unsubscribing when the dialog is cancelled means no navigation or error dialog follows.
     */
    override fun onAuthProgressCancel() {
        subscription?.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.unsubscribe()
    }

    companion object {
        private const val EXTRA_USER_EMAIL = "user_email"

        /**
         * The email given here prefills the field only on a fresh start.
         */
        fun createIntent(context: Context, userEmail: String): Intent {
            val intent = Intent(context, RestorePasswordActivity::class.java)
            intent.putExtra(EXTRA_USER_EMAIL, userEmail)
            return intent
        }
    }
}
