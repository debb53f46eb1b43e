package unnamed

import io.realm.RealmObject

@FlightDataMarker
open class LoadingStateHolder(
    open var stateCode: Int = DownloadState.default.index,
    open var failed: Boolean = false
) : RealmObject() {

    open fun getState() = stateCode
    open fun setState(state: Int) {
        this.stateCode = state
    }

    open fun isFlag() = failed
    open fun setFlag(flag: Boolean) {
        this.failed = flag
    }

    /**
     * The int code is decoded through DownloadState.fromIndex. The second value is the failed flag.
     */
    fun toLoadingState() = LoadingStateInfo(DownloadState.fromIndex(getState()), isFlag())

}
