/*
 * Shows a progress dialog that cannot be cancelled by touching outside it. While the fragment is
 * started, its message steps through four info strings on a timer. A cancel is reported to the
 * parent fragment if there is one, otherwise to the activity, and a warning is logged if the
 * receiver lacks the listener. The companion shows and finds the dialog under one shared tag.
 */
package unnamed

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.Log
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StartFlightProgressDialog : DialogFragment() {

    interface OnStartFlightProgressDialogListener {

        fun onStartFlightDialogCancelled()

    }

    private var progressSubscription: Subscription? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pd = ProgressDialog(context)
        pd.setCanceledOnTouchOutside(false)
        return pd
    }

    /**
     * The first tick comes at 0 s, so message 1 appears at once and messages 2 to 4 follow at 5,
     * 10 and 15 s. Later ticks are filtered out, while the timer keeps running until onStop.
     */
    override fun onStart() {
        super.onStart()
        // Shows the next info message every 5 seconds until all of them were shown
        progressSubscription = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .filter { it < LOCALE_IDS.size }
                .map { LOCALE_IDS[it.toInt()] }
                .map { localeId -> context.getString(localeId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The dialog is null-checked before the cast; when it is null, the message is
                    // only logged.
                    if (dialog != null) {
                        (dialog as ProgressDialog).setMessage(it)
                    } else {
                        Log.d("error", "StartFlightProgressDialog is null")
                    }
                }
    }

    override fun onStop() {
        super.onStop()
        // Unsubscribing here pairs with onStart, so after a restart the messages begin again from
        // the first one.
        progressSubscription?.unsubscribe()
    }

    /**
     * Only the parent fragment is checked when one exists; the activity is notified only when
     * there is no parent fragment.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (parentFragment != null) {
            val parent = parentFragment
            if (parent is OnStartFlightProgressDialogListener) {
                parent.onStartFlightDialogCancelled()
            } else {
                AppLogger.logWarning("$parent should implement OnStartFlightProgressDialogListener")
            }
        } else {
            val activity = activity
            if (activity is OnStartFlightProgressDialogListener) {
                activity.onStartFlightDialogCancelled()
            } else {
                AppLogger.logWarning("$activity should implement OnStartFlightProgressDialogListener")
            }
        }

    }

    companion object COMPANION {

        /**
         * The order of this array sets the display order, and its size bounds the filter in
         * onStart.
         */
        private val LOCALE_IDS = arrayOf(
                R.string.locale_info_1,
                R.string.locale_info_2,
                R.string.locale_info_3,
                R.string.locale_info_4
        )

        fun show(fm: FragmentManager) {
            val fragment = StartFlightProgressDialog()
            fragment.show(fm, "start flight progress")
        }

        /**
         * Depends on the tag used in show. If no dialog was found, or the fragment under that tag
         * is another type, nothing happens.
         */
        fun dismissFlightProgress(fm: FragmentManager) {
            val fragment = fm.findFragmentByTag("start flight progress")
            if (fragment is StartFlightProgressDialog) {
                fragment.dismiss()
            }
        }

    }

}
