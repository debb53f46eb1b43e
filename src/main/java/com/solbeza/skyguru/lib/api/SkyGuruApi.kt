/*
 * Declares Retrofit HTTP endpoints, each returning an RxJava Observable of a parsed response. They
 * cover registration and login, social sign-in, sessions, flight data, purchases, airports,
 * messages and password recovery. Most paths begin with a {pathWithVersion} segment, and the two
 * JSON resource fetches begin with {pathResources}. When the caller omits these, they default to
 * values from getComponent(), as do the build number and application id. Signed-in calls carry an
 * App-Session header supplied by the caller, registration confirmation uses Reg-Session, and
 * password recovery uses Confirm-Session.
 */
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
import unnamed.CityApi.CityResponse.CityList
import unnamed.CodeRequests.CodeBody
import unnamed.CodeRequests.CodeRequest
import unnamed.AuthApi.ConfirmRequest
import unnamed.AuthApi.ConfirmResponse
import unnamed.EmptyModels.EmptyRequest
import unnamed.EmptyModels.LegacyResponse
import unnamed.EmptyApi.EmptyResponse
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
import unnamed.FlightStatusApi.FlightStatusRequest
import unnamed.FlightStatusApi.FlightStatusResponse
import unnamed.LoginRequests.LoginBody
import unnamed.LoginRequests.LoginRequest
import unnamed.MessageListModels.MessageListResponse
import unnamed.MessagesModels.MessagesResponse
import unnamed.NoBodyRequests.NoBodyRequest
import unnamed.PasswordChangeRequests.PasswordChangeBody
import unnamed.PasswordChangeRequests.PasswordChangeRequest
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
import unnamed.SessionListModels.SessionListBody
import unnamed.SessionListModels.SessionListRequest
import unnamed.SessionRequests.SessionRequest
import unnamed.StagesModels.ProcessResponse
import unnamed.SubscriptionApiResponses.BalanceResponse
import unnamed.LocalizationRequests.LocalizationRequest
import okhttp3.ResponseBody
import rx.Observable
import unnamed.EmptyResponseModels
import unnamed.getComponent

/**
 * Kotlin computes each default argument when the method is called, so getComponent() is queried on
 * every request rather than once. Retrofit still receives an explicit value for every parameter.
 * Because the prefix uses encoded = true, slashes inside it stay path separators: a prefix of
 * "a/b" yields the request path "a/b/registration".
 */
interface SkyGuruApi {
    @POST("{pathWithVersion}/registration")
    fun registerUser(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: RegistrationBody
    ): Observable<RegistrationCall>

    /**
     * Email-style login posts a LoginBody, unlike authenticateUser, which sends no body and
     * identifies the user only through the App-Session header.
     */
    @POST("{pathWithVersion}/authorization")
    fun authorizeUser(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: LoginBody
    ): Observable<LoginRequest>

    /**
     * Uses GET with the session in a header, so a session value obtained earlier is required
     * before this call makes sense.
     */
    @GET("{pathWithVersion}/authentication")
    fun authenticateUser(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): Observable<QuizResultRequest>

    /**
     * The four social endpoints share one AuthRequest result type but each takes its own body
     * type, matching the different credentials each provider yields.
     */
    @POST("{pathWithVersion}/authorization/vk")
    fun authorizeUserVk(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: VkAuthBody
    ): Observable<AuthRequest>

    @POST("{pathWithVersion}/authorization/google")
    fun authorizeUserGoogle(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: SimpleAuthBody
    ): Observable<AuthRequest>

    @POST("{pathWithVersion}/authorization/facebook")
    fun authorizeUserFacebook(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: TokenAuthBody
    ): Observable<AuthRequest>

    @POST("{pathWithVersion}/authorization/twitter")
    fun authorizeUserTwitter(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: SecretAuthBody
    ): Observable<AuthRequest>


    /**
     * Uses DELETE on logout with the current App-Session value; the result is an EmptyResponse, so
     * callers only learn success or failure.
     */
    @DELETE("{pathWithVersion}/logout")
    fun logOffUser(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): Observable<EmptyResponse>

    @GET
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    /**
     * Like downloadFile, this takes a caller-built URL, but the response is converted into a
     * ProcessResponse instead of being left raw.
     */
    @GET
    fun process(@Url url:String): Observable<ProcessResponse>

    /**
     * All three parameters have defaults, so checkVersion() with no arguments is valid. With a
     * build number of 42, the query becomes "?build=42&platform=ANDROID" after the compatible
     * path.
     */
    @GET("{pathWithVersion}/version/compatible")
    fun checkVersion(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Query("build") version: Int = getComponent().buildNumber(),
        @Query("platform") platform:String = "ANDROID"
    ): Observable<LocalizationRequest>

    /**
     * Signed-in GET; the session header is mandatory and has no default.
     */
    @GET("{pathWithVersion}/account/past")
    fun pastFlights(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): Observable<EmptyResponseModels.EmptyResponse>


    @GET("{pathWithVersion}/user/balance")
    fun balance(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): Observable<BalanceResponse>

    @GET("{pathWithVersion}/account/transactions")
    fun transactions(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): Observable<NoBodyRequest>


    /**
     * appId is inserted with encoded = false, so Retrofit percent-escapes it. A value containing
     * "/" becomes "%2F" inside one segment instead of adding a path level. No session header is
     * sent, so the product list can be fetched before login.
     */
    @GET("{pathWithVersion}/products/android/{appId}")
    fun goods(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Path("appId", encoded = false) appId: String = getComponent().applicationId()
    ): Observable<ProductsResponse>



    /**
     * PUT that sends an EmptyRequest body along with the session, so the body type carries
     * whatever locale data the server expects.
     */
    @PUT("{pathWithVersion}/user/locale")
    fun locale(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: EmptyRequest
    ): Observable<LegacyResponse>


    /**
     * Reg-Session, not App-Session, identifies the pending registration. The same header is used
     * by resendRegCode, so both calls need the same value from the caller.
     */
    @POST("{pathWithVersion}/registration/confirm")
    fun confirmRegistration(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Reg-Session") regSession: String,
        @Body request: CodeBody
    ): Observable<CodeRequest>

    /**
     * Both headers are sent here. Application-Id comes before App-Session in the parameter list,
     * while flightDetails uses the reverse order, so positional calls must match each signature.
     * Named arguments avoid the mismatch.
     */
    @POST("{pathWithVersion}/authorized/payable/flight")
    fun flightId(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Header("App-Session") appSession: String,
        @Body request: FlightNumberRequest
    ): Observable<ClarifyResponse>

    @POST("{pathWithVersion}/authorized/payable/flight/weather")
    fun flightWeather(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Header("App-Session") appSession: String,
        @Body request: FlightDelayRequest
    ): Observable<FlightWeatherResponse>

    /**
     * The order App-Session then Application-Id differs from flightId, flightWeather and
     * flightData; with defaults present, callers are expected to name arguments.
     */
    @POST("{pathWithVersion}/authorized/payable/flight/details")
    fun flightDetails(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Body request: FlightRequest
    ): Observable<FlightDetailsResponse>

    /**
     * Unlike the other payable flight calls, this one sends no Application-Id header, only the
     * session.
     */
    @POST("{pathWithVersion}/authorized/payable/charter")
    fun charter(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: FlightInfoRequest
    ): Observable<FlightIdResponse>

    /**
     * Sends no session header, so flight detail data can be requested without signing in.
     */
    @POST("{pathWithVersion}/flight/demo")
    fun demoInfo(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: FlightDetailRequest
    ): Observable<FlightDetailResponse>

    @POST("{pathWithVersion}/authorized/payable/flight/data")
    fun flightData(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Header("App-Session") appSession: String,
        @Body request: FlightStatusRequest
    ): Observable<FlightStatusResponse>

    /**
     * Purchase needs the App-Session header; the body type alone does not authenticate the
     * request.
     */
    @POST("{pathWithVersion}/purchase")
    fun purchase(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: PurchaseBody
    ): Observable<PurchaseRequest>

    /**
     * Airport search and nearest-airport lookup both POST without a session header and return
     * different response types.
     */
    @POST("{pathWithVersion}/airports")
    fun airports(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: AirportSearchRequest
    ): Observable<AirportSearchResponse>

    @POST("{pathWithVersion}/airports/nearest")
    fun nearestAirports(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Body request: AirportLocation
    ): Observable<AirportsResponse>

    @POST("{pathWithVersion}/analytics/sessions")
    fun sendSessionAnalytic(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: SessionListBody
    ): Observable<SessionListRequest>

    @POST("{pathWithVersion}/authorized/quiz")
    fun sendQuizAnswers(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: FlightQuizSubmission
    ): Observable<FlightQuizRequest>

    /**
     * Uses the pathResources prefix instead of pathWithVersion and a fixed JSON file name.
     * Changing either prefix default therefore affects only these resource fetches.
     */
    @GET("{pathResources}/environment/environment_7_sprint.json")
    fun getEnvironment(
        @Path("pathResources", encoded = true) path:String = getComponent().pathResources()
    ): Observable<EnvironmentResponse.EnvironmentInfo>

    /**
     * Lists sessions for the signed-in user; the ids it yields are the kind of value
     * killUserSession expects in its path.
     */
    @GET("{pathWithVersion}/authorized/sessions")
    fun getUserActiveSessions(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String
    ): Observable<PlaceholderRequest>

    /**
     * killingSessionId uses the default encoded = false, so characters such as "/" are escaped and
     * cannot change the path shape. The caller's own App-Session header authorizes the deletion.
     */
    @DELETE("{pathWithVersion}/authorized/sessions/kill/{killingSessionId}")
    fun killUserSession(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Path("killingSessionId") killingSessionId: String,
        @Header("App-Session") appSession: String
    ):Observable<EmptyResponse>

    /**
     * flightID is sent as a query parameter; a null value cannot be passed because the parameter
     * is non-null String.
     */
    @GET("{pathWithVersion}/authorized/sights/cities")
    fun cities(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Query("flightID") flightId: String
    ): Observable<CityList>


    @GET("{pathWithVersion}/messages")
    fun messages(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion()
    ): Observable<MessageListResponse>


    /**
     * The same flightID query as cities plus both identifying headers, whereas plain messages
     * sends neither header nor query.
     */
    @GET("{pathWithVersion}/messages/custom")
    fun messagesCustom(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Application-Id") appId: String = getComponent().applicationId(),
        @Header("App-Session") appSession: String,
        @Query("flightID") flightId: String
    ): Observable<MessagesResponse>


    /**
     * Second fixed-file resource fetch under pathResources, parsed straight into ResourcesData.
     */
    @GET("{pathResources}/message/resources/resources.json")
    fun getMessageResources(
        @Path("pathResources", encoded = true) path:String = getComponent().pathResources()
    ): Observable<ResourcesData>

    /**
     * Signed-in password change via PUT, using the PingBody and PingRequest types as declared.
     */
    @PUT("{pathWithVersion}/user/password")
    fun changePassword(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("App-Session") appSession: String,
        @Body request: PingBody
    ):Observable<PingRequest>

    /**
     * Starts password recovery without a session. The application id here goes in an "App-Id"
     * query parameter, not the "Application-Id" header the flight calls use.
     */
    @GET("{pathWithVersion}/user/password/personalCode")
    fun forgotPassword(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Query("App-Id") appId: String = getComponent().applicationId(),
        @Query("email") email:String,
        @Query("language") language:String
    ):Observable<ProfileRequest>

    /**
     * confirmCode, confirmPassword and resendPassConfCode each send a Confirm-Session header. The
     * caller must therefore carry one value across the recovery steps.
     */
    @POST("{pathWithVersion}/user/password/personalCode")
    fun confirmCode(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Confirm-Session") confirmSession: String,
        @Body request: ConfirmRequest
    ): Observable<ConfirmResponse>

    /**
     * Same path root as confirmCode but a different final segment and body type, completing
     * recovery with the new password data.
     */
    @POST("{pathWithVersion}/user/password/confirm")
    fun confirmPassword(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Confirm-Session") confirmSession: String,
        @Body request: PasswordChangeBody
    ): Observable<PasswordChangeRequest>

    @GET("{pathWithVersion}/user/password/notReceived")
    fun resendPassConfCode(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Confirm-Session") confirmSession: String
    ): Observable<ProfileRequest>

    /**
     * GET on the registration path with Reg-Session; it returns SessionRequest, unlike the
     * password variant, which returns ProfileRequest.
     */
    @GET("{pathWithVersion}/registration/notReceived")
    fun resendRegCode(
        @Path("pathWithVersion", encoded = true) path:String = getComponent().pathWithVersion(),
        @Header("Reg-Session") regSession: String
    ): Observable<SessionRequest>


    /**
     * Empty named companion; it declares no members and holds no state.
     */
    companion object Holder {}
}
