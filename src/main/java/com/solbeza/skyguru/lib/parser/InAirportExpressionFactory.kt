/*
 * The "InAirportExpression" type key is served here by constructing an AirportExpression from id,
 * title and force.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.AirportExpression

object InAirportExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): AirportExpression {
        return AirportExpression(id, title, force)
    }
}
