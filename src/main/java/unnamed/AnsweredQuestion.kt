/*
 * Realm record of one answered question; toDto unwraps each RealmString so the DTO holds plain
 * answer-id strings in stored order.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class AnsweredQuestion (
        open var questionId: String = "",
        open var answerIds: RealmList<RealmString> = RealmList()
) :  RealmObject() {

    companion object {}

    fun toDto(): QuizAnsweredQuestion =
            QuizAnsweredQuestion(questionId, answerIds.map(RealmString::value))
}
