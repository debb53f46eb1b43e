package unnamed

@Suppress("MemberVisibilityCanBePrivate")
open class TurbulenceMapper(
        override var lang: String = "",
        override var messageShort: String? = null,
        override var messageLong: String? = null
): dpz(), LocalizationFields {
    companion object {
        /**
         * Copies the three localization fields as they are, with no filling-in of missing text.
         */
        fun fromEntry(localization: Advisory.Localization): TurbulenceMapper {
            return TurbulenceMapper(
                    lang = localization.lang,
                    messageShort = localization.messageShort,
                    messageLong = localization.messageLong
            )
        }

        fun fromLocalization(localization: TurbulenceItem): TurbulenceMapper {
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
     * so TurbulenceItem gets two non-null values. The !! relies on the check above it.
     */
    fun toLocalization(): TurbulenceItem? {
        return if (short == null && long == null) {
            null
        } else {
            TurbulenceItem(
                language,
                short ?: long!!,
                long ?: short!!
            )
        }
    }
}
