// Stand-in for the Facebook SDK's com.facebook.login.LoginManager. Facebook login is not available
// here, so nobody is ever logged in and logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing; the SDK's logOut clears the current token and profile.
     */
    public void logOut() {
    }
}
