package unnamed

class AppIdentifiers {

    /**
     * Both values are resolved through ApiHolder.getApiUrl from the component's settings.
     */
    fun getServerUrl(): String = ApiHolder.getApiUrl(getComponent().getServerUrl())

    fun getServerKey(): String = ApiHolder.getApiUrl(getComponent().getServerKey())
}
