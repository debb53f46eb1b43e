package com.solbeza.skyguru.lib.ui.dialog

import android.os.Bundle
import butterknife.OnClick
import unnamed.BaseCoreDialogFragment
import unnamed.CompositeDisposable
import unnamed.FlightRepository
import unnamed.FragmentManager2
import unnamed.Mapper
import unnamed.Observable
import unnamed.R

class TakePhoneDialogFragment : BaseCoreDialogFragment() {
    override val layoutId: Int = R.layout.dialog_take_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is created before any click can add to it, and it is released in
        // onDestroy.
        subscription = CompositeDisposable()
        isCancelable = false
    }

    @OnClick
    fun clickButtonContinue() {
        // Both chains start at the same time and neither waits for the other. The dismiss below
        // does not wait for them either.
        subscription.addAll(
                realmWrapper().observeService().flatMap(SubscribeSelector).subscribe(),
                realmWrapper().observeService().flatMap(CompletionSelector).subscribe()
        )

        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Any subscriptions still pending are disposed together when the fragment is destroyed.
        realmWrapper().unsubscribeWithLog(subscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(fragmentManager: FragmentManager2) {
            show(fragmentManager, "TakePhoneDialogFragment") {
                val dialog = TakePhoneDialogFragment()
                // 1 = STYLE_NO_TITLE, default theme
                dialog.setStyle(1, 0)
                dialog.show(fragmentManager, "TakePhoneDialogFragment")
            }
        }
    }

    private lateinit var subscription: CompositeDisposable

    private object SubscribeSelector : Mapper<FlightRepository, Observable<Unit>> {
        override fun apply(value: FlightRepository): Observable<Unit> {
            return value.store.subscribe()
        }
    }

    private object CompletionSelector : Mapper<FlightRepository, Observable<Unit>> {
        override fun apply(value: FlightRepository): Observable<Unit> {
            return value.completion()
        }
    }
}
