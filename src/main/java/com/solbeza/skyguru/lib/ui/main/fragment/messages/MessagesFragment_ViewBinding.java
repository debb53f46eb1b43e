/*
 * Binds the chat list and the new-messages button of a MessagesFragment's view to its fields, and
 * clears them when unbind is called, at most once.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    // The chat list comes from the id chat. A missing id or a wrong class throws
    // IllegalStateException.
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatRecyclerView'", RecyclerView.class);
    target.btnNewMessages = Utils.findRequiredViewAsType(source, R.id.btnNewMessages, "field 'btnNewMessages'", NewMessagesButton.class);
  }

  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRecyclerView = null;
    target.btnNewMessages = null;
  }
}
