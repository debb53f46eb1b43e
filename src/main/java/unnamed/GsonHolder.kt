package unnamed

object GsonHolder {
    /**
     * Shares the network module's Gson rather than building a separate instance.
     */
    val gson = defaultConfig.networkModule.gson
}
