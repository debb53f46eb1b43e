package unnamed

import android.content.Context
import rx.Observable

internal class DateAction(id: String, title: String):
    StageAction(id, TYPE, title) {

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    return Observable.just(Unit)
        .flatMap {
          // Created inside flatMap so each subscription gets its own TextBoxLogger. The line is logged
          // once per emission of updateAll.
          val logBuffer = TextBoxLogger()
          withRealmComputation(realmWrapper) { it.store.updateAll() }
              .doOnNext { logBuffer.logLine("Show DatePicker for ${currentStage.type} id=${currentStage.id}") }
              .map { Result.Success(logBuffer) }
        }
  }

  companion object {
    val TYPE  = "DateAction"
  }

}
