/*
 * Maps the generic ProfileTab and Reloadable calls onto this page's own names, so the hub's reload
 * reaches onRefresh and its showProfile reaches onProfileRequested.
 */
package unnamed

/**
 * What the full-version page offers its host: refresh balance and goods, open the profile, show
 * that no flights are left. The hub's reload (when it is ready) is the refresh.
 */
interface FullVersionActions : ProfileTab, Reloadable {
    fun onRefresh()

    override fun reload() = onRefresh()

    fun onProfileRequested()

    fun onNoFlights()

    override fun showProfile() = onProfileRequested()
}
