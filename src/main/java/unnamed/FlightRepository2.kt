/*
 * Builds RxJava 1 pipelines for the start-flight screens. Each pipeline fetches flight details,
 * process specs and sometimes messages from the API, joins them with zip, and writes them through
 * the DataService given by withRealmComputation. Calls that need an app session read it first from
 * UserSessionStorage and chain the request with flatMap. Every zip combiner returns an inner
 * Observable, and the flatMap after the zip subscribes to it, so the storing step is part of the
 * chain the caller subscribes to. syncSession and loadBalanceAsync subscribe themselves and return
 * the Subscription; the other functions return Observables for the caller to subscribe to.
 */
package unnamed

import android.app.Activity
import android.content.Context
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import rx.functions.Func2
import rx.functions.Func3
import rx.schedulers.Schedulers
import unnamed.ApiResultRx.composeApiResult
import unnamed.FlightApi.FlightInfoRequest
import unnamed.FlightDetailApi.FlightDetailRequest
import unnamed.FlightNumberModels.ClarifyResponse.ClarifyRequest
import unnamed.FlightNumberModels.FlightNumberRequest
import unnamed.SubscriptionApiResponses.BalanceResponse
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Date

/**
 * The flight, session and balance requests of the start-flight screens.
 */
object FlightRepository2 {

/**
 * Combines the demo detail request with the lite process specs and stores both through
 * updateFlightDetail. It emits whatever that storage Observable emits.
 */
fun loadDemoFlightInfo(
    realmWrapper: RealmWrapper,
    departureAirportId: String,
    arrivalAirportId: String,
    flightDate: Date,
    language: String
): Observable<Unit> {
    // The request takes seconds rather than a Date, the same conversion loadCharterFlight uses.
    val value = (flightDate).toUnixSeconds()
    val flightDetailsObservable = ApiHolder.getApi().demoInfo(
        request = FlightDetailRequest(
            departureAirportId,
            arrivalAirportId,
            value,
            language
        )
    ).composeApiResult().subscribeOn(Schedulers.computation())
    val flightSpecsObservable = ApiHolder.getApi().process(getDefaultConfig().getApiComponent2().getLiteProcessUrl())
        .composeApiResult()
        .subscribeOn(Schedulers.computation())
    // zip waits for one item from each source. If either source errors, the result errors and
    // nothing is stored.
    return Observable.zip(
        flightDetailsObservable,
        flightSpecsObservable,
        Func2 { details, specs ->
            return@Func2 withRealmComputation(realmWrapper) { dataService: DataService ->
                dataService.updateFlightDetail(details, specs)
            }
        }
    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap {
        // The combiner's result is itself an Observable. It reaches flatMap on the main thread, so
        // the storage Observable is subscribed from there.
        it
    }
}

/**
 * Looks up a flight by number and date with the stored session. It lets the caller resolve a
 * clarify request, then stores the details with full specs and messages and submits a weather
 * event. It emits a StartFlightResult.
 */
fun loadFlightByNumber(
    context: Context,
    realmWrapper: RealmWrapper,
    flightNumber: String,
    flightDate: CalendarWrapper,
    lang: String,
    onClarify: (request: ClarifyRequest) -> Observable<ClarifyRequest>
): Observable<StartFlightResult> {
    // For example, "AB 123" is sent as "AB123", but the emitted result keeps the number as typed.
    val actualFlightNumber = flightNumber.replace(" ", "")
    val flightRequest = FlightNumberRequest(
        actualFlightNumber,
        flightDate.timeSeconds,
        flightDate.timeZoneOffset,
        lang
    )
    // The session is read first, and the flightId call is made only once a session id is emitted.
    val flightIdObservable = UserSessionStorage.getAppSession(context).flatMap { sessionId ->
        ApiHolder.getApi().flightId(
            appSession = sessionId,
            request = flightRequest
        )
    }
    val flightDetailsObservable = flightIdObservable.composeApiResult()
        .subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.io())
        .flatMap { flight ->
            // The caller has to clarify the flight when the server asks for it
            if (flight.clarifyMessage == null) {
                // With no clarifyMessage, the server's flight goes straight into the zip.
                Observable.just(flight)
            } else {
                // Whatever onClarify emits takes the server answer's place in the zip. If it
                // completes without emitting, zip completes too and nothing is stored.
                onClarify(flight)
            }
        }

    val flightSpecsObservable = ApiHolder.getApi().process(getDefaultConfig().getApiComponent2().getFullProcessUrl())
        .composeApiResult()
        .subscribeOn(Schedulers.computation())

    val flightMessagesObservable = ApiHolder.getApi().messages()
        .composeApiResult()
        .subscribeOn(Schedulers.computation())

    return Observable.zip(
        flightDetailsObservable,
        flightSpecsObservable,
        flightMessagesObservable,
        Func3 { flightDetails, flightSpecs, flightMessages ->
            return@Func3 withRealmComputation(realmWrapper) { dataService ->
                dataService.updateClarify(flightDetails, flightSpecs, flightMessages)
                    .flatMap {
                        // The weather event is submitted only after updateClarify emits, and it
                        // reuses the request with the spaces removed.
                        dataService.weatherStore.submitEvent(flightRequest)
                    }
            }
        }
    )
        .subscribeOn(Schedulers.io())
        .flatMap {
            it
        }
        .map {
            // The result carries the caller's flightNumber rather than actualFlightNumber.
            StartFlightResult(flightNumber)
        }

}

/**
 * Takes the storing path of loadFlightByNumber without the lookup or the weather event. The given
 * flight acts as the details.
 */
fun loadFlightDetails(
    realmWrapper: RealmWrapper,
    flight: ClarifyRequest
): Observable<StartFlightResult> {
    val flightDetailsObservable = Observable.just(flight)

    val flightSpecsObservable = ApiHolder.getApi().process(getDefaultConfig().getApiComponent2().getFullProcessUrl())
        .composeApiResult()
        .subscribeOn(Schedulers.computation())

    val flightMessagesObservable = ApiHolder.getApi().messages()
        .composeApiResult()
        .subscribeOn(Schedulers.computation())

    return Observable.zip(
        flightDetailsObservable,
        flightSpecsObservable,
        flightMessagesObservable,
        Func3 { flightDetails, flightSpecs, flightMessages ->
            return@Func3 withRealmComputation(realmWrapper) { dataService ->
                dataService.updateClarify(flightDetails, flightSpecs, flightMessages)
            }
        }
    )
        .subscribeOn(Schedulers.io())
        .flatMap {
            it
        }
        .map {
            // Here the result holds the flight's flightId rather than a typed number.
            StartFlightResult(flight.flightId)
        }
}

/**
 * Requests a charter flight by airports, number, date and aircraft flags. It zips the answer with
 * full specs and messages, stores them through updateFlightId, and emits what that storage
 * Observable emits.
 */
fun loadCharterFlight(
    context: Context,
    realmWrapper: RealmWrapper,
    departureAirportId: String,
    arrivalAirportId: String,
    flightNumber: String,
    date: Date,
    lang: String,
    isWideBody: Boolean,
    isBoeing777: Boolean
): Observable<Unit> {
    val timestamp = date.toUnixSeconds()
    val charterObservable = UserSessionStorage.getAppSession(context).flatMap { sessionId ->
        ApiHolder.getApi().charter(
            appSession = sessionId,
            request = FlightInfoRequest(
                departureAirportId,
                arrivalAirportId,
                flightNumber,
                timestamp,
                lang,
                isWideBody,
                isBoeing777
            )
        )
    }
    val flightDetailsObservable = charterObservable
        .composeApiResult()
        .subscribeOn(Schedulers.computation())

    val flightSpecsObservable = ApiHolder.getApi().process(getDefaultConfig().getApiComponent2().getFullProcessUrl())
        .composeApiResult()
        .subscribeOn(Schedulers.computation())

    val flightMessagesObservable = ApiHolder.getApi().messages()
        .composeApiResult()
        .subscribeOn(Schedulers.computation())

    return Observable.zip(
        flightDetailsObservable,
        flightSpecsObservable,
        flightMessagesObservable,
        Func3 { flightDetails, flightSpecs, flightMessages ->
            return@Func3 withRealmComputation(realmWrapper) { dataService ->
                dataService.updateFlightId(flightDetails, flightSpecs, flightMessages)
            }
        }
    )
        .subscribeOn(Schedulers.io())
        .flatMap {
            it
        }
}

/**
 * Authenticates the stored session and saves the returned auth data before onSuccess runs on the
 * main thread. Unknown-host and connection failures reach onError with the network text. Every
 * other error, including one from setAuthData, calls onNoAuth.
 */
fun syncSession(
    context: Context,
    onSuccess: () -> Unit,
    onNoAuth: () -> Unit,
    onError: (message: String) -> Unit
): Subscription {
    return UserSessionStorage.getAppSession(context).flatMap { appSession ->
        ApiHolder.getApi().authenticateUser(appSession = appSession)
    }
        .composeApiResult()
        .flatMap { result ->
            UserSessionStorage.setAuthData(context, result)
                .map { result }
        }
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ authData ->
            onSuccess()
        }, { throwable ->
            if (throwable is UnknownHostException) {
                onError(context.getString(R.string.locale_network_error_description))
            } else if (throwable is ConnectException) {
                onError(context.getString(R.string.locale_network_error_description))
            } else {
                onNoAuth()
            }
        })
}

/**
 * Fetches the balance for the stored session and converts it to BalanceInfo. It saves the result
 * and passes it to onSuccess on the main thread. Every error goes unchanged to onError.
 */
fun loadBalanceAsync(
    activity: Activity,
    onSuccess: (balanceInfo: BalanceInfo) -> Unit, onError: (Throwable) -> Unit
): Subscription {
    return UserSessionStorage.getAppSession(activity).flatMap { session ->
        return@flatMap loadBalance(session)
    }
        .composeApiResult()
        .map { it.toBalanceInfo() }
        .flatMap { balanceInfo ->
            UserSessionStorage.setBalance(activity, balanceInfo)
                .map { balanceInfo }
        }
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ balanceInfo ->
            onSuccess(balanceInfo)
        }, {
            onError(it)
        })
}

/**
 * Returns the raw response; loadBalanceAsync applies composeApiResult to it.
 */
private fun loadBalance(sessionId: String): Observable<BalanceResponse> {
    return ApiHolder.getApi().balance(appSession = sessionId)
}
}
