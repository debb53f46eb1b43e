/*
 * Shows a non-cancelable, no-title dialog whose Continue button stops the data store, clears a
 * weather-store flag and then closes. Both calls start from realmWrapper's DataService and are
 * collected in a CompositeSubscription, which onDestroy passes to unsubscribeWithLog. show() goes
 * through showIfNotShown with a fixed tag.
 */
package com.solbeza.skyguru.lib.ui.dialog

import android.os.Bundle
import butterknife.OnClick
import unnamed.BaseCoreDialogFragment
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import rx.Observable
import rx.functions.Func1
import rx.subscriptions.CompositeSubscription
import unnamed.DataService
import unnamed.R

class TakePhoneDialogFragment : BaseCoreDialogFragment() {
    override fun layoutRes(): Int = R.layout.dialog_take_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The composite must exist before any click adds to it; the lateinit field throws if it is
        // read before onCreate.
        subscription = CompositeSubscription()
        isCancelable = false
    }

    @OnClick(R.id.btnContinue)
    fun clickButtonContinue() {
        // The two chains start independently and neither waits for the other. Because dismiss
        // follows at once, they may still be running after the dialog closes.
        subscription.addAll(
                realmWrapper.observeService().flatMap(SubscribeSelector).subscribe(),
                realmWrapper.observeService().flatMap(CompletionSelector).subscribe()
        )

        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unsubscribing here can cut off a stop or flag update that is still running after
        // Continue.
        realmWrapper.unsubscribeWithLog(subscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            showIfNotShown(fragmentManager, "TakePhoneDialogFragment") {
                val dialog = TakePhoneDialogFragment()
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                dialog.show(fragmentManager, "TakePhoneDialogFragment")
            }
        }
    }

    private lateinit var subscription: CompositeSubscription

    private object SubscribeSelector : Func1<DataService, Observable<Unit>> {
        override fun call(value: DataService): Observable<Unit> {
            // fromCallable delays stop() until subscription, so it runs inside the chain once per
            // click.
            return Observable.fromCallable { value.store.stop() }
        }
    }

    private object CompletionSelector : Func1<DataService, Observable<Unit>> {
        override fun call(value: DataService): Observable<Unit> {
            // Passing false clears the weather store's flag.
            return value.weatherStore.updateFlag(false)
        }
    }
}
