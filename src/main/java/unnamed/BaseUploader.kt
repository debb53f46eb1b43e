package unnamed

import android.content.Context
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import org.slf4j.Logger
import rx.Observable
import rx.Subscription

/**
 *
 * @param <T> - element data in queue
 */
abstract class BaseUploader<T>(val context: Context) {
    abstract protected val tag: String
    private var uploadSubscription: Subscription? = null
    private var sendSubscription: Subscription? = null
    private var retrySubscription: Subscription? = null

    abstract protected val logger: Logger

    /**
     * Sending runs only while connected with a non-blank app session; losing either unsubscribes
     * the send subscription, and regaining both resubscribes createSource.
     */
    fun startUpload() {
        // A null or unsubscribed subscription means not started; otherwise the call is ignored.
        if (uploadSubscription?.isUnsubscribed ?: true) {
            uploadSubscription = ReactiveNetwork.observeNetworkConnectivity(context)
                    .subscribe({
                        val session = UserSessionStorage(context).appSession

                        if (it.isAvailable && session.isNotBlank()) {

                            if (sendSubscription?.isUnsubscribed ?: true) {
                                sendSubscription = subscribeSource()
                            }
                        } else {
                            sendSubscription?.unsubscribe()
                        }
                    }, {
                        logger.error("$tag upload onError", it)
                    })
        }
    }

    fun stopUpload() {
        logger.info("$tag upload stop()")
        uploadSubscription?.unsubscribe()
        sendSubscription?.unsubscribe()
        // retrySubscription is unsubscribed too, so handleData work in progress stops with the
        // uploader.
        retrySubscription?.unsubscribe()
    }

    private fun subscribeSource(): Subscription {
        return createSource().subscribe(
                { p ->
                    if (retrySubscription?.isUnsubscribed != true) {
                        // Unsubscribes the previous handleData work when a new item arrives, so at
                        // most one runs at a time.
                        retrySubscription?.unsubscribe()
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
     * Doesn't need to worry about unsubscribing immediately. Will be unsubscribed by [BaseUploader].
     *
     * Should handle all exceptions by itself or could brake source [Observable]
     */
    abstract protected fun handleData(data: T): Subscription
}
