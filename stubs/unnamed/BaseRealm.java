// Stands in for Realm's io.realm.BaseRealm: what every realm instance has (configuration, store,
// open/closed state, owning thread, write transaction), plus the per-thread object context that
// generated proxies read while they are bound to a row. The proxies' names for the context
// holder (objectContext, g, contexts, ...) all refer to the same ThreadLocal.
package unnamed;

import io.realm.RealmCache;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

import java.io.Closeable;
import java.io.File;
import java.util.Collections;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    /** Realm, row and column info a proxy takes when it is constructed. */
    public static class ObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields = Collections.emptyList();

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        /** set */
        public void a(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            set(realm, row, columnInfo, acceptDefaultValue, excludeFields);
        }

        public BaseRealm getRealm() {
            return realm;
        }

        /** getRealm */
        public BaseRealm a() {
            return realm;
        }

        public BaseRealm getDatabase() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        /** getRow */
        public Row b() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        /** getColumnInfo */
        public ColumnInfo c() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        /** getAcceptDefaultValue */
        public boolean d() {
            return acceptDefaultValue;
        }

        public boolean isAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public boolean isAcceptingDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        /** getExcludeFields */
        public List<String> e() {
            return excludeFields;
        }

        public List<String> getExcludedFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = Collections.emptyList();
        }

        /** clear */
        public void f() {
            clear();
        }
    }

    /** ObjectContext under the name most proxies use. */
    public static class RealmObjectContext extends ObjectContext {
    }

    /** ObjectContext under the name the obfuscated proxies use; the ThreadLocal holds these. */
    public static final class b extends RealmObjectContext {
    }

    public static final ThreadLocal<b> objectContext = new ThreadLocal<b>() {
        @Override
        protected b initialValue() {
            return new b();
        }
    };
    public static final ThreadLocal<b> g = objectContext;
    public static final ThreadLocal<b> contexts = objectContext;
    public static final ThreadLocal<b> LOCAL_CONTEXT = objectContext;
    public static final ThreadLocal<b> localContext = objectContext;
    public static final ThreadLocal<b> objectContextHolder = objectContext;
    public static final ThreadLocal<b> objectContextThreadLocal = objectContext;
    public static final ThreadLocal<b> objectContexts = objectContext;
    public static final ThreadLocal<b> localObjectContext = objectContext;

    public final RealmConfiguration configuration;
    public final RealmConfiguration config;
    /** configuration */
    public final RealmConfiguration c;
    public final long threadId;
    protected final RealmCache cache;
    private int referenceCount = 1;
    private boolean closed;

    protected BaseRealm(RealmCache cache, RealmConfiguration configuration) {
        this.cache = cache;
        this.configuration = configuration;
        this.config = configuration;
        this.c = configuration;
        this.threadId = Thread.currentThread().getId();
    }

    /** The in-memory store behind this realm. */
    public RealmCache getCache() {
        return cache;
    }

    /** Another getInstance() on the same thread returned this instance. */
    protected void incrementReferenceCount() {
        referenceCount++;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    /** getPath */
    public String h() {
        return getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    /** isClosed */
    public boolean l() {
        return isClosed();
    }

    /**
     * Only a closed instance fails this check in this stub, unlike Realm, whose checkIfValid also
     * throws IllegalStateException when the instance is used from a thread other than the one that
     * opened it.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** checkIfValid */
    public void e() {
        checkIfValid();
    }

    /** Each getInstance() needs one close(); the last one closes the instance. */
    @Override
    public void close() {
        // There is no thread check here, unlike Realm, whose close throws IllegalStateException
        // when it is called from a thread other than the one that opened the instance.
        if (closed) {
            return;
        }
        if (--referenceCount > 0) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        cache.removeListeners(this);
        if (cache.getLocalInstance() == null || cache.getLocalInstance() == this) {
            cache.setLocalInstance(null);
        }
    }

    public void beginTransaction() {
        checkIfValid();
        cache.beginTransaction(this);
    }

    public void commitTransaction() {
        checkIfValid();
        cache.commitTransaction(this);
    }

    public void cancelTransaction() {
        checkIfValid();
        cache.cancelTransaction(this);
    }

    public boolean isInTransaction() {
        // A closed instance gives false here, unlike Realm, where isInTransaction first calls
        // checkIfValid and so throws on a closed instance.
        return !closed && cache.isInTransaction(this);
    }

    public void refresh() {
        // This stub only checks that the instance is open, unlike Realm, where refresh moves the
        // instance to the newest version of the data.
        checkIfValid();
    }

    public boolean isAutoRefresh() {
        // This is always true, and setAutoRefresh ignores its argument, unlike Realm, where
        // auto-refresh follows the setting and is off on a thread without a Looper.
        return true;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        checkIfValid();
    }

    public long getVersion() {
        return cache.getSchemaVersion();
    }

    /** Deletes every object of every class; needs a transaction. */
    public void deleteAll() {
        checkIfValid();
        cache.deleteAll();
    }

    /** Writes a dump of the store to a file that must not exist yet. */
    public void writeCopyTo(File destination) {
        checkIfValid();
        cache.writeCopyTo(destination);
    }

    /** Object of a table-backed model class at a row index (used by proxies). */
    public <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        // The stub ignores acceptDefaultValue and excludeFields, unlike Realm, which passes them
        // on to the proxy it builds for the row.
        return cache.get(this, clazz, rowIndex);
    }

    /** get */
    public <E extends RealmModel> E a(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        return get(clazz, rowIndex, acceptDefaultValue, excludeFields);
    }
}
