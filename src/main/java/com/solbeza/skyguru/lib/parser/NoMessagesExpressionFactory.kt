/*
 * Builds a NoMessagesExpression from id, title and force for the "NoMessagesExpression" type key.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.NoMessagesExpression

object NoMessagesExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): NoMessagesExpression {
        return NoMessagesExpression(id, title, force)
    }
}
