// Stands in for Realm's io.realm.RealmList under the name used unimported in package unnamed
// (accessor interfaces, proxies, Kotlin models), with the proxies' member spellings.
package unnamed;

import io.realm.internal.LinkView;

public class RealmList<E> extends io.realm.RealmList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(objects);
    }

    /** Managed list view over a link list of a proxy row; used only by compile-only proxies. */
    public RealmList(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        // Realm builds a managed list over the link view here; this stub always throws instead.
        throw new UnsupportedOperationException("Link lists of proxy rows are not supported by the in-memory store.");
    }

    /** isManaged */
    public boolean a() {
        return isManaged();
    }

    /** add */
    public void a(E object) {
        add(object);
    }

    /** get */
    public E b(int location) {
        return get(location);
    }
}
