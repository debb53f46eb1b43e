// Stands in for Realm's io.realm.RealmModel under the name the proxies use in package unnamed.
package unnamed;

public interface RealmModel extends io.realm.RealmModel {
}
