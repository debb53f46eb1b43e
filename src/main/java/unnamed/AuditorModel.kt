/*
 * Persists an auditor's settings in Realm and builds the runtime auditor from them: the type
 * string picks one of four auditor classes, and each stored expression is first converted by its
 * own factory.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Defaults on every parameter give Realm its no-argument constructor.
 */
open class AuditorModel(open var id:String = "",
						open var type: String = "",
						open var title: String = "",
						open var expressions: RealmList<ExpressionModel> = RealmList(),
						open var time: Long = 1000,
						open var mode: Int = DistanceEstimatorV2.CacheMode.FULL.ordinal)
	: RealmObject() {

	// The stored mode is the ordinal of the cache mode enum.
	fun createAuditor(): AbstractExpressionAction {
		// An unknown type throws NotImplementedError naming id, type and title; a mode matching no
		// ordinal makes first throw NoSuchElementException.
		return when(type) {
			"AlertAuditor" -> AlertAuditor(id, title,
				listOf(*expressions.map { it.createExpression() }.toTypedArray()),
				time, DistanceEstimatorV2.CacheMode.values().first { it.ordinal == mode })
			"LogAuditor" -> LogAuditor(id, title,
				listOf(*expressions.map { it.createExpression() }.toTypedArray()),
				time, DistanceEstimatorV2.CacheMode.values().first { it.ordinal == mode })
			"RollAuditor" -> RollAuditor(id, title,
				listOf(*expressions.map { it.createExpression() }.toTypedArray()),
				time, DistanceEstimatorV2.CacheMode.values().first { it.ordinal == mode })
			"TurbulenceAuditor" -> TurbulenceAuditor(id, title,
				listOf(*expressions.map { it.createExpression() }.toTypedArray()),
				time, DistanceEstimatorV2.CacheMode.values().first { it.ordinal == mode })
			else -> TODO("$id $type $title")
		}
	}
}
