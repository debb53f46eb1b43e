/*
 * Keeps quiz answers per flight in a private SharedPreferences file: each flight id keys its
 * serialized answer list, a "flights" string set indexes the ids, and side keys hold the flight
 * number and completion date. saveAnswers adds the id to that set, which observeFlights watches to
 * rebuild a FlightRecord per id from the other getters. The string "empty" serves as the
 * absent-value marker for answer lists.
 */
package unnamed

import android.content.Context
import com.f2prateek.rx.preferences.RxSharedPreferences
import rx.Observable
import rx.schedulers.Schedulers

class QuizAnswerRepository(context: Context) {
    private val preferences = context.getSharedPreferences("quiz_answers", Context.MODE_PRIVATE)

    fun saveAnswers(flightId: String, flightNumber: String, answers: List<QuizAnsweredQuestion>) {
        val currentSerializedAnswers = preferences.getString(flightId, "empty")


        // Existing answers are parsed and the new ones appended, so saving the same question twice
        // stores two entries.
        val newValue = if (currentSerializedAnswers == "empty") {
            QuizAnsweredQuestion.serialize(answers)
        } else {
            (QuizAnsweredQuestion.parseAll(currentSerializedAnswers) + answers)
                    .let { QuizAnsweredQuestion.serialize(it) }
        }

        // Kotlin plus builds a new set instead of changing the one SharedPreferences returned.
        val set = preferences.getStringSet("flights", setOf())!! + flightId


        preferences.edit()
                .putString(flightId, newValue)
                .putStringSet("flights", set)
                .putString(flightNumberKey(flightId), flightNumber)
                .apply()
    }

    fun saveCompletionDate(flightId: String, date: java.util.Date?) {
        // A null date is stored as 0, which getCompletionDate also returns for flights never
        // saved.
        preferences.edit().putLong("completion_date$flightId", date?.toUnixSeconds() ?: 0)
                .apply()
    }

    fun getCompletionDate(flightId: String): Long {
        return preferences.getLong("completion_date$flightId", 0)
    }

    fun getAnswers(flightId: String): List<QuizAnsweredQuestion> {
        val value = preferences.getString(flightId, "empty")

        return if (value == "empty") {
            listOf()
        } else {

            QuizAnsweredQuestion.parseAll(value)
        }
    }

    fun getFlightNumber(flightId: String) = preferences.getString(flightNumberKey(flightId), "")

    fun removeFlight(flightId: String) {
        preferences.edit()
                .apply()

        val set = preferences.getStringSet("flights", setOf())!! - flightId


        preferences.edit()
                .remove(flightId)
                .remove(flightNumberKey(flightId))
                .putStringSet("flights", set)
                .apply()
    }

    /**
     * Each emission of the flights set re-reads every listed flight, so records for one flight can
     * repeat over time; the work runs on the io scheduler.
     */
    fun observeFlights(): Observable<FlightRecord> {
        return RxSharedPreferences
                .create(preferences)
                .getStringSet("flights")
                .asObservable()
                .map { set ->
                    set.map { flightId ->
                        FlightRecord(
                                flightId = flightId,
                                flightNumber = getFlightNumber(flightId),
                                answers = getAnswers(flightId),
                                completionDate = getCompletionDate(flightId)
                        )
                    }
                }
                // emits every flight record of the list on its own
                .flatMapIterable { it }
                .subscribeOn(Schedulers.io())
    }

    companion object {
        private fun flightNumberKey(flightId: String): String {
            return "flight_number_$flightId"
        }
    }

    class FlightRecord(
            val flightId: String,
            val flightNumber: String,
            val answers: List<QuizAnsweredQuestion>,
            val completionDate: Long
    )
}
