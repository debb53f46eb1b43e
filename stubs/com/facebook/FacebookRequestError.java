// Stand-in for the Facebook SDK's com.facebook.FacebookRequestError: why a Graph request failed.
package com.facebook;

public final class FacebookRequestError {
    /** The error code of a request that never reached the server. */
    public static final int INVALID_ERROR_CODE = -1;

    private final int errorCode;
    private final String errorMessage;
    private final FacebookException exception;

    FacebookRequestError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.exception = new FacebookException(errorMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public FacebookException getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: errorCode: " + errorCode + ", errorMessage: " + errorMessage + "}";
    }
}
