package unnamed

import com.solbeza.skyguru.lib.ui.dialog.calibration.CalibrationDialogFragment
import rx.android.schedulers.AndroidSchedulers

class InPlanePresenter(private val fragment: PlaneFragment, realmWrapper: RealmWrapper) : PlaneStateMachine(fragment, realmWrapper) {

    fun subscribeToMotion() {
        // Stage is fetched off the main thread and observed on it, because showing a dialog needs
        // the UI thread.
        realmWrapper
            .fetchComputation { dataService ->
                dataService.stageService.stage
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A null stage or any other id shows nothing.
                if (it != null && it.id == "echelon") {
                    CalibrationDialogFragment.show(fragment.childFragmentManager)
                }
            }
            .subscribe()
    }

    override fun fragment() = fragment
}
