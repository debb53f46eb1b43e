/*
 * Helpers for Robolectric tests that run the app against the local backend. resetApp releases the
 * statically held data service and managers and resets app settings. logIn then makes sure the
 * user exists with a given balance and stores a real log-in reply. await and waitUntil drive the
 * main looper until asynchronous work finishes, and refuseOutsideHosts swaps the JVM-wide
 * ProxySelector and returns the undo, which the caller must run.
 */
package unnamed

import com.solbeza.skyguru.lib.ui.AppScreens
import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import rx.Observable
import unnamed.ApiResultRx.composeApiResult
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI

/**
 * What the debug-screen, social and background-job tests share: a clean app on the local backend,
 * a user logged in the way AuthActivity stores the reply, and bounded waits for work the app runs
 * off the main thread.
 */
object JobsTestSupport {

    /**
     * Password of every user that logIn adds.
     */
    const val PASSWORD = "secret1"

    /**
     * Marks that no item has arrived yet, so an item that is null still ends the wait.
     */
    private val NONE = Any()

    /** Starts the screen as a device does (created, started, resumed, visible). */
    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
            Robolectric.buildActivity(type, intent).setup().also { AppScreens.opened.add(it) }.get()

    /** Forgets stored settings, the store and the held data service; grants the app's permissions. */
    fun resetApp() {
        // The data service and managers are kept by static holders that outlive an earlier test's
        // Application; letting every hold go makes the next use build them on this test's store.
        repeat(1000) { getDefaultConfig().clearDataService() }
        repeat(100) { getDefaultConfig().clearManager() }
        AppScreens.resetApp()
        AppLaunchTracker(RuntimeEnvironment.getApplication()).setFirstLaunched(false)
    }

    /** Adds the user (with a balance of flights) on the backend and stores the log-in reply as AuthActivity does. */
    fun logIn(email: String, balance: Int = 0) {
        val app = RuntimeEnvironment.getApplication()
        // The backend lives as long as the JVM: an earlier test may have added the user.
        try {
            LocalBackend.server.addUser(email, PASSWORD, "Ann", "Pilot")
        } catch (existing: IllegalArgumentException) {
        }
        // The balance is set on every call, since a user left by an earlier test still has that
        // test's balance.
        LocalBackend.server.setBalance(email, balance)
        // The reply goes through composeApiResult and is then stored by setAuthDataWithSocial;
        // await blocks until storing is done and rethrows any failure.
        await(ApiHolder.getApi().authorizeUser(request = LoginRequests.LoginBody(email, PASSWORD, app.collectDeviceInfo()))
                .composeApiResult()
                .flatMap { UserSessionStorage.setAuthDataWithSocial(app, it, false) })
    }

    /** Subscribes and runs the main looper until the first item arrives, for at most timeoutMs. */
    fun <T> await(observable: Observable<T>, timeoutMs: Long = 20_000): T {
        var value: Any? = NONE
        var error: Throwable? = null
        // first() makes only the first item count.
        val subscription = observable.first().subscribe({ value = it }, { error = it })
        waitUntil("a result", timeoutMs) { value !== NONE || error != null }
        subscription.unsubscribe()
        // A failure is raised as an AssertionError that carries the cause, so the test fails with
        // the original error attached.
        error?.let { throw AssertionError(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /** Runs the main looper until the condition holds, for at most timeoutMs of real time. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) =
            AppScreens.waitUntil(what, timeoutMs, condition)

    /**
     * Sends every connection to a host other than this machine to a closed local port, so the
     * app's links to outside sites (placeholder preview images) fail at once instead of going out.
     * Returns what undoes it.
     */
    fun refuseOutsideHosts(): () -> Unit {
        val previous = ProxySelector.getDefault()
        // Port 0 takes a free port, and use closes the socket right away, so connections to that
        // port are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                    if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                    else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closedPort)))

            // Failed connections are the intended outcome here, so they are ignored.
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        return { ProxySelector.setDefault(previous) }
    }
}
