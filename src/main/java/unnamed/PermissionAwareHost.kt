package unnamed

import android.content.Intent

/**
 * Host that exposes two SocialNetwork handlers and receives permission results, activity results
 * and onStart.
 */
interface PermissionAwareHost {
    fun getFirstHandler(): SocialNetwork
    fun getSecondHandler(): SocialNetwork
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults:
    IntArray)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent)
    fun onStart()
}
