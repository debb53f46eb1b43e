/*
 * Fetches custom messages for the current flight and stores them on the flight. A load is
 * attempted only after weather, data and details have each recorded an update time. After that it
 * runs whenever the messages time is unset or has passed.
 */
package unnamed

import android.content.Context
import rx.Observable
import unnamed.ApiResultRx.composeApiResult
import unnamed.MessagesModels.MessagesResponse.MessagesData
import java.util.Date

class MessagesLoader(context: Context, realmWrapper: RealmWrapper
) : NetworkBoundLoader<String, MessagesData>(context, realmWrapper) {

    private val taskName = "loadMessages"

    override val name: String
        get() = taskName

    override fun shouldLoad(flight: Flight, now: Date): Boolean {

        val weather = flight.updateTimeWeather
        val data = flight.updateTimeData
        val details = flight.updateTimeDetails
        val messages = flight.updateTimeMessages

        // The three other times only need to be non-null, and their values are never compared. A
        // messages time later than now blocks the load until that moment.
        return weather != null && data != null && details != null && (messages == null || messages <= now)
    }

    override fun createRequest(flight: Flight, now: Date): Observable<String> {
        return Observable.just(flight.flightId as String)
    }

    override fun fetchResponse(appSession: String, request: String): Observable<MessagesData> {
        return ApiHolder.getApi().messagesCustom(appSession = appSession, flightId = request)
                .composeApiResult()

    }

    override fun saveResult(result: MessagesData): Observable<Unit> {
        return withRealmComputation(realmWrapper) {
            it.flightUpdate(messagesData = result)
        }
    }
}
