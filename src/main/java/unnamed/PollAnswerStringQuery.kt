/*
 * Reads the store status for SharingPollingEvent, substituting an empty string when it is null.
 */
package unnamed

object PollAnswerStringQuery : Function1<DataService, String> {
    override fun invoke(dataService: DataService): String {
        return dataService.store.getStatus() ?: ""
    }
}
