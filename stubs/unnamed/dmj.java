// Stands in for Realm's io.realm.FieldAttribute (obfuscated name used by the migration).
package unnamed;

public enum dmj {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
