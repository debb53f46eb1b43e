package unnamed

import android.content.Context
import rx.Observable
import rx.functions.Func1

class CalibrationAction (id: String, title: String) : StageAction(id, "CalibrationAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        // reloadAll returns an Observable itself, so withRealmComputation is used here instead of the
        // Value variant used by the plain-value actions.
        return withRealmComputation(realmWrapper, CalibrationFunction).map(CalibrationResultMapper)
    }

    companion object {

        object CalibrationFunction : Function1<DataService, Observable<Unit>> {
            override fun invoke(dataService: DataService): Observable<Unit> {
                return dataService.store.reloadAll()
            }
        }

        /**
         * The Unit from reloadAll carries nothing, so reaching this mapper always yields Success.
         */
        object CalibrationResultMapper : Func1<Unit, Result> {
            override fun call(v: Unit): Result.Success {
                return Result.Success()
            }
        }
    }

}
