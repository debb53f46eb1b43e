/*
 * Adds a string code to Holder; T is covariant and limited to Realm objects.
 */
package unnamed

import io.realm.RealmObject

interface ResultSource<out T : RealmObject> : Holder<T> {
    val code: String
}
