/*
 * Finds a message by its code in the file store. For whats_new it compares the current version
 * code with the last one AppLaunchTracker stored: on a change it stores the new version and saves
 * the message before observing it, otherwise it only observes it. Missing or other messages emit
 * one Unit. Each read of data copies the code into the model.
 */
package unnamed

import android.content.Context
import rx.Observable

class ShowMessageAction(id: String, title: String, val messageCode: String) :
    StageAction(id, TYPE, title) {

  override val data: StageAction2
    get() = createModel()

  override fun createModel(): StageAction2 {
    val model = super.createModel()
    model.messageCode = messageCode
    return model
  }

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    return Observable.just(Unit)
        .flatMap {
          val logBuffer = TextBoxLogger()
          withRealmComputation(realmWrapper) { dataService ->
              val message = dataService.fileStore.getMessage(messageCode)
              // A missing message is only logged, and the action still succeeds with that log
              // line.
              if (message == null) {
                logBuffer.logLine("Message `$messageCode` NOT found.")
                Observable.just(Unit)
              } else if (message.code == "whats_new") {
                AppLaunchTracker.observeLastAppVersion(context).flatMap { lastVlrsion ->
                  val value = getComponent().versionCode()
                  // Saved once per change of getComponent().versionCode(). The stored version is updated
                  // first, then the message is saved, then marked seen.
                  if (lastVlrsion == null || lastVlrsion != value) {
                    Observable.just(getComponent().versionCode())
                        .flatMap { AppLaunchTracker.storeLastAppVersion(context, it) }
                        .flatMap { dataService.store.saveItem(message, logger = logBuffer) }
                        .flatMap { dataService.fileStore.observeMessage(message.code) }
                  } else {
                    Observable.just(Unit).flatMap { dataService.fileStore.observeMessage(message.code) }
                  }
                }
              } else {
                // Messages other than whats_new are neither saved nor observed here.
                Observable.just(Unit)
              }
          }.map { Result.Success(logBuffer) }
        }
  }

  companion object {

    val TYPE  = "ShowMessageAction"

  }

}
