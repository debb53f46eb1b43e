// Stands in for Realm's io.realm.RealmModel: marker of classes the in-memory store can hold.
package io.realm;

public interface RealmModel {
}
