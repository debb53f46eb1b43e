package unnamed

/**
 * Reads whether the video course is still shown; VideocourseResultMapper scores 1.0 once it is not.
 */
object VideocourseCompletionCheck : Function1<DataService, Boolean> {
    override fun invoke(dataService: DataService): Boolean {
        return dataService.stateStore.isEnabled()
    }
}
