// Stand-in for the VK Android SDK's com.vk.sdk.api.model.VKWallPostResult: the model of a wall.post answer.
package com.vk.sdk.api.model;

public class VKWallPostResult extends VKApiModel {
}
