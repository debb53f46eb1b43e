// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog. Neither the Facebook app nor
// its web dialog is available here, so the dialog can show no content and show() does nothing.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;

public final class ShareDialog {
    /**
     * The activity is not kept; the SDK's dialog opens from it.
     */
    public ShareDialog(Activity activity) {
    }

    public boolean canShow(ShareContent content) {
        return false;
    }

    public void show(ShareContent content) {
    }
}
