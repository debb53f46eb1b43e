/*
 * Handles the "FearlessPassengerExpression" type key by building an AnxiousPassengerExpression
 * from the id, title and force.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.AnxiousPassengerExpression

@Suppress("UNUSED_PARAMETER")
object FearlessPassengerExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): AnxiousPassengerExpression {
        return AnxiousPassengerExpression(id, title, force)
    }
}
