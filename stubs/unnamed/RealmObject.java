// Stands in for Realm's io.realm.RealmObject under the name used unimported in package unnamed
// (as a model base class and by proxies for its static helpers b = isValid, c = isManaged).
package unnamed;

public abstract class RealmObject extends io.realm.RealmObject {

    protected RealmObject() {
        super();
    }

    /** isValid */
    public static <E extends io.realm.RealmModel> boolean b(E object) {
        return io.realm.RealmObject.isValid(object);
    }

    /** isManaged */
    public static <E extends io.realm.RealmModel> boolean c(E object) {
        return io.realm.RealmObject.isManaged(object);
    }
}
