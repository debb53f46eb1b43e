package unnamed

import android.content.Context
import android.net.NetworkInfo
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import rx.Observable
import rx.schedulers.Schedulers

internal class SharingPollingAction(id: String, title: String) : StageAction(id, TYPE, title) {

  /**
   * Chooses a store call by network connectivity, observed on the io scheduler. take(1) keeps only
   * the first connectivity event; without it each later change would rerun a store call and emit
   * another result. Neither success carries a logger.
   */
  override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {

       // Both branches of the connectivity check end in Result.Success. Only the store call
       // differs, with loadByName("Cancel") on the false branch.
       return ReactiveNetwork.observeNetworkConnectivity(context)
           .subscribeOn(Schedulers.io())
           .take(1)
           .flatMap { connectivity ->
             if (connectivity.state == NetworkInfo.State.CONNECTED) {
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
