/*
 * Declares one request type whose reply is parsed as Any.
 */
package unnamed

object PlaceholderRequests {

    class PlaceholderRequest : ApiResponse<Any>()
}
