package unnamed

import android.content.Context
import io.reactivex.Observable
import unnamed.Disposable

/**
 *
 * @param <T> - element data in queue
 */
abstract class BaseUploader<T>(val context: Context) {
    abstract protected val tag: String
    private var uploadSubscription: Disposable? = null
    private var sendSubscription: Disposable? = null
    private var retrySubscription: Disposable? = null

    abstract protected val logger: Logger2

    /**
     * Sending runs only while connected with a non-blank app session; losing either disposes the
     * send subscription, and regaining both resubscribes createSource.
     */
    fun startUpload() {
        // A null or disposed subscription means not started; otherwise the call is ignored.
        if (uploadSubscription?.isDisposed ?: true) {
            uploadSubscription = NetworkObserver.observe(context)
                    .subscribe({
                        val session = UserSessionStorage(context).appSession

                        if (it.isConnected && session.isNotBlank()) {

                            if (sendSubscription?.isDisposed ?: true) {
                                sendSubscription = subscribeSource()
                            }
                        } else {
                            sendSubscription?.dispose()
                        }
                    }, {
                        logger.error("$tag upload onError", it)
                    })
        }
    }

    fun stopUpload() {
        logger.info("$tag upload stop()")
        uploadSubscription?.dispose()
        sendSubscription?.dispose()
        // retrySubscription is disposed too, so handleData work in progress stops with the
        // uploader.
        retrySubscription?.dispose()
    }

    private fun subscribeSource(): Disposable {
        return createSource().subscribe(
                { p ->
                    if (retrySubscription?.isDisposed != true) {
                        // Disposes the previous handleData work when a new item arrives, so at
                        // most one runs at a time.
                        retrySubscription?.dispose()
                    }
                    retrySubscription = handleData(p)

                }
        ) {
            logger.error("$tag uploader onError", it)
        }
    }

    abstract protected fun createSource(): Observable<T>

    /**
     * Responsible for handling [data] from [createSource].
     * Doesn't need to worry about dispose subscription immediately. Will be disposed by [BaseUploader].
     *
     * Should handle all exceptions by itself or could brake source [Observable]
     */
    abstract protected fun handleData(data: T): Disposable
}
