/*
 * Each get() call returns a new component that holds its own AppIdentifiers, and both URL getters
 * forward to it on every call.
 */
package unnamed

/**
 * Builds the ApiComponent from AppIdentifiers: the process URLs of a full and of a demo flight.
 */
object ApiComponentProvider {

    fun get(): ApiComponent = object : ApiComponent {
        private val appIdentifiers = AppIdentifiers()

        override fun getFullProcessUrl(): String = appIdentifiers.getFullProcessUrl()

        override fun getLiteProcessUrl(): String = appIdentifiers.getLiteProcessUrl()
    }
}
