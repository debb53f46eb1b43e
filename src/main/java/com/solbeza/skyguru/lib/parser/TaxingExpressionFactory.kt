/*
 * For the "TaxingExpression" type key, builds a TaxiingProbability from id, title and force.
 */
package com.solbeza.skyguru.lib.parser

import com.google.gson.JsonObject
import unnamed.TaxiingProbability

object TaxingExpressionFactory {
    fun create(id: String, type: String, title: String, force: Double, jsonObject: JsonObject): TaxiingProbability {
        return TaxiingProbability(id, title, force)
    }
}
