/*
 * Runs the screen where the user confirms registration with an emailed or texted PIN code. A
 * finished PIN is sent together with the stored registration session, and on success the returned
 * auth data is saved and the flight start screen opens. A countdown keeps the resend button
 * disabled until a deadline passes; that deadline lives in startTime and survives recreation
 * through the saved-state bundle. Requests run on the io scheduler and are observed on the main
 * thread, and their subscriptions are held in fields so lifecycle callbacks and the
 * progress-cancel listener can drop them.
 */
package com.solbeza.skyguru.lib.ui.user.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import unnamed.BaseActivity
import unnamed.CodeRequests
import unnamed.DialogUtils
import unnamed.KeyboardUtils
import unnamed.ProgressDialogFragment
import unnamed.R
import unnamed.ApiHolder
import unnamed.SupportEmailDialogs
import unnamed.UserSessionStorage
import unnamed.ApiResultRx.composeApiResult
import unnamed.contentChild
import unnamed.differenceFromNowIn
import unnamed.handleApiOnlyError
import unnamed.setEnabledState

/**
 * 代码确认活动【用户注册】
 */
class RegConfirmActivity : BaseActivity(), ProgressDialogFragment.ProgressCancelListener {

    /** 全局变量 */
    // 确认订阅
    private var confirmSubscription: Subscription? = null
    // 重发订阅
    private var resendSubscription: Subscription? = null
    // 待处理订阅
    private var pendingSubscription: Subscription? = null
    // 计时器订阅
    private var timerSubscription: Subscription? = null
    // 开始时间
    private var startTime: Date? = null
    // 容器Id
    override fun rootViewId(): Int? = R.id.codeContainer
    // 日期格式(Lazy)，剩余时间按UTC格式化，避免时区偏移
    private val timeFormat: SimpleDateFormat by lazy {
        // Formats a millisecond count as minutes and seconds, so a remaining time of 45,000 ms
        // shows as 00:45.
        SimpleDateFormat("mm:ss", resources.configuration.locale).apply {
            // With UTC, Date(45000) renders as 00:45; a local zone with a non-whole-hour offset
            // would shift the minutes.
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    /** 控件 */
    // 重发代码按钮
    @BindView(R.id.btnResendCode)
    lateinit var btnResendCode: Button
    // PIN码
    @BindView(R.id.pinCode)
    lateinit var pinCode: PinEntryEditText
    // 计时文本框
    @BindView(R.id.timer)
    lateinit var timerTextView: TextView

    /** 初始化 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmation)
        ButterKnife.bind(this)
        // A stored 0 means no countdown was running, so startTime stays null and startTimer below
        // sets a fresh deadline.
        savedInstanceState?.let {
            val timeLong = it.getLong("startTimerTime", 0L)
            if (timeLong != 0L) {
                startTime = Date(timeLong)
            }
        }
        // Entering the last PIN digit submits the code at once; there is no separate confirm
        // button.
        pinCode.setOnPinEnteredListener {
            contentChild?.let { KeyboardUtils.hideKeyboard(it) }
            confirmRegistration(it.toString())
        }
        startTimer()
    }

    /** 重新开始 */
    override fun onRestart() {
        super.onRestart()
        // Restarts only an unfinished countdown, which resumes from the saved deadline instead of
        // granting another 60 seconds.
        if (startTime != null) {
            startTimer()
        }
    }

    /** 停止 */
    override fun onStop() {
        super.onStop()
        pendingSubscription?.unsubscribe()
        // The timer is stopped while the screen is hidden; onRestart resumes it.
        timerSubscription?.unsubscribe()
    }

    /** 保存实例状态 */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // startTime is stored as epoch millis, which onCreate reads back under the same key.
        outState?.also { bundle ->
            startTime?.let { time ->
                bundle.putLong("startTimerTime", time.time)
            }
        }
    }

    /** 点击容器 */
    @OnClick(R.id.codeContainer)
    fun clickContainer() {
        contentChild?.let { KeyboardUtils.hideKeyboard(it) }
    }

    /** 点击关闭 */
    @OnClick(R.id.close_confirmation)
    fun clickClose() {
        contentChild?.let { KeyboardUtils.hideKeyboard(it) }
        onBackPressed()
    }

    /** 点击重发代码 */
    @OnClick(R.id.btnResendCode)
    fun clickResendCode() {
        requestResendCode()
        // When the button is enabled no deadline is set, so this starts a new 60-second countdown
        // right away. restartAfterResend calls startTimer again later, but by then the deadline
        // already exists and is kept.
        startTimer()
    }

    /** 请求重发代码 */
    private fun requestResendCode() {
        ProgressDialogFragment.show(this)
        // A null regSession in the response throws inside flatMap, and RxJava routes that to the
        // error callback like a failed request.
        val getRegSession = UserSessionStorage.getRegSession(this)
            .flatMap { ApiHolder.getApi().resendRegCode(regSession = it) } // 重发注册代码
            .composeApiResult()
            .flatMap { response -> UserSessionStorage.setRegSession(this, response.regSession!!).map { response } } // 设置注册会话
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        resendSubscription = getRegSession.subscribe({
            restartAfterResend()
        }, {
            handleRegError(it)
        })
    }

    /** 重发后重启 */
    private fun restartAfterResend() {
        ProgressDialogFragment.dismiss(this)
        disableResendButton()
        startTimer()
    }

    /** 处理注册错误 */
    private fun handleRegError(it: Throwable) {
        ProgressDialogFragment.dismiss(this)
        handleApiOnlyError(it, {}, {})
        // Clearing the deadline ends the countdown and re-enables resend, so the user can retry
        // after a failure.
        clearStartTime()
    }

    /** 打开开始飞行 */
    fun openStartFlight() {
        ProgressDialogFragment.dismiss(this)
        // The true flag is passed to StartFlightActivity.createIntent; its meaning is defined
        // there.
        startActivity(StartFlightActivity.createIntent(this, true))
    }

    /** 开始计时器 */
    private fun startTimer() {
        // Cancels any running countdown so that two tickers never update the label at once.
        timerSubscription?.unsubscribe()
        timerSubscription = Observable.just(Date())
            .map {
                // startTime holds the countdown's end, not its start: when none exists, it is set
                // to now plus 60,000 ms.
                startTime ?: run { startTime = Date(it.time + 60_000) }
                showTimerAndDisableResend()
            }
            .flatMap {
                // The leading 1L makes the first label update immediate instead of waiting one
                // second for interval.
                Observable.just(1L).concatWith(Observable.interval(1, TimeUnit.SECONDS))
                    .takeWhile { startTime?.run { differenceFromNowIn(TimeUnit.MILLISECONDS) >= 0 } ?: false }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // The null check guards against the deadline being cleared on the main
                        // thread between takeWhile and this update.
                        startTime?.let {
                            timerTextView.text = timeFormat.format(Date(it.differenceFromNowIn(TimeUnit.MILLISECONDS)))
                        }
                    }
            }
            .subscribe({}, {}, {
                // Runs once takeWhile stops the stream after the deadline, resetting the UI for a
                // new resend. Errors are ignored by the empty callback.
                clearStartTime()
            })
    }

    /** 确认注册 */
    private fun confirmRegistration(code: String) {
        ProgressDialogFragment.show(this, getString(R.string.locale_registration_confirm_hud))
        // Like resending, this reads the current session first, so it uses the session stored by
        // the latest resend.
        confirmSubscription = CodeRequests.CodeBody(code)
            .let {
                UserSessionStorage.getRegSession(this)
                    .flatMap { session ->
                        ApiHolder.getApi().confirmRegistration(regSession = session, request = it)
                    }
            }
            .composeApiResult()
            .flatMap { result -> UserSessionStorage.setAuthData(this, result).map { result } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                openStartFlight()
            }, {
                handleConfirmFailure(it)
            })
    }

    /**
     * Shows the countdown label and locks the resend button for the rest of the countdown.
     */
    private fun showTimerAndDisableResend() {
        timerTextView.visibility = View.VISIBLE
        btnResendCode.setEnabledState(false)
    }

    /**
     * Forgets the deadline and restores the idle UI; onRestart will not restart the timer after
     * this.
     */
    private fun clearStartTime() {
        startTime = null
        resetTimerUi()
    }

    /** 处理确认失败 */
    private fun handleConfirmFailure(it: Throwable) {
        ProgressDialogFragment.dismiss(this)
        // The first callback gets API errors carrying a code; the second handles every other
        // failure and shows the same support dialog.
        handleApiOnlyError(it, { apiError ->
            when (apiError.code) {
                // 代码无效
                50018 -> {
                    val string = getString(R.string.locale_incorrect_code_alert)
                    DialogUtils.showOkDialog(this, message = string).show()
                }
                else -> {
                    showOtpAlert(it)
                }
            }
        }, {
            showOtpAlert(it)
        })
    }

    /** 显示验证码错误提示 */
    private fun showOtpAlert(it: Throwable) {
        val string = getString(R.string.locale_otp_error_alert)
        SupportEmailDialogs.showSupportDialog(this, it, dialogMessage = string)
    }

    /** 重置计时UI */
    private fun resetTimerUi() {
        // Unsubscribing inside the timer's own completion callback is harmless because the stream
        // has already ended.
        btnResendCode.setEnabledState(true)
        timerSubscription?.unsubscribe()
        timerTextView.visibility = View.GONE
    }

    /**
     * Locks resend after a successful resend while the countdown that clickResendCode started
     * keeps running.
     */
    private fun disableResendButton() {
        btnResendCode.setEnabledState(false)
    }

    /** 认证进度取消 */
    override fun onAuthProgressCancel() {
        // Cancelling the progress dialog drops the in-flight request but leaves the countdown
        // running.
        confirmSubscription?.unsubscribe()
        resendSubscription?.unsubscribe()
    }

    /** 销毁 */
    override fun onDestroy() {
        super.onDestroy()
        // The timer subscription is not cancelled here because onStop, which runs earlier, already
        // cancels it.
        confirmSubscription?.unsubscribe()
        resendSubscription?.unsubscribe()
    }

    /** 创建 */
    companion object {

        /**
         * 创建注册确认意图
         * @param context Context
         */
        fun createIntent(context: Context): Intent {
            // The intent carries no extras, so the code and session come from UserSessionStorage.
            return Intent(context, RegConfirmActivity::class.java)
        }
    }
}
