/*
 * Realm model pairing pitch and roll with a threshold; date defaults to creation time.
 */
package unnamed

import io.realm.RealmObject
import java.util.Date

open class TimedReading(var date: Date = Date(), var pitch: Float? = null, var roll: Float? = null, var thresholdValue: Float = 0F) :
        RealmObject()
