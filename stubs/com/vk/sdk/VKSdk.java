// Stand-in for the VK Android SDK's com.vk.sdk.VKSdk. VK is not reachable from here and nobody signs
// in to it, so logging out has no token to drop.
package com.vk.sdk;

public class VKSdk {
    private VKSdk() {
    }

    /**
     * Does nothing in this stub; the VK SDK's logout clears the saved access token.
     */
    public static void logout() {
    }
}
