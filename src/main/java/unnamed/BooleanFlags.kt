package unnamed

import io.realm.RealmObject

/**
 * Three independent flags stored through RealmObject, all false by default.
 */
open class BooleanFlags(
    open var isVisible: Boolean = false,
    open var isPositive: Boolean = false,
    open var isNegative: Boolean = false
) : RealmObject()
