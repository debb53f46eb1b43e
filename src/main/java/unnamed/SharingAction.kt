/*
 * Carries a social value into its model and, when run, picks a store call by that value: FB
 * refreshes all, TW loads a batch, and anything else emits one Unit.
 */
package unnamed

import android.content.Context
import rx.Observable

internal class SharingAction(id: String, title: String, val social: String):
    StageAction(id, TYPE, title) {

  override val data: StageAction2
    get() = createModel()

  /**
   * data calls this on every read, so each model it returns has social set on top of the base
   * model.
   */
  override fun createModel(): StageAction2 {
    val model = super.createModel()
    model.social = social
    return model
  }

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    return Observable.just(Unit)
        .flatMap {
          val logBuffer = TextBoxLogger()
          logBuffer.logLine("social=`$social`")

          when (social) {
            "FB" -> withRealmComputation(realmWrapper) { it.store.refreshAll() }
            "TW" -> withRealmComputation(realmWrapper) { it.store.loadBatch() }
            else -> {
              Observable.just(Unit)
            }
          }.map { Result.Success(logBuffer) }
        }
  }

  companion object {
    val TYPE = "SharingAction"
  }

}
