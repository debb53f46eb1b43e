/*
 * Keeps one quiz-progress record in Realm, reached through findOrCreate or findFirstOrNull on
 * QuizProgress2, and exposes it as RxJava observables. startQuiz, setNextQuestion, completeQuiz
 * and resetQuiz move the progress between running and finished by setting currentQuestionId and
 * the unfinished flag. addAnswer and removeAnswer edit the nested answeredQuestions list, where
 * each entry holds the answer ids for one question. observeCurrentQuestion and observeIsActive are
 * built on findAllAsObservable, so a committed change to the progress can push a new value to
 * them. Each write runs in its own transactionAsObservable block.
 */
package unnamed

import io.realm.Case
import io.realm.Realm
import io.realm.kotlin.where
import rx.Observable
import java.util.Date

class QuizRepository(private val realm: Realm) : DocumentStore {

    /**
     * Only unfinished progress passes the filter, which also drops a null progress, so the
     * following !! does not throw.
     */
    override fun observeCurrentQuestion(): Observable<QuestionDto?> =
        actualQuizObservable()
            .filter { it?.unfinished == true }
            .map { it!! }
            .map {
                // A null currentQuestionId maps to a null question. The id comparison then
                // collapses repeats: q1, q1 emits once, while q1 followed by null emits twice.
                it.currentQuestionId
                    ?.let { nextQuestionId ->
                        realm.where<Question>()
                            .equalTo("id", nextQuestionId, Case.INSENSITIVE)
                            .findFirst()
                            .toDto()
                    }
            }
            .distinctUntilChanged { previous, next -> previous?.id == next?.id }

    /**
     * Synchronous snapshot of the stored progress, or null when no progress row exists yet.
     */
    override fun getActualQuiz(): ActualQuiz? =
        realm.where<QuizProgress2>()
            .findFirst()
            ?.toSummary()

    fun actualQuizObservable(): Observable<ActualQuiz?> =
        realm.findAllAsObservable(QuizProgress2::class.java)
            .map { it?.toSummary() }

    /**
     * Earlier answers are cleared so a new run starts empty. currentQuestionId stays null when the
     * quiz has no pending question.
     */
    override fun startQuiz(quiz: Quiz): Observable<Unit> =
        realm.transactionAsObservable { realm ->
            realm.findOrCreate(QuizProgress2::class.java).apply {
                // Run before the pending question is chosen, so observers see visible, unfinished
                // and emptied answers in the same commit as the new pointer.
                visible = true
                unfinished = true
                answeredQuestions.deleteAllFromRealm()
            }.apply {
                // Chosen from the Quiz argument, not from stored answers, which were just deleted.
                val firstPendingQuestion = quiz.findFirstPendingQuestion()
                currentQuestionId = firstPendingQuestion?.id
            }
        }

    /**
     * Unlike completeQuiz, this also clears the answers and the question pointer, and leaves
     * completionDate as it was.
     */
    override fun resetQuiz(): Observable<Unit> =
        realm.transactionAsObservable { realm ->
            realm.findOrCreate(QuizProgress2::class.java).apply {
                // Both flags drop together, so observeIsActive emits false and
                // observeCurrentQuestion's filter stops passing this progress.
                visible = false
                unfinished = false
                answeredQuestions.deleteAllFromRealm()
                currentQuestionId = null
            }
        }

    /**
     * Matches the name column exactly, with case, unlike the case-insensitive question lookup in
     * observeCurrentQuestion.
     */
    override fun getQuizById(id: String): Quiz? =
        realm.where<Quiz2>()
            .equalTo("name", id)
            .findFirst()
            ?.toDto()

    /**
     * Keeps the recorded answers and the visible flag. Only the pointer, the unfinished flag and
     * the date change.
     */
    override fun completeQuiz(completionDate: Date): Observable<Unit> =
        realm.transactionAsObservable { realm ->
            realm.findOrCreate(QuizProgress2::class.java).apply {
                // Clearing the pointer while setting unfinished false matches the FINISHED branch
                // of setNextQuestion.
                currentQuestionId = null
                unfinished = false
                this.completionDate = completionDate
            }
        }

    override fun setNextQuestion(nextQuestionId: String): Observable<Unit> =
        realm.transactionAsObservable { realm ->
            realm.findOrCreate(QuizProgress2::class.java).apply {
                // "FINISHED" ends the quiz instead of pointing to a question
                if (nextQuestionId == "FINISHED") {
                    currentQuestionId = null
                    unfinished = false
                } else {
                    // Any other id revives the quiz, so calling this after completeQuiz marks the
                    // progress unfinished again.
                    currentQuestionId = nextQuestionId
                    unfinished = true
                }
            }
        }

    override fun addAnswer(questionId: String, answerId: String): Observable<Unit> =
        realm.transactionAsObservable { realm ->
            realm.findOrCreate(QuizProgress2::class.java)
                .apply {
                    // For an existing entry the answer id is added only if absent, so calling
                    // addAnswer twice with the same pair stores it once.
                    answeredQuestions.find { it.questionId == questionId }
                        ?.apply {
                            if (answerIds.find { it.value == answerId } == null) {
                                answerIds.add(realm.createObject(RealmString::class.java).apply {
                                    this.value = answerId
                                })
                            }
                        }
                        ?: run {
                            // A missing entry is created as a managed object and added with the
                            // answer as its first id.
                            answeredQuestions.add(realm.createObject(AnsweredQuestion::class.java).apply {
                                this.questionId = questionId
                                answerIds.add(RealmString(answerId))
                            })
                        }
                }
        }

    // Removing the last answer of a question removes the whole question entry
    override fun removeAnswer(questionId: String, answerId: String): Observable<Unit> =
        realm.transactionAsObservable { realm ->
            realm.findOrCreate(QuizProgress2::class.java)
                .apply {
                    // Nothing changes when the question or the answer id is not recorded.
                    answeredQuestions.find { it.questionId == questionId }
                        ?.apply {
                            answerIds.find { it.value == answerId }
                                ?.let {
                                    // With answers [a], removing a deletes the whole
                                    // AnsweredQuestion; with [a, b], only the RealmString holding
                                    // a is deleted.
                                    if (answerIds.size == 1) {
                                        deleteFromRealm()
                                    } else {
                                        it.deleteFromRealm()
                                    }
                                }
                        }
                }
        }

    /**
     * Falls back to an empty list when there is no progress row, no entry for the question, or no
     * answer ids.
     */
    override fun getAnswerIds(currentQuestionId: String): List<String> =
        realm.findFirstOrNull(QuizProgress2::class.java)
            ?.answeredQuestions
            ?.find {
                it.questionId == currentQuestionId
            }
            ?.answerIds
            ?.map { it.value }
            ?: emptyList()

    /**
     * A missing progress row counts as inactive, and repeated equal values are suppressed, so
     * several updates that keep unfinished true emit once.
     */
    override fun observeIsActive(): Observable<Boolean> =
        realm.findAllAsObservable(QuizProgress2::class.java)
            .map { it?.unfinished ?: false }
            .distinctUntilChanged()
}
