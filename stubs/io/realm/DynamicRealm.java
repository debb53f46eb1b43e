// Stands in for Realm's io.realm.DynamicRealm: the string-based realm handed to a migration.
// A migration gets one when a store is opened with a higher schema version; it exposes the schema.
package io.realm;

import unnamed.RealmSchema;
import unnamed.drc;

public class DynamicRealm {
    private final drc schema;

    public DynamicRealm(drc schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    protected drc schema() {
        return schema;
    }
}
