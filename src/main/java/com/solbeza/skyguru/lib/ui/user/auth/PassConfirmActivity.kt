/*
 * Runs a screen where the user types a confirmation code, with a button to ask for a new one. When
 * the pin field reports a finished entry, the code is sent with the email from the launching
 * Intent and a stored confirmation session. The session in the reply replaces the stored one, and
 * success opens NewPassActivity. Resending follows the same read, call and store chain, then
 * disables the resend button for ten seconds. The three subscription fields hold the running
 * chains so that cancelling progress, stopping or destroying the activity can unsubscribe them.
 */
package com.solbeza.skyguru.lib.ui.user.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alimuzaffar.lib.pin.PinEntryEditText
import java.util.concurrent.TimeUnit
import unnamed.ApiHolder
import unnamed.BaseActivity
import unnamed.AuthApi
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import unnamed.ProgressDialogFragment
import unnamed.R
import rx.schedulers.Schedulers
import unnamed.UserSessionStorage
import unnamed.ApiResultRx.composeApiResult
import unnamed.contentChild
import unnamed.handleApiOnlyError
import unnamed.hideKeyboard
import unnamed.setEnabledState
import unnamed.DialogUtils.showOkDialog
import unnamed.SupportEmailDialogs.showSupportDialog

class PassConfirmActivity : BaseActivity(), ProgressDialogFragment.ProgressCancelListener {

  @BindView(R.id.btnResendCode)
  lateinit var btnResendCode: Button

  @BindView(R.id.pinCode)
  lateinit var pinCode: PinEntryEditText

  /**
   * Each field keeps only the latest chain of its kind, because starting a new chain overwrites
   * the reference.
   */
  private var confirmSubscription: Subscription? = null
  private var resendSubscription: Subscription? = null
  private var timerSubscription: Subscription? = null

  override fun rootViewId(): Int? {
    return R.id.codeContainer
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_confirmation)
    ButterKnife.bind(this)

    // The listener gets the entered code and starts submission at once, with no separate submit
    // button.
    pinCode.setOnPinEnteredListener { str ->
      contentChild?.hideKeyboard()
      submitConfirmation(str.toString())
    }
  }

  override fun onStart() {
    super.onStart()
    // onStop unsubscribes the cooldown timer, so enabling the button here keeps an interrupted
    // cooldown from leaving it disabled when the screen returns.
    enableResendButton()
  }

  override fun onStop() {
    super.onStop()
    timerSubscription?.unsubscribe()
  }

  @OnClick
  fun clickContainer() {
    contentChild?.hideKeyboard()
  }

  @OnClick
  fun clickClose() {
    contentChild?.hideKeyboard()
    onBackPressed()
  }

  @OnClick
  fun clickResendCode() {
    resendConfirmationCode()
  }

  private fun resendConfirmationCode() {
    ProgressDialogFragment.show(this)

    // The new session is stored before success is reported. A reply without a session makes the !!
    // throw inside flatMap, which sends the chain to handleError.
    resendSubscription = UserSessionStorage.getConfirmationSession(this)
        .flatMap { confirmationSession ->
          ApiHolder.getApi().resendPassConfCode(confirmSession = confirmationSession)
        }
        .composeApiResult()
        .flatMap { apiResult ->
          UserSessionStorage.setConfirmationSession(this, apiResult.confirmSession!!).map { apiResult }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { startResendCooldown() },
            { handleError(it) }
        )
  }

  private fun startResendCooldown() {
    ProgressDialogFragment.dismiss(this)

    disableResendButton()

    // the resend button becomes available again after 10 seconds
    timerSubscription = Observable.timer(10L, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { onCooldownFinished() },
            { onCooldownFinished() }
        )
  }

  private fun submitConfirmation(fullCode: String) {
    ProgressDialogFragment.show(this, getString(R.string.locale_restore_hud))

    // getUserEmail gives "" when no email was passed in, and the request is still sent.
    val body = AuthApi.ConfirmRequest(fullCode, getUserEmail())

    // This chain has the same shape as the one in resendConfirmationCode, but its errors go to
    // handleResendError.
    confirmSubscription = UserSessionStorage.getConfirmationSession(this)
        .flatMap { confSession ->
          ApiHolder.getApi().confirmCode(confirmSession = confSession, request = body)
        }
        .composeApiResult()
        .flatMap { apiResult ->
          UserSessionStorage.setConfirmationSession(this, apiResult.confirmSession!!).map { apiResult }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { openNewPassword() },
            { handleResendError(it) }
        )
  }

  private fun openNewPassword() {
    ProgressDialogFragment.dismiss(this)

    val intent = NewPassActivity.createIntent(this)
    startActivity(intent)
  }

  /**
   * Progress is dismissed first. API error 50018 shows the incorrect-code alert, and any other API
   * or non-API error shows the support dialog with the OTP error text.
   */
  private fun handleResendError(error: Throwable) {
    ProgressDialogFragment.dismiss(this)

    handleApiOnlyError(
        error,
        onApiError = { apiError ->
            when {
              // 50018: the entered code is incorrect
              apiError.code == 50018 -> {
                val alertMessage = getString(R.string.locale_incorrect_code_alert)
                showOkDialog(this, message = alertMessage).show()
              }

              else -> showOtpError(error)
            }
        },
        onOtherError = { showOtpError(error) })
  }

  private fun showOtpError(error: Throwable) {
    val alertMessage = getString(R.string.locale_otp_error_alert)

    showSupportDialog(
      this, error,
      dialogMessage = alertMessage)
  }

  private fun getUserEmail(): String {
    // This returns the "user_email" extra that createIntent puts in. A missing Intent, missing
    // extras, missing key or null value each end up as "".
    return intent?.extras?.run {
      if (containsKey("user_email")) {
        getString("user_email")
      } else {
        ""
      }
    } ?: ""
  }

  private fun enableResendButton() {
    btnResendCode.setEnabledState(true)
  }

  private fun disableResendButton() {
    btnResendCode.setEnabledState(false)
  }

  private fun onCooldownFinished() {
    enableResendButton()
  }

  private fun handleError(error: Throwable) {
    ProgressDialogFragment.dismiss(this)
    // With both callbacks empty, this method shows no message of its own and leaves the resend
    // button enabled.
    handleApiOnlyError(error, { }, { })
  }

  /**
   * Cancelling the progress dialog stops a pending confirm or resend, but the cooldown timer keeps
   * running.
   */
  override fun onAuthProgressCancel() {
    confirmSubscription?.unsubscribe()
    resendSubscription?.unsubscribe()
  }

  override fun onDestroy() {
    super.onDestroy()

    // The timer is not unsubscribed here because onStop already did that.
    confirmSubscription?.unsubscribe()
    resendSubscription?.unsubscribe()
  }

  companion object {

    fun createIntent(context: Context, userEmail: String): Intent {
      val intent = Intent(context, PassConfirmActivity::class.java)
      // getUserEmail reads this value back under the same key.
      intent.putExtra("user_email", userEmail)
      return intent
    }
  }
}
