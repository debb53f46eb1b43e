package unnamed

/**
 * Builds the ApiComponent from AppIdentifiers: the process URLs of a full and of a demo flight.
 */
object ApiComponentProvider {

    fun get(): ApiComponent = object : ApiComponent {
        private val appIdentifiers = AppIdentifiers()

        override fun getBaseUrl(): String = appIdentifiers.getServerUrl()

        override fun getApiKey(): String = appIdentifiers.getServerKey()
    }
}
