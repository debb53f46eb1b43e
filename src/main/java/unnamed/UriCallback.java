/*
 * Callback with type id 5 that passes a Uri along with the PostValue on both result and error.
 */
package unnamed;

import android.net.Uri;

public abstract class UriCallback implements CallbackType {

    @Override
    public int typeId() {
        return 5;
    }

    public abstract void onResult(Social caller, PostValue postValue, Uri uri);

    public abstract void onError(Social caller, PostValue postValue, Uri uri, Exception e);
}
