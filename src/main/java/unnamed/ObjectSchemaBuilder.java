package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/**
 * Editable schema of a single Realm object class.
 */
public abstract class ObjectSchemaBuilder {

    /**
     * Callback that receives a {@link MigrationRealm} to work on the schema.
     */
    public interface MigrationCallback {
        /**
         * @param realm the Realm handed to the callback
         */
        void migrate(MigrationRealm realm);
    }

    /**
     * A simple specification for a field type in an object schema
     */
    public static class FieldSpec {

        /**
         * Type the field is created with; final, so a spec cannot be retyped after it is built.
         */
        protected final RealmFieldType type;
        /**
         * True when the field accepts null. Together with type this fully describes one column.
         */
        protected final boolean nullable;

        /**
         * Protected, so only subclasses and classes in this package can create specs.
         */
        protected FieldSpec(RealmFieldType type, boolean nullable) {
            this.type = type;
            this.nullable = nullable;
        }
    }

    /**
     * Returns the name of the schema class for this builder
     *
     * @return the name of the schema class for this builder
     */
    public abstract String getClassName();

    /**
     * Returns whether the current builder is valid
     *
     * @return true if this builder is valid
     */
    public abstract boolean isValid();

    /**
     * Adds a primitive field to the schema
     *
     * @param name the name of the field to add.
     * @param type the {@link RealmFieldType} specifying the type of the field.
     * @param primaryKey {@code true} if field should be a primary key, {@code false} otherwise.
     * @param indexed {@code true} if field should be indexed, {@code false} otherwise.
     * @param required {@code true} if field should be required, {@code false} if it should be nullable.
     * @return the resulting {@link ObjectSchemaBuilder}.
     */
    protected abstract ObjectSchemaBuilder addFieldWithFlags(final String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required);

    /**
     * Adds a field of the given type that points to another schema class.
     *
     * @param name the name of the field to add.
     * @param type the {@link RealmFieldType} of the field.
     * @param linkedClassBuilder the schema class this field will point to.
     * @return the resulting {@link ObjectSchemaBuilder}.
     */
    protected abstract ObjectSchemaBuilder addField(String name, RealmFieldType type, ObjectSchemaBuilder linkedClassBuilder);

    /**
     * Adds a relationship field to the schema.
     *
     * @param name the name of the field to add.
     * @param linkedClassBuilder the schema class this field will point to.
     * @return the resulting {@link ObjectSchemaBuilder}.
     */
    public abstract ObjectSchemaBuilder addLink(String name, ObjectSchemaBuilder linkedClassBuilder);

    /**
     * Adds a field to the schema as a specified field class.
     *
     * @param name the name of the field to add.
     * @param fieldClass the type of field.
     * @param attributes optional attributes for the new field
     * @return the resulting {@link ObjectSchemaBuilder}.
     */
    public abstract ObjectSchemaBuilder addFieldOfClass(final String name, final Class<?> fieldClass, FieldAttribute... attributes);

    /**
     * Removes a field from the current schema.
     *
     * @param fieldName name of the field to remove.
     * @return the resulting {@link ObjectSchemaBuilder}
     */
    public abstract ObjectSchemaBuilder removeField(String fieldName);

    /**
     * Applies the given callback to this schema.
     *
     * @param callback the function to call.
     * @return the resulting {@link ObjectSchemaBuilder}
     */
    public abstract ObjectSchemaBuilder transform(MigrationCallback callback);

    /**
     * Commits the current modifications.
     */
    public abstract void commit();

    /**
     * Returns the column indices for the named field with the specified types.
     *
     * @param fieldName the name of the field
     * @param types the field types
     * @return the column indices for the field
     */
    protected abstract long[] columnIndexes(String fieldName, RealmFieldType... types);

    /**
     * Table that backs this schema class. Protected, so only subclasses and this package can reach
     * it.
     */
    protected abstract Table getTable();

    /**
     * Returns the name of the table backing the current schema for this builder
     * @return the name of the table backing the current schema
     */
    public abstract String getTableName();
}
