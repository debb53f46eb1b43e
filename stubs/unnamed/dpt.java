// Stands in for Realm's io.realm.RealmMigration (obfuscated name used by the migration).
package unnamed;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public interface dpt extends RealmMigration {
    /** migrate */
    void a(dmd realm, long oldVersion, long newVersion);

    @Override
    default void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        a((dmd) realm, oldVersion, newVersion);
    }
}
