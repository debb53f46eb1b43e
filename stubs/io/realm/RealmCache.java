// Stands in for Realm's io.realm.RealmCache (the open realms of one configuration) and, since
// Realm's native core cannot run here, for the storage core too: one in-memory store per realm
// path. Model instances are stored as they are (reflection over their fields); a class that is a
// generated proxy (implements RealmObjectProxy) is backed by its own Table instead, built through
// the proxy's static schema and validation methods. Writes need the store's write transaction;
// a transaction keeps a snapshot to roll back to.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import unnamed.BaseRealm;
import unnamed.ColumnInfo;
import unnamed.DatabaseSchema;
import unnamed.dmd;
import unnamed.ProxyState;
import unnamed.RealmObjectProxy;
import unnamed.Row;
import unnamed.RowAccessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class RealmCache {

    private static final Map<String, RealmCache> CACHES = new HashMap<>();
    private static volatile File defaultDirectory;
    /** Managed objects that do not extend RealmObject (they cannot carry their own state). */
    private static final Map<Object, RealmCache> OTHER_MANAGED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Object, Boolean> OTHER_DELETED = Collections.synchronizedMap(new IdentityHashMap<>());

    /** Directory of realm files, set by Realm.init(Context). */
    public static void init(File directory) {
        defaultDirectory = directory;
    }

    public static File getDefaultDirectory() {
        return defaultDirectory;
    }

    /** The store of a configuration's path; all configurations with that path share it. */
    public static RealmCache forConfiguration(RealmConfiguration configuration) {
        // Stores live only in memory and are keyed by path alone, so the data is gone when the
        // process ends and a later configuration with the same path shares the first one's store
        // even if its other settings differ; Realm keeps the data in a file and refuses a
        // different configuration for the same file.
        synchronized (CACHES) {
            RealmCache cache = CACHES.get(configuration.getPath());
            if (cache == null) {
                cache = new RealmCache(configuration);
                CACHES.put(configuration.getPath(), cache);
            }
            return cache;
        }
    }

    /** The store that manages a model object, or null when it is unmanaged. */
    static RealmCache cacheOf(Object object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).t_();
            if (state != null && state.getRealm() != null) {
                return state.getRealm().getCache();
            }
        }
        if (object instanceof RealmObject) {
            return ((RealmObject) object).realm$cache;
        }
        return object == null ? null : OTHER_MANAGED.get(object);
    }

    static boolean isManagedObject(Object object) {
        return cacheOf(object) != null;
    }

    /** Unmanaged objects are valid; managed ones until they are deleted or their realm closes. */
    static boolean isValidObject(Object object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).t_();
            if (state != null && state.getRealm() != null) {
                return state.isValid();
            }
        }
        if (object instanceof RealmObject) {
            RealmObject realmObject = (RealmObject) object;
            // For objects that are not proxies, validity here follows only deletion, so they stay
            // valid after their realm closes, unlike Realm, where closing the realm invalidates
            // its objects.
            return realmObject.realm$cache == null || !realmObject.realm$deleted;
        }
        return !OTHER_MANAGED.containsKey(object) || !OTHER_DELETED.containsKey(object);
    }

    private static void setManaged(Object object, RealmCache cache) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$cache = cache;
            ((RealmObject) object).realm$deleted = false;
        } else {
            OTHER_MANAGED.put(object, cache);
            OTHER_DELETED.remove(object);
        }
    }

    private static void setDeleted(Object object, boolean deleted) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$deleted = deleted;
        } else if (deleted) {
            OTHER_DELETED.put(object, true);
        } else {
            OTHER_DELETED.remove(object);
        }
    }

    // ------------------------------------------------------------------------------------------

    private final RealmConfiguration configuration;
    private final String path;
    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile BaseRealm writer;
    private Snapshot snapshot;
    private final SharedRealm sharedRealm;
    private final DatabaseSchema schema;
    private final Map<Class<?>, ClassData> classes = new LinkedHashMap<>();
    private final ThreadLocal<BaseRealm> localInstance = new ThreadLocal<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile long modCount;
    /** Schema version of the store: the first configuration's, raised by migrations. */
    private volatile long schemaVersion;
    private final Object migrationLock = new Object();

    private RealmCache(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.path = configuration.getPath();
        // The baseline is whatever the first configuration for this path declares, because nothing
        // is read from disk, so the first open in a process never migrates; Realm compares against
        // the version stored in the file.
        this.schemaVersion = configuration.getSchemaVersion();
        this.sharedRealm = new SharedRealm(path);
        this.sharedRealm.setWriteCheck(this::checkWritable);
        this.schema = new DatabaseSchema(sharedRealm, this::columnInfoOf);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return path;
    }

    public SharedRealm getSharedRealm() {
        return sharedRealm;
    }

    public DatabaseSchema getSchema() {
        return schema;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * Brings the store to the configuration's schema version, as a realm file is when it is opened:
     * a lower version is refused; a higher one runs the configuration's migration in a write
     * transaction, or empties the store when the configuration asks for that, or else fails.
     */
    public void migrateIfNeeded(BaseRealm realm, RealmConfiguration configuration) {
        synchronized (migrationLock) {
            long oldVersion = schemaVersion;
            long newVersion = configuration.getSchemaVersion();
            if (newVersion == oldVersion) {
                return;
            }
            if (newVersion < oldVersion) {
                throw new IllegalArgumentException("Provided schema version " + newVersion
                        + " is less than last set version " + oldVersion + ".");
            }
            RealmMigration migration = configuration.getMigration();
            if (!configuration.shouldDeleteRealmIfMigrationNeeded() && migration == null) {
                throw new RealmMigrationNeededException(path, "Realm on disk need to migrate from v"
                        + oldVersion + " to v" + newVersion);
            }
            beginTransaction(realm);
            try {
                // The store is emptied inside a write transaction, so listeners hear of it at the
                // commit if anything was there; Realm deletes the file before opening it instead.
                if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    deleteAll();
                } else {
                    migration.migrate(new dmd(schema), oldVersion, newVersion);
                }
            } catch (RuntimeException | Error e) {
                cancelTransaction(realm);
                throw e;
            }
            commitTransaction(realm);
            schemaVersion = newVersion;
        }
    }

    /** The realm instance open on the calling thread, if any. */
    public BaseRealm getLocalInstance() {
        BaseRealm realm = localInstance.get();
        return realm == null || realm.isClosed() ? null : realm;
    }

    public void setLocalInstance(BaseRealm realm) {
        if (realm == null) {
            localInstance.remove();
        } else {
            localInstance.set(realm);
        }
    }

    /** Changes each time objects are added or removed and at every commit that changed data. */
    long getModCount() {
        return modCount;
    }

    /** Records a change of a managed list, so live results re-evaluate. */
    void touch() {
        modCount++;
    }

    // --- transactions -------------------------------------------------------------------------

    public void beginTransaction(BaseRealm realm) {
        if (isInTransaction(realm)) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            writer = realm;
            snapshot = new Snapshot();
        }
    }

    public void commitTransaction(BaseRealm realm) {
        if (!isInTransaction(realm)) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        boolean changed;
        synchronized (this) {
            changed = snapshot.differs();
            snapshot = null;
            writer = null;
            modCount++;
        }
        writeLock.unlock();
        // Listeners run synchronously on the committing thread, after the write lock is released
        // and only when the snapshot shows a change; Realm delivers change notifications later,
        // through the Looper of each thread that listens.
        if (changed) {
            notifyListeners();
        }
    }

    public void cancelTransaction(BaseRealm realm) {
        if (!isInTransaction(realm)) {
            throw new IllegalStateException("Can't cancel a non existing write transaction.");
        }
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
            writer = null;
            modCount++;
        }
        writeLock.unlock();
    }

    public boolean isInTransaction(BaseRealm realm) {
        return writer == realm && writeLock.isHeldByCurrentThread();
    }

    /** Throws unless the calling thread holds the write transaction. */
    public void checkWritable() {
        if (writer == null || !writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // --- listeners ----------------------------------------------------------------------------

    private static final class Listener {
        final Object owner;
        final Object key;
        final Runnable action;

        Listener(Object owner, Object key, Runnable action) {
            this.owner = owner;
            this.key = key;
            this.action = action;
        }
    }

    /** Runs action after every commit that changed data; owner and key identify it for removal. */
    public void addListener(Object owner, Object key, Runnable action) {
        listeners.add(new Listener(owner, key, action));
    }

    public void removeListener(Object owner, Object key) {
        for (Listener listener : listeners) {
            if (listener.owner == owner && Objects.equals(listener.key, key)) {
                listeners.remove(listener);
            }
        }
    }

    public void removeListeners(Object owner) {
        for (Listener listener : listeners) {
            if (listener.owner == owner) {
                listeners.remove(listener);
            }
        }
    }

    private void notifyListeners() {
        for (Listener listener : listeners) {
            if (listeners.contains(listener)) {
                listener.action.run();
            }
        }
    }

    // --- classes ------------------------------------------------------------------------------

    /** Persisted field or getter of a model class. */
    static final class FieldInfo {
        final String name;
        final Field field;
        final Method getter;

        FieldInfo(String name, Field field, Method getter) {
            this.name = name;
            this.field = field;
            this.getter = getter;
        }

        Class<?> type() {
            return field != null ? field.getType() : getter.getReturnType();
        }

        Object get(Object object) {
            try {
                return field != null ? field.get(object) : getter.invoke(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }

        void set(Object object, Object value) {
            try {
                Class<?> type = field.getType();
                if (value == null && type.isPrimitive()) {
                    throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
                }
                field.set(object, convert(value, type));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }

    final class ClassData {
        final Class<?> clazz;
        final boolean tableBacked;
        final List<FieldInfo> fields = new ArrayList<>();
        final Map<String, FieldInfo> lookups = new HashMap<>();
        FieldInfo primaryKey;
        /** Managed instances, in insertion order (instance-backed classes). */
        final List<Object> objects = new ArrayList<>();
        /** Table, column info and proxy per row (table-backed classes). */
        Table table;
        ColumnInfo columnInfo;
        final Map<Long, Object> proxies = new HashMap<>();

        ClassData(Class<?> clazz) {
            this.clazz = clazz;
            this.tableBacked = RealmObjectProxy.class.isAssignableFrom(clazz);
            if (tableBacked) {
                initTable();
            } else {
                // Such objects are plain Java instances, so writing their fields outside a write
                // transaction or reading them from another thread is not checked, unlike Realm's
                // managed objects, which throw IllegalStateException in both cases.
                for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                                || field.getName().contains("$") || field.isAnnotationPresent(Ignore.class)) {
                            continue;
                        }
                        field.setAccessible(true);
                        FieldInfo info = new FieldInfo(field.getName(), field, null);
                        fields.add(info);
                        if (field.isAnnotationPresent(PrimaryKey.class)) {
                            primaryKey = info;
                        }
                    }
                }
            }
        }

        /**
         * A proxy class gets a table whose columns are created as its column info asks for them
         * (the proxy's static schema methods need the tree's ObjectSchemaBuilder, which the
         * stubs cannot extend); a column takes the type of the values written to it.
         */
        private void initTable() {
            String tableName = Table.TABLE_PREFIX + clazz.getSimpleName();
            Constructor<?> infoConstructor = null;
            try {
                Method getTableName = clazz.getDeclaredMethod("getTableName");
                if (Modifier.isStatic(getTableName.getModifiers()) && getTableName.getReturnType() == String.class) {
                    getTableName.setAccessible(true);
                    tableName = (String) getTableName.invoke(null);
                }
            } catch (NoSuchMethodException ignored) {
                // the default table name is used
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not read the table name of " + clazz.getName(), e);
            }
            for (Class<?> nested : clazz.getDeclaredClasses()) {
                if (!ColumnInfo.class.isAssignableFrom(nested)) {
                    continue;
                }
                try {
                    infoConstructor = nested.getDeclaredConstructor(String.class, Table.class);
                    infoConstructor.setAccessible(true);
                } catch (NoSuchMethodException ignored) {
                    // not a column info of this proxy's table
                }
            }
            if (infoConstructor == null) {
                throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
            }
            table = sharedRealm.getTable(tableName);
            table.setDynamic(true);
            try {
                columnInfo = (ColumnInfo) infoConstructor.newInstance(path, table);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RealmException("Could not build the column info of " + clazz.getName(), cause);
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not build the column info of " + clazz.getName(), e);
            }
        }

        /** Field or getter for a name used in a query, or null when the class has none. */
        FieldInfo lookup(String name) {
            if (lookups.containsKey(name)) {
                return lookups.get(name);
            }
            FieldInfo found = null;
            for (FieldInfo info : fields) {
                if (info.name.equals(name)) {
                    found = info;
                }
            }
            if (found == null) {
                String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                // Beyond field names, a query name can also resolve here to a getX or isX getter,
                // or to a method of that very name; Realm queries accept only persisted field
                // names.
                for (String getterName : new String[]{"get" + capitalized, "is" + capitalized, name}) {
                    Method getter = findGetter(clazz, getterName);
                    if (getter != null && getter.getReturnType() != void.class) {
                        found = new FieldInfo(name, null, getter);
                        break;
                    }
                }
            }
            lookups.put(name, found);
            return found;
        }

        /** Live instances (instance-backed) or one proxy per live row (table-backed). */
        List<Object> all(BaseRealm realm) {
            if (!tableBacked) {
                return new ArrayList<>(objects);
            }
            List<Object> result = new ArrayList<>();
            for (long row = 0; row < table.size(); row++) {
                if (table.isRowAttached(row)) {
                    result.add(proxyFor(realm, row));
                }
            }
            return result;
        }

        /**
         * The one proxy object of a row. When the realm it was bound to has closed it is bound to
         * the asking realm, so values the model keeps outside the row survive.
         */
        Object proxyFor(BaseRealm realm, long rowIndex) {
            BaseRealm current = realm != null ? realm : getLocalInstance();
            Object proxy = proxies.get(rowIndex);
            if (proxy != null) {
                ProxyState<?> state = ((RealmObjectProxy) proxy).t_();
                // Rebinding keeps an old proxy usable after its realm has closed, whereas in Realm
                // an object from a closed realm stays invalid.
                if (state != null && (state.getRealm() == null || state.getRealm().isClosed()) && current != null) {
                    state.setRealm(current);
                }
                return proxy;
            }
            proxy = newProxy(current, rowIndex, false, Collections.<String>emptyList());
            proxies.put(rowIndex, proxy);
            return proxy;
        }

        Object newProxy(BaseRealm realm, long rowIndex, boolean acceptDefault, List<String> excluded) {
            BaseRealm.b context = BaseRealm.objectContext.get();
            context.set(realm, new RowAccessor(table, rowIndex), columnInfo, acceptDefault, excluded);
            try {
                return instantiate(clazz);
            } finally {
                context.clear();
            }
        }

        Object valueOf(Object object, String name) {
            if (tableBacked) {
                long column = table.getColumnIndex(name);
                if (column < 0) {
                    throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in class " + clazz.getSimpleName() + ".");
                }
                return table.get(column, rowOf(object));
            }
            FieldInfo info = lookup(name);
            if (info == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in class " + clazz.getSimpleName() + ".");
            }
            return info.get(object);
        }

        /** Declared type of a field, for type checks of query arguments; null when unknown. */
        RealmFieldType fieldType(String name) {
            if (tableBacked) {
                long column = table.getColumnIndex(name);
                if (column < 0) {
                    throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in class " + clazz.getSimpleName() + ".");
                }
                return table.getColumnType(column);
            }
            FieldInfo info = lookup(name);
            if (info == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in class " + clazz.getSimpleName() + ".");
            }
            return fieldTypeOf(info.type());
        }
    }

    private static Method findGetter(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == 0
                        && !Modifier.isStatic(method.getModifiers())) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    static RealmFieldType fieldTypeOf(Class<?> type) {
        if (type == String.class) {
            return RealmFieldType.STRING;
        } else if (type == boolean.class || type == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) {
            return RealmFieldType.INTEGER;
        } else if (type == float.class || type == Float.class) {
            return RealmFieldType.FLOAT;
        } else if (type == double.class || type == Double.class) {
            return RealmFieldType.DOUBLE;
        } else if (Date.class.isAssignableFrom(type)) {
            return RealmFieldType.DATE;
        } else if (type == byte[].class) {
            return RealmFieldType.BINARY;
        } else if (List.class.isAssignableFrom(type)) {
            return RealmFieldType.LIST;
        } else if (RealmModel.class.isAssignableFrom(type)) {
            return RealmFieldType.OBJECT;
        }
        return null;
    }

    synchronized ClassData classData(Class<?> clazz) {
        ClassData data = classes.get(clazz);
        if (data == null) {
            // Any concrete class joins the schema on first use; only interfaces and abstract
            // classes get this error here, while Realm rejects every class missing from its
            // configured schema.
            if (clazz.isInterface() || Modifier.isAbstract(clazz.getModifiers())) {
                throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
            }
            data = new ClassData(clazz);
            classes.put(clazz, data);
        }
        return data;
    }

    private ColumnInfo columnInfoOf(Class<?> clazz) {
        ClassData data = classData(clazz);
        if (!data.tableBacked) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is stored as objects and has no column info.");
        }
        return data.columnInfo;
    }

    /** Table of a model class: its own table when table-backed, else an empty one of that name. */
    public Table getTable(Class<?> clazz) {
        ClassData data = classData(clazz);
        if (data.tableBacked) {
            return data.table;
        }
        return sharedRealm.getTable(Table.TABLE_PREFIX + clazz.getSimpleName());
    }

    private static long rowOf(Object proxy) {
        ProxyState<?> state = ((RealmObjectProxy) proxy).t_();
        if (state == null || state.getRow() == null) {
            throw new IllegalArgumentException("Object is not managed by Realm.");
        }
        return state.getRow().getIndex();
    }

    static Object instantiate(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            return allocate(clazz);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RealmException("Could not create an instance of " + clazz.getName(), cause);
        }
    }

    /** Instance of a class without a no-argument constructor; its fields are filled afterwards. */
    private static Object allocate(Class<?> clazz) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, clazz);
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    // --- reading ------------------------------------------------------------------------------

    /** All live objects of a class, in insertion order. */
    <E> List<E> findAll(BaseRealm realm, Class<E> clazz) {
        ClassData data;
        try {
            data = classData(clazz);
        } catch (RealmException notInSchema) {
            throw new IllegalArgumentException("Class '" + clazz.getSimpleName() + "' is not part of the schema for this Realm.", notInSchema);
        }
        synchronized (this) {
            @SuppressWarnings("unchecked")
            List<E> all = (List<E>) data.all(realm);
            return all;
        }
    }

    /** Values reached by a field name or a dotted path ("link.field"), lists expanded. */
    List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = classData(o.getClass()).valueOf(o, name);
                if (value instanceof List && !(value instanceof byte[])) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    /** Type of the field a path ends in (checked for the first step of the class), or null. */
    RealmFieldType fieldType(Class<?> clazz, String path) {
        String[] names = path.split("\\.");
        RealmFieldType type = classData(clazz).fieldType(names[0]);
        // Any path with more than one step, such as "owner.name", yields null even when its first
        // step exists and is checked; Realm resolves and checks every step of a field path.
        return names.length == 1 ? type : null;
    }

    // --- writing ------------------------------------------------------------------------------

    private static boolean isModel(Object value) {
        return value instanceof RealmModel;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(BaseRealm realm, Class<E> clazz, boolean withPrimaryKey, Object primaryKeyValue,
                                                 boolean acceptDefaultValue, List<String> excludeFields) {
        checkWritable();
        ClassData data = classData(clazz);
        synchronized (this) {
            if (data.tableBacked) {
                long row;
                if (data.table.hasPrimaryKey()) {
                    if (!withPrimaryKey) {
                        throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
                    }
                    row = data.table.addEmptyRowWithPrimaryKey(primaryKeyValue, true);
                } else {
                    if (withPrimaryKey) {
                        throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined. Use createObject(Class<E>) instead.");
                    }
                    row = data.table.addEmptyRow();
                }
                Object proxy = data.newProxy(realm, row, acceptDefaultValue, excludeFields);
                data.proxies.put(row, proxy);
                modCount++;
                return (E) proxy;
            }
            if (data.primaryKey != null && !withPrimaryKey) {
                throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
            }
            if (data.primaryKey == null && withPrimaryKey) {
                throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined. Use createObject(Class<E>) instead.");
            }
            if (withPrimaryKey && findByPrimaryKey(data, primaryKeyValue) != null) {
                throw new RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
            }
            Object object = instantiate(clazz);
            if (withPrimaryKey) {
                data.primaryKey.set(object, primaryKeyValue);
            }
            adopt(data, object, new IdentityHashMap<>());
            return (E) object;
        }
    }

    private Object findByPrimaryKey(ClassData data, Object value) {
        for (Object object : data.objects) {
            Object key = data.primaryKey.get(object);
            if (key instanceof Number && value instanceof Number) {
                if (((Number) key).longValue() == ((Number) value).longValue()) {
                    return object;
                }
            } else if (Objects.equals(key, value)) {
                return object;
            }
        }
        return null;
    }

    /** Makes a new instance managed in place: its linked objects and lists become managed too. */
    private void adopt(ClassData data, Object object, Map<Object, Object> copies) {
        setManaged(object, this);
        data.objects.add(object);
        modCount++;
        copies.put(object, object);
        for (FieldInfo field : data.fields) {
            Object value = field.get(object);
            if (isModel(value)) {
                field.set(object, copyIn(value, false, copies));
            } else if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) value;
                List<Object> items = new ArrayList<>(list.items);
                list.items.clear();
                for (Object item : items) {
                    list.items.add(isModel(item) ? copyIn(item, false, copies) : item);
                }
                list.cache = this;
            } else if (value == null && RealmList.class.isAssignableFrom(field.type())) {
                RealmList<Object> list = newList(field.type());
                list.cache = this;
                field.set(object, list);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static RealmList<Object> newList(Class<?> type) {
        if (!Modifier.isAbstract(type.getModifiers())) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmList<Object>) constructor.newInstance();
            } catch (ReflectiveOperationException ignored) {
                // falls through to the plain list
            }
        }
        return new RealmList<>();
    }

    /** copyToRealm / copyToRealmOrUpdate / insert / insertOrUpdate of one object. */
    @SuppressWarnings("unchecked")
    public <E> E copyToRealm(BaseRealm realm, E object, boolean update) {
        checkWritable();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        ClassData data = classData(object.getClass());
        if (update && (data.tableBacked ? !data.table.hasPrimaryKey() : data.primaryKey == null)) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (this) {
            return (E) copyIn(object, update, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    private Object copyIn(Object source, boolean update, Map<Object, Object> copies) {
        if (cacheOf(source) == this) {
            if (!isValidObject(source)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied into Realm.");
            }
            return source;
        }
        Object done = copies.get(source);
        if (done != null) {
            return done;
        }
        ClassData data = classData(source.getClass());
        if (data.tableBacked) {
            return copyInTable(data, source, update, copies);
        }
        Object target = null;
        if (data.primaryKey != null) {
            Object key = data.primaryKey.get(source);
            target = findByPrimaryKey(data, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Value already exists: " + key);
            }
        }
        boolean created = target == null;
        if (created) {
            target = instantiate(source.getClass());
            setManaged(target, this);
            data.objects.add(target);
            modCount++;
        }
        copies.put(source, target);
        for (FieldInfo field : data.fields) {
            Object value = field.get(source);
            if (isModel(value)) {
                field.set(target, copyIn(value, update, copies));
            } else if (value instanceof List && RealmList.class.isAssignableFrom(field.type())) {
                Object existing = created ? null : field.get(target);
                RealmList<Object> list = existing instanceof RealmList ? (RealmList<Object>) existing : newList(value.getClass());
                List<Object> items = new ArrayList<>();
                for (Object item : (List<Object>) value) {
                    items.add(isModel(item) ? copyIn(item, update, copies) : copyValue(item));
                }
                list.items.clear();
                list.items.addAll(items);
                list.cache = this;
                field.set(target, list);
            } else if (value == null && created && RealmList.class.isAssignableFrom(field.type())) {
                RealmList<Object> list = newList(field.type());
                list.cache = this;
                field.set(target, list);
            } else {
                field.set(target, copyValue(value));
            }
        }
        return target;
    }

    private Object copyInTable(ClassData data, Object source, boolean update, Map<Object, Object> copies) {
        Table table = data.table;
        long row = -1;
        RealmCache sourceCache = cacheOf(source);
        // Only a source managed by some store has its key read and checked; an unmanaged proxy
        // always gets a fresh row from addEmptyRow, with no primary key and no duplicate check,
        // while Realm's copyToRealm takes and checks the key of an unmanaged object.
        if (table.hasPrimaryKey() && sourceCache != null) {
            Object key = sourceCache.classData(source.getClass()).valueOf(source, table.getColumnName(table.getPrimaryKey()));
            row = table.findFirst(table.getPrimaryKey(), key);
            if (row >= 0 && !update) {
                Table.throwDuplicatePrimaryKeyException(key);
            }
            if (row < 0) {
                row = table.addEmptyRowWithPrimaryKey(key, true);
            }
        } else {
            row = table.addEmptyRow();
        }
        // an unmanaged proxy holds no values; a proxy of another store is read column by column
        if (sourceCache != null) {
            ClassData sourceData = sourceCache.classData(source.getClass());
            for (long column = 0; column < table.getColumnCount(); column++) {
                RealmFieldType type = table.getColumnType(column);
                // Link and list columns are never copied here, so the new row gets no links or
                // lists from the source; Realm's copyToRealm copies linked objects and lists along
                // with it.
                if (column == table.getPrimaryKey() || type == RealmFieldType.OBJECT || type == RealmFieldType.LIST) {
                    continue;
                }
                table.setValue(column, row, sourceData.valueOf(source, table.getColumnName(column)));
            }
        }
        Object proxy = data.newProxy(getLocalInstance(), row, false, Collections.<String>emptyList());
        data.proxies.put(row, proxy);
        modCount++;
        copies.put(source, proxy);
        return proxy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** A model instance adopted into a managed list: copied in unless it is managed here. */
    Object manage(Object value) {
        checkWritable();
        if (!isModel(value)) {
            return value;
        }
        synchronized (this) {
            return copyIn(value, false, new IdentityHashMap<>());
        }
    }

    /** Unmanaged deep copy of a managed object, down to maxDepth levels of links. */
    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object, int maxDepth) {
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (!isManagedObject(object) || !isValidObject(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        synchronized (this) {
            return (E) copyOut(object, 0, maxDepth, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    private Object copyOut(Object source, int depth, int maxDepth, Map<Object, Object> copies) {
        Object done = copies.get(source);
        if (done != null) {
            return done;
        }
        ClassData data = classData(source.getClass());
        if (data.tableBacked) {
            // Objects of table-backed classes cannot be copied out in this stub, while Realm's
            // copyFromRealm copies any valid managed object.
            throw new UnsupportedOperationException(source.getClass().getSimpleName() + " keeps its values in its proxy's row; it cannot be copied out.");
        }
        Object target = instantiate(source.getClass());
        copies.put(source, target);
        for (FieldInfo field : data.fields) {
            Object value = field.get(source);
            if (isModel(value)) {
                field.set(target, depth < maxDepth ? copyOut(value, depth + 1, maxDepth, copies) : null);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = newList(value.getClass());
                if (depth < maxDepth) {
                    for (Object item : ((RealmList<Object>) value).items) {
                        list.items.add(isModel(item) ? copyOut(item, depth + 1, maxDepth, copies) : copyValue(item));
                    }
                }
                field.set(target, list);
            } else {
                field.set(target, copyValue(value));
            }
        }
        return target;
    }

    /** Deletes one managed object; links to it are cleared and lists drop it. */
    public void delete(Object object) {
        checkWritable();
        if (!isValidObject(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        synchronized (this) {
            ClassData data = classData(object.getClass());
            if (data.tableBacked) {
                long row = rowOf(object);
                data.table.removeRow(row);
                data.proxies.remove(row);
            } else {
                data.objects.remove(object);
                // Only flags the object: its fields keep their values and can still be read or
                // written, unlike Realm, where touching a deleted object throws
                // IllegalStateException.
                setDeleted(object, true);
                unlink(Collections.singleton(object));
            }
            modCount++;
        }
    }

    /** Deletes every object of a class. */
    public void deleteAll(Class<?> clazz) {
        checkWritable();
        synchronized (this) {
            ClassData data = classData(clazz);
            if (data.tableBacked) {
                data.table.clear();
                data.proxies.clear();
            } else {
                Collection<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
                gone.addAll(data.objects);
                for (Object object : data.objects) {
                    setDeleted(object, true);
                }
                data.objects.clear();
                unlink(gone);
            }
            modCount++;
        }
    }

    public synchronized boolean isEmpty() {
        for (ClassData data : classes.values()) {
            if (data.tableBacked) {
                for (long row = 0; row < data.table.size(); row++) {
                    if (data.table.isRowAttached(row)) {
                        return false;
                    }
                }
            } else if (!data.objects.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Deletes every object of every class. */
    public void deleteAll() {
        checkWritable();
        List<Class<?>> all;
        synchronized (this) {
            all = new ArrayList<>(classes.keySet());
        }
        for (Class<?> clazz : all) {
            deleteAll(clazz);
        }
    }

    @SuppressWarnings("unchecked")
    private void unlink(Collection<Object> gone) {
        // Only classes stored as instances are scanned, so links and lists held in table-backed
        // classes are not cleared here; Realm clears every link to a deleted object.
        for (ClassData data : classes.values()) {
            if (data.tableBacked) {
                continue;
            }
            for (Object object : data.objects) {
                for (FieldInfo field : data.fields) {
                    Object value = field.get(object);
                    if (value != null && gone.contains(value)) {
                        field.set(object, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<Object>) value).items.removeIf(gone::contains);
                    }
                }
            }
        }
    }

    /** Object of a table-backed class at a row index. */
    @SuppressWarnings("unchecked")
    public <E> E get(BaseRealm realm, Class<E> clazz, long rowIndex) {
        ClassData data = classData(clazz);
        if (!data.tableBacked) {
            synchronized (this) {
                return rowIndex >= 0 && rowIndex < data.objects.size() ? (E) data.objects.get((int) rowIndex) : null;
            }
        }
        synchronized (this) {
            return data.table.isRowAttached(rowIndex) ? (E) data.proxyFor(realm, rowIndex) : null;
        }
    }

    // --- snapshots ----------------------------------------------------------------------------

    /** State at the start of a transaction: what a rollback restores and a commit compares to. */
    private final class Snapshot {
        final Map<ClassData, List<Object>> objects = new HashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Map<RealmList<?>, List<Object>> lists = new IdentityHashMap<>();
        final Map<Table, List<Object[]>> tables = new HashMap<>();
        final Map<ClassData, Map<Long, Object>> proxies = new HashMap<>();

        Snapshot() {
            for (ClassData data : classes.values()) {
                if (data.tableBacked) {
                    tables.put(data.table, data.table.snapshotRows());
                    proxies.put(data, new HashMap<>(data.proxies));
                    continue;
                }
                objects.put(data, new ArrayList<>(data.objects));
                for (Object object : data.objects) {
                    values.put(object, fieldValues(data, object));
                }
            }
        }

        private Object[] fieldValues(ClassData data, Object object) {
            Object[] result = new Object[data.fields.size()];
            for (int i = 0; i < result.length; i++) {
                Object value = data.fields.get(i).get(object);
                if (value instanceof RealmList && !lists.containsKey(value)) {
                    lists.put((RealmList<?>) value, new ArrayList<>(((RealmList<?>) value).items));
                }
                result[i] = copyValue(value);
            }
            return result;
        }

        boolean differs() {
            for (ClassData data : classes.values()) {
                if (data.tableBacked) {
                    List<Object[]> rows = tables.get(data.table);
                    if (rows == null || data.table.differsFrom(rows)) {
                        return true;
                    }
                    continue;
                }
                List<Object> before = objects.get(data);
                if (before == null) {
                    if (!data.objects.isEmpty()) {
                        return true;
                    }
                    continue;
                }
                if (!sameItems(before, data.objects)) {
                    return true;
                }
                for (Object object : data.objects) {
                    Object[] old = values.get(object);
                    for (int i = 0; i < old.length; i++) {
                        Object now = data.fields.get(i).get(object);
                        if (isModel(now) || now instanceof RealmList || isModel(old[i]) || old[i] instanceof RealmList) {
                            if (now != old[i]) {
                                return true;
                            }
                            if (now instanceof RealmList && !sameItems(lists.get(now), ((RealmList<?>) now).items)) {
                                return true;
                            }
                        } else if (!Objects.deepEquals(now, old[i])) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        private boolean sameItems(List<?> a, List<?> b) {
            if (a == null) {
                return b.isEmpty();
            }
            if (a.size() != b.size()) {
                return false;
            }
            for (int i = 0; i < a.size(); i++) {
                Object x = a.get(i);
                Object y = b.get(i);
                if (isModel(x) || isModel(y) ? x != y : !Objects.equals(x, y)) {
                    return false;
                }
            }
            return true;
        }

        @SuppressWarnings("unchecked")
        void restore() {
            for (ClassData data : classes.values()) {
                if (data.tableBacked) {
                    List<Object[]> rows = tables.get(data.table);
                    data.table.restoreRows(rows == null ? Collections.<Object[]>emptyList() : rows);
                    data.proxies.clear();
                    Map<Long, Object> before = proxies.get(data);
                    if (before != null) {
                        data.proxies.putAll(before);
                    }
                    continue;
                }
                List<Object> before = objects.get(data);
                for (Object object : data.objects) {
                    setDeleted(object, true);
                }
                data.objects.clear();
                if (before == null) {
                    continue;
                }
                data.objects.addAll(before);
                for (Object object : before) {
                    setManaged(object, RealmCache.this);
                    Object[] old = values.get(object);
                    for (int i = 0; i < old.length; i++) {
                        data.fields.get(i).set(object, old[i]);
                    }
                }
            }
            for (Map.Entry<RealmList<?>, List<Object>> entry : lists.entrySet()) {
                RealmList<Object> list = (RealmList<Object>) entry.getKey();
                list.items.clear();
                list.items.addAll(entry.getValue());
            }
        }
    }

    // --- dump ---------------------------------------------------------------------------------

    /** Writes every class and object of the store as text; the destination must not exist. */
    public void writeCopyTo(File destination) {
        if (destination == null) {
            throw new IllegalArgumentException("The destination argument cannot be null");
        }
        if (destination.exists()) {
            throw new RealmException("The destination file already exists: " + destination.getAbsolutePath());
        }
        // Writes a readable text dump rather than a realm file, unlike Realm's writeCopyTo, so the
        // result cannot be opened as a realm.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(destination), StandardCharsets.UTF_8)) {
            synchronized (this) {
                out.write("# realm " + path + ", schema version " + configuration.getSchemaVersion() + "\n");
                Map<Object, String> ids = new IdentityHashMap<>();
                for (ClassData data : classes.values()) {
                    if (!data.tableBacked) {
                        for (int i = 0; i < data.objects.size(); i++) {
                            ids.put(data.objects.get(i), data.clazz.getSimpleName() + "#" + i);
                        }
                    }
                }
                for (ClassData data : classes.values()) {
                    if (data.tableBacked) {
                        Table table = data.table;
                        out.write("\n[" + data.clazz.getSimpleName() + "] table " + table.getName() + "\n");
                        for (long row = 0; row < table.size(); row++) {
                            if (!table.isRowAttached(row)) {
                                continue;
                            }
                            StringBuilder line = new StringBuilder("#" + row + " {");
                            for (long column = 0; column < table.getColumnCount(); column++) {
                                line.append(column == 0 ? "" : ", ").append(table.getColumnName(column)).append('=')
                                        .append(table.get(column, row));
                            }
                            out.write(line.append("}\n").toString());
                        }
                        continue;
                    }
                    out.write("\n[" + data.clazz.getSimpleName() + "] " + data.objects.size() + " objects\n");
                    for (Object object : data.objects) {
                        StringBuilder line = new StringBuilder(ids.get(object) + " {");
                        boolean first = true;
                        for (FieldInfo field : data.fields) {
                            line.append(first ? "" : ", ").append(field.name).append('=')
                                    .append(dumpValue(field.get(object), ids));
                            first = false;
                        }
                        out.write(line.append("}\n").toString());
                    }
                }
            }
        } catch (IOException e) {
            throw new RealmException("Could not write a copy of " + path + " to " + destination, e);
        }
    }

    private static String dumpValue(Object value, Map<Object, String> ids) {
        if (value == null) {
            return "null";
        }
        if (ids.containsKey(value)) {
            return ids.get(value);
        }
        if (value instanceof List) {
            StringBuilder builder = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                builder.append(builder.length() == 1 ? "" : ", ").append(dumpValue(item, ids));
            }
            return builder.append(']').toString();
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        }
        if (value instanceof String) {
            return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
        }
        return String.valueOf(value);
    }

    static Row rowOfProxy(Object proxy) {
        ProxyState<?> state = ((RealmObjectProxy) proxy).t_();
        return state == null ? null : state.getRow();
    }
}
