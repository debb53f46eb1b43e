/*
 * Builds a HorizontalDuringClimbExpression for the matching type key, passing through id, title
 * and the force already checked to lie in (0, 1].
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.HorizontalDuringClimbExpression

object HorizontalDuringClimbExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): HorizontalDuringClimbExpression {
        return HorizontalDuringClimbExpression(id, title, force)
    }
}
