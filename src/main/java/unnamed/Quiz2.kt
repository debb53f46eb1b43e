/*
 * Realm quiz with a name and its questions; toDto copies them into a Quiz, converting every
 * question in order.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class Quiz2 (
        open var name: String = "",
        open var questions: RealmList<Question> = RealmList()
) :  RealmObject() {

    fun toDto(): Quiz =
            Quiz(name, listOf(*questions.map(Question::toDto).toTypedArray()))
}
