/*
 * Each get() call returns a new provider, and that provider creates its Gson lazily on first
 * access.
 */
package unnamed

import com.google.gson.Gson

/**
 * Builds the parser component: one Gson from GsonFactory, with the stage deserializers.
 */
object ParserComponentProvider {

    fun get(): GsonProvider = object : GsonProvider {
        override val gson: Gson by lazy { GsonFactory().createGson() }
    }
}
