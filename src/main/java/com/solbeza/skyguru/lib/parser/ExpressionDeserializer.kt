/*
 * Turns one parsed JSON item into a TransitionExpression for the AgentDeserializer base class.
 * createItem hands every field to createExpression, which reads the optional "force" value,
 * rejects values outside (0, 1], then picks a factory function from a fixed map keyed by the
 * item's type string. Each factory gets id, type, title, the checked force and the raw JsonObject,
 * and returns a concrete expression. A type with no entry in the map raises a RuntimeException.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import unnamed.TransitionExpression

class ExpressionDeserializer : AgentDeserializer<TransitionExpression>() {
    override fun createItem(
        id: String,
        type: String,
        phase: String,
        name: String,
        title: String,
        index: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): TransitionExpression {
        // Unknown types throw instead of yielding null.
        return createExpression(id, type, phase, name, title, index, jsonObject, context)
    }

    /**
     * Keys are the exact type strings from JSON, and some map to classes with other names:
     * "TaxingExpression", for example, yields TaxiingProbability. A new type needs an entry here
     * whose factory has this five-argument signature.
     */
    private val expressionFactories = mapOf<String, (String, String, String, Double, JsonObject) -> TransitionExpression>(
        "TimeExpression" to TimeExpressionFactory::create,
        "InAirportExpression" to InAirportExpressionFactory::create,
        "UnconditionalExpression" to UnconditionalExpressionFactory::create,
        "TowageExpression" to TowageExpressionFactory::create,
        "TaxingExpression" to TaxingExpressionFactory::create,
        "TowageOverExpression" to TowageOverExpressionFactory::create,
        "PerpendicularToRunwayExpression" to PerpendicularToRunwayExpressionFactory::create,
        "OnRunwayExpression" to OnRunwayExpressionFactory::create,
        "AccelerationExpression" to AccelerationExpressionFactory::create,
        "TakeOffExpression" to TakeOffExpressionFactory::create,
        "ThrustReductionExpression" to ThrustReductionExpressionFactory::create,
        "HorizontalDuringClimbExpression" to HorizontalDuringClimbExpressionFactory::create,
        "ClimbContinueExpression" to ClimbContinueExpressionFactory::create,
        "EchelonExpression" to EchelonExpressionFactory::create,
        "DescendExpression" to DescendExpressionFactory::create,
        "LandingExpression" to LandingExpressionFactory::create,
        "PhoneTakeExpression" to PhoneTakeExpressionFactory::create,
        "RollExpression" to RollExpressionFactory::create,
        "TurbulenceExpression" to TurbulenceExpressionFactory::create,
        "NoMessagesExpression" to NoMessagesExpressionFactory::create,
        "QuizExpression" to QuizExpressionFactory::create,
        "MessageNotFoundExpression" to MessageNotFoundExpressionFactory::create,
        "FearlessPassengerExpression" to FearlessPassengerExpressionFactory::create
    )

    private val factories: Map<String, (String, String, String, Double, JsonObject) -> TransitionExpression>
        get() = expressionFactories

    @Suppress("UNUSED_PARAMETER")
    protected fun createExpression(
        id: String,
        type: String,
        phase: String,
        name: String,
        title: String,
        index: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): TransitionExpression {
        // An absent field gives 1.0, the top of the allowed range.
        val force = jsonObject.get("force")?.asDouble ?: 1.0

        // Tracing the bounds: 0.0 and 1.5 throw, while 0.25 and 1.0 pass.
        if (force <= 0 || force > 1) {
            throw Exception("В $this поле 'force' выходит из интервала (0..1] с значением %f".format(force))
        }

        // Lookup is case-sensitive, and the throw fires only when no factory is registered for
        // type.
        return factories[type]?.invoke(id, type, title, force, jsonObject) ?: throw RuntimeException("unknown expression type $type")
    }
}
