// Stands in for Realm's io.realm.RealmList (name used by one proxy).
package unnamed;

import io.realm.internal.LinkView;

public class ManagedList<E> extends dpg<E> {

    public ManagedList() {
    }

    @SafeVarargs
    public ManagedList(E... objects) {
        super(objects);
    }

    public ManagedList(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        super(clazz, linkView, realm);
    }

    /** add */
    public void append(E object) {
        add(object);
    }

    /** get */
    public E getItem(int location) {
        return get(location);
    }
}
