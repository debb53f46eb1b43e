/*
 * Base Gson deserializer that parses the header fields shared by agent records and hands them,
 * with the raw object and context, to a subclass's createItem. Because deserialize is final, every
 * subclass parses the header the same way.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

abstract class AgentDeserializer<T> : JsonDeserializer<T> {

    final override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): T {
        val jsonObject = json as JsonObject
        // A non-object input fails the cast. id and type are required, while title, phase and
        // stage_name default to an empty string and rollback_id defaults to -1.
        val id = jsonObject["id"]?.asString ?: throw Exception("$this has no 'id' field.")
        val type = jsonObject["type"]?.asString ?: throw Exception("$this has no 'type' field.")
        val title = jsonObject["title"]?.asString ?: ""
        val phase = jsonObject["phase"]?.asString ?: ""
        val stageName = jsonObject["stage_name"]?.asString ?: ""
        val rollbackId = jsonObject["rollback_id"]?.asInt ?: -1
        return createItem(id, type, phase, stageName, title, rollbackId, jsonObject, context)
    }

    protected abstract fun createItem(
        id: String,
        type: String,
        phase: String,
        name: String,
        title:String,
        rollbackId: Int,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): T

}
