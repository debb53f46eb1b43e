/*
 * Binds the start-flight screen's ViewPager, TabLayout and debug button from the source view.
 * unbind resets pager and tabs, and any later unbind call throws.
 */
package com.solbeza.skyguru.lib.ui.startflight;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public class BaseStartFlightActivity_ViewBinding implements Unbinder {
    private BaseStartFlightActivity target;

    public BaseStartFlightActivity_ViewBinding(BaseStartFlightActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // Looked up by the id debug but stored as debugButton, so error messages name the field.
        target.debugButton = Utils.findRequiredViewAsType(source, R.id.debug, "field 'debugButton'", Button.class);
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is nulled next; a second call finds null and throws.
        BaseStartFlightActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.pager = null;
        target.tabs = null;
    }
}
