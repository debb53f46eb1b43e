/*
 * Runs a load-and-save cycle for the current flight whenever connectivity allows it. createJob
 * watches network state: a connection (or offline mode) starts scheduleLoad if no live load
 * subscription exists, and a disconnect cancels it. createLogic reads the flight from the data
 * service and calls the subclass hooks in order: shouldLoad, createRequest, fetchResponse, then
 * saveResult. The load subscription is state shared by the network callbacks, scheduleLoad and
 * onStopped.
 */
package unnamed

import android.content.Context
import android.net.NetworkInfo
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class NetworkBoundLoader<REQUEST, RESPONSE_RESULT>(
        val context: Context,
        realmWrapper: RealmWrapper

) : BaseManager(realmWrapper) {

    protected val log = AppLogger.loggerFor(javaClass)

    /**
     * The running load pipeline. It is null until the first connection and is cancelled on
     * disconnect, when the connectivity stream ends, or on stop.
     */
    private var subscription: Subscription? = null
    /**
     * Incremented once for each request paired with a session, before fetchResponse is called. It
     * is never reset here, so subclasses can use it as a lifetime cap.
     */
    protected var requestCount: Int = 0

    // Loading runs only while the network is available or offline mode is on
    final override fun createJob(): Subscription {


        val job = ReactiveNetwork
                .observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .subscribe({ networkInfo ->

                    log.info("Network state $networkInfo")

                    if (networkInfo.state == NetworkInfo.State.CONNECTED || getComponent().isOfflineMode()) {

                        // This check keeps repeated CONNECTED events from starting a second
                        // pipeline in parallel, while a pipeline that was cancelled gets
                        // restarted.
                        if (subscription == null || subscription!!.isUnsubscribed) {
                            scheduleLoad()
                        }
                    } else {

                        // A lost connection cancels the pipeline, and the next CONNECTED event
                        // restarts it. The error and completion handlers below cancel it as well,
                        // because no further network events will come to restart it.
                        realmWrapper.unsubscribeWithLog(subscription)
                    }

                }, { error ->
                    realmWrapper.unsubscribeWithLog(subscription)
                    log.error("ReactiveNetwork.observeNetworkConnectivity onError", error)
                }, {
                    realmWrapper.unsubscribeWithLog(subscription)
                    log.debug("ReactiveNetwork.observeNetworkConnectivity onCompleted")

                })

        return CompositeSubscription(job)
    }

    protected abstract fun shouldLoad(flight: Flight, now: Date): Boolean

    protected abstract fun createRequest(flight: Flight, now: Date): Observable<REQUEST>

    protected abstract fun fetchResponse(appSession: String, request: REQUEST): Observable<RESPONSE_RESULT>

    protected abstract fun saveResult(result: RESPONSE_RESULT): Observable<Unit>

    /**
     * Builds one pass of the load: look up the flight, check it, build the request, fetch and
     * save, emitting Unit for each result that is saved.
     */
    private fun createLogic(): Observable<Unit> {
        // The single empty emission makes the flight lookup run on subscription. Flights without
        // an id are filtered out, and the now given to shouldLoad and createRequest is read
        // separately at each step. withLatestFrom drops any request that arrives before the
        // session observable has emitted, and the following flatMap flattens the Observable that
        // fetchResponse returns.
        return Observable.fromCallable { }
                .flatMapWithRealmValue(realmWrapper) { dataService, value ->
                    dataService.location
                }
                .observeOn(Schedulers.computation())
                .filter { it?.flightId != null }
                .map { it as Flight }
                .filter { shouldLoad(it, Date()) }
                .flatMap { createRequest(it, Date()) }
                .observeOn(Schedulers.io())
                .withLatestFrom(UserSessionStorage.getAppSession(context)) { request, appSession ->
                    requestCount++
                    fetchResponse(appSession, request)
                }
                .flatMap { it }
                .flatMap { result -> saveResult(result) }
                .observeOn(Schedulers.computation())
                .map { }
    }

    private fun scheduleLoad() {
        val eventsCollector = createLogic().observeOn(Schedulers.computation())

        // Failed runs are retried after a 5 second pause
        subscription = eventsCollector
                .timerDelay(5, TimeUnit.SECONDS)
                .retryWhen { attempts ->
                    attempts.flatMap { error ->
                        log.warn("error $error, retry after 5 sec", error)
                        // retryWhen resubscribes the whole pipeline after each error once this
                        // timer fires. The flight is therefore re-read and shouldLoad re-checked,
                        // and pipeline errors become logged warnings instead of ending the
                        // subscription.
                        return@flatMap Observable.timer(5, TimeUnit.SECONDS)
                    }
                }
                .subscribe({
                            // The lambda has no receiver, so $this here is the loader instance.
                            log.info("NetworkConnectivityManager onNext $this requests = $requestCount")
                        },
                        { error ->
                            log.error("NetworkConnectivityManager onError", error)
                        }, {
                    log.warn("NetworkConnectivityManager onCompleted")
                })
    }

    override fun onStopped() {
        super.onStopped()
        // Only the load pipeline is cancelled here. The connectivity job was returned from
        // createJob for the base manager to handle.
        realmWrapper.unsubscribeWithLog(subscription)
    }
}
