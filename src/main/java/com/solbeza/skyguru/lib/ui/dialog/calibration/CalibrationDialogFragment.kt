package com.solbeza.skyguru.lib.ui.dialog.calibration

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import java.util.concurrent.TimeUnit
import unnamed.BaseCoreDialogFragment
import unnamed.BaseDialogFragment
import unnamed.CalibrationActions
import unnamed.FlightRepository
import unnamed.R
import unnamed.SensorLocationSource
import unnamed.bt
import unnamed.db
import unnamed.ejd
import unnamed.ejo
import unnamed.ejs
import unnamed.epl
import unnamed.ept
import unnamed.flatMapWithRealm
import unnamed.flatMapWithRealmValue
import unnamed.mainLogger
import unnamed.withRealmComputationValue

/**
 * Dialog that shows live uncalibrated pitch and roll and stores them as the calibration when the
 * button is pressed. The button stays enabled only while the view reports State.OK.
 */
class CalibrationDialogFragment : BaseCoreDialogFragment(), CalibrationView.Listener {

    companion object {
        fun showDialog(fragmentManager: bt) {
            // showIfAbsent and show get the same tag. Keep the two strings equal.
            BaseDialogFragment.showIfAbsent(fragmentManager, "CalibrationDialogFragment") {
                CalibrationDialogFragment().apply {
                    val style = STYLE_NO_TITLE
                    setStyle(style, 0)
                    show(fragmentManager, "CalibrationDialogFragment")
                }
            }
        }
    }

    @BindView lateinit var calibrationDialog: LinearLayout
    @BindView lateinit var calibrationView: CalibrationView
    @BindView lateinit var btnCalibrate: Button

    private val okColor by lazy { db.c(context, R.color.dialogGreen) }
    private val warnColor by lazy { db.c(context, R.color.dialogRed) }

    private lateinit var subscription: ept

    private val updateViewObservable: ejd<Long> =
            ejd.a(30L, TimeUnit.MILLISECONDS).i()
                    .b(epl.c())
                    .a(ejo.a())

    init {
        // Back press and outside touches do not close it. It closes only through dismiss() after a
        // successful calibration.
        setCancelable(false)
    }

    override val layoutResId: Int
        get() = R.layout.dialog_calibration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here and released in onDestroy, so all four streams live exactly as long as the
        // fragment.
        subscription = ept()
        val context = context
        val realmWrapper = realmWrapper
        val sensorLocationSource = SensorLocationSource(context, realmWrapper)
        // Calibrated pitch and roll are written back as offsets on this same source, while the
        // view is fed the uncalibrated readings.
        subscription.a(
                updateViewObservable
                        .a(ejs<Long> { calibrationView.stepAnimation() },
                                ejs<Throwable> { mainLogger.logError("onError updateViewObservable", it) }),
                sensorLocationSource.calibratedPitchObservable
                        .a(ejs<Float> { sensorLocationSource.pitchOffset = it },
                                ejs<Throwable> { mainLogger.logError("onError calibratedPitchObservable", it) }),
                sensorLocationSource.calibratedRollObservable
                        .a(ejs<Float> { sensorLocationSource.rollOffset = it },
                                ejs<Throwable> { mainLogger.logError("onError calibratedRollObservable", it) }),
                sensorLocationSource.uncalibratedOrientationObservable
                        .a(ejo.a())
                        .a(ejs<Pair<Float, Float>> {
                            // Each setter re-runs updateState, so the state is briefly judged on
                            // the new pitch with the old roll.
                            calibrationView.pitch = it.first
                            calibrationView.roll = it.second
                        }, ejs<Throwable> { mainLogger.logError("onError uncalibratedOrientationObservable", it) })
        )
    }

    override fun setListeners() {
        calibrationView.listener = this
    }

    @OnClick
    fun clickButtonCalibrate() {
        // Uses the view's values, which are already clamped to ±90. Calibrate, setEnabled and S()
        // run in that order. The dialog is dismissed only if all three succeed; on error it is
        // logged and the dialog stays open.
        realmWrapper.withRealmComputationValue { dataService: FlightRepository ->
            with(CalibrationActions) {
                // Echelon stages are calibrated with a pitch offset of 3
                dataService.getWeatherStore()
                        .calibrate(
                                calibrationView.pitch + if (isEchelonCalibration(dataService)) 3 else 0,
                                calibrationView.roll
                        )
            }
        }
                .flatMapWithRealmValue(realmWrapper) { dataService: FlightRepository, _ ->
                    dataService.getWeatherStore().setEnabled(true)
                }
                .flatMapWithRealm(realmWrapper) { dataService: FlightRepository, _ ->
                    dataService.getStore().S()
                }
                .a(ejo.a())
                .a(ejs<Unit> { dismiss() }, ejs<Throwable> { e ->
                    logger.logError("CalibrationDialog clickButtonCalibrate onError", e)
                })
    }

    /**
     * A null stage or id counts as not echelon, and "ECHELON" matches. On an echelon stage a shown
     * pitch of 2.5 is calibrated as 5.5.
     */
    private fun isEchelonCalibration(dataService: FlightRepository): Boolean {
        val stageService = dataService.getStageService()
        val stage = stageService.getStage()
        val stageId = stage?.id
        return stageId != null && stageId.equals("echelon", ignoreCase = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        realmWrapper.unsubscribeWithLog(subscription)
    }

    override fun onStateChanged(state: CalibrationView.State) {
        // The view notifies only on transitions, so the button and colour change only when the
        // threshold is crossed.
        if (state == CalibrationView.State.OK) {
            btnCalibrate.isEnabled = true
            calibrationDialog.setBackgroundColor(okColor)
        } else if (state == CalibrationView.State.WARN) {
            btnCalibrate.isEnabled = false
            calibrationDialog.setBackgroundColor(warnColor)
        }
    }
}
