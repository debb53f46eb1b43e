/*
 * Realm-stored visible and submitted flags that may be null, null by default.
 */
package unnamed

import io.realm.RealmObject

open class NullablePair(
    var isVisible: Boolean? = null,
    var isSubmitted: Boolean? = null
) : RealmObject()
