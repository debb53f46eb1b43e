// Stands in for Realm's RealmSchema (name used by one proxy). The store creates schemas of this
// class, so a schema is every one of the RealmSchema names.
package unnamed;

import io.realm.internal.SharedRealm;

import java.util.function.Function;

public class DatabaseSchema extends SchemaRegistry {
    public DatabaseSchema(SharedRealm sharedRealm, Function<Class<?>, ColumnInfo> columnInfoResolver) {
        super(sharedRealm, columnInfoResolver);
    }
}
