// Stand-in for the VK Android SDK's com.vk.sdk.api.VKRequest. The VK API is not reachable from here
// (and nobody is signed in), so every request ends in the listener's onError: on the main thread for
// executeWithListener, on the calling thread for executeSyncWithListener.
package com.vk.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.vk.sdk.api.model.VKApiModel;

public class VKRequest {
    private final String methodName;
    private final VKParameters parameters;
    private Class<? extends VKApiModel> modelClass;

    public VKRequest(String method, VKParameters parameters) {
        this.methodName = method;
        this.parameters = parameters;
    }

    /**
     * Stored but never read in this stub, since no answer ever arrives; the VK SDK parses the
     * response into this model class.
     */
    public void setModelClass(Class<? extends VKApiModel> modelClass) {
        this.modelClass = modelClass;
    }

    public void executeWithListener(final VKRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executeSyncWithListener(listener);
            }
        });
    }

    public void executeSyncWithListener(VKRequestListener listener) {
        if (listener != null) {
            listener.onError(new VKError("The VK API is not reachable (" + methodName + ")"));
        }
    }

    public abstract static class VKRequestListener {
        public void onComplete(VKResponse response) {
        }

        public void onError(VKError error) {
        }
    }
}
