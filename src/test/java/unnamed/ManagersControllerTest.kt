/*
 * Runs ManagersController over a two-stage scenario and checks that the current stage's auditor
 * keeps acting. The scenario is stored and heading readings are saved before the controller
 * starts. The test then polls the heading count through the realm until it reaches three.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EngineTestSupport.await
import unnamed.EngineTestSupport.onRealm
import unnamed.EngineTestSupport.storeScenario
import unnamed.EngineTestSupport.waitUntil

/**
 * The per-stage auditors (ManagersController, which the service starts): the auditors a stage
 * lists run while it is current and act on every interval their score reaches 0.5, also when the
 * stage before listed none.
 */
@RunWith(RobolectricTestRunner::class)
class ManagersControllerTest {

    private val realmWrapper = RealmWrapper()
    /**
     * Null until the test starts a controller, so tearDown stops only one that was started.
     */
    private var controller: ManagersController? = null

    @Before
    fun clearStore() {
        EngineTestSupport.clearStore()
        repeat(100) { getDefaultConfig().clearManager() }
    }

    @After
    fun tearDown() {
        controller?.stop()
        getDefaultConfig().clearManager()
        realmWrapper.closeRealm()
    }

    @Test
    fun auditorsOfTheCurrentStageActOnEveryInterval() {
        // boarding moves to cruise with force 1.0; cruise's only event scores 0.1, below the 0.5
        // bar, so the flight stays in cruise with the turns auditor at interval 200.
        storeScenario(realmWrapper, """{"first_stage_id":"boarding","start_phase_stage_id":"boarding",
            "stages":[
             {"id":"boarding","type":"AnchorStage","stage_name":"before_flight","managers":[],"auditors":[],
              "events":[{"id":"boarded","type":"UnionEvent","targetStage_id":"cruise",
                "expressions":[{"id":"sure","type":"UnconditionalExpression","force":1.0}]}]},
             {"id":"cruise","type":"AnchorStage","stage_name":"level_flight","managers":[],"auditors":["turns"],
              "events":[{"id":"stay","type":"UnionEvent","targetStage_id":"boarding",
                "expressions":[{"id":"never","type":"UnconditionalExpression","force":0.1}]}]}],
            "auditors":[
             {"id":"turns","type":"LogAuditor","interval":200,"expressions":[{"id":"sure","type":"UnconditionalExpression","force":1.0}]}],
            "quizes":[]}""")
        // A gentle turn: the heading changes by a degree a reading.
        for (heading in 0..5) {
            // Six readings, from 100 to 105 degrees, are saved before the controller starts.
            await(withRealmComputation(realmWrapper) { it.stageStore.getHeadingRepository().saveHeading(100f + heading) })
        }

        // The registry comes from the manager component built on this test's RealmWrapper.
        controller = getDefaultConfig().getManagerComponent(realmWrapper, true).getManagerRegistry()
        controller!!.start()

        // Each action of the turn auditor counts one heading change; several intervals pass.
        waitUntil("the turn auditor acting on several intervals") {
            onRealm(realmWrapper) { it.stageStore.getHeadingRepository().count() } >= 3
        }
        // Cruise is still current: its 0.1 event never moved the flight back.
        assertEquals("cruise", onRealm(realmWrapper) { it.getFlightState().currentStageId })
    }
}
