// Stand-in for the VK Android SDK's com.vk.sdk.api.VKParameters: the named arguments of an API method.
package com.vk.sdk.api;

import java.util.HashMap;

public class VKParameters extends HashMap<String, Object> {
    public VKParameters() {
    }

    /** Builds parameters from alternating names and values: from("message", text, "owner_id", id). */
    public static VKParameters from(Object... args) {
        if (args.length % 2 != 0) {
            throw new IllegalArgumentException("Names and values must come in pairs");
        }
        VKParameters parameters = new VKParameters();
        for (int i = 0; i < args.length; i += 2) {
            parameters.put(String.valueOf(args[i]), args[i + 1]);
        }
        return parameters;
    }
}
