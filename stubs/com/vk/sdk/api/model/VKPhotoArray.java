// Stand-in for the VK Android SDK's com.vk.sdk.api.model.VKPhotoArray: the photos a request returned.
package com.vk.sdk.api.model;

import java.util.ArrayList;
import java.util.List;

public class VKPhotoArray extends VKApiModel {
    private final List<VKApiPhoto> photos = new ArrayList<>();

    /**
     * Always throws IndexOutOfBoundsException in this stub, because the list is never filled; the
     * SDK's array holds the photos parsed from the answer.
     */
    public VKApiPhoto get(int index) {
        return photos.get(index);
    }
}
