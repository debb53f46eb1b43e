/*
 * Binds an ARDialogFragment to its layout. The constructor looks up every required view in source
 * by id and stores the text views, image buttons, seek bars, containers and progress bar on the
 * target. It also wires the show-filter and hide-filter buttons to the target's showFilter and
 * hideFilter. ibtnClose is bound only as a field, with no listener here. Lookups run in order, so
 * the first missing or mistyped view ends construction with the earlier fields already assigned.
 * unbind undoes this once: it nulls every field and detaches both listeners.
 */
package com.solbeza.skyguru.lib.ui.ar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ARDialogFragment_ViewBinding implements Unbinder {
  private ARDialogFragment target;

  /**
   * Kept alongside target.ibtnShowFilter so that unbind can remove the click listener after it has
   * already nulled the target's field.
   */
  private View viewShowFilter;

  private View viewHideFilter;

  public ARDialogFragment_ViewBinding(final ARDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvFlightTime = Utils.findRequiredViewAsType(source, R.id.tvFlightTime, "field 'tvFlightTime'", TextView.class);
    target.tvCurrentPoint = Utils.findRequiredViewAsType(source, R.id.tvCurrentPoint, "field 'tvCurrentPoint'", TextView.class);
    target.tvGPS = Utils.findRequiredViewAsType(source, R.id.tvGPS, "field 'tvGPS'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.ibtnClose = Utils.findRequiredViewAsType(source, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
    // findRequiredView returns a plain View, and castView then checks that it is an ImageButton,
    // so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ibtnShowFilter, "field 'ibtnShowFilter' and method 'showFilter'");
    target.ibtnShowFilter = Utils.castView(view, R.id.ibtnShowFilter, "field 'ibtnShowFilter'", ImageButton.class);
    viewShowFilter = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches showFilter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnHideFilter, "field 'ibtnHideFilter' and method 'hideFilter'");
    target.ibtnHideFilter = Utils.castView(view, R.id.ibtnHideFilter, "field 'ibtnHideFilter'", ImageButton.class);
    viewHideFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideFilter();
      }
    });
    // The remaining views have no click handling, so each is bound with a single typed lookup.
    target.rlFilterContainer = Utils.findRequiredViewAsType(source, R.id.rlFilterContainer, "field 'rlFilterContainer'", RelativeLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDistanceFrom = Utils.findRequiredViewAsType(source, R.id.tvDistanceFrom, "field 'tvDistanceFrom'", TextView.class);
    target.tvDistanceTo = Utils.findRequiredViewAsType(source, R.id.tvDistanceTo, "field 'tvDistanceTo'", TextView.class);
    target.tvPopulation = Utils.findRequiredViewAsType(source, R.id.tvPopulation, "field 'tvPopulation'", TextView.class);
    target.tvPopulationFrom = Utils.findRequiredViewAsType(source, R.id.tvPopulationFrom, "field 'tvPopulationFrom'", TextView.class);
    target.tvPopulationTo = Utils.findRequiredViewAsType(source, R.id.tvPopulationTo, "field 'tvPopulationTo'", TextView.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sbDistance, "field 'sbDistance'", SeekBar.class);
    target.sbPopulation = Utils.findRequiredViewAsType(source, R.id.sbPopulation, "field 'sbPopulation'", SeekBar.class);
    target.tvGPSSignal = Utils.findRequiredViewAsType(source, R.id.tvGPSSignal, "field 'tvGPSSignal'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.llDebugContainer = Utils.findRequiredViewAsType(source, R.id.llDebugContainer, "field 'llDebugContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ARDialogFragment target = this.target;
    // A second unbind stops here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlightTime = null;
    target.tvCurrentPoint = null;
    target.tvGPS = null;
    target.tvNoData = null;
    target.ibtnClose = null;
    target.ibtnShowFilter = null;
    target.ibtnHideFilter = null;
    target.rlFilterContainer = null;
    target.tvDistance = null;
    target.tvDistanceFrom = null;
    target.tvDistanceTo = null;
    target.tvPopulation = null;
    target.tvPopulationFrom = null;
    target.tvPopulationTo = null;
    target.sbDistance = null;
    target.sbPopulation = null;
    target.tvGPSSignal = null;
    target.pbLoading = null;
    target.llDebugContainer = null;

    // Listeners are removed last through the saved views, because the target fields that point at
    // the same buttons were nulled above.
    viewShowFilter.setOnClickListener(null);
    viewShowFilter = null;
    viewHideFilter.setOnClickListener(null);
    viewHideFilter = null;
  }
}
