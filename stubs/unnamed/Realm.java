// Stands in for Realm's io.realm.Realm. It lives in package unnamed because the app also names it
// unimported here; io.realm.Realm and dmr are Kotlin typealiases of this class (see the
// typealias files). Objects are kept by an in-memory store per configuration (io.realm.RealmCache);
// asynchronous transactions run synchronously on the calling thread.
package unnamed;

import android.content.Context;

import io.realm.RealmAsyncTask;
import io.realm.RealmCache;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Realm extends BaseDatabase {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Transaction under the name most of the app uses. */
    public interface RealmTransaction extends Transaction {
    }

    private static final Object LOCK = new Object();
    private static RealmConfiguration defaultConfiguration;

    /** Schema of the store, with the column info of proxy classes. */
    public final RealmSchema schema;
    /** schema */
    public final RealmSchema f;
    public final RealmSchema columnIndices;
    public final RealmSchema columnInfoCache;

    protected Realm(RealmCache cache, RealmConfiguration configuration) {
        super(cache, configuration);
        this.schema = cache.getSchema();
        this.f = schema;
        this.columnIndices = schema;
        this.columnInfoCache = schema;
    }

    // --- instances ----------------------------------------------------------------------------

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            RealmCache.init(context.getFilesDir());
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    /** init */
    public static void a(Context context) {
        init(context);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    /** setDefaultConfiguration */
    public static void c(RealmConfiguration configuration) {
        setDefaultConfiguration(configuration);
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (LOCK) {
            return defaultConfiguration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** getDefaultInstance */
    public static Realm o() {
        return getDefaultInstance();
    }

    /** The instance open on this thread for the configuration's path, or a new one. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmCache cache = RealmCache.forConfiguration(configuration);
        BaseRealm open = cache.getLocalInstance();
        if (open instanceof Realm) {
            open.incrementReferenceCount();
            return (Realm) open;
        }
        Realm realm = new Realm(cache, configuration);
        try {
            cache.migrateIfNeeded(realm, configuration);
        } catch (RuntimeException | Error e) {
            realm.close();
            throw e;
        }
        cache.setLocalInstance(realm);
        return realm;
    }

    // --- queries and transactions ---------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return RealmQuery.createQuery(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    /**
     * Runs the transaction now on this thread, then calls onSuccess or onError. Inside an open
     * transaction the block joins it.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Throwable failure = null;
        if (isInTransaction()) {
            try {
                transaction.execute(this);
            } catch (RuntimeException e) {
                failure = e;
            }
        } else {
            beginTransaction();
            try {
                transaction.execute(this);
                if (isInTransaction()) {
                    commitTransaction();
                }
            } catch (RuntimeException e) {
                failure = e;
                if (isInTransaction()) {
                    cancelTransaction();
                }
            }
        }
        if (failure != null) {
            if (onError == null) {
                throw (RuntimeException) failure;
            }
            onError.onError(failure);
        } else if (onSuccess != null) {
            onSuccess.onSuccess();
        }
        return CompletedTask.INSTANCE;
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        if (onSuccess == null) {
            throw new IllegalArgumentException("onSuccess callback can't be null");
        }
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        if (onError == null) {
            throw new IllegalArgumentException("onError callback can't be null");
        }
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Here cancel does nothing and isCancelled stays false, unlike the task Realm returns, which
     * reports true once it has been cancelled.
     */
    private static final class CompletedTask implements RealmAsyncTask {
        static final CompletedTask INSTANCE = new CompletedTask();

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    }

    // --- writing ------------------------------------------------------------------------------

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        return cache.createObject(this, clazz, false, null, true, Collections.<String>emptyList());
    }

    /** createObject */
    public <E extends RealmModel> E a(Class<E> clazz) {
        return createObject(clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return cache.createObject(this, clazz, true, primaryKeyValue, true, Collections.<String>emptyList());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        return cache.createObject(this, clazz, false, null, acceptDefaultValue, excludeFields);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        return cache.createObject(this, clazz, true, primaryKeyValue, acceptDefaultValue, excludeFields);
    }

    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObject(clazz, acceptDefaultValue, excludeFields);
    }

    /** createObjectInternal */
    public <E extends RealmModel> E a(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObject(clazz, acceptDefaultValue, excludeFields);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        return cache.copyToRealm(this, object, false);
    }

    /** copyToRealm */
    public <E extends RealmModel> E a(E object) {
        return copyToRealm(object);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkIfValid();
        if (objects == null) {
            return new ArrayList<>();
        }
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(cache.copyToRealm(this, object, false));
        }
        return copies;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        return cache.copyToRealm(this, object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkIfValid();
        if (objects == null) {
            return new ArrayList<>();
        }
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(cache.copyToRealm(this, object, true));
        }
        return copies;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkIfValid();
        for (RealmModel object : objects) {
            cache.copyToRealm(this, object, false);
        }
    }

    /** Like insert, but replaces an object with the same primary key; without one it inserts. */
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        cache.copyToRealm(this, object, hasPrimaryKey(object));
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValid();
        for (RealmModel object : objects) {
            cache.copyToRealm(this, object, hasPrimaryKey(object));
        }
    }

    private boolean hasPrimaryKey(RealmModel object) {
        if (object == null) {
            return false;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    return true;
                }
            }
        }
        return object instanceof RealmObjectProxy && getTable(object.getClass()).hasPrimaryKey();
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkIfValid();
        return cache.copyFromRealm(realmObject, maxDepth);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (realmObjects != null) {
            for (E object : realmObjects) {
                copies.add(cache.copyFromRealm(object, maxDepth));
            }
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        cache.deleteAll(clazz);
    }

    public boolean isEmpty() {
        checkIfValid();
        return cache.isEmpty();
    }

    // --- listeners ----------------------------------------------------------------------------

    /** Called after every commit that changed data, until removed or this instance closes. */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // The stub accepts a listener on any thread, unlike Realm, which throws
        // IllegalStateException when a listener is added on a thread without a Looper.
        checkIfValid();
        cache.addListener(this, listener, () -> {
            if (!isClosed()) {
                listener.onChange(this);
            }
        });
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        cache.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        cache.removeListeners(this);
    }

    // --- tables (used by proxies) -------------------------------------------------------------

    public Table getTable(Class<?> clazz) {
        checkIfValid();
        return cache.getTable(clazz);
    }

    /** getTable */
    public Table d(Class<?> clazz) {
        return getTable(clazz);
    }

    public Table getSchema(Class<?> clazz) {
        return getTable(clazz);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
