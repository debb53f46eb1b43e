/*
 * Realm record of one stage visit: stage id, entry time, optional leave time and rollback id. The
 * private backing fields are reached only through open properties. The shorter stage, enteredAt,
 * leftAt and rollback aliases forward to those properties. A subclass that overrides an open
 * property therefore also changes what the aliases and toStageHistory see.
 */
package unnamed

import io.realm.RealmObject
import java.util.Date

open class StageEntry(
    stageId: String = "",
    enterAt: Date = Date(),
    leaveAt: Date? = null,
    rollbackId: Int = -1,
) : RealmObject() {
    /**
     * Defaults: empty stage id, entry time at construction, no leave time, rollback id -1.
     */
    private var _stageId: String = stageId
    private var _enterAt: Date = enterAt
    private var _leaveAt: Date? = leaveAt
    private var _rollbackId: Int = rollbackId

    /**
     * Copies the four values through the aliases into a StageHistory; a null leftAt is kept, and
     * StageHistory measures such a stage up to the current time.
     */
    fun toStageHistory(): StageHistory {
        return StageHistory(
            this.stage,
            this.enteredAt,
            this.leftAt,
            this.rollback
        )
    }

    /**
     * Shorter aliases that forward to the stageId, enterAt, leaveAt and rollbackId properties below.
     */
    var stage: String
        get(
        ) {
            return this.stageId
        }
        set(newValue) {
            this.stageId = newValue
        }

    var enteredAt: Date
        get(
        ) {
            return this.enterAt
        }
        set(newValue) {
            this.enterAt = newValue
        }

    var leftAt: Date?
        get(
        ) {
            return this.leaveAt
        }
        set(newValue) {
            this.leaveAt = newValue
        }

    var rollback: Int
        get(
        ) {
            return this.rollbackId
        }
        set(newValue) {
            this.rollbackId = newValue
        }

    open var stageId: String
        get(
        ) {
            return this._stageId
        }
        set(newValue) {
            this._stageId = newValue
        }

    open var enterAt: Date
        get(
        ) {
            return this._enterAt
        }
        set(newValue) {
            this._enterAt = newValue
        }

    open var leaveAt: Date?
        get(
        ) {
            return this._leaveAt
        }
        set(newValue) {
            this._leaveAt = newValue
        }

    open var rollbackId: Int
        get(
        ) {
            return this._rollbackId
        }
        set(newValue) {
            this._rollbackId = newValue
        }
}
