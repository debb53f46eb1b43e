// Stand-in for Twitter Kit's com.twitter.sdk.android.core.SessionManager: holds the active session.
package com.twitter.sdk.android.core;

public interface SessionManager<T> {
    void setActiveSession(T session);

    void clearActiveSession();
}
