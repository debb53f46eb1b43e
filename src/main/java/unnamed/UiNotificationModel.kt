/*
 * Realm-stored form of a notification; toUiNotification converts it into UiNotification, wrapping
 * locale strings in LocaleStringId and turning the uiType string into the enum.
 */
package unnamed

import io.realm.RealmObject
import java.util.Date
import io.realm.RealmList

open class UiNotificationModel(
    open var messageCode: String? = null,
    open var questionId: String? = null,
    open var uiType: String = "notification",
    open var shortString: String? = null,
    open var shortLocale: String? = null,
    open var shortRes: Int? = null,
    open var longString: String? = null,
    open var longLocale: String? = null,
    open var longRes: Int? = null,
    open var localizations: RealmList<TurbulenceMapper>? = null,
    open var version: Int = 0,
    open var date: Date? = null,
    open var seen: Boolean = false,
    open var rollbackId: Int = -1,
    open var resourceName: String? = null
) : RealmObject() {

    companion object

    /**
     * A null date becomes the current time at each call, and localizations mapping to null are
     * dropped. uiType "notification", "question" and "user_answer" give MESSAGE, QUESTION and
     * ANSWER; anything else throws RuntimeException.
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

    /**
     * Sets the flag to the given value, so it can also clear it.
     */
    open fun markSeen(seen: Boolean) {
        this.seen = seen
    }
}
