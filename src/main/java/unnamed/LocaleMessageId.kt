/*
 * Picks entry 0 or 1 of a string-array resource, loading the array again on each call.
 */
package unnamed

import android.content.Context

data class LocaleMessageId(private val id: Int) {
    fun firstItem(context: Context): String = context.resources.getStringArray(id)[0]
    fun secondItem(context: Context): String = context.resources.getStringArray(id)[1]
}
