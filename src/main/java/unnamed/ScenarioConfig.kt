/*
 * Holds a scenario's stored layout in Realm: its start time, starting stage ids, and lists of
 * stages, auditors and quizzes.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class ScenarioConfig(open var startTime: Long = 0,
						  open var firstStageId: String = "init_stage",
						  open var startPhaseStageId: String = "init_stage",
						  open var stages: RealmList<StageConfig> = RealmList(),
						  open var auditors: RealmList<AuditorModel> = RealmList(),
						  open var quizes: RealmList<Quiz2> = RealmList())
	: RealmObject()
