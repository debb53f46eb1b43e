// Stand-in for the VK Android SDK's com.vk.sdk.api.VKApi: builders of API requests.
package com.vk.sdk.api;

import com.vk.sdk.api.methods.VKApiWall;
import com.vk.sdk.api.photo.VKUploadImage;

public class VKApi {
    private VKApi() {
    }

    public static VKApiWall wall() {
        return new VKApiWall();
    }

    /** Request that uploads an image to the wall of the user (or group, if groupId is not 0). */
    public static VKRequest uploadWallPhotoRequest(VKUploadImage image, long userId, int groupId) {
        // The image argument is ignored in this stub; the SDK's request uploads the image first
        // and then saves it to the wall.
        return new VKRequest("photos.saveWallPhoto", VKParameters.from("user_id", userId, "group_id", groupId));
    }
}
