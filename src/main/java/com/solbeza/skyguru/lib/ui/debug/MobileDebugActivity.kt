package com.solbeza.skyguru.lib.ui.debug

import android.os.Bundle
import android.widget.Button
import butterknife.BindView
import unnamed.NotificationHelper
import unnamed.R
import unnamed.bwt
import unnamed.bwz

/**
 * Debug screen whose buttons move to an offer stage and then "level_flight", and show the
 * geofencing notification on demand.
 */
class MobileDebugActivity : DebugActivity() {

    @BindView(R.id.arPollingStage)
    lateinit var arPollingStage: Button
    @BindView(R.id.coursePollingStage)
    lateinit var coursePollingStage: Button

    override val layoutId: Int = R.layout.activity_mobile_debug

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.showAirportNotificationButton).setOnClickListener {
            NotificationHelper.showGeofencingNotification(this)
        }
    }

    override fun initObservables() {
        super.initObservables()

        // Button clicks are mapped to Unit before being turned into stage changes
        subscriptions?.a(
            bwz.a(arPollingStage).f(bwt.a)
                .changeStageAndWait("ar_mode_offer", "level_flight").o(),
            bwz.a(coursePollingStage).f(bwt.a)
                .changeStageAndWait("videocourse_offer", "level_flight").o()
        )
    }

}
