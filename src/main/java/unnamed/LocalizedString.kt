/*
 * Resolves a LocaleStringId key to a string resource of this package at run time, throwing
 * NotFoundException with the key when getIdentifier returns 0.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

@Throws(Resources.NotFoundException::class)
inline fun Context.getLocalizedString(id: LocaleStringId) : String {
    val strId = resources.getIdentifier(id.key, "string", packageName)
    if (strId == 0) {
        throw Resources.NotFoundException(id.key)
    } else {
        return getString(strId)
    }
}
