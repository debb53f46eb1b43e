// Stands in for Realm's Row (name used by one proxy). The store hands out rows of this class, so
// a row is every one of the Row names.
package unnamed;

import io.realm.internal.Table;

public class RowAccessor extends dti {
    public RowAccessor(Table table, long index) {
        super(table, index);
    }
}
