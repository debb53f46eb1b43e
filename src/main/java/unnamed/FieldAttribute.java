/*
 * Marks a schema field as indexed, primary key, or required.
 */
package unnamed;

public enum FieldAttribute {

    INDEXED,

    PRIMARY_KEY,

    REQUIRED;

}
