/*
 * A response whose data is left untyped as Any.
 */
package unnamed

object EmptyResponseModels {
    class EmptyResponse : ApiResponse<Any>()
}
