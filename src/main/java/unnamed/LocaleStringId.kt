/*
 * Makes a resource key, so city? gives locale_city: adds locale_ unless already present and drops
 * every question mark.
 */
package unnamed

data class LocaleStringId(private val id: String) {

    val key: String =
                if (id.startsWith("locale_")) id.replace("?", "")
                else "locale_$id".replace("?", "")

}
