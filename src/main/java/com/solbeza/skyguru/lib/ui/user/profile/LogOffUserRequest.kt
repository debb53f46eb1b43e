package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.ApiProvider
import unnamed.EmptyApi
import unnamed.ejd
import unnamed.ejw

/**
 * Turns the stored session id into the server log-off call.
 */
internal object LogOffUserRequest : ejw<String, ejd<EmptyApi.EmptyResponse>> {
    override fun a(sessionId: String): ejd<EmptyApi.EmptyResponse> = ApiProvider.api.logOffUser(sessionId = sessionId);
}
