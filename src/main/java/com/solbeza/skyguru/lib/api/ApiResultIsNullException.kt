/*
 * Marker exception type with no fields, message or cause of its own.
 */
package com.solbeza.skyguru.lib.api

class ApiResultIsNullException : Exception() {
}
