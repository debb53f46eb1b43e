// Stands in for Realm's RealmModel (name used by one proxy); io.realm.RealmObject implements it,
// so every model is each of the RealmModel names.
package unnamed;

public interface PersistentModel extends PersistedModel {
}
