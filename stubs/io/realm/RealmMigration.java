// Stands in for Realm's io.realm.RealmMigration: schema migration between versions.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
