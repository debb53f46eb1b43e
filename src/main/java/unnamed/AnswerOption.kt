/*
 * Realm-stored answer choice, convertible to a QuizAnswer carrying its id and next-question id.
 */
package unnamed

import io.realm.RealmObject

open class AnswerOption(
        open var id: String = "",
        open var nextQuestionId: String = ""
) :  RealmObject() {

    fun toAnswerDto(): QuizAnswer = QuizAnswer(id, nextQuestionId)
}
