// Stands in for Realm's RealmObjectProxy (obfuscated name used by some proxies).
package unnamed;

public interface dtg extends RealmObjectProxy {
}
