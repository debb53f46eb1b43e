// Stand-in for the VK Android SDK's com.vk.sdk.api.VKResponse: the JSON answer and the model parsed
// from it.
package com.vk.sdk.api;

import org.json.JSONObject;

public class VKResponse {
    public JSONObject json;
    public Object parsedModel;

    @Override
    public String toString() {
        return "VKResponse " + json;
    }
}
