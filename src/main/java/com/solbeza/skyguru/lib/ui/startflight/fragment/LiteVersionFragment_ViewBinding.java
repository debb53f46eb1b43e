/*
 * Binds the lite-version start fragment. Seven views are stored on the fragment, and six clickable
 * views get debounced listeners that call its click methods, including both route edit texts. Each
 * clicked view is kept in a callback field. unbind nulls the seven fields, detaches all six
 * listeners through those saved views, and throws if called again.
 */
package com.solbeza.skyguru.lib.ui.startflight.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

final public class LiteVersionFragment_ViewBinding implements Unbinder {
    private LiteVersionFragment target;
    /**
     * Saved clickable views: callback is flLiteContent, callback1 bottomSheet, callback2
     * etDeparture, callback3 etArrival, callback4 btnProfile and callback5 btContinue.
     */
    private View callback;
    private View callback1;
    private View callback2;
    private View callback3;
    private View callback4;
    private View callback5;


    public LiteVersionFragment_ViewBinding(final LiteVersionFragment target, View source) {
        this.target = target;

        View lite;
        lite = Utils.findRequiredView(source, R.id.flLiteContent, "field 'flLiteContent' and method 'clickLiteContent'");
        target.flLiteContent = Utils.castView(lite, R.id.flLiteContent, "field 'flLiteContent'", FrameLayout.class);
        callback = lite;
        // Every listener captures the final target parameter, so each click calls straight into
        // the fragment passed to the constructor.
        lite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLiteContent();
            }
        });

        View recycleBox;
        recycleBox = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet' and method 'clickBottomSheet'");
        target.bottomSheet = Utils.castView(recycleBox, R.id.bottomSheet, "field 'bottomSheet'", LinearLayout.class);
        callback1 = recycleBox;
        recycleBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBottomSheet();
            }
        });

        target.webViewDemo = Utils.findRequiredViewAsType(source, R.id.webViewDemo, "field 'webViewDemo'", WebView.class);

        View edit;
        // The departure field is both bound and clickable, so a tap on it calls
        // clickEditTextDeparture.
        edit = Utils.findRequiredView(source, R.id.etDeparture, "field 'etDeparture' and method 'clickEditTextDeparture'");
        target.etDeparture = Utils.castView(edit, R.id.etDeparture, "field 'etDeparture'", EditText.class);
        callback2 = edit;
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditTextDeparture();
            }
        });

        // edit is reused for the arrival field only after the departure view has been saved in
        // callback2, so both listeners can be removed later.
        edit = Utils.findRequiredView(source, R.id.etArrival, "field 'etArrival' and method 'clickEditTextArrival'");
        target.etArrival = Utils.castView(edit, R.id.etArrival, "field 'etArrival'", EditText.class);
        callback3 = edit;
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditTextArrival();
            }
        });

        // etDepartureDate has no click binding here, unlike the two route fields above.
        target.etDepartureDate = Utils.findRequiredViewAsType(source, R.id.etDepartureDate, "field 'etDepartureDate'", EditText.class);
        target.rlLiteVerInfo = Utils.findRequiredViewAsType(source, R.id.rlLiteVerInfo, "field 'rlLiteVerInfo'", RelativeLayout.class);

        View button;
        button = Utils.findRequiredView(source, R.id.btnProfile, "method 'clickButtonProfile'");
        callback4 = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButtonProfile();
            }
        });
        // Unlike in the full-version binding, btContinue is only a click target here and gets no
        // field on the fragment.
        button = Utils.findRequiredView(source, R.id.btContinue, "method 'clickButtonContinue'");
        callback5 = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButtonContinue();
            }
        });
    }

    @Override
    public void unbind() {
        // Read before this.target is cleared; the null check makes a second unbind throw
        // IllegalStateException.
        final LiteVersionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flLiteContent = null;
        target.bottomSheet = null;
        target.webViewDemo = null;
        target.etDeparture = null;
        target.etArrival = null;
        target.etDepartureDate = null;
        target.rlLiteVerInfo = null;

        // Listeners come off through the saved views, because the fragment fields were nulled
        // above and btnProfile and btContinue never had fields.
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
