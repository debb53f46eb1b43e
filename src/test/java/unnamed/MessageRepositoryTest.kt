/*
 * Checks that saving a message resource under a name already stored replaces that record instead
 * of adding a new one. Each save and read runs on the DataService through
 * withRealmComputationValue. The row count is then read straight from the default Realm.
 */
package unnamed

import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem

/**
 * The message resource records (DataService.fileStore) the resource downloader compares with the
 * server's list before fetching a file again.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryTest {

    private val realmWrapper = RealmWrapper()

    @Before
    fun clearStore() {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { it.deleteAll() }
        realm.close()
        // A DataService still held by an earlier test's screens is bound to that test's store;
        // released, the wrapper builds one on this test's default Realm.
        repeat(100) { getDefaultConfig().clearDataService() }
    }

    @After
    fun closeRealm() = realmWrapper.closeRealm()

    /**
     * Blocks until the realm computation has emitted its first value.
     */
    private fun <R> onRealmThread(f: (DataService) -> R): R =
            withRealmComputationValue(realmWrapper, f).toBlocking().first()

    @Test
    fun savingAResourceAgainReplacesItsRecord() {
        onRealmThread { it.fileStore.saveResource(ResourceItem("media/start_info.png", 100L, "start_info")) }
        onRealmThread { it.fileStore.saveResource(ResourceItem("media/other.png", 100L, "other")) }
        // This uses the same name, start_info, as the first save, with a new url and a
        // modifiedDate of 200.
        onRealmThread { it.fileStore.saveResource(ResourceItem("media/start_info_2.png", 200L, "start_info")) }

        onRealmThread { service ->
            val stored = service.fileStore.getResource("start_info")!!
            assertEquals(200L, stored.modifiedDate)
            assertEquals("media/start_info_2.png", stored.url)
            // The other resource keeps its date of 100.
            assertEquals(100L, service.fileStore.getResource("other")!!.modifiedDate)
        }
        val realm = Realm.getDefaultInstance()
        // There are two rows: start_info, replaced in place, and other.
        assertEquals(2L, realm.where(ResourceMessage::class.java).count())
        realm.close()
    }
}
