/*
 * Builds an offer dialog from a layout with four buttons. The lite and close buttons just dismiss
 * it, the full-version button waits for the data service and then starts StartFlightActivity and
 * finishes the host activity, and the demo button opens a video link. However the dialog closes,
 * onDismiss runs DataServiceSubscriptionMapper against the service.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.widget.Button
import butterknife.ButterKnife
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import rx.Observable
import rx.functions.Action1

class VersionChooseDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val rootView = activity.layoutInflater.inflate(R.layout.dialog_version_choose, null)
            .apply { ButterKnife.bind(this@VersionChooseDialogFragment, this) }

        ButterKnife.findById<Button>(rootView, R.id.btnContinueLite).setClickListener { dialog.dismiss() }
        (rootView.findViewById(R.id.btnFullVersion) as Button).setClickListener {
            // Runs once per service emission: it launches StartFlightActivity with argument 1 and
            // finishes the current activity.
            realmWrapper.observeService()
                .map(DataServiceObservableMapper)
                .subscribe(Action1<Observable<Unit>> {
                    activity.startActivity(StartFlightActivity.createIntent(activity, 1))
                    activity.finish()
                })
        }
        ButterKnife.findById<Button>(rootView, R.id.btnDemoVideo).setClickListener {
            // The link is the two string resources joined, base first and video code second.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.youTube_video_href)
                    + getString(R.string.demo_video_code)))
            startActivity(intent)
        }
        ButterKnife.findById<Button>(rootView, R.id.btnClose).setClickListener { dialog.dismiss() }
        builder.setView(rootView).setCancelable(false)
        return builder.create()
    }

    /**
     * Every close path reaches this, including the lite and close buttons; it lowers the flag that
     * offered the dialog.
     */
    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)
        // flatMap subscribes to the stream that store.archive() returns for each service emitted.
        // The subscription is not kept.
        realmWrapper.observeService()
            .flatMap(DataServiceSubscriptionMapper)
            .subscribe()

    }

    companion object {

        fun show(fm: FragmentManager) {
            showIfNotShown(fm, "chooseVersion") { VersionChooseDialogFragment().show(fm, "chooseVersion") }
        }
    }

}
