// Stands in for Realm's RealmModel (obfuscated name used by some proxies).
package unnamed;

public interface dpu extends RealmModel {
}
