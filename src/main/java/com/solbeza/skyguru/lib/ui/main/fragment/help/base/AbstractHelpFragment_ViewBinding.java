/*
 * Binds the chapter button of an AbstractHelpFragment to its btnChapter field and routes its
 * clicks, debounced, to clickButtonFearReason. unbind nulls the field and detaches the listener.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help.base;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

public class AbstractHelpFragment_ViewBinding implements Unbinder {
  private AbstractHelpFragment target;
  private View chapterButton;

  public AbstractHelpFragment_ViewBinding(final AbstractHelpFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then throws
    // IllegalStateException if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnChapter, "field 'btnChapter' and method 'clickButtonFearReason'");
    target.btnChapter = Utils.castView(view, R.id.btnChapter, "field 'btnChapter'", Button.class);
    chapterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonFearReason();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChapter = null;

    // Detaching the listener releases the fragment it captured.
    chapterButton.setOnClickListener(null);
    chapterButton = null;
  }
}
