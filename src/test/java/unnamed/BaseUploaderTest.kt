/*
 * Checks that opening the start-flight hub with a logged-in user makes the app send a stored quiz
 * and recorded foreground intervals to the local backend, then drop them from local storage. setUp
 * resets the app and empties the quiz_answers preferences before the test. The test seeds data
 * through QuizAnswerRepository and AppLaunchTracker and opens the hub. It then polls the backend's
 * recorded uploads and the local stores until each expected change shows.
 */
package unnamed

import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.JobsTestSupport.waitUntil
import java.util.Date

/**
 * The hub's uploaders: once the host is known, the quiz answers a finished quiz stored and the
 * foreground intervals the app recorded reach the backend and are cleared.
 */
@RunWith(RobolectricTestRunner::class)
class BaseUploaderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalBackend.server
    private val quizzes = QuizAnswerRepository(app)
    private val tracker = AppLaunchTracker(app)

    @Before
    fun setUp() {
        JobsTestSupport.resetApp()
        // Mode 0 is Context.MODE_PRIVATE. commit() writes at once, so no quiz from an earlier test
        // is left when this one starts.
        app.getSharedPreferences("quiz_answers", 0).edit().clear().commit()
    }

    /**
     * singleOrNull gives null while no matching upload has arrived, and also when more than one
     * upload matches. The wait below therefore ends only on exactly one upload for this flight.
     */
    private fun quizUpload(flightId: String) = server.quizUploads().singleOrNull { it.get("flight_id").asString == flightId }

    @After
    fun tearDown() {
        AppScreens.closeScreens()
    }

    @Test
    fun hubSendsStoredQuizAnswersAndForegroundTimeThenClearsThem() {
        JobsTestSupport.logIn("uploads@example.com")
        // The nanosecond suffix keeps this flight id apart from any upload the shared server
        // already holds.
        val flightId = "quiz-${System.nanoTime()}"
        quizzes.saveAnswers(flightId, "XG101", listOf(QuizAnsweredQuestion("q1", listOf("a", "c")), QuizAnsweredQuestion("q2", listOf("b"))))
        quizzes.saveCompletionDate(flightId, Date(1_700_000_000_000))
        val start = Date(System.currentTimeMillis() - 60_000)
        val end = Date()
        tracker.addForegroundInterval(start, end)
        // single() also asserts that the tracker held exactly this one interval before the hub
        // opened.
        val stored = tracker.foregroundIntervals.single()

        JobsTestSupport.open(StartFlightActivity::class.java)

        waitUntil("the quiz upload") { quizUpload(flightId) != null }
        val quiz = quizUpload(flightId)!!
        assertEquals("XG101", quiz.get("flight_number").asString)
        // The stored Date of 1_700_000_000_000 ms is expected back in seconds: 1_700_000_000.
        assertEquals(1_700_000_000L, quiz.get("completion_date").asLong)
        // The device name ends in the running Android version's code name (API 35 here).
        assertTrue(quiz.get("device_name").asString, quiz.get("device_name").asString.endsWith(" VANILLA_ICE_CREAM"))
        val results = quiz.getAsJsonArray("quiz_results").map { it.asJsonObject }
        // Each question's answer list is expected joined with ", ", so listOf("a", "c") is sent as
        // "a, c".
        assertEquals(listOf("q1" to "a, c", "q2" to "b"), results.map { it.get("question").asString to it.get("answer").asString })
        waitUntil("the answers to be cleared") { quizzes.getAnswers(flightId).isEmpty() }
        // Besides the answers, the flight id must also have left the "flights" set in the same
        // preferences.
        assertTrue(flightId !in app.getSharedPreferences("quiz_answers", 0).getStringSet("flights", setOf())!!)

        waitUntil("the foreground time upload") {
            // Matches the exact start and end strings the tracker stored, so the upload must carry
            // the recorded interval unchanged.
            server.sessionUploads().any { it.get("start_session").asString == stored.start && it.get("end_session").asString == stored.end }
        }
        waitUntil("the intervals to be cleared") { tracker.foregroundIntervals.isEmpty() }
    }
}
