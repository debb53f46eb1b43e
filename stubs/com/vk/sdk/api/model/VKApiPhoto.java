// Stand-in for the VK Android SDK's com.vk.sdk.api.model.VKApiPhoto: an uploaded photo.
package com.vk.sdk.api.model;

public class VKApiPhoto extends VKAttachments.VKApiAttachment {
}
