/*
 * Builds an AccelerationExpression from the id, title and force supplied by
 * ExpressionDeserializer's factory table.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.AccelerationExpression

object AccelerationExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): AccelerationExpression {
        return AccelerationExpression(id, title, force)
    }
}
