/*
 * Realm model of two nullable floats, open and defaulted as Realm needs.
 */
package unnamed

import io.realm.RealmObject

open class FloatPairObject(var first: Float? = null, var second: Float? = null) :
        RealmObject()
