// Stands in for Realm's io.realm.RealmSchema: the classes of one store. Class schemas are kept on
// the store's tables; column info of a model class comes from the store.
package unnamed;

import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class RealmSchema {
    protected final SharedRealm sharedRealm;
    private final Map<String, ObjectSchema> classes = new LinkedHashMap<>();
    private final Function<Class<?>, ColumnInfo> columnInfoResolver;

    public RealmSchema(SharedRealm sharedRealm, Function<Class<?>, ColumnInfo> columnInfoResolver) {
        this.sharedRealm = sharedRealm;
        this.columnInfoResolver = columnInfoResolver;
    }

    public synchronized boolean contains(String className) {
        return sharedRealm.hasTable(Table.TABLE_PREFIX + className);
    }

    /** contains */
    public boolean d(String className) {
        return contains(className);
    }

    public boolean hasClass(String className) {
        return contains(className);
    }

    public boolean hasTable(String className) {
        return contains(className) || sharedRealm.hasTable(className);
    }

    private synchronized ObjectSchema createSchema(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        ObjectSchema schema = new ObjectSchema(sharedRealm, className);
        classes.put(className, schema);
        return schema;
    }

    private synchronized ObjectSchema getSchema(String className) {
        if (!contains(className)) {
            return null;
        }
        ObjectSchema schema = classes.get(className);
        if (schema == null) {
            schema = new ObjectSchema(sharedRealm, className);
            classes.put(className, schema);
        }
        return schema;
    }

    /**
     * Creates the schema of a class. Generic in its result, because proxies assign it to the
     * tree's ObjectSchemaBuilder, which the stubs cannot extend; the result is an ObjectSchema.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(String className) {
        return (T) createSchema(className);
    }

    /** create */
    public dqb b(String className) {
        return createSchema(className);
    }

    @SuppressWarnings("unchecked")
    public <T> T createClass(String className) {
        return (T) createSchema(className);
    }

    @SuppressWarnings("unchecked")
    public <T> T createTable(String className) {
        return (T) createSchema(className);
    }

    /** Schema of an existing class, or null; generic in its result like create. */
    @SuppressWarnings("unchecked")
    public <T> T get(String className) {
        return (T) getSchema(className);
    }

    /** get */
    public dqb a(String className) {
        return getSchema(className);
    }

    /** Schema of an existing class (get), under the name one proxy uses. */
    @SuppressWarnings("unchecked")
    public <T> T getTable(String className) {
        return (T) getSchema(className);
    }

    /**
     * Nothing checks that the class exists, whereas Realm throws IllegalArgumentException when
     * asked to remove a class that is not in the realm.
     */
    public synchronized void remove(String className) {
        classes.remove(className);
        sharedRealm.removeTable(Table.TABLE_PREFIX + className);
    }

    /** remove */
    public void c(String className) {
        remove(className);
    }

    public ColumnInfo getColumnInfo(Class<?> clazz) {
        return columnInfoResolver.apply(clazz);
    }

    /** getColumnInfo */
    public ColumnInfo d(Class<?> clazz) {
        return getColumnInfo(clazz);
    }
}
