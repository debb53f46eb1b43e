package unnamed

interface ApiComponent {

    /**
     * The process URLs that a full and a demo (lite) flight's scenario requests are built with.
     */
    fun getFullProcessUrl(): String

    fun getLiteProcessUrl(): String
}
