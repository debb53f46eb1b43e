/*
 * Pairs an empty ping body with a request whose reply is untyped Any.
 */
package unnamed

object PingRequests {

    class PingBody

    class PingRequest : ApiResponse<Any>()
}
