/*
 * Routes throwables from UI work, logging each one through AppLogger first. Unknown-host and
 * connect failures show the network error text in a long toast. API code errors go to the caller's
 * callback, and anything else goes to a fallback. The fragment variant returns a display string
 * instead of acting on the error.
 */
package unnamed

import android.app.Activity
import android.support.v4.app.Fragment
import com.solbeza.skyguru.lib.api.ApiCodeException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Unlike handleApiOnlyError, this also treats a throwable whose message is exactly "Internet
 * connection lost" as a network error rather than passing it to onOtherError.
 */
fun Activity.handleActivityError(
        th: Throwable,
        onApiError: (ApiCodeException) -> Unit,
        onOtherError: () -> Unit
) {
    AppLogger.logThrowable(th)
    when (th) {
        is UnknownHostException -> showLongToast(getString(R.string.locale_network_error_description))
        is ConnectException -> showLongToast(getString(R.string.locale_network_error_description))
        is ApiCodeException -> onApiError(th)
        else -> if (th.message == "Internet connection lost")
            showLongToast(getString(R.string.locale_network_error_description))
        else
            onOtherError()
    }
}

fun Activity.handleApiOnlyError(
        th: Throwable,
        onApiError: (ApiCodeException) -> Unit,
        onOtherError: () -> Unit
) {
    AppLogger.logThrowable(th)
    when (th) {
        is UnknownHostException -> showLongToast(getString(R.string.locale_network_error_description))
        is ConnectException -> showLongToast(getString(R.string.locale_network_error_description))
        is ApiCodeException -> onApiError(th)
        else -> onOtherError()
    }
}

fun Fragment.getErrorMessage(th: Throwable): String {
    AppLogger.logThrowable(th)
    return when (th) {
        is ApiCodeException -> th.apiMessage
        is UnknownHostException -> getString(R.string.locale_network_error_description)
        is ConnectException -> getString(R.string.locale_network_error_description)
        else -> getString(R.string.locale_error)
    }
}
