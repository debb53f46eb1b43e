package unnamed

/**
 * Turns stored models into runtime stage, event and expression objects. A string field on each
 * model picks the concrete class.
 */
object ModelConverter : StageFactory {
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
        // The arguments are passed through unchanged, in declaration order.
        return CommonStage(id, type, phase, name, title, activateActions, deactivateActions,
                events, managers, auditors, index)
    }

    override fun createRouteModel(eventModel: AnswerBranch): StageAuditor {
        // Every branch maps expressionList in order through createExpression and spreads the
        // result into a new list.
        return when (val eventType = eventModel.titleValue) {
            "PollingEvent" -> PollingEvent(
                    eventModel.idValue,
                    eventModel.typeValue,
                    eventModel.probability,
                    eventModel.targetStageId2,
                    listOf(*eventModel.expressionList.map { it -> it.createExpression() }.toTypedArray()),
                    eventModel.answerValue
            )
            "ConditionEvent" -> ConditionEvent(
                    eventModel.idValue,
                    eventModel.typeValue,
                    eventModel.probability,
                    eventModel.targetStageId2,
                    listOf(*eventModel.expressionList.map { it -> it.createExpression() }.toTypedArray())
            )
            "SharingPollingEvent" -> SharingPollingEvent(
                    eventModel.idValue,
                    eventModel.typeValue,
                    eventModel.probability,
                    eventModel.targetStageId2,
                    listOf(*eventModel.expressionList.map { it -> it.createExpression() }.toTypedArray()),
                    eventModel.answerValue
            )
            "UnionEvent" -> UnionEvent(
                    eventModel.idValue,
                    eventModel.typeValue,
                    eventModel.probability,
                    eventModel.targetStageId2,
                    listOf(*eventModel.expressionList.map { it -> it.createExpression() }.toTypedArray())
            )
            else -> TODO("${eventModel.idValue} $eventType ${eventModel.typeValue}")
        }
    }

    /**
     * typeValue is matched against stored type names, which need not equal the class names. For
     * example, "TaxingExpression" builds TaxiingProbability and "FearlessPassengerExpression"
     * builds AnxiousPassengerExpression. Keep these strings when renaming classes. Unknown types
     * throw NotImplementedError carrying the id, type and title.
     */
    override fun createPlanModel(expressionModel: ExpressionModel): Expression {
        val expressionType = expressionModel.typeValue
        // For "QuizExpression", a null questionsValue throws NullPointerException("answers").
        // Otherwise each question becomes an AnswerMask holding its id and its answers' ids, in
        // order.
        return when (expressionType) {
            "AccelerationExpression" -> AccelerationExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "EchelonExpression" -> EchelonForceExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "QuizExpression" -> QuizExpression(expressionModel.idValue,
                    expressionModel.titleValue,
                    expressionModel.weightValue,
                    (expressionModel.questionsValue ?: throw NullPointerException("answers")).map { question ->
                        QuizExpression.AnswerMask(question.questionIdValue, question.answersValue.map { value ->

                            value.answerId
                        })
                    })
            "TakeOffExpression" -> TakeOffExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "DescendExpression" -> DescendExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)

            "TurbulenceExpression" -> TurbulenceExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "PerpendicularToRunwayExpression" -> PerpendicularRunwayExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "RollExpression" -> RollExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "OnRunwayExpression" -> OnRunwayExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "NoMessagesExpression" -> NoMessagesExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "FearlessPassengerExpression" -> AnxiousPassengerExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)

            "PhoneTakeExpression" -> PhoneTakeExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "TimeExpression" -> {
                // TimeExpression is split further by textValue. Only "last" is handled, building
                // LastTimeExpression with the label and the start and end times. Any other text
                // throws NotImplementedError.
                when (expressionModel.textValue) {
                    "last" -> LastTimeExpression(expressionModel.idValue,
                            expressionModel.titleValue, expressionModel.weightValue,
                            expressionModel.labelValue,
                            expressionModel.startTimeValue,
                            expressionModel.endTimeValue)
                    else -> TODO("${expressionModel.idValue} ${expressionModel.typeValue} ${expressionModel.titleValue} ${expressionModel.textValue}")
                }
            }
            "TaxingExpression" -> TaxiingProbability(
                    expressionModel.idValue,
                    expressionModel.titleValue,
                    expressionModel.weightValue
            )
            "HorizontalDuringClimbExpression" -> HorizontalDuringClimbExpression(
                    expressionModel.idValue,
                    expressionModel.titleValue,
                    expressionModel.weightValue
            )
            "MessageNotFoundExpression" -> {
                // extraValue carries the message code. If it is missing, this throws rather than
                // building the expression without a code.
                val messageCode = expressionModel.extraValue ?: throw NullPointerException("messageCode")
                MessageNotFoundExpression(
                        expressionModel.idValue,
                        expressionModel.titleValue,
                        expressionModel.weightValue,
                        messageCode)
            }
            "ClimbContinueExpression" -> ClimbContinueExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "ThrustReductionExpression" -> ThrustReductionExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "TowageExpression" -> TowageExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "UnconditionalExpression" -> UnconditionalExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            // Landing
            "InAirportExpression" -> AirportExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "LandingExpression" -> LandingExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            "TowageOverExpression" -> TowageOverExpression(expressionModel.idValue,
                    expressionModel.titleValue, expressionModel.weightValue)
            else ->
                TODO("id=`${expressionModel.idValue}` type=`${expressionModel.typeValue}` title=`${expressionModel.titleValue}`")
        }
    }

}
