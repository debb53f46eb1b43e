// Stand-in for the VK Android SDK's com.vk.sdk.api.photo.VKImageParameters: how an image is encoded
// for upload.
package com.vk.sdk.api.photo;

public class VKImageParameters {
    public final float quality;

    private VKImageParameters(float quality) {
        this.quality = quality;
    }

    /** JPEG at the given quality (0..1). */
    public static VKImageParameters jpgImage(float quality) {
        return new VKImageParameters(quality);
    }
}
