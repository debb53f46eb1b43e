/*
 * Binds the stage-selection dialog's filter text box and its RecyclerView list into the fragment's
 * fields, and clears both on unbind. A second unbind throws because the stored target is already
 * null.
 */
package com.solbeza.skyguru.lib.ui.debug;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public final class SelectStageDialogFragment_ViewBinding implements Unbinder {
  private SelectStageDialogFragment target;

  public SelectStageDialogFragment_ViewBinding(SelectStageDialogFragment target, View view) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(view, R.id.filter, "field 'filter'", EditText.class);
    target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectStageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.list = null;
  }
}
