package unnamed

import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Saves AudioLevel events from the stream. Every other event becomes Unit and is not stored.
 */
class AudioCollector(
        realmWrapper: RealmWrapper,
        private val audioObservable: Observable<out AudioEvent>

) : BaseManager(realmWrapper) {

    private val taskName = "audio"
    private val log: Logger2 = AppLogger.loggerFor(javaClass)

    override fun getName(): String {
        return taskName
    }

    override fun createJob(): Subscription {

        return CompositeSubscription(
                audioObservable.flatMap {

                    when (it) {
                        is AudioLevel -> withRealmComputation(realmWrapper) { dataService ->
                            dataService.stageStore.audioStore.save(it)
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
