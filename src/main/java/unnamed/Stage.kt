package unnamed

import android.content.Context
import rx.Observable

/**
 * A stage is a Holder of the StageConfig that configures it.
 */
interface Stage : Holder<StageConfig> {

    val id: String

    val title: String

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
     * Both calls return Observable results and record their trace under the given parent log.
     */
    fun measure(realmWrapper: RealmWrapper, event: ConditionEvent, parent: TextBoxLogger): Observable<Double>

    fun execute(realmWrapper: RealmWrapper, context: Context, parent: TextBoxLogger): Observable<Unit>

}
