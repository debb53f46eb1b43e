/*
 * Tests the chat in ProMainActivity while a quiz runs. Most tests store a two-stage scenario whose
 * second stage starts the given quiz; start() then opens the activity, ticks once and jumps to
 * that stage. The last test jumps instead to a stage of the scenario stored when the pro flight
 * started. chat() and messages() read the chat list's views, tap() clicks an answer by its text
 * and answersTo() reads the stored answer ids, so each test checks both what the chat shows and
 * what the store keeps.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.stage
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.R
import unnamed.UiNotification

/**
 * The chat of a started flight when the scenario starts a quiz: each question is posted as a
 * message with its answers below; a single-choice tap, the multiple-choice toggles and the submit
 * row store the answers and move to the next question; the closing question completes the quiz and
 * takes the answers out of the chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MessagesFragmentTest {

    /**
     * This is set only in start(), so every test must call start before tearDown runs.
     */
    private lateinit var controller: ActivityController<ProMainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
    }

    /** A quiz of its own, with single and multiple choice questions. */
    private fun startOwnQuiz() {
        // Question and answer ids are string keys, as the backend's quizzes use them.
        startQuiz("""{"name":"quiz_stage","items":[
            {"question_id":"locale_warning","multichoicable":false,"answers":[
                {"answer_id":"locale_yes","next_question_id":"locale_settings"},
                {"answer_id":"locale_no","next_question_id":"locale_post_text"}]},
            {"question_id":"locale_settings","multichoicable":true,"answers":[
                {"answer_id":"locale_ok","next_question_id":"locale_post_text"},
                {"answer_id":"locale_cancel","next_question_id":"locale_post_text"}]},
            {"question_id":"locale_post_text","multichoicable":false,"answers":[]}]}""")
    }

    /**
     * Wraps the quiz in a scenario of init_stage, where the flight starts, and quiz_stage, whose
     * QuizStartAction is an activate action, so jumping to quiz_stage starts the quiz. In
     * startOwnQuiz, locale_yes leads to locale_settings, while locale_no skips to
     * locale_post_text, which has no answers and closes the quiz.
     */
    private fun startQuiz(quiz: String) {
        MainScreenSupport.storeScenario(MainScreenSupport.scenario(
                stage("init_stage", "before_flight"),
                stage("quiz_stage", "level_flight", activate = """{"id":"quiz","type":"QuizStartAction"}"""),
                quizzes = quiz))
        start("quiz_stage")
    }

    private fun start(stageId: String) {
        // The activity is set up before the jump, so the chat is already on screen when the quiz
        // posts its first question.
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.tick()
        MainScreenSupport.enterStage(stageId)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Every view under the chat list, in child order, depth first.
     */
    private fun chat() = MainScreenSupport.allViews(activity.findViewById<RecyclerView>(R.id.chat))

    /**
     * Only the message text views, so answer buttons are not counted; after tapping Yes this gives
     * Warning, Yes, Settings.
     */
    private fun messages() = chat().filter { it.id == R.id.tvMessageText }.map { (it as TextView).text.toString() }

    /** Taps the answer row; the looper then runs so the next tap is not taken for a double tap. */
    private fun tap(text: String) {
        // ToggleButton extends Button, so this also finds the multiple-choice toggles; single()
        // fails if no button or several buttons carry the text.
        chat().filterIsInstance<Button>().single { it.text == text }.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun answersTo(questionId: String) = MainScreenSupport.onRealm { it.settingsStore.getAnswerIds(questionId) }

    @Test
    fun singleChoiceTapStoresTheAnswerAndPostsTheNextQuestion() {
        startOwnQuiz()
        MainScreenSupport.waitUntil("the first question") { messages() == listOf("Warning") }
        assertEquals(listOf("Yes", "No"), chat().filterIsInstance<Button>().map { it.text.toString() })

        tap("Yes")
        MainScreenSupport.waitUntil("the next question") { messages() == listOf("Warning", "Yes", "Settings") }
        assertEquals(listOf("locale_yes"), answersTo("locale_warning"))
        // The answers of the next question replace those of the first.
        assertEquals(listOf("OK", "Cancel", "Submit"), chat().filterIsInstance<Button>().map { it.text.toString() })
        // Two of those three buttons are toggles; Submit is a plain Button.
        assertTrue(chat().filterIsInstance<ToggleButton>().size == 2)
        // The store keeps the question, the chosen answer and the next question, in that order.
        assertEquals(listOf(UiNotification.UiType.QUESTION, UiNotification.UiType.ANSWER, UiNotification.UiType.QUESTION),
                MainScreenSupport.onRealm { it.store.getAll().map { message -> message.uiType } })
    }

    @Test
    fun multipleChoiceTogglesThenSubmitCompleteTheQuiz() {
        startOwnQuiz()
        MainScreenSupport.waitUntil("the first question") { messages() == listOf("Warning") }
        tap("Yes")
        MainScreenSupport.waitUntil("the multiple-choice question") { chat().filterIsInstance<ToggleButton>().size == 2 }

        // Each toggle change is stored at once, before Submit; toSet lets the wait accept both ids
        // in either order.
        tap("OK")
        tap("Cancel")
        MainScreenSupport.waitUntil("both answers") { answersTo("locale_settings").toSet() == setOf("locale_ok", "locale_cancel") }
        // Unchecking takes an answer back.
        tap("Cancel")
        MainScreenSupport.waitUntil("one answer") { answersTo("locale_settings") == listOf("locale_ok") }

        // Submit posts the checked answer as a message and moves on to locale_post_text, the
        // closing question.
        tap("Submit")
        MainScreenSupport.waitUntil("the closing question") { messages().takeLast(2) == listOf("OK", "I am on a flight and feeling calm.") }
        // unfinished turning false marks the quiz complete; !! fails the test if no quiz is
        // current.
        MainScreenSupport.waitUntil("the quiz to end") {
            MainScreenSupport.onRealm { it.settingsStore.getActualQuiz()!!.unfinished } == false
        }
        assertNotNull(MainScreenSupport.onRealm { it.settingsStore.getActualQuiz()!!.completionDate })
    }

    @Test
    fun nextMultipleChoiceQuestionShowsItsAnswersUnchecked() {
        // Two multiple-choice questions in a row: the second follows the first whichever answers
        // are checked.
        startQuiz("""{"name":"quiz_stage","items":[
            {"question_id":"locale_settings","multichoicable":true,"answers":[
                {"answer_id":"locale_ok","next_question_id":"locale_warning"},
                {"answer_id":"locale_cancel","next_question_id":"locale_warning"}]},
            {"question_id":"locale_warning","multichoicable":true,"answers":[
                {"answer_id":"locale_yes","next_question_id":"locale_post_text"},
                {"answer_id":"locale_no","next_question_id":"locale_post_text"}]},
            {"question_id":"locale_post_text","multichoicable":false,"answers":[]}]}""")
        MainScreenSupport.waitUntil("the first question") { messages() == listOf("Settings") }
        tap("OK")
        tap("Cancel")
        tap("Submit")
        // Waits for the new question's answers as well as its text, before reading the toggles.
        MainScreenSupport.waitUntil("the next question") { messages().lastOrNull() == "Warning" && chat().filterIsInstance<Button>().any { it.text == "Yes" } }

        // Both toggles of the first question were left checked, so this shows that the new
        // question's toggles start unchecked.
        assertEquals(listOf(false, false), chat().filterIsInstance<ToggleButton>().map { it.isChecked })
        tap("Yes")
        MainScreenSupport.waitUntil("the answer") { answersTo("locale_warning") == listOf("locale_yes") }
    }

    @Test
    fun servedCruiseQuizEndsOnceAnsweredAndTheFlightGoesOn() {
        // No storeScenario here: echelon and its quiz come from the scenario stored when the pro
        // flight started.
        start("echelon")
        MainScreenSupport.waitUntil("the quiz") { messages().contains("What kind of passenger are you?") }
        tap("Anxious")
        MainScreenSupport.waitUntil("the closing question") { messages().takeLast(2) == listOf("Anxious", "Thank you for your answers!") }
        // The ended quiz takes its answer buttons out of the chat, so no second answer can be given.
        MainScreenSupport.waitUntil("the answers to go") { chat().none { it is Button } }
        assertEquals(listOf("Anxious", "Thank you for your answers!"), messages().takeLast(2))
        assertEquals(listOf("locale_passenger_anxious"), answersTo("locale_passenger_kind_title"))
        // Each poll ticks, so the scenario can move on to quiz_end; the stage history holds it
        // once it has been entered.
        MainScreenSupport.waitUntil("the quiz's end stage") {
            MainScreenSupport.tick()
            MainScreenSupport.onRealm { it.taskStore.getStageHistoryById("quiz_end") } != null
        }
        assertNotNull(MainScreenSupport.onRealm { it.settingsStore.getActualQuiz()!!.completionDate })
    }
}
