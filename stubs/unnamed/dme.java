// Stands in for Realm's io.realm.DynamicRealmObject (obfuscated name used by the migration): an
// object of a class table, read and written by field name.
package unnamed;

import io.realm.internal.Table;

public class dme {
    private final Table table;
    private final long row;

    public dme(Table table, long row) {
        this.table = table;
        this.row = row;
    }

    private long column(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return column;
    }

    /** getBoolean */
    public boolean a(String fieldName) {
        Object value = table.get(column(fieldName), row);
        if (value == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is null.");
        }
        return (Boolean) value;
    }

    /** setInt */
    public void a(String fieldName, int value) {
        table.setLong(column(fieldName), row, value, false);
    }
}
