// Stands in for Realm's io.realm.RealmObject (name used by one proxy for its static helpers).
package unnamed;

public abstract class ModelObject extends RealmObject {
}
