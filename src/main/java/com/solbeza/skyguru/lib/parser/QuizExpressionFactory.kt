/*
 * Builds a QuizExpression whose answer masks come from the required "answers_mask" array, while
 * id, title and force pass through unchanged.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.QuizExpression

object QuizExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): QuizExpression {
        val answersMask = jsonObject.get("answers_mask")

        // A missing "answers_mask" key is rejected here before any element is read.
        if (answersMask == null || answersMask.asJsonArray == null) {
            throw RuntimeException("cant parse answers mask")
        }

        // Each element must be an object with a "question_id" string and an "answers" string
        // array, so {"question_id":"q1","answers":["a","b"]} gives AnswerMask("q1", ["a","b"]),
        // with array order kept.
        val maskList = answersMask.asJsonArray.map { arrayItem ->
            val item = arrayItem.asJsonObject

            QuizExpression.AnswerMask(
                item.get("question_id").asString,
                item["answers"].asJsonArray.map { it.asString }
            )
        }

        return QuizExpression(id, title, force, maskList)
    }
}
