/*
 * Callback contract with the single logout notification.
 */
package unnamed

/**
 * Told by the profile dialog after the user has logged off.
 */
interface UserLogoutListener {
    fun onUserLoggedOut()
}
