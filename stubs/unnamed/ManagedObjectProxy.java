// Stands in for Realm's RealmObjectProxy (name used by the renamed proxies).
package unnamed;

public interface ManagedObjectProxy extends RealmProxyInterface {
}
