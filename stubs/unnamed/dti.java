// Stands in for Realm's Row (obfuscated name used by some proxies).
package unnamed;

import io.realm.internal.Table;

public class dti extends Row {
    public dti(Table table, long index) {
        super(table, index);
    }
}
