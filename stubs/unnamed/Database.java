// Stands in for Realm's io.realm.Realm (name used by one proxy).
package unnamed;

import io.realm.RealmCache;
import io.realm.RealmConfiguration;

public class Database extends Realm {
    protected Database(RealmCache cache, RealmConfiguration configuration) {
        super(cache, configuration);
    }
}
