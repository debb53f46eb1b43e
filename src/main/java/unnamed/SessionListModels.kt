/*
 * Describes a body listing sessions as start and end pairs of strings, and its request.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object SessionListModels {

    class SessionListBody(@SerializedName("sessions") private val sessions: List<SessionRange>) {

        /**
         * Both ends are non-null strings, so each range needs a start and an end.
         */
        class SessionRange(@SerializedName("start_session") private val startSession: String,
                           @SerializedName("end_session") private val endSession: String)
    }

    class SessionListRequest : ApiResponse<SessionListModels>()
}
