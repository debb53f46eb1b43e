/*
 * Shows a non-cancelable, no-title dialog that asks where to share. Each button gets the
 * DataService from realmWrapper and asks its store to loadByName with a fixed name: "Facebook",
 * "Twitter" or "Cancel". The dialog is dismissed on each emission of that load. onCancel runs the
 * same "Cancel" load but never dismisses. The selector objects are the Func1 bridges that choose
 * the name.
 */
package com.solbeza.skyguru.lib.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import android.support.v4.app.FragmentManager
import butterknife.OnClick
import rx.Observable
import rx.functions.Func1
import unnamed.BaseDialogFragment
import unnamed.DataService
import unnamed.R

class SharingPollingDialogFragment : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate so the flag is in place before the dialog appears, which stops
        // back presses and outside taps from closing it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_sharing_polling, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    @OnClick
    fun clickFbShare() {
        realmWrapper.observeService()
                .flatMap(FacebookShareSelector)
                .subscribe {
                    // The dismiss happens only when loadByName emits. If the load completes
                    // without emitting, or errors, the dialog stays open.
                    dismiss()
                }
    }

    @OnClick
    fun clickTwShare() {
        realmWrapper.observeService()
                .flatMap(TwitterShareSelector)
                .subscribe {
                    dismiss()
                }
    }

    @OnClick
    fun clickCancelShare() {
        realmWrapper.observeService()
                .flatMap(CancelShareSelector)
                .subscribe {
                    dismiss()
                }
    }


    /**
     * Unlike clickCancelShare, this only runs the "Cancel" load and does not call dismiss, because
     * the dialog is already closing when onCancel runs.
     */
    override fun onCancel(dialogInterface: DialogInterface?) {
        realmWrapper.observeService()
                .flatMap(CancelDismissSelector)
                .subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(fm: FragmentManager) {
            showIfNotShown(fm, "SHARING_POLLING_DIALOG_TAG") {
                val dialog = SharingPollingDialogFragment()
                // 1 = STYLE_NO_TITLE
                dialog.setStyle(1, R.style.SkyGuruDialogTheme)
                dialog.show(fm, "SHARING_POLLING_DIALOG_TAG")
            }
        }
    }

    private object FacebookShareSelector : Func1<DataService, Observable<Unit>> {
        override fun call(value: DataService): Observable<Unit> {
            return value.store.loadByName("Facebook")
        }
    }

    private object TwitterShareSelector : Func1<DataService, Observable<Unit>> {
        override fun call(value: DataService): Observable<Unit> {
            return value.store.loadByName("Twitter")
        }
    }

    private object CancelShareSelector : Func1<DataService, Observable<Unit>> {
        override fun call(value: DataService?): Observable<Unit> {
            // The nullable parameter is forced with !!, so a null DataService throws here rather
            // than inside the store.
            return value!!.store.loadByName("Cancel")
        }
    }

    private object CancelDismissSelector : Func1<DataService, Observable<Unit>> {
        override fun call(value: DataService?): Observable<Unit> {
            return value!!.store.loadByName("Cancel")
        }
    }
}
