/*
 * Realm-stored visibility flag with an optional date, null by default.
 */
package unnamed

import io.realm.RealmObject
import java.util.Date

open class FlagWithDate (
    open var isVisible: Boolean = false,
    open var date: Date? = null
) : RealmObject()
