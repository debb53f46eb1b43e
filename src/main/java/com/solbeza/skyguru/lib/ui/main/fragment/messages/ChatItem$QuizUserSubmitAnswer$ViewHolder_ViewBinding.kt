/*
 * Binds the submit bubble's Button to the holder and forwards each debounced click to the holder's
 * onClick, which asks for a retry. This holder uses the same layout as the single-answer bubble,
 * so both bindings expect the same btnAnswer id.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.view.View
import android.widget.Button
import butterknife.Unbinder
import unnamed.R
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

class `ChatItem$QuizUserSubmitAnswer$ViewHolder_ViewBinding`(private val target: ChatItem.QuizUserSubmitAnswer.ViewHolder, view: View) : Unbinder {
    private var buttonView: View? = null

    init {
        val answerView = Utils.findRequiredView(view, R.id.btnAnswer, "field 'btnAnswer' and method 'onClick'")
        target.btnAnswer = Utils.castView(answerView, R.id.btnAnswer, "field 'btnAnswer'", Button::class.java)
        buttonView = answerView
        buttonView!!.setOnClickListener(object: DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onClick()
            }
        })
    }

    override fun unbind() {}
}
