package com.solbeza.skyguru.lib.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import unnamed.AirportModels.AirportLocation
import unnamed.AirportModels.AirportsResponse
import unnamed.AirportSearchApi.AirportSearchRequest
import unnamed.AirportSearchApi.AirportSearchResponse
import unnamed.AuthRequests.AuthRequest
import unnamed.AuthRequests.SecretAuthBody
import unnamed.AuthRequests.SimpleAuthBody
import unnamed.AuthRequests.TokenAuthBody
import unnamed.AuthRequests.VkAuthBody
import unnamed.CityModels.CityResponse.CityList
import unnamed.CodeRequests.CodeBody
import unnamed.CodeRequests.CodeRequest
import unnamed.ConfirmCodeModels.ConfirmRequest
import unnamed.ConfirmCodeModels.ConfirmResponse
import unnamed.EmptyModels.EmptyRequest
import unnamed.EmptyModels.LegacyResponse
import unnamed.EmptyResponseModels.EmptyResponse
import unnamed.EnvironmentApi.EnvironmentResponse
import unnamed.FlightApi.FlightIdResponse
import unnamed.FlightApi.FlightInfoRequest
import unnamed.FlightDelayModels.FlightDelayRequest
import unnamed.FlightDelayModels.FlightWeatherResponse
import unnamed.FlightDetailApi.FlightDetailRequest
import unnamed.FlightDetailApi.FlightDetailResponse
import unnamed.FlightModels.FlightDetailsResponse
import unnamed.FlightModels.FlightRequest
import unnamed.FlightNumberModels.ClarifyResponse
import unnamed.FlightNumberModels.FlightNumberRequest
import unnamed.FlightQuizModels.FlightQuizRequest
import unnamed.FlightQuizModels.FlightQuizSubmission
import unnamed.FlightStatusModels.FlightStatusRequest
import unnamed.FlightStatusModels.FlightStatusResponse
import unnamed.LoginRequests.LoginBody
import unnamed.LoginRequests.LoginRequest
import unnamed.MessageListModels.MessageListResponse
import unnamed.MessagesModels.MessagesResponse
import unnamed.PasswordChangeRequests.PasswordChangeBody
import unnamed.PasswordChangeRequests.PasswordChangeRequest
import unnamed.PastFlightsModels.PastFlightsResponse
import unnamed.PingRequests.PingBody
import unnamed.PingRequests.PingRequest
import unnamed.PlaceholderRequests.PlaceholderRequest
import unnamed.ProductModels.ProductsResponse
import unnamed.ProfileRequests.ProfileRequest
import unnamed.PurchaseRequests.PurchaseBody
import unnamed.PurchaseRequests.PurchaseRequest
import unnamed.QuizResultRequests.QuizResultRequest
import unnamed.RegistrationRequests.RegistrationBody
import unnamed.RegistrationRequests.RegistrationCall
import unnamed.ResourceModels.MessageResourcesResponse.ResourcesData
import unnamed.SessionAnalyticsModels.NoBodyRequest
import unnamed.SessionAnalyticsModels.SessionListRequest
import unnamed.SessionListModels.SessionListBody
import unnamed.SessionRequests.SessionRequest
import unnamed.StagesModels.ProcessResponse
import unnamed.SubscriptionApiResponses.BalanceResponse
import unnamed.VersionCheckModels.VersionCheckResponse
import unnamed.dzu
import unnamed.ejd
import unnamed.getComponent

/**
 * Except downloadFile and process, every URL starts with a prefix from getComponent(). Kotlin
 * evaluates a default argument each time a call omits it, so a changed prefix, build number or
 * application id applies from the next request on. Because the defaulted path comes first, callers
 * must pass the later required arguments by name.
 */
interface SkyGuruApi {
    /**
     * encoded = true inserts the prefix without percent-encoding, so slashes in it stay path
     * separators and the prefix can span several segments. Without it, each slash would be sent as
     * %2F and the whole prefix would become one segment.
     */
    @POST("{pathWithVersion}/registration")
    fun registerUser(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: RegistrationBody
    ): ejd<RegistrationCall>

    @POST("{pathWithVersion}/authorization")
    fun authorizeUser(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: LoginBody
    ): ejd<LoginRequest>

    @GET("{pathWithVersion}/authentication")
    fun authenticateUser(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): ejd<QuizResultRequest>

    @POST("{pathWithVersion}/authorization/vk")
    fun authorizeUserVk(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: VkAuthBody
    ): ejd<AuthRequest>

    @POST("{pathWithVersion}/authorization/google")
    fun authorizeUserGoogle(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: SimpleAuthBody
    ): ejd<AuthRequest>

    @POST("{pathWithVersion}/authorization/facebook")
    fun authorizeUserFacebook(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: TokenAuthBody
    ): ejd<AuthRequest>

    @POST("{pathWithVersion}/authorization/twitter")
    fun authorizeUserTwitter(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: SecretAuthBody
    ): ejd<AuthRequest>


    @DELETE("{pathWithVersion}/logout")
    fun logOffUser(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): ejd<EmptyResponse>

    @GET
    fun downloadFile(@Url url: String): ejd<dzu>

    /**
     * Like downloadFile, the caller supplies the full address, and the response is read as
     * ProcessResponse.
     */
    @GET
    fun process(@Url url:String): ejd<ProcessResponse>

    /**
     * The build number and the fixed "ANDROID" platform are sent as query parameters. Both default
     * on every call, so callers normally pass nothing.
     */
    @GET("{pathWithVersion}/version/compatible")
    fun checkVersion(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Query("build") version: Int = getComponent().buildNumber(),
        @Query("platform") platform:String = "ANDROID"
    ): ejd<VersionCheckResponse>

    @GET("{pathWithVersion}/account/past")
    fun pastFlights(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): ejd<PastFlightsResponse>


    @GET("{pathWithVersion}/user/balance")
    fun balance(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): ejd<BalanceResponse>

    @GET("{pathWithVersion}/account/transactions")
    fun transactions(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): ejd<PlaceholderRequest>


    /**
     * encoded = false percent-encodes reserved characters in the application id. A slash in it
     * therefore stays inside this one segment instead of splitting the path.
     */
    @GET("{pathWithVersion}/products/android/{appId}")
    fun goods(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Path("appId", encoded = false) appId: String = getComponent().applicationId()
    ): ejd<ProductsResponse>



    @GET("{pathWithVersion}/user/locale")
    fun locale(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: EmptyRequest
    ): ejd<LegacyResponse>


    @POST("{pathWithVersion}/registration/confirm")
    fun confirmRegistration(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Reg-Session") regSession: String,
        @Body request: CodeBody
    ): ejd<CodeRequest>

    /**
     * This method sends the application id as a header, and so do flightWeather, flightDetails,
     * flightData and messagesCustom.
     */
    @POST("{pathWithVersion}/authorized/payable/flight")
    fun flightId(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Header("App-Session") appSession: String,
        @Body request: FlightNumberRequest
    ): ejd<ClarifyResponse>

    @POST("{pathWithVersion}/authorized/payable/flight/weather")
    fun flightWeather(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Header("App-Session") appSession: String,
        @Body request: FlightDelayRequest
    ): ejd<FlightWeatherResponse>

    /**
     * Here the header parameters are in the opposite order from flightId and flightWeather.
     * Positional callers would swap session and application id, so pass them by name.
     */
    @POST("{pathWithVersion}/authorized/payable/flight/details")
    fun flightDetails(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Body request: FlightRequest
    ): ejd<FlightDetailsResponse>

    @POST("{pathWithVersion}/authorized/payable/charter")
    fun charter(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: FlightInfoRequest
    ): ejd<FlightIdResponse>

    @POST("{pathWithVersion}/flight/demo")
    fun demoInfo(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: FlightDetailRequest
    ): ejd<FlightDetailResponse>

    @POST("{pathWithVersion}/authorized/payable/flight/data")
    fun flightData(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Header("App-Session") appSession: String,
        @Body request: FlightStatusRequest
    ): ejd<FlightStatusResponse>

    @POST("{pathWithVersion}/purchase")
    fun purchase(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: PurchaseBody
    ): ejd<PurchaseRequest>

    @POST("{pathWithVersion}/airports")
    fun airports(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: AirportSearchRequest
    ): ejd<AirportSearchResponse>

    @POST("{pathWithVersion}/airports/nearest")
    fun nearestAirports(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: AirportLocation
    ): ejd<AirportsResponse>

    @POST("{pathWithVersion}/analytics/sessions")
    fun sendSessionAnalytic(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: SessionListRequest
    ): ejd<NoBodyRequest>

    @POST("{pathWithVersion}/authorized/quiz")
    fun sendQuizAnswers(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: FlightQuizSubmission
    ): ejd<FlightQuizRequest>

    /**
     * This uses the resources prefix, not the versioned one, and fetches a fixed JSON file name.
     * No session header is sent, so it can run before login.
     */
    @GET("{pathResources}/environment/environment_7_sprint.json")
    fun getEnvironment(
        @Path("pathResources", encoded = true) path:String = getComponent().pathResources()
    ): ejd<EnvironmentResponse.EnvironmentInfo>

    @GET("{pathWithVersion}/authorized/sessions")
    fun getUserActiveSessions(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): ejd<SessionListBody>

    /**
     * The session id is percent-encoded (encoded defaults to false), so it always fills exactly
     * one path segment. The caller's own session goes in App-Session.
     */
    @DELETE("{pathWithVersion}/authorized/sessions/kill/{killingSessionId}")
    fun killUserSession(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Path("killingSessionId") killingSessionId: String,
        @Header("App-Session") appSession: String
    ):ejd<EmptyResponse>

    /**
     * The flight id is passed as the query parameter "flightID" with that exact casing, the same
     * as in messagesCustom.
     */
    @GET("{pathWithVersion}/authorized/sights/cities")
    fun cities(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Query("flightID") flightId: String
    ): ejd<CityList>


    /**
     * No session or application header is sent, so this call works without a login.
     */
    @GET("{pathWithVersion}/messages")
    fun messages(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion()
    ): ejd<MessageListResponse>


    @GET("{pathWithVersion}/messages/custom")
    fun messagesCustom(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Header("App-Session") appSession: String,
        @Query("flightID") flightId: String
    ): ejd<MessagesResponse>


    /**
     * Like getEnvironment, this call uses the resources prefix and needs no session.
     */
    @GET("{pathResources}/message/resources/resources.json")
    fun getMessageResources(
        @Path("pathResources", encoded = true) path:String = getComponent().pathResources()
    ): ejd<ResourcesData>

    @PUT("{pathWithVersion}/user/password")
    fun changePassword(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: PingBody
    ):ejd<PingRequest>

    /**
     * Here the application id travels as the query parameter "App-Id", not as the Application-Id
     * header used by the flight calls. The email and language are query parameters too, so they
     * show up in the URL.
     */
    @GET("{pathWithVersion}/user/password/personalCode")
    fun forgotPassword(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Query("App-Id") appId: String = getComponent().applicationId(),
        @Query("email") email:String,
        @Query("language") language:String
    ):ejd<ProfileRequest>

    /**
     * confirmCode, confirmPassword and resendPassConfCode all carry the same Confirm-Session
     * header instead of App-Session.
     */
    @POST("{pathWithVersion}/user/password/personalCode")
    fun confirmCode(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Confirm-Session") confirmSession: String,
        @Body request: ConfirmRequest
    ): ejd<ConfirmResponse>

    @POST("{pathWithVersion}/user/password/confirm")
    fun confirmPassword(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Confirm-Session") confirmSession: String,
        @Body request: PasswordChangeBody
    ): ejd<PasswordChangeRequest>

    @GET("{pathWithVersion}/user/password/notReceived")
    fun resendPassConfCode(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Confirm-Session") confirmSession: String
    ): ejd<ProfileRequest>

    /**
     * This call shares the Reg-Session header with confirmRegistration.
     */
    @GET("{pathWithVersion}/registration/notReceived")
    fun resendRegCode(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Reg-Session") regSession: String
    ): ejd<SessionRequest>


    companion object Holder {}
}
