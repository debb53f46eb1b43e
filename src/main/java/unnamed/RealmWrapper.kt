/*
 * Lazily opens the default Realm on the realm thread and reuses it while it stays open, building
 * the DataService only when no open realm exists. Callers reach it through realm() or
 * observeService(). closeRealm closes the realm and calls clearDataService on the default config,
 * so the next realm() call opens a fresh instance and a new service. unsubscribeWithLog moves
 * unsubscription onto the same scheduler and logs the outcome.
 */
package unnamed

import io.realm.Realm
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1

/**
 * Keeps one Realm and the DataService built on it; realm(), closeRealm() and unsubscribeWithLog()
 * all pass RealmThread.scheduler to their chains.
 */
class RealmWrapper {

    private object CloseErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable) {
            AppLogger.mainLogger.error("RealmWrapper close onError ${e.message}", e)
        }
    }

    /**
     * After closeRealm this still holds the closed instance; realm() checks isClosed, not null, to
     * decide whether to reopen.
     */
    private var realm: Realm? = null
    /**
     * Reading it before the first realm() emission throws, because only the no-open-realm branch
     * assigns it.
     */
    private lateinit var service: DataService

    private fun createRealmAsync(): Observable<Realm> {
        return Observable.just(Unit)
            .map(RealmProvider)
            .doOnNext(object : Action1<Realm> {
                override fun call(newRealm: Realm) {
                    // a still open realm is only swapped, the service is kept
                    if (realm?.isClosed == false) {
                        realm = newRealm
                        return
                    }
                    // Reached when realm is null or isClosed is not false; only this branch assigns
                    // service.
                    getDefaultConfig().apply {
                        service = getDataServiceComponent(newRealm, true).dataService
                    }
                    realm = newRealm
                }
            })
            .subscribeOn(RealmThread.scheduler)
    }

    /**
     * Emits whichever service is current once the realm is ready; a subscription made after a
     * close reopens the realm and rebuilds the service.
     */
    fun observeService(): Observable<DataService> = realm().map { service }

    fun realm(): Observable<Realm> {
        return Observable.just(Unit)
            .flatMap {
                val currentRealm = realm
                when {
                    // An open realm is reused; a null or closed one leads to a new instance
                    // created on the realm thread.
                    currentRealm?.isClosed == false -> Observable.just(currentRealm)
                    else -> createRealmAsync()
                }
            }
            .map(NonNullRealmMapper)
            .subscribeOn(RealmThread.scheduler)
            .observeOn(RealmThread.scheduler)
    }

    private object NonNullRealmMapper : Func1<Realm?, Realm> {
        /**
         * Both branches above emit a non-null Realm, so the !! only narrows the type.
         */
        override fun call(real: Realm?): Realm = real!!
    }

    private object RealmProvider : Func1<Unit, Realm> {
        /**
         * Realm.getDefaultInstance returns an instance bound to the calling thread, which is the
         * realm thread through subscribeOn.
         */
        override fun call(p1: Unit): Realm = Realm.getDefaultInstance()
    }

    /**
     * onClose runs first, then the realm is closed, both on the realm thread; if onClose throws,
     * the close is skipped and CloseErrorLogger logs the error.
     */
    fun closeRealm(onClose: () -> Unit = EmptyCloseAction) {
        Observable.just(Unit)
            .doOnNext(CloseSubscriber(onClose))
            // this is used in onDestroy
            .subscribeOn(RealmThread.scheduler)
            .subscribe(object : Action1<Unit> {
                override fun call(p1: Unit) {
                    // realm is not cleared, so the next realm() call decides from isClosed whether to
                    // reuse it.
                    realm?.close()
                    getDefaultConfig().clearDataService()
                }
            }, CloseErrorLogger)
    }

    private object EmptyCloseAction : () -> Unit {
        override fun invoke() = Unit
    }

    private class CloseSubscriber<T>(private val onClose: () -> Unit) : Action1<T> {
        override fun call(p1: T) {
            onClose()
        }
    }

    fun unsubscribeWithLog(subscription: Subscription?, tag: String? = null, errorMessage: ((Throwable) -> String)? = null) {
        // Nothing happens for a null subscription or when isUnsubscribed is not false.
        if (subscription?.isUnsubscribed == false) {
            Observable.just(Unit)
                .subscribeOn(RealmThread.scheduler)
                .observeOn(RealmThread.scheduler)
                .doOnNext(SubscriptionUnsubscriber(subscription))
                .subscribe(
                    LogMessageAction(tag),
                    UnsubscribeErrorLogger(errorMessage)
                )
        }
    }

    private class SubscriptionUnsubscriber(private val subscription: Subscription) : Action1<Unit> {
        override fun call(p1: Unit) {
            subscription.unsubscribe()
        }
    }

    private class LogMessageAction(private val message: String?) : Action1<Unit> {
        override fun call(p1: Unit) {
            message?.let { AppLogger.mainLogger.info(it) }
        }
    }

    private class UnsubscribeErrorLogger(private val errorMessage: ((Throwable) -> String)?) : Action1<Throwable> {
        override fun call(e: Throwable) {
            val message = errorMessage?.invoke(e) ?: "RealmWrapper Unsubscribe onError ${e.message}"
            AppLogger.mainLogger.error(message, e)
        }
    }
}
