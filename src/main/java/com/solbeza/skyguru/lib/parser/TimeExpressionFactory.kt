/*
 * Builds a LastTimeExpression from the optional JSON fields measureType, min, max and
 * timeOriginName, and accepts only measureType "last".
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.LastTimeExpression

object TimeExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): LastTimeExpression {
        val measureType = jsonObject.get("measureType")?.asString ?: ""

        // min and max stay null when absent, so either bound may be left out.
        val min = jsonObject.get("min")?.asLong
        val max = jsonObject.get("max")?.asLong
        val timeOriginName = jsonObject.get("timeOriginName")?.asString ?: ""

        // Any measureType other than "last", a missing one included, throws with the item id in
        // the message.
        return when (measureType) {
            "last" -> LastTimeExpression(id, title, force, timeOriginName, min, max)
            else -> throw RuntimeException("Unknown measureType $measureType for $id")
        }
    }
}
