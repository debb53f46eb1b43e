/*
 * Carries a RealmWrapper for a manager component and builds a ManagersController from the given
 * context, Realm wrapper and array of managers.
 */
package unnamed

import android.content.Context

class ManagerComponentModule(val realmWrapper: RealmWrapper) {

    fun createManagerRegistry(context: Context,
                              realmWrapper: RealmWrapper,
                              managers: Array<@JvmWildcard BaseManager>)
            : ManagersController {

        return ManagersController(context, realmWrapper, managers)
    }
}
