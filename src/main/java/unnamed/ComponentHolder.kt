/*
 * Defines a holder that hands out shared components; the manager and data-service getters take a
 * retain flag and are paired with clear methods.
 */
package unnamed

import io.realm.Realm

interface ComponentHolder {

    fun getAgentComponent2(): AgentComponent

    fun getManagerComponent(realmWrapper: RealmWrapper, retain: Boolean): ManagerComponent

    fun getDataServiceComponent(realm: Realm, retain: Boolean): DataServiceProvider

    fun getApiComponent2(): ApiComponent

    fun getAppComponent2(): AppComponent2

    fun getParserComponent2(): GsonProvider

    fun clearDataService()

    fun clearManager()

}
