/*
 * Defines an action whose only work is one call to notifyChanged on the data service's store, run
 * through withRealmComputationValue. The Unit it yields is then mapped to Success.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.functions.Func1

/**
 * The type string "ARModeAction" becomes this action's tracker key.
 */
class ArModeAction(id: String, title: String) : StageAction(id, "ARModeAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        return withRealmComputationValue<Unit>(realmWrapper, ArModeActionFunction).map(ArModeResultMapper)
    }

    companion object {

        object ArModeActionFunction : Function1<DataService, Unit> {
            override fun invoke(dataService: DataService) {
                dataService.store.notifyChanged()
            }
        }

        object ArModeResultMapper : Func1<Unit, Result> {
            override fun call(v: Unit): Result.Success {
                return Result.Success()
            }
        }
    }



}
