/*
 * Binds a dialog's post text box, image, remaining-length label and loading spinner into fields.
 * Clicks on the post and cancel buttons are routed to clickButtonPost and clickButtonCancel. The
 * two button views are kept in fields of this binding rather than the fragment, because unbind
 * needs them to remove the listeners.
 */
package com.solbeza.skyguru.lib.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ShareTwitterDialogFragment_ViewBinding implements Unbinder {
  private ShareTwitterDialogFragment target;

  /**
   * Held only so unbind can detach its listener; the fragment has no field for this button.
   */
  private View viewPost;

  private View viewCancel;

  public ShareTwitterDialogFragment_ViewBinding(final ShareTwitterDialogFragment target, View source) {
    this.target = target;

    View view;
    target.etPostText = Utils.findRequiredViewAsType(source, R.id.etPostText, "field 'etPostText'", EditText.class);
    target.ivPostImage = Utils.findRequiredViewAsType(source, R.id.ivPostImage, "field 'ivPostImage'", ImageView.class);
    target.tvPostTextRemainingLength = Utils.findRequiredViewAsType(source, R.id.tvPostTextRemainingLength, "field 'tvPostTextRemainingLength'", TextView.class);
    target.pbImageLoading = Utils.findRequiredViewAsType(source, R.id.pbImageLoading, "field 'pbImageLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnPost, "method 'clickButtonPost'");
    viewPost = view;
    // This is a debounced listener: a click that arrives while the previous debounced click is
    // still pending is dropped, so clickButtonPost is not re-entered by a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'clickButtonCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ShareTwitterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPostText = null;
    target.ivPostImage = null;
    target.tvPostTextRemainingLength = null;
    target.pbImageLoading = null;

    // Removing the listener breaks the anonymous listener's reference to the fragment, which the
    // view would otherwise keep reachable.
    viewPost.setOnClickListener(null);
    viewPost = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
