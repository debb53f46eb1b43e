// Stands in for Realm's io.realm.RealmList (obfuscated name used by some proxies and models).
package unnamed;

import io.realm.internal.LinkView;

public class dpg<E> extends RealmList<E> {

    public dpg() {
    }

    @SafeVarargs
    public dpg(E... objects) {
        super(objects);
    }

    public dpg(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        super(clazz, linkView, realm);
    }
}
