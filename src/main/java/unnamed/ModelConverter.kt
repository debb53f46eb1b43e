package unnamed

/**
 * Being an object, the converter has a single instance and keeps no fields, so its methods can be
 * called in any order and from any caller.
 */
object ModelConverter : StageFactory {
    /**
     * Passes every argument to CommonStage unchanged and in the same order, so adding a stage
     * field means changing the interface, this signature and the constructor call together. For
     * example, an index of 3 here becomes index 3 on the built stage.
     */
    override fun createStageModel(
            id: String,
            type: String,
            phase: String,
            name: String,
            title: String,
            activateActions: List<StageAction>,
            deactivateActions: List<StageAction>,
            events: List<StageAuditor>,
            managers: List<String>,
            auditors: List<String>,
            index: Int
    ): CommonStage {
        return CommonStage(id, type, phase, name, title, activateActions, deactivateActions,
                events, managers, auditors, index)
    }

    /**
     * All four branches pass id, title, probability, targetStageId and the converted expression
     * list. Only PollingEvent and SharingPollingEvent also take answer; ConditionEvent and
     * UnionEvent drop it. For example, a record of type "UnionEvent" with two expressions becomes
     * a UnionEvent holding those two converted expressions in their stored order. The type is read
     * once into eventType, so the error for an unknown type (id, then type, then title, separated
     * by spaces) shows the same value that was matched.
     */
    override fun createRouteModel(eventModel: AnswerBranch): StageAuditor {
        // Every branch maps expressions in order through createExpression and spreads the
        // result into a new list.
        return when (val eventType = eventModel.type) {
            "PollingEvent" -> PollingEvent(
                    eventModel.id,
                    eventModel.title,
                    eventModel.probability,
                    eventModel.targetStageId,
                    listOf(*eventModel.expressions.map { it -> it.createExpression() }.toTypedArray()),
                    eventModel.answer
            )
            "ConditionEvent" -> ConditionEvent(
                    eventModel.id,
                    eventModel.title,
                    eventModel.probability,
                    eventModel.targetStageId,
                    listOf(*eventModel.expressions.map { it -> it.createExpression() }.toTypedArray())
            )
            "SharingPollingEvent" -> SharingPollingEvent(
                    eventModel.id,
                    eventModel.title,
                    eventModel.probability,
                    eventModel.targetStageId,
                    listOf(*eventModel.expressions.map { it -> it.createExpression() }.toTypedArray()),
                    eventModel.answer
            )
            "UnionEvent" -> UnionEvent(
                    eventModel.id,
                    eventModel.title,
                    eventModel.probability,
                    eventModel.targetStageId,
                    listOf(*eventModel.expressions.map { it -> it.createExpression() }.toTypedArray())
            )
            else -> TODO("${eventModel.id} $eventType ${eventModel.title}")
        }
    }

    /**
     * The type is matched against stored type names, which need not equal the class names. For
     * example, "TaxingExpression" builds TaxiingProbability and "FearlessPassengerExpression"
     * builds AnxiousPassengerExpression. Keep these strings when renaming classes. Unknown types
     * throw NotImplementedError carrying the id, type and title.
     */
    override fun createPlanModel(expressionModel: ExpressionModel): TransitionExpression {
        // Most branches pass only id, title and weight, and just three read more. QuizExpression
        // reads questions; TimeExpression reads subtitle, icon, startTime and endTime;
        // MessageNotFoundExpression reads stageId. Other type names that differ from the class
        // they build are "EchelonExpression", "PerpendicularToRunwayExpression" and
        // "InAirportExpression". In the quiz branch, a question q1 with two answers becomes
        // AnswerMask(q1, [first answer's value, second answer's value]). The error for an unknown
        // type has the form id=`...` type=`...` title=`...`.
        val expressionType = expressionModel.type
        // For "QuizExpression", a null questions list throws NullPointerException("answers").
        // Otherwise each question becomes an AnswerMask holding its id and its answers' ids, in
        // order.
        return when (expressionType) {
            "AccelerationExpression" -> AccelerationExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "EchelonExpression" -> EchelonForceExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "QuizExpression" -> QuizExpression(expressionModel.id,
                    expressionModel.title,
                    expressionModel.weight,
                    (expressionModel.questions ?: throw NullPointerException("answers")).map { question ->
                        QuizExpression.AnswerMask(question.questionId, question.answers.map { value ->

                            value.value
                        })
                    })
            "TakeOffExpression" -> TakeOffExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "DescendExpression" -> DescendExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)

            "TurbulenceExpression" -> TurbulenceExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "PerpendicularToRunwayExpression" -> PerpendicularRunwayExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "RollExpression" -> RollExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "OnRunwayExpression" -> OnRunwayExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "NoMessagesExpression" -> NoMessagesExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "FearlessPassengerExpression" -> AnxiousPassengerExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)

            "PhoneTakeExpression" -> PhoneTakeExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "TimeExpression" -> {
                // TimeExpression is split further by subtitle (the measure type). Only "last" is handled, building
                // LastTimeExpression with the label and the start and end times. Any other text
                // throws NotImplementedError.
                when (expressionModel.subtitle) {
                    "last" -> LastTimeExpression(expressionModel.id,
                            expressionModel.title, expressionModel.weight,
                            expressionModel.icon,
                            expressionModel.startTime,
                            expressionModel.endTime)
                    else -> TODO("${expressionModel.id} ${expressionModel.type} ${expressionModel.title} ${expressionModel.subtitle}")
                }
            }
            "TaxingExpression" -> TaxiingProbability(
                    expressionModel.id,
                    expressionModel.title,
                    expressionModel.weight
            )
            "HorizontalDuringClimbExpression" -> HorizontalDuringClimbExpression(
                    expressionModel.id,
                    expressionModel.title,
                    expressionModel.weight
            )
            "MessageNotFoundExpression" -> {
                // stageId carries the message code. If it is missing, this throws rather than
                // building the expression without a code.
                val messageCode = expressionModel.stageId ?: throw NullPointerException("messageCode")
                // The non-null messageCode is passed last, after id, title and weight, so the
                // built expression always receives a code.
                MessageNotFoundExpression(
                        expressionModel.id,
                        expressionModel.title,
                        expressionModel.weight,
                        messageCode)
            }
            "ClimbContinueExpression" -> ClimbContinueExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "ThrustReductionExpression" -> ThrustReductionExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "TowageExpression" -> TowageExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "UnconditionalExpression" -> UnconditionalExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            // Landing
            "InAirportExpression" -> AirportExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "LandingExpression" -> LandingExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            "TowageOverExpression" -> TowageOverExpression(expressionModel.id,
                    expressionModel.title, expressionModel.weight)
            else ->
                TODO("id=`${expressionModel.id}` type=`${expressionModel.type}` title=`${expressionModel.title}`")
        }
    }

}
