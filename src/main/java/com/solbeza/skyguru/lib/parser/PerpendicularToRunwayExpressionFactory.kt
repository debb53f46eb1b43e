/*
 * Serves the "PerpendicularToRunwayExpression" type key by building a
 * PerpendicularRunwayExpression from id, title and force.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.PerpendicularRunwayExpression

object PerpendicularToRunwayExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): PerpendicularRunwayExpression {
        return PerpendicularRunwayExpression(id, title, force)
    }
}
