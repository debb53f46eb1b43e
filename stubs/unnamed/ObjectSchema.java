// Stands in for Realm's RealmObjectSchema (name used by one proxy). The store creates schemas of
// this class, so a schema is every one of the RealmObjectSchema names.
package unnamed;

import io.realm.internal.SharedRealm;

public class ObjectSchema extends dqb {
    public ObjectSchema(SharedRealm sharedRealm, String className) {
        super(sharedRealm, className);
    }
}
