/*
 * Binds ProMainActivity after the shared MainActivity binding has filled the base fields. It adds
 * the stage and short-message texts, the video-course image and the AR button; a missing id or a
 * type mismatch fails the constructor.
 */
package com.solbeza.skyguru.lib.ui.main.pro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbeza.skyguru.lib.ui.main.MainActivity_ViewBinding;

import unnamed.R;
import butterknife.internal.Utils;

final public class ProMainActivity_ViewBinding extends MainActivity_ViewBinding {
    private ProMainActivity target;

    public ProMainActivity_ViewBinding(ProMainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvStage = Utils.findRequiredViewAsType(source, R.id.tvStage, "field 'tvStage'", TextView.class);
        target.tvLastMessageShort = Utils.findRequiredViewAsType(source, R.id.tvLastMessageShort, "field 'tvLastMessageShort'", TextView.class);
        // The field name differs from the layout id videoImageView, so the description names the
        // field to keep error messages pointing at btnVideoCourse.
        target.btnVideoCourse = Utils.findRequiredViewAsType(source, R.id.videoImageView, "field 'btnVideoCourse'", ImageView.class);
        target.btnAR = Utils.findRequiredViewAsType(source, R.id.btnAR, "field 'btnAR'", Button.class);
    }
}
