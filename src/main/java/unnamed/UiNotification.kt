/*
 * Holds one notification's identity, date, short and long text sources, localizations, seen flag,
 * type and rollback id; displayText resolves the long text for a Context, and equals, hashCode and
 * toString cover all fourteen constructor fields.
 */
package unnamed

import android.content.Context
import java.util.Date

class UiNotification(
    val messageCode: String?,
    val questionId: String?,
    val date: Date,

    private val shortString: String?,
    private val shortLocale: LocaleStringId?,
    private val shortRes: Int?,

    private val longString: String?,
    private val longLocale: LocaleStringId?,
    private val longRes: Int?,

    private val localizations: List<Localization>?,
    var seen: Boolean,
    val uiType: UiType,
    val rollbackId: Int,
    val resourceName: String?
) {
    /**
     * Returns messageCode unchanged.
     */
    val messageKey: String?
        get() = messageCode

    // A matching localization wins; otherwise the long resource, locale id or string is used
    fun displayText(context: Context): String =
        context.findByLanguage(localizations)?.messageLong
            ?: when {
                // An unknown resource id makes getString throw rather than fall through to the
                // next source.
                longRes != null -> context.getString(longRes)
                // With no matching localization and all long sources null, this throws
                // NullPointerException even if short text is set; the short fields are never read
                // for display.
                longLocale != null -> context.getLocalizedString(longLocale)
                else -> longString ?: throw NullPointerException("short is null for messageCode=`$messageCode` code=`$messageCode`")
            }

    /**
     * Compares every constructor field, including the mutable seen flag, so marking a notification
     * seen makes it unequal to an unseen copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiNotification) return false

        if (messageCode != other.messageCode) return false
        if (questionId != other.questionId) return false
        if (date != other.date) return false
        if (shortString != other.shortString) return false
        if (shortLocale != other.shortLocale) return false
        if (shortRes != other.shortRes) return false
        if (longString != other.longString) return false
        if (longLocale != other.longLocale) return false
        if (longRes != other.longRes) return false
        // List equality is element by element, so the same localizations in a different order do
        // not match.
        if (localizations != other.localizations) return false
        if (seen != other.seen) return false
        if (uiType != other.uiType) return false
        if (rollbackId != other.rollbackId) return false
        if (resourceName != other.resourceName) return false

        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, counting nulls as 0; since seen is
     * included, changing it while the object is a hash key or set member makes it unfindable.
     */
    override fun hashCode(): Int {
        var result = messageCode?.hashCode() ?: 0
        result = 31 * result + (questionId?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + (shortString?.hashCode() ?: 0)
        result = 31 * result + (shortLocale?.hashCode() ?: 0)
        result = 31 * result + (shortRes?.hashCode() ?: 0)
        result = 31 * result + (longString?.hashCode() ?: 0)
        result = 31 * result + (longLocale?.hashCode() ?: 0)
        result = 31 * result + (longRes?.hashCode() ?: 0)
        result = 31 * result + (localizations?.hashCode() ?: 0)
        result = 31 * result + (if (seen) 1 else 0)
        result = 31 * result + uiType.hashCode()
        result = 31 * result + rollbackId
        result = 31 * result + (resourceName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including the private text sources.
     */
    override fun toString(): String {
        return "UiNotification(" +
            "messageCode=$messageCode, " +
            "questionId=$questionId, " +
            "date=$date, " +
            "shortString=$shortString, " +
            "shortLocale=$shortLocale, " +
            "shortRes=$shortRes, " +
            "longString=$longString, " +
            "longLocale=$longLocale, " +
            "longRes=$longRes, " +
            "localizations=$localizations, " +
            "seen=$seen, " +
            "uiType=$uiType, " +
            "rollbackId=$rollbackId, " +
            "resourceName=$resourceName)"
    }

    /**
     * UiNotificationModel maps its stored uiType strings onto these three values.
     */
    enum class UiType { MESSAGE, QUESTION, ANSWER }
}
