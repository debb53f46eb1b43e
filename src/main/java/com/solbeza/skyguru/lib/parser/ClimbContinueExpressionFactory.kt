/*
 * Builds a ClimbContinueExpression from the id, title and force passed in by
 * ExpressionDeserializer's factory table.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.ClimbContinueExpression

object ClimbContinueExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): ClimbContinueExpression {
        return ClimbContinueExpression(id, title, force)
    }
}
