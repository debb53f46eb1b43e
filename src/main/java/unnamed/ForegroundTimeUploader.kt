/*
 * Uploads recorded foreground intervals as a session-analytics request and clears the stored
 * intervals once the send succeeds. createSource exposes the interval stream. handleData takes one
 * list and returns the subscription of a one-shot chain: skip empty input, convert intervals to
 * session ranges, look up the app session, send, then clear. A failure at any step is only logged,
 * and the intervals stay stored.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import unnamed.ApiResultRx.composeApiResult

class ForegroundTimeUploader(context: Context) : BaseUploader<List<AppLaunchTracker.ForegroundInterval>>(context) {
    override val tag = "ForegroundTimeUploader"
    override val logger = AppLogger.loggerFor(ForegroundTimeUploader::class.java)

    override fun createSource(): Observable<List<AppLaunchTracker.ForegroundInterval>> {
        return AppLaunchTracker.observeForegroundIntervals(context)
    }

    override fun handleData(data: List<AppLaunchTracker.ForegroundInterval>): Subscription {
        return Observable.just(Unit)
            .filter(object : Func1<Unit, Boolean> {
                override fun call(unit: Unit): Boolean {
                    // An empty list completes the chain at once, so nothing is sent or cleared,
                    // and neither callback below logs anything.
                    return !data.isEmpty()
                }
            })
            .map(object : Func1<Unit, SessionListModels.SessionListBody> {
                override fun call(unit: Unit): SessionListModels.SessionListBody {
                    val list = ArrayList<SessionListModels.SessionListBody.SessionRange>()
                    for (item in data) {
                        // Each interval becomes one range with its start and end unchanged,
                        // keeping the list order.
                        list.add(SessionListModels.SessionListBody.SessionRange(item.start, item.end))
                    }
                    return SessionListModels.SessionListBody(list)
                }
            })
            .observeOn(Schedulers.computation())
            .flatMap(object : Func1<SessionListModels.SessionListBody, Observable<SessionListModels>> {
                override fun call(sessionListBody: SessionListModels.SessionListBody): Observable<SessionListModels> {
                    // Each session string the lookup emits triggers one send with the body built
                    // above.
                    return UserSessionStorage.getAppSession(context).flatMap(object : Func1<String, Observable<SessionListModels>> {
                        override fun call(session: String): Observable<SessionListModels> {
                            val api = ApiHolder.getApi()
                            return api.sendSessionAnalytic(appSession = session, request = sessionListBody).composeApiResult()
                        }
                    })
                }
            })
            .flatMap(object : Func1<SessionListModels, Observable<Unit>> {
                override fun call(clw: SessionListModels): Observable<Unit> {
                    // Clearing runs only after the send emits a result; if the session lookup or
                    // the send errors, the intervals are kept and only the warning below is
                    // logged.
                    return AppLaunchTracker.observeClearForegroundIntervals(context)
                }
            })
            .subscribe(object : Action1<Unit> {
                override fun call(unit: Unit) {
                    logger.info("Foreground time successfully loaded")
                }

            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable) {
                    logger.warn("ForegroundTimeUploader error: $throwable")
                }
            })
    }
}
