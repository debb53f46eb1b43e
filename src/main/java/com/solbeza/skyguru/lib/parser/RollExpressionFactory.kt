/*
 * Builds a RollExpression from id, title and force for the "RollExpression" type key.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.RollExpression

object RollExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): RollExpression {
        return RollExpression(id, title, force)
    }
}
