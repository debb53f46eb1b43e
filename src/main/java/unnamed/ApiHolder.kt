/*
 * Hands out the API clients the app calls, choosing between bundled mock implementations and
 * Retrofit clients built against the current environment. The main client is cached in api and
 * rebuilt whenever environment changes to a different value. Mock mode is checked on every getApi
 * call, so getApi can return the mock even while a real client is cached.
 */
package unnamed

import com.solbeza.skyguru.lib.api.MockSkyGuruApi
import com.solbeza.skyguru.lib.api.SkyGuruApi
import com.solbeza.skyguru.lib.api.VideoCourseApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiHolder {
    private val mockApi: MockSkyGuruApi by lazy { MockSkyGuruApi() }
    private val mockVideoCourseApi: AssetVideoCourseApi by lazy { AssetVideoCourseApi() }
    private var api: SkyGuruApi? = null

    var environment: SkyGuruEnvironment = SkyGuruEnvironment.BuildConfigEnvironment()
        set(value) {
            if (field == value) return
            field = value
            // Rebuilding here keeps the cached client pointed at the new environment's url.
            // Assigning an equal value returns early above and keeps the existing client.
            api = createRetrofit(SkyGuruApi::class.java)
        }

    /**
     * Lazy, so mock mode and the content url are read once, on first access, and later changes do
     * not affect it. Its logging is limited to headers, not bodies.
     */
    val videoCourseApi: VideoCourseApi by lazy {
        if (component.isMockMode()) {
            mockVideoCourseApi
        } else {
            createRetrofit(VideoCourseApi::class.java, HttpLoggingInterceptor.Level.HEADERS, component.contentUrl())
        }
    }

    fun getApi(): SkyGuruApi {
        if (component.isMockMode()) {
            return mockApi
        }
        if (api == null) {
            api = createRetrofit(SkyGuruApi::class.java)
        }
        return api!!
    }

    /**
     * If contentUrl() returns X, envName is "uat" and version is "3", the result is
     * X/processes/uat/3.
     */
    fun getApiUrl(version: String): String {
        return component.contentUrl() + "/processes/" + environment.envName + "/" + version
    }

    /**
     * Builds a client with a 2-minute read timeout and a 5-minute connect timeout, optional HTTP
     * logging at the given level, RxJava call adapters and the shared Gson for conversion. baseUrl
     * defaults to the environment url as read at the time of the call.
     */
    private fun <T> createRetrofit(apiClass: Class<T>, level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY, baseUrl: String = environment.url): T {
        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)

        // HTTP logging only for builds that ask for it
        if (component.isDebug() || component.isLoggingEnabled()) {
            val loggingInterceptor = HttpLoggingInterceptor(ApiLoggingInterceptor(SkyGuruApi::class.java))
            loggingInterceptor.level = level
            clientBuilder.addInterceptor(loggingInterceptor)
        }

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
            .build()
            .create(apiClass)
    }
}
