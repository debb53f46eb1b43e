/*
 * Shows a dialog that cannot be cancelled, where the user levels the device and stores the result
 * as pitch and roll calibration. In onCreate it subscribes to a sensor source. Uncalibrated
 * orientation sets the CalibrationView's target angles, a 30 ms timer steps the view's animation,
 * and the stored calibrated pitch and roll are pushed back onto the same source as offsets. The
 * view reports OK or WARN through its Listener, which toggles the calibrate button and the
 * background colour. Pressing the button writes the angles through a chain of store calls and
 * dismisses the dialog on success, and onDestroy releases the subscriptions.
 */
package com.solbeza.skyguru.lib.ui.dialog.calibration

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import java.util.concurrent.TimeUnit
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.BaseCoreDialogFragment
import unnamed.DataService
import unnamed.R
import unnamed.SensorLocationSource
import unnamed.flatMapWithRealm
import unnamed.flatMapWithRealmValue
import unnamed.mainLogger
import unnamed.withRealmComputationValue

class CalibrationDialogFragment : BaseCoreDialogFragment(), CalibrationView.Listener {

    companion object {
        fun showDialog(fragmentManager: FragmentManager) {
            // showIfNotShown and show get the same tag. Keep the two strings equal.
            showIfNotShown(fragmentManager, "CalibrationDialogFragment") {
                CalibrationDialogFragment().apply {
                    val style = STYLE_NO_TITLE
                    setStyle(style, 0)
                    show(fragmentManager, "CalibrationDialogFragment")
                }
            }
        }
    }

    @BindView(R.id.calibrationDialog) lateinit var calibrationDialog: LinearLayout
    @BindView(R.id.calibrationView) lateinit var calibrationView: CalibrationView
    @BindView(R.id.btnCalibrate) lateinit var btnCalibrate: Button

    /**
     * Resolved lazily on first use, which comes from onStateChanged, so the fragment must have a
     * context by then; context!! throws otherwise.
     */
    private val okColor by lazy { ContextCompat.getColor(context!!, R.color.dialogGreen) }
    private val warnColor by lazy { ContextCompat.getColor(context!!, R.color.dialogRed) }

    private lateinit var subscription: CompositeSubscription

    /**
     * Ticks every 30 ms, about 33 times a second, delivered on the main thread; ticks that arrive
     * while the main thread is still busy are dropped rather than queued. The timer only starts
     * when onCreate subscribes to it.
     */
    private val updateViewObservable: Observable<Long> =
            Observable.interval(30L, TimeUnit.MILLISECONDS).onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    init {
        // Back presses and outside taps do not close the dialog; in this class it is dismissed
        // only after a successful calibration.
        setCancelable(false)
    }

    override fun layoutRes(): Int = R.layout.dialog_calibration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscription = CompositeSubscription()
        val context = context!!
        val realmWrapper = realmWrapper
        val sensorLocationSource = SensorLocationSource(context, realmWrapper)
        // The stored calibration is written back as offsets on this same source, while the view
        // is fed the uncalibrated readings.
        subscription.addAll(
                updateViewObservable
                        .subscribe({ calibrationView.stepAnimation() },
                                { mainLogger.error("onError updateViewObservable", it) }),
                sensorLocationSource.calibratedPitchObservable
                        .subscribe({ sensorLocationSource.pitchOffset = it },
                                { mainLogger.error("onError calibratedPitchObservable", it) }),
                sensorLocationSource.calibratedRollObservable
                        .subscribe({ sensorLocationSource.rollOffset = it },
                                { mainLogger.error("onError calibratedRollObservable", it) }),
                sensorLocationSource.uncalibratedOrientationObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Both setters clamp and may call onStateChanged, which changes views,
                            // so this subscriber is moved to the main thread. Pitch is applied
                            // before roll, so a state switch can be evaluated with the new pitch
                            // and the previous roll.
                            calibrationView.pitch = it.first
                            calibrationView.roll = it.second
                        }, { mainLogger.error("onError uncalibratedOrientationObservable", it) })
        )
    }

    override fun onContentInflated() {
        // Until this runs, state changes from the view are not reported, so the button keeps
        // whatever enabled state the layout gives it.
        calibrationView.listener = this
    }

    @OnClick(R.id.btnCalibrate)
    fun clickButtonCalibrate() {
        // Uses the view's values, which are already clamped to ±90. Calibrate, setEnabled and
        // completeCalibration run in that order. The dialog is dismissed only if all three
        // succeed; on error it is logged and the dialog stays open.
        withRealmComputationValue(realmWrapper) { dataService: DataService ->
            // Echelon stages are calibrated with a pitch offset of 3
            dataService.weatherStore
                    .calibrate(
                            calibrationView.pitch + if (isEchelonCalibration(dataService)) 3 else 0,
                            calibrationView.roll
                    )
        }
                .flatMapWithRealmValue(realmWrapper) { dataService: DataService, _ ->
                    dataService.weatherStore.setEnabled(true)
                }
                .flatMapWithRealm(realmWrapper) { dataService: DataService, _ ->
                    dataService.store.completeCalibration()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dismiss() }, { e ->
                    logger.error("CalibrationDialog clickButtonCalibrate onError", e)
                })
    }

    private fun isEchelonCalibration(dataService: DataService): Boolean {
        // Gives false when there is no current stage or its id is null. The match ignores case, so
        // "ECHELON" also counts. Example: a view pitch of 10 on such a stage is stored as 13.
        val stage = dataService.getCurrentStage()
        val stageId = stage?.id
        return stageId != null && stageId.equals("echelon", ignoreCase = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer, offset and orientation subscriptions together through the shared
        // composite.
        realmWrapper.unsubscribeWithLog(subscription)
    }

    override fun onStateChanged(state: CalibrationView.State) {
        // The view has only these two states. OK allows calibrating and shows green, while WARN
        // blocks the button and shows red.
        if (state == CalibrationView.State.OK) {
            btnCalibrate.isEnabled = true
            calibrationDialog.setBackgroundColor(okColor)
        } else if (state == CalibrationView.State.WARN) {
            btnCalibrate.isEnabled = false
            calibrationDialog.setBackgroundColor(warnColor)
        }
    }
}
