/*
 * Holds a stage's plain fields and builds a StageConfig model from them; the other stage types in
 * this package delegate Stage to an instance of it. The data getter builds the model afresh on
 * every read, while execute and measure do no work.
 */
package unnamed

import android.content.Context
import rx.Observable
import io.realm.RealmList

class CommonStage(
        override val id: String,
        override val type: String,
        override val phase: String,
        override val name: String,
        override val title: String,
        override val activateActions: List<StageAction>,
        override val deactivateActions: List<StageAction>,
        override val events: List<StageAuditor>,
        override val managers: List<String>,
        override val auditors: List<String>,
        private val priority: Int
) : Stage {

    /**
     * A new StageConfig is built on each read, so edits made to one returned model are not seen by
     * the next read.
     */
    override val data: StageConfig
        get() = this.toModel()

    /**
     * index exposes the private priority, which toModel also writes as the model's order.
     */
    override val index: Int
        get() = priority

    fun toModel(): StageConfig {
        // Each list is mapped into a RealmList in its original order; an empty source list gives
        // an empty RealmList.
        val activateList = RealmList(*activateActions.map { it.createModel() }.toTypedArray())
        val deactivateList = RealmList(*deactivateActions.map { it.createModel() }.toTypedArray())
        // Manager and auditor ids are plain strings, so each one is wrapped in a RealmString.
        val managerList = RealmList(*managers.map { RealmString(it) }.toTypedArray())
        val eventList = RealmList(*events.map { it.toCalculationData() }.toTypedArray())
        val auditorList = RealmList(*auditors.map { RealmString(it) }.toTypedArray())
        return StageConfig(
                id = id,
                title = title,
                type = type,
                phase = phase,
                name = name,
                activateActions = activateList,
                deactivateActions = deactivateList,
                managers = managerList,
                auditors = auditorList,
                events = eventList,
                order = priority
        )
    }

    /**
     * Emits a single Unit and completes, with no side effects.
     */
    override fun execute(realmWrapper: RealmWrapper, context: Context, logger: TextBoxLogger): Observable<Unit> =
            Observable.just(Unit)

    /**
     * Reports 0.0 for every event.
     */
    override fun measure(realmWrapper: RealmWrapper, event: ConditionEvent, logger: TextBoxLogger): Observable<Double> =

            Observable.just(0.0)
}
