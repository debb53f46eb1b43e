// Stands in for Realm's ProxyState (name used by one proxy).
package unnamed;

public class ManagedState<E> extends dmq<E> {
    public ManagedState() {
    }

    public ManagedState(E model) {
        super(model);
    }

    /** The store's rows are RowAccessor. */
    @Override
    public RowAccessor getRow() {
        return (RowAccessor) super.getRow();
    }
}
