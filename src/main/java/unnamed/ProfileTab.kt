/*
 * The one call the hub makes to open the profile.
 */
package unnamed

/**
 * A start-flight page that can open the profile; the hub calls it after a log-in.
 */
interface ProfileTab {
    fun showProfile()
}
