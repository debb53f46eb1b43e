/*
 * Binds the locale radio group of a SelectVideoLocaleFragment and wires its positive and negative
 * buttons to onPositiveButtonClick and onNegativeButtonClick through debouncing listeners. Both
 * button views are kept only in this binding, so unbind can remove their listeners after nulling
 * the fragment's field.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.videocource;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

public final class SelectVideoLocaleFragment_ViewBinding implements Unbinder {
  private SelectVideoLocaleFragment target;
  private View positiveButton;
  private View negativeButton;

  public SelectVideoLocaleFragment_ViewBinding(final SelectVideoLocaleFragment target, View source) {
    this.target = target;

    target.localeRadioGroup = Utils.findRequiredViewAsType(source, R.id.localeRadioGroup, "field 'localeRadioGroup'", RadioGroup.class);
    View view;
    // The local view variable is reused for both buttons, so each must be saved to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.positiveButton, "method 'onPositiveButtonClick'");
    positiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.negativeButton, "method 'onNegativeButtonClick'");
    negativeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectVideoLocaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localeRadioGroup = null;

    // Listeners are removed so the buttons stop calling into the fragment and no longer hold a
    // reference to it.
    positiveButton.setOnClickListener(null);
    positiveButton = null;
    negativeButton.setOnClickListener(null);
    negativeButton = null;
  }
}
