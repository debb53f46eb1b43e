/*
 * Extends the base start-flight screen with two subscriptions that open course dialogs. They are
 * rebuilt on every resume. Both createIntent overloads only forward to the base class builders.
 * resetLoadingState runs each selector through withRealmComputation and moves results to the main
 * thread. It then shows CancelVideoDialog for each true flag and CourseDownloadDialog for each
 * emission of the repair stream.
 */
package com.solbeza.skyguru.lib.ui.startflight

import android.content.Context
import android.content.Intent
import unnamed.CancelVideoDialog
import unnamed.CourseDownloadDialog
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import unnamed.IdentityBooleanMapper
import unnamed.withRealmComputation

open class StartFlightActivity : BaseStartFlightActivity() {

    companion object {
        fun createIntent(context: Context, index: Int = 0): Intent =
                BaseStartFlightActivity.createIntent(context, index)

        fun createIntent(context: Context, flag: Boolean, index: Int = 0): Intent =
                BaseStartFlightActivity.createProfileIntent(context, flag, index)
    }

    override fun onResume() {
        super.onResume()
        resetLoadingState()
    }

    private fun resetLoadingState() {
        flightSubscription = CompositeSubscription()
        flightSubscription?.addAll(
                withRealmComputation(realmWrapper, CourseLoadingSelector)
                        .filter(IdentityBooleanMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            logger.info("observeCourseLoadingError $it")
                            CancelVideoDialog.show(supportFragmentManager)
                        }
                        .subscribe(),
                withRealmComputation(realmWrapper, LoadingDialogSelector)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            logger.info("showCourseLoadingDialogWithDelay")
                            CourseDownloadDialog.show(supportFragmentManager)
                        }
                        .subscribe()
        )
    }
}
