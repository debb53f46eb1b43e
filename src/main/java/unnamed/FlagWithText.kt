/*
 * Realm-stored visibility flag with an optional answer string, null by default.
 */
package unnamed

import io.realm.RealmObject

open class FlagWithText (
    open var visible: Boolean = false,
    open var answer: String? = null
) : RealmObject()
