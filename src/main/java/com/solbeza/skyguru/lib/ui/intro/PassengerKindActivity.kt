package com.solbeza.skyguru.lib.ui.intro

import android.os.Bundle
import android.widget.SeekBar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import unnamed.BaseActivity
import unnamed.CompositeDisposable
import unnamed.InvolvementSource
import unnamed.MainScheduler
import unnamed.R
import unnamed.unsubscribeWithLog
import unnamed.withRealmComputationValue

class PassengerKindActivity : BaseActivity() {

    @BindView
    lateinit var sbPassengerKind: SeekBar

    private var disposable: CompositeDisposable? = null

    override val backgroundId: Int? = R.id.backgroundTarget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_passenger_kind)
        ButterKnife.bind(this)
        disposable = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending saves are cleared here, so no navigation runs after destruction.
        dataServiceProvider().unsubscribeWithLog(disposable)
    }

    @OnClick
    fun onContinueClick() {
        // The involvement is read from the SeekBar position when Continue is pressed.
        disposable?.add(dataServiceProvider().withRealmComputationValue { dataService ->
            dataService.timeStore.saveInvolvement(InvolvementSource.Involvement.fromSeekBar(sbPassengerKind))
        }
                .observeOn(MainScheduler.get())
                .subscribe({
                    // Navigation happens whether the save succeeds or fails, so a failed save
                    // never blocks the flow.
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
