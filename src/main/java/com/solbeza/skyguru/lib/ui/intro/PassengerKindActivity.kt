/*
 * Lets the user choose an involvement level on a SeekBar, saves it through the data service's
 * timeStore and then opens StartFlightActivity.
 */
package com.solbeza.skyguru.lib.ui.intro

import android.os.Bundle
import android.widget.SeekBar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import unnamed.BaseActivity
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import unnamed.InvolvementSource
import unnamed.R
import unnamed.withRealmComputationValue

class PassengerKindActivity : BaseActivity() {

    @BindView(R.id.sbPassengerKind)
    lateinit var sbPassengerKind: SeekBar

    /**
     * Created in onCreate and released in onDestroy through realmWrapper.unsubscribeWithLog; while
     * it is null, the ?. call skips adding.
     */
    private var disposable: CompositeSubscription? = null

    override fun rootViewId(): Int? = R.id.backgroundTarget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_passenger_kind)
        ButterKnife.bind(this)
        disposable = CompositeSubscription()
    }

    override fun onDestroy() {
        super.onDestroy()
        realmWrapper.unsubscribeWithLog(disposable)
    }

    @OnClick
    fun onContinueClick() {
        // The SeekBar is read at click time, and the conversion to an involvement happens inside
        // the withRealmComputationValue block.
        disposable?.add(withRealmComputationValue(realmWrapper) { dataService ->
            dataService.timeStore.setInvolvement(InvolvementSource.Involvement.fromSeekBar(sbPassengerKind))
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success and error both navigate, so a failed save does not keep the user on
                    // this screen.
                    navigateToStartFlight()
                }, {
                    navigateToStartFlight()
                }))
    }

    private fun navigateToStartFlight() {
        startActivity(StartFlightActivity.createIntent(this))
        finish()
    }

}
