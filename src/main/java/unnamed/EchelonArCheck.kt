package unnamed

/**
 * Reads whether AR mode is still on; EchelonArResultMapper scores 1.0 once it is off.
 */
object EchelonArCheck : Function1<DataService, Boolean> {
    override fun invoke(dataService: DataService): Boolean {
        return dataService.store.isActive
    }
}
