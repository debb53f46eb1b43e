/*
 * Builds a MessageNotFoundExpression that carries, besides id, title and force, the "message_code"
 * string read from the item's JSON object.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.MessageNotFoundExpression

object MessageNotFoundExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): MessageNotFoundExpression {
        return MessageNotFoundExpression(
            id,
            title,
            force,
            jsonObject.get("message_code").asString ?: throw RuntimeException("message_code")
        )
    }
}
