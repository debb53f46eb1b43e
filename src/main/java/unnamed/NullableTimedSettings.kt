/*
 * Realm-stored nullable visible and submitted flags plus an optional date, all null by default.
 */
package unnamed

import java.util.Date

    open class NullableTimedSettings(
    open var isVisible: Boolean? = null,
    open var isSubmitted: Boolean? = null,
    open var value: Date? = null
) : RealmObject()
