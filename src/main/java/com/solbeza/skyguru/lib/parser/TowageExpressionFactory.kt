/*
 * Builds a TowageExpression from id, title and force for the "TowageExpression" type key.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.TowageExpression

object TowageExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): TowageExpression {
        return TowageExpression(id, title, force)
    }
}
