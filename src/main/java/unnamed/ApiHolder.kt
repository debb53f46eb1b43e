package unnamed

import com.solbeza.skyguru.lib.api.MockSkyGuruApi
import com.solbeza.skyguru.lib.api.SkyGuruApi
import com.solbeza.skyguru.lib.api.VideoCourseApi
import java.util.concurrent.TimeUnit

/**
 * Holds the API clients. Mock mode is read from component, so it can switch clients without
 * touching the environment.
 */
object ApiHolder {
    private val mockApi: MockSkyGuruApi by lazy { MockSkyGuruApi() }
    private val mockVideoCourseApi: AssetVideoCourseApi by lazy { AssetVideoCourseApi() }
    private var api: SkyGuruApi? = null

    var environment: SkyGuruEnvironment = SkyGuruEnvironment.BuildConfigEnvironment()
        set(value) {
            // Subclasses don't override equals, so this is a reference check: assigning a new
            // instance always rebuilds the client.
            if (field == value) return
            field = value
            api = createRetrofit(SkyGuruApi::class.java)
        }

    val videoCourseApi: VideoCourseApi by lazy {
        // Checked once, on first access. The result is kept even if mock mode or the environment
        // changes later.
        if (component.isMockMode()) {
            mockVideoCourseApi
        } else {
            createRetrofit(VideoCourseApi::class.java, eby.a.HEADERS, component.contentUrl())
        }
    }

    /**
     * Mock mode is checked on every call. The real client is built on first use and cached until
     * the environment changes.
     */
    fun getApi(): SkyGuruApi {
        if (component.isMockMode()) {
            return mockApi
        }
        if (api == null) {
            api = createRetrofit(SkyGuruApi::class.java)
        }
        return api!!
    }

    fun getApiUrl(version: String): String {
        // With envName "uat" and version "3" this gives contentUrl + "/processes/uat/3".
        return component.contentUrl() + "/processes/" + environment.envName + "/" + version
    }

    /**
     * baseUrl defaults to the environment URL read at call time.
     */
    private fun <T> createRetrofit(apiClass: Class<T>, level: eby.a = eby.a.BODY, baseUrl: String = environment.url): T {
        val clientBuilder: dzo.a = dzo.a()
            .b(2, TimeUnit.MINUTES)
            .a(5, TimeUnit.MINUTES)

        // HTTP logging only for builds that ask for it
        if (component.isDebug() || component.isLoggingEnabled()) {
            // Log lines are always tagged with SkyGuruApi, even when building VideoCourseApi.
            val loggingInterceptor = eby(ApiLoggingInterceptor(SkyGuruApi::class.java))
            loggingInterceptor.a(level)
            clientBuilder.a(loggingInterceptor)
        }

        return efb.a()
            .a(baseUrl)
            .a(clientBuilder.a())
            .a(efl.a())
            .a(efm.a(GsonHolder.getGson()))
            .a()
            .a(apiClass)
    }
}
