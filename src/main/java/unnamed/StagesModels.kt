/*
 * Reads a stage scenario and turns it into a ScenarioConfig through build.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object StagesModels {
    class ProcessResponse : ApiResponse<ProcessResponse.StagesData>() {
        class StagesData {
            /**
             * This is private and read only by build, where it becomes startTime.
             */
            @SerializedName("version") private var version: Long = 0
            /**
             * Both ids stay init_stage when their keys are missing, because Gson uses the no-arg
             * constructor and keeps these initializers.
             */
            @SerializedName("start_phase_stage_id") var startPhaseStageId: String = "init_stage"
                private set
            @SerializedName("first_stage_id") var firstStageId: String = "init_stage"
                private set
            @SerializedName("stages") private var stages: List<Stage> = emptyList()
            @SerializedName("auditors") private var auditors: List<AbstractExpressionAction> = emptyList()
            @SerializedName("quizes") private var quizes: List<Quiz> = emptyList()

            /**
             * Maps each list to its domain form and spreads it into dpg. The cast of each stage's
             * data throws ClassCastException when the data is not a StageConfig, and an absent
             * list yields an empty argument list.
             */
            fun build(): ScenarioConfig {
                return ScenarioConfig(
                    startTime = version,
                    firstStageId = firstStageId,
                    startPhaseStageId = startPhaseStageId,
                    stages = dpg(*stages.map { it.data as StageConfig }.toTypedArray()),
                    auditors = dpg(*auditors.map { it.buildRecord() }.toTypedArray()),
                    quizes = dpg(*quizes.map { it.toDomainQuiz() }.toTypedArray())
                )
            }
        }
    }
}
