/*
 * Realm object with one Int kept as the changes count; currentValue reads it, and the constructor
 * value, default 0, goes through setChangesCount.
 */
package unnamed

import io.realm.RealmObject

open class IntValueHolder(value: Int = 0) : RealmObject(), HeadingSummaryInterface {

    private var count: Int = 0

    override fun setChangesCount(value: Int) {
        this.count = value
    }

    open fun currentValue(): Int = getChangesCount()

    override fun getChangesCount(): Int {
        return this.count
    }

    init {
        setChangesCount(value)
    }
}
