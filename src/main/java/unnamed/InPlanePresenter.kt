/*
 * Reads the current stage id from the Realm data service and, on the main thread, shows the
 * calibration dialog when that id equals "echelon". Nothing happens until subscribeToMotion is
 * called, and the returned Subscription is discarded, so nothing here unsubscribes it.
 */
package unnamed

import com.solbeza.skyguru.lib.ui.dialog.calibration.CalibrationDialogFragment
import rx.android.schedulers.AndroidSchedulers

class InPlanePresenter(override val fragment: PlaneFragment, realmWrapper: RealmWrapper) : PlaneStateMachine(fragment, realmWrapper) {

    fun subscribeToMotion() {
        withRealmComputationValue(realmWrapper) { dataService ->
                dataService.getCurrentStage()?.id ?: ""
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // No current stage or any other id shows nothing.
                if (it == "echelon") {
                    CalibrationDialogFragment.showDialog(fragment.childFragmentManager)
                }
            }
            .subscribe()
    }
}
