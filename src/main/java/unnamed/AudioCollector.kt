/*
 * Persists audio readings from a sensor stream while the collector job is subscribed. Each reading
 * is flatMapped: Audio instances are saved through the audio repository inside
 * withRealmComputation, and any other reading maps to a single Unit that is not stored. The
 * resulting subscription is wrapped in a CompositeSubscription and returned to the base manager.
 */
package unnamed

import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Saves Audio events from the stream. Every other event becomes Unit and is not stored.
 */
class AudioCollector(
        realmWrapper: RealmWrapper,
        private val audioObservable: Observable<out SensorReading>

) : BaseManager(realmWrapper) {

    private val taskName = "audio"
    private val log = AppLogger.loggerFor(javaClass)

    override val name: String
        get() = taskName

    /**
     * The values that are emitted are ignored. An error or completion ends the stream and is only
     * logged, and nothing here resubscribes.
     */
    override fun createJob(): Subscription {

        return CompositeSubscription(
                audioObservable.flatMap {

                    when (it) {
                        is Audio -> withRealmComputation(realmWrapper) { dataService ->
                            dataService.stageStore.getAudioRepository().saveAudio(it)
                        }
                        else -> Observable.just(Unit)
                    }
                }
                        .subscribe(
                                { s -> },
                                { error -> log.error("AudioManager collect onError", error) },
                                { log.warn("AudioManager collect onCompleted") }))
    }
}
