/*
 * Exposes a shared Gson instance to implementers through a single read-only property.
 */
package unnamed

import com.google.gson.Gson

interface GsonProvider {
    val gson: Gson
}
