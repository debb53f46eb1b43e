package unnamed

class AppIdentifiers {

    /**
     * Both values are resolved through ApiHolder.getApiUrl from the component's settings.
     */
    fun getFullProcessUrl(): String = ApiHolder.getApiUrl(getComponent().getFullProcess())

    fun getLiteProcessUrl(): String = ApiHolder.getApiUrl(getComponent().getLiteProcess())
}
