package unnamed

object QuizResultRequests {

    /**
     * The reply carries the signed-in user (AuthData).
     */
    class QuizResultRequest : ApiResponse<AuthData>()
}
