package unnamed

import android.content.Context

/**
 * A stage is an Agent configured by StageConfig.
 */
interface Stage : Agent<StageConfig> {

    val id: String

    val type: String

    val phase: String

    val name: String

    val activateActions: List<StageAction>

    val deactivateActions: List<StageAction>

    val events: List<StageAuditor>

    val managers: List<String>

    val auditors: List<String>

    val index: Int

    /**
     * Both calls return ejd results and record their trace under the given parent log.
     */
    fun measure(realmWrapper: RealmWrapper, event: ConditionEvent, parent: LogBuffer): ejd<Double>

    fun execute(realmWrapper: RealmWrapper, context: Context, parent: LogBuffer): ejd<Unit>

}
