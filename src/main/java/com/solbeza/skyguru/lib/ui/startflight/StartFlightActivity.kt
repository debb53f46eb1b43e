package com.solbeza.skyguru.lib.ui.startflight

import android.content.Context
import android.content.Intent
import unnamed.CancelVideoDialog
import unnamed.CourseDownloadDialog
import unnamed.ejo
import unnamed.ept
import unnamed.withRealmComputation

open class StartFlightActivity : BaseStartFlightActivity() {

    companion object {
        fun createIntent(context: Context, index: Int = 0): Intent =
                BaseStartFlightActivity.createIntent(context, index)

        fun createIntent(context: Context, flag: Boolean = false, index: Int = 0): Intent =
                BaseStartFlightActivity.createIntent(context, flag, index)
    }

    override fun onResume() {
        // The dialog observers are rebuilt on every resume, so they are registered again whenever
        // the activity returns to the foreground.
        super.onResume()
        resetLoadingState()
    }

    private fun resetLoadingState() {
        flightSubscription = ept()
        // The first stream shows the cancel dialog on course loading errors. The second shows the
        // download dialog on each loading-dialog emission.
        flightSubscription?.a(
                realmWrapper
                        .withRealmComputation(CourseLoadingSelector)
                        .c(IdentityBooleanMapper)
                        .a(ejo.a())
                        .f {
                            logger.log("observeCourseLoadingError $it")
                            CancelVideoDialog.show(supportFragmentManager)
                        }
                        .o(),
                realmWrapper
                        .withRealmComputation(LoadingDialogSelector)
                        .a(ejo.a())
                        .f {
                            logger.log("showCourseLoadingDialogWithDelay")
                            CourseDownloadDialog.show(supportFragmentManager)
                        }
                        .o()
        )
    }
}
