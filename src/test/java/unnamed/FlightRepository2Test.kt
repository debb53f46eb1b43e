/*
 * Checks that flight loading fills the Realm store with the scenario that the server or the mock
 * API supplies. Each test starts from an emptied default Realm and a released DataService. It then
 * runs one load on RealmWrapper, waits for it, and reads the result back through the service or by
 * querying StageConfig rows directly. The app.mock system property picks the mock API and is
 * cleared both before and after use, since system properties outlive a single test.
 */
package unnamed

import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The demo flight as the start screen loads it: the demo details and the scenario ("process") JSON
 * come from the local backend through ApiHolder's client, the scenario is read by the Gson of
 * GsonFactory (the stage deserializers), and both are stored through the DataService.
 */
@RunWith(RobolectricTestRunner::class)
class FlightRepository2Test {

    /**
     * Reading server sets the app's API and content URL properties to the local backend before any
     * test runs.
     */
    private val server = LocalBackend.server
    private val realmWrapper = RealmWrapper()

    @Before
    fun clearStore() {
        // A test that failed while in mock mode could leave this property set; clearing it keeps
        // this test on the backend.
        System.clearProperty("app.mock")
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { it.deleteAll() }
        realm.close()
        // A DataService still held by an earlier test's screens is bound to that test's store;
        // released, the wrapper builds one on this test's default Realm.
        repeat(100) { getDefaultConfig().clearDataService() }
    }

    @After
    fun closeRealm() = realmWrapper.closeRealm()

    private fun storedStageIds(): Set<String> {
        val realm = Realm.getDefaultInstance()
        val ids = realm.where(StageConfig::class.java).findAll().map { it.stageId }.toSet()
        realm.close()
        return ids
    }

    @Test
    fun demoFlightStoresTheServerScenario() {
        MainScreenSupport.await(FlightRepository2.loadDemoFlightInfo(realmWrapper, "101", "104", Date(), "en"))

        withRealmComputationValue(realmWrapper) { service ->
            assertEquals("SVO", service.getDepartureAirport()!!.code)
            assertEquals("LED", service.getArrivalAirport()!!.code)
            val stage = service.stageService.getStageById("takeoff").toBlocking().value()
            assertEquals("AnchorStage", stage.type)
            assertEquals("takeoff", stage.id)
        }.toBlocking().first()
        val realm = Realm.getDefaultInstance()
        // Every StageConfig row is counted, and the store was emptied first, so the demo scenario
        // must hold exactly eight stages.
        assertEquals(8L, realm.where(StageConfig::class.java).count())
        realm.close()
    }

    /** The mock API reads the same scenario file the backend serves: every stage id the code names. */
    @Test
    fun mockModeFlightStoresTheScenarioWithEveryStageTheCodeNames() {
        System.setProperty("app.mock", "true")
        try {
            // The final lambda hands the observable on unchanged.
            MainScreenSupport.await(FlightRepository2.loadFlightByNumber(RuntimeEnvironment.getApplication(), realmWrapper, "XG101",
                    CalendarWrapper(), "en") { rx.Observable.just(it) })
        } finally {
            System.clearProperty("app.mock")
        }
        // containsAll lets the scenario hold more stages than these; besides the named ids, the
        // target of every RollbackType must also be stored.
        assertTrue(storedStageIds().containsAll(listOf("calibration", "calibration_is_complete", "towage_confirm", "towage",
                "taxiing_confirm", "taxiing", "acceleration", "takeoff", "climb", "echelon", "level_flight", "descend_confirm",
                "descend", "landing", "after_flight", "ar_mode_offer", "show_ar", "videocourse_offer", "videocourse",
                "sharing_to_fb", "sharing_to_tw", "sharing_to_fb_land", "sharing_to_tw_land") + RollbackType.values().map { it.rollbackTargetId }))
    }
}
