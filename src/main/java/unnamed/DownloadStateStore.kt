/*
 * Declares the download state contract: a status with get and observe forms, the saved filename
 * and level, and several boolean flags with their setters and streams. The Factory returns
 * RealmDownloadState over a given Realm, which implements these calls against Realm records.
 */
package unnamed

import rx.Observable
import io.realm.Realm

interface DownloadStateStore {

    fun reset()
    fun setFilename(filename: String)
    fun setFlag(flag: Boolean)
    fun setLevel(level: Int)
    fun clearDownload()
    fun applyLevel(level: Int)
    fun markCancelled()
    fun getStatus(): DownloadState
    fun getDownloadInfo(): LoadingStateInfo?
    fun observeStatus(): Observable<DownloadState>
    fun observeFlagOne(): Observable<Boolean>
    fun getFilename(): String?
    fun getLevel(): Int
    fun clearUp()
    fun enableIfNamed()
    fun disableFlag()
    fun isEnabled(): Boolean
    fun observeEnabled(): Observable<Boolean>
    fun clearFlag()
    fun observeReady(): Observable<Boolean>
    fun isDescendAllowed(): Boolean

    companion object Factory {

        fun create(realm: Realm): RealmDownloadState = RealmDownloadState(realm)
    }
}
