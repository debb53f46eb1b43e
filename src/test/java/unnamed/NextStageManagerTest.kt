/*
 * Runs NextStageManager.tickDelayed directly and reads the flight state, stage history and chat
 * store back through EngineTestSupport after each tick. Scenarios are JSON strings built from the
 * stage, event and expression helpers and stored with storeScenario before the first tick. Each
 * UnconditionalExpression carries a fixed force, so the test sets every event's score. The third
 * test instead seeds AudioSample rows after a taxiing stage entry and checks the log that
 * LandingExpression.estimate renders.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.EngineTestSupport.await
import unnamed.EngineTestSupport.chatCodes
import unnamed.EngineTestSupport.message
import unnamed.EngineTestSupport.onRealm
import unnamed.EngineTestSupport.storeScenario
import java.util.Date

/**
 * The stage machine's tick (NextStageManager.tickDelayed, what the service runs every second):
 * the first tick enters the first stage, later ticks score the current stage's events and move to
 * the best one at 0.5 or more, running the stage actions and posting the stage message to the
 * chat; a debug jump and a rollback are taken on the next tick.
 */
@RunWith(RobolectricTestRunner::class)
class NextStageManagerTest {

    private val realmWrapper = RealmWrapper()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearStore() {
        EngineTestSupport.clearStore()
    }

    /**
     * Runs one tick at the current time and waits for its chain to finish.
     */
    private fun tick() = await(NextStageManager.tickDelayed(context, realmWrapper, Date()))

    private fun currentStage() = onRealm(realmWrapper) { it.getFlightState().currentStageId }

    /**
     * The id includes the force, so an event listing the same force twice gets two expressions
     * with the same id.
     */
    private fun expression(force: Double) = """{"id":"sure_$force","type":"UnconditionalExpression","force":$force}"""

    private fun event(id: String, target: String, priority: Int, vararg forces: Double) =
            """{"id":"$id","type":"UnionEvent","targetStage_id":"$target","priority":$priority,
                "expressions":[${forces.joinToString(",") { expression(it) }}]}"""

    /**
     * Builds an AnchorStage with no managers. rollbackId fills rollback_id, which the first test
     * reads back as currentRollbackId after the move.
     */
    private fun stage(id: String, rollbackId: Int, events: String, activate: String = "", deactivate: String = "") =
            """{"id":"$id","type":"AnchorStage","title":"$id","stage_name":"$id","rollback_id":$rollbackId,"managers":[],
                "events":[$events],"activateActions":[$activate],"deactivateActions":[$deactivate]}"""

    @Test
    fun tickEntersTheFirstStageThenMovesToTheBestEventAtHalfOrMore() {
        // From start, weak at 0.4 is below the 0.5 bar, while good at 0.6, top at 0.5 and 0.4, and
        // top_preferred at 0.9 reach it. The tick picks top_preferred_target, the event with the
        // highest force.
        val scenario = """{"first_stage_id":"start","start_phase_stage_id":"start","stages":[
            ${stage("start", 0, listOf(
                event("weak", "weak_target", 9, 0.4),
                event("good", "good_target", 9, 0.6),
                event("top", "top_target", 1, 0.5, 0.4),
                event("top_preferred", "top_preferred_target", 2, 0.9)).joinToString(","),
                deactivate = """{"id":"stop_poll","type":"PollingAction"}""")},
            ${stage("weak_target", 1, event("back", "start", 0, 0.4))},
            ${stage("good_target", 1, event("back", "start", 0, 0.4))},
            ${stage("top_target", 1, event("back", "start", 0, 0.4))},
            ${stage("top_preferred_target", 1, event("back", "start", 0, 0.4),
                activate = """{"id":"news","type":"ShowMessageAction","message_code":"whats_new"}""")}]}"""
        // Messages exist only for start, top_preferred_target and the COMMON whats_new, so the
        // chat can hold no code for the other targets.
        storeScenario(realmWrapper, scenario,
                "[${message("start")},${message("top_preferred_target")},${message("whats_new", "COMMON")}]")

        tick()
        assertEquals("start", currentStage())
        // The first tick enters start and posts only its message, with no move yet.
        assertEquals(setOf("start"), chatCodes(realmWrapper).toSet())

        tick()
        assertEquals("top_preferred_target", currentStage())
        // whats_new comes from the target's ShowMessageAction, which runs on activation next to
        // the target's own stage message.
        assertEquals(setOf("start", "whats_new", "top_preferred_target"), chatCodes(realmWrapper).toSet())
        onRealm(realmWrapper) { service ->
            assertNotNull(service.taskStore.getStageHistoryById("start")!!.leaveAt)
            assertNull(service.taskStore.getStageHistoryById("top_preferred_target")!!.leaveAt)
            // 1 is the rollback_id of top_preferred_target.
            assertEquals(1, service.getFlightState().currentRollbackId)
        }

        // 0.4 stays below the bar: no move.
        tick()
        assertEquals("top_preferred_target", currentStage())
    }

    @Test
    fun debugJumpAndRollbackAreTakenOnTheNextTick() {
        val scenario = """{"first_stage_id":"taxiing","start_phase_stage_id":"taxiing","stages":[
            ${stage("taxiing", RollbackType.RollbackTypeTaxiing.code, event("up", "climb", 0, 1.0))},
            ${stage("climb", RollbackType.RollbackTypeClimb.code, event("level", "echelon", 0, 0.1))},
            ${stage("echelon", RollbackType.RollbackTypeLevelFlight.code, event("stay", "climb", 0, 0.1))}]}"""
        storeScenario(realmWrapper, scenario, "[${message("taxiing")},${message("climb")},${message("echelon")}]")
        // The first tick enters taxiing; the second follows "up", at force 1.0, into climb.
        tick()
        tick()
        assertEquals("climb", currentStage())

        // The debug screen's stage picker queues the jump (LoadStageByIdFunction); the next tick takes it.
        await(withRealmComputation(realmWrapper) { NextStageManager.stageFromPlayer(it, "echelon") })
        // Queuing the jump alone leaves the stage unchanged until a tick runs.
        assertEquals("climb", currentStage())
        tick()
        assertEquals("echelon", currentStage())
        assertEquals(setOf("taxiing", "climb", "echelon"), chatCodes(realmWrapper).toSet())

        // Rolling back to the climb forgets the climb and level-flight phases and their messages.
        await(RollbackExecutor(realmWrapper).rollback(Rollback(RollbackType.RollbackTypeClimb)))
        // Only climb's message leaves the chat; taxiing and echelon stay.
        assertEquals(setOf("taxiing", "echelon"), chatCodes(realmWrapper).toSet())
        // The climb history is gone, so the next tick re-enters climb and posts its message again.
        onRealm(realmWrapper) { assertNull(it.taskStore.getStageHistoryById("climb")) }
        tick()
        assertEquals("climb", currentStage())
        assertTrue(chatCodes(realmWrapper).contains("climb"))
    }

    @Test
    fun landingSoundNeedsItsLastLevelsAboveTheTaxiingAverage() {
        // Taxiing is entered two minutes back, so all 31 samples, one per second after that entry,
        // fall between then and now.
        val taxiing = Date().time - 120_000
        await(withRealmComputation(realmWrapper) { it.taskStore.enterStage("taxiing", Date(taxiing)) })
        // Loud taxiing, then five falling levels and six that rise above them but stay below the average.
        val levels = List(20) { 150.0 } + listOf(100.0, 99.0, 98.0, 97.0, 96.0) + (110..115).map { it.toDouble() }
        val realm = io.realm.Realm.getDefaultInstance()
        // Sample i is dated i + 1 seconds after the taxiing entry, so the 150s come first, then
        // 100 down to 96, then 110 up to 115.
        realm.executeTransaction { r -> levels.forEachIndexed { i, level -> r.copyToRealm(AudioSample(Date(taxiing + 1_000L * (i + 1)), level)) } }
        realm.close()

        // estimate runs at the current time, and its TextBoxLogger is rendered to text for the
        // check below.
        val log = (await(LandingExpression("landing", "Landing", 0.0).estimate(realmWrapper, Date())).log as TextBoxLogger).render()

        // The trailing comma stops a value such as 0.05 from matching "sound1=0.0". The log is
        // passed as the message so a failure shows it.
        assertTrue(log, log.contains("sound1=0.0,"))
    }
}
