package unnamed

object QuizResultRequests {

    /**
     * The reply is typed as EmptyBody, so no fields are read from it.
     */
    class QuizResultRequest : ApiResponse<EmptyBody>()
}
