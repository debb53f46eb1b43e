/*
 * Pairs a question id with its stored answer strings in Realm.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class QuestionItem(open var questionId: String = "",
				   open var answers: RealmList<RealmString> = RealmList())
	: RealmObject()
