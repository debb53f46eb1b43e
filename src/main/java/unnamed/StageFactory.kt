/*
 * Factory contract that turns stored plan and route records into models and builds a CommonStage
 * from its type, texts, enter, exit and event actions, children, inputs and priority.
 */
package unnamed

interface StageFactory {
    fun createPlanModel(item: ExpressionModel): TransitionExpression

    fun createRouteModel(item: AnswerBranch): StageAuditor

    fun createStageModel(
        type: String,
        phase: String,
        name: String,
        title: String,
        subtitle: String,
        onEnter: List<StageAction>,
        onExit: List<StageAction>,
        onEvent: List<StageAuditor>,
        children: List<String>,
        inputs: List<String>,
        priority: Int
    ): CommonStage
}
