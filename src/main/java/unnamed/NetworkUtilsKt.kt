/*
 * Checks for a connected active network before running an action and shows a short network error
 * toast when there is none. The fragment variant delegates to its activity.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.support.v4.app.Fragment

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // This is null when there is no active network.
    val connectivityNetworkInfo = connectivityManager.activeNetworkInfo
    return connectivityNetworkInfo != null && connectivityNetworkInfo.isConnected
}

fun Context.runIfNetworkAvailable(onSuccess: () -> Unit) {
    if (isNetworkAvailable())
        onSuccess()
    else
        showShortToast(getString(R.string.locale_network_error_description))
}

// Fragments specification

fun Fragment.runIfNetworkAvailable(onSuccess: () -> Unit) =
        this.activity.runIfNetworkAvailable(onSuccess)
