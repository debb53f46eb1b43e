/*
 * A named ArrayList subclass keeps Advisory as an element type that reflection can read.
 */
package unnamed

object MessageListModels {
    class MessageListResponse : ApiResponse<MessageListResponse.MessageList>() {
        class MessageList : ArrayList<Advisory>()
    }
}
