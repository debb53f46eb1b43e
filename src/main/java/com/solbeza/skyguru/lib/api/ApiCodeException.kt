/*
 * Exception that carries an API error code and text and joins them into its message.
 */
package com.solbeza.skyguru.lib.api

class ApiCodeException(val code: Int, val apiMessage: String)
    : Exception() {
    override val message: String
        get() = "API error: $code $apiMessage"
}
