/*
 * Builds a LandingExpression from id, title and force for ExpressionDeserializer's
 * "LandingExpression" entry.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.LandingExpression

object LandingExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): LandingExpression {
        return LandingExpression(id, title, force)
    }
}
