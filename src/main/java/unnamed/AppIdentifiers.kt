package unnamed

class AppIdentifiers {

    /**
     * Both values are resolved through ApiFactory.getApiUrl from the component's settings.
     */
    fun getServerUrl(): String = ApiFactory.getApiUrl(getComponent().getServerUrl())

    fun getServerKey(): String = ApiFactory.getApiUrl(getComponent().getServerKey())
}
