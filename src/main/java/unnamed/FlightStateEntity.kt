/*
 * Persists flight stage state in Realm: the first and start-phase stage ids, manager and auditor
 * lists, the current stage id and name, pause, mode, an enabled flag and a rollback id. Each
 * private field is read and written in this class only by its SettingsAccessor override. The
 * public wrappers and currRollbackId forward to those overrides. toPlayer reads through the
 * wrappers to build a detached Player, turning the stored stage name into a FlightPhase and the
 * RealmString lists into plain strings.
 */
package unnamed

import io.realm.RealmObject
import io.realm.RealmList

open class FlightStateEntity(
    firstStageId: String = "init_stage",
    startPhaseStageId: String = "init_stage",
    managers: RealmList<RealmString> = RealmList(),
    auditors: RealmList<RealmString> = RealmList(),
    currentStageId: String? = null,
    currentStageName: String? = null,
    pause: Boolean = false,
    flightMode: String = "",
    enabled: Boolean = false,
    currentRollbackId: Int = -1
) : RealmObject(), SettingsAccessor {
    /**
     * Every constructor parameter has a default: both stage ids "init_stage", current stage and
     * name null, rollback id -1. Kotlin therefore also generates a no-argument constructor.
     */
    private var firstStageId: String = firstStageId
    private var startPhaseStageId: String = startPhaseStageId
    private var managers: RealmList<RealmString> = managers
    private var auditors: RealmList<RealmString> = auditors
    private var currentStageId: String? = currentStageId
    private var currentStageName: String? = currentStageName
    private var pause: Boolean = pause
    private var flightMode: String = flightMode
    private var enabled: Boolean = enabled
    private var currentRollbackId: Int = currentRollbackId

    /**
     * Arguments are positional and must follow Player's parameter order; several neighbours are
     * Strings, so a swap would still compile. The enabled flag is not carried over. map builds new
     * Lists of the string values, so later changes to the RealmLists do not reach the snapshot.
     */
    fun toPlayer(): Player {
        return Player(
            this.getCurrentStage(),
            parseStage(this.getStageName()),
            this.getManagers().map { it.value },
            this.getAuditors().map { it.value },
            this.getMode(),
            this.isPaused(),
            this.currRollbackId,
            this.getFirstStage(),
            this.getStartPhaseStage()
        )
    }

    // Maps a stored stage name to its phase; missing or unknown names give UNKNOWN.
    private fun parseStage(
        stage: String?
    ): FlightPhase {
        // Matching is exact and case-sensitive, so "Takeoff" or "takeoff " both come out as
        // UNKNOWN.
        return when (stage) {
            "before_flight" -> FlightPhase.BEFORE_FLIGHT
            "towage" -> FlightPhase.TOWAGE
            "test_flight" -> FlightPhase.TEST_FLIGHT
            "towage_over" -> FlightPhase.TOWAGE_OVER
            "takeoff" -> FlightPhase.TAKEOFF
            "in_airport" -> FlightPhase.IN_AIRPORT
            "climb" -> FlightPhase.CLIMB
            "level_flight" -> FlightPhase.LEVEL_FLIGHT
            "descend" -> FlightPhase.DESCEND
            "landing" -> FlightPhase.LANDING
            "on_rnw" -> FlightPhase.ON_RNW
            "taxiing" -> FlightPhase.TAXIING
            "gate" -> FlightPhase.GATE
            "after_flight" -> FlightPhase.AFTER_FLIGHT
            else -> FlightPhase.UNKNOWN
        }
    }

    /**
     * These wrappers delegate to the overrides below with no checks, so any string can be stored,
     * including stage names parseStage does not know.
     */
    fun setFirstStage(value: String) {
        this.setFirstStageId(value)
    }

    fun getFirstStage(): String {
        return this.getFirstStageId()
    }

    fun setStartPhaseStage(value: String) {
        this.setStartPhaseStageId(value)
    }

    fun getStartPhaseStage(): String {
        return this.getStartPhaseStageId()
    }

    /**
     * Returns the same list object the entity holds, not a copy, so changes to it change this
     * entity's managers.
     */
    fun getManagers(): RealmList<RealmString> {
        return this.getManagerList()
    }

    fun getAuditors(): RealmList<RealmString> {
        return this.getAuditorList()
    }

    fun setCurrentStage(value: String?) {
        this.setCurrentStageId(value)
    }

    fun getCurrentStage(): String? {
        return this.getCurrentStageId()
    }

    /**
     * Setting the name does not touch currentStageId; callers keep the id and the name in step
     * themselves.
     */
    fun setStageName(value: String?) {
        this.setCurrentStageName(value)
    }

    fun getStageName(): String? {
        return this.getCurrentStageName()
    }

    fun isPaused(): Boolean {
        return this.getPause()
    }

    fun setPaused(value: Boolean) {
        this.setPause(value)
    }

    fun getMode(): String {
        return this.getFlightMode()
    }

    fun setMode(value: String) {
        this.setFlightMode(value)
    }

    fun isEnabled(): Boolean {
        return this.getEnabled()
    }

    fun setIsEnabled(value: Boolean) {
        this.setEnabled(value)
    }

    /**
     * Kotlin-property form of the rollback id accessors, read by toPlayer.
     */
    var currRollbackId: Int
        get(
        ) {
            return this.getCurrentRollbackId()
        }
        set(newValue) {
            this.setCurrentRollbackId(newValue)
        }

    override fun getCurrentRollbackId(): Int {
        return this.currentRollbackId
    }

    override fun setCurrentRollbackId(newValue: Int) {
        this.currentRollbackId = newValue
    }

    override fun getFirstStageId(): String {
        return this.firstStageId
    }

    override fun setFirstStageId(newValue: String) {
        this.firstStageId = newValue
    }

    override fun getStartPhaseStageId(): String {
        return this.startPhaseStageId
    }

    override fun setStartPhaseStageId(newValue: String) {
        this.startPhaseStageId = newValue
    }

    override fun getManagerList(): RealmList<RealmString> {
        return this.managers
    }

    override fun setManagerList(newValue: RealmList<RealmString>) {
        this.managers = newValue
    }

    override fun getAuditorList(): RealmList<RealmString> {
        return this.auditors
    }

    override fun setAuditorList(newValue: RealmList<RealmString>) {
        this.auditors = newValue
    }

    override fun getCurrentStageId(): String? {
        return this.currentStageId
    }

    override fun setCurrentStageId(newValue: String?) {
        this.currentStageId = newValue
    }

    override fun getCurrentStageName(): String? {
        return this.currentStageName
    }

    override fun setCurrentStageName(newValue: String?) {
        this.currentStageName = newValue
    }

    override fun getPause(): Boolean {
        return this.pause
    }

    override fun setPause(newValue: Boolean) {
        this.pause = newValue
    }

    override fun getFlightMode(): String {
        return this.flightMode
    }

    override fun setFlightMode(newValue: String) {
        this.flightMode = newValue
    }

    override fun getEnabled(): Boolean {
        return this.enabled
    }

    override fun setEnabled(newValue: Boolean) {
        this.enabled = newValue
    }

    companion object
}
