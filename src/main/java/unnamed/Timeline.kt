/*
 * A Realm record of timeline values; periodStart and periodEnd hold TimePeriod ordinals, with
 * periodStart defaulting to FUTURE, that is 2.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class Timeline(
    var index: Int = 0,
    var localizations: RealmList<TurbulenceMapper> = RealmList(),
    var count: Int = 0,
    var periodStart: Int = TimePeriod.FUTURE.ordinal,
    var periodEnd: Int = 0,
    var severity: Int = 0,
    var priority: Int = 0
) : RealmObject()
