/*
 * Implementations answer with one Boolean. BackPressHandler answers by handling Back itself.
 */
package unnamed

/**
 * Asked by the start-flight hub on Back: true keeps the hub from handling it.
 */
interface BackPressInterceptor {
    fun isBackBlocked(): Boolean
}
