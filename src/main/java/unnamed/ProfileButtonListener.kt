/*
 * Routes the hub's showProfile call to this page's onProfileClick.
 */
package unnamed

/**
 * The free-version page's profile button.
 */
interface ProfileButtonListener : ProfileTab {
    fun onProfileClick()

    override fun showProfile() = onProfileClick()
}
