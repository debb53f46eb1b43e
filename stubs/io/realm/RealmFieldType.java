// Stands in for Realm's io.realm.RealmFieldType: column types of a table.
package io.realm;

/**
 * Unlike Realm's enum, no native type codes or UNSUPPORTED_ constants.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST,
    LINKING_OBJECTS
}
