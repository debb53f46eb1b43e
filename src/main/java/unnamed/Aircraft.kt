package unnamed

data class Aircraft(
    val manufacturer: String?,
    val model: String?,
    /*Possible values are: M / S / L / OTHER*/
    val size: AircraftSize?,
    val ptu: Boolean?,
) {
    /**
     * A null size stays distinct from OTHER, which names a size outside M, S and L.
     */
    enum class AircraftSize {
        M, S, L, OTHER
    }
}
