/*
 * Runs the store's loadFailed inside a realm computation and maps each emission to a success
 * carrying a fresh TextBoxLogger, which nothing in this action writes to.
 */
package unnamed

import android.content.Context
import rx.Observable

internal class RatingRequestAction(id: String, title: String):
    StageAction(id, TYPE, title) {

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    return Observable.just(Unit).flatMap {
      val logBuffer = TextBoxLogger()
      withRealmComputation(realmWrapper) { ds -> ds.store.loadFailed() }.map { Result.Success(logBuffer) }
    }
  }

  companion object {
    val TYPE = "RatingRequestAction"
  }

}
