/*
 * Starts the quiz whose id equals the current stage's id. The stage id and the lookup result are
 * logged to a per-subscription TextBoxLogger that the success result carries.
 */
package unnamed

import android.content.Context
import rx.Observable

internal class QuizStartAction(id: String, title: String):
    StageAction(id, TYPE, title) {

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    return Observable.just(Unit)
        .flatMap {
          val logBuffer = TextBoxLogger()
          withRealmComputation(realmWrapper) {
            logBuffer.logLine("current stage id = `${currentStage.id}`")
            val quiz = it.settingsStore.getQuizById(currentStage.id)
            logBuffer.logLine("current quiz  = `$quiz`")
            // An unknown id starts nothing but still emits one Unit, so the action succeeds either
            // way.
            if (quiz != null) {
              it.settingsStore.startQuiz(quiz)
            } else {
              Observable.just(Unit)
            }
          }.map { Result.Success(logBuffer) }
        }
  }

  companion object {
    val TYPE  = "QuizStartAction"
  }

}
