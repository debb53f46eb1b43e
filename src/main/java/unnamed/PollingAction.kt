/*
 * Saves the question and id of a question stage through the store when run, and defines
 * serializable poll and answer types; any other stage type still ends in success.
 */
package unnamed

import android.content.Context
import rx.Observable
import java.io.Serializable

class PollingAction(id: String, title: String): StageAction(id, TYPE, title) {

  class Poll(private val stageId: String, val question: String, val answers: List<PollAnswer>): Serializable

  class PollAnswer(val id: String, val text: String): Serializable

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    return withRealmComputation(realmWrapper) {
      // The is check smart-casts currentStage so its question can be read; any other stage emits
      // one Unit, which still maps to one Result.Success.
      if (currentStage is QuestionStage) {
        it.store.saveKeyValue(currentStage.question, currentStage.id)
      } else {
        Observable.just(Unit)
      }
    }.map { Result.Success() }
  }

  companion object {
    val TYPE = "PollingAction"
  }

}
