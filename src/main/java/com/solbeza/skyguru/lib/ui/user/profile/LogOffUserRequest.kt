/*
 * Turns an app session id into the log-off API call, which BaseProfileFragment chains after
 * getAppSession.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import rx.Observable
import rx.functions.Func1
import unnamed.ApiHolder
import unnamed.EmptyApi

internal object LogOffUserRequest : Func1<String, Observable<EmptyApi.EmptyResponse>> {
    override fun call(sessionId: String): Observable<EmptyApi.EmptyResponse> = ApiHolder.getApi().logOffUser(appSession = sessionId);
}
