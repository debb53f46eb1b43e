package unnamed

import android.os.Looper.getMainLooper
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The demo flight as the start screen loads it: the demo details and the scenario ("process") JSON
 * come from the local backend through ApiHolder's client, the scenario is read by the Gson of
 * GsonFactory (the stage deserializers), and both are stored through the DataService.
 */
@RunWith(RobolectricTestRunner::class)
class FlightRepository2Test {

    private val server = LocalBackend.server
    private val realmWrapper = RealmWrapper()

    @Before
    fun clearStore() {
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

    @Test
    fun demoFlightStoresTheServerScenario() {
        var done = false
        var error: Throwable? = null
        FlightRepository2.loadDemoFlightInfo(realmWrapper, "101", "104", Date(), "en")
                .subscribe({ done = true }, { error = it })
        val end = System.currentTimeMillis() + 20_000
        while (!done && error == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        error?.let { throw AssertionError("demo flight failed", it) }
        assertTrue("demo flight not stored in time", done)

        withRealmComputationValue(realmWrapper) { service ->
            assertEquals("SVO", service.getDepartureAirport()!!.code)
            assertEquals("LED", service.getArrivalAirport()!!.code)
            val stage = service.stageService.getStageById("takeoff").toBlocking().value()
            assertEquals("AnchorStage", stage.type)
            assertEquals("takeoff", stage.id)
        }.toBlocking().first()
        val realm = Realm.getDefaultInstance()
        assertEquals(5L, realm.where(StageConfig::class.java).count())
        realm.close()
    }
}
