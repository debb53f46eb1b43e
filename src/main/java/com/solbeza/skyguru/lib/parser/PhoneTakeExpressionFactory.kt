/*
 * Builds a PhoneTakeExpression from the id, title and force handed over by ExpressionDeserializer.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.PhoneTakeExpression

object PhoneTakeExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): PhoneTakeExpression {
        return PhoneTakeExpression(id, title, force)
    }
}
