package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.TimeWindowExpression

object TimeExpressionFactory {
    /**
     * Only measureType "last" is supported. A missing measureType becomes "" and throws.
     */
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): TimeWindowExpression {
        val measureType = jsonObject.get("measureType")?.asString ?: ""

        // Min and max may be absent and are then passed on as null.
        val min = jsonObject.get("min")?.asLong
        val max = jsonObject.get("max")?.asLong
        val timeOriginName = jsonObject.get("timeOriginName")?.asString ?: ""

        return when (measureType) {
            "last" -> TimeWindowExpression(id, title, force, timeOriginName, min, max)
            else -> throw RuntimeException("Unknown measureType $measureType for $id")
        }
    }
}
