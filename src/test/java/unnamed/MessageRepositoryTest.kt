/*
 * Checks two things about message resources. First, that DataService.fileStore keeps one record
 * per resource name, with a later save replacing the earlier one. Second, that
 * MessagesResourcesDownloader removes a file whose download broke off and fetches it in full on
 * its next start. Store calls go through onRealmThread, which runs them with the app's DataService
 * and blocks for the result. The downloader gets a dynamic Proxy implementing SkyGuruApi, which
 * answers getMessageResources and downloadFile and throws on any other method.
 */
package unnamed

import com.solbeza.skyguru.lib.api.SkyGuruApi
import io.realm.Realm
import okhttp3.ResponseBody
import okio.Buffer
import okio.Okio
import okio.Source
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import unnamed.ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem

/**
 * The message resource records (DataService.fileStore) the resource downloader compares with the
 * server's list before fetching a file again, and the downloader's files.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryTest {

    private val realmWrapper = RealmWrapper()

    @Before
    fun clearStore() {
        val realm = Realm.getDefaultInstance()
        // deleteAll empties every model class in the default Realm, so records from earlier tests
        // are not counted below.
        realm.executeTransaction { it.deleteAll() }
        realm.close()
        // A DataService still held by an earlier test's screens is bound to that test's store;
        // released, the wrapper builds one on this test's default Realm.
        repeat(100) { getDefaultConfig().clearDataService() }
    }

    @After
    fun closeRealm() = realmWrapper.closeRealm()

    /**
     * toBlocking().first() waits on the calling thread for the one value and rethrows a failed
     * chain, so an assertion failing inside f fails the test.
     */
    private fun <R> onRealmThread(f: (DataService) -> R): R =
            withRealmComputationValue(realmWrapper, f).toBlocking().first()

    @Test
    fun savingAResourceAgainReplacesItsRecord() {
        onRealmThread { it.fileStore.saveResource(ResourceItem("media/start_info.png", 100L, "start_info")) }
        onRealmThread { it.fileStore.saveResource(ResourceItem("media/other.png", 100L, "other")) }
        // This save uses the same name, start_info, as the first one but a new url and date 200,
        // so it should replace that record rather than add one.
        onRealmThread { it.fileStore.saveResource(ResourceItem("media/start_info_2.png", 200L, "start_info")) }

        onRealmThread { service ->
            val stored = service.fileStore.getResource("start_info")!!
            assertEquals(200L, stored.modifiedDate)
            assertEquals("media/start_info_2.png", stored.url)
            assertEquals(100L, service.fileStore.getResource("other")!!.modifiedDate)
        }
        val realm = Realm.getDefaultInstance()
        // Two records, not three: start_info was replaced and other was kept.
        assertEquals(2L, realm.where(ResourceMessage::class.java).count())
        realm.close()
    }

    /** An api whose resource list holds one file, sent as [size] bytes and then, if [brokenOff] is given, an I/O error. */
    private fun api(item: ResourceItem, size: Int, brokenOff: CountDownLatch? = null) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SkyGuruApi::class.java)) { _, method, _ ->
        when (method.name) {
            "getMessageResources" -> GsonFactory().createGson().let { gson ->
                Observable.just(gson.fromJson("""{"resources":[${gson.toJson(item)}]}""", ResourceModels.MessageResourcesResponse.ResourcesData::class.java))
            }
            "downloadFile" -> Observable.just(ResponseBody.create(null, -1, Okio.buffer(object : Source {
                // Whether the single chunk of bytes has been handed out yet.
                var sent = false
                override fun read(sink: Buffer, byteCount: Long): Long {
                    // The first read hands over all size bytes at once, as zeros. Later reads
                    // either end the stream with -1 or, when a latch is given, count it down and
                    // throw as a reset connection would.
                    if (!sent) { sent = true; sink.write(ByteArray(size)); return size.toLong() }
                    if (brokenOff == null) return -1
                    brokenOff.countDown()
                    throw IOException("connection reset")
                }
                override fun timeout() = Timeout.NONE
                override fun close() {}
            })))
            else -> throw UnsupportedOperationException(method.name)
        }
    } as SkyGuruApi

    @Test
    fun aDownloadBrokenOffMidwayIsFetchedAgainOnTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val item = ResourceItem("media/start_info.png", 100L, "start_info")
        val file = File(app.getMessagesResourcesDir(), getFileName(item.url))
        // Removes any file left by an earlier run, so the checks below start from no file.
        file.delete()

        val brokenOff = CountDownLatch(1)
        // 100 bytes arrive before the error, so a partial file exists until the downloader deletes
        // it.
        val broken = MessagesResourcesDownloader(app, realmWrapper, api(item, 100, brokenOff))
        broken.start2()
        // The latch reaches 0 only once the body read has thrown.
        JobsTestSupport.waitUntil("the broken-off download") { brokenOff.count == 0L }
        JobsTestSupport.waitUntil("the partial file to be gone") { !file.exists() }
        broken.stop2()

        val whole = MessagesResourcesDownloader(app, realmWrapper, api(item, 4096))
        whole.start2()
        // A length of 4096 rather than the broken run's 100 shows the file was fetched again, not
        // kept.
        JobsTestSupport.waitUntil("the whole file") { file.length() == 4096L }
        whole.stop2()
    }
}
