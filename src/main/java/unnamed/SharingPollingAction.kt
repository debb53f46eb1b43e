package unnamed

import android.content.Context
import io.reactivex.Observable

internal class SharingPollingAction(id: String, title: String) : StageAction(id, TYPE, title) {

  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {

       // Both branches of the connectivity.c() check end in Result.Success. Only the store call
       // differs, with loadByName("Cancel") on the false branch.
       return aux.a(context)
           .b(epl.c())
           .flatMap { connectivity ->
             if (connectivity.c()) {
               withRealmComputation(realmWrapper) { it.store.loadPrevious() }.map { Result.Success() }
             } else {
               withRealmComputation(realmWrapper) { it.store.loadByName("Cancel") }.map { Result.Success() }
             }
           }

  }

  companion object {
    val TYPE = "SharingPollingAction"
  }

}
