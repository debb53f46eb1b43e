package unnamed

/**
 * What the full-version page offers its host: refresh balance and goods, open the profile, show
 * that no flights are left.
 */
interface FullVersionActions : ProfileTab {
    fun onRefresh()

    fun onProfileRequested()

    fun onNoFlights()

    override fun showProfile() = onProfileRequested()
}
