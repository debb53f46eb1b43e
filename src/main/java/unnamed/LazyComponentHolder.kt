/*
 * Hands out components: the app, agent, parser and api components are built once on first use and
 * shared by all instances. Manager and data-service components come from the factory and stay
 * alive through reference counts. Each get either reuses the held component or builds one, and
 * retain false gives back the count that call took at once.
 */
package unnamed

import io.realm.Realm

class LazyComponentHolder(private val factory: ComponentFactory) : ComponentHolder {

    companion object {

        /**
         * Kept in the companion, so every holder shares one app component; Kotlin lazy's default
         * mode makes the first build thread-safe.
         */
        private val appComponent by lazy {
            DaggerAppComponent.builder()
                    .contextHolder(ContextHolder(BaseApplication.instance))
                    .build()
        }

        private val agentComponent by lazy { AgentComponentProvider.get() }

        private val parserComponent by lazy { ParserComponentProvider.get() }

        private val apiComponent by lazy { ApiComponentProvider.get() }
    }

    override fun getAppComponent2(): AppComponent2 {

        return appComponent
    }

    override fun getAgentComponent2(): AgentComponent {

        return agentComponent
    }

    override fun getParserComponent2(): GsonProvider {

        return parserComponent
    }

    override fun getApiComponent2(): ApiComponent {

        return apiComponent
    }

    private val dataServiceHolder by lazy { RefCountedHolder<DataServiceProvider>() }

    override fun getDataServiceComponent(realm: Realm, retain: Boolean): DataServiceProvider {

        // A held component is counted and returned. With retain false the count is released
        // straight away, so if one retainer holds count 1, a non-retaining get goes 1 to 2 and
        // back to 1.
        dataServiceHolder.acquire()?.let { if (!retain) clearDataService(); return it }

        val dataServiceComponent = dataServiceHolder.setAndAcquire(factory.createDataServiceComponent(realm))

        // With retain false and no other retainer, this release drops the count to zero and
        // forgets the component, so the next call builds a new one.
        if (!retain) clearDataService()

        return dataServiceComponent
    }

    override fun clearDataService() {

        dataServiceHolder.release()
    }

    private val managerHolder by lazy { RefCountedHolder<ManagerComponent>() }

    override fun getManagerComponent(realmWrapper: RealmWrapper, retain: Boolean): ManagerComponent {

        managerHolder.acquire()?.let { if (!retain) clearManager(); return it }

        val managerComponent = managerHolder.setAndAcquire(factory.createManagerComponent(realmWrapper))

        if (!retain) clearManager()

        return managerComponent
    }

    override fun clearManager() {

        managerHolder.release()
    }
}
