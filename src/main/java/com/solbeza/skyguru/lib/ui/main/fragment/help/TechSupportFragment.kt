/*
 * Shows the technical support help chapter, where a trailing e-mail address in the text and a
 * button both start the same support e-mail flow. sendEmail reads flight and airport data through
 * realmWrapper, builds a message body with SupportEmailDialogs and then sends it through
 * SupportEmailDialogs on the main thread.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func4
import unnamed.Flight
import unnamed.R
import unnamed.SupportEmailDialogs
import unnamed.TitledFragment
import unnamed.withRealmComputationValue
import java.util.regex.Pattern

class TechSupportFragment : TitledFragment() {

    /**
     * Returned as fragmentKey; the help host uses this same string to select the chapter and as
     * its fragment tag.
     */
    private val tag: String = "techSupportFragment"

    override val fragmentKey: String
        get() = tag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_tech_support, container, false)
        // Binding must happen here, before setupSupportMail runs in onViewCreated and writes to
        // the bound supportMailTextView.
        ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSupportMail()
    }

    @BindView(R.id.supportMailTextView)
    lateinit var supportMailTextView: TextView

    private fun setupSupportMail() {
        val text = getString(R.string.locale_support_10)
        val spannableString = SpannableString(text)

        val emailRange = findEmailRange(text)
        // Only the found range reacts to taps, and a tap runs the same flow as the support button.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                sendEmail()
            }
        }, emailRange.first, emailRange.second, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        supportMailTextView.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        supportMailTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    // Range of the e-mail address at the end of the text, or of the text itself when there is none
    private fun findEmailRange(string: String): Pair<Int, Int> {
        val p = Pattern.compile("([\\w_.+-]+@[\\w-]+\\.[\\w-.]+$)")
        val m = p.matcher(string)

        val result = if (m.find())
            Pair(m.start(), m.end())
        else
            Pair(0, string.length - 1)

        return result
    }

    @OnClick(R.id.btnTechSupport)
    fun sendEmail() {
        val geolocationTraitObservable = withRealmComputationValue(realmWrapper) { dataService -> dataService.location }
        // combineLatest emits only after all four sources have emitted once, and again on each
        // later emission of any of them. The second value, read from weatherStore.isReady, fills
        // the isCharter slot of buildEmailBody. map runs SupportEmailDialogs.sendEmail for its
        // effect, and the empty subscribe discards the result.
        Observable.combineLatest(
                geolocationTraitObservable,
                withRealmComputationValue(realmWrapper) { dataService -> dataService.weatherStore.isReady },
                withRealmComputationValue(realmWrapper) { dataService -> dataService.location?.airportDeparture?.code },
                withRealmComputationValue(realmWrapper) { dataService -> dataService.location?.airportArrival?.code },
                Func4 { mayBeLocation: Flight?, isCharter: Boolean, mayBeFromAirport: String?, mayBeToAirport: String? ->
                    SupportEmailDialogs.buildEmailBody(context!!,
                            mayBeLocation?.flightNumber,
                            mayBeLocation?.flightId,
                            isCharter,
                            mayBeFromAirport,
                            mayBeToAirport)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map { msg ->
                    SupportEmailDialogs.sendEmail(activity!!,
                            arrayOf(getString(R.string.email_tech_sup_recipient)),
                            getString(R.string.email_tech_sup_theme),
                            msg)
                }
                .subscribe()
    }

    companion object {

        /**
         * Stores the title under "title" in the arguments; the help host passes the localized
         * chapter name here.
         */
        fun newInstance(title: String): TechSupportFragment {
            val techSupportFragment = TechSupportFragment()
            val arguments = Bundle()
            arguments.putString("title", title)
            techSupportFragment.arguments = arguments
            return techSupportFragment
        }
    }
}
