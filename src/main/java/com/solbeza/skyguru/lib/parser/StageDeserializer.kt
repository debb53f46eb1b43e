/*
 * Turns one stage's JSON object into a Stage. createItem hands off to createStage, which parses
 * events and activate and deactivate actions through the Gson context and rejects a stage that has
 * none of them. It then parses managers and auditors as strings and picks a factory by the type
 * string. Each factory asks the agent reached through the default config for a stage model tagged
 * with its own type literal, then wraps that model; the two polling variants also require a
 * "question" string. A missing array field becomes an empty list.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import unnamed.AnchorStage
import unnamed.CalibrationStage
import unnamed.DateStage
import unnamed.QuestionStage
import unnamed.SharingStage
import unnamed.Stage
import unnamed.StageAction
import unnamed.StageAuditor
import unnamed.WrappedStage
import unnamed.getDefaultConfig

open class StageDeserializer : AgentDeserializer<Stage>() {

    /**
     * Maps each accepted type string to a factory's create method. All six share one
     * eleven-parameter signature so the references fit one function type, which is why factories
     * that never read the JSON object still take it. Several neighbouring parameters are plain
     * Strings, so buildStage must pass id, title, phase and name in exactly this order; a swap
     * would still compile.
     */
    private val stageFactories: Map<String, (
        JsonObject,
        String,
        String,
        String,
        String,
        List<StageAction>,
        List<StageAction>,
        List<StageAuditor>,
        List<String>,
        List<String>,
        Int
    ) -> Stage> = mapOf(
        "AnchorStage" to AnchorStageFactory::create,
        "PollingStage" to PollingStageFactory::create,
        "DateStage" to DateStageFactory::create,
        "CalibrationStage" to CalibrationStageFactory::create,
        "SharingPollingStage" to SharingPollingStageFactory::create,
        "SharingStage" to SharingStageFactory::create
    )

    override fun createItem(
        id: String,
        type: String,
        phase: String,
        name: String,
        title: String,
        routeIndex: Int,
        obj: JsonObject,
        context: JsonDeserializationContext
    ): Stage {
        // Passes everything on unchanged to createStage, which is open, so a subclass can replace
        // stage construction and keep this entry point.
        return createStage(id, type, phase, name, title, routeIndex, obj, context)
    }

    protected open fun createStage(
        id: String,
        type: String,
        phase: String,
        name: String,
        title: String,
        routeIndex: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): Stage {
        // The three content lists are parsed before validation, and managers and auditors only
        // after it passes, so those two never count as content.
        val events = parseEvents(jsonObject, context)
        val activateActions = parseActivateActions(jsonObject, context)
        val deactivateActions = parseDeactivateActions(jsonObject, context)

        // For example, {"events": []} with no action keys gives three empty lists and throws here,
        // while one activate action alone is enough to pass.
        validateContent(events, activateActions, deactivateActions)

        val managers = parseManagers(jsonObject, context)
        val auditors = parseAuditors(jsonObject, context)

        return buildStage(
            jsonObject, activateActions, deactivateActions, events, managers, auditors,
            id, title, phase, name, type, routeIndex
        )
    }

    // Fails when the stage has neither events nor actions
    open fun validateContent(
        events: List<StageAuditor>,
        activateActions: List<StageAction>,
        deactivateActions: List<StageAction>
    ) {
        // Only these three lists are checked, so a stage that has managers or auditors but no
        // events or actions still fails. A subclass can override this check.
        if (events.isEmpty() && activateActions.isEmpty() && deactivateActions.isEmpty()) {
            throw Exception("Neither events nor actions have no items.")
        }
    }

    // Extracts events from the stage
    private fun parseEvents(obj: JsonObject, context: JsonDeserializationContext): List<StageAuditor> {
        // A missing key yields an empty list, and each element goes through whatever adapter the
        // Gson instance has for StageAuditor. A key holding JSON null or a non-array makes
        // asJsonArray throw IllegalStateException instead.
        return obj.get("events")?.asJsonArray?.map { event ->
            context.deserialize<StageAuditor>(event, StageAuditor::class.java)
        } ?: emptyList()
    }

    // Extracts activateActions from the stage
    private fun parseActivateActions(obj: JsonObject, context: JsonDeserializationContext): List<StageAction> {
        // Follows the same rule as event parsing: a missing key gives an empty list, and each
        // element becomes a StageAction through the context.
        return obj.get("activateActions")?.asJsonArray?.map { action ->
            context.deserialize<StageAction>(action, StageAction::class.java)
        } ?: emptyList()
    }

    // Extracts deactivateActions from the stage
    private fun parseDeactivateActions(obj: JsonObject, context: JsonDeserializationContext): List<StageAction> {
        return obj.get("deactivateActions")?.asJsonArray?.map { action ->
            context.deserialize<StageAction>(action, StageAction::class.java)
        } ?: emptyList()
    }

    // Extracts managers from the stage
    private fun parseManagers(obj: JsonObject, context: JsonDeserializationContext): List<String> {
        // Managers and auditors stay plain strings, and duplicates or empty strings pass through
        // unchecked.
        return obj.get("managers")?.asJsonArray?.map { candidate ->
            context.deserialize<String>(candidate, String::class.java)
        } ?: emptyList()
    }

    // Extracts auditors from the stage
    private fun parseAuditors(obj: JsonObject, context: JsonDeserializationContext): List<String> {
        return obj.get("auditors")?.asJsonArray?.map { candidate ->
            context.deserialize<String>(candidate, String::class.java)
        } ?: emptyList()
    }

    // Determines the type of stage and constructs the appropriate object
    private fun buildStage(
        obj: JsonObject,
        activateActions: List<StageAction>,
        deactivateActions: List<StageAction>,
        events: List<StageAuditor>,
        managers: List<String>,
        auditors: List<String>,
        id: String,
        title: String,
        phase: String,
        name: String,
        type: String,
        routeIndex: Int
    ): Stage {
        // The lookup is exact and case-sensitive, so "pollingstage" finds no factory and fails
        // with the offending value in the message.
        val factory = stageFactories[type]
        // Title comes before phase here, unlike createStage's phase, name, title order, because
        // this call follows the factory signature.
        return factory?.invoke(
            obj, id, title, phase, name, activateActions, deactivateActions, events, managers, auditors, routeIndex
        ) ?: throw Exception("unknown stage type $type")
    }

    private object AnchorStageFactory {
        fun create(
            jsonObject: JsonObject,
            id: String,
            title: String,
            phase: String,
            name: String,
            activateActions: List<StageAction>,
            deactivateActions: List<StageAction>,
            events: List<StageAuditor>,
            managers: List<String>,
            auditors: List<String>,
            routeIndex: Int
        ): AnchorStage {
            // Uses its own type literal, equal to its map key, instead of the parsed type. The
            // agent builds the model, and the factory only wraps it.
            val stage = getDefaultConfig().getAgentComponent2().getAgent().createStageModel(
                id, "AnchorStage", phase, name, title,
                activateActions, deactivateActions, events,
                managers, auditors, routeIndex
            )
            return AnchorStage(stage)
        }
    }

    private object PollingStageFactory {
        fun create(
            jsonObject: JsonObject,
            id: String,
            title: String,
            phase: String,
            name: String,
            activateActions: List<StageAction>,
            deactivateActions: List<StageAction>,
            events: List<StageAuditor>,
            managers: List<String>,
            auditors: List<String>,
            routeIndex: Int
        ): QuestionStage {
            // The "PollingStage" key produces a QuestionStage. The question is read before any
            // model is requested, so a missing one aborts early with the stage id and title in the
            // message. A non-primitive value makes asString throw instead.
            val question = jsonObject.get("question")?.asString
                ?: throw RuntimeException("No question field for $id $title")

            val stage = getDefaultConfig().getAgentComponent2().getAgent().createStageModel(
                id, "PollingStage", phase, name, title,
                activateActions, deactivateActions, events,
                managers, auditors, routeIndex
            )
            return QuestionStage(stage, question)
        }
    }

    private object DateStageFactory {
        fun create(
            jsonObject: JsonObject,
            id: String,
            title: String,
            phase: String,
            name: String,
            activateActions: List<StageAction>,
            deactivateActions: List<StageAction>,
            events: List<StageAuditor>,
            managers: List<String>,
            auditors: List<String>,
            routeIndex: Int
        ): DateStage {
            // Reads nothing beyond the shared fields, like the anchor factory.
            val stage = getDefaultConfig().getAgentComponent2().getAgent().createStageModel(
                id, "DateStage", phase, name, title,
                activateActions, deactivateActions, events,
                managers, auditors, routeIndex
            )
            return DateStage(stage)
        }
    }

    private object CalibrationStageFactory {
        fun create(
            jsonObject: JsonObject,
            id: String,
            title: String,
            phase: String,
            name: String,
            activateActions: List<StageAction>,
            deactivateActions: List<StageAction>,
            events: List<StageAuditor>,
            managers: List<String>,
            auditors: List<String>,
            routeIndex: Int
        ): CalibrationStage {
            val stage = getDefaultConfig().getAgentComponent2().getAgent().createStageModel(
                id, "CalibrationStage", phase, name, title,
                activateActions, deactivateActions, events,
                managers, auditors, routeIndex
            )
            return CalibrationStage(stage)
        }
    }

    private object SharingPollingStageFactory {
        fun create(
            jsonObject: JsonObject,
            id: String,
            title: String,
            phase: String,
            name: String,
            activateActions: List<StageAction>,
            deactivateActions: List<StageAction>,
            events: List<StageAuditor>,
            managers: List<String>,
            auditors: List<String>,
            routeIndex: Int
        ): WrappedStage {
            // Applies the same question rule as PollingStageFactory, but the model and question go
            // into a WrappedStage.
            val question = jsonObject.get("question")?.asString
                ?: throw RuntimeException("No question field for $id $title")

            val stage = getDefaultConfig().getAgentComponent2().getAgent().createStageModel(
                id, "SharingPollingStage", phase, name, title,
                activateActions, deactivateActions, events,
                managers, auditors, routeIndex
            )
            return WrappedStage(stage, question)
        }
    }

    private object SharingStageFactory {
        fun create(
            jsonObject: JsonObject,
            id: String,
            title: String,
            phase: String,
            name: String,
            activateActions: List<StageAction>,
            deactivateActions: List<StageAction>,
            events: List<StageAuditor>,
            managers: List<String>,
            auditors: List<String>,
            routeIndex: Int
        ): SharingStage {
            // Needs no question, which is what sets it apart from SharingPollingStage.
            val stage = getDefaultConfig().getAgentComponent2().getAgent().createStageModel(
                id, "SharingStage", phase, name, title,
                activateActions, deactivateActions, events,
                managers, auditors, routeIndex
            )
            return SharingStage(stage)
        }
    }
}
