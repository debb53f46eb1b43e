/*
 * Every handler is an interceptor whose decision to block Back is the result of onBackPressed.
 */
package unnamed

/**
 * A page that consumes Back itself (collapsing its sheet, going back in its web view); true means
 * it did.
 */
interface BackPressHandler : BackPressInterceptor {
    fun onBackPressed(): Boolean

    override fun isBackBlocked() = onBackPressed()
}
