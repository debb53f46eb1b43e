/*
 * Builds a ThrustReductionExpression from the id, title and validated force supplied by
 * ExpressionDeserializer's lookup.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.ThrustReductionExpression

object ThrustReductionExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): ThrustReductionExpression {
        return ThrustReductionExpression(id, title, force)
    }
}
