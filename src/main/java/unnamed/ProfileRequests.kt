/*
 * Declares the profile request, whose reply is parsed as a ConfirmSession.
 */
package unnamed

object ProfileRequests {

    class ProfileRequest : ApiResponse<ConfirmSession>()
}
