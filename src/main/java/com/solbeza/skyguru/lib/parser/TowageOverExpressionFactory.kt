/*
 * Builds a TowageOverExpression from the id, title and force passed by ExpressionDeserializer's
 * table.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.TowageOverExpression

object TowageOverExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): TowageOverExpression {
        return TowageOverExpression(id, title, force)
    }
}
