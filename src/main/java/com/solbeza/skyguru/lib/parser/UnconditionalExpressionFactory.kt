/*
 * Builds an UnconditionalExpression from the id, title and force for the "UnconditionalExpression"
 * type key.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.UnconditionalExpression

object UnconditionalExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): UnconditionalExpression {
        return UnconditionalExpression(id, title, force)
    }
}
