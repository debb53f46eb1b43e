// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore (not served by Maven Central):
// the session manager and the API client (whose calls all fail here, see TwitterApiClient).
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;

    private final TwitterApiClient apiClient = new TwitterApiClient();
    /**
     * Keeps the session only in memory in this stub, unlike Twitter Kit's session manager, which
     * persists sessions to shared preferences.
     */
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<TwitterSession>() {
        private TwitterSession activeSession;

        @Override
        public synchronized void setActiveSession(TwitterSession session) {
            activeSession = session;
        }

        @Override
        public synchronized void clearActiveSession() {
            activeSession = null;
        }
    };

    TwitterCore() {
    }

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    public TwitterApiClient getApiClient() {
        return apiClient;
    }
}
