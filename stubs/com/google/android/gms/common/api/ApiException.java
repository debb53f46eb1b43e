// Stand-in for Google Play services' com.google.android.gms.common.api.ApiException: the error a Play
// services API call fails with. The stand-ins in this build raise none.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /**
     * The library's constructor takes a Status, not a message.
     */
    public ApiException(String message) {
        super(message);
    }
}
