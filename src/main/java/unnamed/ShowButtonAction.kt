/*
 * Defines an action that calls setEnabled(true) on the data service's store through
 * withRealmComputationValue and maps the resulting Unit to Success. It has the same shape as
 * ArModeAction but makes a different store call.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.functions.Func1

/**
 * Its tracker key is "ARModeShowButtonAction", not the class name.
 */
class ShowButtonAction(id: String, title: String) : StageAction(id, "ARModeShowButtonAction", title) {

    companion object {

        object ShowButtonFunction : Function1<DataService, Unit> {
            override fun invoke(dataService: DataService) {
                dataService.store.setEnabled(true)
            }
        }

        object ShowButtonResultMapper : Func1<Unit, Result> {
            override fun call(v: Unit): Result.Success {
                return Result.Success()
            }
        }
    }

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        return withRealmComputationValue(realmWrapper, ShowButtonFunction).map(ShowButtonResultMapper)
    }
}
