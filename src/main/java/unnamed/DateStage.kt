/*
 * Wraps a CommonStage whose two events must include exactly one with a cancel_ key, and adds date
 * behaviour chosen by the stage id. execute reads the store's last update time, then either
 * schedules a notification or has the weather store schedule at that time, and finally loads the
 * latest data. measure reads the first NullableTimedSettings record and scores each of the two
 * events as 1.0 or 0.0.
 */
package unnamed

import android.content.Context

import com.solbeza.skyguru.lib.ui.notification.NotificationReceiver
import rx.Observable

class DateStage(private val stage: CommonStage) : Stage by stage {

    /**
     * The checks run at construction, so a bad config throws before the stage is used. For
     * example, keys a and cancel_a pass, while a and b, or cancel_a and cancel_b, fail.
     */
    init {
        if (stage.events.size != 2) {
            throw RuntimeException("DateStage should have only 2 events")
        }
        if (stage.events.filter { it.key.startsWith("cancel_") }.size != 1) {
            throw RuntimeException("Only 1 event id shoud starts with `cancel_` prefix")
        }
    }

    override fun execute(realmWrapper: RealmWrapper, context: Context, logger: TextBoxLogger): Observable<Unit> =
            when (id) {
                "setting_notif_time" -> {
                    withRealmComputation(realmWrapper) {
                        val dateTime = it.store.lastUpdated()
                        logger.logLine("setting_notif_time date = $dateTime")
                        // With no last update time nothing is scheduled, but the chain still goes
                        // on to loadLatest.
                        if (dateTime != null) {
                            Observable.just(Unit)
                                    .doOnNext {
                                        // Scheduling sits in doOnNext, so it runs only when the
                                        // result is subscribed to, not when execute is called.
                                        NotificationReceiver.scheduleNotification(context, dateTime, "settingTimeNotification")
                                    }
                        } else {
                            Observable.just(Unit)
                        }
                    }.flatMapWithRealm(realmWrapper) { dataService, _ -> dataService.store.loadLatest() }
                }
                "change_departure_time", "changing_time" -> {
                    withRealmComputation(realmWrapper) {
                        val dateTime = it.store.lastUpdated()
                        logger.logLine("changing_time date = $dateTime")
                        if (dateTime != null) {
                            // For these ids the weather store does the scheduling instead of a
                            // notification.
                            it.weatherStore.scheduleAt(dateTime)
                        } else {
                            Observable.just(Unit)
                        }
                    }.flatMapWithRealm(realmWrapper) { dataService, _ -> dataService.store.loadLatest() }
                }
                else -> {
                    // An unknown id is only logged and emits Unit, so the stage does not fail.
                    Observable.just(Unit)
                            .doOnNext { logger.logLine("UNKNOW STAGE ID $id") }
                }
            }


    override fun measure(realmWrapper: RealmWrapper, event: ConditionEvent, logger: TextBoxLogger): Observable<Double> =
            realmWrapper.realm()
                    .map {
                        val currentTimeSettings = it.where(NullableTimedSettings::class.java).findFirst()
                        // Missing settings, or isSubmitted false, give 0.0 for both events.
                        val enabled = currentTimeSettings?.isSubmitted ?: false
                        if (enabled) {
                            // For example, if the settings are submitted with value null, the
                            // cancel_ event scores 1.0 and the other 0.0; with a value set, they
                            // score 0.0 and 1.0.
                            if (event.key.startsWith("cancel_")) {
                                if (currentTimeSettings?.value == null) 1.0 else 0.0
                            } else {
                                if (currentTimeSettings?.value != null) 1.0 else 0.0
                            }
                        } else {
                            0.0
                        }
                    }

    /**
     * Rebuilt from the wrapped stage on every read.
     */
    override val data: StageConfig
        get() = this.toModel()

    fun toModel(): StageConfig =
            stage.toModel()

    companion object
}
