/*
 * Declares the quiz store: finding a quiz, starting it, adding and removing answer ids per
 * question, moving to the next question, and completing or resetting it. Mutations return
 * Observable<Unit>, and the current question and the active flag are exposed as streams.
 */
package unnamed

import rx.Observable
import io.realm.Realm
import java.util.Date

interface DocumentStore {

    fun getQuizById(quizId: String): Quiz?
    fun observeCurrentQuestion(): Observable<QuestionDto?>
    fun startQuiz(quiz: Quiz): Observable<Unit>
    fun addAnswer(questionId: String, answerId: String): Observable<Unit>
    fun completeQuiz(stageId: Date): Observable<Unit>
    fun getActualQuiz(): ActualQuiz?
    fun setNextQuestion(nextQuestionId: String): Observable<Unit>
    fun removeAnswer(questionId: String, answerId: String): Observable<Unit>
    fun resetQuiz(): Observable<Unit>
    fun getAnswerIds(questionId: String): List<String>
    fun observeIsActive(): Observable<Boolean>

    companion object Factory {

        fun create(realm: Realm): QuizRepository = QuizRepository(realm)
    }
}
