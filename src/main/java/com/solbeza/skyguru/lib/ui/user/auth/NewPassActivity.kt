/*
 * Lets the user set a new password. Two fields are checked on confirm. The stored confirmation
 * session is then fetched and sent with the password and device info to the confirm-password API.
 * The returned auth data is saved before the start-flight screen opens. Field text is kept across
 * recreation through the instance-state bundle. The one subscription field holds the request in
 * flight, and it is cancelled from the progress dialog or on destroy.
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
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import unnamed.ApiResponse
import unnamed.AuthData
import unnamed.BaseActivity
import unnamed.PasswordChangeRequests
import unnamed.ProgressDialogFragment
import unnamed.R
import unnamed.ApiHolder
import unnamed.UserSessionStorage
import unnamed.ApiResultRx.composeApiResult
import unnamed.collectDeviceInfo
import unnamed.contentChild
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.handleApiOnlyError
import unnamed.KeyboardUtils.hideKeyboard
import unnamed.DialogUtils.setErrorMessage
import unnamed.DialogUtils.setPasswordMismatchError
import unnamed.DialogUtils.showOkDialog
import unnamed.SupportEmailDialogs.showSupportDialog

class NewPassActivity : BaseActivity(), ProgressDialogFragment.ProgressCancelListener {

    @BindView(R.id.etNewPassword)
    lateinit var etNewPassword: EditText

    @BindView(R.id.etConfirmNewPassword)
    lateinit var etConfirmNewPassword: EditText

    /**
     * Holds the request started by the latest changePassword call. Each new confirm overwrites it.
     */
    private var subscription: Subscription? = null

    override fun rootViewId(): Int? = R.id.newPassContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_password)
        ButterKnife.bind(this)

        // Restores only on recreation. The keys must match the ones written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            etNewPassword.setText(savedInstanceState.getString("user_new_password"))
            etConfirmNewPassword.setText(savedInstanceState.getString("user_repeat_new_password"))
        }

        // Enter on the confirmation field submits, but the key event is not consumed
        etConfirmNewPassword.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                clickConfirm()
            }
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("user_new_password", etNewPassword.text.toString())
        outState.putString("user_repeat_new_password", etConfirmNewPassword.text.toString())
    }

    @OnClick
    fun clickContainer() {
        contentChild?.also { hideKeyboard(it) }
    }

    @OnClick
    fun clickClose() {
        contentChild?.also { hideKeyboard(it) }
        onBackPressed()
    }

    @OnClick
    fun clickCancel() {
        contentChild?.also { hideKeyboard(it) }
        // Opens the start-flight screen without the extra flag used after success. Unlike
        // clickClose, it does not go back.
        startActivity(StartFlightActivity.createIntent(this))
    }

    @OnClick
    fun clickConfirm() {
        // Minimum length is 6. For example, "abc12" (5 chars) marks the first field and stops, so
        // the second field is checked only once the first passes, and only one error shows at a
        // time.
        if (etNewPassword.text.length < 6) {
            setErrorMessage(etNewPassword, getString(R.string.locale_invalid_pw_alert))
            return
        }

        if (etConfirmNewPassword.text.length < 6) {
            setErrorMessage(etConfirmNewPassword, getString(R.string.locale_invalid_pw_alert))
            return
        }

        contentChild?.also { hideKeyboard(it) }

        val repeatPassword = etConfirmNewPassword.text.toString()
        val newPassword = etNewPassword.text.toString()

        // Equality is compared only after both length checks pass, so the mismatch error appears
        // only when both entries have at least 6 characters.
        if (repeatPassword == newPassword) {
            changePassword(etConfirmNewPassword.text.toString())
        } else {
            setPasswordMismatchError(etConfirmNewPassword)
        }
    }

    private fun changePassword(password: String) {
        // The progress dialog stays up until navigateHome or handleError dismisses it, or until
        // cancelling it unsubscribes the request.
        ProgressDialogFragment.show(this, getString(R.string.locale_change_pw_hud))

        val body = PasswordChangeRequests.PasswordChangeBody(password, collectDeviceInfo())
        // The session lookup is itself an Observable, so flatMap issues the API call only after
        // the session has been emitted.
        val request = UserSessionStorage.getConfirmationSession(this)
            .flatMap { confirmationSession ->
                ApiHolder.getApi().confirmPassword(confirmSession = confirmationSession, request = body)
            }
        subscription = sendRequest(request)
    }

    /**
     * Network and storage work runs on the io scheduler. Results come back on the main thread, so
     * dismissing dialogs and starting activities happen on the UI thread. navigateHome runs only
     * after setAuthData emits.
     */
    private fun sendRequest(request: Observable<out ApiResponse<AuthData>>): Subscription {
        // Stores the received auth data before passing it on
        return request.composeApiResult()
                .flatMap { authData -> UserSessionStorage.setAuthData(this@NewPassActivity, authData).map { authData } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { navigateHome() },
                        { handleError(it) }
                )
    }

    private fun navigateHome() {
        ProgressDialogFragment.dismiss(this)
        startActivity(StartFlightActivity.createIntent(this, true))
    }

    private fun handleError(error: Throwable) {
        ProgressDialogFragment.dismiss(this)

        // Only API error codes 50007 and 50008 get the plain OK dialog. Every other API code, and
        // the second callback's case, fall through to the support dialog.
        handleApiOnlyError(error, { apiError ->
            when (apiError.code) {
                // These codes get the old-password alert
                50007,
                50008 -> {
                    showOkDialog(this, message = getString(R.string.locale_old_pw_error_alert)).show()
                }
                else -> showNewPasswordError(error)
            }
        }, {
            showNewPasswordError(error)
        })
    }

    private fun showNewPasswordError(error: Throwable) {
        showSupportDialog(this, error, dialogMessage = getString(R.string.locale_new_pw_error_alert))
    }

    override fun onAuthProgressCancel() {
        // Unsubscribing here means neither navigateHome nor handleError runs for the cancelled
        // request.
        subscription?.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops results from being delivered to this activity after it is destroyed.
        subscription?.unsubscribe()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NewPassActivity::class.java)
        }
    }

}
