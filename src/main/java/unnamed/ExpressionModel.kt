/*
 * Stores one expression's settings as a Realm object; every field after weight is nullable.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class ExpressionModel(open var id: String = "",
						   open var type: String = "",
						   open var title: String = "",
						   open var weight: Double = 0.0,
						   open var icon: String? = null,
						   open var stageId: String? = null,
						   open var startTime: Long? = null,
						   open var endTime: Long? = null,
						   open var questions: RealmList<QuestionItem>? = null,
						   open var subtitle: String? = null)
	: RealmObject() {

	/**
	 * The agent from the default config builds the runtime plan from this whole model.
	 */
	fun createExpression() = getDefaultConfig().getAgentComponent2().getAgent().createPlanModel(this)
}
