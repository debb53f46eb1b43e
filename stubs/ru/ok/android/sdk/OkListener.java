// Stand-in for the Odnoklassniki SDK's ru.ok.android.sdk.OkListener: outcome of a request or login.
package ru.ok.android.sdk;

import org.json.JSONObject;

public interface OkListener {
    void onSuccess(JSONObject json);

    void onError(String error);
}
