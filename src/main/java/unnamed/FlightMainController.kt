/*
 * Presenter for the lite main activity. On subscribe it adds three realm-backed streams to the
 * base class's disposables, each observed on the main thread and opening a dialog on the activity.
 * Only the settings stream passes its value on, to showPollingDialog. If disposables is null,
 * nothing is added.
 */
package unnamed

import com.solbeza.skyguru.lib.ui.main.lite.LiteMainActivity
import rx.android.schedulers.AndroidSchedulers

class FlightMainController(private val liteActivity: LiteMainActivity, realmWrapper: RealmWrapper, bottomSheetState: BottomSheetPresenter.BottomSheetState) : BottomSheetPresenter(liteActivity, realmWrapper, bottomSheetState) {

    override val activity: LiteMainActivity get() {
        return liteActivity
    }

    override fun subscribe() {
        super.subscribe()
        disposables?.apply {
            addAll(withRealmComputation(realmWrapper) { it.store.publish() }.observeOn(AndroidSchedulers.mainThread()).subscribe { liteActivity.showInfoDialog() },
                    withRealmComputation(realmWrapper) { it.store.observeSettings() }.observeOn(AndroidSchedulers.mainThread()).subscribe({ liteActivity.showPollingDialog(it) }),
                    withRealmComputation(realmWrapper) { it.store.fetchAll() }.observeOn(AndroidSchedulers.mainThread()).subscribe { liteActivity.showStatusDialog() })
        }
    }
}
