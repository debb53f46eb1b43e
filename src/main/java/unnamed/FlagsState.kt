/*
 * Realm-stored visible, submitted, positive and negative flags, all false by default.
 */
package unnamed

import io.realm.RealmObject

open class FlagsState(
    var visible: Boolean = false,
    var submitted: Boolean = false,
    var positive: Boolean = false,
    var negative: Boolean = false
) : RealmObject()
