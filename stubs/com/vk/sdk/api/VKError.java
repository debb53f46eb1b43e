// Stand-in for the VK Android SDK's com.vk.sdk.api.VKError: why a request failed.
package com.vk.sdk.api;

public class VKError {
    public String errorMessage;

    VKError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "VKError (" + errorMessage + ")";
    }
}
