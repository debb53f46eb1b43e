/*
 * Looks up the answer ToggleButton, stores it in the holder and routes its clicks to the holder's
 * onClick. The click goes through a debouncing listener, so rapid repeat taps collapse into one
 * call. By that point the toggle has already flipped its checked state, and onClick reads that new
 * state.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.view.View
import android.widget.ToggleButton
import butterknife.Unbinder
import unnamed.R
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

class `ChatItem$QuizUserMultipleAnswer$ViewHolder_ViewBinding`(private val target: ChatItem.QuizUserMultipleAnswer.ViewHolder, view: View) : Unbinder {
    private var buttonView: View? = null

    init {
        val answerView = Utils.findRequiredView(view, R.id.btnAnswer, "field 'btnAnswer' and method 'onClick'")
        target.btnAnswer = Utils.castView(answerView, R.id.btnAnswer, "field 'btnAnswer'", ToggleButton::class.java)
        buttonView = answerView
        buttonView!!.setOnClickListener(object: DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onClick()
            }

        })
    }

    override fun unbind() {}
}
