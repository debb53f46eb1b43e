package unnamed

import android.content.Context
import rx.Observable

internal class NoMessagesAction(id: String, title: String):
    StageAction(id, TYPE, title) {

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    // The Success result carries no TextBoxLogger. Each emission of loadNext becomes one
    // Result.Success.
    return withRealmComputation(realmWrapper) { it.store.loadNext() }
        .map { Result.Success() }
  }

  companion object {
    val TYPE = "NoMessagesAction"
  }

}
