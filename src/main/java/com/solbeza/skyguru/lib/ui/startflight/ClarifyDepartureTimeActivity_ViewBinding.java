/*
 * Binds the departure-date field and the next button of the departure-time screen. unbind nulls
 * both after clearing its own target reference, and a second unbind throws IllegalStateException.
 */
package com.solbeza.skyguru.lib.ui.startflight;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

final public class ClarifyDepartureTimeActivity_ViewBinding implements Unbinder {
    private ClarifyDepartureTimeActivity target;

    public ClarifyDepartureTimeActivity_ViewBinding(ClarifyDepartureTimeActivity target, View source) {
        this.target = target;

        // Must be an EditText; if the id is missing or holds another type, the constructor throws
        // with this description.
        target.etDepartureDate = Utils.findRequiredViewAsType(source, R.id.etDepartureDate, "field 'etDepartureDate'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        ClarifyDepartureTimeActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etDepartureDate = null;
        target.btnNext = null;
    }
}
