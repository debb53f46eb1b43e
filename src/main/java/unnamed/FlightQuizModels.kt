/*
 * Describes the Gson payload for submitting one flight's quiz answers and the request type whose
 * reply has no fields. A submission carries device and flight identity, a language, the answers as
 * question-answer pairs, and two Long times.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object FlightQuizModels {

    /**
     * flightId alone is public, so it can be read back from a built submission; the other fields
     * are reachable only through serialization.
     */
    class FlightQuizSubmission(@SerializedName("device_id") private val deviceId: String,
                               @SerializedName("platform_version") private val platformVersion: Double,
                               @SerializedName("device_name") private val deviceName: String,
                               @SerializedName("flight_id") val flightId: String,
                               @SerializedName("flight_number") private val flightNumber: String,
                               @SerializedName("timestamp") private val timestamp: Long,
                               @SerializedName("language") private val language: String,
                               @SerializedName("quiz_results") private val data: List<QuizAnswer>,
                               @SerializedName("completion_date") private val completionDate: Long) {

        class QuizAnswer(@SerializedName("question") private val question: String,
                         @SerializedName("answer") private val answer: String)
    }

    class FlightQuizRequest : ApiResponse<FlightQuizRequest.FlightQuizResponse>() {
        /**
         * Empty, so any fields in the reply body are ignored when parsed.
         */
        class FlightQuizResponse
    }
}
