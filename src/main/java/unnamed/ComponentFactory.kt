/*
 * Defines how new manager and data-service components are built from Realm access.
 */
package unnamed

import io.realm.Realm

interface ComponentFactory {
    fun createManagerComponent(realmWrapper: RealmWrapper): ManagerComponent

    fun createDataServiceComponent(realm: Realm): DataServiceProvider

}
