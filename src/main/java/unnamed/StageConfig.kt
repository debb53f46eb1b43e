/*
 * Realm-persisted stage definition that turns stored configuration into runtime Stage objects.
 * Fields are private behind read-only accessors, and only stageQuestion can be set. createStage
 * picks a Stage class from the stored type string. Each choice gets its shared CommonStage from
 * createCommonStage, which converts the stored actions, branches and RealmString lists through the
 * agent's stage factory.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Realm needs an open class and a no-argument constructor, which the default values provide; order
 * defaults to -1.
 */
@RealmClass
open class StageConfig(
        @PrimaryKey
        private var id: String = "",
        private var title: String = "",
        private var type: String = "",
        private var phase: String = "",
        private var name: String = "",
        private var activateActions: RealmList<StageAction2> = RealmList(),
        private var deactivateActions: RealmList<StageAction2> = RealmList(),
        private var managers: RealmList<RealmString> = RealmList(),
        private var events: RealmList<AnswerBranch> = RealmList(),
        private var auditors: RealmList<RealmString> = RealmList(),
        private var question: String = "",
        private var order: Int = -1
) : RealmObject() {
    /**
     * Read-only views over the private fields; the list getters return the stored RealmList
     * instances themselves.
     */
    val stageId: String get() = this.id
    val stageTitle: String get() = this.title
    val stageType: String get() = this.type
    val stagePhase: String get() = this.phase
    val stageName: String get() = this.name
    val activateActionsList: RealmList<StageAction2> get() = this.activateActions
    val deactivateActionsList: RealmList<StageAction2> get() = this.deactivateActions
    val managersList: RealmList<RealmString> get() = this.managers
    val eventsList: RealmList<AnswerBranch> get() = this.events
    val auditorsList: RealmList<RealmString> get() = this.auditors
    var stageQuestion: String
        get() = this.question
        set(value) {
            this.question = value
        }
    val stageOrder: Int get() = this.order

    /**
     * The stored type string picks the concrete Stage class. PollingStage builds a QuestionStage
     * and SharingPollingStage builds a WrappedStage, and only those two carry stageQuestion as
     * question.
     */
    fun createStage(): Stage {
        // Type strings match exactly; for example, stored type "AnchorStage" gives an AnchorStage
        // whose CommonStage also carries type "AnchorStage".
        return when (stageType) {
            "SharingStage" -> {
                SharingStage(stage = createCommonStage("SharingStage"))
            }
            "PollingStage" -> {
                QuestionStage(
                        stage = createCommonStage("PollingStage"),
                        question = stageQuestion
                )
            }
            "AnchorStage" -> {
                AnchorStage(commonStage = createCommonStage(AnchorStage.TYPE))
            }
            "SharingPollingStage" -> {
                WrappedStage(
                        stage = createCommonStage("SharingPollingStage"),
                        question = stageQuestion
                )
            }
            "DateStage" -> {
                DateStage(stage = createCommonStage("DateStage"))
            }
            // CalibrationStage.TYPE is "CalibrationStage", so this branch matches that stored
            // string.
            CalibrationStage.TYPE -> {
                CalibrationStage(commonStage = createCommonStage(CalibrationStage.TYPE))
            }

            else -> TODO("$stageId $stageType $stageTitle")
        }
    }

    /**
     * Builds the shared CommonStage through the agent component's stage factory, turning each
     * stored list entry into its runtime action, branch or answer id.
     */
    private fun createCommonStage(type: String): CommonStage {
        // The factory is fetched from the default config on each call rather than kept on this
        // Realm object.
        val stageFactory = getDefaultConfig().getAgentComponent2().getAgent()
        // Arguments are positional: id, type, phase, name, title, activate and deactivate actions,
        // branches, manager and auditor strings, then order; swapping same-typed strings would
        // mislabel the stage without an error.
        return stageFactory.createStageModel(
                stageId,
                type,
                stagePhase,
                stageName,
                stageTitle,
                activateActionsList.map { it.createAction() },
                deactivateActionsList.map { it.createAction() },
                eventsList.map { it.createBranch() },
                managersList.map { it.value },
                auditorsList.map { it.value },
                stageOrder
        )
    }
}
