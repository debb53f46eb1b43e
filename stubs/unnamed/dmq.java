// Stands in for Realm's ProxyState (obfuscated name used by some proxies).
package unnamed;

public class dmq<E> extends ProxyState<E> {
    public dmq() {
    }

    public dmq(E model) {
        super(model);
    }

    /** getRow; the store's rows are RowAccessor, so every row is a dti. */
    @Override
    public dti b() {
        return (dti) getRow();
    }
}
