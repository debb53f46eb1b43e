/*
 * Query that looks up the StageConfig with a given id and wraps the Stage it creates, or null, in
 * a one-item Observable.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

internal class StageByIdQuery(private val id: String) : Func1<Realm, Observable<Stage?>> {
    override fun call(realm: Realm): Observable<Stage?> {
        // The lookup runs when call is invoked, not when the Observable is subscribed.
        val config = realm.where(StageConfig::class.java)
            .equalTo("id", id)
            .findFirst()

        // A missing id logs a warning and emits null instead of signalling an error.
        val stage = if (config == null) {
            AppLogger.logWarning("Stage for id=$id not found!")
            null
        } else {
            config.createStage()
        }

        return Observable.just(stage)
    }
}
