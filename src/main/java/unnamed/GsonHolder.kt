package unnamed

object GsonHolder {
    /**
     * Shares the parser component's Gson (GsonFactory's, with the stage deserializers) rather than
     * building a separate instance.
     */
    val gson = defaultConfig.getParserComponent2().gson
}
