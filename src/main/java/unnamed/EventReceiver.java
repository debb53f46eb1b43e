/*
 * Reads a broadcast's extras (social id, post value, uri and error) and passes them to whichever
 * of four callback interfaces the wrapped callback implements. The constructor is private, so the
 * callback is fixed once through create. A null error means success and selects the completion or
 * result method. Any error selects the matching onError.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a ShareTracker broadcast to one callback. The social the broadcast names is read back from
 * the social storage, so the callback sees the stored state.
 */
public class EventReceiver extends BroadcastReceiver {

    private final CallbackType callback;

    private EventReceiver(CallbackType callback) {
        this.callback = callback;
    }

    public static EventReceiver create(CallbackType callback) {
        return new EventReceiver(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra gives -1, which is still passed to load, and the loaded object is
        // cast to Social.
        Social social = (Social) SocialRegistry.getInstance(context).getStorage()
                .load(intent.getIntExtra(ShareTracker.EXTRA_SOCIAL_ID, -1));
        PostValue postValue = intent.getParcelableExtra(ShareTracker.EXTRA_POST_VALUE);
        Uri uri = intent.getParcelableExtra(ShareTracker.EXTRA_URI);
        Exception e = (Exception) intent.getSerializableExtra(ShareTracker.EXTRA_ERROR);
        // The branches are tried in this order. A callback that implements more than one interface
        // gets only the first match, and any other callback type gets nothing.
        if (callback instanceof BasicCallback) {
            if (e == null) ((BasicCallback) callback).onComplete(social);
            else ((BasicCallback) callback).onError(social, e);
        } else if (callback instanceof ResultCallback) {
            if (e == null) ((ResultCallback) callback).onResult(social, postValue);
            else ((ResultCallback) callback).onError(social, postValue, e);
        } else if (callback instanceof StatusCallback) {
            if (e == null) ((StatusCallback) callback).onComplete(social);
            else ((StatusCallback) callback).onError(social, e);
        } else if (callback instanceof UriCallback) {
            if (e == null) ((UriCallback) callback).onResult(social, postValue, uri);
            else ((UriCallback) callback).onError(social, postValue, uri, e);
        }
    }
}
