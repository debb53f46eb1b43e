package unnamed

@FlightDataMarker
open class LoadingStateHolder(
    override var stateCode: Int = DownloadState.getDefault().code,
    override var failed: Boolean = false
) : RealmObjectUtils(), CourseLoadingProcessInterface {

    open fun getState() = stateCode
    open fun setState(state: Int) {
        this.stateCode = state
    }

    open fun isFlag() = failed
    open fun setFlag(flag: Boolean) {
        this.failed = flag
    }

    /**
     * The int code is decoded through DownloadState.fromCode. The second value is the failed flag.
     */
    fun toLoadingState() = LoadingStateInfo(DownloadState.fromCode(getState()), isFlag())

}
