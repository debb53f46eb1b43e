package unnamed

import android.content.Context

class ShowButtonAction(id: String, title: String) : StageAction(id, "ARModeShowButtonAction", title) {

    companion object {

        object ShowButtonFunction : Function1<DataService, Unit> {
            override fun invoke(dataService: DataService) {
                // This only sets the button to visible. Nothing in this action hides it again.
                dataService.store.setArModeButtonVisible(true)
            }
        }

        /**
         * The Unit value carries no information, so reaching this mapper always means Success.
         */
        object ShowButtonResultMapper : ejw<Unit, Result> {
            override fun a(v: Unit) : Result.Success {
                return Result.Success()
            }
        }
    }

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): ejd<Result> {
        // The function returns a plain value, so the Value variant of withRealmComputation applies
        // here.
        return withRealmComputationValue(realmWrapper, ShowButtonFunction).f(ShowButtonResultMapper)
    }
}
