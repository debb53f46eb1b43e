// Stands in for Realm's io.realm.RealmChangeListener: called after a commit changed the store.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
