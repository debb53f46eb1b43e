/*
 * Each test starts from an emptied default Realm and a released DataService. It subscribes to the
 * latest-stage stream, enters stages with timestamps out of insertion order, and checks the store
 * on the Realm thread. onRealmThread and enter block the test thread until the first emission, so
 * the steps run in written order and a failed assertion inside them is rethrown here.
 */
package unnamed

import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.Date

/**
 * The stage history (DataService.taskStore) on the default Realm, reached like the app does:
 * through a RealmWrapper and the withRealm helpers on the Realm thread.
 */
@RunWith(RobolectricTestRunner::class)
class RealmStageRepositoryTest {

    private val realmWrapper = RealmWrapper()

    @Before
    fun clearStore() {
        val realm = Realm.getDefaultInstance()
        // deleteAll in one transaction empties every table, so stages left by an earlier test
        // can't change which stage is latest or previous.
        realm.executeTransaction { it.deleteAll() }
        realm.close()
        // A DataService still held by an earlier test's screens is bound to that test's store;
        // released, the wrapper builds one on this test's default Realm.
        repeat(100) { getDefaultConfig().clearDataService() }
    }

    @After
    fun closeRealm() = realmWrapper.closeRealm()

    private fun <R> onRealmThread(f: (DataService) -> R): R =
            withRealmComputationValue(realmWrapper, f).toBlocking().first()

    private fun enter(stageId: String, at: Long) =
            withRealmComputation(realmWrapper) { it.taskStore.enterStage(stageId, Date(at)) }.toBlocking().first()

    @Test
    fun enteredStagesAreQueriedSortedAndObserved() {
        // Synchronized because the subscriber adds from whatever thread the stream emits on, while
        // the test thread reads the list at the end.
        val seen = Collections.synchronizedList(mutableListOf<String?>())
        val subscription = onRealmThread { it.taskStore.observeLatestStage() }
                .subscribe { seen.add(it?.stageId) }

        enter("init_stage", 1_000)
        enter("takeoff_stage", 3_000)
        // Entered last but stamped 2_000, so it ranks between the other two: latest and previous
        // follow entry time, not call order.
        enter("climb_stage", 2_000)

        onRealmThread { service ->
            val store = service.taskStore
            assertEquals("takeoff_stage", store.getLatestStage()!!.stageId)
            assertEquals("climb_stage", store.getPreviousStage()!!.stageId)
            // Stage ids are matched ignoring case.
            assertEquals(Date(1_000), store.getStageHistoryById("INIT_STAGE")!!.enterAt)
            assertNull(store.getStageHistoryById("landing_stage"))
        }

        // Entering a stage again moves its entry instead of adding one.
        enter("init_stage", 4_000)
        onRealmThread { service ->
            assertEquals(3, service.taskStore.getAllStages().size)
            assertEquals("init_stage", service.taskStore.getLatestStage()!!.stageId)
            assertEquals("takeoff_stage", service.taskStore.getPreviousStage()!!.stageId)
        }

        subscription.unsubscribe()
        // null is the value before any entry. Then 1_000 makes init latest, 3_000 makes takeoff
        // latest, 2_000 emits takeoff again, and the re-entry at 4_000 makes init latest.
        assertEquals(listOf(null, "init_stage", "takeoff_stage", "takeoff_stage", "init_stage"), seen.toList())
    }
}
