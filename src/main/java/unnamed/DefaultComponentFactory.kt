/*
 * Builds data-service and manager components through their Dagger builders, each call producing a
 * new component from the given Realm or RealmWrapper.
 */
package unnamed

import io.realm.Realm

object DefaultComponentFactory : ComponentFactory {

    override fun createDataServiceComponent(realm: Realm): DataServiceProvider {

        return DaggerDataServiceComponent.builder()
                .servicesModule(ServicesModule(realm))
                .build()
    }

    override fun createManagerComponent(realmWrapper: RealmWrapper): ManagerComponent {

        // The manager component depends on the app component from getDefaultConfig, so that must
        // be available first.
        return DaggerManagerComponent.builder()
                .appComponent(getDefaultConfig().getAppComponent2())
                .managerComponentModule(ManagerComponentModule(realmWrapper))
                .build()
    }
}
