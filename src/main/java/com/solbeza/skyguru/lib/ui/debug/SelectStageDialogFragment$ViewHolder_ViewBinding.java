/*
 * Looks up the two platform text views of a stage row and stores them in its holder; unbind clears
 * them again and may run only once.
 */
package com.solbeza.skyguru.lib.ui.debug;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the two texts of a stage row (android.R.layout.simple_list_item_2); the name follows
 * ButterKnife's lookup for the nested ViewHolder class.
 */
public class SelectStageDialogFragment$ViewHolder_ViewBinding implements Unbinder {
  private SelectStageDialogFragment.ViewHolder target;

  public SelectStageDialogFragment$ViewHolder_ViewBinding(final SelectStageDialogFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row view lacks that id or the view is not a TextView; the
    // quoted text names the field in that error.
    target.text1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, android.R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectStageDialogFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
  }
}
