/*
 * Forwards UserLogoutListener's callback to the hub's own onLogout method.
 */
package unnamed

/**
 * The start-flight hub's side of a log-off: the profile dialog's onUserLoggedOut() lands here.
 */
interface LogoutListener : UserLogoutListener {
    fun onLogout()

    override fun onUserLoggedOut() = onLogout()
}
