/*
 * Creates a DescendExpression from id, title and force, as registered under "DescendExpression" in
 * ExpressionDeserializer.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.DescendExpression

object DescendExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): DescendExpression {
        return DescendExpression(id, title, force)
    }
}
