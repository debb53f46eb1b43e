package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class AnswerBranch(open var id: String = "",
				   open var title: String = "",
				   open var type: String = "",
				   open var probability: Double = 0.0,
				   open var targetStageId: String = "",
				   open var expressions: RealmList<ExpressionModel> = RealmList(),
				   open var answer: String = "")
	: RealmObject() {

	/**
	 * Building is handed to the agent component's stage factory, which receives this whole model.
	 */
	fun createBranch() = getDefaultConfig().getAgentComponent2().getAgent().createRouteModel(this)
}
