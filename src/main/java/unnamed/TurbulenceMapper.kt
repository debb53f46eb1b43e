package unnamed

import io.realm.RealmObject

@Suppress("MemberVisibilityCanBePrivate")
open class TurbulenceMapper(
        open var lang: String = "",
        open var messageShort: String? = null,
        open var messageLong: String? = null
): RealmObject() {
    companion object {
        /**
         * Copies the three localization fields as they are, with no filling-in of missing text.
         */
        fun fromEntry(localization: Advisory.Localization): TurbulenceMapper {
            return TurbulenceMapper(
                    lang = localization.lang.orEmpty(),
                    messageShort = localization.shortText,
                    messageLong = localization.longText
            )
        }

        fun fromLocalization(localization: Localization): TurbulenceMapper {
            return TurbulenceMapper(
                    lang = localization.lang,
                    messageShort = localization.messageShort,
                    messageLong = localization.messageLong
            )
        }
    }

    val language: String
        get() = lang

    val short: String?
        get() = messageShort

    val long: String?
        get() = messageLong

    /**
     * Returns null when both texts are missing. Otherwise a missing text is filled from the other,
     * so Localization gets two non-null values. The !! relies on the check above it.
     */
    fun toLocalization(): Localization? {
        return if (short == null && long == null) {
            null
        } else {
            Localization(
                language,
                short ?: long!!,
                long ?: short!!
            )
        }
    }
}
