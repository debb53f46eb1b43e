/*
 * Registered under the "EchelonExpression" type key, builds an EchelonForceExpression from id,
 * title and force.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.EchelonForceExpression

object EchelonExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): EchelonForceExpression {
        return EchelonForceExpression(id, title, force)
    }
}
