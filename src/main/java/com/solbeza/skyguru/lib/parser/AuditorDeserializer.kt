/*
 * Builds auditor actions from JSON: the base deserializer supplies the header, this class reads
 * auditor settings, and the type string selects a constructor. Expressions go through the Gson
 * context, so the adapter registered for TransitionExpression is the one used.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import unnamed.AbstractExpressionAction
import unnamed.AlertAuditor
import unnamed.DistanceEstimator
import unnamed.DistanceEstimatorV2
import unnamed.LogAuditor
import unnamed.RollAuditor
import unnamed.TransitionExpression
import unnamed.TurbulenceAuditor

class AuditorDeserializer : AgentDeserializer<AbstractExpressionAction>() {
    /**
     * Keyed by the JSON type value. Every entry is a constructor reference with the same
     * five-argument shape, so a new auditor needs only a matching constructor and one more entry.
     */
    private val auditorFactories = mapOf<String, (String, String, List<DistanceEstimator>, Long, DistanceEstimatorV2.CacheMode) -> AbstractExpressionAction>(
        "AlertAuditor" to ::AlertAuditor,
        "RollAuditor" to ::RollAuditor,
        "LogAuditor" to ::LogAuditor,
        "TurbulenceAuditor" to ::TurbulenceAuditor,
    )

    override fun createItem(
        id: String,
        type: String,
        phase: String,
        name: String,
        title:String,
        rollbackId: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): AbstractExpressionAction = createAuditor(id, type, phase, name, title, rollbackId, jsonObject, context)

    /**
     * A missing expressions key yields an empty list, while a non-array value makes asJsonArray
     * throw.
     */
    private fun parseExpressions(jsonObject: JsonObject, context: JsonDeserializationContext): List<TransitionExpression> =
        jsonObject["expressions"]?.asJsonArray?.map {
            context.deserialize<TransitionExpression>(it, TransitionExpression::class.java)
        } ?: emptyList()

    @Suppress("UNUSED_PARAMETER")
    protected fun createAuditor(
        id: String,
        type: String,
        phase: String,
        name: String,
        title: String,
        rollbackId: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): AbstractExpressionAction {
        val expressions = parseExpressions(jsonObject, context)
        // interval defaults to 1000 when absent. For log_level, only NONE and SUCCESS_ONLY are
        // recognised; any other value, or a missing key, selects CacheMode.FULL.
        val interval = jsonObject["interval"]?.asLong ?: 1000L
        val logLevel = jsonObject["log_level"]?.asString
        val cacheMode = when (logLevel) {
            "NONE" -> DistanceEstimatorV2.CacheMode.NONE
            "SUCCESS_ONLY" -> DistanceEstimatorV2.CacheMode.SUCCESS_ONLY
            else -> DistanceEstimatorV2.CacheMode.FULL
        }
        // The type lookup runs after expressions are parsed, so a malformed expression fails
        // before an unknown type is reported.
        val factory = auditorFactories[type] ?: throw RuntimeException("unknown auditor type $type")
        return factory.invoke(id, title, expressions, interval, cacheMode) ?: throw RuntimeException("unknown auditor type $type")
    }
}
