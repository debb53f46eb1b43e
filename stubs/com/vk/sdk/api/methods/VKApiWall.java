// Stand-in for the VK Android SDK's com.vk.sdk.api.methods.VKApiWall: requests on the wall.* methods.
package com.vk.sdk.api.methods;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

public class VKApiWall {
    public VKRequest post(VKParameters params) {
        return new VKRequest("wall.post", params);
    }

    public VKRequest repost(VKParameters params) {
        return new VKRequest("wall.repost", params);
    }
}
