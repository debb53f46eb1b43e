/*
 * Serves canned responses for the SkyGuruApi interface from JSON files on the classpath, with no
 * network. Every implemented endpoint goes through loadAsset, which opens /assets/<name>, parses
 * it with the shared GsonHolder parser into that endpoint's response class and wraps the result in
 * an Observable. Only process reads one of its arguments, the url, to choose between two files.
 * Every other method ignores its arguments, so each call returns the same data whatever the
 * request. No state is kept between calls: each call reopens and reparses its file, so no call
 * changes what a later one returns.
 */
package com.solbeza.skyguru.lib.api

import java.io.BufferedReader
import java.io.InputStreamReader
import okhttp3.ResponseBody
import rx.Observable
import unnamed.AirportModels
import unnamed.AirportSearchApi
import unnamed.AuthApi
import unnamed.AuthRequests
import unnamed.CityApi
import unnamed.CodeRequests
import unnamed.EmptyApi
import unnamed.EmptyModels
import unnamed.EmptyResponseModels
import unnamed.EnvironmentApi
import unnamed.FlightApi
import unnamed.FlightDelayModels
import unnamed.FlightDetailApi
import unnamed.FlightModels
import unnamed.FlightNumberModels
import unnamed.FlightQuizModels
import unnamed.FlightStatusApi
import unnamed.GsonHolder
import unnamed.LocalizationRequests
import unnamed.LoginRequests
import unnamed.MessageListModels
import unnamed.MessagesModels
import unnamed.NoBodyRequests
import unnamed.PasswordChangeRequests
import unnamed.PingRequests
import unnamed.PlaceholderRequests
import unnamed.ProductModels
import unnamed.ProfileRequests
import unnamed.PurchaseRequests
import unnamed.QuizResultRequests
import unnamed.RegistrationRequests
import unnamed.ResourceModels
import unnamed.SessionListModels
import unnamed.SessionRequests
import unnamed.StagesModels
import unnamed.SubscriptionApiResponses

class MockSkyGuruApi : SkyGuruApi {

    // Reads a bundled JSON asset and emits it parsed as the given type
    private fun <T> loadAsset(fileName: String, type: Class<T>): Observable<T> {
        // The leading slash starts the lookup at the classpath root rather than this class's
        // package, so the files must sit in an assets folder at the top of the resources. If a
        // file is absent, the stream is null and building the InputStreamReader throws a
        // NullPointerException during the call.
        javaClass.getResourceAsStream("/assets/$fileName").use {
            val reader = BufferedReader(InputStreamReader(it))
            // Parsing runs here, before anyone subscribes, because Observable.just only wraps a
            // value that already exists. A malformed file therefore throws out of the method
            // instead of reaching onError. The use block closes the stream only after fromJson has
            // read it completely.
            return Observable.just(GsonHolder.gson.fromJson(reader, type))
        }
    }

    /**
     * The search body is not read, so every query returns the same airport list.
     */
    override fun airports(pathWithVersion: String, body: AirportSearchApi.AirportSearchRequest): Observable<AirportSearchApi.AirportSearchResponse> {
        return loadAsset("airports.json", AirportSearchApi.AirportSearchResponse::class.java)
    }

    override fun nearestAirports(pathWithVersion: String, body: AirportModels.AirportLocation): Observable<AirportModels.AirportsResponse> {
        TODO("not implemented")
    }

    override fun flightId(pathWithVersion: String, appId: String, appSession: String, body: FlightNumberModels.FlightNumberRequest): Observable<FlightNumberModels.ClarifyResponse> {
        return loadAsset("flightId.json", FlightNumberModels.ClarifyResponse::class.java)
    }

    override fun process(url: String): Observable<StagesModels.ProcessResponse> {
        // The match is a plain substring test anywhere in the url. For example, a url containing
        // "satellite" also picks the lite file, because "satellite" contains "lite". Any url
        // without that substring gets the full file.
        val fileName = if (url.contains("lite")) "processJSON_lite.json" else "processJSON_full.json"
        return loadAsset(fileName, StagesModels.ProcessResponse::class.java)
    }

    override fun flightData(pathWithVersion: String, appId: String, appSession: String, body: FlightStatusApi.FlightStatusRequest): Observable<FlightStatusApi.FlightStatusResponse>  {
        return loadAsset("flightData.json", FlightStatusApi.FlightStatusResponse::class.java)
    }

    override fun flightWeather(pathWithVersion: String, appId: String, appSession: String, body: FlightDelayModels.FlightDelayRequest): Observable<FlightDelayModels.FlightWeatherResponse> {
        return loadAsset("flightWeather.json", FlightDelayModels.FlightWeatherResponse::class.java)
    }

    override fun flightDetails(pathWithVersion: String, appId: String, appSession: String, body: FlightModels.FlightRequest): Observable<FlightModels.FlightDetailsResponse> {
        return loadAsset("flightDetails.json", FlightModels.FlightDetailsResponse::class.java)
    }

    /**
     * The file is parsed straight into the nested CityList type, so its top level must hold
     * CityList's fields rather than an outer wrapper.
     */
    override fun cities(pathWithVersion: String, appSession: String, flightId: String): Observable<CityApi.CityResponse.CityList> {
        return loadAsset("cities.json", CityApi.CityResponse.CityList::class.java)
    }

    override fun demoInfo(pathWithVersion: String, body: FlightDetailApi.FlightDetailRequest): Observable<FlightDetailApi.FlightDetailResponse>  {
        return loadAsset("demoInfo.json", FlightDetailApi.FlightDetailResponse::class.java)
    }

    override fun charter(pathWithVersion: String, appSession: String, body: FlightApi.FlightInfoRequest): Observable<FlightApi.FlightIdResponse> {
        return loadAsset("charter.json", FlightApi.FlightIdResponse::class.java)
    }

    override fun messages(pathWithVersion: String): Observable<MessageListModels.MessageListResponse> {
        return loadAsset("messages.json", MessageListModels.MessageListResponse::class.java)

    }

    /**
     * The flightId and session arguments are ignored, so every flight shows the same custom
     * messages.
     */
    override fun messagesCustom(pathWithVersion: String, appId: String, appSession: String, flightId: String): Observable<MessagesModels.MessagesResponse> {
        return loadAsset("messages_custom.json", MessagesModels.MessagesResponse::class.java)

    }

    /**
     * The submitted answers are discarded, and the reply comes from a fixed file.
     */
    override fun sendQuizAnswers(pathWithVersion: String, appSession: String, body: FlightQuizModels.FlightQuizSubmission): Observable<FlightQuizModels.FlightQuizRequest> {
        return loadAsset("send_quiz_answers.json", FlightQuizModels.FlightQuizRequest::class.java)
    }

    override fun locale(pathWithVersion: String, appSession: String, body: EmptyModels.EmptyRequest): Observable<EmptyModels.LegacyResponse> {
        return loadAsset("locale.json", EmptyModels.LegacyResponse::class.java)
    }

    /**
     * The buildNumber and platformName are ignored, so the version check gives the same answer for
     * every build.
     */
    override fun checkVersion(pathWithVersion: String, buildNumber: Int, platformName: String): Observable<LocalizationRequests.LocalizationRequest> {
        return loadAsset("versionCheck.json", LocalizationRequests.LocalizationRequest::class.java)
    }

    override fun registerUser(pathWithVersion: String, body: RegistrationRequests.RegistrationBody): Observable<RegistrationRequests.RegistrationCall> {
        return loadAsset("registration.json", RegistrationRequests.RegistrationCall::class.java)

    }

    /**
     * No code is actually sent, and the reply is the same for any regSession.
     */
    override fun resendRegCode(pathWithVersion: String, regSession: String): Observable<SessionRequests.SessionRequest> {
        return loadAsset("resendRegCode.json", SessionRequests.SessionRequest::class.java)

    }

    override fun confirmRegistration(pathWithVersion: String, regSession: String, body: CodeRequests.CodeBody): Observable<CodeRequests.CodeRequest> {
        return loadAsset("registrationConfirmation.json", CodeRequests.CodeRequest::class.java)

    }

    /**
     * authorization.json serves this method and the four social sign-in variants below. Here it is
     * parsed as LoginRequest, and below as AuthRequest. Gson fills fields whose names match the
     * JSON, ignores extra keys and leaves missing ones at their defaults, so each type sees only
     * its own slice of the same payload.
     */
    override fun authorizeUser(pathWithVersion: String, body: LoginRequests.LoginBody): Observable<LoginRequests.LoginRequest> {
        return loadAsset("authorization.json", LoginRequests.LoginRequest::class.java)
    }

    override fun authorizeUserFacebook(pathWithVersion: String, body: AuthRequests.TokenAuthBody): Observable<AuthRequests.AuthRequest> {
        return loadAsset("authorization.json", AuthRequests.AuthRequest::class.java)
    }

    override fun authorizeUserTwitter(pathWithVersion: String, body: AuthRequests.SecretAuthBody): Observable<AuthRequests.AuthRequest> {
        return loadAsset("authorization.json", AuthRequests.AuthRequest::class.java)
    }

    override fun authorizeUserGoogle(pathWithVersion: String, body: AuthRequests.SimpleAuthBody): Observable<AuthRequests.AuthRequest> {
        return loadAsset("authorization.json", AuthRequests.AuthRequest::class.java)
    }

    override fun authorizeUserVk(pathWithVersion: String, body: AuthRequests.VkAuthBody): Observable<AuthRequests.AuthRequest> {
        return loadAsset("authorization.json", AuthRequests.AuthRequest::class.java)
    }

    override fun authenticateUser(pathWithVersion: String, appSession: String): Observable<QuizResultRequests.QuizResultRequest> {
        return loadAsset("authentication.json", QuizResultRequests.QuizResultRequest::class.java)

    }

    /**
     * Nothing is recorded about log-off, so later calls that take appSession still return their
     * usual data.
     */
    override fun logOffUser(pathWithVersion: String, appSession: String): Observable<EmptyApi.EmptyResponse> {
        return loadAsset("logoff.json", EmptyApi.EmptyResponse::class.java)
    }

    /**
     * No session list is held, so getUserActiveSessions returns the same sessions after a kill.
     */
    override fun killUserSession(pathWithVersion: String, killingSessionId: String, appSession: String): Observable<EmptyApi.EmptyResponse> {
        return loadAsset("killSession.json", EmptyApi.EmptyResponse::class.java)

    }

    override fun getUserActiveSessions(pathWithVersion: String, appSession: String): Observable<PlaceholderRequests.PlaceholderRequest> {
        return loadAsset("activeSessions.json", PlaceholderRequests.PlaceholderRequest::class.java)

    }

    /**
     * The new password in the body is not checked or stored.
     */
    override fun changePassword(pathWithVersion: String, appSession: String, body: PingRequests.PingBody): Observable<PingRequests.PingRequest> {
        return loadAsset("changePassword.json", PingRequests.PingRequest::class.java)

    }

    /**
     * forgotPassword.json also serves confirmCode and resendPassConfCode. In confirmCode it is
     * parsed as AuthApi.ConfirmResponse, so only the fields whose names match that class get
     * filled.
     */
    override fun forgotPassword(pathWithVersion: String, appId: String, email: String, language: String): Observable<ProfileRequests.ProfileRequest> {
        return loadAsset("forgotPassword.json", ProfileRequests.ProfileRequest::class.java)

    }

    override fun confirmCode(pathWithVersion: String, confirmSession: String, body: AuthApi.ConfirmRequest): Observable<AuthApi.ConfirmResponse> {
        // Any confirmation code in the body is treated the same, because the body is never read.
        return loadAsset("forgotPassword.json", AuthApi.ConfirmResponse::class.java)

    }

    override fun resendPassConfCode(pathWithVersion: String, confirmSession: String): Observable<ProfileRequests.ProfileRequest> {
        return loadAsset("forgotPassword.json", ProfileRequests.ProfileRequest::class.java)

    }

    /**
     * The password change in the body is not checked or stored.
     */
    override fun confirmPassword(pathWithVersion: String, confirmSession: String, body: PasswordChangeRequests.PasswordChangeBody): Observable<PasswordChangeRequests.PasswordChangeRequest> {
        return loadAsset("confirmPassword.json", PasswordChangeRequests.PasswordChangeRequest::class.java)

    }

    override fun purchase(pathWithVersion: String, appSession: String, body: PurchaseRequests.PurchaseBody): Observable<PurchaseRequests.PurchaseRequest> {
        // The purchase body is not verified, and balance and transactions read their own fixed
        // files. A purchase therefore never changes what those calls return.
        return loadAsset("verifyingPurchase.json", PurchaseRequests.PurchaseRequest::class.java)

    }

    override fun transactions(pathWithVersion: String, appSession: String): Observable<NoBodyRequests.NoBodyRequest> {
        return loadAsset("transactions.json", NoBodyRequests.NoBodyRequest::class.java)

    }

    override fun balance(pathWithVersion: String, appSession: String): Observable<SubscriptionApiResponses.BalanceResponse> {
        return loadAsset("balance.json", SubscriptionApiResponses.BalanceResponse::class.java)

    }

    override fun pastFlights(pathWithVersion: String, appSession: String): Observable<EmptyResponseModels.EmptyResponse> {
        return loadAsset("pastFlights.json", EmptyResponseModels.EmptyResponse::class.java)

    }

    override fun goods(pathWithVersion: String, appId: String): Observable<ProductModels.ProductsResponse> {
        return loadAsset("goods.json", ProductModels.ProductsResponse::class.java)

    }

    override fun sendSessionAnalytic(pathWithVersion: String, appSession: String, body: SessionListModels.SessionListBody): Observable<SessionListModels.SessionListRequest> {
        // The analytics body is dropped rather than stored, so nothing about the session is kept.
        return loadAsset("session_analytic.json", SessionListModels.SessionListRequest::class.java)

    }

    /**
     * The file must hold the inner ResourcesData shape directly, since that is the type Gson
     * parses it into.
     */
    override fun getMessageResources(pathWithVersion: String): Observable<ResourceModels.MessageResourcesResponse.ResourcesData> {
        return loadAsset("messageResources.json",
                ResourceModels.MessageResourcesResponse.ResourcesData::class.java)
    }

    override fun downloadFile(fileUrl: String): Observable<ResponseBody> {
        TODO()
    }

    override fun getEnvironment(pathWithVersion: String): Observable<EnvironmentApi.EnvironmentResponse.EnvironmentInfo> {
        // As with cities, the file must match the nested EnvironmentInfo type at its top level.
        return loadAsset("environment.json", EnvironmentApi.EnvironmentResponse.EnvironmentInfo::class.java)
    }

}
