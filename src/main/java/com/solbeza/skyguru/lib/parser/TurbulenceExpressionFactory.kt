/*
 * Builds a TurbulenceExpression from the id, title and force passed by ExpressionDeserializer's
 * table.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.TurbulenceExpression

object TurbulenceExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): TurbulenceExpression {
        return TurbulenceExpression(id, title, force)
    }
}
