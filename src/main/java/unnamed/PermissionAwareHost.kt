package unnamed

import android.content.Intent

/**
 * Host that exposes the Facebook and Twitter handlers and receives permission results, activity
 * results and the host's destroy.
 */
interface PermissionAwareHost {
    val facebook: SocialNet
    val twitter: SocialNet
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults:
    IntArray)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDestroy()
}
