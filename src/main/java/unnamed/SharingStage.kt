/*
 * Wraps a CommonStage, keeping its execute, and measures progress by the stage id. The tw ids read
 * the store's ready state and close the store for each value. The fb ids read its synced state and
 * reset the store. A true result maps to 1.0 and false to 0.0, while an unknown id gives 0.0 after
 * a log line.
 */
package unnamed

import android.content.Context
import rx.Observable

class SharingStage(private val stage: CommonStage) : Stage by stage {

    /**
     * Passes straight to the wrapped stage, which only emits Unit.
     */
    override fun execute(realmWrapper: RealmWrapper, context: Context, logger: TextBoxLogger): Observable<Unit> =
            stage.execute(realmWrapper, context, logger)


    override fun measure(realmWrapper: RealmWrapper, event: ConditionEvent, logger: TextBoxLogger): Observable<Double> =
            withRealmComputation(realmWrapper) {
                when (id) {
                    "sharing_to_tw_land" -> {
                        logger.logLine("sharing_to_tw_land")
                        // The doOnNext lambda names its argument _, so it there is the outer data
                        // service rather than the Boolean. close runs for each mapped value before
                        // that value is passed on.
                        it.store.observeReady().toObservable()
                                .map { if (it) 1.0 else 0.0 }
                                .doOnNext { _ ->
                                    it.store.close()
                                }
                    }
                    "sharing_to_fb_land" -> {
                        logger.logLine("sharing_to_fb_land")
                        it.store.observeSynced().toObservable()
                                .map { if (it) 1.0 else 0.0 }
                                .doOnNext { _ ->
                                    it.store.resetAll()
                                }
                    }
                    "sharing_to_tw" -> {
                        logger.logLine("sharing_to_tw")
                        it.store.observeReady().toObservable()
                                .map { if (it) 1.0 else 0.0 }
                                .doOnNext { _ ->
                                    it.store.close()
                                }
                    }

                    "sharing_to_fb" -> {
                        logger.logLine("sharing_to_fb")
                        it.store.observeSynced().toObservable()
                                .map { if (it) 1.0 else 0.0 }
                                .doOnNext { _ ->
                                    it.store.resetAll()
                                }
                    }

                    else -> {
                        Observable.just(0.0)
                                .doOnNext { logger.logLine("UNKNOW STAGE ID $id") }
                    }
                }
            }

    /**
     * data is not overridden here, so it comes through delegation from the wrapped stage, which
     * builds the same model.
     */
    fun toModel(): StageConfig =
            stage.toModel()

    companion object
}
