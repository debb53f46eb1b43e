// Stands in for Realm's io.realm.DynamicRealm under the name the tree's ObjectSchemaBuilder uses.
package unnamed;

public class MigrationRealm extends io.realm.DynamicRealm {
    public MigrationRealm(drc schema) {
        super(schema);
    }
}
