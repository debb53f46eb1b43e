package unnamed

import com.solbeza.skyguru.lib.api.ApiCodeException
import com.solbeza.skyguru.lib.api.ApiResultIsNullException
import rx.Observable
import rx.functions.Func1

object ApiResultRx {
    /**
     * Turns a stream of response wrappers into their result values, or an error.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> Observable<out ApiResponse<R>>.composeApiResult(): Observable<R> {
        // Observable is read-only here, so viewing it as a stream of the supertype is safe.
        return (this as Observable<ApiResponse<R>>).compose(apiResultOrError<R>())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> apiResultOrError(): Observable.Transformer<ApiResponse<R>, R> {
        // A single shared mapper serves every R. The cast only changes generic types.
        return ApiResultMapper as Observable.Transformer<ApiResponse<R>, R>
    }

    // Emits the result of each response, or an error for a failure code or a missing result
    private object ApiResultMapper : Observable.Transformer<ApiResponse<Any?>, Any?> {
        override fun call(upstream: Observable<ApiResponse<Any?>>): Observable<Any?> {
            return upstream.flatMap(ApiResultErrorMapper)
        }

        private object ApiResultErrorMapper : Func1<ApiResponse<Any?>, Observable<Any?>> {
            override fun call(response: ApiResponse<Any?>): Observable<Any?> {
                return when {
                    // The error code is checked first, so a failure code wins even when a result
                    // is present.
                    response.errorCode != 0 -> Observable.error(ApiCodeException(response.errorCode, response.errorMessage))
                    // A null result is an error, so an empty payload still needs a non-null
                    // result.
                    response.result == null -> Observable.error(ApiResultIsNullException())
                    else -> Observable.just(response.result)
                }
            }
        }
    }
}
