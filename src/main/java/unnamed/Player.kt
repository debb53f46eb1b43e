/*
 * Detached snapshot of flight state built by FlightStateEntity.toPlayer, with the stage name
 * already parsed into a FlightPhase.
 */
package unnamed

data class Player(
    val currentStageId: String?,
    val currentStageName: FlightPhase,
    val managers: List<String>,
    val auditors: List<String>,
    val flightMode: String,
    val pause: Boolean,
    val currentRollbackId: Int,
    val firstStageId: String,
    val startPhaseStageId: String
)
