// Stands in for Realm's RealmSchema (obfuscated name used by the migration and some proxies).
package unnamed;

import io.realm.internal.SharedRealm;

import java.util.function.Function;

public class drc extends RealmSchema {
    public drc(SharedRealm sharedRealm, Function<Class<?>, ColumnInfo> columnInfoResolver) {
        super(sharedRealm, columnInfoResolver);
    }
}
