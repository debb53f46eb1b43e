// Stands in for Realm's ProxyState (name used by one proxy).
package unnamed;

public class ObjectProxyState<E> extends ManagedState<E> {
    public ObjectProxyState() {
    }

    public ObjectProxyState(E model) {
        super(model);
    }
}
