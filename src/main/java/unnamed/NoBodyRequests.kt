/*
 * Declares a request type whose reply is parsed as Any, with no fixed shape.
 */
package unnamed

object NoBodyRequests {

    class NoBodyRequest : ApiResponse<Any>()
}
