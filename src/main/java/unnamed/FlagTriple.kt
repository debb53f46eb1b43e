/*
 * Realm-stored visible, submitted and showed flags, all false by default.
 */
package unnamed

import io.realm.RealmObject

open class FlagTriple (
    var visible: Boolean = false,
    var submitted: Boolean = false,
    var showed: Boolean = false
) : RealmObject()
