// Stand-in for the Facebook SDK's com.facebook.share.ShareApi. Facebook is not reachable from here
// and no one is signed in, so every share fails: the callback's onError runs on the main thread.
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public final class ShareApi {
    private ShareApi() {
    }

    /**
     * The content is ignored and onError always runs; the SDK posts the content to the Graph API.
     */
    public static void share(ShareContent shareContent, final FacebookCallback<Sharer.Result> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new FacebookException("Facebook is not reachable: nothing was shared"));
            }
        });
    }
}
