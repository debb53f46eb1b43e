/*
 * Plain pairing of a decoded download state with a boolean flag.
 */
package unnamed

class LoadingStateInfo(val loadingState: DownloadState, val isFullyLoaded: Boolean)
