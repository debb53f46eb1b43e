/*
 * An empty request body, and a response typed with EmptyApi data.
 */
package unnamed

object EmptyModels {
    class EmptyRequest
    class LegacyResponse : ApiResponse<EmptyApi>()
}
