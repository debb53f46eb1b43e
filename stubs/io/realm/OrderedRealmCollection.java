// Stands in for Realm's io.realm.OrderedRealmCollection: ordered collection of managed objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    boolean isManaged();

    boolean isValid();

    boolean isLoaded();

    boolean load();

    RealmQuery<E> where();

    boolean deleteAllFromRealm();

    void deleteFromRealm(int location);

    boolean deleteFirstFromRealm();

    boolean deleteLastFromRealm();
}
