/*
 * Wraps one string as a Realm object, used for the answer-id lists in AnsweredQuestion.
 */
package unnamed

import io.realm.RealmObject

open class RealmString(
        open var value: String = ""
) : RealmObject()
