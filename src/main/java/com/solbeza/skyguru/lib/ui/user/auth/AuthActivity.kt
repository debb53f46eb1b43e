/*
 * Runs the sign-in screen, either from the email and password form or from Facebook authorization.
 * Both paths feed subscribeAuthResult, which saves the returned AuthData through
 * UserSessionStorage and then opens StartFlightActivity, or dismisses the progress dialog and
 * shows an error dialog. While the activity is resumed and SkyGuruEnvironment.isOverrideEnabled is
 * false, it also watches network connectivity and loads the host environment into
 * ApiHolder.environment. Each running Rx chain is kept in a Subscription field so that pause,
 * destroy or progress cancel can stop it. Activity and permission results are passed to the social
 * controller so that its flows can finish.
 */
package com.solbeza.skyguru.lib.ui.user.auth

import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.solbeza.skyguru.lib.api.ApiCodeException
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.ApiResponse
import unnamed.ApiResultRx.composeApiResult
import unnamed.AppLogger
import unnamed.AuthData
import unnamed.AuthRequests
import unnamed.BaseActivity
import unnamed.DialogUtils
import unnamed.KeyboardUtils
import unnamed.LoginRequests
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import unnamed.PermissionAwareHost
import unnamed.ProgressDialogFragment
import unnamed.R
import unnamed.ApiHolder
import unnamed.SkyGuruEnvironment
import unnamed.SocialSharingController
import unnamed.SupportEmailDialogs
import unnamed.UserSessionStorage
import unnamed.collectDeviceInfo
import unnamed.contentChild
import unnamed.getComponent
import unnamed.handleActivityError

class AuthActivity : BaseActivity(), ProgressDialogFragment.ProgressCancelListener {
    @BindView(R.id.etEmail)
    lateinit var etEmail: EditText
    @BindView(R.id.etPassword)
    lateinit var etPassword: EditText

    /**
     * Created only when null or already unsubscribed, so calling onResume again does not stack a
     * second connectivity listener.
     */
    private var networkSubscription: Subscription? = null
    /**
     * Holds at most one environment request at a time. It is cancelled on pause, or when the
     * network is neither connected nor the component ready.
     */
    private var hostSubscription: Subscription? = null
    /**
     * Replaced on every email or social sign-in. It is cancelled only by the progress dialog's
     * cancel or by onDestroy, not by onPause, so a login keeps running while the activity is
     * paused.
     */
    private var authSubscription: Subscription? = null
    private lateinit var socialController: PermissionAwareHost
    private lateinit var userInfoStorage: UserSessionStorage
    override fun rootViewId(): Int? = R.id.authContainer
    private val logger = AppLogger.loggerFor(javaClass)

    // region [LifeCycle]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_email)
        ButterKnife.bind(this)
        userInfoStorage = UserSessionStorage(this)
        socialController = SocialSharingController.create(this)
        // After recreation both fields are restored as typed, using the keys written in
        // onSaveInstanceState. A fresh start fills in only the stored email.
        if (savedInstanceState != null) {
            etEmail.setText(savedInstanceState.getString("user_email"))
            etPassword.setText(savedInstanceState.getString("user_password"))
        } else {
            etEmail.setText(userInfoStorage.email)
        }
        etPassword.setOnKeyListener { _, keyCode, event ->
            when {
                // Only ACTION_DOWN is matched, so one Enter press makes one attempt instead of
                // firing on both key down and key up.
                event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER -> clickEnter()
                else -> Unit
            }
            // Returning false leaves the key event unconsumed, so default handling still sees it
            // after clickEnter has run.
            return@setOnKeyListener false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("user_email", etEmail.text.toString())
        outState.putString("user_password", etPassword.text.toString())
    }

    override fun onResume() {
        super.onResume()
        // The host is only loaded while no environment has been set
        if (!SkyGuruEnvironment.isOverrideEnabled) {
            observeNetworkState()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops both host chains. On the next resume, observeNetworkState sees the unsubscribed
        // state and starts them again.
        hostSubscription?.unsubscribe()
        networkSubscription?.unsubscribe()
    }
    // endregion

    // region [Actions]

    @OnClick
    fun clickContainer() {
        contentChild?.let { KeyboardUtils.hideKeyboard(it) }
    }

    @OnClick
    fun clickClose() {
        contentChild?.let { KeyboardUtils.hideKeyboard(it) }
        onBackPressed()
    }

    @OnClick
    fun clickEnter() {
        when {
            // Only the first failing check shows an error. The email is checked first, then the
            // password length: 5 characters are rejected and 6 pass.
            !DialogUtils.isValidEmail(etEmail.text) -> DialogUtils.setIncorrectEmailError(etEmail)
            etPassword.text.length < 6 -> DialogUtils.setErrorMessage(etPassword, getString(R.string.locale_invalid_pw_alert))
            else -> {
                contentChild?.let { KeyboardUtils.hideKeyboard(it) }
                signIn(etEmail.text.toString(), etPassword.text.toString())
            }
        }
    }

    @OnClick
    fun clickRegister() {
        // The current email text is passed unvalidated and may be empty.
        startActivity(RegistrationUserActivity.createIntent(this, etEmail.text.toString()))
    }

    @OnClick
    fun clickRestorePassword() {
        startActivity(RestorePasswordActivity.createIntent(this, etEmail.text.toString()))
    }

    @OnClick
    fun clickButtonFB() {
        socialController.facebook.authorize(null, onError = this::callSupportDialog, onSuccess = this::onAuthBySocialSuccess)
    }

    private fun signIn(email: String, password: String) {
        // The dialog shown here is dismissed in openStartFlight on success or in handleAuthError
        // on failure.
        ProgressDialogFragment.LAUNCHER.show(this, getString(R.string.locale_authorization_hud))
        val deviceInfo = collectDeviceInfo()
        val body = LoginRequests.LoginBody(email, password, deviceInfo)
        // false marks this as a non-social login when the auth data is stored.
        authSubscription = subscribeAuthResult(ApiHolder.getApi().authorizeUser(request = body), false)
    }

    /**
     * The flatMap waits for setAuthDataWithSocial to emit, then passes the original AuthData on,
     * so openStartFlight runs only after storage has finished. Network and storage work run on the
     * io scheduler, while dialogs and startActivity run on the main thread.
     */
    private fun subscribeAuthResult(observable: Observable<out ApiResponse<AuthData>>, isSocial: Boolean): Subscription {
        return observable.composeApiResult()
                        .flatMap { UserSessionStorage.setAuthDataWithSocial(this, it, isSocial).map { _ -> it } }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { openStartFlight() },
                                { handleAuthError(it) }
                        )
    }

    fun openStartFlight() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        startActivity(StartFlightActivity.createIntent(this, true))
    }

    private fun handleAuthError(throwable: Throwable) {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        handleActivityError(
                throwable,
                onApiError =  { it: ApiCodeException ->
                            when (it.code) {
                                // 50001 means the user was not found and 50004 means a wrong email
                                // or password. Any other code, and any non-API error, goes to the
                                // support dialog with the original throwable.
                                50001 -> DialogUtils.showOkDialog(this, message = getString(R.string.locale_user_not_found_alert)).show()
                                50004 -> DialogUtils.showOkDialog(this, message = getString(R.string.locale_incorrect_email_pw_alert)).show()
                                else -> callSupportDialog(throwable)
                            }
                        },
                onOtherError = { callSupportDialog(throwable) }
        )
    }

    private fun callSupportDialog(th: Throwable) {
        // The support dialog receives the throwable together with a generic authorization error
        // message.
        SupportEmailDialogs.showSupportDialog(this, th, dialogMessage = getString(R.string.locale_authorization_error_alert))
    }

    private fun onAuthBySocialSuccess(request: Observable<AuthRequests.AuthRequest>) {
        // Unlike signIn, the progress dialog here has no message. true marks the stored auth data
        // as coming from a social login.
        ProgressDialogFragment.LAUNCHER.show(this)
        authSubscription = subscribeAuthResult(request, true)
    }

    // endregion

    // region [Social]

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands every activity result to the social controller so the Facebook authorization can
        // complete.
        socialController.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        socialController.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // endregion

    // Region [Configuring host]

    private fun observeNetworkState() {
        // This guard keeps a single connectivity subscription across repeated resumes.
        if (networkSubscription == null || networkSubscription?.isUnsubscribed == true) {
            networkSubscription = ReactiveNetwork.observeNetworkConnectivity(this)
                    .subscribe(
                            { state ->
                                if (state.state == NetworkInfo.State.CONNECTED || getComponent().isReady()) {
                                    if (hostSubscription == null || hostSubscription?.isUnsubscribed == true) {
                                        hostSubscription = loadHost()
                                    }
                                } else {
                                    hostSubscription?.unsubscribe()
                                }
                            },
                            { err ->
                                logger.error("Network error during loading host: ", err)
                            }
                    )
        }
    }

    /**
     * getEnvironment is retried twice after an error, so it makes three attempts in all. The
     * returned name is mapped by SkyGuruEnvironment.fromName into ApiHolder.environment, and
     * clearSession runs whether the load succeeds or fails.
     */
    private fun loadHost(): Subscription {
        return ApiHolder.getApi()
                .getEnvironment()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { env ->
                            ApiHolder.environment = SkyGuruEnvironment.fromName(env.environment)
                            logger.info("Loaded host: ${env.environment}")
                            clearSession()
                        },
                        { error ->
                            clearSession()
                            logger.error("An error occurred during host loading: $error")
                        })
    }

    private fun clearSession() {
        SkyGuruEnvironment.resetOverride()
    }

    // endregion

    override fun onAuthProgressCancel() {
        // Unsubscribing drops the login result, so neither openStartFlight nor the error handler
        // runs afterwards.
        authSubscription?.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends any login still running so its callbacks do not reach a destroyed activity.
        authSubscription?.unsubscribe()
    }

    companion object {
        /**
         * Builds a plain intent with no extras. The email field is then filled from stored session
         * data in onCreate.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AuthActivity::class.java)
        }
    }
}
