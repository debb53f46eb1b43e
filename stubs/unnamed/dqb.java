// Stands in for Realm's RealmObjectSchema (obfuscated name used by the migration and some proxies).
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.SharedRealm;

public class dqb extends RealmObjectSchema {

    /** Stands in for RealmObjectSchema.Function: a step applied to every object of a class. */
    public interface b {
        void a(dme obj);
    }

    public dqb(SharedRealm sharedRealm, String className) {
        super(sharedRealm, className);
    }

    @Override
    public dqb b(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
        super.b(name, type, primaryKey, indexed, required);
        return this;
    }

    @Override
    public dqb b(String name, RealmFieldType type, RealmObjectSchema linkedSchema) {
        super.b(name, type, linkedSchema);
        return this;
    }

    /** addField(name, class, attributes) */
    public dqb b(String name, Class<?> fieldClass, dmj... attributes) {
        addField(name, fieldClass, attributes);
        return this;
    }

    /** addRealmListField(name, schema) */
    public dqb b(String name, dqb linkedSchema) {
        addRealmListField(name, linkedSchema);
        return this;
    }

    /** transform: applies the function to every object of the class. */
    public dqb b(b function) {
        // A null function throws here as soon as the table has a row, whereas Realm skips the loop
        // when the function is null.
        for (long row = 0; row < table.size(); row++) {
            if (table.isRowAttached(row)) {
                function.a(new dme(table, row));
            }
        }
        return this;
    }

    /** removeField */
    public dqb b(String fieldName) {
        removeField(fieldName);
        return this;
    }
}
