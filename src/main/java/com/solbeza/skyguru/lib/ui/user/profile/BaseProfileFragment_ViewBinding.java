/*
 * Wires the profile page into its fragment. Fourteen views are stored on the fragment, and three
 * views get click listeners that call its update, refresh and exit-prompt handlers. One string
 * resource is also read into a field. The update button is looked up once and serves both as a
 * field and as a click target. Unbind runs once, clearing the view fields and detaching the
 * listeners; the string field is left set.
 */
package com.solbeza.skyguru.lib.ui.user.profile;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the profile page: names, email, passenger kind, balance and subscription rows, the update
 * panel, and the refresh, update and exit clicks. Not final, so a subclass binding can extend it.
 */
public class BaseProfileFragment_ViewBinding implements Unbinder {
  /**
   * Owner of the bound fields; it is set to null on unbind, which is how a second unbind is
   * detected.
   */
  private BaseProfileFragment target;

  /**
   * The three click views are kept here because only the update button is also stored on the
   * fragment, and unbind needs all three to detach their listeners.
   */
  private View viewIvRefresh;

  private View viewBtnUpdate;

  private View viewTvExit;

  public BaseProfileFragment_ViewBinding(final BaseProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each view is copied to its own field before the next
    // lookup.
    View view;
    target.llProfileContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llProfileContent'", LinearLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.vs_name_container, "field 'nameView'", ViewSwitcher.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tvLastName'", TextView.class);
    target.tvOneValue = Utils.findRequiredViewAsType(source, R.id.tv_one_value, "field 'tvOneValue'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.sbPassengerKind = Utils.findRequiredViewAsType(source, R.id.sb_passenger_kind, "field 'sbPassengerKind'", SeekBar.class);
    target.tvFlights = Utils.findRequiredViewAsType(source, R.id.tv_flights, "field 'tvFlights'", TextView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
    target.tvSubscriptionText = Utils.findRequiredViewAsType(source, R.id.tv_subscription_text, "field 'tvSubscriptionText'", TextView.class);
    target.llSubscriptionContent = Utils.findRequiredViewAsType(source, R.id.ll_subscription, "field 'llSubscriptionContent'", LinearLayout.class);
    target.tvUpdatePanelInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvUpdatePanelInfo'", TextView.class);
    // One lookup serves both the field and the click method; the quoted text names both for the
    // error raised if btn_update is missing.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'updateUserInfo'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been handled, so a double tap calls updateUserInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserInfo();
      }
    });
    target.rlLastUpdatedContent = Utils.findRequiredViewAsType(source, R.id.rl_last_updated, "field 'rlLastUpdatedContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'clickButtonRefresh'");
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'prepareExitAlert'");
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prepareExitAlert();
      }
    });

    // Resources come from the root view's context, so the string is read in that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.noValue = res.getString(R.string.locale_no_value);
  }

  @Override
  public void unbind() {
    BaseProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind sees null and throws.
    this.target = null;

    target.llProfileContent = null;
    target.nameView = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvOneValue = null;
    target.tvEmail = null;
    target.sbPassengerKind = null;
    target.tvFlights = null;
    target.tvSubscription = null;
    target.tvSubscriptionText = null;
    target.llSubscriptionContent = null;
    target.tvUpdatePanelInfo = null;
    target.btnUpdate = null;
    target.rlLastUpdatedContent = null;

    // Listeners are detached so that no debounced click reaches the fragment after its view fields
    // are null.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
  }
}
