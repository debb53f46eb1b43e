// Stands in for Realm's io.realm.internal.RealmObjectProxy: the interface a generated proxy
// implements. Each proxy overrides one spelling of the bind method and one of the state getter;
// the defaults chain every spelling to the next, so calling the first reaches the overridden one.
package unnamed;

public interface RealmObjectProxy {

    /** Binds the proxy to the row held by BaseRealm.objectContext. */
    default void w_() {
        realm$injectObjectContext();
    }

    default void realm$injectObjectContext() {
        injectProxyState();
    }

    default void injectProxyState() {
        initRealm();
    }

    default void initRealm() {
        injectObjectContext();
    }

    default void injectObjectContext() {
        injectContext();
    }

    default void injectContext() {
        injectRealmContext();
    }

    default void injectRealmContext() {
        initialize();
    }

    default void initialize() {
        initRealmProxy();
    }

    default void initRealmProxy() {
        ensureInitialized();
    }

    default void ensureInitialized() {
        initProxy();
    }

    default void initProxy() {
        initProxyState();
    }

    default void initProxyState() {
        inject();
    }

    default void inject() {
        injectRealm();
    }

    /**
     * A proxy that overrides no spelling binds nothing and reports null proxy state, whereas
     * Realm's interface declares both methods abstract, so every proxy must implement them.
     */
    default void injectRealm() {
    }

    /** Proxy state (realm, row) of this object. */
    default ProxyState<?> t_() {
        return getProxyState();
    }

    default ProxyState<?> getProxyState() {
        return realmGet$proxyState();
    }

    default ProxyState<?> realmGet$proxyState() {
        return realm$getProxyState();
    }

    default ProxyState<?> realm$getProxyState() {
        return getManagedState();
    }

    default ProxyState<?> getManagedState() {
        return null;
    }
}
