// Stand-in for the Facebook SDK's com.facebook.AccessToken. Nobody is signed in to Facebook here (its
// login is not available), so there is no current token.
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        // Always null; the SDK returns the signed-in user's token.
        return null;
    }
}
