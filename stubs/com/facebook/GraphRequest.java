// Stand-in for the Facebook SDK's com.facebook.GraphRequest. The Graph API is not reachable from here
// (and no one is signed in), so every request answers with an error response; the callback gets it
// on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod) {
        this(accessToken, graphPath, parameters, httpMethod, null);
    }

    /**
     * The parameters and HTTP method are dropped; the SDK sends them with the request.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public GraphRequestAsyncTask executeAsync() {
        String message = accessToken == null
                ? "No Facebook user is signed in"
                : "The Facebook Graph API is not reachable";
        // No network call is made; the SDK sends the request in the background.
        final GraphResponse response = new GraphResponse(null,
                new FacebookRequestError(FacebookRequestError.INVALID_ERROR_CODE, message + " (" + graphPath + ")"));
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onCompleted(response);
                }
            });
        }
        return new GraphRequestAsyncTask(Collections.singletonList(response));
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
