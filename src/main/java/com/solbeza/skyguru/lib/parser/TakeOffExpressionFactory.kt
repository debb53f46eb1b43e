/*
 * Builds a TakeOffExpression from id, title and force for ExpressionDeserializer's factory table.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.TakeOffExpression

object TakeOffExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): TakeOffExpression {
        return TakeOffExpression(id, title, force)
    }
}
