package unnamed

import android.content.Context

class ArModeAction(id: String, title: String) : StageAction(id, "ARModeAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): ejd<Result> {
        // The function returns a plain Unit, so the Value variant is used. Any completed value
        // maps to Success.
        return withRealmComputationValue<Unit>(realmWrapper, ArModeActionFunction).f(ArModeResultMapper)
    }

    companion object {

        /**
         * Stateless singletons, so every instance of this action shares them.
         */
        object ArModeActionFunction : Function1<DataService, Unit> {
            override fun invoke(dataService: DataService) {
                dataService.store.startArMode()
            }
        }

        object ArModeResultMapper : ejw<Unit, Result> {
            override fun a(v: Unit) :Result.Success {
                return Result.Success()
            }
        }
    }



}
