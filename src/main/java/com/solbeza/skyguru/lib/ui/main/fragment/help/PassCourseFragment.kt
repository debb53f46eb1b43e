/*
 * Shows a course offer whose button hands SupportEmailDialogs.sendEmail the course recipient, the
 * course subject and a body made of a separator line followed by a greeting text.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import unnamed.SupportEmailDialogs
import unnamed.R
import unnamed.TitledFragment

class PassCourseFragment : TitledFragment() {

    companion object {
        /**
         * The title goes into the arguments bundle so it is kept when the fragment is recreated.
         */
        fun newInstance(title: String): PassCourseFragment {
            val fragment = PassCourseFragment()
            val args = Bundle()
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    private val fragmentTag: String = "passCourseFragment"

    override val fragmentKey: String
        get() = fragmentTag

    @BindView(R.id.btnStartCourse)
    lateinit var btnStartCourse: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pass_course, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is not attached to an activity when the button is
        // clicked.
        btnStartCourse.setOnClickListener { SupportEmailDialogs.sendEmail(activity!!,
                arrayOf(getString(R.string.email_course_recipient)),
                getString(R.string.email_course_theme),
                "\n----------\n" + getString(R.string.locale_email_coursereq_greeting)
        )}
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
