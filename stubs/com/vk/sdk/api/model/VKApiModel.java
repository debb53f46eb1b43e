// Stand-in for the VK Android SDK's com.vk.sdk.api.model.VKApiModel: base of the API's data models.
package com.vk.sdk.api.model;

public abstract class VKApiModel {
}
