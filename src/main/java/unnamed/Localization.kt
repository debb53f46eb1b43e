/*
 * Copies an API advisory localization into a non-null value, turning each missing language or text
 * field into an empty string.
 */
package unnamed

data class Localization(
    val lang: String,
    val messageShort: String,
    val messageLong: String
) {
    companion object Factory {
        fun fromApi(api: Advisory.Localization) =
            Localization(
                api.lang.orEmpty(),
                api.shortText.orEmpty(),
                api.longText.orEmpty()
            )
    }
}
