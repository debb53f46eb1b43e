/*
 * Scores a quiz transition by checking the stored actual quiz against required answers per
 * question, and serialises those answer masks into a Realm record. The quiz is read through
 * withRealmComputationValue, and the matching then runs on the computation scheduler. The score is
 * 1.0 only when the quiz exists, is visible, is not unfinished and every mask matches. In every
 * other case it is 0.0, and each decision is written to the logger.
 */
package unnamed

import io.realm.RealmList
import rx.Observable
import rx.schedulers.Schedulers
import java.util.Date

class QuizExpression(
        id: String,
        title: String,
        weight: Double,
        val answersMask: List<AnswerMask>
) : TransitionExpression(id, "QuizExpression", title, weight) {

    /**
     * Each mask becomes a QuestionItem whose answer ids are wrapped as RealmString values in the
     * mask's order.
     */
    override fun toRecord() = ExpressionModel(
            id = key,
            type = source,
            title = code,
            weight = baseProbability,
            questions = RealmList<QuestionItem>(*answersMask.map { mask ->
                QuestionItem(
                        questionId = mask.questionId,
                        answers = RealmList<RealmString>(*mask.answers.map { id ->
                            RealmString(
                                value = id
                            )
                        }.toTypedArray()))
            }.toTypedArray())
    )

    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) { it.settingsStore.getActualQuiz() }
                .observeOn(Schedulers.computation())
                .map { quiz ->
                    val logger = TextBoxLogger()
                    var probability = 0.0

                    if (quiz == null) {
                        logger.logLine("actual quiz not found")
                    } else if (!quiz.visible) {
                        logger.logLine("actual quiz is not visible")
                    } else if (quiz.unfinished) {
                        logger.logLine("actual quiz is unfinished (question_id=`${quiz.currentQuestionId}`)")
                    } else {
                        // every mask is checked and logged, even after a mismatch
                        var suiting = true
                        for (mask in answersMask) {
                            logger.logLine("mask = $mask")
                            val question = quiz.answeredQuestions.firstOrNull { q -> q.questionId == mask.questionId }
                            logger.logLine("question = $question")

                            // The comparison is element by element and depends on order: mask
                            // answers [a, b] do not match answered [b, a]. A question absent from
                            // the answered list fails the mask, and because apply binds to
                            // contentEquals, the log line appears only when the question was
                            // found.
                            val matches = question != null && mask.answers.toTypedArray().contentEquals(question.answerIds.toTypedArray())
                                    .apply {
                                        logger.logLine("${mask.answers} ${question.answerIds} equals=${this}")
                                    }
                            if (!matches) {
                                suiting = false
                            }
                        }

                        logger.logLine("actual quiz is ok. mask suitable = $suiting")
                        if (suiting) {
                            probability = 1.0
                        }
                    }
                    CalculationResult.SuccessResult(probability, logger)
                }
    }

    /**
     * Holds the required answer ids for one question. With an empty mask list, suiting stays true,
     * so a finished, visible quiz scores 1.0.
     */
    data class AnswerMask(
        val questionId: String,
        val answers: List<String>
    )

    companion object

}
