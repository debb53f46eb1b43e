/*
 * Shows a yes/no dialog with a flight's clarifying message and reports the choice as one
 * UserAnswer through an Rx stream. showDialog reuses any fragment already registered under the
 * "ClarifyMessageDialog" tag, so a repeated call returns the existing stream instead of opening a
 * second dialog. findSubject returns that stream, or null when no such dialog exists. The yes
 * button, the no button and a cancel each emit one answer and then complete the stream.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import rx.Observable
import rx.subjects.PublishSubject

class ClarifyMessageDialogFragment : DialogFragment() {

    data class UserAnswer(val flightId: String, val msg: String, val answer: Boolean)

    /**
     * A PublishSubject only delivers the answer to observers subscribed before the click; one that
     * subscribes afterwards gets only the completion.
     */
    private val subject = PublishSubject.create<UserAnswer>()

    private lateinit var flightId: String
    private lateinit var msg: String


    companion object {

        fun showDialog(flight: FlightNumberModels.ClarifyResponse.ClarifyRequest, fragmentManager: FragmentManager): Observable<UserAnswer> {
            val fragment = fragmentManager.findFragmentByTag("ClarifyMessageDialog")
            val subject: Observable<UserAnswer>
            if (fragment == null) {
                val dialog = ClarifyMessageDialogFragment()
                val args = Bundle()
                args.putString("flight_id", flight.flightId)
                args.putString("msg", flight.clarifyMessage)
                dialog.arguments = args
                dialog.show(fragmentManager, "ClarifyMessageDialog")
                subject = dialog.subject
            } else {
                // The cast relies on this tag being used only for this class; any other fragment
                // under the tag would throw here.
                val clarifyDialogFragment = fragment as ClarifyMessageDialogFragment
                subject = clarifyDialogFragment.subject
            }

            return subject
        }

        fun findSubject(fragmentManager: FragmentManager): Observable<UserAnswer>? {
            val fragment = fragmentManager.findFragmentByTag("ClarifyMessageDialog")
            return if (fragment != null) {
                (fragment as ClarifyMessageDialogFragment).subject
            } else null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both keys are written by showDialog, and every UserAnswer built below needs these
        // values, so they must be read before any button can be pressed.
        flightId = arguments.getString("flight_id")
        msg = arguments.getString("msg")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val yesClickListener = object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                subject.onNext(UserAnswer(flightId, msg, true))
                subject.onCompleted()
            }
        }
        val noClickListener = object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                subject.onNext(UserAnswer(flightId, msg, false))
                subject.onCompleted()
            }
        }

        return AlertDialog.Builder(context, R.style.SkyGuruDialogTheme)
            .setMessage(msg)
            .setPositiveButton(android.R.string.yes, yesClickListener)
            .setNegativeButton(android.R.string.no, noClickListener)
            .create()
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Dismissed without a button: answered as no.
        subject.onNext(UserAnswer(flightId, msg, false))
        subject.onCompleted()
    }
}
