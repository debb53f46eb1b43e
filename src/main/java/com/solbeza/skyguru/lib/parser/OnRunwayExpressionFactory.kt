/*
 * Builds an OnRunwayExpression from id, title and force for ExpressionDeserializer's lookup table.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.OnRunwayExpression

object OnRunwayExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): OnRunwayExpression {
        return OnRunwayExpression(id, title, force)
    }
}
