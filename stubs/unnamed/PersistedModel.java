// Stands in for Realm's RealmModel (name used by one proxy).
package unnamed;

public interface PersistedModel extends dpu {
}
