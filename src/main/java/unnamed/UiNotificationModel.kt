package unnamed

import java.util.Date

/**
 * Defaults describe an unseen entry of uiType "notification" with rollbackId -1 and version 0.
 */
open class UiNotificationModel(
    override var messageCode: String? = null,
    override var questionId: String? = null,
    override var uiType: String = "notification",
    override var shortString: String? = null,
    override var shortLocale: String? = null,
    override var shortRes: Int? = null,
    override var longString: String? = null,
    override var longLocale: String? = null,
    override var longRes: Int? = null,
    override var localizations: RealmList<MutableLocalization>? = null,
    override var version: Int = 0,
    override var date: Date? = null,
    override var seen: Boolean = false,
    override var rollbackId: Int = -1,
    override var resourceName: String? = null
) : RealmObjectUtils(), NotificationFields {

    companion object

    /**
     * A null date becomes the current time at each call, so two conversions can differ. Any uiType
     * other than the three mapped strings throws RuntimeException.
     */
    fun toUiNotification() = UiNotification(
        messageCode,
        questionId,
        date ?: Date(),
        shortString,
        shortLocale?.let(::LocaleStringId),
        shortRes,
        longString,
        longLocale?.let(::LocaleStringId),
        longRes,
        localizations?.mapNotNull { it.toLocalization() },
        seen,
        when (uiType) {
            "notification" -> UiNotification.UiType.MESSAGE
            "question" -> UiNotification.UiType.QUESTION
            "user_answer" -> UiNotification.UiType.ANSWER
            else -> throw RuntimeException("Unknown uiType `${uiType}`")
        },
        rollbackId,
        resourceName
    )

    open fun markSeen(seen: Boolean) {
        this.seen = seen
    }
}
