// Stands in for Realm's io.realm.BaseRealm (name used by some proxies). BaseRealm > dmb > RealmBase >
// BaseDatabase > Realm form one chain, so a realm instance is every one of these names.
package unnamed;

import io.realm.RealmCache;
import io.realm.RealmConfiguration;

public abstract class BaseDatabase extends RealmBase {
    protected BaseDatabase(RealmCache cache, RealmConfiguration configuration) {
        super(cache, configuration);
    }
}
