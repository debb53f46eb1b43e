/*
 * Fills the user bubble holder's text and time fields from the inflated row, which
 * ButterKnife.bind triggers in the holder's init. There is no illustration lookup, so the user
 * bubble layout needs only these two ids.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import unnamed.R
import butterknife.internal.Utils

class `ChatItem$ChatMessageUser$ViewHolder_ViewBinding`(private val target: ChatItem.ChatMessageUser.ViewHolder, view: View) : Unbinder {

    init {
        target.tvMessageText = Utils.findRequiredViewAsType(view, R.id.tvMessageText, "field 'tvMessageText'", TextView::class.java)
        target.tvMessageTime = Utils.findRequiredViewAsType(view, R.id.tvMessageTime, "field 'tvMessageTime'", TextView::class.java)
    }

    override fun unbind() {}
}
