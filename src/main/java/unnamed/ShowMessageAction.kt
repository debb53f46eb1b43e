package unnamed

import android.content.Context
import io.reactivex.Observable

class ShowMessageAction(id: String, title: String, val messageCode: String) :
    StageAction(id, TYPE, title) {

  override val data: RealmObjectUtils
    get() = createModel() as RealmObjectUtils

  override fun createModel(): StageAction2 {
    val model = super.createModel()
    model.setMessageCode2(messageCode)
    return model
  }

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
    return Observable.just(Unit)
        .flatMap {
          val logBuffer = LogBuffer()
          withRealmComputation(realmWrapper) { dataService ->
              val message = dataService.fileStore.findMessage(messageCode)
              // A missing message is only logged, and the action still succeeds.
              if (message == null) {
                logBuffer.logLine("Message `$messageCode` NOT found.")
                Observable.just(Unit)
              } else if (message.code() == "whats_new") {
                AppLaunchTracker.observeLastAppVersion(context).flatMap { lastVlrsion ->
                  val value = getComponent().i()
                  // Saved once per change of getComponent().i(). The stored version is updated
                  // first, then the message is saved, then marked seen.
                  if (lastVlrsion == null || lastVlrsion != value) {
                    Observable.just(getComponent().i())
                        .flatMap { AppLaunchTracker.storeLastAppVersion(context, it) }
                        .flatMap { dataService.store.saveItem(message, logger = logBuffer) }
                        .flatMap { dataService.fileStore.markAsSeen(message.code()) }
                  } else {
                    // Marked seen even when not saved again.
                    Observable.just(Unit).flatMap { dataService.fileStore.markAsSeen(message.code()) }
                  }
                }
              } else {
                // Messages with any other code are not handled here and pass straight to success.
                Observable.just(Unit)
              }
          }.map { Result.Success(logBuffer) }
        }
  }

  companion object {

    val TYPE  = "ShowMessageAction"

  }

}
