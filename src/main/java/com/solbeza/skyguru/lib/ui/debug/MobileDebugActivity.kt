/*
 * A debug screen that adds a button showing the geofencing notification and two buttons whose
 * click streams are passed, each with a pair of stage identifiers, to the inherited
 * changeStageAndWait. The resulting subscriptions are stored in the inherited subscriptions
 * container.
 */
package com.solbeza.skyguru.lib.ui.debug

import android.os.Bundle
import android.widget.Button
import butterknife.BindView
import unnamed.clicks
import unnamed.R
import unnamed.showGeofencingNotification

class MobileDebugActivity : DebugActivity() {

    @BindView(R.id.stage_ar_mode_polling)
    lateinit var arPollingStage: Button
    @BindView(R.id.stage_course_polling)
    lateinit var coursePollingStage: Button

    override val layoutId: Int = R.layout.activity_mobile_debug

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.showAirportNotificationButton).setOnClickListener {
            showGeofencingNotification()
        }
    }

    override fun initObservables() {
        // The base class sets up its own observables first. The two click subscriptions are then
        // added to the inherited container, but only when that container is not null.
        super.initObservables()

        // Button clicks are turned into stage changes
        subscriptions?.addAll(
            changeStageAndWait(arPollingStage.clicks(), "ar_mode_offer", "level_flight").subscribe(),
            changeStageAndWait(coursePollingStage.clicks(), "videocourse_offer", "level_flight").subscribe()
        )
    }

}
