/*
 * Checks and requests Android runtime permissions: location, audio and camera, plus storage when
 * logging or tracing is on. requestPermissions sends a system request tagged REQUEST_PERMISSION,
 * and the activity must pass the result to onRequestPermissionsResult. That function records in
 * allGranted whether a denial came with no rationale left, and finishes the activity on any
 * denial. Once allGranted is true, or on Android O, requestPermissions opens the app's settings
 * page instead. requestAndRun asks through RxPermissions and offers a settings dialog on denial,
 * while ensurePermission gates an Observable on permissions.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import com.tbruyelle.rxpermissions.RxPermissions
import rx.Observable
import rx.Subscription
import java.util.concurrent.TimeUnit

/**
 * Request code matched in onRequestPermissionsResult; results with any other code are ignored
 * there.
 */
const val REQUEST_PERMISSION = 1027

val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
)
private val extendedPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
)
private val allPermissions = extendedPermissions + Manifest.permission.WRITE_EXTERNAL_STORAGE

/**
 * Evaluated on each access, so it follows the current logging and tracing flags from
 * getComponent().
 */
val requiredPermissions: Array<String>
        get() = if (getComponent().isLoggingEnabled() || getComponent().isTracingEnabled()) allPermissions else extendedPermissions

/**
 * Starts false and is written only by onRequestPermissionsResult; true means some denied
 * permission no longer shows a rationale.
 */
private var allGranted = false

fun hasPermissions(context: Context, vararg permissions: String): Boolean {
    return permissions.checkAllGranted(context)
}

fun hasRequiredPermissions(context: Context): Boolean {
    return requiredPermissions.checkAllGranted(context)
}

/**
 * When isGranted() is true, the app's settings page opens instead of the system request; this
 * holds after a permanently denied result and always on Android O.
 */
fun requestPermissions(activity: Activity, vararg permissions: String) {
    if (isGranted()) {
        openAppSettings(activity)
    } else {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION)
    }
}

private fun openAppSettings(context: Context) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri = Uri.fromParts("package", context.packageName, null)
    intent.data = uri
    context.startActivity(intent)
}

fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>,
                               grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PERMISSION -> {
            // For permissions [A, B] with results [GRANTED, DENIED] and no rationale for B, this
            // becomes true.
            allGranted = permissions.hasPermanentlyDenied(activity, grantResults)
            // An empty result array also counts as a denial and closes the activity.
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                activity.finish()
            }
        }
    }
}

fun isGranted(): Boolean {
    // isAndroidO matches API level 26 exactly, so later versions depend on allGranted alone.
    return allGranted || isAndroidO()
}

fun requestAndRun(activity: Activity, complete: () -> Unit): Subscription {
    val required = if (getComponent().isLoggingEnabled() || getComponent().isTracingEnabled()) {
        allPermissions
    } else {
        extendedPermissions
    }
    // RxPermissions emits one Boolean that is true only if every requested permission was granted;
    // errors go to StackTracePrinter.
    return RxPermissions(activity)
            .request(*required)
            .subscribe({ granted ->
                if (granted) {
                    // Logging is set up only after the grant, when the storage permission added
                    // for this case is held.
                    if (getComponent().isLoggingEnabled() || getComponent().isTracingEnabled()) {
                        AppLogger.initLogging(activity)
                        AppLogger.logSystemInfo()
                    }
                    complete()
                } else {
                    buildSettingsDialog(activity).show()
                }
            }, StackTracePrinter)
}

/**
 * Returned unshown; the positive button opens this app's details page in system settings, and the
 * negative one only closes the dialog.
 */
fun buildSettingsDialog(activity: Activity): AlertDialog {
    return AlertDialog.Builder(activity, R.style.SkyGuruDialogTheme)
            .setTitle(activity.getString(R.string.locale_warning))
            .setMessage(activity.getString(R.string.locale_permissions_not_given))
            .setPositiveButton(activity.getString(R.string.locale_settings), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)))
                }
            })
            .setNegativeButton(activity.getString(R.string.locale_ok), null)
            .create()
}

fun hasLocationPermissions(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

fun <T> ensurePermission(target: Observable<T>, context: Context, vararg permissions: String): Observable<T> {
    // Starting from just(Unit) reruns the permission check on each subscription, including every
    // resubscription made by retryWhen.
    return Observable.just(Unit)
            .map { hasPermissions(context, *permissions) }
            .flatMap { if (it) target else Observable.error<T>(SecurityException()) }
            // On failure, check again after two seconds and resubscribe once the permissions are granted
            .retryWhen {
                // Each failure, including one from target, is checked again two seconds later; if
                // the permissions are still missing then, nothing more is emitted.
                it.flatMap { Observable.timer(2, TimeUnit.SECONDS) }
                        .map { hasPermissions(context, *permissions) }
                        .filter(BooleanIdentity)
            }
}

private fun Array<out String>.checkAllGranted(context: Context): Boolean {
    // Below API 23 permissions are granted at install, so each one counts as granted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Every permission is checked with no early exit; an empty array yields true.
        this.map {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }.contains(false).not()
    } else {
        true
    }
}

// True when a permission was denied and the system no longer shows its rationale.
private fun Array<out String>.hasPermanentlyDenied(activity: Activity, grantResults: IntArray): Boolean {
    return indices.any {
        grantResults[it] == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, this[it])
    }
}

private fun isAndroidO(): Boolean {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.O
}
