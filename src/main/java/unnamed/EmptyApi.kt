/*
 * Envelope for replies whose result object carries no fields.
 */
package unnamed

object EmptyApi {
    class EmptyResponse : ApiResponse<EmptyResponse.EmptyResult>() {
        class EmptyResult
    }
}
