package unnamed

import com.solbeza.skyguru.lib.ui.main.lite.LiteMainActivity

class FlightMainController(private val liteActivity: LiteMainActivity, realmWrapper: RealmWrapper, bottomSheetState: BottomSheetPresenter.BottomSheetState) : BottomSheetPresenter(liteActivity, realmWrapper, bottomSheetState) {

    override fun getActivity(): LiteMainActivity {
        return liteActivity
    }

    override fun subscribe() {
        super.subscribe()
        // Adds three store request streams on top of the base subscriptions. Each opens a dialog
        // on liteActivity. Nothing is added when getDisposables() returns null.
        getDisposables()?.apply {
            a(withRealmComputation(getRealmWrapper()) { it.getStore().infoDialogRequests() }.a(ejo.a()).d { liteActivity.showInfoDialog() },
                    withRealmComputation(getRealmWrapper()) { it.getStore().pollingDialogRequests() }.a(ejo.a()).d({ liteActivity.showPollingDialog(it) }),
                    withRealmComputation(getRealmWrapper()) { it.getStore().statusDialogRequests() }.a(ejo.a()).d { liteActivity.showStatusDialog() })
        }
    }
}
