package unnamed

import com.solbeza.skyguru.lib.api.ApiCodeException
import com.solbeza.skyguru.lib.api.ApiResultIsNullException

object ApiResultRx {
    /**
     * Turns a stream of response wrappers into their result values, or an error.
     */
    fun <R> ejd<out ApiResponse<out R>>.composeApiResult(): ejd<R> {
        return this.a(apiResultOrError<R>())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> apiResultOrError(): ejd.c<ApiResponse<R>, R> {
        // A single shared mapper serves every R. The cast only changes generic types.
        return ApiResultMapper as ejd.c<ApiResponse<R>, R>
    }

    // Emits the result of each response, or an error for a failure code or a missing result
    private object ApiResultMapper : ejd.c<ApiResponse<Any?>, Any?> {
        override fun a(upstream: ejd<ApiResponse<Any?>>): ejd<Any?> {
            return upstream.d(ApiResultErrorMapper)
        }

        private object ApiResultErrorMapper : ejw<ApiResponse<Any?>, ejd<*>> {
            override fun a(response: ApiResponse<Any?>): ejd<*> {
                return when {
                    // The error code is checked first, so a failure code wins even when a result
                    // is present.
                    response.errorCode != 0 -> ejd.b<Nothing>(ApiCodeException(response.errorCode, response.errorMessage))
                    // A null result is an error, so an empty payload still needs a non-null
                    // result.
                    response.result == null -> ejd.b<Nothing>(ApiResultIsNullException())
                    else -> ejd.b(response.result)
                }
            }
        }
    }
}
