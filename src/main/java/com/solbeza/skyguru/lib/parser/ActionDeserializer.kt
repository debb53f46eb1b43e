/*
 * Turns a parsed JSON action into a concrete StageAction by choosing a constructor from its type
 * string. createItem overrides the base deserializer's hook and hands every argument to
 * deserializeAction. That method looks the type up in a fixed table of factory lambdas and calls
 * the one it finds. Most factories build their action from id and title alone; ShowMessageAction
 * and SharingAction also read one extra string field from the same JSON object.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import unnamed.ARModeHideButtonAction
import unnamed.ArModeAction
import unnamed.CalibrationAction
import unnamed.CourseRequestAction
import unnamed.DateAction
import unnamed.NoMessagesAction
import unnamed.PollingAction
import unnamed.QuizEndAction
import unnamed.QuizStartAction
import unnamed.RatingRequestAction
import unnamed.SharingAction
import unnamed.SharingPollingAction
import unnamed.ShowButtonAction
import unnamed.ShowMessageAction
import unnamed.StageAction
import unnamed.StopPlayAction
import unnamed.VideoCourseAction
import unnamed.VideoCoursePollingAction
import unnamed.VideocourseHideButtonAction
import unnamed.VideocourseShowButtonAction

class ActionDeserializer : AgentDeserializer<StageAction>() {

    /**
     * Keyed by the exact, case-sensitive type string from the JSON; a key does not always match
     * the class it builds, e.g. "ARModeShowButtonAction" yields ShowButtonAction. Each lambda
     * takes (id, type, title, index, jsonObject) in the order used by the call in
     * deserializeAction.
     */
    private val actionFactories: Map<String, (String, String, String, Int, JsonObject) -> StageAction> = mapOf(
        "PollingAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> PollingAction(id, title) },
        "StopPlayAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> StopPlayAction(id, title) },
        "DateAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> DateAction(id, title) },
        "CalibrationAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> CalibrationAction(id, title) },
        "NoMessagesAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> NoMessagesAction(id, title) },
        "SharingPollingAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> SharingPollingAction(id, title) },
        "VideoCoursePollingAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> VideoCoursePollingAction(id, title) },
        "VideoCourseAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> VideoCourseAction(id, title) },
        "CourseRequestAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> CourseRequestAction(id, title) },
        "ARModeAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> ArModeAction(id, title) },
        "ARModeShowButtonAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> ShowButtonAction(id, title) },
        "ARModeHideButtonAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> ARModeHideButtonAction(id, title) },
        "VideocourseShowButtonAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> VideocourseShowButtonAction(id, title) },
        "VideocourseHideButtonAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> VideocourseHideButtonAction(id, title) },
        "QuizStartAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> QuizStartAction(id, title) },
        "QuizEndAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> QuizEndAction(id, title) },
        "RatingRequestAction" to { id: String, _: String, title: String, _: Int, _: JsonObject -> RatingRequestAction(id, title) },
        "ShowMessageAction" to { id: String, _: String, title: String, _: Int, jsonObject: JsonObject ->
            val element = jsonObject["message_code"]
            // The field is read as a string; if that gives null, a RuntimeException is thrown
            // whose message is just the field name "message_code".
            val elementString = element.asString ?: throw RuntimeException("message_code")
            ShowMessageAction(id, title, elementString)
        },
        "SharingAction" to { id: String, _: String, title: String, _: Int, jsonObject: JsonObject ->
            val element = jsonObject["social"]
            // Same rule as for ShowMessageAction, but for the "social" field.
            val elementString = element.asString ?: throw RuntimeException("social")
            SharingAction(id, title, elementString)
        }
    )

    /**
     * phase, name and context are passed on but none of the factories receive them.
     */
    override fun createItem(
        id: String,
        type: String,
        phase: String,
        name: String,
        title: String,
        index: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): StageAction {
        return deserializeAction(id, type, phase, name, title, index, jsonObject, context)
    }

    /**
     * Protected, so a subclass can call it with the same arguments that createItem receives.
     */
    protected fun deserializeAction(
            id: String,
            type: String,
            phase: String,
            name: String,
            title: String,
            index: Int,
            jsonObject: JsonObject,
            context: JsonDeserializationContext
    ): StageAction {

        // The lookup gives null for any type not in the table, which turns into a
        // RuntimeException, e.g. type "Foo" fails with "unknown action type Foo". A known type
        // such as "QuizEndAction" returns its factory.
        val factory = actionFactories[type]?:throw RuntimeException("unknown action type $type")
        // name and phase are not passed, so the title and type arguments shift position; for
        // "QuizEndAction" the result is QuizEndAction(id, title).
        return factory(id, type, title, index, jsonObject)
    }
}
