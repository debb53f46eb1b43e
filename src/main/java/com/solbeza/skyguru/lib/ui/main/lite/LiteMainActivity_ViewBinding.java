/*
 * Binds LiteMainActivity's views from a root view. The shared MainActivity binding runs first, and
 * then tvLastMessageShort is looked up by id and cast to TextView; the constructor fails if that
 * view is absent.
 */
package com.solbeza.skyguru.lib.ui.main.lite;

import android.view.View;
import android.widget.TextView;

import com.solbeza.skyguru.lib.ui.main.MainActivity_ViewBinding;

import unnamed.R;
import butterknife.internal.Utils;

final public class LiteMainActivity_ViewBinding extends MainActivity_ViewBinding {
    private LiteMainActivity target;


    public LiteMainActivity_ViewBinding(LiteMainActivity target, View source) {
        super(target, source);

        this.target = target;
        target.tvLastMessageShort = Utils.findRequiredViewAsType(source, R.id.tvLastMessageShort, "field 'tvLastMessageShort'", TextView.class);
    }
}
