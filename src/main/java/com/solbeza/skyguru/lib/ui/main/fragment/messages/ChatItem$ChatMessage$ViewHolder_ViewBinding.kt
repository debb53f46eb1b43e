/*
 * Called from ButterKnife.bind in the holder's init, this binding looks up the text, time and
 * illustration views in the inflated bubble and assigns them to the holder's lateinit fields. Each
 * lookup fails with an error that names the field if the id is missing or the widget type differs,
 * so every layout used with this holder must contain all three.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import unnamed.R
import butterknife.internal.Utils

class `ChatItem$ChatMessage$ViewHolder_ViewBinding`(private val target: ChatItem.ChatMessage.ViewHolder, view: View) : Unbinder {

    init {
        target.tvMessageText = Utils.findRequiredViewAsType(view, R.id.tvMessageText, "field 'tvMessageText'", TextView::class.java)
        target.tvMessageTime = Utils.findRequiredViewAsType(view, R.id.tvMessageTime, "field 'tvMessageTime'", TextView::class.java)
        target.ivMessageIllustration = Utils.findRequiredViewAsType(view, R.id.ivMessageIllustration, "field 'ivMessageIllustration'", ImageView::class.java)
    }

    override fun unbind() {}
}
