/*
 * Binds the full-version start fragment. The constructor stores twelve views on the fragment and
 * attaches six debounced click listeners: four on bound views and two on views kept only for their
 * clicks. Each clicked view is also saved in a callback field so that unbind can detach its
 * listener. unbind nulls the fragment's view fields, removes each listener and clears the callback
 * fields, and it may run only once.
 */
package com.solbeza.skyguru.lib.ui.startflight.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

final public class FullVersionFragment_ViewBinding implements Unbinder {
    private FullVersionFragment target;
    /**
     * Views whose click listeners unbind removes: callback is flFullContent, callback1 btCharter,
     * callback2 bottomSheet, callback3 btContinue, callback4 btnProfile and callback5
     * btnRetryPurchases.
     */
    private View callback;
    private View callback1;
    private View callback2;
    private View callback3;
    private View callback4;
    private View callback5;

    public FullVersionFragment_ViewBinding(final FullVersionFragment target, View source) {
        this.target = target;

        View full;
        // One lookup serves both the field and the click method, so the description names both;
        // castView then checks that the view is a FrameLayout.
        full = Utils.findRequiredView(source, R.id.flFullContent, "field 'flFullContent' and method 'clickFullContent'");
        target.flFullContent = Utils.castView(full, R.id.flFullContent, "field 'flFullContent'", FrameLayout.class);
        callback = full;
        // DebouncingOnClickListener ignores further clicks on any debouncing listener until the
        // main thread runs its posted re-enable. A fast double tap therefore calls
        // clickFullContent once.
        full.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is declared final in the constructor so the anonymous listener can
                // capture it. The listener calls that captured fragment, not this.target.
                target.clickFullContent();
            }
        });
        target.etDepartureDate = Utils.findRequiredViewAsType(source, R.id.etDepartureDate, "field 'etDepartureDate'", EditText.class);
        target.etFlightNumber = Utils.findRequiredViewAsType(source, R.id.etFlightNumber, "field 'etFlightNumber'", EditText.class);
        target.rlFullVerInfo = Utils.findRequiredViewAsType(source, R.id.rlFullVerInfo, "field 'rlFullVerInfo'", RelativeLayout.class);

        View charter;
        charter = Utils.findRequiredView(source, R.id.btCharter, "field 'btCharter' and method 'clickButtonCharter'");
        target.btCharter = Utils.castView(charter, R.id.btCharter, "field 'btCharter'", Button.class);
        callback1 = charter;
        charter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButtonCharter();
            }
        });

        View recycleBox;
        recycleBox = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet' and method 'clickBottomSheet'");
        target.bottomSheet = Utils.castView(recycleBox, R.id.bottomSheet, "field 'bottomSheet'", LinearLayout.class);
        callback2 = recycleBox;
        recycleBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBottomSheet();
            }
        });

        target.tvPurchasedFlights = Utils.findRequiredViewAsType(source, R.id.tvPurchasedFlights, "field 'tvPurchasedFlights'", TextView.class);
        target.purchasesList = Utils.findRequiredViewAsType(source, R.id.purchasesList, "field 'purchasesList'", RecyclerView.class);

        // One local is reused for three clickable views. Each view is stored in its callback field
        // before the local is reassigned, which is what lets unbind reach all three.
        View button;
        button = Utils.findRequiredView(source, R.id.btContinue, "field 'btContinue' and method 'clickButtonContinue'");
        target.btContinue = Utils.castView(button, R.id.btContinue, "field 'btContinue'", Button.class);
        callback3 = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButtonContinue();
            }
        });
        target.pbPurchases = Utils.findRequiredViewAsType(source, R.id.pbPurchases, "field 'pbPurchases'", ProgressBar.class);
        target.llPurchasesError = Utils.findRequiredViewAsType(source, R.id.llPurchasesError, "field 'llPurchasesError'", LinearLayout.class);
        target.llUpdatingPanel = Utils.findRequiredViewAsType(source, R.id.llUpdatingPanel, "field 'llUpdatingPanel'", LinearLayout.class);

        // btnProfile only gets a listener; the fragment has no field for it.
        button = Utils.findRequiredView(source, R.id.btnProfile, "method 'clickButtonProfile'");
        callback4 = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButtonProfile();
            }
        });

        button = Utils.findRequiredView(source, R.id.btnRetryPurchases, "method 'retryPurchases'");
        callback5 = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.retryPurchases();
            }
        });

    }

    @Override
    public void unbind() {
        // Kept in a local because this.target is cleared first; a second unbind sees null and
        // throws IllegalStateException.
        final FullVersionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flFullContent = null;
        target.etDepartureDate = null;
        target.etFlightNumber = null;
        target.rlFullVerInfo = null;
        target.btCharter = null;
        target.bottomSheet = null;
        target.tvPurchasedFlights = null;
        target.purchasesList = null;
        target.btContinue = null;
        target.pbPurchases = null;
        target.llPurchasesError = null;
        target.llUpdatingPanel = null;

        // Listeners are removed through the saved views rather than the fragment's fields, because
        // those fields were just nulled and two of the clickable views have no field.
        callback.setOnClickListener(null);
        callback = null;
        callback1.setOnClickListener(null);
        callback1 = null;
        callback2.setOnClickListener(null);
        callback2 = null;
        callback3.setOnClickListener(null);
        callback3 = null;
        callback4.setOnClickListener(null);
        callback4 = null;
        callback5.setOnClickListener(null);
        callback5 = null;
    }
}
