package unnamed

import com.solbeza.skyguru.lib.ui.AppScreens
import android.os.Looper.getMainLooper
import com.google.gson.JsonParser
import io.realm.Realm
import org.robolectric.Shadows.shadowOf
import rx.Observable
import unnamed.MessageListModels.MessageListResponse.MessageList
import unnamed.StagesModels.ProcessResponse.StagesData
import java.time.Duration

/**
 * What the scenario engine tests share: a clean store, bounded waits for the engine's Rx chains
 * (they run on the realm thread and the computation pool while the main looper is idled), and a
 * scenario stored the way a flight start stores it.
 */
object EngineTestSupport {

    private val NONE = Any()

    fun clearStore() {
        // The DataService component is kept by a static holder that outlives the Application of
        // an earlier test (and its store); releasing every hold makes the next use build it on this
        // test's store.
        repeat(100) { getDefaultConfig().clearDataService() }
        // The stage machine is a singleton too: a tick loop or a queued jump left by an earlier
        // test would act on this test's store. Building the next transition consumes a queued one.
        NextStageManager.stop(RealmWrapper())
        NextStageManager.nextTransition(RealmWrapper(), null, java.util.Date(), TextBoxLogger())
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { it.deleteAll() }
        realm.close()
    }

    /** Subscribes and runs the main looper until the first item arrives, for at most timeoutMs. */
    fun <T> await(observable: Observable<T>, timeoutMs: Long = 20_000): T {
        var value: Any? = NONE
        var error: Throwable? = null
        val subscription = observable.first().subscribe({ value = it }, { error = it })
        val end = System.currentTimeMillis() + timeoutMs
        while (value === NONE && error == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        subscription.unsubscribe()
        error?.let { throw AssertionError(it) }
        if (value === NONE) throw AssertionError("no result in ${timeoutMs} ms")
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /** Runs f on the realm thread with the app's DataService and returns its result. */
    fun <R> onRealm(realmWrapper: RealmWrapper, f: (DataService) -> R): R =
            await(withRealmComputationValue(realmWrapper, f))

    /** Runs the main looper until the condition holds, for at most timeoutMs of real time. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) =
            AppScreens.waitUntil(what, timeoutMs, condition)

    /** Parses the scenario and messages with the app's Gson and stores them as a flight start does. */
    fun storeScenario(realmWrapper: RealmWrapper, scenario: String, messages: String = "[]") {
        val gson = GsonFactory().createGson()
        val stages = gson.fromJson(JsonParser.parseString(scenario), StagesData::class.java)
        val messageList = gson.fromJson(messages, MessageList::class.java)
        await(withRealmComputation(realmWrapper) { it.updateClarify(null, stages, messageList) })
    }

    /** A STAGE or COMMON message as the backend sends it. */
    fun message(code: String, type: String = "STAGE") =
            """{"code":"$code","type":"$type","priority":1,"involvement":3,"message_short":"$code short","message_full":"$code long",
                "localizations":[{"short":"$code short","long":"$code long","lang":"en"}]}"""

    /** The message codes in the chat store, oldest first. */
    fun chatCodes(realmWrapper: RealmWrapper): List<String?> =
            onRealm(realmWrapper) { service -> service.store.getAll().map { it.messageCode } }
}
