// Stands in for Realm's io.realm.DynamicRealm (obfuscated name used by the migration).
package unnamed;

public class dmd extends MigrationRealm {
    public dmd(drc schema) {
        super(schema);
    }

    /** getSchema */
    public drc m() {
        return schema();
    }
}
