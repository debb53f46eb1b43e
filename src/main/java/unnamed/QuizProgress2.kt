/*
 * Realm record of progress through a quiz: whether it is shown, whether it is finished, the
 * answers so far, the current question and when it was completed.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

/**
 * New progress starts hidden and unfinished, with no answers, no current question and no
 * completion date.
 */
open class QuizProgress2(
        open var visible: Boolean = false,
        open var unfinished: Boolean = true,
        open var answeredQuestions: RealmList<AnsweredQuestion> = RealmList(),
        open var currentQuestionId: String? = null,
        open var completionDate: Date? = null
) : RealmObject() {

    companion object {}

    /**
     * Builds a plain ActualQuiz, copying the answered questions in order into a new list.
     */
    fun toSummary(): ActualQuiz =
            ActualQuiz(
                    visible,
                    unfinished,
                    answeredQuestions.map(AnsweredQuestion::toDto).toList(),
                    currentQuestionId,
                    completionDate
            )
}
