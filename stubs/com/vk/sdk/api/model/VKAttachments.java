// Stand-in for the VK Android SDK's com.vk.sdk.api.model.VKAttachments: media attached to a post.
package com.vk.sdk.api.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VKAttachments extends VKApiModel {
    private final List<VKApiAttachment> attachments = new ArrayList<>();

    public VKAttachments(VKApiAttachment... data) {
        attachments.addAll(Arrays.asList(data));
    }

    public abstract static class VKApiAttachment extends VKApiModel {
    }
}
