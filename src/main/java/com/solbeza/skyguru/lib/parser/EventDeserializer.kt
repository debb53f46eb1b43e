/*
 * Builds stage events from JSON: the base deserializer supplies the header, this class reads
 * expressions, priority and target stage, and the type string then selects a factory lambda that
 * constructs the event. Every event type requires targetStage_id, and the two polling types also
 * require an answer field.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import unnamed.ConditionEvent
import unnamed.PollingEvent
import unnamed.SharingPollingEvent
import unnamed.StageAuditor
import unnamed.TransitionExpression
import unnamed.UnionEvent

class EventDeserializer : AgentDeserializer<StageAuditor>() {
    /**
     * Every lambda takes the same seven arguments so lookup and invocation stay uniform.
     * UnionEvent and ConditionEvent ignore jsonObject and type; those arguments exist so the
     * polling variants can read answer and build their error message.
     */
    private val eventFactories = mapOf<String, (JsonObject, String, String, String, Double, String, List<TransitionExpression>) -> StageAuditor?>(
        "UnionEvent" to { jsonObject: JsonObject, id: String, type: String, title: String, priority: Double, targetStageId: String, expressions: List<TransitionExpression> ->
            UnionEvent(id, title, priority, targetStageId, expressions)
        },
        "PollingEvent" to { jsonObject: JsonObject, id: String, type: String, title: String, priority: Double, targetStageId: String, expressions: List<TransitionExpression> ->
            val answer = jsonObject["answer"]?.asString ?: throw Exception("$id $type has no 'answer' field.")
            // A PollingEvent without a string answer throws before construction. For id p1 the
            // message reads "p1 PollingEvent has no 'answer' field."
            PollingEvent(id, title, priority, targetStageId, expressions, answer)
        },
        "ConditionEvent" to { jsonObject: JsonObject, id: String, type: String, title: String, priority: Double, targetStageId: String, expressions: List<TransitionExpression> ->
            ConditionEvent(id, title, priority, targetStageId, expressions)
        },
        "SharingPollingEvent" to { jsonObject: JsonObject, id: String, type: String, title: String, priority: Double, targetStageId: String, expressions: List<TransitionExpression> ->
            val answer = jsonObject["answer"]?.asString ?: throw Exception("$id $type has no 'answer' field.")
            SharingPollingEvent(id, title, priority, targetStageId, expressions, answer)
        },
    )

    override fun createItem(
        id: String,
        type: String,
        phase: String,
        name: String,
        title: String,
        rollbackId: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): StageAuditor =
        createEvent(id, type, phase, name, title, rollbackId, jsonObject, context)

    private fun parseExpressions(jsonObject: JsonObject, context: JsonDeserializationContext): List<TransitionExpression> =
        jsonObject["expressions"]?.asJsonArray?.map {
            context.deserialize<TransitionExpression>(it, TransitionExpression::class.java)
        } ?: emptyList()

    /**
     * A missing priority defaults to 0.0.
     */
    private fun parsePriority(jsonObject: JsonObject): Double =
        jsonObject["priority"]?.asDouble ?: 0.0

    /**
     * The key is spelled targetStage_id, unlike the snake_case stage_name and rollback_id keys
     * read by the base class.
     */
    private fun resolveTargetStageId(id: String, type: String, jsonObject: JsonObject): String =
        jsonObject["targetStage_id"]?.asString ?: throw Exception("$id $type has no 'targetStage_id' field.")

    @Suppress("UNUSED_PARAMETER")
    protected fun createEvent(
        id: String,
        type: String,
        phase: String,
        name: String,
        title: String,
        rollbackId: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): StageAuditor {
        val expressions = parseExpressions(jsonObject, context)
        // The target stage is resolved before the factory lookup. An unknown type that also lacks
        // targetStage_id therefore reports the missing field rather than the unknown type.
        val targetStageId = resolveTargetStageId(id, type, jsonObject)
        val priority = parsePriority(jsonObject)
        val factory = eventFactories[type] ?: throw RuntimeException("unknown event type $type")
        return factory.invoke(jsonObject, id, type, title, priority, targetStageId, expressions) ?: throw RuntimeException("unknown event type $type")
    }
}
