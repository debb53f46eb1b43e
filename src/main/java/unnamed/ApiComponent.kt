package unnamed

interface ApiComponent {

    /**
     * Supplies the base URL and key that API calls are built with.
     */
    fun getBaseUrl(): String

    fun getApiKey(): String
}
