// Stands in for Realm's io.realm.RealmObjectSchema: the editable schema of one model class,
// backed by that class's Table. (It cannot extend the tree's ObjectSchemaBuilder: stubs must
// compile without the app sources; RealmSchema.create/get are generic in their result instead.)
package unnamed;

import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RealmObjectSchema {
    protected final SharedRealm sharedRealm;
    protected final String className;
    protected final Table table;

    public RealmObjectSchema(SharedRealm sharedRealm, String className) {
        this.sharedRealm = sharedRealm;
        this.className = className;
        this.table = sharedRealm.getTable(Table.TABLE_PREFIX + className);
    }

    public String getClassName() {
        return className;
    }

    public boolean isValid() {
        return sharedRealm.hasTable(Table.TABLE_PREFIX + className);
    }

    /**
     * Only null, empty and duplicate names are rejected here; Realm also refuses names that
     * contain a dot or exceed its length limit.
     */
    private void checkNewField(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (table.getColumnIndex(name) != -1) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        }
    }

    public RealmObjectSchema addFieldWithFlags(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
        checkNewField(name);
        long column = table.addColumn(type, name, !required);
        if (indexed) {
            table.addSearchIndex(column);
        }
        if (primaryKey) {
            table.setPrimaryKey(column);
        }
        return this;
    }

    /** addField(name, type, primaryKey, indexed, required) */
    public RealmObjectSchema b(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
        return addFieldWithFlags(name, type, primaryKey, indexed, required);
    }

    public RealmObjectSchema add(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
        return addFieldWithFlags(name, type, primaryKey, indexed, required);
    }

    public RealmObjectSchema addField(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
        return addFieldWithFlags(name, type, primaryKey, indexed, required);
    }

    public RealmObjectSchema addField(String name, RealmFieldType type, RealmObjectSchema linkedSchema) {
        checkNewField(name);
        Table target = sharedRealm.getTable(Table.TABLE_PREFIX + linkedSchema.getClassName());
        table.addColumnLink(type, name, target);
        return this;
    }

    public RealmObjectSchema addRealmListField(String name, RealmFieldType type, RealmObjectSchema linkedSchema) {
        return addField(name, type, linkedSchema);
    }

    /** addRealmObjectField / addRealmListField(name, type, target) */
    public RealmObjectSchema b(String name, RealmFieldType type, RealmObjectSchema linkedSchema) {
        return addField(name, type, linkedSchema);
    }

    public RealmObjectSchema addRealmObjectField(String name, RealmObjectSchema linkedSchema) {
        return addField(name, RealmFieldType.OBJECT, linkedSchema);
    }

    public RealmObjectSchema addRealmListField(String name, RealmObjectSchema linkedSchema) {
        return addField(name, RealmFieldType.LIST, linkedSchema);
    }

    static RealmFieldType fieldTypeOf(Class<?> fieldClass) {
        if (fieldClass == String.class) {
            return RealmFieldType.STRING;
        } else if (fieldClass == boolean.class || fieldClass == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        } else if (fieldClass == int.class || fieldClass == Integer.class || fieldClass == long.class
                || fieldClass == Long.class || fieldClass == short.class || fieldClass == Short.class
                || fieldClass == byte.class || fieldClass == Byte.class) {
            return RealmFieldType.INTEGER;
        } else if (fieldClass == float.class || fieldClass == Float.class) {
            return RealmFieldType.FLOAT;
        } else if (fieldClass == double.class || fieldClass == Double.class) {
            return RealmFieldType.DOUBLE;
        } else if (fieldClass == Date.class) {
            return RealmFieldType.DATE;
        } else if (fieldClass == byte[].class) {
            return RealmFieldType.BINARY;
        } else if (RealmList.class.isAssignableFrom(fieldClass)) {
            return RealmFieldType.LIST;
        } else if (io.realm.RealmModel.class.isAssignableFrom(fieldClass)) {
            return RealmFieldType.OBJECT;
        }
        throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldClass.getName());
    }

    public RealmObjectSchema addField(String name, Class<?> fieldClass, dmj... attributes) {
        List<dmj> flags = Arrays.asList(attributes);
        boolean primaryKey = flags.contains(dmj.PRIMARY_KEY);
        // A primary key is always made required here, while Realm leaves a String or boxed primary
        // key nullable unless REQUIRED is given.
        boolean required = primaryKey || flags.contains(dmj.REQUIRED) || fieldClass.isPrimitive();
        return addFieldWithFlags(name, fieldTypeOf(fieldClass), primaryKey, flags.contains(dmj.INDEXED), required);
    }

    public RealmObjectSchema removeField(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        table.removeColumn(column);
        return this;
    }

    public Table getTable() {
        return table;
    }

    public String getTableName() {
        return table.getName();
    }

    /**
     * Realm returns a Set of field names; this stub returns a List in column order.
     */
    public List<String> getFieldNames() {
        List<String> names = new ArrayList<>();
        for (long i = 0; i < table.getColumnCount(); i++) {
            names.add(table.getColumnName(i));
        }
        return names;
    }

    public boolean hasField(String fieldName) {
        return table.getColumnIndex(fieldName) != -1;
    }
}
