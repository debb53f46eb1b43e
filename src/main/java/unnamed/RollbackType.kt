/*
 * Each rollback kind pairs the level code for applyLevel with its target stage id.
 */
package unnamed

enum class RollbackType(val code: Int, val rollbackTargetId: String) {
    RollbackTypeGround(0, "calibration"),
    RollbackTypeTowage(1, "towage"),
    RollbackTypeTaxiing(2, "taxiing"),
    RollbackTypeClimb(3, "climb"),
    RollbackTypeLevelFlight(4, "echelon"),
    RollbackTypeDescend(5, "descend")
}
