// Stands in for Realm's RealmObjectProxy (name used by some proxies).
package unnamed;

public interface RealmProxyInterface extends dtg {
}
