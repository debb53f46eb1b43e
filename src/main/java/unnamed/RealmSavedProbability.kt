/*
 * Realm row for a saved probability. toSnapshot keeps only value, expiry and savedAt, dropping
 * name and unit, and passes expiry on as expiredAt.
 */
package unnamed

import io.realm.RealmObject
import java.util.Date

open class RealmSavedProbability(
    name: String? = null,
    unit: String? = null,
    value: Double = 0.0,
    expiry: Date? = null,
    savedAt: Date? = null
) : RealmObject() {

    var name: String? = name
    var unit: String? = unit
    var value: Double = value
    var expiry: Date? = expiry
    var savedAt: Date? = savedAt

    fun toSnapshot() =
        SavedProbability(value, expiry, savedAt)
}
