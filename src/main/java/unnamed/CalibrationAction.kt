package unnamed

import android.content.Context

class CalibrationAction (id: String, title: String) : StageAction(id, "CalibrationAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): ejd<Result> {
        // calibrate returns an ejd itself, so withRealmComputation is used here instead of the
        // Value variant used by the plain-value actions.
        return withRealmComputation(realmWrapper, CalibrationFunction).f(CalibrationResultMapper)
    }

    companion object {

        object CalibrationFunction : Function1<DataService, ejd<Unit>> {
            override fun invoke(dataService: DataService): ejd<Unit> {
                return dataService.store.calibrate()
            }
        }

        /**
         * The Unit from calibrate carries nothing, so reaching this mapper always yields Success.
         */
        object CalibrationResultMapper : ejw<Unit, Result> {
            override fun a(v: Unit) : Result.Success {
                return Result.Success()
            }
        }
    }

}
