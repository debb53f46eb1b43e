/*
 * Realm question with its answer options; toDto maps each option to a QuizAnswer in stored order
 * and keeps the multi-choice flag.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class Question(
        open var id: String = "",
        open var answers: RealmList<AnswerOption> = RealmList(),
        open var multichoicable: Boolean = false
) : RealmObject() {

    fun toDto(): QuestionDto =
            QuestionDto(id, listOf(*answers.map(AnswerOption::toAnswerDto).toTypedArray()), multichoicable)
}
