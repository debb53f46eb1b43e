// Stands in for Realm's RealmSchema (name used by one proxy).
package unnamed;

import io.realm.internal.SharedRealm;

import java.util.function.Function;

public class SchemaRegistry extends drc {
    public SchemaRegistry(SharedRealm sharedRealm, Function<Class<?>, ColumnInfo> columnInfoResolver) {
        super(sharedRealm, columnInfoResolver);
    }
}
